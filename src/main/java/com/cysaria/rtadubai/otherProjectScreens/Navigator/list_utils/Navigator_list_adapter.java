/*
 * Feeds the navigator's list view with rows for one kind of place at a time: RTA locations, test
 * centers, kiosks, head offices, points of interest, or metro, tram, bus and marine stops. The
 * constructor reads selected_screen, casts the untyped user_data to the matching list and records
 * its size. getCount, getItem and getView all branch on that same screen value to reach that list.
 * getView inflates an English or Arabic row layout based on RTA.lang and passes a holder of the
 * row's views to one Draw_ method. That method fills a name, a second line, a distance cut to one
 * decimal with a km or Arabic unit, and an icon. The text language follows the stored locale
 * preference, while the layout, unit and "away" label follow RTA.lang.
 */
package com.cysaria.rtadubai.otherProjectScreens.Navigator.list_utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.RTALocationItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.kiosk_center;
import com.cysaria.rtadubai.otherProjectScreens.Navigator.Navigator;
import com.cysaria.rtadubai.otherProjectScreens.Navigator.Navigator_Screen;
import com.cysaria.rtadubai.otherProjectScreens.Navigator.transport.enums.TransportationType;
import com.cysaria.rtadubai.otherProjectScreens.Navigator.transport.models.Transportation;
import com.cysaria.rtadubai.otherProjectScreens.Point_of_Interest.POI_item;
import com.cysaria.rtadubai.projectUtils.Utils.CaclulateDistance;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.Test_center.test_center;

import java.util.ArrayList;

/**
 * Only one of the six list fields is set per instance and the others stay null, so every method
 * must read the list that matches selected_screen.
 */
public class Navigator_list_adapter extends BaseAdapter
{
    /**
     * Used to inflate rows, read the locale preference and display density, and, for kiosk rows,
     * cast to Navigator to get the user's current position.
     */
    private Context context;
    /**
     * Set once in the constructor from the chosen list; it stays 0 for a null list or for a screen
     * that no constructor branch handles.
     */
    private int list_size=0;
    private ArrayList<kiosk_center> data_kiosks_centes;
    private ArrayList<POI_item> data_poi_items;
    private ArrayList<HeadOffice_item>data_headOffice_items;
    private ArrayList<test_center> data_test_centers;
    private ArrayList<RTALocationItem> data_locations_centers;
    private ArrayList<Transportation> transportPlaces;
    /**
     * Decides which list field is live; it is compared with equals throughout, so it must not be
     * null.
     */
    private Navigator_Screen selected_screen;
    /**
     * Read only by POI rows: every row in the list gets the icon for this one category, not one
     * based on the item.
     */
    private String category;


    /**
     * Returns the size captured at construction, not the list's current size, so items added to
     * the passed list later are not counted until a new adapter is built.
     */
    @Override
    public int getCount()
    {
        return list_size;
    }

