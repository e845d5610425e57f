/*
 * Subclasses call startCamera or startAlbum with the ImageView to fill. That view, and for the
 * camera the media-store Uri, are kept in fields until onActivityResult. There the picked image is
 * copied into a timestamped JPEG under the subclass's directory, optionally cropped in place, and
 * its path is passed back together with the same ImageView. A cancelled camera shot deletes the
 * empty media-store entry it reserved. Only one pick can be pending at a time, since a second
 * start call overwrites the stored ImageView.
 */
package com.valmeza.aiyaya.view;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.utils.CommonTools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Base for screens that take a picture from the camera or the album. The picked image is copied
 * into getCameraAbsolutePath(), cropped here when getCrop() asks for it (centre cut to the aspect
 * ratio, then scaled to the output size), and its local path handed to resultPhotoPath().
 */
public abstract class PictureHandlerActivity extends BaseActivity {

    /**
     * Request codes let onActivityResult ignore results that belong to the subclass's own
     * requests.
     */
    private static final int REQUEST_CODE_CAMERA = 4000;
    /**
     * Screens that open the album themselves use this code too, so the result comes back here.
     */
    private static final int REQUEST_CODE_ALBUM = 4001;

    private ImageView mImageView;
    /**
     * Media-store entry reserved before the camera starts and handed to it as the output; on
     * success it is read back as the source, on cancel it is deleted.
     */
    private Uri mCameraUri;

    /**
     * 裁剪参数，aspectX:aspectY为裁剪比例，outputX*outputY为输出大小（0表示不缩放）
     */
    public static class Crop {
        private int aspectX = 1;
        private int aspectY = 1;
        /**
         * If either output field is zero the cut is left unscaled; see cropFile.
         */
        private int outputX;
        private int outputY;
        /**
         * Cropping runs only when this is true, so a new Crop with its defaults does nothing.
         */
        private boolean crop;

        public Crop setAspectX(int aspectX) {
            this.aspectX = aspectX;
            return this;
        }

        public Crop setAspectY(int aspectY) {
            this.aspectY = aspectY;
            return this;
        }

        public Crop setOutputX(int outputX) {
            this.outputX = outputX;
            return this;
        }

        public Crop setOutputY(int outputY) {
            this.outputY = outputY;
            return this;
        }

        public Crop setCrop(boolean crop) {
            this.crop = crop;
            return this;
        }
    }

    /**
     * 默认不裁剪
     */
    protected Crop getCrop() {
        return new Crop();
    }

    /**
     * 图片保存的目录
     */
    protected abstract String getCameraAbsolutePath();

    /**
     * 处理完成的图片路径
     */
    protected abstract void resultPhotoPath(ImageView imageView, String photoPath);

    /**
     * 拍照
     */
    protected void startCamera(ImageView imageView) {
        mImageView = imageView;
        ContentValues values = new ContentValues();
        // The timestamp keeps entry names distinct between shots.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Checked before the insert, so no empty media-store entry is made when no camera app
        // exists.
        if (intent.resolveActivity(getPackageManager()) == null) {
            CommonTools.showToast(this, "没有可用的相机");
            return;
        }
        // If insert returns null the camera gets no output Uri, and the later result is dropped at
        // the source check.
        mCameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * 从相册选择
     */
    protected void startAlbum(ImageView imageView) {
        mImageView = imageView;
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        if (intent.resolveActivity(getPackageManager()) == null) {
            CommonTools.showToast(this, "没有可用的相册");
            return;
        }
        startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other codes are left to the subclass; super has already been called for
        // them.
        if (requestCode != REQUEST_CODE_CAMERA && requestCode != REQUEST_CODE_ALBUM) {
            return;
        }
        if (resultCode != RESULT_OK) {
            // A cancelled or failed shot leaves the reserved entry empty, so it is removed; album
            // picks reserve nothing.
            if (requestCode == REQUEST_CODE_CAMERA && mCameraUri != null) {
                getContentResolver().delete(mCameraUri, null, null);
                mCameraUri = null;
            }
            return;
        }
        // Camera results come back in the reserved Uri, not in data; album picks carry the chosen
        // image's Uri in data.
        Uri source = requestCode == REQUEST_CODE_CAMERA ? mCameraUri : (data != null ? data.getData() : null);
        if (source == null) {
            return;
        }
        try {
            // If the directory cannot be made, opening the output file in copy throws, and the
            // catch below reports it.
            File dir = new File(getCameraAbsolutePath());
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // A new timestamped name for each result, so earlier pictures in the directory are not
            // overwritten.
            File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
            copy(source, file);
            Crop crop = getCrop();
            // getCrop may be overridden to return null, which is treated like no cropping.
            if (crop != null && crop.crop) {
                cropFile(file, crop);
            }
            // The ImageView is the one passed to the start call that launched this pick.
            resultPhotoPath(mImageView, file.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
            CommonTools.showToast(this, "图片读取失败");
        }
    }

    /**
     * Streams the Uri's bytes into the file in 8 KB chunks.
     */
    private void copy(Uri uri, File file) throws IOException {
        InputStream in = getContentResolver().openInputStream(uri);
        // openInputStream may return null; it is turned into an IOException so the caller's single
        // catch handles it.
        if (in == null) {
            throw new IOException("无法打开 " + uri);
        }
        OutputStream out;
        // If the output file cannot be created, the already open input is closed before
        // rethrowing.
        try {
            out = new FileOutputStream(file);
        } catch (IOException e) {
            in.close();
            throw e;
        }
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    /**
     * Cuts the largest centred area with the crop's aspect ratio and scales it to the output size,
     * writing the result over the file.
     */
    private void cropFile(File file, Crop crop) throws IOException {
        Bitmap src = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (src == null) {
            throw new IOException("无法解码 " + file);
        }
        int w = src.getWidth();
        int h = src.getHeight();
        int cropW = w;
        // Starts from the full width: a 4000x3000 picture with aspect 1:1 gives cropH 4000, taller
        // than 3000, so the branch below sets cropH to 3000 and cropW to 3000.
        int cropH = w * crop.aspectY / crop.aspectX;
        if (cropH > h) {
            cropH = h;
            cropW = h * crop.aspectX / crop.aspectY;
        }
        // The offsets centre the cut: for that example x = (4000 - 3000) / 2 = 500 and y = 0.
        Bitmap cut = Bitmap.createBitmap(src, (w - cropW) / 2, (h - cropH) / 2, cropW, cropH);
        Bitmap result = cut;
        // Both output sizes must be positive to scale; the cut is stretched to exactly outputX by
        // outputY, so a different ratio distorts it.
        if (crop.outputX > 0 && crop.outputY > 0) {
            result = Bitmap.createScaledBitmap(cut, crop.outputX, crop.outputY, true);
        }
        OutputStream out = new FileOutputStream(file);
        try {
            // JPEG at quality 90 written over the copied file, so the path later given to
            // resultPhotoPath holds the cropped image.
            result.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
    }
}
