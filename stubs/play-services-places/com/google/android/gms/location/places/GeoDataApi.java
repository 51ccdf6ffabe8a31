// Google Places API for Android, the old com.google.android.gms.location.places (no served artifact holds it): plain stand-in, with a few Dubai places of its own.
package com.google.android.gms.location.places;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Place predictions and details, answered at once from the stand-in's own places: the predictions are the places
 * whose name holds the text typed (within the bounds, when given), the details those of the ids asked for.
 */
public class GeoDataApi {

    /** id, name, address, latitude, longitude. */
    private static final String[][] PLACES = {
            {"standin-burj-khalifa", "Burj Khalifa", "1 Sheikh Mohammed bin Rashid Blvd, Downtown Dubai, Dubai", "25.1972", "55.2744"},
            {"standin-dubai-mall", "The Dubai Mall", "Financial Centre Rd, Downtown Dubai, Dubai", "25.1985", "55.2796"},
            {"standin-mall-emirates", "Mall of the Emirates", "Sheikh Zayed Rd, Al Barsha 1, Dubai", "25.1181", "55.2006"},
            {"standin-dxb", "Dubai International Airport", "Al Garhoud, Dubai", "25.2532", "55.3657"},
            {"standin-gold-souk", "Gold Souk", "Deira, Dubai", "25.2697", "55.2970"},
            {"standin-dubai-marina", "Dubai Marina Mall", "Sheikh Zayed Rd, Dubai Marina, Dubai", "25.0764", "55.1403"},
            {"standin-rta-hq", "RTA Head Office", "Umm Ramool, Dubai", "25.2330", "55.3690"}};

    GeoDataApi() {
    }

    public PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(GoogleApiClient client, String query, LatLngBounds bounds, AutocompleteFilter filter) {
        List<AutocompletePrediction> found = new ArrayList<>();
        String text = query == null ? "" : query.trim().toLowerCase(Locale.ENGLISH);
        for (final String[] p : PLACES) {
            final int at = p[1].toLowerCase(Locale.ENGLISH).indexOf(text);
            // Places outside the bounds are dropped here, whereas the Places API only biases
            // results toward the bounds; the filter's type is never looked at, and an empty query
            // gives no predictions.
            if (text.isEmpty() || at < 0 || bounds != null && !bounds.contains(latLng(p))) continue;
            final int end = at + text.length();
            found.add(new AutocompletePrediction() {
                @Override public String getPlaceId() { return p[0]; }
                @Override public CharSequence getPrimaryText(CharacterStyle matchStyle) { return matched(p[1], at, end, matchStyle); }
                @Override public CharSequence getFullText(CharacterStyle matchStyle) { return matched(p[1] + ", " + p[2], at, end, matchStyle); }
                @Override public AutocompletePrediction freeze() { return this; }
                @Override public boolean isDataValid() { return true; }
            });
        }
        return StandInClient.done(new AutocompletePredictionBuffer(new Status(CommonStatusCodes.SUCCESS), found));
    }

    public PendingResult<PlaceBuffer> getPlaceById(GoogleApiClient client, String... placeIds) {
        List<Place> found = new ArrayList<>();
        for (String id : placeIds) {
            for (final String[] p : PLACES) {
                if (!p[0].equals(id)) continue;
                found.add(new Place() {
                    @Override public String getId() { return p[0]; }
                    @Override public CharSequence getName() { return p[1]; }
                    @Override public CharSequence getAddress() { return p[2]; }
                    @Override public LatLng getLatLng() { return latLng(p); }
                });
            }
        }
        return StandInClient.done(new PlaceBuffer(new Status(CommonStatusCodes.SUCCESS), found));
    }

    private static LatLng latLng(String[] p) {
        return new LatLng(Double.parseDouble(p[3]), Double.parseDouble(p[4]));
    }

    /** The text with the typed part in the given style (none given: plain text). */
    private static CharSequence matched(String text, int start, int end, CharacterStyle style) {
        if (style == null) return text;
        SpannableString s = new SpannableString(text);
        s.setSpan(CharacterStyle.wrap(style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }
}
