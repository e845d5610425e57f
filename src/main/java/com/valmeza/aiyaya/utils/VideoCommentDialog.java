/*
 * Shows a bottom sheet of a video's comments, loaded ten at a time with more pages fetched as the
 * list scrolls, and lets the user post a new comment. builder() inflates the view, creates the
 * dialog and requests the first page through loadData(). The field pageCount is the next page to
 * request: a non-empty page moves it forward, an empty page ends paging, and a successful post
 * resets it to 1 and clears the adapter before reloading. The footer state doubles as a lock so
 * only one load runs at a time. Tapping a comment opens CommentDetailsActivity, and tapping the
 * bottom bar opens a CommentDialog whose text is posted through postPingLun().
 */
package com.valmeza.aiyaya.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.VideoPingLunAdapter;
import com.valmeza.aiyaya.beans.EvaluateBean;
import com.valmeza.aiyaya.beans.PostPingLunBean;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.ui.CommentDetailsActivity;
import com.valmeza.aiyaya.ui.error.ErrorLayout;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class VideoCommentDialog implements View.OnClickListener {

    /**
     * Overlay that loadData() switches between the network-error, no-data and hidden states.
     */
    protected ErrorLayout mErrorLayout;

    private CommentDialog comment_dialog;

    private Context context;
    private Dialog dialog;
    private Display display;
    private EvaluateBean evaluateBean;
    private int currentPage = 1;
    /**
     * Next page number sent to the server, starting at 1. For example, after two non-empty pages
     * it is 3; after a successful post it returns to 1.
     */
    private int pageCount = 1;
    private int videoid;
    private int mVideoOwnerID;
    private LRecyclerView mRecyclerView;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private VideoPingLunAdapter mDataAdapter;
    /**
     * Sent with both the list request and the post; the two-argument constructor sets it to "".
     */
    private String mCid;


    public VideoCommentDialog(Context context,int videoid,String mCid) {
        this.context = context;
        this.videoid = videoid;
        this.mCid = mCid;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Same as the three-argument form with an empty mCid.
     */
    public VideoCommentDialog(Context context,int videoid) {
        this(context,videoid,"");
    }

    /**
     * Must run before show(), setVideoOwnerID() and the other dialog methods. The first page is
     * requested here, before the dialog is shown.
     */
    public VideoCommentDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.video_comment_dialog, null);
        ButterKnife.bind(this, view);


        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());

        // 定义Dialog布局和参数
        init(view);
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Anchors the window to the bottom edge at full width; x and y of 0 add no offset.
        window.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = 0;
        // 设置显示位置
        window.setAttributes(wl);

        loadData(videoid);


        return this;
    }

    /**
     * Must be called after builder(), because mDataAdapter is created in init().
     */
    public void setVideoOwnerID(int videoOwnerID) {
        this.mVideoOwnerID = videoOwnerID;
        mDataAdapter.setVideoOwnerID(videoOwnerID);
    }

    private void init(final View view) {

        mErrorLayout = (ErrorLayout) view.findViewById(R.id.error_layout);

        mRecyclerView = (LRecyclerView) view.findViewById(R.id.comment_list);
        mDataAdapter = new VideoPingLunAdapter(context, 0, videoid);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        // Pull-to-refresh is turned off, so new data arrives only through load-more or the reload
        // after a post.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // loading more
                if (RecyclerViewStateUtils.getFooterViewState(mRecyclerView) == LoadingFooter.State.Loading) {
                    return;
                }
                // The cast requires the dialog to be built with an Activity as its context; the
                // same holds for the footer calls in loadData().
                RecyclerViewStateUtils.setFooterViewState((Activity) context, mRecyclerView, 10, LoadingFooter.State.Loading, null);

                loadData(videoid);
            }


        });

        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (mDataAdapter != null) {
                    List<EvaluateBean.DataBean.ListBean> list = mDataAdapter.getDataList();
                    if (list != null) {
                        if (list.size() > 0) {
                            // The position is checked against the loaded list before indexing, so
                            // a tap outside it starts nothing.
                            if (position < list.size()) {
                                Intent intent = new Intent(context, CommentDetailsActivity.class);
                                intent.putExtra("video_id", videoid);
                                // The detail screen receives the video id and the tapped comment's
                                // id.
                                intent.putExtra("comment_id", mDataAdapter.getDataList().get(position).getVideoevaluateid());
                                context.startActivity(intent);
                            }

                        }
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });


        // The bottom bar is handled by this listener; the class's own onClick() does nothing for
        // layout_bottom.
        view.findViewById(R.id.layout_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCommentDialog();
            }
        });
    }



    /**
     * Builds a fresh CommentDialog on each tap and shows its input. Empty text shows a toast and
     * posts nothing; when isLogin() returns false nothing is posted and the input dialog stays
     * open.
     */
    private void showCommentDialog() {
        comment_dialog = new CommentDialog(context);
        comment_dialog.builder();
        comment_dialog.show();
        comment_dialog.showInput();
        comment_dialog.setHint("");
        comment_dialog.addClickConfirm(new CommentDialog.OnConfirmListener() {
            @Override
            public void onClick(String text) {
                if (!"".equals(text)) {
                    if (UserInfoUtils.isLogin(context)) {
                        comment_dialog.dismiss();
                        postPingLun(text, "", "");

                    }
                } else {
                    Toast.makeText(context, "评论不能为空！", Toast.LENGTH_LONG).show();

                }
            }
        });
    }

    /**
     * Posts the comment with cid, user id, video id, reply user, mentioned users and text; the
     * path from showCommentDialog() passes "" for reply user and mentioned users.
     */
    private void postPingLun(String text, String replayuserid, String atusers) {
        OkHttpUtils.post()
                .url(AddressApi.postEvaluate())
                .addParams("cid",mCid)
                .addParams("userid", UserInfoUtils.getUid(context)).addParams("videoid", videoid + "")
                .addParams("replayuserid", replayuserid).addParams("atusers", atusers)
                .addParams("evaluateConten", text)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(context, "服务异常，请重试！", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        PostPingLunBean bean = JSON.parseObject(response, PostPingLunBean.class);
                        if (bean.getStatus() == 1) {
                            Toast.makeText(context, "评论成功！", Toast.LENGTH_LONG).show();
                            // Reloading from page 1 on an empty adapter puts the new comment into
                            // a fresh list; without clear() the page-1 comments would be appended
                            // a second time.
                            pageCount=1;
                            mDataAdapter.clear();
                            loadData(videoid);
                        } else {
                            Toast.makeText(context, bean.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    public boolean isShow() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_bottom:
                break;
        }
    }

    public VideoCommentDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public VideoCommentDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }


    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Requests page pageCount with the fixed arguments "10" and "0" plus mCid. The parameter
     * shadows the field but every call passes the field itself.
     */
    private void loadData(int videoid) {
        HttpApi.getNewEvaluateList(String.valueOf(videoid), String.valueOf(pageCount), "10", "0",mCid, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                mRecyclerView.refreshComplete();
                // The footer shows a network error, and the full error layout appears only when no
                // comments are loaded, so comments already shown stay visible.
                RecyclerViewStateUtils.setFooterViewState((Activity) context, mRecyclerView, 10, LoadingFooter.State.NetWorkError, null);

                if (mDataAdapter.getDataList().size() == 0) {
                    mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                }
            }

            @Override
            public void onResponse(String s, int i) {
                evaluateBean = JSON.parseObject(s, EvaluateBean.class);
                if (evaluateBean.getStatus() == 1) {
                    // An empty page ends paging, and the no-data message appears only if nothing
                    // was loaded before. A status other than 1 leaves the list unchanged and resets
                    // the footer.
                    if (evaluateBean.getData().getList().size() == 0 && mDataAdapter.getDataList().size() == 0) {
                        mErrorLayout.setErrorType(ErrorLayout.NODATA);
                        mErrorLayout.setErrorMessage("暂无数据");
                    }
                    if (evaluateBean.getData().getList().size() == 0) {
                        RecyclerViewStateUtils.setFooterViewState((Activity) context, mRecyclerView, 10, LoadingFooter.State.TheEnd, null);
                    } else {
                        // For example, a 10-item first page moves pageCount to 2 and the next
                        // scroll asks for page 2; if page 3 then comes back empty, the footer
                        // becomes TheEnd and pageCount stays 3.
                        pageCount++;
                        mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                        addItems(evaluateBean.getData().getList());
                        RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                        mLRecyclerViewAdapter.notifyDataSetChanged();
                    }
                } else {
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                }
            }

        });
    }

    /**
     * Appends to the comments already loaded, which is what lets later pages follow earlier ones.
     */
    private void addItems(List<EvaluateBean.DataBean.ListBean> data) {
        mDataAdapter.addAll(data);
    }


}
