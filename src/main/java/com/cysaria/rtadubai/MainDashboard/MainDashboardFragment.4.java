package com.cysaria.rtadubai.MainDashboard;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import com.cysaria.rtadubai.Interfaces.ConnectionDelegate;
import com.cysaria.rtadubai.Interfaces.FineNumberDelegate;
import com.cysaria.rtadubai.Interfaces.FragmentSelected;
import com.cysaria.rtadubai.Interfaces.GreenPointsModelDelegate;
import com.cysaria.rtadubai.Interfaces.NearbyStationDelegate;
import com.cysaria.rtadubai.Interfaces.PayForParkingDelegate;
import com.cysaria.rtadubai.Interfaces.RegisteredCardsDelegate;
import com.cysaria.rtadubai.Interfaces.SalikBalanceDelegate;
import com.cysaria.rtadubai.Interfaces.endanimation;
import com.cysaria.rtadubai.Interfaces.getProfile_finesDelegate;
import com.cysaria.rtadubai.Interfaces.mStoreDelegate;
import com.cysaria.rtadubai.MainDashboard.Tiles_package.adapter.interfaces.CallbackItemTouch;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.GreenPointsItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.SalikItem;
import com.cysaria.rtadubai.backend.Model.DrivingLicenseInfoService;
import com.cysaria.rtadubai.backend.Model.FindParkingModel;
import com.cysaria.rtadubai.backend.Model.GetActiveTickets_Model;
import com.cysaria.rtadubai.backend.Model.GetLicenseInfoModel;
import com.cysaria.rtadubai.backend.Model.GetVehicle_model;
import com.cysaria.rtadubai.backend.Model.GreenPointsModel;
import com.cysaria.rtadubai.backend.Model.PayForParkingModel;
import com.cysaria.rtadubai.backend.Model.RTA_messageVersionInfo;
import com.cysaria.rtadubai.backend.Model.VehicleRegisterationModel;
import com.cysaria.rtadubai.backend.Model.mStore_Model;
import com.cysaria.rtadubai.otherProjectScreens.Navigator.Navigator;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainDashboardFragment extends Fragment implements View.OnClickListener, NearbyStationDelegate,
        ConnectionDelegate, GetLicenseInfoModel.GetlicenseInfoDelegate,
        VehicleRegisterationModel.VehicleRegiterationDelegate, getProfile_finesDelegate, SalikBalanceDelegate,
        GetVehicle_model.ParkingVehicles_Delegate, GetActiveTickets_Model.GetActiveTickets,
        DrivingLicenseInfoService.DrivingLicenseInfoDelegate, FineNumberDelegate, FindParkingModel.FindParking_Delegate,
        RegisteredCardsDelegate, RTA_messageVersionInfo.Version_Delegate, FragmentSelected, endanimation,
        PayForParkingModel.GetBalance_delegate, PayForParkingDelegate, CallbackItemTouch {

    private SharedPreferences preferences;
    private RelativeLayout mstoreContainer, greenpointsContainer, mstoreLoggedinContainer, greenpoints_loggedin_container;
    private CustomFontTextView mstoreLoggedinValueTextView, green_points_loggedin_value_text_view;
    GreenPointsModel greenPointsModel;
    private int numberOfDocs;
    private RelativeLayout notifiaction_container;
    private boolean NotificationExpanded = false;
    public static boolean isTablet = false;
    private Notification_item currentitem;
    private mStore_Model mStoreModel;
    private ValueAnimator NotificationValueAnimator;
    private CustomFontTextView navigatorDescriptionTextView;
    private boolean isGettingSalikOnly;

    private void CheckAndFill_RestUserData() {
        System.out.println("MainDashboardFragment.CheckAndFill_RestUserData, here to check the cached data and fill rest data ...");

        //check number of docs in mstore
        numberOfDocs = CashUtils.GetmStoreDocs();

        //check number of docs in green points
        String GreenPointStore = CashUtils.GetGreenPoints();

        // The cache is read on the calling thread, which may be a network callback; only the view
        // changes are posted to the UI thread, and nothing is done when the fragment is detached.
        if (getActivity() != null) {

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Show data on mStore - - -

                    if (numberOfDocs != -1) {

                        System.out.println("MainDashboardFragment.run , here ... ");

                        mstoreContainer.setVisibility(View.GONE);
                        mstoreLoggedinContainer.setVisibility(View.VISIBLE);
                        mstoreLoggedinValueTextView.setText("" + numberOfDocs);

                    } else {

                        mstoreContainer.setVisibility(View.VISIBLE);
                        mstoreLoggedinContainer.setVisibility(View.GONE);
                        mstoreLoggedinValueTextView.setText("-");

                    }

                }
            });

        }

        // The green points string is read but nothing is done with it here; the score shown comes
        // from the green points service callback.
        if (GreenPointStore != null && !GreenPointStore.equalsIgnoreCase("")) {
        }
    }

    /**
     * Green points and mStore data are requested only for a logged-in user with an attached
     * activity; otherwise nothing is requested and the containers keep their current state.
     */
    private void Get_RestUserData() {

        if (RTA.loggedin) {

            //logged in user ...

            //get the green points data from service ...

            if (getActivity() != null) {
                greenPointsModel = new GreenPointsModel(getActivity());
                greenPointsModel.setGreenPointsModelDelegate(new GreenPointsModelDelegate() {
                    @Override
                    public void onGreenPointsModelDelegateSuccess() {

                        System.out.println("MainDashboardFragment.onGreen.PointsModelDelegateSuccess ");


                        try {
                            //successed
                            System.out.println("MainDashboardFragment.onGreen.successed dell");

                            // Only the first item of the list is used; an empty list throws here
                            // and lands in the catch block, which shows "-".
                            RTA.user_green_point = (GreenPointsItem) greenPointsModel.getGreenPointsItemsList().get(0);

                            System.out.println("MainDashboardFragment.onGreen.the user green points " + RTA.user_green_point.getRank());

                            // A present item with a null score is shown as "0" rather than "-", so
                            // only exceptions and non-"A" failures produce "-".
                            if (RTA.user_green_point != null && RTA.user_green_point.getScore() != null) {

                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The score is cached on the UI thread just before it is
                                        // shown, so the cached value and the text always agree.
                                        CashUtils.cashGreenPointsScore(RTA.user_green_point.getScore());
                                        greenpointsContainer.setVisibility(View.GONE);
                                        greenpoints_loggedin_container.setVisibility(View.VISIBLE);
                                        green_points_loggedin_value_text_view.setText(RTA.user_green_point.getScore());
                                    }
                                });
                            } else {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        greenpointsContainer.setVisibility(View.GONE);
                                        greenpoints_loggedin_container.setVisibility(View.VISIBLE);
                                        green_points_loggedin_value_text_view.setText("0");
                                    }
                                });

                            }


                            GreenPointsItem item = (GreenPointsItem) greenPointsModel.getGreenPointsItemsList().get(0);

                        } catch (Exception ex) {
                            ex.printStackTrace();

                            // With assertions disabled, which is the Android runtime default, this
                            // line has no effect; the following null check is what prevents a post
                            // after detach.
                            assert getActivity() != null;
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        greenpointsContainer.setVisibility(View.GONE);
                                        greenpoints_loggedin_container.setVisibility(View.VISIBLE);
                                        green_points_loggedin_value_text_view.setText("-");
                                    }
                                });

                            }
                        }
                    }

                    @Override
                    public void onGreenPointsModelDelegateFail(String error) {
                        System.out.println("MainDashboardFragment.onGreenPointsModelDelegateFail : " + error);

                        //failed
                        if (error.equalsIgnoreCase("A")) {

                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        //success but no score yet
                                        //show in the dash board ...

                                        greenpointsContainer.setVisibility(View.GONE);
                                        greenpoints_loggedin_container.setVisibility(View.VISIBLE);
                                        green_points_loggedin_value_text_view.setText("0");
                                    }
                                });


                            }

                        } else {


                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {


                                        greenpointsContainer.setVisibility(View.GONE);
                                        greenpoints_loggedin_container.setVisibility(View.VISIBLE);
                                        green_points_loggedin_value_text_view.setText("-");

                                    }
                                });
                            }


                        }
                    }
                });


                // Both requests key on the "user_id" preference; an empty string is passed when it
                // is missing.
                SharedPreferences sh = PreferenceManager.getDefaultSharedPreferences(RTA.getContext());

                System.out.println("the user id  : " + sh.getString("user_id", " not found"));
                greenPointsModel.getGreenPoints(sh.getString("user_id", ""));

                System.out.println("MainDashboardFragment.onGreen.Get_RestUserData");


                //get mstore data

                mStoreModel = new mStore_Model(getActivity());
                mStoreModel.setmStoreDelegate(new mStoreDelegate() {
                    @Override
                    public void Success_store(String response) {
                        System.out.println("MainDashboardFragment.Success_store");
                        parseResponse(response);

                    }

                    @Override
                    public void Failure_store(String error) {
                        System.out.println("MainDashboardFragment.Success_store");


                    }
                });
                // This reads the fragment's own preferences field, while the green points request
                // above reads the default shared preferences directly; the field must be set
                // before this method runs.
                mStoreModel.getmStoreData(preferences.getString("user_id", ""));

            } else {
                System.out.println("MainDashboardFragment.onGreen.Get_RestUserData . get activity is null ");

            }

        } else {

            System.out.println("MainDashboardFragment.onGreen.Get_RestUserData : not logged in user ....");
        }

    }

    private void parseResponse(String response) {
        System.out.println("mStore Success" + response);

        try {

            System.out.println("ttt 0");
            //try to parse
            JSONObject responseJSON = new JSONObject(response);
            System.out.println("ttt 1");
            // A missing or JSON-null resultSet is cached as -1, which the display step treats as
            // "no mStore data" and shows the logged-out container instead of a count.
            if (responseJSON.isNull("resultSet")) {
                CashUtils.CashmStoreDocs(-1);
                System.out.println("MainDashboardFragment.parseResponse : null 2");
                return;
            } else {
                System.out.println("ttt 2");
                JSONArray resultSet = responseJSON.optJSONArray("resultSet");
                System.out.println("ttt 03");
                if (resultSet != null) {
                    System.out.println("ttt 4");
                    // An empty array is cached as 0, not -1, so a logged-in user with no documents
                    // still sees the logged-in container with the value 0.
                    if (resultSet.length() > 0) {
                        System.out.println("ttt 5");
                        System.out.println("MainDashboardFragment.parseResponse : " + resultSet.length());

                        //cash the number
                        CashUtils.CashmStoreDocs(resultSet.length());
                        // The count is cached before the display step runs, because that step
                        // reads it back from the cache rather than taking it as an argument.
                        CheckAndFill_RestUserData();
                    } else {

                        System.out.println("herr 3 ");
                        CashUtils.CashmStoreDocs(0);
                        CheckAndFill_RestUserData();

                    }

                } else {
                    //null data
                    CashUtils.CashmStoreDocs(-1);
                    System.out.println("MainDashboardFragment.parseResponse : null");
                    return;

                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            CashUtils.CashmStoreDocs(-1);
            System.out.println("MainDashboardFragment.parseResponse : null  3 exception ...");
        }

    }

    /**
     * Each argument must occur verbatim in the description string resource; indexOf returns -1
     * when it does not, setSpan then throws for the negative start, and the catch leaves the text
     * view unchanged.
     */
    private void handleClickOnRtaNavigator(String rtaCenters, String RoutePlanner, String POI) {

        try {
            String navigatorDiscription = getResources().getString(R.string.helps_you_find_navigate_to_rta_centres_route_planner_transport_links_points_of_interest_and_you_can_discover_the_city);
            int rtaCentersIndex = navigatorDiscription.indexOf(rtaCenters);
            int routPlannerIndex = navigatorDiscription.indexOf(RoutePlanner);
            int poiIndex = navigatorDiscription.indexOf(POI);
            Log.d("MainDashboardFragment:", "handleClickOnRtaNavigator: rtaCentersIndex : " + rtaCentersIndex);
            Log.d("MainDashboardFragment:", "handleClickOnRtaNavigator: routPlannerIndex : " + routPlannerIndex);
            Log.d("MainDashboardFragment:", "handleClickOnRtaNavigator: poiIndex : " + poiIndex);

            SpannableString ss = new SpannableString(navigatorDiscription);

            Log.d("MainDashboardFragment:", "handleClickOnRtaNavigator: ss : " + ss);

            // All three spans open the same Navigator activity and differ only in the boolean
            // extra ("centers", "main" or "poi") that selects its starting screen.
            ClickableSpan RtaCentresClickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View textView) {

                    Intent intent = new Intent(getActivity(), Navigator.class);
                    intent.putExtra("centers", true);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // The default link colour is kept from the superclass; only the underline is
                    // removed.
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };

            ClickableSpan RoutePlannerClickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View textView) {

                    Intent intent = new Intent(getActivity(), Navigator.class);
                    intent.putExtra("main", true);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };

            ClickableSpan PoiClickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View textView) {

                    Intent intent = new Intent(getActivity(), Navigator.class);
                    intent.putExtra("poi", true);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };
            ss.setSpan(RtaCentresClickableSpan, rtaCentersIndex, rtaCentersIndex + rtaCenters.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(RoutePlannerClickableSpan, routPlannerIndex, routPlannerIndex + RoutePlanner.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(PoiClickableSpan, poiIndex, poiIndex + POI.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            navigatorDescriptionTextView.setText(ss);
            // LinkMovementMethod is required for the ClickableSpans to receive touches; without it
            // the text renders but does not respond.
            navigatorDescriptionTextView.setMovementMethod(LinkMovementMethod.getInstance());
            navigatorDescriptionTextView.setHighlightColor(Color.DKGRAY);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onSelect(Boolean selected) {
        if (selected) {
            Log.d("MainDashboardFragment:", "onSelect1: ");
            // Tiles are updated on every selection, before the Salik check, so they show current
            // cached data even when no request is made.
            updateTiles(true);
            Log.d("MainDashboardFragment:", "onSelect2: ");

            // Salik is fetched on its own only when the first cached item has no balance yet and
            // the host activity is not already refreshing; the refreshing flag is set before the
            // request so a second selection does not start a duplicate fetch.
            if (CashUtils.GetSalikList() != null && CashUtils.GetSalikList().size() > 0 &&
                    ((SalikItem) CashUtils.GetSalikList().get(0)).getSalic_balance() == null && ! ((Dashboard1) getActivity()).refreshing) {
                Log.i("Salik_job", "getting salik only in onSelect ");
                ((Dashboard1) getActivity()).refreshing = true;
                ShowRefreshLayout();
                // Marks this fetch as Salik-only so the shared callbacks can tell it apart from a
                // full dashboard refresh.
                isGettingSalikOnly = true;
                getSalik();
            }

        }
    }

    public void GetLastNotification() {

        // Cleared first so that an open notification found on a previous call is not shown again
        // once every cached entry has been closed.
        currentitem = null;

        //check if there is notification then show the last one in the notification view area ...
        ArrayList<Notification_item> all_links = CashUtils.GetNotificatios_main();

        //check notifications ..
        if (all_links != null && all_links.size() > 0) {
            //all_links not null

            for (int i = 0; i < all_links.size(); i++) {

                // The last entry in the cached list that is not closed wins, because the loop
                // keeps overwriting currentitem; an entry counts as open when isClosed() is null
                // or false, and null entries are skipped.
                if (all_links.get(i) != null && all_links.get(i).isClosed() == null || (all_links.get(i) != null && all_links.get(i).isClosed() == false)) {
                    currentitem = all_links.get(i);
                }

            }

        }

        // With no open entry the area is collapsed only when it is currently expanded, so repeated
        // calls with an empty cache start no animation.
        if (all_links != null && all_links.size() > 0 && currentitem != null) {
            Show_Notification(currentitem);
        } else {
            // no open notification: collapse the notification area if it is expanded


            if (NotificationExpanded) {
                System.out.println("notification , here about to collapse the notification");
                //collapse notifications
                collapseNotification();
            }
        }
    }

    public boolean isTablet(Context context) {

        // The value 4 is compared against the masked screen layout size alongside the LARGE
        // constant, so both size classes count as a tablet.
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 4);

        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);

        return (xlarge || large);

    }

    private void collapseNotification() {


        if (getActivity() != null) {

            // The collapse always animates from the expanded height, 66dp on phones or 120dp on
            // tablets, down to 0, regardless of the container's current height.
            int toValue = (int) pxFromDp(getActivity(), (float) 0);

            int fromValue;
            // This reads the static isTablet flag, not the isTablet(Context) method, so the flag
            // must be set before a collapse for the right start height to be used.
            if (!isTablet) {
                fromValue = (int) pxFromDp(getActivity(), (float) 66);
            } else {
                fromValue = (int) pxFromDp(getActivity(), (float) 120);
            }

            try {

                System.out.println("Notifications : about to collapse the notifications ");

                // A new animator replaces the field on every call; an earlier one that is still
                // running is not cancelled here.
                NotificationValueAnimator = ValueAnimator.ofInt(fromValue, toValue);
                //set its duration to 600 ms
                NotificationValueAnimator.setDuration(600L);
                System.out.println("animation 1");
                // apply the animated values to the notification container height
                NotificationValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        Integer value = (Integer) animation.getAnimatedValue();
                        // The height is written into the existing layout params and requestLayout
                        // is needed for the change to take effect on each frame.
                        notifiaction_container.getLayoutParams().height = value;
                        notifiaction_container.requestLayout();
                    }
                });

                //set NotificationValueAnimator listener
                NotificationValueAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        // The flag is cleared when the animation starts, not when it ends, so a
                        // check made during the 600 ms already sees the area as collapsed.
                        NotificationExpanded = false;
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {


                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });

                //make animation start
                NotificationValueAnimator.start();

            } catch (Exception ex) {
                ex.printStackTrace();

                // If the animator cannot be set up, the height is set straight to 0 so the area
                // still ends up collapsed, though the expanded flag stays unchanged.
                notifiaction_container.getLayoutParams().height = toValue;
                notifiaction_container.requestLayout();


            }

        }
    }


}
