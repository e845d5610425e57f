package com.valmeza.aiyaya;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.valmeza.aiyaya.base.ListBaseAdapter;
import com.valmeza.aiyaya.fragment.NewMyFragment;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.ui.CallLevelActivity;
import com.valmeza.aiyaya.ui.GeRenXinxiActivity;
import com.valmeza.aiyaya.ui.MineActivity;
import com.valmeza.aiyaya.ui.MyCommentActivity;
import com.valmeza.aiyaya.ui.MyFansActivity;
import com.valmeza.aiyaya.ui.MyPraiseActivity;
import com.valmeza.aiyaya.ui.QualificationActivity;
import com.valmeza.aiyaya.ui.QualificationIDCardActivity;
import com.valmeza.aiyaya.ui.VideoDetailsActivity;
import com.valmeza.aiyaya.utils.UserInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static com.valmeza.aiyaya.StartApp.find;
import static com.valmeza.aiyaya.StartApp.get;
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
 * The my page's jobs against the server stand-in: a fan followed back is in my follows; my
 * comments; the level from the user info; qualification (the name asked for, the ID number
 * checked, the ID card photo asked for, then uploaded to the stand-in's storage and the request
 * kept, the user under review); a video liked is in my likes.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPageJobTest {

    @Test
    public void fanFollowedBackIsInMyFollows() throws Exception {
        StubServer.startForApp();
        logIn("13800000031", "gift031");

        // 我的 → 粉丝: the user who follows me, with a button to follow them back.
        Activity fans = fromMyPage(R.id.rl_fans_my, MyFansActivity.class);
        View list = fans.findViewById(R.id.list);
        assertTrue("fans", waitFor(() -> texts(laidOut(list)).contains("乐乐爸爸")));
        View row = find(list, "乐乐爸爸");
        while (row.findViewById(R.id.vote_imge) == null) row = (View) row.getParent();
        View follow = row.findViewById(R.id.vote_imge);
        assertEquals(View.VISIBLE, follow.getVisibility());
        follow.performClick();

        // My follows (MyFansActivity from 0) now hold them, with their one fan.
        View follows = null;
        for (int i = 0; i < 3 && (follows == null || !texts(follows).contains("乐乐爸爸")); i++) {
            View list2 = open(MyFansActivity.class, new Intent().putExtra("from", 0).putExtra("userId", "10031")
                    .putExtra("type", "1")).findViewById(R.id.list);
            waitFor(() -> texts(laidOut(list2)).contains("乐乐爸爸"));
            follows = list2;
        }
        assertTrue("followed", texts(follows).contains("乐乐爸爸"));
        assertTrue(texts(follows).contains("1粉丝"));
    }

    @Test
    public void myCommentsAreListed() throws Exception {
        StubServer.startForApp();
        logIn("13800000002", "goose456");
        Activity comments = fromMyPage(R.id.rl_comment_my, MyCommentActivity.class);
        View list = comments.findViewById(R.id.list);
        assertTrue("mine", waitFor(() -> texts(laidOut(list)).contains("“宝宝看得很开心”")));
        assertFalse("another's", texts(list).contains("“谢谢喜欢”"));
    }

    @Test
    public void levelFromTheUserInfo() throws Exception {
        StubServer.startForApp();
        logIn("13800000001", "duck123");
        Activity info = fromMyPage(R.id.head_top_layout, GeRenXinxiActivity.class);
        assertEquals("3", ((TextView) info.findViewById(R.id.tv_call_lv_gr)).getText().toString());
        info.findViewById(R.id.rl_call_level).performClick();
        Activity level = open(CallLevelActivity.class, Shadows.shadowOf(info).getNextStartedActivity());
        assertEquals("Lv.3", ((TextView) level.findViewById(R.id.tv_value_call_level)).getText().toString());
        assertEquals("再获得480积分即可升级到Lv.4", ((TextView) level.findViewById(R.id.tv_upgrade_prompt_call_level)).getText().toString());
    }

    @Test
    public void signatureAndDescriptionRefusedAreNotKept() throws Exception {
        StubServer.startForApp();
        logIn("13800000001", "duck123");
        Activity info = fromMyPage(R.id.head_top_layout, GeRenXinxiActivity.class);
        // The session ended elsewhere (logged out on another device): the server refuses the edits.
        get(System.getProperty("aiyaya.host") + "user/logout.json?logintoken=" + UserInfoUtils.getToken(info));
        String signature = UserInfoUtils.getSignature(info), description = UserInfoUtils.getUserdescription(info);
        for (int row : new int[]{R.id.gl_qianming, R.id.gl_userdescription}) {
            ShadowToast.reset();
            info.findViewById(row).findViewById(R.id.ll_xiangqing).performClick();
            Dialog input = ShadowDialog.getLatestDialog();
            ((EditText) input.findViewById(R.id.et_content_pinglun_dialog)).setText("天天开心");
            input.findViewById(R.id.tv_confirm_pinglun_dialog).performClick();
            assertTrue("answered", waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
            assertEquals("登录超时，请重新登录", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(signature, UserInfoUtils.getSignature(info));
        assertEquals(description, UserInfoUtils.getUserdescription(info));
    }

    @Test
    public void qualificationWithTheIdCardPhoto() throws Exception {
        StubServer.startForApp();
        StartApp.grantPermissions(RuntimeEnvironment.getApplication());
        StartApp.host(RuntimeEnvironment.getApplication());
        logIn("13800000041", "sign041");
        open(MineActivity.class, new Intent()); // loads the configuration, the OSS endpoint, as the app's start does
        assertTrue("configuration", waitFor(() -> AddressApi.OSS_ENDPOINT.contains("localhost")));

        // 我的 → 资质认证, the person page: the name is asked for, then the ID number checked.
        Activity qualification = fromMyPage(R.id.rl_qualification_my, QualificationActivity.class);
        Thread.sleep(2100); // ToastUtils drops a toast within 2 s of the last
        qualification.findViewById(R.id.btn_next_pager_person_qual).performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) qualification.findViewById(R.id.et_name_pager_person_qual)).setText("乐乐爸爸");
        ((EditText) qualification.findViewById(R.id.et_id_pager_person_qual)).setText("11010119900101123X");
        qualification.findViewById(R.id.btn_next_pager_person_qual).performClick();
        assertTrue("checked", waitFor(qualification::isFinishing));
        Activity card = open(QualificationIDCardActivity.class, Shadows.shadowOf(qualification).getNextStartedActivity());

        // The ID card photo: asked for, then picked from the gallery and sent with the request.
        Thread.sleep(2100);
        card.findViewById(R.id.btn_submit_pager_person_qual).performClick();
        assertEquals("请选择照片", ShadowToast.getTextOfLatestToast());
        Thread.sleep(1100); // BaseActivity takes a click a second
        card.findViewById(R.id.iqv_idcard_hand).performClick();
        Thread.sleep(1100);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_gallery_popview_qual).performClick();
        assertNotNull("gallery", HostMedia.pick(card));
        Thread.sleep(1100);
        card.findViewById(R.id.btn_submit_pager_person_qual).performClick();
        assertTrue("submitted", waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));

        // The server keeps the request: the user's details say it is under review.
        UserInfoUtils.setUserType(card, "1");
        open(MineActivity.class, new Intent());
        assertTrue("under review", waitFor(() -> "2".equals(UserInfoUtils.getUserType(card))));
    }

    @Test
    public void videoLikedIsInMyLikes() throws Exception {
        StubServer.startForApp();
        logIn("13800000051", "tang051");
        Activity video = open(VideoDetailsActivity.class, new Intent().putExtra("videoid", 102));
        assertTrue("video", waitFor(() -> find(video.getWindow().getDecorView(), "十以内的加法") != null));
        video.findViewById(R.id.cover_player_controller_like_icon).performClick();
        waitFor(() -> false); // the like request on its way

        // 我的赞 (opened directly: nothing in the app opens it) shows the video; a tap opens it.
        Activity likes = open(MyPraiseActivity.class, new Intent());
        RecyclerView list = likes.findViewById(R.id.recyclerview);
        LRecyclerViewAdapter rows = (LRecyclerViewAdapter) list.getAdapter();
        assertTrue("listed", waitFor(() -> ((ListBaseAdapter<?>) rows.getInnerAdapter()).getDataList().size() == 1));
        laidOut(list);
        View row = list.getLayoutManager().findViewByPosition(rows.getHeaderViewsCount());
        row.findViewById(R.id.parent_layout).performClick();
        assertEquals(102, Shadows.shadowOf(likes).getNextStartedActivity().getIntExtra("videoid", 0));
    }

    /** The screen that a tap on the my page's view opens, once the page has the user's details. */
    private static Activity fromMyPage(int id, Class<? extends Activity> screen) throws InterruptedException {
        NewMyFragment my = new NewMyFragment();
        View page = host(my);
        assertTrue("opened", waitFor(() -> {
            page.findViewById(id).performClick();
            return Shadows.shadowOf(my.getActivity()).peekNextStartedActivity() != null;
        }));
        return open(screen, Shadows.shadowOf(my.getActivity()).getNextStartedActivity());
    }

}
