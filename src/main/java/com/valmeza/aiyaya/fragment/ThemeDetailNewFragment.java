/*
 * Shows a horizontally scrolling, paged list of videos for one activity, with pull-to-refresh,
 * load-more and inline video playback; the activity id comes from the "activityid" argument.
 * Refresh and load-more both call loadData, which requests page pageCount of REQUEST_COUNT items.
 * A usable page goes to requestData, which waits 600 ms on a background thread and then passes it
 * to PreviewHandler on the main thread, where it is applied and pageCount advances. isRefresh, set
 * before a refresh, tells the handler to clear the list first. An accelerometer listener drives
 * automatic fullscreen and is registered only between onResume and onPause; videos are released
 * when their items scroll away or the fragment pauses.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.RecommendAdapterLandscape;
import com.valmeza.aiyaya.base.BaseFragment;
import com.valmeza.aiyaya.beans.CitywideBean;
import com.valmeza.aiyaya.beans.VideoTypeListBean;
import com.valmeza.aiyaya.eventtype.RefreshHomeEvent;
import com.valmeza.aiyaya.eventtype.TabTopRefreshHomeEvent;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.NetworkUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.sw.leftrecyclerview.refresh.interfaces.OnLoadMoreListener;
import com.sw.leftrecyclerview.refresh.interfaces.OnRefreshListener;
import com.sw.leftrecyclerview.refresh.util.RecyclerViewStateUtils;
import com.sw.leftrecyclerview.refresh.view.LRecyclerViewAdapter;
import com.sw.leftrecyclerview.refresh.view.LeftRefreshRecyclerView;
import com.sw.leftrecyclerview.refresh.view.LoadingFooter;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.Call;

public class ThemeDetailNewFragment extends BaseFragment {
    /**
     * Accelerometer listener from the video library; it is built in initView, registered in
     * onResume and unregistered in onPause.
     */
    JCVideoPlayer.JCAutoFullscreenListener sensorEventListenerVideo;//视频全屏相关
    SensorManager sensorManager;
    private RecommendAdapterLandscape mAdapter;
    private LeftRefreshRecyclerView mRecyclerView;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * True from a pull or tab refresh until PreviewHandler applies a page; while it is set, the
     * next applied page replaces the list instead of being appended.
     */
    private boolean isRefresh = false;
    /**
     * Last parsed response; requestData copies it into the message, so a later response cannot
     * change the page that is being applied.
     */
    private CitywideBean bean;
    /**
     * Page number for the next request, starting at 1. Refresh resets it, and PreviewHandler adds
     * one for each applied page; for example, once page 1 is shown the next load-more asks for
     * page 2.
     */
    private int pageCount = 1;
    private PreviewHandler mHandler = new PreviewHandler(this);
    /**
     * Sent with every request. After a page-1 response with items it holds the first item's video
     * id, so a refresh still sends the previous value on its first request.
     */
    private String mVideoId = "";//当前可见的视频ID
    /**
     * Set by onConfigurationChanged, where landscape counts as fullscreen; while it is true, the
     * delayed check in the detach listener does not release videos.
     */
    private boolean isFullscreen = false;//是否全屏标识
    private String mActivityId;
    private TextView refreshNumTextView;
    /**
     * Page size sent to the server and passed to the footer helper.
     */
    private static final int REQUEST_COUNT = 8;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_act_detail_new_hot;
    }

    @Override
    protected void initView(View mContentView, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so the onEventMainThread methods
        // receive events only while the view exists.
        EventBus.getDefault().register(this);
        // getArguments must be non-null, or this line throws a NullPointerException.
        mActivityId = getArguments().getString("activityid");

        mRecyclerView = (LeftRefreshRecyclerView) mContentView.findViewById(R.id.list);
        // The cast requires the list's layout params to be AutoFrameLayout params;
        // CommonTools.dp2px converts the 50 dp bottom margin to pixels.
        AutoFrameLayout.LayoutParams layoutParams = (AutoFrameLayout.LayoutParams) mRecyclerView.getLayoutParams();
        layoutParams.bottomMargin = CommonTools.dp2px(getContext(),50);
        mRecyclerView.setLayoutParams(layoutParams);
        refreshNumTextView = (TextView) mContentView.findViewById(R.id.refresh_num_textview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false);
        mRecyclerView.setLayoutManager(layoutManager);

        mAdapter = new RecommendAdapterLandscape(getContext(), "themedetailnew");
        mAdapter.setAct(true);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {

                // A refresh restarts from page 1 and sets isRefresh, so the handler clears the old
                // items before it adds the new page.
                pageCount = 1;
                isRefresh = true;
                loadData();
            }
        });

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                // Returns while a load is already running, so repeated scroll callbacks do not
                // send duplicate requests for the same page.
                if (RecyclerViewStateUtils.getFooterViewState(mRecyclerView) == LoadingFooter.State.Loading) {
                    return;
                }

                // loading more
                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                loadData();

            }
        });
        mRecyclerView.setRefreshing(true);

        mRecyclerView.setLongClickable(false);
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(final View view) {
                // Item views with no jc_video player return null here and skip the reset.
                final JCVideoPlayerStandard player = (JCVideoPlayerStandard) view.findViewById(R.id.jc_video);
                if (player != null) {
                    player.clearView();
                    // A finished video in a detached item is set back to its normal state and play
                    // image, so it shows as unplayed when it scrolls back in.
                    if (player.currentState == JCVideoPlayer.CURRENT_STATE_AUTO_COMPLETE) {
                        player.setCurrentState(JCVideoPlayer.CURRENT_STATE_NORMAL);
                        JCVideoPlayerStandard.releaseAllVideos();
                        player.setPlayImg();
                    }
                }
                if (JCVideoPlayerManager.getFirst() != null) {
                    final View v = view.findViewById(R.id.layout);
                    // Checks again after 100 ms. Videos are released only if the screen is not in
                    // landscape fullscreen, the item's layout child is still inside the detached
                    // view, and the player reports it is playing.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFullscreen && ((ViewGroup) view).indexOfChild(v) != -1) {
                                if (player.currentState == JCVideoPlayer.CURRENT_STATE_PLAYING) {
                                    JCVideoPlayer.releaseAllVideos();
                                }
                            }
                        }
                    }, 100);
                }
            }
        });

        sensorManager = (SensorManager) mActivity.getSystemService(Context.SENSOR_SERVICE);
        sensorEventListenerVideo = new JCVideoPlayer.JCAutoFullscreenListener();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientation values other than portrait and landscape leave isFullscreen unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isFullscreen = false;
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isFullscreen = true;
        }
    }

    /**
     * Requests page pageCount for mActivityId and routes the result. A page with items, or an
     * empty page 1 while items are already shown, goes to requestData. An empty later page marks
     * the end of the list, and other statuses stop the indicator and show the server message.
     */
    public void loadData() {
        HttpApi.getNewActivity(UserInfoUtils.getUid(mActivity), mActivityId, pageCount + "", REQUEST_COUNT + "", mVideoId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // pageCount is left unchanged here, so the retry footer asks for the same page
                // again.
                mRecyclerView.refreshComplete();
                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                hideTopView();

            }

            @Override
            public void onResponse(String response, int id) {
                bean = JSON.parseObject(response, CitywideBean.class);
                // With status 0 the method stops the refresh indicator, resets the footer and
                // returns early, leaving the list as it is.
                if (bean.getStatus() == 0) {
                    mRecyclerView.refreshComplete();
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                    return;
                } else if (bean.getStatus() == 1) {
                    // An empty list stops the refresh indicator on any page, before the branches
                    // below decide what else to do.
                    if (bean.getData().getList().size() == 0) {
                        mRecyclerView.refreshComplete();
                        mRecyclerView.setNoMore(false);
                        hideTopView();
                    }
                    if (bean.getData().getList().size() > 0) {
                        //首次刷新拿到当前可见的视频ID
                        if (pageCount == 1) {
                            // Only page 1 sets mVideoId, so later pages keep the id of the first
                            // item of the most recently refreshed list.
                            mVideoId = bean.getData().getList().get(0).getVideoid() + "";
                        }
                        requestData();
                    } else {
                        if (pageCount == 1) {
                            // An empty page 1 with items already on screen still goes through the
                            // handler. With isRefresh set, the handler clears the list, adds
                            // nothing and moves pageCount to 2.
                            if (mAdapter.getDataList() != null && mAdapter.getDataList().size() > 0) {
                                requestData();
                            }
                        } else {
                            mRecyclerView.refreshComplete();
                            // An empty list past page 1 means there are no more pages, so the
                            // footer switches to TheEnd.
                            mRecyclerView.setNoMore(true);
                            RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                        }
                    }

                } else {
                    mRecyclerView.refreshComplete();
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                    Toast.makeText(mActivity, bean.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    public void onEventMainThread(RefreshHomeEvent event) {
        if (("onRestart").equals(event.getMsg())) {
            mAdapter.getDataList().size();
        }

    }

    /**
     * Message 0 sets isRefresh and asks the list to refresh itself; pageCount is not reset by this
     * method.
     */
    public void onEventMainThread(TabTopRefreshHomeEvent event) {
        if (event.getMsg() == 0) {
            isRefresh = true;
            mRecyclerView.forceToRefresh();
        }
    }

    /**
     * Snapshots bean and waits 600 ms off the main thread. It then posts what -1 carrying the
     * page, or what -3 when NetworkUtils reports no network, to PreviewHandler.
     */
    private void requestData() {
        final CitywideBean data = bean;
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
                    mHandler.sendMessage(mHandler.obtainMessage(-1, data));
                } else {
                    mHandler.sendEmptyMessage(-3);
                }
            }
        }.start();
    }

    private void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }

    private void addItems(List<VideoTypeListBean.DataBean.ListBean> list) {
        mAdapter.addAll(list);
    }

    /**
     * Retry sends the request for the current page again through loadData.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            loadData();
        }
    };

    /**
     * Applies results on the main thread. It reaches the fragment through a weak reference and
     * returns early when that reference is cleared or the fragment is being removed.
     */
    private class PreviewHandler extends Handler {

        private WeakReference<ThemeDetailNewFragment> ref;

        PreviewHandler(ThemeDetailNewFragment fragment) {
            ref = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            final ThemeDetailNewFragment fragment = ref.get();
            if (fragment == null || fragment.isRemoving()) {
                return;
            }
            switch (msg.what) {
                case -1://执行刷新和加载更多
                    // Clearing before adding makes a refresh replace the list, while load-more
                    // appends.
                    if (fragment.isRefresh) {
                        fragment.mAdapter.clear();
                    }
                    // pageCount advances only here, once for each applied message, so a failed
                    // request leaves it where it was.
                    pageCount++;
                    fragment.addItems(((CitywideBean) msg.obj).getData().getList());
                    if (fragment.isRefresh) {
                        fragment.isRefresh = false;
                        fragment.mRecyclerView.refreshComplete();
                    }
                    RecyclerViewStateUtils.setFooterViewState(fragment.mRecyclerView, LoadingFooter.State.Normal);
                    fragment.notifyDataSetChanged();
                    break;
                case -3://网络错误

                    // isRefresh stays set in this case, so the next successful page still replaces
                    // the list.
                    if (fragment.isRefresh) {
                        fragment.mRecyclerView.refreshComplete();
                    }
                    fragment.notifyDataSetChanged();
                    // Shows the error footer with the retry click, which requests the current
                    // page again.
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), fragment.mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, fragment.mFooterClick);
                    break;
            }
        }
    }

    /**
     * Posts what -4 to mHandler from a background thread after 1100 ms.
     */
    private void hideTopView() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(1100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                mHandler.sendEmptyMessage(-4);
            }
        }.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops messages already queued on mHandler. A thread still sleeping in requestData or
        // hideTopView can post after this point.
        mHandler.removeCallbacksAndMessages(null);
    }

    //*****************视频全屏相关*****************************
    @Override
    public void onResume() {
        super.onResume();
        // Listens to the accelerometer at the normal rate, using sensorManager from initView;
        // onPause removes the listener.
        Sensor accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(sensorEventListenerVideo, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onPause() {
        super.onPause();
        sensorManager.unregisterListener(sensorEventListenerVideo);
        JCVideoPlayer.releaseAllVideos();//视频UI停止播放
    }
}
