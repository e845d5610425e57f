/*
 * Shows the current user's followed videos in a horizontal, refreshable RecyclerView and pages
 * them from the server. Pull-to-refresh, tapping the no-data layout and load-more all call
 * loadData, which posts page pageCount. A usable non-empty page goes through requestData, where a
 * worker thread waits 600 ms and then messages PreviewHandler, which replaces or appends the
 * adapter's items. isRefresh and pageCount are shared by these paths: a refresh resets pageCount
 * to 1, and each non-empty page moves it forward. Video playback stops when items scroll off
 * screen or the fragment pauses, and an auto-fullscreen accelerometer listener is registered only
 * between onResume and onPause.
 */
package com.valmeza.aiyaya.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.aliyun.demo.editor.VideoResultBean;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.RecommendAttentionAdapter;
import com.valmeza.aiyaya.base.BaseFragment;
import com.valmeza.aiyaya.beans.VideoAttentionTypeNewListBean;
import com.valmeza.aiyaya.eventtype.FZQEvent;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.ui.error.ErrorLayout;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.NetworkUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.sw.leftrecyclerview.refresh.interfaces.OnLoadMoreListener;
import com.sw.leftrecyclerview.refresh.interfaces.OnRefreshListener;
import com.sw.leftrecyclerview.refresh.util.RecyclerViewStateUtils;
import com.sw.leftrecyclerview.refresh.view.LRecyclerViewAdapter;
import com.sw.leftrecyclerview.refresh.view.LeftRefreshRecyclerView;
import com.sw.leftrecyclerview.refresh.view.LoadingFooter;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.Call;

/**
 * 关注视频列表（横向）
 */

public class AttentionVideoFragment extends BaseFragment {


    @BindView(R.id.list_layout)
    LeftRefreshRecyclerView mRecyclerView;
    @BindView(R.id.nodata_btn)
    TextView nodata_btn;
    @BindView(R.id.error_layout)
    ErrorLayout mErrorLayout;
    @BindView(R.id.error_text)
    TextView error_text;
    @BindView(R.id.nodata_layout)
    AutoLinearLayout nodata_layout;
    @BindView(R.id.error_new_layout)
    AutoRelativeLayout error_new_layout;


