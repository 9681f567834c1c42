/*
 * An ImagerSticker built with image id 0, whose visible content is an EditText showing a hint,
 * with text size 28 and no background. Its colour and font setters restyle that text, and leaving
 * edit mode also clears its focus.
 */
package creatives.com.customcropping.AutoResize;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.EditText;

/**
 * An ImagerSticker whose content is text the user types into textViewArt.
 */
public class TextSticker extends ImagerSticker {
    public EditText textViewArt;

    public TextSticker(Context context, int number) {
        super(context, 0, number);
        textViewArt = new EditText(context);
        textViewArt.setHint("Text");
        // A plain setTextSize value is taken in sp, so the text scales with the user's font size
        // setting.
        textViewArt.setTextSize(28);
        // The null background removes the EditText's default underline, so only the sticker frame
        // shows.
        textViewArt.setBackground(null);
        addView(textViewArt);
    }

    public void setColorText(int color) {
        textViewArt.setTextColor(color);
    }

    public void setFont(Typeface typeface) {
        textViewArt.setTypeface(typeface);
    }

    @Override
    public void disableAll() {
        super.disableAll();
        // Clearing focus here means that touching another sticker also takes the cursor out of
        // this text.
        textViewArt.clearFocus();
    }
}
