/*
 * Shows the current month's points ranking as a list, with a notice line, a prize image and, when
 * the server's indexme is 0, a separate row for the current user. initView wires the list and the
 * error views and calls loadData. loadData requests the ranking, fills the header views and, if
 * there are rows, marks a refresh and calls requestData. requestData checks the network on a
 * background thread and posts a message to PreviewHandler, which on the main thread either
 * replaces the adapter's rows with the parsed list or turns the footer into a retry. mRanklistBean
 * and isRefresh carry state from the response to the handler.
 */
package com.valmeza.aiyaya.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.PointRanklistAdapter;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.RankItemBean;
import com.valmeza.aiyaya.beans.RanklistBean;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.ui.error.ErrorLayout;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.GlideUtils;
import com.valmeza.aiyaya.utils.MobUtils;
import com.valmeza.aiyaya.utils.NetworkUtils;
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
 * 本月积分榜
 */
public class PointRanklistActivity extends BaseActivity {

    @BindView(R.id.iv_back_user_detail)
    SquareImageView ivBackUserDetail;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.rl_top_user_detail)
    AutoRelativeLayout rlTopUserDetail;

    /**
     * Passed as the page-size argument of every footer-state call that takes one.
     */
    private int REQUEST_COUNT = 30;
    private LRecyclerView mRecyclerView = null;
    private PointRanklistAdapter mDataAdapter = null;

    /**
     * Holds the activity only weakly; onDestroy removes its pending messages.
     */
    private PreviewHandler mHandler = new PreviewHandler(this);
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Set just before requestData; tells the handler to clear the existing rows before adding the
     * new list, and is reset there.
     */
    private boolean isRefresh = false;
    private int currentPage = 1;
    protected ErrorLayout mErrorLayout;
    /**
     * Latest parsed response; the handler reads its ranklist, so it must be assigned before a -1
     * message is handled, as loadData does.
     */
    private RanklistBean mRanklistBean;
    @BindView(R.id.L_rankme)
    View L_rankme;
    @BindView(R.id.error_new_layout)
    AutoRelativeLayout error_new_layout;
    @BindView(R.id.error_text)
    TextView error_text;
    RankItemBean mRankmeItem;
    @BindView(R.id.iv_integral)
    ImageView imageView_rankprize;
    @BindView(R.id.tv_rankno)
    TextView tv_rankno;
    @BindView(R.id.tv_user)
    TextView tv_user;
    @BindView(R.id.tv_rankpoints)
    TextView tv_rankpoints;
    @BindView(R.id.tv_notice)
    TextView tv_notice;
    /**
     * Server's indexme value: 0 shows the separate own-rank row, and any other value hides it. It
     * is also handed to the adapter.
     */
    Integer mIndexme = 0;


    /**
     * Sent as is with every ranking request; initView sets it to empty.
     */
    private String monthflag = "";
    private int pageSize = 8;

    @Override
    protected boolean setTranslucentStatusBar() {
        CommonTools.setTranslucentStatus(this, R.color.system_color_pink);
        return true;
    }


    @Override
    public void initView(View view) {

        monthflag = "";
        // Stays hidden until a response with indexme 0 arrives.
        L_rankme.setVisibility(View.GONE);
        mRecyclerView = (LRecyclerView) view.findViewById(R.id.list);
        mErrorLayout = (ErrorLayout) view.findViewById(R.id.error_layout);
        mErrorLayout.setErrorType(ErrorLayout.NETWORK_LOADING);
        mErrorLayout.setVisibility(View.GONE);
        mDataAdapter = new PointRanklistAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);


        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        // Pull-to-refresh is off; requests come only from load-more, the error layout tap and the
        // footer retry.
        mRecyclerView.setPullRefreshEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                // While the footer already shows Loading, load-more is ignored, so one scroll to
                // the end starts only one request.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
                if (state == LoadingFooter.State.Loading) {

                    return;
                }

                RecyclerViewStateUtils.setFooterViewState(PointRanklistActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                loadData();

            }
        });

        mRecyclerView.setLongClickable(false);
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorLayout.setErrorType(ErrorLayout.NETWORK_LOADING);
                loadData();
            }
        });

        loadData();
    }

    /**
     * On a network error the footer offers a retry, and the full error layout shows only if no
     * rows are listed yet. On status 1 the header views are updated from data; then either the
     * empty layout is shown, or isRefresh is set, the footer is marked TheEnd and requestData
     * runs. Any other status sets the footer retry and the full error layout and shows the server
     * message.
     */
    private void loadData() {


        HttpApi.userPointsRanklist(monthflag, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                RecyclerViewStateUtils.setFooterViewState(PointRanklistActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                if (mDataAdapter.getDataList().size() == 0) {
                    mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                mRanklistBean = JSON.parseObject(response, RanklistBean.class);


                // Hidden on every response; the branch below shows it again only for an empty
                // result.
                error_new_layout.setVisibility(View.GONE);
                if (mRanklistBean.getStatus() == 1) {
                    if (null != mRanklistBean.getData()) {

                        tv_notice.setText(mRanklistBean.getData().getRanktip());//上方的通知文字
                        String prizeImageString = mRanklistBean.getData().getRankprize();
                        GlideUtils.loadImageWithDefaultImage(PointRanklistActivity.this, prizeImageString, imageView_rankprize, R.drawable.loading_default_750);
                        mIndexme = Integer.valueOf(mRanklistBean.getData().getIndexme());
                        mRankmeItem = mRanklistBean.getData().getRankme();
                        mDataAdapter.setmRankmeItem(mRanklistBean.getData().getRankme());
                        mDataAdapter.setIndexme(mIndexme);

                        // mRankmeItem is read only in this branch, where indexme is 0.
                        if (mIndexme.intValue() == 0) {
                            tv_rankno.setText(mRankmeItem.getRankno());
                            tv_user.setText(mRankmeItem.getRankbody());
                            tv_rankpoints.setText(mRankmeItem.getRankpoints());
                            L_rankme.setVisibility(View.VISIBLE);
                        } else {
                            L_rankme.setVisibility(View.GONE);
                        }


                    }

                    // A missing data block, or an empty ranking with nothing already shown, switches
                    // to the empty layout and returns before requestData, so no rows are added.
                    if (null == mRanklistBean.getData() || (mRanklistBean.getData().getRanklist().size() == 0 && mDataAdapter.getDataList().size() == 0)) {

                        mRecyclerView.setVisibility(View.INVISIBLE);
                        error_new_layout.setVisibility(View.VISIBLE);
                        error_text.setText("");
                        return;
                    }

                    isRefresh = true;

                    // The handler sets the footer back to Normal once the rows are added.
                    RecyclerViewStateUtils.setFooterViewState(PointRanklistActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);

                    requestData();
                } else {

                    RecyclerViewStateUtils.setFooterViewState(PointRanklistActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                    mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                    Toast.makeText(PointRanklistActivity.this, mRanklistBean.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Runs after a successful response that has rows to show.
                mErrorLayout.setVisibility(View.GONE);

            }
        });


    }


    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Appends to the list; clearing before a refresh is done by the handler before this call.
     */
    private void addItems(List<RankItemBean> list) {
        mDataAdapter.addAll(list);
    }

    /**
     * A retry from the footer calls loadData, which requests the ranking again.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(PointRanklistActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            loadData();
        }
    };


    /**
     * Created on the main thread along with the activity, so handleMessage applies requestData's
     * results on that thread.
     */
    private class PreviewHandler extends Handler {

        private WeakReference<PointRanklistActivity> ref;

        PreviewHandler(PointRanklistActivity activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            PointRanklistActivity activity = ref.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                // Network is available: hides the error layout, clears the rows if isRefresh is
                // set, appends the response's ranklist, increments currentPage, ends refreshing,
                // and sets the footer to Normal.
                case -1:

                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    if (isRefresh)
                        mDataAdapter.clear();
                    currentPage++;
                    List<RankItemBean> list = mRanklistBean.getData().getRanklist();
                    activity.addItems(list);
                    if (isRefresh) {
                        isRefresh = false;
                        mRecyclerView.refreshComplete();
                    }
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                    activity.notifyDataSetChanged();
                    break;
                // Only hides the error layout and redraws, leaving rows and footer as they are.
                case -2:

                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    activity.notifyDataSetChanged();
                    break;
                // No network: keeps the current rows, clears isRefresh, and turns the footer into
                // a retry that calls loadData through mFooterClick.
                case -3:

                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    if (isRefresh) {
                        isRefresh = false;
                    }

                    activity.notifyDataSetChanged();
                    RecyclerViewStateUtils.setFooterViewState(PointRanklistActivity.this, activity.mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, activity.mFooterClick);

                    break;
                default:
                    break;
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and the back-button click handler to this activity.
        ButterKnife.bind(this);
    }


    /**
     * Only checks connectivity off the main thread, sending -1 when the network is available and
     * -3 when it is not; the data itself was already fetched by loadData.
     */
    private void requestData() {
        new Thread() {
            @Override
            public void run() {
                super.run();

                if (NetworkUtils.isNetAvailable(PointRanklistActivity.this)) {
                    mHandler.sendEmptyMessage(-1);
                } else {
                    mHandler.sendEmptyMessage(-3);
                }
            }
        }.start();
    }

    @OnClick(R.id.iv_back_user_detail)
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back_user_detail) {
            finish();
        }
    }

    @Override
    public void widgetClick(View v) {
        // Reads the id and does nothing more; the back button is handled by onViewClicked.
        v.getId();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen to the analytics helper; onPause reports the matching end.
        MobUtils.onResumeActivityOnly(this, "本月积分榜");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobUtils.onPauseActivityOnly(this, "本月积分榜");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending -1 or -3 messages so the handler does not touch the views after the
        // activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_point_ranklist;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }
}
