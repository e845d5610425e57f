/*
 * Shows a landscape dialog that lists the signed-in user's collections so the current video can be
 * added to one, plus an optional share row and a row that opens VariousActivity. The caller
 * constructs it, calls builder(), then show(): builder() inflates and wires the views, creates the
 * AlertDialog and, when logged in, starts getVariousList(). That response fills the shared bean
 * field and the adapter from the same list, so a tapped row's position indexes bean's list.
 * Tapping a row posts the video and collection ids and dismisses on status 1.
 */
package com.valmeza.aiyaya.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.VariousDialogLandscapeAdapter;
import com.valmeza.aiyaya.beans.NewSoloBean;
import com.valmeza.aiyaya.beans.VariousBean;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.ui.VariousActivity;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import fm.jiecao.jcvideoplayer_lib.AdVideoPlayer.ShareDialog;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.VideoTypeListBean;

import okhttp3.Call;

public class VariousLandscapeDialog implements View.OnClickListener {

    /**
     * Last parsed collection-list response, set in getVariousList(). The row click handler reads
     * bean.getData().getList() by position, which lines up with the adapter because both are
     * filled from this same list.
     */
    VariousBean bean;
    int shareType, reportType;
    String title, content, url, imgUrl;
    private VariousDialogLandscapeAdapter adapter;
    private String userid = "";
    int video_id;
    boolean isShowShare, isShowStick;
    private String sortorderStr;
    private ListView listView;
    private ImageView dialog_tag_sortorder;
    private VideoTypeListBean videoInfo;
    private JCVideoPlayer jcVideoPlayer;
    private AutoRelativeLayout share_layout;
    private Context context;
    private AlertDialog dialog;
    private Display display;

    //自定义分享样式
    public VariousLandscapeDialog(Context context, int shareType, int reportType,
                                  String title, String content, String url, String imgUrl,
                                  int video_id, boolean isShowShare, VideoTypeListBean videoInfo, JCVideoPlayer jcVideoPlayer) {
        // This form stores videoInfo and jcVideoPlayer, so the share click opens a ShareDialog for
        // the player rather than calling ShareUtils.
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        this.shareType = shareType;
        this.reportType = reportType;
        this.title = title;
        this.content = content;
        this.url = url;
        this.imgUrl = imgUrl;
        this.video_id = video_id;
        this.isShowShare = isShowShare;
        this.videoInfo = videoInfo;
        this.jcVideoPlayer = jcVideoPlayer;
    }

    //普通样式
    public VariousLandscapeDialog(Context context, int shareType, int reportType,
                       String title, String content, String url, String imgUrl,
                       int video_id, boolean isShowShare, boolean isShowStick, String sortorderStr,String userid) {
        // This form leaves videoInfo and jcVideoPlayer null, so the share click shares title, url
        // and imgUrl through ShareUtils instead.
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        this.shareType = shareType;
        this.reportType = reportType;
        this.title = title;
        this.content = content;
        this.url = url;
        this.imgUrl = imgUrl;
        this.video_id = video_id;
        this.isShowShare = isShowShare;
        this.isShowStick = isShowStick;
        this.sortorderStr = sortorderStr;
        this.userid = userid;
    }

