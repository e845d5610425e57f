/*
 * Replaces bracketed number placeholders such as "[3]" in text with inline drawable images. A
 * static block maps each placeholder, as a literal regex, to its drawable. addEmoji scans a
 * Spannable for every pattern and sets a VerticalImageSpan over each match. getEmojiText wraps
 * plain text in a new Spannable and runs addEmoji on it.
 */
package com.valmeza.aiyaya.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.Spannable;
import android.text.style.ImageSpan;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.widget.VerticalImageSpan;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiUtils {

    private static final Spannable.Factory spannableFactory = Spannable.Factory.getInstance();

    /**
     * A HashMap visits its patterns in no fixed order. That does not change the result, because no
     * placeholder occurs inside another.
     */
    private static final Map<Pattern, Integer> emojiIcons = new HashMap<Pattern, Integer>();

    public static final String ayy_1 = "[1]";
    public static final String ayy_2 = "[2]";
    public static final String ayy_3 = "[3]";
    public static final String ayy_4 = "[4]";
    public static final String ayy_5 = "[5]";
    public static final String ayy_6 = "[6]";
    public static final String ayy_7 = "[7]";
    public static final String ayy_8 = "[8]";
    public static final String ayy_9 = "[9]";
    public static final String ayy_10 = "[10]";
    public static final String ayy_11 = "[11]";
    public static final String ayy_12 = "[12]";
    public static final String ayy_13 = "[13]";
    public static final String ayy_14 = "[14]";
    public static final String ayy_15 = "[15]";
    public static final String ayy_16 = "[16]";

    //表情占位符与图片资源的对应关系
    static {
        addPattern(emojiIcons, ayy_1, R.drawable.ayy_1);
        addPattern(emojiIcons, ayy_2, R.drawable.ayy_2);
        addPattern(emojiIcons, ayy_3, R.drawable.ayy_3);
        addPattern(emojiIcons, ayy_4, R.drawable.ayy_4);
        addPattern(emojiIcons, ayy_5, R.drawable.ayy_5);
        addPattern(emojiIcons, ayy_6, R.drawable.ayy_6);
        addPattern(emojiIcons, ayy_7, R.drawable.ayy_7);
        addPattern(emojiIcons, ayy_8, R.drawable.ayy_8);
        addPattern(emojiIcons, ayy_9, R.drawable.ayy_9);
        addPattern(emojiIcons, ayy_10, R.drawable.ayy_10);
        addPattern(emojiIcons, ayy_11, R.drawable.ayy_11);
        addPattern(emojiIcons, ayy_12, R.drawable.ayy_12);
        addPattern(emojiIcons, ayy_13, R.drawable.ayy_13);
        addPattern(emojiIcons, ayy_14, R.drawable.ayy_14);
        addPattern(emojiIcons, ayy_15, R.drawable.ayy_15);
        addPattern(emojiIcons, ayy_16, R.drawable.ayy_16);

    }
    
    private static void addPattern(Map<Pattern, Integer> map, String smile, int resource) {
        // Pattern.quote makes the brackets literal, so "[1]" does not match inside "[10]": the "1"
        // there is followed by "0", not "]".
        map.put(Pattern.compile(Pattern.quote(smile)), resource);
    }

    /**
     * Returns true if at least one image span was set, and false for text with no placeholders.
     */
    public static boolean addEmoji(Context context, Spannable spannable, int emojiSize) {
        boolean hasChange = false;

        for (Map.Entry<Pattern, Integer> entry : emojiIcons.entrySet()) {
            Matcher matcher = entry.getKey().matcher(spannable);

            while (matcher.find()) {
                boolean set = true;
                // ImageSpans lying wholly inside the match are removed, so running this again on
                // the same text replaces images rather than stacking them. A span that reaches
                // outside the match leaves that match untouched.
                for (ImageSpan span : spannable.getSpans(matcher.start(), matcher.end(), ImageSpan.class)) {
                    if (spannable.getSpanStart(span) >= matcher.start() && spannable.getSpanEnd(span) <= matcher.end()) {
                        spannable.removeSpan(span);
                    }
                    else {
                        set = false;
                        break;
                    }
                }

                if (set) {
                    hasChange = true;
                    // The bitmap is decoded anew for each match, so text with five placeholders
                    // decodes five times.
                    Bitmap bitmap= BitmapFactory.decodeResource(context.getResources(), entry.getValue());
                    // EXCLUSIVE_EXCLUSIVE keeps the span from growing over text typed at either
                    // edge.
                    spannable.setSpan(new VerticalImageSpan(context,getScaledBitmap(bitmap,1f), emojiSize), matcher.start(), matcher.end(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        return hasChange;
    }

    public static Spannable getEmojiText(Context context, CharSequence text, int emojiSize) {
        // The caller's CharSequence is wrapped in a new Spannable, which is what gets edited.
        Spannable spannable = spannableFactory.newSpannable(text);
        addEmoji(context, spannable, emojiSize);
        return spannable;
    }
    
    public static Bitmap getScaledBitmap(Bitmap source, float factor){
    	Matrix matrix=new Matrix();
    	// Scales both axes by the same factor: 1 keeps the original size, and 0.5 halves both
    	// width and height.
    	matrix.postScale(factor, factor);
    	return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);	
    }
}
