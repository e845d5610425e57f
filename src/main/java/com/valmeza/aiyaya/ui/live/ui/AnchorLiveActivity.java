/*
 * Runs the anchor side of a live broadcast in one activity: a preview page where the anchor sets a
 * title and an optional cover, a live page that pushes camera video while showing chat, gifts,
 * praise and audience, and an end page with the session's totals. Going live is a chain: the start
 * button checks the title, uploads the cover to OSS if one was picked, and calls the start-live
 * API. Handler message 2 then swaps layouts and calls setLiveInfo, which starts the push and joins
 * the chat room. Chat messages, upload progress and GIF completion reach the views through
 * mHandler's message codes. mIsNormalShutDown separates a deliberate stop (exit dialog, network
 * loss or onDestroy) from an unexpected SHUTDOWN, which restarts the push, and mReconnectCount
 * caps the restarts granted in onRestartStreamingHandled.
 */
package com.valmeza.aiyaya.ui.live.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.ThreadPoll.RunnableWithPriority;
import com.valmeza.aiyaya.ThreadPoll.RunnableWithPriority.Priority;
import com.valmeza.aiyaya.ThreadPoll.ThreadPoolManager;
import com.valmeza.aiyaya.application.FZApplication;
import com.valmeza.aiyaya.beans.ChatLiveBean;
import com.valmeza.aiyaya.beans.LiveAudienceBean;
import com.valmeza.aiyaya.beans.LiveEndInfoBean;
import com.valmeza.aiyaya.beans.StartLiveBean;
import com.valmeza.aiyaya.eventtype.LiveAnchorMessageRefreshEvent;
import com.valmeza.aiyaya.eventtype.NetworkDisconnectEvent;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.ui.FZQActivity;
import com.valmeza.aiyaya.ui.live.LoveValueListActivity;
import com.valmeza.aiyaya.ui.live.adapter.LiveMessageAdapter;
import com.valmeza.aiyaya.ui.live.adapter.LiveRoomMemberAdapter;
import com.valmeza.aiyaya.utils.ActionSheetDialog;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.CustomRelaLayoutView;
import com.valmeza.aiyaya.utils.ImageLoader;
import com.valmeza.aiyaya.utils.LiveHourRankDialog;
import com.valmeza.aiyaya.utils.LiveManagerDialog;
import com.valmeza.aiyaya.utils.LiveUserInfoDialog;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.OssManager;
import com.valmeza.aiyaya.utils.RenderScriptBlur;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.valmeza.aiyaya.view.EaseUtils;
import com.valmeza.aiyaya.view.PictureHandlerActivity;
import com.valmeza.aiyaya.view.UpLoadProgressBar;
import com.valmeza.aiyaya.widget.CircleImageView;
import com.valmeza.aiyaya.widget.gif.AlxGifHelper;
import com.valmeza.aiyaya.widget.gift.GiftControl;
import com.valmeza.aiyaya.widget.gift.GiftModel;
import com.valmeza.aiyaya.widget.randomflowview.HeartLayout;
import com.hyphenate.EMChatRoomChangeListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.AudioSourceCallback;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.MediaStreamingManager;
import com.qiniu.pili.droid.streaming.StreamStatusCallback;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.StreamingSessionListener;
import com.qiniu.pili.droid.streaming.StreamingState;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;
import com.qiniu.pili.droid.streaming.widget.AspectFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifImageView;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * The activity is its own click listener for the layout buttons, the popup icons and the end page,
 * and its own streaming state listener, registered in initSurfaceView.
 */
