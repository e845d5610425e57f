/*
 * Shows one invite QR image chosen from the launching intent, loads it with Glide into a
 * scrollable view and scrolls that view to the bottom. The "data" extra supplies the image URL and
 * the tip URL. Without that extra both URLs stay null and the page shows nothing. Clicks on the
 * back, share and tip icons go through widgetClick. A long press on the image downloads it again
 * as a bitmap, writes it as a JPEG under DCIM/Camera and asks the media scanner to index the file.
 */
package com.valmeza.aiyaya.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.UserInviteRecordInfoBean;
import com.valmeza.aiyaya.utils.ShareUtils;
import com.valmeza.aiyaya.widget.SquareImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ExperienceQrCodeActivity extends BaseActivity implements View.OnLongClickListener {
    @BindView(R.id.iv_integral)
    ImageView iv_integral;

    @BindView(R.id.sv_image)
    ScrollView sv_image;

    @BindView(R.id.iv_back_user_detail)
    SquareImageView iv_back_user_detail;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.iv_tip)
    ImageView iv_tip;

    /**
     * Set in initView only when the "data" extra is present. The share button and the long-press
     * save both reuse it.
     */
    private String mImageUrl;
    private UserInviteRecordInfoBean.DataBean mInviteInfo;
    /**
     * Despite its name, this holds the bean's qrcodetip value, which the tip screen receives as
     * its "url" extra.
     */
    private String mShareUrl;

    @Override
    public int bindLayout() {
        return R.layout.activity_experience_qr_code;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void initView(View view) throws Exception {
        // The "type" extra defaults to 0, which picks the free-invite QR code. Any other value
        // picks the other one. For example, type 1 uses getInviteqrcode.
        mInviteInfo = (UserInviteRecordInfoBean.DataBean) getIntent().getSerializableExtra("data");
        int type = getIntent().getIntExtra("type",0);
        if (mInviteInfo != null){
            if (type == 0){
                mImageUrl = mInviteInfo.getInvitefreeqrcode();
            }else {
                mImageUrl = mInviteInfo.getInviteqrcode();
            }


            mShareUrl = mInviteInfo.getQrcodetip();
            Glide.with(this).load(mImageUrl).into(iv_integral);

            // Four delayed messages at 100, 200, 300 and 500 ms each scroll the view to the
            // bottom. The scroll is repeated because the Glide load finishes at an unknown time
            // and the content height grows when it does, so one early scroll could run before the
            // image has any height.
            mHandler.sendEmptyMessageDelayed(0, 100);
            mHandler.sendEmptyMessageDelayed(0, 200);
            mHandler.sendEmptyMessageDelayed(0, 300);
            mHandler.sendEmptyMessageDelayed(0, 500);
        }
        // The activity itself is the click listener. widgetClick below switches on these ids.
        iv_back_user_detail.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        iv_tip.setOnClickListener(this);
        iv_integral.setOnLongClickListener(this);



    }

    @Override
    public void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_user_detail:
                finish();
                break;
            case R.id.iv_share:
                // mImageUrl is passed in both image positions of the share call.
                ShareUtils.shareViewShowUser(this, 5, 2, "《哎呀鸭》", ShareUtils.SUB_TITLE, mImageUrl,mImageUrl, "", "", "", "", 0);
                break;
            case R.id.iv_tip:
                Intent intent = new Intent(this, InviteQrCodeTipActivity.class);
                intent.putExtra("url", mShareUrl);
                startActivity(intent);
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()){
            case R.id.iv_integral:
                saveImage();
                break;

        }
        return false;
    }

    /**
     * Created during field initialisation, which runs while the activity is constructed on the
     * main thread, so handleMessage runs on the UI thread. The message "what" value is ignored,
     * and every message does the same scroll.
     */
    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            sv_image.fullScroll(ScrollView.FOCUS_DOWN);//滚动到底部
        }
    };




    /**
     * Glide decodes the image at a 750x1000 target and saves it in onResourceReady. A failed load
     * has no callback here, so it silently does nothing. A failed save, thrown or returned, shows a
     * message.
     */
    private void saveImage(){
        com.bumptech.glide.Glide
                .with(ExperienceQrCodeActivity.this).asBitmap()
                .load(mImageUrl)
                .into(new SimpleTarget<Bitmap>(750,1000) {
                                            @Override
                                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                                                try {
                                                    // A successful save shows its own toast inside
                                                    // saveImageToGallery, so this branch only handles
                                                    // the false result.
                                                    if (!saveImageToGallery(resource)) {
                                                        Toast.makeText(ExperienceQrCodeActivity.this, "保存图片失败", Toast.LENGTH_SHORT).show();
                                                    }
                                                } catch (Exception e) {

                                                    e.printStackTrace();
                                                    Toast.makeText(ExperienceQrCodeActivity.this, "保存图片失败", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        }
                );
    }

    /**
     * 保存图片到相册
     */
    public boolean saveImageToGallery(Bitmap bitmap) {
        // The path is external storage, then DCIM, then Camera. mkdir creates only that last
        // directory and its result is ignored. If the directory still does not exist, the
        // FileOutputStream constructor throws an IOException and the method returns false.
        String savePath = Environment.getExternalStorageDirectory()
                + File.separator + Environment.DIRECTORY_DCIM
                + File.separator + "Camera";
        File filePath = new File(savePath);
        if (!filePath.exists()) {
            filePath.mkdir();
        }
        // The file name is the current millisecond count. Two saves in the same millisecond
        // produce the same name, and the second overwrites the first.
        String filename = System.currentTimeMillis() + ".jpg";
        File file = new File(filePath, filename);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            boolean isSuccess;
            try {
                // The JPEG quality is 60 on the 0–100 scale. The boolean result from compress
                // decides the return value.
                isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);
                fos.flush();
            } finally {
                // The finally block closes the stream even when compress or flush throws.
                fos.close();
            }
            Uri uri = Uri.fromFile(file);
            // The scan request is sent whether or not compress succeeded, so that the file,
            // whatever it contains, appears in the gallery.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            if (isSuccess){
                Toast.makeText(ExperienceQrCodeActivity.this,"保存图片成功",Toast.LENGTH_SHORT).show();
                return true;
            }
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
