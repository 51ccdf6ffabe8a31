/*
 * Feeds Draft_entity entries to the drafts list and shows each entry's date and street in a
 * draft_item row. It keeps the list it is given rather than a copy, so changes Draft makes to that
 * list appear after notifyDataSetChanged.
 */
package com.cysaria.rtadubai.landscapeScreens.Madinati;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysaria.rtadubai.R;

import java.util.ArrayList;

public class Draft_adapter extends BaseAdapter {
    ArrayList<Draft_entity> list =  new ArrayList<>();
    Context context;
    public Draft_adapter(ArrayList<Draft_entity> list, Context context)
    {
        this.list=list;
        this.context=context;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so drafts are identified by position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A recycled view is reused as is, and its text views are looked up again on every call.
        if (convertView==null)
        {
            convertView = inflater.inflate(R.layout.draft_item, null);
        }

        else
        {
            ViewHolder viewHolder=(ViewHolder) convertView.getTag();
        }

        ViewHolder holder= new ViewHolder();

        holder.date=(TextView)convertView.findViewById(R.id.date);
        holder.street=(TextView)convertView.findViewById(R.id.street);


        // getDate and getStreet must not return null, because toString is called on each.
        holder.date.setText(list.get(position).getDate().toString());
        holder.street.setText(list.get(position).getStreet().toString());

        return  convertView;
    }



    class ViewHolder
    {
        TextView date;
        TextView street;
    }
}
