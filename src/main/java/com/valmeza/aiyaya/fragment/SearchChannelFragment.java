/*
 * Shows paged channel search results in a vertical list that grows as the user scrolls.
 * startSearch resets the list and the page counter and fetches page 1; the load-more listener
 * fetches later pages for the same key. Each response is parsed into the shared field bean, and
 * PreviewHandler then copies that bean's list into the adapter on a later pass of the main loop.
 * mSearchId makes responses from an earlier search be dropped.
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
import com.valmeza.aiyaya.adapter.SearchChannelAdapter;
import com.valmeza.aiyaya.base.BaseFragment;
import com.valmeza.aiyaya.beans.ChannelBean;
import com.valmeza.aiyaya.beans.SearchChannelBean;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.ui.error.ErrorLayout;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.Call;

public class SearchChannelFragment extends BaseFragment {

    /**
     * Page size sent to channelSearch and passed to the footer helper.
     */
    private static final int REQUEST_COUNT = 8;
    //搜索结果
    SearchChannelBean bean;
    private String key;
    private LRecyclerView recy_hotfenzhong;
    protected ErrorLayout mErrorLayout;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    private SearchChannelAdapter mDataAdapter;
    private PreviewHandler mHandler = new PreviewHandler(this);
    /**
     * True from startSearch until the next load-more. While it is true, the handler's -1 step
     * clears the adapter before adding, so the list is replaced rather than appended.
     */
    private boolean isRefresh = false;
    /**
     * One-based page number, advanced after each page that returns items.
     */
    private int mCurrentPage = 1;
    /**
     * Bumped by startSearch. Each request captures the value so that stale responses can be
     * recognised.
     */
    private int mSearchId = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_item;
    }

    /**
     * Wraps SearchChannelAdapter in LRecyclerViewAdapter so the list can show a loading footer,
     * and wires up load-more.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        recy_hotfenzhong = (LRecyclerView) view.findViewById(R.id.list);
        mErrorLayout = (ErrorLayout) view.findViewById(R.id.error_layout);
        mDataAdapter = new SearchChannelAdapter(mActivity, 0);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        recy_hotfenzhong.setAdapter(mLRecyclerViewAdapter);
        recy_hotfenzhong.setLayoutManager(new LinearLayoutManager(mActivity));
        // Pull-to-refresh is off, so new result sets come only from startSearch.
        recy_hotfenzhong.setPullRefreshEnabled(false);

        recy_hotfenzhong.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isRefresh = false;
                // A footer already in Loading means a page request is in flight, so a second
                // scroll event is ignored instead of requesting the same page twice.
                if (RecyclerViewStateUtils.getFooterViewState(recy_hotfenzhong) == LoadingFooter.State.Loading) {
                    return;
                }
                RecyclerViewStateUtils.setFooterViewState(mActivity, recy_hotfenzhong, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                loadMoreAuthorData(key);
            }
        });
        recy_hotfenzhong.setLongClickable(false);

    }

    /**
     * The mDataAdapter null check skips clearing when the view has not been built yet. The fetch
     * itself still runs with the new key.
     */
    public void startSearch(String key) {
        isRefresh = true;
        this.key = key;
        if (mDataAdapter != null) {
            mDataAdapter.clear();
            recy_hotfenzhong.setNoMore(false);
        }
        mCurrentPage = 1;
        mSearchId++;
        loadMoreAuthorData(key);

    }

    /**
     * Requests page mCurrentPage of REQUEST_COUNT items for the given key and routes the outcome
     * to the footer, the error layout or the handler.
     */
    private void loadMoreAuthorData(String constant) {
        // Captured so onResponse can compare it against mSearchId after the request returns.
        final int searchId = mSearchId;
        HttpApi.channelSearch(mCurrentPage + "", REQUEST_COUNT + "", constant, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (recy_hotfenzhong != null) {
                    recy_hotfenzhong.refreshComplete();
                    RecyclerViewStateUtils.setFooterViewState(recy_hotfenzhong, LoadingFooter.State.Normal);
                }
                // The network error view is shown only when nothing is listed yet, so a failed
                // later page keeps the items already shown.
                if (mDataAdapter != null && mDataAdapter.getDataList().size() == 0) {
                    mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // A response for a key that startSearch has since replaced is dropped.
                if (searchId != mSearchId) {
                    return;
                }

                // Stored in a field rather than a local because the handler's -1 step reads it
                // later.
                bean = JSON.parseObject(response, SearchChannelBean.class);
                if (bean.getStatus() == 1) {
                    if (bean.getData().getSearchlist().size() == 0 && mDataAdapter != null && mDataAdapter.getDataList().size() == 0) {
                        mErrorLayout.setErrorType(ErrorLayout.NODATA);
                        mErrorLayout.setErrorMessage("暂无搜索结果");
                    }
                    // requestData only queues the -1 message, so the page counter advances before
                    // the items are added. For example, page 1 returning 8 channels leaves
                    // mCurrentPage at 2 for the next load-more.
                    if (bean.getData().getSearchlist().size() > 0) { //如果还有新的
                        requestData();
                        mCurrentPage++;
                    } else {// 说明服务器已经给我们返回最后一页啦
                        // An empty page marks the list finished: setNoMore stops load-more and the
                        // footer switches to TheEnd.
                        try {
                            recy_hotfenzhong.refreshComplete();
                            recy_hotfenzhong.setNoMore(true);
                            RecyclerViewStateUtils.setFooterViewState(mActivity, recy_hotfenzhong, REQUEST_COUNT,
                                    LoadingFooter.State.TheEnd, null);
                        } catch (Exception e) {

                        }
                    }

                } else {
                    mErrorLayout.setErrorType(ErrorLayout.NODATA);
                    mErrorLayout.setErrorMessage("暂无搜索结果");
                    Toast.makeText(mActivity, bean.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued messages so the handler does not update views after the fragment is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Retry action attached to the NetWorkError footer. It re-runs the -1 step on the stored bean
     * rather than issuing a new HTTP request.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            RecyclerViewStateUtils.setFooterViewState(mActivity, recy_hotfenzhong, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            requestData();
        }
    };

    /**
     * Holds the fragment through a WeakReference. Message codes: -1 adds the items from bean, -2
     * only redraws, and -3 shows the network-error footer.
     */
    private class PreviewHandler extends Handler {

        private WeakReference<SearchChannelFragment> ref;

        PreviewHandler(SearchChannelFragment fragment) {
            ref = new WeakReference<SearchChannelFragment>(fragment);
        }


        @Override
        public void handleMessage(Message msg) {
            SearchChannelFragment fragment = ref.get();
            // Skips the work if the fragment has been collected or is being removed.
            if (fragment == null || fragment.isRemoving()) {
                return;
            }

            switch (msg.what) {
                case -1:
                    if (mErrorLayout != null) {
                        mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    }
                    if (fragment != null) {
                        // On a first page the old rows are cleared first, so results from the
                        // previous key are not mixed in.
                        if (isRefresh) {
                            fragment.mDataAdapter.clear();
                            if (bean.getData() != null) {
                                fragment.addItems(bean.getData().getSearchlist());
                            }

                        } else {
                            if (bean.getData() != null && bean.getData().getSearchlist() != null) {
                                fragment.addItems(bean.getData().getSearchlist());
                            }
                        }
                        // The refresh and footer state are reset after adding items so load-more
                        // can fire again.
                        fragment.recy_hotfenzhong.refreshComplete();
                        RecyclerViewStateUtils.setFooterViewState(fragment.recy_hotfenzhong, LoadingFooter.State.Normal);
                        fragment.notifyDataSetChanged();
                    }
                    break;
                case -2:
                    fragment.notifyDataSetChanged();
                    break;
                case -3:
                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    if (fragment.isRefresh) {
                        fragment.isRefresh = false;
                        fragment.recy_hotfenzhong.refreshComplete();
                    }
                    fragment.notifyDataSetChanged();
                    RecyclerViewStateUtils.setFooterViewState(fragment.mActivity, fragment.recy_hotfenzhong, REQUEST_COUNT, LoadingFooter.State.NetWorkError,
                            fragment.mFooterClick);
                    break;
            }
        }
    }

    /**
     * Notifies the wrapping adapter rather than mDataAdapter, so header and footer positions stay
     * in step.
     */
    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }


    private void addItems(List<ChannelBean> list) {

        mDataAdapter.addAll(list);
    }


    /**
     * Queues the -1 step on the main thread instead of touching the adapter directly from the
     * callback.
     */
    private void requestData() {
        mHandler.sendEmptyMessage(-1);
    }


}
