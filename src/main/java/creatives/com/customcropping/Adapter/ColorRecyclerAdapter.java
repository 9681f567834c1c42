package creatives.com.customcropping.Adapter;

/**
 * EditActivity declares a field of this type and never creates it; its colour list is
 * EditActivity.TextStickerColorAdepter.
 */
public class ColorRecyclerAdapter {
}
