/*
 * Test screen for the backend adapters: it creates several models with this activity as context
 * and view delegate, then wires three buttons to the Alhares model to log in, log out and display
 * its token. Success callbacks do nothing here, while failures are reported in the response text
 * and in a pop-up.
 */
package com.cysaria.rtadubai.landscapeScreens.ALHares;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cysaria.rtadubai.Interfaces.ViewDelegate;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.backend.Model.AlharesModel;
import com.cysaria.rtadubai.backend.Model.FineModel;
import com.cysaria.rtadubai.backend.Model.GreenPointsModel;
import com.cysaria.rtadubai.backend.Model.KitModel;
import com.cysaria.rtadubai.backend.Model.MStoreModel;
import com.cysaria.rtadubai.backend.Model.NOLModel;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;
import com.worklight.wlclient.api.WLClient;

public class TestAdaptersActivity extends Activity implements ViewDelegate{

    NOLModel nol;
    Button invoke_btn ;
    TextView response_txt ;

    private NOLModel nolModel;
    private FineModel fineModel;
    private MStoreModel mStoreModel;
    private KitModel kitModel;
    private AlharesModel alharesModel;
    private GreenPointsModel greenPointsModel;
    WLClient client ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_adapters);

        // Each model gets the activity as delegate, so its success and failure callbacks land in
        // onSuccess and onFailure below.
        this.nolModel = new NOLModel(this);
        this.nolModel.setViewDelegate(this);

        this.fineModel = new FineModel(this);
        this.fineModel.setViewDelegate(this);

        this.mStoreModel = new MStoreModel(this);
        this.mStoreModel.setViewDelegate(this);

        this.kitModel = new KitModel(this);
        this.kitModel.setViewDelegate(this);


        invoke_btn = (Button) findViewById(R.id.invoke_btn);
        response_txt = (TextView) findViewById(R.id.response);

        this.alharesModel = new AlharesModel(this);
        this.alharesModel.setViewDelegate(this);


        invoke_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dashes mark that a request was sent; the text changes again only on a
                // failure or when the token button is pressed.
                response_txt.setText("-----");
                alharesModel.login("alhares", "YOUR_PASSWORD");
            }
        });


        Button b = (Button)findViewById(R.id.button);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alharesModel.logout();
            }
        });


        Button response = (Button) findViewById(R.id.button2);
        response.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the token the model holds at the moment of the tap; nothing refreshes this
                // text on its own after login.
                response_txt.setText(alharesModel.getMyToken());
            }
        });


    }

    /**
     * Success needs no screen update here; only failures change the response text.
     */
    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailure(String error) {
        // Posted with runOnUiThread so the TextView and the pop-up are touched on the UI thread
        // whichever thread reports the failure.
        TestAdaptersActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                    response_txt.setText("Error with connection !!!!!");
                    PopUp.uiShowError_Portraite(TestAdaptersActivity.this,"","");

            }
        });
    }
}
