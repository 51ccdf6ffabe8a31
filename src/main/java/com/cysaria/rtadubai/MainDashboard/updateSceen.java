/*
 * Shows the update-required screen in the saved language, with a button that opens this app's
 * store page.
 */
package com.cysaria.rtadubai.MainDashboard;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;

/** Shown when the backend no longer accepts this version of the app: it tells the user so and opens the store page to update. */
public class updateSceen extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved locale is applied before setContentView so that the layout and the strings set
        // below resolve in that language.
        RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));
        setContentView(R.layout.activity_update_sceen);
        ((TextView) findViewById(R.id.update_title)).setText(R.string.update_required_title);
        ((TextView) findViewById(R.id.update_message)).setText(R.string.update_required_message);
        TextView update = (TextView) findViewById(R.id.update_now);
        update.setText(R.string.update_now);
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market scheme opens the installed store app. If no activity handles it,
                // startActivity throws ActivityNotFoundException, and the same page is opened as a
                // web address instead, built from this app's package name.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });
    }
}
