/*
 * Shows one of three paged lists, picked by the integer "from" intent extra: viewing history (0),
 * a list of various items (1) and a video list (2). Each mode wraps its own adapter in an
 * LRecyclerViewAdapter. Pull-to-refresh resets page to 1 and sets isRefresh, and load-more clears
 * isRefresh. History responses are merged directly in loadData's callback. Responses in modes 1
 * and 2 are stored in a field, and requestData then posts a message so PreviewHandler merges them
 * on the main thread and advances page. History mode also has an edit toggle, a clear-all dialog
 * and EventBus delete events, registered in onCreate and unregistered in onDestroy.
 */
package com.valmeza.aiyaya.ui;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.aliyun.common.utils.ToastUtil;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.CollectAdapter;
import com.valmeza.aiyaya.adapter.CollectNewAdapter;
import com.valmeza.aiyaya.adapter.UserDetailsVariousAdapter;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.DeleteVideoBean;
import com.valmeza.aiyaya.beans.HistoryNewVideoBean;
import com.valmeza.aiyaya.beans.HistoryVideoBean;
import com.valmeza.aiyaya.beans.SuccessfulBean;
import com.valmeza.aiyaya.beans.VariousBean;
import com.valmeza.aiyaya.eventtype.DeleteVideoCollectEvent;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.ui.error.ErrorLayout;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.MobUtils;
import com.valmeza.aiyaya.utils.NetworkUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.valmeza.aiyaya.widget.MyAppTitle;
import com.valmeza.aiyaya.widget.SquareImageView;
import com.sw.leftrecyclerview.refresh.interfaces.OnLoadMoreListener;
import com.sw.leftrecyclerview.refresh.interfaces.OnRefreshListener;
import com.sw.leftrecyclerview.refresh.util.RecyclerViewStateUtils;
import com.sw.leftrecyclerview.refresh.view.LRecyclerViewAdapter;
import com.sw.leftrecyclerview.refresh.view.LeftRefreshRecyclerView;
import com.sw.leftrecyclerview.refresh.view.LoadingFooter;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CollectActivity extends BaseActivity {
	private LRecyclerViewAdapter mLRecyclerViewAdapter;
	/**
	 * Page size given to RecyclerViewStateUtils whenever the footer state is set; it equals
	 * pageSize (8), which is what history requests ask for.
	 */
	private int REQUEST_COUNT = 8;
	private CollectAdapter mDataAdapter = null;
	/**
	 * Created while the activity is constructed, so it handles messages on that thread's looper;
	 * requestData posts -1 or -3 to it from a background thread.
	 */
	private PreviewHandler mHandler = new PreviewHandler(this);
	/**
	 * True makes the next response replace the list, false makes it append; the refresh and
	 * load-more listeners set it, and for modes 1 and 2 PreviewHandler sets it back to false after
	 * a refreshed page is merged.
	 */
	private boolean isRefresh = true;
	private TextView tv_title_video_detail;
	private TextView delect_all_text;
	@BindView(R.id.iv_back_video_detail)
	SquareImageView iv_back_video_detail;
	@BindView(R.id.iv_delete_video_detail)
	SquareImageView iv_delete_video_detail;
	@BindView(R.id.iv_delete_checkmark_detail)
	SquareImageView iv_delete_checkmark_detail;
	@BindView(R.id.error_new_layout)
	com.zhy.autolayout.AutoRelativeLayout error_new_layout;
	@BindView(R.id.error_text)
	TextView error_text;
	@BindView(R.id.tv_clean_video_detail)
	TextView tv_clean_video_detail;
	private AlertDialog mAuthenticationDialog;
	/**
	 * 列表
	 */
	private LeftRefreshRecyclerView mRecyclerView;
	
	/**
	 * 正在编辑
	 */
	private boolean isEdit = false;
	
	/**
	 * 全选按钮
	 */
	private ImageView delect_img;
	
	/**
	 * 全选
	 */
	private boolean isSelectAll = false;
	
	/**
	 * 页数
	 */
	private int page = 1;
	
	/**
	 * 失败提示
	 */
	protected ErrorLayout mErrorLayout;

	/**
	 * 页面标志：0是观看历史   1是原生   2是甄选精华
	 */
	private int from;
	
	/**
	 * Adapter for mode 1; only created in initView when from is 1, so code paths that use it
	 * belong to that mode.
	 */
	private UserDetailsVariousAdapter mVariousAdapter;
	
	/**
	 * 原生页面id
	 */
	private String variousId;
	
	/**
	 * 原生页面用户id
	 */
	private String variousUserId;
	
	/**
	 * 标题名
	 */
	private String variousName;
	
	/**
	 * 底部布局
	 */
	private AutoRelativeLayout bottom_layout;
	
	private View bottom_add_various;
	
	private View rl_bottom;
	
	
	private GridLayoutManager layoutManager;
	private MyAppTitle mNewAppTitle;
	/**
	 * 历史视频列表
	 */
	private HistoryVideoBean collectionListBean;
	
	/**
	 * 原生原声
	 */
	private VariousBean variousBean;
	
	/**
	 * 新观看历史列表
	 */
	private HistoryNewVideoBean collectionNewListBean;
	/**
	 * Starts at -1 before any concealed state is known.
	 */
	private int variousIsConceal  = -1;//当前原生的隐藏状态
	/**
	 * Sent with every history request; mode 1 and 2 requests send a fixed "10" instead.
	 */
	private int pageSize = 8;
	/**
	 * Passed to CollectNewAdapter in initView; the code changes this list and then notifies that
	 * adapter, so both see the same items.
	 */
	private ArrayList<HistoryNewVideoBean.DataBean.ListBean> historyList = new ArrayList<>();
	private CollectNewAdapter mDataNewAdapter;

	@Override
	protected boolean setTranslucentStatusBar() {
		CommonTools.setTranslucentStatus(this, R.color.system_color_pink);
		return true;
	}
	@Override
	public void initView(View rootView) {
		// With no extra the default is 0, so the screen opens in history mode.
		from = getIntent().getIntExtra("from",0);
		variousId = getIntent().getStringExtra("variousId");
		variousUserId = getIntent().getStringExtra("variousUserId");
		tv_title_video_detail = (TextView) rootView.findViewById(R.id.tv_title_video_detail);
		// The title is fixed for all three modes.
		tv_title_video_detail.setText("观看记录");
		mRecyclerView = (LeftRefreshRecyclerView) rootView.findViewById(R.id.list);
		mErrorLayout = (ErrorLayout) rootView.findViewById(R.id.error_layout);
		// Built in every mode because the history delete clicks and the EventBus handler use
		// mDataNewAdapter whatever from is.
		mDataNewAdapter = new CollectNewAdapter(CollectActivity.this, historyList);
		switch (from) {
		case 0:
			// 观看历史
			layoutManager = new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false);
			// A horizontal grid with two spans lays history items out in two rows that scroll
			// sideways.
			mRecyclerView.setLayoutManager(layoutManager);
			mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataNewAdapter);
			
			break;
		case 1:
			// 原生
			mVariousAdapter = new UserDetailsVariousAdapter(this, 1);
			// Modes 1 and 2 use a vertical LinearLayoutManager; each mode's LRecyclerViewAdapter
			// wraps a different inner adapter.
			mLRecyclerViewAdapter = new LRecyclerViewAdapter(mVariousAdapter);
			LinearLayoutManager layoutManager = new LinearLayoutManager(this);
			mRecyclerView.setLayoutManager(layoutManager);
			break;
		case 2:
			// 精华
			mDataAdapter = new CollectAdapter(this,2);
			mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
			LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
			mRecyclerView.setLayoutManager(layoutManager2);
			break;

		default:
			break;
		}
		// Installed after the switch so the wrapper for the chosen mode is in place before any
		// refresh or load-more callback runs.
		mRecyclerView.setAdapter(mLRecyclerViewAdapter);
		mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Page 1 together with isRefresh true makes the response replace the current items
				// rather than append.
				isRefresh = true;
				page = 1;
				switch (from) {
				case 0:
					//历史视频
					loadData();
					break;
				case 1:
					getVariousList();
					break;
				case 2:
					getVariousVideoList();
					break;

				default:
					break;
				}
			}
		});
		// 	加载更多
		mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// Cleared first so that whichever request follows appends its page.
				isRefresh = false;
				//判断是否正在加载中,防止多次加载
				LoadingFooter.State state = RecyclerViewStateUtils.
						getFooterViewState(mRecyclerView);
				// The footer state doubles as an in-flight flag: while it shows Loading, further
				// load-more calls return without sending a request.
				if (state == LoadingFooter.State.Loading) {
					return;
				} else {
					RecyclerViewStateUtils.setFooterViewState(CollectActivity.this,
							mRecyclerView, REQUEST_COUNT, LoadingFooter.
									State.Loading, null);
					switch (from) {
					case 0:
						//历史视频
						page++;
						// Only history increments page before its request; modes 1 and 2 get their
						// increment from PreviewHandler after the previous page was merged.
						loadData();
						break;
					case 1:
						getVariousList();
						break;
					case 2:
						getVariousVideoList();
						break;

					default:
						break;
					}
					
				}
				
				
			}
		});
		
		// Puts the list into the refreshing state at start; initView makes no load call of its
		// own.
		mRecyclerView.setRefreshing(true);
		//禁止长点击
		mRecyclerView.setLongClickable(false);
		mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This retry reloads the list that from selects.
				mErrorLayout.setErrorType(ErrorLayout.NETWORK_LOADING);
				// Any from other than 1 or 2 falls through to the history load.
				if (from == 1) {
					getVariousList();
				} else if (from == 2) {
					getVariousVideoList();
				} else {
					loadData();
				}
			}
		});
	}
	/**
	 * Returns the id read from the intent in initView, or null when that extra was absent.
	 */
	public String getVariousId() {
		return variousId;
	}
	/**
	 * 获取最新观看视频
	 */
	private void loadData() {
	    // Page and pageSize go into the URL as strings, for example page 2 and size 8 become "2"
	    // and "8".
	    OkHttpUtils.post().url(AddressApi.getNewVideoHistory(String.valueOf(page), String.valueOf(pageSize))).build()
	            .execute(new StringCallback() {
	                @Override
	                public void onError(Call call, Exception e, int id) {
	                    // A failed request puts the footer into NetWorkError with mFooterClick as
	                    // its retry, and only an empty list also gets the full-screen error.
	                    RecyclerViewStateUtils.setFooterViewState(CollectActivity.this,
	                            mRecyclerView, REQUEST_COUNT, LoadingFooter.
	                                    State.NetWorkError, mFooterClick);
	                    mRecyclerView.refreshComplete();
	                    // When items are already shown, the error stays in the footer so the
	                    // loaded items remain visible.
	                    if (historyList.size() == 0) {
	                        mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
	                    }
	                }

	                @Override
	                public void onResponse(String response, int id) {
	                    LogUtil.d("QF", "已购买视频列表：" + response);
	                    // Only status 1 is handled; any other status leaves the list and footer as
	                    // they were.
	                    collectionNewListBean = JSON.parseObject(response, HistoryNewVideoBean.class);
	                    if (collectionNewListBean.getStatus() == 1) {
	                        // An empty first page, reached by refresh, clears the list and swaps
	                        // it for the empty-state layout; an empty later page keeps what was
	                        // loaded.
	                        if (collectionNewListBean.getData().getList().size() == 0 && isRefresh == true) {
	                            historyList.clear();
	                            mDataNewAdapter.notifyDataSetChanged();
	                            mRecyclerView.setVisibility(View.INVISIBLE);
	                            error_new_layout.setVisibility(View.VISIBLE);
	                            error_text.setText("您还未观看任何视频");
	                        }
	                        // A non-empty page shows the delete icon, then replaces or appends by
	                        // isRefresh, stops the refresh spinner and resets the footer to
	                        // Normal.
	                        if (collectionNewListBean.getData().getList().size() > 0) {
	                            iv_delete_video_detail.setVisibility(View.VISIBLE);
	                            List<HistoryNewVideoBean.DataBean.ListBean> list = collectionNewListBean.getData().getList();
	                            if (isRefresh) {
	                                historyList.clear();
	                            }
	                            historyList.addAll(list);
	                            mDataNewAdapter.notifyDataSetChanged();
	                            mRecyclerView.refreshComplete();
	                            RecyclerViewStateUtils.setFooterViewState(mRecyclerView,
	                                    LoadingFooter.State.Normal);
	                        } else {
	                            // An empty page marks the footer TheEnd, so the end of the history
	                            // is shown.
	                            RecyclerViewStateUtils.setFooterViewState(CollectActivity.this, mRecyclerView,
	                                    REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
	                        }
	                    }
	                }
	            });
	}

	/**
	 * Notifies the wrapping adapter, not the inner one; PreviewHandler calls this after merging a
	 * page.
	 */
	private void notifyDataSetChanged() {
		mLRecyclerViewAdapter.notifyDataSetChanged();
	}

	/**
	 * Appends a mode 2 page to CollectAdapter.
	 */
	private void addItems(List<HistoryVideoBean.DataBean.ListBean> list) {
		mDataAdapter.addAll(list);
	}
	/**
	 * Appends a mode 1 page to the various adapter.
	 */
	private void addVariousItems(List<VariousBean.Data.Various> list){
		mVariousAdapter.addAll(list);
	}
	private void addVideoItems(List<HistoryNewVideoBean.DataBean.ListBean> list){

	}

	@Override
	protected int getFragmentContentId() {
		return 0;
	}

	@Override
	public int bindLayout() {
		return R.layout.activity_new_collect;
	}

	@Override
	public void widgetClick(View v) {
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Bound after super.onCreate so the content view from bindLayout already exists when the
		// @BindView fields are looked up.
		ButterKnife.bind(this);
		// Registration lets onEventMainThread receive DeleteVideoCollectEvent; onDestroy
		// unregisters it.
		EventBus.getDefault().register(this);
	}

	/**
	 * All four ids are ButterKnife-bound views from the history header and work on
	 * mDataNewAdapter.
	 */
	@OnClick({R.id.iv_back_video_detail, R.id.iv_delete_video_detail,
		R.id.iv_delete_checkmark_detail, R.id.tv_clean_video_detail})
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.iv_back_video_detail:
			finish();
			break;
		// Enters delete mode: the checkmark and clear text replace the delete icon, and the new
		// listener makes each item's delete icon visible when the adapter calls it.
		case R.id.iv_delete_video_detail:
			iv_delete_checkmark_detail.setVisibility(View.VISIBLE);
	        iv_delete_video_detail.setVisibility(View.INVISIBLE);
			tv_clean_video_detail.setVisibility(View.VISIBLE);
			//历史视频删除
            mDataNewAdapter.setCollectDeleteListener(new CollectNewAdapter.CollectDeleteListener() {
            
				@Override
				public void collectListener(SquareImageView iv_delete) {
					iv_delete.setVisibility(View.VISIBLE);
				}
			});
			// Rebinding every row lets the newly set listener reach the rows already on screen.
			mDataNewAdapter.notifyDataSetChanged();
			
			break;
		// Leaves delete mode: icons return to the normal state and the listener hides each item's
		// delete icon again.
		case R.id.iv_delete_checkmark_detail:
	        iv_delete_checkmark_detail.setVisibility(View.INVISIBLE);
	        iv_delete_video_detail.setVisibility(View.VISIBLE);
			tv_clean_video_detail.setVisibility(View.INVISIBLE);
			//历史视频不删除
            mDataNewAdapter.setCollectDeleteListener(new CollectNewAdapter.CollectDeleteListener() {
            
				@Override
				public void collectListener(SquareImageView iv_delete) {
					iv_delete.setVisibility(View.INVISIBLE);
				}
			});
			mDataNewAdapter.notifyDataSetChanged();
			break;
		
		case R.id.tv_clean_video_detail:
			// 清除观看记录弹框
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// The dialog content comes from clean_dialog; its cancel and confirm buttons get the
			// handlers below.
			View view1 = View.inflate(this, R.layout.clean_dialog, null);
			TextView contentTv = (TextView) view1.findViewById(R.id.tv_content_authentication_dialog);
			// LinkMovementMethod with a transparent highlight lets clickable spans in the text
			// respond without a coloured flash.
			contentTv.setMovementMethod(LinkMovementMethod.getInstance());
			contentTv.setHighlightColor(Color.TRANSPARENT);
			contentTv.setText("即将清空您所有的观看历史记录，确定要继续清空吗？",
					TextView.BufferType.SPANNABLE);
			view1.findViewById(R.id.tv_cancel_authentication_dialog).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Dismissal is guarded because the field may hold an older dialog or one that
					// is already closed.
					if (mAuthenticationDialog != null && mAuthenticationDialog.isShowing()) {
						mAuthenticationDialog.dismiss();
					}
				}
			});
			// Local state is cleared and the empty screen shown at once. The server request runs
			// in the background, and if it fails the history is shown and reloaded again.
			view1.findViewById(R.id.tv_confirm_authentication_dialog).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (mAuthenticationDialog != null && mAuthenticationDialog.isShowing()) {
						mAuthenticationDialog.dismiss();
					}
					// Local items are dropped before the request is sent, so the list empties
					// whatever the server answers.
					historyList.clear();
					// The clear-all request: empty true and an empty dates string, the same call the
					// confirm dialog in this method exists for.
					deleteVideo(true,"");
					// 清除观看记录
					mDataNewAdapter.notifyDataSetChanged();
					// Setting the wrapper again makes the RecyclerView drop its current rows and
					// lay out from the empty list.
					mRecyclerView.setAdapter(mLRecyclerViewAdapter);
					iv_delete_video_detail.setVisibility(View.INVISIBLE);
					iv_delete_checkmark_detail.setVisibility(View.INVISIBLE);
					tv_clean_video_detail.setVisibility(View.INVISIBLE);
					mRecyclerView.setVisibility(View.INVISIBLE);
					error_new_layout.setVisibility(View.VISIBLE);
					error_text.setText("视频已被清空,快去观看吧");

				}
			});

			mAuthenticationDialog = builder.create();
			// Zero insets let the custom view fill the dialog.
			mAuthenticationDialog.setView(view1, 0, 0, 0, 0);
			// A transparent window background leaves the layout's own background as the only
			// visible frame.
			mAuthenticationDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			// Cancelable means the back key also closes the dialog without clearing anything.
			mAuthenticationDialog.setCancelable(true);
			mAuthenticationDialog.show();
			break;
		default:
			break;
		}
	}
	/**
	 * With this EventBus, the onEventMainThread name makes delivery happen on the main thread.
	 */
	public void onEventMainThread(DeleteVideoCollectEvent event) {
		// Reloads with the current page and isRefresh before the event is checked, so it runs for
		// every event message.
		loadData();
		if ("delete_video".equals(event.getMsg())) {
			int historyid = event.getHistoryid();
			// historyid is a primitive int, so List.remove(int) removes by position: an id of 3
			// drops the fourth item, not an item equal to 3.
			historyList.remove(historyid);
			mDataNewAdapter.notifyDataSetChanged();
			// Once the list is empty, all three edit controls are hidden, as there is nothing left
			// to delete.
			if (historyList.size() == 0) {
				iv_delete_video_detail.setVisibility(View.INVISIBLE);
				iv_delete_checkmark_detail.setVisibility(View.INVISIBLE);
				tv_clean_video_detail.setVisibility(View.INVISIBLE);
			}
		}
	}
	/**
	 * empty is final because the anonymous callback reads it; empty and dates both go into the URL
	 * built by AddressApi.delectNewHistory.
	 */
	private void deleteVideo(final boolean empty, String dates) {
        // A toast appears only when the status is 1; other statuses show nothing, and a failed
        // clear-all reloads the history.
        OkHttpUtils.post().url(AddressApi.delectNewHistory(empty, dates)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (empty) {
                    // Resetting to page 1 with isRefresh true and showing the list again makes the
                    // reload replace the cleared screen with the server's history.
                    isRefresh = true;
                    page = 1;
                    mRecyclerView.setVisibility(View.VISIBLE);
                    error_new_layout.setVisibility(View.GONE);
                    loadData();
                }
            }
            
            @Override
            public void onResponse(String response, int id) {
				DeleteVideoBean fromJson = JSON.parseObject(response,DeleteVideoBean.class);
                if (fromJson.getStatus() == 1) {
                    ToastUtil.showToast(CollectActivity.this,fromJson.getMessage());
                }
            }
        });
	}

	/**
	 * 加载失败时点击底部重试
	 */
	private View.OnClickListener mFooterClick = new View.OnClickListener() {
		// Footer retry: shows Loading again and goes through requestData, which checks the network
		// before anything is posted.
		@Override
		public void onClick(View v) {
			//网络重连
			RecyclerViewStateUtils.setFooterViewState(CollectActivity.this,
					mRecyclerView, REQUEST_COUNT, LoadingFooter.
							State.Loading, null);
			// In history mode the -1 message reloads through loadData; in modes 1 and 2 it merges
			// whatever bean the last response stored.
			requestData();
		}
	};

	/**
	 * 检查网络后通知处理
	 */
	private void requestData() {
		// The network check runs off the main thread; only the handler touches views.
		new Thread() {
			@Override
			public void run() {
				super.run();
				// -1 means the network is available and the stored data can be used, -3 means it
				// is not.
				if (NetworkUtils.isNetAvailable(CollectActivity.this)) {
					mHandler.sendEmptyMessage(-1);
				} else {
					mHandler.sendEmptyMessage(-3);
				}
			}
		}.start();
	}

	private class PreviewHandler extends Handler {
		/**
		 * Reads the activity through a WeakReference; a collected activity makes handleMessage
		 * return without touching anything.
		 */
		private WeakReference<CollectActivity> ref;

		PreviewHandler(CollectActivity act) {
			ref = new WeakReference<>(act);
		}

		@Override
		public void handleMessage(Message msg) {
			CollectActivity act = ref.get();
			if (act == null) {
				return;
			}
			switch (msg.what) {
				// -1: hide the error layout, then load (history) or merge the stored page (modes 1
				// and 2).
				case -1:
					mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
					switch (from) {
					case 0:
						//历史视频列表
						boolean isRefresh1 = act.isRefresh;
						act.loadData();
						break;
					case 1:
						// With select-all on, the items of the new page are marked selected before
						// they are added, so they join the selection.
						if (isSelectAll) {
							for (int i = 0; i < variousBean.getData().getList().size(); i++) {
								variousBean.getData().getList().get(i).setSelect(true);
							}
						}
						
						// A refresh clears the adapter first so page 1 replaces the old items.
						if (act.isRefresh) {
							act.mVariousAdapter.clear();
						}
						// Advanced only after a successful merge: refresh sets page 1, page 1 is
						// requested, this makes it 2, and the next load-more asks for page 2.
						page++;
						if (variousBean != null && variousBean.getData() != null && variousBean.getData().getList() != null) {
							act.addVariousItems(variousBean.getData().getList());
						}
						
						if (isSelectAll) {
							// With select-all on, the delete label counts every item in the
							// adapter, including those just added.
							delect_all_text.setText("删除（" + mVariousAdapter.getDataList().size() + ")");
						}
						
						// Stopping the spinner and clearing isRefresh here makes the following
						// load-more append.
						if (act.isRefresh) {
							act.isRefresh = false;
							act.mRecyclerView.refreshComplete();
						}
						// The footer returns to Normal so the Loading guard in onLoadMore lets the
						// next page through.
						RecyclerViewStateUtils.setFooterViewState(act.mRecyclerView,
								LoadingFooter.State.Normal);
						act.notifyDataSetChanged();
						
						break;
					case 2:
						if (isSelectAll) {
							for (int i = 0; i < collectionListBean.getData().getList().size(); i++) {
								collectionListBean.getData().getList().get(i).setSelect(true);
							}
						}
						//精华页面
						boolean isRefresh = act.isRefresh;
						// Same merge as mode 1, but from collectionListBean into CollectAdapter.
						if (isRefresh) {
							act.mDataAdapter.clear();
						}
						page++;
						act.addItems(collectionListBean.getData().getList());
						if (isSelectAll) {
							delect_all_text.setText("删除（" + mDataAdapter.getDataList().size() + ")");
						}
						if (isRefresh) {
							act.isRefresh = false;
							act.mRecyclerView.refreshComplete();
						}
						RecyclerViewStateUtils.setFooterViewState(act.mRecyclerView,
								LoadingFooter.State.Normal);
						act.notifyDataSetChanged();

						break;

					default:
						break;
					}
					break;
				// -2 only hides the error layout and notifies the wrapper.
				case -2:
					mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
					act.notifyDataSetChanged();
					break;
				// -3: no network, so the spinner stops and the footer shows NetWorkError with
				// mFooterClick as retry.
				case -3:
					mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
					if (act.isRefresh) {
						act.isRefresh = false;
						act.mRecyclerView.refreshComplete();
					}
					act.notifyDataSetChanged();
					RecyclerViewStateUtils.setFooterViewState(CollectActivity.this, act.mRecyclerView,
							REQUEST_COUNT, LoadingFooter.State.NetWorkError, act.mFooterClick);

					break;
			}
		}
	}

	
	/**
	 * 删除信息
	 */
	private void delect(String title) {
		// Selected items are gathered into a separate list and removed in one call, so no item is
		// removed while the loop is still indexing.
		ArrayList<HistoryVideoBean.DataBean.ListBean> list = new ArrayList<HistoryVideoBean.DataBean.ListBean>();
		for (int i = 0; i < mDataAdapter.getDataList().size(); i++) {
			if (mDataAdapter.getDataList().get(i).isSelect) {
				list.add(mDataAdapter.getDataList().get(i));
			}
		}
		mDataAdapter.getDataList().removeAll(list);
		mDataAdapter.notifyDataSetChanged();
		// The server delete goes to the history or video endpoint depending on from; the title
		// argument is passed on unchanged.
		switch (from) {
		case 0:
			delectCollect(title);
			break;
		case 2:
			delectVariouVideo(title);
			break;

		default:
			break;
		}
		resetUI();
		// Fewer than 8 items left triggers a reload from page 1: with 10 items and 4 selected, 6
		// remain and the page is fetched again.
		if (mDataAdapter.getDataList().size() < 8) {
			isRefresh = true;
			page = 1;
			switch (from) {
			case 0:
				loadData();
				break;
			case 2:
				getVariousVideoList();
				break;

			default:
				break;
			}
		}
		
	}
	
	
	/**
	 * 删除原生
	 */
	private void delectNativeVarious(String title) {
		// Same gather-then-remove step for the mode 1 adapter.
		ArrayList<VariousBean.Data.Various> list = new ArrayList<VariousBean.Data.Various>();
		for (int i = 0; i < mVariousAdapter.getDataList().size(); i++) {
			if (mVariousAdapter.getDataList().get(i).isSelect) {
				list.add(mVariousAdapter.getDataList().get(i));
			}
		}
		mVariousAdapter.getDataList().removeAll(list);
		mVariousAdapter.notifyDataSetChanged();
		delectVarious(title);
		resetUI();
		// Refills from page 1 when fewer than 8 items remain after the removal.
		if (mVariousAdapter.getDataList().size() < 8) {
			isRefresh = true;
			page = 1;
			getVariousList();
		}
	}

	/**
	 * 删除原声
	 */
	private void delectVarious(String title) {
		// A non-1 status shows the server's message; transport errors are ignored, and the local
		// removal has already happened.
		HttpApi.delVarious(title, UserInfoUtils.getUid(CollectActivity.this), new StringCallback() {

			@Override
			public void onResponse(String response, int id) {
				SuccessfulBean successfulBean = JSON.parseObject(response, SuccessfulBean.class);
				if (successfulBean.getStatus() != 1) {
					Toast.makeText(CollectActivity.this, successfulBean.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onError(Call call, Exception e, int id) {

			}
		});
	}
	
	/**
	 * 删除甄选视频
	 */
	private void delectVariouVideo(String title) {
		// Sends variousId from the intent along with the user id and title.
		HttpApi.delVariousVideo(variousId, UserInfoUtils.getUid(CollectActivity.this), title, new StringCallback() {
			@Override
			public void onResponse(String response, int id) {
				SuccessfulBean successfulBean = JSON.parseObject(response, SuccessfulBean.class);
				if (successfulBean.getStatus() != 1) {
					Toast.makeText(CollectActivity.this, successfulBean.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onError(Call call, Exception e, int id) {
			}
		});
	}
	
	/**
	 * 删除视频
	 */
	private void delectCollect(String title) {
		// This history delete also sends the device id from UserInfoUtils.
		HttpApi.delUserHistory(title, UserInfoUtils.getUid(CollectActivity.this), UserInfoUtils.getDevice(CollectActivity.this), new StringCallback() {

			@Override
			public void onResponse(String response, int id) {
				SuccessfulBean successfulBean = JSON.parseObject(response, SuccessfulBean.class);
				if (successfulBean.getStatus() != 1) {
					Toast.makeText(CollectActivity.this, successfulBean.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onError(Call call, Exception e, int id) {

			}
		});
	}
	
	/**
	 * 选中的数量
	 */
	public void selectNum() {
		// Modes 0 and 2 both count selections in CollectAdapter; mode 1 counts them in the various
		// adapter.
		int num = 0;
		switch (from) {
		case 0:
		case 2:
			for (int i = 0; i < mDataAdapter.getDataList().size(); i++) {
				if (mDataAdapter.getDataList().get(i).isSelect) {
					num++;
				}
			}
			break;
		case 1:
			for (int i = 0; i < mVariousAdapter.getDataList().size(); i++) {
				if (mVariousAdapter.getDataList().get(i).isSelect) {
					num++;
				}
			}
			break;

		default:
			break;
		}
		
		// Zero shows the bare label; otherwise the count is appended, for example 3 gives "删除
		// （3)".
		if (num == 0) {
			delect_all_text.setText("删除");
		} else {
			delect_all_text.setText("删除 （" + num + ")");
		}
	}
	
	/**
	 * 取消全选
	 */
	public void hideDelectImg() {
		// Clears select-all, restores the normal icon and recounts the selection for the label.
		isSelectAll = false;
		delect_img.setImageResource(R.drawable.collect_delect_normal);
		selectNum();
	}
	
	/**
	 * 全选
	 */
	public void showDelectImg() {
		// Sets select-all, shows the pressed icon and recounts.
		isSelectAll = true;
		delect_img.setImageResource(R.drawable.collect_delect_press1);
		selectNum();
	}

	/**
	 * 恢复UI
	 */
	private void resetUI() {
		// Mode 2 labels the title action "管理", every other mode "编辑".
		if (from == 2) {
			mNewAppTitle.setRightTitle("管理");
		} else {
			mNewAppTitle.setRightTitle("编辑");
		}
		
		isEdit = false;
		switch (from) {
		case 0:
		case 2:
			mDataAdapter.notifyDataSetChanged();
			break;
		case 1:
			// Mode 1 brings back its bottom views, which edit mode does not show.
			rl_bottom.setVisibility(View.VISIBLE);
			bottom_add_various.setVisibility(View.VISIBLE);
			mVariousAdapter.notifyDataSetChanged();
			break;

		default:
			break;
		}
		
		// The delete bar is hidden and its label and select-all icon reset, whichever mode was
		// active.
		bottom_layout.setVisibility(View.GONE);
		delect_all_text.setText("删除");
		isSelectAll = false;
		delect_img.setImageResource(R.drawable.collect_delect_normal);
	}

	/**
	 * Public getters and setter for the edit and select-all flags; code in this file reads the
	 * fields directly.
	 */
	public boolean isEdit() {
		return isEdit;
	}

	public boolean isSelectAll() {
		return isSelectAll;
	}

	public void setSelectAll(boolean isSelectAll) {
		this.isSelectAll = isSelectAll;
	}

	/**
	 * 获取原生视频列表
	 */
	private void getVariousVideoList() {
		// Requests pages of 10 for the current page; a successful response is stored in
		// collectionListBean and merged later by PreviewHandler.
		HttpApi.getVariousVideoList(variousUserId, variousId, "10", String.valueOf(page), new StringCallback() {

			@Override
			public void onError(Call call, Exception e, int id) {
				RecyclerViewStateUtils.setFooterViewState(CollectActivity.this,
						mRecyclerView, REQUEST_COUNT, LoadingFooter.
								State.NetWorkError, mFooterClick);
				// Full-screen error only when nothing is loaded yet; otherwise just the footer
				// reports the failure.
				if (mDataAdapter.getDataList().size() == 0) {
					//列表为空时显示错误
					mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
				}
			}

			@Override
			public void onResponse(String response, int id) {
				LogUtil.d("QF", "已购买视频列表：" + response);
				collectionListBean = JSON.parseObject(response, HistoryVideoBean.class);
				if (collectionListBean.getStatus() == 1) {
					// NODATA appears only when both the response and the adapter are empty, that
					// is, on a first load with no results.
					if (collectionListBean.getData().getList().size() == 0 && mDataAdapter.getDataList().size() == 0) {
						mErrorLayout.setErrorType(ErrorLayout.NODATA);
						mErrorLayout.setErrorMessage("暂无数据");
					}
					if (collectionListBean.getData().getList().size() == 0) {
						RecyclerViewStateUtils.setFooterViewState(CollectActivity.this, mRecyclerView,
								REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
					} else {
						// A non-empty page goes through requestData, so the -1 message merges
						// collectionListBean on the main thread.
						requestData();
						
					}
				} else {
					// A non-1 status shows the network error layout plus the server's message in a
					// toast.
					mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
					Toast.makeText(CollectActivity.this, collectionListBean.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}

		});
	}

	/**
	 * 原声列表
	 */
	private void getVariousList() {
		// Same flow as getVariousVideoList, but for the current user's list in pages of 10, stored
		// in variousBean.
		HttpApi.getVariousList("", UserInfoUtils.getUid(CollectActivity.this), "10", String.valueOf(page), new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				RecyclerViewStateUtils.setFooterViewState(CollectActivity.this,
						mRecyclerView, REQUEST_COUNT, LoadingFooter.
								State.NetWorkError, mFooterClick);
				if (mVariousAdapter.getDataList().size() == 0) {
					//列表为空时显示错误
					mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
				}
			}

			@Override
			public void onResponse(String response, int id) {
				variousBean = JSON.parseObject(response, VariousBean.class);
				if (variousBean.getStatus() == 1) {
					if (variousBean.getData().getList().size() == 0 && mVariousAdapter.getDataList().size() == 0) {
						mErrorLayout.setErrorType(ErrorLayout.NODATA);
						mErrorLayout.setErrorMessage("暂无数据");
					}
					if (variousBean.getData().getList().size() == 0) {
						RecyclerViewStateUtils.setFooterViewState(CollectActivity.this, mRecyclerView,
								REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
					} else {
						requestData();
						
					}
				} else {
					mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
					Toast.makeText(CollectActivity.this, variousBean.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// The page name is the same string as in onPause, so the resume and pause events pair up.
		MobUtils.onResumeActivityOnly(this, "观看记录");
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		// Only mode 1 reloads from page 1 when the activity is shown again; the other modes keep
		// their current list.
		if (from == 1) {
			isRefresh = true;
			page = 1;
			getVariousList();
		}
	}
	@Override
	protected void onPause() {
		super.onPause();

		// mob 统计
		MobUtils.onPauseActivityOnly(this, "观看记录");
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A null token removes every pending message, so no queued -1 or -3 is handled after the
		// activity is gone.
		mHandler.removeCallbacksAndMessages(null);
		// Matches the registration in onCreate.
		EventBus.getDefault().unregister(this);
	}
}