public class AnchorLiveActivity extends PictureHandlerActivity implements View.OnClickListener, CustomRelaLayoutView.KeyBordStateListener,
        EasyPermissions.PermissionCallbacks, StreamingSessionListener, StreamStatusCallback, StreamingStateChangedListener,
        AudioSourceCallback
{

    //底部按钮
    private ImageView bottom_send_msg, bottom_mailbox, bottom_gift, bottom_share, bottom_close;
    //底部列表
    private RecyclerView live_message_list;
    //底部评论输入框
    private EditText comment_edittext;
    //底部布局
    private AutoLinearLayout bottom_layout, bottom_layout_send_msg;
    //自定义键盘状态监控布局
    private CustomRelaLayoutView rootLayout;
    //弹出框
    private PopupWindow popupWindow;
    /**
     * Natural size of the popup content in pixels, measured in initPopupWindow and used in onClick
     * to place the popup centred above the button.
     */
    int popupWidth, popupHeight;
    //更多操作悬浮层
    private ImageView pop_iv_camera, pop_iv_flashlight, pop_iv_beauty, pop_iv_setting;
    /**
     * Ignores the state value and flips between camera and still-picture pushing on every call, so
     * viewers see the watch_anchor_leave image set in initSurfaceView while the app is away; this
     * depends on the calls alternating between leaving and returning.
     */
    private FZApplication.AppBackgroundListener mAppBackgroundListener = new FZApplication.AppBackgroundListener() {
        @Override
        public void onAppStateChange(int state) {
            if (mMediaStreamingManager != null){
                mMediaStreamingManager.togglePictureStreaming();
            }
        }
    };
    private LiveMessageAdapter messageAdapter;
    private List<ChatLiveBean> messageBean;
    /**
     * Time of onCreate in milliseconds; onMessageReceived drops every chat message whose timestamp
     * is not later than this, so older room history is neither shown nor counted.
     */
    private Long beginningTime;
    //直播成员列表
    private AutoRelativeLayout live_user_layout;
    private LiveRoomMemberAdapter memberAdapter;
    private RecyclerView rv_room_member_list;
    //用户信息dialog
    private Dialog mUserInfoDialog;
    //直播头像
    private CircleImageView iv_live_user_icon;
    //直播昵称
    private TextView tv_live_user_name;
    //直播在线人数
    private TextView tv_online_count;
    //等级页爱心值
    private AutoLinearLayout love_num_layout;
    //爱心值
    private TextView tv_love_count;
    //小时榜
    private AutoLinearLayout hour_rank_layout;
    private TextView tv_hour_rank;

    /*推流配置相关变量*/
    //推流流地址
    private String mPushUrl = "";
    //推流对象
    private MediaStreamingManager mMediaStreamingManager;
    //相机推流配置
    private CameraStreamingSetting mCamearStreamingSetting;
    //视频编码相关变量
    private StreamingProfile mProfile;
    //是否开启闪光灯
    private boolean mIsFlashOn = false;

    //预览界面
    private AutoRelativeLayout preview_layout;
    private AutoLinearLayout live_layout;
    private ImageView iv_preview_back,iv_shadow, iv_preview_camera;
    private Button btn_start_live;
    private SurfaceHolder mSurfaceHolder;
    private AspectFrameLayout mAfl_push;
    private GLSurfaceView mPreviewSurfaceView;

    //确认按钮
    private TextView tv_confirm;
    //标题长度
    private TextView tv_title_length;
    //直播封面
    private ImageView image_stream_cover;
    //直播结束页背景
    private ImageView iv_bg_anchor_live_end;
    /**
     * Local file path of the chosen cover, set in resultPhotoPath; while it is empty the live
     * starts with an empty cover URL instead of an upload.
     */
    private String localCoverPath;
    //编辑标题
    private EditText edit_steam_headline;
    //礼物弹窗
    private GiftControl mGiftControl;
    private GiftModel mGiftModel;
    private LinearLayout gift_watch_live;
    //礼物动效
    private GifImageView gif_gift;

    //直播标题字数的最大长度
    private static final int MAX_LENGTH= 45 ;
    //Handler消息类型
    private static final int UPDATE_COVER_UPLOAD_PROGRESS = 200;
    /**
     * Handler codes used alongside the bare codes 1, 2, 12 and 24; 12 and 24 are the same numbers
     * as the fz_message_type values of gift and praise messages.
     */
    private static final int GIF_PLAY_COMPLETED = 201;
    private static final int UPDATE_AUDIENCE_LIST = 202;
    //直播是否正在初始化
    private boolean mIsStartLiveInProcess = false;
    //直播开始接口返回的数据
    private StartLiveBean mStartLiveBean;
    //直播结束界面信息
    private View live_end_anchor;
    private View tv_gohome_anchor_live_end;
    private CircleImageView civ_avatar_anchor_live_end;
    private TextView tv_nick_anchor_live_end;
    private TextView tv_id_anchor_live_end;
    private TextView tv_livetime_anchor_live_end;
    private TextView tv_audiencecount_anchor_live_end;
    private TextView tv_zaz_anchor_live_end;
    private TextView tv_praisecount_anchor_live_end;
    //当前点赞数量
    private int mPraiseCount = 0;
    private TextView tv_attention;
    private HeartLayout heart_praise;
    /**
     * Love value shown in tv_love_count: seeded from the start-live response in setLiveInfo and
     * raised by count times price for each gift message.
     */
    private int mZazSum = 0;
    //进度条
    private UpLoadProgressBar uploadpb_live_cover;
    //权限请求
    private static final int RC_CAMERA_PERM = 123;
    //权限请求
    private static final int RC_EXTERNAL_STORAGE = 124;
    //权限设置界面标志位
    private final int RC_SETTINGS_SCREEN = 1002;
    private TextView tv_fzcardid;

    /**
     * Cached exit confirmation builder; showCloseDialog reuses it, and the cancel button clears it
     * so the next request builds a fresh one.
     */
    private AlertDialog.Builder mDialogBuilder;
    /**
     * Public base URL of the image bucket, built in onCreate; uploadLiveCover appends the object
     * key to it to form the cover URL sent to the start-live API.
     */
    private String OSS_IMG = "";
    //是否正常关闭
    private boolean mIsNormalShutDown = false;
    //重新推流次数
    private int mReconnectCount = 3;
    /**
     * Beauty slider dialog, built on first use by showBeautyDialog and reused afterwards; cleared
     * in onDestroy.
     */
    private AlertDialog mBeautyDialog;

    //widget点击
    @Override
    public void widgetClick(View v) {
    }

    //获取当前布局ID
    @Override
    public int bindLayout() {
        return R.layout.activity_anchor_live;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    //初始化控件
    public void initView() {
        // Looks up every view once; the fields set here are used throughout the activity without
        // null checks, and initView(View) calls this before initSurfaceView.
        bottom_send_msg = (ImageView) findViewById(R.id.live_message);
        bottom_mailbox = (ImageView) findViewById(R.id.live_mailbox);
        bottom_gift = (ImageView) findViewById(R.id.live_gift);
        bottom_share = (ImageView) findViewById(R.id.live_share);
        bottom_close = (ImageView) findViewById(R.id.live_close);
        live_message_list = (RecyclerView) findViewById(R.id.live_message_list);
        comment_edittext = (EditText) findViewById(R.id.pinglun_edittext);
        rootLayout = (CustomRelaLayoutView) findViewById(R.id.parent);
        bottom_layout = (AutoLinearLayout) findViewById(R.id.layout_bottom);
        bottom_layout_send_msg = (AutoLinearLayout) findViewById(R.id.layout_bottom_sendmsg);
        live_user_layout = (AutoRelativeLayout) findViewById(R.id.live_user_layout);
        love_num_layout = (AutoLinearLayout) findViewById(R.id.love_num_layout);
        tv_love_count = (TextView)  findViewById(R.id.tv_love_count);
        hour_rank_layout = (AutoLinearLayout) findViewById(R.id.hour_rank_layout);
        tv_hour_rank = (TextView)  findViewById(R.id.tv_hour_rank);
        tv_fzcardid = (TextView) findViewById(R.id.tv_fzcardid);
        rv_room_member_list = (RecyclerView) findViewById(R.id.rv_room_member);
        btn_start_live = (Button) findViewById(R.id.btn_start_live);
        iv_preview_back = (ImageView) findViewById(R.id.iv_preview_back);
        preview_layout = (AutoRelativeLayout) findViewById(R.id.preview_layout);
        live_layout = (AutoLinearLayout) findViewById(R.id.live_layout);
        iv_shadow = (ImageView) findViewById(R.id.iv_shadow);
        iv_preview_camera = (ImageView) findViewById(R.id.iv_preview_camera);
        tv_title_length = (TextView) findViewById(R.id.title_length);
        edit_steam_headline = (EditText) findViewById(R.id.edit_steam_headline);
        image_stream_cover = (ImageView) findViewById(R.id.image_stream_cover);
        // The cover starts out showing the user's avatar; picking a cover replaces it through
        // handler message 1.
        Glide.with(FZApplication.getContext())
                .load(UserInfoUtils.getUserIcon(FZApplication.getContext()))
                .apply(new RequestOptions()
                        .centerCrop()
                        .dontAnimate())
                .into(image_stream_cover);
        iv_live_user_icon = (CircleImageView)findViewById(R.id.live_user_icon);
        // A transparent, zero-width border leaves only the round image visible.
        iv_live_user_icon.setBorderColor(Color.TRANSPARENT);
        iv_live_user_icon.setBorderWidth(0);
        tv_live_user_name = (TextView) findViewById(R.id.text_live_nickname);
        tv_online_count = (TextView) findViewById(R.id.online_count_text);
        tv_attention = (TextView) findViewById(R.id.tv_attention);
        mAfl_push = (AspectFrameLayout) findViewById(R.id.afl_push);
        mAfl_push.setShowMode(AspectFrameLayout.SHOW_MODE.FULL);
        mPreviewSurfaceView = (GLSurfaceView) findViewById(R.id.sv_push);
        tv_confirm = (TextView) findViewById(R.id.confirm);
        live_end_anchor = findViewById(R.id.rl_live_end_anchor);
        tv_gohome_anchor_live_end = findViewById(R.id.tv_gohome_anchor_live_end);
        civ_avatar_anchor_live_end = (CircleImageView) findViewById(R.id.civ_avatar_anchor_live_end);
        tv_nick_anchor_live_end = (TextView) findViewById(R.id.tv_nick_anchor_live_end);
        tv_id_anchor_live_end = (TextView) findViewById(R.id.tv_id_anchor_live_end);
        tv_livetime_anchor_live_end = (TextView) findViewById(R.id.tv_livetime_anchor_live_end);
        tv_audiencecount_anchor_live_end = (TextView) findViewById(R.id.tv_audiencecount_anchor_live_end);
        tv_zaz_anchor_live_end = (TextView) findViewById(R.id.tv_zaz_anchor_live_end);
        tv_praisecount_anchor_live_end = (TextView) findViewById(R.id.tv_praisecount_anchor_live_end);
        iv_bg_anchor_live_end = (ImageView) findViewById(R.id.iv_bg_anchor_live_end);
        heart_praise = (HeartLayout) findViewById(R.id.heart_praise);
        gif_gift = (GifImageView) findViewById(R.id.gif_gift_anchor);
        // The completion listener is set on AlxGifHelper, which is shared beyond this activity, so
        // onDestroy clears it with clearAnimationListener.
        AlxGifHelper.setOnCompleteListener(mGifAnimationListener);
        uploadpb_live_cover = (UpLoadProgressBar) findViewById(R.id.uploadpb_live_cover);
        gift_watch_live = (LinearLayout) findViewById(R.id.gift_watch_live);
        mGiftControl = new GiftControl(this);
        mGiftControl.setGiftLayout(false, gift_watch_live, 3);

        initBottomViewBg();
        rootLayout.setKeyBordStateListener(this);
        bottom_send_msg.setOnClickListener(this);
        bottom_mailbox.setOnClickListener(this);
        bottom_gift.setOnClickListener(this);
        bottom_share.setOnClickListener(this);
        bottom_close.setOnClickListener(this);
        btn_start_live.setOnClickListener(this);
        iv_preview_back.setOnClickListener(this);
        iv_preview_camera.setOnClickListener(this);
        image_stream_cover.setOnClickListener(this);
        live_user_layout.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        love_num_layout.setOnClickListener(this);
        hour_rank_layout.setOnClickListener(this);
        // comment_watcher counts down the title characters left and watcher switches the send
        // button background; each is attached once here.
        edit_steam_headline.addTextChangedListener(comment_watcher);
        comment_edittext.addTextChangedListener(watcher);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 监听来自eventbus的信息
        EventBus.getDefault().register(this);
        //清除线程池中的网络请求
        ThreadPoolManager.getInstance().removeAllTask();
        FZApplication.getInstance().setAppBackgroundListener(mAppBackgroundListener);
        beginningTime = System.currentTimeMillis();

        if (CommonTools.shouldUpdateLocalConfig()){
            CommonTools.initLocalConfig(this);
        }
        OSS_IMG = "http://" + AddressApi.OSS_IMAGE_BUCKET + "." +
                AddressApi.OSS_ENDPOINT.substring(7,AddressApi.OSS_ENDPOINT.length()) + "/";
        // This value only seeds the profile in initSurfaceView, which then clears mPushUrl; the
        // address actually pushed to comes from the start-live response in setLiveInfo.
        mPushUrl = "rtmp://publish.live.example/live-room/androidTest?e=1504094052&token=YOUR_STREAM_TOKEN";
    }

    @Override
    public void initView(View view) throws Exception {
        // The views must exist before initSurfaceView reads mPreviewSurfaceView and mAfl_push.
        initView();
        initSurfaceView();
    }

    private void initSurfaceView(){
        // The holder callback only keeps the screen on and logs; it does not start or stop
        // anything.
        mSurfaceHolder = mPreviewSurfaceView.getHolder();
        mSurfaceHolder.addCallback(mSurfaceHolderCB);
        try {
            /*初始化MediaStreamingManager*/
            mProfile = new StreamingProfile();
            // The picture resource set here is what togglePictureStreaming pushes in place of the
            // camera while the app is in the background.
            mProfile.setVideoQuality(20) //视频质量
                    .setAudioQuality(20)   //音频质量
                    .setEncodingSizeLevel(3)  //视频分辨率
                    .setEncoderRCMode(StreamingProfile.EncoderRCModes.QUALITY_PRIORITY)
                    .setPictureStreamingResourceId(R.drawable.watch_anchor_leave)
                    .setBitrateAdjustMode(StreamingProfile.BitrateAdjustMode.Auto)
                    .setPublishUrl(mPushUrl);
            // Clearing the URL right after it is set keeps startStreaming a no-op until
            // setLiveInfo supplies the publish URL, so nothing is pushed from the preview page.
            mPushUrl = "";
            /*推流配置相关*/
            mCamearStreamingSetting = new CameraStreamingSetting();
            // Opens the front camera with the built-in beauty filter; this FaceBeautySetting is
            // the object the sliders in showBeautyDialog later read and change.
            mCamearStreamingSetting.setCameraId(Camera.CameraInfo.CAMERA_FACING_FRONT)  //设置默认摄像头位置
                    .setContinuousFocusModeEnabled(true)                                 //自动对焦
                    .setBuiltInFaceBeautyEnabled(true)
                    .setPreviewSizeOptimize(true)
                    .setFaceBeautySetting(new CameraStreamingSetting.FaceBeautySetting(1.0f, 0.5f, 0.5f))
                    .setVideoFilter(CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_BEAUTY);

            //视频编码的编解码方式
            mMediaStreamingManager = new MediaStreamingManager(this, mAfl_push, mPreviewSurfaceView, AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC);
            // Only the state listener is registered, which routes STREAMING and SHUTDOWN to
            // onStateChanged.
            mMediaStreamingManager.setStreamingStateListener(this);
            mMediaStreamingManager.prepare(mCamearStreamingSetting, mProfile);
        } catch (Exception e) {
            LogUtil.d("zhqw", e.getMessage());
        }
    }

    //聊天列表初始化
    private void setLiveInfo() {
        // Runs only from handler message 2, after a start-live response with status 1, so
        // mStartLiveBean and its data are set for every read below; stackFromEnd keeps the newest
        // chat line at the bottom.
        LinearLayoutManager layoutManager= new LinearLayoutManager(this);
        layoutManager.setStackFromEnd(true);
        live_message_list.setLayoutManager(layoutManager);
        messageAdapter = new LiveMessageAdapter(
                this, 0, mStartLiveBean.getData().getChatroomid(),
                String.valueOf(UserInfoUtils.getUid(this)),String.valueOf(mStartLiveBean.getData().getLiveid()), LiveMessageAdapter.FROM_ANCHOR);
        live_message_list.setAdapter(messageAdapter);
        // Puts the fixed system notice at the head of the chat before any message arrives.
        initMessageListData();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_room_member_list.setLayoutManager(linearLayoutManager);
        // Members are added by UPDATE_AUDIENCE_LIST messages and removed by onMemberExited.
        memberAdapter = new LiveRoomMemberAdapter(this, 0, mStartLiveBean.getData().getChatroomid(),
                String.valueOf(UserInfoUtils.getUid(this)),String.valueOf(mStartLiveBean.getData().getLiveid()), 1);
        rv_room_member_list.setAdapter(memberAdapter);



        tv_attention.setVisibility(View.GONE);

        StartLiveBean.Data data = mStartLiveBean.getData();
        //初始化爱心值
        try {
            // Drops any fractional part before parsing, so "123.45" becomes 123; a null or
            // non-numeric value is swallowed by the empty catch and mZazSum keeps its earlier
            // value, 0 on a first start.
            String zazsum = data.getZazsum();
            if (zazsum.contains(".")){
                zazsum = zazsum.substring(0,zazsum.indexOf("."));
            }

            mZazSum = Integer.parseInt(zazsum);
        } catch (Exception e) {
        }
        // The publish URL from the response replaces the empty one left by initSurfaceView, which
        // is what lets startStreaming push.
        mPushUrl = data.getPublishurl();
        startStreaming();
        //当前直播主播的昵称
        tv_live_user_name.setText(data.getUsernick());
        //当前直播主播的头像
        ImageLoader.loadCircle(this, data.getUserpic(), iv_live_user_icon);
        //当前直播在线人数
        tv_online_count.setText(data.getUsercount() + "人");
        //展示等级页爱心值
        tv_love_count.setText(mZazSum + "");
        // The online count starts from the server's value and is then moved by the room's join and
        // exit events.
        user_count = data.getUsercount();
        tv_hour_rank.setText("小时榜第"+data.getHourrank()+"名");
        tv_fzcardid.setText("yaya号 "+data.getUsernumber());
        // Logs the anchor into the chat service before the message listener is added and the room
        // is joined.
        EaseUtils.easeLogin(UserInfoUtils.getUid(this), this);
        //添加群聊天的消息接收监听
        EMClient.getInstance().chatManager().addMessageListener(messageListener);

        onChatRoomViewCreation(mStartLiveBean.getData().getChatroomid());
    }

    private void startStreaming() {
        // Posts the start to the thread pool at IMMEDIATE priority so the main thread does not
        // wait; the URL is checked again inside the task because the task runs later.
        if (!TextUtils.isEmpty(mPushUrl)){
            ThreadPoolManager.getInstance().addTask(new RunnableWithPriority(Priority.IMMEDIATE) {
                @Override
                public void run() {
                    if (mMediaStreamingManager != null && !TextUtils.isEmpty(mPushUrl)){
                        try {
                            // The publish URL is written into the profile and the profile
                            // re-applied, because prepare ran with the seed URL.
                            mProfile.setPublishUrl(mPushUrl);
                            mMediaStreamingManager.setStreamingProfile(mProfile);
                            mMediaStreamingManager.startStreaming();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    //初始化底部按钮背景
    private void initBottomViewBg() {

        // The gift slot shows the more icon; its click opens the popup of camera, flash, beauty
        // and settings rather than gifts.
        bottom_gift.setImageResource(R.drawable.live_anchor_tab_btn_more);
    }

    //实现onClick()
    @Override
    public void onClick(View v) {
        // One dispatcher for the layout buttons, the popup icons and the end page; the ids that
        // read mStartLiveBean belong to the live page, which is shown only after a successful
        // start.
        switch (v.getId()) {
            case R.id.iv_preview_back:
                onBackPressed();
                break;
            case R.id.iv_preview_camera:
                mMediaStreamingManager.switchCamera();
                break;
            case R.id.live_message:
                showCommentView();
                break;
            case R.id.live_mailbox:
                Intent intentlm = new Intent(this, FZQActivity.class);
                intentlm.putExtra("from", 1);
                startActivity(intentlm);
                //点击通讯icon，open个人中心列表页面
                break;
            case R.id.live_share:
                //点击分享icon
                Toast.makeText(this, "分享", Toast.LENGTH_LONG).show();
                break;
            case R.id.live_close:
                showCloseDialog();
                break;
            case R.id.live_gift://更多操作
                // A new popup is built on every tap and placed centred over the button with its
                // bottom 30 px above the button's top: a button at x 600 and 100 wide with a popup
                // 300 wide gives x = 600 + 50 - 150 = 500, and a button top at 1800 with a popup
                // 200 high gives y = 1800 - 200 - 30 = 1570.
                initPopupWindow();
                if (!popupWindow.isShowing()) {
                    int[] location = new int[2];
                    v.getLocationOnScreen(location);
                    popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0] + v.getWidth() / 2 - popupWidth / 2, location[1] - popupHeight - 30);
                } else {
                    popupWindow.dismiss();
                }
                break;
            case R.id.live_user_layout:
                LiveUserInfoDialog dialog = new LiveUserInfoDialog(this);
                // Opens the anchor's own profile dialog, passing the anchor's uid as a number and
                // again as a string, together with the room and live ids.
                StartLiveBean.Data data = mStartLiveBean.getData();
                dialog.builder(UserInfoUtils.getUid(this),false,0,data.getChatroomid(),
                        "" + UserInfoUtils.getUid(FZApplication.getContext()),String.valueOf(data.getLiveid()));
                dialog.show();
                break;
            case R.id.image_stream_cover:
                // Taking a photo goes through the permission check in cameraAndAudioTask first,
                // while the album opens without it.
                new ActionSheetDialog(this)
                        .builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Black,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        cameraAndAudioTask();
                                    }
                                })
                        .addSheetItem(null, null,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                    }
                                })
                        .addSheetItem("从相册上传", ActionSheetDialog.SheetItemColor.Black,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        startAlbum(null);
                                    }
                                })
                        .show();
                break;
            case R.id.btn_start_live:
                // checkLiveTitleAndCover starts the chain that ends in handler message 2.
                checkLiveTitleAndCover();
                break;
            case R.id.tv_gohome_anchor_live_end:
                //返回按钮
                onBackPressed();
                break;
            case R.id.confirm:
                // Sends only non-blank text from a logged-in user; type 10 is the value given to
                // EaseUtils.sendTxt for this chat text, against 22 for the end notice in
                // confirmExitLive, and whatever it returns is appended to the local list.
                if (!"".equals(comment_edittext.getText().toString().trim()) &&
                        UserInfoUtils.isLogin(this)){
                    messageAdapter.addAll(EaseUtils.sendTxt(
                            this,comment_edittext.getText().toString(),
                            mStartLiveBean.getData().getChatroomid(),
                            10));
                    comment_edittext.setText("");
                    live_message_list.smoothScrollToPosition(messageAdapter.getDataList().size()-1);
                }
                break;
            case R.id.love_num_layout:
                Intent lovenum = new Intent(this,LoveValueListActivity.class);
                lovenum.putExtra("anchorid",String.valueOf(mStartLiveBean.getData().getUserid()));
                lovenum.putExtra("liveid",String.valueOf(mStartLiveBean.getData().getLiveid()));
                startActivity(lovenum);
                break;
            case R.id.hour_rank_layout:
                new LiveHourRankDialog(this,String.valueOf(mStartLiveBean.getData().getLiveid()),String.valueOf( mStartLiveBean.getData().getUserid())).builder().show();
                break;
            //底部操作二次菜单点击
            case R.id.iv_camera:
                mMediaStreamingManager.switchCamera();
                break;
            case R.id.iv_flashlight:
                // The icon stays disabled until the background toggle finishes, so quick taps
                // cannot queue overlapping toggles; mIsFlashOn flips only when the library reports
                // success.
                pop_iv_flashlight.setEnabled(false);
                // Without a flash, the button is re-enabled at once and a toast is shown.
                if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                    ThreadPoolManager.getInstance().addTask(new RunnableWithPriority(Priority.HIGH) {
                        @Override
                        public void run() {
                            if (mIsFlashOn) {
                                if (mMediaStreamingManager.turnLightOff()) {
                                    mIsFlashOn = false;
                                }
                            } else {
                                if (mMediaStreamingManager.turnLightOn()) {
                                    mIsFlashOn = true;
                                }
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    pop_iv_flashlight.setEnabled(true);
                                }
                            });
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pop_iv_flashlight.setEnabled(true);
                        }
                    });
                    CommonTools.showToast(this, "没有闪光灯");
                }
                break;
            case R.id.iv_beauty:
                // Dismisses the popup first so the beauty dialog does not open on top of it.
                if (popupWindow != null && popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
                showBeautyDialog();
                break;
            case R.id.iv_setting:
                new LiveManagerDialog(this,String.valueOf(mStartLiveBean.getData().getLiveid()),
                        UserInfoUtils.getUid(this),mStartLiveBean.getData().getChatroomid()).builder().show();
                break;
            default:
                break;
        }
    }

    //发布评论
    private void showCommentView()
    {
        // Swaps the action bar for the input bar and forces the keyboard open; stateChange swaps
        // the bars back when the keyboard closes.
        bottom_layout.setVisibility(View.GONE);
        bottom_layout_send_msg.setVisibility(View.VISIBLE);
        comment_edittext.setFocusable(true);
        comment_edittext.requestFocus();
        comment_edittext.setHint("");
        //弹出键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(comment_edittext, InputMethodManager.SHOW_FORCED);
    }

    //监听键盘状态变化
    @Override
    public void stateChange(int state) {
        // State 0 restores the action bar and the live overlays, state 1 hides the overlays while
        // the keyboard is up, and any other value is ignored.
        switch (state) {
            case 0:
                bottom_layout.setVisibility(View.VISIBLE);
                bottom_layout_send_msg.setVisibility(View.GONE);
                showLiveView();
                break;
            case 1:
                hideLiveView();

                break;
            default:
                break;
        }
    }

    /**
     * 获取相机Path
     */
    @Override
    protected String getCameraAbsolutePath() {
        // Photos taken for the cover go under a fenzhong folder on external storage.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/fenzhong";
    }

    /**
     * 返回结果的路径
     *
     * @param imageView 图片控件
     * @param fileName  图片路径
     */
    @Override
    protected void resultPhotoPath(ImageView imageView, String fileName) {
        // Stores the path for checkLiveTitleAndCover and uploadLiveCover, then posts handler
        // message 1 so the main thread decodes the file into the cover view.
        localCoverPath = fileName;

        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(1);
            }
        }).start();
    }

    private void checkLiveTitleAndCover() {
        // mIsStartLiveInProcess blocks repeat taps until the attempt ends; it is cleared on an
        // empty title, on an upload failure and on every start-live response or error.
        if (!mIsStartLiveInProcess){
            mIsStartLiveInProcess = true;
            // A blank title stops here with a toast; the cover is optional, and an empty cover URL
            // is sent when none was picked.
            if (TextUtils.isEmpty(edit_steam_headline.getText().toString().trim())){
                CommonTools.showToast(this,"请输入直播标题");
                mIsStartLiveInProcess = false;
            }else {
                if (!TextUtils.isEmpty(localCoverPath)){
                    //上传封面
                    uploadLiveCover();
                }else {
                    startLive("");
                }
            }
        }
    }

    private void startLive(String coverUrl) {
        // The uid, the trimmed title and the cover URL are passed to AddressApi.startLive to build
        // the request URL.
        OkHttpUtils
                .post()
                .url(AddressApi.startLive(UserInfoUtils.getUid(FZApplication.getContext()),
                        edit_steam_headline.getText().toString().trim(),
                        coverUrl))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showTip("开启直播间失败,请重试");
                        mIsStartLiveInProcess = false;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The flag is cleared before parsing so the anchor can try again whatever
                        // follows; status 1 is the only success and moves to the live page through
                        // handler message 2, while any other status shows the server's message.
                        mIsStartLiveInProcess = false;
                        LogUtil.d("zhqw","AnchorLiveActivity 464 : " + response);
                        if (TextUtils.isEmpty(response)){
                            showTip("开启直播间失败,请重试");
                        }else {
                            mStartLiveBean = JSON.parseObject(response, StartLiveBean.class);
                            if (mStartLiveBean != null){
                                if (mStartLiveBean.getStatus() == 1){
                                    mHandler.sendEmptyMessage(2);
                                }else {
                                    showTip(mStartLiveBean.getMessage());
                                }
                            }else {
                                showTip("开启直播间失败,请重试");
                            }
                        }
                    }
                    // Toasts through runOnUiThread so it works whichever thread the callback runs
                    // on.
                    private void showTip(final String msg){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CommonTools.showToast(AnchorLiveActivity.this,msg);
                            }
                        });

                    }
                });
    }

    //显示直播数据
    private void showLiveView() {
        live_user_layout.setVisibility(View.VISIBLE);
        love_num_layout.setVisibility(View.VISIBLE);
        hour_rank_layout.setVisibility(View.VISIBLE);
        rv_room_member_list.setVisibility(View.VISIBLE);
    }

    //隐藏直播数据
    private void hideLiveView() {
        live_user_layout.setVisibility(View.GONE);
        love_num_layout.setVisibility(View.GONE);
        hour_rank_layout.setVisibility(View.GONE);
        rv_room_member_list.setVisibility(View.GONE);
    }

    private void initPopupWindow() {
        // Inflated fresh on every call, so the icon fields always point at the newest popup; the
        // popup is created focusable.
        View customView = LayoutInflater.from(this).inflate(R.layout.live_popup_windows, null);
        pop_iv_camera = (ImageView) customView.findViewById(R.id.iv_camera);
        pop_iv_flashlight = (ImageView) customView.findViewById(R.id.iv_flashlight);
        pop_iv_beauty = (ImageView) customView.findViewById(R.id.iv_beauty);
        pop_iv_setting = (ImageView) customView.findViewById(R.id.iv_setting);
        pop_iv_flashlight.setOnClickListener(this);
        pop_iv_camera.setOnClickListener(this);
        pop_iv_setting.setOnClickListener(this);
        pop_iv_beauty.setOnClickListener(this);
        // 创建PopupWindow对象，指定宽度和高度
        popupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Measuring with UNSPECIFIED gives the content's natural size before it is shown, which
        // onClick needs to place it.
        customView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        //测量悬浮层的宽度和高度
        popupWidth = customView.getMeasuredWidth();
        popupHeight = customView.getMeasuredHeight();
        // 设置PopupWindow是否能响应点击事件
        popupWindow.setTouchable(true);
        // The interceptor returns false, so touches reach the popup's own views normally.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // A background drawable is set because older platform versions dismiss a focusable
        // PopupWindow on an outside touch or back press only when it has one.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
            }
        });
    }

    private void uploadLiveCover() {
        // Object key: the image location prefix, the server date and a slash, then the uid, the
        // time and a random part, ending in .jpg, so the name differs from one upload to the next.
        final String testObject = AddressApi.OSS_VIDEO_IMAGE_LOCATION +
                CommonTools.getServerDate() +"/"+
                UserInfoUtils.getUid(this)+
                CommonTools.getTime()+
                CommonTools.getRandomSize()+".jpg";
        OssManager.getInstance().init(getApplicationContext(), AddressApi.OSS_IMAGE_BUCKET)
                .upload(testObject, localCoverPath,
                        new OSSProgressCallback<PutObjectRequest>() {
                            @Override
                            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                                // Converts bytes to a whole percent, e.g. 512000 of 1024000 gives
                                // 50; the handler shows the bar below 100 and hides it at 100.
                                int progress = (int) (currentSize * 100 / totalSize);
                                Message message = Message.obtain();
                                message.what = UPDATE_COVER_UPLOAD_PROGRESS;
                                message.arg1 = progress;
                                mHandler.sendMessage(message);
                            }
                        }, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                            @Override
                            public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                                // The public URL is the bucket base from onCreate plus the same
                                // key; the start flag stays set until startLive's callback clears
                                // it.
                                String coverUrl = OSS_IMG  + testObject;
                                startLive(coverUrl);
                            }
                            @Override
                            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                // Clears the flag so the anchor can tap start again, and shows the
                                // failure on the main thread.
                                mIsStartLiveInProcess = false;
                                if (clientException != null) {
                                    clientException.printStackTrace();
                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        CommonTools.showToast(AnchorLiveActivity.this,"上传封面失败,请重试");
                                    }
                                });
                            }
                        });
    }
    //子线程到主线程的转换
    Handler mHandler = new Handler(){
        // Runs on the main thread, because the Handler is created while the activity is
        // constructed; callbacks from other threads post here rather than touching views.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    // Message 1 decodes the chosen cover file at 480 by 800 and shows it.
                    Glide.with(AnchorLiveActivity.this)
                            .asBitmap()
                            .load(new File(localCoverPath))
                            .into(new SimpleTarget<Bitmap>(480,800) {
                                @Override
                                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                    image_stream_cover.setImageBitmap(bitmap);
                                }
                            });
                    break;
                case 2:
                    // Message 2 hides the preview page and shadow, shows the live page and fills
                    // it from mStartLiveBean.
                    preview_layout.setVisibility(View.GONE);
                    live_layout.setVisibility(View.VISIBLE);
                    iv_shadow.setVisibility(View.GONE);
                    setLiveInfo();
                    break;
                case 12:
                    ChatLiveBean bean = (ChatLiveBean) msg.obj;
                    // Type "0" gifts go to GiftControl's banner queue with a parsed count, and
                    // type "1" gifts play their picture as a GIF; other types only add to the love
                    // value below.
                    if ("0".equals(bean.getGiftType())) {
                        LogUtil.d("zhqw","AnchorLiveActivity giftCount : " + bean.getGiftNum());
                        try {
                            int giftNum = Integer.parseInt(bean.getGiftNum());
                            mGiftModel = new GiftModel();
                            mGiftModel
                                    .setGiftId(bean.getGiftId())
                                    .setGiftName(bean.getGiftName())
                                    .setGiftCount(giftNum)
                                    .setGiftPic(bean.getGiftPic())
                                    .setSendUserId(bean.getUid())
                                    .setSendUserName(bean.getUsername())
                                    .setSendUserPic(bean.getUserIcon())
                                    .setSendGiftTime(System.currentTimeMillis())
                                    .setCurrentStart(false);
                            mGiftControl.loadGift(mGiftModel);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                    } else if ("1".equals(bean.getGiftType())){
                        playGif(bean.getGiftPic());

                    }


                    try {
                        int giftCount = Integer.parseInt(bean.getGiftNum());
                        int giftPrice = Integer.parseInt(bean.getGiftPrice());
                        // Both gift kinds add count times price, so 3 gifts priced 10 add 30; an
                        // unparsable count or price leaves the value unchanged, though the text is
                        // still refreshed.
                        mZazSum = mZazSum + giftCount*giftPrice;
                    } catch (Exception e) {

                    }
                    tv_love_count.setText(mZazSum+"");
                    break;
                case 24:
                    // Message 24 floats one heart per praise message.
                    heart_praise.addFavor();
                    break;
                case UPDATE_COVER_UPLOAD_PROGRESS:
                    int progress = msg.arg1;
                    uploadpb_live_cover.setProgress(progress);
                    if (progress == 100){
                        uploadpb_live_cover.setVisibility(View.GONE);
                    }else {
                        // The bar is made visible on the first progress report below 100.
                        if (uploadpb_live_cover.getVisibility() != View.VISIBLE){
                            uploadpb_live_cover.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case GIF_PLAY_COMPLETED:
                    // Message 201 hides the GIF view after one play completes.
                    AlxGifHelper.dismiss(gif_gift);
                    break;
                case UPDATE_AUDIENCE_LIST:
                    // Message 202 carries the one member built in onMessageReceived; it goes to
                    // the top of the list unless a member with the same user id is already there,
                    // so repeated join messages do not add duplicates.
                    ArrayList<LiveAudienceBean.Data.AudienceBean> been = (ArrayList<LiveAudienceBean.Data.AudienceBean>) msg.obj;
                    boolean isExist = false;
                    for (LiveAudienceBean.Data.AudienceBean bean2 : memberAdapter.getDataList()) {
                        if (bean2.getUserid() == been.get(0).getUserid()) {
                            isExist = true;
                            break;
                        }
                    }
                    if (!isExist){
                        memberAdapter.addAllTop(been);
                    }
                    break;
            }
        }
    };

    /**
     * 标题监听器
     */
    private TextWatcher comment_watcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Shows the characters left out of MAX_LENGTH, e.g. a 12-character title shows 33.
            tv_title_length.setText((MAX_LENGTH - charSequence.toString().length()) + "");
        }
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    public void cameraAndAudioTask() {
        // Camera and microphone are asked for together; when both are already held the camera
        // opens at once, otherwise onPermissionsGranted opens it after the grant.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        if (EasyPermissions.hasPermissions(this, perms)) {
            startCamera(null);
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.permissions_tips_camera_audio),
                    RC_CAMERA_PERM, perms);
        }
    }
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only the camera request code opens the camera.
        if (requestCode == RC_CAMERA_PERM) {
            startCamera(null);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial leads anywhere: a settings dialog tagged with
        // RC_SETTINGS_SCREEN; after a plain denial nothing happens, and the anchor can tap again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog
                    .Builder(this, "开启权限后，才能正常拍摄")
                    .setTitle(null)
                    .setPositiveButton(getString(R.string.qupai_camera_permission))
                    .setNegativeButton(getString(R.string.qupai_cancel), null /* click listener */)
                    .setRequestCode(RC_SETTINGS_SCREEN)
                    .build()
                    .show();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onDestroy() {
        // Releases the streaming session, reports the end when needed and removes every listener;
        // the chat client, EventBus and FZApplication would otherwise keep calling into this
        // activity.
        mIsFlashOn = false;
        mBeautyDialog = null;
        mUserInfoDialog = null;
        // The end-of-live data was already reported if the live ended through the exit dialog.
        boolean endInfoReported = mIsNormalShutDown;
        // The SHUTDOWN caused by stopStreaming below is a deliberate stop.
        mIsNormalShutDown = true;
        mMediaStreamingManager.turnLightOff();//关闭闪光灯,防止打开闪光灯不关闭的情况下,Surface被释放后打开闪光灯 系统卡死;
        mMediaStreamingManager.pause();
        mMediaStreamingManager.stopPlayback();
        mMediaStreamingManager.stopStreaming();
        mMediaStreamingManager.destroy();
        // Reports the end with the current praise count only when the live was not already ended
        // through confirmExitLive; before a successful start, loadLiveEndInfo does nothing.
        if (!endInfoReported) {
            loadLiveEndInfo();
        }
        //确保 Activity 销毁对 EventBus 无影响，保证 Activity 能够正确释放 内存泄露
        EventBus.getDefault().unregister(this);
        FZApplication.getInstance().setAppBackgroundListener(null);
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        // The room listener exists only after a successful join, hence the null check.
        if (chatRoomChangeListener != null) {
            EMClient.getInstance().chatroomManager().removeChatRoomListener(chatRoomChangeListener);
        }
        if (mGiftControl != null)
            mGiftControl.cleanAll();

        AlxGifHelper.clearAnimationListener();
        LogUtil.d("zhqw","onDestroy");
        super.onDestroy();
    }

    /**
     * A successful STREAMING state refills the restart budget. SHUTDOWN is ignored after a
     * confirmed exit or at destroy; in every other case streaming restarts on the thread pool.
     * IOERROR and DISCONNECTED are only logged here, and recovery is left to
     * onRestartStreamingHandled.
     */
    @Override
    public void onStateChanged(StreamingState streamingState, Object o) {
        switch (streamingState){
            case STREAMING:
                LogUtil.d("zhqw","AnchorLiveActivity STREAMING");
                mReconnectCount = 3;
                break;
            case SHUTDOWN:
                LogUtil.d("zhqw","AnchorLiveActivity SHUTDOWN");
                if (mIsNormalShutDown) {
                    return;
                } else {
                    // Each unexpected SHUTDOWN queues one immediate restart with no count or
                    // delay, unlike the budgeted, delayed restarts in onRestartStreamingHandled.
                    ThreadPoolManager.getInstance().addTask(new RunnableWithPriority(Priority.HIGH) {
                        @Override
                        public void run() {
                            if (mMediaStreamingManager != null)
                                mMediaStreamingManager.startStreaming();
                        }
                    });
                }
                break;
            case IOERROR:
                LogUtil.d("zhqw","AnchorLiveActivity IOERROR");
                break;


            case DISCONNECTED:
                LogUtil.d("zhqw","AnchorLiveActivity DISCONNECTED");
                break;
        }
    }

    /**
     * 推流状态回调
     */
    @Override
    public void notifyStreamStatusChanged(StreamingProfile.StreamStatus streamStatus) {
    }

    /**
     * 获取Surface回调
     */
    private SurfaceHolder.Callback mSurfaceHolderCB = new SurfaceHolder.Callback() {
        // The surface type call is deprecated and ignored from API 11; keep-screen-on stops the
        // display from sleeping during preview and broadcast.
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            /**
             * 设置Surface类型
             *
             * deprecated from API level 11
             */
            holder.setType(SurfaceHolder.SURFACE_TYPE_GPU);
            holder.setKeepScreenOn(true);
            LogUtil.d("zhqw", "AlivcPlayer onSurfaceCreated.");
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            LogUtil.d("zhqw", "onSurfaceChanged is valid ? " + holder.getSurface().isValid());
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            LogUtil.d("zhqw", "onSurfaceDestroy.");
        }
    };

    @Override
    public Camera.Size onPreviewSizeSelected(List<Camera.Size> list) {
        return null;
    }


    @Override
    public void onAudioSourceAvailable(ByteBuffer byteBuffer, int i, long l, boolean b) {
    }

    /**
     * 推流需要重启时被调用，在剩余次数内延时1秒后重新推流
     */
    @Override
    public boolean onRestartStreamingHandled(int i) {
        // Draws on the budget of three restored by each STREAMING state: an accepted request
        // sleeps one second on the pool, decrements and restarts, so after three restarts that
        // never reach STREAMING, the fourth request gets false.
        if (mReconnectCount > 0){
            ThreadPoolManager.getInstance().addTask(new RunnableWithPriority(Priority.HIGH) {
                @Override
                public void run() {
                    SystemClock.sleep(1000);
                    mReconnectCount--;
                    if (mMediaStreamingManager != null){
                        mMediaStreamingManager.startStreaming();
                    }
                }
            });
            LogUtil.d("zhqw","AnchorLiveActivity onRestartStreamingHandled true");
            return true;
        }
        LogUtil.d("zhqw","AnchorLiveActivity onRestartStreamingHandled false");
        return false;
    }

    @Override
    public boolean onRecordAudioFailedHandled(int i) {


        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the manager each time the activity comes to the front; onPause does not pause
        // it, so only onDestroy and confirmExitLive pause the session.
        mMediaStreamingManager.resume();
    }
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the live page the back key opens the exit dialog and returns false without calling
        // super, so back alone never leaves the live; on the preview or end page keys behave as
        // usual.
        if (preview_layout.getVisibility() != View.VISIBLE &&
                live_end_anchor.getVisibility() != View.VISIBLE){
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                showCloseDialog();
            }
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void showCloseDialog(){
        // Shown only once the live has started (mStartLiveBean set) and while the activity is not
        // finishing.
        if (!isFinishing() && mStartLiveBean != null){
            if (mDialogBuilder == null) {
                mDialogBuilder = new AlertDialog.Builder(this);
                mDialogBuilder.setMessage("确定要退出直播吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                confirmExitLive();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mDialogBuilder = null;
                            }
                        });
            }
            mDialogBuilder.show();
        }
    }

    private void confirmExitLive() {
        // Set first so the SHUTDOWN from stopStreaming is not restarted, onDestroy skips a second
        // end report, and a later network loss event does nothing.
        mIsNormalShutDown = true;
        // Type 22 announces the end to the room before the anchor leaves it and stops listening.
        EaseUtils.sendTxt(FZApplication.getContext(),"直播已结束",mStartLiveBean.getData().getChatroomid(),
                22);
        EMClient.getInstance().chatroomManager().leaveChatRoom(mStartLiveBean.getData().getChatroomid());//离开房间
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);//移除群聊天的消息接收监听
        if (chatRoomChangeListener != null) {
            EMClient.getInstance().chatroomManager().removeChatRoomListener(chatRoomChangeListener);
        }

        mIsFlashOn = false;
        mMediaStreamingManager.turnLightOff();//关闭闪光灯,防止打开闪光灯不关闭的情况下,Surface被释放后打开闪光灯 系统卡死;
        mMediaStreamingManager.pause();
        mMediaStreamingManager.stopPlayback();
        mMediaStreamingManager.stopStreaming();
        mMediaStreamingManager.destroy();
        // Closes a dialog registered through setUserInfoDialog if it is still on screen.
        if (mUserInfoDialog != null && mUserInfoDialog.isShowing()){
            mUserInfoDialog.dismiss();
        }
        AlxGifHelper.dismiss(gif_gift);
        // The activity stays open on the end page; leaving goes through tv_gohome_anchor_live_end.
        showLiveEndView();
    }

    private void showLiveEndView() {
        // The summary request goes out first and fills in the totals when it returns, while the
        // avatar, nickname and number below show right away.
        loadLiveEndInfo();
        live_end_anchor.setVisibility(View.VISIBLE);
        // With a click listener the overlay consumes touches, so the live controls underneath
        // cannot be tapped; its id falls through to the default case in onClick.
        live_end_anchor.setOnClickListener(this);

        civ_avatar_anchor_live_end.setBorderColor(Color.TRANSPARENT);
        civ_avatar_anchor_live_end.setBorderWidth(0);
        tv_gohome_anchor_live_end.setOnClickListener(this);
        StartLiveBean.Data data = mStartLiveBean.getData();

        // Below API 17 the background is the plain avatar; from API 17 on it is a RenderScript
        // blur of the avatar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1){
            Glide.with(this)
                    .load(data.getUserpic())
                    .apply(new RequestOptions()
                            .dontAnimate())
                    .into(iv_bg_anchor_live_end);
        }else {
            RenderScriptBlur.displayImage(this, iv_bg_anchor_live_end, data.getUserpic());
        }
        Glide.with(this)
                .load(data.getUserpic())
                .apply(new RequestOptions()
                            .dontAnimate()
                            .centerCrop()
                            .placeholder(R.drawable.touxiang_moren))
                .into(civ_avatar_anchor_live_end);
        tv_nick_anchor_live_end.setText(data.getUsernick());
        tv_id_anchor_live_end.setText("yaya号 "+data.getUsernumber());
    }

    private void loadLiveEndInfo(){
        // Does nothing before a successful start; network errors are ignored, and the totals are
        // shown only when the response has status 1 and non-null data.
        if (mStartLiveBean != null){
            StartLiveBean.Data bean = mStartLiveBean.getData();
            OkHttpUtils
                    .post()
                    .url(AddressApi.getEndLiveInfoUrl(
                            UserInfoUtils.getUid(FZApplication.getContext()),
                            String.valueOf(bean.getLiveid()),
                            mPraiseCount))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            if (!TextUtils.isEmpty(response)){
                                final LiveEndInfoBean liveEndInfoBean = JSON.parseObject(response, LiveEndInfoBean.class);
                                if (liveEndInfoBean != null && 1 == liveEndInfoBean.getStatus()){
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            LiveEndInfoBean.Data data = liveEndInfoBean.getData();
                                            if (data != null){
                                                tv_livetime_anchor_live_end.setText(data.getTime());
                                                tv_audiencecount_anchor_live_end.setText(data.getUsersum());
                                                tv_zaz_anchor_live_end.setText(data.getZazsum());
                                                tv_praisecount_anchor_live_end.setText(data.getLikecount());
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    });
        }
    }

    //聊天室成员发生改变时的监听
    private EMChatRoomChangeListener chatRoomChangeListener;
    //环信当前用户数量
    private int user_count = 1;
    /**
     * Joins the chat room and, on every error or exception, tries again a second later while the
     * activity lives, with no retry limit. The change listener and room info load run only if the
     * activity is still alive and the joined room matches roomId.
     */
    protected void onChatRoomViewCreation(final String roomId) {
        final Runnable retry = new Runnable() {
            @Override
            public void run() {
                if (!isDestroyed()) {
                    onChatRoomViewCreation(roomId);
                }
            }
        };
        try {
            EMClient.getInstance().chatroomManager().joinChatRoom(roomId, new EMValueCallBack<EMChatRoom>() {
                @Override
                public void onSuccess(final EMChatRoom value) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing()) {
                                return;
                            }
                            if (!roomId.equals(value.getId())) {
                                return;
                            }
                            addChatRoomChangeListenr(roomId);
                            getEaseRoomInfo(roomId);
                        }
                    });

                }

                @Override
                public void onError(int error, String errorMsg) {
                    mHandler.postDelayed(retry, 1000);
                }
            });
        } catch (Exception e) {
            mHandler.postDelayed(retry, 1000);
        }
    }

    //监听聊天室变化
    protected void addChatRoomChangeListenr(final String roomUid) {
        // Only member joins and exits are acted on; every other room event is ignored.
        chatRoomChangeListener = new EMChatRoomChangeListener() {
            @Override
            public void onChatRoomDestroyed(String roomId, String roomName) {
                if (roomUid.equals(roomId)) {

                } else {

                }
            }

            @Override
            public void onMemberJoined(String roomId, final String participant) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Joins by the system administrator account are not counted, so 5 viewers
                        // plus one ordinary join shows 6人.
                        if (!"系统管理员".equals(participant)){
                            user_count++;
                            tv_online_count.setText(user_count+"人");
                        }
                    }
                });
            }
            @Override
            public void onMemberExited(String roomId, String roomName, final String participant) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An exit lowers the count and removes the first listed member whose id
                        // equals the participant; a non-numeric participant still lowers the count
                        // but removes nobody.
                        synchronized (WatchLiveActivity.class){
                            if (!"系统管理员".equals(participant)){
                                user_count--;
                                tv_online_count.setText(user_count+"人");
                                List<LiveAudienceBean.Data.AudienceBean> mDataList = memberAdapter.getDataList();
                                int participantId;
                                try {
                                    participantId = Integer.parseInt(participant);
                                } catch (NumberFormatException e) {
                                    return;
                                }
                                for (LiveAudienceBean.Data.AudienceBean audienceBean : mDataList){

                                    if (participantId == audienceBean.getUserid()){
                                        // The loop stops after the first removal, so the list is
                                        // not walked on after it has changed.
                                        int index = mDataList.indexOf(audienceBean);
                                        if (index != -1){
                                            memberAdapter.remove(index);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void onAdminAdded(String roomId, String admin) {

            }

            @Override
            public void onAdminRemoved(String roomId, String admin) {

            }

            @Override
            public void onOwnerChanged(String roomId, String newOwner, String oldOwner) {
            }

            @Override
            public void onAnnouncementChanged(String roomId, String announcement) {

            }

            @Override
            public void onMuteListAdded(String roomId, List<String> mutes, long expireTime) {

            }

            @Override
            public void onMuteListRemoved(String roomId, List<String> mutes) {

            }

            @Override
            public void onRemovedFromChatRoom(int i, String s, String s1, String s2) {

            }

        };
        EMClient.getInstance().chatroomManager().addChatRoomChangeListener(chatRoomChangeListener);
    }
    /**
     * Set by getEaseRoomInfo from a background thread.
     */
    private EMChatRoom room;
    /**
     * 根据传入的环信聊天室ID获取当前聊天室信息
     */
    private void getEaseRoomInfo(final String roomUid) {
        // Fetches the room details on a new thread because the call blocks; the result is stored
        // in room, and a HyphenateException is only logged, leaving room as it was.
        new Thread() {
            @Override
            public void run() {
                try {
                    room = EMClient.getInstance().chatroomManager().fetchChatRoomFromServer(roomUid, true);   // get room information
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                } catch (final HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    //环信聊天室监听
    EMMessageListener messageListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // Runs on a chat client thread: gift, join and praise messages are forwarded to
            // mHandler one at a time, and the chat lines collected in received are added in one
            // batch on the main thread.
            final List<ChatLiveBean> received = new ArrayList<>();
            for(EMMessage message:messages){
                LogUtil.d("zhqw","AnchorLiveActivity onMessageReceived messages : " + messages.toString());
                try {
                    // Messages stamped at or before beginningTime are skipped entirely.
                    if (beginningTime < message.getMsgTime()){
                        ChatLiveBean bean = new ChatLiveBean();
                        String mUserId = message.getFrom();
                        bean.setUid(mUserId);
                        bean.setUsername(message.getStringAttribute("fromNickname"));
                        bean.setTxt(((EMTextMessageBody)message.getBody()).getMessage());
                        // A missing attribute throws HyphenateException and a non-numeric type
                        // throws NumberFormatException; either skips only this message and the
                        // loop goes on.
                        int mType = Integer.parseInt(message.getStringAttribute("fz_message_type"));
                        bean.setChatType(mType);
                        if (mType == 12){
                            //礼物消息
                            bean.setGiftName(message.getStringAttribute("giftName"));
                            bean.setGiftNum(message.getStringAttribute("giftNum"));
                            bean.setGiftPic(message.getStringAttribute("giftPic"));
                            bean.setGiftPrice(message.getStringAttribute("giftPrice"));
                            bean.setGiftType(message.getStringAttribute("giftType"));
                            bean.setGiftId(message.getStringAttribute("giftid"));
                            bean.setUserIcon(message.getStringAttribute("fromAvatar"));

                            Message message1 = Message.obtain();
                            message1.what = 12;
                            message1.obj = bean;
                            mHandler.sendMessage(message1);
                        }else if (mType == 14){
                            //新用户进入直播间
                            // A non-numeric sender id throws here and is caught below, so no
                            // member entry is added for that sender.
                            int participantId = Integer.parseInt(mUserId);

                            ArrayList<LiveAudienceBean.Data.AudienceBean> been = new ArrayList<>();
                            LiveAudienceBean liveAudienceBean = new LiveAudienceBean();
                            LiveAudienceBean.Data mData = liveAudienceBean.new Data();
                            String mFromavatar = message.getStringAttribute("fromAvatar");
                            LiveAudienceBean.Data.AudienceBean audienceBean = mData.new AudienceBean(0, "", participantId, 0, 0, mFromavatar);
                            // Whether the user is already listed is checked on the main thread,
                            // where the member list is changed.
                            been.add(audienceBean);
                            Message message1 = Message.obtain();
                            message1.what = UPDATE_AUDIENCE_LIST;
                            message1.obj = been;
                            mHandler.sendMessage(message1);
                        }else if (mType == 24){
                            //点赞消息
                            mHandler.sendEmptyMessage(24);
                            // mPraiseCount is raised on this thread and later sent by
                            // loadLiveEndInfo in the end report.
                            mPraiseCount++;
                        }
                        // Praise shows only as hearts; every other type, gifts and joins included,
                        // also appears as a chat line.
                        if (mType != 24){
                            received.add(bean);
                        }
                    }
                } catch (HyphenateException e) {
                    e.printStackTrace();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // An empty batch leaves the list and scroll position alone.
                    if (received.size()>0) {
                        messageAdapter.addAll(received);
                        messageAdapter.notifyDataSetChanged();
                        live_message_list.smoothScrollToPosition(messageAdapter.getDataList().size() - 1);
                    }
                }
            });

        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> message) {

        }
        @Override
        public void onMessageRecalled(List<EMMessage> messages) {

        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    private void initMessageListData() {
        messageBean = new ArrayList<>();
        ChatLiveBean bean = new ChatLiveBean();
        bean.setUsername("系统消息");
        // The notice is built as an ordinary ChatLiveBean with chat type 11 and the sender name
        // 系统消息.
        bean.setChatType(11);
        bean.setTxt("我们提倡绿色直播,封面和直播内容含吸烟、低俗、引诱、暴露等都将会被封停账号,同时禁止直播聚众闹事、集会,网警24小时在线巡查哦!");
        messageBean.add(bean);
        messageAdapter.addAll(messageBean);
        messageAdapter.notifyDataSetChanged();
    }

    private void showBeautyDialog(){
        if (!isFinishing()){
            // Built once and cached, and later calls just show it again; each slider reads the
            // current FaceBeautySetting, changes one field and pushes it back.
            if (mBeautyDialog == null){
                AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.BeautyDialog));
                builder.setCancelable(true);
                View view = View.inflate(this, R.layout.beauty_seek, null);

                SeekBar sb_grind = (SeekBar) view.findViewById(R.id.sb_beauty_grind);
                sb_grind.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        CameraStreamingSetting.FaceBeautySetting faceBeautySetting = mCamearStreamingSetting.getFaceBeautySetting();
                        // 取值范围 0.0f --- 1.0f
                        float grind = (float) progress / 100;
                        // Smoothing maps 0 to 100 onto 0.0 to 1.0 but never goes below 0.01, so
                        // progress 0 gives 0.01 and 50 gives 0.5, while whiten and redden below
                        // take 0.0 at progress 0.
                        faceBeautySetting.beautyLevel = grind <= 0 ? 0.01f : grind; //磨皮
                        mMediaStreamingManager.updateFaceBeautySetting(faceBeautySetting);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });

                SeekBar sb_white = (SeekBar) view.findViewById(R.id.sb_beauty_white);
                sb_white.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                        CameraStreamingSetting.FaceBeautySetting faceBeautySetting = mCamearStreamingSetting.getFaceBeautySetting();
                        // 取值范围 0.0f --- 1.0f
                        float white = (float) progress / 100;
                        // 美白
                        faceBeautySetting.whiten = white;
                        mMediaStreamingManager.updateFaceBeautySetting(faceBeautySetting);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });

                SeekBar sb_red = (SeekBar) view.findViewById(R.id.sb_beauty_red);
                sb_red.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        CameraStreamingSetting.FaceBeautySetting faceBeautySetting = mCamearStreamingSetting.getFaceBeautySetting();
                        // 取值范围 0.0f --- 1.0f
                        float red = (float) progress / 100;
                        // 红润
                        faceBeautySetting.redden = red;
                        mMediaStreamingManager.updateFaceBeautySetting(faceBeautySetting);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
                mBeautyDialog = builder.create();
                mBeautyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                mBeautyDialog.setCanceledOnTouchOutside(true);
                mBeautyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                });
                Window window = mBeautyDialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.AnimBottom);
                // setContentView runs after show, with the width set to the display width, so the
                // sheet spans the screen at the bottom.
                mBeautyDialog.show();

                WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                Display display = windowManager.getDefaultDisplay();
                //宽度设置为屏幕宽度
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(display.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
                mBeautyDialog.setContentView(view, p);
            }else {
                if (!mBeautyDialog.isShowing()){
                    mBeautyDialog.show();
                }
            }
        }
    }

    public void onEventMainThread(LiveAnchorMessageRefreshEvent event) {
        // EventBus calls this on the main thread because of its onEventMainThread name; an empty
        // batch is ignored.
        if (event.getBeen().size() != 0){
            messageAdapter.addAll(event.getBeen());
            live_message_list.smoothScrollToPosition(messageAdapter.getDataList().size()-1);
        }
    }

    /**
     * Losing the network while on air ends the live just as the exit dialog would. On the preview
     * page or after the live ended it does nothing.
     */
    public void onEventMainThread(NetworkDisconnectEvent welcomeMainEvent) {
        if (!isFinishing() && preview_layout.getVisibility() != View.VISIBLE && !mIsNormalShutDown){
            CommonTools.showToast(this,"网络断开");
            confirmExitLive();
        }

    }

    private TextWatcher watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The send button looks active only while the box has text; the send check in onClick
            // also trims the text.
            if (s.length() == 0) {
                tv_confirm.setBackgroundResource(R.drawable.comment_btn_normal);
            } else {
                tv_confirm.setBackgroundResource(R.drawable.comment_btn_press);
            }
        }

        @Override
        public synchronized void afterTextChanged(Editable s) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

    };

    private AnimationListener mGifAnimationListener = new AnimationListener() {
        @Override
        public void onAnimationCompleted(int loopNumber) {
            LogUtil.d("zhqw","onAnimationCompleted");
            // Hiding goes through handler message 201, so it runs on the main thread.
            mHandler.sendEmptyMessage(GIF_PLAY_COMPLETED);
        }
    };

    public void playGif(String giftPicUrl) {
        // The view is made visible before loading; message 201 hides it again after the animation
        // completes.
        gif_gift.setVisibility(View.VISIBLE);
        AlxGifHelper.displayImage(giftPicUrl, gif_gift, null, null, 0);
    }

    public void setUserInfoDialog(Dialog dialog) {
        // Lets a dialog register itself so confirmExitLive can dismiss it; onDestroy drops the
        // reference.
        mUserInfoDialog = dialog;
    }
}
