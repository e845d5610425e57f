/*
 * Shows paged keyword search results in a three-row horizontal grid and fetches them over HTTP.
 * startSearch, pull-to-refresh, load-more and the retry clicks all lead to loadMoreAuthorData,
 * which posts the keyword and the page number held in start. Its callback keeps the parsed reply
 * in AutherListBean and, when the page has entries, posts a message to PreviewHandler. The handler
 * then replaces or appends the list depending on isRefresh and advances start. mIsSearching and
 * mRequestId together keep one request in flight and drop the callbacks of superseded requests.
 */
package com.valmeza.aiyaya.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.GuanZhuMoreAdapter;
import com.valmeza.aiyaya.base.BaseFragment;
import com.valmeza.aiyaya.beans.HotAutherNewListBean;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.ui.error.ErrorLayout;
import com.valmeza.aiyaya.utils.ACache;
import com.valmeza.aiyaya.utils.MobUtils;
import com.valmeza.aiyaya.utils.NetworkUtils;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.sw.leftrecyclerview.refresh.interfaces.OnLoadMoreListener;
import com.sw.leftrecyclerview.refresh.interfaces.OnRefreshListener;
import com.sw.leftrecyclerview.refresh.view.LRecyclerViewAdapter;
import com.sw.leftrecyclerview.refresh.view.LeftRefreshRecyclerView;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.Call;

