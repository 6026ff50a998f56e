package androidx.appcompat.graphics.drawable;

/**
 * String-building helper: joins two texts and two numbers in order.
 */
public final class a_2 {
    public static String c(String str, int i, String str2, int i2) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(i);
        sb.append(str2);
        sb.append(i2);
        return sb.toString();
    }
}
