/* Stand-in for uCrop (not served here): dims the picture around the crop frame and outlines the frame. */
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public class OverlayView extends View {

    private final Paint dim = new Paint();
    private final Paint border = new Paint();
    private float ratio;

    public OverlayView(Context context) {
        super(context);
        dim.setColor(0x8C000000);
        border.setColor(Color.WHITE);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(3);
    }

    /** The frame: the largest rectangle of the given width:height ratio centred in w x h (0: the whole area). */
    static RectF frame(float w, float h, float ratio) {
        if (ratio <= 0 || w <= 0 || h <= 0) {
            return new RectF(0, 0, w, h);
        }
        float fw = w;
        float fh = w / ratio;
        if (fh > h) {
            fh = h;
            fw = h * ratio;
        }
        return new RectF((w - fw) / 2, (h - fh) / 2, (w + fw) / 2, (h + fh) / 2);
    }

    void setRatio(float ratio) {
        this.ratio = ratio;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        RectF f = frame(w, h, ratio);
        canvas.drawRect(0, 0, w, f.top, dim);
        canvas.drawRect(0, f.bottom, w, h, dim);
        canvas.drawRect(0, f.top, f.left, f.bottom, dim);
        canvas.drawRect(f.right, f.top, w, f.bottom, dim);
        canvas.drawRect(f, border);
    }
}
