/*
 * Registers an OkHttp loader for GlideUrl models when Glide sets up this AppGlideModule, so
 * network images load through the client returned by HttpClientProvider.
 */
package honda.logistics.com.honda.utils.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import honda.logistics.com.honda.service.http.HttpClientProvider;

import java.io.InputStream;

/**
 * 配置Glide的替换网络请求框架
 */
public class OkHttpGlideModule extends AppGlideModule {
    /**
     * replace drops Glide's default GlideUrl-to-InputStream loaders before adding this one.
     */
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // 使用OkHttp替换Glide默认的网络请求
        registry.replace(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory(HttpClientProvider.getClient()));
    }
}
