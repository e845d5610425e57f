/*
 * Shows a video's comments in a right-side popup half the screen wide and full height, paging them
 * ten at a time from the server and letting a logged-in user post a main comment or a reply. build
 * must be called before show, and show loads the current page each time it opens the popup.
 * mPageCount is the shared paging cursor: each non-empty page advances it, and changing the video
 * or posting a comment resets it to 1, which makes the next response clear the list before
 * refilling it. The close button only notifies OnCommentPopCloseClickListener; closing is left to
 * the owner calling dismiss.
 */
package com.valmeza.aiyaya.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.VideoDetailsCommunityEvaluateAdapter;
import com.valmeza.aiyaya.adapter.VideoPingLunAdapter;
import com.valmeza.aiyaya.beans.EvaluateBean;
import com.valmeza.aiyaya.beans.PostPingLunBean;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.utils.CommentDialog;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.valmeza.aiyaya.view.LinearLayoutManager;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class CommentPopupView implements View.OnClickListener, VideoDetailsCommunityEvaluateAdapter.OnReplyClickListener {

    /**
     * Next page to request, starting at 1; a page-1 response is the only one that clears the
     * adapter's list.
     */
    private int mPageCount = 1;
    private Context mContext;
    private View mView;
    private int mVideoId;
    private OnCommentPopCloseClickListener mOnCommentPopCloseClickListener;
    private LRecyclerView rv_list_comment_pop;
    private VideoPingLunAdapter mDataAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private CommentDialog comment_dialog;
    private EvaluateBean mEvaluateBean;
    private TextView tv_total_count_comment_pop;
    private PopupWindow mPopupWindow;

    public CommentPopupView(Context context, int videoId) {
        mContext = context;
        mVideoId = videoId;
    }


    public CommentPopupView build() {
        // show checks for this popup and does nothing until build has run; the width is half the
        // default display's width, e.g. 1080 pixels give a 540-pixel popup.
        mPopupWindow = new PopupWindow();
        //点击外部不消失  注：此处只有占满全屏才有效
        mPopupWindow.setOutsideTouchable(false);

        mView = View.inflate(mContext, R.layout.comment_popup_window, null);

        mView.findViewById(R.id.iv_close_comment_pop).setOnClickListener(this);
        mView.findViewById(R.id.ll_bottom_send_comment_pop).setOnClickListener(this);
        mView.findViewById(R.id.et_content_comment_pop).setOnClickListener(this);

        tv_total_count_comment_pop = mView.findViewById(R.id.tv_total_count_comment_pop);

        rv_list_comment_pop = mView.findViewById(R.id.rv_list_comment_pop);
        initRecyclerView();

        mPopupWindow.setContentView(mView);
        mPopupWindow.setOutsideTouchable(false);
        //宽度
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = wm.getDefaultDisplay();
        mPopupWindow.setWidth(defaultDisplay.getWidth() / 2);
        mPopupWindow.setHeight(defaultDisplay.getHeight());
        mPopupWindow.setAnimationStyle(R.style.CommentPopupWindowAnimation);

        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return this;
    }

    /**
     * The context must be an Activity, since the footer calls cast it. Pull-to-refresh is off, so
     * data arrives only from show, load-more, or the reload after a post.
     */
    private void initRecyclerView() {

        mDataAdapter = new VideoPingLunAdapter(mContext, 0, mVideoId, this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        rv_list_comment_pop.setAdapter(mLRecyclerViewAdapter);
        rv_list_comment_pop.setLayoutManager(new LinearLayoutManager(mContext));
        rv_list_comment_pop.setPullRefreshEnabled(false);
        rv_list_comment_pop.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Returning while the footer is already Loading keeps repeated scrolls from
                // requesting the same page twice, because mPageCount advances only when a response
                // arrives.
                if (RecyclerViewStateUtils.getFooterViewState(rv_list_comment_pop) == LoadingFooter.State.Loading) {
                    return;
                }
                RecyclerViewStateUtils.setFooterViewState((Activity) mContext, rv_list_comment_pop, 10, LoadingFooter.State.Loading, null);
                loadData(mVideoId);
            }
        });
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (mDataAdapter != null) {
                    List<EvaluateBean.DataBean.ListBean> list = mDataAdapter.getDataList();
                    // The bounds check skips positions outside the adapter's list; a valid tap
                    // opens a type 1 reply addressed to that comment's user and evaluate id, with
                    // an empty hint.
                    if (list != null && list.size() > 0 && position < list.size()) {
                        showCommentDialog(1, String.valueOf(list.get(position).getUserid()), "", String.valueOf(list.get(position).getVideoevaluateid()));
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    public void show() {
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
            mPopupWindow.showAtLocation(mView, Gravity.RIGHT, 0, 0);
            loadData(mVideoId);
        }
    }

    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Only a different id resets paging and the adapter's id; the old items stay until the next
     * page-1 response clears them.
     */
    public void setVideoId(int videoId) {
        if (videoId != mVideoId) {
            mVideoId = videoId;
            mDataAdapter.setVideoId(mVideoId);
            mPageCount = 1;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close_comment_pop:
                if (mOnCommentPopCloseClickListener != null) {
                    mOnCommentPopCloseClickListener.onCommentPopCloseClick();
                }
                break;
            // Tapping the input opens the main-comment dialog only for a logged-in user; otherwise
            // nothing happens.
            case R.id.et_content_comment_pop:
                if (UserInfoUtils.isLogin(mContext)) {
                    showCommentDialog(0, "", "", "");
                }
                break;
        }
    }

    /**
     * 获取视频全部评论
     *
     * @param videoId : videoId
     */
    private void loadData(int videoId) {
        // Requests page mPageCount with a page size of 10; on a network error the list's refresh
        // is completed and the footer switches to NetWorkError.
        HttpApi.getNewEvaluateList(String.valueOf(videoId), String.valueOf(mPageCount), "10", "0", "", new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int i) {
                rv_list_comment_pop.refreshComplete();
                RecyclerViewStateUtils.setFooterViewState((Activity) mContext, rv_list_comment_pop, 10, LoadingFooter.State.NetWorkError, null);
            }

            @Override
            public void onResponse(String s, int i) {
                LogUtil.d("zhqw", "CommentPopupView loadData mVideoId : " + mVideoId + " ; response : " + s);
                mEvaluateBean = JSON.parseObject(s, EvaluateBean.class);
                // Any status other than 1 leaves the list and the count untouched and resets the
                // footer.
                if (mEvaluateBean.getStatus() == 1) {
                    // Clearing on page 1 lets a reset cursor replace the list instead of appending
                    // to it, e.g. after a successful post.
                    if (mPageCount == 1) {
                        mDataAdapter.getDataList().clear();
                        mDataAdapter.notifyDataSetChanged();
                    }
                    // An empty page sets the footer to TheEnd when items are already shown; with
                    // nothing shown at all, the header reads zero comments instead.
                    if (mEvaluateBean.getData().getList().size() == 0) {
                        if (mDataAdapter != null && mDataAdapter.getDataList() != null) {
                            if (mDataAdapter.getDataList().size() > 0) {
                                RecyclerViewStateUtils.setFooterViewState((Activity) mContext, rv_list_comment_pop, 10, LoadingFooter.State.TheEnd, null);
                            } else {
                                tv_total_count_comment_pop.setText("全部评论(0)");
                            }
                        }
                    } else {
                        // For a non-empty page the header shows the server's total count, not the
                        // list size, and the cursor advances, e.g. page 1 with 10 items sets
                        // mPageCount to 2 for the next load-more.
                        tv_total_count_comment_pop.setText("全部评论(" + mEvaluateBean.getData().getEvaluateCount() + ")");
                        mPageCount++;
                        addItems(mEvaluateBean.getData().getList());
                        RecyclerViewStateUtils.setFooterViewState(rv_list_comment_pop, LoadingFooter.State.Normal);
                    }
                } else {
                    RecyclerViewStateUtils.setFooterViewState(rv_list_comment_pop, LoadingFooter.State.Normal);
                }
            }
        });
    }

    private void addItems(List<EvaluateBean.DataBean.ListBean> listBean) {
        mDataAdapter.addAll(listBean);
    }


    /**
     * @param type        0:主评论 ；1:子评论 ；2:回复子评论
     * @param userId
     * @param content
     * @param evaluateId
     */
    private void showCommentDialog(int type, final String userId, final String content, final String evaluateId) {
        // type becomes the post state: 0 posts a main comment with empty pid and uid, while 1 and
        // 2 post with evaluateId as pid and userId as uid. content is used only as the input hint.
        comment_dialog = new CommentDialog(mContext);
        comment_dialog.builder();
        comment_dialog.show();
        comment_dialog.showInput();
        comment_dialog.setHint(content);
        comment_dialog.addClickConfirm(new CommentDialog.OnConfirmListener() {
            @Override
            public void onClick(String replyContent) {
                // Empty text shows a toast, and a logged-out user's send does nothing, so in both
                // cases this code leaves the dialog open; only a logged-in user's send dismisses
                // it before posting.
                if (!TextUtils.isEmpty(replyContent)) {
                    if (UserInfoUtils.isLogin(mContext)) {
                        comment_dialog.dismiss();
                        if (type == 0) {
                            postPingLun("", String.valueOf(mVideoId), "", replyContent, "0");
                        } else if (type == 1) {
                            postPingLun(evaluateId, String.valueOf(mVideoId), userId, replyContent, "1");
                        } else if (type == 2) {
                            postPingLun(evaluateId, String.valueOf(mVideoId), userId, replyContent, "2");
                        }
                    }
                } else {
                    Toast.makeText(mContext, "评论不能为空！", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * @param pid
     * @param videoId
     * @param uid
     * @param content
     * @param state   0:主评论、1：回复评论、2：回复子评论
     */
    private void postPingLun(String pid, String videoId, String uid, String content, String state) {

        // A status of 1 resets the cursor and reloads from page 1, so the list is cleared and
        // refilled with the new comment and a fresh total; any other status shows the server's
        // message.
        HttpApi.postComment(pid, videoId, uid, content, state, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Toast.makeText(mContext, "服务异常，请重试！", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String s, int i) {
                PostPingLunBean mPostPingLunBean = JSON.parseObject(s, PostPingLunBean.class);
                if (mPostPingLunBean.getStatus() == 1) {
                    Toast.makeText(mContext, "评论成功！", Toast.LENGTH_LONG).show();
                    mPageCount = 1;
                    loadData(mVideoId);
                } else {
                    Toast.makeText(mContext, mPostPingLunBean.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    public void setOnCommentPopCloseClickListener(OnCommentPopCloseClickListener onCommentPopCloseClickListener) {
        this.mOnCommentPopCloseClickListener = onCommentPopCloseClickListener;
    }

    public interface OnCommentPopCloseClickListener {
        void onCommentPopCloseClick();
    }

    @Override
    public void onReplyClick(String acountid, String parentid, String replayid, String title, String rid) {

        // Replies to a sub-comment as type 2: replayid becomes the target user, parentid the
        // evaluate id and title the input hint.
        showCommentDialog(2, replayid, title, parentid);

    }

}
