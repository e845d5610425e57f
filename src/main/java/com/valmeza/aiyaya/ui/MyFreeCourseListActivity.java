/*
 * Shows a horizontally scrolling, paged list of courses from HttpApi.getCvideoForwardList, with
 * pull-to-refresh and load-more. initView wires both listeners, and each of them ends in loadData.
 * The HTTP callback parses the reply into the shared bean field. When the page has items, it posts
 * a message to PreviewHandler, which appends them, advances pageCount and resets the footer.
 * Refresh sets pageCount back to 1 and raises isRefresh, so the next page with items replaces the
 * list instead of adding to it. Status banners on refreshNumTextView are hidden by a -4 message
 * posted from a background thread after a delay.
 */
package com.valmeza.aiyaya.ui;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.HomeCourseAdapterLandscape;
import com.valmeza.aiyaya.application.FZApplication;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.HomeCourseBean;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.NetworkUtils;
import com.sw.leftrecyclerview.refresh.interfaces.OnLoadMoreListener;
import com.sw.leftrecyclerview.refresh.interfaces.OnRefreshListener;
import com.sw.leftrecyclerview.refresh.util.RecyclerViewStateUtils;
import com.sw.leftrecyclerview.refresh.view.LRecyclerViewAdapter;
import com.sw.leftrecyclerview.refresh.view.LeftRefreshRecyclerView;
import com.sw.leftrecyclerview.refresh.view.LoadingFooter;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.Call;

