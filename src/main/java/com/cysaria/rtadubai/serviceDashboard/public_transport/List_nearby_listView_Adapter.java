/*
 * Adapter that turns NearbyStationItem entries into rows showing a localized station name and a
 * distance. An empty list still reports one row, with the layout inflated but no data bound, so
 * the list is never blank. Row views are reused through ViewHolder tags. RTA.my_language chooses
 * the layout, while the stored locale chooses which name is shown.
 */
package com.cysaria.rtadubai.serviceDashboard.public_transport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.NearbyStationItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.nearby_item;

import java.util.ArrayList;

public class List_nearby_listView_Adapter extends BaseAdapter  {

    Context context;
    private ArrayList data;
    NearbyStationItem tempValues=null;
    ArrayList<nearby_item> my_content;

    public List_nearby_listView_Adapter(){

    }

    public List_nearby_listView_Adapter(ArrayList<NearbyStationItem> d , Context c) {
        System.out.println("in the listttttttt adapter ------0------0------0--------0");

        this.data = d;
        this.context = c;
    }


    @Override
    public int getCount() {
        // An empty list yields one placeholder row; five stations yield 5.
        if(data.size()<=0) {
            return 1;
        }
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        // The single placeholder row shown for an empty list has no item
        return data.size() > 0 ? data.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View vi = convertView;
        ViewHolder holder;


        // The layout is chosen only when a view is inflated; a recycled view keeps the layout it
        // was created with.
        if (convertView == null) {


            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            holder = new ViewHolder();

            // Only the exact value "en" picks list_item_nearby; any other value, null included,
            // picks the _ar layout.
            if("en".equals(RTA.my_language)) {

                vi = inflater.inflate(R.layout.list_item_nearby, null);

            }else{

                vi = inflater.inflate(R.layout.list_item_nearby_ar, null);
            }

            holder.place = (TextView) vi.findViewById(R.id.plaaaace);
            holder.nearby = (TextView) vi.findViewById(R.id.faaar);

            System.out.println("Place = "+holder.place.getText());

            vi.setTag(holder);
        } else {

            holder = (ViewHolder) vi.getTag();
        }


        // For the placeholder row nothing is bound, so the row shows the layout's own text.
        if (data.size() > 0) {
            tempValues = null;

            tempValues = (NearbyStationItem) data.get(position);


            // A stored locale containing "ar" in any case shows the Arabic name. This check is
            // separate from the layout choice above.
            if(RTA.getSharePrefrenceLocale(context).toLowerCase().contains("ar")){
                holder.place.setText(tempValues.getAr_name());
            }else{
                holder.place.setText(tempValues.getName());
            }


            holder.nearby.setText(tempValues.getDistence());


        }


        return vi;
    }



    /**
     * Caches the place and distance TextViews on each row view, so findViewById runs only when the
     * row is inflated.
     */
    public class ViewHolder { ImageView bus_image;
        String lat,lon;
        TextView place,nearby;
    }


}
