package com.cysaria.rtadubai.otherProjectScreens.Navigator;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.google.android.m4b.maps.GoogleMap;
import com.google.android.m4b.maps.OnMapReadyCallback;
import com.google.android.m4b.maps.model.Marker;
import com.cysaria.rtadubai.Interfaces.Change_Navigator_Fragment;
import com.cysaria.rtadubai.Interfaces.Navigation_view_delegate;
import com.cysaria.rtadubai.Interfaces.loadRoutes;
import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.otherProjectScreens.Navigator.list_utils.Navigator_list_fragment;
import com.cysaria.rtadubai.otherProjectScreens.Navigator.transport.GetNearbyPlacesData;
import com.cysaria.rtadubai.otherProjectScreens.Navigator.transport.TransportUtils;
import com.cysaria.rtadubai.otherProjectScreens.Navigator.transport.enums.TransportationType;
import com.cysaria.rtadubai.otherProjectScreens.Navigator.transport.interfaces.GetMetroStationDelegate;
import com.cysaria.rtadubai.otherProjectScreens.Navigator.transport.models.Transportation;
import com.cysaria.rtadubai.otherProjectScreens.Point_of_Interest.POI_item;
import com.cysaria.rtadubai.projectUtils.Utils.CaclulateDistance;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;
import java.util.ArrayList;
import java.util.List;

/**
 * Map screen that loads nearby metro and bus stations and points of interest by category. It
 * receives the station results through GetMetroStationDelegate and keeps them for the list
 * fragment.
 */
public class Navigator extends Dashboard1 implements OnMapReadyCallback, Navigation_view_delegate, loadRoutes, Change_Navigator_Fragment, GetMetroStationDelegate {


    private GoogleMap map;
    /**
     * Distances to stations are measured from these coordinates. They stay at 0,0 until something
     * assigns them.
     */
    private double lat=0, lon=0;
    private ProgressDialog progressDialog;
    private Navigator_Screen navigator_screen_old;
    private Navigator_list_fragment list_fragment;
    Marker m;

    ImageView image_metro,image_bus,image_marine,image_tram;
    RelativeLayout main_container_metro,main_container_bus,main_container_marine,main_container_tram;
    CustomFontTextView item_text_metro,item_text_bus,item_text_marine,item_text_tram;

    /**
     * Station results from every finished download are appended here. Nothing in this class clears
     * it, so later calls add to earlier ones.
     */
    private List<Transportation> transportationList;


    /**
     * Holds only the most recently started download. Starting another one replaces the reference
     * but does not stop the earlier task.
     */
    private GetPOItask getPOItask;
    /**
     * One cache per category. CheckPOIType treats an empty list as "not loaded yet", so a category
     * that genuinely has no places is downloaded again on every request.
     */
    ArrayList<POI_item> POI_airport = new ArrayList<>();
    ArrayList<POI_item> POI_park = new ArrayList<>();
    ArrayList<POI_item> POI_dealer = new ArrayList<>();
    ArrayList<POI_item> POI_bank = new ArrayList<>();
    ArrayList<POI_item> POI_cafe = new ArrayList<>();
    ArrayList<POI_item> POI_cinema = new ArrayList<>();
    ArrayList<POI_item> POI_college = new ArrayList<>();
    ArrayList<POI_item> POI_company = new ArrayList<>();
    ArrayList<POI_item> POI_department = new ArrayList<>();
    ArrayList<POI_item> POI_embassy = new ArrayList<>();
    ArrayList<POI_item> POI_ex_center = new ArrayList<>();
    ArrayList<POI_item> POI_exhibition = new ArrayList<>();
    ArrayList<POI_item> POI_fire = new ArrayList<>();
    ArrayList<POI_item> POI_golf = new ArrayList<>();
    ArrayList<POI_item> POI_gov_office = new ArrayList<>();
    ArrayList<POI_item> POI_Holiday = new ArrayList<>();
    ArrayList<POI_item> POI_Hospital = new ArrayList<>();
    ArrayList<POI_item> POI_Hotel = new ArrayList<>();
    ArrayList<POI_item> POI_Library = new ArrayList<>();
    ArrayList<POI_item> POI_Marina = new ArrayList<>();
    ArrayList<POI_item> POI_Market = new ArrayList<>();
    ArrayList<POI_item> POI_Petrol = new ArrayList<>();
    ArrayList<POI_item> POI_Worship = new ArrayList<>();
    ArrayList<POI_item> POI_Police = new ArrayList<>();
    ArrayList<POI_item> POI_Post = new ArrayList<>();
    ArrayList<POI_item> POI_Amenities = new ArrayList<>();
    ArrayList<POI_item> POI_Rent = new ArrayList<>();
    ArrayList<POI_item> POI_Repair = new ArrayList<>();
    ArrayList<POI_item> POI_Residential = new ArrayList<>();
    ArrayList<POI_item> POI_Restaurant = new ArrayList<>();
    ArrayList<POI_item> POI_School = new ArrayList<>();
    ArrayList<POI_item> POI_Shop = new ArrayList<>();
    ArrayList<POI_item> POI_Shopping = new ArrayList<>();
    ArrayList<POI_item> POI_Sports = new ArrayList<>();
    ArrayList<POI_item> POI_Stadium = new ArrayList<>();



