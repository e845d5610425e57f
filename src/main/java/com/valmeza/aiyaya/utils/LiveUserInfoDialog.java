/*
 * Shows a user card for someone in a live room. builder looks up the views and attaches click
 * handlers, records who is shown and the viewer's role, and sets which controls are visible. It
 * then starts an asynchronous profile request and creates the dialog. The reply fills the name,
 * avatar, counts and follow label, and it sets the follow state and admin flag that the follow
 * button and the anchor's action sheet later read and toggle. The settings button opens an action
 * sheet that depends on the role; its actions post chat messages through EventBus and, for admin
 * changes and kicks, also call the server.
 */
package com.valmeza.aiyaya.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.beans.ChangeManagerBean;
import com.valmeza.aiyaya.beans.UserInfoBean;
import com.valmeza.aiyaya.eventtype.LiveAnchorMessageRefreshEvent;
import com.valmeza.aiyaya.eventtype.LiveWatchMessageRefreshEvent;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.ui.live.ui.AnchorLiveActivity;
import com.valmeza.aiyaya.view.EaseUtils;
import com.valmeza.aiyaya.widget.CircleImageView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

public class LiveUserInfoDialog {
    //主播的身份在直播是显示

    public static final int Live_USER_AD = 1;       //观众身份
    /**
     * user_type takes one of these values.
     */
    public static final int Live_USER_ANCHOR = 0;   //主播身份
    public static final int Live_USER_NOR = 2;      //普通用户


    /**
     * Last parsed profile reply; null until it arrives, and the private-chat handler relies on its
     * catch block to cover that case.
     */
    private UserInfoBean collectionListBean;
    private Context context;
    private Display display;

    private String uid;             //用户ID
    /**
     * Follow state from the profile reply: "0" selects the 关注 label and the follow request; any
     * other value, including null before the reply, takes the other branch.
     */
    private String isorno;          //判断是否关注
    /**
     * Admin flag of the shown user: it starts at 0, the profile reply overwrites it, and each
     * admin action flips it locally between 0 and 1.
     */
    private int isadmin=0;
    /**
     * Read only in the Live_USER_NOR branch of the settings button, where true adds a mute item.
     */
    private boolean isAd;
    /**
     * Chooses the visible controls and the settings sheet; expected to be one of the three
     * constants above.
     */
    private int user_type;           //用户在直播间的身份
    private String roomId;
    private String anchorid;       //主播
    private String liveid;         //主播正在直播的ID

    private Dialog dialog;

    // 控件
    private CircleImageView user_icon;

    private TextView user_name,
            user_title,
            attention_count,
            user_fans,
            tv_lovecount;
    // 关注按钮
    private TextView tv_attention_btn;
    private TextView text_administrator,        //管理员
            text_attention;         //关注
    private TextView report_text,               //举报
            speaking_text;          //禁言
    private TextView tv_setting;        //    管理
    private AutoLinearLayout layout_bottom,ll_cancel;
    private View view_tag;