    /**
     * The four transport screens share one list, transportPlaces; every other screen has its own
     * field. A screen that matches no branch leaves every list null and list_size 0, so the list
     * shows no rows.
     */
    public Navigator_list_adapter(Context context, Object user_data,Navigator_Screen selected_screen ,String category)
    {
        this.context = context;
        this.category=category;
        this.selected_screen=selected_screen;


        if(selected_screen.equals(Navigator_Screen.CENTERS_LOCATIONS))
        {
            // The cast is unchecked: at runtime only the ArrayList class is checked, so a list
            // whose elements are of another type fails only later, when a Draw_ method reads an
            // item.
            this.data_locations_centers=(ArrayList<RTALocationItem>) user_data;
            // A null list gives an empty adapter here instead of an exception.
            if( data_locations_centers!=null)
                this.list_size=data_locations_centers.size();
            else
                this.list_size=0;
        }
        else if(selected_screen.equals(Navigator_Screen.CENTERS_TEST_CENTERS))
        {
            this.data_test_centers=(ArrayList<test_center>)user_data;
            if( data_test_centers!=null)
                this.list_size=data_test_centers.size();
            else
                this.list_size=0;
        }
        else if(selected_screen.equals(Navigator_Screen.CENTERS_KIOSK))
        {
            this.data_kiosks_centes=(ArrayList<kiosk_center>)user_data;
            if( data_kiosks_centes!=null)
                this.list_size=data_kiosks_centes.size();
            else
                this.list_size=0;
        }
        else if(selected_screen.equals(Navigator_Screen.CENTERS_HEAD_OFFICE))
        {
            this.data_headOffice_items=(ArrayList<HeadOffice_item>)user_data;
            if( data_headOffice_items!=null)
                this.list_size=data_headOffice_items.size();
            else
                this.list_size=0;
        }
        else if(selected_screen.equals(Navigator_Screen.POI))
        {
            this.data_poi_items=(ArrayList<POI_item>)user_data;
            if(  data_poi_items!=null)
                this.list_size= data_poi_items.size();
            else
                this.list_size=0;
        }
        else if(selected_screen.equals(Navigator_Screen.TRANSPORT_METRO)||selected_screen.equals(Navigator_Screen.TRANSPORT_TRAM)||selected_screen.equals(Navigator_Screen.TRANSPORT_BUS)||selected_screen.equals(Navigator_Screen.TRANSPORT_MARINE))
        {
            // Metro, tram, bus and marine all land in the same field; the per-row icon is chosen
            // later from each item's own type.
            this.transportPlaces=(ArrayList<Transportation>)user_data;
            if( transportPlaces!=null)
                this.list_size=transportPlaces.size();
            else
                this.list_size=0;
        }

    }

    @Override
    public Object getItem(int position)
    {
        // Checks screens in a different order than getView: head office, locations, kiosk, test
        // centers, then the four transport screens; anything else, POI included, reads
        // data_poi_items. For example, a TRAM adapter returns transportPlaces.get(position).
        return selected_screen.equals(Navigator_Screen.CENTERS_HEAD_OFFICE)?data_headOffice_items.get(position):selected_screen.equals(Navigator_Screen.CENTERS_LOCATIONS)?data_locations_centers.get(position):selected_screen.equals(Navigator_Screen.CENTERS_KIOSK)?data_kiosks_centes.get(position):selected_screen.equals(Navigator_Screen.CENTERS_TEST_CENTERS)?data_test_centers.get(position): selected_screen.equals(Navigator_Screen.TRANSPORT_METRO)||selected_screen.equals(Navigator_Screen.TRANSPORT_TRAM)||selected_screen.equals(Navigator_Screen.TRANSPORT_BUS)||selected_screen.equals(Navigator_Screen.TRANSPORT_MARINE)?transportPlaces.get(position):data_poi_items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Returns 0 for every position, so the id does not tell rows apart.
        return 0;
    }

