/*
 * Shows two paged, horizontally scrolling lists, recommended ("hot") and collected, in one
 * refreshable RecyclerView, and swaps which list is shown when a tab header is tapped.
 * Pull-to-refresh, load-more and tab taps all call loadData, which shows a wait dialog and sends
 * the HTTP request for the selected tab. Each response is parsed with fastjson into that tab's
 * SingleBean field. requestData then queues a handler message, and the handler clears or appends
 * items and sets the footer. The selected tab, the page counters and the mIsRefresh flag are
 * shared by all of these paths, so each trigger sets them before calling loadData.
 */
package com.valmeza.aiyaya.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.TransitionAdapter;
import com.valmeza.aiyaya.base.BaseFragment;
import com.valmeza.aiyaya.beans.SingleBean;
import com.valmeza.aiyaya.beans.SubjectDetailBean;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.NetworkUtils;
import com.sw.leftrecyclerview.refresh.interfaces.OnLoadMoreListener;
import com.sw.leftrecyclerview.refresh.interfaces.OnRefreshListener;
import com.sw.leftrecyclerview.refresh.util.RecyclerViewStateUtils;
import com.sw.leftrecyclerview.refresh.view.LRecyclerViewAdapter;
import com.sw.leftrecyclerview.refresh.view.LeftRefreshRecyclerView;
import com.sw.leftrecyclerview.refresh.view.LoadingFooter;
import com.zhy.http.okhttp.callback.StringCallback;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.List;

import okhttp3.Call;

public class TransitionFragmentTitle extends BaseFragment implements View.OnClickListener {

    /**
     * Page size: sent as the per-page count in both list requests and passed to every footer-state
     * call that takes a count.
     */
    private final static int REQUEST_COUNT = 8;
    /**
     * One-based page numbers, one per tab; a refresh or tab switch resets the current tab's to 1
     * and each non-empty page response adds 1, so after loading pages 1 and 2 it holds 3.
     */
    private int mCurrentPageHot = 1;
    private int mCurrentPageCollect = 1;

    @BindView(R.id.recyclerview)
    LeftRefreshRecyclerView mRecyclerView;

    private TransitionAdapter mDataAdapterHot;
    private TransitionAdapter mDataAdapterCollect;
    private LRecyclerViewAdapter mLRecyclerViewAdapterHot;
    private LRecyclerViewAdapter mLRecyclerViewAdapterCollect;
    /**
     * Set when a tab gets an empty page after page 1, so switching back to that tab restores the
     * TheEnd footer instead of Normal.
     */
    private boolean mIsFootVisibleHot;
    private boolean mIsFootVisibleCollect;
    /**
     * True while the pending load should replace rather than append: the -1 handler case clears
     * the current tab's adapter before adding items, and both handler cases reset it to false
     * after ending the refresh animation.
     */
    private boolean mIsRefresh;

    @BindView(R.id.tv_recommend_title)
    TextView tv_recommend_title;
    @BindView(R.id.tv_collect_title)
    TextView tv_collect_title;
    @BindView(R.id.rl_recommend_title)
    View rl_recommend_title;
    @BindView(R.id.rl_collect_title)
    View rl_collect_title;
    @BindView(R.id.v_line_recommend_title)
    View v_line_recommend_title;
    @BindView(R.id.v_line_collect_title)
    View v_line_collect_title;

    /**
     * Last parsed response for each tab; the handler and notifyDataSetChanged read these after
     * requestData, so each must be assigned before requestData runs.
     */
    private SingleBean mBean;
    private SingleBean mCollectionListbean;

    //判断是否切换到了其他tab
    private int mSelect_position = 0;  //0标识选择的推荐  1标识选择的收藏
    /**
     * A value of 1 switches both requests to their alternate type codes ("3" for the hot list, "2"
     * for the collect list); any other value uses "0" and "1".
     */
    private int mFragmentType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_transition_title;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Without arguments both the fragment type and the adapters' page type stay 0.
        int pageType = 0;
        Bundle b = getArguments();
        if (b != null) {
            mFragmentType = b.getInt("fragmentType");
            pageType = b.getInt("pageType", 0);
        }

        rl_recommend_title.setOnClickListener(this);
        rl_collect_title.setOnClickListener(this);

        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        //线性布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        // Items are laid out horizontally; change animations were turned off just above, so
        // range-change notifications rebind rows without a cross-fade.
        mRecyclerView.setLayoutManager(layoutManager);


        // Each tab has its own adapter and wrapper, so each keeps its loaded list while the other
        // is shown; only the wrapper is swapped on a tab change.
        mDataAdapterHot = new TransitionAdapter(mActivity, 1);
        mDataAdapterHot.setPageType(pageType);
        mLRecyclerViewAdapterHot = new LRecyclerViewAdapter(mDataAdapterHot);

        mDataAdapterCollect = new TransitionAdapter(mActivity, 1);
        mDataAdapterCollect.setPageType(pageType);
        mLRecyclerViewAdapterCollect = new LRecyclerViewAdapter(mDataAdapterCollect);

