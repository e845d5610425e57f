/*
 * Lets the user pick pictures and videos, queues each one in the shared OSSResumableUploadUtils
 * singleton, uploads them, and then registers the uploaded files with the server. initView reads
 * the intent extras and, in edit mode, loads the existing files through getMaterialDetails. Picks
 * come back through onActivityResult into mMaterialList and the upload queue. The upload button
 * checks the title, video count and total time, then either creates the material on the server
 * first or starts uploading directly. When uploads end, mOnUploadingListener either shows the
 * failed list or calls editMaterialOnServer or uploadMaterialToServer, and every network callback
 * reports back to the views through mHandler messages.
 */
package com.valmeza.aiyaya.ui.material;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.ThreadPoll.ThreadPoolManager;
import com.valmeza.aiyaya.adapter.UploadMaterialAdapter;
import com.valmeza.aiyaya.application.FZApplication;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.BaseBean;
import com.valmeza.aiyaya.beans.CreateMaterialBean;
import com.valmeza.aiyaya.eventtype.RefreshMaterialEvaluteEvent;
import com.valmeza.aiyaya.eventtype.RefreshMaterialEvent;
import com.valmeza.aiyaya.imagepickers.ImagePicker;
import com.valmeza.aiyaya.imagepickers.data.ImageContants;
import com.valmeza.aiyaya.imagepickers.data.ImagePickType;
import com.valmeza.aiyaya.imagepickers.data.MediaDataBean;
import com.valmeza.aiyaya.imagepickers.utils.GlideImagePickerDisplayer;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.ui.material.bean.MaterialDetailsBean;
import com.valmeza.aiyaya.utils.AndroidWorkaround;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.OSSResumableUploadUtils.EditMaterialBean;
import com.valmeza.aiyaya.utils.OSSResumableUploadUtils.OSSResumableUploadUtils;
import com.valmeza.aiyaya.utils.OSSResumableUploadUtils.ResumableUploadBean;
import com.valmeza.aiyaya.utils.OSSResumableUploadUtils.UploadListUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.valmeza.aiyaya.utils.VideoThumbnailUtils.VideoThumbnailLoader;
import com.valmeza.aiyaya.view.UpLoadProgressBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import okhttp3.Call;

