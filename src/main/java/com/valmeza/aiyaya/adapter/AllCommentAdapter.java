/*
 * Shows the reply entries under a comment, giving each row the author's nick, a circular avatar, a
 * formatted time and the content. Replies with commenttype 2 get a coloured "回复 name：" prefix
 * built as HTML. Rows written by the current user show a delete label. Tapping it calls
 * HttpApi.delEvaluate, removes the row from the local list and posts refresh events for the topic,
 * text topic and video detail views.
 */
package com.valmeza.aiyaya.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.ListBaseAdapter;
import com.valmeza.aiyaya.beans.EvaluateBean;
import com.valmeza.aiyaya.eventtype.FragmentTopicRefreshEvent;
import com.valmeza.aiyaya.eventtype.TextTopicRefreshEvent;
import com.valmeza.aiyaya.eventtype.VideoDetailsCommentRefreshEvent;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.ImageLoader;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.valmeza.aiyaya.widget.CircleImageView;

import de.greenrobot.event.EventBus;

public class AllCommentAdapter extends ListBaseAdapter<EvaluateBean.DataBean.ListBean.SonBean>{

    private Context mContext;

    public AllCommentAdapter(Context context) {
        this.mContext = context;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the width and height set on the root of item_all_comment are not
        // applied, so the layout manager's default layout params are used.
        return new ViewHolder(View.inflate(mContext, R.layout.item_all_comment, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final EvaluateBean.DataBean.ListBean.SonBean evaluateBean = mDataList.get(position);

        String usernick = evaluateBean.getUsernick();
        viewHolder.tv_username_community.setText(usernick);

        ImageLoader.loadCircle(mContext, evaluateBean.getUserPic(), viewHolder.user_icon);

        viewHolder.tv_commenttime_community.setText(CommonTools.formatTime(evaluateBean.getEvaluateTime()));// 时间格式化
        viewHolder.tv_commentcontent_community.setText(evaluateBean.getEvaluateContent());

        // Any commenttype other than 2 keeps the plain content set above. For type 2, both the
        // reply target name and the content are HTML-escaped before wrapping, so a "<" typed by a
        // user shows literally. A null value becomes the text "null" through String.valueOf. For
        // example, name "Ann" and content "hi" display as "回复 Ann：hi", with Ann in #5ca0c9.
        if (2 != evaluateBean.getCommenttype()) {
            viewHolder.tv_commentcontent_community.setText(evaluateBean.getEvaluateContent());
        } else {

            viewHolder.tv_commentcontent_community.setText(Html.fromHtml(formatNickColor(TextUtils.htmlEncode(String.valueOf(evaluateBean.getReplayname())))
                    + "：" + TextUtils.htmlEncode(String.valueOf(evaluateBean.getEvaluateContent()))));
        }


        // 用户的评论，可删除
        if (UserInfoUtils.getUid(mContext).equals(String.valueOf(evaluateBean.getUserid()))) {
            // getUid must not return null, since equals is called on it. The else branch hides the
            // label so a recycled holder does not keep it from an earlier row.
            viewHolder.text_delect.setVisibility(View.VISIBLE);
            viewHolder.text_delect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Toast.makeText(mContext, "删除成功！", Toast.LENGTH_LONG).show();
                    HttpApi.delEvaluate(UserInfoUtils.getUid(mContext), String.valueOf(evaluateBean.getVideoevaluateid()));
                    // The row is removed at the position captured when this row was bound, and the
                    // whole list is then redrawn.
                    mDataList.remove(position);
                    notifyDataSetChanged();
                    // 删除评论后，刷新当前的数据
                    EventBus.getDefault().post(new FragmentTopicRefreshEvent());
                    EventBus.getDefault().post(new TextTopicRefreshEvent());
                    EventBus.getDefault().post(new VideoDetailsCommentRefreshEvent());

                }
            });
        } else {
            viewHolder.text_delect.setVisibility(View.GONE);
        }


    }

    /**
     * Expects a nick that is already escaped, as onBindViewHolder does with htmlEncode. "Ann"
     * becomes 回复 <FONT COLOR="#5ca0c9">Ann</FONT>, which Html.fromHtml then colours.
     */
    public String formatNickColor(String nick){
        return "回复 <FONT COLOR=\"#5ca0c9\">" + nick + "</FONT>";
    }
    /**
     * The fields stay package-private so ButterKnife's binding class can assign them and set them
     * back to null.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_username_community)
        TextView tv_username_community;
        @BindView(R.id.tv_commentcontent_community)
        TextView tv_commentcontent_community;
        @BindView(R.id.tv_commenttime_community)
        TextView tv_commenttime_community;
        @BindView(R.id.user_icon)
        CircleImageView user_icon;
        @BindView(R.id.text_delect)
        TextView text_delect;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
