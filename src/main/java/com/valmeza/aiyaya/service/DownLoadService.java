/*
 * Downloads an app update APK over HTTP with xUtils, shows the progress in a custom notification
 * and opens the system package installer when the file arrives. onCreate sets up the notification,
 * the NotificationManager and HttpUtils, and registers the receiver that cancels the download when
 * the notification is dismissed. Each start command begins a download unless one is in progress.
 * The request callbacks update the notification and stop the service on success or failure.
 * onDestroy cancels any running request, clears the notification and unregisters the receiver.
 * Bound clients get the service itself through DownLoadServiceBinder.
 */
package com.valmeza.aiyaya.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Binder;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.valmeza.aiyaya.R;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

/**
 * 版本更新的服务
 */
public class DownLoadService extends Service {

    public static final int NOTIFICATION_ID = 22;
    private Notification noti = null;
    private NotificationManager manager = null;
    private Binder serviceBinder = new DownLoadServiceBinder();
    private long httpsize;
    /**
     * Set to true by the request's onStart callback, not by startDownLoad, and cleared on failure
     * and in onDestroy; start commands are ignored while it is true.
     */
    private boolean isLoading = false;
    private long filesize;
    /**
     * Handle of the running request, used to cancel it from the cancel receiver or from onDestroy.
     */
    private HttpHandler downloadHandler;
    private NotificationCompat.Builder builder = null;
    private HttpUtils httpUtils;
    public static final String DOWNLOADFILENAME = "csdinvest";
    /**
     * Download URL: the "aiyaya.web" system property, or a built-in default host, followed by
     * /download/aiyaya.apk.
     */
    private static String DOWNLOAD_PATH = System.getProperty("aiyaya.web", "https://web.kidsapp.example") + "/download/aiyaya.apk";

    //监听取消下载通知的广播所用常量
    private static final String DOWNLOADRECEIVER = "com.2or3.downloadcancle.receiver";

    @Override
    public void onCreate() {
        super.onCreate();
        builder = new NotificationCompat.Builder(getApplication());
        builder.setWhen(System.currentTimeMillis());
        builder.setNumber(NOTIFICATION_ID);
        builder.setTicker(getResources().getText(R.string.app_name));
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentTitle("Title");
        builder.setContentText("ContentText");

        // The custom layout holds the progress bar and the percent text that onLoading later
        // updates through noti.contentView.
        RemoteViews contentView = new RemoteViews(getApplication().getPackageName(), R.layout.download_notification_layout);
        builder.setContent(contentView);
        PendingIntent pi = PendingIntent.getActivity(this, 0, new Intent(), PendingIntent.FLAG_CANCEL_CURRENT);
        builder.setContentIntent(pi);
        noti = builder.build();
        noti.contentIntent = pi;

        //添加监听取消下载广播
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                getApplicationContext(), 0, new Intent(DOWNLOADRECEIVER),
                PendingIntent.FLAG_CANCEL_CURRENT);
        // Swiping the notification away fires this broadcast, which DownloadCancleReceiver turns
        // into a cancel and a stopSelf.
        builder.setDeleteIntent(pendingIntent);
        noti.contentView = contentView;
        noti.deleteIntent = pendingIntent;

        manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        httpUtils = new HttpUtils();

        // Creates the download folder on external storage ahead of time; a failure here is
        // ignored.
        String path = Environment.getExternalStorageDirectory() + "/" + DOWNLOADFILENAME;
        File file = new File(path);
        if (!file.exists()) {
            try {
                file.mkdirs();
            } catch (Exception ed) {
            }
        }

