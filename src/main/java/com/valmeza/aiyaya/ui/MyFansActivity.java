/*
 * Shows a three-row, sideways-scrolling grid of user accounts whose source depends on the "from"
 * extra: 0 is followed users, 1 is fans, 2 is activity participants. Pull-to-refresh, load-more,
 * error-layout taps, footer retry and VotEvent all set currentPage and isRefresh, then call
 * loadData, which builds the URL for the mode and posts it. On a successful non-empty reply, the
 * callback hands the parsed bean, with the refresh flag and page captured at request time, to
 * requestData, whose thread posts it to PreviewHandler. The handler clears on refresh, appends,
 * and sets currentPage to the answered page plus one. isRefresh and currentPage are the state
 * shared between gestures, callbacks and the handler.
 */
package com.valmeza.aiyaya.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.PtGuanZhuAdapter;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.AllNewUserAttentionBean;
import com.valmeza.aiyaya.eventtype.VotEvent;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.ui.error.ErrorLayout;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.MobUtils;
import com.valmeza.aiyaya.utils.NetworkUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.valmeza.aiyaya.widget.MyAppTitle;
import com.valmeza.aiyaya.widget.SquareImageView;
import com.sw.leftrecyclerview.refresh.interfaces.OnLoadMoreListener;
import com.sw.leftrecyclerview.refresh.interfaces.OnRefreshListener;
import com.sw.leftrecyclerview.refresh.util.RecyclerViewStateUtils;
import com.sw.leftrecyclerview.refresh.view.LRecyclerViewAdapter;
import com.sw.leftrecyclerview.refresh.view.LeftRefreshRecyclerView;
import com.sw.leftrecyclerview.refresh.view.LoadingFooter;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.Call;

public class MyFansActivity extends BaseActivity {
    /**
     * From the "from" extra, default 0; picks the URL builder, adapter constructor, title and
     * analytics page name.
     */
    private int from_type;
    @BindView(R.id.iv_back_video_detail)
    SquareImageView iv_back_video_detail;
    @BindView(R.id.error_text)
    TextView error_text;
    @BindView(R.id.error_new_layout)
    AutoRelativeLayout error_new_layout;
    private String userId, type;
    private String url;
    /**
     * Passed only to the footer-state helper calls; no request URL built here includes it.
     */
    private int REQUEST_COUNT = 9;
    private LeftRefreshRecyclerView mRecyclerView = null;
    private PtGuanZhuAdapter mDataAdapter = null;
    protected ErrorLayout mErrorLayout;
    private MyAppTitle mNewAppTitle;
    private GridLayoutManager layoutManager;
    private String activityId;

    /**
     * Holds the activity through a WeakReference so a queued message does not keep a closed screen
     * alive. Message -1 carries a result, -2 only redraws, and -3 reports no network.
     */
    private class PreviewHandler extends Handler {
        private WeakReference<MyFansActivity> ref;

