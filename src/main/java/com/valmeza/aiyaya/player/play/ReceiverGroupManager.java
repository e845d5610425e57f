package com.valmeza.aiyaya.player.play;

import android.content.Context;

import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.valmeza.aiyaya.player.cover.CompleteCover;
import com.valmeza.aiyaya.player.cover.ControllerCover;
import com.valmeza.aiyaya.player.cover.ErrorCover;

/**
 * Builds the cover groups the play logics put on the player.
 */
public class ReceiverGroupManager {

    private static ReceiverGroupManager i;

    private ReceiverGroupManager() {
    }

    public static synchronized ReceiverGroupManager get() {
        if (i == null) {
            i = new ReceiverGroupManager();
        }
        return i;
    }

    /**
     * 控制层（"controller_cover"）、播放完成层（"complete_cover"）和出错层（"error_cover"），每次新建一组
     */
    public ReceiverGroup getLiteReceiverGroup(Context context) {
        ReceiverGroup receiverGroup = new ReceiverGroup();
        receiverGroup.addReceiver("controller_cover", new ControllerCover(context));
        receiverGroup.addReceiver("complete_cover", new CompleteCover(context));
        receiverGroup.addReceiver("error_cover", new ErrorCover(context));
        return receiverGroup;
    }
}
