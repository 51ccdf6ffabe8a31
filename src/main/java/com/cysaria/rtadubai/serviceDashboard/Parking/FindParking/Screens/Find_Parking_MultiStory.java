/*
 * Lists multi-story parking places in a grid, moving the last place of an odd-sized list into a
 * footer that shows its vacancy as an animated ring. The list is passed to the constructor and
 * mirrored as JSON in the fragment arguments, and onCreate restores it from there after the system
 * recreates the fragment. onCreateView splits the list, attaches the adapter and the click
 * handlers, and posts fillFooter 400 ms later; UpdateFooter posts it again with no delay. The
 * footer view and footerItem exist only for odd sizes, and fillFooter and the footer click handler
 * depend on them.
 */
package com.cysaria.rtadubai.serviceDashboard.Parking.FindParking.Screens;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Master_Parking;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;
import com.cysaria.rtadubai.serviceDashboard.Parking.FindParking.Find_Parking;
import com.cysaria.rtadubai.serviceDashboard.Parking.FindParking.Screen_Utils.ParkingGridView_Adapter;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class Find_Parking_MultiStory extends Fragment {

    /**
     * Bundle key for the list's JSON, shared by the constructor and onCreate.
     */
    private static final String ARG_PLACES = "places";

    public Find_Parking_MultiStory() {
        // Required empty public constructor
    }

    public ParkingGridView_Adapter adapter_MultiStory;

    private TextView multi,updated;
    private GridViewWithHeaderAndFooter MultiStoryGridView;

    private View footer_item_view;

    /**
     * Grid positions index into this list directly, since the adapter is given either this list or
     * all of it but the last item.
     */
    private ArrayList<Master_Parking> parkingPlaces;

    /**
     * Null unless the list size is odd, in which case it holds the last place.
     */
    public Master_Parking footerItem;

    /**
     * Also stores the list in the arguments bundle, so a fragment the system recreates with the
     * empty constructor restores it in onCreate.
     */
    @SuppressLint("ValidFragment")
    public Find_Parking_MultiStory(ArrayList<Master_Parking> parking_multiStory) {
        // A null list is passed to Gson as it is; onCreateView later replaces a null field with an
        // empty list.
        parkingPlaces = parking_multiStory;
        Bundle placesArgs = new Bundle();
        placesArgs.putString(ARG_PLACES, new Gson().toJson(parkingPlaces));
        setArguments(placesArgs);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the list only when the field is null, which happens when the system rebuilt the
        // fragment through the empty constructor.
        if (parkingPlaces == null && getArguments() != null) {
            String placesJson = getArguments().getString(ARG_PLACES);
            if (placesJson != null) {
                // The TypeToken keeps the generic element type, so the JSON is read back as
                // Master_Parking objects.
                parkingPlaces = new Gson().fromJson(placesJson, new TypeToken<ArrayList<Master_Parking>>() {
                }.getType());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_find__parking__multi_story, container, false);


        MultiStoryGridView = (GridViewWithHeaderAndFooter) v.findViewById(R.id.MultiStoryGridView);

        if(parkingPlaces ==null){
            parkingPlaces = new ArrayList<>();
        }

        //in order to set put the items as number of even , set the adapter and add the remaining item as a footer
        if( (parkingPlaces.size() % 2) == 0){//arraySize is even

            // A list of size 0 is even too, so it lands here with an empty adapter and no footer.
            adapter_MultiStory = new ParkingGridView_Adapter(getActivity(), parkingPlaces);

        }else if(parkingPlaces.size()==0){//arraySize is 0

            adapter_MultiStory = new ParkingGridView_Adapter(getActivity(), parkingPlaces);
        }else{ //arraySize is odd , set the all the even number of items as a origianl

            // For 7 places, indices 0 to 5 fill this list and index 6 becomes the footer item.
            ArrayList<Master_Parking> masterParking = new ArrayList<>();

            for(int i=0;i<parkingPlaces.size()-1;i++){
                masterParking.add(parkingPlaces.get(i));
            }

            footerItem = parkingPlaces.get(parkingPlaces.size()-1);

            adapter_MultiStory = new ParkingGridView_Adapter(getActivity(), masterParking);

            //set the footer to the view
            footer_item_view =  inflater.inflate(R.layout.find_parking_item, null);
            //Runs a task after 0.4 second to fill the footer
            Handler handler = new Handler();
            // The footer view is added to the grid before this delayed task runs on the current
            // thread's queue; exceptions from fillFooter are printed and ignored.
            handler.postDelayed(new Runnable() {
                public void run() {
                    try{
                        fillFooter(footerItem);
                    }catch (Exception ex){
                      ex.printStackTrace();
                    }
                }
            }, 400);

        }

        //only if the array size is set as odd
        if(footer_item_view!=null){
            // Passing false for isSelectable keeps the footer out of the grid's item clicks, so
            // the listener below only gets adapter positions.
            MultiStoryGridView.addFooterView(footer_item_view, null, false);
        }


        MultiStoryGridView.setAdapter(adapter_MultiStory);

        //on cliking of item in grid show the detail fragment
        MultiStoryGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The detail screen opens through the hosting Find_Parking activity with the constant
            // 2, so the cast requires that activity as host.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                //detail fragemnt call
                Master_Parking item = parkingPlaces.get(position);
                if(item!=null){
                    //show the detail fragment page
                    ((Find_Parking)getActivity()).GetDetailFragment(

                            item, 2

                    );

                }


            }
        });


        try{
            // When the size is even footer_item_view is null, so this line throws, the catch
            // prints the trace, and no footer click handler is set.
            DecoView dynamicArcView = (DecoView) footer_item_view.findViewById(R.id.dynamicArcView);

            // Tapping the footer's ring opens the detail for footerItem with the same constant 2
            // as grid items.
            dynamicArcView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    ((Find_Parking)getActivity()).GetDetailFragment(
                            footerItem, 2
                    );

                }
            });
        }catch (Exception ex){
            ex.printStackTrace();
        }

        return v;
    }



    /**
     * Binds the footer's fonts, vacancy ring, place name and update age from footerItem. It needs
     * footer_item_view to be inflated and the fragment to be attached for getActivity() and
     * getResources().
     */
    private void fillFooter(final Master_Parking footerItem) {

        DecoView arcView = (DecoView) footer_item_view.findViewById(R.id.dynamicArcView);
        final TextView view = (TextView) footer_item_view.findViewById(R.id.percent);
        final TextView available = (TextView) footer_item_view.findViewById(R.id.available);
        TextView parkingname = (TextView) footer_item_view.findViewById(R.id.parkingname);
        updated = (TextView) footer_item_view.findViewById(R.id.updated);

        available.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metanormal"));
        view.setTypeface(Fonts.getTypeFace(RTA.getContext(), "rcr"));
        parkingname.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metanormal"));
        updated.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metanormal"));

        //store the GridVie item in a temp Item variable
        final Master_Parking item = footerItem;

        // Stroke width of 4 dp in pixels; at density 3 this is 12 px.
        float WantedLength = pxFromDp(getActivity(), 4);


        // Full background ring: range 0 to 100 starting at its maximum.
        SeriesItem GrayseriesItem1 = new SeriesItem.Builder(Color.argb(255, 218, 218, 218))
                .setRange(0, 100, 100)
                .setLineWidth(WantedLength)
                .setInitialVisibility(true)
                .build();



        float interpolator = 0f;
        // A final local here, so the anonymous listener can reach the series; it starts at 0 and
        // is recolored while it animates.
        final SeriesItem GreenseriesItem0 = new SeriesItem.Builder(Color.argb(255, 246, 65, 65))
                .setRange(0, 100, 0)
                .setLineWidth(WantedLength)
                .setInitialVisibility(true)
                .setInterpolator(new OvershootInterpolator(interpolator))
                .setShowPointWhenEmpty(false)
                .setCapRounded(false)
                .build();



        arcView.addSeries(GrayseriesItem1);
        final int greenIndex = arcView.addSeries(GreenseriesItem0);

        // Vacant share in whole percent, e.g. 45 vacant out of 150 gives 4500 / 150 = 30; a zero
        // total gives 0.
        int total = item.getAvailabiltyItem().getREGULAR_vacant().intValue()+item.getAvailabiltyItem().getREGULAR_occupied().intValue();
        int vasdt = total == 0 ? 0 : ((item.getAvailabiltyItem().getREGULAR_vacant().intValue() * 100) / total);

        if (vasdt < 0)
            vasdt = 0;

        // Value the ring animates to, the occupied share: 30 percent vacant gives 70.
        Integer availabled = 100-vasdt;

        // Shows the ring over 600 ms, then sends the colored series at greenIndex to the occupied
        // value.
        arcView.addEvent(new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true)
                .setDelay(0)
                .setDuration(600)
                .build());

        arcView.addEvent(new DecoEvent.Builder(availabled)
                .setIndex(greenIndex)
                .setDelay(0)
                .build());

        GreenseriesItem0.addArcSeriesItemListener(new SeriesItem.SeriesItemListener() {
            @Override
            public void onSeriesItemAnimationProgress(float percentComplete, float currentPosition) {

                if ("%.0f%%".contains("%%")) {
                    // Maps the ring position back to the vacant share: at position 70 on range 0
                    // to 100, 1 - 0.7 = 0.3, shown as 30%.
                    float percentFilled = 1f - ((currentPosition - GreenseriesItem0.getMinValue()) / (GreenseriesItem0.getMaxValue() - GreenseriesItem0.getMinValue()));
                    if (percentFilled < 0) percentFilled = 0;
                    view.setText(String.format(Locale.US, "%.0f%%", percentFilled * 100f));
                    // Below 10 percent vacant is #f64141, 10 to under 70 is #f78f1e, and 70 and up
                    // is #2f9853; text, ring and available label are set together.
                    if ((percentFilled * 100f) >= 10 && (percentFilled * 100f) < 70){
                        view.setTextColor(Color.parseColor("#f78f1e"));
                        GreenseriesItem0.setColor(Color.parseColor("#f78f1e"));
                        available.setTextColor(Color.parseColor("#f78f1e"));
                    }

                    else if ((percentFilled * 100f) >= 70){
                        view.setTextColor(Color.parseColor("#2f9853"));
                        GreenseriesItem0.setColor(Color.parseColor("#2f9853"));
                        available.setTextColor(Color.parseColor("#2f9853"));
                    }

                    else {
                        view.setTextColor(Color.parseColor("#f64141"));
                        GreenseriesItem0.setColor(Color.parseColor("#f64141"));
                        available.setTextColor(Color.parseColor("#f64141"));
                    }


                } else {
                    view.setText(String.format(Locale.US, "%.0f%%", currentPosition));

                    if (currentPosition >= 10 && currentPosition < 70){
                        view.setTextColor(Color.parseColor("#f78f1e"));
                        GreenseriesItem0.setColor(Color.parseColor("#f78f1e"));
                    }

                    else if (currentPosition >= 70){
                        view.setTextColor(Color.parseColor("#2f9853"));
                        GreenseriesItem0.setColor(Color.parseColor("#2f9853"));
                    }

                    else {
                        view.setTextColor(Color.parseColor("#f64141"));
                        GreenseriesItem0.setColor(Color.parseColor("#f64141"));
                    }

                }
            }

            @Override
            public void onSeriesItemDisplayProgress(float percentComplete) {

            }
        });

        //update the item with details
        if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {



            // The locales en, ru and hi show the English name; every other locale shows the Arabic
            // one.
            parkingname.setText(item.getNameEng());

        } else {

            parkingname.setText(item.getNameArabic());
        }

        //find Item last updated

        if(Find_Parking.LastUpdate!=null){
            // Skipped until Find_Parking.LastUpdate is set; an exception here, for example from a
            // null update time, is printed and the label stays unchanged.
            try{
                Calendar now = Calendar.getInstance();
                Calendar item_time = item.getUpdateTime();

                // Elapsed minutes, truncated: 119999 ms gives 1.
                long dif = (now.getTimeInMillis() - item_time.getTimeInMillis()) / (60 * 1000);

                int mins = (int) dif;

                // Zero or negative minutes show the "now" string instead of a count.
                if(mins>0) {
                    updated.setText(getResources().getString(R.string.lastupdate) + " "  + mins + " " + getResources().getString(R.string.mins));
                }else{
                    updated.setText(getResources().getString(R.string.lastupdate) + " "  + getResources().getString(R.string.now));
                }

            }catch (Exception ex){
                ex.printStackTrace();
            }
        }



    }

    /**
     * Re-runs fillFooter on the next pass of this thread's message queue; it only works once
     * onCreateView has created a footer, and otherwise the exception is printed.
     */
    public void UpdateFooter() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                try{
                    fillFooter(footerItem);
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        }, 0);
    }


    /**
     * dp times screen density, for example 4 dp at density 2 gives 8 px.
     */
    public float pxFromDp(final Context context, final float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
