/*
 * Static helpers that change Rect, RectF and Point objects in place and return nothing. Angles are
 * in degrees, and both rotations use the standard 2D rotation about a pivot.
 */
package com.melrivel.facemaker.util;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

public class GeometryUtils {
    /**
     * 扩展rectA，使其宽度不小于rectB，并在下方增加间距与rectB（或minHeight）的高度
     */
    public static void expandRect(Rect rectA, Rect rectB, int widthDiff, int minHeight) {
        // Null on either side leaves rectA unchanged.
        if (rectA == null || rectB == null) {
            return;
        }
        int left = rectA.left;
        int top = rectA.top;
        int right = rectA.right;
        int bottom = rectA.bottom;

        // 宽度不小于rectB的宽度；高度增加间距与较大的高度
        if (rectA.width() <= rectB.width()) {
            right = left + rectB.width();
        }
        bottom += widthDiff + Math.max(rectB.height(), minHeight);
        rectA.set(left, top, right, bottom);
    }

    /**
     * 点围绕某个点旋转
     *
     * @param point 待旋转的点
     * @param px    旋转中心x坐标
     * @param py    旋转中心y坐标
     * @param angle 旋转角度（角度制）
     */
    public static void rotatePoint(Point point, float px, float py, float angle) {
        float sin = (float) Math.sin(Math.toRadians(angle));
        float cos = (float) Math.cos(Math.toRadians(angle));

        // x' = px + dx·cos − dy·sin and y' = py + dy·cos + dx·sin. With y growing downward, a
        // positive angle turns clockwise on screen. The int casts truncate toward zero: rotating
        // (10,0) about (0,0) by 90 gives (0,10).
        int newPX = (int) ((point.x - px) * cos + px - (point.y - py) * sin);
        int newPY = (int) (py + (point.y - py) * cos + (point.x - px) * sin);
        point.set(newPX, newPY);
    }

    /**
     * 矩形围绕某个点旋转
     *
     * @param rectF 待旋转的矩形
     * @param px    旋转中心x坐标
     * @param py    旋转中心y坐标
     * @param angle 旋转角度（角度制）
     */
    public static void rotateRect(RectF rectF, float px, float py, float angle) {
        float cx = rectF.centerX();
        float cy = rectF.centerY();

        float sin = (float) Math.sin(Math.toRadians(angle));
        float cos = (float) Math.cos(Math.toRadians(angle));

        // Only the center is rotated, and the rect is shifted by the difference, so width, height
        // and axis alignment stay the same. A rect centered at (10,0), turned 90 about (0,0), ends
        // up centered at (0,10).
        float newCX = px + (cx - px) * cos - (cy - py) * sin;
        float newCY = py + (cy - py) * cos + (cx - px) * sin;
        rectF.offset(newCX - cx, newCY - cy);
    }

    /**
     * 根据给定的加大比例，调整矩形框
     * ratio = 1时，为原框的大小
     *
     * @param rectF 待缩放的矩形
     * @param ratio 缩放比例
     */
    public static void scaleRect(RectF rectF, float ratio) {
        final float w = rectF.width();
        final float h = rectF.height();
        // Each side moves by half the growth, so the center stays put. A 100x50 rect at ratio 1.2
        // grows by 20 and 10, so left and right move 10 and top and bottom move 5. A ratio below 1
        // shrinks it.
        float padW = ratio * w - w;
        float padH = ratio * h - h;
        float padW2 = padW / 2;
        float padH2 = padH / 2;

        rectF.left -= padW2;
        rectF.top -= padH2;
        rectF.right += padW2;
        rectF.bottom += padH2;
    }
}
