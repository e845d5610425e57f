/*
 * Shows a sideways-scrolling, paged list of live rooms fetched from the server, with a floating
 * daily sign-in button and a back-to-start button. loadData requests the page held in pageCount
 * and parses the reply into the shared bean field. requestData then hands it to PreviewHandler,
 * which appends the rooms, advances pageCount and settles the pull-to-refresh and footer states.
 * The paths that restart from page 1 also set isRefresh, which tells the handler to clear the
 * adapter first. EventBus registration lasts from initView to onDestroyView.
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

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.LiveAreaAdapter;
import com.valmeza.aiyaya.base.BaseFragment;
import com.valmeza.aiyaya.beans.BaiduInfoBean;
import com.valmeza.aiyaya.beans.LiveAreaBean;
import com.valmeza.aiyaya.beans.NewSoloBean;
import com.valmeza.aiyaya.beans.SigninBean;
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
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.Call;

public class LiveAreaFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Page size handed to the footer helper. The request in loadData sends the literal "8"
     * instead, so changing this value alone leaves the server page size as it is.
     */
    private static final int REQUEST_COUNT = 8;

    private LeftRefreshRecyclerView mRecyclerView;
    private TextView refreshNumTextView;
    private LiveAreaAdapter mRecommendAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * True while a load should replace the list rather than extend it. The handler clears the
     * adapter on the next -1 message and resets this flag on both -1 and -3.
     */
    private boolean isRefresh = false;
    /**
     * One-based page to request next. It is reset to 1 on refresh and advanced by one only after a
     * non-empty page has been added.
     */
    private int pageCount = 1;
    /**
     * Created during field initialisation, so it is tied to the looper of the thread that builds
     * the fragment. hideTopView's worker thread posts to it.
     */
    private PreviewHandler mHandler = new PreviewHandler(this);

    private String adid="";
    private String lng="";
    private String lat="";
    private View mView=null;

    @BindView(R.id.error_layout)
    AutoRelativeLayout error_layout;
    @BindView(R.id.error_text)
    TextView error_text;
    /**
     * Goes through loadData, so a new getLiveList request is sent for page pageCount.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The footer shows Loading first, so the load-more guard ignores scrolls until this
            // result arrives.
            RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            loadData();
        }
    };

    public String getCateId() {
        return m_cateId;
    }

    public void setCateId(String cateId) {
        m_cateId = cateId;
    }

    private String m_cateId = "";

    /**
     * Last parsed live-list response. loadData writes it and PreviewHandler reads it when the -1
     * message is handled.
     */
    private LiveAreaBean bean;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mView=view;
        error_layout.setVisibility(View.GONE);
        error_text.setText("");
        //注册EventBus
        EventBus.getDefault().register(this);
        // Inflates the stub holding the sign and top buttons; the scroll listener below toggles
        // that top button.
        initBtnHomeSignLayout(view);
        mRecyclerView = (LeftRefreshRecyclerView) view.findViewById(R.id.list);

        refreshNumTextView = (TextView) view.findViewById(R.id.refresh_num_textview);
        // Horizontal layout, so rooms scroll sideways. It is final so the scroll listener can ask
        // it for the first fully visible position.
        final LinearLayoutManager mLayoutMgr = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutMgr);
        mRecommendAdapter = new LiveAreaAdapter(getContext(),"livearea",getActivity());
        //包装
         mLRecyclerViewAdapter = new LRecyclerViewAdapter(mRecommendAdapter);
         // The recycler view gets the wrapper, while rooms are added to and cleared from
         // mRecommendAdapter directly.
         mRecyclerView.setAdapter(mLRecyclerViewAdapter);


        // Location is read once, as strings, when the view is created and is not updated later.
        lat= String.valueOf(BaiduInfoBean.getInstance().getLat());
        lng= String.valueOf(BaiduInfoBean.getInstance().getLng());

        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageCount = 1;// 初始化状态位置
                // Setting isRefresh makes the handler clear the old rooms before it adds page 1.
                isRefresh = true;
                loadData();
            }
        });

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
                // Ignores load-more while a load is already in flight, which avoids requesting the
                // same page twice, and after an empty page has ended the list.
                if(state == LoadingFooter.State.Loading || state == LoadingFooter.State.TheEnd) {
                    return;
                }

                // The footer goes to Loading before the request, so a second scroll to the end
                // hits the guard above.
                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                loadData();
            }
        });

        // 滚动停止时根据位置显示或隐藏回到顶部按钮
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Acts only when scrolling has stopped and the list cannot scroll further down.
                // The top button shows when the first fully visible item is past index 3: for
                // example, index 5 shows it and index 2 hides it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                    if (mLayoutMgr.findFirstCompletelyVisibleItemPosition() <= 3) {
                        isShowBoatButton(false);
                    } else {
                        isShowBoatButton(true);
                    }
                }
            }
        });
        mRecyclerView.setRefreshing(true);

        mRecyclerView.setLongClickable(false);

        //获取recyclerview高度
        mView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing itself first makes this run for the first pre-draw only, and returning
                // true lets that frame draw.
                mView.getViewTreeObserver().removeOnPreDrawListener(this);
                int h1 = mRecyclerView.getHeight();
                // The adapter gets the list's measured height, which is known only once layout has
                // run.
                mRecommendAdapter.setAllHeight(h1);
                return true;
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_item;
    }

    /**
     * 外部调用加载
     */
    public void loadData() {
        // Hides any earlier error before each request, so a retry or page load clears the old
        // message.
        error_layout.setVisibility(View.GONE);
        error_text.setText("");
        // Page number and size go as strings. On a status-1 reply the callback hands off to
        // requestData.
        HttpApi.getLiveList(pageCount + "", "8", new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mRecyclerView.refreshComplete();
                    // A failed request turns the footer into a retry button through mFooterClick.
                    // pageCount is unchanged, so the retry asks for the same page.
                    RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);

                    int count = mRecommendAdapter.getDataList().size();
                    // The banner slides in with the network message, and hideTopView removes it
                    // about 1.1 s later.
                    showNoNetAnimtion(refreshNumTextView);
                    hideTopView();
                }

                @Override
                public void onResponse(String response, int id) {
                    // Kept in the field rather than a local because PreviewHandler reads it later.
                    bean = JSON.parseObject(response, LiveAreaBean.class);
                    // Status 0 is a server-side failure: the message goes into the error layout
                    // and the footer offers a retry.
                    if(bean.getStatus()==0){
                        //刷新出错的时候，保持footer为错误状态
                        mRecyclerView.refreshComplete();

                        RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT,
                                LoadingFooter.State.NetWorkError, mFooterClick);

                        error_layout.setVisibility(View.VISIBLE);
                        error_text.setText(bean.getMessage());
                        return;
                    }

                    if(bean.getStatus() == 1){
                        if(bean.getData().getList().size() == 0){
                            int count = mRecommendAdapter.getDataList().size();
                        }

                        // An empty page ends paging. The TheEnd footer blocks load-more until a
                        // later non-empty page sets it back to Normal, and the banner is shown and
                        // then hidden after about 1.1 s.
                        if(bean.getData().getList().size() == 0){
                            showNoDataAnimtion(refreshNumTextView);
                            hideTopView();
                            //加载完毕紧挨着下拉刷新，请手动调用
                            mRecyclerView.refreshComplete();
                            mRecyclerView.setNoMore(false);
                            RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                        }

                        // Only an empty first page counts as no data at all; an empty later page
                        // keeps the rooms already shown.
                        if(pageCount==1 && bean.getData().getList().size() == 0){
                            error_layout.setVisibility(View.VISIBLE);
                            error_text.setText("亲！暂时没有数据哦...");
                        }
                        // Runs for every status-1 response, empty or not, so the handler still
                        // finishes a pending refresh.
                        requestData();
                    }else{
                        // Any status other than 0 or 1 shows the server message both in the error
                        // layout and as a toast.
                        error_layout.setVisibility(View.VISIBLE);
                        error_text.setText(bean.getMessage());
                        Toast.makeText(mActivity, bean.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
         });
    }

    public void onEventMainThread(RefreshHomeEvent event){
        "onRestart".equals(event.getMsg());
    }

    public void onEventMainThread(TabTopRefreshHomeEvent event){
        int item = event.getMsg();
        // Only tab index 2 triggers a refresh here. isRefresh is set so the handler replaces the
        // list instead of appending to it.
        if(item==2){
            isRefresh =true;
            mRecyclerView.forceToRefresh();
        }
    }

    /**
     * Asks the server whether there is new content for id with type "2". A flag of "1" restarts
     * from page 1 and forces a refresh, and errors are ignored.
     */
    private void isNewData(String id){
        HttpApi.getNewAYYTypeVideo(id, "2", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                NewSoloBean bean = JSON.parseObject(response, NewSoloBean.class);
                if(bean.getStatus()==1){
                    if("1".equals(bean.getData().getFlag())){
                        pageCount = 1;// 初始化状态位置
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
        // Decided after the response has arrived: with a network, -1 adds the parsed page; without
        // one, -3 ends any refresh and shows the retry footer.
        if (NetworkUtils.isNetAvailable(mActivity)) {
            mHandler.sendEmptyMessage(-1);
        }else{
            mHandler.sendEmptyMessage(-3);
        }
    }



    /**
     * Reads the fragment through a weak reference and drops messages once the fragment is gone or
     * being removed.
     */
    private class PreviewHandler extends Handler {

        private WeakReference<LiveAreaFragment> ref;

        PreviewHandler(LiveAreaFragment fragment) {
            ref = new WeakReference<LiveAreaFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            LiveAreaFragment fragment = ref.get();
            if (fragment == null || fragment.isRemoving()) {
                return;
            }

            // Message codes: -1 means a page was received, -3 means there is no network, and -4
            // hides the banner.
            switch (msg.what) {
                case -1:
                    if (fragment.isRefresh) {
                        // Clearing happens only now, after the new page has arrived, so the old
                        // rooms stay visible during the refresh.
                        fragment.mRecommendAdapter.clear();
                    }

                    // Skips adding when the data or its list is null or empty. A page with rooms
                    // advances the page and resets the footer: for example, the first load of
                    // page 1 leaves pageCount at 2 for the next load-more. An empty page keeps the
                    // page and the TheEnd footer that loadData set. The refresh is reset below.
                    if(!(bean.getData()==null||bean.getData().getList()==null)&&bean.getData().getList().size()>0){
                        fragment.addItems(bean.getData().getList());
                        pageCount++;
                        RecyclerViewStateUtils.setFooterViewState(fragment.mRecyclerView, LoadingFooter.State.Normal);
                    }
                    // Reset after the items are added, so the next scroll-triggered load appends
                    // instead of clearing.
                    if (fragment.isRefresh) {
                        fragment.isRefresh = false;
                        fragment.mRecyclerView.refreshComplete();
                    }
                    fragment.notifyDataSetChanged();

                    break;
                case -3:
                    //网络不可用
                    if (fragment.isRefresh) {
                        fragment.isRefresh = false;
                        fragment.mRecyclerView.refreshComplete();
                    }
                    fragment.notifyDataSetChanged();
                    // The retry footer reuses mFooterClick, which calls loadData for the same
                    // pageCount.
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), fragment.mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, fragment.mFooterClick);
                    break;
                case -4:
                    // Sent by hideTopView about 1.1 s after a banner was shown.
                    hideAnimtion(refreshNumTextView);
                    break;
                default:
                    break;
            }
        }
    }

    private void notifyDataSetChanged() {
        mRecommendAdapter.notifyDataSetChanged();
    }

    private void addItems(List<LiveAreaBean.DataBean.ListBean> list) {
       mRecommendAdapter.addAll(list);
    }

    private void showNoDataAnimtion(TextView refreshNumTextView) {
        // Slides the banner from one of its own heights above its place (Y -1) down to its place
        // (Y 0) over 500 ms.
        TranslateAnimation mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
        mShowAction.setDuration(500);
        refreshNumTextView.setText("暂无更新,休息一会儿");
        refreshNumTextView.startAnimation(mShowAction);
        refreshNumTextView.setVisibility(View.VISIBLE);
    }

    private void showNoNetAnimtion(TextView refreshNumTextView) {
        // Same slide-in as the no-data banner, but with the network message.
        TranslateAnimation mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
        mShowAction.setDuration(500);
        refreshNumTextView.setText("网络异常，请稍后再试");
        refreshNumTextView.startAnimation(mShowAction);
        refreshNumTextView.setVisibility(View.VISIBLE);
    }
    private void hideAnimtion(TextView refreshNumTextView) {
        // Reverse slide, from its place up by one of its own heights over 500 ms.
        TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
        mHiddenAction.setDuration(500);
        refreshNumTextView.startAnimation(mHiddenAction);
        refreshNumTextView.setVisibility(View.GONE);
    }

    private void hideTopView(){
        // A background thread waits 1100 ms and then sends -4, so the banner is hidden on the
        // handler's thread, where views may be touched. An interrupt only prints the trace, and
        // the message is still sent.
        new Thread(){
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
        //解绑EventBus
        EventBus.getDefault().unregister(this);
        // A view made again holds a new stub of the sign and top buttons to inflate.
        btn_home_sign_layout = null;
    }

    /**
     * 重新加载
     */
    public void reloadData() {
        pageCount = 1;// 初始化状态位置
        isRefresh = true;
        // mRecyclerView is set in initView, so a call before the view exists only resets the
        // paging state and sends nothing.
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
            loadData();
        }
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser){
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible, it reloads from page 1 and replaces the list.
        if(isVisibleToUser){//可见时重新加载数据
            LogUtil.d("QF", "CitywideFragment->" + "setUserVisibleHint=" +isVisibleToUser);
            reloadData();
        }


    }
    //---------------------------------------下面是签到代码-----------------------------------------------

    private ViewStub btn_home_sign_layout;

    private ImageView iv_btn_sign;
    private ImageView btn_home_boat;

    private void initBtnHomeSignLayout(View rootView) {
        // Inflated once per view. onDestroyView clears the stub reference so the next view's stub
        // is inflated again.
        if (btn_home_sign_layout == null) {
            btn_home_sign_layout = (ViewStub) rootView.findViewById(R.id.btn_home_sign_layout);
            btn_home_sign_layout.inflate();
            iv_btn_sign = (ImageView) rootView.findViewById(R.id.iv_btn_sign);
            btn_home_boat = (ImageView) rootView.findViewById(R.id.iv_btn_top);

            iv_btn_sign.setOnClickListener(this);
            btn_home_boat.setOnClickListener(this);
            // The top button starts hidden until the scroll listener shows it.
            btn_home_boat.setVisibility(View.INVISIBLE);
        }

        // Runs on every call, so the sign button follows the stored sign state each time the view
        // is built.
        updateBtnSignVisibility();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_sign:
                // Signing in needs a logged-in user; otherwise the login screen opens with type 0.
                if (CommonTools.isLogin(getActivity())) {
                    daySign();
                } else {
                    Intent intent = new Intent(getActivity(), LoginAndRegisterActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                }
                break;
            //fly to top
            case R.id.iv_btn_top:
                moveToTopPosition();
                break;
            default:
                break;
        }
    }

    private void daySign() {
        CommonTools.isDaySign(getActivity());
        // A failed request shows the network banner and leaves the stored sign state unchanged.
        HttpApi.userDaySignin(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showNoNetAnimtion(refreshNumTextView);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d("signlog","userDaySignin :response="+response);
                SigninBean bean = JSON.parseObject(response, SigninBean.class);
                // Status 0 shows the server message but is then treated like 1, so the day is
                // marked signed either way.
                if(bean.getStatus()==0){
                    Toast.makeText(mActivity,bean.getMessage(),Toast.LENGTH_LONG).show();
                }
                if(bean.getStatus()==1||bean.getStatus()==0){
                    // Marks the day signed locally and posts two events. This fragment's String
                    // handler receives the sign-status event and hides the sign button.
                    CommonTools.setIsDaySign(mActivity, true);
                    EventBus.getDefault().post(EventNameConst.EVENT_UPDATE_DAY_SIGN_STATUS);
                    EventBus.getDefault().post(EventNameConst.EVENT_UPDATE_USER_POINTS);

                    String points;
                    // Missing or empty points fall back to a fixed success text; otherwise the
                    // server's points value is shown.
                    if (bean.getData() == null || bean.getData().getSignpoints() == null || "".equals(bean.getData().getSignpoints())) {
                        points = "签到成功";
                    } else {
                        points = bean.getData().getSignpoints();
                    }
                    // The day is signed; the tip needs the fragment still in its activity.
                    if (!isAdded()) {
                        return;
                    }
                    final PointsHomeSignTipsDialog dialog = new PointsHomeSignTipsDialog(points).build(getActivity());
                    dialog.show();
                    // The dialog stays for 1500 ms before the sign-in page opens, unless the
                    // fragment has left its screen by then.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (!isAdded()) {
                                return;
                            }
                            dialog.dismiss();
                            goToMineDaySignActivity();
                        }

                    }, 1500);
                }else if(bean.getStatus()==999){
                    // Status 999 only shows the message and leaves the stored sign state
                    // unchanged.
                    CommonTools.showToast(getActivity(), bean.getMessage());
                }
            }
        });
    }

    private void goToMineDaySignActivity() {
        startActivity(new Intent(getActivity(), MineDaySignActivity.class));
    }

    private void updateBtnSignVisibility() {
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        if (CommonTools.isDaySign(getActivity())) {
            iv_btn_sign.setVisibility(View.INVISIBLE);
            Log.d("iv_btn_sign ", "coursefragment 隐藏");
        } else {
            iv_btn_sign.setVisibility(View.VISIBLE);
            Log.d("iv_btn_sign ", "coursefragment 显示");
        }
    }

    /**
     * Only EVENT_UPDATE_DAY_SIGN_STATUS acts here; it re-reads the stored sign state.
     */
    public void onEventMainThread(String event) {
        if (event.equals(EventNameConst.EVENT_UPDATE_DAY_SIGN_STATUS)) {
            updateBtnSignVisibility();
        }
    }

    private void moveToTopPosition() {
        // Jumps to the start without animation and hides the top button at once.
        mRecyclerView.scrollToPosition(0);
        isShowBoatButton(false);
    }

    private void isShowBoatButton(boolean isShow) {
        if (isShow) {
            btn_home_boat.setVisibility(View.VISIBLE);
        } else {
            btn_home_boat.setVisibility(View.INVISIBLE);
        }

    }

}
