/*
 * Shows favourite videos from a list handed in by the caller, with a cover, a shortened name, an
 * open action and a delete button on each row. Tapping a row opens either a course page or a plain
 * video page, depending on whether the entry has a course id. Tapping delete sends the row's
 * historyid to the server. The adapter never removes the row itself; that is left to whoever
 * handles the DeleteVideoCollectEvent. An optional CollectDeleteListener receives each row's
 * delete button as the row is bound.
 */
package com.valmeza.aiyaya.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aliyun.common.utils.ToastUtil;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.beans.DeleteVideoBean;
import com.valmeza.aiyaya.beans.HistoryNewVideoBean;
import com.valmeza.aiyaya.eventtype.DeleteVideoCollectEvent;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.ui.VideoCourseDetailsActivity;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.GlideUtils;
import com.valmeza.aiyaya.utils.MobUtils;
import com.valmeza.aiyaya.widget.SquareImageView;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import okhttp3.Call;

public class CollectNewAdapter extends RecyclerView.Adapter<CollectNewAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Held by reference, so changes the caller makes appear once it notifies. It must not be null,
     * since getItemCount reads its size.
     */
    private ArrayList<HistoryNewVideoBean.DataBean.ListBean> historyList;
    //删除播放历史
    private CollectDeleteListener collectDeleteListener;

    /**
     * Scratch value for the row being bound; it is overwritten on every bind and means nothing
     * between binds.
     */
    private String videoname;



    public CollectNewAdapter(Context treasureCategoryActivity,ArrayList<HistoryNewVideoBean.DataBean.ListBean> historyList) {
        this.mContext = treasureCategoryActivity ;
        this.historyList = historyList;
    }


    /**
     * Called once per bind with that row's delete button, so the host can adjust the button of
     * every row as it appears.
     */
    public static interface CollectDeleteListener{
        void collectListener(SquareImageView iv_delete_btn);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.collect_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        GlideUtils.loadImage(mContext, historyList.get(position).getVideopic(), holder.ivVideoPic, 10);

        final HistoryNewVideoBean.DataBean.ListBean bean = historyList.get(position);
        videoname = historyList.get(position).getVideoname();
        // Null or empty names become "". Names longer than 25 characters are cut: a 30-character
        // name keeps its first 25 and gains "...", giving 28 characters. Names of 25 or fewer
        // characters stay as they are.
        if (TextUtils.isEmpty(videoname)) {
            videoname = "";
        } else if (videoname.length() > 25) {
            videoname = videoname.substring(0, 25) + "...";
        }
        holder.tvPlayName.setText(videoname);

        holder.collect_layout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Course id 0 opens the video details with the video id, cover, invokeflag and the
                // user id as a string. Any other id opens the course page with the course id,
                // cover and video id as extras.
                if (bean.getCourseid() == 0) {
                    MobUtils.onEvent(mContext, "b_search_video_video");
                    CommonTools.openVideoDetails(mContext, 0, historyList.get(position).getVideoid(), historyList.get(position).getVideopic(), "0", historyList.get(position).getInvokeflag(), String.valueOf(historyList.get(position).getUserid()), 0);

                }
                else {
                    Intent intent = new Intent(mContext, VideoCourseDetailsActivity.class);
                    intent.putExtra("courseId",bean.getCourseid());
                    intent.putExtra("videocover",bean.getVideopic());
                    intent.putExtra("videoid",bean.getVideoid());
                    mContext.startActivity(intent);
                }
            }
        });

        // The host receives the button before this adapter sets its own click listener on it, so a
        // click listener set by the host is replaced.
        if (collectDeleteListener!=null){
            collectDeleteListener.collectListener(holder.iv_delete_btn);
        }


        holder.iv_delete_btn.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this one id is sent. It is wrapped in a list and serialized by fastjson, so
                // historyid 42 becomes "[42]", which AddressApi turns into the request URL
                // together with false.
                int historyid = historyList.get(position).getHistoryid();
                ArrayList<Integer> idArr = new ArrayList<>();
                idArr.add(historyid);
                String idjson = JSON.toJSONString(idArr);

                OkHttpUtils.post()
                        .url(AddressApi.delectNewHistory(false,idjson))
                        .build()
                        .execute(new StringCallback() {
                            // On failure a short message is shown and the row stays.
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                ToastUtil.showToast(mContext, "删除失败");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                DeleteVideoBean deleteCollectVideoBean = JSON.parseObject(response, DeleteVideoBean.class);
                                int status = deleteCollectVideoBean.getStatus();
                                // Status 1 shows the server's own message; other statuses show no
                                // message.
                                if(status == 1){
                                    String message = deleteCollectVideoBean.getMessage();
                                    ToastUtil.showToast(mContext, message);
                                }
                                // Posted once the server answers, whatever it answers. It carries
                                // the position captured at bind time.
                                EventBus.getDefault().post(new DeleteVideoCollectEvent("delete_video", position));
                            }
                        });
            }
        });
    }


    @Override
    public int getItemCount() {
        return historyList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivVideoPic;
        private SquareImageView iv_delete_btn;

        private TextView tvPlayName;
        private AutoRelativeLayout collect_layout;

        public ViewHolder(View itemView) {
            super(itemView);
            collect_layout = itemView.findViewById(R.id.collect_layout);
            ivVideoPic = (ImageView) itemView.findViewById(R.id.iv_video_pic);
            tvPlayName = (TextView) itemView.findViewById(R.id.tv_play_name);
            iv_delete_btn = itemView.findViewById(R.id.iv_delete_btn);
        }
    }

    public void setCollectDeleteListener(CollectDeleteListener collectDeleteListener) {
        this.collectDeleteListener = collectDeleteListener;
    }

}
