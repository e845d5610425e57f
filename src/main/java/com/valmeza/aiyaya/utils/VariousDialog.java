/*
 * Builds a bottom-anchored action sheet for one video, with rows to share it, add it to one of the
 * user's collections, pin or unpin it, add it to or remove it from a channel summary, and save the
 * video file to the device. Callers construct it, call builder() to inflate the layout, create the
 * Dialog and, for a logged-in user, fetch the collection list, then may adjust the cancel flags
 * and call show(). init() decides which rows appear by comparing the current uid with the video
 * owner and the channel owner. Each action sends an HttpApi request whose StringCallback parses
 * the JSON with fastjson, toasts the server message and, on success, dismisses or posts an
 * EventBus refresh. Dismissal nulls the stored context and releases ShareUtils, so later show()
 * calls do nothing.
 */
package com.valmeza.aiyaya.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.VariousDialogListAdapter;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.BaseBean;
import com.valmeza.aiyaya.beans.NewSoloBean;
import com.valmeza.aiyaya.beans.VariousBean;
import com.valmeza.aiyaya.beans.VideoSortBean;
import com.valmeza.aiyaya.eventtype.VideoSortRefreshEvent;
import com.valmeza.aiyaya.loader.DownLoadManager;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.ui.VariousActivity;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.io.File;

import okhttp3.Call;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Handles clicks for the share, collection, sort and summary rows through one switch on view id;
 * the save row and list items get their own anonymous listeners in init().
 */
public class VariousDialog implements View.OnClickListener {

    private Context context;
    /**
     * Created only in builder(), so isShow(), dismiss(), setCancelable() and
     * setCanceledOnTouchOutside() must not be called before builder().
     */
    private Dialog dialog;
    /**
     * Read only to give the inflated sheet a minimum width equal to the screen width.
     */
    private Display display;
    private ImageView dialog_tag_sortorder;
    private ListView listView;
    private View rl_summary_various_dialog;
    private TextView tv_summary_various_dialog;

    private AutoRelativeLayout share_layout, sortorder_layout, save_layout;

    private int shareType;
    int reportType;
    String title;
    String content;
    String url;
    String imgUrl;
    int video_id;
    boolean isShowShare;
    private String videoUrl;
    private VariousDialogListAdapter adapter;
    /**
     * Holds the last collection list response; the list item click indexes into its list by
     * position, which matches the adapter rows because the adapter is filled from this same list
     * in order.
     */
    VariousBean bean;
    private TextView sortorder_text;
    boolean isShowStick;
    /**
     * Label of the sort row; comparing it with the "置顶" literal picks both the icon in init() and
     * whether "1" or "0" is sent on click.
     */
    private String sortorderStr;
    /**
     * Starts as an empty string so the short constructor still leaves a non-null value for the
     * equals() calls in init().
     */
    private String userid = "";

    /**
     * When true, the sort row calls the channel pin endpoint instead of the personal sort
     * endpoint, and the summary row may be shown.
     */
    private boolean mShowSummary;
    /**
     * Channel id; when empty, init() treats the video as shown outside a channel and lets the
     * video owner see the sort row.
     */
    private String mCid;
    private String mCOwnerID;
    private String mIdentity;
    /**
     * A value of 1 makes the summary row read as removal and makes its click send "0"; any other
     * value sends "1".
     */
    private int mIsIntroduction = 0;  //0不在

    /**
     * Short form: isShowStick and mShowSummary stay false and videoUrl stays null, so the sort row
     * is hidden, the summary row is never made visible here, and tapping save toasts a failure.
     */
    public VariousDialog(Context context, int shareType, int reportType, String title, String content, String url, String imgUrl, int video_id, boolean isShowShare) {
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
    }

    /**
     * Full form used where owner and channel details are known; userid, mCOwnerID and mIdentity
     * feed the visibility checks in init(), and videoUrl is the file fetched by the save row.
     */
    public VariousDialog(Context context, int shareType, int reportType, String title, String content, String url, String imgUrl, int video_id, boolean isShowShare, boolean isShowStick, String sortorderStr, String userid, String videoUrl,
                         boolean showSummary, String cid, String mCOwnerID, String mIdentity, int isIntroduction) {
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
        this.videoUrl = videoUrl;
        this.isShowShare = isShowShare;
        this.isShowStick = isShowStick;
        this.sortorderStr = sortorderStr;
        this.userid = userid;

        mShowSummary = showSummary;
        mCid = cid;
        this.mCOwnerID = mCOwnerID;
        this.mIdentity = mIdentity;
        mIsIntroduction = isIntroduction;
    }

