// Stand-in for the User Messaging Platform (consent) SDK's ConsentForm: a shown form closes at once.
// formsShown counts the forms shown.
package com.google.android.ump;

import android.app.Activity;

public final class ConsentForm {
    public static int formsShown;

    public void show(Activity activity) {
        // Only counts the call, where the SDK displays the form.
        formsShown++;
    }
}
