/*
 * Shows a horizontally scrolling, paged list of videos for one owner, whose id is read from the
 * fragment arguments. Pull-to-refresh resets pageCount to 1 and sets isRefresh, while load more
 * and the error-footer retry fetch the current page. loadData requests REQUEST_COUNT items and
 * parses the reply into the shared bean field. For a non-empty success, requestData checks the
 * network and posts a message to PreviewHandler. The handler then reads bean and isRefresh,
 * replaces or appends items, advances pageCount and resets the footer.
 */
package com.valmeza.aiyaya.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.UserDetailAdapter;
import com.valmeza.aiyaya.base.BaseFragment;
import com.valmeza.aiyaya.beans.CitywideBean;
import com.valmeza.aiyaya.beans.VideoTypeListBean;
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

/**
 * 用户详情视频列表
 */
public class UserDetailFragment extends BaseFragment {

    /**
     * Item count sent with each request, and also the count given to the footer helper when footer
     * states change.
     */
    private static final int REQUEST_COUNT = 8;
    private LeftRefreshRecyclerView mRecyclerView;
    private UserDetailAdapter mRecommendAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * While true, the next non-empty page replaces the list and an empty page clears it; it is
     * cleared once a refresh result has been applied.
     */
    private boolean isRefresh = false;
    /**
     * One-based page for the next request. It advances only after a non-empty page is added, so an
     * empty or failed page is requested again by retry or load more.
     */
    private int pageCount = 1;

    @Override
    protected void initView(View mView, Bundle savedInstanceState) {

        // getArguments() must be non-null here; the id feeds both the request and the adapter.
        mVideoOwnerId = getArguments().getString("videoownerid");

        mRecyclerView = (LeftRefreshRecyclerView) mView.findViewById(R.id.list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);


        mRecommendAdapter = new UserDetailAdapter(getContext(),"userdetail",mVideoOwnerId);
        // The wrapper goes on the view, while the inner adapter holds the data and receives clear,
        // addAll and notifications.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mRecommendAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);


        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 with isRefresh set makes the result replace the shown items
                // instead of being appended.
                pageCount = 1;//重置
                isRefresh = true;
                loadData();

            }
        });
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
                // A Loading footer means a request is already in flight, so returning here avoids
                // requesting, and appending, the same page twice.
                if (state == LoadingFooter.State.Loading) {
                    return;
                }

                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                loadData();

            }
        });
        mRecyclerView.setRefreshing(true);
        mRecyclerView.setLongClickable(false);
    }



    /**
     * Written by each response and read later by PreviewHandler, so the handler appends whatever
     * list was parsed most recently.
     */
    private  CitywideBean bean ;
    public void loadData() {
        // The request goes out for pageCount as it is at call time; its result arrives only
        // through the callback below.
        HttpApi.uVideoList(mVideoOwnerId, "0",String.valueOf(pageCount),
                REQUEST_COUNT + "",new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e ,int id) {
                        // A transport failure ends the refresh indicator and shows the error
                        // footer with retry; pageCount and the items are unchanged.
                        mRecyclerView.refreshComplete();
                        RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                        mRecommendAdapter.getDataList().size();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d("zhqw","UserDetailFragment response : "+response);
                        bean = JSON.parseObject(response,CitywideBean.class);
                        // Status 0 shows the error footer with a retry click. Status 1 is success.
                        // Any other status shows the server message and resets the footer.
                        if (bean.getStatus() == 0) {
                            // 提示数据加载失败
                            mRecyclerView.refreshComplete();
                            RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                        } else if (bean.getStatus() ==  1) {
                            if (bean.getData().getList().size() == 0) {
                                mRecommendAdapter.getDataList().size();
                            }

                            // A non-empty page goes through requestData, so the network is checked
                            // before the handler appends it.
                            if (bean.getData().getList().size() > 0) {
                                requestData();
                            } else {
                                // An empty page during a refresh clears the old items; during load
                                // more, the shown items stay.
                                if (isRefresh) {
                                    isRefresh = false;
                                    mRecommendAdapter.clear();
                                    notifyDataSetChanged();
                                }
                                mRecyclerView.refreshComplete();
                                mRecyclerView.setNoMore(false);
                                // The TheEnd footer has no click listener, so no retry is offered
                                // once the list is exhausted.
                                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);


                            }

                        } else {
                            // For an unexpected status, the server message is shown and the footer
                            // returns to Normal, so load more can try again.
                            Toast.makeText(mActivity, bean.getMessage(), Toast.LENGTH_LONG).show();
                            mRecyclerView.refreshComplete();
                            RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                        }
                    }

                });
    }

    private String mVideoOwnerId;
    /**
     * Retry sends a new HTTP request for the current page through loadData.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            loadData();
        }
    };


    /**
     * When the network is available, HANDLE_REFRESH_DATA appends bean's list. Otherwise
     * HANDLE_REFRESH_ERROR keeps the items and shows the retry footer.
     */
    private void requestData() {

        if (NetworkUtils.isNetAvailable(mActivity)) {

            mHandler.sendEmptyMessage(HANDLE_REFRESH_DATA);
        }
        else {

            mHandler.sendEmptyMessage(HANDLE_REFRESH_ERROR);
        }
    }

    /**
     * The handler holds the fragment only through a weak reference.
     */
    private PreviewHandler mHandler = new PreviewHandler(this);
    private static final int HANDLE_REFRESH_DATA = -1;
    private static final int HANDLE_REFRESH_ERROR = -3;

    private class PreviewHandler extends Handler {
        private WeakReference<UserDetailFragment> ref;

        PreviewHandler(UserDetailFragment fragment) {
            ref = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {

            UserDetailFragment fragment = ref.get();
            // If the fragment has been collected or is being removed, the message is dropped and
            // no view is touched.
            if (fragment == null || fragment.isRemoving()) {
                return;
            }

            switch (msg.what) {
                case HANDLE_REFRESH_DATA: {


                    // Clearing before adding makes a refresh replace the list. For example, with 8
                    // old items and 8 returned, 8 remain and pageCount goes from 1 to 2.
                    if (fragment.isRefresh) {
                        fragment.mRecommendAdapter.clear();
                    }
                    pageCount = pageCount + 1;
                    fragment.addItems(bean.getData().getList());

                    if (fragment.isRefresh) {
                        fragment.isRefresh = false;
                        fragment.mRecyclerView.refreshComplete();
                    }

                    // Returning the footer to Normal lets the next scroll to the end trigger load
                    // more.
                    RecyclerViewStateUtils.setFooterViewState(fragment.mRecyclerView, LoadingFooter.State.Normal);
                    fragment.notifyDataSetChanged();
                    break;
                }
                case HANDLE_REFRESH_ERROR: {

                    // Without network, a running refresh still ends, but the items and pageCount
                    // stay as they were.
                    if (fragment.isRefresh) {
                        fragment.isRefresh = false;
                        fragment.mRecyclerView.refreshComplete();
                    }

                    fragment.notifyDataSetChanged();
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), fragment.mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError,  fragment.mFooterClick);
                    break;
                }
            }
        }
    }




    private void notifyDataSetChanged() {

        mRecommendAdapter.notifyDataSetChanged();
    }

    /**
     * Appends to the adapter's current list; callers must call notifyDataSetChanged afterwards.
     */
    private void addItems(List<VideoTypeListBean.DataBean.ListBean> list) {

        mRecommendAdapter.addAll(list);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        // initView casts R.id.list from this layout to LeftRefreshRecyclerView, so the layout must
        // contain that view.
        return R.layout.fragment_item;
    }



}
