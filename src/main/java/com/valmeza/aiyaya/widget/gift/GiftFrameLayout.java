/*
 * A single gift banner built in code: a rounded translucent row with the sender's avatar, name,
 * "送出" plus gift name, the gift picture and an "x count" label. startGift fills it, plays the
 * entry animation and schedules endGift after STAY_TIME; comboGift adds to the count, plays the
 * combo animation and restarts that timer. endGift marks the banner as leaving and plays the exit
 * animation, whose end runs finish to reset the view and notify the listener. clear stops
 * everything at once without notifying. All work runs on the main thread through mHandler and the
 * animators.
 */
package com.valmeza.aiyaya.widget.gift;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valmeza.aiyaya.widget.CircleImageView;

/**
 * 一条礼物横幅：送礼人头像、昵称、礼物名、礼物图和 "x 数量"。进场、连击和离场都用ICustormAnim的动画；
 * 最后一次连击3秒后离场，离场结束后通知GiftControl取下一条。
 */
public class GiftFrameLayout extends FrameLayout {

    /**
     * Implemented by GiftControl, which hands the banner its next queued gift from this callback.
     */
    interface OnGiftFinishListener {
        void onGiftFinish(GiftFrameLayout layout);
    }

    /**
     * How long a banner stays after its last start or combo, in milliseconds, before it starts
     * leaving.
     */
    private static final long STAY_TIME = 3000;

    private final View mContentView;
    private final CircleImageView mAvatarView;
    private final TextView mNameView;
    private final TextView mGiftNameView;
    private final ImageView mGiftPicView;
    private final TextView mCountView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Supplies the three animations; the default slides in, pops the count and floats out.
     */
    private ICustormAnim mCustormAnim = new DefaultAnim();
    private OnGiftFinishListener mOnGiftFinishListener;
    /**
     * Non-null from startGift until finish or clear, including during the exit animation, so the
     * banner counts as busy until it has fully left.
     */
    private GiftModel mGift;
    /**
     * Count shown on screen, kept in step with the model's count on each combo.
     */
    private int mShowCount;
    /**
     * True from the moment the exit animation starts until the banner is reset, so isSameGift
     * rejects combos onto a leaving banner and a new matching gift is queued instead.
     */
    private boolean mEnding;
    /**
     * The exit animation in progress, or null; its end listener only acts while it is still this
     * field, which lets clear cancel it without triggering finish.
     */
    private AnimatorSet mEndAnim;

    private final Runnable mEndRunnable = new Runnable() {
        @Override
        public void run() {
            endGift();
        }
    };

    public GiftFrameLayout(Context context) {
        super(context);
        // Sizes are dp values scaled by density; at density 2 the 36 dp avatar is 72 px.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#66000000"));
        bg.setCornerRadius(20 * density);
        content.setBackground(bg);
        int avatar = (int) (36 * density);
        mAvatarView = new CircleImageView(context);
        content.addView(mAvatarView, new LinearLayout.LayoutParams(avatar, avatar));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding((int) (6 * density), 0, (int) (6 * density), 0);
        mNameView = new TextView(context);
        mNameView.setTextColor(Color.WHITE);
        mNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mNameView.setSingleLine(true);
        mGiftNameView = new TextView(context);
        mGiftNameView.setTextColor(Color.parseColor("#FFD54F"));
        mGiftNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        mGiftNameView.setSingleLine(true);
        texts.addView(mNameView);
        texts.addView(mGiftNameView);
        content.addView(texts);

        mGiftPicView = new ImageView(context);
        content.addView(mGiftPicView, new LinearLayout.LayoutParams(avatar, avatar));
        mCountView = new TextView(context);
        mCountView.setTextColor(Color.parseColor("#FFD54F"));
        mCountView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mCountView.setPadding((int) (6 * density), 0, (int) (6 * density), 0);
        content.addView(mCountView);

        mContentView = content;
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        // Starts invisible so the banner keeps its space in the container while idle.
        setVisibility(INVISIBLE);
    }

    void setOnGiftFinishListener(OnGiftFinishListener listener) {
        mOnGiftFinishListener = listener;
    }

    boolean isShowing() {
        return mGift != null;
    }

