/*
 * Shows a paged list of points-exchange goods and the user's point total, appending one page each
 * time the list is scrolled to the bottom. initView sets up the list and calls loadData, which
 * requests page currentPage of pageSize items and parses the reply into mPayGoodsPointsBean. A
 * non-empty page goes to requestData, which checks the network on a background thread and posts
 * NONE or ERROR to mHandler. The NONE branch reads mPayGoodsPointsBean, appends its items and
 * advances currentPage. An empty page either ends paging in the footer or, when nothing is shown
 * yet, replaces the list with the empty layout.
 */
package com.valmeza.aiyaya.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.ExchangeGoodsListAdapter;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.PayGoodsPointsBean;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.ui.error.ErrorLayout;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.MobUtils;
import com.valmeza.aiyaya.utils.NetworkUtils;
import com.valmeza.aiyaya.widget.MyAppTitle;
import com.valmeza.aiyaya.widget.SquareImageView;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.Call;

/**
 * 积分页面
 */
public class ExchangeGoodsListActivity extends BaseActivity{


    /**
     * Passed as the count argument to every footer-state call; the number of items actually
     * requested is pageSize.
     */
    private int REQUEST_COUNT = 10;

    private LRecyclerView mRecyclerView = null;

    protected ErrorLayout mErrorLayout;

    private ExchangeGoodsListAdapter mDataAdapter = null;

