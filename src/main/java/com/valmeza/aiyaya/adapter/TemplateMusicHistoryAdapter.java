/*
 * Binds a list of SubjectListBean rows in which the user can preview a track, toggle a favourite,
 * remove the row, and start recording or composing with it. Tapping the top area downloads the
 * item's example file into the app's external files directory through DownLoadManager and plays it
 * through the shared MusicManager singleton. mLastPlayingView remembers the row that shows the
 * playing state, so another row's tap or MusicManager's stop callback can reset it. Tapping the
 * record area first posts a usage record through HttpApi. On success, isFree and type choose one
 * of three paths: start theme recording with the playing track, post a FreesEvent with the
 * downloaded music_path, or download the filtered subject details through SubjectDownloadManager
 * and then record or open ComposeActivity. isPathOfItem is the shared test that links a playing or
 * downloaded path to a row.
 */
package com.valmeza.aiyaya.adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.demo.editor.FreesEvent;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.base.ListBaseAdapter;
import com.valmeza.aiyaya.beans.SubjectDetailBean;
import com.valmeza.aiyaya.beans.SubjectListBean;
import com.valmeza.aiyaya.loader.DownLoadManager;
import com.valmeza.aiyaya.loader.SubjectDownloadManager;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.ui.videocompose.ComposeActivity;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.DateUtils;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.MusicManager;
import com.valmeza.aiyaya.utils.NetworkUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Rows come from the inherited mDataList. The constructors set the inherited mContext, which
 * binding, the favourite toasts and go2ComposeActivity all use.
 */
public class TemplateMusicHistoryAdapter extends ListBaseAdapter<SubjectListBean> {

    private LayoutInflater mLayoutInflater;

    private BaseActivity mActivity;
    private int mLastPlayingPosition = -1;
    /**
     * Item view of the row last marked as playing. It is set during binding when a row matches the
     * playing track, and on each new preview. It is read to restore the play icon and hide the
     * bottom bar when another row starts a preview or when MusicManager reports a stop.
     */
    private View mLastPlayingView;
    /**
     * If this is false when a preview download finishes, the track is not played and that row is
     * reset. It changes only through setPageVisible.
     */
    private boolean mIsPageVisible = true;
    /**
     * Local path of the last preview that DownLoadManager finished through this adapter. The free
     * flow with type false proceeds only when this path matches the tapped item.
     */
    private String music_path;
    /**
     * isFree selects the free flow once the usage record succeeds. type then chooses between
     * recording over the current MusicManager track (true) and posting a FreesEvent (false).
     */
    private boolean isFree = false, type = false;
    private boolean mIsShowRemove = false;
    /**
     * Receives remove-button taps. With no listener set, those taps do nothing.
     */
    private OnMusicHistoryListener mMusicHistoryListener = null;
    private OnRefreshListener refreshListener;
    /**
     * Value 0 makes ViewHolder paint the texts white and the divider a translucent white. Any
     * other value keeps the layout's colours.
     */
    private int mAdapterType = 0;

    /**
     * Rebinds every row so that each one shows or hides its remove button and attaches or clears
     * that button's click handler.
     */
    public void setIsShowRemove(boolean isShowRemove) {
        mIsShowRemove = isShowRemove;
        notifyDataSetChanged();
    }

    public boolean isFree() {
        return isFree;
    }

    /**
     * Same as setFree(free, false), so a free adapter set this way takes the FreesEvent branch.
     */
    public void setFree(boolean free) {
        setFree(free, false);
    }

    public void setFree(boolean free, boolean type) {
        isFree = free;
        this.type = type;
    }

    public void addClickRefresh(OnRefreshListener onRefreshListener) {
        this.refreshListener = onRefreshListener;
    }

    /**
     * Uses adapter type 0, so rows get the white text styling.
     */
    public TemplateMusicHistoryAdapter(Context context, BaseActivity activity) {
        this(context, activity, 0);
    }

