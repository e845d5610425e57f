/*
 * Shows a bottom-right action sheet from the dialog_live_record layout with a close icon and three
 * action images: video, live and material. Each image forwards its tap to a separately registered
 * listener. addClickConfirm is overloaded once per listener type, so callers register each action
 * with the matching interface. Only video taps are throttled. builder() creates the dialog, so it
 * must precede show, dismiss and the setters, and all three listeners must be set before the user
 * taps.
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

public class LiveAndRecordDialog {
	private Context context;
	private Display display;
	private Dialog dialog;
	ImageView release_live, release_video, release_material;
	private ImageView img_cancel;
	private ReleaseVideoListener releaseVideoListener;
	private ReleaseLiveListener releaseLiveListener;
	private ReleaseMaterialListener releaseMaterialListener;


	public LiveAndRecordDialog(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}


	/**
	 * Inflates the layout, looks up the four images and wires them. The dialog is created after
	 * the handlers are attached, and its window is stretched to the display width and anchored
	 * bottom-right at offset 0,0.
	 */
	public LiveAndRecordDialog builder() {
		// 获取Dialog布局
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_live_record, null);
		// 获取自定义Dialog布局中的控件
		release_video = (ImageView) view.findViewById(R.id.release_video);
		release_live = (ImageView) view.findViewById(R.id.release_live);
		// The layout must contain a release_material view, or the listener call below fails with a
		// NullPointerException.
		release_material = (ImageView) view.findViewById(R.id.release_material);
		img_cancel = (ImageView) view.findViewById(R.id.img_cancel);
		img_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The close icon only dismisses the dialog and notifies no listener.
				dialog.dismiss();
			}
		});

		release_video.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// fastClick drops video taps that come within one second of the previous accepted
				// one.
				if(fastClick()) {
					releaseVideoListener.onClick();
				}
			}
		});
		release_live.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Live and material taps call their listeners directly with no throttling, and a
				// listener that was never set throws a NullPointerException.
				releaseLiveListener.onClick();
			}
		});
		release_material.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				releaseMaterialListener.onClick();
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
	 * The three overloads differ only by parameter type. Each interface has an identical
	 * onClick(), so a lambda argument does not compile without a cast to one interface.
	 */
	public void addClickConfirm(ReleaseVideoListener releaseVideoListener) {
		this.releaseVideoListener = releaseVideoListener;
	}
	public void addClickConfirm(ReleaseLiveListener releaseLiveListener) {
		this.releaseLiveListener = releaseLiveListener;
	}

	public void addClickConfirm(ReleaseMaterialListener releaseMaterialListener) {
		this.releaseMaterialListener = releaseMaterialListener;
	}

	public interface ReleaseVideoListener {
		void onClick();
	}
	public interface ReleaseLiveListener {
		void onClick();
	}

	public interface ReleaseMaterialListener {
		void onClick();
	}

	private long lastClickTime = 0;
	/**
	 * Compares against the last accepted tap, not the last attempt. Holding a steady tap every 600
	 * ms therefore lets every second tap through: 0 accepted, 600 rejected, 1200 accepted.
	 */
	private boolean fastClick(){
		long time = System.currentTimeMillis();
		if ( time - lastClickTime <=1000) {
			return false;
		}
		lastClickTime = System.currentTimeMillis();
		return true;
	}

	public LiveAndRecordDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public LiveAndRecordDialog setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}
	/**
	 * Unlike some sibling dialogs, this show() has no null check and fails if builder() was not
	 * called.
	 */
	public void show() {
		dialog.show();
	}

}
