/*
 * Static argument checks; the private constructor blocks instances, and checkNotNull returns its
 * argument so it can be used inline.
 */
package util;

import androidx.annotation.NonNull;

/**
 * Argument checks shared by the app's callers.
 */
public final class Preconditions {

  private Preconditions() {}

  /** Throws NullPointerException when the reference is null, else returns it. */
  @NonNull
  public static <T> T checkNotNull(T reference) {
    if (reference == null) {
      throw new NullPointerException("null reference");
    }
    return reference;
  }
}
