/*
 * Shows paged activity search results in a pull-to-refresh list, with an ad header and inline
 * video players. search sets the keyword and starts again from page 1. loadData requests one page
 * over HTTP, and its callback stores the parsed bean and calls requestData, which posts a message
 * to PreviewHandler so the list is updated on the handler's looper. isRefresh decides whether the
 * handler replaces or appends rows, and pageCount advances after each page is applied. mSearchSeq
 * and mIsSearching together keep a single current request.
 */
package com.valmeza.aiyaya.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.TemplateSubjectAdapter;
import com.valmeza.aiyaya.application.FZApplication;
import com.valmeza.aiyaya.base.BaseFragment;
import com.valmeza.aiyaya.beans.ActivityListBean;
import com.valmeza.aiyaya.beans.SysAdBean;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.ui.error.ErrorLayout;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.ImageLoader;
import com.valmeza.aiyaya.utils.NetworkUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.CommonHeader;
import com.github.jdsjlzx.view.LoadingFooter;
import com.zhy.http.okhttp.callback.StringCallback;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.Call;

public class SearchActFragment extends BaseFragment {

    /**
     * Page size passed to the footer helper on each change of footer state.
     */
    private static final int REQUEST_COUNT = 8;

    private TemplateSubjectAdapter mDataAdapter;
    protected ErrorLayout mErrorLayout;

    /**
     * Created during field initialization, so it posts to the looper of the thread that constructs
     * the fragment.
     */
    private PreviewHandler mHandler = new PreviewHandler(this);
    /**
     * Next page to request. It starts at 1, is reset by refresh and by search, and is incremented
     * only when the handler applies a page.
     */
    private int pageCount = 1;
    private String mKeyWord;
    private LRecyclerView mRecyclerView;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * True while a request is in flight; loadData and load-more return early while it is set.
     */
    private boolean mIsSearching;
    /**
     * Raised by each search; a callback whose captured value differs is ignored. Example:
     * search("a") captures 1, then search("b") raises the counter to 2, so a late reply for "a"
     * sees 1 != 2 and is dropped.
     */
    private int mSearchSeq;
    /**
     * When true, the next applied page first clears the list and updates the ad header; load-more
     * sets it to false so rows are appended.
     */
    private boolean isRefresh = true;
    /**
     * Last parsed response, read later by PreviewHandler when it handles the message.
     */
    private ActivityListBean bean;
    private ImageView head_view;
    /**
     * Set from orientation in onConfigurationChanged; while it is true, the delayed release in the
     * detach listener does nothing.
     */
    private boolean isFullscreen = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_item;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        mRecyclerView = (LRecyclerView) view.findViewById(R.id.list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mDataAdapter = new TemplateSubjectAdapter(mActivity);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);

        CommonHeader zizhi_header = new CommonHeader(getActivity(), R.layout.zizhi_header);
        mLRecyclerViewAdapter.addHeaderView(zizhi_header);
        head_view = (ImageView) zizhi_header.findViewById(R.id.head_img);

