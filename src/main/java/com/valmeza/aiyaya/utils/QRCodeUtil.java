/*
 * Builds black-and-white QR code bitmaps with ZXing and draws them, with lines of text, onto
 * copies of background images in two layouts. In the share-image layout, the code sits at the
 * bottom right and the text sits to its left. In the gift-card layout, the code is centered and
 * the text lines are centered below it. Both combine methods leave the passed background unchanged
 * and return a new mutable ARGB_8888 bitmap. Their text is drawn with the black anti-aliased paint
 * from newTextPaint.
 */
package com.valmeza.aiyaya.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成，以及把二维码和文字合成到背景图上
 */
public class QRCodeUtil {

    /**
     * 生成黑白二维码
     *
     * @return 内容为空或编码失败时为null
     */
    public static Bitmap createQRCodeBitmap(String content, int width, int height) {
        // Empty content or a non-positive size returns null before encoding, so callers must check
        // for null.
        if (TextUtils.isEmpty(content) || width <= 0 || height <= 0) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            // UTF-8 lets non-ASCII content encode correctly, and a margin of one module keeps a
            // thin white quiet zone around the code.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // Pixels are stored row by row, so pixel (x, y) lands at y * width + x; for example,
            // with width 200, pixel (3, 2) is index 403.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 签到分享图：背景图底部左侧逐行画文字，右下角画二维码
     */
    public static Bitmap combineBitmapAndText(Bitmap background, Bitmap qrCode, String[] textArr) {
        // Drawing needs a mutable bitmap, and copying also keeps the caller's background
        // untouched.
        Bitmap result = background.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        int w = result.getWidth();
        int h = result.getHeight();
        // Layout scales with the image width. For a 1080x1920 background, margin is 54 and qrSize
        // is 270, so qrTop is 1920 - 54 - 270 = 1596 and the code spans x 756 to 1026.
        int margin = w / 20;
        int qrSize = w / 4;
        int qrTop = h - margin - qrSize;
        if (qrCode != null) {
            canvas.drawBitmap(qrCode, null, new Rect(w - margin - qrSize, qrTop, w - margin, qrTop + qrSize), null);
        }
        if (textArr != null && textArr.length > 0) {
            Paint paint = newTextPaint(w / 24f);
            paint.setTextAlign(Paint.Align.LEFT);
            float lineHeight = paint.getTextSize() * 1.5f;
            // Centers the text block on the code's vertical band. For width 1080, the text size is
            // 45 and the line height is 67.5. Three lines are 202.5 high, so the first baseline is
            // 1596 + (270 - 202.5) / 2 + 45 = 1674.75.
            float y = qrTop + (qrSize - lineHeight * textArr.length) / 2 + paint.getTextSize();
            for (String line : textArr) {
                canvas.drawText(line, margin, y, paint);
                y += lineHeight;
            }
        }
        return result;
    }

    /**
     * 礼品卡图：二维码居中画在卡图中间，文字（卡号）逐行居中画在二维码下方
     */
    public static Bitmap combineGiftCardQRPicture(Context context, Bitmap background, Bitmap qrCode, String[] textArr) {
        Bitmap result = background.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        int w = result.getWidth();
        int h = result.getHeight();
        // The code is half of the shorter side. On an 800x500 card, qrSize is 250, left is 275 and
        // top is 125.
        int qrSize = Math.min(w, h) / 2;
        int left = (w - qrSize) / 2;
        int top = (h - qrSize) / 2;
        if (qrCode != null) {
            canvas.drawBitmap(qrCode, null, new Rect(left, top, left + qrSize, top + qrSize), null);
        }
        if (textArr != null) {
            // Text is 14sp but never more than a twelfth of the card height. At density 3, 14sp is
            // 42px, while a 500px-high card caps it at about 41.7px.
            float textSize = Math.min(14 * context.getResources().getDisplayMetrics().scaledDensity, h / 12f);
            Paint paint = newTextPaint(textSize);
            paint.setTextAlign(Paint.Align.CENTER);
            // The first baseline sits 1.5 text sizes below the code, and each later line adds
            // another 1.5. A null line is drawn as an empty string, so it still takes up its row.
            float y = top + qrSize + textSize * 1.5f;
            for (String line : textArr) {
                canvas.drawText(line == null ? "" : line, w / 2f, y, paint);
                y += textSize * 1.5f;
            }
        }
        return result;
    }

    private static Paint newTextPaint(float textSize) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(textSize);
        return paint;
    }
}
