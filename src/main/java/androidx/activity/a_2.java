package androidx.activity;

/**
 * String-building helper: starts a builder with the given text.
 */
public final class a_2 {
    public static StringBuilder c(String text) {
        StringBuilder builder = new StringBuilder();
        builder.append(text);
        return builder;
    }
}
