/*
 * Shows one taxi booking in a fragment that switches between a text-details panel and a map panel,
 * with Arabic-specific views chosen from the stored locale. The booking reaches my_Content through
 * the constructor, is restored from Gson JSON in the arguments by onCreate, and can be replaced
 * later through updatemapView. onCreateView fills the text fields, starts an asynchronous
 * driver-photo request and wires both cancel buttons. onActivityCreated makes sure a child map
 * fragment exists, and onResume then builds the map once, with markers and camera. onDetach clears
 * the child fragment manager through reflection.
 */
package com.cysaria.rtadubai.serviceDashboard.Taxi.serviceDashboard.screenFragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.m4b.maps.CameraUpdateFactory;
import com.google.android.m4b.maps.GoogleMap;
import com.google.android.m4b.maps.SupportMapFragment;
import com.google.android.m4b.maps.model.BitmapDescriptorFactory;
import com.google.android.m4b.maps.model.CameraPosition;
import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.taxiEntities.Taxi_Booking;
import com.cysaria.rtadubai.backend.Model.taxi.BookTaxiModel;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.GoogleMapUtils;
import com.cysaria.rtadubai.projectUtils.animationUtils.AnimationUtils;
import com.cysaria.rtadubai.projectUtils.pop_ups.TaxiUserLocation;
import com.cysaria.rtadubai.serviceDashboard.Taxi.taxiInterface.OnGetDriverImage;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Field;

public  class SD_TaxiMapTextDetails_fragment extends Fragment {

    /**
     * Log tag shared by the driver-image messages; map messages use the literal tags "Taxi_map"
     * and "Taxi_map_camera".
     */
    private static final String TAG = "SD_TaxiMapTextDetails_f";
    /**
     * Arguments key under which the constructor stores the booking JSON and onCreate reads it
     * back.
     */
    private static final String ARG_BOOKING = "taxi_booking";
    /**
     * Booking shown by every panel. It is set by the constructor, restored in onCreate, and
     * replaced by updatemapView. The click listeners read it when clicked, so they always send the
     * latest booking.
     */
    public @Nullable
    Taxi_Booking my_Content;

    RelativeLayout show_texi_on_the_map_container;
    RelativeLayout show_texi_on_the_map_container_ar;
    RelativeLayout show_taxi_detail_container;
    RelativeLayout show_taxi_detail_container_ar;
    TextView cancel_booking_button;
    TextView cancel_booking_button_map_fragment;
    TextView min,min_ar;

    RelativeLayout taxi_details_container;
    RelativeLayout taxi_map_container;
    RelativeLayout reference_container;
    RelativeLayout driver_container;
    RelativeLayout reference_container_ar;
    RelativeLayout driver_container_ar;
    TextView estimated_arrival_time_value;
    TextView reference_value;
    CircleImageView driver_img;
    TextView driver_name_value;
    TextView taxi_plate_no_value;
    TextView reference_value_ar;
    TextView driver_name_value_ar;
    TextView taxi_plate_no_value_ar;
    TextView your_reference_no_is_value;
    private CustomFontTextView your_reference_no_is_label;

    /**
     * Whenever the fragment becomes visible to the user, the details panel is shown again and the
     * map panel hidden. The null checks are needed because this hint can arrive before
     * onCreateView has bound the containers.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser)
        {
            if(taxi_details_container!=null)
            {
                taxi_details_container.setVisibility(View.VISIBLE);
            }
            if(taxi_map_container!=null)
            {
                taxi_map_container.setVisibility(View.GONE);
            }
        }
    }

    private SupportMapFragment fragment;

    /**
     * Also keeps the booking in the arguments as Gson JSON, so that a fragment the system recreates
     * through the no-arg constructor reads it back in onCreate.
     */
    @SuppressLint("ValidFragment")
    public SD_TaxiMapTextDetails_fragment(Taxi_Booking taxi_booking)
    {
        this.my_Content = taxi_booking;
        Bundle bookingArgs = new Bundle();
        bookingArgs.putString(ARG_BOOKING, new Gson().toJson(taxi_booking, Taxi_Booking.class));
        setArguments(bookingArgs);

    }

    @SuppressLint("ValidFragment")
    public SD_TaxiMapTextDetails_fragment()
    {
    }