    /**
     * True while this layout shows the same gift from the same sender and has not started leaving.
     */
    boolean isSameGift(GiftModel gift) {
        // Expects a non-null gift; IDs are compared null-safely, so two null IDs match.
        return mGift != null && !mEnding
                && equal(mGift.getGiftId(), gift.getGiftId())
                && equal(mGift.getSendUserId(), gift.getSendUserId());
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    void startGift(GiftModel gift) {
        mGift = gift;
        mEnding = false;
        // The same model object stays in mGift, so combo count updates are written back to it.
        gift.setCurrentStart(true);
        mShowCount = gift.getGiftCount();
        mNameView.setText(gift.getSendUserName());
        mGiftNameView.setText("送出 " + (gift.getGiftName() == null ? "" : gift.getGiftName()));
        mCountView.setText("x " + mShowCount);
        Glide.with(getContext()).load(gift.getSendUserPic()).into(mAvatarView);
        Glide.with(getContext()).load(gift.getGiftPic()).into(mGiftPicView);
        setVisibility(VISIBLE);
        // The entry slide starts from minus this banner's width; before the first layout the width
        // is 0 and only the fade shows.
        mCustormAnim.startAnim(this, mContentView).start();
        // endGift runs STAY_TIME after the start unless a combo postpones it.
        mHandler.postDelayed(mEndRunnable, STAY_TIME);
    }

    /**
     * 连击：数量累加并重新计时
     */
    void comboGift(GiftModel gift) {
        // Adds the new count to the shown one, for example x 5 plus a combo of 3 shows x 8.
        mShowCount += gift.getGiftCount();
        mGift.setGiftCount(mShowCount);
        mCountView.setText("x " + mShowCount);
        mCustormAnim.comboAnim(this, mCountView).start();
        // Removing the pending end first keeps a single end scheduled, three seconds after the
        // latest combo.
        mHandler.removeCallbacks(mEndRunnable);
        mHandler.postDelayed(mEndRunnable, STAY_TIME);
    }

    private void endGift() {
        mEnding = true;
        AnimatorSet end = mCustormAnim.endAnim(this, mContentView);
        // Stored before start so the listener can tell this run apart from one that clear has
        // cancelled.
        mEndAnim = end;
        end.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // AnimatorSet.cancel also delivers onAnimationEnd; clear sets mEndAnim to null
                // before cancelling, so this check skips finish and the listener is not asked for
                // the next gift.
                if (animation != mEndAnim) {
                    return;
                }
                mEndAnim = null;
                finish();
            }
        });
        end.start();
    }

    private void finish() {
        mGift = null;
        mEnding = false;
        setVisibility(INVISIBLE);
        // Undoes the exit animation's fade and shift so the next startGift begins from the normal
        // position.
        mContentView.setAlpha(1f);
        mContentView.setTranslationX(0);
        mContentView.setTranslationY(0);
        if (mOnGiftFinishListener != null) {
            mOnGiftFinishListener.onGiftFinish(this);
        }
    }

    /**
     * Stops at once, without the leaving animation and without asking for the next gift.
     */
    void clear() {
        // Drops the pending end timer; with a null token every posted callback and message on this
        // handler is removed.
        mHandler.removeCallbacksAndMessages(null);
        AnimatorSet end = mEndAnim;
        mEndAnim = null;
        if (end != null) {
            // View properties are reset only when an exit animation was running, since that is
            // what moves and fades them.
            end.cancel();
            mContentView.setAlpha(1f);
            mContentView.setTranslationX(0);
            mContentView.setTranslationY(0);
        }
        mGift = null;
        mEnding = false;
        setVisibility(INVISIBLE);
    }

    /**
     * 默认动画：从左侧滑入，数量放大回弹，向上淡出
     */
    private static class DefaultAnim implements ICustormAnim {
        @Override
        public AnimatorSet startAnim(GiftFrameLayout viewRoot, View contentView) {
            AnimatorSet set = new AnimatorSet();
            // Slides the content in from one banner width to the left while fading from
            // transparent, over 300 ms.
            set.playTogether(ObjectAnimator.ofFloat(contentView, "translationX", -viewRoot.getWidth(), 0),
                    ObjectAnimator.ofFloat(contentView, "alpha", 0f, 1f));
            set.setDuration(300);
            return set;
        }

        @Override
        public AnimatorSet comboAnim(GiftFrameLayout viewRoot, View contentView) {
            AnimatorSet set = new AnimatorSet();
            // Pops the view passed in, the count label, from 1.6 times its size back to normal in
            // 200 ms.
            set.playTogether(ObjectAnimator.ofFloat(contentView, "scaleX", 1.6f, 1f),
                    ObjectAnimator.ofFloat(contentView, "scaleY", 1.6f, 1f));
            set.setDuration(200);
            return set;
        }

        @Override
        public AnimatorSet endAnim(GiftFrameLayout viewRoot, View contentView) {
            AnimatorSet set = new AnimatorSet();
            // Moves the content up by half the banner's height while fading out, over 300 ms.
            set.playTogether(ObjectAnimator.ofFloat(contentView, "translationY", 0, -viewRoot.getHeight() / 2f),
                    ObjectAnimator.ofFloat(contentView, "alpha", 1f, 0f));
            set.setDuration(300);
            return set;
        }
    }
}
