/*
 * Builds styled text in which user nicknames act as links. Each ClickSpan carries a user id and
 * reports it to a SpanClickListener when tapped, drawing itself in the username colour with no
 * underline. The helpers join liker nicknames, wrap a single text, or format live-room reward and
 * comment lines. transformToEmojiText turns a goods id and count into bracket tokens for
 * EmojiUtils.
 */
package com.valmeza.aiyaya.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.application.FZApplication;
import com.valmeza.aiyaya.beans.ChannelDetailEvaluateBean;
import com.valmeza.aiyaya.beans.ChannelDetailLikeBean;
import com.valmeza.aiyaya.beans.ChannelDetailRewardBean;

import java.util.List;

public class SpannableStringUtils {

    public interface SpanClickListener {
        void onSpanClick(String uid);
    }

    /**
     * Nicknames are joined with commas, and each span covers a nickname plus its trailing comma.
     * For example, likers "A" and "B" give "A,B" with spans 0 to 2 and 2 to 3. An empty list
     * yields empty text.
     */
    public static Spannable getClickableString(Context context, List<ChannelDetailLikeBean> list,
                                               SpanClickListener spanClickListener) {
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        ChannelDetailLikeBean bean;
        for (int i = 0; i < list.size(); i++) {
            bean = list.get(i);
            if (i < list.size() - 1) {
                int start = spannable.length();
                spannable.append(bean.getUsernick() + ",");
                int end = spannable.length();
                spannable.setSpan(new ClickSpan(bean.getUserid() + "",
                        spanClickListener), start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                int start = spannable.length();
                spannable.append(bean.getUsernick());
                int end = spannable.length();
                spannable.setSpan(new ClickSpan(bean.getUserid() + "",
                        spanClickListener), start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    /**
     * Each span holds one user id and the listener to report it to.
     */
    public static class ClickSpan extends ClickableSpan {

        private String mId;
        private SpanClickListener mSpanClickListener;

        public ClickSpan(String id, SpanClickListener spanClickListener) {
            mId = id;
            mSpanClickListener = spanClickListener;
        }

        @Override
        public void onClick(View widget) {
            // The single & evaluates both tests, and the listener fires only when the id is
            // non-empty and the listener is set.
            if (!TextUtils.isEmpty(mId) & mSpanClickListener != null) {
                mSpanClickListener.onSpanClick(mId);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            // The colour resource is read through the application context, so the span does not
            // need the context it was created with.
            ds.setColor(FZApplication.getContext().getResources().getColor(R.color.channel_detail_username_color));
        }
    }

    /**
     * The whole text becomes one clickable span for the given id.
     */
    public static Spannable addClickablePart(String text, String id, SpanClickListener spanClickListener) {
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append(text);
        spannable.setSpan(new ClickSpan(id, spanClickListener), 0,
                spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * 转换直播间送礼信息
     *
     * @param context
     * @param rewardBean
     * @param spanClickListener
     * @return
     */
    public static Spannable getChannelDetailRewardText(Context context, ChannelDetailRewardBean rewardBean, SpanClickListener spanClickListener) {
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        int start = 0;
        spannable.append(rewardBean.getUsernick());
        // The span covers only the nickname, since it is set before " 奖励: " and the emoji text are
        // appended.
        int end = rewardBean.getUsernick().length();
        spannable.setSpan(new ClickSpan(rewardBean.getUserid() + "", spanClickListener), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.append(" 奖励: ");
        // The goods id repeated num times in brackets goes to EmojiUtils.getEmojiText, whose
        // result is appended after the label.
        spannable.append(EmojiUtils.getEmojiText(context, transformToEmojiText(rewardBean.getGoodsid(), rewardBean.getNum()), 1));
        return spannable;
    }

    /**
     * 转换直播间评论信息
     *
     * @param context
     * @param evaluateBean
     * @param spanClickListener
     * @return
     */
    public static Spannable getChannelDetailEvaluateText(Context context, ChannelDetailEvaluateBean evaluateBean, SpanClickListener spanClickListener) {
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        int start = 0;
        spannable.append(evaluateBean.getUsernick()).append(": ");
        // end is the nickname length, so the ": " separator and the comment body stay outside the
        // clickable span.
        int end = evaluateBean.getUsernick().length();
        spannable.setSpan(new ClickSpan(evaluateBean.getUserid() + "", spanClickListener), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.append(evaluateBean.getContent());
        return spannable;
    }

    /**
     * Repeats "[id]" num times, e.g. id "12" and num 3 give "[12][12][12]". A num of zero or below
     * gives "".
     */
    public static String transformToEmojiText(String id, int num) {
        if (num > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < num; i++) {
                sb.append("[").append(id).append("]");
            }
            return sb.toString();
        } else {
            return "";
        }
    }
}