    /**
     * Only falls back to the arguments when no booking was passed in directly. This is the case
     * for an instance the system recreated through the no-arg constructor, where my_Content starts
     * out null.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (my_Content == null && getArguments() != null) {
            my_Content = new Gson().fromJson(getArguments().getString(ARG_BOOKING), Taxi_Booking.class);
        }
    }

    /**
     * my_Content is dereferenced unguarded throughout this method, so a booking must be set before
     * the view is created (onCreate restores it after a recreation).
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_sd_map_text_details, container, false);

        // Must run before any listener or setText below, since every view field is null until
        // findViews binds it.
        findViews(v);

        // The English and Arabic "show on map" controls do the same thing, and so do the two "show
        // details" controls. The locale branch below decides which of each pair is visible.
        show_texi_on_the_map_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                taxi_details_container.setVisibility(View.GONE);
                taxi_map_container.setVisibility(View.VISIBLE);
            }
        });
        show_texi_on_the_map_container_ar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                taxi_details_container.setVisibility(View.GONE);
                taxi_map_container.setVisibility(View.VISIBLE);
            }
        });
        show_taxi_detail_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                taxi_map_container.setVisibility(View.GONE);
                taxi_details_container.setVisibility(View.VISIBLE);
            }
        });
        show_taxi_detail_container_ar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                taxi_map_container.setVisibility(View.GONE);
                taxi_details_container.setVisibility(View.VISIBLE);

            }
        });
        // The same preference is read in findViews to pick the driver image view, so both places
        // agree on the layout variant. With "ar", the _ar reference and driver cards are visible,
        // the plain ones are INVISIBLE and keep their space, and the "min" label is swapped.
        if(RTA.getSharePrefrenceLocale(getContext()).equalsIgnoreCase("ar")){

            show_texi_on_the_map_container_ar.setVisibility(View.VISIBLE);
            show_texi_on_the_map_container.setVisibility(View.GONE);
            show_taxi_detail_container_ar.setVisibility(View.VISIBLE);
            show_taxi_detail_container.setVisibility(View.GONE);
            min.setVisibility(View.GONE);
            min_ar.setVisibility(View.VISIBLE);

            reference_container.setVisibility(View.INVISIBLE);
            reference_container_ar.setVisibility(View.VISIBLE);

            driver_container.setVisibility(View.INVISIBLE);
            driver_container_ar.setVisibility(View.VISIBLE);


            reference_value_ar.setText(my_Content.getJobNumber());
            driver_name_value_ar.setText(my_Content.getFamilyName());
            taxi_plate_no_value_ar.setText(my_Content.getPlateName());
            // In Arabic the reference number is merged into one string, e.g. the
            // your_reference_no_is text plus " " plus the job number. The separate label is
            // emptied and removed so it takes no space.
            your_reference_no_is_value.setText(getResources().getString(R.string.your_reference_no_is) +" "+ my_Content.getJobNumber());
            your_reference_no_is_label.setText("");
            your_reference_no_is_label.setVisibility(View.GONE);
            estimated_arrival_time_value.setText("0");

        }else {

            show_texi_on_the_map_container_ar.setVisibility(View.INVISIBLE);
            show_texi_on_the_map_container.setVisibility(View.VISIBLE);

            show_taxi_detail_container_ar.setVisibility(View.GONE);
            show_taxi_detail_container.setVisibility(View.VISIBLE);
            min.setVisibility(View.VISIBLE);
            min_ar.setVisibility(View.GONE);

            reference_container.setVisibility(View.VISIBLE);
            reference_container_ar.setVisibility(View.INVISIBLE);

            driver_container.setVisibility(View.VISIBLE);
            driver_container_ar.setVisibility(View.INVISIBLE);

            reference_value.setText(my_Content.getJobNumber());
            driver_name_value.setText(my_Content.getFamilyName());
            taxi_plate_no_value.setText(my_Content.getPlateName());
            // In English the value view holds only the job number and the separate label stays as
            // laid out. The arrival time field ends up showing "0", because the second setText
            // replaces the first.
            your_reference_no_is_value.setText(my_Content.getJobNumber());

            estimated_arrival_time_value.setText(my_Content.getJobNumber());
            estimated_arrival_time_value.setText("0");

        }

        // The photo is only requested when the booking carries a driver ID. Otherwise driver_img
        // keeps whatever the layout gives it.
        if (my_Content.getDriverID()!=null)
        {
            Log.d(TAG, "onCreateView: getDriverID() : "+my_Content.getDriverID());
            BookTaxiModel getDriverImageTask = new BookTaxiModel(getContext());
            // The result arrives later through the OnGetDriverImage callback. On success the
            // Base64 text is decoded and placed on whichever driver_img findViews chose. On
            // failure only a log line is written, so the image is left unchanged.
            getDriverImageTask.getDriverBase64Image(my_Content.getDriverID(), new OnGetDriverImage() {
                @Override
                public void OnGetDriverImageSuccess(String driverBase64Image) {

                    Log.d(TAG, "OnGetDriverImageSuccess: "+driverBase64Image);
                    Bitmap driverImage = convertBase64ToBitmap(driverBase64Image);
                    driver_img.setImageBitmap(driverImage);

                }

                @Override
                public void OnGetDriverImageFailler(String error) {

                    Log.d(TAG, "OnGetDriverImageFailler: ");


                }
            });
        }


        // Both cancel buttons, on the map panel and on the details panel, open TaxiUserLocation in
        // CANCEL_BOOKING mode. They pass the current booking as JSON under "taxi_booking", the
        // same key string used for the arguments.
        cancel_booking_button_map_fragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Gson gson = new Gson();
                String myJson = gson.toJson(my_Content, Taxi_Booking.class);

                Intent intent = new Intent(getActivity(),TaxiUserLocation.class);
                intent.putExtra("type", TaxiUserLocation.Types.CANCEL_BOOKING.toString());
                intent.putExtra("taxi_booking",myJson);
                startActivity(intent);

            }
        });
        cancel_booking_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Gson gson = new Gson();
                String myJson = gson.toJson(my_Content, Taxi_Booking.class);
                Intent intent = new Intent(getActivity(),TaxiUserLocation.class);
                intent.putExtra("type", TaxiUserLocation.Types.CANCEL_BOOKING.toString());
                intent.putExtra("taxi_booking",myJson);
                startActivity(intent);

            }
        });



        return v;
    }

    /**
     * Binds every view field from the inflated layout. Only driver_img depends on the locale,
     * taking driver_img_ar for "ar" and driver_img otherwise.
     */
    private void findViews(View v) {

        min=v.findViewById(R.id.min);
        min_ar=v.findViewById(R.id.min_ar);
        your_reference_no_is_label =v.findViewById(R.id.your_reference_no_is_label);
        show_texi_on_the_map_container = v.findViewById(R.id.show_taxi_on_the_map_container);
        show_texi_on_the_map_container_ar = v.findViewById(R.id.show_taxi_on_the_map_container_ar);
        show_taxi_detail_container = v.findViewById(R.id.show_taxi_detail_container);
        show_taxi_detail_container_ar = v.findViewById(R.id.show_taxi_detail_container_ar);
        taxi_details_container = v.findViewById(R.id.taxi_details_container);
        taxi_map_container = v.findViewById(R.id.taxi_map_container);
        reference_container = v.findViewById(R.id.reference_container);
        driver_container = v.findViewById(R.id.driver_card);
        reference_container_ar = v.findViewById(R.id.reference_container_ar);
        driver_container_ar = v.findViewById(R.id.driver_card_ar);
        estimated_arrival_time_value = v.findViewById(R.id.estimated_arrival_time_value);
        reference_value = v.findViewById(R.id.reference_value);
        driver_name_value =  v.findViewById(R.id.driver_value);
        taxi_plate_no_value = v.findViewById(R.id.plate_value);
        estimated_arrival_time_value = v.findViewById(R.id.estimated_arrival_time_value);
        reference_value_ar= v.findViewById(R.id.reference_value_ar);
        driver_name_value_ar =  v.findViewById(R.id.driver_value_ar);
        taxi_plate_no_value_ar = v.findViewById(R.id.plate_value_ar);
        cancel_booking_button_map_fragment = v.findViewById(R.id.cancel_booking_button_map_fragment);
        cancel_booking_button = v.findViewById(R.id.cancel_booking_button);
        your_reference_no_is_value = v.findViewById(R.id.your_reference_no_is_value);

        if(RTA.getSharePrefrenceLocale(getContext()).equalsIgnoreCase("ar"))
        {
            driver_img = v.findViewById(R.id.driver_img_ar);

        }else
        {
            driver_img = v.findViewById(R.id.driver_img);
        }


    }

