/*
 * Shows the music results of a keyword search in a pull-to-refresh list that pages as you scroll.
 * A search call bumps a request id, resets to page 1 and runs loadData. loadData sends one request
 * at a time, guarded by mIsSearching, and a reply whose id is stale resends for the newest keyword
 * instead of being shown. A reply with rows is stored in bean and handed to PreviewHandler, which
 * clears or appends rows, advances pageCount and resets the footer. The footer state (Loading,
 * NetWorkError, TheEnd) also keeps load-more calls from overlapping.
 */
package com.valmeza.aiyaya.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.TemplateMusicAdapter;
import com.valmeza.aiyaya.base.BaseFragment;
import com.valmeza.aiyaya.beans.SubjectListBean;
import com.valmeza.aiyaya.beans.SubjectTypeListBean;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.ui.RecommendMusicActivity;
import com.valmeza.aiyaya.ui.error.ErrorLayout;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.MusicManager;
import com.valmeza.aiyaya.utils.NetworkUtils;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.util.WeakHandler;
import com.github.jdsjlzx.view.LoadingFooter;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.Call;

public class SearchMusicFragment extends BaseFragment {

    /**
     * Page size passed to the footer helper when setting footer states; the search request itself
     * does not send it.
     */
    private static final int REQUEST_COUNT = 10;

    private LRecyclerView mRecyclerView;
    private TemplateMusicAdapter mDataAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Receives REFRESH or RELOAD_DATA from requestData; onDestroy drops its pending messages.
     */
    private PreviewHandler mHandler = new PreviewHandler(this);
    protected ErrorLayout mErrorLayout;
    /**
     * Next page to request: 1 after search or pull-to-refresh, raised only in the REFRESH handler
     * once a page is applied. Example: page 1 returns rows, so the next load-more asks for page 2.
     */
    private int pageCount = 1;
    /**
     * True while the next applied page should replace the rows instead of appending; REFRESH sets
     * it back to false once used.
     */
    private boolean isRefresh = true;

    /**
     * Handler message codes; requestData sends only REFRESH and RELOAD_DATA.
     */
    private static final int REFRESH = -1;
    private static final int LOAD_MORE = -2;
    private static final int RELOAD_DATA = -3;
    /**
     * Last parsed reply, written in onResponse and read by the handler when REFRESH runs.
     */
    private SubjectTypeListBean bean;

    private AutoLinearLayout ll_recommend_music;
    private TextView recommend_music;

    @Override
    protected int getLayoutId(){ return R.layout.fragment_music_sub_template;}

    @Override
    protected void initView(View view, Bundle savedInstanceState){
        RelativeLayout rl_root = (RelativeLayout) view.findViewById(R.id.rl_root_search_music_fragment);
        rl_root.setBackgroundColor(Color.parseColor("#E6F3FF"));
        mRecyclerView = (LRecyclerView) view.findViewById(R.id.list);

        ll_recommend_music = (AutoLinearLayout) view.findViewById(R.id.ll_recommend_music);
        // The recommendation entry starts visible; the empty-error and status-0 paths also set it
        // visible.
        ll_recommend_music.setVisibility(View.VISIBLE);

        recommend_music = (TextView) view.findViewById(R.id.recomend_music);


        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mDataAdapter = new TemplateMusicAdapter(mActivity, mActivity, 1);

        Bundle args = getArguments();
        // With no arguments the host activity is finished, and initView still goes on to set up
        // the list.
        if (args != null) {
            boolean isFree = args.getBoolean("isfree");
             boolean type = args.getBoolean("Type");

            mDataAdapter.setFree(isFree, type);
        } else {
            mActivity.finish();
        }

        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);

        mErrorLayout = (ErrorLayout) view.findViewById(R.id.error_layout);

        mErrorLayout.setVisibility(View.GONE);

