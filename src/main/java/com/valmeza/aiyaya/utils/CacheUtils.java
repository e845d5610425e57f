/*
 * Deletes files or directory trees from disk and removes video rows from the device media store by
 * path.
 */
package com.valmeza.aiyaya.utils;

import android.provider.MediaStore;

import com.valmeza.aiyaya.application.FZApplication;

import java.io.File;
import java.util.List;

/**
 * 本地文件缓存清理
 */
public class CacheUtils {

    /**
     * 删除文件或整个目录（含目录本身）
     */
    public static void deleteCacheByFile(String path) {
        if (path == null) {
            return;
        }
        deleteFile(new File(path));
    }

    private static void deleteFile(File file) {
        // Children are deleted first because File.delete fails on a non-empty directory. listFiles
        // returns null on an I/O error, and then the loop is skipped.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        file.delete();
    }

    /**
     * 从系统相册数据库中删除这些视频文件的记录
     */
    public static void deleteVideoInAlbumDB(List<String> paths) {
        if (paths == null) {
            return;
        }
        for (String path : paths) {
            try {
                // Deletes each media-store row whose DATA column exactly equals the path. An
                // exception for one path is printed, and the loop goes on to the next path.
                FZApplication.getContext().getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Video.Media.DATA + "=?", new String[]{path});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
