package y5;

/**
 * Stand-in for a Google Mobile Ads internal (an SDK flag with its default value), as this app's
 * code calls it. Here a flag always has its default.
 */
public final class li {
    private final Object defaultValue;

    public li(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    /** The flag's value. */
    public Object d() {
        return defaultValue;
    }
}
