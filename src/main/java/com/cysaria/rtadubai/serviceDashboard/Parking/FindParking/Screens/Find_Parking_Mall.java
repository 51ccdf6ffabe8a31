/*
 * Shows parking places in a grid and, when their count is odd, pulls the last place out and draws
 * it as a footer with an animated ring showing how much of it is vacant. The list comes in through
 * the constructor and is also saved as JSON in the arguments, so onCreate can rebuild it when the
 * system recreates the fragment through the empty constructor. onCreateView splits the list, sets
 * the adapter and the click handlers, and schedules fillFooter 400 ms later on a Handler;
 * UpdateFooter runs fillFooter again on request. footer_item_view and footerItem are set only when
 * the count is odd, and fillFooter and the footer click handler read both of them.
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

public class Find_Parking_Mall extends Fragment {

    /**
     * Key under which the list's JSON is kept in the arguments bundle; onCreate reads it back with
     * the same key.
     */
    private static final String ARG_PLACES = "places";

    public Find_Parking_Mall() {
        // Required empty public constructor
    }

    /**
     * Built in onCreateView over either the whole list or every item except the last.
     */
    public ParkingGridView_Adapter adapter_MultiStory;

    private TextView multi,updated;
    private GridViewWithHeaderAndFooter MultiStoryGridView;

    /**
     * Inflated only when the list size is odd and null otherwise; the footer click setup below
     * relies on this null.
     */
    private View footer_item_view;

    /**
     * Grid positions index straight into this list, because the adapter holds either this list or
     * a prefix of it.
     */
    private ArrayList<Master_Parking> parkingPlaces;
    /**
     * Last place of an odd-sized list, shown in the footer; it stays null when the size is even.
     */
    public Master_Parking footerItem;

    /**
     * Also stores the list in the arguments bundle, so a fragment the system recreates with the
     * empty constructor restores it in onCreate.
     */
    @SuppressLint("ValidFragment")
    public Find_Parking_Mall(ArrayList<Master_Parking> parkingItems) {
        parkingPlaces = parkingItems;
        // A null list is replaced by an empty one before serializing, so the bundle holds an empty
        // JSON array rather than nothing.
        if (parkingPlaces == null) {
            parkingPlaces = new ArrayList<>();
        }
        Bundle placesArgs = new Bundle();
        placesArgs.putString(ARG_PLACES, new Gson().toJson(parkingPlaces));
        setArguments(placesArgs);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores only while the field is still null, which is the case after recreation through
        // the empty constructor; a fragment built with a list keeps its in-memory list.
        if (parkingPlaces == null && getArguments() != null) {
            String placesJson = getArguments().getString(ARG_PLACES);
            if (placesJson != null) {
                // The anonymous TypeToken subclass carries the generic element type, so Gson
                // builds Master_Parking objects.
                parkingPlaces = new Gson().fromJson(placesJson, new TypeToken<ArrayList<Master_Parking>>() {
                }.getType());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_find__parking__multi_story, container, false);
        MultiStoryGridView=(GridViewWithHeaderAndFooter) v.findViewById(R.id.MultiStoryGridView);

        //used to set as empty arrayList , if the coming array is null
        if(parkingPlaces==null){
            parkingPlaces = new ArrayList<>();
        }
        System.out.println("FindParkings ,ParkingItems at MultiStory size : " + parkingPlaces.size());

        //in order to set put the items as number of even , set the adapter and add the remaining item as last item as a footer
        if( (parkingPlaces.size() % 2) == 0){//arraySize is even
            //set the adapter with all the items
            adapter_MultiStory = new ParkingGridView_Adapter(getActivity(), parkingPlaces);
            // An empty list also takes this branch, since 0 % 2 is 0, so the adapter gets an empty
            // list and no footer is made.
            System.out.println("FindParking , item added array size is even ");
        }else if(parkingPlaces.size()==0){//arraySize is 0
            System.out.println("FindParking , item added array size is 0 ");
            adapter_MultiStory = new ParkingGridView_Adapter(getActivity(), parkingPlaces);
        }else{ //arraySize is odd , set the all the even number of items as a origianl

            // Example: with 5 places, indices 0 to 3 go to the adapter and index 4 becomes
            // footerItem, which leaves an even count in the grid.
            ArrayList<Master_Parking> masterParking = new ArrayList<>();

            for(int i=0;i<parkingPlaces.size()-1;i++){
                System.out.println("FindParking , item added array : "+i);
                masterParking.add(parkingPlaces.get(i));
            }
            //and set the last item as a footer
            footerItem = parkingPlaces.get(parkingPlaces.size()-1);
            //set the adapter for the classes and set to the grid
            adapter_MultiStory = new ParkingGridView_Adapter(getActivity(), masterParking);

            //set the footer(last item ) to the view of the adapter
            footer_item_view =  inflater.inflate(R.layout.find_parking_item, null);

            //Runs a task after 0.4 second to fill the footer
            Handler handler = new Handler();
            // The Handler posts to the queue of the thread running onCreateView, and the footer
            // view has already been added to the grid before the task runs. Any exception from
            // fillFooter is logged and swallowed.
            handler.postDelayed(new Runnable() {
                public void run() {
                    try{
                        fillFooter(footerItem);
                    }catch (Exception ex){
                        System.out.println("FindParking : error during animate camera");
                        ex.printStackTrace();
                    }
                }
            }, 400);


        }

        //only if the array size is set as odd
        if(footer_item_view!=null){
            System.out.println("here to add footer view ");
            // With isSelectable false the footer does not take part in item clicks, so the item
            // listener only receives adapter positions; the footer gets its own click handler
            // further down.
            MultiStoryGridView.addFooterView(footer_item_view, null, false);
        }

        try{
            // If setting the adapter throws, the exception is swallowed and the grid shows no
            // items.
            MultiStoryGridView.setAdapter(adapter_MultiStory);
        }catch (Exception ex){

        }


        //on cliking of item in grid show the detail fragment
        MultiStoryGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The position maps directly into parkingPlaces because the adapter's list is a prefix
            // of it. Every grid item opens its detail through the hosting Find_Parking activity
            // with the constant 3, so the cast fails if another activity hosts this fragment.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                //detail fragemnt call
                Master_Parking item = parkingPlaces.get(position);
                if(item!=null){
                    //show the detail fragment page
                    ((Find_Parking)getActivity()).GetDetailFragment(

                            item, 3

                    );

                }


            }
        });


        // With an even count footer_item_view is null, so the lookup throws and the catch leaves
        // the footer with no click handler.
        try{
            DecoView dynamicArcView = (DecoView) footer_item_view.findViewById(R.id.dynamicArcView);
            TextView percent = (TextView) footer_item_view.findViewById(R.id.percent);

            // Tapping the footer's percent text opens the detail of footerItem with the same
            // constant 3 that grid items use.
            percent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    System.out.println("------- Clicked -----------");
                    ((Find_Parking)getActivity()).GetDetailFragment(

                            footerItem, 3

                    );

                }
            });
        }catch (Exception ex){

        }

        return v;
    }

    /**
     * Kept as a field so the anonymous listener in fillFooter reads the series through it when
     * recoloring.
     */
    private SeriesItem GreenseriesItem0;
    /**
     * Fills footer_item_view with footerItem's name, vacancy ring and last-update text. It needs
     * the footer to be inflated and the fragment to be attached, because it calls getActivity()
     * and getResources().
     */
    private void fillFooter(Master_Parking footerItem) {

        DecoView arcView = (DecoView) footer_item_view.findViewById(R.id.dynamicArcView);
        final TextView view = (TextView) footer_item_view.findViewById(R.id.percent);
        final TextView available = (TextView) footer_item_view.findViewById(R.id.available);
        TextView parkingname = (TextView) footer_item_view.findViewById(R.id.parkingname);
        updated = (TextView) footer_item_view.findViewById(R.id.updated);

        available.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metanormal"));
        view.setTypeface(Fonts.getTypeFace(RTA.getContext(), "rcr"));
        parkingname.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metanormal"));
        updated.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metanormal"));

        System.out.println("findParkings footer adapter , adapter position  ");
        //store the GridVie item in a temp Item variable
        final Master_Parking item = footerItem;
        System.out.println("findParkings adapter item  : "+item.toString());

        // Ring stroke of 4 dp converted to pixels, for example 8 px at density 2.
        float WantedLength = pxFromDp(getActivity(), 4);


        // The gray series spans 0 to 100 and starts at 100, so it draws the complete background
        // ring.
        SeriesItem GrayseriesItem1 = new SeriesItem.Builder(Color.argb(255, 218, 218, 218))
                .setRange(0, 100, 100)
                .setLineWidth(WantedLength)
                .setInitialVisibility(true)
                .build();

        float interpolator = 0f;
        // The colored series starts empty at 0 and is animated to the occupied share; the listener
        // below replaces its color while it moves.
        GreenseriesItem0 = new SeriesItem.Builder(Color.argb(255, 246, 65, 65))
                .setRange(0, 100, 0)
                .setLineWidth(WantedLength)
                .setInitialVisibility(true)
                .setInterpolator(new OvershootInterpolator(interpolator))
                .setShowPointWhenEmpty(false)
                .setCapRounded(false)
                .build();



        arcView.addSeries(GrayseriesItem1);
        final int greenIndex = arcView.addSeries(GreenseriesItem0);

        // Percent of regular spaces vacant, truncated by integer division: 30 vacant and 70
        // occupied give 3000 / 100 = 30. Vacant plus occupied equal to zero gives 0.
        int regularTotal = item.getAvailabiltyItem().getREGULAR_vacant().intValue()+item.getAvailabiltyItem().getREGULAR_occupied().intValue();
        int vasdt = regularTotal == 0 ? 0 : ((item.getAvailabiltyItem().getREGULAR_vacant().intValue() * 100) / regularTotal);

        if (vasdt < 0)
            vasdt = 0;

        // The ring fills to the occupied share, 100 minus the vacant percent: 30 percent vacant
        // fills it to 70.
        Integer availabled = 100-vasdt;

        // The first event shows the ring over 600 ms; the second moves the series at greenIndex to
        // the occupied value.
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
                    // Turns the ring position back into the vacant percent: with range 0 to 100
                    // and position 70, 1 - 70/100 = 0.3, which is shown as 30%.
                    float percentFilled = 1f - ((currentPosition - GreenseriesItem0.getMinValue()) / (GreenseriesItem0.getMaxValue() - GreenseriesItem0.getMinValue()));
                    if (percentFilled < 0) percentFilled = 0;
                    view.setText(String.format(Locale.US, "%.0f%%", percentFilled * 100f));
                    // Color bands on the vacant percent: from 10 up to below 70 takes #f78f1e, 70
                    // and above takes #2f9853, and below 10 takes #f64141. The 30% example falls
                    // in the first band, and the text, the ring and the available label change
                    // color together.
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



            // The English name is used for the en, ru and hi locales stored in preferences; any
            // other locale shows the Arabic name.
            parkingname.setText(item.getNameEng());

        } else {

            parkingname.setText(item.getNameArabic());
        }

        //find Item last updated

        if(Find_Parking.LastUpdate!=null){
            // Runs only once Find_Parking.LastUpdate is set. A failure, such as a null update
            // time, is logged and the text is left as it was.
            try{
                Calendar now = Calendar.getInstance();
                Calendar item_time = item.getUpdateTime();

                // Whole minutes since the item's update time, truncated by integer division:
                // 150000 ms gives 2.
                long dif = (now.getTimeInMillis() - item_time.getTimeInMillis()) / (60 * 1000);

                int mins = (int) dif;

                // Zero or negative minutes, including an update time later than the device clock,
                // show the "now" string instead of a count.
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

    //Updates the footer
    public void UpdateFooter() {
        // A zero delay still defers fillFooter to a later pass of this thread's message queue
        // instead of running it inside the caller. Before onCreateView has set up a footer, the
        // call fails and the exception is only logged.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                try{
                    fillFooter(footerItem);
                }catch (Exception ex){
                    System.out.println("FindParking : error during animate camera");
                    ex.printStackTrace();
                }
            }
        }, 0);
    }

    /**
     * Multiplies by the screen density: 4 dp at density 1.5 gives 6 px.
     */
    public float pxFromDp(final Context context, final float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
