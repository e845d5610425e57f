/*
 * Shows a paged list of records for the signed-in user, picking the server endpoint from the
 * "from" intent extra and appending each page to a load-more RecyclerView. initView sets up the
 * list, the footer and the error layout, then calls loadData. A successful non-empty page goes
 * through requestData, which checks connectivity on a worker thread and posts a code to
 * PreviewHandler. The handler appends the list held in rechargeRecordBean, advances currentPage
 * and resets the footer, so the field written in onResponse is read later by the handler.
 * Load-more, the footer retry and the error-layout retry all re-enter loadData with the current
 * page.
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
import com.valmeza.aiyaya.adapter.RechargeAndWithdrawAdapter;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.ChongZhiBean;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.ui.error.ErrorLayout;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.MobUtils;
import com.valmeza.aiyaya.utils.NetworkUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.valmeza.aiyaya.widget.MyAppTitle;
import com.valmeza.aiyaya.widget.SquareImageView;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.Call;

public class RechargeAndWithdrawActivity extends BaseActivity {

    @BindView(R.id.iv_back_user_detail)
    SquareImageView ivBackUserDetail;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.rl_top_user_detail)
    AutoRelativeLayout rlTopUserDetail;

    private MyAppTitle mNewAppTitle;

    /**
     * Passed unchanged to every RecyclerViewStateUtils.setFooterViewState call that takes a count.
     */
    private int REQUEST_COUNT = 10;
    private LRecyclerView mRecyclerView = null;
    private RechargeAndWithdrawAdapter mDataAdapter = null;
    /**
     * Created during field initialisation with this activity; its pending messages are dropped in
     * onDestroy.
     */
    private PreviewHandler mHandler = new PreviewHandler(this);
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * When true, the next -1 message clears the adapter before appending and calls
     * refreshComplete, and the handler then resets it to false; pull refresh itself is disabled in
     * initView.
     */
    private boolean isRefresh = false;
    protected ErrorLayout mErrorLayout;
    /**
     * Holds the last parsed response: onResponse writes it before calling requestData, and
     * PreviewHandler reads its list when it handles -1.
     */
    private ChongZhiBean rechargeRecordBean;
    private List<ChongZhiBean.DataBean.ListBean> listData;
    /**
     * Page number sent to the server, starting at 1, and advanced only after a non-empty page is
     * appended, so a failed or empty request asks for the same page again; e.g. once page 1
     * returns items, the next load-more asks for page 2.
     */
    private int currentPage = 1;
    private int from; //0提现 2充值

    @Override
    protected boolean  setTranslucentStatusBar(){
        CommonTools.setTranslucentStatus(this,R.color.system_color_pink);
        return  true;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_collect;
    }

    @Override
    public void initView(View view) {
        // Defaults to 0 when the extra is absent, which selects the withdraw-record endpoint in
        // loadData.
        from = getIntent().getIntExtra("from", 0);

        mRecyclerView = (LRecyclerView) view.findViewById(R.id.list);
        mErrorLayout = (ErrorLayout) view.findViewById(R.id.error_layout);
        // The list area starts in NETWORK_LOADING until the first response arrives.
        mErrorLayout.setErrorType(ErrorLayout.NETWORK_LOADING);
        mDataAdapter = new RechargeAndWithdrawAdapter(this, from);
        // The wrapper adapter hosts the loading footer, so data changes are announced on this
        // wrapper rather than on mDataAdapter.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setPullRefreshEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                //在这里使用自定义的Footer
                if (RecyclerViewStateUtils.getFooterViewState(mRecyclerView) == LoadingFooter.State.Loading) {
                    return;
                }

                RecyclerViewStateUtils.setFooterViewState(RechargeAndWithdrawActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                loadData();
            }
        });
        mRecyclerView.setLongClickable(false);

        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A tap on the full-area error or empty view shows loading again and re-requests
                // currentPage.
                mErrorLayout.setErrorType(ErrorLayout.NETWORK_LOADING);
                loadData();
            }
        });
        loadData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_back_user_detail)
    public void onViewClicked() {
        this.finish();
    }

    private void loadData() {
        String url = "";
        // Values 0, 1 and 2 each pick a different endpoint, which is given the user id and the
        // page number as a string.
        if (from == 0 ){
            url = AddressApi.getWithdrawRecord(UserInfoUtils.getUid(this), String.valueOf(currentPage));
        }else if (from == 1){
            url = AddressApi.getMyRechargeRecord(UserInfoUtils.getUid(this), String.valueOf(currentPage));
        }else if (from == 2){
            url = AddressApi.rechargeList(UserInfoUtils.getUid(this), String.valueOf(currentPage));
        }

        OkHttpUtils.post()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        RecyclerViewStateUtils.setFooterViewState(RechargeAndWithdrawActivity.this, mRecyclerView, REQUEST_COUNT,
                                LoadingFooter.State.NetWorkError, mFooterClick);
                        // The full-area error appears only while nothing is listed; if rows are
                        // already shown, only the footer reports the error so those rows stay
                        // visible.
                        if (mDataAdapter.getDataList().size() == 0) {
                            mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        rechargeRecordBean = JSON.parseObject(response, ChongZhiBean.class);
                        // Status 1 counts as success; any other status takes the same footer and
                        // error-layout path as onError and also shows the server's message.
                        if (rechargeRecordBean.getStatus() == 1) {
                            // An empty reply on an empty list switches the error layout to its
                            // no-data state.
                            if (rechargeRecordBean.getData().getList().size() == 0 && mDataAdapter.getDataList().size() ==
                                    0) {
                                listData = rechargeRecordBean.getData().getList();
                                LogUtil.d("jkr","Activity list" + listData);
                                mErrorLayout.setErrorType(ErrorLayout.NODATA);
                                mErrorLayout.setErrorMessage("暂无数据");
                            }
                            // An empty page ends paging and sets no retry listener; a non-empty
                            // page goes through requestData before it is appended.
                            if (rechargeRecordBean.getData().getList().size() == 0) {
                                RecyclerViewStateUtils.setFooterViewState(RechargeAndWithdrawActivity.this, mRecyclerView,
                                        REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                            } else {
                                requestData();
                            }
                        } else {
                            RecyclerViewStateUtils.setFooterViewState(RechargeAndWithdrawActivity.this, mRecyclerView, REQUEST_COUNT,
                                    LoadingFooter.State.NetWorkError, mFooterClick);
                            if (mDataAdapter.getDataList().size() == 0) {
                                mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                            }
                            Toast.makeText(RechargeAndWithdrawActivity.this, rechargeRecordBean.getMessage(), Toast
                                    .LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    private void addItems(List<ChongZhiBean.DataBean.ListBean> list) {
        mDataAdapter.addAll(list);
    }

    private void requestData() {
        // Connectivity is checked off the main thread, and the result reaches the views only
        // through mHandler. That handler was created during field initialisation, so its messages
        // run on the thread that built the activity.
        new Thread() {
            @Override
            public void run() {
                super.run();
                if (NetworkUtils.isNetAvailable(RechargeAndWithdrawActivity.this)) {
                    // -1 appends the page just parsed; -3 keeps the existing rows and shows a
                    // footer with a retry listener.
                    mHandler.sendEmptyMessage(-1);
                } else {
                    mHandler.sendEmptyMessage(-3);
                }
            }
        }.start();
    }


    /**
     * Footer retry is attached on network errors. It requests currentPage again through loadData.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(RechargeAndWithdrawActivity.this, mRecyclerView, REQUEST_COUNT,
                    LoadingFooter.State.Loading, null);
            loadData();
        }
    };

    /**
     * Applies results on the handler's thread. It reaches the activity through a WeakReference and
     * ignores messages once that reference has been cleared.
     */
    private class PreviewHandler extends Handler {
        private WeakReference<RechargeAndWithdrawActivity> ref;

        PreviewHandler(RechargeAndWithdrawActivity activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            RechargeAndWithdrawActivity activity = ref.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case -1:
                    // The steps run in this order: hide the layout, clear if refreshing, advance
                    // the page, append, end the refresh, set the footer to Normal, and finally
                    // notify the wrapper so the rows and the footer redraw together.
                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    if (activity.isRefresh) {
                        activity.mDataAdapter.clear();
                    }
                    // Advanced here and nowhere else, so only a successful append moves paging
                    // forward.
                    currentPage += 1;
                    activity.addItems(rechargeRecordBean.getData().getList());
                    if (activity.isRefresh) {
                        activity.isRefresh = false;
                        activity.mRecyclerView.refreshComplete();
                    }
                    RecyclerViewStateUtils.setFooterViewState(activity.mRecyclerView, LoadingFooter.State.Normal);
                    activity.notifyDataSetChanged();
                    break;

                case -3:
                    // Nothing is appended and currentPage is unchanged, so the footer retry asks
                    // for the same page again.
                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    if (activity.isRefresh) {
                        activity.isRefresh = false;
                        activity.mRecyclerView.refreshComplete();
                    }
                    activity.notifyDataSetChanged();
                    RecyclerViewStateUtils.setFooterViewState(RechargeAndWithdrawActivity.this, activity.mRecyclerView,
                            REQUEST_COUNT, LoadingFooter.State.NetWorkError, activity.mFooterClick);
                    break;

                case -2:
                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    activity.notifyDataSetChanged();
                    break;

            }
        }
    }


    @Override
    public void widgetClick(View v) {
        // The id is read and discarded; clicks are handled through @OnClick and the listeners set
        // in initView.
        v.getId();
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same label is passed to onResume and onPause tracking so the two calls pair up.
        MobUtils.onResumeActivityOnly(this, "我的评论");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobUtils.onPauseActivityOnly(this, "我的评论");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued -1 or -3 messages so they are not handled after the activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }
}