    /**
     * Created lazily by setupMap from the child map fragment. While it is null, setupMap will
     * still try to build the map, and updatemapView only stores the booking.
     */
    private GoogleMap map;

    /**
     * After a recreation the child manager may already hold the map fragment, so a new one is
     * added only when none is found.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentManager fm = getChildFragmentManager();
        fragment = (SupportMapFragment)fm.findFragmentById(R.id.map_taxi_fragment);
        if (fragment == null) {

            fragment = SupportMapFragment.newInstance();

            // If the normal commit throws (for instance because state was already saved), the same
            // replace is committed again with commitAllowingStateLoss. In that case the
            // transaction may be lost if state is later restored.
            try {
                fm.beginTransaction().replace(R.id.map_taxi_fragment, fragment).commit();
            }catch (Exception e)
            {
                fm.beginTransaction().replace(R.id.map_taxi_fragment, fragment).commitAllowingStateLoss();
            }
        }
    }


    /**
     * Runs on every resume, but setupMap does nothing once map is set. Markers are therefore drawn
     * on the first resume with a ready map, and later changes come through updatemapView.
     */
    @Override
    public void onResume() {
        super.onResume();
        setupMap();
    }


    /**
     * Sets the support Fragment's private mChildFragmentManager field to null through reflection.
     * If the field is missing or cannot be written, the checked exception is rethrown as a
     * RuntimeException from onDetach.
     */
    @Override
    public void onDetach() {
        super.onDetach();

        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Relies on onActivityCreated having assigned fragment first. getMap may return null while the
     * map is not ready, in which case nothing is drawn and the next onResume tries again.
     */
    private void setupMap()
    {

        if (map == null)
        {

            map = fragment.getMap();


            if(map!=null)
            {
                map.getUiSettings().setRotateGesturesEnabled(true);
                map.getUiSettings().setCompassEnabled(false);

                // The gesture and compass settings change several times in this method, and the
                // later calls win. After the calls at the end, the compass is off, scrolling is
                // off, rotation is on, and the other gestures stay off from
                // setAllGesturesEnabled(false).
                map.getUiSettings().setCompassEnabled(true);

                map.getUiSettings().setAllGesturesEnabled(false);

                try {

                    Bitmap resizedBitmap = null;
                    if (map != null) {
                        map.clear();

                        // The user marker needs both coordinates present. If the custom pin bitmap
                        // cannot be built, it falls back to the default marker with the same
                        // position and title.
                        if(my_Content!=null &&my_Content.getLatitude()!=null && my_Content.getLongitude()!=null )
                        {
                            Log.i("Taxi_map","my_Content !=null");
                            try
                            {
                                resizedBitmap = GoogleMapUtils.resizeMapIcons("user_location_pin", AnimationUtils.pxFromDp(24,90), AnimationUtils.pxFromDp(32,100));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (resizedBitmap!=null)
                            {
                                map.addMarker(new MarkerOptions()
                                        .icon(BitmapDescriptorFactory.fromBitmap(resizedBitmap))
                                        .position(new LatLng(my_Content.getLatitude(), my_Content.getLongitude()))
                                        .title(getResources().getString(R.string.your_current_location)));
                            }
                            else
                            {

                                map.addMarker(new MarkerOptions()
                                        .position(new LatLng(my_Content.getLatitude(), my_Content.getLongitude()))
                                        .title(getResources().getString(R.string.your_current_location)));
                            }
                        }
                        else
                        {
                            Log.i("Taxi_map","my_Content ==null");
                        }

                        // A passenger latitude or longitude of exactly 0 is treated as unset, so
                        // no taxi marker is added in that case. If the resize below throws,
                        // resizedBitmap still holds the user pin built above, and that icon is
                        // used.
                        if(my_Content!=null && my_Content.getPassengerOrder()!=null && my_Content.getPassengerOrder().getPassengerLocation()!=null && my_Content.getPassengerOrder().getPassengerLocation().latitude != 0 && my_Content.getPassengerOrder().getPassengerLocation().longitude !=0)
                        {

                            Log.i("Taxi_map","my_Content.getPassengerOrder()!=null");

                            try
                            {
                                resizedBitmap = GoogleMapUtils.resizeMapIcons("taxi_location_pin", AnimationUtils.pxFromDp(24,90), AnimationUtils.pxFromDp(32,100));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            if (resizedBitmap!=null)
                            {
                                Log.i("Taxi_map","" + my_Content.getPassengerOrder().getPassengerLocation());

                                map.addMarker(new MarkerOptions()
                                        .icon(BitmapDescriptorFactory.fromBitmap(resizedBitmap))
                                        .position(my_Content.getPassengerOrder().getPassengerLocation())
                                        .title(getResources().getString(R.string.taxi_location)));
                            }
                            else
                            {
                                map.addMarker(new MarkerOptions()
                                        .position(my_Content.getPassengerOrder().getPassengerLocation())
                                        .title(getResources().getString(R.string.taxi_location)));
                            }
                        }
                        else
                        {
                            Log.i("Taxi_map","my_Content.getPassengerOrder()==null");
                        }
                        Log.i("Taxi_map_camera", ""+my_Content.getLatitude()+","+my_Content.getLongitude());

                        // The camera centres on the passenger-order location, not on the booking's
                        // own latitude and longitude that are logged just above. It uses zoom 9,
                        // bearing 90 and tilt 40.
                        CameraPosition cameraPosition = new CameraPosition.Builder()
                                .target(my_Content.getPassengerOrder().getPassengerLocation()).zoom(9).bearing(90).tilt(40).build();

                        map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                    } else {
                        Log.i("Taxi_map","map==null");
                    }

                    map.getUiSettings().setRotateGesturesEnabled(true);
                    map.getUiSettings().setCompassEnabled(false);

                    map.getUiSettings().setScrollGesturesEnabled(false);
                }
                catch (NullPointerException ee)
                {
                    Log.i("Taxi_map","exeption");
                    ee.printStackTrace();
                }
            }
        }
    }

    /**
     * Replaces the booking and redraws the markers and camera only if the map was already built.
     * When map is still null, only my_Content changes, and setupMap draws it on the next resume.
     */
    public void updatemapView(Taxi_Booking taxi_booking)
    {
        this.my_Content = taxi_booking;

        try {
            if(map!=null)
            {
                if (map != null) {
                    Bitmap resizedBitmap = null;
                    map.clear();


                    if(my_Content!=null &&my_Content.getLatitude()!=null && my_Content.getLongitude()!=null )
                    {
                        Log.i("Taxi_map","my_Content !=null");
                        try
                        {
                            resizedBitmap = GoogleMapUtils.resizeMapIcons("user_location_pin", AnimationUtils.pxFromDp(24,90), AnimationUtils.pxFromDp(32,100));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (resizedBitmap!=null)
                        {
                            map.addMarker(new MarkerOptions()
                                    .icon(BitmapDescriptorFactory.fromBitmap(resizedBitmap))
                                    .position(new LatLng(my_Content.getLatitude(), my_Content.getLongitude()))
                                    .title(getResources().getString(R.string.your_current_location)));
                        }
                        else
                        {

                            map.addMarker(new MarkerOptions()
                                    .position(new LatLng(my_Content.getLatitude(), my_Content.getLongitude()))
                                    .title(getResources().getString(R.string.your_current_location)));
                        }
                    }
                    else
                    {
                        Log.i("Taxi_map","my_Content ==null");
                    }

                    // Uses the same zero-coordinate check as setupMap. Here the passenger marker
                    // is built with the "user_location_pin" bitmap and the your_current_location
                    // title, so both markers can look alike on screen.
                    if(my_Content!=null && my_Content.getPassengerOrder()!=null && my_Content.getPassengerOrder().getPassengerLocation()!=null && my_Content.getPassengerOrder().getPassengerLocation().latitude != 0 && my_Content.getPassengerOrder().getPassengerLocation().longitude !=0)
                    {

                        Log.i("Taxi_map","my_Content.getPassengerOrder()!=null");

                        try
                        {
                            resizedBitmap = GoogleMapUtils.resizeMapIcons("user_location_pin", AnimationUtils.pxFromDp(24,90), AnimationUtils.pxFromDp(32,100));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        if (resizedBitmap!=null)
                        {
                            Log.i("Taxi_map","" + my_Content.getPassengerOrder().getPassengerLocation());

                            map.addMarker(new MarkerOptions()
                                    .icon(BitmapDescriptorFactory.fromBitmap(resizedBitmap))
                                    .position(my_Content.getPassengerOrder().getPassengerLocation())
                                    .title(getResources().getString(R.string.your_current_location)));
                        }
                        else
                        {
                            map.addMarker(new MarkerOptions()
                                    .position(my_Content.getPassengerOrder().getPassengerLocation())
                                    .title(getResources().getString(R.string.your_current_location)));
                        }
                    }
                    else
                    {
                        Log.i("Taxi_map","my_Content.getPassengerOrder()==null");
                    }
                    Log.i("Taxi_map_camera", ""+my_Content.getLatitude()+","+my_Content.getLongitude());

                    CameraPosition cameraPosition = new CameraPosition.Builder()
                            .target(my_Content.getPassengerOrder().getPassengerLocation()).zoom(9).bearing(90).tilt(40).build();

                    map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));


                } else {
                    Log.i("Taxi_map", "map==null");
                }


            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Printed on every call, whether or not the map was redrawn.
        System.out.println("Taxi_status ,  SD_TaxiMapTextDetails_fragment.updatemapView , here to update the map View  1");

    }

    // Convert the driver's Base64 image
    public Bitmap convertBase64ToBitmap(String b64) {

        Bitmap imageBitmap=null;
        if (b64 != null) {
            byte[] imageAsBytes = Base64.decode(b64, Base64.DEFAULT);
            imageBitmap= BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
        }
        return imageBitmap;
    }

}
