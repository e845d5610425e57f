package com.valmeza.aiyaya;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valmeza.aiyaya.fragment.ChannelFragment;
import com.valmeza.aiyaya.fragment.NewMyFragment;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.ui.ChannelInfoActivity;
import com.valmeza.aiyaya.ui.ChannelMemberActivity;
import com.valmeza.aiyaya.ui.CreateChannelActivity;
import com.valmeza.aiyaya.ui.MineActivity;
import com.valmeza.aiyaya.ui.OperateMemberActivity;
import com.valmeza.aiyaya.ui.TeacherSayAndThemeRecordctivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.List;

import stubserver.StubServer;

import static com.valmeza.aiyaya.StartApp.find;
import static com.valmeza.aiyaya.StartApp.frames;
import static com.valmeza.aiyaya.StartApp.host;
import static com.valmeza.aiyaya.StartApp.laidOut;
import static com.valmeza.aiyaya.StartApp.logIn;
import static com.valmeza.aiyaya.StartApp.open;
import static com.valmeza.aiyaya.StartApp.texts;
import static com.valmeza.aiyaya.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The channel owner's jobs against the server stand-in: adding a member, setting her as a
 * counselor and removing her (OperateMemberActivity's three modes, from the member page), and
 * the teacher-say and theme records (publish a theme, withdraw it), creating a channel (the right to
 * one, the recommending phone, cover and avatar uploaded to the stand-in's storage).
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelOwnerJobTest {

    @Test
    public void addSetCounselorAndRemoveMember() throws Exception {
        StubServer.startForApp();
        logIn("13800000041", "sign041");

        // Add: the owner's friend who is not in the channel yet.
        Activity operate = operate(members(), 2);
        assertEquals("添加成员", StartApp.text(operate, R.id.tv_title_operate_member));
        tap(operate, "小鹿妈妈", R.id.ll_root_operate_member_item);
        assertEquals("确定(1)", StartApp.text(operate, R.id.tv_confirm_operate_member));
        operate.findViewById(R.id.tv_confirm_operate_member).performClick();
        assertTrue("added", waitFor(operate::isFinishing));
        Activity members = members();
        assertTrue(texts(members.findViewById(R.id.rv_member_channel_member)).contains("小鹿妈妈"));

        // Counselor: each tap goes to the server; she moves to the managers.
        members.findViewById(R.id.tv_set_counselor_channel_member).performClick();
        Activity counselor = open(OperateMemberActivity.class, Shadows.shadowOf(members).getNextStartedActivity());
        assertTrue("members", waitFor(() -> texts(laidOut(counselor.findViewById(R.id.rv_operate_member))).contains("小鹿妈妈")));
        tap(counselor, "小鹿妈妈", R.id.ll_root_operate_member_item);
        members = members();
        for (int i = 0; i < 10 && !texts(members.findViewById(R.id.rv_owner_counselor_channel_member)).contains("小鹿妈妈"); i++) {
            members = members();
        }
        assertTrue("set", texts(members.findViewById(R.id.rv_owner_counselor_channel_member)).contains("小鹿妈妈"));

        // Remove, after the confirmation: off the list and out of the channel.
        Activity remove = operate(members, 1);
        tap(remove, "小鹿妈妈", R.id.ll_root_operate_member_item);
        remove.findViewById(R.id.tv_confirm_operate_member).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("确定要删除频道成员小鹿妈妈?", Shadows.shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue("removed", waitFor(() -> !texts(laidOut(remove.findViewById(R.id.rv_operate_member))).contains("小鹿妈妈")));
        assertFalse(texts(members().getWindow().getDecorView()).contains("小鹿妈妈"));
    }

    @Test
    public void teacherSayAndThemeRecords() throws Exception {
        StubServer.startForApp();
        logIn("13800000001", "duck123");
        Activity info = open(ChannelInfoActivity.class, new Intent().putExtra("cid", "301"));
        assertTrue("info", waitFor(() -> "1".contentEquals(((TextView) info.findViewById(R.id.tv_theme_record_count_channel_info)).getText())));

        // The teacher-say themes.
        info.findViewById(R.id.rl_release_teacher_say_channel_info).performClick();
        Activity teacher = open(TeacherSayAndThemeRecordctivity.class, Shadows.shadowOf(info).getNextStartedActivity());
        assertTrue("teacher say", waitFor(() -> texts(rows(teacher)).contains("老师讲故事")));

        // The owner's theme records, then publishing one more.
        Thread.sleep(1100); // BaseActivity takes a click a second
        info.findViewById(R.id.ll_theme_record_channel_info).performClick();
        Activity records = open(TeacherSayAndThemeRecordctivity.class, Shadows.shadowOf(info).getNextStartedActivity());
        assertEquals("主题拍", StartApp.text(records, R.id.tv_title_teacher_theme));
        assertTrue("published", waitFor(() -> texts(rows(records)).contains("亲子绘本月")));
        assertFalse(texts(rows(records)).contains("儿歌大合唱"));
        records.findViewById(R.id.v_release_theme_record).performClick();
        Activity release = open(TeacherSayAndThemeRecordctivity.class, Shadows.shadowOf(records).getNextStartedActivity());
        assertTrue("all themes", waitFor(() -> texts(rows(release)).containsAll(List.of("亲子绘本月", "儿歌大合唱"))));
        View row = row(release, "儿歌大合唱");
        assertEquals("发布", text(row, R.id.tv_operate_teacher_theme_item));
        row.findViewById(R.id.rl_operate_teacher_theme_item).performClick();
        assertTrue("released", waitFor(() -> "已发布".equals(text(row(release, "儿歌大合唱"), R.id.tv_operate_teacher_theme_item))));

        // Withdrawn from the records again.
        Activity again = open(TeacherSayAndThemeRecordctivity.class, new Intent().putExtra("cid", "301").putExtra("type", 2));
        assertTrue("listed", waitFor(() -> texts(rows(again)).contains("儿歌大合唱")));
        row(again, "儿歌大合唱").findViewById(R.id.rl_operate_teacher_theme_item).performClick();
        assertTrue("withdrawn", waitFor(() -> !texts(rows(again)).contains("儿歌大合唱")));
    }

    @Test
    public void createChannel() throws Exception {
        StubServer.startForApp();
        StartApp.grantPermissions(RuntimeEnvironment.getApplication());
        StartApp.host(RuntimeEnvironment.getApplication());
        logIn("13800000051", "tang051");
        open(MineActivity.class, new Intent()); // loads the configuration, the OSS endpoint, as the app's start does
        assertTrue("configuration", waitFor(() -> AddressApi.OSS_ENDPOINT.contains("localhost")));

        // The my page's check of the user's right to a channel opens the create screen.
        NewMyFragment my = new NewMyFragment();
        host(my);
        Method check = NewMyFragment.class.getDeclaredMethod("checkChannelPermission");
        check.setAccessible(true);
        check.invoke(my);
        assertTrue("allowed", waitFor(() -> Shadows.shadowOf(my.getActivity()).peekNextStartedActivity() != null));
        Activity create = open(CreateChannelActivity.class, Shadows.shadowOf(my.getActivity()).getNextStartedActivity());

        // The recommending phone, checked when the window is laid out anew (the keyboard gone) with a
        // new number in the field: an unknown one is refused, a known one named.
        EditText phone = create.findViewById(R.id.et_phone_create_channel);
        Thread.sleep(2100); // ToastUtils drops a toast within 2 s of the last
        phone.requestFocus();
        phone.setText("13900000009");
        create.getWindow().getDecorView().requestLayout();
        assertTrue("unknown", frames(() -> "推荐人不存在，请核对手机号".equals(ShadowToast.getTextOfLatestToast())));
        phone.requestFocus(); // tapped again, as the checked field lost its focus
        phone.setText("13800000001");
        create.getWindow().getDecorView().requestLayout();
        TextView tip = create.findViewById(R.id.tv_referee_create_channel);
        assertTrue("referee", frames(() -> "推荐人：小鸭老师".contentEquals(tip.getText().toString())));

        // Name, reason, avatar and cover from the gallery; created, it is the user's channel.
        ((EditText) create.findViewById(R.id.et_name_create_channel)).setText("糖糖手工坊");
        ((EditText) create.findViewById(R.id.et_description_create_channel)).setText("和孩子一起做手工");
        create.findViewById(R.id.rl_avatar_create_channel).performClick();
        assertNotNull("avatar", HostMedia.pick(create));
        create.findViewById(R.id.iv_cover_create_channel).performClick();
        assertNotNull("cover", HostMedia.pick(create));
        create.findViewById(R.id.tv_create_channel).performClick();
        assertTrue("created", frames(create::isFinishing));
        View list = host(new ChannelFragment());
        assertTrue("listed", waitFor(() -> texts(laidOut(list)).contains("糖糖手工坊")));
    }

    /** The owner's member page of channel 303, as the channel information opens it, with its lists loaded. */
    private static Activity members() throws InterruptedException {
        Activity members = open(ChannelMemberActivity.class, new Intent().putExtra("cid", "303").putExtra("pagetype", 1));
        RecyclerView grid = members.findViewById(R.id.rv_member_channel_member);
        assertTrue("members", waitFor(() -> grid.getAdapter() != null && ((ViewGroup) laidOut(grid)).getChildCount() > 0));
        laidOut(members.findViewById(R.id.rv_owner_counselor_channel_member));
        return members;
    }

    /** OperateMemberActivity from the add (from the end: 2) or delete (1) button of the member grid, its list loaded. */
    private static Activity operate(Activity members, int fromEnd) throws InterruptedException {
        ViewGroup grid = members.findViewById(R.id.rv_member_channel_member);
        grid.getChildAt(grid.getChildCount() - fromEnd).findViewById(R.id.civ_avatar_channel_member_item).performClick();
        Activity operate = open(OperateMemberActivity.class, Shadows.shadowOf(members).getNextStartedActivity());
        View list = operate.findViewById(R.id.rv_operate_member);
        assertTrue("list", waitFor(() -> texts(laidOut(list)).contains("小鹿妈妈")));
        return operate;
    }

    /** Taps the view with the id in the row that shows the text. */
    private static void tap(Activity screen, String text, int id) {
        View row = find(screen.getWindow().getDecorView(), text);
        while (row.findViewById(id) == null) row = (View) row.getParent();
        row.findViewById(id).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static View rows(Activity screen) {
        return laidOut(screen.findViewById(R.id.rv_teacher_theme));
    }

    private static View row(Activity screen, String title) {
        View row = find(rows(screen), title);
        while (row.findViewById(R.id.rl_operate_teacher_theme_item) == null) row = (View) row.getParent();
        return row;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
