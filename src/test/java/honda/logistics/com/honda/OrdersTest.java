/*
 * Tests the order list, order search and waybill detail screens against a local test backend, and
 * each test starts the server and logs in first. Activities are built straight from their factory
 * intents. Navigation is checked by taking the next started intent and reading its extras, without
 * launching the target screen. Helpers poll with TestBackend.waitUntil, scroll lists to the last
 * item until the 没有更多了 footer shows, and find views by type, by id or by exact text.
 */
package honda.logistics.com.honda;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import honda.logistics.com.honda.activity.CarInfoListActivity;
import honda.logistics.com.honda.activity.LogisticsOrderListActivity;
import honda.logistics.com.honda.activity.OrderSearchActivity;
import honda.logistics.com.honda.activity.ShowExtraInfoActivity;
import honda.logistics.com.honda.activity.WayBillDetailActivity;
import honda.logistics.com.honda.adapter.OrderAdapter;
import honda.logistics.com.honda.data.TransportOrderDetail;
import honda.logistics.com.honda.service.data.ApiClient;
import honda.logistics.com.honda.views.PullRecycleView;
import server.BackendServer;

import static honda.logistics.com.honda.TestBackend.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J9-J11 and the waybill share of J13: order lists, search, waybill detail. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    /**
     * Backend started before and stopped after each test; it supplies the orders, search results
     * and waybill details shown.
     */
    private BackendServer server;
    /**
     * Application context used for factory intents and the clipboard service.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        TestBackend.login(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void orderListRetriesShowsCardsEndsWithNoMoreAndOpensSearchDetailAndCars() throws Exception {
        // Nothing answers at this base URL, so the list's first load fails and the reload view
        // appears. The real URL is set back before reload is clicked.
        ApiClient.setBaseUrl("http://127.0.0.1:1/");
        // Status 104 is passed on by the list: the search screen gets it as order_page_status and
        // the car list gets it as car_status.
        Activity list = start(LogisticsOrderListActivity.createIntent(app, 104));
        View reload = find(list, PullRecycleView.class).findViewById(R.id.reload);
        TestBackend.waitUntil(reload::isShown);
        ApiClient.setBaseUrl(server.getBaseUrl());
        reload.performClick();
        RecyclerView rv = find(list, RecyclerView.class);
        // Waits until every page has loaded, so rv.getChildAt(0) below is the first order card.
        waitForEnd(rv);
        assertTrue(text(list.getWindow().getDecorView(), "在途运单列表").isShown());
        View card = rv.getChildAt(0);
        assertEquals("单号:\tYD202611280004", text(card, R.id.tv_order_no));
        // The car summary keeps its tab and colon layout exactly as the adapter formats it.
        assertEquals("待提车\t:\t\t1辆\t\t|\t\t在途\t:\t\t2辆\t\t", text(card, R.id.tv_car_desc));
        assertEquals("未更新位置", text(card, R.id.tv_arrow));

        list.findViewById(R.id.right_txt).performClick();
        // Each next() call consumes one recorded start, so the three checks below must run in
        // click order.
        assertEquals(104, next(list, OrderSearchActivity.class).getIntExtra("order_page_status", 0));
        card.performClick();
        assertEquals(90004L, next(list, WayBillDetailActivity.class).getLongExtra("transport_order_id", 0));
        card.findViewById(R.id.btn_car_list).performClick();
        assertEquals(104, next(list, CarInfoListActivity.class).getIntExtra("car_status", 0));
    }

    @Test
    public void searchRefusesEmptyKeywordShowsEmptyAndResultsThenClears() throws Exception {
        OrderSearchActivity search = start(OrderSearchActivity.createIntent(app, 100));
        EditText edit = search.findViewById(R.id.et_search);
        View button = search.findViewById(R.id.btn_search);
        // With an empty keyword, clicking search only toasts a prompt.
        button.performClick();
        assertEquals("请输入搜索关键词", toast());

        PullRecycleView pull = find(search, PullRecycleView.class);
        edit.setText("无此运单");
        button.performClick();
        // A keyword with no match shows the PullRecycleView's empty text.
        TestBackend.waitUntil(() -> pull.findViewById(R.id.empty_view_text).isShown());
        edit.setText("广州");
        button.performClick();
        RecyclerView rv = find(search, RecyclerView.class);
        waitForEnd(rv);
        // The results must appear in this exact order and contain nothing else.
        assertEquals("YD202612010001 YD202612030003 YD202611250005", orderNos(rv));

        search.findViewById(R.id.btn_search_clear).performClick();
        // Clearing empties the field and hides the whole result list.
        assertEquals("", edit.getText().toString());
        assertEquals(View.GONE, pull.getVisibility());
        search.findViewById(R.id.btn_back).performClick();
        assertTrue(search.isFinishing());
    }

    @Test
    public void newSearchFromEnterKeyStartsAgainAtFirstPage() throws Exception {
        OrderSearchActivity search = start(OrderSearchActivity.createIntent(app, 100));
        EditText edit = search.findViewById(R.id.et_search);
        RecyclerView rv = find(search, RecyclerView.class);
        edit.setText("武汉");
        enter(edit);
        waitForEnd(rv);
        assertEquals("YD202612020002 YD202611280004 YD202611150006", orderNos(rv));
        edit.setText("广州");
        enter(edit);
        // Waits for the first order number to change; the exact comparison after it shows that
        // none of the earlier results remain.
        TestBackend.waitUntil(() -> orderNos(rv).startsWith("YD202612010001"));
        assertEquals("YD202612010001 YD202612030003 YD202611250005", orderNos(rv));
    }

    @Test
    public void wayBillDetailShowsValuesOpensExtraInfoAndCarsAndCopiesCode() throws Exception {
        Activity detail = start(WayBillDetailActivity.newIntent(app, 90003L));
        // The detail loads asynchronously, so the order number is polled before the other fields
        // are read.
        TestBackend.waitUntil(() -> "YD202612030003".equals(text(detail, R.id.tv_order_no)));
        assertEquals("大板车", text(detail, R.id.tv_transport_type));
        assertEquals("2026-12-03 08:45", text(detail, R.id.tv_create_time));
        assertEquals("广州市增城区新塘镇工业大道", text(detail, R.id.tv_start_address));
        assertEquals("杭州市萧山区市心北路200号", text(detail, R.id.tv_end_address));
        assertEquals("已上传", text(detail, R.id.tv_contract_status));
        assertEquals("5400元", text(detail, R.id.tv_freight_fee));
        RecyclerView cars = detail.findViewById(R.id.rv_car_list);
        // One status row is expected for waybill 90003, and clicking it opens the car list with
        // status 103.
        TestBackend.waitUntil(() -> cars.getChildCount() == 1);
        assertEquals("待提车", text(cars.getChildAt(0), R.id.tv_name));
        assertEquals("3辆", text(cars.getChildAt(0), R.id.tv_value));
        cars.getChildAt(0).performClick();
        assertEquals(103, next(detail, CarInfoListActivity.class).getIntExtra("car_status", 0));

        // Each of these rows opens ShowExtraInfoActivity and passes its text in the content extra.
        assertTrue(extraInfo(detail, R.id.item_start_address).getStringExtra("content").contains("黄工"));
        assertTrue(extraInfo(detail, R.id.item_end_address).getStringExtra("content").contains("市心北路200号"));
        assertTrue(extraInfo(detail, R.id.item_customer_info).getStringExtra("content").contains("杭州萧山广本特约店"));
        // The fee detail screen is built from the recorded intent and lists each fee, ending with
        // the total.
        Activity fees = start(extraInfo(detail, R.id.item_fee_detail));
        String content = text(fees, R.id.tv_content);
        assertTrue(content, content.contains("过路费:\t\t\t\t\t600元") && content.endsWith("5400元"));

        detail.findViewById(R.id.item_operation_code).performClick();
        // Tapping the operation code puts the code on the clipboard as its first clip item and
        // toasts a confirmation.
        assertEquals("OP9018", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已成功复制到剪贴板", toast());
    }

    @Test
    public void waybillWithCarsToInspectSharesThroughWeChatSdkWithoutWeChat() throws Exception {
        // The share row for waybill 90002 only shows once the detail has loaded. Clicking it must
        // log a sendReq under the SDK's tag and start no activity.
        Activity detail = start(WayBillDetailActivity.newIntent(app, 90002L));
        View share = detail.findViewById(R.id.item_operation_wx);
        TestBackend.waitUntil(share::isShown);
        share.performClick();
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(l -> l.msg.startsWith("sendReq")));
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    /**
     * Resolves the activity class from the intent's component and casts it unchecked to the type
     * the caller expects. Class.forName throws if the name is unknown.
     */
    private <T extends Activity> T start(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Takes the next recorded start, which removes it from the queue, and asserts its target class
     * before returning it for checks on its extras.
     */
    private static Intent next(Activity from, Class<?> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Clicks a detail row and returns the intent it must start for ShowExtraInfoActivity.
     */
    private static Intent extraInfo(Activity detail, int row) {
        detail.findViewById(row).performClick();
        return next(detail, ShowExtraInfoActivity.class);
    }

    /**
     * Each poll scrolls to the last adapter item so the footer gets bound. The wait ends only when
     * the adapter holds data and the 没有更多了 text is shown, so an empty result never counts as
     * finished.
     */
    private static void waitForEnd(RecyclerView rv) throws InterruptedException {
        TestBackend.waitUntil(() -> {
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            return ((OrderAdapter) rv.getAdapter()).getCount() > 0 && text(rv, "没有更多了").isShown();
        });
    }

    /**
     * Joins the adapter's order numbers with single spaces in adapter order; an empty adapter
     * gives an empty string.
     */
    private static String orderNos(RecyclerView rv) {
        StringBuilder sb = new StringBuilder();
        for (TransportOrderDetail order : ((OrderAdapter) rv.getAdapter()).getAllData()) {
            sb.append(sb.length() == 0 ? "" : " ").append(order.orderNo);
        }
        return sb.toString();
    }


    /**
     * Sends key down and then key up, as a real Enter press delivers them.
     */
    private static void enter(View view) {
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * When nothing matches it returns a new detached View instead of null, so callers can call
     * isShown() straight away; that view reports not shown.
     */
    private static View text(View root, String text) {
        View found = findView(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
        return found != null ? found : new View(root.getContext());
    }

    /**
     * Returns the first view of that class in the window's tree, or null cast to the type when
     * none exists.
     */
    private static <T extends View> T find(Activity activity, Class<T> cls) {
        return cls.cast(findView(activity.getWindow().getDecorView(), cls::isInstance));
    }

    /**
     * Depth-first, pre-order search that tests the root itself first and returns the first match,
     * or null.
     */
    private static View findView(View view, java.util.function.Predicate<View> test) {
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
