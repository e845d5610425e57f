/*
 * Shows a horizontally scrolling, paged list of hot entries for the activity id passed in the
 * arguments, loaded through HttpApi.getHotActivity in pages of REQUEST_COUNT items.
 * Pull-to-refresh resets pageCount to 1 and sets isRefresh, while load-more shows the loading
 * footer and asks for the current pageCount. Each response is parsed into the shared bean field.
 * Pages that should be shown go to a background thread that waits 600 ms, checks connectivity and
 * posts to PreviewHandler, which on its looper clears the list when refreshing, appends the page
 * and advances pageCount. Video players scrolled out of view are stopped, and an accelerometer
 * auto-fullscreen listener is active only between onResume and onPause.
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
import com.valmeza.aiyaya.utils.LogUtil;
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

public class ThemeDetailHotFragment extends BaseFragment {
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private RecommendAdapterLandscape mAdapter;
    private LeftRefreshRecyclerView mRecyclerView;
    /**
     * Set by pull-to-refresh and the tab-top event; tells the handler to clear old items before
     * appending and to end the refresh animation, and is cleared after that first append.
     */
    private boolean isRefresh = false;
    /**
     * Page size, sent as the request's count parameter and also given to every footer state
     * change.
     */
    private static final int REQUEST_COUNT = 8;
    /**
     * One-based page number for the next request. It only advances when the handler appends a
     * page, so an error or retry asks for the same page again.
     */
    private int pageCount = 1;
    /**
     * Last parsed response; overwritten by every response, including error and empty ones.
     */
    private CitywideBean bean;
    /**
     * A no-argument Handler binds to the looper of the thread that constructs the fragment, and
     * the weak reference inside it lets handleMessage skip a collected fragment.
     */
    private PreviewHandler mHandler = new PreviewHandler(this);
    private TextView refreshNumTextView;
    SensorManager sensorManager;
    JCVideoPlayer.JCAutoFullscreenListener sensorEventListenerVideo;
    /**
     * True in landscape, false in portrait, per onConfigurationChanged; while true, the delayed
     * check on detached items does not release playback.
     */
    private boolean isFullscreen = false;
    private String mActivityId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_act_detail_new_hot;
    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // Requires arguments holding "activityid", because getArguments() is dereferenced
        // directly.
        mActivityId = getArguments().getString("activityid");
        mRecyclerView = (LeftRefreshRecyclerView) view.findViewById(R.id.list);
        // The cast assumes the list sits in an AutoFrameLayout; the bottom margin becomes 50 dp
        // converted to pixels.
        AutoFrameLayout.LayoutParams layoutParams = (AutoFrameLayout.LayoutParams) mRecyclerView.getLayoutParams();
        layoutParams.bottomMargin = CommonTools.dp2px(getContext(), 50);
        mRecyclerView.setLayoutParams(layoutParams);
        refreshNumTextView = (TextView) view.findViewById(R.id.refresh_num_textview);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new RecommendAdapterLandscape(getContext(), "themedetailhot");
        mAdapter.setNeedRank(true);
        mAdapter.setAct(true);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageCount = 1;
                isRefresh = true;
                loadData();
            }
        });
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Ignores load-more while a load is already in flight, so one page is never
                // requested twice at once.
                if (RecyclerViewStateUtils.getFooterViewState(mRecyclerView) == LoadingFooter.State.Loading) {
                    return;
                }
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
                // Detached item views may have no player with this id, hence the null check.
                final JCVideoPlayerStandard player = (JCVideoPlayerStandard) view.findViewById(R.id.jc_video);
                if (player != null) {
                    player.clearView();
                    // A finished video is put back to the normal state with its play image, so it
                    // looks fresh when scrolled back.
                    if (player.currentState == JCVideoPlayer.CURRENT_STATE_AUTO_COMPLETE) {
                        player.setCurrentState(JCVideoPlayer.CURRENT_STATE_NORMAL);
                        JCVideoPlayerStandard.releaseAllVideos();
                        player.setPlayImg();
                    }
                }
                // Only runs when the player manager holds a player. The check is posted 100 ms
                // later, so isFullscreen is read after that delay, and playback is released only
                // if the detached view still contains its layout child and this player is playing.
                if (JCVideoPlayerManager.getFirst() != null) {
                    // A one-element final array lets the anonymous Runnable read the looked-up
                    // child view.
                    final View[] mPaintView = new View[1];
                    mPaintView[0] = view.findViewById(R.id.layout);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFullscreen) {
                                if (((ViewGroup) view).indexOfChild(mPaintView[0]) != -1) {
                                    if (player != null) {
                                        if (player.currentState == JCVideoPlayer.CURRENT_STATE_PLAYING) {
                                            JCVideoPlayer.releaseAllVideos();
                                        }
                                    }
                                }
                            }
                        }
                    }, 100);
                }
            }
        });
        //拿到SensorManager管理类
        sensorManager = (SensorManager) mActivity.getSystemService(Context.SENSOR_SERVICE);
        //初始化监听事件
        sensorEventListenerVideo = new JCVideoPlayer.JCAutoFullscreenListener();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientation alone decides isFullscreen; other orientations leave it unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            isFullscreen = false;
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏时的代码
            isFullscreen = true;
        }
    }

    public void loadData() {
        // Page and count are sent as strings, e.g. "3" and "8" for the third page.
        HttpApi.getHotActivity(UserInfoUtils.getUid(mActivity), mActivityId, pageCount + "", REQUEST_COUNT + "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mRecyclerView.refreshComplete();
                // On failure the refresh spinner stops and the footer shows a network error whose
                // click handler reloads the same page.
                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                hideTopView();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d("jkr", "ThemeDetailFragment onResponse : " + response);
                bean = JSON.parseObject(response, CitywideBean.class);
                // Status 0 only stops refreshing and resets the footer; the list and pageCount
                // stay as they were.
                if (bean.getStatus() == 0) {
                    mRecyclerView.refreshComplete();
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                    return;
                } else if (bean.getStatus() == 1) {
                    // An empty page always stops refreshing, calls setNoMore(false) and schedules
                    // hideTopView, then falls into the branches below.
                    if (bean.getData().getList().size() == 0) {
                        mRecyclerView.refreshComplete();
                        mRecyclerView.setNoMore(false);
                        hideTopView();
                    }
                    if (bean.getData().getList().size() > 0) {
                        requestData();
                    } else if (pageCount == 1) {
                        if (mAdapter.getDataList() != null && mAdapter.getDataList().size() > 0) {
                            requestData();
                        } else {
                            hideTopView();
                        }

                    } else {
                        // Empty later page: the list has ended, so no-more is set and the footer
                        // shows TheEnd.
                        mRecyclerView.refreshComplete();
                        mRecyclerView.setNoMore(true);
                        RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                    }
                } else {
                    // Any other status shows the server message and resets the footer without
                    // touching the data.
                    Toast.makeText(mActivity, bean.getMessage(), Toast.LENGTH_LONG).show();
                    mRecyclerView.refreshComplete();
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                }
            }
        });
    }

    public void onEventMainThread(RefreshHomeEvent msg) {
        if ("onRestart".equals(msg.getMsg())) {
            int mItemCount = mAdapter.getDataList().size();
        }
    }

    /**
     * Only message 0 acts; isRefresh is set first so the next delivered page replaces the list
     * instead of extending it.
     */
    public void onEventMainThread(TabTopRefreshHomeEvent msg) {
        if (msg.getMsg() == 0) {
            isRefresh = true;
            mRecyclerView.forceToRefresh();
        }
    }

    private void requestData() {
        // Takes the current bean into a final local, so a later response overwriting the field
        // cannot change what this thread posts.
        final CitywideBean data = bean;
        new Thread() {
            public void run() {
                super.run();
                try {
                    Thread.sleep(600);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Connectivity is checked on the background thread after the delay: what -1
                // carries is the page, and -3 reports no network.
                if (NetworkUtils.isNetAvailable(mActivity))
                    mHandler.sendMessage(mHandler.obtainMessage(-1, data));
                else mHandler.sendEmptyMessage(-3);
            }
        }.start();
    }

    private void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }

    private void addItems(List<VideoTypeListBean.DataBean.ListBean> data) {
        mAdapter.addAll(data);
    }

    /**
     * After 1100 ms sends message -4 to the handler.
     */
    private void hideTopView() {
        new Thread() {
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

    private class PreviewHandler extends android.os.Handler {
        private WeakReference<ThemeDetailHotFragment> ref;

        PreviewHandler(ThemeDetailHotFragment fragment) {
            ref = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            ThemeDetailHotFragment fragment = ref.get();
            // Stops when the fragment is gone or being removed, so no view is touched after
            // teardown begins.
            if (fragment == null || fragment.isRemoving()) {
                return;
            }
            switch (msg.what) {
                case -4:
                    break;
                case -1:
                    // Clearing before adding makes a refresh replace the list rather than append
                    // to it.
                    if (fragment.isRefresh) {
                        fragment.mAdapter.clear();
                    }
                    // Advances the page before appending, so the next load-more requests the
                    // following page.
                    pageCount++;
                    fragment.addItems(((CitywideBean) msg.obj).getData().getList());
                    if (fragment.isRefresh) {
                        fragment.isRefresh = false;
                        fragment.mRecyclerView.refreshComplete();
                    }
                    RecyclerViewStateUtils.setFooterViewState(fragment.mRecyclerView, LoadingFooter.State.Normal);
                    fragment.notifyDataSetChanged();
                    break;
                case -3:
                    // No network: ends any refresh animation and shows the error footer, whose
                    // click retries the same pageCount.
                    if (fragment.isRefresh) {
                        fragment.mRecyclerView.refreshComplete();
                    }
                    fragment.notifyDataSetChanged();
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), fragment.mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, fragment.mFooterClick);
                    break;
            }
        }
    }

    /**
     * The retry sends the request for the current page again.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The footer shows loading before the request, so the load-more guard blocks a second
            // request meanwhile.
            RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            loadData();
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView, so events stop once the view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued messages; a background thread still sleeping can post afterwards, where the
        // weak-reference and isRemoving guard apply.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers auto-fullscreen on the accelerometer at normal delay each time the fragment
        // resumes; onPause removes it.
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(sensorEventListenerVideo, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onPause() {
        super.onPause();
        sensorManager.unregisterListener(sensorEventListenerVideo);
        // Pausing also stops every video, so nothing keeps playing while the fragment is hidden.
        JCVideoPlayer.releaseAllVideos();
    }
}
