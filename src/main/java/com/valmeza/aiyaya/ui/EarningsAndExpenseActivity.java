/*
 * Shows a paged list of income or spending records, either for the signed-in user or, with a
 * userId extra, for another user, chosen by the integer "from" extra. initView wires up the list
 * and the error layout, then calls loadData. loadData posts a request for currentPage and keeps
 * the parsed reply in incomeRecordBean. A non-empty page goes through requestData, whose worker
 * thread checks the network and posts -1 or -3 to PreviewHandler, which appends the page on the
 * main thread and advances currentPage. The footer and ErrorLayout states show the user the
 * loading, end, empty and error results.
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
import com.valmeza.aiyaya.adapter.EarningsAndExpenseAdapter;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.MyIncomeRecordBean;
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

/**
 * Description:我的 用户余额 收益明细 / 消费记录
 **/
public class EarningsAndExpenseActivity extends BaseActivity {

    //请求条数
    private int REQUEST_COUNT = 10;
    /**
     * Covers the list with a loading, error or no-data view; it is set to loading before the first
     * request and on each retry, and hidden once the handler receives a message.
     */
    protected ErrorLayout mErrorLayout;
    //列表控件
    private LRecyclerView mRecyclerView = null;
    //列表适配器
    private EarningsAndExpenseAdapter mDataAdapter = null;
    /**
     * Receives the -1 and -3 messages from requestData's worker thread, so that list changes run
     * on the thread that built the activity rather than on the worker.
     */
    private PreviewHandler mHandler = new PreviewHandler(this);
    //列表适配器（包含HeadView,Footerview等）
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Last parsed reply, written in loadData's onResponse; the handler reads the page to append
     * from this field rather than from the message, so it must still hold the page that triggered
     * requestData.
     */
    private MyIncomeRecordBean incomeRecordBean;
    private MyAppTitle mNewAppTitle;
    /**
     * When true, the handler clears the adapter before appending, so the list is replaced instead
     * of extended, and then resets the flag.
     */
    private boolean isRefresh = false;
    /**
     * Page sent with the next request. It starts at 1 and rises by one only after a page is
     * appended, so a failed or empty request asks for the same page again; for example, after page
     * 1 arrives with items, the next load-more asks for page 2.
     */
    private int currentPage = 1;//当前请求的页码
    /**
     * Selects the record source and the title: 0 is the signed-in user's income, 2 is userId's
     * income list, 3 is userId's spending list, and any other value is the signed-in user's
     * spending.
     */
    private int from;

    /**
     * Attached to the footer when it shows a network error, so tapping the footer puts it back
     * into the loading state and requests the same page again.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(EarningsAndExpenseActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            loadData();
        }
    };
    /**
     * Whose records to fetch when from is 2 or 3; the other modes use the signed-in user's id from
     * UserInfoUtils.
     */
    private String userId;

