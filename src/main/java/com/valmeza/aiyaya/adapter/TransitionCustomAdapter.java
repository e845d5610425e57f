/*
 * Shows a list of the user's own intro clips (type "0", labelled 片头) and interstitial clips (type
 * "3", labelled 中插) as rows with a cover, an inline video player and two actions. Tapping the
 * default control sends a toggle request through HttpApi.setDefaultTemplate. On success the
 * adapter either asks the owning fragment to reload or flips the flag locally. Tapping import
 * downloads the clip through the DownLoadManager singleton, stamps the bean with its local path
 * and mPageType, posts it on EventBus and finishes the host activity. One flag shared by all rows
 * lets only one default request be in flight at a time.
 */
package com.valmeza.aiyaya.adapter;

import android.app.Activity;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.base.ListBaseAdapter;
import com.valmeza.aiyaya.beans.BaseBean;
import com.valmeza.aiyaya.beans.SubjectDetailBean;
import com.valmeza.aiyaya.fragment.TransitionFragmentCustom;
import com.valmeza.aiyaya.loader.DownLoadManager;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.DateUtils;
import com.valmeza.aiyaya.widget.JCVideoPlayerStandardShowTitleAfterFullscreen;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;

import okhttp3.Call;

public class TransitionCustomAdapter extends ListBaseAdapter<SubjectDetailBean> {

    /**
     * Host activity, used for inflation, Glide, toasts, dialogs and the download folder. It is
     * cast to BaseActivity for the wait dialog, so it must be one. It is set to null once an
     * import finishes, and every callback checks for null or finishing before touching it.
     */
    private Activity mActivity;
    private TransitionFragmentCustom mTransitionFragmentCustom;
    /**
     * Shared by every row: while a set-default request is pending, taps on any row's control are
     * ignored. The error and response callbacks both clear it, so a request that never calls back
     * would block further toggles.
     */
    private boolean mIsSettingDefault;
    /**
     * Copied onto the bean that an import posts; it stays 0 unless setPageType is called before
     * the download finishes.
     */
    private int mPageType;

