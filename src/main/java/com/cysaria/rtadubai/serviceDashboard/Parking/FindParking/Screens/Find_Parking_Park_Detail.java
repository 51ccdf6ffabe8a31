/*
 * Shows the detail screen for one parking location: a ring gauge of occupancy, the share of free
 * spaces, the distance from the device, zone and fee text, and a small map with one marker. The
 * item and a section number come in through the two-argument constructor and are copied into the
 * arguments bundle, so onCreate can rebuild them after the fragment is recreated. onCreateView
 * fills every widget from that item and branches on its location type (ON_STREET, OFF_STREET or
 * DUBAI_MALL). onActivityCreated attaches the map fragment, and onResume then configures the map
 * once it is available and drops the marker on the centroid of the item's geo points.
 */
package com.cysaria.rtadubai.serviceDashboard.Parking.FindParking.Screens;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.m4b.maps.CameraUpdateFactory;
import com.google.android.m4b.maps.GoogleMap;
import com.google.android.m4b.maps.SupportMapFragment;
import com.google.android.m4b.maps.model.BitmapDescriptorFactory;
import com.google.android.m4b.maps.model.CameraPosition;
import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Master_Parking;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.geoLocation;
import com.cysaria.rtadubai.projectUtils.Utils.CaclulateDistance;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomTypefaceSpan;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;
import com.cysaria.rtadubai.projectUtils.Utils.GPSTracker;
import com.cysaria.rtadubai.rightMenu.infoMenu.termsCondition_PrivacyPolicy.TermsConditions;
import com.cysaria.rtadubai.serviceDashboard.Parking.RememberMyLocation;
import com.cysaria.rtadubai.serviceDashboard.Parking.click_add;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Locale;

public class Find_Parking_Park_Detail extends Fragment {

 /**
  * Back arrow, taken from the left-to-right or the Arabic id depending on the locale chosen in
  * onCreateView.
  */
 private ImageView back ;
 /**
  * Child map fragment, looked up or created in onActivityCreated; setupMap reads it, so
  * onActivityCreated has to have run before onResume.
  */
 private  SupportMapFragment fragment ;
 /**
  * Stays null until the map fragment returns a map; setupMap uses that null as its 'not configured
  * yet' flag.
  */
 private GoogleMap map;
 private CustomFontTextView texttext;
 private TextView holiday;
 private TextView Charging_Hours;
 private TextView Timing_Value ,ZoneId;
 private TextView FarFRom;
             private TextView ZoneDetailleft;
             private TextView Empty_spaces, Empty_spaces_1;
             private RelativeLayout remeberLocation;
 private CustomFontTextView CLick_park;
 private GPSTracker gps ;
 /**
  * Device position from GPSTracker, read only when a location is available.
  */
 private Double  current_longitude  ;
 private Double current_latitude ;
             /**
              * Centroid of the item's geo points, computed in onCreateView; the distance text, the
              * map camera and the remember-location extras all use these two values.
              */
             private Double item_Latitude,item_Longtude;
             private ImageView empty_spaces_0, empty_spaces_1;
             private View seperator;

            /**
             * Screen height in pixels, filled by setupMap to size the map view.
             */
            private int Height;
             private ScrollView scrollView;
             private View topView;
             private RelativeLayout detail_relative;
    private View v;

            /**
             * Fragment recreation goes through this empty constructor; onCreate then rebuilds
             * my_content, Parkingitems and Section from the arguments bundle.
             */
            public Find_Parking_Park_Detail () {}
            /**
             * Always holds just the one displayed item; setupMap loops over it to place markers.
             */
            private ArrayList<Master_Parking> Parkingitems;
            private Master_Parking my_content ;
            /**
             * Chooses the header title: 1, 2 and 3 map to the three title strings, and any other
             * value keeps the layout's default text.
             */
            private Integer Section = 0;
            /**
             * Bundle keys shared by the constructor, which writes them, and onCreate, which reads
             * them back.
             */
            private static final String ARG_CONTENT = "content";
            private static final String ARG_SECTION = "section";



