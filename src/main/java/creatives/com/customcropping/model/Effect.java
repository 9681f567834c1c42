/*
 * Model of one effect row: its display name, which also picks the GPUImage filter, and whether it
 * is the chosen one. Both start out null and false.
 */
package creatives.com.customcropping.model;

public class Effect {
    private String mEffectName;
    private boolean bChoosed;

    public String getmEffectName() {
        return mEffectName;
    }

    public void setmEffectName(String mEffectName) {
        this.mEffectName = mEffectName;
    }

    public boolean isBChoosed() {
        return bChoosed;
    }

    public void setBChoosed(boolean bChoosed) {
        this.bChoosed = bChoosed;
    }
}
