/*
 * Shows a paged list of subject items with pull-to-refresh and load-more, optionally topped by a
 * header that has two tabs and a grid of category labels. Each page request is loadData for tab 0
 * or loadCollection for tab 1. The reply is parsed into a field, and when data arrives requestData
 * checks the network on a background thread and posts a message to PreviewHandler, which clears
 * the list on refresh, appends the page, advances pageCount and resets the footer. isRefresh,
 * pageCount and select_postion are shared by listeners, HTTP callbacks and the handler, so every
 * trigger sets them before loading. Rows leaving the screen release their video players, and an
 * accelerometer listener registered in onResume and removed in onPause drives automatic
 * fullscreen.
 */
package com.valmeza.aiyaya.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.MusicTypeAdapter;
import com.valmeza.aiyaya.adapter.TemplateVarietyAdapter;
import com.valmeza.aiyaya.base.BaseFragment;
import com.valmeza.aiyaya.beans.CategoryBean;
import com.valmeza.aiyaya.beans.MaterialCollectionBean;
import com.valmeza.aiyaya.beans.SubjectListBean;
import com.valmeza.aiyaya.beans.SubjectTypeListBean;
import com.valmeza.aiyaya.eventtype.BannerRefreshevent;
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
import com.github.jdsjlzx.view.CommonHeader;
import com.github.jdsjlzx.view.LoadingFooter;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.Call;

public class TemplateVarietyFragment extends BaseFragment {

    private LRecyclerView mRecyclerView = null;

    /**
     * 列表数据适配器
     */
    private TemplateVarietyAdapter mDataAdapter = null;

    /**
     * Wraps mDataAdapter so the library can add the optional header row and the loading footer
     * around the data rows.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;

    /**
     * 异常状态界面
     */
    protected ErrorLayout mErrorLayout;

    /**
     * Receives the -1 and -3 messages from requestData and applies list changes outside the HTTP
     * callbacks; it holds the fragment only weakly.
     */
    private PreviewHandler mHandler = new PreviewHandler(this);
    /**
     * Pager position from the arguments; only position 0 starts a refresh in initView, others wait
     * for onVisible.
     */
    private int mPositionInViewPager;

    /**
     * 请求一页的数据量
     */
    private static final int REQUEST_COUNT = 8;

    /**
     * 当前请求的页码
     */
    private int pageCount = 1;

    /**
     * 数据分类id
     */
    private int typeid = 0;

    /**
     * 是下拉刷新还是加载更多
     */
    private boolean isRefresh = true;

    /**
     * Last parsed reply from loadData; handler case -1 reads its subject list and banner data
     * later, so it must be assigned before requestData is called.
     */
    private SubjectTypeListBean bean;

    /**
     * 是否是查看更多页面
     */
    private boolean mIsMorePage;

    /**
     * 活动id
     */
    private String mActivityId = "";

    /**
     * Empty means the header with tabs and label grid is built and labels are loaded; a non-empty
     * value skips the header and is sent with getSubjectList.
     */
    private String music_type_id = "";

    /**
     * Created only when music_type_id is empty; loadCategoryData fills it with labels.
     */
    private MusicTypeAdapter typeAdapter;
    private RecyclerView head_recycler;

    /**
     * Set by onConfigurationChanged and read by the delayed release in the row-detach listener.
     */
    private boolean isFullscreen = false;



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_variety_template;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {

        Bundle bundle = getArguments();
        if (bundle != null) {
            typeid = bundle.getInt("typeid");
            mIsMorePage = bundle.getBoolean("ismore");
            mActivityId = bundle.getString("activityid");
            // The null check keeps the "" default, which decides below whether the header is
            // built.
            if(bundle.getString("musictypeid") != null){
                music_type_id = bundle.getString("musictypeid");
            }
            mPositionInViewPager = bundle.getInt("position");
        }

        mRecyclerView = (LRecyclerView) rootView.findViewById(R.id.list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mDataAdapter = new TemplateVarietyAdapter(mActivity);

        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);

        mRecyclerView.setAdapter(mLRecyclerViewAdapter);

        // The tab header exists only for an empty music type id, so typeAdapter, head_recycler and
        // the tab views stay null otherwise.
        if("".equals(music_type_id)) {
            CommonHeader header= new CommonHeader(getActivity(), R.layout.music_header);

            initHeadView(header);

            mLRecyclerViewAdapter.addHeaderView(header);

            // The four-column label grid is attached to the header but starts hidden.
            head_recycler = (RecyclerView) header.findViewById(R.id.head_recycler);
            head_recycler.setVisibility(View.GONE);
            typeAdapter = new MusicTypeAdapter(mActivity,typeid,false,0);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity,4);
            head_recycler.setLayoutManager(gridLayoutManager);
            head_recycler.setAdapter(typeAdapter);
        }

