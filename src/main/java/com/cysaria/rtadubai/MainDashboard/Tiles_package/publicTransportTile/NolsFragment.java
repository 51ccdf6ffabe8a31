/*
 * Shows one NOL card as a page of the public transport tile. An Arabic or default layout is
 * inflated according to the locale, the card's balance is shown with two decimals and a warning
 * colour below 30, and its card id is grouped for easier reading. All values come from the NOLItem
 * passed to the constructor, so a fragment made with the no-argument constructor shows the layout
 * as inflated. The view is then handed to TilesController with the public transport pager index.
 */
package com.cysaria.rtadubai.MainDashboard.Tiles_package.publicTransportTile;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cysaria.rtadubai.MainDashboard.Tiles_package.TilesController;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.NOLItem;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

public class NolsFragment extends Fragment {

    private ImageView image;
    /**
     * Card shown by this page; it is null unless the one-argument constructor was used, and
     * nothing is filled in when it is null.
     */
    public NOLItem my_content;
    private RelativeLayout container;
    private CustomFontTextView nolBalanceTextView;
    private CustomFontTextView nolBalanceValue;
    private CustomFontTextView nolBalanceUnit;
    private CustomFontTextView cardNumberTitleTextView;
    private CustomFontTextView nolNumber;

    public NolsFragment() {
    }

    /**
     * Android recreates fragments through the no-argument constructor, so after such a recreation
     * my_content is null and the balance and number stay empty.
     */
    @SuppressLint("ValidFragment")
    public NolsFragment(NOLItem item) {
        my_content = item;
    }

    private void findViews(View rootView) {
        container = (RelativeLayout) rootView.findViewById(R.id.container);
        nolBalanceTextView = (CustomFontTextView) rootView.findViewById(R.id.nol_balance_text_view);
        nolBalanceValue = (CustomFontTextView) rootView.findViewById(R.id.nol_balance_value);
        nolBalanceUnit = (CustomFontTextView) rootView.findViewById(R.id.nol_balance_unit);
        nolNumber = (CustomFontTextView) rootView.findViewById(R.id.nol_number);
        image = (ImageView) rootView.findViewById(R.id.image);
        cardNumberTitleTextView = (CustomFontTextView) rootView.findViewById(R.id.card_number_title_text_view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;
        if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")) {
            rootView = inflater.inflate(R.layout.fragment_public_transport_nol_tile_ar, container, false);
        } else {
            rootView = inflater.inflate(R.layout.fragment_public_transport_nol_tile, container, false);

        }
        findViews(rootView);
        if (my_content != null) {
            // Balances below 30, including zero and negative ones, get the colour #eb1010;
            // balances of 30 or more keep the layout's colour.
            if (my_content.getBalance() < Double.valueOf(30)) {
                nolBalanceValue.setTextColor(Color.parseColor("#eb1010"));
            }
            NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
            nf.setMinimumFractionDigits(2);
            nf.setMaximumFractionDigits(2);
            // Formatted with grouping and the cents kept, without a currency symbol. For
            // example, 12.5 becomes "12.50", and a negative balance keeps its minus sign.
            String balance_result = nf.format(new BigDecimal(my_content.getBalance()));
            nolBalanceValue.setText(balance_result);
            try {
                String nol_card_number = String.valueOf(my_content.getCard_id());
                // Ids longer than nine characters are shown as groups of 3, 3 and 4 taken from the
                // first ten characters: "1234567890" becomes "123 456 7890", and "123456789012"
                // also becomes "123 456 7890". Ids of nine characters or fewer are shown as they
                // are.
                if (nol_card_number != null && nol_card_number.length() > 9) {
                    nol_card_number = nol_card_number.substring(0, 3) + " " + nol_card_number.substring(3, 6) + " " + nol_card_number.substring(6, 10);
                    nolNumber.setText("" + nol_card_number);
                } else {
                    nolNumber.setText(String.valueOf(my_content.getCard_id()));
                }
            } catch (Exception e) {
                e.printStackTrace();
                nolNumber.setText(String.valueOf(my_content.getCard_id()));
            }
        }


        TilesController.initTileListener(rootView, getActivity(), RTA.index_public_fra);
        return rootView;

    }

}
