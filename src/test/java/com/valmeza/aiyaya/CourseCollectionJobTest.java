/*
 * Walks the course collections from MainActivity's course tab, each step clicking a cover and
 * building the started activity by hand from getNextStartedActivity, and separately feeds the
 * tab's adapter extra CourseBean rows. courseTab starts StubServer, builds MainActivity, taps "课程"
 * through its clickable ancestor and waits for "合集" in list_controller; both tests begin with it.
 * The second test reaches HomeCourseCollectionAdapterLandscape through the LRecyclerViewAdapter
 * wrapper and uses frames to let the list lay out after each scroll.
 */
package com.valmeza.aiyaya;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.valmeza.aiyaya.adapter.HomeCourseCollectionAdapterLandscape;
import com.valmeza.aiyaya.beans.HomeCourseCollectionBean.DataBean.ClassForm;
import com.valmeza.aiyaya.beans.HomeCourseCollectionBean.DataBean.CourseBean;
import com.valmeza.aiyaya.ui.MainActivity;
import com.valmeza.aiyaya.ui.VideoCourseCollectionListActivity;
import com.valmeza.aiyaya.ui.VideoCourseCollectionsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static com.valmeza.aiyaya.StartApp.find;
import static com.valmeza.aiyaya.StartApp.frames;
import static com.valmeza.aiyaya.StartApp.texts;
import static com.valmeza.aiyaya.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Course collections: the course tab's collection opens its categories, a category lists its
 * courses, and a parent course lists its children; courses put ahead of its list or added at its
 * end show in their own rows.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseCollectionJobTest {

    @Test
    public void collectionCategoryAndParentCourse() throws Exception {
        Activity main = courseTab();
        View list = main.findViewById(R.id.list_controller);
        ((View) find(list, "合集").getParent().getParent()).findViewById(R.id.iv_cover).performClick();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoCourseCollectionsActivity.class.getName(), next.getComponent().getClassName());
        Activity collections = Robolectric.buildActivity(VideoCourseCollectionsActivity.class, next).setup().get();
        // "1门课" is the course count a category shows; its row's cover opens that category's list.
        assertTrue("no category", waitFor(() -> find(collections.getWindow().getDecorView(), "1门课") != null));
        ((View) find(collections.getWindow().getDecorView(), "1门课").getParent().getParent()).findViewById(R.id.iv_cover).performClick();

        next = shadowOf(collections).getNextStartedActivity();
        assertEquals(VideoCourseCollectionListActivity.class.getName(), next.getComponent().getClassName());
        Activity category = Robolectric.buildActivity(VideoCourseCollectionListActivity.class, next).setup().get();
        assertTrue("no course", waitFor(() -> texts(category.getWindow().getDecorView()).contains("字母歌ABC")));

        // A parent course as the bought list opens it: its two children.
        Intent parent = new Intent(RuntimeEnvironment.getApplication(), VideoCourseCollectionListActivity.class);
        // The parent course id goes in as a string and catename as the list's title, with no
        // category extras.
        parent.putExtra("parentcourseid", "603");
        parent.putExtra("catename", "亲子英语合集");
        Activity children = Robolectric.buildActivity(VideoCourseCollectionListActivity.class, parent).setup().get();
        assertTrue("no children", waitFor(() -> texts(children.getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList("睡前故事合集", "字母歌ABC"))));
    }

    @Test
    public void coursesPutAheadOrAddedShowInTheirRows() throws Exception {
        // The course tab's collection list: a course put ahead of its rows (as the bought list
        // comes after them), then two added at its end, each shows in its own row.
        LRecyclerView list = courseTab().findViewById(R.id.list_controller);
        // getAdapter returns the wrapper, which adds its own rows around the collection rows; only
        // the inner adapter holds the courses, and it counts 3 once every page is loaded.
        HomeCourseCollectionAdapterLandscape adapter = (HomeCourseCollectionAdapterLandscape) ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter();
        assertTrue("all pages", frames(() -> adapter.getItemCount() == 3));
        adapter.insertListAll(java.util.Arrays.asList(course("已购")));
        list.scrollToPosition(0);
        assertTrue("put ahead", frames(() -> find(list, "已购") != null));
        // The scroll target is read from the wrapper, so it includes its extra rows; at the last
        // position the "合集" row is no longer laid out.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue("at the end", frames(() -> find(list, "合集") == null));
        adapter.addData(java.util.Arrays.asList(course("新课一"), course("新课二")));
        // The wrapper's count is read again after addData, so the scroll reaches the two appended
        // rows.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue("added", frames(() -> find(list, "新课一") != null && find(list, "新课二") != null));
    }

    /** The main screen, its course tab shown with the collection. */
    private static Activity courseTab() throws Exception {
        StubServer.startForApp();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue("no course tab", waitFor(() -> find(main.getWindow().getDecorView(), "课程") != null));
        View tab = find(main.getWindow().getDecorView(), "课程");
        while (!tab.hasOnClickListeners()) tab = (View) tab.getParent();
        tab.performClick();
        assertTrue("no collection", waitFor(() -> find(main.findViewById(R.id.list_controller), "合集") != null));
        return main;
    }

    /**
     * The count text is the only text the row shows that the test looks for; the picture fields
     * are strings, picspec "0" with a 400 by 300 size.
     */
    private static CourseBean course(String count) {
        CourseBean course = new CourseBean(ClassForm.COURSE);
        course.setPicspec("0");
        course.setPicwidth("400");
        course.setPicheight("300");
        course.setCcounttext(count);
        return course;
    }
}
