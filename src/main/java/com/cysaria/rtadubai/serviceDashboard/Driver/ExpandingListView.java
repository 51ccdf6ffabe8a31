/*
 * A ListView that sets its own item-click listener in both constructors. A tap flips the tapped
 * item's expanded flag, then asks the adapter to redraw. That redraw lets the adapter's getView
 * show or hide the answer.
 */
package com.cysaria.rtadubai.serviceDashboard.Driver;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/** A FAQ list whose rows (ExpandableListItem) open to show their answer on a tap and close on the next one. */
public class ExpandingListView extends ListView {

    public ExpandingListView(Context context) {
        super(context);
        init();
    }

    public ExpandingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on rows whose item is not an ExpandableListItem change nothing.
                Object item = getItemAtPosition(position);
                if (item instanceof ExpandableListItem) {
                    ExpandableListItem row = (ExpandableListItem) item;
                    row.setExpanded(!row.isExpanded());
                    // Only a BaseAdapter can be asked to redraw here; ArrayAdapter subclasses such
                    // as CustomArrayAdapter qualify.
                    if (getAdapter() instanceof android.widget.BaseAdapter) {
                        ((android.widget.BaseAdapter) getAdapter()).notifyDataSetChanged();
                    }
                }
            }
        });
    }
}
