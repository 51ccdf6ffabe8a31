/*
 * The account is given through the constructor and its values are written into the views when they
 * are built. The balance view is kept so that a later onAnimationEnd call from the host can fade
 * it in.
 */
package com.cysaria.rtadubai.serviceDashboard.salik.Check_balance;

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
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.SalikItem;

/** One linked Salik account on the Salik page: its number and balance; the balance fades in when shown. */
public class view_my_salik extends Fragment implements endanimation {

    private SalikItem account;
    private TextView balance;

    /**
     * With this constructor the account stays null and both fields keep the layout's own text.
     */
    public view_my_salik() {
    }

    @SuppressLint("ValidFragment")
    public view_my_salik(SalikItem account) {
        this.account = account;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_view_my_salik, container, false);
        TextView number = (TextView) v.findViewById(R.id.salik_account_number);
        balance = (TextView) v.findViewById(R.id.salik_account_balance);
        if (account != null) {
            number.setText(account.getSalik_number());
            // The balance is joined to the currency text as it comes, with no rounding or number
            // formatting.
            balance.setText(account.getSalic_balance() + " " + getString(R.string.aed));
        }
        return v;
    }

    @Override
    public void onAnimationEnd(Boolean status) {
        // Only a TRUE status after the view exists starts the 300 ms fade from transparent to
        // opaque.
        if (balance != null && Boolean.TRUE.equals(status)) {
            AlphaAnimation in = new AlphaAnimation(0f, 1f);
            in.setDuration(300);
            balance.startAnimation(in);
        }
    }
}
