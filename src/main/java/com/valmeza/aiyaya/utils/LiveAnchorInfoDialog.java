/*
 * Builds a bottom-right dialog from the dialog_live_record layout with a close icon and two action
 * images, video and live. Each action forwards to a listener registered through an overloaded
 * addClickConfirm, with only video taps throttled to one per second. Both listeners must be
 * registered before the user taps, and builder() must run before show, dismiss or the setters,
 * since it creates the dialog.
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

import com.valmeza.aiyaya.R;

public class LiveAnchorInfoDialog {
	private Context context;
	private Display display;
	private Dialog dialog;
	ImageView release_live, release_video;
	private ImageView img_cancel;
	private ReleaseVideoListener releaseVideoListener;
	private ReleaseLiveListener releaseLiveListener;

	public LiveAnchorInfoDialog(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}


	/**
	 * Click handlers are attached before the dialog exists; the close handler reads the dialog
	 * field only when tapped. The window width is then forced to the full display width.
	 */
	public LiveAnchorInfoDialog builder() {
		// 获取Dialog布局
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_live_record, null);
		// 获取自定义Dialog布局中的控件
		release_video = (ImageView) view.findViewById(R.id.release_video);
		release_live = (ImageView) view.findViewById(R.id.release_live);
		img_cancel = (ImageView) view.findViewById(R.id.img_cancel);
		img_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		release_video.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps arriving within one second of the last accepted one are dropped.
				if(fastClick()) {
					releaseVideoListener.onClick();
				}
			}
		});
		release_live.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Live taps are not throttled, and a missing listener throws a
				// NullPointerException here.
				releaseLiveListener.onClick();
			}
		});
		dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
		dialog.setContentView(view);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0;
		lp.y = 0;
		lp.width = display.getWidth();
		dialogWindow.setAttributes(lp);
		return this;
	}
	public void dismiss() {
		dialog.dismiss();
	}

	/**
	 * The overload is picked by the argument's static type. Both interfaces declare the same
	 * no-argument method, so a bare lambda is ambiguous and callers need an explicit type or cast.
	 */
	public void addClickConfirm(ReleaseVideoListener releaseVideoListener) {
		this.releaseVideoListener = releaseVideoListener;
	}
	public void addClickConfirm(ReleaseLiveListener releaseLiveListener) {
		this.releaseLiveListener = releaseLiveListener;
	}

	public interface ReleaseVideoListener {
		void onClick();
	}
	public interface ReleaseLiveListener {
		void onClick();
	}

	private long lastClickTime = 0;
	/**
	 * Only accepted taps move the timestamp, so taps at t, t+800 and t+1200 ms give accept,
	 * reject, accept. The first tap always passes because the stored time starts at 0.
	 */
	private boolean fastClick() {
		long time = System.currentTimeMillis();
		if ( time - lastClickTime <=1000) {
			return false;
		}
		lastClickTime = System.currentTimeMillis();
		return true;
	}

	public LiveAnchorInfoDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public LiveAnchorInfoDialog setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}
	public void show() {
		dialog.show();
	}

}
