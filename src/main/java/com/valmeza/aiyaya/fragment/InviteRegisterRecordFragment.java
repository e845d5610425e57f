/*
 * Shows a paged list of invite-registration records with a pull-to-refresh and load-more list,
 * plus a header line with the invite count and a button that opens the invite QR code screen.
 * loadData posts a request for currentPage and stores the parsed reply in incomeRecordBean. If
 * rows came back, requestData hands that reply to a worker thread. The thread checks the network
 * and messages PreviewHandler, which appends the rows, advances the page and resets the footer and
 * empty-state views on the handler's thread. The page counter, the refresh flag and the stored
 * reply are shared between the callbacks, the handler and the footer retry listener.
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

public class InviteRegisterRecordFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Page size passed to the footer-state helper whenever the footer is set to Loading, TheEnd or
     * NetWorkError.
     */
    private int REQUEST_COUNT = 10;

    private LRecyclerView mRecyclerView = null;
    /**
     * One-based page number sent to the server. A refresh resets it to 1, and it only advances in
     * the handler after a page's rows have been appended, so a failed or network-error load asks
     * for the same page again.
     */
    private int currentPage = 1;
    private String mUserId = "";
    private UserInviteRecordCommonAdapter mDataAdapter = null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Set by pull-to-refresh. Cleared by the handler, which also stops the refresh spinner when
     * the first page of new rows arrives.
     */
    private boolean isRefresh = false;
    /**
     * Built with the fragment, so it is bound to the looper of the constructing thread. Messages
     * sent from requestData's worker thread are handled there.
     */
    private InviteRegisterRecordFragment.PreviewHandler mHandler = new InviteRegisterRecordFragment.PreviewHandler(this);
    protected ErrorLayout mErrorLayout;
    private int mFrom = 0;
    private TextView tv_invite_count;
    private TextView tv_do_other_continue;
    private AutoLinearLayout mErrorNewLayout;
    private TextView tv_do_other;
    private TextView mErrorText;
    private UserInviteRecordInfoBean mInviteInfo;
    private UserInviteRecordInfoBean.DataBean mBean;
    /**
     * Last successfully parsed record reply. requestData copies this reference, so the rows
     * appended are those of the reply current at that call.
     */
    private UserInviteRecordBean incomeRecordBean;

    /**
     * Packs the user id, the origin code and the serializable info bean into the arguments that
     * initView reads back. The info bean drives the count header and the QR button.
     */
    public static InviteRegisterRecordFragment getInstance(String userId, int from, UserInviteRecordInfoBean.DataBean dataBean) {
        InviteRegisterRecordFragment inviteRegisterRecordFragment = new InviteRegisterRecordFragment();
        Bundle args = new Bundle();
        args.putString("userId", userId);
        args.putInt("from", from);
        args.putSerializable("data", dataBean);
        inviteRegisterRecordFragment.setArguments(args);
        return inviteRegisterRecordFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invite_record_common;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        Bundle args = getArguments();
        tv_invite_count = (TextView) view.findViewById(R.id.tv_invite_count);
        tv_do_other_continue = (TextView) view.findViewById(R.id.tv_do_other_continue);
        tv_do_other_continue.setOnClickListener(this);
        mRecyclerView = (LRecyclerView) view.findViewById(R.id.list);
        mErrorLayout = (ErrorLayout) view.findViewById(R.id.error_layout);
        mErrorNewLayout = (AutoLinearLayout) view.findViewById(R.id.error_new_layout);
        mErrorText = (TextView) view.findViewById(R.id.error_text);
        tv_do_other = (TextView) view.findViewById(R.id.tv_do_other);
        tv_do_other.setOnClickListener(this);

        mErrorNewLayout.setVisibility(View.GONE);
        mErrorLayout.setVisibility(View.GONE);
        if (args != null) {
            mUserId = args.getString("userId");
            mFrom = args.getInt("from", 0);
            mBean = (UserInviteRecordInfoBean.DataBean) args.getSerializable("data");
            // Must run after the count views above are found, since it sets their visibility and
            // text.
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
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
                if (state == LoadingFooter.State.Loading) {
                    return;
                }

                // Fewer than 8 loaded rows means the first page was short. Reaching the end then
                // starts no request and leaves the footer unchanged.
                if (mDataAdapter.getDataList().size() < 8) {
                    return;
                } else {
                    // loading more
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                    loadData();
                }
            }
        });

        mRecyclerView.setLongClickable(false);

        // Starting again from page 1 makes loadData's reply clear the adapter before the new rows
        // are added, so a refresh replaces the list rather than extending it.
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                currentPage = 1;
                loadData();
            }
        });

        // Tapping the full-screen error layout shows its loading state and retries the current
        // page.
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorLayout.setErrorType(ErrorLayout.NETWORK_LOADING);
                loadData();
            }
        });

        // First load, for page 1, unless the list was already refreshed.
        loadData();
    }

    /**
     * Both count views start hidden and become visible only when the bean's text carries a
     * non-zero count. For example, "Invited <3> friends#ff0000" yields count 3. The text must
     * contain a '<' before a '>' with an integer between them, or the substring or parse throws.
     */
    private void resetInfo() {
        tv_invite_count.setVisibility(View.GONE);
        tv_do_other_continue.setVisibility(View.GONE);
        if (mBean != null) {
            String rtotaltext = mBean.getRtotaltext();
            if (!TextUtils.isEmpty(rtotaltext)) {
                int spanStart = rtotaltext.indexOf("<");
                int spanEnd = rtotaltext.indexOf(">");
                String substring = rtotaltext.substring(spanStart + 1, spanEnd);
                int count = Integer.parseInt(substring);
                if (count != 0) {
                    tv_invite_count.setText(getSpanStr(rtotaltext, count));
                    tv_invite_count.setVisibility(View.VISIBLE);
                    tv_do_other_continue.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void loadInviteInfo() {
        String userInviteDetails = AddressApi.getUserInviteDetails();
        OkHttpUtils.post()
                .url(userInviteDetails)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.d("QF", "ERROR" + e.getMessage());
                        tv_invite_count.setVisibility(View.GONE);
                        tv_do_other_continue.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d("QF", "邀请信息" + response);
                        mInviteInfo = JSON.parseObject(response, UserInviteRecordInfoBean.class);
                        tv_do_other_continue.setVisibility(View.GONE);
                        tv_invite_count.setVisibility(View.GONE);
                        if (mInviteInfo.getStatus() == 1) {
                            UserInviteRecordInfoBean.DataBean data = mInviteInfo.getData();
                            if (data != null) {
                                String rtotaltext = data.getRtotaltext();
                                if (!TextUtils.isEmpty(rtotaltext)) {
                                    int spanStart = rtotaltext.indexOf("<");
                                    int spanEnd = rtotaltext.indexOf(">");
                                    String substring = rtotaltext.substring(spanStart + 1, spanEnd);
                                    int count = Integer.parseInt(substring);
                                    if (count != 0) {
                                        tv_invite_count.setText(getSpanStr(rtotaltext, count));
                                        tv_invite_count.setVisibility(View.VISIBLE);
                                        tv_do_other_continue.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    }
                });
    }

    // Text has the form "prefix<n>suffix#color"; the <n> part is replaced by the colored count.
    private Spanned getSpanStr(String rtotaltext, int count) {
        // The text needs a '#' followed by the color. For example, "Invited <3> friends#ff0000"
        // gives color "ff0000", first "Invited " and second " friends", producing "Invited <font
        // color='#ff0000'>3</font> friends". The bracket positions are found again in the part
        // before '#', so the count argument replaces the bracketed text.
        String[] split = rtotaltext.split("#");
        String color = split[1];
        String rest = split[0];
        int spanStart = rest.indexOf("<");
        int spanEnd = rest.indexOf(">");
        String first = rest.substring(0, spanStart);
        String second = rest.substring(spanEnd + 1);
        return Html.fromHtml(first + "<font color='#" + color + "'>" + count + "</font>" + second);
    }

    /**
     * Static, and holding the fragment only weakly, so a queued message does not keep the fragment
     * reachable. It reads and writes the fragment's private fields directly.
     */
    private static class PreviewHandler extends Handler {

        private WeakReference<InviteRegisterRecordFragment> ref;

        PreviewHandler(InviteRegisterRecordFragment fragment) {
            ref = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // Once the fragment has been collected, the message is dropped.
            InviteRegisterRecordFragment fragment = ref.get();
            if (fragment == null) {
                return;
            }

            switch (msg.what) {

                // Network Error
                case -3:
                    // No network: the handler updates the list views and sets the footer to
                    // NetWorkError with mFooterClick, so tapping the footer retries delivery
                    // without a new server request.
                    fragment.mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    if (fragment.isRefresh) {
                        fragment.isRefresh = false;
                    }

                    fragment.notifyDataSetChanged();
                    fragment.resetErrorLayout();
                    RecyclerViewStateUtils.setFooterViewState(fragment.getActivity(), fragment.mRecyclerView, fragment.REQUEST_COUNT, LoadingFooter.State.NetWorkError, fragment.mFooterClick);
                    break;
                case -2:
                    fragment.mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    fragment.notifyDataSetChanged();
                    break;
                case -1:

                    fragment.mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    // Advanced before appending, so the next load-more requests the following
                    // page. msg.obj is the reply that requestData captured.
                    fragment.currentPage++;

                    // The rows come from the response that was held when requestData was called,
                    // carried in the message.
                    fragment.addItems(((UserInviteRecordBean) msg.obj).getData().getList());
                    if (fragment.isRefresh) {
                        fragment.isRefresh = false;
                        fragment.mRecyclerView.refreshComplete();
                    }

                    // Returns the footer to Normal so the load-more listener's Loading guard lets
                    // the next scroll through.
                    RecyclerViewStateUtils.setFooterViewState(fragment.mRecyclerView, LoadingFooter.State.Normal);
                    fragment.resetErrorLayout();
                    fragment.notifyDataSetChanged();

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Footer retry after a network error. It re-runs requestData on the stored reply instead of
     * calling loadData, so the page number and server request are not repeated.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            requestData();
        }
    };

    /**
     * On success, the flow is: clear the adapter when on page 1, then take one of three branches.
     * An empty page with an empty list shows the empty state. An empty page after existing rows
     * marks the footer TheEnd. Otherwise, the rows are appended via requestData and the handler.
     * On a transport error, the spinner and footer are reset and the empty-state layout is
     * re-evaluated.
     */
    private void loadData() {
        String userInviteRegisterRecord = AddressApi.getUserInviteRegisterRecord(String.valueOf(currentPage));
        OkHttpUtils.post()
                .url(userInviteRegisterRecord)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mRecyclerView.refreshComplete();
                        RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                        resetErrorLayout();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mRecyclerView.refreshComplete();
                        LogUtil.d("QF", "邀请注册记录 reponse : " + response);
                        incomeRecordBean = JSON.parseObject(response, UserInviteRecordBean.class);
                        // Clearing happens before the empty check below, so a refreshed page 1
                        // with no rows leaves the adapter empty and shows the empty state.
                        if (currentPage == 1) {
                            mDataAdapter.clear();
                        }
                        mErrorNewLayout.setVisibility(View.GONE);
                        if (incomeRecordBean.getStatus() == 1) {
                            // The early return skips the trailing tip update, because the
                            // empty-state text is set here already.
                            if (incomeRecordBean.getData().getList().size() == 0 && mDataAdapter.getDataList().size() == 0) {
                                resetErrorLayout();
                                mErrorText.setText(getTip(incomeRecordBean.getData().getTip()));
                                return;
                            } else if (incomeRecordBean.getData().getList().size() == 0) {
                                // A zero-row page after earlier pages marks the end of the list.
                                // currentPage is not advanced, so no further page is requested
                                // through the handler.
                                RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                            } else {
                                requestData();
                            }
                        } else {
                            // A non-1 status shows the server's message and leaves the current
                            // rows in place.
                            Toast.makeText(getActivity(), incomeRecordBean.getMessage(), Toast.LENGTH_SHORT).show();
                            RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                        }
                        resetErrorLayout();
                        // The tip is refreshed on every handled reply, so the empty-state text is
                        // ready if the list later becomes empty.
                        mErrorText.setText(getTip(incomeRecordBean.getData().getTip()));
                    }
                });

    }

    // Tip has the form "text#color"; '*' marks line breaks.
    private Spanned getTip(String tip) {
        // The tip must contain '#' before the color, and each '*' becomes a line break. For
        // example, "No invites yet*Share now#999999" becomes "<font color='#999999'>No invites
        // yet<br/>Share now</font>".
        String[] s = tip.split("#");
        String erTip = s[0];
        String erColor = s[1];
        return Html.fromHtml("<font color='#" + erColor + "'>" + erTip.replace("*", "<br/>") + "</font>");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_do_other_continue:
            case R.id.tv_do_other:
                // Both buttons depend on the bean passed in the arguments. Without one, the tap
                // does nothing.
                if (mBean == null) {
                    return;
                }
                Intent intent = new Intent(getActivity(), InviteQrCodeActivity.class);
                intent.putExtra("code", 0);
                intent.putExtra("qrcodetip", mBean.getQrcodetip());
                startActivity(intent);
                break;
        }
    }

    /**
     * Switches between the empty-state layout and the count header purely on whether the adapter
     * holds rows. With rows present, it shows the count views even when resetInfo had hidden them
     * for a zero count.
     */
    private void resetErrorLayout() {
        if (mDataAdapter.getDataList().size() == 0) {
            mErrorNewLayout.setVisibility(View.VISIBLE);
            tv_invite_count.setVisibility(View.GONE);
            tv_do_other_continue.setVisibility(View.GONE);
        } else {
            tv_invite_count.setVisibility(View.VISIBLE);
            tv_do_other_continue.setVisibility(View.VISIBLE);
            mErrorNewLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A short-lived thread only checks connectivity, then posts to mHandler. It sends -3 when
     * offline, or -1 carrying the reply, so the list itself is changed only on the handler's
     * thread.
     */
    private void requestData() {
        // Captured before the thread starts, so a later loadData reply replacing incomeRecordBean
        // does not change the rows this call delivers.
        final UserInviteRecordBean bean = incomeRecordBean;
        new Thread() {

            @Override
            public void run() {
                super.run();

                if (!NetworkUtils.isNetAvailable(getActivity())) {
                    mHandler.sendEmptyMessage(-3);
                } else {
                    mHandler.obtainMessage(-1, bean).sendToTarget();
                }
            }
        }.start();
    }

    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Appends to the adapter's existing rows. A replace happens only through the page-1 clear in
     * loadData.
     */
    private void addItems(List<UserInviteRecordBean.DataBean.ListBean> list) {
        mDataAdapter.addAll(list);
    }

}
