// Stand-in for playerbase's IReceiver (com.kk.taurus.playerbase, not served): a member of a
// ReceiverGroup that hears player events and sends its own.
package com.kk.taurus.playerbase.receiver;

import android.os.Bundle;

public interface IReceiver {
    void bindGroup(IReceiverGroup group);

    void bindReceiverEventListener(OnReceiverEventListener listener);

    void bindStateGetter(PlayerStateGetter stateGetter);

    void onReceiverBind();

    void onReceiverUnBind();

    void onPlayerEvent(int eventCode, Bundle bundle);

    void onErrorEvent(int eventCode, Bundle bundle);

    void onReceiverEvent(int eventCode, Bundle bundle);

    Bundle onPrivateEvent(int eventCode, Bundle bundle);
}
