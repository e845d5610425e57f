/*
 * A bottom-anchored dialog holding a square video player as wide as the screen. The constructor
 * only records the default display. builder() inflates the layout, binds views in init(), starts
 * playback in setData(), and only then creates the Dialog. So dismiss, setCancelable,
 * setCanceledOnTouchOutside and show all require builder() to have run first.
 */
package com.valmeza.aiyaya.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.widget.JCVideoPlayerStandardShowTitleAfterFullscreen;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class ShowVideoDialog {

	private Context context;
	private Dialog dialog;
	private Display display;
	private JCVideoPlayerStandardShowTitleAfterFullscreen videoPlayer;
	private AutoRelativeLayout video_layout;
	private ImageView txt_cancel;
	private OnConfirmListener confirmListener;

	public ShowVideoDialog(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();

	}

	/**
	 * Returns this so calls can be chained, as in builder().setCancelable(true).
	 */
	public ShowVideoDialog builder() {
		// 获取Dialog布局
		View view = LayoutInflater.from(context).inflate(
				R.layout.show_video, null);

		// 设置Dialog最小宽度为屏幕宽度
		view.setMinimumWidth(display.getWidth());


		// init must come before setData, which uses the videoPlayer found there.
		init(view);
		setData("","");

		// 定义Dialog布局和参数
		dialog = new Dialog(context,  R.style.ActionSheetDialogStyle);
		dialog.setContentView(view);
		Window dialogWindow = dialog.getWindow();
		// Bottom gravity with horizontal fill and x and y set to 0 pins the sheet to the bottom
		// edge across the full width.
		dialogWindow.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0;
		lp.y = 0;
		dialogWindow.setAttributes(lp);
		return this;
	}

	private void init(View view) {
		videoPlayer = (JCVideoPlayerStandardShowTitleAfterFullscreen) view.findViewById(R.id.video);
		video_layout = (AutoRelativeLayout) view.findViewById(R.id.video_layout);
		txt_cancel = (ImageView) view.findViewById(R.id.txt_cancel);
		txt_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// dialog is assigned later in builder(), but the listener only runs after the
				// dialog is shown, when the field is set.
				dialog.dismiss();
			}
		});

		// Width is used for both sides, so on a 1080-pixel-wide screen the video area is 1080 by
		// 1080.
		AutoLinearLayout.LayoutParams linearParams = new AutoLinearLayout.LayoutParams(display.getWidth(),display.getWidth()); //创建LayoutParams对象
		video_layout.setLayoutParams(linearParams); //将LayoutParams对象设置给视频布局
	}

	/**
	 * The url and imgUrl arguments are not read: the player gets a fixed video address with the
	 * title "00:00", Glide loads a fixed thumbnail, and clicking the start button begins playback
	 * during builder(), before show().
	 */
	private void setData(String url,String imgUrl) {
		videoPlayer.setUp("http://video.cdn.qupai.me/younaoren2016/db0271ba-a6bf-4a06-9567-d86f8745e0fc.mp4?auth_key=1481730560-0-1553-bca0f0d1058e7a15cf73ded3dc721d60",
				"00:00",0, "");
		Glide.with(context).load("http://img4.jiecaojingxuan.com/2016/8/18/ccd86ca1-66c7-4331-9450-a3b7f765424a.png").into(videoPlayer.thumbImageView);
		videoPlayer.startButton.performClick();
	}

	public void dismiss() {
		dialog.dismiss();
	}

	public ShowVideoDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public ShowVideoDialog setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}


	public void show() {
		dialog.show();
	}

	public interface OnConfirmListener {
		void onClick(String taskIds);
	}
}
