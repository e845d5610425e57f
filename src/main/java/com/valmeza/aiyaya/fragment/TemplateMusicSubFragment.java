/*
 * One page of the music pager, a pull-to-refresh and load-more list showing either a category's
 * subjects or the user's favourites, depending on mIsCollect. A refresh resets pageCount to 1 and
 * sets isRefresh, while a load-more keeps pageCount. loadData or loadCollection fetches the page,
 * stores the parsed bean in a field and, on success, calls requestData, which posts a message to
 * PreviewHandler. The handler reads that stored bean, adds its items to the adapter and advances
 * pageCount. ErrorLayout covers failed or empty results, and music is released on pause and when a
 * visible player row scrolls away.
 */
package com.valmeza.aiyaya.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.aliyun.demo.editor.FreesEvent;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.TemplateMusicAdapter;
import com.valmeza.aiyaya.base.BaseFragment;
import com.valmeza.aiyaya.beans.MaterialCollectionBean;
import com.valmeza.aiyaya.beans.SubjectListBean;
import com.valmeza.aiyaya.beans.SubjectTypeListBean;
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
import com.github.jdsjlzx.view.LoadingFooter;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.Call;

public class TemplateMusicSubFragment extends BaseFragment {

	/**
	 * Passed to RecyclerViewStateUtils on every footer change, while the requests themselves ask
	 * for "10" items per page.
	 */
	private static final int REQUEST_COUNT = 8;
	private LRecyclerView mRecyclerView = null;
	protected ErrorLayout mErrorLayout;
	private TemplateMusicAdapter mDataAdapter = null;
	private LRecyclerViewAdapter mLRecyclerViewAdapter = null;

	/**
	 * Last parsed subject response, written in loadData and read later by the handler's -1 case.
	 */
	private SubjectTypeListBean bean;//声明子分类bean
	private MaterialCollectionBean collectionListbean;//声明收藏分类bean

