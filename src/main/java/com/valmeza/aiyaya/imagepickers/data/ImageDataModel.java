/*
 * Keeps one process-wide cache of image and video entries read from the external MediaStore. Each
 * scan builds a projection whose first seven columns are in the same order, so the shared query
 * helper can read every column by index. The cached list is swapped only after the query returns a
 * list, so a failed scan keeps the previous contents. Every public method locks the single
 * instance, and the getters return new lists, though the beans inside are shared with the cache.
 */
package com.valmeza.aiyaya.imagepickers.data;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描系统媒体库里的图片和视频（按修改时间从新到旧）。Each scan replaces the matching list; a scan
 * returns false when the media store cannot be read (for example without the storage permission).
 */
public class ImageDataModel {

    /**
     * Stored in each bean's type field; TYPE_VIDEO also makes query read the eighth column, the
     * duration.
     */
    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_VIDEO = 1;

    /**
     * Created lazily by getInstance and never reset, so both lists live as long as the process.
     */
    private static ImageDataModel mInstance;
    /**
     * Empty until the first successful image scan; only changed under the instance lock, by
     * clearing and refilling.
     */
    private final List<MediaDataBean> mAllImgList = new ArrayList<>();
    private final List<MediaDataBean> mAllVideoList = new ArrayList<>();

    private ImageDataModel() {
    }

    public static synchronized ImageDataModel getInstance() {
        if (mInstance == null) {
            mInstance = new ImageDataModel();
        }
        return mInstance;
    }

    public synchronized boolean scanImageData(Context context) {
        // query reads these by position: 0 id, 1 path, 2 display name, 3 modified, 4 size, 5
        // width, 6 height, so reordering this array puts values into the wrong bean fields.
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_MODIFIED,
                MediaStore.Images.Media.SIZE, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT};
        List<MediaDataBean> list = query(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Images.Media.DATE_MODIFIED, TYPE_IMAGE);
        // null covers a null context, a SecurityException and a null cursor; an empty list still
        // counts as success and empties the cache.
        if (list == null) {
            return false;
        }
        mAllImgList.clear();
        mAllImgList.addAll(list);
        return true;
    }

    public synchronized boolean scanVideoData(Context context) {
        // Same first seven columns as the image projection, plus DURATION at index 7, which query
        // reads only for TYPE_VIDEO.
        String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATE_MODIFIED,
                MediaStore.Video.Media.SIZE, MediaStore.Video.Media.WIDTH, MediaStore.Video.Media.HEIGHT,
                MediaStore.Video.Media.DURATION};
        List<MediaDataBean> list = query(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Video.Media.DATE_MODIFIED, TYPE_VIDEO);
        if (list == null) {
            return false;
        }
        mAllVideoList.clear();
        mAllVideoList.addAll(list);
        return true;
    }

    private List<MediaDataBean> query(Context context, android.net.Uri uri, String[] projection,
                                      String sortColumn, int type) {
        if (context == null) {
            return null;
        }
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor;
        try {
            // The provider sorts with "<sortColumn> DESC", so the newest entries come first; a
            // missing storage permission surfaces here as SecurityException.
            cursor = resolver.query(uri, projection, null, null, sortColumn + " DESC");
        } catch (SecurityException e) {
            return null;
        }
        if (cursor == null) {
            return null;
        }
        List<MediaDataBean> list = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(1);
                // Rows without a path are skipped, so the list can be shorter than the cursor.
                if (path == null) {
                    continue;
                }
                MediaDataBean bean = new MediaDataBean();
                bean.setType(type);
                bean.setImageId(cursor.getString(0));
                bean.setMediaPath(path);
                // The media file itself doubles as the thumbnail; no separate thumbnail is looked
                // up.
                bean.setThumbnailPath(path);
                bean.setMediaDisplayName(cursor.getString(2));
                // Copied without conversion; MediaStore keeps DATE_MODIFIED in seconds.
                bean.setLastModified(cursor.getLong(3));
                bean.setMediaSize(cursor.getLong(4));
                bean.setWidth(cursor.getInt(5));
                bean.setHeight(cursor.getInt(6));
                if (type == TYPE_VIDEO) {
                    bean.setDuration(cursor.getInt(7));
                }
                list.add(bean);
            }
        } finally {
            // Closing in finally releases the cursor even if a column read throws midway.
            cursor.close();
        }
        return list;
    }

    public synchronized List<MediaDataBean> getAllImgList() {
        return new ArrayList<>(mAllImgList);
    }

    public synchronized List<MediaDataBean> getAllVideoList() {
        return new ArrayList<>(mAllVideoList);
    }
}
