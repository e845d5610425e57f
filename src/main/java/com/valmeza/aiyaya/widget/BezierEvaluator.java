/*
 * Interpolates a point on a cubic Bézier curve for a property animation: the animator passes the
 * fraction t with the start and end points, and the two control points fixed at construction are
 * used by every evaluate call.
 */
package com.valmeza.aiyaya.widget;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * 三阶（三次）贝塞尔曲线的公式为(P0P1方法)！(t)=(1-t)3次方P0+3(1-t)2次方tP1+3(1-t)t2次方P2+t3次方P3！ ，t∈[0,1]，t为参数！(t)是B(t)函数的结果，P0 、P1、P2、P3是四个坐标点的坐标。坐标点P1、P2是中间控制点，B(t)的结果就是:将t从0到1中间取若干个点（用线段连接起来）所得到的那些点的集合！N阶贝塞尔曲线，就需要N+1个参数！
 */
public class BezierEvaluator implements TypeEvaluator<PointF> {
    private PointF pointF1;
    private PointF pointF2;
    public BezierEvaluator(PointF pointF1, PointF pointF2){
        this.pointF1 = pointF1;
        this.pointF2 = pointF2;
    }

    @Override
    public PointF evaluate(float t, PointF startValue, PointF endValue) {
        // Each coordinate is a weighted sum of the four points, so t = 0 yields exactly startValue
        // and t = 1 exactly endValue; a new PointF is returned on each call.
        float oneMinusT = 1 - t;
        PointF point = new PointF();
        //3次方
        float x = oneMinusT * oneMinusT * oneMinusT * startValue.x
                + 3 * oneMinusT * oneMinusT * t * pointF1.x
                + 3 * oneMinusT * t * t * pointF2.x
                + t * t * t * endValue.x;

        float y = oneMinusT * oneMinusT * oneMinusT * startValue.y
                + 3 * oneMinusT * oneMinusT * t * pointF1.y
                + 3 * oneMinusT * t * t * pointF2.y
                + t * t * t * endValue.y;
        point.x = x;
        point.y = y;
        return point;
    }
}
