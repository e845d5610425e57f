// Stand-in for playerbase's BaseReceiver (com.kk.taurus.playerbase, not served): a receiver bound to
// a group, a state getter and the listener its events go to.
package com.kk.taurus.playerbase.receiver;

import android.os.Bundle;

public abstract class BaseReceiver implements IReceiver {
    private IReceiverGroup mGroup;
    private OnReceiverEventListener mListener;
    private PlayerStateGetter mStateGetter;

    @Override
    public void bindGroup(IReceiverGroup group) {
        mGroup = group;
    }

    @Override
    public void bindReceiverEventListener(OnReceiverEventListener listener) {
        mListener = listener;
    }

    @Override
    public void bindStateGetter(PlayerStateGetter stateGetter) {
        mStateGetter = stateGetter;
    }

    protected final GroupValue getGroupValue() {
        return mGroup.getGroupValue();
    }

    public final PlayerStateGetter getPlayerStateGetter() {
        return mStateGetter;
    }

    /**
     * Events reach only the bound listener, because, unlike playerbase, this stub cannot send a
     * private event to another receiver.
     */
    protected final void notifyReceiverEvent(int eventCode, Bundle bundle) {
        if (mListener != null) mListener.onReceiverEvent(eventCode, bundle);
    }

    @Override
    public void onReceiverBind() {
    }

    @Override
    public void onReceiverUnBind() {
    }

    @Override
    public Bundle onPrivateEvent(int eventCode, Bundle bundle) {
        return null;
    }

    public Object getTag() {
        return getClass().getSimpleName();
    }
}
