/*
 * Shows the liked items of the user whose id the hosting UserDetailsActivity supplies, loading
 * them page by page from a POST endpoint into a recycler list with a status footer. initView
 * registers for events, builds the adapters and requests page 1; scrolling to the end or tapping
 * an error footer calls loadData again for the current pageCount. Each reply is parsed into the
 * shared bean field, and Handler messages then act on it: -4 toggles the empty view, and
 * requestData posts -1 to append the page and advance pageCount, or -3 to show a retry footer.
 * ChangeLikeEvent posts adjust the praise counts of matching rows in place.
 */
package com.valmeza.aiyaya.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.UserDetailsLikeAdapter;
import com.valmeza.aiyaya.base.BaseFragment;
import com.valmeza.aiyaya.beans.CollectionListBean;
import com.valmeza.aiyaya.eventtype.ChangeLikeEvent;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.ui.UserDetailsActivity;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.MobUtils;
import com.valmeza.aiyaya.utils.NetworkUtils;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.List;

import okhttp3.Call;

/**
 * 用户详情页中的喜欢Fragment
 */

public class UserDetailsFragmentLike extends BaseFragment {

    @BindView(R.id.rv_user_details_like)
    LRecyclerView mRecyclerView;
    private UserDetailsLikeAdapter mDataAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Holds the most recently parsed page; the Handler cases and notifyDataSetChanged read it when
     * they run, not when their message was posted.
     */
    private CollectionListBean bean;
    private String userId;
    @BindView(R.id.tv_nodata_fzh_like)
    View tv_nodata_fzh_like;
    /**
     * Message codes: -1 appends the page in bean, -3 shows a tappable network-error footer, -4
     * toggles the empty view, and -2 only redraws.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1:   // 追加数据并刷新列表
                    addItems(bean.getData().getList());
                    // The page number advances only after a successful append, so a failed or
                    // empty reply leaves the next request on the same page.
                    pageCount++;
                    mRecyclerView.refreshComplete();
                    // Resetting the footer to Normal lets the Loading guard in onLoadMore pass on
                    // the next scroll.
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                    notifyDataSetChanged();
                    break;
                case -2:
                    notifyDataSetChanged();
                    break;

                case -3:
                    notifyDataSetChanged();
                    // The error footer carries mFooterClick, so tapping it re-requests the same
                    // pageCount.
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                    break;
                case -4:
                    // The empty view appears only when both the new page and the adapter are
                    // empty; -4 is posted before -1, so a first page of 5 items hides it because
                    // bean already holds 5.
                    if (bean.getData().getList().size() ==0 && mDataAdapter.getDataList().size() == 0){
                        tv_nodata_fzh_like.setVisibility(View.VISIBLE);
                    }else{
                        tv_nodata_fzh_like.setVisibility(View.GONE);
                    }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_details_like;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        // Registration routes ChangeLikeEvent posts to onEventMainThread below.
        EventBus.getDefault().register(this);
        // The cast requires the host to be UserDetailsActivity; any other activity throws
        // ClassCastException here.
        userId = ((UserDetailsActivity)getActivity()).getUserId_2();
        initVideoList();

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
                // Skips the request while one is already marked Loading, so repeated scroll
                // callbacks do not send overlapping requests.
                if(state == LoadingFooter.State.Loading) {
                    return;
                }
                RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                loadData();
            }
        });
        mRecyclerView.setRefreshing(false);
        mRecyclerView.setLongClickable(false);
        // Pull-to-refresh is off, so loading only moves forward and the list only grows.
        mRecyclerView.setPullRefreshEnabled(false);
    }

    /**
     * One-based page number sent as currentPage.
     */
    private int pageCount = 1;
    private static final int REQUEST_COUNT = 1;
    /**
     * The event handler only updates rows while this is 0.
     */
    private int current = 0;
    private String userType = "1";
    private void initVideoList() {
        mDataAdapter = new UserDetailsLikeAdapter(getContext());
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts from page 1 before the first request.
        pageCount = 1;
        loadData();
    }
    private void loadData() {
        ((UserDetailsActivity)getActivity()).showFocusWaitDialog("正在加载中...");
        OkHttpUtils
                .post()
                .url(AddressApi.getLikeList())
                .addParams("userid", userId)
                .addParams("currentPage", String.valueOf(pageCount))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The footer is set to the error state before the activity check, so it
                        // changes even when the callback returns early.
                        RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                        if (getActivity()==null||getActivity().isFinishing()){
                            return;
                        }
                        ((UserDetailsActivity)getActivity()).hideWaitDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The dialog is hidden only while the activity is alive, but parsing
                        // continues either way.
                        if (getActivity()!=null&&!getActivity().isFinishing()){
                            ((UserDetailsActivity)getActivity()).hideWaitDialog();
                        }
                        bean = JSON.parseObject(response,CollectionListBean.class);

                        // Status 1 is treated as success; any other status shows the server
                        // message and resets the footer to Normal without advancing the page.
                        if(bean.getStatus() == 1) {
                            // Posted before requestData's message, so the empty-view check runs
                            // against the adapter before this page is appended.
                            mHandler.sendEmptyMessage(-4);
                            if (bean.getData().getList().size() > 0) {
                                // The page number advances when the items are appended. For
                                // example, once page 1 arrives, the next load-more sends
                                // currentPage 2.
                                requestData();
                            } else{
                                mRecyclerView.refreshComplete();
                                // An empty page ends paging: no-more is set and the footer shows
                                // TheEnd, with pageCount unchanged.
                                mRecyclerView.setNoMore(true);
                                RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                            }
                        }else{
                            CommonTools.showToast(getContext(), bean.getMessage());
                            RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                        }
                    }
                });
    }
    /**
     * Finds rows whose videoid, as a string, equals the event message; when the type is not 1,
     * flag 0 adds one to praisecount and any other flag subtracts one, so a row at 7 with type 2
     * and flag 0 becomes 8. A type 1 match only redraws.
     */
    public void onEventMainThread(ChangeLikeEvent event) {
        // An empty message is ignored.
        if (!"".equals(event.getMsg())) {
            if (current == 0 && mDataAdapter.getDataList().size() > 0) {
                // The loop does not stop at the first match, so every row with the same videoid is
                // updated and redrawn.
                for (int i = 0; i < mDataAdapter.getDataList().size(); i++) {
                    if (event.getMsg().equals(String.valueOf(mDataAdapter.getDataList().get(i).getVideoid()))) {
                            if (event.getType() != 1) {
                                if (event.getFlag() == 0) {
                                    mDataAdapter.getDataList().get(i).setPraisecount(mDataAdapter.getDataList().get(i).getPraisecount()+1);
                                } else {
                                    mDataAdapter.getDataList().get(i).setPraisecount(mDataAdapter.getDataList().get(i).getPraisecount()-1);
                                }
                            }
                            notifyDataSetChanged();
                    }
                }
            }
        }

    }



    private void notifyDataSetChanged() {
        try {
            // A list of up to 10 items is fully redrawn. For a longer list, the range is the last
            // page's items, so 25 items after a 5-item page gives start 20, count 5. Any exception
            // falls back to a full redraw.
            if (mDataAdapter.getDataList().size() <= 10) {
                mLRecyclerViewAdapter.notifyDataSetChanged();
            } else {
                mLRecyclerViewAdapter.notifyItemRangeChanged(mDataAdapter.getDataList().size() - bean.getData().getList().size(), bean.getData().getList().size());
            }
        } catch (Exception e) {
            mLRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    private void addItems(List<CollectionListBean.DataBean.ListBean> datas) {
        mDataAdapter.addAll(datas);
    }

    /**
     * Shared by every error footer as its tap handler, for both the load-more and the first-page
     * failures.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The footer is set to Loading first, so the load-more guard ignores scrolls until
            // the next reply resets the footer.
            RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            loadData();
        }
    };

    /**
     * Network availability is checked only after a reply has arrived; with no network the parsed
     * page is not appended and the -3 footer offers a retry of the same page.
     */
    private void requestData() {

        if (NetworkUtils.isNetAvailable(getActivity())) {
            mHandler.sendEmptyMessage(-1);
        } else {
            mHandler.sendEmptyMessage(-3);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking starts here and is paired with onPageEnd in onPause under the same page
        // name.
        MobUtils.onPageStart("yaya号详情-喜欢");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobUtils.onPageEnd("yaya号详情-喜欢");
    }
}
