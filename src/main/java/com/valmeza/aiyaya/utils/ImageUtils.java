/*
 * Reads the most recently modified image from the shared media store and returns its id and file
 * path. Any failure, including missing read permission, is swallowed and returns null.
 */
package com.valmeza.aiyaya.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.util.Pair;

/**
 * 图片相关工具
 */
public class ImageUtils {

    /**
     * 相册中最新的一张照片
     *
     * @return first为照片id，second为文件路径；没有照片或无法读取时为null
     */
    public static Pair<String, String> getLatestPhoto(Context context) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA},
                    null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            if (cursor != null && cursor.moveToFirst()) {
                // The column indexes follow the projection order: 0 is the id and 1 is the data
                // path.
                return new Pair<>(cursor.getString(0), cursor.getString(1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block closes the cursor on every path, including the early return with a
            // result.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
