package com.valmeza.aiyaya.imagepickers;

import android.app.Activity;
import android.content.Intent;

import com.valmeza.aiyaya.imagepickers.data.ImagePickType;
import com.valmeza.aiyaya.imagepickers.utils.GlideImagePickerDisplayer;

/**
 * 从系统媒体库选图片或视频。start()打开选择页，选好后以调用方给的resultCode返回，
 * 已选的MediaDataBean列表放在 "ImageBeans" 里。
 */
public class ImagePicker {

    static final String EXTRA_MAX_NUM = "max_num";
    static final String EXTRA_RESULT_CODE = "result_code";
    static final String EXTRA_MEDIA_TYPE = "media_type";
    static final String EXTRA_MAX_DURATION = "max_duration";

    /**
     * The picker screen draws its thumbnails with the displayer of the last started picker.
     */
    static GlideImagePickerDisplayer sDisplayer;

    private final ImagePickerOptions mOptions;
    private final GlideImagePickerDisplayer mDisplayer;

    private ImagePicker(ImagePickerOptions options, GlideImagePickerDisplayer displayer) {
        mOptions = options;
        mDisplayer = displayer;
    }

    public ImagePickerOptions getmOptions() {
        return mOptions;
    }

    /**
     * @param type        0 图片，1 视频
     * @param maxDuration 视频时选中的总时长上限（毫秒）
     */
    public void start(Activity activity, int requestCode, int resultCode, int type, int maxDuration) {
        if (type == 1 && !mOptions.needVideo) {
            return;
        }
        sDisplayer = mDisplayer != null ? mDisplayer : new GlideImagePickerDisplayer();
        Intent intent = new Intent(activity, ImagePickerActivity.class);
        intent.putExtra(EXTRA_MAX_NUM, mOptions.pickType == ImagePickType.MUTIL ? mOptions.maxNum : 1);
        intent.putExtra(EXTRA_RESULT_CODE, resultCode);
        intent.putExtra(EXTRA_MEDIA_TYPE, type);
        intent.putExtra(EXTRA_MAX_DURATION, maxDuration);
        activity.startActivityForResult(intent, requestCode);
    }

    public static class Builder {
        private final ImagePickerOptions mOptions = new ImagePickerOptions();
        private GlideImagePickerDisplayer mDisplayer;

        public Builder pickType(ImagePickType pickType) {
            mOptions.pickType = pickType;
            return this;
        }

        public Builder maxNum(int maxNum) {
            mOptions.maxNum = maxNum;
            return this;
        }

        /**
         * The picker lists the media store only; it has no camera entry.
         */
        public Builder needCamera(boolean needCamera) {
            return this;
        }

        public Builder needVideo(boolean needVideo) {
            mOptions.needVideo = needVideo;
            return this;
        }

        /**
         * 裁剪比例和输出大小。Multi-pick hands back the original files, so nothing is cropped.
         */
        public Builder doCrop(int aspectX, int aspectY, int outputX, int outputY) {
            return this;
        }

        public Builder displayer(GlideImagePickerDisplayer displayer) {
            mDisplayer = displayer;
            return this;
        }

        public ImagePicker build() {
            return new ImagePicker(mOptions, mDisplayer);
        }
    }
}
