/*
 * Shows a bottom sheet for buying a membership item, filled from one VipFreeBean.DataBean with the
 * item name, the RMB and yaya豆 prices and the yaya豆 balance. Callers construct it, call builder()
 * to inflate the layout and create the Dialog, may set the cancel flags, then call show(); every
 * method but show() uses the dialog made in builder(). The invite-code and RMB buttons close the
 * dialog and hand off to OnPayListener only after the agreement box is ticked. The yaya豆 button
 * sends the purchase request itself and calls onPayYY when the server reports success. Two text
 * links open the privacy policy and the membership agreement pages.
 */
package com.valmeza.aiyaya.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.beans.BaseBean;
import com.valmeza.aiyaya.beans.VipFreeBean;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.ui.UserTextActivity;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class OpeningVipDialog {
    private Context mContext;
    private Display display;
    private Dialog dialog;
    private VipFreeBean.DataBean mPayData;
    private OnPayListener mListener;
    private TextView text_into_phone_user_privacy;
    private TextView text_into_phone_user_service_book;
    /**
     * State of the agreement checkbox. It starts false, so the gated buttons only show a toast
     * until the box has been tapped once.
     */
    boolean isAgreeByPhoneLogin = false;


    /**
     * Only stores the arguments and the default display; no view or dialog exists until builder()
     * runs.
     */
    public OpeningVipDialog(Context context, VipFreeBean.DataBean payBean, OnPayListener listener) {
        this.mPayData = payBean;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        this.mListener = listener;
        this.mContext = context;
    }

    @SuppressLint("SetTextI18n")
    public OpeningVipDialog builder() {

        View view = LayoutInflater.from(mContext).inflate(
                R.layout.dialog_opening_vip, null);

        // A minimum width equal to the screen width, together with the FILL_HORIZONTAL gravity
        // below, makes the sheet span the screen.
        view.setMinimumWidth(display.getWidth());

        dialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Anchors the window to the bottom edge, and the zero x and y offsets keep it flush there.
        dialogWindow.setGravity(Gravity.FILL_HORIZONTAL | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);

        TextView tv_course_name = (TextView) view.findViewById(R.id.tv_course_name);
        TextView tv_rmb_price = (TextView) view.findViewById(R.id.tv_rmb_price);
        TextView tv_ya_price = (TextView) view.findViewById(R.id.tv_ya_price);
        TextView tv_user_account = (TextView) view.findViewById(R.id.tv_user_account);
        TextView tv_pay_rmb = (TextView) view.findViewById(R.id.tv_pay_rmb);
        TextView tv_pay_ya = (TextView) view.findViewById(R.id.tv_pay_ya);
        TextView tvGoInviteCode = (TextView) view.findViewById(R.id.tv_go_invite_code);
        ImageView iv_phone_ageement=(ImageView)view.findViewById(R.id.iv_phone_ageement);
        text_into_phone_user_privacy = (TextView)view.findViewById(R.id.text_into_phone_user_privacy);
        text_into_phone_user_service_book = (TextView)view.findViewById(R.id.text_into_phone_user_service_book);

        // Both links open UserTextActivity; the "from" extra selects which document to show and
        // "title" sets its heading.
        text_into_phone_user_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UserTextActivity.class);
                intent.putExtra("from","privacy");
                intent.putExtra("title","隐私政策");
                mContext.startActivity(intent);
            }
        });

        text_into_phone_user_service_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UserTextActivity.class);
                intent.putExtra("from","vip");
                intent.putExtra("title","会员服务协议");
                mContext.startActivity(intent);
            }
        });

        iv_phone_ageement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the flag and swaps the checkbox image, using the selected image
                // when the flag is true.
                isAgreeByPhoneLogin=!isAgreeByPhoneLogin;
                if (!isAgreeByPhoneLogin){
                    iv_phone_ageement.setImageResource(R.drawable.box_select);
                }else{
                    iv_phone_ageement.setImageResource(R.drawable.box_selected);
                }
            }
        });

        tvGoInviteCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the box unticked, a long toast asks the user to accept both agreements and
                // nothing else happens. With a null listener the tap does nothing and the dialog
                // stays open.
                if (!isAgreeByPhoneLogin){
                    Toast.makeText(mContext,"请先阅读并确认《会员服务协议》和《隐私协议》",Toast.LENGTH_LONG).show();
                    return;
                }
                if (mListener != null) {
                    dismiss();
                    mListener.onGoInviteCode();
                }
            }
        });

        tv_pay_rmb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isAgreeByPhoneLogin){
                    Toast.makeText(mContext,"请先阅读并确认《会员服务协议》和《隐私协议》",Toast.LENGTH_LONG).show();
                    return;
                }
                if (mListener != null) {
                    // The dialog is dismissed before the listener is called, here and in the other
                    // buttons.
                    dismiss();
                    mListener.onPayRMB();
                }
            }
        });

        TextView tv_buy_cancel = (TextView) view.findViewById(R.id.tv_buy_cancel);

        tv_course_name.setText(mPayData.getGoodsname());

        tv_rmb_price.setText("人民币价格：" + mPayData.getRmbtext());


        tv_ya_price.setText("yaya豆价格：" + mPayData.getYydtext());
        tv_user_account.setText("yaya豆余额：" + mPayData.getFzbtext());


        // Sends the purchase request directly; this button does not read the agreement flag.
        tv_pay_ya.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //支付
                yyPayForVIP(mPayData);
            }
        });

        tv_buy_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed only when a listener is set.
                if (mListener != null) {
                    dismiss();
                    mListener.onCancel();
                }
            }
        });

        // 0 hides the yaya豆 section, 1 hides the RMB section, and any other value leaves both
        // visible.
        int payType = mPayData.getPaytype();
        if (payType == 0) {
            //隐藏yaya豆支付
            view.findViewById(R.id.all_ya_pay).setVisibility(View.GONE);
        } else if (payType == 1) {
            //隐藏人民币支付
            view.findViewById(R.id.all_rmb_pay).setVisibility(View.GONE);
        }

        return this;
    }

    /**
     * @param data 开通vip
     */
    private void yyPayForVIP(VipFreeBean.DataBean data) {
        // Sends the goods id as text along with the yyd amount from the bean. A network error is
        // only logged and the dialog stays open. A reply is parsed into BaseBean and its message
        // is shown as a centered toast. Status 1 closes the dialog and calls onPayYY when a
        // listener is set, and any other status leaves the dialog open.
        HttpApi.openYearCard(String.valueOf(data.getGoodsid()), data.getYyd(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d("QF", e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d("QF", response);
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                ToastUtils.showToastCenter(baseBean.getMessage());
                if (baseBean.getStatus() == 1) {
                    if (mListener != null) {
                        dismiss();
                        mListener.onPayYY();
                    }
                }
            }
        });
    }

    /**
     * Needs builder() to have run, as do dismiss() and both setters, because dialog is created
     * there.
     */
    public boolean isShow() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();

    }

    public OpeningVipDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public OpeningVipDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Does nothing if builder() was never called.
     */
    public void show() {
        if (dialog != null)
            dialog.show();
    }

    /**
     * Each callback that the dialog fires comes right after dismiss().
     */
    public interface OnPayListener {
        void onCancel();

        void onRecharge();

        void onPayRMB();

        void onPayYY();

        void onGoInviteCode();
    }

}
