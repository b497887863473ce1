/*
 * Builds a thumbnail address by appending a fixed image-processing query to an image URL, and
 * names a new JPEG path in the public Pictures directory.
 */
package honda.logistics.com.honda.utils;

import android.annotation.SuppressLint;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @description 主要用于图片相关的操作
 */
public class ImageUtil {

    /**
     * 获取缩略图地址
     *
     * @param imgUrl 查询的图片地址
     * @return 缩略图地址
     */
    public static String getThumbnailUrl(String imgUrl) {
        // The suffix starts with "?", so imgUrl is expected to have no query string of its own.
        return imgUrl + "?imageMogr2/thumbnail/!30p";
    }

    public static File createImageFile() {
        // Create an image file name
        File albumF = getAlbumDir();
        if (!albumF.exists()) {
            // mkdir creates only the last directory level, and its result is not checked.
            albumF.mkdir();
        }
        @SuppressLint("SimpleDateFormat") String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "IMAGE_" + timeStamp;
        // Only a File object is returned and nothing is written to disk; the timestamp has
        // one-second resolution, so two calls in the same second get the same path.
        return new File(albumF.getPath() + File.separator + imageFileName + ".jpg");
    }

    private static File getAlbumDir() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    }

}
