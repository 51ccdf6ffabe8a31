/*
 * Fills a grid with one tile per parking entry. Each tile shows a ring chart of the vacant share,
 * a percentage with colour bands, the localized name and the minutes since the last update. The
 * six-argument constructor also sizes the grid, choosing the column count and equal side padding
 * from the screen width and density. getView inflates a new tile on every call and ignores
 * convertView. Every position is reported as its own view type. The updated field is overwritten
 * on each getView call and ends up pointing at the last tile built.
 */
package com.cysaria.rtadubai.serviceDashboard.Parking.FindParking.Screen_Utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Master_Parking;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;
import com.cysaria.rtadubai.serviceDashboard.Parking.FindParking.Find_Parking;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.joda.time.DateTime;

public class ParkingGridView_Adapter extends BaseAdapter {


    private Context context;
    private int width_, height_;
    private ArrayList<Master_Parking> my_ParkingContents;
    private TextView updated;
    private float density_;
    private Boolean itemstype;
    private GridView grid_;
    public ParkingGridView_Adapter(Context context, ArrayList<Master_Parking> items) {
        this.context = context;
        this.my_ParkingContents = items;


    }


    public ParkingGridView_Adapter(Context context, int width, int height, float density, GridView grid, ArrayList<Master_Parking> items) {



        this.context = context;
        this.my_ParkingContents = items;
        this.width_ = width;

        this.height_ = height;
        this.density_=density;
        this.grid_=grid;

        // The selector's left and right insets are counted into the content width, so the chosen
        // columns leave room for them.
        Rect p = new Rect();
        grid_.getSelector().getPadding(p);
        int selectorPadding = p.left + p.right;


        // Fit as many 90dp columns as the width allows and center them with equal side padding
        int mSizePx = (int) Math.floor(90*density_);
        int mSpacingPx =(int) Math.floor(10*density_);
            // One spacing is added to the width because n columns have only n-1 gaps. Example at
            // density 2 with width 1080 and no selector padding: size 180 and spacing 20 give
            // (1080+20)/200 = 5.5, which floors to 5 columns.
            int numColumns = (int) Math.floor((1.0F * (width_ - selectorPadding+mSpacingPx) / (mSizePx + mSpacingPx)));
            int numbOfCol=items.size();
            int contentWidth;
            // When fewer items exist than columns would fit, the column count drops to the item
            // count so the tiles stay centred. Example with 2 items: content is 2*180+20 = 380,
            // and the slack of 700 gives 350 padding on each side. An empty list yields 0 columns
            // and a content width of minus one spacing.
            if(numColumns>numbOfCol){
                 contentWidth=(numbOfCol*(mSizePx))+((numbOfCol - 1) * mSpacingPx) + selectorPadding;
                 numColumns = numbOfCol;
            }else {
                 // Example with 5 columns: content is 900+80 = 980, slack is 100 and each side
                 // gets 50. An odd slack loses one pixel to the integer halving.
                 contentWidth = (numColumns*(mSizePx))+((numColumns - 1) * mSpacingPx) + selectorPadding;
            }
            int slack = width_ - contentWidth;
            grid_.setNumColumns(numColumns);
            grid_.setColumnWidth(mSizePx);
            grid_.setVerticalSpacing(mSpacingPx);
            grid_.setHorizontalSpacing(mSpacingPx);
            grid_.setPadding((slack/2),  mSpacingPx, (slack/2),  mSpacingPx);


    }


    public ParkingGridView_Adapter() {

    }



