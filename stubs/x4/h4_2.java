package x4;

/**
 * Stand-in for a Google Mobile Ads internal (the app-open orientation), as this app's code calls
 * it (1 = portrait). No ad is ever served here.
 */
public final class h4_2 {
    public h4_2(int orientation) {
    }
}
