/*
 * Lets the user pick photos from the device gallery, a single folder or the camera, and hands the
 * choice back to the caller. onCreate reads its options from the intent or from saved state, then
 * initUi calls loadImages("all"). That asks for storage permission and runs ImageLoadTask in the
 * background, which builds a path list from a MediaStore scan or a folder listing. Slot 0 of that
 * list is an empty placeholder used as the camera tile. Taps toggle entries in selectedPaths and
 * selectedCount. The camera (request 19) and the preview screen (request 28) feed back through
 * onActivityResult. commit puts the selection into the result intent, posts an UploadRecord on
 * RxBus and finishes.
 */
package honda.logistics.com.honda.activity;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import honda.logistics.com.honda.R;
import honda.logistics.com.honda.adapter.AlbumAdapter;
import honda.logistics.com.honda.adapter.PhotoWallAdapter;
import honda.logistics.com.honda.databinding.PhotoWallBinding;
import honda.logistics.com.honda.base.BaseFragmentActivity;
import honda.logistics.com.honda.data.AlbumInfo;
import honda.logistics.com.honda.upload.UploadRecord;
import honda.logistics.com.honda.utils.DensityUtil;
import honda.logistics.com.honda.utils.DialogUtil;
import honda.logistics.com.honda.utils.ImageUtil;
import honda.logistics.com.honda.utils.Logger;
import honda.logistics.com.honda.utils.MediaScanUtil;
import honda.logistics.com.honda.utils.RxBus;
import honda.logistics.com.honda.utils.ToastUtil;
import honda.logistics.com.honda.utils.permission.PermissionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

public class PhotoWallActivity extends BaseFragmentActivity{

    TextView titleView;
    RelativeLayout loadingLayout;
    TextView countView;
    ImageView closeButton;
    GridView photoGrid;
    View sourcePopup;
    View albumPopup;
    ListView albumList;
    TextView confirmButton;
    /**
     * Keys read from the preview screen's result in onActivityResult case 28.
     */
    public static String EXTRA_SELECTED_URLS = "selected_urls_list";
    public static String EXTRA_IS_COMMIT = "is_commit";
    /**
     * Serialises the MediaStore scans in loadAllImages, which runs on the AsyncTask thread, and in
     * loadAlbums, which runs on the UI thread.
     */
    private static final Object lock = new Object();
    //图片
    final static Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    //视频
    final static Uri videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

    /**
     * The camera tile reacts only when this is 1, which both factory methods set.
     */
    private int type;
    private boolean previewEnabled;
    private AlbumAdapter albumAdapter;
    private PhotoWallAdapter photoAdapter;
    // 是否是多选 默认是多选
    private boolean multiple = true;
    private boolean pendingLoad = false;
    //标记上限
    private boolean limitMax = false;
    /**
     * Enforced only when multiple and limitMax are both true; otherwise any number of photos can
     * be selected.
     */
    private int maxPhoto = 9;
    /**
     * Copied into UploadRecord.label. It is read from the "tag" extra, which neither factory
     * method sets.
     */
    String tag = "";


    /**
     * Current selection in tap order. The same list object is handed to every PhotoWallAdapter and
     * to the preview. selectedCount is kept equal to its size by hand.
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();
    private ArrayList<String> backupPaths = new ArrayList<>();
    private int selectedCount = 0;
    int spareRequestCode = 12353;
    int extraRequestCode = 12354;

    /**
     * "is_multiple" is not set here, so onCreate falls back to false, giving single-select, where
     * the first tap commits.
     */
    public static Intent createIntent(Context context,int maxCount,boolean previewEnabled){
        return new Intent(context,PhotoWallActivity.class)
                .putExtra("max_photo",maxCount)
                .putExtra("type",1)
                .putExtra("extra_preview",previewEnabled);
    }

    /**
     * @param maxCount     最大数量
     * @param multiple     是否是多选
     * @param previewPager 是否显示预览页
     */
     public static Intent createMultiIntent(Context context, int maxCount, boolean multiple,boolean previewPager,boolean limitMax) {
        // With limitMax false, maxCount is stored but no cap is applied to taps or to the camera
        // tile.
        return new Intent(context, PhotoWallActivity.class)
                .putExtra("max_photo", maxCount)
                .putExtra("is_multiple", multiple)
                .putExtra("type", 1)
                .putExtra("extra_preview", previewPager)
                .putExtra("is_limit_max",limitMax);
    }


