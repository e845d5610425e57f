/*
 * Lets the user pick local videos and images from a six-column grid and sends the picked items to
 * a Transcoder, whose output list is returned to the caller. initView builds the grid and adapter,
 * starts a background scan that fills the video and image lists on the UI thread, and sets up the
 * Transcoder and its callbacks. The adapter's click callback keeps a running selection count,
 * which is shown on the next button. A popup switches the adapter between the two lists. When next
 * is pressed with 1 to 20 items picked, doTransCode queues them and starts the job. onComplete
 * then puts the outputs in the result and finishes.
 */
package com.valmeza.aiyaya.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.common.utils.ToastUtil;
import com.aliyun.demo.importer.Transcoder;
import com.aliyun.demo.importer.media.MediaInfo;
import com.aliyun.demo.importer.media.SpacesItemDecoration;
import com.aliyun.quview.ProgressDialog;
import com.aliyun.struct.common.ScaleMode;
import com.aliyun.struct.common.VideoQuality;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.ThreadPoll.RunnableWithPriority;
import com.valmeza.aiyaya.ThreadPoll.ThreadPoolManager;
import com.valmeza.aiyaya.adapter.LocalMediaAdapter;
import com.valmeza.aiyaya.application.FZApplication;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.imagepickers.data.ImageDataModel;
import com.valmeza.aiyaya.imagepickers.data.MediaDataBean;
import com.valmeza.aiyaya.utils.CommonTools;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImportActivity extends BaseActivity {
    @BindView(R.id.rv_media_import)
    RecyclerView rv_media_import;
    @BindView(R.id.tv_next_import)
    TextView tv_next_import;
    @BindView(R.id.tv_folder_name_import)
    TextView tv_folder_name_import;
    @BindView(R.id.ll_folder_import)
    View ll_folder_import;
    private Transcoder mTransCoder;
    private ProgressDialog progressDialog;

    /**
     * The grid shows only one of these lists at a time. The selection state lives on each
     * MediaDataBean, so picks made in one list remain after switching to the other.
     */
    private List<MediaDataBean> mLocalVideoList;
    private List<MediaDataBean> mLocalImageList;

    /**
     * Starts true, is set to false by the scan task while it runs, and is checked by onBackPressed
     * so that back does nothing during a scan.
     */
    private boolean mScanFinished = true;

    /**
     * Only changed by adapter callbacks, one step per click. It is never recounted from the lists,
     * so it counts picks across both lists.
     */
    private int mSelectedCount = 0;

    private LocalMediaAdapter mLocalMediaAdapter;

    private PopupWindow mSelectFolderPopupWindow;
    /**
     * The measured size of the popup content, used by showSelectCountView to centre the popup
     * under ll_folder_import.
     */
    private int mSelectFolderPopupWindowWidth;
    private int mSelectFolderPopupWindowHeight;
    private TextView tv_video_select_folder_dialog;
    private TextView tv_image_select_folder_dialog;
    /**
     * True while the adapter shows mLocalVideoList, which matches the list given to the adapter in
     * initView.
     */
    private boolean mSelectVideoFolder = true;
    private AlertDialog mAuthenticationDialog;
    private String mFrom;

    @Override
    public int bindLayout() {
        return R.layout.activity_import;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initView(View view) {
        // The decoration and the layout manager both use six columns.
        rv_media_import.addItemDecoration(new SpacesItemDecoration(6, CommonTools.dp2px(this, 3), false));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 6);
        rv_media_import.setHasFixedSize(true);
        rv_media_import.setLayoutManager(gridLayoutManager);

        mLocalVideoList = new ArrayList<>();
        mLocalImageList = new ArrayList<>();

        mLocalMediaAdapter = new LocalMediaAdapter(this, mLocalVideoList);
        mLocalMediaAdapter.setOnItemClickListener(new LocalMediaAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position, boolean isAddSelected) {
                // Example: picking two items and then unpicking one goes 0 → 1 → 2 → 1, and the
                // button reads "下一步(1)".
                mSelectedCount += isAddSelected ? 1 : -1;
                tv_next_import.setText("下一步(" + mSelectedCount + ")");
            }
        });
        rv_media_import.setAdapter(mLocalMediaAdapter);

        // The scan runs on a pool thread and does not block. init then runs at once on the UI
        // thread, while the lists may still be empty.
        scanMedia();
        init();

        mFrom = getIntent().getStringExtra("from");
    }

    private void init() {

        // Output files go in a subfolder of the app's external files directory. The folder is
        // created if it is missing, before the Transcoder is given the path.
        String outputDirPath = getExternalFilesDir(null).getAbsolutePath() + File.separator + "2or3m";
        File tempOutDir = new File(outputDirPath);
        if (!tempOutDir.exists()) {
            tempOutDir.mkdirs();
        }
        mTransCoder = new Transcoder(outputDirPath);
        //initialize the Transcoder
        mTransCoder.init(this);
        mTransCoder.setTransCallback(new Transcoder.TransCallback() {
            @Override
            public void onError(Throwable ex, final int errorCode) {
                // onError sends its work through runOnUiThread because it dismisses the dialog and
                // shows toasts.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        // Two error codes get their own message resources. Any other code shows
                        // the generic video error.
                        switch (errorCode) {
                            case -100003:
                                ToastUtil.showToast(ImportActivity.this, R.string.aliyun_not_supported_audio);
                                break;
                            case -100002:
                                ToastUtil.showToast(ImportActivity.this, R.string.aliyun_video_crop_error);
                                break;
                            default:
                                ToastUtil.showToast(ImportActivity.this, R.string.aliyun_video_error);

                        }
                    }
                });
            }

            @Override
            public void onProgress(int progress) {
                if (progressDialog != null) {
                    progressDialog.setProgress(progress);
                }
            }

            @Override
            public void onComplete(List<MediaInfo> outputFiles) {
                Log.d("TRANCODE", "ONCOMPLETED, dialog : " + (progressDialog == null));
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Intent resultIntent = new Intent();
                // The caller gets the transcoded items in the "list" extra, with result code 2000,
                // and the activity then closes itself.
                resultIntent.putParcelableArrayListExtra("list", (ArrayList) outputFiles);
                setResult(2000, resultIntent);
                finish();
            }

            @Override
            public void onCancelComplete() {

            }
        });

    }

    private void scanMedia() {
        // scanMedia is called only once from initView. Both lists are appended to, not replaced,
        // so a second scan would add duplicates.
        ThreadPoolManager.getInstance().addTask(new RunnableWithPriority(RunnableWithPriority.Priority.HIGH) {
            @Override
            public void run() {
                mScanFinished = false;
                if (ImageDataModel.getInstance().scanVideoData(FZApplication.getContext())) {  //扫描视频数据
                    // Each list is filled on the UI thread and the adapter is notified there.
                    final List<MediaDataBean> videos = ImageDataModel.getInstance().getAllVideoList();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mLocalVideoList.addAll(videos);
                            mLocalMediaAdapter.notifyDataSetChanged();
                        }
                    });
                }
                if (ImageDataModel.getInstance().scanImageData(FZApplication.getContext())) {  //扫描图片数据
                    final List<MediaDataBean> images = ImageDataModel.getInstance().getAllImgList();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mLocalImageList.addAll(images);
                            mLocalMediaAdapter.notifyDataSetChanged();
                        }
                    });
                }
                // This is set once both scans return. The posted addAll calls may still be waiting
                // to run on the UI thread.
                mScanFinished = true;
            }
        });
    }

    @Override
    @OnClick({R.id.iv_back_import, R.id.tv_next_import, R.id.ll_folder_import})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_import:
                onBackPressed();
                break;
            case R.id.tv_next_import:
                // With 0 picked, nothing happens. With 21 or more, a dialog is shown whose only
                // button closes it, and nothing is transcoded. With 1 to 20, transcoding starts.
                if (mSelectedCount > 0) {
                    if (mSelectedCount > 20) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(ImportActivity.this);
                        View dialog = View.inflate(ImportActivity.this, R.layout.dialog_import_select, null);
                        dialog.findViewById(R.id.select_dialog).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (mAuthenticationDialog != null && mAuthenticationDialog.isShowing()) {
                                    mAuthenticationDialog.dismiss();
                                }
                            }
                        });
                        mAuthenticationDialog = builder.create();
                        mAuthenticationDialog.setView(dialog, 0, 0, 0, 0);
                        mAuthenticationDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        mAuthenticationDialog.setCancelable(true);
                        mAuthenticationDialog.show();

                    } else {
                        doTransCode();
                    }

                }
                break;
            case R.id.ll_folder_import:
                showSelectCountView();
                break;
            // The two popup TextViews call this onClick directly, through setOnClickListener(this)
            // in showSelectCountView. Tapping the folder already shown only closes the popup.
            case R.id.tv_video_select_folder_dialog:
                if (!mSelectVideoFolder) {
                    mSelectVideoFolder = true;
                    tv_folder_name_import.setText("视频");
                    // setList swaps the adapter's data source. The selection flags on the beans
                    // are kept, so doTransCode still finds picks made in the other list.
                    mLocalMediaAdapter.setList(mLocalVideoList);
                    mLocalMediaAdapter.notifyDataSetChanged();
                }
                mSelectFolderPopupWindow.dismiss();
                break;
            case R.id.tv_image_select_folder_dialog:
                mSelectFolderPopupWindow.dismiss();
                if (mSelectVideoFolder) {
                    mSelectVideoFolder = false;
                    tv_folder_name_import.setText("图片");
                    mLocalMediaAdapter.setList(mLocalImageList);
                    mLocalMediaAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    private void doTransCode() {
        // Picked videos are queued first and picked images after them, so the Transcoder gets them
        // in that order.
        for (MediaDataBean mediaData : mLocalVideoList) {
            if (mediaData.isSelected()) {
                addMediaToTransCoder(mediaData);
            }
        }

        for (MediaDataBean mediaData : mLocalImageList) {
            if (mediaData.isSelected()) {
                addMediaToTransCoder(mediaData);
            }
        }

        // The job and its progress dialog start only when the Transcoder reports a count above
        // zero.
        if (mTransCoder.getVideoCount() > 0) {
            progressDialog = ProgressDialog.show(this, null, getResources().getString(R.string.wait));
            // Back or cancel stops the job through mTransCoder.cancel(). A touch outside the
            // dialog does not cancel it.
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
            //设置中止监听
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    mTransCoder.cancel();
                }
            });
            // The Transcoder is initialised again here, then given 1280×720 both as its resolution
            // and as the size passed to transcode.
            mTransCoder.init(this);
            mTransCoder.setTransResolution(1280, 720);
            mTransCoder.transcode(new int[]{1280, 720}, VideoQuality.SSD, ScaleMode.LB); //对视频进行转码
        }
    }

    private void addMediaToTransCoder(MediaDataBean mediaData) {
        MediaInfo mediaInfo = new MediaInfo();
        mediaInfo.addTime = mediaData.getLastModified();
        // A bean of type 0 becomes MediaInfo type 1 with mimeType "image" and a fixed duration of
        // 3 * 1000 = 3000. Any other bean becomes type 0, "video", with its own duration. The type
        // numbers are swapped between the two classes.
        if (mediaData.getType() == 0) {
            mediaInfo.duration = 3 * 1000;
            mediaInfo.type = 1;
            mediaInfo.mimeType = "image";
        } else {
            mediaInfo.duration = mediaData.getDuration();
            mediaInfo.type = 0;
            mediaInfo.mimeType = "video";
        }
        mediaInfo.filePath = mediaData.getMediaPath();
        // If the image id is not a number, the exception is swallowed and id keeps its initial
        // value.
        try {
            mediaInfo.id = Integer.parseInt(mediaData.getImageId());
        } catch (Exception e) {
        }
        mediaInfo.isSquare = false;
        mediaInfo.thumbnailPath = mediaData.getThumbnailPath();
        mediaInfo.title = mediaData.getMediaDisplayName();

        mTransCoder.addMedia(mediaInfo);
    }

    @Override
    public void onBackPressed() {
        // While a scan is running, back is ignored, so the activity stays open until the scan task
        // sets mScanFinished again.
        if (mScanFinished) {
            super.onBackPressed();
        }
    }

    private void showSelectCountView() {
        // A second tap while the popup is open does nothing.
        if (mSelectFolderPopupWindow != null && mSelectFolderPopupWindow.isShowing()) {
            return;
        }

        // The popup is built only on first use and then reused. measure(0, 0) measures with no
        // limits, so the stored width and height are the content's natural size.
        if (mSelectFolderPopupWindow == null) {
            mSelectFolderPopupWindow = new PopupWindow();
            View count = View.inflate(this, R.layout.dialog_import_select_folder, null);
            count.measure(0, 0);
            mSelectFolderPopupWindowWidth = count.getMeasuredWidth();
            mSelectFolderPopupWindowHeight = count.getMeasuredHeight();

            tv_video_select_folder_dialog = (TextView) count.findViewById(R.id.tv_video_select_folder_dialog);
            tv_video_select_folder_dialog.setOnClickListener(this);
            tv_image_select_folder_dialog = (TextView) count.findViewById(R.id.tv_image_select_folder_dialog);
            tv_image_select_folder_dialog.setOnClickListener(this);

            mSelectFolderPopupWindow.setContentView(count);
            mSelectFolderPopupWindow.setFocusable(true);
            mSelectFolderPopupWindow.setOutsideTouchable(true);

            mSelectFolderPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            mSelectFolderPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

            // 设置弹窗出现和消失的动画
            mSelectFolderPopupWindow.setAnimationStyle(R.style.SelectFolderAnimation);

            mSelectFolderPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // The folder now shown is coloured pink and the other folder white, so the highlight
        // follows mSelectVideoFolder each time the popup opens.
        if (mSelectVideoFolder) {
            tv_video_select_folder_dialog.setTextColor(getResources().getColor(R.color.system_color_pink));
            tv_image_select_folder_dialog.setTextColor(Color.WHITE);
        } else {
            tv_video_select_folder_dialog.setTextColor(Color.WHITE);
            tv_image_select_folder_dialog.setTextColor(getResources().getColor(R.color.system_color_pink));
        }

        // This centres the popup under the anchor. For example, a 300px popup under a 100px anchor
        // gives -(150 - 50) = -100, which shifts the popup 100px left. The popup sits 5dp below
        // the anchor.
        int xOffset = -(mSelectFolderPopupWindowWidth / 2 - ll_folder_import.getWidth() / 2);
        int yOffset = CommonTools.dp2px(this, 5);

        mSelectFolderPopupWindow.showAsDropDown(ll_folder_import, xOffset, yOffset);


    }
}
