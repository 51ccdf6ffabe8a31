// Google Places API for Android, the old com.google.android.gms.location.places (no served artifact holds it): plain stand-in, with a few Dubai places of its own.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Releasable;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

/** The places found by id, with the request's status. */
public class PlaceBuffer implements Result, Releasable {

    private final Status status;
    private final List<Place> places;

    PlaceBuffer(Status status, List<Place> places) {
        this.status = status;
        this.places = new ArrayList<>(places);
    }

    @Override
    public Status getStatus() {
        return status;
    }

    public int getCount() {
        return places.size();
    }

    public Place get(int index) {
        return places.get(index);
    }

    @Override
    public void release() {
        places.clear();
    }
}
