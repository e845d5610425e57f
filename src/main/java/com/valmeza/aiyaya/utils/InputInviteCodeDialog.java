/*
 * Shows a full-width dialog where the user types an invite code, with a title and a second text
 * taken from the bean. Confirm sends the trimmed code to the server. Only a response with status 1
 * closes the dialog and passes the code to the listener's onOk. The constructor only stores its
 * inputs and caches the display. builder() must run before show, dismiss, isShow or the setters,
 * because builder() is the only place the dialog is created.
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
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.beans.BaseBean;
import com.valmeza.aiyaya.beans.VipFreeBean;
import com.valmeza.aiyaya.setting.HttpApi;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 自定义dialog,输入邀请码
 */

public class InputInviteCodeDialog {
    private OnPayListener mListener;
    private Context mContext;
    private VipFreeBean.DataBean mBean;
    private TextView tv_err_toast;

    /**
     * Caches the default display so builder() can size the inflated view to the screen width. No
     * dialog exists yet after this call.
     */
    public InputInviteCodeDialog(Context context, VipFreeBean.DataBean bean, OnPayListener listener) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        this.mListener = listener;
        this.mContext = context;
        this.mBean = bean;
    }

    /**
     * Inflates the layout and creates the dialog with a horizontally filling window at offset 0,0.
     * It fills the two header texts when a bean was given and wires both buttons. Returns this so
     * the setters and show() can be chained.
     */
    @SuppressLint("SetTextI18n")
    public InputInviteCodeDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_input_invate_code, null);
        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());
        // 定义Dialog布局和参数
        dialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.FILL_HORIZONTAL);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);

        final EditText et_input_invite_code = (EditText) view.findViewById(R.id.et_input_invite_code);
        tv_err_toast = (TextView) view.findViewById(R.id.tv_err_toast);
        TextView tv_course_name = (TextView) view.findViewById(R.id.tv_course_name);
        TextView tv_rmb_price = (TextView) view.findViewById(R.id.tv_rmb_price);
        // With a null bean both text views keep whatever text the layout declares.
        if (mBean != null) {
            tv_course_name.setText(mBean.getCodetitle());
            tv_rmb_price.setText(mBean.getCodeinput());
        }
        TextView tv_buy_cancel = (TextView) view.findViewById(R.id.tv_buy_cancel);
        TextView tv_buy_ok = (TextView) view.findViewById(R.id.tv_buy_ok);

        tv_buy_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, cancel does nothing at all and the dialog stays open.
                if (mListener != null) {
                    dismiss();
                    mListener.onCancel();
                }
            }
        });

        tv_buy_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read at click time and trimmed, so "  AB12 " is sent as "AB12". An
                // empty field is still sent as an empty string.
                final String inviteCode = et_input_invite_code.getText().toString().trim();
                commitInviteCode(inviteCode);
            }
        });

        return this;
    }

    /**
     * The request is asynchronous, and confirm can be tapped again while it is in flight, starting
     * another request. A network error is only logged and leaves the dialog open.
     */
    private void commitInviteCode(final String inviteCode) {
        HttpApi.openYearCardByInvitation(inviteCode, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d("QF", e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d("QF", response);
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                // The server's message is toasted for every parsed response, whether or not it
                // succeeded.
                ToastUtils.showToastCenter(bean.getMessage());
                // Any status other than 1 leaves the dialog open so the user can edit the code and
                // retry.
                if (bean.getStatus() == 1) {
                    if (mListener != null) {
                        dismiss();
                        mListener.onOk(inviteCode);
                    }
                }
            }
        });
    }

    /**
     * The dialog field is set only in builder(), so calling this, dismiss() or the setters earlier
     * throws a NullPointerException.
     */
    public boolean isShow() {
        return dialog.isShowing();
    }

    private Display display;
    private Dialog dialog;

    public void dismiss() {
        dialog.dismiss();
    }

    public InputInviteCodeDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public InputInviteCodeDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Unlike the other members, show() quietly does nothing when builder() has not run.
     */
    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * onOk receives the exact trimmed code the server accepted. onCancel follows the dismiss
     * caused by the cancel button.
     */
    public interface OnPayListener {
        void onOk(String inviteCode);

        void onCancel();
    }
}
