/*
 * Downloads one inclusive byte range of a URL into a shared file using an HTTP Range header,
 * writing at the matching offset through its own RandomAccessFile. It reports cumulative bytes to
 * a DownloadListener about every 20 KB and once at the end, and flags completion once its position
 * passes endPos. It reports an error when the file cannot be opened or after repeated I/O
 * failures. setClient must be called before start, since run uses the client directly.
 */
package honda.logistics.com.honda.update;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

public class DownloadThread extends Thread{
    private int threadId;
    private long startPos;//http协议继续传输的起始点
    private long endPos;//结束点
    /**
     * Next file offset to write; it grows with each chunk, so a retry asks for and resumes from
     * this point instead of startPos.
     */
    private long currentPos;
    private String url;
    private RandomAccessFile file;
    private DownloadListener listener;
    private String filePath;
    private OkHttpClient client;

    /**
     * Set by reportProgress once the range is done; it stops the read loop and skips the report
     * after it.
     */
    private boolean finished = false;
    private int retries = 0;

    private DownloadThread(int id, String url, String filePath, long startPos, long endPos, DownloadListener listener){
        this.threadId = id;
        this.url = url;
        this.filePath = filePath;
        this.startPos = startPos;
        this.endPos = endPos;
        this.currentPos = startPos;
        this.listener = listener;
        try {
            // If opening fails, file stays null and run reports error -1 instead of downloading.
            this.file = new RandomAccessFile(filePath, "rwd");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }
    public static DownloadThread create(int id, String url, String filePath, long startPos, long endPos, DownloadListener listener){
        return new DownloadThread(id, url, filePath, startPos, endPos, listener);
    }

    public void setClient(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public void run() {

        BufferedInputStream bis = null;
        InputStream is = null;
        try {
            Request request = new Request.Builder()
                    .url(url)
                    .addHeader("RANGE", "bytes=" + currentPos + "-" + endPos)//http头域
                    .build();
            if (file == null) throw new FileNotFoundException(filePath);
            // Each worker seeks its own handle, so the three threads write separate regions
            // without sharing a file pointer.
            file.seek(currentPos);
            ResponseBody responce = client.newCall(request).execute().body();
            if(responce!=null){

            is = responce.byteStream();
            bis = new BufferedInputStream(is);
            byte[] buf = new byte[2048];
            int length;
            int progress = 0;
            while(!finished && (length=bis.read(buf))>0){

                file.write(buf, 0, length);
                currentPos += length;
                progress += length;
                // 10 * 2048 = 20480 bytes; counting bytes rather than reads keeps the rate steady
                // whatever size each read returns.
                if(progress >= 10 * 2048){//控制进度更新的频率
                    progress = 0;
                    reportProgress();
                }
            }
            if (!finished) reportProgress();//循环内已报告完成的不再重复报告
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            reportError(-1);
        } catch (IOException e) {
            e.printStackTrace();
            // retries is a field, so the recursive run keeps the count: the fourth failure reports
            // -1, after three retries each preceded by a 500 ms pause.
            if (++retries > 3) {
                reportError(-1);
                return;
            }
            try {
                sleep(500);
                run();
            } catch (Exception e1) {
                e1.printStackTrace();
            }

        }
        finally{
            try {

                if (bis != null) {
                    bis.close();
                }
                if (is != null) {
                    is.close();
                }
                if (file != null) {
                    file.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void reportProgress(){
        Log.i("xyz", "thread" + threadId + ":loading");
        if(listener != null){
            // Example: the range 0-332 is complete when currentPos reaches 333, giving loadSize
            // 333 and complete true.
            listener.onProgress(threadId, currentPos-startPos, currentPos > endPos);//endPos 是含在内的最后一个字节
            if(currentPos > endPos) {
                finished = true;
            }
        }
    }

    private void reportError(int errorCode){
        if(listener != null){
            listener.onError(threadId, errorCode);
        }
    }

    /**
     * Callbacks run on the worker thread; loadSize is the range's cumulative byte count, not a
     * delta.
     */
    public interface DownloadListener{
        void onProgress(int id, long loadSize, boolean complete);
        void onError(int id, int errorCode);
    }
}
