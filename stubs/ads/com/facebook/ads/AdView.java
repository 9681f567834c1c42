// Stand-in for the ad network's SDK, which no registry serves: a banner that never loads an ad,
// so it takes no room.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setVisibility(GONE);
    }

    /**
     * This does nothing, where the SDK requests a banner from the network.
     */
    public void loadAd() {
    }

    public void destroy() {
    }
}
