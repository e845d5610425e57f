/*
 * Shows one channel. Its header (cover, avatar, name, channel id and introduction) comes from a
 * ChannelBean passed in the intent, and its videos are fetched page by page into an LRecyclerView.
 * loadData sends the request, and on a non-empty page requestData posts to mHandler, which appends
 * the page (clearing first on a refresh) or shows a network-error footer. Playback follows the
 * lifecycle: detached rows reset their player, onPause and onDestroy release all videos, and the
 * player's accelerometer listener is registered only between onResume and onPause. A posted
 * EventBus string can start a refresh from elsewhere.
 */
package com.valmeza.aiyaya.ui;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.ChannelDetailAdapter;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.ChannelBean;
import com.valmeza.aiyaya.beans.ChannelDetailBean;
import com.valmeza.aiyaya.beans.ChannelDetailListBean;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.NetworkUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;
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

public class ChannelDetailActivity extends BaseActivity {
    private ImageView iv_cover_channel_detail_item;
    private ImageView iv_avatar_channel_detail_item;
    private TextView tv_channel_id_channel_detail_item;
    private TextView tv_channel_name_channel_detail_item;
    private TextView tv_channel_name_channel_detail;
    private LRecyclerView mRecyclerView;
    private ChannelDetailAdapter mDataAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private String mCid;
    private ChannelDetailListBean mBean;
    /**
     * Page number sent with the next request. It starts at 1 and goes up by one after each
     * non-empty page; for example, after page 1 returns videos, the next load-more asks for page
     * 2.
     */
    private int pageCount = 1;
    private String mRewardStatus;
    private String mChannelOwnerId;
    private String mIdentity;

    /**
     * True while a pull-to-refresh is in flight. It tells the handler to clear the adapter before
     * adding the page and to end the refresh animation.
     */
    private boolean isRefresh;
    private final int REQUEST_COUNT = 8;
    private SensorManager mSensorManager;
    private JCVideoPlayer.JCAutoFullscreenListener mSensorEventListenerVideo;

    @Override
    public int bindLayout() {
        return R.layout.activity_channel_detail;
    }

    @Override
    public void initView(View view) {
        // Registration is paired with unregister in onDestroy, and it is what lets
        // onEventMainThread receive posted strings.
        EventBus.getDefault().register(this);
        findViewById(R.id.rl_back_channel_detail).setOnClickListener(this);
        findViewById(R.id.iv_single_user_channel_detail).setOnClickListener(this);
        findViewById(R.id.iv_double_user_channel_detail).setOnClickListener(this);
        iv_cover_channel_detail_item = (ImageView) findViewById(R.id.iv_cover_channel_detail_item);
        iv_avatar_channel_detail_item = (ImageView) findViewById(R.id.iv_avatar_channel_detail_item);
        tv_channel_id_channel_detail_item = (TextView) findViewById(R.id.tv_channel_id_channel_detail_item);
        tv_channel_name_channel_detail = (TextView) findViewById(R.id.tv_channel_name_channel_detail);
        tv_channel_name_channel_detail_item = (TextView) findViewById(R.id.tv_channel_name_channel_detail_item);
        mRecyclerView = (LRecyclerView) findViewById(R.id.rv_channel_detail);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);


        // Must run after the header views are found, because it fills them. It must also run
        // before the adapter is built, because the adapter is given the cid, owner id, reward
        // status and identity read there.
        initData();

