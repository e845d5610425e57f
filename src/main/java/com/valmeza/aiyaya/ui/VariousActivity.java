/*
 * Screen with one text field. When the title bar's right button is pressed, its content is sent
 * through HttpApi.addVarious together with the user id and an optional video id taken from the
 * intent. A wait dialog covers the request and is hidden in both callbacks. A reply with status 1
 * shows the server message and closes the screen; any other status shows the message and stays
 * open. Button taps and page resume and pause are reported through MobUtils.
 */
package com.valmeza.aiyaya.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.NewSoloBean;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.utils.MobUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.valmeza.aiyaya.widget.MyAppTitle;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class VariousActivity extends BaseActivity  {
    private EditText feedback_address;
    private String contactway;
    /**
     * Stays empty unless the launching intent carries a non-empty "videoid" extra; either way it
     * is sent with the request as is.
     */
    private String videoid = "";

    @Override
    public int bindLayout() {
        return R.layout.activity_various;
    }

    @Override
    public void initView(View v) {
        setMyAppTitle(v);
        if (getIntent().getStringExtra("videoid") != null && !"".equals(getIntent().getStringExtra("videoid"))) {
            videoid = getIntent().getStringExtra("videoid");
        }
        feedback_address = (EditText) v.findViewById(R.id.feedback_address);
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    public void setMyAppTitle(View v) {
        MyAppTitle title = (MyAppTitle) v.findViewById(R.id.title);
        title.setBackArrowImage(true);
        title.initViewsVisible(true, true, false, true, true, getResources().getColor(R.color.system_color_red));
        title.setAppTitle("新建合辑");
        title.setRightTitle("确定");
        // The back arrow logs its event, then behaves exactly like the system back key.
        title.setOnLeftButtonClickListener(new MyAppTitle.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick(View leftView) {
                MobUtils.onEvent(VariousActivity.this, "b_custom_service_close");
                onBackPressed();
            }
        });
        title.setOnRightButtonClickListener(new MyAppTitle.OnRightButtonClickListener() {
            @Override
            public void OnRightButtonClick(View rightView) {
                MobUtils.onEvent(VariousActivity.this, "b_custom_service_submit");

                contactway = feedback_address.getText().toString();
                // The blank check trims, but the untrimmed text is what gets sent. So "  a " goes
                // out with its spaces, while "   " only shows a toast and sends no request.
                if (contactway != null && !TextUtils.isEmpty(contactway.trim())) {
                    showFocusWaitDialog("创建合辑中...");
                    // The uid comes from stored user info, and the name and videoid are sent
                    // exactly as read above.
                    HttpApi.addVarious(UserInfoUtils.getUid(VariousActivity.this), contactway, videoid, new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            hideWaitDialog();
                            Toast.makeText(VariousActivity.this, "网络出错", Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            hideWaitDialog();
                            // The reply is parsed as a NewSoloBean. Only status 1 closes the
                            // screen; every other value keeps it open and still shows the server's
                            // message.
                            NewSoloBean newSoloBean = JSON.parseObject(response, NewSoloBean.class);
                            if (newSoloBean.getStatus() == 1) {
                                Toast.makeText(VariousActivity.this, newSoloBean.getMessage(), Toast.LENGTH_SHORT).show();
                               finish();
                            } else {
                                Toast.makeText(VariousActivity.this, newSoloBean.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else {
                    Toast.makeText(VariousActivity.this, "合辑名字不能为空", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same page name is passed here and in onPause, so each resume and pause pair bounds
        // one visit.
        MobUtils.onResumeActivityOnly(this,"新建合辑");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobUtils.onPauseActivityOnly(this,"新建合辑");
    }
}
