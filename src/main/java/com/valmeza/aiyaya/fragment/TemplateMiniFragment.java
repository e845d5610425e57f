/*
 * Shows a paged, pull-to-refresh list of subject templates under a header that holds two tabs and
 * a four-column grid of type labels. The left tab loads subject lists and the right tab loads the
 * logged-in user's collection. Refresh, load-more, tab clicks and footer retries all set pageCount
 * and isRefresh, then call loadData or loadCollection depending on select_postion. Each successful
 * response is parsed into a field, and requestData then posts a message to PreviewHandler, which
 * appends the stored items, advances the page and settles the refresh and footer state. The
 * EventBus registration made in initView is undone in onDestroy.
 */
package com.valmeza.aiyaya.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.aliyun.demo.editor.FreesEvent;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.MusicTypeAdapter;
import com.valmeza.aiyaya.adapter.TemplateMusicAdapter;
import com.valmeza.aiyaya.base.BaseFragment;
import com.valmeza.aiyaya.beans.CategoryBean;
import com.valmeza.aiyaya.beans.MaterialCollectionBean;
import com.valmeza.aiyaya.beans.SubjectListBean;
import com.valmeza.aiyaya.beans.SubjectTypeListBean;
import com.valmeza.aiyaya.eventtype.BannerRefreshevent;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.ui.error.ErrorLayout;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.MusicManager;
import com.valmeza.aiyaya.utils.NetworkUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.util.WeakHandler;
import com.github.jdsjlzx.view.CommonHeader;
import com.github.jdsjlzx.view.LoadingFooter;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.Call;

/**
 * Paging state lives in fields shared by the list listeners, the HTTP callbacks and
 * PreviewHandler, instead of being passed between them.
 */
public class TemplateMiniFragment extends BaseFragment{

    /**
     * Passed to every footer-state call that takes a count; the page size sent to the server is
     * the separate string "10".
     */
    private static final int REQUEST_COUNT = 8;
    private LRecyclerView mRecyclerView = null;
    private TemplateMusicAdapter mDataAdapter = null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    protected ErrorLayout mErrorLayout;
    /**
     * Created when the field is initialised so requestData can post to it from any load; the
     * handler holds this fragment only weakly.
     */
    private PreviewHandler mHandler = new PreviewHandler(this);
    /**
     * Next 1-based page to request. It is reset to 1 on refresh or tab switch and raised only in
     * PreviewHandler after a page is added, so a failed load retries the same page. Example: after
     * page 1 is shown it becomes 2, and load-more then requests page "2" of size "10".
     */
    private int pageCount=1;
    /**
     * Last parsed subject response; the handler reads its items and banner data after the request
     * finishes.
     */
    private SubjectTypeListBean bean;
    private int typeid=0;
    /**
     * True while the next result should replace the list instead of being appended; the handler
     * clears it once a refresh result is shown.
     */
    private boolean isRefresh=true;
    /**
     * Makes loadData use getMoreSubjectList instead of getSubjectList, and stops the handler from
     * turning on free mode in the adapter.
     */
    private boolean mIsMorePage;//是否查看更多页面
    private String mActivityId="";
    /**
     * Read from the arguments; in free mode a FreesEvent finishes the host activity.
     */
    private boolean isFree=false;

