/*
 * Shows a paged list of channels the user can check, with pull-to-refresh and load-more, and
 * returns the checked ones to whoever listens on EventBus. loadData asks HttpApi.getChannelList
 * for page pageCount and parses the reply into the shared bean field. A non-empty page goes to
 * requestData, which waits on a background thread and then posts a message to mHandler. On the
 * activity's thread, mHandler appends the items, advances pageCount and resets the footer.
 * isRefresh is set by the refresh listener and tells the handler to clear the list first, so a
 * refresh replaces the rows instead of adding to them.
 */
package com.valmeza.aiyaya.ui;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.SelectChannelAdapter;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.ChannelBean;
import com.valmeza.aiyaya.beans.ChannelListBean;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.ui.error.ErrorLayout;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.NetworkUtils;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 选择自媒体频道
 */
public class SelectChannelActivity extends BaseActivity {

    /**
     * Count passed to RecyclerViewStateUtils with each footer state change that takes the
     * activity; the request itself sends only pageCount.
     */
    private static final int REQUEST_COUNT = 10;


    @BindView(R.id.rv_list_select_channel)
    LRecyclerView mRecyclerView;

    @BindView(R.id.error_layout)
    ErrorLayout mErrorLayout;
    /**
     * 1-based page number that loadData sends. It is reset to 1 on refresh and raised only in the
     * handler's -1 case after a page is appended, so a failed, empty or network-lost load asks for
     * the same page again.
     */
    private int pageCount = 1;

    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Set by pull-to-refresh; the handler clears the old rows when it is true, then resets it
     * after refreshComplete.
     */
    private boolean isRefresh;
    private SelectChannelAdapter mSelectChannelAdapter;

    /**
     * Last parsed response, written in onResponse and read later by the handler's -1 case;
     * requestData is started only after a status 1 reply with items, so bean then holds that page.
     */
    private ChannelListBean bean;

