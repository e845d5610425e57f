/*
 * Shows topic search results in a list that pages by scrolling, with pull-to-refresh turned off.
 * startSearch clears the rows, resets to page 1 and bumps searchId before loadMoreAuthorData sends
 * the request. A reply whose captured id no longer matches is ignored. A reply with rows is kept
 * in bean, page is advanced at once, and PreviewHandler then replaces or appends the rows
 * depending on isRefresh. Empty replies end the list or show a no-result layout, and the footer's
 * Loading state keeps scroll loads from overlapping.
 */
package com.valmeza.aiyaya.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.TemplateVarietyAdapter;
import com.valmeza.aiyaya.base.BaseFragment;
import com.valmeza.aiyaya.beans.SubjectListBean;
import com.valmeza.aiyaya.beans.SubjectTypeListBean;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.ui.error.ErrorLayout;
import com.valmeza.aiyaya.utils.MobUtils;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.Call;

/**
 * 话题
 */
public class SearchThemeFragment extends BaseFragment {

    /**
     * Page size handed to the footer helper only; it is not sent with the request.
     */
    private static final int REQUEST_COUNT = 8;
    private LRecyclerView recy_hotfenzhong;
    private TemplateVarietyAdapter mDataAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * An android.os.Handler created with the fragment, so its messages run on the looper of the
     * thread that constructs the fragment.
     */
    private PreviewHandler mHandler = new PreviewHandler(this);
    /**
     * True when the next applied page replaces the rows; set by startSearch and cleared by
     * onLoadMore.
     */
    private boolean isRefresh = false;
    protected ErrorLayout mErrorLayout;

    private static final int REFRESH = -1;
    private static final int LOAD_MORE = -2;
    private static final int RELOAD_DATA = -3;
    /**
     * Next page to request, advanced in onResponse as soon as a page has rows. Example:
     * startSearch sends page 1, it returns rows, and page becomes 2 for the next scroll load.
     */
    private int page = 1;
    /**
     * Last parsed reply, read later by PreviewHandler when REFRESH runs.
     */
    SubjectTypeListBean bean;
    private String key;
    /**
     * Bumped by each startSearch; replies carrying an older id are dropped.
     */
    private int searchId = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_item;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        recy_hotfenzhong = (LRecyclerView) view.findViewById(R.id.list);

        mErrorLayout = (ErrorLayout) view.findViewById(R.id.error_layout);

        mDataAdapter = new TemplateVarietyAdapter(mActivity);
        mDataAdapter.setForceHidePlayer(true);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        recy_hotfenzhong.setAdapter(mLRecyclerViewAdapter);

        recy_hotfenzhong.setLayoutManager(new LinearLayoutManager(mActivity));
        // Pull-to-refresh is off; new results come only through startSearch and scroll load-more.
        recy_hotfenzhong.setPullRefreshEnabled(false);
        recy_hotfenzhong.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isRefresh = false;
                // Skips the trigger while the footer already shows Loading, which stays until a
                // reply or error resets it.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(recy_hotfenzhong);
                if (state == LoadingFooter.State.Loading) {
                    return;
                }

                RecyclerViewStateUtils.setFooterViewState(mActivity, recy_hotfenzhong, REQUEST_COUNT, LoadingFooter.State.Loading, null);

