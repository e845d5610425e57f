/*
 * Shows the user's comments as a paged list that loads another page each time the list is scrolled
 * to its end. loadData posts the user id from UserInfoUtils and currentPage to the server, and
 * stores the parsed reply in collectionListBean. A non-empty page goes to requestData, which
 * checks connectivity on a background thread and then sends PreviewHandler a message. On the main
 * thread, the handler appends the stored page, advances currentPage and resets the footer, or sets
 * the footer to its network-error state with a retry action. An ErrorLayout covers the list while
 * the first page loads, or when a load fails or returns nothing.
 */
package com.valmeza.aiyaya.ui;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.MyCommentAdapter;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.MyCommentBean;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.ui.error.ErrorLayout;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.MobUtils;
import com.valmeza.aiyaya.utils.NetworkUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.valmeza.aiyaya.widget.MyAppTitle;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.Call;

public class MyCommentActivity extends BaseActivity {
    private MyAppTitle mNewAppTitle;
    /**
     * Passed as the count argument to each footer-state call that takes one. The request URL does
     * not include it.
     */
    private int REQUEST_COUNT = 10;
    private LRecyclerView mRecyclerView = null;
    private MyCommentAdapter mDataAdapter = null;
    private PreviewHandler mHandler = new PreviewHandler(this);
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private boolean isRefresh = false;
    private ImageView delect_img;
    protected ErrorLayout mErrorLayout;
    /**
     * One-based page number that is sent with each request. It advances only after a page has been
     * appended, so a failed or discarded load requests the same page again.
     */
    private int currentPage = 1;
    /**
     * Holds the most recent parsed reply, shared between onResponse and the handler. The handler
     * reads its list later, when message -1 arrives, instead of receiving the list in the message.
     */
    private MyCommentBean collectionListBean;
    /**
     * Retry action for the footer's network-error state. It calls loadData, so currentPage is
     * requested again.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(MyCommentActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            loadData();
        }
    };
    @Override
    protected boolean setTranslucentStatusBar() {
        CommonTools.setTranslucentStatus(this, R.color.system_color_pink);
        return true;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_collect;
    }

    @Override
    public void initView(View mContentView) {
        setMyAppTitle(mContentView);
        mRecyclerView = (LRecyclerView) mContentView.findViewById(R.id.list);
        mErrorLayout = (ErrorLayout) mContentView.findViewById(R.id.error_layout);
        // Shows the loading state until the first response or failure replaces it.
        mErrorLayout.setErrorType(ErrorLayout.NETWORK_LOADING);

        mDataAdapter = new MyCommentAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        // Pull-to-refresh is off, so only load-more, the footer retry and taps on the error layout
        // start a request.
        mRecyclerView.setPullRefreshEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Skips the call while a request is already in flight, so the same page is not
                // fetched twice and appended twice.
                if (RecyclerViewStateUtils.getFooterViewState(mRecyclerView) == LoadingFooter.State.Loading) {
                    return;
                }
                RecyclerViewStateUtils.setFooterViewState(MyCommentActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                loadData();
            }
        });
        mRecyclerView.setLongClickable(false);
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mErrorLayout.setErrorType(ErrorLayout.NETWORK_LOADING);
                loadData();
            }
        });
        loadData();
    }
    private void loadData() {
        String uids = UserInfoUtils.getUid(this);
        OkHttpUtils.post()
                .url(AddressApi.myEvaluate(uids, currentPage))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        RecyclerViewStateUtils.setFooterViewState(MyCommentActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                        // The full-screen error appears only when no items are shown yet.
                        // Otherwise, the footer error keeps the loaded items visible.
                        if (mDataAdapter.getDataList().size() == 0) {
                            mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        collectionListBean = JSON.parseObject(response, MyCommentBean.class);
                        if (collectionListBean.getStatus() == 1) {
                            // An empty page with an empty adapter means the user has no comments
                            // at all, so the no-data message is shown.
                            if (collectionListBean.getData().getList().size() == 0 && mDataAdapter.getDataList().size() == 0) {
                                mErrorLayout.setErrorType(ErrorLayout.NODATA);
                                mErrorLayout.setErrorMessage("暂无评论");
                            }
                            // An empty page after earlier pages marks the end of the list. For
                            // example, if page 3 comes back empty after two full pages, the footer
                            // shows TheEnd and further load-more calls are not triggered by it.
                            if (collectionListBean.getData().getList().size() == 0) {
                                RecyclerViewStateUtils.setFooterViewState(MyCommentActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                            } else {
                                if (delect_img != null) {
                                    delect_img.setImageResource(R.drawable.collect_delect_normal);
                                }
                                // The page is not appended here. requestData hands it to the
                                // handler, which reads collectionListBean.
                                requestData();
                            }

                        } else {
                            // A status other than 1 covers the whole screen with the network-error
                            // layout, even if items are already loaded, and shows the server's
                            // message as a toast.
                            mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                            Toast.makeText(MyCommentActivity.this, collectionListBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }
    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }
    private void addItems(List<MyCommentBean.DataBean.ListBean> newList) {
        mDataAdapter.addAll(newList);
    }
    /**
     * Runs the connectivity check off the main thread and reports the result as message -1
     * (online) or -3 (offline). With -3, the page already fetched is not appended.
     */
    private void requestData() {

        new Thread() {

            public void run() {
                super.run();
                if (NetworkUtils.isNetAvailable(MyCommentActivity.this)) {
                    mHandler.sendEmptyMessage(-1);
                } else {
                    mHandler.sendEmptyMessage(-3);
                }
            }

        }.start();
    }
    /**
     * Keeps only a weak reference to the activity, and drops messages once the activity has been
     * collected.
     */
    private class PreviewHandler extends Handler {
        private WeakReference<MyCommentActivity> ref;

