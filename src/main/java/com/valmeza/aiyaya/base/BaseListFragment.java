/*
 * Gives subclasses a pull-to-refresh, paged list screen built on LRecyclerView. initView wires the
 * refresh and load-more listeners, which set the paging state and call loadData. The footer's
 * retry click runs requestData instead. requestData waits on a worker thread and then posts a
 * message code to PreviewHandler, chosen by network availability. The handler resets or adds to
 * mCurrentCounter, ends the refresh, sets the footer state and notifies the adapter. isRefresh is
 * set by the refresh listener and cleared by the handler, so it marks a refresh whose result has
 * not yet been handled.
 */
package com.valmeza.aiyaya.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.beans.BaseEntity;
import com.valmeza.aiyaya.beans.Entity;
import com.valmeza.aiyaya.utils.NetworkUtils;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class BaseListFragment<T extends BaseEntity> extends BaseFragment {

    /**
     * 每页数据最大为8条
     */
    public static final int REQUEST_COUNT = 8;
    public LRecyclerView mRecyclerView = null;
    /**
     * This class never assigns the adapter; it is attached to the list in initView and notified
     * after each handled message, so it must be set before initView runs.
     */
    public LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Created during field initialization, so it posts to the Looper of the thread that constructs
     * the fragment; it holds the fragment only weakly.
     */
    private PreviewHandler mHandler = new PreviewHandler(this);
    /**
     * Decides, when the next -1 or -3 message is handled, whether the counter restarts at 0 and
     * whether refreshComplete is called.
     */
    public boolean isRefresh = false;
    /**
     * Each list fragment instance keeps its own count. A refresh
     * resets it to 0.
     */
    public int mCurrentCounter = 0;
    private int pageCount = 1;
    private BaseEntity<T> bean;
    private int typeid = 0;
    /**
     * Load-more stops once this many items are counted; with pages of 8, that is after 8 pages.
     */
    public static final int TOTAL_COUNTER = 64;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_item;
    }

    protected abstract Entity getEntity();

    @Override
    protected void initView(View view, Bundle args) {
        mRecyclerView = (LRecyclerView) view.findViewById(R.id.list);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        //设置线性布局管理器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        //设置刷新Progress的Style
        mRecyclerView.setRefreshProgressStyle(22);
        //设置下拉刷新的箭头图标
        mRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        // Restarts paging at page 1 and flags the refresh, so the next success message resets
        // mCurrentCounter instead of adding to it.
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                pageCount = 1;
                isRefresh = true;
                loadData("");
            }
        });

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Ignores load-more while the footer already shows Loading, so scrolling cannot
                // start a second request on top of one in progress.
                if (RecyclerViewStateUtils.getFooterViewState(mRecyclerView) == LoadingFooter.State.Loading) {
                    return;
                }
                // Example: after 8 pages of 8 items the counter is 64, which is not below 64, so
                // the footer switches to TheEnd and nothing more is loaded.
                if (mCurrentCounter < TOTAL_COUNTER) {
                    // loading more 加载更多
                    RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                    loadData("");
                } else {
                    //the end 数据已到底端
                    RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                }
            }
        });

        //scroll效果
        mRecyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {

            @Override
            public void onScrollUp() {
            }

            @Override
            public void onScrollDown() {
            }

            @Override
            public void onScrolled(int distanceX, int distanceY) {

            }

            @Override
            public void onScrollStateChanged(int state) {

            }

        });
        // Opens the list in the refreshing state, so the refresh indicator shows as soon as the
        // view is set up.
        mRecyclerView.setRefreshing(true);
        mRecyclerView.setLongClickable(false);
    }

    /**
     * 累加已加载的条目数
     */
    private void addItems(ArrayList<T> newItems) {
        // Only counts items; for example, two pages of 8 bring the counter from 0 to 16.
        mCurrentCounter += newItems.size();
    }

    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * 模拟请求网络
     */
    private void requestData() {
        // Waits 600 ms on a worker thread, then checks the network and posts -1 (available) or -3
        // (not available). The handler reacts on its own Looper thread, so the list and footer are
        // not touched from this worker.
        new Thread() {

            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(600);
                } catch (InterruptedException e) {
                    // An interrupt only cuts the wait short; the network check and message still
                    // follow.
                    e.printStackTrace();
                }
                if (NetworkUtils.isNetAvailable(mActivity)) {
                    mHandler.sendEmptyMessage(-1);
                } else {
                    mHandler.sendEmptyMessage(-3);
                }

            }
        }.start();
    }

    private void loadData(String dialogMessageString) {
    }


    private class PreviewHandler extends Handler {

        private WeakReference<BaseListFragment<T>> ref;

        PreviewHandler(BaseListFragment<T> f) {
            ref = new WeakReference<BaseListFragment<T>>(f);
        }

        @Override
        public void handleMessage(final Message msg) {
            BaseListFragment<T> f = ref.get();
            // Drops the message if the fragment has been collected or is being removed, so no view
            // is touched after it goes away.
            if (f == null || f.isRemoving()) {
                return;
            }
            switch (msg.what) {
                // Network available: on a refresh the counter is reset before the new list is
                // added, so it counts only the fresh page.
                case -1:
                    if (f.isRefresh) {
                        mCurrentCounter = 0;
                    }
                    f.addItems((ArrayList<T>) bean.getData().getList());
                    // set loadmore complete
                    if (f.isRefresh) {
                        f.isRefresh = false;
                        f.mRecyclerView.refreshComplete();
                    }
                    // Returning the footer to Normal lets the Loading check in the load-more
                    // listener pass again.
                    RecyclerViewStateUtils.setFooterViewState(f.mRecyclerView, LoadingFooter.State.Normal);
                    f.notifyDataSetChanged();
                    break;
                case -2:
                    f.notifyDataSetChanged();
                    break;

                // No network: ends any refresh and shows the NetWorkError footer with mFooterClick
                // attached, so tapping it retries.
                case -3:
                    if (f.isRefresh) {
                        f.isRefresh = false;
                        f.mRecyclerView.refreshComplete();
                    }
                    f.notifyDataSetChanged();
                    RecyclerViewStateUtils.setFooterViewState(f.mActivity, f.mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, f.mFooterClick);
                    break;
            }
        }
    }

    /**
     * Retry puts the footer back into Loading, then requestData posts -1 or -3 to the handler,
     * which sets the footer again.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            requestData();
        }
    };


}
