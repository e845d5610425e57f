/*
 * Shows the courses of one category in a two-row grid that scrolls sideways and loads eight items
 * per page from the server. Both pull-to-refresh and load-more go through loadData, which parses
 * the reply into mCollectionBean. A non-empty page is handed to PreviewHandler through
 * requestData, and the handler appends it, advances pageCount and resets the footer. Errors, empty
 * pages and lost connections update the footer instead, and the error and empty cases also slide a
 * banner in from the top. The shared fields isRefresh, pageCount and mCollectionBean link these
 * steps, and a worker thread in hideTopView posts back to the handler to slide the banner away.
 */
package com.valmeza.aiyaya.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.HomeCourseCollectionAdapterLandscape;
import com.valmeza.aiyaya.application.FZApplication;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.HomeCourseCollectionBean;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.NetworkUtils;
import com.valmeza.aiyaya.widget.SpaceItemDecoration;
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

/**
 * 功能：视频分类的课程
 */

public class VideoCourseCollectionsActivity extends BaseActivity {

    /**
     * Category id from the "cateid" extra, set in initView and sent with each list request; it
     * stays empty until then.
     */
    private String mCateid = "";
    @BindView(R.id.rl_back_music_type)
    ImageView rl_back_music_type;
    @BindView(R.id.error_new_layout)
    AutoRelativeLayout error_new_layout;
    @BindView(R.id.error_text)
    TextView error_text;
    @BindView(R.id.list)
    LeftRefreshRecyclerView mRecyclerView;
    /**
     * Set by a pull-to-refresh and reset only by the handler's -1 or -3 case; while set, a reply
     * clears the old list before the new page goes in.
     */
    private boolean isRefresh = false;
    private HomeCourseCollectionAdapterLandscape mRecommendAdapter;
    /**
     * Last parsed server reply; the handler's -1 case reads its list, so that message is only sent
     * after onResponse has stored a non-empty page.
     */
    private HomeCourseCollectionBean mCollectionBean;
    Context context = null;
    View mView = null;
    private TextView refreshNumTextView;

    @Override
    public int bindLayout() {
        return R.layout.activity_video_course_collections;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void widgetClick(View v) {

    }

    /**
     * Page size given to the footer helper; loadData sends the same size as the literal "8".
     */
    private static final int REQUEST_COUNT = 8;
    /**
     * Next page to request. Example: a refresh sets it to 1, page 1 succeeds and the handler
     * raises it to 2, so the next load-more asks for page 2.
     */
    private int pageCount = 1;
    /**
     * Built together with the activity, so its messages run on the thread that created the
     * activity, where the views can be changed.
     */
    private PreviewHandler mHandler1 = new PreviewHandler(this);

    private void notifyDataSetChanged() {
        mRecommendAdapter.notifyDataSetChanged();
    }

    private void addItems(List<HomeCourseCollectionBean.DataBean.CourseBean> list) {
        mRecommendAdapter.addAll(list);
    }


    /**
     * Retry tap on the network-error footer. It requests the page again through loadData.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Switching the footer to Loading before the request also makes onLoadMore ignore
            // scrolling until this retry finishes.
            RecyclerViewStateUtils.setFooterViewState(VideoCourseCollectionsActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            loadData();
        }
    };

    /**
     * Called only after a non-empty page has arrived. With a connection the handler appends the
     * page (-1); without one it only shows the network-error footer with a retry tap (-3).
     */
    private void requestData() {
        if (!NetworkUtils.isNetAvailable(this)) {
            mHandler1.sendEmptyMessage(-3);
        } else {
            mHandler1.sendEmptyMessage(-1);
        }
    }

    @Override
    public void initView(View mView) {

        this.mView = mView;

        context = this;

        // Read before the listeners are set, so the first request already carries the category.
        mCateid = getIntent().getStringExtra("cateid");

        String catename = getIntent().getStringExtra("catename");
        TextView title = (TextView) mView.findViewById(R.id.tv_title);
        title.setText(catename);

        refreshNumTextView = (TextView) mView.findViewById(R.id.refresh_num_textview);

        contentView = mView.findViewById(R.id.afl_layout);

        bindAdapter();

        // A refresh restarts at page 1 and sets isRefresh, so the reply replaces the list instead
        // of extending it.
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
                // pageCount only rises after a page is added, so a second load-more while one is
                // in flight would ask for the same page; the Loading footer blocks that.
                if (RecyclerViewStateUtils.getFooterViewState(mRecyclerView) == LoadingFooter.State.Loading) {
                    return;
                }
                RecyclerViewStateUtils.setFooterViewState(VideoCourseCollectionsActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                loadData();
            }
        });

