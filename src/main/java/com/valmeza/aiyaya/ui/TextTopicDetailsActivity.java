/*
 * Shows one topic, passed in as JSON under the intent extra "GambitJson", with its author header
 * and a paged list of its comments from the server. loadData fetches page pageCount into the
 * shared evaluateBean field. When the page is not empty it advances pageCount and calls
 * requestData, which checks connectivity on a worker thread and posts -1 or -3 to PreviewHandler;
 * the handler then appends or reports on the main thread. Pull-to-refresh and a
 * TextTopicRefreshEvent restart from page 1 with isRefresh set, and a posted comment puts the list
 * back into its refreshing state. The title's right button deletes the topic when the viewer owns
 * it, and otherwise opens a report.
 */
package com.valmeza.aiyaya.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.VideoPingLunAdapter;
import com.valmeza.aiyaya.application.FZApplication;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.BaseBean;
import com.valmeza.aiyaya.beans.EvaluateBean;
import com.valmeza.aiyaya.beans.GamBitBeanWithoutComments;
import com.valmeza.aiyaya.beans.PostPingLunBean;
import com.valmeza.aiyaya.eventtype.FragmentTopicRefreshEvent;
import com.valmeza.aiyaya.eventtype.TextTopicRefreshEvent;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.ui.error.ErrorLayout;
import com.valmeza.aiyaya.utils.CommentDialog;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.NetworkUtils;
import com.valmeza.aiyaya.utils.ReportUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.valmeza.aiyaya.widget.CircleImageView;
import com.valmeza.aiyaya.widget.MyAppTitle;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.Call;

/**
 * 话题详情页
 */

public class TextTopicDetailsActivity extends BaseActivity {

    /**
     * Replaced on every showCommentDialgo call; the confirm listener and postPingLun's success
     * branch both dismiss whichever dialog this field holds at that moment.
     */
    private CommentDialog dialog; //评论对话框
    /**
     * Built during field initialisation, so its no-argument Handler constructor takes the looper
     * of the thread creating the activity, which is the one it delivers -1 and -3 on.
     */
    private PreviewHandler mHandler = new PreviewHandler(this);
    protected ErrorLayout mErrorLayout;
    private LRecyclerView mRecyclerView = null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private VideoPingLunAdapter mDataAdapter;
    /**
     * Set by the refresh paths so the next displayed page replaces the list instead of extending
     * it; cleared once that refresh has been ended, either in PreviewHandler or in the empty-page
     * branch of loadData.
     */
    private boolean isRefresh = false;
    /**
     * Passed only to the RecyclerViewStateUtils footer calls; the page size sent to the server is
     * the separate literal "10" in loadData.
     */
    private static final int REQUEST_COUNT = 8;
    /**
     * One-based number of the next page to request; it only advances after a non-empty page
     * arrives, so a failed or empty request asks for the same page again.
     */
    private int pageCount = 1;
    /**
     * Latest parsed list response, written in loadData's callback and read later by PreviewHandler
     * case -1, which appends whatever this holds when the message is handled.
     */
    private  EvaluateBean evaluateBean;
    @BindView(R.id.civ_avatar_community)
    CircleImageView civAvatarCommunity;
    @BindView(R.id.tv_nick_community)
    TextView tvNickCommunity;
    @BindView(R.id.tv_time_community)
    TextView tvTimeCommunity;
    @BindView(R.id.top_layout)
    AutoRelativeLayout topLayout;
    @BindView(R.id.tv_content_community)
    TextView tvContentCommunity;
    @BindView(R.id.ll_comment_allcomment)
    View ll_comment_allcomment;
    @BindView(R.id.tv_comment_commentcount)
    TextView tv_comment_commentcount;
    private GamBitBeanWithoutComments gambitBean;

