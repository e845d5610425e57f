/*
 * Lists transition materials with a cover, name, duration, description, a new badge and a collect
 * heart. A collect tap sends the opposite of the item's current flag through
 * HttpApi.getSingleCollect, and the item and its row change only when the server reports success.
 * While one such request is pending, mIsCollecting makes taps in every row do nothing. An import
 * tap downloads the file into an app-specific transition folder through the DownLoadManager
 * singleton; on finish the item gets the local path and mPageType, is posted on EventBus, and the
 * hosting activity is finished. mAdapterType is sent as the material type with collect requests,
 * and a value of 2 hides the collect area.
 */
package com.valmeza.aiyaya.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.base.ListBaseAdapter;
import com.valmeza.aiyaya.beans.BaseBean;
import com.valmeza.aiyaya.beans.SubjectDetailBean;
import com.valmeza.aiyaya.loader.DownLoadManager;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.ui.material.VideoPreviewActivity;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.DateUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.io.File;

import okhttp3.Call;

/**
 * 创建一个转场的适配器
 */
public class TransitionAdapter extends ListBaseAdapter<SubjectDetailBean> {

    /**
     * Cast to BaseActivity for the wait dialog, so it has to be one. It is set to null once a
     * download finishes, after which the collect and download callbacks return early.
     */
    private Activity mActivity;
    /**
     * Copied onto each downloaded item before it is posted; it stays 0 until setPageType is
     * called.
     */
    private int mPageType;//页面类型是哪一个页面请求的适配器
    /**
     * True while a collect request is in flight; taps in any row are ignored until that request's
     * error or response callback clears it.
     */
    private boolean mIsCollecting;
    private int mAdapterType;//素材类型，收藏请求时作为类型参数，为2时隐藏收藏按钮