        mRecyclerView.setLongClickable(false);
        mRecyclerView.setRefreshing(true);

        // The flag is shared through FZApplication; clearing it here means onResume reloads only
        // after something sets it again.
        FZApplication.mIsRefreshCourseCollection = false;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A set flag asks for a reload when this screen comes back to the front; it is cleared
        // first, so one set gives one reload.
        if (FZApplication.mIsRefreshCourseCollection) {
            FZApplication.mIsRefreshCourseCollection = false;
            mRecyclerView.setRefreshing(true);
        }
    }

    private StaggeredGridLayoutManager mLayoutMgS;

    private void bindAdapter() {
        // A span count of 2 with HORIZONTAL orientation gives two rows that scroll sideways.
        mLayoutMgS = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL);
        // With GAP_HANDLING_NONE the manager does not move items around to close gaps after
        // scrolling.
        mLayoutMgS.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(2, 20));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(mLayoutMgS);
        mRecommendAdapter = new HomeCourseCollectionAdapterLandscape(context, "minsinge");
        // The list gets the wrapping adapter, but items are added and cleared through
        // mRecommendAdapter directly.
        LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(mRecommendAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Waits for window focus and a bound list, then gives the adapter the list's full height.
        if (hasFocus && mRecyclerView != null) {
            int hight = mRecyclerView.getHeight();
            mRecommendAdapter.setAllHeight(hight);
        }
    }

    /**
     * 获取合集课程视频
     */
    public void loadData() {
        LogUtil.d("zxn", "videocourseCollectionsActivity.loadData() 获取合集课程视频：mCateid=" + mCateid);
        // Asks for page pageCount of this category, with eight items per page.
        HttpApi.getHomeCourseCollectionList(mCateid, pageCount + "", "8", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Stops the spinner, offers a retry through the footer and shows the network
                // banner, which hideTopView slides away later.
                mRecyclerView.refreshComplete();
                RecyclerViewStateUtils.setFooterViewState(VideoCourseCollectionsActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                showNoNetAnimtion(refreshNumTextView);
                hideTopView();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d("QF", "loadData() 视频合集数据：" + response);
                mCollectionBean = JSON.parseObject(response, HomeCourseCollectionBean.class);
                // On a refresh the old items are removed before the status is checked, so a failed
                // or empty reply also leaves an empty list.
                if (isRefresh) {
                    mRecommendAdapter.getDataList().clear();
                    mRecommendAdapter.notifyDataSetChanged();
                }
                // Status 0 only ends the spinner and resets the footer; no items are added.
                if (mCollectionBean.getStatus() == 0) {
                    mRecyclerView.refreshComplete();
                    RecyclerViewStateUtils.setFooterViewState(VideoCourseCollectionsActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Normal, null);
                } else {
                    if (mCollectionBean.getStatus() == 1) {
                        // Status 1 with an empty list means no more data: the banner shows, the
                        // spinner stops, no-more mode is set and the footer shows TheEnd.
                        if(mCollectionBean.getData().getTypelist().size()==0){
                            showNoDataAnimtion(refreshNumTextView);
                            hideTopView();
                        }
                        if (mCollectionBean.getData().getTypelist().size() > 0) {
                            // Items are not added here; the handler adds them after the network
                            // check by reading mCollectionBean.
                            requestData();
                        } else {
                            mRecyclerView.refreshComplete();
                            mRecyclerView.setNoMore(true);
                            RecyclerViewStateUtils.setFooterViewState(VideoCourseCollectionsActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                        }
                    } else {
                        mRecyclerView.refreshComplete();
                        // Any other status shows the server's message as a long toast.
                        Toast.makeText(VideoCourseCollectionsActivity.this, mCollectionBean.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    View contentView = null;

    private void showNoDataAnimtion(TextView refreshNumTextView) {
        // Starts one own height above its place (Y of -1 relative to itself) and slides down into
        // place over 500 ms.
        TranslateAnimation animup = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0.0f);
        animup.setDuration(500);
        refreshNumTextView.setText("暂无数据,休息一会儿");
        refreshNumTextView.startAnimation(animup);
        refreshNumTextView.setVisibility(View.VISIBLE);
    }

    private void showNoNetAnimtion(TextView refreshNumTextView) {
        TranslateAnimation animup = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0.0f);
        animup.setDuration(500);
        refreshNumTextView.setText("网络异常，请稍后再试");
        refreshNumTextView.startAnimation(animup);
        refreshNumTextView.setVisibility(View.VISIBLE);
    }

    private void hideAnimtion(TextView refreshNumTextView) {
        // Reverse of the show animation: slides up from its place by its own height.
        TranslateAnimation animup = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1f);
        animup.setDuration(500);
        refreshNumTextView.startAnimation(animup);
        refreshNumTextView.setVisibility(View.GONE);
    }


    /**
     * Handles three messages: -1 adds the stored page, -3 reports no connection and -4 hides the
     * banner. Messages are skipped once the weakly held activity is gone or destroyed.
     */
    private class PreviewHandler extends Handler {
        private WeakReference<VideoCourseCollectionsActivity> ref;

        PreviewHandler(VideoCourseCollectionsActivity activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            VideoCourseCollectionsActivity activity = ref.get();
            if (activity == null || activity.isDestroyed()) {
                return;
            }
            switch (msg.what) {
                case -1:
                    // This is the first page after a refresh, so the list is cleared and the
                    // spinner stopped.
                    if (isRefresh) {
                        isRefresh = false;
                        mRecommendAdapter.clear();
                        mRecyclerView.refreshComplete();
                    }

                    // Raised before the items are added, so the next load-more asks for the
                    // following page.
                    pageCount++;

                    addItems(mCollectionBean.getData().getTypelist());

                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                    notifyDataSetChanged();
                    break;
                case -3:
                    // Unlike -1, this keeps the list and leaves pageCount as it is, so a retry
                    // asks for the same page again.
                    if (isRefresh) {
                        isRefresh = false;
                        mRecyclerView.refreshComplete();
                    }
                    notifyDataSetChanged();
                    RecyclerViewStateUtils.setFooterViewState(VideoCourseCollectionsActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                    break;
                case -4:
                    hideAnimtion(refreshNumTextView);
                    break;
            }
        }

    }

    private void hideTopView() {

        // Sleeps 1100 ms off the main thread, then posts -4. With the 500 ms slide-in, the banner
        // stays in place for about 600 ms before it slides out.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(1100);
                } catch (InterruptedException e) {
                    // An interrupt only ends the wait early; -4 is still sent.
                    e.printStackTrace();
                }
                mHandler1.sendEmptyMessage(-4);
            }
        }.start();

    }

    @Override
    @OnClick({R.id.rl_back_music_type})
    public void onClick(View v) {
        super.onClick(v);
        // Bound to the back icon through @OnClick; a tap on that icon closes the screen.
        if (v.getId() == R.id.rl_back_music_type) {
            finish();
        }
    }
}
