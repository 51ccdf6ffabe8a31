/*
 * Keeps a service's favorite state in step across its swipe-row view, the local cache in CashUtils
 * and the server. InitializeServiceButton draws the row from the cache and wires a click that
 * toggles between AddServiceTOFavorite and RemoveServiceTOFavorite. Each toggle is optimistic: it
 * redraws the row and changes the cache first, then sends the request. Only a failure callback
 * undoes both, on the main thread. A success callback just logs, so the cache is what the next
 * click consults.
 */
package com.cysaria.rtadubai.serviceDashboard.favorite;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Model.FavoriteConnection_model;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.serviceDashboard.favorite.models.FavoriteModel;

public class FavoriteController {

    private static final String TAG = "Favorite";

    /**
     * Redraws the star and label for the given state, where true means the service is now a
     * favorite and the label offers removal. It then closes the swipe so the action area is hidden
     * after each toggle.
     */
    private static void initializeViewOfService(View view, boolean addToFavorite) {

        ImageView add_to_favorite_star = (ImageView) view.findViewById(R.id.add_to_favorite_star);
        TextView add_to_favorite_label = (TextView) view.findViewById(R.id.add_to_favorite_label);
        SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(R.id.swipeLayout);

        if (addToFavorite) {
            add_to_favorite_star.setImageResource(R.drawable.star_filled_white);
            add_to_favorite_label.setText(R.string.remove_from_favourites);
        } else {
            add_to_favorite_star.setImageResource(R.drawable.star);
            add_to_favorite_label.setText(R.string.add_to_favourites);
        }

        swipeLayout.close(true);


    }


