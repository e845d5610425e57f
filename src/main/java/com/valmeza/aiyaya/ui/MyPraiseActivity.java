/*
 * Shows the signed-in user's liked items in a two-column grid that loads one page per request and
 * appends each page to the list. initView wraps MyPraiseAdapter in an LRecyclerViewAdapter and
 * requests the first page. Later pages come from the load-more listener, or from the footer retry
 * listener after a network error, and both go through loadData. pageCount is the shared cursor: it
 * advances only when a page returns at least one item, so a failed or empty request asks for the
 * same page next time. ErrorLayout starts in the loading state and is then hidden or switched to
 * an error or no-data screen.
 */
package com.valmeza.aiyaya.ui;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.MyPraiseAdapter;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.MyPraiseBean;
import com.valmeza.aiyaya.beans.MyVideoBean;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.ui.error.ErrorLayout;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.valmeza.aiyaya.widget.MyAppTitle;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 我的赞
 */

public class MyPraiseActivity extends BaseActivity  {
    private MyPraiseBean bean;
    /**
     * Passed as the count argument to each footer-state call that takes the activity.
     */
    private int REQUEST_COUNT = 10;
    private MyPraiseAdapter mDataAdapter = null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private boolean isRefresh = false;
    @BindView(R.id.recyclerview)
    LRecyclerView mRecyclerView;
    @BindView(R.id.error_layout)
    ErrorLayout mErrorLayout;
    @BindView(R.id.title)
    MyAppTitle title;
    /**
     * One-based page number sent with each request. After pages 1 and 2 have both returned items
     * it holds 3.
     */
    private int pageCount = 1;
    @Override
    public int bindLayout() {
        return R.layout.activity_mypraise;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void initView(View view) {
        setMyAppTitle();
        mDataAdapter = new MyPraiseAdapter(this);
        // Two items per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this,2));
        // Pull-to-refresh is off, so new items arrive only through load-more. The refreshComplete
        // calls in the callbacks end any refresh state the list is in.
        mRecyclerView.setPullRefreshEnabled(false);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        // The loading screen stays up until the first response is handled.
        mErrorLayout.setErrorType(ErrorLayout.NETWORK_LOADING);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The footer state is the only in-flight marker. Returning here stops a second
                // scroll-to-end from sending a duplicate request for the same page.
                if (RecyclerViewStateUtils.getFooterViewState(mRecyclerView) == LoadingFooter.State.Loading) {
                    return;
                }

                RecyclerViewStateUtils.setFooterViewState(MyPraiseActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                loadData();
            }
        });
        // Loads the first page when the screen opens.
        loadData();
    }
    @OnClick(R.id.title)
    public void onClick() {
    }
    public void setMyAppTitle() {
        title.initViewsVisible(true, true, false, false, true, "#ffffff");
        title.setAppTitle("我的赞");
        title.setOnLeftButtonClickListener(new MyAppTitle.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick(View view) {
                onBackPressed();
            }
        });
    }
    @Override
    public void widgetClick(View v) {
    }

    /**
     * Retry action for the footer's network-error state. It shows Loading again and then requests
     * the page again through loadData().
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(MyPraiseActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            loadData();
        }
    };

    private void loadData() {
        // Sends a POST with the user id, an empty string and the current page number.
        OkHttpUtils.post().url(AddressApi.getMyVideoList(UserInfoUtils.getUid(this),"",pageCount))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mRecyclerView.refreshComplete();
                RecyclerViewStateUtils.setFooterViewState(MyPraiseActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                // The full-screen error appears only when nothing is listed yet. If items are
                // already shown, only the footer reports the error and offers retry through
                // mFooterClick.
                if (mDataAdapter.getDataList().size() == 0) {
                    mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                    mErrorLayout.setErrorMessage("暂无点赞");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                MyVideoBean videos = JSON.parseObject(response, MyVideoBean.class);
                mRecyclerView.refreshComplete();
                // A status other than 1 resets the footer to Normal and shows the server's
                // message. The list is left as it is.
                if (videos.getStatus() != 1) {
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                    mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                    mErrorLayout.setErrorMessage(videos.getMessage());
                } else if (videos.getData().getList() != null && videos.getData().getList().size() > 0) {
                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    pageCount++;
                    addItems(videos.getData().getList());
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                    notifyDataSetChanged();
                } else {
                    // An empty or null list marks the end: the footer shows TheEnd with no click
                    // action. The no-data screen appears only if no earlier page added items.
                    RecyclerViewStateUtils.setFooterViewState(MyPraiseActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                    if (mDataAdapter.getDataList().size() == 0) {
                        mErrorLayout.setErrorType(ErrorLayout.NODATA);
                        mErrorLayout.setErrorMessage("暂无点赞");
                    }
                }
            }
        });
    }

    /**
     * 添加数据
     *
     */
    private void addItems(List<MyVideoBean.DataBean.ListBean> mList) {
        // Appends to the adapter's existing items and never replaces them.
        mDataAdapter.addAll(mList);
    }

    /**
     * 刷新LRecyclerView的adapter
     */
    private void notifyDataSetChanged() {
        // Notifies the wrapper because it is the adapter the RecyclerView holds. The wrapper also
        // draws the footer around MyPraiseAdapter's items.
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }
}