    /**
     * A null convertView gets a fresh row inflated with no parent; a recycled row is reused as it
     * is and keeps the layout it was first inflated with.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        viewholder holder;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
        {
            // RTA.lang 0 picks navigator_view_list_item and any other value picks the _ar layout.
            // Both layouts need the five ids looked up below, or the Draw_ methods get null views.
            if(RTA.lang==0)
                convertView = inflater.inflate(R.layout.navigator_view_list_item, null);
            else
                convertView = inflater.inflate(R.layout.navigator_view_list_item_ar, null);

        }
        else {
            holder = (viewholder) convertView.getTag();
        }

        // The Draw_ methods always get this new holder, filled from the row by findViewById on
        // each call.
        holder = new viewholder();

        holder.text = convertView.findViewById(R.id.airport_name);
        holder.loc = convertView.findViewById(R.id.airport_loc);
        holder.distance = convertView.findViewById(R.id.farfrom);
        holder.icon = convertView.findViewById(R.id.airport);
        holder.away=convertView.findViewById(R.id.away);



        // At most one Draw_ method runs per row, chosen by selected_screen; for a screen with no
        // branch the row is returned with whatever its views already held.
        if(selected_screen.equals(Navigator_Screen.POI))
            Draw_Point_of_interest_item(holder,position);
        else if(selected_screen.equals(Navigator_Screen.CENTERS_LOCATIONS))
            Draw_RTA_location_item(holder,position);
        else if(selected_screen.equals(Navigator_Screen.CENTERS_HEAD_OFFICE))
            Draw_HeadOffice_item(holder,position);
        else if(selected_screen.equals(Navigator_Screen.CENTERS_KIOSK))
            Draw_Kiosks_item(holder,position);
        else if(selected_screen.equals(Navigator_Screen.CENTERS_TEST_CENTERS))
            Draw_Test_Center_item(holder,position);
        else if(selected_screen.equals(Navigator_Screen.TRANSPORT_METRO)||selected_screen.equals(Navigator_Screen.TRANSPORT_TRAM)||selected_screen.equals(Navigator_Screen.TRANSPORT_BUS)||selected_screen.equals(Navigator_Screen.TRANSPORT_MARINE))
            Draw_Transport_item(holder,position);

        return convertView;
    }


    /**
     * Holds one row's views: the icon, the name line, a second line (location, hours, phone or
     * vicinity, depending on screen), the distance text and the "away" label shown beside it.
     */
    static class viewholder {
        ImageView icon;
        TextView text;
        TextView loc;
        TextView distance;
        TextView away;
    }


