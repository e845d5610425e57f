/*
 * Builds and runs a right-side share panel with two horizontal rows. The top row hands the current
 * title, text, link and image to a OneKeyShare platform. The bottom row acts on the current video:
 * copy link, report, delete, save to album, not interested, blacklist and collect, depending on
 * shareType. Callers must set shareType and the share fields through setShareInfo or
 * setVideoDownload, then call builder(), then optionally setCancelable or
 * setCanceledOnTouchOutside, then show(). builder() reads shareType to choose the bottom items and
 * creates the dialog that the later calls use. Most shares end in createLinkedUrl, which makes a
 * short link and then opens the share.
 */
package com.valmeza.aiyaya.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.GalleryAdapter;
import com.valmeza.aiyaya.application.FZApplication;
import com.valmeza.aiyaya.beans.BaseBean;
import com.valmeza.aiyaya.beans.DeleteVideoBean;
import com.valmeza.aiyaya.beans.ShareItemBean;
import com.valmeza.aiyaya.eventtype.DeleteVideoEvent;
import com.valmeza.aiyaya.eventtype.SaveVideoToAlbumEvent;
import com.valmeza.aiyaya.loader.DownLoadManager;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.ui.ReportActivity;
import com.microquation.linkedme.android.callback.LMLinkCreateListener;
import com.microquation.linkedme.android.indexing.LMUniversalObject;
import com.microquation.linkedme.android.referral.LMErrorCode;
import com.microquation.linkedme.android.util.LinkProperties;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

public class ShareNormalDialog {

    /**
     * Set to null when the dialog is dismissed, so show() on a dismissed instance does nothing.
     */
    private Context context;
    private Dialog dialog;
    private Display display;

    int shareType;
    String title;
    String content;
    String mUrl;
    String imgUrl;
    String videoUrl;
    private ArrayList<ShareItemBean> shareData = new ArrayList<>();
    private ArrayList<ShareItemBean> bottomData = new ArrayList<>();
    private GalleryAdapter mAdapter;
    private GalleryAdapter mBottomAdapter;
    private RecyclerView share_recycler;
    private RecyclerView bottom_recycler;
    //视频的标识
    private int mVideoId;
    //视频拥有者的ID
    private String mVideoOwnerId;
    //举报的类型
    private int reportType;
    //课程的ID
    private int mCourseId = 0;
    /**
     * Timestamps of the last show and dismiss; both item click handlers ignore taps within 1000 ms
     * of either.
     */
    private long mShowTime;
    private long mDismissTime;
    private MediaScannerConnection mMediaScannerConnection;
    private String path;

    /**
     * The final text of every QQ friend share, because it overwrites the earlier setText calls.
     */
    private static String mSubTitle = "哎呀鸭口才词会";

