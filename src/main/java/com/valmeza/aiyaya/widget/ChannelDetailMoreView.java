/*
 * Shows a small popup of actions for a channel video: like or unlike, comment and, when allowed,
 * reward. The constructor inflates and measures the content once, so callers can read its size
 * through getMeasuredWidth and getMeasuredHeight before showing it. Each handled click opens the
 * matching dialog or sends the like request, then dismisses the popup. Liking reports the new flag
 * through OnButtonClickListener, and the bean itself is not changed here.
 */
package com.valmeza.aiyaya.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.beans.ChannelDetailBean;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.utils.ChannelGiftDialog;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.VideoCommentDialog;

public class ChannelDetailMoreView extends PopupWindow implements View.OnClickListener {

    private Context mContext;

    private ImageView iv_heart_channel_detail_dialog;
    private ChannelDetailBean mChannelDetailBean;
    private String mCid;
    private OnButtonClickListener mOnButtonClickListener;

    /**
     * Returns the size cached by the constructor's unspecified measure, not the popup's current
     * on-screen size.
     */
    public int getMeasuredWidth() {
        return mWidth;
    }

    public int getMeasuredHeight() {
        return mHeight;
    }

    private int mWidth, mHeight;

    /**
     * An isCanReward of "0" hides the reward entry and its divider; any other value, null
     * included, keeps it and wires its click. The context must be an Activity because the reward
     * click casts it.
     */
    public ChannelDetailMoreView(Context context, String cid, ChannelDetailBean channelDetailBean, String isCanReward, OnButtonClickListener onButtonClickListener) {
        this.mOnButtonClickListener = onButtonClickListener;
        this.mCid = cid;
        this.mContext = context;
        this.mChannelDetailBean = channelDetailBean;
        View view = View.inflate(mContext, R.layout.dialog_channel_detail, null);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置可以获取焦点
        this.setFocusable(true);
        //设置弹窗的动画
        this.setAnimationStyle(R.style.MoreDialogAnimation);

        //实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        iv_heart_channel_detail_dialog = view.findViewById(R.id.iv_heart_channel_detail_dialog);
        // A likeflag of "0" picks the common_btn_good_s image; any other value, null included,
        // picks the normal heart.
        if ("0".equals(channelDetailBean.getLikeflag())) {
            iv_heart_channel_detail_dialog.setImageResource(R.drawable.common_btn_good_s);
        } else {
            iv_heart_channel_detail_dialog.setImageResource(R.drawable.channel_detail_like_hear_normal);
        }

        View tv_reward_channel_detail_dialog = view.findViewById(R.id.tv_reward_channel_detail_dialog);
        if ("0".equals(isCanReward)){
            view.findViewById(R.id.v_line_reward_channel_detail_dialog).setVisibility(View.GONE);
            tv_reward_channel_detail_dialog.setVisibility(View.GONE);
        }else {
            tv_reward_channel_detail_dialog.setOnClickListener(this);
        }
        view.findViewById(R.id.ll_like_channel_detail_dialog).setOnClickListener(this);
        view.findViewById(R.id.tv_comment_channel_detail_dialog).setOnClickListener(this);

        // Measuring with UNSPECIFIED in both directions gives the content's natural size, which is
        // stored for the two getters; update() then applies the settings made above to the popup.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        mWidth = view.getMeasuredWidth();
        mHeight = view.getMeasuredHeight();
        LogUtil.d("zhqw", "mWidth : " + mWidth + " ; mHeight : " + mHeight);
        update();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reward_channel_detail_dialog:
                //打赏
                new ChannelGiftDialog((Activity) mContext, String.valueOf(mChannelDetailBean.getUserid()), String.valueOf(mChannelDetailBean.getVideoid()), mCid).builder().show();
                break;
            case R.id.ll_like_channel_detail_dialog:
                //点赞、取消点赞
                if ("0".equals(mChannelDetailBean.getLikeflag())) {
                    HttpApi.changeLike(mContext, String.valueOf(mChannelDetailBean.getVideoid()), 1, mCid);
                } else {
                    HttpApi.changeLike(mContext, String.valueOf(mChannelDetailBean.getVideoid()), 0, mCid);
                }

                if (mOnButtonClickListener != null) {
                    mOnButtonClickListener.onLikeClick("1".equals(mChannelDetailBean.getLikeflag()) ? "0" : "1");
                }

                break;
            case R.id.tv_comment_channel_detail_dialog:
                //评论
                new VideoCommentDialog(mContext, (int) mChannelDetailBean.getVideoid(), mCid).builder().show();
                break;
        }
        // Dismissal follows every click, so the popup closes after each action.
        dismiss();
    }

    public interface OnButtonClickListener {
        void onLikeClick(String flag);
    }
}
