/*
 * Shows the installed version name on an about screen and, from the contact row, builds a feedback
 * email offered through a chooser. onCreate fills the version label. onClick later reads that same
 * label back into the email body, so the body reports whatever onCreate displayed. The title bar's
 * back click and the contact row both route to onClick, which switches on the view id.
 */
package com.brironia.swfplayer;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brironia.swfplayer.view.CustomTitleView;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        CustomTitleView titleView = (CustomTitleView) findViewById(R.id.titlebar);
        titleView.setOnBackClickListener(this);

        LinearLayout contactUs = (LinearLayout) findViewById(R.id.contact_us_ll);
        contactUs.setOnClickListener(this);

        TextView tvVersion = (TextView) findViewById(R.id.version_name);

        // Shown only when the package manager cannot find this package; otherwise it is replaced
        // by the manifest version name.
        String versionString = "1.0.0";

        try {
            PackageManager pm = getPackageManager();
            String pkgName = getPackageName();
            versionString = pm.getPackageInfo(pkgName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        tvVersion.setText(versionString);
    }

    @Override
    public void onClick(View v) {
        final int vid = v.getId();
        switch (vid) {
            case R.id.contact_us_ll: {

				// ACTION_SENDTO with a mailto: URI limits handlers to email apps; the address and
				// subject come from string resources.
				Intent newEmailIntent = new Intent(Intent.ACTION_SENDTO);
				newEmailIntent.setData(Uri.parse("mailto:" + getResources().getString(R.string.brironia_email)));
				newEmailIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.email_title));
                String vmodel = android.os.Build.MODEL;
                String vrelease = android.os.Build.VERSION.RELEASE;
                // os.version is the JVM system property holding the kernel version string.
                String vKernel_version = System.getProperty("os.version");
                String vlocale = getResources().getConfiguration().locale.toString();

                StringBuilder bodys = new StringBuilder(getResources().getString(R.string.email_feedback_body));
                bodys.append("\n\n").append("\n\n").append("App Version:").append(((TextView) findViewById(R.id.version_name)).getText()).append('\n');
                bodys.append("Phone Model:").append(vmodel).append('\n');
                bodys.append("Android System:").append(vrelease).append('\n');
                bodys.append("Kernel Version:").append(vKernel_version).append('\n');
                bodys.append("Locale:").append(vlocale).append('\n');

                newEmailIntent.putExtra(Intent.EXTRA_TEXT, bodys.toString());
                // The chooser lets the user pick among email apps each time. If nothing can handle
                // it, the exception is caught and the click has no effect.
                Intent in = Intent.createChooser(newEmailIntent, "Send E-Mail");
                try {
                    startActivity(in);
				} catch (ActivityNotFoundException e) {

				}
            }
                break;

            case R.id.customtitleview_titletext: {
                this.finish();
            }
                break;
        }

    }

}
