/*
 * Shows course search results in a horizontal two-row grid that supports both pull-to-refresh and
 * load-more. startSearch sets the key and fetches page 1. Later pages are posted as keyword,
 * currentPage and pageSize, with uid kept only for the followed-list modes chosen by the "search"
 * argument. Each response is parsed into bean, and PreviewHandler then adds bean's list to the
 * adapter and advances start. mIsSearching blocks overlapping requests, and mSearchId discards
 * callbacks from an earlier search.
 */
package com.valmeza.aiyaya.fragment;

import android.graphics.Color;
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
import com.valmeza.aiyaya.adapter.SearchVideoAdapter;
import com.valmeza.aiyaya.base.BaseFragment;
import com.valmeza.aiyaya.beans.SearchNewVideoBean;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.ui.error.ErrorLayout;
import com.valmeza.aiyaya.utils.MobUtils;
import com.valmeza.aiyaya.utils.NetworkUtils;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.sw.leftrecyclerview.refresh.interfaces.OnLoadMoreListener;
import com.sw.leftrecyclerview.refresh.interfaces.OnRefreshListener;
import com.sw.leftrecyclerview.refresh.view.LRecyclerViewAdapter;
import com.sw.leftrecyclerview.refresh.view.LeftRefreshRecyclerView;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.Call;

/**
 * 搜索到的课程
 */
public class SearchCourseFragment extends BaseFragment {
    /**
     * Page size. hit starts at this value and is sent as pageSize.
     */
    private static final int REQUEST_COUNT = 8;
    private SearchVideoAdapter mDataAdapter;
    private SearchNewVideoBean bean;
    private String key;

    private LeftRefreshRecyclerView recy_hotfenzhong;
    protected ErrorLayout mErrorLayout;
    private AutoRelativeLayout mErrorNewLayout;
    private TextView mErrorText;
    private GridLayoutManager layoutManager;

    private PreviewHandler mHandler = new PreviewHandler(this);


