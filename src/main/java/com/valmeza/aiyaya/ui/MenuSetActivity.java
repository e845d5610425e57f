/*
 * Settings and About screen: it shows and changes stored preferences for video quality, push
 * notifications, video auto-play and cache size, starts a countdown sleep timer, opens agreement
 * pages and logs the user out. initView loads the saved state into the bound views through
 * setSetting, and the click handler onViewClicked writes each change back to the same stores it
 * reads from. Timer choices flow from a clicked view's tag through resetExitTime, which formats a
 * countdown label and hands the tag to AutoExitService. Logout asks the server first and only
 * replaces the cached identity and restarts MainActivity when the server reports success.
 */
package com.valmeza.aiyaya.ui;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.application.FZApplication;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.VideoSortBean;
import com.valmeza.aiyaya.eventtype.LoginEvent;
import com.valmeza.aiyaya.eventtype.RefreshMaterialEvent;
import com.valmeza.aiyaya.service.AutoExitService;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.ui.videocompose.VideoComposeUtils;
import com.valmeza.aiyaya.utils.ACache;
import com.valmeza.aiyaya.utils.DataCleanManager;
import com.valmeza.aiyaya.utils.DialogHelper;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.MobUtils;
import com.valmeza.aiyaya.utils.PermissionHealper;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.valmeza.aiyaya.utils.Utils;
import com.valmeza.aiyaya.widget.SquareImageView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

