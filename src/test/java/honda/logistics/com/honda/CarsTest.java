/*
 * Drives the screens for an order's cars against the local backend: the waybill's car list, search
 * and ticking, the pickup dialog, sharing to WeChat, car detail with photos, and the location
 * report with its city picker. setUp starts a backend and logs in before any screen opens. Tests
 * that change the backend's data hold the server's monitor while doing so. openList opens
 * CarInfoListActivity and waits until its adapter holds the expected number of cars. Rows are read
 * by child index, which counts only laid-out rows, and the tall h1200dp screen set by @Config
 * leaves room for them.
 */
package honda.logistics.com.honda;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.time.Duration;

import honda.logistics.com.honda.activity.CarDetailActivity;
import honda.logistics.com.honda.activity.CarInfoListActivity;
import honda.logistics.com.honda.activity.ChooseLocalActivity;
import honda.logistics.com.honda.activity.ExamCarImgActivity;
import honda.logistics.com.honda.activity.UpLogisticsActivity;
import honda.logistics.com.honda.activity.WayBillDetailActivity;
import server.BackendServer;

import static honda.logistics.com.honda.TestBackend.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J13-J16, J21: the cars of an order, pickup, sharing, car detail and location report. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class CarsTest {
    private BackendServer server;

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
    public void carListFromWaybillFiltersAndSelects() throws Exception {
        WayBillDetailActivity waybill = Robolectric.buildActivity(WayBillDetailActivity.class,
                WayBillDetailActivity.newIntent(RuntimeEnvironment.getApplication(), 90003)).setup().get();
        RecyclerView rows = waybill.findViewById(R.id.rv_car_list);
        // The waybill's car row arrives from the backend on another thread, so the test waits for
        // it before clicking.
        TestBackend.waitUntil(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        // Robolectric only records the intent the click started, so the list is built from that
        // recorded intent and keeps its extras.
        CarInfoListActivity list = Robolectric.buildActivity(CarInfoListActivity.class,
                shadowOf(waybill).getNextStartedActivity()).setup().get();
        RecyclerView cars = list.findViewById(R.id.rv_list);
        TestBackend.waitUntil(() -> cars.getChildCount() == 3);
        View row = cars.getChildAt(0);
        assertEquals("本田 思域 2026款 240TURBO 劲擎版", text(row, R.id.tv_car_name));
        // contains is used because the row may hold more text; the tabs are part of the expected
        // formatting.
        assertTrue(text(row, R.id.tv_car_desc).contains("炫动红\t/\t黑色\t\t|\t\t指导价:\t\t13.99万"));
        assertEquals("待提车", text(row, R.id.tv_status));
        assertEquals("车架号:\t\tLHGRU5830R2034561", text(row, R.id.tv_car_unique));
        // ll_img_status holds one child per photo status. For this car the first is ticked and the
        // second is not.
        ViewGroup ticks = row.findViewById(R.id.ll_img_status);
        assertTrue(ticks.getChildAt(0).findViewById(R.id.iv_check).isSelected());
        assertFalse(ticks.getChildAt(1).findViewById(R.id.iv_check).isSelected());

        ((TextView) list.findViewById(R.id.et_search)).setText("2034562");
        // 400 ms of looper time passes the search box's 300 ms debounce, so the filter has run.
        // The adapter count is checked because filtering changes the data, not just the visible
        // rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(1, cars.getAdapter().getItemCount());
        View clear = list.findViewById(R.id.btn_search_clear);
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        idle();
        assertEquals(3, cars.getAdapter().getItemCount());

        // The third car is refused with a toast and stays unselected. Because of this, select-all
        // below reaches [2] rather than [3], and a second click clears the selection to [0].
        cars.getChildAt(2).findViewById(R.id.btn_check).performClick();
        assertEquals("该车辆尚未回款，无法放车！", toast());
        cars.getChildAt(0).findViewById(R.id.btn_check).performClick();
        idle();
        // The hint ends with the number of selected cars in brackets. One tick gives [1].
        assertTrue(text(list, R.id.tv_check_hint).endsWith("[1]"));
        list.findViewById(R.id.bottom_container).findViewById(R.id.btn_check).performClick();
        idle();
        assertTrue(text(list, R.id.tv_check_hint).endsWith("[2]"));
        list.findViewById(R.id.bottom_container).findViewById(R.id.btn_check).performClick();
        assertTrue(text(list, R.id.tv_check_hint).endsWith("[0]"));
    }

    @Test
    public void pickupDialogChecksPlateColourNameAndPhoneInOrder() throws Exception {
        // add replaces the backend's plate colour list with an empty array. The dialog then shows
        // two colour labels, against three in the next test, which uses the stock data.
        synchronized (server) {
            server.getData().add("plateColors", new JsonArray());
        }
        CarInfoListActivity list = openList(90003, 103, 3);
        View distribute = list.findViewById(R.id.btn_distribute);
        // performClick runs the listener even on a disabled view, and that is how the refusal
        // toast is reached.
        assertFalse(distribute.isEnabled());
        distribute.performClick();
        assertEquals("请选择需要提车的车辆", toast());
        list.findViewById(R.id.bottom_container).findViewById(R.id.btn_check).performClick();
        distribute.performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup colours = dialog.findViewById(R.id.flex_label);
        assertEquals(2, colours.getChildCount());
        assertEquals("黄色", text(colours.getChildAt(1), R.id.tv_name));
        View ok = dialog.findViewById(R.id.btn_distribute);
        // Each click checks the fields in order: plate, colour, driver name, phone. It stops at
        // the first one missing, with a toast, and the dialog stays open throughout.
        ok.performClick();
        assertEquals("请输入车牌号", toast());
        ((TextView) dialog.findViewById(R.id.et_car_plate)).setText("沪B10001");
        ok.performClick();
        assertEquals("请选择颜色", toast());
        colours.getChildAt(0).performClick();
        ok.performClick();
        assertEquals("请输入司机姓名", toast());
        ((TextView) dialog.findViewById(R.id.et_driver_name)).setText("周师傅");
        ok.performClick();
        assertEquals("请输入司机手机号", toast());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void pickupWithSuggestedPlateMovesCarsOn() throws Exception {
        CarInfoListActivity list = openList(90003, 103, 3);
        RecyclerView cars = list.findViewById(R.id.rv_list);
        cars.getChildAt(0).findViewById(R.id.btn_check).performClick();
        list.findViewById(R.id.btn_distribute).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup colours = dialog.findViewById(R.id.flex_label);
        assertEquals(3, colours.getChildCount());
        ((TextView) dialog.findViewById(R.id.et_car_plate)).setText("HU");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        RecyclerView suggestions = dialog.findViewById(R.id.rv_filter);
        assertEquals(1, suggestions.getAdapter().getItemCount());
        suggestions.getChildAt(0).performClick();
        assertEquals("沪A53821", text(dialog.findViewById(android.R.id.content), R.id.et_car_plate));
        assertTrue(colours.getChildAt(1).isSelected());
        dialog.findViewById(R.id.btn_distribute).performClick();
        // A car that is picked up leaves this list, so the count drops from 3 to 2 and the
        // remaining first row is the second VIN.
        TestBackend.waitUntil(() -> cars.getAdapter().getItemCount() == 2);
        assertEquals("提车成功", toast());
        assertEquals("车架号:\t\tLHGRU5830R2034562", text(cars.getChildAt(0), R.id.tv_car_unique));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void chosenCarsAreSharedToReceiveMiniProgram() throws Exception {
        synchronized (server) {
            // This appends nine copies of the first car of orders[3], with transportCarIds 800000
            // to 800008. The order's 2 cars become 11, which is the count given to openList.
            JsonArray cars = server.getData().getAsJsonArray("orders").get(3).getAsJsonObject().getAsJsonArray("cars");
            for (int i = 0; i < 9; i++) {
                JsonObject car = cars.get(0).getAsJsonObject().deepCopy();
                car.addProperty("transportCarId", 800000 + i);
                cars.add(car);
            }
        }
        CarInfoListActivity list = openList(90004, 104, 11);
        View receive = list.findViewById(R.id.btn_upload);
        // The share is refused in a fixed order: nothing selected, then WeChat not installed, then
        // more than 10 cars. Selecting all 11 reaches the limit toast. Unticking one leaves 10, so
        // the share goes out, and the path regex requires exactly ten comma-separated ids.
        receive.performClick();
        assertEquals("请选中收车车辆", toast());
        View all = list.findViewById(R.id.bottom_container).findViewById(R.id.btn_check);
        all.performClick();
        receive.performClick();
        assertEquals("请先安装微信", toast());
        installWeChat();
        receive.performClick();
        assertEquals("收车最多只能选择10辆车", toast());
        ((RecyclerView) list.findViewById(R.id.rv_list)).getChildAt(0).findViewById(R.id.btn_check).performClick();
        receive.performClick();
        // The WeChat intent is recorded on the application's shadow, not the activity's.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        assertEquals("快来收车了，共10辆车", sent.getStringExtra("_wxobject_title"));
        assertTrue(sent.getStringExtra("_wxminiprogram_path").matches("/pages/moveCar/index\\?q1=(\\w+,){9}\\w+&isArr=1"));
    }

    @Test
    public void carDetailFromRowShowsCarAndReloadsAfterPhotosSaved() throws Exception {
        CarInfoListActivity list = openList(90003, 103, 3);
        ((RecyclerView) list.findViewById(R.id.rv_list)).getChildAt(0).findViewById(R.id.btn_detail).performClick();
        // The controller is kept so the detail's lifecycle can be driven by hand. It is paused and
        // stopped while the photo screen is open, then restarted and resumed after saving, which
        // makes it reload.
        ActivityController<CarDetailActivity> controller = Robolectric.buildActivity(CarDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup();
        CarDetailActivity detail = controller.get();
        TestBackend.waitUntil(() -> text(detail, R.id.tv_vin).equals("LHGRU5830R2034561"));
        assertEquals("本田思域2026款240TURBO 劲擎版", text(detail, R.id.tv_car_name));
        assertEquals("炫动红/黑色", text(detail, R.id.tv_color));
        assertEquals("9公里", text(detail, R.id.tv_mileage));
        assertEquals("广州增城二号库", text(detail, R.id.tv_departure));
        assertEquals("杭州市萧山区市心北路200号", text(detail, R.id.tv_destination));
        // These are adapter item counts, so images scrolled out of view still count.
        assertEquals(1, count(detail, R.id.rv_trade_images));
        assertEquals(5, count(detail, R.id.rv_body_images));
        assertEquals(1, count(detail, R.id.rv_accessory_images));
        // The share button stays gone for this car, but it shows for car 700021 in the next test.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_share).getVisibility());

        ((RecyclerView) detail.findViewById(R.id.rv_body_images)).getChildAt(0).findViewById(R.id.btn_choose).performClick();
        Intent exam = shadowOf(detail).getNextStartedActivity();
        controller.pause().stop();
        ExamCarImgActivity photos = Robolectric.buildActivity(ExamCarImgActivity.class, exam).setup().get();
        photos.findViewById(R.id.btn_save).performClick();
        TestBackend.waitUntil(photos::isFinishing);
        controller.restart().resume();
        // After the reload the accessory section is hidden, which shows that the detail fetched
        // fresh data once the photos were saved.
        TestBackend.waitUntil(() -> detail.findViewById(R.id.layout_accessory).getVisibility() == View.GONE);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void uninspectedCarIsSharedForInspection() throws Exception {
        installWeChat();
        CarDetailActivity detail = Robolectric.buildActivity(CarDetailActivity.class,
                CarDetailActivity.newIntent(RuntimeEnvironment.getApplication(), 700021, 90002)).setup().get();
        View share = detail.findViewById(R.id.btn_share);
        TestBackend.waitUntil(() -> share.getVisibility() == View.VISIBLE);
        share.performClick();
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        assertEquals("快来验车了，共2辆", sent.getStringExtra("_wxobject_title"));
        // The mini-program path is built from the backend's base URL, so it follows whatever
        // address the session points at.
        assertEquals(server.getBaseUrl() + "files/qr/YC202612020002.png", sent.getStringExtra("_wxminiprogram_path"));
    }

    @Test
    public void onRoadCarLabelOpensTheReportWhichRecordsTheCityForThatCar() throws Exception {
        CarInfoListActivity list = openList(90004, 104, 2);
        RecyclerView cars = list.findViewById(R.id.rv_list);
        // The second car of order 90004 has not reported a location yet. Clicking its status label
        // opens the report for that car.
        assertEquals("未更新位置", text(cars.getChildAt(1), R.id.tv_status));
        cars.getChildAt(1).findViewById(R.id.tv_status).performClick();
        UpLogisticsActivity report = Robolectric.buildActivity(UpLogisticsActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // The save button is located by position, as the third child of the note field's parent.
        View save = ((ViewGroup) report.findViewById(R.id.ed_notice).getParent()).getChildAt(2);
        save.performClick();
        assertEquals("请选择城市", toast());

        View city = ((ViewGroup) report.findViewById(R.id.item_type)).getChildAt(1);
        city.performClick();
        // The city picker is started for a result. Robolectric does not deliver that result, so
        // the intent is taken here and the result is passed back by hand with receiveResult below.
        Intent choose = shadowOf(report).getNextStartedActivityForResult().intent;
        ChooseLocalActivity local = Robolectric.buildActivity(ChooseLocalActivity.class, choose).setup().get();
        RecyclerView regions = local.findViewById(R.id.choose_city_list);
        // The picker first lists six entries. Clicking entry 2 loads the next level, and the wait
        // checks both the new count and a name so the old list is not mistaken for it. Clicking
        // entry 0 there picks a city and finishes the picker.
        TestBackend.waitUntil(() -> regions.getChildCount() == 6);
        assertEquals("广东省", text(regions.getChildAt(1), R.id.choose_city_item_name));
        regions.getChildAt(2).performClick();
        TestBackend.waitUntil(() -> regions.getChildCount() == 3 && text(regions.getChildAt(2), R.id.choose_city_item_name).equals("宜昌市"));
        regions.getChildAt(0).performClick();
        assertTrue(local.isFinishing());
        shadowOf(report).receiveResult(choose, Activity.RESULT_OK, shadowOf(local).getResultIntent());
        ((TextView) report.findViewById(R.id.ed_notice)).setText("已过武汉");
        save.performClick();
        TestBackend.waitUntil(report::isFinishing);
        assertEquals("上报成功", toast());

        // Once the report is saved, the list row refreshes to "已更新". In the stored data, only car
        // index 1 has the location and remark, so the report went to the clicked car and not to
        // its neighbour.
        TestBackend.waitUntil(() -> text(cars.getChildAt(1), R.id.tv_status).equals("已更新"));
        synchronized (server) {
            JsonArray stored = server.getData().getAsJsonArray("orders").get(3).getAsJsonObject().getAsJsonArray("cars");
            assertEquals("湖北省武汉市", stored.get(1).getAsJsonObject().get("location").getAsString());
            assertEquals("已过武汉", stored.get(1).getAsJsonObject().get("locationRemark").getAsString());
            assertFalse(stored.get(0).getAsJsonObject().has("locationRemark"));
        }
    }

    private CarInfoListActivity openList(long orderId, int status, int count) throws Exception {
        CarInfoListActivity list = Robolectric.buildActivity(CarInfoListActivity.class,
                CarInfoListActivity.createIntent(RuntimeEnvironment.getApplication(), orderId, status)).setup().get();
        RecyclerView cars = list.findViewById(R.id.rv_list);
        TestBackend.waitUntil(() -> cars.getAdapter().getItemCount() == count);
        // Past the search box's 300 ms debounce, so its first (empty) filter has run before any tick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return list;
    }

    /** Installs WeChat, signed as the SDK expects. */
    private static void installWeChat() throws Exception {
        // Reflection reads the SDK's private static signature field, so the fake package carries
        // whatever value the SDK compares against.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        // Registering the package with the shadow package manager lets lookups for com.tencent.mm
        // find it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    private static int count(Activity activity, int id) {
        return ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount();
    }


    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * There are two overloads because an Activity is not a View, and both read a TextView's text
     * as a String.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
