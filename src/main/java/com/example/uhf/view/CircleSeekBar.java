/*
 * Draws a circular progress ring with the value in its centre and lets the user set the value by
 * touching around the ring. setProgress clamps the value into 0..max and redraws. onDraw turns
 * progress into a sweep of 360 * progress / max degrees, starting from the top. A touch or drag
 * becomes an angle, the angle becomes a progress value, and the listener is told with fromUser
 * true.
 */
package com.example.uhf.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A round seek bar: the progress runs clockwise from the top, and a touch or drag sets it from the
 * angle of the touch around the centre.
 */
public class CircleSeekBar extends View {

    public interface OnSeekBarChangeListener {
        void onProgressChanged(CircleSeekBar seekBar, int progress, boolean fromUser);
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    private int max = 100;
    private int progress;
    private OnSeekBarChangeListener listener;

    public CircleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 10dp converted to pixels for the current screen, e.g. 30px at density 3. The text size
        // below is 2.4 times this, so 72px at that density.
        float stroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.parseColor("#D9D9D9"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setColor(Color.parseColor("#EB672F"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(stroke * 2.4f);
        textPaint.setColor(Color.parseColor("#1565C0"));
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Clamps into 0..max, so with max 100 a value of 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the oval's edge, so insetting by the full stroke width keeps
        // the whole ring inside the view.
        float inset = trackPaint.getStrokeWidth();
        // Uses the smaller side so the ring stays round; on a wide view the ring sits against the
        // left edge rather than in the middle.
        float size = Math.min(getWidth(), getHeight());
        arc.set(inset, inset, size - inset, size - inset);
        canvas.drawOval(arc, trackPaint);
        // -90 starts the sweep at twelve o'clock; e.g. progress 25 of 100 sweeps 90 degrees, to
        // three o'clock.
        canvas.drawArc(arc, -90, 360f * progress / max, false, progressPaint);
        // Lowering the baseline by a third of the text size roughly centres the digits vertically
        // on the ring's centre.
        canvas.drawText(String.valueOf(progress), arc.centerX(), arc.centerY() + textPaint.getTextSize() / 3, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Only down and move change progress; up is consumed to finish the gesture, and other
        // actions, such as cancel, return false.
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
            return action == MotionEvent.ACTION_UP;
        }
        float size = Math.min(getWidth(), getHeight());
        // Clockwise angle from the top: atan2 of (x, -y) around the centre, in 0..360.
        double angle = Math.toDegrees(Math.atan2(event.getX() - size / 2, size / 2 - event.getY()));
        // atan2 gives -180..180, and adding 360 moves the left half into range; e.g. nine o'clock
        // becomes 270 instead of -90.
        if (angle < 0) {
            angle += 360;
        }
        // e.g. a touch at three o'clock gives 90 degrees, and with max 100, 90 / 360 * 100 = 25; a
        // touch just left of the top is near 360 and rounds to max.
        setProgress((int) Math.round(angle / 360 * max));
        if (listener != null) {
            // The stored value is passed after clamping, so the listener sees what getProgress
            // returns.
            listener.onProgressChanged(this, progress, true);
        }
        return true;
    }
}