    public TemplateMusicHistoryAdapter(Context context, BaseActivity activity, int adapterType) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        mActivity = activity;
        mAdapterType = adapterType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_template_music_history, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final SubjectListBean item = mDataList.get(position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        // The remove click reports the position captured at bind time. Clearing the listener in
        // the else branch stops a recycled row from keeping an old handler.
        if (mIsShowRemove) {
            viewHolder.iv_remove_history.setVisibility(View.VISIBLE);
            viewHolder.iv_remove_history.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mMusicHistoryListener != null) {
                        mMusicHistoryListener.removeHistory(position);
                    }
                }
            });
        } else {
            viewHolder.iv_remove_history.setVisibility(View.GONE);
            viewHolder.iv_remove_history.setOnClickListener(null);
        }
        // Recycled rows may still show a playing bar. When nothing is playing or the playing path
        // is not this item's, the bar is hidden and the play icon restored. The row of the playing
        // track shows the playing state.
        if (!MusicManager.getInstance().isPlaying() || !isPathOfItem(MusicManager.getInstance().getCurrentPlayingPath(), item)) {
            if (viewHolder.rl_bottom_music.getVisibility() == View.VISIBLE) {
                viewHolder.rl_bottom_music.setVisibility(View.GONE);
                viewHolder.iv_play_music.setImageResource(R.drawable.paradise_music_play);
            }
        } else {
            viewHolder.iv_play_music.setImageResource(R.drawable.paradise_music_stop);
            viewHolder.rl_bottom_music.setVisibility(View.VISIBLE);
            mLastPlayingView = viewHolder.itemView;
        }
        // The introduction text fills the singer line.
        viewHolder.tv_music_title_music.setText(item.getTitle());
        viewHolder.tv_singer_music.setText(item.getIntroduction());
        // Filetime is read as milliseconds and shown in seconds through DateUtils. For example,
        // "215000" becomes 215. A null example, a null Filetime or a non-numeric Filetime throws,
        // and the catch clears the text instead of failing the bind.
        try {
            long duration = Long.parseLong(item.getExample().getFiletime()) / 1000;
            viewHolder.tv_music_duration_music.setText(DateUtils.getTimeFormLong(duration));
        } catch (Exception e) {
            viewHolder.tv_music_duration_music.setText("");
        }

        // Only the exact string "1" shows the new badge. Null or any other value hides it.
        if ("1".equals(item.getNewflag())) {
            viewHolder.iv_theme_new.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_theme_new.setVisibility(View.GONE);
        }

        // A null or unrecognised flag hides the favourite icon. "0" shows the empty icon. "1"
        // shows the filled icon only while CommonTools.isLogin is true, and hides the icon
        // otherwise.
        if (item.getCollectionFlag() != null) {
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

        // When UserInfoUtils.isLogin returns true, a tap flips the local flag, sends the new state
        // through HttpApi.collect with "11" and "1"/"0", and swaps the icon at once without
        // waiting for a reply. Any flag other than "0", including null, is treated as collected
        // and is therefore uncollected.
        viewHolder.rr_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserInfoUtils.isLogin(mActivity)) {
                    if ("0".equals(item.getCollectionFlag())) {
                        item.setCollectionFlag("1");
                        HttpApi.collect(UserInfoUtils.getUid(mContext), String.valueOf(item.getSubjectid()), "11", "1");
                        Toast.makeText(mContext, "收藏成功", Toast.LENGTH_LONG).show();
                        viewHolder.iv_collection.setImageResource(R.drawable.theme_btn_collection_s);
                    } else {
                        item.setCollectionFlag("0");
                        HttpApi.collect(UserInfoUtils.getUid(mContext), String.valueOf(item.getSubjectid()), "11", "0");
                        Toast.makeText(mContext, "取消收藏", Toast.LENGTH_LONG).show();
                        viewHolder.iv_collection.setImageResource(R.drawable.theme_btn_collection);
                    }
                }
            }
        });

        // Cover loads without the fade animation, centre-cropped, and shows default_imag2 until
        // the image arrives.
        Glide.with(mActivity)
                .load(item.getCover())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.default_imag2)
                        .dontAnimate()
                        .centerCrop())
                .into(viewHolder.iv_avatar_music);
        // Requires login and a network connection. The usage record is posted first, and every
        // later step runs only inside its success callback. A failure shows a retry toast and goes
        // no further.
        viewHolder.ll_record_music.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserInfoUtils.isLogin(mActivity)) {
                    if (!NetworkUtils.isNetAvailable(mContext)) {
                        return;
                    }
                    HttpApi.usedRecordAdd(String.valueOf(item.getSubjectid()), String.valueOf(item.getCateid()), item.getCategory(), new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            CommonTools.showToast(mActivity, "操作失败，请重试");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtil.d("QF", "提交音乐使用记录");
                            if (isFree) {
                                LogUtil.d("zhqw", "TemplateMusicAdapter type : " + type);
                                // This mode records over whatever MusicManager is currently
                                // playing, so the tapped item must be the one being previewed. The
                                // screen then closes.
                                if (type) {
                                    if (!isPathOfItem(MusicManager.getInstance().getCurrentPlayingPath(), item)) {
                                        CommonTools.showToast(mActivity, "请先试听该音乐");
                                        return;
                                    }
                                    mActivity.startThemeRecord(MusicManager.getInstance().getCurrentPlayingPath(), "", MusicManager.getInstance().getDuration(), -1, 1, item.getSubjectid(), -1, "");
                                    mActivity.finish();
                                } else {
                                    long l = Long.parseLong(item.getExample().getFiletime());
                                    String title = item.getTitle();
                                    String musicer = item.getIntroduction();
                                    // The event carries start 0 and the full Filetime. This
                                    // item's preview must have been downloaded through this
                                    // adapter, so music_path is its file.
                                    if (!isPathOfItem(music_path, item)) {
                                        CommonTools.showToast(mActivity, "请先试听该音乐");
                                        return;
                                    }
                                    mActivity.finish();
                                    EventBus.getDefault().post(new FreesEvent(music_path, title, musicer, 0L, Long.parseLong(item.getExample().getFiletime())));
                                }
                            } else {
                                // Login and network are checked again because this code runs
                                // later, inside the asynchronous response.
                                if (UserInfoUtils.isLogin(mActivity)) {
                                    if (!NetworkUtils.isNetAvailable(mActivity)) {
                                        CommonTools.showToast(mActivity, "请检查您的网络设置");
                                        return;
                                    }
                                    final List<SubjectDetailBean> resultList = item.getSubjectDetail();
                                    // If the item has no subject details, nothing further happens.
                                    if ((resultList != null && resultList.size() > 0)) {
                                        List<SubjectDetailBean> reduceSubjectDetailList = new ArrayList<>();//只保留type为0、1、2、3、7的数据
                                        for (SubjectDetailBean bean : resultList) {
                                            String type = bean.getType();
                                            if ("0".equals(type) || "1".equals(type) || "2".equals(type) || "3".equals(type) || "7".equals(type)) {
                                                reduceSubjectDetailList.add(bean);
                                            }
                                        }

                                        // The listener is set before download() starts so that
                                        // this download's callbacks reach this tap's item.
                                        SubjectDownloadManager.getInstance().setDownloadListener(new SubjectDownloadManager.DownloadListener() {
                                            @Override
                                            public void onDownloadStart() {

                                            }

                                            @Override
                                            public void onDownloadProgressChange(int count, long total, long current, float fps, float benchmarkFps) {
                                            }

                                            // runOnUiThread lets the toast appear even if the
                                            // callback arrives on a worker thread.
                                            @Override
                                            public void onDownloadError(Exception e) {
                                                mActivity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        CommonTools.showToast(mActivity, "主题下载失败");
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onDownloadFinish(List<SubjectDetailBean> downloadList) {
                                                // Category "4" goes straight to theme recording
                                                // using the first downloaded detail's local music,
                                                // local lyrics and Filetime parsed as an int. Every
                                                // other category opens ComposeActivity with the
                                                // whole downloaded list.
                                                if ("4".equals(item.getCategory())) {

                                                    final SubjectDetailBean subjectDetailBean = downloadList.get(0);
                                                    mActivity.startThemeRecord(
                                                            subjectDetailBean.getLocalMusic(),
                                                            subjectDetailBean.getLocalLrc(),
                                                            Integer.parseInt(subjectDetailBean.getFiletime()),
                                                            -1, 1,
                                                            subjectDetailBean.getSubjectid(),
                                                            -1, "");
                                                } else {
                                                    go2ComposeActivity(downloadList, item.getTitle(), item.getExample(), String.valueOf(item.getSubjectid()), item.getBgmratio(), item.getRemark());
                                                }
                                            }
                                        });
                                        SubjectDownloadManager.getInstance().download(mActivity, reduceSubjectDetailList);
                                    }
                                }
                            }
                        }
                    });
                }
            }
        });

        // Preview tap. It toggles the track already loaded for this item, or releases the player
        // and downloads and plays this item's example file.
        viewHolder.ll_top_music.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without storage permission, the request dialog is shown with code 200 and this
                // tap does nothing more. The user has to tap again after granting.
                if (checkStoragePermission()) {
                    String url = item.getExample().getFileurl();
                    // 判断旧的播放路径和当前点击播放路径是否相同，相同执行播放暂停
                    String oldUrlname = url.substring(url.lastIndexOf("/"), url.length());

                    // For a file URL ending in /song.mp3 the key is "/song.mp3". A current path
                    // containing that key only toggles pause and resume and keeps the bar visible,
                    // with no new download.
                    if (!TextUtils.isEmpty(MusicManager.getInstance().getCurrentPlayingPath()) && MusicManager.getInstance().getCurrentPlayingPath().contains(oldUrlname)) {
                        if (MusicManager.getInstance().isPlaying()) {
                            MusicManager.getInstance().pause();
                            viewHolder.iv_play_music.setImageResource(R.drawable.paradise_music_play);
                        } else {
                            MusicManager.getInstance().resume();
                            viewHolder.iv_play_music.setImageResource(R.drawable.paradise_music_stop);
                        }
                        viewHolder.rl_bottom_music.setVisibility(View.VISIBLE);
                        return;
                    }

                    // For a different track, the player is released and the previously marked row
                    // is reset before this row takes the playing state.
                    MusicManager.getInstance().release();
                    if (mLastPlayingView != null) {
                        ImageView lastPlayIV = mLastPlayingView.findViewById(R.id.iv_play_music);
                        View lastBottomView = mLastPlayingView.findViewById(R.id.rl_bottom_music);
                        if (lastPlayIV != null) {
                            lastPlayIV.setImageResource(R.drawable.paradise_music_play);
                        }
                        if (lastBottomView != null) {
                            lastBottomView.setVisibility(View.GONE);
                        }
                    }
                    viewHolder.iv_play_music.setImageResource(R.drawable.paradise_music_stop);
                    viewHolder.rl_bottom_music.setVisibility(View.VISIBLE);
                    mLastPlayingView = viewHolder.itemView;

                    // On stop, whichever row mLastPlayingView holds at that moment is reset to the
                    // play icon and its bar is hidden.
                    MusicManager.getInstance().setOnPlayStateChangeListener(new MusicManager.OnPlayStateChangeListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onStop() {
                            if (mLastPlayingView != null) {
                                ImageView lastPlayIV = mLastPlayingView.findViewById(R.id.iv_play_music);
                                View lastBottomView = mLastPlayingView.findViewById(R.id.rl_bottom_music);
                                if (lastPlayIV != null) {
                                    lastPlayIV.setImageResource(R.drawable.paradise_music_play);
                                }
                                if (lastBottomView != null) {
                                    lastBottomView.setVisibility(View.GONE);
                                }
                            }
                        }
                    });

                    // The wait dialog opens when the download starts and is hidden on error or on
                    // finish.
                    DownLoadManager.getInstance().setDownloadListener(new DownLoadManager.DownloadListener() {
                        @Override
                        public void onDownloadStart(long maxProgress) {
                            mActivity.showFocusWaitDialog("玩命加载中，马上就好");
                        }

                        @Override
                        public void onDownloadProgressChange(long progress, long maxProgress, float fps, float benchmarkFps) {

                        }

                        @Override
                        public void onDownloadError(Exception e) {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mActivity.hideWaitDialog();
                                    CommonTools.showToast(mActivity, "下载失败");
                                }
                            });
                        }

                        @Override
                        public void onDownloadFinish(String path) {
                            // music_path is stored even when playback is skipped, so the free
                            // record flow can still use the file.
                            music_path = path;
                            mActivity.hideWaitDialog();
                            // When the page became invisible during the download, nothing is
                            // played. The row is set back to the idle state and the player is
                            // released.
                            if (mIsPageVisible) {
                                MusicManager.getInstance().play(path);
                            } else {
                                viewHolder.iv_play_music.setImageResource(R.drawable.paradise_music_play);
                                viewHolder.rl_bottom_music.setVisibility(View.GONE);
                                MusicManager.getInstance().release();
                            }
                        }
                    });
                    // The file is saved under the app's external files directory in the "2or3m"
                    // subfolder. Results come back through the listener set above.
                    DownLoadManager.getInstance().downLoad(mActivity.getExternalFilesDir(null).getAbsolutePath() + File.separator + "2or3m", item.getExample().getFileurl());
                }
            }

            // Checks both read and write external storage, and asks for any that are missing
            // through EasyPermissions.
            private boolean checkStoragePermission() {
                String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                if (!EasyPermissions.hasPermissions(mActivity, perms)) {
                    EasyPermissions.requestPermissions(mActivity,
                            mActivity.getResources().getString(R.string.dialog_external_storage_ask_message),
                            200, // 权限请求CODE
                            perms);
                    return false;
                }
                return true;
            }

        });
    }

    /**
     * Starts ComposeActivity with these extras: the downloaded details (the list is cast to
     * Serializable), the example, title, subject id, background-music ratio and remark.
     */
    private void go2ComposeActivity(List<SubjectDetailBean> list, String themetitle, SubjectDetailBean example, String subjectid, int bgmratio, String remark) {
        Intent intent = new Intent(mContext, ComposeActivity.class);
        intent.putExtra("resultListJson", (Serializable) list);
        intent.putExtra("example", example);
        intent.putExtra("themetitle", themetitle);
        intent.putExtra("subjectid", subjectid);
        intent.putExtra("bgmratio", bgmratio);
        intent.putExtra("description", remark);
        mContext.startActivity(intent);
    }

    /** Whether path is the file of item's example music (also used by TemplateMusicAdapter). */
    static boolean isPathOfItem(String path, SubjectListBean item) {
        // Returns false for an empty path, a missing example or an empty file URL. Otherwise it
        // matches on the URL's last segment including the slash. For example, a URL ending in
        // /a.mp3 matches any path that contains "/a.mp3".
        if (TextUtils.isEmpty(path) || item.getExample() == null || TextUtils.isEmpty(item.getExample().getFileurl())) {
            return false;
        }
        String url = item.getExample().getFileurl();
        return path.contains(url.substring(url.lastIndexOf("/")));
    }

    /**
     * Affects only downloads that finish afterwards. Nothing here pauses a track that is already
     * playing.
     */
    public void setPageVisible(boolean isVisible) {
        mIsPageVisible = isVisible;
    }

    public void setMusicHistoryListener(OnMusicHistoryListener listener) {
        mMusicHistoryListener = listener;
    }

    /**
     * Looks up the row's views once, when the holder is created, so that binding reuses them.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        AutoRelativeLayout rr_collection;
        TextView tv_music_duration_music, tv_music_title_music, tv_singer_music;
        ImageView iv_remove_history, iv_avatar_music, iv_theme_new, iv_collection, iv_play_music;
        View ll_record_music, ll_top_music, rl_bottom_music;

        public ViewHolder(View itemView) {
            super(itemView);
            rr_collection = itemView.findViewById(R.id.rr_collection);
            iv_collection = itemView.findViewById(R.id.iv_collection);
            iv_theme_new = itemView.findViewById(R.id.iv_theme_new);
            tv_music_duration_music = itemView.findViewById(R.id.tv_music_duration_music);
            tv_music_title_music = itemView.findViewById(R.id.tv_music_title_music);
            tv_singer_music = itemView.findViewById(R.id.tv_singer_music);
            iv_avatar_music = itemView.findViewById(R.id.iv_avatar_music);
            iv_remove_history = itemView.findViewById(R.id.iv_remove_history);
            ll_record_music = itemView.findViewById(R.id.ll_record_music);
            ll_top_music = itemView.findViewById(R.id.ll_top_music);
            rl_bottom_music = itemView.findViewById(R.id.rl_bottom_music);
            iv_play_music = itemView.findViewById(R.id.iv_play_music);

            // Adapter type 0 restyles the row for a dark background: white texts and a divider in
            // 30% white (alpha 4D).
            if (mAdapterType == 0) {
                tv_music_duration_music.setTextColor(Color.WHITE);
                tv_music_title_music.setTextColor(Color.WHITE);
                tv_singer_music.setTextColor(Color.WHITE);
                itemView.findViewById(R.id.v_line_template_music_item).setBackgroundColor(Color.parseColor("#4DFFFFFF"));
            }
        }
    }

    /**
     * removeHistory receives the position that the row had when it was last bound.
     */
    public interface OnMusicHistoryListener {
        void removeHistory(int position);
    }

    public interface OnRefreshListener {
        void onClick();
    }
}
