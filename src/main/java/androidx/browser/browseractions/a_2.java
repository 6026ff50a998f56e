package androidx.browser.browseractions;

/**
 * String-building helper: appends two strings to a builder and returns the result.
 */
public final class a_2 {
    public static String c(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
