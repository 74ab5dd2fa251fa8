package app.model;

/**
 * Holds a single string value
 *
 */
public final class SimpleValue {

    /**
     * Defaults to the empty string, not null.
     */
    public String value = "";
}
