/*
 * Shows the signed-in user's gift cards as a paged, two-row grid that scrolls sideways, with
 * pull-to-refresh and load-more. Each load sends pageCount and a page size of 8 to
 * HttpApi.getUserGcardList and parses the reply into bean. A non-empty page goes through
 * requestData to PreviewHandler, which clears the adapter on refresh, appends the items and
 * advances pageCount. Empty pages, server errors and failed requests instead set the footer state,
 * the error layout or a top banner. hideTopView slides that banner away later. The info icon shows
 * the rules text carried in the last reply.
 */
package com.valmeza.aiyaya.ui;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.MineGiftCardListAdapter;
import com.valmeza.aiyaya.application.FZApplication;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.HomeCourseBean;
import com.valmeza.aiyaya.beans.MineGiftCardBean;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.NetworkUtils;
import com.valmeza.aiyaya.utils.ReportUtils;
import com.valmeza.aiyaya.utils.ShareUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.valmeza.aiyaya.widget.TipsDialog;
import com.sw.leftrecyclerview.refresh.interfaces.OnLoadMoreListener;
import com.sw.leftrecyclerview.refresh.interfaces.OnRefreshListener;
import com.sw.leftrecyclerview.refresh.util.RecyclerViewStateUtils;
import com.sw.leftrecyclerview.refresh.view.LRecyclerViewAdapter;
import com.sw.leftrecyclerview.refresh.view.LeftRefreshRecyclerView;
import com.sw.leftrecyclerview.refresh.view.LoadingFooter;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.Call;

public class MineGiftCardListActivity extends BaseActivity {

    /**
     * Page size sent with every request and to every footer state change that takes a count.
     */
    private static final int REQUEST_COUNT = 8;

    @BindView(R.id.rl_back_music_type)
    ImageView rl_back_music_type;
    @BindView(R.id.iv_gift_card_info)
    ImageView iv_gift_card_info;


    @BindView(R.id.error_new_layout)
    AutoRelativeLayout error_layout;  //错误提示界面
    @BindView(R.id.error_text)
    TextView error_text;                //错误文本提示
    @BindView(R.id.list)
    LeftRefreshRecyclerView mRecyclerView;                    //Recyclerview控件
    private MineGiftCardListAdapter mAdapter;            //适配器

    private TextView refreshNumTextView;  //刷新的提示

    /**
     * Set by the pull-to-refresh listener. It tells the response and handler code to drop the old
     * items before adding the new page.
     */
    private boolean isRefresh = false;                  //是否刷新

    private long mLastMoreClickTime;              //最后跳转时间记录
    /**
     * The next page to ask for. It is reset to 1 on refresh and raised only after a non-empty page
     * has been added.
     */
    private int pageCount = 1;                  //页数

    /**
     * The latest parsed reply. It is replaced on every response and read later by the handler and
     * by the info icon.
     */
    private MineGiftCardBean bean;         //网络请求回来的消息实体类

    /**
     * Created during construction, so its messages run on the thread that built the activity.
     */
    private PreviewHandler mHandler1 = new PreviewHandler(this);
    private View mView;
    /**
     * Zero means the layout has not been measured yet. The one-time pre-draw listener fills it in.
     */
    private int viewHeight = 0;

    /**
     * Retry from the footer after a network error. The footer shows Loading before loadData
     * requests the page again.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(MineGiftCardListActivity.this,
                    mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            loadData();
        }
    };

    /**
     * Handles three message codes: -1 adds a fetched page, -3 reports that there is no network,
     * and -4 hides the top banner.
     */
    private class PreviewHandler extends Handler {
        private WeakReference<MineGiftCardListActivity> ref;

        PreviewHandler(MineGiftCardListActivity activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MineGiftCardListActivity activity = ref.get();
            // Messages can arrive after the screen is closed, for example -4 from the sleeping
            // thread, so they are dropped then.
            if (activity == null || activity.isDestroyed()) {
                return;
            }
            switch (msg.what) {
                case -1:
                    // On a refresh, the old items are cleared here before the new page is added,
                    // so the new page replaces them instead of being appended.
                    if (activity.isRefresh) {
                        activity.isRefresh = false;
                        activity.mAdapter.clear();
                        activity.mRecyclerView.refreshComplete();
                    }
                    // With pageCount at 1, the first non-empty page moves it to 2, so the next
                    // load-more asks for page 2.
                    pageCount = pageCount + 1;
                    // Reads the outer bean, meaning whichever reply was stored most recently.
                    activity.addItems(bean.getData().getList());

                    RecyclerViewStateUtils.setFooterViewState(activity.mRecyclerView, LoadingFooter.State.Normal);
                    activity.notifyDataSetChanged();
                    break;
                case -3:
                    if (activity.isRefresh) {
                        activity.isRefresh = false;
                        activity.mRecyclerView.refreshComplete();
                    }
                    // Attaching mFooterClick lets a tap on the error footer start the request
                    // again.
                    activity.notifyDataSetChanged();
                    // The footer gets mFooterClick, so tapping it retries through loadData.
                    RecyclerViewStateUtils.setFooterViewState(MineGiftCardListActivity.this,
                            activity.mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, activity.mFooterClick);
                    break;
                case -4:         //执行顶部隐藏动画
                    hideAnimtion(refreshNumTextView);
                    break;
            }
        }
    }

