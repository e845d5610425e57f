/*
 * Shows one comment and a paged list of its replies, and lets the user post a reply to that
 * comment or to one of its replies. initView reads the ids from the launching Intent, sets up the
 * list and calls loadData for page 1. A successful response fills the header through initTop. If
 * the response held replies, requestData checks the network on a worker thread and sends a message
 * that PreviewHandler handles on the main thread, either appending the page or rolling it back.
 * Replies are typed into a CommentDialog and sent to the video or the topic variant depending on
 * whether video_id is non-zero, while bean, pageCount and isRefresh carry state between requests
 * and handler messages.
 */
package com.valmeza.aiyaya.ui;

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
import com.valmeza.aiyaya.adapter.AllCommentAdapter;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.EvaluateBean;
import com.valmeza.aiyaya.beans.PostPingLunBean;
import com.valmeza.aiyaya.beans.SonCommentBean;
import com.valmeza.aiyaya.eventtype.FragmentTopicRefreshEvent;
import com.valmeza.aiyaya.eventtype.TextTopicRefreshEvent;
import com.valmeza.aiyaya.eventtype.VideoDetailsCommentRefreshEvent;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.ui.error.ErrorLayout;
import com.valmeza.aiyaya.utils.CommentDialog;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.NetworkUtils;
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
 * 评论详情 Activity
 */

