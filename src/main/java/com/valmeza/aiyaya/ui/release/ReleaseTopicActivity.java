/*
 * Posts a new topic. The user types text while a counter shows its length out of 200, and tapping
 * the release button sends the text through HttpApi.addGambit behind a wait dialog. If the server
 * returns status 1, the screen shows the server message, finishes, and posts
 * FragmentTopicRefreshEvent so listeners can reload. Any other status shows the message and keeps
 * the screen open for another try. MobUtils records the submit and close taps and the page's
 * resume and pause.
 */
package com.valmeza.aiyaya.ui.release;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.NewSoloBean;
import com.valmeza.aiyaya.eventtype.FragmentTopicRefreshEvent;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.MobUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.valmeza.aiyaya.widget.MyAppTitle;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

/**
 * 发布话题
 */
public class ReleaseTopicActivity extends BaseActivity {

    // 输入框
    private EditText feedback_edittext;
    /**
     * Displays the current text length against 200. The watcher updates it on every change.
     */
    private TextView edittext_length;

    private AutoRelativeLayout release_btn_layout;
    /**
     * Holds the text read at the moment of the last submit tap.
     */
    private String content;


    @Override
    protected boolean setTranslucentStatusBar() {
        CommonTools.setTranslucentStatus(this, R.color.system_color_pink);
        return true;

    }


    @Override
    public int bindLayout() {
        return R.layout.activity_release_topic;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }


    @Override
    public void initView(View mRootView) {
        setMyAppTitle(mRootView);

        feedback_edittext = (EditText) mRootView.findViewById(R.id.feedback_edittext);
        edittext_length = (TextView) mRootView.findViewById(R.id.edit_length);
        //注册一个监听EditText文本改变的监听器
        feedback_edittext.addTextChangedListener(watcher);

        release_btn_layout = (AutoRelativeLayout) mRootView.findViewById(R.id.release_btn_layout);
        release_btn_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobUtils.onEvent(ReleaseTopicActivity.this, "b_custom_service_submit");
                content = feedback_edittext.getText().toString();
                // The emptiness check uses trimmed text, but the untrimmed text is sent. For
                // example, "  hi " passes and is posted with its spaces, while "   " is rejected.
                if(content==null||TextUtils.isEmpty(content.trim())){

                    Toast.makeText(ReleaseTopicActivity.this, "话题内容不能为空", Toast.LENGTH_LONG).show();
                } else {

                    // The dialog is shown before the request, and both callbacks hide it first.
                    showFocusWaitDialog("发布话题中...");
                    //网络请求
                    HttpApi.addGambit(UserInfoUtils.getUid(ReleaseTopicActivity.this),content,"0", new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                            hideWaitDialog();
                            Toast.makeText(ReleaseTopicActivity.this, "网络出错", Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            hideWaitDialog();
                            NewSoloBean bean;
                            // A body that fails to parse becomes null, so a malformed reply gets
                            // the same network-error toast as a transport failure.
                            try {
                                bean = JSON.parseObject(response, NewSoloBean.class);
                            } catch (Exception e) {
                                bean = null;
                            }
                            if (bean == null) {
                                Toast.makeText(ReleaseTopicActivity.this, "网络出错", Toast.LENGTH_LONG).show();
                                return;
                            }
                            if (bean.getStatus() == 1) {
                                Toast.makeText(ReleaseTopicActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                                // finish() only schedules the activity's destruction, so the event
                                // below is still posted from this callback.
                                finish();
                                //发送刷新通知
                                EventBus.getDefault().post(new FragmentTopicRefreshEvent());
                            } else {
                                Toast.makeText(ReleaseTopicActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();


                            }
                        }
                    });

                }
            }
        });
    }

    /**
     * 监听EditText文本改变的监听器
     **/
    private TextWatcher watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Counts the characters of the whole current text. The 200 is only displayed, and this
            // watcher does not shorten input.
            edittext_length.setText(s.toString().length() + "/" + 200);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };


    @Override
    public void widgetClick(View v) {
    }

    public void setMyAppTitle(View rootView) {
        MyAppTitle mNewAppTitle = (MyAppTitle) rootView.findViewById(R.id.title);
        mNewAppTitle.setBackArrowImage(false);
        mNewAppTitle.initViewsVisible(true, true, false, true, true, this.getResources().getColor(R.color.system_color_pink));
        mNewAppTitle.setAppTitle("发布话题");
        //左
        mNewAppTitle.setOnLeftButtonClickListener(new MyAppTitle.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick(View v) {
                MobUtils.onEvent(ReleaseTopicActivity.this, "b_custom_service_close");
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPauseActivityOnly under the same page name, so the tracker can measure
        // time spent on this screen.
        MobUtils.onResumeActivityOnly(this, "发布话题");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobUtils.onPauseActivityOnly(this, "发布话题");

    }

}
