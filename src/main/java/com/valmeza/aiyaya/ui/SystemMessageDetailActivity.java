/*
 * Shows one system message fetched by id and lets the user delete it. initView reads the msgid
 * extra and starts loadData, whose reply fills in the title, sender nick, time, content and
 * avatar. The clear button calls delSysMsgById; on success it posts a delete event on the default
 * EventBus and closes the screen. The activity registers with EventBus in initView, unregisters in
 * onDestroy, and reports resume and pause to MobUtils under a single page label.
 */
package com.valmeza.aiyaya.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.BaseBean;
import com.valmeza.aiyaya.beans.SysMsgDetailBean;
import com.valmeza.aiyaya.eventtype.EventNameConst;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.GlideUtils;
import com.valmeza.aiyaya.utils.MobUtils;
import com.valmeza.aiyaya.utils.ToastUtils;
import com.valmeza.aiyaya.widget.CircleImageView;
import com.valmeza.aiyaya.widget.SquareImageView;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

public class SystemMessageDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back_user_detail)
    SquareImageView ivBackUserDetail;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.rl_top_user_detail)
    AutoRelativeLayout rlTopUserDetail;
    @BindView(R.id.tv_usernick)
    TextView tv_usernick;
    @BindView(R.id.tv_msgtime)
    TextView tv_msgtime;
    @BindView(R.id.tv_msgcontent)
    TextView tv_msgcontent;
    @BindView(R.id.iv_userpic)
    CircleImageView iv_userpic;
    String msgid = "";

    @Override
    protected boolean setTranslucentStatusBar() {
        CommonTools.setTranslucentStatus(this, R.color.system_color_pink);
        return true;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_system_message_detail;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void initView(View view) {
        // Paired with the unregister in onDestroy, so the bus drops this activity when it is
        // destroyed.
        EventBus.getDefault().register(this);
        // Kept in a field because the delete click later uses the same id.
        msgid = getIntent().getStringExtra("msgid");
        loadData();
    }

    /**
     * Holds the last parsed detail reply. It is assigned and read only inside the loadData
     * callback.
     */
    private SysMsgDetailBean mSysMsgBean;

    private void loadData() {
        HttpApi.getUserMsgDetail(msgid, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                mSysMsgBean = JSON.parseObject(response, SysMsgDetailBean.class);
                // Only status 1 fills in the views. Any other status leaves the screen unchanged
                // and shows no message.
                if (mSysMsgBean.getStatus() == 1) {
                    textTitle.setText(mSysMsgBean.getData().getMsgtitle());
                    tv_usernick.setText(mSysMsgBean.getData().getUsernick());
                    tv_msgtime.setText(mSysMsgBean.getData().getMsgtime());
                    tv_msgcontent.setText(mSysMsgBean.getData().getMsgcontent());
                    String userpic = mSysMsgBean.getData().getUserpic();
                    GlideUtils.loadImage(SystemMessageDetailActivity.this, userpic, iv_userpic);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler after the base onCreate has run.
        ButterKnife.bind(this);


    }

    @OnClick({R.id.iv_back_user_detail, R.id.iv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_user_detail:
                this.finish();
                break;
            case R.id.iv_clear:
                // Uses the id taken from the Intent rather than anything in the loaded detail, so
                // deletion can still be requested if loadData failed.
                delSysMsgById(msgid);

                break;
        }
    }

    private void delSysMsgById(String msgId) {
        HttpApi.delUserMsg(msgId, "0", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showToast("删除消息失败");
            }

            @Override
            public void onResponse(String response, int id) {
                BaseBean result = JSON.parseObject(response, BaseBean.class);
                if (result.getStatus() == 1) {
                    ToastUtils.showToast("删除消息成功");
                    // Posted on the default bus before finishing, so any registered subscriber
                    // learns of the deletion while this screen is still alive.
                    EventBus.getDefault().post(EventNameConst.EVENT_SUCCESS_DELETE_SYS_MSG);
                    SystemMessageDetailActivity.this.finish();
                } else {
                    // A network error and a non-1 status show the same failure toast, and in both
                    // cases the screen stays open.
                    ToastUtils.showToast("删除消息失败");
                }
            }
        });
    }


    @Override
    public void widgetClick(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume and pause pass the same page label, so the two reports for this screen match.
        MobUtils.onResumeActivityOnly(this, "消息");

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobUtils.onPauseActivityOnly(this, "消息");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
