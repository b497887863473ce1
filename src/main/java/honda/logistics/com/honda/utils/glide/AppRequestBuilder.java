package honda.logistics.com.honda.utils.glide;

import android.content.Context;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.i;
import com.bumptech.glide.j;
import com.bumptech.glide.k;

import java.io.File;

/**
 * 返回自身类型的RequestBuilder，配置统一使用AppRequestOptions
 */
public class AppRequestBuilder<TranscodeType> extends i<TranscodeType> implements Cloneable {

    /**
     * This uses the same forwarding as AppRequestOptions: the short-named overrides go to named
     * methods, which call super and cast back to AppRequestBuilder.
     */
    @Override
    @CheckResult
    public i a(@NonNull com.bumptech.glide.e.e options) {
        return apply(options);
    }

    @Override
    @CheckResult
    public i a(@NonNull k transitionOptions) {
        return transition(transitionOptions);
    }

    @Override
    @CheckResult
    public i a(@Nullable File file) {
        return load(file);
    }

    @Override
    @CheckResult
    public i a(@Nullable Object model) {
        return load(model);
    }

    @Override
    @CheckResult
    public i a(@Nullable String s) {
        return load(s);
    }

    @Override
    @CheckResult
    public i b() {
        return copy();
    }

    @Override
    @CheckResult
    public Object clone() {
        return copy();
    }

    /**
     * The constructor is package-private, so builders are created only inside this package, by
     * AppRequestManager.as().
     */
    AppRequestBuilder(Glide glide, j requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /* 设置错误占位图 */
    @CheckResult
    public AppRequestBuilder<TranscodeType> error(@DrawableRes int resId) {
        // When a() already returns AppRequestOptions, its result is stored in b directly;
        // otherwise b is first copied into a fresh AppRequestOptions so earlier settings survive.
        // The method returns this, so the builder itself changes rather than a copy being
        // returned.
        if (a() instanceof AppRequestOptions) {
            b = ((AppRequestOptions) a()).error(resId);
        } else {
            b = new AppRequestOptions().apply(b).error(resId);
        }
        return this;
    }

    /* 不使用动画 */
    @CheckResult
    public AppRequestBuilder<TranscodeType> dontAnimate() {
        // Follows the same conversion rule as error().
        if (a() instanceof AppRequestOptions) {
            b = ((AppRequestOptions) a()).dontAnimate();
        } else {
            b = new AppRequestOptions().apply(b).dontAnimate();
        }
        return this;
    }

    @CheckResult
    public AppRequestBuilder<TranscodeType> apply(@NonNull com.bumptech.glide.e.e options) {
        return (AppRequestBuilder<TranscodeType>) super.a(options);
    }

    @CheckResult
    public AppRequestBuilder<TranscodeType> transition(@NonNull k<?, ? super TranscodeType> transitionOptions) {
        return (AppRequestBuilder<TranscodeType>) super.a(transitionOptions);
    }

    @CheckResult
    public AppRequestBuilder<TranscodeType> load(@Nullable Object model) {
        return (AppRequestBuilder<TranscodeType>) super.a(model);
    }

    @CheckResult
    public AppRequestBuilder<TranscodeType> load(@Nullable String s) {
        return (AppRequestBuilder<TranscodeType>) super.a(s);
    }

    @CheckResult
    public AppRequestBuilder<TranscodeType> load(@Nullable File file) {
        return (AppRequestBuilder<TranscodeType>) super.a(file);
    }

    @CheckResult
    public AppRequestBuilder<TranscodeType> copy() {
        return (AppRequestBuilder<TranscodeType>) super.b();
    }

}
