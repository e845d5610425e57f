/*
 * Shows a paged list of gift records for one user, fetched by POST from an address built from the
 * user id and page number, in a pull-to-refresh LRecyclerView backed by an
 * EarningsAndExpenseAdapter. Pull-to-refresh, the error layout click, scrolling to the end and
 * initView itself all call loadData. A successful response is parsed into incomeRecordBean and
 * passed through requestData, whose worker thread checks the network and posts a message to
 * PreviewHandler. The handler appends the parsed rows and advances currentPage. currentPage,
 * isRefresh and incomeRecordBean are shared between the HTTP callback and the handler, so
 * incomeRecordBean must be set before requestData runs.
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
import com.valmeza.aiyaya.adapter.EarningsAndExpenseAdapter;
import com.valmeza.aiyaya.base.BaseFragment;
import com.valmeza.aiyaya.beans.MyIncomeRecordBean;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.ui.error.ErrorLayout;
import com.valmeza.aiyaya.utils.CommonTools;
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

/**
 * 礼物记录
 */
public class GiftRecordFragment extends BaseFragment {

    /**
     * Passed only to the footer state helper; the server gets just the user id and page number.
     */
    private int REQUEST_COUNT = 10; //每次加载条数

    private LRecyclerView mRecyclerView = null;
    /**
     * 1-based page sent with the next request. Refresh and the error layout click set it back to
     * 1, and it rises by one only after the handler appends a page, so a successful first load
     * leaves it at 2 for the next load-more.
     */
    private int currentPage = 1;
    private String mUserId = "";
    private EarningsAndExpenseAdapter mDataAdapter = null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Set by pull-to-refresh and cleared wherever the refresh indicator is ended, so the handler
     * calls refreshComplete only for a load that started as a refresh.
     */
    private boolean isRefresh = false;

    /**
     * Created with the fragment, so it uses the looper of the thread that constructs it;
     * requestData's worker thread posts here so that list changes happen on that thread.
     */
    private PreviewHandler mHandler = new PreviewHandler(this);
    private int mFrom = 0;

    protected ErrorLayout mErrorLayout;
    /**
     * Last parsed response; the handler reads its list, so it must be set before requestData is
     * called.
     */
    private MyIncomeRecordBean incomeRecordBean;
    private AutoRelativeLayout error_new_layout;
    private TextView error_text;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gift_record;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Arguments come from getInstance; without them mUserId stays empty and mFrom stays 0. A
        // bundle without "userId" makes getString return null, which replaces the empty default.
        Bundle bundle = getArguments();

        if(bundle != null){
            mUserId = bundle.getString("userId");
            mFrom = bundle.getInt("from");
        }

        mRecyclerView = (LRecyclerView) view.findViewById(R.id.list);
        mErrorLayout = (ErrorLayout) view.findViewById(R.id.error_layout);
        mErrorLayout.setErrorType(7);
        mErrorLayout.setVisibility(View.GONE);
        error_new_layout= (AutoRelativeLayout) view.findViewById(R.id.error_new_layout);
        error_text= (TextView) view.findViewById(R.id.error_text);
        error_new_layout.setVisibility(View.GONE);

        //init EarningsAndExpenseAdapter
        mDataAdapter = new EarningsAndExpenseAdapter(getActivity(), mFrom);

        //init RecyclerViewAdaper
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setPullRefreshEnabled(true);

