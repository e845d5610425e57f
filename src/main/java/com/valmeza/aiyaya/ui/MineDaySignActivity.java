/*
 * Shows the daily sign-in screen. initView wires the taps and then requests the user's sign-in
 * detail. The response fills the title, tips, day count and a seven-slot panel, and then builds a
 * poster from a downloaded background, a generated QR code and caption lines. The parsed response
 * is kept in mUserSignDetailBean, which the exchange, points-detail and tip handlers read; it
 * stays null until a response arrives, so those taps do nothing before then. A long press on the
 * poster writes the shown bitmap to a PNG file and passes its path to the sharing helper, while
 * saveImageToGallery writes a bitmap as a JPEG under DCIM/Camera and asks the media scanner to
 * index it.
 */
package com.valmeza.aiyaya.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.UserSignBean;
import com.valmeza.aiyaya.beans.UserSignDetailBean;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.QRCodeUtil;
import com.valmeza.aiyaya.utils.ShareUtils;
import com.valmeza.aiyaya.widget.PointsRuleTipDialog;
import com.valmeza.aiyaya.widget.SquareImageView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Call;

/**
 * 每日签到页面
 */
public class MineDaySignActivity extends BaseActivity implements View.OnLongClickListener {

    /**
     * Holds the composed poster and is also the long-press source for sharing; shareQRPic reads
     * its drawable back as the bitmap it writes out.
     */
    @BindView(R.id.iv_integral)
    ImageView iv_integral;
    /**
     * Path of the last PNG written by shareQRPic; saveImage loads from this value, so it is null
     * until a share has run.
     */
    private String mImageUrl;
    @BindView(R.id.sv_image)
    ScrollView sv_image;
    @BindView(R.id.iv_back_user_detail)
    SquareImageView iv_back_user_detail;
    @BindView(R.id.iv_tip)
    ImageView iv_tip;
    @BindView(R.id.text_title)
    TextView text_title;
    @BindView(R.id.txt_days)
    TextView txt_days;
    @BindView(R.id.txt_sign_tips)
    TextView txt_sign_tips;
    /**
     * Declared as a plain View, so the binding looks it up without a type check; its layout id
     * differs from the field name.
     */
    @BindView(R.id.bg_btn_exchange_points)
    View btn_exchange_points;
    @BindView(R.id.btn_integral_month)
    View btn_integral_month;

    //签到面板
    @BindView(R.id.txt_sign_days_0)
    TextView txt_sign_days_0;
    @BindView(R.id.btn_sign_days_0)
    Button btn_sign_days_0;
    @BindView(R.id.txt_sign_days_1)
    TextView txt_sign_days_1;
    @BindView(R.id.btn_sign_days_1)
    Button btn_sign_days_1;
    @BindView(R.id.txt_sign_days_2)
    TextView txt_sign_days_2;
    @BindView(R.id.btn_sign_days_2)
    Button btn_sign_days_2;
    @BindView(R.id.txt_sign_days_3)
    TextView txt_sign_days_3;
    @BindView(R.id.btn_sign_days_3)
    Button btn_sign_days_3;
    @BindView(R.id.txt_sign_days_4)
    TextView txt_sign_days_4;
    @BindView(R.id.btn_sign_days_4)
    Button btn_sign_days_4;
    @BindView(R.id.txt_sign_days_5)
    TextView txt_sign_days_5;
    @BindView(R.id.btn_sign_days_5)
    Button btn_sign_days_5;
    @BindView(R.id.txt_sign_days_6)
    TextView txt_sign_days_6;
    @BindView(R.id.btn_sign_days_6)
    Button btn_sign_days_6;

    //用户签到信息详情
    private UserSignDetailBean mUserSignDetailBean;

