/*
 * Shows the courses of one category tab in one of two horizontal lists, and runs the VIP and
 * course purchase flows reached from them. mRecyclerView is a one-row list filled by
 * getHomeCourseList, and mRecyclerViewController is a two-row staggered list filled by
 * getHomeSectionMembersList plus the user's bought courses; the layout type string picks which
 * list a handler message or footer retry serves. Both loaders share pageCount and isRefresh: a
 * refresh sets page 1 and isRefresh, the first response that appends data clears the adapter and
 * resets the flag, and each appended page moves pageCount on by one. List results reach the UI
 * through mHandler1, and payment steps go through mHandler. EventBus registration in initView is
 * paired with unregistering in onDestroyView.
 */
package com.valmeza.aiyaya.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.aliyun.common.utils.ToastUtil;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.HomeCourseAdapterLandscape;
import com.valmeza.aiyaya.adapter.HomeCourseCollectionAdapterLandscape;
import com.valmeza.aiyaya.application.FZApplication;
import com.valmeza.aiyaya.base.BaseFragment;
import com.valmeza.aiyaya.beans.BaiduInfoBean;
import com.valmeza.aiyaya.beans.BaseBean;
import com.valmeza.aiyaya.beans.CoursePayInfoBean;
import com.valmeza.aiyaya.beans.HomeCourseBean;
import com.valmeza.aiyaya.beans.HomeCourseCollectionBean;
import com.valmeza.aiyaya.beans.MineBuyListBean;
import com.valmeza.aiyaya.beans.OrderInfoBean;
import com.valmeza.aiyaya.beans.SigninBean;
import com.valmeza.aiyaya.beans.VipFreeBean;
import com.valmeza.aiyaya.eventtype.EventNameConst;
import com.valmeza.aiyaya.eventtype.LoginEvent;
import com.valmeza.aiyaya.eventtype.RechargeEvent;
import com.valmeza.aiyaya.eventtype.TabTopRefreshHomeEvent;
import com.valmeza.aiyaya.pay.alipay.AliPayBean;
import com.valmeza.aiyaya.pay.alipay.AliPayUtils;
import com.valmeza.aiyaya.pay.alipay.PayResult;
import com.valmeza.aiyaya.pay.wxpay.WXPayBean;
import com.valmeza.aiyaya.pay.wxpay.WXPayUtils;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.ui.LoginAndRegisterActivity;
import com.valmeza.aiyaya.ui.LoginAndRegisterPadActivity;
import com.valmeza.aiyaya.ui.MainActivity;
import com.valmeza.aiyaya.ui.MineDaySignActivity;
import com.valmeza.aiyaya.ui.RechargeZhongActivity;
import com.valmeza.aiyaya.ui.VideoCourseDetailsActivity;
import com.valmeza.aiyaya.utils.BuyCourseChoosePayDialog;
import com.valmeza.aiyaya.utils.BuyCourseYYPayDialog;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.InputInviteCodeDialog;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.NetworkUtils;
import com.valmeza.aiyaya.utils.OpeningVipDialog;
import com.valmeza.aiyaya.utils.ToastUtils;
import com.valmeza.aiyaya.widget.PointsHomeSignTipsDialog;
import com.valmeza.aiyaya.widget.SpaceItemDecoration;
import com.sw.leftrecyclerview.refresh.interfaces.OnLoadMoreListener;
import com.sw.leftrecyclerview.refresh.interfaces.OnRefreshListener;
import com.sw.leftrecyclerview.refresh.util.RecyclerViewStateUtils;
import com.sw.leftrecyclerview.refresh.view.LRecyclerViewAdapter;
import com.sw.leftrecyclerview.refresh.view.LeftRefreshRecyclerView;
import com.sw.leftrecyclerview.refresh.view.LoadingFooter;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CourseFragment extends BaseFragment implements HomeCourseAdapterLandscape.OnCourseItemClickListener, View.OnClickListener {
    /**
     * Page size used for footer state, and the threshold below which a collection page counts as
     * short and chains another automatic load; the requests themselves pass the literal "8".
     */
    private static final int REQUEST_COUNT = 8;
    /**
     * Budget of automatic follow-up loads that short collection pages may chain after the first
     * page; each manual load-more restores loadMoreCollectionLimitNumber to this value.
     */
    private static int REQUEST_LIMIT_NUMBER = 3;
    /**
     * String变量
     */
    private String lng = "";
    private String lat = "";

    /**
     * boolean类型变量
     */
    private boolean isRefresh = false;

    /**
     * Integer类型变量
     */
    private int pageCount = 1;

    /**
     * 各类适配器、布局管理器、RecyclerView
     */
    private LinearLayoutManager mLayoutMgr;
    /**
     * Two-span horizontal staggered manager for the collection list; the scroll listener queries
     * it directly for first-visible positions and to reset span assignments.
     */
    private StaggeredGridLayoutManager mLayoutMgS;
    private HomeCourseAdapterLandscape mRecommendAdapter;
    private HomeCourseCollectionAdapterLandscape mRecomendCollectionAdapter;
    private LeftRefreshRecyclerView mRecyclerView;
    private LeftRefreshRecyclerView mRecyclerViewController;
    private AutoFrameLayout afl_layout;
    /**
     * Last parsed one-row course page; PreviewHandlerA reads it when the -1 message posted by
     * requestData arrives, so it must be set before that message is sent.
     */
    private HomeCourseBean bean;
    /**
     * Last parsed collection page, replaced by every loadCollectionData response and read by the
     * -1 message handlers.
     */
    private HomeCourseCollectionBean mCollectionBean;
    /**
     * Banner that slides in with a no-data or network-error text, and is slid away by the -4
     * message that hideTopView posts about 1.1 s later.
     */
    private TextView refreshNumTextView;
    /**
     * Stub for the sign and back-to-top buttons; it stays null until the first
     * initBtnHomeSignLayout call on each new view.
     */
    private ViewStub btn_home_sign_layout;
    private ImageView iv_btn_sign;
    private ImageView btn_home_boat;
    AutoRelativeLayout error_layout;
    TextView error_text;

    /**
     * Created with the fragment, so it is bound to the looper of the thread that constructs it; it
     * handles -1 (append a page), -3 (network-error footer) and -4 (hide banner).
     */
    private PreviewHandlerA mHandler1 = new PreviewHandlerA(this);
    private boolean isPreLoadCollectionData = false;
    private boolean isPreLoadingMore = true;
    /**
     * Height of the fragment's root view, measured once after the first layout and passed to the
     * collection adapter; 0 means it has not been measured yet.
     */
    private int mLeftAllHeight = 0;

    /**
     * View视图
     */
    private View v_floating_layer;
    private View mView = null;
    private String TAG = "com.valmeza.aiyaya.fragment.CourseFragment";

    /**
     * 加载更多时，历史记录查询的次数
     */
    private int loadMoreCollectionLimitNumber = REQUEST_LIMIT_NUMBER;

    /**
     * 页签ID
     */
    private String m_cateId = "";

    /**
     * 微信支付 ---S
     */
    // 支付类型微信
    public static final String PAY_TYPE_WX = "0";
    // 支付类型支付宝
    public static final String PAY_TYPE_ALIPAY = "1";
    // 微信api
    private IWXAPI mIWXAPI;
    /**
     * what codes for mHandler: CALL_OPEN_WX hands a WeChat order to the SDK, and the codes below
     * report an order failure, a network error or the final order status.
     */
    private final int CALL_OPEN_WX = 1000;
    /**
     * Registered with AliPayUtils once an Alipay order is placed; on success it queries the order
     * status with pay type "1", the same value as PAY_TYPE_ALIPAY, and on failure it only shows a
     * toast.
     */
    private AliPayUtils.OnPayResultListener mOnPayResultListener = new AliPayUtils.OnPayResultListener() {
        @Override
        public void onPaySuccess(PayResult result) {
            LogUtil.d(TAG, "支付宝支付完成");
            LogUtil.d(TAG, "开通年卡----人民币---支付宝下单--支付宝支付---支付宝支付成功---获取订单状态");
            getOrderInfo("1");
        }

        @Override
        public void onPayFailed(PayResult result) {
            ToastUtils.showToastCenter("支付失败");
        }
    };
    /* 充值提交过于频繁时 */
    private long mStartTime;
    /**
     * 微信支付 ---E
     */

    /**
     * 下单失败
     */
    private final int ORDER_FAILED_WX = 1001;
    private final int ORDER_FAILED_ALIPAY = 1002;
    /**
     * 网络异常
     */
    private final int NETWORK_ERROR = 1003;
    /**
     * 支付完成
     */
    private final int PAY_PROCESS_COMPLETE = 1004;

    /**
     * 点击项标识
     */
    private int mDoPosition = -1; // 点击项
    /**
     * Together with mDoPosition and mDoVideoCover, marks a pending course; loadData opens that
     * course's details once all three hold non-default values, then resetIdentity clears them.
     */
    private int mDoCourseId = -1; // 点击项对应的课程Id
    private String mDoVideoCover = ""; // 课程封面

    /**
     * Category id sent as the first argument of both list requests; setUserVisibleHint treats a
     * null or empty value as a reason to ask for the navigation bar to be reloaded.
     */
    public String getCateId() {
        return m_cateId;
    }

    public void setCateId(String cateId) {
        this.m_cateId = cateId;
    }


    /**
     * 控制按钮 : 我要签到，置顶回首页
     *
     * @param view
     */
    private void initBtnHomeSignLayout(View view) {
        // A ViewStub can be inflated only once, so this guard keeps inflation to one per view;
        // onDestroyView nulls the field so a recreated view inflates its own stub.
        if (null == btn_home_sign_layout) {
            btn_home_sign_layout = (ViewStub) view.findViewById(R.id.btn_home_sign_layout);
            btn_home_sign_layout.inflate();

            // Looked up only after inflate, because these buttons live in the stub's layout and do
            // not exist in the view tree before it.
            iv_btn_sign = (ImageView) view.findViewById(R.id.iv_btn_sign);
            btn_home_boat = (ImageView) view.findViewById(R.id.iv_btn_top);// 返回顶部

            iv_btn_sign.setOnClickListener(this);
            btn_home_boat.setOnClickListener(this);

            // The top button starts hidden; the collection list's scroll listener shows it once
            // the first fully visible item of the first row passes position 4.
            btn_home_boat.setVisibility(View.INVISIBLE);
        }

        // Runs on every call, not only on first inflation, so the sign button always reflects the
        // stored sign state.
        updateBtnSignVisibility();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_main;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Kept so the runnable posted in bindAdapter can read the root view's height once it has
        // been laid out.
        mView = view;

        // greenrobot EventBus rejects a second registration of the same subscriber, so this must
        // stay paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);

        // Runs before bindAdapter so btn_home_boat exists before the scroll listener can call
        // isShowBoatButton.
        initBtnHomeSignLayout(mView);

        mRecyclerView = (LeftRefreshRecyclerView) view.findViewById(R.id.list);
        mRecyclerViewController = (LeftRefreshRecyclerView) view.findViewById(R.id.list_controller);
        afl_layout = (AutoFrameLayout) view.findViewById(R.id.afl_layout);

        refreshNumTextView = (TextView) view.findViewById(R.id.refresh_num_textview);
        v_floating_layer = view.findViewById(R.id.v_floating_layer);
        /**绑定Adapter*/
        bindAdapter();
        lat = String.valueOf(BaiduInfoBean.getInstance()
                .getLat());
        lng = String.valueOf(BaiduInfoBean.getInstance()
                .getLng());
        // Pull-to-refresh on the one-row list: it is ignored while the footer is Loading, so that
        // a refresh and a page load never run together; otherwise it restarts from page 1 with
        // isRefresh set, so the response clears the old items.
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 防止下拉事件冲突
                if (RecyclerViewStateUtils.getFooterViewState(mRecyclerView) == LoadingFooter.State.Loading) {
                    return;
                }


                pageCount = 1;
                isRefresh = true;

                loadData();

                showFloatingView();
            }
        });

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // 防止上拉事件冲突
                if (RecyclerViewStateUtils.getFooterViewState(mRecyclerView) == LoadingFooter.State.Loading) {
                    return;
                }

                // The footer goes to Loading before the request, so repeated load-more triggers
                // hit the guard above until the response sets it back to Normal or NetWorkError.
                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                showFloatingView();
                loadData();
            }
        });

        // Refreshing the collection list starts two concurrent requests, the bought-course list
        // and page 1 of the collection; both responses read and reset the shared isRefresh flag.
        mRecyclerViewController.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                mRecyclerView.setVisibility(View.GONE);
                mRecyclerViewController.setVisibility(View.VISIBLE);

                pageCount = 1;
                isRefresh = true;
                isPreLoadCollectionData = true;
                isPreLoadingMore = true;

                showFloatingView();
                loadMineBuyListData();
                loadCollectionData();

            }
        });

        // Each manual load-more restores the automatic chaining budget before fetching the next
        // page.
        mRecyclerViewController.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreCollectionLimitNumber = REQUEST_LIMIT_NUMBER;
                loadMoreCollection();
            }
        });

        mRecyclerView.setLongClickable(false);
        mRecyclerViewController.setLongClickable(false);

    }

    /**
     * Applies one-row list results when a message arrives: -1 appends the most recently parsed
     * page, -3 ends any refresh and switches the current list's footer to NetWorkError with
     * mFooterClick as retry, and -4 slides the banner away. Messages are dropped once the fragment
     * is gone from the weak reference or is being removed.
     */
    private class PreviewHandlerA extends Handler {

        private WeakReference<CourseFragment> ref;

        PreviewHandlerA(CourseFragment fragment) {
            this.ref = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            final CourseFragment fragment = ref.get();
            if (fragment == null || fragment.isRemoving()) {
                return;
            }


            // The layout type is read when the message is handled, not when it was sent, so a type
            // change in between redirects the result to the other list.
            String layoutType = getCateLayoutType();
            switch (msg.what) {
                // On a refresh the adapter is cleared before appending, so page 1 replaces the old
                // items instead of following them.
                case -1:
                    if ("5".equals(layoutType)) {
                        if (fragment.isRefresh) {
                            fragment.isRefresh = false;
                            fragment.mRecommendAdapter.clear();
                            fragment.mRecommendAdapter.notifyDataSetChanged();
                            fragment.mRecyclerView.refreshComplete();
                        }

                        // pageCount is advanced after each appended page; for example, after page
                        // 1 is shown the next loadData asks for page 2.
                        pageCount++;
                        if ("6".equals(getCateLayoutType())) {
                            fragment.addCollectionItems(mCollectionBean.getData().getTypelist());
                        } else {
                            fragment.addItems(bean.getData().getList());
                        }

                        LogUtil.d(TAG, "返回数据条数：" + fragment.mRecommendAdapter.getDataList().size());

                        // Setting Normal reopens the load-more guard, which rejects new loads
                        // while the footer is Loading.
                        RecyclerViewStateUtils.setFooterViewState(fragment.mRecyclerView, LoadingFooter.State.Normal);
                    } else if ("6".equals(layoutType)) {
                        if (fragment.isRefresh) {
                            fragment.isRefresh = false;

                            fragment.mRecomendCollectionAdapter.clear();
                            fragment.mRecomendCollectionAdapter.clearSparseArray();
                            fragment.mRecomendCollectionAdapter.notifyDataSetChanged();
                            fragment.mRecyclerViewController.refreshComplete();
                        }

                        pageCount++;
                        fragment.addCollectionItems(mCollectionBean.getData().getTypelist());

                        RecyclerViewStateUtils.setFooterViewState(fragment.mRecyclerViewController, LoadingFooter.State.Normal);
                    }
                    break;
                // A network error keeps the items already shown and only stops the refresh spinner
                // and shows the retry footer.
                case -3:
                    if ("5".equals(CourseFragment.this.getCateLayoutType())) {
                        if (fragment.isRefresh) {
                            fragment.isRefresh = false;
                            fragment.mRecyclerView.refreshComplete();
                        }
                        mRecommendAdapter.notifyDataSetChanged();
                        RecyclerViewStateUtils.setFooterViewState(getActivity(), fragment.mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, fragment.mFooterClick);
                    } else {
                        if (fragment.isRefresh) {
                            fragment.isRefresh = false;
                            fragment.mRecyclerViewController.refreshComplete();
                        }
                        mRecomendCollectionAdapter.notifyDataSetChanged();
                        RecyclerViewStateUtils.setFooterViewState(getActivity(), fragment.mRecyclerViewController, REQUEST_COUNT, LoadingFooter.State.NetWorkError, fragment.mFooterClick);
                    }

                    break;
                // Sent by hideTopView's background thread, so hiding the banner runs on this
                // handler's thread.
                case -4:
                    hideAnimtion(refreshNumTextView);
                    break;
            }
        }
    }

    private class PreviewHandlerB extends Handler {

        private WeakReference<CourseFragment> ref;

        PreviewHandlerB(CourseFragment fragment) {
            this.ref = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            final CourseFragment fragment = ref.get();
            if (fragment == null || fragment.isRemoving()) {
                return;
            }

            switch (msg.what) {
                case -1:
                    if (fragment.isRefresh) {
                        fragment.isRefresh = false;

                        fragment.mRecomendCollectionAdapter.clear();
                        fragment.mRecomendCollectionAdapter.clearSparseArray();
                        fragment.mRecomendCollectionAdapter.notifyDataSetChanged();
                        fragment.mRecyclerViewController.refreshComplete();
                    }

                    pageCount++;
                    fragment.addCollectionItems(mCollectionBean.getData().getTypelist());

                    RecyclerViewStateUtils.setFooterViewState(fragment.mRecyclerViewController, LoadingFooter.State.Normal);
                    break;
                case -3:
                    if (fragment.isRefresh) {
                        fragment.isRefresh = false;
                        fragment.mRecyclerViewController.refreshComplete();
                    }
                    mRecomendCollectionAdapter.notifyDataSetChanged();
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), fragment.mRecyclerViewController, REQUEST_COUNT, LoadingFooter.State.NetWorkError, fragment.mFooterClick);
                    break;
                case -4:
                    hideAnimtion(refreshNumTextView);
                    break;
            }
        }
    }

    /**
     * Shown at the start of each list request and hidden in every onResponse and onError of
     * loadData and loadCollectionData.
     */
    private void showFloatingView() {
        v_floating_layer.setVisibility(View.VISIBLE);
        LogUtil.d(TAG, "显示浮层");
    }

    private void hideFloatingView() {
        v_floating_layer.setVisibility(View.GONE);
        LogUtil.d(TAG, "隐藏浮层");
    }

    /**
     * 加载更多
     */
    private void loadMoreCollection() {
        // Loads the next collection page, unless the footer shows that a request is already in
        // flight.
        isPreLoadCollectionData = true;
        isPreLoadingMore = true;

        // Returns early while the footer is Loading, which stops overlapping load-more requests
        // for the same page.
        LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerViewController);
        LogUtil.d(TAG, "zxn加载更多,LoadingFooter.State=" + state.toString());
        if (state == LoadingFooter.State.Loading) {
            return;
        }

        // Marks the footer Loading before the request; the success path of addDataToList sets it
        // back to Normal, and onError sets it to NetWorkError.
        RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerViewController, REQUEST_COUNT, LoadingFooter.State.Loading, null);
        showFloatingView();
        loadCollectionData();
    }

    /**
     * Wires both lists. The one-row list is set up only if it was found; the collection list gets
     * a two-span horizontal staggered grid, with span assignments reset by hand in the scroll
     * listener because the manager's gap handling is turned off.
     */
    private void bindAdapter() {
        if (null != mRecyclerView) {
            mLayoutMgr = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

            mRecommendAdapter = new HomeCourseAdapterLandscape(getContext(), "minsinge");
            mRecommendAdapter.setOnCourseItemClick(this);
            mRecommendAdapter.setSource(String.valueOf(2));
            LRecyclerViewAdapter adapter = new LRecyclerViewAdapter(mRecommendAdapter);

            mRecyclerView.setLayoutManager(mLayoutMgr);
            mRecyclerView.setAdapter(adapter);
        }

        // With HORIZONTAL orientation the two spans are two rows that scroll sideways together.
        mLayoutMgS = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL);
        mLayoutMgS.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerViewController.addItemDecoration(new SpaceItemDecoration(2, 20));
        // Tells RecyclerView that adapter changes never resize the list itself, so item changes do
        // not request a new layout of the list's bounds.
        mRecyclerViewController.setHasFixedSize(true);

        mRecyclerViewController.setLayoutManager(mLayoutMgS);

        mRecomendCollectionAdapter = new HomeCourseCollectionAdapterLandscape(getActivity(), "minsinge");
        // The VIP button asks for the VIP goods when the user is logged in; otherwise it opens the
        // login screen, with type 1 for the pad/TV screen and type 0 for the phone screen.
        mRecomendCollectionAdapter.setOnVIPButtonClickListener(new HomeCourseCollectionAdapterLandscape.VIPButtonListener() {
            @Override
            public void onVIPClick() {
                if (CommonTools.isLogin(getActivity())) {
                    requestVipGoods();
                } else {
                    if (CommonTools.isPad(getActivity()) || CommonTools.isTV(getActivity())) {
                        Intent intent = new Intent(getActivity(), LoginAndRegisterPadActivity.class);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), LoginAndRegisterActivity.class);
                        intent.putExtra("type", 0);
                        startActivity(intent);
                    }
                }
            }
        });
        LRecyclerViewAdapter adapter = new LRecyclerViewAdapter(mRecomendCollectionAdapter);

        mRecyclerViewController.setAdapter(adapter);

        mRecyclerViewController.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Set from the latest dx: true after a rightward scroll step, false when the list
            // stops or moves left.
            boolean isSlidingToLast = false;


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (dx > 0) {
                    // 大于0表示正在向右滚动
                    isSlidingToLast = true;
                } else {
                    // 小于等于0表示停止或向左滚动
                    isSlidingToLast = false;
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // 根据首个完整可见项决定是否显示返回顶部按钮
                if (mLayoutMgS.findFirstCompletelyVisibleItemPositions(null)[0] <= 4) {
                    isShowBoatButton(false);
                } else {
                    isShowBoatButton(true);
                }

                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 停止滚动
                    int[] lastCompletelyVisibleItemPositions = new int[layoutManager.getSpanCount()];
                    // Fills one last-visible position per row (partly visible items count);
                    // getMaxElem then picks the farthest, e.g. {11, 13} gives 13.
                    layoutManager.findLastVisibleItemPositions(lastCompletelyVisibleItemPositions);
                    int lastPos = getMaxElem(lastCompletelyVisibleItemPositions);

                    int totalItemCount = layoutManager.getItemCount();

                    LogUtil.d(TAG, "zxn-onScrollStateChanged， lastVisiblePos=" + lastPos + ",totalItemCount=" + totalItemCount);

                    // When scrolling stops with the farthest visible item exactly 7 before the
                    // end, e.g. position 13 of 20 items, a rightward swipe is logged.
                    if (lastPos == (totalItemCount - 7)) {
                        if (isSlidingToLast) {
                            LogUtil.d(TAG, "zxn-onScrollStateChanged， lastVisiblePos=" + lastPos + ",totalItemCount=" + totalItemCount);
                        }
                    }
                }

                // The array length matches the span count of 2 set in bindAdapter; the manager
                // rejects an array shorter than its span count.
                int[] positions = new int[2];
                mLayoutMgS.findFirstCompletelyVisibleItemPositions(positions);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When scrolling stops with either row's first fully visible item at position
                    // 1, span assignments are recomputed so the two rows are laid out again from
                    // their current items.
                    if (positions[0] == 1 || positions[1] == 1) {
                        mLayoutMgS.invalidateSpanAssignments();
                    }
                }
            }


        });

        // Posted so it runs after the view has been laid out and has a real height; the 0 check
        // keeps the measurement to the first run.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mLeftAllHeight == 0) {
                    mLeftAllHeight = mView.getHeight();
                    mRecomendCollectionAdapter.setAllHeight(mLeftAllHeight);
                }
            }
        });
    }

    /**
     * Returns the largest element; an empty array yields Integer.MIN_VALUE.
     */
    private int getMaxElem(int[] arr) {
        int size = arr.length;
        int maxVal = Integer.MIN_VALUE;
        for (int i = 0; i < size; i++) {
            if (arr[i] > maxVal) {
                maxVal = arr[i];
            }
        }
        return maxVal;
    }

    /**
     * Requests collection page pageCount with page size 8 for the current category. synchronized
     * only covers sending the request, not the callbacks that arrive later.
     */
    private synchronized void loadCollectionData() {
        HttpApi.getHomeSectionMembersList(this.getCateId(), "" + pageCount, "8", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure it stops the spinner, puts up the retry footer, shows the network
                // banner and schedules its hide, and removes the overlay.
                mRecyclerViewController.refreshComplete();

                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerViewController, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                showNoNetAnimtion(refreshNumTextView);
                hideTopView();

                hideFloatingView();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d(TAG, "loadCollectionData()___count:" + pageCount + " 首页信息：" + response);
                hideFloatingView();

                mCollectionBean = JSON.parseObject(response, HomeCourseCollectionBean.class);

                // On a refresh the old items are cleared before the status is checked, so a
                // refresh answered with a failing status leaves the list empty.
                if (isRefresh) {
                    mRecomendCollectionAdapter.getDataList().clear();
                    mRecomendCollectionAdapter.notifyDataSetChanged();
                }


                int status = mCollectionBean.getStatus();
                // Status 0 keeps the current items and only stops the refresh and resets the
                // footer.
                if (status == 0) {
                    mRecyclerViewController.refreshComplete();
                    RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerViewController, REQUEST_COUNT, LoadingFooter.State.Normal, null);
                } else if (status == 1) {
                    if (mCollectionBean.getData().getTypelist().size() == 0) {
                        showNoDataAnimtion(refreshNumTextView);
                        hideTopView();
                        mRecyclerViewController.refreshComplete();
                        RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerViewController, REQUEST_COUNT, LoadingFooter.State.Normal, null);
                    }

                    if (mCollectionBean.getData().getTypelist().size() > 0) { // 有数据
                        // addDataToList has already advanced pageCount when the check below runs,
                        // so pageCount == 2 means page 1 was just appended.
                        addDataToList(mCollectionBean.getData().getTypelist());

                        // Page 1 always chains page 2 without using the budget; after that, a page
                        // shorter than 8 chains another load while the budget lasts. With a budget
                        // of 3: page 2 has 5 items, the budget drops to 2 and page 3 loads, and so
                        // on, so at most three short pages chain before the user must scroll for
                        // more.
                        if (pageCount == 2 || (mCollectionBean.getData().getTypelist().size() < REQUEST_COUNT && loadMoreCollectionLimitNumber > 0)) {

                            if (pageCount != 2) {
                                // 第一次加载数据时，不减少限制次数
                                loadMoreCollectionLimitNumber -= 1;
                            }

                            loadMoreCollection();

                            Log.d(TAG, "调用 loadMoreCollection() 加载更多");
                        }

                        mRecyclerViewController.setVisibility(View.VISIBLE);

                    } else {// 没有数据了
                        // For an empty page this runs after the empty-page block above, so the
                        // footer ends as TheEnd, not Normal.
                        mRecyclerViewController.refreshComplete();
                        mRecyclerViewController.setNoMore(false);
                        RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerViewController, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                    }
                } else if (status == 999) {
                    // Status 999 ends the refresh and hands the server's message to loginTimeOut,
                    // which offers the login screen.
                    mRecyclerViewController.refreshComplete();
                    loginTimeOut(mCollectionBean.getMessage());
                } else {
                    // Any other status stops the spinner and shows the server message as a long
                    // toast.
                    mRecyclerViewController.refreshComplete();
                    Toast.makeText(mActivity, mCollectionBean.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * On a refresh this clears the adapter's items and its sparse array and ends the spinner
     * before appending; it then advances pageCount and appends the page 100 ms later through
     * addCollectionItems.
     */
    private void addDataToList(List<HomeCourseCollectionBean.DataBean.CourseBean> list) {

        if (isRefresh) {
            isRefresh = false;

            mRecomendCollectionAdapter.clear();
            mRecomendCollectionAdapter.clearSparseArray();
            mRecomendCollectionAdapter.notifyDataSetChanged();
            mRecyclerViewController.refreshComplete();
        }

        pageCount++;
        addCollectionItems(list);

        RecyclerViewStateUtils.setFooterViewState(mRecyclerViewController, LoadingFooter.State.Normal);
    }

    /**
     * On a refresh this clears only the bought-course entries, not the collection items, and
     * clears isRefresh, which loadCollectionData's response also reads.
     */
    private void addMineBuyCourseDataToList(List<HomeCourseCollectionBean.DataBean.CourseBean> list) {

        if (isRefresh) {
            isRefresh = false;

            mRecomendCollectionAdapter.clearBuyListData();
            mRecomendCollectionAdapter.notifyDataSetChanged();
            mRecyclerViewController.refreshComplete();
        }

        mRecomendCollectionAdapter.insertListAll(list);
    }

    /**
     * Loads page pageCount of the one-row list. A non-empty page is not appended here: requestData
     * posts -1 to mHandler1, which appends the parsed bean and advances the page.
     */
    public void loadData() {
        lat = String.valueOf(BaiduInfoBean.getInstance()
                .getLat());
        lng = String.valueOf(BaiduInfoBean.getInstance()
                .getLng());
        HttpApi.getHomeCourseList(this.getCateId(), "" + pageCount, "8", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mRecyclerView.refreshComplete();

                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                showNoNetAnimtion(refreshNumTextView);
                hideTopView();

                hideFloatingView();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d(TAG, "loadData() ___count:" + pageCount + " 首页信息：" + response);
                hideFloatingView();

                bean = JSON.parseObject(response, HomeCourseBean.class);

                // The same early clear as in loadCollectionData: a refresh empties the list before
                // the status is known.
                if (isRefresh) {
                    mRecommendAdapter.getDataList().clear();
                    mRecommendAdapter.notifyDataSetChanged();
                }

                int status = bean.getStatus();
                if (status == 0) {
                    mRecyclerView.refreshComplete();
                    RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Normal, null);
                } else if (status == 1) {
                    LogUtil.d(TAG, "返回数据条数：" + bean.getData().getList().size());
                    if (bean.getData().getList().size() == 0) {
                        showNoDataAnimtion(refreshNumTextView);
                        hideTopView();
                    }

                    if (bean.getData().getList().size() > 0) { // 有数据
                        // requestData checks connectivity again, so a response that arrives while
                        // the device is offline is shown as a network error instead of being
                        // appended.
                        requestData();
                    } else {// 没有数据了
                        mRecyclerView.refreshComplete();
                        mRecyclerView.setNoMore(false);
                        RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                    }

                    /** 打开之前点击项对应的课程详情 */
                    if (mDoPosition != -1 && mDoCourseId != -1 && !mDoVideoCover.isEmpty()) {
                        Intent intent = new Intent(getActivity(), VideoCourseDetailsActivity.class);
                        LogUtil.d(TAG, "视频Id:" + mDoCourseId);
                        intent.putExtra("courseId", mDoCourseId);
                        intent.putExtra("videocover", mDoVideoCover);
                        startActivity(intent);

                        resetIdentity();
                    }

                } else {
                    // Status 999 is not handled on its own here; every status other than 0 and 1
                    // only shows the server message.
                    mRecyclerView.refreshComplete();
                    Toast.makeText(mActivity, bean.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void resetShowRecyclerView() {
        String layoutType = getCateLayoutType();
        if (!"6".equals(layoutType)) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mRecyclerViewController.setVisibility(View.GONE);
            mRecyclerViewController.refreshComplete();
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mRecyclerView.refreshComplete();
            mRecyclerViewController.setVisibility(View.VISIBLE);
        }
    }

    /**
     * "6" routes handler messages, footer retries and notifications to the collection list; every
     * other value, including the default "", routes them to the one-row list.
     */
    public String getCateLayoutType() {
        return cateLayoutType;
    }

    public void setCateLayoutType(String cateLayoutType) {
        this.cateLayoutType = cateLayoutType;
    }

    /**
     * Runs its work only while this tab is marked visible to the user: a host tip when mVipShow is
     * "0", and a single reload when the application-wide flag is set, which is cleared first so it
     * reloads only once.
     */
    @Override
    public void onResume() {
        super.onResume();
        boolean isVisibleToUser = getUserVisibleHint();
        LogUtil.d(TAG, "刷新了数据，isVisibleToUser=" + isVisibleToUser);


        if (isVisibleToUser) {
            if ("0".equals(mVipShow)) {
                if (null != getActivity()) {
                    ((MainActivity) (getActivity())).showCourseFragmentTip();
                }
            }

            if (FZApplication.mIsRefreshCourseFragment) {
                FZApplication.mIsRefreshCourseFragment = false;

                requestUserMemberState();
            }
        }
    }

    private String cateLayoutType = "";
    private String mVipShow = "0";
    /**
     * Counts how many times the tab has become visible. For the first two times with an empty
     * category id, a navigation-bar reload is posted instead; from the third time on, reloadData
     * runs even with an empty id.
     */
    int limit_load_num = 0;

    /**
     * The pager can call this before the view exists; reloadData then skips the request because
     * the collection list is still null.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            String cateID = getCateId();
            limit_load_num++;
            LogUtil.d(TAG, "CourseFragment->setUserVisibleHint=" + isVisibleToUser + ",cateID=" + getCateId());
            if ((cateID == null || "".equals(cateID)) && limit_load_num <= 2) {//需要重新加载首页菜单
                LogUtil.d(TAG, "CourseFragment->setUserVisibleHint，CateId等于空，需要重新加载首页菜单");
                EventBus.getDefault().post(EventNameConst.EVENT_RELOAD_MAIN_ACTIVITY_NavBar);
            } else {
                reloadData();
            }
        }
    }

    /**
     * Both member-state helpers end in reloadData, which restarts the collection list from page 1.
     */
    private void requestUserMemberState() {
        resetMemberState();
    }

    private void resetMemberState() {
        reloadData();
    }

    /**
     * The sign button signs in for the day or opens the phone login screen; the top button jumps
     * the collection list to its start; the member-free button follows the same logged-in check as
     * the VIP button.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_btn_sign:
                if (CommonTools.isLogin(getActivity())) {
                    daySign();/** 签到 */
                } else {
                    Intent intent = new Intent(getActivity(), LoginAndRegisterActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                }
                break;
            case R.id.iv_btn_top:
                moveToTopPosition();
                break;
            case R.id.iv_member_free: //会员免费开通
                if (CommonTools.isLogin(getActivity())) {
                    requestVipGoods();
                } else {
                    Intent intent = new Intent(getActivity(), LoginAndRegisterActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Sends the daily sign-in. Status 0 first shows the server's message, then both 0 and 1 mark
     * the day signed, post the sign-status and points events, and show the points tip; status 999
     * goes to loginTimeOut.
     */
    private void daySign() {
        CommonTools.isDaySign(getActivity());
        HttpApi.userDaySignin(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showNoNetAnimtion(refreshNumTextView);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d(TAG, "userDaySignin :response=" + response);

                SigninBean infoBean = JSON.parseObject(response, SigninBean.class);
                if (infoBean.getStatus() == 0) {    //失败
                    Toast.makeText(mActivity, infoBean.getMessage(), Toast.LENGTH_LONG).show();
                }

                if (infoBean.getStatus() == 1 || infoBean.getStatus() == 0) { //已签到
                    CommonTools.setIsDaySign(mActivity, true);
                    EventBus.getDefault().post(EventNameConst.EVENT_UPDATE_DAY_SIGN_STATUS);
                    EventBus.getDefault().post(EventNameConst.EVENT_UPDATE_USER_POINTS);

                    String tips = "";
                    // The tip uses the points text from the server when present and not empty, and
                    // falls back to the fixed success text otherwise.
                    if (null != infoBean.getData() && null != infoBean.getData().getSignpoints() && !"".equals(infoBean.getData().getSignpoints())) {
                        tips = infoBean.getData().getSignpoints();
                    } else {
                        tips = "签到成功";
                    }
                    // The day is signed; the tip needs the fragment still in its activity.
                    if (!isAdded()) {
                        return;
                    }
                    PointsHomeSignTipsDialog dialog = new PointsHomeSignTipsDialog(tips).build(getActivity());
                    dialog.show();
                    // The points dialog stays for 1500 ms, then closes and opens the daily sign
                    // page, if the fragment is still in its activity.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isAdded()) {
                                return;
                            }
                            dialog.dismiss();
                            goToMineDaySignActivity();
                        }
                    }, 1500);

                } else if (infoBean.getStatus() == 999) {
                    loginTimeOut(infoBean.getMessage());
                }
            }
        });
    }

    private void goToMineDaySignActivity() {
        startActivity(new Intent(getActivity(), MineDaySignActivity.class));
    }

    /**
     * A confirmed invite code restarts the list from page 1 through requestUserMemberState;
     * cancelling does nothing.
     */
    private void showInviteCodeDialog(final VipFreeBean.DataBean bean) {
        new InputInviteCodeDialog(getActivity(), bean, new InputInviteCodeDialog.OnPayListener() {
            @Override
            public void onOk(String code) {
                isRefresh = true;
                pageCount = 1;
                requestUserMemberState();
            }

            @Override
            public void onCancel() {

            }
        }).builder().show();
    }

    /**
     * 获取vip开通信息接口
     */

    private void requestVipGoods() {
        // Fetches the VIP offer; only status 1 opens the dialog, and request errors are only
        // logged.
        HttpApi.requestVipGoods(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d(TAG, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d(TAG, response);
                VipFreeBean bean = JSON.parseObject(response, VipFreeBean.class);
                if (bean.getStatus() == 1) {
                    showVipFreeOpenDialog(bean.getData());
                }
            }
        });

    }

    /**
     * 展示会员开通界面
     *
     * @param bean
     */
    private void showVipFreeOpenDialog(final VipFreeBean.DataBean bean) {
        // Routes the dialog's choices: pay in RMB through the WeChat/Alipay chooser, reload after
        // an in-app currency payment, open recharge, or enter an invite code.
        new OpeningVipDialog(getActivity(), bean, new OpeningVipDialog.OnPayListener() {
            @Override
            public void onPayRMB() {
                showRMBPayDialog(bean);
            }

            @Override
            public void onPayYY() {
                requestUserMemberState();
            }

            @Override
            public void onRecharge() {
                startActivity(new Intent(getActivity(), RechargeZhongActivity.class));
            }

            @Override
            public void onGoInviteCode() {
                showInviteCodeDialog(bean);
            }

            @Override
            public void onCancel() {

            }
        }).builder().show();
    }

    /**
     * 刷新获取页面信息
     */
    private void resetPageInfo() {
        // Same steps as reloadData; called after a successful course payment, and skips the
        // request when the collection list view has not been created yet.
        pageCount = 1;
        isRefresh = true;
        if (null != mRecyclerViewController) {
            mRecyclerViewController.scrollToPosition(0);
            loadCollectionData();
        }
    }

    /**
     * Both pay branches pass the literal "3" as vip type, whatever type the dialog reports.
     */
    private void showRMBPayDialog(VipFreeBean.DataBean bean) {
        BuyCourseChoosePayDialog payDialog = new BuyCourseChoosePayDialog(getActivity(), String.valueOf(bean.getGoodsid()), bean.getRmb(), "");
        payDialog.setPayChooseListener(new BuyCourseChoosePayDialog.OnPayChooseListener() {
            @Override
            public void wechatPay(String goodsId, String money, String vipType) {
                LogUtil.d(TAG, "开通年卡----人民币---微信下单");
                getWechatPayInfo(goodsId, money, "3");
            }

            @Override
            public void alipay(String goodsId, String money, String vipType) {
                LogUtil.d(TAG, "开通年卡----人民币---支付宝下单");
                getAliPayInfo(goodsId, money, "3");
            }
        });
        payDialog.builder().show();
    }

    /**
     * 创建微信api
     */
    private void initWxPay() {
        // Created once and reused; getWechatPayInfo calls this before ordering, so mIWXAPI exists
        // when the CALL_OPEN_WX message hands it the order.
        if (mIWXAPI == null) {
            mIWXAPI = WXPayUtils.createWXAPI(getActivity());// 微信
            WXPayUtils.registerApp(mIWXAPI);
        }
    }

    /**
     * 微信下单
     */
    private void getWechatPayInfo(String goodsId, String money, String vipType) {
        // When the device is offline nothing is shown in this WeChat path, while the Alipay path
        // below sends NETWORK_ERROR.
        if (NetworkUtils.isNetAvailable(getActivity())) {
            initWxPay();
            HttpApi.wxPay(goodsId, money, vipType, "1", new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mHandler.sendEmptyMessage(NETWORK_ERROR);
                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtil.d(TAG, "VideoCourseDetailsActivity WX order response : " + response);
                    // An empty body is reported as a network error; a body that parses to null is
                    // ignored.
                    if (!TextUtils.isEmpty(response)) {
                        WXPayBean wxPayBean = JSON.parseObject(response, WXPayBean.class);

                        if (wxPayBean != null) {
                            int status = wxPayBean.getStatus();
                            if (1 == status) {
                                if (wxPayBean.getData() != null) {
                                    // The order number is kept so getOrderInfo can query it when
                                    // the RechargeEvent for the WeChat payment arrives.
                                    mOrderNo = wxPayBean.getData().getOrderno();
                                } else {
                                    mOrderNo = "";
                                }
                                // The SDK call is not made here but when mHandler handles
                                // CALL_OPEN_WX.
                                Message msg = Message.obtain();
                                msg.what = CALL_OPEN_WX;
                                msg.obj = wxPayBean;
                                mHandler.sendMessage(msg);
                                LogUtil.d(TAG, "开通年卡----人民币---微信下单--微信支付");
                            } else {
                                Message msg = Message.obtain();
                                msg.what = ORDER_FAILED_WX;
                                msg.obj = wxPayBean.getMessage();
                                mHandler.sendMessage(msg);
                            }
                        }
                    } else {
                        mHandler.sendEmptyMessage(NETWORK_ERROR);
                    }
                }
            });
        }
    }

    /**
     * 支付宝支付信息
     */
    private void getAliPayInfo(String goodsId, String money, String vipType) {
        if (NetworkUtils.isNetAvailable(getActivity())) {
            HttpApi.aliPay(goodsId, money, vipType, "1", new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mHandler.sendEmptyMessage(NETWORK_ERROR);
                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtil.d(TAG, "RechargeZhongActivity AliPay order response : " + response);
                    if (!TextUtils.isEmpty(response)) {
                        AliPayBean aliPayBean = JSON.parseObject(response, AliPayBean.class);
                        if (aliPayBean != null) {
                            int status = aliPayBean.getStatus();
                            if (1 == status) {
                                AliPayBean.Data data = aliPayBean.getData();
                                if (null != data) {
                                    // Alipay is started only when the order string is not empty;
                                    // the order number is recorded and the result listener
                                    // attached in either case.
                                    final String orderInfo = data.getOrderString();
                                    if (!TextUtils.isEmpty(orderInfo)) {
                                        LogUtil.d(TAG, "开通年卡----人民币---支付宝下单--支付宝支付");
                                        AliPayUtils.getInstance().pay(getActivity(), orderInfo);
                                    }

                                    mOrderNo = data.getOrderno();
                                } else {
                                    mOrderNo = "";
                                }
                                AliPayUtils.getInstance().setOnPayResultListener(mOnPayResultListener);
                            } else {
                                Message msg = Message.obtain();
                                msg.what = ORDER_FAILED_ALIPAY;
                                msg.obj = aliPayBean.getMessage();
                                mHandler.sendMessage(msg);
                            }
                        }
                    } else {
                        mHandler.sendEmptyMessage(NETWORK_ERROR);
                    }
                }
            });
        } else {
            mHandler.sendEmptyMessage(NETWORK_ERROR);
        }
    }

    /**
     * Serves the payment flow: it starts the WeChat SDK, shows order-failure and network toasts,
     * and on the final order status reloads the list. Each toast needs an attached activity that
     * is not finishing. bindAdapter also posts its height measurement here.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CALL_OPEN_WX: // 调起微信handler
                    WXPayBean wxPayBean = (WXPayBean) msg.obj;
                    boolean isSuccess = WXPayUtils.pay(mIWXAPI, wxPayBean);
                    LogUtil.d(TAG, "RechargeZhongActivity call wx success = " + isSuccess);
                    break;
                case ORDER_FAILED_WX: // wx下单失败
                case ORDER_FAILED_ALIPAY: // 支付宝下单失败
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        ToastUtils.showToastCenter(msg.obj.toString());
                    }
                    break;
                case NETWORK_ERROR: // 网络异常

                    if (null != getActivity() && !getActivity().isFinishing()) {
                        CommonTools.showToast(getActivity(), "网络异常");
                    }
                    break;
                case PAY_PROCESS_COMPLETE:
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        // Only the exact success text reloads the list and shows a toast; a
                        // network error or server message reaching this case is dropped without a
                        // toast.
                        if (msg.obj.toString().equals("支付成功")) {

                            requestUserMemberState();

                            CommonTools.showToast(getActivity(), (String) msg.obj);
                        }
                    }
                    break;
            }
        }
    };
    /**
     * 获取微信支付宝支付的订单信息步骤
     * 为了防止连续点击
     * 异步处理
     * 1000毫秒限制
     */
    private void getOrderInfo(String payType) {
        // Debounces order-status checks: a call within 1000 ms of the last accepted one is
        // ignored, e.g. calls at 0 ms and 1200 ms are accepted and one at 600 ms is not. The
        // timestamp is updated even when the check then stops for no network or no order.
        if (System.currentTimeMillis() - mStartTime < 1000)
            return;
        mStartTime = System.currentTimeMillis();
        if (NetworkUtils.isNetAvailable(FZApplication.getContext())) {
            // With no recorded order number there is nothing to query, so the payment result is
            // not followed up.
            if (TextUtils.isEmpty(mOrderNo))
                return;
            HttpApi.getRechargeOrderInfo(mOrderNo, payType, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Message msg = Message.obtain();
                    msg.what = PAY_PROCESS_COMPLETE;
                    msg.obj = "网络异常";
                    mHandler.sendMessage(msg);
                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtil.d(TAG, "RechargeZhongActivity response : " + response);
                    Message msg = Message.obtain();
                    msg.what = PAY_PROCESS_COMPLETE;
                    if (!TextUtils.isEmpty(response)) {
                        OrderInfoBean orderInfoBean = JSON.parseObject(response, OrderInfoBean.class);
                        if (orderInfoBean != null) {
                            if (1 == orderInfoBean.getStatus()) {
                                msg.obj = "支付成功";
                            } else {
                                msg.obj = orderInfoBean.getMessage();
                            }
                        } else {
                            msg.obj = "网络异常";
                        }
                    } else {
                        msg.obj = "网络异常";
                    }
                    // The status message is delivered 500 ms later through mHandler's
                    // PAY_PROCESS_COMPLETE case.
                    mHandler.sendMessageDelayed(msg, 500);
                }
            });
        } else {
            CommonTools.showToast(getActivity(), "请检查您的网络设置");
        }
    }

    /**
     * EventBus 通知
     */
    public void onEventMainThread(RechargeEvent rechargeEvent) {
        // Called by EventBus on the main thread after a WeChat payment; the pay type comes from
        // the event.
        LogUtil.d(TAG, "开通年卡----人民币---微信下单--微信支付---微信支付成功---获取订单状态");
        getOrderInfo(rechargeEvent.getPayType());
    }

    /**
     * Order number of the latest WeChat or Alipay order; an empty value makes getOrderInfo return
     * without a request.
     */
    private String mOrderNo = ""; // 订单号
    /**
     * Shared by both lists' network-error footers. A tap requests the page again for the list that
     * the layout type shows: the collection list for "6", mRecyclerView otherwise.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);

            // loading more
            if ("6".equals(getCateLayoutType())) {
                loadMoreCollection();
            } else {
                loadData();
            }
        }
    };

    /**
     * Message value 2 marks a refresh and asks the one-row list to refresh; other values are
     * ignored.
     */
    public void onEventMainThread(TabTopRefreshHomeEvent event) {
        if (event.getMsg() == 2) {
            isRefresh = true;
            mRecyclerView.forceToRefresh();
        }
    }

    /**
     * Chooses between appending the parsed page (-1) and the network-error footer (-3) based on
     * connectivity at this moment.
     */
    private void requestData() {
        if (NetworkUtils.isNetAvailable(mActivity)) {
            mHandler1.sendEmptyMessage(-1);
        } else {
            mHandler1.sendEmptyMessage(-3);
        }
    }

    /**
     * Clears the pending-course marker back to its defaults so loadData opens no details page.
     */
    private void resetIdentity() {
        mDoPosition = -1;
        mDoCourseId = -1;
        mDoVideoCover = "";
    }

    /**
     * The position indexes the one-row adapter's data list, so it must be within that list's
     * current range.
     */
    @Override
    public void onBuyCourse(int position) {
        mDoPosition = position;
        mDoCourseId = mRecommendAdapter.getDataList().get(position).getCourseid();
        requestCoursePayInfo(String.valueOf(mDoCourseId));
    }

    /**
     * 获取课程支付信息
     */
    private void requestCoursePayInfo(String courseId) {
        // A request error or any status other than 1 clears the pending course; status 1 opens the
        // pay dialog.
        HttpApi.courseGoods(courseId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                resetIdentity();
            }

            @Override
            public void onResponse(String response, int id) {
                final CoursePayInfoBean bean = JSON.parseObject(response, CoursePayInfoBean.class);
                if (bean.getStatus() == 1) {
                    showPayDialog(bean);
                } else {
                    resetIdentity();
                    ToastUtil.showToast(getActivity(), bean.getMessage());
                }
            }
        });
    }

    /**
     * 显示支付弹窗
     *
     * @param bean
     */
    private void showPayDialog(final CoursePayInfoBean bean) {
        // Paying uses the selected type and the course price; cancelling clears the pending
        // course, while going to recharge keeps it.
        new BuyCourseYYPayDialog(getActivity(), bean.getData(), new BuyCourseYYPayDialog.OnPayListener() {
            @Override
            public void onPay(int type) {
                doPay(type, bean.getData().getPrice());
            }

            @Override
            public void onCancel() {
                resetIdentity();
            }

            @Override
            public void onRecharge() {
                startActivity(new Intent(getActivity(), RechargeZhongActivity.class));
            }
        }).builder().show();
    }

    /**
     * 支付接口
     */
    private void doPay(int type, String money) {
        // The server message is toasted whatever the status; status 1 then reloads the collection
        // list from page 1, and request errors are ignored.
        HttpApi.coursePay(String.valueOf(type), money, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                ToastUtil.showToast(getActivity(), baseBean.getMessage());
                if (baseBean.getStatus() == 1) {
                    resetPageInfo();
                }
            }
        });
    }

    private int findMax(int[] positions) {
        int max = positions[0];
        for (int a : positions) {
            if (a > max) {
                max = a;
            }
        }

        return max;
    }

    /**
     * Shows the server's message; confirming opens the phone login screen with type 0, and
     * cancelling only closes the dialog.
     */
    private void loginTimeOut(String msg) {
        new AlertDialog.Builder(getActivity())
                .setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(getContext(), LoginAndRegisterActivity.class);
                        intent.putExtra("type", 0);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null).show();
    }

    private void notifyDataSetChanged() {
        if (!getCateLayoutType().equals("6")) {
            mRecommendAdapter.notifyDataSetChanged();
        } else {
            mRecomendCollectionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends straight to the one-row adapter; the -1 handler advances pageCount right before
     * calling this.
     */
    private void addItems(List<HomeCourseBean.DataBean.CourseBean> list) {
        mRecommendAdapter.addAll(list);
    }

    /**
     * Appends 100 ms later on a Handler of the calling thread's looper, so pageCount is already
     * advanced before the items appear in the list.
     */
    private void addCollectionItems(final List<HomeCourseCollectionBean.DataBean.CourseBean> list) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mRecomendCollectionAdapter.addAll(list);
            }
        }, 100);
    }

    /**
     * Slides the banner down from one own height above into place over 500 ms.
     */
    private void showNoDataAnimtion(TextView textView) {
        TranslateAnimation mShowAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(500);
        textView.setText("暂无数据");
        textView.startAnimation(mShowAction);
        textView.setVisibility(View.VISIBLE);
    }

    private void showNoNetAnimtion(TextView textView) {
        TranslateAnimation mShowAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(500);
        textView.setText("网络异常，请稍后再试");
        textView.startAnimation(mShowAction);
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * Slides the banner up over 500 ms; visibility turns GONE at once while the animation plays.
     */
    private void hideAnimtion(TextView textView) {
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f);
        mHiddenAction.setDuration(500);
        textView.startAnimation(mHiddenAction);
        textView.setVisibility(View.GONE);
    }

    /**
     * Sleeps 1100 ms on a background thread, about 600 ms after the 500 ms slide-in ends, then
     * posts -4 so the banner is hidden on mHandler1's thread.
     */
    private void hideTopView() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(1100);//毫秒
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                mHandler1.sendEmptyMessage(-4);
            }
        }.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the register in initView, so a recreated view can register again.
        EventBus.getDefault().unregister(this);
        // A view made again holds a new stub of the sign and top buttons to inflate.
        btn_home_sign_layout = null;
    }

    /**
     * 会员购买成功后需要刷新页面
     */
    public void reloadData() {
        // Reloads only the collection list from page 1 and scrolls it back to the start; it does
        // nothing until the list view exists.
        pageCount = 1;
        isRefresh = true;
        if (null != mRecyclerViewController) {
            mRecyclerViewController.scrollToPosition(0);
            loadCollectionData();
        }
    }

    /**
     * 当vip支付成功，需要刷新当前页面
     */
    private void listenForSuccessVIPPayed() {
        IntentFilter refreshFilter = new IntentFilter("android.intent.action.vip365.refresh.status");
        getContext().registerReceiver(new BroadcastReceiver() { // 注册广播
            @Override
            public void onReceive(Context context, Intent intent) {
                reloadData();
            }
        }, refreshFilter);
    }

    /**
     * 设置签到按钮是否可以显示
     */
    private void updateBtnSignVisibility() {
        if (CommonTools.isDaySign(getActivity())) { // 已签到
            iv_btn_sign.setVisibility(View.INVISIBLE);
            Log.d("iv_btn_sign ", "coursefragment 隐藏");
        } else {
            iv_btn_sign.setVisibility(View.INVISIBLE);
            Log.d("iv_btn_sign ", "coursefragment 显示");
        }
    }

    /**
     * EventBus delivers posted strings here: a sign-status change refreshes the sign button, and a
     * VIP-status change reloads the list.
     */
    public void onEventMainThread(String event) {
        if (event.equals(EventNameConst.EVENT_UPDATE_DAY_SIGN_STATUS)) {
            updateBtnSignVisibility();
        }

        if (event.equals(EventNameConst.EVENT_UPDATE_USER_VIP_STATUS)) {
            reloadData();
        }
    }

    /**
     * After a login event the sign button is checked again, because sign state depends on the
     * user.
     */
    public void onEventMainThread(LoginEvent msg){
        if (msg.getMsg().equals("login")){
            updateBtnSignVisibility();
        }
    }

    /**
     * Hides the top button at once instead of waiting for the scroll listener's next state change.
     */
    private void moveToTopPosition() {
        mRecyclerViewController.scrollToPosition(0);
        isShowBoatButton(false);
    }

    private void isShowBoatButton(boolean isShow) {
        if (isShow) {
            btn_home_boat.setVisibility(View.VISIBLE);
        } else {
            btn_home_boat.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Last parsed bought-course response, replaced on every loadMineBuyListData call.
     */
    private MineBuyListBean mMineBuyListBean;

    /**
     * 加载已购课程列表数据
     */
    private synchronized void loadMineBuyListData() {
        // Fetches the user's bought courses. Status 1 with items maps them into collection
        // entries; status 1 with no items clears the bought entries; any other status shows the
        // message. Request errors are ignored.
        HttpApi.getCourseBuyList(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d(TAG, "loadMineBuyListData()___count:" + pageCount + " 我已购买课程信息json：" + response);

                mMineBuyListBean = JSON.parseObject(response, MineBuyListBean.class);


                int status = mMineBuyListBean.getStatus();
                if (status == 1) { // 有数据
                    if (mMineBuyListBean.getData().getList().size() > 0) {

                        List<HomeCourseCollectionBean.DataBean.CourseBean> mMineBuyList = new ArrayList<>();
                        for (MineBuyListBean.DataBean.ListBean item : mMineBuyListBean.getData().getList()) {
                            // Each bought course becomes a collection entry tagged MINEBUYLIST,
                            // which is what lets clearBuyListData remove these entries apart from
                            // the collection items.
                            HomeCourseCollectionBean.DataBean.CourseBean bean = new HomeCourseCollectionBean.DataBean.CourseBean(HomeCourseCollectionBean.DataBean.ClassForm.MINEBUYLIST);
                            bean.setCourseID(item.getCourseid());
                            bean.setCoursepid(item.getCoursepid());
                            bean.setCoursepic(item.getCoursepic());
                            bean.setIsparent(item.getIsparent());
                            bean.setPicspec(item.getPicspec());
                            bean.setPicwidth(item.getPicwidth());
                            bean.setPicheight(item.getPicheight());
                            bean.setCcount(item.getCcount());
                            bean.setCcounttext(item.getCcounttext());
                            bean.setInvokeflag(item.getInvokeflag());
                            // The course name goes into the entry's catename field.
                            bean.setCatename(item.getCoursename());
                            bean.setLayout(item.getLayout());

                            mMineBuyList.add(bean);
                        }

                        // Goes through addMineBuyCourseDataToList, so a pending refresh first
                        // clears the older bought entries.
                        addMineBuyCourseDataToList(mMineBuyList);
                    } else {
                        mRecomendCollectionAdapter.clearBuyListData();
                        mRecomendCollectionAdapter.notifyDataSetChanged();
                        mRecyclerViewController.refreshComplete();
                        mRecyclerViewController.setNoMore(false);
                    }

                } else {
                    Toast.makeText(mActivity, mMineBuyListBean.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