    /**
     * Builds the tile and service pair that identifies the favorite and writes it to the view and
     * the cache before any network call, then asks the server to add it.
     */
    public static void AddServiceTOFavorite(final View view, TilesTypes servicesType, final ServicesTypes subServicesType) {

        try {

            initializeViewOfService(view, true);
            final FavoriteModel favorite = new FavoriteModel();
            favorite.setServicesType(servicesType);
            favorite.setSubServicesType(subServicesType);
            // Cached before the request, so a click made while the request is pending already sees
            // a favorite and takes the remove path.
            CashUtils.SaveFavoriteToCash(favorite);
            FavoriteConnection_model favoriteConnection_model = new FavoriteConnection_model(RTA.getContext());
            favoriteConnection_model.set_favoriteConnection_delegate(new FavoriteConnection_model.FavoriteConnection_Delegate() {


                @Override
                public void OnFavorite_success(String response) {
                    Log.i(TAG, "OnSalikOperation_success: " + response);
                }

                @Override
                public void OnFavorite_failure(final String error) {
                    Log.i(TAG, "OnSalikOperation_failure: " + error);
                    // The rollback is posted to the main looper so its view changes run on the UI
                    // thread, whichever thread delivers the failure.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Roll back the optimistic add when the server call fails
                            CashUtils.RemoveFavoriteFromCash(favorite);
                            FavoriteController.initializeViewOfService(view, false);
                        }
                    });


                }
            });
            // The server receives the code as a decimal string; for TOP_UP_SALIK that is "9001".
            favoriteConnection_model.addUserFavorite(subServicesType.getServiceCode() + "");
        } catch (Exception ex) {
            // Any exception is only printed, and steps that ran before it, such as the redraw or
            // the cache write, stay in place.
            ex.printStackTrace();
        }
    }

    /**
     * Works like AddServiceTOFavorite in reverse: it clears the view and cache first, then asks
     * the server, and restores both if the server reports failure.
     */
    public static void RemoveServiceTOFavorite(final View view, TilesTypes servicesType, final ServicesTypes subServicesType) {

        try {
            initializeViewOfService(view, false);
            final FavoriteModel favorite = new FavoriteModel();
            favorite.setServicesType(servicesType);
            favorite.setSubServicesType(subServicesType);
            CashUtils.RemoveFavoriteFromCash(favorite);
            FavoriteConnection_model favoriteConnection_model = new FavoriteConnection_model(RTA.getContext());
            favoriteConnection_model.set_favoriteConnection_delegate(new FavoriteConnection_model.FavoriteConnection_Delegate() {


                @Override
                public void OnFavorite_success(String response) {
                    Log.i(TAG, "OnSalikOperation_success: " + response);
                }

                @Override
                public void OnFavorite_failure(final String error) {
                    Log.i(TAG, "OnSalikOperation_failure: " + error);

                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Restore the favorite when the server removal fails
                            CashUtils.SaveFavoriteToCash(favorite);
                            FavoriteController.initializeViewOfService(view, true);
                        }
                    });

                }
            });
            // Sends the same decimal-string code as the add request, e.g. "1075" for
            // RENEW_DRIVERS_LICENSE.
            favoriteConnection_model.deleteUserFavorite(subServicesType.getServiceCode() + "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Answers from the local cache only, with no server call, so it already reflects optimistic
     * changes still awaiting a response.
     */
    public static boolean IsServiceAddedToFavorite(FavoriteModel favoriteModel) {
        return CashUtils.CheckIfFavoriteAddedToCash(favoriteModel);


    }

    /**
     * Prepares one service row. subServiceName is a string resource, and the two background
     * arguments go to ContextCompat.getDrawable, so they must be drawable resource ids.
     */
    public static void InitializeServiceButton(final View view, final TilesTypes servicesType, final ServicesTypes subServicesType, int subServiceName, int subServiceBackgroundColor, int addToFavoriteBackgroundColor) {

        try {
            ImageView add_to_favorite_star;
            TextView add_to_favorite_label;
            add_to_favorite_star = (ImageView) view.findViewById(R.id.add_to_favorite_star);
            add_to_favorite_label = (TextView) view.findViewById(R.id.add_to_favorite_label);
            final FavoriteModel favorite = new FavoriteModel();
            favorite.setServicesType(servicesType);
            favorite.setSubServicesType(subServicesType);
            // The initial star and label come from the cache and match what
            // initializeViewOfService draws for that state.
            if (IsServiceAddedToFavorite(favorite)) {

                add_to_favorite_star.setImageResource(R.drawable.star_filled_white);
                add_to_favorite_label.setText(R.string.remove_from_favourites);
            } else {
                add_to_favorite_star.setImageResource(R.drawable.star);
                add_to_favorite_label.setText(R.string.add_to_favourites);
            }


            final SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(R.id.swipeLayout);
            swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
            try {
                // Swipe is enabled only when RTA.loggedin is true; if reading it throws, swipe
                // stays disabled.
                if (RTA.loggedin) {
                    swipeLayout.setSwipeEnabled(true);
                } else {
                    swipeLayout.setSwipeEnabled(false);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                swipeLayout.setSwipeEnabled(false);
            }
            TextView service_name = (TextView) view.findViewById(R.id.service_name);
            service_name.setText(subServiceName);

            RelativeLayout service_name_container = (RelativeLayout) view.findViewById(R.id.service_name_container);
            service_name_container.setBackground(ContextCompat.getDrawable(RTA.getContext(), subServiceBackgroundColor));

            RelativeLayout add_to_favorite_container = (RelativeLayout) view.findViewById(R.id.add_to_favorite_container);
            add_to_favorite_container.setBackground(ContextCompat.getDrawable(RTA.getContext(), addToFavoriteBackgroundColor));

            add_to_favorite_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The state is read from the cache again on each click rather than captured at
                    // setup, so successive taps alternate between remove and add.
                    if (IsServiceAddedToFavorite(favorite)) {
                        RemoveServiceTOFavorite(view, servicesType, subServicesType);
                    } else {
                        AddServiceTOFavorite(view, servicesType, subServicesType);
                    }

                }
            });


        } catch (Exception ex) {
            ex.printStackTrace();


        }


    }
}
