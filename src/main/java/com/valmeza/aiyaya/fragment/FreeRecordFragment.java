/*
 * Keeps an ordered list of clip items for a free-shooting compose screen and shows it in a
 * RecyclerView whose rows can be reordered. The list comes from a cached JSON string, or, when
 * nothing is cached, from a server theme whose files are downloaded before the rows are built.
 * Items are added by EventBus events (recorded clips and chosen subject items), by activity
 * results (picked media and crop bounds) and by blank-row insertion. Inserts use
 * mCurrentClickPosition when it is set and otherwise go near the end of the list. Most changes
 * then notify the adapter and call cacheList, which saves the list with the music path and ratio
 * under one cache key or empties that key. onCompleteClick passes the items that have files to the
 * compose utility and shows a mask until a "HideLoading" event arrives.
 */
package com.valmeza.aiyaya.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.aliyun.demo.crop.AliyunVideoCropNew;
import com.aliyun.demo.importer.media.MediaInfo;
import com.aliyun.quview.VideoThemeResultBean;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.ThreadPoll.RunnableWithPriority;
import com.valmeza.aiyaya.ThreadPoll.ThreadPoolManager;
import com.valmeza.aiyaya.base.BaseFragment;
import com.valmeza.aiyaya.beans.FreesHootBean;
import com.valmeza.aiyaya.beans.SubjectDetailBean;
import com.valmeza.aiyaya.loader.SubjectDownloadManager;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.ui.videocompose.ComposeAdapter;
import com.valmeza.aiyaya.ui.videocompose.ComposeMediaInfo;
import com.valmeza.aiyaya.ui.videocompose.ComposeMediaInfoJson;
import com.valmeza.aiyaya.ui.videocompose.MyItemTouchCallback;
import com.valmeza.aiyaya.ui.videocompose.OnRecyclerItemClickListener;
import com.valmeza.aiyaya.ui.videocompose.VibratorUtil;
import com.valmeza.aiyaya.ui.videocompose.VideoComposeUtils;
import com.valmeza.aiyaya.utils.ACache;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.NetworkUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Describe:自由拍摄界面
 */

public class FreeRecordFragment extends BaseFragment {
    /**
     * Assigned from the layout by FreeRecordFragment_ViewBinding; set to null again when it
     * unbinds.
     */
    @BindView(R.id.rv_file_fragment_compose)
    RecyclerView rv_file_fragment_compose;
    /**
     * Progress mask: made visible by onCompleteClick and hidden when the rows are built, when a
     * load fails, or when a "HideLoading" event arrives.
     */
    @BindView(R.id.rl_process_fragment_compose)
    View rl_process_fragment_compose;

