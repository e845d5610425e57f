/*
 * Plays a live stream for one viewer and lays a two-page swipe layer over it with the room's chat,
 * gifts, likes and anchor header. initView reads the stream and share URLs from the intent, starts
 * the video view, then asks the server for room info; only a live room (status 1 with livestate 0)
 * goes on to fill the header, build the member and message lists and join the chat room, and later
 * chat, exit and leave calls use the chatRoomId set there. Incoming chat messages arrive on the
 * chat SDK listener and reach the views either through mHandler or through an EventBus event
 * handled on the main thread. Gift sends go through an HTTP call whose result is echoed into the
 * chat, the love count and the gifts dialog balance, and onDestroy leaves the room, stops playback
 * and unregisters every listener it added.
 */
package com.valmeza.aiyaya.ui.live.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.application.FZApplication;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.ChatLiveBean;
import com.valmeza.aiyaya.beans.LiveAudienceBean;
import com.valmeza.aiyaya.beans.LiveRoomInfoBean;
import com.valmeza.aiyaya.beans.SendGiftBean;
import com.valmeza.aiyaya.eventtype.LiveWatchMessageRefreshEvent;
import com.valmeza.aiyaya.eventtype.UpdateFzbEvent;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.ui.FZQActivity;
import com.valmeza.aiyaya.ui.LoginAndRegisterActivity;
import com.valmeza.aiyaya.ui.live.LoveValueListActivity;
import com.valmeza.aiyaya.ui.live.adapter.LiveMessageAdapter;
import com.valmeza.aiyaya.ui.live.adapter.LiveRoomMemberAdapter;
import com.valmeza.aiyaya.ui.live.adapter.MyPagerAdapter;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.CustomRelaLayoutView;
import com.valmeza.aiyaya.utils.GiftsDialog;
import com.valmeza.aiyaya.utils.ImageLoader;
import com.valmeza.aiyaya.utils.LiveHourRankDialog;
import com.valmeza.aiyaya.utils.LiveUserInfoDialog;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.RenderScriptBlur;
import com.valmeza.aiyaya.utils.ReportUtils;
import com.valmeza.aiyaya.utils.ShareUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.valmeza.aiyaya.view.EaseUtils;
import com.valmeza.aiyaya.widget.CircleImageView;
import com.valmeza.aiyaya.widget.gif.AlxGifHelper;
import com.valmeza.aiyaya.widget.gift.GiftControl;
import com.valmeza.aiyaya.widget.gift.GiftModel;
import com.valmeza.aiyaya.widget.randomflowview.HeartLayout;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifImageView;

/**
 * 观看直播界面
 */

public class WatchLiveActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, CustomRelaLayoutView.KeyBordStateListener {

    /**
     * Both ids come from the intent extras and are passed to every server call, adapter and dialog
     * that concerns this room.
     */
    private String anchorid;
    private String liveid;

    //滑动切换控件
    private View watch_left_view, watch_right_view;

    //watch_live_two控件
    private ImageView bottom_send_msg, bottom_mailbox, bottom_gift, bottom_share, bottom_close;

    //聊天气泡列表
    private RecyclerView live_message_list;
    /**
     * Holds only the system notice seeded in initMessageListData; later messages go straight into
     * messageAdapter.
     */
    private List<ChatLiveBean> messageBean;
    private LiveMessageAdapter messageAdapter;

    private AutoLinearLayout bottom_layout;
    private AutoLinearLayout bottom_layout_send_msg;
    private EditText comment_edittext; //评论editText

    //键盘状态监听
    private CustomRelaLayoutView rootLayout;

    //设置保持屏幕常亮状态
    private PowerManager.WakeLock mWakeLock = null;
    /**
     * Set once stop() has released the player; onPause and onResume check it so a released player
     * is never touched again.
     */
    private boolean isStopPlayer = false;


    /**
     * Supplied from outside through setUserInfoDialog so that the live-end branch of mHandler can
     * dismiss it.
     */
    private Dialog mUserInfoDialog;//用户信息弹框

    //用户信息布局
    private AutoRelativeLayout live_user_layout;
    private CircleImageView iv_live_user_icon;
    private TextView tv_live_user_name;
    private TextView tv_online_count;
    private TextView tv_attention;
    private TextView tv_fzcardid;

    private TextView tv_love_count;
    private TextView tv_hour_rank;//直播间小时信息

    //爱心布局;
    private AutoLinearLayout love_num_layout;

    /**
     * Empty until the room info response arrives; initLiveInfo sets it, and sending, joining and
     * leaving chat all use the value from then on.
     */
    private String chatRoomId = "";

    private RecyclerView rv_room_member_list;
    private LiveRoomMemberAdapter memberAdapter;
    /**
     * Starts at 1 and is overwritten with the server's usercount in initLiveInfo.
     */
    private int user_count = 1;

    private Long beginningTime;

    private LinearLayout gift_watch_live;
    private GiftControl mGiftControl;
    /**
     * Rebuilt for each small gift (gift type "0") in mHandler before being handed to mGiftControl.
     */
    private GiftModel mGiftModel;

    private AutoLinearLayout hour_rank_layout;

    /**
     * Last parsed room info response; null until getRoomInfo succeeds, and sharing, the end screen
     * and exitLiveRoom all read it.
     */
    private LiveRoomInfoBean infoBean;
    /**
     * An empty value here makes initView show a toast and finish before any player or chat setup
     * happens.
     */
    private String mLiveUrl = "";
    private String mShareUrl = "";


    /**
     * These codes sit far above the chat type numbers 12 and 19 to 24 that mHandler also receives
     * as message codes, so each switch case stays distinct.
     */
    private final int RECONNECTING = 100000;
    private final int SEND_GIFT_FAILED = 100001;
    private final int UPDATE_LOCAL_MONEY = 100002;
    private final int UPDATE_AUDIENCE_LIST = 100003;

