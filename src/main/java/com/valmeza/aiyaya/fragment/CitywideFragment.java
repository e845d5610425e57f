/*
 * Shows a horizontally scrolling, paged list of videos fetched for a latitude and longitude, with
 * pull-to-refresh, load-more, a daily sign-in button and a back-to-start button. Each load goes
 * through loadData, which parses the response into the shared bean field and, for a non-empty
 * page, hands off to PreviewHandler. The handler appends the page, clearing the list first when
 * isRefresh is set, then advances pageCount and resets the refresh header and footer. pageCount,
 * isRefresh and topVideoId are the paging state that every refresh path resets before requesting.
 * EventBus events trigger a staleness check on restart, a forced refresh from the tab bar and
 * updates to the sign button; initView registers for them and onDestroyView unregisters.
 */
package com.valmeza.aiyaya.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.RecommendAdapterLandscape;
import com.valmeza.aiyaya.base.BaseFragment;
import com.valmeza.aiyaya.beans.BaiduInfoBean;
import com.valmeza.aiyaya.beans.CitywideBean;
import com.valmeza.aiyaya.beans.NewSoloBean;
import com.valmeza.aiyaya.beans.SigninBean;
import com.valmeza.aiyaya.beans.VideoTypeListBean;
import com.valmeza.aiyaya.eventtype.EventNameConst;
import com.valmeza.aiyaya.eventtype.RefreshHomeEvent;
import com.valmeza.aiyaya.eventtype.TabTopRefreshHomeEvent;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.ui.LoginAndRegisterActivity;
import com.valmeza.aiyaya.ui.MineDaySignActivity;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.NetworkUtils;
import com.valmeza.aiyaya.widget.PointsHomeSignTipsDialog;
import com.sw.leftrecyclerview.refresh.interfaces.OnLoadMoreListener;
import com.sw.leftrecyclerview.refresh.interfaces.OnRefreshListener;
import com.sw.leftrecyclerview.refresh.util.RecyclerViewStateUtils;
import com.sw.leftrecyclerview.refresh.view.LRecyclerViewAdapter;
import com.sw.leftrecyclerview.refresh.view.LeftRefreshRecyclerView;
import com.sw.leftrecyclerview.refresh.view.LoadingFooter;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.Call;

/**
 * Description:全城推荐fragment
 */
