/*
 * Lets the user edit their profile (nickname, sex, birthday, signature and avatar) and send the
 * changes to the server. initView fills the views from UserInfoUtils. Taps go through
 * onViewClicked, which opens input dialogs, a date picker or a photo source sheet, and only
 * changes fields and views in memory. The save item sends the text fields in one edit-user
 * request. When resultPhotoPath has set a new photo path, it also uploads that file to OSS and
 * then sends the file's URL in a second edit-user request. Each successful request writes the new
 * values into ACache and posts a LoginEvent over EventBus, and the text request and the upload
 * share one progress dialog held in mDialog.
 */
package com.valmeza.aiyaya.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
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
import com.bumptech.glide.request.RequestOptions;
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
import com.valmeza.aiyaya.utils.PingLunDialog;
import com.valmeza.aiyaya.utils.ToastUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.valmeza.aiyaya.view.PictureHandlerActivity;
import com.valmeza.aiyaya.widget.CircleImageView;
import com.valmeza.aiyaya.widget.SquareImageView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import okhttp3.Call;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the EasyPermissions callbacks so that results forwarded from
 * onRequestPermissionsResult come back to onPermissionsGranted and onPermissionsDenied. Photo
 * capture and picking come from PictureHandlerActivity through the overridden hooks below.
 */
