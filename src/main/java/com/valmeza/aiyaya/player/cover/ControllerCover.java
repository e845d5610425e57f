package com.valmeza.aiyaya.player.cover;

import android.content.Context;

/**
 * 播放器默认控制层（小窗）。Draws and behaves like ControllerCoverNew; ButterKnife binds it through
 * ControllerCover_ViewBinding.
 */
public class ControllerCover extends ControllerCoverNew {

    public ControllerCover(Context context) {
        super(context);
    }
}
