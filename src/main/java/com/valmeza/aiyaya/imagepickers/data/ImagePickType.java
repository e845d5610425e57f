package com.valmeza.aiyaya.imagepickers.data;

/**
 * How many items the picker lets the user choose.
 */
public enum ImagePickType {
    /**
     * 多选，最多 maxNum 个
     */
    MUTIL
}