        PreviewHandler(MyCommentActivity activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MyCommentActivity activity = ref.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case -1:
                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    if (isRefresh) {
                        mDataAdapter.clear();
                    }
                    // Advances the page before appending, so after page 1 is shown, the next
                    // load-more requests page 2.
                    currentPage++;
                    addItems(collectionListBean.getData().getList());
                        if (isRefresh) {
                            isRefresh = false;
                            mRecyclerView.refreshComplete();
                        }

                        // Returning the footer to Normal is what lets the next scroll to the end
                        // start another load.
                        RecyclerViewStateUtils.setFooterViewState(activity.mRecyclerView, LoadingFooter.State.Normal);
                    notifyDataSetChanged();
                    break;
                case -2:
                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    notifyDataSetChanged();
                    break;
                // Offline after a successful fetch: the error layout is hidden and the footer
                // offers a retry. currentPage is unchanged, so the retry requests the same page
                // again.
                case -3:
                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    if (isRefresh) {
                        isRefresh = false;
                        activity.mRecyclerView.refreshComplete();
                    }
                    notifyDataSetChanged();
                    RecyclerViewStateUtils.setFooterViewState(activity, activity.mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, activity.mFooterClick);
                    break;
            }
        }
    }
    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            default:break;
        }
    }
    //----------- MyAppTitle----------------
    public void setMyAppTitle(View v) {
        mNewAppTitle = (MyAppTitle) v.findViewById(R.id.title);
        mNewAppTitle.setBackArrowImage(true);
        mNewAppTitle.initViewsVisible(true, true, false, false, true,getResources().getColor(R.color.system_color_pink));//这里是设置头是否显示，true为显示，false为隐藏
        mNewAppTitle.setAppTitle("我的评论");
        mNewAppTitle.setOnLeftButtonClickListener(new MyAppTitle.OnLeftButtonClickListener() {

            @Override
            public void onLeftButtonClick(View v) {
                // Records the close as an analytics event before leaving the screen.
                MobUtils.onEvent(MyCommentActivity.this, "b_mycomment_close");
                onBackPressed();
            }
        });
        mNewAppTitle.setOnRightButtonClickListener(
                new MyAppTitle.OnRightButtonClickListener() {

                    @Override
                    public void OnRightButtonClick(View v) {
                    }
                }
        );
    }
    //----------------统计---------------------
    @Override
    protected void onResume() {
        super.onResume();
        // Page-level analytics for this screen. It is paired with the call in onPause under the
        // same page name.
        MobUtils.onResumeActivityOnly(this, "我的评论");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobUtils.onPauseActivityOnly(this, "我的评论");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes handler messages that are still queued, so none of them touch the views after
        // the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

}
