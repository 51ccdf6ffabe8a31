package com.cysaria.rtadubai.rightMenu.infoMenu.termsCondition_PrivacyPolicy.expandedListUtils;

import android.content.Context;
import android.util.AttributeSet;

import com.cysaria.rtadubai.serviceDashboard.Driver.ExpandingListView;

import java.util.ArrayList;
import java.util.List;

/** The terms and privacy list: rows open on a tap; it keeps the rows it was last given (all or the search's). */
public class ExpandingListView_term extends ExpandingListView {

    private List<ExpandableListItem_term> allItems = new ArrayList<>();

    public ExpandingListView_term(Context context) {
        super(context);
    }

    public ExpandingListView_term(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAll_items(List<ExpandableListItem_term> items) {
        allItems = new ArrayList<>(items);
    }
}
