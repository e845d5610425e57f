/*
 * Shows a horizontally scrolling list of recommended videos that the user can refresh by pulling
 * and extend by reaching the end, fetching each batch as JSON over HTTP. A refresh or load-more
 * goes loadData → initData(url, isRefresh), which posts the request and parses the reply into the
 * shared bean and strJson fields. It then hands off through a 600 ms background thread to
 * PreviewHandler, which inserts or appends the items. The mIsProcessingData flag allows one
 * request at a time, and each path that ends a request clears it. A polling call compares the
 * first video id with ref_id and forces a refresh when it changes, EventBus events trigger
 * refreshes or play-count updates, and a text banner slides in to report results and slides away
 * about 1.1 s later.
 */
package com.valmeza.aiyaya.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.RecommendAdapterLandscape;
import com.valmeza.aiyaya.application.FZApplication;
import com.valmeza.aiyaya.base.BaseFragment;
import com.valmeza.aiyaya.beans.VideoTypeListBean;
import com.valmeza.aiyaya.eventtype.HomeRefreshPlayCountEvent;
import com.valmeza.aiyaya.eventtype.RefreshHomeEvent;
import com.valmeza.aiyaya.eventtype.TabTopRefreshHomeEvent;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.utils.ACache;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.NetworkUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.sw.leftrecyclerview.refresh.interfaces.OnLoadMoreListener;
import com.sw.leftrecyclerview.refresh.interfaces.OnRefreshListener;
import com.sw.leftrecyclerview.refresh.util.RecyclerViewStateUtils;
import com.sw.leftrecyclerview.refresh.view.LRecyclerViewAdapter;
import com.sw.leftrecyclerview.refresh.view.LeftRefreshRecyclerView;
import com.sw.leftrecyclerview.refresh.view.LoadingFooter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.Call;

public class RecommendFragment extends BaseFragment {

    /**
     * The two values isJPush takes: loadData resets it to REF_NOR after each request, and the two
     * polling callbacks set REF_JPUSH before forcing a refresh.
     */
    public static final String REF_NOR = "0";//正常下拉刷新
    public static final String REF_JPUSH = "1";//通过极光推送刷新


    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;

    private LeftRefreshRecyclerView mRecyclerView;
    private RecommendAdapterLandscape mDataAdapter = null;

    LinearLayoutManager linearLayoutManager;
    /**
     * Receives messages -1, -3, -4 and 10 from the sleeper threads and delayed posts. It is
     * created with the fragment, so it exists before initView runs.
     */
    private PreviewHandler mHandler = new PreviewHandler(this);
    /**
     * Passed as the footer's request count; the footer calls in initView and initData that pass a
     * literal 1 give the same value.
     */
    private static final int REQUEST_COUNT = 1;
    /**
     * Mode of the next request: true asks for page parameter 0 (refresh), false for 1 (load-more).
     * Each entry point sets it just before calling loadData.
     */
    private boolean mIsRefresh = true;
    /**
     * Mode of the result waiting for message -1: true for a refresh, false for a load-more.
     */
    private boolean mResultIsRefresh = true;
    public String isJPush = "0";//0为下拉刷新，1为极光通知刷新
    private TextView refreshNumTextView;
    /**
     * First video id seen by the last successful poll. It starts empty, so the first poll that
     * returns a non-empty list always counts as new: '' versus '42' forces a refresh.
     */
    private String ref_id = "";

    //first flag
    private boolean mIsFirstOpenApp = true;//首次登陆APP提示     //1或0
    /**
     * Sent to the server as '0' or '1' in the recommend URL. loadHomeRef sets it to 1 only when it
     * finds a new first video, and any recommend response resets it to 0.
     */
    private int mIsHeart = 0;

    /**
     * Last parsed response and its raw JSON. PreviewHandler reads the list from bean on message -1
     * and saves strJson as the cached home data.
     */
    private VideoTypeListBean bean;
    private String strJson;//原始数据

    /**
     * True from the moment initData sends a request until that request is fully handled. While it
     * is set, further initData calls send nothing.
     */
    private boolean mIsProcessingData = false;

    private boolean isFirstRequest = true;

