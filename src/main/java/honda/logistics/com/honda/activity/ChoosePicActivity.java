/*
 * Picks pictures: it shows up to maxPhoto pictures in a three-column grid, adds more through
 * PhotoWallActivity, and previews them in ImageViewerActivity. It returns the uploaded URLs joined
 * by semicolons as result_urls. The limit, view-only mode, watermark flag, title and subtitle come
 * from intent extras, read before the views are built. Saving while uploads are unfinished, and
 * leaving with any pictures present, each ask for confirmation first.
 */
package honda.logistics.com.honda.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import honda.logistics.com.honda.R;
import honda.logistics.com.honda.adapter.PicChooseAdapter;
import honda.logistics.com.honda.base.AbsActivity;
import honda.logistics.com.honda.databinding.ChoosePicBinding;
import honda.logistics.com.honda.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ChoosePicActivity extends AbsActivity {

    private ChoosePicBinding binding;
    private PicChooseAdapter picAdapter;

    /**
     * Defaults to 9 and is replaced by the "max_photo" extra.
     */
    private int maxPhoto = 9;
    /**
     * View-only mode hides the save button and is passed to the adapter.
     */
    private boolean justLook = false;
    private boolean showWater = true;

    @Override
    protected View createContentView(Bundle savedInstanceState, int containerId) {
        LayoutInflater inflater = LayoutInflater.from(this);
        binding = DataBindingUtil.inflate(inflater, containerId, null, false);
        binding.setActivity(this);
        Intent data = this.getIntent();
        this.maxPhoto = data.getIntExtra("max_photo", 9);
        this.justLook = data.getBooleanExtra("JUST_LOOK", false);
        this.showWater = data.getBooleanExtra("SHOW_WATER", true);

        initViews();
        return binding.getRoot();
    }

    private void initViews() {
        showTitle(StringUtil.defaultIfEmpty(getIntent().getStringExtra("title"), "上传图片"));

        binding.tvSubtitle.setText(StringUtil.defaultIfEmpty(getIntent().getStringExtra("subtitle"), "上传图片"));

        if (justLook) {
            binding.btnSave.setVisibility(View.GONE);
        } else {
            binding.btnSave.setVisibility(View.VISIBLE);
        }

        picAdapter = new PicChooseAdapter(this, maxPhoto, justLook);
        picAdapter.setWithWater(showWater);
        picAdapter.setItemClickListener(this::onItemClick);
        binding.choosePicGrid.setLayoutManager(new GridLayoutManager(this, 3));
        binding.choosePicGrid.setAdapter(picAdapter);
    }

    private void onItemClick(int position) {
        // the cell after the last picture is the "add picture" cell
        if (position == picAdapter.size()) {
            Intent addPic = new Intent(ChoosePicActivity.this, PhotoWallActivity.class);
            addPic.putExtra("type", 1);
            addPic.putExtra("is_multiple", true);
            addPic.putExtra("is_limit_max", true);
            // Asks only for the remaining slots; with a limit of 9 and 4 pictures present, at most
            // 5 can be picked.
            addPic.putExtra("max_photo", maxPhoto - picAdapter.size());
            startActivityForResult(addPic, 101);
        } else {
            Intent previewPicIntent = new Intent(ChoosePicActivity.this, ImageViewerActivity.class);
            ArrayList<String> urlList = (ArrayList<String>) picAdapter.getAllUrls();
            previewPicIntent.putExtra(ImageViewerActivity.EXTRA_IMAGE_URLS, urlList);
            // The viewer opens on the tapped picture within the full URL list.
            previewPicIntent.putExtra(ImageViewerActivity.EXTRA_POSITION, position);
            startActivity(previewPicIntent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            // Only request 101, the add-picture picker, is handled; its paths are handed to the
            // adapter.
            switch (requestCode) {
                case 101:
                    ArrayList<String> pathArray = data.getStringArrayListExtra("path");
                    picAdapter.setUrls(pathArray);
                    break;
            }
        }
    }

    public void save(View view) {
        // Confirming this dialog saves the pictures already uploaded.
        if (!picAdapter.isAllFilled()) {
            new AlertDialog.Builder(this)
                    .setTitle("您还有图片正在上传，是否继续保存?")
                    .setPositiveButton("确定", this::saveOnConfirm)
                    .setNegativeButton("取消", null)
                    .show();
            return;
        }
        submitResult();
    }

    private void saveOnConfirm(DialogInterface dialogInterface, int i) {
        submitResult();
    }

    /**
     * An empty upload list is rejected before joining, which also keeps the substring below from
     * ending at -1. For example, ["a","b"] builds "a;b;" and the trailing semicolon is cut to give
     * "a;b".
     */
    private void submitResult() {
        List<String> urlList = picAdapter.getUploadedUrls();
        if (urlList == null || urlList.size() == 0) {
            new AlertDialog.Builder(this)
                    .setTitle("请上传图片后保存")
                    .setPositiveButton("确定", null)
                    .show();
            return;
        }
        StringBuilder stringBuffer = new StringBuilder();
        for (int i = 0; i < urlList.size(); i++) {
            stringBuffer.append(urlList.get(i));
            stringBuffer.append(";");
        }
        String urls = stringBuffer.substring(0, stringBuffer.length() - 1);

        Intent data = new Intent();
        data.putExtra("result_urls", urls);
        setResult(RESULT_OK, data);

        finish();
    }

    private void confirmExit() {
        // Any picture in the grid, uploaded or not, makes leaving ask for confirmation.
        if (picAdapter.getItems().size() != 0) {
            new AlertDialog.Builder(this)
                    .setTitle("您的信息还未提交，确认返回?")
                    .setPositiveButton("确定", this::finishFromBackDialog)
                    .setNegativeButton("取消", null)
                    .show();
            return;
        }
        finish();
    }

    private void finishFromBackDialog(DialogInterface dialogInterface, int i) {
        finish();
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_choose_pic;
    }
}
