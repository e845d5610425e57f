/*
 * Shows a list of upload materials, each bound from a MediaDataBean, with a cover, a shortened
 * title, a date-and-size line and a completion badge. Rows from the server and local rows take
 * different paths for cover loading, deleting and renaming. Deleting a server row checks totals
 * kept by the host UploadMaterialActivity, asks for confirmation, then calls HttpApi.delMaterial
 * and updates the list and the activity's counters in the callback. Deleting a local row is done
 * at once and also removes its OSS resumable upload task. setList and setMaterialID must be called
 * before rows show or a server delete runs.
 */
package com.valmeza.aiyaya.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.application.FZApplication;
import com.valmeza.aiyaya.beans.BaseBean;
import com.valmeza.aiyaya.imagepickers.data.MediaDataBean;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.ui.material.UploadMaterialActivity;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.OSSResumableUploadUtils.OSSResumableUploadUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.valmeza.aiyaya.utils.VideoThumbnailUtils.VideoThumbnailLoader;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class UploadMaterialAdapter extends RecyclerView.Adapter<UploadMaterialAdapter.MaterialHolder> {
    private Activity mActivity;
    /**
     * The caller's list itself, not a copy, since setList only assigns the reference, so rows
     * removed here also leave the caller's list.
     */
    private List<MediaDataBean> mList;
    /**
     * The most recently shown rename dialog; its cancel and confirm buttons close whichever dialog
     * this field holds at click time.
     */
    private AlertDialog mEditNameDialog;
    /**
     * Sent with every server delete request; it stays null until setMaterialID is called.
     */
    private String mMaterialID;
    private boolean isUploadFailedList = false;//上传失败列表

    public UploadMaterialAdapter(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * With isUploadFailedList true, every row hides its delete, edit and divider views.
     */
    public UploadMaterialAdapter(Activity activity, boolean isUploadFailedList) {
        this.mActivity = activity;
        this.isUploadFailedList = isUploadFailedList;
    }

    @Override
    public MaterialHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mActivity, R.layout.item_material_upload, null);
        return new MaterialHolder(view);
    }

    @Override
    public void onBindViewHolder(MaterialHolder holder, int position) {
        // The flag never changes after construction, so recycled rows can't need these views
        // turned back on.
        if (isUploadFailedList) {
            holder.ll_del_material.setVisibility(View.GONE);
            holder.ll_material_edit.setVisibility(View.GONE);
            holder.v_divider_fullscreen.setVisibility(View.GONE);
        }
        final MediaDataBean mediaDataBean = mList.get(position);

        // Server images load their cover URL through Glide. Server videos show the placeholder
        // first and then get a thumbnail fetched asynchronously from the file URL.
        if (mediaDataBean.isFromServer()) {//服务端数据
            if (mediaDataBean.getType() == 0) {  //0：图片 1：视频
                Glide.with(mActivity).load(mediaDataBean.getCoverUrlFromServer()).apply(new RequestOptions().placeholder(R.drawable.default_imag2)).into(holder.iv_cover_material);
            } else {
                holder.iv_cover_material.setImageResource(R.drawable.default_imag2);
                //异步获取网络视频缩略图
                if (!TextUtils.isEmpty(mediaDataBean.getFileUrlFromServer())) {
                    VideoThumbnailLoader.getInstance().displayVideoThumbnail(holder.iv_cover_material, mediaDataBean.getFileUrlFromServer(), mActivity);
                } else {
                    holder.iv_cover_material.setImageResource(R.drawable.default_imag2);
                }
            }
        } else {//本地数据
            if (mediaDataBean.getType() == 0) { //0：图片 1：视频
                // Local images and local videos both load the file path with the same Glide call.
                Glide.with(mActivity).load(mediaDataBean.getMediaPath()).apply(new RequestOptions().placeholder(R.drawable.default_imag2)).into(holder.iv_cover_material);
            } else {
                Glide.with(mActivity).load(mediaDataBean.getMediaPath()).apply(new RequestOptions().placeholder(R.drawable.default_imag2)).into(holder.iv_cover_material);
            }
        }

        //点击删除
        holder.ll_del_material.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast throws ClassCastException on click unless the adapter was built with an
                // UploadMaterialActivity.
                final UploadMaterialActivity activity = (UploadMaterialActivity) mActivity;
                if (mediaDataBean.isFromServer()) {//服务端数据
                    int totalTime = activity.getTotalTime();
                    int minTime = activity.getMinTime();
                    // The delete is blocked if removing this item would bring the total below the
                    // minimum. For example, a total of 300000, a duration of 150000 and a minimum
                    // of 180000 give 150000 < 180000, so only the toast shows.
                    if (totalTime - mediaDataBean.getDuration() < minTime) {
                        // The integer division by 60000 shows whole minutes, so 180000 shows as 3
                        // and 90000 shows as 1.
                        CommonTools.showToast(activity, "您上传的总时长，不能低于" + minTime / 60000 + "分钟，请继续添加素材");
                    } else {
                        // A server video can't be deleted if it is the only video counted from the
                        // server. Images skip this check.
                        if (activity.getVideoCountFromServer() == 1 && mediaDataBean.getType() == 1) {
                            CommonTools.showToast(mActivity, "别删了，这已经是最后一个视频啦");
                        } else {
                            // The server delete only starts after the user confirms, and the list
                            // changes only when the server's reply reports success.
                            new AlertDialog.Builder(mActivity)
                                    .setMessage("确定要删除该素材吗？")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            //接口删除素材
                                            delMaterial(position, mMaterialID, String.valueOf(mediaDataBean.getMaterialFileIDFromServer()));
                                        }
                                    })
                                    .setNegativeButton("取消", null)
                                    .show();
                        }
                    }
                } else {//本地数据
                    // A local row is removed at once with no server call, and its pending upload
                    // task is dropped so it will not go on uploading.
                    mList.remove(position);
                    OSSResumableUploadUtils.getInstance().removeUploadTask(mediaDataBean);
                    notifyDataSetChanged();
                    // Only videos change the activity's added-video count and total time. Removing
                    // a local image leaves both unchanged.
                    if (mediaDataBean.getType() == 1) {
                        activity.setVideoCountAdd(activity.getVideoCountAdd() - 1);
                        activity.setTotalTime(activity.getTotalTime() - mediaDataBean.getDuration());
                    }
                }
            }
        });

        //显示完成状态
        if (mediaDataBean.isComplete()) {
            // Both visibility states are set on each bind so a recycled row doesn't keep the badge
            // of the row it showed before.
            holder.iv_complete_material_upload.setVisibility(View.VISIBLE);
        } else {
            holder.iv_complete_material_upload.setVisibility(View.GONE);
        }

        //设置下面的标题和大小
        String displayName = mediaDataBean.getMediaDisplayName();
        // Only the last extension is stripped, so "a.b.mp4" becomes "a.b". A name with no dot is
        // kept whole.
        int index = displayName.lastIndexOf(".");
        if (index != -1) {
            displayName = displayName.substring(0, index);
        }
        //长度截取
        if (displayName.length() > 12) {
            // Names longer than 12 characters are cut. For example, "my_long_clip_name.mp4"
            // becomes "my_long_clip_name" (17 characters) and then shows as "my_long_clip...".
            holder.tv_material_title.setText(displayName.substring(0, 12) + "...");
        } else {
            holder.tv_material_title.setText(displayName);
        }
        if (mediaDataBean.isFromServer()) {
            // Server rows show the modified time and size strings exactly as they came from the
            // server.
            holder.tv_material_info.setText(mediaDataBean.getMediaLastModifiedFromServer() + " " + mediaDataBean.getMediaSizeFromServer());
        } else {
            //定义显示多少M大小
            double mediaSize = mediaDataBean.getMediaSize() / (1024.00 * 1024.00);
            // The byte size is divided by 1048576 and shown with two decimals, so 5242880 bytes
            // shows as "5.00M". lastModified is multiplied by 1000 before it is formatted.
            holder.tv_material_info.setText(CommonTools.formatMaterialTime(mediaDataBean.getLastModified() * 1000) + " " + String.format("%.2f", mediaSize) + "M");
        }

        //点击编辑
        holder.ll_material_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditNameDialog(mediaDataBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so nothing binds until setList supplies data.
        return mList == null ? 0 : mList.size();
    }

    /**
     * 删除
     */
    private void delMaterial(final int position, String materialId, final String materialFileId) {
        // This sends the user ID, the material ID and the file ID. The callback finds the row
        // again by file ID, so it removes the matching server row wherever it now sits in the
        // list.
        HttpApi.delMaterial(UserInfoUtils.getUid(FZApplication.getContext()), materialId, materialFileId, "2", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a transport error the list and the activity counters stay as they were.
                CommonTools.showToast(mActivity, "删除失败，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                // An empty or unparsable body leaves the list and the counters unchanged, with no
                // message; a transport error shows one. Only status 1 counts as a successful
                // delete.
                if (TextUtils.isEmpty(response)) {
                    return;
                }
                BaseBean retBean;
                try {
                    retBean = JSON.parseObject(response, BaseBean.class);
                } catch (Exception e) {
                    return;
                }
                if (retBean == null) {
                    return;
                }
                if (retBean.getStatus() == 1) {
                    // The search only looks at server rows and compares the file ID as a string,
                    // because the ID arrives as a string.
                    int index = -1;
                    for (int i = 0; i < mList.size(); i++) {
                        MediaDataBean bean = mList.get(i);
                        if (bean.isFromServer() && String.valueOf(bean.getMaterialFileIDFromServer()).equals(materialFileId)) {
                            index = i;
                            break;
                        }
                    }
                    // If no row matches, for example because it was already removed, nothing
                    // changes and no toast shows.
                    if (index == -1) {
                        return;
                    }
                    // Type and duration are read before the removal, because the counters below
                    // still need them.
                    int type = mList.get(index).getType();
                    int duration = mList.get(index).getDuration();
                    mList.remove(index);
                    notifyDataSetChanged();
                    CommonTools.showToast(mActivity, "删除成功");
                    // Only a video lowers the server video count and the total time, which keeps
                    // the checks in the delete click in step with the list.
                    if (type == 1) {
                        UploadMaterialActivity activity = (UploadMaterialActivity) mActivity;
                        activity.setVideoCountFromServer(activity.getVideoCountFromServer() - 1);
                        activity.setTotalTime(activity.getTotalTime() - duration);
                    }
                } else {
                    // A status other than 1 shows the server's own message, and the list is not
                    // touched.
                    CommonTools.showToast(mActivity, retBean.getMessage());
                }
            }
        });
    }

    /**
     * 编辑名字
     */
    public void showEditNameDialog(final MediaDataBean mediaDataBean) {
        // A new dialog is built on every call and stored in mEditNameDialog, and it starts with
        // the full display name, extension included.
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        View view = View.inflate(mActivity, R.layout.dialog_edit_material_name, null);
        final TextView tv_confirm_editname = (TextView) view.findViewById(R.id.tv_confirm_editname);
        final EditText et_name_editname = (EditText) view.findViewById(R.id.et_name_editname);
        et_name_editname.setText(mediaDataBean.getMediaDisplayName());
        // The watcher keeps confirm disabled while the trimmed text is empty, so the name can't be
        // saved blank.
        et_name_editname.addTextChangedListener(new EditNameTextWatcher(et_name_editname, tv_confirm_editname));
        view.findViewById(R.id.tv_cancel_editname).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEditNameDialog != null && mEditNameDialog.isShowing()) {
                    mEditNameDialog.dismiss();
                }
            }
        });
        view.findViewById(R.id.iv_clear_editname).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_name_editname.setText("");
            }
        });
        tv_confirm_editname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new name is trimmed and written to the matching row found in the list, not
                // to the bean that was passed in.
                if (mEditNameDialog != null && mEditNameDialog.isShowing()) {
                    mEditNameDialog.dismiss();
                    for (MediaDataBean bean : mList) {
                        if (mediaDataBean.isFromServer()) {
                            // Server rows match by file ID, and the loop stops at the first match.
                            if (mediaDataBean.getMaterialFileIDFromServer() == bean.getMaterialFileIDFromServer()) {
                                bean.setMediaDisplayName(et_name_editname.getText().toString().trim());
                                notifyDataSetChanged();
                                break;
                            }
                        } else {
                            // Local rows match by file path, and their pending upload task is
                            // given the new name as well.
                            if (mediaDataBean.getMediaPath().equals(bean.getMediaPath())) {
                                bean.setMediaDisplayName(et_name_editname.getText().toString().trim());
                                OSSResumableUploadUtils.getInstance().updateUploadTaskFileName(bean);
                                notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                }
            }
        });
        mEditNameDialog = builder.create();
        // The view is set with zero padding and the window background is transparent, so only the
        // custom layout draws.
        mEditNameDialog.setView(view, 0, 0, 0, 0);
        mEditNameDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Back presses and outside touches can't close the dialog, so only its cancel and confirm
        // buttons do.
        mEditNameDialog.setCancelable(false);
        mEditNameDialog.show();
    }

    class MaterialHolder extends RecyclerView.ViewHolder {
        ImageView iv_cover_material, iv_del_material_upload, iv_complete_material_upload, iv_material_edit;
        TextView tv_material_title, tv_material_info;
        AutoLinearLayout ll_material_edit, ll_del_material;
        View v_divider_fullscreen;

        public MaterialHolder(View itemView) {
            super(itemView);
            iv_cover_material = (ImageView) itemView.findViewById(R.id.iv_cover_material);
            iv_del_material_upload = (ImageView) itemView.findViewById(R.id.iv_del_material_upload);
            iv_complete_material_upload = (ImageView) itemView.findViewById(R.id.iv_complete_material_upload);
            iv_material_edit = (ImageView) itemView.findViewById(R.id.iv_material_edit);
            tv_material_title = (TextView) itemView.findViewById(R.id.tv_material_title);
            tv_material_info = (TextView) itemView.findViewById(R.id.tv_material_info);
            ll_material_edit = (AutoLinearLayout) itemView.findViewById(R.id.ll_material_edit);
            ll_del_material = (AutoLinearLayout) itemView.findViewById(R.id.ll_del_material);
            v_divider_fullscreen = itemView.findViewById(R.id.v_divider_fullscreen);
        }
    }

    private class EditNameTextWatcher implements TextWatcher {
        private EditText editText;
        private TextView confirmTextView;

        public EditNameTextWatcher(EditText editText, TextView confirmTextView) {
            this.editText = editText;
            this.confirmTextView = confirmTextView;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // beforeTextChanged gets the old text, so the state is settled by the two calls that
            // follow, which get the new text.
            setConfirTextColor(s);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            setConfirTextColor(s);
        }

        @Override
        public void afterTextChanged(Editable s) {
            setConfirTextColor(s);
        }

        private void setConfirTextColor(CharSequence s) {
            // Whitespace-only text counts as empty and disables confirm.
            if (s.toString().trim().length() == 0) {
                confirmTextView.setTextColor(Color.parseColor("#CCCCCC"));
                confirmTextView.setEnabled(false);
            } else {
                confirmTextView.setTextColor(Color.parseColor("#FF097DFB"));
                confirmTextView.setEnabled(true);
            }
        }
    }

    public List<MediaDataBean> getList() {
        return mList;
    }

    public void setList(List<MediaDataBean> list) {
        mList = list;
    }

    public String getMaterialID() {
        return mMaterialID;
    }

    /**
     * This must be set before a server delete is confirmed, because delMaterial sends this value.
     */
    public void setMaterialID(String materialID) {
        mMaterialID = materialID;
    }
}