    /**
     * Must run after construction and before any other method; it returns this so cancel flags can
     * be chained before show().
     */
    public VariousDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.video_various_dialog, null);

        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());

        // init() runs before the Dialog exists; its listeners read the dialog field only when
        // clicked, by which time it is set.
        init(view);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);

        // Clearing context lets the callbacks' context checks skip toasts once the sheet is
        // closed, and makes show() refuse to reopen it.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                VariousDialog.this.context = null;
                ShareUtils.release();
            }
        });

        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Bottom gravity with horizontal fill, together with the screen-wide minimum width, makes
        // the dialog slide up as a full-width sheet.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL); // 此处可以设置dialog显示的位置
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        dialogWindow.setAttributes(lp);

        // The collection request is keyed by the current uid, so it is only sent for a logged-in
        // user; otherwise the list stays empty.
        if (UserInfoUtils.isLoginNoActivity(context)) {

            getVariousList();
        }

        return this;
    }

    private void init(View view) {
        listView = (ListView) view.findViewById(R.id.listview);
        sortorder_text = (TextView) view.findViewById(R.id.sortorder_title);
        save_layout = (AutoRelativeLayout) view.findViewById(R.id.save_layout);

        dialog_tag_sortorder = (ImageView) view.findViewById(R.id.dialog_tag_sortorder);

        listView.setDivider(null);

        share_layout = (AutoRelativeLayout) view.findViewById(R.id.share_layout);
        share_layout.setOnClickListener(this);

        view.findViewById(R.id.various_layout).setOnClickListener(this);

        sortorder_layout = (AutoRelativeLayout) view.findViewById(R.id.sortorder_layout);
        sortorder_layout.setOnClickListener(this);

        rl_summary_various_dialog = view.findViewById(R.id.rl_summary_various_dialog);
        tv_summary_various_dialog = (TextView) view.findViewById(R.id.tv_summary_various_dialog);
        rl_summary_various_dialog.setOnClickListener(this);

        // Share row visibility comes straight from the constructor flag.
        if (isShowShare) {
            share_layout.setVisibility(View.VISIBLE);
        } else {
            share_layout.setVisibility(View.GONE);
        }

        // Logged-out users, and users who own neither the video nor the channel, get neither the
        // sort row nor the save row.
        if (CommonTools.isLogin(context)) {
            if (userid.equals(UserInfoUtils.getUid(context)) || UserInfoUtils.getUid(context).equals(mCOwnerID)) {
                // Only the video owner may save the file; a channel owner viewing someone else's
                // video gets the sort row at most.
                if (userid.equals(UserInfoUtils.getUid(context))) {
                    save_layout.setVisibility(View.VISIBLE);
                }

                if (isShowStick) {
                    // Outside a channel, the video owner sees the sort row; inside one, only the
                    // channel owner whose identity is "0" does. Example: with mCid set, mCOwnerID
                    // equal to the uid and mIdentity "0", the sort row shows even if userid is
                    // another user.
                    if (TextUtils.isEmpty(mCid)) {
                        if ("置顶".equals(sortorderStr)) {
                            dialog_tag_sortorder.setImageResource(R.drawable.user_home_icon_top_cancel);
                        } else {
                            dialog_tag_sortorder.setImageResource(R.drawable.user_home_icon_top);
                        }

                        sortorder_layout.setVisibility(View.VISIBLE);
                        sortorder_text.setText(sortorderStr);
                    } else if (UserInfoUtils.getUid(context).equals(mCOwnerID) && "0".equals(mIdentity)) {
                        if ("置顶".equals(sortorderStr)) {
                            dialog_tag_sortorder.setImageResource(R.drawable.user_home_icon_top_cancel);
                        } else {
                            dialog_tag_sortorder.setImageResource(R.drawable.user_home_icon_top);
                        }

                        sortorder_layout.setVisibility(View.VISIBLE);
                        sortorder_text.setText(sortorderStr);
                    } else {
                        sortorder_layout.setVisibility(View.GONE);
                    }
                } else {
                    sortorder_layout.setVisibility(View.GONE);
                }

                // The summary row needs mShowSummary plus the same channel owner and identity "0"
                // check; its text is replaced only when the video is already in the summary.
                if (mShowSummary && UserInfoUtils.getUid(context).equals(mCOwnerID) && "0".equals(mIdentity)) {
                    rl_summary_various_dialog.setVisibility(View.VISIBLE);
                    if (1 == mIsIntroduction) {
                        tv_summary_various_dialog.setText("从简介中移除");
                    }
                    rl_summary_various_dialog.setOnClickListener(this);
                }

            } else {
                sortorder_layout.setVisibility(View.GONE);
                save_layout.setVisibility(View.GONE);
            }
        } else {
            sortorder_layout.setVisibility(View.GONE);
            save_layout.setVisibility(View.GONE);
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Adds this video to the tapped collection, using the variousid at the same
                // position in bean's list.
                HttpApi.addVariousVideo(String.valueOf(video_id), String.valueOf(bean.getData().getList().get(position).getVariousid()), new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        if (context != null &&
                                (context instanceof Activity) &&
                                !((Activity) context).isFinishing()) {
                            Toast.makeText(context, "添加合辑失败！", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // This local bean shadows the collection list field; only status 1 closes
                        // the sheet, but the server message is toasted either way while the
                        // activity is alive.
                        NewSoloBean bean = JSON.parseObject(response, NewSoloBean.class);
                        if (bean.getStatus() == 1) {
                            dialog.dismiss();
                        }

                        if (context != null &&
                                (context instanceof Activity) &&
                                !((Activity) context).isFinishing()) {
                            Toast.makeText(context, bean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }
        });

        // The adapter is built empty here and filled later by getVariousList().
        adapter = new VariousDialogListAdapter(context, video_id);
        listView.setAdapter(adapter);

        save_layout.setOnClickListener(new View.OnClickListener() {

            // Asks for both storage permissions with request code 200 and returns false while they
            // are missing, so the download starts only on a later tap after they are granted.
            private boolean checkStoragePermission() {

                BaseActivity activity = (BaseActivity) context;
                String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

                if (!EasyPermissions.hasPermissions(activity, perms)) {
                    EasyPermissions.requestPermissions(activity, activity.getResources().getString(R.string.dialog_external_storage_ask_message),
                            200, perms);

                    return false;
                }

                return true;
            }

            @Override
            public void onClick(View v) {

                if (context != null &&
                        (!(context instanceof Activity) ||
                                !((Activity) context).isFinishing())) {
                    // With no video URL there is nothing to fetch, so the user gets a failure
                    // toast and no permission prompt.
                    if (TextUtils.isEmpty(videoUrl)) {
                        CommonTools.showToast((BaseActivity) context, "下载失败");
                        return;
                    }

                    if (checkStoragePermission()) {

                        // The listener is set on the shared DownLoadManager before downLoad() so
                        // that start, finish and error for this request reach this sheet; setting
                        // it replaces whatever listener was there before.
                        DownLoadManager.getInstance().setDownloadListener(new DownLoadManager.DownloadListener() {
                            @Override
                            public void onDownloadStart(long totalLength) {
                                if (context != null &&
                                        (!(context instanceof Activity) ||
                                                !((Activity) context).isFinishing())) {
                                    BaseActivity activity = ((BaseActivity) context);
                                    activity.showFocusWaitDialog("玩命加载中，马上就好");
                                }
                            }

                            @Override
                            public void onDownloadFinish(final String filePath) {
                                if (context != null &&
                                        (!(context instanceof Activity) ||
                                                !((Activity) context).isFinishing())) {
                                    final BaseActivity activity = ((BaseActivity) context);
                                    // Finish and error hop to the UI thread before touching
                                    // dialogs and toasts, while start calls showFocusWaitDialog
                                    // directly.
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            activity.hideWaitDialog();
                                            CommonTools.showToast(activity, "下载成功");
                                            // The media scanner broadcast registers the new file
                                            // so it appears in gallery apps.
                                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filePath)));
                                            activity.sendBroadcast(intent);
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onDownloadProgressChange(long downLoadLength, long totalLength, float totalProgress, float instantaneouSpeed) {
                            }

                            @Override
                            public void onDownloadError(Exception e) {
                                if (context != null &&
                                        (!(context instanceof Activity) ||
                                                !((Activity) context).isFinishing())) {
                                    final BaseActivity activity = ((BaseActivity) context);
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            activity.hideWaitDialog();
                                            CommonTools.showToast(activity, "下载失败");
                                        }
                                    });
                                }
                            }
                        });
                        // Saves into the DCIM folder under the external storage root.
                        DownLoadManager.getInstance().downLoad(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM, videoUrl);
                    }
                }
            }
        });
    }

    /**
     * Reports whether the sheet is currently visible; requires builder() first.
     */
    public boolean isShow() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sortorder_layout:
                // mShowSummary selects the endpoint: updateVideoSort for the personal list,
                // setChannelVideoTop inside a channel. Either way the "置顶" label sends "1" and any
                // other label sends "0".
                if (!mShowSummary) {
                    if ("置顶".equals(sortorderStr)) {
                        updateVideoSort("1");
                    } else {
                        updateVideoSort("0");
                    }
                } else {
                    if ("置顶".equals(sortorderStr)) {
                        setChannelVideoTop("1");
                    } else {
                        setChannelVideoTop("0");
                    }
                }
                break;
            case R.id.various_layout:
                // 打开合辑页面
                if (UserInfoUtils.isLogin(context)) {
                    context.startActivity(new Intent(context, VariousActivity.class).putExtra("videoid", String.valueOf(video_id)));
                }
                dialog.dismiss();
                break;
            case R.id.share_layout:
                dialog.dismiss();
                ShareUtils.shareViewShow(context, 0, 0, title, ShareUtils.SUB_TITLE, url, imgUrl, video_id + "", "", "", "", 0);
                break;
            case R.id.rl_summary_various_dialog:
                // Toggles summary membership: mIsIntroduction 1 sends "0", anything else sends
                // "1".
                String command = "0";
                if (mIsIntroduction == 1) {
                    command = "0";
                } else {
                    command = "1";
                }
                addVideoToSummary(command);
                break;
            default:
                break;
        }

    }

    /**
     * Sends the summary change for this channel and video; on a response it closes the sheet,
     * toasts the server message and posts the refresh string event whatever the status.
     */
    private void addVideoToSummary(String command) {
        HttpApi.channelVideoOperate(mCid, video_id + "", command, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Activity activity = (Activity) context;
                if (activity != null && !activity.isFinishing()) {
                    Toast.makeText(activity, "操作失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                Activity activity = (Activity) context;
                if (activity != null && !activity.isFinishing()) {
                    dismiss();
                    Toast.makeText(activity, bean.getMessage(), Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post("RefreshChannelDetailActivityData");
                }
            }
        });
    }

    /**
     * Shows a blocking wait dialog before the request and hides it in both callbacks; only status
     * 1 closes the sheet and posts VideoSortRefreshEvent, otherwise just the message is shown.
     */
    private void updateVideoSort(String sort) {

        BaseActivity activity = (BaseActivity) context;
        activity.showFocusWaitDialog("正在加载中...");

        HttpApi.updateVideoSort(UserInfoUtils.getUid(context), String.valueOf(video_id), sort, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                BaseActivity activity = (BaseActivity) context;
                activity.hideWaitDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                BaseActivity activity = (BaseActivity) context;
                activity.hideWaitDialog();

                VideoSortBean sortBean = JSON.parseObject(response, VideoSortBean.class);
                if (sortBean.getStatus() == 1) {
                    Toast.makeText(context, sortBean.getMessage(), Toast.LENGTH_SHORT).show();
                    dismiss();
                    EventBus.getDefault().post(new VideoSortRefreshEvent());
                } else {
                    Toast.makeText(context, sortBean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void setChannelVideoTop(String command) {
        // Captures the context before dismiss() below, because the dismiss listener nulls the
        // field while this request is still pending.
        final Context ctx = context;
        HttpApi.channelTop(mCid, String.valueOf(video_id), command, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                if (baseBean != null && baseBean.getStatus() == 1) {
                    EventBus.getDefault().post("RefreshChannelDetailActivityData");
                }
                if (baseBean != null) {
                    CommonTools.showToast(ctx, baseBean.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                CommonTools.showToast(ctx, "操作失败");
            }
        });

        // Closes the sheet right away without waiting for the response; the callbacks toast
        // through ctx.
        dismiss();
    }

    /**
     * Requires builder() first; returns this for chaining.
     */
    public VariousDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * Requires builder() first; returns this for chaining.
     */
    public VariousDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Loads the current user's collections; errors are ignored, leaving the list empty.
     */
    private void getVariousList() {
        HttpApi.getVariousList("", UserInfoUtils.getUid(context), "100", "1", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                bean = JSON.parseObject(response, VariousBean.class);
                if (bean.getStatus() == 1) {
                    // An empty list hides the ListView; otherwise it is shown and filled after a
                    // 300 ms delay.
                    if (bean.getData().getList().size() != 0) {
                        listView.setVisibility(View.VISIBLE);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                // More than five collections pins the list at 500 pixels so it
                                // scrolls; for example 8 items get 500 pixels while 3 items wrap
                                // their content.
                                if (bean.getData().getList().size() > 5) {
                                    ViewGroup.LayoutParams ll = listView.getLayoutParams();
                                    ll.height = 500;
                                    listView.setLayoutParams(ll);
                                } else {
                                    LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT);
                                    listView.setLayoutParams(linearParams);
                                }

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
     * Shows only when builder() has run, the context has not been cleared by a dismissal and it is
     * an Activity that is not finishing.
     */
    public void show() {
        if (dialog != null && context != null &&
                (context instanceof Activity) &&
                !((Activity) context).isFinishing()) {
            dialog.show();
        }
    }
}