    /**
     * Built when the activity is constructed, so it runs messages on that thread's looper;
     * requestData's worker thread posts -1 (network up) or -3 (network down) here, keeping all
     * list and view changes off the worker thread.
     */
    private Handler mHandler = new Handler() {


        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Example: refresh sets pageCount to 1 and isRefresh to true; the reply for "1"
                // clears the old rows, appends the new ones and moves pageCount to 2, so the next
                // load-more asks for "2".
                case -1: {
                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    if (isRefresh) {
                        mSelectChannelAdapter.clear();
                    }
                    pageCount += 1;
                    addItems(bean.getData().getChannellist());
                    if (isRefresh) {
                        isRefresh = false;
                        mRecyclerView.refreshComplete();
                    }
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                    notifyDataSetChanged();
                    break;
                }
                // Network lost during the delay: the page is dropped and pageCount is not
                // advanced, so a footer tap re-requests the same page.
                case -3:
                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    if (isRefresh) {
                        isRefresh = false;
                        mRecyclerView.refreshComplete();
                    }

                    notifyDataSetChanged();
                    // Footer shows the network error and uses mFooterClick as its retry handler.
                    RecyclerViewStateUtils.setFooterViewState(SelectChannelActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);

                    break;
            }
        }
    };

    /**
     * Retries through loadData, which requests the current page again.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        // Setting Loading first makes onLoadMore's guard ignore scrolls while this retry is
        // outstanding.
        @Override
        public void onClick(View view) {
            RecyclerViewStateUtils.setFooterViewState(SelectChannelActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            loadData();
        }
    };


    @Override
    public int bindLayout() {
        return R.layout.activity_select_channel;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void initView(View view) {

        // widgetClick below switches on these two ids.
        findViewById(R.id.tv_back_select_channel).setOnClickListener(this);
        findViewById(R.id.tv_next_select_channel).setOnClickListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);

        mSelectChannelAdapter = new SelectChannelAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mSelectChannelAdapter);

        // 数据源，们必须在adapter中创建的，因此不必传入数据源到LRecyclerView
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);


        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts from the first page; the handler then clears the list
                // because isRefresh is set.
                pageCount = 1;

                isRefresh = true;

                loadData();
            }
        });

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A load is already running, so further scroll events must not start a duplicate
                // request for the same page.
                if (RecyclerViewStateUtils.getFooterViewState(mRecyclerView) == LoadingFooter.State.Loading) {
                    return;
                }

                RecyclerViewStateUtils.setFooterViewState(SelectChannelActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                loadData();

            }
        });

        // Starts in the refreshing state with the error layout showing loading; tapping the error
        // layout reloads the current page.
        mRecyclerView.setRefreshing(true);
        mRecyclerView.setLongClickable(false);

        mErrorLayout.setErrorType(ErrorLayout.NETWORK_LOADING);
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorLayout.setErrorType(ErrorLayout.NETWORK_LOADING);
                loadData();
            }
        });

    }

    /**
     * Possible outcomes: a network error, status 0, status 1 with items (handed to requestData),
     * status 1 with no items (end of list), or any other status (server message shown as a toast).
     */
    public void loadData() {
        HttpApi.getChannelList(pageCount + "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {

                // Existing rows stay visible; the full-screen error appears only when nothing has
                // been loaded yet.
                mRecyclerView.refreshComplete();
                RecyclerViewStateUtils.setFooterViewState(SelectChannelActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);

                if (mSelectChannelAdapter.getDataList().size() == 0) {
                    mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                }
            }

            @Override
            public void onResponse(String s, int i) {
                // bean is overwritten on every reply, including error statuses.
                bean = JSON.parseObject(s, ChannelListBean.class);
                // Status 0 shows the error layout even if rows are already listed, and resets the
                // footer to Normal.
                if (bean.getStatus() == 0) {
                    mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                    mRecyclerView.refreshComplete();
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                } else if (bean.getStatus() == 1) {
                    // An empty first page with nothing already listed counts as an error screen.
                    if (bean.getData().getChannellist().size() == 0 && mSelectChannelAdapter.getDataList().size() == 0) {
                        mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                    }
                    if (bean.getData().getChannellist().size() > 0) {
                        //去加载更多
                        requestData();
                    } else {
                        // No more items: setNoMore and the TheEnd footer stop further load-more
                        // requests.
                        mRecyclerView.refreshComplete();
                        mRecyclerView.setNoMore(true);
                        RecyclerViewStateUtils.setFooterViewState(SelectChannelActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                    }
                } else {
                    mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                    Toast.makeText(SelectChannelActivity.this, bean.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    @Override
    protected boolean setTranslucentStatusBar() {
        CommonTools.setTranslucentStatus(this, R.color.system_color_pink);
        return true;//返回false的时候记得给顶部布局加下paddingTop
    }


    @SuppressWarnings("unchecked")
    private void notifyDataSetChanged() {
        mSelectChannelAdapter.notifyDataSetChanged();
    }

    /**
     * Appends to the adapter's list; clearing for a refresh happens in the handler before this.
     */
    private void addItems(List<ChannelBean> list) {
        mSelectChannelAdapter.addAll(list);
    }

    /**
     * 稍等片刻后按网络状态通知 Handler 更新列表
     */
    private void requestData() {

        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // Waits 600 ms on the worker thread; an interrupt is only logged and the
                    // network check still runs.
                    sleep(600);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // The network is checked at this moment, after the delay, and the result picks
                // which message the handler receives.
                if (NetworkUtils.isNetAvailable(SelectChannelActivity.this)) {
                    mHandler.sendEmptyMessage(-1);
                } else {
                    mHandler.sendEmptyMessage(-3);
                }
            }
        }.start();

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back_select_channel:

                onBackPressed();
                break;
            case R.id.tv_next_select_channel:
                // Collects every checked channel; the list is posted even when empty, and the
                // activity then closes.
                List<ChannelBean> list = new ArrayList<>();
                for (ChannelBean bean : mSelectChannelAdapter.getDataList()) {
                    if (bean.isChecked()) {
                        list.add(bean);
                    }
                }
                EventBus.getDefault().post(list);
                finish();
                break;
            default:
                break;
        }
    }

}
