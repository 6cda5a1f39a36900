/*
 * Camera preview overlay that draws a centred square frame and, after a tap, a circle at the tap
 * point. A touch-down stores the point, redraws, and calls the IAutoFocus callback set through
 * setIAutoFocus. The host therefore decides how focusing happens, and this view never touches a
 * camera itself.
 */
package com.valvaza.tgp.guide.view.autocamera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 盖在预览上的对焦框：画出中间的取景框，点击时请求对焦并在点击处画对焦圈
 */
public class RectOnCamera extends View {

    private IAutoFocus mIAutoFocus;
    private Paint mPaint;
    /**
     * -1 means there has been no tap yet; onDraw checks only focusX because both coordinates are
     * always set together.
     */
    private float focusX = -1, focusY = -1;

    public interface IAutoFocus {
        void autoFocus();
    }

    public RectOnCamera(Context context) {
        this(context, null);
    }

    public RectOnCamera(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.WHITE);
        // The stroke is 2dp, for example 6px at density 3.
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setIAutoFocus(IAutoFocus iAutoFocus) {
        mIAutoFocus = iAutoFocus;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth(), h = getHeight();
        // The frame side is 80% of the shorter side. On a 1080x1920 view, half is 432, so the
        // square spans x 108..972 and y 528..1392.
        float half = Math.min(w, h) * 0.4f;
        canvas.drawRect(w / 2f - half, h / 2f - half, w / 2f + half, h / 2f + half, mPaint);
        if (focusX >= 0) {
            // The circle radius is one twelfth of the shorter side, which is 90px on a 1080-wide
            // view.
            canvas.drawCircle(focusX, focusY, Math.min(w, h) / 12f, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touch-down is handled here; returning true keeps the rest of the gesture coming to
        // this view, where those events fall to default handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            focusX = event.getX();
            focusY = event.getY();
            invalidate();
            if (mIAutoFocus != null) {
                mIAutoFocus.autoFocus();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
