/*
 * Lists local videos of at least five seconds in a six-column grid and, when one is tapped, posts
 * a VideoResultBean describing it on the default EventBus. initView reads the activity id and name
 * from the intent and builds the grid around an empty list shared with the adapter. It then starts
 * a background scan whose results are appended to that list on the UI thread. The back button
 * finishes the activity, and a permission check and a camera opener are also defined here.
 */
package com.valmeza.aiyaya.ui.record;

import android.Manifest;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.demo.editor.VideoResultBean;
import com.aliyun.demo.importer.media.SpacesItemDecoration;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.ThreadPoll.RunnableWithPriority;
import com.valmeza.aiyaya.ThreadPoll.ThreadPoolManager;
import com.valmeza.aiyaya.application.FZApplication;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.imagepickers.data.ImageDataModel;
import com.valmeza.aiyaya.imagepickers.data.MediaDataBean;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.widget.SquareImageView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class PreviewFullRecordActivity extends BaseActivity
        implements SurfaceHolder.Callback {

	@BindView(R.id.iv_back_import)
	SquareImageView iv_back_import;
	@BindView(R.id.rv_localvideo_previewfullrecord)
	RecyclerView rv_localvideo_previewfullrecord;

	/**
	 * Defaults to -1 when the intent has no activityid extra; copied into every posted result.
	 */
	private int mActivityId ;
	private String mActivityName = "";
	private LocalVideoAdapter mLocalVideoAdapter;
	private List<MediaDataBean> mLocalVideoList;



	@Override
	public void initView(View view) {
		mActivityId = getIntent().getIntExtra("activityid",-1);
		// getStringExtra returns null when the extra is absent, which replaces the empty-string
		// default.
		mActivityName = getIntent().getStringExtra("activityname");
		initRecyclerView();
		// Must run after initRecyclerView, because the scan's UI callback appends to
		// mLocalVideoList and notifies mLocalVideoAdapter, both of which are created there.
		scanVideo();
		CommonTools.getServerConfig(PreviewFullRecordActivity.this);
	}

	private void scanVideo() {

		RunnableWithPriority runnable = new RunnableWithPriority(RunnableWithPriority.Priority.HIGH) {
			@Override
			public void run() {
				// Scanning runs on the pool thread. If scanVideoData returns false, nothing is
				// posted and no message is shown.
				if (ImageDataModel.getInstance().scanVideoData(FZApplication.getContext())) {
					final List<MediaDataBean> found = new ArrayList<>();
					for (MediaDataBean bean: ImageDataModel.getInstance().getAllVideoList()) {
						// Durations are in milliseconds, so only videos of 5 s or longer are kept;
						// a 4999 ms clip is dropped.
						if(bean.getDuration() >= 5 * 1000){
							found.add(bean);
						}
					}
					// The adapter's list and views may only be changed on the main thread, so the
					// filtered copy is handed over there instead of being appended from the
					// worker.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// The adapter holds this same list, so adding here and then calling
							// notifyDataSetChanged is enough to show the new items; an empty
							// result shows a toast instead.
							mLocalVideoList.addAll(found);
							if(mLocalVideoList.size() > 0 ){
								mLocalVideoAdapter.notifyDataSetChanged();
							}else {
								CommonTools.showToast(PreviewFullRecordActivity.this,"暂无合适视频");
							}
						}
					});
				}
			}
		};
		ThreadPoolManager.getInstance().addTask(runnable);
	}

	private void initRecyclerView() {
		rv_localvideo_previewfullrecord = (RecyclerView) findViewById(R.id.rv_localvideo_previewfullrecord);
		// Six columns with 3 dp spacing; the decoration's span count matches the
		// GridLayoutManager's so the gaps line up.
		rv_localvideo_previewfullrecord.addItemDecoration(new SpacesItemDecoration(6,CommonTools.dp2px(this,3),false));
		GridLayoutManager layoutManager = new GridLayoutManager(this,6);
		rv_localvideo_previewfullrecord.setHasFixedSize(true);
		rv_localvideo_previewfullrecord.setLayoutManager(layoutManager);

		mLocalVideoList = new ArrayList<>();
		mLocalVideoAdapter = new LocalVideoAdapter(this,mLocalVideoList);
		rv_localvideo_previewfullrecord.setAdapter(mLocalVideoAdapter);

		mLocalVideoAdapter.setOnItemClickListener(new LocalVideoAdapter.OnItemClickListener() {
			@Override
			public void OnItemClick(View view,int position) {
				// The position comes from the holder at click time and indexes the same list the
				// adapter shows.
				MediaDataBean mediaDataBean = mLocalVideoList.get(position);
				VideoResultBean bean = new VideoResultBean();
				// Converts milliseconds to nanoseconds. The 1000L makes the product a long, so
				// 6000 ms becomes 6,000,000,000 without int overflow.
				bean.setDuration( mediaDataBean.getDuration() * 1000L * 1000);//变为纳秒
				bean.setVideo_path(mediaDataBean.getMediaPath());
				bean.setThumb_path(mediaDataBean.getThumbnailPath());
				bean.setVideo_w(mediaDataBean.getWidth());
				bean.setVideo_h(mediaDataBean.getHeight());
				bean.setVideo_size(mediaDataBean.getMediaSize());
				bean.setActIdFromActDetail(mActivityId);
				bean.setActNameFromActDetail(mActivityName);
				bean.setFirstTempIsVideo(true);
				//视频处理
				int rotation = 0;
				// Rotation is always sent as 0.
				bean.setRotation(rotation);
				bean.setFenzhongxiu(true);
				bean.setFirstTempVideoPath(mediaDataBean.getMediaPath());//视频
				bean.setDirectUpload(true);
				// The screen stays open after posting; what happens next depends on subscribers to
				// VideoResultBean.
				EventBus.getDefault().post(bean);
			}
		});
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}


	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public boolean checkCameraAndAudioPermission() {

		//获取相机权限
		String[] perms = {Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.RECORD_AUDIO,Manifest.permission.READ_EXTERNAL_STORAGE};
		// Returns false and shows the system request with code 125 when any of the four
		// permissions is missing. The outcome of that request arrives later through the permission
		// callback, not through this return value.
		if (!EasyPermissions.hasPermissions(this, perms)) {
			EasyPermissions.requestPermissions(this, "应用需要获取相机和录音权限,否则无法录制!", 125, perms);
			return false;
		}
		return true;
	}

	private Camera getCameraInstance() {
		Camera c = null;
		try {
			// Opens the first back-facing camera. Any failure is logged and null is returned, so
			// callers must check for null.
			c = Camera.open();
		}
		catch (Exception e) {
			LogUtil.d("zhqw", "PreviewFullRecordActivity getCameraInstance() camera is not available");
			// Camera is not available (in use or does not exist)
		}
		return c;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

	}

	@Override
	public void widgetClick(View v) {

	}

	@Override
	protected int getFragmentContentId() {
		return 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Binds the annotated fields and the back-button click through
		// PreviewFullRecordActivity_ViewBinding.
		ButterKnife.bind(this);

	}

	@OnClick({ R.id.iv_back_import})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_back_import:
				finish();
				break;
		}
	}

	@Override
	public int bindLayout() {
		return R.layout.activity_preview_full_record;
	}


}
