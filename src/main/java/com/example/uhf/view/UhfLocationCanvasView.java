/*
 * Draws a vertical signal meter: a rounded white panel holding nine stacked bars, lit from the
 * bottom in proportion to a value from 0 to 100. setData clamps the value and posts a message to a
 * handler, whose callback calls invalidate so onDraw repaints from currentValue. clean resets the
 * meter to zero the same way.
 */
package com.example.uhf.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

        public class UhfLocationCanvasView extends View {

        private static final String TAG = "UHF_LocationCanvasView";
        private static final int BAR_COUNT = 9;
        private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint inactiveBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private int currentValue = 0;

        /**
         * Created without an explicit looper, so invalidate runs on the thread that built the
         * view; setData only queues the message.
         */
        private final Handler redrawHandler = new Handler(msg -> {
        if(msg.what==0){
        invalidate();
        return true;
        }
        return false;
        });

        public UhfLocationCanvasView(Context context, AttributeSet attrs){
        super(context, attrs);
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setColor(Color.parseColor("#EB672F"));
        inactiveBarPaint.setStyle(Paint.Style.FILL);
        inactiveBarPaint.setColor(Color.parseColor("#D9D9D9"));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(dp(1.3f));
        borderPaint.setColor(Color.parseColor("#CCD2DB"));
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.WHITE);
        }

        public void clean(){
        setData(0);
        }

        public void setData(int value){
            Log.e(TAG, "value=" + value);
            // Clamps to 0..100, so -5 becomes 0 and 150 becomes 100.
            currentValue = Math.max(0, value);
            currentValue = Math.min(100, currentValue);
            redrawHandler.sendEmptyMessage(0);
        }


        @Override
        protected void onDraw(Canvas canvas){
        super.onDraw(canvas);
        float outerPadding = dp(6f);
        RectF panel = new RectF(outerPadding, outerPadding, getWidth() - outerPadding, getHeight() - outerPadding);
        float panelRadius = dp(10f);
        // The fill is drawn before the border so the stroke stays visible on top.
        canvas.drawRoundRect(panel, panelRadius, panelRadius, fillPaint);
        canvas.drawRoundRect(panel, panelRadius, panelRadius, borderPaint);

        float paddingX = dp(10f);
        float topPadding = dp(18f);
        float bottomPadding = dp(10f);
        float barGap = dp(6f);
        float usableHeight = panel.height() - topPadding - bottomPadding;
        // The nine bars share the usable height after the eight gaps between them are removed.
        float barHeight = (usableHeight - barGap * (BAR_COUNT - 1)) / BAR_COUNT;
        float barLeft = panel.left + paddingX;
        float barRight = panel.right - paddingX;
        // With 50, 0.5 * 9 = 4.5 rounds to 5 lit bars; 100 lights all 9.
        int activeBars = Math.round((currentValue / 100f) * BAR_COUNT);
        // A small value such as 5 gives 0.45, which rounds to 0, so any nonzero value still lights
        // one bar.
        if (currentValue > 0 && activeBars == 0) {
        activeBars = 1;
        }

        // bars are stacked from the bottom of the panel upwards
        for (int i = 0; i < BAR_COUNT; i++) {
        // Bar 0 sits at the bottom, and each later bar moves up by one bar height plus one gap.
        float barBottom = panel.bottom - bottomPadding - i * (barHeight + barGap);
        float barTop = barBottom - barHeight;
        RectF barRect = new RectF(barLeft, barTop, barRight, barBottom);
        canvas.drawRoundRect(barRect, dp(2f), dp(2f), i < activeBars ? barPaint : inactiveBarPaint);
        }
        }

        /**
         * Converts dp to pixels using the screen density.
         */
        private float dp(float value){
        return value * getResources().getDisplayMetrics().density;
        }
        }
