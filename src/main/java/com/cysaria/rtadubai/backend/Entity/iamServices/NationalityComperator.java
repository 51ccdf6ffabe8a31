package com.cysaria.rtadubai.backend.Entity.iamServices;

import java.util.Comparator;

/** Orders nationalities by their English name (english true) or their Arabic name (english false). */
public class NationalityComperator implements Comparator<IAMnationality> {
    private final boolean english;

    public NationalityComperator(boolean english) {
        this.english = english;
    }

    @Override
    public int compare(IAMnationality a, IAMnationality b) {
        return english ? a.getDISPLAYNAME().compareToIgnoreCase(b.getDISPLAYNAME())
                : a.getDISPLAYNAMEAR().compareTo(b.getDISPLAYNAMEAR());
    }
}