public class MenuSetActivity extends BaseActivity {
    @BindView(R.id.iv_back_user_detail)
    SquareImageView ivBackUserDetail;
    @BindView(R.id.rl_top_user_detail)
    AutoRelativeLayout rlTopUserDetail;
    @BindView(R.id.recorg_more_user_detail)
    TextView recorgMoreUserDetail;
    @BindView(R.id.set_select)
    ImageView setSelect;
    @BindView(R.id.set_icon)
    ImageView setIcon;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.set_select_n)
    ImageView setSelectN;
    @BindView(R.id.set_clear)
    AutoRelativeLayout setClear;
    @BindView(R.id.set_switch)
    ImageView setSwitch;
    @BindView(R.id.set_version_web)
    TextView setVersionWeb;
    @BindView(R.id.set_version_num)
    TextView setVersionNum;
    @BindView(R.id.about_user_text)
    ImageView aboutUserText;
    @BindView(R.id.set_r)
    AutoRelativeLayout setR;
    @BindView(R.id.set_switch_auto_play)
    ImageView set_switch_auto_play;

    //定时关闭
    @BindView(R.id.iv_show_time_no)
    ImageView iv_show_time_no;
    @BindView(R.id.iv_show_time_10)
    ImageView iv_show_time_10;
    @BindView(R.id.iv_show_time_20)
    ImageView iv_show_time_20;
    @BindView(R.id.iv_show_time_30)
    ImageView iv_show_time_30;
    @BindView(R.id.iv_show_time_60)
    ImageView iv_show_time_60;
    @BindView(R.id.iv_show_time_90)
    ImageView iv_show_time_90;
    @BindView(R.id.tv_show_time_10)
    TextView tv_show_time_10;
    @BindView(R.id.tv_show_time_20)
    TextView tv_show_time_20;
    @BindView(R.id.tv_show_time_30)
    TextView tv_show_time_30;
    @BindView(R.id.tv_show_time_60)
    TextView tv_show_time_60;
    @BindView(R.id.tv_show_time_90)
    TextView tv_show_time_90;
    @BindView(R.id.tv_timing_closure)
    TextView tv_timing_closure;
    @BindView(R.id.menu_tv_set)
    Button menuTvSet;
    @BindView(R.id.menu_tv_about)
    Button menuTvAbout;
    @BindView(R.id.menu_tv_set1)
    Button menuTvSet1;
    @BindView(R.id.menu_tv_about2)
    Button menuTvAbout2;
    @BindView(R.id.set_r1)
    AutoRelativeLayout setR1;
    @BindView(R.id.set_r2)
    AutoRelativeLayout setR2;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.all_set_exit_time)
    AutoLinearLayout all_set_exit_time;

    /**
     * Holds the "definition" quality choice written by the two quality rows; assigned in initView,
     * so quality clicks rely on initView having run.
     */
    private ACache mCache;
    /**
     * Mirrors whether push is on, so set_switch can flip it without rereading the stored value;
     * set only by setSetting and the switch click.
     */
    boolean isOpen;
    /**
     * Minutes of the current sleep-timer choice as a decimal string; "0" means no timer, so
     * tapping the "no timer" option before any other choice returns early in resetExitTime.
     */
    private String mTag = "0";
    /**
     * Created once on first use by showFocusWaitDialog and reused for later logout attempts.
     */
    private ProgressDialog mDialog;
    /**
     * Mirrors the stored auto-play flag so the auto-play switch can toggle without reading storage
     * again.
     */
    private boolean mIsAutoPlayVideo;
    private Context context;
    protected BaseActivity mActivity;

    @Override
    public int bindLayout() {
        return R.layout.activity_menu_set;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initView(View view) {
        // The version label is the fixed prefix followed by whatever Utils.getAppInfo returns for
        // this context.
        setVersionNum.setText("版本号" + Utils.getAppInfo(view.getContext()));
        mCache = ACache.get(this);
        // Must run after mCache is set and the views are bound, because it writes into several
        // bound views.
        setSetting();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding here fills every @BindView field and connects the @OnClick method, so any bound
        // view must not be used before this call returns.
        ButterKnife.bind(this);//绑定注解
    }

    private void setSetting() {
        try {
            // Cache size is formatted by DataCleanManager; if computing it throws, the label keeps
            // its layout text and the screen still opens.
            tvClear.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A missing or empty stored push value counts as "on", so a fresh install gets push
        // resumed and the switch drawn open; only a value other than empty or "push_open" stops
        // push.
        if (UserInfoUtils.getIsPush(this) == null || "".equals(UserInfoUtils.getIsPush(this))) {
            JPushInterface.resumePush(this);
            isOpen = true;
            setSwitch.setImageResource(R.drawable.set_btn_switch_o);
        } else if ("push_open".equals(UserInfoUtils.getIsPush(this))) {
            JPushInterface.resumePush(this);
            setSwitch.setImageResource(R.drawable.set_btn_switch_o);
            isOpen = true;
        } else {
            JPushInterface.stopPush(this);
            setSwitch.setImageResource(R.drawable.set_btn_switch_c);
            isOpen = false;
        }


        //自动播放视频
        if (UserInfoUtils.getIsAutoPlayVideo(this) == null || "".equals(UserInfoUtils.getIsAutoPlayVideo(this))) {
            mIsAutoPlayVideo = true;
            set_switch_auto_play.setImageResource(R.drawable.set_btn_switch_o);
        } else if ("1".equals(UserInfoUtils.getIsAutoPlayVideo(this))) {
            set_switch_auto_play.setImageResource(R.drawable.set_btn_switch_o);
            mIsAutoPlayVideo = true;
        } else {
            set_switch_auto_play.setImageResource(R.drawable.set_btn_switch_c);
            mIsAutoPlayVideo = false;
        }


    }

    /**
     * Both annotations reflect that Context.getDrawable(int), used in the quality branches below,
     * exists only from API 21.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @OnClick({R.id.iv_back_user_detail, R.id.recorg_more_user_detail, R.id.set_select, R.id.set_select_n,
            R.id.set_clear, R.id.set_switch, R.id.about_user_text, R.id.set_switch_auto_play, R.id.logoff_account,
            R.id.al_user_agreement, R.id.menu_tv_set1, R.id.al_pricacy_agreement, R.id.iv_show_time_no,
            R.id.iv_show_time_10, R.id.iv_show_time_20, R.id.iv_show_time_30, R.id.iv_show_time_60,
            R.id.iv_show_time_90, R.id.all_time_no, R.id.all_time_10, R.id.all_time_20, R.id.all_time_30,
            R.id.all_time_60, R.id.all_time_90, R.id.tv_close_exit_dialog, R.id.menu_tv_set, R.id.about_privacy_text,
            R.id.menu_tv_about2, R.id.menu_tv_about, R.id.set_version_web})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // menu_tv_about and menu_tv_about2 do the same thing: hide the settings panel setR1,
            // show the about panel setR2 and swap which tab buttons are visible, so either tab
            // button always leads to the same About state.
            case R.id.menu_tv_about:
                menuTvSet.setVisibility(View.GONE);
                menuTvAbout.setVisibility(View.VISIBLE);
                menuTvSet1.setVisibility(View.VISIBLE);
                menuTvAbout2.setVisibility(View.GONE);
                setR1.setVisibility(View.GONE);
                setR2.setVisibility(View.VISIBLE);
                tv_title.setText("关于");
                break;
            case R.id.menu_tv_about2:
                menuTvSet.setVisibility(View.GONE);
                menuTvAbout.setVisibility(View.VISIBLE);
                menuTvSet1.setVisibility(View.VISIBLE);
                menuTvAbout2.setVisibility(View.GONE);
                setR1.setVisibility(View.GONE);
                setR2.setVisibility(View.VISIBLE);
                tv_title.setText("关于");
                break;
            // Mirror of the About branch: shows setR1, hides setR2 and restores the Settings
            // title, whichever of the two Settings buttons was pressed.
            case R.id.menu_tv_set:
                menuTvSet.setVisibility(View.VISIBLE);
                menuTvAbout.setVisibility(View.GONE);
                menuTvSet1.setVisibility(View.GONE);
                menuTvAbout2.setVisibility(View.VISIBLE);
                setR1.setVisibility(View.VISIBLE);
                setR2.setVisibility(View.GONE);
                tv_title.setText("设置");
                break;
            case R.id.menu_tv_set1:
                menuTvSet.setVisibility(View.VISIBLE);
                menuTvAbout.setVisibility(View.GONE);
                menuTvSet1.setVisibility(View.GONE);
                menuTvAbout2.setVisibility(View.VISIBLE);
                setR1.setVisibility(View.VISIBLE);
                setR2.setVisibility(View.GONE);
                tv_title.setText("设置");
                break;
            case R.id.iv_back_user_detail:
                finish();
                break;
            case R.id.set_select://高清
                LogUtil.d("jkr", "MenuSetActivity setSelect 点击了");
                // The "hd" choice is stored before checking the icons, so the cache is updated
                // even when HD already looked selected.
                mCache.put("definition", "hd");
                // Icons are swapped only when the SD row currently shows the selected drawable,
                // found by comparing drawable constant states; if HD is already selected the icons
                // stay as they are.
                if (setSelectN.getDrawable().getCurrent().getConstantState().equals(this.getDrawable(R.drawable.set_btn_select).getConstantState())) {
                    setSelect.setImageResource(R.drawable.set_btn_select);
                    setSelectN.setImageResource(R.drawable.set_btn_select_n);
                }

                break;
            case R.id.set_select_n://标清
                LogUtil.d("jkr", "MenuSetActivity setSelect 点击了");
                MobUtils.onEvent(this, "b_setting_quality_low");
                // Same pattern as the HD branch: store "sd", then move the selected drawable from
                // the HD row to the SD row only if HD currently holds it.
                mCache.put("definition", "sd");
                if (setSelect.getDrawable().getCurrent().getConstantState().equals(this.getDrawable(R.drawable.set_btn_select).getConstantState())) {
                    setSelectN.setImageResource(R.drawable.set_btn_select);
                    setSelect.setImageResource(R.drawable.set_btn_select_n);
                }
                break;
            case R.id.set_clear:
                MobUtils.onEvent(this, "b_setting_clearcache");
                // The label text is used as the cache state; "0M" is exactly what the confirm
                // button writes below, so a second tap after clearing shows no dialog.
                if ("0M".equals(tvClear.getText().toString())) {
                    return;
                }
                new AlertDialog.Builder(this)
                        .setMessage("确定要删除所有的缓存吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Both the general app cache and the video-compose cache are
                                // cleared, then the label is set directly to "0M" instead of
                                // measuring the size again.
                                DataCleanManager.clearAllCache(MenuSetActivity.this);
                                VideoComposeUtils.clearCache();
                                tvClear.setText("0M");
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();

                break;
            case R.id.set_switch:
                MobUtils.onEvent(this, "b_setting_pushswitch");
                if (isOpen) {
                    setSwitch.setImageResource(R.drawable.set_btn_switch_c);
                    JPushInterface.stopPush(this);
                    // The stored strings "push_off" and "push_open" must match what setSetting
                    // checks, otherwise the switch would reopen in the wrong state.
                    UserInfoUtils.setPush(this, "push_off");
                    isOpen = false;
                } else {
                    setSwitch.setImageResource(R.drawable.set_btn_switch_o);
                    JPushInterface.resumePush(this);
                    UserInfoUtils.setPush(this, "push_open");
                    isOpen = true;
                }
                break;
            case R.id.logoff_account:
                Intent intent1 = new Intent(this, AccountLogoffAgreementActivity.class);
                intent1.putExtra("from", "logoff");
                startActivity(intent1);
                break;
            case R.id.set_switch_auto_play:
                if (mIsAutoPlayVideo) {
                    set_switch_auto_play.setImageResource(R.drawable.set_btn_switch_c);
                    // Stores "1" for on and "0" for off; setSetting treats any value other than
                    // null, empty or "1" as off.
                    UserInfoUtils.setAutoPlayVideo(this, "0");
                    mIsAutoPlayVideo = false;
                } else {
                    set_switch_auto_play.setImageResource(R.drawable.set_btn_switch_o);
                    UserInfoUtils.setAutoPlayVideo(this, "1");
                    mIsAutoPlayVideo = true;
                }
                break;
            case R.id.about_user_text:
            case R.id.al_user_agreement:
                // User agreement rows on both panels open UserTextActivity with from "about"; the
                // privacy rows below differ only in the from value and title.
                Intent i = new Intent(this, UserTextActivity.class);
                i.putExtra("from", "about");
                i.putExtra("title", "用户协议");
                startActivity(i);
                break;
            case R.id.about_privacy_text:
            case R.id.al_pricacy_agreement:
                Intent j = new Intent(this, UserTextActivity.class);
                j.putExtra("from", "privacy");
                j.putExtra("title", "隐私协议");
                startActivity(j);
                break;

            // Each timer icon and its surrounding row share one handler; the minutes come from the
            // clicked view's tag, not from the view id.
            case R.id.iv_show_time_no:
            case R.id.all_time_no:
            case R.id.iv_show_time_10:
            case R.id.all_time_10:
            case R.id.iv_show_time_20:
            case R.id.all_time_20:
            case R.id.iv_show_time_30:
            case R.id.all_time_30:
            case R.id.iv_show_time_60:
            case R.id.all_time_60:
            case R.id.iv_show_time_90:
            case R.id.all_time_90:
                resetExitTime(view);
                break;
            case R.id.tv_close_exit_dialog:
                // Only hides the timer panel; it does not change mTag or stop a countdown that was
                // already started.
                all_set_exit_time.setVisibility(View.GONE);
                break;
            case R.id.recorg_more_user_detail:
                new AlertDialog.Builder(this)
                        .setMessage("确定要退出登录吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                userLogOut();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
        }
    }

    private void resetExitTime(View view) {
        // Every view routed here must carry a tag whose text parses as an integer number of
        // minutes, since parseInt below depends on it.
        String tag = view.getTag().toString();
        // Picking the option that is already active returns before restarting the service, so the
        // countdown is not reset by a repeat tap.
        if (mTag.equals(tag)) {
            return;
        }
        mTag = tag;
        iv_show_time_no.setSelected(false);
        iv_show_time_10.setSelected(false);
        iv_show_time_20.setSelected(false);
        iv_show_time_30.setSelected(false);
        iv_show_time_60.setSelected(false);
        iv_show_time_90.setSelected(false);
        // The clicked view is selected here, and each case below also selects the matching icon,
        // so picking a row container still highlights its icon.
        view.setSelected(true);
        tv_show_time_10.setText("");
        tv_show_time_20.setText("");
        tv_show_time_30.setText("");
        tv_show_time_60.setText("");
        tv_show_time_90.setText("");
        //"0", "10", "20", "30", "60", "90"
        String timingStr = "定时关闭";
        String downTime;
        // Minutes become milliseconds as minutes * 60 * 1000; for tag "30" that is 1,800,000 ms,
        // shown as "倒计时：30:00". Case 0 only highlights the "no timer" icon and keeps the default
        // label.
        switch (Integer.parseInt(mTag)) {
            case 0:
                iv_show_time_no.setSelected(true);
                break;
            case 10:
                downTime = getDownTimeStr(Long.parseLong(mTag) * 60 * 1000);
                tv_show_time_10.setText(downTime);
                iv_show_time_10.setSelected(true);
                timingStr = downTime;
                break;
            case 20:
                downTime = getDownTimeStr(Long.parseLong(mTag) * 60 * 1000);
                tv_show_time_20.setText(downTime);
                iv_show_time_20.setSelected(true);
                timingStr = downTime;
                break;
            case 30:
                downTime = getDownTimeStr(Long.parseLong(mTag) * 60 * 1000);
                tv_show_time_30.setText(downTime);
                iv_show_time_30.setSelected(true);
                timingStr = downTime;
                break;
            case 60:
                downTime = getDownTimeStr(Long.parseLong(mTag) * 60 * 1000);
                tv_show_time_60.setText(downTime);
                iv_show_time_60.setSelected(true);
                timingStr = downTime;
                break;
            case 90:
                downTime = getDownTimeStr(Long.parseLong(mTag) * 60 * 1000);
                tv_show_time_90.setText(downTime);
                iv_show_time_90.setSelected(true);
                timingStr = downTime;
                break;
            // A numeric tag outside the listed options still gets a countdown label in
            // tv_timing_closure, but no per-option text or icon is updated.
            default:
                timingStr = getDownTimeStr(Long.parseLong(mTag) * 60 * 1000);
                break;
        }
        // The service is started for every new choice, including "0", and receives the tag
        // unchanged as a string extra named "tag".
        startTimeDown();
        tv_timing_closure.setText(timingStr);
    }

    private void startTimeDown() {
        Intent intent = new Intent(this, AutoExitService.class);
        intent.putExtra("tag", mTag);
        startService(intent);
    }

    /**
     * Formats milliseconds as a countdown: optional day count, then hours only when there are days
     * or hours, then minutes and seconds, each zero-padded to two digits.
     */
    private String getDownTimeStr(long downTime) {
        StringBuilder sb = new StringBuilder();
        sb.append("倒计时：");
        long sec = downTime / 1000;
        long min = sec / 60;
        long hour = min / 60;

        // Hours past 24 roll into days, so 1500 minutes gives day 1, hour1 1, and the text
        // "倒计时：1天01:00:00".
        long day = hour / 24;
        long hour1 = hour % 24;

        long min1 = min % 60;
        long sec1 = sec % 60;
        if (day > 0) {
            sb.append(day);
            sb.append("天");

            if (hour1 > 9) {
                sb.append(hour1);
                sb.append(":");
            } else {
                sb.append("0");
                sb.append(hour1);
                sb.append(":");
            }
        } else {
            // With no days the hour part is dropped when zero, so 10 minutes gives "倒计时：10:00"
            // while 90 minutes gives hour1 1, min1 30 and "倒计时：01:30:00".
            if (hour1 > 0) {
                if (hour1 > 9) {
                    sb.append(hour1);
                    sb.append(":");
                } else {
                    sb.append("0");
                    sb.append(hour1);
                    sb.append(":");
                }
            }
        }

        // Minutes and seconds are always printed and padded, so even 0 ms produces "倒计时：00:00".
        if (min1 > 9) {
            sb.append(min1);

        } else {
            sb.append("0");
            sb.append(min1);
         }

        sb.append(":");
        if (sec1 > 9) {
            sb.append(sec1);
        } else {
            sb.append("0");
            sb.append(sec1);
        }
        return sb.toString();
    }

    //退出登录

    private void userLogOut() {
        // The permission request and the wait dialog come before the network call, and the dialog
        // is hidden in both the error and the response callbacks.
        PermissionHealper.getExternalStoragePermission(this);
        showFocusWaitDialog();
        HttpApi.userLogOut(UserInfoUtils.getUid(this), UserInfoUtils.getToken(this), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideWaitDialog();
                Toast.makeText(MenuSetActivity.this, "网络异常，请稍后尝试", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String response, int id) {
                hideWaitDialog();
                // The response is parsed into VideoSortBean only to read its status and message;
                // status 1 means success, any other value shows the server's message.
                VideoSortBean bean = JSONObject.parseObject(response, VideoSortBean.class);
                if (bean.getStatus() == 1) {

                    // This local cache shadows the field; on success the user id and tokens are
                    // replaced with the device id and device token, and profile, push and
                    // login-type entries are blanked.
                    ACache mCache = ACache.get(MenuSetActivity.this);
                    mCache.put("uid", UserInfoUtils.getDevice(MenuSetActivity.this));
                    mCache.put("user_token", UserInfoUtils.getDeviceToken(MenuSetActivity.this));
                    mCache.put("client_token", UserInfoUtils.getDeviceToken(MenuSetActivity.this));
                    mCache.put("phone", "");
                    mCache.put("user_nick", "");
                    mCache.put("user_icon", "");
                    mCache.put("login_type", "0");
                    mCache.put("userispush", "");
                    mCache.put("signature", "");
                    mCache.put("fenzhongxiujson", "");
                    // Setting an empty alias detaches this device's push alias from the logged-out
                    // account.
                    JPushInterface.setAlias(getApplicationContext(), "", null);
                    // MainActivity is started before this screen finishes, and the events are
                    // posted afterwards so registered listeners can refresh for the new,
                    // logged-out identity.
                    Intent intent = new Intent(MenuSetActivity.this, MainActivity.class);
                    startActivity(intent);
                    FZApplication.setRefreshCourseInfo();
                    finish();
                    EventBus.getDefault().post(new LoginEvent("login"));
                    EventBus.getDefault().post("login");
                    EventBus.getDefault().post(new RefreshMaterialEvent());
                } else {
                    Toast.makeText(MenuSetActivity.this, bean.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Creates the non-cancelable "submitting" dialog lazily and shows it only if it is not already
     * visible, so repeated calls never stack dialogs.
     */
    protected ProgressDialog showFocusWaitDialog() {
        if (mDialog == null) {
            mDialog = DialogHelper.getProgressDialog(this, "正在提交…", false);
        }
        if (!mDialog.isShowing())
            mDialog.show();
        return mDialog;
    }

}
