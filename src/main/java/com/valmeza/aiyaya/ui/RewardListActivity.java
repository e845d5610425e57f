/*
 * Shows a paged reward ranking with pull-to-refresh and load-more, plus a row holding the viewing
 * user's own rank above the list. initView reads the intent extras, builds the list and calls
 * loadData, which asks one of two HttpApi endpoints, chosen by mType, for page mCurrentPage with a
 * page size of 10. Each good response is stored in mDataFromServer and then handed to mHandler,
 * which makes every list and footer change. The -1 message appends the stored page and fills the
 * own-rank row, -3 shows a network-error footer, and SHOW_TOAST shows the server's message.
 * mIsRefreshing and mCurrentPage are shared by the refresh and load-more listeners, the response
 * callbacks and the handler.
 */
package com.valmeza.aiyaya.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.RewardListAdapter;
import com.valmeza.aiyaya.application.FZApplication;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.RewardListBean;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.NetworkUtils;
import com.valmeza.aiyaya.widget.CircleImageView;
import com.valmeza.aiyaya.widget.MyAppTitle;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 打赏榜
 */
public class RewardListActivity extends BaseActivity {

    @BindView(R.id.rv_reward_list)
    LRecyclerView rv_reward_list;
    @BindView(R.id.iv_rank_icon_reward)
    ImageView iv_rank_icon_reward;
    @BindView(R.id.civ_avatar_reward)
    CircleImageView civ_avatar_reward;
    @BindView(R.id.iv_rank_hat_reward)
    ImageView iv_rank_hat_reward;
    @BindView(R.id.iv_verify_reward)
    ImageView iv_verify_reward;
    @BindView(R.id.tv_name_reward)
    TextView tv_name_reward;
    @BindView(R.id.tv_money_reward)
    TextView tv_money_reward;
    @BindView(R.id.tv_rank_reward)
    TextView tv_rank_reward;
    @BindView(R.id.rl_my_reward)
    View rl_my_reward;

    /**
     * Set by a pull refresh and cleared once its page reaches the handler, so the -1 case knows to
     * drop the old rows before appending.
     */
    private boolean mIsRefreshing = false;
    /**
     * 1-based number of the next page to request. It moves forward as soon as a non-empty page
     * arrives, before that page's rows are posted to the handler.
     */
    private int mCurrentPage = 1;
    /**
     * Latest successful page, read later by the handler, setMyRewardInfo and widgetClick. It is
     * replaced on each status-1 response, so a queued -1 message shows whichever page is stored
     * when it runs.
     */
    private RewardListBean.DataBean mDataFromServer;
    private RewardListAdapter mRewardListAdapter;

    private int videoId;
    /**
     * Only 0 and 1 trigger a request in loadData; any other value leaves the list empty.
     */
    private int mType;//列表类型，决定请求哪个榜单接口

    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    /**
     * Sent as the page size. Any page with rows advances mCurrentPage, even one with fewer than
     * 10, so the end is only found by a later empty page. For example, 10 rows and then 4 rows
     * append pages 1 and 2, and an empty page 3 sets the TheEnd footer.
     */
    private static final int PAGE_SIZE = 10;
    private static final int SHOW_TOAST = 100;
    private String mOtherId;