public class MyFreeCourseListActivity extends BaseActivity {
    /**
     * 每页显示的数量
     **/
    private static final int REQUEST_COUNT = 8;
    private String mCateid = "";
    /**
     * Set true only by pull-to-refresh. onResponse reads it to clear the list, and the handler
     * reads it to end the refresh indicator. It goes back to false only in the handler's -1 and -3
     * cases.
     */
    private boolean isRefresh = false;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;// 适配器
    private HomeCourseAdapterLandscape mRecommendAdapter;// 适配器
    /**
     * 1-based page number sent with each request. Refresh resets it to 1, and the handler adds one
     * after each page with items is appended. For example, after page 1 is shown it is 2, so the
     * next load-more asks for page 2.
     */
    private int pageCount = 1;
    /**
     * Last parsed reply. The handler's -1 case reads its list, so it must still hold the reply
     * that caused that message.
     */
    private HomeCourseBean bean;
    /**
     * Created while the activity is being constructed, so it uses that thread's looper. That lets
     * hideTopView reach views from a worker thread through this handler.
     */
    private PreviewHandler mHandler1 = new PreviewHandler(this);
    private View mView;
    /**
     * Stays 0 until the first pre-draw and guards setAllHeight so it runs once.
     */
    private int viewHeight = 0;
    @BindView(R.id.list)
    LeftRefreshRecyclerView mRecyclerView;
    /**
     * Banner that slides in with a "no data" or "no network" message and is hidden later by the -4
     * message.
     */
    private TextView refreshNumTextView;
    @BindView(R.id.error_new_layout)
    AutoRelativeLayout error_new_layout;
    @BindView(R.id.error_text)
    TextView error_text;
    @BindView(R.id.rl_back_music_type)
    ImageView rl_back_music_type;

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void initView(View mView) {
        // Kept so the pre-draw listener below can read the root's height.
        this.mView = mView;
        mCateid = getIntent().getStringExtra("cateid");
        TextView tv_title = (TextView) mView.findViewById(R.id.tv_title);
        tv_title.setText("我的免费课程");
        refreshNumTextView = (TextView) mView.findViewById(R.id.refresh_num_textview);
        //1、adapter数据
        bindAdapter();
        //2、刷新事件
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and sets the flag, so the first successful reply
                // clears the old items.
                pageCount = 1;
                isRefresh = true;
                loadData();
            }
        });

        //3、加载更多事件
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);

                // The footer is set to Loading before every loadData call made from here or from
                // the retry click. Returning early avoids a second request for the same pageCount.
                if (state == LoadingFooter.State.Loading) {
                    return;
                }

                RecyclerViewStateUtils.setFooterViewState(MyFreeCourseListActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                loadData();
            }
        });

        //禁止长按
        mRecyclerView.setLongClickable(false);
        // initView itself never calls loadData, so the first page depends on this refresh state.
        mRecyclerView.setRefreshing(true);
        //刷新我的收藏数据的标识
        FZApplication.mIsRefreshCourseCollection = false;
        //获取控件高度，并设置每个放大控件的高度
        mView.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // The listener removes itself on the first pre-draw, so it runs once.
                        // Returning true lets that frame draw.
                        mView.getViewTreeObserver().removeOnPreDrawListener(this);
                        if (viewHeight == 0) {
                            //得到控件的高
                            int recyclerViewHeight = mRecyclerView.getHeight();
                            //设置全局高值
                            viewHeight = mView.getHeight();
                            // This has to wait until pre-draw, because the list has no measured
                            // height before layout.
                            mRecommendAdapter.setAllHeight(recyclerViewHeight);
                        }

                        return true;
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before refreshing, so each time it is set causes one refresh.
        if (FZApplication.mIsRefreshCourseCollection) {
            //刷新我的收藏数据的标识
            FZApplication.mIsRefreshCourseCollection = false;
            mRecyclerView.setRefreshing(true);
        }
    }

    private void bindAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);//横向布局管理器
        mRecommendAdapter = new HomeCourseAdapterLandscape(this, "minsinge");
        mRecommendAdapter.setSource(String.valueOf(2));
        mRecyclerView.setLayoutManager(layoutManager);

        // The course adapter owns the data list, and the wrapper is what the RecyclerView shows.
        // Data changes go through mRecommendAdapter.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mRecommendAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);// RecyclerView设置适配器
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_video_course_collection_list;
    }

    @Override
    @OnClick(R.id.rl_back_music_type)
    public void onClick(View v) {
        super.onClick(v);
        // Only the back button is handled, and it closes the screen.
        switch (v.getId()) {
            case R.id.rl_back_music_type:
                finish();
                break;

        }
    }

    public void loadData() {
        // Page and size are sent as strings. For the third page these are "3" and "8".
        HttpApi.getCvideoForwardList(pageCount+"", REQUEST_COUNT+"", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Ends the refresh indicator, sets the footer to NetWorkError with mFooterClick as
                // retry, then shows the network banner and schedules its hiding.
                mRecyclerView.refreshComplete();

                RecyclerViewStateUtils.setFooterViewState(MyFreeCourseListActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                showNoNetAnimtion(refreshNumTextView);
                hideTopView();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d("QF", "loadData() -我的-转发免费看课程列表：" + response);
                bean = JSON.parseObject(response, HomeCourseBean.class);

                // Items are cleared when a refresh response with status 1 arrives. A non-1 status
                // after a refresh keeps the current list.
                if (isRefresh && bean.getStatus() == 1) {
                    mRecommendAdapter.getDataList().clear();
                    mRecommendAdapter.notifyDataSetChanged();
                }
                //添加数据
                if (bean.getStatus() == 0) {
                    mRecyclerView.refreshComplete();
                    RecyclerViewStateUtils.setFooterViewState(MyFreeCourseListActivity.this, mRecyclerView, 8, LoadingFooter.State.Normal, null);
                } else if (bean.getStatus() == 1) {
                    // An empty page shows the banner and marks the footer TheEnd. pageCount does
                    // not advance.
                    if (bean.getData().getList().size() == 0) {
                        showNoDataAnimtion(refreshNumTextView);
                        hideTopView();
                    }
                    if (bean.getData().getList().size() > 0) {
                        // requestData only posts a message. The items are appended later, in
                        // handleMessage.
                        requestData();
                    } else {
                        mRecyclerView.refreshComplete();
                        mRecyclerView.setNoMore(false);
                        RecyclerViewStateUtils.setFooterViewState(MyFreeCourseListActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                    }
                } else {//请求状态异常
                    // Any other status ends the refresh and shows the server's message. The footer
                    // is left as it is.
                    mRecyclerView.refreshComplete();
                    Toast.makeText(MyFreeCourseListActivity.this, bean.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void notifyDataSetChanged() {
        mRecommendAdapter.notifyDataSetChanged();
    }

    /**
     * Holds the activity through a weak reference, so pending messages, including the delayed one
     * from hideTopView, do not keep it alive. Messages that arrive after it is gone or destroyed
     * are dropped.
     */
    private static class PreviewHandler extends Handler {
        private WeakReference<MyFreeCourseListActivity> ref;

        PreviewHandler(MyFreeCourseListActivity activity) {
            ref = new WeakReference<MyFreeCourseListActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MyFreeCourseListActivity activity = ref.get();
            if (activity == null || activity.isDestroyed()) {
                return;
            }

            // -1 appends the current page, -3 reports no network and -4 hides the banner. These
            // codes are sent only by requestData and hideTopView.
            switch (msg.what) {
                case -1:
                    // On a refresh the adapter is cleared again and the indicator is ended. The
                    // flag is reset so later pages are appended.
                    if (activity.isRefresh) {
                        activity.isRefresh = false;
                        activity.mRecommendAdapter.clear();
                        activity.mRecyclerView.refreshComplete();

                    }
                    // pageCount moves on before the append. After refresh loads page 1, it becomes
                    // 2.
                    activity.pageCount++;
                    //加载数据
                    activity.addItems(activity.bean.getData().getList());
                    RecyclerViewStateUtils.setFooterViewState(activity.mRecyclerView, LoadingFooter.State.Normal);
                    activity.notifyDataSetChanged();
                    break;
                case -4:
                    activity.hideAnimtion(activity.refreshNumTextView);
                    break;
                case -3:
                    // The reply arrived, but the network check failed, so its items are not added
                    // and pageCount stays. A retry asks for the same page again.
                    if (activity.isRefresh) {
                        activity.isRefresh = false;
                        activity.mRecyclerView.refreshComplete();

                    }

                    activity.notifyDataSetChanged();

                    RecyclerViewStateUtils.setFooterViewState(activity, activity.mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, activity.mFooterClick);
                    break;
                default:
                    break;
            }
        }
    }

    private void addItems(List<HomeCourseBean.DataBean.CourseBean> list) {
        mRecommendAdapter.addAll(list);
    }

    private void requestData() {
        // This check runs after a successful reply and decides whether the parsed page is shown.
        if (NetworkUtils.isNetAvailable(this)) {
            mHandler1.sendEmptyMessage(-1);
        } else {
            mHandler1.sendEmptyMessage(-3);
        }
    }

    /**
     * Retry runs loadData, which sends a new HTTP request for the current page.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Setting Loading first makes onLoadMore's guard ignore scroll-triggered loads while
            // the retry is running.
            RecyclerViewStateUtils.setFooterViewState(MyFreeCourseListActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            loadData();
        }
    };

    private void showNoDataAnimtion(TextView view) {
        // -1.0 relative to self starts the banner one of its own heights above its place. It
        // slides down over 500 ms.
        TranslateAnimation hiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        hiddenAction.setDuration(500);
        view.setText("暂无更新,休息一会儿");
        view.startAnimation(hiddenAction);
        view.setVisibility(View.VISIBLE);
    }

    private void showNoNetAnimtion(TextView view) {
        TranslateAnimation hiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        hiddenAction.setDuration(500);
        view.setText("网络异常，请稍后再试");
        view.startAnimation(hiddenAction);
        view.setVisibility(View.VISIBLE);
    }

    private void hideAnimtion(TextView view) {
        // The reverse move slides up by its own height. The view is set to GONE as soon as the
        // move starts.
        TranslateAnimation hiddenAction2 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        hiddenAction2.setDuration(500);
        view.startAnimation(hiddenAction2);
        view.setVisibility(View.GONE);
    }

    private void hideTopView() {
        // The 1100 ms wait is longer than the 500 ms slide-in. If the sleep is interrupted, -4 is
        // still posted, only earlier.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(1100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                mHandler1.sendEmptyMessage(-4);
            }
        }.start();
    }
}
