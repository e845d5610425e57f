/*
 * Shows a paged, pull-to-refresh video list. Each page is posted to the server through OkHttpUtils
 * and parsed with fastjson into a CitywideBean; a non-empty page goes to a background thread that
 * waits 600 ms, checks the network and posts the result to PreviewHandler on the handler's looper.
 * The handler adds the items to RecommendAdapter, clearing them first when the message carries the
 * refresh flag, then advances pageCount and updates the header ad. The fields pageCount,
 * isRefresh, bean and adid carry state between requests and responses. EventBus is registered in
 * initView and unregistered in onDestroyView, and the accelerometer listener for auto-fullscreen
 * video is registered in onResume and removed in onPause.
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
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.RecommendAdapter;
import com.valmeza.aiyaya.base.BaseFragment;
import com.valmeza.aiyaya.beans.CitywideBean;
import com.valmeza.aiyaya.beans.SysAdBean;
import com.valmeza.aiyaya.beans.VideoTypeListBean;
import com.valmeza.aiyaya.eventtype.RefreshHomeEvent;
import com.valmeza.aiyaya.eventtype.TabTopRefreshHomeEvent;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.ui.error.ErrorLayout;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.ImageLoader;
import com.valmeza.aiyaya.utils.MobUtils;
import com.valmeza.aiyaya.utils.NetworkUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.CommonHeader;
import com.github.jdsjlzx.view.LoadingFooter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;
import fm.jiecao.jcvideoplayer_lib.VideoLikeEvent;

import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.Call;

public class OriginalFragment extends BaseFragment {
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private LRecyclerView mRecyclerView;
    LinearLayoutManager mLayoutMgr;
    protected ErrorLayout mErrorLayout;
    /**
     * Set by pull-to-refresh and by the tab event. requestData copies it into the message's arg1,
     * and the handler clears it once a refreshed page is applied or a network failure is handled.
     */
    private boolean isRefresh = false;
    /**
     * Passed to each RecyclerViewStateUtils footer call that takes a count; the request URL does
     * not use it.
     */
    private static final int REQUEST_COUNT = 8;
    /**
     * Page number sent with the next request, starting at 1. It is reset to 1 on refresh and
     * raised by one for each page the handler applies, so a refresh that returns items leaves it
     * at 2.
     */
    private int pageCount = 1;
    private RecommendAdapter minSingleAdapter;
    /**
     * Holds the last parsed response; requestData copies it into a local so a later response
     * cannot change a message that is already queued.
     */
    private CitywideBean bean;
    /**
     * The no-argument Handler constructor binds to the looper of the thread that builds the
     * fragment; the threads in requestData and hideTopView post to it.
     */
    private PreviewHandler mHandler = new PreviewHandler(this);

    private ImageView head_view;
    private TextView refreshNumTextView;
    /**
     * Stays empty until a header ad is shown. setHeadData then stores that ad's id here, and
     * loadData sends it with every later request.
     */
    private String adid = "";
    SensorManager sensorManager;
    /**
     * Tracks landscape orientation from onConfigurationChanged; while it is true, the delayed
     * check on item detach does not release videos.
     */
    private boolean isFullscreen = false;
    JCVideoPlayer.JCAutoFullscreenListener sensorEventListenerVideo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_item;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The onEventMainThread methods below receive events only between this call and the
        // unregister in onDestroyView.
        EventBus.getDefault().register(this);
        mRecyclerView = (LRecyclerView) view.findViewById(R.id.list);
        refreshNumTextView = (TextView) view.findViewById(R.id.refresh_num_textview);
        mLayoutMgr = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutMgr);
        mErrorLayout = (ErrorLayout) view.findViewById(R.id.error_layout);
        mErrorLayout.setErrorType(ErrorLayout.NETWORK_LOADING);
        minSingleAdapter = new RecommendAdapter(getContext(), "minsinge");
        // Wraps the item adapter to add header and footer support; the item data stays in
        // minSingleAdapter.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(minSingleAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);

        CommonHeader headerView = new CommonHeader(getActivity(), R.layout.zizhi_header);
        mLRecyclerViewAdapter.addHeaderView(headerView);
        head_view = (ImageView) headerView.findViewById(R.id.head_img);
        // 设置下拉刷新和上拉加载监听
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarts from page 1 and sets isRefresh so the handler clears the old items when
                // the page arrives.
                pageCount = 1;
                isRefresh = true;
                loadData();
            }
        });
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Returns early while the footer already shows Loading, so repeated end-of-list
                // callbacks do not request the same page twice.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
                if (state == LoadingFooter.State.Loading) {
                    return;
                }
                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                loadData();
            }
        });

        //加载数据
        mRecyclerView.setRefreshing(true);
        mRecyclerView.setLongClickable(false);
        minSingleAdapter.addClickRefresh(new RecommendAdapter.OnRefreshListener() {
            @Override
            public void onClick() {
                mRecyclerView.forceToRefresh();
            }
        });

        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries the current pageCount after the full-screen error layout is tapped.
                mErrorLayout.setErrorType(ErrorLayout.NETWORK_LOADING);
                loadData();
            }
        });

        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(final View view) {
                // Only items that contain a player have R.id.jc_video; other items give null and
                // skip the reset.
                final JCVideoPlayerStandard player = (JCVideoPlayerStandard) view.findViewById(R.id.jc_video);

                if (player != null) {
                    player.clearView();
                    // A player leaving the screen with its playback completed is reset to the
                    // normal state and all videos are released.
                    if (player.currentState == JCVideoPlayer.CURRENT_STATE_AUTO_COMPLETE) {
                        player.setCurrentState(JCVideoPlayer.CURRENT_STATE_NORMAL);
                        JCVideoPlayerStandard.releaseAllVideos();
                        player.setPlayImg();
                    }
                }
                // When the player manager holds a video, this waits 100 ms and then releases all
                // videos if the detached item still has R.id.layout and its player is still
                // playing, unless the screen is in landscape. For example, a video scrolled off
                // screen in portrait stops 100 ms later.
                if (JCVideoPlayerManager.getFirst() != null) {
                    final View v = view.findViewById(R.id.layout);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFullscreen) {
                                int parentIndex = ((ViewGroup) view).indexOfChild(v);
                                if (parentIndex != -1 && player != null && player.currentState == JCVideoPlayer.CURRENT_STATE_PLAYING)
                                    JCVideoPlayer.releaseAllVideos();
                            }
                        }
                    }, 100);
                }
            }
        });
        // The sensor manager and auto-fullscreen listener are created here and used only in
        // onResume and onPause.
        sensorManager = (SensorManager) mActivity.getSystemService(Context.SENSOR_SERVICE);
        sensorEventListenerVideo = new JCVideoPlayer.JCAutoFullscreenListener();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientations other than portrait and landscape leave isFullscreen unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isFullscreen = false;
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isFullscreen = true;
        }
    }

    //=============================================数据加载区域=========================================
    public void loadData() {
        // Requests page pageCount with adid, the device id, the stored ad id and the uid. On
        // failure the footer shows a network error with mFooterClick as retry, a banner appears,
        // and hideTopView hides the banner 1.1 s later.
        OkHttpUtils
                .post()
                .url(AddressApi.getOriginalVideo(pageCount, adid, UserInfoUtils.getDevice(mActivity), UserInfoUtils.getOriginalAdId(mActivity), "5",UserInfoUtils.getUid(mActivity)))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mRecyclerView.refreshComplete();
                        RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                        // The full-screen error appears only when the list is empty; with items
                        // already shown, only the footer reports the failure.
                        if (minSingleAdapter.getDataList().size() == 0) {
                            mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                        }
                        showNoNetAnimtion(refreshNumTextView);
                        hideTopView();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        bean = JSON.parseObject(response, CitywideBean.class);
                        // Status 0 and any status other than 1 both show the error layout and
                        // reset the footer; only the latter also toasts the server message.
                        if (bean.getStatus() == 0) {
                            mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                            mRecyclerView.refreshComplete();
                            RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                            return;
                        }
                        if (bean.getStatus() == 1) {
                            // On an empty page the NODATA layout appears only if the list is empty
                            // too; the banner shows either way, and the footer is set to TheEnd.
                            // For example, an empty page 3 with 16 items shown keeps the list and
                            // shows the end footer.
                            if (bean.getData().getList().size() == 0 && minSingleAdapter.getDataList().size() == 0) {
                                mErrorLayout.setErrorType(ErrorLayout.NODATA);
                                mErrorLayout.setErrorMessage("暂无数据");
                            }
                            if (bean.getData().getList().size() == 0) {
                                showNoDataAnimtion(refreshNumTextView);
                                hideTopView();
                            }
                            if (bean.getData().getList().size() > 0) {
                                // Stores the response's ad id before requestData runs; the next
                                // loadData sends it back through getOriginalAdId. isRefresh is
                                // still set at this point, so requestData can copy it.
                                UserInfoUtils.setOriginalAdId(mActivity, bean.getData().getAdvertisementID());
                                requestData();
                            } else {
                                mRecyclerView.refreshComplete();
                                mRecyclerView.setNoMore(true);
                                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                            }
                        } else {
                            mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                            mRecyclerView.refreshComplete();
                            RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                            Toast.makeText(mActivity, bean.getMessage(), Toast.LENGTH_LONG).show();
                        }

                    }
                });
    }

    /**
     * Retry calls loadData, so the failed page is fetched again.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Setting Loading first makes onLoadMore's guard ignore scroll callbacks while the
            // retry runs.
            RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            loadData();
        }
    };

    public void onEventMainThread(RefreshHomeEvent event) {
        if ("onRestart".equals(event.getMsg())) {
            minSingleAdapter.getDataList().size();
        }
    }

    public void onEventMainThread(TabTopRefreshHomeEvent event) {
        // Acts only on message 0. isRefresh is set here as well, so the page that loads next
        // replaces the list.
        if (event.getMsg() == 0) {
            isRefresh = true;
            mRecyclerView.forceToRefresh();
        }
    }

    private void setHeadData(final SysAdBean bean) {
        // The id is stored as a string, so the next request sends this ad's id.
        adid = bean.getAdid() + "";
        head_view.setVisibility(View.VISIBLE);
        ImageLoader.load(mActivity.getApplicationContext(), bean.getAdpicture(), head_view);
        head_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Types 0 and 3 open a web view after writing AddressApi.url_web, from adurl for
                // type 0 and from expandurl for type 3. Any other type parses adurl as an integer
                // video id and opens the video detail.
                if (bean.getAdtype() != 0 && bean.getAdtype() != 3) {
                    CommonTools.openVideoDetaisl(mActivity, Integer.parseInt(bean.getAdurl()), bean.getVideourl(), 0, bean.getVideotype(), -1);
                } else {
                    if (bean.getAdtype() == 0) {
                        AddressApi.url_web = bean.getAdurl();
                    } else {
                        AddressApi.url_web = bean.getExpandurl();
                    }
                    CommonTools.openWebView(mActivity,"ad","2", bean);
                }

            }
        });
    }

    /**
     * Holds the fragment weakly and drops messages once it is gone or being removed. -1 carries a
     * ready page, -3 means the network was down after the delay, and -4 hides the status banner.
     */
    private class PreviewHandler extends android.os.Handler {
        private WeakReference<OriginalFragment> ref;

        PreviewHandler(OriginalFragment fragment) {
            ref = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            final OriginalFragment fragment = ref.get();
            if (fragment == null || fragment.isRemoving()) {
                return;
            }
            switch (msg.what) {
                // -1: network was up after the delay. Appends the list of the bean carried in the
                // message.
                case -1:
                    CitywideBean data = (CitywideBean) msg.obj;
                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    // A refresh replaces the list: old items are cleared before adding, and only a
                    // refresh updates the header ad. The refresh flag comes with the message.
                    if (msg.arg1 == 1) {
                        fragment.minSingleAdapter.clear();
                        pageCount = 1;
                    }
                    // Runs after the refresh reset. For example, a refresh goes from 1 to 2, and a
                    // load-more on page 2 moves it to 3.
                    pageCount += 1;
                    fragment.addItems(data.getData().getList());
                    if (msg.arg1 == 1) {
                        fragment.isRefresh = false;
                        fragment.mRecyclerView.refreshComplete();
                        // A refreshed page with no ad hides the header image.
                        if (data.getData().getSysAd() != null) {
                            setHeadData(data.getData().getSysAd());
                        } else {
                            head_view.setVisibility(View.GONE);
                        }
                    }
                    // Returning the footer to Normal lets onLoadMore's Loading guard allow the
                    // next page.
                    RecyclerViewStateUtils.setFooterViewState(fragment.mRecyclerView, LoadingFooter.State.Normal);
                    fragment.notifyDataSetChanged();
                    break;
                case -3:
                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    // -3 carries no flag, so the current isRefresh field decides whether the
                    // refresh header is closed.
                    if (fragment.isRefresh) {
                        fragment.isRefresh = false;
                        fragment.mRecyclerView.refreshComplete();
                    }
                    fragment.notifyDataSetChanged();
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), fragment.mRecyclerView,
                            REQUEST_COUNT, LoadingFooter.State.NetWorkError, fragment.mFooterClick);
                    break;
                case -4:
                    // Sent by hideTopView.
                    hideAnimtion(refreshNumTextView);
                    break;
                default:
                    break;
            }
        }
    }

    private void requestData() {
        // Copies bean and isRefresh on the calling thread, so the message carries this response's
        // values even if the fields change during the 600 ms wait.
        final CitywideBean page = bean;
        final int refresh = isRefresh ? 1 : 0;
        new Thread() {
            public void run() {
                super.run();
                try {
                    // An interruption is only logged; the network check still runs.
                    sleep(600);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (NetworkUtils.isNetAvailable(mActivity)) {
                    // what=-1, arg1 is the refresh flag (1 or 0), arg2 is unused, and obj is the
                    // page the handler appends.
                    mHandler.obtainMessage(-1, refresh, 0, page).sendToTarget();
                } else {
                    mHandler.sendEmptyMessage(-3);
                }
            }
        }.start();
    }

    private void notifyDataSetChanged() {
        minSingleAdapter.notifyDataSetChanged();
    }

    private void addItems(List<VideoTypeListBean.DataBean.ListBean> list) {
        minSingleAdapter.addAll(list);
    }

    /**
     * 无数据动画
     */
    private void showNoDataAnimtion(TextView tv_show) {
        // Slides the banner down from one of its own heights above into place over 500 ms.
        TranslateAnimation showAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        showAnim.setDuration(500);
        tv_show.setText("暂无更新,休息一会儿");
        tv_show.startAnimation(showAnim);
        tv_show.setVisibility(View.VISIBLE);
    }

    /**
     * 网络异常动画
     */
    private void showNoNetAnimtion(TextView tv_show) {
        TranslateAnimation showAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        showAnim.setDuration(500);
        tv_show.setText("网络异常，请稍后再试");
        tv_show.startAnimation(showAnim);
        tv_show.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏动画
     */
    private void hideAnimtion(TextView tv_show) {
        // Slides from place up by one own height over 500 ms while the view is set GONE.
        TranslateAnimation showAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1.0f);
        showAnim.setDuration(500);
        tv_show.startAnimation(showAnim);
        tv_show.setVisibility(View.GONE);
    }

    /**
     * 隐藏动画
     */
    private void hideTopView() {
        // Sends -4 1100 ms after the call, so a banner shown just before stays fully in place for
        // about 600 ms after its 500 ms slide-in.
        new Thread() {
            public void run() {
                super.run();
                try {
                    sleep(1100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                mHandler.sendEmptyMessage(-4);
            }
        }.start();
    }


    public void onEventMainThread(VideoLikeEvent event) {
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobUtils.onPageStart("首页-独播");
        // Registered on each resume and removed in onPause, so the accelerometer drives
        // auto-fullscreen only while the fragment is resumed.
        Sensor accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(sensorEventListenerVideo, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onPause() {
        super.onPause();
        sensorManager.unregisterListener(sensorEventListenerVideo);
        // Stops any playback when the fragment pauses, along with removing the sensor listener.
        JCVideoPlayer.releaseAllVideos();
    }
}
