/*
 * Shows the total fines and the plate for one Plate_fines entry as a vehicle dashboard tile. The
 * content constructor stores the entry both in a field and as Gson JSON in the arguments. onCreate
 * rebuilds the field from that JSON when the fragment was recreated empty. onCreateView picks a
 * layout by locale, formats the total as a whole number with US grouping and shows the plate, then
 * registers the tile listener.
 */
package com.cysaria.rtadubai.MainDashboard.Tiles_package.vehicleTile;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.MainDashboard.Tiles_package.TilesController;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.Plate_fines;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

public class FinesFragment extends Fragment {

    /**
     * Argument key under which the constructor stores the entry as JSON and onCreate reads it
     * back.
     */
    private static final String ARG_FINES = "fines";

    public Plate_fines my_content;
    private RelativeLayout container;
    private CustomFontTextView yourFinesTextView;
    private CustomFontTextView fineValue;
    private CustomFontTextView salikBalanceUnit;
    private CustomFontTextView plateNumber;
    private CustomFontTextView licencePlateTextView;

    public FinesFragment() {

    }

    /**
     * Also keeps the plate's fines in the arguments, from which onCreate restores them when the
     * system recreates the fragment through the empty constructor.
     */
    @SuppressLint("ValidFragment")
    public FinesFragment(Plate_fines my_content) {
        this.my_content = my_content;
        Bundle finesArgs = new Bundle();
        finesArgs.putString(ARG_FINES, new Gson().toJson(my_content));
        setArguments(finesArgs);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores from JSON only when the field is still null, which happens when the system
        // builds the fragment through the empty constructor. An instance made with the content
        // constructor keeps the object it was given.
        if (my_content == null && getArguments() != null) {
            my_content = new Gson().fromJson(getArguments().getString(ARG_FINES), Plate_fines.class);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Arabic locale uses its own layout
        View rootView = null;
        // Stored locale "ar" selects the Arabic layout. findViews then looks up the same IDs in
        // whichever layout was inflated.
        if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")) {
            rootView = inflater.inflate(R.layout.fragment_vehical_fines_tile_ar, container, false);
        } else {
            rootView = inflater.inflate(R.layout.fragment_vehical_fines_tile, container, false);
        }

        findViews(rootView);
        TextView fine_reg1 = (TextView) rootView.findViewById(R.id.fine_reg1_bal_num_1);
        TextView fine_num_1 = (TextView) rootView.findViewById(R.id.fine_reg1_num_1);

        if (my_content != null && my_content.getPlate_total_fines() != null) {

            try {
                NumberFormat nf = NumberFormat.getCurrencyInstance(Locale.US);

                // The US currency format adds a symbol, grouping and two decimals, and
                // substring(1) drops the leading "$". For example, 1250 becomes "$1,250.00" and
                // then "1,250.00".
                String fines_result = nf.format(new BigDecimal(my_content.getPlate_total_fines().toString())).substring(1);

                if (fines_result.contains(".")) {
                    try {
                        // Keeps only the part before the decimal point, so "1,250.00" is shown as
                        // "1,250".
                        String wantedStr = fines_result.substring(0, fines_result.indexOf("."));
                        fineValue.setText(wantedStr);
                    } catch (Exception e) {
                        fineValue.setText(fines_result);
                    }
                } else {
                    fineValue.setText(fines_result);
                }
            } catch (Exception ex) {
                // If the total's text cannot be parsed as a BigDecimal, the raw value is shown
                // unformatted.
                fineValue.setText(my_content.getPlate_total_fines().toString());
            }
            // The plate colour description and the plate number are joined with no separator.
            plateNumber.setText(my_content.getPlateColorDescE().toString() + my_content.getPlateNo().toString());

        } else {
            // With no content or no total, the tile shows zero fines and a dashed plate.
            fineValue.setText("0");
            plateNumber.setText("------");
        }


        TilesController.initTileListener(rootView, getActivity(), RTA.index_vehicle_fra);
        return rootView;

    }

    private void findViews(View rootView) {

        container = (RelativeLayout) rootView.findViewById(R.id.container);
        yourFinesTextView = (CustomFontTextView) rootView.findViewById(R.id.your_fines_text_view);
        fineValue = (CustomFontTextView) rootView.findViewById(R.id.fine_value);
        salikBalanceUnit = (CustomFontTextView) rootView.findViewById(R.id.salik_balance_unit);
        plateNumber = (CustomFontTextView) rootView.findViewById(R.id.plate_number);
        licencePlateTextView = (CustomFontTextView) rootView.findViewById(R.id.licence_plate_text_view);

    }

}
