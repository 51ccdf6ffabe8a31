/*
 * Shows one pager page of the signed-in user's activities. The page position arrives as a string
 * argument. Once the view exists and the page is visible, gettingDataAccordingToPosition asks
 * GetUserActivities_model for the data by the cached user's id. Its delegate parses each response
 * into mModels and, on the UI thread, switches between the list, the empty-state text and the
 * reload tile. Page 0 needs two responses before it settles. The reload tile reruns the same
 * request, and mModels, prev_size and second_request_finished are shared by every run and reset at
 * its start.
 */
package com.cysaria.rtadubai.otherProjectScreens.user_activities.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.backend.Entity.FilterType;
import com.cysaria.rtadubai.backend.Model.GetUserActivities_model;
import com.cysaria.rtadubai.otherProjectScreens.user_activities.utilsAnd_adapters.ExampleAdapter;
import com.cysaria.rtadubai.otherProjectScreens.user_activities.utilsAnd_adapters.models.UserActivity_item;
import com.cysaria.rtadubai.projectUtils.Utils.CustomProgressDialog;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;

import java.util.ArrayList;
import java.util.List;

public class User_Activity_fragment extends Fragment {
    /**
     * Bundle key for the page position string that onCreate reads back into mParam1.
     */
    private static final String ARG_PARAM1 = "param1";

    private RecyclerView recyclerView_activities;
    private TextView noActivities;
    private TextView comming_soon;
    private RelativeLayout reload_tile_image_view;
    /**
     * Decimal position string from the pager; every load passes it through Integer.parseInt, so a
     * non-numeric value throws there.
     */
    private String mParam1;
    private ProgressDialog progressDialog;
    private ExampleAdapter mAdapter;
    /**
     * Null until the first successful response; each later response replaces it with a fresh parse
     * rather than adding to it.
     */
    private ArrayList<UserActivity_item> mModels;

    /**
     * Mirrors the last setUserVisibleHint value; a load starts only from onCreateView while this
     * is true, or from the reload tile.
     */
    boolean isVisible;
    /**
     * For page 0 this is false until the first response arrives; that response sets it and sends a
     * second request, and only a response seen with this true updates the views.
     */
    boolean second_request_finished;

    /**
     * Only param1 is stored; param2 is accepted and dropped.
     */
    public static User_Activity_fragment newInstance(String param1, String param2) {
        User_Activity_fragment fragment = new User_Activity_fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    public User_Activity_fragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;

    }

    int prev_size = 0;

    public void filter_by_query(String query) {
    }

