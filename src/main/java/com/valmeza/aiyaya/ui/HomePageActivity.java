/*
 * Shows the profile page of the user whose id comes in the launching Intent. initView reads the id
 * and closes the screen if it is empty. Otherwise it starts an HTTP profile request and adds a
 * HomePageFragment that receives the id under "homeid". The response fills the header through
 * setUserInfo and is kept in mUserInfoVo for the share button. Between onCreate and onDestroy the
 * activity is registered with EventBus; a SaveVideoToAlbumEvent then downloads the video into
 * DCIM/Camera, shows progress, and inserts the finished file into the MediaStore video table.
 */
package com.valmeza.aiyaya.ui;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.FragmentPagerAdapterQualification;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.UserInfoBean;
import com.valmeza.aiyaya.eventtype.SaveVideoToAlbumEvent;
import com.valmeza.aiyaya.fragment.HomePageFragment;
import com.valmeza.aiyaya.fragment.UserDetailsFragmentRecommend;
import com.valmeza.aiyaya.fragment.UserDetailsFragmentSummary;
import com.valmeza.aiyaya.fragment.UserDetailsFragmentVarious;
import com.valmeza.aiyaya.fragment.UserDetailsFragmentVideo;
import com.valmeza.aiyaya.loader.DownLoadManager;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.MobUtils;
import com.valmeza.aiyaya.utils.ShareUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.valmeza.aiyaya.view.UpLoadProgressBar;
import com.valmeza.aiyaya.widget.CircleImageView;
import com.valmeza.aiyaya.widget.SquareImageView;
import com.valmeza.aiyaya.widget.flowlayout.FlowLayoutNew;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Call;

/**
 * 用户详情
 */

public class HomePageActivity extends BaseActivity {

