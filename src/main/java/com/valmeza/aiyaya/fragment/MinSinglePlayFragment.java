/*
 * Shows a paged list of videos with an optional ad image in a list header, filled by
 * pull-to-refresh, load-more and retry taps. loadData posts the current page number, the header's
 * ad id, the device and a stored ad id, then parses the reply into the field bean. A non-empty
 * page is not added at once: requestData waits 600 ms on a worker thread, then sends
 * PreviewHandler message -1 to append it, or -3 if the network has dropped. The isRefresh flag,
 * set by the refresh paths, tells the handler to clear the list and rebuild the header first.
 * EventBus events check for newer videos, force a refresh and update play counts.
 */
package com.valmeza.aiyaya.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.RecommendAdapter;
import com.valmeza.aiyaya.base.BaseFragment;
import com.valmeza.aiyaya.beans.CitywideBean;
import com.valmeza.aiyaya.beans.NewSoloBean;
import com.valmeza.aiyaya.beans.SysAdBean;
import com.valmeza.aiyaya.beans.VideoTypeListBean;
import com.valmeza.aiyaya.eventtype.HomeRefreshPlayCountEvent;
import com.valmeza.aiyaya.eventtype.RefreshHomeEvent;
import com.valmeza.aiyaya.eventtype.TabTopRefreshHomeEvent;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.ui.error.ErrorLayout;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.ImageLoader;
import com.valmeza.aiyaya.utils.MobUtils;
import com.valmeza.aiyaya.utils.NetworkUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.CommonHeader;
import com.github.jdsjlzx.view.LoadingFooter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.Call;

public class MinSinglePlayFragment extends BaseFragment {

    /**
     * Banner that slides in from above to show the no-update or network-error text; hideTopView
     * later removes it through message -4.
     */
    private TextView refreshNumTextView;
    protected ErrorLayout mErrorLayout;

    private ImageView head_view;
    private LRecyclerView mRecyclerView;
    private RecommendAdapter minSingleAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    /**
     * Set by every refresh path. The handler reads it to clear old items, finish the refresh
     * spinner and rebuild the header, then resets it to false.
     */
    private boolean isRefresh = false;

    /**
     * Passed to the footer helper each time the footer state is set with an activity.
     */
    private static final int REQUEST_COUNT = 8;
    /**
     * One-based page that the next request asks for. Refresh resets it to 1, and only handler
     * message -1 advances it, so a failed or empty load retries the same page. For example, after
     * a refresh shows page 1, pageCount is 2 and the next load-more asks for page 2.
     */
    private int pageCount = 1;

    /**
     * Messages sent from the worker threads in requestData and hideTopView are handled on the
     * looper of the thread that built this fragment.
     */
    private PreviewHandler mHandler = new PreviewHandler(this);

    /**
     * Holds the last parsed reply. It is written in onResponse and read later by handler message
     * -1, so the handler shows whatever reply was stored most recently.
     */
    private CitywideBean bean;

    /**
     * Keeps only a weak reference, so delayed messages do not keep the fragment alive. A message
     * is dropped if the fragment is gone or being removed.
     */
    private static class PreviewHandler extends Handler {

        private WeakReference<MinSinglePlayFragment> ref;

        PreviewHandler(MinSinglePlayFragment activity) {
            ref = new WeakReference<MinSinglePlayFragment>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MinSinglePlayFragment activity = ref.get();
            if (activity != null) {
                if (activity.isRemoving()) {
                    return;
                }
                switch (msg.what) {

                    // A page has arrived: hide the error layout, clear old items on refresh,
                    // advance pageCount, append the items stored in bean and reset the footer to
                    // Normal.
                    case -1:
                        activity.mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                        if (activity.isRefresh) {
                            activity.minSingleAdapter.clear();
                        }
                        // pageCount is advanced before the items are added. A refresh that set it
                        // to 1 leaves it at 2 here.
                        activity.pageCount++;
                        activity.addItems(ref.get().bean.getData().getList());
                        if (activity.isRefresh) {
                            activity.isRefresh = false;
                            activity.mRecyclerView.refreshComplete();
                            // The header is rebuilt only on the refresh path. It shows the system
                            // ad when the reply has one and is hidden when it does not.
                            if (ref.get().bean.getData().getSysAd()!=null) {
                                ref.get().setHeadData(ref.get().bean.getData().getSysAd());
                            }else {
                                ref.get(). head_view.setVisibility(View.GONE);
                            }
                        }
                        RecyclerViewStateUtils.setFooterViewState(activity.mRecyclerView, LoadingFooter.State.Normal);
                        activity.notifyDataSetChanged();
                        break;
                    // Sent by hideTopView 1100 ms after a banner was shown; slides the banner
                    // away.
                    case -4:
                        activity.hideAnimtion(activity.refreshNumTextView);
                        break;

                    // The network dropped during the delay: the current items are kept, and the
                    // footer shows a network error whose tap runs mFooterClick.
                    case -3:
                        activity.mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                        if (activity.isRefresh) {
                            activity.isRefresh = false;
                            activity.mRecyclerView.refreshComplete();
                        }
                        activity.notifyDataSetChanged();
                        RecyclerViewStateUtils.setFooterViewState(activity.getActivity(), activity.mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, activity.mFooterClick);
                        break;
                }
            }
        }
    }


