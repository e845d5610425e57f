/*
 * Shows a paged, pull-to-refresh list of gift cards in a two-row horizontal grid, with a rules
 * dialog and a link to the user's own cards. initView wires refresh and load-more to loadData,
 * which asks HttpApi for page pageCount with REQUEST_COUNT items. The parsed reply is kept in
 * bean, and a non-empty page goes through requestData to PreviewHandler, which appends bean's
 * list, advances pageCount and resets the footer. Failures and empty pages instead show a banner
 * in refreshNumTextView, which hideTopView hides about 1.1 seconds later through the same handler.
 * isRefresh, pageCount and bean are shared by the network callback and the handler.
 */
package com.valmeza.aiyaya.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.GiftCardListAdapter;
import com.valmeza.aiyaya.application.FZApplication;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.GiftCardBean;
import com.valmeza.aiyaya.beans.HomeCourseBean;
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

/**
 * 礼品卡列表
 */
public class GiftCardListActivity extends BaseActivity {

    @BindView(R.id.rl_back_music_type)
    ImageView            rl_back_music_type;
    @BindView(R.id.error_new_layout)
    AutoRelativeLayout   error_new_layout;
    @BindView(R.id.error_text)
    TextView             error_text;
    @BindView(R.id.tv_title)
    TextView             tv_title;
    @BindView(R.id.list)
    LeftRefreshRecyclerView mRecyclerView;
    /**
     * 规则说明按钮
     */
    @BindView(R.id.iv_gift_card_info)
    ImageView    iv_gift_card_info;
    @BindView(R.id.tv_my_gift_card)
    TextView     tv_my_gift_card;
    /**
     * Banner text view used for the "no update" and network-error messages.
     */
    private TextView refreshNumTextView;

    private GiftCardListAdapter mAdapter;

    /**
     * 请求列表数据的个数
     */
    private static final int    REQUEST_COUNT   = 8;
    /**
     * 页次
     */
    private              int    pageCount       = 1;
    /**
     * Time of the last accepted share tap, used to ignore repeats within 1000 ms.
     */
    private              long   mLastMoreClickTime;
    /**
     * True from a pull-to-refresh until a reply has been handled, so the first page after a
     * refresh replaces the items instead of appending to them.
     */
    private boolean isRefresh = false;
    /**
     * Receives -1 to append a page, -3 to show a network error and -4 to hide the banner.
     */
    private PreviewHandler mHandler1 = new PreviewHandler(this);
    private View           mView;
    /**
     * Last parsed list reply; it is null until the first reply and is read by the handler when
     * appending a page.
     */
    private GiftCardBean   bean;
    /**
     * Zero until the first pre-draw pass measures the layout, so the measurement is taken once.
     */
    private int            viewHeight;

    @Override
    public int bindLayout() {
        return R.layout.activity_gift_card_list;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }


    /**
     * 点击事件
     */
    @OnClick({R.id.rl_back_music_type,R.id.iv_gift_card_info,R.id.tv_my_gift_card})
    @Override
    public void onClick(View v) {
        // The base class sees the view first, then the switch acts on the three bound ids.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_back_music_type:
                finish();
                break;
            case R.id.iv_gift_card_info:
                // The rules dialog opens only once a reply has arrived with non-empty rules text;
                // before that the tap does nothing.
                if (bean != null && bean.getData() != null && bean.getData().getRules() != null && !"".equals(bean.getData().getRules())) {
                    String rules = bean.getData().getRules();
                    new TipsDialog(rules).build(GiftCardListActivity.this).show();
                }
                break;
            case R.id.tv_my_gift_card:
                Intent intent = new Intent(this, MineGiftCardListActivity.class);
                GiftCardListActivity.this.startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void widgetClick(View view) {

    }


    @Override
    public void initView(View parentView) {
        mView = parentView;
        tv_title.setText("" + "礼品卡");
        refreshNumTextView = (TextView) parentView.findViewById(R.id.refresh_num_textview);

        // The adapter must exist before the pre-draw listener below passes it the list height.
        bindAdapter();

        //下拉刷新
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh starts again from page 1, and isRefresh makes the reply replace the
                // current items rather than extend them.
                pageCount = 1;
                isRefresh = true;
                loadData();
            }
        });

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // Ignores load-more while a page request is already pending, so the same page is
                // not asked for twice, and after an empty page ended paging.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
                if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.TheEnd) {
                    return;
                }
                // Setting the footer to Loading before the request is what the check above sees if
                // load-more fires again.
                RecyclerViewStateUtils.setFooterViewState(GiftCardListActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                loadData();
            }
        });

        mRecyclerView.setLongClickable(false);
        // Puts the list into its refreshing state when the screen first opens.
        mRecyclerView.setRefreshing(true);

        // Cleared here so that only a flag set after this screen opened makes onResume refresh.
        FZApplication.mIsRefreshCourseCollection = false;
        mView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself on its first call, so the measuring below runs for
                // one frame only.
                mView.getViewTreeObserver().removeOnPreDrawListener(this);
                if (viewHeight == 0) {
                    //列表高度
                    int listViewHeight = mRecyclerView.getHeight();
                    //总高度
                    viewHeight = mView.getHeight();

                    // The adapter gets the list's height, not the whole view's; viewHeight serves
                    // only as the once-only guard.
                    mAdapter.setAllHeight(listViewHeight);
                }
                // Returning true lets that frame draw.
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checks and clears the application-wide flag so that each setting of it triggers one
        // refresh.
        if (FZApplication.mIsRefreshCourseCollection) {
            FZApplication.mIsRefreshCourseCollection = false;
            mRecyclerView.setRefreshing(true);
        }
    }

    /**
     * 绑定列表适配器
     */
    private void bindAdapter() {
        // Two spans in horizontal orientation give two rows that scroll sideways.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false);
        mAdapter = new GiftCardListAdapter(this, "giftcardlist");
        mRecyclerView.setLayoutManager(layoutManager);
        // The refresh list takes the LRecyclerViewAdapter wrapper, while the gift card adapter
        // stays reachable through mAdapter for data changes.
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        mRecyclerView.setAdapter(lRecyclerViewAdapter);
    }


    public void loadData() {
        // Page and size are sent as strings, for example page "1" with "8" items on the first
        // load.
        HttpApi.getPayGoodsGcardList(pageCount + "", REQUEST_COUNT + "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a failed request the refresh ends, the footer shows a network error whose tap
                // retries through mFooterClick, and the banner shows for about 1.1 s.
                mRecyclerView.refreshComplete();
                RecyclerViewStateUtils.setFooterViewState(GiftCardListActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                showNoNetAnimtion(refreshNumTextView);
                hideTopView();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d("QF", "loadData() ：" + response);

                // bean is replaced on every reply, so the handler appends the list of the most
                // recent response.
                bean = JSON.parseObject(response, GiftCardBean.class);
                // After a refresh the old items are cleared at once, before the status is checked.
                if (isRefresh) {
                    mAdapter.getDataList().clear();
                    mAdapter.notifyDataSetChanged();
                }
                // Status 0 ends the refresh and puts the footer back to Normal without adding
                // items.
                if (bean.getStatus() == 0) {
                    mRecyclerView.refreshComplete();
                    RecyclerViewStateUtils.setFooterViewState(GiftCardListActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Normal, null);
                } else if (bean.getStatus() == 1) {
                    // An empty page shows the "no update" banner, ends refreshing and marks the
                    // footer TheEnd, which the load-more check then refuses.
                    if (bean.getData().getList().size() == 0) {
                        showNoDataAnimtion(refreshNumTextView);
                        hideTopView();
                    }
                    if (bean.getData().getList().size() > 0) {
                        // A non-empty page is appended through requestData and the handler.
                        requestData();
                    } else {
                        mRecyclerView.refreshComplete();
                        mRecyclerView.setNoMore(false);
                        RecyclerViewStateUtils.setFooterViewState(GiftCardListActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                    }
                } else {
                    // Any other status ends refreshing and shows the server's message in a toast.
                    mRecyclerView.refreshComplete();
                    Toast.makeText(GiftCardListActivity.this, bean.getMessage(), Toast.LENGTH_LONG).show();
                }

            }
        });
    }


    private class PreviewHandler extends Handler {
        private WeakReference<GiftCardListActivity> ref;

        PreviewHandler(GiftCardListActivity activity) {
            ref = new WeakReference<GiftCardListActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The activity is read through the weak reference, and the message is dropped once
            // that activity is gone or destroyed.
            GiftCardListActivity activity = ref.get();

            if (activity == null || activity.isDestroyed()) {
                return;
            }
            switch (msg.what) {


                // 添加请求到的数据
                case -1: {
                    // On the first page after a refresh, the adapter is cleared and the refresh
                    // indicator stopped before any items are added.
                    if (activity.isRefresh) {
                        activity.isRefresh = false;
                        activity.mAdapter.clear();
                        activity.mRecyclerView.refreshComplete();
                    }
                    // pageCount advances only when a page is appended; after the first page of 8
                    // it goes from 1 to 2, so the next load-more asks for page 2.
                    pageCount++;
                    activity.addItems(bean.getData().getList());
                    RecyclerViewStateUtils.setFooterViewState(activity.mRecyclerView, LoadingFooter.State.Normal);
                    activity.notifyDataSetChanged();
                }
                break;

                // 网络错误
                case -3: {
                    // This ends a refresh the same way as above, but adds no items and gives the
                    // footer a retry tap through mFooterClick.
                    if (activity.isRefresh) {
                        activity.isRefresh = false;
                        activity.mRecyclerView.refreshComplete();
                    }
                    activity.notifyDataSetChanged();
                    RecyclerViewStateUtils.setFooterViewState(GiftCardListActivity.this, activity.mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, activity.mFooterClick);
                }
                break;
                case -4: {
                    // Sent by hideTopView about 1.1 s after a banner was shown.
                    hideAnimtion(refreshNumTextView);
                }
                break;
                default:
                    break;
            }

        }
    }

    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The retry sets the footer to Loading and requests the page again through loadData.
            RecyclerViewStateUtils.setFooterViewState(GiftCardListActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            loadData();
        }
    };

    private void requestData() {
        // 判断网络链接是否可用
        if (NetworkUtils.isNetAvailable(this)) {
            // -1 appends the list held in bean.
            mHandler1.sendEmptyMessage(-1);
        } else {
            // With no network at this moment, the page just received is not shown, and -3 puts the
            // footer into its retry state instead.
            mHandler1.sendEmptyMessage(-3);
        }
    }


    private void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }

    private void addItems(List<GiftCardBean.DataBean.ListBean> list) {
        mAdapter.addAll(list);
    }

    /**
     * 免费转发课程
     */
    private void goToForwardCourseByFree(Object obj) {
        // Any argument that is not a course item is ignored.
        if (!(obj instanceof HomeCourseBean.DataBean.CourseBean)) {
            return;
        }
        HomeCourseBean.DataBean.CourseBean item = (HomeCourseBean.DataBean.CourseBean) obj;

        // Shares only for a logged-in user and at most once per 1000 ms; for example, a second tap
        // 600 ms after the first does nothing.
        if (UserInfoUtils.isLogin(this) && item != null && (System.currentTimeMillis() - mLastMoreClickTime) > 1000L) {
            mLastMoreClickTime = System.currentTimeMillis();
            if (item == null) {
                return;
            }
            int forwardmodel = Integer.valueOf(item.getForwardmodel());
            ReportUtils.setReportInfo(item.getUserid() + "", item.getCourseid() + "", "0");

            ShareUtils.shareViewShowFourCourse(this, 0, 0, item.getCoursename(), "",
                    item.getForwardshow(), item.getCoursepic(), item.getCourseid() + "", "", "", "",
                    item.getUserid(), item.getCourseid(), forwardmodel);
        }
    }


    private void showNoDataAnimtion(final TextView refreshNumTextView) {
        // Slides the banner down from one own height above its place (y -1) to its place over 500
        // ms, then leaves it visible.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1,
                Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(500);
        refreshNumTextView.setText("暂无更新,休息一会儿");
        refreshNumTextView.startAnimation(animation);
        refreshNumTextView.setVisibility(View.VISIBLE);
    }

    private void showNoNetAnimtion(final TextView refreshNumTextView) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1,
                Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(500);
        refreshNumTextView.setText("网络异常，请稍后再试");
        refreshNumTextView.startAnimation(animation);
        refreshNumTextView.setVisibility(View.VISIBLE);
    }

    private void hideAnimtion(final TextView refreshNumTextView) {
        // The reverse slide moves the banner from its place up by its own height, and the view is
        // then set GONE.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1);
        animation.setDuration(500);
        refreshNumTextView.startAnimation(animation);
        refreshNumTextView.setVisibility(View.GONE);
    }

    private void hideTopView() {
        // The wait runs on its own thread so the main thread is not blocked, and the hide is
        // posted back as message -4 through the handler.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // The 1100 ms wait gives the 500 ms slide-in time to finish and leaves the
                    // text readable for about 0.6 s.
                    Thread.sleep(1100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                mHandler1.sendEmptyMessage(-4);

            }
        }.start();
    }
}
