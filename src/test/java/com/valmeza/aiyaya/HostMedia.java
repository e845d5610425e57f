package com.valmeza.aiyaya;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * The host's media, what a device's MediaStore and gallery give and Robolectric doesn't: a
 * MediaStore provider (authority "media", images and videos in SQLite) holding a few small files (two photos, two clips)
 * made here in the camera folder, and a gallery that answers the app's ACTION_PICK /
 * ACTION_GET_CONTENT with the newest of them (see {@link #pick}).
 */
public class HostMedia extends ContentProvider {
    /** The gallery's component, for pickers that check that one is there. */
    static final ComponentName GALLERY = new ComponentName("com.android.gallery3d", "com.android.gallery3d.app.PickActivity");
    /** The made videos' length in MediaStore (ms): the host's media player tells the app no other. */
    static final long VIDEO_MS = 40000;

    private SQLiteDatabase db;

    /** Registers the provider with its files and the gallery; each test's Robolectric host starts without them. */
    public static void install(Context app) throws IOException {
        HostMedia media = Robolectric.setupContentProvider(HostMedia.class, "media");
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        dir.mkdirs();
        long now = System.currentTimeMillis() / 1000;
        for (int i = 1; i <= 2; i++) {
            File f = new File(dir, "IMG_000" + i + ".jpg");
            BufferedImage img = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
            Color c = i == 1 ? Color.ORANGE : Color.CYAN;
            for (int x = 0; x < 320; x++) for (int y = 0; y < 240; y++) img.setRGB(x, y, c.getRGB());
            ImageIO.write(img, "jpg", f);
            media.add("images", f, "image/jpeg", now - 10 + i, 320, 240, 0);
        }
        // Bytes standing for recorded clips: no decoder reads them under the host.
        for (int i = 1; i <= 2; i++) {
            File video = new File(dir, "VID_000" + i + ".mp4");
            java.nio.file.Files.write(video.toPath(), new byte[300 * 1024 + i]);
            media.add("video", video, "video/mp4", now - 20 - i, 720, 1280, VIDEO_MS);
        }

        ShadowPackageManager pm = Shadows.shadowOf(app.getPackageManager());
        pm.addActivityIfNotPresent(GALLERY);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PICK);
        filter.addAction(Intent.ACTION_GET_CONTENT);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        for (String type : new String[]{"image/*", "video/*", "vnd.android.cursor.dir/image", "vnd.android.cursor.dir/video"}) {
            try {
                filter.addDataType(type);
            } catch (IntentFilter.MalformedMimeTypeException e) {
                throw new IllegalStateException(e);
            }
        }
        pm.addIntentFilterForActivity(GALLERY, filter);
    }

    /**
     * The gallery's part: if screen asked to pick an image or a video (itself or through a
     * chooser), answers with the newest one of that kind (its content Uri) and returns it; else
     * returns null.
     */
    public static Uri pick(Activity screen) {
        ShadowActivity shadow = Shadows.shadowOf(screen);
        Intent asked = shadow.peekNextStartedActivityForResult() == null ? null : shadow.getNextStartedActivityForResult().intent;
        // A chooser passes the choice on to the gallery, whose answer comes back as the chooser's.
        Intent shown = asked != null && Intent.ACTION_CHOOSER.equals(asked.getAction()) ? asked.getParcelableExtra(Intent.EXTRA_INTENT) : asked;
        if (shown == null || !(Intent.ACTION_PICK.equals(shown.getAction()) || Intent.ACTION_GET_CONTENT.equals(shown.getAction()))) {
            return null;
        }
        String kind = String.valueOf(shown.getType()) + shown.getData();
        Uri table = kind.contains("video") ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Uri uri;
        try (Cursor c = screen.getContentResolver().query(table, new String[]{"_id"}, null, null, "date_modified DESC")) {
            if (c == null || !c.moveToFirst()) return null;
            uri = ContentUris.withAppendedId(table, c.getLong(0));
        }
        shadow.receiveResult(asked, Activity.RESULT_OK, new Intent().setData(uri));
        return uri;
    }

    private void add(String table, File f, String mime, long modified, int width, int height, long duration) {
        ContentValues v = new ContentValues();
        v.put("_data", f.getAbsolutePath());
        v.put("_display_name", f.getName());
        v.put("title", f.getName());
        v.put("mime_type", mime);
        v.put("_size", f.length());
        v.put("date_added", modified);
        v.put("date_modified", modified);
        v.put("date_taken", modified * 1000);
        v.put("width", width);
        v.put("height", height);
        if (duration > 0) v.put("duration", duration);
        db.insert(table, null, v);
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        for (String table : new String[]{"images", "video"}) {
            db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
                    + " title TEXT, mime_type TEXT, _size INTEGER, date_added INTEGER, date_modified INTEGER, date_taken INTEGER,"
                    + " width INTEGER, height INTEGER, duration INTEGER, bucket_display_name TEXT DEFAULT 'Camera')");
        }
        return true;
    }

    /** content://media/external/images/media[/id] or .../video/media[/id]: the table, and the row's id if named. */
    private static String table(Uri uri) {
        return uri.getPathSegments().contains("video") ? "video" : "images";
    }

    private static String where(Uri uri, String selection) {
        String last = uri.getLastPathSegment();
        if (last == null || !last.matches("\\d+")) return selection;
        return (selection == null ? "" : "(" + selection + ") AND ") + "_id = ?";
    }

    /** The selection's arguments, and the row's id last if named. */
    private static String[] args(Uri uri, String[] args) {
        if (where(uri, null) == null) return args;
        String[] all = java.util.Arrays.copyOf(args == null ? new String[0] : args, args == null ? 1 : args.length + 1);
        all[all.length - 1] = uri.getLastPathSegment();
        return all;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return db.query(table(uri), projection, where(uri, selection), args(uri, args), null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        boolean item = uri.getLastPathSegment() != null && uri.getLastPathSegment().matches("\\d+");
        return (item ? "vnd.android.cursor.item/" : "vnd.android.cursor.dir/") + ("video".equals(table(uri)) ? "video" : "image");
    }

    /** A camera's new entry: a file in the camera folder that the camera then writes. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues v = new ContentValues(values);
        if (!v.containsKey("_data")) {
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
            dir.mkdirs();
            v.put("_data", new File(dir, v.getAsString("_display_name")).getAbsolutePath());
        }
        return ContentUris.withAppendedId(uri, db.insert(table(uri), null, v));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return db.delete(table(uri), where(uri, selection), args(uri, args));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update(table(uri), values, where(uri, selection), args(uri, args));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor c = query(uri, new String[]{"_data"}, null, null, null)) {
            if (!c.moveToFirst()) throw new FileNotFoundException(uri.toString());
            File f = new File(c.getString(0));
            return ParcelFileDescriptor.open(f, mode.contains("w") ? ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE
                    : ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }
}
