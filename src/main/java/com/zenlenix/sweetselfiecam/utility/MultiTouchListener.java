/*
 * Moves, scales and rotates the touched view itself through its translation, scale and rotation
 * properties, not the picture inside it. Each event is copied and mapped by the view's matrix
 * before use, and the copy is recycled at the end. lastX and lastY hold the previous one-finger
 * point; oldDistance and oldAngle hold the previous two-finger span and angle, and an oldDistance
 * of 0 means the span is measured afresh.
 */
package com.zenlenix.sweetselfiecam.utility;

import android.view.MotionEvent;
import android.view.View;

//one finger drags the touched view, two fingers scale and rotate it
public class MultiTouchListener implements View.OnTouchListener {
    private float lastX, lastY, oldDistance, oldAngle;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        //in the parent's coordinates, which do not move with the view
        MotionEvent e = MotionEvent.obtain(event);
        e.transform(view.getMatrix());
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = e.getX();
                lastY = e.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Span and angle come from pointers 0 and 1 only; any further fingers are ignored.
                oldDistance = TouchImageView.distance(e);
                oldAngle = angle(e);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Dragging carries on from whichever of the first two pointers did not lift, so
                // lifting pointer 0 continues from pointer 1.
                int index = e.getActionIndex() == 0 ? 1 : 0;
                lastX = e.getX(index);
                lastY = e.getY(index);
                //the pair left pinching is measured afresh at the next move
                oldDistance = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (e.getPointerCount() == 1) {
                    view.setTranslationX(view.getTranslationX() + e.getX() - lastX);
                    view.setTranslationY(view.getTranslationY() + e.getY() - lastY);
                    lastX = e.getX();
                    lastY = e.getY();
                } else {
                    float distance = TouchImageView.distance(e);
                    float angle = angle(e);
                    if (oldDistance == 0) {
                        oldDistance = distance;
                        oldAngle = angle;
                    }
                    // The factor is taken against the previous move, so a span going from 100 to
                    // 150 multiplies the scale by 1.5; using the same factor on both axes keeps
                    // the aspect ratio.
                    view.setScaleX(view.getScaleX() * distance / oldDistance);
                    view.setScaleY(view.getScaleY() * distance / oldDistance);
                    // Adds the change in finger angle since the last move, in degrees.
                    view.setRotation(view.getRotation() + angle - oldAngle);
                    oldDistance = distance;
                    oldAngle = angle;
                }
                break;
        }
        e.recycle();
        // Returning true keeps this listener receiving the rest of the gesture.
        return true;
    }

    private static float angle(MotionEvent event) {
        // Angle from pointer 0 to pointer 1, in degrees between -180 and 180: a second finger
        // directly to the right gives 0, directly below gives 90, since y grows downward.
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
