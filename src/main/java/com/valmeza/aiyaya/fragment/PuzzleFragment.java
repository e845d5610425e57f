/*
 * Shows a horizontally scrolling, paged list through RecommendAdapterLandscape, filled by
 * HttpApi.getWisdomList with eight items per request. Pull-to-refresh resets pageCount to 1 and
 * sets isRefresh, while load-more and the footer retry reuse the current pageCount, and all of
 * them go through loadData. A non-empty status-1 reply is kept in bean and handed to
 * PreviewHandler as message -1, or -3 when NetworkUtils reports no network; the handler adds the
 * page and advances pageCount on the main thread. Error and empty replies slide the top text view
 * in, and hideTopView later hides it through message -4. The fragment registers with EventBus in
 * initView and unregisters in onDestroyView, so a tab event can force a refresh in between.
 */
package com.valmeza.aiyaya.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.RecommendAdapterLandscape;
import com.valmeza.aiyaya.base.BaseFragment;
import com.valmeza.aiyaya.beans.BaiduInfoBean;
import com.valmeza.aiyaya.beans.CitywideBean;
import com.valmeza.aiyaya.beans.VideoTypeListBean;
import com.valmeza.aiyaya.eventtype.TabTopRefreshHomeEvent;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.utils.NetworkUtils;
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

public class PuzzleFragment extends BaseFragment {
    private TextView refreshNumTextView;

    /**
     * Set by a pull-to-refresh or a tab event. While it is true, message -1 clears the adapter
     * before adding the new page, then stops the header spinner and resets this flag. Message -3
     * only stops the spinner and leaves the flag set.
     */
    private boolean isRefresh = false;
    /**
     * Page size sent to the server and passed to every footer state call.
     */
    private static final int REQUEST_COUNT = 8;
    private LeftRefreshRecyclerView mRecyclerView;
    private RecommendAdapterLandscape mRecommendAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;


    /**
     * Most recent parsed reply. Message -1 reads its list, so onResponse assigns it before
     * requestData sends that message.
     */
    private CitywideBean bean;

    /**
     * Next 1-based page to request. It grows only when message -1 adds a page, so a failed
     * load-more asks for the same page again. For example, after the first refresh succeeds it is
     * 2, and the next load-more asks for page 2 with 8 items.
     */
    private int pageCount = 1;
    /**
     * Passes work to the main thread. It is created with this fragment so that handleMessage can
     * reach the fragment's fields through a weak reference.
     */
    private PreviewHandler mHandler = new PreviewHandler(this);
    private String lng = "";
    private String lat = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_item;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        EventBus.getDefault().register(this);
        mRecyclerView = (LeftRefreshRecyclerView) view.findViewById(R.id.list);
        refreshNumTextView = (TextView) view.findViewById(R.id.refresh_num_textview);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecommendAdapter = new RecommendAdapterLandscape(getContext(), "minsinge");
        mRecommendAdapter.setSource(String.valueOf(2));
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mRecommendAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        // Location is read as text from the BaiduInfoBean singleton here, and again at the start
        // of each loadData.
        lat = String.valueOf(BaiduInfoBean.getInstance().getLat());
        lng = String.valueOf(BaiduInfoBean.getInstance().getLng());

        /**
         * 下拉刷新
         */
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from page 1.
                pageCount = 1;
                isRefresh = true;

