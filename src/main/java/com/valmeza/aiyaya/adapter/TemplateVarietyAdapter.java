/*
 * Binds theme items to rows showing a title, cover, duration, a new badge and a collect heart, and
 * wires each row's taps. Rows of category "5" get an inline example video player whose state
 * callbacks swap the play icon and loop playback. A top tap opens the row's play container and
 * collapses the one opened before, which is tracked in mLastExpandView. The record tap keeps only
 * some detail types, hands them to the SubjectDownloadManager singleton, and on finish opens the
 * compose screen with the downloaded list. mAdapterType is adapter-wide state: it is written
 * during binding and set again just before the compose intent reads it.
 */
package com.valmeza.aiyaya.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.base.ListBaseAdapter;
import com.valmeza.aiyaya.beans.SubjectDetailBean;
import com.valmeza.aiyaya.beans.SubjectListBean;
import com.valmeza.aiyaya.loader.SubjectDownloadManager;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.ui.ShowTemplateActivity;
import com.valmeza.aiyaya.ui.videocompose.ComposeActivity;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.DateUtils;
import com.valmeza.aiyaya.utils.NetworkUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.valmeza.aiyaya.widget.JCVideoPlayerStandardShowTitleAfterFullscreen;
import com.zhy.autolayout.AutoRelativeLayout;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频合成主题的综艺或者MV
 */
public class TemplateVarietyAdapter extends ListBaseAdapter<SubjectListBean> {

    /**
     * Set from the category of the item being bound, and again before opening the compose screen.
     */
    private int mAdapterType = 0;//0 普通的主题 1 综艺与mv主题
    private OnRefreshListener refreshListener;

    /**
     * Item view of the row whose play container a top tap last opened; the next top tap hides the
     * container found in it before opening its own, so top taps leave only the newest one
     * expanded.
     */
    private View mLastExpandView;
    /**
     * When true, binding hides the player and play icon even for category "5" rows; it is read
     * only during binding, so rows already on screen change when they are next bound.
     */
    private boolean mHidePlayer;
    private LayoutInflater mLayoutInflater;
    /**
     * Shared by all rows. Each bind overwrites it; the collect click uses the tapped item's own
     * category id.
     */
    String typeid;

    public interface OnRefreshListener {
        public void onClick();
    }

