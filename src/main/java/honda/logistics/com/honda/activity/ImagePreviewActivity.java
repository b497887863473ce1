/*
 * Shows a list of image paths full screen, with a bottom bar holding a select check box and a done
 * button. onCreate copies the two extras, builds the views in code and then attaches the pager
 * adapter and page listener. Every page change or toggle calls updateViews, which recomputes the
 * title, check state and done label from the current page and the selected list. Back and done
 * both end in finishWithResult, which differs only in the commit flag.
 */
package honda.logistics.com.honda.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import honda.logistics.com.honda.base.BaseFragmentActivity;
import honda.logistics.com.honda.ui.ImageDetailFragment;
import honda.logistics.com.honda.utils.DensityUtil;
import honda.logistics.com.honda.views.ViewPagerCompat;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 照片墙已选图片的预览：左右翻看，可取消或重新选中当前图片。返回时带回选中列表，点“完成”则同时提交
 */
public class ImagePreviewActivity extends BaseFragmentActivity {
    public static final String EXTRA_IMAGES = "preview_images";
    public static final String EXTRA_SELECTED = "preview_selected";

    private ArrayList<String> images;
    /**
     * Order is kept: a path that is selected again goes to the end of the list.
     */
    private ArrayList<String> selected;
    private ViewPagerCompat pager;
    private CheckBox checkBox;
    private TextView commitText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> imageExtra = getIntent().getStringArrayListExtra(EXTRA_IMAGES);
        ArrayList<String> selectedExtra = getIntent().getStringArrayListExtra(EXTRA_SELECTED);
        // Copies, since the photo wall may pass one list as both extras.
        images = imageExtra == null ? new ArrayList<>() : new ArrayList<>(imageExtra);
        selected = selectedExtra == null ? new ArrayList<>() : new ArrayList<>(selectedExtra);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        pager = new ViewPagerCompat(this, null);
        // The pager needs a view id because FragmentStatePagerAdapter adds its fragments to the
        // container by that id.
        pager.setId(ViewCompat.generateViewId());
        root.addView(pager);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x99000000);
        int pad = DensityUtil.dpToPx(12);
        bar.setPadding(pad, pad, pad, pad);
        checkBox = new CheckBox(this);
        checkBox.setText("选择");
        checkBox.setTextColor(Color.WHITE);
        checkBox.setOnClickListener(this::toggleSelected);
        bar.addView(checkBox, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        commitText = new TextView(this);
        commitText.setTextColor(Color.WHITE);
        commitText.setOnClickListener(v -> finishWithResult(true));
        bar.addView(commitText);
        root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);

        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                // Paths beginning with "http" are flagged as network images, and watermarking is
                // off in the preview.
                return ImageDetailFragment.newInstance(images.get(i), images.get(i).startsWith("http"), false);
            }

            @Override
            public int getCount() {
                return images.size();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateViews();
            }
        });
        updateViews();
    }

    private void toggleSelected(View view) {
        // With no images there is no current page, and images.get would throw.
        if (images.isEmpty()) return;
        String path = images.get(pager.getCurrentItem());
        // remove returns false when the path was not selected, so one call both unselects and
        // detects the add case; with selected [a, b] on page b it becomes [a], and a second press
        // gives [a, b] again.
        if (!selected.remove(path)) selected.add(path);
        updateViews();
    }

    private void updateViews() {
        // Positions are zero-based, so page 0 of 3 shows "1/3"; an empty list shows "1/0".
        setTitle(String.format(Locale.getDefault(), "%d/%d", pager.getCurrentItem() + 1, images.size()));
        // The empty check guards images.get, because getCurrentItem still returns 0 when there are
        // no pages.
        checkBox.setChecked(!images.isEmpty() && selected.contains(images.get(pager.getCurrentItem())));
        commitText.setText(String.format(Locale.getDefault(), "完成(%d)", selected.size()));
        commitText.setEnabled(selected.size() > 0);
    }

    /**
     * The photo wall (request 28) takes the returned list as its whole selection.
     */
    private void finishWithResult(boolean commit) {
        // The whole selected list goes back on both paths, so paths unchecked here leave the
        // caller's selection even when the user backs out.
        setResult(RESULT_OK, new Intent()
                .putStringArrayListExtra(PhotoWallActivity.EXTRA_SELECTED_URLS, selected)
                .putExtra(PhotoWallActivity.EXTRA_IS_COMMIT, commit));
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back also returns RESULT_OK, with commit false, so the caller still receives the edited
        // selection.
        finishWithResult(false);
    }
}
