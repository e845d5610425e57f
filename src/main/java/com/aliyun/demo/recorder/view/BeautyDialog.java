/*
 * Builds a full-width, bottom-anchored dialog whose six seek bars, each 0–100, tune beautify
 * parameters, with two tabs that switch between a body panel and a skin panel. The caller passes
 * in a native engine, an array of native parameter keys and a float array of current values.
 * build() must run before show(), because show() and isShowing() treat a null dialog as not built.
 * Each seek-bar change is sent to the engine as progress/100 and also written back into the
 * caller's float array, so that array always holds the latest values. OnStateChangedListener
 * reports each show and dismissal.
 */
package com.aliyun.demo.recorder.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.aliyun.demo.R;
import com.sensetime.stmobile.STBeautifyNative;

public class BeautyDialog implements View.OnClickListener {
    private Activity mActivity;
    private Dialog mDialog;
    private View mView;
    private OnStateChangedListener mOnStateChangedListener;
    /**
     * Maps slot index 0–5 to its seek bar; the same index picks the native key in
     * mSTBeautifyParams and the value in mBeautifyParams, so the slot order set in build() is what
     * ties a bar to its parameter.
     */
    private SparseArray<SeekBar> mBeautyParamsSeekBarList = new SparseArray<>();
    /**
     * Native parameter keys indexed by slot; needs at least six entries.
     */
    private int[] mSTBeautifyParams;
    /**
     * Values in the 0–1 range, indexed by slot; read in build() for the initial bar positions and
     * overwritten on every change.
     */
    private float[] mBeautifyParams;
    private STBeautifyNative mStBeautifyNative;

    /**
     * Both arrays are kept by reference, so the slider writes land directly in the caller's
     * arrays.
     */
    public BeautyDialog(Activity activity, STBeautifyNative stBeautifyNative, int[] STBeautifyParams, float[] beautifyParams) {
        this.mActivity = activity;
        this.mStBeautifyNative = stBeautifyNative;
        this.mSTBeautifyParams = STBeautifyParams;
        this.mBeautifyParams = beautifyParams;
    }

