/*
 * Draws a movable, resizable crop frame over an image, dimming everything outside it and marking
 * each corner with an orange bracket. setImageBounds must be called first, because until then the
 * frame is empty and both drawing and touch handling are skipped. A touch-down picks which corner,
 * edge or interior was hit and snapshots the frame. Each later move rebuilds the frame from that
 * snapshot plus the total finger offset, clamped to the image bounds and a minimum size.
 * getCropRect hands out a copy, so callers cannot change the frame directly.
 */
package com.example.uhf.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class CropOverlayView extends View {
    /**
     * Which part of the frame the current gesture drags: HANDLE_MOVE goes to moveRect, and the
     * corner and edge values go to resizeRect.
     */
    private static final int HANDLE_NONE = 0;
    private static final int HANDLE_MOVE = 1;
    private static final int HANDLE_TOP_LEFT = 2;
    private static final int HANDLE_TOP_RIGHT = 3;
    private static final int HANDLE_BOTTOM_LEFT = 4;
    private static final int HANDLE_BOTTOM_RIGHT = 5;
    private static final int HANDLE_LEFT = 6;
    private static final int HANDLE_TOP = 7;
    private static final int HANDLE_RIGHT = 8;
    private static final int HANDLE_BOTTOM = 9;

    private final RectF cropRect = new RectF();
    private final RectF imageBounds = new RectF();
    /**
     * Frame as it was at touch-down; every move is applied to this snapshot, so the frame follows
     * the finger's total offset rather than a sum of per-event steps.
     */
    private final RectF startRect = new RectF();
    private final Paint scrimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int activeHandle = HANDLE_NONE;
    private float touchDownX;
    private float touchDownY;
    /**
     * These initializers call dp, which reads resources, and that works because Java runs field
     * initializers after the View superclass constructor.
     */
    private float handleRadius = dp(24);
    private float edgeTouchSize = dp(28);
    private float minCropWidth = dp(120);
    private float minCropHeight = dp(120);

    public CropOverlayView(Context context) {
        this(context, null);
    }

    public CropOverlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scrimPaint.setColor(0x88000000);
        scrimPaint.setStyle(Paint.Style.FILL);
        strokePaint.setColor(0xFFF26B1D);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(dp(3));
    }

    public void setImageBounds(RectF bounds) {
        imageBounds.set(bounds);
        // Starts the frame at 78% of the image in each direction, centered. Example: bounds
        // 0..1000 by 0..500 give a 780 by 390 frame at left 110, top 55.
        float width = imageBounds.width() * 0.78f;
        float height = imageBounds.height() * 0.78f;
        float left = imageBounds.centerX() - width / 2f;
        float top = imageBounds.centerY() - height / 2f;
        cropRect.set(left, top, left + width, top + height);
        invalidate();
    }

    public RectF getCropRect() {
        return new RectF(cropRect);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cropRect.isEmpty()) {
            return;
        }

        // Four scrim bands: full-width bands above and below the frame, plus left and right strips
        // limited to the frame's height, so only the frame interior stays undimmed.
        canvas.drawRect(0, 0, getWidth(), cropRect.top, scrimPaint);
        canvas.drawRect(0, cropRect.top, cropRect.left, cropRect.bottom, scrimPaint);
        canvas.drawRect(cropRect.right, cropRect.top, getWidth(), cropRect.bottom, scrimPaint);
        canvas.drawRect(0, cropRect.bottom, getWidth(), getHeight(), scrimPaint);
        drawCorner(canvas, cropRect.left, cropRect.top);
        drawCorner(canvas, cropRect.right, cropRect.top);
        drawCorner(canvas, cropRect.left, cropRect.bottom);
        drawCorner(canvas, cropRect.right, cropRect.bottom);
    }

    private void drawCorner(Canvas canvas, float x, float y) {
        float length = dp(22);
        // Comparing against the frame's left and top decides which way each arm runs, so every
        // bracket points inward along both sides of its corner.
        canvas.drawLine(x, y, x + (x == cropRect.left ? length : -length), y, strokePaint);
        canvas.drawLine(x, y, x, y + (y == cropRect.top ? length : -length), strokePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (cropRect.isEmpty()) {
            return false;
        }

        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activeHandle = findHandle(x, y);
                touchDownX = x;
                touchDownY = y;
                startRect.set(cropRect);
                // Returning false when nothing was hit lets the gesture go to other views, so the
                // later move events of that gesture are not delivered here.
                return activeHandle != HANDLE_NONE;
            case MotionEvent.ACTION_MOVE:
                if (activeHandle == HANDLE_NONE) {
                    return false;
                }
                float dx = x - touchDownX;
                float dy = y - touchDownY;
                if (activeHandle == HANDLE_MOVE) {
                    moveRect(dx, dy);
                } else {
                    resizeRect(activeHandle, dx, dy);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activeHandle = HANDLE_NONE;
                // Ending any gesture, including a cancel, is reported as a click through
                // performClick.
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private int findHandle(float x, float y) {
        // The order sets priority: corners win over edges, and edges win over the interior. Corner
        // zones are squares reaching handleRadius from the corner. Edge zones skip those corner
        // regions and reach edgeTouchSize on both sides of the line, so an edge can be grabbed
        // slightly outside the frame.
        if (isNear(x, y, cropRect.left, cropRect.top)) return HANDLE_TOP_LEFT;
        if (isNear(x, y, cropRect.right, cropRect.top)) return HANDLE_TOP_RIGHT;
        if (isNear(x, y, cropRect.left, cropRect.bottom)) return HANDLE_BOTTOM_LEFT;
        if (isNear(x, y, cropRect.right, cropRect.bottom)) return HANDLE_BOTTOM_RIGHT;
        if (isOnHorizontalEdge(x, y, cropRect.top)) return HANDLE_TOP;
        if (isOnHorizontalEdge(x, y, cropRect.bottom)) return HANDLE_BOTTOM;
        if (isOnVerticalEdge(x, y, cropRect.left)) return HANDLE_LEFT;
        if (isOnVerticalEdge(x, y, cropRect.right)) return HANDLE_RIGHT;
        if (cropRect.contains(x, y)) return HANDLE_MOVE;
        return HANDLE_NONE;
    }

    private boolean isNear(float x, float y, float targetX, float targetY) {
        return Math.abs(x - targetX) <= handleRadius && Math.abs(y - targetY) <= handleRadius;
    }

    private boolean isOnHorizontalEdge(float x, float y, float edgeY) {
        return x >= cropRect.left + handleRadius
                && x <= cropRect.right - handleRadius
                && Math.abs(y - edgeY) <= edgeTouchSize;
    }

    private boolean isOnVerticalEdge(float x, float y, float edgeX) {
        return y >= cropRect.top + handleRadius
                && y <= cropRect.bottom - handleRadius
                && Math.abs(x - edgeX) <= edgeTouchSize;
    }

    /**
     * Keeps the frame's size and slides it back inside the image when the offset pushes it out.
     * Example: image left 0, frame left 50, dx -80 gives left -30, so both sides shift right by 30
     * and left becomes 0.
     */
    private void moveRect(float dx, float dy) {
        float left = startRect.left + dx;
        float top = startRect.top + dy;
        float right = startRect.right + dx;
        float bottom = startRect.bottom + dy;

        if (left < imageBounds.left) {
            right += imageBounds.left - left;
            left = imageBounds.left;
        }
        if (right > imageBounds.right) {
            left -= right - imageBounds.right;
            right = imageBounds.right;
        }
        if (top < imageBounds.top) {
            bottom += imageBounds.top - top;
            top = imageBounds.top;
        }
        if (bottom > imageBounds.bottom) {
            top -= bottom - imageBounds.bottom;
            bottom = imageBounds.bottom;
        }

        cropRect.set(left, top, right, bottom);
    }

    /**
     * Only the sides tied to the dragged handle change, and each is clamped between the image edge
     * and the opposite side less the minimum size. Example: start left 100, right 400 and a
     * minimum width of 120 px limit left to between the image's left and 280.
     */
    private void resizeRect(int handle, float dx, float dy) {
        float left = startRect.left;
        float top = startRect.top;
        float right = startRect.right;
        float bottom = startRect.bottom;

        switch (handle) {
            case HANDLE_TOP_LEFT:
                left = clamp(startRect.left + dx, imageBounds.left, startRect.right - minCropWidth);
                top = clamp(startRect.top + dy, imageBounds.top, startRect.bottom - minCropHeight);
                break;
            case HANDLE_TOP_RIGHT:
                right = clamp(startRect.right + dx, startRect.left + minCropWidth, imageBounds.right);
                top = clamp(startRect.top + dy, imageBounds.top, startRect.bottom - minCropHeight);
                break;
            case HANDLE_BOTTOM_LEFT:
                left = clamp(startRect.left + dx, imageBounds.left, startRect.right - minCropWidth);
                bottom = clamp(startRect.bottom + dy, startRect.top + minCropHeight, imageBounds.bottom);
                break;
            case HANDLE_BOTTOM_RIGHT:
                right = clamp(startRect.right + dx, startRect.left + minCropWidth, imageBounds.right);
                bottom = clamp(startRect.bottom + dy, startRect.top + minCropHeight, imageBounds.bottom);
                break;
            case HANDLE_LEFT:
                left = clamp(startRect.left + dx, imageBounds.left, startRect.right - minCropWidth);
                break;
            case HANDLE_TOP:
                top = clamp(startRect.top + dy, imageBounds.top, startRect.bottom - minCropHeight);
                break;
            case HANDLE_RIGHT:
                right = clamp(startRect.right + dx, startRect.left + minCropWidth, imageBounds.right);
                break;
            case HANDLE_BOTTOM:
                bottom = clamp(startRect.bottom + dy, startRect.top + minCropHeight, imageBounds.bottom);
                break;
            default:
                return;
        }
        cropRect.set(left, top, right, bottom);
    }

    private float clamp(float value, float min, float max) {
        // When the range is inverted, as when the opposite side minus the minimum size lies beyond
        // the image edge, the lower bound is returned.
        if (max < min) {
            return min;
        }
        return Math.max(min, Math.min(value, max));
    }

    private float dp(float value) {
        // Converts density-independent pixels to screen pixels using the current display metrics.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
