// Google Places API for Android, the old com.google.android.gms.location.places (no served artifact holds it): plain stand-in, with a few Dubai places of its own.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Api;

/** The Places APIs to add to a GoogleApiClient, and GeoDataApi to query place predictions and details. */
public final class Places {

    public static final Api<Api.ApiOptions.NoOptions> GEO_DATA_API = StandInClient.api("Places.GEO_DATA_API");
    public static final Api<Api.ApiOptions.NoOptions> PLACE_DETECTION_API = StandInClient.api("Places.PLACE_DETECTION_API");
    public static final GeoDataApi GeoDataApi = new GeoDataApi();

    private Places() {
    }
}
