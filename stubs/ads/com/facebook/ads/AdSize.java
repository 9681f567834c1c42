// Stand-in for the ad network's SDK, which no registry serves: banner sizes.
package com.facebook.ads;

public enum AdSize {
    /**
     * The SDK offers more banner sizes than this one.
     */
    BANNER_HEIGHT_50
}
