/*
 * A single static Bitmap slot: each setBitmap replaces the one before, and getBitmap returns null
 * until the first set.
 */
package creatives.com.customcropping.model;

import android.graphics.Bitmap;

/**
 * Hands the captured edit area from EditActivity on to FinalActivity.
 */
public class Global_Veriable {
    private static Bitmap bitmap;

    public static void setBitmap(Bitmap bitmap) {
        Global_Veriable.bitmap = bitmap;
    }

    public static Bitmap getBitmap() {
        return bitmap;
    }
}
