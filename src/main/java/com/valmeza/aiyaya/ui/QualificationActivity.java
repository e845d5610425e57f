/*
 * Hosts a two-page qualification screen: a ViewPager with a person page at index 0 and a help page
 * at index 1, kept in step with a radio group in both directions. onCreate builds an OSS upload
 * client, which getOss hands out. After view setup, the stored user type may open one of the
 * non-cancelable dialogs, and each dialog's confirm button closes the activity. Camera and album
 * permission results for the person page go to the fragment FragmentFactory returns for index 0,
 * and onDestroy deletes the qualification cache folders.
 */
package com.valmeza.aiyaya.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.FragmentPagerAdapterQualification;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.fragment.FragmentFactory;
import com.valmeza.aiyaya.fragment.QualificationFragmentHelp;
import com.valmeza.aiyaya.fragment.QualificationFragmentPerson;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.utils.CacheUtils;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.MobUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class QualificationActivity extends BaseActivity implements ViewPager.OnPageChangeListener{

    @BindView(R.id.vp_qualification)
    ViewPager vp_qualification;
    @BindView(R.id.rg_qual)
    RadioGroup rg_qual;
    @BindView(R.id.rbtn_person_qual)
    RadioButton rbtn_person_qual;
    @BindView(R.id.rbtn_help_qual)
    RadioButton rbtn_help_qual;

    /**
     * Each dialog is built the first time it is shown and reused after that; the three show
     * methods differ only in layout and field.
     */
    private AlertDialog mSubmitDialog;
    private AlertDialog mVerifyingDialog;
    private AlertDialog mPassDialog;

    /**
     * 封装的上传服务
     */
    private OSS mOss;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUploadService();
        MobUtils.openActivityDurationTrack(false);
    }

    @Override
    protected boolean setTranslucentStatusBar() {
        CommonTools.setTranslucentStatus(this, R.color.system_color_pink);
        return true;
    }

    /**
     * Local config is refreshed first when CommonTools asks for it, and only then is the client
     * built. The connection timeout and the socket timeout are each 15 * 1000 = 15000 ms. Requests
     * run at most 5 at once, and a failed request is retried at most 2 times. OSSLog.enableLog
     * turns on the SDK's logging.
     */
    private void initUploadService() {
        if (CommonTools.shouldUpdateLocalConfig()) {
            CommonTools.initLocalConfig(this);
        }
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(AddressApi.OSS_KEYID, AddressApi.OSS_KEYSECRET);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        OSSLog.enableLog();
        mOss = new OSSClient(this, AddressApi.OSS_ENDPOINT, credentialProvider,conf);
    }

    /**
     * Returns the client built in onCreate; it is null until initUploadService has run.
     */
    public OSS getOss() {
        return mOss;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_qualification;
    }

    @Override
    public void initView(View view) {
        initViewPager();
        // The listener is set before the check call below so that check, if it changes the
        // selection, goes through it. Button ids map to fixed page indexes 0 and 1, which match
        // the order in which initViewPager adds the fragments.
        rg_qual.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                switch (i) {
                    case R.id.rbtn_person_qual:
                        MobUtils.onEvent(QualificationActivity.this,"b_qualification_person");
                        vp_qualification.setCurrentItem(0);
                        break;
                    case R.id.rbtn_help_qual:
                        MobUtils.onEvent(QualificationActivity.this,"b_qualification_help");
                        vp_qualification.setCurrentItem(1);
                        break;
                }
            }
        });
        rg_qual.check(R.id.rbtn_person_qual);

        // A value of "0" opens the pass dialog and "2" opens the verifying dialog. Any other value
        // shows no dialog and leaves the pages usable.
        String isVerified = UserInfoUtils.getUserType(this);
        if(isVerified.equals("0")){
            showPassDialog(true);
        }else if(isVerified.equals("2")){
            showVerifyingDialog(true);
        }
    }

    private void setTextStyle(int checkedId) {
        switch (checkedId){
            case R.id.rbtn_person_qual:
                rbtn_person_qual.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                rbtn_help_qual.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
            case R.id.rbtn_help_qual:
                rbtn_person_qual.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                rbtn_help_qual.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
        }
    }

    /**
     * The order in which fragments are added fixes the page indexes that the radio listener and
     * onPageSelected rely on.
     */
    private void initViewPager(){
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new QualificationFragmentPerson());
        fragments.add(new QualificationFragmentHelp());
        FragmentPagerAdapterQualification adapterQualification = new FragmentPagerAdapterQualification(getSupportFragmentManager());
        adapterQualification.setList(fragments);
        vp_qualification.setAdapter(adapterQualification);
        vp_qualification.setCurrentItem(0);
        // Registering this activity lets a swipe update the radio group through onPageSelected.
        vp_qualification.setOnPageChangeListener(this);
    }

    /**
     * The user type is set to "2" whether show is true or false; that is the value initView
     * answers with the verifying dialog. With show true the dialog is built once and shown again
     * later. With show false it is dismissed, and the activity finished, only if the dialog is
     * showing and the activity is not already finishing.
     */
    public void showSubmitDialog(boolean show) {
        UserInfoUtils.setUserType(this,"2");
        if (show) {
            //显示进入提交审核等待对话框
            if (mSubmitDialog == null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View view = View.inflate(this, R.layout.dialog_submit, null);
                view.findViewById(R.id.tv_confirm_dialog_qual).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is not cancelable, so this button is the only way out: it
                        // closes the dialog and then the activity, unless the activity is already
                        // finishing.
                        if (mSubmitDialog != null && mSubmitDialog.isShowing()) {
                            mSubmitDialog.dismiss();
                        }
                        if (!isFinishing()) {
                            finish();
                        }
                    }
                });
                mSubmitDialog = builder.create();
                // Zero spacing on all four sides lets the inflated layout fill the dialog.
                mSubmitDialog.setView(view, 0, 0, 0, 0);
                mSubmitDialog.setCancelable(false);
                mSubmitDialog.show();
            } else {
                if (!mSubmitDialog.isShowing()) {
                    mSubmitDialog.show();
                }
            }
        } else {
            //隐藏进入提交审核等待对话框
            if (!isFinishing()) {
                if (mSubmitDialog != null && mSubmitDialog.isShowing()) {
                    mSubmitDialog.dismiss();
                    finish();
                }
            }
        }
    }

    /**
     * Follows the same show and hide rules as showSubmitDialog, but leaves the stored user type
     * unchanged.
     */
    public void showVerifyingDialog(boolean show) {
        if (show) {
            //显示审核中对话框
            if (mVerifyingDialog == null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View view = View.inflate(this, R.layout.dialog_verify, null);
                view.findViewById(R.id.tv_confirm_dialog_qual).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mVerifyingDialog != null && mVerifyingDialog.isShowing()) {
                            mVerifyingDialog.dismiss();
                        }
                        if (!isFinishing()) {
                            finish();
                        }
                    }
                });
                mVerifyingDialog = builder.create();
                mVerifyingDialog.setView(view, 0, 0, 0, 0);
                mVerifyingDialog.setCancelable(false);
                mVerifyingDialog.show();
            } else {
                if (!mVerifyingDialog.isShowing()) {
                    mVerifyingDialog.show();
                }
            }
        } else {
            //隐藏审核中对话框
            if (!isFinishing()) {
                if (mVerifyingDialog != null && mVerifyingDialog.isShowing()) {
                    mVerifyingDialog.dismiss();
                    finish();
                }
            }
        }
    }


    /**
     * Follows the same pattern with the dialog_pass layout and mPassDialog; hiding a showing
     * dialog also finishes the activity.
     */
    public void showPassDialog(boolean show) {
        if (show) {
            if (mPassDialog == null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View view = View.inflate(this, R.layout.dialog_pass, null);
                view.findViewById(R.id.tv_confirm_dialog_qual).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mPassDialog != null && mPassDialog.isShowing()) {
                            mPassDialog.dismiss();
                        }
                        if (!isFinishing()) {
                            finish();
                        }
                    }
                });
                mPassDialog = builder.create();
                mPassDialog.setView(view, 0, 0, 0, 0);
                mPassDialog.setCancelable(false);
                mPassDialog.show();
            } else {
                if (!mPassDialog.isShowing()) {
                    mPassDialog.show();
                }
            }
        } else {
            //隐藏审核通过对话框
            if (!isFinishing()) {
                if (mPassDialog != null && mPassDialog.isShowing()) {
                    mPassDialog.dismiss();
                    finish();
                }
            }
        }
    }

    /**
     * Reached through the click binding on ll_back_qualification. The isFinishing guard keeps the
     * close event and the back press from running once the activity is already closing.
     */
    @OnClick(R.id.ll_back_qualification)
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.ll_back_qualification:
                if (!isFinishing()) {
                    MobUtils.onEvent(this,"b_qualification_close");
                    onBackPressed();
                }
                break;
        }
    }

    @Override
    public void widgetClick(View view) {

    }

    /**
     * super runs first, and then the qualification folders under the external and internal files
     * directories are deleted. Both deletions share one try, so an exception in the first, for
     * example when getExternalFilesDir returns null, also skips the second.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try{
            CacheUtils.deleteCacheByFile(getExternalFilesDir(null).getAbsolutePath() + "/qualification");
            CacheUtils.deleteCacheByFile(getFilesDir().getAbsolutePath() + "/qualification");
        }catch (Exception e){}
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Checks the radio group child at the same index as the page, so a swipe to page 1 checks
        // the second child. This relies on the group's children being in page order, and the check
        // also runs the radio listener.
        rg_qual.check(rg_qual.getChildAt(position).getId());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Request codes that come back in onPermissionsGranted. Only the two PERSON codes have a
     * branch there; the MEDIA codes cause no action.
     */
    public static final int CAMERA_PERM_PERSON = 10001;
    public static final int CAMERA_PERM_MEDIA = 10002;
    public static final int ALBUM_PERM_PERSON = 10003;
    public static final int ALBUM_PERM_MEDIA = 10004;

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == CAMERA_PERM_PERSON) {
            // The person page is taken from index 0. A null result skips the action, and so does a
            // partial grant: the camera opens only with all three permissions.
            QualificationFragmentPerson qualificationFragmentPerson = (QualificationFragmentPerson) FragmentFactory.getFragment(0);
            if(qualificationFragmentPerson != null && EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) qualificationFragmentPerson.takePhoto();
        }else if(requestCode == ALBUM_PERM_PERSON){
            // This branch does not check permissions again before opening the album.
            QualificationFragmentPerson qualificationFragmentPerson = (QualificationFragmentPerson) FragmentFactory.getFragment(0);
            if(qualificationFragmentPerson != null) qualificationFragmentPerson.openPhtoAlbum();
        }
    }
}
