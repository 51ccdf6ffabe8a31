package com.cysaria.rtadubai.MainDashboard;

import android.net.Uri;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import com.cysaria.rtadubai.Interfaces.ConnectionDelegate;
import com.cysaria.rtadubai.Interfaces.FineNumberDelegate;
import com.cysaria.rtadubai.Interfaces.FragmentSelected;
import com.cysaria.rtadubai.Interfaces.NearbyStationDelegate;
import com.cysaria.rtadubai.Interfaces.PayForParkingDelegate;
import com.cysaria.rtadubai.Interfaces.RegisteredCardsDelegate;
import com.cysaria.rtadubai.Interfaces.SalikBalanceDelegate;
import com.cysaria.rtadubai.Interfaces.endanimation;
import com.cysaria.rtadubai.Interfaces.getProfile_finesDelegate;
import com.cysaria.rtadubai.MainDashboard.Tiles_package.Tile;
import com.cysaria.rtadubai.MainDashboard.Tiles_package.TileId;
import com.cysaria.rtadubai.MainDashboard.Tiles_package.adapter.interfaces.CallbackItemTouch;
import com.cysaria.rtadubai.MainDashboard.Tiles_package.adapter.tiles.TilesAdapter;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Model.DrivingLicenseInfoService;
import com.cysaria.rtadubai.backend.Model.FindParkingModel;
import com.cysaria.rtadubai.backend.Model.GetActiveTickets_Model;
import com.cysaria.rtadubai.backend.Model.GetLicenseInfoModel;
import com.cysaria.rtadubai.backend.Model.GetVehicle_model;
import com.cysaria.rtadubai.backend.Model.PayForParkingModel;
import com.cysaria.rtadubai.backend.Model.RTA_messageVersionInfo;
import com.cysaria.rtadubai.backend.Model.VehicleRegisterationModel;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.serviceDashboard.Driver.Driver_licensing_fra;
import com.cysaria.rtadubai.serviceDashboard.Parking.parking_fra;
import com.cysaria.rtadubai.serviceDashboard.Taxi.taxi_fra;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.vehiacle_fra;
import com.cysaria.rtadubai.serviceDashboard.public_transport.Public_fra;
import com.cysaria.rtadubai.serviceDashboard.salik.Salik_fra;
import java.util.ArrayList;
import java.util.Collections;

