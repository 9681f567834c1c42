/*
 * The GestureDetector's onSingleTapUp returns true, so the detector reports true on the up event
 * of a tap. This listener then finds the child under that point and its adapter position. It never
 * intercepts, so item views keep their own clicks and the list still scrolls.
 */
package creatives.com.customcropping.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports a single tap on an item of a RecyclerView as onItemClick(view, position). Other touches
 * go on to the list and its items as usual.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    private final OnItemClickListener mListener;
    private final GestureDetector mGestureDetector;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        mListener = listener;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // With this returning true, the detector's onTouchEvent reports true for a tap's
                // up event; downs and other gestures report false.
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        // The child under the point, in the list's own coordinates; null over gaps or padding.
        View child = view.findChildViewUnder(e.getX(), e.getY());
        // Short-circuits, so the detector is fed only events that land on an item.
        if (child != null && mGestureDetector.onTouchEvent(e)) {
            // The adapter position may be RecyclerView.NO_POSITION (−1) for an item that is being
            // removed.
            mListener.onItemClick(child, view.getChildAdapterPosition(child));
        }
        // Returning false leaves the gesture with the children and with the list's own scrolling.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
