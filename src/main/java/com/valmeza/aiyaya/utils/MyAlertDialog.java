/*
 * A centred alert dialog built in steps. builder inflates the layout and hides every part. Each
 * setter then shows its own part. A button click runs the caller's listener and then closes the
 * dialog. builder must run first, because every setter and show uses the views and the Dialog it
 * creates. The optional image part shows a server image that is fetched again on every load and
 * tap. getResult reads the text field.
 */
package com.valmeza.aiyaya.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.valmeza.aiyaya.R;

/**
 * 居中的提示对话框：标题、文字或图片验证码输入，取消和确定按钮。
 * 只显示调用过的部分；点按钮先回调再关闭。
 */
public class MyAlertDialog {

    private final Context context;
    private final Display display;
    private Dialog dialog;
    private TextView txt_title;
    private TextView txt_msg;
    private EditText et_input;
    private ImageView iv_img;
    private TextView btn_neg;
    private TextView btn_pos;
    /**
     * Set by setImageUrlAndPhone and read by each image load; it is null until that call.
     */
    private String mImageUrl;

    public MyAlertDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The display is kept so builder can size the dialog by the screen width.
        display = windowManager.getDefaultDisplay();
    }

    public MyAlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_alertdialog, null);
        // 宽度为屏幕宽度的80%
        view.setMinimumWidth((int) (display.getWidth() * 0.8));
        txt_title = (TextView) view.findViewById(R.id.txt_title_alertdialog);
        txt_msg = (TextView) view.findViewById(R.id.txt_msg_alertdialog);
        et_input = (EditText) view.findViewById(R.id.et_input_alertdialog);
        iv_img = (ImageView) view.findViewById(R.id.iv_img_alertdialog);
        btn_neg = (TextView) view.findViewById(R.id.btn_neg_alertdialog);
        btn_pos = (TextView) view.findViewById(R.id.btn_pos_alertdialog);
        // Everything starts hidden, so only the parts whose setters are called appear.
        txt_title.setVisibility(View.GONE);
        txt_msg.setVisibility(View.GONE);
        et_input.setVisibility(View.GONE);
        iv_img.setVisibility(View.GONE);
        btn_neg.setVisibility(View.GONE);
        btn_pos.setVisibility(View.GONE);

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        return this;
    }

    public MyAlertDialog setTitle(String title) {
        // An empty or null title falls back to the default heading text.
        txt_title.setText(TextUtils.isEmpty(title) ? "提示" : title);
        txt_title.setVisibility(View.VISIBLE);
        return this;
    }

    public MyAlertDialog setMsg(String msg) {
        txt_msg.setText(msg);
        txt_msg.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 显示输入框
     *
     * @param hint 输入框提示文字
     */
    public MyAlertDialog setEditText(String hint) {
        et_input.setHint(hint);
        et_input.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 设置图片验证码地址
     *
     * @param phone 请求验证码的手机号（验证码图片地址已对应该号码）
     * @param url   验证码图片地址
     */
    public MyAlertDialog setImageUrlAndPhone(String phone, String url) {
        // Only the URL is stored here.
        this.mImageUrl = url;
        return this;
    }

    /**
     * 显示验证码图片，点击图片重新加载（不用缓存，得到新的验证码）
     */
    public MyAlertDialog setImgUrl() {
        iv_img.setVisibility(View.VISIBLE);
        loadImage();
        iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadImage();
            }
        });
        return this;
    }

    private void loadImage() {
        if (!GlideUtils.canLoad(context)) {
            return;
        }
        Glide.with(context).load(mImageUrl)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true))
                .into(iv_img);
    }

    /**
     * 输入框中的文字（去掉首尾空格）
     */
    public String getResult() {
        // Returns an empty string when the field is blank or has only spaces.
        return et_input.getText().toString().trim();
    }

    public MyAlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        // An empty label falls back to the default confirm text.
        btn_pos.setText(TextUtils.isEmpty(text) ? "确定" : text);
        btn_pos.setVisibility(View.VISIBLE);
        btn_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it can still read getResult. A null
                // listener just closes the dialog.
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public MyAlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        // An empty label falls back to the default cancel text.
        btn_neg.setText(TextUtils.isEmpty(text) ? "取消" : text);
        btn_neg.setVisibility(View.VISIBLE);
        btn_neg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }
}
