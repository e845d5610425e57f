/*
 * Shows a centered, cancelable dialog that asks the server to join the channel with the given id,
 * then displays the server's reply message, or a network error text, in its result view. A caller
 * must call build first, which creates the dialog and sends the join request at once, and then
 * show. While no dialog exists, show does nothing. Dismissing clears the dialog reference, so
 * showing again needs another build, which sends another request. An optional listener hears each
 * show and dismiss.
 */
package com.valmeza.aiyaya.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.beans.BaseBean;
import com.valmeza.aiyaya.setting.HttpApi;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class JoinChannelDialog {

    private Context mContext;
    private Dialog mDialog;
    private View mView;
    private String mCid;
    TextView tv_result_join_channel;


    public JoinChannelDialog(Context context , String cid ) {
        mContext = context;
        mCid = cid;
    }

    public void build() {

        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        mView = View.inflate(mContext, R.layout.dialog_join_channel, null);
        mView.findViewById(R.id.rl_del_join_channel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
        });


        tv_result_join_channel  = (TextView)mView.findViewById(R.id.tv_result_join_channel);


        mView.measure(0, 0);
        mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);

        mDialog.setContentView(mView);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clearing the reference makes isShowing return false and makes show do nothing
                // until build runs again. This also runs when release dismisses the dialog.
                mDialog = null;
                if (mOnStateChangedListener != null) {
                    mOnStateChangedListener.onDismiss();
                }
            }
        });
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        //加入频道
       loadData();
    }

    private void loadData() {
        HttpApi.channelMemberJoin(mCid, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                tv_result_join_channel.setText("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                // The reply is parsed as a BaseBean and only its message is displayed.
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                tv_result_join_channel.setText(baseBean.getMessage());
            }
        });

    }

    public void show(){
        // onShow fires only when this call actually puts the dialog on screen, not when it is
        // already showing or was never built.
        if(mDialog != null && !mDialog.isShowing()){
            mDialog.show();
            if(mOnStateChangedListener != null){
                mOnStateChangedListener.onShow();
            }
        }
    }

    /**
     * 判断弹出窗口是否出现
     */
    public boolean isShowing(){
        return mDialog == null ? false : mDialog.isShowing();
    }

    /**
     * Dismissing here also runs the dismiss listener and its onDismiss callback. Because the
     * context is cleared, build must not be called on this object afterwards.
     */
    public void release(){
        if(mDialog != null && mDialog.isShowing()){
            mDialog.dismiss();
        }
        mDialog = null;
        mContext = null;
        mView = null;
    }

    private OnStateChangedListener mOnStateChangedListener;

    public void setOnStateChangedListener(OnStateChangedListener listener){
        mOnStateChangedListener = listener;
    }

    public interface OnStateChangedListener{
        void onShow();
        void onDismiss();
    }
}
