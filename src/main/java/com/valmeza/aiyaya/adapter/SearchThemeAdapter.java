/*
 * Lists theme (subject) search results, each with a center-cropped cover, a title and a category
 * name. A tap runs gates in order: storage permission, then login, then network. Only after all
 * three pass are the theme's detail files downloaded through the shared SubjectDownloadManager.
 * When the download finishes, the result goes one of two ways. Category "4" starts recording
 * through BaseActivity.startThemeRecord using the first downloaded item. Any other category opens
 * ComposeActivity. mContext is cast to BaseActivity in several places, so the adapter must be
 * created with a BaseActivity.
 */
package com.valmeza.aiyaya.adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.base.ListBaseAdapter;
import com.valmeza.aiyaya.beans.SubjectDetailBean;
import com.valmeza.aiyaya.beans.SubjectListBean;
import com.valmeza.aiyaya.loader.SubjectDownloadManager;
import com.valmeza.aiyaya.ui.videocompose.ComposeActivity;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.NetworkUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class SearchThemeAdapter extends ListBaseAdapter<SubjectListBean> {
    private LayoutInflater mLayoutInflater;

    public SearchThemeAdapter(Context mContext) {
        mLayoutInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.search_theme_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SubjectListBean item = mDataList.get(position);

        ViewHolder viewHolder = (ViewHolder) holder;
        Glide.with(mContext)
                .load(item.getCover())
                .apply(new RequestOptions().centerCrop())
                .into(viewHolder.iv_theme_pic);
        viewHolder.tv_theme_name.setText(item.getTitle());
        viewHolder.tv_theme_type.setText(item.getCatename());

        viewHolder.item_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Without permission, the permission request is shown and this tap is dropped. The
                // user has to tap again after granting it.
                if (!checkStoragePermission()) {
                    return;
                }
                //没有登陆
                boolean isLogin = UserInfoUtils.isLogin((BaseActivity) mContext);
                // When not logged in, the tap stops here with no further action in this method.
                if (!isLogin) {
                    return;
                }

                //跳转制作界面
                boolean available = NetworkUtils.isNetAvailable(mContext);
                if (available) {
                    List<SubjectDetailBean> subjectDetailBeanList = item.getSubjectDetail();
                    LogUtil.d("zhqw", "themeAdapter SubjectDetailsBean :  " + String.valueOf(subjectDetailBeanList));
                    // A theme with no detail list does nothing: no download and no message.
                    if (subjectDetailBeanList != null) {
                        List<SubjectDetailBean> filterList = new ArrayList<>();
                        for (SubjectDetailBean subjectDetailBean : subjectDetailBeanList) {
                            String type = subjectDetailBean.getType();
                            // Only details whose type is "0", "1", "2", "3" or "7" are downloaded.
                            // For example, types "0", "5", "7" give a list with the "0" and "7"
                            // entries. An empty filtered list is still passed to download.
                            if ("0".equals(type)
                                    || "1".equals(type)
                                    || "2".equals(type)
                                    || "3".equals(type)
                                    || "7".equals(type)) {
                                filterList.add(subjectDetailBean);
                            }
                        }
                        // The manager is a singleton holding one listener. It must be set before
                        // download is called, and each tap replaces the listener from the previous
                        // tap.
                        SubjectDownloadManager.getInstance().setDownloadListener(new SubjectDownloadManager.DownloadListener() {
                            @Override
                            public void onDownloadStart() {
                            }

                            @Override
                            public void onDownloadProgressChange(int reason, long progress, long total, float rate, float percent) {
                            }

                            @Override
                            public void onDownloadFinish(List<SubjectDetailBean> data) {
                                if ("4".equals(item.getCategory())) {
                                    // The recording path uses only the first downloaded detail.
                                    // Its filetime string is parsed as a base-10 int.
                                    SubjectDetailBean detail = data.get(0);
                                    ((BaseActivity) mContext).startThemeRecord(detail.getLocalMusic(),
                                            detail.getLocalLrc(),
                                            Integer.parseInt(detail.getFiletime()),
                                            -1,
                                            1,
                                            detail.getSubjectid(), -1, "");
                                } else {
                                    go2ComposeActivity(data, item.getTitle(), item.getExample(), String.valueOf(item.getSubjectid()));
                                }
                            }

                            @Override
                            public void onDownloadError(Exception e) {
                                ((BaseActivity) mContext).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        CommonTools.showToast(mContext, "主题下载失败");
                                    }
                                });
                            }
                        });
                        SubjectDownloadManager.getInstance().download((BaseActivity) mContext, filterList);
                    }

                } else {
                    CommonTools.showToast(mContext, "请检查您的网络设置");
                }
            }
        });
    }

    /**
     * Returns true only when both external storage read and write are granted. Otherwise it asks
     * for both with request code 200, and the result goes to the hosting BaseActivity.
     */
    private boolean checkStoragePermission() {
        String perms[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions((BaseActivity) mContext, perms)) {
            EasyPermissions.requestPermissions((BaseActivity) mContext,
                    mContext.getResources().getString(R.string.dialog_imagepicker_permission_sdcard_message),
                    200, perms);
            return false;
        }
        return true;
    }

    /**
     * Caches the cover, title, category and clickable container views of one theme row.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_theme_pic;
        TextView tv_theme_name;
        TextView tv_theme_type;
        AutoRelativeLayout item_layout;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_theme_pic = itemView.findViewById(R.id.iv_theme_pic);
            tv_theme_name = itemView.findViewById(R.id.tv_theme_name);
            tv_theme_type = itemView.findViewById(R.id.tv_theme_type);
            item_layout = itemView.findViewById(R.id.item_layout);
        }
    }

    /**
     * Opens ComposeActivity with the downloaded details, example bean, theme title and subject id
     * as extras. The Serializable cast needs the list's runtime class to implement Serializable,
     * or it throws ClassCastException.
     */
    private void go2ComposeActivity(List<SubjectDetailBean> details, String themetitle, SubjectDetailBean example, String subjectid) {
        Intent intent = new Intent(mContext, ComposeActivity.class);
        intent.putExtra("resultListJson", (Serializable) details);
        intent.putExtra("example", example);
        intent.putExtra("themetitle", themetitle);
        intent.putExtra("subjectid", subjectid);
        mContext.startActivity(intent);
    }

}
