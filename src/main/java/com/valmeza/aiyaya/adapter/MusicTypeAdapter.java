/*
 * Shows category tiles, each an image and a name from mDataList, and routes a tap to one of two
 * template screens or an EventBus message. mAdapterType, fixed in the constructor, picks both the
 * row layout and the routing rule. Type 0 chooses the screen by the adapter's typeid and sends the
 * item's cateid as musictypeid. Type 1 chooses by the item's layout string and sends cateid as
 * typeid with an empty musictypeid. isFree is passed only to TemplateMusicTypeActivity.
 */
package com.valmeza.aiyaya.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.ListBaseAdapter;
import com.valmeza.aiyaya.beans.TypeListBean;
import com.valmeza.aiyaya.ui.TemplateMusicTypeActivity;
import com.valmeza.aiyaya.ui.TemplateVarietyTypeActivity;
import com.zhy.autolayout.AutoRelativeLayout;

import de.greenrobot.event.EventBus;

public class MusicTypeAdapter extends ListBaseAdapter<TypeListBean> {

    private OnRefreshListener refreshListener;

    private boolean isFree;

    private int mAdapterType = 0;//0 item_music_type布局, 1 item_magnanimity_tab布局

    private int typeid;

    public MusicTypeAdapter(Context mContext, int typeid, boolean isFree, int adapterType) {
        this.mContext = mContext;
        this.typeid = typeid;
        this.isFree = isFree;
        this.mAdapterType = adapterType;
    }

    public void addClickRefresh(OnRefreshListener listener) {
        refreshListener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any type other than 0 gets item_magnanimity_tab. With a null root, the layout_*
        // attributes on the item layout's root are not applied.
        return new ViewHolder(View.inflate(mContext, mAdapterType == 0 ? R.layout.item_music_type : R.layout.item_magnanimity_tab, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final TypeListBean item = mDataList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;

        Glide.with(mContext).load(item.getTypeurl()).into(viewHolder.iv_music_type);

        viewHolder.tv_music_name.setText(item.getTypename());
        viewHolder.root_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An adapter type other than 0 or 1 still shows tiles, but tapping them does
                // nothing.
                if (mAdapterType == 0) {
                    // typeid 11 opens TemplateMusicTypeActivity with isFree. Any other typeid, for
                    // example 12, opens TemplateVarietyTypeActivity without it.
                    if (typeid == 11) {
                        Intent intent = new Intent(mContext, TemplateMusicTypeActivity.class);
                        intent.putExtra("title", item.getTypename());
                        intent.putExtra("typeid", typeid);
                        // cateid is sent as a String extra, while typeid goes as the adapter's
                        // int.
                        intent.putExtra("musictypeid", item.getCateid() + "");
                        intent.putExtra("isFree", isFree);
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, TemplateVarietyTypeActivity.class);
                        intent.putExtra("title", item.getTypename());
                        intent.putExtra("typeid", typeid);
                        intent.putExtra("musictypeid", item.getCateid() + "");
                        mContext.startActivity(intent);
                    }


                } else if (mAdapterType == 1) {
                    /*
                    * layout的类型    1 TemplateVarietyTypeActivity    2 TemplateMusicTypeActivity      3 发送加载免费素材事件
                    *
                    * */

                    if ("1".equals(item.getLayout())) {
                        // In this mode the typeid extra holds the item's cateid, not the adapter's
                        // typeid.
                        Intent intent = new Intent(mContext, TemplateVarietyTypeActivity.class);
                        intent.putExtra("title", item.getTypename());
                        intent.putExtra("typeid", item.getCateid());
                        intent.putExtra("musictypeid", "");
                        mContext.startActivity(intent);
                    } else if ("2".equals(item.getLayout())) {
                        Intent intent = new Intent(mContext, TemplateMusicTypeActivity.class);
                        intent.putExtra("title", item.getTypename());
                        intent.putExtra("typeid", item.getCateid());
                        intent.putExtra("musictypeid", "");
                        intent.putExtra("isFree", isFree);
                        mContext.startActivity(intent);
                    } else if ("3".equals(item.getLayout())) {
                        // A layout of "3" only posts this string event. Any other value, including
                        // null, does nothing because equals is called on the literal.
                        EventBus.getDefault().post("MagnanimityActivity_loadFree");
                    }

                }

            }
        });

    }


    public interface OnRefreshListener {
        void onClick();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_music_type;
        TextView tv_music_name;
        AutoRelativeLayout root_layout;

        public ViewHolder(View view) {
            super(view);
            iv_music_type = (ImageView) view.findViewById(R.id.iv_music_type);
            tv_music_name = (TextView) view.findViewById(R.id.tv_music_name);
            root_layout = (AutoRelativeLayout) view.findViewById(R.id.root_layout);
        }
    }
}
