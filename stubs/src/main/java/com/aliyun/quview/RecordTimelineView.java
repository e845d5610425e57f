// Stand-in for the Aliyun short-video SDK (com.aliyun.quview): the recording time line; draws the recorded share of the maximum.
package com.aliyun.quview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

public class RecordTimelineView extends View {
    private final List<Integer> clips = new ArrayList<>();
    private final Paint paint = new Paint();
    private int maxDuration;
    private int minDuration;
    private int duration;
    private int colorRes;
    private int deleteColorRes;
    private boolean lastSelected;

    public RecordTimelineView(Context context) {
        super(context);
    }

    public RecordTimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The duration and background colors are ignored here, while the SDK's time line uses them for
     * its duration mark and its background.
     */
    public void setColor(int color, int deleteColor, int durationColor, int backgroundColor) {
        colorRes = color;
        deleteColorRes = deleteColor;
        invalidate();
    }

    public void setMaxDuration(int maxDuration) { this.maxDuration = maxDuration; }

    public void setMinDuration(int minDuration) { this.minDuration = minDuration; }

    public void setDuration(int duration) {
        this.duration = duration;
        invalidate();
    }

    public void clipComplete() {
        clips.add(duration);
        duration = 0;
        invalidate();
    }

    public void selectLast() {
        lastSelected = true;
        invalidate();
    }

    public void deleteLast() {
        if (!clips.isEmpty()) {
            clips.remove(clips.size() - 1);
        }
        lastSelected = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (maxDuration <= 0 || colorRes == 0) {
            return;
        }
        float x = 0;
        for (int i = 0; i < clips.size(); i++) {
            float w = getWidth() * clips.get(i) / (float) maxDuration;
            boolean last = lastSelected && i == clips.size() - 1;
            paint.setColor(getResources().getColor(last ? deleteColorRes : colorRes));
            canvas.drawRect(x, 0, x + w, getHeight(), paint);
            x += w;
        }
        paint.setColor(getResources().getColor(colorRes));
        canvas.drawRect(x, 0, x + getWidth() * duration / (float) maxDuration, getHeight(), paint);
    }
}
