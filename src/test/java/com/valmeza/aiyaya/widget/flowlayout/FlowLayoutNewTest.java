package com.valmeza.aiyaya.widget.flowlayout;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * Tags in a FlowLayoutNew run left to right and a tag that does not fit the rest of the row
 * starts the next one, below the tallest tag of the row; the layout is as tall as its rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FlowLayoutNewTest {

    @Test
    public void tagThatDoesNotFitStartsANewRow() {
        FlowLayoutNew flow = new FlowLayoutNew(RuntimeEnvironment.getApplication());
        View a = tag(flow, 40, 20);
        View b = tag(flow, 40, 30);
        View c = tag(flow, 40, 20);

        flow.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, 100, flow.getMeasuredHeight());

        assertEquals(50, flow.getMeasuredHeight());
        assertEquals(0, a.getLeft());
        assertEquals(40, b.getLeft());
        assertEquals(0, b.getTop());
        assertEquals(0, c.getLeft());
        assertEquals(30, c.getTop());
    }

    private static View tag(ViewGroup parent, int width, int height) {
        View child = new View(parent.getContext());
        parent.addView(child, new ViewGroup.MarginLayoutParams(width, height));
        return child;
    }
}
