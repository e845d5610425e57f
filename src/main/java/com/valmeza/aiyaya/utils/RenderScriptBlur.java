/*
 * Loads an image from a URL as a bitmap with Glide and shows a blurred copy of it in an ImageView.
 * blur shrinks the source to a quarter of its size, runs RenderScript's intrinsic Gaussian blur at
 * radius 25 and returns the new, smaller bitmap. On any Throwable it falls back to the unblurred
 * source. A RenderScript context is created on each call and destroyed in the finally block.
 */
package com.valmeza.aiyaya.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 用RenderScript（API 17+）把网络图片高斯模糊后显示，用作背景
 */
public class RenderScriptBlur {

    private static final float BLUR_RADIUS = 25f;     // RenderScript允许的最大半径
    private static final float SCALE = 0.25f;         // 先缩小再模糊，模糊更重也更快

    public static void displayImage(final Context context, final ImageView imageView, String url) {
        if (!GlideUtils.canLoad(context)) {
            return;
        }
        // The callback only needs a context to create RenderScript, so it captures the application
        // context rather than the caller's context.
        final Context appContext = context.getApplicationContext();
        Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // The blur runs synchronously inside the ready callback, before the view is
                // updated. If blurring fails, the original image is shown instead.
                imageView.setImageBitmap(blur(appContext, resource));
            }
        });
    }

    /**
     * 模糊失败（如设备不支持RenderScript）时返回原图
     */
    public static Bitmap blur(Context context, Bitmap source) {
        RenderScript rs = null;
        try {
            // For example, a 1000x600 source becomes 250x150. Math.max keeps tiny sources at least
            // 1 pixel: for a 1-pixel side, round(0.25) is 0, so 1 is used.
            int width = Math.max(1, Math.round(source.getWidth() * SCALE));
            int height = Math.max(1, Math.round(source.getHeight() * SCALE));
            // The intrinsic is created for U8_4 elements, so the input is converted to a mutable
            // ARGB_8888 bitmap with four bytes per pixel.
            Bitmap input = Bitmap.createScaledBitmap(source, width, height, false).copy(Bitmap.Config.ARGB_8888, true);
            Bitmap output = Bitmap.createBitmap(input);
            rs = RenderScript.create(context);
            ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            Allocation in = Allocation.createFromBitmap(rs, input);
            Allocation out = Allocation.createFromBitmap(rs, output);
            script.setRadius(BLUR_RADIUS);
            script.setInput(in);
            script.forEach(out);
            // Copies the blurred pixels out of the allocation into the output bitmap. The returned
            // bitmap stays at the reduced size.
            out.copyTo(output);
            return output;
        } catch (Throwable e) {
            LogUtil.e("RenderScriptBlur", "blur failed: " + e);
            return source;
        } finally {
            if (rs != null) {
                rs.destroy();
            }
        }
    }
}
