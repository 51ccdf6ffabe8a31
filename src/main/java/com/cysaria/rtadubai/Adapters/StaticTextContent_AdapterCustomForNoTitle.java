/*
 * Binds static text items to rows whose title starts hidden and is shown only for a non-empty
 * title. The body shows the content sequence when it is present and the plain content otherwise.
 * The body is right-aligned when the stored locale contains "ar", and the activity is kept so that
 * locale can be read on each bind.
 */
package com.cysaria.rtadubai.Adapters;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.StaticTextContentItem;

import java.util.ArrayList;

public class StaticTextContent_AdapterCustomForNoTitle extends BaseAdapter {
    ArrayList<StaticTextContentItem> data;
    Context context;
    Activity activity;
    private LayoutInflater inflater = null;
    StaticTextContentItem tempValues = null;


    public StaticTextContent_AdapterCustomForNoTitle(Activity activity, ArrayList<StaticTextContentItem> d) {
        data = d;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return data.size() > 0 ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View vi = convertView;
        ViewHolder holder;
        if (convertView == null) {
            vi = inflater.inflate(R.layout.static_text_content_custom_no_title_item, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) vi.findViewById(R.id.static_text_content_title);
            // New rows start with the title hidden, so a row without a title never shows the title
            // view.
            holder.title.setVisibility(View.GONE);
            holder.content = (TextView) vi.findViewById(R.id.static_text_content_body);
            vi.setTag(holder);
        } else
            holder = (ViewHolder) vi.getTag();
        if (data.size() <= 0) {

        } else {

            tempValues = null;
            tempValues = data.get(position);
            // The locale is lowercased and tested for the substring "ar", so any code containing
            // it selects right alignment.
            if (RTA.getSharePrefrenceLocale(activity).toLowerCase().contains("ar")) {
                holder.content.setGravity(Gravity.RIGHT);
            }
            // A null title is treated as empty by the checks below.
            holder.title.setText(tempValues.getTitle());
                // Both branches reveal a non-empty title in the same way; they differ only in
                // whether the body shows getContent or getContentSeq. The body is never hidden,
                // and a null value just leaves it blank.
                if (tempValues.getContentSeq() == null) {
                    // Console markers that show which content branch ran.
                    System.out.println("$$ 2");

                    if (tempValues.getTitle() != null && !tempValues.getTitle().isEmpty()){
                        holder.title.setVisibility(View.VISIBLE);
                        holder.title.setText(tempValues.getTitle());
                    }
                    holder.content.setText(tempValues.getContent());
                } else {
                    System.out.println("$$ 1");

                    if (tempValues.getTitle() != null && !tempValues.getTitle().isEmpty()){
                        holder.title.setVisibility(View.VISIBLE);
                        holder.title.setText(tempValues.getTitle());
                    }
                    holder.content.setText(tempValues.getContentSeq());
                }


        }
        return vi;
    }


    public static class ViewHolder {

        public TextView title;
        public TextView content;

    }


}
