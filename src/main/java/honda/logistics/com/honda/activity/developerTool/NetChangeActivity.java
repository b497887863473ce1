/*
 * A developer screen that lists selectable network environments grouped under sticky headers, with
 * the current base URL shown at the top. The list is read from the net.json asset and parsed by
 * Gson as an array of NetEnvironment. It is then handed to NetListAdapter, which draws the rows
 * and supplies the header groups, and tapping a row opens the address dialog.
 */
package honda.logistics.com.honda.activity.developerTool;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.decoration.StickyHeaderDecoration;

import honda.logistics.com.honda.HondaApp;
import honda.logistics.com.honda.R;
import honda.logistics.com.honda.base.AbsActivity;
import honda.logistics.com.honda.data.NetEnvironment;
import honda.logistics.com.honda.databinding.NetListBinding;
import honda.logistics.com.honda.utils.ApiConfig;
import honda.logistics.com.honda.utils.JsonUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class NetChangeActivity extends AbsActivity {


    public static Intent newIntent(Context context) {
        return new Intent(context, NetChangeActivity.class);
    }


    @Override
    protected View createContentView(Bundle savedInstanceState, int layoutId) {
        showTitle("网络变更");


        NetListBinding netListBinding = DataBindingUtil.inflate(LayoutInflater.from(this), layoutId, null, false);
        RecyclerView recyclerView = netListBinding.netRecycler;
        netListBinding.nameText.setText(ApiConfig.getBaseUrl());
        recyclerView.setLayoutManager(createLayoutManager());
        String result = readNetConfig();
        Gson gson=new Gson();
        // The asset must hold a JSON array whose elements map onto NetEnvironment fields.
        NetEnvironment[] datas = gson.fromJson(result, NetEnvironment[].class);
        ArrayList<NetEnvironment> datalist = new ArrayList<>(Arrays.asList(datas));
        NetListAdapter adapter = new NetListAdapter(this);

        // The same adapter instance is the header source for the decoration, so header grouping
        // follows its getHeaderId.
        recyclerView.addItemDecoration(new StickyHeaderDecoration(adapter));
        adapter.addItems(datalist);


        recyclerView.setAdapter(adapter);

        return netListBinding.getRoot();
    }

    private String readNetConfig() {
        return JsonUtil.readAssetFile(HondaApp.getInstance(), "net.json");

    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_net_change;
    }


}
