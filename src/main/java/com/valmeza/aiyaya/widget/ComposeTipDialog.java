/*
 * Builds a centred modal tip dialog whose layout and bullet texts depend on the constructor flag:
 * five tips when it is true and four when it is false. build inflates the layout and fills each
 * TextView with a SpannableStringBuilder, using image spans to draw bullets and an icon. It then
 * sizes the window to the measured content and keeps the Dialog in mTipDialog. show, dismiss and
 * isShowing act on that stored Dialog and do nothing, or report false, until build has run, so
 * build must come first.
 */
package com.valmeza.aiyaya.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valmeza.aiyaya.R;

public class ComposeTipDialog {
    /**
     * Set once in the constructor; it selects both the layout resource and which tip texts build
     * writes.
     */
    private boolean mIsFree;
    /**
     * Null until build runs; the close button's listener and the public show, dismiss and
     * isShowing methods all read it.
     */
    private Dialog mTipDialog;

    public ComposeTipDialog(boolean isFree) {
        mIsFree = isFree;
    }

    public ComposeTipDialog build(Context context) {

        // Inflated without a parent, so the root's layout params are ignored; measure gives the
        // size later, and the view becomes the dialog content.
        View view = LayoutInflater.from(context).inflate(mIsFree ? R.layout.dialog_compose_free_tip : R.layout.dialog_compose_tip, null);

        View siv_close_compose_tip_dialog = view.findViewById(R.id.siv_close_compose_tip_dialog);
        TextView tv_one_compose_tip_dialog = (TextView) view.findViewById(R.id.tv_one_compose_tip_dialog);
        TextView tv_two_compose_tip_dialog = (TextView) view.findViewById(R.id.tv_two_compose_tip_dialog);
        TextView tv_three_compose_tip_dialog = (TextView) view.findViewById(R.id.tv_three_compose_tip_dialog);
        TextView tv_four_compose_tip_dialog = (TextView) view.findViewById(R.id.tv_four_compose_tip_dialog);

        // Link movement makes any clickable spans inside these texts respond to touches.
        tv_one_compose_tip_dialog.setMovementMethod(LinkMovementMethod.getInstance());
        tv_two_compose_tip_dialog.setMovementMethod(LinkMovementMethod.getInstance());
        tv_three_compose_tip_dialog.setMovementMethod(LinkMovementMethod.getInstance());
        tv_four_compose_tip_dialog.setMovementMethod(LinkMovementMethod.getInstance());

        // One red oval image span serves as the bullet for every item; each text starts with
        // spaces so that index 2 can carry it.
        VerticalImageSpan tick = new VerticalImageSpan(context, R.drawable.oval_system_red);

        SpannableStringBuilder itemOneSB = new SpannableStringBuilder();
        SpannableStringBuilder itemTwoSB = new SpannableStringBuilder();
        SpannableStringBuilder itemThreeSB = new SpannableStringBuilder();
        SpannableStringBuilder itemFourSB = new SpannableStringBuilder();

        if (mIsFree) {
            itemOneSB.append("   点击“导入片头”，可以给你的节目加上精美的片头。一定要试试呀！");
            // Offsets 2 to 3 cover the third character, a leading space, so the bullet image is
            // drawn there with spaces on both sides.
            itemOneSB.setSpan(tick, 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            itemTwoSB.append("    点击     可以增加一个胶片格。节目就可长可短啦！");
            itemTwoSB.setSpan(tick, 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            VerticalImageSpan imageTick = new VerticalImageSpan(context, R.drawable.compose_tip_add);//这里使用的是一个本地图片，
            // In this text, indices 6 to 10 are the spaces after the first two words, so index 8
            // puts the add icon in the middle of that gap.
            itemTwoSB.setSpan(imageTick, 8, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            itemThreeSB.append("    长按胶片格，可以左右移动。画面的前后顺序就可以任意调整啦！");
            itemThreeSB.setSpan(tick, 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            itemFourSB.append("    拍完一个画面后，点击小剪刀图标，可以对画面进行剪辑！");
            itemFourSB.setSpan(tick, 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Only the free branch looks up and fills a fifth text view.
            TextView tv_five_compose_tip_dialog = (TextView) view.findViewById(R.id.tv_five_compose_tip_dialog);
            tv_five_compose_tip_dialog.setMovementMethod(LinkMovementMethod.getInstance());
            SpannableStringBuilder itemFiveSB = new SpannableStringBuilder();
            itemFiveSB.append("    全部拍好后，也可以添加音乐哦！");
            itemFiveSB.setSpan(tick, 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_five_compose_tip_dialog.setText(itemFiveSB, TextView.BufferType.SPANNABLE);

        } else {
            itemOneSB.append("    比赛、活动的制作页面里，有的胶片格已经有内容，有的胶片格是空白的。请您先点击观看已经有内容的胶片格，就知道旁边的空白胶片格该拍摄哪些内容了；");
            itemOneSB.setSpan(tick, 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            itemTwoSB.append("    每个空白胶片格都拍好后，就可以点击完成。所有胶片格的内容会从左到右合成为一个完整视频；");
            itemTwoSB.setSpan(tick, 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            itemThreeSB.append("    “最热”榜单是按照点赞量自动排序的；");
            itemThreeSB.setSpan(tick, 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            itemFourSB.append("    “最新”榜单是按照发布时间排序的；");
            itemFourSB.setSpan(tick, 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        tv_one_compose_tip_dialog.setText(itemOneSB, TextView.BufferType.SPANNABLE);
        tv_two_compose_tip_dialog.setText(itemTwoSB, TextView.BufferType.SPANNABLE);
        tv_three_compose_tip_dialog.setText(itemThreeSB, TextView.BufferType.SPANNABLE);
        tv_four_compose_tip_dialog.setText(itemFourSB, TextView.BufferType.SPANNABLE);

        siv_close_compose_tip_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mTipDialog is assigned further down in build, before the view can be shown and
                // clicked, so it is set by the time this runs.
                mTipDialog.dismiss();
            }
        });

        // Measure specs of 0 mean UNSPECIFIED, so the view reports the size its content wants;
        // that width and height are copied into the window attributes below.
        view.measure(0, 0);
        int viewHeight = view.getMeasuredHeight();
        int viewWidth = view.getMeasuredWidth();

        mTipDialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        mTipDialog.setContentView(view);
        // Touches outside the window do not cancel it; the close button is the in-layout way to
        // dismiss it.
        mTipDialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = mTipDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With CENTER gravity, zero offsets keep the window exactly centred.
        lp.x = 0;
        lp.y = 0;
        lp.width = viewWidth;
        lp.height = viewHeight;
        dialogWindow.setAttributes(lp);
        return this;
    }

    public boolean isShowing() {
        // Returns false before build instead of failing on the null dialog.
        return mTipDialog == null ? false : mTipDialog.isShowing();
    }

    public void show() {
        // Guarded so that a call before build, or while the dialog is already visible, does
        // nothing.
        if (mTipDialog != null && !mTipDialog.isShowing()) {
            mTipDialog.show();
        }
    }

    public void dismiss() {
        if (mTipDialog != null && mTipDialog.isShowing()) {
            mTipDialog.dismiss();
        }
    }
}
