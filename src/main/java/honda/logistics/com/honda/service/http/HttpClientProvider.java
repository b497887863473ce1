/*
 * Lazily builds one default OkHttpClient, and the synchronized getClient makes concurrent first
 * callers share the same client and connection pool.
 */
package honda.logistics.com.honda.service.http;

import okhttp3.OkHttpClient;

/**
 * 共享的OkHttpClient：接口请求与Glide图片下载共用
 */
public class HttpClientProvider {

    private static OkHttpClient client;

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }
}
