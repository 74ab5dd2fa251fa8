package x4;

/**
 * Stand-in for a Google Mobile Ads internal (the client holder), as this app's code calls it:
 * p_2.f.b is the client that loaders are built with. No ad is ever served here.
 */
public final class p_2 {
    public static final p_2 f = new p_2();

    public final n_2 b = new n_2();
}
