package x4;

import y5.li;

/**
 * Stand-in for a Google Mobile Ads internal (the holder of the SDK flags), as this app's code
 * calls it: r_2.d.c.a(flag) reads a flag, which always has its default value here.
 */
public final class r_2 {
    public static final r_2 d = new r_2();

    public final Flags c = new Flags();

    /** Reads flags. */
    public static final class Flags {
        public Object a(li flag) {
            return flag.d();
        }
    }
}
