package cn.talrolor.cdb.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.shapes.Shape;

/**
 * Draws only the edges of its bounds, each as wide as the matching side of the border rect
 * (left, top, right, bottom); a side of 0 draws nothing.
 */
public class BorderShape extends Shape {

    private final RectF mBorder;

    public BorderShape(RectF border) {
        mBorder = border;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        float w = getWidth();
        float h = getHeight();
        canvas.drawRect(0, 0, mBorder.left, h, paint);
        canvas.drawRect(0, 0, w, mBorder.top, paint);
        canvas.drawRect(w - mBorder.right, 0, w, h, paint);
        canvas.drawRect(0, h - mBorder.bottom, w, h, paint);
    }
}
