/*
 * Turns an incoming subject id into a project ready to compose. It fetches the subject's details
 * over HTTP, downloads the needed detail items through the shared SubjectDownloadManager, then
 * opens ComposeActivity with the results and closes itself. Any failure along the way closes the
 * screen through finish: a bad response, or a missing permission, login or network. The finish
 * override adds a fade animation. The activity id and name from the launching intent are only
 * carried through to ComposeActivity.
 */
package com.valmeza.aiyaya.ui;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.SubjectBean;
import com.valmeza.aiyaya.beans.SubjectDetailBean;
import com.valmeza.aiyaya.loader.SubjectDownloadManager;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.ui.videocompose.ComposeActivity;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.NetworkUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import pub.devrel.easypermissions.EasyPermissions;

public class TranslucentDownloadTemplateActivity extends BaseActivity {
    /**
     * Read from the "activityid" extra, or -1 when that extra is absent, and passed on unchanged
     * to ComposeActivity.
     */
    private int mActivityId;
    /**
     * Overwritten in loadData by the "activityname" extra, so it becomes null when that extra is
     * missing.
     */
    private String mActivityName="";

    @Override
    public int bindLayout() {
        return R.layout.activity_translucent_download_template;
    }

    @Override
    public void initView(View view) {
        // Loading starts as soon as the view is set up; this screen has no controls of its own,
        // which is why widgetClick does nothing.
        loadData();
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void widgetClick(View v) {

    }

    private void loadData() {
        showFocusWaitDialog("玩命加载中，马上就好");
        LogUtil.d("zhqw","TranslucentDownloadTemplateActivity loadData : " );
        String subjectid = getIntent().getStringExtra("subjectid");
        mActivityId = getIntent().getIntExtra("activityid", -1);
        mActivityName = getIntent().getStringExtra("activityname");
        // Only a non-empty response that parses to a bean with status 1 reaches downloadTemplate.
        // An error, an empty body, a null parse or any other status closes the screen, and in the
        // last case the server's message is shown as a toast.
        HttpApi.getSubjectDetail(subjectid, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d("zhqw","TranslucentDownloadTemplateActivity onError : " + e.getMessage());

                //请求接口出错
                finish();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d("zhqw","TranslucentDownloadTemplateActivity onResponse : " + response);
                if (!TextUtils.isEmpty(response)) {
                    SubjectBean subjectBean = JSON.parseObject(response, SubjectBean.class);
                    if (subjectBean != null) {
                        if (subjectBean.getStatus() == 1) {
                            //主题详情页数据就绪
                            downloadTemplate(subjectBean);
                        } else {
                            //请求接口出错
                            CommonTools.showToast(TranslucentDownloadTemplateActivity.this, subjectBean.getMessage());
                            finish();
                        }
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Runs three gates in order, storage permission, then login, then network, and finishes on the
     * first one that fails; only the network failure shows a toast.
     */
    private void downloadTemplate(SubjectBean subjectBean) {
        final SubjectBean.DataBean data = subjectBean.getData();
        if (checkStoragePermission()) {
            if (UserInfoUtils.isLogin(this)) {
                if (NetworkUtils.isNetAvailable(this)) {
                    List<SubjectDetailBean> subjectDetailBeans = data.getSubjectDetail();
                    final List<SubjectDetailBean> downloadList = new ArrayList<>();
                    for (SubjectDetailBean bean : subjectDetailBeans) {
                        String type = bean.getType();
                        // Keeps only items whose type is "0", "1", "2", "3" or "7". For items
                        // typed "0", "5" and "7", the first and third go into downloadList and the
                        // second is skipped.
                        if ("0".equals(type) || "1".equals(type) || "2".equals(type) || "3".equals(type) || "7".equals(type)) {
                            downloadList.add(bean);
                        }
                    }
                    // The listener is set on the shared manager before download is called, so this
                    // run's finish and error callbacks reach this activity; progress is only
                    // logged.
                    SubjectDownloadManager.getInstance().setDownloadListener(new SubjectDownloadManager.DownloadListener() {
                        @Override
                        public void onDownloadStart() {

                        }

                        @Override
                        public void onDownloadProgressChange(int position, long useTime, long total, float progress, float maxProgress) {
                            LogUtil.d("zhqw", "numBytes : " + useTime);

                        }

                        @Override
                        public void onDownloadFinish(List<SubjectDetailBean> newDownloadList) {
                            // data is captured as final so that this subject's title, example,
                            // subject id and bgm ratio travel with the downloaded list.
                            go2ComposeActivity(newDownloadList, data.getTitle(), data.getExample(), String.valueOf(data.getSubjectid()),data.getBgmratio());
                        }

                        @Override
                        public void onDownloadError(Exception exception) {
                            CommonTools.showToast(TranslucentDownloadTemplateActivity.this, "主题下载失败");
                            finish();
                        }
                    });
                    SubjectDownloadManager.getInstance().download(TranslucentDownloadTemplateActivity.this, downloadList);
                } else {
                    CommonTools.showToast(TranslucentDownloadTemplateActivity.this, "请检查您的网络设置");
                    finish();
                }
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * 权限检测
     */
    private boolean checkStoragePermission() {
        String[] PERMISSIONS = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
        };
        // If either permission is missing, a request is shown with request code 200 and false is
        // returned, so downloadTemplate finishes at once; both permission callbacks below also
        // finish.
        if (EasyPermissions.hasPermissions(this, PERMISSIONS)) {
            return true;
        } else {
            //没有权限
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.dialog_external_storage_ask_message), 200, PERMISSIONS);
            return false;
        }
    }

    private void go2ComposeActivity(List<SubjectDetailBean> downloadList, String title, SubjectDetailBean example, String subjectId,int bgmRatio) {
        Intent intent = new Intent(this, ComposeActivity.class);
        // The cast throws ClassCastException unless the list handed over by the download manager
        // is Serializable at runtime.
        intent.putExtra("resultListJson", (Serializable) downloadList);
        intent.putExtra("example", example);
        intent.putExtra("themetitle", title);
        intent.putExtra("subjectid", subjectId);
        intent.putExtra("bgmratio", bgmRatio);
        intent.putExtra("activityid", mActivityId);
        intent.putExtra("activityname", mActivityName);
        startActivity(intent);
        // Finishing right after the start leaves no translucent screen behind ComposeActivity.
        finish();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        finish();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, so the fade pair replaces the default exit transition on every
        // path that closes this screen.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ties the shared manager's release to this screen's life; destruction follows every
        // finish path above, including the hand-off to ComposeActivity.
        SubjectDownloadManager.getInstance().release();
    }
}
