/*
 * Shows a two-column grid of live entries fetched page by page, with pull-to-refresh and
 * load-more. Each loadData call first refreshes the cached gift list, then asks the server for
 * page pageCount with 10 items per page. A successful non-empty page is stored in bean and handed
 * on through requestData as a message to PreviewHandler. The handler appends bean's items,
 * advances pageCount and settles the footer. isRefresh marks a pull-to-refresh in progress, so the
 * handler clears the old rows before adding the new page.
 */
package com.valmeza.aiyaya.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.LiveAdapter;
import com.valmeza.aiyaya.base.BaseFragment;
import com.valmeza.aiyaya.beans.GiftListBean;
import com.valmeza.aiyaya.beans.LiveListBean;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.ui.error.ErrorLayout;
import com.valmeza.aiyaya.utils.ACache;
import com.valmeza.aiyaya.utils.CommonTools;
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

import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.Call;

public class LiveFragment extends BaseFragment {
    /**
     * Full-screen overlay that switches between loading, error and hidden. Retapping it reloads
     * the current page.
     */
    protected ErrorLayout mErrorLayout;
    private LiveAdapter minSingleAdapter;
    private LRecyclerView mRecyclerView;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Set by onRefresh and reset once the refresh finishes, whether or not the refresh found
     * items.
     */
    private boolean isRefresh = false;
    /**
     * Last parsed list response. PreviewHandler reads its data when a message arrives, so it must
     * be assigned before requestData posts.
     */
    private LiveListBean bean;
    /**
     * Built when the fragment is constructed, so it runs on that thread's looper.
     */
    private PreviewHandler mHandler = new PreviewHandler(this);
    /**
     * Next page to request, starting at 1. It advances only after a page is added: after page 1 is
     * shown it is 2, and the next load-more asks for page 2.
     */
    private int pageCount = 1;
    /**
     * Page size passed to the footer helper. The request itself sends the literal "10".
     */
    private static final int REQUEST_COUNT = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_item;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mRecyclerView = (LRecyclerView) view.findViewById(R.id.list);
        // Two columns, so each row holds two live entries.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(manager);
        mErrorLayout = (ErrorLayout) view.findViewById(R.id.error_layout);
        mErrorLayout.setErrorType(ErrorLayout.NETWORK_LOADING);
        minSingleAdapter = new LiveAdapter(getContext());
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(minSingleAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 1, and isRefresh tells the later callbacks to
                // replace the rows rather than append to them.
                pageCount = 1;
                isRefresh = true;
                loadData();
            }
        });
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Skips the call while a page is already loading, so scrolling to the bottom again
                // cannot send a duplicate request.
                if (RecyclerViewStateUtils.getFooterViewState(mRecyclerView) == LoadingFooter.State.Loading) {
                    return;
                }
                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                loadData();
            }
        });

        // initView makes no direct loadData call. The first request relies on this refresh
        // reaching the listener above.
        mRecyclerView.setRefreshing(true);
        mRecyclerView.setLongClickable(false);
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorLayout.setErrorType(ErrorLayout.NETWORK_LOADING);
                loadData();
            }
        });
    }

    public void loadData() {
        // Runs on every load, including load-more and retries.
        loadGifts();
        HttpApi.getLiveList(UserInfoUtils.getUid(mActivity), String.valueOf(pageCount), "10", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Stops the pull spinner and puts a retry footer in place. The full-screen error
                // appears only when no rows are shown yet.
                mRecyclerView.refreshComplete();
                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                if (minSingleAdapter.getDataList().size() == 0) {
                    mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                bean = JSON.parseObject(response, LiveListBean.class);
                // Status 0 shows the full-screen error even if rows are already listed, then ends
                // the refresh and resets the footer.
                if (bean.getStatus() == 0) {
                    mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                    mRecyclerView.refreshComplete();
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                } else if (bean.getStatus() == 1) {
                    // A successful but empty reply with nothing already listed is shown as an
                    // error page.
                    if (bean.getData().size() == 0 && minSingleAdapter.getDataList().size() == 0) {
                        mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                    }
                    if (bean.getData().size() > 0) {
                        requestData();
                    } else {
                        // An empty refresh clears the old rows. An empty load-more instead marks
                        // the list as finished so no further pages are requested.
                        if (isRefresh) {
                            minSingleAdapter.clear();
                            isRefresh = false;
                            mRecyclerView.refreshComplete();
                            mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                        } else {
                            mRecyclerView.refreshComplete();
                            mRecyclerView.setNoMore(true);
                            RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                        }
                    }
                } else {
                    // Other statuses show the server's message, but only while the activity is
                    // still alive, then unblock the footer.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        Toast.makeText(getActivity(), bean.getMessage(), Toast.LENGTH_LONG).show();
                    }
                    mRecyclerView.refreshComplete();
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                }
            }
        });
    }

    /**
     * Retries by sending the list request again for the page in pageCount.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            loadData();
        }
    };

    /**
     * Static and holding only a weak reference, so queued messages do not keep the fragment alive.
     * Message -1 adds the page in bean and -3 shows the network-error footer.
     */
    private static class PreviewHandler extends Handler {

        private WeakReference<LiveFragment> ref;

        PreviewHandler(LiveFragment context) {
            ref = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            LiveFragment fragment = ref.get();
            // Drops the message if the fragment has been collected or is being removed.
            if (fragment == null || fragment.isRemoving()) {
                return;
            }
            switch (msg.what) {
                case -1:
                    fragment.mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    // Clearing before adding makes a refreshed page replace the list instead of
                    // appending to it.
                    if (fragment.isRefresh) {
                        fragment.minSingleAdapter.clear();
                    }
                    fragment.pageCount++;
                    fragment.addItems(fragment.bean.getData());
                    if (fragment.isRefresh) {
                        fragment.isRefresh = false;
                        fragment.mRecyclerView.refreshComplete();
                    }
                    RecyclerViewStateUtils.setFooterViewState(fragment.mRecyclerView, LoadingFooter.State.Normal);
                    fragment.notifyDataSetChanged();
                    break;
                case -3:
                    // Keeps whatever rows exist and offers a tap-to-retry footer through
                    // mFooterClick.
                    fragment.mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    if (fragment.isRefresh) {
                        fragment.isRefresh = false;
                        fragment.mRecyclerView.refreshComplete();
                    }
                    fragment.notifyDataSetChanged();
                    RecyclerViewStateUtils.setFooterViewState(fragment.getActivity(), fragment.mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, fragment.mFooterClick);
                    break;
            }
        }
    }

    private void requestData() {
        // Checks connectivity on the calling thread and posts the result to the handler instead of
        // touching the list directly.
        if (NetworkUtils.isNetAvailable(mActivity)) {
            mHandler.sendEmptyMessage(-1);
        } else {
            mHandler.sendEmptyMessage(-3);
        }
    }

    private void notifyDataSetChanged() {
        minSingleAdapter.notifyDataSetChanged();
    }

    private void addItems(List<LiveListBean.DataBean> list) {
        minSingleAdapter.addAll(list);
    }


    /**
     * Stores the raw gift-list JSON under the key "GiftListJson" in ACache only when its status is
     * 1. Request errors are ignored, and without a network it only shows a toast.
     */
    private void loadGifts() {
        if (NetworkUtils.isNetAvailable(mActivity)) {
            OkHttpUtils.post().url(AddressApi.getGifts(UserInfoUtils.getUid(mActivity))).build().execute(new StringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    if (!TextUtils.isEmpty(response)) {
                        GiftListBean giftListBean = JSON.parseObject(response, GiftListBean.class);
                        if (giftListBean != null) {
                            if (giftListBean.getStatus() == 1) {
                                ACache.get(mActivity).put("GiftListJson", response);
                            }
                        }
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {

                }
            });
        } else {
            CommonTools.showToast(mActivity, "网络异常");
        }
    }

}
