/*
 * Collects a code typed by the user and submits it as a type-2 qualification request through
 * HttpApi.authentication, together with the stored uid and phone. The submit click first checks
 * that the trimmed code is not empty. mIsInRequest lets only one request run at a time and is
 * cleared at the start of both callbacks. A status-1 reply sets the user type to "0", posts a
 * LoginEvent and asks the host QualificationActivity to show its pass dialog; any parsed reply
 * then shows its server message in a toast. onResume and onPause report page start and end to
 * MobUtils.
 */
package com.valmeza.aiyaya.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.BaseFragment;
import com.valmeza.aiyaya.beans.AdBean;
import com.valmeza.aiyaya.eventtype.LoginEvent;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.ui.QualificationActivity;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.MobUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

public class QualificationFragmentHelp extends BaseFragment implements View.OnClickListener {

    private EditText et_pager_help_code;
    /**
     * Sent as the qualification type, always "2" here.
     */
    private String TYPE = String.valueOf(2);
    /**
     * True from the moment a request is sent until either callback runs. Clicks in between are
     * ignored.
     */
    private boolean mIsInRequest = false;

    @Override
    protected int getLayoutId() {
        return R.layout.pager_help_qualification;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.btn_submit_pager_person_qual).setOnClickListener(this);
        et_pager_help_code = (EditText) view.findViewById(R.id.et_pager_help_code);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit_pager_person_qual:
                MobUtils.onEvent(getActivity(), "b_qualification_help_confirm");
                // Trims before checking, so a code made only of spaces counts as empty and shows
                // the empty-code toast instead of sending a request.
                if (TextUtils.isEmpty(et_pager_help_code.getText().toString().trim())) {
                    CommonTools.showToast(getActivity(), "验证码不能为空");
                } else {
                    upload2server(et_pager_help_code.getText().toString().trim());
                }
                break;

        }

    }


    private void upload2server(String pass) {
        if (!mIsInRequest) {
            mIsInRequest = true;
            // 调接口
            HttpApi.authentication(UserInfoUtils.getUid(mActivity), TYPE, "", "", "", "", UserInfoUtils.getPhone(mActivity), "", pass, "",
                    new StringCallback() {

                        @Override
                        public void onError(Call arg0, Exception arg1, int arg2) {
                            // Clearing the flag lets the user submit again. The failure toast is
                            // posted to the UI thread.
                            mIsInRequest = false;
                            mActivity.runOnUiThread(new Runnable() {
                                public void run() {
                                    CommonTools.showToast(mActivity, "网络故障，请稍后重试");
                                }
                            });
                        }

                        @Override
                        public void onResponse(String response, int arg1) {
                            mIsInRequest = false;
                            // An empty body, or a fragment that is no longer attached, ends the
                            // handling with no message shown.
                            if (!TextUtils.isEmpty(response)) {
                                final AdBean adBean = JSON.parseObject(response, AdBean.class);
                                if (adBean != null && getActivity() != null) {
                                    // Only status 1 changes stored state. The cast below assumes
                                    // the host activity is a QualificationActivity.
                                    if (adBean.getStatus() == 1) {
                                        //成功时过渡页--审核中
                                        UserInfoUtils.setUserType(mActivity, "0");
                                        LoginEvent loginEvent = new LoginEvent("");
                                        EventBus.getDefault().post(loginEvent);
                                        ((QualificationActivity) mActivity).showPassDialog(true);
                                    }
                                    // Shown for every parsed reply while attached, whether it
                                    // succeeded or not.
                                    mActivity.runOnUiThread(new Runnable() {
                                        public void run() {
                                            // 成功或者失败弹出
                                            CommonTools.showToast(mActivity, adBean.getMessage());

                                        }
                                    });
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same page label as in onPause, marking when this page becomes visible.
        MobUtils.onPageStart("我要认证-协助认证");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobUtils.onPageEnd("我要认证-协助认证");
    }
}
