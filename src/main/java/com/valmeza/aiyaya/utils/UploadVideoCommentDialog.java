/*
 * Implements View.OnClickListener with an empty onClick, so clicks sent to it have no effect.
 */
package com.valmeza.aiyaya.utils;

import android.view.View;

public class UploadVideoCommentDialog implements View.OnClickListener {

    @Override
    public void onClick(View view) {
    }
}
