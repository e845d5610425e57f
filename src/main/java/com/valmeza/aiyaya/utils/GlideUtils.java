/*
 * Loads network images into ImageViews with Glide. It offers a plain centre-crop, rounded corners,
 * or no placeholder. Every public method first calls canLoad and does nothing for a null context
 * or a finishing or destroyed Activity. The two short overloads fill in the shared default
 * drawable.
 */
package com.valmeza.aiyaya.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.valmeza.aiyaya.R;

/**
 * Glide加载网络图片
 */
public class GlideUtils {

    /**
     * 加载图片，带默认图
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        loadImageWithDefaultImage(context, url, imageView, R.drawable.default_imag2);
    }

    /**
     * 加载圆角图片，带默认图
     *
     * @param radius 圆角，单位dp
     */
    public static void loadImage(Context context, String url, ImageView imageView, int radius) {
        loadImage(context, url, imageView, radius, R.drawable.default_imag2);
    }

    /**
     * 加载圆角图片
     *
     * @param radius        圆角，单位dp
     * @param placeholderId 加载中和失败时显示的图
     */
    public static void loadImage(Context context, String url, ImageView imageView, int radius, int placeholderId) {
        if (!canLoad(context)) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .transforms(new CenterCrop(), new RoundedCorners(Math.max(1, DisplayUtils.dip2px(radius))))
                .placeholder(placeholderId)
                .error(placeholderId);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 加载图片，不显示默认图
     */
    public static void loadImageNoDefault(Context context, String url, ImageView imageView) {
        if (!canLoad(context)) {
            return;
        }
        // dontAnimate turns off the fade-in, so the image appears at once.
        Glide.with(context).load(url).apply(new RequestOptions().dontAnimate()).into(imageView);
    }

    /**
     * 加载图片，使用指定的默认图
     */
    public static void loadImageWithDefaultImage(Context context, String url, ImageView imageView, int defaultImageId) {
        if (!canLoad(context)) {
            return;
        }
        Glide.with(context).load(url)
                .apply(new RequestOptions().centerCrop().placeholder(defaultImageId).error(defaultImageId))
                .into(imageView);
    }

    // 页面已销毁时Glide会抛异常，不再加载
    static boolean canLoad(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        // A context that is not an Activity, such as the application context, always passes.
        return true;
    }
}
