/*
 * Shows a paged list of invite payment records fetched from the server, plus a header line with
 * the invite count and buttons that open the QR code screen. initView reads the arguments, fills
 * the header through resetInfo, wires pull-to-refresh and load-more, then calls loadData for the
 * first page. A successful page with items goes through requestData, which checks connectivity on
 * a worker thread and posts a message to PreviewHandler; that handler appends items and advances
 * currentPage on the main thread. currentPage, isRefresh and incomeRecordBean are shared across
 * these steps, and resetErrorLayout decides between the empty view and the header from the
 * adapter's item count.
 */
package com.valmeza.aiyaya.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.UserInviteRecordCommonAdapter;
import com.valmeza.aiyaya.base.BaseFragment;
import com.valmeza.aiyaya.beans.UserInviteRecordBean;
import com.valmeza.aiyaya.beans.UserInviteRecordInfoBean;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.ui.InviteQrCodeActivity;
import com.valmeza.aiyaya.ui.error.ErrorLayout;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.NetworkUtils;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.Call;

/**
 * Fragment built through getInstance, whose bundle keys match the ones read in initView.
 */
public class InvitePayRecordFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Page size passed to the footer state helper for load-more.
     */
    private int REQUEST_COUNT = 10;
    private LRecyclerView mRecyclerView = null;
    /**
     * 1-based page sent to the server; reset to 1 on refresh and advanced only after a page's
     * items are appended in the handler.
     */
    private int currentPage = 1;
    private String mUserId = "";
    private UserInviteRecordCommonAdapter mDataAdapter = null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Set by pull-to-refresh and cleared by the handler once the refreshed page has been handled.
     */
    private boolean isRefresh = false;
    /**
     * Main-thread handler that receives the results posted from requestData's worker thread.
     */
    private PreviewHandler mHandler = new PreviewHandler(this);
    protected ErrorLayout mErrorLayout;
    private AutoLinearLayout mErrorNewLayout;
    /**
     * Latest parsed page response; requestData and the footer retry read it.
     */
    private UserInviteRecordBean incomeRecordBean;
    private TextView mErrorText, tv_do_other_continue;
    private TextView tv_invite_count;
    private UserInviteRecordInfoBean mInviteInfo;
    /**
     * Header data passed in the arguments; onClick needs it to open the QR code screen and does
     * nothing without it.
     */
    private UserInviteRecordInfoBean.DataBean mBean;
    private int mFrom = 0;
    private TextView tv_do_other;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invite_record_common;
    }


    @Override
    protected void initView(final View parent, Bundle bundle) {
        Bundle bundles = getArguments();
        tv_invite_count = (TextView) parent.findViewById(R.id.tv_invite_count);
        mRecyclerView = (LRecyclerView) parent.findViewById(R.id.list);
        mErrorLayout = (ErrorLayout) parent.findViewById(R.id.error_layout);
        tv_do_other_continue = (TextView) parent.findViewById(R.id.tv_do_other_continue);
        tv_do_other_continue.setOnClickListener(this);
        mErrorNewLayout = (AutoLinearLayout) parent.findViewById(R.id.error_new_layout);
        mErrorText = (TextView) parent.findViewById(R.id.error_text);
        tv_do_other = (TextView) parent.findViewById(R.id.tv_do_other);
        tv_do_other.setOnClickListener(this);
        // Both the empty view and the error layout start hidden until a response decides what to
        // show.
        mErrorNewLayout.setVisibility(View.GONE);
        mErrorLayout.setVisibility(View.GONE);
        // Without arguments, mBean stays null, so the header is never filled and the buttons do
        // nothing.
        if (bundles != null) {
            mUserId = bundles.getString("userId");
            mFrom = bundles.getInt("from", 0);
            mBean = (UserInviteRecordInfoBean.DataBean) bundles.getSerializable("data");
            resetInfo();
        }
        mDataAdapter = new UserInviteRecordCommonAdapter(getActivity());
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setPullRefreshEnabled(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Ignores a load-more while the footer already shows Loading, so one page is not
                // requested twice.
                if (RecyclerViewStateUtils.getFooterViewState(mRecyclerView) == LoadingFooter.State.Loading) {
                    return;
                }
                // Load-more fires only once at least 8 items are listed, so a first page shorter
                // than that never asks for more.
                if (mDataAdapter.getDataList().size() >= 8) {
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                    loadData();
                }
            }
        });
        mRecyclerView.setLongClickable(false);
        // Pull-to-refresh restarts from page 1; loadData clears the adapter when currentPage is 1.
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                currentPage = 1;
                loadData();
            }
        });
        // Tapping the error layout shows its loading state and retries the current page.
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorLayout.setErrorType(ErrorLayout.NETWORK_LOADING);
                loadData();
            }
        });
        loadData();
    }

    /**
     * Shows the invite count from the passed header data, hiding the count when there is no data,
     * no text, or a zero count.
     */
    private void resetInfo() {
        if (mBean != null) {
            String ptotaltext = mBean.getPtotaltext();
            if (!TextUtils.isEmpty(ptotaltext)) {
                // Takes the digits between the first '<' and '>'; Integer.parseInt throws
                // NumberFormatException if that text is not an integer, and substring throws if
                // either bracket is missing.
                String countStr = ptotaltext.substring(ptotaltext.indexOf("<") + 1, ptotaltext.indexOf(">"));
                int count = Integer.parseInt(countStr);
                // The continue button is only made visible here and never hidden, so with a zero
                // count it keeps its layout visibility.
                if (count != 0) {
                    tv_invite_count.setText(getSpanStr(ptotaltext, count));
                    tv_invite_count.setVisibility(View.VISIBLE);
                    tv_do_other_continue.setVisibility(View.VISIBLE);
                } else {
                    tv_invite_count.setVisibility(View.GONE);

                }
            } else {

                tv_invite_count.setVisibility(View.GONE);

            }
        } else {
            tv_invite_count.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //获取邀请信息
    private void loadInviteInfo() {
        // Fetches the header data from the server and applies the same count rules as resetInfo,
        // but it hides both views first.
        String userInviteDetails = AddressApi.getUserInviteDetails();
        OkHttpUtils.post()
                .url(userInviteDetails)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        tv_invite_count.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A status of 1 means success; any other status leaves both views hidden.
                        mInviteInfo = JSON.parseObject(response, UserInviteRecordInfoBean.class);
                        tv_do_other_continue.setVisibility(View.GONE);
                        tv_invite_count.setVisibility(View.GONE);
                        if (mInviteInfo.getStatus() == 1) {
                            UserInviteRecordInfoBean.DataBean data = mInviteInfo.getData();
                            if (data != null) {
                                //设置邀请人数
                                String ptotaltext = data.getPtotaltext();
                                if (!TextUtils.isEmpty(ptotaltext)) {
                                    String countStr = ptotaltext.substring(ptotaltext.indexOf("<") + 1, ptotaltext.indexOf(">"));
                                    int count = Integer.parseInt(countStr);
                                    if (count != 0) {
                                        tv_invite_count.setText(getSpanStr(ptotaltext, count));
                                        tv_invite_count.setVisibility(View.VISIBLE);
                                        tv_do_other_continue.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Builds a colored count from text shaped like "Invited <3> people#FF0000": split on '#' gives
     * the text and color, and the part inside the brackets is replaced by the count.
     */
    private Spanned getSpanStr(String ptotaltext, int count) {
        String[] split = ptotaltext.split("#");
        String color = split[1];
        LogUtil.d("QF", "color:" + color);
        String text = split[0];
        // For the example above, this gives "Invited <font color='#FF0000'>3</font> people", which
        // Html.fromHtml renders with a colored 3.
        String color1 = text.substring(0, text.indexOf("<")) + "<font color='#" + color + "'>" + count + "</font>" + text.substring(text.indexOf(">") + 1);
        return Html.fromHtml(color1);
    }

    /**
     * Requests currentPage of the payment records and routes the result to the empty view,
     * end-of-list footer or requestData.
     */
    private void loadData() {
        String userInviteRecord = null;
        userInviteRecord = AddressApi.getUserInvitePayRecord(String.valueOf(currentPage));
        OkHttpUtils.post()
                .url(userInviteRecord)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mRecyclerView.refreshComplete();
                        RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                        resetErrorLayout();
                    }

                    @Override
                    public void onResponse(String reponse, int id) {
                        LogUtil.d("QF", "邀请付费记录 reponse : " + reponse);
                        mRecyclerView.refreshComplete();
                        incomeRecordBean = JSON.parseObject(reponse, UserInviteRecordBean.class);
                        // The first page replaces the list, so the adapter is emptied before any
                        // status check, including for a refresh.
                        if (currentPage == 1) {
                            mDataAdapter.clear();
                        }
                        if (incomeRecordBean.getStatus() == 1) {

                            // No records on the server and none shown yields the empty view with
                            // the server tip.
                            if (incomeRecordBean.getData().getList().size() == 0 && mDataAdapter.getDataList().size() == 0) {
                                resetErrorLayout();
                                mErrorText.setText(getTip(incomeRecordBean.getData().getTip()));
                            } else {
                                // An empty later page means the end of the list, so the footer
                                // switches to TheEnd.
                                if (incomeRecordBean.getData().getList().size() == 0) {
                                    RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                                    resetErrorLayout();
                                } else {
                                    requestData();
                                }
                            }

                        } else {
                            // A non-success status shows the server message and resets the footer
                            // so load-more can fire again.
                            Toast.makeText(getActivity(), incomeRecordBean.getMessage(), Toast.LENGTH_SHORT).show();
                            RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                        }
                    }
                });
    }

    /**
     * Formats the empty-state tip from text shaped like "No records*Invite friends#999999"; '*'
     * becomes a line break and the part after '#' is the color.
     */
    private Spanned getTip(String tip) {
        String[] split = tip.split("#");

        // For that example, this gives "<font color='#999999'>No records<br/>Invite
        // friends</font>".
        String res = "<font color='#" + split[1] + "'>" + split[0].replace("*", "<br/>") + "</font>";
        return Html.fromHtml(res);
    }

    /**
     * Shows the empty view when the adapter holds no items, and shows the header count and
     * continue button otherwise.
     */
    private void resetErrorLayout() {
        if (mDataAdapter.getDataList().size() == 0) {
            mErrorNewLayout.setVisibility(View.VISIBLE);
            tv_invite_count.setVisibility(View.GONE);
            tv_do_other_continue.setVisibility(View.GONE);
        } else {
            tv_do_other_continue.setVisibility(View.VISIBLE);
            tv_invite_count.setVisibility(View.VISIBLE);
            mErrorNewLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Both header buttons open InviteQrCodeActivity with code 1 and the QR tip from mBean.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_do_other_continue:
            case R.id.tv_do_other:
                if (mBean == null) {
                    return;
                }
                Intent intent = new Intent(getActivity(), InviteQrCodeActivity.class);
                intent.putExtra("code", 1);
                intent.putExtra("qrcodetip", mBean.getQrcodetip());
                startActivity(intent);
                break;
        }
    }

    /**
     * Keeps a weak reference to the fragment and returns early if it has been collected, yet it
     * also reads outer fields such as mErrorLayout directly.
     */
    private class PreviewHandler extends Handler {
        private WeakReference<InvitePayRecordFragment> ref;

        PreviewHandler(InvitePayRecordFragment fragment) {
            ref = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            final InvitePayRecordFragment fragment = ref.get();
            if (fragment == null) {
                return;
            }
            switch (msg.what) {
                // Case -1 is the success path, posted by requestData when the network is
                // available.
                case -1:
                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);

                    // Advancing the page before appending means the next load-more asks for the
                    // following page.
                    currentPage++;
                    // The items come from the response that was held when requestData was called,
                    // carried in the message.
                    addItems(((UserInviteRecordBean) msg.obj).getData().getList());
                    // Only a refresh needs its spinner stopped here; loadData's onResponse has
                    // already called refreshComplete once.
                    if (fragment.isRefresh) {
                        fragment.isRefresh = false;
                        fragment.mRecyclerView.refreshComplete();
                    }
                    RecyclerViewStateUtils.setFooterViewState(fragment.mRecyclerView, LoadingFooter.State.Normal);
                    fragment.notifyDataSetChanged();
                    resetErrorLayout();
                    break;
                // Case -3 means no network, so the footer shows NetWorkError with mFooterClick as
                // its retry.
                case -3:
                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    if (fragment.isRefresh) {
                        fragment.isRefresh = false;
                    }
                    fragment.notifyDataSetChanged();
                    resetErrorLayout();
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), fragment.mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, fragment.mFooterClick);
                    break;
                // Case -2 only hides the error layout and redraws the list.
                case -2:
                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    fragment.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Retry for the network-error footer; it calls requestData, which reuses the response kept in
     * incomeRecordBean and does not fetch again.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            requestData();
        }
    };

    private void requestData() {
        // Copies the field before the thread starts, so a newer response that replaces
        // incomeRecordBean does not change which list this message carries.
        final UserInviteRecordBean bean = incomeRecordBean;
        new Thread() {
            @Override
            public void run() {
                super.run();
                // The connectivity check runs off the main thread, and its result is delivered to
                // mHandler as message -1 or -3.
                if (NetworkUtils.isNetAvailable(getActivity())) {
                    mHandler.obtainMessage(-1, bean).sendToTarget();
                } else {
                    mHandler.sendEmptyMessage(-3);
                }
            }
        }.start();
    }


    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Appends to the inner adapter; callers then notify the wrapping LRecyclerViewAdapter, which
     * owns the header and footer views.
     */
    private void addItems(List<UserInviteRecordBean.DataBean.ListBean> list) {
        mDataAdapter.addAll(list);
    }

    /**
     * Packs the user id, source and header data into the arguments bundle that initView reads
     * back.
     */
    public static InvitePayRecordFragment getInstance(String storeId, int from, UserInviteRecordInfoBean.DataBean infoBean) {
        InvitePayRecordFragment sf = new InvitePayRecordFragment();
        Bundle b = new Bundle();
        b.putString("userId", storeId);
        b.putInt("from", from);
        b.putSerializable("data", infoBean);
        sf.setArguments(b);

        return sf;
    }

}
