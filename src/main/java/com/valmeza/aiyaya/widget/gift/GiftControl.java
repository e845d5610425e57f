/*
 * Queues gift messages and spreads them over a fixed set of GiftFrameLayout banners that it
 * creates inside a LinearLayout. loadGift first adds the count to a banner already showing the
 * same gift from the same sender, then to a matching queued entry, and only otherwise appends to
 * the FIFO queue. showNext hands queued gifts to idle banners in list order. Each banner calls
 * onGiftFinish after it leaves, which frees it for the next queued gift, so the queue drains
 * without any timer here.
 */
package com.valmeza.aiyaya.widget.gift;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 礼物连击队列：在给定的容器里放若干条礼物横幅。新礼物若与正在显示的同一人同一礼物相同就叠加数量，
 * 否则交给空闲的横幅，都在忙时排队，有横幅结束后按顺序取出（排队中的相同礼物也会合并）。
 */
public class GiftControl implements GiftFrameLayout.OnGiftFinishListener {

    private final Context mContext;
    private final List<GiftFrameLayout> mGiftLayouts = new ArrayList<>();
    private final LinkedList<GiftModel> mQueue = new LinkedList<>();
    private boolean mIsHideMode;

    public GiftControl(Context context) {
        mContext = context;
    }

    /**
     * @param isHideMode 空闲的横幅是否不占位置（GONE），否则只是不可见
     * @param parent     放横幅的容器
     * @param giftLayoutNum 同时显示的横幅数
     */
    public GiftControl setGiftLayout(boolean isHideMode, LinearLayout parent, int giftLayoutNum) {
        // The mode is stored before cleanAll, so the old banners are hidden or merely made
        // invisible according to the new mode before they are removed.
        mIsHideMode = isHideMode;
        // cleanAll stops the old banners' timers and exit animations so none of them calls back
        // after being removed.
        cleanAll();
        for (GiftFrameLayout layout : mGiftLayouts) {
            parent.removeView(layout);
        }
        mGiftLayouts.clear();
        for (int i = 0; i < giftLayoutNum; i++) {
            GiftFrameLayout layout = new GiftFrameLayout(mContext);
            layout.setOnGiftFinishListener(this);
            if (mIsHideMode) {
                layout.setVisibility(View.GONE);
            }
            parent.addView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            mGiftLayouts.add(layout);
        }
        return this;
    }

    /**
     * A null gift is ignored.
     */
    public void loadGift(GiftModel gift) {
        if (gift == null) {
            return;
        }
        for (GiftFrameLayout layout : mGiftLayouts) {
            if (layout.isSameGift(gift)) {
                layout.comboGift(gift);
                return;
            }
        }
        for (GiftModel queued : mQueue) {
            if (equal(queued.getGiftId(), gift.getGiftId()) && equal(queued.getSendUserId(), gift.getSendUserId())) {
                // Queued counts add up, for example 3 queued plus 2 new gives one entry of 5.
                queued.setGiftCount(queued.getGiftCount() + gift.getGiftCount());
                return;
            }
        }
        mQueue.add(gift);
        // Tries to show the gift at once; if every banner is busy it waits in the queue.
        showNext();
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    private void showNext() {
        for (GiftFrameLayout layout : mGiftLayouts) {
            // Stops as soon as the queue is empty, leaving the remaining idle banners alone.
            if (mQueue.isEmpty()) {
                return;
            }
            if (!layout.isShowing()) {
                layout.startGift(mQueue.poll());
            }
        }
    }

    @Override
    public void onGiftFinish(GiftFrameLayout layout) {
        // In hide mode an idle banner gives up its space; otherwise finish has already made it
        // invisible.
        if (mIsHideMode) {
            layout.setVisibility(View.GONE);
        }
        showNext();
    }

    /**
     * 清空队列并停止所有横幅
     */
    public void cleanAll() {
        // The queue is emptied first, and clear does not call onGiftFinish, so nothing is handed
        // out while banners are being cleared.
        mQueue.clear();
        for (GiftFrameLayout layout : mGiftLayouts) {
            layout.clear();
            if (mIsHideMode) {
                layout.setVisibility(View.GONE);
            }
        }
    }
}
