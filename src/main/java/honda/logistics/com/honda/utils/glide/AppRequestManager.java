/*
 * Replaces Glide's RequestManager with one whose requests are AppRequestBuilder objects and whose
 * stored default options are AppRequestOptions. as builds every builder. asBitmap, asDrawable and
 * each load overload go through the superclass, which in turn creates its builder through as.
 * setRequestOptions converts any incoming options before they are kept.
 */
package honda.logistics.com.honda.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * 用于创建AppRequestBuilder类
 */
public class AppRequestManager extends RequestManager {

    public AppRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /* 返回自定义的 AppRequestBuilder */
    @Override
    @CheckResult
    public <ResourceType> AppRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // Fields glide and context go straight into AppRequestBuilder's constructor. The casts in
        // asBitmap, asDrawable and load hold only if the superclass hands back a builder of this type.
        return new AppRequestBuilder<>(glide, this, resourceClass, context);
    }

    /* asBitmap */
    @Override
    @CheckResult
    public AppRequestBuilder<Bitmap> asBitmap() {
        // The returned builder already carries the bitmap decode settings that RequestManager
        // applies on top of as(Bitmap.class).
        return (AppRequestBuilder<Bitmap>) super.asBitmap();
    }

    /* asDrawable using AppRequestBuilder */
    @Override
    @CheckResult
    public AppRequestBuilder<Drawable> asDrawable() {
        return (AppRequestBuilder<Drawable>) super.asDrawable();
    }

    /* load using AppRequestBuilder */
    @Override
    @CheckResult
    public AppRequestBuilder<Drawable> load(@Nullable Object o) {
        // All three load overloads give Drawable builders, because RequestManager loads through
        // asDrawable.
        return (AppRequestBuilder<Drawable>) super.load(o);
    }

    @Override
    @CheckResult
    public AppRequestBuilder<Drawable> load(@Nullable String s) {
        return (AppRequestBuilder<Drawable>) super.load(s);
    }

    @Override
    @CheckResult
    public AppRequestBuilder<Drawable> load(@Nullable File file) {
        return (AppRequestBuilder<Drawable>) super.load(file);
    }

    /* 非AppRequestOptions类型的配置转换为AppRequestOptions */
    @Override
    protected void setRequestOptions(@NonNull RequestOptions requestOptions) {
        // Passes an AppRequestOptions on unchanged. Any other options object is first copied into
        // a fresh AppRequestOptions, so the stored defaults always have this type.
        if (requestOptions instanceof AppRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new AppRequestOptions().apply(requestOptions));
        }
    }
}
