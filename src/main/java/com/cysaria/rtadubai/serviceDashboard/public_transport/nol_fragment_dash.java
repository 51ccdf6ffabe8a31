/*
 * The card is given through the constructor and its values are written into the views when they
 * are built. The balance view is kept so that a later onAnimationEnd call from the host can fade
 * it in.
 */
package com.cysaria.rtadubai.serviceDashboard.public_transport;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.cysaria.rtadubai.Interfaces.endanimation;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.NOLItem;

import java.util.Locale;

/** One nol card on the public transport page: its number, balance and expiry; the balance fades in when shown. */
public class nol_fragment_dash extends Fragment implements endanimation {

    private NOLItem card;
    private TextView balance;

    /**
     * With this constructor the card stays null and the three fields keep the layout's own text.
     */
    public nol_fragment_dash() {
    }

    @SuppressLint("ValidFragment")
    public nol_fragment_dash(NOLItem card) {
        this.card = card;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_nol_fragment_dash, container, false);
        TextView number = (TextView) v.findViewById(R.id.nol_card_number);
        balance = (TextView) v.findViewById(R.id.nol_card_balance);
        TextView expiry = (TextView) v.findViewById(R.id.nol_card_expiry);
        if (card != null) {
            number.setText(card.getCard_id());
            // Locale.US keeps a dot as the decimal separator whatever the device locale is, and
            // %.2f rounds to two places, so 12.5 shows as 12.50 followed by the R.string.aed text.
            balance.setText(String.format(Locale.US, "%.2f %s", card.getBalance(), getString(R.string.aed)));
            expiry.setText(card.getCardExpireDate());
        }
        return v;
    }

    @Override
    public void onAnimationEnd(Boolean status) {
        // Does nothing before the view exists or unless status is exactly TRUE; a null status
        // counts as false.
        if (balance != null && Boolean.TRUE.equals(status)) {
            AlphaAnimation in = new AlphaAnimation(0f, 1f);
            in.setDuration(300);
            balance.startAnimation(in);
        }
    }
}