    private static final int REQUEST_COUNT = 1;
    /**
     * Created with the no-argument constructor while the activity is built, so it handles messages
     * on that thread's Looper. The response callbacks send their UI changes through it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Appends the stored page. After a pull refresh the old rows are removed first, so
                // the new page 1 replaces them. Then the spinner stops, the footer goes back to
                // Normal and the own-rank row is refilled from the same page.
                case -1:
                    if (mIsRefreshing) {
                        mRewardListAdapter.clear();
                    }
                    mIsRefreshing = false;
                    addItems(mDataFromServer.getList());
                    rv_reward_list.refreshComplete();
                    RecyclerViewStateUtils.setFooterViewState(rv_reward_list, LoadingFooter.State.Normal);
                    setMyRewardInfo();
                    break;
                case SHOW_TOAST:
                    if (RewardListActivity.this != null && !RewardListActivity.this.isFinishing()) {
                        String s = (String) msg.obj;
                        CommonTools.showToast(RewardListActivity.this, s);
                    }
                    break;
                // Posted by requestData when no network is found. The footer shows a network
                // error, and tapping it runs mFooterClick.
                case -3:
                    notifyDataSetChanged();
                    RecyclerViewStateUtils.setFooterViewState(RewardListActivity.this, rv_reward_list, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                    break;
            }
        }
    };


    @Override
    public void initView(View view) {
        Intent intent = getIntent();
        // "otherid" feeds the type-1 request and "videoid" the type-0 request; a missing int extra
        // reads as 0.
        mOtherId = intent.getStringExtra("otherid");
        mType = intent.getIntExtra("type", 0);
        videoId = intent.getIntExtra("videoid", 0);

        //根据类型判断要不要显示我的信息
        if (mType == 0) {
            if (CommonTools.isLogin(this)) {
                rl_my_reward.setVisibility(View.VISIBLE);
            } else {
                rl_my_reward.setVisibility(View.GONE);
            }
        }
        setMyAppTitle(view);
        initRecycerView();
        // The first request is made after the adapter exists, because the handler appends into
        // mRewardListAdapter.
        loadData();
        // The activity itself is the listener; widgetClick handles this view's id.
        civ_avatar_reward.setOnClickListener(this);
    }


    private void initRecycerView() {
        mRewardListAdapter = new RewardListAdapter(this, 1);
        // The list adapter is wrapped here, and the -3 case sends its change notice through this
        // wrapper.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mRewardListAdapter);
        rv_reward_list.setAdapter(mLRecyclerViewAdapter);
        rv_reward_list.setLayoutManager(new LinearLayoutManager(this));

        rv_reward_list.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A Loading footer means a request is already under way, so reaching the bottom
                // again does not send the same page twice.
                if (RecyclerViewStateUtils.getFooterViewState(rv_reward_list) == LoadingFooter.State.Loading) {
                    return;
                }
                RecyclerViewStateUtils.setFooterViewState(RewardListActivity.this, rv_reward_list, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                loadData();
            }
        });

        rv_reward_list.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 and clearing the no-more flag lets load-more work again
                // after the list had reached its end. The old rows stay until the new page
                // arrives.
                mIsRefreshing = true;
                mCurrentPage = 1;
                rv_reward_list.setNoMore(false);
                loadData();
            }
        });

        // No spinner is shown at start; the first load comes from the loadData call in initView.
        rv_reward_list.setRefreshing(false);
        rv_reward_list.setLongClickable(false);
        rv_reward_list.setPullRefreshEnabled(true);
    }

    private void setMyAppTitle(View view) {
        MyAppTitle myAppTitle = (MyAppTitle) view.findViewById(R.id.title);
        myAppTitle.setBackArrowImage(true);
        myAppTitle.initViewsVisible(true, true, false, true, true, getResources().getColor(R.color.system_color_pink));
        // Both list types get the same title; any other type keeps the title widget's default
        // text.
        if (mType == 0) {
            myAppTitle.setAppTitle("奖励榜");
        } else if (mType == 1) {
            myAppTitle.setAppTitle("奖励榜");
        }
        myAppTitle.setOnLeftButtonClickListener(new MyAppTitle.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Fills the own-rank row from the info block of the stored page. Ranks 1 to 3 replace the
     * number text with a medal icon and an avatar hat drawable. Any other rank, such as 7, hides
     * both images and shows the text "7". Usertype 0 shows the verify badge. With no info, the row
     * keeps its earlier contents.
     */
    private void setMyRewardInfo() {
        RewardListBean.DataBean.InfoBean info = mDataFromServer.getInfo();
        if (info != null) {
            iv_verify_reward.setVisibility(info.getUsertype() == 0 ? View.VISIBLE : View.GONE);
            if (info.getRownum() == 1) {
                iv_rank_icon_reward.setVisibility(View.VISIBLE);
                iv_rank_icon_reward.setImageResource(R.drawable.rank_first_reward);

                tv_rank_reward.setVisibility(View.GONE);

                iv_rank_hat_reward.setVisibility(View.VISIBLE);
                iv_rank_hat_reward.setImageResource(R.drawable.rank_avatar_first_reward);
            } else if (info.getRownum() == 2) {
                iv_rank_icon_reward.setVisibility(View.VISIBLE);
                iv_rank_icon_reward.setImageResource(R.drawable.rank_second_reward);

                tv_rank_reward.setVisibility(View.GONE);

                iv_rank_hat_reward.setVisibility(View.VISIBLE);
                iv_rank_hat_reward.setImageResource(R.drawable.rank_avatar_second_reward);
            } else if (info.getRownum() == 3) {
                iv_rank_icon_reward.setVisibility(View.VISIBLE);
                iv_rank_icon_reward.setImageResource(R.drawable.rank_third_reward);

                tv_rank_reward.setVisibility(View.GONE);

                iv_rank_hat_reward.setVisibility(View.VISIBLE);
                iv_rank_hat_reward.setImageResource(R.drawable.rank_avatar_third_reward);
            } else {
                iv_rank_icon_reward.setVisibility(View.GONE);
                iv_rank_hat_reward.setVisibility(View.GONE);
                tv_rank_reward.setVisibility(View.VISIBLE);
                tv_rank_reward.setText(info.getRownum() + "");
            }

            Glide.with(getApplicationContext()).load(info.getUserpic()).into(civ_avatar_reward);
            tv_name_reward.setText(info.getUsernick());
            tv_money_reward.setText("¥ " + info.getMoney());
        }

    }