    /**
     * Keeps the models whose service name, amount or status contains the query, ignoring case, and
     * marks each kept item in place with the field that matched. Name is tried first, then amount,
     * then status, so only the first match counts. An empty query keeps every item as NAME with
     * the query flag false, and a null query throws at toLowerCase. Example: "Paid" against an
     * item named "Parking" with amount "50" and status "paid" keeps it as STATUS.
     */
    private List<UserActivity_item> filter(List<UserActivity_item> models, String query) {
        query = query.toLowerCase();
        Log.i("filter", "query " + query);
        final List<UserActivity_item> filteredModelList = new ArrayList<>();
        for (UserActivity_item model : models) {
            final String Name_text = model.getServiceName().toLowerCase();
            final String Amount_text = model.getAmount().toLowerCase();
            final String Status_text = model.getStatus().toLowerCase();

            if (query.equalsIgnoreCase("")) {
                model.setFilterType(FilterType.NAME);
                model.setQuery(false);
                filteredModelList.add(model);
            } else if (Name_text.contains(query)) {
                model.setFilterType(FilterType.NAME);
                model.setQuery(true);
                filteredModelList.add(model);
            } else if (Amount_text.contains(query)) {
                model.setFilterType(FilterType.AMOUNT);
                model.setQuery(true);
                filteredModelList.add(model);
            } else if (Status_text.contains(query)) {
                model.setFilterType(FilterType.STATUS);
                model.setQuery(true);
                filteredModelList.add(model);
            }
        }
        return filteredModelList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_user_activity, container, false);
        // Created before any request so the success, failure and exception paths can all cancel
        // it.
        progressDialog = CustomProgressDialog.ctor(getActivity());
        recyclerView_activities = (RecyclerView) v.findViewById(R.id.recyclerView_activities);
        noActivities = (TextView) v.findViewById(R.id.noActivities);
        comming_soon = (TextView) v.findViewById(R.id.comming_soon);
        reload_tile_image_view = (RelativeLayout) v.findViewById(R.id.reload_tile_image_view);
        reload_tile_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gettingDataAccordingToPosition(Integer.parseInt(mParam1));
            }
        });
        recyclerView_activities.setLayoutManager(new LinearLayoutManager(getActivity()));
        // No request is made here when mModels already holds data from an earlier view.
        if (mModels == null && isVisible) {
            gettingDataAccordingToPosition(Integer.parseInt(mParam1));
        }
        return v;

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Starts one load for the page: it hides the reload tile, shows the progress dialog and
     * requests by user id. The delegate then uses position and second_request_finished to decide
     * whether a response is final or sends a follow-up on the same model.
     */
    private void gettingDataAccordingToPosition(int position) {
        // Reset so that a rerun of page 0 from the reload tile again waits for two responses.
        second_request_finished = false;
        prev_size = 0;
        // Clearing leaves the list on screen as it is, because ExampleAdapter holds its own copy.
        if (mModels != null)
            mModels.clear();
        reload_tile_image_view.setVisibility(View.GONE);
        final GetUserActivities_model getUserActivities_model = new GetUserActivities_model(getActivity());
        try {
            getUserActivities_model.set_getUserActivities_delegate(new GetUserActivities_model.GetUserActivities_Delegate() {
                @Override
                public void OnUserActivity_success(String response) {
                    Log.i("User_activity", "response: " + response);
                    if (response != null) {
                        // Both branches replace mModels with the fresh parse; they differ only in
                        // the log text.
                        if (mModels == null) {
                            mModels = UserActivity_item.Parse(response);
                            Log.i("User_activity", "null " + mModels.size());
                        } else {
                            mModels = UserActivity_item.Parse(response);
                            Log.i("User_activity", "not null " + mModels.size());
                        }
                        Log.i("User_activity", "size: " + mModels.size());
                        if (mModels.size() == 0) {
                            // A response is final for any page other than 0, or for page 0's
                            // second response. Example: page 2 with an empty parse shows
                            // noActivities at once, while page 0 with an empty first parse asks
                            // again instead.
                            if (position != 0 || (position == 0 && second_request_finished)) {
                                progressDialog.cancel();
                                Log.i("User_activity", "position: " + position + " ,second_request_finished: " + second_request_finished);
                                // View changes are posted to the UI thread because the callback
                                // may arrive on another thread. Nothing is posted once the
                                // fragment is no longer attached.
                                final Activity activity = getActivity();
                                if (activity != null) activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        noActivities.setVisibility(View.VISIBLE);
                                        recyclerView_activities.setVisibility(View.GONE);
                                        reload_tile_image_view.setVisibility(View.GONE);
                                        comming_soon.setVisibility(View.GONE);
                                    }
                                });
                            } else {
                                Log.i("User_activity", "else position: " + position);
                                second_request_finished = true;
                                prev_size = mModels.size();
                                // The same model and delegate are reused, so the reply re-enters
                                // this callback with the flag set.
                                getUserActivities_model.GetUserData(CashUtils.GetUser().getMail());
                            }
                        } else {
                            if (position != 0 || (position == 0 && second_request_finished)) {
                                progressDialog.cancel();
                                Log.i("User_activity", "position: " + position + " ,second_request_finished: " + second_request_finished);
                                final Activity activity = getActivity();
                                if (activity != null) activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        noActivities.setVisibility(View.GONE);
                                        recyclerView_activities.setVisibility(View.VISIBLE);
                                        reload_tile_image_view.setVisibility(View.GONE);
                                        comming_soon.setVisibility(View.GONE);
                                        // A new adapter is built on each final response; it copies
                                        // mModels, so later changes to mModels do not reach it.
                                        mAdapter = new ExampleAdapter(activity, mModels);
                                        recyclerView_activities.setAdapter(mAdapter);
                                    }
                                });
                            } else {
                                Log.i("User_activity", "else position: " + position);
                                second_request_finished = true;
                                prev_size = mModels.size();
                                // Page 0 with a non-empty first result asks again with the same
                                // id, and whatever the second response parses replaces these
                                // items.
                                getUserActivities_model.GetUserData(CashUtils.GetUser().getUser_id());
                            }
                        }
                    }
                }

                @Override
                public void OnUserActivity_failure(String error) {
                    final Activity activity = getActivity();
                    if (activity != null) activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.cancel();
                            reload_tile_image_view.setVisibility(View.VISIBLE);
                            recyclerView_activities.setVisibility(View.GONE);
                            comming_soon.setVisibility(View.GONE);
                        }
                    });
                }
            });
            // The first request asks by the user id; position 0 asks again (by the mail when that found nothing).
            progressDialog.show();
            getUserActivities_model.GetUserData(CashUtils.GetUser().getUser_id());

        } catch (Exception ex) {
            ex.printStackTrace();
            progressDialog.cancel();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
