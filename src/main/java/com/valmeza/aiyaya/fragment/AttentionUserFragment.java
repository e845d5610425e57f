/*
 * Shows the users the logged-in user follows, loaded by pull-to-refresh in one request; load-more
 * does nothing. loadData shows the no-data layout when nobody is logged in and otherwise posts the
 * request for pageCount. A non-empty result goes through requestData, which waits 600 ms on a
 * background thread, checks the network and posts to PreviewHandler. The handler replaces or
 * appends the rows and ends with the TheEnd footer, while failures show the error layout or a
 * NetWorkError footer with a retry click. An FZQEvent from EventBus clears the list and shows the
 * no-data or refreshing state again; the fragment is registered from initView until onDestroyView.
 */
package com.valmeza.aiyaya.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.aliyun.demo.editor.VideoResultBean;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.UserDetailsRecommendAdapter;
import com.valmeza.aiyaya.base.BaseFragment;
import com.valmeza.aiyaya.beans.AllUserAttentionBean;
import com.valmeza.aiyaya.eventtype.FZQEvent;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.ui.error.ErrorLayout;
import com.valmeza.aiyaya.utils.NetworkUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.Call;

public class AttentionUserFragment extends BaseFragment {


    /**
     * Filled by ButterKnife.bind in onCreateView through AttentionUserFragment_ViewBinding; the
     * fields are package-visible so that class can assign them.
     */
    @BindView(R.id.list_layout)
    LRecyclerView mRecyclerView;
    @BindView(R.id.error_layout)
    ErrorLayout mErrorLayout;
    @BindView(R.id.nodata_layout)
    AutoLinearLayout nodata_layout;
    @BindView(R.id.nodata_btn)
    TextView nodata_btn;

    private PreviewHandler mHandler = new PreviewHandler(this);
    /**
     * Starts true, so the first result goes through addTopItems and replaces the rows rather than
     * appending; the -3 handler case clears it, the -1 case only reads it.
     */
    private boolean isRefresh = true;

