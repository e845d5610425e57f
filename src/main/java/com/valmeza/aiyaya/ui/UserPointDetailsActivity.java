/*
 * Shows a user's points history as a paged list under three tabs. It also shows a bar of point
 * counts and a button that opens the exchange screen, passing on the points from the starting
 * intent. Each page request goes through loadData, whose callback checks a sequence number so that
 * only the newest request's reply is used. A successful reply goes to a background thread that
 * checks the network and posts a message to PreviewHandler, which appends the page on the main
 * thread. flag picks the tab and currentPage the next page; switching tabs resets the page to 1
 * and sets isRefresh so the old rows are cleared before the new ones are added.
 */
package com.valmeza.aiyaya.ui;

import android.content.Intent;
import android.graphics.Color;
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
import com.valmeza.aiyaya.adapter.UserPointDetailsAdapter;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.UserPointsCounterBean;
import com.valmeza.aiyaya.beans.UserPointsRecordBean;
import com.valmeza.aiyaya.beans.UserPointsRecordItemBean;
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

public class UserPointDetailsActivity extends BaseActivity {
    private MyAppTitle mNewAppTitle;
    /**
     * Passed to every footer-state call that takes the activity; it is separate from pageSize,
     * which is the count actually sent with each request.
     */
    private int REQUEST_COUNT = 10;
    private LRecyclerView mRecyclerView = null;
    private UserPointDetailsAdapter mDataAdapter = null;
    /**
     * Created with the field initializers, so the no-argument Handler constructor binds it to the
     * looper of the thread constructing the activity, the main thread, and its messages run there.
     */
    private PreviewHandler mHandler = new PreviewHandler(this);
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;

    private boolean isRefresh = false;
    /**
     * 1-based page number of the next request; PreviewHandler advances it after each applied page,
     * and tab switches reset it to 1.
     */
    private int currentPage = 1;
    /**
     * Bumped by every loadData call; a reply whose captured value no longer matches belongs to an
     * older request and is dropped.
     */
    private int mLoadSeq = 0;

