/*
 * Concatenates its three arguments in order with no separators; a null argument becomes the text
 * "null".
 */
package app.util;

/**
 * Joins text parts into one string.
 */
public final class SqlClauseBuilder {

    public static String format(String first, String second, String third) {
        return first + second + third;
    }
}
