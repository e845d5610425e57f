/*
 * Shows one user's videos in a horizontal pull-to-refresh list, requesting pages from
 * HttpApi.uVideoList with the home id from the arguments, the page number and "8". The refresh and
 * load-more listeners call loadData. A response with rows is stored in bean and passed through
 * requestData to PreviewHandler, which appends it, advances pageCount and resets the footer. An
 * empty page ends the list, and an empty first page shows a prompt in the error layout. A
 * DeleteVideoEvent from EventBus removes matching videos from the adapter, which is why the
 * fragment stays registered from onCreate to onDestroy.
 */
package com.valmeza.aiyaya.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.UserDetailAdapter;
import com.valmeza.aiyaya.base.BaseFragment;
import com.valmeza.aiyaya.beans.CitywideBean;
import com.valmeza.aiyaya.beans.VideoTypeListBean;
import com.valmeza.aiyaya.eventtype.DeleteVideoEvent;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.NetworkUtils;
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

public class HomePageFragment extends BaseFragment {
    /**
     * Time of the last refresh started from onEventMainThread; it keeps those refreshes at least
     * one second apart.
     */
    private long mLastMoreClickTime;
    /**
     * Used only in footer state calls; the request itself passes the literal "8".
     */
    private static final int REQUEST_COUNT = 8;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private UserDetailAdapter mRecommendAdapter;
    private int videoid,userid;
    private int myVideoid;


