/*
 * Shows a two-column, scroll-to-load grid of videos for the user id passed in the fragment
 * arguments, requested together with the id from UserInfoUtils.getUid. loadData posts the current
 * page. A successful non-empty response is kept in bean and pageCount advances. requestData then
 * waits on a background thread before posting to PreviewHandler, which appends the stored list and
 * resets the footer. A response with a list also overwrites the static shareUrl. An empty page
 * ends paging with setNoMore and the TheEnd footer, and a request failure puts a retry footer
 * under the grid.
 */
package com.valmeza.aiyaya.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.UserInfoVideoAdapter;
import com.valmeza.aiyaya.base.BaseFragment;
import com.valmeza.aiyaya.beans.MyVideoBean;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.ui.error.ErrorLayout;
import com.valmeza.aiyaya.utils.NetworkUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.Call;

public class PtShoucangFragment extends BaseFragment {
    private LRecyclerView mRecyclerView = null;
    private UserInfoVideoAdapter mDataAdapter = null;
    /**
     * Created with the fragment, so it delivers messages on the looper of the thread that
     * constructs the fragment.
     */
    private PreviewHandler mHandler = new PreviewHandler(this);
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private boolean isRefresh = false;
    /**
     * Passed as the page size to each footer state change made with the activity.
     */
    private static final int REQUEST_COUNT = 8;
    protected ErrorLayout mErrorLayout;
    private MyVideoBean bean;
    /**
     * One-based page number: the first request sends 1, and it grows by one per successful
     * non-empty page.
     */
    private int pageCount = 1;
    private int userId;
    /**
     * Returns the share link from the latest response handled by any instance, since the field is
     * static; it is null until a response with a list has arrived.
     */
    public static String getShareUrl() {
        return shareUrl;
    }
    public static String shareUrl;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hotfenzhong;
    }
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // An absent "userid" key gives 0, which is then sent as the user id.
        userId = getArguments().getInt("userid");
        mRecyclerView = (LRecyclerView) view.findViewById(R.id.recy_hotfenzhong);
        mDataAdapter = new UserInfoVideoAdapter(mActivity);
        mErrorLayout = (ErrorLayout) view.findViewById(R.id.error_layout);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity,2));
        mRecyclerView.setPullRefreshEnabled(false);
        mLRecyclerViewAdapter=new LRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        // NETWORK_LOADING is set before the first request is made.
        mErrorLayout.setErrorType(ErrorLayout.NETWORK_LOADING);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Skips the request while the footer already shows Loading, so repeated scroll
                // events do not request the same page twice.
                if (RecyclerViewStateUtils.getFooterViewState(mRecyclerView) == LoadingFooter.State.Loading) {
                    return;
                }
                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                loadData();
            }
        });
        // The first request goes out with pageCount 1 while the loading view set above is showing.
        loadData();
    }
    private void loadData() {
        // Sends the shown user's id, the id returned by UserInfoUtils.getUid and the page number.
        OkHttpUtils.post().url(AddressApi.getMyVideoList(String.valueOf(userId), UserInfoUtils.getUid(mActivity), pageCount)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mRecyclerView.refreshComplete();
                // A request failure shows a retry footer whose click sends a fresh request for the
                // same pageCount, unlike mFooterClick, which only replays the stored response.
                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                        loadData();
                    }
                });
                // The full-screen network error replaces only an empty grid; when items are
                // already shown, only the footer signals the failure.
                if (mDataAdapter.getDataList().size()==0){
                    mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                bean = JSON.parseObject(response, MyVideoBean.class);
                // A missing list ends handling early with a normal footer, leaving shareUrl and
                // pageCount untouched.
                if (bean.getData().getList()==null){
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                    return;
                }
                // This check runs before the status check; with a failed status, an empty list and
                // an empty grid, NODATA is set here and then replaced by NETWORK_ERROR in the
                // branch below.
                if (bean.getData().getList().size()==0&&mDataAdapter.getDataList().size()==0){
                    mErrorLayout.setErrorMessage("暂无视频");
                    mErrorLayout.setErrorType(ErrorLayout.NODATA);
                }
                // Updated before the status check, so a response with a failed status but a list
                // still replaces the share link.
                shareUrl=bean.getData().getShareurl();
                if (bean.getStatus()==1){
                    if (bean.getData().getList().size()>0){
                        // Example: page 1 returns 6 videos, so pageCount becomes 2 before the
                        // delayed hand-off adds them, and the next scroll asks for page 2.
                        pageCount++;
                        requestData();
                    }else {
                        mRecyclerView.refreshComplete();
                        // The no-more flag and the TheEnd footer on the next line mark the end of
                        // the list here.
                        mRecyclerView.setNoMore(true);
                        RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT,LoadingFooter.State.TheEnd, null);
                    }
                } else {
                    // A failed status leaves pageCount unchanged, so the next load asks for the
                    // same page again.
                    if (mDataAdapter.getDataList().size()==0){
                        mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                    }
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                    Toast.makeText(mActivity,bean.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Appends to the adapter's existing items; callers must notify the wrapper adapter for the
     * rows to show.
     */
    private void addItems(List<MyVideoBean.DataBean.ListBean> list) {
        mDataAdapter.addAll(list);
}
    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }
    private void requestData() {
        // Waits 600 ms off the calling thread, then checks connectivity and posts -1 (add the
        // stored page) or -3 (show the network-error footer).
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(600);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (NetworkUtils.isNetAvailable(mActivity)) {//有网
                    mHandler.sendEmptyMessage(-1);
                } else {//没网
                    mHandler.sendEmptyMessage(-3);
                }
            }
        }.start();
    }
    /**
     * The retry reruns only the delayed hand-off, adding the page still stored in bean without a
     * new request.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //重试状态
            RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            requestData();
        }
    };

    private class PreviewHandler extends Handler {

        private WeakReference<PtShoucangFragment> ref;

        PreviewHandler(PtShoucangFragment fragment) {
            ref = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            final PtShoucangFragment fragment = ref.get();
            // Drops messages that arrive after the fragment was collected or while it is being
            // removed, so a leaving fragment's views are not touched.
            if (fragment == null || fragment.isRemoving()) {
                return;
            }
            switch (msg.what) {
                case -1:
                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    if (fragment.isRefresh) {
                        fragment.mDataAdapter.clear();
                    }
                    // Appends the list from bean, which the last successful non-empty response
                    // left there.
                    addItems(bean.getData().getList());
                    if (fragment.isRefresh) {
                        fragment.isRefresh = false;
                        mRecyclerView.refreshComplete();
                    } else {
                        RecyclerViewStateUtils.setFooterViewState(fragment.mRecyclerView, LoadingFooter.State.Normal);
                        notifyDataSetChanged();
                    }
                    break;
                // Only redraws through the wrapper; the data is unchanged.
                case -2:
                    notifyDataSetChanged();
                    break;
                case -3:
                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    if (fragment.isRefresh) {
                        fragment.isRefresh = false;
                        mRecyclerView.refreshComplete();
                    }
                    notifyDataSetChanged();
                    // Leaves the items as they were and shows a retry footer wired to
                    // mFooterClick.
                    RecyclerViewStateUtils.setFooterViewState(fragment.mActivity, fragment.mRecyclerView,
                            REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                    break;
            }
        }
    }
}
