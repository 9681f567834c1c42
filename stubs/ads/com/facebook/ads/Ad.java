// Stand-in for the ad network's SDK, which no registry serves: it serves no ad.
package com.facebook.ads;

public interface Ad {
}
