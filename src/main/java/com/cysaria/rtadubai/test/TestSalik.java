/*
 * Test activity whose two buttons drive SalikBalanceOperationsModel: one saves a fixed account and
 * pin, and the other fetches the saved account through a callback delegate. Both handlers share
 * the one model built in onCreate, and all results go to standard output rather than the UI.
 */
package com.cysaria.rtadubai.test;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.backend.Model.SalikBalanceOperationsModel;

public class TestSalik extends AppCompatActivity {
    Button save , get;
    SalikBalanceOperationsModel salikBalanceOperationsModel ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_salik);

        save = (Button)findViewById(R.id.setsalik);
        get = (Button)findViewById(R.id.getsalik);
        // Created once here and reused by both click handlers, so every save and get goes through
        // the same model instance.
        salikBalanceOperationsModel = new SalikBalanceOperationsModel(this);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveSalik ();
            }
        });
        get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getSalik ();
            }
        });

    }

    public void saveSalik (){
        String tag = "" ;
        String account = "00000000";
        String pinCode = "0000";
        String webServiceName = "saveSalik_"+account;
        // The prints below run after saveSalikAccount returns and only echo the input values; they
        // do not report whether the save succeeded.
        salikBalanceOperationsModel.saveSalikAccount(tag, account, pinCode);
        System.out.println("TestSalik.saveSalik =======================");
        System.out.println("TestSalik.saveSalik save salik account...");
        System.out.println("TestSalik.saveSalik save salik account: account: " + account);
        System.out.println("TestSalik.saveSalik save salik account: pin: " + pinCode);
        System.out.println("TestSalik.saveSalik =======================");
    }

    public void getSalik (){

        // The delegate is registered before getSalikAccount is called, so the model has a listener
        // to report the outcome to.
        salikBalanceOperationsModel.set_OperationsConnection_delegate(new SalikBalanceOperationsModel.SalikOperationsConnection_Delegate() {
            @Override
            public void OnSalikOperation_success(String balance_amount, String account, String pincode) {
                // Only account and pincode are checked; balance_amount is neither tested nor
                // printed, so a success with a null balance still logs the received lines.
                if (account != null && pincode != null){
                    System.out.println("TestSalik.OnSalikOperation_success ================");
                    System.out.println("TestSalik.OnSalikOperation_success account_number received");
                    System.out.println("TestSalik.OnSalikOperation_success pincode received");
                    System.out.println("TestSalik.OnSalikOperation_success ================");

                }else {
                    System.out.println("TestSalik.OnSalikOperation_success there is nulls");
                }
            }

            @Override
            public void OnSalikOperation_failure(String errorResponse) {
                // The errorResponse text is dropped; only a fixed failure marker is printed.
                System.out.println("TestSalik.OnSalikOperation_failure ~~~ Failure");
            }
        });

        salikBalanceOperationsModel.getSalikAccount();
    }
}