    /**
     * Keeps only the calendar's date at midnight, as a Joda DateTime in the default zone. One is
     * added to the month because Calendar months start at 0 and Joda months start at 1.
     */
    public static DateTime CalendarToTime(Calendar calendar){

        DateTime date=new DateTime(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH)+1,calendar.get(Calendar.DAY_OF_MONTH),0,0,0 );
        return date;
    }


    @Override
    public int getItemViewType(int position) {

        // Giving each position its own type means the list never hands back a view built for
        // another entry.
        return position;
    }



    @Override
    public int getViewTypeCount() {
        // An empty list still reports 1, because list views reject a view type count below one.
        return my_ParkingContents.size() > 0 ? my_ParkingContents.size() : 1;
    }

    @Override
    public int getCount() {
        return my_ParkingContents.size();
    }

    @Override
    public Object getItem(int position) {

        return my_ParkingContents.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The tile is inflated with no parent, so the grid itself supplies the layout params
        // later.
        View view = inflater.inflate(R.layout.find_parking_item, null);


            final DecoView arcView = (DecoView) view.findViewById(R.id.dynamicArcView);
            final TextView view2 = (TextView) view.findViewById(R.id.percent);
            final TextView available = (TextView) view.findViewById(R.id.available);

            final TextView parkingname = (TextView) view.findViewById(R.id.parkingname);
            updated = (TextView) view.findViewById(R.id.updated);

            available.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metanormal"));
            view2.setTypeface(Fonts.getTypeFace(RTA.getContext(), "rcr"));
            parkingname.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metanormal"));
            updated.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metanormal"));


            final Master_Parking item = my_ParkingContents.get(position);

            // The 4dp ring thickness converted to pixels.
            final float WantedLength = pxFromDp(context, 4);

            // A light gray series filled to its maximum forms the full background ring.
            final SeriesItem GrayseriesItem1 = new SeriesItem.Builder(Color.argb(255, 218, 218, 218))
                    .setRange(0, 100, 100)
                    .setLineWidth(WantedLength)
                    .setInitialVisibility(true)
                    .build();
            float interpolator = 0;

            // The foreground series starts empty, and the listener below replaces its colour as it
            // animates. An OvershootInterpolator with tension 0 eases out without passing the
            // target.
            final SeriesItem GreenseriesItem0 = new SeriesItem.Builder(Color.argb(255, 246, 65, 65))
                    .setRange(0, 100, 0)

                    .setLineWidth(WantedLength)
                    .setInitialVisibility(true).setInterpolator(new OvershootInterpolator(interpolator)).setShowPointWhenEmpty(false).setCapRounded(false)
                    .build();


            arcView.addSeries(GrayseriesItem1);
            // The returned index is what the move event below uses to target this series.
            final int greenIndex = arcView.addSeries(GreenseriesItem0);
            // This is the vacant share as an integer percent, truncated. For example 30 vacant and
            // 70 occupied gives 30. Zero total spaces gives 0.
            int total = item.getAvailabiltyItem().getREGULAR_vacant() + item.getAvailabiltyItem().getREGULAR_occupied();
            int value = total == 0 ? 0 : (item.getAvailabiltyItem().getREGULAR_vacant() * 100) / total;
            // Guards against a negative percent if the counts themselves are negative.
            if(value<0)value=0;

            // The arc is driven to the occupied share. Example: 30 vacant of 100 moves the arc to
            // 70.
            Integer availabled = (100) - value;

            arcView.addEvent(new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true).setDelay(0).setDuration(600).build());
            // The first event reveals the chart over 600 ms, and the second moves the coloured
            // series to the occupied value.
            arcView.addEvent(new DecoEvent.Builder(availabled.intValue()).setIndex(greenIndex).setDelay(0).build());


            GreenseriesItem0.addArcSeriesItemListener(new SeriesItem.SeriesItemListener() {
                @Override
                public void onSeriesItemAnimationProgress(float percentComplete, float currentPosition) {

                    if ("%.0f%%".contains("%%")) {
                        // The arc position is inverted back into the vacant share. Example: an arc
                        // at 70 on a 0 to 100 range gives 1 - 0.7 = 0.3, shown as "30%".
                        float percentFilled = 1 - ((currentPosition - GreenseriesItem0.getMinValue()) / (GreenseriesItem0.getMaxValue() - GreenseriesItem0.getMinValue()));
                        // Clamps the value when the animation runs past the range maximum.
                        if (percentFilled < 0) percentFilled = 0;
                        view2.setText(String.format(Locale.US, "%.0f%%", percentFilled * 100f));
                        // The bands are red below 10, orange from 10 up to but not including 70,
                        // and green from 70. The percentage text, the arc and the available label
                        // are all recoloured on every frame as the value changes.
                        if ((percentFilled * 100f) >= 10 && (percentFilled * 100) < 70) {
                            view2.setTextColor(Color.parseColor("#f78f1e"));
                            GreenseriesItem0.setColor(Color.parseColor("#f78f1e"));
                            available.setTextColor(Color.parseColor("#f78f1e"));

                        } else if ((percentFilled * 100f) >= 70) {
                            view2.setTextColor(Color.parseColor("#2f9853"));
                            GreenseriesItem0.setColor(Color.parseColor("#2f9853"));
                            available.setTextColor(Color.parseColor("#2f9853"));
                        } else {
                            view2.setTextColor(Color.parseColor("#f64141"));
                            GreenseriesItem0.setColor(Color.parseColor("#f64141"));
                            available.setTextColor(Color.parseColor("#f64141"));
                        }

                    } else {
                        view2.setText(String.format(Locale.US, "%.0f%%", currentPosition));

                        if (currentPosition >= 10 && currentPosition < 70) {
                            view2.setTextColor(Color.parseColor("#f78f1e"));
                            GreenseriesItem0.setColor(Color.parseColor("#f78f1e"));

                        } else if (currentPosition >= 70) {
                            view2.setTextColor(Color.parseColor("#2f9853"));
                            GreenseriesItem0.setColor(Color.parseColor("#2f9853"));
                        } else {
                            view2.setTextColor(Color.parseColor("#f64141"));
                            GreenseriesItem0.setColor(Color.parseColor("#f64141"));
                        }
                    }
                }

                @Override
                public void onSeriesItemDisplayProgress(float percentComplete) {
                }
            });





        // Only the en, ru and hi locales show the English name. Every other value, including ar,
        // shows the Arabic name.
        if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en")
                || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
            parkingname.setText(item.getNameEng());
        } else {
            parkingname.setText(item.getNameArabic());
        }
        // The elapsed-time label is filled only after the shared last-update value has been set.
        // Otherwise it keeps its layout text.
        if (Find_Parking.LastUpdate != null) {
            try {
                Calendar now = Calendar.getInstance();
                Calendar last = item.getUpdateTime();

                long nowMilli = now.getTimeInMillis();
                long lastMilli = last.getTimeInMillis();
                // This gives whole minutes, truncated. Example: 150 seconds gives 2.
                long min = (nowMilli - lastMilli) / (60 * 1000);
                int minInt = (int) min;
                // Zero minutes, or a negative result when the update time is ahead of the device
                // clock, shows the "now" text instead of a count.
                if (minInt > 0) {
                    updated.setText(context.getResources().getString(R.string.lastupdate) +(" ")+minInt +(" ")+ context.getResources().getString(R.string.mins));
                } else {
                    updated.setText(context.getResources().getString(R.string.lastupdate) +(" ")+context.getResources().getString(R.string.now));
                }

            } catch (Exception e) {
                // Any failure, such as a missing update time, leaves the label unchanged and the
                // tile is still returned.
                e.printStackTrace();
            }
        }
        return view;
    }


    public float pxFromDp(final Context context, final float dp) {
        // Example: 4dp at density 3 gives 12px.
        return dp * context.getResources().getDisplayMetrics().density;
    }


}
