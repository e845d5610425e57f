/*
 * Screen for creating a channel, or for editing one when the launching intent carries pagetype 1,
 * from a name, a description, a cover and an avatar picked from the gallery, with crop settings
 * given to the picture-handling base class. In create mode the referee phone is checked with the
 * server when its field loses focus, and that result gates submission. Submitting uploads the
 * chosen images one at a time through the shared resumable uploader, and each success callback
 * starts the next upload or sends the final create or edit request. The flags mIsCheckingPhone and
 * mIsCreatingChannel block overlapping requests and are reset in the error, response and failure
 * callbacks.
 */
package com.valmeza.aiyaya.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.beans.BaseBean;
import com.valmeza.aiyaya.beans.ChannelCheckBean;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.OSSResumableUploadUtils.OSSResumableUploadUtils;
import com.valmeza.aiyaya.utils.OSSResumableUploadUtils.ResumableUploadBean;
import com.valmeza.aiyaya.utils.StatusBarUtil;
import com.valmeza.aiyaya.view.PictureHandlerActivity;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.List;

import okhttp3.Call;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class CreateChannelActivity extends PictureHandlerActivity implements View.OnClickListener,
        EasyPermissions.PermissionCallbacks {
    /**
     * Request code passed to the app-settings dialog shown when a permission has been permanently
     * denied.
     */
    private final int RC_SETTINGS_SCREEN=1002;

    private TextView tv_title_create_channel;
    private TextView tv_referee_create_channel;
    private TextView tv_reason_create_channel;
    private EditText et_phone_create_channel;
    private EditText et_description_create_channel;
    private EditText et_name_create_channel;
    private ImageView iv_cover_create_channel;
    private View iv_cover_shader_create_channel;
    private ImageView iv_avatar_create_channel;
    private View rl_process_create_channel;
    private TextView tv_create_channel;
    private View ll_phone_create_channel;
    private View v_line_referee_create_channel;

    /**
     * Which picture the next gallery pick fills: 0 for the avatar, 1 for the cover; getCrop and
     * resultPhotoPath both read it.
     */
    private int mClickPicturePosition=0;
    /**
     * Local paths of the picked images, set only by resultPhotoPath; they stay null until a
     * picture is chosen, which in edit mode means the current image is kept.
     */
    private String mCoverPath;
    private String mAvatarPath;
    /**
     * Referee phone returned by the server check, not the typed text; it is null after a failed or
     * rejected check and must be set before a channel can be created.
     */
    private String mRefereePhone;
    /** The phone number of the last layout pass that dropped the phone field's focus. */
    private String mLaidOutPhone = "";
    /**
     * Busy guards: the first stops a second phone check while one is in flight, the second stops a
     * new upload round until the current one ends in a callback.
     */
    private boolean mIsCheckingPhone=false;
    private boolean mIsCreatingChannel=false;

    /**
     * URLs of uploaded images; whether mCoverOSSPath is empty tells the upload listener if the
     * cover or the avatar has just finished, so both are cleared at the start of each round.
     */
    private String mCoverOSSPath;
    private String mAvatarOSSPath;

    /**
     * 0 creates a channel, 1 edits the channel described by the intent extras read in initData.
     */
    private int mPageType=0;
    /**
     * Current values of the channel being edited, compared against the form so that unchanged text
     * is sent as an empty string.
     */
    private String mAvatarServerPath;
    private String mCoverServerPath;
    private String mServerChannelName;
    private String mServerChannelSummary;
    private String mCid;
    /**
     * Which images an edit replaces: 0 none, 1 cover, 2 avatar, 3 both; set in uploadFile and read
     * again in the upload listener.
     */
    private int mEditCoverOrAvatar=0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonTools.setTranslucentStatus(this,R.color.system_color_pink);
    }

    @Override
    public int bindLayout() {
        return  R.layout.activity_create_channel;
    }

    @Override
    public void initView(View view) throws Exception {
        // From KitKat on, the root is padded by the status bar height so the content starts below
        // the bar.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            View ll_root_create_channel=findViewById(R.id.ll_root_create_channel);
            ll_root_create_channel.setPadding(0,CommonTools.getStatusBarHeight(this),0,0);
        }
        if(CommonTools.shouldUpdateLocalConfig()){
            CommonTools.initLocalConfig(this);
        }
        StatusBarUtil.setImmersiveStatusBar(this,true);
        // The uploader is a shared instance, so registering this screen's listener here routes
        // every upload result to mOnUploadingListener until onDestroy clears it.
        OSSResumableUploadUtils.getInstance().init(this);
        OSSResumableUploadUtils.getInstance().setOnProgressChangeListener(mOnUploadingListener);
        // initData must run first because initView reads mPageType and the server values it fills.
        initData();
        initView();
    }

    private void initData() {
        Intent intent=getIntent();
        // A missing extra defaults to 0, which opens the screen in create mode.
        mPageType=intent.getIntExtra("pagetype",0);
        if(mPageType==1){
            mAvatarServerPath=intent.getStringExtra("cheadimg");
            mCoverServerPath=intent.getStringExtra("ccover");
            LogUtil.d("zhqw","CreateChannelActivity ccover : "+mCoverServerPath);
            mServerChannelName=intent.getStringExtra("cname");
            mServerChannelSummary=intent.getStringExtra("cintroduction");
            mCid=intent.getStringExtra("cid");
        }
    }

    /**
     * Binds views and listeners; in edit mode it also fills the form from the intent values and
     * hides the referee phone row, because edit requests carry no referee.
     */
    public void initView(){
        tv_title_create_channel=(TextView)findViewById(R.id.tv_title_create_channel);
        tv_referee_create_channel=(TextView)findViewById(R.id.tv_referee_create_channel);
        tv_reason_create_channel=(TextView)findViewById(R.id.tv_reason_create_channel);
        et_phone_create_channel=(EditText)findViewById(R.id.et_phone_create_channel);
        et_description_create_channel=(EditText)findViewById(R.id.et_description_create_channel);
        et_name_create_channel=(EditText)findViewById(R.id.et_name_create_channel);
        iv_cover_create_channel=(ImageView)findViewById(R.id.iv_cover_create_channel);
        iv_avatar_create_channel=(ImageView)findViewById(R.id.iv_avatar_create_channel);
        iv_cover_shader_create_channel=findViewById(R.id.iv_cover_shader_create_channel);
        rl_process_create_channel=findViewById(R.id.rl_process_create_channel);
        ll_phone_create_channel=findViewById(R.id.ll_phone_create_channel);
        v_line_referee_create_channel=findViewById(R.id.v_line_referee_create_channel);

        // Runs on every layout pass, including the passes caused by the keyboard opening or
        // closing.
        ll_phone_create_channel.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                ll_phone_create_channel.getWindowVisibleDisplayFrame(r);
                int screenHeight = ll_phone_create_channel.getRootView().getHeight();
                // Height hidden below the visible frame; for example, a root of 1920 with a
                // visible bottom of 1920 gives 0 and counts as keyboard hidden, while a bottom of
                // 1100 gives 820 and is ignored.
                int heightDifference = screenHeight - (r.bottom);
                // keyboard hidden: drop focus so the phone number gets checked, once for each number
                String phone = et_phone_create_channel.getText().toString();
                if (heightDifference < 200 && !phone.equals(mLaidOutPhone)) {
                    mLaidOutPhone = phone;
                    et_phone_create_channel.clearFocus();
                }
            }
        });

        et_phone_create_channel.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only losing focus triggers validation; a trimmed text shorter than 11 characters
                // clears any earlier referee result and shows a format toast without calling the
                // server.
                if(!hasFocus){
                    String phone=et_phone_create_channel.getText().toString().trim();
                    if(phone.length()>=11){
                        checkPhone(phone);
                    }else{
                        mRefereePhone=null;
                        tv_referee_create_channel.setVisibility(View.INVISIBLE);
                        CommonTools.showToast(CreateChannelActivity.this,"手机号格式错误");
                    }
                }
            }
        });

        iv_cover_create_channel.setOnClickListener(this);
        rl_process_create_channel.setOnClickListener(this);
        findViewById(R.id.ll_back_create_channel).setOnClickListener(this);
        tv_create_channel=(TextView)findViewById(R.id.tv_create_channel);
        tv_create_channel.setOnClickListener(this);
        findViewById(R.id.rl_avatar_create_channel).setOnClickListener(this);

        if(mPageType==1){
            tv_title_create_channel.setText("编辑频道");
            et_name_create_channel.setText(mServerChannelName);
            et_description_create_channel.setText(mServerChannelSummary);
            ll_phone_create_channel.setVisibility(View.INVISIBLE);
            v_line_referee_create_channel.setVisibility(View.INVISIBLE);
            Glide.with(this)
                    .load(mAvatarServerPath)
                    .apply(new RequestOptions()
                            .dontAnimate())
                    .into(iv_avatar_create_channel);
            Glide.with(this)
                    .load(mCoverServerPath)
                    .apply(new RequestOptions()
                            .dontAnimate())
                    .into(iv_cover_create_channel);
            iv_cover_shader_create_channel.setVisibility(View.VISIBLE);
            tv_create_channel.setText("完成");
            tv_create_channel.setTextColor(Color.WHITE);
            tv_create_channel.setBackground(new ColorDrawable(Color.TRANSPARENT));
            tv_reason_create_channel.setText("频道简介");
        }
    }

    /**
     * Asks the server about the typed phone and stores the referee it returns; while another check
     * is pending the call is skipped, not queued.
     */
    private void checkPhone(String phone) {
        if(!mIsCheckingPhone){
            mIsCheckingPhone=true;
            HttpApi.channelCheck(phone, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A network error leaves no referee, so creation is refused until a later
                    // check succeeds.
                    mIsCheckingPhone=false;
                    mRefereePhone=null;
                }

                @Override
                public void onResponse(String response, int id) {
                    mIsCheckingPhone=false;
                    if(CreateChannelActivity.this==null || CreateChannelActivity.this.isFinishing()){
                        return;
                    }
                    // A null parse result changes nothing and leaves the previous referee and tip
                    // in place.
                    ChannelCheckBean channelCheckBean= JSON.parseObject(response,ChannelCheckBean.class);
                    if(channelCheckBean!=null){
                        // Status 1 accepts the number: the referee phone is taken from the
                        // response data, and a non-empty tip is rendered as HTML under the field.
                        if(channelCheckBean.getStatus()==1){
                            ChannelCheckBean.Data data=channelCheckBean.getData();
                            if(data!=null){
                                mRefereePhone=data.getPhone();
                                if(!TextUtils.isEmpty(data.getTip())){
                                    tv_referee_create_channel.setText(Html.fromHtml(data.getTip()));
                                    tv_referee_create_channel.setVisibility(View.VISIBLE);
                                }else{
                                    tv_referee_create_channel.setVisibility(View.INVISIBLE);
                                }
                            }else{
                                mRefereePhone=null;
                                tv_referee_create_channel.setVisibility(View.INVISIBLE);
                            }
                        }else{
                            // Any other status rejects the number and shows the server's message.
                            mRefereePhone=null;
                            tv_referee_create_channel.setVisibility(View.INVISIBLE);
                            CommonTools.showToast(CreateChannelActivity.this,channelCheckBean.getMessage());
                        }
                    }
                }
            });
        }
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_back_create_channel:
                onBackPressed();
                break;
            case R.id.iv_cover_create_channel:
                // The target is recorded before the picker opens so that getCrop and
                // resultPhotoPath know which image is being replaced.
                mClickPicturePosition=1;
                startAlbum();
                break;
            case R.id.rl_avatar_create_channel:
                mClickPicturePosition=0;
                startAlbum();
                break;
            case R.id.tv_create_channel:
                String name=et_name_create_channel.getText().toString();
                // Validation order: a name of at least 4 characters, a description of at least 6,
                // then the phone check, then the create-only image and referee checks; each
                // failure shows a toast and stops.
                if(!TextUtils.isEmpty(name) && name.length()>=4){
                    String description=et_description_create_channel.getText().toString();
                    // The same minimum applies in both modes; only the toast wording differs,
                    // matching the reason or summary label set in initView.
                    if(TextUtils.isEmpty(description) || description.length()<6){
                        if(mPageType==0){
                            CommonTools.showToast(CreateChannelActivity.this,"频道原因最少6个字");
                        }else{
                            CommonTools.showToast(CreateChannelActivity.this,"频道简介最少6个字");
                        }
                        return;
                    }

                    String phone=et_phone_create_channel.getText().toString();
                    // Clearing focus on the phone field fires its focus listener, which runs the
                    // length check and possibly checkPhone again before the checks below.
                    if(et_phone_create_channel.hasFocus()){
                        et_phone_create_channel.clearFocus();
                    }
                    // If the focus change has just started a check, or one was already running,
                    // the submission stops and the user must tap again once the result has
                    // arrived.
                    if(mIsCheckingPhone){
                        CommonTools.showToast(CreateChannelActivity.this,"正在校验手机号，请稍后重试");
                        return;
                    }

                    // Edit mode skips these checks, because a missing picture keeps the server's
                    // current image and no referee is sent.
                    if(mPageType==0){
                        if(TextUtils.isEmpty(mCoverPath)){
                            CommonTools.showToast(CreateChannelActivity.this,"请选择封面");
                            return;
                        }
                        if(TextUtils.isEmpty(mAvatarPath)){
                            CommonTools.showToast(CreateChannelActivity.this,"请选择头像");
                            return;
                        }
                        if(TextUtils.isEmpty(mRefereePhone)){
                            CommonTools.showToast(CreateChannelActivity.this,"推荐人手机号不能为空");
                            return;
                        }
                    }

                    et_name_create_channel.clearFocus();
                    et_description_create_channel.clearFocus();
                    hideSoftInput();
                    uploadFile();

                }else{
                    CommonTools.showToast(CreateChannelActivity.this,"频道名称最少4个字");
                }
                break;
        }
    }

    @Override
    protected Crop getCrop() {
        if (mClickPicturePosition==0) {
            return new Crop().setCrop(true);//头像裁剪
        } else {
            //封面裁剪
            Crop crop=new Crop();
            crop.setAspectX(16);//裁剪框比例
            crop.setAspectY(9);//裁剪框比例
            crop.setOutputX(1280);//输出图片大小
            crop.setOutputY(720);//输出图片大小
            crop.setCrop(true);//启动裁剪
            return crop;
        }
    }

    private void hideSoftInput(){
        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        // Uses the decor view's window token so the keyboard is hidden whichever field currently
        // owns it.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Starts the submission; the chain continues in mOnUploadingListener.onSuccess and ends in
     * createChannel or channelEdit.
     */
    private void uploadFile(){
        if(!mIsCreatingChannel){
            mIsCreatingChannel=true;
            // Clearing both URLs makes the listener treat the next success as the first upload of
            // this round.
            mCoverOSSPath=null;
            mAvatarOSSPath=null;
            rl_process_create_channel.setVisibility(View.VISIBLE);
            if(mPageType==0){
                // Create mode uploads the cover first; the avatar upload is started from onSuccess
                // once the cover URL is stored.
                OSSResumableUploadUtils.getInstance().uploadSingleFile(AddressApi.OSS_IMAGE_BUCKET, AddressApi.OSS_CHANNEL_COVER_LOCATION, mCoverPath, false);
            }else if(mPageType==1){
                // Example: an avatar picked with no cover gives mode 2, which uploads only the
                // avatar and then edits with its URL.
                if(TextUtils.isEmpty(mAvatarPath) && TextUtils.isEmpty(mCoverPath)){
                    //都不修改
                    mEditCoverOrAvatar=0;
                }else if(!TextUtils.isEmpty(mAvatarPath) && TextUtils.isEmpty(mCoverPath)){
                    //只修改头像
                    mEditCoverOrAvatar=2;
                }else if(TextUtils.isEmpty(mAvatarPath) && !TextUtils.isEmpty(mCoverPath)){
                    //只修改封面
                    mEditCoverOrAvatar=1;
                }else{
                    //都修改
                    mEditCoverOrAvatar=3;
                }
                switch (mEditCoverOrAvatar){
                    case 0:
                        //都不修改
                        String name=et_name_create_channel.getText().toString().trim();
                        if(name.equals(mServerChannelName)){
                            name="";
                        }
                        String description=et_description_create_channel.getText().toString().trim();
                        if(description.equals(mServerChannelSummary)){
                            description="";
                        }
                        channelEdit(mCid,name,"","","",description,"","","","","");
                        break;
                    case 1:
                        //只修改封面
                        OSSResumableUploadUtils.getInstance().uploadSingleFile(AddressApi.OSS_IMAGE_BUCKET, AddressApi.OSS_CHANNEL_COVER_LOCATION, mCoverPath, false);
                        break;
                    case 2:
                        //只修改头像
                        OSSResumableUploadUtils.getInstance().uploadSingleFile(AddressApi.OSS_IMAGE_BUCKET, AddressApi.OSS_CHANNEL_AVATAR_LOCATION, mAvatarPath, false);
                        break;
                    case 3:
                        //都修改
                        OSSResumableUploadUtils.getInstance().uploadSingleFile(AddressApi.OSS_IMAGE_BUCKET, AddressApi.OSS_CHANNEL_COVER_LOCATION, mCoverPath, false);
                        break;
                }
            }
        }
    }

    /**
     * Sends an edit for channel cid; this screen fills only the name, avatar, cover and
     * introduction arguments and passes an empty string for every other field.
     */
    public void channelEdit(String cid, String cname, String cheadimg, String ccover,
                            String cwebsite, String cinro, String cqrcode,
                            String cprice, String cdiscount, String cgoodsId, String starttime) {
        HttpApi.channelEdit(cid, cname, cheadimg, ccover, cwebsite, cinro, cqrcode, cprice,
                cdiscount, cgoodsId, starttime, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mIsCreatingChannel=false;
                rl_process_create_channel.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onResponse(String response, int id) {
                rl_process_create_channel.setVisibility(View.INVISIBLE);
                // A response that does not parse as BaseBean leaves the screen open and only
                // releases the guard below.
                BaseBean baseBean=JSON.parseObject(response,BaseBean.class);
                if(baseBean!=null){
                    if(baseBean.getStatus()==1){
                        // Success closes the screen; any other status keeps it open with the
                        // server message so the user can submit again.
                        finish();
                    }else{
                        //error
                        CommonTools.showToast(CreateChannelActivity.this,baseBean.getMessage());
                    }
                }
                // The guard is released only after the response has been handled, whatever its
                // status.
                mIsCreatingChannel=false;
            }
        });
    }

    /**
     * Creates the channel from the uploaded URLs and the referee phone stored by the last
     * successful check.
     */
    private void createChannel(String name, String coverUrl, String avatarUrl, String description) {
        HttpApi.channelCreate(mRefereePhone, name, coverUrl, avatarUrl, description, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mIsCreatingChannel=false;
                rl_process_create_channel.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onResponse(String response, int id) {
                // The guard and the overlay are reset before the finishing check, so they are
                // restored even when the screen is closing.
                mIsCreatingChannel=false;
                rl_process_create_channel.setVisibility(View.INVISIBLE);
                if(CreateChannelActivity.this==null || CreateChannelActivity.this.isFinishing()){
                    return;
                }
                BaseBean baseBean=JSON.parseObject(response,BaseBean.class);
                if(baseBean!=null){
                    if(baseBean.getStatus()==1){
                        finish();
                    }else{
                        //error
                        CommonTools.showToast(CreateChannelActivity.this,baseBean.getMessage());
                    }
                }
            }
        });
    }


    public void startAlbum(){
        // The same three permissions are requested before the picker can open.
        String[] perms={
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.CAMERA"
        };
        if(EasyPermissions.hasPermissions(this,perms)){
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_PICK);
            intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // 4001 is the request code for the chooser result, which arrives in onActivityResult.
            startActivityForResult(Intent.createChooser(intent,"选择图片"),4001);
        }else{
            // Request code 9 ties the grant back to onPermissionsGranted, which reopens the
            // picker.
            EasyPermissions.requestPermissions(this,getResources().getString(R.string.permissions_tips_camera_audio),9,perms);
        }
    }

    @Override
    protected String getCameraAbsolutePath() {
        // Camera output directory under the app-specific external files folder, created on first
        // use.
        String path = getExternalFilesDir(null).getAbsolutePath() + File.separator + "2or3m";
        File file=new File(path);
        if(!file.exists()){
            file.mkdirs();
        }
        return path;
    }

    @Override
    protected void resultPhotoPath(ImageView imageView, String path) {
        // Stores the cropped path for the picture chosen by mClickPicturePosition and previews it;
        // the stored path later decides what uploadFile sends.
        if(mClickPicturePosition==0){
            mAvatarPath=path;
            Glide.with(this)
                    .load(path)
                    .into(iv_avatar_create_channel);
        }else{
            mCoverPath=path;
            Glide.with(this)
                    .load(path)
                    .into(iv_cover_create_channel);
            // The shader overlay is shown once a cover exists, as initView does in edit mode.
            iv_cover_shader_create_channel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == 9) {
            startAlbum();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what makes onPermissionsGranted and onPermissionsDenied
        // run.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A plain denial does nothing here; only a permanent denial, where the system no longer
        // shows the prompt, leads to the settings dialog.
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // All result handling, including the picker's 4001 result, is left to the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    /**
     * Drives the upload chain: each success either starts the next upload or sends the final
     * request, chosen by mPageType, mEditCoverOrAvatar and whether mCoverOSSPath is already set.
     */
    private OSSResumableUploadUtils.OnUploadingListener mOnUploadingListener=new OSSResumableUploadUtils.OnUploadingListener() {
        @Override
        public void onSuccess(ResumableUploadBean resumableUploadBean) {
            if(mPageType==0){
                // An empty cover URL means this success is the cover, so the avatar upload
                // follows; otherwise it is the avatar and both URLs are ready.
                if(TextUtils.isEmpty(mCoverOSSPath)){
                    mCoverOSSPath=resumableUploadBean.getOssUrl();
                    OSSResumableUploadUtils.getInstance().uploadSingleFile(AddressApi.OSS_IMAGE_BUCKET, AddressApi.OSS_CHANNEL_AVATAR_LOCATION, mAvatarPath, false);
                }else{
                    mAvatarOSSPath=resumableUploadBean.getOssUrl();
                    createChannel(et_name_create_channel.getText().toString().trim(),mCoverOSSPath,mAvatarOSSPath,et_description_create_channel.getText().toString().trim());
                }
            }else if(mPageType==1){
                String cname=et_name_create_channel.getText().toString().trim();
                // Unchanged text is sent as an empty string; for example, a name still equal to
                // the server's name is sent as empty.
                if(cname.equals(mServerChannelName)){
                    cname="";
                }
                String cintroduction=et_description_create_channel.getText().toString().trim();
                if(cintroduction.equals(mServerChannelSummary)){
                    cintroduction="";
                }

                switch (mEditCoverOrAvatar){
                    case 1:
                        mCoverOSSPath=resumableUploadBean.getOssUrl();
                        // The server copy is updated too, so it matches what the edit request
                        // sends.
                        mCoverServerPath=resumableUploadBean.getOssUrl();
                        channelEdit(mCid,cname,"",mCoverOSSPath,"",cintroduction,"","","","","");
                        break;
                    case 2:
                        mAvatarOSSPath=resumableUploadBean.getOssUrl();
                        mAvatarServerPath=resumableUploadBean.getOssUrl();
                        channelEdit(mCid,cname,mAvatarOSSPath,"","",cintroduction,"","","","","");
                        break;
                    case 3:
                        // Mode 3 runs two uploads: the first success stores the cover and starts
                        // the avatar upload, the second passes the avatar URL directly along with
                        // the stored cover.
                        if(TextUtils.isEmpty(mCoverOSSPath)){
                            mCoverOSSPath=resumableUploadBean.getOssUrl();
                            mCoverServerPath=resumableUploadBean.getOssUrl();
                            OSSResumableUploadUtils.getInstance().uploadSingleFile(AddressApi.OSS_IMAGE_BUCKET, AddressApi.OSS_CHANNEL_AVATAR_LOCATION, mAvatarPath, false);
                        }else{
                            channelEdit(mCid,cname,resumableUploadBean.getOssUrl(),mCoverOSSPath,"",cintroduction,"","","","","");
                        }
                        break;
                }
            }
        }

        @Override
        public void onUploadComplete() {

        }

        @Override
        public void onFailure(ResumableUploadBean resumableUploadBean) {
            // Resets the round so the next submit starts again with the cover; the toast is posted
            // to the UI thread.
            mCoverOSSPath=null;
            mAvatarOSSPath=null;
            mIsCreatingChannel=false;
            rl_process_create_channel.setVisibility(View.INVISIBLE);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CommonTools.showToast(CreateChannelActivity.this,"上传失败");
                }
            });
        }

        @Override
        public void onProgress(ResumableUploadBean resumableUploadBean, long l, long l1) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared uploader when the screen goes away, pairing with the init call in
        // initView.
        OSSResumableUploadUtils.getInstance().clear();
    }
}
