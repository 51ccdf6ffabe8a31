// Google Places API for Android, the old com.google.android.gms.location.places (no served artifact holds it): plain stand-in, no place data on the device.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.Collections;

/**
 * Place predictions and details. The stand-in holds no place data and reaches no service: every query answers
 * at once with the NETWORK_ERROR status and no places, as the real API does when it cannot reach Google.
 */
public class GeoDataApi {

    GeoDataApi() {
    }

    public PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(GoogleApiClient client, String query, LatLngBounds bounds, AutocompleteFilter filter) {
        return StandInClient.done(new AutocompletePredictionBuffer(new Status(CommonStatusCodes.NETWORK_ERROR),
                Collections.<AutocompletePrediction>emptyList()));
    }

    public PendingResult<PlaceBuffer> getPlaceById(GoogleApiClient client, String... placeIds) {
        return StandInClient.done(new PlaceBuffer(new Status(CommonStatusCodes.NETWORK_ERROR), Collections.<Place>emptyList()));
    }
}
