/*
 * Shows one of two invite QR code images held in ACache, picked by the int extra "code", and lets
 * the user share it, open an explanation page, or long-press to save it. initView reads the
 * extras, sets the title and image URL, loads the image with Glide, and queues delayed messages
 * that mHandler turns into scrolls to the bottom of sv_image. The explanation link starts as the
 * "qrcodetip" extra and is replaced by the serialized "data" bean's value when that bean is
 * present. Saving reloads the same URL as a bitmap, writes it as a JPEG under DCIM/Camera and asks
 * the media scanner to index the file.
 */
package com.valmeza.aiyaya.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.UserInviteRecordInfoBean;
import com.valmeza.aiyaya.utils.ACache;
import com.valmeza.aiyaya.utils.ShareUtils;
import com.valmeza.aiyaya.widget.SquareImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 类说明：体验课二维码图片显示与保存
 */
public class InviteQrCodeActivity extends BaseActivity implements View.OnLongClickListener {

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
    @BindView(R.id.text_title)
    TextView text_title;

    /**
     * 邀请图片
     */
    private String mImageUrl;
    /**
     * 邀请时的对象
     */
    private UserInviteRecordInfoBean.DataBean mInviteInfo;
    /**
     * 二维码说明页的链接
     */
    private String mShareUrl;


    @Override
    public void initView(View view) throws Exception {
        // A missing "code" extra reads as 0 and selects the free-trial image and title; any other
        // value, not only 1, selects the VIP invite image and title.
        int code = getIntent().getIntExtra("code", 0);
        mShareUrl = getIntent().getStringExtra("qrcodetip");
        ACache mCache = ACache.get(this);
        String title = "免费体验二维码";
        if (code == 0) {
            //免费体验
            mImageUrl = mCache.getAsString("user_invitefreeqrcode");
        } else {
            //邀请加入
            mImageUrl = mCache.getAsString("user_invitepayqrcode");
            title = "邀请加入VIP二维码";
        }
        text_title.setText(title);
        mInviteInfo = (UserInviteRecordInfoBean.DataBean) getIntent().getSerializableExtra("data");
        if (mInviteInfo != null) {
            // When a "data" bean is passed, its qrcodetip replaces the extra even if it is null or
            // empty, and in that case the tip button does nothing.
            mShareUrl = mInviteInfo.getQrcodetip();
        }
        // With no cached URL nothing is loaded and no scroll is queued, but the listeners below
        // are still set.
        if (!TextUtils.isEmpty(mImageUrl)) {
            Glide.with(this).load(mImageUrl).into(iv_integral);
            // Each of the four messages scrolls to the bottom again, at 100, 200, 300 and 500 ms,
            // so content that grows after an earlier scroll, such as the image arriving, is still
            // brought into view.
            mHandler.sendEmptyMessageDelayed(0, 100);
            mHandler.sendEmptyMessageDelayed(0, 200);
            mHandler.sendEmptyMessageDelayed(0, 300);
            mHandler.sendEmptyMessageDelayed(0, 500);
        }
        iv_back_user_detail.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        iv_tip.setOnClickListener(this);
        iv_integral.setOnLongClickListener(this);


    }

    /**
     * Built during construction with the current thread's looper; every message scrolls, whatever
     * its what value.
     */
    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //移动到最下面
            sv_image.fullScroll(ScrollView.FOCUS_DOWN);
        }
    };

    @Override
    public int bindLayout() {
        return R.layout.activity_experience_qr_code;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_user_detail:
                finish();
                break;
            case R.id.iv_share:
                //点击分享
                ShareUtils.shareViewShowUser(this, 5, 2, "《哎呀鸭》", ShareUtils.SUB_TITLE, mImageUrl,
                        mImageUrl, "", "", "", "", 0);
                break;
            case R.id.iv_tip:
                //说明书
                if (!TextUtils.isEmpty(mShareUrl)) {
                    Intent intent = new Intent(this, InviteQrCodeTipActivity.class);
                    intent.putExtra("url", mShareUrl);
                    startActivity(intent);
                }
                break;
        }

    }

    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.iv_integral:
                //保存到手机
                saveImage();
                break;
        }


        // Returns false for every view, so the long press is reported as not consumed even after a
        // save has started.
        return false;
    }

    /**
     * 保存图片
     */
    private void saveImage() {
        // The bitmap is requested at 750x1000. A failed save, thrown or returned, shows a message.
        Glide.with(this).asBitmap().load(mImageUrl).into(new SimpleTarget<Bitmap>(750, 1000) {

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                try {
                    if (!saveImageToGallery(resource)) {
                        Toast.makeText(InviteQrCodeActivity.this, "保存图片失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(InviteQrCodeActivity.this, "保存图片失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 保存图片到对应文件夹
     */
    public boolean saveImageToGallery(Bitmap bmp) {
        //这里也可以自己写个文件夹
        String storePath = Environment.getExternalStorageDirectory() + File.separator
                + Environment.DIRECTORY_DCIM + File.separator + "Camera";
        // mkdir creates only the Camera folder; if its parent is missing it fails, the stream open
        // below throws, and the method returns false.
        File appDir = new File(storePath);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // Named by the current time in milliseconds, so two saves in the same millisecond target
        // one file and the second replaces the first.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            //通过io流的方式来压缩保存图片
            boolean isSuccess;
            try {
                // JPEG quality 60 on the 0–100 scale; compress returns false rather than throwing
                // when encoding fails.
                isSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 60, fos);
                fos.flush();
            } finally {
                // Closing in finally releases the file even when compress or flush throws; that
                // exception then reaches the outer catch.
                fos.close();
            }

            //保存图片后发送广播通知更新数据库
            Uri uri = Uri.fromFile(file);
            // The scan request goes out once the stream is closed, whether or not compress
            // succeeded.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            // Only a successful save shows a toast here; saveImage reports a failed one.
            if (isSuccess) {
                Toast.makeText(this, "保存图片成功", Toast.LENGTH_SHORT).show();
                return true;
            } else {
                return false;
            }
        } catch (IOException e) {
            // An IOException from opening, flushing or closing ends in false, and saveImage then
            // shows the failure toast.
            e.printStackTrace();
        }
        return false;
    }
}