    /**
     * Scrolls sv_image to its bottom for any message it receives, whatever the message holds; it
     * is bound to the looper of the thread that builds this activity, which is the thread view
     * calls must run on.
     */
    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            sv_image.fullScroll(ScrollView.FOCUS_DOWN);
        }
    };

    @Override
    public int bindLayout() {
        return R.layout.activity_mine_day_sign;
    }


    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    /**
     * Registers every tap and long press first, then starts the sign-detail request; the response
     * arrives later, which is why the exchange and points-detail handlers check for a loaded
     * detail before reading it.
     */
    @Override
    public void initView(View mRootView) throws Exception {

        iv_back_user_detail.setOnClickListener(this);
        iv_tip.setOnClickListener(this);

        // The long press goes to onLongClick below, which shares the poster.
        iv_integral.setOnLongClickListener(this);

        //积分兑换商品列表按钮
        btn_exchange_points.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUserSignDetailBean == null || mUserSignDetailBean.getData() == null) {
                    return;
                }
                Intent intent = new Intent(MineDaySignActivity.this, ExchangeGoodsListActivity.class);
                Bundle bundle = new Bundle();
                // This does nothing until the sign detail has loaded, and userpoints must parse as
                // an int, or the tap throws.
                bundle.putInt("user_points", Integer.valueOf(mUserSignDetailBean.getData().getUserpoints()));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        //积分详情按钮
        text_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUserSignDetailBean == null || mUserSignDetailBean.getData() == null) {
                    return;
                }
                Intent intent = new Intent(MineDaySignActivity.this, UserPointDetailsActivity.class);
                Bundle bundle = new Bundle();
                // Same conversion as the exchange button: the points string becomes the int extra
                // user_points.
                bundle.putInt("user_points", Integer.valueOf(mUserSignDetailBean.getData().getUserpoints()));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        //月积分排行按钮
        btn_integral_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the two handlers above, this one needs no loaded detail and sends an
                // empty bundle.
                Intent intent = new Intent(MineDaySignActivity.this, PointRanklistActivity.class);
                Bundle bundle = new Bundle();
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // Runs last, so all listeners exist before the response can update any view.
        getUserSignDetail();
    }

    /**
     * Handles the back icon, which closes the screen, and the tip icon; these are the two views
     * given this activity as click listener in initView.
     */
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_user_detail:
                finish();
                break;
            case R.id.iv_tip:
                // The dialog opens only when the detail has loaded and its rule text is non-empty;
                // otherwise the tap does nothing.
                if (mUserSignDetailBean != null && mUserSignDetailBean.getData() != null && !TextUtils.isEmpty(mUserSignDetailBean.getData().getPointsrule())) {
                    String pointsrule = mUserSignDetailBean.getData().getPointsrule();
                    new PointsRuleTipDialog(pointsrule).build(MineDaySignActivity.this).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.iv_integral:
                shareQRPic();
                break;
            default:
                break;
        }
        // Returning false leaves the long press unconsumed as far as the view system is concerned.
        return false;
    }


    /**
     * Loads mImageUrl through Glide as a bitmap requested at 750 by 1000 pixels and passes it to
     * saveImageToGallery; any exception from the save is printed rather than rethrown, and the
     * boolean result is dropped.
     */
    private void saveImage() {
        Glide.with(this).asBitmap().load(mImageUrl).into(new SimpleTarget<Bitmap>(750, 1000) {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                try {
                    saveImageToGallery(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Writes to external storage root plus DCIM plus Camera, under a name of the current
     * milliseconds plus .jpg; mkdir creates only that last directory level. The bitmap is
     * compressed at JPEG quality 60 of 100, and the method returns true only when compress
     * reported success, false when it did not or when an IOException was thrown.
     */
    public boolean saveImageToGallery(Bitmap bmp) {
        // 首先保存图片
        String storePath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM;
        File appDir = new File(storePath + File.separator + "Camera");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            boolean isSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            fos.flush();
            fos.close();
            Uri uri = Uri.fromFile(file);
            // The scan broadcast is sent before the success check, so it goes out even when
            // compress returned false.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            if (isSuccess) {
                Toast.makeText(this, "保存图片成功", Toast.LENGTH_SHORT).show();
                return true;
            } else {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取用户签到信息
     */
    private void getUserSignDetail() {
        // The error callback is empty, so a failed request leaves the screen as laid out and
        // mUserSignDetailBean null.
        HttpApi.userSignDetail(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d("dev_log", "userSignDetail :response=" + response);
                // The field is replaced before the status check, so a status-0 reply still becomes
                // the current detail that the tap handlers read.
                mUserSignDetailBean = JSON.parseObject(response, UserSignDetailBean.class);
                // Status 0 shows the server message; status 1 with data fills the screen; any
                // other status, or status 1 without data, changes nothing visible.
                if (mUserSignDetailBean.getStatus() == 0) {
                    Toast.makeText(MineDaySignActivity.this, mUserSignDetailBean.getMessage(), Toast.LENGTH_LONG).show();
                    return;
                } else if (mUserSignDetailBean.getStatus() == 1 && mUserSignDetailBean.getData() != null) {

                    //用户积分赋值
                    String pointstext = mUserSignDetailBean.getData().getPointstext();
                    text_title.setText(pointstext);
                    //签到提示
                    String signtips = mUserSignDetailBean.getData().getSigntips();
                    txt_sign_tips.setText(signtips);

                    //签到面板赋值
                    List<UserSignBean> signlist = mUserSignDetailBean.getData().getSignlist();
                    // displaySignPanel sorts this list in place, so the detail's list stays in
                    // sort order afterward.
                    displaySignPanel(signlist);
                    txt_days.setText(mUserSignDetailBean.getData().getSigncount());

                    //二维码内容
                    final String qrcodeContent = mUserSignDetailBean.getData().getSignqrcode();

                    //背景图
                    String signbgimg = mUserSignDetailBean.getData().getSignbgimg();
                    //显示二维码图片
                    final String name = String.valueOf(System.currentTimeMillis());

                    // The background loads asynchronously; only when its bitmap is ready is the QR
                    // code drawn and combined, so iv_integral keeps its layout image until then.
                    Glide.with(MineDaySignActivity.this).asBitmap().load(signbgimg).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            //生成二维码
                            Bitmap bitmap1 = QRCodeUtil.createQRCodeBitmap(qrcodeContent, 150, 150);
                            // Default caption lines, used only when the detail or its data is
                            // missing by the time the image is ready.
                            String[] textArr = new String[]{"我家宝贝在哎呀鸭上坚持学习", "识别二维码，领VIP免费学诗词口才语文"};
                            if (mUserSignDetailBean != null && mUserSignDetailBean.getData() != null) {
                                // Caption lines come from signtext split on a literal asterisk,
                                // e.g. "a*b" gives {"a", "b"}; the field is read again here
                                // because this callback runs after the response handler has
                                // returned.
                                textArr = mUserSignDetailBean.getData().getSigntext().split("\\*");
                            }
                            //生成bitmap
                            Bitmap newBitmap = QRCodeUtil.combineBitmapAndText(bitmap, bitmap1, textArr);
                            // The combined bitmap replaces the image that shareQRPic later reads
                            // back from this view.
                            iv_integral.setImageBitmap(newBitmap);
                        }
                    });


                } else {
                    mUserSignDetailBean.getStatus();
                }
            }
        });
    }


    /**
     * 显示签到面板
     *
     * @param signlist
     */
    private void displaySignPanel(List<UserSignBean> signlist) {
        //排序
        Collections.sort(signlist, new Comparator<UserSignBean>() {
            @Override
            public int compare(UserSignBean userSignBean0, UserSignBean userSignBean1) {
                // Orders ascending by the sort field's own natural ordering; Collections.sort
                // changes the caller's list rather than a copy.
                return userSignBean0.getSort().compareTo(userSignBean1.getSort());
            }
        });
        // The sorted position picks the slot: with sort values 3, 1, 2 the entry with 1 fills slot
        // 0, 2 fills slot 1 and 3 fills slot 2. Entries past the seventh fall to default and are
        // ignored, and with fewer than seven entries the later slots keep what they showed before.
        for (int i = 0; i < signlist.size(); i++) {
            UserSignBean userSignBean = signlist.get(i);
            switch (i) {
                case 0:
                    // A signstatus of exactly "0" selects the highlighted coin background; any
                    // other value, including null, gives the plain one.
                    if ("0".equals(userSignBean.getSignstatus())) {
                        //已选中
                        btn_sign_days_0.setBackgroundResource(R.drawable.integral_coin_h_selected_bg);
                    } else {
                        //未选中
                        btn_sign_days_0.setBackgroundResource(R.drawable.integral_coin_n_unselected);
                    }
                    txt_sign_days_0.setText(userSignBean.getSigndate());
                    break;
                case 1:
                    if ("0".equals(userSignBean.getSignstatus())) {
                        //已选中
                        btn_sign_days_1.setBackgroundResource(R.drawable.integral_coin_h_selected_bg);
                    } else {
                        //未选中
                        btn_sign_days_1.setBackgroundResource(R.drawable.integral_coin_n_unselected);
                    }
                    txt_sign_days_1.setText(userSignBean.getSigndate());
                    break;
                case 2:
                    if ("0".equals(userSignBean.getSignstatus())) {
                        //已选中
                        btn_sign_days_2.setBackgroundResource(R.drawable.integral_coin_h_selected_bg);
                    } else {
                        //未选中
                        btn_sign_days_2.setBackgroundResource(R.drawable.integral_coin_n_unselected);
                    }
                    txt_sign_days_2.setText(userSignBean.getSigndate());
                    break;
                case 3:
                    if ("0".equals(userSignBean.getSignstatus())) {
                        //已选中
                        btn_sign_days_3.setBackgroundResource(R.drawable.integral_coin_h_selected_bg);
                    } else {
                        //未选中
                        btn_sign_days_3.setBackgroundResource(R.drawable.integral_coin_n_unselected);
                    }
                    txt_sign_days_3.setText(userSignBean.getSigndate());
                    break;
                case 4:
                    if ("0".equals(userSignBean.getSignstatus())) {
                        //已选中
                        btn_sign_days_4.setBackgroundResource(R.drawable.integral_coin_h_selected_bg);
                    } else {
                        //未选中
                        btn_sign_days_4.setBackgroundResource(R.drawable.integral_coin_n_unselected);
                    }
                    txt_sign_days_4.setText(userSignBean.getSigndate());
                    break;
                case 5:
                    if ("0".equals(userSignBean.getSignstatus())) {
                        //已选中
                        btn_sign_days_5.setBackgroundResource(R.drawable.integral_coin_h_selected_bg);
                    } else {
                        //未选中
                        btn_sign_days_5.setBackgroundResource(R.drawable.integral_coin_n_unselected);
                    }
                    txt_sign_days_5.setText(userSignBean.getSigndate());
                    break;
                case 6:
                    if ("0".equals(userSignBean.getSignstatus())) {
                        //已选中
                        btn_sign_days_6.setBackgroundResource(R.drawable.integral_coin_h_selected_bg);
                    } else {
                        //未选中
                        btn_sign_days_6.setBackgroundResource(R.drawable.integral_coin_n_unselected);
                    }
                    txt_sign_days_6.setText(userSignBean.getSigndate());
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * 分享二维码邀请信息
     */
    private void shareQRPic() {
        //取出当前显示的bitmap
        Bitmap bitmap = ((BitmapDrawable) iv_integral.getDrawable()).getBitmap();
        //获取图片地址
        mImageUrl = getBitmapUrl(bitmap);
        // A failed write returns null, and the share then stops without any message.
        if (mImageUrl == null) {
            return;
        }
        // The same file path fills both of the last two arguments.
        ShareUtils.shareViewShowUserByReward(MineDaySignActivity.this, 5, 2, "哎呀鸭口才诗词会", ShareUtils.SUB_TITLE, mImageUrl, mImageUrl);
    }

    /**
     * The bitmap is written as PNG to the root of external storage under a millisecond name. PNG
     * is lossless, so the quality value 100 has no effect. The path is returned, or null when the
     * write failed.
     */
    private String getBitmapUrl(Bitmap bitmap) {
        //获取图片的地址
        String imagePath = Environment.getExternalStorageDirectory().getPath();
        String fileName = System.currentTimeMillis() + ".png";
        String filePath = imagePath + File.separator + fileName;
        File file = null;
        try {
            file = new File(filePath);
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            // Returning null here is what makes shareQRPic stop.
            return null;
        }
        // Logs the plain file path, which is also the value returned, not a URI.
        LogUtil.d("dev_log", "设置分享为图片-uri.getPath()：" + filePath);
        return filePath;
    }


}