    /**
     * Reads the default display here so that builder() can size the window from the screen.
     */
    public ShareNormalDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * shareType must already be set, because initBottomData picks the bottom items from it.
     * Returns this so that setCancelable and show can be chained.
     */
    public ShareNormalDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.share_normal_layout, null);



        // Closing runs the dismiss listener, which records mDismissTime and nulls context.
        view.findViewById(R.id.iv_close_share_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        share_recycler = (RecyclerView) view.findViewById(R.id.share_recylerview);
        bottom_recycler = (RecyclerView) view.findViewById(R.id.bottom_recylerview);
        LinearLayoutManager linearLayout = new LinearLayoutManager(context);
        linearLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        LinearLayoutManager linearLayout2 = new LinearLayoutManager(context);
        linearLayout2.setOrientation(LinearLayoutManager.HORIZONTAL);
        share_recycler.setLayoutManager(linearLayout);
        bottom_recycler.setLayoutManager(linearLayout2);
        // Both lists must be filled before the adapters are built. Their order fixes what each
        // clicked position means in the switches below.
        initShareData();
        initBottomData();
        mAdapter = new GalleryAdapter(context,
                shareData);
        mBottomAdapter = new GalleryAdapter(context,
                bottomData);

        share_recycler.setAdapter(mAdapter);
        bottom_recycler.setAdapter(mBottomAdapter);
        // Positions 0 to 3 match the shareData order: WeChat friend, Moments, QQ, QZone.
        mAdapter.setOnItemClickLitener(new GalleryAdapter.OnItemClickLitener()
        {
            @Override
            public void onItemClick(View view, int position)
            {
                MobUtils.onEvent(context,"b_share");
                // For example, shown at t = 5000 ms and tapped at 5400 ms: the difference of 400
                // is below 1000, so the tap is dropped.
                if (System.currentTimeMillis() - mShowTime < 1000) { //防双击
                    return;
                }
                if (System.currentTimeMillis() - mDismissTime < 1000) { //防双击
                    return;
                }
                switch (position){
                    case 0:

                        showShare(context, Wechat.NAME, title, content, mUrl, imgUrl);
                        break;
                    case 1:
                        showShare(context, WechatMoments.NAME, title,content,mUrl,imgUrl);

                        break;
                    case 2:
                        showShare(context, QQ.NAME, title,content,mUrl,imgUrl);

                        break;
                    case 3:
                        showShare(context, QZone.NAME, title, content,mUrl, imgUrl);

                        break;
                }
            }
        });
        // The action for each position depends on shareType, matching the lists built in
        // initBottomData.
        mBottomAdapter.setOnItemClickLitener(new GalleryAdapter.OnItemClickLitener()
        {
            @Override
            public void onItemClick(View view, int position)
            {
                if (System.currentTimeMillis() - mShowTime < 1000) { //防双击
                    return;
                }
                if (System.currentTimeMillis() - mDismissTime < 1000) { //防双击
                    return;
                }
                switch (position){
                    case 0:
                        // Type 4 lists "save" at position 0, so it posts the video URL for a
                        // subscriber to save. The other types list "copy link" there, so mUrl goes
                        // to the clipboard.
                        if(shareType ==4){
                            EventBus.getDefault().post(new SaveVideoToAlbumEvent("msg_save_video",videoUrl));
                        }else {
                            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            cmb.setText(mUrl);
                            Toast.makeText(context, "复制成功！", Toast.LENGTH_LONG).show();
                        }
                        dialog.dismiss();

                        break;
                    case 1:
                        if(shareType == 4){
                            // Type 4 lists "delete" at position 1; the delete request is sent only
                            // after the user confirms.
                            DialogUtils.showWarningDialog(context, "您确定要删除此视频吗？", "取消", "确定", "删除此视频后，将无法恢复", new DialogUtils.DialogListener() {
                                @Override
                                public void onOk() {
                                    HttpApi.deleteVideo(mVideoOwnerId, String.valueOf(mVideoId), new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int i) {
                                            Toast.makeText(FZApplication.getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                                        }

                                        @Override
                                        public void onResponse(String response, int i) {
                                            // A status of 1 means the video was deleted; the
                                            // server message is shown either way.
                                            DeleteVideoBean deleteVideoBean = JSON.parseObject(response, DeleteVideoBean.class);
                                            if (deleteVideoBean != null) {
                                                if (deleteVideoBean.getStatus() == 1) {
                                                    LogUtil.d("QF", "视频删除成功！");
                                                    CommonTools.showToast(FZApplication.getContext(), deleteVideoBean.getMessage());
                                                    // Sends the deleted id out so that other screens can
                                                    // drop the video.
                                                    EventBus.getDefault().post(new DeleteVideoEvent("msg_delete_video", mVideoId));
                                                } else {
                                                    CommonTools.showToast(FZApplication.getContext(), deleteVideoBean.getMessage());
                                                }
                                            } else {
                                                CommonTools.showToast(FZApplication.getContext(), "");
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                        }else {
                            // The report screen receives the id from setVideoInfo or
                            // setVideoDownload and the type from setReportType.
                            Intent intent = new Intent(context, ReportActivity.class);
                            intent.putExtra("videoId",mVideoId);
                            intent.putExtra("reportType",reportType);
                            context.startActivity(intent);
                        }
                        dialog.dismiss();
                        break;
                    case 2:
                        // Position 2 is "blacklist" for type 2 and "not interested" for type 0.
                        // Only type 0 has a position 3.
                        if(shareType==2){
                            //黑名单
                            HttpApi.vOperate(String.valueOf(mVideoId),
                                    mVideoOwnerId, "2", null);
                            CommonTools.showToast(context, "已被加入黑名单");

                        }else if(shareType == 0){
                            //不感兴趣
                            //1表示不感兴趣，2表示黑名单
                            HttpApi.vOperate(String.valueOf(mVideoId),
                                    mVideoOwnerId, "1", null);

                            CommonTools.showToast(context, "操作成功,将减少此类作品推送");
                        }
                        dialog.dismiss();
                        break;
                    case 3:
                        // Collect runs only for type 0 with a logged-in user; otherwise the tap
                        // does nothing and the dialog stays open.
                        if (shareType == 0 && UserInfoUtils.isLogin(context)) {
                            //收藏
                            HttpApi.addCollect(mVideoId, mCourseId, new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int i) {

                                }

                                @Override
                                public void onResponse(String response, int i) {
                                    LogUtil.d("QF", response);
                                    BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                                    CommonTools.showToast(FZApplication.getContext(), baseBean.getMessage());
                                    // The dialog stays open unless the server returns status 1, so
                                    // a failed collect can be tried again.
                                    if (baseBean.getStatus() == 1) {
                                        dialog.dismiss();
                                    }
                                }
                            });
                        }
                        break;
                }
            }
        });

        // The dialog exists only after this line, so setCancelable and setCanceledOnTouchOutside
        // must follow builder().
        dialog = new Dialog(context, R.style.SharePopAnimation);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Nulling context makes any later show() call a no-op; build a new instance to
                // show again.
                mDismissTime = System.currentTimeMillis();
                context = null;
                ShareUtils.release();
                DownLoadManager.release();
            }
        });

        Window window = dialog.getWindow();
        // 设置弹出框布局
        dialog.setContentView(view);
        // 设置窗口背景色透明
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // 设置弹出位置和动画
        window.setGravity(Gravity.RIGHT);
        window.setWindowAnimations(R.style.SharePopAnimation);
        // 获取窗口对象及参数对象
        WindowManager.LayoutParams lp = window.getAttributes();


        // 设置窗口宽度为屏幕一半，高度为全屏
        lp.width = display.getWidth() / 2;
        // Combined with right gravity this gives a half-screen side panel; for example, a
        // 1080×1920 display gives a 540×1920 window.
        lp.height = display.getHeight();
        // 将属性设置给窗口
        window.setAttributes(lp);
        return this;
    }

    /**
     * Called from the top row with the fields set through setShareInfo. Shares a downloaded image
     * for type 5 and a short link for the other types.
     */
    public void showShare(Context context, String platformToShare, final String title, final String content, final String url, final String imgUrl) {
        // Closing first triggers the dismiss listener, which nulls the context field.
        dialog.dismiss();
        OnekeyShare oks = new OnekeyShare();

        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
            //指定分享平台

        if (platformToShare != null) {
            oks.setPlatform(platformToShare);
        }
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        // Type 5 shares a local copy of the image instead of a link card; see showShareWeChat.
        if (shareType == 5) {

            showShareWeChat(imgUrl, platformToShare, oks);

        } else {
            //微信好友，朋友圈 QQ空间
            oks.setTitle(title);
            oks.setText(content);

            // Weibo gets the link inside its text: content plus url for type 2, title plus url
            // otherwise.
            if (SinaWeibo.NAME.equals(platformToShare)) {
                if (shareType == 2) {
                    oks.setText(content + url);
                } else {
                    oks.setText(title + url);
                }

            } else {
                //图片必须要加
                oks.setImageUrl(imgUrl);
                // For type 2, Moments uses content as its card title.
                if (WechatMoments.NAME.equals(platformToShare)) {
                    if (shareType == 2) {
                        //专题显示专题名称
                        oks.setTitle(content);
                        oks.setUrl(url);
                    } else {
                        oks.setTitle(title);
                        oks.setUrl(url);
                    }
                } else {
                    oks.setText(content);
                    oks.setUrl(url);
                }
            }

            // Only the last setText counts, so the text set here ends up as mSubTitle whatever
            // shareType is.
            if (QQ.NAME.equals(platformToShare)) {
                oks.setImageUrl(imgUrl);
                oks.setTitleUrl(url);

                if (shareType == 2) {
                    oks.setText(content);
                } else {
                    oks.setText(content);
                }
                oks.setText(mSubTitle);

            }

            // QZone keeps content as its text, with url as both the title link and the site link.
            if (QZone.NAME.equals(platformToShare)) {
                oks.setText(content);

                oks.setImageUrl(imgUrl);
                oks.setTitleUrl(url);
                oks.setSite("哎呀鸭");
                oks.setSiteUrl(url);

                if (shareType == 2) {
                    oks.setText(content);
                }
            }
            // Builds link properties from the channel and the video, course and owner ids; the
            // link made from them is shared.
            createLinkedUrl(platformToShare, oks);
        }
    }

    /**
     * Glide decodes the image into a 480×800 target; saving and sharing start only once the bitmap
     * is ready.
     */
    private void showShareWeChat(String imgUrl, final String platformToShare, OnekeyShare oks) {
        Glide.with(context)
                .asBitmap()
                .load(imgUrl)
                .into(new SimpleTarget<Bitmap>(480, 800) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        //resource即为你要的原图
                        try {
                            // Any exception from saving is printed and the share is not opened.
                            saveImageToGallery(context, resource, platformToShare, oks);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 把图片保存到外部存储根目录，并以该图片发起分享
     */
    private void saveImageToGallery(Context context, Bitmap bmp, String platformToShare, OnekeyShare oks) {
        // 首先保存图片
        String storePath = Environment.getExternalStorageDirectory().getPath();

        // The file is named from the current millis, so each share writes a new file in the
        // storage root.
        String fileName = System.currentTimeMillis() + ".png";

        String str = storePath + File.separator + fileName;

        try {
            File file = new File(str);
            FileOutputStream fos = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            // If the write fails, it returns before oks.show, so no share opens.
            return;
        }

        LogUtil.d("QF", "设置分享为图片-uri.getPath()：" + str);
        // Shares the local file path and the plain mUrl; no short link is made on this path.
        oks.setImageUrlOnly(str);
        oks.setUrl(mUrl);
        if (Wechat.NAME.equals(platformToShare) ||
                WechatMoments.NAME.equals(platformToShare)) {
            oks.setTitle("哎呀鸭");
        }
        oks.show(FZApplication.getContext());
    }

    /**
     * Both branches build the same four items, whose order must match the switch in the top click
     * handler.
     */
    private void initShareData() {

        if (shareType == 2) {
            // 初始化图片资源
            int[] image = {
                    R.drawable.common_share_wechat,

                    R.drawable.common_share_friend,
                    R.drawable.common_share_qq,
                    R.drawable.common_share_qzone,

            };
            // 初始化标题资源
            String[] title = new String[]{"微信好友", "朋友圈", "QQ好友", "QQ空间"};
            for (int i = 0; i < image.length; i++) {
                ShareItemBean shareItemBean = new ShareItemBean();
                shareItemBean.setBgId(image[i]);
                shareItemBean.setTitle(title[i]);
                shareData.add(shareItemBean);
            }
        } else {
            // 初始化图片资源
            int[] image = {
                    R.drawable.common_share_wechat,
                    R.drawable.common_share_friend,
                    R.drawable.common_share_qq,
                    R.drawable.common_share_qzone,
            };
            // 初始化标题资源
            String[] title = new String[]{"微信好友", "朋友圈", "QQ好友", "QQ空间"};
            for (int i = 0; i < image.length; i++) {
                ShareItemBean shareItemBean = new ShareItemBean();
                shareItemBean.setBgId(image[i]);
                shareItemBean.setTitle(title[i]);
                shareData.add(shareItemBean);
            }
        }
    }

    /**
     * Types 0 and 2 get four and three items, types 3 and 5 only copy link, and type 4 gets save
     * and delete. Positions match the bottom click switch.
     */
    private void initBottomData() {
        int[] image = null;
        String[] title = null;
        if (shareType == 0) {
            // 初始化图片资源
            image = new int[]{

                    R.drawable.common_share_link,
                    R.drawable.common_share_report,
                    R.drawable.common_share_notinterested,
                    R.drawable.common_share_collection,
            };
            // 初始化标题资源
            title = new String[]{"复制链接", "举报", "不感兴趣", "收藏"};

        } else if (shareType == 2) {
            image = new int[]{

                    R.drawable.common_share_link,
                    R.drawable.common_share_report,
                    R.drawable.common_share_black_list,
            };
            title = new String[]{"复制链接", "举报", "加入黑名单",};

        } else if (shareType == 3||shareType == 5) {
            image = new int[]{

                    R.drawable.common_share_link,
            };
            title = new String[]{"复制链接"};
        } else if (shareType == 4) {
            image = new int[]{

                    R.drawable.common_share_save,
                    R.drawable.common_share_del,
            };
            title = new String[]{"保存到相册", "删除",};
        }

        // Each image pairs with the title at the same index, so both arrays must have the same
        // length.
        for (int i = 0; i < image.length; i++) {
            ShareItemBean shareItemBean = new ShareItemBean();
            shareItemBean.setBgId(image[i]);
            shareItemBean.setTitle(title[i]);
            bottomData.add(shareItemBean);
        }
    }

    /**
     * Needs builder() first, since dialog is created there.
     */
    public ShareNormalDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ShareNormalDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Shows only while context is a live Activity, then starts the double-tap window from now.
     */
    public void show() {
        if (context != null && context instanceof Activity && !((Activity)context).isFinishing()) {
            dialog.show();
            mShowTime = System.currentTimeMillis();
        }
    }

    /**
     * Supplies the ids used by report, delete, blacklist, collect and the link parameters.
     */
    public void setVideoInfo(int videoId, String videoOwnerId, int courseId) {
        mVideoId = videoId;
        mVideoOwnerId = videoOwnerId;
        mCourseId = courseId;
    }

    /**
     * Passed to ReportActivity as the "reportType" extra.
     */
    public void setReportType(int type){
        reportType  = type;
    }

    /**
     * Adds the platform name as channel and the video, course and view ids as parameters, then
     * asks for a short link asynchronously.
     */
    private void createLinkedUrl(String channel, final OnekeyShare oks) {
    /*
    * 创建 LinkProperties 对象
    * */
        LinkProperties linkProperties = new LinkProperties();
        linkProperties.setChannel(channel);//分享渠道
        linkProperties.setFeature("Share");
        linkProperties.addTag("LinkedME");
        linkProperties.addTag("Demo");
        linkProperties.setStage("Live");
        linkProperties.setH5Url(mUrl);
        linkProperties.addControlParameter("videoid", String.valueOf(mVideoId));
        String viewId = "1";
        // Type 2 marks the link with view id 3 and adds the owner id; the other types use view id
        // 1.
        if(shareType==2){
            viewId = "3";
            linkProperties.addControlParameter("userId",mVideoOwnerId);
        }
        linkProperties.addControlParameter("ViewId",viewId);
        linkProperties.addControlParameter("videoUrl",videoUrl);
        linkProperties.addControlParameter("courseid",String.valueOf(mCourseId));
        linkProperties.addControlParameter("videotype","0");
        linkProperties.addControlParameter("View","1");
        new LMUniversalObject().setTitle(title).generateShortUrl(FZApplication.getContext(), linkProperties, new LMLinkCreateListener() {
            @Override
            public void onLinkCreate(String url, LMErrorCode error) {
                // On failure, oks keeps whatever URL the platform branch set before.
                if (error == null) {
                    oks.setUrl(url);
                }
                // The share opens whether or not link creation succeeded.
                oks.show(FZApplication.getContext());
            }
        });
    }

    /**
     * Like the overload below, but videoUrl keeps its earlier value.
     */
    public void setShareInfo(int shareType,String title,String content,String mUrl,String imgUrl){
        this.shareType  = shareType;
        this.title = title;
        this.content = content;
        this.mUrl = mUrl;
        this.imgUrl = imgUrl;
    }

    /**
     * Must run before builder() so that the bottom items match shareType.
     */
    public void setShareInfo(int shareType,String title,String content,String mUrl,String imgUrl,String videoUrl){
        this.shareType = shareType;
        this.title = title;
        this.content = content;
        this.mUrl = mUrl;
        this.imgUrl = imgUrl;
        this.videoUrl = videoUrl;
    }

    /**
     * Sets the share fields together with the video id, owner id and video URL in one call.
     */
    public void setVideoDownload(int shareType,String title,String content,String mUrl,String imgUrl,int videoId,boolean needDownload,String shareChannel,String videoOwnerId,String videoUrl){
        this.shareType  = shareType;
        this.title = title;
        this.content = content;
        this.mUrl = mUrl;
        this.imgUrl = imgUrl;
        this.mVideoId = videoId;
        this.mVideoOwnerId = videoOwnerId;
        this.videoUrl = videoUrl;
    }

    /**
     * Does nothing if oldPath is missing. Otherwise it streams the file to newPath, overwriting
     * it, and shows a "save failed" toast on any exception.
     */
    public void copyFile(String oldPath, String newPath) {
        try {
            int byteread = 0;
            File oldfile = new File(oldPath);
            if (oldfile.exists()) { //文件存在时
                InputStream inStream = new FileInputStream(oldPath); //读入原文件
                FileOutputStream fs = null;
                try {
                    fs = new FileOutputStream(newPath);
                    // Each read returns at most 1444 bytes, and only the count read is written, so
                    // the final partial block is not padded.
                    byte[] buffer = new byte[1444];
                    while ((byteread = inStream.read(buffer)) != -1) {
                        fs.write(buffer, 0, byteread);
                    }
                } finally {
                    // Closing in finally releases both streams even when a read or write throws.
                    inStream.close();
                    if (fs != null) {
                        fs.close();
                    }
                }
            }
        } catch (Exception e) {
            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
            e.printStackTrace();

        }

    }
}
