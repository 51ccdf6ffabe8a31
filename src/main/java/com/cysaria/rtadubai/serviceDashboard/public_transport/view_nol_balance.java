/*
 * Reuses the shared lookup layout with one input. On each tap it searches the current
 * RTA.my_nols_cards for the trimmed text, without making a request.
 */
package com.cysaria.rtadubai.serviceDashboard.public_transport;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.NOLItem;

import java.util.Locale;

/**
 * Check a nol card's balance: the user enters the card number (tag id); the balance shows from the cards the
 * dashboard last read (RTA.my_nols_cards), or that the card is not among them.
 */
public class view_nol_balance extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_legacy_lookup);
        ((TextView) findViewById(R.id.lookup_title)).setText(R.string.check_nol_balance);
        final EditText card = (EditText) findViewById(R.id.lookup_input1);
        card.setHint(R.string.nol_card_number);
        findViewById(R.id.lookup_input2).setVisibility(View.GONE);
        final TextView result = (TextView) findViewById(R.id.lookup_result);
        Button submit = (Button) findViewById(R.id.lookup_submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = card.getText().toString().trim();
                // The first card whose id equals the input, ignoring case, wins and stops the
                // search. A card with a null id never matches.
                for (NOLItem item : RTA.my_nols_cards) {
                    if (id.equalsIgnoreCase(item.getCard_id())) {
                        // Formatted with Locale.US to two decimals, so 3 shows as 3.00 followed by
                        // the R.string.aed text.
                        result.setText(String.format(Locale.US, "%.2f %s", item.getBalance(), getString(R.string.aed)));
                        return;
                    }
                }
                // Reached only after every card was checked without a match, which includes an
                // empty list.
                result.setText(R.string.nol_card_not_found);
            }
        });
    }
}