    /**
     * Passed as the count to the footer-state calls that take one; the page request itself does
     * not send it.
     */
    private static final int REQUEST_COUNT = 8;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private RecommendAttentionAdapter adapter;
    /**
     * Receives requestData's page (-1) and no-network (-3) messages, and also runs the runnable
     * that passes the view height to the adapter.
     */
    private PreviewHandler mHandler = new PreviewHandler(this);
    /**
     * True for a refresh and false for a load-more; requestData copies it into arg1, so the
     * handler replaces the list on 1 and appends on 0.
     */
    private boolean isRefresh = true;
    /**
     * Last parsed response, or null when fastjson threw while parsing.
     */
    private VideoAttentionTypeNewListBean bean;
    private View mView;
    /**
     * One-based page to request next. It is set to 1 in initView and on every refresh, and it is
     * incremented only after a non-empty page arrives, so a failed or empty load asks for the same
     * page again.
     */
    private int pageCount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_attention_list;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The view is kept so its measured height can be read later in a posted runnable.
        mView = view;
        // Paired with the unregister in onDestroyView, so registration lasts for the life of this
        // view.
        EventBus.getDefault().register(this);
        pageCount = 1;
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                pageCount = 1;
                loadData();
            }
        });
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isRefresh = false;
                // If the footer already shows Loading, a request is in flight, so this load-more
                // returns without requesting the same page a second time.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
                if (state == LoadingFooter.State.Loading) {
                    return;
                }
                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView,
                        REQUEST_COUNT, LoadingFooter.State.Loading, null);
                loadData();
            }
        });

        // Horizontal and not reversed, so items scroll left to right.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);

        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        adapter = new RecommendAttentionAdapter(mActivity, "1");
        // Posted rather than run here, so mView.getHeight() is read after the current main-thread
        // message, once layout has had a chance to give the view its height.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                adapter.setAllHeight(mView.getHeight());
            }
        });

        // The adapter is wrapped in LRecyclerViewAdapter, and list changes are reported through
        // this wrapper in notifyDataSetChanged.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setRefreshing(true);
        mRecyclerView.setLongClickable(false);
        // Tapping the no-data area restarts from page 1 as a refresh.
        nodata_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isRefresh = true;
                pageCount = 1;
                loadData();
            }
        });
        // For a logged-in user this posts a VideoResultBean of type 2 on EventBus; otherwise the
        // tap does nothing.
        nodata_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserInfoUtils.isLogin(mActivity)) {
                    VideoResultBean bean = new VideoResultBean();
                    bean.setType(2);
                    EventBus.getDefault().post(bean);
                }
            }
        });


        /**
         * 子项移出屏幕时停止其中的视频播放
         */
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(final View view) {
                // The cast requires the view with id jc_video to be a JCVideoPlayerStandard. Items
                // without that view give null, and the player steps below are skipped.
                final JCVideoPlayerStandard player = (JCVideoPlayerStandard) view.findViewById(R.id.jc_video);

                if (player != null) {
                    player.clearView();

                    // A player detached after its playback completed is reset to the normal state,
                    // all videos are released, and the play image is restored.
                    if (player.currentState == JCVideoPlayer.CURRENT_STATE_AUTO_COMPLETE) {
                        player.setCurrentState(JCVideoPlayer.CURRENT_STATE_NORMAL);
                        JCVideoPlayer.releaseAllVideos();
                        player.setPlayImg();
                    }
                }

                // The delayed check is scheduled only when JCVideoPlayerManager.getFirst() returns
                // a player.
                if (JCVideoPlayerManager.getFirst() != null) {
                    final View v = view.findViewById(R.id.layout);
                    // Checked 100 ms after the detach. Playback is released only in portrait, only
                    // if the layout view is a direct child of the detached item, and only if the
                    // player is playing.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // isFullscreen is read when the runnable runs, not at detach time, so
                            // a switch to landscape within the 100 ms keeps playback going.
                            if (!isFullscreen) {
                                // The cast requires the detached item to be a ViewGroup.
                                // indexOfChild returns -1 when v is null or is not a direct child.
                                final int top = ((ViewGroup) view).indexOfChild(v);
                                if (top != -1 && player != null && player.currentState == JCVideoPlayer.CURRENT_STATE_PLAYING) {
                                    JCVideoPlayer.releaseAllVideos();
                                }
                            }
                        }
                    }, 100);
                }


            }
        });

        //sensor manager
        sensorManager = (SensorManager) mActivity.getSystemService(Context.SENSOR_SERVICE);
        sensorEventListenerVideo = new JCVideoPlayer.JCAutoFullscreenListener();
    }

    /**
     * Set only from orientation in onConfigurationChanged. Any other orientation value leaves it
     * unchanged.
     */
    private boolean isFullscreen = false;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isFullscreen = false;
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isFullscreen = true;
        }
    }


    /**
     * Requests page pageCount for the current user. The parsed result is kept in bean and sent on
     * to the handler by requestData; the list changes only after requestData's 600 ms delay.
     */
    public void loadData() {
        OkHttpUtils
                .post()
                .url(AddressApi.userVideoAttention(UserInfoUtils.getUid(mActivity), pageCount))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the spinner stops and the footer offers retry through
                        // mFooterClick. The full error layout appears only when no items are
                        // shown, so a failed load-more keeps the existing list.
                        mRecyclerView.refreshComplete();
                        RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT,
                                LoadingFooter.State.NetWorkError, mFooterClick);
                        if (adapter.getDataList().size() == 0) {
                            mErrorLayout.setVisibility(View.VISIBLE);
                            mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d("QF", "已关注视频列表：" + response);
                        try {
                            // A parse exception leaves bean null, and that null falls through to
                            // the final else branch.
                            bean = JSON.parseObject(response, VideoAttentionTypeNewListBean.class);
                        } catch (Exception e) {
                            bean = null;
                        }
                        // A non-success status ends the refresh spinner and sets NETWORK_ERROR
                        // without changing any visibility.
                        if (bean != null && bean.getStatus() != 1) {
                            mRecyclerView.refreshComplete();
                            RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                            mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);

                        } else if (bean != null && bean.getData() != null && bean.getData().getList() != null && (bean.getData().getList().size() > 0 || pageCount != 1)) {
                            // This can hold only for an empty later page while the adapter is also
                            // empty, for example after the list was cleared by an FZQEvent.
                            if (bean.getData().getList().size() == 0 && adapter.getDataList().size() == 0) {
                                error_new_layout.setVisibility(View.VISIBLE);
                                //暂无任何数据
                                error_text.setText("还未关注任何yaya号,快去关注吧");
                            }
                            if (bean.getStatus() == 1) {
                                nodata_layout.setVisibility(View.GONE);
                                if (bean.getData().getList().size() > 0) {
                                    // pageCount advances before the delayed delivery, so the next
                                    // load-more asks for the following page: a refresh of page 1
                                    // leaves pageCount at 2.
                                    pageCount++;
                                    requestData();
                                } else {
                                    // An empty later page ends the spinner and shows the TheEnd
                                    // footer. pageCount is not advanced.
                                    mRecyclerView.refreshComplete();
                                    mRecyclerView.setNoMore(false);
                                    RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                                }
                            } else {
                                error_new_layout.setVisibility(View.VISIBLE);
                                //暂无任何数据
                                error_text.setText("还未关注任何yaya号,快去关注吧");
                                Toast.makeText(mActivity, bean.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // Reached when bean is null, when data or list is missing, or when
                            // page 1 is empty. The list and error layouts are hidden, and only the
                            // not-following message is shown.
                            nodata_layout.setVisibility(View.GONE);
                            mErrorLayout.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.GONE);
                            mRecyclerView.refreshComplete();
                            error_new_layout.setVisibility(View.VISIBLE);
                            //暂无任何数据
                            error_text.setText("还未关注任何yaya号,快去关注吧");
                        }
                    }
                });
    }

    /**
     * EventBus calls this on the main thread for each posted FZQEvent. The items are always
     * cleared; a logged-out user sees no list, while a logged-in user gets the list back in the
     * refreshing state.
     */
    public void onEventMainThread(FZQEvent event) {
        adapter.clear();
        if (!UserInfoUtils.isLoginNoActivity(mActivity)) {
            nodata_layout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
            mErrorLayout.setVisibility(View.GONE);

        } else {
            nodata_layout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mErrorLayout.setVisibility(View.GONE);
            mRecyclerView.setRefreshing(true);
        }
    }

    /**
     * Hands the parsed page to the handler after a 600 ms delay on a new thread. If the network is
     * unavailable when the delay ends, the handler gets -3 instead, even though a response did
     * arrive. An interrupt only cuts the delay short, and a message is still sent.
     */
    private void requestData() {
        // Copied into finals before the thread starts, so a response or flag change during the
        // delay cannot change what this delivery carries.
        final VideoAttentionTypeNewListBean data = bean;
        final int refresh = isRefresh ? 1 : 0;
        // 延迟片刻后按网络状态通知 Handler 刷新列表
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(600);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (NetworkUtils.isNetAvailable(mActivity)) {
                    // Arguments are what = -1, arg1 = the refresh flag (1 or 0), arg2 = 0 and obj
                    // = the page.
                    mHandler.sendMessage(mHandler.obtainMessage(-1, refresh, 0, data));
                } else {
                    mHandler.sendEmptyMessage(-3);
                }
            }

        }.start();
    }

    /**
     * Retry from the error footer calls loadData, which requests page pageCount again.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT,
                    LoadingFooter.State.Loading, null);
            loadData();
        }
    };

    /**
     * Holds the fragment weakly, so a pending message does not keep it alive.
     */
    private class PreviewHandler extends Handler {
        private WeakReference<AttentionVideoFragment> ref;

        PreviewHandler(AttentionVideoFragment activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final AttentionVideoFragment fragment = ref.get();
            // Messages that arrive after the fragment was collected, or while it is being removed,
            // are dropped.
            if (fragment == null || fragment.isRemoving()) {
                return;
            }
            switch (msg.what) {
                // On a refresh the page carried in the message replaces the list; on a load-more it
                // is appended.
                case -1: {
                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    VideoAttentionTypeNewListBean data = (VideoAttentionTypeNewListBean) msg.obj;
                    // A page with no data still completes the refresh and resets the footer below,
                    // so the spinner does not hang.
                    if (data != null && data.getData() != null) {
                        if (msg.arg1 == 1)
                            fragment.addTopItems(data.getData().getList());
                        else fragment.addItems(data.getData().getList());
                    }
                    fragment.mRecyclerView.refreshComplete();
                    RecyclerViewStateUtils.setFooterViewState(fragment.mRecyclerView, LoadingFooter.State.Normal);
                    fragment.notifyDataSetChanged();
                    break;
                }

                case -2:
                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    fragment.notifyDataSetChanged();
                    break;
                // No network after the delay: the error layout is shown with HIDE_LAYOUT, a
                // pending refresh is ended, and the footer switches to NetWorkError with
                // mFooterClick as its retry.
                case -3:
                    mErrorLayout.setVisibility(View.VISIBLE);
                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    if (fragment.isRefresh) {
                        fragment.isRefresh = false;
                        fragment.mRecyclerView.refreshComplete();
                    }
                    fragment.notifyDataSetChanged();
                    RecyclerViewStateUtils.setFooterViewState(fragment.mActivity, fragment.mRecyclerView, REQUEST_COUNT,
                            LoadingFooter.State.NetWorkError, fragment.mFooterClick);
                    break;
            }
        }
    }

    /**
     * The wrapper is notified rather than the inner adapter, so the wrapper's refresh header and
     * loading footer are redrawn with the items.
     */
    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    private void addItems(List<VideoAttentionTypeNewListBean.DataBean.ListBean> list) {
        adapter.addAll(list);
    }

    /**
     * Clearing first makes a refresh replace the list instead of adding page 1 to old items.
     */
    private void addTopItems(List<VideoAttentionTypeNewListBean.DataBean.ListBean> list) {
        adapter.clear();
        adapter.addAllTop(list);
    }

    /**
     * Unregisters before the base teardown, matching the register call in initView.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    SensorManager sensorManager;
    JCVideoPlayer.JCAutoFullscreenListener sensorEventListenerVideo;

    /**
     * The fullscreen listener receives accelerometer updates at the normal rate only while the
     * fragment is resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        Sensor accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(sensorEventListenerVideo, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering stops sensor updates while paused, and releasing all videos keeps playback
        // from continuing in the background.
        sensorManager.unregisterListener(sensorEventListenerVideo);
        JCVideoPlayer.releaseAllVideos();
    }


}
