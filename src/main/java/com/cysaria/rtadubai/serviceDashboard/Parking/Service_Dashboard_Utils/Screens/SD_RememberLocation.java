/*
 * Shows a saved parking spot: floor and note from RTA.remember_location_detail, a photo whose file
 * path sits in default shared preferences under "rememberlocation", and a map marker at the
 * coordinates in the "Parking_Location" preferences. The two direction controls pair the current
 * GPS position with the saved coordinates and open Navigator with them. The close control wipes
 * both preference stores and the RTA fields, then asks the parent parking_fra to update. Lifecycle
 * order matters: onCreateView binds views, onActivityCreated attaches the child map fragment, and
 * onResume calls setupMap, which reads that map fragment.
 */
package com.cysaria.rtadubai.serviceDashboard.Parking.Service_Dashboard_Utils.Screens;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.m4b.maps.CameraUpdateFactory;
import com.google.android.m4b.maps.GoogleMap;
import com.google.android.m4b.maps.SupportMapFragment;
import com.google.android.m4b.maps.model.CameraPosition;
import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.MarkerOptions;
import com.rey.material.app.Dialog;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.otherProjectScreens.Navigator.Navigator;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;
import com.cysaria.rtadubai.projectUtils.Utils.GPSTracker;
import com.cysaria.rtadubai.projectUtils.Utils.TouchImageView;
import com.cysaria.rtadubai.serviceDashboard.Parking.parking_fra;

import java.io.File;
import java.lang.reflect.Field;

public class SD_RememberLocation extends Fragment {

    private RelativeLayout top_block_src2_a_last;
    private TextView floor_wrod_last, floor_number, noteeee, dirr_text, floor;
    private ImageView direction, Remember_image, closeclose;
    /**
     * Child map fragment, found or created in onActivityCreated and read by setupMap.
     */
    private SupportMapFragment fragment;
    /**
     * Cached once obtained, so setupMap configures the map only once per fragment instance.
     */
    private GoogleMap map;

    /**
     * Root view from onCreateView; findView reads from it, so it must be assigned first.
     */
    private View v;

    /**
     * The framework recreates fragments through a public no-argument constructor, so none of the
     * state here can come in through constructor arguments.
     */
    public SD_RememberLocation() {
        // Required empty public constructor
    }

    private void findView() {

        top_block_src2_a_last = (RelativeLayout) v.findViewById(R.id.top_block_src2_a_last);
        floor_wrod_last = (TextView) v.findViewById(R.id.floor_wrod_last);
        floor_number = (TextView) v.findViewById(R.id.floor_number);
        noteeee = (TextView) v.findViewById(R.id.noteeee);
        direction = (ImageView) v.findViewById(R.id.direction);
        dirr_text = (TextView) v.findViewById(R.id.dirr_text);
        Remember_image = (ImageView) v.findViewById(R.id.Remember_image);
        closeclose = (ImageView) v.findViewById(R.id.closeclose);
        floor = (TextView) v.findViewById(R.id.floor);
    }

