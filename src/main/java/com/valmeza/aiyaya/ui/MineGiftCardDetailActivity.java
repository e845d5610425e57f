/*
 * Shows the details of one gift card, whose id and name arrive as intent extras. initView sets the
 * title and starts loadData, which requests the card from HttpApi and parses the JSON reply into
 * the shared bean field. A successful reply fills the text views and passes the QR content, card
 * image URL and card number to generateQRCodePic. That method asynchronously builds a combined
 * picture into iv_cover. The save button later reads that bitmap back from iv_cover and writes it
 * as a JPEG under DCIM/Camera. The info icon shows the rules from bean in a TipsDialog, so both
 * buttons depend on a finished load.
 */
package com.valmeza.aiyaya.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.MineGiftCardDetailBean;
import com.valmeza.aiyaya.eventtype.RechargeEvent;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.QRCodeUtil;
import com.valmeza.aiyaya.widget.TipsDialog;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;

/**
 * 礼品卡 详情界面
 */
public class MineGiftCardDetailActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    ImageView rl_back;
    @BindView(R.id.error_layout)
    AutoRelativeLayout error_layout;
    @BindView(R.id.error_text)
    TextView error_text;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.iv_cover)
    ImageView iv_cover;
    @BindView(R.id.tv_usedtext)
    TextView tv_usedtext;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_btn_save)
    TextView tv_btn_save;
    @BindView(R.id.tv_phonetext)
    TextView tv_phonetext;
    @BindView(R.id.tv_gcnumber)
    TextView tv_gcnumber;
    @BindView(R.id.iv_gift_card_info)
    ImageView iv_gift_card_info;

    private View mView;
    /**
     * Last parsed reply, replaced on every response; it stays null until the first response
     * arrives, which is why the rules click checks it before use.
     */
    private MineGiftCardDetailBean bean;
    /**
     * Replaced in initView by the "gcid" extra, which is null when the extra is absent; loadData
     * sends whatever value it holds.
     */
    String gcid = "";


    @Override
    public int bindLayout() {
        return R.layout.activity_mine_gift_card_detail;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void initView(View view) {
        this.mView = view;
        // Must be read before loadData runs, because the request uses gcid.
        gcid = getIntent().getStringExtra("gcid");
        String gcname = getIntent().getStringExtra("gcname");
        // 使内容可滚动
        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        tv_title.setText(gcname + "");
        loadData();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            LogUtil.d("zxn", "mineGiftCardDetail..Handler.msg=" + String.valueOf(msg.what));
            switch (msg.what) {

            }
        }
    };


    /**
     * Runs from initView and again from each tap on the error layout; hiding the layout and
     * clearing its text first means a retry starts without the old failure message.
     */
    public void loadData() {

        error_layout.setVisibility(View.GONE);
        error_text.setText("");

        HttpApi.getUserGcardDetail(gcid, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request is logged and the error layout is shown; tapping it loads again.
                LogUtil.d("zxn", e.getMessage());
                error_text.setText("加载失败，点击重试");
                error_layout.setVisibility(View.VISIBLE);
                error_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData();
                    }
                });
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d("zxn", "loadData()：" + response);

                // The whole reply is kept in bean, so later clicks see the rules from the most
                // recent response.
                bean = JSON.parseObject(response, MineGiftCardDetailBean.class);

                // Any status other than 1 only shows the server's message in a toast and leaves
                // the views as they were.
                if (bean.getStatus() == 1) {
                    // Appending "" turns a null value into the text "null" rather than passing
                    // null to setText.
                    tv_usedtext.setText(bean.getData().getUsedtext() + "");
                    tv_content.setText(bean.getData().getGccontent() + "");
                    tv_gcnumber.setText(bean.getData().getGcnumber() + "");

                    // A gcstatus of "0" gets the pink colour and an empty phone line; any other
                    // value, null included, gets the grey colour and shows phonetext.
                    if ("0".equals(bean.getData().getGcstatus())) {
                        tv_usedtext.setTextColor(Color.parseColor("#FFFF4173"));
                        tv_phonetext.setText("");
                    } else {
                        tv_usedtext.setTextColor(Color.parseColor("#FFCCCCCC"));
                        tv_phonetext.setText(bean.getData().getPhonetext() + "");
                    }
                    String qrcode = bean.getData().getQrcode();
                    String gcimage = bean.getData().getGcimage();
                    String giftCardNumber = bean.getData().getGcnumber();
                    // A null number becomes "" so that the array handed to the picture combiner
                    // never holds null.
                    if (giftCardNumber == null) {
                        giftCardNumber = "";
                    }
                    generateQRCodePic(qrcode, gcimage, giftCardNumber);
                } else {
                    Toast.makeText(MineGiftCardDetailActivity.this, bean.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Butter Knife wires these three ids to this method through the debouncing listeners in the
     * binding class; super.onClick still runs first for every click.
     */
    @OnClick({R.id.rl_back, R.id.iv_gift_card_info, R.id.tv_btn_save})
    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {

            case R.id.rl_back:
                finish();
                break;

            case R.id.iv_gift_card_info: {
                // 显示礼品卡使用规则
                if (null != bean && null != bean.getData() && null != bean.getData().getRules() && !"".equals(bean.getData().getRules())) {
                    String intro = bean.getData().getRules();
                    new TipsDialog(intro).build(this).show();
                }
                break;
            }

            case R.id.tv_btn_save:
                clickSaveButton();
                break;
        }
    }

    /**
     * Saves whatever bitmap iv_cover currently shows, which after a load is the combined card and
     * QR picture.
     */
    private void clickSaveButton() {
        Drawable drawable = iv_cover.getDrawable();
        // 图片尚未加载完成时不保存
        if (!(drawable instanceof BitmapDrawable)) {
            // instanceof is also false for a null drawable, so an empty image view returns here
            // too.
            return;
        }
        BitmapDrawable mDrawable = (BitmapDrawable) drawable;
        Bitmap mBitmap = mDrawable.getBitmap();
        saveImageToLocal(mBitmap);
    }

    @Override
    public void widgetClick(View v) {
    }

    /**
     * EventBus获取微信支付回调
     */
    public void onEventMainThread(RechargeEvent event) {
        LogUtil.d("QF", "获取微信支付结果____我的");
    }


    /**
     * 生成礼品卡图片与二维码的合成图片
     *
     * @param qrcodeContent    二维码内容
     * @param giftCardImageUrl 礼品卡图片链接
     * @param giftCardNumber   需要写入图片的礼品卡编号
     */
    private void generateQRCodePic(final String qrcodeContent, final String giftCardImageUrl, final String giftCardNumber) {
        final String saveFileId = String.valueOf(System.currentTimeMillis());


        // Glide fetches the card image as a Bitmap and calls onResourceReady on the main thread,
        // so the composite is built and set there without extra thread handling.
        Glide.with(this)
                .asBitmap()
                .load(giftCardImageUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource,
                                                Transition<? super Bitmap> transition) {
                        // The combiner takes an array of texts, so the single card number is
                        // wrapped in a one-element array.
                        String[] giftCardNumberArr = {giftCardNumber};
                        //获取二维码图片
                        Bitmap QRCodeBitmapTemp = QRCodeUtil.createQRCodeBitmap(
                                qrcodeContent, 150, 150);
                        // The card image, the 150 by 150 QR bitmap and the number are merged into
                        // one bitmap, which replaces the content of iv_cover.
                        Bitmap QRCodeBitmap = QRCodeUtil.combineGiftCardQRPicture(MineGiftCardDetailActivity.this,
                                resource, QRCodeBitmapTemp, giftCardNumberArr);
                        iv_cover.setImageBitmap(QRCodeBitmap);
                    }
                });
    }


    /**
     * 保存图片到图库
     *
     * @param bmp 要保存的图片
     * @return 是否保存成功
     */
    public boolean saveImageToLocal(Bitmap bmp) {
        // Becomes true only when compress reports success.
        boolean ret = false;
        // 首先保存图片
        String storePath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera";
        File appDir = new File(storePath);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The file name is the current time in milliseconds plus ".jpg", so saves made in
        // different milliseconds get different files.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            //通过io流的方式来压缩保存图片
            boolean isSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            fos.flush();
            fos.close();

            //保存图片后发送广播通知更新数据库
            Uri uri = Uri.fromFile(file);
            // The media scan broadcast is sent whether or not compress succeeded, so the gallery
            // can pick up the file.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            if (isSuccess) {
                ret = true;
                Toast.makeText(MineGiftCardDetailActivity.this, "保存成功！赶快把它发送给您的好友吧",
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(MineGiftCardDetailActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(MineGiftCardDetailActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
        }
        return ret;
    }

}
