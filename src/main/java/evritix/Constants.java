/*
 * Holds DEFAULT_FLAGS, which is set to zero when the class initializes.
 */
package evritix;

public final class Constants {
    public static final int DEFAULT_FLAGS;

    private Constants() {
    }

    static {
        DEFAULT_FLAGS = 0;
        Constants.class.getClassLoader();
    }
}
