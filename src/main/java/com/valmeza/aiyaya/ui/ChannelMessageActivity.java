/*
 * Shows a paged, pull-to-refresh list of channel messages and fetches each page through
 * HttpApi.channelMessageRead using the current pageCount. The HTTP callback parses the reply into
 * mBean and, when there is something to show, calls requestData, which checks the network and
 * posts a code to mHandler. handleMessage then applies mBean to the adapter, moves pageCount on
 * and resets the refresh indicator and the footer. The refresh listener, the callback and the
 * handler all share isRefresh, pageCount and mBean, so mBean must already hold a parsed response
 * before code -1 is handled.
 */
package com.valmeza.aiyaya.ui;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.ChannelMessageAdapter;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.ChannelMessageBean;
import com.valmeza.aiyaya.beans.ChannelMessageListBean;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.NetworkUtils;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.zhy.http.okhttp.callback.StringCallback;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.List;

import okhttp3.Call;

public class ChannelMessageActivity extends BaseActivity {

    private LRecyclerView mRecyclerView;
    private ChannelMessageAdapter mDataAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Passed as the count argument to every RecyclerViewStateUtils footer call that takes one.
     */
    private final int REQUEST_COUNT = 8;

    /**
     * Set true by pull-to-refresh and false by load-more; when true, case -1 clears the old rows
     * before adding the new page and then stops the refresh indicator.
     */
    private boolean isRefresh;
    /**
     * Starts at 1 for the first load. A refresh resets it to 1, and it only goes up after a page
     * has been added in case -1.
     */
    private int pageCount = 1;
    /**
     * Last parsed response, written in onResponse and read later by handler case -1.
     */
    private ChannelMessageListBean mBean;

    @Override
    public void initView(View view) {
        findViewById(R.id.rl_back_channel_message).setOnClickListener(this);

        mRecyclerView = (LRecyclerView) findViewById(R.id.rv_channel_detail);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        mDataAdapter = new ChannelMessageAdapter(this);

        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);

        // Refresh restarts at page 1 and sets the flag so the next page replaces the list instead
        // of being appended.
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                pageCount = 1;
                loadData();
            }
        });

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isRefresh = false;
                // Returns early while the footer is already Loading, so the state is not set a
                // second time.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
                if (state == LoadingFooter.State.Loading) {
                    return;
                }
                RecyclerViewStateUtils.setFooterViewState(ChannelMessageActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);

            }
        });

        // First load runs with pageCount 1 and isRefresh false, so page 1 is appended to the empty
        // adapter.
        loadData();
    }

    /**
     * Both callbacks hide the dialog shown here, unless the activity is finishing.
     */
    private void loadData() {
        showFocusWaitDialog("正在加载...");
        HttpApi.channelMessageRead(String.valueOf(pageCount), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Skips all view updates once the activity is finishing.
                if (ChannelMessageActivity.this == null || ChannelMessageActivity.this.isFinishing()) {
                    return;
                }
                mRecyclerView.refreshComplete();
                hideWaitDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                if (ChannelMessageActivity.this == null || ChannelMessageActivity.this.isFinishing()) {
                    return;
                }
                LogUtil.d("zhqw", "UserChannelDetailActivity response : " + response);
                hideWaitDialog();

                mBean = JSON.parseObject(response, ChannelMessageListBean.class);
                // A status of 1 is success; any other status stops the refresh indicator and
                // toasts the server's message.
                if (mBean.getStatus() == 1) {
                    // A non-empty page goes through requestData, and the rows are added in the
                    // handler rather than here.
                    if(mBean.getData().getList().size()>0){
                        requestData();
                    }else{
                        // An empty page 1 with rows already shown still goes to requestData; on a
                        // refresh, case -1 clears the adapter, adds nothing and sets pageCount to
                        // 2, so the list ends up empty.
                        if(pageCount == 1){
                            if (mDataAdapter.getDataList() != null && mDataAdapter.getDataList().size()>0) {
                                requestData();
                            } else{
                                mRecyclerView.refreshComplete();
                            }
                        }else{
                            // An empty later page, for example pageCount 3, shows the TheEnd
                            // footer and leaves pageCount at 3.
                            mRecyclerView.refreshComplete();
                            mRecyclerView.setNoMore(false);
                            RecyclerViewStateUtils.setFooterViewState(ChannelMessageActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                        }
                    }
                } else {
                    mRecyclerView.refreshComplete();
                    CommonTools.showToast(ChannelMessageActivity.this, mBean.getMessage());
                }
            }
        });
    }

    /**
     * Stops any JCVideoPlayer playback before the wrapped adapter redraws its rows.
     */
    private void notifyDataSetChanged() {
        JCVideoPlayer.releaseAllVideos();
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    private void addItems(List<ChannelMessageBean> list) {
        mDataAdapter.addAll(list);
    }

    // -1: show the loaded page, -3: no network available
    private void requestData() {
        // Runs after the response has arrived; the message sends the list update to handleMessage
        // instead of doing it in the callback.
        if (NetworkUtils.isNetAvailable(this)) {
            mHandler.sendEmptyMessage(-1);
        } else {
            mHandler.sendEmptyMessage(-3);
        }
    }

    /**
     * Created on the activity's thread with no Looper given, so messages run there; handles codes
     * -1, -2 and -3.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1:
                    // Example: refresh on page 1 clears the rows, pageCount becomes 2, the page is
                    // added, and the indicator stops.
                    if (isRefresh) {
                        mDataAdapter.clear();
                    }
                    // Incremented only here, after a successful page, so the next loadData asks
                    // for the following page.
                    pageCount++;
                    ChannelMessageListBean mBeanList = mBean;
                    addItems(mBeanList.getData().getList());
                    if (isRefresh) {
                        isRefresh = false;
                        mRecyclerView.refreshComplete();
                    }
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                    break;

                case -2:
                    notifyDataSetChanged();
                    break;

                // Shows the NetWorkError footer with mFooterClick attached, so tapping the footer
                // starts a retry.
                case -3:
                    if (isRefresh) {
                        isRefresh = false;
                        mRecyclerView.refreshComplete();
                    }
                    notifyDataSetChanged();
                    RecyclerViewStateUtils.setFooterViewState(ChannelMessageActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                    break;
            }
        }
    };


    /**
     * Retry repeats requestData's network check on the response already held in mBean rather than
     * calling loadData.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(ChannelMessageActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            requestData();
        }
    };

    @Override
    public void widgetClick(View v) {
        // Only the back control registered in initView is handled here.
        switch (v.getId()) {
            case R.id.rl_back_channel_message:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages so the handler does not touch views after destroy.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_channel_message;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }
}
