/*
 * Callback contract reporting a download's max, running total and progress fraction.
 */
package com.valmeza.aiyaya.loader;

interface ProgressCallback {

    //下载进度的回调
    void onProgressChanged(long max, long total, float progress);

}
