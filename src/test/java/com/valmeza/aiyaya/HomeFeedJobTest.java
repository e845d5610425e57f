package com.valmeza.aiyaya;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.valmeza.aiyaya.fragment.RecommendFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.valmeza.aiyaya.StartApp.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * The recommended feed's refresh against the server stand-in: a pull to refresh shows the first
 * page once, however often it is pulled; loading on to the end of the list keeps it as it is.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedJobTest {

    @Test
    public void refreshShowsTheListOnce() throws Exception {
        Activity main = StartApp.open(null, null, 6);
        LRecyclerView list = null;
        for (Fragment f : ((AppCompatActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof RecommendFragment) list = f.getView().findViewById(R.id.list);
        }
        RecyclerView.Adapter<?> rows = ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter();
        int shown = rows.getItemCount();
        for (int i = 0; i < 3; i++) {
            list.forceToRefresh();
            waitFor(() -> false);
            assertEquals("after refresh " + (i + 1), shown, rows.getItemCount());
        }
        // Scrolled to the end it loads the next page; the page after the last one is empty and
        // the list stays.
        for (int i = 0; i < 2; i++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            waitFor(() -> false);
        }
        assertEquals(5, rows.getItemCount());
    }
}
