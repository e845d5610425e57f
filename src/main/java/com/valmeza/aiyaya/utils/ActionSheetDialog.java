/*
 * Shows a menu of rows in a Dialog anchored to the screen bottom. builder inflates the layout from
 * getLayoutId, wires the cancel view and positions the window. addSheetItem then appends rows to
 * the content LinearLayout in call order. builder must run before setCancelable,
 * setCanceledOnTouchOutside, addSheetItem, show or dismiss, because those use dialog and
 * lLayout_content, which are null until builder runs. A subclass can swap the layout by overriding
 * getLayoutId.
 */
package com.valmeza.aiyaya.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmeza.aiyaya.R;

/**
 * 底部弹出的操作菜单。builder()之后逐个addSheetItem，再show()；点击条目回调后关闭。
 * 名称为null的条目是一条分隔线。
 */
public class ActionSheetDialog {

    private final Context context;
    private final Display display;
    private Dialog dialog;
    private LinearLayout lLayout_content;

    public ActionSheetDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The display is read once here, and builder uses its width as the sheet's minimum width.
        display = windowManager.getDefaultDisplay();
    }

    /**
     * 菜单的布局，须含ll_content_actionsheet与txt_cancel_actionsheet
     */
    protected int getLayoutId() {
        return R.layout.view_actionsheet;
    }

    /**
     * Each call inflates a fresh view and a new Dialog that replace the earlier ones, so items
     * added before a second builder call are lost.
     */
    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(getLayoutId(), null);
        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());
        lLayout_content = (LinearLayout) view.findViewById(R.id.ll_content_actionsheet);
        view.findViewById(R.id.txt_cancel_actionsheet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // With LEFT|BOTTOM gravity, x and y are offsets from the bottom-left corner, so 0 and 0
        // keep the sheet flush at the bottom.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * @param strItem 条目文字，null时加一条分隔线
     * @param color   文字颜色，null为黑色
     */
    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, final OnSheetItemClickListener listener) {
        float density = context.getResources().getDisplayMetrics().density;
        if (strItem == null) {
            View line = new View(context);
            line.setBackgroundColor(Color.parseColor("#E5E5E5"));
            // The divider is half a dp tall but at least one pixel. At density 1.5 that is 0.75,
            // truncated to 0 and raised to 1; at density 3 it is 1.
            lLayout_content.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    Math.max(1, (int) (0.5f * density))));
            return this;
        }
        // index is fixed when the row is added and counts every earlier child, dividers included.
        // Adding "A", then a divider, then "B" makes B report 3.
        final int index = lLayout_content.getChildCount() + 1;
        TextView textView = new TextView(context);
        textView.setText(strItem);
        textView.setTextSize(18);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.parseColor((color == null ? SheetItemColor.Black : color).getName()));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(index);
                }
                // The sheet dismisses after the listener returns, and also when there is no
                // listener, so every row closes it.
                dialog.dismiss();
            }
        });
        // Rows are 50 dp tall, which is 100 px at density 2.
        lLayout_content.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (50 * density)));
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface OnSheetItemClickListener {
        /**
         * @param which 条目序号（从1开始，分隔线也计数）
         */
        void onClick(int which);
    }

    public enum SheetItemColor {
        Black("#333333"), Blue("#037BFF");

        private final String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