                loadData();
            }

        });

        /**
         * 上拉加载
         */
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Skips a second request while the footer already shows Loading, so scrolling to
                // the end again does not fetch the same page twice.
                if (RecyclerViewStateUtils.getFooterViewState(mRecyclerView) == LoadingFooter.State.Loading) {
                    return;
                }
                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                loadData();
            }
        });

        // Puts the list into its refreshing state as soon as the view is created.
        mRecyclerView.setRefreshing(true);

        mRecyclerView.setLongClickable(false);

    }

    public void loadData() {
        lat = String.valueOf(BaiduInfoBean.getInstance().getLat());
        lng = String.valueOf(BaiduInfoBean.getInstance().getLng());
        // Page and size are sent as strings. The reply is handled in onError or onResponse below.
        HttpApi.getWisdomList(pageCount + "", REQUEST_COUNT + "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request stops the header spinner and shows a network error in the
                // footer, and clicking it runs mFooterClick. isRefresh and pageCount are left as
                // they were.
                mRecyclerView.refreshComplete();
                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);

                int size = mRecommendAdapter.getDataList().size();

                // The top text slides in with the network message, and hideTopView removes it
                // about 1.1 seconds later.
                showNoNetAnimtion(refreshNumTextView);

                hideTopView();


            }

            @Override
            public void onResponse(String response, int id) {
                bean = JSON.parseObject(response, CitywideBean.class);
                // Any status other than 1 only stops the spinner and resets the footer, and the
                // list is left unchanged. A status other than 0 also shows the server message.
                if (bean.getStatus() == 0) {
                    mRecyclerView.refreshComplete();
                    RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Normal, null);
                } else if (bean.getStatus() == 1) {
                    if (bean.getData().getList().size() == 0) {

                        int size = mRecommendAdapter.getDataList().size();

                    }

                    // An empty page on status 1 shows the no-update message in the top view and
                    // schedules its removal.
                    if (bean.getData().getList().size() == 0) {

                        showNoDataAnimtion(refreshNumTextView);

                        hideTopView();

                    }

                    // Only a non-empty page goes on to the handler. An empty page ends paging
                    // through setNoMore and shows TheEnd in the footer.
                    if (bean.getData().getList().size() > 0) {
                        requestData();
                    } else {
                        mRecyclerView.refreshComplete();
                        mRecyclerView.setNoMore(true);
                        RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);

                    }

                } else {
                    mRecyclerView.refreshComplete();
                    RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Normal, null);
                    Toast.makeText(mActivity, bean.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private class PreviewHandler extends Handler {

        private WeakReference<PuzzleFragment> ref;

        PreviewHandler(PuzzleFragment activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            PuzzleFragment f = ref.get();
            // Messages that arrive after the reference is cleared, or while the fragment is being
            // removed, are dropped.
            if (f == null || f.isRemoving()) {
                return;
            }
            switch (msg.what) {

                // -3 means a page was ready but there was no network. The page is not added,
                // pageCount stays the same, and the footer offers a retry.
                case -3:
                    if (f.isRefresh) {

                        f.mRecyclerView.refreshComplete();
                    }

                    f.notifyDataSetChanged();

                    RecyclerViewStateUtils.setFooterViewState(getActivity(), f.mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, f.mFooterClick);

                    break;

                // -4 is sent by hideTopView after its delay, to slide the top text away.
                case -4:
                    hideAnimtion(refreshNumTextView);

                    break;

                // -1 adds the page held in bean. On a refresh the old items are cleared first, so
                // the list then holds page 1 only. pageCount then moves past the page just added.
                case -1:
                    if (f.isRefresh) {

                        f.mRecommendAdapter.clear();
                    }
                    ++pageCount;

                    f.addItems(bean.getData().getList());

                    if (f.isRefresh) {
                        f.isRefresh = false;
                        f.mRecyclerView.refreshComplete();

                    }
                    RecyclerViewStateUtils.setFooterViewState(f.mRecyclerView, LoadingFooter.State.Normal);
                    f.notifyDataSetChanged();
                    break;
            }
        }
    }

    private void requestData() {
        // Checked after the reply arrives. The result picks message -1 to show the page or -3 to
        // report no network.
        if (NetworkUtils.isNetAvailable(mActivity)) {
            mHandler.sendEmptyMessage(-1);
        } else {
            mHandler.sendEmptyMessage(-3);
        }

    }


    private void notifyDataSetChanged() {
        mRecommendAdapter.notifyDataSetChanged();
    }

    private void addItems(List<VideoTypeListBean.DataBean.ListBean> list) {
        mRecommendAdapter.addAll(list);
    }

    /**
     * Retry calls loadData, which sends a new request for the current page.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Setting Loading first makes the guard in onLoadMore ignore scroll-triggered loads
            // while the retry runs.
            RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            loadData();
        }
    };

    private void showNoDataAnimtion(TextView no_date_network_tv) {
        // Slides the view down into place over 500 ms, starting one of its own heights above its
        // position. A 40-pixel-tall view starts 40 pixels higher. The text says there are no
        // updates for now.
        TranslateAnimation ta = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF,
                0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, -1,
                TranslateAnimation.RELATIVE_TO_SELF, 0);
        ta.setDuration(500);
        no_date_network_tv.setText("暂无更新,休息一会儿");
        no_date_network_tv.startAnimation(ta);
        no_date_network_tv.setVisibility(View.VISIBLE);
    }

    private void showNoNetAnimtion(TextView no_date_network_tv) {
        TranslateAnimation ta = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF,
                0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, -1,
                TranslateAnimation.RELATIVE_TO_SELF, 0);
        ta.setDuration(500);
        // Same slide-in as showNoDataAnimtion, with a text asking the user to try again later
        // because of a network problem.
        no_date_network_tv.setText("网络异常，请稍后再试");
        no_date_network_tv.startAnimation(ta);
        no_date_network_tv.setVisibility(View.VISIBLE);
    }

    private void hideAnimtion(TextView network_tv) {// slide the top view up and hide it
        // Reverse of the show animation: the view moves up by its own height over 500 ms.
        // Visibility is set to GONE right after the animation starts.
        TranslateAnimation ta = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF,
                0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, -1);
        ta.setDuration(500);
        network_tv.startAnimation(ta);
        network_tv.setVisibility(View.GONE);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);

    }

    private void hideTopView() {
        new Thread() {
            @Override
            public void run() {
                super.run();

                try {
                    // Sleeps off the main thread. 1100 ms covers the 500 ms slide-in plus about
                    // 600 ms with the message visible before -4 is sent.
                    Thread.sleep(1100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                mHandler.sendEmptyMessage(-4);
            }
        }.start();

    }

    /**
     * EventBus main-thread callback. Only events whose message is 2 act, and they set isRefresh
     * before forcing a refresh so that the list is replaced instead of added to.
     */
    public void onEventMainThread(TabTopRefreshHomeEvent event) {


        if (event.getMsg() == 2) {
            isRefresh = true;
            mRecyclerView.forceToRefresh();
        }

    }
}
