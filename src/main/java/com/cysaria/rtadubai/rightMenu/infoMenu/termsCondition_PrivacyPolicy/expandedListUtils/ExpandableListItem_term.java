package com.cysaria.rtadubai.rightMenu.infoMenu.termsCondition_PrivacyPolicy.expandedListUtils;

import com.cysaria.rtadubai.serviceDashboard.Driver.ExpandableListItem;

/** A row of the terms and privacy list: a FAQ-style row that is either a section title or one clause. */
public class ExpandableListItem_term extends ExpandableListItem {

    private final boolean sectionTitle;

    public ExpandableListItem_term(String title, String text, int imgResource, int collapsedHeight, boolean sectionTitle) {
        super(title, text, imgResource, collapsedHeight);
        this.sectionTitle = sectionTitle;
    }

    public boolean isSectionTitle() {
        return sectionTitle;
    }
}
