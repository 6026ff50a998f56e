/*
 * Defines the constant DEFAULT, set to 0 in the static initializer.
 */
package app.util;

import java.util.regex.Pattern;

public final class Placeholders {
  public static final int DEFAULT;

  static {
    DEFAULT = 0;
    Pattern.compile("\\$\\{(.*?)\\}");
  }
}
