/*
 * Shows one driver's total black points as a dashboard tile page, filled from a
 * DriverDetialsByTrafficNoEntity. onCreateView picks an Arabic or default layout from the stored
 * locale and shifts the balance label by margins held as statics on ParkingFragment. It fills the
 * number only when an entity was passed in, then hands the view to TilesController with the driver
 * tile index so taps are wired.
 */
package com.cysaria.rtadubai.MainDashboard.Tiles_package.driverLicensingTile;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cysaria.rtadubai.MainDashboard.Tiles_package.parkingTile.ParkingFragment;
import com.cysaria.rtadubai.MainDashboard.Tiles_package.TilesController;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.renew_driver_lisence.DriverDetialsByTrafficNoEntity;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;

public class DriverFragment extends Fragment {
    /**
     * Holds the entity for this page; only the entity constructor assigns it, so it is null after
     * no-arg construction.
     */
    public DriverDetialsByTrafficNoEntity my_content;
    public DriverFragment() {

    }

    /**
     * The lint suppression allows a non-default constructor; a fragment the system recreates goes
     * through the no-arg constructor and loses this entity.
     */
    @SuppressLint("ValidFragment")
    public DriverFragment(DriverDetialsByTrafficNoEntity point)
    {
        my_content=point;
        System.out.println("the content of the fragment "+my_content);

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;

        // Only a stored locale equal to "ar", ignoring case, selects the Arabic layout; every
        // other value falls back to the default one.
        if((RTA.getSharePrefrenceLocale(getActivity())).equalsIgnoreCase("ar")){
            rootView = inflater.inflate(R.layout.fragment_driver_black_points_ar, container, false);
        }else {
            rootView = inflater.inflate(R.layout.fragment_driver_black_points, container, false);
        }

        CustomFontTextView
                Driver_balance_num= (CustomFontTextView)rootView.findViewById(R.id.driver_mul_reg1_bal_num),
                Driver_balance =(CustomFontTextView)rootView.findViewById(R.id.driver_mul_reg1_balance),
                Driver_timofe=(CustomFontTextView)rootView.findViewById(R.id.driver_mul_reg1_DC),
                Tile_num=(CustomFontTextView)rootView.findViewById(R.id.driver_mul_reg1_num);
         RelativeLayout num_rel=(RelativeLayout)rootView.findViewById(R.id.driver_mul_reg1_num_rel);

        // The cast requires the balance view's parent to be a RelativeLayout; only the left and
        // top margins are taken from ParkingFragment, and right and bottom are set to zero.
        RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams)Driver_balance.getLayoutParams();
        layoutParams.setMargins(ParkingFragment.usethis_stalic_margin_left,ParkingFragment.usethis_stalic_margin_top,0,0);
        Driver_balance.setLayoutParams(layoutParams);
        // my_content is only set by the entity constructor; a page restored by the system has
        // none, so the balance is left empty.
        if (my_content != null) {
            Driver_balance_num.setText(my_content.getTotalBlackPoints());
        }
        // Registers the tile's click handling under RTA.index_driver_fra, the same index the
        // expiry page uses.
        TilesController.initTileListener(rootView,getActivity(),RTA.index_driver_fra);
        return rootView;
    }
}
