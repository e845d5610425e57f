/*
 * A second set of Glide loaders: a centre-crop with an optional placeholder, and a circular crop
 * for avatars. Each method uses GlideUtils.canLoad to skip contexts that are null or belong to a
 * finishing or destroyed Activity.
 */
package com.valmeza.aiyaya.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valmeza.aiyaya.R;

/**
 * 图片加载（头像圆形、封面）
 */
public class ImageLoader {

    public static void load(Context context, String url, ImageView imageView) {
        if (!GlideUtils.canLoad(context)) {
            return;
        }
        // With no placeholder, the view keeps its old drawable while loading.
        Glide.with(context).load(url).apply(new RequestOptions().centerCrop()).into(imageView);
    }

    public static void load(Context context, String url, ImageView imageView, int placeholderId) {
        if (!GlideUtils.canLoad(context)) {
            return;
        }
        Glide.with(context).load(url)
                .apply(new RequestOptions().centerCrop().placeholder(placeholderId).error(placeholderId))
                .into(imageView);
    }

    /**
     * 加载圆形图片（头像），默认图为默认头像
     */
    public static void loadCircle(Context context, String url, ImageView imageView) {
        if (!GlideUtils.canLoad(context)) {
            return;
        }
        Glide.with(context).load(url)
                .apply(new RequestOptions().circleCrop().placeholder(R.drawable.touxiang_moren).error(R.drawable.touxiang_moren))
                .into(imageView);
    }
}
