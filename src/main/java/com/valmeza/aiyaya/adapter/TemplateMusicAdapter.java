/*
 * Binds music-template items into RecyclerView rows that can preview a track, toggle a favourite
 * and start a recording. Tapping a row's top area downloads the item's example file through
 * DownLoadManager and plays it on the shared MusicManager singleton. mLastPlayingView and
 * music_path carry the last started row and the last downloaded file across rows. Tapping the
 * record area first posts a use record; only on success do free items start a theme recording or
 * post a FreesEvent, while paid items download filtered subject details and then record or open
 * ComposeActivity. The host steers these branches through setFree and setPageVisible.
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

public class TemplateMusicAdapter extends ListBaseAdapter<SubjectListBean> {
    private LayoutInflater mLayoutInflater;
    private BaseActivity mActivity;
    private int mLastPlayingPosition = -1;
    /**
     * Root view of the row whose preview was started last. It is kept across binds, so it refers
     * to a view rather than to an item position. It is used to reset that row's play icon and
     * bottom bar when another track starts or playback stops.
     */
    private View mLastPlayingView;
    /**
     * Read only when a preview download finishes; when false, the downloaded file is not played
     * and the row is reset.
     */
    private boolean mIsPageVisible = true;
    /**
     * Chooses the free or paid branch of the record click. It is read when the use-record response
     * arrives, not when the row is tapped.
     */
    private boolean isFree = false;
    /**
     * Consulted only on the free branch. True records from the track MusicManager is playing;
     * false hands the downloaded preview back through a FreesEvent.
     */
    private boolean type = false;
    public boolean isFree() {
        return isFree;
    }



    /**
     * Same as setFree(free, false), so free items take the FreesEvent route rather than recording
     * directly.
     */
    public void setFree(boolean free) {
        setFree(free, false);
    }

    public void setFree(boolean isFree, boolean type) {
        this.isFree = isFree;
        this.type = type;
    }
    /**
     * Adapter-wide path of the most recently finished preview download, not tracked per row. The
     * free FreesEvent branch accepts an item only when this path belongs to it.
     */
    private String music_path;
    private OnRefreshListener refreshListener;

    /**
     * Only the ViewHolder reads this, to tint the divider when it is 0.
     */
    private int mAdapterType;

    public void addClickRefresh(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * Defaults the adapter type to 0, which gives rows the tinted divider.
     */
    public TemplateMusicAdapter(Context context, BaseActivity activity) {
        this(context, activity, 0);

    }

    /**
     * mContext and mDataList are not declared here, so they come from ListBaseAdapter. This
     * constructor fills mContext, which later clicks use for toasts, login checks and starting
     * activities.
     */
    public TemplateMusicAdapter(Context context, BaseActivity activity, int type) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        mActivity = activity;
        mAdapterType = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every viewType inflates the same row layout without attaching it, so RecyclerView can
        // add the row itself.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_template_music, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SubjectListBean item = mDataList.get(position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        // When nothing is playing, or no current path is set, a recycled row that still shows its
        // bottom bar is collapsed and its icon reset. While a track plays, the row keeps whatever
        // state it had.
        if (!MusicManager.getInstance().isPlaying() || TextUtils.isEmpty(MusicManager.getInstance().getCurrentPlayingPath())) {
            if (viewHolder.rl_bottom_music.getVisibility() == View.VISIBLE) {
                viewHolder.rl_bottom_music.setVisibility(View.GONE);
                viewHolder.iv_play_music.setImageResource(R.drawable.paradise_music_play);
            }
        }
        viewHolder.tv_music_title_music.setText(item.getTitle());
        viewHolder.tv_singer_music.setText(item.getIntroduction());
        // filetime is taken as milliseconds and divided by 1000 before formatting, e.g. "183000"
        // becomes 183 seconds. Any exception, such as a missing example or non-numeric text,
        // leaves the duration blank.
        try {
            String filetime = item.getExample().getFiletime();
            viewHolder.tv_music_duration_music.setText(DateUtils.getTimeFormLong(Long.parseLong(filetime) / 1000));
        } catch (Exception e) {
            viewHolder.tv_music_duration_music.setText("");
        }
        // 设置新标识
        if ("1".equals(item.getNewflag())) {
            viewHolder.iv_theme_new.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_theme_new.setVisibility(View.GONE);
        }
        // A null flag hides the icon. "0" shows the empty icon, and "1" shows the filled icon only
        // for a logged-in user. Any other value hides the icon.
        if (item.getCollectionFlag() == null) {
            viewHolder.iv_collection.setVisibility(View.GONE);
        } else {
            // 是否收藏的标识符 0没收藏 1收藏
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
        }

        // Only logged-in users can toggle. The flag and icon change locally straight away, and
        // HttpApi.collect receives the new state as "1" or "0" without its outcome being checked.
        // Any flag other than "0", null included, is treated as collected and switched to "0".
        viewHolder.rr_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserInfoUtils.isLogin(mActivity)) {
                    if ("0".equals(item.getCollectionFlag())) {
                        // 标记收藏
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


        // Loads are tied to the activity's lifecycle. The placeholder shows until the cover
        // arrives, and dontAnimate avoids a fade on recycled rows.
        Glide.with(mActivity).load(item.getCover()).apply(new RequestOptions()
                .placeholder(R.drawable.default_imag2)
                .dontAnimate()
                .centerCrop()).into(viewHolder.iv_avatar_music);


        viewHolder.ll_record_music.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while logged out or offline returns silently, without a message and
                // without posting the use record.
                if (!(UserInfoUtils.isLogin(mActivity))) {
                    return;
                }
                if (!(NetworkUtils.isNetAvailable(mContext))) {
                    return;
                }

                // The use record is posted first and the rest of the flow runs only in onResponse.
                // A failed request ends the click with a toast from onError.
                HttpApi.usedRecordAdd(
                        String.valueOf(item.getSubjectid()),
                        String.valueOf(item.getCateid()),
                        item.getCategory(),
                        new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // On a failed request only a toast is shown; no recording or
                                // download starts.
                                CommonTools.showToast(mActivity, "网络异常，请稍后重试");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                LogUtil.d("QF", "提交音乐使用记录");

                                if (isFree) {
                                    LogUtil.d("zhqw", "TemplateMusicAdapter type : " + type);
                                    // When type is true, recording starts from the track
                                    // MusicManager is playing, once it is this item's file.
                                    if (type) {
                                        // The playing path must belong to this item, so the user
                                        // has to preview it first. Otherwise a toast asks them to
                                        // listen to it before recording.
                                        if (!TemplateMusicHistoryAdapter.isPathOfItem(MusicManager.getInstance().getCurrentPlayingPath(), item)) {
                                            CommonTools.showToast(mActivity, "请先试听该音乐");
                                            return;
                                        }
                                        // Records from the playing file with no lyrics and
                                        // MusicManager's duration, then finishes the host
                                        // activity.
                                        mActivity.startThemeRecord(MusicManager.getInstance().getCurrentPlayingPath(), "", MusicManager.getInstance().getDuration(), -1, 1, item.getSubjectid(), -1, "");
                                        mActivity.finish();
                                    } else {
                                        Long.parseLong(item.getExample().getFiletime());
                                        String title = item.getTitle();
                                        String introduction = item.getIntroduction();
                                        // The event carries the downloaded preview path, so
                                        // this item's preview must have been downloaded in this
                                        // adapter; the activity is finished before it is posted.
                                        if (!TemplateMusicHistoryAdapter.isPathOfItem(music_path, item)) {
                                            CommonTools.showToast(mActivity, "请先试听该音乐");
                                            return;
                                        }
                                        mActivity.finish();
                                        EventBus.getDefault().post(new FreesEvent(music_path, title, introduction, 0, Long.parseLong(item.getExample().getFiletime())));
                                    }
                                } else {
                                    //付费主题
                                    if (UserInfoUtils.isLogin(mActivity)) {
                                        if (NetworkUtils.isNetAvailable(mActivity)) {
                                            List<SubjectDetailBean> subjectDetail = item.getSubjectDetail();
                                            if (subjectDetail != null && subjectDetail.size() > 0) {
                                                List<SubjectDetailBean> resultListJson = new ArrayList<>();
                                                // Only details typed "0", "1", "2", "3" or "7" are
                                                // kept. For example, types [0, 5, 7] leave the
                                                // details typed 0 and 7.
                                                for (SubjectDetailBean subDetailBean : subjectDetail) {
                                                    String type = subDetailBean.getType();
                                                    if ("0".equals(type) || "1".equals(type) || "2".equals(type) || "3".equals(type) || "7".equals(type)) {
                                                        resultListJson.add(subDetailBean);
                                                    }
                                                }
                                                // The listener is installed on the singleton before
                                                // download is called. It replaces any earlier
                                                // listener, so only the latest paid tap gets the
                                                // finish callback.
                                                SubjectDownloadManager.getInstance().setDownloadListener(new SubjectDownloadManager.DownloadListener() {
                                                    @Override
                                                    public void onDownloadStart() {
                                                    }

                                                    @Override
                                                    public void onDownloadProgressChange(int max, long progress, long all, float speed, float percent) {
                                                    }

                                                    @Override
                                                    public void onDownloadFinish(List<SubjectDetailBean> subjectDetailBeanList) {
                                                        // Category "4" records straight from the first
                                                        // downloaded detail's local music and lyrics, with
                                                        // filetime parsed as an int. Every other category
                                                        // goes to composition with the item's title,
                                                        // example, id, background-music ratio and remark.
                                                        if ("4".equals(item.getCategory())) {
                                                            SubjectDetailBean exampleList = subjectDetailBeanList.get(0);
                                                            mActivity.startThemeRecord(exampleList.getLocalMusic(), exampleList.getLocalLrc(), Integer.parseInt(exampleList.getFiletime()), -1, 1, exampleList.getSubjectid(), -1, "");
                                                        } else {
                                                            //合成
                                                            go2ComposeActivity(subjectDetailBeanList, item.getTitle(), item.getExample(), String.valueOf(item.getSubjectid()), item.getBgmratio(), item.getRemark());
                                                        }
                                                    }

                                                    @Override
                                                    public void onDownloadError(Exception e) {
                                                        // The toast is posted to the UI thread, so it shows
                                                        // correctly whichever thread reports the error.
                                                        mActivity.runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                CommonTools.showToast(mActivity, "主题下载失败");
                                                            }
                                                        });
                                                    }
                                                });
                                                // The filtered list is passed even when the filter
                                                // removed every detail.
                                                SubjectDownloadManager.getInstance().download(mActivity, resultListJson);
                                            }
                                        } else {
                                            CommonTools.showToast(mActivity, "请检查您的网络设置");
                                        }
                                    }
                                }
                            }
                        }
                );
            }
        });

        viewHolder.ll_top_music.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without storage permission the tap only requests it. The user must tap again
                // once the permission is granted.
                if (checkStoragePermission()) {//有内存卡读写权限后方可进行下载音乐的操作
                    String fileurl = item.getExample().getFileurl();
                    // Keeps the file name with its leading slash, e.g. ".../music/a.mp3" gives
                    // "/a.mp3". The playing path is then matched against it with contains.
                    String substring = fileurl.substring(fileurl.lastIndexOf("/"), fileurl.length());
                    if (!TextUtils.isEmpty(MusicManager.getInstance().getCurrentPlayingPath())
                            && MusicManager.getInstance().getCurrentPlayingPath().contains(substring)) {
                        // Tapping the track that is already loaded toggles pause and resume
                        // without downloading again, and keeps the bottom bar shown.
                        if (MusicManager.getInstance().isPlaying()) {
                            MusicManager.getInstance().pause();
                            viewHolder.iv_play_music.setImageResource(R.drawable.paradise_music_play);
                        } else {
                            MusicManager.getInstance().resume();
                            viewHolder.iv_play_music.setImageResource(R.drawable.paradise_music_stop);
                        }
                        viewHolder.rl_bottom_music.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        //停止上一个播放的音乐
                        MusicManager.getInstance().release();
                        if (mLastPlayingView != null) {
                            ImageView iv_play_music = mLastPlayingView.findViewById(R.id.iv_play_music);
                            View rl_bottom_music = mLastPlayingView.findViewById(R.id.rl_bottom_music);
                            if (iv_play_music != null) {
                                iv_play_music.setImageResource(R.drawable.paradise_music_play);
                            }
                            if (rl_bottom_music != null) {
                                rl_bottom_music.setVisibility(View.GONE);
                            }
                        }
                        viewHolder.iv_play_music.setImageResource(R.drawable.paradise_music_stop);
                        viewHolder.rl_bottom_music.setVisibility(View.VISIBLE);
                        mLastPlayingView = viewHolder.itemView;
                        // A new listener is set for each new track. onStop resets whichever row
                        // mLastPlayingView holds at that moment, not necessarily this one.
                        MusicManager.getInstance().setOnPlayStateChangeListener(new MusicManager.OnPlayStateChangeListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onStop() {
                                if (mLastPlayingView != null) {
                                    ImageView iv_play_music = mLastPlayingView.findViewById(R.id.iv_play_music);
                                    View rl_bottom_music = mLastPlayingView.findViewById(R.id.rl_bottom_music);
                                    if (iv_play_music != null) {
                                        iv_play_music.setImageResource(R.drawable.paradise_music_play);
                                    }
                                    if (rl_bottom_music != null) {
                                        rl_bottom_music.setVisibility(View.GONE);
                                    }
                                }
                            }
                        });
                        // Each new preview replaces the singleton's download listener.
                        // onDownloadStart shows the wait dialog, which the finish and error
                        // callbacks hide.
                        DownLoadManager.getInstance().setDownloadListener(new DownLoadManager.DownloadListener() {
                            @Override
                            public void onDownloadStart(long size) {
                                mActivity.showFocusWaitDialog("玩命加载中，马上就好");
                            }

                            @Override
                            public void onDownloadProgressChange(long size, long progress, float byteS, float percent) {
                            }

                            @Override
                            public void onDownloadFinish(String path) {
                                // The path is stored even when the page is hidden, so a later
                                // free-branch record can still match it.
                                music_path = path;
                                mActivity.hideWaitDialog();
                                // If the page went away during the download, the row is reset and
                                // the player released instead of playing.
                                if (mIsPageVisible) {
                                    MusicManager.getInstance().play(path);
                                } else {
                                    viewHolder.iv_play_music.setImageResource(R.drawable.paradise_music_play);
                                    viewHolder.rl_bottom_music.setVisibility(View.GONE);
                                    MusicManager.getInstance().release();
                                }
                            }

                            @Override
                            public void onDownloadError(Exception e) {
                                // Hides the dialog and shows the failure toast on the UI thread.
                                // The row keeps its playing icon until another tap or an onStop
                                // resets it.
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mActivity.hideWaitDialog();
                                        CommonTools.showToast(mActivity, "下载失败");
                                    }
                                });
                            }
                        });
                        // Files are written to a fixed subfolder of the app's external files
                        // directory, and the item's example URL is downloaded there.
                        DownLoadManager.getInstance().downLoad(mActivity.getExternalFilesDir(null).getAbsolutePath() + File.separator + "2or3m", item.getExample().getFileurl());
                    }
                }
            }

            // Returns true only when both storage permissions are already held. Otherwise it asks
            // for them with request code 200 and returns false.
            private boolean checkStoragePermission() {// 弹出内存卡读写权限动态权限申请
                String[] checkLocatPermission = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                if (!EasyPermissions.hasPermissions(mActivity, checkLocatPermission)) {
                    EasyPermissions.requestPermissions(mActivity, mActivity.getResources().getString(R.string.dialog_external_storage_ask_message), 200, checkLocatPermission);
                    return false;
                } else {
                    return true;
                }
            }
        });
    }


    /**
     * The cast requires the list's runtime class to be Serializable; otherwise a
     * ClassCastException is thrown before the activity starts. ComposeActivity reads the extras
     * under these keys.
     */
    private void go2ComposeActivity(List<SubjectDetailBean> result, String themetitle, SubjectDetailBean example, String subjectid, int bgmratio, String description) {
        Intent intent = new Intent(mContext, ComposeActivity.class);
        intent.putExtra("resultListJson", (Serializable) result);
        intent.putExtra("example", example);
        intent.putExtra("themetitle", themetitle);
        intent.putExtra("subjectid", subjectid);
        intent.putExtra("bgmratio", bgmratio);
        intent.putExtra("description", description);
        mContext.startActivity(intent);
    }

    /**
     * Affects only downloads that finish later; a track already playing is not stopped here.
     */
    public void setPageVisible(boolean pageVisible) {
        this.mIsPageVisible = pageVisible;
    }


    /**
     * Looks up every child view once per inflated row so that binding reuses them.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        private AutoRelativeLayout rr_collection;
        private ImageView iv_collection;
        private ImageView iv_theme_new;
        private TextView tv_music_title_music;
        private TextView tv_music_duration_music;
        private TextView tv_singer_music;
        private ImageView iv_avatar_music;
        private ImageView iv_play_music;
        private View ll_record_music;
        private View ll_top_music;
        private View rl_bottom_music;

        public ViewHolder(View itemView) {
            super(itemView);
            rr_collection = (AutoRelativeLayout) itemView.findViewById(R.id.rr_collection);
            iv_collection = (ImageView) itemView.findViewById(R.id.iv_collection);
            iv_theme_new = (ImageView) itemView.findViewById(R.id.iv_theme_new);
            ll_record_music = itemView.findViewById(R.id.ll_record_music);
            ll_top_music = itemView.findViewById(R.id.ll_top_music);
            rl_bottom_music = itemView.findViewById(R.id.rl_bottom_music);
            tv_music_title_music = (TextView) itemView.findViewById(R.id.tv_music_title_music);
            tv_music_duration_music = (TextView) itemView.findViewById(R.id.tv_music_duration_music);
            tv_singer_music = (TextView) itemView.findViewById(R.id.tv_singer_music);
            iv_avatar_music = (ImageView) itemView.findViewById(R.id.iv_avatar_music);
            iv_play_music = (ImageView) itemView.findViewById(R.id.iv_play_music);

            // Only type 0 tints the divider. The ARGB value is white at an alpha of 0x4D, about
            // 30%.
            if (mAdapterType == 0) {
                itemView.findViewById(R.id.v_line_template_music_item).setBackgroundColor(Color.parseColor("#4DFFFFFF"));
            }
        }
    }

    /**
     * Click callback stored by addClickRefresh.
     */
    public interface OnRefreshListener {
        void onClick();
    }
}
