/*
 * Hosts three quotation-list tabs (pending quote, quoting, results) in a ViewPager, each a
 * ReceiveOrderFragment of type 1, 2 or 3. It also shows the latest announcement. The toolbar's
 * right-hand text or an AnnouncementEvent posted on RxBus triggers loadAnnouncement. That method
 * fetches the text and shows it in a dialog, or shows a toast when it is empty. The RxBus
 * subscription is made in createContentView and registered with addDisposable.
 */
package honda.logistics.com.honda.ui;

import android.databinding.DataBindingUtil;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import honda.logistics.com.honda.R;
import honda.logistics.com.honda.base.AbsFragment;
import honda.logistics.com.honda.base.BaseRequest;
import honda.logistics.com.honda.base.BaseResponse;
import honda.logistics.com.honda.databinding.TabsBinding;
import honda.logistics.com.honda.service.data.ApiClient;
import honda.logistics.com.honda.service.data.ApiObserver;
import honda.logistics.com.honda.service.data.RequestTransformer;
import honda.logistics.com.honda.upload.AnnouncementEvent;
import honda.logistics.com.honda.utils.RxBus;
import honda.logistics.com.honda.utils.StringUtil;
import honda.logistics.com.honda.utils.ToastUtil;
import honda.logistics.com.honda.views.dialog.AnnouncementDialog;

public class OrderFragment extends AbsFragment {
    public static final String TAG = "d";
    /**
     * The array length gives the tab count in getCount. Its order must match the position-to-type
     * mapping in getItem.
     */
    private static final CharSequence[] TAB_TITLES = new CharSequence[]{
            "待报价",
            "报价中",
            "接单结果"
    };

    private TabsBinding binding;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_order, container, false);
        setupToolbarWithBack("运单列表");
        hideToolbarBack();
        setToolbarRightText("查看公告", view -> onAnnouncementClick(view));
        setupTabs();
        addDisposable(RxBus.getInstance().toObservable(AnnouncementEvent.class)
            .subscribe(event -> onAnnouncementEvent(event)));
        return binding.getRoot();
    }

    private void onAnnouncementClick(View view) {
        loadAnnouncement();
    }

    private void onAnnouncementEvent(AnnouncementEvent event) {
        loadAnnouncement();
    }

    private void setupTabs() {
        // The child fragment manager is used because the pages are nested inside this fragment.
        OrderPagerAdapter pagerAdapter = new OrderPagerAdapter(getChildFragmentManager());
        // With exactly three pages, a limit of 3 keeps every page alive, so switching tabs does
        // not rebuild the lists.
        binding.pager.setOffscreenPageLimit(3);
        binding.pager.setAdapter(pagerAdapter);
        binding.tabs.setTabMode(TabLayout.MODE_FIXED);
        binding.tabs.setupWithViewPager(binding.pager);
    }

    private void loadAnnouncement() {
        // Returns early without a Context, since RequestTransformer.create needs one and an event
        // can arrive while the fragment is detached.
        if (getContext() == null) {
            return;
        }
        addDisposable(ApiClient.getInstance().getAnnouncement(new BaseRequest())
            .compose(RequestTransformer.create(getContext()))
            .subscribe(response -> showAnnouncement(response), new ApiObserver()));
    }

    private void showAnnouncement(BaseResponse response) {
        // result is cast to String. An empty value gets the "no new announcement" toast, and
        // anything else opens AnnouncementDialog with that text.
        if (StringUtil.isEmpty((String) response.result)) {
            ToastUtil.showToast("暂无最新公告");
        } else {
            AnnouncementDialog dialog = new AnnouncementDialog(getContext(), (String) response.result);
            dialog.show();
        }
    }

    @Override
    public void onContentReady(View contentView) {
    }

    private class OrderPagerAdapter extends FragmentPagerAdapter {
        OrderPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }
        /**
         * Each page fragment is created on first request and cached, so getItem returns the same
         * instance for the same position.
         */
        private ReceiveOrderFragment pendingQuoteFragment = null;
        private ReceiveOrderFragment quotingFragment = null;
        private ReceiveOrderFragment resultFragment = null;

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    if (pendingQuoteFragment == null) {
                        // Inside ReceiveOrderFragment, type 1 becomes quotation status 10 (type
                        // times 10).
                        pendingQuoteFragment = ReceiveOrderFragment.newInstance(1);
                    }
                    return pendingQuoteFragment;
                case 1:
                    if (quotingFragment == null) {
                        quotingFragment = ReceiveOrderFragment.newInstance(2);
                    }
                    return quotingFragment;
                case 2:
                    if (resultFragment == null) {
                        resultFragment = ReceiveOrderFragment.newInstance(3);
                    }
                    return resultFragment;
            }
            // Reached only for a position outside 0 to 2, which getCount of 3 rules out.
            return null;
        }

        @Override
        public int getCount() {
            return TAB_TITLES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TAB_TITLES[position];
        }
    }
}