    /**
     * Active header tab: 0 loads subjects through loadData, and any other value loads the
     * collection through loadCollection.
     */
    int select_postion=0;
    TextView tv_left;
    TextView tv_right;
    View v_left_line;
    View v_right_line;
    /**
     * Last parsed collection response, read by the handler when the collection tab is active.
     */
    MaterialCollectionBean collectionListbean;
    private MusicTypeAdapter typeAdapter;
    private RecyclerView head_recycler;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_music_sub_template;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // 注册EventBus监听
        EventBus.getDefault().register(this);
        // The arguments must be present because they are read without a null check; a missing
        // "activityid" leaves mActivityId null.
        Bundle args = getArguments();
        typeid=args.getInt("typeid");
        mIsMorePage=args.getBoolean("ismore");
        mActivityId=args.getString("activityid");
        isFree=args.getBoolean("isFree",false);
        mRecyclerView = (LRecyclerView) view.findViewById(R.id.list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mDataAdapter = new TemplateMusicAdapter(mActivity,mActivity);
        // The wrapping adapter carries the header and footer around the data adapter, so
        // whole-list redraws go through mLRecyclerViewAdapter.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        // The header holds the two tabs and the type grid, and it is wired up before it is added
        // to the list.
        CommonHeader mHeaderView=new CommonHeader(getActivity(), R.layout.music_header);
        initHeadView(mHeaderView);
        mLRecyclerViewAdapter.addHeaderView(mHeaderView);
        head_recycler=(RecyclerView) mHeaderView.findViewById(R.id.head_recycler);
        typeAdapter=new MusicTypeAdapter(mActivity,typeid,isFree,0);
        GridLayoutManager manager= new GridLayoutManager(mActivity,4);
        head_recycler.setLayoutManager(manager);
        head_recycler.setAdapter(typeAdapter);
        mErrorLayout=(ErrorLayout)view.findViewById(R.id.error_layout);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull to refresh always restarts at page 1 of the current tab, and its result
                // replaces the list.
                isRefresh=true;
                pageCount=1;
                if (select_postion==0){
                    loadData();
                }else {
                    loadCollection();
                }
            }
        });
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                // Load-more appends, so the handler will keep the existing rows.
                isRefresh=false;

                // A footer still in Loading means a request is in flight. Returning here blocks a
                // second request for the same page until the response moves the footer to Normal,
                // TheEnd or NetWorkError.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
                if(state == LoadingFooter.State.Loading) {
                    return;
                }
                 // The footer switches to Loading before the request is sent, which also makes the
                 // guard above reject repeat calls.
                 RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                 if (select_postion==0){
                     loadData();
                 }else {
                     loadCollection();
                 }
            }
        });

        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // A row that leaves the screen while its bottom music view is visible releases the
                // shared MusicManager, since that row is no longer shown.
                View child = view.findViewById(R.id.rl_bottom_music);
                if (child != null && child.getVisibility()== View.VISIBLE){
                    MusicManager.getInstance().release();
                }
            }
        });

        mRecyclerView.setLongClickable(false);

        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the error layout shows the loading state and starts the list's refresh,
                // which reloads page 1 of the current tab.
                mErrorLayout.setErrorType(ErrorLayout.NETWORK_LOADING);
                mRecyclerView.setRefreshing(true);
            }
        });
        // Lets the data adapter ask for a full reload of the list.
        mDataAdapter.addClickRefresh(new TemplateMusicAdapter.OnRefreshListener() {
            @Override
            public void onClick() {
                mRecyclerView.forceToRefresh();
            }
        });
    }

    /**
     * Loads automatically when the page becomes visible with an empty list; a filled list is left
     * as it is. mIsViewInit keeps this from running before initView.
     */
    @Override
    protected void onVisible() {
        // 视图已初始化且列表为空时自动刷新
        if (mIsViewInit && (mDataAdapter.getDataList() == null || mDataAdapter.getDataList().size() == 0)) {
            mRecyclerView.setRefreshing(true);
        }
    }

    /**
     * Binds the two header tabs. Each click handler does nothing when its tab is already selected.
     * Otherwise it restyles the tabs, shows a wait dialog that the response callbacks hide,
     * empties the list and loads page 1 of the new tab.
     */
    private void initHeadView(View mHeaderView) {
        tv_left=(TextView)mHeaderView.findViewById(R.id.tv_left);
        tv_right=(TextView)mHeaderView.findViewById(R.id.tv_right);
        v_left_line=mHeaderView.findViewById(R.id.v_left_line);
        v_right_line=mHeaderView.findViewById(R.id.v_right_line);
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (select_postion!=0){
                   select_postion=0;
                   v_left_line.setVisibility(View.VISIBLE);
                   v_right_line.setVisibility(View.INVISIBLE);
                   tv_left.setTextColor(getResources().getColor(R.color.system_color_pink));
                   tv_right.setTextColor(getResources().getColor(R.color.top_tab_normal_magnanimity));
                   mActivity.showFocusWaitDialog("加载中...");
                   isRefresh=true;
                   pageCount=1;
                   // Clearing right away keeps the old tab's rows from showing while the new tab
                   // loads.
                   if(mDataAdapter.getDataList().size() != 0) {
                       mDataAdapter.clear();
                   }
                   loadData();
               }
            }
        });


        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The collection tab responds only for a logged-in user; for anyone else the click
                // does nothing.
                if (UserInfoUtils.isLogin(mActivity)){
                    if (select_postion!=1){
                        select_postion=1;
                        v_left_line.setVisibility(View.INVISIBLE);
                        v_right_line.setVisibility(View.VISIBLE);
                        tv_left.setTextColor(getResources().getColor(R.color.top_tab_normal_magnanimity));
                        tv_right.setTextColor(getResources().getColor(R.color.system_color_pink));
                        mActivity.showFocusWaitDialog("加载中...");
                        isRefresh=true;
                        pageCount=1;
                        if(mDataAdapter.getDataList().size() != 0) {
                            mDataAdapter.clear();
                        }
                        loadCollection();
                    }

                }

            }
        });

    }


    /**
     * EventBus calls this on the main thread for each FreesEvent; only a fragment opened in free
     * mode closes its activity.
     */
    public void onEventMainThread(FreesEvent event) {
       if (isFree){
           mActivity.finish();
       }

    }

    /**
     *  获取主题模板列表
     */
    private void loadData(){
        // Both endpoints send typeid, pageCount and a page size of "10"; the more-page endpoint
        // also sends the activity id.
        if (mIsMorePage){
            HttpApi.getMoreSubjectList(String.valueOf(typeid), String.valueOf(pageCount), "10", mActivityId, UserInfoUtils.getBannerId(mActivity), new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    mActivity.hideWaitDialog();
                    mRecyclerView.refreshComplete();
                    // The footer shows a network error with mFooterClick as its retry; the
                    // full-page error appears only when nothing is listed yet.
                    RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                    if(mDataAdapter.getDataList().size() == 0) {
                        mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                    }
                }

                @Override
                public void onResponse(String s, int i) {
                    // Skips all UI work when the host activity is gone or finishing.
                    if (mActivity == null || mActivity.isFinishing()) {
                        return;
                    }
                    mActivity.hideWaitDialog();
                    // Status 0 shows the error layout, status 1 carries data, and any other status
                    // ends the refresh and shows the server message in a toast.
                    bean= JSON.parseObject(s,SubjectTypeListBean.class);
                    if (bean.getStatus()==0){
                        mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                        mRecyclerView.refreshComplete();
                        RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                    }else if (bean.getStatus()==1){
                        // An empty page with an empty list sets the no-data message before the
                        // branches below decide how to finish.
                        if (bean.getData().getSubjectList().size()==0&&mDataAdapter.getDataList().size()==0) {
                            mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                            mErrorLayout.setErrorMessage("暂无数据，点击重试");
                        }
                        if (bean.getData().getSubjectList().size()>0){
                            requestData();
                        }else {
                            // On the more-page screen an empty first page only goes through the
                            // handler when rows are already shown. Otherwise only the refresh is
                            // ended, and the error layout set above stays as the only feedback.
                            if (pageCount==1){
                                if (mDataAdapter.getDataList()!=null&&mDataAdapter.getDataList().size()>0){
                                    requestData();
                                }else {
                                    mRecyclerView.refreshComplete();
                                }
                            }else {
                                // An empty later page marks the end of data in the footer and does
                                // not advance pageCount.
                                mRecyclerView.refreshComplete();
                                mRecyclerView.setNoMore(false);
                                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                            }

                        }
                    }else {
                        mRecyclerView.refreshComplete();
                        RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                        Toast.makeText(mActivity, bean.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            });
        }else {
            HttpApi.getSubjectList(String.valueOf(typeid), String.valueOf(pageCount), "10", UserInfoUtils.getBannerId(mActivity),"", new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    mActivity.hideWaitDialog();
                    mRecyclerView.refreshComplete();
                    RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                    if(mDataAdapter.getDataList().size() == 0) {
                        mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                    }
                }

                @Override
                public void onResponse(String s, int i) {
                    mActivity.hideWaitDialog();
                    LogUtil.d("zhqw","TemplateMusicFragment response : "+s);
                    bean= JSON.parseObject(s,SubjectTypeListBean.class);
                    if (bean.getStatus()==0){
                        mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                        mRecyclerView.refreshComplete();
                        RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                    }else if (bean.getStatus()==1){

                        if (bean.getData().getSubjectList().size()==0&&mDataAdapter.getDataList().size()==0) {
                            mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                            mErrorLayout.setErrorMessage("暂无数据，点击重试");
                        }
                        if (bean.getData().getSubjectList().size()>0){
                            requestData();
                        }else {
                            // Here an empty first page always goes through the handler, which
                            // empties the old rows because isRefresh is still true, and then ends
                            // the refresh.
                            if (pageCount==1){
                                requestData();
                            }else {
                                mRecyclerView.refreshComplete();
                                mRecyclerView.setNoMore(false);
                                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                            }

                        }
                    }else {
                        mRecyclerView.refreshComplete();
                        RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                        Toast.makeText(getActivity(), bean.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            });

        }
    }

    /**
     *  获取收藏列表
     */
    private void loadCollection(){
        // Requests the logged-in user's collection for typeid, one page of "10" at pageCount; the
        // response is handled the same way as the subject list.
        HttpApi.getCollectionList(UserInfoUtils.getUid(mActivity), String.valueOf(typeid),String.valueOf(pageCount), "10", new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    mActivity.hideWaitDialog();
                    mRecyclerView.refreshComplete();
                    RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                    if(mDataAdapter.getDataList().size() == 0) {
                        mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);

                    }


                }

                @Override
                public void onResponse(String s, int i) {
                    mActivity.hideWaitDialog();

                    LogUtil.d("zhqw","TemplateMusicFragment response : "+s);
                    collectionListbean= JSON.parseObject(s,MaterialCollectionBean.class);
                    if (collectionListbean.getStatus()==0){
                        mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                        mRecyclerView.refreshComplete();
                        RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                    }else if (collectionListbean.getStatus()==1){

                        if (collectionListbean.getData().getCollectionList().size()==0&&mDataAdapter.getDataList().size()==0) {
                            mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                            mErrorLayout.setErrorMessage("暂无数据，点击重试");
                        }
                        if (collectionListbean.getData().getCollectionList().size()>0){
                            requestData();
                        }else {
                            if (pageCount==1){
                                requestData();
                            }else {
                                mRecyclerView.refreshComplete();
                                mRecyclerView.setNoMore(false);
                                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                            }

                        }
                    }else {
                        mRecyclerView.refreshComplete();
                        RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                        Toast.makeText(getActivity(), collectionListbean.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            });
    }

    /**
     * Footer retry after a network error: reloads the same pageCount for the active tab, because
     * that counter only moves after a successful page.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            if (select_postion==0){
                loadData();
            }else {
                loadCollection();
            }
        }
    };

    /**
     * Redraws through the wrapping adapter so the header and footer stay in place.
     */
    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    private void addItems(List<SubjectListBean> list) {
        mDataAdapter.addAll(list);
    }

    /**
     * Checks the network on a short-lived background thread, then posts -1 (add the stored page)
     * or -3 (network error) to mHandler, so the list itself changes only on the handler's thread.
     */
    private void requestData() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(1);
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
    public void onPause() {
        super.onPause();
        // Leaving the page marks the adapter hidden and releases the shared player; onResume marks
        // the adapter visible again.
        mDataAdapter.setPageVisible(false);
        MusicManager.getInstance().release();
    }

    @Override
    public void onResume() {
        super.onResume();
        mDataAdapter.setPageVisible(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops messages already queued by requestData so they don't act after destroy; the
        // EventBus unregister pairs with the register in initView.
        mHandler.removeCallbacksAndMessages(null);
        // 反注册监听
        EventBus.getDefault().unregister(this);

    }

    /**
     * Fills the header type grid from the label list. The old labels are replaced only when the
     * new list is non-empty, and a failed request changes nothing.
     */
    private void loadCategoryData(){
        HttpApi.getLabel("3",new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onResponse(String s, int i) {
                CategoryBean bean = JSON.parseObject(s, CategoryBean.class);

                if (bean.getStatus() == 1) {
                    if (bean.getData().getLabelList().size() > 0) {
                        typeAdapter.clear();
                        typeAdapter.addAll(bean.getData().getLabelList());
                    }
                }else {
                    Toast.makeText(getActivity(), bean.getMessage(), Toast.LENGTH_LONG).show();
                }

            }
        });
    }

    /**
     * Receives the results of requestData. It reaches the fragment through a weak reference and
     * ignores messages once the fragment is gone or being removed; it also reads the outer fields
     * directly.
     */
    private class PreviewHandler extends WeakHandler {
        private WeakReference<TemplateMiniFragment> ref;

        PreviewHandler(TemplateMiniFragment targetFragment) {
            ref = new WeakReference<>(targetFragment);
        }
        @Override
        public void handleMessage(Message msg) {
            TemplateMiniFragment f = ref.get();
            if (f == null || f.isRemoving()) {
                return;
            }
            switch (msg.what) {
                // -1: a page is stored in bean or collectionListbean. A refresh first empties the
                // list, then pageCount moves to the next page, and then the active tab's items are
                // appended.
                case -1:
                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);

                    if (isRefresh) {
                        mDataAdapter.clear();
                    }
                    pageCount++;
                    if (select_postion==0){
                        f.addItems(bean.getData().getSubjectList());
                    }else {
                        // The collection branch checks for a parsed response and its data before
                        // adding items.
                        if (collectionListbean!=null&&collectionListbean.getData()!=null){
                            f.addItems(collectionListbean.getData().getCollectionList());
                        }

                    }

                    if (isRefresh) {
                        isRefresh=false;
                        mRecyclerView.refreshComplete();
                        // The banner data comes from bean, the last subject response, on either
                        // tab. A refresh that shows items also turns on free mode in the adapter
                        // when the normal list was opened in free mode.
                        if (bean!=null&&bean.getData()!=null){
                            EventBus.getDefault().post(new BannerRefreshevent(bean.getData().getSysAd()));//发送更新banner广告的消息
                        }
                        if(!mIsMorePage && isFree){
                            mDataAdapter.setFree(true);
                        }
                    }
                    // Returning the footer to Normal lets load-more run again.
                    RecyclerViewStateUtils.setFooterViewState(f.mRecyclerView, LoadingFooter.State.Normal);
                    break;

                // -2 only hides the error layout and redraws the list.
                case -2:
                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    f.notifyDataSetChanged();
                    break;

                // -3: no network. The stored page is not added and pageCount stays the same, so
                // the footer retry asks for the same page.
                case -3:
                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);

                    if (isRefresh) {
                        mRecyclerView.refreshComplete();
                    }
                    f.notifyDataSetChanged();
                    RecyclerViewStateUtils.setFooterViewState(f.mActivity, f.mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, f.mFooterClick);
                    break;
            }


        }
    }



}
