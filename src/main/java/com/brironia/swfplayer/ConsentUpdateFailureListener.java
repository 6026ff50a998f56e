/*
 * Receives a failed consent-information update and takes no action, so the FormError is dropped
 * and this listener shows no form.
 */
package com.brironia.swfplayer;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

final class ConsentUpdateFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
	@Override
	public final void onConsentInfoUpdateFailure(FormError formError) {
	}
}
