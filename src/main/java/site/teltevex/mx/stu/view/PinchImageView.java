/*
 * Feeds every touch event to a ScaleGestureDetector. Each scale step multiplies mScale and
 * post-scales mMatrix around the pinch focus, so zooming happens around the fingers. mScale tracks
 * the zoom relative to the fitted image.
 */
package site.teltevex.mx.stu.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that zooms its image with a two-finger pinch, between its fitted size and 4 times it.
 */
public class PinchImageView extends ImageView {
    private static final float MAX_SCALE = 4f;

    private final Matrix mMatrix = new Matrix();
    private float mScale = 1f;
    private final ScaleGestureDetector mScaleDetector;

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The first pinch starts from the matrix the fitted scale type draws with.
                if (getScaleType() != ScaleType.MATRIX) {
                    mMatrix.set(getImageMatrix());
                    // The copied fitted matrix counts as zoom 1, so the clamp below measures from
                    // the fitted size.
                    mScale = 1f;
                    setScaleType(ScaleType.MATRIX);
                }
                // Clamps the step so the total zoom stays within 1 to 4. At mScale 3, a factor of
                // 2 is cut to 4/3. At mScale 1.2, a factor of 0.5 is raised to 1/1.2.
                float factor = Math.max(1f / mScale, Math.min(detector.getScaleFactor(), MAX_SCALE / mScale));
                mScale *= factor;
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(mMatrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        // Returns true without calling super, so this view takes the whole gesture and no click
        // listener on it fires.
        return true;
    }
}
