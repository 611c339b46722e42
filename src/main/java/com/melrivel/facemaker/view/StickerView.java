/*
 * Keeps stickers in drawing order, with the last one added on top, and at most one selected
 * sticker. Each sticker is an unrotated rect plus an angle. Drags move the rect, the handle
 * changes its size and angle, and drawing turns the canvas by that angle about the rect's centre,
 * so hit tests must turn points the same way.
 */
package com.melrivel.facemaker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.melrivel.facemaker.util.GeometryUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The editors' canvas of stickers. A touch on a sticker selects and drags it; dragging the handle
 * at the selected sticker's lower right corner scales and rotates it about its centre.
 */
public class StickerView extends View {
    /** Radius of the handle, in pixels; a touch this close to it grabs it. */
    private static final float HANDLE_RADIUS = 24f;
    /** The colour of the selection frame and handle. */
    private static final int FRAME_COLOR = 0xFFA245DE;
    private final List<Sticker> stickers = new ArrayList<>();
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Sticker selected;
    /**
     * Records whether the current gesture began on the handle, and stays set until the next down.
     */
    private boolean onHandle;
    private float lastX;
    private float lastY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setColor(FRAME_COLOR);
        framePaint.setStrokeWidth(3f);
    }

    /** Adds bitmap centred on the canvas and selects it. */
    public void addSticker(Bitmap bitmap) {
        // The sticker is centred using the view's current size. With a 1080 by 1920 view, a 200 by
        // 100 bitmap gets the rect 440,910 to 640,1010. Before layout the size is 0, so the
        // sticker is centred on the top left corner.
        float left = (getWidth() - bitmap.getWidth()) / 2f;
        float top = (getHeight() - bitmap.getHeight()) / 2f;
        selected = new Sticker(bitmap, new RectF(left, top, left + bitmap.getWidth(), top + bitmap.getHeight()));
        stickers.add(selected);
        invalidate();
    }

    /** Deselects, so that no frame or handle is drawn. */
    public void clearSelection() {
        selected = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Sticker sticker : stickers) {
            canvas.save();
            // The frame and the handle are drawn inside the same rotation, so the handle shows at
            // the turned lower right corner.
            canvas.rotate(sticker.rotation, sticker.rect.centerX(), sticker.rect.centerY());
            canvas.drawBitmap(sticker.bitmap, null, sticker.rect, bitmapPaint);
            if (sticker == selected) {
                framePaint.setStyle(Paint.Style.STROKE);
                canvas.drawRect(sticker.rect, framePaint);
                framePaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(sticker.rect.right, sticker.rect.bottom, HANDLE_RADIUS, framePaint);
            }
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The handle is checked before the stickers, so a handle lying over another
                // sticker still grabs the selected one. A down on empty canvas selects nothing.
                onHandle = selected != null && selected.handleContains(x, y);
                if (!onHandle) {
                    selected = stickerAt(x, y);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                if (selected == null) {
                    break;
                }
                if (onHandle) {
                    selected.scaleAndRotate(lastX, lastY, x, y);
                } else {
                    selected.rect.offset(x - lastX, y - lastY);
                }
                invalidate();
                break;
            default:
                break;
        }
        lastX = x;
        lastY = y;
        // A down that hits nothing returns false, so the rest of that gesture is not delivered to
        // this view.
        return selected != null || onHandle;
    }

    /** The topmost sticker under (x, y), or null. */
    private Sticker stickerAt(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    private static final class Sticker {
        final Bitmap bitmap;
        /** The sticker's bounds before its rotation about their centre. */
        final RectF rect;
        /** Degrees, clockwise. */
        float rotation;

        Sticker(Bitmap bitmap, RectF rect) {
            this.bitmap = bitmap;
            this.rect = rect;
        }

        boolean contains(float x, float y) {
            // The touch is rounded to whole pixels and passed to rotatePoint with the opposite of
            // the drawing angle, then tested against the unrotated rect.
            Point point = new Point(Math.round(x), Math.round(y));
            GeometryUtils.rotatePoint(point, rect.centerX(), rect.centerY(), -rotation);
            return rect.contains(point.x, point.y);
        }

        boolean handleContains(float x, float y) {
            Point handle = new Point(Math.round(rect.right), Math.round(rect.bottom));
            // Here the corner gets the drawing angle, not the touch, to place the handle where
            // onDraw drew it. The distance is then measured in screen space.
            GeometryUtils.rotatePoint(handle, rect.centerX(), rect.centerY(), rotation);
            return Math.hypot(x - handle.x, y - handle.y) <= HANDLE_RADIUS;
        }

        /** Follows the handle from (fromX, fromY) to (toX, toY). */
        void scaleAndRotate(float fromX, float fromY, float toX, float toY) {
            float cx = rect.centerX();
            float cy = rect.centerY();
            double from = Math.hypot(fromX - cx, fromY - cy);
            // If the previous point sits exactly on the centre, the ratio would divide by zero, so
            // the size is left unchanged.
            if (from > 0) {
                GeometryUtils.scaleRect(rect, (float) (Math.hypot(toX - cx, toY - cy) / from));
            }
            // Screen y grows downward, so this angle turns clockwise, as canvas.rotate does. With
            // the centre at 100,100, moving from 150,100 to 100,150 adds 90 degrees and keeps the
            // scale at 1, while moving to 200,100 scales by 2 and adds no angle.
            rotation += (float) Math.toDegrees(Math.atan2(toY - cy, toX - cx) - Math.atan2(fromY - cy, fromX - cx));
        }
    }
}
