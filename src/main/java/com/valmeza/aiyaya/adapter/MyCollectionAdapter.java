/*
 * Shows a list of collected videos. Each row has a cover image, a shortened title and a delete
 * button. The caller passes the list to the constructor and the adapter reads that list directly,
 * so the caller must notify the adapter after changing it. Tapping a row opens either a plain
 * video detail screen or a course detail screen, chosen by the course id. Tapping delete posts the
 * record id to the server, and after any parsed response it broadcasts a DeleteVideoCollectEvent
 * with the row position over EventBus. setCollectDeleteListener lets a caller adjust each delete
 * button as it is bound.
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

public class MyCollectionAdapter extends RecyclerView.Adapter<MyCollectionAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Backing list, held as passed in, so changes made elsewhere show up at the next bind and in
     * getItemCount.
     */
    private ArrayList<HistoryNewVideoBean.DataBean.ListBean> historyList;
    /**
     * Scratch value shared by all rows; each bind overwrites it before reading it.
     */
    private String videoname;
    /**
     * Optional hook that stays null until setCollectDeleteListener is called; when set, it
     * receives each row's delete button during bind.
     */
    private CollectDeleteListener collectDeleteListener;

    public MyCollectionAdapter(Context context, ArrayList<HistoryNewVideoBean.DataBean.ListBean> listBeen) {
        mContext = context;
        historyList = listBeen;
    }

    @Override
    public MyCollectionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.collect_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyCollectionAdapter.ViewHolder holder, final int position) {
        // Final so that the click listener below sees the item from this bind.
        final HistoryNewVideoBean.DataBean.ListBean bean = historyList.get(position);
        GlideUtils.loadImage(mContext, bean.getVideopic(), holder.ivVideoPic, 10);
        videoname = historyList.get(position).getVideoname();
        // A null or empty name shows as blank. A name longer than 25 characters is cut to its
        // first 25 plus "...", so a 30-character title appears as 28 characters.
        if (TextUtils.isEmpty(videoname)) {
            videoname = "";
        } else if (videoname.length() > 25) {
            videoname = videoname.substring(0, 25) + "...";
        }
        holder.tvPlayName.setText(videoname);
        holder.collect_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A course id of 0 opens the video through CommonTools.openVideoDetails with its
                // video id, cover, invoke flag and user id. Any other course id opens
                // VideoCourseDetailsActivity with the course id and cover as extras.
                if (bean.getCourseid() == 0) {
                    MobUtils.onEvent(mContext, "b_search_video_video");
                    CommonTools.openVideoDetails(mContext, 0, historyList.get(position).getVideoid(), historyList.get(position).getVideopic(), "0", historyList.get(position).getInvokeflag(), String.valueOf(historyList.get(position).getUserid()), 0);
                } else {
                    Intent intent = new Intent(mContext, VideoCourseDetailsActivity.class);
                    intent.putExtra("courseId", bean.getCourseid());
                    intent.putExtra("videocover", bean.getVideopic());
                    mContext.startActivity(intent);
                }


            }
        });
        // Runs on every bind, so the listener also sees recycled buttons again and can reset their
        // state.
        if (collectDeleteListener != null) {
            collectDeleteListener.collectListener(holder.iv_delete_btn);
        }

        holder.iv_delete_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The server takes a JSON array of record ids; one tap deletes one id, so record
                // 42 is sent as "[42]".
                int recordid = historyList.get(position).getRecordid();
                ArrayList<Integer> recordlist = new ArrayList<>();
                recordlist.add(recordid);
                String recordids = JSON.toJSONString(recordlist);

                // The request runs asynchronously, and the callbacks below run when OkHttpUtils
                // delivers the result.
                OkHttpUtils.post()
                        .url(AddressApi.deleteMyCollection(false, recordids))
                        .build()
                        .execute(new StringCallback() {


                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // On a network or HTTP failure only a toast appears and no event
                                // is posted, so the row stays in the list.
                                ToastUtil.showToast(mContext, "删除失败");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                // The server's message is shown only when status is 1, but the
                                // delete event below is posted for any response that parses.
                                DeleteVideoBean deleteBean = JSON.parseObject(response, DeleteVideoBean.class);
                                if (deleteBean.getStatus() == 1) {
                                    ToastUtil.showToast(mContext, deleteBean.getMessage());
                                }
                                // Posted once the server answers. It carries the position captured
                                // when the row was bound.
                                EventBus.getDefault().post(new DeleteVideoCollectEvent("delete_video", position));
                            }
                        });
            }
        });

    }

    @Override
    public int getItemCount() {
        // Reads the size of the list passed to the constructor.
        return historyList.size();
    }

    /**
     * Looks up the four row views once per inflated item so that later binds can reuse them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private AutoRelativeLayout collect_layout;
        private ImageView ivVideoPic;
        private TextView tvPlayName;
        private  SquareImageView iv_delete_btn;

        public ViewHolder(View itemView) {
            super(itemView);

            collect_layout = (AutoRelativeLayout) itemView.findViewById(R.id.collect_layout);
            ivVideoPic = (ImageView) itemView.findViewById(R.id.iv_video_pic);
            tvPlayName = (TextView) itemView.findViewById(R.id.tv_play_name);
            iv_delete_btn = (SquareImageView) itemView.findViewById(R.id.iv_delete_btn);
        }
    }

    /**
     * Callback through which the host configures the delete button of each bound row.
     */
    public interface CollectDeleteListener {
        void collectListener(SquareImageView squareImageView);
    }

    public void setCollectDeleteListener(CollectDeleteListener collectDeleteListener) {
        this.collectDeleteListener = collectDeleteListener;
    }
}
