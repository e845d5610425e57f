/*
 * Shows a list fetched from AddressApi.allUserAttention for the user id supplied by the hosting
 * UserDetailsActivity, and pull-to-refresh reloads it from page 1. loadData parses each reply into
 * the shared bean field and posts Handler messages that read it: -4 toggles the empty view, and
 * requestData posts -1 to append the page, or -3 for a retry footer when there is no network. A
 * refresh only sets mIsRefreshing and resets pageCount; the clearing happens inside -1, so the old
 * rows stay visible until the new page arrives. After any append the list is marked as having no
 * more pages.
 */
package com.valmeza.aiyaya.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.UserDetailsRecommendAdapter;
import com.valmeza.aiyaya.base.BaseFragment;
import com.valmeza.aiyaya.beans.AllUserAttentionBean;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.ui.UserDetailsActivity;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.MobUtils;
import com.valmeza.aiyaya.utils.NetworkUtils;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 用户详情页中的推荐Fragment
 */

public class UserDetailsFragmentRecommend extends BaseFragment {




    @BindView(R.id.rv_user_details_recommend)
    LRecyclerView mRecyclerView;
    private UserDetailsRecommendAdapter mDataAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private AllUserAttentionBean bean;
    private String userId;
    /**
     * Set by pull-to-refresh and read by the -1 case, which clears the adapter before appending;
     * the non-success reply paths reset it so a later page is appended without clearing.
     */
    private boolean mIsRefreshing = false;
    @BindView(R.id.tv_nodata_fzh_recommend)
    View tv_nodata_fzh_recommend;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1:   // 刷新时先清空,再追加数据
                    // Clearing here rather than in onRefresh keeps the old rows visible during the
                    // request.
                    if (mIsRefreshing) {
                        mDataAdapter.clear();
                    }
                    mIsRefreshing = false;
                    addItems(bean.getData().getList());
                    pageCount++;
                    mRecyclerView.refreshComplete();
                    notifyDataSetChanged();
                    // Every append ends the list: no-more is set and the footer shows TheEnd, so
                    // at most one load adds rows unless a refresh starts over.
                    mRecyclerView.setNoMore(true);
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                    break;
                case -2:
                    notifyDataSetChanged();
                    break;

                case -3:
                    notifyDataSetChanged();
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                    break;
                case -4:
                    // The empty view shows only when both the new page and the adapter are empty;
                    // during a refresh the adapter still holds the old rows at this point.
                    if (bean.getData().getList().size() ==0 && mDataAdapter.getDataList().size() == 0){
                        tv_nodata_fzh_recommend.setVisibility(View.VISIBLE);
                    }else{
                        tv_nodata_fzh_recommend.setVisibility(View.GONE);
                    }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_details_recommend;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        userId = ((UserDetailsActivity) getActivity()).getUserId_2();
        initVideoList();

        // The load-more listener is attached only if mLoadMore is true; its initial value is
        // false.
        if (mLoadMore) {
            mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
                    if (state == LoadingFooter.State.Loading) {
                        return;
                    }
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                    loadData();
                }
            });
        }

        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh sets the flag and page 1 before requesting, so the reply's -1 replaces
                // the list.
                mIsRefreshing = true;
                pageCount = 1;
                loadData();
            }
        });
        mRecyclerView.setRefreshing(false);
        mRecyclerView.setLongClickable(false);
        // Unlike the Like list, this one enables pull-to-refresh.
        mRecyclerView.setPullRefreshEnabled(true);
    }

    private int pageCount = 1;
    private static final int REQUEST_COUNT = 1;
    private boolean mLoadMore = false;

    private void initVideoList() {
        mDataAdapter = new UserDetailsRecommendAdapter(getContext());
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        pageCount = 1;
        loadData();
    }

    private void loadData() {
        ((UserDetailsActivity) getActivity()).showFocusWaitDialog("正在加载中...");

        OkHttpUtils
                .post()
                .url(AddressApi.allUserAttention(userId, null, pageCount))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        // The error path stops the refresh spinner but leaves mIsRefreshing set,
                        // so the next successful page still clears the list first.
                        mRecyclerView.refreshComplete();
                        ((UserDetailsActivity)getActivity()).hideWaitDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            ((UserDetailsActivity)getActivity()).hideWaitDialog();
                        }
                        bean = JSON.parseObject(response, AllUserAttentionBean.class);
                        // A null parse result is handled like a failure: the refresh flag is reset
                        // and a generic network message is shown.
                        if (bean != null) {
                            if (bean.getStatus() == 1) {
                                mHandler.sendEmptyMessage(-4);
                                // A non-empty page advances the page number when it is appended.
                                // An empty page shows TheEnd without clearing, even during a
                                // refresh.
                                if (bean.getData().getList().size() > 0) {
                                    requestData();
                                } else {
                                    mRecyclerView.refreshComplete();
                                    // An empty page stops the spinner and shows the TheEnd footer
                                    // with no-more set to false; the existing rows are kept.
                                    mRecyclerView.setNoMore(false);
                                    RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                                }
                            } else {
                                // A non-success status resets the flag, so existing rows remain
                                // and the server message is shown.
                                mIsRefreshing = false;
                                mRecyclerView.refreshComplete();
                                CommonTools.showToast(getContext(), bean.getMessage());
                            }
                        }else {
                            mIsRefreshing = false;
                            mRecyclerView.refreshComplete();
                            CommonTools.showToast(getContext(),"网络异常,请稍后再试");
                        }
                    }
                });
    }




    private void notifyDataSetChanged() {

        // This list is always fully redrawn, with no range-based update.
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    private void addItems(List<AllUserAttentionBean.DataBean.ListBean> datas) {
        mDataAdapter.addAll(datas);
    }

    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            // Retries the request with the unchanged pageCount and refresh flag.
            loadData();
        }
    };

    private void requestData() {

        // With no network nothing is appended and mIsRefreshing stays set. The -3 footer's tap
        // requests the page again.
        if (NetworkUtils.isNetAvailable(getActivity())) {
            mHandler.sendEmptyMessage(-1);
        } else {
            mHandler.sendEmptyMessage(-3);
        }
    }



    @Override
    public void onResume() {
        super.onResume();
        // Page tracking starts here and is paired with onPageEnd in onPause under the same page
        // name.
        MobUtils.onPageStart("yaya号详情-推荐");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobUtils.onPageEnd("yaya号详情-推荐");
    }
}