public class MainDashboardFragment extends Fragment implements View.OnClickListener, NearbyStationDelegate, ConnectionDelegate, GetLicenseInfoModel.GetlicenseInfoDelegate, VehicleRegisterationModel.VehicleRegiterationDelegate, getProfile_finesDelegate,
        SalikBalanceDelegate, GetVehicle_model.ParkingVehicles_Delegate, GetActiveTickets_Model.GetActiveTickets,
        DrivingLicenseInfoService.DrivingLicenseInfoDelegate, FineNumberDelegate, FindParkingModel.FindParking_Delegate, RegisteredCardsDelegate, RTA_messageVersionInfo.Version_Delegate, FragmentSelected, endanimation
        , PayForParkingModel.GetBalance_delegate, PayForParkingDelegate, CallbackItemTouch{


    /**
     * This list is static, so it is shared by every instance of this fragment. Its order must
     * match RTA.tilesOrder position for position.
     */
    public static ArrayList<Tile> tiles;
    public CustomFontTextView sectionName;
    public TilesAdapter tilesAdapter;



    //to swap fragment on dragging item on Arabic and English management
    int addedIndexForRTA_index = 1;


    @Override
    public void itemTouchOnMove(int oldPosition, final int newPosition) {


        Log.d("MainDashboardFragment:", "itemTouchOnMove: ");

        try {
            Log.i("itemTouchOnMove", oldPosition + " , " + newPosition);
            // The tile list, the persisted order and the pager fragment list must be swapped with
            // the same positions, or the tiles and pages would point at different services.
            Collections.swap(tiles, oldPosition, newPosition);
            Collections.swap(RTA.tilesOrder, oldPosition, newPosition);
            // The new order is saved on every move step, not only on drop, so a drag that ends
            // abruptly still keeps each swap already made.
            CashUtils.saveTilesOrder2(RTA.tilesOrder);
            tilesAdapter.notifyItemMoved(oldPosition, newPosition);



            // serviceDashboard has the favourite and main dashboard fragments before the service
            // fragments, so tile positions are shifted by 2 to match the fragment indexes

            int valueOld = oldPosition + 2;
            int valueNew = newPosition + 2;

            if (RTA.getSharePrefrenceLocale(getContext()).equalsIgnoreCase("ar")) {
                // the pager order is reversed for Arabic

                valueOld = 7 - oldPosition - 2;
                // With six tiles the Arabic pager index is 5 minus the tile position, so tile 0
                // maps to 5 and tile 5 maps to 0, mirroring the English i + 2 mapping.
                valueNew = 7 - newPosition - 2;

            }
            // This swaps the fragments in the pager list to match the tile swap, using the
            // locale-specific pager indexes computed above.
            Collections.swap(((Dashboard1) getActivity()).serviceDashboard, valueOld, valueNew);


            Log.d("MainDashboardFragment:", "itemTouchOnMove: old: " + oldPosition + " new : " + newPosition);

            // Every service page's index is recomputed from the whole tilesOrder rather than only
            // the two moved entries. Each page then gets the label of the service that now follows
            // it.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (RTA.getSharePrefrenceLocale(getContext()).equalsIgnoreCase("ar")) {
                        /////////////////// Arabic

                        RTA.index_Dashboard_fra = 6;
                        RTA.index_favorate_fra = 7;

                        for (int i = 0; i < RTA.tilesOrder.size(); i++) {

                if(RTA.tilesOrder.get(i)==TileId.SALIK) {
                    // Same mirrored mapping as above: a tile at position i sits at pager index 5 -
                    // i, so the first tile is just left of the dashboard page at 6.
                    RTA.index_salic_fra= ((7-i)-2);

                    Log.d("MainDashboardFragment:", "itemTouchOnMove: RTA.index_salic_fra " +RTA.index_salic_fra);

                } else     if(RTA.tilesOrder.get(i)==TileId.PARKING){
                    RTA.index_parking_fra=((7-i)-2);
                    Log.d("MainDashboardFragment:", "itemTouchOnMove: RTA.index_parking_fra " +RTA.index_parking_fra);
                } else     if(RTA.tilesOrder.get(i)==TileId.DRIVER){
                    RTA.index_driver_fra=((7-i)-2);
                    Log.d("MainDashboardFragment:", "itemTouchOnMove: RTA.index_driver_fra " +RTA.index_driver_fra);
                } else    if(RTA.tilesOrder.get(i)==TileId.VEHICLES){
                    RTA.index_vehicle_fra=((7-i)-2);
                } else     if(RTA.tilesOrder.get(i)==TileId.PUBLIC_TRANSPORT){
                    RTA.index_public_fra=((7-i)-2);
                } else if(RTA.tilesOrder.get(i)==TileId.TAXI){
                    RTA.index_taxi_fra=((7-i)-2);
                }
                        }
                        // Pager index 5 holds the service on the first tile in Arabic, which
                        // becomes the label shown on the main dashboard page.
                        String mainServiceName = getNextServiceName(((Dashboard1)getActivity()).serviceDashboard.get(5));


                        Log.d("MainDashboardFragment:", "itemTouchOnMove: RTA.index_Dashboard_fra " +RTA.index_Dashboard_fra);
                        ((MainDashboardFragment) ((Dashboard1) getActivity()).serviceDashboard.get(RTA.index_Dashboard_fra)).sectionName.setText(mainServiceName);


                        ((Salik_fra) ((Dashboard1) getActivity()).serviceDashboard.get(RTA.index_salic_fra)).next_ar_txt.setText(getNextSalik());
                        ((parking_fra) ((Dashboard1) getActivity()).serviceDashboard.get(RTA.index_parking_fra)).parking_next.setText(getNextParking());
                        ((Driver_licensing_fra) ((Dashboard1) getActivity()).serviceDashboard.get(RTA.index_driver_fra)).driver_next.setText(getNextDriver());
                        ((vehiacle_fra) ((Dashboard1) getActivity()).serviceDashboard.get(RTA.index_vehicle_fra)).vehicle_next.setText(getNextVeh());
                        ((Public_fra) ((Dashboard1) getActivity()).serviceDashboard.get(RTA.index_public_fra)).public_next.setText(getNextPublic());
                        ((taxi_fra) ((Dashboard1) getActivity()).serviceDashboard.get(RTA.index_taxi_fra)).taxi_ar_next.setText(getNextTaxi());

                    } else {

                        ////////////////English
                        RTA.index_favorate_fra = 0;
                        RTA.index_Dashboard_fra = 1;
                        for (int i = 0; i < RTA.tilesOrder.size(); i++) {
                            if(RTA.tilesOrder.get(i)==TileId.SALIK)
                                RTA.index_salic_fra= i + 2;
                            else     if(RTA.tilesOrder.get(i)==TileId.PARKING)
                                RTA.index_parking_fra=i + 2;
                            else     if(RTA.tilesOrder.get(i)==TileId.DRIVER)
                                RTA.index_driver_fra=i + 2;

                            else    if(RTA.tilesOrder.get(i)==TileId.VEHICLES)
                                RTA.index_vehicle_fra=i + 2;
                            else     if(RTA.tilesOrder.get(i)==TileId.PUBLIC_TRANSPORT)
                                RTA.index_public_fra=i + 2;

                            else if(RTA.tilesOrder.get(i)==TileId.TAXI)
                                RTA.index_taxi_fra= i + 2;
                        }

                        // Pager index 2 holds the service on the first tile in English, which
                        // becomes the label shown on the main dashboard page.
                        String mainServiceName = getNextServiceName(((Dashboard1)getActivity()).serviceDashboard.get(2));


                        Log.d("MainDashboardFragment:", "itemTouchOnMove: RTA.index_Dashboard_fra " +RTA.index_Dashboard_fra);
                        ((MainDashboardFragment) ((Dashboard1) getActivity()).serviceDashboard.get(RTA.index_Dashboard_fra)).sectionName.setText(mainServiceName);


                        ((Salik_fra) ((Dashboard1) getActivity()).serviceDashboard.get(RTA.index_salic_fra)).next.setText(getNextSalik());
                        ((parking_fra) ((Dashboard1) getActivity()).serviceDashboard.get(RTA.index_parking_fra)).next.setText(getNextParking());
                        ((Driver_licensing_fra) ((Dashboard1) getActivity()).serviceDashboard.get(RTA.index_driver_fra)).next.setText(getNextDriver());
                        ((vehiacle_fra) ((Dashboard1) getActivity()).serviceDashboard.get(RTA.index_vehicle_fra)).next.setText(getNextVeh());
                        ((Public_fra) ((Dashboard1) getActivity()).serviceDashboard.get(RTA.index_public_fra)).next.setText(getNextPublic());
                        ((taxi_fra) ((Dashboard1) getActivity()).serviceDashboard.get(RTA.index_taxi_fra)).next.setText(getNextTaxi());
                    }


                    // The activity can be gone by the time this runnable runs. In that case the
                    // pager is not told about the new fragment order.
                    if (getActivity() != null) {
                        ((MyPagerAdapter) ((Dashboard1) getActivity()).pager.getAdapter()).notifyTilesReorder(((Dashboard1) getActivity()).serviceDashboard);
                    }

                }
            });



        }catch (Exception e){
            e.printStackTrace();
            updateTiles();
        }
    }

    @Override
    public void itemIsDropped() {
        // Rebinding the whole list after the drop refreshes every tile once the move animations
        // are done.
        tilesAdapter.notifyData(tiles);
    }


    /**
     * Returns the label of the service whose pager index is one past Salik's, or an empty string
     * when no service page follows it. Because addedIndexForRTA_index is 1, the page checked is
     * always the next one.
     */
    private String getNextSalik() {
        String nextLabel = RTA.index_salic_fra == (RTA.index_salic_fra + addedIndexForRTA_index) ? getResources().getString(R.string.salik_small_trim) :
                RTA.index_public_fra == (RTA.index_salic_fra + addedIndexForRTA_index) ? getResources().getString(R.string.public_small_trim) :
                        RTA.index_vehicle_fra == (RTA.index_salic_fra + addedIndexForRTA_index) ? getResources().getString(R.string.vehicles_small_trim) :
                                RTA.index_taxi_fra == (RTA.index_salic_fra + addedIndexForRTA_index) ? getResources().getString(R.string.taxi_small_trim) :
                                        RTA.index_driver_fra == (RTA.index_salic_fra + addedIndexForRTA_index) ? getResources().getString(R.string.driver_small_trim) :
                                                RTA.index_parking_fra == (RTA.index_salic_fra + addedIndexForRTA_index) ? getResources().getString(R.string.parking_small_trim) : "";
        return nextLabel;

    }

    /**
     * Returns the label of the service on the page after public transport, or an empty string when
     * none follows.
     */
    private String getNextPublic() {
        String nextLabel = RTA.index_salic_fra == (RTA.index_public_fra + addedIndexForRTA_index) ? getResources().getString(R.string.salik_small_trim) :
                RTA.index_public_fra == (RTA.index_public_fra + addedIndexForRTA_index) ? getResources().getString(R.string.public_small_trim) :
                        RTA.index_vehicle_fra == (RTA.index_public_fra + addedIndexForRTA_index) ? getResources().getString(R.string.vehicles_small_trim) :
                                RTA.index_taxi_fra == (RTA.index_public_fra + addedIndexForRTA_index) ? getResources().getString(R.string.taxi_small_trim) :
                                        RTA.index_driver_fra == (RTA.index_public_fra + addedIndexForRTA_index) ? getResources().getString(R.string.driver_small_trim) :
                                                RTA.index_parking_fra == (RTA.index_public_fra + addedIndexForRTA_index) ? getResources().getString(R.string.parking_small_trim) : "";
        return nextLabel;

    }

    /**
     * Returns the label of the service on the page after parking, or an empty string when none
     * follows.
     */
    private String getNextParking() {
        String nextLabel = RTA.index_salic_fra == (RTA.index_parking_fra + addedIndexForRTA_index) ? getResources().getString(R.string.salik_small_trim) :
                RTA.index_public_fra == (RTA.index_parking_fra + addedIndexForRTA_index) ? getResources().getString(R.string.public_small_trim) :
                        RTA.index_vehicle_fra == (RTA.index_parking_fra + addedIndexForRTA_index) ? getResources().getString(R.string.vehicles_small_trim) :
                                RTA.index_taxi_fra == (RTA.index_parking_fra + addedIndexForRTA_index) ? getResources().getString(R.string.taxi_small_trim) :
                                        RTA.index_driver_fra == (RTA.index_parking_fra + addedIndexForRTA_index) ? getResources().getString(R.string.driver_small_trim) :
                                                RTA.index_parking_fra == (RTA.index_parking_fra + addedIndexForRTA_index) ? getResources().getString(R.string.parking_small_trim) : "";
        return nextLabel;

    }

    /**
     * Returns the label of the service on the page after driver licensing, or an empty string when
     * none follows.
     */
    private String getNextDriver() {
        String nextLabel = RTA.index_salic_fra == (RTA.index_driver_fra + addedIndexForRTA_index) ? getResources().getString(R.string.salik_small_trim) :
                RTA.index_public_fra == (RTA.index_driver_fra + addedIndexForRTA_index) ? getResources().getString(R.string.public_small_trim) :
                        RTA.index_vehicle_fra == (RTA.index_driver_fra + addedIndexForRTA_index) ? getResources().getString(R.string.vehicles_small_trim) :
                                RTA.index_taxi_fra == (RTA.index_driver_fra + addedIndexForRTA_index) ? getResources().getString(R.string.taxi_small_trim) :
                                        RTA.index_driver_fra == (RTA.index_driver_fra + addedIndexForRTA_index) ? getResources().getString(R.string.driver_small_trim) :
                                                RTA.index_parking_fra == (RTA.index_driver_fra + addedIndexForRTA_index) ? getResources().getString(R.string.parking_small_trim) : "";
        return nextLabel;
    }

    /**
     * Returns the label of the service on the page after vehicles, or an empty string when none
     * follows.
     */
    private String getNextVeh() {
        String nextLabel = RTA.index_salic_fra == (RTA.index_vehicle_fra + addedIndexForRTA_index) ? getResources().getString(R.string.salik_small_trim) :
                RTA.index_public_fra == (RTA.index_vehicle_fra + addedIndexForRTA_index) ? getResources().getString(R.string.public_small_trim) :
                        RTA.index_vehicle_fra == (RTA.index_vehicle_fra + addedIndexForRTA_index) ? getResources().getString(R.string.vehicles_small_trim) :
                                RTA.index_taxi_fra == (RTA.index_vehicle_fra + addedIndexForRTA_index) ? getResources().getString(R.string.taxi_small_trim) :
                                        RTA.index_driver_fra == (RTA.index_vehicle_fra + addedIndexForRTA_index) ? getResources().getString(R.string.driver_small_trim) :
                                                RTA.index_parking_fra == (RTA.index_vehicle_fra + addedIndexForRTA_index) ? getResources().getString(R.string.parking_small_trim) : "";
        return nextLabel;
    }

    /**
     * Returns the label of the service on the page after taxi, or an empty string when none
     * follows.
     */
    private String getNextTaxi() {
        String nextLabel = RTA.index_salic_fra == (RTA.index_taxi_fra + addedIndexForRTA_index) ? getResources().getString(R.string.salik_small_trim) :
                RTA.index_public_fra == (RTA.index_taxi_fra + addedIndexForRTA_index) ? getResources().getString(R.string.public_small_trim) :
                        RTA.index_vehicle_fra == (RTA.index_taxi_fra + addedIndexForRTA_index) ? getResources().getString(R.string.vehicles_small_trim) :
                                RTA.index_taxi_fra == (RTA.index_taxi_fra + addedIndexForRTA_index) ? getResources().getString(R.string.taxi_small_trim) :
                                        RTA.index_driver_fra == (RTA.index_taxi_fra + addedIndexForRTA_index) ? getResources().getString(R.string.driver_small_trim) :
                                                RTA.index_parking_fra == (RTA.index_taxi_fra + addedIndexForRTA_index) ? getResources().getString(R.string.parking_small_trim) : "";
        return nextLabel;
    }


    /**
     * Maps a service fragment to its short label by type. Any other fragment, including null,
     * gives an empty string.
     */
    private String getNextServiceName(Fragment fragmentChanged){

        String nextServiceName = fragmentChanged instanceof Salik_fra ? getResources().getString(R.string.salik_small_trim) :
                fragmentChanged instanceof Public_fra ? getResources().getString(R.string.public_small_trim) :
                        fragmentChanged instanceof vehiacle_fra ? getResources().getString(R.string.vehicles_small_trim) :
                                fragmentChanged instanceof taxi_fra ? getResources().getString(R.string.taxi_small_trim) :
                                        fragmentChanged instanceof Driver_licensing_fra ? getResources().getString(R.string.driver_small_trim) :
                                                fragmentChanged instanceof parking_fra ? getResources().getString(R.string.parking_small_trim) : "";
        return nextServiceName;

    }

    class Temp_cash {
        String plateno;
        String emi;
        String platecodeid;

        public Temp_cash(String plateno, String emi, String platecodeid) {
            this.plateno = plateno;
            this.emi = emi;
            this.platecodeid = platecodeid;
        }

        public String getPlateno() {
            return plateno;
        }

        public void setPlateno(String plateno) {
            this.plateno = plateno;
        }

        public String getEmi() {
            return emi;
        }

        public void setEmi(String emi) {
            this.emi = emi;
        }

        public String getPlatecodeid() {
            return platecodeid;
        }

        public void setPlatecodeid(String platecodeid) {
            this.platecodeid = platecodeid;
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
