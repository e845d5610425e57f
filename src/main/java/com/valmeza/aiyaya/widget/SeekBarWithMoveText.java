/*
 * A compound view made of a SeekBar, an elapsed-time label (tv_left) that follows the thumb, and a
 * total-duration label (tv_right) centered under the thumb's end position. setDuration stores the
 * length in milliseconds and fills tv_right. Each progress change rewrites tv_left's text and x
 * position, and releasing the thumb moves MusicManager's start position while music is playing.
 * The positioning reads the thumb width measured in init, and it casts the seek bar's layout
 * params to AutoLinearLayout and tv_right's to AutoRelativeLayout.
 */
package com.valmeza.aiyaya.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.utils.DateUtils;
import com.valmeza.aiyaya.utils.MusicManager;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class SeekBarWithMoveText extends LinearLayout {

    private TextView tv_left;
    private TextView tv_right;
    private SeekBar sb_with_move_text;

    /**
     * The thumb width in pixels, used for the seek bar padding and for the label offsets.
     */
    private int mThumbWidth;
    /**
     * The x position of tv_left at progress 0; each progress change adds an offset to this value.
     */
    private float mLeftViewOriginalX;
    private boolean mIsLeftViewPositionReset;

    public SeekBarWithMoveText(Context context) {
        this(context, null);
    }

    public SeekBarWithMoveText(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeekBarWithMoveText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = View.inflate(getContext(), R.layout.seekbar_with_move_text, this);
        sb_with_move_text = (SeekBar) view.findViewById(R.id.sb_with_move_text);
        tv_left = (TextView) view.findViewById(R.id.tv_left);
        tv_right = (TextView) view.findViewById(R.id.tv_right);
        //获得thumb的宽度,计算出padding值
        // 默认情况下bounds的值为0，只有调用measure方法后才有值
        sb_with_move_text.measure(0, 0);
        Drawable thumb = sb_with_move_text.getThumb();
        Rect bounds = thumb.getBounds();
        mThumbWidth = bounds.right - bounds.left;
        // Padding of half a thumb on each side keeps the whole thumb inside the view at both 0 and
        // max.
        sb_with_move_text.setPadding(mThumbWidth / 2, 0, mThumbWidth / 2, 0);
        //调整播放位置
        sb_with_move_text.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int maxProgress = seekBar.getMax();
                // Worked example: with max 100, progress 25 and mDuration 200000 ms, the ratio is
                // 0.25 and currentPosition is 50 seconds. Before setDuration is called, mDuration
                // is 0, so the label shows 0.
                float ratio = 1.0f * progress / maxProgress;
                long currentPosition = (long) (ratio * mDuration / 1000);
                tv_left.setText(DateUtils.getTimeFormLong(currentPosition));
                //设置tv_left的x值

                int seekbarWidth = seekBar.getWidth();
                // The thumb's travel is the width minus one thumb width. For example, a width of
                // 500 and a thumb of 40 give 460, and progress 25 of 100 moves tv_left 115 px from
                // its original x.
                float left = seekbarWidth - mThumbWidth;
                float moveWith = (float) progress * left / maxProgress;
                float v = mLeftViewOriginalX + moveWith;
                tv_left.setX(v);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The start position in milliseconds is mDuration times the fraction. It is
                // applied and playback restarted only when music is already playing.
                int progress = seekBar.getProgress();
                int max = seekBar.getMax();
                float percent = (float) progress / max;
                float finalStartPosition = mDuration * percent;
                if (MusicManager.getInstance().isPlaying()) {
                    MusicManager.getInstance().setMusicStartPosition((int) finalStartPosition);
                    MusicManager.getInstance().rePlay();
                }
            }
        });
    }

    public void setProgress(int progress) {
        // Values outside 0 to max are ignored rather than clamped.
        if (progress >= 0 && progress <= sb_with_move_text.getMax()) {
            sb_with_move_text.setProgress(progress);
        }
    }

    /**
     * The total length in milliseconds; it is divided by 1000 before formatting.
     */
    private int mDuration;

    public void setDuration(int duration) {
        mDuration = duration;
        tv_right.setText(DateUtils.getTimeFormLong(duration / 1000));
        resetRightViewPosition();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Positioning is redone whenever tv_left's measured width differs from the width recorded
        // at the last reset. Before the first reset the recorded width is 0, so the first draw
        // triggers it.
        if (mTvLeftWidthOnFirstMeasure != tv_left.getMeasuredWidth()) {
            resetLeftViewPosition();
        }
    }

    public void resetLeftViewPosition() {
        // The body runs only while mIsLeftViewPositionReset is false.
        if (!mIsLeftViewPositionReset) {
            AutoLinearLayout.LayoutParams layoutParams = (AutoLinearLayout.LayoutParams) sb_with_move_text.getLayoutParams();
            tv_left.measure(0, 0);
            mTvLeftWidthOnFirstMeasure = tv_left.getMeasuredWidth();
            int currentWidth = mTvLeftWidthOnFirstMeasure;
            // Centers tv_left under the thumb at progress 0 using integer arithmetic. For example,
            // leftMargin 20, thumb 40 and label width 60 give 20 + 20 - 30 = 10.
            mLeftViewOriginalX = layoutParams.leftMargin + mThumbWidth / 2 - currentWidth / 2;
            tv_left.setX(mLeftViewOriginalX);
            resetRightViewPosition();
        }
    }

    private int mTvLeftWidthOnFirstMeasure;

    //调整tv_right的位置
    public void resetRightViewPosition() {
        AutoLinearLayout.LayoutParams layoutParams = (AutoLinearLayout.LayoutParams) sb_with_move_text.getLayoutParams();
        tv_right.measure(0, 0);

        sb_with_move_text.measure(0, 0);
        // This cast requires tv_right to sit inside an AutoRelativeLayout.
        AutoRelativeLayout.LayoutParams startLayoutParams = (AutoRelativeLayout.LayoutParams) tv_right.getLayoutParams();
        // Centers tv_right under the thumb's end position. The measured width is available even
        // before the first layout pass.
        startLayoutParams.rightMargin = layoutParams.rightMargin + mThumbWidth / 2 - tv_right.getMeasuredWidth() / 2;
        // Setting the params again requests a new layout, so the changed rightMargin takes effect.
        tv_right.setLayoutParams(startLayoutParams);
    }
}