    @Override
    protected boolean setTranslucentStatusBar() {
        CommonTools.setTranslucentStatus(this, R.color.system_color_pink);
        return true;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_collect;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void initView(View view) {
        // Both extras are read before setMyAppTitle and the first loadData, which depend on them;
        // a missing from falls back to 0.
        from = getIntent().getIntExtra("from", 0);
        userId = getIntent().getStringExtra("userId");
        LogUtil.d("QF","userId:"+userId);
        setMyAppTitle(view);
        mRecyclerView = (LRecyclerView) view.findViewById(R.id.list);
        mErrorLayout = (ErrorLayout) view.findViewById(R.id.error_layout);
        //显示加载中
        mErrorLayout.setErrorType(ErrorLayout.NETWORK_LOADING);

        //设置适配器
        mDataAdapter = new EarningsAndExpenseAdapter(this, from);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);

        mRecyclerView.setAdapter(mLRecyclerViewAdapter);

        mRecyclerView.setPullRefreshEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                // Returns early while a request is in flight: currentPage has not advanced yet, so
                // a second call would fetch and append the same page twice.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
                if(state == LoadingFooter.State.Loading) {
                    return;
                }

                //显示底部加载中并请求下一页
                RecyclerViewStateUtils.setFooterViewState(EarningsAndExpenseActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                loadData();

            }
        });

        //禁用长按
        mRecyclerView.setLongClickable(false);
        // Tapping the error or empty view shows the loading state and retries the current page.
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorLayout.setErrorType(ErrorLayout.NETWORK_LOADING);
                loadData();
            }
        });
        // First request, for page 1.
        loadData();
    }

    private void loadData() {
        String url = null;
        // The URL is rebuilt on every call so that it carries the current page number.
        if (from == 0) { //获取收益明细
            url = AddressApi.getMyIncomeRecord(UserInfoUtils.getUid(this), String.valueOf(currentPage));
        }else if(from == 2){//查看其他人的收益明细
            url = AddressApi.profitList(userId, String.valueOf(currentPage));
        }else if(from == 3){
            url = AddressApi.expendsList(userId, String.valueOf(currentPage));
        }else {
            url = AddressApi.getMyConsumeRecord(UserInfoUtils.getUid(this), String.valueOf(currentPage)); //获取消费记录
        }

        OkHttpUtils.post()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.d("jkr", "EarningsAndExpendsActivity reponse : " + id + e);
                        // The footer switches to a tappable error state bound to mFooterClick. The
                        // full-screen error view appears only when nothing has been loaded yet, so
                        // records already shown stay visible.
                        RecyclerViewStateUtils.setFooterViewState(EarningsAndExpenseActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);

                        if(mDataAdapter.getDataList().size()==0)
                        mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d("jkr", "EarningsAndExpendsActivity reponse : " + response);
                        incomeRecordBean = JSON.parseObject(response, MyIncomeRecordBean.class);
                        if (incomeRecordBean.getStatus() == 1) {
                            // A successful status has three outcomes: no records at all shows the
                            // empty view; an empty page after earlier pages marks the footer as
                            // the end; a non-empty page goes to requestData to be appended. For
                            // example, with 10 items shown and an empty page 2, the footer shows
                            // the end and currentPage stays 2.
                            if (incomeRecordBean.getData().getList().size() == 0 && mDataAdapter.getDataList().size()==0) {
                                mErrorLayout.setErrorType(ErrorLayout.NODATA);
                                mErrorLayout.setErrorMessage("暂无数据");
                            } else if (incomeRecordBean.getData().getList().size() == 0){
                                RecyclerViewStateUtils.setFooterViewState(EarningsAndExpenseActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                            }else{
                                requestData();
                            }

                        } else {
                            // The footer goes back to Normal so that load-more can ask again.
                            RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                            // Any other status also brings up the error view and shows the
                            // server's message as a toast.
                            mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                            Toast.makeText(EarningsAndExpenseActivity.this, incomeRecordBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * The notification goes to the wrapper adapter installed on the list, not to mDataAdapter.
     */
    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Appends to the adapter's existing records; any clearing is done by the handler before this
     * call.
     */
    private void addItems(List<MyIncomeRecordBean.DataBean.ListBean> list) {
        mDataAdapter.addAll(list);
    }

    @BindView(R.id.iv_back_user_detail)
    SquareImageView ivBackUserDetail;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.rl_top_user_detail)
    AutoRelativeLayout rlTopUserDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The back arrow, bound through ButterKnife, closes the screen.
     */
    @OnClick({R.id.iv_back_user_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_user_detail:
                finish();
                break;
        }
    }

    /**
     * Holds the activity only weakly and ignores a message once the activity has been collected.
     */
    private class PreviewHandler extends Handler {
        private WeakReference<EarningsAndExpenseActivity> ref;

        PreviewHandler(EarningsAndExpenseActivity activity) {
            ref = new WeakReference<EarningsAndExpenseActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            EarningsAndExpenseActivity activity = ref.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                // -1 means the network is up: hide the error view, append the page from
                // incomeRecordBean, advance currentPage, return the footer to normal and redraw.
                case -1:
                    //隐藏错误布局
                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    if (activity.isRefresh) {
                        activity.mDataAdapter.clear();
                        currentPage++;
                        activity.addItems(incomeRecordBean.getData().getList());
                        activity.isRefresh = false;

                        mRecyclerView.refreshComplete();

                    } else {
                        currentPage++;//页码累加
                        activity.addItems(incomeRecordBean.getData().getList());

                    }
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                    activity.notifyDataSetChanged();

                    break;
                case -2:
                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    activity.notifyDataSetChanged();
                    break;
                // -3 means there is no network: redraw what is already there and put the footer
                // into a tappable error state so the user can retry.
                case -3:
                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    if (activity.isRefresh) {
                        activity.isRefresh = false;
                    }
                    activity.notifyDataSetChanged();

                    RecyclerViewStateUtils.setFooterViewState(EarningsAndExpenseActivity.this, activity.mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, activity.mFooterClick);
                    break;
            }
        }
    }

    /**
     * Runs the network check off the main thread and reports through mHandler; the list itself is
     * changed only in handleMessage.
     */
    private void requestData() {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    if (NetworkUtils.isNetAvailable(EarningsAndExpenseActivity.this)) {
                        mHandler.sendEmptyMessage(-1);
                    } else {
                        mHandler.sendEmptyMessage(-3);
                    }
                }
            }.start();
    }

    @Override
    public void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_user_detail:
                break;
        }
    }

    /**
     * textTitle must already be bound when this runs. Modes 0 and 2 show the income title, and
     * every other value shows the spending title.
     */
    public void setMyAppTitle(View view) {
        if (from == 0) {
            textTitle.setText("收益明细");
        } else if(from == 2){
            textTitle.setText("收益明细");
        }else if(from ==3){
            textTitle.setText("消费记录");
        }else {
            textTitle.setText("消费记录");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports resume and pause to MobUtils under the same fixed label, whatever the mode.
        MobUtils.onResumeActivityOnly(this,"收益明细");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobUtils.onPauseActivityOnly(this,"收益明细");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops queued -1 and -3 messages so the handler does not touch the list after the
        // activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);

    }
}
