/*
 * Binds a list of video entries to rows of one layout, and each row holds two alternative
 * sub-layouts. Entries with sort order 1 fill the sortorder layout, all others fill the other
 * layout, and the unused one is hidden. Depending on the entry's deletion status, a tap opens
 * video details, reopens a draft or shows a transcoding notice; the share views call share(),
 * which asks the server for a link and opens the share panel. When the entry's user id matches the
 * logged-in uid, a delete button confirms, calls the server and removes the entry on success. The
 * box type given at construction then toggles extra views in the compact card.
 */
package com.valmeza.aiyaya.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.application.FZApplication;
import com.valmeza.aiyaya.base.ListBaseAdapter;
import com.valmeza.aiyaya.beans.BaseBean;
import com.valmeza.aiyaya.beans.ShareBean;
import com.valmeza.aiyaya.beans.UserDetailsVideoBean;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.ui.material.VideoPreviewActivity;
import com.valmeza.aiyaya.ui.release.ReleaseVideoActivity;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.Constant;
import com.valmeza.aiyaya.utils.ImageLoader;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.MobUtils;
import com.valmeza.aiyaya.utils.NetworkUtils;
import com.valmeza.aiyaya.utils.ReportUtils;
import com.valmeza.aiyaya.utils.ShareUtils;
import com.valmeza.aiyaya.widget.CircleImageView;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.utils.UserInfoUtils;

import okhttp3.Call;

/**
 * Row data lives in mDataList and the context in mContext, both inherited from ListBaseAdapter.
 * The click handlers below read that list, and the delete callbacks change it.
 */
public class UserDetailsVideoAdapter extends ListBaseAdapter<UserDetailsVideoBean.DataBean.ListBean> {
    private LayoutInflater mLayoutInflater;
    /**
     * Selects the variant applied at the end of each bind. 0 shows nick, play count and the more
     * view; 1 shows the play icon and upload time and makes the cover open a preview.
     */
    private int mBoxType = 0;