    @BindView(R.id.iv_back_user_detail)
    SquareImageView ivBackUserDetail;
    @BindView(R.id.civ_avatar_user_detail)
    CircleImageView civAvatarUserDetail;
    @BindView(R.id.tv_nick_user_detail)
    TextView tvNickUserDetail;
    @BindView(R.id.siv_gender_user_detail)
    SquareImageView sivGenderUserDetail;
    @BindView(R.id.tv_id_user_detail)
    TextView tvIdUserDetail;
    @BindView(R.id.siv_more_user_detail)
    SquareImageView sivMoreUserDetail;
    @BindView(R.id.rl_top_user_detail)
    AutoRelativeLayout rlTopUserDetail;
    @BindView(R.id.fl_container_user_detail)
    AutoFrameLayout flContainerUserDetail;
    @BindView(R.id.cl_root_user_details)
    AutoRelativeLayout clRootUserDetails;
    @BindView(R.id.iv_mine_search)
    SquareImageView iv_mine_search;
    @BindView(R.id.tv_user_level)
    TextView tv_user_level;
    @BindView(R.id.all_level_more)
    FlowLayoutNew all_level_more;
    @BindView(R.id.upload_progress_layout)
    AutoRelativeLayout upload_progress_layout;
    @BindView(R.id.upload_progress)
    UpLoadProgressBar upload_progress;
    @BindView(R.id.tv_save_title)
    TextView tv_save_title;
    @BindView(R.id.error_layout)
    AutoRelativeLayout error_layout ;
    /**
     * Null until a profile response passes every check in loadUserInfo, so code that reads it,
     * such as the share click, must handle null.
     */
    private UserInfoBean.DataBean.UserInfoVoBean mUserInfoVo;
    private ArrayList<Fragment> mFragmentList;
    private HomePageFragment homePageFragment;
    private String userId;
    @Override
    public int bindLayout() {
        return R.layout.activity_home_page;
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initView(View view) {
        error_layout.setVisibility(View.GONE);
        homePageFragment = new HomePageFragment();
        // Both a missing extra (null) and an empty string count as no id and take the finishing
        // branch below.
        userId = getIntent().getStringExtra( "userId") ;
        LogUtil.d("jkr", "HomePageActivity response : " + userId);
        if (TextUtils.isEmpty(userId)){
            // The isFinishing guard keeps finish from being called on a screen that is already
            // closing.
            if (!isFinishing()){
                HomePageActivity.this.finish();
            }
            // Returning here means neither the request nor the fragment is created for an empty
            // id.
            return;
        }
        // The request is asynchronous, so the fragment below is added without waiting for the
        // profile.
        loadUserInfo(userId);
        Bundle data = new Bundle();
        data.putString("homeid",userId);
        homePageFragment.setArguments(data);
        // commitAllowingStateLoss lets the add go through even after the activity state has been
        // saved; such a transaction may not survive a state restore.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container_user_detail,homePageFragment)
                                                      .commitAllowingStateLoss();
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected boolean setTranslucentStatusBar() {
        // The flag is set before delegating so the base implementation sees the new value.
        mNeedDarkStatusTextColor = false;
        return super.setTranslucentStatusBar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Pairs with the unregister in onDestroy; onEventMainThread receives events only in
        // between.
        EventBus.getDefault().register(this);

    }

    private void loadUserInfo(String homeid) {
        // The URL combines the viewed user's id with the local uid from UserInfoUtils.
        String getInfo = AddressApi.getMyInfo(homeid , UserInfoUtils.getUid(this));
        OkHttpUtils.post().url(getInfo).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d("QF", "HomePageActivity response : " + response);
                UserInfoBean bean = JSON.parseObject(response, UserInfoBean.class);
                // Every level must be non-null before the status is checked. Status 0 with full
                // data shows the server message; a missing userInfoVo shows the generic data-error
                // toast whatever the status.
                if (bean != null && bean.getData() != null && bean.getData().getUserInfoVo() != null){
                    if (bean.getStatus() == 1) {
                        setUserInfo(bean);
                    } else {
                        CommonTools.showToast(HomePageActivity.this, bean.getMessage());
                    }
                }else{
                    CommonTools.showToast(HomePageActivity.this, "数据异常");
                }

            }
        });
    }

    public void setUserInfo(UserInfoBean bean) {
        mUserInfoVo = bean.getData().getUserInfoVo();
        // Glide rejects loads for a destroyed activity, so only the avatar load is skipped; the
        // text fields below are still set.
        if (!isActivityDestroy(HomePageActivity.this))
            Glide.with(HomePageActivity.this).load(mUserInfoVo.getUserpic()).apply(new RequestOptions().dontAnimate().placeholder(R.drawable.default_imag2)).into(civAvatarUserDetail);
        tvNickUserDetail.setText(mUserInfoVo.getUsernick());
        tvIdUserDetail.setText("yaya号: " + mUserInfoVo.getUsernumber());
        tv_user_level.setText(mUserInfoVo.getUserlevel());
        // Only "1" selects the boy icon; any other value, including null, selects the girl icon.
        // Calling equals on the literal avoids a null dereference.
        if ("1".equals(mUserInfoVo.getUsersex())) {
            sivGenderUserDetail.setImageResource(R.drawable.common_gender_icon_boy);
        } else {
            sivGenderUserDetail.setImageResource(R.drawable.common_gender_icon_girl);
        }
    }
    /**
     * EventBus finds this handler by its onEventMainThread name and delivers events on the main
     * thread; only the "msg_save_video" message is acted on.
     */
    public void onEventMainThread(SaveVideoToAlbumEvent event) {
        if ("msg_save_video".equals(event.getMsg())) {//保存视频
            String videoUrl = event.getVideoUrl() ;
            LogUtil.d("QF", "下载地址："+videoUrl);
            // An empty or null URL does nothing: no progress view and no toast.
            if (!TextUtils.isEmpty(videoUrl)) {

                upload_progress_layout.setVisibility(View.VISIBLE);

                //文件夹
                String copy_path = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" ;

                LogUtil.d("QF", "copy_path:"+copy_path);
                DownLoadManager.getInstance().downLoad(copy_path,videoUrl, new DownLoadManager.DownloadListener() {
                    @Override
                    public void onDownloadStart(long maxBytes) {
                        LogUtil.d("QF", "开始下载");
                    }

                    @Override
                    public void onDownloadProgressChange(long currentBytes, long maxBytes, float kbPerSecond, float remainSeconds) {
                        LogUtil.d("QF", "下载、中");
                        // The byte count is multiplied by 100 before dividing in long arithmetic,
                        // so 2,500,000 of 10,000,000 bytes gives 25 instead of truncating to 0.
                        int percentsProgress = (int) (currentBytes * 100 / maxBytes);
                        LogUtil.d("QF", "下载进度："+percentsProgress);
                        // The progress bar is updated through runOnUiThread so the view is touched
                        // on the main thread.
                        HomePageActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                upload_progress.setProgress(percentsProgress);
                            }
                        });
                    }

                    @Override
                    public void onDownloadFinish(String savedPath) {
                        LogUtil.d("QF", "下载、结束");
                        upload_progress_layout.setVisibility(View.GONE);
                        // The album insert uses the path reported by the download manager, not
                        // copy_path.
                        saveToAlbum(savedPath);


                    }

                    @Override
                    public void onDownloadError(Exception e) {


                        // On failure the progress overlay is hidden and nothing is inserted into
                        // the MediaStore.
                        CommonTools.showToast(HomePageActivity.this,"保存失败");
                        upload_progress_layout.setVisibility(View.GONE);
                    }

                });

            }

        }

    }
    /**
     * Returns the id read in initView; null before initView runs or when the extra was missing.
     */
    public String getUserId_2() {
        return userId;
    }
    @OnClick({R.id.iv_back_user_detail, R.id.siv_more_user_detail, R.id.iv_mine_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_user_detail:  //返回
                finish();
                break;
            case R.id.siv_more_user_detail: //分享
                // Clicks before the profile has loaded do nothing.
                if (mUserInfoVo != null) {
                    // The share title wraps the nickname in quotes. The share URL and image are
                    // taken from the loaded profile.
                    ShareUtils.shareViewShowUser(HomePageActivity.this, 3, 2, "推荐“" + mUserInfoVo.getUsernick() + "”的个人主页", ShareUtils.SUB_TITLE,mUserInfoVo.getShareurl() , mUserInfoVo.getUserpic() , "", "", "", "",0);
                }
                break;
            case R.id.iv_mine_search:   //搜索
                Intent intent = new Intent(HomePageActivity.this, SearchVideoActivity.class);
                // The search screen receives the flag 1 under "search" and the viewed user's id
                // under "uid".
                intent.putExtra("search", 1);
                intent.putExtra("uid", userId);
                startActivity(intent);
                break;
        }
    }

    private void initViewPager() {
        // Creates four tab fragments in the order video, various, recommend, summary and passes
        // them to a FragmentPagerAdapterQualification bound to the support fragment manager.
        mFragmentList = new ArrayList<>();
        mFragmentList.add( new UserDetailsFragmentVideo());
        mFragmentList.add( new UserDetailsFragmentVarious());
        mFragmentList.add( new UserDetailsFragmentRecommend());
        mFragmentList.add( new UserDetailsFragmentSummary());
        FragmentPagerAdapterQualification mFragmentAdapter = new FragmentPagerAdapterQualification(getSupportFragmentManager());
        mFragmentAdapter.setList(mFragmentList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The unregister runs after super.onDestroy, so events delivered before it still reach
        // this activity.
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with MobUtils.onPause in onPause, giving one call on each side of every foreground
        // period.
        MobUtils.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobUtils.onPause(this);
    }
    /**
     * 保存至相册
     */
    private void saveToAlbum(String fileName) {
        LogUtil.d("QF", "下载后的文件路径："+fileName);
        File video_file = new File(fileName) ;

        ContentResolver contentResolver = getContentResolver();
        // One timestamp is used for the taken, modified and added dates, so all three match.
        long currentTime = System.currentTimeMillis();
        ContentValues contentValues = getVideoContentValues(HomePageActivity.this, video_file, currentTime);
        // ContentResolver.insert returns null when the row cannot be created, which leads to the
        // failure toast.
        Uri insertUri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
        if(insertUri!=null && !"-1".equals(insertUri)){
            CommonTools.showToast(HomePageActivity.this,"视频已保存到相册");
        }else{
            Toast.makeText(HomePageActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }

    public static ContentValues getVideoContentValues(Context context, File file, long time) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.TITLE, file.getName());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        // The MIME type is always video/mp4, whatever format the downloaded file has.
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.DATE_TAKEN, time);
        values.put(MediaStore.Video.Media.DATE_MODIFIED, time);
        values.put(MediaStore.Video.Media.DATE_ADDED, time);
        // DATA points the MediaStore row at the downloaded file in place; no copy is made here.
        values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
        // File.length returns 0 for a file that does not exist, so a missing download still gets a
        // row with size 0.
        values.put(MediaStore.Video.Media.SIZE, file.length());
        return values;
    }

}
