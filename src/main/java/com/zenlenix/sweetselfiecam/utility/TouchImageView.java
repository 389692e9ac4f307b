/*
 * Zooms and pans the picture inside the view, not the view itself, by applying each gesture step
 * to its own Matrix with post operations and setting that as the image matrix after every move. On
 * a touch while the scale type is not MATRIX, the matrix is seeded from the current image matrix
 * and the scale type is switched to MATRIX. lastX and lastY hold the previous one-finger point,
 * and oldDistance holds the previous two-finger span, where 0 means it is measured afresh.
 * distance is package-visible and is also used by MultiTouchListener.
 */
package com.zenlenix.sweetselfiecam.utility;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

//an ImageView whose picture pans with one finger and zooms with a pinch
public class TouchImageView extends ImageView {
    private Matrix matrix = new Matrix();
    private float lastX, lastY, oldDistance;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getScaleType() != ScaleType.MATRIX) {
            //go on from where the layout's scale type put the picture
            matrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDistance = distance(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                int index = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(index);
                lastY = event.getY(index);
                //the pair left pinching is measured afresh at the next move
                oldDistance = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1) {
                    // Pans by the finger's movement since the last event: a drag from (10,10) to
                    // (30,25) shifts the picture by 20 and 15.
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                } else {
                    float distance = distance(event);
                    if (oldDistance == 0) {
                        oldDistance = distance;
                    }
                    // The factor is taken against the previous move: a span going from 20 to 40
                    // gives 2. Scaling about the midpoint of the first two fingers keeps the spot
                    // between them in place.
                    float scale = distance / oldDistance;
                    matrix.postScale(scale, scale, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    oldDistance = distance;
                }
                // Only moves change the picture; down and up events update the tracking state
                // alone.
                setImageMatrix(matrix);
                break;
        }
        return true;
    }

    /**
     * Straight-line distance between pointers 0 and 1, so the event must carry at least two;
     * (10,10) and (30,10) give 20.
     */
    static float distance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }
}
