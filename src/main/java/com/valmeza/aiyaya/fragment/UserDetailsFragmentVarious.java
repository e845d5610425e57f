/*
 * Lists a user's collections page by page, with pull-to-refresh and load-more, by calling
 * HttpApi.getVariousList with the viewer's uid, the shown user id, PAGE_SIZE and mCurrentPage.
 * Each response is parsed into the shared bean field and handed to the handler, which toggles the
 * empty-state view and appends rows. mCurrentPage advances only after rows are appended, so errors
 * retry the same page. A RefreshVariousBean posted on the default EventBus restarts from page 1,
 * and registering in initView is paired with unregistering in onDestroy.
 */
package com.valmeza.aiyaya.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.UserDetailsVariousAdapter;
import com.valmeza.aiyaya.base.BaseFragment;
import com.valmeza.aiyaya.beans.RefreshVariousBean;
import com.valmeza.aiyaya.beans.VariousBean;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.ui.UserDetailsActivity;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.MobUtils;
import com.valmeza.aiyaya.utils.NetworkUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.List;

import okhttp3.Call;

public class UserDetailsFragmentVarious extends BaseFragment {

	@BindView(R.id.rv_user_details_collection)
	LRecyclerView mRecyclerView;
	@BindView(R.id.tv_nodata_fzh_various)
	View tv_nodata_fzh_various;
	private int PAGE_SIZE = 8;
	private UserDetailsVariousAdapter mDataAdapter;
	private LRecyclerViewAdapter mLRecyclerViewAdapter;
	private int REQUEST_COUNT = 1;
	private int mCurrentPage = 1;
	/**
	 * True between a refresh request and its result. The -1 handler, or the empty-result branch,
	 * drops the old rows and resets this flag.
	 */
	private boolean mIsRefreshing = false;
	private String mUserId;
	private VariousBean bean;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_user_details_various;
	}

	@Override
	protected void initView(View rootView, Bundle savedInstanceState) {
		EventBus.getDefault().register(this);
		mUserId = ((UserDetailsActivity) getActivity()).getUserId_2();
		initRecyclerView();
		loadData();
	}

	@Override
	protected void onVisible() {

	}

	private void initRecyclerView() {
		// Going back to page 1 without clearing keeps the current rows on screen until the new
		// first page arrives.
		mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				mIsRefreshing = true;
				mCurrentPage = 1;
				loadData();
			}
		});

		mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// Skips a load-more while one is already running, so the same page is not
				// requested twice.
				if (RecyclerViewStateUtils.getFooterViewState(mRecyclerView) == LoadingFooter.State
						.Loading) {
					return;
				}
				RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT,
						LoadingFooter.State.Loading, null);
				loadData();
			}
		});

		mRecyclerView.setRefreshing(false);
		mRecyclerView.setLongClickable(false);
		mRecyclerView.setPullRefreshEnabled(true);
		mDataAdapter = new UserDetailsVariousAdapter(getContext(), 0);
		mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
		mRecyclerView.setAdapter(mLRecyclerViewAdapter);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		mLRecyclerViewAdapter.notifyDataSetChanged();

	}

	private void loadData() {
		((UserDetailsActivity) getActivity()).showFocusWaitDialog("正在加载中...");
		HttpApi.getVariousList(
				UserInfoUtils.getUid(mActivity),
				mUserId,
				String.valueOf(PAGE_SIZE),
				String.valueOf(mCurrentPage),
				new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						// Ends any refresh animation and turns the footer into a retry button that
						// calls loadData for the same page.
						mRecyclerView.refreshComplete();
						RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView,
								REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);

						if(getActivity()!=null && !getActivity().isFinishing()){
							((UserDetailsActivity) getActivity()).hideWaitDialog();
						}

					}

					@Override
					public void onResponse(String response, int id) {
						if(getActivity()!=null && !getActivity().isFinishing()){
							((UserDetailsActivity) getActivity()).hideWaitDialog();
						}
						bean = JSON.parseObject(response, VariousBean.class);
						if(bean != null){
							if(bean.getStatus() == 1) {
								// The empty-state check counts both the new page and the rows
								// already in the adapter, and shows the view only when both are
								// zero.
								mHandler.sendEmptyMessage(-4);
								if (bean.getData().getList().size() > 0) {
									requestData();
								} else {
									// An empty result during a refresh means the list is now
									// empty. Old rows are dropped here because no -1 message will
									// follow to do it.
									if (mIsRefreshing) {
										mDataAdapter.clear();
										mIsRefreshing = false;
										notifyDataSetChanged();
									}
									mRecyclerView.refreshComplete();
									mRecyclerView.setNoMore(false);
									RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT,
											LoadingFooter.State.TheEnd, null);
								}
							}else{
								CommonTools.showToast(getContext(), bean.getMessage());
								mRecyclerView.refreshComplete();
								RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
							}
						}else {
							CommonTools.showToast(getContext(), "网络异常,请稍后再试");
							mRecyclerView.refreshComplete();
							RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
						}

					}
				}
		);
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case -4: //初始化"没有数据"控件
					tv_nodata_fzh_various.setVisibility(bean.getData().getList().size() == 0 &&
							mDataAdapter.getDataList().size() == 0 ? View.VISIBLE : View.GONE);
					break;
				case -3: // 无网络
					notifyDataSetChanged();
					RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT,
							LoadingFooter.State.NetWorkError, mFooterClick);
					break;
				case -1:

					// Old rows are cleared only now, once the refreshed page is in hand. For
					// example, after page 1 brings 8 rows, the counter becomes 2 and the next
					// load-more asks for page 2.
					if (mIsRefreshing) {
						mDataAdapter.clear();
					}
					mIsRefreshing = false;

					addItems(bean.getData().getList());
					mCurrentPage++;
					mRecyclerView.refreshComplete();
					RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);

					notifyDataSetChanged();
					break;
				case -2:
					notifyDataSetChanged();
					break;

				default:

					break;
			}
		}
	};
	private View.OnClickListener mFooterClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT,
					LoadingFooter.State.Loading, null);
			loadData();
		}
	};

	private void requestData() {
		if (NetworkUtils.isNetAvailable(getActivity())) {
			mHandler.sendEmptyMessage(-1);
		} else {
			mHandler.sendEmptyMessage(-3);
		}
	}

	private void addItems(List<VariousBean.Data.Various> list) {
		mDataAdapter.addAll(list);
	}

	/**
	 * Same rule as in the summary list: a 4-row page landing on 16 existing rows (20 in all) calls
	 * notifyItemRangeChanged(16, 4).
	 */
	private void notifyDataSetChanged() {
		try {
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
		MobUtils.onPageStart("yaya号详情-合集");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobUtils.onPageEnd("yaya号详情-合集");
	}

	/**
	 * EventBus calls this on the main thread for this event type. Unlike pull-to-refresh, it
	 * clears the rows at once before reloading page 1.
	 */
	public void onEventMainThread(RefreshVariousBean bean) {
		mIsRefreshing = true;
		mCurrentPage = 1;
		mDataAdapter.clear();
		loadData();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in initView, so the bus stops delivering events to a
		// destroyed fragment.
		EventBus.getDefault().unregister(this);
	}
}
