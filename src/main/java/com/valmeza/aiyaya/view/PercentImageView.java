/*
 * A square holder for a rounded image. On creation it inflates its layout into itself and sizes
 * the inner layout to a square. Each side is half of (display width minus 60 pixels). It keeps the
 * image view so that setImageResrouce can load a URL into it with Glide.
 */
package com.valmeza.aiyaya.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valmeza.aiyaya.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.autolayout.AutoRelativeLayout;

public class PercentImageView extends LinearLayout{

    private View rootView;
    private RoundedImageView iv_ly_1;
    int width;

    public PercentImageView(Context context) {
        super(context);
        initView();

    }

    public PercentImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();

    }

    public PercentImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();

    }


    private void initView() {
        // The guard skips a second inflation if initView runs again; each constructor calls it
        // once.
        if (null == rootView) {
            rootView = View.inflate(getContext(), R.layout.precent_imageforyuanjiao, this);
        }
        AutoRelativeLayout rl= (AutoRelativeLayout) rootView.findViewById(R.id.rl);



        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);

        // This is the display's pixel width, not this view's width. Example: 1080 gives width 1020
        // and a 510 by 510 square.
        int width2 = wm.getDefaultDisplay().getWidth();
        width = width2 - 60;
        LinearLayout.LayoutParams mParams=new LayoutParams(width/2 , width/2);
        rl.setLayoutParams(mParams);

        iv_ly_1 = (RoundedImageView) rootView.findViewById(R.id.iv_ly_1);


    }

    //外部传递地址
    public void setImageResrouce(String imageUrl){
        // The placeholder shows until the load finishes; the image is cropped to fill and appears
        // with no fade-in.
        Glide.with(getContext()).load(imageUrl).apply(new RequestOptions()
                .centerCrop()
                .dontAnimate()
                .placeholder(R.drawable.default_imag2)
        ).into(iv_ly_1);

    }


}
