package com.cysaria.rtadubai.otherProjectScreens.Kit;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.cysaria.rtadubai.R;

/**
 * The welcome page that opens over the Kit corner the first time: what its posts and videos are. Closing it ("Got it") remembers that the user was welcomed
 * ("isWelcomedInKit" in the default preferences), so it is not shown again.
 */
public class kit_hello_activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hello);
        ((TextView) findViewById(R.id.hello_title)).setText(R.string.hello_kit_title);
        ((TextView) findViewById(R.id.hello_message)).setText(R.string.hello_kit_message);
        findViewById(R.id.hello_ok).setOnClickListener(v -> {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("isWelcomedInKit", true).apply();
            setResult(RESULT_OK);
            finish();
            overridePendingTransition(R.anim.defff, R.anim.bottom_out);
        });
    }
}