    protected ErrorLayout mErrorLayout;
    /**
     * Holds the last accepted page reply; PreviewHandler reads its list when the -1 message
     * arrives instead of getting the list inside the message.
     */
    private UserPointsRecordBean mDetailsBean;
    /**
     * Points from the starting intent's user_points extra, 0 if absent, forwarded unchanged to the
     * exchange screen.
     */
    private Integer mUserPoints=0;
    /**
     * Selected tab, "0", "1" or "2", sent as the first request argument; in setBarStatusByFlag "0"
     * highlights tv_userpoints, "1" tv_monthpoints and "2" tv_usedpoints.
     */
    private String flag="0";
    private int  pageSize=8;
    @BindView(R.id.iv_back_user_detail)
    SquareImageView ivBackUserDetail;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.rl_top_user_detail)
    AutoRelativeLayout rlTopUserDetail;
    @BindView(R.id.tv_userpoints)
    TextView tv_userpoints;
    @BindView(R.id.tv_usedpoints)
    TextView tv_usedpoints;
    @BindView(R.id.tv_monthpoints)
    TextView tv_monthpoints;
    @BindView(R.id.tv_userpoints_line)
    View tv_userpoints_line;
    @BindView(R.id.tv_monthpoints_line)
    View tv_monthpoints_line;
    @BindView(R.id.tv_usedpoints_line)
    View tv_usedpoints_line;
    @BindView(R.id.error_text)
    TextView error_text;
    @BindView(R.id.error_new_layout)
    AutoRelativeLayout error_new_layout;
    @BindView(R.id.bg_btn_exchange_points)
    View btn_exchange_points;

    private UserPointsCounterBean mUserPointsCounterBean;
    /**
     * Counts from the counter request, empty until it succeeds; setBarStatusByFlag appends only
     * the selected tab's count to its label.
     */
    String str_userpoints = "";
    String str_usedpoints = "";
    String str_monthpoints = "";

    @Override
    protected boolean setTranslucentStatusBar() {
        CommonTools.setTranslucentStatus(this, R.color.system_color_pink);
        return true;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_user_point_detail;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void initView(View mView) {
        mUserPoints = getIntent().getIntExtra("user_points", 0);
        getUserPointsCounterData();
        btn_exchange_points.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(UserPointDetailsActivity.this, ExchangeGoodsListActivity.class);
                Bundle bundle=new Bundle();
                bundle.putInt("user_points", mUserPoints);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        mRecyclerView = (LRecyclerView) mView.findViewById(R.id.list);
        mErrorLayout = (ErrorLayout) mView.findViewById(R.id.error_layout);
        mErrorLayout.setErrorType(ErrorLayout.NETWORK_LOADING);
        mErrorLayout.setVisibility(View.GONE);
        mDataAdapter = new UserPointDetailsAdapter(this);
        // The library adapter wraps the item adapter so the list can show its loading footer,
        // which is why redraws go through mLRecyclerViewAdapter.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        // With pull-to-refresh off, new pages come only from load-more, footer retries,
        // error-layout taps and tab switches.
        mRecyclerView.setPullRefreshEnabled(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
                // Load-more is ignored while the footer is already Loading, so only one page is
                // requested at a time, and after an empty page ended paging.
                if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.TheEnd) {
                    return;
                }
                // The footer is set to Loading before the request, so a second load-more during
                // the request hits the early return above.
                RecyclerViewStateUtils.setFooterViewState(UserPointDetailsActivity.this,mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);

                loadData();
            }
        });
        mRecyclerView.setLongClickable(false);

        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorLayout.setErrorType(ErrorLayout.NETWORK_LOADING);
                // Retries the same page that failed, because currentPage only advances after a
                // page is applied.
                loadData();

            }
        });
        loadData();
    }

    private void loadData() {
        // Capturing the new sequence in a final local lets each callback compare it with mLoadSeq;
        // e.g. a tab switch while page 2 of tab "0" is in flight raises mLoadSeq from 2 to 3, so
        // the reply carrying seq 2 is ignored.
        final int seq = ++mLoadSeq;
        HttpApi.userPointsRecord(flag, String.valueOf(pageSize), String.valueOf(currentPage), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (seq != mLoadSeq) {
                    return;
                }
                RecyclerViewStateUtils.setFooterViewState(UserPointDetailsActivity.this,mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);

                // The full error state is chosen only when no rows are shown yet; with rows on
                // screen, only the footer shows the error and offers a retry.
                if (mDataAdapter.getDataList().size() == 0) {
                    mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (seq != mLoadSeq) {
                    return;
                }
                mDetailsBean = JSON.parseObject(response, UserPointsRecordBean.class);
                error_new_layout.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                if (mDetailsBean.getStatus()==1) {
                    // An empty first page (nothing in the adapter) shows the empty-state layout
                    // instead of the list and returns here, so requestData is not called and
                    // currentPage stays put.
                    if (mDetailsBean.getData().getList().size() == 0 && mDataAdapter.getDataList().size()==0) {
                        mRecyclerView.setVisibility(View.INVISIBLE);
                        error_new_layout.setVisibility(View.VISIBLE);
                        error_text.setText("");
                        return;
                    } else if (mDetailsBean.getData().getList().size() == 0) {
                        RecyclerViewStateUtils.setFooterViewState(UserPointDetailsActivity.this,mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);

                    }
                    // Hands off to the network check on a background thread; the page is appended
                    // only when that check posts -1.
                    requestData();
                }else{
                    // A status other than 1 is handled like a failed request, and the server's
                    // message is shown as a toast.
                    RecyclerViewStateUtils.setFooterViewState(UserPointDetailsActivity.this,mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                    mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                    Toast.makeText(UserPointDetailsActivity.this, mDetailsBean.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                mErrorLayout.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Fetches the three counts once at startup; on status 1 it stores them and redraws the bar for
     * the current tab, otherwise the labels keep showing no counts.
     */
    private void getUserPointsCounterData() {
        HttpApi.userPointsCounter(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                mUserPointsCounterBean = JSON.parseObject(response, UserPointsCounterBean.class);
                if (mUserPointsCounterBean.getStatus() == 1) {
                    str_userpoints = mUserPointsCounterBean.getData().getUserpoints();
                    str_usedpoints = mUserPointsCounterBean.getData().getUsedpoints();
                    str_monthpoints = mUserPointsCounterBean.getData().getMonthpoints();
                    setBarStatusByFlag();
                }
            }
        });
    }

    /**
     * Highlights the tab for flag with the pink text color and a visible underline, and gives the
     * other two tabs the default color, a hidden underline and a bare label; any other flag
     * changes nothing.
     */
    private void setBarStatusByFlag(){
        switch (flag){
            case "0":
                // The str_ counts are empty until the counter request succeeds, and string
                // concatenation then appends nothing.
                tv_userpoints.setText("累计积分:"+str_userpoints);
                tv_userpoints.setTextColor(Color.parseColor("#FB7299"));
                tv_usedpoints.setText("已使用积分");
                tv_usedpoints.setTextColor(Color.parseColor("#FF005D7F"));
                tv_monthpoints.setText("本月积分");
                tv_monthpoints.setTextColor(Color.parseColor("#FF005D7F"));
                tv_userpoints_line.setVisibility(View.VISIBLE);
                tv_monthpoints_line.setVisibility(View.INVISIBLE);
                tv_usedpoints_line.setVisibility(View.INVISIBLE);
                break;
            case "1":
                tv_userpoints.setText("累计积分");
                tv_userpoints.setTextColor(Color.parseColor("#FF005D7F"));
                tv_usedpoints.setText("已使用积分");
                tv_usedpoints.setTextColor(Color.parseColor("#FF005D7F"));
                tv_monthpoints.setText("本月积分:"+str_monthpoints);
                tv_monthpoints.setTextColor(Color.parseColor("#FB7299"));
                tv_userpoints_line.setVisibility(View.INVISIBLE);
                tv_monthpoints_line.setVisibility(View.VISIBLE);
                tv_usedpoints_line.setVisibility(View.INVISIBLE);

                break;
            case "2":
                tv_userpoints.setText("累计积分");
                tv_userpoints.setTextColor(Color.parseColor("#FF005D7F"));
                tv_usedpoints.setText("已使用积分:"+str_usedpoints);
                tv_usedpoints.setTextColor(Color.parseColor("#FB7299"));
                tv_monthpoints.setText("本月积分");
                tv_monthpoints.setTextColor(Color.parseColor("#FF005D7F"));
                tv_userpoints_line.setVisibility(View.INVISIBLE);
                tv_monthpoints_line.setVisibility(View.INVISIBLE);
                tv_usedpoints_line.setVisibility(View.VISIBLE);
                break;
            default:break;

        }
    }

    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Appends through the item adapter; callers then call notifyDataSetChanged on the wrapping
     * adapter to show the rows.
     */
    private void addItems(List<UserPointsRecordItemBean> newList) {

        mDataAdapter.addAll(newList);
    }

    /**
     * Applies on the main thread what requestData's background thread reports: -1 means the
     * network is up and the page in mDetailsBean is added, -3 means no network, and -2 only hides
     * the error layout and redraws.
     */
    private class PreviewHandler extends Handler {

        private WeakReference<UserPointDetailsActivity> ref;

        PreviewHandler(UserPointDetailsActivity activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The weak reference lets a destroyed activity be collected, in which case the message
            // is dropped.
            final UserPointDetailsActivity activity = ref.get();
            if (activity == null) {
                return;
            }

            switch (msg.what) {
                case -1:
                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    // Clearing before the append means that after a tab switch the new tab's first
                    // page replaces the old rows instead of following them.
                    if (activity.isRefresh) {
                        activity.mDataAdapter.clear();
                    }
                    // Advancing only here keeps retries on the same page; e.g. applying page 1
                    // leaves currentPage at 2 for the next load-more. It also advances when the
                    // page is empty.
                    currentPage++;
                    addItems(mDetailsBean.getData().getList());
                    if (activity.isRefresh) {
                        activity.isRefresh = false;
                        mRecyclerView.refreshComplete();
                    }
                    // An empty page keeps the TheEnd footer set in loadData; a non-empty one
                    // returns the footer to Normal so load-more fires again.
                    if (mDetailsBean.getData().getList().size() > 0) {
                        RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                    }

                    notifyDataSetChanged();
                    break;
                case -2:
                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    notifyDataSetChanged();
                    break;
                case -3:
                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    // Nothing is added and currentPage is unchanged, so the footer retry requests
                    // the same page.
                    if (activity.isRefresh) {
                        activity.isRefresh = false;
                    }
                    notifyDataSetChanged();
                    RecyclerViewStateUtils.setFooterViewState(activity,mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);

                    break;
            }
        }
    }

    /**
     * Attached to the footer whenever it shows NetWorkError; setting Loading first keeps load-more
     * from starting a second request meanwhile.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // This retry requests currentPage again through loadData.
            RecyclerViewStateUtils.setFooterViewState(UserPointDetailsActivity.this,mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);

            loadData();
        }
    };

    /**
     * The network check runs on a new thread and only posts a message, so every view change
     * happens in PreviewHandler on the main thread.
     */
    private void requestData() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                if (NetworkUtils.isNetAvailable(UserPointDetailsActivity.this)) {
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

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    /**
     * Each tab acts only when it is not already selected, so a repeat tap sends no request;
     * otherwise it selects the tab, redraws the bar and reloads from page 1 with isRefresh set.
     */
    @OnClick({R.id.iv_back_user_detail, R.id.tv_userpoints, R.id.tv_usedpoints, R.id.tv_monthpoints})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_user_detail:
                finish();
                break;
            case R.id.tv_userpoints:
                if (!"0".equals(flag)){
                    flag = "0";
                    isRefresh = true;
                    setBarStatusByFlag();
                    currentPage = 1;
                    // 后台数据重新加载
                    loadData();
                }
                break;
            case R.id.tv_monthpoints:
                if (!"1".equals(flag)){
                    flag = "1";

                    isRefresh = true;
                    setBarStatusByFlag();
                    currentPage = 1;
                    // 后台数据重新加载
                    loadData();
                }
                break;
            case R.id.tv_usedpoints:
                if (!"2".equals(flag)){
                    flag = "2";
                    isRefresh = true;
                    setBarStatusByFlag();
                    currentPage = 1;
                    // 后台数据重新加载
                    loadData();
                }
                break;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reports this screen to MobUtils under a fixed page name; onPause makes the matching call
        // with the same name.
        MobUtils.onResumeActivityOnly(this,"积分详情");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobUtils.onPauseActivityOnly(this,"积分详情");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops messages already queued by requestData so none of them is applied after the
        // activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);

    }

}
