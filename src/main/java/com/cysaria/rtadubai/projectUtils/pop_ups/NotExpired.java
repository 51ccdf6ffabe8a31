/*
 * Shows a popup that reports a vehicle expiry date, shows a congratulation text, or shows a
 * caller-supplied title and message with options to log in or register, and hands a result back to
 * the activity that started it. Taps on the background, taps on the ok button and back presses
 * each finish it with their own result code or animation. The openingChild flag links the
 * lifecycle methods: it is set before launching Login or Register so that onPause and onStop do
 * not finish the popup, and cleared in onResume once the popup is visible again.
 */
package com.cysaria.rtadubai.projectUtils.pop_ups;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;
import com.cysaria.rtadubai.rightMenu.settingsMenu.Login;
import com.cysaria.rtadubai.rightMenu.settingsMenu.Register;

public class NotExpired extends FragmentActivity {
    RelativeLayout parent_view;
    TextView info, ok_button;
    Boolean isForLogin;
    /**
     * True only between launching Login or Register and the next onResume; while it is false,
     * pausing or stopping closes the popup.
     */
    private boolean openingChild;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_not_expired);

        String date = getIntent().getStringExtra("date");
        String congrats_fine = getIntent().getStringExtra("fine");
        info = (TextView) findViewById(R.id.description);
        // A non-empty "fine" extra wins over "date"; an absent or empty one falls through to the
        // expiry message.
        if (congrats_fine != null && !congrats_fine.equalsIgnoreCase("")) {
            info.setText(getResources().getString(R.string.congrade_text));
        } else {
            info.setText("Your vehicle will expire on \n" + date);
        }

        parent_view = (RelativeLayout) findViewById(R.id.parent_view);
        parent_view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the background returns RESULT_CANCELED, unlike the ok button and back,
                // which return RESULT_OK; all three attach the same "ok" extra.
                setResult(RESULT_CANCELED, new Intent().putExtra("ok", "ok"));
                finish();
                overridePendingTransition(R.anim.defff, R.anim.bottom_out);
            }
        });
        ok_button = (TextView) findViewById(R.id.verify_button);

        ok_button.setTypeface(Fonts.getTypeFace(this, "metanormal"));
        ok_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putExtra("ok", "ok"));
                finish();
                overridePendingTransition(R.anim.defff, R.anim.bottom_out);
            }
        });


        final String title = getIntent().getStringExtra("title");
        String msg = getIntent().getStringExtra("msg");
        isForLogin = getIntent().getBooleanExtra("isForLogin", false);
        final TextView titleText = (TextView) findViewById(R.id.title);
        final TextView login_button = (TextView) findViewById(R.id.login_button);
        final TextView register_button = (TextView) findViewById(R.id.register_button);

        // In login mode the caller's msg replaces whichever text was set above, and the title also
        // comes from the extras.
        if (isForLogin) {
            info.setText(msg);
            titleText.setText(title);
        }
        login_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Login.class);
                // A non-negative request code is passed; onActivityResult ignores requestCode,
                // so only the result code matters.
                openingChild = true;
                startActivityForResult(intent, 0);
            }
        });
        register_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Register.class);
                openingChild = true;
                // Register is started without asking for a result, so onActivityResult is reached
                // only from the Login launch.
                startActivity(intent);
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK, new Intent().putExtra("ok", "ok"));
        finish();
        // Back leaves with a right_out animation, where the two buttons use bottom_out.
        overridePendingTransition(R.anim.defff, R.anim.right_out);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!openingChild) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        openingChild = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful Login in login mode reports loginStarted to the caller. A successful Login
        // outside login mode leaves the popup open. Any other result finishes the popup with
        // whatever result was last set, which is RESULT_CANCELED if none was set.
        if (resultCode == RESULT_OK) {
            if (isForLogin) {
                setResult(RESULT_OK, new Intent().putExtra("loginStarted", true));
                finish();
                overridePendingTransition(R.anim.defff, R.anim.right_out);
            }
        } else {
            finish();
            overridePendingTransition(R.anim.defff, R.anim.right_out);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!openingChild) {
            finish();
        }
    }
}
