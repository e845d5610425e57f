/*
 * Shows a centered dialog with a channel's introduction text and, when the channel has a video
 * URL, a portrait video player with a thumbnail. build must run before show, because show does
 * nothing while no dialog exists. Dismissing the dialog releases all players through
 * JCVideoPlayer, informs the optional listener and drops the dialog, so a later show needs another
 * build. release dismisses and also clears the context and view, after which build cannot run,
 * since it uses the context.
 */
package com.valmeza.aiyaya.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.beans.ChannelBean;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

public class ChannelSummaryDialog {

    private Dialog mDialog;
    private Context mContext;

    //布局View
    private View mView;
    /**
     * 布局中的控件
     */
    private JCVideoPlayerStandardShowTitleAfterFullscreen jc_vp_channel_summary;
    private ChannelBean mChannelBean;

    public ChannelSummaryDialog(Context context, ChannelBean channelBean) {
        mContext = context;
        mChannelBean = channelBean;
    }

    /**
     * Measures the inflated layout unconstrained and sizes the player to that width with a 16:9
     * portrait height; multiplying before dividing keeps integer precision, e.g. width 540 gives
     * 540 * 16 / 9 = 960.
     */
    public void build() {

        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

        mView = View.inflate(mContext, R.layout.dialog_channel_summary, null);
        mView.findViewById(R.id.rl_del_channel_summary).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
        });
        jc_vp_channel_summary = mView.findViewById(R.id.jc_vp_channel_summary);
        mView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        ViewGroup.LayoutParams layoutParams = jc_vp_channel_summary.getLayoutParams();
        layoutParams.width = mView.getMeasuredWidth();
        layoutParams.height = (mView.getMeasuredWidth() * 16 / 9);
        jc_vp_channel_summary.setLayoutParams(layoutParams);

        // An empty or null video URL hides the player so only the text remains; otherwise the
        // thumbnail is loaded with full disk caching and the player is prepared with full screen
        // turned off.
        if (TextUtils.isEmpty(mChannelBean.getVideoUrl())) {
            jc_vp_channel_summary.setVisibility(View.GONE);
        } else {
            jc_vp_channel_summary.setVideoType(5);
            jc_vp_channel_summary.mCanFullScreen = false;
            jc_vp_channel_summary.mAutoFullScreen = false;
            Glide.with(mContext).load(mChannelBean.getVideopic()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.default_image)).into(jc_vp_channel_summary.thumbImageView);
            jc_vp_channel_summary.setUp(mChannelBean.getVideoUrl(), "0", 1, "");
        }

        ((TextView) mView.findViewById(R.id.tv_summary_channel_summary)).setText(mChannelBean.getCintroduction());

        mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        // Clearing mDialog here makes show do nothing and isShowing return false after any
        // dismissal, whether from the close button, the back key or a touch outside.
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                JCVideoPlayer.releaseAllVideos();
                if (mOnStateChangedListener != null) {
                    mOnStateChangedListener.onDismiss();
                }
                mDialog = null;
            }
        });
        // 将布局设置给Dialog
        mDialog.setContentView(mView);
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
    }

    /**
     * onShow is called only when this call actually shows the dialog, not when it is already
     * visible or was never built.
     */
    public void show() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
            if (mOnStateChangedListener != null) {
                mOnStateChangedListener.onShow();
            }
        }
    }

    public boolean isShowing() {
        if (mDialog == null) {
            return false;
        }
        return mDialog.isShowing();
    }

    public void release() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = null;
        mContext = null;
        mView = null;
    }

    private OnStateChangedListener mOnStateChangedListener;

    public void setOnStateChangedListener(OnStateChangedListener onStateChangedListener) {
        mOnStateChangedListener = onStateChangedListener;
    }

    public interface OnStateChangedListener {
        void onShow();

        void onDismiss();
    }
}
