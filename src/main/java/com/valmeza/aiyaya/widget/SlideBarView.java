/*
 * Draws a vertical scroll thumb over a rounded track and keeps it in step with a bound ScrollView
 * in both directions. When the ScrollView scrolls, the listener maps scrollY onto the track to set
 * bTop, then posts a delayed message whose handler redraws. When the thumb is dragged,
 * onTouchEvent maps bTop back to a scroll offset and scrolls the ScrollView. Both directions share
 * mCHeight, the content height, which is read lazily from the ScrollView's first child. The bitmap
 * built in initView sets every size used by onMeasure, onDraw and the touch bounds.
 */
package com.valmeza.aiyaya.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.utils.LogUtil;

public class SlideBarView extends View {
    private Paint mPaint;
    private Bitmap bitmap;
    //相对坐标
    private float marginLeft = 100;

    // 根布局高度
    private int mCHeight = 0;

    //绑定的ScollView
    private ScrollView mScrollView;
    private int mBitmapWidth = 0;
    private int mBitmapHeight = 0;
    private Context mContext;
    /**
     * Set in onMeasure; height is the span that the thumb's top is mapped across.
     */
    private float width, height;
    //bitmap左上角
    private float bLeft = 0;
    /**
     * Top edge of the thumb in view pixels; the scroll listener and the touch handler both keep it
     * between 0 and height minus the bitmap height.
     */
    private float bTop = 0;
    /**
     * Only ACTION_DOWN sets this, so a drag that starts outside the track is ignored until the
     * next press.
     */
    private boolean isSlide = false;//判断按钮是否可以滚动
    /**
     * Redraws go through this handler so each scroll callback calls invalidate() after a delay, on
     * the thread whose looper the handler was created with.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            invalidate();
        }
    };

    public SlideBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public SlideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SlideBarView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Delay in ms for the next redraw message; the scroll listener sets it to 0 at the top and to
     * 50 after each send.
     */
    private int mTime = 1;

