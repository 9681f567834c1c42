/*
 * Model of one filter row: a name and a thumbnail for display, an id that names its tone curve
 * file, a category id, and the chosen flag. filterId and filterCategoryId can only be set. getKey
 * builds the curve's asset file name from the id.
 */
package creatives.com.customcropping.model;

import android.graphics.Bitmap;

public class Filter {
    private String filterName;
    private String filterId;
    private Bitmap iconImage;
    private String filterCategoryId;
    private boolean bChoosed;

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public void setFilterId(String filterId) {
        this.filterId = filterId;
    }

    public Bitmap getIconImage() {
        return iconImage;
    }

    public void setIconImage(Bitmap iconImage) {
        this.iconImage = iconImage;
    }

    public void setFilterCategoryId(String filterCategoryId) {
        this.filterCategoryId = filterCategoryId;
    }

    public boolean isBChoosed() {
        return bChoosed;
    }

    public void setBChoosed(boolean bChoosed) {
        this.bChoosed = bChoosed;
    }

    /**
     * The tone curve file of this filter under assets/.
     */
    public String getKey() {
        // Id "missing" gives "missing.acv"; with no id set it gives "null.acv", because string
        // concatenation writes null as the text null.
        return filterId + ".acv";
    }
}
