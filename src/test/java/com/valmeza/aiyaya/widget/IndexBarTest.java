package com.valmeza.aiyaya.widget;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.valmeza.aiyaya.beans.MemberListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The member list's letter index: members are sorted by the pinyin of their names into letter
 * groups, names not starting with a letter last under "#", and touching the bar shows the letter
 * under the finger among the letters the list has.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IndexBarTest {

    @Test
    public void membersGroupedByPinyinLetter() {
        List<MemberListBean> members = new ArrayList<>();
        for (String nick : new String[]{"王五", "123", "bob", "阿力", "北京"}) {
            MemberListBean m = new MemberListBean();
            m.setUsernick(nick);
            members.add(m);
        }
        TextView shown = new TextView(RuntimeEnvironment.getApplication());
        IndexBar bar = new IndexBar(RuntimeEnvironment.getApplication())
                .setmPressedShowTextView(shown).setNeedRealIndex(true);
        bar.setmSourceDatas(members);

        List<String> order = new ArrayList<>();
        for (MemberListBean m : members) {
            order.add(IndexBar.getTag(m) + m.getTarget());
        }
        assertEquals("[A阿力, B北京, Bbob, W王五, #123]", order.toString());

        bar.layout(0, 0, 20, 400);   // four letters, A B W #, 100 px each
        long now = SystemClock.uptimeMillis();
        bar.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 250, 0));
        assertEquals("W", shown.getText().toString());
    }
}