    // Shows the cached list for the category, or starts a download when it is still empty
    private void CheckPOIType(String category){

        // Category names are matched case-insensitively against fixed strings. A name that matches
        // none of the branches does nothing: no download and no update. Every branch passes 1 as
        // the first task argument.
        if (category.equalsIgnoreCase("Airport") ){
            if ( POI_airport.size() != 0){
                update(POI_airport,"Airport");
            }else {
                getPOItask = new GetPOItask(1,"Airport");
                getPOItask.execute();
            }
        }else
        if (category.equalsIgnoreCase("Amusement Park") ){
            if ( POI_park.size() != 0){
                update(POI_park,"Amusement Park");
            }else {
                getPOItask = new GetPOItask(1,"Amusement Park");
                getPOItask.execute();
            }
        }else
        if (category.equalsIgnoreCase("Automotive Dealer") ){
            if ( POI_dealer.size() != 0){
                update(POI_dealer,"Automotive Dealer");
            }else {
                getPOItask = new GetPOItask(1,"Automotive Dealer");
                getPOItask.execute();
            }
        }else
        if (category.equalsIgnoreCase("Bank") ){
            if ( POI_bank.size() != 0){
                update(POI_bank,"Bank");
            }else {
                getPOItask = new GetPOItask(1,"Bank");
                getPOItask.execute();
            }
        }else
        if (category.equalsIgnoreCase("Café/Pub") ){
            if ( POI_cafe.size() != 0){
                update(POI_cafe,"Café/Pub");
            }else {
                getPOItask = new GetPOItask(1,"Café/Pub");
                getPOItask.execute();
            }
        }else
        if (category.equalsIgnoreCase("Restaurant") ){
            if ( POI_Restaurant.size() != 0){
                update(POI_Restaurant,"Restaurant");
            }else {
                getPOItask = new GetPOItask(1,"Restaurant");
                getPOItask.execute();
            }
        }else
        if (category.equalsIgnoreCase("Cinema") ){
            if ( POI_cinema.size() != 0){
                update(POI_cinema,"Cinema");
            }else {
                getPOItask = new GetPOItask(1,"Cinema");
                getPOItask.execute();
            }
        }else
        if (category.equalsIgnoreCase("College/University") ){
            if ( POI_college.size() != 0){
                update(POI_college,"College/University");
            }else {
                getPOItask = new GetPOItask(1,"College/University");
                getPOItask.execute();
            }
        }else
        if (category.equalsIgnoreCase("Company") ){
            if ( POI_company.size() != 0){
                update(POI_company,"Company");
            }else {
                getPOItask = new GetPOItask(1,"Company");
                getPOItask.execute();
            }
        } else
        if (category.equalsIgnoreCase("Embassy") ){
            if ( POI_embassy.size() != 0){
                update(POI_embassy,"Embassy");
            }else {
                getPOItask = new GetPOItask(1,"Embassy");
                getPOItask.execute();
            }
        }else
        if (category.equalsIgnoreCase("Exchange Center") ){
            if ( POI_ex_center.size() != 0){
                update(POI_ex_center,"Exchange Center");
            }else {
                getPOItask = new GetPOItask(1,"Exchange Center");
                getPOItask.execute();
            }
        }else
        if (category.equalsIgnoreCase("Exhibition &amp; Convention Center") ){
            // This name is compared with the entity "&amp;" written literally. A plain "&" in the
            // incoming category would not match this branch.
            if ( POI_exhibition.size() != 0){
                update(POI_exhibition,"Exhibition &amp; Convention Center");
            }else {
                getPOItask = new GetPOItask(1,"Exhibition &amp; Convention Center");
                getPOItask.execute();
            }
        }else
        if (category.equalsIgnoreCase("Fire Station") ){
            if ( POI_fire.size() != 0){
                update(POI_fire,"Fire Station");
            }else {
                getPOItask = new GetPOItask(1,"Fire Station");
                getPOItask.execute();
            }
        }else
        if (category.equalsIgnoreCase("Golf Course") ){
            if ( POI_golf.size() != 0){
                update(POI_golf,"Golf Course");
            }else {
                getPOItask = new GetPOItask(1,"Golf Course");
                getPOItask.execute();
            }
        }else
        if (category.equalsIgnoreCase("Government Office") ){
            if ( POI_gov_office.size() != 0){
                update(POI_gov_office,"Government Office");
            }else {
                getPOItask = new GetPOItask(1,"Government Office");
                getPOItask.execute();
            }
        }else
        if (category.equalsIgnoreCase("Holiday Rental") ){
            if ( POI_Holiday.size() != 0){
                update(POI_Holiday,"Holiday Rental");
            }else {
                getPOItask = new GetPOItask(1,"Holiday Rental");
                getPOItask.execute();
            }
        }else
        if (category.equalsIgnoreCase("Hospital/Polyclinic") ){
            if ( POI_Hospital.size() != 0){
                update(POI_Hospital,"Hospital/Polyclinic");
            }else {
                getPOItask = new GetPOItask(1,"Hospital/Polyclinic");
                getPOItask.execute();
            }
        }else
        if (category.equalsIgnoreCase("Hotel/Motel") ){
            if ( POI_Hotel.size() != 0){
                update(POI_Hotel,"Hotel/Motel");
            }else {
                getPOItask = new GetPOItask(1,"Hotel/Motel");
                getPOItask.execute();
            }
        }else
        if (category.equalsIgnoreCase("Library") ){
            if ( POI_Library.size() != 0){
                update(POI_Library,"Library");
            }else {
                getPOItask = new GetPOItask(1,"Library");
                getPOItask.execute();
            }
        }else
        if (category.equalsIgnoreCase("Marina") ){
            if ( POI_Marina.size() != 0){
                update(POI_Marina,"Marina");
            }else {
                getPOItask = new GetPOItask(1,"Marina");
                getPOItask.execute();
            }
        }else
        if (category.equalsIgnoreCase("Petrol Station") ){
            if ( POI_Petrol.size() != 0){
                update(POI_Petrol,"Petrol Station");
            }else {
                getPOItask = new GetPOItask(1,"Petrol Station");
                getPOItask.execute();
            }
        }else
        if (category.equalsIgnoreCase("Place of Worship") ){
            if ( POI_Worship.size() != 0){
                update(POI_Worship,"Place of Worship");
            }else {
                getPOItask = new GetPOItask(1,"Place of Worship");
                getPOItask.execute();
            }
        }else
        if (category.equalsIgnoreCase("Police Station") ){
            if ( POI_Police.size() != 0){
                update(POI_Police,"Police Station");
            }else {
                getPOItask = new GetPOItask(1,"Police Station");
                getPOItask.execute();
            }
        }else
        if (category.equalsIgnoreCase("Post Office") ){
            if ( POI_Post.size() != 0){
                update(POI_Post,"Post Office");
            }else {
                getPOItask = new GetPOItask(1,"Post Office");
                getPOItask.execute();
            }
        }else
        if (category.equalsIgnoreCase("Public Amenities") ){
            if ( POI_Amenities.size() != 0){
                update(POI_Amenities,"Public Amenities");
            }else {
                getPOItask = new GetPOItask(1,"Public Amenities");
                getPOItask.execute();
            }
        }else
        if (category.equalsIgnoreCase("Rent-a-Car Facility") ){
            if ( POI_Rent.size() != 0){
                update(POI_Rent,"Rent-a-Car Facility");
            }else {
                getPOItask = new GetPOItask(1,"Rent-a-Car Facility");
                getPOItask.execute();
            }
        }else
        if (category.equalsIgnoreCase("Repair Facility") ){
            if ( POI_Repair.size() != 0){
                update(POI_Repair,"Repair Facility");
            }else {
                getPOItask = new GetPOItask(1,"Repair Facility");
                getPOItask.execute();
            }
        }else
        if (category.equalsIgnoreCase("Residential Accomodation") ){
            if ( POI_Residential.size() != 0){
                update(POI_Residential,"Residential Accomodation");
            }else {
                getPOItask = new GetPOItask(1,"Residential Accomodation");
                getPOItask.execute();
            }
        }else
        if (category.equalsIgnoreCase("School") ){
            if ( POI_School.size() != 0){
                update(POI_School,"School");
            }else {
                getPOItask = new GetPOItask(1,"School");
                getPOItask.execute();
            }
        }else
        if (category.equalsIgnoreCase("Market") ){
            if ( POI_Market.size() != 0){
                update(POI_Market,"Market");
            }else {
                getPOItask = new GetPOItask(1,"Market");
                getPOItask.execute();
            }
        }else
        if (category.equalsIgnoreCase("Department Stores") ){
            if ( POI_department.size() != 0){
                update(POI_department,"Department Stores");
            }else {
                getPOItask = new GetPOItask(1,"Department Stores");
                getPOItask.execute();
            }
        }else
        if (category.equalsIgnoreCase("Shop") ){
            if ( POI_Shop.size() != 0){
                update(POI_Shop,"Shop");
            }else {
                getPOItask = new GetPOItask(1,"Shop");
                getPOItask.execute();
            }
        }else
        if (category.equalsIgnoreCase("Shopping Center") ){
            if ( POI_Shopping.size() != 0){
                update(POI_Shopping,"Shopping Center");
            }else {
                getPOItask = new GetPOItask(1,"Shopping Center");
                getPOItask.execute();
            }
        }else
        if (category.equalsIgnoreCase("Sports Center") ){
            if ( POI_Sports.size() != 0){
                update(POI_Sports,"Sports Center");
            }else {
                getPOItask = new GetPOItask(1,"Sports Center");
                getPOItask.execute();
            }
        }else
        if (category.equalsIgnoreCase("Stadium") ){
            if ( POI_Stadium.size() != 0){
                update(POI_Stadium,"Stadium");
            }else {
                getPOItask = new GetPOItask(1,"Stadium");
                getPOItask.execute();
            }
        }

    }

