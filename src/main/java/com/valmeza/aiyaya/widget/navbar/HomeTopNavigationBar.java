/*
 * Fills each item of a horizontal navigation bar from a Channel: the base class supplies items
 * through getItem and calls renderingItemView per position. This override sets the title, turns
 * the split off, checks the selected item, and loads the channel's two pictures into the item's
 * two icon views via GlideUtils.
 */
package com.valmeza.aiyaya.widget.navbar;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.valmeza.aiyaya.utils.GlideUtils;

public class HomeTopNavigationBar extends HorizontalNavigationBar<Channel> {
    public HomeTopNavigationBar(Context context) {
        super(context);
    }

    public HomeTopNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeTopNavigationBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void renderingItemView(HorizontalNavigationItemView itemView,
                                  int position,
                                  int currentSelected) {
        Channel channel = getItem(position);
        itemView.setChannelTitle(channel.getChannelName());
        itemView.setChannelSplit(false);
        // Equality check, so only the item at currentSelected is checked; a currentSelected that
        // matches no position leaves all items unchecked.
        itemView.setChecked(position == currentSelected);

        ImageView mTopItemIconView = itemView.getmTopItemIconView();
        ImageView mTopItemIconDarkpicView=itemView.getmTopItemIconDarkpicView();
        String catepic = channel.getCatepic();
        String darkpic = channel.getDarkpic();
        // Both images are requested on every render, so a reused item view is repointed at the
        // current channel's pictures instead of keeping the previous ones.
        GlideUtils.loadImage(getContext(),catepic,mTopItemIconView);
        GlideUtils.loadImage(getContext(),darkpic,mTopItemIconDarkpicView);
    }
}