    public TransitionCustomAdapter(Activity activity, TransitionFragmentCustom transitionFragmentCustom) {
        mActivity = activity;
        mTransitionFragmentCustom = transitionFragmentCustom;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout_* attributes on the item layout's root are
        // not applied to the row.
        return new ViewHolder(View.inflate(mActivity, R.layout.item_custom_repository, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        final ViewHolder holder = (ViewHolder) holder1;
        final SubjectDetailBean subjectDetailBean = mDataList.get(position);
        // Only types "0" and "3" set the label, badge colour and default text, so a row of any
        // other type keeps whatever a recycled holder showed before.
        if ("0".equals(subjectDetailBean.getType())) {
            holder.tv_type_name_custom.setText("片头");
            holder.tv_type_name_custom.setBackgroundResource(R.drawable.shape_bg_half_circle_video_title);
            // An isdefault value of "1" marks the current default and shows the checked icon.
            // Anything else, including null, offers "设为默认" with the unchecked icon.
            if ("1".equals(subjectDetailBean.getIsdefault())) {
                holder.tv_default_title_custom.setText("默认片头");
                holder.iv_set_default_custom.setImageResource(R.drawable.custom_repository_checked);
            } else {
                holder.tv_default_title_custom.setText("设为默认");
                holder.iv_set_default_custom.setImageResource(R.drawable.custom_repository_normal);
            }
        } else if ("3".equals(subjectDetailBean.getType())) {
            holder.tv_type_name_custom.setText("中插");
            holder.tv_type_name_custom.setBackgroundResource(R.drawable.shape_bg_half_circle_transition);
            if ("1".equals(subjectDetailBean.getIsdefault())) {
                holder.tv_default_title_custom.setText("默认中插");
                holder.iv_set_default_custom.setImageResource(R.drawable.custom_repository_checked);
            } else {
                holder.tv_default_title_custom.setText("设为默认");
                holder.iv_set_default_custom.setImageResource(R.drawable.custom_repository_normal);
            }
        }
        // A newflag value of "1" shows the new marker; any other value hides it with GONE so it
        // takes no space.
        if ("1".equals(subjectDetailBean.getNewflag())) {
            holder.iv_custom_new.setVisibility(View.VISIBLE);
        } else {
            holder.iv_custom_new.setVisibility(View.GONE);
        }
        Glide.with(mActivity).load(subjectDetailBean.getFilecover()).into(holder.iv_cover_custom);
        holder.tv_name_custom.setText(subjectDetailBean.getFilename());
        try {
            // Filetime holds milliseconds and is divided down to seconds before formatting; for
            // example, "90000" becomes 90 seconds.
            holder.tv_duration_custom.setText(DateUtils.getTimeFormLong(Long.parseLong(subjectDetailBean.getFiletime()) / 1000));
        } catch (Exception e) {
            // a missing or malformed duration clears the text
            holder.tv_duration_custom.setText("");
        }
        holder.tv_description_custom.setText(subjectDetailBean.getFiledescribe());
        holder.jc_vp_custom.setVideoType(5);
        holder.jc_vp_custom.setUp(subjectDetailBean.getFileurl(),
                "" + subjectDetailBean.getFiletime(), 1, "");
        // Keeps the separate play icon in step with the player: the stop icon while playing, and
        // the play icon on pause or release. Releasing also hides the player so the cover shows
        // again.
        holder.jc_vp_custom.setOnVideoStateChangedListener(new JCVideoPlayerStandard.OnVideoStateChangedListener() {
            @Override
            public void onStart() {
                holder.jc_vp_custom.setVisibility(View.VISIBLE);
                holder.iv_play_custom.setBackgroundResource(R.drawable.paradise_creative_stop);
            }

            @Override
            public void onPause() {
                holder.iv_play_custom.setBackgroundResource(R.drawable.theme_video_btn_play_s);
            }

            @Override
            public void onAutoComplete() {
                // After playback completes, a start click is simulated 100 ms later, so the clip
                // plays again in a loop.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holder.jc_vp_custom.startButton.performClick();
                    }
                }, 100);
            }

            @Override
            public void onRelease() {
                holder.jc_vp_custom.setVisibility(View.GONE);
                holder.iv_play_custom.setBackgroundResource(R.drawable.theme_video_btn_play_s);
            }
        });
        // The cover acts as the play button: it reveals the hidden player first, then triggers its
        // start button as if tapped.
        holder.iv_cover_custom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.jc_vp_custom.setVisibility(View.VISIBLE);
                holder.jc_vp_custom.startButton.performClick();
            }
        });
        holder.tv_import_custom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is looked up again at click time rather than using the bind position,
                // because the list may have changed since this row was bound.
                downloadTransitionFile(mDataList.indexOf(subjectDetailBean), subjectDetailBean.getFileurl());
            }
        });
        holder.rl_set_custom_repository.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops the tap if any row's request is still pending.
                if (!mIsSettingDefault) {
                    mIsSettingDefault = true;
                    // Sends the opposite of the current state: "0" clears a default and "1" sets
                    // one.
                    final String operate = "1".equals(subjectDetailBean.getIsdefault()) ? "0" : "1";
                    HttpApi.setDefaultTemplate(String.valueOf(subjectDetailBean.getDetailid()),
                            operate, subjectDetailBean.getType(), new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    mIsSettingDefault = false;
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    mIsSettingDefault = false;
                                    // By the time the response arrives the activity may be
                                    // finishing or already released after an import. In that case
                                    // nothing is updated, but the pending flag has already been
                                    // cleared above.
                                    if (mActivity == null || (mActivity != null && mActivity.isFinishing())) {
                                        return;
                                    }
                                    if (!TextUtils.isEmpty(response)) {
                                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                                        if (baseBean != null) {
                                            if (baseBean.getStatus() == 1) {
                                                // Clearing the default on an intro clip (operate
                                                // "0", type "0") reloads the whole list from the
                                                // fragment. Every other success just writes operate
                                                // into the bean and redraws. For example, setting an
                                                // interstitial as default turns its isdefault from
                                                // "0" to "1" locally.
                                                if ("0".equals(operate) && "0".equals(subjectDetailBean.getType())) {
                                                    mTransitionFragmentCustom.refreshData();
                                                } else {
                                                    mDataList.get(mDataList.indexOf(subjectDetailBean)).setIsdefault(operate);
                                                    TransitionCustomAdapter.this.notifyDataSetChanged();
                                                }
                                            } else {
                                                // A response status other than 1 shows the server's
                                                // message, and the row is left unchanged.
                                                CommonTools.showToast(mActivity, baseBean.getMessage());
                                            }
                                        }
                                    }
                                }
                            });
                }
            }
        });
    }

    /**
     * Registers a listener on the shared download manager, then starts fetching fileUrl into the
     * app's external files directory under 2or3m/transition. The position is only used to pick the
     * bean that the finish callback will post.
     */
    private void downloadTransitionFile(final int position, String fileUrl) {
        final SubjectDetailBean downloadBean = mDataList.get(position);
        DownLoadManager.getInstance().setDownloadListener(new DownLoadManager.DownloadListener() {
            @Override
            public void onDownloadStart(long total) {
                // Shows a blocking wait dialog for the whole download; progress callbacks are
                // ignored.
                if (mActivity == null || (mActivity != null && mActivity.isFinishing())) {
                    return;
                }
                ((BaseActivity) mActivity).showFocusWaitDialog("玩命加载中，马上就好");
            }

            @Override
            public void onDownloadProgressChange(long writeBytes, long total, float progress, float speed) {

            }

            @Override
            public void onDownloadFinish(String path) {
                if (mActivity == null || (mActivity != null && mActivity.isFinishing())) {
                    return;
                }
                ((BaseActivity) mActivity).hideWaitDialog();
                // Uses the item taken when the import was clicked, not the row's bound position.
                SubjectDetailBean subjectDetailBean = downloadBean;
                // The posted bean carries the local file path and page type for whichever EventBus
                // subscriber handles it. The activity is then closed and the reference cleared, so
                // later callbacks from this adapter return early.
                subjectDetailBean.setLocalPath(path);
                subjectDetailBean.setPageType(mPageType);
                EventBus.getDefault().post(subjectDetailBean);
                mActivity.finish();
                mActivity = null;
            }

            @Override
            public void onDownloadError(Exception e) {
                if (mActivity == null || (mActivity != null && mActivity.isFinishing())) {
                    return;
                }
                // Runs on the UI thread because it touches the dialog and a toast. The activity
                // reference is kept, so further imports from this adapter can still start.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((BaseActivity) mActivity).hideWaitDialog();
                        CommonTools.showToast(mActivity, "文件下载失败");
                    }
                });
            }
        });
        // The listener is registered before this check, but the download only starts while the
        // activity is alive and not finishing.
        if (mActivity != null && !mActivity.isFinishing()) {
            String targetFileDir = mActivity.getExternalFilesDir(null).getAbsolutePath() + File.separator + "2or3m" +
                    File.separator + "transition";
            DownLoadManager.getInstance().downLoad(targetFileDir, fileUrl);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * Must be called before an import finishes for the posted bean to carry the right page type.
     */
    public void setPageType(int pageType) {
        mPageType = pageType;
    }

    /**
     * Looks up each child view once when a row is inflated. Recycled holders keep their views and
     * listeners, so binding overwrites them for every row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_set_default_custom;
        ImageView iv_cover_custom;
        ImageView iv_play_custom;
        TextView tv_default_title_custom;
        TextView tv_type_name_custom;
        TextView tv_name_custom;
        TextView tv_duration_custom;
        TextView tv_description_custom;
        View iv_custom_new;
        View rl_set_custom_repository;
        JCVideoPlayerStandardShowTitleAfterFullscreen jc_vp_custom;
        View tv_import_custom;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_set_default_custom = (ImageView) itemView.findViewById(R.id.iv_set_default_custom);
            iv_cover_custom = (ImageView) itemView.findViewById(R.id.iv_cover_custom);
            iv_play_custom = (ImageView) itemView.findViewById(R.id.iv_play_custom);
            tv_default_title_custom = (TextView) itemView.findViewById(R.id.tv_default_title_custom);
            tv_type_name_custom = (TextView) itemView.findViewById(R.id.tv_type_name_custom);
            tv_name_custom = (TextView) itemView.findViewById(R.id.tv_name_custom);
            tv_duration_custom = (TextView) itemView.findViewById(R.id.tv_duration_custom);
            tv_description_custom = (TextView) itemView.findViewById(R.id.tv_description_custom);
            iv_custom_new = itemView.findViewById(R.id.iv_custom_new);
            tv_import_custom = itemView.findViewById(R.id.tv_import_custom);
            rl_set_custom_repository = itemView.findViewById(R.id.rl_set_custom_repository);
            jc_vp_custom = (JCVideoPlayerStandardShowTitleAfterFullscreen) itemView.findViewById(R.id.jc_vp_custom);
        }

    }
}
