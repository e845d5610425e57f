/*
 * A one-method callback that receives the View when more items are requested.
 */
package com.valmeza.aiyaya.utils;

import android.view.View;

public interface OnLoadMore {
    void onLoadMore(View view);
}