    public void build() {
        WindowManager windowManager = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        mView = View.inflate(mActivity, R.layout.dialog_beauty, null);
        SeekBar sb_red_beauty = (SeekBar) mView.findViewById(R.id.sb_red_beauty);
        sb_red_beauty.setMax(100);
        SeekBar sb_white_beauty = (SeekBar) mView.findViewById(R.id.sb_white_beauty);
        sb_white_beauty.setMax(100);
        SeekBar sb_grind_beauty = (SeekBar) mView.findViewById(R.id.sb_grind_beauty);
        sb_grind_beauty.setMax(100);
        SeekBar sb_shrink_beauty = (SeekBar) mView.findViewById(R.id.sb_shrink_beauty);
        sb_shrink_beauty.setMax(100);
        SeekBar sb_eye_beauty = (SeekBar) mView.findViewById(R.id.sb_eye_beauty);
        sb_eye_beauty.setMax(100);
        SeekBar sb_jaw_beauty = (SeekBar) mView.findViewById(R.id.sb_jaw_beauty);
        sb_jaw_beauty.setMax(100);
        // Slot order is red, grind, white, eye, shrink, jaw, which differs from the lookup order
        // above; the two arrays must follow this slot order.
        mBeautyParamsSeekBarList.put(0, sb_red_beauty);
        mBeautyParamsSeekBarList.put(1, sb_grind_beauty);
        mBeautyParamsSeekBarList.put(2, sb_white_beauty);
        mBeautyParamsSeekBarList.put(3, sb_eye_beauty);
        mBeautyParamsSeekBarList.put(4, sb_shrink_beauty);
        mBeautyParamsSeekBarList.put(5, sb_jaw_beauty);
        // The bound of 6 matches the six slots filled above.
        for (int i = 0; i < 6; i ++) {
            mBeautyParamsSeekBarList.get(i).getThumb().setColorFilter(0xffffffff, PorterDuff.Mode.SRC_ATOP);
            // Converts the stored fraction to a progress value with truncation, e.g. 0.357 gives
            // 35.
            mBeautyParamsSeekBarList.get(i).setProgress((int) (mBeautifyParams[i] * 100));
            final int index = i;
            // The listener is attached after the initial setProgress, so opening the dialog does
            // not push the starting values to the engine.
            mBeautyParamsSeekBarList.get(i).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // With no engine, the value is still recorded in the array below.
                    if (mStBeautifyNative != null) {
                        // Example: progress 42 sends 0.42f for this slot's key.
                        mStBeautifyNative.setParam(mSTBeautifyParams[index], progress / 100f);
                    }
                    mBeautifyParams[index] = progress /100f;
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        }
        // The tab views are fields declared further down and are used by onClick.
        tv_body_beauty = mView.findViewById(R.id.tv_body_beauty);
        tv_skin_beauty = mView.findViewById(R.id.tv_skin_beauty);
        tv_body_beauty.setOnClickListener(this);
        tv_skin_beauty.setOnClickListener(this);
        v_line_body_beauty = mView.findViewById(R.id.v_line_body_beauty);
        v_line_skin_beauty = mView.findViewById(R.id.v_line_skin_beauty);
        ll_body_beauty = mView.findViewById(R.id.ll_body_beauty);
        ll_skin_beauty = mView.findViewById(R.id.ll_skin_beauty);

        // Makes the content span the whole display width.
        mView.setMinimumWidth(windowManager.getDefaultDisplay().getWidth());
        mDialog = new Dialog(mActivity, R.style.ActionSheetDialogStyle);
        mDialog.setCancelable(true);
        // Back press and outside touch both dismiss, which reaches the dismiss listener below.
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs for every dismissal, whatever its cause.
                if (mOnStateChangedListener != null) {
                    mOnStateChangedListener.onDismiss();
                }
            }
        });
        mDialog.setContentView(mView);

        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setWindowAnimations(R.style.AnimBottom);  // 添加动画
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();  // 获取对话框当前的参数值

        // Together with bottom gravity, this turns the dialog into a full-width bottom sheet.
        lp.width = windowManager.getDefaultDisplay().getWidth();

        lp.dimAmount = 0.0f; // 去背景遮盖
        dialogWindow.setAttributes(lp);
    }

    public void show() {
        // Shows only a built dialog that is not yet visible, so onShow fires once per actual
        // appearance.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
            if (mOnStateChangedListener != null) {
                mOnStateChangedListener.onShow();
            }
        }
    }

    public boolean isShowing() {
        return mDialog == null ? false : mDialog.isShowing();
    }

    /**
     * After this, show() does nothing and isShowing() returns false, because the dialog reference
     * is cleared.
     */
    public void release() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mOnStateChangedListener = null;
        mDialog = null;
        mActivity = null;
        mView = null;
    }

    public void setOnStateChangedListener(OnStateChangedListener onStateChangedListener) {
        mOnStateChangedListener = onStateChangedListener;
    }

    /**
     * The body and skin tab views (label, underline, panel) are assigned in build().
     */
    private View ll_body_beauty;
    private View ll_skin_beauty;
    private View tv_body_beauty;
    private View tv_skin_beauty;
    private View v_line_body_beauty;
    private View v_line_skin_beauty;

    @Override
    public void onClick(View v) {
        // Each tab shows its own underline and panel and hides the other; the visibility check
        // makes clicking the already active tab do nothing.
        int id = v.getId();
        if (id == R.id.tv_body_beauty) {
            if (v_line_body_beauty.getVisibility() != View.VISIBLE) {
                v_line_body_beauty.setVisibility(View.VISIBLE);
                v_line_skin_beauty.setVisibility(View.GONE);
                ll_body_beauty.setVisibility(View.VISIBLE);
                ll_skin_beauty.setVisibility(View.GONE);
            }
        } else if (id == R.id.tv_skin_beauty) {
            if (v_line_skin_beauty.getVisibility() != View.VISIBLE) {
                v_line_skin_beauty.setVisibility(View.VISIBLE);
                v_line_body_beauty.setVisibility(View.GONE);
                ll_skin_beauty.setVisibility(View.VISIBLE);
                ll_body_beauty.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Callback for the dialog appearing and being dismissed.
     */
    public interface OnStateChangedListener {
        void onShow();
        void onDismiss();
    }
}
