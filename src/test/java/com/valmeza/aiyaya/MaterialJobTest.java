package com.valmeza.aiyaya;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.imagepickers.ImagePickerActivity;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.ui.MineActivity;
import com.valmeza.aiyaya.ui.material.LookMaterialEvaluteActivity;
import com.valmeza.aiyaya.ui.material.MaterialDetailsActivity;
import com.valmeza.aiyaya.ui.material.MaterialEvaluteActivity;
import com.valmeza.aiyaya.ui.material.UploadMaterialActivity;
import com.valmeza.aiyaya.ui.material.UploadMaterialCoverActivity;
import com.valmeza.aiyaya.ui.material.VideoPreviewActivity;
import com.valmeza.aiyaya.ui.material.fragment.MaterialFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubserver.StubServer;

import static com.valmeza.aiyaya.StartApp.click;
import static com.valmeza.aiyaya.StartApp.logIn;
import static com.valmeza.aiyaya.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The material upload job: the material list's add button (MaterialFragment, which no screen
 * hosts, here in a plain host) opens the upload screen with the user's column and the length
 * limits; one clip picked from the host's gallery (its row showing the date it was made) is too short (the code's message), two are
 * uploaded through OSS to the stand-in and handed in; the list shows the new material and its
 * details list the clips; edited, it shows the new requirement, and deleted, it leaves the list; an edit whose
 * details fail (the network down) says so. A made material (the seed's, waiting for its rating) is rated, an empty
 * rating getting the code's message, the rating is read back, and its made video plays, as does a clip among its files.
 */
@RunWith(RobolectricTestRunner.class)
public class MaterialJobTest {

    @Test
    public void handInTwoClips() throws Exception {
        StubServer.startForApp();
        StartApp.grantPermissions(RuntimeEnvironment.getApplication());
        StartApp.host(RuntimeEnvironment.getApplication());
        logIn("13800000001", "duck123");
        Robolectric.buildActivity(MineActivity.class).setup();
        assertTrue("configuration", waitFor(() -> AddressApi.OSS_ENDPOINT.contains("localhost")));

        Host list = Robolectric.buildActivity(Host.class).setup().get();
        list.findViewById(R.id.bottom_add_various).performClick();
        assertTrue("upload screen", waitFor(() -> Shadows.shadowOf(list).peekNextStartedActivity() != null));
        Intent opened = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals("小鸭老师的绘本课", opened.getStringExtra("columnName"));
        Activity upload = Robolectric.buildActivity(UploadMaterialActivity.class, opened).setup().get();
        assertEquals(View.GONE, upload.findViewById(R.id.rl_uploading_material).getVisibility());

        pickClip(upload, 0);
        // Its row shows the date the clip was made: MediaStore's (in seconds) of the newest clip, which the picker lists first.
        long made;
        try (Cursor c = upload.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATE_MODIFIED}, null, null, MediaStore.Video.Media.DATE_MODIFIED + " DESC")) {
            assertTrue(c.moveToFirst());
            made = c.getLong(0);
        }
        View row = ((RecyclerView) StartApp.laidOut(upload).findViewById(R.id.rv_material_upload)).getChildAt(0);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(made * 1000)),
                ((TextView) row.findViewById(R.id.tv_material_info)).getText().toString().substring(0, 16));
        Thread.sleep(2000); // ToastUtils drops a toast within 2 s of the last (the login's)
        click(upload, R.id.tv_upload_material);
        assertEquals("您上传的总时长，不能低于1分钟，请继续添加素材", ShadowToast.getTextOfLatestToast());

        pickClip(upload, 1);
        ((EditText) upload.findViewById(R.id.et_cut_details)).setText("两段合成一分钟");
        Thread.sleep(2000);
        click(upload, R.id.tv_upload_material);
        assertTrue("handed in", waitFor(upload::isFinishing));
        assertEquals("上传完成", ShadowToast.getTextOfLatestToast());

        // The list (refreshed by the upload's event): the new material first; its details list the clips.
        java.util.List<View> rows = new java.util.ArrayList<>();
        assertTrue("listed", waitFor(() -> {
            rows.clear();
            rows(list.findViewById(R.id.list), rows);
            return rows.size() == 2;
        }));
        rows.get(0).performClick();
        Intent details = Shadows.shadowOf(list).getNextStartedActivity();
        Activity shown = Robolectric.buildActivity(MaterialDetailsActivity.class, details).setup().get();
        RecyclerView clips = shown.findViewById(R.id.list_layout);
        assertTrue("details", waitFor(() -> StartApp.find(clips, "VID_0001") != null));
        assertEquals(2, clips.getAdapter().getItemCount());
        assertEquals("两段合成一分钟", ((TextView) shown.findViewById(R.id.tv_content)).getText().toString());

        // Not yet in production: the details' 修改 edits its requirement on the upload screen, then deletes it.
        while (Shadows.shadowOf(shown).getNextStartedActivity() != null) continue; // the host's one list of starts: drop the pickers'
        shown.findViewById(R.id.llRight).performClick();
        StartApp.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "编辑").performClick();
        Activity edit = StartApp.next(shown, UploadMaterialActivity.class);
        assertTrue("clips loaded", waitFor(() -> ((RecyclerView) edit.findViewById(R.id.rv_material_upload)).getAdapter().getItemCount() == 2));
        ((EditText) edit.findViewById(R.id.et_cut_details)).setText("剪成一分钟");
        click(edit, R.id.tv_upload_material);
        assertTrue("edited", waitFor(edit::isFinishing));
        Activity edited = Robolectric.buildActivity(MaterialDetailsActivity.class, details).setup().get();
        assertTrue(waitFor(() -> "剪成一分钟".contentEquals(((TextView) edited.findViewById(R.id.tv_content)).getText())));
        edited.findViewById(R.id.llRight).performClick();
        StartApp.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除").performClick();
        assertTrue("deleted", waitFor(() -> {
            rows.clear();
            rows(list.findViewById(R.id.list), rows);
            return edited.isFinishing() && rows.size() == 1;
        }));
    }

    @Test
    public void startAColumnWithCovers() throws Exception {
        StubServer.startForApp();
        StartApp.host(RuntimeEnvironment.getApplication());
        logIn("13800000002", "goose456");
        Robolectric.buildActivity(MineActivity.class).setup();
        assertTrue("configuration", waitFor(() -> AddressApi.OSS_ENDPOINT.contains("localhost")));

        // A user without a column: the list's add (ready.json) opens the cover screen, which asks for three photos.
        Host list = Robolectric.buildActivity(Host.class).setup().get();
        list.findViewById(R.id.bottom_add_various).performClick();
        assertTrue("cover screen", waitFor(() -> Shadows.shadowOf(list).peekNextStartedActivity() != null));
        Activity covers = Robolectric.buildActivity(UploadMaterialCoverActivity.class, Shadows.shadowOf(list).getNextStartedActivity()).setup().get();
        ((EditText) covers.findViewById(R.id.et_columnname_upload_material_cover)).setText("豆豆的成长");
        for (int id : new int[]{R.id.iumc_first, R.id.iumc_second}) {
            covers.findViewById(id).performClick();
            HostMedia.pick(covers);
        }
        Thread.sleep(2000); // ToastUtils drops a toast within 2 s of the last (the login's)
        click(covers, R.id.tv_submit_upload_material_cover);
        assertEquals("请上传3张封面", ShadowToast.getTextOfLatestToast());
        covers.findViewById(R.id.iumc_third).performClick();
        HostMedia.pick(covers);
        Thread.sleep(1100); // BaseActivity drops a click within 1 s of the last
        click(covers, R.id.tv_submit_upload_material_cover);
        assertEquals(View.VISIBLE, covers.findViewById(R.id.rl_uploading_material_cover).getVisibility());

        // The covers go to the storage and make the column (a period taken); its upload screen opens for the clips.
        assertTrue("column made", waitFor(covers::isFinishing));
        Activity upload = Robolectric.buildActivity(UploadMaterialActivity.class, Shadows.shadowOf(covers).getNextStartedActivity()).setup().get();
        assertEquals("豆豆的成长", ((TextView) upload.findViewById(R.id.et_video_title_upload_material)).getText().toString());
        Activity details = Robolectric.buildActivity(MaterialDetailsActivity.class, new Intent(upload, MaterialDetailsActivity.class)
                .putExtra("material_id", upload.getIntent().getIntExtra("materialID", 0))).setup().get();
        RecyclerView files = details.findViewById(R.id.list_layout);
        assertTrue("covers kept", waitFor(() -> files.getAdapter().getItemCount() == 3));
    }

    @Test
    public void editWhoseDetailsFailSaysSo() throws Exception {
        // Editing the seed's material while the network is down: its details fail, and the user is told.
        StubServer.startForApp();
        logIn("13800000001", "duck123");
        Thread.sleep(2000); // ToastUtils drops a toast within 2 s of the last (the login's)
        String host = System.getProperty("aiyaya.host");
        System.setProperty("aiyaya.host", "http://127.0.0.1:9/kids/app/");
        try {
            Robolectric.buildActivity(UploadMaterialActivity.class, new Intent(RuntimeEnvironment.getApplication(), UploadMaterialActivity.class)
                    .putExtra("from", UploadMaterialActivity.FROM_EDIT).putExtra("materialID", 1)).setup();
            assertTrue("told", waitFor(() -> "网络异常,请稍后重试".equals(ShadowToast.getTextOfLatestToast())));
        } finally {
            System.setProperty("aiyaya.host", host);
        }
    }

    @Test
    public void rateAMadeVideoAndPlayIt() throws Exception {
        StubServer.startForApp();
        Thread.sleep(2000); // ToastUtils drops a toast within 2 s of the last
        logIn("13800000001", "duck123");
        Activity details = materialDetails();
        TextView bottom = details.findViewById(R.id.tv_bottom);
        assertTrue("made", waitFor(() -> "给本次制作做个评价吧".contentEquals(bottom.getText())));
        details.findViewById(R.id.bottom_layout).performClick();
        Activity rate = Robolectric.buildActivity(MaterialEvaluteActivity.class, Shadows.shadowOf(details).getNextStartedActivity()).setup().get();
        rate.findViewById(R.id.llRight).performClick();
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        ((RatingBar) rate.findViewById(R.id.rb_srat)).setRating(4);
        ((EditText) rate.findViewById(R.id.feedback_edittext)).setText("剪得很好，孩子很喜欢");
        rate.findViewById(R.id.llRight).performClick();
        assertTrue("rated", waitFor(rate::isFinishing));

        // Opened again: the rating is read back.
        Activity again = materialDetails();
        TextView look = again.findViewById(R.id.tv_bottom);
        assertTrue("rated shown", waitFor(() -> "查看评价".contentEquals(look.getText())));
        again.findViewById(R.id.bottom_layout).performClick();
        Activity read = Robolectric.buildActivity(LookMaterialEvaluteActivity.class, Shadows.shadowOf(again).getNextStartedActivity()).setup().get();
        assertTrue("read", waitFor(() -> "剪得很好，孩子很喜欢".contentEquals(((EditText) read.findViewById(R.id.feedback_edittext)).getText())));
        assertEquals(4f, ((RatingBar) read.findViewById(R.id.rb_srat)).getRating(), 0f);

        // The made video: its row opens the preview, which plays it.
        View product = StartApp.find(again.findViewById(R.id.list1_layout), "小鸭老师的绘本课 第1期");
        while (product.getId() != R.id.details_list_item) product = (View) product.getParent();
        product.performClick();
        Intent preview = Shadows.shadowOf(again).getNextStartedActivity();
        assertEquals(System.getProperty("aiyaya.web") + "/media/material/product_1.mp4", preview.getStringExtra("videourl"));
        Activity player = Robolectric.buildActivity(VideoPreviewActivity.class, preview).setup().get();
        assertFalse(player.isFinishing());
        // So does a clip among its files.
        RecyclerView files = again.findViewById(R.id.list_layout);
        files.scrollToPosition(1);
        assertTrue("clip", waitFor(() -> StartApp.find(files, "读绘本") != null));
        View clip = StartApp.find(files, "读绘本");
        while (clip.getId() != R.id.details_list_item) clip = (View) clip.getParent();
        clip.performClick();
        Activity clipPlayer = Robolectric.buildActivity(VideoPreviewActivity.class, Shadows.shadowOf(again).getNextStartedActivity()).setup().get();
        assertFalse(clipPlayer.isFinishing());
    }

    /** The seed's made material, opened as the material list's row opens it. */
    private static Activity materialDetails() {
        return Robolectric.buildActivity(MaterialDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(), MaterialDetailsActivity.class)
                .putExtra("material_id", 1).putExtra("material_name", "小鸭老师的绘本课")).setup().get();
    }

    /** Opens the app's picker for a clip and picks the one at position in the host's gallery. */
    private static void pickClip(Activity upload, int position) throws InterruptedException {
        Thread.sleep(1100); // BaseActivity drops a click within 1 s of the last
        click(upload, R.id.iv_select_video_upload_material);
        // The host keeps every start in one list: the picker's is among them.
        Intent[] asked = new Intent[1];
        assertTrue("picker", waitFor(() -> {
            for (ShadowActivity.IntentForResult r; (r = Shadows.shadowOf(upload).getNextStartedActivityForResult()) != null; ) {
                if (ImagePickerActivity.class.getName().equals(r.intent.getComponent().getClassName())) asked[0] = r.intent;
            }
            return asked[0] != null;
        }));
        Activity picker = Robolectric.buildActivity(ImagePickerActivity.class, asked[0]).setup().get();
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class);
        assertTrue("clips listed", waitFor(() -> grid.getChildCount() > position));
        grid.getChildAt(position).performClick();
        clickDone(picker.getWindow().getDecorView());
        ShadowActivity shadow = Shadows.shadowOf(picker);
        Shadows.shadowOf(upload).receiveResult(asked[0], shadow.getResultCode(), shadow.getResultIntent());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickDone(View view) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith("完成(")) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) clickDone(((ViewGroup) view).getChildAt(i));
        }
    }

    private static void rows(View view, java.util.List<View> out) {
        if (view.getId() == R.id.ll_fzh_various_root) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) rows(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T v = find(((ViewGroup) view).getChildAt(i), type);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The screen that would hold MaterialFragment: a plain BaseActivity showing it. */
    public static class Host extends BaseActivity {
        @Override
        public int bindLayout() {
            return R.layout.upload_success_dialog;
        }

        @Override
        public void initView(View view) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MaterialFragment()).commitNow();
        }

        @Override
        public void widgetClick(View view) {
        }

        @Override
        protected int getFragmentContentId() {
            return android.R.id.content;
        }
    }
}
