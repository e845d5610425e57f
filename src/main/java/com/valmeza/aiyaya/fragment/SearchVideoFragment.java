/*
 * Shows paged video search results in a two-row horizontal grid with pull-to-refresh and
 * load-more. startSearch sets the keyword, bumps a sequence counter, clears the list and calls
 * loadMoreAuthorData, which posts keyword, author id, page and page size. Callbacks whose captured
 * sequence no longer matches the current one are ignored. A non-empty page is parsed into the
 * shared bean field and handed through requestData to PreviewHandler, which adds it to the adapter
 * and advances the page counter. mIsSearching stops refresh and load-more from starting a second
 * request while one is pending.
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

public class SearchVideoFragment extends BaseFragment {

    /**
     * Applies results on the main thread; its queue is cleared on every new search and on destroy.
     */
    private PreviewHandler mHandler = new PreviewHandler(this);

    private LeftRefreshRecyclerView recy_hotfenzhong;
    private SearchVideoAdapter mDataAdapter = null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private GridLayoutManager layoutManager;
    /**
     * True means the next page added by the handler replaces the current items instead of
     * appending.
     */
    private boolean isRefresh = true;
    /**
     * One-based page index; it only advances in the handler's -1 case, after a page is added.
     */
    private int start = 1;//请求数据从第几页开始
    /**
     * Sent as pageSize and also passed to the footer state helper.
     */
    private static final int REQUEST_COUNT = 8;
    protected ErrorLayout mErrorLayout;
    private AutoRelativeLayout mErrorNewLayout;
    private TextView mErrorText;

    /**
     * Last parsed response; the handler's -1 case reads its search list when the message runs, not
     * when it was sent.
     */
    private SearchNewVideoBean bean;
    /**
     * Set while a request is outstanding; loadMoreAuthorData returns at once while it is true.
     */
    private boolean mIsSearching;
    private String key;
    /**
     * Values 1 and 2 keep uid in the request and tint the background; any other value blanks uid.
     */
    private int search;
    private String uid;
    /**
     * Incremented by each startSearch; every request captures its value so late callbacks from an
     * older keyword can be dropped.
     */
    private int mSearchSeq;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_item;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        AutoFrameLayout mRootDiscoveryFragment = (AutoFrameLayout) view.findViewById(R.id.rl_root_search_video_fragment);
        recy_hotfenzhong = (LeftRefreshRecyclerView) view.findViewById(R.id.list);
        // Two spans with horizontal orientation lay items out in two rows that scroll sideways.
        layoutManager = new GridLayoutManager(mActivity, 2, GridLayoutManager.HORIZONTAL, false);
        recy_hotfenzhong.setLayoutManager(layoutManager);

        mErrorLayout = (ErrorLayout) view.findViewById(R.id.error_layout);
        mErrorNewLayout = (AutoRelativeLayout) view.findViewById(R.id.error_new_layout);
        mErrorText = (TextView) view.findViewById(R.id.error_text);
        mErrorNewLayout.setVisibility(View.GONE);

        mDataAdapter = new SearchVideoAdapter(mActivity);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        recy_hotfenzhong.setAdapter(mLRecyclerViewAdapter);
        Bundle bundle = getArguments();
        // getArguments is used without a null check, so arguments must be set; a missing "search"
        // reads as 0.
        search = bundle.getInt("search", 0);
        uid = bundle.getString("uid");
        if (search == 1 || search == 2) {
            mRootDiscoveryFragment.setBackgroundColor(Color.parseColor("#E6F3FF"));
        }

        //下拉刷新
        recy_hotfenzhong.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1 and marks the result to replace the list.
                isRefresh = true;
                start = 1;
                loadMoreAuthorData();
            }
        });
        //上拉加载更多
        recy_hotfenzhong.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isRefresh = false;

                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(recy_hotfenzhong);
                // Skips the request when the footer already shows loading, so repeated scroll
                // events do not fetch the same page twice.
                if (state == LoadingFooter.State.Loading) {
                    return;
                }
                RecyclerViewStateUtils.setFooterViewState(mActivity, recy_hotfenzhong, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                loadMoreAuthorData();
            }
        });
        // Until startSearch supplies a key, any load started from here returns at the empty-key
        // check.
        recy_hotfenzhong.setRefreshing(true);

        recy_hotfenzhong.setLongClickable(false);
    }


    /*****
     * 重新刷新
     */
    public void startSearch(String key) {
        this.key = key;
        // Bumping the sequence invalidates callbacks still in flight for the previous key.
        mSearchSeq++;
        // Cleared so the new search is not blocked by an older pending request.
        mIsSearching = false;
        // Drops any queued page from the previous search before it can be added.
        mHandler.removeCallbacksAndMessages(null);
        if (mDataAdapter != null) {
            mDataAdapter.clear();
        }
        start = 1;
        isRefresh = true;
        loadMoreAuthorData();
    }


    /**
     * 请求服务器获取数据
     */
    private void loadMoreAuthorData() {

        // No-op without a keyword or while another request is pending.
        if (mIsSearching || TextUtils.isEmpty(key)) {
            return;
        }
        mIsSearching = true;
        final int seq = mSearchSeq;

        // Overwrites the field, so in other modes the author id stays empty for every later
        // request.
        if (!(search == 1 || search == 2)) {
            uid = "";
        }
        // The same four values go into both the URL and the POST form parameters.
        String url = AddressApi.getVideoListByName(key, uid, start, REQUEST_COUNT);
        OkHttpUtils
                .post()
                .url(url)
                .addParams("keyword", key)
                .addParams("authorid", uid)
                .addParams("currentPage", String.valueOf(start))
                .addParams("pageSize", String.valueOf(REQUEST_COUNT))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Stale callback from an earlier search; leaves the current flag and views
                        // untouched.
                        if (seq != mSearchSeq) {
                            return;
                        }
                        mIsSearching = false;
                        if (recy_hotfenzhong != null) {

                            recy_hotfenzhong.refreshComplete();
                            RecyclerViewStateUtils.setFooterViewState(recy_hotfenzhong, LoadingFooter.State.Normal);

                        }
                        // The full-page network error only appears when nothing is listed;
                        // otherwise just the footer resets.
                        if (mDataAdapter != null && mDataAdapter.getDataList().size() == 0) {
                            mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (seq != mSearchSeq) {
                            return;
                        }

                        // Status 0 shows the network error, 1 carries data, any other status shows
                        // the server message.
                        bean = JSON.parseObject(response, SearchNewVideoBean.class);
                        // Views are gone, so only the request flag is released.
                        if (mErrorNewLayout == null) {
                            mIsSearching = false;
                            return;
                        }
                        mErrorNewLayout.setVisibility(View.GONE);
                        if (bean.getStatus() == 0) {
                            mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                        } else if (bean.getStatus() == 1) {
                            // The "no content" view shows only when both this page and the
                            // existing list are empty, so an empty later page keeps earlier
                            // results visible.
                            if (bean.getData().getSearchlist().size() == 0 && (mDataAdapter == null || mDataAdapter.getDataList().size() == 0)) {
                                mErrorNewLayout.setVisibility(View.VISIBLE);
                                mErrorText.setText("没有找到相关内容");
                            }

                            // For example, page 1 returning 8 items is sent to the handler, which
                            // adds them and moves start to 2.
                            if (bean.getData().getSearchlist().size() > 0) {
                                requestData();
                            } else {
                                if (recy_hotfenzhong != null) {
                                    recy_hotfenzhong.refreshComplete();
                                    recy_hotfenzhong.setNoMore(false);
                                    // An empty page marks the end of results in the footer.
                                    RecyclerViewStateUtils.setFooterViewState(mActivity, recy_hotfenzhong, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                                }
                            }
                        } else {
                            mErrorNewLayout.setVisibility(View.INVISIBLE);
                            mErrorText.setText("没有找到相关内容");
                            Toast.makeText(mActivity, bean.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        // For status 1 the handler or the empty-page branch above already ends the
                        // refresh.
                        if (bean.getStatus() != 1) {
                            recy_hotfenzhong.refreshComplete();
                            RecyclerViewStateUtils.setFooterViewState(recy_hotfenzhong, LoadingFooter.State.Normal);
                        }
                        // Cleared before the handler runs, so load-more can fire again right after
                        // a page is queued.
                        mIsSearching = false;
                    }
                });
    }

    //通知数据状态改变
    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    //添加数据
    private void addItems(List<SearchNewVideoBean.DataBean.SearchlistBean> list) {
        mDataAdapter.addAll(list);
    }

    private void requestData() {
        // Chooses the add-page message (-1) or the network-error footer with a retry click (-3).
        if (NetworkUtils.isNetAvailable(mActivity)) {
            mHandler.sendEmptyMessage(-1);
        } else {
            mHandler.sendEmptyMessage(-3);
        }
    }


    /**
     * Retry from the error footer shows loading and dispatches through requestData again, reusing
     * the stored bean.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(mActivity, recy_hotfenzhong, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            requestData();
        }
    };

    private class PreviewHandler extends Handler {
        private WeakReference<SearchVideoFragment> ref;

        PreviewHandler(SearchVideoFragment fragment) {
            ref = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            SearchVideoFragment fragment = ref.get();
            // Ignores messages once the fragment is collected or being removed.
            if (fragment == null || fragment.isRemoving()) {
                return;
            }
            switch (msg.what) {

                // No network: hide the full-page error, end any refresh and show a clickable
                // network-error footer.
                case -3:
                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    if (fragment.isRefresh) {
                        fragment.recy_hotfenzhong.refreshComplete();
                    }
                    fragment.notifyDataSetChanged();
                    RecyclerViewStateUtils.setFooterViewState(fragment.mActivity, fragment.recy_hotfenzhong, REQUEST_COUNT, LoadingFooter.State.NetWorkError, fragment.mFooterClick);
                    break;
                // Only redraws the list.
                case -2:
                    fragment.notifyDataSetChanged();
                    break;
                case -1:
                    if (mErrorLayout != null) {
                        mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    }
                    // On refresh the old items are cleared before the new page is added.
                    if (fragment.isRefresh && mDataAdapter.getDataList().size() > 0) {
                        fragment.mDataAdapter.clear();
                    }
                    // The counter advances before the items are added, so the next request asks
                    // for the following page.
                    start++;
                    fragment.addItems(bean.getData().getSearchlist());
                    if (fragment.isRefresh) {
                        fragment.isRefresh = false;
                        fragment.recy_hotfenzhong.refreshComplete();
                    }
                    RecyclerViewStateUtils.setFooterViewState(fragment.recy_hotfenzhong, LoadingFooter.State.Normal);
                    fragment.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }

    public void onResume() {
        super.onResume();
        // Paired with onPageEnd under the same label to record time on this page.
        MobUtils.onPageStart("搜索-视频");
    }

    public void onPause() {
        super.onPause();
        MobUtils.onPageEnd("搜索-视频");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending messages would otherwise still reach the views after the fragment is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }
}