    /**
     * Retries after a network error by setting the footer to Loading and calling requestData. It
     * does not send the HTTP request again, so the page already held in mDataFromServer is what
     * gets appended.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            RecyclerViewStateUtils.setFooterViewState(RewardListActivity.this, rv_reward_list, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            requestData();
        }
    };

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_reward_list;
    }

    /**
     * Opens the profile of the user in the own-rank row, passing the user id as a string. Taps
     * before any page has loaded do nothing.
     */
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.civ_avatar_reward:
                if (mDataFromServer != null && mDataFromServer.getInfo() != null) {
                    CommonTools.openUserDetail(this, "" + mDataFromServer.getInfo().getUserid(), "0");
                }
                break;
        }
    }

    /**
     * Picks the handler message from connectivity at the moment of the call: -1 to show the stored
     * page, or -3 to show the error footer.
     */
    private void requestData() {
        if (NetworkUtils.isNetAvailable(FZApplication.getContext())) {
            mHandler.sendEmptyMessage(-1);
        } else {
            mHandler.sendEmptyMessage(-3);

        }
    }

    /**
     * Requests page mCurrentPage for the list type: type 0 by video id, type 1 by the other user's
     * id. Both callbacks handle a response in the same way. An empty or unparsable body, or a null
     * data block, ends without touching the list or the refresh state.
     */
    private void loadData() {
        if (mType == 0) {
            HttpApi.getRewardRankList(String.valueOf(videoId), String.valueOf(mCurrentPage), String.valueOf(PAGE_SIZE), new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A failed request only stops the spinner and resets the footer. mCurrentPage
                    // is unchanged, so the next load-more asks for the same page again.
                    rv_reward_list.refreshComplete();
                    RecyclerViewStateUtils.setFooterViewState(rv_reward_list, LoadingFooter.State.Normal);
                }

                @Override
                public void onResponse(String response, int id) {
                    if (TextUtils.isEmpty(response)) {
                        return;
                    }

                    RewardListBean dataFromServer = JSON.parseObject(response, RewardListBean.class);
                    if (dataFromServer == null) {
                        return;
                    }
                    Message message = Message.obtain();
                    // Any status other than 1 is shown as a toast with the server's message;
                    // nothing is stored or appended.
                    if (dataFromServer.getStatus() == 1) {
                        RewardListBean.DataBean data = dataFromServer.getData();
                        if (data == null) {
                            return;
                        }
                        mDataFromServer = data;
                        if (data.getList() != null) {
                            // Rows came back, so the page moves forward and -1 is posted for the
                            // handler to append them.
                            if (data.getList().size() > 0) {
                                mCurrentPage++;
                                requestData();
                            } else {
                                // An empty first page re-posts only when rows are already shown.
                                // On an empty list nothing is added, the refresh ends and the
                                // footer is left as it was.
                                if (mCurrentPage == 1) {
                                    if (mRewardListAdapter.getDataList() != null && mRewardListAdapter.getDataList().size() > 0) {
                                        requestData();
                                    } else {
                                        mIsRefreshing = false;
                                        rv_reward_list.refreshComplete();
                                    }
                                } else {
                                    // An empty page after the first marks the end, so load-more
                                    // stops and the footer shows TheEnd.
                                    rv_reward_list.refreshComplete();
                                    rv_reward_list.setNoMore(true);
                                    RecyclerViewStateUtils.setFooterViewState(RewardListActivity.this, rv_reward_list, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                                }
                            }
                        } else {
                            // The page is already stored at this point, but with no list no
                            // message is posted.
                            return;
                        }
                    } else {
                        message.what = SHOW_TOAST;
                        message.obj = dataFromServer.getMessage();
                        mHandler.sendMessage(message);
                    }
                }
            });
        } else if (mType == 1) {
            // Type 1 follows the type-0 branch step for step.
            HttpApi.getJiaZhongRankList(mOtherId, String.valueOf(mCurrentPage), String.valueOf(PAGE_SIZE), new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    rv_reward_list.refreshComplete();
                    RecyclerViewStateUtils.setFooterViewState(rv_reward_list, LoadingFooter.State.Normal);
                }

                @Override
                public void onResponse(String response, int id) {
                    // Unlike the type-0 callback, this one also stops once the activity is
                    // finishing.
                    if (RewardListActivity.this == null || RewardListActivity.this.isFinishing()) {
                        return;
                    }

                    if (TextUtils.isEmpty(response)) {
                        return;
                    }

                    RewardListBean dataFromServer = JSON.parseObject(response, RewardListBean.class);
                    if (dataFromServer == null) {
                        return;
                    }
                    Message message = Message.obtain();
                    if (dataFromServer.getStatus() == 1) {
                        RewardListBean.DataBean data = dataFromServer.getData();
                        if (data == null) {
                            return;
                        }
                        mDataFromServer = data;
                        if (data.getList() != null) {
                            if (data.getList().size() > 0) {
                                mCurrentPage++;
                                requestData();
                            } else {
                                if (mCurrentPage == 1) {
                                    if (mRewardListAdapter.getDataList() != null && mRewardListAdapter.getDataList().size() > 0) {
                                        requestData();
                                    } else {
                                        mIsRefreshing = false;
                                        rv_reward_list.refreshComplete();
                                    }
                                } else {
                                    rv_reward_list.refreshComplete();
                                    rv_reward_list.setNoMore(true);
                                    RecyclerViewStateUtils.setFooterViewState(RewardListActivity.this, rv_reward_list, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                                }
                            }
                        } else {
                            return;
                        }
                    } else {
                        message.what = SHOW_TOAST;
                        message.obj = dataFromServer.getMessage();
                        mHandler.sendMessage(message);
                    }
                }
            });
        }


    }

    /**
     * Appends the rows of a page as a raw list; the only caller passes the list of
     * mDataFromServer.
     */
    private void addItems(List listItem) {
        mRewardListAdapter.addAll(listItem);
    }

    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }


    @Override
    protected boolean setTranslucentStatusBar() {
        CommonTools.setTranslucentStatus(this, R.color.system_color_pink);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued -1, -3 or toast messages so that none runs against the views after the
        // activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }
}