                // Uses the last keyword from startSearch; key is still null before any search.
                loadMoreAuthorData(key);

            }
        });

        recy_hotfenzhong.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // A row scrolling off with its play container shown has that container hidden.
                View ll_play_container = view.findViewById(R.id.ll_play_container_template_variety);
                if (ll_play_container != null && ll_play_container.getVisibility() == View.VISIBLE) {
                    ll_play_container.setVisibility(View.GONE);
                }
            }
        });

        recy_hotfenzhong.setLongClickable(false);
    }

    /**
     * Clears the rows and restarts at page 1 at once. Each call sends its own request; the reply
     * to an earlier search is ignored.
     */
    public void startSearch(String key) {
        this.isRefresh = true;
        this.key = key;
        searchId++;
        // The adapter exists only after initView; a search before that skips the clear but still
        // sends the request.
        if(mDataAdapter != null){
            mDataAdapter.clear();
            recy_hotfenzhong.setNoMore(false);
        }
        page = 1;
        loadMoreAuthorData(key);
    }

    private void loadMoreAuthorData(String key) {
        // Captured so onResponse can tell whether a newer search started; onError does not check
        // it.
        final int requestId = searchId;
        HttpApi.searchThemeOrMusic(key, String.valueOf(page), "0", new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure the footer returns to Normal so scrolling can retry; the network
                // error layout appears only when no rows are shown.
                if (recy_hotfenzhong != null) {
                    recy_hotfenzhong.refreshComplete();
                    RecyclerViewStateUtils.setFooterViewState(recy_hotfenzhong, LoadingFooter.State.Normal);
                    if(mDataAdapter.getDataList().size()==0){

                        mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                    }
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (requestId != searchId) {
                    return;
                }

                bean = JSON.parseObject(response, SubjectTypeListBean.class);
                if(bean.getStatus() == 1){
                    // No rows in this reply and none shown, so the no-result layout is shown.
                    if(bean.getData().getSubjectList().size()==0&&mDataAdapter!=null&&mDataAdapter.getDataList().size()==0){
                        mErrorLayout.setErrorType(ErrorLayout.NODATA);
                        mErrorLayout.setErrorMessage("暂无搜索结果");
                    }

                    // page advances here, before the handler adds the rows; for example, page 1
                    // with rows makes the next request page 2.
                    if(bean.getData().getSubjectList().size()>0){
                        requestData();
                        page++;
                    }else {
                        // An empty page ends the list; any exception from these list calls is
                        // swallowed.
                        try {
                            recy_hotfenzhong.refreshComplete();
                            recy_hotfenzhong.setNoMore(true);
                            RecyclerViewStateUtils.setFooterViewState(mActivity, recy_hotfenzhong, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                        } catch (Exception e) {
                        }

                    }
                }else {
                    // Any status other than 1 shows the no-result layout and a toast with the
                    // server's message.
                    mErrorLayout.setErrorType(ErrorLayout.NODATA);
                    mErrorLayout.setErrorMessage("暂无搜索结果");
                    Toast.makeText(mActivity, bean.getMessage(), Toast.LENGTH_LONG).show();
                }
            }


        });
    }

    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    private void addItems(List<SubjectListBean> list) {
        mDataAdapter.addAll(list);
    }

    /**
     * Only REFRESH is posted; the rows are applied from bean when the handler runs.
     */
    private void requestData() {
        mHandler.sendEmptyMessage(REFRESH);
    }

    private class PreviewHandler extends Handler {

        private WeakReference<SearchThemeFragment> ref;

        PreviewHandler(SearchThemeFragment fragment) {
            ref = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {

            final SearchThemeFragment fragment = ref.get();
            if (fragment == null || fragment.isRemoving()) {
                return;
            }
            switch (msg.what) {
                case REFRESH:
                    if (mErrorLayout != null) {
                        mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    }
                    // isRefresh stays set after startSearch, so the first page replaces any rows;
                    // later scroll loads clear it and append.
                    if (isRefresh) {
                        if(fragment != null && fragment.mDataAdapter != null){
                            fragment.mDataAdapter.clear();
                            if(bean.getData() != null){
                                fragment.addItems(bean.getData().getSubjectList());
                            }
                        }
                    } else {
                        if(bean.getData() != null && bean.getData().getSubjectList() != null){
                            fragment.addItems(bean.getData().getSubjectList());
                        }
                    }
                    // Resets the footer to Normal so the next scroll load is accepted, then
                    // redraws through the wrapper adapter.
                    if(fragment != null && fragment.recy_hotfenzhong != null){
                        fragment.recy_hotfenzhong.refreshComplete();
                        RecyclerViewStateUtils.setFooterViewState(fragment.recy_hotfenzhong, LoadingFooter.State.Normal);
                        fragment.notifyDataSetChanged();
                    }
                    break;
                case LOAD_MORE:
                    fragment.notifyDataSetChanged();
                    break;
                case RELOAD_DATA:
                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);

                    if (fragment.isRefresh) {
                        fragment.isRefresh = false;
                        fragment.recy_hotfenzhong.refreshComplete();
                    }
                    fragment.notifyDataSetChanged();

                    RecyclerViewStateUtils.setFooterViewState(fragment.mActivity, fragment.recy_hotfenzhong, REQUEST_COUNT, LoadingFooter.State.NetWorkError, fragment.mFooterClick);

                    break;
                default:
                    break;
            }
        }
    }

    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Shows Loading and posts REFRESH through requestData, which applies the reply held in
            // bean.
            RecyclerViewStateUtils.setFooterViewState(mActivity, recy_hotfenzhong, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            requestData();
        }
    };


    @Override
    public void onResume() {
        super.onResume();
        // Page tracking uses the same page name here and in onPause.
        MobUtils.onPageStart("搜索-视频");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobUtils.onPageEnd("搜索-视频");
    }

}
