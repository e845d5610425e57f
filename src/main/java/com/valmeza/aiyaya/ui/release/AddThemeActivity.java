/*
 * Shows a paged list of activities fetched from the server, and a keyword search that switches the
 * same list over to search results. A successful response is parsed into the shared bean field.
 * requestData then checks the network on a background thread and messages PreviewHandler, which
 * runs on the main thread, appends bean's items, advances currentPage and resets the footer.
 * isSearch decides whether load-more, the error-layout retry and the footer retry repeat the list
 * request or the search request. Receiving an AddThemeEvent through EventBus closes the screen.
 */
package com.valmeza.aiyaya.ui.release;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.AddThemeAdapter;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.ActivityListBean;
import com.valmeza.aiyaya.eventtype.AddThemeEvent;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.ui.error.ErrorLayout;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.NetworkUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.valmeza.aiyaya.widget.MyAppTitle;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.Call;

/**
 * 主题列表
 */

public class AddThemeActivity extends BaseActivity{
    /**
     * Passed to the footer state utility as the page size. The list request sends its own literal
     * "10", and the search request sends no size.
     */
    private int REQUEST_COUNT=10;
    private LRecyclerView mRecyclerView = null;
    private AddThemeAdapter mDataAdapter = null;
    /**
     * Created during field initialisation, so it is bound to the looper of the thread that
     * constructs the activity, and its messages are handled on that thread.
     */
    private PreviewHandler mHandler = new PreviewHandler(this);
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * When true, the handler empties the adapter before appending and ends the refresh animation
     * after appending.
     */
    private boolean isRefresh=false;
    protected ErrorLayout mErrorLayout;

    /**
     * Holds the most recently parsed response, from either the list or the search request. The
     * handler appends whatever this field holds when the message arrives.
     */
    private ActivityListBean bean;
    /**
     * 1-based page to request next. Only the handler's -1 case advances it, after items are
     * appended, so a failed page is requested again. A new search resets it to 1.
     */
    private int currentPage=1;
    private MyAppTitle mNewAppTitle;
    /**
     * Set only by a search click and never cleared in this class, so once a search has run, every
     * later page request is a search.
     */
    private boolean isSearch=false;
    // 输入框
    private EditText search_edittext;
    // 搜索
    private TextView tvRightComplete;
    private AutoRelativeLayout tag_layout;


    /**
     * mFirstActivityId is empty on the first list request. It then holds the id of the first item
     * of page 1 and is sent with every later list request.
     */
    private String key,mFirstActivityId="";
    @Override
    protected boolean setTranslucentStatusBar() {
        CommonTools.setTranslucentStatus(this, R.color.system_color_pink);
        return true;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;

    }


    @Override
    public int bindLayout() {
        return R.layout.activity_add_theme;
    }



