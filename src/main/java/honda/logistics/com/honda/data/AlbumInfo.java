/*
 * Immutable value: all three fields are set once in the constructor and are only read afterwards.
 * No check ties imageCount or firstImagePath to the folder's actual contents.
 */
package honda.logistics.com.honda.data;

/**
 * 相册文件夹：路径（"all" 为全部）、图片数、封面图片路径
 */
public class AlbumInfo {
    private final String dirPath;
    private final int imageCount;
    private final String firstImagePath;

    public AlbumInfo(String dirPath, int imageCount, String firstImagePath) {
        this.dirPath = dirPath;
        this.imageCount = imageCount;
        this.firstImagePath = firstImagePath;
    }

    public String getDirPath() {
        return dirPath;
    }

    public int getImageCount() {
        return imageCount;
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }
}
