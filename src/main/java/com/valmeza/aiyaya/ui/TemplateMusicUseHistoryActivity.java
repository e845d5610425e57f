/*
 * Shows the user's paged history of used music in a pull-to-refresh list, and lets the user delete
 * single entries or clear the whole history on the server. initView wires the adapter and the
 * refresh and load-more listeners, then calls loadData. loadData fetches page pageCount of
 * REQUEST_COUNT items and either replaces the list (page 1) or appends to it. A delete goes
 * through a confirmation dialog, then an HTTP call, then a local list update and finally
 * resetUIState, which keeps the placeholder and the delete controls in step with the list size.
 * Shared MusicManager playback is released when an expanded row scrolls away, when the page pauses
 * and after a full clear.
 */
package com.valmeza.aiyaya.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.TemplateMusicHistoryAdapter;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.SubjectListBean;
import com.valmeza.aiyaya.beans.SubjectTypeListBean;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.utils.DialogUtils;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.MusicManager;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class TemplateMusicUseHistoryActivity extends BaseActivity {
    /**
     * Page size sent to the server; load-more also uses it to infer whether another page exists.
     */
    private static final int REQUEST_COUNT = 8;
    @BindView(R.id.rl_back_music_type)
    ImageView rl_back_music_type;
    @BindView(R.id.siv_delete_history)
    ImageView siv_delete_history;
    @BindView(R.id.all_clear_history)
    AutoLinearLayout all_clear_history;
    @BindView(R.id.iv_clear_history)
    TextView iv_clear_history;
    @BindView(R.id.siv_do_finish)
    ImageView siv_do_finish;
    @BindView(R.id.error_new_layout)
    AutoRelativeLayout error_new_layout;
    @BindView(R.id.error_text)
    TextView error_text;
    @BindView(R.id.list)
    LRecyclerView mRecyclerView;
    /**
     * 1-based index of the page to request; reset to 1 on pull-to-refresh, raised by load-more and
     * rolled back when a request fails.
     */
    private int pageCount = 1;
    //适配器
    private TemplateMusicHistoryAdapter mDataAdapter = null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private boolean isRefresh;
    /**
     * Last parsed list response, overwritten by every successful loadData call.
     */
    private SubjectTypeListBean bean;

    @Override
    public int bindLayout() {
        return R.layout.activity_template_music_use_history;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void initView(View container) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // The adapter's remove callback only opens a confirmation dialog; the server delete
        // happens after the user confirms.
        mDataAdapter = new TemplateMusicHistoryAdapter(this, this);
        //删除单条历史记录事件监听
        mDataAdapter.setMusicHistoryListener(new TemplateMusicHistoryAdapter.OnMusicHistoryListener() {
            @Override
            public void removeHistory(int position) {
                showRemoveSingleMusicDialog(position);
            }
        });
        initEvent();
        mDataAdapter.setFree(true, false);
        // The wrapper adds the refresh header and loading footer, while the data adapter's list
        // stays the one that the size checks below read and change.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);

        // 设置下拉刷新的监听
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                // Pull-to-refresh always restarts at page 1, so loadData clears the list before
                // adding the response.
                pageCount = 1;
                loadData();
            }
        });

        // 设置加载更多的监听
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isRefresh = false;
                //避免重复加载
                if (RecyclerViewStateUtils.getFooterViewState(mRecyclerView) == LoadingFooter.State.Loading) {
                    return;
                }
                //判断是否还有更多数据可以加载，每次请求REQUEST_COUNT条数据，如果datalist数据长度除以REQUEST_COUNT不能整除，说明没有下一页了
                int size = mDataAdapter.getDataList().size();
                // With REQUEST_COUNT 8, a list of 16 means two full pages, so page 3 is requested.
                // A list of 13 means the last page was short, and a list of 0 is below 8, so both
                // show the end footer instead.
                if (size >= REQUEST_COUNT && size % REQUEST_COUNT == 0) {
                    // loading more
                    pageCount++;
                    RecyclerViewStateUtils.setFooterViewState(TemplateMusicUseHistoryActivity.this,
                            mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                    loadData();
                } else {
                    mRecyclerView.setNoMore(false);
                    //防止第二次到底了不能再加载更多
                    RecyclerViewStateUtils.setFooterViewState(TemplateMusicUseHistoryActivity.this,
                            mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                }

            }
        });

        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Only a row whose bottom panel is visible is treated as expanded; detaching such
                // a row stops the shared player so audio does not continue for an off-screen item.
                View bottomLayout = view.findViewById(R.id.rl_bottom_music);
                //如果是展开状态需要停止播放
                if (bottomLayout != null && bottomLayout.getVisibility() == View.VISIBLE) {
                    MusicManager.getInstance().release();
                }

            }
        });
        mRecyclerView.setLongClickable(false);

        mDataAdapter.addClickRefresh(new TemplateMusicHistoryAdapter.OnRefreshListener() {
            @Override
            public void onClick() {
                // Goes through the same refresh listener as a pull, so pageCount is reset to 1 and
                // the first page is reloaded.
                mRecyclerView.forceToRefresh();
            }
        });

        // First load of page 1, issued after all listeners are attached.
        loadData();
    }

    /**
     * 删除单条历史记录
     *
     * @param position
     */
    private void removeSingleHistory(final int position) {
        // position is the index captured when the dialog opened, applied to the adapter's current
        // list.
        SubjectListBean subjectListBean = mDataAdapter.getDataList().get(position);
        // The server deletes by record id, not by list position.
        String id = String.valueOf(subjectListBean.getRecordid());
        HttpApi.deleteSingleMusicHistory(id, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(TemplateMusicUseHistoryActivity.this, "删除失败，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d("QF", "删除结果：" + response);
                try {
                    JSONObject object = new JSONObject(response);
                    // Only status 1 counts as success; any other value shows the server's message
                    // and leaves the list as it was.
                    if (object.getInt("status") == 1) {
                        mDataAdapter.getDataList().remove(position);
                        mDataAdapter.notifyDataSetChanged();
                        // After the local removal, a forced refresh reloads from page 1 so paging
                        // lines up with the server again, and the footer leaves any TheEnd state.
                        mRecyclerView.forceToRefresh();
                        RecyclerViewStateUtils.setFooterViewState(TemplateMusicUseHistoryActivity.this,
                                mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Normal, null);
                    } else {
                        String message = object.optString("message");
                        Toast.makeText(TemplateMusicUseHistoryActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                    // Runs after both success and a refused delete, so the placeholder appears
                    // once the last entry is gone; a JSON parse error skips it.
                    resetUIState();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 清空所有历史记录
     */
    private void clearHistory() {
        HttpApi.clearMusicHistory(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(TemplateMusicUseHistoryActivity.this, "清空失败，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d("QF", "批量删除结果：" + response);
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getInt("status") == 1) {
                        // On success the list is emptied locally with no reload, edit mode is left
                        // and playback stops because its entry no longer exists.
                        mDataAdapter.getDataList().clear();
                        mDataAdapter.notifyDataSetChanged();
                        all_clear_history.setVisibility(View.GONE);
                        siv_delete_history.setVisibility(View.VISIBLE);
                        mDataAdapter.setIsShowRemove(false);
                        MusicManager.getInstance().release();
                        // Because the list is now empty, this hides the delete button again right
                        // after it was shown, and it shows the placeholder.
                        resetUIState();
                        RecyclerViewStateUtils.setFooterViewState(TemplateMusicUseHistoryActivity.this,
                                mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Normal, null);
                    } else {
                        String message = object.optString("message");
                        Toast.makeText(TemplateMusicUseHistoryActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initEvent() {
        siv_delete_history.setOnClickListener(this);
    }

    /**
     * An empty list shows the placeholder and hides both delete controls, since nothing is left to
     * delete. A non-empty list hides the placeholder and brings back the delete button unless
     * edit mode is active.
     */
    private void resetUIState() {
        if (mDataAdapter.getDataList().size() == 0) {
            error_new_layout.setVisibility(View.VISIBLE);
            error_text.setText("暂无音乐历史记录");
            siv_delete_history.setVisibility(View.GONE);
            all_clear_history.setVisibility(View.GONE);
        } else {
            error_new_layout.setVisibility(View.GONE);
            error_text.setText("暂无音乐历史记录");
            // A visible clear bar means edit mode, so the delete button stays hidden and the two
            // controls never appear together.
            if (all_clear_history.getVisibility() != View.VISIBLE) {
                siv_delete_history.setVisibility(View.VISIBLE);
            }
        }
    }

    private void loadData() {
        LogUtil.d("QF", "请求数据背景音乐");
        // Page number and page size are both sent as strings.
        HttpApi.getUsedRecordList(String.valueOf(pageCount), String.valueOf(REQUEST_COUNT), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideWaitDialog();
                // The page number is rolled back but never goes below 1, so a failed first page
                // stays at 1 and a failed later page is retried by the next load-more.
                if (pageCount > 1) {
                    pageCount--;
                }
                mRecyclerView.refreshComplete();
                RecyclerViewStateUtils.setFooterViewState(TemplateMusicUseHistoryActivity.this,
                        mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, null);
            }

            @Override
            public void onResponse(String response, int id) {
                hideWaitDialog();
                // The spinner and footer are settled before parsing, so they also reset when the
                // status check below returns early.
                mRecyclerView.refreshComplete();
                RecyclerViewStateUtils.setFooterViewState(TemplateMusicUseHistoryActivity.this,
                        mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Normal, null);
                LogUtil.d("QF", "请求数据背景音乐 loadData : response : " + response);
                bean = JSON.parseObject(response, SubjectTypeListBean.class);
                // Status 0 returns without changing the list or calling resetUIState.
                if (bean.getStatus() == 0) {
                    return;
                }
                if (bean.getStatus() == 1) {
                    int size = bean.getData().getSubjectList().size();
                    // Page 1 (first load or refresh) replaces the list; later pages are appended
                    // after the existing items.
                    if (pageCount == 1) {
                        mDataAdapter.getDataList().clear();
                    }
                    if (size > 0) {
                        //把数据添加到adapter中
                        mDataAdapter.getDataList().addAll(bean.getData().getSubjectList());
                    } else {
                        //表示到底部了
                        mRecyclerView.refreshComplete();//底部的刷新提示
                    }
                    mDataAdapter.notifyDataSetChanged();
                } else {
                    // Any status other than 0 or 1 shows the server's message.
                    Toast.makeText(TemplateMusicUseHistoryActivity.this, bean.getMessage(), Toast.LENGTH_LONG).show();
                }
                resetUIState();
            }
        });
    }

    @OnClick({R.id.siv_delete_history, R.id.iv_clear_history, R.id.siv_do_finish, R.id.rl_back_music_type})
    @Override
    public void onClick(View view) {
        // The base class handles the click first, then the id switch runs.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rl_back_music_type:
                finish();
                break;
            case R.id.siv_delete_history:
                // Enters edit mode: the clear/finish bar takes the place of the delete button, and
                // rows show their remove controls.
                all_clear_history.setVisibility(View.VISIBLE);
                siv_delete_history.setVisibility(View.GONE);
                mDataAdapter.setIsShowRemove(true);
                break;
            case R.id.iv_clear_history:
                showClearDialog();
                break;
            case R.id.siv_do_finish:
                // Leaves edit mode, undoing each of the three steps from the delete-button case.
                all_clear_history.setVisibility(View.GONE);
                siv_delete_history.setVisibility(View.VISIBLE);
                mDataAdapter.setIsShowRemove(false);
                break;
        }
    }

    /**
     * 单个音乐历史记录删除对话框
     * 真的要删除掉您使用过的\n历史记录么？
     */
    private void showRemoveSingleMusicDialog(final int position) {
        // Only the confirm button triggers the server delete; cancel does nothing.
        DialogUtils.showWarningDialog(this, "提示", "不删除", "删除",
                "真的要删除掉您使用过的\n历史记录么？", new DialogUtils.DialogListener() {
                    @Override
                    public void onOk() {
                        removeSingleHistory(position);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * 清除所有背景音乐历史对话框
     * 真的要清空所有您使用过的\n历史记录么？
     */
    private void showClearDialog() {
        // Only the confirm button sends the clear request; cancel leaves the history untouched.
        DialogUtils.showWarningDialog(this, "提示", "不清空", "清空",
                "真的要清空所有您使用过的\n历史记录么？", new DialogUtils.DialogListener() {
                    @Override
                    public void onOk() {
                        clearHistory();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @Override
    public void widgetClick(View v) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // The adapter is told the page is hidden and any playback stops; onResume only restores
        // visibility and does not restart playback.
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
    }
}
