/*
 * Chooses one of two toast implementations when constructed, a MIUIToast when
 * OSJudgementUtil.isMIUI() is true and a SystemToast otherwise, and forwards every IToast call to
 * that instance. On MIUI the toast is also placed at the bottom, 64 dp up.
 */
package com.valmeza.aiyaya.utils.itoast;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.valmeza.aiyaya.utils.DisplayUtils;
import com.valmeza.aiyaya.utils.OSJudgementUtil;

public class ToastCompat implements IToast {
	private IToast mIToast;
	public ToastCompat(Context context){
		// Passes null text and a duration of -1 through to the chosen toast; callers set text and
		// duration afterwards through the setters.
		this(context,null,-1);
	}

	ToastCompat(Context context,String text,int duration) {
		if (OSJudgementUtil.isMIUI()) {
			mIToast = new MIUIToast(context).setText(text)
					.setDuration(duration)
					.setGravity(Gravity.BOTTOM,0, DisplayUtils.dip2px(64.0F));
		} else {
			mIToast = new SystemToast(context).setText(text)
			.setDuration(duration);
		}

	}

	public static IToast makeText(Context context, String text, int duration) {
		return new ToastCompat(context, text, duration);
	}
	/**
	 * Each setter returns whatever the wrapped toast returns, so chained calls continue on that
	 * object rather than on this wrapper.
	 */
	@Override
	public IToast setGravity(int gravity, int xOffset, int yOffset){
		return mIToast.setGravity(gravity, xOffset, yOffset);
	}

	@Override
	public IToast setDuration(long duration){
		return mIToast.setDuration(duration);
	}

	@Override
	public IToast setView(View view) {
		return mIToast.setView(view);
	}

	@Override
	public IToast setMargin(float horizontalMargin, float verticalMargin) {
		return mIToast.setMargin(horizontalMargin, verticalMargin);
	}

	@Override
	public IToast setText(String text) {
		return mIToast.setText(text);
	}

	@Override
	public void show() {
		mIToast.show();
	}

	@Override
	public void cancel() {
		mIToast.cancel();
	}

}
