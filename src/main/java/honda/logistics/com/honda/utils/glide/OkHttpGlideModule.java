package honda.logistics.com.honda.utils.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

import honda.logistics.com.honda.service.http.HttpClientProvider;

import java.io.InputStream;

/**
 * 配置Glide的替换网络请求框架
 */
public class OkHttpGlideModule extends com.bumptech.glide.c.a_2 {
    /**
     * Image downloads share the client from HttpClientProvider, so whatever is configured on that
     * client applies to images too.
     */
    @Override
    public void a(Context context, Glide glide, Registry registry) {
        // 使用OkHttp替换Glide默认的网络请求
        registry.b(com.bumptech.glide.load.b.g.class, InputStream.class,
                new com.bumptech.glide.integration.okhttp3.c.a_2(HttpClientProvider.getClient()));
    }
}
