/*
 * Binds course entries into landscape recommendation cards for a RecyclerView, sizing each cover
 * to a 16:9 box whose height comes from the row layout or from a container height passed in
 * through setAllHeight. Each bind sets the cover image, play count, title, an optional forward
 * button and an optional pay-state label, then attaches click handlers. Taps on the cover or the
 * pay label open VideoCourseDetailsActivity with the course id, cover URL and pay status. Taps on
 * the forward button go to the registered ShareButtonListener. A separate private request path
 * posts to a URL and opens ActDetailsActivity from the parsed activity data.
 */
package com.valmeza.aiyaya.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aliyun.common.utils.ToastUtil;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.ListBaseAdapter;
import com.valmeza.aiyaya.beans.HomeAdActivityBean;
import com.valmeza.aiyaya.beans.HomeCourseBean;
import com.valmeza.aiyaya.ui.ActDetailsActivity;
import com.valmeza.aiyaya.ui.VideoCourseDetailsActivity;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.GlideUtils;
import com.valmeza.aiyaya.utils.LogUtil;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;

import okhttp3.Call;

/**
 * 用途：横屏标签adapter(推荐)
 */
public class HomeCourseAdapterLandscape extends ListBaseAdapter<HomeCourseBean.DataBean.CourseBean> {
    private LayoutInflater mLayoutInflater;

    /**
     * Pattern keeps at least one integer digit and always two decimals.
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("##0.00");
    private OnCourseItemClickListener mListener;
    private String mSource = "0";
    private boolean mIsAct;
    private String from;
    private long mLastMoreClickTime = 0;
    /**
     * Full container height in pixels; only used when the cover's layout height is -1
     * (MATCH_PARENT), and 0 until setAllHeight is called.
     */
    private int mAllHeight = 0;
    private OnRefreshListener refreshListener;
    ShareButtonListener shareButtonListener;
    boolean isHide = false;

