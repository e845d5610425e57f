/*
 * Shows a user's community posts, either video or text, in a RecyclerView. onCreateViewHolder
 * inflates one row layout, and the ViewHolder binds its views through ButterKnife.
 * onBindViewHolder fills the row from the GambitBean at that position, nests a second adapter for
 * the post's comments and wires the click handlers. The share menu calls stickGambit or
 * deleteGambit, which post to the server through OkHttpUtils and act in their callbacks; a
 * successful delete edits mDataList. mContext and mDataList come from ListBaseAdapter, and the
 * fragment is used only to check visibility before showing messages, the menu or the report
 * screen.
 */
package com.valmeza.aiyaya.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.application.FZApplication;
import com.valmeza.aiyaya.base.ListBaseAdapter;
import com.valmeza.aiyaya.beans.BaseBean;
import com.valmeza.aiyaya.beans.CommunityGambitBean;
import com.valmeza.aiyaya.beans.GamBitBeanWithoutComments;
import com.valmeza.aiyaya.fragment.UserDetailsFragmentCommunity;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.ui.ReportActivity;
import com.valmeza.aiyaya.ui.TextTopicDetailsActivity;
import com.valmeza.aiyaya.utils.ActionSheetDialog;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.NetworkUtils;
import com.valmeza.aiyaya.utils.ReportUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.valmeza.aiyaya.widget.CircleImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

/**
 * Items are CommunityGambitBean.Data.GambitBean objects. The list is held by the base class and
 * filled through it.
 */
public class UserDetailsCommunityAdapter extends ListBaseAdapter<CommunityGambitBean.Data.GambitBean> {

    private LayoutInflater mLayoutInflater;
    /**
     * Checked with isVisible() before each toast, before building the share menu and before
     * opening the report screen. Nothing then appears once the fragment is hidden or gone.
     */
    private UserDetailsFragmentCommunity mFragment;

