// Stand-in for update-app's UpdateAppManager (com.vector:update-app, not served): asks the update
// url through the app's HttpManager, and offers a found version in a dialog whose button downloads
// the package through the same HttpManager and opens it.
package com.vector.update_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UpdateAppManager {
    private final Builder mBuilder;
    private UpdateAppBean mUpdateApp;

    private UpdateAppManager(Builder builder) {
        mBuilder = builder;
    }

    public void checkNewApp(final UpdateCallback callback) {
        callback.onBefore();
        HttpManager.Callback answer = new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                callback.onAfter();
                UpdateAppBean bean = null;
                try {
                    bean = callback.parseJson(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bean != null && bean.isUpdate()) {
                    mUpdateApp = bean;
                    callback.hasNewApp(bean, UpdateAppManager.this);
                } else {
                    callback.noNewApp();
                }
            }

            @Override
            public void onError(String error) {
                callback.onAfter();
                callback.noNewApp();
            }
        };
        if (mBuilder.post) {
            mBuilder.httpManager.asyncPost(mBuilder.updateUrl, mBuilder.params, answer);
        } else {
            mBuilder.httpManager.asyncGet(mBuilder.updateUrl, mBuilder.params, answer);
        }
    }

    /**
     * This stub shows a plain AlertDialog with fixed texts, where the library shows a dialog
     * fragment of its own.
     */
    public void showDialog() {
        final Activity activity = mBuilder.activity;
        if (mUpdateApp == null || activity == null || activity.isFinishing()) return;
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity)
                .setTitle("是否升级到" + mUpdateApp.getNew_version() + "版本？")
                .setMessage(mUpdateApp.getUpdate_log())
                .setCancelable(!mUpdateApp.isConstraint())
                .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        download(activity);
                    }
                });
        if (!mUpdateApp.isConstraint()) dialog.setNegativeButton("取消", null);
        dialog.show();
    }

    /**
     * This stub downloads straight from the dialog's button, where the library hands the download
     * to a service of its own.
     */
    private void download(final Activity activity) {
        String url = mUpdateApp.getApk_file_url();
        String dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir().getPath() : activity.getCacheDir().getPath();
        String name = url.substring(url.lastIndexOf('/') + 1);
        mBuilder.httpManager.download(url, dir, name.isEmpty() ? "update.apk" : name, new HttpManager.FileCallback() {
            @Override
            public void onProgress(float progress, long total) {
            }

            @Override
            public void onError(String error) {
                Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(File file) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                activity.startActivity(intent);
            }

            @Override
            public void onBefore() {
            }
        });
    }

    public static class Builder {
        private Activity activity;
        private HttpManager httpManager;
        private String updateUrl;
        private boolean post;
        private Map<String, String> params = new HashMap<>();

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder setPost(boolean post) {
            this.post = post;
            return this;
        }

        public Builder setParams(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