        PreviewHandler(MyFansActivity activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MyFansActivity activity = ref.get();
            // The activity was already collected, so the message is ignored.
            if (activity == null) {
                return;
            }

            switch (msg.what) {
                case -1:
                    activity.mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);//隐藏网络错误布局
                    AllNewUserAttentionBean bean = (AllNewUserAttentionBean) msg.obj;
                    // arg1 is 1 for a refresh, and arg2 is the page this result answers, as packed
                    // by requestData.
                    boolean refresh = msg.arg1 == 1;
                    // A load-more answered after a newer refresh began is dropped.
                    if (!refresh && activity.isRefresh) {
                        break;
                    }
                    if (refresh) {
                        // 下拉刷新时清空以前的数据
                        activity.mDataAdapter.clear();
                        // With no data object, the list simply stays empty after the clear.
                        if (bean.getData() != null) {
                            activity.addItems(bean.getData().getList());
                        }

                    } else {
                        if (bean.getData() != null) {
                            if (bean.getData().getList() != null) {
                                activity.addItems(bean.getData().getList());
                            }
                        }
                    }

                    // Derived from the answered page rather than the field, e.g. a reply for page
                    // 1 sets currentPage to 2, so the next load-more asks for page 2.
                    activity.currentPage = msg.arg2 + 1;
                    activity.mRecyclerView.refreshComplete();
                    // The footer must leave Loading, or onLoadMore's guard would block every later
                    // load-more.
                    RecyclerViewStateUtils.setFooterViewState(activity.mRecyclerView, LoadingFooter.State.Normal);
                    activity.notifyDataSetChanged();
                    break;
                case -2:
                    // Only redraws; the adapter contents are left as they are.
                    activity.mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    activity.notifyDataSetChanged();
                    break;
                case -3:// 网络不可用
                    activity.mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    // The refresh spinner is stopped only when a refresh was in progress, and the
                    // flag is cleared so a later load-more result is not dropped.
                    if (activity.isRefresh) {
                        activity.isRefresh = false;
                        activity.mRecyclerView.refreshComplete();
                    }

                    activity.notifyDataSetChanged();
                    // Shows a network-error footer whose tap runs mFooterClick to retry the same
                    // page.
                    RecyclerViewStateUtils.setFooterViewState(MyFansActivity.this, activity.mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, activity.mFooterClick);
                    break;
            }

        }
    }

    /**
     * Built while the activity is constructed on the main thread, so its messages are handled
     * there.
     */
    private PreviewHandler mHandler = new PreviewHandler(this);

    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Starts true so a load made before any gesture is handled as a refresh, clearing the adapter
     * first.
     */
    private boolean isRefresh = true;
    private int currentPage = 1;           // 刷新操作，从第1页开始

    @Override
    protected boolean setTranslucentStatusBar() {
        CommonTools.setTranslucentStatus(this, R.color.system_color_pink);
        return true;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void initView(View view) {
        // EventBus registration here is paired with the unregister in onDestroy.
        mRecyclerView = (LeftRefreshRecyclerView) view.findViewById(R.id.list);
        mErrorLayout = (ErrorLayout) view.findViewById(R.id.error_layout);
        EventBus.getDefault().register(this);
        from_type = this.getIntent().getIntExtra("from", 0);
        // type is read only when userId is present; otherwise both stay null and are passed to
        // AddressApi that way.
        if (this.getIntent().getStringExtra("userId") != null) {
            userId = this.getIntent().getStringExtra("userId");
            type = this.getIntent().getStringExtra("type");
        }
        // Must follow the reads above, since the title depends on from_type and userId.
        setMyAppTitle(view);
        // Three spans in a horizontal grid give three rows that scroll sideways.
        layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        if (2 == from_type) {
            activityId = this.getIntent().getStringExtra("activityId");
            // String.valueOf accepts any stored type; a missing key yields the text "null".
            String videoId =String.valueOf(getIntent().getExtras().get("videoId"));
            Log.v("dev",videoId);
                mDataAdapter = new PtGuanZhuAdapter(this,from_type, activityId,videoId);
        } else {
            mDataAdapter = new PtGuanZhuAdapter(this, from_type);
        }
        // The wrapper is what the RecyclerView shows, so redraws go through it in
        // notifyDataSetChanged.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                isRefresh = true;
                loadData();
            }
        });
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A load-more counts as a refresh only while no page has been loaded, so the first
                // page still clears; after page 1 arrives, currentPage is 2 and this is false.
                isRefresh = currentPage == 1;
                // A load already in flight blocks a second request for the same page.
                if (RecyclerViewStateUtils.getFooterViewState(mRecyclerView) == LoadingFooter.State.Loading) {
                    return;
                }
                RecyclerViewStateUtils.setFooterViewState(MyFansActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                loadData();
            }

        });
        // Shows the refresh indicator while the screen first loads.
        mRecyclerView.setRefreshing(true);
        mRecyclerView.setLongClickable(false);

        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retries with currentPage and isRefresh unchanged, so the failed page is
                // requested again.
                mErrorLayout.setErrorType(ErrorLayout.NETWORK_LOADING);
                loadData();

            }
        });
    }

    /**
     * Reloads the list from page 1, replacing the items shown.
     */
    public void onEventMainThread(VotEvent mVotevent) {
        currentPage = 1;
        isRefresh = true;
        loadData();
    }

    private void loadData() {

        // Each mode has its own endpoint; all use currentPage for paging.
        switch (from_type) {

            case 0:
                url = AddressApi.allUserAttention(userId, type, currentPage);
                break;
            case 1:
                url = AddressApi.selectNewuserFans(userId,  currentPage);
                break;
            case 2:
                // Re-read from the intent on every load in mode 2.
                activityId = this.getIntent().getStringExtra("activityId");
            url = AddressApi.getActivityUserList(activityId, UserInfoUtils.getUid(this),  currentPage, CommonTools.getDeviceId(this));
             Log.v("dev",url);
                break;
        }
        // Captured now, so the callback and handler act on this request's values even if a gesture
        // changes the fields before the reply.
        final boolean refresh = isRefresh;
        final int page = currentPage;
        OkHttpUtils.post().url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The full-screen error appears only when nothing is shown; otherwise
                        // existing items stay and only the spinner and footer reset.
                        if (mDataAdapter.getDataList().size() == 0) {
                            mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                        }
                        if (refresh) {
                            mRecyclerView.refreshComplete();
                        }
                        RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The result is passed along with the page and refresh flag this load was
                        // started with.
                        AllNewUserAttentionBean ptGuanzhuBean = JSON.parseObject(response, AllNewUserAttentionBean.class);
                        // Status 1 is treated as success; any other value shows the empty panel
                        // and the server message.
                        if (ptGuanzhuBean.getStatus() == 1) {
                            // A refresh that returns no items still removes the items shown before
                            // it.
                            if (refresh && ptGuanzhuBean.getData().getList().size() == 0) {
                                mRecyclerView.refreshComplete();
                                mDataAdapter.clear();
                                notifyDataSetChanged();
                            }
                            // Nothing returned and nothing shown: the list is hidden and the
                            // empty-message panel replaces it.
                            if ((ptGuanzhuBean.getData().getList().size() == 0) && (mDataAdapter.getDataList().size() == 0)) {
                                mRecyclerView.refreshComplete();
                                mRecyclerView.setVisibility(View.INVISIBLE);
                                error_new_layout.setVisibility(View.VISIBLE);
                                error_text.setText("还没有任何人关注您哦");
                            }
                            // An empty page marks the end, so the footer shows TheEnd and
                            // currentPage is not advanced.
                            if (ptGuanzhuBean.getData().getList().size() == 0) {
                                RecyclerViewStateUtils.setFooterViewState(MyFansActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                            } else {
                                // Undoes the empty panel in case an earlier empty reply had shown
                                // it.
                                mRecyclerView.setVisibility(View.VISIBLE);
                                error_new_layout.setVisibility(View.GONE);
                                requestData(ptGuanzhuBean, refresh, page);
                            }
                        } else {
                            // List visibility is left as it was; only the panel and toast are
                            // added.
                            mRecyclerView.refreshComplete();
                            error_new_layout.setVisibility(View.VISIBLE);
                            error_text.setText("还没有任何人关注您哦");
                            Toast.makeText(MyFansActivity.this, ptGuanzhuBean.getMessage(), Toast.LENGTH_LONG).show();
                        }


                    }
                });
    }


    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Appends only; clearing before a refresh is done by the handler.
     */
    private void addItems(List<AllNewUserAttentionBean.DataBean.ListBean> list) {

        mDataAdapter.addAll(list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick method through
        // MyFansActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_back_video_detail)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back image is the only view bound to this method, and it closes the screen.
            case R.id.iv_back_video_detail:
                finish();
                break;

        }
    }

    /**
     * The thread does no fetching. It only checks the network and posts -1 or -3, and the handler
     * then applies the response passed with the message.
     */
    private void requestData(final AllNewUserAttentionBean bean, final boolean refresh, final int page) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                if (NetworkUtils.isNetAvailable(MyFansActivity.this)) {
                    // Packs the refresh flag into arg1 and the page into arg2, which the -1 branch
                    // unpacks.
                    mHandler.obtainMessage(-1, refresh ? 1 : 0, page, bean).sendToTarget();
                } else {
                    // The bean is discarded here, and the handler shows the network-error footer
                    // instead.
                    mHandler.sendEmptyMessage(-3);
                }
            }
        }.start();
    }


    @Override
    public int bindLayout() {
        return R.layout.activity_new_collect;
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * 自定义标题栏
     */
    public void setMyAppTitle(View view) {
        mNewAppTitle = (MyAppTitle) view.findViewById(R.id.title);
        mNewAppTitle.setBackArrowImage(true);
        mNewAppTitle.initViewsVisible(true, true, false, false, true, getResources().getColor(R.color.system_color_pink));

        switch (from_type) {

            // The first title is replaced right after by one chosen by comparing the logged-in uid
            // with userId.
            case 0:
                mNewAppTitle.setAppTitle("我关注的");
                if (UserInfoUtils.getUid(MyFansActivity.this).equals(userId)) {
                    mNewAppTitle.setAppTitle("我关注的");

                } else {
                    mNewAppTitle.setAppTitle("他的关注");

                }
                break;
            case 1:
                // Equal ids give the own-list title; any other id gives the other-user title.
                if (UserInfoUtils.getUid(MyFansActivity.this).equals(userId)) {
                    mNewAppTitle.setAppTitle("我的粉丝");

                } else {
                    mNewAppTitle.setAppTitle("他的粉丝");

                }
                break;
            case 2:
                mNewAppTitle.setAppTitle("参加活动的人");
                break;
        }

        mNewAppTitle.setOnLeftButtonClickListener(new MyAppTitle.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick(View v) {
                // Analytics close events are sent only for modes 0 and 1, then the screen goes
                // back.
                if (from_type == 0) {
                    MobUtils.onEvent(MyFansActivity.this, "b_myattention_close");

                }
                if (from_type == 1) {
                    MobUtils.onEvent(MyFansActivity.this, "b_myfans_close");

                }
                onBackPressed();
            }
        });
        mNewAppTitle.setOnRightButtonClickListener(new MyAppTitle.OnRightButtonClickListener() {
            @Override
            public void OnRightButtonClick(View v) {

            }
        });
    }

    /**
     * footer点击重试
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Setting Loading first makes onLoadMore ignore scroll triggers while this retry runs.
            RecyclerViewStateUtils.setFooterViewState(MyFansActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            // Same rule as onLoadMore: a retry counts as a refresh only when page 1 has not loaded
            // yet.
            isRefresh = currentPage == 1;
            loadData();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops queued messages so none reach the handler after the screen is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name reported per mode matches the one in onPause, so each resume and pause
        // pair up.
        switch (from_type) {

            case 0:
                MobUtils.onResumeActivityOnly(this, "我关注的");
                break;
            case 1:
                MobUtils.onResumeActivityOnly(this, "我的粉丝");
                break;
            case 2:
                MobUtils.onResumeActivityOnly(this, "参加活动的人");
                break;

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        switch (from_type) {

            case 0:
                MobUtils.onPauseActivityOnly(this, "我关注的");
                break;
            case 1:
                MobUtils.onPauseActivityOnly(this, "我的粉丝");
                break;
            case 2:
                MobUtils.onPauseActivityOnly(this, "参加活动的人");
                break;

        }
    }
}
