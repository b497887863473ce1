/*
 * Narrows Glide's RequestBuilder so every chained call returns AppRequestBuilder, which lets
 * error(int) and dontAnimate be chained after load or transition. Most overrides delegate to the
 * superclass and cast its result. error and dontAnimate write into the inherited requestOptions
 * field instead, converting it to AppRequestOptions when it is not already one. clone and copy
 * both end in super.clone.
 */
package honda.logistics.com.honda.utils.glide;

import android.content.Context;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * 返回自身类型的RequestBuilder，配置统一使用AppRequestOptions
 */
public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Routes through copy, so both names yield the same narrowed type.
     */
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> clone() {
        return copy();
    }

    /**
     * Package-private; in the shown code only AppRequestManager.as calls it.
     */
    AppRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /* 设置错误占位图 */
    @CheckResult
    public AppRequestBuilder<TranscodeType> error(@DrawableRes int resId) {
        // When getMutableOptions() already returns AppRequestOptions, its result is stored in
        // requestOptions directly; otherwise requestOptions is first copied into a fresh
        // AppRequestOptions so earlier settings survive.
        // The method returns this, so the builder itself changes rather than a copy being
        // returned.
        if (getMutableOptions() instanceof AppRequestOptions) {
            requestOptions = ((AppRequestOptions) getMutableOptions()).error(resId);
        } else {
            requestOptions = new AppRequestOptions().apply(requestOptions).error(resId);
        }
        return this;
    }

    /* 不使用动画 */
    @CheckResult
    public AppRequestBuilder<TranscodeType> dontAnimate() {
        // Uses the same two-way conversion as error, then turns off the transition animation on
        // the stored options.
        if (getMutableOptions() instanceof AppRequestOptions) {
            requestOptions = ((AppRequestOptions) getMutableOptions()).dontAnimate();
        } else {
            requestOptions = new AppRequestOptions().apply(requestOptions).dontAnimate();
        }
        return this;
    }

    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> apply(@NonNull RequestOptions options) {
        // Each override here only narrows the return type. The superclass returns this same
        // builder, so the cast succeeds.
        return (AppRequestBuilder<TranscodeType>) super.apply(options);
    }

    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (AppRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> load(@Nullable Object model) {
        return (AppRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> load(@Nullable String s) {
        return (AppRequestBuilder<TranscodeType>) super.load(s);
    }

    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> load(@Nullable File file) {
        return (AppRequestBuilder<TranscodeType>) super.load(file);
    }

    @CheckResult
    public AppRequestBuilder<TranscodeType> copy() {
        // The clone keeps its runtime class, which is what makes the cast to AppRequestBuilder
        // succeed.
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }

}
