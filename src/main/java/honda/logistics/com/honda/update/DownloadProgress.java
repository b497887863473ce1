/*
 * Event carrying a download percentage, posted on RxBus by ApkDownloader and read through
 * getProgress.
 */
package honda.logistics.com.honda.update;

public class DownloadProgress {
    private float progress;

    public DownloadProgress(float progress) {
        this.progress = progress;
    }

    public float getProgress() {
        return progress;
    }
}
