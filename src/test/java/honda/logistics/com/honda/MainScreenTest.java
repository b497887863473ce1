/*
 * Drives the main screen under Robolectric against a local test backend: each test starts the
 * backend, logs in, reaches MainActivity through the intent LoginActivity forwards, then clicks
 * views and polls with TestBackend.waitUntil until the backend-driven UI settles. The tests cover
 * bottom-tab switching and its analytics hits, the nested quotation tabs, quote-price validation,
 * the announcement dialog and the order-centre tiles. Private helpers find fragments, list cards
 * and texts by walking the view tree, and fire the swipe-refresh listener directly. Any edit to
 * the server's shared JSON data is made inside a synchronized(server) block.
 */
package honda.logistics.com.honda;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.sdk.android.man.MANServiceProvider;
import com.alibaba.sdk.android.man.MANTracker;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Iterator;
import java.util.function.Predicate;

import honda.logistics.com.honda.activity.LoginActivity;
import honda.logistics.com.honda.activity.LogisticsOrderListActivity;
import honda.logistics.com.honda.activity.MainActivity;
import honda.logistics.com.honda.ui.MineFragment;
import honda.logistics.com.honda.ui.OrderCenterFragment;
import honda.logistics.com.honda.ui.OrderFragment;
import honda.logistics.com.honda.service.data.ApiClient;
import honda.logistics.com.honda.views.dialog.AnnouncementDialog;
import server.BackendServer;

