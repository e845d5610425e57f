/*
 * Settings screen for download quality, cache clearing, the about page, the push switch and the
 * background-music switch. initView reads the music flag from ACache, sets up the title bar and
 * calls setSetting, which draws the push and quality state from UserInfoUtils and shows the
 * current cache size. widgetClick handles every tappable row: quality choices are written with
 * mCache.put under "definition", push changes go to JPushInterface and UserInfoUtils.setPush, and
 * music changes are stored in ACache and announced as the string events "PlayBgMusic" or
 * "PauseBgMusic" on EventBus.
 */
package com.valmeza.aiyaya.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.utils.ACache;
import com.valmeza.aiyaya.utils.ActionSheetDialog;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.DataCleanManager;
import com.valmeza.aiyaya.utils.MobUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.valmeza.aiyaya.widget.MyAppTitle;

import de.greenrobot.event.EventBus;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.tv_xiatu)
    TextView tvXiatu;
    @BindView(R.id.tv_huancun)
    TextView tvHuancun;

    @BindView(R.id.iv_tongzhi)
    ImageView ivTongzhi;

    @BindView(R.id.iv_bg_music_setting)
    ImageView iv_bg_music_setting;

    private ACache mCache;
    /**
     * Current push state, kept in step with the ivTongzhi icon; set by setSetting and flipped on
     * each tap.
     */
    boolean isOpen;
    /**
     * Defaults to on; initView overwrites it from the cache.
     */
    private boolean mIsBackgroudMusicOpen = true;

    @Override
    public int bindLayout() {
        return R.layout.activity_setting;
    }


    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected boolean setTranslucentStatusBar() {
        CommonTools.setTranslucentStatus(this, R.color.system_color_pink);
        return true;//返回false的时候记得给顶部布局加下paddingTop
    }

    @Override
    public void initView(View view) {
        mCache = ACache.get(this);
        try {
            // Any exception here, including unboxing a null if the key is absent, falls back to
            // music on.
            mIsBackgroudMusicOpen = ((Boolean) mCache.getAsObject("IsBackgroundMusicOn"));
        } catch (Exception e) {
            mIsBackgroudMusicOpen = true;
        }
        iv_bg_music_setting.setImageResource(mIsBackgroudMusicOpen ? R.drawable.pgc_open : R.drawable.pgc_close);

        setMyAppTitle(view);
        setSetting();
    }

    /**
     * Butter Knife attaches these five ids to widgetClick.
     */
    @OnClick({R.id.rl_znxiatu, R.id.rl_qlhuancun, R.id.rl_guanyu, R.id.iv_tongzhi, R.id.iv_bg_music_setting})
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.rl_znxiatu:
                MobUtils.onEvent(this, "b_setting_quality");
                // Three sheet rows: HD, a row with null text and an empty handler, and smooth. A
                // choice updates the label and stores "hd" or "sd" under "definition".
                new ActionSheetDialog(this).builder().
                        setCancelable(true).
                        setCanceledOnTouchOutside(true).
                        addSheetItem("较省流量(高清)", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                MobUtils.onEvent(SettingActivity.this, "b_setting_quality_super");
                                tvXiatu.setText("较省流量(高清)");
                                mCache.put("definition", "hd");
                            }
                        }).addSheetItem(null, null, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                    }
                }).addSheetItem(
                        "极省流量(流畅)", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                MobUtils.onEvent(SettingActivity.this, "b_setting_quality_low");
                                tvXiatu.setText("极省流量(流畅)");
                                mCache.put("definition", "sd");
                            }
                        }).show();

                break;
            case R.id.rl_qlhuancun:
                MobUtils.onEvent(this, "b_setting_clearcache");
                // Clearing is offered only when the label is not "0M"; after clearing, the label
                // is set to "0M", so further taps do nothing until setSetting computes the size
                // again.
                if (!"0M".equals(tvHuancun.getText().toString())) {

                    new AlertDialog.Builder(this).setMessage("确定要删除所有的缓存吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            DataCleanManager.clearAllCache(SettingActivity.this);
                            tvHuancun.setText("0M");
                        }
                    }).setNegativeButton("取消", null).show();
                }
                break;
            case R.id.rl_guanyu:
                Intent intent = new Intent(this, AboutUsActivity.class);
                intent.putExtra("from", "about");
                this.startActivity(intent);
                break;
            case R.id.iv_tongzhi:
                MobUtils.onEvent(this, "b_setting_pushswitch");
                // Off stores "push_off" and stops JPush; on stores "push_open" and resumes it.
                // setSetting reads this value back on the next visit.
                if (isOpen) {    // 当前状态是打开的 就关闭推送
                    ivTongzhi.setImageResource(R.drawable.pgc_close);
                    JPushInterface.stopPush(this);
                    UserInfoUtils.setPush(this, "push_off");
                    isOpen = false;
                } else {
                    ivTongzhi.setImageResource(R.drawable.pgc_open);
                    JPushInterface.resumePush(this);
                    UserInfoUtils.setPush(this, "push_open");
                    isOpen = true;
                }
                break;
            case R.id.iv_bg_music_setting:
                // Flipped, persisted for the next initView, then broadcast so EventBus subscribers
                // to the string event can play or pause.
                mIsBackgroudMusicOpen = (!mIsBackgroudMusicOpen);
                mCache.put("IsBackgroundMusicOn", mIsBackgroudMusicOpen);
                iv_bg_music_setting.setImageResource(mIsBackgroudMusicOpen ? R.drawable.pgc_open : R.drawable.pgc_close);
                if (mIsBackgroudMusicOpen) {
                    EventBus.getDefault().post("PlayBgMusic");
                } else {
                    EventBus.getDefault().post("PauseBgMusic");
                }
                break;
            default:
                break;

        }
    }

    private void setSetting() {
        // No stored push choice means push is on by default, and JPush is left untouched.
        if (UserInfoUtils.getIsPush(this) == null || "".equals(UserInfoUtils.getIsPush(this))) {
            isOpen = true;
            ivTongzhi.setImageResource(R.drawable.pgc_open);
        } else {
            if ("push_open".equals(UserInfoUtils.getIsPush(this))) {
                JPushInterface.resumePush(this);
                ivTongzhi.setImageResource(R.drawable.pgc_open);
                isOpen = true;
            } else {
                // Any stored value other than "push_open", such as "push_off", turns push off.
                JPushInterface.stopPush(this);
                ivTongzhi.setImageResource(R.drawable.pgc_close);
                isOpen = false;
            }
        }
        // Quality label: an empty value or "hd" shows the HD text, and any other value shows the
        // smooth text.
        if (UserInfoUtils.getDefinition(this) == null || "".equals(UserInfoUtils.getDefinition(this))) {
            tvXiatu.setText("较省流量(高清)");
        } else {
            if ("hd".equals(UserInfoUtils.getDefinition(SettingActivity.this))) {
                tvXiatu.setText("较省流量(高清)");
            } else {
                tvXiatu.setText("极省流量(流畅)");
            }
        }
        try {
            // If the size cannot be read, the label keeps its layout text.
            tvHuancun.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setMyAppTitle(View view) {
        MyAppTitle title = ((MyAppTitle) view.findViewById(R.id.title));
        title.setBackArrowImage(true);
        title.initViewsVisible(true, true, false, false, true, getResources().getColor(R.color.system_color_pink));
        title.setAppTitle("设置");
        title.setOnLeftButtonClickListener(new MyAppTitle.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick(View view) {
                MobUtils.onEvent(SettingActivity.this, "b_setting_close");
                onBackPressed();
            }
        });

        title.setOnRightButtonClickListener(new MyAppTitle.OnRightButtonClickListener() {
            @Override
            public void OnRightButtonClick(View view) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers to this activity.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking uses the same name on resume and pause so each visit is paired.
        MobUtils.onResumeActivityOnly(this, "设置");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobUtils.onPauseActivityOnly(this, "设置");
    }
}
