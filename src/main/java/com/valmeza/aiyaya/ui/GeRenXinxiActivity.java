/*
 * Shows the signed-in user's profile and lets them edit the nickname, signature, description and
 * avatar, reach phone and password changes, toggle a push flag, and log out. Start-up fills each
 * row from UserInfoUtils; each text edit is sent as a POST to AddressApi.postUserInfo() with the
 * login token. A successful edit writes the new value to ACache and posts a LoginEvent so other
 * screens refresh. An avatar goes through the base class's camera or album flow, is uploaded to
 * OSS, and the resulting URL is then posted as "userpic". State shared across these paths: mDialog
 * is the one progress dialog reused by every request, loaclIconPath is passed from the photo
 * result to mHandler, and pushflag is flipped by all three toggle icons.
 */
package com.valmeza.aiyaya.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.beans.FixUserInfoBean;
import com.valmeza.aiyaya.beans.MobileCodeBean;
import com.valmeza.aiyaya.beans.VideoSortBean;
import com.valmeza.aiyaya.eventtype.LoginEvent;
import com.valmeza.aiyaya.eventtype.RefreshMaterialEvent;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.utils.ACache;
import com.valmeza.aiyaya.utils.ActionSheetDialog;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.DialogHelper;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.MobUtils;
import com.valmeza.aiyaya.utils.MyAlertDialog;
import com.valmeza.aiyaya.utils.OssManager;
import com.valmeza.aiyaya.utils.PingLunDialog;
import com.valmeza.aiyaya.utils.StatusBarUtil;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.valmeza.aiyaya.view.GerenLinearLayout;
import com.valmeza.aiyaya.view.PictureHandlerActivity;
import com.valmeza.aiyaya.widget.CircleImageView;
import com.valmeza.aiyaya.widget.MyAppTitle;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.List;

import okhttp3.Call;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 个人信息界面，
 */
