/*
 * Searches users by keyword and shows the results one per row in a vertical list, with
 * pull-to-refresh and load-more. It reuses the grid search layout, hiding the grid list, showing
 * the user list and tinting the root background. startSearch, refresh, load-more and the footer
 * retry all call loadMoreAuthorData, which posts the keyword and page number. The callback stores
 * the parsed reply in listBean and, for a non-empty page, posts to PreviewHandler, which replaces
 * or appends users according to isRefresh and advances start. mIsSearching keeps one request in
 * flight, and mRequestId drops the callbacks of superseded requests.
 */
package com.valmeza.aiyaya.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.GuanZhuMoreUserAdapter;
import com.valmeza.aiyaya.base.BaseFragment;
import com.valmeza.aiyaya.beans.HotUserNewListBean;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.ui.error.ErrorLayout;
import com.valmeza.aiyaya.utils.ACache;
import com.valmeza.aiyaya.utils.NetworkUtils;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.sw.leftrecyclerview.refresh.view.LeftRefreshRecyclerView;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.Call;

public class SearchFengzhongNewFragment extends BaseFragment {
    private LeftRefreshRecyclerView                  recy_hotfenzhong = null;
    /**
     * The list this fragment actually fills; recy_hotfenzhong is only looked up so it can be
     * hidden.
     */
    private LRecyclerView recy_list;
    private GuanZhuMoreUserAdapter userAdapter;
    private PreviewHandler mHandler = new PreviewHandler(this);
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private boolean isRefresh = true;
    /**
     * One-based page number for the next request, advanced by the handler after a page is listed.
     */
    private int start = 1;
    /**
     * Page size sent with each request; it is also given to the footer state utility.
     */
    private static final int REQUEST_COUNT = 8;
    /**
     * Last parsed reply, read by PreviewHandler when its message runs.
     */
    private HotUserNewListBean listBean;
    protected ErrorLayout mErrorLayout;
    private String uid;
    private AutoRelativeLayout mErrorNewLayout;
    private TextView mErrorText;
    private AutoFrameLayout rl_root_search_video_fragment;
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
   private  int search;
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        recy_hotfenzhong = (LeftRefreshRecyclerView) view.findViewById(R.id.list);
        // Both lists come from the same layout as the grid search screen; here the grid is hidden
        // and the linear list is shown.
        recy_hotfenzhong.setVisibility(View.GONE);
        recy_list = (LRecyclerView) view.findViewById(R.id.list_user);
        recy_list.setVisibility(View.VISIBLE);
        rl_root_search_video_fragment = (AutoFrameLayout) view.findViewById(R.id.rl_root_search_video_fragment);
        rl_root_search_video_fragment.setBackgroundColor(Color.parseColor("#E6F3FF"));
        mErrorLayout = (ErrorLayout) view.findViewById(R.id.error_layout);
        mErrorNewLayout = (AutoRelativeLayout) view.findViewById(R.id.error_new_layout);
        mErrorText = (TextView) view.findViewById(R.id.error_text);
        uid = ACache.get(mActivity).getAsString("uid");
        LinearLayoutManager   manager = new LinearLayoutManager(getActivity());
        recy_list.setLayoutManager(manager);
        userAdapter = new GuanZhuMoreUserAdapter(mActivity);
        // All change notifications go through this wrapper; see notifyDataSetChanged.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(userAdapter);
        recy_list.setAdapter(mLRecyclerViewAdapter);
        recy_list.setOnRefreshListener(new com.github.jdsjlzx.interfaces.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                // Page 1 with isRefresh set makes the handler clear the list before adding the new
                // page.
                start = 1;
                loadMoreAuthorData();
            }
        });
        recy_list.setOnLoadMoreListener(new com.github.jdsjlzx.interfaces.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // A refresh or search still running keeps replacing the list when it lands.
                if (mIsSearching) {
                    return;
                }
                // Switches to appending mode for the next page.
                isRefresh = false;
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(recy_list);
                // A footer still in Loading means a load-more is pending, so repeated triggers are
                // ignored.
                if (state == LoadingFooter.State.Loading) {
                    return;
                }
                RecyclerViewStateUtils.setFooterViewState(mActivity, recy_list, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                loadMoreAuthorData();
            }
        });
        recy_list.setLongClickable(false);

    }
    /**
     * 开始搜索，重置相关标记并且搜索指定的关键字
     */
    public void startSearch(String key) {
        // Resets paging and the in-flight flag for the new keyword. Callbacks of a request still
        // running are dropped, because loadMoreAuthorData bumps mRequestId.
        isRefresh = true;
        this.key =key;
        mIsSearching = false;
        if (userAdapter != null) {
            userAdapter.clear();
            // Turns load-more back on after a previous search reached its end.
            recy_list.setNoMore(false);
        }
        start = 1;
        loadMoreAuthorData();

    }
    /**
     * 加载/刷新 用户列表
     */
    private void loadMoreAuthorData() {
        // Nothing is sent while a request is pending or before a keyword is set.
        if (mIsSearching || TextUtils.isEmpty(key)) {
            return;
        }
        if(userAdapter ==null){
            isRefresh = false;
            recy_list.setNoMore(false);
            recy_list.setVisibility(View.INVISIBLE);
        }
        mIsSearching = true;
        // Captured by the callbacks and compared with mRequestId so only the newest request
        // updates the list.
        final int requestId = ++mRequestId;
        // Keyword, page and a page size of 8 go both into the URL helper and into the form body.
        OkHttpUtils
                .post()
                .url(AddressApi.getAuctionsByKey(key,start,8))
                .addParams("keyword", key)
                .addParams("currentPage",String.valueOf(start))
                .addParams("pageSize", String.valueOf(REQUEST_COUNT))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A superseded request returns without touching mIsSearching, which the
                        // newer request owns.
                        if (requestId != mRequestId) {
                            return;
                        }
                        mIsSearching = false;
                        recy_list.refreshComplete();
                        // The error footer carries mFooterClick, so tapping it requests the same
                        // page again.
                        RecyclerViewStateUtils.setFooterViewState(mActivity, recy_list, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                        if (userAdapter != null) {
                            if (userAdapter.getDataList() != null) {
                                // The full error screen appears only when no user is listed yet.
                                if (userAdapter.getDataList().size() == 0) {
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
                        listBean = JSON.parseObject(response, HotUserNewListBean.class);
                        mErrorNewLayout.setVisibility(View.GONE);
                        if (listBean.getStatus() == 1) {
                            // An empty successful page shows the no-result text only when the list
                            // is empty too; an empty later page leaves the listed users visible.
                            if (listBean.getData() == null || listBean.getData().getSearchlist() == null || listBean.getData().getSearchlist().size() == 0) {
                                if (userAdapter == null || userAdapter.getDataList().size() == 0) {
                                    mErrorNewLayout.setVisibility(View.VISIBLE);
                                    mErrorText.setText("没有找到相关用户");
                                }
                            }
                            if (listBean.getData() != null && listBean.getData().getSearchlist() != null && listBean.getData().getSearchlist().size() > 0) {
                                // The page is added afterwards, on the main thread, through the
                                // handler.
                                requestData();
                            } else {
                                if (recy_list != null) {
                                    recy_list.refreshComplete();
                                    // Marks the end of the results; load-more stays off until
                                    // startSearch calls setNoMore(false).
                                    recy_list.setNoMore(true);
                                    RecyclerViewStateUtils.setFooterViewState(mActivity, recy_list, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);

                                }

                            }
                        } else {
                            mErrorNewLayout.setVisibility(View.VISIBLE);
                            mErrorText.setText("没有找到相关用户");
                            // A status other than 1 also stops the refresh indicator and resets
                            // the footer to Normal, so the screen does not stay in a loading
                            // state.
                            recy_list.refreshComplete();
                            RecyclerViewStateUtils.setFooterViewState(recy_list, LoadingFooter.State.Normal);
                            Toast.makeText(mActivity, listBean.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        // Cleared before the handler message has added the page.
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
    private void addItems(List<HotUserNewListBean.DataBean.SearchlistBean> models) {
        userAdapter.addAll(models);
    }
    private void requestData() {
        // Message -1 adds the page; -3 leaves start unchanged and shows a retry footer.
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
            // the list.
            RecyclerViewStateUtils.setFooterViewState(mActivity, recy_list, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            loadMoreAuthorData();
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_item;
    }
    /**
     * Preview handler
     */
    private class PreviewHandler extends Handler {
        private WeakReference<SearchFengzhongNewFragment> ref;

        PreviewHandler(SearchFengzhongNewFragment fragment) {
            ref = new WeakReference<SearchFengzhongNewFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            SearchFengzhongNewFragment fragment = ref.get();
            // Ignores the message once the fragment is gone or is being removed.
            if (fragment == null || fragment.isRemoving()) {
                return;
            }
            switch (msg.what) {
                case -1:
                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    //刷新
                    if (isRefresh) {
                        // On refresh the old users are dropped before the new page is added.
                        fragment.userAdapter.clear();
                        if(listBean.getData()!=null){
                            fragment.addItems(listBean.getData().getSearchlist());
                        }


                    } else {
                        // When appending, a missing data block adds nothing, but start still
                        // advances below.
                        if (listBean.getData() == null || listBean.getData().getSearchlist() == null) {

                        } else {
                            fragment.addItems(listBean.getData().getSearchlist());
                        }
                    }
                    // After page 1 is listed, start becomes 2 for the next load-more.
                    start = start + 1;
                    fragment.recy_list.refreshComplete();
                    // Returns the footer to Normal so the next scroll to the end can start
                    // load-more.
                    RecyclerViewStateUtils.setFooterViewState(fragment.recy_list, LoadingFooter.State.Normal);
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
                            fragment.recy_list.refreshComplete();
                        }
                        // start does not advance on this path, so the page whose response arrived
                        // is requested again on retry.
                        fragment.notifyDataSetChanged();
                        RecyclerViewStateUtils.setFooterViewState(fragment.mActivity, fragment.recy_list, REQUEST_COUNT, LoadingFooter.State.NetWorkError, fragment.mFooterClick);
                    } catch (Exception e) {

                    }
                    break;
            }
        }
    }
}
