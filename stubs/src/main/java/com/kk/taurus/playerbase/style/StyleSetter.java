// Stand-in for playerbase's StyleSetter (com.kk.taurus.playerbase, not served): clips a view to a
// rounded rectangle.
package com.kk.taurus.playerbase.style;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public class StyleSetter {
    private final View mView;

    public StyleSetter(View view) {
        mView = view;
    }

    public void setRoundRectShape(final float radius) {
        mView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        mView.setClipToOutline(true);
        mView.invalidateOutline();
    }
}
