/*
 * Shows a paged list of video items for one subject, fetched from either the hot-list or the
 * newest-list endpoint, as chosen by the fragment arguments. Pull-to-refresh, the tab-top event
 * and the adapter's refresh click all restart at page 1, while load-more and the retry controls
 * request the current pageCount again. Each successful response is parsed into bean, then handed
 * through requestData and a 600 ms background wait to PreviewHandler, which appends the items and
 * only then advances pageCount. Rows that leave the window release their video players. An
 * accelerometer auto-fullscreen listener is active only between onResume and onPause.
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
import com.valmeza.aiyaya.adapter.RecommendAdapter;
import com.valmeza.aiyaya.base.BaseFragment;
import com.valmeza.aiyaya.beans.CitywideBean;
import com.valmeza.aiyaya.beans.VideoTypeListBean;
import com.valmeza.aiyaya.eventtype.RefreshHomeEvent;
import com.valmeza.aiyaya.eventtype.TabTopRefreshHomeEvent;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.ui.error.ErrorLayout;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.NetworkUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.util.WeakHandler;
import com.github.jdsjlzx.view.LoadingFooter;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.Call;

public class ShowTemplateFragment extends BaseFragment  {

    /**
     * Page size given to the footer state helper; both requests send the page size as the literal
     * "8", which matches this value.
     */
    private static final int REQUEST_COUNT = 8;
    private LRecyclerView mRecyclerView;
    private TextView refreshNumTextView;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private RecommendAdapter minSingleAdapter;
    /**
     * Set by pull-to-refresh and the tab-top event; PreviewHandler case -1 reads it to clear the
     * old list before adding, then resets it and ends the refresh animation.
     */
    private boolean isRefresh = false;
    /**
     * 1-based page number sent with the next request; reset to 1 on refresh and incremented only
     * in PreviewHandler after a page's items are added, so a failed or dropped response leads to
     * the same page being requested again.
     */
    private int pageCount = 1;
    /**
     * Last parsed response, written by the network callbacks and captured by requestData into a
     * local before its thread starts, so the posted message keeps that response even if bean is
     * overwritten later.
     */
    private CitywideBean bean;
    private PreviewHandler mHandler = new PreviewHandler(this);
    private String mSubjectId = "";
    private boolean mIsHot ;
    /**
     * Used only by the newest list: holds the videoid of the first item on page 1 and is sent with
     * every later newest-list request; empty until such a page arrives.
     */
    private String mFirstVideoId = "";

    protected ErrorLayout mErrorLayout;
    /**
     * Kept in step with screen orientation and read by the delayed release check in the detach
     * listener.
     */
    private boolean isFullscreen = false;
    SensorManager sensorManager;
    JCVideoPlayer.JCAutoFullscreenListener sensorEventListenerVideo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_item;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Unregistered in onDestroy; the two onEventMainThread methods receive the posted events.
        EventBus.getDefault().register(this);

        // The fragment needs arguments; if getArguments returns null, the next line throws a
        // NullPointerException. A missing "subjectid" key leaves mSubjectId null.
        Bundle bundle =  getArguments();
        mSubjectId = bundle.getString("subjectid");
        mIsHot = bundle.getBoolean("ishot");

        mRecyclerView = (LRecyclerView) view.findViewById(R.id.list);
        refreshNumTextView = (TextView) view.findViewById(R.id.refresh_num_textview);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);

        mErrorLayout = (ErrorLayout) view.findViewById(R.id.error_layout);
        mErrorLayout.setErrorType(ErrorLayout.NETWORK_LOADING);

        minSingleAdapter = new RecommendAdapter(getContext(), "minsinge");

        minSingleAdapter.setHide(true);

        // The LRecyclerView is given this wrapper, while items are added to and cleared from
        // minSingleAdapter directly.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(minSingleAdapter);

        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Starting again at page 1 with isRefresh set makes the handler replace the list
                // rather than append to it.
                pageCount = 1;
                isRefresh = true;
                loadData();
            }
        });

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                // A Loading footer means a request is already in flight; because pageCount only
                // advances after a response, a second request now would fetch the same page and
                // add its items twice.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
                if (state == LoadingFooter.State.Loading){
                    return;
                }

                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                loadData();
            }
        });

        mRecyclerView.setRefreshing(true);
        mRecyclerView.setLongClickable(false);
        // The adapter's own refresh control goes through forceToRefresh, which leads to the same
        // page-1 reset as a pull.
        minSingleAdapter.addClickRefresh(new RecommendAdapter.OnRefreshListener() {
            @Override
            public void onClick() {
                mRecyclerView.forceToRefresh();
            }
        });

        //一点击重新加载
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Retries with the current pageCount and isRefresh unchanged, so after a failed
                // first load this requests page 1 again.
                mErrorLayout.setErrorType(ErrorLayout.NETWORK_LOADING);
                loadData();
            }
        });

        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                //释放掉视频

                JCVideoPlayerStandard player = (JCVideoPlayerStandard) view.findViewById(R.id.jc_video);
                // Rows with no jc_video view skip the player handling.
                if (player != null) {
                    player.clearView();
                    // A player whose playback completed is reset to the normal state and all videos
                    // are released as soon as its row leaves the window.
                    if (player.currentState == JCVideoPlayer.CURRENT_STATE_AUTO_COMPLETE) {
                        //释放所有
                        player.setCurrentState(JCVideoPlayer.CURRENT_STATE_NORMAL);
                        JCVideoPlayerStandard.releaseAllVideos();
                        player.setPlayImg();
                    }
                }

                // Only when JCVideoPlayerManager reports a first player is a release check
                // scheduled.
                if (JCVideoPlayerManager.getFirst() != null) {

                    final View layoutView = view.findViewById(R.id.layout);
                    // The 100 ms wait makes the check read isFullscreen after an orientation
                    // change that arrives meanwhile, so a video is kept playing when the row
                    // detaches because the screen has switched to landscape.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The check releases all videos only when the screen is not
                            // fullscreen, the detached row still contains its layout view, and
                            // this row's player is playing.
                            if (!isFullscreen) {
                                // Only release if the row still holds its layout view and the
                                // player is playing.
                                if (((ViewGroup) view).indexOfChild(layoutView) != -1) {
                                    if (player.currentState == JCVideoPlayer.CURRENT_STATE_PLAYING) {
                                        //释放

                                        JCVideoPlayer.releaseAllVideos();

                                    }

                                }

                            }

                        }
                    }, 100);

                }

            }
        });

        //视频控制
        sensorManager = (SensorManager) mActivity.getSystemService(Context.SENSOR_SERVICE);
        // Created here and registered in onResume, so onResume depends on initView having already
        // set sensorManager.
        sensorEventListenerVideo = new JCVideoPlayer.JCAutoFullscreenListener();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientations other than portrait and landscape leave isFullscreen unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            isFullscreen = false;
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            isFullscreen = true;
        }
    }

    /**
     * Chooses the endpoint from mIsHot. Both requests send the user id, subject id, pageCount and
     * page size, and the newest list also sends mFirstVideoId. The callbacks only decide states
     * and routing; items reach the list through requestData and PreviewHandler.
     */
    public void loadData() {

        if (mIsHot) {
            HttpApi.getHotList(UserInfoUtils.getUid(mActivity),  mSubjectId,  String.valueOf(pageCount), "8", new StringCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    mRecyclerView.refreshComplete();
                    // The footer shows an error with mFooterClick as its retry. The full-screen
                    // error layout appears only when nothing is loaded, so items already shown
                    // stay visible.
                    RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);

                    if (minSingleAdapter.getDataList().size() == 0) {
                        mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                    }
                    hideTopView();
                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtil.d("zhqw", "ShowTemplateFragment isHot : " + mIsHot + " ; mSubjectId : " + mSubjectId + "  ; response : " + response);
                    bean = JSON.parseObject(response, CitywideBean.class);

                    // Any status other than 1 ends the refresh and puts the footer in its error
                    // state. Status 0 also shows the error layout, and any other status shows the
                    // server message in a toast.
                    if (bean.getStatus() != 1) {
                        mRecyclerView.refreshComplete();
                        RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                    }
                    if (bean.getStatus() == 0) {
                        //请求失败
                        mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                    } else if (bean.getStatus() == 1) {
                        // An empty page shows the no-data layout only if the list holds nothing
                        // yet.
                        if (bean.getData().getList().size() == 0) {
                            if (minSingleAdapter.getDataList().size() == 0) {
                                mErrorLayout.setErrorType(ErrorLayout.NODATA);
                                mErrorLayout.setErrorMessage("暂无数据");
                            }
                        }

                        if (bean.getData().getList().size() == 0) {
                            hideTopView();
                        }


                        // Routing for the hot list: a non-empty page is passed on. An empty page 1
                        // is still passed on when items exist, which clears them during a refresh:
                        // with 8 items shown, a pull that returns an empty list leads to a clear,
                        // no items added and pageCount 2. An empty page 1 with no items only ends
                        // the refresh. An empty later page marks the end of the list.
                        if (bean.getData().getList().size() > 0) {
                            requestData();
                        } else {
                            if (pageCount == 1) {
                                if (null != minSingleAdapter.getDataList() && minSingleAdapter.getDataList().size() > 0) {
                                    requestData();
                                } else {
                                    mRecyclerView.refreshComplete();
                                }
                            } else {
                                mRecyclerView.refreshComplete();
                                mRecyclerView.setNoMore(true);
                                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                            }
                        }
                    } else {
                        Toast.makeText(mActivity, bean.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            });
        }

        else {
            HttpApi.getNewestList(UserInfoUtils.getUid(mActivity),  mSubjectId,  String.valueOf(pageCount), "8", mFirstVideoId,
                    new StringCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    mRecyclerView.refreshComplete();
                    RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);

                    if (minSingleAdapter.getDataList().size() == 0) {
                        mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                    }
                    hideTopView();
                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtil.d("zhqw", "ShowTemplateFragment isHot : " + mIsHot + "  ; mSubjectId : " + mSubjectId + "  ; response : " + response);
                    bean = JSON.parseObject(response, CitywideBean.class);

                    if (bean.getStatus() != 1) {
                        mRecyclerView.refreshComplete();
                        RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                    }
                    if (bean.getStatus() == 0) {
                        //请求失败
                        mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                    } else if (bean.getStatus() == 1) {
                        if (bean.getData().getList().size() == 0) {
                            if (minSingleAdapter.getDataList().size() == 0) {
                                mErrorLayout.setErrorType(ErrorLayout.NODATA);
                                mErrorLayout.setErrorMessage("暂无数据");
                            }
                        }

                        if (bean.getData().getList().size() == 0) {
                            hideTopView();
                        }


                        if (bean.getData().getList().size() > 0) {

                            if(pageCount == 1){
                                // For example, if page 1's first item has videoid 42,
                                // mFirstVideoId becomes "42" and is sent with page 2 and every
                                // later newest-list request.
                                mFirstVideoId = "" + bean.getData().getList().get(0).getVideoid();
                            }
                            requestData();
                        } else {
                            // Unlike the hot branch, an empty first page always goes through
                            // requestData, so the handler runs, ends a pending refresh and
                            // advances pageCount to 2.
                            if (pageCount == 1) {
                                requestData();
                            } else {
                                mRecyclerView.refreshComplete();
                                mRecyclerView.setNoMore(true);
                                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                            }
                        }
                    } else {
                        Toast.makeText(mActivity, bean.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }

    //接受广播
    public void onEventMainThread(RefreshHomeEvent event) {
        if ("onRestart".equals(event.getMsg())) {
            minSingleAdapter.getDataList().size();
        }
    }

    public void onEventMainThread(TabTopRefreshHomeEvent event) {
        // Only message 0 triggers a refresh; setting isRefresh first makes the handler clear the
        // old list when the new page arrives.
        if (event.getMsg() == 0) {
            isRefresh = true;
            mRecyclerView.forceToRefresh();
        }
    }

    /**
     * Used as the retry action for every footer error state, both from the network callbacks and
     * from the handler's -3 case.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // This requests the current page again through loadData.
            RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            loadData();
        }
    };

    /**
     * Waits 600 ms on a new thread, then posts -1 with the captured response if the network is
     * available, or -3 if it is not; PreviewHandler processes either message.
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
                // If the network is gone after the wait, the fetched page is dropped and pageCount
                // stays the same, so the footer retry requests that page again.
                if (NetworkUtils.isNetAvailable(mActivity)) {
                    mHandler.sendMessage(mHandler.obtainMessage(-1, data));
                } else {
                    mHandler.sendEmptyMessage(-3);
                }
            }
        }.start();
    }

    /**
     * Holds the fragment only weakly and ignores messages once the fragment is gone or being
     * removed.
     */
    private class PreviewHandler extends WeakHandler {

        private WeakReference<ShowTemplateFragment> ref;

        PreviewHandler(ShowTemplateFragment f) {
            ref = new WeakReference<ShowTemplateFragment>(f);
        }

        @Override
        public void handleMessage(Message msg) {
            ShowTemplateFragment f = ref.get();
            // Messages that arrive after the fragment is collected or during its removal are
            // ignored.
            if (f == null || f.isRemoving()) {
                return;
            }
            switch (msg.what) {
                case -1:

                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    if (f.isRefresh) {
                        f.minSingleAdapter.clear();
                    }
                    // Advancing here, after a successful add, makes the next loadData request the
                    // following page: after the first 8 items arrive, pageCount becomes 2.
                    pageCount++;

                    f.addItems(((CitywideBean) msg.obj).getData().getList());
                    if (f.isRefresh) {
                        f.isRefresh = false;
                        f.mRecyclerView.refreshComplete();
                    }
                    // A Normal footer lets the next load-more go ahead, because onLoadMore only
                    // returns early while the footer is Loading.
                    RecyclerViewStateUtils.setFooterViewState(f.mRecyclerView, LoadingFooter.State.Normal);
                    f.notifyDataSetChanged();
                    break;
                case -3:

                    // The -3 case keeps the current items and leaves isRefresh set, so the next
                    // successful page after a retry still clears the old list.
                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    if (f.isRefresh) {
                        f.mRecyclerView.refreshComplete();
                    }
                    f.notifyDataSetChanged();

                    RecyclerViewStateUtils.setFooterViewState(getActivity(), f.mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, f.mFooterClick);
                    break;
            }
        }


    }

    private void notifyDataSetChanged() {
        minSingleAdapter.notifyDataSetChanged();

    }

    private void addItems(List<VideoTypeListBean.DataBean.ListBean> list) {
        minSingleAdapter.addAll(list);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removes pending -1 and -3 messages so none are handled after destruction; the event bus
        // registration from initView is undone just before.
        mHandler.removeCallbacksAndMessages( null );
    }

    @Override
    public void onResume() {
        super.onResume();
        // The accelerometer drives JCAutoFullscreenListener only while the fragment is resumed.
        Sensor accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(sensorEventListenerVideo, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pausing stops sensor updates and releases every video, so playback does not continue
        // while the fragment is paused.
        sensorManager.unregisterListener(sensorEventListenerVideo);
        JCVideoPlayer.releaseAllVideos();
    }


    private void hideTopView() {
    }
}