        // The hot wrapper is attached first to match mSelect_position starting at 0.
        mRecyclerView.setAdapter(mLRecyclerViewAdapterHot);

        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts only the visible tab at page 1; the flag makes the handler
                // clear that tab's list before adding the new page.
                mIsRefresh = true;
                if (mSelect_position == 0)
                    mCurrentPageHot = 1;
                else
                    mCurrentPageCollect = 1;
                loadData();
            }
        });

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more appends, so the refresh flag is cleared.
                mIsRefresh = false;

                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
                // Returns early if the footer already shows Loading, so repeated load-more
                // callbacks do not send the same page twice.
                if (state == LoadingFooter.State.Loading) {
                    return;
                }

                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                loadData();
            }
        });

        mRecyclerView.setRefreshing(true);
    }

    private void loadData() {
        // Every response and error callback below hides this dialog again.
        mActivity.showFocusWaitDialog("正在加载中...");
        if (mSelect_position == 0)
            loadHotListData();
        else
            loadCollectListData();
    }

    private void loadHotListData() {
        // The page number and REQUEST_COUNT are sent as strings, for example "1" and "8" on the
        // first load.
        HttpApi.getSingleList(mFragmentType == 1 ? "3" : "0", mCurrentPageHot + "", REQUEST_COUNT + "", "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mActivity.hideWaitDialog();
                mRecyclerView.refreshComplete();
                // On failure the footer shows a network error, and tapping it runs mReloadClick.
                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mReloadClick);
            }

            @Override
            public void onResponse(String response, int id) {
                mActivity.hideWaitDialog();
                LogUtil.d("zhqw", "TransitionFragment loadHotListData response : " + response);

                mBean = JSON.parseObject(response, SingleBean.class);
                // Status 0 ends the refresh with a Normal footer and adds nothing; any status
                // other than 0 or 1 does the same after toasting the server message; only status 1
                // reaches the list.
                if (mBean.getStatus() == 0) {
                    mRecyclerView.refreshComplete();
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);

                } else if (mBean.getStatus() == 1) {
                    // A non-empty page advances the page counter before the handler appends its
                    // items, so the next load-more asks for the following page.
                    if (mBean.getData().getSingleList().size() > 0) {
                        mCurrentPageHot++;
                        mIsFootVisibleHot = false;
                        requestData();
                    } else {
                        // An empty first page still goes through requestData, which on a refresh
                        // clears the list and adds nothing; an empty later page instead marks the
                        // end of the list.
                        if (mCurrentPageHot == 1) {
                            if (!(mDataAdapterHot.getDataList() != null && mDataAdapterHot.getDataList().size() > 0)) {
                                requestData();
                            } else
                                requestData();
                        } else {
                            mRecyclerView.refreshComplete();
                            mRecyclerView.setNoMore(false);
                            // Remembered so a later return to this tab restores the TheEnd footer.
                            mIsFootVisibleHot = true;
                            RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                        }
                    }
                } else {
                    Toast.makeText(getActivity(),mBean.getMessage(),Toast.LENGTH_LONG).show();
                    mRecyclerView.refreshComplete();
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                }
            }
        });
    }

    private void loadCollectListData() {
        // Follows the same flow as loadHotListData for the collect tab, with its own page counter,
        // bean and adapter; this request takes one argument fewer.
        HttpApi.getSingleCollectList(mFragmentType == 1 ? "2" : "1", mCurrentPageCollect + "", REQUEST_COUNT + "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mActivity.hideWaitDialog();
                mRecyclerView.refreshComplete();
                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mReloadClick);
            }

            @Override
            public void onResponse(String response, int id) {
                mActivity.hideWaitDialog();
                LogUtil.d("zhqw", "TransitionFragment loadCollectListData response : " + response);

                mCollectionListbean = JSON.parseObject(response, SingleBean.class);
                if (mCollectionListbean.getStatus() == 0) {
                    mRecyclerView.refreshComplete();
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                } else if (mCollectionListbean.getStatus() == 1) {
                    if (mCollectionListbean.getData().getSingleList().size() > 0) {
                        mCurrentPageCollect++;
                        mIsFootVisibleCollect = false;
                        requestData();
                    } else {
                        if (mCurrentPageCollect == 1) {
                            if (!(mDataAdapterCollect.getDataList() != null && mDataAdapterCollect.getDataList().size() > 0)) {
                                requestData();
                            } else
                                requestData();
                        } else {
                            mRecyclerView.refreshComplete();
                            mRecyclerView.setNoMore(false);
                            mIsFootVisibleCollect = true;
                            RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                        }
                    }
                } else {
                    Toast.makeText(getActivity(),mCollectionListbean.getMessage(),Toast.LENGTH_LONG).show();
                    mRecyclerView.refreshComplete();
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                }
            }
        });
    }


    @Override
    protected void onVisible() {

    }

    /**
     * Built with the no-argument constructor, so handleMessage runs on the Looper of the thread
     * that creates the fragment. Message -1 shows parsed data, -3 reports no network, and -2 only
     * repaints the list.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -3:
                    if (mIsRefresh) {
                        mIsRefresh = false;
                        mRecyclerView.refreshComplete();
                    }
                    // On -3 the loaded items are kept and repainted, and the footer shows
                    // NetWorkError; tapping it runs requestData again.
                    notifyDataSetChanged();
                    RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                    break;
                case -2:
                    notifyDataSetChanged();
                    break;
                case -1:
                    // On -1 the code acts on whichever tab is selected when the message is handled
                    // and uses that tab's last parsed response.
                    if (mIsRefresh) {
                        if (mSelect_position == 0)
                            mDataAdapterHot.clear();
                        else
                            mDataAdapterCollect.clear();
                    }
                    if (mSelect_position == 0) {
                        if (mBean != null && mBean.getData() != null)
                            addItems(mBean.getData().getSingleList());
                    } else {
                        if (mCollectionListbean != null && mCollectionListbean.getData() != null)
                            addItems(mCollectionListbean.getData().getSingleList());
                    }

                    // Cleared only after the clear step above, which still needs to see the flag.
                    if (mIsRefresh) {
                        mIsRefresh = false;
                        mRecyclerView.refreshComplete();
                    }

                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Retries without a new HTTP call: requestData checks the network again and re-queues the last
     * parsed response for the current tab.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            requestData();
        }
    };

    /**
     * Sets the footer to Loading and sends the request for the current tab again.
     */
    private View.OnClickListener mReloadClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            loadData();
        }
    };

    /**
     * Hands parsed data to the handler: -1 when NetworkUtils reports a connection, -3 otherwise.
     * Messages are queued, so the handler runs after the current callback returns.
     */
    private void requestData() {
        if (NetworkUtils.isNetAvailable(mActivity)) {
            mHandler.sendEmptyMessage(-1);
        } else
            mHandler.sendEmptyMessage(-3);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_recommend_title:
                // Tapping the tab that is already selected does nothing.
                if (mSelect_position != 0) {
                    mSelect_position = 0;
                    // Swaps in this tab's wrapper and restores its end-of-list footer, then
                    // highlights its title and underline. It then reloads from page 1 with the
                    // refresh flag set, so the old items are replaced.
                    mRecyclerView.setAdapter(mLRecyclerViewAdapterHot);
                    if (mIsFootVisibleHot)
                        RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                    else
                        RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                    tv_recommend_title.setTextColor(getResources().getColor(R.color.system_color_red));
                    tv_collect_title.setTextColor(getResources().getColor(R.color.text_color_57361a));
                    v_line_recommend_title.setVisibility(View.VISIBLE);
                    v_line_collect_title.setVisibility(View.INVISIBLE);
                    mCurrentPageHot = 1;
                    mIsRefresh = true;
                    loadData();
                }
                break;
            case R.id.rl_collect_title:
                if (mSelect_position != 1) {
                    mSelect_position = 1;
                    mRecyclerView.setAdapter(mLRecyclerViewAdapterCollect);
                    if (mIsFootVisibleCollect)
                        RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                    else
                        RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                    tv_recommend_title.setTextColor(getResources().getColor(R.color.text_color_57361a));
                    tv_collect_title.setTextColor(getResources().getColor(R.color.system_color_red));
                    v_line_recommend_title.setVisibility(View.INVISIBLE);
                    v_line_collect_title.setVisibility(View.VISIBLE);
                    mCurrentPageCollect = 1;
                    mIsRefresh = true;
                    loadData();
                }
                break;
        }
    }


    /**
     * Stops all videos before repainting rows. With up to 10 items the whole list is rebound.
     * Beyond that, a range that starts at the current list size and is as long as the last page is
     * marked changed: with 16 items and an 8-item last page it calls notifyItemRangeChanged(16,
     * 8). Any exception, such as a null list or bean, falls back to a full rebind.
     */
    private void notifyDataSetChanged() {
        JCVideoPlayer.releaseAllVideos();
        try {
            if (mSelect_position == 0) {
                if (mDataAdapterHot.getDataList().size() <= 10) {
                    mLRecyclerViewAdapterHot.notifyDataSetChanged();
                } else {
                    mLRecyclerViewAdapterHot.notifyItemRangeChanged(mDataAdapterHot.getDataList().size(), mBean.getData().getSingleList().size());
                }
            } else {
                if (mDataAdapterCollect.getDataList().size() <= 10) {
                    mLRecyclerViewAdapterCollect.notifyDataSetChanged();
                } else {
                    mLRecyclerViewAdapterCollect.notifyItemRangeChanged(mDataAdapterCollect.getDataList().size(), mCollectionListbean.getData().getSingleList().size());
                }
            }
        } catch (Exception e) {
            if (mSelect_position == 0) {
                mLRecyclerViewAdapterHot.notifyDataSetChanged();
            } else {
                mLRecyclerViewAdapterCollect.notifyDataSetChanged();
            }
        }
    }

    /**
     * Appends to the adapter of the tab selected at the time of the call.
     */
    private void addItems(List<SubjectDetailBean> mDataBean) {
        if (mSelect_position == 0) {
            mDataAdapterHot.addAll(mDataBean);
        } else {
            mDataAdapterCollect.addAll(mDataBean);
        }
    }


}
