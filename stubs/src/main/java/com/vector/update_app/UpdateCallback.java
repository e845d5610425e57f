// Stand-in for update-app's UpdateCallback (com.vector:update-app, not served): parses the check's
// answer and is told whether a newer version exists.
package com.vector.update_app;

public class UpdateCallback {
    protected UpdateAppBean parseJson(String json) {
        return new UpdateAppBean();
    }

    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
        updateAppManager.showDialog();
    }

    protected void noNewApp() {
    }

    protected void onBefore() {
    }

    protected void onAfter() {
    }
}
