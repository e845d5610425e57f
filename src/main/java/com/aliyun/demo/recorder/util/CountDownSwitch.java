package com.aliyun.demo.recorder.util;

import android.view.View;
import android.widget.ImageView;

/**
 * 录制按钮的倒计时开关。
 * A tap on the record button starts the countdown; a tap during the count cancels it; a tap while
 * recording (the recorder keeps the button activated then) stops the recording.
 */
public class CountDownSwitch implements View.OnClickListener {

    private ImageView mRecordBtn;
    private CountDownTips mCountDownTips;

    public CountDownSwitch(ImageView recordBtn, CountDownTips countDownTips) {
        this.mRecordBtn = recordBtn;
        this.mCountDownTips = countDownTips;
        mRecordBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (mCountDownTips.isCounting()) {
            mCountDownTips.cancel();
        } else if (mRecordBtn.isActivated()) {
            mCountDownTips.stopRecord();
        } else {
            mCountDownTips.start();
        }
    }
}