    /**
     * The inflater is made once from the given context and reused for every row. The context is
     * stored in the inherited mContext, which Glide, the toasts and startActivity all use.
     */
    public UserDetailsCommunityAdapter(Context mContext,UserDetailsFragmentCommunity fragment){
        mLayoutInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.mFragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves adding the row to RecyclerView, while parent still
        // supplies the layout params.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_fzh_community,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The item is final so the click listeners below capture the item bound at this position.
        // A recycled holder gets fresh listeners on its next bind.
        final CommunityGambitBean.Data.GambitBean gambitBean = mDataList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;

        Glide.with(mContext)
                .load(gambitBean.getUserpic())
                .into(viewHolder.civ_avatar_community);

        String userNick =gambitBean.getUsernick();
        // Nicknames longer than 12 characters are cut. A 15-character nick shows its first 12
        // characters followed by "...", while a 12-character nick is shown whole.
        if (userNick.length() > 12) {
            viewHolder.tv_nick_community.setText(userNick.substring(0, 12) + "...");
        } else {
            viewHolder.tv_nick_community.setText(userNick);
        }

        viewHolder.tv_time_community.setText(CommonTools.formatTime(gambitBean.getAddtime()));

        // An empty comment list hides the nested list. Otherwise every bind sets a new
        // LinearLayoutManager and a new UserDetailsCommunityEvaluateAdapter, built with the post's
        // video id and user id narrowed to int.
        if (gambitBean.getEvaluatelist().size() == 0) {
            viewHolder.rv_commentlist_community.setVisibility(View.GONE);
        } else {
            viewHolder.rv_commentlist_community.setVisibility(View.VISIBLE);
            viewHolder.rv_commentlist_community.setLayoutManager(new LinearLayoutManager(mContext));
            UserDetailsCommunityEvaluateAdapter evlveAdapter = new UserDetailsCommunityEvaluateAdapter(mContext, gambitBean.getVideoid().intValue(), gambitBean.getUserid().intValue());
            viewHolder.rv_commentlist_community.setAdapter(evlveAdapter);
            evlveAdapter.setListAndNotifyDataSetChanged(gambitBean.getEvaluatelist());
        }

        // The "more comments" link shows only at three or more loaded comments, and its text uses
        // getEvaluatecount() as the total. With 2 comments it is hidden; with 3 it shows.
        if (gambitBean.getEvaluatelist().size() < 3) {
            viewHolder.tv_morecomment_community.setVisibility(View.GONE);
        } else {
            viewHolder.tv_morecomment_community.setVisibility(View.VISIBLE);
            viewHolder.tv_morecomment_community.setText("查看所有" + gambitBean.getEvaluatecount() + "条评论");
        }

        // Tapping the row on a video post (type 0) opens the video details when getVideoisdel() is
        // 0 and shows a toast when it is 6; other values do nothing. On a text post (type 1) it
        // opens TextTopicDetailsActivity with the post, without its comments, serialized into the
        // "GambitJson" extra.
        viewHolder.ll_root_item_fzh_community.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (null == mContext) {
                    return;
                }

                if (gambitBean.getGambittype() == 0) {
                    if (0 == gambitBean.getVideoisdel()) {
                        CommonTools.openVideoDetaisl(mContext, Long.valueOf(gambitBean.getVideoid()).intValue(), gambitBean.getVideourl(), -1, gambitBean.getVideotype(),-1,1, false,gambitBean.getPasteradlist());
                    } else if (6 == gambitBean.getVideoisdel()) {
                        CommonTools.showToast(mContext, "视频正在转码中");
                    }
                }
                if (gambitBean.getGambittype() == 1) {
                    Intent intent = new Intent(mContext, TextTopicDetailsActivity.class);
                    intent.putExtra("GambitJson",  new GamBitBeanWithoutComments(gambitBean).toString());
                    mContext.startActivity(intent);
                }
            }
        });

        // This follows the same routing as the row click. It differs only in passing true instead
        // of false to openVideoDetaisl and, for text posts, in adding the "ShowSoftInput" extra
        // set to true.
        viewHolder.rl_reply_community.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (null == mContext) {
                    return;
                }

                if (gambitBean.getGambittype() == 0) {
                    if (0 == gambitBean.getVideoisdel()) {
                        CommonTools.openVideoDetaisl(mContext, Long.valueOf(gambitBean.getVideoid()).intValue(), gambitBean.getVideourl(), -1, gambitBean.getVideotype(),-1,1, true,gambitBean.getPasteradlist());
                    } else if (6 == gambitBean.getVideoisdel()) {
                        CommonTools.showToast(mContext, "视频正在转码中");
                    }
                }
                if (gambitBean.getGambittype() == 1) {
                    Intent intent = new Intent(mContext, TextTopicDetailsActivity.class);
                    intent.putExtra("GambitJson", new GamBitBeanWithoutComments(gambitBean).toString());
                    intent.putExtra("ShowSoftInput", true);
                    mContext.startActivity(intent);
                }
            }
        });

        // Type 0 shows the cover image and the caption view, and type 1 shows only the
        // text-content view. Any other type changes no visibility, so the reused holder keeps
        // whatever it showed last.
        if (gambitBean.getGambittype() == 0) {//视频
            viewHolder.iv_video_pic_community.setVisibility(View.VISIBLE);
            viewHolder.tv_text_content_community.setVisibility(View.GONE);
            viewHolder.tv_content_community.setVisibility(View.VISIBLE);
            viewHolder.tv_content_community.setText(gambitBean.getContent());

            // The placeholder stays until the cover loads, then the image cross-fades in.
            Glide.with(mContext)
                    .load(gambitBean.getGambitpic())
                    .apply(new RequestOptions().placeholder(R.drawable.default_imag2))
                    .transition(new DrawableTransitionOptions().crossFade())
                    .into(viewHolder.iv_video_pic_community);
        } else if (gambitBean.getGambittype() == 1) {  //文字
            viewHolder.tv_text_content_community.setVisibility(View.VISIBLE);
            viewHolder.iv_video_pic_community.setVisibility(View.GONE);
            viewHolder.tv_content_community.setVisibility(View.GONE);
            viewHolder.tv_text_content_community.setText(gambitBean.getContent());
        }

        // This opens an action sheet whose items depend on whether the current user wrote the
        // post.
        viewHolder.share_layout_community.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (null == mContext) {
                    return;
                }

                // The menu is not built when the fragment is missing or not visible.
                if (null == mFragment || !mFragment.isVisible()) {
                    return;
                }

                final ActionSheetDialog actionSheetDialog = new ActionSheetDialog(mContext).builder();
                actionSheetDialog.setCancelable(true);
                actionSheetDialog.setCanceledOnTouchOutside(true);
                // getUserid() is unboxed and compared with the stored uid parsed as a long. The
                // author gets stick, a blank item and delete; anyone else gets only report.
                if (gambitBean.getUserid() == Long.parseLong(UserInfoUtils.getUid(FZApplication.getContext()))) {
                    actionSheetDialog.addSheetItem("置顶", ActionSheetDialog.SheetItemColor.Black,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    stickGambit(gambitBean);
                                    if (actionSheetDialog != null) {
                                        actionSheetDialog.dismiss();
                                    }
                                }
                            })
                            .addSheetItem(null, null,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                        }
                                    })
                            .addSheetItem("删除", ActionSheetDialog.SheetItemColor.Black,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            deleteGambit(gambitBean);
                                            if (actionSheetDialog != null) {
                                                actionSheetDialog.dismiss();
                                            }
                                        }
                                    });
                } else {
                    actionSheetDialog.addSheetItem("举报", ActionSheetDialog.SheetItemColor.Black,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    // Visibility is checked again because the fragment can go away
                                    // while the sheet is still open.
                                    if (null != mContext && null != mFragment && mFragment.isVisible()) {
                                        // The report details are stored in ReportUtils before
                                        // ReportActivity starts: the author id, the post id and
                                        // category "4", all as strings.
                                        ReportUtils.setReportInfo(gambitBean.getUserid() + "", gambitBean.getGambitid() + "", "4");
                                        Intent intent = new Intent(mContext, ReportActivity.class);
                                        mContext.startActivity(intent);
                                    }
                                    if (actionSheetDialog != null) {
                                        actionSheetDialog.dismiss();
                                    }
                                }
                            });
                }

                // show() is called after every item is added, so the sheet opens complete.
                actionSheetDialog.show();
            }
        });
    }


    /**
     * 置顶
     */
    private void stickGambit(final CommunityGambitBean.Data.GambitBean gambitBean) {
        // Connectivity is checked first, and with no network only a toast appears. Otherwise the
        // call posts to the stick URL built from the current uid, the post id and "1".
        if (NetworkUtils.isNetAvailable(FZApplication.getContext())) {
            OkHttpUtils
                    .post()
                    .url(AddressApi.getStickGambit(UserInfoUtils.getUid(FZApplication.getContext()), String.valueOf(gambitBean.getGambitid()), "1"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Error toasts are gated on the fragment being visible, since the
                            // callback may arrive after the user has left the screen.
                            if (null != mFragment && mFragment.isVisible() && null != mContext) {
                                CommonTools.showToast(mContext, "请检查您的网络设置");
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // An empty body or a null parse result is ignored without any message.
                            if (!TextUtils.isEmpty(response)) {
                                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                                if (baseBean != null) {
                                    // Status 1 posts a Long of value 1 to the default EventBus,
                                    // and this adapter's list is not changed here. Any other
                                    // status shows the server's message.
                                    if (baseBean.getStatus() == 1){
                                        EventBus.getDefault().post(Long.parseLong("1"));
                                    } else {
                                        if (null != mFragment && mFragment.isVisible()){
                                            if (null != mContext){
                                                CommonTools.showToast(mContext, baseBean.getMessage());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    });
        } else {
            if (null != mFragment && mFragment.isVisible()){
                if (null != mContext){
                    CommonTools.showToast(mContext,"请检查您的网络设置");
                }
            }
        }
    }

    /**
     * 删除
     *
     * @param collectBean
     */
    private void deleteGambit(final CommunityGambitBean.Data.GambitBean collectBean) {
        // This follows the same network check and guarded toasts as stickGambit. The delete URL
        // carries the current uid and the post id.
        if (NetworkUtils.isNetAvailable(FZApplication.getContext())){
            OkHttpUtils
                    .post()
                    .url(AddressApi.getDeleteGambit(UserInfoUtils.getUid(FZApplication.getContext()),String.valueOf(collectBean.getGambitid())))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (null != mFragment && mFragment.isVisible() && null != mContext) {
                                CommonTools.showToast(mContext, "请检查您的网络设置");
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            if (!TextUtils.isEmpty(response)){
                                BaseBean baseBean = JSON.parseObject(response,BaseBean.class);
                                if (baseBean != null){
                                    if (baseBean.getStatus() == 1){
                                        // On status 1 the bean is removed from mDataList by
                                        // equals(), and the whole list is redrawn. Other statuses
                                        // show the server's message, and errors leave the list
                                        // untouched.
                                        mDataList.remove(collectBean);
                                        notifyDataSetChanged();
                                    }else {
                                        if (null != mFragment && mFragment.isVisible()){
                                            if (null != mContext){
                                                CommonTools.showToast(mContext, baseBean.getMessage());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    });
        }else {
            if (null != mFragment && mFragment.isVisible()){
                if (null != mContext){
                    CommonTools.showToast(mContext,"请检查您的网络设置");
                }
            }
        }
    }

    /**
     * The fields are package-visible so the binding class can assign them. ButterKnife.bind in the
     * constructor fills them from the inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_root_item_fzh_community)
        View ll_root_item_fzh_community;
        @BindView(R.id.civ_avatar_community)
        CircleImageView civ_avatar_community;
        @BindView(R.id.tv_nick_community)
        TextView tv_nick_community;
        @BindView(R.id.tv_time_community)
        TextView tv_time_community;
        @BindView(R.id.iv_video_pic_community)
        ImageView iv_video_pic_community;
        @BindView(R.id.tv_text_content_community)
        TextView tv_text_content_community;
        @BindView(R.id.tv_content_community)
        TextView tv_content_community;
        @BindView(R.id.share_layout_community)
        View share_layout_community;
        @BindView(R.id.rl_reply_community)
        View rl_reply_community;
        @BindView(R.id.rv_commentlist_community)
        RecyclerView rv_commentlist_community;
        @BindView(R.id.tv_morecomment_community)
        TextView tv_morecomment_community;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * This declares a single no-argument callback.
     */
    public interface OnRefreshListener {
        void onClick();
    }
}
