/*
 * Custom layout for one media qualification entry with a title, description, image slot and upload
 * progress bar. Setting an image hides the description and the default picture, loads the image
 * with Glide, and keeps a URI for later upload. Album picks are first resolved through
 * `Utils.getAbsoluteAlbumUri`.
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

public class ItemQualificationViewMedia extends AutoRelativeLayout {

    private View mView;

    private Uri mImgUri;

    public ItemQualificationViewMedia(Context context) {
        super(context);
        init();
    }

    public ItemQualificationViewMedia(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ItemQualificationViewMedia(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates into `this`, so the returned `mView` is this layout itself and every lookup below
     * searches its children.
     */
    private void init() {
        mView = View.inflate(getContext(), R.layout.layout_item_qualification_media, this);
    }

    public void setText(String text) {
        TextView tv = (TextView) mView.findViewById(R.id.tv_qualification_des);
        tv.setText(text);
    }

    public void setTitle(String title) {
        TextView tvtitle = (TextView) mView.findViewById(R.id.tv_qualification_tile);
        tvtitle.setText(title);
    }

    /**
     * A null `uri` is not filtered out; any exception thrown while starting the Glide load is
     * swallowed, and the URI is still recorded below.
     */
    public void setImage(Uri uri, boolean isFromAlbum) {
        mView.findViewById(R.id.tv_qualification_des).setVisibility(GONE);
        mView.findViewById(R.id.iv_iqv_defaultpic).setVisibility(GONE);
        try {
            Glide.with(getContext()).load(uri).into((ImageView) mView.findViewById(R.id.iv_iqv));
        } catch (Exception e) {

        }

        if (isFromAlbum) {
            mImgUri = Utils.getAbsoluteAlbumUri(getContext(), uri);
        } else {
            mImgUri = uri;
        }
    }

    /**
     * Null until `setImage` has been called.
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
        if (progress >= 100) {
            uploadpb.setVisibility(View.GONE);
        }
    }
}