    public static MinSinglePlayFragment newInstance() {
        return new MinSinglePlayFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_item;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);

        // Attaches a vertical linear layout to the list and shows the loading layout until the
        // first reply arrives.
        mRecyclerView = (LRecyclerView) view.findViewById(R.id.list);
        refreshNumTextView = (TextView) view.findViewById(R.id.refresh_num_textview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);

        mErrorLayout = (ErrorLayout) view.findViewById(R.id.error_layout);
        mErrorLayout.setErrorType(ErrorLayout.NETWORK_LOADING);

        // The "minsinge" tag given to the adapter is the same source name that the play-count
        // event handler checks for.
        minSingleAdapter = new RecommendAdapter(getContext(), "minsinge");
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(minSingleAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);

        // The ad image lives in a list header, so it scrolls with the items; setHeadData fills it
        // and handler message -1 may hide it.
        CommonHeader header = new CommonHeader(getActivity(), R.layout.zizhi_header);
        mLRecyclerViewAdapter.addHeaderView(header);
        head_view = (ImageView) header.findViewById(R.id.head_img);

        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1 and sets isRefresh, so the handler replaces
                // the list instead of appending to it.
                pageCount = 1;
                isRefresh = true;
                loadData();
            }
        });
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                // If a load is already in progress, the call is skipped so the same page is not
                // requested twice.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
                if (state == LoadingFooter.State.Loading) {
                    return;
                }
                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                loadData();
            }
        });
        mRecyclerView.setRefreshing(true);
        mRecyclerView.setLongClickable(false);
        minSingleAdapter.addClickRefresh(new RecommendAdapter.OnRefreshListener() {
            @Override
            public void onClick() {
                // The adapter's own refresh tap is routed to the list's forced pull-to-refresh.
                mRecyclerView.forceToRefresh();
            }
        });
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Retrying from the error layout reloads the current page without changing
                // pageCount or isRefresh.
                mErrorLayout.setErrorType(ErrorLayout.NETWORK_LOADING);
                loadData();
            }
        });
    }


    /**
     * Requests the page in pageCount. adid holds the header's ad id and stays "" until a header ad
     * has been shown; the last argument is the ad id saved from the previous reply.
     */
    public void loadData() {
        OkHttpUtils.post()
                .url(AddressApi.getExclusiveVideo(pageCount, adid,UserInfoUtils.getDevice(mActivity),UserInfoUtils.getMinSingleAdId(mActivity)))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        // On failure the spinner stops and the footer offers a retry. The
                        // full-screen network error appears only when no items are shown. The
                        // banner shows and is hidden 1100 ms later.
                        mRecyclerView.refreshComplete();
                        RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                        if (minSingleAdapter.getDataList().size() == 0) {

                            mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                        }
                        showNoNetAnimtion(refreshNumTextView);
                        hideTopView();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // bean is a shared field, so the handler message sent later through
                        // requestData reads this parsed reply.
                        bean = JSON.parseObject(response, CitywideBean.class);
                        // Status 0 shows the network error layout even when items are already
                        // listed, and resets the footer to Normal.
                        if (bean.getStatus() == 0) {
                            mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                            mRecyclerView.refreshComplete();
                            RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                        } else if (bean.getStatus() == 1) {

                            // An empty page shows the no-data layout only when the list is empty;
                            // otherwise only the "no update" banner appears.
                            if (bean.getData().getList().size() == 0) {

                                if (minSingleAdapter.getDataList().size() == 0) {

                                    mErrorLayout.setErrorType(ErrorLayout.NODATA);
                                    mErrorLayout.setErrorMessage("暂无数据");
                                }
                                showNoDataAnimtion(refreshNumTextView);
                                hideTopView();
                            }
                            // For a non-empty page, the returned ad id is saved for the next
                            // request, and requestData passes the page to the handler after a
                            // delay.
                            if (bean.getData().getList().size() > 0) {


                                UserInfoUtils.setMinSingleAdId(mActivity, bean.getData().getAdvertisementID());
                                requestData();
                            } else {
                                // For an empty page the spinner stops and the footer is set to
                                // TheEnd.
                                mRecyclerView.refreshComplete();
                                mRecyclerView.setNoMore(false);
                                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                            }
                        }else{
                            // Any status other than 0 or 1 stops the spinner and shows the
                            // server's message as a toast.
                            mRecyclerView.refreshComplete();
                            RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                            Toast.makeText(getActivity(),bean.getMessage(),Toast.LENGTH_LONG).show();
                        }

                    }
                });
    }

    public void onEventMainThread(RefreshHomeEvent sp) {

        // When the event carries "onRestart", the server is asked whether there is something newer
        // than the first listed video id. An empty list skips the check.
        if ("onRestart".equals(sp.getMsg())) {
            if (minSingleAdapter.getDataList().size() != 0) {
                isNewData(String.valueOf(minSingleAdapter.getDataList().get(0).getVideoid()));
            }
        }
    }

    public void onEventMainThread(TabTopRefreshHomeEvent sp) {
        // Only message 0 forces a refresh; this path sets isRefresh but does not reset pageCount
        // itself.
        if (sp.getMsg() == 0) {
            isRefresh = true;
            mRecyclerView.forceToRefresh();
        }
    }

    public void onEventMainThread(HomeRefreshPlayCountEvent sp) {
        // Only events from the "minsinge" source apply. list_pos is used directly as an index into
        // the adapter's data list.
        if ("minsinge".equals(sp.getFrom())) {
            minSingleAdapter.getDataList().get(sp.getList_pos()).setPlaycount(sp.getPlay_count());
            minSingleAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Ad id of the current header ad. It is sent with every loadData call, so after setHeadData
     * runs, later pages are requested with it.
     */
    private String adid = "";


    /**
     * Stores the ad id, shows and loads the header image, and sets its click action from the ad
     * type: 0 opens adurl and 3 opens expandurl in the web view, each only when that URL is
     * non-empty. Any other type opens a video whose id is parsed from adurl, so Integer.parseInt
     * throws NumberFormatException if adurl is not an integer.
     */
    private void setHeadData(final SysAdBean bean) {
        adid = "" + bean.getAdid();
        head_view.setVisibility(View.VISIBLE);
        ImageLoader.load(mActivity.getApplicationContext(), bean.getAdpicture(), head_view);
        head_view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (bean.getAdtype() == 0) {
                    if (!TextUtils.isEmpty(bean.getAdurl())) {
                        // The URL is handed over through the static AddressApi.url_web before
                        // openWebView is called with the bean.
                        AddressApi.url_web = bean.getAdurl();
                        CommonTools.openWebView(mActivity, "ad", "2", bean);
                    }
                } else if (bean.getAdtype() == 3) {
                    if (!TextUtils.isEmpty(bean.getExpandurl())) {
                        AddressApi.url_web = bean.getExpandurl();
                        CommonTools.openWebView(mActivity, "ad", "2", bean);
                    }
                } else {
                    CommonTools.openVideoDetaisl(mActivity, Integer.parseInt(bean.getAdurl()),
                            bean.getVideourl(), 0, bean.getVideotype(), -1);
                }
            }
        });
    }



    private void isNewData(String vid) {
        HttpApi.getNewVideo(vid, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                NewSoloBean bean = JSON
                        .parseObject(response, NewSoloBean.class);
                // Only status 1 with flag "1" triggers a page-1 refresh. Other replies and errors
                // leave the list unchanged.
                if (bean.getStatus() == 1 && "1".equals(bean.getData().getFlag())) { //有更新

                    pageCount = 1;
                    isRefresh = true;
                    mRecyclerView.forceToRefresh();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    /**
     * Sleeps 600 ms on a new thread, then checks the network and sends -1 or -3, so list changes
     * are applied by the handler rather than on this thread.
     */
    private void requestData() {
        new Thread() {
            public void run() {
                super.run();
                try {
                    sleep(600);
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

    private void notifyDataSetChanged() {
        minSingleAdapter.notifyDataSetChanged();
    }


    private void addItems(List<VideoTypeListBean.DataBean.ListBean> list) {
        minSingleAdapter.addAll(list);
    }


    /**
     * Retry requests the current page again; pageCount only advances once a page is shown.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The footer is set to Loading before the reload, so the guard in onLoadMore blocks a
            // second request during the retry.
            RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            loadData();
        }
    };

    private void showNoDataAnimtion(TextView textview) {
        // Slides the view from one own height above its place down to its place over 500 ms.
        TranslateAnimation show = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 0f);
        show.setDuration(500);
        textview.setText("暂无更新,休息一会儿");
        textview.startAnimation(show);
        textview.setVisibility(View.VISIBLE);
    }

    private void showNoNetAnimtion(TextView textview) {
        TranslateAnimation show = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 0f);
        show.setDuration(500);
        textview.setText("网络异常，请稍后再试");
        textview.startAnimation(show);
        textview.setVisibility(View.VISIBLE);
    }

    /**
     * Starts a 500 ms slide up by one own height and sets the view to GONE straight after the
     * animation starts.
     */
    private void hideAnimtion(TextView textview) {
        TranslateAnimation hide = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f);
        hide.setDuration(500);
        textview.startAnimation(hide);
        textview.setVisibility(View.GONE);
    }

    /**
     * Sends -4 after 1100 ms. Since the show animation takes 500 ms, the banner rests in place for
     * about 600 ms before it is hidden.
     */
    private void hideTopView() {
        new Thread() {
            public void run() {
                super.run();
                try {
                    sleep(1100);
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
        // Unregistering here stops event handlers from touching the list after its views are
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // This page name must match the one passed to onPageEnd in onPause so the analytics page
        // session is closed.
        MobUtils.onPageStart("首页-独播");
    }

    @Override
    public void onPause() {
        super.onPause();

        MobUtils.onPageEnd("首页-独播");
    }

}
