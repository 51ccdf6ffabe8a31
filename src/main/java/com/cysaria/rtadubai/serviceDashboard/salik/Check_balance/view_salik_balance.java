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
                ViewSalikBalanceModel model = new ViewSalikBalanceModel();
                model.setActivity(view_salik_balance.this);
                model.setContext(view_salik_balance.this);
                model.setSalikDelegate(view_salik_balance.this);
                model.GetSalikBalance(account.getText().toString().trim(), pin.getText().toString().trim());
            }
        });
    }

    @Override
    public void Success_balanse(String balanse) {
        result.setText(balanse + " " + getString(R.string.aed));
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
