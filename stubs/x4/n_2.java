package x4;

/**
 * Stand-in for a Google Mobile Ads internal (the ad client), as this app's code names it: loaders
 * are built with it. No ad is ever served here.
 */
public final class n_2 {
}