    private UserDetailsRecommendAdapter adapter;
    /**
     * Page sent to the server; refresh, the retry footer and the no-data click reset it to 1, and
     * onResponse advances it before requestData when a non-empty list arrives.
     */
    private int pageCount = 1;
    private AllUserAttentionBean bean;

//LRecyclerView 分页
    private static final int REQUEST_COUNT = 8;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_attention_list;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, which is when onEventMainThread can
        // receive FZQEvent.
        EventBus.getDefault().register(this);
        //LRecyclerView 分页
        pageCount=1;
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // 不加载更多，数据由刷新一次取完
            }
        });


        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                pageCount = 1;
                loadData();
            }
        });
        // The user adapter is wrapped in LRecyclerViewAdapter; notifyDataSetChanged below notifies
        // the wrapper, not the inner adapter.
        adapter = new UserDetailsRecommendAdapter(mActivity);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // Puts the list into the refreshing state for the first load.
        mRecyclerView.setRefreshing(true);
        mRecyclerView.setLongClickable(false);


        // Tapping the no-data area retries from page 1 as a fresh refresh.
        nodata_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isRefresh = true;
                pageCount = 1;
                loadData();
            }
        });


        nodata_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a logged-in user sends a VideoResultBean of type 2 over EventBus.
                if(UserInfoUtils.isLogin(mActivity)){
                    VideoResultBean bean=new VideoResultBean();
                    bean.setType(2);
                    EventBus.getDefault().post(bean);
                }
            }
        });

    }

    public void loadData() {
        // Without a login no request is sent; the no-data layout is shown and the list and error
        // layout are hidden.
        if (!UserInfoUtils.isLoginNoActivity(mActivity)) {
            nodata_layout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            mErrorLayout.setVisibility(View.GONE);

        } else {
            // Post request for the logged-in user's uid and pageCount, with null as the second
            // argument.
            OkHttpUtils.post().url(AddressApi.allUserAttention(UserInfoUtils.getUid(mActivity), null, pageCount)).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mRecyclerView.refreshComplete();
                    RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                    // The full-screen error layout appears only when no rows are shown yet; with
                    // existing rows only the footer shows the error.
                    if (adapter.getDataList().size() == 0) {

                        //数据错误
                        mErrorLayout.setVisibility(View.VISIBLE);
                        mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                    }

                }

                @Override
                public void onResponse(String response, int id) {
                    bean = JSON.parseObject(response, AllUserAttentionBean.class);
                    // A non-null bean with a status other than 1 ends the refresh and sets
                    // NETWORK_ERROR. It does not make the error layout visible.
                    if (bean != null && bean.getStatus() != 1) {
                        mRecyclerView.refreshComplete();
                        mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                    } else {
                        // Reached when bean is null or its status is 1; a missing bean, data or
                        // list is shown as no follows.
                        if (bean == null || bean.getData() == null || bean.getData().getList() == null) {
                            nodata_layout.setVisibility(View.VISIBLE);
                            mErrorLayout.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.GONE);
                            mRecyclerView.refreshComplete();

                        } else {
                            // Page 1 with an empty list goes to the last else and shows the
                            // no-data layout; a non-empty list, or any later page, continues here.
                            if (bean.getData().getList().size() > 0 || pageCount != 1) {
                                // A later page that comes back empty while the adapter holds no
                                // rows also shows the no-data layout and ends the refresh.
                                if (bean.getData().getList().size() == 0 && adapter.getDataList().size() == 0) {
                                    nodata_layout.setVisibility(View.VISIBLE);
                                    mErrorLayout.setVisibility(View.GONE);
                                    mRecyclerView.setVisibility(View.GONE);
                                    mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                                    mRecyclerView.refreshComplete();

                                }
                                // bean is non-null with status 1 at this point, so this branch
                                // runs: it hides the no-data layout and either passes the rows on
                                // or marks the end.
                                if (bean.getStatus() == 1) {
                                    nodata_layout.setVisibility(View.GONE);
                                    // pageCount advances before the rows go to PreviewHandler; an
                                    // empty later page instead ends the refresh and shows TheEnd.
                                    if (bean.getData().getList().size() > 0) {
                                        pageCount++;
                                        requestData();
                                    } else {
                                        mRecyclerView.refreshComplete();
                                        mRecyclerView.setNoMore(false);
                                        RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);

                                    }

                                } else {
                                    Toast.makeText(mActivity, bean.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                nodata_layout.setVisibility(View.VISIBLE);
                                mErrorLayout.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.GONE);
                                mRecyclerView.refreshComplete();
                            }


                        }
                    }


                }
            });
        }
    }

    /**
     * EventBus calls this on the main thread for each posted FZQEvent: the rows are dropped and,
     * when logged in, the list is shown and set refreshing to load again.
     */
    public void onEventMainThread(FZQEvent event) {

        adapter.clear();

        if (!UserInfoUtils.isLoginNoActivity(mActivity)) {
            nodata_layout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            mErrorLayout.setVisibility(View.GONE);

        } else {
            nodata_layout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mErrorLayout.setVisibility(View.GONE);
            mRecyclerView.setRefreshing(true);
        }


    }


    private class PreviewHandler extends Handler {
        private WeakReference<AttentionUserFragment> ref;

        PreviewHandler(AttentionUserFragment f) {
            ref = new WeakReference<>(f);
        }

        @Override
        public void handleMessage(Message msg) {
            // Drops messages that arrive after the fragment was collected or while it is being
            // removed.
            AttentionUserFragment fragment = ref.get();
            if (fragment == null || fragment.isRemoving()) {
                return;
            }
            switch (msg.what) {


                // -3 (no network): shows the error layout, ends a running refresh, clears
                // isRefresh and puts the retry listener on the footer.
                case -3:
                    //数据错误
                    mErrorLayout.setVisibility(View.VISIBLE);
                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);

                    if (fragment.isRefresh) {
                        fragment.isRefresh = false;
                        fragment.mRecyclerView.refreshComplete();
                    }
                    fragment.notifyDataSetChanged();

                    RecyclerViewStateUtils.setFooterViewState(fragment.mActivity, fragment.mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, fragment.mFooterClick);
                    break;


                // -2 hides the error layout and redraws the rows.
                case -2:
                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    fragment.notifyDataSetChanged();
                    break;


                // -1: during a refresh the rows are replaced through addTopItems, otherwise
                // appended; either way the result counts as complete, so noMore is set and the
                // footer shows TheEnd.
                case -1:
                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    if (bean != null && bean.getData() != null) {
                        if (isRefresh) {
                            fragment.addTopItems(bean.getData().getList());

                        } else {
                            fragment.addItems(bean.getData().getList());
                        }

                    }

                    //加载更多结束
                    fragment.mRecyclerView.refreshComplete();
                    fragment.notifyDataSetChanged();

                    mRecyclerView.setNoMore(true);

                    RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);


                    break;
            }
        }
    }

    /**
     * 底部点击事件
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Retry reloads from page 1 as a refresh, so the result replaces the rows.
            RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            isRefresh = true;
            pageCount = 1;
            loadData();
        }
    };

    private void requestData() {
        //延时后检查网络并通知刷新
        new Thread() {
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




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the view; ButterKnife then fills the @BindView fields from it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);

        return view;
    }


    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    private void addItems(List<AllUserAttentionBean.DataBean.ListBean> list) {
        adapter.addAll(list);
    }

    /**
     * Clears the adapter before addAllTop, so a refresh leaves only the new result.
     */
    private void addTopItems(List<AllUserAttentionBean.DataBean.ListBean> list) {
        adapter.clear();
        adapter.addAllTop(list);
    }

    //LRecyclerView 分页END

    @Override
    public void onDestroyView() {
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

}
