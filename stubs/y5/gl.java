package y5;

import x4.q3_2;

/**
 * Stand-in for a Google Mobile Ads internal (the native-ad options as handed to the loader), as
 * this app's code calls it. No ad is ever served here.
 */
public final class gl {
    public gl(int version, boolean returnUrlsForImageAssets, int imageOrientation,
              boolean requestMultipleImages, int adChoicesPlacement, q3_2 videoOptions,
              boolean customMuteThisAd, int mediaAspectRatio, int swipeGestureDirection,
              boolean tapsAllowed, int reserved) {
    }
}
