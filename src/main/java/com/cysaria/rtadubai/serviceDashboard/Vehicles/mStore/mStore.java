/*
 * Requests the signed-in user's mStore data through MStoreModel and shows the request's state in
 * the lookup layout's result text. onCreate hides the layout's two inputs and its submit button,
 * then sets the loading text. It registers itself as the model's delegate before starting the
 * request. The ViewDelegate callbacks then replace the loading text with the loaded message or
 * with the failure text.
 */
package com.cysaria.rtadubai.serviceDashboard.Vehicles.mStore;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.cysaria.rtadubai.Interfaces.ViewDelegate;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.backend.Model.MStoreModel;

/** The user's mStore: asks the mStore service for the signed-in user's store data (MStoreModel) and tells the outcome. */
public class mStore extends FragmentActivity implements ViewDelegate {

    private TextView result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_legacy_lookup);
        ((TextView) findViewById(R.id.lookup_title)).setText(R.string.mstore_title);
        findViewById(R.id.lookup_input1).setVisibility(View.GONE);
        findViewById(R.id.lookup_input2).setVisibility(View.GONE);
        findViewById(R.id.lookup_submit).setVisibility(View.GONE);
        result = (TextView) findViewById(R.id.lookup_result);
        result.setText(R.string.mstore_loading);
        MStoreModel model = new MStoreModel(this);
        // The delegate is set before the request starts, so the callbacks below are in place by
        // the time it is sent.
        model.setViewDelegate(this);
        // Both values come from the default shared preferences. A missing key is sent as an empty
        // string.
        model.getmStoreData(PreferenceManager.getDefaultSharedPreferences(this).getString("mail", ""),
                PreferenceManager.getDefaultSharedPreferences(this).getString("id_number", ""));
    }

    // MStoreModel's answers come on the MobileFirst client's thread, so the text is set on the UI thread.
    @Override
    public void onSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                result.setText(R.string.mstore_loaded);
            }
        });
    }

    @Override
    public void onFailure(final String exp) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The failure text is shown exactly as the model passes it.
                result.setText(exp);
            }
        });
    }
}
