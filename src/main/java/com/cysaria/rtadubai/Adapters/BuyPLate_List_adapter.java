/*
 * Feeds a list of plates for sale to an AdapterView, one row per PlateForSale, showing code,
 * number, asking price and a selected or unselected marker. The row layout comes from the saved
 * locale: en, ru and hi get one layout and any other value gets the Arabic one. Each getView call
 * reads the item again from the shared list, so a changed selected flag shows the next time that
 * row is bound.
 */
package com.cysaria.rtadubai.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.PlateForSale;

import java.util.ArrayList;

public class BuyPLate_List_adapter extends BaseAdapter 
{
    /**
     * Backing list, kept by reference from the constructor, so changes the caller makes show here;
     * it must not be null, because getCount and getView read it directly.
     */
    public ArrayList<PlateForSale> SalesPLate;
    /**
     * Starts at -10, outside the range of row positions 0 to getCount()-1.
     */
    public int SelectedItemPosition=-10;
    public AdapterView<?> SelectedView=null;
    public BuyPLate_List_adapter(ArrayList<PlateForSale> LostOnlyRtaItems) {
        SalesPLate=LostOnlyRtaItems;
    }

    /**
     * All rows share a single view type, including when the list is empty.
     */
    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getCount() {
        return SalesPLate.size();
    }

    @Override
    public Object getItem(int position) {
        return SalesPLate.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an id only stays with its item while the list order is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater =  (LayoutInflater) RTA.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            // The locale is checked only when a new row is inflated, so a recycled row keeps the
            // layout it was first made with.
            if(RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en")||RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")||RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                convertView = inflater.inflate(R.layout.saleplate_item, null, false);
            }else{
                convertView = inflater.inflate(R.layout.saleplate_item_ar, null, false);
            }
        } else {
            PlatesHolder holder = (PlatesHolder) convertView.getTag();
        }

        // A new holder is filled on every call, looking up the five views again in whichever row
        // view is in use.
        PlatesHolder holder = new PlatesHolder();
        holder.plate_code =  (TextView) convertView.findViewById(R.id.plate_code);
        holder.plate_number =  (TextView) convertView.findViewById(R.id.plate_number);
        holder.platerel =  (RelativeLayout) convertView.findViewById(R.id.platerel);
        holder.selection =  (ImageView) convertView.findViewById(R.id.selection);
        holder.wantedMoney =  (TextView) convertView.findViewById(R.id.wantedMoney);

        PlateForSale item=SalesPLate.get(position);
        holder.plate_code.setText(item.getPLateCode());
        holder.plate_number.setText(String.valueOf(item.getPlateNumber()));
        // The marker is set both ways on every bind, so a recycled row never keeps the marker of
        // the item it showed before.
        if(item.isSelected()){
            holder.selection.setBackgroundResource(R.drawable.selected_plate);
        }else{
            holder.selection.setBackgroundResource(R.drawable.unselected_plate);
        }
        holder.wantedMoney.setText(item.getPrice());
        return convertView;
    }


    public class PlatesHolder {
        TextView plate_code,plate_number,wantedMoney;
        RelativeLayout platerel;
        ImageView selection;

    }
}
