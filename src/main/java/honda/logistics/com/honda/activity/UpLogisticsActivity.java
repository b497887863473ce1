/*
 * Reports where a transport order's cars are: the user picks a city on a separate screen, adds an
 * optional note and submits. readIntentExtras fills the order id and car ids first. choiceCity and
 * onActivityResult fill selectedCity, and onSave sends everything through
 * ApiClient.reportLocation. A successful report clears the form, posts a LogisticsReportedEvent on
 * RxBus for other listeners and closes the screen.
 */
package honda.logistics.com.honda.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import honda.logistics.com.honda.R;
import honda.logistics.com.honda.base.AbsActivity;
import honda.logistics.com.honda.base.BaseResponse;
import honda.logistics.com.honda.data.RegionInfo;
import honda.logistics.com.honda.request.order.CityInfo;
import honda.logistics.com.honda.databinding.UpLogisticsBinding;
import honda.logistics.com.honda.event.LogisticsReportedEvent;
import honda.logistics.com.honda.service.data.ApiClient;
import honda.logistics.com.honda.service.data.RequestTransformer;
import honda.logistics.com.honda.utils.RxBus;
import honda.logistics.com.honda.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/***
 * 上报物流位置
 */
public class UpLogisticsActivity extends AbsActivity {

    private UpLogisticsBinding upLogisticsBinding;

    /**
     * Set only from the city picker result; onSave refuses to submit while it is null.
     */
    private RegionInfo selectedCity;
    private long orderId;
    private List<Long> carIds;

    @Override
    protected View createContentView(Bundle savedInstanceState, int contentLayoutId) {
        upLogisticsBinding = DataBindingUtil.inflate(LayoutInflater.from(this), contentLayoutId, null, false);
        readIntentExtras();
        initView();
        onReload();
        return upLogisticsBinding.getRoot();
    }

    private void initView() {
        binding.setTitle("上报位置");
        upLogisticsBinding.setActivity(this);
    }

    private void readIntentExtras() {
        // A missing order id extra becomes 0.
        orderId = getIntent().getLongExtra("EXTRA_TRANSPORT_ORDER_ID", 0L);
        long[] carIdArray = getIntent().getLongArrayExtra("EXTRA_TRANSPORT_CAR_IDS");
        // carIds is always a list, and it is empty when the intent has no car id array, so the
        // request never carries a null list.
        carIds = new ArrayList<>();
        if (carIdArray != null) {
            for (long carId : carIdArray) {
                carIds.add(carId);
            }
        }
    }

    public void onSave(View view) {
        // Both the chosen city and the visible city name are required, so an empty label blocks
        // submission even if a city object is set.
        if (selectedCity == null || TextUtils.isEmpty(upLogisticsBinding.submitText.getText())) {
            ToastUtil.showToast("请选择城市");
            return;
        }
        CityInfo info = new CityInfo();
        info.cityId = selectedCity.cityId;
        info.cityName = selectedCity.cityName;
        // The province id is the chosen city's provinceId.
        info.provinceId = selectedCity.provinceId;
        info.remark = upLogisticsBinding.inputEdit.getText().toString();
        info.transportOrderId = orderId;
        info.transportCarIds = carIds;


        // Loading is shown before subscribing. ErrorToastConsumer receives failures, and
        // HideLoadingAction runs when the request completes.
        showDefaultLoading();
        addDisposable(ApiClient.getInstance()
                .reportLocation(info)
                .compose(RequestTransformer.create(this))
                .subscribe(response -> onReportSuccess(response), new ErrorToastConsumer(), new HideLoadingAction()));
    }

    private void onReportSuccess(BaseResponse response) {
        ToastUtil.showToast("上报成功");
        selectedCity = null;
        upLogisticsBinding.submitText.setText("");
        upLogisticsBinding.inputEdit.setText("");
        RxBus.getInstance().post(new LogisticsReportedEvent());
        finish();
    }

    /**
     * Request code 1 ties the picker's result to the matching branch in onActivityResult.
     */
    public void choiceCity(View view) {
        startActivityForResult(new Intent(this, ChooseLocalActivity.class), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // The picker returns a RegionInfo under choose_city_info. Its name replaces the
            // placeholder text, and the text colour switches to the normal dark colour.
            selectedCity = (RegionInfo) data.getSerializableExtra("choose_city_info");
            upLogisticsBinding.submitText.setText(selectedCity.cityName);
            upLogisticsBinding.submitText.setTextColor(ActivityCompat.getColor(this, R.color.black_373737));
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_up_logistics;
    }
}
