/*
 * Lets the user assemble a list of clips, an opening clip, an ending clip, watermark and lyric
 * items, then hands the usable clips to VideoComposeUtils.mergeVideo. The list is built from
 * either a cached JSON snapshot or a list of SubjectDetailBean extras. After that it changes
 * through activity results, EventBus events and the "import_activity" broadcast. Each change
 * refreshes ComposeAdapter and calls cacheList, which writes the list back to ACache under
 * "fenzhongxiujson". When the user leaves with that key non-empty, onBackPressed asks whether to
 * keep the cache or clear it. In free mode the activity opens the recorder at once, and it shows a
 * tip dialog on the first two visits.
 */
package com.valmeza.aiyaya.ui.videocompose;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.aliyun.demo.crop.AliyunVideoCropNew;
import com.aliyun.demo.importer.media.MediaInfo;
import com.aliyun.demo.recorder.AliyunVideoRecorder;
import com.aliyun.quview.VideoThemeResultBean;
import com.aliyun.struct.common.ScaleMode;
import com.aliyun.struct.common.VideoQuality;
import com.aliyun.struct.recorder.CameraType;
import com.aliyun.struct.recorder.FlashType;
import com.aliyun.struct.snap.AliyunSnapVideoParam;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.ThreadPoll.RunnableWithPriority;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.SubjectDetailBean;
import com.valmeza.aiyaya.ui.TemplateMusicTypeActivity;
import com.valmeza.aiyaya.ui.TransitionRepositoryActivity;
import com.valmeza.aiyaya.utils.ACache;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.ImageUtils;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.SPUtils;
import com.valmeza.aiyaya.widget.ComposeTipDialog;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class ComposeActivity extends BaseActivity {

    @BindView(R.id.rv_file_compose)
    RecyclerView rv_file_compose;
    @BindView(R.id.tv_import_header_compose)
    TextView tv_import_header_compose;
    @BindView(R.id.ll_add_music_compose)
    View ll_add_music_compose;
    @BindView(R.id.rl_process_compose)
    View rl_process_compose;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Shared model for ComposeAdapter: every insert, removal or field change is followed by
     * notifyDataSetChanged and usually cacheList, so the adapter and the cache stay in step.
     */
    private List<ComposeMediaInfo> mList; //model 数据列表
    private ComposeAdapter mComposeAdapter;
    /**
     * Read from the "isfree" extra, then overwritten by the cached JSON when one is present; it
     * picks the adapter mode, the recorder call and whether the opening-clip button is shown.
     */
    private boolean mIsFree;
    /**
     * -1 means no item is selected; otherwise an index into mList that onActivityResult,
     * addBlankItem and the transition event use to replace or insert next to that item.
     */
    private int mCurrentClickPosition = -1;
    private String mMusicPath = "";
    /**
     * Set to 1 when a lyric item (itemType 5) is present and the activity is not in free mode,
     * otherwise 0.
     */
    private int mAdapterType = 0;
    /**
     * Background music ratio passed to mergeVideo; 25 unless the "bgmratio" extra or the cached
     * JSON gives another value.
     */
    private int mBgmratio = 25;

    /**
     * Request code passed to EasyPermissions for the storage permission request; RC_CAMERA_AUDIO
     * below plays the same role for camera and audio.
     */
    private static final int RC_EXTERNAL_STORAGE = 124;
    private static final int RC_CAMERA_AUDIO = 125;
    private String subjectid;
    private ACache mACache;
    private String mDataJson = "";
    private String mThemeTitle = "";
    private MyReceiver myReceiver;
    private IntentFilter filter;
    private String mActivityName = "";
    private int mActivityId;
    private String mDescription = "";
    /**
     * Holds the opening clip that checkedHeaderComposeMedia removed from mList in free mode, so it
     * is not part of the merged list.
     */
    private ComposeMediaInfo mHeaderComposeMedia;
    private String themecategory;
    private ComposeTipDialog mTipDialog;

    /**
     * The order matters: initData has to fill mList and create the adapter before startCompose can
     * leave the screen, and the receiver is registered last so broadcasts never reach a null
     * adapter.
     */
    @Override
    public void initView(View view) {

        EventBus.getDefault().register(this);
        optimizNavigationBar();
        initData();
        checkStoragePermission();
        CommonTools.getServerConfig(this);

        //判断是否是边编边拍，边编边拍直接进入视频录制界面
        if (mIsFree) {
            startCompose();
        }
        // The receiver and filter are created only once, but registered on every call; onDestroy
        // unregisters them.
        if (myReceiver == null) {
            myReceiver = new MyReceiver();
            filter = new IntentFilter();
            filter.addAction("import_activity");
        }

        registerReceiver(myReceiver, filter);

    }

    /**
     * Opens the recorder with fixed settings: recording lasts at most 600000 ms (600 s), and at
     * least 3000 ms. The 4 * 1000 and 29 * 1000 limits give a 4 to 29 second range, and crops must
     * be at least 3 s long. In free mode the second element of the latest-photo pair, or null when
     * there is no pair, goes to the longer startRecord overload.
     */
    private void startCompose() {
        AliyunSnapVideoParam build = new AliyunSnapVideoParam.Builder()
                .setResulutionMode(3)
                .setRatioMode(2)
                .setRecordMode(2)
                .setBeautyLevel(80)
                .setBeautyStatus(true)
                .setCameraType(CameraType.FRONT)
                .setFlashType(FlashType.ON)
                .setNeedClip(true)
                .setMaxDuration(600000) // 设置拍摄时长
                .setMinDuration(3000)
                .setVideQuality(VideoQuality.SSD)
                .setGop(5)
                .setVideoBitrate(0)
                .setMinVideoDuration(4 * 1000)
                .setMaxVideoDuration(29 * 1000)
                .setMinCropDuration(3 * 1000)
                .setFrameRate(25)
                .setCropMode(ScaleMode.PS)
                .build();

        if (mIsFree) {
            Pair<String, String> pair = ImageUtils.getLatestPhoto(ComposeActivity.this);
            AliyunVideoRecorder.startRecord(this, build, 3, pair != null ? pair.second : null, true);
        } else {
            AliyunVideoRecorder.startRecord(this, build, 3);
        }
    }


    /**
     * Counts free-mode visits in SharedPreferences under "params_free_come_in": an empty value
     * becomes "1" and "1" becomes "2", each showing the tip. Any later value shows nothing, so the
     * tip appears at most twice per install.
     */
    private void initTip() {
        if (mIsFree) {
            String comeCount = SPUtils.getString(ComposeActivity.this, "params_free_come_in");
            LogUtil.d("QF", "comeCount:" + comeCount);
            if (TextUtils.isEmpty(comeCount)) {
                SPUtils.saveString(ComposeActivity.this, "params_free_come_in", "1");
                showTip();
            } else if ("1".equals(comeCount)) {
                SPUtils.saveString(ComposeActivity.this, "params_free_come_in", "2");
                showTip();
            }
        }

    }


    /**
     * Returns true only when both storage permissions are already granted; otherwise it starts the
     * request with code RC_EXTERNAL_STORAGE and returns false, and the result arrives later
     * through EasyPermissions.
     */
    public boolean checkStoragePermission() {
        String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.dialog_imagepicker_permission_sdcard_message), RC_EXTERNAL_STORAGE, perms);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same pattern as the storage check, for camera, storage write and audio recording, using
     * RC_CAMERA_AUDIO.
     */
    public boolean checkCameraAndAudioPermission() {
        String[] perms = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "应用需要获取相机和录音权限,否则无法录制!", RC_CAMERA_AUDIO, perms);
            return false;
        } else {
            return true;
        }
    }


    /**
     * 处理上级界面发来的指示数据
     */
    private void initData() {
        // Builds mList from one of two sources. With an empty "fenzhongxiujson" extra it converts
        // the serialized SubjectDetailBean list. Otherwise the extra is treated as a saved
        // ComposeMediaInfoJson, and its values override the intent extras read just before.
        Intent intent = getIntent();
        try {
            mACache = ACache.get(this);
            mList = new ArrayList();
            mIsFree = intent.getBooleanExtra("isfree", false);
            mActivityId = intent.getIntExtra("activityid", -1);
            mActivityName = intent.getStringExtra("activityname");
            subjectid = intent.getStringExtra("subjectid");
            themecategory = intent.getStringExtra("themecategory");
            mBgmratio = intent.getIntExtra("bgmratio", 25);
            mDataJson = intent.getStringExtra("fenzhongxiujson");
            mThemeTitle = intent.getStringExtra("themetitle");
            mDescription = intent.getStringExtra("description");

        } catch (Exception e) {
            CommonTools.showToast(this, "数据异常");
            finish();
        }
        if (TextUtils.isEmpty(mDataJson)) {
            List<SubjectDetailBean> resultList = null;
            try {
                resultList = (List<SubjectDetailBean>) intent.getSerializableExtra("resultListJson");
            } catch (Exception e) {
                CommonTools.showToast(this, "数据异常");
                finish();
            }
            // Each bean with isdefault "1" is added as a network item (isNet true); all others are
            // added with isNet false.
            if (resultList != null && resultList.size() > 0) {
                for (SubjectDetailBean detailBean : resultList) {
                    if ("1".equals(detailBean.getIsdefault())) {
                        addVideo(detailBean, true);
                    } else {
                        addVideo(detailBean, false);
                    }
                }
            }

        } else {//处理界面缓存的数据
            // deal with cache data
            ComposeMediaInfoJson composeMediaInfoJson = JSON.parseObject(mDataJson, ComposeMediaInfoJson.class);
            if (composeMediaInfoJson != null) {
                subjectid = composeMediaInfoJson.getSubjectid();
                mBgmratio = composeMediaInfoJson.getBgmratio();
                mMusicPath = composeMediaInfoJson.getMusicpath();
                mThemeTitle = composeMediaInfoJson.getThemetitle();
                mDescription = composeMediaInfoJson.getDescription();
                mActivityId = composeMediaInfoJson.getActivityId();
                mActivityName = composeMediaInfoJson.getActivityName();
                mIsFree = composeMediaInfoJson.isFree();
                // Outside free mode the adapter type is 1 only if some cached item has itemType 5,
                // the type addVideo gives to lyric items; free mode always uses 0.
                if (!mIsFree) {
                    mAdapterType = 1;
                    boolean hasLrc = false;
                    for (ComposeMediaInfo info : composeMediaInfoJson.getList()) {
                        if (5 == info.getItemType()) {
                            hasLrc = true;
                            break;
                        }
                    }
                    if (!hasLrc) {
                        mAdapterType = 0;
                    }
                } else {
                    mAdapterType = 0;
                }
                mList.addAll(composeMediaInfoJson.getList());
            } else {
                // An unparsable cache is cleared here, so the next launch does not try to load the
                // same bad JSON again.
                Toast.makeText(this, "数据异常", Toast.LENGTH_SHORT).show();
                mACache.put("fenzhongxiujson", "");
                finish();
            }

        }

        // Runs after both branches because it may pull the opening clip out of mList before the
        // adapter is created from that list.
        checkedHeaderComposeMedia();
        tv_title.setText(mThemeTitle);
        initRecyclerView();
        LogUtil.d("jkr", "ComposeActivity activity   " + mActivityId);
    }

    /**
     * In free mode the first item with itemType 1, the type addVideo gives to opening clips, is
     * moved into mHeaderComposeMedia. Removing it inside the loop is fine because the loop breaks
     * right after.
     */
    private void checkedHeaderComposeMedia() {
        if (mIsFree) {
            int count = mList.size();
            for (int i = 0; i < count; i++) {
                ComposeMediaInfo info = mList.get(i);
                if (info.getItemType() == 1) {
                    mHeaderComposeMedia = info;
                    mList.remove(i);
                    break;
                }
            }
            tv_import_header_compose.setVisibility(View.VISIBLE);
            tv_import_header_compose.setOnClickListener(this);

        } else {
            tv_import_header_compose.setVisibility(View.GONE);
        }

    }

    /**
     * Maps one SubjectDetailBean onto mList according to its type string. "0" is inserted at index
     * 0, and "1", "3" and "7" are appended. "2" only sets mMusicPath, and any other type adds
     * nothing. A non-numeric filetime throws NumberFormatException from parseInt.
     */
    private void addVideo(SubjectDetailBean nextItem, boolean isNet) {
        String localPath = nextItem.getLocalPath();
        String sourcepath = localPath;
        String filecover = nextItem.getFilecover();
        String filename = nextItem.getFilename();
        int filetime = Integer.parseInt(nextItem.getFiletime());
        int itemtype = 0;

        String type = nextItem.getType();
        int detailid = nextItem.getDetailid();
        String filename1 = nextItem.getFilename();
        String isdefault = nextItem.getIsdefault();
        String filetips = nextItem.getFiletips();
        if ("0".equals(type)) {//片头
            itemtype = 1;
            LogUtil.d("QF", "存在片头");
            ComposeMediaInfo composeMediaInfo = new ComposeMediaInfo(sourcepath, filecover, "video/mp4", filename, 0, filetime, 0, 1510754154, false, 0, itemtype, true, "", "", detailid, filename1, isNet, isdefault, filetips);
            mList.add(0, composeMediaInfo);


        }

        if ("1".equals(type)) {//片尾
            itemtype = 4;
            // An ending clip gets a blank placeholder before it unless themecategory is "4", "1"
            // or "2". For example, with themecategory "3" the list grows by two items: blank, then
            // the ending clip.
            if (!"4".equals(themecategory) && !"1".equals(themecategory) && !"2".equals(themecategory)) {
                ComposeMediaInfo item = createBlankItem();
                mList.add(item);
            }
            ComposeMediaInfo composeMediaInfo = new ComposeMediaInfo(sourcepath, filecover, "video/mp4", filename, 0, filetime, 0, 1510754154, false, 0, itemtype, true, "", "", detailid, filename1, isNet, isdefault, filetips);
            mList.add(composeMediaInfo);

        }

        if ("2".equals(type)) {//背景音乐
            mMusicPath = localPath;

        }

        if ("3".equals(type)) {//水印
            itemtype = 3;
            // Watermark items get the same leading blank, but only themecategory "4" and "1" skip
            // it; "2" still adds one here.
            if (!"4".equals(themecategory) && !"1".equals(themecategory)) {
                ComposeMediaInfo item = createBlankItem();
                mList.add(item);
            }
            ComposeMediaInfo composeMediaInfo = new ComposeMediaInfo(sourcepath, filecover, "video/mp4", filename, 0, filetime, 0, 1510754154, false, 0, itemtype, true, "", "", detailid, filename1, isNet, isdefault, filetips);
            mList.add(composeMediaInfo);
        }
        // Lyric items carry the music path and the local lyric path in the two string slots that
        // other items leave empty, and switch mAdapterType to 1.
        if ("7".equals(type)) {//歌词
            itemtype = 5;
            mAdapterType = 1;
            String lrcPath = nextItem.getLocalMusic();
            String lrcLocalPath = nextItem.getLocalLrc();
            ComposeMediaInfo composeMediaInfo = new ComposeMediaInfo(sourcepath, filecover, "video/mp4", filename, 0, filetime, 0, 1510754154, false, 0, itemtype, true, lrcPath, lrcLocalPath, detailid, filename1, isNet, isdefault, filetips);
            mList.add(composeMediaInfo);
        }


    }


    /**
     * The adapter is built in mode 1 for free mode and 0 otherwise, over the same mList instance,
     * so later changes to mList only need notifyDataSetChanged.
     */
    private void initRecyclerView() {
        mComposeAdapter = new ComposeAdapter(this, this, mIsFree ? 1 : 0, mList);
        rv_file_compose.setHasFixedSize(true);
        rv_file_compose.setAdapter(mComposeAdapter);
        rv_file_compose.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new MyItemTouchCallback(mComposeAdapter));
        itemTouchHelper.attachToRecyclerView(rv_file_compose);
        // A long press starts a drag through the ItemTouchHelper bound to MyItemTouchCallback, so
        // items are reordered by dragging; VibratorUtil.Vibrate is called with 70 as feedback.
        rv_file_compose.addOnItemTouchListener(new OnRecyclerItemClickListener(rv_file_compose) {
            @Override
            public void onLongClick(RecyclerView.ViewHolder vh) {
                itemTouchHelper.startDrag(vh);
                //震动一下
                VibratorUtil.Vibrate(ComposeActivity.this, 70);
            }
        });
        mComposeAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.iv_back_compose, R.id.tv_import_header_compose, R.id.ll_add_music_compose, R.id.tv_complete_compose, R.id.siv_tip_compose, R.id.rl_process_compose})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_compose:
                onBackPressed();
                break;
            case R.id.tv_import_header_compose:
                importHeaderCompose();
                break;

            case R.id.ll_add_music_compose:
                Intent intent1 = new Intent(this, TemplateMusicTypeActivity.class);
                intent1.putExtra("isFree", true);
                intent1.putExtra("Type", true);
                startActivity(intent1);
                break;
            // The progress overlay is shown first and hidden again when the file limit is
            // exceeded. Otherwise it is hidden later by the "HideLoading" event or by onStop.
            case R.id.tv_complete_compose:
                rl_process_compose.setVisibility(View.VISIBLE);
                //判断导入的视频是否有损坏
                for (ComposeMediaInfo composeMediaInfo : mList) {
                    if (!TextUtils.isEmpty(composeMediaInfo.getFilePath())) {
                        if ("null".equals(composeMediaInfo.getFilePath())) {
                        }
                    }
                }
                // Only items whose path is non-empty and not the literal "null" go to the merge.
                // Blank placeholders and failed downloads drop out this way. For example, 22 items
                // with 2 blanks give 20 and pass, but 21 real clips are rejected.
                if (mList.size() > 0) {
                    List<ComposeMediaInfo> list = new ArrayList<ComposeMediaInfo>();
                    for (ComposeMediaInfo composeMediaInfo :
                            mList) {
                        if (!TextUtils.isEmpty(composeMediaInfo.getFilePath()) && !"null".equals(composeMediaInfo.getFilePath())) {
                            list.add(composeMediaInfo);
                        }
                    }
                    //排除无效添加导入视频数目
                    if (list.size() > 20) {
                        rl_process_compose.setVisibility(View.INVISIBLE);
                        CommonTools.showToast(this, "视频或者图片的数量，不能超过20个");
                        return;
                    }

                    // The last argument is true only when the theme title is exactly "自由拍".
                    VideoComposeUtils.mergeVideo(this, list, subjectid, mMusicPath, mBgmratio, mActivityId, mActivityName, "自由拍".equals(mThemeTitle));
                } else {
                    CommonTools.showToast(this, "您还没有选择任何文件");
                }
                break;
            case R.id.siv_tip_compose:
                showTip();
                break;
        }
    }

    /**
     * Opens TransitionRepositoryActivity with pageType 2. onEventMainThread(SubjectDetailBean)
     * reacts only to beans carrying that same pageType value.
     */
    private void importHeaderCompose() {

        Intent intent = new Intent(this, TransitionRepositoryActivity.class);
        intent.putExtra("pageType", 2);
        startActivity(intent);
    }

    /**
     * The dialog is built lazily once, with the mIsFree value current at that moment, and is
     * reused for every later show.
     */
    private void showTip() {
        if (mTipDialog == null)
            mTipDialog = new ComposeTipDialog(mIsFree).build(this);
        mTipDialog.show();
    }


    /**
     * Runs one second after each onResume. isShowTip limits initTip to one call per activity
     * instance, and the foreground check skips it while another activity is on top.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!isShowTip && isForeground(ComposeActivity.this, "com.valmeza.aiyaya.ui.videocompose.ComposeActivity")) {
                isShowTip = true;
                initTip();
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mHandler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * 判断某个界面是否在前台
     *
     * @param context   Context
     * @param className 某个界面名称
     */
    public boolean isForeground(Context context, String className) {
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            LogUtil.d("QF", "className:" + className);
            if (className.equals(cpn.getClassName())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Set by mHandler the first time the tip check runs while this activity is on top; it is never
     * reset, so later resumes do not check again.
     */
    private boolean isShowTip = false;

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2000 carries a list of MediaInfo, each turned into an itemType 2 item. A
        // selected position is replaced by the whole batch. With no selection the batch goes
        // before the last item: in a 3-item list it is inserted at index 2, and in an empty list
        // at 0.
        if (resultCode == 2000 && data != null) {
            ArrayList<MediaInfo> scrollValue = data.getParcelableArrayListExtra("list");
            List<ComposeMediaInfo> temp = new ArrayList<ComposeMediaInfo>();
            if (scrollValue != null && scrollValue.size() > 0) {
                for (MediaInfo info :
                        scrollValue) {
                    ComposeMediaInfo composeMediaInfo = new ComposeMediaInfo(info, 2);
                    temp.add(composeMediaInfo);
                }
                if (mCurrentClickPosition != -1) {
                    //说明该项被替换
                    mList.remove(mCurrentClickPosition);
                    mList.addAll(mCurrentClickPosition, temp);

                } else {
                    //说明是添加
                    mList.addAll(Math.max(mList.size() - 1, 0), temp);
                }
                mComposeAdapter.notifyDataSetChanged();
            }

            // Caching happens even when the returned list is empty, so the stored snapshot always
            // matches mList after this result.
            cacheList();
        }
        // A crop result updates only the item at "itemposition" that has itemType 2 and the same
        // file path. It stores the trim start, trim end and duration, and marks the item cropped.
        // If nothing matches, the list is left as it was.
        if (requestCode == 20001
                && resultCode == AliyunVideoCropNew.RESULT_CODE
                && data != null) {
            //从裁剪界面返回的数据
            long trimIn = data.getLongExtra("starttime", 0);
            long trimOut = data.getLongExtra("endtime", 0);
            long duration = data.getLongExtra("duration", 0);
            String path = data.getStringExtra("filepath");
            int itemPostion = data.getIntExtra("itemposition", 0);
            //根据path和itemPostion， 对列表中的mediaInfo赋值
            for (ComposeMediaInfo composeMediaInfo : mList) {
                int position = mList.indexOf(composeMediaInfo);
                if (itemPostion == position && composeMediaInfo.getItemType() == 2) {
                    if (path.equals(composeMediaInfo.getFilePath())) {
                        composeMediaInfo.setDuration((int) duration);
                        composeMediaInfo.setStartTime(trimIn);
                        composeMediaInfo.setEndTime(trimOut);
                        composeMediaInfo.setCropped(true);
                        break;
                    }
                }
            }
            mComposeAdapter.notifyDataSetChanged();
            cacheList();
        }
    }

    public void setCurrentClickPosition(int currentClickPosition) {
        mCurrentClickPosition = currentClickPosition;
    }

    /**
     * Inserts a placeholder right after the selected item, or at the end when nothing is selected.
     * With mCurrentClickPosition 2 the blank lands at index 3.
     */
    public void addBlankItem() {
        int position = mList.size();
        if (mCurrentClickPosition != -1) {
            position = mCurrentClickPosition + 1;
        }
        ComposeMediaInfo item = createBlankItem();
        mList.add(position, item);
        mComposeAdapter.notifyDataSetChanged();
        cacheList();
    }

    /**
     * Placeholder with empty paths and itemType 2; the empty path makes the complete button skip
     * it and makes cacheList count it as a failed import.
     */
    public ComposeMediaInfo createBlankItem() {
        return new ComposeMediaInfo("", "", "video/mp4", "", 100, 0, 0, 0, false, 100, 2, false, "", "", 0, "", false, "", "");
    }

    /**
     * Hides the progress overlay and closes an open tip dialog whenever the activity leaves the
     * screen, so neither is still visible on return.
     */
    @Override
    protected void onStop() {
        super.onStop();
        rl_process_compose.setVisibility(View.GONE);
        if (mTipDialog != null && mTipDialog.isShowing()) {
            mTipDialog.dismiss();
        }
    }

    /**
     * Same type mapping as addVideo, but it returns one item instead of changing mList. The
     * default type is 2 rather than 0, and the lyric local path is left empty. Type "2" and "7"
     * still change mMusicPath and mAdapterType as side effects.
     */
    private ComposeMediaInfo getComposeMediaInfo(SubjectDetailBean nextItem, boolean isNet) {
        String localPath = nextItem.getLocalPath();
        String sourcepath = localPath;
        String filecover = nextItem.getFilecover();
        String filename = nextItem.getFilename();
        int filetime = Integer.parseInt(nextItem.getFiletime());
        int itemtype = 2;

        String type = nextItem.getType();
        int detailid = nextItem.getDetailid();
        String filename1 = nextItem.getFilename();

        if ("0".equals(type)) {//片头
            itemtype = 1;
        }

        if ("1".equals(type)) {//片尾
            itemtype = 4;

        }

        String lrcPath = "";
        if ("2".equals(type)) {//背景音乐
            mMusicPath = localPath;
        }
        if ("3".equals(type)) {//水印
            itemtype = 3;
        }
        if ("7".equals(type)) {//歌词
            itemtype = 5;
            mAdapterType = 1;
            lrcPath = nextItem.getLocalMusic();
        }
        return new ComposeMediaInfo(sourcepath, filecover, "video/mp4", filename, 0, filetime, 0, 1510754154, false, 0, itemtype, true, lrcPath, "", detailid, filename1, isNet, nextItem.getIsdefault(), nextItem.getFiletips());
    }

    /**
     * Events with any other pageType are ignored; the accepted opening clip is inserted at index
     * 0.
     */
    public void onEventMainThread(SubjectDetailBean nextItem) {
        if (nextItem.getPageType() == 2) {//导入片头
            LogUtil.d("QF", "导入片头");
            ComposeMediaInfo composeMediaInfo = getComposeMediaInfo(nextItem, true);
            mList.add(0, composeMediaInfo);
            mComposeAdapter.notifyDataSetChanged();
            cacheList();
        }

    }

    /**
     * Receives the "HideLoading" string event to hide the merge overlay; the null check covers an
     * event arriving before the view is bound.
     */
    public void onEventMainThread(String type) {
        if ("HideLoading".equals(type)) {
            if (rl_process_compose != null) {
                rl_process_compose.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The list is changed on the main thread and the adapter is refreshed through runOnUiThread.
     * from 1 or 3 adds a new item. from -1 updates an existing item found by detailid. Any other
     * value is ignored.
     */
    public void onEventMainThread(final VideoThemeResultBean bean) {
        if (bean.getFrom() == 1 || bean.getFrom() == -1 || bean.getFrom() == 3) {
            RunnableWithPriority runnable = new RunnableWithPriority(RunnableWithPriority.Priority.HIGH) {
                @Override
                public void run() {
                    // The cast binds before the division, so a duration of 5000 becomes 5. When a
                    // position is selected the new item overwrites that slot (set, not insert);
                    // otherwise it goes to the front.
                    int from = bean.getFrom();
                    if (from == 1 || from == 3) {
                        //从转场库发出的视频合成信息
                        final ComposeMediaInfo composeMediaInfo = new ComposeMediaInfo(bean.getVideo_path(), "", "video/mp4", "", 0,
                                (int) bean.getDuration() / 1000, 0, 1510754154,
                                false, 0, 2, true,
                                "", "", -1, String.valueOf(System.currentTimeMillis()),
                                false, "0", "");
                        // The list is changed on the UI thread, where the adapter reads it.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mCurrentClickPosition != -1) {
                                    mList.set(mCurrentClickPosition, composeMediaInfo);
                                } else {
                                    mList.add(0, composeMediaInfo);
                                }
                                cacheList();
                                mComposeAdapter.notifyDataSetChanged();
                            }
                        });

                    } else if (from == -1) {//从二次下载发出的视频下载信息
                        // Integer.MAX_VALUE as the duration marks a failed download. The item is
                        // still updated if a file of at least 2028 bytes exists at the path; an
                        // exception reading the length also drops the event.
                        if (bean.getDuration() == Integer.MAX_VALUE) {
                            //说明改视频的下载失败
                            long resLength = 0;
                            try {
                                resLength = new File(bean.getVideo_path()).length();
                            } catch (Exception e) {
                                return;
                            }
                            //小于2028字节则代表源文件不存在
                            if (resLength < 2028) {
                                return;
                            }
                        }
                        // Only the first item with a matching detailid receives the new path and
                        // rotation; items with no match leave the list unchanged, but the cache is
                        // still rewritten.
                        int detailid = bean.getDetailid();
                        LogUtil.d("JKRComposeActivity", "detailid " + detailid);
                        for (ComposeMediaInfo composeMediaInfo : mList) {
                            if (composeMediaInfo.getDetailid() == detailid) {
                                composeMediaInfo.setFilePath(bean.getVideo_path());
                                composeMediaInfo.setRotation(bean.getRotation());
                                break;
                            }
                        }
                        cacheList();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mComposeAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                }
            };
            // Runs on the main thread, like every other change to mList.
            runnable.run();
        }


    }

    /**
     * Writes the snapshot unless every itemType 2 or 5 entry lacks a usable path. In that case it
     * writes "" instead, unless some item is an external transition. Example: two blanks and no
     * transitions give importCount 2 and importCountFail 2, so the cache is cleared. A list with
     * no type 2 or 5 items gives 0 == 0 and takes the same branch.
     */
    public void cacheList() {
        //将当前的项存在数组中
        boolean needCache = false;
        //当本地视频全部导入失败的时候，不缓存到本地，方便下次进入选取视频
        int importCount = 0;
        int importCountFail = 0;
        for (ComposeMediaInfo composeMediaInfo : mList) {
            if (composeMediaInfo.isExternalTransition()) {
                needCache = true;
            }
            if (composeMediaInfo.getItemType() == 2) {
                importCount++;
                if (TextUtils.isEmpty(composeMediaInfo.getFilePath()) || "null".equals(composeMediaInfo.getFilePath())) {
                    importCountFail++;
                }
            }
            if (composeMediaInfo.getItemType() == 5) {
                importCount++;
                if (TextUtils.isEmpty(composeMediaInfo.getFilePath()) || "null".equals(composeMediaInfo.getFilePath())) {
                    importCountFail++;
                }
            }
        }
        if (importCount == importCountFail) {
            //所有视频全部导入失败
            if (!needCache) {
                mACache.put("fenzhongxiujson", "");
            } else {
                //缓存添加了转场的数据
                ComposeMediaInfoJson infoJson = new ComposeMediaInfoJson(mList, mBgmratio, subjectid, mMusicPath, mThemeTitle, mDescription, mActivityId, mActivityName, mIsFree);
                mACache.put("fenzhongxiujson", infoJson.toString());
            }

        } else {
            //缓存数据
            ComposeMediaInfoJson infoJson = new ComposeMediaInfoJson(mList, mBgmratio, subjectid, mMusicPath, mThemeTitle, mDescription, mActivityId, mActivityName, mIsFree);
            mACache.put("fenzhongxiujson", infoJson.toString());
        }

    }

    /**
     * Returns true as soon as one itemType 2 entry is found, false for an empty list.
     */
    private boolean hasImportOrRecordItem() {
        for (ComposeMediaInfo composeMediaInfo : mList) {
            if (composeMediaInfo.getItemType() == 2) {
                return true;
            }
        }
        return false;
    }

    /**
     * With a non-empty cache the user must choose: the positive button only closes the dialog and
     * stays on this screen, while the negative button clears the cache and finishes. An empty
     * cache falls through to the normal back behaviour.
     */
    @Override
    public void onBackPressed() {
        if (!TextUtils.isEmpty(mACache.getAsString("fenzhongxiujson"))) {//存在缓存
            new AlertDialog.Builder(this).setMessage(getResources().getString(R.string.compose_cache_back_prompt)).setPositiveButton(getResources().getString(R.string.compose_cache_save), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setNegativeButton(getResources().getString(R.string.compose_cache_not_save), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mACache.put("fenzhongxiujson", "");
                    finish();
                }
            }).show();
        } else {
            super.onBackPressed();
        }

    }


    /**
     * Handles "import_activity" broadcasts on the UI thread. Type "2" prepends the carried
     * MediaInfo list as itemType 2 items and refreshes the cache; type "1" closes this screen;
     * other types do nothing.
     */
    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, final Intent intent) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (intent != null) {
                        String type = intent.getStringExtra("type");
                        if ("2".equals(type)) {
                            ArrayList<MediaInfo> scrollValue = intent.getParcelableArrayListExtra("list");
                            List<ComposeMediaInfo> temp = new ArrayList<ComposeMediaInfo>();
                            if (scrollValue != null && scrollValue.size() > 0) {
                                for (MediaInfo info :
                                        scrollValue) {
                                    ComposeMediaInfo composeMediaInfo = new ComposeMediaInfo(info, 2);
                                    temp.add(composeMediaInfo);
                                }
                                mList.addAll(0, temp);
                                mComposeAdapter.notifyDataSetChanged();
                            }

                            cacheList();

                        } else if ("1".equals(type)) {

                            finish();

                        }
                    }
                }
            });

        }
    }

    /**
     * Undoes the two registrations made in initView; the receiver null check matches the lazy
     * creation there.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);
        }


        EventBus.getDefault().unregister(this);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_compose;
    }

    @Override
    public void widgetClick(View v) {
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }
}
