/*
 * Supplies list rows for a fixed set of app entries: each row shows the string at its position as
 * text, an image chosen by position, and a row of platform icons. The layout is chosen on every
 * call from the stored locale, so a change of locale takes effect as rows are redrawn. The string
 * list gives the row count and the labels, while images and hidden icons come from hard-coded
 * positions 0 to 8, so the list order must match that mapping.
 */
package com.cysaria.rtadubai.rightMenu.infoMenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;

import java.util.ArrayList;

public class Apps_adapter extends BaseAdapter
{

    /**
     * Replaced by the list given to the constructor, which keeps that same object; getCount and
     * getView read it on every call.
     */
    ArrayList<String >list=new ArrayList<String>();
    Context context;

    public Apps_adapter(ArrayList<String> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * Every row reports id 0, so nothing here tells rows apart by id.
     */
    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Any stored locale other than en, ru or hi, for example ar, takes the apps_list_item_ar
        // layout; those three take apps_list_item.
        if(!RTA.getSharePrefrenceLocale(context.getApplicationContext()).equalsIgnoreCase("en") && !RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") && !RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))
        {
            if (view==null) {

                view  = inflater.inflate(R.layout.apps_list_item_ar, null);

            }
            else
            {
                ViewHolder holder= (ViewHolder) view.getTag();
            }

        }
        else
        {
            if (view==null) {

                view  = inflater.inflate(R.layout.apps_list_item, null);

            }
            else
            {
                ViewHolder holder= (ViewHolder) view.getTag();
            }

        }


        // A fresh holder is built on every call and never stored as the view's tag, so every
        // lookup below runs again for each row drawn.
        ViewHolder holder= new ViewHolder();
        holder.txt = (TextView) view.findViewById(R.id.txt);
        holder.ios=(ImageView)view.findViewById(R.id.ios);

        holder.android_img=(ImageView)view.findViewById(R.id.android);
        holder.win=(ImageView)view.findViewById(R.id.win);
        holder.bb=(ImageView)view.findViewById(R.id.bb);
        holder.img=(ImageView)view.findViewById(R.id.img);
        holder.win.setVisibility(View.VISIBLE);
        holder.bb.setVisibility(View.VISIBLE);
        // Position picks the image: 0 to 8 each have a drawable, and a position of 9 or more sets
        // no image here. Row 5 hides only win; rows 6 and 7 hide both win and bb.
        if (position==0)
        {
            holder.img.setImageResource(R.drawable.smart_taxi);
        }
        if (position==1)
        {
            holder.img.setImageResource(R.drawable.weghati_hd);
        }
        if (position==2)
        {
            holder.img.setImageResource(R.drawable.corporate);
        }
        if (position==3)
        {
            holder.img.setImageResource(R.drawable.driver_hd);
        }
        if (position==4)
        {
            holder.img.setImageResource(R.drawable.public_hd);
        }
        if (position==5)
        {
            holder.img.setImageResource(R.drawable.salik_hd);
            // The views are hidden here and shown again above before each row is filled, so a
            // recycled row does not carry the hidden state into other positions.
            holder.win.setVisibility(View.GONE);
        }
        if (position==6)
        {
            holder.img.setImageResource(R.drawable.smart_hd);
            holder.win.setVisibility(View.GONE);
            holder.bb.setVisibility(View.GONE);
        }
        if (position==7)
        {
            holder.img.setImageResource(R.drawable.sharkni_hd);
            holder.win.setVisibility(View.GONE);
            holder.bb.setVisibility(View.GONE);
        }
        if (position==8)
        {
            holder.img.setImageResource(R.drawable.parking_hd);
        }


        holder.txt.setText(list.get(position));

        return view;
    }
    class ViewHolder
    {
        TextView txt;
        ImageView ios,android_img,win,bb,img ;

    }
}
