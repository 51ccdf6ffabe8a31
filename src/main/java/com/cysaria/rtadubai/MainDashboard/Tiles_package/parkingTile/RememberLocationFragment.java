/*
 * Shows the remembered parking location as a page of the parking tile. It inflates an Arabic or
 * default layout according to the stored locale, then fills the floor label, the capitalised floor
 * and the note from RTA.remember_location_detail and sets their fonts. Taps on the note, on the
 * layout's container and on the parent container each move the dashboard pager to
 * RTA.index_parking_fra.
 */
package com.cysaria.rtadubai.MainDashboard.Tiles_package.parkingTile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.MainDashboard.Tiles_package.TilesController;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;

/**
 * this is the fragment view for remember location
 * occur at position 0
 * in case of that the remember location entity exists
 */

public class RememberLocationFragment extends Fragment {
    /**
     * Root view from the latest onCreateView; it is replaced on each call.
     */
    View convertView;
    ViewHolder holder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Locale "ar" selects the Arabic layout; every other locale uses the default layout.
        if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")) {
            convertView = inflater.inflate(R.layout.fragment_parking_tile_remamber_location_ar, container, false);
        } else {
            convertView = inflater.inflate(R.layout.fragment_parking_tile_remamber_location, container, false);

        }
        holder = new ViewHolder();
        holder.container = (RelativeLayout) convertView.findViewById(R.id.container);
        holder.floorText = (TextView) convertView.findViewById(R.id.park_reg1_bal_num);
        holder.noteText = (TextView) convertView.findViewById(R.id.park_reg1_balance);
        holder.location = (TextView) convertView.findViewById(R.id.location);
        holder.timerImage = (ImageView) convertView.findViewById(R.id.timer_stump);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.noteText.getLayoutParams();

        if (RTA.remember_location_detail != null) {
            // A floor made only of spaces counts as empty, so the floor label is blanked and the
            // location text keeps the layout's own value.
            if (RTA.remember_location_detail.getFloor() != null && RTA.remember_location_detail.getFloor().toString().trim().length() > 0) {
                holder.floorText.setText(getResources().getString(R.string.floor));

                // Capitalises only the first character, for example "ground" becomes "Ground"; the
                // rest is kept as stored.
                String output = RTA.remember_location_detail.getFloor().substring(0, 1).toUpperCase() + RTA.remember_location_detail.getFloor().substring(1);
                holder.location.setText(output);

            } else {
                holder.floorText.setText("");
            }
            holder.floorText.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));
            // The note is set even when no floor is stored.
            holder.noteText.setText(RTA.remember_location_detail.getNote());
            holder.noteText.setTypeface(Fonts.getTypeFace(getActivity(), "rcr"));

        } else {
            System.out.println("ClickPark , Remeber Location data is null .");
        }

        // The cast requires the host to be a Dashboard1; any failure, such as a different host
        // activity, is printed and the tap then does nothing.
        holder.noteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("track click 19");

                //open the view at item position
                try {
                    ((Dashboard1) getActivity()).pager.setCurrentItem(RTA.index_parking_fra);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }


            }
        });
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("track click 21");

                //open the view at item position
                try {
                    ((Dashboard1) getActivity()).pager.setCurrentItem(RTA.index_parking_fra);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }


            }
        });
        // container is the parent the view is inflated for and can be null; when it is present,
        // taps on it also switch the pager.
        if (container != null) {
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    System.out.println("track click 20");

                    //open the view at item position
                    try {
                        ((Dashboard1) getActivity()).pager.setCurrentItem(RTA.index_parking_fra);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }


                }
            });
        }

        // Passes the tile view to TilesController with the same parking pager index that the tap
        // handlers use.
        TilesController.initTileListener(convertView, getActivity(), RTA.index_parking_fra);
        return convertView;
    }

    /**
     * Keeps the views found in onCreateView together in one holder field.
     */
    class ViewHolder {
        RelativeLayout container;
        TextView floorText;
        TextView noteText;
        TextView location;
        ImageView timerImage;
    }
}
