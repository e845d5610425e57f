// Stand-in for playerbase's BaseCover (com.kk.taurus.playerbase, not served): a receiver with a
// view laid over the player; its requests (pause, resume, seek, timer) go out as receiver events
// with the library's codes, which the player handles.
package com.kk.taurus.playerbase.receiver;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

public abstract class BaseCover extends BaseReceiver implements View.OnAttachStateChangeListener {
    public static final int COVER_LEVEL_LOW = 0;
    public static final int CODE_REQUEST_PAUSE = -66001;
    public static final int CODE_REQUEST_RESUME = -66003;
    public static final int CODE_REQUEST_SEEK = -66005;
    public static final int CODE_REQUEST_NOTIFY_TIMER = -66015;
    public static final int CODE_REQUEST_STOP_TIMER = -66016;

    private final View mCoverView;

    /**
     * Unlike playerbase, the context is not passed on or kept, so a cover has no getContext()
     * here.
     */
    public BaseCover(Context context) {
        mCoverView = onCreateCoverView(context);
        mCoverView.addOnAttachStateChangeListener(this);
    }

    public abstract View onCreateCoverView(Context context);

    public final View getView() {
        return mCoverView;
    }

    public int getCoverLevel() {
        return levelLow(0);
    }

    public static int levelLow(int priority) {
        return COVER_LEVEL_LOW + priority;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        onCoverAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        onCoverDetachedToWindow();
    }

    protected void onCoverAttachedToWindow() {
    }

    protected void onCoverDetachedToWindow() {
    }

    protected final void requestPause(Bundle bundle) {
        notifyReceiverEvent(CODE_REQUEST_PAUSE, bundle);
    }

    protected final void requestResume(Bundle bundle) {
        notifyReceiverEvent(CODE_REQUEST_RESUME, bundle);
    }

    protected final void requestSeek(Bundle bundle) {
        notifyReceiverEvent(CODE_REQUEST_SEEK, bundle);
    }

    protected final void requestNotifyTimer() {
        notifyReceiverEvent(CODE_REQUEST_NOTIFY_TIMER, null);
    }

    protected final void requestStopTimer() {
        notifyReceiverEvent(CODE_REQUEST_STOP_TIMER, null);
    }
}
