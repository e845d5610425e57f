/*
 * Shows a paged channel list in a pull-to-refresh recycler view, fetching each page over HTTP and
 * parsing the JSON reply into a ChannelListBean. Pull-to-refresh, load-more, the error layout, the
 * footer retry and a tab event all lead to loadData, which asks for page pageCount. A successful
 * reply with items goes to requestData, whose background thread posts a message that
 * PreviewHandler handles on the main thread, where items are added and pageCount moves on. The
 * isRefresh flag and pageCount are shared by these paths, so a refresh makes the handler clear the
 * adapter before adding. Failures slide a status text into view, and a delayed message hides it
 * again.
 */
package com.valmeza.aiyaya.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.SearchChannelAdapter;
import com.valmeza.aiyaya.base.BaseFragment;
import com.valmeza.aiyaya.beans.ChannelBean;
import com.valmeza.aiyaya.beans.ChannelListBean;
import com.valmeza.aiyaya.beans.SysAdBean;
import com.valmeza.aiyaya.eventtype.TabTopRefreshHomeEvent;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.ui.error.ErrorLayout;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.ImageLoader;
import com.valmeza.aiyaya.utils.NetworkUtils;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.CommonHeader;
import com.github.jdsjlzx.view.LoadingFooter;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.Call;

/**
 * 频道
 */
public class ChannelFragment extends BaseFragment {