    /**
     * albumCover is overwritten by loadAlbums and used as the cover of the aggregate "all" album.
     * picturePath and mimeType describe the pending camera file.
     */
    public String albumCover;
    public String picturePath;
    public String mimeType;

    public void backAction(View view) {
        this.finish();
    }

    public void dismissChoosePop(View v) {
        sourcePopup.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout binds to this activity under two variable names.
        PhotoWallBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_photo_wall);
        binding.setAlbumActivity(this);
        binding.setPhotoWallActivity(this);

        // A recreated activity restores every option from its own saved keys and ignores the
        // intent.
        if (savedInstanceState != null) {
            multiple = savedInstanceState.getBoolean("is_multiple");
            type = savedInstanceState.getInt("type");
            limitMax = savedInstanceState.getBoolean("is_limit_max");
            maxPhoto = savedInstanceState.getInt("max_photo");
            tag = savedInstanceState.getString("tag");

            picturePath = savedInstanceState.getString("path");
            mimeType = savedInstanceState.getString("scan_type");
            previewEnabled = savedInstanceState.getBoolean("extra_preview");
        } else {
            Intent intent = getIntent();
            type = intent.getIntExtra("type", 0);
            // The default false here overrides the field's initial true on a fresh start.
            multiple = intent.getBooleanExtra("is_multiple", false);
            maxPhoto = intent.getIntExtra("max_photo", 9);
            limitMax = intent.getBooleanExtra("is_limit_max", false);
            tag = intent.getStringExtra("tag");
            previewEnabled = intent.getBooleanExtra("extra_preview", false);
        }
        titleView = binding.titleBar.chooseAlbumText;
        loadingLayout = binding.progressBar.rootLayout;
        countView = binding.titleBar.commitText;
        closeButton = binding.titleBar.backImage;
        photoGrid = binding.photoGrid;

        sourcePopup = binding.cameraChooseLayout.dismissArea;
        albumPopup = binding.albumLayout.popLayout;
        albumList = binding.albumLayout.albumList;
        confirmButton = binding.previewText;

