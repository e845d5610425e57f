/*
 * Collects feedback text and optional contact details, then posts them to the feedback endpoint. A
 * text watcher updates a length counter on every edit. The submit button reads both fields at
 * click time and sends nothing if the feedback is empty. On a response it shows a success toast
 * and closes. On a network error it shows a toast and stays open. The title bar and the submit
 * action also log analytics events.
 */
package com.valmeza.aiyaya.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.MobUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.valmeza.aiyaya.widget.MyAppTitle;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class FeedBackActivity  extends BaseActivity {

    private EditText feedback_edittext;
    private EditText feedback_address;
    private TextView edittext_length;
    private AutoRelativeLayout release_btn_layout;
    /**
     * Both fields are overwritten on each submit click from the current contents of the two
     * inputs.
     */
    private String content;
    private String contactway;

    @Override
    protected boolean setTranslucentStatusBar() {
        CommonTools.setTranslucentStatus(this, R.color.system_color_pink);
        return true;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView(View view) {
        setMyAppTitle(view);
        feedback_edittext = (EditText) view.findViewById(R.id.feedback_edittext);
        edittext_length = (TextView) view.findViewById(R.id.edit_length);
        feedback_address = (EditText) view.findViewById(R.id.feedback_address);
        release_btn_layout = (AutoRelativeLayout) view.findViewById(R.id.release_btn_layout);
        feedback_edittext.addTextChangedListener(watcher);

        release_btn_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobUtils.onEvent(FeedBackActivity.this,"b_custom_service_submit");
                content = feedback_edittext.getText().toString();
                contactway = feedback_address.getText().toString();
                // Only the exact empty string is rejected. The text is not trimmed, so content
                // made only of spaces is sent. contactway is sent even when it is empty.
                if(!"".equals(content)){
                    // The request body is userid, content, contactway and a fixed os value of
                    // "android".
                    OkHttpUtils.post().url(AddressApi.postFeddBack())
                            .addParams("userid", UserInfoUtils.getUid(FeedBackActivity.this))
                            .addParams("content",content)
                            .addParams("contactway",contactway)
                            .addParams("os", "android")
                            .build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Toast.makeText(FeedBackActivity.this,"网络出错",Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // Any response body counts as success here. The activity finishes
                            // without checking the server's reply.
                            Toast.makeText(FeedBackActivity.this,"提交成功",Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    });

                }else{
                    Toast.makeText(FeedBackActivity.this,"反馈信息不能为空",Toast.LENGTH_LONG).show();
                }
            }
        });


    }

    public void setMyAppTitle(View view) {
        MyAppTitle myAppTitle = (MyAppTitle) view.findViewById(R.id.title);
        myAppTitle.setBackArrowImage(false);
        myAppTitle.initViewsVisible(true, true, false, true, true, "#ffffff");
        // The right title is set to a fixed string and the centre title to empty.
        myAppTitle.setRightTitle("联系客服");
        myAppTitle.setAppTitle("");
        myAppTitle.setOnLeftButtonClickListener(new MyAppTitle.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick(View v) {
                MobUtils.onEvent(FeedBackActivity.this,"b_custom_service_close");
                onBackPressed();
            }
        });
        // The right button only logs an analytics event. It does not start any screen.
        myAppTitle.setOnRightButtonClickListener(new MyAppTitle.OnRightButtonClickListener() {
            @Override
            public void OnRightButtonClick(View v) {
                MobUtils.onEvent(FeedBackActivity.this,"b_custom_service_link");
            }
        });
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same page name is passed on resume and pause, so the two calls match each other.
        MobUtils.onResumeActivityOnly(this,"联系客服");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobUtils.onPauseActivityOnly(this,"联系客服");
    }

    /**
     * Field initialisation runs at construction, before initView, so the watcher already exists
     * when it is added to the input.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            String string = charSequence.toString();
            // The counter shows the current UTF-16 length against a fixed 500, so 12 characters
            // display "12/500". No limit is enforced here.
            int length = string.length();
            edittext_length.setText(length + "/500");
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

}
