/*
 * Shows a vertical, paged list of topics for a user id supplied by the host UserDetailsActivity,
 * to which the host is cast. loadData shows a wait dialog and posts for mCurrentPage with
 * PAGE_SIZE items, then hides the dialog and stores the parsed reply in bean. A success posts -4
 * to update the empty view. A non-empty page then posts -1 to append and advance, or -3 for a
 * network error. Pull-to-refresh and two EventBus events reload from page 1 and replace the list,
 * while load more and the footer retry fetch the current page. EventBus registration spans
 * initView to onDestroy.
 */
package com.valmeza.aiyaya.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.UserDetailsCommunityAdapter;
import com.valmeza.aiyaya.application.FZApplication;
import com.valmeza.aiyaya.base.BaseFragment;
import com.valmeza.aiyaya.beans.CommunityGambitBean;
import com.valmeza.aiyaya.eventtype.FragmentTopicRefreshEvent;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.ui.UserDetailsActivity;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.MobUtils;
import com.valmeza.aiyaya.utils.NetworkUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.List;

import okhttp3.Call;

/**
 * 用户详情话题
 */

public class UserDetailsFragmentCommunity extends BaseFragment {

    /**
     * Used only as the count passed to the footer helper; the page size actually requested is
     * PAGE_SIZE.
     */
    private static final int REQUEST_COUNT = 1;
    private UserDetailsCommunityAdapter mDataAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private String userId;

    /**
     * Filled by the generated view binding. initView dereferences these fields, so binding must
     * have run first.
     */
    @BindView(R.id.rv_user_details_community)
    LRecyclerView mRecyclerView;

    @BindView(R.id.tv_nodata_fzh_community)
    View tv_nodata_fzh_community;

    @Override
    protected void initView(View mView, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);

        // The host must be a UserDetailsActivity, and the id must be non-null because equals is
        // called on it.
        userId = ((UserDetailsActivity) getActivity()).getUserId_2();

