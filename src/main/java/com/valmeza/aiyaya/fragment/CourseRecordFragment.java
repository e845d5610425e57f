/*
 * Shows a user's course records as a paged list, loaded over HTTP one page at a time, with
 * pull-to-refresh, load-more and retry. initView wires the refresh, load-more and error-click
 * listeners to loadData, which posts a request for currentPage. onResponse parses the reply into
 * incomeRecordBean, clears the list on page 1 and shows an empty or server message panel. A
 * non-empty page goes to requestData, which checks the network on a worker thread and posts a
 * message to PreviewHandler. The handler appends the stored list and advances currentPage.
 * currentPage, isRefresh and incomeRecordBean are shared by all these steps.
 */
package com.valmeza.aiyaya.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.ExpenseCourseAdapter;
import com.valmeza.aiyaya.base.BaseFragment;
import com.valmeza.aiyaya.beans.RecordCourseBean;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.ui.error.ErrorLayout;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.NetworkUtils;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.Call;

public class CourseRecordFragment extends BaseFragment {

    /**
     * Page size handed to each footer-state call.
     */
    private int REQUEST_COUNT = 10;
    private LRecyclerView mRecyclerView = null;
    /**
     * One-based page to fetch next. It is advanced only in the handler after a page is appended,
     * and reset to 1 by pull-to-refresh.
     */
    private int currentPage = 1;
    private String mUserId = "";
    private ExpenseCourseAdapter mDataAdapter = null;//给Adapter准备数据
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Set by pull-to-refresh and cleared by the handler or onError, so the handler knows whether
     * to end the refresh animation.
     */
    private boolean isRefresh = false;
    /**
     * Built at field initialisation, so it runs on the looper of the thread that constructs the
     * fragment.
     */
    private PreviewHandler mHandler = new PreviewHandler(this);
    private int mFrom = 0;