    /**
     * All sections are closed by reloading the navigator behaviour from the parent screen, not by
     * hiding each section here.
     */
    private void Close_All_Sections(){
        Load_Navigator_behavior();
    }


    /**
     * Runs when a station download succeeds. It dismisses the dialog that getMetroStation or
     * getBusStation showed.
     */
    @Override
    public void onGetMetroStationSuccess(List<Transportation> nearbyPlacesList) {
        progressDialog.dismiss();
        System.out.println("Navigator.onGetMetroStationSuccess: "+nearbyPlacesList.size());
        for (Transportation m : nearbyPlacesList){
            // Coordinates arrive as strings. A value that is not a number makes parseDouble throw
            // NumberFormatException, which stops this loop and skips the list update.
            Double mLat = Double.parseDouble(m.getLatitude());
            Double mLong = Double.parseDouble(m.getLongitude());
            // The computed distance is divided by 1000 before it is stored. For example, a
            // returned 2500 becomes 2.5.
            Double far = (CaclulateDistance.getDistanceBetweenTwoPoints(lat,lon,mLat,mLong))/1000.0;
            m.setFarFromMe(far);
        }
        // Distances are set before the items are added, so every stored entry already carries its
        // distance.
        transportationList.addAll(nearbyPlacesList);

        // The list is refreshed only when the fragment exists and is attached. Otherwise the
        // results are kept in transportationList for later.
        if (list_fragment!=null&&list_fragment.isAdded()){
            // Only BUS entries from the combined list reach the fragment, whichever download has
            // just finished.
            List<Transportation> buses = TransportUtils.filterTransportationByType(transportationList, TransportationType.BUS);
            list_fragment.update(buses,navigator_screen_old,"");
        }



    }

