/*
 * Shows a paged ranking list together with a bottom bar holding the current user's own rank. The
 * ranking is chosen by the from, liveid and anchorid arguments. loadData requests page currentPage
 * with 10 items and, on status 1, refreshes the bottom bar. It then either marks the end of the
 * list or calls requestData. requestData checks the network on a new thread and posts to
 * PreviewHandler, which appends the list held in zazRankBean and advances currentPage. Views are
 * bound in onCreateView and unbound in onDestroyView, and every callback checks mRecyclerView for
 * null, so it skips work after the views are gone.
 */
package com.valmeza.aiyaya.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.BaseFragment;
import com.valmeza.aiyaya.beans.ZAZRankBean;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.ui.error.ErrorLayout;
import com.valmeza.aiyaya.ui.live.adapter.LoveValueAdapter;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.ImageLoader;
import com.valmeza.aiyaya.utils.NetworkUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.valmeza.aiyaya.widget.CircleImageView;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.Call;

public class LoveValueRankFragment extends BaseFragment {
    @BindView(R.id.error_layout)
    ErrorLayout mErrorLayout;
    @BindView(R.id.list_layout)
    LRecyclerView mRecyclerView;

    @BindView(R.id.user_rank)
    TextView userRank;
    @BindView(R.id.rank_status)
    TextView rankStatus;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_head)
    CircleImageView userHead;
    @BindView(R.id.love_value)
    TextView loveValue;
    @BindView(R.id.layout_bottom)
    AutoRelativeLayout layoutBottom;
    /**
     * Row adapter, wrapped by mLRecyclerViewAdapter so the list can add its header and footer.
     */
    private LoveValueAdapter mDataAdapter = null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private PreviewHandler mHandler = new PreviewHandler(this);
    /**
     * Read by the handler, but no code in this fragment sets it to true, since pull refresh is
     * disabled.
     */
    private boolean isRefresh = false;
    /**
     * Page size for the footer helper. The request itself sends the literal "10".
     */
    private int REQUEST_COUNT = 10;
    /**
     * Next page to fetch. It starts at 1 and is raised by the handler after each page is added.
     */
    private int currentPage = 1;

    Unbinder unbinder;

    private String from;
    private String liveid;
    private String anchorid;
    /**
     * Most recent successful parse. The handler reads its list when a -1 message arrives.
     */
    ZAZRankBean zazRankBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_love_value;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Expects a non-null arguments bundle holding Strings. A missing key leaves the field
        // null, and that null is passed on to the request.
        from = (String) bundle.get("from");
        liveid = (String) bundle.get("liveid");
        anchorid = (String) bundle.get("anchorid");
        mErrorLayout.setErrorType(ErrorLayout.NETWORK_LOADING);
        mDataAdapter = new LoveValueAdapter(mActivity);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        // dont use swipe refresh
        mRecyclerView.setPullRefreshEnabled(false);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setLongClickable(false);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Ignores load-more while a page is already loading, so no duplicate request is
                // sent.
                if (RecyclerViewStateUtils.getFooterViewState(mRecyclerView) == LoadingFooter.State.Loading) {
                    return;
                }
                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                loadData();
            }
        });
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorLayout.setErrorType(ErrorLayout.NETWORK_LOADING);
                loadData();
            }
        });
        // Loads the first page as soon as the views are ready.
        loadData();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields after the base class has inflated the view. The unbinder is
        // kept so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 榜单信息
     */
    private void loadData() {
        HttpApi.getZAZRankList(UserInfoUtils.getUid(mActivity), liveid,anchorid, from, String.valueOf(currentPage), "10", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A null list means the views were already unbound, so the late reply is dropped.
                if (mRecyclerView == null) {
                    return;
                }
                // Shows the full-screen error only when nothing is listed. The footer goes back to
                // Normal rather than to an error state.
                if (mDataAdapter.getDataList().size() == 0) {
                    mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                }
                RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
            }

            @Override
            public void onResponse(String response, int id) {
                if (mRecyclerView == null) {
                    return;
                }
                zazRankBean = JSON.parseObject(response, ZAZRankBean.class);
                // Any status other than 1 only resets the footer so load-more can run again.
                if (zazRankBean.getStatus() != 1) {
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                }
                if (zazRankBean.getStatus() == 1) {
                    // The no-data page is shown only when both this reply and the adapter are
                    // empty, so an empty later page keeps the rows already shown.
                    if (zazRankBean.getData().getList().size() == 0 && mDataAdapter.getDataList().size() == 0) {
                        mErrorLayout.setErrorType(ErrorLayout.NODATA);
                        mErrorLayout.setErrorMessage("暂无数据");
                    }
                    // The user's own rank is refreshed with every successful page, not only the
                    // first.
                    setMyRankInfo(zazRankBean.getData().getInfo());
                    if (zazRankBean.getData().getList().size() == 0) {
                        // An empty page ends paging: the footer switches to its end state, so
                        // load-more stops.
                        RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                    } else {
                        // the page counter is advanced once the items are added
                        requestData();
                    }
                }
            }
        });
    }

    private void requestData() {
        // Context is read once here so the background thread uses a fixed reference instead of
        // calling getContext later.
        final Context context = getContext();
        new Thread() {
            @Override
            public void run() {
                super.run();
                // The connectivity check runs off the main thread. Only the resulting message
                // reaches the handler, where the views are touched.
                if (NetworkUtils.isNetAvailable(context)) {
                    mHandler.sendEmptyMessage(-1);
                } else {
                    mHandler.sendEmptyMessage(-3);
                }
            }
        }.start();
    }

    /**
     * Static and weakly referenced, so pending messages do not keep the fragment alive. -1 appends
     * a page, -2 only hides the error and redraws, and -3 shows a retry footer.
     */
    private static class PreviewHandler extends Handler {

        private WeakReference<LoveValueRankFragment> ref;

        PreviewHandler(LoveValueRankFragment activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            LoveValueRankFragment fragment = ref.get();
            // The weak reference is cleared once the fragment is collected, and the views are
            // cleared once they are unbound. A late message is then dropped.
            if (fragment == null || fragment.mRecyclerView == null) {
                return;
            }
            switch (msg.what) {
                case -1:
                    fragment.mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    if (fragment.isRefresh) {
                        fragment.mDataAdapter.clear();
                    }
                    // Raised before the rows are added. After page 1 is shown, currentPage is 2
                    // and the next load-more asks for page 2.
                    fragment.currentPage++;
                    fragment.addItems(fragment.zazRankBean.getData().getList());

                    if (fragment.isRefresh) {
                        fragment.isRefresh = false;
                        fragment.mRecyclerView.refreshComplete();
                    }
                    RecyclerViewStateUtils.setFooterViewState(fragment.mRecyclerView, LoadingFooter.State.Normal);
                    fragment.notifyDataSetChanged();
                    break;
                case -2:
                    fragment.mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    fragment.notifyDataSetChanged();
                    break;
                case -3:
                    fragment.mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    if (fragment.isRefresh) {
                        fragment.isRefresh = false;
                        fragment.mRecyclerView.refreshComplete();
                    }
                    fragment.notifyDataSetChanged();
                    // Leaves the existing rows in place and wires the footer tap to mFooterClick.
                    RecyclerViewStateUtils.setFooterViewState(fragment.getActivity(), fragment.mRecyclerView, fragment.REQUEST_COUNT, LoadingFooter.State.NetWorkError, fragment.mFooterClick);
                    break;
            }
        }
    }

    private View.OnClickListener mFooterClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            // Calls requestData, not loadData. It re-checks the network and reposts using the
            // zazRankBean already held, without a new request.
            requestData();
        }

    };


    /**
     * Needs a non-null info object. The rank, love value and remark come from the response, while
     * the name and avatar come from the locally stored user data.
     */
    private void setMyRankInfo(ZAZRankBean.DataBean.InfoBean infoBean) {
        userRank.setText(String.valueOf(infoBean.getRownum()));
        userName.setText(UserInfoUtils.getNickName(mActivity));
        ImageLoader.loadCircle(mActivity, UserInfoUtils.getUserIcon(mActivity), userHead);
        loveValue.setText(CommonTools.formatNum(infoBean.getZazsum()) + " 钟爱值");
        rankStatus.setText(infoBean.getRemark());
    }

    private void notifyDataSetChanged() {
        // Notifies the wrapping adapter so its header and footer positions are redrawn with the
        // rows.
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    private void addItems(List<ZAZRankBean.DataBean.ListBean> list) {
        mDataAdapter.addAll(list);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super clears the bound fields, which the null checks in the callbacks
        // and handler rely on.
        unbinder.unbind();
    }
}