        mErrorLayout = (ErrorLayout) view.findViewById(R.id.error_layout);

        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1 and marks the next result to replace the
                // list.
                isRefresh = true;
                pageCount = 1;
                loadData();
            }
        });

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Ignored while a request is running or while the footer already shows Loading, so
                // reaching the end of the list starts only one page request.
                if (mIsSearching) {
                    return;
                }
                isRefresh = false;

                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
                if (state == LoadingFooter.State.Loading) {
                    return;
                }

                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                loadData();
            }
        });

        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(final View view) {
                // A detached row may have no player, in which case findViewById returns null and
                // the reset block is skipped.
                final JCVideoPlayerStandard player = (JCVideoPlayerStandard) view.findViewById(R.id.jc_video);
                if (null != player) {
                    player.clearView();
                    // A detached row whose player has completed playback is reset to the normal
                    // state and all videos are released.
                    if (player.currentState == JCVideoPlayer.CURRENT_STATE_AUTO_COMPLETE) {
                        player.setCurrentState(JCVideoPlayer.CURRENT_STATE_NORMAL);
                        JCVideoPlayer.releaseAllVideos();
                        player.setPlayImg();
                    }
                }
                // The delayed check is scheduled only if the player manager has a current player.
                JCVideoPlayer videoPlayer = JCVideoPlayerManager.getFirst();
                if (videoPlayer != null) {
                    final View layout = view.findViewById(R.id.layout);
                    Handler handler = new Handler();
                    // After 100 ms, release only if not fullscreen, the layout is still inside the
                    // detached row, and the player is playing.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFullscreen) {
                                if (((ViewGroup) view).indexOfChild(layout) != -1 && player.currentState == JCVideoPlayer.CURRENT_STATE_PLAYING) {
                                    JCVideoPlayer.releaseAllVideos();
                                }
                            }
                        }
                    }, 100);

                }
            }
        });
        mRecyclerView.setLongClickable(false);
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The error layout shows NETWORK_LOADING and the list's refresh indicator starts.
                mErrorLayout.setErrorType(ErrorLayout.NETWORK_LOADING);
                mRecyclerView.setRefreshing(true);
            }
        });
        //设置刷新点击事件
        mDataAdapter.addClickRefresh(new TemplateSubjectAdapter.OnRefreshListener() {
            @Override
            public void onClick() {
                mRecyclerView.forceToRefresh();
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait and landscape are tested separately, so any other orientation leaves
        // isFullscreen unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isFullscreen = false;
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isFullscreen = true;
        }
    }

    public void search(String key) {
        // Clearing mIsSearching lets this search start at once even while an older request is
        // pending; that older request's callbacks are then dropped by the sequence check.
        mKeyWord = key;
        pageCount = 1;
        isRefresh = true;
        mSearchSeq++;
        mIsSearching = false;
        loadData();
    }


    private void loadData() {
        // Only one request runs at a time; both callbacks of the current request clear mIsSearching.
        if (mIsSearching)
            return;
        mIsSearching = true;
        final int seq = mSearchSeq;
        HttpApi.getSearchActivityListHome(UserInfoUtils.getUid(FZApplication.getContext()), mKeyWord, String.valueOf(pageCount), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A callback from an earlier search returns without touching mIsSearching, which
                // the newer search has already reset.
                if (seq != mSearchSeq) {
                    return;
                }
                mRecyclerView.refreshComplete();
                // The footer shows a network error whose click reloads the same page through
                // mFooterClick; the full error layout appears only when no rows are listed yet.
                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                if (mDataAdapter.getDataList().size() == 0) {
                    mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                }
                mIsSearching = false;
            }

            @Override
            public void onResponse(String response, int id) {
                if (seq != mSearchSeq) {
                    return;
                }
                mIsSearching = false;

                // A reply that arrives after the activity is gone or finishing is dropped, but
                // only after mIsSearching has been cleared.
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }
                bean = JSON.parseObject(response, ActivityListBean.class);
                // Status 0 and any status other than 1 both show the error layout and reset the
                // footer; only the other-status branch also toasts the server message.
                if (bean.getStatus() == 0) {
                    mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                    mRecyclerView.refreshComplete();
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                    return;
                }

                if (bean.getStatus() == 1) {
                    // An empty reply while the list is also empty shows a tap-to-retry message on
                    // the error layout.
                    if (bean.getData().getList().size() == 0 && mDataAdapter.getDataList().size() == 0) {
                        mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                        mErrorLayout.setErrorMessage("暂无数据，点击重试");
                    }
                    // A non-empty page, or an empty page 1, goes through requestData so the
                    // handler can clear or append rows and set the header. An empty later page
                    // ends paging instead: for example, if page 3 returns 0 items, load-more is
                    // switched off and the footer shows TheEnd.
                    if (bean.getData().getList().size() > 0) {
                        requestData();
                    } else {
                        if (pageCount == 1) {
                            requestData();
                        } else {
                            mRecyclerView.refreshComplete();
                            mRecyclerView.setNoMore(true);
                            RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                        }
                    }

                } else {
                    mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                    mRecyclerView.refreshComplete();
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                    if (!(mActivity == null || mActivity.isFinishing())) {
                        Toast.makeText(mActivity, bean.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    /**
     * Releases all videos before the rows are rebound, so that no player keeps running in a row
     * that now shows a different item.
     */
    private void notifyDataSetChanged() {
        //释放正在播放的视频
        JCVideoPlayer.releaseAllVideos();
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    private void addItems(List<ActivityListBean.DataBean.ListBean> list) {
        mDataAdapter.addAll(list);
    }

    /**
     * With no network at this point, -3 is posted, which shows the network-error footer without
     * adding rows; otherwise -1 applies the parsed bean.
     */
    private void requestData() {

        if (NetworkUtils.isNetAvailable(mActivity)) {
            mHandler.sendEmptyMessage(-1);
        } else {
            mHandler.sendEmptyMessage(-3);
        }

    }

    /**
     * Retries a failed page: the footer shows Loading and pageCount is requested again, since a
     * failure never advances it.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            loadData();
        }
    };

    /**
     * As an inner class it also reads outer fields such as bean, pageCount and mErrorLayout
     * directly, and does not reach them only through the weak reference.
     */
    private class PreviewHandler extends Handler {

        private WeakReference<SearchActFragment> ref;

        PreviewHandler(SearchActFragment fragment) {
            ref = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            SearchActFragment fragment = ref.get();
            // Messages that arrive after the fragment has been collected, or while it is being
            // removed, are dropped.
            if (fragment == null || fragment.isRemoving()) {
                return;
            }
            switch (msg.what) {
                // On a refresh the list is cleared before the page is appended and pageCount
                // advances; the ad header is set or hidden only on this refresh pass, and
                // isRefresh is then cleared so later pages append. Example: a refresh that returns
                // 8 items leaves 8 rows and pageCount at 2.
                case -1:
                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    if (fragment.isRefresh) {
                        fragment.mDataAdapter.clear();
                    }
                    pageCount++;
                    fragment.addItems(bean.getData().getList());
                    if (fragment.isRefresh) {
                        fragment.isRefresh = false;
                        fragment.mRecyclerView.refreshComplete();
                        fragment.mRecyclerView.setNoMore(false);
                        if (bean.getData().getSysAd() != null) {
                            UserInfoUtils.setBannerThemeId(mActivity, bean.getData().getSysAd().getAdid() + "");
                            setHeadData(bean.getData().getSysAd());
                        } else {
                            head_view.setVisibility(View.GONE);
                        }
                    }
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                    notifyDataSetChanged();
                    break;
                case -2:
                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    notifyDataSetChanged();
                    break;
                // No rows change here; the refresh indicator stops only if a refresh was pending.
                case -3:
                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    if (fragment.isRefresh) {
                        fragment.mRecyclerView.refreshComplete();
                    }
                    notifyDataSetChanged();
                    RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                    break;
                default:
                    break;
            }
            return;

        }
    }

    /**
     * Ad types 0 and 3 open a web view; every other type reads adurl as a numeric video id.
     */
    private void setHeadData(final SysAdBean bean) {
        ImageLoader.load(mActivity, bean.getAdpicture(), head_view);
        head_view.setVisibility(View.VISIBLE);
        head_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getAdtype() == 0 || bean.getAdtype() == 3) {
                    CommonTools.openWebView(mActivity, "ad", "2", bean);
                } else {
                    // -1 marks an adurl that cannot be parsed: "12" opens video 12, while "abc"
                    // leaves -1 and the click does nothing.
                    int videoID = -1;
                    try {
                        videoID = Integer.parseInt(bean.getAdurl());
                    } catch (Exception e) {

                    }
                    if (videoID != -1) {
                        CommonTools.openVideoDetaisl(mActivity, videoID, bean.getVideourl(), 0, bean.getVideotype(), -1);
                    }
                }
            }
        });
    }


}
