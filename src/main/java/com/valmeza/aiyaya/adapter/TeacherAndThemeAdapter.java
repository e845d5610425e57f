/*
 * Lists theme subjects as RecyclerView rows and, depending on an adapter type fixed at
 * construction, adds a publish or withdraw button to each row. Tapping a row, when logged in and
 * online, filters the subject's details and downloads them through SubjectDownloadManager. When
 * the download finishes, ComposeActivity opens with the downloaded list. The button calls
 * releaseOrScrollBack, which posts to HttpApi.channelThemeRecord with the constructor's channel id
 * and then updates or removes the row. The mIsInOperating flag keeps at most one such request in
 * flight.
 */
package com.valmeza.aiyaya.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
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
import com.valmeza.aiyaya.beans.SubjectListBean;
import com.valmeza.aiyaya.loader.SubjectDownloadManager;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.ui.videocompose.ComposeActivity;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.NetworkUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class TeacherAndThemeAdapter extends ListBaseAdapter<SubjectListBean> {

    /**
     * Used for inflation, Glide, toasts, resources and starting activities. It is also cast to
     * BaseActivity for the download, so it must be one.
     */
    private Activity mActivity;
    /**
     * Channel id sent with every publish or withdraw request, and passed to ComposeActivity for
     * type 0.
     */
    private String mCid;
    /**
     * True while a publish or withdraw request is pending. Further button taps are dropped until a
     * callback resets it.
     */
    private boolean mIsInOperating;
    /**
     * Types 1 and 2 configure the operate button, while 0 and 3 leave it as the layout defines it.
     * Types 0, 2 and 3 also change the ComposeActivity extras.
     */
    private int mAdapterType;

    public TeacherAndThemeAdapter(Activity mActivity, int mAdapterType, String mCid) {
        this.mActivity = mActivity;
        this.mAdapterType = mAdapterType;
        this.mCid = mCid;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(mActivity, R.layout.item_teacher_say_theme_record, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final SubjectListBean subjectListBean = mDataList.get(position);
        Glide.with(mActivity).load(subjectListBean.getCover()).apply(new RequestOptions().placeholder(R.drawable.default_image)).into(viewHolder.iv_cover_teacher_theme_item);
        viewHolder.tv_name_teacher_theme_item.setText(subjectListBean.getTitle());
        viewHolder.tv_des_teacher_theme_item.setText(subjectListBean.getIntroduction());
        viewHolder.ll_root_teacher_theme_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When not logged in, a tap does nothing. When offline, it shows a network toast.
                if (UserInfoUtils.isLogin(mActivity)) {
                    if(NetworkUtils.isNetAvailable(mActivity)){
                        List<SubjectDetailBean> subjectDetail = subjectListBean.getSubjectDetail();
                        // A subject whose detail list is null does nothing on tap.
                        if(subjectDetail != null) {
                            List<SubjectDetailBean> list = new ArrayList<>();
                            for (SubjectDetailBean subject : subjectDetail) {
                                String s = subject.getType();
                                // Only details of types "0", "1", "2", "3" and "7" are downloaded;
                                // every other type is dropped before the download starts.
                                if ("0".equals(s) || "1".equals(s) || "2".equals(s) || "3".equals(s) || "7".equals(s)) {
                                    list.add(subject);
                                }
                            }

                            // The listener is registered before download is called. The start and
                            // progress callbacks are left empty.
                            SubjectDownloadManager.getInstance().setDownloadListener(new SubjectDownloadManager
                                    .DownloadListener() {
                                @Override
                                public void onDownloadStart() {

                                }

                                @Override
                                public void onDownloadProgressChange(final int progress, final long downloaded, final long total,
                                                                     final float percent, final float speed) {

                                }

                                @Override
                                public void onDownloadError(Exception e) {
                                    // The toast is posted to the UI thread so it shows correctly
                                    // whichever thread reports the error.
                                    mActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            CommonTools.showToast(mActivity,
                                                    "主题下载失败");
                                        }
                                    });

                                }

                                @Override
                                public void onDownloadFinish(final List<SubjectDetailBean> subjects) {
                                    // Passes the list reported by the manager, together with the
                                    // subject's title, example, id as a string, bgmratio and
                                    // remark.
                                    go2ComposeActivity(subjects, subjectListBean.getTitle(),
                                            subjectListBean.getExample(), String.valueOf(subjectListBean.getSubjectid()),
                                            subjectListBean.getBgmratio(), subjectListBean.getRemark());
                                }
                            });

                            SubjectDownloadManager.getInstance().download
                                    ((BaseActivity) mActivity, list);
                        }
                    } else {
                        CommonTools.showToast(mActivity, "请检查您的网络设置");
                    }
                }
            }
        });

        // Types 0 and 3 skip this whole block.
        if(mAdapterType != 0&& mAdapterType!=3) {
            if (mAdapterType == 1) {
                viewHolder.rl_operate_teacher_theme_item.setVisibility(View.VISIBLE);
                viewHolder.tv_operate_teacher_theme_item.setTextColor(mActivity.getResources().getColor(R.color.white));
                // Onsale "2" shows a red publish button. Any other value shows a grey published
                // label, and the tap below acts only on "2".
                if ("2".equals(subjectListBean.getOnsale())) {
                    viewHolder.tv_operate_teacher_theme_item.setBackgroundResource(R.drawable.bg_half_circle_red);
                    viewHolder.tv_operate_teacher_theme_item.setText("发布");
                } else {
                    viewHolder.tv_operate_teacher_theme_item.setBackgroundResource(R.drawable.bg_half_circle_cc);
                    viewHolder.tv_operate_teacher_theme_item.setText("已发布");
                }

                viewHolder.rl_operate_teacher_theme_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("2".equals(subjectListBean.getOnsale())) {
                            // The position is found with indexOf at tap time rather than taken
                            // from the bound position, so it still points at this bean if earlier
                            // rows were removed.
                            releaseOrScrollBack(String.valueOf(subjectListBean.getSubjectid()), "1",
                                    mDataList.indexOf(subjectListBean));
                        }
                    }
                });
            }

            else if (mAdapterType == 2) {
                viewHolder.rl_operate_teacher_theme_item.setVisibility(View.VISIBLE);
                viewHolder.tv_operate_teacher_theme_item.setBackgroundResource(R.drawable.bg_half_circle_stroke_red);
                viewHolder.tv_operate_teacher_theme_item.setTextColor(mActivity.getResources()
                        .getColor(R.color.system_color_pink));
                viewHolder.tv_operate_teacher_theme_item.setText("撤回");

                viewHolder.rl_operate_teacher_theme_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type 2 sends "2", while type 1 sends "1" above.
                        releaseOrScrollBack(String.valueOf(subjectListBean.getSubjectid()), "2", mDataList.indexOf
                                (subjectListBean));
                    }
                });
            }
        }
    }

    /**
     * Sends the request for one subject with type "1" (publish) or "2" (withdraw). On status 1,
     * type 2 removes the row and type 1 sets onsale to "1", so the button rebinds as published.
     * The server's message is toasted whatever the status.
     */
    private void releaseOrScrollBack(String subjectId, String type, final int position){

        // Taps while a request is pending are dropped here.
        if(!mIsInOperating) {
            mIsInOperating = true;
            HttpApi.channelThemeRecord(subjectId, mCid, type, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mIsInOperating = false;
                }

                @Override
                public void onResponse(String s, int id) {
                    // A response arriving after the activity starts finishing is ignored, so no
                    // toast or list change targets a closing screen.
                    if(mActivity != null && !mActivity.isFinishing()) {
                        mIsInOperating = false;
                        BaseBean baseBean = JSON.parseObject(s, BaseBean.class);
                        if (baseBean.getStatus() == 1) {
                            if (mAdapterType == 2) {
                                // Removing a row shifts every later position, so the whole list is
                                // rebound rather than a single item.
                                mDataList.remove(position);
                                notifyDataSetChanged();

                            } else if (mAdapterType == 1) {
                                mDataList.get(position).setOnsale("1");
                                notifyItemChanged(position);
                            }
                        }
                        CommonTools.showToast(mActivity, baseBean.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Builds the ComposeActivity intent. The list is passed as a Serializable extra, so the
     * concrete list and SubjectDetailBean must be serializable.
     */
    private void go2ComposeActivity(List<SubjectDetailBean> list, String title, SubjectDetailBean example, String subjectId, int
            bgmratio, String description) {
        Intent intent = new Intent(mActivity, ComposeActivity.class);
        intent.putExtra("resultListJson", (Serializable) list);
        intent.putExtra("example", example);
        intent.putExtra("themetitle", title);
        intent.putExtra("subjectid", subjectId);
        intent.putExtra("bgmratio", bgmratio);
        intent.putExtra("description", description);
        // Type 0 sets is_teacher_say and passes the channel id. Types 2 and 3 set showTemplate to
        // false. Type 1 adds neither extra.
        if (mAdapterType == 0) {
            intent.putExtra("is_teacher_say", true);
            intent.putExtra("teacher_say_channel_id", mCid);
        }

        if (mAdapterType == 2||mAdapterType==3)
            intent.putExtra("showTemplate", false);
        mActivity.startActivity(intent);

    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return mDataList == null ? 0 : mDataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_cover_teacher_theme_item;
        TextView tv_name_teacher_theme_item, tv_des_teacher_theme_item, tv_operate_teacher_theme_item;
        View ll_root_teacher_theme_item, rl_operate_teacher_theme_item;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_cover_teacher_theme_item = (ImageView) itemView.findViewById(R.id.iv_cover_teacher_theme_item);
            tv_name_teacher_theme_item = (TextView) itemView.findViewById(R.id.tv_name_teacher_theme_item);
            tv_des_teacher_theme_item = (TextView) itemView.findViewById(R.id.tv_des_teacher_theme_item);
            tv_operate_teacher_theme_item = (TextView) itemView.findViewById(R.id.tv_operate_teacher_theme_item);
            ll_root_teacher_theme_item = itemView.findViewById(R.id.ll_root_teacher_theme_item);
            rl_operate_teacher_theme_item = itemView.findViewById(R.id.rl_operate_teacher_theme_item);
        }
    }
}
