package com.cysaria.rtadubai.serviceDashboard.public_transport.DisabledServices;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.cysaria.rtadubai.serviceDashboard.Driver.ExpandableListItem;

/**
 * The services-for-people-of-determination list: a row (ExpandableListItem) opens to show its text on a tap and
 * closes on the next, and the screen (the delegate) is told which row changed size and how.
 */
public class ExpandingListView extends ListView {

    private Resize_action delegate;

    public ExpandingListView(Context context) {
        super(context);
        init();
    }

    public ExpandingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setDelegate(Resize_action delegate) {
        this.delegate = delegate;
    }

    private void init() {
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
                Object item = getItemAtPosition(position);
                if (!(item instanceof ExpandableListItem)) return;
                ExpandableListItem row = (ExpandableListItem) item;
                row.setExpanded(!row.isExpanded());
                if (getAdapter() instanceof BaseAdapter) {
                    ((BaseAdapter) getAdapter()).notifyDataSetChanged();
                }
                if (delegate != null) {
                    delegate.item_resized(row.isExpanded(), position);
                }
            }
        });
    }
}