        // Pull-to-refresh restarts at page 1 for the current keyword; loadData does nothing if a
        // request is in flight or the keyword is empty.
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                pageCount = 1;
                loadData();
            }
        });
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A search request already in flight owns the next reply, so this load-more is
                // dropped rather than queued.
                if (mIsSearching) {
                    return;
                }
                isRefresh = false;
                // While the footer shows Loading, repeated scroll triggers are ignored until a
                // reply sets it to Normal, NetWorkError or TheEnd.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
                if (state == LoadingFooter.State.Loading) {
                    return;
                }

                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);

                loadData();
            }
        });

        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // A row leaving the screen with its bottom music panel visible stops playback
                // through MusicManager.
                View rl_bottom_music = view.findViewById(R.id.rl_bottom_music);
                if (rl_bottom_music != null && rl_bottom_music.getVisibility() == View.VISIBLE) {
                    MusicManager.getInstance().release();
                }
            }
        });

        mRecyclerView.setLongClickable(false);

        // Puts the list in its refreshing state at start; no request goes out until a keyword is
        // set, because loadData needs one.
        mRecyclerView.setRefreshing(true);

        mDataAdapter.addClickRefresh(new TemplateMusicAdapter.OnRefreshListener() {
            @Override
            public void onClick() {
                // Asks the list to refresh as if pulled.
                mRecyclerView.forceToRefresh();
            }
        });
        recommend_music.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, RecommendMusicActivity.class);
                startActivity(intent);
            }
        });

    }

    private void loadData(){

        // Nothing is sent while a request is in flight or the keyword is empty; a skipped search
        // is picked up later by the stale-id check in the callbacks.
        if(mIsSearching|| TextUtils.isEmpty(mKeyWord) ){

        }else {

            mIsSearching = true;
            // Captured so the callbacks can tell whether search() was called while this request
            // was out.
            final int searchId = mSearchId;
            HttpApi.searchThemeOrMusic(mKeyWord, String.valueOf(pageCount), "1", new StringCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    mIsSearching = false;
                    // A newer search arrived meanwhile, so this error is not shown and the newest
                    // keyword is sent for page 1.
                    if (searchId != mSearchId) {
                        loadData();
                        return;
                    }
                    mActivity.hideWaitDialog();
                    mRecyclerView.refreshComplete();

                    // Tapping the error footer runs mFooterClick.
                    RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);

                    if(mDataAdapter.getDataList().size()==0){
                        ll_recommend_music.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void onResponse(String response, int id) {
                    // Same stale check as onError; the flag is cleared first so loadData's guard
                    // does not skip the resend.
                    if (searchId != mSearchId) {
                        mIsSearching = false;
                        loadData();
                        return;
                    }
                    mActivity.hideWaitDialog();

                    LogUtil.d("zhqw", "SearchMusicFragment loadData : response : " + response);
                    bean = JSON.parseObject(response, SubjectTypeListBean.class);
                    // Status 0 ends the list and shows the recommendation entry. It then also
                    // reaches the toast below, since only status 1 is handled as success.
                    if(bean.getStatus()==0){

                        ll_recommend_music.setVisibility(View.VISIBLE);
                        mRecyclerView.refreshComplete();
                        mRecyclerView.setNoMore(false);
                        RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                    }
                    if (bean.getStatus() == 1) {
                        // Nothing found and nothing shown: the list is ended here, and no handler
                        // message follows, so the rows stay empty.
                        if(bean.getData().getSubjectList().size()==0&&mDataAdapter.getDataList().size()==0){
                            mRecyclerView.refreshComplete();

                            mRecyclerView.setNoMore(false);
                            RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                        }

                        if(bean.getData().getSubjectList().size()>0){
                            requestData();
                        }else {
                            // An empty first page while old rows are still shown goes through
                            // requestData. REFRESH, with isRefresh set, then clears them and adds
                            // the empty list, and pageCount becomes 2.
                            if(pageCount==1){
                                if(mDataAdapter.getDataList()!=null&&mDataAdapter.getDataList().size()>0){

                                    requestData();

                                }
                            }else {
                                // An empty later page means the end. For example, page 3 returns
                                // no rows after pages 1 and 2, so no-more is set and the footer
                                // shows TheEnd.
                                mRecyclerView.refreshComplete();

                                mRecyclerView.setNoMore(true);
                                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                            }


                        }
                    } else {
                        Toast.makeText(getActivity(),bean.getMessage(),Toast.LENGTH_LONG).show();
                    }
                    // Cleared only after the response is handled. A search() made in the meantime
                    // is sent when this response returns.
                    mIsSearching = false;
                }
            });
        }

    }

    /**
     * Reads straight from the adapter, so it works only after initView has created it.
     */
    public List<SubjectListBean> getResultList() {
        return mDataAdapter.getDataList();
    }

    /**
     * True from sending a request until its reply or error is handled; loadData sends nothing
     * while it is set.
     */
    private boolean mIsSearching;

    /**
     * Raised by each search(); a reply whose captured id differs is treated as stale.
     */
    private int mSearchId;

    /**
     * If a request is already in flight, the keyword is stored and sent once that request returns.
     */
    public void search(String keyWord) {
            // Example: a request for "a" is out with id 3. search("ab") makes the id 4 and its own
            // loadData is skipped. When the id-3 reply returns it is dropped and "ab" is sent for
            // page 1.
            mSearchId++;
            this.mKeyWord = keyWord;
            pageCount = 1;
            isRefresh = true;
            loadData();
    }

    private String mKeyWord;

    private void notifyDataSetChanged(){
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    private void addItems(List<SubjectListBean> list){
        mDataAdapter.addAll(list);
    }

    /**
     * Posts to the handler rather than updating views here; with no network the rows are kept and
     * the footer shows the error with retry.
     */
    private void requestData() {
        if (NetworkUtils.isNetAvailable(mActivity)) {
            mHandler.sendEmptyMessage(REFRESH);
        } else {
            mHandler.sendEmptyMessage(RELOAD_DATA);
        }
    }

    /**
     * Holds the fragment weakly and skips messages once it is gone or being removed. It reads bean
     * and the other fields when the message runs, not when it was posted.
     */
    private class PreviewHandler extends WeakHandler {

        private WeakReference<SearchMusicFragment> ref;

        PreviewHandler(SearchMusicFragment fragment) {
            ref = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {

            final SearchMusicFragment fragment = ref.get();
            if (fragment == null || fragment.isRemoving()) {
                return;
            }

            switch (msg.what) {
                case REFRESH:
                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);

                    // On a refresh the old rows are dropped before the new page is added; on
                    // load-more the page is appended.
                    if (fragment.isRefresh && mDataAdapter.getDataList().size() > 0) {
                        fragment.mDataAdapter.clear();
                    }
                    // The page counter moves only here, after a page from a status-1 reply is
                    // applied.
                    pageCount++;
                    fragment.addItems(bean.getData().getSubjectList());
                    if(fragment.isRefresh){
                        fragment.isRefresh = false;
                        fragment.mRecyclerView.refreshComplete();
                        fragment.mRecyclerView.setNoMore(false);
                    }

                    // Resets the footer from Loading so onLoadMore accepts the next trigger.
                    RecyclerViewStateUtils.setFooterViewState(fragment.mRecyclerView, LoadingFooter.State.Normal);

                    break;
                case LOAD_MORE:
                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);

                    fragment.notifyDataSetChanged();
                    break;
                case RELOAD_DATA:
                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);

                    if ( fragment.isRefresh) {
                        fragment.mRecyclerView.refreshComplete();
                    }
                    fragment.notifyDataSetChanged();

                    // Shows the network error footer with retry; the rows already shown stay.
                    RecyclerViewStateUtils.setFooterViewState(fragment.mActivity, fragment.mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, fragment.mFooterClick);


                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Retry goes through loadData, which sends a new request for the current page.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Setting Loading first keeps onLoadMore from starting a second request while the
            // retry is out.
            RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            loadData();
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Tells the adapter the page is hidden and stops any playing music; onResume marks it
        // visible again.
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
        // Drops pending REFRESH or RELOAD_DATA messages so none runs after destruction, then
        // unregisters from EventBus.
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

}
