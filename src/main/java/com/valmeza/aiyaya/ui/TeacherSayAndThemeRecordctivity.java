/*
 * Shows a paged list for one channel id, loaded from the server with pull-to-refresh and
 * load-more, in one of four modes picked by the "type" extra. initView reads the extras, sets up
 * the title, the release view and the recycler, then starts the first load. Every load goes
 * through loadData, which picks an HttpApi call by type and shares one callback. A successful
 * non-empty response is parsed into mBean and handed through requestData to mHandler, which clears
 * on refresh, appends the page and advances pageCount. isRefresh, pageCount and mBean are shared
 * between the listeners, the callback and the handler, and the handler reads whatever mBean the
 * last response left.
 */
package com.valmeza.aiyaya.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.TeacherAndThemeAdapter;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.SubjectListBean;
import com.valmeza.aiyaya.beans.TeacherSayBean;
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

public class TeacherSayAndThemeRecordctivity extends BaseActivity {
    private String mCid;
    private TextView tv_title_teacher_theme;
    private int mType;
    private View v_release_theme_record;
    private LRecyclerView mRecyclerView;
    private TeacherAndThemeAdapter mDataAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private boolean isRefresh;
    private TeacherSayBean mBean;
    /**
     * Page size, sent as the count of every request and also passed to the footer state helper.
     */
    private final int REQUEST_COUNT = 8;
    /**
     * Starts at 1, the first page, as a pull-to-refresh resets it. It moves forward only when a
     * page is applied in the handler.
     */
    private int pageCount = 1;

