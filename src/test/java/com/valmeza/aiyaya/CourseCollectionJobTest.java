package com.valmeza.aiyaya;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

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
import static com.valmeza.aiyaya.StartApp.texts;
import static com.valmeza.aiyaya.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Course collections: the course tab's collection opens its categories, a category lists its
 * courses, and a parent course lists its children.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseCollectionJobTest {

    @Test
    public void collectionCategoryAndParentCourse() throws Exception {
        StubServer.startForApp();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue("no course tab", waitFor(() -> find(main.getWindow().getDecorView(), "课程") != null));
        View tab = find(main.getWindow().getDecorView(), "课程");
        while (!tab.hasOnClickListeners()) tab = (View) tab.getParent();
        tab.performClick();
        View list = main.findViewById(R.id.list_controller);
        assertTrue("no collection", waitFor(() -> find(list, "合集") != null));
        ((View) find(list, "合集").getParent().getParent()).findViewById(R.id.iv_cover).performClick();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoCourseCollectionsActivity.class.getName(), next.getComponent().getClassName());
        Activity collections = Robolectric.buildActivity(VideoCourseCollectionsActivity.class, next).setup().get();
        assertTrue("no category", waitFor(() -> find(collections.getWindow().getDecorView(), "1门课") != null));
        ((View) find(collections.getWindow().getDecorView(), "1门课").getParent().getParent()).findViewById(R.id.iv_cover).performClick();

        next = shadowOf(collections).getNextStartedActivity();
        assertEquals(VideoCourseCollectionListActivity.class.getName(), next.getComponent().getClassName());
        Activity category = Robolectric.buildActivity(VideoCourseCollectionListActivity.class, next).setup().get();
        assertTrue("no course", waitFor(() -> texts(category.getWindow().getDecorView()).contains("字母歌ABC")));

        // A parent course as the bought list opens it: its two children.
        Intent parent = new Intent(RuntimeEnvironment.getApplication(), VideoCourseCollectionListActivity.class);
        parent.putExtra("parentcourseid", "603");
        parent.putExtra("catename", "亲子英语合集");
        Activity children = Robolectric.buildActivity(VideoCourseCollectionListActivity.class, parent).setup().get();
        assertTrue("no children", waitFor(() -> texts(children.getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList("睡前故事合集", "字母歌ABC"))));
    }
}
