/*
 * Lists activities for the user to pick from, showing each one's name, its activitynum value and a
 * description rendered from HTML. Rows whose flag is "0" change the count into a "点击发起" prompt,
 * and tapping either the count or the row starts ReleaseSubjectActivity with the activity's name
 * and type as extras. Tapping any other row posts an AddThemeEvent with the activity id and name
 * on the default EventBus and then finishes the hosting Activity, so a subscriber receives the
 * choice.
 */
package com.valmeza.aiyaya.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.ListBaseAdapter;
import com.valmeza.aiyaya.beans.ActivityListBean;
import com.valmeza.aiyaya.eventtype.AddThemeEvent;
import com.valmeza.aiyaya.ui.ReleaseSubjectActivity;
import com.zhy.autolayout.AutoRelativeLayout;

import de.greenrobot.event.EventBus;

public class AddThemeAdapter extends ListBaseAdapter<ActivityListBean.DataBean.ListBean> {

    private LayoutInflater mLayoutInflater;

    /**
     * The context must be an Activity, because row clicks cast it to Activity in order to call
     * finish(). mContext is a field inherited from the superclass.
     */
    public AddThemeAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_add_theme, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final ActivityListBean.DataBean.ListBean item = mDataList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvCount.setText(item.getActivitynum());
        viewHolder.tvThemeName.setText(item.getActivityname());
        // Html.fromHtml turns markup in the description into styled text instead of showing the
        // tags literally.
        viewHolder.tvThemeContent.setText(Html.fromHtml(item.getActivitydescribe()));
        // Both branches below replace this listener, so which click action runs is decided by the
        // flag.
        viewHolder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new AddThemeEvent(String.valueOf(item.getActivityid()), item.getActivityname()));
                ((Activity) mContext).finish();

            }
        });

        // Putting the literal first keeps a null flag from throwing, and a null flag falls into
        // the else branch.
        if ("0".equals(item.getFlag())) {
            // For flag "0", the count and the whole row start the same screen with the same two
            // extras instead of returning a choice.
            viewHolder.tvCount.setText("点击发起");
            viewHolder.tvCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, ReleaseSubjectActivity.class);
                    intent.putExtra("activityname", item.getActivityname());
                    intent.putExtra("activitytype", item.getActivitytype());

                    mContext.startActivity(intent);
                }
            });

            viewHolder.item_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, ReleaseSubjectActivity.class);
                    intent.putExtra("activityname", item.getActivityname());
                    intent.putExtra("activitytype", item.getActivitytype());

                    mContext.startActivity(intent);
                }
            });

        } else {
            // Clearing the listener and the clickable state matters for recycled holders. Without
            // it, a count last bound to a flag "0" row would keep launching
            // ReleaseSubjectActivity.
            viewHolder.tvCount.setText(item.getActivitynum());
            viewHolder.tvCount.setOnClickListener(null);
            viewHolder.tvCount.setClickable(false);
            // The event is posted before finish() is called and carries the activity id converted
            // to a String together with the name.
            viewHolder.item_layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new AddThemeEvent(String.valueOf(item.getActivityid()), item.getActivityname()));
                    ((Activity) mContext).finish();
                }
            });

        }
    }

    /**
     * The fields are not private because ButterKnife assigns them from a separate binding class in
     * the same package.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_tag)
        ImageView ivTag;
        @BindView(R.id.tv_theme_name)
        TextView tvThemeName;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_theme_content)
        TextView tvThemeContent;
        @BindView(R.id.item_layout)
        AutoRelativeLayout item_layout;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
