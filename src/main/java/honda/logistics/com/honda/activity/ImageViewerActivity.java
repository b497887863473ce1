/*
 * Picks an image list from one of three intent sources and shows it in a full-screen pager that
 * starts at a given page. A car mass loss list, when present, replaces the image_urls list and its
 * position. The ";"-joined urls string is used only when no list was found. newIntent builds the
 * joined-string form together with a title and the watermark flag.
 */
package honda.logistics.com.honda.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewCompat;

import honda.logistics.com.honda.base.BaseFragmentActivity;
import honda.logistics.com.honda.ui.ImageDetailFragment;
import honda.logistics.com.honda.utils.StringUtil;
import honda.logistics.com.honda.views.ViewPagerCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 图片查看：每张图一页 ImageDetailFragment（可缩放，网络或本地图片，可选水印），左右翻看
 */
public class ImageViewerActivity extends BaseFragmentActivity {
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_POSITION = "image_position";
    public static final String EXTRA_TITLE = "title";
    // ";" 分隔的多个地址
    public static final String EXTRA_URLS = "urls";
    public static final String CAR_MASS_LOSS_URLS_EXTRA = "car_mass_loss_urls";
    public static final String CAR_MASS_LOSS_POS_EXTRA = "car_mass_loss_pos";
    private static final String EXTRA_WITH_WATER = "with_water";

    public static Intent newIntent(Context context, String title, String url, boolean withWater) {
        return new Intent(context, ImageViewerActivity.class)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_URLS, url)
                .putExtra(EXTRA_WITH_WATER, withWater);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        List<String> urls = intent.getStringArrayListExtra(EXTRA_IMAGE_URLS);
        int position = intent.getIntExtra(EXTRA_POSITION, 0);
        // hasExtra is true even when the stored list is null; urls then becomes null and the
        // joined string is tried.
        if (intent.hasExtra(CAR_MASS_LOSS_URLS_EXTRA)) {
            urls = intent.getStringArrayListExtra(CAR_MASS_LOSS_URLS_EXTRA);
            position = intent.getIntExtra(CAR_MASS_LOSS_POS_EXTRA, 0);
        }
        String joined = intent.getStringExtra(EXTRA_URLS);
        if (urls == null) {
            // Arrays.asList gives a fixed-size list. For example, "a.jpg;b.jpg" yields two pages,
            // and a trailing ";" adds no empty page because split drops trailing empty strings.
            urls = StringUtil.isEmpty(joined) ? new ArrayList<>() : Arrays.asList(joined.split(";"));
        }
        if (StringUtil.isNotEmpty(intent.getStringExtra(EXTRA_TITLE))) {
            setTitle(intent.getStringExtra(EXTRA_TITLE));
        }
        final List<String> images = urls;
        final boolean withWater = intent.getBooleanExtra(EXTRA_WITH_WATER, false);

        ViewPagerCompat pager = new ViewPagerCompat(this, null);
        pager.setId(ViewCompat.generateViewId());
        pager.setBackgroundColor(Color.BLACK);
        setContentView(pager);
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                String url = images.get(i);
                // A page is flagged as a network image when its address starts with "http", and as
                // a local path otherwise.
                return ImageDetailFragment.newInstance(url, url.startsWith("http"), withWater);
            }

            @Override
            public int getCount() {
                return images.size();
            }
        });
        // The item is set after the adapter so the pager opens on the requested page. ViewPager
        // clamps a position past the end to the last page.
        pager.setCurrentItem(position);
    }
}
