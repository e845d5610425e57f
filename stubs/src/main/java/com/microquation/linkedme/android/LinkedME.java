// Stand-in for the LinkedME deep-link SDK (com.microquation.linkedme.android): links are made
// (LMUniversalObject) in the app's own scheme and carry their control parameters as the query.
// getInstance(context), called by the Application, watches the app's activities: the link that
// opened one (its Intent's data in that scheme) is kept as the session's LinkProperties, and while
// setImmediate(true) holds, the handle activity is opened with them (lmLinkProperties) until
// clearSessionParams forgets them. No link service is asked.
package com.microquation.linkedme.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.microquation.linkedme.android.indexing.LMUniversalObject;
import com.microquation.linkedme.android.util.LinkProperties;

public class LinkedME implements Application.ActivityLifecycleCallbacks {
    /** The scheme and host of the links made here; the manifest declares them on ui.UriSchemeProcessActivity. */
    public static final String SCHEME = "aiyaya";
    public static final String HOST = "linkedme";
    public static final String LM_LINKPROPERTIES = "lmLinkProperties";
    public static final String LM_UNIVERSALOBJECT = "lmUniversalObject";

    private static LinkedME instance;

    private final Application app;
    private String handleActivity;
    private boolean immediate;
    private LinkProperties session;
    private Activity current;

    private LinkedME(Application app) {
        this.app = app;
        app.registerActivityLifecycleCallbacks(this);
    }

    /** Starts the service for the app (from its Application); null before. */
    public static LinkedME getInstance(Context context) {
        Application app = (Application) context.getApplicationContext();
        if (instance == null || instance.app != app) instance = new LinkedME(app);
        return instance;
    }

    public static LinkedME getInstance() {
        return instance;
    }

    /** The activity (class name) that is handed a link's parameters. */
    public void setHandleActivity(String className) {
        handleActivity = className;
    }

    public void setImmediate(boolean immediate) {
        this.immediate = immediate;
        handle();
    }

    public void clearSessionParams() {
        session = null;
    }

    private void handle() {
        if (!immediate || session == null || handleActivity == null || current == null) return;
        Intent intent = new Intent().setClassName(current, handleActivity);
        intent.putExtra(LM_LINKPROPERTIES, session);
        intent.putExtra(LM_UNIVERSALOBJECT, new LMUniversalObject());
        current.startActivity(intent);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        current = activity;
        Uri link = activity.getIntent() == null ? null : activity.getIntent().getData();
        if (link != null && SCHEME.equals(link.getScheme()) && HOST.equals(link.getHost())) {
            LinkProperties properties = new LinkProperties();
            for (String key : link.getQueryParameterNames()) {
                properties.addControlParameter(key, link.getQueryParameter(key));
            }
            session = properties;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (current == activity) current = null;
    }
}
