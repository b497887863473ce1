package honda.logistics.com.honda.utils.glide;

import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;

import com.bumptech.glide.h;
import com.bumptech.glide.load.l;
import com.bumptech.glide.load.resource.bitmap.j;

/**
 * 配置图片的相关参数，所有配置方法都返回AppRequestOptions
 */
public final class AppRequestOptions extends com.bumptech.glide.e.e implements Cloneable {

    /**
     * Each overridden short-named method forwards to a named method below, which calls super and
     * casts back, so call chains keep returning AppRequestOptions. The named methods must call
     * super, never this: if copy() called a(), it would loop back into copy() forever.
     */
    @Override
    @CheckResult
    public com.bumptech.glide.e.e a() {
        return copy();
    }

    @Override
    @CheckResult
    public com.bumptech.glide.e.e a(@FloatRange float multiplier) {
        return sizeMultiplier(multiplier);
    }

    @Override
    @CheckResult
    public com.bumptech.glide.e.e a(@DrawableRes int resId) {
        return error(resId);
    }

    @Override
    @CheckResult
    public com.bumptech.glide.e.e a(int width, int height) {
        return override(width, height);
    }

    @Override
    @CheckResult
    public com.bumptech.glide.e.e a(@NonNull com.bumptech.glide.e.e options) {
        return apply(options);
    }

    @Override
    @CheckResult
    public com.bumptech.glide.e.e a(@NonNull h priority) {
        return priority(priority);
    }

    @Override
    @CheckResult
    public com.bumptech.glide.e.e a(@NonNull com.bumptech.glide.load.h option, @NonNull Object value) {
        return set(option, value);
    }

    @Override
    @CheckResult
    public com.bumptech.glide.e.e a(@NonNull l transformation) {
        return transform(transformation);
    }

    @Override
    @CheckResult
    public com.bumptech.glide.e.e a(@NonNull j strategy) {
        return downsample(strategy);
    }

    @Override
    @CheckResult
    public com.bumptech.glide.e.e a(boolean skip) {
        return skipMemoryCache(skip);
    }

    @Override
    @CheckResult
    public com.bumptech.glide.e.e b(@NonNull com.bumptech.glide.load.engine.h strategy) {
        return diskCacheStrategy(strategy);
    }

    @Override
    @CheckResult
    public com.bumptech.glide.e.e b(@NonNull com.bumptech.glide.load.g signature) {
        return signature(signature);
    }

    @Override
    @CheckResult
    public com.bumptech.glide.e.e b(@NonNull Class resourceClass) {
        return decode(resourceClass);
    }

    @Override
    @CheckResult
    public com.bumptech.glide.e.e b(boolean flag) {
        return onlyRetrieveFromCache(flag);
    }

    /**
     * Returns copy() rather than Object.clone(), so Cloneable's field-by-field copy is never used.
     */
    @Override
    @CheckResult
    public Object clone() {
        return copy();
    }

    @Override
    @CheckResult
    public com.bumptech.glide.e.e d() {
        return centerCrop();
    }

    @Override
    @CheckResult
    public com.bumptech.glide.e.e e() {
        return dontAnimate();
    }

    @Override
    @CheckResult
    public com.bumptech.glide.e.e f() {
        return circleCrop();
    }

    @Override
    @CheckResult
    public com.bumptech.glide.e.e g() {
        return fitCenter();
    }

    @Override
    public com.bumptech.glide.e.e h() {
        return lock();
    }

    @Override
    public com.bumptech.glide.e.e i() {
        return autoClone();
    }

    /**
     * Every cast below holds only if the superclass method returns this same type; otherwise the
     * caller gets a ClassCastException.
     */
    @CheckResult
    public final AppRequestOptions sizeMultiplier(@FloatRange float multiplier) {
        return (AppRequestOptions) super.a(multiplier);
    }

    @CheckResult
    public final AppRequestOptions skipMemoryCache(boolean skip) {
        return (AppRequestOptions) super.a(skip);
    }

    @CheckResult
    public final AppRequestOptions diskCacheStrategy(@NonNull com.bumptech.glide.load.engine.h strategy) {
        return (AppRequestOptions) super.b(strategy);
    }

    @CheckResult
    public final AppRequestOptions priority(@NonNull h priority) {
        return (AppRequestOptions) super.a(priority);
    }

    @CheckResult
    public final AppRequestOptions error(@DrawableRes int resId) {
        return (AppRequestOptions) super.a(resId);
    }

    @CheckResult
    public final AppRequestOptions onlyRetrieveFromCache(boolean flag) {
        return (AppRequestOptions) super.b(flag);
    }

    @CheckResult
    public final AppRequestOptions override(int width, int height) {
        return (AppRequestOptions) super.a(width, height);
    }

    @CheckResult
    public final AppRequestOptions signature(@NonNull com.bumptech.glide.load.g signature) {
        return (AppRequestOptions) super.b(signature);
    }

    @CheckResult
    public final AppRequestOptions copy() {
        return (AppRequestOptions) super.a();
    }

    /**
     * The generic T ties value to the option's type here, while the overriding a(option, value)
     * above accepts any Object.
     */
    @CheckResult
    public final <T> AppRequestOptions set(@NonNull com.bumptech.glide.load.h<T> option, @NonNull T value) {
        return (AppRequestOptions) super.a(option, value);
    }

    @CheckResult
    public final AppRequestOptions decode(@NonNull Class<?> resourceClass) {
        return (AppRequestOptions) super.b(resourceClass);
    }

    @CheckResult
    public final AppRequestOptions downsample(@NonNull j strategy) {
        return (AppRequestOptions) super.a(strategy);
    }

    @CheckResult
    public final AppRequestOptions centerCrop() {
        return (AppRequestOptions) super.d();
    }

    @CheckResult
    public final AppRequestOptions dontAnimate() {
        return (AppRequestOptions) super.e();
    }

    @CheckResult
    public final AppRequestOptions circleCrop() {
        return (AppRequestOptions) super.f();
    }

    @CheckResult
    public final AppRequestOptions fitCenter() {
        return (AppRequestOptions) super.g();
    }

    /**
     * This typed form accepts only Bitmap transformations, while the untyped a(transformation)
     * override passes any l through.
     */
    @CheckResult
    public final AppRequestOptions transform(@NonNull l<Bitmap> transformation) {
        return (AppRequestOptions) super.a(transformation);
    }

    @CheckResult
    public final AppRequestOptions apply(@NonNull com.bumptech.glide.e.e options) {
        return (AppRequestOptions) super.a(options);
    }

    public final AppRequestOptions lock() {
        return (AppRequestOptions) super.h();
    }

    public final AppRequestOptions autoClone() {
        return (AppRequestOptions) super.i();
    }
}
