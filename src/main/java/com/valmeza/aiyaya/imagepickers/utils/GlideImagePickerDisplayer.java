package com.valmeza.aiyaya.imagepickers.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Shows the picker's thumbnails with Glide (video files show their first frame).
 */
public class GlideImagePickerDisplayer {

    public void display(Context context, String path, ImageView imageView, int width, int height) {
        Glide.with(context)
                .load(new File(path))
                .apply(new RequestOptions().override(width, height).centerCrop())
                .into(imageView);
    }
}