    private void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }

    private void addItems(List<MineGiftCardBean.DataBean.ListBean> list) {
        mAdapter.addAll(list);
    }

    /**
     * Network availability is checked when the message is sent. A page that has already arrived is
     * shown only if the device still reports a connection; otherwise the no-network footer
     * appears.
     */
    private void requestData() {
        if (NetworkUtils.isNetAvailable(this)) {
            mHandler1.sendEmptyMessage(-1);
        } else {
            mHandler1.sendEmptyMessage(-3);
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_mine_gift_card_list;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void initView(View view) {
        mView = view;
        // Hidden until a reply either reports a server message or turns out empty on the first
        // page.
        error_layout.setVisibility(View.GONE);
        //设置当前界面的标题
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText("我的礼品卡");

        refreshNumTextView = (TextView) view.findViewById(R.id.refresh_num_textview);

        bindAdapter();
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                //重新刷新数据
                pageCount = 1;
                isRefresh = true;
                loadData();
            }
        });
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                // A scroll that reaches the end while a page is still loading, or after an empty
                // page ended paging, must not start another request.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
                if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.TheEnd) {
                    return;
                }

                RecyclerViewStateUtils.setFooterViewState(MineGiftCardListActivity.this,
                        mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                loadData();
            }
        });
        mRecyclerView.setLongClickable(false);
        // Puts the list into its refreshing state as soon as the screen opens.
        mRecyclerView.setRefreshing(true);
        // Clears the shared flag so that the onResume check does not refresh again right away.
        FZApplication.mIsRefreshCourseCollection = false;
        // The heights are read in a pre-draw callback because they are zero before layout.
        mView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed on the first call, so the adapter gets the height only once.
                mView.getViewTreeObserver().removeOnPreDrawListener(this);
                if (viewHeight == 0) {
                    int recycleViewHeight = mRecyclerView.getHeight();
                    viewHeight = mView.getHeight();
                    // The adapter receives the list's measured height. The full view height is
                    // only stored.
                    mAdapter.setAllHeight(recycleViewHeight);
                }
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Another screen can set this shared flag to ask for a reload when the user comes back
        // here.
        if (FZApplication.mIsRefreshCourseCollection) {
            FZApplication.mIsRefreshCourseCollection = false;
            mRecyclerView.setRefreshing(true);
        }
    }

    /**
     * 绑定适配器
     */
    private void bindAdapter() {
        // Two spans with horizontal orientation give two rows that scroll sideways.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false);

        mAdapter = new MineGiftCardListAdapter(MineGiftCardListActivity.this, "giftcardlist");
        mRecyclerView.setLayoutManager(gridLayoutManager);
        LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
    }

    /**
     * 网络请求
     */
    public void loadData() {

        // Clears any earlier error message so it does not stay on screen while the new request
        // runs.
        error_layout.setVisibility(View.GONE);
        error_text.setText("");
        HttpApi.getUserGcardList(pageCount + "", REQUEST_COUNT + "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Ends a running pull-to-refresh and turns the footer into a retry button that
                // calls loadData again.
                mRecyclerView.refreshComplete();
                RecyclerViewStateUtils.setFooterViewState(MineGiftCardListActivity.this,
                        mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);

                showNoNetAnimtion(refreshNumTextView);
                hideTopView();
            }

            @Override
            public void onResponse(String response, int id) {
                error_layout.setVisibility(View.GONE);
                LogUtil.d("QF", "loadData() 我已购买的礼品卡列表 数据：" + response);
                bean = JSON.parseObject(response, MineGiftCardBean.class);
                //当前为刷新状态，
                if (isRefresh) {
                    //将集合清空
                    mAdapter.getDataList().clear();
                    mAdapter.notifyDataSetChanged();
                }

                // Status 0 shows the server's message in the error layout. The footer goes back to
                // Normal, so a later load-more can try again.
                if (bean.getStatus() == 0) {
                    mRecyclerView.refreshComplete();
                    RecyclerViewStateUtils.setFooterViewState(MineGiftCardListActivity.this,
                            mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Normal, null);
                    error_layout.setVisibility(View.VISIBLE);
                    error_text.setText(bean.getMessage());
                } else {
                    if (bean.getStatus() == 1) {
                        // An empty page always shows the "no updates" banner. The full-screen
                        // empty text appears only when pageCount is still 1 or less, so items
                        // loaded on earlier pages stay visible.
                        if (bean.getData().getList().size() == 0) {
                            showNoDataAnimtion(refreshNumTextView);
                            hideTopView();
                            if (pageCount <= 1) {
                                error_layout.setVisibility(View.VISIBLE);
                                error_text.setText("什么都没有，空空如也~ ~");
                            }
                        }
                        if (bean.getData().getList().size() > 0) {   //有数据
                            // Non-empty pages are not added here. They go through the handler,
                            // which also advances pageCount.
                            requestData();
                            error_layout.setVisibility(View.GONE);
                        } else {
                            mRecyclerView.refreshComplete();
                            mRecyclerView.setNoMore(false);
                            RecyclerViewStateUtils.setFooterViewState(MineGiftCardListActivity.this,
                                    mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                            if (pageCount <= 1) {
                                error_layout.setVisibility(View.VISIBLE);
                                error_text.setText("什么都没有，空空如也~ ~");
                            }
                        }
                    } else {
                        // Any status other than 0 or 1 only ends the refresh and shows the
                        // server's message as a toast.
                        mRecyclerView.refreshComplete();
                        Toast.makeText(MineGiftCardListActivity.this, bean.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    /**
     * Slides the banner down from one height above into place over 500 ms.
     */
    private void showNoDataAnimtion(TextView view1) {
        TranslateAnimation animation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, -1f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(500);
        view1.setText("暂无更新,休息一会儿");
        view1.startAnimation(animation);
        view1.setVisibility(View.VISIBLE);
    }

    private void showNoNetAnimtion(TextView view1) {
        TranslateAnimation animation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, -1f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(500);
        view1.setText("网络异常，请稍后再试");
        view1.startAnimation(animation);
        view1.setVisibility(View.VISIBLE);
    }

    /**
     * Slides the banner up by its own height. Visibility is set to GONE at once, while the
     * animation runs.
     */
    private void hideAnimtion(TextView view1) {
        TranslateAnimation animation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, -1f);
        animation.setDuration(500);
        view1.startAnimation(animation);
        view1.setVisibility(View.GONE);
    }

    /**
     * 执行隐藏动画
     */
    private void hideTopView() {
        // A background thread waits 1100 ms and then posts -4. This leaves the banner at rest for
        // about 600 ms after its 500 ms slide-in.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(1100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                mHandler1.sendEmptyMessage(-4);
            }
        }.start();
    }

    @Override
    public void widgetClick(View v) {
    }


    @OnClick({R.id.rl_back_music_type,
            R.id.iv_gift_card_info
    })
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rl_back_music_type:
                finish();
                break;
            case R.id.iv_gift_card_info:
                //弹出提示
                if (bean != null && bean.getData() != null && bean.getData().getRules() != null) {
                    if (!"".equals(bean.getData().getRules())){
                        String content = bean.getData().getRules();
                        new TipsDialog(content)
                                .build(this).show();
                    }
                }
                break;
        }
    }

    /**
     * Only a HomeCourseBean.DataBean.CourseBean is acted on, and only for a logged-in user. It
     * records the course with ReportUtils and then opens the share view.
     */
    private void goToForwardCourseByFree(Object object) {
        if (!(object instanceof HomeCourseBean.DataBean.CourseBean)) {
            return;
        }
        HomeCourseBean.DataBean.CourseBean courseBean = (HomeCourseBean.DataBean.CourseBean) object;
        if (UserInfoUtils.isLogin(this)) {
            // Calls that come within 1000 ms of the last accepted call are ignored.
            if (courseBean != null && System.currentTimeMillis() - mLastMoreClickTime > 1000) {
                mLastMoreClickTime = System.currentTimeMillis();

                if (courseBean == null)
                    return;
                // Integer.valueOf throws NumberFormatException if the forward model string is not
                // a whole number.
                int pristatus = Integer.valueOf(courseBean.getForwardmodel());
                ReportUtils.setReportInfo(courseBean.getUserid() + "", courseBean.getCourseid() + "", "0");
                ShareUtils.shareViewShowFourCourse(this, 0, 0, courseBean.getCoursename(),
                        "", courseBean.getForwardshow(), courseBean.getCoursepic(),
                        courseBean.getCourseid() + "", "", "", "",
                        courseBean.getUserid(), courseBean.getCourseid(), pristatus);
            }
        }
    }
}
