/*
 * Shows a paged list of the videos in one channel, for the channel and owner named in the
 * launching intent. loadData requests the page numbered by pageCount and stores the parsed result
 * in mBean. requestData then posts to mHandler, which adds mBean's videos to the adapter (clearing
 * it first on a pull-to-refresh) and advances pageCount. isRefresh is shared by the refresh and
 * load-more paths and tells the callbacks whether to replace the list and end the refresh
 * indicator.
 */
package com.valmeza.aiyaya.ui;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.ChannelDetailAdapter;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.ChannelDetailBean;
import com.valmeza.aiyaya.beans.ChannelDetailListBean;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.NetworkUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.valmeza.aiyaya.view.EaseUtils;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.List;

import okhttp3.Call;

public class UserChannelDetailActivity extends BaseActivity {
    private ChannelDetailAdapter mDataAdapter ;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private LRecyclerView mRecyclerView ;
    private ChannelDetailListBean mBean;
    /**
     * Starts at 1, so the first loadData() from initView requests page "1". Each batch shown adds
     * one.
     */
    private int pageCount = 1;
    /**
     * Page size passed to the footer-state helper each time the footer state is set together with
     * the activity.
     */
    private final int REQUEST_COUNT = 8;
    /**
     * True only between a pull-to-refresh and the handling of its result; it tells the handler to
     * clear old items before adding new ones.
     */
    private boolean isRefresh;
    private String mCid;
    private String mChannelOwnerId;
    private String mChannelOwnerIcon;
    private String mChannelOwnerNick;
    private View iv_msg_user_channel_detail;
    private String mRewardStatus;
    private String mIdentity;

    @Override
    public int bindLayout() {
        return R.layout.activity_user_channel_detail;
    }

