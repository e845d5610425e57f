/*
 * Pages the user's collected videos from the server into a sideways-scrolling two-row grid, with
 * pull-to-refresh, load-more, a retry footer, clearing of the whole collection and removal of
 * single rows. Most work goes through loadData. The refresh and load-more listeners, the
 * full-screen error layout and the footer retry all call it. Its callback reads the shared page
 * and isRefresh fields to decide whether a reply replaces historyList or extends it. Single
 * deletions arrive as EventBus events on the main thread and remove a position from that list. A
 * second set of methods, for album and selection lists, uses HttpApi calls, a background network
 * check and PreviewHandler messages posted back to the main thread.
 */
package com.valmeza.aiyaya.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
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
import com.valmeza.aiyaya.adapter.MyCollectionAdapter;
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
import com.valmeza.aiyaya.utils.DialogUtils;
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

public class MyCollectionActivity extends BaseActivity {
    public String getVariousId() {
        return variousId;
    }

    /**
     * Receives the codes that requestData posts from its background thread and applies them on the
     * thread the handler was created on. -3 marks a missing network and -1 a successful load.
     */
    private class PreviewHandler extends Handler {
        private WeakReference<MyCollectionActivity> ref;

        PreviewHandler(MyCollectionActivity activity) {
            ref = new WeakReference<MyCollectionActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MyCollectionActivity activity = ref.get();
            if (activity == null) {
                return;
            }

            switch (msg.what) {
                case -3://无网络

                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    // Ends a pending pull-to-refresh and turns the footer into the network-error
                    // state, whose tap runs mFooterClick to retry.
                    if (activity.isRefresh) {
                        activity.isRefresh = false;
                        activity.mRecyclerView.refreshComplete();
                    }
                    activity.notifyDataSetChanged();
                    RecyclerViewStateUtils.setFooterViewState(MyCollectionActivity.this, activity.mRecyclerView, REQUEST_COUNT,
                            LoadingFooter.State.NetWorkError, activity.mFooterClick);
                    break;
                case -1://获取数据成功
                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    // Advances page, ends the refresh and puts the footer back to Normal, so the
                    // Loading check in onLoadMore no longer blocks the next page.
                    page++;
                    activity.addVideoItems(collectionNewListBean.getData().getList());
                    activity.mRecyclerView.refreshComplete();
                    RecyclerViewStateUtils.setFooterViewState(activity.mRecyclerView, LoadingFooter.State.Normal);
                    activity.notifyDataSetChanged();
                    break;
                case -2:
                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    activity.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * These view fields are filled only by ButterKnife.bind in onCreate and are null before that
     * call returns.
     */
    @BindView(R.id.error_new_layout)
    AutoRelativeLayout error_new_layout;
    @BindView(R.id.error_text)
    TextView error_text;
    @BindView(R.id.iv_back_video_detail)
    SquareImageView iv_back_video_detail;
    @BindView(R.id.iv_delete_checkmark_detail)
    SquareImageView iv_delete_checkmark_detail;
    @BindView(R.id.iv_delete_video_detail)
    SquareImageView iv_delete_video_detail;
    @BindView(R.id.tv_clean_video_detail)
    TextView tv_clean_video_detail;
    private TextView tv_title_video_detail;
    /**
     * Row count handed to RecyclerViewStateUtils with each footer change. The page size actually
     * sent to the server is pageSize, which also holds 8.
     */
    private int REQUEST_COUNT = 8;// 每次请求数据条数
    private CollectAdapter mDataAdapter = null;
    /**
     * Created while the activity object is constructed, which is on the main thread, so its
     * messages run there and may touch views.
     */
    private PreviewHandler mHandler = new PreviewHandler(this);
    /**
     * True when the next successful loadData reply should replace historyList instead of appending
     * to it. It starts true so the first page replaces.
     */
    private boolean isRefresh = true;
    protected ErrorLayout mErrorLayout;
    private LeftRefreshRecyclerView mRecyclerView;
    private GridLayoutManager layoutManager;
    private MyCollectionAdapter mDataNewAdapter;
    private HistoryNewVideoBean collectionNewListBean;
    private HistoryVideoBean collectionListBean;
    private MyAppTitle mNewAppTitle;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private AlertDialog mAuthenticationDialog;
    private View bottom_add_various;
    private AutoRelativeLayout bottom_layout;
    private View rl_bottom;
    private ImageView delect_img;
    private TextView delect_all_text;
    /**
     * isEdit and isSelectAll are read and set through the public accessors below, and resetUI puts
     * both back to false.
     */
    private boolean isEdit = false;
    private boolean isSelectAll = false;
    /**
     * One-based page number for the next loadData request. Every status-1 reply moves it on by
     * one, even when that page is empty, and a refresh sets it back to 1.
     */
    private int page = 1;
    private int variousIsConceal = -1;
    private String variousId;
    private String variousName;
    private String variousUserId;
    private VariousBean variousBean;
    private UserDetailsVariousAdapter mVariousAdapter;
    /**
     * Rows per page sent to getMyCollectionVideo. loadData's album counterparts send 10 instead.
     */
    private int pageSize = 8;
    /**
     * Rows handed to MyCollectionAdapter in initView. Each change here is followed by a notify on
     * that adapter, and an empty list is what lets errors cover the whole screen.
     */
    private ArrayList<HistoryNewVideoBean.DataBean.ListBean> historyList = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected boolean setTranslucentStatusBar() {
        CommonTools.setTranslucentStatus(this, R.color.system_color_pink);
        return true;
    }

    @Override
    public void initView(View view) {
        LogUtil.d("QF", "我的收藏");
        mRecyclerView = (LeftRefreshRecyclerView) view.findViewById(R.id.list);
        mErrorLayout = (ErrorLayout) view.findViewById(R.id.error_layout);
        mDataNewAdapter = new MyCollectionAdapter(this, historyList);
        // Span count 2 with HORIZONTAL orientation gives two rows that scroll sideways, not two
        // columns.
        layoutManager = new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // The RecyclerView is bound to this wrapper, which owns the refresh header and the loading
        // footer, not to MyCollectionAdapter directly.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataNewAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);

        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh() {
                // A pull restarts at page 1 with isRefresh set, so the reply replaces the rows
                // already shown instead of being added after them.
                isRefresh = true;
                page = 1;
                loadData();
            }
        });
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more is an append, so the next response must not clear historyList; only
                // after a failed refresh (page still 1) does it replace the list.
                isRefresh = page == 1;
                // A footer already in Loading or TheEnd drops the request, so repeated scroll
                // triggers during a request send nothing, and an exhausted list stops paging.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
                if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.TheEnd) {
                    return;
                }
                // Setting Loading before the request is what makes the check above reject later
                // triggers until the reply resets the footer.
                RecyclerViewStateUtils.setFooterViewState(MyCollectionActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                loadData();
            }
        });
        mRecyclerView.setRefreshing(true);
        mRecyclerView.setLongClickable(false);
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the full-screen error shows the loading state and retries with the
                // current page and isRefresh, without resetting either.
                mErrorLayout.setErrorType(ErrorLayout.NETWORK_LOADING);
                loadData();
            }
        });
    }

    /**
     * Posts for page with pageSize rows. For example, a first refresh that gets 8 rows leaves page
     * at 2. A load-more then sets isRefresh false and appends rows 9 to 16. If that page comes
     * back empty, page becomes 3 and the footer goes to TheEnd, which then stops onLoadMore.
     */
    private void loadData() {
        OkHttpUtils
                .post()
                .url(AddressApi.getMyCollectionVideo(String.valueOf(page), String.valueOf(pageSize)))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The footer always shows a tappable network error. The full-screen error
                        // replaces only an empty list, so rows already shown stay visible.
                        RecyclerViewStateUtils.setFooterViewState(MyCollectionActivity.this, mRecyclerView, REQUEST_COUNT,
                                LoadingFooter.State.NetWorkError, mFooterClick);
                        mRecyclerView.refreshComplete();
                        if (historyList.size() == 0) {
                            mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d("QF", "已收藏视频列表：" + response);
                        collectionNewListBean = JSON.parseObject(response, HistoryNewVideoBean.class);
                        // A status other than 1 changes neither page nor historyList.
                        if (collectionNewListBean.getStatus() == 1) {
                            page++;
                            // An empty reply while refreshing drops any old rows and swaps the
                            // grid for the empty-collection text. Because the list is empty, the
                            // else branch below also marks the footer TheEnd.
                            if (collectionNewListBean.getData().getList().size() == 0 && isRefresh) {
                                historyList.clear();
                                mDataNewAdapter.notifyDataSetChanged();
                                mRecyclerView.setVisibility(View.INVISIBLE);
                                error_new_layout.setVisibility(View.VISIBLE);
                                error_text.setText("您还未收藏任何视频");
                            }
                            if (collectionNewListBean.getData().getList().size() > 0) {
                                // The delete entry icon is only made visible here, once at least
                                // one row has arrived.
                                iv_delete_video_detail.setVisibility(View.VISIBLE);
                                List<HistoryNewVideoBean.DataBean.ListBean> list = collectionNewListBean.getData().getList();
                                // Refresh replaces, load-more appends. With 5 old rows and 8 new
                                // ones, the list ends at 8 after a refresh and at 13 after a
                                // load-more.
                                if (isRefresh) {
                                    historyList.clear();
                                }
                                historyList.addAll(list);
                                mDataNewAdapter.notifyDataSetChanged();
                                mRecyclerView.refreshComplete();
                                RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                            } else {
                                RecyclerViewStateUtils.setFooterViewState(MyCollectionActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                            }
                        }
                    }
                });
    }

    /**
     * Notifies the wrapping LRecyclerViewAdapter that the RecyclerView is bound to, rather than
     * the inner MyCollectionAdapter.
     */
    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    private void addItems(List<HistoryVideoBean.DataBean.ListBean> list) {
        mDataAdapter.addAll(list);
    }

    private void addVariousItems(List<VariousBean.Data.Various> list) {
        mVariousAdapter.addAll(list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only this bind call wires the @BindView fields and the @OnClick handler. The EventBus
        // registration is paired with unregister in onDestroy and is what delivers
        // DeleteVideoCollectEvent to onEventMainThread.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.iv_back_video_detail, R.id.iv_delete_video_detail, R.id.iv_delete_checkmark_detail, R.id.tv_clean_video_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_video_detail:
                finish();
                break;
            case R.id.iv_delete_video_detail:
                iv_delete_checkmark_detail.setVisibility(View.VISIBLE);
                iv_delete_video_detail.setVisibility(View.INVISIBLE);
                tv_clean_video_detail.setVisibility(View.VISIBLE);
                // Edit mode is carried by the listener: the adapter is given one that shows each
                // row's delete icon. notifyDataSetChanged then rebinds the rows so the rows
                // already on screen get it.
                mDataNewAdapter.setCollectDeleteListener(new MyCollectionAdapter.CollectDeleteListener() {
                    @Override
                    public void collectListener(SquareImageView iv_delete_userdetail) {
                        iv_delete_userdetail.setVisibility(View.VISIBLE);
                    }
                });
                mDataNewAdapter.notifyDataSetChanged();
                break;
            case R.id.iv_delete_checkmark_detail:
                iv_delete_checkmark_detail.setVisibility(View.INVISIBLE);
                iv_delete_video_detail.setVisibility(View.VISIBLE);
                tv_clean_video_detail.setVisibility(View.INVISIBLE);
                // Leaving edit mode installs a listener that hides those icons again. The header
                // controls swap back and the rows are rebound the same way.
                mDataNewAdapter.setCollectDeleteListener(new MyCollectionAdapter.CollectDeleteListener() {
                    @Override
                    public void collectListener(SquareImageView iv_delete_userdetail) {
                        iv_delete_userdetail.setVisibility(View.INVISIBLE);
                    }
                });
                mDataNewAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_clean_video_detail:
                showClearDialog();
                break;
        }
    }

    /**
     * Asks for confirmation before clearing. Choosing cancel leaves the list and the server
     * untouched.
     */
    private void showClearDialog() {
        //点击清空后弹出对话框
        DialogUtils.showWarningDialog(this, "要清空收藏记录吗？", "不清空", "清空", "即将清空您所有的收藏记录，确定要继续清空吗？", new DialogUtils.DialogListener() {
            @Override
            public void onOk() {
                //清空收藏记录的条目
                historyList.clear();
                // The local list is emptied at once, without waiting for the delete-all request
                // (is_all true, no ids) to be answered. deleteVideo gives feedback only when the
                // server reports success.
                deleteVideo(true, "");
                //清空收藏记录的条目后刷新
                mDataNewAdapter.notifyDataSetChanged();
                // Re-attaches the wrapper adapter so the grid is rebuilt from the now empty list.
                mRecyclerView.setAdapter(mLRecyclerViewAdapter);
                iv_delete_video_detail.setVisibility(View.INVISIBLE);
                iv_delete_checkmark_detail.setVisibility(View.INVISIBLE);
                tv_clean_video_detail.setVisibility(View.INVISIBLE);
                // The grid is hidden and the message layout shown in its place, the same layout
                // loadData uses for an empty first page.
                mRecyclerView.setVisibility(View.INVISIBLE);
                error_new_layout.setVisibility(View.VISIBLE);
                error_text.setText("收藏记录已被清空,快去收藏吧");
            }

            @Override
            public void onCancel() {
            }
        });
    }

    //从EventBus中拿出来
    public void onEventMainThread(DeleteVideoCollectEvent event) {
        // EventBus delivers this on the main thread because of the onEventMainThread name. Only
        // events whose message is delete_video are acted on.
        if ("delete_video".equals(event.getMsg())) {
            int historyid = event.getHistoryid();//拿到删除那个条目的位置

            // historyid is used as a position, not an id. List.remove(int) drops that index and
            // shifts later rows down one place, and a position outside 0 to size-1 throws
            // IndexOutOfBoundsException.
            historyList.remove(historyid);//首先删除内存中的条目
            //从内存中删除条目后刷新
            mDataNewAdapter.notifyDataSetChanged();

            // After the last row is removed the edit controls are hidden, but the grid itself
            // stays visible.
            if (historyList.size() == 0) {
                iv_delete_video_detail.setVisibility(View.INVISIBLE);
                iv_delete_checkmark_detail.setVisibility(View.INVISIBLE);
                tv_clean_video_detail.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Posts a delete to the URL built from is_all and ids. Unlike the HttpApi delete helpers
     * below, it shows a toast only on a status-1 reply, and network errors show nothing.
     */
    private void deleteVideo(boolean is_all, String ids) {
        OkHttpUtils.post()
                .url(AddressApi.deleteMyCollection(is_all, ids))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DeleteVideoBean deleteVideoBean = JSON.parseObject(response, DeleteVideoBean.class);
                        if (deleteVideoBean.getStatus() == 1) {
                            ToastUtil.showToast(MyCollectionActivity.this, deleteVideoBean.getMessage());
                        }
                    }
                });
    }

    /**
     * Checks the network off the main thread and posts -1 or -3 to mHandler. Nothing inside run()
     * may touch views, because all UI changes have to go through the handler.
     */
    private void requestData() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                // With a network the handler's -1 case advances page and resets the footer.
                // Without one, -3 shows the footer network error with its retry.
                if (NetworkUtils.isNetAvailable(MyCollectionActivity.this)) {
                    mHandler.sendEmptyMessage(-1);

                } else {
                    mHandler.sendEmptyMessage(-3);
                }
            }
        }.start();
    }

    /**
     * 删除
     *
     * @param ids 删除集合的id
     */
    private void delect(String ids) {
        // Selected rows are first collected into a separate list and then removed with removeAll,
        // so the index loop never walks a list that is shrinking.
        ArrayList<HistoryVideoBean.DataBean.ListBean> list = new ArrayList<>();
        for (int i = 0; i < mDataAdapter.getDataList().size(); i++) {
            if (mDataAdapter.getDataList().get(i).isSelect) {
                list.add(mDataAdapter.getDataList().get(i));
            }
        }
        mDataAdapter.getDataList().removeAll(list);
        mDataAdapter.notifyDataSetChanged();
        delectCollect(ids);

        // Edit mode is reset after the request is sent. If fewer than 8 rows, one page, remain,
        // page 1 is reloaded through loadData with isRefresh set so the reply replaces the list.
        resetUI();
        if (mDataAdapter.getDataList().size() < 8) {
            isRefresh = true;
            page = 1;
            loadData();
        }
    }

    /**
     * 删除
     *
     * @param ids 删除集合的id
     */
    private void delectNativeVarious(String ids) {
        // Same pattern as delect for album rows, except that when fewer than 8 remain, page 1 of
        // the albums is reloaded through getVariousList.
        ArrayList<VariousBean.Data.Various> list = new ArrayList<>();
        for (int i = 0; i < mVariousAdapter.getDataList().size(); i++) {
            if (mVariousAdapter.getDataList().get(i).isSelect) {
                list.add(mVariousAdapter.getDataList().get(i));
            }
        }
        mVariousAdapter.getDataList().removeAll(list);
        mVariousAdapter.notifyDataSetChanged();
        delectVarious(ids);

        resetUI();
        if (mVariousAdapter.getDataList().size() < 8) {
            isRefresh = true;
            page = 1;
            getVariousList();
        }
    }

    /**
     * 删除专辑
     *
     * @param ids
     */
    private void delectVarious(String ids) {
        // Sends the album ids with the user id. Only a reply whose status is not 1 is reported, as
        // a toast with the server message, and network errors are ignored.
        HttpApi.delVarious(ids, UserInfoUtils.getUid(this), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                SuccessfulBean successfulBean = JSON.parseObject(response, SuccessfulBean.class);
                if (successfulBean.getStatus() != 1) {
                    Toast.makeText(MyCollectionActivity.this, successfulBean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 从专辑内部删除视频
     *
     * @param ids
     */
    private void delectVariouVideo(String ids) {
        // Removes the given videos from the album held in variousId for this user, reporting
        // failures the same way as delectVarious.
        HttpApi.delVariousVideo(variousId, UserInfoUtils.getUid(this), ids, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                SuccessfulBean successfulBean = JSON.parseObject(response, SuccessfulBean.class);
                if (successfulBean.getStatus() != 1) {
                    Toast.makeText(MyCollectionActivity.this, successfulBean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 删除收藏
     *
     * @param items
     */
    private void delectCollect(String items) {
        // Sends the ids with the user id and the device id. As with the other HttpApi deletes,
        // only a status other than 1 produces a toast.
        HttpApi.delUserHistory(items, UserInfoUtils.getUid(this), UserInfoUtils.getDevice(this), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                SuccessfulBean successfulBean = JSON.parseObject(response, SuccessfulBean.class);
                if (successfulBean.getStatus() != 1) {
                    Toast.makeText(MyCollectionActivity.this, successfulBean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Counts rows flagged isSelect in mDataAdapter and writes the count into the delete label. For
     * example, 3 selected rows give the label with (3), and none gives the bare label.
     */
    public void selectNum() {
        int selectNum = 0;
        for (int i = 0; i < mDataAdapter.getDataList().size(); i++) {
            if (mDataAdapter.getDataList().get(i).isSelect) {
                selectNum++;
            }
        }
        if (selectNum == 0) {
            delect_all_text.setText("删除");
        } else {
            delect_all_text.setText("删除 （" + selectNum + ")");
        }
    }

    /**
     * Clears the select-all flag, restores the normal icon and recounts the label, so the label
     * matches the current selection.
     */
    public void hideDelectImg() {
        isSelectAll = false;
        delect_img.setImageResource(R.drawable.collect_delect_normal);
        selectNum();
    }

    /**
     * Counterpart of hideDelectImg: sets select-all, shows the pressed icon and recounts the
     * label.
     */
    public void showDelectImg() {
        isSelectAll = true;
        delect_img.setImageResource(R.drawable.collect_delect_press1);
        selectNum();
    }

    /**
     * Returns to browse mode: title text, isEdit, bottom bar, delete label and select-all icon all
     * go back to their starting values. The grid is rebound so rows see isEdit false.
     */
    private void resetUI() {
        mNewAppTitle.setRightTitle("编辑");
        isEdit = false;
        mDataNewAdapter.notifyDataSetChanged();
        bottom_layout.setVisibility(View.GONE);
        delect_all_text.setText("删除");
        isSelectAll = false;
        delect_img.setImageResource(R.drawable.collect_delect_normal);
    }

    public boolean isEdit() {
        return isEdit;
    }

    public boolean isSelectAll() {
        return isSelectAll;
    }

    /**
     * Sets the flag only. Unlike showDelectImg and hideDelectImg, it changes neither the icon nor
     * the label.
     */
    public void setSelectAll(boolean selectAll) {
        isSelectAll = selectAll;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending messages are dropped so a late -1 or -3 from requestData cannot update views
        // after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Loads the videos of album variousId owned by variousUserId, 10 per page at the current page.
     * It neither advances page nor fills a list itself; on a non-empty reply it hands off to
     * requestData and the handler.
     */
    private void getVariousVideoList() {
        HttpApi.getVariousVideoList(variousUserId, variousId, "10", String.valueOf(page),
                new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        RecyclerViewStateUtils.setFooterViewState(MyCollectionActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError,
                                mFooterClick);
                        // The full-screen error appears only while mDataAdapter holds no rows.
                        // Otherwise the footer retry is enough.
                        if (mDataAdapter.getDataList().size() == 0) {
                            mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d("QF", "已购买视频列表：" + response);
                        collectionListBean = JSON.parseObject(response, HistoryVideoBean.class);
                        if (collectionListBean.getStatus() == 1) {
                            // The no-data view needs both an empty reply and an empty adapter. An
                            // empty reply on its own only marks the footer TheEnd.
                            if (collectionListBean.getData().getList().size() == 0 && mDataAdapter.getDataList().size() == 0) {
                                mErrorLayout.setErrorType(ErrorLayout.NODATA);
                                mErrorLayout.setErrorMessage("暂无数据");
                            }
                            if (collectionListBean.getData().getList().size() == 0) {
                                RecyclerViewStateUtils.setFooterViewState(MyCollectionActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                            } else {
                                requestData();
                            }
                        } else {
                            // A status other than 1 covers the screen with the network error and
                            // shows the server message, even when rows are already present.
                            mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                            Toast.makeText(MyCollectionActivity.this, collectionListBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Same flow for albums, keyed by the user id with an empty first argument and 10 per page.
     * Emptiness is checked against mVariousAdapter.
     */
    private void getVariousList() {
        HttpApi.getVariousList("", UserInfoUtils.getUid(this), "10", String.valueOf(page),
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        RecyclerViewStateUtils.setFooterViewState(MyCollectionActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError,
                                mFooterClick);
                        if (mVariousAdapter.getDataList().size() == 0) {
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
                                RecyclerViewStateUtils.setFooterViewState(MyCollectionActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                            } else {
                                requestData();
                            }
                        } else {
                            mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                            Toast.makeText(MyCollectionActivity.this, variousBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        // Page statistics start here and end in onPause under the same page name, so the two calls
        // must stay paired.
        super.onResume();
        //统计页面
        MobUtils.onResumeActivityOnly(this, "我的收藏");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobUtils.onPauseActivityOnly(this, "我的收藏");
    }

    private void addVideoItems(List<HistoryNewVideoBean.DataBean.ListBean> list) {
    }

    /**
     * A footer retry sets the loading state and requests the page again through loadData.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Unlike onLoadMore, this neither checks the footer state nor changes isRefresh, so
            // the retry repeats the failed request in the mode it had.
            RecyclerViewStateUtils.setFooterViewState(MyCollectionActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            loadData();
        }
    };

    /**
     * This screen handles its clicks in onViewClicked, bound by ButterKnife, so nothing is routed
     * here.
     */
    @Override
    public void widgetClick(View v) {

    }
}