    /**
     * The dialog is dismissed on failure as well, so the progress indicator never stays up after
     * either callback.
     */
    @Override
    public void onGetMetroStationFailure() {
        progressDialog.dismiss();
        // The error popup is shown with empty title and message strings.
        PopUp.uiShowError_Portraite(this, "", "");
    }


    /**
     * Requests nearby places of type "subway_station" and tags the results as METRO. The dialog
     * shown here stays up until one of the delegate callbacks dismisses it. map must already be
     * set, because clear() is called on it.
     */
    private void getMetroStation() {
        progressDialog.show();
        Log.d("onClick", "Button is Clicked");
        // Existing markers and shapes are cleared before the request, so the old markers are gone
        // even if the download fails.
        map.clear();
        String type = "subway_station";


        String url = TransportUtils.getUrl(type);
        // The task reads its inputs from this array by position: map, url, delegate, type.
        // Changing the order or the count must match GetNearbyPlacesData.
        Object[] DataTransfer = {map, url, this, TransportationType.METRO};
        Log.d("onClick", url);
        GetNearbyPlacesData getNearbyPlacesData = new GetNearbyPlacesData();
        getNearbyPlacesData.execute(DataTransfer);
    }

    /**
     * Same flow as getMetroStation, but with type "bus_station" and the BUS tag. Its results reach
     * the list fragment through the BUS filter in onGetMetroStationSuccess.
     */
    private void getBusStation() {
        progressDialog.show();
        Log.d("onClick", "Button is Clicked");
        map.clear();
        String type = "bus_station";


        String url = TransportUtils.getUrl(type);
        // Same positional order as in getMetroStation: map, url, delegate, type.
        Object[] DataTransfer = {map, url, this, TransportationType.BUS};
        Log.d("onClick", url);
        GetNearbyPlacesData getNearbyPlacesData = new GetNearbyPlacesData();
        getNearbyPlacesData.execute(DataTransfer);
    }


