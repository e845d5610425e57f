/*
 * Shows the user's system messages as a paged list with pull-to-refresh, load-more and a clear-all
 * action. loadData asks the server for page currentPage (pageSize items, type msgtype) and sorts
 * the reply by status. A non-empty page goes to requestData, which checks the network on a worker
 * thread and posts a code to PreviewHandler; the handler adds the items on the UI thread and moves
 * currentPage on. isRefresh, currentPage and mSysMsgBean are shared by the listeners, the
 * callbacks and the handler. initView must run before loadData, because the adapters and listeners
 * are created there.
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
import com.valmeza.aiyaya.adapter.SystemMessageAdapter;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.BaseBean;
import com.valmeza.aiyaya.beans.RankItemBean;
import com.valmeza.aiyaya.beans.SysMsgBean;
import com.valmeza.aiyaya.beans.SysMsgItemBean;
import com.valmeza.aiyaya.eventtype.EventNameConst;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.ui.error.ErrorLayout;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.Confirm_Dialog;
import com.valmeza.aiyaya.utils.MobUtils;
import com.valmeza.aiyaya.utils.NetworkUtils;
import com.valmeza.aiyaya.widget.SquareImageView;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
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

public class SystemMessageListActivity extends BaseActivity {

    /**
     * Passed to the footer-state helper as its request count; the number of items actually asked
     * for per page is pageSize.
     */
    private int REQUEST_COUNT = 30;
    private LRecyclerView mRecyclerView = null;
    private SystemMessageAdapter mDataAdapter = null;

    /**
     * Receives the outcome of requestData's worker thread so the list is changed on the thread
     * that created the activity.
     */
    private PreviewHandler mHandler = new PreviewHandler(this);
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;

    /**
     * Set by pull-to-refresh and by the delete event; the next reply that is handled clears the
     * old items and resets it, so later loads append instead of replacing.
     */
    private boolean isRefresh = false;

    /**
     * One-based page index; it grows only in handler case -1 after a non-empty page is added, and
     * goes back to 1 on refresh.
     */
    private int currentPage = 1;
    private int pageSize = 8;
    /**
     * Last parsed reply; the handler reads its list later, so it must still hold the page that
     * triggered requestData.
     */
    private SysMsgBean mSysMsgBean;

    @BindView(R.id.iv_back_user_detail)
    SquareImageView ivBackUserDetail;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.rl_top_user_detail)
    AutoRelativeLayout rlTopUserDetail;
    RankItemBean mRankmeItem;
    @BindView(R.id.error_text)
    TextView error_text;
    @BindView(R.id.error_new_layout)
    AutoRelativeLayout error_new_layout;
    /**
     * Retry for a failed load: currentPage is unchanged after a failure, so the same page is
     * requested again.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(SystemMessageListActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            loadData();
        }
    };
    protected ErrorLayout mErrorLayout;
    String msgtype = "0";

    @Override
    protected boolean setTranslucentStatusBar() {
        CommonTools.setTranslucentStatus(this, R.color.system_color_pink);

        return true;
    }

    @Override
    public void initView(View mView) {
        // Paired with the unregister in onDestroy; without it onEventMainThread never fires.
        EventBus.getDefault().register(this);
        mRecyclerView = (LRecyclerView) mView.findViewById(R.id.list);
        mErrorLayout = (ErrorLayout) mView.findViewById(R.id.error_layout);
        // The error layout is primed for loading but stays hidden; the list's own refresh
        // indicator shows progress.
        mErrorLayout.setErrorType(ErrorLayout.NETWORK_LOADING);
        mErrorLayout.setVisibility(View.GONE);
        mDataAdapter = new SystemMessageAdapter(this);
        // The wrapper is what the RecyclerView holds, which is why notifyDataSetChanged targets it
        // and not mDataAdapter.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);


        mRecyclerView.setPullRefreshEnabled(true);

        //线性布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                // Ignores repeated load-more triggers while a request is pending, so the same page
                // is not fetched twice.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
                if (state == LoadingFooter.State.Loading) {
                    return;
                }

                // loading more
                RecyclerViewStateUtils.setFooterViewState(SystemMessageListActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                loadData();
            }
        });
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Starts again from page 1; isRefresh makes the arriving page replace the current
                // items instead of being appended.
                currentPage = 1;
                isRefresh = true;
                loadData();
            }
        });
        mRecyclerView.setLongClickable(false);

        mRecyclerView.setRefreshing(true);

        // Tapping the error layout retries with whatever page is current.
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorLayout.setErrorType(ErrorLayout.NETWORK_LOADING);
                loadData();
            }
        });

    }

    private void loadData() {
        HttpApi.getUserMsgList(msgtype, pageSize + "", currentPage + "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {

                // A transport failure leaves a retry footer; the full error layout appears only
                // when nothing is shown yet.
                RecyclerViewStateUtils.setFooterViewState(SystemMessageListActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                mRecyclerView.refreshComplete();

                if (mDataAdapter.getDataList().size() == 0) {
                    mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                }

            }

            @Override
            public void onResponse(String s, int i) {
                mSysMsgBean = JSON.parseObject(s, SysMsgBean.class);
                error_new_layout.setVisibility(View.GONE);
                // Status 0 is treated as a failed load: the refresh stops and the footer offers a
                // retry.
                if (mSysMsgBean.getStatus() == 0) {
                    mRecyclerView.refreshComplete();
                    com.sw.leftrecyclerview.refresh.util.RecyclerViewStateUtils.setFooterViewState(SystemMessageListActivity.this, mRecyclerView, REQUEST_COUNT, com.sw.leftrecyclerview.refresh.view.LoadingFooter.State.NetWorkError, mFooterClick);
                    return;
                } else if (mSysMsgBean.getStatus() == 1) {

                    // First load came back empty with nothing on screen, so the list is hidden and
                    // the empty-state text shown; control then also reaches the end-of-data branch
                    // below.
                    if (mSysMsgBean.getData() != null && mSysMsgBean.getData().getList().size() == 0 && mDataAdapter.getDataList().size() == 0) {
                        mRecyclerView.refreshComplete();
                        RecyclerViewStateUtils.setFooterViewState(SystemMessageListActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);

                        mRecyclerView.setVisibility(View.INVISIBLE);
                        error_new_layout.setVisibility(View.VISIBLE);
                        error_text.setText("空空如也，没有任何数据！");
                    }

                    // An empty page counts as the end of the data. Example: with pageSize 8, page
                    // 3 returning 0 items sets setNoMore(true) and the end footer, and currentPage
                    // stays 3.
                    if (mSysMsgBean.getData().getList().size() > 0) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        error_new_layout.setVisibility(View.INVISIBLE);
                    } else {
                        // A refresh that returns nothing must still drop the old items, or stale
                        // messages would remain.
                        if (isRefresh) {
                            isRefresh = false;
                            mDataAdapter.clear();
                            notifyDataSetChanged();
                        }
                        mRecyclerView.refreshComplete();
                        mRecyclerView.setNoMore(true);
                        RecyclerViewStateUtils.setFooterViewState(SystemMessageListActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                        Toast.makeText(SystemMessageListActivity.this, "没有更多的数据了...", Toast.LENGTH_SHORT).show();
                        mErrorLayout.setVisibility(View.GONE);
                        return;
                    }

                    // Items are not added here; requestData posts to the handler, which reads them
                    // from mSysMsgBean.
                    requestData();
                } else {
                    // Any other status shows the error layout and the server's message.
                    mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                    Toast.makeText(SystemMessageListActivity.this, mSysMsgBean.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Reached only after a non-empty page.
                mErrorLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_system_message_list;
    }

    /**
     * Codes: -1 adds the page in mSysMsgBean, -2 only redraws, -3 handles a missing network.
     */
    private class PreviewHandler extends Handler {
        private WeakReference<SystemMessageListActivity> ref;

        PreviewHandler(SystemMessageListActivity activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The weak reference lets messages that arrive after the activity is collected be
            // dropped.
            final SystemMessageListActivity activity = ref.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {

                case -1:
                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    if (activity.isRefresh) {
                        // On refresh the old items go first, so the list shows only the new first
                        // page.
                        activity.mDataAdapter.clear();
                    }

                    // Example: after a refresh sets page 1, adding that page moves currentPage to
                    // 2 for the next load-more.
                    currentPage++;

                    activity.addItems(mSysMsgBean.getData().getList());
                    if (activity.isRefresh) {
                        activity.isRefresh = false;
                        // Re-enables load-more after an earlier end-of-data.
                        activity.mRecyclerView.setNoMore(false);
                        activity.mRecyclerView.refreshComplete();
                    }
                    RecyclerViewStateUtils.setFooterViewState(activity.mRecyclerView, LoadingFooter.State.Normal);
                    activity.notifyDataSetChanged();
                    break;

                case -2:
                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    activity.notifyDataSetChanged();
                    break;
                case -3:
                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    // No network: a refresh still empties the list, and the footer offers a retry.
                    if (activity.isRefresh) {
                        activity.isRefresh = false;
                        activity.mDataAdapter.clear();
                    }
                    activity.notifyDataSetChanged();
                    RecyclerViewStateUtils.setFooterViewState(SystemMessageListActivity.this, activity.mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, activity.mFooterClick);
                    break;
            }
        }
    }


    /**
     * With an empty list the dialog gets an explanatory text and bConfirmStatus false instead of
     * the confirm prompt; OK calls clearAllMsgByServer.
     */
    private void clearAllMsg() {

        boolean bConfirmStatus = true;
        String confrimText = "";
        if (mDataAdapter == null || mDataAdapter.getItemCount() < 1) {
            bConfirmStatus = false;
            confrimText = "列表中没有任何记录，无法做清空操作！";
        } else {
            confrimText = "即将清空列表中所有的消息，您确定要继续操作吗？";
        }

        final Confirm_Dialog confirm_dialog = new Confirm_Dialog(this, new Confirm_Dialog.OnDialogButtonClickListener() {
            @Override
            public void onOKClick(Object o) {
                clearAllMsgByServer();
            }

            @Override
            public void onCancelClick(Object o) {

            }
        });


        confirm_dialog.build("清空消息", confrimText, bConfirmStatus, "确定", "取消");
        confirm_dialog.show();
    }

    /**
     * Status 1 empties the local list and shows the empty-state view; status 0 only shows a
     * failure toast. currentPage is not reset, and nothing is reloaded.
     */
    private void clearAllMsgByServer() {


        HttpApi.delUserMsg("0", "1", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Toast.makeText(SystemMessageListActivity.this, "发生错误...", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String s, int i) {
                BaseBean bean = JSON.parseObject(s, BaseBean.class);
                if (bean.getStatus() == 0) {
                    Toast.makeText(SystemMessageListActivity.this, "清空失败...", Toast.LENGTH_SHORT).show();
                    return;
                } else if (bean.getStatus() == 1) {
                    mDataAdapter.clear();
                    notifyDataSetChanged();
                    mRecyclerView.setVisibility(View.INVISIBLE);
                    error_new_layout.setVisibility(View.VISIBLE);
                    error_text.setText("空空如也，没有任何数据！");

                }
                // Runs for every status except 0.
                mErrorLayout.setVisibility(View.GONE);
            }
        });
    }

    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    private void addItems(List<SysMsgItemBean> list) {
        mDataAdapter.addAll(list);
    }

    /**
     * Binding looks up the views, so it runs after super.onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back_user_detail, R.id.iv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_user_detail:
                // Back asks the server for the full-screen notice before closing.
                CommonTools.getFullScreenAdNoticeFromServer(this);
                finish();
                break;
            case R.id.iv_clear:
                clearAllMsg();
                break;
        }
    }

    @Override
    protected int getFragmentContentId() {
        // No fragment container in this screen.
        return 0;
    }

    /**
     * The network check runs off the UI thread; only the handler message touches views.
     */
    private void requestData() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                if (NetworkUtils.isNetAvailable(SystemMessageListActivity.this))
                    mHandler.sendEmptyMessage(-1);
                else mHandler.sendEmptyMessage(-3);
            }
        }.start();
    }

    /**
     * Clicks are handled through onViewClicked instead.
     */
    @Override
    public void widgetClick(View v) {
        v.getId();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking under a fixed page name, paired with the call in onPause.
        MobUtils.onResumeActivityOnly(this, "消息");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobUtils.onPauseActivityOnly(this, "消息");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops pending handler messages so none touch views after destroy.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 接收事件,通知
     *
     * @param handlerType
     */
    public void onEventMainThread(String handlerType) {
        // A successful delete elsewhere reloads from page 1 and replaces the list.
        if (handlerType.equals(EventNameConst.EVENT_SUCCESS_DELETE_SYS_MSG)) {
            isRefresh = true;
            currentPage = 1;
            loadData();
        }
    }
}
