/*
 * Binds a list of TrustedAgent entries to list rows and chooses the row layout and the name shown
 * from the locale that RTA reads from shared preferences. Each getView call inflates a row when
 * none is recycled and then looks up the row's views. It then sets fonts and text and attaches tap
 * handlers. Tapping the phone area opens the dialer with the agent's number, and tapping the site
 * area opens the agent's website.
 */
package com.cysaria.rtadubai.serviceDashboard.Vehicles.trustredAgents.screenAndUtils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.TrustedAgent;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;

import java.util.ArrayList;

public class TrustedAgentListAdapter extends BaseAdapter {

    /**
     * Holds the caller's list reference. Positions passed to getItem and getView index into it.
     */
    private ArrayList<TrustedAgent> myContent;
    private Context context;

    /**
     * Leaves context and the list null. getCount and getView need both, so only the two-argument
     * constructor gives a working adapter.
     */
    public TrustedAgentListAdapter() {

    }

    public TrustedAgentListAdapter(Context context, ArrayList<TrustedAgent> content) {
        this.context = context;
        this.myContent = content;
    }

    @Override
    public int getCount() {
        return myContent.size();
    }

    @Override
    public Object getItem(int i) {
        return myContent.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater vi;
        ViewHolder holder;

        // The inflater comes from the context stored at construction.
        vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The layout is chosen only when a row is first inflated, so a recycled row keeps the
        // layout it was created with.
        if (convertView == null) {
            // EN, RU and HI use the English layout, every other locale the Arabic one
            if ((!RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") && !RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") && !RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))) {
                convertView = vi.inflate(R.layout.trusted_list_item_ar, null);
            } else {
                convertView = vi.inflate(R.layout.trusted_list_item, null);
            }
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A holder is filled from convertView for every row, recycled or not, so both row layouts
        // must contain all five of these ids.
        holder = new ViewHolder();
        holder.txt = (TextView) convertView.findViewById(R.id.textt_link);
        holder.phoneNumber = (TextView) convertView.findViewById(R.id.phoneNumber);

        holder.PhoneRelative = (RelativeLayout) convertView.findViewById(R.id.PhoneRelative);
        holder.SiteRelative = (RelativeLayout) convertView.findViewById(R.id.SiteRelative);
        holder.webNumber = (TextView) convertView.findViewById(R.id.webNumber);

        // If a typeface fails to load, the error is logged and the text is still set in the
        // default font.
        try {
            holder.txt.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metanormal"));
            holder.phoneNumber.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metanormal"));
            holder.webNumber.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metanormal"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        // This repeats the locale test from the inflation step, so the name language matches the
        // layout chosen for new rows. Only the name differs between the branches, and the phone
        // number is set in both.
        if ((!RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") && !RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") && !RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))) {
            try {
                holder.txt.setText(myContent.get(position).getArabicName());
                holder.phoneNumber.setText(myContent.get(position).getPhoneNumber());
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {// EN, RU and HI show the English name
            try {
                holder.txt.setText(myContent.get(position).getEnglishName());
                holder.phoneNumber.setText(myContent.get(position).getPhoneNumber());

            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

        try {
            // Listeners are rebound on every call, so a recycled row acts on the agent at the
            // current position. ACTION_DIAL needs no permission. The surrounding try does not
            // catch errors thrown inside onClick, because onClick runs later.
            holder.PhoneRelative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    // The position is captured per row, and the list is read only when the tap
                    // happens.
                    callIntent.setData(Uri.parse("tel:" + myContent.get(position).getPhoneNumber()));
                    // The context is the Activity passed in by ScreenDetails, so startActivity
                    // needs no new-task flag.
                    context.startActivity(callIntent);
                }
            });


            holder.SiteRelative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    // The website string is parsed as given, so each stored URL needs its scheme
                    // for a browser to handle it.
                    i.setData(Uri.parse(myContent.get(position).getWebsite()));
                    context.startActivity(i);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        return convertView;
    }

    /**
     * Groups the looked-up views of one row.
     */
    class ViewHolder {
        TextView txt, phoneNumber, webNumber;
        RelativeLayout PhoneRelative, SiteRelative;

    }
}
