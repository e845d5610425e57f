package com.valmeza.aiyaya.kefu;

import android.app.Activity;
import android.content.Intent;

import com.valmeza.aiyaya.beans.UserDetailsBean;
import com.valmeza.aiyaya.ui.FeedBackActivity;

/**
 * 联系客服
 */
public class KefuUtils {

    /**
     * Opens the customer-service screen (the feedback form titled 联系客服). That screen reads the
     * user id itself when the message is sent.
     */
    public static void GoKefuMessageActivity(Activity activity, String uid, UserDetailsBean bean) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.startActivity(new Intent(activity, FeedBackActivity.class));
    }
}