    /**
     * The inflater and mContext both come from the given context, which also launches the detail
     * activities.
     */
    public HomeCourseAdapterLandscape(Context context, String from) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        this.from = from;
    }

    public void addClickRefresh(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    /**
     * Must be set before a visible forward button is tapped, since the click handler calls it
     * without a check.
     */
    public void setOnShareButtonListener(ShareButtonListener shareBtnListener) {
        this.shareButtonListener = shareBtnListener;

    }

    public void setHide(boolean hide) {
        isHide = hide;
    }

    public void setAct(boolean Act) {
        mIsAct = Act;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_home_course_recommend, parent, false));
    }

    /**
     * Rebinds every row so each cover recomputes its size from the new height.
     */
    public void setAllHeight(int allHeight) {
        this.mAllHeight = allHeight;
        this.notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final HomeCourseBean.DataBean.CourseBean item = mDataList.get(position);

        // coverHeight is the cover's XML layout height captured once when the holder was built.
        int height = viewHolder.coverHeight;
        int scrollHeight = 0;
        // With MATCH_PARENT the cover height becomes the container height minus 75dp. For example,
        // a 400px container at a density where 75dp is 150px gives 250px, and integer math makes
        // the width 250 * 16 / 9 = 444px.
        if (height == -1) {
            scrollHeight = mAllHeight - CommonTools.dp2px(mContext, 75);
        } else {
            scrollHeight = height;
        }
        //视频宽高比 16:9
        int imgWidth = scrollHeight * 16 / 9;

        // New params replace the ones from the XML, so margins and rules set there are lost. The
        // holder keeps the XML height, so later binds still recompute it from mAllHeight.
        AutoRelativeLayout.LayoutParams params = new AutoRelativeLayout.LayoutParams(imgWidth, scrollHeight);
        // FIT_XY stretches the image to fill the computed 16:9 box without keeping its own aspect
        // ratio.
        viewHolder.iv_cover_item_recommend.setScaleType(ImageView.ScaleType.FIT_XY);
        viewHolder.iv_cover_item_recommend.setLayoutParams(params);

        GlideUtils.loadImage(mContext, item.getCoursepic(), viewHolder.iv_cover_item_recommend);
        // The play count is shown as a plain integer followed by the "views" suffix, with no
        // DecimalFormat applied.
        viewHolder.tv_playcount_item_recommend.setText(String.valueOf(item.getPlaycount()) + "次观看");
        // Only the string "0" shows the forward button with its server-supplied text; null or any
        // other value hides it.
        if (item.getForwardshow() != null && "0".equals(item.getForwardshow())) {
            viewHolder.tv_course_go_forward.setVisibility(View.VISIBLE);
            viewHolder.tv_course_go_forward.setText(item.getForwardtext());
        } else {
            viewHolder.tv_course_go_forward.setVisibility(View.GONE);
        }

        // Listeners are reattached on every bind so that recycled holders capture the current
        // row's item rather than a previous one.
        viewHolder.tv_course_go_forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转至分享界面或其他
                shareButtonListener.onClick(item);
            }
        });

        viewHolder.tv_nick_item_recommend.setText(item.getCoursename());

        // Any pay status other than 3 or 1 keeps this default background.
        int state_bg = R.drawable.common_btn_bg_t_b;
        int paystatus = item.getPaystatus();
        switch (paystatus) {
            case 3:
                //已购买
                state_bg = R.drawable.common_btn_bg_t_s;
                break;
            case 1:
                //去购买
                state_bg = R.drawable.common_btn_bg_t;
                break;
        }

        //进入点播详情
        viewHolder.iv_cover_item_recommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same three extras are sent by the pay-label click below, so both targets
                // open the same detail screen for this course.
                Intent intent = new Intent(mContext, VideoCourseDetailsActivity.class);
                LogUtil.d("QF", "视频Id:" + item.getCourseid());
                intent.putExtra("courseId", item.getCourseid());
                //封面
                intent.putExtra("videocover", item.getCoursepic());
                intent.putExtra("paystatus", item.getPaystatus());
                mContext.startActivity(intent);
            }
        });

        //标签状态处理
        viewHolder.tv_course_buy_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, VideoCourseDetailsActivity.class);
                LogUtil.d("QF", "视频Id:" + item.getCourseid());
                intent.putExtra("courseId", item.getCourseid());
                //封面
                intent.putExtra("videocover", item.getCoursepic());
                intent.putExtra("paystatus", item.getPaystatus());
                mContext.startActivity(intent);
            }
        });

        // The background and text are set even when the label ends up hidden below.
        viewHolder.tv_course_buy_state.setBackgroundResource(state_bg);
        viewHolder.tv_course_buy_state.setText(item.getPaytext());

        // A null payshow hides the label.
        // Only "0" makes it visible.
        if(item.getPayshow() != null) {
            if ("0".equals(item.getPayshow())) {
                viewHolder.tv_course_buy_state.setVisibility(View.VISIBLE);
            }else {
                viewHolder.tv_course_buy_state.setVisibility(View.GONE);
            }
        } else {
            viewHolder.tv_course_buy_state.setVisibility(View.GONE);
        }
    }

    /**
     * Posts to the given URL and, when the parsed status is 1, opens the activity details screen
     * with the subject, activity id, label, name, banner and expand URL. Any other status shows
     * the server message as a toast, and a network failure shows the exception message.
     */
    private void loadData(String url) {
        OkHttpUtils.post().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast(mContext, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                HomeAdActivityBean activityBean = JSON.parseObject(response, HomeAdActivityBean.class);
                // Assumes the response parses into a bean; getData() and getActivity() are read
                // without null checks when the status is 1.
                if (activityBean.getStatus() == 1) {
                    HomeAdActivityBean.DataBean.ActivityBean activity = activityBean.getData().getActivity();
                    Intent intent = new Intent(mContext, ActDetailsActivity.class);
                    intent.putExtra("subjectid", activity.getSubjectid());
                    intent.putExtra("activityid", activity.getActivityid());
                    intent.putExtra("activitylabel", activity.getActivitylabel());
                    intent.putExtra("activityname", activity.getActivityname());
                    intent.putExtra("banner", activity.getBanner());
                    intent.putExtra("expandurl", activity.getExpandurl());
                    mContext.startActivity(intent);
                } else {
                    ToastUtil.showToast(mContext, activityBean.getMessage());
                }
            }
        });
    }

    public void setNeedRank(boolean needRank) {

    }

    /**
     * The stored source value is not read by any shown method.
     */
    public void setSource(String source) {
        mSource = source;
    }

    public void setOnCourseItemClick(OnCourseItemClickListener listener) {
        mListener = listener;
    }

    public interface OnCourseItemClickListener {
        /**
         * Receives a row position, not a course bean.
         */
        void onBuyCourse(int position);
    }

    public interface OnRefreshListener {
        void onClick();
    }

    public interface ShareButtonListener {
        /**
         * Receives the bound course item as an Object, so the implementer must cast it back.
         */
        void onClick(Object data);
    }

    /**
     * Holds the card's views looked up once per inflation so binds avoid repeated findViewById
     * calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_cover_item_recommend;

        TextView tv_playcount_item_recommend;
        TextView tv_nick_item_recommend;

        TextView tv_course_buy_state;
        TextView tv_course_go_forward;
        View list_item_layout;
        int coverHeight;

        public ViewHolder(View convertView) {
            super(convertView);
            iv_cover_item_recommend = (ImageView) convertView.findViewById(R.id.iv_cover_item_recommend);
            // Read right after inflation, before onBindViewHolder swaps in new layout params, so
            // the value reflects the XML height.
            coverHeight = iv_cover_item_recommend.getLayoutParams().height;
            tv_nick_item_recommend = (TextView) convertView.findViewById(R.id.tv_nick_item_recommend);
            tv_playcount_item_recommend = (TextView) convertView.findViewById(R.id.tv_playcount_item_recommend);
            tv_course_buy_state = (TextView) convertView.findViewById(R.id.tv_course_buy_state);
            tv_course_go_forward = (TextView) convertView.findViewById(R.id.tv_course_go_forward);
            list_item_layout = convertView.findViewById(R.id.list_item_layout);
        }
    }
}
