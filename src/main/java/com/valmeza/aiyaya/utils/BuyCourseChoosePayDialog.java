/*
 * Shows a full-width dialog that asks how to pay for a course and hands the choice back to the
 * caller. The constructor keeps a goods id, price and course id. builder inflates the layout,
 * creates the dialog and wires the cancel row and two payment rows, each of which dismisses the
 * dialog. The payment rows pass the three stored values to the listener set with
 * setPayChooseListener. builder must run before isShow, dismiss or the setters, which use the
 * dialog without a null check.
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
import android.widget.TextView;

import com.valmeza.aiyaya.R;
import com.zhy.autolayout.AutoLinearLayout;

public class BuyCourseChoosePayDialog implements View.OnClickListener {
    private Context context;
    private Dialog dialog;
    private Display display;
    private OnPayChooseListener mListener;
    private AutoLinearLayout wechat_pay;
    private AutoLinearLayout ali_pay;
    private TextView tv_cancel;

    private int mDialogType = 0;
    private String goodsid;
    private String payrmb;
    private String mCourseId;
    private String buyfzb;
    private String givefzb;
    private String type;

    /**
     * The three strings are stored as given and later passed unchanged to whichever payment
     * callback fires; nothing here checks them.
     */
    public BuyCourseChoosePayDialog(Context context, String goodsid, String payrmb, String mCourseId) {
        this.context = context;
        this.goodsid = goodsid;
        this.payrmb = payrmb;
        this.mCourseId = mCourseId;
        this.display = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    public BuyCourseChoosePayDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.choose_pay_dialog, null);

        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());

        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        wechat_pay = (AutoLinearLayout) view.findViewById(R.id.wechat_pay);
        ali_pay = (AutoLinearLayout) view.findViewById(R.id.ali_pay);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // The window is stretched to full width and its x and y offsets are reset to 0.
        dialogWindow.setGravity(Gravity.FILL_HORIZONTAL);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        wechat_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing listener is tolerated: the dialog still closes without notifying
                // anyone.
                if (mListener != null) {
                    mListener.wechatPay(goodsid, payrmb, mCourseId);
                }
                dismiss();
            }
        });

        ali_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.alipay(goodsid, payrmb, mCourseId);
                }
                dismiss();
            }
        });

        return this;
    }

    public boolean isShow() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }


    public BuyCourseChoosePayDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public BuyCourseChoosePayDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Can be set before or after builder, because the click handlers read mListener only when a
     * row is tapped.
     */
    public void setPayChooseListener(OnPayChooseListener listener) {
        mListener = listener;
    }

    public interface OnPayChooseListener {
        public void wechatPay(String goodsid, String payrmb, String mCourseId);
        public void alipay(String goodsid, String payrmb, String mCourseId);
    }

}