        //set different layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.setRefreshing(true);
        //添加滚动到底自动加载更多方法
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // An unfinished load shows the Loading footer, so further end-of-list callbacks
                // are ignored until the footer changes state.
                if(RecyclerViewStateUtils.getFooterViewState(mRecyclerView) == LoadingFooter.State.Loading) {
                    return;
                }
                // Load-more only runs once at least 8 rows are shown; with fewer, reaching the end
                // of the list does nothing.
                if (mDataAdapter.getDataList().size() >= 8) {
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                    loadData();
                }
            }
        });
        mRecyclerView.setLongClickable(false);
        //设置下拉刷新监听
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page 1 makes onResponse clear the adapter before the new rows are added.
                currentPage = 1;
                isRefresh = true;
                loadData();
            }
        });
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Retry from the error layout restarts at page 1 but leaves isRefresh false, so
                // the handler does not call refreshComplete for this load.
                mErrorLayout.setErrorType(ErrorLayout.NETWORK_LOADING);
                currentPage = 1;
                loadData();
            }
        });
        // The first request is made here, at page 1, without waiting for any listener.
        loadData();
    }

    private static class PreviewHandler extends Handler {

        private WeakReference<GiftRecordFragment> ref;

        PreviewHandler(GiftRecordFragment activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Because the reference is weak, a queued message does not keep a discarded fragment
            // alive; such messages are dropped.
            GiftRecordFragment fragment = ref.get();
            if (fragment == null) {
                return;
            }
            switch (msg.what) {
                // -1 means the network was available: the page held in incomeRecordBean is
                // appended and currentPage moves on.
                case -1:

                    fragment.currentPage ++;

                    fragment.addItems(fragment.incomeRecordBean.getData().getList());
                    if(fragment.isRefresh) {
                        fragment.isRefresh = false;
                        fragment.mRecyclerView.refreshComplete();
                    }
                    RecyclerViewStateUtils.setFooterViewState(fragment.mRecyclerView, LoadingFooter.State.Normal);

                    fragment.notifyDataSetChanged();
                    break;
                case -2:
                    fragment.notifyDataSetChanged();
                    break;
                // -3 means no network: any refresh ends and the footer offers a retry through
                // mFooterClick.
                case -3:
                    if(fragment.isRefresh) {
                        fragment.isRefresh = false;
                        fragment.mRecyclerView.refreshComplete();
                    }
                    fragment.notifyDataSetChanged();
                    RecyclerViewStateUtils.setFooterViewState(fragment.getActivity(), fragment.mRecyclerView, fragment.REQUEST_COUNT, LoadingFooter.State.NetWorkError, fragment.mFooterClick);
                    break;
            }
        }
    }

    /**
     * The footer retry sends no new request. It re-runs requestData, which checks the network
     * again and, if it is up, has the handler append the rows still held in incomeRecordBean.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            requestData();
        }
    };

    private void loadData() {
        LogUtil.d("QF","执行请求礼物方法");

        // currentPage is read when the request starts, so its value at that moment is the page the
        // server receives.
        final String url = AddressApi.expendsList(mUserId,String.valueOf(currentPage));

        OkHttpUtils.post().url(url).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        // A toast is shown, the refresh ends and the footer goes back to Normal,
                        // so the list can be pulled or loaded on again.
                        isRefresh = false;
                        mRecyclerView.refreshComplete();
                        RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                        CommonTools.showToast(getActivity(), e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d("QF", "EarningsAndExpendsActivity reponse : " + response);
                        incomeRecordBean = JSON.parseObject(response, MyIncomeRecordBean.class);
                        // On page 1 the old rows are cleared as soon as any response arrives,
                        // before the status is checked, so a refused first page leaves the list
                        // empty.
                        if(currentPage == 1){
                            mDataAdapter.clear();
                        }
                        if (incomeRecordBean.getStatus() == 1) {
                            // An empty first page with no rows leaves the list and footer unchanged
                            // and only ends the refresh.
                            if(incomeRecordBean.getData().getList().size()==0 && mDataAdapter.getDataList().size()==0){
                                // 无数据时只结束刷新
                                isRefresh = false;
                                mRecyclerView.refreshComplete();
                            }else {
                                // At page 1 the adapter was just cleared, so this branch is
                                // reached only for a later page with no rows. That page ends the
                                // list with TheEnd, and currentPage is not advanced.
                                if (incomeRecordBean.getData().getList().size()==0) {
                                    RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                                }else {
                                    // Rows exist, so they are handed to requestData; the adapter
                                    // is changed later, on the handler's thread.
                                    requestData();
                                }
                            }
                        } else {
                            // A refused answer ends the refresh and resets the footer, so the list
                            // can be pulled or loaded on again.
                            isRefresh = false;
                            mRecyclerView.refreshComplete();
                            RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                            mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                            Toast.makeText(getActivity(), incomeRecordBean.getMessage(), Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }
                });
    }

    private void requestData() {

        // Each call starts a new thread only for the network check; only the message it posts
        // touches views.
        new Thread() {
            public void run() {
                super.run();

                if (NetworkUtils.isNetAvailable(getActivity())) {
                    mHandler.sendEmptyMessage(-1);
                } else {
                    mHandler.sendEmptyMessage(-3);
                }
            }
        }.start();
    }

    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    private void addItems(List<MyIncomeRecordBean.DataBean.ListBean> list) {
        mDataAdapter.addAll(list);
    }

    /**
     * Stores the user id and origin value as arguments, which initView reads back. A fragment made
     * with the constructor alone keeps the defaults.
     */
    public static GiftRecordFragment getInstance(String userId,int from){
        GiftRecordFragment sf = new GiftRecordFragment();

        Bundle bundle = new Bundle();
        bundle.putString("userId",userId);
        bundle.putInt("from",from);
        sf.setArguments(bundle);

        return sf;
    }
}