public class UploadMaterialActivity extends BaseActivity {
    /**
     * These are the message codes for mHandler.what; SHOW_TOAST_AND_HIDE_LOADING is never a what
     * value but is put in arg1 of a SHOW_TOAST message so the handler also hides the uploading
     * overlay.
     */
    private static final int UPDATE_UPLOADING_PROGRESS = 300;
    private static final int UPLOAD_COMPLETE = 301;
    private static final int SHOW_TOAST = 400;
    private static final int SHOW_TOAST_AND_HIDE_LOADING = 401;
    private static final int NOTIFY_DATA_SET_CHANGED = 600;
    /**
     * Both codes are passed to ImagePicker.start, and onActivityResult only accepts a result whose
     * responseCode equals RESULT_CODE.
     */
    private static final int REQUEST_CODE = 101;
    private static final int RESULT_CODE = 202;
    /**
     * RequirementTextWatcher subtracts the current text length from this value to show the
     * characters left, e.g. 1500 - 20 typed = 1480.
     */
    private static final int REQUIREMENT_MAX_LENGTH = 1500;
    /**
     * These select types are passed through checkMaterialPermission and selectFile to decide
     * whether the picker opens for pictures or for videos.
     */
    private static final int SELECT_TYPE_PIC = 700;
    private static final int SELECT_TYPE_VIDEO = 701;
    /**
     * The FROM_* values are compared with the "from" intent extra, which falls back to FROM_OTHER;
     * FROM_EDIT loads an existing material and FROM_UPLOAD_MATERIAL_COVER only takes its
     * materialID.
     */
    public static final int FROM_EDIT = 500;
    public static final int FROM_UPLOAD_MATERIAL_COVER = 501;
    public static final int FROM_OTHER = 502;
    @BindView(R.id.tv_textlength_upload_material)
    TextView tv_textlength_upload_material;
    @BindView(R.id.et_video_title_upload_material)
    EditText et_video_title_upload_material;
    @BindView(R.id.iv_select_video_upload_material)
    View iv_select_video_upload_material;
    @BindView(R.id.iv_select_pic_upload_material)
    View iv_select_pic_upload_material;
    @BindView(R.id.rv_material_upload)
    RecyclerView rv_material_upload;//素材列表
    @BindView(R.id.rl_uploading_material)
    View rl_uploading_material;//上传中
    @BindView(R.id.uploadpb_material)
    UpLoadProgressBar uploadpb_material;
    @BindView(R.id.tv_upload_index)
    TextView tv_upload_index;
    @BindView(R.id.iv_cancelupload_material)
    View iv_cancelupload_material;//取消上传按钮
    @BindView(R.id.tv_upload_material)
    View tv_upload_material;//上传
    @BindView(R.id.et_cut_details)
    EditText et_cut_details;
    @BindView(R.id.rl_upload_failed_list_view)
    View rl_upload_failed_list_view;
    @BindView(R.id.rv_upload_failed_list)
    RecyclerView rv_upload_failed_list;
    @BindView(R.id.tv_upload_failed_list_retry)
    View tv_upload_failed_list_retry;
    @BindView(R.id.tv_upload_failed_list_skip)
    View tv_upload_failed_list_skip;
    /**
     * The first adapter shows every picked or loaded item; the second, built with the extra true
     * flag, shows only the items whose upload failed.
     */
    private UploadMaterialAdapter mUploadMaterialAdapter;
    private UploadMaterialAdapter mUploadMaterialAdapterFailed;
    private List<MediaDataBean> mMaterialList;
    /**
     * The failed list is filled in onUploadComplete and emptied only when the user taps retry.
     */
    private List<MediaDataBean> mMaterialListUploadFailed;
    private ImagePicker mImagePickerBuilder;
    /**
     * In edit and cover modes this holds the int extra as a string ("-1" when the extra is
     * missing); in new mode the create call fills it, and it is then sent as the materialid of the
     * final request.
     */
    private String mMaterialID = "";
    /**
     * Once the server grants permission this stays true, and later selections skip the permission
     * request.
     */
    private boolean mHasUploadPermission = false;
    /**
     * These two flags keep a second permission request for the same type from starting while the
     * first one is still pending; both callbacks reset them.
     */
    private boolean mIsCheckingPermissionSelectPic = false;
    private boolean mIsCheckingPermissionSelectVideo = false;
    //判断是否创建成功
    private boolean mCreateMaterialSuccess = false;
    /**
     * This class never increments mVideoCountAdd itself and changes it only through
     * setVideoCountAdd; mVideoCountFromServer is counted in getMaterialDetails for each file of
     * type "2".
     */
    private int mVideoCountAdd = 0;
    private int mVideoCountFromServer = 0;
    /**
     * The limits come from the intent, and the toasts divide them by 60000 to show minutes, e.g. a
     * mMaxTime of 1800000 is shown as 30.
     */
    private int mTotalTime = 0;
    private int mMinTime = 0;
    private int mMaxTime = 0;
    /**
     * Holds the loaded material details; editMaterialOnServer needs it to compare names and titles
     * and stops with an error toast while it is null.
     */
    private MaterialDetailsBean.DataBean mDataFromServer;
    private int mFromValue;
    /**
     * Network and upload callbacks send messages here, so all view changes happen on the thread
     * that created the activity instead of on the callback thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case UPDATE_UPLOADING_PROGRESS:
                    int progress = msg.arg1;
                    uploadpb_material.setProgress(progress);
                    // An index of -1 means no task is running, and the counter shows the index
                    // one-based, e.g. index 2 of 5 tasks reads "正在上传3/5".
                    int currentUploadIndex = OSSResumableUploadUtils.getInstance().getCurrentUploadIndex();
                    if (currentUploadIndex != -1) {
                        tv_upload_index.setText("正在上传" + (currentUploadIndex + 1) + "/" + OSSResumableUploadUtils.getInstance().getUploadList().size());
                    }
                    break;
                case UPLOAD_COMPLETE:
                    // The two refresh events let other screens reload the material and its
                    // evaluation before this screen closes.
                    EventBus.getDefault().post(new RefreshMaterialEvent());
                    EventBus.getDefault().post(new RefreshMaterialEvaluteEvent());
                    finish();
                    mUploadMaterialAdapter.notifyDataSetChanged();
                    rl_uploading_material.setVisibility(View.GONE);
                    CommonTools.showToast(UploadMaterialActivity.this, "上传完成");
                    break;
                case SHOW_TOAST:
                    if (UploadMaterialActivity.this != null && !UploadMaterialActivity.this.isFinishing()) {
                        String noticeContent = (String) msg.obj;
                        if (!TextUtils.isEmpty(noticeContent)) {
                            CommonTools.showToast(UploadMaterialActivity.this, noticeContent);
                        }
                        // Only a message whose arg1 carries the hide flag also removes the
                        // uploading overlay; a plain SHOW_TOAST leaves it as it is.
                        if (msg.arg1 == SHOW_TOAST_AND_HIDE_LOADING) rl_uploading_material.setVisibility(View.GONE);
                    }
                    break;
                case NOTIFY_DATA_SET_CHANGED:
                    // This message is sent only after getMaterialDetails has stored
                    // mDataFromServer, so the title and requirement shown come from the server
                    // copy.
                    et_video_title_upload_material.setText(mDataFromServer.getTitle());
                    et_cut_details.setText(mDataFromServer.getRequirement());
                    mUploadMaterialAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };
    private OSSResumableUploadUtils.OnUploadingListener mOnUploadingListener = new OSSResumableUploadUtils.OnUploadingListener() {
        @Override
        public void onProgress(ResumableUploadBean bean, long currentSize, long totalSize) {
            // The size is multiplied by 100 in long arithmetic before dividing, so small ratios do
            // not round to 0; e.g. 30 of 120 bytes gives 3000 / 120 = 25.
            int progress = (int) (currentSize * 100L / totalSize);
            Message msg = Message.obtain();
            msg.what = UPDATE_UPLOADING_PROGRESS;
            msg.arg1 = progress;
            // The bean travels along in obj, but the handler reads only arg1.
            msg.obj = bean;
            mHandler.sendMessage(msg);
        }

        //上传成功
        @Override
        public void onSuccess(ResumableUploadBean bean) {

        }

        //    上传失败
        @Override
        public void onFailure(ResumableUploadBean bean) {
        }

        // Runs after the queue finishes, and decides between showing the failed items and
        // registering the completed files on the server.
        @Override
        public void onUploadComplete() {
            List<ResumableUploadBean> uploadFailedList = OSSResumableUploadUtils.getInstance().getUploadFailedList();
            // Both conditions must hold; if every task completed or no failure is recorded, the
            // code goes straight to the server call with whatever completed.
            if (OSSResumableUploadUtils.getInstance().getUploadList().size() != OSSResumableUploadUtils.getInstance().getCompletedUploadList().size() &&
                    uploadFailedList.size() != 0) {//如果上传完成数量!=总上传数量,且有失败的任务 ,则弹框要求用户处理失败任务
                //将上传失败的展示出来
                for (ResumableUploadBean f : uploadFailedList) {
                    // Failed tasks are matched to list items by comparing the file id with the
                    // image id, and a failed task with no matching item adds nothing.
                    for (MediaDataBean m : mMaterialList) {
                        if (f.getFileID().equals(m.getImageId())) mMaterialListUploadFailed.add(m);
                    }
                }
                // Completed items are marked first, so the main list shows them as done while the
                // failed list is displayed.
                updateLocalList();
                // The adapter refreshes and the visibility changes are posted to the UI thread
                // through runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mUploadMaterialAdapter.notifyDataSetChanged();
                        rl_uploading_material.setVisibility(View.GONE);
                        mUploadMaterialAdapterFailed.notifyDataSetChanged();
                        rl_upload_failed_list_view.setVisibility(View.VISIBLE);
                    }
                });
            } else {//没有上传失败的任务,直接上传服务器
                // Edit mode sends only changes plus the newly completed files; other modes send
                // the completed upload list as JSON.
                if (mFromValue == FROM_EDIT) editMaterialOnServer();
                else uploadMaterialToServer(OSSResumableUploadUtils.getInstance().getCompletedUploadListJson());
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    protected boolean setTranslucentStatusBar() {
        // Tints the status bar pink and returns true.
        CommonTools.setTranslucentStatus(this, R.color.system_color_pink);
        return true;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_upload_material;
    }

    @Override
    public void initView(View view) {
        // The navigation bar workaround is applied only on devices that report such a bar.
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this))
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        if (CommonTools.shouldUpdateLocalConfig()) CommonTools.initLocalConfig(UploadMaterialActivity.this);
        // Both limits default to 0; with a maximum of 0 any positive total time fails the
        // "exceeds" check when the user taps upload.
        mMinTime = getIntent().getIntExtra("minTime", 0);
        mMaxTime = getIntent().getIntExtra("maxTime", 0);
        String columnName = getIntent().getStringExtra("columnName");
        // A given column name fills the title and locks it, so the user cannot rename it.
        if (!TextUtils.isEmpty(columnName)) {
            et_video_title_upload_material.setText(columnName);
            et_video_title_upload_material.setEnabled(false);
        }

        mFromValue = getIntent().getIntExtra("from", FROM_OTHER);
        LogUtil.d("zhqw", "mFromValue : " + mFromValue);
        if (mFromValue == FROM_EDIT) {
            // A missing materialID extra becomes "-1", and the check below then skips loading the
            // details.
            int id = getIntent().getIntExtra("materialID", -1);
            mMaterialID = String.valueOf(id);
            LogUtil.d("zhqw", "mFromValue : " + mMaterialID);
            if (!TextUtils.isEmpty(mMaterialID) && !TextUtils.equals("-1", mMaterialID)) {
                et_video_title_upload_material.setHint("");
                et_video_title_upload_material.setEnabled(false);
                //获取素材列表信息
                getMaterialDetails();
            }
        }
        if (mFromValue == FROM_UPLOAD_MATERIAL_COVER) {
            int id = getIntent().getIntExtra("materialID", -1);
            mMaterialID = String.valueOf(id);
        }
        // The listener is registered on the shared upload singleton here, so every later upload()
        // call reports progress and completion to this screen.
        OSSResumableUploadUtils.getInstance().init(this);
        OSSResumableUploadUtils.getInstance().setOnProgressChangeListener(mOnUploadingListener);
        iv_select_pic_upload_material.setOnClickListener(this);
        iv_select_video_upload_material.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_material_upload.setLayoutManager(layoutManager);
        mUploadMaterialAdapter = new UploadMaterialAdapter(this);
        // Only edit mode hands the material id to the adapter.
        if (mFromValue == FROM_EDIT && !TextUtils.isEmpty(mMaterialID)) {
            mUploadMaterialAdapter.setMaterialID(mMaterialID);
        }
        mMaterialList = new ArrayList<>();
        mUploadMaterialAdapter.setList(mMaterialList);
        rv_material_upload.setAdapter(mUploadMaterialAdapter);
        mUploadMaterialAdapter.notifyDataSetChanged();
        rl_uploading_material.setOnClickListener(this);
        iv_cancelupload_material.setOnClickListener(this);
        findViewById(R.id.iv_back_upload_material).setOnClickListener(this);
        tv_upload_material.setOnClickListener(this);
        rl_upload_failed_list_view.setOnClickListener(this);
        tv_upload_failed_list_retry.setOnClickListener(this);
        tv_upload_failed_list_skip.setOnClickListener(this);
        rv_upload_failed_list.setLayoutManager(new LinearLayoutManager(this));
        // The failed list has its own layout manager, adapter and backing list, separate from the
        // main list.
        mUploadMaterialAdapterFailed = new UploadMaterialAdapter(this, true);
        mMaterialListUploadFailed = new ArrayList<>();
        mUploadMaterialAdapterFailed.setList(mMaterialListUploadFailed);
        rv_upload_failed_list.setAdapter(mUploadMaterialAdapterFailed);
        mUploadMaterialAdapterFailed.notifyDataSetChanged();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_upload_material:
                finish();
                break;
//            上传
            case R.id.tv_upload_material:
                // The checks run in order: non-empty list, title, at least one video, then minimum
                // and maximum time; each failure shows a toast and returns before the overlay is
                // shown.
                if (mMaterialList.size() > 0) {
                    String requriement = et_cut_details.getText().toString().trim();
                    String title = et_video_title_upload_material.getText().toString().trim();
                    if (TextUtils.isEmpty(title)) {
                        CommonTools.showToast(UploadMaterialActivity.this, "请输入栏目名称");
                        return;
                    }
//                                        判断至少包含一个视频
                    if (mFromValue == FROM_EDIT) {
                        // In edit mode, videos already on the server count toward the one-video
                        // rule; in other modes only added videos count.
                        if ((mVideoCountFromServer + mVideoCountAdd) == 0) {
                            CommonTools.showToast(UploadMaterialActivity.this, "素材目录中至少包含一个视频");
                            return;
                        }
                    } else {
                        if (mVideoCountAdd == 0) {
                            CommonTools.showToast(UploadMaterialActivity.this, "素材目录中至少包含一个视频");
                            return;
                        }
                    }
                    // For example, a mMinTime of 600000 with mTotalTime 300000 gives the toast
                    // "不能低于10分钟".
                    if (mTotalTime < mMinTime) {
                        CommonTools.showToast(UploadMaterialActivity.this, "您上传的总时长，不能低于" + (mMinTime / 60000) + "分钟，请继续添加素材");
                        rl_uploading_material.setVisibility(View.GONE);
                        return;
                    }
                    if (mTotalTime > mMaxTime) {
                        CommonTools.showToast(UploadMaterialActivity.this, "您上传的总时长，不能超过" + (mMaxTime / 60000) + "分钟，请适当删减素材");
                        rl_uploading_material.setVisibility(View.GONE);
                        return;
                    }

                    rl_uploading_material.setVisibility(View.VISIBLE);
                    // Edit mode uploads at once; a new material is first created on the server,
                    // and upload() starts only inside that callback.
                    if (mFromValue == FROM_EDIT) {
                        OSSResumableUploadUtils.getInstance().upload();//上传未完成的素材
                    } else {
                        if (!mCreateMaterialSuccess) {
                            createMaterialOnServer(title, requriement);//创建素材
                        } else {
                            OSSResumableUploadUtils.getInstance().upload();//上传未完成的素材
                        }
                    }
                } else {
                    CommonTools.showToast(this, "您还没有选择任何素材");
                }
                break;
//                选择图片
            case R.id.iv_select_pic_upload_material:
                // Edit and cover modes skip the permission request for pictures; for videos, a
                // created material also skips it.
                if (mFromValue == FROM_EDIT || mFromValue == FROM_UPLOAD_MATERIAL_COVER) {
                    selectFile(SELECT_TYPE_PIC);
                } else {
                    checkMaterialPermission(SELECT_TYPE_PIC);
                }
                break;
//                选择视频
            case R.id.iv_select_video_upload_material:
                if ((mFromValue == FROM_EDIT || mFromValue == FROM_UPLOAD_MATERIAL_COVER) || mCreateMaterialSuccess) {
                    selectFile(SELECT_TYPE_VIDEO);
                } else {
                    checkMaterialPermission(SELECT_TYPE_VIDEO);
                }
                break;
//                取消上传
            case R.id.iv_cancelupload_material:
                new AlertDialog.Builder(this)
                        .setMessage("确定要取消上传视频吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // After cancelling, items whose file path matches a completed
                                // upload are marked complete, so the list shows which files
                                // already made it.
                                OSSResumableUploadUtils.getInstance().cancelAllUploadTasks();
                                List<ResumableUploadBean> completedUploadList = OSSResumableUploadUtils.getInstance().getCompletedUploadList();
                                for (ResumableUploadBean b : completedUploadList) {
                                    /*
                                    *将已经完成的进行标记
                                    * */
                                    for (MediaDataBean m : mMaterialList) {
                                        if (b.getPath().equals(m.getMediaPath())) m.setComplete(true);
                                    }
                                }
                                mUploadMaterialAdapter.notifyDataSetChanged();
                                rl_uploading_material.setVisibility(View.GONE);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
            //                重试上传失败素材
            case R.id.tv_upload_failed_list_retry:
                // Retry empties the failed list and re-runs the whole upload click, so all checks
                // apply again before upload() restarts.
                rl_upload_failed_list_view.setVisibility(View.GONE);
                mMaterialListUploadFailed.clear();
                mUploadMaterialAdapterFailed.notifyDataSetChanged();
                tv_upload_material.callOnClick();
                break;
            //    跳过上传失败素材
            case R.id.tv_upload_failed_list_skip:
                // Skip registers only the files that completed, leaving the failed ones out.
                if (mFromValue == FROM_EDIT) editMaterialOnServer();
                else uploadMaterialToServer(OSSResumableUploadUtils.getInstance().getCompletedUploadListJson());
                break;
        }
    }

    private void selectFile(int type) {
        // The picker is built once and reused, and the 20-item cap is reset on each call.
        if (mImagePickerBuilder == null) {
            mImagePickerBuilder = new ImagePicker.Builder().pickType(ImagePickType.MUTIL)
                    .maxNum(20).needCamera(false).needVideo(true).doCrop(1, 1, 300, 300).displayer
                            (new GlideImagePickerDisplayer()).build();
        }
        // The remaining slots bound the next pick; e.g. with 15 items in the list the picker
        // allows 5 more, and at 20 it only shows a toast.
        int maxSelect = 20 - mMaterialList.size();
        if (maxSelect > 0) {
            mImagePickerBuilder.getmOptions().setMaxNum(maxSelect);
            if (type == SELECT_TYPE_PIC) {
                mImagePickerBuilder.start(UploadMaterialActivity.this, REQUEST_CODE, RESULT_CODE, 0, 0);
            } else if (type == SELECT_TYPE_VIDEO) {
                // Video picking sets the static maximum to mMaxTime and passes the time still
                // left, mMaxTime - mTotalTime.
                ImageContants.MAX_VIDEO_TIME = mMaxTime;
                mImagePickerBuilder.start(UploadMaterialActivity.this, REQUEST_CODE, RESULT_CODE, 1, mMaxTime - mTotalTime);
            }
        } else {
            CommonTools.showToast(UploadMaterialActivity.this, "最多只能选择20个素材");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent data) {
        super.onActivityResult(requestCode, responseCode, data);
        // Results with any other response code, or without data, are ignored.
        if (responseCode == RESULT_CODE && data != null) {
            synchronized (UploadMaterialActivity.class) {
                // The picker returns its selections as a parcelable list under the "ImageBeans"
                // extra.
                List<MediaDataBean> pathList = data.getParcelableArrayListExtra("ImageBeans");
                LogUtil.d("zhqw", "获取到的图片数据===" + pathList.toString());
                Iterator<MediaDataBean> it = pathList.iterator();
                while (it.hasNext()) {
                    MediaDataBean m = it.next();
//                    文件名为空时生成默认名称
                    String folderName = m.getMediaDisplayName();
                    // A missing display name is built from "文件", the current queue size and a
                    // random int; if that throws, the name is just "文件".
                    if (TextUtils.isEmpty(folderName)) {
                        try {
                            folderName = "文件" + OSSResumableUploadUtils.getInstance().getUploadList().size()
                                    + new Random(100).nextInt();
                        } catch (Exception e) {
                            folderName = "文件";
                        }
                    }
                    // The extension after the last dot is dropped, e.g. "clip.mp4" becomes "clip"
                    // and "a.b.jpg" becomes "a.b"; a name without a dot is kept whole.
                    int i = folderName.lastIndexOf(".");
                    if (i != -1)
                        m.setMediaDisplayName(folderName.substring(0, i));
                    else
                        m.setMediaDisplayName(folderName);
                    // When the upload singleton refuses the task, the item is removed from the
                    // picked list through the iterator, so only accepted items reach
                    // mMaterialList.
                    if (!OSSResumableUploadUtils.getInstance().addUploadTask(m)) {
                        it.remove();
                        CommonTools.showToast(UploadMaterialActivity.this, "已自动为您去掉重复素材");
                    }
                }
                mMaterialList.addAll(pathList);
                mUploadMaterialAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 创建素材
     *
     * @param title
     * @param requirement
     */
    private void createMaterialOnServer(String title, String requirement) {
        //        根据id判断是新创建还是编辑
        String materialID;
        // An empty or "-1" id is sent as an empty string, and any other stored id is sent as it
        // is.
        if (TextUtils.isEmpty(mMaterialID) || "-1".equals(mMaterialID)) materialID = "";
        else materialID = mMaterialID;
        HttpApi.createMaterial(UserInfoUtils.getUid(FZApplication.getContext()), title, requirement, materialID, "", new
                StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Message msg = Message.obtain();
                        msg.what = SHOW_TOAST;
                        msg.arg1 = SHOW_TOAST_AND_HIDE_LOADING;
                        msg.obj = "网络异常,请稍后重试";
                        mHandler.sendMessage(msg);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d("zhqw", "UploadMaterialActivity createMaterialOnServer response: " + response);
                        Message msg = Message.obtain();
                        msg.what = SHOW_TOAST;
                        msg.arg1 = SHOW_TOAST_AND_HIDE_LOADING;
                        // Every failure path below sends the hide flag in arg1, so the uploading
                        // overlay closes along with the toast.
                        if (TextUtils.isEmpty(response)) {
                            msg.obj = "网络异常";
                            mHandler.sendMessage(msg);
                        } else {
                            CreateMaterialBean newMaterial = JSON.parseObject(response, CreateMaterialBean.class);
                            if (newMaterial != null) {
                                // Only status 1 with a non-empty material id counts as success;
                                // the id is stored before upload() starts, so the later server
                                // call can send it.
                                if (newMaterial.getStatus() == 1) {
                                    CreateMaterialBean.Data data = newMaterial.getData();
                                    if (data != null) {
                                        mMaterialID = data.getMaterialid();
                                        if (!TextUtils.isEmpty(mMaterialID)) {
                                            mCreateMaterialSuccess = true;
                                            OSSResumableUploadUtils.getInstance().upload();
                                        } else {
                                            msg.obj = "网络异常";
                                            mHandler.sendMessage(msg);
                                        }
                                    } else {
                                        msg.obj = "网络异常";
                                        mHandler.sendMessage(msg);
                                    }
                                } else {
                                    // A non-1 status shows the server's own message.
                                    msg.obj = newMaterial.getMessage();
                                    mHandler.sendMessage(msg);
                                }
                            } else {
                                msg.obj = "网络异常";
                                mHandler.sendMessage(msg);
                            }
                        }
                    }
                });
    }


    /**
     * 上传素材到服务器
     *
     * @param fileJson
     */
    private void uploadMaterialToServer(String fileJson) {
        LogUtil.d("zhqw", "UploadMaterialActivity uploadMaterialToServer fileJson : " + fileJson);
        // Sends the user id, the material id from the create step and the completed files as JSON.
        OkHttpUtils.post().url(AddressApi.getUploadMaterial())
                .addParams("userid", UserInfoUtils.getUid(FZApplication.getContext()))
                .addParams("materialid", mMaterialID)
                .addParams("fileJson", fileJson)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d("zhqw", "UploadMaterialActivity uploadMaterialToServer onError : " + e.getMessage());
                Message msg = Message.obtain();
                msg.what = SHOW_TOAST;
                msg.arg1 = SHOW_TOAST_AND_HIDE_LOADING;
                msg.obj = "网络异常";
                mHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d("zhqw", "UploadMaterialActivity uploadMaterialToServer response : " + response);
                Message msg = Message.obtain();
                msg.what = SHOW_TOAST;
                msg.arg1 = SHOW_TOAST_AND_HIDE_LOADING;
                if (TextUtils.isEmpty(response)) {
                    msg.obj = "网络异常";
                    mHandler.sendMessage(msg);
                } else {
                    BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                    if (baseBean != null) {
                        // On status 1 the uploaded items are marked complete locally before
                        // UPLOAD_COMPLETE closes the screen.
                        if (baseBean.getStatus() == 1) {
//                            本地素材列表(已经上传的)全部置灰
                            updateLocalList();
//                            提示上传成功
                            mHandler.sendEmptyMessage(UPLOAD_COMPLETE);
                        } else {
                            msg.obj = baseBean.getMessage();
                            mHandler.sendMessage(msg);
                        }
                    } else {
                        msg.obj = "网络异常";
                        mHandler.sendMessage(msg);
                    }
                }
            }
        });
    }


    /**
     * 获取素材列表详情
     */
    private void getMaterialDetails() {
        HttpApi.materialinfo(UserInfoUtils.getUid(FZApplication.getContext()), mMaterialID, new StringCallback() {
            // A failed request leaves the form empty and shows a network error toast.
            @Override
            public void onError(Call call, Exception e, int id) {
                Message msg = Message.obtain();
                msg.what = SHOW_TOAST;
                msg.arg1 = SHOW_TOAST_AND_HIDE_LOADING;
                msg.obj = "网络异常,请稍后重试";
                mHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d("zhqw", "UploadMaterialActivity getMaterialDetails response : " + response);
                // An empty response, or one that parses to null, is ignored and leaves the form as
                // it was.
                if (!TextUtils.isEmpty(response)) {
                    MaterialDetailsBean materialDetailsBean = JSON.parseObject(response, MaterialDetailsBean.class);
                    if (materialDetailsBean != null) {
                        if (materialDetailsBean.getStatus() == 1) {
                            final MaterialDetailsBean.DataBean data = materialDetailsBean.getData();
                            if (data != null) {
                                mDataFromServer = data;
                                // Each server file becomes a list item, and type "2" files count
                                // as videos whose time is added; e.g. times "60000" and "abc" add
                                // 60000, because the unparsable one is skipped.
                                for (MaterialDetailsBean.DataBean.MaterialListBean o : data.getMaterialList()) {
                                    mMaterialList.add(createFromMaterialListBean(o));
                                    if ("2".equals(o.getFiletype())) {
                                        mVideoCountFromServer++;
                                        try {
                                            mTotalTime += Integer.parseInt(o.getTime());
                                        } catch (Exception e) {
                                        }
                                    }
                                }
                                // The form fields and the adapter are refreshed through the
                                // handler instead of from this callback.
                                mHandler.sendEmptyMessage(NOTIFY_DATA_SET_CHANGED);
                            }
                        } else {
                            // This message carries no hide flag, so it only shows the server's
                            // text.
                            Message msg = Message.obtain();
                            msg.what = SHOW_TOAST;
                            msg.obj = materialDetailsBean.getMessage();
                            mHandler.sendMessage(msg);
                        }
                    }
                }

            }
        });
    }

    /**
     * 编辑素材到服务器
     */
    private void editMaterialOnServer() {
        String title = et_video_title_upload_material.getText().toString().trim();
        String requirement = et_cut_details.getText().toString().trim();
        // Without loaded details nothing can be compared, so the call stops with an error toast
        // and hides the overlay.
        if (mDataFromServer == null) {
            Message msg = Message.obtain();
            msg.what = SHOW_TOAST;
            msg.arg1 = SHOW_TOAST_AND_HIDE_LOADING;
            msg.obj = "网络异常";
            mHandler.sendMessage(msg);
            return;
        }
        requirement.equals(mDataFromServer.getRequirement());
//        如果名字无变化,则传空
        if (title.equals(mDataFromServer.getTitle())) title = "";
        UploadListUtils uploadListUtils = new UploadListUtils();
        List<MaterialDetailsBean.DataBean.MaterialListBean> materialList = mDataFromServer.getMaterialList();
        //        只传改变的值
        for (MediaDataBean m : mMaterialList) {
            for (MaterialDetailsBean.DataBean.MaterialListBean l : materialList) {
                if (m.getMaterialFileIDFromServer() != l.getMaterialfileid()) continue;
                if (!m.getMediaDisplayName().equals(l.getFilename())) {
                    EditMaterialBean editMaterialBean = new EditMaterialBean(String.valueOf(m.getMaterialFileIDFromServer()),
                            m.getMediaDisplayName());
                    uploadListUtils.addEditMaterialBean(editMaterialBean);
                }
                break;
            }
        }
        // Newly uploaded files travel separately as the completed-upload JSON.
        String uploadCompleteListJson = OSSResumableUploadUtils.getInstance().getCompletedUploadListJson();
        HttpApi.editMaterial(UserInfoUtils.getUid(FZApplication.getContext()), mMaterialID, title, requirement,
                uploadListUtils.toEditJson(), uploadCompleteListJson, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.d("zhqw", "UploadMaterialActivity editMaterialOnServer onError : " + e.getMessage());
                        Message msg = Message.obtain();
                        msg.what = SHOW_TOAST;
                        msg.arg1 = SHOW_TOAST_AND_HIDE_LOADING;
                        msg.obj = "网络异常";
                        mHandler.sendMessage(msg);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d("zhqw", "UploadMaterialActivity uploadMaterialToServer response : " + response);
                        Message msg = Message.obtain();
                        msg.what = SHOW_TOAST;
                        msg.arg1 = SHOW_TOAST_AND_HIDE_LOADING;
                        if (TextUtils.isEmpty(response)) {
                            msg.obj = "网络异常";
                            mHandler.sendMessage(msg);
                        } else {
                            BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                            if (baseBean != null) {
                                // On status 1 local items are marked complete, then
                                // UPLOAD_COMPLETE closes the screen.
                                if (baseBean.getStatus() == 1) {
//                                    更新本地数据
                                    updateLocalList();
                                    mHandler.sendEmptyMessage(UPLOAD_COMPLETE);
                                } else {
                                    msg.obj = baseBean.getMessage();
                                    mHandler.sendMessage(msg);
                                }
                            } else {
                                msg.obj = "网络异常";
                                mHandler.sendMessage(msg);
                            }
                        }
                    }
                });
    }

    private void updateLocalList() {
        // Pairs completed uploads with list items by file path and flags both sides, the item as
        // complete and the task as complete on the server.
        List<ResumableUploadBean> completedUploadList = OSSResumableUploadUtils.getInstance().getCompletedUploadList();
        for (ResumableUploadBean b : completedUploadList) {
            /*
            *将已经完成的进行标记
            * */
            for (MediaDataBean m : mMaterialList) {
                if (b.getPath().equals(m.getMediaPath())) {
                    m.setComplete(true);
                    b.setCompleteServer(true);
                }
            }
        }
    }

    private MediaDataBean createFromMaterialListBean(MaterialDetailsBean.DataBean.MaterialListBean o) {
        MediaDataBean mediaDataBean = new MediaDataBean();
        // Server items start as complete and flagged as coming from the server, so they are not
        // treated as local uploads.
        mediaDataBean.setComplete(true);
//        来自服务器的数据
        mediaDataBean.setFromServer(true);
        mediaDataBean.setMediaDisplayName(o.getFilename());
        mediaDataBean.setMediaSizeFromServer(o.getFilesize());
        mediaDataBean.setMediaLastModifiedFromServer(o.getUpdatetime());
        mediaDataBean.setCoverUrlFromServer(o.getCoverurl());
        mediaDataBean.setMaterialFileIDFromServer(o.getMaterialfileid());
        mediaDataBean.setFileUrlFromServer(o.getFileurl());
        // File type "1" maps to type 0 and any other value to type 1.
        if ("1".equals(o.getFiletype())) mediaDataBean.setType(0);
        else mediaDataBean.setType(1);
        int duration = 0;
        // A missing or unparsable time leaves the duration at 0.
        try {
            duration = Integer.parseInt(o.getTime());
        } catch (Exception e) {
        }
        mediaDataBean.setDuration(duration);
        return mediaDataBean;
    }

    /**
     * Shows how many characters remain of REQUIREMENT_MAX_LENGTH.
     */
    private class RequirementTextWatcher implements TextWatcher {
        /**
         * All three callbacks recompute the count; beforeTextChanged sees the old text, and
         * afterTextChanged leaves the final value.
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            setTextCount(s);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            setTextCount(s);
        }

        @Override
        public void afterTextChanged(Editable s) {
            setTextCount(s);
        }

        private void setTextCount(CharSequence s) {
            tv_textlength_upload_material.setText(String.valueOf(REQUIREMENT_MAX_LENGTH - s.length()));
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the shared upload singleton, the thread pool tasks and the thumbnail loader, then
        // drops pending handler messages so no callback touches the views after destruction.
        super.onDestroy();
        OSSResumableUploadUtils.getInstance().clear();
        ThreadPoolManager.getInstance().removeAllTask();
        VideoThumbnailLoader.getInstance().stop();
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 判断素材权限,是否可以上传
     */
    public void checkMaterialPermission(final int type) {
        // Once permission is granted, this goes straight to selectFile; otherwise it asks the
        // server once for each type at a time.
        if (!mHasUploadPermission) {
            if (type == SELECT_TYPE_PIC) {
                if (mIsCheckingPermissionSelectPic) return;
                else mIsCheckingPermissionSelectPic = true;
            } else {
                if (mIsCheckingPermissionSelectVideo) return;
                else mIsCheckingPermissionSelectVideo = true;
            }
            OkHttpUtils.post().url(AddressApi.getReadyMaterial(UserInfoUtils.getUid(FZApplication.getContext()))).build().execute
                    (new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A failed request only clears the pending flag, with no toast, so the
                            // user can tap again.
                            if (type == SELECT_TYPE_PIC)
                                mIsCheckingPermissionSelectPic = false;
                            else mIsCheckingPermissionSelectVideo = false;
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            if (type == SELECT_TYPE_PIC)
                                mIsCheckingPermissionSelectPic = false;
                            else mIsCheckingPermissionSelectVideo = false;
                            if (!TextUtils.isEmpty(response)) {
                                BaseBean b = JSON.parseObject(response, BaseBean.class);
                                if (b != null) {
                                    if (b.getStatus() == 1) {
                                        // Permission is cached and the picker opens for the type
                                        // that was asked for; a refusal shows the server's
                                        // message.
                                        mHasUploadPermission = true;
                                        selectFile(type);
                                    } else {
                                        CommonTools.showToast(UploadMaterialActivity.this, b.getMessage());
                                    }
                                }
                            }
                        }
                    });
        } else {
            selectFile(type);
        }
    }

    /**
     * These public accessors expose the video counters and times to code outside this class; the
     * upload checks read the fields directly.
     */
    public int getVideoCountFromServer() {
        return mVideoCountFromServer;
    }

    public int getVideoCountAdd() {
        return mVideoCountAdd;
    }

    public void setVideoCountFromServer(int videoCountFromServer) {
        this.mVideoCountFromServer = videoCountFromServer;
    }

    public void setVideoCountAdd(int videoCountAdd) {
        this.mVideoCountAdd = videoCountAdd;
    }

    public int getTotalTime() {
        return mTotalTime;
    }

    public void setTotalTime(int totalTime) {
        this.mTotalTime = totalTime;
    }

    public int getMinTime() {
        return mMinTime;
    }

    @Override
    protected int getFragmentContentId() {
        // Returns 0 as the fragment container id.
        return 0;
    }
}