import static honda.logistics.com.honda.TestBackend.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J5-J8: the main screen's tabs, quotation lists and quoting, the announcement, the order centre. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Backend started before each test and stopped after it; tests read and modify its JSON data
     * through getData().
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // Login has to follow start because it needs the running server; startMain depends on it
        // by asserting that LoginActivity forwards straight to MainActivity.
        TestBackend.login(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void tabsShowTheirFragmentsPageTagPicksOneAndSecondBackLeaves() throws Exception {
        MANTracker tracker = MANServiceProvider.getService().getMANAnalytics().getDefaultTracker();
        // Records how many hits the default tracker already holds, so the hits from the two tab
        // clicks can be read at indexes sent and sent + 1 whatever was sent earlier.
        int sent = tracker.getSentHits().size();
        MainActivity main = startMain();
        // With no tab requested, the activity opens on the receive-order tab.
        assertShown(main, OrderFragment.TAG, R.id.main_bottom_receive_order);
        main.findViewById(R.id.main_bottom_order).performClick();
        // Runs the main looper's pending tasks so the fragment transaction started by the click is
        // committed before assertShown checks visibility.
        idle();
        assertShown(main, OrderCenterFragment.TAG, R.id.main_bottom_order);
        main.findViewById(R.id.main_bottom_mine).performClick();
        idle();
        assertShown(main, MineFragment.TAG, R.id.main_bottom_mine);
        assertEquals("home_order", tracker.getSentHits().get(sent).get("eventLabel"));
        assertEquals("home_mine", tracker.getSentHits().get(sent + 1).get("eventLabel"));

        // A second activity built from createIntent with MineFragment.TAG checks that the intent
        // alone selects the starting tab.
        MainActivity mine = Robolectric.buildActivity(MainActivity.class, MainActivity.createIntent(main, MineFragment.TAG)).setup().get();
        idle();
        assertShown(mine, MineFragment.TAG, R.id.main_bottom_mine);
        // The first back press leaves the activity running and only the second one finishes it.
        mine.onBackPressed();
        assertFalse(mine.isFinishing());
        mine.onBackPressed();
        assertTrue(mine.isFinishing());
    }

    @Test
    public void quotationTabsLoadRetryCountDownToggleCarsPageQuoteAndRequote() throws Exception {
        synchronized (server) {
            // Removes every quotation whose quotationStatus is 30 before the screen loads, using
            // the iterator's remove so the array can change while it is walked.
            for (Iterator<JsonElement> it = server.getData().getAsJsonArray("quotations").iterator(); it.hasNext(); ) {
                if (it.next().getAsJsonObject().get("quotationStatus").getAsInt() == 30) it.remove();
            }
        }
        // Nothing answers at this base URL, so the first load of the to-quote list fails and its
        // reload view appears; the real URL is restored before reload is clicked.
        ApiClient.setBaseUrl("http://127.0.0.1:1/");
        MainActivity main = startMain();
        RecyclerView toQuote = list(main, 1), quoting = list(main, 2);
        // The reload view is found two parents above the RecyclerView, in the container that wraps
        // the list.
        View reload = ((View) toQuote.getParent().getParent()).findViewById(R.id.reload);
        TestBackend.waitUntil(reload::isShown);
        ApiClient.setBaseUrl(server.getBaseUrl());
        reload.performClick();
        TestBackend.waitUntil(() -> toQuote.getChildCount() > 0);
        RecyclerView results = list(main, 3);
        // Refreshes the results tab (order type 3) and then expects its empty-data text to show.
        pull(results);
        TestBackend.waitUntil(() -> findText((View) results.getParent().getParent(), "暂无数据").isShown());

        View first = card(toQuote, 0);
        for (String s : new String[]{"订单号：XJ202612100001", "广州市 → 北京市", "共 5 辆", "本田 雅阁", "3 辆", "报价"}) assertNotNull(s, findText(first, s));
        // The countdown is the text view starting with 剩余; waiting until its text changes shows
        // that the timer ticks.
        TextView countdown = (TextView) findView(first, v -> v instanceof TextView && ((TextView) v).getText().toString().startsWith("剩余"));
        String shown = countdown.getText().toString();
        TestBackend.waitUntil(() -> !countdown.getText().toString().equals(shown));
        // The card at position 2 hides its quote container and shows the expired message instead.
        assertEquals(View.GONE, card(toQuote, 2).findViewById(R.id.rl_quote_container).getVisibility());
        assertNotNull(findText(card(toQuote, 2), "已过期,无法报价"));

        View many = card(toQuote, 3);
        RecyclerView cars = (RecyclerView) findView(many, RecyclerView.class::isInstance);
        // The card at position 3 starts with 5 car rows, grows to 6 on the expand text and goes
        // back to 5 on the collapse text.
        assertEquals(5, cars.getAdapter().getItemCount());
        findText(many, "查看更多车型").performClick();
        assertEquals(6, cars.getAdapter().getItemCount());
        findText(many, "收起全部车型").performClick();
        assertEquals(5, cars.getAdapter().getItemCount());
        // Scrolling to position 4 brings the end of the list into view, so the 没有更多了 footer can be
        // bound and shown.
        card(toQuote, 4);
        TestBackend.waitUntil(() -> findText(toQuote, "没有更多了") != null && findText(toQuote, "没有更多了").isShown());

        // A successful quote removes the order from the to-quote tab. After a refresh of the
        // quoting tab the order appears there with its amount, and a second quote replaces that
        // amount.
        quote(card(toQuote, 0), "1500");
        TestBackend.waitUntil(() -> findText(toQuote, "订单号：XJ202612100001") == null);
        assertEquals("报价成功", toast());
        pull(quoting);
        TestBackend.waitUntil(() -> findText(quoting, "订单号：XJ202612100001") != null);
        View quoted = card(quoting, 0);
        assertNotNull(findText(quoted, "报价金额：1500 元"));
        quote(quoted, "1400");
        TestBackend.waitUntil(() -> findText(quoting, "报价金额：1400 元") != null);
        assertEquals("报价成功", toast());
    }

    @Test
    public void quotePriceMustBeAPositiveInteger() throws Exception {
        RecyclerView toQuote = list(startMain(), 1);
        TestBackend.waitUntil(() -> toQuote.getChildCount() > 0);
        // Checks empty text, a decimal, zero, and 3000000000, which is above Integer.MAX_VALUE
        // (2147483647). Each one must toast the error and leave the quote dialog open.
        for (String price : new String[]{"", "1.5", "0", "3000000000"}) {
            quote(card(toQuote, 0), price);
            assertEquals("输入价格非法", toast());
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        }
        synchronized (server) {
            // The first quotation still has status 10 afterwards, so none of the rejected prices
            // changed it on the server.
            assertEquals(10, server.getData().getAsJsonArray("quotations").get(0).getAsJsonObject().get("quotationStatus").getAsInt());
        }
    }

    @Test
    public void announcementShowsInADialogAndAnEmptyOneToasts() throws Exception {
        MainActivity main = startMain();
        View button = findText(main.getWindow().getDecorView(), "查看公告");
        button.performClick();
        TestBackend.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AnnouncementDialog);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The dialog's message must be exactly the server's announcement string.
        assertEquals(server.getData().get("announcement").getAsString(), message.getText().toString());
        synchronized (server) {
            server.getData().addProperty("announcement", "");
        }
        // The announcement is now blank, so the next click should toast instead of opening a
        // dialog. Toasts are reset first so that the wait only sees the new one.
        ShadowToast.reset();
        button.performClick();
        TestBackend.waitUntil(() -> "暂无最新公告".equals(toast()));
    }

    @Test
    public void orderCentreTilesShowCountsAndOpenTheirList() throws Exception {
        synchronized (server) {
            // Removes the order at index 5 from the backend before the order centre loads its
            // counts.
            server.getData().getAsJsonArray("orders").remove(5);
        }
        MainActivity main = startMain();
        main.findViewById(R.id.main_bottom_order).performClick();
        idle();
        RecyclerView grid = (RecyclerView) findView(main.getSupportFragmentManager().findFragmentByTag(OrderCenterFragment.TAG).getView(), RecyclerView.class::isInstance);
        // Waits until all six tiles are bound; the counts arrive from the backend after the tab
        // opens.
        TestBackend.waitUntil(() -> grid.getChildCount() == 6);
        View waiting = grid.getChildAt(2);
        assertNotNull(findText(waiting, "待提车"));
        TextView count = waiting.findViewById(R.id.tv_item_count);
        assertEquals("2", count.getText().toString());
        assertTrue(count.isShown());
        // A nonzero count shows on an oval badge, while the count on the sixth tile is hidden.
        assertEquals(GradientDrawable.OVAL, ((GradientDrawable) count.getBackground()).getShape());
        assertFalse(grid.getChildAt(5).findViewById(R.id.tv_item_count).isShown());
        waiting.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LogisticsOrderListActivity.class.getName(), intent.getComponent().getClassName());
        // The tile passes 103 as order_page_status; the list activity built from that same intent
        // must then load an order row.
        assertEquals(103, intent.getIntExtra("order_page_status", 0));
        View orders = Robolectric.buildActivity(LogisticsOrderListActivity.class, intent).setup().get().getWindow().getDecorView();
        TestBackend.waitUntil(() -> findText(orders, "单号:\tYD202612030003") != null);
    }

    /**
     * Builds LoginActivity, which after setUp's login starts MainActivity. It takes that recorded
     * intent, builds MainActivity from it and idles so the first fragment commits run.
     */
    private MainActivity startMain() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return main;
    }

    /**
     * Checks each of the three tab fragments: it must be visible exactly when its tag matches.
     * Each of the three bottom buttons must be selected exactly when its id matches. The tag is
     * used as the message so a failure names the fragment.
     */
    private static void assertShown(MainActivity main, String tag, int tabId) {
        for (String t : new String[]{OrderFragment.TAG, OrderCenterFragment.TAG, MineFragment.TAG}) {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag(t);
            assertEquals(t, t.equals(tag), f != null && f.isVisible());
        }
        for (int id : new int[]{R.id.main_bottom_receive_order, R.id.main_bottom_order, R.id.main_bottom_mine}) {
            assertEquals(id == tabId, main.findViewById(id).isSelected());
        }
    }

    /**
     * Searches OrderFragment's child fragments for the one whose order_type argument equals
     * orderType and returns the first RecyclerView in its view. The tests use types 1 to 3, and an
     * AssertionError is thrown when none matches.
     */
    private static RecyclerView list(MainActivity main, int orderType) {
        Fragment order = main.getSupportFragmentManager().findFragmentByTag(OrderFragment.TAG);
        for (Fragment f : order.getChildFragmentManager().getFragments()) {
            if (f.getArguments().getInt("order_type") == orderType) return (RecyclerView) findView(f.getView(), RecyclerView.class::isInstance);
        }
        throw new AssertionError("no tab " + orderType);
    }

    private static View card(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Advances the main looper by 50 ms so the layout pass from the scroll runs and a view
        // holder exists at that adapter position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Opens the card's quote dialog, types the price and resets toasts so toast() reports only
     * this submission. It then clicks the dialog's own btn_quote, which is looked up in the dialog
     * and not the card, and idles so the result is handled.
     */
    private static void quote(View card, String price) {
        card.findViewById(R.id.btn_quote).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_price)).setText(price);
        ShadowToast.reset();
        dialog.findViewById(R.id.btn_quote).performClick();
        idle();
    }

    private static void pull(RecyclerView list) throws Exception {
        // Reads SwipeRefreshLayout's private mListener by reflection and calls onRefresh, which
        // refreshes without a swipe gesture. This expects the RecyclerView's direct parent to be
        // the SwipeRefreshLayout.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.getParent())).onRefresh();
    }

    /**
     * Matches only VISIBLE text views whose whole text equals the given string and returns null
     * when none does; callers compare with null to check that a row is absent.
     */
    private static View findText(View root, String text) {
        return findView(root, v -> v instanceof TextView && v.getVisibility() == View.VISIBLE && text.contentEquals(((TextView) v).getText()));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }


    /**
     * Depth-first, pre-order search that tests the root itself first and returns the first
     * matching view, or null.
     */
    private static View findView(View view, Predicate<View> test) {
        if (test.test(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findView(((ViewGroup) view).getChildAt(i), test);
                if (found != null) return found;
            }
        }
        return null;
    }
}
