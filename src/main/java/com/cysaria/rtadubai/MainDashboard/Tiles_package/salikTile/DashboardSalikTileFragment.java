/*
 * Shows one Salik account as a dashboard tile. The constructor stores a SalikItem, and
 * onCreateView inflates the Arabic or default layout and binds the views. It then writes the
 * account number and a whole-unit balance, turning the balance red when it parses below 30.
 * Finally it passes the view to TilesController.initTileListener with the Salik index.
 */
package com.cysaria.rtadubai.MainDashboard.Tiles_package.salikTile;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cysaria.rtadubai.MainDashboard.Tiles_package.TilesController;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.SalikItem;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

public class DashboardSalikTileFragment extends Fragment {
    private static final String TAG = "DashboardSalikTileFragm";
    private RelativeLayout container;
    private CustomFontTextView salikTextView, salikBalanceValue, salikBalanceUnit, accountNumber, accountTextView;
    /**
     * Set only by the one-argument constructor. A fragment recreated through the empty constructor
     * has it null, so onCreateView skips the data block and the layout keeps its own text.
     */
    public SalikItem my_content;

    /**
     * Must run on the freshly inflated root before any setText call, because every view field
     * starts null.
     */
    private void findViews(View rootView) {
        container = rootView.findViewById(R.id.container);

        salikTextView = rootView.findViewById(R.id.salik_text_view);
        salikBalanceValue = rootView.findViewById(R.id.salik_balance_value);
        salikBalanceUnit = rootView.findViewById(R.id.salik_balance_unit);

        accountNumber = rootView.findViewById(R.id.account_number);
        accountTextView = rootView.findViewById(R.id.account_text_view);
    }

    public DashboardSalikTileFragment() {
    }

    @SuppressLint("ValidFragment")
    public DashboardSalikTileFragment(SalikItem salik_item) {
        my_content = salik_item;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;
        // The layout follows the stored locale, not the device's; only an "ar" match, ignoring
        // case, picks the _ar layout.
        if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")) {
            rootView = inflater.inflate(R.layout.fragment_salik_tile_ar, container, false);
        } else {
            rootView = inflater.inflate(R.layout.fragment_salik_tile, container, false);
        }
        findViews(rootView);
        if (my_content != null) {
            String account_number = my_content.getSalik_number();
            NumberFormat nf = NumberFormat.getCurrencyInstance(java.util.Locale.US);
            // drop the currency symbol and the fraction part
            BigDecimal balance = new BigDecimal(my_content.getSalic_balance());
            // The BigDecimal above is built outside the try, so a balance it cannot parse throws
            // out of onCreateView.
            String balance_result = nf.format(balance.abs());
            // This relies on the symbol being exactly one character at index 0, so the magnitude is
            // formatted and the sign is put back afterwards.
            balance_result = balance_result.substring(1);
            // Worked example: -1234.56 becomes 1234.56, formats as $1,234.56, loses the symbol to
            // 1,234.56, is cut at the point to 1,234 and gets its sign back as -1,234.
            if (balance_result.indexOf(".") != -1) {
                balance_result = balance_result.substring(0, balance_result.indexOf("."));
            }
            if (balance.signum() < 0) {
                balance_result = "-" + balance_result;
            }

            try {
                // The test reads the displayed text. 25 and -5 turn red, but a grouped value such
                // as 1,234 makes parseFloat throw, and the catch leaves the default colour.
                if (Float.parseFloat(balance_result) < 30) {
                    salikBalanceValue.setTextColor(Color.parseColor("#ee0000"));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            salikBalanceValue.setText(balance_result);
            accountNumber.setText(account_number);
        }
        // Runs even when my_content is null, so an empty tile is still passed on with
        // RTA.index_salic_fra.
        TilesController.initTileListener(rootView, getActivity(), RTA.index_salic_fra);
        return rootView;
    }


}