    private ACache mACache;
    /**
     * Background-music ratio passed to the compose call and stored in the cache; it stays 25
     * unless a cached value replaces it.
     */
    private int mBgmratio = 25;
    private String mSubjectid;
    private boolean mHasVideoTail = false;
    /**
     * The adapter is built on this same list instance, so each change here must be followed by
     * notifyDataSetChanged.
     */
    private List<ComposeMediaInfo> mList;
    private ComposeAdapter mComposeAdapter;
    /**
     * Set by a server item of type "2" or restored from the cache; it is passed as is to compose
     * and cache.
     */
    private String mMusicPath = "";
    private ComposeMediaInfo mTail;
    /**
     * getComposeMediaInfo switches this to 1 for type "7"; only initRecyclerView reads it, when it
     * builds a new adapter.
     */
    private int mAdapterType = 0;//默认是普通拍摄模式
    /**
     * Row the user last tapped, set through setCurrentClickPosition; -1 means none, and insert
     * paths then fall back to the end of the list.
     */
    private int mCurrentClickPosition = -1;
    /**
     * Kept together with mItemClickListener so that a later initRecyclerView can detach both
     * before it attaches new ones.
     */
    private ItemTouchHelper mItemTouchHelper;
    private OnRecyclerItemClickListener mItemClickListener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_compose;
    }

    @Override
    protected void initView(View parentView, Bundle savedInstanceState) {
        // The cache must exist before checkCache, which reads it at once.
        mACache = ACache.get(mActivity);
        //先检查缓存
        checkCache();
        // Lets the three onEventMainThread overloads receive events; it is paired with unregister
        // in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * 检查有没有缓存
     */
    private void checkCache() {
        // The list is replaced here, so cached or downloaded items always start from an empty
        // list.
        mList = new ArrayList<>();
        String s = mACache.getAsString("fenzhongxiujson");
        // cacheList stores an empty string when nothing is worth keeping, so that case also leads
        // to a network load.
        if (!TextUtils.isEmpty(s)) {
            //从本地解析json,拿回数据
            ComposeMediaInfoJson composeMediaInfoJson = JSON.parseObject(mACache.getAsString("fenzhongxiujson"), ComposeMediaInfoJson.class);
            mBgmratio = composeMediaInfoJson.getBgmratio();
            mMusicPath = composeMediaInfoJson.getMusicpath();
            List<ComposeMediaInfo> list = composeMediaInfoJson.getList();
            int size = list.size();
            // Scans from the end because a tail item is placed last; the first itemType 4 found
            // sets mHasVideoTail.
            for (int i = size - 1; i >= 0; i--) {
                if (list.get(i).getItemType() == 4) {
                    mHasVideoTail = true;
                    break;
                }
            }
            mList.addAll(list);
            // Cached entries are already compose items, so the rows are built directly without
            // initData.
            initRecyclerView();
        } else {
            //从网络加载拍摄主题数据
            loadFree();
        }
    }

    /**
     * 在当前点击位置之后(没有点击时在末尾)插入空白item
     */
    public void addBlankItem() {
        int size = mList.size();
        int i;
        // Example: with five items and row 2 tapped, the blank goes in at index 3; with no row
        // tapped it is appended at index 5.
        if (mCurrentClickPosition != -1) {
            i = mCurrentClickPosition + 1;
        } else {
            i = size;
        }
        mList.add(i, createBlankItem());
        //空白
        mComposeAdapter.notifyDataSetChanged();
        // Saves the new layout so it survives the next start.
        cacheList();
    }

    /**
     * 从网络获取数据后初始化表单
     */
    private void initData(List<SubjectDetailBean> data) {
        // Null or empty data leaves both the list and the view as they were.
        if (data != null && data.size() > 0) {
            for (SubjectDetailBean mediaInfo : data) {
                String isdefault = mediaInfo.getIsdefault();
                // Only the exact string "1" marks an item as default; any other value, null
                // included, passes false.
                if ("1".equals(isdefault)) {//默认的
                    addVideo(mediaInfo, true);
                } else {
                    addVideo(mediaInfo, false);
                }
            }
            initRecyclerView();
        }
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        // A new adapter is built on mList each time, with mAdapterType as it stands at this
        // moment.
        mComposeAdapter = new ComposeAdapter(mActivity, this, mAdapterType, mList);
        rv_file_fragment_compose.setHasFixedSize(true);
        rv_file_fragment_compose.setAdapter(mComposeAdapter);
        rv_file_fragment_compose.setLayoutManager(new LinearLayoutManager(mActivity));
        // Detaches the previous drag helper and touch listener first; without this, each rebuild
        // would add one more set of handlers to the same RecyclerView.
        if (mItemTouchHelper != null) {
            mItemTouchHelper.attachToRecyclerView(null);
            rv_file_fragment_compose.removeOnItemTouchListener(mItemClickListener);
        }
        final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new MyItemTouchCallback(mComposeAdapter));
        mItemTouchHelper = itemTouchHelper;
        itemTouchHelper.attachToRecyclerView(rv_file_fragment_compose);
        mItemClickListener = new OnRecyclerItemClickListener(rv_file_fragment_compose) {
            @Override
            public void onLongClick(RecyclerView.ViewHolder vh) {
                // Row 0 cannot be dragged by a long press; any other row starts a drag and
                // vibrates for 70 ms.
                if (vh.getLayoutPosition() != 0) {
                    itemTouchHelper.startDrag(vh);
                    VibratorUtil.Vibrate(mActivity, 70);  //震动70ms
                }
            }
        };
        rv_file_fragment_compose.addOnItemTouchListener(mItemClickListener);
        mComposeAdapter.notifyDataSetChanged();

        rl_process_fragment_compose.setVisibility(View.INVISIBLE);
    }

    /**
     * 往列表中添加数据
     */
    private void addVideo(SubjectDetailBean detailMediaInfo, boolean isdefault) {
        String localPath = detailMediaInfo.getLocalPath();
        String filecover = detailMediaInfo.getFilecover();
        String filename = detailMediaInfo.getFilename();
        // Integer.parseInt throws NumberFormatException if filetime is null or not a whole number.
        int filetime = Integer.parseInt(detailMediaInfo.getFiletime());
        String type = detailMediaInfo.getType();
        int detailid = detailMediaInfo.getDetailid();
        String detailName = detailMediaInfo.getFilename();
        String isdefault1 = detailMediaInfo.getIsdefault();
        String filetips = detailMediaInfo.getFiletips();
        // Maps the server type to a row: "0" gives itemType 1 at index 0, "1" appends a blank then
        // itemType 4, "2" only sets the music path, "3" appends itemType 3, and "7" appends
        // itemType 5 with its music and lyric paths. Example: server order 3, 0, 1 yields [head,
        // center, blank, tail].
        if ("0".equals(type)) {
            ComposeMediaInfo videoStartItem = new ComposeMediaInfo(localPath, filecover, "video/mp4", filename, 0, filetime, 0, 1510754154L, false, 0, 1, true, "", "", detailid, detailName, isdefault, isdefault1, filetips);
            mList.add(0, videoStartItem);
        }
        if ("1".equals(type)) {
            mHasVideoTail = true;
            mList.add(createBlankItem());

            //tail
            ComposeMediaInfo mComposeMediaInfo = new ComposeMediaInfo(localPath, filecover, "video/mp4", filename, 0, filetime, 0, 1510754154L, false, 0, 4, true, "", "", detailid, detailName, isdefault, isdefault1, filetips);
            mList.add(mComposeMediaInfo);
        }
        if ("2".equals(type)) {
            mMusicPath = localPath;
        }
        if ("3".equals(type)) {
            //普通中间过渡视频
            ComposeMediaInfo videoCenter = new ComposeMediaInfo(localPath, filecover, "video/mp4", filename, 0, filetime, 0, 1510754154L, false, 0, 3, true, "", "", detailid, detailName, isdefault, isdefault1, filetips);
            mList.add(videoCenter);
        }
        if ("7".equals(type)) {
            //配乐配图(带音乐和歌词)
            String localMusic = detailMediaInfo.getLocalMusic();
            String localLrc = detailMediaInfo.getLocalLrc();
            ComposeMediaInfo centerLast = new ComposeMediaInfo(localPath, filecover, "video/mp4", filename, 0, filetime, 0, 1510754154L, false, 0, 5, true, localMusic, localLrc, detailid, detailName, isdefault, isdefault1, filetips);
            mList.add(centerLast);
        }
    }

    /**
     * 从网络加载拍摄主题数据
     */
    private void loadFree() {
        // When logged out nothing happens: no dialog, no request and no change to the mask.
        if (UserInfoUtils.isLogin(mActivity)) {
            mActivity.showFocusWaitDialog("正在玩命加载中，马上就好...");
            OkHttpUtils.post().url(AddressApi.freeshoot()).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mActivity.hideWaitDialog();
                    // The view may already be unbound when the callback runs, so it is checked for
                    // null.
                    if (rl_process_fragment_compose != null) {
                        rl_process_fragment_compose.setVisibility(View.INVISIBLE);
                    }
                    CommonTools.showToast(mActivity, "加载失败,请检查您的网络设置");
                }

                @Override
                public void onResponse(String response, int id) {
                    mActivity.hideWaitDialog();
                    // Only status 1 goes further; another status, a null parse result or a logout
                    // since the request leaves the list empty and shows no message.
                    FreesHootBean freesHootBean = JSON.parseObject(response, FreesHootBean.class);
                    if (freesHootBean != null) {
                        int status = freesHootBean.getStatus();
                        if (status == 1) {
                            boolean login = UserInfoUtils.isLogin(mActivity);
                            if (login) {
                                if (NetworkUtils.isNetAvailable(mActivity)) {
                                    //获取主题
                                    List<SubjectDetailBean> subjectDetail = freesHootBean.getData().getSubjectDetail();
                                    if (subjectDetail != null) {
                                        List<SubjectDetailBean> list = new ArrayList<SubjectDetailBean>();
                                        for (SubjectDetailBean detailMediaInfo : subjectDetail) {
                                            //type:0:头部视频,1:尾部视频,2:音乐
                                            String type = detailMediaInfo.getType();
                                            // Only these five types are passed on to download; any
                                            // other type is dropped.
                                            if ("0".equals(type) || "1".equals(type) || "2".equals(type) || "3".equals(type) || "7".equals(type)) {
                                                list.add(detailMediaInfo);
                                            }
                                        }
                                        // The listener is set on the shared download manager
                                        // before download starts, so the finish callback can reach
                                        // initData.
                                        SubjectDownloadManager.getInstance().setDownloadListener(new SubjectDownloadManager.DownloadListener() {
                                            @Override
                                            public void onDownloadStart() {

                                            }

                                            @Override
                                            public void onDownloadProgressChange(int mCurrentPosition, long current, long total, float speed, float progress) {
                                            }


                                            @Override
                                            public void onDownloadError(Exception e) {
                                                mActivity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        CommonTools.showToast(mActivity, "文件下载失败");
                                                    }
                                                });

                                            }

                                            @Override
                                            public void onDownloadFinish(List<SubjectDetailBean> list) {
                                                //下载完成后初始化数据
                                                initData(list);
                                            }

                                        });
                                        SubjectDownloadManager.getInstance().download(mActivity, list);

                                    }

                                } else {
                                    CommonTools.showToast(mActivity, "请检查您的网络设置");
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 进度遮罩的点击,不做处理
     */
    @OnClick(R.id.rl_process_fragment_compose)
    public void onClick(View view) {
        // The switch takes no action, but registering the click listener makes the mask clickable,
        // so taps on it do not reach the views beneath it.
        switch (view.getId()) {
            case R.id.rl_process_fragment_compose:
                break;
        }
    }

    /**
     * 完成点击
     */
    public void onCompleteClick() {
        // The mask stays up until a "HideLoading" event hides it.
        rl_process_fragment_compose.setVisibility(View.VISIBLE);
        ArrayList<ComposeMediaInfo> list = new ArrayList<ComposeMediaInfo>();
        for (ComposeMediaInfo composeMediaInfo : mList) {
            // Blank rows have an empty path, so [head, blank, tail] sends only the head and the
            // tail.
            if (!TextUtils.isEmpty(composeMediaInfo.getFilePath())) {//跳过没有文件的item
                list.add(composeMediaInfo);
            }
        }
        // Only the music path and mBgmratio vary; the other arguments are fixed.
        VideoComposeUtils.processData(mActivity, list, "", mMusicPath, mBgmratio, -1, "", true);
    }


    /**
     * 设置当前点击位置
     *
     * @param currentClickPosition
     */
    public void setCurrentClickPosition(int currentClickPosition) {
        mCurrentClickPosition = currentClickPosition;
    }

    /**
     * 缓存
     */
    public void cacheList() {
        int size = mList.size();
        boolean isExternalTransition = false;
        int videoCount = 0;
        int nullCount = 0;
        for (int i = 0; i < size; i++) {
            ComposeMediaInfo composeMediaInfo = mList.get(i);
            if (composeMediaInfo.isExternalTransition()) {
                isExternalTransition = true;
            }
            if (composeMediaInfo.getItemType() == 2) {
                videoCount++;
                // A path equal to the string "null" is also counted as empty.
                if (TextUtils.isEmpty(composeMediaInfo.getFilePath()) || "null".equals(composeMediaInfo.getFilePath())) {
                    nullCount++;
                }
            }
        }
        // With fewer than two itemType 2 slots, the list is saved only if some item uses an
        // external transition or at least one slot has a file; otherwise the key is emptied so the
        // next start loads from the server. Example: one blank slot and no transition gives
        // videoCount 1 and nullCount 1, so "" is stored. Two or more slots are always saved.
        if (videoCount < 2) {
            if (isExternalTransition || videoCount != nullCount) {
                ComposeMediaInfoJson composeMediaInfoJson = new ComposeMediaInfoJson(mList, mBgmratio, "", mMusicPath, "", "", 0, "", true);
                mACache.put("fenzhongxiujson", composeMediaInfoJson.toString());
            } else {
                mACache.put("fenzhongxiujson", "");
            }
        } else {
            ComposeMediaInfoJson composeMediaInfoJson = new ComposeMediaInfoJson(mList, mBgmratio, "", mMusicPath, "", "", 0, "", true);
            mACache.put("fenzhongxiujson", composeMediaInfoJson.toString());
        }
    }

    /**
     * 切换模板后的重置
     */
    public void resetData() {
        // Reads the last element, so this needs a non-empty list.
        ComposeMediaInfo composeMediaInfo = mList.get(mList.size() - 1);
        // With a tail last, the list becomes [blank, tail] and the cache is emptied; otherwise the
        // list is cleared and loadFree rebuilds it from the server.
        if (composeMediaInfo.getItemType() == 4) {
            mList.clear();
            mList.add(createBlankItem());
            mList.add(composeMediaInfo);
            mComposeAdapter.notifyDataSetChanged();
            mACache.put("fenzhongxiujson", "");
        } else {
            mList.clear();
            mComposeAdapter.notifyDataSetChanged();
            loadFree();
        }
    }

    /**
     * 创建空白的item
     *
     * @return
     */
    public ComposeMediaInfo createBlankItem() {
        // Blank rows are itemType 2 with an empty path, which onCompleteClick skips and cacheList
        // counts as empty.
        return new ComposeMediaInfo("", "", "video/mp4", "", 100, 0, 0, 0, false, 100, 2, false, "", "", 0, "", false, "", "");
    }

    /**
     * 收到HideLoading事件时隐藏进度遮罩
     *
     * @param stopMusic 事件名称
     */
    public void onEventMainThread(String stopMusic) {
        // Only the exact string "HideLoading" hides the mask; the null check covers a view that is
        // already unbound.
        if ("HideLoading".equals(stopMusic)) {
            if (rl_process_fragment_compose != null) {
                rl_process_fragment_compose.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 拍摄返回的素材插入列表
     *
     * @param subjectDetailBean
     */
    public void onEventMainThread(final SubjectDetailBean subjectDetailBean) {
        int pageType = subjectDetailBean.getPageType();
        // Items with any other pageType are ignored.
        if (pageType == 1) {
            // Besides building the item, this may set mMusicPath or mAdapterType.
            ComposeMediaInfo composeMediaInfo = getComposeMediaInfo(subjectDetailBean, true);
            // Reads index 0, so this needs a non-empty list. A type "0" item replaces an existing
            // head at index 0 or is inserted there. Other items go in at the tapped row while it
            // is in range, and otherwise ahead of the last item. Example: four items and no tap
            // puts the new item at index 3, before the tail.
            if (mList.get(0).getItemType() == 1 && "0".equals(subjectDetailBean.getType())) {
                mList.set(0, composeMediaInfo);
            } else if (mList.get(0).getItemType() != 1 && "0".equals(subjectDetailBean.getType())) {
                mList.add(0, composeMediaInfo);
            } else if (mCurrentClickPosition != -1 && mCurrentClickPosition < mList.size()) {
                mList.add(mCurrentClickPosition, composeMediaInfo);
            } else {
                //没有有效的点击位置时插入到最后一项之前
                mList.add(mList.size() - 1, composeMediaInfo);
            }
            mComposeAdapter.notifyDataSetChanged();
            cacheList();
        }
    }

    /**
     * 拍摄完成的回调
     *
     * @param event
     */
    public void onEventMainThread(final VideoThemeResultBean event) {
        //来自拍摄回调成功之后的处理
        if (event.getFrom() == 3) {
            // Only results with from == 3 are handled; the item is built on a pool thread.
            ThreadPoolManager.getInstance().addTask(new RunnableWithPriority(RunnableWithPriority.Priority.HIGH) {
                @Override
                public void run() {
                    // The duration is cast to int before the division, so 12500 becomes 12; the
                    // detail id is -1 and the name is the current time in milliseconds.
                    final ComposeMediaInfo composeMediaInfo = new ComposeMediaInfo(event.getVideo_path(), "", "video/mp4", "", 0, (int) event.getDuration() / 1000, 0, 1510754154L, false, 0, 2, true, "", "", -1, System.currentTimeMillis() + "", false, "0", "");
                    // The list change and adapter notification are posted to the UI thread because
                    // this task runs in the thread pool.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // With a tapped row the new clip replaces that row, for example a
                            // blank one; otherwise it goes in ahead of the last item.
                            if (mCurrentClickPosition != -1) {
                                mList.set(mCurrentClickPosition, composeMediaInfo);
                            } else {
                                //插入到最后一项之前
                                mList.add(mList.size() - 1, composeMediaInfo);
                            }
                            cacheList();
                            mComposeAdapter.notifyDataSetChanged();
                        }
                    });

                }
            });
        }
    }


    /**
     * 选择素材和裁剪页面返回后更新列表并缓存
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择本地素材的回调
        if (resultCode == 2000 && data != null) {
            // Each picked media item becomes an itemType 2 row.
            ArrayList<MediaInfo> videoAndImages = data.getParcelableArrayListExtra("list");
            ArrayList<ComposeMediaInfo> list = new ArrayList<ComposeMediaInfo>();
            if (videoAndImages != null && videoAndImages.size() > 0) {
                for (MediaInfo mMediaInfo : videoAndImages) {
                    list.add(new ComposeMediaInfo(mMediaInfo, 2));
                }
                // The tapped row is replaced by all the picks: removing index 2 and adding three
                // picks there puts them at indexes 2, 3 and 4.
                if (mCurrentClickPosition != -1) {
                    mList.remove(mCurrentClickPosition);
                    mList.addAll(mCurrentClickPosition, list);
                } else {
                    mList.addAll(mList.size() - 1, list);
                }
                mComposeAdapter.notifyDataSetChanged();
            }
            // Runs even when nothing was picked.
            cacheList();
        }

        //裁剪页面返回
        if (requestCode == 20001 && resultCode == AliyunVideoCropNew.RESULT_CODE && data != null) {
            long mStartTime = data.getLongExtra("starttime", 0);
            long mEndTime = data.getLongExtra("endtime", 0);
            long durationCalculate = data.getLongExtra("duration", 0);
            String filepath = data.getStringExtra("filepath");
            // Defaults to 0 when the extra is missing.
            int itemposition = data.getIntExtra("itemposition", 0);
            // Only the item at itemposition is changed, and only if it is itemType 2 with the same
            // path; otherwise nothing changes, but the adapter is still notified and the cache
            // rewritten.
            for (ComposeMediaInfo composeMediaInfo : mList) {
                int index = mList.indexOf(composeMediaInfo);
                if (itemposition == index) {
                    if (composeMediaInfo.getItemType() == 2 && filepath.equals(composeMediaInfo.getFilePath())) {
                        // The long duration is cast down to int.
                        composeMediaInfo.setDuration((int) durationCalculate);
                        composeMediaInfo.setStartTime(mStartTime);
                        composeMediaInfo.setEndTime(mEndTime);
                        composeMediaInfo.setCropped(true);
                        break;
                    }
                }
            }
            mComposeAdapter.notifyDataSetChanged();
            cacheList();
            return;
        }

    }

    /**
     * 获取ComposeMediaInfo(收到拍摄的回调后,对数据做一些整理)
     *
     * @param subject
     * @param isdefault
     * @return
     */
    private ComposeMediaInfo getComposeMediaInfo(SubjectDetailBean subject, boolean isdefault) {
        String localPath = subject.getLocalPath();
        String filecover = subject.getFilecover();
        String filename = subject.getFilename();
        int filetime = Integer.parseInt(subject.getFiletime());
        String type = subject.getType();
        int detailid = subject.getDetailid();
        String detailName = subject.getFilename();
        // Any type not matched below keeps itemType 2, including "2", which also updates
        // mMusicPath.
        int itemType = 2;
        if ("0".equals(type)) {
            itemType = 1;
        }
        if ("1".equals(type)) {
            itemType = 4;
        }
        if ("2".equals(type)) {
            mMusicPath = localPath;
        }
        if ("3".equals(type)) {
            itemType = 3;
        }
        String localMusic = "";
        String localLrc = "";
        if ("7".equals(type)) {
            // This takes effect only when initRecyclerView next builds an adapter.
            mAdapterType = 1;
            itemType = 5;
            localMusic = subject.getLocalMusic();
            localLrc = subject.getLocalLrc();
        }
        // The isdefault argument and the server's own isdefault string are both stored.
        return new ComposeMediaInfo(localPath, filecover, "video/mp4", filename, 0, filetime, 0, 1510754154L, false, 0, itemType, true, localMusic, localLrc, detailid, detailName, isdefault, subject.getIsdefault(), subject.getFiletips());
    }

    /**
     * 注销EventBus并清除线程池中的任务
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, events no longer reach this fragment.
        EventBus.getDefault().unregister(this);
        // Asks the shared pool manager to drop its tasks, including any clip-building task still
        // queued by the VideoThemeResultBean handler.
        ThreadPoolManager.getInstance().removeAllTask();
    }
}