    //binding ScrollView to this Slide
    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void bindScrollView(ScrollView scrollView) {
        // Must be called before a drag reaches ACTION_MOVE, which reads mScrollView; the listener
        // API needs Android M.
        this.mScrollView = scrollView;
        LogUtil.d("QF", "mCHeight:" + mCHeight);
        mScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The content height is read on the first scroll or drag, once the child has been
                // laid out. It is kept after that unless it was still 0.
                if (mCHeight == 0) {
                    mCHeight = mScrollView.getChildAt(0).getHeight();
                    LogUtil.d("QF", "mCHeight:" + mCHeight);
                }
                if (scrollY != 0) {
                    // Maps the current scroll offset onto the track as height * scrollY /
                    // mCHeight, e.g. 600 * 1500 / 3000 = 300.
                    bTop = height / ((float) mCHeight / scrollY);
                    // Stops the thumb at the bottom so the whole bitmap stays inside the track.
                    if (bTop >= (height - bitmap.getHeight())) {
                        bTop = height - bitmap.getHeight();
                    }
                    if (bTop < 0) {
                        bTop = 0;
                    }
                } else {
                    bTop = 0;
                    mTime = 0;
                }
                // The first scroll event redraws after 1 ms (0 at the top), each later one after
                // the same 50 ms, so the thumb keeps up with the content.
                mHandler.sendEmptyMessageDelayed(0, mTime);
                mTime = 50;
            }
        });


    }


    /**
     * An overload, not View.getHeight(): it measures the given view with unspecified width and
     * height, so the view reports its natural size, and returns that height.
     */
    public int getHeight(View view) {
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        return view.getMeasuredHeight();
    }

    //在此方法中主要是对该控件的宽高进行指定
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With MATCH_PARENT (-1) as the default, getDefaultSize returns the spec's size under
        // AT_MOST or EXACTLY, and -1 under UNSPECIFIED.
        width = ViewGroup.getDefaultSize(ViewGroup.LayoutParams.MATCH_PARENT, widthMeasureSpec);
        height = ViewGroup.getDefaultSize(ViewGroup.LayoutParams.MATCH_PARENT, heightMeasureSpec);
        // Centres the thumb horizontally, e.g. width 100 and bitmap width 40 give 30. This needs
        // the bitmap, which every constructor builds first. Each measure pass also resets the
        // thumb to the top.
        marginLeft = (width - bitmap.getWidth()) / 2;
        bLeft = marginLeft;
        bTop = 0;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //反锯齿
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#CCE6FF"));
        canvas.drawColor(Color.TRANSPARENT);
        mPaint.setStrokeWidth(3);
        mPaint.setStyle(Paint.Style.FILL);
        // Draws the track first so the thumb bitmap is painted over it, both with the same fill
        // paint.
        drawBackGround(canvas, bLeft, 0, width - bitmap.getWidth(), height);
        drawBitmaping(canvas, bitmap, bLeft, bTop);
    }

    private void drawBitmaping(Canvas canvas, Bitmap b, float x, float y) {
        canvas.drawBitmap(bitmap, x, y, mPaint);
    }

    private void drawBackGround(Canvas canvas, float x, float y, float cx, float cy) {
        RectF rectF = new RectF();    //根据需要进行初始化该对象，主要是设置四个边的坐标，
        // The track sits 10 px inside each side of the thumb: with width 100 and marginLeft 30 it
        // spans 40 to 60, and a radius of half that width (10) fully rounds its ends.
        rectF.left = (int) marginLeft + 10;
        rectF.bottom = (int) height;
        rectF.right = (int) (width - marginLeft) - 10;
        rectF.top = y;
        float xRadius = (rectF.right - rectF.left) / 2;
        float yRadius = xRadius;
        canvas.drawRoundRect(rectF, xRadius, yRadius, mPaint);
    }

    private void initView(Context context) {
        // Scales the slider drawable by 1.5 on both axes, with filtering; all later size maths
        // uses this scaled bitmap.
        Bitmap tb = BitmapFactory.decodeResource(getResources(), R.drawable.class_details_slider);
        Matrix matrix = new Matrix();
        matrix.postScale(1.5f, 1.5f);
        bitmap = Bitmap.createBitmap(tb, 0, 0, tb.getWidth(), tb.getHeight(), matrix, true);
        mContext = context;
        mPaint = new Paint();
    }

    //添加触摸事件监听
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float cur_y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: //手指按下时的监听
                // A press at any x within the thumb's travel starts a drag, and the thumb jumps so
                // its top sits at the finger.
                if (cur_y >= 0 && cur_y <= (height - bitmap.getHeight())) {//超过范围就不会动了
                    bTop = cur_y;
                    isSlide = true;
                } else {
                    isSlide = false;
                }
                break;
            case MotionEvent.ACTION_MOVE://手指移动时的监听
                if (isSlide && cur_y >= 0 && cur_y <= (height - bitmap.getHeight())) {
                    bTop = cur_y;
                    postInvalidate();
                    if (mCHeight == 0) {
                        // Same lazy read of the content height as in the scroll listener.
                        mCHeight = mScrollView.getChildAt(0).getHeight();
                    }
                    // The inverse of the scroll mapping, mCHeight * bTop / height, e.g. 3000 /
                    // (600 / 300) = 1500. At bTop 0 the float division gives infinity and sy
                    // becomes 0.
                    int sy = (int) (mCHeight / (height / bTop));
                    Log.v("QF", "sy:" + sy);
                    // Scrolling also fires the bound listener, which recomputes bTop from the new
                    // offset.
                    mScrollView.scrollTo(0, sy);
                }
                break;
            case MotionEvent.ACTION_UP: //手指抬起时的监听
                if (isSlide && cur_y >= 0 && cur_y <= (height - bitmap.getHeight())) {
                    bTop = cur_y;
                }
                break;
        }
        // Consumes every event so the view receives the rest of the gesture.
        return true;
    }

}
