/*
 * Each event is copied and mapped into the parent's frame with the view's own matrix, and the copy
 * drives translation, scale and rotation, which are changed in place on the view. lastX/lastY hold
 * the one-finger reference; lastSpacing/lastAngle hold the two-finger reference. These persist
 * across events, so one instance serves one view at a time.
 */
package creatives.com.customcropping.utils;

import android.view.MotionEvent;
import android.view.View;

/**
 * One finger drags the view, two fingers scale it (never below the minimum scale) and, when
 * rotation is enabled, turn it. Touches are read in the parent's frame, so the moving view does
 * not shift them.
 */
public class MultiTouchListener_AddBackgroundActivity implements View.OnTouchListener {
    private boolean isRotateEnabled;
    /**
     * Default floor of 0.5; setMinScale replaces it without checking the value.
     */
    private float minimumScale = 0.5f;
    private float lastX, lastY, lastSpacing, lastAngle;

    /**
     * Returns this so settings can be chained after construction, as in new
     * MultiTouchListener_AddBackgroundActivity().enableRotation(true).
     */
    public MultiTouchListener_AddBackgroundActivity enableRotation(boolean enabled) {
        isRotateEnabled = enabled;
        return this;
    }

    public MultiTouchListener_AddBackgroundActivity setMinScale(float minScale) {
        minimumScale = minScale;
        return this;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // A copy, because transform changes an event in place and the original belongs to the
        // caller.
        MotionEvent event = MotionEvent.obtain(motionEvent);
        // View coordinates shift as the view moves or turns. Mapping through getMatrix()
        // (translation, scale, rotation) gives parent coordinates, so each step is measured in one
        // steady frame.
        event.transform(view.getMatrix());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // A fresh baseline the moment the second finger lands; without it the first move
                // would compare against an old spacing and angle.
                lastSpacing = spacing(event);
                lastAngle = angle(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays down drags on from where it is.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            case MotionEvent.ACTION_MOVE:
                // With two or more fingers only pointers 0 and 1 are measured; any others are
                // ignored.
                if (event.getPointerCount() > 1) {
                    float spacing = spacing(event);
                    float angle = angle(event);
                    // Skipped while lastSpacing is 0, so there is never a division by zero.
                    if (lastSpacing > 0) {
                        // Scale is multiplied by the spacing ratio: fingers 200 apart that move to
                        // 400 take the scale from 1 to 2. Results under minimumScale are held at
                        // it, and X and Y always stay equal.
                        float scale = Math.max(minimumScale, view.getScaleX() * spacing / lastSpacing);
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                    if (isRotateEnabled) {
                        // Adds the change in angle in degrees. atan2 wraps at ±180, so a small
                        // turn across that line shows up as about ±360, which leaves the view's
                        // orientation the same.
                        view.setRotation(view.getRotation() + angle - lastAngle);
                    }
                    // Both baselines move forward on every move, so each change is measured from
                    // the previous event.
                    lastSpacing = spacing;
                    lastAngle = angle;
                    // Only the multi-finger branch breaks; one finger falls through and records
                    // its reference point.
                    break;
                }
                // Adds the finger's step in the parent frame: if last was 10 and now is 60, the
                // view moves 50 to the right.
                view.setTranslationX(view.getTranslationX() + event.getX() - lastX);
                view.setTranslationY(view.getTranslationY() + event.getY() - lastY);
                // The finger's place in the parent frame is the next reference.
            case MotionEvent.ACTION_DOWN:
                // A down only sets the reference point; it does not move the view.
                lastX = event.getX();
                lastY = event.getY();
                break;
        }
        // Only the copy is recycled; the original event is left as it was.
        event.recycle();
        // Always consumes the event, so the view receives the whole gesture.
        return true;
    }

    private static float spacing(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static float angle(MotionEvent event) {
        // The angle of the line from pointer 1 to pointer 0, in degrees from −180 to 180. Pointer
        // 0 at (100, 100) and pointer 1 at (300, 100) give 180.
        return (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1)));
    }
}