    protected ErrorLayout mErrorLayout;
    /**
     * Holds the latest parsed reply; the handler reads its list later, after requestData's thread
     * has posted.
     */
    private RecordCourseBean incomeRecordBean;
    private AutoRelativeLayout error_new_layout;
    private TextView error_text;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The arguments come from getInstance; without them mUserId stays empty and mFrom stays 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mUserId = bundle.getString("userId");
            mFrom = bundle.getInt("from", 0);
        }

        mRecyclerView = (LRecyclerView) view.findViewById(R.id.list);
        mErrorLayout = (ErrorLayout) view.findViewById(R.id.error_layout);
        mErrorLayout.setVisibility(View.GONE);
        //init mDataAdapter
        mDataAdapter = new ExpenseCourseAdapter(getActivity(), mFrom);

        // Later notifications go to this wrapper through notifyDataSetChanged, not to the inner
        // adapter.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        error_new_layout = (AutoRelativeLayout) view.findViewById(R.id.error_new_layout);
        error_text = (TextView) view.findViewById(R.id.error_text);
        error_new_layout.setVisibility(View.GONE);

        mRecyclerView.setPullRefreshEnabled(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Skips a second request while one load-more is already showing the Loading
                // footer.
                if (RecyclerViewStateUtils.getFooterViewState(mRecyclerView) == LoadingFooter.State.Loading) {
                    return;
                }

                // Below 8 loaded rows nothing is fetched. For example, 5 rows on page 1 do nothing
                // at the bottom, while 10 rows set the footer to Loading and fetch currentPage,
                // which the handler has already moved to 2.
                if (mDataAdapter.getDataList().size() < 8) {
                    // too few items to page further
                } else {
                    // loading more
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                    loadData();
                }
            }
        });

        mRecyclerView.setLongClickable(false);

        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the next response clear the adapter, and it makes any
                // in-flight reply for another page fail the requestPage check.
                isRefresh = true;
                currentPage = 1;
                loadData();
            }
        });

        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the loading state and retries the current page.
                mErrorLayout.setErrorType(ErrorLayout.NETWORK_LOADING);
                loadData();
            }
        });

        //start first load
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gift_record;
    }

    /**
     * 加载数据
     */
    private void loadData() {

        // Hides the empty or message panel left over from the previous request.
        error_new_layout.setVisibility(View.GONE);
        error_text.setText("");

        // Records the page this request asked for. If a load-more for page 3 is in flight and the
        // user refreshes, currentPage becomes 1 and the page-3 reply is dropped.
        final int requestPage = currentPage;
        String url = AddressApi.expendsCourseList(mUserId,String.valueOf(currentPage));
        OkHttpUtils.post().url(url)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Uses the same stale-reply check, then resets refresh and footer so the
                        // user can try again.
                        if (requestPage != currentPage) {
                            return;
                        }
                        isRefresh = false;
                        mRecyclerView.refreshComplete();
                        RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                        // getActivity is null once the fragment is detached, so the toast is
                        // skipped then.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A response for a page other than the current one is out of date.
                        if (requestPage != currentPage) {
                            return;
                        }
                        LogUtil.d("jkr", "EarningsAndExpendsActivity reponse : " + response);
                        incomeRecordBean = JSON.parseObject(response, RecordCourseBean.class);

                        // On page 1 the old rows are cleared before new ones are appended, so a
                        // refresh replaces the list instead of extending it.
                        if (currentPage == 1) {
                            mDataAdapter.clear();
                        }
                        mRecyclerView.refreshComplete();
                        // Status 1 is the success branch; any other status shows the server's
                        // message both in the panel and as a toast.
                        if (incomeRecordBean.getStatus() == 1) {
                            // An empty first page shows the placeholder text in place of the list.
                            if (currentPage == 1 && incomeRecordBean.getData().getList().size() == 0) {
                                error_new_layout.setVisibility(View.VISIBLE);
                                error_text.setText("空空如也，找不到任何数据哦");
                            }

                            // An empty page marks the end of the list and leaves currentPage
                            // unchanged. A non-empty page is appended later through requestData
                            // and the handler.
                            if (incomeRecordBean.getData().getList().size() == 0) {
                                RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                            } else {
                                requestData();
                            }
                        } else {
                            error_new_layout.setVisibility(View.VISIBLE);
                            error_text.setText(incomeRecordBean.getMessage());
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), incomeRecordBean.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                            RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                        }

                    }
                });

    }

    /**
     * Checks network availability off the main thread, then posts ACTION_NOTIFY or
     * ACTION_NETWORK_ERROR. Rows are only added when ACTION_NOTIFY is handled.
     */
    private void requestData() {
        new Thread() {
            @Override
            public void run() {
                super.run();

                if (NetworkUtils.isNetAvailable(getActivity())) {
                    mHandler.sendEmptyMessage(PreviewHandler.ACTION_NOTIFY);
                } else {
                    mHandler.sendEmptyMessage(PreviewHandler.ACTION_NETWORK_ERROR);
                }
            }
        }.start();
    }

    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Appends only; clearing for page 1 happens in onResponse.
     */
    private void addItems(List<RecordCourseBean.DataBean.ListBean> list) {
        mDataAdapter.addAll(list);
    }

    /**
     * Passes the values as fragment arguments, which initView reads back.
     */
    public static CourseRecordFragment getInstance(String userId,int from ) {
        CourseRecordFragment fragment = new CourseRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putInt("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Retry after a network error. It reruns requestData with the reply already held in
     * incomeRecordBean, with no new HTTP request.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            requestData();
        }
    };

    /**
     * Holds the fragment weakly so pending messages do not keep it alive; each message is ignored
     * once the fragment has been collected.
     */
    private class PreviewHandler extends Handler {

        private static final int ACTION_NOTIFY = -1;
        private static final int ACTION_ERROR = -2;
        private static final int ACTION_NETWORK_ERROR = -3;
        private WeakReference<CourseRecordFragment> ref;

        PreviewHandler(CourseRecordFragment activity) {
            ref = new WeakReference<CourseRecordFragment>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CourseRecordFragment activity = ref.get();
            if (activity == null) {
                return;
            }

            switch (msg.what) {
                case ACTION_NOTIFY:
                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    // The page is advanced only after its rows are appended, so the next loadData
                    // asks for the following page. For example, after page 1 is handled,
                    // currentPage is 2.
                    currentPage = currentPage + 1;
                    List<RecordCourseBean.DataBean.ListBean> data = incomeRecordBean.getData().getList();
                    addItems(data);

                    // Ends the pull-to-refresh animation only when a refresh started this load.
                    if (activity.isRefresh) {
                        activity.isRefresh = false;
                        activity.mRecyclerView.refreshComplete();
                    }
                    RecyclerViewStateUtils.setFooterViewState(activity.mRecyclerView, LoadingFooter.State.Normal);
                    activity.notifyDataSetChanged();

                    break;
                // Only hides the error layout and redraws the list; no rows are added.
                case ACTION_ERROR:
                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    activity.notifyDataSetChanged();
                    break;
                // Leaves currentPage and the rows unchanged, and sets a NetWorkError footer whose
                // click runs mFooterClick.
                case ACTION_NETWORK_ERROR:
                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    if (activity.isRefresh) {
                        activity.isRefresh = false;
                    }
                    activity.notifyDataSetChanged();
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), activity.mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, activity.mFooterClick);

                    break;

            }

        }
    }

}
