package androidx.appcompat.widget;

/**
 * String-building helper: appends a number and a closing text to a builder and returns the text.
 */
public final class g_2 {
    public static String c(StringBuilder sb, long j, String str) {
        sb.append(j);
        sb.append(str);
        return sb.toString();
    }
}
