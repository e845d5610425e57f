/*
 * Runs a three-second countdown that leads to MainActivity, unless the user taps the counter to
 * leave sooner. Meanwhile it requests the startup-picture configuration with device and SIM
 * details. From the reply it stores the guide setting in FZApplication.mGuide and shows the ad as
 * a GIF or a still image. The timer, the tap and the reply race each other, so goMain is guarded
 * by mIsGoMain, late replies are ignored, and onDestroy cancels the timer.
 */
package com.valmeza.aiyaya.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.application.FZApplication;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.SplashBean;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import butterknife.BindView;
import okhttp3.Call;
import pl.droidsonroids.gif.GifImageView;

/**
 * 启动页：显示启动图和开机广告，倒计时结束（或点击跳过）后进入主页面
 */
public class LoadingActivity extends BaseActivity {

    //倒计时秒数
    private static final int COUNT_DOWN_SECONDS = 3;

    @BindView(R.id.splash_bg)
    ImageView splash_bg;
    @BindView(R.id.splash_ad)
    ImageView splash_ad;
    @BindView(R.id.giv_splash_ad)
    GifImageView giv_splash_ad;
    @BindView(R.id.tv_splash_count_time)
    TextView tv_splash_count_time;
    @BindView(R.id.rl_splash_count_time)
    View rl_splash_count_time;

    private CountDownTimer mCountDownTimer;
    /**
     * Set on the first goMain call, so the skip tap and the timer's onFinish can't both start
     * MainActivity.
     */
    private boolean mIsGoMain = false;

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_loading;
    }

    @Override
    public void initView(View view) {
        // A stored slogan image, if any, is loaded into splash_bg; an empty value leaves splash_bg
        // as the layout defines it.
        String slogan = UserInfoUtils.getSlogen_Img(this);
        if (!TextUtils.isEmpty(slogan)) {
            Glide.with(this).load(slogan).into(splash_bg);
        }
        // Passing this means BaseActivity is a View.OnClickListener; widgetClick below handles
        // this view's id.
        rl_splash_count_time.setOnClickListener(this);
        startCountDown();
        CommonTools.startUpNoticeServer(CommonTools.TYPE_STARTUP);
        loadStartUpPic();
    }

    /**
     * 请求开机广告及引导注册配置
     */
    private void loadStartUpPic() {
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Fields with no value are sent as empty strings. The nullable telephony getters pass
        // through orEmpty, and the two int values are turned into strings with String.valueOf.
        HttpApi.getStartUpPic("", CommonTools.getDeviceId(this), Build.VERSION.RELEASE, "",
                orEmpty(tm.getNetworkCountryIso()), orEmpty(tm.getNetworkOperator()), orEmpty(tm.getNetworkOperatorName()), "",
                String.valueOf(tm.getPhoneType()), orEmpty(tm.getSimCountryIso()), orEmpty(tm.getSimOperator()), orEmpty(tm.getSimOperatorName()),
                "", String.valueOf(tm.getSimState()), "", "", "android", new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("LoadingActivity", "getStartUpPic:" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        SplashBean bean = JSON.parseObject(response, SplashBean.class);
                        // isFinishing covers a reply that arrives after the countdown or a skip
                        // has already left for MainActivity, so no ad is drawn on a closing
                        // screen.
                        if (bean == null || bean.getStatus() != 1 || bean.getData() == null || isFinishing()) {
                            return;
                        }
                        // The guide setting is stored before the ad check, so it is kept even when
                        // the reply has no ad picture.
                        FZApplication.mGuide = bean.getData().getGuide();
                        String adPicture = bean.getData().getAdpicture();
                        if (TextUtils.isEmpty(adPicture)) {
                            return;
                        }
                        // The suffix test ignores case: "a.GIF" goes to the GifImageView, while
                        // "a.gif?x=1" does not end with ".gif" and goes to the plain ImageView.
                        if (adPicture.toLowerCase().endsWith(".gif")) {
                            giv_splash_ad.setVisibility(View.VISIBLE);
                            Glide.with(LoadingActivity.this).load(adPicture).into(giv_splash_ad);
                        } else {
                            splash_ad.setVisibility(View.VISIBLE);
                            Glide.with(LoadingActivity.this).load(adPicture).into(splash_ad);
                        }
                    }
                });
    }

    //请求参数不能为null（没有SIM卡时部分值为null）
    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    private void startCountDown() {
        tv_splash_count_time.setText(String.valueOf(COUNT_DOWN_SECONDS));
        mCountDownTimer = new CountDownTimer(COUNT_DOWN_SECONDS * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 999 before dividing rounds up: about 2998 ms left shows 3 rather than 2,
                // 1200 ms shows 2, and any positive remainder shows at least 1.
                tv_splash_count_time.setText(String.valueOf((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                goMain();
            }
        };
        mCountDownTimer.start();
    }

    private void goMain() {
        if (mIsGoMain) {
            return;
        }
        mIsGoMain = true;
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void widgetClick(View view) {
        if (view.getId() == R.id.rl_splash_count_time) {
            goMain();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a pending onFinish from starting MainActivity after the screen was left
        // some other way, such as Back.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