        // 异常情况处理
        mErrorLayout = (ErrorLayout) rootView.findViewById(R.id.error_layout);

        // Pull-to-refresh restarts at page 1 and reloads whichever source the selected tab uses.
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                pageCount = 1;
                if(select_postion == 0) {
                    loadData();
                }else{
                    loadCollection();
                }
            }
        });
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more appends, so the handler must not clear the list for this request.
                isRefresh = false;
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
                // A footer already in Loading means a request for this page is in flight;
                // returning avoids a duplicate request for the same pageCount.
                if (state == LoadingFooter.State.Loading) {
                    return;
                }
                // Marking the footer Loading before the request makes the guard above ignore
                // further scroll triggers until a callback resets it.
                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                if(select_postion == 0) {
                    loadData();
                }else{
                    loadCollection();
                }
            }
        });
        // 子项移出屏幕时释放视频
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(final View view) {
                //释放掉视频
                final JCVideoPlayerStandard jcVideoPlayerStandard = (JCVideoPlayerStandard) view.findViewById(R.id.jc_video);
                if (jcVideoPlayerStandard != null) {
                    jcVideoPlayerStandard.clearView();
                    // A player whose playback completed is put back to the normal state, all videos
                    // are released and the play image is restored, so the row shows its idle look
                    // when it is bound again.
                    if (jcVideoPlayerStandard.currentState == JCVideoPlayer.CURRENT_STATE_AUTO_COMPLETE) {
                        jcVideoPlayerStandard.setCurrentState(JCVideoPlayer.CURRENT_STATE_NORMAL);
                        JCVideoPlayer.releaseAllVideos();
                        jcVideoPlayerStandard.setPlayImg();
                    }
                }
                //隐藏播放容器
                final View llplay = view.findViewById(R.id.ll_play_container_template_variety);
                // The container is hidden at once, but the video release is deferred so a detach
                // caused by rotating into fullscreen can be told apart.
                if (llplay != null) {
                    if (llplay.getVisibility() == View.VISIBLE) {
                        llplay.setVisibility(View.GONE);
                    }
                    // A new Handler posts on the main looper because detach callbacks run on the
                    // UI thread; this runnable is not tied to mHandler.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Runs 100 ms after the row leaves the screen. Videos are released
                            // only when not in landscape, the container is still inside the
                            // detached row, and the player is still playing. A rotation to
                            // fullscreen therefore keeps playback.
                            if (!isFullscreen && ((ViewGroup) view).indexOfChild(llplay) != -1 && jcVideoPlayerStandard.currentState == JCVideoPlayer.CURRENT_STATE_PLAYING) {
                                JCVideoPlayer.releaseAllVideos();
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
                // Tapping the error view sets NETWORK_LOADING and starts a refresh, which reloads
                // the current tab.
                mErrorLayout.setErrorType(ErrorLayout.NETWORK_LOADING);
                mRecyclerView.setRefreshing(true);
            }
        });
        // The adapter's own refresh callback forces the list into a full refresh.
        mDataAdapter.addClickRefresh(new TemplateVarietyAdapter.OnRefreshListener() {
            @Override
            public void onClick() {
                mRecyclerView.forceToRefresh();
            }
        });

        // The sensor listener is only created here; onResume registers it and onPause unregisters
        // it.
        sensorManager = (SensorManager) mActivity.getSystemService(Context.SENSOR_SERVICE);
        sensorEventListenerVideo =  new JCVideoPlayer.JCAutoFullscreenListener();

        // Labels are requested only when the header and typeAdapter exist.
        if("".equals(music_type_id)) {
            loadCategoryData();
        }

        // Only the first pager page loads on creation; other pages load when they become visible.
        if (mPositionInViewPager == 0) {
            mRecyclerView.setRefreshing(true);
        }
    }

    /**
     * Refreshes only after the view has been set up and only when the list is empty, so returning
     * to a tab that already has rows does not reload it.
     */
    @Override
    protected void onVisible() {
        if(mIsViewInit){
            if (mDataAdapter.getDataList() == null || mDataAdapter.getDataList().size() == 0) {
                mRecyclerView.setRefreshing(true);

            }
        }
    }




    private TextView tv_left;

    private TextView tv_right;

    private View v_left_line;

    private View v_right_line;

    /**
     * Binds the two tab views of the header; the left tab sets select_postion to 0 for the subject
     * list and the right tab sets 1 for the collection list.
     */
    private void initHeadView(View headView){
        tv_left = (TextView) headView.findViewById(R.id.tv_left);

        tv_right = (TextView) headView.findViewById(R.id.tv_right);

        v_left_line = headView.findViewById(R.id.v_left_line);

        v_right_line = headView.findViewById(R.id.v_right_line);

        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the already selected tab does nothing; otherwise underline and colours
                // swap, paging resets to page 1 as a refresh, old rows are cleared and the subject
                // list is requested.
                if(select_postion != 0){
                    select_postion = 0;
                    v_left_line.setVisibility(View.VISIBLE);
                    v_right_line.setVisibility(View.INVISIBLE);
                    tv_left.setTextColor(getResources().getColor(R.color.system_color_pink));
                    tv_right.setTextColor(getResources().getColor(R.color.top_tab_normal_magnanimity));
                    mActivity.showFocusWaitDialog("加载中...");
                    isRefresh = true;
                    pageCount = 1;
                    if (mDataAdapter.getDataList().size() != 0) {
                        mDataAdapter.clear();
                    }
                    loadData();
                }
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The collection tab does nothing when isLogin is false, so select_postion stays
                // 0.
                if(!UserInfoUtils.isLogin(mActivity)){
                    return;
                }
                // Same steps as the left tab, but loads the collection list; the wait dialog shown
                // here is hidden by loadCollection's callbacks.
                if(select_postion != 1){
                    select_postion = 1;
                    v_left_line.setVisibility(View.INVISIBLE);
                    v_right_line.setVisibility(View.VISIBLE);
                    tv_left.setTextColor(getResources().getColor(R.color.top_tab_normal_magnanimity));
                    tv_right.setTextColor(getResources().getColor(R.color.system_color_pink));
                    mActivity.showFocusWaitDialog("加载中...");
                    isRefresh = true;
                    pageCount = 1;
                    if (mDataAdapter.getDataList().size() != 0) {
                        mDataAdapter.clear();
                    }
                    loadCollection();
                }
            }
        });

    }

    /**
     * Orientations other than portrait and landscape leave isFullscreen unchanged.
     */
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
     * 查看更多页面与普通页面使用的接口和参数不同
     */
    private void loadData() {
        // Each call shows a wait dialog; every callback path below starts by hiding it.
        mActivity.showFocusWaitDialog("正在加载中...");
        if (mIsMorePage) {
            HttpApi.getMoreSubjectList(String.valueOf(typeid), String.valueOf(pageCount), "10", mActivityId, UserInfoUtils.getBannerId(mActivity), new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    mActivity.hideWaitDialog();
                    mRecyclerView.refreshComplete();
                    RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                    if (mDataAdapter.getDataList().size() == 0) {
                        mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                    }
                }

                @Override
                public void onResponse(String s, int i) {
                    mActivity.hideWaitDialog();
                    LogUtil.d("zhqw", "TemplateVarietyFragment response : " + s);
                    bean = JSON.parseObject(s, SubjectTypeListBean.class);
                    // Status 0 shows the error view and status 1 carries data. Any other status
                    // only shows the server message and leaves the list as it is.
                    if (bean.getStatus() == 0) {
                        mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                        mRecyclerView.refreshComplete();
                        RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                    } else if (bean.getStatus() == 1) {
                        // An empty page on an empty list shows the no-data message with a retry
                        // hint.
                        if (bean.getData().getSubjectList().size() == 0 && mDataAdapter.getDataList().size() == 0) {
                            mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                            mErrorLayout.setErrorMessage("暂无数据，点击重试");
                        }
                        // A non-empty page goes through requestData so the handler appends it and
                        // advances pageCount.
                        if (bean.getData().getSubjectList().size() > 0) {
                            requestData();
                        } else { // 0 条数据（没有再加载更多）
                            // An empty first page here calls requestData only when rows already
                            // exist, so a refresh clears the old rows; with no rows it just ends
                            // the refresh.
                            if (pageCount == 1) {
                                if(mDataAdapter.getDataList()!=null && mDataAdapter.getDataList().size()>0)
                                requestData();
                                else
                                mRecyclerView.refreshComplete();
                            } else {
                                // An empty later page means the end was reached; the footer
                                // switches to TheEnd and pageCount is not advanced.
                                mRecyclerView.refreshComplete();
                                mRecyclerView.setNoMore(false);
                                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT,
                                        LoadingFooter.State.TheEnd, null);
                            }
                        }
                    } else {
                        mRecyclerView.refreshComplete();
                        RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                        Toast.makeText(getActivity(), bean.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            });
        } else {
            // Same handling as the more-page branch, except that an empty first page always goes
            // through requestData.
            HttpApi.getSubjectList(String.valueOf(typeid), String.valueOf(pageCount), "10", UserInfoUtils.getBannerId(mActivity),music_type_id, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    mActivity.hideWaitDialog();
                    mRecyclerView.refreshComplete();
                    RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                    if (mDataAdapter.getDataList().size() == 0) {
                        mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                    }
                }

                @Override
                public void onResponse(String s, int i) {
                    mActivity.hideWaitDialog();
                    LogUtil.d("zhqw", "TemplateVarietyFragment response : " + s);
                    bean = JSON.parseObject(s, SubjectTypeListBean.class);
                    if (bean.getStatus() == 0) {
                        mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                        mRecyclerView.refreshComplete();
                        RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                    } else if (bean.getStatus() == 1) {
                        if (bean.getData().getSubjectList().size() == 0 && mDataAdapter.getDataList().size() == 0) {
                            mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                            mErrorLayout.setErrorMessage("暂无数据，点击重试");
                        }
                        if (bean.getData().getSubjectList().size() > 0) {
                            requestData();
                        } else { // 0 条数据（没有再加载更多）
                            if (pageCount == 1) {
                                // With isRefresh true the handler clears the old rows and appends
                                // nothing, so stale results do not survive a refresh that returns
                                // no items.
                                requestData();
                            } else {
                                mRecyclerView.refreshComplete();
                                mRecyclerView.setNoMore(false);
                                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT,
                                        LoadingFooter.State.TheEnd, null);
                            }
                        }
                    } else {
                        mRecyclerView.refreshComplete();
                        RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                        // The error view and toast are skipped when the host activity is gone or
                        // finishing, since the reply can arrive after the screen closed.
                        if(null != getActivity() && !getActivity().isFinishing()){
                            mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                            Toast.makeText(getActivity(), bean.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            });
        }
    }


    /**
     * Footer retry requests the current page again from the source that select_postion marks:
     * loadData for 0, loadCollection for 1.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Setting Loading first makes the load-more guard ignore scroll triggers while this
            // retry runs.
            RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            if(select_postion == 0) {
                loadData();
            }else{
                loadCollection();
            }
        }
    };

    /**
     * Resolves the fragment through the weak reference and drops the message when it is gone or
     * being removed; fields used without the fragment prefix belong to the same instance.
     */
    private class PreviewHandler extends WeakHandler {

        private WeakReference<TemplateVarietyFragment> ref;

        PreviewHandler(TemplateVarietyFragment fragment) {
            ref = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            TemplateVarietyFragment fragment = ref.get();
            if (fragment == null || fragment.isRemoving()) {
                return;
            }

            switch (msg.what) {
                // Sent by requestData when the network is available after a reply that carries
                // data, or an empty first page.
                case -1:
                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    if (fragment.isRefresh) {
                        fragment.mDataAdapter.clear();
                    }
                    // The page number moves on before the items are added, so the next load-more
                    // asks for the following page.
                    pageCount++;// 页码自增
                    // 加入数据
                    if(select_postion == 0) {
                        fragment.addItems(bean.getData().getSubjectList());
                    }else{
                        if(collectionListbean!=null && collectionListbean.getData()!=null)
                        fragment.addItems(collectionListbean.getData().getCollectionList());
                    }

                    // Only a refresh ends the refresh indicator and posts a banner update built
                    // from the last subject reply in bean.
                    if (fragment.isRefresh) {
                        fragment.isRefresh = false;
                        fragment.mRecyclerView.refreshComplete();
                        // 每次下拉刷新 更新banner
                        if (fragment.bean != null && fragment.bean.getData() != null)
                        EventBus.getDefault().post(new BannerRefreshevent(fragment.bean.getData().getSysAd()));
                    }
                    RecyclerViewStateUtils.setFooterViewState(fragment.mRecyclerView, LoadingFooter.State.Normal);
                    break;
                // Hides the error view and rebinds every row, releasing videos first through
                // notifyDataSetChanged.
                case -2:
                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    fragment.notifyDataSetChanged();
                    break;

                // Sent by requestData when the network check fails; no items are appended and
                // pageCount stays, so the footer retry asks for the same page.
                case -3:
                    // 无网之后的情况
                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    if (fragment.isRefresh) {
                        fragment.mRecyclerView.refreshComplete();
                    }
                    fragment.notifyDataSetChanged();
                    RecyclerViewStateUtils.setFooterViewState(fragment.mActivity, fragment.mRecyclerView, REQUEST_COUNT,
                            LoadingFooter.State.NetWorkError, fragment.mFooterClick);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Videos are released before the wrapper rebinds all rows, so no player keeps running inside a
     * row that is rebound to other data.
     */
    private void notifyDataSetChanged() {
        JCVideoPlayer.releaseAllVideos();
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Appends to the adapter's rows; clearing for a refresh happens in the handler before this
     * call.
     */
    private void addItems(List<SubjectListBean> list) {
        mDataAdapter.addAll(list);
    }

    /**
     * Runs the network check off the main thread after a 1 ms sleep, then sends -1 when the
     * network is up or -3 when it is not; the list itself is changed only when the handler
     * processes that message.
     */
    private void requestData() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (NetworkUtils.isNetAvailable(mActivity)) {
                    mHandler.sendEmptyMessage(-1);
                } else {
                    mHandler.sendEmptyMessage(-3);
                }
            }
        }.start();
    }

    /**
     * Last parsed collection reply; handler case -1 reads its list when select_postion is 1.
     */
    MaterialCollectionBean collectionListbean;

    /**
     * Requests one page of the collection for the logged-in user id, typeid and pageCount with
     * page size "10"; the wait dialog comes from the caller, and these callbacks hide it.
     */
    private void loadCollection(){
        HttpApi.getCollectionList(UserInfoUtils.getUid(mActivity), String.valueOf(typeid), String.valueOf(pageCount), "10", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                mActivity.hideWaitDialog();
                mRecyclerView.refreshComplete();
                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                if (mDataAdapter.getDataList().size() == 0) {
                    mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                }
            }

            @Override
            public void onResponse(String s, int i) {
                mActivity.hideWaitDialog();
                collectionListbean = JSON.parseObject(s, MaterialCollectionBean.class);
                // Same status rules as loadData: 0 shows the error view, 1 carries data, any other
                // status only toasts the server message.
                if (collectionListbean.getStatus() == 0) {
                    mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                    mRecyclerView.refreshComplete();
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                } else if (collectionListbean.getStatus() == 1) {
                    if (collectionListbean.getData().getCollectionList().size() == 0 && mDataAdapter.getDataList().size() == 0) {
                        mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                        mErrorLayout.setErrorMessage("暂无数据，点击重试");

                    }
                    if (collectionListbean.getData().getCollectionList().size() > 0) {
                        requestData();
                    } else { // 0 条数据（没有再加载更多）
                        // An empty first page still goes through the handler so a refresh clears
                        // old rows; an empty later page shows TheEnd.
                        if (pageCount == 1) {
                            requestData();
                        } else {
                            mRecyclerView.refreshComplete();
                            mRecyclerView.setNoMore(false);
                            RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT,
                                    LoadingFooter.State.TheEnd, null);
                        }
                    }
                } else {
                    mRecyclerView.refreshComplete();
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                    Toast.makeText(getActivity(), collectionListbean.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * 0 selects the subject list and 1 the collection list; only the header tabs change it, while
     * refresh, load-more, footer retry and the handler read it.
     */
    int select_postion = 0;




    /// 重力感应
    SensorManager sensorManager;
    /**
     * Fed accelerometer readings while the fragment is resumed so the video player can react to
     * device tilt.
     */
    JCVideoPlayer.JCAutoFullscreenListener sensorEventListenerVideo;
    @Override
    public void onResume() {
        super.onResume();
        // Registering in onResume and unregistering in onPause keeps the sensor active only while
        // the fragment is in the foreground.
        Sensor accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(sensorEventListenerVideo,
                accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onPause() {
        super.onPause();
        sensorManager.unregisterListener(sensorEventListenerVideo);
        // Leaving the foreground also releases every video player, so nothing keeps playing in the
        // background.
        JCVideoPlayer.releaseAllVideos();
    }


    /**
     * Fills the header's label grid; a failed request is ignored and an empty label list leaves
     * the adapter unchanged.
     */
    private void loadCategoryData() {
        HttpApi.getLabel("4",new StringCallback() {
            @Override
            public void onResponse(String response, int i) {
                CategoryBean bean = JSON.parseObject(response, CategoryBean.class);
                if (bean.getStatus() == 1) {
                    if (bean.getData().getLabelList().size() > 0) {
                        // Checked again because the grid adapter exists only when the header was
                        // built.
                        if("".equals(music_type_id)) {
                            typeAdapter.clear();
                            typeAdapter.addAll(bean.getData().getLabelList());
                        }
                    }
                } else {
                    Toast.makeText(getActivity(), bean.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {
            }
        });

    }

    /** 销毁时移除所有消息，避免之前发的消息继续执行 */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending message and runnable on mHandler; the delayed release
        // runnables in the row-detach listener use a separate Handler and are not removed here.
        mHandler.removeCallbacksAndMessages(null);
    }


}