            /**
             * The parking item and the section arrive through this constructor, which also stores
             * them in the arguments bundle, so a fragment recreated through the empty constructor
             * restores them in onCreate.
             */
            @SuppressLint("ValidFragment")
            public Find_Parking_Park_Detail  (Master_Parking Content, Integer Sectiondd) {

                this.Section = Sectiondd;



                    this.my_content = Content;
                    Parkingitems = new ArrayList<Master_Parking>() ;
                    Parkingitems.add(Content);

                    Bundle detailArgs = new Bundle();
                    // The item goes into the bundle as a Gson JSON string, and onCreate parses
                    // that string back into Master_Parking with Gson.
                    detailArgs.putString(ARG_CONTENT, new Gson().toJson(Content));
                    detailArgs.putInt(ARG_SECTION, Sectiondd);
                    setArguments(detailArgs);

                        }

            @Override
            public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // my_content is non-null only when the two-argument constructor ran on this
                // instance, so the bundle is parsed only after recreation. If the JSON string is
                // absent, the fields stay empty and onCreateView will fail on a null item.
                if (my_content == null && getArguments() != null) {
                    String contentJson = getArguments().getString(ARG_CONTENT);
                    if (contentJson != null) {
                        my_content = new Gson().fromJson(contentJson, Master_Parking.class);
                        Parkingitems = new ArrayList<Master_Parking>();
                        Parkingitems.add(my_content);
                        Section = getArguments().getInt(ARG_SECTION);
                    }
                }
            }


            /**
             * Takes the arithmetic mean of the points' latitudes and longitudes, returned as {lat,
             * lon}. This is a plain average, not a geodesic centre, which is close enough for the
             * small areas a parking zone covers.
             */
            public static Double[] centroid(ArrayList<geoLocation> points) {
                Double[] centroid = {0.0, 0.0};

                for (int i = 0; i < points.size(); i++) {
                    centroid[0] += points.get(i).getLatitude() ;
                    centroid[1] += points.get(i).getLongitude();
                }

                int totalPoints = points.size();
                // Worked example: the points (25.0, 55.0) and (25.2, 55.4) give {25.1, 55.2}. An
                // empty list divides 0.0 by 0 and yields NaN for both values, and a null list
                // throws.
                centroid[0] = centroid[0] / totalPoints;
                centroid[1] = centroid[1] / totalPoints;

                return centroid;
            }


            @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

                // Inflate the layout for this fragment
                if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi") ) {
                    // The locales en, ru and hi get the left-to-right layout; every other locale
                    // gets the Arabic layout, and the id choice below repeats the same test.
                    v =  inflater.inflate(R.layout.fragment_find__parking__park__detail, container, false);
                }  else  {
                    v =  inflater.inflate(R.layout.fragment_find__parking__park__detail_ar, container, false);
                }
         seperator =       v.findViewById(R.id.seperator);
         System.out.println("Find , Find_Parking_Park_Detail ");


    DecoView    arcView = (DecoView) v.findViewById(R.id.dynamicArcView);
       final TextView view = (TextView)  v.findViewById(R.id.percent);
        final TextView available = (TextView)  v.findViewById(R.id.available);
        holiday = (TextView)  v.findViewById(R.id.holiday);
        Charging_Hours = (TextView)  v.findViewById(R.id.Charging_Hours);
        topView = v.findViewById(R.id.topView);
        scrollView = (ScrollView) v.findViewById(R.id.scrollView);
        detail_relative = (RelativeLayout) v.findViewById(R.id.detail_relative);

        ZoneId = (TextView)  v.findViewById(R.id.ZoneId);
        FarFRom = (TextView)  v.findViewById(R.id.FarFRom);
        ZoneDetailleft = (TextView)  v.findViewById(R.id.ZoneDetailleft);
        Empty_spaces = (TextView)  v.findViewById(R.id.Empty_spaces);
        Timing_Value = (TextView)  v.findViewById(R.id.Timing_Value);
        remeberLocation = (RelativeLayout) v.findViewById(R.id.remeberLocation);
        CLick_park = (CustomFontTextView) v.findViewById(R.id.CLick_park);
        empty_spaces_0 =(ImageView) v.findViewById(R.id.empty_spaces_0);
        empty_spaces_1 =(ImageView) v.findViewById(R.id.empty_spaces_1);
        Empty_spaces_1 = (TextView)  v.findViewById(R.id.Empty_spaces_1);






        if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi") ) {


            // The two layouts use different ids for the title and the back arrow, so these lookups
            // must match the layout inflated above.
            texttext =(CustomFontTextView) v.findViewById(R.id.texttext);
            back =(ImageView) v.findViewById(R.id.back);




        }  else {

            texttext =(CustomFontTextView) v.findViewById(R.id.texttext_ar);
            back =(ImageView) v.findViewById(R.id.back_ar);

        }


                texttext.setVisibility(View.VISIBLE);
                if (Section == 1 ) {
                    texttext.setText(getResources().getString(R.string.parking_public_Area));

                }else if (Section == 2) {
                    texttext.setText(getResources().getString(R.string.parking_multi_parking));


                } else if (Section == 3) {
                    texttext.setText(getResources().getString(R.string.parking_Dubai_mall));

                }

                back.setVisibility(View.VISIBLE);

                back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Back goes through the host activity's back handling rather than popping
                        // this fragment directly.
                        getActivity().onBackPressed();
                    }
                });

               topView.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {

                       // Tapping the top area scrolls the detail panel back up with an animation.
                       scrollView.smoothScrollTo(0,scrollView.getTop());

                   }
               });

                // 500 ms after the view is built, the scroll view is moved to the bottom so the
                // details show below the map. The try block swallows any exception thrown by the
                // scroll call.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        try {

                            System.out.println("FindParking , Post Delayed");
                            scrollView.smoothScrollTo(0,scrollView.getBottom());
                        } catch (Exception ee) {


                        }

                    }
                }, 500);



        available.setTypeface(Fonts.getTypeFace(RTA.getContext(),"metanormal"));

        view.setTypeface(Fonts.getTypeFace(RTA.getContext(),"rcr"));




                // The item must be non-null and must have an availability item with non-null
                // vacant and occupied counts. The total below is computed outside any try block,
                // so onCreateView depends on these values being present.
                final Master_Parking item = my_content ;

                System.out.println("findParkings adapter item  : " + item.toString());



                float  percentageRemain =  0.0f;
                // The arc's stroke width is 5 dp in pixels; at density 2.0 that is 10 px.
                float halfOfPixel = pxFromDp(RTA.getContext() , 5f);



                // The grey series fills the full 0–100 range and acts as the ring's background
                // track.
                final SeriesItem GrayseriesItem1 = new SeriesItem.Builder(Color.argb(255, 218, 218, 218))

                        .setRange(0f, 100f, 100f)
                        .setLineWidth(halfOfPixel)
                        .setInitialVisibility(true)
                        .build();

                // The foreground series starts at 0 and is later animated to the occupancy value.
                // An OvershootInterpolator with tension 0 gives an ease-out without overshoot.
                final SeriesItem GreenseriesItem0 = new SeriesItem.Builder(Color.argb(255, 246, 65, 65))

                        .setRange(0f, 100f, 0f)
                        .setLineWidth(halfOfPixel)
                        .setInitialVisibility(true)
                        .setInterpolator(new OvershootInterpolator(percentageRemain))
                        .setShowPointWhenEmpty(false)
                        .setCapRounded(false)
                        .build();






                arcView.addSeries(GrayseriesItem1);
                // addSeries returns the index that the move event below targets.
                int greenIndex = arcView.addSeries(GreenseriesItem0);





                // This event reveals both series at once, with no delay, over 600 ms.
                arcView.addEvent(new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true)
                        .setDelay(0)
                        .setDuration(600)
                        .build());






                        // CALCULATING VALUES  ...

                    try {

                        System.out.println("======= REGULAR_vacant =" + item.getAvailabiltyItem().getREGULAR_vacant());
                        System.out.println("======= getREGULAR_occupied =" + item.getAvailabiltyItem().getREGULAR_occupied());
                        } catch (Exception e) {
                       e.printStackTrace();
                    }


                // The occupancy figure is worked out in integers. Example: 30 vacant and 70
                // occupied give a total of 100, then 30*100/100 = 30 % vacant, then 100 − 30 = 70,
                // so the arc is driven to 70. A total of 0 is turned into 0 % vacant, which avoids
                // dividing by zero and drives the arc to 100.
                Integer regularTotal = item.getAvailabiltyItem().getREGULAR_vacant() + item.getAvailabiltyItem().getREGULAR_occupied();
                // Integer division truncates: 1 vacant out of 3 gives 33, not 33.3.
                Integer availabled = regularTotal == 0 ? 0 : (item.getAvailabiltyItem().getREGULAR_vacant() * 100) / regularTotal;



                if (availabled < 0) {availabled = 0;}

                availabled = 100 - availabled ;




                // The arc is filled to the occupied percentage, while the listener below converts
                // each animation step back into a free percentage for the text.
                arcView.addEvent(new DecoEvent.Builder(availabled).setIndex(greenIndex).setDelay(0).build());





                GreenseriesItem0.addArcSeriesItemListener(new SeriesItem.SeriesItemListener() {
                    @Override
                    public void onSeriesItemAnimationProgress(float percentComplete, float currentPosition) {
                        String format = "%.0f%%";
                        // This maps the current arc position onto 0..1 over the series range
                        // 0–100; a position of 70 gives 0.7.
                        float percentFilled = ((currentPosition - GreenseriesItem0.getMinValue()) / (GreenseriesItem0.getMaxValue() - GreenseriesItem0.getMinValue()));


                        if("%.0f%%".contains("%%")) {

                            // Inverting gives the free share, so 0.7 becomes 0.3 and the label
                            // reads "30%". Negative values from the animation are clamped to 0.
                            float percentFilled_new = 1 - percentFilled;

                            if (percentFilled_new < 0) {
                                percentFilled_new = 0;

                            }

                            percentFilled = percentFilled_new;



                            view.setText(String.format(Locale.US, format, (percentFilled * 100f)));

                            // Colours follow the free percentage: below 10 is red, 10 up to but
                            // not including 70 is orange, and 70 or more is dark blue. The number,
                            // the arc and the "available" label all change together, so 30 % shows
                            // orange.
                            if ((percentFilled * 100f) >= 10 && (percentFilled * 100f) < 70) {
                                view.setTextColor(Color.parseColor("#f78f1e"));
                                GreenseriesItem0.setColor(Color.parseColor("#f78f1e"));
                                available.setTextColor(Color.parseColor("#f78f1e"));


                            } else if ((percentFilled * 100f) >= 70) {

                                view.setTextColor(Color.parseColor("#171c8f"));
                                GreenseriesItem0.setColor(Color.parseColor("#171c8f"));
                                available.setTextColor(Color.parseColor("#171c8f"));

                            } else {

                                view.setTextColor(Color.parseColor("#f64141"));
                                GreenseriesItem0.setColor(Color.parseColor("#f64141"));
                                available.setTextColor(Color.parseColor("#f64141"));

                            }





                        } else {


                            view.setText(String.format(Locale.US, format, (currentPosition)));
                            if (currentPosition >= 10 && currentPosition < 70) {
                                view.setTextColor(Color.parseColor("#f78f1e"));
                                GreenseriesItem0.setColor(Color.parseColor("#f78f1e"));


                            } else if (currentPosition >= 70) {
                                view.setTextColor(Color.parseColor("#171c8f"));
                                GreenseriesItem0.setColor(Color.parseColor("#171c8f"));


                            } else {
                                view.setTextColor(Color.parseColor("#f64141"));
                                GreenseriesItem0.setColor(Color.parseColor("#f64141"));


                            }



                        }

                    }

                    @Override
                    public void onSeriesItemDisplayProgress(float percentComplete) {

                    }
                });



        // GPSTracker is built with the application context; canGetLocation decides whether a
        // distance can be shown.
        gps = new GPSTracker(RTA.getContext());



        // The item's position is the centroid of its geo points, stored in fields so the map and
        // the remember-location screen use the same coordinates.
        Double latlon_Array[] = centroid(item.getGeoLocations());
        item_Latitude = latlon_Array[0];
        item_Longtude=latlon_Array[1];




        if (gps.canGetLocation()) {



            current_longitude = gps.getLongitude();
            current_latitude = gps.getLatitude();


          Double  calculated_distance =     CaclulateDistance.getDistanceBetweenTwoPoints(current_latitude,current_longitude, item_Latitude,item_Longtude);

             // The result is treated as metres: anything above 1000 is divided by 1000 and
             // labelled in kilometres, and intValue truncates the number. For example, 2750
             // becomes "2 km" and 640 becomes "640 m".
             if (calculated_distance > 1000) {



                 calculated_distance  = calculated_distance / 1000 ;

                 // Left-to-right locales put the number first, while the Arabic layout adds the
                 // "distance" word in front.
                 if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi") ) {


                     FarFRom.setText( calculated_distance.intValue() + " " + getResources().getString(R.string.Kilometeraway));


                 } else {

                     FarFRom.setText(getResources().getString(R.string.distance)  +  " " + calculated_distance.intValue() + " " + getResources().getString(R.string.Kilometeraway));

                 }

             } else {


                 if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi") ) {


                     FarFRom.setText( calculated_distance.intValue() + " " + getResources().getString(R.string.meteraway));


                 } else {

                     FarFRom.setText(getResources().getString(R.string.distance)   +  " " + calculated_distance.intValue() + " " + getResources().getString(R.string.meteraway));

                 }


             }



            System.out.println("FindParking ," + "cmy current location is x=" + current_longitude + " y=" + current_latitude);


        } else {


            // Without a location fix, the distance row shows the "not available" text instead of a
            // number.
            FarFRom.setText(getResources().getString(R.string.distance)  +  " " + getResources().getString(R.string.na_location));

            System.out.println("FindParking ," + "cant get you location gps is disabled");

        }



        // Each branch fills the same widgets differently for each location type. A type outside
        // these three leaves the layout's default text in place.
        if (item.getLocationType().equalsIgnoreCase("ON_STREET") ) {

            ZoneId.setText(item.getZoneNumber());

            try {
                Log.d("here is to"," bold the number onCreateView: " );
                Spannable word = new SpannableString(item.getAvailabiltyItem().getREGULAR_vacant().toString() + " " + getResources().getString(R.string.emptySpaces));
                // Only the leading number is bold: in "12 empty spaces" the span covers characters
                // 0 to 2. The end index comes from the same toString, so it always matches the
                // prefix.
                word.setSpan(new CustomTypefaceSpan("", Fonts.getTypeFace(getActivity(), "metabold")), 0, item.getAvailabiltyItem().getREGULAR_vacant().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                Empty_spaces.setText(word);

                // The disabled-space row appears only when a disabled count exists; the first
                // row's icon is switched at the same time.
                if (item.getAvailabiltyItem().getDISABLED_vacant() != null) {
                    empty_spaces_0.setBackgroundResource(R.drawable.parking_sp);
                    empty_spaces_1.setVisibility(View.VISIBLE);
                    Empty_spaces_1.setVisibility(View.VISIBLE);
                    Spannable word1 = new SpannableString(item.getAvailabiltyItem().getDISABLED_vacant() + " " + getResources().getString(R.string.emptyspacesfordisable));
                    word1.setSpan(new CustomTypefaceSpan("", Fonts.getTypeFace(getActivity(), "metabold")), 0, item.getAvailabiltyItem().getDISABLED_vacant().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    Empty_spaces_1.setText(word1);


                } else {

                    empty_spaces_1.setVisibility(View.GONE);
                    Empty_spaces_1.setVisibility(View.GONE);


                }

            } catch (Exception ex) {

                // Any failure while building the space rows, such as a null count, hides all four
                // space views rather than showing partial text.
                Empty_spaces.setVisibility(View.GONE);
                empty_spaces_0.setVisibility(View.GONE);
                empty_spaces_1.setVisibility(View.GONE);
                Empty_spaces_1.setVisibility(View.GONE);
                System.out.println("FindParking , exception at Empty Spaces ....");
                ex.printStackTrace();


            }

            // On-street zones show the free-parking notice in the holiday row.
            holiday.setText(getResources().getString(R.string.freeParkingOnfriday));

            try {


                ZoneDetailleft.setText(item.getFeeList());
            } catch (Exception ex ) {


            }

            try {

                String Slots = "";

                // Each time slot becomes one "from - to" line, and each line ends with a newline,
                // including the last one.
                for ( int i = 0; i < item.getParkingSlots().size(); i++ ) {

                    Slots = Slots + item.getParkingSlots().get(i).getFromHour() + " - " + item.getParkingSlots().get(i).getToHour() + "\n";

                }


                Log.d("Slots", "charging hours onCreateView: " + Slots);
                Timing_Value.setText(Slots);
            } catch (Exception ex) {

                System.out.println("FindParking , Exception at Parking Slot");
                ex.printStackTrace();
                // If the slot list is missing, both the label and the value are hidden.
                Timing_Value.setVisibility(View.GONE);
                Charging_Hours.setVisibility(View.GONE);

            }



        } else  if (item.getLocationType().equalsIgnoreCase("OFF_STREET") ) {

            // Phones get a smaller, density-scaled text size for the longer facility names;
            // tablets keep the size set in the layout.
            if (!RTA.isTablet()){

                ZoneId.setTextSize(pxFromDp(RTA.getContext() , 7f));

            }
            if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi") ) {


                ZoneId.setText(item.getNameEng());


            }  else {


                ZoneId.setText(item.getNameArabic());


            }





            try {


                Spannable word = new SpannableString(item.getAvailabiltyItem().getREGULAR_vacant().toString() + " " + getResources().getString( R.string.emptySpaces));
                word.setSpan(new CustomTypefaceSpan("", Fonts.getTypeFace(getActivity(), "metabold")), 0, item.getAvailabiltyItem().getREGULAR_vacant().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                Empty_spaces.setText(word);

                if (item.getAvailabiltyItem().getDISABLED_vacant() != null) {
                    empty_spaces_0.setBackgroundResource(R.drawable.parking_sp);
                    empty_spaces_1.setVisibility(View.VISIBLE);
                    Empty_spaces_1.setVisibility(View.VISIBLE);
                    Spannable word1 = new SpannableString(item.getAvailabiltyItem().getDISABLED_vacant().toString() + " " + getResources().getString(R.string.emptyspacesfordisable));
                    word1.setSpan(new CustomTypefaceSpan("", Fonts.getTypeFace(getActivity(), "metabold")), 0, item.getAvailabiltyItem().getDISABLED_vacant().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    Empty_spaces_1.setText(word1);




                } else {

                    empty_spaces_1.setVisibility(View.GONE);
                    Empty_spaces_1.setVisibility(View.GONE);


                }




            } catch (Exception ex) {

                Empty_spaces.setVisibility(View.GONE);
                empty_spaces_0.setVisibility(View.GONE);
                empty_spaces_1.setVisibility(View.GONE);
                Empty_spaces_1.setVisibility(View.GONE);
                System.out.println("FindParking , exception at Empty Spaces ....");
                ex.printStackTrace();
            }


            try {


                ZoneDetailleft.setText(item.getFeeList());
            } catch (Exception ex ) {

                // If reading the fee list throws, the generic multi-storey price text is shown
                // instead.
                ZoneDetailleft.setText(getResources().getString(R.string.multiStory_price));
            }
            // For off-street facilities the holiday row is reused as an orange terms link that
            // opens the terms screen with the isFromFindParking flag.
            holiday.setText( getResources().getString(R.string.terms));
            holiday.setTextColor(Color.parseColor("#ea8610"));



            holiday.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {




                    Intent i = new Intent(getActivity(), TermsConditions.class);
                    i.putExtra("isFromFindParking",true);
                    startActivity(i);
                    getActivity().overridePendingTransition(R.anim.right_in, R.anim.defff);



                }
            });
            // Off-street facilities always show a fixed 24/7 timing and hide the pay-parking
            // button.
            Timing_Value.setText("24/7");
            CLick_park.setVisibility(View.GONE);





        } else if (item.getLocationType().equalsIgnoreCase("DUBAI_MALL") ) {

            // INVISIBLE hides the separator but keeps its space in the layout, unlike GONE.
            seperator.setVisibility(View.INVISIBLE);


            if (!RTA.isTablet()){

                ZoneId.setTextSize(pxFromDp(RTA.getContext() , 7f));

            }
            if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi") ) {


                ZoneId.setText(item.getNameEng());


            }  else {


                ZoneId.setText(item.getNameArabic());


            }

            try {


                Spannable word = new SpannableString(item.getAvailabiltyItem().getREGULAR_vacant().toString() + " " +  getResources().getString(R.string.emptySpaces));
                word.setSpan(new CustomTypefaceSpan("", Fonts.getTypeFace(getActivity(), "metabold")), 0, item.getAvailabiltyItem().getREGULAR_vacant().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                Empty_spaces.setText(word);

                if (item.getAvailabiltyItem().getDISABLED_vacant() != null) {
                    empty_spaces_0.setBackgroundResource(R.drawable.parking_sp);
                    empty_spaces_1.setVisibility(View.VISIBLE);
                    Empty_spaces_1.setVisibility(View.VISIBLE);
                    Spannable word1 = new SpannableString(item.getAvailabiltyItem().getDISABLED_vacant().toString() +  " " + getResources().getString(R.string.emptyspacesfordisable));
                    word1.setSpan(new CustomTypefaceSpan("", Fonts.getTypeFace(getActivity(), "metabold")), 0, item.getAvailabiltyItem().getDISABLED_vacant().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    Empty_spaces_1.setText(word1);


                } else {

                    empty_spaces_1.setVisibility(View.GONE);
                    Empty_spaces_1.setVisibility(View.GONE);


                }


            } catch (Exception ex) {

                Empty_spaces.setVisibility(View.GONE);
                empty_spaces_0.setVisibility(View.GONE);
                empty_spaces_1.setVisibility(View.GONE);
                Empty_spaces_1.setVisibility(View.GONE);
                System.out.println("FindParking , exception at Empty Spaces ....");
                ex.printStackTrace();


            }


            try {


                if(RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi") ){
                    // The tariff text in the current locale's language gets the "Timing" label in
                    // front; when there is none, the maximum-stay text is shown instead.
                    if (item.getTarrifRules_EN() != null) {
                        ZoneDetailleft.setText(getResources().getString(R.string.Timing) + item.getTarrifRules_EN());
                        Log.d("parking 123123", "onCreateView: 1 1 1 " +item.getTarrifRules_EN());
                    } else {
                        Log.d("parking 123123", "onCreateView: 2 2 2 " +getResources().getString(R.string.maximumstay));
                        ZoneDetailleft.setText(getResources().getString(R.string.maximumstay));

                    }
                } else {
                    if (item.getTarrifRules_AR() != null) {
                        ZoneDetailleft.setText(getResources().getString(R.string.Timing) + item.getTarrifRules_AR());
                        Log.d("parking 123123", "onCreateView: 3 3 3 " +item.getTarrifRules_EN());
                    } else {
                        Log.d("parking 123123", "onCreateView: 4 4 4 " +getResources().getString(R.string.maximumstay));
                        ZoneDetailleft.setText(getResources().getString(R.string.maximumstay));

                    }

                }

            } catch (Exception ex) {

                ex.printStackTrace();

            }


            // The mall view shows no pay button, holiday row or charging hours, so those rows are
            // collapsed.
            CLick_park.setVisibility(View.GONE);
            holiday.setVisibility(View.GONE);
            Timing_Value.setVisibility(View.GONE);
            Charging_Hours.setVisibility(View.GONE);



        }


        // Sends the centroid coordinates to the remember-location screen as Double extras, then
        // finishes the host activity, so pressing back does not return here.
        remeberLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent i = new Intent(getActivity() , RememberMyLocation.class);
                i.putExtra("parking_lat",item_Latitude);
                i.putExtra("parking_lon",item_Longtude);
                startActivity(i);
                getActivity().overridePendingTransition(R.anim.right_in, R.anim.defff);
                getActivity().finish();


            }
        });

        // Opens the pay-parking screen with the zone number (sent under two keys) and both names.
        // The activity is finished afterwards. Only on-street items keep this button visible.
        CLick_park.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), click_add.class);
                try {

                    i.putExtra("isFromFindParking",true);
                    i.putExtra("zoneNo",item.getZoneNumber());
                    i.putExtra("zoneDescEng",item.getNameEng());
                    i.putExtra("zoneDescNat",item.getNameArabic());
                    // The maximum duration is sent as the fixed string "10", not read from the
                    // item.
                    i.putExtra("maxDuration","10");
                    i.putExtra("zoneName",item.getZoneNumber());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                startActivity(i);
                getActivity().overridePendingTransition(R.anim.right_in, R.anim.defff);
                getActivity().finish();
            }
        });



        return v;
    }



            /**
             * This only changes Section; the title is read in onCreateView, so a new value takes
             * effect the next time the view is created.
             */
            public void update(Integer sectiionn) {

                Section = sectiionn ;




            }


            @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // Reusing an existing map fragment from the child manager avoids adding a second one when
        // the fragment is recreated.
        FragmentManager fm = getChildFragmentManager();
        fragment = (SupportMapFragment) fm.findFragmentById(R.id.Find_Parking_map_detail);
        if (fragment == null) {
            fragment = SupportMapFragment.newInstance();
            fm.beginTransaction().replace(R.id.Find_Parking_map_detail, fragment).commit();
        }



    }


            @Override
    public void onDetach() {
        super.onDetach();

        try {
            // Uses reflection to set the support Fragment's private mChildFragmentManager field to
            // null on detach. If that field name does not exist, or cannot be written, a
            // RuntimeException is thrown.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

            @Override
            public void onResume() {
                super.onResume();

                // setupMap runs on every resume but does real work only while map is still null.
                setupMap();
            }


            private void setupMap() {

                // getMap can return null before the map is ready; map then stays null and the
                // setup is tried again on the next resume.
                if (map == null) {
                    // Try to obtain the map from the SupportMapFragment.
                    map = fragment.getMap();


                    if (map != null) {

                        Display display = getActivity().getWindowManager().getDefaultDisplay();
                        Point size = new Point();
                        display.getSize(size);
                        Height = size.y;


                        System.out.println("FindParking , Detail View The height is = " + Height);


                        // The map height is the screen height minus 94 dp. For example, 1920 px at
                        // density 3.0 gives 1920 − 282 = 1638 px.
                        float wanted_height = Height -  pxFromDp(getActivity(),94f);



                        System.out.println("FindParking , Detail wanted Height = " + wanted_height);
                        System.out.println("FindParking , Detail wanted Integer Height = " + Math.round(wanted_height));



                        map.getUiSettings().setRotateGesturesEnabled(true);
                        map.getUiSettings().setAllGesturesEnabled(true);
                        map.getUiSettings().setMyLocationButtonEnabled(true);
                        map.getUiSettings().setCompassEnabled(true);
                        map.getUiSettings().setMapToolbarEnabled(false);
                        // The map's view is made non-clickable, while the map's own gestures stay
                        // enabled.
                        fragment.getView().setClickable(false);


                        fragment.getView().getLayoutParams().height = Math.round(wanted_height);


                        // The camera moves 500 ms later inside a try block, so an exception from
                        // animateCamera is logged instead of thrown.
                        if (Parkingitems != null) {
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {


                                    try {

                                        CameraPosition cameraPosition = new CameraPosition.Builder()
                                                .target(new LatLng(item_Latitude, item_Longtude))      // Sets the center of the map to the parking location
                                                .zoom(17)                   // Sets the zoom
                                                .bearing(90)                // Sets the orientation of the camera to east
                                                .tilt(40)                   // Sets the tilt of the camera to 40 degrees
                                                .build();                   // Creates a CameraPosition from the builder
                                        map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

                                    } catch (Exception ex) {

                                        System.out.println("FindParking : error during animate camera");
                                        ex.printStackTrace();


                                    }

                                }
                            }, 500);


                            // Each marker sits on its item's centroid and is titled in the
                            // locale's language.
                            for (int i = 0; i < Parkingitems.size(); i++) {   // Load Parking Item Markers ...
                                MarkerOptions j = new MarkerOptions();

                                Double latlon_Array[] = centroid(Parkingitems.get(i).getGeoLocations());
                                j.position(new LatLng(latlon_Array[0],latlon_Array[1]));
                                if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi") ) {

                                    j.title(Parkingitems.get(i).getNameEng());

                                } else {

                                    j.title(Parkingitems.get(i).getNameArabic());
                                }

                                Integer markerTotal = Parkingitems.get(i).getAvailabiltyItem().getREGULAR_vacant() + Parkingitems.get(i).getAvailabiltyItem().getREGULAR_occupied();
                                // Unlike the arc, this value is the vacant percentage and is not
                                // inverted: 30 vacant out of 100 gives 30, and a total of 0 gives
                                // 0.
                                Integer availabled = markerTotal == 0 ? 0 : ( Parkingitems.get(i).getAvailabiltyItem().getREGULAR_vacant() * 100 ) / markerTotal;


                                if (availabled != null) {
                                    try {


                                        // Pin colour uses the same thresholds as the gauge (below
                                        // 10 red, 10 to 69 orange, 70 or more green). On-street
                                        // items use the plain pins and every other type uses the
                                        // "_1" variants.
                                        if (availabled >= 10 && availabled < 70) {

                                            if(Parkingitems.get(i).getLocationType().equalsIgnoreCase("ON_STREET") ) {
                                                j.icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_orange));
                                            } else {
                                                j.icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_orange_1));
                                            }





                                        } else if (availabled >= 70) {

                                            if (Parkingitems.get(i).getLocationType().equalsIgnoreCase("ON_STREET") ) {
                                                j.icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_green));
                                            } else {
                                                j.icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_green_1));
                                            }


                                        } else {


                                            if(Parkingitems.get(i).getLocationType().equalsIgnoreCase("ON_STREET") ) {
                                                j.icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_red));
                                            } else {
                                                j.icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_red_1));
                                            }


                                        }



                                    } catch (Exception ex ){ex.printStackTrace(); j.icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_orange));
                                    }
                                } else {

                                    j.icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_orange));
                                }


                              map.addMarker(j);







                            }


                            }







                    }
                }
            }





    /**
     * Converts dp to pixels with the display density: 7 dp at density 3.0 is 21.
     */
    public float   pxFromDp(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }






}
