package com.cysaria.rtadubai.landscapeScreens.RTA_Locations;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.cysaria.rtadubai.Interfaces.RTALocationDelegate;

/**
 * The RTA locations list: a tap opens a row (and closes it on the next tap) and tells the screen (the location
 * delegate) which centre was chosen, so that the map shows it.
 */
public class ExpandingListView extends ListView {

    private RTALocationDelegate locDelegate;

    public ExpandingListView(Context context) {
        super(context);
        init();
    }

    public ExpandingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setLocDelegate(RTALocationDelegate locDelegate) {
        this.locDelegate = locDelegate;
    }

    private void init() {
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
                Object item = getItemAtPosition(position);
                if (item instanceof ExpandableListItem) {
                    ExpandableListItem row = (ExpandableListItem) item;
                    row.setExpanded(!row.isExpanded());
                    if (getAdapter() instanceof BaseAdapter) ((BaseAdapter) getAdapter()).notifyDataSetChanged();
                }
                if (locDelegate != null) locDelegate.onLocationSuccess(position);
            }
        });
    }
}
