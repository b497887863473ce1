package honda.logistics.com.honda;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import honda.logistics.com.honda.activity.CarDetailActivity;
import honda.logistics.com.honda.activity.ChoosePicActivity;
import honda.logistics.com.honda.activity.ExamCarImgActivity;
import honda.logistics.com.honda.activity.ImageViewerActivity;
import honda.logistics.com.honda.activity.PhotoWallActivity;
import honda.logistics.com.honda.activity.RemarkActivity;
import honda.logistics.com.honda.activity.UpPaperActivity;
import honda.logistics.com.honda.activity.WayBillDetailActivity;
import honda.logistics.com.honda.data.TextOrUrl;
import honda.logistics.com.honda.views.ChoosePicImageView;
import server.BackendServer;

import static honda.logistics.com.honda.TestBackend.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J12 contract pictures, J17 insurance policy / delivery bill, J18 inspection photos. */
@RunWith(RobolectricTestRunner.class)
public class UploadsTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // Login must come after start, because start is what points ApiClient at this server's
        // address.
        TestBackend.login(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A real small JPEG, as the photo wall would hand back. */
    private static String picture(String name) throws Exception {
        // The parent folder is created first, since ImageIO cannot write into a folder that does
        // not exist.
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
        file.getParentFile().mkdirs();
        // An 8x8 all-black RGB image is enough; TYPE_INT_RGB has no alpha channel, which the JPEG
        // writer needs.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file.getPath();
    }

    /**
     * Reads the appcompat title view of the most recent dialog, so it must run right after the
     * click that opened that dialog.
     */
    private static String dialogTitle() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString();
    }


    /**
     * For dialogs that show their text as a message instead of a title.
     */
    private static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * The cast requires the latest dialog to be an appcompat AlertDialog; clicking its positive
     * button runs the screen's confirm action.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Returns the item behind a cell's ChoosePicImageView; the tests read its local url and its
     * uploadedUrl, which stays empty until the upload ends.
     */
    private static TextOrUrl picture(View cell, int id) {
        return ((ChoosePicImageView) cell.findViewById(id)).getImageItem();
    }

    private static CarDetailActivity openCar(long carId, long orderId) throws Exception {
        CarDetailActivity car = Robolectric.buildActivity(CarDetailActivity.class,
                CarDetailActivity.newIntent(RuntimeEnvironment.getApplication(), carId, orderId)).setup().get();
        TestBackend.waitUntil(() -> ((TextView) car.findViewById(R.id.tv_vin)).getText().length() > 0);
        return car;
    }

    /** Picks pictures for a grid cell through the photo wall's result, as it hands them back. */
    private static Intent pick(Activity activity, Intent result) {
        // getNextStartedActivity consumes the entry, so each pick must follow exactly the click
        // that opened the wall; the wall intent is returned so callers can check its extras.
        Intent wall = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoWallActivity.class.getName(), wall.getComponent().getClassName());
        shadowOf(activity).receiveResult(wall, Activity.RESULT_OK, result);
        return wall;
    }

    private static String firstRowUrl(Activity activity, int recycler) {
        View row = ((RecyclerView) activity.findViewById(recycler)).getChildAt(0);
        // Returns "" rather than null while the list has no row yet, so a waitUntil on url.equals
        // keeps polling instead of failing.
        return row == null ? "" : picture(row, R.id.btn_choose).url;
    }

    private static View cell(Activity activity, int recycler, int position) throws Exception {
        RecyclerView grid = activity.findViewById(recycler);
        // A RecyclerView's children are only its attached rows, so the count must exceed the
        // index: position 9 needs 10 children.
        TestBackend.waitUntil(() -> grid.getChildCount() > position);
        return grid.getChildAt(position);
    }

    @Test
    public void contractPicturesAreUploadedSubmittedAndViewed() throws Exception {
        // Opens the waybill of order 90001; its contract status text starts out as "未上传".
        WayBillDetailActivity detail = Robolectric.buildActivity(WayBillDetailActivity.class,
                WayBillDetailActivity.newIntent(RuntimeEnvironment.getApplication(), 90001)).setup().get();
        TextView status = detail.findViewById(R.id.tv_contract_status);
        TestBackend.waitUntil(() -> "未上传".equals(status.getText().toString()));
        detail.findViewById(R.id.item_contract).performClick();
        Intent choose = shadowOf(detail).getNextStartedActivity();
        ChoosePicActivity pics = Robolectric.buildActivity(ChoosePicActivity.class, choose).setup().get();
        // Saving with no pictures raises a dialog instead of returning a result.
        pics.findViewById(R.id.btn_save).performClick();
        assertEquals("请上传图片后保存", dialogTitle());

        // The add cell opens the photo wall for the room left; each picture it returns is uploaded.
        cell(pics, R.id.choose_pic_grid, 0).findViewById(R.id.view_example).performClick();
        ArrayList<String> paths = new ArrayList<>(Arrays.asList(picture("c1.jpg"), picture("c2.jpg")));
        // The add cell asks the wall for several pictures (is_multiple); the two returned paths
        // start two uploads.
        assertTrue(pick(pics, new Intent().putStringArrayListExtra("path", paths)).getBooleanExtra("is_multiple", false));
        pics.findViewById(R.id.btn_save).performClick();
        // Saving while uploads are still running asks for confirmation; dismissing the dialog
        // keeps the screen open.
        assertEquals("您还有图片正在上传，是否继续保存?", dialogTitle());
        ShadowDialog.getLatestDialog().dismiss();
        // A non-empty uploadedUrl marks a cell whose upload has finished; both must finish before
        // the real save.
        for (int i = 0; i < 2; i++) {
            View cell = cell(pics, R.id.choose_pic_grid, i);
            TestBackend.waitUntil(() -> !picture(cell, R.id.choose_pic_item).uploadedUrl.isEmpty());
        }
        // The viewer gets every local path and starts at the clicked cell, position 1.
        cell(pics, R.id.choose_pic_grid, 1).findViewById(R.id.view_main).performClick();
        Intent viewer = shadowOf(pics).getNextStartedActivity();
        assertEquals(paths, viewer.getStringArrayListExtra(ImageViewerActivity.EXTRA_IMAGE_URLS));
        assertEquals(1, viewer.getIntExtra(ImageViewerActivity.EXTRA_POSITION, 0));
        // Going back with unsaved pictures asks for confirmation instead of closing.
        pics.onBackPressed();
        assertEquals("您的信息还未提交，确认返回?", dialogTitle());
        ShadowDialog.getLatestDialog().dismiss();

        pics.findViewById(R.id.btn_save).performClick();
        // result_urls holds the uploaded URLs joined by ';'; each URL's last path segment must
        // name a file in target/qiniu-bucket.
        String urls = shadowOf(pics).getResultIntent().getStringExtra("result_urls");
        String[] saved = urls.split(";");
        assertEquals(2, saved.length);
        for (String url : saved) {
            assertTrue(new File("target/qiniu-bucket", url.substring(url.lastIndexOf('/') + 1)).isFile());
        }

        // Delivers the picker's result to the detail screen, as if the picker had finished; the
        // detail screen then submits it and its status text changes.
        shadowOf(detail).receiveResult(choose, Activity.RESULT_OK, shadowOf(pics).getResultIntent());
        TestBackend.waitUntil(() -> "已上传".equals(status.getText().toString()));
        assertEquals("保存成功", toast());
        // Once uploaded, the contract item opens the image viewer with the same joined URLs
        // instead of the picker.
        detail.findViewById(R.id.item_contract).performClick();
        Intent contract = shadowOf(detail).getNextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), contract.getComponent().getClassName());
        assertEquals(urls, contract.getStringExtra(ImageViewerActivity.EXTRA_URLS));
    }

    @Test
    public void deliveryBillRowUploadsANewBill() throws Exception {
        // Car 700051 of order 90005, whose first trade-image cell leads to the delivery bill
        // upload.
        CarDetailActivity car = openCar(700051, 90005);
        cell(car, R.id.rv_trade_images, 0).findViewById(R.id.view_main).performClick();
        Intent upload = shadowOf(car).getNextStartedActivity();
        assertEquals("交车单", upload.getStringExtra("EXTRA_IMAGE_TYPE"));
        UpPaperActivity paper = Robolectric.buildActivity(UpPaperActivity.class, upload).setup().get();
        // A single picture comes back as a plain "path" string instead of a list; the wall was
        // asked for a preview (extra_preview).
        assertTrue(pick(paper, new Intent().putExtra("path", picture("bill.jpg"))).hasExtra("extra_preview"));
        // Waits until the preview has been decoded into a BitmapDrawable. Then the second child of
        // ll_control is clicked, which raises the save confirmation.
        TestBackend.waitUntil(() -> ((ImageView) paper.findViewById(R.id.image_detail_image)).getDrawable() instanceof BitmapDrawable);
        ((ViewGroup) paper.findViewById(R.id.ll_control)).getChildAt(1).performClick();
        assertEquals("交车单一旦保存将无法修改，是否确认保存？", dialogMessage());
        confirm();
        // Confirming uploads the bill; the screen finishes only after that, so the result intent
        // is read afterwards.
        TestBackend.waitUntil(paper::isFinishing);
        // getReturnUrl extracts the uploaded URL, which must again match a file in the bucket
        // folder.
        String url = UpPaperActivity.getReturnUrl(shadowOf(paper).getResultIntent());
        assertTrue(new File("target/qiniu-bucket", url.substring(url.lastIndexOf('/') + 1)).isFile());

        shadowOf(car).receiveResult(upload, Activity.RESULT_OK, shadowOf(paper).getResultIntent());
        // The car screen shows the new URL in its first trade-image row once it has handled the
        // result.
        TestBackend.waitUntil(() -> url.equals(firstRowUrl(car, R.id.rv_trade_images)));
        assertEquals("交车单上传成功", toast());
    }

    @Test
    public void policyItemUploadsANewPolicy() throws Exception {
        // Car 700061 of order 90006, whose first trade-image cell leads to the policy upload.
        CarDetailActivity car = openCar(700061, 90006);
        cell(car, R.id.rv_trade_images, 0).findViewById(R.id.view_main).performClick();
        Intent upload = shadowOf(car).getNextStartedActivity();
        assertEquals("保单", upload.getStringExtra("EXTRA_IMAGE_TYPE"));
        UpPaperActivity paper = Robolectric.buildActivity(UpPaperActivity.class, upload).setup().get();
        pick(paper, new Intent().putExtra("path", picture("policy.jpg")));
        TestBackend.waitUntil(() -> ((ImageView) paper.findViewById(R.id.image_detail_image)).getDrawable() instanceof BitmapDrawable);
        ((ViewGroup) paper.findViewById(R.id.ll_control)).getChildAt(1).performClick();
        confirm();
        TestBackend.waitUntil(paper::isFinishing);
        String url = UpPaperActivity.getReturnUrl(shadowOf(paper).getResultIntent());

        shadowOf(car).receiveResult(upload, Activity.RESULT_OK, shadowOf(paper).getResultIntent());
        TestBackend.waitUntil(() -> url.equals(firstRowUrl(car, R.id.rv_trade_images)));
        assertEquals("保单上传成功", toast());
        synchronized (server) {
            assertEquals(url, server.getData().getAsJsonArray("orders").get(5).getAsJsonObject()
                    .getAsJsonArray("cars").get(0).getAsJsonObject().get("insuranceImg").getAsString());
        }
    }

    @Test
    public void inspectionPhotosAreCheckedSubmittedAndShownOnCarDetail() throws Exception {
        // Car 700012 of order 90001; its accessory row opens the inspection screen with the
        // normal-photo section enabled.
        CarDetailActivity car = openCar(700012, 90001);
        cell(car, R.id.rv_accessory_images, 0).findViewById(R.id.view_main).performClick();
        Intent exam = shadowOf(car).getNextStartedActivity();
        assertTrue(exam.getBooleanExtra("extra_has_normal", false));
        ExamCarImgActivity photos = Robolectric.buildActivity(ExamCarImgActivity.class, exam).setup().get();
        View submit = photos.findViewById(R.id.btn_save);
        submit.performClick();
        // Submitting before any normal photo is present is refused with a toast.
        assertEquals("请检查常规照片是否已经全部上传或者缓存完毕！", toast());

        // Fills the ten top slots, one wall round trip each; ten is also the body-image count that
        // the car screen must show afterwards.
        for (int i = 0; i < 10; i++) {
            cell(photos, R.id.rv_top_img_list, i).findViewById(R.id.iv_default).performClick();
            pick(photos, new Intent().putExtra("path", picture("p" + i + ".jpg")));
        }
        // Waits only after all picks, so the ten uploads can run at the same time.
        for (int i = 0; i < 10; i++) {
            View slot = cell(photos, R.id.rv_top_img_list, i);
            TestBackend.waitUntil(() -> !picture(slot, R.id.btn_choose).uploadedUrl.isEmpty());
        }
        cell(photos, R.id.rv_bottom_img_list, 0).findViewById(R.id.view_example).performClick();
        // The damage row's add cell lets the wall return up to 20 pictures (max_photo).
        assertEquals(20, pick(photos, new Intent().putStringArrayListExtra("path",
                new ArrayList<>(Arrays.asList(picture("d.jpg"))))).getIntExtra("max_photo", 0));
        submit.performClick();
        // Submitting while the damage photo is still uploading is refused with a different toast.
        assertEquals("请检查异常照片是否已经缓存完毕！", toast());
        View damage = cell(photos, R.id.rv_bottom_img_list, 0);
        TestBackend.waitUntil(() -> !picture(damage, R.id.choose_pic_item).uploadedUrl.isEmpty());
        damage.findViewById(R.id.btn_remark).performClick();
        // The remark screen is built from the intent the photos screen started. The second child
        // of the text box's parent saves the remark. The cell shows the remark without any result
        // being handed back.
        RemarkActivity remark = Robolectric.buildActivity(RemarkActivity.class, shadowOf(photos).getNextStartedActivity()).setup().get();
        TextView edit = remark.findViewById(R.id.ed_notice);
        edit.setText("左前门划痕");
        ((ViewGroup) edit.getParent()).getChildAt(1).performClick();
        assertEquals("左前门划痕", ((TextView) damage.findViewById(R.id.tv_remark)).getText().toString());
        photos.onBackPressed();
        // Going back after uploads asks, in a message dialog, whether to leave without saving;
        // dismissing it keeps the screen.
        assertEquals("若退出当前页面，已上传的图片将不会保存，是否退出?", dialogMessage());
        ShadowDialog.getLatestDialog().dismiss();

        submit.performClick();
        // The submit finishes the screen. The car screen then shows ten body images and the remark
        // on its first accessory cell, with no result passed to it.
        TestBackend.waitUntil(photos::isFinishing);
        assertEquals("保存成功", toast());
        TestBackend.waitUntil(() -> ((RecyclerView) car.findViewById(R.id.rv_body_images)).getChildCount() == 10);
        assertEquals("左前门划痕", ((TextView) cell(car, R.id.rv_accessory_images, 0).findViewById(R.id.tv_desc)).getText().toString());
    }

    @Test
    public void damagePhotosOfAnInspectedCarAreSubmittedAlone() throws Exception {
        // Car 700031 of order 90003 was already inspected, so the screen opens without the
        // normal-photo section (extra_has_normal false, container GONE).
        CarDetailActivity car = openCar(700031, 90003);
        cell(car, R.id.rv_body_images, 0).findViewById(R.id.view_main).performClick();
        Intent exam = shadowOf(car).getNextStartedActivity();
        assertFalse(exam.getBooleanExtra("extra_has_normal", true));
        ExamCarImgActivity photos = Robolectric.buildActivity(ExamCarImgActivity.class, exam).setup().get();
        assertEquals(View.GONE, photos.findViewById(R.id.view_normal_container).getVisibility());
        // A remarked photo that is deleted leaves its remark on no other cell.
        cell(photos, R.id.rv_bottom_img_list, 0).findViewById(R.id.view_example).performClick();
        pick(photos, new Intent().putStringArrayListExtra("path", new ArrayList<>(Arrays.asList(picture("d1.jpg")))));
        View first = cell(photos, R.id.rv_bottom_img_list, 0);
        TestBackend.waitUntil(() -> !picture(first, R.id.choose_pic_item).uploadedUrl.isEmpty());
        first.findViewById(R.id.btn_remark).performClick();
        RemarkActivity remark = Robolectric.buildActivity(RemarkActivity.class, shadowOf(photos).getNextStartedActivity()).setup().get();
        TextView edit = remark.findViewById(R.id.ed_notice);
        edit.setText("划痕");
        ((ViewGroup) edit.getParent()).getChildAt(1).performClick();
        first.findViewById(R.id.choose_pic_item_delete).performClick();
        // Advances the main looper's clock by a second, so delayed work posted by the delete runs
        // before the add cell is clicked again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        cell(photos, R.id.rv_bottom_img_list, 0).findViewById(R.id.view_example).performClick();
        pick(photos, new Intent().putStringArrayListExtra("path", new ArrayList<>(Arrays.asList(picture("d2.jpg")))));
        View damage = cell(photos, R.id.rv_bottom_img_list, 0);
        TestBackend.waitUntil(() -> !picture(damage, R.id.choose_pic_item).uploadedUrl.isEmpty());
        String url = picture(damage, R.id.choose_pic_item).uploadedUrl;
        // Cell 1, the one after the newly added photo, must show no remark left over from the
        // deleted photo.
        assertFalse(cell(photos, R.id.rv_bottom_img_list, 1).findViewById(R.id.tv_remark).isShown());
        photos.findViewById(R.id.btn_save).performClick();
        TestBackend.waitUntil(photos::isFinishing);
        assertEquals("保存成功", toast());
        // After the damage-only submit, the car screen's first accessory row shows the new photo's
        // uploaded URL.
        TestBackend.waitUntil(() -> url.equals(firstRowUrl(car, R.id.rv_accessory_images)));
    }
}
