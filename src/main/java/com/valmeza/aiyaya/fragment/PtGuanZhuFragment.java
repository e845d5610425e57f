/*
 * Shows a paged, scroll-to-load list of attention entries for the user id passed in the fragment
 * arguments. initView builds the list and makes the first request, and the load-more listener
 * makes each later one. A successful non-empty response is kept in ptGuanzhuBean. requestData then
 * waits on a background thread and posts a message to PreviewHandler, which appends that stored
 * list and updates the footer. currentPage, ptGuanzhuBean and the footer state are shared by these
 * callbacks, so the stored bean must still hold the page when the handler message arrives.
 */
package com.valmeza.aiyaya.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.PtGuanZhuAdapter;
import com.valmeza.aiyaya.base.BaseFragment;
import com.valmeza.aiyaya.beans.AllNewUserAttentionBean;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.ui.error.ErrorLayout;
import com.valmeza.aiyaya.utils.NetworkUtils;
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

public class PtGuanZhuFragment extends BaseFragment {
    private LRecyclerView recy_hotfenzhong = null;
    private PtGuanZhuAdapter mDataAdapter = null;
    /**
     * Created with the fragment, so it delivers messages on the looper of the thread that
     * constructs the fragment.
     */
    private PreviewHandler mHandler = new PreviewHandler(this);
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * When true, the next handled page replaces the list instead of being appended, and the
     * refresh indicator is completed.
     */
    private boolean isRefresh = false;
    private  int userId;

    /**
     * Passed as the page size to each footer state change made with the activity.
     */
    private static final int REQUEST_COUNT = 8;
    private AllNewUserAttentionBean ptGuanzhuBean;

    protected ErrorLayout mErrorLayout;
    /**
     * Zero-based page index sent with each request; it advances only after a successful non-empty
     * page.
     */
    private int currentPage=0;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hotfenzhong;
    }
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // An absent "userid" key gives 0, which is then sent as the user id.
        userId = getArguments().getInt("userid");
        recy_hotfenzhong = (LRecyclerView) view.findViewById(R.id.recy_hotfenzhong);
        mDataAdapter = new PtGuanZhuAdapter(mActivity,0);
        mLRecyclerViewAdapter=new LRecyclerViewAdapter(mDataAdapter);
        recy_hotfenzhong.setAdapter(mLRecyclerViewAdapter);
        mErrorLayout = (ErrorLayout) view.findViewById(R.id.error_layout);
        recy_hotfenzhong.setLayoutManager(new LinearLayoutManager(mActivity));
        recy_hotfenzhong.setPullRefreshEnabled(false);
        recy_hotfenzhong.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Skips the request while the footer already shows Loading, so repeated scroll
                // events do not request the same page twice.
                if (RecyclerViewStateUtils.getFooterViewState(recy_hotfenzhong) == LoadingFooter.State.Loading) {
                    return;
                }
                RecyclerViewStateUtils.setFooterViewState(mActivity, recy_hotfenzhong, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                loadMoreAuthorData();
            }
        });
        // The first page (currentPage 0) is requested right after setup, while the list is still
        // empty.
        loadMoreAuthorData();

    }
    private void loadMoreAuthorData() {
        // Posts the user id, the fixed "1" argument and the current page; the result arrives in
        // one of the two callbacks below.
        OkHttpUtils.post().url(AddressApi.allUserAttention(String.valueOf(userId),"1",currentPage)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                recy_hotfenzhong.refreshComplete();
                RecyclerViewStateUtils.setFooterViewState(recy_hotfenzhong, LoadingFooter.State.Normal);
                // The full-screen network error replaces only an empty list; when items are
                // already shown, only the footer resets.
                if (mDataAdapter.getDataList().size()==0){
                    mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // Stored in a field because the handler reads the list from it after requestData's
                // delay.
                ptGuanzhuBean = JSON.parseObject(response, AllNewUserAttentionBean.class);
                if (ptGuanzhuBean.getStatus()==1){
                    // Both lists empty means the first page had nothing, so the no-data view is
                    // shown; an empty later page only ends the footer below.
                    if (ptGuanzhuBean.getData().getList().size()==0&&mDataAdapter.getDataList().size()==0){
                        mErrorLayout.setErrorType(ErrorLayout.NODATA);
                        mErrorLayout.setErrorMessage("暂无关注");
                    }
                    if (ptGuanzhuBean.getData().getList().size()==0){
                        RecyclerViewStateUtils.setFooterViewState(mActivity, recy_hotfenzhong, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                    }else {
                        // Example: page 0 returns 5 entries, so they are queued for the handler
                        // and currentPage becomes 1 at once, before they appear; the next scroll
                        // then asks for page 1.
                        requestData();
                        currentPage++;
                    }
                }else {
                    // A status other than 1 leaves currentPage unchanged, so the next load asks
                    // for the same page again.
                    RecyclerViewStateUtils.setFooterViewState(recy_hotfenzhong, LoadingFooter.State.Normal);
                    Toast.makeText(mActivity,ptGuanzhuBean.getMessage(),Toast.LENGTH_LONG).show();
                }
            }
        });
    }
    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }
    private void addItems(List<AllNewUserAttentionBean.DataBean.ListBean> list) {
        mDataAdapter.addAll(list);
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
     * A retry from the network-error footer reruns only the delayed hand-off, which adds the page
     * already stored in ptGuanzhuBean rather than requesting it again.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //重试状态
            RecyclerViewStateUtils.setFooterViewState(mActivity, recy_hotfenzhong, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            requestData();
        }
    };

    private class PreviewHandler extends Handler {

        private WeakReference<PtGuanZhuFragment> ref;

        PreviewHandler(PtGuanZhuFragment fragment) {
            ref = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            final PtGuanZhuFragment fragment = ref.get();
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
                    // Appends the list from the last stored response; the wrapper adapter must
                    // then be notified for the rows to show.
                    addItems(ptGuanzhuBean.getData().getList());
                    if (fragment.isRefresh) {
                        fragment.isRefresh = false;
                        recy_hotfenzhong.refreshComplete();
                    } else {
                        RecyclerViewStateUtils.setFooterViewState(fragment.recy_hotfenzhong, LoadingFooter.State.Normal);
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
                        recy_hotfenzhong.refreshComplete();
                    }
                    notifyDataSetChanged();
                    // Leaves the items as they were and shows a retry footer wired to
                    // mFooterClick.
                    RecyclerViewStateUtils.setFooterViewState(fragment.mActivity, fragment.recy_hotfenzhong,
                            REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                    break;
            }
        }
    }
}