    /**
     * Wraps mDataAdapter so the refresh view can add its header and footer. It is created in
     * initView.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * True for a first-page load. The -1 handler step then clears existing rows and resets the
     * flag after adding.
     */
    private boolean isRefresh = true;
    /**
     * One-based page number. It is reset to 1 by refresh and startSearch, and incremented only in
     * the handler's -1 step after a non-empty page.
     */
    private int start = 1;
    private int hit = REQUEST_COUNT;
    /**
     * Set while a request is in flight so overlapping loads are dropped. Every callback of the
     * current search clears it, and startSearch clears it for a new search.
     */
    private boolean mIsSearching;
    /**
     * Bumped by startSearch so callbacks of an earlier search are ignored.
     */
    private int mSearchId;
    /**
     * Mode read from the "search" argument. The values 1 and 2 keep uid in requests and tint the
     * background; any other value searches publicly with an empty uid.
     */
    private int search;
    private String uid;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_item;
    }

    /**
     * Requires getArguments() to be non-null, because bundle is dereferenced without a check.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        AutoFrameLayout relativeLayout = (AutoFrameLayout) view.findViewById(R.id.rl_root_search_video_fragment);
        recy_hotfenzhong = (LeftRefreshRecyclerView) view.findViewById(R.id.list);
        // Two rows that scroll horizontally, so items fill column by column.
        layoutManager = new GridLayoutManager(mActivity, 2, GridLayoutManager.HORIZONTAL, false);
        recy_hotfenzhong.setLayoutManager(layoutManager);
        mErrorLayout = (ErrorLayout) view.findViewById(R.id.error_layout);
        mErrorNewLayout = (AutoRelativeLayout) view.findViewById(R.id.error_new_layout);
        mErrorText = (TextView) view.findViewById(R.id.error_text);
        // The "no results" panel starts hidden. Each response hides it again before deciding
        // whether to show it.
        mErrorNewLayout.setVisibility(View.GONE);
        mDataAdapter = new SearchVideoAdapter(mActivity);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        recy_hotfenzhong.setAdapter(mLRecyclerViewAdapter);

        //接收bundle传来的参数
        Bundle bundle = getArguments();// 得到Bundle
        search = bundle.getInt("search", 0);
        uid = bundle.getString("uid");
        if (search == 1 || search == 2) {
            //设置背景颜色为浅蓝色
            relativeLayout.setBackgroundColor(Color.parseColor("#E6F3FF"));
        }

        // A pull restarts from page 1. Because isRefresh is set, the handler replaces the rows
        // instead of appending.
        recy_hotfenzhong.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                start = 1;
                loadMoreAuthorData();
            }
        });

        recy_hotfenzhong.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more is ignored while any request is in flight, including a refresh.
                if (mIsSearching) {
                    return;
                }
                isRefresh = false;
                if (RecyclerViewStateUtils.getFooterViewState(recy_hotfenzhong) == LoadingFooter.State.Loading) {
                    return;
                }
                RecyclerViewStateUtils.setFooterViewState(mActivity, recy_hotfenzhong, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                loadMoreAuthorData();
            }
        });
        // Shows the refresh indicator as soon as the view is built.
        recy_hotfenzhong.setRefreshing(true);
        recy_hotfenzhong.setLongClickable(false);

    }

    /**
     * Resets to page 1 and clears the list. A request still in flight is superseded and its
     * result is ignored.
     */
    public void startSearch(String key) {

        this.key = key;
        if (mDataAdapter != null) {
            mDataAdapter.clear();
            recy_hotfenzhong.setNoMore(false);
        }
        start = 1;
        isRefresh = true;
        mSearchId++;
        // Cleared so that a request still running for the old key does not block the fetch for the
        // new one.
        mIsSearching = false;
        loadMoreAuthorData();
    }


    private void loadMoreAuthorData() {
        // Nothing is sent for a null or empty key. mIsSearching stays false in that case, so a
        // later call can still proceed.
        if (mIsSearching || TextUtils.isEmpty(key))
            return;

        mIsSearching = true;
        final int searchId = mSearchId;
        // Only the followed-list modes keep uid. Public search overwrites the field with "", so
        // the uid from the arguments is lost after the first public request.
        if (search == 1 || search == 2) {
            //我的或者他人关注的
        } else {//公共搜索
            uid = "";
        }
        // The same key, page and size go both into the URL built by AddressApi and into the POST
        // form fields.
        OkHttpUtils.post()
                .url(AddressApi.getCourseListByName(key, uid, start, hit))
                //关键字搜索
                .addParams("keyword", key)
                .addParams("currentPage", String.valueOf(start))
                .addParams("pageSize", String.valueOf(hit))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A stale search neither clears mIsSearching nor touches the views,
                        // because startSearch already reset that state.
                        if (searchId != mSearchId) return;
                        mIsSearching = false;
                        if (recy_hotfenzhong != null) {
                            recy_hotfenzhong.refreshComplete();
                            RecyclerViewStateUtils.setFooterViewState(recy_hotfenzhong, LoadingFooter.State.Normal);
                        }
                        // The network error view appears only while the grid is empty, so earlier
                        // pages stay visible after a failed later page.
                        if (mDataAdapter != null && mDataAdapter.getDataList().size() == 0) {
                            mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);//没数据
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (searchId != mSearchId) return;

                        // Kept in a field so the handler's -1 step can read the same response
                        // after this callback returns.
                        bean = JSON.parseObject(response, SearchNewVideoBean.class);
                        mErrorNewLayout.setVisibility(View.GONE);
                        // Status 0 is treated as a failure and handled like onError. It clears
                        // mIsSearching itself because it returns before the shared reset at the
                        // end.
                        if (bean.getStatus() == 0) {
                            mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                            recy_hotfenzhong.refreshComplete();
                            RecyclerViewStateUtils.setFooterViewState(recy_hotfenzhong, LoadingFooter.State.Normal);
                            mIsSearching = false;
                            return;
                        } else if (bean.getStatus() == 1) {
                            // The "没有找到相关内容" panel appears only for an empty first result. An
                            // empty later page just ends the list.
                            if (bean.getData().getSearchlist().size() == 0 &&
                                    (mDataAdapter == null || mDataAdapter.getDataList().size() == 0)) {
                                mErrorNewLayout.setVisibility(View.VISIBLE);
                                mErrorText.setText("没有找到相关内容");
                            }
                            // start is not advanced here. The handler does that when it adds the
                            // items.
                            if (bean.getData().getSearchlist().size() > 0) {
                                requestData();
                            } else {//说明服务器已经给我们返回最后一页啦
                                if (recy_hotfenzhong != null) {
                                    recy_hotfenzhong.refreshComplete();
                                    recy_hotfenzhong.setNoMore(true);
                                    RecyclerViewStateUtils.setFooterViewState(mActivity, recy_hotfenzhong, REQUEST_COUNT,
                                            LoadingFooter.State.TheEnd, null);
                                }
                            }
                        } else {
                            // Any status other than 0 or 1 shows the no-results panel plus the
                            // server's message as a toast.
                            mErrorNewLayout.setVisibility(View.VISIBLE);
                            mErrorText.setText("没有找到相关内容");
                            Toast.makeText(mActivity, bean.getMessage(), Toast.LENGTH_LONG).show();
                            recy_hotfenzhong.refreshComplete();
                            RecyclerViewStateUtils.setFooterViewState(recy_hotfenzhong, LoadingFooter.State.Normal);
                        }

                        // Cleared before the queued -1 step runs.
                        mIsSearching = false;
                    }
                });

    }

    /**
     * MobUtils page start and end use the same label, so onResume and onPause must stay paired.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobUtils.onPageStart("搜索-课程");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobUtils.onPageEnd("搜索-课程");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Retry for the NetWorkError footer. It calls requestData, which checks connectivity again and
     * re-runs the add step on the stored bean.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            RecyclerViewStateUtils.setFooterViewState(mActivity, recy_hotfenzhong, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            requestData();
        }
    };

    private class PreviewHandler extends Handler {

        private WeakReference<SearchCourseFragment> ref;

        PreviewHandler(SearchCourseFragment fragment) {
            ref = new WeakReference<SearchCourseFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            SearchCourseFragment fragment = ref.get();
            // Avoids touching views of a fragment that has been collected or is being removed.
            if (fragment == null || fragment.isRemoving()) {
                return;
            }

            switch (msg.what) {
                case -1:
                    if (mErrorLayout != null) {
                        mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    }

                    // Rows are cleared only for a first-page load that already has items, such as
                    // a pull after earlier results.
                    if (fragment.isRefresh && mDataAdapter.getDataList().size() > 0) {
                        fragment.mDataAdapter.clear();
                    }
                    // Worked example: a refresh with start at 1 gets 8 items; this step makes
                    // start 2, so the next load-more posts currentPage 2.
                    start++;
                    fragment.addItems(bean.getData().getSearchlist());

                    if (fragment.isRefresh) {
                        fragment.isRefresh = false;
                        fragment.recy_hotfenzhong.refreshComplete();
                    }
                    RecyclerViewStateUtils.setFooterViewState(fragment.recy_hotfenzhong, LoadingFooter.State.Normal);
                    fragment.notifyDataSetChanged();
                    break;
                case -2:
                    fragment.notifyDataSetChanged();
                    break;
                // Shown when requestData finds no network. The footer turns into NetWorkError with
                // mFooterClick as its retry.
                case -3:
                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    if (fragment.isRefresh) {
                        fragment.recy_hotfenzhong.refreshComplete();
                    }
                    fragment.notifyDataSetChanged();
                    RecyclerViewStateUtils.setFooterViewState(fragment.mActivity, fragment.recy_hotfenzhong, REQUEST_COUNT, LoadingFooter.State.NetWorkError,
                            fragment.mFooterClick);
                    break;
            }
        }
    }

    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }


    private void addItems(List<SearchNewVideoBean.DataBean.SearchlistBean> list) {

        mDataAdapter.addAll(list);
    }

    /**
     * Routes to -1, which adds the items, when the network is up, otherwise to -3, which shows the
     * retry footer. In both cases the UI is updated on the handler's thread.
     */
    private void requestData() {
        if (NetworkUtils.isNetAvailable(mActivity)) {
            mHandler.sendEmptyMessage(-1);
        } else {
            mHandler.sendEmptyMessage(-3);
        }
    }

}
