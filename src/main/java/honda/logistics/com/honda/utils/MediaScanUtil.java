/*
 * Asks the system media scanner to index a file so it shows up in galleries. The path and MIME
 * type go into static fields, and a client and a connection on the application context are created
 * on the first call and reused afterwards. connect() then starts each scan: once connected, the
 * client scans the stored file, and it disconnects when the scan completes.
 */
package honda.logistics.com.honda.utils;

import android.media.MediaScannerConnection;
import android.net.Uri;

import honda.logistics.com.honda.HondaApp;

/**
 * @description 主要用于通知系统在相册里面显示图片
 */
public class MediaScanUtil {

    /**
     * Shared across calls and read from inside the client callbacks.
     */
    public static MediaScannerConnection connection;

    public static MediaScannerConnection.MediaScannerConnectionClient client;

    /**
     * Pending scan target, read by onMediaScannerConnected when the connection comes up.
     */
    private static String scanPath, scanMimeType;

    public static void scanMediaFile(final String filePath, final String mimeType) {
        // The client is built only once; it scans the filePath and mimeType of the latest call.
        scanPath = filePath;
        scanMimeType = mimeType;
        if (client == null) {
            client = new MediaScannerConnection.MediaScannerConnectionClient() {

                @Override
                public void onMediaScannerConnected() {
                    connection.scanFile(scanPath, scanMimeType);
                }

                @Override
                public void onScanCompleted(String path, Uri uri) {
                    // Every call therefore runs connect, scan and disconnect on the same
                    // connection object.
                    connection.disconnect();
                }
            };
        }
        if (connection == null) {
            connection = new MediaScannerConnection(HondaApp.getInstance(), client);
        }
        connection.connect();

    }
}
