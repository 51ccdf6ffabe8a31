/*
 * Supplies the map's marker info window: one view, inflated once from a tablet or phone layout, is
 * filled with the "title" read from the marker's JSON snippet and returned for every marker.
 * Snippets written by GetNearbyPlacesData.ShowNearbyPlaces carry exactly that key. Because the
 * view is shared, the text set for one marker stays until the next call overwrites it.
 */
package com.cysaria.rtadubai.otherProjectScreens.Navigator.map_utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.m4b.maps.model.Marker;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.otherProjectScreens.Navigator.Navigator;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;

import org.json.JSONObject;

public class InfoWindowAdapter implements  com.google.android.m4b.maps.GoogleMap.InfoWindowAdapter {

    /**
     * Reused for every marker, so each call overwrites its text instead of building a new view.
     */
    private final View contentsView;

    private Context context;

    public InfoWindowAdapter(Context context){

        this.context = context ;

        if(RTA.isTablet()){
            contentsView = LayoutInflater.from(context).inflate(R.layout.google_map_custom_info_window_tab, null);
        }
        else {
            contentsView = LayoutInflater.from(context).inflate(R.layout.google_map_custom_info_window, null);
        }
    }

    @Override
    public View getInfoWindow(Marker marker) {

        // A snippet that is null, not JSON, or lacks "title" throws here; the catch prints it and
        // the view is returned with its previous text.
        try {
            String data = marker.getSnippet();
            JSONObject snippetJson;

            snippetJson = new JSONObject(data);
            String str = snippetJson.getString("title");

            TextView textView = ((TextView) contentsView.findViewById(R.id.distance_text_view));
            // Font failures are caught on their own so the title is still set.
            try {
                textView.setTypeface(Fonts.getTypeFace(context, "metanormal"));
            }
            catch (Exception ex){
                ex.printStackTrace();
            }
            textView.setText(str);
            ImageView im =(ImageView)contentsView.findViewById(R.id.distance_icon);


            // The window is drawn as an image, so this listener never fires: a tap on the window
            // reaches Navigator's info window click listener on the map.
            textView.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.out.println("InfoWindowAdapter.onClick , click on the navigate button ");

                    ((Navigator)context).GetRouts();

                }
            });


        }
        catch (Exception ex){
            ex.printStackTrace();
        }


        return contentsView;
    }

    /**
     * The map asks for contents only when getInfoWindow returns null, and getInfoWindow always
     * returns the view, so this null is never used for drawing.
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }




}