        // When another user's profile is shown, the list gets match-parent size with zero margins;
        // the viewer's own profile keeps the XML layout.
        if (!userId.equals(UserInfoUtils.getUid(FZApplication.getContext()))) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(0, 0, 0, 0);
            mRecyclerView.setLayoutParams(params);
        }

        // This sets up the adapter and starts the first page load right away.
        initVideoList();

        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                mIsRefreshing = true;
                mCurrentPage = 1;
                loadData();
            }
        });
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load more appends rather than replaces, so a pending refresh flag is dropped
                // before the page is requested.
                mIsRefreshing = false;
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
                if (state == LoadingFooter.State.Loading) {
                    return;
                }

                RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT,
                        LoadingFooter.State.Loading, null);
                loadData();

            }
        });

        // The first load already started in initVideoList, so the pull indicator is not shown for
        // it.
        mRecyclerView.setRefreshing(false);
        mRecyclerView.setLongClickable(false);
        mRecyclerView.setPullRefreshEnabled(true);
    }

    private void initVideoList() {

        mDataAdapter = new UserDetailsCommunityAdapter(getContext(), this);

        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mCurrentPage = 1;
        loadData();
    }


    private int mCurrentPage = 1;
    /**
     * Number of topics requested per page. notifyDataSetChanged also uses it as the threshold for
     * a full redraw.
     */
    private int PAGE_SIZE = 8;
    private CommunityGambitBean bean;
    private boolean mIsRefreshing = false;
    private void loadData() {
        ((UserDetailsActivity) getActivity()).showFocusWaitDialog("正在加载中...");
        OkHttpUtils.post().url(AddressApi.getGambitList(userId, mCurrentPage, PAGE_SIZE)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // After a failure, mCurrentPage and mIsRefreshing are kept, so a retry of a failed
                // refresh still replaces the list.
                mRecyclerView.refreshComplete();
                RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                if (getActivity() != null && !getActivity().isFinishing()) {
                    ((UserDetailsActivity) getActivity()).hideWaitDialog();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d("zhqw", "UserDetailsFragmentCommunity response : " + response);
                if (getActivity() != null && !getActivity().isFinishing()) {
                    ((UserDetailsActivity) getActivity()).hideWaitDialog();
                }
                bean = JSON.parseObject(response, CommunityGambitBean.class);

                // -4 is posted on every success to toggle the empty view. The page advances only
                // when a non-empty page is appended.
                if (bean.getStatus() == 1) {
                    mHandler.sendEmptyMessage(-4);
                    if (bean.getData().getGambitList().size() > 0) {
                        requestData();
                    } else {
                        // A refresh that finds none (the last topic deleted) empties the list.
                        if (mIsRefreshing) mDataAdapter.clear();
                        mIsRefreshing = false;
                        mRecyclerView.refreshComplete();
                        mRecyclerView.setNoMore(false);
                        RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                    }

                } else {
                    // A non-success status shows the server message and resets the footer; the
                    // page is not advanced.
                    CommonTools.showToast(getContext(), bean.getMessage());
                    mRecyclerView.refreshComplete();
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                }
            }
        });
    }


    /**
     * Message codes: -4 toggles the empty view, -1 appends bean's list, -3 shows the network-error
     * footer, and -2 only redraws.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case -4:// -4数据为空
                    // The empty view is visible only when both the latest page and the adapter
                    // list are empty; any shown topic hides it.
                    tv_nodata_fzh_community.setVisibility((bean.getData().getGambitList().size() == 0 && mDataAdapter.getDataList().size() == 0) ? View.VISIBLE : View.GONE);
                    break;

                case -1://有数据，追加到列表
                    if (mIsRefreshing)
                        mDataAdapter.clear();
                    mIsRefreshing = false;
                    addItems(bean.getData().getGambitList());
                    // For example, page 1 returning 8 topics makes the next load more request page
                    // 2.
                    mCurrentPage = mCurrentPage + 1;
                    mRecyclerView.refreshComplete();
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                    notifyDataSetChanged();
                    break;
                case -3:// 无网络
                    // Without network, the list and page are kept, and the footer offers a retry
                    // through mFooterClick.
                    notifyDataSetChanged();
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT,
                            LoadingFooter.State.NetWorkError, mFooterClick);
                    break;
                case -2:
                    notifyDataSetChanged();
                    break;
            }
        }
    };

    private void notifyDataSetChanged() {
        //局部刷新
        try {
            // Up to PAGE_SIZE items, the whole list is redrawn. Otherwise only a range is
            // notified: with 16 items and 8 just added, start is 8 and the count is 8. Any
            // exception falls back to a full redraw.
            if (mDataAdapter.getDataList().size() <= PAGE_SIZE) {
                mLRecyclerViewAdapter.notifyDataSetChanged();
            } else {
                int start = mDataAdapter.getDataList().size() - bean.getData().getGambitList().size();
                mLRecyclerViewAdapter.notifyItemRangeChanged(start, bean.getData().getGambitList().size());
            }

        } catch (Exception e) {
            mLRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends to the adapter's current list; notification is left to the caller.
     */
    private void addItems(List<CommunityGambitBean.Data.GambitBean> list) {

        mDataAdapter.addAll(list);

    }

    /**
     * Retry sends a new request for the current page.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The Loading state makes onLoadMore ignore scrolls until this retry resolves.
            RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            loadData();
        }
    };


    /**
     * The network check happens only after a non-empty page has already been received.
     */
    private void requestData() {

        if (NetworkUtils.isNetAvailable(getActivity())) {

            mHandler.sendEmptyMessage(-1);
        } else {

            mHandler.sendEmptyMessage(-3);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_details_community;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking starts and ends under the same page name in onResume and onPause.
        MobUtils.onPageStart("yaya号详情-社区");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobUtils.onPageEnd("yaya号详情-社区");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any Long posted on the EventBus reloads from page 1; its value is not read.
     */
    public void onEventMainThread(Long event) {
        refreshData();
    }

    public void onEventMainThread(FragmentTopicRefreshEvent event) {
        refreshData();
    }

    /**
     * This works like pull-to-refresh without the indicator: page 1 is requested and the result
     * replaces the list.
     */
    private void refreshData() {
        mCurrentPage = 1;
        mIsRefreshing = true;
        loadData();
    }
}
