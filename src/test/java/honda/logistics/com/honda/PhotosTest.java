/*
 * Tests the photo wall picker and the image viewer using pictures registered in Robolectric's
 * media store and also written to disk as real 8x8 JPEGs. setUp creates three pictures with
 * different modification times and subscribes to UploadRecord events on RxBus, gathering them in
 * records so that tests can check what the wall publishes when it commits. The single-choice test
 * covers permission denial, album switching, tapping a picture and the camera tile. The
 * multiple-choice test covers the limit, the preview and the commit, and the viewer test opens
 * ImageViewerActivity through four intent layouts and waits for each page's image to load.
 */
package honda.logistics.com.honda;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.databinding.DataBindingUtil;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import honda.logistics.com.honda.activity.ImagePreviewActivity;
import honda.logistics.com.honda.activity.ImageViewerActivity;
import honda.logistics.com.honda.activity.PhotoWallActivity;
import honda.logistics.com.honda.databinding.PhotoWallBinding;
import honda.logistics.com.honda.ui.ImageDetailFragment;
import honda.logistics.com.honda.upload.UploadRecord;
import honda.logistics.com.honda.utils.RxBus;
import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import io.reactivex.disposables.Disposable;
import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J19 photo wall (device pictures, albums, camera, single/multiple choice, preview), J20 image viewer. */
@RunWith(RobolectricTestRunner.class)
public class PhotosTest {
    private BackendServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every UploadRecord published on the bus during a test, in order; tests read the last one.
     */
    private final List<UploadRecord> records = new ArrayList<>();
    /**
     * Subscription disposed in tearDown so that it does not outlive its test.
     */
    private Disposable bus;
    /**
     * Paths of the three pictures created in setUp; tests compare the grid items and result extras
     * with them.
     */
    private String camOld, camNew, shot;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // As on a device: public folders (the camera's Pictures) lie in the external storage root.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Subscribes before any screen opens, so no record published by a commit is missed.
        bus = RxBus.getInstance().toObservable(UploadRecord.class).subscribe(records::add);
        // The times are 1000000, 3000000 and 2000000 ms, giving each picture a different
        // modification time.
        camOld = picture("DCIM/Camera/", "a.jpg", 1000000);
        camNew = picture("DCIM/Camera/", "b.jpg", 3000000);
        shot = picture("Pictures/Shots/", "c.jpg", 2000000);
    }

    @After
    public void tearDown() {
        bus.dispose();
        server.stop();
    }

    /** Registers a picture with the media store, as the camera app would, and writes a real JPEG there. */
    private String picture(String dir, String name, long modified) throws Exception {
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.RELATIVE_PATH, dir);
        row.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        row.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // The media store keeps DATE_MODIFIED in seconds, so 3000000 ms is stored as 3000. The
        // file's own lastModified is then set to the same milliseconds so both sources agree.
        row.put(MediaStore.Images.Media.DATE_MODIFIED, modified / 1000);
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        File file = new File(Environment.getExternalStorageDirectory(), dir + name);
        file.getParentFile().mkdirs();
        // A real JPEG is written because the screens decode the file itself, not just its
        // media-store row.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", file);
        file.setLastModified(modified);
        return file.getPath();
    }

    /**
     * Grants storage and camera permission before building, then waits because the grid adapter is
     * set only after an asynchronous load.
     */
    private PhotoWallActivity open(Intent intent) throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        PhotoWallActivity wall = Robolectric.buildActivity(PhotoWallActivity.class, intent).setup().get();
        TestBackend.waitUntil(() -> grid(wall).getAdapter() != null);
        return wall;
    }

    private static PhotoWallBinding views(Activity a) {
        // The data binding is taken from the grid's parent, which is the bound layout's root.
        return DataBindingUtil.getBinding((View) a.findViewById(R.id.photo_wall_grid).getParent());
    }

    private static GridView grid(Activity a) {
        return a.findViewById(R.id.photo_wall_grid);
    }

    private static List<Object> items(GridView grid) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) list.add(grid.getAdapter().getItem(i));
        return list;
    }

    private static void tap(GridView grid, int position) {
        // Builds the tile from the adapter and clicks it with the position as id. This reaches the
        // grid's item-click listener without needing a layout pass.
        View tile = grid.getAdapter().getView(position, null, grid);
        grid.performItemClick(tile, position, position);
    }

    @Test
    public void singleChoiceListsDevicePicturesSwitchesAlbumAndCommitsTappedOrTakenPicture() throws Exception {
        // Storage refused: toast and the screen closes.
        Intent single = new Intent(app, PhotoWallActivity.class).putExtra("type", 1)
                .putExtra("is_multiple", false).putExtra("tag", "front");
        // Storage is denied, and the refusal is then delivered by hand using the request code the
        // activity passed to its permission request.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        PhotoWallActivity denied = Robolectric.buildActivity(PhotoWallActivity.class, single).setup().get();
        denied.onRequestPermissionsResult(shadowOf(denied).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        // The toast uses a custom layout, so its text is read from toast_alert_txt.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_alert_txt);
        assertEquals(app.getString(R.string.permission_denied_hit), toast.getText().toString());
        assertTrue(denied.isFinishing());

        PhotoWallActivity wall = open(single);
        // An empty string fills slot 0, which is the camera tile tapped at position 0 later, and
        // the three picture paths follow in the order the wall lists them.
        assertEquals(Arrays.asList("", camNew, camOld, shot), items(grid(wall)));
        views(wall).titleBar.chooseAlbumText.performClick();
        ListView albums = wall.findViewById(R.id.album_list);
        // The album list has three entries, and entry 2 is the Shots folder; choosing it cuts the
        // grid down to the camera tile plus shot.
        assertEquals(3, albums.getAdapter().getCount());
        View row = albums.getAdapter().getView(2, null, albums);
        assertEquals("Shots", ((TextView) row.findViewById(R.id.select_img_gridView_path)).getText().toString());
        albums.performItemClick(row, 2, 2);
        TestBackend.waitUntil(() -> grid(wall).getAdapter().getCount() == 2);
        assertEquals(Arrays.asList("", shot), items(grid(wall)));

        // In single mode a tap commits at once. The path is returned in the result, an
        // UploadRecord is published with the tag extra as label and the path as text, and the
        // activity finishes.
        tap(grid(wall), 1);
        assertEquals(shot, shadowOf(wall).getResultIntent().getStringExtra("path"));
        UploadRecord record = records.get(records.size() - 1);
        assertEquals("front", record.label);
        assertEquals(shot, record.text);
        assertTrue(wall.isFinishing());

        // The camera tile: capture intent with a FileProvider address; the taken picture is committed.
        PhotoWallActivity camera = open(single);
        tap(grid(camera), 0);
        Intent capture = shadowOf(camera).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("honda.logistics.com.honda.android.fileprovider", output.getAuthority());
        // The file at picturePath is written before RESULT_OK is delivered, so the wall has a real
        // image to commit.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", new File(camera.picturePath));
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(camera.picturePath, shadowOf(camera).getResultIntent().getStringExtra("path"));
        assertEquals(camera.picturePath, records.get(records.size() - 1).text);
    }

    @Test
    public void multipleChoiceMarksUpToMaxPreviewsAndCommits() throws Exception {
        // The first number passed to createMultiIntent is 2, and the title shows 2 of 2 after
        // three taps, so the third tap marks nothing.
        PhotoWallActivity wall = open(PhotoWallActivity.createMultiIntent(app, 2, true, true, true));
        for (int i = 1; i <= 3; i++) tap(grid(wall), i);
        assertEquals(app.getString(R.string.title_text_import_limit, "2", "2"),
                views(wall).titleBar.commitText.getText().toString());
        views(wall).previewText.performClick();
        Intent previewIntent = shadowOf(wall).getNextStartedActivity();
        // The preview receives the two chosen paths in the order they were tapped.
        assertEquals(Arrays.asList(camNew, camOld), previewIntent.getStringArrayListExtra(ImagePreviewActivity.EXTRA_IMAGES));

        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, previewIntent).setup().get();
        // The bottom bar is the second child of the content root's first child; its first child
        // toggles the shown picture and its second one confirms.
        ViewGroup bar = (ViewGroup) ((ViewGroup) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        bar.getChildAt(0).performClick(); // the shown picture is unchosen, then 完成
        bar.getChildAt(1).performClick();
        // The preview's result is handed back to the wall as if the preview had returned, so the
        // wall commits only what is still chosen.
        shadowOf(wall).receiveResult(previewIntent, Activity.RESULT_OK, shadowOf(preview).getResultIntent());
        assertEquals(Arrays.asList(camOld), shadowOf(wall).getResultIntent().getStringArrayListExtra("path"));
        assertEquals(Arrays.asList(camOld), records.get(records.size() - 1).urls);
        assertTrue(wall.isFinishing());
    }

    @Test
    public void imageViewerShowsRemoteAndLocalPicturesFromEachCallersExtras() throws Exception {
        // A file served by the backend, used as the remote picture next to the local shot.
        String remote = server.getBaseUrl() + "files/contract_90003_1.png";
        ArrayList<String> both = new ArrayList<>(Arrays.asList(shot, remote));
        // Four intent layouts: list plus position, title plus a semicolon-joined string, mass-loss
        // list plus position, and newIntent with one remote URL and true.
        Intent[] callers = {
                new Intent(app, ImageViewerActivity.class).putExtra(ImageViewerActivity.EXTRA_IMAGE_URLS, both)
                        .putExtra(ImageViewerActivity.EXTRA_POSITION, 1),
                new Intent(app, ImageViewerActivity.class).putExtra(ImageViewerActivity.EXTRA_TITLE, "运输合同")
                        .putExtra(ImageViewerActivity.EXTRA_URLS, shot + ";" + remote),
                new Intent(app, ImageViewerActivity.class).putExtra(ImageViewerActivity.CAR_MASS_LOSS_URLS_EXTRA, both)
                        .putExtra(ImageViewerActivity.CAR_MASS_LOSS_POS_EXTRA, 1),
                ImageViewerActivity.newIntent(app, "", remote, true)};
        // For each intent, the index in both of the URL expected on the first ImageDetailFragment
        // found.
        int[] current = {1, 0, 1, 0};
        for (int n = 0; n < callers.length; n++) {
            final int i = n;
            FragmentActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, callers[i]).setup().get();
            List<String> shown = new ArrayList<>();
            TestBackend.waitUntil(() -> {
                // Each poll starts with shown cleared. It returns false while any page still lacks
                // a view or a drawable, or still shows its loading view, so only fully loaded
                // pages are counted.
                shown.clear();
                for (Fragment f : viewer.getSupportFragmentManager().getFragments()) {
                    if (!(f instanceof ImageDetailFragment)) continue;
                    View page = f.getView();
                    if (page == null || ((ImageViewTouch) page.findViewById(R.id.image_detail_image)).getDrawable() == null
                            || page.findViewById(R.id.image_detail_loading).getVisibility() == View.VISIBLE) return false;
                    // The image_detail_water view must be visible only on pages opened through the
                    // fourth intent.
                    assertEquals(i == 3, page.findViewById(R.id.image_detail_water).getVisibility() == View.VISIBLE);
                    shown.add(f.getArguments().getString("url"));
                }
                return !shown.isEmpty();
            });
            assertEquals(i == 3 ? remote : both.get(current[i]), shown.get(0));
            // The fourth intent yields a single page, and the other three each yield two
            // fragments, one for each URL.
            assertEquals(i == 3 ? 1 : 2, shown.size());
        }
    }
}