public class MyMessageFileActivity extends PictureHandlerActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * The view fields below are filled by ButterKnife.bind in onCreate and stay null before that
     * call.
     */
    @BindView(R.id.iv_back_user_detail)
    SquareImageView ivBackUserDetail;
    @BindView(R.id.rl_top_user_detail)
    AutoRelativeLayout rlTopUserDetail;
    @BindView(R.id.recorg_more_user_detail)
    TextView recorgMoreUserDetail;
    @BindView(R.id.my_nickName)
    EditText myNickName;
    @BindView(R.id.my_img_boy)
    ImageView myImgBoy;
    @BindView(R.id.my_img_girl)
    ImageView myImgGirl;
    @BindView(R.id.my_line)
    AutoLinearLayout myLine;
    @BindView(R.id.my_img)
    TextView myImg;
    @BindView(R.id.my_iv)
    CircleImageView myIv;
    @BindView(R.id.my_line2)
    AutoLinearLayout myLine2;
    @BindView(R.id.my_brithday)
    AutoRelativeLayout myBrithday;
    @BindView(R.id.tv_my_brithday)
    TextView tvMyBrithday;
    @BindView(R.id.my_signature)
    EditText my_signature;


    /**
     * Request codes that route each permission request to its branch in onPermissionsGranted; the
     * album request passes the literal 9, which onPermissionsGranted matches directly.
     */
    private static final int RC_CAMERA_PERM = 123;
    private static final int RC_EXTERNAL_STORAGE = 124;
    /**
     * Request code handed to the app-settings dialog shown when a permission is permanently
     * denied.
     */
    private final int RC_SETTINGS_SCREEN = 1002;

    /**
     * Single progress dialog shared by the text save and the avatar upload; hideWaitDialog sets it
     * back to null whenever it is dismissed.
     */
    private ProgressDialog mDialog;
    private String userId;
    private String userIcon;
    /**
     * Path of the avatar to save: it starts as the cached icon value and becomes a local file path
     * after a photo is picked.
     */
    private String loaclIconPath;
    private String sex;                    //0:女  1:男
    private String userBirthday;
    /**
     * Base URL of the OSS image bucket, built in initView; upload appends the object key to it to
     * get the public address.
     */
    private String OSS_IMG = "";
    private String userSignature;
    private String nickName;
    /**
     * Snapshot of the three text views, taken when the save item is tapped and passed to
     * fixNickName.
     */
    private String nick;
    private String birthday;
    private String signature;
    private String strNick;
    private NumberPicker np1;
    private NumberPicker np2;
    private NumberPicker np3;
    private View mTimeView;
    /**
     * Day count of the selected month, written by both picker listeners in showDateDialog and
     * applied as the day picker's maximum.
     */
    private int maxDay;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and the onViewClicked handler; every @BindView field depends
        // on this call.
        ButterKnife.bind(this);
    }

    @Override
    public void initView(View view) throws Exception {
        // finish() only schedules the close, so with an empty userId the rest of initView still
        // runs.
        userId = getIntent().getStringExtra("userId");
        if (TextUtils.isEmpty(userId)) {
            if (!isFinishing()) {
                finish();
            }
        }
        // With TYPE_NULL, tapping the field itself opens no keyboard; edits go through the
        // PingLunDialog opened in onViewClicked instead.
        myNickName.setInputType(InputType.TYPE_NULL);//不弹出键盘
        my_signature.setInputType(InputType.TYPE_NULL);//不弹出键盘
        userIcon = UserInfoUtils.getUserIcon(this);
        nickName = UserInfoUtils.getNickName(this);
        loaclIconPath = UserInfoUtils.getUserIcon(this);
        sex = UserInfoUtils.getSex(this);
        userBirthday = UserInfoUtils.getBirthday(this);
        userSignature = UserInfoUtils.getSignature(this);


        LogUtil.d("jkr", "MyMessageFileActivity sex" + sex);

        myNickName.setText(nickName);
        my_signature.setText(userSignature);
        // Any value other than "1" highlights the girl icon, so an empty or unknown sex is shown
        // as girl while the field keeps its original value.
        if ("1".equals(sex)) {
            myImgBoy.setImageResource(R.drawable.avatar_default_boy_ss);
        } else {
            myImgGirl.setImageResource(R.drawable.avatar_default_girl_xl);
        }
        if (CommonTools.shouldUpdateLocalConfig()) {
            CommonTools.initLocalConfig(this);
        }

        OSS_IMG = "http://" + AddressApi.OSS_IMAGE_BUCKET +
                "." + AddressApi.OSS_ENDPOINT.substring(7, AddressApi.OSS_ENDPOINT.length()) + "/";

        // Shows the cached icon URL in the round view, with a placeholder while it loads.
        Glide.with(this).load(userIcon).apply(new RequestOptions().dontAnimate().placeholder(R.drawable.default_imag2)).into(myIv);

        myNickName.setCursorVisible(false);

        my_signature.setCursorVisible(false);
        // The save reads the birthday back from this view, and the date dialog writes its result
        // here.
        tvMyBrithday.setText(userBirthday);
    }

    @Override
    protected Crop getCrop() {
        // Turns on cropping for pictures handled by PictureHandlerActivity.
        return new Crop().setCrop(true);
    }

    @Override
    public void widgetClick(View v) {

    }

    @OnClick({R.id.iv_back_user_detail, R.id.my_img, R.id.my_brithday, R.id.my_img_girl, R.id.my_img_boy,
            R.id.recorg_more_user_detail, R.id.my_nickName, R.id.my_signature})
    public void onViewClicked(View view) {
        // No branch except the save item sends anything to the server; the others change only
        // fields and views.
        switch (view.getId()) {
            case R.id.iv_back_user_detail:
                finish();
                break;
            case R.id.recorg_more_user_detail:       //修改个人信息
                // Values are read from the views, so they include edits confirmed in the dialogs
                // and the date picker, while sex comes from the field set by the icon taps.
                nick = myNickName.getText().toString().trim();
                birthday = tvMyBrithday.getText().toString().trim();
                signature = my_signature.getText().toString().trim();

                // The request runs asynchronously, so the avatar upload below can start before it
                // returns; both end by calling hideWaitDialog.
                fixNickName(nick, sex, birthday, signature);
                // Uploads only when the local path differs from the cached icon. The path starts with
                // the cached icon value and is replaced by resultPhotoPath after a new photo is picked.
                if (!TextUtils.equals(loaclIconPath, userIcon)) {
                    upload(loaclIconPath);
                }
                updata();
                break;
            case R.id.my_img:
                MobUtils.onEvent(this, "b_userinfo_change_avatar");
                // The camera item checks camera and audio permissions and the album item checks
                // storage permissions before each starts the base class capture; the middle item
                // has no text or color and an empty listener.
                new ActionSheetDialog(MyMessageFileActivity.this).builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Black,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        MobUtils.onEvent(MyMessageFileActivity.this, "b_userinfo_change_avatar_camera");
                                        cameraAndAudioTask();

                                    }
                                })
                        .addSheetItem(null, null, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                            }

                        })
                        .addSheetItem("从相册上传", ActionSheetDialog.SheetItemColor.Black,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        MobUtils.onEvent(MyMessageFileActivity.this, "b_userinfo_change_avatar_library");
                                        startAlbum1();
                                    }

                                })
                        .show();
                break;
            case R.id.my_img_boy:
                // The tapped icon gets its selected drawable and the other icon its unselected
                // one; sex changes only in memory until the save.
                myImgBoy.setImageResource(R.drawable.avatar_default_boy_ss);
                myImgGirl.setImageResource(R.drawable.avatar_default_girl_sn);
                sex = "1";
                break;
            case R.id.my_img_girl:
                myImgGirl.setImageResource(R.drawable.avatar_default_girl_xl);
                myImgBoy.setImageResource(R.drawable.avatar_default_boy_sn);
                sex = "0";
                break;
            case R.id.my_nickName:

                // Shows the cursor at the end of the current text while the edit dialog is open.
                myNickName.setCursorVisible(true);
                myNickName.setSelection(myNickName.getText().length());
                MobUtils.onEvent(this, "b_userinfo_modify_nick");
                // Declared final so the confirm listener below can dismiss it.
                final PingLunDialog dialog = new PingLunDialog(this);
                dialog.builder(1);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                dialog.showInput();
                dialog.setTitle(nickName);

                dialog.addClickConfirm(new PingLunDialog.OnConfirmListener() {
                    @Override
                    public void onClick(String comment) {
                        dialog.dismiss();
                        // The trimmed text replaces nickName, so the next time the dialog opens it
                        // is passed the edited name through setTitle.
                        strNick = comment.trim();
                        nickName = strNick;
                        myNickName.setText(nickName);
                    }
                });
                break;
            case R.id.my_brithday:
                showDateDialog();
                break;
            case R.id.my_signature:

                // Same flow as the nickname branch, but builder(2) is used and the result goes
                // into userSignature.
                my_signature.setCursorVisible(true);
                my_signature.setSelection(my_signature.getText().length());
                MobUtils.onEvent(this, "b_userinfo_modify_sign");
                PingLunDialog dialog1 = new PingLunDialog(this);
                dialog1.builder(2);
                dialog1.setCancelable(true);
                dialog1.setCanceledOnTouchOutside(true);
                dialog1.show();
                dialog1.showInput();
                dialog1.setTitle(userSignature);

                dialog1.addClickConfirm(new PingLunDialog.OnConfirmListener() {
                    @Override
                    public void onClick(String comment) {
                        dialog1.dismiss();
                        // The trimmed signature becomes userSignature, so a later opening of this
                        // dialog receives the last confirmed text.
                        String strSign = comment.trim();
                        userSignature = strSign;
                        my_signature.setText(userSignature);
                    }
                });
                break;
        }
    }


    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected String getCameraAbsolutePath() {
        // Photos go to a 2or3m folder under the app's external files directory; mkdirs creates it,
        // with any missing parents, the first time.
        String path = getExternalFilesDir(null).getAbsolutePath() + File.separator + "2or3m";

        File f = new File(path);
        if (!f.exists()) {
            f.mkdirs();
        }
        return f.getAbsolutePath();
    }

    @Override
    protected void resultPhotoPath(ImageView view, String photoPath) {
        LogUtil.d("QF", "图片地址 photoPath：" + photoPath);
        // Because this path now differs from userIcon, the next save uploads it; closeThread(1)
        // then shows the file in myIv through mHandler.
        loaclIconPath = photoPath;
        closeThread(1);

    }

    /**
     * Posts nickname, sex, birthday and signature with the login token in one edit-user request
     * and a null signature is sent as an empty string. The parameters shadow the fields of the
     * same names, so the anonymous callback uses these arguments.
     */
    private void fixNickName(String nick, String sex, String birthday, String signature) {
        showFocusWaitDialog();
        OkHttpUtils.post()
                .url(AddressApi.getEditUser())
                .addParams("logintoken", UserInfoUtils.getToken(this))
                .addParams("usernick", nick)
                .addParams("usersex", sex)
                .addParams("userbirthday", birthday)
                .addParams("signature", signature == null ? "" : signature)
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error the cache is left unchanged and only a toast is shown.
                hideWaitDialog();
                Toast.makeText(MyMessageFileActivity.this, "网络出错", Toast.LENGTH_LONG).show();

            }

            @Override
            public void onResponse(String response, int id) {
                hideWaitDialog();
                // The cached nickname is the one the server returns, while sex, birthday and
                // signature are cached exactly as they were sent.
                EditUserBean editUserBean = JSON.parseObject(response, EditUserBean.class);
                LogUtil.d("QF", editUserBean.toString());
                if (editUserBean.getStatus() == 1) {
                    Toast.makeText(MyMessageFileActivity.this, "更改成功", Toast.LENGTH_SHORT).show();
                    ACache mCache = ACache.get(MyMessageFileActivity.this);
                    mCache.put("user_nick", editUserBean.getData().getUsernick());
                    mCache.put("user_sex", sex);
                    mCache.put("user_birthday", birthday);
                    mCache.put("signature", signature == null ? "" : signature);
                    // Notifies EventBus subscribers of LoginEvent that the cached profile has
                    // changed.
                    EventBus.getDefault().post(new LoginEvent("login"));
                } else {
                    // Any status other than 1 shows the server's message and leaves the cache as
                    // it was.
                    ToastUtils.showToast(editUserBean.getMessage());
                }
            }
        });
    }

    private void updata() {


    }

    /**
     * 上传
     */
    private void upload(String path) {
        // Object key is <head location><server date>/<uid><time><random>.jpg, so files from one
        // user on one server day share a folder.
        final String osskey = AddressApi.OSS_HEAD_IMAGE_LOCATION + CommonTools.getServerDate() + "/" + UserInfoUtils.getUid(this) + CommonTools.getTime() + CommonTools.getRandomSize() + ".jpg";
        OssManager ossManager = OssManager.getInstance().init(getApplicationContext(), AddressApi.OSS_IMAGE_BUCKET);
        ossManager.upload(osskey, path, new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

                    }
                }
                , new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // The shared dialog may already be gone if the text request finished
                        // first; hideWaitDialog then finds mDialog null and does nothing.
                        hideWaitDialog();
                        LogUtil.d("QF", "上传成功，开始更新服务器");
                        String headeIconPath = OSS_IMG + osskey;
                        fixUserIcon(headeIconPath);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        hideWaitDialog();
                        // The user is told, on the main thread (this callback runs on the SDK's).
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(MyMessageFileActivity.this, "网络出错", Toast.LENGTH_LONG).show();
                            }
                        });
                        // Each exception is checked on its own, so a client error and a service
                        // error can both be logged.
                        if (clientExcepion != null) {
                            // 本地异常如网络异常等
                            LogUtil.d("QF", "clientExcepion:" + clientExcepion.getMessage());
                        }
                        if (serviceException != null) {
                            // 服务异常
                            LogUtil.d("QF", "serviceException:" + serviceException.getMessage());
                        }
                    }
                }
        );
    }

    /**
     * 头像上传  编辑用户接口
     */
    private void fixUserIcon(final String headeIconPath) {

        // Sends only the token and the new picture URL; the text fields are not sent again here.
        OkHttpUtils
                .post()
                .url(AddressApi.getEditUser())
                .addParams("logintoken", UserInfoUtils.getToken(this))
                .addParams("userpic", headeIconPath)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(MyMessageFileActivity.this, "网络出错", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d("QF", "图片上传结果：" + response);
                EditUserBean iconBean = JSON.parseObject(response, EditUserBean.class);
                // The null check covers a body that parses to nothing, and only status 1 stores
                // the URL as user_icon and announces the change.
                if (iconBean != null && iconBean.getStatus() == 1) {
                    ACache mCache = ACache.get(MyMessageFileActivity.this);
                    mCache.put("user_icon", headeIconPath);
                    EventBus.getDefault().post(new LoginEvent("login"));
                }

                // Log only: it searches the raw body for the text status":1, apart from the parse
                // above.
                LogUtil.d("QF", "头像上传" + (response.contains("status\":1") ? "成功" : "失败") + "，地址为 headePic : " + headeIconPath);
            }
        });

    }


    /**
     * Reuses the existing dialog if one is showing, so calls before hideWaitDialog do not stack
     * extra dialogs.
     */
    protected ProgressDialog showFocusWaitDialog() {
        if (mDialog == null) {
            mDialog = DialogHelper.getProgressDialog(this, "正在提交…", false);
        }
        mDialog.show();
        return mDialog;
    }

    @Override
    public void hideWaitDialog() {
        // The field is cleared before cancel, so a second caller finds null and returns; an
        // exception from cancel is only printed.
        ProgressDialog dialog = mDialog;
        if (dialog != null) {
            mDialog = null;
            try {
                dialog.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void cameraAndAudioTask() {
        // Both camera and audio must be granted; otherwise the request result comes back through
        // onPermissionsGranted with RC_CAMERA_PERM.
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
        // Both storage permissions must be granted; the request uses code 9, which
        // onPermissionsGranted maps to startAlbum.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            startAlbum(null);
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.permissions_tips_camera_audio),
                    9, perms);
        }


    }

    @Override
    public int bindLayout() {
        return R.layout.activity_my_message_file;
    }

    /**
     * Sends a message whose what is the argument to mHandler from a new thread; despite the name,
     * the argument is a message code, and 1 is the only code handled.
     */
    private void closeThread(final int birthday) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(birthday);
            }
        }).start();
    }

    /**
     * The handler is tied to Looper.myLooper() of the thread that constructs the activity, so
     * handleMessage runs on that thread and may touch the views.
     */
    Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Decodes the picked file at 480 by 800 and puts the bitmap into the round
                    // avatar view.
                    Glide.with(MyMessageFileActivity.this)
                            .asBitmap()
                            .load(new File(loaclIconPath))
                            .into(new SimpleTarget<Bitmap>(480, 800) {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    myIv.setImageBitmap(resource);
                                }
                            });

                    break;
                default:
                    break;
            }

        }

        ;
    };

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        // RC_CAMERA_PERM leads to the camera and 9 leads to the album, while RC_EXTERNAL_STORAGE
        // matches a branch that does nothing.
        if (requestCode == RC_CAMERA_PERM) {
            startCamera(null);

        } else if (requestCode == RC_EXTERNAL_STORAGE) {
        } else if (requestCode == 9) {
            startAlbum(null);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        // Some permissions have been denied
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            new AppSettingsDialog.Builder(this, "开启权限后，才能正常拍摄").setTitle(null)
                    .setPositiveButton(getString(R.string.qupai_camera_permission))
                    .setNegativeButton(getString(R.string.qupai_cancel), null).setRequestCode(RC_SETTINGS_SCREEN).build().show();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    /**
     * Filters both fields whenever text changes. setText fires the watcher again, but the filtered
     * text passes through unchanged, so the loop stops after one extra pass, and the cursor is
     * moved to the end.
     */
    private TextWatcher edit = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String str1 = myNickName.getText().toString();
            String str = stringFilter(str1.toString());
            if (!str1.equals(str)) {
                myNickName.setText(str);
                myNickName.setSelection(str.length());
            }

            String str2 = my_signature.getText().toString();
            String str3 = stringFilter(str2.toString());
            if (!str2.equals(str3)) {
                my_signature.setText(str3);
                my_signature.setSelection(str3.length());
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {


        }

    };

    /**
     * Builds a new view and pickers on every call, all starting at today's year, month and day.
     */
    public void showDateDialog() {
        mTimeView = View.inflate(this, R.layout.date_dialog, null);
        np1 = (NumberPicker) mTimeView.findViewById(R.id.np1);
        np2 = (NumberPicker) mTimeView.findViewById(R.id.np2);
        np3 = (NumberPicker) mTimeView.findViewById(R.id.np3);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int mouth = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Each maximum is set before setValue because NumberPicker clamps the value into the
        // current range, and the default range would turn the year into 0; the minimum is lowered
        // afterwards.
        np1.setMaxValue(2999);
        np1.setValue(year);
        np1.setMinValue(1900);
        np2.setMaxValue(12);
        np2.setValue(mouth);
        np2.setMinValue(1);
        // Day starts out allowing the number of days in the current month. It is updated after the
        // month or year picker changes.
        np3.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        np3.setValue(day);
        np3.setMinValue(1);
        // Only February's length depends on the year, so for other months a year change keeps the
        // day maximum.
        np1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // 只有二月的天数随年份变化
                if (np2.getValue() != 2) {
                    return;
                }
                // Gregorian leap rule: 2000 is divisible by 400 and gives 29, while 1900 is
                // divisible by 100 but not 400 and gives 28.
                if ((newVal % 4 == 0 && newVal % 100 != 0) || newVal % 400 == 0) {
                    maxDay = 29;
                } else {
                    maxDay = 28;
                }
                np3.setMaxValue(maxDay);
            }
        });
        np2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Months 1, 3, 5, 7, 8, 10 and 12 have 31 days, February follows the leap rule for
                // the selected year, and 4, 6, 9 and 11 fall to the default 30.
                switch (newVal) {
                    case 1:
                    case 3:
                    case 5:
                    case 7:
                    case 8:
                    case 10:
                    case 12:
                        maxDay = 31;
                        break;
                    case 2:
                        int y = np1.getValue();
                        if ((y % 4 == 0 && y % 100 != 0) || y % 400 == 0) {
                            maxDay = 29;
                        } else {
                            maxDay = 28;
                        }
                        break;
                    default:
                        maxDay = 30;
                        break;
                }
                // Lowering the maximum clamps the selected day, so day 31 becomes 30 when April is
                // picked.
                np3.setMaxValue(maxDay);
            }
        });
        new AlertDialog.Builder(this)
                .setView(mTimeView)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int newYear = np1.getValue();
                        int newMouth = np2.getValue();
                        int newDay = np3.getValue();
                        // Numbers are joined without zero padding, so month 3 and day 7 end in
                        // -3-7; nothing is sent until the save reads this text.
                        tvMyBrithday.setText(newYear + "-" + newMouth + "-" + newDay);
                        dialog.dismiss();
                    }

                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }


    /**
     * Deletes every character that is not an ASCII letter, an ASCII digit or a CJK ideograph in
     * the range U+4E00 to U+9FA5.
     */
    public static String stringFilter(String str) throws PatternSyntaxException {
        String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        // Spaces and punctuation are removed along with other characters, so "Tom_李 1!" becomes
        // "Tom李1".
        return m.replaceAll("").trim();
    }

}