    public UserDetailsVideoAdapter(Context mContext, int boxType) {
        mLayoutInflater = LayoutInflater.from(mContext);
        // Stored on the inherited field because binding and click handling use mContext for Glide,
        // toasts, dialogs and starting activities. Several handlers also cast it to Activity.
        this.mContext = mContext;
        mBoxType = boxType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same layout, because the display mode is chosen per entry in
        // onBindViewHolder. Passing attachToRoot false leaves adding the view to RecyclerView.
        View view = mLayoutInflater.inflate(R.layout.item_fzh_video, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;

        final UserDetailsVideoBean.DataBean.ListBean bean = mDataList.get(position);
        // isslot is compared as a string and only "1" shows the marker. Because equals is called
        // on the literal, a null value simply hides it.
        if ("1".equals(bean.getIsslot())){
            viewHolder.iv_slot_video.setVisibility(View.VISIBLE);
        }else {
            viewHolder.iv_slot_video.setVisibility(View.GONE);
        }

        // Sort order 1 selects the sortorder sub-layout and any other value selects the other one.
        // Each branch sets both visibilities, since a recycled holder may still carry the previous
        // entry's state.
        if (bean.getSortorder() == 1) {

            viewHolder.sortorder_layout.setVisibility(View.VISIBLE);
            viewHolder.other_layout.setVisibility(View.GONE);

            // dontAnimate turns off Glide's transition, centerCrop fills the view, and the
            // placeholder shows until the image loads.
            Glide.with(mContext).load(bean.getVideopic()).apply(new RequestOptions().dontAnimate().centerCrop().placeholder(R.drawable.default_imag2)).into(viewHolder.video_img);
            ImageLoader.loadCircle(mContext, bean.getUserpic(), viewHolder.user_icon);
            if (bean.getUsernick() != null) {
                // A nickname longer than 12 characters moves the stats to a second line. A
                // 13-character nick gives "nick\n1.2万次观看 · time" instead of "nick · 1.2万次观看 ·
                // time". When the nick is null, tizhu_name shows only the play count and time.
                if (bean.getUsernick().length() > 12) {
                    viewHolder.tizhu_name.setText(bean.getUsernick() + "\n" + CommonTools.formatNum(bean.getPlaycount()) + "次观看" + " · " + CommonTools.formatTime(bean.getPublishdate()));
                } else {
                    viewHolder.tizhu_name.setText(bean.getUsernick() + " · " + CommonTools.formatNum(bean.getPlaycount()) + "次观看" + " · " + CommonTools.formatTime(bean.getPublishdate()));
                }
            } else {
                viewHolder.tizhu_name.setText(CommonTools.formatNum(bean.getPlaycount()) + "次观看" + " · " + CommonTools.formatTime(bean.getPublishdate()));
            }
            viewHolder.video_name.setText(bean.getVideoname());

            viewHolder.share_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Status 0 shares the video and 6 only shows the transcoding toast; any other
                    // status does nothing. Type 3 entries are shared by avideoid, all others by
                    // videoid.
                    if (bean.getVideoisdel() == 0) {
                        if (mDataList.get(position).getVideotype() == 3) {
                            share(String.valueOf(mDataList.get(position).getAvideoid()),String.valueOf(bean.getUserid()),"取消置顶",bean.getDefinition());
                        } else {
                            share(String.valueOf(mDataList.get(position).getVideoid()),String.valueOf(bean.getUserid()),"取消置顶",bean.getDefinition());
                        }
                    }else if (bean.getVideoisdel() == 6) {
                        if (null != mContext) {
                            CommonTools.showToast(mContext, "正在转码,3分钟后,请下拉刷新");
                        }
                    }
                }
            });
            viewHolder.sortorder_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The analytics event is logged on every tap, before the status check, so taps
                    // that open nothing are counted too.
                    MobUtils.onEvent(mContext,"b_fzh_video_video");
                    if (bean.getVideoisdel() == 0){
                        if (bean.getVideotype() == 3) {
                            // avideoid is a string. A value that is not an integer makes parseInt
                            // throw, and the empty catch turns the tap into a no-op. Type 3 also
                            // passes an empty url and no ad list.
                            try {
                                CommonTools.openVideoDetaisl(mContext, Integer.parseInt(bean.getAvideoid()), "", 0, bean.getVideotype(),-1);
                            } catch (Exception e) {
                            }
                        } else {
                            // Other types pass the numeric videoid, the video url and pasteradlist
                            // straight to the details screen.
                            CommonTools.openVideoDetaisl(mContext, bean.getVideoid(), bean.getVideourl(), 0, bean.getVideotype(),-1,bean.getPasteradlist());
                        }
                    }else if (bean.getVideoisdel() == 6) {
                        if (null != mContext) {
                            CommonTools.showToast(mContext, "正在转码,3分钟后,请下拉刷新");
                        }
                    }
                }
            });

            // Delete is offered only for the logged-in user's own videos. The numeric user id is
            // turned into a string and compared with the stored uid; a null uid never matches, so
            // the button stays hidden.
            if (String.valueOf(bean.getUserid()).equals(UserInfoUtils.getUid(FZApplication.getContext()))) {
                viewHolder.tv_video_sort_delete.setVisibility(View.VISIBLE);
                viewHolder.tv_video_sort_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Entries that are transcoding cannot be deleted. Every other status
                        // reaches the confirm dialog, but only while a network is available;
                        // without one the tap does nothing.
                        if (bean.getVideoisdel() == 6) {
                            if (null != mContext) {
                                CommonTools.showToast(mContext, "正在转码,3分钟后,请下拉刷新");
                            }
                        } else {
                            if (NetworkUtils.isNetAvailable(FZApplication.getContext())) {
                                AlertDialog alertDialog = new AlertDialog.Builder(mContext)
                                        .setMessage("确定删除这条视频吗？")
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // The request names the entry by its user id and
                                                // videoid. The list changes only after the server
                                                // replies.
                                                HttpApi.deleteVideo(String.valueOf(bean.getUserid()), String.valueOf(bean.getVideoid()), new StringCallback() {
                                                    @Override
                                                    public void onError(Call call, Exception e, int id) {
                                                        // A request error only shows a toast; the entry
                                                        // stays in the list.
                                                        CommonTools.showToast(mContext, "删除失败，请稍后重试");
                                                    }

                                                    @Override
                                                    public void onResponse(String response, int id) {
                                                        LogUtil.d("zhqw", "UserDetailsVideoAdapter deleteVideo response : " + response);
                                                        // An empty body, or one that fastjson parses to
                                                        // null, is dropped with no feedback.
                                                        if (!TextUtils.isEmpty(response)) {
                                                            BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                                                            if (baseBean != null) {
                                                                if (baseBean.getStatus() == 1) {
                                                                    // Removing by object rather than by index still
                                                                    // finds the entry if the list has shifted since this
                                                                    // row was bound. notifyDataSetChanged then rebinds
                                                                    // every row.
                                                                    mDataList.remove(bean);
                                                                    notifyDataSetChanged();
                                                                }
                                                                // The server message is shown whether or not status
                                                                // was 1, so failure reasons also reach the user.
                                                                final String message = baseBean.getMessage();
                                                                if (!TextUtils.isEmpty(message)) {
                                                                    // Posting to the UI thread needs an Activity. If
                                                                    // mContext is some other Context, the cast throws
                                                                    // and the catch drops the toast.
                                                                    try {
                                                                        ((Activity) mContext).runOnUiThread(new Runnable() {
                                                                            @Override
                                                                            public void run() {
                                                                                CommonTools.showToast(mContext, message);
                                                                            }
                                                                        });
                                                                    }catch (Exception ignored){}
                                                                }
                                                            }
                                                        }
                                                    }
                                                });
                                            }
                                        }).setNegativeButton("取消", null).show();
                            }
                        }
                    }
                });
            } else {
                viewHolder.tv_video_sort_delete.setVisibility(View.GONE);
            }


        } else {
            // Every other sort order shows the compact card: cover, title, nick and play count.
            // The more view and the root carry their own listeners below.
            viewHolder.sortorder_layout.setVisibility(View.GONE);
            viewHolder.other_layout.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(bean.getVideopic()).apply(new RequestOptions().dontAnimate().centerCrop().placeholder(R.drawable.default_imag2)).into(viewHolder.iv_video_cover);
            viewHolder.tv_video_des.setText(bean.getVideoname());
            viewHolder.tv_video_user_nick.setText(bean.getUsernick());
            // The leading " · " separates the count from the nick shown beside it. With box type 1
            // both views are hidden.
            viewHolder.tv_video_playcount.setText(" · " + CommonTools.formatNum(bean.getPlaycount()) + "次观看");

            viewHolder.iv_video_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The share event is logged before the status check, as in the other tap
                    // handlers. This path passes the other title string to share().
                    MobUtils.onEvent(mContext,"b_fzh_video_share");
                    if (bean.getVideoisdel() == 0) {
                        if (mDataList.get(position).getVideotype() == 3) {
                            share(String.valueOf(mDataList.get(position).getAvideoid()),String.valueOf(bean.getUserid()),"置顶",bean.getDefinition());
                        } else {
                            share(String.valueOf(mDataList.get(position).getVideoid()),String.valueOf(bean.getUserid()),"置顶",bean.getDefinition());
                        }
                    }else if (bean.getVideoisdel() == 6) {
                        if (null != mContext) {
                            CommonTools.showToast(mContext, "正在转码,3分钟后,请下拉刷新");
                        }
                    }
                }
            });

            viewHolder.ll_fzh_video_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobUtils.onEvent(mContext,"b_fzh_video_video");
                    if (bean.getVideoisdel() == 0){
                        if (bean.getVideotype() == 3) {
                            try {
                                CommonTools.openVideoDetaisl(mContext, Integer.parseInt(bean.getAvideoid()), "", 0, bean.getVideotype(),-1);
                            } catch (Exception e) {
                            }
                        } else {
                            CommonTools.openVideoDetaisl(mContext, bean.getVideoid(), bean.getVideourl(), 0, bean.getVideotype(),-1,bean.getPasteradlist());
                        }
                    }else if (bean.getVideoisdel() == 5) {
                        Intent intent = new Intent(mContext, ReleaseVideoActivity.class);
                        intent.putExtra("draft_url", bean.getVideourl());
                        intent.putExtra("draft_url_mp4", bean.getDefinition());
                        intent.putExtra("draft_cover", bean.getVideopic());
                        // The numeric ids are sent as strings by appending an empty string, so the
                        // receiver must read them as strings.
                        intent.putExtra("draft_videoid", bean.getVideoid()+"");
                        intent.putExtra("draft_activityid", bean.getActivityid()+"");
                        intent.putExtra("draft_activityname", bean.getActivityname());
                        intent.putExtra("draft_videoname", bean.getVideoname());
                        mContext.startActivity(intent);
                    }else if (bean.getVideoisdel() == 6) {
                        if (null != mContext) {
                            CommonTools.showToast(mContext, "正在转码,3分钟后,请下拉刷新");
                        }
                    }
                }
            });

            // Same ownership test and delete flow as the sortorder branch, but on tv_video_delete
            // and without logging the response.
            if (String.valueOf(bean.getUserid()).equals(UserInfoUtils.getUid(FZApplication.getContext()))) {
                viewHolder.tv_video_delete.setVisibility(View.VISIBLE);
                viewHolder.tv_video_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (bean.getVideoisdel() == 6) {
                            if (null != mContext) {
                                CommonTools.showToast(mContext, "正在转码,3分钟后,请下拉刷新");
                            }
                        } else {
                            if (NetworkUtils.isNetAvailable(FZApplication.getContext())) {
                                AlertDialog alertDialog = new AlertDialog.Builder(mContext)
                                        .setMessage("确定删除这条视频吗？")
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                HttpApi.deleteVideo(String.valueOf(bean.getUserid()), String.valueOf(bean.getVideoid()), new StringCallback() {
                                                    @Override
                                                    public void onError(Call call, Exception e, int id) {
                                                        CommonTools.showToast(mContext, "删除失败，请稍后重试");
                                                    }

                                                    @Override
                                                    public void onResponse(String response, int id) {
                                                        if (!TextUtils.isEmpty(response)) {
                                                            BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                                                            if (baseBean != null) {
                                                                if (baseBean.getStatus() == 1) {
                                                                    mDataList.remove(bean);
                                                                    notifyDataSetChanged();
                                                                }
                                                                final String message = baseBean.getMessage();
                                                                if (!TextUtils.isEmpty(message)) {

                                                                    try {
                                                                        ((Activity) mContext).runOnUiThread(new Runnable() {
                                                                            @Override
                                                                            public void run() {
                                                                                CommonTools.showToast(mContext, message);
                                                                            }
                                                                        });
                                                                    }catch (Exception ignored){}
                                                                }
                                                            }
                                                        }
                                                    }
                                                });
                                            }
                                        }).setNegativeButton("取消", null).show();
                            }
                        }
                    }
                });
            } else {
                viewHolder.tv_video_delete.setVisibility(View.GONE);
            }

        }

        // Applied after either branch, so it sets visibility on the compact views even when the
        // sortorder layout is the one shown. Any other box type changes none of them.
        if (mBoxType == 0) {
            viewHolder.tv_video_user_nick.setVisibility(View.VISIBLE);
            viewHolder.tv_video_playcount.setVisibility(View.VISIBLE);
            viewHolder.iv_video_more.setVisibility(View.VISIBLE);
            viewHolder.tv_video_upload_time.setVisibility(View.GONE);
        } else if (mBoxType == 1) {
            viewHolder.iv_video_play.setVisibility(View.VISIBLE);
            viewHolder.tv_video_user_nick.setVisibility(View.GONE);
            viewHolder.tv_video_playcount.setVisibility(View.GONE);
            viewHolder.iv_video_more.setVisibility(View.GONE);
            viewHolder.tv_video_upload_time.setVisibility(View.VISIBLE);
            // The upload time here uses formatMaterialTime, while the sortorder line uses
            // formatTime.
            viewHolder.tv_video_upload_time.setText(CommonTools.formatMaterialTime(bean.getPublishdate()));
            // For box type 1, tapping the cover opens a preview screen with an empty name instead
            // of the details page, and transcoding entries get the toast. The root listener set
            // earlier stays attached.
            viewHolder.iv_video_cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.getVideoisdel() == 6) {
                        if (null != mContext) {
                            CommonTools.showToast(mContext, "正在转码,3分钟后,请下拉刷新");
                        }
                    } else {
                        Intent videoPreviewIntent = new Intent(mContext, VideoPreviewActivity.class);
                        videoPreviewIntent.putExtra("video_name", "");
                        videoPreviewIntent.putExtra("videourl", bean.getVideourl());
                        videoPreviewIntent.putExtra("video_img", bean.getVideopic());
                        mContext.startActivity(videoPreviewIntent);
                    }
                }
            });
        }

    }

    /**
     * Requests a share link for activityId, which callers fill with a video id. On status 1, while
     * the activity is not finishing, it records report info for userid and this id. It then opens
     * the share panel with a title built from the server's nick and the returned url.
     */
    private void share(String activityId,String userid,String title,String definition) {
        // The other request arguments are fixed empty strings and zeros. onError has an empty
        // body, so a failed request shows nothing.
        HttpApi.shareThree("", "", activityId, "", "0", "0", new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                ShareBean bean = JSON.parseObject(response, ShareBean.class);
                // isFinishing keeps the panel from opening on a closing screen, and the cast
                // requires mContext to be an Activity. Any status other than 1 shows the server
                // message as a toast.
                if (bean.getStatus() == 1&&!((Activity)mContext).isFinishing()) {
                    ShareBean.Data data = bean.getData();
                    ReportUtils.setReportInfo(userid,activityId,"0");
                    // The nick is read through bean.getData().getShare(), so the response must
                    // include a share object whenever status is 1.
                    ShareUtils.shareViewShowFourCourse(mContext,  3,0,Constant.getShareTitle(bean.getData().getShare().getUsernick()),"", data.getUrl(),"","","","","", 0 , 0 , 4);
                } else {
                    Toast.makeText(mContext, bean.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        });

    }


    /**
     * Its fields are filled by ButterKnife.bind in the constructor, which fails at once if the
     * layout lacks any of these ids.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_video_cover)
        ImageView iv_video_cover;
        /**
         * Bound to v_video_more and typed as a plain View, so only its visibility and click
         * listener are used.
         */
        @BindView(R.id.v_video_more)
        View iv_video_more;
        @BindView(R.id.tv_video_des)
        TextView tv_video_des;
        @BindView(R.id.tv_video_playcount)
        TextView tv_video_playcount;
        @BindView(R.id.tv_video_user_nick)
        TextView tv_video_user_nick;
        @BindView(R.id.ll_fzh_video_root)
        View ll_fzh_video_root;
        @BindView(R.id.tv_video_delete)
        View tv_video_delete;

        @BindView(R.id.sortorder_layout)
        AutoLinearLayout sortorder_layout;
        @BindView(R.id.other_layout)
        AutoLinearLayout other_layout;
        @BindView(R.id.tv_video_sort_delete)
        View tv_video_sort_delete;
        @BindView(R.id.tizhu_name)
        TextView tizhu_name;
        @BindView(R.id.share_layout)
        AutoRelativeLayout share_layout;

        @BindView(R.id.video_img)
        ImageView video_img;
        @BindView(R.id.video_name)
        TextView video_name;
        @BindView(R.id.item_layout)
        AutoFrameLayout item_layout;
        @BindView(R.id.user_icon)
        CircleImageView user_icon;

        @BindView(R.id.tv_video_upload_time)
        TextView tv_video_upload_time;

        @BindView(R.id.iv_video_play)
        View iv_video_play;
        @BindView(R.id.iv_slot_video)
        View iv_slot_video; //是否为贴片视频

        ViewHolder(View view) {
            super(view);
            // Binding must happen here, before onBindViewHolder touches any field.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Declares a single callback with no arguments.
     */
    public interface OnRefreshListener{
        void onClick();
    }


}
