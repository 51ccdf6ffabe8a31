/*
 * Reuses a generic two-field lookup screen for the Salik balance: onCreate relabels its title and
 * inputs, and each Submit tap hands the trimmed account number and PIN to a new
 * ViewSalikBalanceModel, with this activity as its activity, context and delegate. Answers come
 * back through the SalikBalanceDelegate callbacks. Every callback writes into the same result
 * view, so whichever runs last decides what is shown.
 */
package com.cysaria.rtadubai.serviceDashboard.salik.Check_balance;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cysaria.rtadubai.Interfaces.SalikBalanceDelegate;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.backend.Model.ViewSalikBalanceModel;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/** Check a Salik account's balance: the user enters the account number and PIN; the balance or the error shows. */
public class view_salik_balance extends FragmentActivity implements SalikBalanceDelegate {

    private TextView result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_legacy_lookup);
        ((TextView) findViewById(R.id.lookup_title)).setText(R.string.check_salik_balance);
        final EditText account = (EditText) findViewById(R.id.lookup_input1);
        final EditText pin = (EditText) findViewById(R.id.lookup_input2);
        account.setHint(R.string.salik_account_number);
        pin.setHint(R.string.salik_pin);
        result = (TextView) findViewById(R.id.lookup_result);
        Button submit = (Button) findViewById(R.id.lookup_submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a fresh model and wires this activity in before the request
                // starts.
                ViewSalikBalanceModel model = new ViewSalikBalanceModel();
                model.setActivity(view_salik_balance.this);
                model.setContext(view_salik_balance.this);
                model.setSalikDelegate(view_salik_balance.this);
                model.GetSalikBalance(account.getText().toString().trim(), pin.getText().toString().trim());
            }
        });
    }

    /** The reply wraps the SOAP envelope in {"response": ...}; its EnquireCustomerBalanceResult is the escaped
     *  Response with StatusDescription and CurrentBalance, as Link_Salik_Acount reads it. */
    @Override
    public void Success_balanse(String balanse) {
        // This is checked case-insensitively on the raw text before any JSON parsing, so the
        // message is recognised even when the reply is not JSON.
        if (balanse.toLowerCase().contains("account not found")) {
            result.setText(R.string.invalid_salik);
            return;
        }
        try {
            // Only &lt;, &gt; and &amp; are decoded, and only one level deep: &amp; is replaced
            // last, so "&amp;lt;" becomes "&lt;" and not "<".
            String reply = new JSONObject(balanse).getString("response").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
            Matcher balance = Pattern.compile("<CurrentBalance>([^<]*)</CurrentBalance>").matcher(reply);
            // For a reply holding <StatusDescription>Successful and
            // <CurrentBalance>50.00</CurrentBalance>, the view shows "50.00" followed by the aed
            // string. A missing status, balance or response key falls through to Failure_balanse.
            if (reply.contains("<StatusDescription>Successful") && balance.find()) {
                result.setText(balance.group(1) + " " + getString(R.string.aed));
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Failure_balanse();
    }

    @Override
    public void Success_balanse(String warning, String fees, String amountToBeToped) {
        result.setText(warning + "\n" + fees + "\n" + amountToBeToped);
    }

    @Override
    public void Failure_balanse() {
        result.setText(R.string.salik_balance_failed);
    }
}
