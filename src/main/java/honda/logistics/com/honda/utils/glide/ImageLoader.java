/*
 * Loads an image path or File through GlideApp in three variants. One adds a white error image and
 * a cross-fade, one uses a caller-chosen error resource with no animation, and one delivers a
 * Drawable into a custom ImageViewTarget. Each call builds a fresh request chain, and the image is
 * set later, once Glide's request completes.
 */
package honda.logistics.com.honda.utils.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.ImageViewTarget;

import honda.logistics.com.honda.R;

import java.io.File;

/**
 * 图片加载工具类
 */
public class ImageLoader {

    /**
     * 图片加载（图片路径）
     *
     * @param context   请求图片的上下文对象
     * @param imagePath 请求图片的资源路径
     * @param imageView 请求图片的显示目标
     */
    public static void loadImage(@NonNull Context context, @NonNull String imagePath, @NonNull ImageView imageView) {

        // R.color.white is passed as the error drawable id. into binds the request to imageView,
        // and Glide drops any earlier request on that view.
        GlideApp.with(context)
                .load(imagePath)
                .error(R.color.white)
                .transition(new DrawableTransitionOptions().crossFade())
                .into(imageView);
    }


    /**
     * 图片加载（图片文件）
     *
     * @param context   请求图片的上下文对象
     * @param file      请求图片的资源文件
     * @param imageView 请求图片的显示目标
     */
    public static void loadImage(@NonNull Context context, @NonNull File file, @NonNull ImageView imageView) {

        GlideApp.with(context)
                .load(file)
                .error(R.color.white)
                .transition(new DrawableTransitionOptions().crossFade())
                .into(imageView);

    }


    /***
     * 加载图片不设置动画
     */
    public static void loadImage(@NonNull Context context, @NonNull String imagePath, int errorID, @NonNull ImageView imageView) {
        // dontAnimate can precede error here only because both are AppRequestBuilder methods that
        // return the same builder.
        GlideApp.with(context)
                .load(imagePath)
                .dontAnimate()
                .error(errorID)
                .into(imageView);
    }

    /***
     * 加载图片不设置动画
     */
    public static void loadImage(@NonNull Context context, @NonNull File file, int errorID, @NonNull ImageView imageView) {
        GlideApp.with(context)
                .load(file)
                .dontAnimate()
                .error(errorID)
                .into(imageView);
    }


    /**
     * 图片加载到自定义的Target
     */
    public static void loadImage(@NonNull Context context, @NonNull String imagePath, int errorID, ImageViewTarget<Drawable> target) {
        // The target receives the decoded Drawable in place of an ImageView, so the caller decides
        // how to show it.
        GlideApp.with(context)
                .asDrawable()
                .load(imagePath)
                .error(errorID)
                .into(target);
    }


    /**
     * 图片加载到自定义的Target
     */
    public static void loadImage(@NonNull Context context, @NonNull File file, int errorID, ImageViewTarget<Drawable> target) {
        // Same as the path variant above, with a File as the model.
        GlideApp.with(context)
                .asDrawable()
                .load(file)
                .error(errorID)
                .into(target);
    }


}
