package com.valmeza.aiyaya;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmeza.aiyaya.ui.LoginAndRegisterActivity;
import com.valmeza.aiyaya.beans.SubjectDetailBean;
import com.valmeza.aiyaya.ui.ShowTemplateActivity;
import com.valmeza.aiyaya.ui.TranslucentDownloadTemplateActivity;
import com.valmeza.aiyaya.ui.videocompose.ComposeActivity;
import com.valmeza.aiyaya.utils.CommonTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.StubServer;

import static com.valmeza.aiyaya.CreateVideoJobTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Templates against the server stand-in: a template's page counting the videos made with it; a
 * collected template stays collected; a template downloaded into composing.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateJobTest {

    @Test
    public void listShowAndCollectTemplates() throws Exception {
        logIn();

        // A template's page, as the home opens it: its counts from the videos made with it.
        Intent show = new Intent(RuntimeEnvironment.getApplication(), ShowTemplateActivity.class)
                .putExtra("subjectid", "301").putExtra("activityid", 201).putExtra("activityname", "亲子绘本月");
        Activity template = Robolectric.buildActivity(ShowTemplateActivity.class, show).setup().get();
        assertTrue("shown", waitFor(() -> "亲子绘本月".contentEquals(((TextView) template.findViewById(R.id.tv_title_show_template)).getText())));
        assertTrue(((TextView) template.findViewById(R.id.tv_participate_count_show_template)).getText().toString().matches("[1-9]\\d*人参与"));
        assertTrue(((TextView) template.findViewById(R.id.tv_play_count_show_template)).getText().toString().matches("[1-9]\\d*次播放"));

        // Collected, it shows collected when opened again.
        template.findViewById(R.id.iv_collect_show_template).performClick();
        waitFor(() -> false);
        Activity again = Robolectric.buildActivity(ShowTemplateActivity.class, show).setup().get();
        ImageView collect = again.findViewById(R.id.iv_collect_show_template);
        assertTrue("collected", waitFor(() -> Shadows.shadowOf(collect.getDrawable()).getCreatedFromResId() == R.drawable.collect_checked_show_template));
    }

    @Test
    public void downloadATemplate() throws Exception {
        // Opened as its openers do, it downloads the template's files from the stand-in, closes its progress and opens composing.
        logIn();
        Activity download = Robolectric.buildActivity(TranslucentDownloadTemplateActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                TranslucentDownloadTemplateActivity.class).putExtra("subjectid", "301").putExtra("activityid", 201).putExtra("activityname", "亲子绘本月")).setup().get();
        Intent[] started = new Intent[1];
        assertTrue("composing opened", waitFor(() -> (started[0] = Shadows.shadowOf(download).getNextStartedActivity()) != null));
        assertEquals(ComposeActivity.class.getName(), started[0].getComponent().getClassName());
        assertTrue(download.isFinishing());
        assertFalse("progress closed", ShadowDialog.getLatestDialog().isShowing());
        List<?> files = (List<?>) StartApp.parcelled(started[0]).getSerializableExtra("resultListJson");
        assertEquals(3, files.size());
        assertEquals("placeholder 绘本片尾: 3000 ms\n", CreateVideoJobTest.read(((SubjectDetailBean) files.get(2)).getLocalPath()));
    }

    private static void logIn() throws Exception {
        StubServer.startForApp();
        StartApp.grantPermissions(RuntimeEnvironment.getApplication());
        StartApp.host(RuntimeEnvironment.getApplication());
        Activity login = Robolectric.buildActivity(LoginAndRegisterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginAndRegisterActivity.class).putExtra("type", 0)).setup().get();
        login.findViewById(R.id.tv_change_login_password).performClick();
        StartApp.waitFor(() -> true);
        ((EditText) login.findViewById(R.id.login_mobile_num)).setText("13800000002");
        ((EditText) login.findViewById(R.id.login_password_num)).setText("goose456");
        login.findViewById(R.id.login_btn_into).performClick();
        assertTrue("login", StartApp.waitFor(() -> CommonTools.isLogin(login)));
    }
}
