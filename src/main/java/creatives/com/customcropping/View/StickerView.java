/*
 * An ImageView whose edit mode is nothing but its selected state: setInEdit only calls
 * setSelected, which changes the drawable state.
 */
package creatives.com.customcropping.View;

import android.content.Context;
import android.widget.ImageView;

/**
 * A sticker that EditActivity only takes out of edit mode.
 */
public class StickerView extends ImageView {
    public StickerView(Context context) {
        super(context);
    }

    public void setInEdit(boolean isInEdit) {
        setSelected(isInEdit);
    }
}
