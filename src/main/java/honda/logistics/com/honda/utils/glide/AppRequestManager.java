package honda.logistics.com.honda.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.b.h;
import com.bumptech.glide.b.m;
import com.bumptech.glide.i;
import com.bumptech.glide.j;

/**
 * 用于创建AppRequestBuilder类
 */
public class AppRequestManager extends j {

    @Override
    @CheckResult
    public i a(Class resourceClass) {
        return as(resourceClass);
    }

    @Override
    @CheckResult
    public i a(@Nullable Object o) {
        return load(o);
    }

    @Override
    @CheckResult
    public i f() {
        return asBitmap();
    }

    @Override
    @CheckResult
    public i g() {
        return asDrawable();
    }

    public AppRequestManager(Glide glide, h lifecycle, m treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /* 返回自定义的 AppRequestBuilder */
    @CheckResult
    public <ResourceType> AppRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // Fields a and b go straight into AppRequestBuilder's constructor. The casts in asBitmap,
        // asDrawable and load hold only if the superclass hands back a builder of this type.
        return new AppRequestBuilder<>(a, this, resourceClass, b);
    }

    /* asBitmap */
    @CheckResult
    public AppRequestBuilder<Bitmap> asBitmap() {
        return (AppRequestBuilder<Bitmap>) super.f();
    }

    /* asDrawable using AppRequestBuilder */
    @CheckResult
    public AppRequestBuilder<Drawable> asDrawable() {
        return (AppRequestBuilder<Drawable>) super.g();
    }

    /* load using AppRequestBuilder */
    @CheckResult
    public AppRequestBuilder<Drawable> load(@Nullable Object o) {
        return (AppRequestBuilder<Drawable>) super.a(o);
    }

    /* 非AppRequestOptions类型的配置转换为AppRequestOptions */
    @Override
    protected void a(@NonNull com.bumptech.glide.e.e requestOptions) {
        // Options that are already AppRequestOptions pass through unchanged. Others are copied
        // into a new AppRequestOptions, so the options kept here always have that type.
        if (requestOptions instanceof AppRequestOptions) {
            super.a(requestOptions);
        } else {
            super.a(new AppRequestOptions().apply(requestOptions));
        }
    }
}
