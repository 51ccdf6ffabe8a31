/*
 * Shows the nearest station as a page of the public transport tile. onCreateView inflates an
 * Arabic or default layout, then reads the shared RTA.nearest_station rather than the constructor
 * argument. It shows the station's distance as a whole number with thousands separators and picks
 * the English or Arabic name by locale. The view is then handed to TilesController with the public
 * transport pager index.
 */
package com.cysaria.rtadubai.MainDashboard.Tiles_package.publicTransportTile;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cysaria.rtadubai.MainDashboard.Tiles_package.TilesController;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.NearbyStationItem;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

public class NearestFragment extends Fragment {

    /**
     * Set only by the one-argument constructor.
     */
    NearbyStationItem my_content;
    View convertView;
    private RelativeLayout container;
    private CustomFontTextView metroStationTextView;
    private CustomFontTextView metroStationDistance;
    private CustomFontTextView metroUnit;
    private CustomFontTextView metroStationName;

    private void findViews(View rootView) {
        container = (RelativeLayout) rootView.findViewById(R.id.container);
        metroStationTextView = (CustomFontTextView) rootView.findViewById(R.id.metro_station_text_view);
        metroStationDistance = (CustomFontTextView) rootView.findViewById(R.id.metro_station_distance);
        metroUnit = (CustomFontTextView) rootView.findViewById(R.id.metro_unit);
        metroStationName = (CustomFontTextView) rootView.findViewById(R.id.metro_station_name);
    }

    /**
     * The lint check on fragments with constructor arguments is suppressed; when the system
     * recreates this fragment, only the no-argument constructor runs.
     */
    @SuppressLint("ValidFragment")
    public NearestFragment(NearbyStationItem nearest_item) {
        my_content = nearest_item;
    }

    public NearestFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")) {
            convertView = inflater.inflate(R.layout.fragment_public_transport_nearest_station_ar, container, false);
        } else {
            convertView = inflater.inflate(R.layout.fragment_public_transport_nearest_station, container, false);

        }
        findViews(convertView);
        if (RTA.nearest_station != null) {
            Double ss = Double.valueOf(RTA.nearest_station.getDistence());
            // intValue drops the fraction instead of rounding it: 1234.7 becomes 1234.
            Integer wanted_value = ss.intValue();
            try {
                NumberFormat nf = NumberFormat.getCurrencyInstance(Locale.US);
                // The US currency format adds a leading symbol and two decimals, which
                // substring(1) and the cut below remove: 1234 gives "$1,234.00", then "1,234.00",
                // then "1,234".
                String balance_result = nf.format(new BigDecimal(wanted_value)).substring(1);
                if (balance_result.contains(".")) {
                    try {
                        String wantedStr = balance_result.substring(0, balance_result.indexOf("."));
                        metroStationDistance.setText(wantedStr);
                    } catch (Exception e) {
                        metroStationDistance.setText(balance_result);
                    }
                } else {
                    metroStationDistance.setText(balance_result);
                }
            } catch (Exception e) {
                // If formatting fails, the plain integer is shown without separators.
                metroStationDistance.setText(wanted_value.toString());
            }

            // The locales en, ru and hi show the English name and ar shows the Arabic name; any
            // other locale leaves the layout's name text unchanged.
            if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                metroStationName.setText(RTA.nearest_station.getName());
            } else if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")) {
                metroStationName.setText(RTA.nearest_station.getAr_name());
            }

        }
        TilesController.initTileListener(convertView, getActivity(), RTA.index_public_fra);

        return convertView;
    }


}