    @Override
    public int bindLayout() {
        return R.layout.activity_watch_live;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void initView(View view) {

        // EventBus is registered before the early return below so that onDestroy's unregister
        // always has a matching registration.
        EventBus.getDefault().register(this);
        AlxGifHelper.setOnCompleteListener(this.mAnimationListener);
        liveid = getIntent().getStringExtra("liveid");
        anchorid = getIntent().getStringExtra("anchorid");
        mLiveUrl = getIntent().getStringExtra("LiveUrl");
        mShareUrl = getIntent().getStringExtra("ShareUrl");
        // With no stream URL nothing else is initialised: no pager, no player, no room info
        // request.
        if(TextUtils.isEmpty(mLiveUrl)) {
            CommonTools.showToast(this, "直播已结束");
            finish();
            return;
        }
        beginningTime = System.currentTimeMillis();

        // The pager pages and their views must exist before getRoomInfo, because its response
        // handler writes into the right page's header views and lists.
        initWatchLeftRightView();

        acquireWakeLock();
        initSurfaceView();
        getRoomInfo();
    }

    /**
     * Clearing the field after release makes a second call a no-op.
     */
    private void releaseWakeLock() {
        if (mWakeLock != null) {
            mWakeLock.release();
            mWakeLock = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields below to the views of the activity's layout.
        ButterKnife.bind(this);

    }

    /**
     * Set to null by stop(), so every later use checks for null first.
     */
    @BindView(R.id.plvtv_player)
    PLVideoTextureView mPLVideoTextureView;


    @BindView(R.id.iv_bg_watch_live_end)
    ImageView iv_bg_watch_live_end;

    @BindView(R.id.civ_avatar_watch_live_end)
    CircleImageView civ_avatar_watch_live_end;

    @BindView(R.id.tv_userdetails_watch_live_end)
    View tv_userdetails_watch_live_end;
    @BindView(R.id.tv_nick_watch_live_end)
    TextView tv_nick_watch_live_end;

    @BindView(R.id.tv_id_watch_live_end)
    TextView tv_id_watch_live_end;

    @BindView(R.id.tv_gohome_watch_live_end)
    View tv_gohome_watch_live_end;

    /**
     * End-of-live overlay; its visibility doubles as the guard that keeps showLiveEndView from
     * running twice.
     */
    @BindView(R.id.rl_live_end_watch)
    View rl_live_end_watch;
    @BindView(R.id.gif_gift)
    GifImageView gif_gift;

    @BindView(R.id.pager)
    ViewPager pager;

    @BindView(R.id.heart_praise)
    HeartLayout heart_praise;

    /**
     * Shown while the anchor is away (chat type 20) and hidden again on types 21, 22 and 23.
     */
    @BindView(R.id.iv_anchorleave_watch)
    View iv_anchorleave_watch;

    /**
     * Points the video view at mLiveUrl, applies the connection and buffering options, then starts
     * playback; the options are set before start() so they apply to the stream being opened.
     */
    private void initSurfaceView() {

        mPLVideoTextureView.setDisplayAspectRatio(2);
        mPLVideoTextureView.setVideoURI(Uri.parse(mLiveUrl));
        AVOptions options = new AVOptions();
        // 连接超时时间
        options.setInteger("timeout", 10000);
        // The normal buffer target is kept below the maximum buffer value set on the next line.
        options.setInteger("cache-buffer-duration", 500);
        options.setInteger("max-cache-buffer-duration", 1000);
        // 设置Mediacodec等硬解码开关，1 打开，0 关闭
        options.setInteger("mediacodec", 0);
        mPLVideoTextureView.setAVOptions(options);
        mPLVideoTextureView.start();
    }

    /**
     * Builds the two swipe pages: the right page carries every chat and control view, and swiping
     * to page 0 moves those controls off screen while the video stays visible underneath.
     */
    private void initWatchLeftRightView() {
        watch_left_view = getLayoutInflater().inflate(R.layout.watch_live_one, null);
        watch_right_view = getLayoutInflater().inflate(R.layout.watch_live_two, null);

        // Taps on the open message area of the right page send likes; see the out_live_message
        // case in widgetClick.
        watch_right_view.findViewById(R.id.out_live_message).setOnClickListener(this);
        gift_watch_live = (LinearLayout) watch_right_view.findViewById(R.id.gift_watch_live);

        // Small gift animations (gift type "0") are drawn into gift_watch_live by this controller.
        mGiftControl = new GiftControl(this);
        mGiftControl.setGiftLayout(false, gift_watch_live, 3);

        List<View> list = new ArrayList<>();
        list.add(watch_left_view);
        list.add(watch_right_view);
        MyPagerAdapter adapter = new MyPagerAdapter(list);
        pager.setOnPageChangeListener(this);
        pager.setAdapter(adapter);
        // Page index 1 is the controls page, so the viewer starts with the chat and buttons
        // showing.
        pager.setCurrentItem(1);
        // Keeps both pages attached while swiping so the views referenced by the fields stay live.
        pager.setOffscreenPageLimit(2);

        // Must run after the right page is inflated, since every lookup in initRightView is made
        // against that view.
        initRightView(watch_right_view);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        //onPageSelected()方法其效果是当切换到别的页签时，会自动隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // getSystemService may return null, so the keyboard is only hidden when a manager is
        // available.
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Looks up the right page's views into fields and wires their listeners; nothing here depends
     * on room info, which fills these views later.
     */
    private void initRightView(View view) {
        bottom_send_msg = (ImageView) view.findViewById(R.id.live_message);
        bottom_mailbox = (ImageView) view.findViewById(R.id.live_mailbox);
        bottom_gift = (ImageView) view.findViewById(R.id.live_gift);
        bottom_share = (ImageView) view.findViewById(R.id.live_share);
        bottom_close = (ImageView) view.findViewById(R.id.live_close);

        live_message_list = (RecyclerView) view.findViewById(R.id.live_message_list);

        comment_edittext = (EditText) view.findViewById(R.id.pinglun_edittext);

        rootLayout = (CustomRelaLayoutView) view.findViewById(R.id.parent);
        bottom_layout = (AutoLinearLayout) view.findViewById(R.id.layout_bottom);
        bottom_layout_send_msg = (AutoLinearLayout) view.findViewById(R.id.layout_bottom_sendmsg);


        //用户信息布局
        live_user_layout = (AutoRelativeLayout) view.findViewById(R.id.live_user_layout);

        //爱心布局
        love_num_layout = (AutoLinearLayout) view.findViewById(R.id.love_num_layout);

        hour_rank_layout = (AutoLinearLayout) view.findViewById(R.id.hour_rank_layout);

        //房间在线成员
        rv_room_member_list = (RecyclerView) view.findViewById(R.id.rv_room_member);

        // tv_confirm is assigned before the text watcher is attached below, because the watcher
        // changes its background on every edit.
        tv_confirm = (TextView) view.findViewById(R.id.confirm);
        iv_live_user_icon = (CircleImageView) view.findViewById(R.id.live_user_icon);
        iv_live_user_icon.setBorderColor(Color.TRANSPARENT);
        iv_live_user_icon.setBorderWidth(0);
        tv_live_user_name = (TextView) view.findViewById(R.id.text_live_nickname);
        tv_online_count = (TextView) view.findViewById(R.id.online_count_text);
        tv_attention = (TextView) view.findViewById(R.id.tv_attention);
        tv_fzcardid = (TextView) view.findViewById(R.id.tv_fzcardid);
        tv_love_count = (TextView) view.findViewById(R.id.tv_love_count);
        tv_hour_rank = (TextView) view.findViewById(R.id.tv_hour_rank);

        // The watcher only restyles the confirm button; sending happens in the confirm click case.
        comment_edittext.addTextChangedListener(watcher);

        view.findViewById(R.id.love_num_layout).setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        // Keyboard show and hide callbacks arrive in stateChange.
        rootLayout.setKeyBordStateListener(this);

        bottom_send_msg.setOnClickListener(this);
        bottom_mailbox.setOnClickListener(this);
        bottom_gift.setOnClickListener(this);
        bottom_share.setOnClickListener(this);
        bottom_close.setOnClickListener(this);
        tv_attention.setOnClickListener(this);
        live_user_layout.setOnClickListener(this);
        tv_hour_rank.setOnClickListener(this);
    }

    /**
     * Follow flag taken from the server's uaflag: "0" shows the follow button, and tapping it
     * sends a follow with action 0 and flips the flag to "1"; any other value hides the button.
     */
    private String isorno = "0";//0关注，1取消关注
    /**
     * Coin balance string, updated from send-gift responses or an UpdateFzbEvent and pushed into
     * the gifts dialog through UPDATE_LOCAL_MONEY.
     */
    private String mFzbsum = "";
    /**
     * Love count: the server's zazsum cut at the decimal point, then raised by count times price
     * for every gift handled in mHandler case 12.
     */
    private int mZazSum = 0;

    /**
     * Switched by chat types 15 (mute) and 16 (unmute) addressed to this user; while true the
     * confirm button refuses to send.
     */
    private boolean  isGag  =  false;//是否被禁言    false  不禁言    true(禁言)

    /**
     * Seeds the chat list with a fixed system notice of chat type 11; it needs messageAdapter, so
     * it is only called after initLiveInfo creates the adapter.
     */
    private void initMessageListData() {
        messageBean = new ArrayList<>();
        ChatLiveBean item = new ChatLiveBean();
        item.setUsername("系统消息");
        item.setChatType(11);
        item.setTxt("我们提倡绿色直播,封面和直播内容含吸烟、低俗、引诱、暴露等都将会被封停账号," +
                "同时禁止直播聚众闹事、集会,网警24小时在线巡查哦!");
        messageBean.add(item);
        messageAdapter.addAll(messageBean);
        messageAdapter.notifyDataSetChanged();

    }

    /**
     * Fetches the room's audience for this user and live; an empty response, a status other than 1
     * or a null data block leave the member list unchanged.
     */
    private void getAudienceList() {
        OkHttpUtils.post().url(AddressApi.getAudienceList(UserInfoUtils.getUid(FZApplication.getContext()), liveid))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                if (TextUtils.isEmpty(response)) {
                    return;
                }

                LiveAudienceBean audienceBean = JSON.parseObject(response, LiveAudienceBean.class);
                if (audienceBean != null && 1 == audienceBean.getStatus()) {
                    LiveAudienceBean.Data data = audienceBean.getData();
                    if (data != null) {
                        // memberAdapter exists here because getAudienceList is only called right
                        // after initLiveInfo builds it.
                        memberAdapter.addAll(data.getList());
                    }
                }
            }
        });
    }