        initUi();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("is_multiple", multiple);
        outState.putInt("type", type);
        outState.putBoolean("is_limit_max", limitMax);
        outState.putInt("max_photo", maxPhoto);
        outState.putString("tag", tag);
        // The camera path is saved because the camera app returns no path; after recreation, case
        // 19 still needs it to find the file.
        outState.putString("path", picturePath);
        outState.putString("scan_type", mimeType);
        outState.putBoolean("extra_preview", previewEnabled);
    }

    public void takePicture(View view) {
        dismissChoosePop(view);
        // The permission helper calls launchCamera with the grant result.
        PermissionUtils.requestCameraPermission(this,this::launchCamera);
    }
    private void launchCamera(boolean cameraPermit){
        if ((cameraPermit)) {
            Intent cameraIntent = new Intent();
            cameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            File photoFile = ImageUtil.createImageFile();

            // The path is kept before launch because the camera writes to the content URI and
            // reports only a result code.
            picturePath = photoFile.getPath();
            Logger.logInfo("takePicture path = "+picturePath);
            mimeType = "image/jpg";
            Uri photoURI = FileProvider.getUriForFile(this, "honda.logistics.com.honda.android.fileprovider", photoFile);

            // The camera app must get write access to the FileProvider URI. From Lollipop the flag
            // on the intent is enough. Jelly Bean to KitKat also need the URI attached as ClipData
            // for the flag to apply. Older versions grant it explicitly to every package that can
            // handle the intent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    cameraIntent.setClipData(ClipData.newUri(getContentResolver(), "A photo", photoURI));
                    cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                } else {
                    List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(cameraIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    }
                }
            }
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

            // Handled in onActivityResult case 19.
            startActivityForResult(cameraIntent, 19);
        } else {
            // Without camera permission, "设置" opens this app's system settings page and "取消"
            // closes the picker.
            DialogUtil.showMessageDialogNoStyle(this,
                    "",
                    "当前应用缺少照相的必要权限\n请点击\"设置\"-\"权限\"-打开所需权限",
                    "设置",this::openAppSettings,
                    "取消",this::exitOnCancel
            );

        }
    }
    private void openAppSettings(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + getPackageName());
        intent.setData(uri);
        startActivity(intent);
        dialog.cancel();
    }

    private void exitOnCancel(DialogInterface dialog, int which) {
        this.finish();
    }

    public void chooseAlbum(View v) {
        // The scan runs on the UI thread; null or empty means no JPEG images were found.
        ArrayList<AlbumInfo> albums = loadAlbums();
        if (albums != null && albums.size() > 0 ) {
            albumAdapter = new AlbumAdapter(this);
            albumAdapter.addItems(albums);
            albumList.setAdapter(albumAdapter);
            albumPopup.setVisibility(View.VISIBLE);
            // The click listener keeps the original view v so that dismissPop receives it.
            albumList.setOnItemClickListener((parent, view, position, id) -> onAlbumSelected(v, parent, view, position, id));
        } else {
            ToastUtil.showToast("未找到其他相册");
        }

    }

    private void onAlbumSelected(View v, AdapterView<?> parent, View view, int position, long id){
        // The aggregate entry has the path "all", which loadImages turns into a whole-gallery
        // scan.
        String albumPath = albumAdapter.getItem(position).getDirPath();
        loadImages(albumPath);
        dismissPop(v);
    }

    public void dismissPop(View v) {
        albumPopup.setVisibility(View.GONE);
        albumAdapter.clearItems();
    }

    /**
     * "all" becomes an empty task parameter, which ImageLoadTask reads as the whole gallery; any
     * other value is a folder path. Denying storage permission shows a toast and closes the
     * activity.
     */
    void loadImages(final String filePath) {
        PermissionUtils.requestStoragePermission(this,(storagePermit)->{
            if (storagePermit) {
                if (filePath.equals("all")) {
                    new ImageLoadTask().execute("");
                } else {
                    new ImageLoadTask().execute(filePath);
                }
            } else {
                ToastUtil.showToast(getString(R.string.permission_denied_hit));
                backAction(null);
            }
        });
    }

    /**
     * Returns newest-first image paths from one folder, with the empty camera placeholder at index
     * 0, or null if the folder lists nothing. Example: a.jpg (modified 1), c.txt (2), b.png (3)
     * gives ["", dir/b.png, dir/a.jpg].
     */
    private ArrayList<String> listFolderImages(String folderPath) {
        File folder = new File(folderPath);
        File[] files = folder.listFiles();
        if (files == null || files.length == 0) {
            return null;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public boolean equals(Object arg0) {
                return true;
            }

            @Override
            public int compare(File o1, File o2) {
                return Long.compare(o1.lastModified(), o2.lastModified());
            }
        });
        ArrayList<String> imageList = new ArrayList<>();
        // The sort is oldest-first, so walking backwards yields newest-first.
        for (int i = files.length - 1; i >= 0; i--) {
            if (isImageFile(files[i].getName())) {
                imageList.add(folderPath + File.separator + files[i].getName());
            }
        }
        imageList.add(0, "");
        return imageList;
    }

    void initUi() {
        titleView.setText(R.string.albums_choice);
        closeButton.setImageResource(R.drawable.topbar_icon_close);
        // The counter label appears only in multi-select mode.
        if (multiple) {
            countView.setVisibility(View.VISIBLE);
            updateCountText();
        }
        if (previewEnabled) {
            confirmButton.setVisibility(View.VISIBLE);
            updateConfirmButton();
            // The preview starts disabled until something is selected; updateConfirmButton keeps
            // it in step.
            confirmButton.setOnClickListener(this::openPreview);
        } else {
            confirmButton.setVisibility(View.GONE);
        }
        titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_pull_normal, 0);
        titleView.setCompoundDrawablePadding(DensityUtil.dpToPx(4.0F));
        titleView.setPadding(DensityUtil.dpToPx(18.0F), 0, 0, 0);
        loadImages("all");
        photoGrid.setOnItemClickListener(this::onPhotoItemClick);
    }
    private void openPreview(View view){
        Intent intent = new Intent(PhotoWallActivity.this,ImagePreviewActivity.class);
        intent.putStringArrayListExtra(ImagePreviewActivity.EXTRA_IMAGES,selectedPaths);
        // The current selection is passed both as the images to page through and as the selected
        // set.
        intent.putStringArrayListExtra(ImagePreviewActivity.EXTRA_SELECTED,selectedPaths);
        startActivityForResult(intent, 28);
    }
    private void onPhotoItemClick(AdapterView<?> parent, View view, int position, long id){
        // Position 0 is the camera tile. It does nothing unless type is 1, or while a limited
        // multi-select is full; for example, with limitMax on, maxPhoto 9 and 9 selected.
        if (position == 0) {
            if (type != 1 || (multiple && limitMax && selectedCount == maxPhoto)) {
                return;
            }
            takePicture(view);
        } else {
            String selectedPath = photoAdapter.getItem(position);
            if (multiple){
                // A tap toggles: an already selected path is removed, and its check mark is hidden
                // directly on the tapped cell.
                if (selectedPaths.indexOf(selectedPath) >= 0){
                    view.findViewById(R.id.photo_wall_check).setVisibility(View.GONE);
                    selectedPaths.remove(selectedPath);
                    selectedCount-- ;
                }else {
                    // A new path is added unless limitMax is on and the count has reached
                    // maxPhoto.
                    if (!limitMax || selectedCount != maxPhoto){
                        view.findViewById(R.id.photo_wall_check).setVisibility(View.VISIBLE);
                        selectedPaths.add(selectedPath);
                        selectedCount++;
                    }
                }
                updateCountText();
            }else {
                // Single-select commits on the first tap.
                selectedPaths.add(selectedPath);
                selectedCount++;
                commit(null);
            }
            if (previewEnabled) {
                updateConfirmButton();
            }
        }
    }
    private void updateConfirmButton(){
        if (selectedPaths.size() > 0){
            confirmButton.setEnabled(true);
        }else {
            confirmButton.setEnabled(false);
        }
    }
    private void updateCountText(){
        if (limitMax) {
            // The limited format shows "selected/max", and the other shows only the count.
            countView.setText(getResources().getString(R.string.title_text_import_limit, String.valueOf(selectedCount), String.valueOf(maxPhoto)));
        } else {
            countView.setText(getResources().getString(R.string.title_text_import, String.valueOf(selectedCount)));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so backing out of the camera keeps the current
        // selection.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 3: {
                loadImages("all");
                break;
            }
            // Adds and commits the camera file only when the launching intent's "is_crop" extra is
            // false and the file really exists.
            case 0:
            {
                if (!getIntent().getBooleanExtra("is_crop", false)) {
                    if (new File(picturePath).isFile()) {
                        MediaScanUtil.scanMediaFile(picturePath, mimeType);
                        selectedPaths.add(picturePath);
                        selectedCount ++;
                        commit(null);
                    }
                }
                break;
            }
            case 1:
            {
                // Commits the current selection when the result carries an "info" extra.
                if (data != null&&data.hasExtra("info")) {
                    commit(null);
                }
                break;
            }
            case 19: {//相机
                // The camera may return OK without writing the file, so its existence is checked.
                // Even in multi-select, the new photo is added to the selection and everything is
                // committed at once.
                if (new File(picturePath).isFile()) {
                    MediaScanUtil.scanMediaFile(picturePath, mimeType);
                    selectedPaths.add(picturePath);
                    selectedCount ++;
                    commit(null);
                }
                break;
            }
            case 28:{
                // The preview's list replaces the selection wholesale. The count is recomputed and
                // the grid adapter is pointed at it. The picker commits if the preview asked it
                // to.
                selectedPaths.clear();
                ArrayList<String> paths = data.getStringArrayListExtra(EXTRA_SELECTED_URLS);
                boolean commit = data.getBooleanExtra(EXTRA_IS_COMMIT,false);
                selectedPaths.addAll(paths);
                selectedCount = selectedPaths.size();
                updateCountText();
                photoAdapter.setPaths(selectedPaths);

                if (commit){
                    commit(null);
                }
                break;
            }
            case 43:{
                // The result is passed straight back to this activity's caller.
                setResult(RESULT_OK,data);
                finish();
                break;
            }
        }
    }
    /**
     * Does nothing when the selection is empty. In multi-select, UploadRecord.count is 2 and
     * "path" is a string list; in single-select, count is 1 and "path" is the first path as a
     * string. The result reaches both the caller and RxBus subscribers.
     */
    public void commit(View view){
        if (selectedPaths == null || selectedPaths.size() <= 0 ) return ;
        Intent intent = new Intent();
        UploadRecord uploadRecord = new UploadRecord();
        uploadRecord.label = tag;
        if (selectedPaths !=null && selectedPaths.size() > 0){
            if (multiple){
                uploadRecord.count = 2;
                uploadRecord.urls.addAll(selectedPaths);
                intent.putStringArrayListExtra("path",selectedPaths);
            }else {
                uploadRecord.count = 1;
                uploadRecord.text = selectedPaths.get(0);
                intent.putExtra("path",selectedPaths.get(0));
            }
        }
        setResult(RESULT_OK, intent);
        RxBus.getInstance().post(uploadRecord);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The counter is reset with the unlimited format whatever limitMax is, and the gallery is
        // reloaded.
        countView.setText(getResources().getString(R.string.title_text_import, String.valueOf(selectedCount)));
        loadImages("all");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * MediaStore JPEG rows are sorted oldest-first and walked from the last row back, so folders
     * come in order of their newest JPEG. Each new folder is listed once and contributes all its
     * image files of any accepted extension, newest first. For example, if A holds the newest
     * JPEG, all of A's images precede all of B's. The empty camera placeholder is then put at
     * index 0.
     */
    private ArrayList<String> loadAllImages() {
        ArrayList<String> images = new ArrayList<>();
        synchronized (lock) {
            ContentResolver mContentResolver = getContentResolver();
            if (mContentResolver != null) {
                Cursor mCursor = mContentResolver.query(imageUri, new String[]{MediaStore.Images.Media.DATA},
                        MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                        new String[]{"image/jpg", "image/jpeg"}, MediaStore.Images.Media.DATE_MODIFIED);
                if (mCursor != null) {
                    System.out.print("-----------------" + mCursor.getCount());
                    if (mCursor.moveToLast()) {
                        HashSet<String> foldersName = new HashSet<>();
                        do {
                            String path = mCursor.getString(0);
                            // continue in a do-while jumps to moveToPrevious, so skipped rows
                            // still advance the cursor.
                            if (TextUtils.isEmpty(path)) continue;

                            File file = new File(path);
                            File folder = file.getParentFile();
                            String folderPath = folder.getAbsolutePath();
                            if (!folder.exists()) {
                                //不存在继续下一个
                                continue;
                            }
                            // foldersName ensures that a folder with many MediaStore rows is
                            // listed only once.
                            if (!foldersName.contains(folderPath)) {
                                File pathFolder = new File(folderPath);
                                File[] files = pathFolder.listFiles();
                                // A folder that lists no files is skipped.
                                if (files == null || files.length == 0) {
                                    continue;
                                }

                                Arrays.sort(files, new Comparator<File>() {
                                    @Override
                                    public boolean equals(Object arg0) {
                                        return true;
                                    }

                                    @Override
                                    public int compare(File o1, File o2) {
                                        return Long.compare(o1.lastModified(), o2.lastModified());
                                    }
                                });
                                for (int i = files.length - 1; i >= 0; i--) {
                                    if (isImageFile(files[i].getName())) {
                                        images.add(folderPath + File.separator + files[i].getName());
                                    }
                                }
                                foldersName.add(folderPath);
                            }
                        } while (mCursor.moveToPrevious());
                    }
                    mCursor.close();
                }
            }
            images.add(0, "");
            return images;
        }
    }

    /**
     * Builds one AlbumInfo per folder that has JPEG rows, with its image count and cover, newest
     * folder first. It then prepends an "all" entry whose count is the sum, for example 5 + 3 = 8.
     * It returns null when no row points to an existing folder.
     */
    private ArrayList<AlbumInfo> loadAlbums() {
        synchronized (lock) {
            Cursor cursor = getContentResolver().query(imageUri, new String[]{MediaStore.Images.Media.DATA},
                    MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                    new String[]{"image/jpg", "image/jpeg"}, MediaStore.Images.Media.DATE_MODIFIED);

            ArrayList<AlbumInfo> albums = null;
            int allImagesCount = 0;
            if (cursor != null) {
                if (cursor.moveToLast()) {
                    HashSet<String> foldersName = new HashSet<>();
                    do {
                        String path = cursor.getString(0);
                        File file = new File(path);
                        File folder = file.getParentFile();
                        String folderPath = folder.getAbsolutePath();
                        if (!folder.exists()) {
                            //不存在继续下一个
                            continue;
                        }
                        Logger.logDebug("path = "+folderPath);
                        if (!foldersName.contains(folderPath)) {
                            Logger.logInfo("path = "+folderPath);
                            if (albums == null) {
                                albums = new ArrayList<>();
                            }
                            albums.add(new AlbumInfo(folderPath, countImages(folder), findCoverImage(folder)));
                            foldersName.add(folderPath);

                            // Overwritten for each new folder, so the "all" cover ends as the
                            // cover of the last folder visited, the one whose newest JPEG is
                            // oldest.
                            albumCover = findCoverImage(folder);
                            allImagesCount = allImagesCount + countImages(folder);
                        }

                    } while (cursor.moveToPrevious());
                }
                cursor.close();
            }
            // 数据大于0时，“所有照片”才可用
            if (allImagesCount > 0) {
                AlbumInfo albumInfo = new AlbumInfo("all", allImagesCount, albumCover);
                if (albums == null) {
                    albums = new ArrayList<>();
                }
                albums.add(0, albumInfo);
            }
            return albums;
        }
    }

    /**
     * Counts files by extension alone; an unreadable folder counts as 0.
     */
    private int countImages(File folder) {
        File files[] = folder.listFiles();
        if (files == null) {
            return 0;
        }
        int count = 0;
        for (File file : files) {
            if (isImageFile(file.getName())) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns the last image file in listFiles order, which File does not define, or null if there
     * is none.
     */
    private String findCoverImage(File folder) {
        File files[] = folder.listFiles();
        File file;
        for (int i = files == null ? -1 : files.length - 1; i >= 0; i--) {
            file = files[i];
            if (isImageFile(file.getName())) {
                return file.getAbsolutePath();
            }
        }
        return null;
    }


    @Override
    public void onBackPressed() {
        // Back closes the album popup first, then the source popup, and only then leaves the
        // activity.
        if (albumPopup.getVisibility() == View.VISIBLE) {
            albumPopup.setVisibility(View.GONE);
        } else {
            if (sourcePopup.getVisibility() == View.VISIBLE) {
                dismissChoosePop(null);
            } else {
                super.onBackPressed();
            }
        }
    }

    public boolean isImageFile(String fileName) {
        // The suffix match is case-sensitive, so "IMG.JPG" is not counted as an image.
        return fileName.endsWith(".jpg") || fileName.endsWith(".jpeg") || fileName.endsWith(".png")
                || fileName.endsWith(".bmp") || fileName.endsWith(".gif") || fileName.endsWith(".webp");
    }

    /**
     * Scans in the background, with the loading overlay shown around it. Each result builds a
     * fresh adapter over the shared selectedPaths, so the selection survives switching albums.
     */
    class ImageLoadTask extends AsyncTask<String, Integer, List<String>> {

        @Override
        protected void onPreExecute() {
            loadingLayout.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<String> doInBackground(String... params) {
            return loadImageList(params);
        }

        @Override
        protected void onPostExecute(List<String> result) {
            showImages(result);
        }

        protected List<String> loadImageList(String... params) {
            List<String> images;
            if (TextUtils.isEmpty(params[0])) {
                images = loadAllImages();
            } else {
                images = listFolderImages(params[0]);
            }
            return images;
        }

        protected void showImages(List<String> images) {
            photoAdapter = new PhotoWallAdapter(PhotoWallActivity.this, selectedPaths);
            photoAdapter.addItems(images);
            photoGrid.setAdapter(photoAdapter);
            loadingLayout.setVisibility(View.GONE);
        }
    }
}
