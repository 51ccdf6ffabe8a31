/*
 * Binds static text items to rows that have a title and a body, hiding whichever part has nothing
 * to show. Rows are recycled through a ViewHolder stored as the view tag, so every bind sets
 * visibility both ways. The body comes from the item's content sequence when one exists, and from
 * its plain content otherwise.
 */
package com.cysaria.rtadubai.Adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.StaticTextContentItem;

import java.util.ArrayList;

public class StaticTextContent_Adapter extends BaseAdapter {
    ArrayList<StaticTextContentItem> data;
    Context context;
    /**
     * Held per adapter instance, obtained from the activity passed in.
     */
    private LayoutInflater inflater = null;
    /**
     * Scratch reference to the item being bound; it is reassigned on each getView call and carries
     * nothing between calls.
     */
    StaticTextContentItem tempValues = null;


    public StaticTextContent_Adapter(Activity activity, ArrayList<StaticTextContentItem> d) {
        data = d;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        // This equals data.size() for any list, since a size is never negative.
        return data.size() > 0 ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the item stored at it.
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
        // The holder is created and tagged only when a row is inflated; a recycled view hands back
        // its holder through the tag.
        if (convertView == null) {
            vi = inflater.inflate(R.layout.static_text_content_item, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) vi.findViewById(R.id.static_text_content_title);
            holder.content = (TextView) vi.findViewById(R.id.static_text_content_body);
            vi.setTag(holder);
        } else
            holder = (ViewHolder) vi.getTag();
        // An empty list leaves the row returned unbound.
        if (data.size() <= 0) {

        } else {
            tempValues = null;
            tempValues = data.get(position);

            // A null or empty title is hidden, and a later bind with a title sets it visible again.
            if (tempValues.getTitle()==null||(tempValues.getTitle().length() <= 0 )) {
                holder.title.setVisibility(View.GONE);
            } else {
                holder.title.setVisibility(View.VISIBLE);
                holder.title.setText(tempValues.getTitle());
            }

            // A non-null content sequence wins even when plain content is also set. An empty
            // sequence hides the body instead of falling back to the plain content.
            if (tempValues.getContentSeq()==null){
                if (tempValues.getContent()==null||(tempValues.getContent().length() <= 0 )) {
                    holder.content.setVisibility(View.GONE);
                } else {
                    holder.content.setVisibility(View.VISIBLE);
                    holder.content.setText(tempValues.getContent());
                }
            }

            else{
                if (tempValues.getContentSeq()==null||(tempValues.getContentSeq().length() <= 0 )) {
                    holder.content.setVisibility(View.GONE);
                } else {
                    holder.content.setVisibility(View.VISIBLE);
                    holder.content.setText(tempValues.getContentSeq());
                }
            }



        }
        return vi;
    }
    /**
     * Caches the two views of one row so they are not looked up again on reuse.
     */
    public static class ViewHolder {

        public TextView title;
        public TextView content;

    }
}
