// Stand-in for the Aliyun short-video SDK (com.qu.preview): texture callback of the recorder's renderer.
package com.qu.preview.callback;

public interface OnTextureIdCallBack {
    int onTextureIdBack(int textureId, int width, int height, float[] matrix);

    int onScaledIdBack(int textureId, int width, int height, float[] matrix);
}
