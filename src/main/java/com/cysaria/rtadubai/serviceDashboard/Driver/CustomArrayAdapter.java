/*
 * Keeps two lists. The first is the adapter's own list, which filter empties and refills and which
 * getView draws from. The second is a fixed copy of every item given at the start, which filter
 * searches. Row views come from the layout id passed in, which must hold the question, answer and
 * image views used below.
 */
package com.cysaria.rtadubai.serviceDashboard.Driver;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysaria.rtadubai.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The rows of a FAQ list (ExpandingListView): each shows its question, and its answer while expanded.
 * filter(text) keeps the questions or answers that contain the text (all rows for an empty text).
 */
public class CustomArrayAdapter extends ArrayAdapter<ExpandableListItem> {

    private final int layout;
    private final List<ExpandableListItem> all;

    public CustomArrayAdapter(Context context, int layout, List<ExpandableListItem> items) {
        // Both lists are copies, so clear() in filter never touches the caller's list or the full
        // copy kept in all.
        super(context, layout, new ArrayList<>(items));
        this.layout = layout;
        this.all = new ArrayList<>(items);
    }

    public void filter(String text) {
        // Trimmed and lower-cased in the device locale, as the question and answer are below, so
        // matching ignores case: "  Eye " matches "eye test".
        String wanted = text == null ? "" : text.trim().toLowerCase(Locale.getDefault());
        clear();
        for (ExpandableListItem item : all) {
            if (wanted.isEmpty() || item.getQuestion().toLowerCase(Locale.getDefault()).contains(wanted)
                    || item.getAnswer().toLowerCase(Locale.getDefault()).contains(wanted)) {
                add(item);
            }
        }
        // The adapter is told once more after the refill, so the list redraws with the matches.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layout, parent, false);
        ExpandableListItem item = getItem(position);
        ((TextView) row.findViewById(R.id.faq_question)).setText(item.getQuestion());
        TextView answer = (TextView) row.findViewById(R.id.faq_answer);
        answer.setText(item.getAnswer());
        answer.setVisibility(item.isExpanded() ? View.VISIBLE : View.GONE);
        ((ImageView) row.findViewById(R.id.faq_image)).setImageResource(item.getImgResource());
        // The collapsed height is only a minimum, so a row whose answer is visible can grow past
        // it.
        row.setMinimumHeight(item.getCollapsedHeight());
        return row;
    }
}