    private void setFonts() {
        floor_wrod_last.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));
        floor_number.setTypeface(Fonts.getTypeFace(getActivity(), "rcr"));
        noteeee.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metanormal"));
        dirr_text.setTypeface(Fonts.getTypeFace(getActivity(), "metabold"));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        v = inflater.inflate(R.layout.fragment_sd__remember_location, container, false);
        findView();
        setFonts();


        // The target comes from "Parking_Location"; a missing coordinate falls back to "0", so
        // Double.valueOf yields 0.0 rather than failing.
        direction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                GPSTracker gps = new GPSTracker(SD_RememberLocation.this.getActivity());
                Double currentLattitude = gps.getLatitude();
                Double currentLongitude = gps.getLongitude();

                SharedPreferences settings_pref = getActivity().getSharedPreferences("Parking_Location", 0);
                String latitudee = settings_pref.getString("latitude", "0");
                String longitudee = settings_pref.getString("longitude", "0");

                Double wantedLat = Double.valueOf(latitudee);
                Double wantedLong = Double.valueOf(longitudee);

                System.out.println("my_lat : " + currentLattitude);
                System.out.println("my_long: " + currentLongitude);

                System.out.println("wanted lat : " + wantedLat);
                System.out.println("wanted long :" + wantedLong);

                // Any failure while building or starting the Navigator intent is only printed, and
                // the tap does nothing visible.
                try {

                    Intent intent = new Intent(SD_RememberLocation.this.getActivity(), Navigator.class);
                    // Example: current position 25.2, 55.3 and saved spot 25.1, 55.2 give markers
                    // "25.2,55.3,25.1,55.2", in the order current latitude, current longitude,
                    // target latitude, target longitude.
                    String locations_data = currentLattitude + "," + currentLongitude + "," + wantedLat + "," + wantedLong;
                    intent.putExtra("markers", locations_data);
                    intent.putExtra("name", getResources().getString(R.string.your_distination));
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);


                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        // Same behaviour as the direction icon handler; a change to one should be copied to the
        // other.
        dirr_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                GPSTracker gps = new GPSTracker(SD_RememberLocation.this.getActivity());
                Double currentLattitude = gps.getLatitude();
                Double currentLongitude = gps.getLongitude();

                SharedPreferences settings_pref = getActivity().getSharedPreferences("Parking_Location", 0);
                String latitudee = settings_pref.getString("latitude", "0");
                String longitudee = settings_pref.getString("longitude", "0");

                Double wantedLat = Double.valueOf(latitudee);
                Double wantedLong = Double.valueOf(longitudee);

                System.out.println("my_lat : " + currentLattitude);
                System.out.println("my_long: " + currentLongitude);

                System.out.println("wanted lat : " + wantedLat);
                System.out.println("wanted long :" + wantedLong);


                try {

                    Intent intent = new Intent(SD_RememberLocation.this.getActivity(), Navigator.class);
                    String locations_data = currentLattitude + "," + currentLongitude + "," + wantedLat + "," + wantedLong;
                    intent.putExtra("markers", locations_data);
                    intent.putExtra("name", getResources().getString(R.string.your_distination));
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);


                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });


        // getParentFragment is cast to parking_fra, so this screen must be hosted as a child of
        // that fragment.
        closeclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //delete
                System.out.println("cleared");
                // An empty path is stored rather than the key being removed; the image loaders
                // treat a zero-length path as no photo.
                PreferenceManager.getDefaultSharedPreferences(RTA.getContext()).edit().putString("rememberlocation", "").apply();

                SharedPreferences settings_pref = getActivity().getSharedPreferences("Parking_Location", 0);
                SharedPreferences.Editor editor = settings_pref.edit();
                // clear() wipes every key in "Parking_Location", including the coordinates the map
                // and direction controls read.
                editor.clear().apply();
                RTA.remember_location_detail = null;
                RTA.remember_location = false;
                // RTA is reset before the parent update, so any Parking_Dashboard_PagerAdapter
                // built afterwards finds remember_location_detail null and leaves this page out.
                RTA.edited = false;
                ((parking_fra) getParentFragment()).Update_Parking_Dashboard();
            }
        });

        // Without saved details the text views keep their layout values.
        if (RTA.remember_location_detail != null) {
            floor_number.setText(RTA.remember_location_detail.getFloor());

            // A floor that is empty or only whitespace hides the floor label entirely.
            if (RTA.remember_location_detail.getFloor().toString().trim().equalsIgnoreCase("")) {
                floor.setText("");
                floor.setVisibility(View.GONE);

            } else {


                // Capitalises the first character of the floor, so "b2" becomes "B2"; the floor is
                // non-empty here, so substring(0, 1) has a character to take.
                String output = RTA.remember_location_detail.getFloor().substring(0, 1).toUpperCase() + RTA.remember_location_detail.getFloor().substring(1);
                floor.setText(getResources().getString(R.string.floor_park) + "  " + output);

            }
            noteeee.setText(RTA.remember_location_detail.getNote());
        }

        try {
            // A zero-length path means no photo was stored, and the image view keeps its layout
            // defaults.
            String ImagePath = PreferenceManager.getDefaultSharedPreferences(RTA.getContext()).getString("rememberlocation", "");
            if (ImagePath != null && ImagePath.length() > 0) {
                try {
                    SharedPreferences edittt = PreferenceManager.getDefaultSharedPreferences(RTA.getContext());
                    if (edittt.getString("rememberlocation", "").length() > 0) {
                        File photoFile = new File(edittt.getString("rememberlocation", ""));
                        Remember_image.setPadding(0, 0, 0, 0);
                        Remember_image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        // Disk and memory caching are off, so the file is decoded again on each
                        // load and a photo replaced at the same path is not shown from cache.
                        Glide.with(getActivity()).asBitmap()//here! only load bitmap
                                .load(photoFile)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .centerCrop().into(Remember_image);
                    } else {
                        System.out.println("not found 1 ");
                    }


                } catch (Exception ex) {
                    ex.printStackTrace();

                }
            } else {
                System.out.println("not found 2");
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Tapping the photo opens a dialog with a zoomable view that loads the same file.
        Remember_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                try {
                    // Guards against a tap arriving after the fragment has left its activity.
                    if (getActivity() != null) {
                        Dialog HARESPointDialog = new Dialog(getActivity());
                        HARESPointDialog.applyStyle(R.style.Material_App_Dialog_TimePicker)
                                .contentView(R.layout.dialog_fragment).cancelable(true).show();
                        final TouchImageView camera_photo = (TouchImageView) HARESPointDialog.findViewById(R.id.camera_photo);

                        // Allows zooming up to five times the fitted size.
                        camera_photo.setMaxZoom(5f);
                        try {
                            String ImagePath = PreferenceManager.getDefaultSharedPreferences(RTA.getContext()).getString("rememberlocation", "");
                            if (ImagePath != null && ImagePath.length() > 0) {
                                try {
                                    SharedPreferences edittt = PreferenceManager.getDefaultSharedPreferences(RTA.getContext());
                                    if (edittt.getString("rememberlocation", "").length() > 0) {
                                        File photoFile = new File(edittt.getString("rememberlocation", ""));
                                        Glide.with(getActivity()).asBitmap()//here! only load bitmap
                                                .load(photoFile)
                                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                                .skipMemoryCache(true)
                                                .centerCrop().into(camera_photo);
                                    } else {
                                        System.out.println("not found 1 ");
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            } else {
                                System.out.println("not found 2");
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // The map lives in this fragment's own layout, so it is managed by the child manager; an
        // existing instance is reused after recreation instead of adding a second one.
        FragmentManager fm = getChildFragmentManager();
        fragment = (SupportMapFragment) fm.findFragmentById(R.id.map_parking_inner_fra);
        if (fragment == null) {
            fragment = SupportMapFragment.newInstance();
            try {
                // commit throws IllegalStateException once state has been saved; the retry uses
                // commitAllowingStateLoss, which accepts that the transaction may be lost on
                // restore.
                fm.beginTransaction().replace(R.id.map_parking_inner_fra, fragment).commit();
            } catch (Exception e) {
                fm.beginTransaction().replace(R.id.map_parking_inner_fra, fragment).commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, but setupMap does nothing once the map has been obtained.
        setupMap();
    }

    @Override
    public void onDetach() {
        // Uses reflection to set the support Fragment's private mChildFragmentManager field to
        // null; if the field is missing or cannot be set, the exception is rethrown as a
        // RuntimeException.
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

    private void setupMap() {
        if (map == null) {
            // getMap can return null before the map is ready; map then stays null and the next
            // onResume tries again.
            map = fragment.getMap();
            if (map != null) {


                // The later settings override these, leaving rotation on, the compass off and
                // scrolling off.
                map.getUiSettings().setRotateGesturesEnabled(true);
                map.getUiSettings().setCompassEnabled(false);
                map.getUiSettings().setCompassEnabled(true);


                try {
                    if (map != null) {


                        // Saved parking location
                        SharedPreferences settings_pref = getActivity().getSharedPreferences("Parking_Location", 0);
                        String latitudee = settings_pref.getString("latitude", "0");
                        String longitudee = settings_pref.getString("longitude", "0");
                        String title = settings_pref.getString("locationName", "0");
                        String note = settings_pref.getString("note", "0");
                        String floor = settings_pref.getString("floor", "0");


                        // Removes earlier markers so only the saved spot is shown after a repeated
                        // setup.
                        map.clear();
                        map.addMarker(new MarkerOptions()
                                .position(new LatLng(Double.valueOf(latitudee), Double.valueOf(longitudee))));
                        CameraPosition cameraPosition = new CameraPosition.Builder()
                                .target(new LatLng(Double.valueOf(latitudee), Double.valueOf(longitudee))).zoom(17f).bearing(90).tilt(40).build();
                        map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                    }


                    map.getUiSettings().setRotateGesturesEnabled(true);
                    map.getUiSettings().setCompassEnabled(false);
                    // With scrolling off, the user cannot pan away from the saved spot.
                    map.getUiSettings().setScrollGesturesEnabled(false);
                } catch (NullPointerException ee) {
                    ee.printStackTrace();
                }
            }
        }
    }


    /**
     * Multiplies dp by the screen density, so 10 dp at density 2.0 gives 20 px.
     */
    public float pxFromDp(final Context context, final float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