    public void addClickRefresh(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    /**
     * The context is later cast to BaseActivity for the login check and the download call, so it
     * has to be one or the record tap throws ClassCastException.
     */
    public TemplateVarietyAdapter(Context context) {
        mLayoutInflater = (LayoutInflater.from(context));
        mContext = context;
    }

    public void setForceHidePlayer(boolean hidePlayer) {
        mHidePlayer = hidePlayer;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row gets the RecyclerView's layout
        // params and the RecyclerView adds it itself.
        View view = mLayoutInflater.inflate(R.layout.item_template_variety, parent, false);
        return new ViewHolder(view);
    }

    /*安卓填充控件并为控件调用点击事件的方法*/
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SubjectListBean item = mDataList.get(position);

        // Category "5" marks a variety or MV theme; the value chosen here decides further down
        // whether the example player is shown for this row.
        if ("5".equals(item.getCategory())) {
            //综艺与mv主题
            mAdapterType = 1;
        } else {
            mAdapterType = 0;
        }
        final ViewHolder viewHolder = (ViewHolder) holder;
        typeid = String.valueOf(item.getCateid());//收藏时使用的分类id
        viewHolder.tv_title_variety.setText(item.getTitle());
        try {
            // Filetime is divided by 1000 before formatting, e.g. "65000" gives 65; a null
            // example, a non-numeric value or any formatter exception leaves the duration blank.
            viewHolder.tv_duration_variety.setText(DateUtils.getTimeFormLong(Long.parseLong(item.getExample().getFiletime()) / 1000));
        } catch (Exception e) {
            viewHolder.tv_duration_variety.setText("");
        }

        /*当newflag=1时 显示new图标 否则 不显示*/
        if ("1".equals(item.getNewflag())) {
            viewHolder.iv_theme_new.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_theme_new.setVisibility(View.GONE);
        }

        /**
         * 收藏状态为0时显示未收藏的图标
         * 收藏状态为1且已登录时显示已收藏的图标，未登录时隐藏
         * */
        if (item.getCollectionFlag() != null) {
            // A null flag, or any value other than "0" and "1", hides the heart entirely; a "1"
            // while logged out also hides it.
            if ("0".equals(item.getCollectionFlag())) {
                viewHolder.iv_collection.setVisibility(View.VISIBLE);


                viewHolder.iv_collection.setImageResource(R.drawable.theme_btn_collection);

            } else if ("1".equals(item.getCollectionFlag())) {
                if (CommonTools.isLogin(mContext)) {
                    viewHolder.iv_collection.setVisibility(View.VISIBLE);

                    viewHolder.iv_collection.setImageResource(R.drawable.theme_btn_collection_s);
                } else {
                    viewHolder.iv_collection.setVisibility(View.GONE);

                    viewHolder.iv_collection.setImageResource(R.drawable.theme_btn_collection);
                }
            } else {
                viewHolder.iv_collection.setVisibility(View.GONE);
            }
        } else {
            viewHolder.iv_collection.setVisibility(View.GONE);

        }
        /**
         * 当点击一下时 红色的心
         * 再点击一下时 灰色的心产生
         * */
        viewHolder.rr_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out taps do nothing. The local flag and icon change at once and
                // HttpApi.collect is sent with "1" to collect or "0" to cancel; any flag other
                // than "0", null included, counts as collected, so the tap cancels.
                if (UserInfoUtils.isLogin(mContext)) {
                    if ("0".equals(item.getCollectionFlag())) {
                        item.setCollectionFlag("1");//收藏的状态
                        HttpApi.collect(UserInfoUtils.getUid(mContext),
                                String.valueOf(item.getSubjectid()), String.valueOf(item.getCateid()), "1");//1为收藏 0为取消
                        Toast.makeText(mContext, "收藏成功", Toast.LENGTH_LONG).show();
                        viewHolder.iv_collection.setImageResource(R.drawable.theme_btn_collection_s);
                    } else {
                        item.setCollectionFlag("0");
                        HttpApi.collect(UserInfoUtils.getUid(mContext),
                                String.valueOf(item.getSubjectid()), String.valueOf(item.getCateid()), "0");
                        Toast.makeText(mContext, "取消收藏", Toast.LENGTH_LONG).show();
                        viewHolder.iv_collection.setImageResource(R.drawable.theme_btn_collection);
                    }
                }
            }
        });

        // Reset to the play icon on every bind, because the player callbacks change this
        // background and a recycled row would otherwise keep the stop icon.
        viewHolder.iv_play_template_variety.setBackgroundResource(R.drawable.theme_video_btn_play_s);
        viewHolder.tv_description_variety.setText(item.getIntroduction());
        Glide.with(mContext).load(item.getCover()).into(viewHolder.iv_cover_template_variety);//加载主题封面

        viewHolder.ll_how_template_variety.setOnClickListener(new View.OnClickListener() {//查看模板
            @Override
            public void onClick(View v) {
                // Opens the template viewer, passing the subject id as a string extra.
                Intent intent = new Intent(mContext, ShowTemplateActivity.class);
                intent.putExtra("subjectid", String.valueOf(item.getSubjectid()));
                mContext.startActivity(intent);
            }
        });


        // Otherwise the player and play icon are hidden, as in the layout, so a recycled row of a
        // variety theme does not keep them.
        if (mAdapterType == 1 && !mHidePlayer) {
            /*综艺与mv主题显示示例视频*/
            initVideoPlayer(viewHolder);
            // setUp gets the example's URL, its filetime as the second argument and its filename
            // as the title; the + "" turns a null filetime or filename into the text "null"
            // instead of passing null.
            viewHolder.jc_video.setVisibility(View.VISIBLE);
            viewHolder.jc_video.setUp(item.getExample().getFileurl(), item.getExample().getFiletime() + "", 1
                    , item.getExample().getFilename() + "");

            viewHolder.iv_play_template_variety.setVisibility(View.VISIBLE);


        } else {
            viewHolder.jc_video.setVisibility(View.GONE);
            viewHolder.iv_play_template_variety.setVisibility(View.GONE);
        }
        viewHolder.ll_top_template_variety.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The previous row may be this same row, in which case its container is hidden and
                // then shown again. For category "5" the start button is also clicked, so opening
                // the row starts the example.
                if (mLastExpandView != null) {
                    View v1 = mLastExpandView.findViewById(R.id.ll_play_container_template_variety);
                    if (v1 != null && v1.getVisibility() == View.VISIBLE)
                        v1.setVisibility(View.GONE);
                }
                mLastExpandView = viewHolder.itemView;
                viewHolder.ll_play_container_template_variety.setVisibility(View.VISIBLE);

                if ("5".equals(item.getCategory())) {
                    viewHolder.jc_video.startButton.performClick();
                }
            }
        });

        viewHolder.ll_record_template_variety.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continues only when logged in and online; with no network a toast is shown, and
                // a null detail list does nothing.
                if (UserInfoUtils.isLogin(((BaseActivity) mContext))) {
                    if (NetworkUtils.isNetAvailable(mContext)) {
                        List<SubjectDetailBean> subjectDetailBeanList = item.getSubjectDetail();

                        if (subjectDetailBeanList != null) {
                            List<SubjectDetailBean> resultListJson = new ArrayList<>();
                            for (SubjectDetailBean subjectDetailBean : subjectDetailBeanList) {
                                String type = subjectDetailBean.getType();
                                // Only detail types "0", "1", "2", "3" and "7" are sent to the
                                // download manager; all other types are dropped.
                                if ("0".equals(type) || "1".equals(type) || "2".equals(type) || "3".equals(type) || "7".equals(type)) {
                                    resultListJson.add(subjectDetailBean);
                                }
                            }
                            // The listener is set before download is called, so this tap's
                            // callbacks are in place when the download begins.
                            SubjectDownloadManager.getInstance().setDownloadListener(new SubjectDownloadManager.DownloadListener() {
                                @Override
                                public void onDownloadStart() {
                                }

                                @Override
                                public void onDownloadProgressChange(int resid, long currentBytes, long totalBytes, float bytesPerSecond, float totalSeconds) {

                                }

                                // The toast is posted to the UI thread, because this callback may
                                // be reported off the main thread.
                                @Override
                                public void onDownloadError(Exception exception) {
                                    ((BaseActivity) mContext).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            CommonTools.showToast(mContext, "主题下载失败");
                                        }
                                    });
                                }

                                @Override
                                public void onDownloadFinish(final List<SubjectDetailBean> list) {
                                    // Recomputed from this item because binding other rows may
                                    // have changed the shared flag since the tap;
                                    // go2ComposeActivity reads it for showExample.
                                    mAdapterType = "5".equals(item.getCategory()) ? 1 : 0;
                                    go2ComposeActivity(list, item.getTitle(), item.getExample(), String.valueOf(item.getSubjectid()), item.getBgmratio(), item.getRemark());
                                }
                            });
                            // The filtered list is passed with the context cast to BaseActivity;
                            // an empty filtered list is still handed to the manager.
                            SubjectDownloadManager.getInstance().download((BaseActivity) mContext, resultListJson);
                        }
                    } else {
                        CommonTools.showToast(mContext, "请检查您的网络设置");
                    }
                }
            }
        });
    }

    /**
     * Packs the downloaded list, example, title, subject id, bgmratio and remark (as
     * "description") into the compose intent. showExample is true only when mAdapterType is 1, so
     * callers must set that field first. Casting the list to Serializable needs its runtime type
     * to be serializable, or the cast throws.
     */
    private void go2ComposeActivity(List<SubjectDetailBean> list, String themetitle, SubjectDetailBean example, String subjectid, int bgmratio, String description) {
        Intent intent = new Intent(mContext, ComposeActivity.class);
        intent.putExtra("resultListJson", (Serializable) list);
        intent.putExtra("example", example);
        intent.putExtra("themetitle", themetitle);
        intent.putExtra("subjectid", subjectid);
        intent.putExtra("bgmratio", bgmratio);
        intent.putExtra("description", description);
        intent.putExtra("showExample", mAdapterType == 1);
        mContext.startActivity(intent);
    }

    /**
     * Ties the player's state to the row: start shows the container and the stop icon, pause
     * restores the play icon, release hides the container and restores the play icon, and
     * completion restarts playback. It runs on every bind that shows the player.
     */
    private void initVideoPlayer(final ViewHolder viewHolder) {
        viewHolder.jc_video.setVideoType(5);
        viewHolder.jc_video.setOnVideoStateChangedListener(new JCVideoPlayerStandard.OnVideoStateChangedListener() {
            @Override
            public void onStart() {
                viewHolder.ll_play_container_template_variety.setVisibility(View.VISIBLE);
                viewHolder.iv_play_template_variety.setBackgroundResource(R.drawable.paradise_creative_stop);
            }

            @Override
            public void onPause() {
                viewHolder.iv_play_template_variety.setBackgroundResource(R.drawable.theme_video_btn_play_s);
            }

            @Override
            public void onAutoComplete() {
                // new Handler() uses the calling thread's looper; after 100 ms the start button is
                // clicked again, which loops the example.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewHolder.jc_video.startButton.performClick();//播放结束后重新播放
                    }
                }, 100);
            }

            @Override
            public void onRelease() {
                viewHolder.ll_play_container_template_variety.setVisibility(View.GONE);
                viewHolder.iv_play_template_variety.setBackgroundResource(R.drawable.theme_video_btn_play_s);
            }
        });
    }

    /**
     * Looks up each of the row's views once per inflated item, so later binds reuse these
     * references instead of searching the view tree.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {

        private AutoRelativeLayout rr_collection;
        private ImageView iv_collection;
        private ImageView iv_theme_new;
        private JCVideoPlayerStandardShowTitleAfterFullscreen jc_video;
        private View ll_top_template_variety;
        private View ll_play_container_template_variety;
        private View ll_how_template_variety;
        private View ll_record_template_variety;
        private View iv_play_template_variety;
        private ImageView iv_cover_template_variety;
        private TextView tv_title_variety;
        private TextView tv_duration_variety;
        private TextView tv_description_variety;


        public ViewHolder(View itemView) {
            super(itemView);
            rr_collection = (AutoRelativeLayout) itemView.findViewById(R.id.rr_collection);
            iv_collection = (ImageView) itemView.findViewById(R.id.iv_collection);
            iv_theme_new = (ImageView) itemView.findViewById(R.id.iv_theme_new);
            jc_video = (JCVideoPlayerStandardShowTitleAfterFullscreen) itemView.findViewById(R.id.jc_video);
            ll_top_template_variety = itemView.findViewById(R.id.ll_top_template_variety);
            ll_play_container_template_variety = itemView.findViewById(R.id.ll_play_container_template_variety);
            ll_how_template_variety = itemView.findViewById(R.id.ll_how_template_variety);
            ll_record_template_variety = itemView.findViewById(R.id.ll_record_template_variety);
            iv_play_template_variety = itemView.findViewById(R.id.iv_play_template_variety);
            iv_cover_template_variety = (ImageView) itemView.findViewById(R.id.iv_cover_template_variety);
            tv_title_variety = (TextView) itemView.findViewById(R.id.tv_title_variety);
            tv_duration_variety = (TextView) itemView.findViewById(R.id.tv_duration_variety);
            tv_description_variety = (TextView) itemView.findViewById(R.id.tv_description_variety);

        }
    }

}
