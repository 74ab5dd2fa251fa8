package x4;

/**
 * Stand-in for a Google Mobile Ads internal (the video options as handed to the loader), as this
 * app's code calls it. No ad is ever served here.
 */
public final class q3_2 {
    public q3_2(q4.r_2 videoOptions) {
    }
}