    public TransitionAdapter(Activity activity, int adapterType) {
        mActivity = activity;
        mAdapterType = adapterType;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(mActivity, R.layout.item_transition_repository, null));
    }

    /*创建监听器*/
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final SubjectDetailBean subjectDetailBean = mDataList.get(position);
        viewHolder.iv_theme_new.setVisibility("1".equals(subjectDetailBean.getNewflag()) ? View.VISIBLE : View.GONE);

        Glide.with(mActivity).load(subjectDetailBean.getFilecover()).apply(new RequestOptions().placeholder(R.drawable.default_image))
                .into(viewHolder.iv_cover_transition);
        viewHolder.tv_name_transition.setText(subjectDetailBean.getFilename());
        try {
            // Filetime is divided by 1000 before formatting; a missing or non-numeric value leaves
            // the duration blank.
            viewHolder.tv_duration_transition.setText(DateUtils.getTimeFormLong(Long.parseLong(subjectDetailBean.getFiletime()) / 1000));
        } catch (Exception e) {
            viewHolder.tv_duration_transition.setText("");
        }
        viewHolder.tv_description_transition.setText(subjectDetailBean.getFiledescribe());


        // Flag "0" shows the unselected heart. Any other flag shows the selected heart only when
        // logged in; when logged out the icon is not set here at all.
        if ("0".equals(subjectDetailBean.getCollectionFlag())) {

            viewHolder.iv_collection.setImageResource(R.drawable.common_btn_collection_b_n);
        } else if (CommonTools.isLogin(mActivity)) {

            viewHolder.iv_collection.setImageResource(R.drawable.common_btn_collection_b_s);

        }


        viewHolder.rl_collection_transition.setOnClickListener(new View.OnClickListener() {//添加收藏的点击事件
            @Override
            public void onClick(View v) {
                // The operation is "1" when the flag is "0" and "0" otherwise, so a null flag
                // sends a cancel. The local flag changes only after the server returns status 1.
                if (UserInfoUtils.isLogin(mActivity) && !mIsCollecting) {
                    mIsCollecting = true;

                    //收藏状态，可选值：0（取消收藏）、1（收藏）
                    final String operate = "0".equals(subjectDetailBean.getCollectionFlag()) ? "1" : "0";
                    //详情ID 素材类型 操作
                    HttpApi.getSingleCollect(subjectDetailBean.getDetailid() + "", mAdapterType + "", operate, new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            // Cleared before the activity check, so a closed screen does not leave
                            // later taps blocked.
                            mIsCollecting = false;
                            if (mActivity == null || mActivity.isFinishing()) {
                                return;
                            }
                            CommonTools.showToast(mActivity, "网络异常,请稍后重试");
                        }

                        @Override
                        public void onResponse(String s, int i) {
                            mIsCollecting = false;
                            if (TextUtils.isEmpty(s) || mActivity == null || mActivity.isFinishing()) {
                                return;
                            }
                            // A status other than 1 shows the server's message and keeps the flag;
                            // a null parse result is ignored silently.
                            BaseBean baseBean = JSON.parseObject(s, BaseBean.class);
                            if (baseBean != null) {
                                if (baseBean.getStatus() == 1) {
                                    if ("0".equals(operate)) {//操作是只有0才取消
                                        subjectDetailBean.setCollectionFlag("0");//收藏完成时触发操作改变收藏状态和收藏图标颜色
                                        CommonTools.showToast(mActivity, "取消收藏");
                                    } else {
                                        subjectDetailBean.setCollectionFlag("1");
                                        CommonTools.showToast(mActivity, "收藏成功");
                                    }
                                    // indexOf finds the item again at response time, so the redraw
                                    // targets its current position even if the list shifted during
                                    // the request.
                                    notifyItemChanged(mDataList.indexOf(subjectDetailBean));//当操作完成后 结果改变后的图标颜色
                                } else {
                                    CommonTools.showToast(mActivity, baseBean.getMessage());
                                }
                            }
                        }
                    });


                }
            }
        });


        viewHolder.iv_cover_transition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击视频预览
                Intent intent = new Intent(mActivity, VideoPreviewActivity.class);
                // The preview plays the remote file URL, not a downloaded copy.
                intent.putExtra("videourl", subjectDetailBean.getFileurl());
                mActivity.startActivity(intent);
            }
        });

        viewHolder.tv_import_transition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The position is resolved at tap time; its item is taken before the download
                // starts, so a list changed in between does not matter.
                downloadTransitionFile(mDataList.indexOf(subjectDetailBean), subjectDetailBean.getFileurl());

            }
        });

    }

    /**
     * 下载转场素材
     *
     * @param resid 条目位置
     * @param url   素材地址
     */
    private void downloadTransitionFile(final int resid, String url) {
        // resid has to index mDataList or get throws; the item captured here is the one the finish
        // callback fills in.
        final SubjectDetailBean downloadBean = mDataList.get(resid);

        // The listener is set before downLoad is called, so this download's start, finish and
        // error reach it.
        DownLoadManager.getInstance().setDownloadListener(new DownLoadManager.DownloadListener() {
            // Shows a blocking wait dialog, which the finish or error callback dismisses.
            @Override
            public void onDownloadStart(long maxLength) {
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }
                ((BaseActivity) mActivity).showFocusWaitDialog("玩命加载中，马上就好");
            }

            @Override
            public void onDownloadFinish(String path) {
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }

                ((BaseActivity) mActivity).hideWaitDialog();
                // The item taken at tap time; see the import click.
                SubjectDetailBean subjectDetailBean = downloadBean;
                subjectDetailBean.setLocalPath(path);
                subjectDetailBean.setPageType(mPageType);
                // Subscribers receive the item with its local path and page type. The activity is
                // then finished and released, so any later import returns before downloading.
                EventBus.getDefault().post(subjectDetailBean);

                mActivity.finish();
                mActivity = null;
            }

            @Override
            public void onDownloadProgressChange(long currentBytes, long totalBytes, float bytesPerSecond, float totalSeconds) {

            }

            @Override
            public void onDownloadError(Exception exception) {
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }
                // Moved to the UI thread to hide the dialog and show the toast, because the error
                // may be reported from a download thread.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((BaseActivity) mActivity).hideWaitDialog();
                        CommonTools.showToast(mActivity, "文件下载失败");
                    }
                });
            }
        });

        // Checked after the listener is set: a missing or finishing activity skips the download
        // entirely.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }

        // Files go to the app's external files directory under 2or3m/transition, e.g. <external
        // files dir>/2or3m/transition.
        String path = mActivity.getExternalFilesDir(null).getAbsolutePath() + File.separator + "2or3m" + File.separator + "transition";
        DownLoadManager.getInstance().downLoad(path, url);
    }

    public void setPageType(int pageType) {
        mPageType = pageType;
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as zero rows instead of throwing.
        return mDataList == null ? 0 : mDataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_cover_transition;//封面
        ImageView iv_play_transition;//播放
        ImageView iv_collection;//收藏
        TextView tv_name_transition;//名字
        TextView tv_duration_transition;//持续时间
        TextView tv_description_transition;//描述
        View iv_theme_new;//新主题
        View rl_collection_transition;//收藏布局
        View tv_import_transition;//导入

        public ViewHolder(View view) {
            super(view);

            iv_cover_transition = (ImageView) view.findViewById(R.id.iv_cover_transition);
            iv_play_transition = (ImageView) view.findViewById(R.id.iv_play_transition);
            iv_collection = (ImageView) view.findViewById(R.id.iv_collection);
            tv_name_transition = (TextView) view.findViewById(R.id.tv_name_transition);
            tv_duration_transition = (TextView) view.findViewById(R.id.tv_duration_transition);
            tv_description_transition = (TextView) view.findViewById(R.id.tv_description_transition);
            iv_theme_new = view.findViewById(R.id.iv_theme_new);
            rl_collection_transition = view.findViewById(R.id.rl_collection_transition);
            tv_import_transition = view.findViewById(R.id.tv_import_transition);
            /*类型为2时 隐藏收藏的图标*/
            if (mAdapterType == 2) {
                // INVISIBLE keeps the collect area's space in the row. mAdapterType comes from the
                // outer adapter and is fixed at construction, so every row of a type-2 adapter
                // hides it.
                rl_collection_transition.setVisibility(View.INVISIBLE);
            }

        }
    }


}
