/*
 * Adds a 30 dp heart image at the bottom centre on each addFavor call and runs it through a 300 ms
 * grow-and-fade-in followed by a 3 s flight to a random point on the top edge, after which the
 * view is removed. The flight path comes from a BezierEvaluator given two random control points
 * from controlPoint, one in the lower half and one in the upper half. Heart bitmaps are drawn on
 * first use per colour and cached, so all hearts of one colour share a bitmap.
 */
package com.valmeza.aiyaya.widget.randomflowview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valmeza.aiyaya.widget.BezierEvaluator;

import java.util.Random;

/**
 * 点赞飘心：每次addFavor()在底部中间放一颗随机颜色的心，先放大出现，再沿一条随机的三阶贝塞尔曲线飘到顶部并淡出，最后移除。
 */
public class HeartLayout extends RelativeLayout {

    /**
     * Palette picked at random per heart; mHearts holds one cached bitmap per index of this array.
     */
    private static final int[] COLORS = {Color.parseColor("#FF5555"), Color.parseColor("#FFA726"),
            Color.parseColor("#42A5F5"), Color.parseColor("#66BB6A"), Color.parseColor("#AB47BC")};

    private final Random mRandom = new Random();
    private final Bitmap[] mHearts = new Bitmap[COLORS.length];
    /**
     * Heart width and height in pixels, 30 dp scaled by density.
     */
    private final int mHeartSize;

    public HeartLayout(Context context) {
        this(context, null);
    }

    public HeartLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeartLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHeartSize = (int) (30 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * 添加一颗飘心
     */
    public void addFavor() {
        // Nothing happens before the layout has a size, since the start, end and control points
        // are all computed from it.
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        final ImageView heart = new ImageView(getContext());
        // Each heart's colour is chosen uniformly from the palette.
        heart.setImageBitmap(heart(mRandom.nextInt(COLORS.length)));
        LayoutParams lp = new LayoutParams(mHeartSize, mHeartSize);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        addView(heart, lp);

        AnimatorSet enter = new AnimatorSet();
        enter.playTogether(ObjectAnimator.ofFloat(heart, "alpha", 0.2f, 1f),
                ObjectAnimator.ofFloat(heart, "scaleX", 0.2f, 1f),
                ObjectAnimator.ofFloat(heart, "scaleY", 0.2f, 1f));
        enter.setDuration(300);

        // Coordinates are the heart's top-left corner, so this starts it horizontally centred and
        // flush with the bottom.
        PointF start = new PointF((getWidth() - mHeartSize) / 2f, getHeight() - mHeartSize);
        // Random.nextInt needs a positive bound, so max(1, …) keeps it valid when the layout is no
        // wider than a heart; nextInt(1) is always 0.
        PointF end = new PointF(mRandom.nextInt(Math.max(1, getWidth() - mHeartSize)), 0);
        ValueAnimator fly = ValueAnimator.ofObject(new BezierEvaluator(controlPoint(1), controlPoint(2)), start, end);
        fly.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF p = (PointF) animation.getAnimatedValue();
                // setX and setY place the view directly, overriding the bottom-centre layout rules
                // for the rest of the flight.
                heart.setX(p.x);
                heart.setY(p.y);
                // Opacity falls from 1 to 0 as the flight's fraction goes from 0 to 1.
                heart.setAlpha(1 - animation.getAnimatedFraction());
            }
        });
        fly.setInterpolator(new AccelerateDecelerateInterpolator());
        fly.setDuration(3000);

        AnimatorSet all = new AnimatorSet();
        // The flight begins only after the entry ends, 3.3 s in total per heart.
        all.playSequentially(enter, fly);
        all.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Each heart removes itself at the end, so the layout does not keep finished
                // views.
                removeView(heart);
            }
        });
        all.start();
    }

    /**
     * Control point in the lower (1) or upper (2) half, at a random x.
     */
    private PointF controlPoint(int scale) {
        PointF p = new PointF();
        p.x = mRandom.nextInt(Math.max(1, getWidth() - mHeartSize));
        // With a height of 800, scale 1 gives y from 400 to 799 and scale 2 gives y from 0 to 399.
        p.y = mRandom.nextInt(Math.max(1, getHeight() / 2)) + (scale == 1 ? getHeight() / 2f : 0);
        return p;
    }

    private Bitmap heart(int colorIndex) {
        if (mHearts[colorIndex] == null) {
            Bitmap bitmap = Bitmap.createBitmap(mHeartSize, mHeartSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(COLORS[colorIndex]);
            float s = mHeartSize;
            Path path = new Path();
            // The path runs from the bottom tip up the left lobe to the notch at 30% height, then
            // down the right lobe back to the tip.
            path.moveTo(s / 2, s * 0.9f);
            path.cubicTo(s * 0.05f, s * 0.55f, s * 0.05f, s * 0.1f, s / 2, s * 0.3f);
            path.cubicTo(s * 0.95f, s * 0.1f, s * 0.95f, s * 0.55f, s / 2, s * 0.9f);
            canvas.drawPath(path, paint);
            mHearts[colorIndex] = bitmap;
        }
        return mHearts[colorIndex];
    }
}