    /**
     * Receives the NONE or ERROR code posted from requestData's background thread and applies the
     * page on the main thread.
     */
    private PreviewHandler mHandler = new PreviewHandler(this);
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Only while this is true does the NONE branch clear existing rows before appending; that
     * branch resets it to false after use.
     */
    private boolean isRefresh = false;
    /**
     * Last parsed reply, written in onResponse and read later by the handler's NONE branch, so a
     * page is appended from whichever reply was parsed most recently.
     */
    private PayGoodsPointsBean mPayGoodsPointsBean;
    @BindView(R.id.iv_back_user_detail)
    SquareImageView ivBackUserDetail;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.tv_all_points)
    TextView tv_all_points;
    @BindView(R.id.error_text)
    TextView error_text;
    @BindView(R.id.error_new_layout)

    AutoRelativeLayout error_new_layout;


    @Override
    public int bindLayout() {
        return R.layout.activity_exchange_goods_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and the back-button click; error_new_layout and error_text are
        // used from the network callbacks, so binding must be done before a reply arrives.
        ButterKnife.bind(this);
    }

    @BindView(R.id.rl_top_user_detail)
    AutoRelativeLayout rlTopUserDetail;
    private MyAppTitle mNewAppTitle;
    /**
     * Next page to request, starting at 1; it is advanced only when a page is appended, so a
     * failed or retried request asks for the same page again.
     */
    private int currentPage = 1;
    /**
     * Items per request, sent as a string; the first call asks for page "1" with size "8".
     */
    private int pageSize = 8;

    @OnClick({R.id.iv_back_user_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_user_detail:
                finish();
                break;
        }
    }

    @Override
    public void initView(View view) {
        mRecyclerView = (LRecyclerView) view.findViewById(R.id.list);
        mErrorLayout = (ErrorLayout) view.findViewById(R.id.error_layout);
        // The error layout is given its loading type but hidden, so the first load shows no
        // full-screen spinner.
        mErrorLayout.setErrorType(ErrorLayout.NETWORK_LOADING);
        mErrorLayout.setVisibility(View.GONE);


        mDataAdapter = new ExchangeGoodsListAdapter(this);
        // The library adapter wraps the item adapter to add the load-more footer, and footer state
        // and redraws go through this wrapper.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);

        // Only scroll-to-bottom loading is used; pull to refresh is off.
        mRecyclerView.setPullRefreshEnabled(false);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // While the footer already shows Loading, another scroll to the bottom is ignored,
                // so the same page is never requested twice at once; so is one after an empty page
                // ended paging.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
                if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.TheEnd) {
                    return;
                }

                // The footer is set to Loading before the request starts, which is what lets the
                // guard above skip repeated triggers.
                RecyclerViewStateUtils.setFooterViewState(ExchangeGoodsListActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                loadData();
            }
        });

        mRecyclerView.setLongClickable(false);
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the full-screen error switches it back to its loading type and retries
                // the same currentPage.
                mErrorLayout.setErrorType(ErrorLayout.NETWORK_LOADING);
                loadData();
            }
        });
        // Starts the first page request as soon as the views are set up.
        loadData();
    }
    /**
     * Point total from the latest successful reply, also handed to the adapter.
     */
    private Integer mUserPoints = 0;
    private void loadData() {
            HttpApi.payGoodsPoints(String.valueOf(pageSize), String.valueOf(currentPage), new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // On a transport failure the footer offers a retry through mFooterClick, and
                    // the full-screen error appears only when no items are shown yet; currentPage
                    // stays unchanged.
                    RecyclerViewStateUtils.setFooterViewState(ExchangeGoodsListActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                    if (mDataAdapter.getDataList().size() == 0) {
                        mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                    }
                }
                @Override
                public void onResponse(String response, int id) {
                    // The reply is parsed before any check, and the stored bean is what the
                    // handler later appends.
                    mPayGoodsPointsBean = JSON.parseObject(response,PayGoodsPointsBean.class);
                    error_new_layout.setVisibility(View.GONE);

                    // Status 1 marks success; any other status shows the footer and full-screen
                    // errors plus the server's message.
                    if (mPayGoodsPointsBean.getStatus() == 1) {
                        if ((mPayGoodsPointsBean.getData()!=null&&mPayGoodsPointsBean.getData().getUserpoints()!=null)
                                && (mDataAdapter != null)) {
                            // userpoints arrives as a string; a value that is not a whole number
                            // makes parseInt throw out of this callback.
                            mUserPoints =Integer.parseInt(mPayGoodsPointsBean.getData().getUserpoints());
                            mDataAdapter.setUserPoints(mUserPoints);

                        }

                        // An empty reply while the adapter is also empty means there are no goods
                        // at all, so the list is hidden and the empty layout is shown instead of a
                        // footer.
                        if ((mPayGoodsPointsBean.getData().getList().size() ==0)&&mDataAdapter.getDataList().size()==0) {//没有更多了
                            mRecyclerView.setVisibility(View.INVISIBLE);
                            error_new_layout.setVisibility(View.VISIBLE);
                            error_text.setText("");
                            return;
                        }
                        // An empty reply after earlier pages ends paging in the footer; a
                        // non-empty page goes on to requestData, which appends it.
                        if ((mPayGoodsPointsBean.getData().getList().size() ==0)) {//没有更多了
                            RecyclerViewStateUtils.setFooterViewState(ExchangeGoodsListActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                        } else {
                            requestData();
                        }
                    } else {
                        RecyclerViewStateUtils.setFooterViewState(ExchangeGoodsListActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                        mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                        Toast.makeText(ExchangeGoodsListActivity.this,mPayGoodsPointsBean.getMessage(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // This runs only after a success status, so the error layout is hidden once a
                    // page has been parsed.
                    mErrorLayout.setVisibility(View.GONE);
                }

            });

    }

    /**
     * Footer retry calls loadData, which fetches currentPage again.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            RecyclerViewStateUtils.setFooterViewState(ExchangeGoodsListActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            loadData();
        }
    };

    /**
     * Notifies the wrapper adapter attached to mRecyclerView, so the items and the footer redraw
     * together.
     */
    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Appends to the item adapter without notifying; the caller notifies afterwards.
     */
    private void addItems(List<PayGoodsPointsBean.Data.GoodsPointsItemBean> list) {
        mDataAdapter.addAll(list);
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected boolean setTranslucentStatusBar() {
        // Tints the status bar pink and reports true to BaseActivity.
        CommonTools.setTranslucentStatus(this, R.color.system_color_pink);
        return true;
    }
    /**
     * Checks connectivity off the main thread and posts the result; the page itself was already
     * received in onResponse, so ERROR leaves it unappended and currentPage unchanged.
     */
    private void requestData() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                if (NetworkUtils.isNetAvailable(ExchangeGoodsListActivity.this)) {
                    mHandler.sendEmptyMessage(NONE);
                } else {
                    mHandler.sendEmptyMessage(ERROR);
                }
            }
        }.start();

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause under the same page label, so each visit to this screen is tracked
        // with a start and an end.
        MobUtils.onResumeActivityOnly(ExchangeGoodsListActivity.this, "积分详情");

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobUtils.onPauseActivityOnly(ExchangeGoodsListActivity.this, "积分详情");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued NONE or ERROR message so a pending page is not applied after the
        // activity is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Message codes posted by requestData: NONE appends the stored page and ERROR shows the footer
     * retry.
     */
    private static final int NONE = -1;
    private static final int ERROR = -3;

    private class PreviewHandler extends Handler {
        /**
         * The weak reference lets the handler skip messages once the activity has been collected.
         */
        private WeakReference<ExchangeGoodsListActivity> ref;

        PreviewHandler(ExchangeGoodsListActivity exchangeDetailActivity) {
            ref = new WeakReference<>(exchangeDetailActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            ExchangeGoodsListActivity exchangeDetailActivity = ref.get();
            if (exchangeDetailActivity == null) {
                return;
            }

            switch (msg.what) {
                case NONE:
                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    if (exchangeDetailActivity.isRefresh) {
                        mDataAdapter.clear();
                    }
                    // Advancing here means the next loadData asks for the page after the one being
                    // added; after page 1 with 8 items, currentPage becomes 2.
                    currentPage++;
                    exchangeDetailActivity.addItems(mPayGoodsPointsBean.getData().getList());
                    if (exchangeDetailActivity.isRefresh) {
                        exchangeDetailActivity.isRefresh = false;
                        mRecyclerView.refreshComplete();
                    }
                    // Returning the footer to Normal lets the next scroll to the bottom trigger
                    // loadData again.
                    RecyclerViewStateUtils.setFooterViewState(exchangeDetailActivity.mRecyclerView, LoadingFooter.State.Normal);
                    exchangeDetailActivity.notifyDataSetChanged();
                    break;

                case ERROR:
                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    if (exchangeDetailActivity.isRefresh) {
                        exchangeDetailActivity.isRefresh = false;
                    }
                    exchangeDetailActivity.notifyDataSetChanged();
                    // The footer shows a network error with mFooterClick attached, so tapping it
                    // re-runs loadData.
                    RecyclerViewStateUtils.setFooterViewState(ExchangeGoodsListActivity.this, exchangeDetailActivity.mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, exchangeDetailActivity.mFooterClick);
                    break;

                // Code -2 only hides the error layout and redraws the list.
                case -2:
                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    exchangeDetailActivity.notifyDataSetChanged();
                    break;
            }
        }
    }


}
