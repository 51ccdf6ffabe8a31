/*
 * Runs two NolHistory_Model requests in order. A tap on submit asks for the card key of the typed
 * tag id. Only when that succeeds does findCardKeyOnSucces ask for the general history, which
 * takes no argument and so works on what the first call left in the model. Either failure writes
 * its message into the same result view.
 */
package com.cysaria.rtadubai.serviceDashboard.public_transport;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.backend.Entity.Nol_history.GetCardGeneralHistory_Entity;
import com.cysaria.rtadubai.backend.Model.NolHistory_Model;

/**
 * A nol card's history: the user enters the card's tag id; the card's key is looked up, then its general history
 * of the last two months (NolHistory_Model), whose balance and message show.
 */
public class nol_history extends FragmentActivity implements NolHistory_Model.FindCardKeyDelegate,
        NolHistory_Model.GetCardGeneralHistoryDelegate {

    private NolHistory_Model model;
    private TextView result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_legacy_lookup);
        ((TextView) findViewById(R.id.lookup_title)).setText(R.string.nol_history_title);
        final EditText tag = (EditText) findViewById(R.id.lookup_input1);
        tag.setHint(R.string.nol_card_number);
        findViewById(R.id.lookup_input2).setVisibility(View.GONE);
        result = (TextView) findViewById(R.id.lookup_result);
        model = new NolHistory_Model(this);
        // Both delegates are set before any request can start, because the first request begins
        // only on a tap.
        model.setFindCardKeyDelegate(this);
        model.setGetCardGeneralHistoryDelegate(this);
        Button submit = (Button) findViewById(R.id.lookup_submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                model.findCardKey(tag.getText().toString().trim());
            }
        });
    }

    @Override
    public void findCardKeyOnSucces() {
        model.getCardGeneralHistory();
    }

    @Override
    public void findCardKeyCardsOnFail(String errorMessage) {
        result.setText(errorMessage);
    }

    @Override
    public void getCardGeneralHistoryOnSucces() {
        // Read from the model only in this success callback, once the request has filled it.
        GetCardGeneralHistory_Entity history = model.getGetCardGeneralHistory_entity();
        // Shows the balance and the R.string.aed text, then the history's message on a new line.
        result.setText(history.getCurrentBalance() + " " + getString(R.string.aed) + "\n" + history.getMessage());
    }

    @Override
    public void getCardGeneralHistoryOnFail(String errorMessage) {
        result.setText(errorMessage);
    }
}
