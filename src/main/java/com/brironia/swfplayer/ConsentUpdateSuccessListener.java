/*
 * After MainActivity's consent information refreshes successfully, this asks MainActivity to show
 * the consent form, but only when the consent information reports that a form is available.
 */
package com.brironia.swfplayer;

import com.google.android.ump.ConsentInformation;

final class ConsentUpdateSuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
	final MainActivity activity;
	ConsentUpdateSuccessListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onConsentInfoUpdateSuccess() {
		        this.activity.consentInfo.getConsentStatus();
		        if (this.activity.consentInfo.isConsentFormAvailable()) {
		        	this.activity.showConsentForm();
		        }
	}
}
