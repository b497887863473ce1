/*
 * Narrows Glide's RequestOptions so each configuration call returns AppRequestOptions and chains
 * keep this type. Every override passes straight to the superclass and casts the result. The casts
 * hold because those methods return either this object or, when autoClone is on, a clone made
 * through the overridden clone. The class and its overrides are final, so no subclass can widen
 * the types again.
 */
package honda.logistics.com.honda.utils.glide;

import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * 配置图片的相关参数，所有配置方法都返回AppRequestOptions
 */
public final class AppRequestOptions extends RequestOptions implements Cloneable {

    /**
     * Glide's own internal clone calls land here too, so clones made while autoClone is on still
     * come back as AppRequestOptions.
     */
    @Override
    @CheckResult
    public AppRequestOptions clone() {
        return copy();
    }

    @Override
    @CheckResult
    public final AppRequestOptions sizeMultiplier(@FloatRange float multiplier) {
        return (AppRequestOptions) super.sizeMultiplier(multiplier);
    }

    @Override
    @CheckResult
    public final AppRequestOptions skipMemoryCache(boolean skip) {
        return (AppRequestOptions) super.skipMemoryCache(skip);
    }

    @Override
    @CheckResult
    public final AppRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (AppRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    @CheckResult
    public final AppRequestOptions priority(@NonNull Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }

    @Override
    @CheckResult
    public final AppRequestOptions error(@DrawableRes int resId) {
        // Sets the drawable resource shown when a load fails. AppRequestBuilder.error depends on
        // this narrowed return.
        return (AppRequestOptions) super.error(resId);
    }

    @Override
    @CheckResult
    public final AppRequestOptions onlyRetrieveFromCache(boolean flag) {
        return (AppRequestOptions) super.onlyRetrieveFromCache(flag);
    }

    @Override
    @CheckResult
    public final AppRequestOptions override(int width, int height) {
        return (AppRequestOptions) super.override(width, height);
    }

    @Override
    @CheckResult
    public final AppRequestOptions signature(@NonNull Key signature) {
        return (AppRequestOptions) super.signature(signature);
    }

    @CheckResult
    public final AppRequestOptions copy() {
        // Cloning keeps the runtime class, which is what makes this cast succeed.
        return (AppRequestOptions) super.clone();
    }

    @Override
    @CheckResult
    public final <T> AppRequestOptions set(@NonNull Option<T> option, @NonNull T value) {
        return (AppRequestOptions) super.set(option, value);
    }

    @Override
    @CheckResult
    public final AppRequestOptions decode(@NonNull Class<?> resourceClass) {
        return (AppRequestOptions) super.decode(resourceClass);
    }

    @Override
    @CheckResult
    public final AppRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (AppRequestOptions) super.downsample(strategy);
    }

    @Override
    @CheckResult
    public final AppRequestOptions centerCrop() {
        return (AppRequestOptions) super.centerCrop();
    }

    @Override
    @CheckResult
    public final AppRequestOptions dontAnimate() {
        return (AppRequestOptions) super.dontAnimate();
    }

    @Override
    @CheckResult
    public final AppRequestOptions circleCrop() {
        return (AppRequestOptions) super.circleCrop();
    }

    @Override
    @CheckResult
    public final AppRequestOptions fitCenter() {
        return (AppRequestOptions) super.fitCenter();
    }

    @Override
    @CheckResult
    public final AppRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.transform(transformation);
    }

    @Override
    @CheckResult
    public final AppRequestOptions apply(@NonNull RequestOptions options) {
        // Merges the settings of another RequestOptions into this one. AppRequestManager and
        // AppRequestBuilder use it to turn plain options into this type.
        return (AppRequestOptions) super.apply(options);
    }

    @Override
    public final AppRequestOptions lock() {
        // After lock, RequestOptions setters throw, so changing locked options requires copying
        // them first.
        return (AppRequestOptions) super.lock();
    }

    @Override
    public final AppRequestOptions autoClone() {
        // Locks the object and makes later setters work on a clone, so those setters' casts depend
        // on clone returning this type.
        return (AppRequestOptions) super.autoClone();
    }
}