    /**
     * 获取房间信息
     */
    private void getRoomInfo() {
        // Requests room info and branches on the status: 1 with livestate 0 sets up the room, 1
        // with any other livestate does nothing, 0 shows the server message and finishes, 2 clears
        // login and shows the off-site login dialog, 999 clears login and opens the login screen,
        // and an unparseable response finishes with a network error toast.
        HttpApi.getLiveRoomInfo(UserInfoUtils.getToken(this), liveid, anchorid, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

                // Any exception while parsing or handling the response is swallowed, leaving the
                // screen as it was.
                try {
                    infoBean = JSON.parseObject(response, LiveRoomInfoBean.class);

                    if (null != infoBean) {

                        if (infoBean.getStatus() == 1) {

                            // Only a room in livestate 0 gets its header, lists and chat set up;
                            // audience loading follows because it needs memberAdapter.
                            if (infoBean.getData().getLivestate() == 0) {
                                initLiveInfo();
                                getAudienceList();
                            }

                        } else if (infoBean.getStatus() == 0) {
                            showLiveOver(true);
                        } else if (2 == infoBean.getStatus()) {
                            CommonTools.clearLoginInfo(WatchLiveActivity.this);
                            CommonTools.showOffSiteLoginDialog(WatchLiveActivity.this, true);
                        } else if (999 == infoBean.getStatus()) {
                            // 999 sends the user to the login screen with type 0 and closes this
                            // one; the server message is then toasted on the UI thread.
                            CommonTools.clearLoginInfo(WatchLiveActivity.this);
                            Intent intent = new Intent(WatchLiveActivity.this, LoginAndRegisterActivity.class);
                            intent.putExtra("type", 0);
                            startActivity(intent);
                            finish();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CommonTools.showToast(WatchLiveActivity.this, infoBean.getMessage());
                                }
                            });
                        }
                    } else {
                        // A null parse result is reported as a network error and closes the
                        // screen.
                        showLiveOver(false);
                    }
                } catch (Exception e) {

                }

            }

            // Shows the server's message when hasData is true, otherwise a generic network error,
            // then finishes; the isFinishing check keeps a screen that is already closing from
            // toasting and finishing again.
            private void showLiveOver(final boolean hasData) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (WatchLiveActivity.this != null && !WatchLiveActivity.this.isFinishing()) {
                            if (hasData) {
                                CommonTools.showToast(WatchLiveActivity.this, infoBean.getMessage());
                            } else {
                                CommonTools.showToast(WatchLiveActivity.this, "网络异常");
                            }
                            finish();
                        }
                    }
                });
            }
        });
    }


    /**
     * Fills the header from the room data, stores the follow, admin and chat room state, builds
     * the member and message lists and joins the chat room; it expects infoBean to hold a status 1
     * response.
     */
    private void initLiveInfo() {
        LiveRoomInfoBean.DataBean dataBean = infoBean.getData();
        String usernick = dataBean.getUsernick();
        // Long nicknames are cut to eight characters plus an ellipsis, e.g. "abcdefghij" becomes
        // "abcdefgh...".
        if (usernick.length() > 8) {
            usernick = usernick.substring(0, 8).concat("...");
        }
        //用户信息
        tv_live_user_name.setText(usernick);
        ImageLoader.loadCircle(this, dataBean.getUserpic(), iv_live_user_icon);
        tv_online_count.setText(dataBean.getUsercount() + "人");
        user_count = dataBean.getUsercount();
        tv_fzcardid.setText("yaya号 " + dataBean.getUsernumber());
        // zazsum "123.45" becomes "123" and then 123; a null or non-numeric value is skipped and
        // mZazSum keeps its earlier value, 0 on first load.
        try {
            String zazsum = dataBean.getZazsum();
            if (zazsum.contains(".")) {
                zazsum = zazsum.substring(0, zazsum.indexOf("."));
            }
            this.mZazSum = Integer.parseInt(zazsum);
        } catch (Exception e) {

        }
        tv_love_count.setText("" + mZazSum);
        tv_hour_rank.setText("小时榜第" + dataBean.getHourrank() + "名");

        isorno = dataBean.getUaflag();

        if ("0".equals(isorno)) {
            tv_attention.setVisibility(View.VISIBLE);
        } else {
            tv_attention.setVisibility(View.GONE);
        }

        chatRoomId = dataBean.getChatroomid();

        // Any isadmin value other than "0" makes this viewer an admin.
        if ("0".equals(dataBean.getIsadmin())) {
            isAdmin = false;
        } else {
            isAdmin = true;
        }

        //房间在线成员
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_room_member_list.setLayoutManager(linearLayoutManager1);
        memberAdapter = new LiveRoomMemberAdapter(this, 2, chatRoomId, anchorid, liveid, 0);
        rv_room_member_list.setAdapter(memberAdapter);

        //聊天气泡列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps the newest messages at the bottom of the chat list.
        linearLayoutManager.setStackFromEnd(true);
        live_message_list.setLayoutManager(linearLayoutManager);
        messageAdapter = new LiveMessageAdapter(this, 2, chatRoomId, anchorid, liveid, LiveMessageAdapter.FROM_USER);
        live_message_list.setAdapter(messageAdapter);
        // Runs after the adapter is set so the system notice is the first line shown.
        initMessageListData();
        // The message listener is registered before joining so room messages that arrive right
        // after the join are delivered to it.
        EaseUtils.easeLogin(UserInfoUtils.getUid(this), this);
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        EMClient.getInstance().chatroomManager().joinChatRoom(chatRoomId, null);
        // The "entered the room" message is sent with the COME chat type, and the returned entries
        // are added to the local list at once.
        messageAdapter.addAll(EaseUtils.sendTxt(this, "进入直播间", chatRoomId, EaseUtils.EASE_CHAT_TYPE_COME));
    }

    /**
     * The room's chat: gifts, likes and the anchor leaving, coming back or ending go to mHandler, a
     * kick, mute or admin change aimed at this user takes effect, and every other message shows in
     * the chat list.
     */
    private EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // Each message's type comes from its EASE_CHAT_TYPE attribute; a missing or
            // non-numeric type throws, is caught, and skips only that message. View changes are
            // handed to mHandler or posted as an event instead of being made here.
            for (EMMessage message : messages) {
                try {
                    int type = Integer.parseInt(message.getStringAttribute(EaseUtils.EASE_CHAT_TYPE));
                    ChatLiveBean bean = new ChatLiveBean();
                    bean.setUid(message.getFrom());
                    bean.setUsername(message.getStringAttribute(EaseUtils.EASE_NICK_NAME));
                    bean.setTxt(((EMTextMessageBody) message.getBody()).getMessage());
                    bean.setChatType(type);
                    // Gift messages go to mHandler for animation and the love count, and then also
                    // fall through to the chat list post below.
                    if (type == 12) {
                        bean.setGiftName(message.getStringAttribute(EaseUtils.EASE_GIFT_NAME));
                        bean.setGiftNum(message.getStringAttribute(EaseUtils.EASE_GIFT_NUM));
                        bean.setGiftPic(message.getStringAttribute(EaseUtils.EASE_GIFT_PIC));
                        bean.setGiftPrice(message.getStringAttribute(EaseUtils.EASE_GIFT_PRICE));
                        bean.setGiftType(message.getStringAttribute(EaseUtils.EASE_GIFT_TYPE));
                        bean.setGiftId(message.getStringAttribute(EaseUtils.EASE_GIFT_ID));
                        bean.setUserIcon(message.getStringAttribute(EaseUtils.EASE_USER_ICON));
                        mHandler.sendMessage(Message.obtain(mHandler, 12, bean));
                    } else if (type >= 20 && type <= 24) {
                        mHandler.sendEmptyMessage(type);
                        continue;
                    } else if (type >= 15 && type <= 19) {
                        bean.setToUserId(message.getStringAttribute(EaseUtils.EASE_CHAT_TO_USERID));
                        bean.setToNickName(message.getStringAttribute(EaseUtils.EASE_NICK_TO_NAME));
                        if (UserInfoUtils.getUid(WatchLiveActivity.this).equals(bean.getToUserId())) {
                            // 15 mutes and 16 unmutes; 17 grants admin and 18 revokes it; 19 is a
                            // kick handled through mHandler.
                            if (type == 15 || type == 16) isGag = type == 15;
                            if (type == 17 || type == 18) isAdmin = type == 17;
                            if (type == 19) mHandler.sendEmptyMessage(19);
                        }
                    }
                    // Each chat line is posted as its own single-item event, handled by
                    // onEventMainThread.
                    List<ChatLiveBean> chat = new ArrayList<>();
                    chat.add(bean);
                    EventBus.getDefault().post(new LiveWatchMessageRefreshEvent(chat));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    private boolean isAdmin = false;
    private boolean mIsClickedScreenOn = false;

    public boolean isAdmin() {
        return isAdmin;
    }

    /**
     * Dispatches taps by view id for the right page, the end overlay and the header.
     */
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {

            //------------watch_right_view--------------

            case R.id.live_message:
                showCommentView();
                break;

            case R.id.live_mailbox:
                // Without a login the mailbox tap does nothing.
                if (UserInfoUtils.isLogin(this)) {
                    Intent mailIntent = new Intent(this, FZQActivity.class);
                    mailIntent.putExtra("from", 1);
                    startActivity(mailIntent);
                }
                break;

            case R.id.live_gift:
                // The gifts dialog is built on first use and reused, so balance updates and the
                // live-end dismiss reach the same instance.
                if (mGiftsDialog == null) {
                    mGiftsDialog = new GiftsDialog(WatchLiveActivity.this, String.valueOf(UserInfoUtils.getUid(this)));
                    mGiftsDialog.builder();
                }
                if (!mGiftsDialog.isShowing()) {
                    mGiftsDialog.show();
                }
                break;

            case R.id.live_share:
                // Reads infoBean, so sharing expects the room info response to have arrived.
                ReportUtils.setReportInfo(infoBean.getData().getAnchorid() + "", infoBean.getData().getAnchorid() + "", "1");
                ShareUtils.shareViewShow(WatchLiveActivity.this, 0, 0, "[" + infoBean.getData().getUsernick() + "]" + infoBean.getData().getTitle(),
                        infoBean.getData().getUsernick() + "正在直播，你还不快来！",
                        mShareUrl,
                        infoBean.getData().getLivepic(),
                        infoBean.getData().getLiveid() + "", "", "", "", 0);
                break;

            case R.id.live_close:
                onBackPressed();
                break;

            case R.id.confirm:

                // Sends only when the trimmed text is not empty and the user is logged in; a muted
                // user gets a toast and the text stays in the box.
                if (!"".equals(comment_edittext.getText().toString().trim()) && UserInfoUtils.isLogin(this)) {
                    if (isGag){
                        Toast.makeText(this , "您已经被禁言了！" , Toast.LENGTH_LONG).show();
                    }else{
                        // Comments go out as chat type 10 and are added to the local list from the
                        // value sendTxt returns.
                        messageAdapter.addAll(EaseUtils.sendTxt(this, comment_edittext.getText().toString(), chatRoomId,
                                10));
                        comment_edittext.setText("");
                        // Scrolls to the last index, size minus one, so the new comment is
                        // visible.
                        live_message_list.smoothScrollToPosition(messageAdapter.getDataList().size() - 1);
                    }
                }
                break;
            case R.id.live_user_layout:
                LiveUserInfoDialog dialog = new LiveUserInfoDialog(this);
                dialog.builder(anchorid, false, 2, chatRoomId, anchorid, liveid);
                dialog.show();
                break;

            case R.id.tv_userdetails_watch_live_end:
                CommonTools.openUserDetail(this, String.valueOf(infoBean.getData().getAnchorid()), "0");
                finish();
                break;
            case R.id.tv_gohome_watch_live_end:
                onBackPressed();
                break;
            case R.id.out_live_message:
                // The first tap ever posts a one-time "lit up the screen" message of type 25,
                // latched by mIsClickedScreenOn; every tap sends a like of type 24 to the room and
                // shows a heart locally through mHandler.
                if (messageAdapter != null && !mIsClickedScreenOn) {
                    mIsClickedScreenOn = true;
                    messageAdapter.addAll(EaseUtils.sendTxt(WatchLiveActivity.this, "点亮了屏幕", chatRoomId,
                            25));
                    messageAdapter.notifyDataSetChanged();

                }
                //发送点赞消息
                EaseUtils.sendTxt(WatchLiveActivity.this, "点赞", chatRoomId,
                        24);
                mHandler.sendEmptyMessage(24);

                break;

            case R.id.love_num_layout:
                Intent intent = new Intent(WatchLiveActivity.this, LoveValueListActivity.class);
                intent.putExtra("anchorid", anchorid);
                intent.putExtra("liveid", liveid);
                startActivity(intent);
                break;
            case R.id.tv_hour_rank:
                LiveHourRankDialog hourRankDialog = new LiveHourRankDialog(this, liveid, anchorid);
                hourRankDialog.builder().show();
                break;
            case R.id.tv_attention:
                if (UserInfoUtils.isLogin(this)) {
                    // The button and flag change before the request is sent; following also posts
                    // a type 13 chat message, while unfollowing posts none.
                    if ("0".equals(isorno)) {
                        tv_attention.setVisibility(View.GONE);
                        isorno = "1";
                        HttpApi.userLiveAttention(UserInfoUtils.getUid(this), anchorid, 0, 1);
                        messageAdapter.addAll(EaseUtils.sendTxt(this, "关注了主播",
                                chatRoomId, 13));
                    } else {
                        tv_attention.setVisibility(View.VISIBLE);
                        isorno = "0";
                        HttpApi.userLiveAttention(UserInfoUtils.getUid(this), anchorid, 1, 1);
                    }
                }
                break;

            // The overlay's click listener, set in showLiveEndView, makes it clickable, so taps
            // land on it rather than on the views beneath.
            case R.id.rl_live_end_watch:
                break;
        }
    }

    private GiftsDialog mGiftsDialog;

    /**
     * Restarts only a stream that onPause stopped, that stop() has not released, and that is not
     * already playing; the URI is set again because stopPlayback ended the previous session.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mIsBackground && mPLVideoTextureView != null && !isStopPlayer) {
            if (!mPLVideoTextureView.isPlaying()) {
                mIsBackground = false;
                mPLVideoTextureView.setVideoURI(Uri.parse(mLiveUrl));
                mPLVideoTextureView.start();
            }
        }
    }

    /**
     * Teardown order: release the player, tell the server the viewer left, remove the chat
     * listener, then leave the chat room, release the wake lock, unregister from EventBus and
     * clear gift animations and the gif listener.
     */
    @Override
    protected void onDestroy() {
        if (mPLVideoTextureView != null) {
            stop();
        }

        if (this.mUserInfoDialog != null) {
            this.mUserInfoDialog = null;
        }

        exitLiveRoom();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        EMClient.getInstance().chatroomManager().leaveChatRoom(chatRoomId);
        releaseWakeLock();
        EventBus.getDefault().unregister(this);
        if (mGiftControl != null) {
            mGiftControl.cleanAll();
        }
        AlxGifHelper.clearAnimationListener();
        super.onDestroy();
    }


    private void acquireWakeLock() {
    }

    /**
     * Set only when onPause actually stopped a playing stream, so onResume knows whether to reopen
     * it.
     */
    private boolean mIsBackground = false;
    private int mReconnectCount = 3;

    /**
     * Stops playback instead of pausing, so the live stream is reopened from the current point on
     * resume rather than from a stale buffer.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (mPLVideoTextureView != null) {
            if (mPLVideoTextureView.isPlaying() && !isStopPlayer) {
                mPLVideoTextureView.stopPlayback();
                mIsBackground = true;
            }
        }
    }

    /**
     * Final release of the player: after this the field is null and isStopPlayer is true, so
     * onResume and the handler cases leave playback alone.
     */
    private void stop() {
        LogUtil.d("zhqw", "AudioRender: stop play");
        if (mPLVideoTextureView != null) {
            mPLVideoTextureView.pause();
            mPLVideoTextureView.stopPlayback();
            mPLVideoTextureView = null;
            isStopPlayer = true;
        }
    }

    /**
     * State 0 means the keyboard closed: the normal bottom bar and the header views return. State
     * 1 means it opened: the header views hide, and the input row stays as showCommentView left
     * it.
     */
    @Override
    public void stateChange(int state) {
        switch (state) {
            // 键盘收起
            case 0:
                bottom_layout.setVisibility(View.VISIBLE);
                bottom_layout_send_msg.setVisibility(View.GONE);
                showLiveView();
                break;

            // 键盘弹出
            case 1:

                hideLiveView();
                break;

            default:
                break;
        }
    }

    private void showLiveView() {
        live_user_layout.setVisibility(View.VISIBLE);
        love_num_layout.setVisibility(View.VISIBLE);
        hour_rank_layout.setVisibility(View.VISIBLE);
        rv_room_member_list.setVisibility(View.VISIBLE);
    }

    private void hideLiveView() {
        live_user_layout.setVisibility(View.GONE);
        love_num_layout.setVisibility(View.GONE);
        hour_rank_layout.setVisibility(View.GONE);
        rv_room_member_list.setVisibility(View.GONE);
    }

    /**
     * Swaps the bottom bar for the comment input row, focuses the edit text and forces the soft
     * keyboard open; stateChange then hides the header views.
     */
    private void showCommentView() {
        bottom_layout.setVisibility(View.GONE);
        bottom_layout_send_msg.setVisibility(View.VISIBLE);
        comment_edittext.setFocusable(true);
        comment_edittext.requestFocus();
        comment_edittext.setHint("");

        // 得到InputMethodManager的实例
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(comment_edittext, InputMethodManager.SHOW_FORCED);
    }


    /**
     * Tells the server the viewer left before the default back handling closes the screen.
     */
    @Override
    public void onBackPressed() {
        exitLiveRoom();
        super.onBackPressed();
    }

    private TextWatcher watcher = new TextWatcher() {

        // Only the length is checked, so whitespace-only text shows the pressed style even though
        // the confirm click trims it and sends nothing.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() == 0) {
                tv_confirm.setBackgroundResource(R.drawable.comment_btn_normal);
            } else {
                tv_confirm.setBackgroundResource(R.drawable.comment_btn_press);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public synchronized void afterTextChanged(Editable s) {

        }

    };
    /**
     * Assigned in initRightView before the watcher is attached.
     */
    private TextView tv_confirm;

    /**
     * 退出直播间
     */
    private void exitLiveRoom() {

        // The exit request is only sent once room info loaded with status 1, i.e. once the viewer
        // was actually entered; its response is ignored.
        if (infoBean != null && infoBean.getStatus() == 1) {


            OkHttpUtils.post().url(AddressApi.getExitLiveRoomUrl(UserInfoUtils.getUid(FZApplication.getContext()),
                    anchorid, liveid)).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {

                }
            });


        }
    }

    /**
     * Replaces the player and swipe layer with the end screen showing the anchor's blurred
     * background, avatar, nickname and number; it needs infoBean.
     */
    private void showLiveEndView() {
        if (isFinishing()) {
            return;
        }
        // Types 22 and 23 both lead here, so an overlay that is already visible is left as it is.
        if (rl_live_end_watch.getVisibility() == View.VISIBLE) {
            return;
        }

        if (mGiftsDialog != null && mGiftsDialog.isShowing()) {
            mGiftsDialog.dismiss();
        }

        rl_live_end_watch.setVisibility(View.VISIBLE);
        rl_live_end_watch.setOnClickListener(this);
        //隐藏清屏爱心
        pager.setVisibility(View.GONE);
        if (mPLVideoTextureView != null) {
            mPLVideoTextureView.setVisibility(View.GONE);
        }

        //显示主播头像
        civ_avatar_watch_live_end.setBorderColor(Color.TRANSPARENT);
        civ_avatar_watch_live_end.setBorderWidth(0);
        LiveRoomInfoBean.DataBean roomInfoBean = infoBean.getData();
        // Below API 17 the background loads unblurred through Glide; from API 17 on
        // RenderScriptBlur draws a blurred copy.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Glide.with(getApplicationContext()).load(roomInfoBean.getUserpic())
                    .apply(new RequestOptions().dontAnimate())
                    .into(iv_bg_watch_live_end);
        } else {
            RenderScriptBlur.displayImage(this, iv_bg_watch_live_end, roomInfoBean.getUserpic());
        }

        Glide.with(this).load(roomInfoBean.getUserpic())
                .apply(new RequestOptions().dontAnimate().centerCrop().placeholder(R.drawable.touxiang_moren))
                .into(civ_avatar_watch_live_end);
        tv_nick_watch_live_end.setText(roomInfoBean.getUsernick());
        tv_id_watch_live_end.setText("yaya号 " + roomInfoBean.getUsernumber());
        tv_userdetails_watch_live_end.setOnClickListener(this);
        tv_gohome_watch_live_end.setOnClickListener(this);

    }


    /**
     * Shows a full-screen animated gift (gift type "1"); mAnimationListener hides the view again
     * when the animation completes.
     */
    public void playGif(String mUrl) {
        gif_gift.setVisibility(View.VISIBLE);
        AlxGifHelper.displayImage(mUrl, gif_gift, null, null,0);
    }

    /**
     * EventBus delivers this on the main thread; an empty list is ignored. messageAdapter exists
     * because these events only come from the listener added in initLiveInfo.
     */
    public void onEventMainThread(LiveWatchMessageRefreshEvent event) {
        if (event.getBeen().size() != 0) {
            messageAdapter.addAll(event.getBeen());
            live_message_list.smoothScrollToPosition(messageAdapter.getDataList().size() - 1);
        }
    }

    /**
     * Only stores the balance; the gifts dialog is refreshed only through UPDATE_LOCAL_MONEY.
     */
    public void onEventMainThread(UpdateFzbEvent event) {
        setFzbsum(event.getFzbsum());
    }

    /**
     * Runs on the main thread; its codes are chat type numbers forwarded by messageListener or
     * sendGift, plus this class's own constants.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 礼物消息
                case 12:
                    ChatLiveBean chatLiveBean = (ChatLiveBean) msg.obj;
                    // Gift type "0" queues a small animation in mGiftControl, type "1" plays a
                    // full-screen gif, and any other type shows nothing but still counts toward
                    // love.
                    if ("0".equals(chatLiveBean.getGiftType())) {

                        LogUtil.d("zhqw", "WatchLiveActivity giftCount : " + chatLiveBean.getGiftNum());
                        LogUtil.d("zhqw", "WatchLiveActivity giftID : " + chatLiveBean.getGiftId());
                        LogUtil.d("zhqw", "WatchLiveActivity getUid : " + chatLiveBean.getUid());
                        mGiftModel = new GiftModel();
                        mGiftModel.setGiftId(chatLiveBean.getGiftId())
                                .setGiftName(chatLiveBean.getGiftName())
                                .setGiftCount(Integer.parseInt(chatLiveBean.getGiftNum()))
                                .setGiftPic(chatLiveBean.getGiftPic())
                                .setSendUserId(chatLiveBean.getUid())
                                .setSendUserName(chatLiveBean.getUsername())
                                .setSendUserPic(chatLiveBean.getUserIcon())
                                .setSendGiftTime(System.currentTimeMillis())
                                .setCurrentStart(false);
                        mGiftControl.loadGift(mGiftModel);
                    } else if ("1".equals(chatLiveBean.getGiftType())) {
                        playGif(chatLiveBean.getGiftPic());
                    }
                    // Love grows by count times price, e.g. count "3" and price "10" add 30; a
                    // non-numeric count or price leaves the total unchanged.
                    try {
                        int giftNum = Integer.parseInt(chatLiveBean.getGiftNum());
                        int giftPrice = Integer.parseInt(chatLiveBean.getGiftPrice());
                        mZazSum += giftNum * giftPrice;
                    } catch (Exception e) {

                    }
                    tv_love_count.setText("" + mZazSum);

                    break;
                case RECONNECTING:
                    if (mPLVideoTextureView != null) {
                        mPLVideoTextureView.start();
                    }
                    break;

                // Shows the server's failure message from sendGift unless the screen is closing.
                case SEND_GIFT_FAILED:
                    if (null != WatchLiveActivity.this) {
                        if (!isFinishing()) {
                            String text = (String) msg.obj;
                            CommonTools.showToast(WatchLiveActivity.this, text);
                        }
                    }
                    break;
                case UPDATE_LOCAL_MONEY:
                    if (null != mGiftsDialog) {
                        mGiftsDialog.setMoney(mFzbsum);
                    }
                    break;
                case UPDATE_AUDIENCE_LIST:
                    // Expects an ArrayList in obj and puts its entries at the top of the member
                    // list.
                    ArrayList audienceBeen = (ArrayList) (msg.obj);
                    memberAdapter.addAllTop(audienceBeen);

                    break;

                //添加点赞
                case 24:
                    heart_praise.addFavor();
                    break;

                // 主播离开
                case 20:
                    // Only visibility changes here; the stream keeps running while the anchor is
                    // away.
                    if (null != mPLVideoTextureView) {
                        mPLVideoTextureView.setVisibility(View.INVISIBLE);
                    }
                    iv_anchorleave_watch.setVisibility(View.VISIBLE);
                    LogUtil.d("zhqw", "178");
                    break;
                // 主播回来
                case 21:
                    iv_anchorleave_watch.setVisibility(View.GONE);
                    if (null != mPLVideoTextureView) {
                        mPLVideoTextureView.setVisibility(View.VISIBLE);
                    }
                    break;
                // 直播结束
                case 22:
                case 23:
                    // Stops the stream without releasing the player, closes any open dialogs and
                    // switches to the end screen.
                    if (null != mPLVideoTextureView) {
                        mPLVideoTextureView.pause();
                        mPLVideoTextureView.stopPlayback();
                    }
                    if (mUserInfoDialog != null && mUserInfoDialog.isShowing()) {
                        mUserInfoDialog.dismiss();
                    }
                    if (mGiftsDialog != null && mGiftsDialog.isShowing()) {
                        mGiftsDialog.dismiss();
                    }
                    showLiveEndView();
                    iv_anchorleave_watch.setVisibility(View.GONE);

                    break;
                // 被主播踢出
                case 19:
                    // A kick shows a toast and goes back, which also sends the exit request.
                    Toast.makeText(WatchLiveActivity.this, "你被主播踢出直播间！", Toast.LENGTH_LONG).show();
                    onBackPressed();
                    break;
                default:
                    break;
            }
        }

    };

    public String getFzbsum() {
        return mFzbsum;
    }

    public void setFzbsum(String fzbsum) {
        this.mFzbsum = fzbsum;
    }

    /**
     * Asks the server to send the gift; on status 1 it broadcasts the gift to the room and replays
     * it locally through mHandler case 12 for the animation and love count, otherwise it toasts
     * the server's message.
     */
    public void sendGift(final String giftid, final String giftName, final String giftType, final String giftPic,
                         final String giftNum, final String giftPrice) {

        OkHttpUtils.post().url(AddressApi.sendGift(UserInfoUtils.getUid(this), liveid, giftid, giftNum)).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d("zhqw", "WatchLiveActivity response : " + response);

                        if (TextUtils.isEmpty(response)) {
                            return;
                        }

                        SendGiftBean sendGiftBean = JSON.parseObject(response, SendGiftBean.class);
                        if (sendGiftBean != null) {
                            int status = sendGiftBean.getStatus();

                            if (status == 1) {
                                messageAdapter.addAll(EaseUtils.sendGift(WatchLiveActivity.this, "送礼物",
                                        chatRoomId, giftName, giftType, giftPic, giftNum, giftPrice, giftid));
                                ChatLiveBean chatLiveBean = new ChatLiveBean();
                                chatLiveBean.setGiftName(giftName);
                                chatLiveBean.setGiftNum(giftNum);
                                chatLiveBean.setGiftPic(giftPic);
                                chatLiveBean.setGiftPrice(giftPrice);
                                chatLiveBean.setGiftType(giftType);
                                chatLiveBean.setGiftId(giftid);
                                chatLiveBean.setUid(UserInfoUtils.getUid(WatchLiveActivity.this));
                                chatLiveBean.setChatType(12);
                                chatLiveBean.setUsername(UserInfoUtils.getNickName(WatchLiveActivity.this));
                                chatLiveBean.setTxt("送礼物");
                                chatLiveBean.setUserIcon(UserInfoUtils.getUserIcon(WatchLiveActivity.this));

                                // The local copy carries this user's id, nickname and icon so the
                                // animation shows the sender as the viewer.
                                Message message = Message.obtain();
                                message.what = 12;
                                message.obj = chatLiveBean;
                                mHandler.sendMessage(message);
                            } else {
                                Message message = Message.obtain();
                                message.what = SEND_GIFT_FAILED;
                                message.obj = sendGiftBean.getMessage();
                                mHandler.sendMessage(message);

                            }

                            // The balance is updated for any status from 0 to 4, failures
                            // included, when the response holds a non-empty coin sum, e.g. status
                            // 3 with fzbsum "88" sets mFzbsum to "88"; status 5 leaves it
                            // unchanged.
                            int[] STATUS = {0, 1, 2, 3, 4};
                            SendGiftBean.Data data = sendGiftBean.getData();
                            if (data != null) {

                                for (int i = 0; i < STATUS.length; i++) {
                                    if (STATUS[i] == status) {
                                        String fbzsum = data.getFzbsum();
                                        if (!TextUtils.isEmpty(fbzsum)) {
                                            mFzbsum = fbzsum;
                                            mHandler.sendEmptyMessage(UPDATE_LOCAL_MONEY);
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Registers the dialog currently shown so the live-end branch of mHandler can dismiss it.
     */
    public void setUserInfoDialog(Dialog userInfoDialog) {
        this.mUserInfoDialog = userInfoDialog;
    }

    /**
     * Registered with AlxGifHelper in initView and cleared in onDestroy; each completed gif run
     * hides gif_gift.
     */
    private AnimationListener mAnimationListener = new AnimationListener() {
        @Override
        public void onAnimationCompleted(int loopNumber) {
            LogUtil.d("zhqw", "onAnimationCompleted loopNumber : " + loopNumber);
            AlxGifHelper.dismiss(gif_gift);
        }
    };
}
