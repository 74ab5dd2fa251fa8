package x4;

/**
 * Stand-in for a Google Mobile Ads internal (the contents of a request), as this app's code names
 * it. No ad is ever served here.
 */
public final class k2_2 {
}
