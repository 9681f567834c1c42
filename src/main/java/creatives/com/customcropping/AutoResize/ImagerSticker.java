/*
 * Wraps one ImageView in a padded FrameLayout whose background, a stroked GradientDrawable, serves
 * as the edit frame; the frame is on from construction. dispatchTouchEvent sees every touch first.
 * On a first finger down it clears the frame from every sibling sticker, puts its own back and
 * records its number in EditActivity. It then passes the event on to the MultiTouchListener, which
 * drags, pinches and turns the sticker. number is fixed at construction.
 */
package creatives.com.customcropping.AutoResize;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import creatives.com.customcropping.Activity.EditActivity;
import creatives.com.customcropping.utils.MultiTouchListener_AddBackgroundActivity;

/**
 * A sticker on the photo. One finger drags it, two fingers resize and turn it. It shows an edit
 * frame while it is the one being edited; touching it makes it that one and hands its number to
 * EditActivity.setNumber, so the opacity bar and the text pickers act on it.
 */
public class ImagerSticker extends FrameLayout {
    private final int number;
    private final GradientDrawable editFrame = new GradientDrawable();

    public ImagerSticker(Context context, int imageId, int number) {
        super(context);
        this.number = number;
        // 12 dp of padding: 12 px at density 1, 36 px at density 3. The frame stroke below is a
        // quarter of that, 3 px or 9 px.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(imageId);
        addView(imageView);
        editFrame.setStroke(padding / 4, Color.parseColor("#2196F3"));
        // Set at once, so a new sticker appears in edit mode.
        setBackground(editFrame);
        // Rotation is turned on; the minimum scale stays at the listener's own default.
        setOnTouchListener(new MultiTouchListener_AddBackgroundActivity().enableRotation(true));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the first finger down changes which sticker is current; later fingers and moves do
        // not.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Precondition: the sticker must be attached to a ViewGroup, since getParent() is cast
            // and used right away.
            ViewGroup parent = (ViewGroup) getParent();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                // Siblings that are not stickers, such as the photo or speech bubbles, are left
                // alone; every other ImagerSticker, TextSticker included, loses its frame.
                if (child instanceof ImagerSticker && child != this) {
                    ((ImagerSticker) child).disableAll();
                }
            }
            // Put back here because a touch on another sticker may have cleared it.
            setBackground(editFrame);
            // A static call: the activity keeps a single current number shared by all stickers.
            EditActivity.setNumber(number);
        }
        // Runs after the selection change so the touch listener still gets the same event and the
        // gesture goes on as usual.
        return super.dispatchTouchEvent(event);
    }

    /**
     * Leaving edit mode only removes the frame here; TextSticker extends it to drop keyboard focus
     * as well.
     */
    public void disableAll() {
        setBackground(null);
    }

    /**
     * Alpha 0 makes the sticker fully transparent and 1 fully opaque.
     */
    public void adjustOpacity(float opacity) {
        setAlpha(opacity);
    }
}
