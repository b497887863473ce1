/*
 * Downloads an update APK as three parallel byte ranges and posts progress on RxBus as
 * DownloadProgress events. download first requests the content length, pre-sizes the target file,
 * then starts three DownloadThread workers that each write their own range and call back
 * onProgress or onError. The synchronized callbacks sum the per-thread byte counts into a
 * percentage and post 100 once no worker remains. Because 100 is also posted after failures, only
 * checkMd5, which compares the file with a server hash, tells whether the download succeeded
 * before installApk.
 */
package honda.logistics.com.honda.update;

import android.content.Context;
import android.util.SparseArray;

import honda.logistics.com.honda.utils.Logger;
import honda.logistics.com.honda.utils.RxBus;
import honda.logistics.com.honda.utils.StringUtil;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

public class ApkDownloader implements DownloadThread.DownloadListener {

    /**
     * Bytes written so far by each worker, indexed by thread id 0 to 2; reportProgress adds them
     * up.
     */
    private long[] threadBytes = new long[3];
    private long contentLength;
    /**
     * Workers still running, keyed by id; an empty map marks the end of the download.
     */
    private SparseArray<DownloadThread> threads = new SparseArray<>();
    private OkHttpClient client;

    /**
     * Prefers the app-specific external files directory and falls back to internal storage; the
     * fixed file name means each download replaces the last one.
     */
    public static String getApkPath(Context context) {
        File dir = context.getExternalFilesDir(null);
        String path;
        if (dir != null && dir.exists()) {
            path = dir.getAbsolutePath() + File.separator + "app_update.apk";
        } else {
            path = context.getFilesDir().getAbsolutePath() + File.separator + "app_update.apk";
        }
        return path;
    }

    /**
     * Gives an empty string when no file exists, and null from computeMd5 when reading fails;
     * neither equals a non-empty server hash.
     */
    private static String computeLocalMd5(Context context) {

        String md5 = "";
        String apkPath = getApkPath(context);
        File f = new File(apkPath);
        if (!f.exists()) {
            return md5;
        } else {
            return ApkInstaller.computeMd5(f);

        }

    }


    public static boolean checkMd5(Context context, String ServerMd5) {

        Logger.logDebug("服务端md5:"+ServerMd5);
        Logger.logDebug("本地的md5:"+computeLocalMd5(context));

        // A missing or empty server hash counts as a mismatch.
        if (StringUtil.isNotEmpty(ServerMd5) && ServerMd5.equals(computeLocalMd5(context))) {
            return true;
        } else {
            return false;
        }
    }

    public static void installApk(Context context) {
        String apkFile = getApkPath(context);
        ApkInstaller.install(context, apkFile);
    }

    public void download(final String filePath, final String url) {

        if (client == null) {
            client = new OkHttpClient();
        }
        File f = new File(filePath);
        boolean result = false;
        if(f.exists()){
            result=f.delete();
        }

        if(result){
            Logger.logDebug("删除旧的安装包");
        }


        new Thread() {
            private int retries = 0;

            @Override
            public void run() {
                // DOWNLOAD_SUC is reset to false at the start of every attempt, retries included.
                AppPrefs.putBoolean("DOWNLOAD_SUC", false);
                Request request = new Request.Builder().url(url).build();
                try {
                    Logger.logVerbose("start()");
                    ResponseBody responce = client.newCall(request).execute().body();
                    contentLength = responce.contentLength();
                    responce.close();//只用来取长度，关闭连接
                    Logger.logVerbose("contentLength()" + contentLength);
                    //创建一个本地文件，RandomAccessFile的rwd表示按照rw的形式访问，并且把文件的内容和元数据都写入底层存储设备中
                    RandomAccessFile rf = new RandomAccessFile(filePath, "rwd");
                    //调用setLength方法设置文件大小
                    rf.setLength(contentLength);
                    rf.close();
                    //每个线程下载的字节数
                    long everyThreadSize = contentLength / 3;
                    synchronized (ApkDownloader.this) {//全部登记后才处理各线程的完成
                    for (int i = 0; i < 3; i++) {
                        // Example: for 1000 bytes everyThreadSize is 333, giving ranges 0-332,
                        // 333-665 and 666-999; the last range also takes any remainder.
                        long startIndex = i * everyThreadSize;
                        long endIndex = (i+1) * everyThreadSize - 1;
                        if (i == (3- 1)) {
                            endIndex = contentLength - 1;
                        }
                        Logger.logVerbose("download_thread_id:" + i + "-startIndex:" + startIndex + ";endIndex:" + endIndex);
                        DownloadThread td = DownloadThread.create(i, url, filePath, startIndex, endIndex, ApkDownloader.this);
                        threadBytes[i] = 0;
                        td.setClient(client);
                        // Registering before start lets the callbacks find the id; since this
                        // block holds the downloader's lock, callbacks from workers already
                        // started wait until all three are registered.
                        threads.put(i, td);
                        td.start();
                    }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // retries lives on this thread object, so the recursive run keeps counting;
                    // the fourth failure posts 100 with nothing written, leaving checkMd5 to
                    // report the failure.
                    if (++retries > 3) {
                        reportComplete();//以失败结束，由md5校验提示下载失败
                        return;
                    }

                    try {
                        sleep(500);
                        // Retries by calling run again on the same thread after 500 ms, repeating
                        // the length request and the pre-sizing.
                        run();
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }


                }
            }
        }.start();
    }

    /**
     * Example: per-thread counts of 100, 200 and 50 bytes for a 1000-byte file give 35.0.
     */
    private void reportProgress() {

        long totalProgress = 0;

        for (long prog : threadBytes) {
            totalProgress += (float) prog;
        }
        float progress = (totalProgress) * 100.0f / contentLength;
        RxBus.getInstance().post(new DownloadProgress(progress));
    }

    private void reportComplete() {
        float progress = 100;
        RxBus.getInstance().post(new DownloadProgress(progress));

    }

    @Override
    public synchronized void onProgress(int id, long loadSize, boolean complete) {
        threadBytes[id] = loadSize;
        if (complete) {
            Logger.logVerbose("download_thread_id=" + id + ";loadSize=" + loadSize);
            threads.remove(id);
            if (threads.size() == 0) {
                reportComplete();
                return;
            }
        }
        reportProgress();
    }

    @Override
    public synchronized void onError(int id, int errorCode) {
        Logger.logVerbose("download_thread_id=" + id + ";errorCode=" + errorCode);
        threads.remove(id);
        if (threads.size() == 0) {
            reportComplete();//以失败结束，由md5校验提示下载失败
        }
    }


}