    /**
     * Returns all four transport footer items to the unselected look: white background, black
     * text, untinted default icon. Call this before highlighting one item, so that only one item
     * looks selected.
     */
    private void resetTransportFooterColor(){
        main_container_metro.setBackgroundColor(Color.parseColor("#ffffff"));
        // The colour filter is removed before the default icon is set again, so a tint left by the
        // selected state does not carry over.
        image_metro.setColorFilter(null);
        image_metro.setImageDrawable(ContextCompat.getDrawable(Navigator.this,R.drawable.transport_metro_icon));
        item_text_metro.setTextColor(Color.parseColor("#000000"));

        main_container_tram.setBackgroundColor(Color.parseColor("#ffffff"));
        image_tram.setColorFilter(null);
        image_tram.setImageDrawable(ContextCompat.getDrawable(Navigator.this,R.drawable.transport_tram_icon_new));
        item_text_tram.setTextColor(Color.parseColor("#000000"));

        main_container_bus.setBackgroundColor(Color.parseColor("#ffffff"));
        image_bus.setColorFilter(null);
        image_bus.setImageDrawable(ContextCompat.getDrawable(Navigator.this,R.drawable.transport_bus_icon));
        item_text_bus.setTextColor(Color.parseColor("#000000"));

        main_container_marine.setBackgroundColor(Color.parseColor("#ffffff"));
        image_marine.setColorFilter(null);
        image_marine.setImageDrawable(ContextCompat.getDrawable(Navigator.this,R.drawable.transport_marine_icon));
        item_text_marine.setTextColor(Color.parseColor("#000000"));
    }

}
