/*
 * Shows a list of ComposeMediaInfo entries as composition slots in a RecyclerView, and lets the
 * user reorder them by drag, remove them by swipe, and act on each one. The per-row actions are
 * import, record, crop, preview, add and delete. The adapter shares its list with the caller and
 * edits it in place. For adapter types 0 and 1 it reports each change to the host by casting it to
 * ComposeActivity and calling cacheList or setCurrentClickPosition. Each row's integer item type
 * decides which controls are visible. Actions that import or record first check runtime
 * permissions and stop if any is missing.
 */
package com.valmeza.aiyaya.ui.videocompose;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.demo.crop.AliyunVideoCropNew;
import com.aliyun.demo.recorder.AliyunVideoRecorder;
import com.aliyun.struct.common.ScaleMode;
import com.aliyun.struct.common.VideoQuality;
import com.aliyun.struct.recorder.CameraType;
import com.aliyun.struct.recorder.FlashType;
import com.aliyun.struct.snap.AliyunSnapVideoParam;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.ui.ImportActivity;
import com.valmeza.aiyaya.ui.TransitionRepositoryActivity;
import com.valmeza.aiyaya.ui.material.VideoPreviewActivity;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class ComposeAdapter extends RecyclerView.Adapter<ComposeAdapter.MyViewHolder> implements
        MyItemTouchCallback.ItemTouchAdapter {
    /**
     * Used for inflating rows, starting activities for results, permission requests, dialogs and
     * Glide loads.
     */
    private Activity mActivity;
    /**
     * The caller's list reference is kept as-is, so remove, set and swap here change the host's
     * list directly.
     */
    private List<ComposeMediaInfo> mList;
    /**
     * Cast to ComposeActivity when mAdapterType is 0 or 1, and unconditionally in the add-item and
     * head-button handlers.
     */
    private Object mHost;
    /**
     * Value 0 hides the record control during bind; value 1 picks the other startRecord overload
     * and also wires the head button.
     */
    private int mAdapterType = 0;


    public ComposeAdapter(Activity mActivity, Object host, int mAdapterType, List<ComposeMediaInfo> mList) {
        this.mActivity = mActivity;
        this.mList = mList;
        this.mHost = host;
        this.mAdapterType = mAdapterType;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself; the parent is
        // passed only so layout params are resolved.
        View inflate = LayoutInflater.from(mActivity).inflate(R.layout.item_compose_free_fragment, parent, false);
        return new MyViewHolder(inflate);
    }

    /**
     * Linear scan over mList counting entries with the given item type. For example, types
     * [1,2,2,3] with type 2 gives 2. Delete and bind both use it to decide whether a slot is the
     * last editable one.
     */
    public int getCountByType(int type) {
        int count = 0;
        for (ComposeMediaInfo info : mList) {
            if (info.getItemType() == type) {
                count++;
            }
        }
        return count;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Captured as final so the listeners can use it; they call mList.indexOf at click time
        // rather than the bound position, which may be stale after moves or removals; indexOf
        // returns the first element equal to it.
        final ComposeMediaInfo composeMediaInfo = mList.get(position);
        holder.rl_add_import_compose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With permissions missing, a request is shown and the click is dropped, so the
                // user must tap again after granting.
                if (!checkStoragePermission()) {
                    return;
                }
                // Stores the slot position on the host before launching the import screen; the
                // result comes back to mActivity with request code 2000.
                if (mAdapterType == 0 || mAdapterType == 1) {
                    ((ComposeActivity) mHost).setCurrentClickPosition(mList.indexOf(composeMediaInfo));
                }
                Intent intent = new Intent(mActivity, ImportActivity.class);
                mActivity.startActivityForResult(intent, 2000);
            }
        });
        holder.rl_add_record_compose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkRecordPermission()) {
                    return;
                }
                if (mAdapterType == 0 || mAdapterType == 1) {
                    ((ComposeActivity) mHost).setCurrentClickPosition(mList.indexOf(composeMediaInfo));
                }

                // Recording limits in milliseconds: 10*60*1000 = 600000 maximum and 3000 minimum
                // recording time, 4000 to 29000 video length, 3000 minimum crop length; frame rate
                // is 25 and GOP is 5.
                AliyunSnapVideoParam mRecordTVParam = new AliyunSnapVideoParam.Builder()
                        .setResulutionMode(3)
                        .setRatioMode(2)
                        .setRecordMode(2)
                        .setBeautyLevel(80)
                        .setBeautyStatus(true)
                        .setCameraType(CameraType.FRONT)
                        .setFlashType(FlashType.ON)
                        .setNeedClip(true)
                        .setMaxDuration(10 * 60 * 1000) // 设置最大录制时长  毫秒数
                        .setMinDuration(3 * 1000)// 设置最小录制时长  毫秒数
                        .setVideQuality(VideoQuality.SSD)
                        .setGop(5)
                        .setVideoBitrate(0)
                        .setMinVideoDuration(4000)// 设置最小视频长度  毫秒数
                        .setMaxVideoDuration(29000)
                        .setMinCropDuration(3000)
                        .setFrameRate(25)
                        .setCropMode(ScaleMode.PS)
                        .build();

                LogUtil.d("QF", "mAdapterType:" + mAdapterType);
                // Type 1 uses the five-argument startRecord overload with the extra values 3, "-1"
                // and false; every other type uses the three-argument overload with 1.
                if(mAdapterType == 1){
                    AliyunVideoRecorder.startRecord(mActivity, mRecordTVParam, 3, "-1", false);
                }else{
                    AliyunVideoRecorder.startRecord(mActivity, mRecordTVParam, 1);
                }


            }

            // Needs storage read/write, camera and microphone; a request with code 200 is shown
            // and false returned when any is missing.
            private boolean checkRecordPermission() {
                String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
                if (!EasyPermissions.hasPermissions(mActivity, perms)) {
                    EasyPermissions.requestPermissions(mActivity, "开启相机权限才能使用", 200, perms);
                    return false;
                }
                return true;
            }

        });


        // Sets per-type visibility first; the video/picture block and the blank-slot check further
        // down may override these values. Types 1, 2 and 4 show delete; type 3 shows it only for
        // external transitions; type 5 hides cover and delete. Any other type leaves whatever
        // state the recycled holder had.
        int itemType = composeMediaInfo.getItemType();
        switch (itemType) {
            case 1:
                holder.rl_add_compose.setVisibility(View.GONE);
                holder.rl_del_compose.setVisibility(View.VISIBLE);

                holder.tv_title_compose.setVisibility(View.VISIBLE);
                holder.tv_title_compose.setText(composeMediaInfo.getFileName());
                holder.iv_cover_compose.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.rl_add_compose.setVisibility(View.GONE);
                holder.rl_del_compose.setVisibility(View.VISIBLE);
                holder.tv_title_compose.setVisibility(View.VISIBLE);
                holder.tv_title_compose.setText(composeMediaInfo.getFileName());
                holder.iv_cover_compose.setVisibility(View.VISIBLE);
                holder.rl_add_item_compose.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.rl_add_compose.setVisibility(View.INVISIBLE);
                if (composeMediaInfo.isExternalTransition()) {
                    holder.rl_del_compose.setVisibility(View.VISIBLE);
                } else {
                    holder.rl_del_compose.setVisibility(View.GONE);
                }
                holder.tv_title_compose.setVisibility(View.VISIBLE);
                holder.tv_title_compose.setText(composeMediaInfo.getFileName());
                holder.iv_cover_compose.setVisibility(View.VISIBLE);
                holder.rl_add_item_compose.setVisibility(View.INVISIBLE);
                break;
            case 4:
                holder.rl_add_compose.setVisibility(View.INVISIBLE);
                holder.rl_del_compose.setVisibility(View.VISIBLE);
                holder.rl_add_item_compose.setVisibility(View.INVISIBLE);
                holder.tv_title_compose.setVisibility(View.VISIBLE);
                holder.tv_title_compose.setText(composeMediaInfo.getFileName());
                holder.iv_cover_compose.setVisibility(View.VISIBLE);
                break;
            case 5:
                holder.rl_add_compose.setVisibility(View.GONE);
                holder.rl_del_compose.setVisibility(View.GONE);
                holder.tv_title_compose.setVisibility(View.VISIBLE);
                holder.tv_title_compose.setText(composeMediaInfo.getFileName());
                holder.iv_cover_compose.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // Runs before the video block, which sets the record control back to VISIBLE for a video
        // with no file path, so this hiding only lasts when that block does not.
        if (mAdapterType == 0) {
            holder.rl_record_compose.setVisibility(View.GONE);
        }


        // Marks this slot as the click position before asking the host to insert a blank item, so
        // the host can place it relative to this slot.
        holder.rl_add_item_compose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ComposeActivity) mHost).setCurrentClickPosition(mList.indexOf(composeMediaInfo));
                ((ComposeActivity) mHost).addBlankItem();
            }
        });


        // Uses the itemType read at bind time, not the current value, to pick the confirmation
        // message.
        holder.rl_del_compose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty file path means nothing is lost, so deletion runs without a
                // confirmation dialog.
                if (TextUtils.isEmpty(composeMediaInfo.getFilePath())) {
                    deleteItem();
                } else {
                    String msg = "确定要删除这个视频么？";
                    if (itemType == 4) {
                        msg = "确定要删除片尾么？";
                    }
                    new AlertDialog.Builder(mActivity)
                            .setMessage(msg)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    deleteItem();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).show();
                }
            }


            // Type 5 keeps its slot and only clears the file path. Type 2 is replaced by an empty
            // placeholder when it is the only type-2 entry and the type-1 count is not exactly 1;
            // otherwise it is removed. Example: [2] gives counts 1 and 0, so it becomes a
            // placeholder; [1,2] gives 1 and 1, so it is removed. Type 1 is removed only when a
            // type-2 entry exists, otherwise it is replaced by a placeholder. All other types are
            // removed outright.
            private void deleteItem() {
                int index = mList.indexOf(composeMediaInfo);
                if (composeMediaInfo.getItemType() == 5) {
                    mList.get(index).setFilePath("");
                    notifyItemChanged(index);
                } else if (composeMediaInfo.getItemType() == 2) {
                    if (getCountByType(2) <= 1 && getCountByType(1) != 1) {
                        mList.set(index, new ComposeMediaInfo("", "", "video/mp4", "", 100L, 0, 0, 0L, false, 100, 2, false, "", "", 0, "", false, "", ""));
                        notifyItemChanged(index);
                    } else {
                        mList.remove(composeMediaInfo);
                        notifyItemRemoved(index);
                        // Rebinds every row after the removed one so their captured state and
                        // visibility refresh. Example: size 5, remove index 1, new size 4, so
                        // positions 1 to 3 (count 3) are rebound.
                        notifyItemRangeChanged(index, mList.size() - index);

                        // When a single type-1/type-2 slot remains, a full refresh rebinds it so
                        // its delete button is re-evaluated by the blank-slot check in bind.
                        if (getCountByType(2) + getCountByType(1) == 1) {
                            notifyDataSetChanged();
                        }
                    }
                } else if (composeMediaInfo.getItemType() == 1) {
                    if (getCountByType(2) > 0) {
                        mList.remove(composeMediaInfo);
                        notifyItemRemoved(index);
                        notifyItemRangeChanged(index, mList.size() - index);
                    } else {
                        mList.set(index, new ComposeMediaInfo("", "", "video/mp4", "", 100L, 0, 0, 0L, false, 100, 2, false, "", "", 0, "", false, "", ""));
                        notifyItemChanged(index);
                    }
                } else {
                    mList.remove(composeMediaInfo);
                    notifyItemRemoved(index);
                    notifyItemRangeChanged(index, mList.size() - index);

                    // A full refresh when exactly one type-2 slot remains lets that slot's delete
                    // visibility be recomputed.
                    if (getCountByType(2) == 1) {
                        notifyDataSetChanged();
                    }
                }

                // Hands the edited list to the host after every deletion path, including
                // placeholder swaps and path clears.
                if (mAdapterType == 0 || mAdapterType == 1) {
                    ((ComposeActivity) mHost).cacheList();
                }
            }
        });


        // Reset on every bind because the blank-slot check below sets this view INVISIBLE on a
        // holder that may be reused.
        holder.rl_file_compose.setVisibility(View.VISIBLE);
        if (composeMediaInfo.isVideo()) {//video
            // The literal string "null" is treated the same as an empty path.
            if (!TextUtils.isEmpty(composeMediaInfo.getFilePath()) && !"null".equals(composeMediaInfo.getFilePath())) {
                holder.iv_play_compose.setVisibility(View.VISIBLE);
                // Type 2 gets the edit icon because tapping its cover opens the cropper; other
                // videos get the play icon because tapping opens preview.
                if (itemType == 2) {
                    ((ImageView) holder.iv_play_compose).setImageResource(R.drawable.theme_video_btn_edit);
                } else {
                    ((ImageView) holder.iv_play_compose).setImageResource(R.drawable.theme_video_btn_play_s);
                }
                holder.rl_record_compose.setVisibility(View.GONE);
                holder.iv_cover_compose.setVisibility(View.VISIBLE);
                // Re-applies delete visibility because the per-type switch above may have left it
                // hidden from a recycled row; type 5 is shown here even though the switch hid it.
                switch (itemType) {
                    case 1:
                    case 2:
                    case 4:
                    case 5:
                        holder.rl_del_compose.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        if (composeMediaInfo.isExternalTransition()) {
                            holder.rl_del_compose.setVisibility(View.VISIBLE);
                        } else {
                            holder.rl_del_compose.setVisibility(View.GONE);
                        }
                        break;
                }
                // Type 5 always loads its file path into the cover; other types prefer a
                // non-empty, non-"null" thumbnail path and fall back to the file path.
                if (itemType == 5) {
                    Glide.with(mActivity).load(composeMediaInfo.getFilePath()).apply(new RequestOptions().centerCrop().placeholder(R.drawable.default_imag2)).into(holder.iv_cover_compose);
                } else if (!TextUtils.isEmpty(composeMediaInfo.getThumbnailPath()) && !"null".equals(composeMediaInfo.getThumbnailPath())) {
                    Glide.with(mActivity).load(composeMediaInfo.getThumbnailPath()).apply(new RequestOptions().centerCrop().placeholder(R.drawable.default_imag2)).into(holder.iv_cover_compose);
                } else {
                    Glide.with(mActivity).load(composeMediaInfo.getFilePath()).apply(new RequestOptions().centerCrop().placeholder(R.drawable.default_imag2)).into(holder.iv_cover_compose);
                }
            } else {
                // A video slot with no file shows the record control and hides play, cover and
                // delete.
                holder.rl_record_compose.setVisibility(View.VISIBLE);
                holder.iv_play_compose.setVisibility(View.GONE);
                holder.iv_cover_compose.setVisibility(View.GONE);

                holder.rl_del_compose.setVisibility(View.GONE);
            }
        } else { //pic
            // Pictures never show play or record; the cover loads straight from the file path.
            holder.iv_play_compose.setVisibility(View.GONE);
            holder.rl_record_compose.setVisibility(View.GONE);

            Glide.with(mActivity).load(composeMediaInfo.getFilePath()).apply(new RequestOptions().centerCrop().placeholder(R.drawable.default_imag2)).into(holder.iv_cover_compose);
        }
        // An empty type-2 slot shows the add panel and hides file and title views, overriding the
        // earlier settings. Delete is hidden only when it is the sole type-1/type-2 slot, e.g. a
        // list holding just this blank slot gives 0+1 = 1.
        if (itemType == 2 && TextUtils.isEmpty(composeMediaInfo.getFilePath())) {
            holder.rl_add_compose.setVisibility(View.VISIBLE);
            holder.rl_file_compose.setVisibility(View.INVISIBLE);

            holder.tv_title_compose.setVisibility(View.INVISIBLE);
            if (getCountByType(2) + getCountByType(1) == 1) {
                holder.rl_del_compose.setVisibility(View.INVISIBLE);
            } else {
                holder.rl_del_compose.setVisibility(View.VISIBLE);
            }
        }


        // 视频裁剪或预览，图片放大
        holder.iv_cover_compose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type-2 videos open the cropper with their current trim range; other videos open
                // preview; pictures open the image browser with a "file:/" prefix on the path.
                if (composeMediaInfo.isVideo()) {
                    if (2 == composeMediaInfo.getItemType()) {
                        crop(composeMediaInfo.getFilePath(), composeMediaInfo.getDuration(), composeMediaInfo.isCropped(), composeMediaInfo.getStartTime(), composeMediaInfo.getEndTime(),
                                mList.indexOf(composeMediaInfo));
                    } else {
                        Intent intent = new Intent(mActivity, VideoPreviewActivity.class);
                        intent.putExtra("videourl", composeMediaInfo.getFilePath());
                        mActivity.startActivity(intent);
                    }
                } else {
                    ArrayList<String> picList = new ArrayList<String>();
                    picList.add("file:/" + composeMediaInfo.getFilePath());
                    CommonTools.imageBrower(mActivity, 0, picList);
                }
            }
        });

        holder.rl_record_compose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Theme recording needs a music path, a lyric path and a positive duration; if any
                // is missing a toast is shown instead of recording.
                if (!checkCameraAndAudioPermission()) {
                    return;
                }
                String musicPath = composeMediaInfo.getMusicPath();
                String lrcPath = composeMediaInfo.getLrcPath();
                int duration = composeMediaInfo.getDuration();
                if (!TextUtils.isEmpty(musicPath) && !TextUtils.isEmpty(lrcPath) && duration > 0) {
                    ((BaseActivity) mActivity).startThemeRecord(musicPath, lrcPath, duration, composeMediaInfo.getDetailid());
                } else {
                    CommonTools.showToast(mActivity, "数据异常,请重启应用");
                }
            }
        });


        // Bound only for type 1 because the holder looks up rl_add_head_compose only in that mode;
        // for other types the field stays null.
        if (mAdapterType == 1) {
            holder.rl_add_head_compose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.d("QF", "____开始自由拍制作流程");
                    ((ComposeActivity) mHost).setCurrentClickPosition(mList.indexOf(composeMediaInfo));
                    Intent intent = new Intent(mActivity, TransitionRepositoryActivity.class);
                    intent.putExtra("pageType", 2);
                    mActivity.startActivity(intent);
                }
            });
        }
    }

    /**
     * Launches the cropper for result with request code 20001. The start and end times are sent
     * only when the clip was already cropped, and the slot position is passed in the extras. Ratio
     * 2, LB scale mode, GOP 125, frame rate 25 and bitrate 0 are fixed.
     */
    private void crop(String filePath, int duration, boolean isCropped, long startTime, long endTime, int itemPosition) {
        Intent intent = new Intent(mActivity, AliyunVideoCropNew.class);
        intent.putExtra("video_path", filePath);
        intent.putExtra("video_duration", duration);
        intent.putExtra("video_ratio", 2);
        intent.putExtra("crop_mode", ScaleMode.LB);
        intent.putExtra("video_quality", VideoQuality.SSD);
        intent.putExtra("video_gop", 125);
        intent.putExtra("video_bitrate", 0);
        intent.putExtra("video_framerate", 25);
        intent.putExtra("action", 1);
        if (isCropped) {
            intent.putExtra("iscropped", isCropped);
            intent.putExtra("starttime", startTime);
            intent.putExtra("endtime", endTime);
        }
        intent.putExtra("itemposition", itemPosition);
        mActivity.startActivityForResult(intent, 20001);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return mList == null ? 0 : mList.size();
    }


    /**
     * Shifts the item with adjacent swaps so the items between move one step, rather than
     * exchanging the two ends. Example: [a,b,c,d] from 1 to 3 swaps (1,2) then (2,3), giving
     * [a,c,d,b], which matches notifyItemMoved.
     */
    @Override
    public void onMove(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mList, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mList, i, i - 1);
            }
        }

        notifyItemMoved(fromPosition, toPosition);

        if (mAdapterType == 0 || mAdapterType == 1) {
            ((ComposeActivity) mHost).cacheList();
        }

    }

    /**
     * Removes by position with no confirmation and none of the per-type placeholder rules that
     * deleteItem applies.
     */
    @Override
    public void onSwiped(int position) {
        mList.remove(position);
        notifyItemRemoved(position);

        if (mAdapterType == 0 || mAdapterType == 1) {
            ((ComposeActivity) mHost).cacheList();
        }
    }

    /**
     * Requests storage read/write with code 100 and a message from resources, returning false
     * until both are granted.
     */
    private boolean checkStoragePermission() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(mActivity, perms)) {
            EasyPermissions.requestPermissions(mActivity, mActivity.getResources().
                    getString(R.string.dialog_imagepicker_permission_sdcard_message), 100, perms);
            return false;
        }
        return true;
    }

    /**
     * Requests camera, storage write and microphone with code 101, a code different from the other
     * requests so results can be told apart.
     */
    private boolean checkCameraAndAudioPermission() {
        String[] perms = {Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
        if (!EasyPermissions.hasPermissions(mActivity, perms)) {
            EasyPermissions.requestPermissions(mActivity, "应用需要获取相机和录音权限,否则无法录制!", 101, perms);
            return false;
        }
        return true;
    }


    /**
     * Non-static inner class so it can read mAdapterType; the head views are looked up only when
     * it is 1 and stay null otherwise. The delete icon is set once at creation, since no bind path
     * changes it.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        View iv_play_compose;
        ImageView iv_cover_compose, iv_del_compose;
        View rl_add_compose, rl_file_compose, rl_record_compose, rl_del_compose, rl_add_item_compose;
        View rl_add_import_compose, rl_add_record_compose, rl_add_head_compose;
        TextView tv_title_compose;
        View v_line_head_compose;

        public MyViewHolder(View view) {
            super(view);
            rl_add_compose = view.findViewById(R.id.rl_add_compose);
            rl_add_record_compose = view.findViewById(R.id.rl_add_record_compose);
            rl_add_import_compose = view.findViewById(R.id.rl_add_import_compose);
            rl_file_compose = view.findViewById(R.id.rl_file_compose);
            iv_del_compose = (ImageView) view.findViewById(R.id.iv_del_compose);
            rl_del_compose = view.findViewById(R.id.rl_del_compose);
            rl_add_item_compose = view.findViewById(R.id.rl_add_item_compose);
            iv_play_compose = view.findViewById(R.id.iv_play_compose);
            rl_record_compose = view.findViewById(R.id.rl_record_compose);
            iv_cover_compose = (ImageView) view.findViewById(R.id.iv_cover_compose);
            tv_title_compose = (TextView) view.findViewById(R.id.tv_title_compose);

            iv_del_compose.setImageResource(R.drawable.free_video_btn_del);

            if (mAdapterType == 1) {
                v_line_head_compose = view.findViewById(R.id.v_line_head_compose);
                rl_add_head_compose = view.findViewById(R.id.rl_add_head_compose);
            }
        }
    }

}
