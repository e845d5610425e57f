/*
 * Custom layout for one cover-image slot that switches between an "add" placeholder and a loaded
 * image with a delete button. `setImage` hides the placeholder, loads the picture and shows the
 * delete button. Delete reverses this, clears the stored URI and notifies an optional listener.
 * `isAddPicVisible()` lets the host tell whether an image is currently set, and `getImageUri()`
 * returns the URI to upload.
 */
package com.valmeza.aiyaya.widget;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.utils.Utils;
import com.valmeza.aiyaya.view.UpLoadProgressBar;
import com.zhy.autolayout.AutoRelativeLayout;

public class ItemUploadMaterialCover extends AutoRelativeLayout {

    private View mView;

    private Uri mImgUri;

    private View iv_add_iumc;

    private View iv_del_iumc;

    private ImageView iv_material_cover_iumc;

    public ItemUploadMaterialCover(Context context) {
        super(context);
        init();
    }

    public ItemUploadMaterialCover(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ItemUploadMaterialCover(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mView = View.inflate(getContext(), R.layout.item_upload_material_cover, this);
        iv_material_cover_iumc = (ImageView) mView.findViewById(R.id.iv_material_cover_iumc);
        iv_add_iumc = mView.findViewById(R.id.iv_add_iumc);
        iv_del_iumc = mView.findViewById(R.id.iv_del_iumc);
        // Restores the empty state in the reverse order of `setImage`. The stored URI is cleared
        // before the listener runs, so the listener sees `getImageUri()` as null.
        iv_del_iumc.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iv_add_iumc.getVisibility() != VISIBLE) {
                    iv_add_iumc.setVisibility(View.VISIBLE);
                }
                iv_material_cover_iumc.setImageDrawable(null);
                mImgUri = null;
                if (iv_del_iumc.getVisibility() == VISIBLE) {
                    iv_del_iumc.setVisibility(GONE);
                }

                if (mOnDeleteClickListener != null) {
                    mOnDeleteClickListener.onDeleteClick();
                }
            }
        });
    }

    public void setImage(Uri uri, boolean isFromAlbum) {
        // A null URI is ignored and the slot keeps its current state.
        if (uri != null) {
            iv_add_iumc.setVisibility(GONE);
            Glide.with(getContext().getApplicationContext()).load(uri).into(iv_material_cover_iumc);
            if (isFromAlbum) {
                // Album picks are resolved to an absolute URI before storing; other URIs are
                // stored as given.
                mImgUri = Utils.getAbsoluteAlbumUri(getContext(), uri);
            } else {
                mImgUri = uri;
            }

            iv_del_iumc.setVisibility(VISIBLE);
        }
    }

    public Uri getImageUri() {
        return mImgUri;
    }

    public void showProgress(boolean show) {
        mView.findViewById(R.id.uploadpb_iumc).setVisibility(show ? VISIBLE : GONE);
    }

    public void setProgress(int progress) {
        UpLoadProgressBar uploadpb = (UpLoadProgressBar) mView.findViewById(R.id.uploadpb_iumc);
        uploadpb.setProgress(progress);
        //上传完成消除进度条
        if (progress == 100) {
            uploadpb.setVisibility(View.GONE);
        }
    }

    /**
     * True while the slot holds no image: set at start-up by the layout, hidden by `setImage`, and
     * shown again by delete.
     */
    public boolean isAddPicVisible() {
        return iv_add_iumc.getVisibility() == VISIBLE;
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        super.setOnClickListener(l);
    }

    /**
     * Optional; delete works without it and simply skips the callback.
     */
    private OnDeleteClickListener mOnDeleteClickListener;

    public interface OnDeleteClickListener {
        void onDeleteClick();
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        mOnDeleteClickListener = onDeleteClickListener;
    }

}