    @Override
    public void initView(View mRootView) {
        // Registration lets onEventMainThread receive AddThemeEvent.
        EventBus.getDefault().register(this);
        setMyAppTitle(mRootView);
        mRecyclerView = (LRecyclerView) mRootView.findViewById(R.id.list);
        mErrorLayout = (ErrorLayout) mRootView.findViewById(R.id.error_layout);

        tvRightComplete = (TextView) mRootView.findViewById(R.id.tv_search);
        search_edittext = (EditText) mRootView.findViewById(R.id.search_key);
        tag_layout=(AutoRelativeLayout) mRootView.findViewById(R.id.tag_layout);
        tvRightComplete.setOnClickListener(this);
        // Shows the loading state until the first response or error replaces it.
        mErrorLayout.setErrorType(ErrorLayout.NETWORK_LOADING);
        mDataAdapter = new AddThemeAdapter(this);

        // The wrapper supplies the footer whose state the pagination logic reads and sets.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);

        // Pull-to-refresh is off, so pages arrive only through load-more.
        mRecyclerView.setPullRefreshEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        // Scrolling to the end asks for the next page of whichever list is showing. A call that
        // arrives while the footer is Loading or TheEnd is ignored, so scrolling keeps only one page
        // request in flight and stops once the list has ended.
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
                if(state == LoadingFooter.State.Loading || state == LoadingFooter.State.TheEnd) {
                    return;
                }

                // The footer is set to Loading before the request starts, so repeated onLoadMore
                // calls during the request hit the check above and return.
                RecyclerViewStateUtils.setFooterViewState(AddThemeActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);

                if(isSearch){
                    loadSearchData(key);
                } else {
                    loadData();
                }
            }
        });
        mRecyclerView.setLongClickable(false);
        // Tapping the error layout retries the current page in the current mode.
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorLayout.setErrorType(ErrorLayout.NETWORK_LOADING);
                if(isSearch){
                    loadSearchData(key);
                } else {
                    loadData();
                }
            }
        });
        // First request: page 1 with an empty first-id.
        loadData();
    }



    /**
     * EventBus finds this method by its onEventMainThread name and delivers the event on the main
     * thread.
     */
    public void onEventMainThread(AddThemeEvent event) {
        // 添加主题后关闭页面
        finish();
    }

    /**
     * Requests page currentPage. Status 0 shows the error layout and status 1 processes the list;
     * any other status shows the server message and returns the footer to Normal. Items are not
     * appended here: requestData hands that to the handler.
     */
    private void loadData() {
        HttpApi.getActivityList(UserInfoUtils.getUid(this), String.valueOf(currentPage), "10",mFirstActivityId,
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mRecyclerView.refreshComplete();
                        // On a transport failure, the footer offers a retry through mFooterClick.
                        // The full-screen error appears only when nothing has been shown yet.
                        RecyclerViewStateUtils.setFooterViewState(AddThemeActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                        if (mDataAdapter.getDataList().size() == 0) {
                            mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Kept in a field because the handler reads the list from it later. A
                        // newer response that lands before the message is handled replaces what
                        // gets appended.
                        // A list response that lands after a search has started belongs to the old list.
                        if (isSearch) {
                            return;
                        }
                        bean = JSON.parseObject(response, ActivityListBean.class);
                        if (bean.getStatus() == 0) {
                            mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                        } else if (bean.getStatus() == 1) {

                            // Applies only when both this page and the adapter are empty. For
                            // example, if page 1 returns 0 items, the error layout shows the
                            // no-data message and the branch below marks the footer TheEnd.
                            if (bean.getData().getList().size() == 0 && mDataAdapter.getDataList().size() == 0) {
                                mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                                mErrorLayout.setErrorMessage("暂无数据，点击重试");
                            }


                            if (bean.getData().getList().size() > 0) {
                                // Only page 1 records the first item's id. For example, if page
                                // 1's first item has activityid 57, mFirstActivityId becomes "57"
                                // and the page 2 request sends it.
                                if(currentPage==1) {
                                    mFirstActivityId = bean.getData().getList().get(0).getActivityid()+"";
                                }
                                // Items are not added here. currentPage stays unchanged until the
                                // handler appends this page.
                                requestData();
                            } else {

                                mRecyclerView.refreshComplete();
                                // With the footer at TheEnd, later onLoadMore calls return
                                // immediately, so this list stops paging.
                                mRecyclerView.setNoMore(false);
                                RecyclerViewStateUtils.setFooterViewState(AddThemeActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                            }

                        } else {
                            Toast.makeText(AddThemeActivity.this, bean.getMessage(), Toast.LENGTH_LONG).show();
                            RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                        }

                    }
                });

    }


    private void loadSearchData(String key){

        // The search button stays disabled until this request's onError or onResponse re-enables
        // it, so a second search cannot start while one is pending.
        tvRightComplete.setEnabled(false);
        tag_layout.setVisibility(View.GONE);
        // Search requests carry only the uid, the keyword and the page, with no page size or
        // first-id.
        HttpApi.getSearchActivityList(UserInfoUtils.getUid(this),key, String.valueOf(currentPage),
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        tvRightComplete.setEnabled(true);
                        mRecyclerView.refreshComplete();
                        RecyclerViewStateUtils.setFooterViewState(AddThemeActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                        if (mDataAdapter.getDataList().size() == 0) {
                            mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        tvRightComplete.setEnabled(true);
                        // Search results share the bean field with the list flow, and the handler
                        // appends them the same way.
                        bean = JSON.parseObject(response, ActivityListBean.class);
                        if (bean.getStatus() == 0) {
                            mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                        } else if (bean.getStatus() == 1) {

                            if (bean.getData().getList().size() == 0 && mDataAdapter.getDataList().size() == 0) {
                                mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                                mErrorLayout.setErrorMessage("暂无数据，点击重试");
                            }



                            // Search never records a first-id. Pagination relies on currentPage
                            // alone.
                            if (bean.getData().getList().size() > 0) {

                                requestData();
                            } else {
                                mRecyclerView.refreshComplete();
                                mRecyclerView.setNoMore(false);
                                RecyclerViewStateUtils.setFooterViewState(AddThemeActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                            }



                        } else {
                            Toast.makeText(AddThemeActivity.this, bean.getMessage(), Toast.LENGTH_LONG).show();
                            RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                        }

                    }
                });

    }
    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Appends to the adapter's existing items. Clearing happens only through clear() in
     * widgetClick or in the isRefresh path.
     */
    private void addItems(List<ActivityListBean.DataBean.ListBean> list) {
        mDataAdapter.addAll(list);
    }


    /**
     * The thread only checks connectivity. The response is already held in bean. Message -1
     * appends it. Message -3 discards this page without advancing currentPage, so the footer retry
     * asks for the same page again.
     */
    private void requestData() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                // 检查网络后交给 handler 更新列表
                if(NetworkUtils.isNetAvailable(AddThemeActivity.this)){
                    mHandler.sendEmptyMessage(-1);
                } else {
                    mHandler.sendEmptyMessage(-3);
                }
            }
        }.start();
    }

    /**
     * Footer retry after a network error. It requests currentPage again in the last mode, search
     * or plain list.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(AddThemeActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            if(isSearch){
                loadSearchData(key);
            } else {
                loadData();
            }
        }
    };

    /**
     * Reads and writes the outer activity's fields directly. The weak reference is used only to
     * stop handling once the activity has been collected.
     */
    private class PreviewHandler extends Handler {

        private WeakReference<AddThemeActivity> ref;

        PreviewHandler(AddThemeActivity activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            AddThemeActivity activity = ref.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case -1:
                    // Order: clear (on refresh), advance the page, then append. For example, if
                    // currentPage is 1 and the response holds 10 items, the adapter gains 10 items
                    // and the next load-more requests page 2.
                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    if (isRefresh) {
                        mDataAdapter.clear();
                    }

                    currentPage++;
                    addItems(bean.getData().getList());

                    if (isRefresh) {
                        isRefresh = false;
                        mRecyclerView.refreshComplete();

                    }


                    // Returning the footer to Normal lets the next scroll to the end pass the
                    // onLoadMore check.
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);

                    activity.notifyDataSetChanged();

                    break;
                // Only hides the error layout and redraws, with no change to the data or the page.
                case -2:
                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    activity.notifyDataSetChanged();
                    break;
                case -3:
                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    if (isRefresh) {
                        isRefresh = false;
                        mRecyclerView.refreshComplete();
                    }

                    activity.notifyDataSetChanged();

                    // Shows the network-error footer with mFooterClick attached, so tapping it
                    // requests currentPage again.
                    RecyclerViewStateUtils.setFooterViewState(AddThemeActivity.this, activity.mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, activity.mFooterClick);
                    break;
            }


        }
    }
    // 隐藏软键盘
    private void hideInput(Context context, View view)
    {
        // Fetches the input method service from the given context. After the final call, the
        // keyboard is hidden for the window holding view.
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                // Only an exactly empty field is rejected with a toast. Whitespace-only text
                // passes and is searched.
                if(!"".equals(search_edittext.getText().toString())) {
                    isSearch=true;
                    // Emptying the list and resetting to page 1 makes search results start from an
                    // empty list instead of being appended after the previous list.
                    mDataAdapter.clear();
                    currentPage=1;
                    // Storing the keyword lets load-more and both retries repeat the same search
                    // even if the text field changes.
                    key = search_edittext.getText().toString();
                    hideInput(this, search_edittext);
                    loadSearchData(search_edittext.getText().toString());
                } else {
                    Toast.makeText(this, "请输入搜索的关键词", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
    public void setMyAppTitle(View rootView) {
        mNewAppTitle = (MyAppTitle) rootView.findViewById(R.id.title);
        mNewAppTitle.setBackArrowImage(false);
        mNewAppTitle.initViewsVisible(true, true, false, false, true, "#ffffff");
        mNewAppTitle.setAppTitle("添加主题");
        //左
        mNewAppTitle.setOnLeftButtonClickListener(new MyAppTitle.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick(View v) {
                onBackPressed();
            }
        });
        //右
        mNewAppTitle.setOnRightButtonClickListener(new MyAppTitle.OnRightButtonClickListener() {
            @Override
            public void OnRightButtonClick(View v) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops any pending handler messages so a queued append does not run after destruction.
        mHandler.removeCallbacksAndMessages(null);
    }
}
