/*
 * Builds a full-width, bottom-anchored purchase dialog from buy_course_dialog that shows the
 * course name and price, hides the account and low-balance rows, and passes confirm and cancel
 * taps to an OnPayListener. Callers construct it, call builder() to create the Dialog, then
 * optionally the chaining setters, then show(). The Dialog exists only after builder(), and every
 * method except show() uses it unchecked.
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

public class BuyCourseRMBPayDialog {
    private Context mContext;
    private Dialog dialog;
    private Display display;
    private CoursePayInfoBean.CoursePayData mPayData;
    private OnPayListener mListener;

    /**
     * Only captures the context, pay data, listener and default display; no view or Dialog is
     * created until builder() runs.
     */
    public BuyCourseRMBPayDialog(Context context, CoursePayInfoBean.CoursePayData payData, OnPayListener listener) {
        this.mPayData = payData;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        this.mListener = listener;
        this.mContext = context;
    }

    /**
     * Each call inflates a fresh layout and creates a new Dialog that replaces the one held in the
     * field, then returns this so show() or the setters can be chained.
     */
    @SuppressLint("SetTextI18n")
    public BuyCourseRMBPayDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.buy_course_dialog, null);

        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());

        // 定义Dialog布局和参数
        dialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // FILL_HORIZONTAL plus BOTTOM pins the window to the bottom edge across the full width,
        // which together with the minimum width above gives a bottom-sheet look.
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
        // INVISIBLE hides the account row but keeps its space in the layout, while the low-balance
        // row below uses GONE and takes no space.
        userAccount.setVisibility(View.INVISIBLE);

        lackOfBalance.setVisibility(View.GONE);
        // Confirm passes the course id to onPay and then closes the dialog; with a null listener
        // the tap does nothing and the dialog stays open.
        buyOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onPay(mPayData.getCourseid());
                    dismiss();
                }
            }
        });


        // Cancel closes the dialog before notifying, the reverse of the confirm order, so onCancel
        // runs after dismiss() has been called.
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
     * Dereferences dialog directly, so this, dismiss() and both setters need builder() to have run
     * first.
     */
    public boolean isShow() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Returns this so it can sit in a chain after builder().
     */
    public BuyCourseRMBPayDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public BuyCourseRMBPayDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Unlike the other methods, tolerates a missing Dialog, so calling it before builder() does
     * nothing.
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