public class CitywideFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Page size sent with every request and also passed to the footer helper whenever its state is
     * set.
     */
    private static final int REQUEST_COUNT = 8;
    private RecommendAdapterLandscape mRecommendAdapter;//适配器
    private LeftRefreshRecyclerView mRecyclerView;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * When true, the next successful page replaces the list instead of being appended. Handler
     * case -1 clears the adapter first, then resets this flag and ends the refresh animation.
     * Pull, tab event, staleness check and reloadData all set it.
     */
    private boolean isRefresh = false;
    /**
     * Number of the next page to request; starts at 1 and is reset to 1 by refresh paths. It
     * advances only in handler case -1 after a non-empty page, so a failed or empty load asks for
     * the same page again. Example: once pages 1 and 2 have arrived it is 3.
     */
    private int pageCount = 1;
    /**
     * Network results and the delayed tip hide reach the UI through this handler: requestData
     * sends -1 or -3 and hideTopView sends -4.
     */
    private PreviewHandler mHandler = new PreviewHandler(this);
    private String adid = "";
    /**
     * Both coordinates are reread from BaiduInfoBean as strings at the start of each loadData.
     */
    private String lng = "";//经度
    private String lat = "";//纬度

    /**
     * Latest parsed response. onResponse stores it and handler case -1 reads its list afterwards,
     * so the handler adds whatever page was parsed last.
     */
    private CitywideBean bean;
    private TextView refreshNumTextView;

    private View mView = null;

    /**
     * videoid of the first item of the most recent first page, sent with every request; stays 0
     * until a first page with items has arrived.
     */
    private int topVideoId = 0;

    /**
     * The stub is inflated once per view in initBtnHomeSignLayout; null means the current view's
     * stub has not been inflated yet.
     */
    private ViewStub btn_home_sign_layout;
    private ImageView iv_btn_sign;
    private ImageView btn_home_boat;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_item;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        this.mView = view;
        // Pairs with the unregister in onDestroyView; the three onEventMainThread methods receive
        // the events.
        EventBus.getDefault().register(this);
        initBtnHomeSignLayout(view);

        mRecyclerView = (LeftRefreshRecyclerView) mView.findViewById(R.id.list);
        refreshNumTextView = (TextView) view.findViewById(R.id.refresh_num_textview);

        // The same horizontal manager is read later by the scroll listener to find the first
        // completely visible item.
        final LinearLayoutManager mLayoutMgr = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

        mRecyclerView.setLayoutManager(mLayoutMgr);

        // 实例化适配器
        mRecommendAdapter = new RecommendAdapterLandscape(getContext(),"kidsvideo");
        // The wrapper lets the refresh header and load-more footer sit around the adapter's items.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mRecommendAdapter);
        // 绑定适配器
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        lat = String.valueOf(BaiduInfoBean.getInstance().getLat());
        lng = String.valueOf(BaiduInfoBean.getInstance().getLng());
        // 刷新
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts paging at page 1 and marks the load as a refresh so the
                // result replaces the list.
                pageCount = 1;
                isRefresh = true;
                loadData();
            }
        });
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A footer already in Loading means a request is in flight; returning here keeps a
                // second request for the same page from going out.
                if (RecyclerViewStateUtils.getFooterViewState(mRecyclerView) == LoadingFooter.State
                        .Loading) {
                    return;
                }
                // loading
                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView,
                        REQUEST_COUNT, LoadingFooter.State.Loading, null);
                loadData();
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Only the idle state does any work; dragging and settling leave the back-to-start
                // button as it is.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // 空闲状态
                        //判断是否滚动到底部
                        if (!recyclerView.canScrollVertically(1)) {
                            //获取第一个完全显示的itemPosition
                            int lastVisibleItem = mLayoutMgr.findFirstCompletelyVisibleItemPosition();
                            // The first completely visible position, held in lastVisibleItem,
                            // decides the button: positions 0 to 3 hide it, anything further shows
                            // it. For example, resting at position 5 shows it.
                            if (lastVisibleItem <= 3) {
                                // 滚动到顶
                                isShowBoatButton(false);
                            } else {
                                // 没滚动到顶
                                isShowBoatButton(true);
                            }
                        }

                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        // 滚动状态

                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        // 惯性滑动状态

                        break;
                }
            }
        });

        // 自动下拉刷新
        mRecyclerView.setRefreshing(true);
        //排除长按效应
        mRecyclerView.setLongClickable(false);

        // The recycler's height is known only after layout, so this listener waits for the first
        // pre-draw and removes itself so it runs once. It then passes the height to the adapter
        // before that frame is drawn, and returning true lets the frame proceed.
        mView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener(){

            @Override
            public boolean onPreDraw() {
                mView.getViewTreeObserver().removeOnPreDrawListener(this);
                int finalHeight = mRecyclerView.getHeight();
                mRecommendAdapter.setAllHeight(finalHeight);
                return true;
            }});
    }

    /**
     * Requests page pageCount of REQUEST_COUNT items for the current location, also sending
     * topVideoId. Errors and status 0 set the footer to NetWorkError with mFooterClick as retry.
     * An empty page ends the refresh, shows the no-update tip and sets TheEnd, while a non-empty
     * page goes through requestData to the handler.
     */
    public void loadData() {
        //请求数据
        // 初始化值
        lat = String.valueOf(BaiduInfoBean.getInstance().getLat());
        lng = String.valueOf(BaiduInfoBean.getInstance().getLng());

        HttpApi.getCityList(lng, lat, pageCount + "", REQUEST_COUNT + "",topVideoId+"", new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // On failure the refresh header stops and the footer offers retry;
                        // pageCount is untouched, so retry asks for the same page.
                        mRecyclerView.refreshComplete();

                        RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);

                        int recommmendDataSize = mRecommendAdapter.getDataList().size();
                        // The tip slides in now and hideTopView slides it out about 1.1 s later.
                        showNoNetAnimtion(refreshNumTextView);
                        hideTopView();


                    }

                    @Override
                    public void onResponse(String s, int i) {
                        bean = JSON.parseObject(s, CitywideBean.class);
                        // Status 0 is handled like a failed call: refresh stops and the footer
                        // offers retry.
                        if (bean.getStatus() == 0) {
                            mRecyclerView.refreshComplete();

                            RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);

                        } else if (bean.getStatus() == 1) {

                            // An empty list on status 1 shows the no-update tip here; the else
                            // branch below then stops the refresh and marks the end of data.
                            if (bean.getData().getList().size() == 0) {
                                int recommmendDataSize = mRecommendAdapter.getDataList().size();
                                showNoDataAnimtion(refreshNumTextView);
                                hideTopView();
                            }

                            if (bean.getData().getList().size() > 0) {

                                // Only page 1 records the top id, so later pages keep sending the
                                // id taken from the first page.
                                if (pageCount == 1) {
                                    topVideoId = bean.getData().getList().get(0).getVideoid();
                                }

                                // Items are not added here; requestData hands off to the handler,
                                // which reads the bean stored above.
                                requestData();
                            } else {
                                mRecyclerView.refreshComplete();
                                mRecyclerView.setNoMore(false);
                                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                            }
                        } else {
                            // Any other status only shows the server's message; refresh header and
                            // footer keep their current state.
                            Toast.makeText(mActivity, bean.getMessage(),
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                }

        );
    }

    /**
     * 页面重新显示时判断数据是否需要更新
     */
    public void onEventMainThread(RefreshHomeEvent event) {
        //如果是在onRestart时
        if ("onRestart".equals(event.getMsg())) {

            // The check runs only when the list has items, using the first item's videoid as the
            // current head.
            if (mRecommendAdapter.getDataList().size() != 0) {
                // 判断数据是否需要更新
                isNewData(String.valueOf(mRecommendAdapter.getDataList().get(0).getVideoid()));
            }
        }
    }

    /**
     * 用于刷新当前fragment 内容
     *
     * @param event
     */
    public void onEventMainThread(TabTopRefreshHomeEvent event) {

        if (event.getMsg() == 2) { //表明当前是推荐fragment
            isRefresh = true;
            mRecyclerView.forceToRefresh();
        }
    }

    /***
     * 判断当前数据是否需要更新
     */
    private void isNewData(String curVideoid) {
        // Sends the current head id with "2" as the second argument. Errors are ignored, so a
        // failed check leaves the list as it is; only status 1 with flag "1" triggers a full
        // refresh from page 1.
        HttpApi.getNewAYYTypeVideo(curVideoid, "2", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                NewSoloBean newTypeBean = JSON.parseObject(response, NewSoloBean.class);

                if (newTypeBean.getStatus() == 1) {
                    if ("1".equals(newTypeBean.getData().getFlag())) {//表明需要更新数据
                        //刷新数据
                        pageCount = 1;
                        isRefresh = true;
                        mRecyclerView.forceToRefresh();
                    }
                }
            }
        });
    }


    /**
     * 根据网络状态通知Handler处理数据
     */
    private void requestData() {
        // Network availability picks the message: -1 adds the page, -3 runs the failure path even
        // though a response has already arrived.
        if (NetworkUtils.isNetAvailable(mActivity)) {
            mHandler.sendEmptyMessage(-1);
        } else {
            mHandler.sendEmptyMessage(-3);
        }
    }

    /**
     * 刷新数据
     */
    private void notifyDataSetChanged() {
        mRecommendAdapter.notifyDataSetChanged();
    }

    /**
     * 将数据加入到适配器中去
     *
     * @param list 数据源
     */
    private void addItems(List<VideoTypeListBean.DataBean.ListBean> list) {
        mRecommendAdapter.addAll(list);
    }

    /**
     * 设置Footer的点击事件
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            loadData();
        }
    };

    /**
     * 用弱引用弱化该Handle
     */
    private class PreviewHandler extends Handler {
        /**
         * The fragment is held weakly so a queued message does not keep it alive.
         */
        private WeakReference<CitywideFragment> ref;

        PreviewHandler(CitywideFragment fragment) {
            ref = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            final CitywideFragment fragment = ref.get();
            // Messages that arrive after the fragment is gone or being removed are dropped.
            if (fragment == null || fragment.isRemoving()) {
                return;
            }

            switch (msg.what) {
                // -4 comes from hideTopView and slides the tip away.
                case -4:
                    //隐藏刷新TextView
                    hideAnimtion(refreshNumTextView);
                    break;
                // -3 stops a pending refresh, redraws and lets the footer offer retry.
                case -3:
                    // 网络请求失败
                    if (fragment.isRefresh) {
                        fragment.isRefresh = false;
                        fragment.mRecyclerView.refreshComplete();
                    }
                    fragment.notifyDataSetChanged();
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), fragment.mRecyclerView, REQUEST_COUNT,
                            LoadingFooter.State.NetWorkError, fragment.mFooterClick);
                    break;
                // -1 appends the page in bean, replacing the list first on a refresh.
                case -1:
                    if (fragment.isRefresh) {
                        fragment.mRecommendAdapter.clear();
                    }
                    // Advanced before adding, so page 1 arriving makes the next request ask for
                    // page 2.
                    pageCount++;
                    fragment.addItems(bean.getData().getList());
                    // 设置结束刷新
                    if (fragment.isRefresh) {
                        fragment.isRefresh = false;
                        fragment.mRecyclerView.refreshComplete();
                    }

                    // Normal puts the footer back into a state where the next load-more can fire.
                    RecyclerViewStateUtils.setFooterViewState(fragment.mRecyclerView,
                            LoadingFooter.State.Normal);
                    fragment.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * 显示暂无更新提示
     *
     * @param tv
     */
    private void showNoDataAnimtion(TextView tv) {
        // Slides the tip down from one own height above (-1.0) to its place over 500 ms; it is
        // then made visible so it stays after the animation.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(500);
        tv.setText("暂无更新,休息一会儿");
        tv.startAnimation(animation);
        tv.setVisibility(View.VISIBLE);
    }


    /**
     * 网络请求异常
     *
     * @param tv
     */
    private void showNoNetAnimtion(TextView tv) {
        // Same 500 ms slide-in with the network-error text; daySign uses it too when its call
        // fails.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(500);
        tv.setText("网络异常，请稍后再试");
        tv.startAnimation(animation);
        tv.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏该TextView
     *
     * @param tv
     */
    private void hideAnimtion(TextView tv) {
        // Reverse slide, from its place up by one own height over 500 ms, and the view ends GONE
        // so it takes no space.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f);
        animation.setDuration(500);
        tv.startAnimation(animation);
        tv.setVisibility(View.GONE);
    }

    /**
     * 延时隐藏顶部提示
     */
    private void hideTopView() {
        // The 1100 ms wait covers the 500 ms slide-in plus about 600 ms of reading time. Sending
        // -4 lets mHandler run the hide instead of this background thread, since views may only be
        // changed on the UI thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(1100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                mHandler.sendEmptyMessage(-4);
            }
        }.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
        // A view made again holds a new stub of the sign and top buttons to inflate.
        btn_home_sign_layout = null;
    }

    /**
     * Restarts paging at page 1 with isRefresh set, so the result replaces the list. The null
     * check covers calls before initView has run; then only the two flags change.
     */
    public  void reloadData(){
        pageCount = 1;
        isRefresh = true;

        if(mRecyclerView!=null){
            mRecyclerView.scrollToPosition(0);
            loadData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible the list reloads from page 1; becoming hidden
        // does nothing.
        if (isVisibleToUser) {
            LogUtil.d("QF","CitywideFragment->setUserVisibleHint="+isVisibleToUser);
            //加载数据
            reloadData();
        }
    }



    private void initBtnHomeSignLayout(View view) {

        // A ViewStub can be inflated only once, so this runs once per view; onDestroyView clears
        // the field for the next view. The top button starts invisible until scrolling shows it.
        if(btn_home_sign_layout == null) {
            btn_home_sign_layout = (ViewStub) view.findViewById(R.id.btn_home_sign_layout);
            btn_home_sign_layout.inflate();
            iv_btn_sign = (ImageView) view.findViewById(R.id.iv_btn_sign);//签到按钮
            btn_home_boat = (ImageView)view.findViewById(R.id.iv_btn_top);
            iv_btn_sign.setOnClickListener(this);
            btn_home_boat.setOnClickListener(this);
            btn_home_boat.setVisibility(View.INVISIBLE);
        }
        // The sign button's visibility is refreshed on every call, whether or not the stub was
        // just inflated.
        updateBtnSignVisibility();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_btn_sign://签到
                // A user who is not logged in is sent to the login screen with type 0 instead of
                // signing.
                if (CommonTools.isLogin(getActivity())) {
                    daySign();
                } else {
                    Intent intent = new Intent(getActivity(), LoginAndRegisterActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                }
                break;
            case R.id.iv_btn_top://返回顶部
                moveToTopPosition();
                break;

        }
    }

    /**
     * Posts the daily sign-in. Statuses 1 and 0 mark the day as signed locally, post the
     * sign-status and points events, and show a tip with the points text; 999 shows the server
     * message, and other statuses do nothing.
     */
    private void daySign() {
        boolean isDaySign = CommonTools.isDaySign(getActivity());// 是否已签到
        HttpApi.userDaySignin(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // A failed call only shows the network tip; the local sign state is not changed.
                showNoNetAnimtion(refreshNumTextView);
            }

            @Override
            public void onResponse(String s, int i) {
                LogUtil.d("zxn", "userDaySignin :response=" + s);
                final SigninBean signinBean = JSON.parseObject(s, SigninBean.class);

                // Status 0 shows its message, then falls through into the success branch below.
                if (signinBean.getStatus() == 0) {
                    // 签到失败
                    Toast.makeText(mActivity, signinBean.getMessage(), Toast.LENGTH_LONG).show();
                }

                // The sign-status event also reaches onEventMainThread(String) in this class,
                // which hides the sign button.
                if (signinBean.getStatus() == 1 || signinBean.getStatus() == 0) {
                    // status为0也算签到成功
                    // 签到成功，状态记录为已签到
                    CommonTools.setIsDaySign(mActivity, true);
                    // 隐藏签到按钮
                    EventBus.getDefault().post(EventNameConst.EVENT_UPDATE_DAY_SIGN_STATUS);
                    // 更新用户积分
                    EventBus.getDefault().post(EventNameConst.EVENT_UPDATE_USER_POINTS);

                    String signMessage;
                    // Missing data or missing or empty signpoints falls back to the default
                    // success text.
                    if (signinBean.getData() == null || signinBean.getData().getSignpoints() == null || "".equals(signinBean.getData().getSignpoints())) {
                        signMessage = "签到成功";
                    } else {
                        signMessage = signinBean.getData().getSignpoints();
                    }
                    // 回调显示积分或其他信息
                    // The day is signed; the tip needs the fragment still in its activity.
                    if (!isAdded()) {
                        return;
                    }
                    final PointsHomeSignTipsDialog dialog = new PointsHomeSignTipsDialog(signMessage).build(getActivity());
                    dialog.show();

                    final Handler handler = new Handler();
                    final Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            // The user may have left the screen during the 1.5 s.
                            if (!isAdded()) {
                                return;
                            }
                            // 关闭提示
                            dialog.dismiss();

                            // 打开签到页
                            goToMineDaySignActivity();
                        }
                    };

                    // The tip dialog stays for 1.5 s, then it is dismissed and the sign page
                    // opens, if the fragment is still in its activity.
                    handler.postDelayed(runnable, 1500);

                } else if (signinBean.getStatus() == 999) {
                    CommonTools.showToast(getActivity(), signinBean.getMessage());
                }
            }
        });
    }

    /**
     * 进入签到界面
     */
    private void goToMineDaySignActivity() {
        Intent intent = new Intent(getActivity(), MineDaySignActivity.class);
        startActivity(intent);
    }

    /**
     * 显示签到按钮
     */
    private void updateBtnSignVisibility() {
        // The daily-sign flag stored through CommonTools decides; the hidden state uses INVISIBLE.
        if (CommonTools.isDaySign(getActivity())) {
            iv_btn_sign.setVisibility(View.INVISIBLE);
            Log.d("iv_btn_sign ", "coursefragment " + "隐藏");
        } else {
            iv_btn_sign.setVisibility(View.VISIBLE);
            Log.d("iv_btn_sign ", "coursefragment " + "显示");
        }
    }

    /**
     * EventBus delivers on the main thread to methods named onEventMainThread. Any String event
     * lands here, but only the sign-status one acts, including the one daySign posts itself.
     */
    public void onEventMainThread(String event) {

        if (event.equals(EventNameConst.EVENT_UPDATE_DAY_SIGN_STATUS)) {
            updateBtnSignVisibility();

        }
    }

    /**
     * Jumps to the first item and hides the button directly rather than waiting for the scroll
     * listener.
     */
    private void moveToTopPosition() {
        mRecyclerView.scrollToPosition(0);
        isShowBoatButton(false);
    }

    /**
     * The hidden state uses INVISIBLE, so the button keeps its place in the layout.
     */
    private void isShowBoatButton(boolean show) {
        if(show){
            btn_home_boat.setVisibility(View.VISIBLE);
        }else {
            btn_home_boat.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Category id kept for callers through getCateId and setCateId; it starts empty and is not
     * sent with any request here.
     */
    private String m_cateId = "";

    public String getCateId() {
        return m_cateId;
    }
    public void setCateId(String m_cateId) {this.m_cateId = m_cateId;}
}
