// Stand-in for update-app's UpdateAppBean (com.vector:update-app, not served): what the server
// says about the newest version.
package com.vector.update_app;

import java.io.Serializable;

public class UpdateAppBean implements Serializable {
    private String update;
    private String new_version;
    private String apk_file_url;
    private String update_log;
    private boolean constraint;

    public boolean isUpdate() {
        return "Yes".equals(update);
    }

    public UpdateAppBean setUpdate(String update) {
        this.update = update;
        return this;
    }

    public String getNew_version() {
        return new_version;
    }

    public UpdateAppBean setNew_version(String new_version) {
        this.new_version = new_version;
        return this;
    }

    public String getApk_file_url() {
        return apk_file_url;
    }

    public UpdateAppBean setApk_file_url(String apk_file_url) {
        this.apk_file_url = apk_file_url;
        return this;
    }

    public String getUpdate_log() {
        return update_log;
    }

    public UpdateAppBean setUpdate_log(String update_log) {
        this.update_log = update_log;
        return this;
    }

    public boolean isConstraint() {
        return constraint;
    }

    public UpdateAppBean setConstraint(boolean constraint) {
        this.constraint = constraint;
        return this;
    }
}
