package com.valmeza.aiyaya.imagepickers;

import com.valmeza.aiyaya.imagepickers.data.ImagePickType;

/**
 * Settings of one ImagePicker; maxNum may be changed between starts.
 */
public class ImagePickerOptions {
    ImagePickType pickType = ImagePickType.MUTIL;
    int maxNum = 1;
    boolean needVideo;

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }
}