    @Override
    public void initView(View view) {
        // Needed for onEventMainThread to receive TextTopicRefreshEvent; matched by unregister in
        // onDestroy.
        EventBus.getDefault().register(this);

        String gambitJson = getIntent().getStringExtra("GambitJson");
        // Must be parsed before setMyAppTitle, initTop and the adapter below, since all three read
        // gambitBean.
        gambitBean = JSON.parseObject(gambitJson,GamBitBeanWithoutComments.class);
        setMyAppTitle(view);
        initTop();
        mErrorLayout = view.findViewById(R.id.error_layout);
        // Loading state stays until a response hides it or replaces it with an error or empty
        // state.
        mErrorLayout.setErrorType(ErrorLayout.NETWORK_LOADING);
        mRecyclerView = view.findViewById(R.id.list);
        View comment_all_layout = view.findViewById(R.id.pinglin_all_layout);
        // The activity itself is the click listener here; widgetClick handles this id by opening
        // the comment dialog.
        comment_all_layout.setOnClickListener(this);
        mDataAdapter = new VideoPingLunAdapter(this,gambitBean);

        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restart from the first page; isRefresh makes PreviewHandler clear the old
                // comments before appending the new page.
                pageCount = 1;
                isRefresh = true;
                loadData();
            }
        });

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
                // A load-more arriving while the footer is already Loading is dropped, so
                // scrolling cannot send a second request for the same page.
                if(state == LoadingFooter.State.Loading) {
                    return;
                }
                RecyclerViewStateUtils.setFooterViewState(TextTopicDetailsActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                // 到达底部
                loadData();
            }
        });

        mRecyclerView.setLongClickable(false);

        ll_comment_allcomment.setVisibility(View.VISIBLE);
        tv_comment_commentcount.setText("");

        // Initial load of page 1 with isRefresh false, so the first page is appended to the empty
        // adapter.
        loadData();

        // Callers can ask for the comment input to open straight away.
        if(getIntent().getBooleanExtra("ShowSoftInput",false)){
            showCommentDialgo();
        }

        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(TextTopicDetailsActivity.this,CommentDetailsActivity.class);
                // The topic id is narrowed to int for this extra, while the comment id is passed
                // as the list item returns it.
                intent.putExtra("gambit_id",Long.valueOf(gambitBean.getGambitid()).intValue());
                intent.putExtra("comment_id", mDataAdapter.getDataList().get(position).getVideoevaluateid());
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
    }

    private void loadData() {

        // Requests page pageCount of this topic's comments, ten per page; the result is parsed
        // into evaluateBean and shown later through requestData.
        HttpApi.getNewEvaluateList("0", String.valueOf(pageCount),"10",String.valueOf(gambitBean.getGambitid()),new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The footer turns into a retry button bound to mFooterClick; the full-screen
                // network error appears only when no comments are shown yet.
                RecyclerViewStateUtils.setFooterViewState(TextTopicDetailsActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                mRecyclerView.refreshComplete();
                if (mDataAdapter.getDataList().size() == 0) {
                    mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                }
            }
            @Override
            public void onResponse(String response, int id) {
                evaluateBean = JSON.parseObject(response, EvaluateBean.class);
                // Any status other than 1 goes to the else branch, which adds nothing.
                if (evaluateBean.getStatus() == 1) {
                    // An empty page never reaches requestData, so a refresh that returns nothing
                    // must clear the list and end the refresh right here.
                    if (isRefresh && evaluateBean.getData().getList().size() == 0) {
                        isRefresh = false;
                        mDataAdapter.clear();
                        notifyDataSetChanged();
                        mRecyclerView.refreshComplete();
                    }
                    // The empty-state message appears only when this page and the adapter are both
                    // empty, so reaching the end of a loaded list keeps its items.
                    if (evaluateBean.getData().getList().size() == 0 && mDataAdapter.getDataList().size() ==0) {
                        mErrorLayout.setErrorType(ErrorLayout.NODATA);
                        mErrorLayout.setErrorMessage("暂无评论");
                    }
                    // Example: page 1 returns ten items, so pageCount becomes 2 and the handler
                    // appends them; a later load-more returns none, so the footer shows TheEnd and
                    // pageCount stays at 2.
                    if (evaluateBean.getData().getList().size() == 0) {
                        RecyclerViewStateUtils.setFooterViewState(TextTopicDetailsActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                    }  else {
                        pageCount++;
                        requestData();
                    }
                } else {
                    // Non-success status resets the footer and ends any pull-to-refresh, leaving
                    // the list unchanged.
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                    mRecyclerView.refreshComplete();
                }
            }
        });
    }

    private void initTop(){

        // Loads the author's avatar with the application context and a default placeholder shown
        // until the picture arrives.
        Glide.with(getApplicationContext()).load(gambitBean.getUserpic())
                .apply(new RequestOptions().dontAnimate().centerCrop().placeholder(R.drawable.touxiang_moren))
                .into(civAvatarCommunity);
        tvNickCommunity.setText(gambitBean.getUsernick());
        tvContentCommunity.setText(gambitBean.getContent());
        tvTimeCommunity.setText(CommonTools.formatTime(gambitBean.getAddtime()));
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_comment;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.pinglin_all_layout:
                showCommentDialgo();
                break;
        }
    }

    private void showCommentDialgo(){
        // A new dialog is built each time; builder must run before show, and showInput after it.
        dialog = new CommentDialog(this);
        dialog.builder();
        dialog.show();
        dialog.showInput();
        dialog.setHint("");
        dialog.addClickConfirm(new CommentDialog.OnConfirmListener() {
            @Override
            public void onClick(String content) {
                // Only an exactly empty string is rejected, so whitespace-only text is still
                // posted.
                if (!"".equals(content)) {
                    // When isLogin returns false, nothing is posted here and the dialog stays
                    // open.
                    if(UserInfoUtils.isLogin(TextTopicDetailsActivity.this)){
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        postPingLun(content);
                    }
                } else {
                    Toast.makeText(TextTopicDetailsActivity.this, "评论不能为空！", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * 发表评论
     * @param content
     */
    private void  postPingLun(String content){

        // Posts the comment with the user id, the topic id and the text; pid is sent as an empty
        // string.
        OkHttpUtils.post()
                .url(AddressApi.postEvaluate())
                .addParams("userid", UserInfoUtils.getUid(this))
                .addParams("gambitid", ""+gambitBean.getGambitid())
                .addParams("evaluateConten", content)
                .addParams("pid","")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(TextTopicDetailsActivity.this,"网络出错",Toast.LENGTH_LONG).show();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        PostPingLunBean bean = JSON.parseObject(response, PostPingLunBean.class);
                        if (bean.getStatus() == 1) {
                            Toast.makeText(TextTopicDetailsActivity.this, "评论成功！", Toast.LENGTH_LONG).show();
                            dialog.dismiss();
                            // Puts the list into its refreshing state so the new comment can show,
                            // and FragmentTopicRefreshEvent informs other subscribers that topic
                            // data changed.
                            mRecyclerView.setRefreshing(true);
                            EventBus.getDefault().post(new FragmentTopicRefreshEvent());
                        } else {
                            // Shows the server's message when the status is not 1.
                            Toast.makeText(TextTopicDetailsActivity.this, bean.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Retry sends the request for page pageCount again.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Setting Loading first makes the onLoadMore guard ignore scroll triggers while the
            // retry is in flight.
            RecyclerViewStateUtils.setFooterViewState(TextTopicDetailsActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            loadData();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    private void addItems(List<EvaluateBean.DataBean.ListBean> list) {
        mDataAdapter.addAll(list);
    }

    // -1: 网络可用，显示数据；-3: 网络不可用
    private void requestData() {
        // The worker thread only checks connectivity; the result travels as a message so that
        // every list and view update runs on the handler's thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                if (NetworkUtils.isNetAvailable(TextTopicDetailsActivity.this)) {
                    mHandler.sendEmptyMessage(-1);
                } else {
                    mHandler.sendEmptyMessage(-3);
                }
            };
        }.start();
    }

    /**
     * Turns requestData's codes into list updates: -1 shows the page held in evaluateBean, -3 adds
     * nothing and leaves a retry footer, and -2 only redraws. The weak reference lets it skip
     * messages once the activity has been collected.
     */
    private class PreviewHandler extends Handler {
        private WeakReference<TextTopicDetailsActivity> ref;
        PreviewHandler(TextTopicDetailsActivity activity) {
            ref = new WeakReference<TextTopicDetailsActivity>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            TextTopicDetailsActivity activity = ref.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case -1:
                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    if (activity.isRefresh) {
                        // Clearing happens here, not when the refresh starts, so the old comments
                        // stay visible until the new page is ready.
                        mDataAdapter.clear();
                    }
                    addItems(evaluateBean.getData().getList());
                    if (activity.isRefresh) {
                        activity.isRefresh = false;
                        mRecyclerView.refreshComplete();
                    }
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                    notifyDataSetChanged();
                    break;
                case -3:
                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    if (activity.isRefresh) {
                        activity.isRefresh = false;
                        mRecyclerView.refreshComplete();
                    }
                    notifyDataSetChanged();
                    // No items are added; the footer offers a retry that requests the same
                    // pageCount again.
                    RecyclerViewStateUtils.setFooterViewState(TextTopicDetailsActivity.this, activity.mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, activity.mFooterClick);
                    break;
                case -2:
                    notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * EventBus delivers TextTopicRefreshEvent to this method on the main thread; it reloads from
     * page 1 just like pull-to-refresh.
     */
    public void onEventMainThread(TextTopicRefreshEvent event) {
        pageCount = 1;
        isRefresh = true;
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this); //反注册EventBus
        // Drops pending -1 and -3 messages so none is handled after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null); //移除所有message
    }

    public void  setMyAppTitle(View view){
        MyAppTitle title = view.findViewById(R.id.title);
        title.setBackArrowImage(false);
        title.initViewsVisible(true,true,false,true,true,"#ffffff");
        title.setAppTitle("话题详情页");

        // Compares the topic owner with the logged-in user id; Long.parseLong throws
        // NumberFormatException if that id is not numeric.
        if (gambitBean.getUserid() == Long.parseLong(UserInfoUtils.getUid(FZApplication.getContext()))) {
            title.setRightTitle("删除");
            title.setOnRightButtonClickListener(new MyAppTitle.OnRightButtonClickListener() {
                @Override
                public void OnRightButtonClick(View v) {
                    deleteGambit(gambitBean);
                }
            });
        } else {
            title.setRightTitle("举报");
            title.setOnRightButtonClickListener(new MyAppTitle.OnRightButtonClickListener() {
                @Override
                public void OnRightButtonClick(View v) {
                    if (TextTopicDetailsActivity.this != null && !TextTopicDetailsActivity.this.isFinishing()) {
                        // The report target is stored in ReportUtils before ReportActivity starts,
                        // with the author id, the topic id and type "4".
                        ReportUtils.setReportInfo(gambitBean.getUserid() + "", gambitBean.getGambitid() + "", "4");
                        Intent intent = new Intent(TextTopicDetailsActivity.this, ReportActivity.class);
                        startActivity(intent);
                    }
                }
            });
        }

        title.setOnLeftButtonClickListener(new MyAppTitle.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * 删除话题
     */
    private void deleteGambit(final GamBitBeanWithoutComments gambitBean) {
        // Without a network connection only a toast is shown. A failed request shows a toast too.
        if (NetworkUtils.isNetAvailable(FZApplication.getContext())) {
            // The delete URL carries the current user id and the topic id.
            OkHttpUtils.post()
                    .url(AddressApi.getDeleteGambit(UserInfoUtils.getUid(FZApplication.getContext()), String.valueOf(gambitBean.getGambitid())))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (!isFinishing()) {
                                CommonTools.showToast(TextTopicDetailsActivity.this, "网络出错");
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // An empty body or a null parse result is ignored without any message.
                            if(!TextUtils.isEmpty(response)) {
                                BaseBean base = JSON.parseObject(response, BaseBean.class);
                                if(base != null) {
                                    if(base.getStatus() == 1) {
                                        if (TextTopicDetailsActivity.this != null && !TextTopicDetailsActivity.this.isFinishing()) {
                                            // On success the screen closes and the topic id itself
                                            // is posted as the EventBus event for any subscriber
                                            // to that type.
                                            TextTopicDetailsActivity.this.finish();
                                            EventBus.getDefault().post(gambitBean.getGambitid());
                                        }
                                    }else {
                                        if (TextTopicDetailsActivity.this != null && !TextTopicDetailsActivity.this.isFinishing()) {
                                            CommonTools.showToast(TextTopicDetailsActivity.this,base.getMessage());
                                        }
                                    }
                                }

                            }
                        }
                    });
        }else {
            if(!isFinishing()) {
                CommonTools.showToast(this,"请检查您的网络设置");
            }
        }
    }
}