    /**
     * Page size handed to the footer state helper each time it switches the footer state.
     */
    private static final int REQUEST_COUNT = 10;
    protected ErrorLayout mErrorLayout;
    private LRecyclerView mRecyclerView;
    private SearchChannelAdapter mSearchChannelAdapter;
    /**
     * Most recently parsed response; requestData copies it before its thread starts, so a later
     * reply cannot swap the items of a message already queued.
     */
    private ChannelListBean bean;
    private TextView refreshNumTextView;
    private boolean isRefresh = false;
    /**
     * Next page to request, starting at 1; only the -1 handler case advances it.
     */
    private int pageCount = 1;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private ImageView head_view;
    private View ll_empty_channel;
    /**
     * Main-thread handler for the background threads in requestData and hideTopView; codes -1, -3
     * and -4 pick the action.
     */
    private PreviewHandler mHandler = new PreviewHandler(this);

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_item;
    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so each view creation registers once and
        // each view destruction unregisters once.
        EventBus.getDefault().register(this);
        ll_empty_channel = view.findViewById(R.id.ll_empty_channel);
        mRecyclerView = (LRecyclerView) view.findViewById(R.id.list);
        refreshNumTextView = (TextView) view.findViewById(R.id.refresh_num_textview);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mErrorLayout = (ErrorLayout) view.findViewById(R.id.error_layout);
        // Shows the loading state until the first reply replaces it with an error, or the -1 or -3
        // handler case hides it.
        mErrorLayout.setErrorType(ErrorLayout.NETWORK_LOADING);
        mSearchChannelAdapter = new SearchChannelAdapter(getContext(), 1);

        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mSearchChannelAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        CommonHeader commonHeader = new CommonHeader(getActivity(), R.layout.zizhi_header);
        mLRecyclerViewAdapter.addHeaderView(commonHeader);
        // Banner image inside the list header; setHeadData shows it, and a successful refresh in
        // the handler hides it.
        head_view = (ImageView) commonHeader.findViewById(R.id.head_img);

        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from page 1 and sets isRefresh, so the -1 handler case
                // clears the old items before adding the new page.
                pageCount = 1;
                isRefresh = true;
                loadData();
            }
        });

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Ignores load-more while the footer already reports Loading, so a second request
                // for the same page is not sent.
                if (RecyclerViewStateUtils.getFooterViewState(mRecyclerView) == LoadingFooter.State.Loading) {
                    return;
                }
                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                loadData();
            }
        });

        mRecyclerView.setRefreshing(true);
        mRecyclerView.setLongClickable(false);
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorLayout.setErrorType(ErrorLayout.NETWORK_LOADING);
                loadData();
            }
        });
    }

    @Override
    protected void onVisible() {
        // Only refreshes again when the adapter holds no items, so switching back to this tab
        // keeps a list that is already loaded.
        if (mIsViewInit) {
            //判断adapter是否为空，没有数据的时候才刷新
            if (mSearchChannelAdapter.getDataList() == null || mSearchChannelAdapter.getDataList().size() == 0) {
                mRecyclerView.setRefreshing(true);
            }
        }
    }


    public void loadData() {
        // The page number is sent as a string; it is not changed here, so a failed request leaves
        // pageCount as it was, and a retry asks for the same page.
        HttpApi.getChannelList(pageCount + "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mRecyclerView.refreshComplete();
                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                // Keeps the items already loaded on screen and only swaps to the full error layout
                // when nothing has been loaded yet.
                if (mSearchChannelAdapter.getDataList().size() == 0) {
                    mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                }
                showNoNetAnimtion(refreshNumTextView);
                // Queues the -4 message that hides the network text shown just above.
                hideTopView();
            }

            @Override
            public void onResponse(String response, int id) {
                bean = JSON.parseObject(response, ChannelListBean.class);
                // Status 0 is treated as an error, status 1 as success, and any other status shows
                // the reply's message in a toast.
                if (bean.getStatus() == 0) {
                    mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                    mRecyclerView.refreshComplete();
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                } else if (bean.getStatus() == 1) {
                    // The empty view only appears when both this page and the adapter are empty.
                    if (bean.getData().getChannellist().size() == 0 && mSearchChannelAdapter.getDataList().size() == 0) {
                        ll_empty_channel.setVisibility(View.VISIBLE);
                    }
                    if (bean.getData().getChannellist().size() == 0) {
                        showNoDataAnimtion(refreshNumTextView);
                        hideTopView();
                    }
                    if (bean.getData().getChannellist().size() > 0) {
                        ll_empty_channel.setVisibility(View.GONE);
                        requestData();
                    } else {
                        // An empty page during a refresh still goes through requestData, so the
                        // handler clears the old items and, with nothing added, shows the empty
                        // view.
                        if (isRefresh) {
                            requestData();
                        }
                        //没有数据更新,恢复上啦状态
                        mRecyclerView.refreshComplete();
                        mRecyclerView.setNoMore(false); //让上啦正常
                        // Marks the end of the list in the footer after an empty page.
                        RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                    }
                } else { //显示对应的错误信息
                    // Checks each level for null before reading the list size, because an error
                    // reply may have no data or no channel list.
                    if (bean.getData() != null && bean.getData().getChannellist() != null && bean.getData().getChannellist().size() == 0 && mSearchChannelAdapter.getDataList().size() == 0) {
                        ll_empty_channel.setVisibility(View.VISIBLE);
                    }
                    Toast.makeText(mActivity, bean.getMessage(), Toast.LENGTH_LONG).show();
                    mRecyclerView.refreshComplete();
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                }
            }
        });
    }

    /**
     * Retrying from the error footer calls loadData, which requests the current page again.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            loadData();
        }
    };

    public void onEventMainThread(TabTopRefreshHomeEvent event) {
        // Only message 2 refreshes this list.
        if (event.getMsg() == 2) {
            //刷新列表
            isRefresh = true;
            // Sets isRefresh first so the handler clears the adapter when the new first page
            // arrives.
            mRecyclerView.forceToRefresh();
        }
    }

    /**
     * Loads the ad picture into the header banner and sets what a tap opens.
     */
    private void setHeadData(final SysAdBean bean) {
        head_view.setVisibility(View.VISIBLE);
        ImageLoader.load(mActivity.getApplicationContext(), bean.getAdpicture(), head_view);
        head_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ad types 0 and 3 open a web page, using adurl for type 0 and expandurl for type
                // 3, and the URL is stored in the static AddressApi.url_web before the web view
                // opens; every other type plays a video.
                if (bean.getAdtype() == 0 || bean.getAdtype() == 3) {
                    if (bean.getAdtype() == 0) {
                        AddressApi.url_web = bean.getAdurl();
                    } else {
                        AddressApi.url_web = bean.getExpandurl();
                    }
                    CommonTools.openWebView(mActivity, "ad", "2", bean);
                } else { //其他广告，转视频播放
                    // For video ads adurl must hold an integer string, or Integer.parseInt throws
                    // NumberFormatException when the banner is tapped.
                    CommonTools.openVideoDetaisl(mActivity, Integer.parseInt(bean.getAdurl()), bean.getVideourl(), 0, bean.getVideotype(), -1);
                }
            }
        });
    }

    /**
     * Items are never added from this background thread. After a 600 ms pause it only posts -1
     * (network up) or -3 (network down), and the list is changed in handleMessage. The items come
     * from the bean held when requestData is called, which travels in the message together with
     * the refresh flag of that moment.
     */
    private void requestData() {
        final ChannelListBean data = bean;
        final int refresh = isRefresh ? 1 : 0;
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
                    // arg1 carries the refresh flag (1 or 0) and obj carries the bean that was
                    // copied.
                    mHandler.sendMessage(mHandler.obtainMessage(-1, refresh, 0, data));
                } else {
                    mHandler.sendEmptyMessage(-3);
                }
            }
        }.start();
    }

    private class PreviewHandler extends Handler {
        private WeakReference<ChannelFragment> ref;

        PreviewHandler(ChannelFragment activity) {
            ref = new WeakReference<ChannelFragment>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ChannelFragment fragment = ref.get();
            // Drops the message once the fragment has been collected or is being removed, since
            // the reference to it is weak.
            if (fragment == null || fragment.isRemoving()) {
                return;
            }
            switch (msg.what) {
                case -1:
                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    // On a refresh the adapter is cleared and pageCount reset, so with the
                    // increment below it reads 2 after page 1 arrives; after that each load-more
                    // reply adds one, for example 2 to 3 once page 2 arrives.
                    if (msg.arg1 == 1) {
                        fragment.mSearchChannelAdapter.clear(); //清空数据,重新赋值
                        pageCount = 1;
                    }
                    pageCount += 1;
                    fragment.addItems(((ChannelListBean) msg.obj).getData().getChannellist());
                    // Only a refresh ends the pull-down state, clears isRefresh and hides the
                    // banner; a load-more just resets the footer below.
                    if (msg.arg1 == 1) {
                        fragment.isRefresh = false;
                        fragment.mRecyclerView.refreshComplete();
                        head_view.setVisibility(View.GONE);
                    }
                    RecyclerViewStateUtils.setFooterViewState(fragment.mRecyclerView, LoadingFooter.State.Normal); //有网络的情况下将上啦的状态设置正常
                    fragment.notifyDataSetChanged();
                    // Checks the adapter after adding, so a refresh that brought an empty page
                    // shows the empty view.
                    if (mSearchChannelAdapter.getDataList().size() == 0) {
                        ll_empty_channel.setVisibility(View.VISIBLE);
                    }
                    break;

                case -3:
                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    // Without network no items are added; a pending refresh is ended, and the
                    // footer gets the retry click listener.
                    if (fragment.isRefresh) {
                        fragment.isRefresh = false;
                        fragment.mRecyclerView.refreshComplete();
                    }
                    fragment.notifyDataSetChanged();
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), fragment.mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, fragment.mFooterClick);
                    break;

                case -4:
                    // Sent by hideTopView 1100 ms after the status text slid in, so the text stays
                    // on screen for about that long.
                    hideAnimtion(refreshNumTextView);
                    break;
            }
        }
    }

    private void notifyDataSetChanged() {
        mSearchChannelAdapter.notifyDataSetChanged();
    }

    private void addItems(List<ChannelBean> list) {
        mSearchChannelAdapter.addAll(list);
    }


    /**
     * 显示下拉刷新没有数据
     */
    private void showNoDataAnimtion(TextView tv) {
        // Slides the view from one of its own heights above its place down into place, over 500
        // ms.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(500);
        tv.setText("暂无更新,休息一会儿");
        tv.startAnimation(animation);
        tv.setVisibility(View.VISIBLE);
    }

    /**
     * 显示网络异常
     */
    private void showNoNetAnimtion(TextView tv) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(500);
        tv.setText("网络异常，请稍后再试");
        tv.startAnimation(animation);
        tv.setVisibility(View.VISIBLE);
    }

    private void hideAnimtion(TextView tv) {
        // Slides the view up by one of its own heights over 500 ms; visibility is set to GONE at
        // the same moment the animation starts.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        animation.setDuration(500);
        tv.startAnimation(animation);
        tv.setVisibility(View.GONE);
    }

    private void hideTopView() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // Waits 1100 ms, longer than the 500 ms slide-in, before asking the handler to
                    // hide the status text.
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
        EventBus.getDefault().unregister(this);
    }
}