public class GeRenXinxiActivity extends PictureHandlerActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    private ImageView ivBackPtxinxi;
    private ImageView ivSharePtxinxi;
    private TextView tvName;
    private AutoRelativeLayout rlTotalComm;
    private AutoLinearLayout llTouxiang;
    private TextView tvTouxiang;
    private CircleImageView imgTouxiang;
    private GerenLinearLayout glNicheng;
    private GerenLinearLayout glQianming;
    private GerenLinearLayout glUserdescription;
    private GerenLinearLayout glMyjifen;
    private GerenLinearLayout glPhone;
    private GerenLinearLayout glMima;
    private ImageView ivQq;
    private ImageView ivWeixin;
    private ImageView ivXinlang;
    private AutoRelativeLayout rl_tuichu;
    /**
     * Holds "0" or "1". All three toggle icons read and flip this same field, and onClick posts
     * its current value after every click. Example: starting at "0", tapping QQ shows the off icon
     * and sets "1"; tapping WeChat next sees "1", shows its on icon and sets "0".
     */
    private String pushflag = "0";
    private ImageView ivBackTx;
    private ProgressDialog mDialog;

    /**
     * Request code for the camera and audio permission request; onPermissionsGranted opens the
     * camera when it comes back.
     */
    private static final int RC_CAMERA_PERM = 123;
    /**
     * Request code that onPermissionsGranted accepts but takes no action on.
     */
    private static final int RC_EXTERNAL_STORAGE = 124;

    /**
     * Filled in initView before any upload can start; upload's success callback appends the object
     * key to it to build the avatar URL.
     */
    private String OSS_IMG = "";//OSS图片访问地址前缀

    private View rl_call_level;
    private TextView tv_call_lv_gr;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*标题栏适配*/
        CommonTools.setTranslucentStatus(this, R.color.system_color_pink);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_ge_ren_xinxi;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void initView(View view) throws Exception {
        /**********解决状态栏高度偏移问题************/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View sv_root = findViewById(R.id.sv_root_gr);
            sv_root.setPadding(0, CommonTools.getStatusBarHeight(this), 0, 0);
        }
        StatusBarUtil.setImmersiveStatusBar(GeRenXinxiActivity.this, true);
        /**********解决状态栏高度偏移问题************/
        setMyAppTitle();
        ivBackPtxinxi = (ImageView) findViewById(R.id.iv_back_geren);
        tvName = (TextView) findViewById(R.id.tv_name);
        rlTotalComm = (AutoRelativeLayout) findViewById(R.id.rl_total_comm);
        llTouxiang = (AutoLinearLayout) findViewById(R.id.ll_touxiang);
        imgTouxiang = (CircleImageView) findViewById(R.id.img_touxiang);
        glNicheng = (GerenLinearLayout) findViewById(R.id.gl_nicheng);
        rl_call_level = findViewById(R.id.rl_call_level);
        tv_call_lv_gr = (TextView) findViewById(R.id.tv_call_lv_gr);
        // The call-level text comes only from the launching Intent and is not refreshed while the
        // screen is open.
        tv_call_lv_gr.setText(getIntent().getStringExtra("call_level"));
        rl_call_level.setOnClickListener(this);

        glQianming = (GerenLinearLayout) findViewById(R.id.gl_qianming);
        glUserdescription = (GerenLinearLayout) findViewById(R.id.gl_userdescription);
        glMyjifen = (GerenLinearLayout) findViewById(R.id.gl_myjifen);
        glPhone = (GerenLinearLayout) findViewById(R.id.gl_phone);
        glMima = (GerenLinearLayout) findViewById(R.id.gl_mima);
        ivQq = (ImageView) findViewById(R.id.iv_qq);
        ivWeixin = (ImageView) findViewById(R.id.iv_weixin);
        ivXinlang = (ImageView) findViewById(R.id.iv_xinlang);
        rl_tuichu = (AutoRelativeLayout) findViewById(R.id.rl_tuichu);
        /************OSS本地文件上传************/
        if (CommonTools.shouldUpdateLocalConfig()) {
            CommonTools.initLocalConfig(this);
        }
        OSS_IMG = "http://" + AddressApi.OSS_IMAGE_BUCKET + "." + AddressApi.OSS_ENDPOINT.substring(7, AddressApi.OSS_ENDPOINT.length()) + "/";

        // initListener sets the row titles and click handlers. setUserInfo then overwrites the
        // right-hand texts from the cache and adds the phone and password handlers, which depend
        // on the login type.
        initListener();//设置数据

        setUserInfo();
    }

    /**
     * Set by resultPhotoPath before closeThread runs, so mHandler reads the newest cropped file
     * when it loads the preview.
     */
    private String loaclIconPath;

    /**
     * Builds a unique OSS key from the head-image folder, the server date, the uid, the time and a
     * random part, then uploads the local file under that key. On success the public URL is
     * OSS_IMG plus the key, and fixUserIcon sends it to the server.
     */
    private void upload(String localPath) {
        showFocusWaitDialog();
        final String testObject = AddressApi.OSS_HEAD_IMAGE_LOCATION + CommonTools.getServerDate() + "/" + UserInfoUtils.getUid(this) + CommonTools.getTime() + CommonTools.getRandomSize() + ".jpg";
        OssManager.getInstance().init(getApplicationContext(), AddressApi.OSS_IMAGE_BUCKET).upload(testObject, localPath,
                new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    }
                }, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // The wait dialog is closed here, before fixUserIcon, because fixUserIcon
                        // does not show one of its own.
                        hideWaitDialog();
                        String url = OSS_IMG + testObject;
                        fixUserIcon(url);//修改头像
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        // A failed upload hides the dialog and tells the user, on the main thread
                        // (this callback runs on the SDK's). The server avatar and the "user_icon"
                        // cache entry stay unchanged; the preview keeps the new picture.
                        hideWaitDialog();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(GeRenXinxiActivity.this, "网络出错", Toast.LENGTH_LONG).show();
                            }
                        });
                        if (clientExcepion != null) {
                            // 本地异常如网络异常等
                            clientExcepion.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected String getCameraAbsolutePath() {
        // Camera output goes to a subfolder of the app's external files directory, which is
        // created on demand.
        File vediofile = new File(getExternalFilesDir(null).getAbsolutePath() + File.separator + "2or3m");
        if (!vediofile.exists()) {
            vediofile.mkdirs();
        }
        return vediofile.getAbsolutePath();
    }

    /**
     * Called by the base class with the final picture path. The upload starts first, and the
     * preview is then loaded locally without waiting for the server.
     */
    @Override
    protected void resultPhotoPath(ImageView imageView, String loaclIconPath) {
        //上传至OSS并刷新界面
        upload(loaclIconPath);
        this.loaclIconPath = loaclIconPath;
        closeThread(1);
    }

    //子线程发送消息，由Handler加载本地头像
    private void closeThread(final int i) {
        //Load image
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(i);
            }
        }).start();
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message 1 is handled. It decodes the local file at a 480x800 target size and
            // puts the bitmap straight into the avatar view.
            if (msg.what == 1) {
                Glide.with(GeRenXinxiActivity.this).asBitmap().load(new File(loaclIconPath)).into(new SimpleTarget<Bitmap>(480, 800) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        imgTouxiang.setImageBitmap(resource);
                    }
                });

            }
        }
    };

    @Override
    protected Crop getCrop() {
        return new Crop().setCrop(true);
    }

    /**
     * 获取个人信息数据进行使用
     */
    private void setUserInfo() {
        // The texts come from the local cache, so this shows whatever the last successful edit or
        // login stored.
        glNicheng.setRightTitle(UserInfoUtils.getNickName(this));
        glQianming.setRightTitle(UserInfoUtils.getSignature(this));
        glUserdescription.setRightTitle(UserInfoUtils.getUserdescription(this));

        // Login types "1" and "2" take the bound-phone branch. Any other value, including null,
        // shows the binding prompt, and the password row only reminds the user to bind first.
        if ("1".equals(UserInfoUtils.getLoginType(this)) || "2".equals(UserInfoUtils.getLoginType(this))) {
            String phone = UserInfoUtils.getPhone(this);
            // A null phone returns here before the password row gets its listener, so tapping it
            // does nothing in that case.
            if (phone == null) return;
            // Masks the number as its first three and last four characters. For example
            // "12345678901" becomes "123****8901", and a four-character "1234" becomes
            // "123****1234". Numbers shorter than four characters leave the row text unchanged and
            // without a click handler.
            if (!TextUtils.isEmpty(phone) && phone.length() >= 4) {
                String str1 = phone.substring(0, 3);
                String str2 = phone.substring(phone.length() - 4, phone.length());
                glPhone.setRightTitle(str1 + "****" + str2);
                glPhone.setOnRightButtonClickListener(new GerenLinearLayout.OnRightButtonClickListener() {
                    @Override
                    public void OnRightButtonClick(View view) {
                        Intent intent = new Intent(GeRenXinxiActivity.this, ChangePhoneOneActivity.class);
                        startActivity(intent);
                    }
                });
            }

            glMima.setOnRightButtonClickListener(new GerenLinearLayout.OnRightButtonClickListener() {
                @Override
                public void OnRightButtonClick(View view) {
                    // The confirmation message shows the masked text from the phone row, not the
                    // full number.
                    new AlertDialog.Builder(GeRenXinxiActivity.this).setMessage("将给手机号" + glPhone.getRightTitle() + "发送短信")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // The SMS code goes to the full number; FixPassWordActivity
                                    // takes the number and the code typed here.
                                    HttpApi.sendMobileCode(phone, "2", "", new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            Toast.makeText(GeRenXinxiActivity.this, "获取验证码错误", Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onResponse(String response, int id) {
                                            MobileCodeBean bean = JSON.parseObject(response, MobileCodeBean.class);
                                            // Any status other than 1 shows the server's message
                                            // and stops before the code-entry dialog opens.
                                            if (1 != bean.getStatus()) {
                                                Toast.makeText(GeRenXinxiActivity.this, bean.getData().getMessage(), Toast.LENGTH_SHORT).show();
                                                return;
                                            }
                                            final MyAlertDialog codeDialog = new MyAlertDialog(GeRenXinxiActivity.this).builder()
                                                    .setTitle("请输入验证码").setEditText("请输入验证码").setNegativeButton("取消", null);
                                            codeDialog.setPositiveButton("确定", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // The typed code is passed on unchecked.
                                                    // FixPassWordActivity receives the full phone number
                                                    // and the code as extras.
                                                    Intent instance = new Intent(GeRenXinxiActivity.this, FixPassWordActivity.class);
                                                    instance.putExtra("phone", phone);
                                                    instance.putExtra("code", codeDialog.getResult());
                                                    startActivity(instance);
                                                }
                                            }).show();
                                        }
                                    });
                                }
                            })
                            .setNegativeButton("取消", null)
                            .show();

                }
            });

        } else {
            glPhone.setRightTitle("请绑定手机号");
            glPhone.setOnRightButtonClickListener(new GerenLinearLayout.OnRightButtonClickListener() {
                @Override
                public void OnRightButtonClick(View view) {
                    Intent intent = new Intent(GeRenXinxiActivity.this, BindingPhoneActivity.class);
                    startActivity(intent);
                }
            });
            glMima.setOnRightButtonClickListener(new GerenLinearLayout.OnRightButtonClickListener() {
                @Override
                public void OnRightButtonClick(View view) {
                    Toast.makeText(GeRenXinxiActivity.this, "请先绑定手机号", Toast.LENGTH_SHORT).show();
                }
            });
        }

    }


    private void initListener() {
        // Loads the cached icon URL into the round avatar view, showing the default placeholder
        // until the load finishes.
        Glide.with(this).load(UserInfoUtils.getUserIcon(GeRenXinxiActivity.this)).apply(new RequestOptions().dontAnimate().centerCrop().placeholder(R.drawable.touxiang_moren)).into(imgTouxiang);

        llTouxiang.setOnClickListener(this);

        glNicheng.setLeftTitle("昵称");
        glNicheng.setOnRightButtonClickListener(new GerenLinearLayout.OnRightButtonClickListener() {
            @Override
            public void OnRightButtonClick(View view) {
                MobUtils.onEvent(GeRenXinxiActivity.this, "b_userinfo_modify_nick");
                final PingLunDialog dialog = new PingLunDialog(GeRenXinxiActivity.this);
                dialog.builder(1);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                dialog.showInput();
                dialog.setTitle(UserInfoUtils.getNickName(GeRenXinxiActivity.this));
                dialog.addClickConfirm(new PingLunDialog.OnConfirmListener() {
                    @Override
                    public void onClick(String etStr) {
                        // The row shows the entered text at once, before the server answers, and
                        // keeps it even if the request fails. The server receives the trimmed text
                        // while the row shows it untrimmed.
                        glNicheng.setRightTitle(etStr);
                        dialog.dismiss();
                        fixNickName(etStr.trim());
                    }
                });
            }
        });
        glQianming.setLeftTitle("签名");

        glQianming.setOnRightButtonClickListener(new GerenLinearLayout.OnRightButtonClickListener() {
            @Override
            public void OnRightButtonClick(View view) {
                MobUtils.onEvent(GeRenXinxiActivity.this, "b_userinfo_modify_sign");
                final PingLunDialog dialog = new PingLunDialog(GeRenXinxiActivity.this);
                dialog.builder(2);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                dialog.showInput();
                dialog.setTitle(UserInfoUtils.getSignature(GeRenXinxiActivity.this));
                dialog.addClickConfirm(new PingLunDialog.OnConfirmListener() {
                    @Override
                    public void onClick(String etStr) {
                        // As with the nickname, the row is updated before the server answers, and
                        // only the trimmed text is sent.
                        glQianming.setRightTitle(etStr);
                        dialog.dismiss();
                        fixSignature(etStr.trim());
                    }
                });

            }
        });
        glMyjifen.setLeftTitle("我的积分");
        glMyjifen.setRightTitle("100");
        glMyjifen.setOnRightButtonClickListener(new GerenLinearLayout.OnRightButtonClickListener() {
            @Override
            public void OnRightButtonClick(View view) {
            }

        });
        glPhone.setLeftTitle("手机号");

        glMima.setLeftTitle("修改密码");
        // A single space is set as the password row's right text.
        glMima.setRightTitle(" ");

        glUserdescription.setLeftTitle("简介");
        glUserdescription.setOnRightButtonClickListener(new GerenLinearLayout.OnRightButtonClickListener() {
            @Override
            public void OnRightButtonClick(View view) {
                MobUtils.onEvent(GeRenXinxiActivity.this, "b_userinfo_modify_summary");
                final PingLunDialog dialog = new PingLunDialog(GeRenXinxiActivity.this);
                dialog.builder(3);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                dialog.showInput();
                dialog.setTitle(UserInfoUtils.getUserdescription(GeRenXinxiActivity.this));
                dialog.setDiaiogTitle("请输入简介");
                dialog.addClickConfirm(new PingLunDialog.OnConfirmListener() {
                    @Override
                    public void onClick(String etStr) {
                        // Same pattern as the other edits: the row is updated first, then the
                        // trimmed text is posted and cached only on status 1.
                        glUserdescription.setRightTitle(etStr);
                        dialog.dismiss();
                        fixUserdescription(etStr.trim());
                    }
                });
            }
        });


        ivQq.setOnClickListener(this);
        ivWeixin.setOnClickListener(this);
        ivXinlang.setOnClickListener(this);
        rl_tuichu.setOnClickListener(this);
    }

    /**
     * Configures the shared title bar. The back arrow logs an analytics event and then behaves
     * like the system back key, and the right button has no action.
     */
    public void setMyAppTitle() {
        MyAppTitle myAppTitle = (MyAppTitle) findViewById(R.id.title_genren);
        myAppTitle.setBackArrowImage(true);
        myAppTitle.initViewsVisible(true, true, false, false, true, getResources().getColor(R.color.system_color_pink));
        myAppTitle.setAppTitle("个人信息");
        myAppTitle.setOnLeftButtonClickListener(new MyAppTitle.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick(View v) {
                MobUtils.onEvent(GeRenXinxiActivity.this, "b_userinfo_close");
                GeRenXinxiActivity.this.onBackPressed();
            }
        });
        myAppTitle.setOnRightButtonClickListener(new MyAppTitle.OnRightButtonClickListener() {
            @Override
            public void OnRightButtonClick(View v) {
            }
        });
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void onClick(View v) {
        // Each case falls through to notifyIsPush after the switch. That includes the avatar,
        // call-level and logout clicks, so every click posts the current pushflag.
        switch (v.getId()) {
            case R.id.ll_touxiang:
                MobUtils.onEvent(GeRenXinxiActivity.this, "b_userinfo_change_avatar");
                // The middle item is added with a null label and an empty listener, between the
                // camera and album items.
                new ActionSheetDialog(GeRenXinxiActivity.this).builder().setCancelable(true).setCanceledOnTouchOutside(true).addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        MobUtils.onEvent(GeRenXinxiActivity.this, "b_userinfo_change_avatar_camera");
                        // Both choices first check permissions. The camera needs CAMERA and
                        // RECORD_AUDIO, and the album needs the two external storage permissions.
                        cameraAndAudioTask();
                    }
                }).addSheetItem(null, null, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {

                    }
                }).addSheetItem("从相册上传", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        MobUtils.onEvent(GeRenXinxiActivity.this, "b_userinfo_change_avatar_library");
                        startAlbum1();
                    }
                }).show();
                break;
            case R.id.iv_qq:
                if (pushflag.equals("0")) {
                    ivQq.setImageResource(R.drawable.off);
                    pushflag = "1";
                } else {
                    ivQq.setImageResource(R.drawable.on);
                    pushflag = "0";
                }
                break;
            case R.id.iv_weixin:
                if (pushflag.equals("0")) {
                    ivWeixin.setImageResource(R.drawable.off);
                    pushflag = "1";
                } else {
                    ivWeixin.setImageResource(R.drawable.on);
                    pushflag = "0";
                }
                break;
            case R.id.iv_xinlang:
                if (pushflag.equals("0")) {
                    ivXinlang.setImageResource(R.drawable.off);
                    pushflag = "1";
                } else {
                    ivXinlang.setImageResource(R.drawable.on);
                    pushflag = "0";
                }
                break;
            case R.id.rl_call_level:
                Intent intent = new Intent(this, CallLevelActivity.class);
                // Passes on the "call_level" and "tip" extras this screen was launched with,
                // unchanged.
                intent.putExtra("call_level", getIntent().getStringExtra("call_level"));
                intent.putExtra("tip", getIntent().getStringExtra("tip"));
                startActivity(intent);
                break;
            case R.id.rl_tuichu:
                MobUtils.onEvent(GeRenXinxiActivity.this, "b_userinfo_logout");
                new AlertDialog.Builder(this).setMessage("确定要退出登录吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                userLogOut();//退出登录

                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();

                break;
            default:
                break;
        }
        // The result of this request is ignored, whether it succeeds or fails.
        notifyIsPush(pushflag);
    }

    /**
     * 启动是否接收推送服务
     *
     * @param pushflag
     */
    private void notifyIsPush(String pushflag) {
        // Posts the flag together with the uid. Both callbacks are empty, so the screen never
        // learns whether the server accepted it.
        OkHttpUtils.post().url(AddressApi.postIsPush())
                .addParams("pushflag", pushflag)
                .addParams("userid", UserInfoUtils.getUid(this))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {


                    }
                });
    }

    /**
     * Sends only the changed field, "usernick", with the login token. On status 1 it stores the
     * value under "user_nick" in ACache and posts LoginEvent("login"); any other status shows the
     * server's message.
     */
    private void fixNickName(final String nikeName) {
        showFocusWaitDialog();
        /*修改昵称*/
        OkHttpUtils.post()
                .url(AddressApi.postUserInfo())
                .addParams("logintoken", UserInfoUtils.getToken(this))
                .addParams("usernick", nikeName)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideWaitDialog();
                        Toast.makeText(GeRenXinxiActivity.this, "网络出错", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hideWaitDialog();
                        FixUserInfoBean fixUserInfoBean = JSON.parseObject(response, FixUserInfoBean.class);
                        if (fixUserInfoBean.getStatus() == 1) {
                            Toast.makeText(GeRenXinxiActivity.this, "更改成功", Toast.LENGTH_SHORT).show();
                            ACache.get(GeRenXinxiActivity.this).put("user_nick", nikeName);
                            EventBus.getDefault().post(new LoginEvent("login"));
                        } else {
                            Toast.makeText(GeRenXinxiActivity.this, fixUserInfoBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Identical flow to fixNickName, but the field is "signature" and it is cached under
     * "signature".
     */
    private void fixSignature(final String signature) {
        showFocusWaitDialog();
        /*修改签名*/
        OkHttpUtils.post()
                .url(AddressApi.postUserInfo())
                .addParams("logintoken", UserInfoUtils.getToken(this))
                .addParams("signature", signature)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideWaitDialog();
                        Toast.makeText(GeRenXinxiActivity.this, "网络出错", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hideWaitDialog();
                        FixUserInfoBean fixUserInfoBean = JSON.parseObject(response, FixUserInfoBean.class);
                        if (fixUserInfoBean.getStatus() == 1) {
                            Toast.makeText(GeRenXinxiActivity.this, "更改成功", Toast.LENGTH_SHORT).show();
                            ACache.get(GeRenXinxiActivity.this).put("signature", signature);
                            EventBus.getDefault().post(new LoginEvent("login"));
                        } else {
                            Toast.makeText(GeRenXinxiActivity.this, fixUserInfoBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Identical flow to fixNickName, but the field is "userdescription" and it is cached under
     * "userdescription".
     */
    private void fixUserdescription(final String userdescription) {
        showFocusWaitDialog();
        /*修改简介*/
        OkHttpUtils.post()
                .url(AddressApi.postUserInfo())
                .addParams("logintoken", UserInfoUtils.getToken(this))
                .addParams("userdescription", userdescription)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideWaitDialog();
                        Toast.makeText(GeRenXinxiActivity.this, "网络出错", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hideWaitDialog();
                        FixUserInfoBean fixUserInfoBean = JSON.parseObject(response, FixUserInfoBean.class);
                        if (fixUserInfoBean.getStatus() == 1) {
                            Toast.makeText(GeRenXinxiActivity.this, "更改成功", Toast.LENGTH_SHORT).show();
                            ACache.get(GeRenXinxiActivity.this).put("userdescription", userdescription);
                            EventBus.getDefault().post(new LoginEvent("login"));
                        } else {
                            Toast.makeText(GeRenXinxiActivity.this, fixUserInfoBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Unlike the other edits this shows no progress dialog, because upload already closed its own.
     * The icon URL is cached under "user_icon" only when the server returns status 1.
     */
    private void fixUserIcon(final String userpic) {
        /*修改头像*/
        OkHttpUtils.post()
                .url(AddressApi.postUserInfo())
                .addParams("logintoken", UserInfoUtils.getToken(this))
                .addParams("userpic", userpic)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(GeRenXinxiActivity.this, "网络出错", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        FixUserInfoBean fixUserInfoBean = JSON.parseObject(response, FixUserInfoBean.class);
                        if (fixUserInfoBean.getStatus() == 1) {
                            Toast.makeText(GeRenXinxiActivity.this, "更改成功", Toast.LENGTH_SHORT).show();
                            ACache.get(GeRenXinxiActivity.this).put("user_icon", userpic);
                            EventBus.getDefault().post(new LoginEvent("login"));
                            LogUtil.d("zhqw", "headePic : " + userpic);
                        } else {
                            Toast.makeText(GeRenXinxiActivity.this, fixUserInfoBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 退出登录 uid userToken client_token 正常情况下status=1
     */
    private void userLogOut() {
        showFocusWaitDialog();
        HttpApi.userLogOut(UserInfoUtils.getUid(this), UserInfoUtils.getToken(this), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideWaitDialog();
                Toast.makeText(GeRenXinxiActivity.this, "网络异常，请稍后尝试", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String response, int id) {
                hideWaitDialog();
                // The logout reply is parsed as VideoSortBean and only its status and message are
                // read.
                final VideoSortBean videoSortBean = JSONObject.parseObject(response, VideoSortBean.class);
                if (videoSortBean.getStatus() == 1) {//正常情况下
                    ACache mCache = ACache.get(GeRenXinxiActivity.this);
                    // After logout, "uid" and both tokens are set to the device's own values from
                    // UserInfoUtils rather than emptied. The profile fields are blanked and
                    // login_type becomes "0".
                    mCache.put("uid", UserInfoUtils.getDevice(GeRenXinxiActivity.this));//用户ID
                    mCache.put("user_token", UserInfoUtils.getDeviceToken(GeRenXinxiActivity.this));//用户TOKEN
                    mCache.put("client_token", UserInfoUtils.getDeviceToken(GeRenXinxiActivity.this));//用户设备TOKEN
                    mCache.put("phone", "");//用户手机号
                    mCache.put("user_nick", "");//用户昵称
                    mCache.put("user_icon", "");//用户头像地址
                    mCache.put("login_type", "0");
                    mCache.put("userispush", "");
                    mCache.put("signature", "");
                    mCache.put("fenzhongxiujson", "");

                    JPushInterface.setAlias(GeRenXinxiActivity.this.getApplicationContext(), "", null);//清除推送别名

                    // finish() does not destroy the activity synchronously, so the event posts
                    // below still run from this callback.
                    finish();

                    EventBus.getDefault().post(new LoginEvent("login"));//退出登陆刷新个人信息界面
                    // Three different events are posted: a LoginEvent, a plain "login" string, and
                    // a RefreshMaterialEvent. Each reaches only the subscribers registered for
                    // that event type.
                    EventBus.getDefault().post("login");//退出登陆刷新界面
                    EventBus.getDefault().post(new RefreshMaterialEvent());
                } else {
                    Toast.makeText(GeRenXinxiActivity.this, videoSortBean.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    protected ProgressDialog showFocusWaitDialog() {
        // Reuses the existing dialog if one is still held. Once hideWaitDialog has cleared the
        // field, the next call builds a new one.
        if (mDialog == null) {
            mDialog = DialogHelper.getProgressDialog(this, "正在提交…", false);
        }
        mDialog.show();

        return mDialog;
    }


    @Override
    public void hideWaitDialog() {
        if (mDialog != null) {

            // The field is cleared before cancel(), so even if cancel throws, the next show starts
            // fresh. A second hide with no dialog held does nothing.
            ProgressDialog dialog = mDialog;
            mDialog = null;
            try {
                dialog.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

        // Reached through EasyPermissions after onRequestPermissionsResult forwards the result.
        // Each request code reopens the action that asked for the permission.
        if (requestCode == RC_CAMERA_PERM) {
            super.startCamera(null);
        } else if (requestCode == RC_EXTERNAL_STORAGE) {
        } else if (requestCode == startAlbum1_task) {
            startAlbum(null);
        }
    }


    public void cameraAndAudioTask() {
        // Both permissions must already be granted to skip the request. Otherwise EasyPermissions
        // asks, and the camera opens later from onPermissionsGranted.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        if (EasyPermissions.hasPermissions(this, perms)) {
            super.startCamera(null);
        } else {
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.permissions_tips_camera_audio), RC_CAMERA_PERM, perms);
        }
    }

    /**
     * Request code for the album permission request, handled in onPermissionsGranted.
     */
    private final int startAlbum1_task = 9;

    public void startAlbum1() {
        // The album path reuses the camera and audio rationale string for its storage permission
        // request.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            startAlbum(null);
        } else {
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.permissions_tips_camera_audio), startAlbum1_task, perms);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial shows the dialog that leads to the system settings page. An
        // ordinary denial is dropped silently and the camera or album does not open.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this, "开启权限后，才能正常拍摄")
                    .setTitle(null)
                    .setPositiveButton(getString(R.string.qupai_camera_permission))
                    .setNegativeButton(getString(R.string.qupai_cancel), null)
                    .setRequestCode(RC_SETTINGS_SCREEN)
                    .build()
                    .show();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result to EasyPermissions is what triggers onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Request code that the settings dialog attaches when it opens the system settings page.
     */
    private final int RC_SETTINGS_SCREEN = 1002;

    @Override
    protected void onResume() {
        super.onResume();
        // The page name passed to MobUtils here must match the one in onPause so the pair is
        // reported as one visit.
        MobUtils.onResumeActivityOnly(this, "个人信息");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobUtils.onPauseActivityOnly(this, "个人信息");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Drops any pending preview message, so handleMessage does not run Glide on an
            // activity that has already been destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
