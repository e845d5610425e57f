/*
 * Shows a sideways-scrolling, paged list of activity entries loaded from the server, with
 * pull-to-refresh and load-more. Pull-to-refresh, load-more and the footer retry click all call
 * loadData, which requests page pageCount. A non-empty page goes through requestData to
 * PreviewHandler, which adds the rows, advances pageCount and resets the footer. isRefresh marks a
 * pull-to-refresh, so the handler clears the old rows first. Empty pages, a bad status and failed
 * requests end the refresh and set the footer to TheEnd or NetWorkError.
 */
package com.valmeza.aiyaya.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.TemplateSubjectAdapter;
import com.valmeza.aiyaya.base.BaseFragment;
import com.valmeza.aiyaya.beans.ActivityListBean;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.NetworkUtils;
import com.sw.leftrecyclerview.refresh.interfaces.OnLoadMoreListener;
import com.sw.leftrecyclerview.refresh.interfaces.OnRefreshListener;
import com.sw.leftrecyclerview.refresh.util.RecyclerViewStateUtils;
import com.sw.leftrecyclerview.refresh.view.LRecyclerViewAdapter;
import com.sw.leftrecyclerview.refresh.view.LeftRefreshRecyclerView;
import com.sw.leftrecyclerview.refresh.view.LoadingFooter;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.Call;

public class ActListFragment extends BaseFragment {

    /**
     * Set by pull-to-refresh and cleared by PreviewHandler once it stops the refresh spinner;
     * while it is true, the next page that arrives replaces the list instead of extending it.
     */
    private boolean isRefresh = false;
    /**
     * Next page to request, starting at 1; it only advances in PreviewHandler after a non-empty
     * page was added, so a failed or retried request asks for the same page again, e.g. page 1
     * loads, pageCount becomes 2, and the next load-more asks for page 2.
     */
    private int pageCount = 1;

    private TemplateSubjectAdapter mAdapter;
    //LRecyclerView 分页
    private static final int REQUEST_COUNT = 8;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private LeftRefreshRecyclerView mRecyclerView;
    /**
     * Holds the fragment only weakly; requestData posts -1 (network up, add the page) or -3
     * (network down) to it.
     */
    private PreviewHandler mHandler = new PreviewHandler(this);
    private ActivityListBean bean;
    private View mView;

    /**
     * 重新加载数据
     */
    public void reloadData() {
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_act;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mView = view;
        mRecyclerView = (LeftRefreshRecyclerView) view.findViewById(R.id.list);

        //LRecyclerView 分页
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new TemplateSubjectAdapter(getContext());
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);


        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from page 1 and flags the load so the handler drops the
                // old rows before adding the new ones.
                pageCount = 1;
                isRefresh = true;
                loadData();
            }
        });

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Guards against duplicate requests: while the footer already shows Loading a
                // request is in flight, so further end-of-list events are ignored.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
                if (state == LoadingFooter.State.Loading) {
                    return;
                }

                // loading more
                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                loadData();
            }
        });

        // Puts the list into the refreshing state for the first load.
        mRecyclerView.setRefreshing(true);
        mRecyclerView.setLongClickable(false);


        // One-shot hook: it removes itself on its first call and passes the list height, known
        // only after layout, to the adapter; returning true lets that frame draw.
        mView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                mView.getViewTreeObserver().removeOnPreDrawListener(this);
                int viewHeight = mRecyclerView.getHeight();
                mAdapter.setViewHeight(viewHeight);
                return true;
            }
        });
    }

    public void loadData() {
        // Requests page pageCount with a page size of "8", the same count as REQUEST_COUNT.
        HttpApi.hActList("1", String.valueOf(pageCount), "8", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On error, the refresh stops and the footer shows the error state, so the user
                // can retry.
                mRecyclerView.refreshComplete();
                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d("QF", "活动详情：" + response);
                bean = JSON.parseObject(response, ActivityListBean.class);
                // Status 0 and any status other than 1 count as failures with a retry footer; only
                // status 1 carries a page.
                if (bean.getStatus() == 0) {
                    mRecyclerView.refreshComplete();
                    RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                } else if (bean.getStatus() == 1) {
                    // An empty page while the adapter has no rows sets the error footer; the else
                    // branch below then also runs and sets the footer to TheEnd.
                    if (bean.getData().getList().size() == 0 && mAdapter.getDataList().size() == 0) {
                        mRecyclerView.refreshComplete();
                        RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                    }
                    // A non-empty page is not added here; requestData checks the network and
                    // PreviewHandler adds bean's list.
                    if (bean.getData().getList().size() > 0) {
                        requestData();
                    } else {
                        // An empty page means there is nothing more to load, so the footer shows
                        // TheEnd without a retry listener.
                        mRecyclerView.refreshComplete();
                        mRecyclerView.setNoMore(false);

                        RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                    }
                } else {
                    mRecyclerView.refreshComplete();
                    RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                    Toast.makeText(mActivity, bean.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void requestData() {
        // Routes the parsed page to PreviewHandler: -1 when the network is available, -3
        // otherwise.
        if (NetworkUtils.isNetAvailable(mActivity)) {
            mHandler.sendEmptyMessage(-1);
        } else {
            mHandler.sendEmptyMessage(-3);
        }
    }

    private void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }

    private void addItems(List<ActivityListBean.DataBean.ListBean> list) {
        mAdapter.addAll(list);
    }

    //LRecyclerView 分页END

    private class PreviewHandler extends Handler {
        private WeakReference<ActListFragment> ref;

        PreviewHandler(ActListFragment f) {
            ref = new WeakReference<>(f);
        }

        @Override
        public void handleMessage(Message msg) {
            ActListFragment fragment = ref.get();
            // Drops messages that arrive after the fragment was collected or while it is being
            // removed.
            if (fragment == null || fragment.isRemoving()) {
                return;
            }
            switch (msg.what) {
                case -3:
                    // -3: stops a running refresh and shows the retry footer; the rows already
                    // shown stay.
                    if (fragment.isRefresh) {
                        fragment.isRefresh = false;
                        fragment.mRecyclerView.refreshComplete();
                    }
                    fragment.notifyDataSetChanged();

                    RecyclerViewStateUtils.setFooterViewState(getActivity(), fragment.mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, fragment.mFooterClick);
                    break;

                case -1:
                    // -1: a refresh clears the old rows first; pageCount advances before the rows
                    // are added, so the next load-more asks for the following page.
                    if (fragment.isRefresh) {
                        fragment.mAdapter.clear();
                    }
                    pageCount++;
                    fragment.addItems(bean.getData().getList());
                    if (fragment.isRefresh) {
                        fragment.isRefresh = false;
                        fragment.mRecyclerView.refreshComplete();
                    }

                    // Footer back to Normal so that onLoadMore can start the next request.
                    RecyclerViewStateUtils.setFooterViewState(fragment.mRecyclerView, LoadingFooter.State.Normal);

                    fragment.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * 底部点击事件
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Retry: marks the footer Loading and repeats loadData for the unchanged pageCount.
            RecyclerViewStateUtils.setFooterViewState(ActListFragment.this.getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            loadData();
        }
    };


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    private String m_cateId = "";

    public String getCateId() {
        return m_cateId;
    }

    public void setCateId(String m_cateId) {
        this.m_cateId = m_cateId;
    }
}