        //注册下载取消的广播接收器
        IntentFilter filter = new IntentFilter(DOWNLOADRECEIVER);
        mDownloadCancleReceiver = new DownloadCancleReceiver();
        registerReceiver(mDownloadCancleReceiver, filter);
    }


    @Override
    public IBinder onBind(Intent intent) {
        return this.serviceBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Repeated start commands during a download do not restart it.
        if (!isLoading) {
            startDownLoad(DOWNLOAD_PATH);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {

        if (downloadHandler != null) {
            downloadHandler.cancel();
        }

        isLoading = false;
        manager.cancel(NOTIFICATION_ID);
        super.onDestroy();
        // Pairs with the registration in onCreate, so the receiver lives exactly as long as the
        // service.
        unregisterReceiver(mDownloadCancleReceiver);
    }

    /**
     * Posts the notification before the request starts so the download shows at once; the method
     * is public so bound clients can call it with another URL.
     */
    public void startDownLoad(String url) {
        manager.notify(NOTIFICATION_ID, noti);
        downLoadClient(url);
    }

    private void downLoadClient(String url) {
        String path = Environment.getExternalStorageDirectory() + "/" + DOWNLOADFILENAME;
        // The file is saved as 2or3.apk inside the csdinvest folder on external storage.
        String savePath = path + File.separator + "2or3.apk";

        File file = new File(path);
        if (!file.exists()) {
            try {
                file.mkdirs();

                if (!file.mkdirs()) {
                    Toast.makeText(getApplicationContext(), "未检测到sd卡，如需更新请进入官网下载最新版本", Toast.LENGTH_LONG).show();
                }
                return;
            } catch (Exception e) {
            }
        }

        downloadHandler = httpUtils.download(url, savePath, new RequestCallBack<File>() {
            @Override
            public void onStart() {
                super.onStart();
                isLoading = true;
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                super.onLoading(total, current, isUploading);
                // The percent is computed in long math before the int cast: 512 of 2048 bytes
                // gives 51200 / 2048 = 25. A total of 0 or less gives 0, which leaves the
                // notification untouched.
                int percent = total > 0 ? (int) (current * 100 / total) : 0;
                // Once the loading flag has been cleared, further progress callbacks remove the
                // notification instead of updating it.
                if (isLoading) {
                    if (percent > 0) {
                        noti.contentView.setProgressBar(R.id.proBar, 100, percent, false);
                        noti.contentView.setTextViewText(R.id.tvPro, percent + "%");
                        manager.notify(NOTIFICATION_ID, noti);
                    }
                } else
                    manager.cancel(NOTIFICATION_ID);
            }

            @Override
            public void onSuccess(ResponseInfo<File> arg0) {

                manager.cancel(NOTIFICATION_ID);
                // The installer opens only when xUtils hands back a file; the service stops either
                // way.
                if (null != arg0.result) {
                    startAddIntent(arg0.result);
                }

                stopSelf();
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                isLoading = false;
                stopSelf();
            }
        });
    }

    public void startAddIntent(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A file URI with the APK MIME type routes the intent to the package installer; NEW_TASK
        // is needed because a Service has no task of its own.
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        startActivity(intent);
    }

    private class DownloadCancleReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // When the notification is dismissed, cancels the request, clears the notification and
            // stops the service.
            if (DOWNLOADRECEIVER.equals(intent.getAction())) {

                //取消下载
                if (downloadHandler != null) {
                    downloadHandler.cancel();
                }
                manager.cancel(NOTIFICATION_ID);
                stopSelf();
            }
        }
    }

    /**
     * 绑定
     */
    public class DownLoadServiceBinder extends Binder {
        /**
         * Lets a bound client call startDownLoad or the other public methods directly on this
         * instance.
         */
        public DownLoadService getService() {
            return DownLoadService.this;
        }
    }
   private DownloadCancleReceiver mDownloadCancleReceiver;

    /**
     * 安装文件
     */
    Handler fialueHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (httpsize == filesize && httpsize > 0) {
                    String path = Environment.getExternalStorageDirectory() + "/" + DOWNLOADFILENAME;
                    String localPath = path + File.separator + "itl.apk";
                    File file = new File(localPath);
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                    startActivity(i);
                    isLoading = false;
                }
            } catch (Exception e) {
            } finally {
                stopSelf();
            }
        }
    };
}
