/*
 * Orders feelist_item objects by their period, for sorting.
 */
package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

import java.util.Comparator;

public class FeeListComerator implements Comparator<feelist_item> {

    /**
     * The comparison is delegated to the period's own compareTo, which gives ascending order. A
     * null period on the left-hand item makes the call throw a NullPointerException.
     */
    @Override
    public int compare(feelist_item lhs, feelist_item rhs) {
        return lhs.getPeriod().compareTo(rhs.getPeriod());
    }
}
