package y5;

/**
 * Stand-in for a Google Mobile Ads internal (the native ad as loaded), as this app's code names
 * it. No ad ever fills, so none exists.
 */
public abstract class vu extends e5.b_2 {
}
