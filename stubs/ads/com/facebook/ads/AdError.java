// Stand-in for the ad network's SDK, which no registry serves: the error every load ends in.
package com.facebook.ads;

public class AdError {
    private final String errorMessage;

    /**
     * The SDK's AdError also carries an error code, which this stub lacks.
     */
    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
