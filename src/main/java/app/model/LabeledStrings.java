package app.model;

/**
 * Holds three related strings
 *
 */
public final class LabeledStrings {

    /**
     * All three fields default to the empty string, not null.
     */
    public String label = "";

	public String text = "";

	public String tag = "";
}
