/*
 * Hosts the three bottom tabs: receive-order shows OrderFragment, order shows OrderCenterFragment
 * and mine shows MineFragment. A page tag from the launching intent, from a new intent or from a
 * ShowOrderTabEvent goes through selectTabForPage to a tab view. clickTab marks that tab selected,
 * and showFragment hides the fragment named by currentTag and adds or shows the new one, so
 * fragments are hidden rather than removed. The activity also runs an update check while
 * LoginActivity.firstLaunch is set, needs two back presses within two seconds to exit, and unbinds
 * the push account when destroyed.
 */
package honda.logistics.com.honda.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;

import honda.logistics.com.honda.R;
import honda.logistics.com.honda.databinding.MainTabBarBinding;
import honda.logistics.com.honda.base.BaseFragmentActivity;
import honda.logistics.com.honda.service.analytics.Analytics;
import honda.logistics.com.honda.ui.MineFragment;
import honda.logistics.com.honda.ui.OrderCenterFragment;
import honda.logistics.com.honda.ui.OrderFragment;
import honda.logistics.com.honda.update.UpdateChecker;
import honda.logistics.com.honda.upload.ShowOrderTabEvent;
import honda.logistics.com.honda.utils.Logger;
import honda.logistics.com.honda.utils.RxBus;
import honda.logistics.com.honda.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseFragmentActivity {

    /**
     * Carries the page tag that onCreate and onNewIntent pass to selectTabForPage.
     */
    public static Intent createIntent(Context context, String pageTag)
    {
        return new Intent(context, MainActivity.class)
                .putExtra("page_tag", pageTag);
    }

    List<TextView> tabViews;
    /**
     * The order matters, because selectTabForPage picks tabs by index: 0 is receive-order, 1 is
     * the order center and 2 is mine.
     */
    private int[] tabIds = new int[]{R.id.main_bottom_receive_order, R.id.main_bottom_order, R.id.main_bottom_mine};
    TextView currentTab;
    /**
     * Tag of the fragment now shown; it stays empty until the first showFragment call.
     */
    String currentTag;
    FragmentManager fragmentManager;
    /**
     * Volatile because the Timer thread clears it while the main thread reads it in onBackPressed.
     */
    private volatile Boolean isExitPending = false;

    private UpdateChecker updateChecker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The update check runs here only while firstLaunch is still true, that is, before the
        // LoginActivity update callback has fired.
        if (LoginActivity.firstLaunch) {
            updateChecker = new UpdateChecker();
            // Unlike in LoginActivity, no completion callback is passed here.
            addDisposable(updateChecker.checkUpdate(this, null));
        }

        MainTabBarBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        fragmentManager = getSupportFragmentManager();
        String pageTag = getIntent().getStringExtra("page_tag");

        tabViews = new ArrayList<>();
        for (int id : tabIds) {
            // The views are looked up after setContentView has created them, and the list follows
            // the order of tabIds.
            tabViews.add((TextView)findViewById(id));
        }

        selectTabForPage(pageTag);
        binding.setActivity(this);

        // Any ShowOrderTabEvent switches to the receive-order tab, which shows OrderFragment.
        addDisposable(RxBus.getInstance().toObservable(ShowOrderTabEvent.class).subscribe(this::onShowOrderTabEvent));
    }

    private void onShowOrderTabEvent(ShowOrderTabEvent event) {
        Log.e("here", "receive event");
        selectTabForPage(OrderFragment.TAG);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // updateChecker exists only if firstLaunch was set during onCreate, hence the null test.
        if (LoginActivity.firstLaunch) {
            if (updateChecker != null)
                updateChecker
                        .installIfDownloaded(this);
        }
    }

    private void selectTabForPage(String pageTag) {
        // A null or empty tag opens the first tab, and a tag matching none of the three leaves the
        // current tab unchanged.
        if (StringUtil.isEmpty(pageTag)) {
            clickTab(tabViews.get(0));
        }
        else {
            if (pageTag.equals(OrderFragment.TAG)) {
                clickTab(tabViews.get(0));
            }

            if (pageTag.equals(OrderCenterFragment.TAG)) {
                clickTab(tabViews.get(1));
            }
            if (pageTag.equals(MineFragment.TAG)) {
                clickTab(tabViews.get(2));
            }
        }
    }

    /**
     * Deselects the previous tab before selecting this one, so only one tab is selected at a time;
     * the receive-order tab logs no analytics event.
     */
    public void clickTab(View view) {
        if (currentTab != null) {
            currentTab.setSelected(false);
        }

        currentTab = (TextView) view;
        currentTab.setSelected(true);

        switch (view.getId()) {
            case R.id.main_bottom_mine:
                Analytics.onEvent(this, "home_mine");
                showFragment(MineFragment.TAG);
                break;
            case R.id.main_bottom_order:
                Analytics.onEvent(this, "home_order");
                showFragment(OrderCenterFragment.TAG);
                break;
            case R.id.main_bottom_receive_order:
                showFragment(OrderFragment.TAG);
                break;
        }
    }

    private void showFragment(String tag) {
        if (StringUtil.isEmpty(tag)) {
            tag = OrderFragment.TAG;            //默认是应该有的
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);

        // No current tag means nothing is shown yet, so there is nothing to hide.
        if (StringUtil.isEmpty(currentTag)) {
            if (fragment == null) {
                if (OrderFragment.TAG.equals(tag)) {
                    transaction.add(R.id.main_content, new OrderFragment(), OrderFragment.TAG);
                }

                if (OrderCenterFragment.TAG.equals(tag)) {
                    transaction.add(R.id.main_content, new OrderCenterFragment(), OrderCenterFragment.TAG);
                }

                if (MineFragment.TAG.equals(tag)) {
                    transaction.add(R.id.main_content, new MineFragment(), MineFragment.TAG);
                }

            }
            else {
                transaction.show(fragment);
            }
        }
        else {
            // Reselecting the tab already shown returns before commit, so the begun transaction is
            // dropped and nothing changes.
            if (tag.equals(currentTag)) {
                return;
            }

            Fragment currentFragment = fragmentManager.findFragmentByTag(currentTag);
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }

            // Example: going from the order tab to mine for the first time hides
            // OrderCenterFragment and adds a new MineFragment; going back hides MineFragment and
            // shows the existing OrderCenterFragment.
            if (fragment == null) {
                if (OrderFragment.TAG.equals(tag)) {
                    transaction.add(R.id.main_content, new OrderFragment(), OrderFragment.TAG);
                }

                if (OrderCenterFragment.TAG.equals(tag)) {
                    transaction.add(R.id.main_content, new OrderCenterFragment(), OrderCenterFragment.TAG);
                }

                if (MineFragment.TAG.equals(tag)) {
                    transaction.add(R.id.main_content, new MineFragment(), MineFragment.TAG);
                }

            }
            else {
                transaction.show(fragment);
            }
        }

        currentTag = tag;

        // commit schedules the transaction rather than running it at once, while currentTag has
        // already been updated above.
        transaction.commit();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Lets a launch with a new page tag switch tabs in the running instance.
        selectTabForPage(intent.getStringExtra("page_tag"));
    }

    @Override
    protected void onDestroy() {
        //页面销毁时，解绑定
        PushServiceFactory.getCloudPushService().unbindAccount(new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Logger.logInfo("账号解绑成功!");
            }
            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Logger.logInfo("账号解绑失败！");
            }
        });
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不调用 super，不保存实例状态
    }

    @Override
    public void onBackPressed() {
        // The first press sets the flag and starts a new Timer that clears it after 2000 ms. A
        // press while the flag is still set falls through to the default back handling.
        if (!isExitPending) {
            isExitPending = true;
            Toast.makeText(this,"再按一次退出程序",Toast.LENGTH_SHORT).show();
            // 启动一个2秒钟的定时器:在两秒钟内再次点击back键才能真正退出该应用程序
            new Timer().schedule(new TimerTask() {

                @Override
                public void run() {
                    isExitPending = false;	//取消退出操作，即在两秒钟内没有按下back键
                }
            }, 2000);
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Activity.dispatchTouchEvent also calls onUserInteraction on ACTION_DOWN, and this
        // override keeps that before handing the event to the window.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            onUserInteraction();
        }
        //交给Window分发触摸事件，未被处理时再由onTouchEvent处理
        return getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
    }
}
