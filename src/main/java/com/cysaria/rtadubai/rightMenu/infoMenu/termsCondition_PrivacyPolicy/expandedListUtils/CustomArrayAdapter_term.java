package com.cysaria.rtadubai.rightMenu.infoMenu.termsCondition_PrivacyPolicy.expandedListUtils;

import android.content.Context;

import com.cysaria.rtadubai.serviceDashboard.Driver.CustomArrayAdapter;
import com.cysaria.rtadubai.serviceDashboard.Driver.ExpandableListItem;

import java.util.ArrayList;
import java.util.List;

/** The rows of the terms and privacy list, drawn as the FAQ lists draw theirs. */
public class CustomArrayAdapter_term extends CustomArrayAdapter {

    public CustomArrayAdapter_term(Context context, int layout, List<ExpandableListItem_term> items) {
        super(context, layout, new ArrayList<ExpandableListItem>(items));
    }
}
