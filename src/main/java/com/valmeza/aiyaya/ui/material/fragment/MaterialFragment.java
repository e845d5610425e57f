/*
 * Shows the user's materials as a paged, pull-to-refresh list together with a label for the
 * remaining production count. loadData posts a request for page pageCount. onResponse stores the
 * parsed result in the field bean, updates the label and, for a non-empty page, calls requestData.
 * That method waits 600 ms on a new thread, checks the network and posts -1 or -3 to
 * PreviewHandler, which appends bean's list, advances pageCount and finishes any refresh.
 * pageCount, isRefresh and bean are shared between these steps. EventBus registration in initView
 * is paired with unregistration in onDestroy, and onEventMainThread forces a full reload.
 */
package com.valmeza.aiyaya.ui.material.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.application.FZApplication;
import com.valmeza.aiyaya.base.BaseFragment;
import com.valmeza.aiyaya.eventtype.RefreshMaterialEvent;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.ui.RechargeMaterialActivity;
import com.valmeza.aiyaya.ui.error.ErrorLayout;
import com.valmeza.aiyaya.ui.material.UploadMaterialActivity;
import com.valmeza.aiyaya.ui.material.adapter.MaterialAdapter;
import com.valmeza.aiyaya.ui.material.bean.MaterialBean;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.NetworkUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.Call;

public class MaterialFragment extends BaseFragment {


    private LRecyclerView mRecyclerView = null;
    protected ErrorLayout mErrorLayout;

    /**
     * Set by pull-to-refresh and by RefreshMaterialEvent so that the next applied page replaces
     * the list instead of appending to it. Handler cases -1 and -3 clear it.
     */
    private boolean isRefresh = false;
    /**
     * The 1-based page number of the next request. It rises only in handler case -1, so a failed,
     * empty or offline load requests the same page again.
     */
    private int pageCount = 1;
    /**
     * Created when the fragment is constructed and holds the fragment only through a weak
     * reference.
     */
    private PreviewHandler mHandler = new PreviewHandler(this);
    private MaterialAdapter materialAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    /**
     * Retry fetches page pageCount again through loadData.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            loadData();
        }
    };

    /**
     * The count passed to every setFooterViewState call that takes one.
     */
    private static final int REQUEST_COUNT = 8;

    private TextView tv_left;

    private View ll_guide;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_material;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Registration here must stay paired with the unregister in onDestroy, or
        // RefreshMaterialEvent deliveries continue after the fragment is destroyed.
        EventBus.getDefault().register(this); // 注册事件总线
        mRecyclerView = (LRecyclerView) view.findViewById(R.id.list);
        mErrorLayout= (ErrorLayout) view.findViewById(R.id.error_layout);
        // Starts in the loading state until the first response or error replaces it.
        mErrorLayout.setErrorType(ErrorLayout.NETWORK_LOADING);
        tv_left= (TextView) view.findViewById(R.id.tv_left);