    /**
     * Must run before show(), isShow(), dismiss() or the setters, since dialog stays null until
     * here. When the user is not logged in no request is made and the list stays empty.
     */
    public VariousLandscapeDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.video_various_dialog_landscape, null);

        // 定义Dialog布局和参数
        init(view);
        dialog = new AlertDialog.Builder(context).create();
        //不设置背景，为了使圆角角效果
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Zero spacing on all four sides so the inflated layout reaches the dialog window's edges.
        dialog.setView(view, 0, 0, 0, 0);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        if (UserInfoUtils.isLoginNoActivity(context)){
            getVariousList();
        }

        return this;
    }


    /**
     * Both share_layout and various_layout report to this class's onClick(). Share visibility is
     * fixed once, from isShowShare, when the view is built.
     */
    private void init(View view) {
        listView = (ListView) view.findViewById(R.id.listview);
        dialog_tag_sortorder = (ImageView) view.findViewById(R.id.dialog_tag_sortorder);
        listView.setDivider(null);
        share_layout = (AutoRelativeLayout) view.findViewById(R.id.share_layout);
        share_layout.setOnClickListener(this);
        view.findViewById(R.id.various_layout).setOnClickListener(this);

        if (isShowShare) {
            share_layout.setVisibility(View.VISIBLE);
        } else {
            share_layout.setVisibility(View.GONE);
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Sends the current video_id and the variousid of the tapped collection. Rows
                // exist only after getVariousList() has set bean, so bean is filled by the time a
                // row can be tapped.
                HttpApi.addVariousVideo(String.valueOf(video_id), String.valueOf(bean.getData().getList().get(position).getVariousid()), new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Toast.makeText(context, "添加合辑失败！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        // This local bean shadows the field. Both outcomes toast the server's
                        // message, but only status 1 closes the dialog.
                        NewSoloBean bean = JSON.parseObject(s, NewSoloBean.class);
                        if (bean.getStatus() == 1) {
                            Toast.makeText(context, bean.getMessage(), Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        } else {
                            Toast.makeText(context, bean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }
        });
        // The adapter gets video_id and starts empty; rows arrive later through addAll() in
        // getVariousList().
        adapter = new VariousDialogLandscapeAdapter(context,video_id);
        listView.setAdapter(adapter);
    }

    /**
     * Requires builder() to have run, as do dismiss(), setCancelable() and
     * setCanceledOnTouchOutside().
     */
    public boolean isShow(){
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_layout:
                // The dialog is closed before either share path opens its own UI.
                dialog.dismiss();
                if (jcVideoPlayer == null) {
                    ShareUtils.shareViewShow(context, 0, 0, title, ShareUtils.SUB_TITLE, url, imgUrl, video_id + "", "", "", "", 0);
                    // Leaving the case here keeps the ShareUtils path from falling into the
                    // ShareDialog code below.
                    break;
                }
                ShareDialog shareDialog = new ShareDialog(context);
                shareDialog.setBean(videoInfo);
                shareDialog.builder().show();
                // Hands the new share dialog to the player, which then holds a reference to it.
                jcVideoPlayer.setShareDialog(shareDialog);
                break;

            case R.id.various_layout:
                // The activity starts only when isLogin() is true, with the video id passed as a
                // string extra "videoid"; the dialog is dismissed either way.
                if (UserInfoUtils.isLogin(context)){
                    context.startActivity(new Intent(context, VariousActivity.class).putExtra("videoid",String.valueOf(video_id)));
                }
                dialog.dismiss();

        }
    }

    public VariousLandscapeDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public VariousLandscapeDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }




    /**
     * Requests the current uid's collections with the fixed arguments "100" and "1". onError does
     * nothing, so a failed request leaves the list empty and still visible.
     */
    private void getVariousList() {
        HttpApi.getVariousList("", UserInfoUtils.getUid(context), "100", "1", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onResponse(String s, int i) {

                bean = JSON.parseObject(s, VariousBean.class);
                if (bean.getStatus() == 1) {
                    // An empty list hides the ListView entirely; a status other than 1 changes
                    // nothing.
                    if (bean.getData().getList().size() != 0) {
                        listView.setVisibility(View.VISIBLE);
                        // The height change and the adapter fill are deferred by 300 ms via a
                        // Handler rather than applied directly in the callback.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // 超过5条时限制列表高度
                                if (bean.getData().getList().size() > 5) {
                                    // For example, 6 collections fix the list height at 500 so it
                                    // scrolls, while 5 collections get MATCH_PARENT width and
                                    // WRAP_CONTENT height.
                                    ViewGroup.LayoutParams linearParams = listView.getLayoutParams();
                                    linearParams.height = 500;
                                    listView.setLayoutParams(linearParams);
                                } else {
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    listView.setLayoutParams(params);
                                }

                                // Rows are appended, not replaced; builder() requests the list
                                // once per built dialog.
                                adapter.addAll(bean.getData().getList());
                                adapter.notifyDataSetChanged();
                            }
                        }, 300);
                    } else {
                        listView.setVisibility(View.GONE);
                    }

                }

            }
        });
    }


    /**
     * Unlike the other methods, this one checks for null, so calling it before builder() does
     * nothing.
     */
    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }
}