        mDataAdapter = new ChannelDetailAdapter(this,mCid,mChannelOwnerId,mRewardStatus,mIdentity);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                // A refresh always starts again from page 1, and the handler later replaces the
                // list instead of appending to it.
                pageCount = 1;
                loadData();
            }
        });

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isRefresh = false;
                // A second load-more is ignored while the footer still shows Loading, so scrolling
                // starts at most one page request at a time.
                if(RecyclerViewStateUtils.getFooterViewState(mRecyclerView) == LoadingFooter.State.Loading) {
                    return;
                }
                RecyclerViewStateUtils.setFooterViewState(ChannelDetailActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                loadData();
            }
        });

        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // A row leaving the screen has its player reset to the normal state, and all
                // videos are released, so playback does not go on for a row that is no longer
                // visible. Rows without this player view are skipped.
                JCVideoPlayerStandard jcVideoPlayerStandard = (JCVideoPlayerStandard) view.findViewById(R.id.jc_vp_channel_detail_item);
                if(jcVideoPlayerStandard != null) {
                    jcVideoPlayerStandard.clearView();
                    jcVideoPlayerStandard.setCurrentState(JCVideoPlayer.CURRENT_STATE_NORMAL);
                    jcVideoPlayerStandard.setPlayImg();
                    JCVideoPlayerStandard.releaseAllVideos();
                }
            }
        });

        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mSensorEventListenerVideo = new JCVideoPlayer.JCAutoFullscreenListener();
        // Loads the first page, using pageCount as initialised to 1.
        loadData();
    }

    private void initData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("channelbean");
        // The intent must carry a Bundle under "channelbean" holding a serialized ChannelBean. The
        // numeric cid and user id are turned into strings for the requests and intents.
        ChannelBean channelBean = (ChannelBean) bundle.getSerializable("channelbean");
        mCid = String.valueOf(channelBean.getCid());
        mChannelOwnerId = String.valueOf(channelBean.getUserid());
        mRewardStatus = channelBean.getRewardstatus();
        mIdentity = channelBean.getIdentity();

        tv_channel_id_channel_detail_item.setText("频道ID: " + channelBean.getChannelid());
        tv_channel_name_channel_detail_item.setText(channelBean.getCintroduction());
        tv_channel_name_channel_detail.setText(channelBean.getCname());
        Glide.with(this).load(channelBean.getCheadimg()).apply(new RequestOptions().placeholder(R.drawable.default_imag2)).into(iv_avatar_channel_detail_item);
        Glide.with(this).load(channelBean.getCcover()).apply(new RequestOptions().placeholder(R.drawable.default_image)).into(iv_cover_channel_detail_item);

    }



    /**
     * Message -1 adds the page held in mBean to the list, and -3 ends any refresh and shows the
     * network-error footer with a retry click.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1:
                    // Trace: on a refresh the old rows are removed first, so the list shows only
                    // this page; on load-more the page is appended after the existing rows.
                    if(isRefresh) mDataAdapter.clear();
                    addItems(mBean.getData().getVideolist());
                    if(isRefresh) {
                        isRefresh = false;
                        mRecyclerView.refreshComplete();
                    }
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                    break;
                case -3:
                    if(isRefresh) {
                        isRefresh = false;
                        mRecyclerView.refreshComplete();
                    }
                    // This notifyDataSetChanged also releases all videos before the list is
                    // redrawn.
                    notifyDataSetChanged();
                    RecyclerViewStateUtils.setFooterViewState(ChannelDetailActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);

                    break;
                case -2:
                    notifyDataSetChanged();
                    break;
                default:
                    break;
            }

        }
    };

    private void loadData() {
        // The wait dialog is hidden in both callbacks, but only while the activity is not
        // finishing.
        showFocusWaitDialog("正在加载...");
        HttpApi.getChannelDetail(String.valueOf(pageCount), mCid, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request shows no message; it hides the dialog, ends any refresh and
                // returns the footer to Normal, leaving pageCount unchanged.
                if(ChannelDetailActivity.this != null && !ChannelDetailActivity.this.isFinishing()) {
                    hideWaitDialog();
                    mRecyclerView.refreshComplete();
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                }else
                    return;
            }

            @Override
            public void onResponse(String response, int id) {
                if(ChannelDetailActivity.this != null && !ChannelDetailActivity.this.isFinishing()) {
                    mRecyclerView.refreshComplete();
                    LogUtil.d("zhqw","ChannelDetailActivity pageCount : " + pageCount + " ; response : " + response);
                    hideWaitDialog();
                    mBean = JSON.parseObject(response,ChannelDetailListBean.class);
                    if(mBean.getStatus() == 1) {
                        // Only a non-empty page advances pageCount, so a failed or empty page does
                        // not skip a page number.
                        if(mBean.getData().getVideolist().size() > 0) {
                            pageCount++;
                            requestData();
                        }else{
                            // An empty first page reaches the handler only when the adapter
                            // already holds rows. On a refresh this clears them and adds nothing,
                            // leaving an empty list; when there are no rows, nothing changes.
                            if(pageCount == 1) {
                                if(mDataAdapter.getDataList() != null && mDataAdapter.getDataList().size() > 0) {
                                    requestData();
                                }
                            }else {
                                mRecyclerView.refreshComplete();
                                // An empty later page means the channel has no more videos, so the
                                // footer switches to TheEnd.
                                mRecyclerView.setNoMore(false);

                                RecyclerViewStateUtils.setFooterViewState(ChannelDetailActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                            }
                        }
                    }else {
                        // A status other than 1 shows the server's message and resets the footer
                        // so load-more can be tried again.
                        CommonTools.showToast(ChannelDetailActivity.this,mBean.getMessage());
                        RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                    }
                }else
                    return;
            }
        });
    }

    private void notifyDataSetChanged() {
        JCVideoPlayerStandard.releaseAllVideos();
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    private void addItems(List<ChannelDetailBean> list) {
        mDataAdapter.addAll(list);
    }

    private void requestData() {
        // Network availability is checked after the response has already arrived. If no network is
        // reported, the parsed page is not added and the handler shows the retry footer instead.
        if(NetworkUtils.isNetAvailable(ChannelDetailActivity.this)) {
            mHandler.sendEmptyMessage(-1);
        } else {
            mHandler.sendEmptyMessage(-3);
        }
    }

    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Retry sets the footer back to Loading and calls requestData, which re-posts the page
            // already held in mBean rather than sending a new request.
            RecyclerViewStateUtils.setFooterViewState(ChannelDetailActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            requestData();
        }
    };

    /**
     * EventBus calls this on the main thread for every posted String, and only this exact text
     * puts the list into its refreshing state.
     */
    public void onEventMainThread(String noticeString) {
        if ("RefreshChannelDetailActivityData".equals(noticeString)) {
            mRecyclerView.setRefreshing(true);
        }
    }


    @Override
    public void widgetClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.rl_back_channel_detail:
                onBackPressed();
                break;
            case R.id.iv_double_user_channel_detail:
                // Both user buttons do nothing without a channel id or a logged-in user.
                if(TextUtils.isEmpty(mCid) || !UserInfoUtils.isLogin(this)) return;
                intent = new Intent(ChannelDetailActivity.this,ChannelInfoActivity.class);
                intent.putExtra("cid",mCid);
                intent.putExtra("cuserid",mChannelOwnerId);
                startActivity(intent);
                break;
            case R.id.iv_single_user_channel_detail:
                if(TextUtils.isEmpty(mCid) || !UserInfoUtils.isLogin(this)) return;
                intent = new Intent(ChannelDetailActivity.this,UserChannelDetailActivity.class);
                intent.putExtra("cid",mCid);
                intent.putExtra("usericon",UserInfoUtils.getUserIcon(ChannelDetailActivity.this));
                intent.putExtra("usernick",UserInfoUtils.getNickName(ChannelDetailActivity.this));
                // Here cuserid is the logged-in user's own id, sent with their icon and nickname,
                // while the other button passes the channel owner's id.
                intent.putExtra("cuserid",UserInfoUtils.getUid(ChannelDetailActivity.this));
                intent.putExtra("identity",mIdentity);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is registered here and unregistered in onPause, so it receives
        // accelerometer events only while the screen is in front.
        Sensor accelerometerSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mSensorManager.registerListener(mSensorEventListenerVideo, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //同时注销sensor、player
        mSensorManager.unregisterListener(mSensorEventListenerVideo);
        JCVideoPlayerStandard.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JCVideoPlayerStandard.releaseAllVideos();
        EventBus.getDefault().unregister(this);
        // Drops any pending -1 or -3 message, so the handler does not touch the adapter or the
        // list after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        try {
            // backPress returns true when the player used the back press itself, and then the
            // activity stays open. Any exception from either call is caught, and that press is
            // dropped.
            if (JCVideoPlayerStandard.backPress()) {
                return;
            }
            super.onBackPressed();
        } catch (Exception e) {
        }
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }
}
