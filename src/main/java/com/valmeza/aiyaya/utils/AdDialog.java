/*
 * Shows a popup next to a tapped point that lets the user mark an ad as already seen and/or poor
 * quality and report that choice. The constructor keeps the context, default display and ad id.
 * builder(y) inflates the layout, creates the dialog and places it against the tap's y coordinate.
 * It must run before isShow, dismiss or the setters, which use the dialog without a null check.
 * Taps on the two reason chips toggle flags that decide both the button label and the reason
 * insertAdRecord sends when the confirm area is tapped.
 */
package com.valmeza.aiyaya.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.setting.HttpApi;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class AdDialog implements View.OnClickListener {
    private Context context;
    private Dialog dialog;
    private OnConfirmListener confirmListener;

    private ImageView top_arrow_img, bottom_arrow_img;
    private TextView left_text, right_text, release_text;

    private boolean top_right_is_select, bottom_left_is_select, bottom_right_is_select;

    private AutoRelativeLayout ad_layout;
    private AutoRelativeLayout release_btn_layout;

    private Display display;

    String adid;

    public AdDialog(Context context, String adid) {
        this.context = context;
        this.display = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        this.adid = adid;
    }

    /**
     * y is treated as a screen coordinate. In the upper half of the display the window opens below
     * it with the top arrow, otherwise above it with the bottom arrow.
     */
    public AdDialog builder(final int y) {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.home_ad_popup_windows, null);

        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());

        // 初始化控件
        init(view);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        final Window dialogWindow = dialog.getWindow();

        if (y < display.getHeight() / 2) {
            top_arrow_img.setVisibility(View.VISIBLE);
            bottom_arrow_img.setVisibility(View.GONE);
            // With TOP gravity, y is measured from the top edge. On a 1920-pixel-high display, a
            // tap at 600 (below 960) puts the window at 580.
            dialogWindow.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL);
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            params.x = 0;
            params.y = y - 20;
            dialogWindow.setAttributes(params);
        } else {
            top_arrow_img.setVisibility(View.GONE);
            bottom_arrow_img.setVisibility(View.VISIBLE);
            dialogWindow.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL);

            final WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.x = 0;
            // The popup's height is unknown until layout, so y starts at 0 and is set once a
            // layout pass has measured ad_layout.
            lp.y = 0;
            ViewTreeObserver vto = ad_layout.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener is removed first so the position is set only on the first
                    // layout pass. For example, y=1500 with ad_layout 400 high gives
                    // 1500-400-80=1020, so the popup ends 80 pixels above the tap.
                    ad_layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                    lp.x = 0;
                    lp.y = y - ad_layout.getHeight() - 80;
                    dialogWindow.setAttributes(lp);
                }
            });

        }



        return this;
    }

    private void init(View view) {
        ad_layout = (AutoRelativeLayout) view.findViewById(R.id.ad_layout);

        view.findViewById(R.id.release_btn_layout).setOnClickListener(this);

        left_text = (TextView) view.findViewById(R.id.left_text);
        left_text.setOnClickListener(this);
        right_text = (TextView) view.findViewById(R.id.right_text);
        right_text.setOnClickListener(this);

        release_text = (TextView) view.findViewById(R.id.release_text);

        top_arrow_img = (ImageView) view.findViewById(R.id.top_arrow_img);
        bottom_arrow_img = (ImageView) view.findViewById(R.id.bottom_arrow_img);
    }

    public boolean isShow() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_text:
                left_text.setBackgroundResource(0);
                if (bottom_left_is_select) {
                    left_text.setTextColor(Color.parseColor("#666666"));
                    left_text.setBackgroundResource(R.drawable.hui_yuanjiao);
                    bottom_left_is_select = false;
                } else {
                    left_text.setTextColor(Color.parseColor("#f85959"));
                    left_text.setBackgroundResource(R.drawable.ad_red_yuanjiao);
                    bottom_left_is_select = true;
                    // Any selection turns the button label into the confirm text. The check below
                    // restores the not-interested text once neither chip is selected.
                    release_text.setText("确定");
                }
                if (!bottom_left_is_select && !bottom_right_is_select) {
                    release_text.setText("不感兴趣");
                }
                break;
            case R.id.right_text:
                if (bottom_right_is_select) {
                    right_text.setTextColor(Color.parseColor("#666666"));
                    right_text.setBackgroundResource(R.drawable.hui_yuanjiao);
                    bottom_right_is_select = false;
                } else {
                    right_text.setTextColor(Color.parseColor("#f85959"));
                    right_text.setBackgroundResource(R.drawable.ad_red_yuanjiao);
                    bottom_right_is_select = true;
                    release_text.setText("确定");
                }
                if (!bottom_left_is_select && !bottom_right_is_select) {
                    release_text.setText("不感兴趣");
                }
                break;
            case R.id.release_btn_layout:
                // The two flags map to four reasons: both chips, left only, right only, or
                // neither. The last case sends the not-interested reason.
                String reason;
                if (bottom_right_is_select && bottom_left_is_select) {
                    reason = "看过了,内容质量差";
                } else if (bottom_left_is_select && !bottom_right_is_select) {
                    reason = "看过了";
                } else if (!bottom_left_is_select && bottom_right_is_select) {
                    reason = "内容质量差";
                } else {
                    reason = "不感兴趣";
                }
                insertAdRecord(adid, reason);
                // The listener from addClickConfirm is called without a null check, so it must be
                // set before the confirm area can be tapped. It runs before the report's response
                // arrives.
                confirmListener.onClick();
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 投放广告记录（上报）
     */
    private void insertAdRecord(String advid, String againstreason) {
        // The report is sent without waiting: both callbacks are empty, so neither the result nor
        // an error reaches the user.
        String device = UserInfoUtils.getDevice(context);
        HttpApi.insertAdRecord(device, advid, againstreason, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

            }
        });
    }


    public AdDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public AdDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void addClickConfirm(OnConfirmListener listener) {
        confirmListener = listener;
    }

    /**
     * Unlike the other methods, show does nothing when builder has not run.
     */
    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public interface OnConfirmListener {
        public void onClick();
    }
}