        view.findViewById(R.id.iv_help_material).setOnClickListener(mActivity);
        bottom_add_various= view.findViewById(R.id.bottom_add_various);
        bottom_add_various.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonTools.openUploadMaterialActivity(getActivity(),UploadMaterialActivity.FROM_OTHER,-1);
            }
        });
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);


        //创建适配器
        materialAdapter = new MaterialAdapter(getContext(),"minsinge");
        //创建LRecyclerViewAdapter
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(materialAdapter);
        //给RecyclerView添加适配器
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);

        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting from page 1 with isRefresh set makes the next applied page replace
                // the current rows.
                pageCount = 1;
                isRefresh = true;
                loadData();
            }
        });

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Ignores load-more while a load is already in progress, so no page is requested
                // twice, and once an empty page has ended the list.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
                if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.TheEnd) {
                    return;
                }
                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                loadData();
            }
        });
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries the current pageCount and shows the loading state while the request
                // runs.
                mErrorLayout.setErrorType(ErrorLayout.NETWORK_LOADING);
                loadData();

            }
        });
        mRecyclerView.setRefreshing(true);
        mRecyclerView.setLongClickable(false);

        ll_guide= view.findViewById(R.id.ll_guide_material);
        view.findViewById(R.id.iv_guide_btn ).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonTools.openUploadMaterialActivity(getActivity(),UploadMaterialActivity.FROM_OTHER,-1);

            }
        });
        view.findViewById(R.id.iv_help_material).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonTools.openWebView(mActivity,"ad","https://www.shop.example/project/cloudmaking.html","云制作指南","","",-1);
            }
        });

        view.findViewById(R.id.tv_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The recharge screen opens only when UserInfoUtils.isLogin returns true, and
                // otherwise the tap does nothing here.
                if (UserInfoUtils.isLogin(mActivity)){
                    Intent intent=new Intent(mActivity, RechargeMaterialActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    public void loadData() {
        // The request URL is built from the stored uid and the current pageCount, so changing
        // pageCount before this call picks the page.
        String url = AddressApi.materialList(UserInfoUtils.getUid(FZApplication.getContext()), pageCount);
        OkHttpUtils.post().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mRecyclerView.refreshComplete();
                // The footer switches to a network-error state whose click runs mFooterClick,
                // retrying the same page.
                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                // The full-screen error appears only when nothing is listed yet, so rows already
                // loaded stay visible after a failed load-more.
                if(materialAdapter.getDataList().size()==0){
                    mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                }
                }

            @Override
            public void onResponse(String response, int id) {
                // Kept in a field because handler case -1 reads the list from fragment.bean when
                // its message arrives, applying whichever response was parsed last.
                bean = JSON.parseObject(response, MaterialBean.class);
                // Status 0 shows the error layout, status 1 is handled as data, and any other
                // status shows the server message in a toast.
                if (bean.getStatus()==0){
                    mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                }else if (bean.getStatus()==1){
                    if(bean.getData().getList().size()==0 && materialAdapter.getDataList().size()==0){//用户第一次进来，数据是空的情况
                        mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                        mErrorLayout.setErrorMessage("暂无数据，点击重试");

                    }

                    // A user who is not logged in always sees "0". A rechargeFlag of "0" picks the
                    // free-trial wording, and any other value picks the production-count wording,
                    // both built around getEditsum().
                    if (!CommonTools.isLogin(mActivity)) {
                        if ("0".equals(bean.getData().getRechargeFlag())) {
                            tv_left.setText(Html.fromHtml(formatFreeText("0")));
                        } else {
                            tv_left.setText(Html.fromHtml(formatText("0")));
                        }
                    } else {
                        if ("0".equals(bean.getData().getRechargeFlag())) {
                            tv_left.setText(Html.fromHtml(formatFreeText(bean.getData().getEditsum())));
                        } else {
                            tv_left.setText(Html.fromHtml(formatText(bean.getData().getEditsum())));
                        }
                       }
                    if (bean.getData().getList().size()>0){
                        ll_guide.setVisibility(View.GONE);
                        // The rows are not added here. requestData later sends the message that
                        // appends bean's list.
                        requestData();

                    }else{
                        // An empty page shows the guide when nothing is listed or when a refresh
                        // is running. During a refresh the old rows are cleared, because the empty
                        // result replaces them.
                        if(materialAdapter.getDataList().size()==0 || isRefresh){
                            ll_guide.setVisibility(View.VISIBLE);
                        }
                        if (isRefresh){
                            materialAdapter.clear();
                            materialAdapter.notifyDataSetChanged();
                            //因为clear后就没了！
                            mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                            mErrorLayout.setErrorMessage("暂无数据，点击重试");

                        }
                        mRecyclerView.refreshComplete();
                        mRecyclerView.setNoMore(false);
                        // TheEnd makes onLoadMore return early, so no more pages are requested
                        // until a refresh or retry.
                        RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                    }
                }else{
                    Toast.makeText(getActivity(), bean.getMessage(), Toast.LENGTH_LONG).show();
                    // For an unexpected status the guide is shown only when the list is empty,
                    // leaving existing rows visible.
                    if (materialAdapter.getDataList().size()==0){
                        ll_guide.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

    }

    /**
     * For example, formatText("3") gives the label text, then a FONT tag wrapping "3", then " 期".
     * Html.fromHtml renders the number in the given colour.
     */
    public String formatText(String num) {
        return "制作期数：" + "<FONT COLOR=\"#fa5a5a\">" + num + "</FONT>" + " 期";
    }
  public String formatFreeText(String num) {
        return "免费体验：" + "<FONT COLOR=\"#fa5a5a\">" + num + "</FONT>" + " 期";
    }
    /**
     * Waits 600 ms on a new thread before checking the network, then sends -1 when it is available
     * and -3 when not. An interrupted sleep is only printed, and the check still runs.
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

    private void notifyDataSetChanged() {
        materialAdapter.notifyDataSetChanged();
    }

    private void addItems(List<MaterialBean.DataBean.ListBean> list) {
        materialAdapter.addAll(list);
    }

    /**
     * Holds the fragment weakly so that queued messages do not keep it in memory. Messages that
     * arrive after the fragment is collected or while it is being removed are dropped.
     */
    private static class PreviewHandler extends Handler {

        private WeakReference<MaterialFragment> ref;

        PreviewHandler(MaterialFragment fragment) {
            ref = new WeakReference<>(fragment);
        }
        @Override
        public void handleMessage(Message msg) {
            MaterialFragment fragment = ref.get();
            if (fragment == null || fragment.isRemoving()) {
                return;
            }

            switch (msg.what) {
                // Applies a loaded page. For example, after page 1 is appended pageCount becomes
                // 2, so the next load-more requests page 2. The footer returns to Normal so that
                // load-more can fire again.
                case -1:
                    fragment.mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    if (fragment.isRefresh) {
                        // Clearing happens just before the new rows are added, so a refresh keeps
                        // showing the old rows until the new page is ready.
                        fragment.materialAdapter.clear();
                    }
                    fragment.pageCount++;
                    fragment.addItems(fragment.bean.getData().getList());
                    if (fragment.isRefresh) {
                        fragment.isRefresh = false;
                        fragment.mRecyclerView.refreshComplete();
                    }
                    RecyclerViewStateUtils.setFooterViewState(fragment.mRecyclerView, LoadingFooter.State.Normal);
                    fragment.notifyDataSetChanged();
                    break;
                // With no network the parsed page is discarded and pageCount is unchanged, so the
                // error footer's retry requests the same page.
                case -3:
                    fragment.mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    if (fragment.isRefresh) {
                        fragment.isRefresh = false;
                        fragment.mRecyclerView.refreshComplete();
                    }
                    fragment.notifyDataSetChanged();
                    RecyclerViewStateUtils.setFooterViewState(fragment.getActivity(), fragment.mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, fragment.mFooterClick);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Unlike pull-to-refresh, this clears the rows at once, before the request is sent. It
     * restarts from page 1 with isRefresh set.
     */
    public void onEventMainThread(RefreshMaterialEvent event) {
        pageCount = 1;
        isRefresh = true;
        materialAdapter.clear();
        materialAdapter.notifyDataSetChanged();
        loadData();
    }

    /**
     * Written by onResponse and read by handler case -1, so it connects the two steps of a page
     * load.
     */
    private MaterialBean bean;
    private View bottom_add_various;

}
