package y5;

/**
 * Stand-in for a Google Mobile Ads internal (a group of SDK flags), as this app's code calls it:
 * ek.d.d() is whether background loading is on, which it is not here.
 */
public final class ek {
    public static final li d = new li(Boolean.FALSE);
}