    @Override
    public void initView(View view) {
        // cid keys every request and is handed to the adapter; type defaults to 0 and chooses the
        // title, the release view and which request loadData sends.
        mCid = getIntent().getStringExtra("cid");
        mType = getIntent().getIntExtra("type", 0);
        findViewById(R.id.rl_back_teacher_theme).setOnClickListener(this);
        tv_title_teacher_theme = (TextView) findViewById(R.id.tv_title_teacher_theme);
        v_release_theme_record = findViewById(R.id.v_release_theme_record);
        // Types 2 and 3 share a title, but only type 2 shows the release view and registers this
        // activity as its click listener; any type outside 1 to 3 keeps the layout's own title.
        if (mType == 2 || mType == 3) {
            tv_title_teacher_theme.setText("主题拍");
            if (mType == 2) {
                v_release_theme_record.setVisibility(View.VISIBLE);
                v_release_theme_record.setOnClickListener(this);
            }
        } else if (mType == 1) {
            tv_title_teacher_theme.setText("发布主题拍");
        }
        mRecyclerView = (LRecyclerView) findViewById(R.id.rv_teacher_theme);
        LinearLayoutManager layoutManaver = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManaver);
        mDataAdapter = new TeacherAndThemeAdapter(this, mType, mCid);
        // The recycler holds this wrapper rather than the data adapter, so whole-list change
        // notifications are sent to the wrapper.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and clears the no-more flag so load-more works
                // again after the end was reached; isRefresh makes the handler drop the old items
                // before adding.
                isRefresh = true;
                pageCount = 1;
                mRecyclerView.setNoMore(false);
                loadData();
            }
        });

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isRefresh = false;
                // While the footer already shows Loading a request for this page is in flight, so
                // a second scroll to the bottom sends nothing.
                if (RecyclerViewStateUtils.getFooterViewState(mRecyclerView) == LoadingFooter.State.Loading) {
                    return;
                }
                RecyclerViewStateUtils.setFooterViewState(TeacherSayAndThemeRecordctivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                loadData();
            }
        });
        // First load runs with isRefresh false and pageCount 1, so the first page is simply
        // appended to the empty adapter.
        loadData();
    }



    private void loadData() {
        // pageCount and REQUEST_COUNT go out as strings; for example after two applied pages the
        // request asks for page "3" with count "8".
        showFocusWaitDialog("正在加载...");
        switch (mType) {
            case 0:   //教授说
                HttpApi.channelTeacherSay(mCid, String.valueOf(pageCount), String.valueOf(REQUEST_COUNT), mStringCallBack);
                break;
            case 1:  //发布主题拍
                HttpApi.channelThemeList(mCid, String.valueOf(pageCount), String.valueOf(REQUEST_COUNT), "2", mStringCallBack);
                break;
            case 2:
            case 3:
                HttpApi.channelThemeList(mCid, String.valueOf(pageCount), String.valueOf(REQUEST_COUNT), "1", mStringCallBack);
                break;
        }
    }

    //数据请求返回
    private StringCallback mStringCallBack = new StringCallback() {
        // On a failed request the refresh animation and dialog are ended and the footer returns to
        // Normal; pageCount is unchanged, so the next attempt asks for the same page.
        @Override
        public void onError(Call call, Exception e, int id) {
            if (TeacherSayAndThemeRecordctivity.this == null || TeacherSayAndThemeRecordctivity.this.isFinishing()) {
                return;
            }
            mRecyclerView.refreshComplete();
            hideWaitDialog();
            RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
        }

        @Override
        public void onResponse(String response, int id) {
            // Once the activity is finishing the response is dropped, so no views are touched.
            if (TeacherSayAndThemeRecordctivity.this == null || TeacherSayAndThemeRecordctivity.this.isFinishing()) {
                return;
            }
            mRecyclerView.refreshComplete();
            LogUtil.d("zhqw", "ChannelDetailActivity response : " + response);
            hideWaitDialog();
            // mBean is replaced on every response; the handler later reads its list, so it must
            // hold the page being applied.
            mBean = JSON.parseObject(response, TeacherSayBean.class);
            if (mBean.getStatus() == 1) {
                // Status 1 is treated as success; any other status shows the server message and
                // resets the footer.
                if (mBean.getData().getList().size() > 0) {
                    requestData();
                } else {
                    // An empty first page only goes to the handler when the adapter already holds
                    // items, such as a refresh that came back empty; then the handler clears the
                    // list, adds nothing and raises pageCount to 2.
                    if (pageCount == 1) {
                        if (mDataAdapter.getDataList() != null && mDataAdapter.getDataList().size() > 0) {
                            requestData();
                        }
                    } else {
                        // An empty later page marks the end: for example with 8 items per page, an
                        // empty page 3 sets no-more and the TheEnd footer, and pageCount stays 3.
                        mRecyclerView.refreshComplete();
                        mRecyclerView.setNoMore(true);
                        RecyclerViewStateUtils.setFooterViewState(TeacherSayAndThemeRecordctivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                    }
                }
            } else {
                CommonTools.showToast(TeacherSayAndThemeRecordctivity.this, mBean.getMessage());
                RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);

            }
        }
    };

    /**
     * Stops every JCVideoPlayer before the whole list is rebound.
     */
    private void notifyDataSetChanged() {
        JCVideoPlayer.releaseAllVideos();
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    private void addItems(List<SubjectListBean> list) {
        mDataAdapter.addAll(list);
    }

    /**
     * Applying the page waits on a network check: message -1 adds mBean's list, message -3 shows
     * the network error footer with a retry click.
     */
    private void requestData() {
        if (NetworkUtils.isNetAvailable(this)) {
            mHandler.sendEmptyMessage(-1);
        } else {
            mHandler.sendEmptyMessage(-3);
        }
    }

    /**
     * Created without a looper argument, so it runs messages on the looper of the thread that
     * builds the activity.
     */
    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {

            switch (msg.what) {
                case -1:
                    // On refresh the old items are cleared first so the list shows only the new
                    // first page.
                    if (isRefresh) {
                        mDataAdapter.clear();
                    }
                    // pageCount moves to the next page to request before the items are added.
                    pageCount++;
                    addItems(mBean.getData().getList());
                    // Resetting isRefresh makes later pages append instead of clearing.
                    if (isRefresh) {
                        isRefresh = false;
                        mRecyclerView.refreshComplete();
                    }
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                    break;
                case -2:
                    notifyDataSetChanged();
                    break;
                case -3:
                    if (isRefresh) {
                        isRefresh = false;
                        mRecyclerView.refreshComplete();
                    }
                    notifyDataSetChanged();
                    // The network error footer carries mFooterClick so the user can retry from the
                    // footer.
                    RecyclerViewStateUtils.setFooterViewState(TeacherSayAndThemeRecordctivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                    break;
            }
        }
    };

    /**
     * Retry shows Loading and calls requestData again, which re-checks the network and, when it is
     * up, applies the mBean already held; no new request is sent here.
     */
    private View.OnClickListener mFooterClick = (new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(TeacherSayAndThemeRecordctivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            requestData();
        }
    });

    @Override
    public int bindLayout() {
        return R.layout.activity_teacher_say_theme_record;
    }


    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back_teacher_theme:
                onBackPressed();
                break;
            case R.id.v_release_theme_record:
                // The release view reopens this same activity for the same cid with type 1, the
                // mode that loads the theme list with "2".
                Intent intent = new Intent(this, TeacherSayAndThemeRecordctivity.class);
                intent.putExtra("cid", mCid);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null drops every pending message, so no queued page or error update reaches the
        // views after destroy.
        mHandler.removeCallbacksAndMessages(null);
    }
}
