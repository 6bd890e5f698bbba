/*
 * Appends a half circle to an Android Path, built from two cubic Bézier curves that each stand in
 * for a quarter circle. The centre is the midpoint of the two points and the radius is half their
 * distance. Each control point sits radius × 0.55191505 away from an arc end, along the tangent.
 * cubicTo starts from the path's current point, so the caller must first move the path to
 * startPoint. A vertical pair of points is handled on its own; otherwise the axis-aligned offsets
 * make a true half circle only when both points share one y.
 */
package com.belvirex.qiaoanzhilian.ui.activity.popupwindow;

import android.graphics.Path;
import android.graphics.PointF;

/**
 * 画图帮助类
 */
public class DrawHelperUtils {
    /**
     * 画部分圆路径
     * @param startPoint 起始点
     * @param endPoint 结束点
     * @param path 画出来的路径，用于画图
     * @param isClockwise 弧线向哪一侧凸出
     */
    public static void drawPartCircle(PointF startPoint, PointF endPoint, Path path, boolean isClockwise) {
        //四分之一圆弧的贝塞尔控制点比例
        float ctrRadio = 0.55191505f;
        //起点与终点的中点，即圆心
        PointF centerPoint = new PointF(((endPoint.x-startPoint.x)/2 + startPoint.x), ((endPoint.y-startPoint.y)/2 + startPoint.y));
        //半径
        float radius = (float) Math.sqrt(Math.pow((centerPoint.x-startPoint.x), 2) + Math.pow((centerPoint.y - startPoint.y), 2));
        //起点与终点在同一竖线上的情况
        if(startPoint.x == endPoint.x){
            // Trace: start (0,0) and end (0,10) give centre (0,5), radius 5 and offset 5 × 0.5519
            // ≈ 2.76. Equal points give radius 0, so every control point collapses onto the start.
            boolean isTopToBottom = endPoint.y - startPoint.y>0;
            if(isClockwise){
                // With the example, the clockwise downward case gives controls (2.76,0) and
                // (5,2.24) to the rightmost point (5,5), then (5,7.76) and (2.76,10) to (0,10).
                // The arc bulges toward +x, which runs clockwise on a y-down screen. Going upward
                // flips every sign, so the arc bulges toward -x.
                float startPointX = startPoint.x + (isTopToBottom?radius*ctrRadio:-radius*ctrRadio);
                float startPointY = startPoint.y;
                float ctrPointX = centerPoint.x + (isTopToBottom?radius:-radius);
                float ctrPointY = centerPoint.y - (isTopToBottom?radius*ctrRadio:-radius*ctrRadio);
                float ctrPointX1 = centerPoint.x + (isTopToBottom?radius:-radius);
                float ctrPointY1 = centerPoint.y;
                path.cubicTo(startPointX,startPointY,ctrPointX,ctrPointY,ctrPointX1,ctrPointY1);
                float ctrPointX2 = centerPoint.x + (isTopToBottom?radius:-radius);
                float ctrPointY2 = centerPoint.y + (isTopToBottom?radius*ctrRadio:-radius*ctrRadio);
                float ctrPointX3 = endPoint.x + (isTopToBottom?radius*ctrRadio:-radius*ctrRadio);
                float ctrPointY3 = endPoint.y;
                float ctrPointX4 = endPoint.x;
                float ctrPointY4 = endPoint.y;
                path.cubicTo(ctrPointX2,ctrPointY2,ctrPointX3,ctrPointY3,ctrPointX4,ctrPointY4);
            }else{
                // The same curves mirrored across the vertical chord, so the arc bulges to the
                // other side.
                float startPointX = startPoint.x - (isTopToBottom?radius*ctrRadio:-radius*ctrRadio);
                float startPointY = startPoint.y;
                float ctrPointX = centerPoint.x - (isTopToBottom?radius:-radius);
                float ctrPointY = centerPoint.y - (isTopToBottom?radius*ctrRadio:-radius*ctrRadio);
                float ctrPointX1 = centerPoint.x - (isTopToBottom?radius:-radius);
                float ctrPointY1 = centerPoint.y;
                path.cubicTo(startPointX,startPointY,ctrPointX,ctrPointY,ctrPointX1,ctrPointY1);
                float ctrPointX2 = centerPoint.x - (isTopToBottom?radius:-radius);
                float ctrPointY2 = centerPoint.y + (isTopToBottom?radius*ctrRadio:-radius*ctrRadio);
                float ctrPointX3 = endPoint.x - (isTopToBottom?radius*ctrRadio:-radius*ctrRadio);
                float ctrPointY3 = endPoint.y;
                float ctrPointX4 = endPoint.x;
                float ctrPointY4 = endPoint.y;
                path.cubicTo(ctrPointX2,ctrPointY2,ctrPointX3,ctrPointY3,ctrPointX4,ctrPointY4);
            }
            // The vertical half circle is complete here; falling through would append a second
            // half circle built from the horizontal formulas.
            return;
        }
        // True when end has the larger x; it chooses the sign of every offset below.
        boolean isRightToLeft = endPoint.x - startPoint.x>0;
        if (isClockwise){
            //画第一段圆弧控制点
            float startPointX = startPoint.x;
            // Trace: start (0,0) and end (10,0) give radius 5 and offset ≈ 2.76. Controls
            // (0,-2.76) and (2.24,-5) reach the top point (5,-5), then (7.76,-5) and (10,-2.76)
            // reach (10,0). The arc bulges toward -y, which is clockwise on a y-down screen.
            float startPointY = startPoint.y - (isRightToLeft?radius*ctrRadio:-radius*ctrRadio);
            float ctrPointX = centerPoint.x - (isRightToLeft?radius*ctrRadio:-radius*ctrRadio);
            float ctrPointY = centerPoint.y - (isRightToLeft?radius:-radius);
            float ctrPointX1 = centerPoint.x;
            float ctrPointY1 = centerPoint.y - (isRightToLeft?radius:-radius);
            path.cubicTo(startPointX,startPointY,ctrPointX,ctrPointY,ctrPointX1,ctrPointY1);

            float ctrPointX2 = centerPoint.x + (isRightToLeft?radius*ctrRadio:-radius*ctrRadio);
            float ctrPointY2 = centerPoint.y - (isRightToLeft?radius:-radius);

            float ctrPointX3 = endPoint.x;
            float ctrPointY3 = endPoint.y - (isRightToLeft?radius*ctrRadio:-radius*ctrRadio);

            float ctrPointX4 = endPoint.x;
            float ctrPointY4 = endPoint.y;
            path.cubicTo(ctrPointX2,ctrPointY2,ctrPointX3,ctrPointY3,ctrPointX4,ctrPointY4);
        }else{

            // Mirror of the clockwise branch across the chord: every y offset changes sign, so the
            // arc bulges toward +y.
            float startPointX = startPoint.x;
            float startPointY = startPoint.y + (isRightToLeft?radius*ctrRadio:-radius*ctrRadio);
            float ctrPointX = centerPoint.x - (isRightToLeft?radius*ctrRadio:-radius*ctrRadio);
            float ctrPointY = centerPoint.y + (isRightToLeft?radius:-radius);
            float ctrPointX1 = centerPoint.x;
            float ctrPointY1 = centerPoint.y + (isRightToLeft?radius:-radius);
            path.cubicTo(startPointX,startPointY,ctrPointX,ctrPointY,ctrPointX1,ctrPointY1);

            float ctrPointX2 = centerPoint.x + (isRightToLeft?radius*ctrRadio:-radius*ctrRadio);
            float ctrPointY2 = centerPoint.y + (isRightToLeft?radius:-radius);

            float ctrPointX3 = endPoint.x;
            float ctrPointY3 = endPoint.y + (isRightToLeft?radius*ctrRadio:-radius*ctrRadio);

            float ctrPointX4 = endPoint.x;
            float ctrPointY4 = endPoint.y;
            path.cubicTo(ctrPointX2,ctrPointY2,ctrPointX3,ctrPointY3,ctrPointX4,ctrPointY4);
        }
    }
}
