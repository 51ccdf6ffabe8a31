/*
 * Backs the navigator's destination search list. A Filter fetches Places autocomplete predictions
 * for the typed text, and publishResults swaps them into results and redraws. Tapping a row looks
 * up the prediction's place by id and hands its coordinates and name to loadRoutes. Both the
 * filter and the lookup use the GoogleApiClient given in the constructor, and predictions appear
 * only while it is connected. results is the only mutable state and is replaced whole on each
 * publish.
 */
package com.cysaria.rtadubai.otherProjectScreens.Navigator;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.style.StyleSpan;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.cysaria.rtadubai.Interfaces.loadRoutes;
import com.cysaria.rtadubai.R;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The navigator's place search: the text typed is sent to the Places API (within the Dubai bounds) and the
 * predictions are listed, name and address; choosing one looks the place up and asks for the routes to it.
 */
public class PlacesAutoCompleteAdapter extends RecyclerView.Adapter<PlacesAutoCompleteAdapter.Holder> implements Filterable {

    private final Context context;
    private final int layout;
    private final GoogleApiClient client;
    private final LatLngBounds bounds;
    private final AutocompleteFilter placeFilter;
    private final loadRoutes routes;
    /**
     * Starts empty, so the list shows no rows before the first search.
     */
    private List<AutocompletePrediction> results = new ArrayList<>();

    public PlacesAutoCompleteAdapter(Context context, int layout, GoogleApiClient client, LatLngBounds bounds,
                                     AutocompleteFilter placeFilter, loadRoutes routes) {
        this.context = context;
        this.layout = layout;
        this.client = client;
        this.bounds = bounds;
        this.placeFilter = placeFilter;
        this.routes = routes;
    }

    @Override
    public Filter getFilter() {
        // Each call builds a new Filter. All of them write to the same results field.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults out = new FilterResults();
                List<AutocompletePrediction> found = new ArrayList<>();
                // Null text, a missing client or a disconnected client skips the request and
                // publishes an empty list.
                if (constraint != null && client != null && client.isConnected()) {
                    // The blocking await waits at most 60 seconds. That is acceptable here because
                    // Filter runs performFiltering on a worker thread.
                    AutocompletePredictionBuffer buffer = Places.GeoDataApi
                            .getAutocompletePredictions(client, constraint.toString(), bounds, placeFilter)
                            .await(60, TimeUnit.SECONDS);
                    if (buffer.getStatus().isSuccess()) {
                        // Predictions are frozen into standalone copies because the buffer they
                        // come from is released just below. Failed requests add nothing.
                        for (AutocompletePrediction prediction : buffer) found.add(prediction.freeze());
                    }
                    // The buffer is released on success and on failure alike.
                    buffer.release();
                }
                out.values = found;
                out.count = found.size();
                return out;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults filtered) {
                // Runs on the UI thread. A null value list becomes an empty list, so getItemCount
                // never sees null.
                results = filtered.values != null ? (List<AutocompletePrediction>) filtered.values : new ArrayList<AutocompletePrediction>();
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The prediction is captured per bind, so a recycled row's click always uses the
        // prediction it shows now.
        final AutocompletePrediction prediction = results.get(position);
        // The place name is shown with the matched part in bold; the full text goes below it,
        // unstyled.
        holder.name.setText(prediction.getPrimaryText(new StyleSpan(Typeface.BOLD)));
        holder.address.setText(prediction.getFullText(null));
        holder.itemView.setOnClickListener(v -> {
            // The lookup is asynchronous, and the callback runs later with a PlaceBuffer.
            Places.GeoDataApi.getPlaceById(client, prediction.getPlaceId()).setResultCallback((PlaceBuffer places) -> {
                if (places.getStatus().isSuccess() && places.getCount() > 0) {
                    // Only the first place found is used. The latitude and longitude go in the
                    // second and fourth arguments, the first and third are 0.0, the name is next
                    // and the last argument is empty.
                    routes.loadRoutes(0.0, places.get(0).getLatLng().latitude, 0.0, places.get(0).getLatLng().longitude,
                            places.get(0).getName().toString(), "");
                }
                // The buffer is released after its place has been read, whether or not routes were
                // asked for.
                places.release();
            });
        });
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    /**
     * Finds the name and address views once per row view so that binding does not search the
     * layout again.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView address;

        Holder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.place_name);
            address = (TextView) itemView.findViewById(R.id.place_address);
        }
    }
}