	private boolean mIsCollect; // 判断是否是收藏界面
	private PreviewHandler mHandler = new PreviewHandler(this);
	/**
	 * The next page number to request. A refresh sets it to 1, and each delivered page adds one in
	 * the handler.
	 */
	private int pageCount = 1;
	private int typeid = 0;
	/**
	 * True means the next delivered page replaces the list. onRefresh sets it, onLoadMore clears
	 * it, and the handler clears it once a refresh finishes.
	 */
	private boolean isRefresh = true;
	private String mActivityId = "";
	/**
	 * Stays empty on the favourites page, which receives no musictypeid argument.
	 */
	private String music_type_id = "";//默认为空
	private boolean isFree = false; // 设置默认为false

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_music_sub_template;
	}

	@Override
	protected void initView(View view, Bundle savedInstanceState) {
		EventBus.getDefault().register(this);
		Bundle bundle = getArguments();
		typeid = bundle.getInt("typeid");
		mIsCollect = bundle.getBoolean("iscollect");
		mActivityId = bundle.getString("activityid");
		boolean type = bundle.getBoolean("Type");
		if (bundle.getString("musictypeid") != null) {
			music_type_id = bundle.getString("musictypeid");
		}
		isFree = bundle.getBoolean("isFree", false);

		mRecyclerView = (LRecyclerView) view.findViewById(R.id.list);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
		mRecyclerView.setLayoutManager(linearLayoutManager);

		mDataAdapter = new TemplateMusicAdapter(mActivity, mActivity);
		mDataAdapter.setFree(isFree, type);

		mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
		mRecyclerView.setAdapter(mLRecyclerViewAdapter);
		mErrorLayout = (ErrorLayout) view.findViewById(R.id.error_layout);

		mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				isRefresh = true;
				pageCount = 1;
				if (!mIsCollect) {
					loadData();
				} else { // 是收藏界面，即收藏界面的下拉刷新
					loadCollection();
				}
			}
		});
		mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				isRefresh = false;

				// While the footer is already in Loading state, a second load-more is ignored, so
				// overlapping requests for the same page are not sent.
				if (RecyclerViewStateUtils.getFooterViewState(mRecyclerView) == LoadingFooter.State.Loading) {
					return;
				}
				RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
				if (!mIsCollect) {
					loadData();
				} else {
					loadCollection();
				}
			}
		});

		// 正在播放的条目移出窗口时停止播放
		mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
			@Override
			public void onChildViewAttachedToWindow(View view) {

			}

			@Override
			public void onChildViewDetachedFromWindow(View view) {
				View viewById = view.findViewById(R.id.rl_bottom_music);
				if (viewById != null) {
					if (viewById.getVisibility() == View.VISIBLE) {
						MusicManager.getInstance().release();
					}

				}
			}
		});
		mRecyclerView.setLongClickable(false);
		mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// setRefreshing(true) is the same path initView and onVisible use to start
				// onRefresh, so tapping the error layout reloads from page 1.
				mErrorLayout.setErrorType(ErrorLayout.NETWORK_LOADING);
				mRecyclerView.setRefreshing(true);
			}
		});
		mDataAdapter.addClickRefresh(new TemplateMusicAdapter.OnRefreshListener() {
			@Override
			public void onClick() {
				mRecyclerView.forceToRefresh();
			}
		});
		// Only page 1 starts loading here. The other pages load through onVisible once their view
		// exists and their list is empty.
		if (bundle.getInt("position") == 1) {
			mRecyclerView.setRefreshing(true);
		}


	}

	@Override
	protected void onVisible() {
		// 判断是否请求数据
		if (mIsViewInit && (mDataAdapter.getDataList() == null || mDataAdapter.getDataList().size() == 0)) {
			mRecyclerView.setRefreshing(true);
		}
	}

	public void onEventMainThread(FreesEvent freesEvent) {
		if (isFree) {
			mActivity.finish();
		}
	}

	/**
	 * 获取子分类数据源
	 */
	private void loadData() {
		// Arguments are the typeid, the current pageCount, a page size of 10, the banner id, the
		// category id and the free flag.
		HttpApi.getSubjectList(String.valueOf(typeid), String.valueOf(pageCount), "10", UserInfoUtils.getBannerId(mActivity), music_type_id, isFree, new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				mActivity.hideWaitDialog();
				mRecyclerView.refreshComplete();
				RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
			    // A failure shows the full-page error only when nothing is listed yet. Otherwise
			    // the footer offers a retry through mFooterClick.
			    if (mDataAdapter.getDataList().size() == 0) {
			        mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
			    }
			}

			@Override
			public void onResponse(String response, int id) {
				mActivity.hideWaitDialog();
				LogUtil.d("zhqw", "TemplateMusicSubFragment loadData : response : " + response);
				bean = JSON.parseObject(response, SubjectTypeListBean.class);
				//判断状态码
				if (bean.getStatus() == 0) {
					mRecyclerView.refreshComplete();
					RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
					mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
				} else if (bean.getStatus() == 1) {
					// With status 1, an empty result shows the "no data, tap to retry" error only
					// when the list is also empty.
					if (bean.getData().getSubjectList().size() == 0 && mDataAdapter.getDataList().size() == 0) {
						mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
						mErrorLayout.setErrorMessage("暂无数据，点击重试");
					}
					if (bean.getData().getSubjectList().size() > 0) {
						requestData();
					} else {

						// An empty first page with items already listed still goes through
						// requestData. During a refresh of five shown items, for example, the
						// handler clears them, adds none and leaves pageCount at 2. An empty later
						// page instead marks the footer TheEnd.
						if (pageCount == 1) {
							if (mDataAdapter.getDataList() != null && mDataAdapter.getDataList().size() > 0) {
								requestData();
							} else {
								mRecyclerView.refreshComplete();
							}
						} else {
							mRecyclerView.refreshComplete();
							mRecyclerView.setNoMore(false);
							RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
						}
					}
				} else {
					mRecyclerView.refreshComplete();
					RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
					Toast.makeText(getActivity(), bean.getMessage(), Toast.LENGTH_LONG).show();
				}
			}
		});

	}

	/**
	 * 获取并展示收藏列表数据
	 */
	private void loadCollection() {
		// Favourites are fetched by user id and typeid with the same paging. The response branches
		// below match loadData, but read getCollectionList.
		HttpApi.getCollectionList(UserInfoUtils.getUid(mActivity), String.valueOf(typeid), String.valueOf(pageCount), "10", new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				mActivity.hideWaitDialog();
				mRecyclerView.refreshComplete();
				RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
				if (mDataAdapter.getDataList().size() == 0) {
					mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
				}
			}

			@Override
			public void onResponse(String response, int id) {
				LogUtil.d("zhqw", "TemplateMusicSubFragment loadCollection : response : " + response);
				mActivity.hideWaitDialog();
				collectionListbean = JSON.parseObject(response, MaterialCollectionBean.class);
				//判断状态码
				if (collectionListbean.getStatus() == 0) {
					mRecyclerView.refreshComplete();
					RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
					mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
				} else if (collectionListbean.getStatus() == 1) {
					if (collectionListbean.getData().getCollectionList().size() == 0 && mDataAdapter.getDataList().size() == 0) {
						mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
						mErrorLayout.setErrorMessage("暂无数据，点击重试");
					}
					if (collectionListbean.getData().getCollectionList().size() > 0) {
						requestData();
					} else {
						if (pageCount == 1) {
							if (mDataAdapter.getDataList() != null && mDataAdapter.getDataList().size() > 0) {
								requestData();
							} else {
								mRecyclerView.refreshComplete();
							}
						} else {
							mRecyclerView.refreshComplete();
							mRecyclerView.setNoMore(false);
							RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
						}
					}
				} else {
					mRecyclerView.refreshComplete();
					RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
					Toast.makeText(getActivity(), collectionListbean.getMessage(), Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	/**
	 * Retries with the current pageCount and isRefresh untouched, so the page that failed is
	 * requested again.
	 */
	private View.OnClickListener mFooterClick = new View.OnClickListener() {
		@Override
        public void onClick(View v) {
			RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
			if (!mIsCollect) {
				loadData();
			} else {
				loadCollection();
			}

		}
	};

	/**
	 * The handler carries UI updates for a finished request. requestData posts -1 to add the
	 * stored page and -3 when the network is gone. The fragment is also held through a weak
	 * reference, which is checked before each message.
	 */
	private class PreviewHandler extends WeakHandler {

		private WeakReference<TemplateMusicSubFragment> ref;

		PreviewHandler(TemplateMusicSubFragment fragment) {
			ref = new WeakReference<>(fragment);
		}

		@Override
        public void handleMessage(Message msg) {
			TemplateMusicSubFragment fragment = ref.get();
			// Skips the message when the fragment has been collected or is being removed.
			if (fragment == null || fragment.isRemoving()) {
				return;
			}

			switch (msg.what) {
				case -1:
					mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
					// Only a refresh replaces the existing items, while a load-more appends to
					// them.
					if (isRefresh && mDataAdapter.getDataList().size() > 0) {
						fragment.mDataAdapter.clear();
					}
					// pageCount moves past the page just received. A refresh that asked for page 1
					// leaves it at 2 for the next load-more.
					pageCount++;

					if (!mIsCollect) {
						fragment.addItems(bean.getData().getSubjectList()); // 子分类音乐库列表
					} else {
						// The collection path adds items only when the response and its data are
						// present.
						if (collectionListbean != null && collectionListbean.getData() != null) {
							fragment.addItems(collectionListbean.getData().getCollectionList()); // 收藏界面列表
						}
					}

					if (isRefresh) {
						isRefresh = false;
						fragment.mRecyclerView.refreshComplete();
					}
					RecyclerViewStateUtils.setFooterViewState(fragment.mRecyclerView, LoadingFooter.State.Normal);
					break;
				case -2:
					mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
					fragment.notifyDataSetChanged();
					break;
				case -3:
					mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
					if (fragment.isRefresh) {
						fragment.mRecyclerView.refreshComplete();
					}
					fragment.notifyDataSetChanged();
					// The footer click runs mFooterClick, which requests the page again.
					RecyclerViewStateUtils.setFooterViewState(fragment.mActivity, fragment.mRecyclerView, REQUEST_COUNT,
							LoadingFooter.State.NetWorkError, fragment.mFooterClick);
					break;
			}
		}
	}

	private void notifyDataSetChanged() {
		mLRecyclerViewAdapter.notifyDataSetChanged();
	}

	private void addItems(List<SubjectListBean> list) {
		mDataAdapter.addAll(list);
	}

	/**
	 * The network is checked again when a response arrives. Without a connection, case -3 keeps
	 * the current items and pageCount and puts a retry footer in place.
	 */
	private void requestData() {
		if (NetworkUtils.isNetAvailable(mActivity)) {
			mHandler.sendEmptyMessage(-1);
		} else {
			mHandler.sendEmptyMessage(-3);
		}
	}

	@Override
    public void onPause() {
		super.onPause();
		// The adapter is told the page is hidden, and music is stopped with it.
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

		// Pending -1 or -3 messages are dropped so they cannot update the list after the fragment
		// is destroyed.
		mHandler.removeCallbacksAndMessages(null);
		EventBus.getDefault().unregister(this);
	}
}
