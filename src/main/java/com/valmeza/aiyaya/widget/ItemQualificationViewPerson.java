/*
 * Custom layout for one personal qualification entry with a description, image slot and upload
 * progress bar. `setImage` ignores a null URI. Otherwise it hides the description and default
 * picture, loads the image with Glide through the application context, and keeps the URI for
 * upload, resolving album picks through `Utils.getAbsoluteAlbumUri`.
 */
package com.valmeza.aiyaya.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.utils.Utils;
import com.valmeza.aiyaya.view.UpLoadProgressBar;
import com.zhy.autolayout.AutoRelativeLayout;

public class ItemQualificationViewPerson extends AutoRelativeLayout {

    private View mView;

    private Uri mImgUri;

    public ItemQualificationViewPerson(Context context) {
        super(context);
        init();
    }

    public ItemQualificationViewPerson(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ItemQualificationViewPerson(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates directly into this view, so `mView` refers to this layout.
     */
    private void init() {
        mView = View.inflate(getContext(), R.layout.layout_item_qualification_person, this);
    }

    public void setText(String text) {
        TextView tv = (TextView) mView.findViewById(R.id.tv_qualification_des);
        tv.setText(text);
    }

    public void setImage(Uri uri, boolean isFromAlbum) {
        // A null URI leaves the text, placeholder and stored URI unchanged.
        if (uri != null) {
            mView.findViewById(R.id.tv_qualification_des).setVisibility(GONE);
            mView.findViewById(R.id.iv_iqv_defaultpic).setVisibility(GONE);
            Glide.with(getContext().getApplicationContext()).load(uri).into((ImageView) mView.findViewById(R.id.iv_iqv));
            if (isFromAlbum) {
                mImgUri = Utils.getAbsoluteAlbumUri(getContext(), uri);
            } else {
                mImgUri = uri;
            }
        }
    }

    /**
     * Returns null until a non-null URI has been set.
     */
    public Uri getImageUri() {
        return mImgUri;
    }

    public void showProgress(boolean show) {
        mView.findViewById(R.id.uploadpb_iqv).setVisibility(show ? VISIBLE : GONE);
    }

    public void setProgress(int progress) {
        UpLoadProgressBar uploadpb = (UpLoadProgressBar) mView.findViewById(R.id.uploadpb_iqv);
        uploadpb.setProgress(progress);
        //上传完成消除进度条
        if (progress == 100) {
            uploadpb.setVisibility(View.GONE);
        }
    }

}
