/*
 * Builds the same bottom-sheet purchase dialog as the RMB variant, but also shows the user's
 * balance and chooses the confirm action by comparing a balance figure with the price. If the
 * balance covers the price, confirm calls onPay with the course id; otherwise a low-balance notice
 * appears and confirm becomes a recharge button calling onRecharge. Callers must call builder()
 * before show(), the setters, isShow() or dismiss().
 */
package com.valmeza.aiyaya.utils;

import android.annotation.SuppressLint;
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
import com.valmeza.aiyaya.beans.CoursePayInfoBean;

import java.math.BigDecimal;

public class BuyCourseYYPayDialog {
    private Context mContext;
    private Dialog dialog;
    private Display display;
    private CoursePayInfoBean.CoursePayData mPayData;
    private OnPayListener mListener;

    public BuyCourseYYPayDialog(Context context, CoursePayInfoBean.CoursePayData payData, OnPayListener listener) {
        this.mPayData = payData;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        this.mListener = listener;
        this.mContext = context;
    }

    /**
     * Inflates the layout, creates and positions a new Dialog, fills the labels and wires both
     * buttons according to the balance check, then returns this for chaining.
     */
    @SuppressLint("SetTextI18n")
    public BuyCourseYYPayDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.buy_course_dialog, null);

        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());

        // 定义Dialog布局和参数
        dialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // FILL_HORIZONTAL with BOTTOM, plus the zero offsets below, keeps the window flush with
        // the bottom edge at full width.
        dialogWindow.setGravity(Gravity.FILL_HORIZONTAL | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        dialogWindow.setAttributes(lp);

        TextView courseName = (TextView) view.findViewById(R.id.tv_course_name);
        TextView coursePrice = (TextView) view.findViewById(R.id.tv_course_price);
        TextView userAccount = (TextView) view.findViewById(R.id.tv_user_account);
        TextView buyCancel = (TextView) view.findViewById(R.id.tv_buy_cancel);
        TextView buyOK = (TextView) view.findViewById(R.id.tv_buy_ok);
        TextView lackOfBalance = (TextView) view.findViewById(R.id.tv_lack_of_balance);


        courseName.setText("课程：" + mPayData.getCname());
        coursePrice.setText("价格：" + mPayData.getCprice());
        // Unlike the RMB variant, the account row stays visible and shows the balance value.
        userAccount.setText("余额：" + mPayData.getFzb());

        // Both values are turned into BigDecimal and compared numerically, ignoring scale, so 50
        // against 49.9 or 10.0 against 10.00 takes the pay branch, while 30 against 49.9 takes the
        // recharge branch.
        if (new BigDecimal(mPayData.getFzbsum()).compareTo(new BigDecimal(mPayData.getPrice())) >= 0) {
            lackOfBalance.setVisibility(View.GONE);
            buyOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onPay(mPayData.getCourseid());
                        dismiss();
                    }
                }
            });
        } else {
            // Insufficient balance shows the warning and relabels confirm, whose tap then calls
            // onRecharge (no course id) and closes the dialog instead of paying.
            lackOfBalance.setVisibility(View.VISIBLE);
            buyOK.setText("充值");
            buyOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onRecharge();
                        dismiss();
                    }
                }
            });
        }
        // Cancel dismisses first and then notifies, and it does nothing at all while the listener
        // is null.
        buyCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    dismiss();
                    mListener.onCancel();
                }
            }
        });


        return this;
    }

    /**
     * Uses dialog without a null check, like dismiss() and the setters, so builder() must have
     * been called first.
     */
    public boolean isShow() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public BuyCourseYYPayDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public BuyCourseYYPayDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Only show() checks for a missing Dialog, so calling it before builder() does nothing.
     */
    public void show() {
        if (dialog != null)
            dialog.show();
    }

    public interface OnPayListener {
        void onPay(int courseId);

        void onCancel();

        void onRecharge();

    }
}
