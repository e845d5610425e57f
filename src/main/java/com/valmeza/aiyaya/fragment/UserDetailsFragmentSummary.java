/*
 * Shows a user's profile summary as a list header above one page of related users fetched by a
 * POST request. initView reads the user id from the hosting UserDetailsActivity, builds the list
 * and header, then starts the request. The response is parsed into the shared bean field, and the
 * handler later reads that same field to toggle the empty-state view and append rows. Header text
 * comes from the UserInfoBean held by the activity's first fragment and is retried on each
 * onVisible until it succeeds.
 */
package com.valmeza.aiyaya.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.UserDetailsSummaryAdapter;
import com.valmeza.aiyaya.base.BaseFragment;
import com.valmeza.aiyaya.beans.RelevantUserBean;
import com.valmeza.aiyaya.beans.UserInfoBean;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.ui.UserDetailsActivity;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.MobUtils;
import com.valmeza.aiyaya.utils.NetworkUtils;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.CommonHeader;
import com.github.jdsjlzx.view.LoadingFooter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class UserDetailsFragmentSummary extends BaseFragment{
	@BindView(R.id.rv_user_details_summary)
	LRecyclerView mRecyclerView;

	/**
	 * Set once the header texts are filled. Until then setHeaderData tries again on every call, so
	 * a header that failed during initView is filled when the fragment becomes visible.
	 */
	private boolean mDataLoaded = false;
	private String mUserId;
	private TextView tv_summary_user_details_summary;
	private TextView tv_videocount_user_details_summary;
	private TextView tv_fanscount_user_details_summary;
	private UserDetailsSummaryAdapter mDataAdapter;
	private int mCurrentPage = 1;
	/**
	 * Rows requested per page, and also the row count up to which notifyDataSetChanged does a full
	 * refresh instead of a range update.
	 */
	private int PAGE_SIZE = 8;
	private LRecyclerViewAdapter mLRecyclerViewAdapter;
	private static final int REQUEST_COUNT = 1;
	private View tv_nodata_fzh_summary;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_user_details_summary;
	}

	@Override
	protected void initView(View rootView, Bundle savedInstanceState) {
		// The host must be UserDetailsActivity, or this cast throws. The id must be set before
		// loadData builds the request URL.
		mUserId = ((UserDetailsActivity) getActivity()).getUserId_2();
		initRecyclerView();
		loadData();
	}

	private void initRecyclerView() {
		// The header is built and its TextViews are looked up before it joins the adapter, so
		// setHeaderData can fill them right away.
		View mUserId_item_headerview = new CommonHeader(getContext(), R.layout
				.header_user_detail_summary);
		tv_summary_user_details_summary = (TextView) mUserId_item_headerview.findViewById(R.id
				.tv_summary_user_details_summary);
		tv_videocount_user_details_summary = (TextView) mUserId_item_headerview.findViewById(R
				.id.tv_videocount_user_details_summary);
		tv_fanscount_user_details_summary = (TextView) mUserId_item_headerview.findViewById(R.id
				.tv_fanscount_user_details_summary);
		tv_nodata_fzh_summary = mUserId_item_headerview.findViewById(R.id.tv_nodata_fzh_summary);
		setHeaderData();
		mRecyclerView.setRefreshing(false);
		mRecyclerView.setLongClickable(false);
		// Pull-to-refresh is off, so the list changes only through the request and handler path.
		mRecyclerView.setPullRefreshEnabled(false);
		mDataAdapter = new UserDetailsSummaryAdapter(getContext());
		// The wrapper adds the header and footer rows around the data adapter, so change
		// notifications go to the wrapper, not to mDataAdapter.
		mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
		mLRecyclerViewAdapter.addHeaderView(mUserId_item_headerview);
		mRecyclerView.setAdapter(mLRecyclerViewAdapter);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
	}

	@Override
	protected void onVisible() {
		// Retries the header fill when the tab is shown, in case the first fragment had no user
		// info yet during initView.
		setHeaderData();
	}

	private void loadData() {
		((UserDetailsActivity) getActivity()).showFocusWaitDialog("正在加载中...");
		OkHttpUtils
				.post()
				.url(AddressApi.getRelevantUser(mUserId, mCurrentPage, PAGE_SIZE))
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						LogUtil.d("zhqw", "e :" + e.getMessage());
						// A failed request leaves a network-error footer whose click runs
						// mFooterClick.
						RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView,
								REQUEST_COUNT,
								LoadingFooter.State.NetWorkError, mFooterClick);

						// The callback can arrive after the activity is finishing or gone, so the
						// dialog is hidden only while the activity is still alive.
						if(getActivity()!=null && !getActivity().isFinishing()){
							((UserDetailsActivity) getActivity()).hideWaitDialog();
						}

					}

					@Override
					public void onResponse(String response, int id) {
						LogUtil.d("zhqw", "response : " + response);
						if(getActivity()!=null && !getActivity().isFinishing()){
							((UserDetailsActivity) getActivity()).hideWaitDialog();
						}

						// Kept in a field because the handler messages posted below read it after
						// this callback.
						bean = JSON.parseObject(response, RelevantUserBean.class);
						if(bean.getStatus() == 1) {
							// Queued before the -1 that requestData sends, so the empty-state
							// check runs before this page's rows are added. For a first page of 3
							// users it sees an empty adapter but 3 new rows and hides the view;
							// for 0 users both are empty and it shows.
							mHandler.sendEmptyMessage(-4);
							if (bean.getData().getList().size() > 0) {
								mCurrentPage++;
								requestData();
							} else {
								mRecyclerView.refreshComplete();
								mRecyclerView.setNoMore(false);
								RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT,
										LoadingFooter.State.TheEnd, null);
							}
						}else{
							CommonTools.showToast(getContext(), bean.getMessage());
						}
					}
				});
	}

	private void setHeaderData() {
		if(!mDataLoaded){
			try{
				// Any exception here is swallowed, such as a first fragment that is missing or of
				// another type, or user info not loaded yet. mDataLoaded then stays false, so a
				// later call tries again.
				UserInfoBean userInfoBean = ((UserDetailsFragmentVideo) ((UserDetailsActivity)
						getActivity()).getFragmentList().get(0)).getUserInfoBean();
				tv_summary_user_details_summary.setText(userInfoBean.getData().getUserInfoVo().getUserdescription());
				tv_videocount_user_details_summary.setText(userInfoBean.getData().getSumplaycount() + "观看");
				tv_fanscount_user_details_summary.setText(userInfoBean.getData().getUserInfoVo().getFanscount() + "粉丝");
				mDataLoaded = true;
			}catch (Exception e){
			}
		}

	}


	/**
	 * Created on the thread that builds the fragment, so messages run on that thread in the order
	 * they were sent.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case -3: // 无网络
					notifyDataSetChanged();
					RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT,
							LoadingFooter.State.NetWorkError, mFooterClick);
					break;
				// Appends the parsed page, ends any refresh animation, resets the footer, then
				// notifies the wrapper.
				case -1:
					addItems(bean.getData().getList());
					mRecyclerView.refreshComplete();
					RecyclerViewStateUtils.setFooterViewState(mRecyclerView,LoadingFooter.State
							.Normal);
					notifyDataSetChanged();
					break;
				case -2:
					notifyDataSetChanged();
					break;
				case -4:
					tv_nodata_fzh_summary.setVisibility(mDataAdapter.getDataList().isEmpty()
							&& bean.getData().getList().isEmpty() ? View.VISIBLE : View.GONE);
					break;

				default:

					break;
			}
		}
	};
	private RelevantUserBean bean;
	/**
	 * Used by the error footers: it shows the loading state, then passes the stored bean to the
	 * handler again through requestData without sending a new request.
	 */
	private View.OnClickListener mFooterClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT,
					LoadingFooter.State.Loading, null);
			requestData();
		}
	};

	private void requestData() {
		// Rows are appended only when a connection is reported. Otherwise the -3 message shows the
		// network-error footer with its retry click.
		if (NetworkUtils.isNetAvailable(getActivity())) {
			mHandler.sendEmptyMessage(-1);
		} else {
			mHandler.sendEmptyMessage(-3);
		}
	}

	private void addItems(List<RelevantUserBean.Data.RelevantUser> list) {
		mDataAdapter.addAll(list);
	}

	private void notifyDataSetChanged() {
		try {
			// Up to PAGE_SIZE rows (8) get a full refresh. Beyond that, for example 16 rows after
			// an 8-item page, it calls notifyItemRangeChanged(8, 8). Any exception falls back to
			// a full refresh.
			if (mDataAdapter.getDataList().size() <= PAGE_SIZE) {
				mLRecyclerViewAdapter.notifyDataSetChanged();
			} else {
				mLRecyclerViewAdapter.notifyItemRangeChanged(mDataAdapter.getDataList().size() - bean
						.getData().getList().size(), bean.getData().getList().size());
			}
		} catch (Exception e) {
			mLRecyclerViewAdapter.notifyDataSetChanged();
		}

	}
	@Override
	public void onResume() {
		super.onResume();
		// Page statistics are paired through onResume and onPause under the same page name.
		MobUtils.onPageStart("yaya号详情-简介");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobUtils.onPageEnd("yaya号详情-简介");
	}
}