public class CommentDetailsActivity extends BaseActivity {
    /**
     * Count passed to RecyclerViewStateUtils whenever the footer state is set; the request itself
     * asks the server for 10 items per page.
     */
    private static final int REQUEST_COUNT = 8;
    private LRecyclerView mRecyclerView;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private AllCommentAdapter mDataAdapter;
    /**
     * Created while the activity is constructed, so it uses the main thread's looper and its
     * messages run there even when requestData sends them from a worker thread.
     */
    private PreviewHandler mHandler = new PreviewHandler(this);
    /**
     * Set by pull-to-refresh. Each completion path that finds it true clears it and calls
     * refreshComplete, and while it is true the next appended page replaces the rows instead of
     * extending them.
     */
    private boolean isRefresh = false;
    /**
     * Last parsed reply-list response; PreviewHandler reads its rows to append and widgetClick
     * reads the commented user's id, so it stays null until the first response arrives.
     */
    private SonCommentBean bean;
    /**
     * Next page to request, starting at 1; it advances after a non-empty page and steps back if
     * the network check then fails, so a retry asks for the same page.
     */
    private int pageCount = 1;
    protected ErrorLayout mErrorLayout;
    /**
     * Comment whose replies are listed, 0 if the extra is absent; it is also sent as pid when
     * posting a reply.
     */
    private int comment_id;
    private int video_id;
    private int gambit_id;
    private boolean showSoftInput;
    /**
     * Most recent dialog, replaced on each showCommentDialog call, so the post callbacks can
     * dismiss it.
     */
    private CommentDialog dialog;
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


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the five @BindView header fields that initTop writes into.
        ButterKnife.bind(this);

    }

    @Override
    public void initView(View v) {
        setMyAppTitle(v);
        mErrorLayout = (ErrorLayout) v.findViewById(R.id.error_layout);
        // Loading state that stays until a request result hides it or turns it into an error or
        // empty message.
        mErrorLayout.setErrorType(ErrorLayout.NETWORK_LOADING);

        comment_id = getIntent().getIntExtra("comment_id", 0);
        video_id = getIntent().getIntExtra("video_id", 0);
        gambit_id = getIntent().getIntExtra("gambit_id", 0);
        showSoftInput = getIntent().getBooleanExtra("ShowSoftInput", false);
        LogUtil.d("zhqw", " ;;;gambit_id " + gambit_id + "  ;;; comment_id" + comment_id);

        //判断，展示输入框
        if (showSoftInput) {
            // With ShowSoftInput set, the reply dialog opens at once: comment_type "2" targets the
            // given reply user with their nick as hint, e.g. reply_userid 42 gives
            // showCommentDialog("42", "2", nick); any other type replies with an empty type and
            // hint. A missing reply_userid becomes "0".
            if ("2".equals(getIntent().getStringExtra("comment_type"))) {
                int reply_userid = getIntent().getIntExtra("reply_userid", 0);
                String reply_usernick = getIntent().getStringExtra("reply_usernick");
                LogUtil.d("zhqw", "reply_userid : " + reply_userid + " ;;; reply_usernick" +  reply_usernick + " ;;;gambit_id " + gambit_id + "  ;;; comment_id" + comment_id
                        );

                showCommentDialog("" +  reply_userid, "2", reply_usernick);
            } else {
                showCommentDialog("" + getIntent().getIntExtra("reply_userid", 0), "", "");
            }
        }

        mRecyclerView = (LRecyclerView) v.findViewById(R.id.list);

        // The activity is the listener for this layout, and widgetClick has the case for its id.
        v.findViewById(R.id.pinglin_all_layout).setOnClickListener(this);

        mDataAdapter = new AllCommentAdapter(this);
        // The list holds the wrapper, so change notifications go through it in
        // notifyDataSetChanged.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarts paging at page 1; isRefresh makes the handler clear the old rows before
                // the new page is added.
                pageCount = 1;
                isRefresh = true;
                loadData(pageCount);
            }
        });

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
                // Skips the request while the footer already shows a load in progress, so the same
                // pageCount is not fetched twice.
                if (state == LoadingFooter.State.Loading) {
                    return;
                }
                loadData(pageCount);
            }
        });
        mRecyclerView.setLongClickable(false);

        loadData(pageCount);

        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping a row opens a type "2" reply to that row's user with their nick as hint;
                // position indexes the data adapter's list.
                showCommentDialog("" + mDataAdapter.getDataList().get(position).getUserid(), "2", mDataAdapter.getDataList().get(position).getUsernick());
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    private void loadData(final int i) {

        // Requests page i, the current pageCount, of replies to comment_id, 10 per page.
        OkHttpUtils.post().url(AddressApi.getSonEvaluateList(String.valueOf(comment_id), 10, i)).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // Footer shows a network error with mFooterClick as its retry action.
                RecyclerViewStateUtils.setFooterViewState(CommentDetailsActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                if (isRefresh) {
                    isRefresh = false;
                    mRecyclerView.refreshComplete();
                }
                // Only an empty list switches to the full-screen error; rows already shown keep
                // just the footer error.
                if (mDataAdapter.getDataList().size() == 0) {
                    mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);

                }
            }

            @Override
            public void onResponse(String response, int id) {
                bean = JSON.parseObject(response, SonCommentBean.class);
                if (bean.getStatus() == 1) {
                    // The header is redrawn from every successful response, not only from page 1.
                    initTop(bean.getData().getEvaluateVo());
                    // A refresh that returns no replies empties the list here, because no handler
                    // message follows to clear it.
                    if (isRefresh && bean.getData().getList().size() == 0) {
                        isRefresh = false;
                        mDataAdapter.clear();
                        notifyDataSetChanged();
                        mRecyclerView.refreshComplete();
                    }
                    // An empty page with nothing already shown gives the no-comments empty state.
                    if (bean.getData().getList().size() == 0 && mDataAdapter.getDataList().size() == 0) {
                        mErrorLayout.setErrorType(ErrorLayout.NODATA);
                        mErrorLayout.setErrorMessage("暂无评论");
                    }
                    // An empty page marks the end of the list. Otherwise pageCount advances before
                    // requestData: after page 1 arrives it becomes 2, the page that load-more or a
                    // footer retry will ask for.
                    if (bean.getData().getList().size() == 0) {
                        RecyclerViewStateUtils.setFooterViewState(CommentDetailsActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);

                    } else {
                        pageCount++;
                        requestData();
                    }
                } else if (isRefresh) {
                    isRefresh = false;
                    mRecyclerView.refreshComplete();
                }
            }
        });
    }

    /**
     * Draws the commented evaluation: avatar with a default placeholder, nick, content and
     * formatted time.
     */
    private void initTop(SonCommentBean.DataBean.EvaluateVoBean evaluateVo) {
        Glide.with(getApplicationContext()).load(evaluateVo.getUserPic()).apply(new RequestOptions().dontAnimate().centerCrop().placeholder(R.drawable.touxiang_moren)).into(civAvatarCommunity);
        tvNickCommunity.setText(evaluateVo.getUsernick());
        tvContentCommunity.setText(evaluateVo.getEvaluateContent());
        tvTimeCommunity.setText(CommonTools.formatTime(evaluateVo.getEvaluateTime()));
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.pinglin_all_layout:
                // bean is set only after a response was parsed, so this opens a reply to the top
                // comment's author (empty type and hint) only once data has loaded.
                if (bean != null && bean.getData() != null && bean.getData().getEvaluateVo() != null && !TextUtils.isEmpty(String.valueOf(bean.getData().getEvaluateVo().getUserid()))) {
                    LogUtil.d("zhqw","bean.getData().getEvaluateVo().getAnchorid() : " + bean.getData().getEvaluateVo().getUserid());

                    showCommentDialog("" + bean.getData().getEvaluateVo().getUserid(), "", "");
                } else {
                    // Without loaded data the user is asked to check the network, unless the
                    // activity is finishing.
                    if (!isFinishing()) {

                        CommonTools.showToast(CommentDetailsActivity.this, "请检查您的网络设置");
                    }
                }

                break;
        }
    }

    //  回复评论的方法
    private void showCommentDialog(final String replayuserid, final String commenttype, String hint) {

        // Each call builds a new dialog, shows it and focuses its input before the hint and
        // confirm listener are set.
        dialog = new CommentDialog(this);
        dialog.builder();
        dialog.show();
        dialog.showInput();
        dialog.setHint(hint);
        dialog.addClickConfirm(new CommentDialog.OnConfirmListener() {

            @Override
            public void onClick(String content) {
                // Null or whitespace-only text is refused with a toast, and the dialog stays open.
                if (content == null || TextUtils.isEmpty(content.trim())) {

                    Toast.makeText(CommentDetailsActivity.this, "评论不能为空！", Toast.LENGTH_LONG).show();
                } else {
                    // When the user is not logged in nothing is posted and the dialog stays open.
                    if (UserInfoUtils.isLogin(CommentDetailsActivity.this)) {
                        dialog.dismiss();
                        // A non-zero video_id posts a video reply; 0 posts a topic reply that uses
                        // gambit_id.
                        if (video_id!= 0) {
                            postPingLun(content, commenttype, replayuserid);
                        }else {
                            postTopicPingLun(content,commenttype,replayuserid);
                        }
                    }
                }
            }
        });
    }

    private void postPingLun(String content, String commenttype, String replayuserid) {

        // Sends the user id, video id, target user id, text, parent comment as pid, and the
        // comment type (empty or "2").
        OkHttpUtils.post().url(AddressApi.postEvaluate()).
                addParams("userid", UserInfoUtils.getUid(CommentDetailsActivity.this))
                .addParams("videoid", video_id + "")
                .addParams("replayuserid", replayuserid).
                        addParams("evaluateConten", content)
                .addParams("pid", comment_id + "")
                .addParams("commenttype", commenttype)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(String response, int id) {
                        PostPingLunBean bean = JSON.parseObject(response, PostPingLunBean.class);
                        // On status 1 it dismisses the dialog, sets the list refreshing and posts
                        // VideoDetailsCommentRefreshEvent to subscribers; any other status shows
                        // the server's message.
                        if (bean.getStatus() == 1) {
                            Toast.makeText(CommentDetailsActivity.this, "评论成功！", Toast.LENGTH_LONG).show();
                            dialog.dismiss();
                            mRecyclerView.setRefreshing(true);
                            EventBus.getDefault().post(new VideoDetailsCommentRefreshEvent());

                        } else {
                            Toast.makeText(CommentDetailsActivity.this, bean.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!isFinishing()) {
                            CommonTools.showToast(CommentDetailsActivity.this, "请检查您的网络设置");
                        }
                    }
                });
    }

    private void postTopicPingLun(String content, String commenttype, String replayuserid) {

        // Same request as postPingLun, with gambitid in place of videoid.
        OkHttpUtils.post().url(AddressApi.postEvaluate()).
                addParams("userid", UserInfoUtils.getUid(CommentDetailsActivity.this))
                .addParams("gambitid", gambit_id + "")
                .addParams("replayuserid", replayuserid).
                        addParams("evaluateConten", content)
                .addParams("pid", comment_id + "")
                .addParams("commenttype", commenttype)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(String response, int id) {
                        PostPingLunBean bean = JSON.parseObject(response, PostPingLunBean.class);
                        if (bean.getStatus() == 1) {
                            Toast.makeText(CommentDetailsActivity.this, "评论成功！", Toast.LENGTH_LONG).show();
                            dialog.dismiss();
                            mRecyclerView.setRefreshing(true);
                            // A successful topic reply posts these two refresh events instead of
                            // the video event.
                            EventBus.getDefault().post(new TextTopicRefreshEvent());
                            EventBus.getDefault().post(new FragmentTopicRefreshEvent());


                        } else {
                            Toast.makeText(CommentDetailsActivity.this, bean.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!isFinishing()) {
                            CommonTools.showToast(CommentDetailsActivity.this, "请检查您的网络设置");
                        }
                    }
                });
    }


    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Puts the footer into its loading state, then requests the page that has not been
            // shown yet.
            RecyclerViewStateUtils.setFooterViewState(CommentDetailsActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            // pageCount was not advanced by the failed request, so the retry asks for the same
            // page.
            loadData(pageCount);
        }
    };

    /**
     * 通知数据改变
     */
    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * 添加数据进列表
     *
     * @param list List数据
     */
    private void addItems(List<EvaluateBean.DataBean.ListBean.SonBean> list) {
        mDataAdapter.addAll(list);
    }

    /**
     * 滑到底部刷新加载数据的方法
     */
    private void requestData() {
        // Only the network check runs off the main thread; it sends -1 to append bean's rows or -3
        // when no network is available, and the handler touches the views.
        new Thread() {
            @Override
            public void run() {
                super.run();
                if (NetworkUtils.isNetAvailable(CommentDetailsActivity.this)) {
                    mHandler.sendEmptyMessage(-1);
                } else {
                    mHandler.sendEmptyMessage(-3);
                }
            }
        }.start();
    }

    private class PreviewHandler extends Handler {

        private WeakReference<CommentDetailsActivity> ref;

        PreviewHandler(CommentDetailsActivity activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after the activity has been collected are dropped.
            CommentDetailsActivity activity = ref.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case -1:
                    // On a refresh the old rows are cleared first, then bean's latest page is
                    // added, the refresh ends, and the footer returns to Normal so load-more can
                    // fire again.
                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    if (activity.isRefresh) {
                        mDataAdapter.clear();

                    }
                    activity.addItems(bean.getData().getList());
                    if (activity.isRefresh) {
                        activity.isRefresh = false;
                        activity.mRecyclerView.refreshComplete();
                    }
                    RecyclerViewStateUtils.setFooterViewState(activity.mRecyclerView, LoadingFooter.State.Normal);
                    activity.notifyDataSetChanged();
                    break;
                case -2:
                    activity.notifyDataSetChanged();
                    break;
                case -3:
                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    // Undoes the increment made in loadData's onResponse, e.g. 2 back to 1, so the
                    // retry fetches the page whose rows were never added.
                    activity.pageCount--;
                    if (activity.isRefresh) {
                        activity.isRefresh = false;
                        activity.mRecyclerView.refreshComplete();
                    }
                    activity.notifyDataSetChanged();
                    // Footer shows a network error with mFooterClick as its retry action.
                    RecyclerViewStateUtils.setFooterViewState(CommentDetailsActivity.this, activity.mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, activity.mFooterClick);
                    break;
            }
        }
    }

    @Override
    public int bindLayout() {
        // Layout resource for this screen, supplied to BaseActivity.
        return R.layout.activity_comment;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    public void setMyAppTitle(View view) {
        MyAppTitle homeTitle = (MyAppTitle) view.findViewById(R.id.title);
        homeTitle.setBackArrowImage(true);
        homeTitle.initViewsVisible(true, true, false, true, true, getResources().getColor(R.color.system_color_red));
        homeTitle.setAppTitle("全部回复");
        homeTitle.setOnLeftButtonClickListener(new MyAppTitle.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick(View view) {
                // The title bar's left button acts as the back button.
                onBackPressed();
            }
        });
    }

}