    @Override
    public void initView(View view) {
        // This activity is the click listener, and widgetClick dispatches the clicks by view id.
        findViewById(R.id.rl_back_user_channel_detail).setOnClickListener(this);
        findViewById(R.id.tv_home_user_channel_detail).setOnClickListener(this);
        iv_msg_user_channel_detail = findViewById(R.id.iv_msg_user_channel_detail);
        iv_msg_user_channel_detail.setOnClickListener(this);
        mRecyclerView = findViewById(R.id.rv_channel_detail);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // initData must run after the message icon is found, because it may hide it. It must also
        // run before the adapter is built, because the adapter takes the channel id, owner id,
        // reward status and identity that initData reads.
        initData();
        mDataAdapter = new ChannelDetailAdapter(this ,mCid,mChannelOwnerId, mRewardStatus, mIdentity);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);


        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新数据
                isRefresh = true;
                // Resetting to 1 makes the next request fetch the first page again, and the
                // handler then clears the list because isRefresh is true.
                pageCount = 1;
                loadData();
            }
        });

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                //加载刷新数据
                isRefresh = false;
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
                // A load already in progress is left alone, so repeated scroll-to-end events send
                // only one request.
                if (state == LoadingFooter.State.Loading) {
                    return;
                }
                RecyclerViewStateUtils.setFooterViewState(UserChannelDetailActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                loadData();
            }
        });
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }
            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // When a row scrolls off screen, its player is reset to the normal state and every
                // video is released, so playback does not go on for a row that can no longer be
                // seen.
                JCVideoPlayerStandard player = view.findViewById(R.id.jc_vp_channel_detail_item);
                if(player!=null){
                    player.clearView();
                    player.setCurrentState(JCVideoPlayer.CURRENT_STATE_NORMAL);
                    player.setPlayImg();
                    JCVideoPlayerStandard.releaseAllVideos();
                }
            }
        });

        //创建重力感应监听
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // The auto-fullscreen listener is only created here; onResume registers it for the
        // accelerometer and onPause removes it.
        mSensorEventListenerVideo = new JCVideoPlayer.JCAutoFullscreenListener();
        loadData();
    }

    private void initData() {
        Intent intent = getIntent();
        mCid = intent.getStringExtra("cid");
        mChannelOwnerId = intent.getStringExtra("cuserid");
        mChannelOwnerIcon = intent.getStringExtra("usericon");
        mChannelOwnerNick = intent.getStringExtra("usernick");
        mRewardStatus = intent.getStringExtra("rewardstatus");
        mIdentity = intent.getStringExtra("identity");
        // Requires the "cuserid" extra, because a missing one makes equals throw. When the owner
        // is the signed-in user, the message icon becomes invisible but keeps its space in the
        // layout.
        if (mChannelOwnerId.equals(UserInfoUtils.getUid(this))){
            iv_msg_user_channel_detail.setVisibility(View.INVISIBLE);
        }
    }

    private void loadData() {
        showFocusWaitDialog("正在加载...");
        // pageCount is sent as a string. It advances only when the handler adds a batch, so after
        // a failed request the same page is asked for again.
        HttpApi.channelMemberVideoList(mCid, String.valueOf(pageCount),mChannelOwnerId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Once the activity is finishing, the result is ignored and no views are touched.
                if (UserChannelDetailActivity.this == null || isFinishing()) {
                    return;
                }
                hideWaitDialog();
                if (isRefresh) {
                    isRefresh = false;
                    mRecyclerView.refreshComplete();
                }
                // A failed request sets the footer to the network-error state with no click
                // handler; the retry listener is attached only on the handler's error path.
                RecyclerViewStateUtils.setFooterViewState(UserChannelDetailActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, null);
            }

            @Override
            public void onResponse(String response, int id) {
                if (UserChannelDetailActivity.this == null || isFinishing()) {
                    return;
                }
                hideWaitDialog();
                // mBean keeps the last parsed page; the handler and the footer retry read their
                // videos from it, not from this response string.
                mBean = JSON.parseObject(response,ChannelDetailListBean.class);
                if (mBean.getStatus() == 1) {
                    // A non-empty page is shown. An empty first page re-shows items already held,
                    // or with none ends the refresh. An empty later page marks the footer as the
                    // end.
                    if (mBean.getData().getVideolist().size() > 0) {
                        requestData();
                    } else if(pageCount == 1) {
                        if (mDataAdapter.getDataList() != null && mDataAdapter.getDataList().size() > 0) {
                            requestData();
                        } else {
                            isRefresh = false;
                            mRecyclerView.refreshComplete();
                            RecyclerViewStateUtils.setFooterViewState(UserChannelDetailActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                        }
                    } else {
                        mRecyclerView.refreshComplete();
                        mRecyclerView.setNoMore(true);
                        RecyclerViewStateUtils.setFooterViewState(UserChannelDetailActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                    }
                } else {
                    // A status other than 1 ends any refresh, resets the footer and shows the
                    // server's message, while pageCount stays the same.
                    mRecyclerView.refreshComplete();
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                    CommonTools.showToast(UserChannelDetailActivity.this, mBean.getMessage());
                }
            }
        });
    }
    /**
     * Releasing all videos before rebinding stops any player attached to a row that is about to be
     * redrawn.
     */
    private void notifyDataSetChanged() {
        JCVideoPlayer.releaseAllVideos();
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }
    private void addItems(List<ChannelDetailBean> list) {
        mDataAdapter.addAll(list);
    }
    private static final int RECYCLERVIEW_LOADING_DATA = -1;
    private static final int RECYCLERVIEW_NO_MORE = -2;
    private static final int RECYCLERVIEW_NET_WORK_ERROR = -3;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RECYCLERVIEW_LOADING_DATA:
                    if (isRefresh) {
                        mDataAdapter.clear();
                    }
                    // Example: the first load sends page "1", and when it arrives pageCount moves
                    // to 2, so the next load-more asks for page "2". A refresh sets it back to 1
                    // and clears the list before adding.
                    pageCount++;
                    addItems(mBean.getData().getVideolist());
                    if (isRefresh) {
                        isRefresh = false;
                        mRecyclerView.refreshComplete();
                    }
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                    break;
                case RECYCLERVIEW_NO_MORE:
                    notifyDataSetChanged();
                    break;
                case RECYCLERVIEW_NET_WORK_ERROR:
                    if (isRefresh) {
                        isRefresh = false;
                        mRecyclerView.refreshComplete();
                    }
                    notifyDataSetChanged();
                    // Here the footer gets mFooterClick, so tapping it retries.
                    RecyclerViewStateUtils.setFooterViewState(UserChannelDetailActivity.this,mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                    break;
                default:
                    break;
            }

        }
    };
    private void requestData() {
        // The network check happens just before the batch is shown, so a response that was already
        // parsed is still reported as a network error if the device is offline at that moment.
        if (NetworkUtils.isNetAvailable(this)) {
            mHandler.sendEmptyMessage(RECYCLERVIEW_LOADING_DATA);
        } else {
            mHandler.sendEmptyMessage(RECYCLERVIEW_NET_WORK_ERROR);
        }
    }
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(UserChannelDetailActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            // Retrying posts the already parsed mBean again through requestData instead of sending
            // a new HTTP request.
            requestData();
        }
    };

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.rl_back_user_channel_detail:
                onBackPressed();
                break;
            case R.id.tv_home_user_channel_detail:
                CommonTools.openUserDetail(this,mChannelOwnerId,"0");
                break;
            case R.id.iv_msg_user_channel_detail:
                try {
                    // The chat opens only for a signed-in user; a NullPointerException thrown
                    // while starting it is caught and ignored.
                    if (UserInfoUtils.isLogin(this)) {
                        EaseUtils.startChat(this, mChannelOwnerId, mChannelOwnerNick, mChannelOwnerIcon,0);
                    }
                }catch (NullPointerException e){

                }
                break;

        }
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    private SensorManager mSensorManager;
    private JCVideoPlayer.JCAutoFullscreenListener mSensorEventListenerVideo;
    @Override
    protected void onResume() {
        super.onResume();
        // Depends on initView having set mSensorManager and the listener before the first resume.
        Sensor mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mSensorManager.registerListener(mSensorEventListenerVideo,
                mSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering on pause stops orientation-driven fullscreen while the screen is not in
        // front.
        mSensorManager.unregisterListener(mSensorEventListenerVideo);
        JCVideoPlayer.releaseAllVideos();//home键直接释放
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        JCVideoPlayer.releaseAllVideos();
        EventBus.getDefault().unregister(this);
        // Dropping pending messages keeps the handler from touching the list after destruction.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        //判断是否在全屏
        try {
            // When the player reports that it handled the press, the screen stays open; any
            // exception from either call is swallowed.
            if (JCVideoPlayer.backPress()) {
                return;
            }
            super.onBackPressed();
        }catch (Exception e){

        }

    }
}
