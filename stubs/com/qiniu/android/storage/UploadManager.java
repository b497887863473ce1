// Stand-in for the Qiniu Android SDK: com.qiniu.android.storage.UploadManager.
// The cloud store can't be reached: put stores the file under its key in a local bucket folder
// (system property "qiniu.bucket.dir", default target/qiniu-bucket) and answers like the service,
// {"key":..., "hash":<Qiniu etag>}, on the main thread.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Base64;

public class UploadManager {
    private static final int BLOCK = 4 * 1024 * 1024;

    public void put(String filePath, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        Handler main = new Handler(Looper.getMainLooper());
        File file = new File(filePath);
        ResponseInfo info;
        JSONObject response = null;
        if (token == null || token.isEmpty()) {
            info = new ResponseInfo(-5, "invalid token");
        } else if (!file.isFile() || file.length() == 0) {
            info = new ResponseInfo(-3, "file error: " + filePath);
        } else if (options != null && options.cancellationSignal != null && options.cancellationSignal.isCancelled()) {
            info = new ResponseInfo(-2, "cancelled by user");
        } else {
            try {
                byte[] data = Files.readAllBytes(file.toPath());
                File bucket = new File(System.getProperty("qiniu.bucket.dir", "target/qiniu-bucket"));
                bucket.mkdirs();
                Files.write(new File(bucket, key).toPath(), data);
                response = new JSONObject().put("key", key).put("hash", etag(data));
                info = new ResponseInfo(200, null);
                // Progress is posted only once, at 1.0 and only on success, whereas the SDK
                // reports it repeatedly as bytes are sent.
                if (options != null && options.progressHandler != null) {
                    main.post(() -> options.progressHandler.progress(key, 1.0));
                }
            } catch (IOException | JSONException | NoSuchAlgorithmException e) {
                info = new ResponseInfo(-3, e.toString());
            }
        }
        ResponseInfo result = info;
        JSONObject body = response;
        main.post(() -> handler.complete(key, result, body));
    }

    // Qiniu etag: 0x16 + sha1 for one 4 MB block, else 0x96 + sha1 of the blocks' sha1s; url-safe base64.
    static String etag(byte[] data) throws NoSuchAlgorithmException {
        ByteArrayOutputStream sums = new ByteArrayOutputStream();
        for (int off = 0; off < data.length; off += BLOCK) {
            byte[] sum = MessageDigest.getInstance("SHA-1").digest(Arrays.copyOfRange(data, off, Math.min(data.length, off + BLOCK)));
            sums.write(sum, 0, sum.length);
        }
        byte[] all = sums.toByteArray();
        byte[] tag = all.length == 20 ? all : MessageDigest.getInstance("SHA-1").digest(all);
        byte[] out = new byte[21];
        out[0] = (byte) (all.length == 20 ? 0x16 : 0x96);
        System.arraycopy(tag, 0, out, 1, 20);
        return Base64.getUrlEncoder().encodeToString(out);
    }
}