    public LiveUserInfoDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }


    /**
     * Must run before show, dismiss, getDialog or the cancel setters, because it is the only place
     * the dialog is created.
     */
    public LiveUserInfoDialog builder(String uid, boolean isAd,int user_type ,String roomId,String anchorid,String liveid) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.live_user_dialog, null);
        // 获取自定义Dialog布局中的控件
        view.setMinimumWidth(display.getWidth());

        // Views are looked up before anything touches them; the fields are assigned next because
        // setUserType_UI reads uid.
        initView(view);

        this.uid = uid;
        this.isAd = isAd;
        this.roomId = roomId;
        this.user_type = user_type;
        this.anchorid = anchorid;
        this.liveid = liveid;

        setUserType_UI(user_type);

        // The reply only touches views, so the request need not wait for the dialog to exist.
        loadUserInfo(uid);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Only horizontal fill is given here, with no vertical gravity.
        dialogWindow.setGravity(Gravity.FILL_HORIZONTAL);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标

        dialogWindow.setAttributes(lp);


        // For Live_USER_ANCHOR the context must be an AnchorLiveActivity or the cast throws. That
        // activity is handed the dialog; the other types do nothing here.
        switch (user_type){
            case Live_USER_ANCHOR:
                ((AnchorLiveActivity)context).setUserInfoDialog(dialog);
                break;
            case Live_USER_AD:
                break;
            case Live_USER_NOR:
                break;
        }
        return this;
    }
    //判断显示哪个UI
    private void setUserType_UI(int user_type) {

        // Your own card hides the bottom actions, the settings button and view_tag, whatever the
        // role. The comparison uses the uid field, so it must already be set.
        if (UserInfoUtils.getUid(context).equals(uid)) {     //点击是自己不显示任何东西
            layout_bottom.setVisibility(View.GONE);
            tv_setting.setVisibility(View.GONE);
            view_tag.setVisibility(View.GONE);

        } else {
            // A user_type matching none of the cases leaves the layout's default visibility.
            switch (user_type) {
                // The anchor gets the 管理 label and the other two roles get 更多; all three cases
                // then show the same three views.
                case Live_USER_ANCHOR:
                    layout_bottom.setVisibility(View.VISIBLE);
                    tv_setting.setVisibility(View.VISIBLE);
                    tv_setting.setText("管理");
                    setBottmoVisibility();
                    break;

                case Live_USER_AD:
                    tv_setting.setVisibility(View.VISIBLE);
                    tv_setting.setText("更多");
                    setBottmoVisibility();
                    break;

                case Live_USER_NOR:
                    tv_setting.setVisibility(View.VISIBLE);
                    tv_setting.setText("更多");
                    setBottmoVisibility();
                    break;

            }
        }
    }

    private void setBottmoVisibility() {
        layout_bottom.setVisibility(View.VISIBLE);
        tv_setting.setVisibility(View.VISIBLE);
        view_tag.setVisibility(View.VISIBLE);
    }

    public void dismiss(){
        dialog.dismiss();
    }

    private void initView(View view) {
        layout_bottom = (AutoLinearLayout) view.findViewById(R.id.layout_bottom);   //加载 底部按钮布局
        ll_cancel = (AutoLinearLayout) view.findViewById(R.id.ll_cancel);
        tv_setting = (TextView) view.findViewById(R.id.tv_setting);
        user_icon = (CircleImageView) view.findViewById(R.id.user_icon);
        user_name = (TextView) view.findViewById(R.id.user_name);
        user_fans = (TextView) view.findViewById(R.id.fans_count);
        user_title = (TextView) view.findViewById(R.id.user_title);
        attention_count = (TextView) view.findViewById(R.id.attention_count);
        tv_attention_btn = (TextView) view.findViewById(R.id.tv_attention_btn);
        tv_lovecount = (TextView) view.findViewById(R.id.love_count);
        view_tag  = view.findViewById(R.id.view_tag);

        // Closes the card; dialog exists by the time a tap can happen, since builder creates it
        // right after this setup.
        ll_cancel.setOnClickListener(new OnClickListener() {              //面板关闭 事件
            @Override
            public void onClick(View v) {

                    dialog.dismiss();

            }
        });
        tv_attention_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps while logged out do nothing.
                if (UserInfoUtils.isLogin(context)) {
                    // Worked case: with isorno "0", a tap shows 已关注, stores "1" and sends 0 as the
                    // third argument. The next tap takes the else branch, restores 关注, stores "0"
                    // and sends 1. Label and state change before the request, without waiting for
                    // its result.
                    if ("0".equals(isorno)) {
                        tv_attention_btn.setText("已关注");
                        isorno = "1";
                        HttpApi.userLiveAttention(UserInfoUtils.getUid(context), uid, 0, 1);
                    } else {
                        tv_attention_btn.setText("关注");
                        isorno = "0";
                        HttpApi.userLiveAttention(UserInfoUtils.getUid(context), uid, 1, 1);

                    }
                }
            }
        });
        //卡片 私聊事件
        view.findViewById(R.id.message_layout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the profile has not arrived, collectionListBean is null, the
                // NullPointerException is caught and no chat opens.
                try {
                    EaseUtils.startChat(context,
                            uid,
                            collectionListBean.getData().getUserInfoVo().getUsernick(),
                            collectionListBean.getData().getUserInfoVo().getUserpic(),
                            0);
                } catch (NullPointerException e) {

                }
            }
        });
        //卡片 管理按钮 事件
        tv_setting.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The anchor gets admin, mute, kick and report items; Live_USER_AD gets nothing;
                // Live_USER_NOR gets a sheet that depends on isAd.
                switch (user_type){
                    case Live_USER_ANCHOR:

                        // The sheet is rebuilt on every tap, so getDialogTitle reflects the
                        // current isadmin.
                        new ActionSheetLiveDialog(context)
                                .builder()
                                .setCancelable(true)
                                .setCanceledOnTouchOutside(true)
                                .addSheetItem(getDialogTitle(),                     //一号的标题动态改变
                                        ActionSheetLiveDialog.SheetItemColor.Blue,   //通过用户的身份确定是显示设为管理还是去掉管理
                                        new ActionSheetLiveDialog.OnSheetItemClickListener() {
                                            @Override
                                            public void onClick(int which) {

                                                // isadmin flips right after the message is posted
                                                // and before changeManager's request returns, so the
                                                // next sheet shows the opposite title whatever the
                                                // server answers.
                                                if (isadmin==0) {         //普通共用为管理
                                                    //发一条管理消息
                                                    EventBus.getDefault().post(new LiveAnchorMessageRefreshEvent
                                                            (EaseUtils.sendGagMessage(context,"场控",roomId,uid,user_name.getText().toString(),17)));
                                                    isadmin=1;
                                                }else {                   //管理改为普通用户
                                                    //发一条管理消息
                                                    EventBus.getDefault().post(new LiveAnchorMessageRefreshEvent
                                                            (EaseUtils.sendGagMessage(context,"场控",roomId,uid,user_name.getText().toString(),18)));
                                                    isadmin=0;
                                                }
                                                // Runs after the flip, so its error toast reads the
                                                // new isadmin value.
                                                changeManager();
                                            }
                                        }).addSheetItem("禁言", ActionSheetLiveDialog.SheetItemColor.Blue,
                                        new ActionSheetLiveDialog.OnSheetItemClickListener() {

                                            @Override
                                            public void onClick(int which) {
                                                //发一条  禁言 消息
                                                EventBus.getDefault().post(new LiveAnchorMessageRefreshEvent
                                                        (EaseUtils.sendGagMessage(context,"禁言",roomId,uid,user_name.getText().toString(),15)));
                                            }
                                        }).addSheetItem("踢人", ActionSheetLiveDialog.SheetItemColor.Blue,
                                        new ActionSheetLiveDialog.OnSheetItemClickListener() {
                                            @Override
                                            public void onClick(int which) {
                                                //发一条 踢人 消息
                                                EventBus.getDefault().post(new LiveAnchorMessageRefreshEvent
                                                        (EaseUtils.sendGagMessage(context,"踢人",roomId,uid,user_name.getText().toString(),19)));
                                                // The message is posted first, then the server call
                                                // is made with the user, anchor and room ids.
                                                HttpApi.isKick(uid,anchorid,roomId);
                                            }
                                        }).addSheetItem("举报", ActionSheetLiveDialog.SheetItemColor.Blue,
                                        new ActionSheetLiveDialog.OnSheetItemClickListener() {
                                            @Override
                                            public void onClick(int which) {
                                            }
                                        }).show();
                        break;
                    case Live_USER_AD:

                        break;
                    case Live_USER_NOR:
                        // When isAd is true, a mute item is offered ahead of report; otherwise
                        // only report is offered.
                        if (isAd) {

                            new ActionSheetDialog(context).builder()
                                    .setCancelable(true)
                                    .setCanceledOnTouchOutside(true)
                                    .addSheetItem("禁言", ActionSheetDialog.SheetItemColor.Black,
                                            new ActionSheetDialog.OnSheetItemClickListener() {

                                                @Override
                                                public void onClick(int which) {
                                                    // Sends the same mute message as the anchor's sheet,
                                                    // but posts it as a LiveWatchMessageRefreshEvent.
                                                    EventBus.getDefault().post(new LiveWatchMessageRefreshEvent(EaseUtils.sendGagMessage(context,"禁言",roomId,uid,user_name.getText().toString(),15)));
                                                }
                                            }).addSheetItem(null, null,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                        }
                                    }).addSheetItem("举报", ActionSheetDialog.SheetItemColor.Black,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                        }
                                    }).show();

                        }else{
                            new ActionSheetDialog(context).builder()
                                    .setCancelable(true)
                                    .setCanceledOnTouchOutside(true)
                                    .addSheetItem("举报", ActionSheetDialog.SheetItemColor.Black,
                                            new ActionSheetDialog.OnSheetItemClickListener() {

                                                @Override
                                                public void onClick(int which) {
                                                }
                                            })
                                    .show();
                        }
                        break;
                }
            }
        });
    }


    public LiveUserInfoDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public LiveUserInfoDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }


    public void show() {
        // Needs builder to have run first, or dialog is null.
        dialog.show();
    }


    private void loadUserInfo(String uid) {
        // The target uid, the viewer's own uid and the anchor and live ids all go into the URL;
        // builder assigns anchorid and liveid before calling this.
        String url = AddressApi.getLiveMyInfo(uid, "1", UserInfoUtils.getUid(context), anchorid, liveid);
        OkHttpUtils.post().url(url).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // An empty reply, a null parse result or a status other than 1 (which
                        // shows the server message) leaves the card unfilled; a failed request
                        // changes nothing.
                        if (!TextUtils.isEmpty(response)) {
                            collectionListBean = JSON.parseObject(response, UserInfoBean.class);
                            if (collectionListBean != null) {
                                if (collectionListBean.getStatus() == 1) {
                                    setUserInfo(collectionListBean);
                                } else {
                                    Toast.makeText(context, collectionListBean.getMessage(), Toast.LENGTH_SHORT).show();
                                }

                            }
                        }
                    }
                });
    }

    private void setUserInfo(UserInfoBean collectionListBean) {
        // Null data or null user info leaves the views untouched.
        if (collectionListBean.getData() != null) {
            if (collectionListBean.getData().getUserInfoVo() != null) {

                user_name.setText(collectionListBean.getData().getUserInfoVo().getUsernick());
                Glide.with(context.getApplicationContext())
                        .load(collectionListBean.getData().getUserInfoVo().getUserpic())
                        .apply(new RequestOptions().dontAnimate()
                                .centerCrop()
                                .placeholder(R.drawable.touxiang_moren))
                        .into(user_icon);

                user_title.setText(collectionListBean.getData().getUserInfoVo().getSignature());

                // Concatenating with "" passes a string, because setText with a bare int would be
                // read as a resource id.
                user_fans.setText(""+collectionListBean.getData().getUserInfoVo().getFanscount());

                attention_count.setText(""+collectionListBean.getData().getUserInfoVo().getAttentioncount());
                tv_lovecount.setText(collectionListBean.getData().getUserInfoVo().getZazsum());
                // These two values drive the follow button and the admin title from here on.
                isorno = collectionListBean.getData().getUserInfoVo().getIsorno();
                isadmin = collectionListBean.getData().getUserInfoVo().getIsadmin();
                if ("0".equals(isorno)) {
                    tv_attention_btn.setText("关注");
                } else {
                    tv_attention_btn.setText("已关注");
                }
            }
        }
    }
    public interface OnConfirmListener {
        void onClick(String string);
    }

    /**
     * 0 gives the set-admin title, and any other value gives the remove title.
     */
    private String getDialogTitle(){        //代表管理员，改变动态的管理标题
        if(isadmin==0)
            return "设为场控";
        else
            return "取消场控";
    }
    /**
     * The reply's status is parsed but not used. A failed request is told with a toast.
     */
    private void changeManager(){
        HttpApi.changeAdm(uid, anchorid, liveid, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // isadmin was already flipped, so 0 means the attempt was a removal and picks the
                // removal-failure text; 1 picks the other.
                Toast.makeText(context, isadmin == 0 ? "取消场控失败" : "设为场控失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
               JSONObject.parseObject(response,ChangeManagerBean.class).getStatus();
            }
        });
    }

    /**
     * Null until builder runs.
     */
    public Dialog getDialog(){
        return dialog;
    }
}
