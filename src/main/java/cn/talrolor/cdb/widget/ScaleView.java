/*
 * Keeps all placement in one Matrix. onSizeChanged fits the drawable centred and records that
 * scale as fitScale. The scale detector multiplies the matrix, around the pinch focus, within
 * fitScale to four times fitScale, and the gesture detector translates it by scroll distances. The
 * fit is computed only in onSizeChanged, so a drawable set after sizing keeps the matrix as it
 * was.
 */
package cn.talrolor.cdb.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image that starts fitted to the view, zooms with two fingers (1x to 4x of the fit) and pans
 * with one.
 */
public class ScaleView extends ImageView {
    private static final float MAX_ZOOM = 4f;

    private final Matrix matrix = new Matrix();
    /**
     * Scratch array reused by getScale, so reading the scale allocates nothing per gesture step.
     */
    private final float[] values = new float[9];
    private float fitScale = 1f;
    private final ScaleGestureDetector scaler;
    private final GestureDetector mover;

    public ScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                // For example, fitScale 0.5, current 1.8 and factor 1.25 give 2.25, which is
                // limited to 2.0, so the post-scale is 2.0/1.8.
                float target = Math.max(fitScale, Math.min(fitScale * MAX_ZOOM, scale * detector.getScaleFactor()));
                matrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
        mover = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Scroll distances are old minus new position, so they are negated to move the
                // image with the finger.
                matrix.postTranslate(-dx, -dy);
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    private float getScale() {
        matrix.getValues(values);
        // Only the x scale is read; every scale applied here is uniform, so it stands for both
        // axes.
        return values[Matrix.MSCALE_X];
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Drawable d = getDrawable();
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            matrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
            fitScale = getScale();
            setImageMatrix(matrix);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaler.onTouchEvent(event);
        // One-finger panning pauses while a pinch is in progress, so the two gestures never move
        // the image at once.
        if (!scaler.isInProgress()) {
            mover.onTouchEvent(event);
        }
        // Returning true claims every touch stream, so the view keeps getting the later moves and
        // the up event.
        return true;
    }
}
