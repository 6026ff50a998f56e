// Stand-in for the User Messaging Platform (consent) SDK's FormError: the error a failed consent step reports.
package com.google.android.ump;

/**
 * Holds no error code or message, unlike the SDK's FormError.
 */
public final class FormError {
}
