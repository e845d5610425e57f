/*
 * Shows a horizontally scrolling, paged list of custom templates with pull-to-refresh, load-more
 * and a retry footer; it loads when it first becomes visible. loadData fetches page mCurrentPage
 * into mBean. For a page with items it advances mCurrentPage and calls requestData, which checks
 * the network and posts to mHandler, where mBean's list is added to TransitionCustomAdapter.
 * mIsRefresh, set before a refresh or first load, makes that step clear the list first.
 * ll_prompt_custom is shown when page 1 comes back empty and hidden once items arrive.
 */
package com.valmeza.aiyaya.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.TransitionCustomAdapter;
import com.valmeza.aiyaya.base.BaseFragment;
import com.valmeza.aiyaya.beans.CustomTemplateBean;
import com.valmeza.aiyaya.beans.SubjectDetailBean;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.utils.NetworkUtils;
import com.sw.leftrecyclerview.refresh.interfaces.OnLoadMoreListener;
import com.sw.leftrecyclerview.refresh.interfaces.OnRefreshListener;
import com.sw.leftrecyclerview.refresh.util.RecyclerViewStateUtils;
import com.sw.leftrecyclerview.refresh.view.LRecyclerViewAdapter;
import com.sw.leftrecyclerview.refresh.view.LeftRefreshRecyclerView;
import com.sw.leftrecyclerview.refresh.view.LoadingFooter;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class TransitionFragmentCustom extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.recyclerview)
    LeftRefreshRecyclerView mRecyclerView;
    @BindView(R.id.ll_prompt_custom)
    View ll_prompt_custom;

    /**
     * Last parsed response, read by the handler when its message runs. It is set to null when a
     * request fails, which tells the retry footer to fetch again.
     */
    private CustomTemplateBean mBean;
    private TransitionCustomAdapter mDataAdapter;

    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private boolean mIsRefresh;
    /**
     * Next page to request, starting at 1. onResponse advances it before the page is applied; for
     * example, page 1 with items sets it to 2.
     */
    private int mCurrentPage = 1;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Uses mBean as it is when the message runs, not as it was when the message was
                // posted.
                case -1://执行刷新和加载更多
                    if (mIsRefresh) {
                        mDataAdapter.clear();
                    }
                    addItems(mBean.getData().getCustomizeList());
                    if (mIsRefresh) {
                        mIsRefresh = false;
                        mRecyclerView.refreshComplete();
                    }
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                    break;
                case -2:
                    notifyDataSetChanged();
                    break;
                case -3://网络错误

                    // A network error also ends the refresh state, so the next applied page is
                    // appended rather than replacing the list.
                    if (mIsRefresh) {
                        mIsRefresh = false;
                        mRecyclerView.refreshComplete();
                    }
                    notifyDataSetChanged();
                    RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                    break;

            }
        }
    };
    private static final int REQUEST_COUNT = 8;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_transition_custom;
    }

    @Override
    protected void initView(View mContentView, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        int pageType = 0;
        if (bundle != null) {
            // pageType is 0 when there are no arguments or no such key; the adapter receives it
            // below.
            pageType = bundle.getInt("pageType", 0);
        }
        ll_prompt_custom.setOnClickListener(this);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        mDataAdapter = new TransitionCustomAdapter(mActivity, this);
        mDataAdapter.setPageType(pageType);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                mIsRefresh = true;
                mCurrentPage = 1;
                loadData();
            }
        });
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more appends, so the refresh flag is cleared even when the guard below
                // returns early.
                mIsRefresh = false;

                if (RecyclerViewStateUtils.getFooterViewState(mRecyclerView) == LoadingFooter.State.Loading) {
                    return;
                }
                // loading more
                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                loadData();

            }
        });
    }

    @Override
    protected void onVisible() {
        // Loads only once the view is set up and while the adapter holds nothing, so showing the
        // page again does not reload it.
        if (mIsViewInit) {
            //定制
            if (mDataAdapter.getDataList() == null || mDataAdapter.getDataList().size() == 0) {
                mIsRefresh = true;
                loadData();
            }
        }
    }

    private void loadData() {
        // The wait dialog is skipped while the empty prompt is showing.
        if (ll_prompt_custom.getVisibility() != View.VISIBLE) {
            mActivity.showFocusWaitDialog("正在加载中...");
        }
        // The page size is sent as the literal "8", the same value as REQUEST_COUNT.
        HttpApi.getCustomizeList(String.valueOf(mCurrentPage), "8", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mActivity.hideWaitDialog();
                // Clearing mBean makes the retry footer call loadData instead of re-applying an
                // old response.
                mBean = null;
                mRecyclerView.refreshComplete();
                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
            }

            @Override
            public void onResponse(String response, int id) {
                mActivity.hideWaitDialog();
                mBean = JSON.parseObject(response, CustomTemplateBean.class);
                if (mBean.getStatus() == 0) {
                    mIsRefresh = false;
                    mRecyclerView.refreshComplete();
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                    return;
                } else if (mBean.getStatus() == 1) {
                    if (mCurrentPage == 1) {
                        // An empty first page shows the prompt; the branches below then either end
                        // the refresh or clear the existing list.
                        if (mBean.getData().getCustomizeList().size() == 0) {
                            if (ll_prompt_custom.getVisibility() != View.VISIBLE) {
                                ll_prompt_custom.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    if (mBean.getData().getCustomizeList().size() > 0) {
                        if (ll_prompt_custom.getVisibility() == View.VISIBLE) {
                            ll_prompt_custom.setVisibility(View.GONE);
                        }
                        mCurrentPage++;
                        requestData();
                    } else {
                        if (mCurrentPage == 1) {
                            // Existing items with an empty page 1 go through the handler, which
                            // clears them and adds nothing when mIsRefresh is set.
                            if (mDataAdapter.getDataList() != null && mDataAdapter.getDataList().size() > 0) {
                                requestData();
                            } else {
                                // With nothing to show, only the refresh state is ended.
                                mIsRefresh = false;
                                mRecyclerView.refreshComplete();
                            }
                        } else {
                            mRecyclerView.refreshComplete();
                            // An empty later page shows the TheEnd footer, and mCurrentPage does
                            // not advance.
                            mRecyclerView.setNoMore(false);
                            RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                        }
                    }

                } else {
                    Toast.makeText(getActivity(), mBean.getMessage(), Toast.LENGTH_LONG).show();
                    mRecyclerView.refreshComplete();
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                }


            }
        });
    }

    /**
     * Checks the network right away on the calling thread, then posts -1 to apply mBean or -3 to
     * show the network-error footer.
     */
    private void requestData() {
        if (NetworkUtils.isNetAvailable(mActivity)) {
            mHandler.sendEmptyMessage(-1);
        } else {
            mHandler.sendEmptyMessage(-3);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * With up to 10 items it redraws everything. Beyond that it notifies a range that starts at
     * the current item count and spans the size of mBean's list; for example, 16 items after a
     * page of 8 gives start 16 and count 8. If mBean is null, as after onError, the lookup throws
     * and the catch falls back to a full redraw.
     */
    private void notifyDataSetChanged() {
        try {
            if (mDataAdapter.getDataList().size() <= 10) {
                mLRecyclerViewAdapter.notifyDataSetChanged();
            } else {
                mLRecyclerViewAdapter.notifyItemRangeChanged(mDataAdapter.getDataList().size(), mBean.getData().getCustomizeList().size());
            }
        } catch (Exception e) {
            mLRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    private void addItems(List<SubjectDetailBean> list) {
        mDataAdapter.addAll(list);
    }

    /**
     * Retry re-applies the last parsed, not yet applied mBean, or requests the page again when
     * the request itself failed.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            if (mBean == null) {
                loadData();
            } else {
                requestData();
            }
        }
    };

    /**
     * Shows the list's refresh indicator on request from outside the fragment.
     */
    public void refreshData() {
        mRecyclerView.setRefreshing(true);
    }
}
