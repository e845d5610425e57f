/*
 * Screen for starting a new theme. The theme name and type arrive as intent extras, the name is
 * shown in a title view, and the user types a description. The title bar's right button sends the
 * uid, name, description and type to the server through HttpApi.addActivity. When the server
 * answers status 1 with data, an AddThemeEvent carrying the new id and name is posted on the
 * default EventBus and the screen closes. Other statuses show the server's message as a toast.
 */
package com.valmeza.aiyaya.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.AddActivityBean;
import com.valmeza.aiyaya.eventtype.AddThemeEvent;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.valmeza.aiyaya.widget.MyAppTitle;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

public class ReleaseSubjectActivity extends BaseActivity{
    @BindView(R.id.et_title_release_subject)
    TextView et_title_release_subject;
    @BindView(R.id.et_description_release_subject)
    EditText et_description_release_subject;
    private String mActivityName;//主题名称
    private String mActivityType;//主题类型
    /**
     * Set to true just before the request and back to false in both callbacks. A failed or
     * finished request therefore lets the right button submit again.
     */
    private boolean mIsInProcess = false;//是否正在上传数据


    @Override
    protected boolean setTranslucentStatusBar() {
        CommonTools.setTranslucentStatus(this, R.color.system_color_pink);
        return true;
    }

    @Override
    public void initView(View rootView) {
        Intent intent = getIntent();
        // The keys "activityname" and "activitytype" must match what the starting screen puts in.
        // Both values are later sent to the server unchanged.
        mActivityName = intent.getStringExtra("activityname");
        mActivityType = intent.getStringExtra("activitytype");
        et_title_release_subject.setText(mActivityName);
        // Runs after the extras are read, so the title bar's right button only ever submits with
        // mActivityName and mActivityType already set.
        setAppTitle(rootView);
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_release_subject;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }


    /**
     * 设置布局顶部标题栏
     */
    public void setAppTitle(View rootView){
        final MyAppTitle title = (MyAppTitle) rootView.findViewById(R.id.title);
        title.setBackArrowImage(false);
        title.initViewsVisible(true,true,false,true,true,getResources().getColor(R.color.system_color_pink));// 初始化view的显示状态
        title.setAppTitle("发起主题");
        title.setRightTitle("确定");
        title.setOnLeftButtonClickListener(new MyAppTitle.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick(View view) { onBackPressed();}
        });

        //点击添加的监听
        title.setOnRightButtonClickListener(new MyAppTitle.OnRightButtonClickListener() {
            @Override
            public void OnRightButtonClick(View view) {
                post2Server();
            }
        });
    }

    /**
     * 把数据提交到服务器上
     */
    private void post2Server() {
        // The description is read before the in-process check, from the text at the moment of the
        // tap. An empty description is still sent.
        String description = et_description_release_subject.getText().toString().trim();
        // A tap during a pending request returns here without any message.
        if(mIsInProcess)return;
        mIsInProcess = true;
        HttpApi.addActivity(UserInfoUtils.getUid(this),mActivityName,description,mActivityType,new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mIsInProcess = false;
            }
            @Override
            public void onResponse(String response, int id) {
                mIsInProcess = false;
                // An empty response, or a parse that yields null, ends here silently and leaves
                // the screen open.
                if(!TextUtils.isEmpty(response)){
                    AddActivityBean addActivityBean = JSON.parseObject(response,AddActivityBean.class);
                    if(addActivityBean!=null){
                        if(addActivityBean.getStatus() == 1){
                            AddActivityBean.DataBean data = addActivityBean.getData();
                            if(data != null){
                                // The numeric activity id is turned into a String for the event.
                                // If data is null, nothing is posted, the screen stays open, and
                                // no message appears.
                                EventBus.getDefault().post(new AddThemeEvent(String.valueOf(data.getActivityid()), data.getActivityname()));
                                //关闭当前页面
                                ReleaseSubjectActivity.this.finish();
                            }
                        }
                        else {
                            // Concatenating with an empty string makes a null message show as the
                            // text "null" rather than failing.
                            CommonTools.showToast(ReleaseSubjectActivity.this,""+addActivityBean.getMessage());
                        }
                    }
                }



            }
        });
    }
}
