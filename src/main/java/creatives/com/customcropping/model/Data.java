/*
 * Holds one drawable resource id in a public, mutable field.
 */
package creatives.com.customcropping.model;

public class Data {
    public int imageId;

    public Data(int imageId) {
        this.imageId = imageId;
    }
}