    /**
     * When true, the next refresh result handled by message -1 empties the adapter before
     * inserting at the top.
     */
    private boolean isCleanData = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_item;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Registered here for the three onEventMainThread handlers; onDestroyView unregisters.
        EventBus.getDefault().register(this);
        refreshNumTextView = ((TextView) view.findViewById(R.id.refresh_num_textview));
        mRecyclerView = (LeftRefreshRecyclerView) view.findViewById(R.id.list);
        // The 'recommend' tag is what the play-count event handler matches against
        // event.getFrom().
        mDataAdapter = new RecommendAdapterLandscape(mActivity,"recommend");
        mDataAdapter.setSource("1");//父标题来源为推荐-1
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);

        // Horizontal and not reversed, so item 0 sits at the start edge, which is where reloadData
        // scrolls back to.
        linearLayoutManager = new LinearLayoutManager(mActivity,LinearLayoutManager.HORIZONTAL,false);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // A pull sets refresh mode, so loadData requests page parameter 0 and marks the list for
        // clearing.
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                mIsRefresh = true;
                loadData();
            }
        });

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mIsRefresh = false;
                // Returns early when the footer already shows Loading, so repeated end-of-list
                // callbacks don't send extra requests. The footer is set to Loading before the
                // request so this check holds.
                LoadingFooter.State footerViewState = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
                if (footerViewState == LoadingFooter.State.Loading) {
                    return;
                }
                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, 1, LoadingFooter.State.Loading, null);
                loadData();
            }

        });
        mRecyclerView.setLongClickable(false);
        // The adapter's own refresh click forces the same pull refresh.
        mDataAdapter.addClickRefresh(new RecommendAdapterLandscape.OnRefreshListener() {
            @Override
            public void onClick() {
                mRecyclerView.forceToRefresh();
            }
        });
        // Initial load when the view is built; it runs as a refresh because mIsRefresh starts
        // true.
        loadData();
    }

    /**
     * Shows the cached home JSON at once, then polls for newer content. With no cache, or a cache
     * that fails to parse, it falls back to loadFirstHomeRef. The cached list goes through message
     * -1 in the current mIsRefresh mode, so in refresh mode it goes to the top and is saved back
     * as home data.
     */
    public void initData() {
        if("".equals(UserInfoUtils.getHomeData(mActivity))){//第一次进入主页
            loadFirstHomeRef();
        }else{
            strJson = UserInfoUtils.getHomeData(mActivity);
            try {
                bean = JSON.parseObject(strJson, VideoTypeListBean.class);
                mResultIsRefresh = mIsRefresh;
                mHandler.sendEmptyMessage(-1);
                // Polls after the cache is drawn; the poll forces a refresh only when the first
                // video id differs from ref_id.
                loadHomeRef();
            }catch (Exception e){
                loadFirstHomeRef();
            }
        }
    }

    //页面刷新获取极光推送消息
    private void loadHomeRef() {
        // Only a status 1 reply with a non-empty list can force a refresh. Any status 1 reply sets
        // isCleanData, so the next refresh result replaces the list. mIsHeart 1 is sent with the
        // next recommend request.
        HttpApi.getSelfControlPalpitation(UserInfoUtils.getDevice(mActivity), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                call.cancel();
            }

            @Override
            public void onResponse(String response, int id) {
                VideoTypeListBean bean = JSON.parseObject(response, VideoTypeListBean.class);
                if(bean.getStatus() == 1){
                    isCleanData = true;

                    if(bean.getData().getList().size() > 0){
                        String video_id = "" + bean.getData().getList().get(0).getVideoid();
                        if(!ref_id.equals(video_id)){//极光推送有更新
                            ref_id = video_id;
                            isJPush = REF_JPUSH;
                            mIsRefresh = true;
                            mIsHeart = 1;
                            mRecyclerView.forceToRefresh();
                        }else{
                            ref_id = video_id;
                        }
                    }
                }
            }
        });
    }

    //第一次进入主页获取极光推送消息
    private void loadFirstHomeRef() {
        // Unlike loadHomeRef, it forces a refresh on any status 1 reply without comparing ids and
        // leaves ref_id unchanged. Any other status loads directly in the current mode. A failed
        // poll does nothing, so no request follows.
        HttpApi.getSelfControlPalpitation(UserInfoUtils.getDevice(mActivity), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                VideoTypeListBean bean = JSON.parseObject(response, VideoTypeListBean.class);
                if(bean.getStatus() == 1){
                    isJPush = REF_JPUSH;
                    mIsRefresh = true;
                    mRecyclerView.forceToRefresh();
                }else{
                    loadData();
                }
            }
        });
    }

    /**
     * Builds the recommend URL from three inputs and passes it to initData: page parameter 0 for
     * refresh or 1 for load-more; first as '1' while the first-open flag is true; and mIsHeart as
     * '0' or '1'. Example: a refresh after a poll found a new video, on a device that already had
     * a successful load, gives getMainRecommend(0, '0', '1').
     */
    private void loadData() {
        // Reads the cached flag only while the field is still true. If the read or the boolean
        // cast fails, the exception is swallowed and the field stays true, so first is sent as '1'
        // until a response succeeds.
        if (mIsFirstOpenApp) {
            try {
                mIsFirstOpenApp = (boolean) ACache.get(getActivity()).getAsObject("is_first_open_app");
            } catch (Exception e) {
            }
        }
        String first = "0";
        if(mIsFirstOpenApp){
            first = "1";
        }
        if (mIsRefresh) {
            // Set before initData, so the list is marked for clearing even when initData skips the
            // request because one is already running.
            isCleanData = true;
            initData(AddressApi.getMainRecommend(0, first, String.valueOf(mIsHeart)), mIsRefresh);
        } else {
            initData(AddressApi.getMainRecommend(1, first, String.valueOf(mIsHeart)), mIsRefresh);
        }
        // Reset as soon as the request is started or skipped; it does not wait for the response.
        isJPush = REF_NOR;
    }

    /**
     * Sends one POST unless a request is already in flight, in which case the call does nothing.
     * isRefresh is captured per call, so the response is handled in the mode it was sent with,
     * even if mIsRefresh changes in the meantime.
     */
    public void initData(String url, final boolean isRefresh) {
        if (!mIsProcessingData) {
            mIsProcessingData = true;
            OkHttpUtils.post().url(url)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Error path: ends the spinner, shows a tappable network-error footer
                            // whose click retries as a load-more, and shows the no-network banner
                            // for about 1.1 s.
                            mIsProcessingData = false;
                            mRecyclerView.refreshComplete();
                            RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, 1, LoadingFooter.State.NetWorkError, mFooterClick);
                            mDataAdapter.getDataList().size();
                            showNoNetAnimtion(refreshNumTextView);
                            hideTopView();
                        }

                        @Override
                        public void onResponse(String json, int id) {
                            // Every response clears the heart flag and the first-open flag, even
                            // an empty one or one with an error status. The first-open flag is
                            // persisted, so later app starts send first as '0'.
                            mIsHeart = 0;
                            if (mIsFirstOpenApp) {
                                ACache.get(FZApplication.getContext()).put("is_first_open_app", false);
                                mIsFirstOpenApp = false;
                            }
                            strJson = json;
                            bean = JSON.parseObject(strJson, VideoTypeListBean.class);
                            // The footer returns to Normal before the checks; the empty branches
                            // then overwrite it with TheEnd.
                            RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, 1, LoadingFooter.State.Normal, null);

                            // A reply with no list ends the spinner and marks the end of the list.
                            if (bean == null || bean.getData() == null || bean.getData().getList() == null) {
                                mIsProcessingData = false;
                                mRecyclerView.refreshComplete();
                                mRecyclerView.setNoMore(false);
                                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, 1, LoadingFooter.State.TheEnd, null);
                                mDataAdapter.getDataList().size();
                                return;
                            }

                            if(bean.getStatus() == 1){

                                if (bean.getData().getList().size() > 0) {
                                    // Only a refresh shows the new-videos banner and saves the
                                    // page size and advertisement id from the reply; a load-more
                                    // just appends.
                                    if(isRefresh){
                                        showAnimtion(refreshNumTextView, bean.getData().getList().size());//显示更新提示
                                        hideTopView();//隐藏topView

                                        //该记录首次请求页
                                        UserInfoUtils.setHomeRefreshPage(mActivity,String.valueOf(bean.getData().getPagesize()));
                                        UserInfoUtils.setHomeAdId(mActivity,String.valueOf(bean.getData().getAdvertisementID()));
                                    }
                                    // Written here because the handler reads it 600 ms later and
                                    // must see this request's mode. mIsProcessingData stays true
                                    // until that message is handled.
                                    mResultIsRefresh = isRefresh;
                                    requestData();
                                } else {
                                    mIsProcessingData = false;
                                    mRecyclerView.refreshComplete();
                                    mRecyclerView.setNoMore(false);
                                    RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                                }

                            }else{
                                // A non-1 status shows the server message as a toast and leaves
                                // the list untouched.
                                mIsProcessingData = false;
                                Toast.makeText(mActivity, bean.getMessage(), Toast.LENGTH_SHORT).show();
                            }

                            // This runs after the status branch. The first empty refresh in the
                            // fragment's life retries once, 500 ms later, through message 10.
                            // isFirstRequest is never set back, so later empty refreshes show the
                            // "no update" banner instead; an empty load-more is the list's end.
                            if (isRefresh && bean.getData().getList().size() == 0) {
                                LogUtil.d("QF", "数据为空，重新请求");
                                if (isFirstRequest) {
                                    isFirstRequest = false;
                                    mHandler.sendEmptyMessageDelayed(10, 500);
                                }else {
                                    showNoDataAnimtion(refreshNumTextView);
                                    hideTopView();
                                }
                            }
                        }
                    });
        }
    }

    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Appends at the end, for load-more.
     */
    private void addItems(List<VideoTypeListBean.DataBean.ListBean> list) {
        mDataAdapter.addAll(list);
    }

    /**
     * Inserts at the top, for refresh; a null list is skipped.
     */
    private void addTopItems(List<VideoTypeListBean.DataBean.ListBean> list) {
        if (null != list) {
            mDataAdapter.addAllTop(list);
        }
    }

    /**
     * Footer tap handler used after a network error. It has the same guard and steps as
     * onLoadMore, so a retry is a load-more, not a refresh.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mIsRefresh = false;
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
            if (state == LoadingFooter.State.Loading) {
                return;
            }
            RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            loadData();
        }
    };

    /**
     * Waits 600 ms on a new thread, then checks the network. If it is available, it posts -1 to
     * draw the parsed bean; if not, it posts -3 to show the error footer. An interrupt only logs,
     * and the check still runs.
     */
    private void requestData() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(600);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (NetworkUtils.isNetAvailable(mActivity)) {
                    mHandler.sendEmptyMessage(-1);
                } else {
                    mHandler.sendEmptyMessage(-3);
                }
            }
        }.start();
    }

    /**
     * Posts -4 after 1.1 s to slide the banner away. The show animation lasts 0.5 s, so the banner
     * stays fully shown for about 0.6 s.
     */
    private void hideTopView() {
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

    /**
     * Runs each UI step that follows a response, on the looper of the thread that created the
     * fragment. It holds the fragment through a WeakReference.
     */
    private class PreviewHandler extends Handler {
        private WeakReference<RecommendFragment> ref;
        PreviewHandler(RecommendFragment fragment) {
            ref = new WeakReference<>(fragment);
        }
        @Override
        public void handleMessage(Message msg) {
            RecommendFragment fragment = ref.get();
            // Drops messages once the fragment is gone or being removed, so late sleeper threads
            // don't touch its views.
            if (fragment == null || fragment.isRemoving()) {
                return;
            }
            switch (msg.what) {
                case -1:
                    // Refresh results go to the top, after optional clearing, and are saved as the
                    // cached home JSON that initData() reads back. A failure while adding or
                    // saving is swallowed, so the spinner still ends.
                    if (mResultIsRefresh) {
                        // isCleanData is set by every refresh request (loadData), so the
                        // refresh replaces the old list instead of stacking on it.
                        if(isCleanData){
                            if(mDataAdapter.getDataList().size() != 0){
                                mDataAdapter.clear();
                            }
                            isCleanData = false;
                        }
                        try {
                            fragment.addTopItems(bean.getData().getList());
                            UserInfoUtils.setHomeData(mActivity,strJson);
                        }catch (Exception e){
                        }
                        fragment.mRecyclerView.refreshComplete();
                        RecyclerViewStateUtils.setFooterViewState(fragment.mRecyclerView, LoadingFooter.State.Normal);
                        fragment.notifyDataSetChanged();
                    } else {
                        // Load-more results are appended and not cached.
                        fragment.addItems(bean.getData().getList());
                        fragment.mRecyclerView.refreshComplete();
                        RecyclerViewStateUtils.setFooterViewState(fragment.mRecyclerView, LoadingFooter.State.Normal);
                    }
                    // Ends the in-flight request, which lets initData send the next one.
                    mIsProcessingData = false;

                    break;
                case -3:
                    // -3 comes from requestData when the network is unavailable. It ends a pending
                    // refresh and switches to load-more mode, so a footer tap retries with page 1.
                    if (fragment.mIsRefresh) {
                        fragment.mIsRefresh = false;
                        fragment.mRecyclerView.refreshComplete();
                    }
                    fragment.notifyDataSetChanged();
                    RecyclerViewStateUtils.setFooterViewState(fragment.mActivity, fragment.mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, fragment.mFooterClick);
                    mIsProcessingData = false;
                    break;
                case -4:
                    hideAnimtion(refreshNumTextView);
                    break;
                // Posted 500 ms after the first empty refresh; it requests again as a refresh.
                case 10:
                    //数据为空时重新请求
                    mIsRefresh = true;
                    loadData();
                    break;
            }
        }
    }

    private void showAnimtion(TextView textView, int num) {
        // Slides the banner down in 0.5 s, from one of its own heights above its place to its
        // place.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f , Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(500);
        textView.setText("哇！~~ 哎呀鸭又送来新视频啦！^_^");
        textView.startAnimation(animation);
        textView.setVisibility(View.VISIBLE);
    }

    private void showNoDataAnimtion(TextView textView) {
        // Same slide-in as showAnimtion, with the no-update text.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f , Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(500);
        textView.setText("暂无更新,休息一会儿");
        textView.startAnimation(animation);
        textView.setVisibility(View.VISIBLE);
    }

    private void showNoNetAnimtion(TextView textView) {
        // Same slide-in, with the network-error text.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f , Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(500);
        textView.setText("网络异常，请稍后再试");
        textView.startAnimation(animation);
        textView.setVisibility(View.VISIBLE);
    }

    private void hideAnimtion(TextView textView) {
        // Reverse slide, from its place to one of its own heights above. The view is then set to
        // GONE, so it takes no layout space.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f , Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        animation.setDuration(500);
        textView.startAnimation(animation);
        textView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(RefreshHomeEvent event){
        // On 'onRestart' it marks the list for clearing and polls; a refresh follows only if the
        // first video id has changed.
        if("onRestart".equals(event.getMsg())){
            isCleanData = true;
            loadHomeRef();
        }
    }

    public void onEventMainThread(TabTopRefreshHomeEvent event){
        // A message of 1 forces the same refresh as a pull.
        if(event.getMsg() == 1){
            mIsRefresh = true;
            mRecyclerView.forceToRefresh();
        }
    }

    public void onEventMainThread(HomeRefreshPlayCountEvent event){
        if("recommend".equals(event.getFrom())){
            // list_pos must be a valid index into the adapter's current list, or get throws. The
            // 'recommend' tag is the one given to the adapter in initView.
            mDataAdapter.getDataList().get(event.getList_pos()).setPlaycount(event.getPlay_count());
            mDataAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters together with the view, matching the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any playing video when the fragment pauses.
        JCVideoPlayer.releaseAllVideos();
    }

    /**
     * Refreshes from the start of the list. Before the view exists mRecyclerView is null, so only
     * the mode is set and no request is sent.
     */
    public void reloadData() {
        mIsRefresh = true;
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
            loadData();
        }
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            LogUtil.d("QF", "RecommendFragment->setUserVisibleHint=" + isVisibleToUser);
            reloadData();
        }
    }

    private String m_cateId = "";

    public String getCateId() {
        return m_cateId;
    }

    public void setCateId(String m_cateId) {
        this.m_cateId = m_cateId;
    }
}