public class SearchFengzhongFragment extends BaseFragment {
    private LeftRefreshRecyclerView                  recy_hotfenzhong = null;
    private GridLayoutManager layoutManager;
    private GuanZhuMoreAdapter mDataAdapter = null;
    /**
     * The HTTP callback posts here; handleMessage reads AutherListBean when the message runs, not
     * when it was sent.
     */
    private PreviewHandler mHandler = new PreviewHandler(this);
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * True when the next page should replace the list rather than append to it; set by refresh and
     * startSearch, cleared by load-more.
     */
    private boolean isRefresh = true;
    /**
     * One-based page number for the next request; reset to 1 on refresh or a new search, and
     * advanced only after a page has been put into the list.
     */
    private int start = 1;
    /**
     * Passed to the footer state utility; the request itself sends a page size of 9.
     */
    private static final int REQUEST_COUNT = 8;
    /**
     * Last parsed reply, shared between the HTTP callback and PreviewHandler.
     */
    private HotAutherNewListBean AutherListBean;
    protected ErrorLayout mErrorLayout;
    private String uid;
    private AutoRelativeLayout mErrorNewLayout;
    private TextView mErrorText;
    /**
     * 标记是否正在搜索，防止出现重复的请求，搜索完成后被重置为false.
     */
    private boolean mIsSearching;
    /**
     * Number of the latest request; callbacks of earlier requests are ignored.
     */
    private int mRequestId;
    /**
     * 搜索关键字
     */
    private String key;
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        recy_hotfenzhong = (LeftRefreshRecyclerView) view.findViewById(R.id.list);
        mErrorLayout = (ErrorLayout) view.findViewById(R.id.error_layout);
        mErrorNewLayout = (AutoRelativeLayout) view.findViewById(R.id.error_new_layout);
        mErrorText = (TextView) view.findViewById(R.id.error_text);
        uid = ACache.get(mActivity).getAsString("uid");
        // Three spans with horizontal orientation: items fill three rows and the list scrolls
        // sideways.
        layoutManager = new GridLayoutManager(mActivity, 3, GridLayoutManager.HORIZONTAL, false);
        recy_hotfenzhong.setLayoutManager(layoutManager);
        mDataAdapter = new GuanZhuMoreAdapter(mActivity);
        // Changes are announced through this wrapper rather than through mDataAdapter directly;
        // see notifyDataSetChanged.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        recy_hotfenzhong.setAdapter(mLRecyclerViewAdapter);
        recy_hotfenzhong.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {

                isRefresh = true;
                // Going back to page 1 with isRefresh set makes the handler clear the list before
                // it adds the new page.
                start = 1;
                loadMoreAuthorData();
            }
        });
        recy_hotfenzhong.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A refresh or search still running keeps replacing the list when it lands.
                if (mIsSearching) {
                    return;
                }
                isRefresh = false;
                // A footer already in Loading means a load-more is pending, so a second scroll to
                // the end does nothing.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(recy_hotfenzhong);
                if (state == LoadingFooter.State.Loading) {
                    return;
                }
                // The footer switches to Loading before the request goes out, so the check above
                // catches repeated triggers.
                RecyclerViewStateUtils.setFooterViewState(mActivity, recy_hotfenzhong, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                loadMoreAuthorData();
            }
        });
        // Shows the refresh indicator from the start; refreshComplete in the error, empty-page and
        // handler paths stops it.
        recy_hotfenzhong.setRefreshing(true);
        recy_hotfenzhong.setLongClickable(false);


        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Puts the error layout into NETWORK_LOADING before retrying. With no key set, the
                // retry sends nothing.
                mErrorLayout.setErrorType(ErrorLayout.NETWORK_LOADING);
                loadMoreAuthorData();
            }
        });

    }
    /**
     * 开始搜索，重置相关标记并且搜索指定的关键字
     */
    public void startSearch(String key) {
        // Clearing mIsSearching lets the new request go out even while an older one is pending.
        // The older request's callbacks are then dropped, because loadMoreAuthorData bumps
        // mRequestId.
        isRefresh = true;
        this.key =key;
        mIsSearching = false;
        // Drops any queued page message from an earlier response; otherwise that result would be
        // added to the new search's list.
        mHandler.removeCallbacksAndMessages(null);
        if (mDataAdapter != null) {
            mDataAdapter.clear();
            // Turns load-more back on in case the previous search reached its end.
            recy_hotfenzhong.setNoMore(false);
        }
        start = 1;
        loadMoreAuthorData();
    }
    /**
     * 加载/刷新 用户列表
     */
    private void loadMoreAuthorData() {
        // No request is sent while one is pending or before any keyword has been set through
        // startSearch.
        if (mIsSearching || TextUtils.isEmpty(key)) {
            return;
        }
        // Cleared again in onError, at the end of onResponse and when a new search starts.
        mIsSearching = true;
        // Each request captures its own number, and the callbacks compare it with mRequestId so
        // only the newest request updates the screen.
        final int requestId = ++mRequestId;
        // Keyword, page and page size go both into the URL helper and into the form body; each
        // page asks for up to 9 entries.
        OkHttpUtils
                .post()
                .url(AddressApi.getAuctionByKey(key,start,9))
                .addParams("keyword", key)
                .addParams("currentPage",String.valueOf(start))
                .addParams("pageSize", String.valueOf(9))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A superseded request returns here and leaves mIsSearching alone, since
                        // the newer request owns it.
                        if (requestId != mRequestId) {
                            return;
                        }
                        mIsSearching = false;
                        recy_hotfenzhong.refreshComplete();
                        // The footer's NetWorkError state carries mFooterClick, so tapping it
                        // retries the same page.
                        RecyclerViewStateUtils.setFooterViewState(mActivity, recy_hotfenzhong, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                        if (mDataAdapter != null) {
                            if (mDataAdapter.getDataList() != null) {
                                // The full error screen is shown only when nothing is listed yet;
                                // when items are present, only the footer reports the error.
                                if (mDataAdapter.getDataList().size() == 0) {
                                    mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                                }
                            }
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (requestId != mRequestId) {
                            return;
                        }
                        // Kept in the field because PreviewHandler reads it later to fill the
                        // list.
                        AutherListBean = JSON.parseObject(response, HotAutherNewListBean.class);
                        mErrorNewLayout.setVisibility(View.GONE);
                        if (AutherListBean.getStatus() == 1) {
                            List<HotAutherNewListBean.DataBean.SearchlistBean> list = AutherListBean.getData() == null ? null : AutherListBean.getData().getSearchlist();
                            // When a successful reply has no entries, the no-result text appears
                            // only if the list is still empty, as with a first page of zero hits.
                            // An empty later page keeps the items already listed.
                            if (list == null || list.size() == 0) {
                                if (mDataAdapter == null || mDataAdapter.getDataList().size() == 0) {
                                    mErrorNewLayout.setVisibility(View.VISIBLE);
                                    mErrorText.setText("没有找到相关用户");
                                }
                            }
                            if (list != null && list.size()>0) {
                                // The list is filled through the handler, so the items are added
                                // after this callback has returned.
                                requestData();
                            } else {
                                if(recy_hotfenzhong != null){
                                    recy_hotfenzhong.refreshComplete();
                                    // An empty page marks the end, which stops further load-more
                                    // until startSearch calls setNoMore(false).
                                    recy_hotfenzhong.setNoMore(true);
                                    RecyclerViewStateUtils.setFooterViewState(mActivity, recy_hotfenzhong, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                                }

                            }

                        } else {
                            mErrorNewLayout.setVisibility(View.VISIBLE);
                            mErrorText.setText("没有找到相关用户");
                            // Any status other than 1 shows the no-result text along with the
                            // server's message.
                            Toast.makeText(mActivity, AutherListBean.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        // Cleared here, before the posted handler message has added the page.
                        mIsSearching = false;


                    }
                });
    }
    /**
     * 通知界面更新
     */
    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * 保存列表数据
     *
     * @param models
     */
    private void addItems(List<HotAutherNewListBean.DataBean.SearchlistBean> models) {
        mDataAdapter.addAll(models);
    }
    /**
     * 加载作者列表
     */
    private void requestData() {
        // Message -1 adds the page to the list; -3 shows the network error footer instead and
        // leaves start unchanged.
        if (NetworkUtils.isNetAvailable(mActivity)) {
            mHandler.sendEmptyMessage(-1);
        } else {
            mHandler.sendEmptyMessage(-3);
        }

    }


    /**
     * 点击底部重新加载
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Retries with the current start and isRefresh, so a failed first page still replaces
            // the list and a failed later page still appends.
            RecyclerViewStateUtils.setFooterViewState(mActivity, recy_hotfenzhong, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            loadMoreAuthorData();
        }
    };
    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are reported with the same label, and onPause uses the identical
        // string.
        MobUtils.onPageStart("搜索-yaya号");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobUtils.onPageEnd("搜索-yaya号");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes pending page messages so none of them runs against the views after the fragment
        // is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_item;
    }
    /**
     * Preview handler
     */
    private class PreviewHandler extends Handler {
        private WeakReference<SearchFengzhongFragment> ref;

        PreviewHandler(SearchFengzhongFragment fragment) {
            ref = new WeakReference<SearchFengzhongFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            SearchFengzhongFragment fragment = ref.get();
            // Skips the message once the fragment is gone or is being removed.
            if (fragment == null || fragment.isRemoving()) {
                return;
            }
            switch (msg.what) {
                case -1:
                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                        //刷新
                        if(isRefresh){
                            // On refresh the old items are dropped before the new page is added,
                            // so a refresh with nine items showing leaves only the fresh first
                            // page.
                            fragment.mDataAdapter.clear();
                            if(AutherListBean.getData()!=null){
                                fragment.addItems(AutherListBean.getData().getSearchlist());
                            }

                        }else{
                            // When appending, a missing data block or list adds nothing, but start
                            // still advances below.
                            if(AutherListBean.getData()==null || AutherListBean.getData().getSearchlist()==null){

                            }else{
                                fragment.addItems(AutherListBean.getData().getSearchlist());
                            }
                        }
                        // After page 1 is shown, start becomes 2, which is the page the next
                        // load-more requests.
                        start = start + 1;
                        fragment.recy_hotfenzhong.refreshComplete();
                        // Resets the footer from Loading so the next scroll to the end can trigger
                        // load-more.
                        RecyclerViewStateUtils.setFooterViewState(fragment.recy_hotfenzhong, LoadingFooter.State.Normal);
                        fragment.notifyDataSetChanged();


                    break;
                case -2:
                    if (mErrorLayout != null) {
                        mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    }
                    fragment.notifyDataSetChanged();
                    break;
                case -3:
                    //没有网络
                    if (mErrorLayout != null) {
                        mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    }
                    try {
                        // The refresh indicator is stopped only for a refresh, and isRefresh stays
                        // set so that the retried page still replaces the list.
                        if (fragment.isRefresh) {
                            //刷新
                            fragment.recy_hotfenzhong.refreshComplete();
                        }
                        // start does not advance on this path, so the page whose response arrived
                        // is requested again on retry.
                        fragment.notifyDataSetChanged();
                        RecyclerViewStateUtils.setFooterViewState(fragment.mActivity, fragment.recy_hotfenzhong, REQUEST_COUNT, LoadingFooter.State.NetWorkError, fragment.mFooterClick);
                    } catch (Exception e) {

                    }
                    break;
            }
        }
    }
}
