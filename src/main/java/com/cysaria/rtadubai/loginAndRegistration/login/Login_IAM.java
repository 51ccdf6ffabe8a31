package com.cysaria.rtadubai.loginAndRegistration.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.loginAndRegistration.ForgetPassword.ForgetPassword_Activity;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Model.login.LoginModel;

/**
 * Sign-in with the IAM account (the dashboard opens it for result 777): the user enters the user name and password,
 * they go to the IAM authentication service (LoginModel); on success the profile is saved (ProfilePaser) and the
 * screen closes with RESULT_OK (opened by the registration, it returns to the dashboard), else the error shows.
 * Forgot password opens the password reset (ForgetPassword_Activity).
 */
public class Login_IAM extends FragmentActivity implements LoginModel.LoginResponseDelegate {

    /** The application id the IAM service knows this app by. */
    public static final String APP_ID = "RTA_APP";

    private TextView result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_legacy_lookup);
        ((TextView) findViewById(R.id.lookup_title)).setText(R.string.login_iam_title);
        final EditText user = (EditText) findViewById(R.id.lookup_input1);
        final EditText pass = (EditText) findViewById(R.id.lookup_input2);
        user.setHint(R.string.email_addrress);
        pass.setHint(R.string.password_hint);
        result = (TextView) findViewById(R.id.lookup_result);
        TextView forgot = (TextView) findViewById(R.id.lookup_link);
        forgot.setText(R.string.forgot_password_title);
        forgot.setVisibility(View.VISIBLE);
        forgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Login_IAM.this, ForgetPassword_Activity.class));
            }
        });
        Button submit = (Button) findViewById(R.id.lookup_submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginModel model = new LoginModel(Login_IAM.this);
                model.set_LoginResponseDelegate(Login_IAM.this);
                model.authenticateUser(user.getText().toString().trim(), pass.getText().toString(), APP_ID);
            }
        });
    }

    /** The MobileFirst client answers on its own thread: the screen is changed on the main thread. */
    @Override
    public void onLogin_success(final String response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (ProfilePaser.saveUserProfile(Login_IAM.this, response) != null) {
                    RTA.loggedin = true;
                    setResult(Activity.RESULT_OK);
                    // opened by the registration once the account is made ("login_apply"): the signed-in user goes
                    // back to the dashboard, which the registration covered
                    if (getIntent().getBooleanExtra("login_apply", false)) {
                        startActivity(new Intent(Login_IAM.this, Dashboard1.class)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    }
                    finish();
                } else {
                    result.setText(R.string.login_failed_message);
                }
            }
        });
    }

    @Override
    public void onLogin_Failure(final String error) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                result.setText(error);
            }
        });
    }
}