    private LeftRefreshRecyclerView mRecyclerView ;
    private CitywideBean bean;
    /**
     * Set by pull-to-refresh. The handler uses it to clear the old rows just before adding the new
     * page, then resets it and ends the refresh.
     */
    private boolean isRefresh = false;
    /**
     * 1-based page sent with the next request. Refresh resets it, and it advances only after the
     * handler appends rows, so it is 2 after a loaded first page.
     */
    private int pageCount = 1;
    private PreviewHandler mHandler = new PreviewHandler(this);
    private String mHomeId;
    private String mVideoOwnerId;
    @BindView(R.id.error_layout)
    AutoRelativeLayout error_layout;
    @BindView(R.id.error_text)
    TextView error_text;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_item;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState){
        error_layout.setVisibility(View.INVISIBLE);
        error_text.setText("");

        // Arguments must be set before the view is created, because getString is called on them
        // directly.
        mHomeId = getArguments().getString("homeid");
        mRecyclerView = (LeftRefreshRecyclerView) view.findViewById(R.id.list);

        LinearLayoutManager manager = new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false);
        mRecyclerView.setLayoutManager(manager);

        mRecommendAdapter = new UserDetailAdapter(getContext(),"userhome");
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mRecommendAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);

        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageCount = 1;
                isRefresh = true;
                loadData();
            }
        });
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // An unfinished load shows the Loading footer, so repeated end-of-list callbacks
                // are ignored. Unlike the gift list, there is no minimum row count here.
                if(RecyclerViewStateUtils.getFooterViewState(mRecyclerView) == LoadingFooter.State.Loading) {
                    return;
                }
                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                loadData();
            }
        });

        // initView itself makes no loadData call.
        mRecyclerView.setRefreshing(true);
        mRecyclerView.setLongClickable(false);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so delete events are handled for the
        // fragment's whole lifetime.
        EventBus.getDefault().register(this);


    }

    /**
     * 请求数据
     */
    public void loadData(){
        // Each load first hides any earlier error or empty-list prompt.
        error_layout.setVisibility(View.INVISIBLE);
        error_text.setText("");


        HttpApi.uVideoList(mHomeId, "0", String.valueOf(pageCount), "8",new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request ends the refresh and makes the footer a retry. isRefresh stays
                // set, so the next successful page still clears the old rows.
                mRecyclerView.refreshComplete();
                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                error_layout.setVisibility(View.VISIBLE);
                error_text.setText("发生错误了！");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d("jkr","HomeFragment response : "+response);
                bean = JSON.parseObject(response,CitywideBean.class);
                // Status 0 is handled like a network failure, but with no toast or error text.
                if(bean.getStatus()==0){
                    mRecyclerView.refreshComplete();
                    RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);

                }else if(bean.getStatus()==1) {



                    if (bean.getData().getList().size() == 0) {
                        if (mRecommendAdapter.getDataList().size() == 0) {

                        } else {

                        }
                    }
                    // With rows present, requestData hands them to the handler to append; the
                    // adapter is not touched here.
                    if (bean.getData().getList().size() > 0) {
                        error_layout.setVisibility(View.INVISIBLE);
                        error_text.setText("");
                        requestData();
                    } else {
                        // With no rows, the refresh ends, the footer shows TheEnd and pageCount is
                        // not advanced.
                        mRecyclerView.refreshComplete();
                        mRecyclerView.setNoMore(false);
                        RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                    }

                    // An empty first page also shows the first-video prompt.
                    if (pageCount == 1) {
                        if (bean.getData().getList().size() < 1) {
                            error_layout.setVisibility(View.VISIBLE);
                            error_text.setText("感激你拍摄你的第一条视频，建立你的作品库吧！有积分奖励哦！");
                        }
                    }
                } else {
                    // Any other status ends the refresh, offers a footer retry and shows the
                    // server's message.
                    mRecyclerView.refreshComplete();
                    RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                    Toast.makeText(mActivity,bean.getMessage(),Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * EventBus calls this on the main thread for each posted DeleteVideoEvent. Only a
     * "msg_delete_video" message removes rows, matched by video id. The throttled refresh below
     * runs for any DeleteVideoEvent.
     */
    public void onEventMainThread(DeleteVideoEvent event){

        if ("msg_delete_video".equals(event.getMsg())){
        int videoid = event.getVideoid();
        List<VideoTypeListBean.DataBean.ListBean> datas = mRecommendAdapter.getDataList();
          for (int i=0;i<datas.size();i++){
              myVideoid = datas.get(i).getVideoid();
              if (videoid == myVideoid){
                  datas.remove(i);
                  mRecommendAdapter.notifyDataSetChanged();
              }
          }
        }
        // Two events 400 ms apart start a single refresh, because the second falls inside the 1000
        // ms window.
        if (System.currentTimeMillis() - mLastMoreClickTime > 1000) {
            mLastMoreClickTime = System.currentTimeMillis();
        mRecyclerView.setRefreshing(true);
    }

    }

    /**
     * Runs on the caller's thread and posts the outcome to the handler: -1 when the network is
     * available, -3 when it is not.
     */
    private void requestData() {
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





    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private static class PreviewHandler extends Handler {

        private WeakReference<HomePageFragment> ref;

        PreviewHandler(HomePageFragment activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            HomePageFragment fragment = ref.get();
            // Messages are also dropped while the fragment is being removed.
            if (fragment == null || fragment.isRemoving()) {
                return;
            }
            switch (msg.what) {
                case -1:
                    if(fragment.isRefresh) {
                        // Old rows are cleared only now, once a refresh has produced a new page,
                        // so a failed refresh keeps the previous list.
                        fragment.mRecommendAdapter.clear();
                    }
                    fragment.pageCount ++;
                    fragment.addItems(fragment.bean.getData().getList());
                    if(fragment.isRefresh) {
                        fragment.isRefresh = false;
                        fragment.mRecyclerView.refreshComplete();
                    }

                    RecyclerViewStateUtils.setFooterViewState(fragment.mRecyclerView, LoadingFooter.State.Normal);

                    fragment.notifyDataSetChanged();
                    break;
                // No network: any refresh ends and the footer becomes a retry through
                // mFooterClick.
                case -3:
                    if(fragment.isRefresh) {
                        fragment.isRefresh = false;
                        fragment.mRecyclerView.refreshComplete();
                    }
                    fragment.notifyDataSetChanged();
                    RecyclerViewStateUtils.setFooterViewState(fragment.getActivity(), fragment.mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, fragment.mFooterClick);
                    break;

            }
        }
    }
    /**
     * Retry makes a new request for the current page.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            loadData();
        }
    };
}
