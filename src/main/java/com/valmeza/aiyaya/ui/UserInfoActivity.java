/*
 * Lets a user set a nickname, a sex and an avatar photo, then submits them and opens the main
 * screen. The avatar comes from the camera or the album through the PictureHandlerActivity base,
 * after EasyPermissions checks. The chosen file path is kept in loaclIconPath, and a short-lived
 * thread messages mHandler so that Glide shows a preview. The submit button posts the nickname and
 * sex to the edit-user endpoint. If a photo was chosen, it also uploads the photo to OSS and then
 * posts its public URL to the same endpoint. Each successful save is written to ACache and
 * announced with a LoginEvent.
 */
package com.valmeza.aiyaya.ui;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.beans.EditUserBean;
import com.valmeza.aiyaya.eventtype.LoginEvent;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.utils.ACache;
import com.valmeza.aiyaya.utils.ActionSheetDialog;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.DialogHelper;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.MobUtils;
import com.valmeza.aiyaya.utils.OssManager;
import com.valmeza.aiyaya.utils.ToastUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.valmeza.aiyaya.view.PictureHandlerActivity;
import com.valmeza.aiyaya.widget.CircleImageView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import okhttp3.Call;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class UserInfoActivity extends PictureHandlerActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Request codes matched in onPermissionsGranted; the album request uses the literal 9 rather
     * than RC_EXTERNAL_STORAGE.
     */
    private static final int RC_CAMERA_PERM = 123;
    private static final int RC_EXTERNAL_STORAGE = 124;
    @BindView(R.id.my_img)
    TextView myImg;
    @BindView(R.id.my_nickName)
    EditText myNickName;
    @BindView(R.id.my_line2)
    AutoLinearLayout myLine2;
    @BindView(R.id.my_img_boy)
    ImageView myImgBoy;
    @BindView(R.id.my_img_girl)
    ImageView myImgGirl;
    @BindView(R.id.my_line)
    AutoLinearLayout myLine;
    @BindView(R.id.login_btn_into)
    Button loginBtnInto;
    @BindView(R.id.user_image)
    CircleImageView userImage;
    @BindView(R.id.user_jump)
    AutoLinearLayout userJump;
    /**
     * Shared by both network paths. showFocusWaitDialog creates it lazily and hideWaitDialog drops
     * it, so whichever callback finishes first closes it.
     */
    private ProgressDialog mDialog;
    /**
     * Fallbacks taken from the launching intent: userNick replaces an empty nickname field, and
     * userpic replaces an empty avatar URL.
     */
    private String userNick;
    private String userpic;
    private String nick;
    private String sex;
    /**
     * Sex code sent as usersex: "1" (the default) for the boy icon, "2" for the girl icon.
     */
    private String sexg = "1";
    /**
     * Local path of the picked and cropped photo. It stays null until resultPhotoPath runs, and
     * while it is null no upload happens on submit.
     */
    private String loaclIconPath;

    /**
     * Created with the no-argument constructor during field initialisation on the main thread, so
     * it is tied to the main looper. handleMessage therefore runs there even when the message is
     * sent from another thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Only what == 1 is handled. The photo is decoded at 480 by 800 and shown in the
                // round userImage view.
                Glide.with(UserInfoActivity.this).asBitmap()
                        .load(new File(loaclIconPath))
                        .into(new SimpleTarget<Bitmap>(480, 800) {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                userImage.setImageBitmap(resource);
                            }
                        });
            }
        }
    };
    private String name;
    private String icon;
    /**
     * Public base URL of the image bucket, built in both initView and onCreate; upload appends the
     * object key to it.
     */
    private String OSS_IMG;

    /**
     * Removes every character that is not an ASCII letter, an ASCII digit or a CJK unified
     * ideograph in the range U+4E00 to U+9FA5, spaces included; for example "ab c!1" becomes
     * "abc1".
     */
    public static String stringFilter(String str) throws PatternSyntaxException {
        // 清除掉所有特殊字符
        String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initView(View view) throws Exception {
        myNickName.setCursorVisible(false);
        // Drops the first seven characters of OSS_ENDPOINT and puts the bucket in front as a
        // subdomain. An endpoint shorter than seven characters would throw
        // StringIndexOutOfBoundsException.
        OSS_IMG = "http://" + AddressApi.OSS_IMAGE_BUCKET + "." + AddressApi.OSS_ENDPOINT.substring(7, AddressApi.OSS_ENDPOINT.length()) + "/";
    }

    @Override
    public void widgetClick(View v) {

    }

    /**
     * Request code given to the app-settings dialog shown in onPermissionsDenied.
     */
    private final int RC_SETTINGS_SCREEN = 1002;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the @BindView fields, which the next line relies on.
        ButterKnife.bind(this);

        myNickName.setCursorVisible(false);
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent, so either fallback can be null.
        userNick = intent.getStringExtra("nick");
        userpic = intent.getStringExtra("userpic");
        OSS_IMG = "http://" + AddressApi.OSS_IMAGE_BUCKET + "." + AddressApi.OSS_ENDPOINT.substring(7, AddressApi.OSS_ENDPOINT.length()) + "/";
    }

    /**
     * Keeps the nickname field limited to the characters stringFilter allows.
     */
    private TextWatcher edit = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {


        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String mTvO = myNickName.getText().toString();
            String mTvText = stringFilter(mTvO.toString());
            // Rewriting only when the text differs stops the loop: setText fires onTextChanged
            // again, but the filtered text then passes unchanged. The cursor is moved to the end
            // because setText resets it.
            if (!mTvO.equals(mTvText)) {
                myNickName.setText(mTvText);
                myNickName.setSelection(mTvText.length());
            }


        }

        @Override
        public void afterTextChanged(Editable s) {


        }
    };

    @OnClick({R.id.my_img, R.id.my_img_boy, R.id.my_img_girl, R.id.login_btn_into, R.id.user_jump})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_jump:
                into();
                break;
            case R.id.login_btn_into:

                // An empty field keeps the nickname the activity was started with; userNick may be
                // null if the intent carried none.
                nick = myNickName.getText().toString().trim();
                if (nick.equals("")) {
                    nick = userNick;
                }
                // The nickname request and the upload of an avatar picked run at the same time.
                // Leaving for the main screen depends only on the nickname request succeeding, not
                // on the upload. With no avatar picked only the nickname request runs.
                fixNickName(nick, sexg);
                if (loaclIconPath != null) {
                    upload(loaclIconPath);
                }

                break;
            case R.id.my_img:

                MobUtils.onEvent(this, "b_userinfo_change_avatar");
                // Three sheet rows: camera, an empty middle row whose click does nothing, and
                // album.
                new ActionSheetDialog(UserInfoActivity.this)
                        .builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Black,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {


                                        MobUtils.onEvent(UserInfoActivity.this, "b_userinfo_change_avatar_camera");
                                        // Opens the camera only after camera and microphone
                                        // permission are held or granted.
                                        cameraAndAudioTask();

                                    }
                                })
                        .addSheetItem(null, null,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {


                                    }
                                })
                        .addSheetItem("从相册上传", ActionSheetDialog.SheetItemColor.Black,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        MobUtils.onEvent(UserInfoActivity.this, "b_userinfo_change_avatar_library");

                                        // 判断相册权限
                                        startAlbum1();

                                    }
                                }).show();


                break;
            case R.id.my_img_boy:
                // Each sex button swaps both icons' drawables and records its sex code in sexg.
                myImgBoy.setImageResource(R.drawable.avatar_default_boy_ss);
                myImgGirl.setImageResource(R.drawable.avatar_default_girl_sn);
                sexg = "1";
                break;
            case R.id.my_img_girl:
                myImgGirl.setImageResource(R.drawable.avatar_default_girl_xl);
                myImgBoy.setImageResource(R.drawable.avatar_default_boy_sn);
                sexg = "2";//女
                break;
        }
    }

    /**
     * Starts MainActivity without finishing this activity, so Back returns here.
     */
    public void into() {
        Intent intent = new Intent(UserInfoActivity.this, MainActivity.class);
        startActivity(intent);
    }

    @Override
    protected Crop getCrop() {
        // Enables cropping in the base class's picture flow.
        return new Crop().setCrop(true);
    }

    //这是你裁剪生成图片的保存地址
    @Override
    protected String getCameraAbsolutePath() {
        // Photos go in a "2or3m" folder under the app-specific external files directory, which is
        // created on first use.
        String photoPath = getExternalFilesDir(null).getAbsolutePath() + File.separator + "2or3m";
        File file = new File(photoPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    @Override
    protected void resultPhotoPath(ImageView imageView, String photoPath) {
        // Only records the path and refreshes the preview; the upload waits for the submit button.
        loaclIconPath = photoPath;

        // Reaches the what == 1 branch of mHandler, which loads this path.
        closeThread(1);
    }


    private void upload(String file) {

        LogUtil.d("hjj", "减肥速度和国际" + file);
        // Object key: the head-image folder, the server date and a slash, then uid, time and a
        // random part joined into one .jpg name, so repeated uploads by one user differ by time
        // and random part.
        String testObject = AddressApi.OSS_HEAD_IMAGE_LOCATION + CommonTools.getServerDate() + "/" + UserInfoUtils.getUid(this) + CommonTools.getTime() + CommonTools.getRandomSize() + ".jpg";
        OssManager.getInstance().init(getApplicationContext(), AddressApi.OSS_IMAGE_BUCKET).upload(testObject, file, new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        }, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Closes the submit dialog if the nickname request has not already done so.
                hideWaitDialog();
                // The public URL is OSS_IMG plus the same object key that was used for the upload.
                String net_url = OSS_IMG + testObject;
                LogUtil.d("hjj", "减肥速度和国际" + net_url);
                if (net_url.equals("")) {
                    net_url = UserInfoActivity.this.userpic;
                }
                fixUserIcon(net_url);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                hideWaitDialog();
                // The user is told, on the main thread (this callback runs on the SDK's). Only
                // client-side errors are printed.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(UserInfoActivity.this, "网络出错", Toast.LENGTH_LONG).show();
                    }
                });
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                }
            }
        });
    }

    private void fixNickName(String nickname, String usersex) {
        // Opened here and closed by the first callback to finish, whether from this request or
        // from the upload.
        showFocusWaitDialog();
        OkHttpUtils.post().url(AddressApi.getEditUser())
                .addParams("logintoken", UserInfoUtils.getToken(this))
                .addParams("usernick", nickname)
                .addParams("usersex", usersex).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideWaitDialog();
                Toast.makeText(UserInfoActivity.this, "网络出错", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String response, int id) {
                hideWaitDialog();
                EditUserBean bean = JSON.parseObject(response, EditUserBean.class);
                // Status 1 means saved. The cached nickname comes from the server's response,
                // while the cached sex is the value that was sent.
                if (bean.getStatus() == 1) {
                    //修改成功之后
                    ACache mCache = ACache.get(UserInfoActivity.this);
                    mCache.put("user_nick", bean.getData().getUsernick());
                    mCache.put("user_sex", usersex);
                    // This success path is the only one that leaves for the main screen; the
                    // LoginEvent informs EventBus subscribers of the change.
                    into();
                    EventBus.getDefault().post(new LoginEvent("login"));
                } else {
                    ToastUtils.showToast(bean.getMessage());
                }
            }
        });
    }

    /**
     * Saves the avatar URL. The cache and the stored icon are updated once the server accepts it
     * (status 1).
     */
    private void fixUserIcon(final String url) {
        OkHttpUtils.post().url(AddressApi.getEditUser())
                .addParams("logintoken", UserInfoUtils.getToken(this))
                .addParams("userpic", url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // This path never touches the wait dialog, which the upload callback has already
                // hidden.
                Toast.makeText(UserInfoActivity.this, "网络出错", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String response, int id) {
                EditUserBean bean = JSON.parseObject(response, EditUserBean.class);
                if (bean.getStatus() == 1) {
                    ACache mCache = ACache.get(UserInfoActivity.this);
                    mCache.put("user_icon", url);
                    // The new URL is stored both in ACache and through UserInfoUtils.
                    UserInfoUtils.setUserIcon(UserInfoActivity.this, url);
                    EventBus.getDefault().post(new LoginEvent("login"));
                    LogUtil.d("zhqw", "headePic : " + url);
                } else {
                    ToastUtils.showToast(bean.getMessage());
                }
            }
        });
    }


    protected ProgressDialog showFocusWaitDialog() {
        // Reuses the dialog while one is held; once hideWaitDialog clears the field, a fresh one
        // is built.
        if (mDialog == null) {
            mDialog = DialogHelper.getProgressDialog(this, "正在提交…", false);
        }
        mDialog.show();
        return mDialog;
    }

    @Override
    public void hideWaitDialog() {
        // Copying to a local and clearing the field first makes a second call a no-op, which
        // matters when both the nickname and upload callbacks hide the dialog. Exceptions from
        // cancel are printed and swallowed.
        ProgressDialog mDialog = this.mDialog;
        if (mDialog != null) {
            this.mDialog = null;
            try {
                mDialog.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void cameraAndAudioTask() {
        // The camera needs both permissions. If either is missing, EasyPermissions asks for both
        // under RC_CAMERA_PERM, and onPermissionsGranted resumes the flow.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        if (EasyPermissions.hasPermissions(this, perms)) {
            startCamera(null);

        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.permissions_tips_camera_audio),
                    RC_CAMERA_PERM, perms);
        }
    }

    public void startAlbum1() {
        // Same pattern for the album, with request code 9; the rationale text reuses the
        // camera-and-audio string.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Have permission, do the thing!
            startAlbum(null);
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.permissions_tips_camera_audio),
                    9, perms);
        }
    }

    /**
     * Sends what from a new thread. Because mHandler belongs to the main looper, the preview loads
     * on the main thread after this method returns.
     */
    private void closeThread(final int what) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(what);
            }
        });
        thread.start();
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only codes 123 and 9 start anything; RC_EXTERNAL_STORAGE (124) is matched but does
        // nothing.
        if (requestCode == RC_CAMERA_PERM) {
            // Have permission, do the thing!
            startCamera(null);
        } else if (requestCode == RC_EXTERNAL_STORAGE) {

        } else if (requestCode == 9) {
            startAlbum(null);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

        // (Optional) Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        // This will display a dialog directing them to enable the permission in app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // The settings screen reports back under RC_SETTINGS_SCREEN. A denial without
            // never-ask-again shows nothing, and the user can tap the avatar again.
            new AppSettingsDialog.Builder(this, "开启权限后，才能正常拍摄")
                    .setTitle(null)
                    .setPositiveButton(getString(R.string.qupai_camera_permission))
                    .setNegativeButton(getString(R.string.qupai_cancel), null /* click listener */)
                    .setRequestCode(RC_SETTINGS_SCREEN)
                    .build()
                    .show();

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passing results to EasyPermissions is what triggers onPermissionsGranted and
        // onPermissionsDenied above.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

}
