/*
 * Shows the comments on a video as a RecyclerView list, where each row has the author's avatar and
 * nickname, a floor number with the formatted time, the text, and a nested list of replies handled
 * by VideoDetailsCommunityEvaluateAdapter. Rows come from mDataList and are bound through the
 * ViewHolder, whose fields ButterKnife fills. Tapping the avatar opens the author's profile, and
 * tapping the share area opens DeleteCommentDialog, whose delete callback sends the delete request
 * and drops the row locally. Which reply adapter a row gets depends on the constructor used: the
 * GamBitBeanWithoutComments if one was given, otherwise the gambit and video ids.
 */
package com.valmeza.aiyaya.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.ListBaseAdapter;
import com.valmeza.aiyaya.beans.EvaluateBean;
import com.valmeza.aiyaya.beans.GamBitBeanWithoutComments;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.DeleteCommentDialog;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.valmeza.aiyaya.widget.CircleImageView;

public class VideoPingLunAdapter extends ListBaseAdapter<EvaluateBean.DataBean.ListBean> {

    private LayoutInflater mLayoutInflater;
    private int mGambitId;
    private int mVideoId;
    /**
     * Handed to DeleteCommentDialog for every row; it stays 0 until setVideoOwnerID is called.
     */
    private int mVideoOwnerId;

    private VideoDetailsCommunityEvaluateAdapter.OnReplyClickListener mOnReplyClickListener;
    private GamBitBeanWithoutComments mGamBitBeanWithoutComments;

    public VideoPingLunAdapter(Context context, int gambitId, int videoId) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        mGambitId = gambitId;
        mVideoId = videoId;
    }

    public VideoPingLunAdapter(Context context, int gambitId, int videoId, VideoDetailsCommunityEvaluateAdapter.OnReplyClickListener onReplyClickListener) {
        mOnReplyClickListener = onReplyClickListener;
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        mGambitId = gambitId;
        mVideoId = videoId;
    }

    /**
     * Leaves the gambit and video ids at 0; reply lists in an adapter built this way are created
     * from the bean instead.
     */
    public VideoPingLunAdapter(Context context, GamBitBeanWithoutComments gamBitBeanWithoutComments) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        mGamBitBeanWithoutComments = gamBitBeanWithoutComments;
    }

    public void setVideoOwnerID(int videoOwnerID) {
        mVideoOwnerId = videoOwnerID;
    }

    public void setVideoId(int videoId) {
        mVideoId = videoId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_video_community, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        final EvaluateBean.DataBean.ListBean item = mDataList.get(position);

        viewHolder.tv_nick_community.setText(item.getUsernick());

        viewHolder.tv_content_community.setText(item.getEvaluateContent());

        // Floor numbers are one-based from the list position, so the first row, position 0, reads
        // 1楼 followed by two spaces and the formatted time.
        viewHolder.tv_time_community.setText((position + 1) + "楼" + "  " + CommonTools.formatTime(item.getEvaluateTime()));

        Glide.with(mContext).load(item.getUserPic()).apply(new RequestOptions().dontAnimate().centerCrop().placeholder(R.drawable.touxiang_moren)).into(viewHolder.civ_avatar_community);
        viewHolder.civ_avatar_community.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonTools.openUserDetail(mContext, String.valueOf(item.getUserid()),"0");
            }
        });

        // An empty reply list hides the nested RecyclerView; otherwise a new layout manager and
        // reply adapter are set on every bind, because a recycled row may still hold those of
        // another comment.
        if (item.getSonlist().size() == 0) {
            viewHolder.rv_commentlist_community.setVisibility(View.GONE);
        } else {
            viewHolder.rv_commentlist_community.setVisibility(View.VISIBLE);
            viewHolder.rv_commentlist_community.setLayoutManager(new LinearLayoutManager(mContext));

            VideoDetailsCommunityEvaluateAdapter commentAdapter;
            // The bean branch gives the reply adapter no reply listener; only the id branch passes
            // mOnReplyClickListener, which is null when the three-argument id constructor was
            // used.
            if (mGamBitBeanWithoutComments != null) {

                commentAdapter = new VideoDetailsCommunityEvaluateAdapter(mContext, mGamBitBeanWithoutComments, item.getVideoevaluateid());
            } else {
                commentAdapter = new VideoDetailsCommunityEvaluateAdapter(mContext, mGambitId, mVideoId, item.getVideoevaluateid());
                commentAdapter.setOnReplyClickListener(mOnReplyClickListener);
            }

            viewHolder.rv_commentlist_community.setAdapter(commentAdapter);
            commentAdapter.setDataList(item.getSonlist());
        }

        viewHolder.share_layout_community.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DeleteCommentDialog(mContext, item, mVideoOwnerId, new DeleteCommentDialog.OnDeleteClickListener() {
                    @Override
                    public void onDeleteClick() {

                        Toast.makeText(mContext, "删除成功！", Toast.LENGTH_LONG).show();

                        // The toast is shown before the request is made, and the local removal
                        // below does not check the request's outcome.
                        HttpApi.delEvaluate(UserInfoUtils.getUid(mContext), String.valueOf(item.getVideoevaluateid()));

                        // Removes the entry at the position this row had when it was bound, then
                        // redraws the whole list, so the floor numbers of later rows each drop by
                        // one.
                        mDataList.remove(position);
                        notifyDataSetChanged();

                    }
                }).build().show();
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.civ_avatar_community)
        CircleImageView civ_avatar_community;
        @BindView(R.id.tv_nick_community)
        TextView tv_nick_community;
        @BindView(R.id.tv_time_community)
        TextView tv_time_community;
        @BindView(R.id.tv_content_community)
        TextView tv_content_community;
        @BindView(R.id.rv_commentlist_community)
        RecyclerView rv_commentlist_community;
        @BindView(R.id.share_layout_community)
        View share_layout_community;

        /**
         * ButterKnife.bind here runs VideoPingLunAdapter$ViewHolder_ViewBinding, which fills the
         * six annotated fields from the inflated row.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
