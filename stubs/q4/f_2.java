package q4;

/**
 * Stand-in for the Google Mobile Ads AdSize, as this app's code calls it. No ad is ever served
 * here, so no size is ever drawn or kept.
 */
public final class f_2 {
    /** Banner, 320x50. */
    public static final f_2 i = new f_2(320, 50);
    /** Large banner, 320x100. */
    public static final f_2 j = new f_2(320, 100);
    /** Medium rectangle, 300x250. */
    public static final f_2 k = new f_2(300, 250);
    /** Invalid size. */
    public static final f_2 m = new f_2(0, 0);

    /** Set for an anchored adaptive banner size. */
    public boolean d;

    public f_2(int width, int height) {
    }
}
