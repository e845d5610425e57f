/*
 * Passes app links through. It starts the app's own launch activity with the incoming intent's
 * flags. When the activity was brought to the front, it asks LinkedME to handle the link
 * immediately, then closes itself.
 */
package com.valmeza.aiyaya.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.microquation.linkedme.android.LinkedME;

public class UriSchemeProcessActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        intent.setFlags(getIntent().getFlags());
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //Activity 被带到前台时，让 LinkedME 立即处理
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            if (LinkedME.getInstance() != null) {
                LinkedME.getInstance().setImmediate(true);
            }
        }
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Storing the new intent lets onResume check the flags of the latest launch rather than
        // the first one.
        setIntent(intent);
    }
}