    /**
     * Fills a test-center row from fields already on the item, including its precomputed far_from
     * distance; nothing is computed here.
     */
    private void Draw_Test_Center_item(viewholder holder,int position)
    {
        // Locale en, ru or hi selects the English fields, and any other value selects the _ar
        // fields. The first check reads the preference through the adapter's context, the other
        // two through RTA.getContext().
        if (RTA.getSharePrefrenceLocale(context).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") ||RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi") ) {
            holder.text.setText(data_test_centers.get(position).getCenter_name());
            // The location is set in its own try, so a failure there still leaves the name shown
            // and lets the distance and icon steps run.
            try {
                holder.loc.setText(data_test_centers.get(position).getLocation_details());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        else
        {
            holder.text.setText(data_test_centers.get(position).getCenter_name_ar());
            try {
                holder.loc.setText(data_test_centers.get(position).getLocation_details_ar());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        try
        {
        // far_from is a string already held by the item, and an empty or null value clears the
        // distance. The substring keeps one digit after the first '.', cutting off the rest
        // without rounding. For example, "12.789" shows as "12.7". A value with no '.' keeps only
        // its first character, because indexOf returns -1. Any exception is caught, so the row
        // still gets its icon.
        if(data_test_centers.get(position).getFar_from()!=null&&data_test_centers.get(position).getFar_from().length()>0) {
            String temp=String.valueOf(data_test_centers.get(position).getFar_from());
            temp=temp.substring(0,temp.indexOf('.')+2);
            // This bare number is replaced at once by the text with the unit below, so only the
            // second setText is visible.
            holder.distance.setText(temp);
            holder.away.setVisibility(View.VISIBLE);
            if (RTA.lang == 0) {
                holder.distance.setText(temp + " km");
            } else {
                holder.distance.setText(temp + " كلم");
                // In Arabic mode the "away" label's text is replaced too; in English mode it keeps
                // the text from the layout.
                holder.away.setText("يبعد");
            }
            holder.away.setVisibility(View.VISIBLE);
           }
           else {
            holder.distance.setText("");
            holder.away.setVisibility(View.GONE);
           }
         }
        catch(Exception e)
         {
            e.printStackTrace();
         }

        // Set outside the try blocks, so every test-center row gets this icon even when its text
        // or distance fails.
        holder.icon.setBackgroundResource(R.drawable.center_footer_test);

    }

    /**
     * Uses the same name and location handling as the test-center rows, but computes the distance
     * here, from the user's position to the kiosk's coordinates, instead of reading it from the
     * item.
     */
    private void Draw_Kiosks_item(viewholder holder,int position)
    {
        if (RTA.getSharePrefrenceLocale(context).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") ||RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi") ) {
            holder.text.setText(data_kiosks_centes.get(position).getCenter_name());
            try {
                holder.loc.setText(data_kiosks_centes.get(position).getLocation());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        else
        {
            holder.text.setText(data_kiosks_centes.get(position).getCenter_name_ar());
            try {
                holder.loc.setText(data_kiosks_centes.get(position).getLocation_ar());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        try
        {
            double latitude,longitude;
            // Requires context to be a Navigator; otherwise the cast throws, the catch below
            // swallows it, and the distance views keep whatever they held before.
            latitude=((Navigator)context).latitude;
            longitude=((Navigator)context).longitude;
            // The result is divided by 1000 before formatting: a return of 12345.0 becomes 12.345
            // and is shown as 12.3 km.
            Double farfrom=CaclulateDistance.getDistanceBetweenTwoPoints(latitude,longitude,data_kiosks_centes.get(position).getLatitude(),data_kiosks_centes.get(position).getLongitude())/1000;
            // A distance of exactly 0 clears the distance and hides "away". Because
            // farfrom is boxed, the != 0 test compares its unboxed double value.
            if(farfrom!=null&&farfrom!=0) {
                // For example, 7.98 gives "7.98", indexOf('.') is 1, and substring(0, 3) keeps
                // "7.9".
                String temp=String.valueOf(farfrom);
                temp=temp.substring(0,temp.indexOf('.')+2);
                holder.distance.setText(temp);
                holder.away.setVisibility(View.VISIBLE);
                if (RTA.lang == 0) {
                    holder.distance.setText(temp + " km");
                } else {
                    holder.distance.setText(temp + " كلم");
                    holder.away.setText("يبعد");
                }
                holder.away.setVisibility(View.VISIBLE);
            }
            else {
                holder.distance.setText("");
                holder.away.setVisibility(View.GONE);
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        // Every kiosk row gets this icon, because it is set after the try blocks.
        holder.icon.setBackgroundResource(R.drawable.center_footer_kiosk);

    }

    /**
     * Converts dp to pixels by multiplying by the display density; a null context gives 0. With
     * density 2.0, 25 dp gives 50.0, which callers cast to the int 50.
     */
    public float pxFromDp(final Context context, final float dp) {
        return context!=null?dp * context.getResources().getDisplayMetrics().density:0;
    }

    /**
     * Handles name, location and far_from like the test-center rows, then gives the icon a fixed
     * size of 25 by 10 dp.
     */
    private void Draw_HeadOffice_item(viewholder holder,int position)
    {
        if (RTA.getSharePrefrenceLocale(context).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") ||RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi") ) {
            holder.text.setText(data_headOffice_items.get(position).getCenter_name());
            try {
                holder.loc.setText(data_headOffice_items.get(position).getLocation_details());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        else
        {
            holder.text.setText(data_headOffice_items.get(position).getCenter_name_ar());
            try {
                holder.loc.setText(data_headOffice_items.get(position).getLocation_details_ar());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        try
        {
            // A null or empty far_from blanks the distance and hides "away"; any other value is
            // cut to one decimal without rounding, so "4.56" shows as 4.5 km.
            if(data_headOffice_items.get(position).getFar_from()!=null&&data_headOffice_items.get(position).getFar_from().length()>0) {
                String temp = String.valueOf(data_headOffice_items.get(position).getFar_from());
                temp=temp.substring(0,temp.indexOf('.')+2);
                holder.distance.setText(temp);
                holder.away.setVisibility(View.VISIBLE);
                if (RTA.lang == 0) {
                    holder.distance.setText(temp + " km");
                } else {
                    holder.distance.setText(temp + " كلم");
                    holder.away.setText("يبعد");
                }
                holder.away.setVisibility(View.VISIBLE);
            }
            else {
                holder.distance.setText("");
                holder.away.setVisibility(View.GONE);
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        holder.icon.setBackgroundResource(R.drawable.center_footer_main);
         // The resize is wrapped so that a missing layout-params object, or any other failure,
         // only skips the resize and the row still draws.
         try {
             // With density 3.0 this makes the icon 75 by 30 px. The change stays on the view
             // itself, so a recycled row keeps the size.
             holder.icon.getLayoutParams().width = (int) pxFromDp(context, 25.0f);
             holder.icon.getLayoutParams().height = (int) pxFromDp(context, 10.0f);
         }
         catch(Exception ex)
         {
             ex.printStackTrace();
         }




    }

    /**
     * English mode puts the operating hours on the second line, while Arabic mode puts the
     * telephone number there; the distance is read from the item's getDistance value.
     */
    private void Draw_RTA_location_item(viewholder holder,int position)
    {
        if (RTA.getSharePrefrenceLocale(context).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") ||RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi") ) {
            holder.text.setText(data_locations_centers.get(position).getCenterName());
            try {
                holder.loc.setText(data_locations_centers.get(position).getOperatingHours());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        else
        {
            holder.text.setText(data_locations_centers.get(position).getCenterNameAr());
            try {
                holder.loc.setText(data_locations_centers.get(position).getTelephoneNbr());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        try
        {
            // Comparing with -0.0 also matches 0.0, because the two are equal as doubles, so any
            // zero distance blanks the views; 3.456 would show as 3.4 km.
            if(data_locations_centers.get(position).getDistance()!=-0.0d) {
                String temp = String.valueOf(data_locations_centers.get(position).getDistance());
                temp=temp.substring(0,temp.indexOf('.')+2);
                if (RTA.lang == 0) {
                    holder.distance.setText(temp + " km");
                } else {
                    holder.distance.setText(temp + " كلم");
                    holder.away.setText("يبعد");
                }
                // Unlike the test-center and kiosk rows, the distance text here is set only once,
                // already with its unit.
                holder.away.setVisibility(View.VISIBLE);
            }
            else {
                holder.distance.setText("");
                holder.away.setVisibility(View.GONE);
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        holder.icon.setBackgroundResource(R.drawable.center_footer_customer);

    }

    /**
     * The name and vicinity come from the item in every language; only the distance unit and the
     * "away" label follow RTA.lang.
     */
    private void Draw_Transport_item(viewholder holder,int position)
    {
        holder.text.setText(transportPlaces.get(position).getPlaceName());
            holder.loc.setText(transportPlaces.get(position).getVicinity());

        try
        {
            // A zero distance, either 0.0 or -0.0, clears the distance views. Otherwise
            // one decimal is kept by truncation.
            if(transportPlaces.get(position).getFarFromMe()!=-0.0d) {
                String temp = String.valueOf(transportPlaces.get(position).getFarFromMe());
                // One decimal is kept by cutting the text: 0.75 gives "0.75", the '.' is at index
                // 1, and substring(0, 3) shows "0.7 km".
                temp=temp.substring(0,temp.indexOf('.')+2);
                if (RTA.lang == 0) {
                    holder.distance.setText(temp + " km");
                } else {
                    holder.distance.setText(temp + " كلم");
                    holder.away.setText("يبعد");
                }
                holder.away.setVisibility(View.VISIBLE);
            }
            else {
                holder.distance.setText("");
                holder.away.setVisibility(View.GONE);
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        // The icon follows each item's own type, not the screen. Tram sets the image drawable
        // while the other three set the background, and a type outside these four leaves the icon
        // unchanged.
        if(transportPlaces.get(position).getTransportationType().equals(TransportationType.METRO))
            holder.icon.setBackgroundResource(R.drawable.transport_metro_icon);
        else if(transportPlaces.get(position).getTransportationType().equals(TransportationType.TRAM))
            holder.icon.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.transport_tram_icon_new));
        else if(transportPlaces.get(position).getTransportationType().equals(TransportationType.BUS))
            holder.icon.setBackgroundResource(R.drawable.transport_bus_icon);
        else if(transportPlaces.get(position).getTransportationType().equals(TransportationType.MARINE))
            holder.icon.setBackgroundResource(R.drawable.transport_marine_icon);


    }

    /**
     * In locale en, ru or hi the row shows the item's name and location name; otherwise it shows
     * its Arabic name and a fixed Arabic text in place of the location. The icon depends on the
     * adapter's category, so every row in one list gets the same icon.
     */
    private void Draw_Point_of_interest_item(viewholder holder,int position)
    {
        if (RTA.getSharePrefrenceLocale(context).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") ||RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi") ) {
            holder.text.setText(data_poi_items.get(position).getName());
            holder.loc.setText(data_poi_items.get(position).getLoc_name());
        }
        else
        {
            holder.text.setText(data_poi_items.get(position).getAr_name());
            holder.loc.setText("دبي");
        }

        try
        {
            // Uses the same zero test and one-decimal cut as the transport rows: 5.09 shows as 5.0
            // km, and 0.0 hides the distance.
            if(data_poi_items.get(position).getFarFromMe()!=-0.0d) {
                String temp = String.valueOf(data_poi_items.get(position).getFarFromMe());
                temp=temp.substring(0,temp.indexOf('.')+2);
                if (RTA.lang == 0) {
                    holder.distance.setText(temp + " km");
                } else {
                    holder.distance.setText(temp + " كلم");
                    holder.away.setText("يبعد");
                }
                holder.away.setVisibility(View.VISIBLE);
            }
            else {
                holder.distance.setText("");
                holder.away.setVisibility(View.GONE);
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        // Category names are compared ignoring case and the first match wins; a category with no
        // branch leaves the icon as it was.
        if(category.equalsIgnoreCase("Airport"))
        {
            holder.icon.setBackgroundResource(R.drawable.cat_airport);
        }
        else if(category.equalsIgnoreCase("Amusement Park"))
        {
            holder.icon.setBackgroundResource(R.drawable.cat_park);
        }
        else if(category.equalsIgnoreCase("Automotive Dealer"))
        {
            holder.icon.setBackgroundResource(R.drawable.cat_dealler);
            // Some categories also set the icon's height or width in dp through pxFromDp, on the
            // view's existing layout params; other categories do not reset these sizes.
            holder.icon.getLayoutParams().height=(int)pxFromDp(context,17.5f);
        }
        else if(category.equalsIgnoreCase("Bank"))
        {
            holder.icon.setBackgroundResource(R.drawable.cat_bank);
        }
        else if(category.equalsIgnoreCase("Café/Pub")|| category.equalsIgnoreCase("Restaurant"))
        {
            holder.icon.setBackgroundResource(R.drawable.resturant_icon);
        }
        else if(category.equalsIgnoreCase("Cinema"))
        {
            holder.icon.setBackgroundResource(R.drawable.cenima_icon);
        }
        else if(category.equalsIgnoreCase("College/University"))
        {
            holder.icon.setBackgroundResource(R.drawable.collage_icon);
            holder.icon.getLayoutParams().height=(int)pxFromDp(context,15.0f);

        }
        else if(category.equalsIgnoreCase("Company"))
        {
            // Company sets both sizes: with density 2.0, 22 dp gives 44 px and 14.5 dp gives 29 px
            // after the int cast.
            holder.icon.setBackgroundResource(R.drawable.company_icon);
            holder.icon.getLayoutParams().height=(int)pxFromDp(context,22.0f);
            holder.icon.getLayoutParams().width=(int)pxFromDp(context,14.5f);

        }
        else if (category.equalsIgnoreCase("Department Stores") || category.equalsIgnoreCase("Market") || category.equalsIgnoreCase("Shop") || category.equalsIgnoreCase("Shopping Center")) {
                holder.icon.setBackgroundResource(R.drawable.store_icon);
            }
        else if(category.equalsIgnoreCase("Embassy"))
        {
            holder.icon.setBackgroundResource(R.drawable.empassy_icon);
        }
        else if(category.equalsIgnoreCase("Exchange Center")||category.equalsIgnoreCase("Exchange Centre"))
        {
            holder.icon.setBackgroundResource(R.drawable.exchange_center);
        }
        else if(category.equalsIgnoreCase("Exhibition &amp; Convention Center"))
        {
            holder.icon.setBackgroundResource(R.drawable.exhibition_icon);
        }
        else if(category.equalsIgnoreCase("Fire Station"))
        {
            holder.icon.setBackgroundResource(R.drawable.fire_station_icon);
        }
        else if(category.equalsIgnoreCase("Golf Course"))
        {
            holder.icon.setBackgroundResource(R.drawable.golf_course_icon);
        }
        else if(category.equalsIgnoreCase("Government")|| category.equalsIgnoreCase("Government Office"))
        {
            holder.icon.setBackgroundResource(R.drawable.government_icon);
            // With density 2.0 this gives 45 px; the width is left as it is in the layout.
            holder.icon.getLayoutParams().height=(int)pxFromDp(context,22.5f);

        }
        else if(category.equalsIgnoreCase("Holiday Rental"))
        {
            holder.icon.setBackgroundResource(R.drawable.holiday_rental_icon);
        }
        else if(category.equalsIgnoreCase("Hospital/Polyclinic"))
        {
            holder.icon.setBackgroundResource(R.drawable.hospital_icon);
        }
        else if(category.equalsIgnoreCase("Hotel/Motel"))
        {
            holder.icon.setBackgroundResource(R.drawable.hotel_icon);
        }
        else if(category.equalsIgnoreCase("Library"))
        {
            holder.icon.setBackgroundResource(R.drawable.library_icon);
        }
        else if(category.equalsIgnoreCase("Marina"))
        {
            holder.icon.setBackgroundResource(R.drawable.marina_icon);
        }
        else if(category.equalsIgnoreCase("Petrol Station"))
        {
            holder.icon.setBackgroundResource(R.drawable.petrol_station_icon);
        }
        else if(category.equalsIgnoreCase("Place of Worship"))
        {
            holder.icon.setBackgroundResource(R.drawable.mosque_icon);
        }
        else if(category.equalsIgnoreCase("Police Station"))
        {
            holder.icon.setBackgroundResource(R.drawable.police_station_icon);
        }
        else if(category.equalsIgnoreCase("Post Office"))
        {
            holder.icon.setBackgroundResource(R.drawable.post_office_icon);
            holder.icon.getLayoutParams().height=(int)pxFromDp(context,15.0f);
        }
        else if(category.equalsIgnoreCase("Public Amenities"))
        {
            holder.icon.setBackgroundResource(R.drawable.public_aminities_icon);
            holder.icon.getLayoutParams().width=(int)pxFromDp(context,15.5f);
        }
        else if(category.equalsIgnoreCase("Rent-a-Car Facility"))
        {
            holder.icon.setBackgroundResource(R.drawable.rent_a_car_icon);
            holder.icon.getLayoutParams().height=(int)pxFromDp(context,25.0f);
        }
        else if(category.equalsIgnoreCase("Repair Facility"))
        {
            holder.icon.setBackgroundResource(R.drawable.repair_facility_icon);
        }
        else if(category.equalsIgnoreCase("Residential Accomodation"))
        {
            holder.icon.setBackgroundResource(R.drawable.residintial_icon);
        }
        else if(category.equalsIgnoreCase("Restaurant"))
        {
            holder.icon.setBackgroundResource(R.drawable.resturant_icon);
        }
        else if(category.equalsIgnoreCase("School"))
        {
            holder.icon.setBackgroundResource(R.drawable.school_icon);
        }
        else if(category.equalsIgnoreCase("Sports Center"))
        {
            holder.icon.setBackgroundResource(R.drawable.sport_center_icon);
        }
        else if(category.equalsIgnoreCase("Stadium"))
        {
            holder.icon.setBackgroundResource(R.drawable.stadium_icon);
        }

         }
}
