/*
 * Builds the same single reused info window as InfoWindowAdapter, filled with the "title" from
 * each marker's JSON snippet and inflated from a tablet or phone layout. It differs in holding an
 * optional ChangeScreenInterface set through set_ChangeScreenInterface, and its text click handler
 * only prints a log line.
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
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;

import org.json.JSONObject;

public class InfoWindowAdapterOther implements  com.google.android.m4b.maps.GoogleMap.InfoWindowAdapter {

    /**
     * Inflated once in the constructor and returned by every getInfoWindow call, so each marker
     * overwrites the text left by the previous one.
     */
    private final View contentsView;

    private  ChangeScreenInterface _ChangeScreenInterface ;

    private Context context;

    public InfoWindowAdapterOther(Context context){

        this.context = context ;

        if(RTA.isTablet()){
            contentsView = LayoutInflater.from(context).inflate(R.layout.google_map_custom_info_window_tab, null);
        }
        else {
            contentsView = LayoutInflater.from(context).inflate(R.layout.google_map_custom_info_window, null);
        }
    }

    /**
     * Replaces any listener set before; passing null clears it.
     */
    public  void set_ChangeScreenInterface(ChangeScreenInterface _ChangeScreenInterface){
        this._ChangeScreenInterface = _ChangeScreenInterface ;
    }

    @Override
    public View getInfoWindow(Marker marker) {

        // Parse or missing-key errors are printed and the view is returned with whatever text it
        // last held.
        try {
            String data = marker.getSnippet();
            JSONObject snippetJson;

            snippetJson = new JSONObject(data);
            String str = snippetJson.getString("title");

            TextView textView = ((TextView) contentsView.findViewById(R.id.distance_text_view));
            // Caught separately so a font that cannot be loaded does not stop the title from being
            // set.
            try {
                textView.setTypeface(Fonts.getTypeFace(context, "metanormal"));
            }
            catch (Exception ex){
                ex.printStackTrace();
            }
            textView.setText(str);
            ImageView im =(ImageView)contentsView.findViewById(R.id.distance_icon);


            textView.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.out.println("InfoWindowAdapter.onClick , click on the navigate button ");

                }
            });


        }
        catch (Exception ex){
            ex.printStackTrace();
        }


        return contentsView;
    }

    /**
     * getInfoWindow always returns the view, so the map never falls back to this null.
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }


    /**
     * Callback carrying a boolean and the marker it concerns.
     */
    public  interface ChangeScreenInterface{

         void On_changeScreen(boolean data , Marker marker);


    }




}
