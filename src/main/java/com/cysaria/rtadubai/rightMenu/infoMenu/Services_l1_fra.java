/*
 * Drives a three-level browser of RTA service information inside one fragment class, where the
 * integer status picks the level: 1 lists service groups, 2 lists the services of one group, and 3
 * shows one service's title and description. Levels 1 and 2 build a list of localized names, show
 * them in a ListView, and on a click pass status + 1 and an Object[] payload to the host activity
 * through ChangeFragmentRenewLicense. That payload has the shape the two-argument constructor
 * unpacks for the next level. The chosen group's name is kept in the host activity's grpname field
 * so level 2 can hand it on as level 3's header.
 */
package com.cysaria.rtadubai.rightMenu.infoMenu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cysaria.rtadubai.Interfaces.ChangeFragmentRenewLicense;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.rta_services.GroupService;
import com.cysaria.rtadubai.backend.Entity.rta_services.Service_Entity;
import com.cysaria.rtadubai.rightMenu.infoMenu.rtaServicesInformation.RTA_services_information;
import com.cysaria.rtadubai.serviceDashboard.Driver.renew_fra1_guest;

import java.util.ArrayList;
import java.util.Locale;

public class Services_l1_fra extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "Services_l1_fra";
    /**
     * Selects the level. It stays 0 when the fragment comes from the no-argument constructor or
     * newInstance, and 0 falls into the detail-view branch of onCreateView.
     */
    int status;
    /**
     * Names shown in the list, in the same order as the backing group or service list, so an
     * unfiltered click position is also an index into that list.
     */
    ArrayList<String> dataToShow;
    ArrayList<GroupService> groupServiceArrayList;
    ArrayList<Service_Entity> service_entityArrayList;
    private String mParam1;
    private String mParam2;
    /**
     * Set on each level-one click to the index of the group that was opened.
     */
    int posOfGroup = 0;
    TextView click_text, click_text_ar;
    String title, textOfDescripstion, headerTitle, tilte_level_2;
    ImageView exit_buttom, exit_buttom_ar;

    /**
     * Leaves status at 0 and every data field null.
     */
    public Services_l1_fra() {

    }

    // status 1: list of groups, 2: services of one group with its title, 3: title, description and header of one service
    @SuppressLint("ValidFragment")
    public Services_l1_fra(Object data, int status) {
        // The cast of data must match status: an ArrayList<GroupService> for 1,
        // {ArrayList<Service_Entity>, String} for 2, and {title, description, header} for 3. A
        // different shape throws ClassCastException here.
        this.status = status;
        if (status == 1) {
            this.groupServiceArrayList = (ArrayList<GroupService>) data;
        } else if (status == 2) {
            Object values [] = (Object[]) data;
            this.service_entityArrayList = (ArrayList<Service_Entity>) values[0];
            this.tilte_level_2 = (String) values[1];
        } else if (status == 3) {

            Object values [] = (Object[]) data;
            this.title = ((String) values[0]) ;
            this.textOfDescripstion = ((String) values[1]);
            this.headerTitle = ((String) values[2]);
        }
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment Services_l1_fra.
     */
    public static Services_l1_fra newInstance(String param1, String param2) {
        // The fragment uses the no-argument constructor, so status is 0. The arguments only fill
        // mParam1 and mParam2 in onCreate.
        Services_l1_fra fragment = new Services_l1_fra();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the data constructor was used, so the null check keeps
        // onCreate from failing on that path.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v;
        // Levels 1 and 2 share the list layout. Any other status, including 0, builds the detail
        // view in the else branch.
        if (status == 1 || status == 2) {

            dataToShow = new ArrayList<>();
            // The locales "en", "ru" and "hi" get the English names. Every other saved locale gets
            // the Arabic names from getName_ar.
            if (RTA.getSharePrefrenceLocale(getActivity().getApplicationContext()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                // Which list to read is decided by null rather than by status: level 2 sets
                // service_entityArrayList, while level 1 leaves it null and reads the groups. For
                // example, a group with 3 services yields 3 entries in dataToShow.
                if (service_entityArrayList != null) {
                    for (Service_Entity item : service_entityArrayList) {
                        dataToShow.add(item.getName());
                        Log.d(TAG, "onCreateView:1 " + item.getName());
                    }
                } else {
                    for (GroupService item : groupServiceArrayList) {
                        dataToShow.add(item.getName());
                        Log.d(TAG, "onCreateView:2 " + item.getName());
                    }
                }
            } else {
                if (service_entityArrayList != null) {
                    for (Service_Entity item : service_entityArrayList) {
                        dataToShow.add(item.getName_ar());
                        Log.d(TAG, "onCreateView:3 " + item.getName_ar());
                    }
                } else {
                    for (GroupService item : groupServiceArrayList) {
                        dataToShow.add(item.getName_ar());
                        Log.d(TAG, "onCreateView:4 " + item.getName_ar());
                    }
                }

            }
            v = inflater.inflate(R.layout.fragment_services_l1_fra, container, false);

            View relative_2 = v.findViewById(R.id.rel_22);
            TextView textView = v.findViewById(R.id.title);

            // At level 2 the rel_22 block is hidden, and the title shows the group name passed in
            // by level 1.
            if (status == 2) {
                relative_2.setVisibility(View.GONE);
                textView.setText(tilte_level_2);
            }

            View backimage = v.findViewById(R.id.rel_11);
            // Level 1 is the top of the chain, so its back row is hidden. The listener below is
            // still attached either way.
            if (status == 1)
                backimage.setVisibility(View.GONE);
            backimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            ImageView backimage_en = v.findViewById(R.id.backimage);
            ImageView backimage_ar = v.findViewById(R.id.backimage_ar);
            // Only the arrow matching the reading direction stays visible. INVISIBLE rather than
            // GONE keeps the space of the hidden one in the layout.
            if (RTA.getSharePrefrenceLocale(getActivity().getApplicationContext()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                backimage_ar.setVisibility(View.INVISIBLE);
            } else
                backimage_en.setVisibility(View.INVISIBLE);

            ListView listView = (ListView) v.findViewById(R.id.listview);
            final lvl1_adapter adapter = new lvl1_adapter(dataToShow, getActivity());
            listView.setAdapter(adapter);
            EditText search = (EditText) v.findViewById(R.id.search_edit_rta_services);
            // The search key only hides the soft keyboard. Returning false leaves the event to the
            // view's default handling.
            search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                    return false;
                }
            });
            // Live filtering is wired only at level 1. At level 2 typing changes the text but not
            // the adapter.
            if (status == 1)
                search.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The query is lowercased with the device locale before it goes to the
                        // adapter's filter.
                        String text = search.getText().toString().toLowerCase(Locale.getDefault());
                        if (text.isEmpty())
                            adapter.filter("");
                        else
                            adapter.filter(text);
                    }

                });
            // The host activity must implement ChangeFragmentRenewLicense, and later casts require
            // it to be an RTA_services_information. A different host throws ClassCastException.
            final ChangeFragmentRenewLicense changefra = (ChangeFragmentRenewLicense) getActivity();
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // This index defaults to 0, so if no group name matches the clicked filtered
                    // entry, the first group is opened.
                    int posForGroup = 0;
                    if (!search.getText().toString().equalsIgnoreCase("")) {
                        // while filtering, map the clicked filtered entry back to its group index by name
                        for (int g = 0; g < groupServiceArrayList.size(); g++) {
                            // A match is accepted on either the English or the Arabic name,
                            // ignoring case. For example, a filtered list ["licensing"] with the
                            // click at 0 resolves to whichever group index holds that name.
                            if (adapter.dataFiltered.get(position).equalsIgnoreCase(groupServiceArrayList.get(g).getName()) || adapter.dataFiltered.get(position).equalsIgnoreCase(groupServiceArrayList.get(g).getName_ar())) {
                                posForGroup = g;
                                break;
                            }
                        }
                        if (status == 1) {
                            // The level-two payload is {that group's services, its name in the
                            // display language}, matching the status-2 unpacking in the
                            // constructor.
                            if (RTA.getSharePrefrenceLocale(getActivity().getApplicationContext()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))
                                changefra.ChangeFragmentRenewLicense(status + 1, true, new Object[]{groupServiceArrayList.get(posForGroup).getService_entities(), groupServiceArrayList.get(posForGroup).getName()});
                            else
                                changefra.ChangeFragmentRenewLicense(status + 1, true, new Object[]{groupServiceArrayList.get(posForGroup).getService_entities(), groupServiceArrayList.get(posForGroup).getName_ar()});

                            // The group name is saved on the activity before level 2 appears,
                            // because level 2 reads grpname back when building the level-three
                            // payload. This check uses contains("ar") on the lowercased locale,
                            // not the en/ru/hi test.
                            posOfGroup = posForGroup;
                            if (RTA.getSharePrefrenceLocale(getActivity()).toLowerCase().contains("ar"))
                                ((RTA_services_information) getActivity()).grpname = groupServiceArrayList.get(posForGroup).getName_ar();
                            else
                                ((RTA_services_information) getActivity()).grpname = groupServiceArrayList.get(posForGroup).getName();

                        }
                        if (status == 2) {
                            // The level-three payload is {service name, description, saved group
                            // name}, which the constructor stores as title, textOfDescripstion and
                            // headerTitle.
                            if (RTA.getSharePrefrenceLocale(getActivity().getApplicationContext()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))
                                changefra.ChangeFragmentRenewLicense(status + 1, true, new Object[]{service_entityArrayList.get(posForGroup).getName(), service_entityArrayList.get(posForGroup).getDescription(), ((RTA_services_information) getActivity()).grpname});
                            else
                                changefra.ChangeFragmentRenewLicense(status + 1, true, new Object[]{service_entityArrayList.get(posForGroup).getName_ar(), service_entityArrayList.get(posForGroup).getDescription_ar(), ((RTA_services_information) getActivity()).grpname});

                        }

                    } else {
                        // With an empty search box the adapter shows every entry in build order,
                        // so position indexes the group list directly.
                        if (status == 1) {
                            if (RTA.getSharePrefrenceLocale(getActivity().getApplicationContext()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))
                                changefra.ChangeFragmentRenewLicense(status + 1, true, new Object[]{groupServiceArrayList.get(position).getService_entities(), groupServiceArrayList.get(position).getName()});
                            else
                                changefra.ChangeFragmentRenewLicense(status + 1, true, new Object[]{groupServiceArrayList.get(position).getService_entities(), groupServiceArrayList.get(position).getName_ar()});

                            posOfGroup = position;
                            if (RTA.getSharePrefrenceLocale(getActivity()).toLowerCase().contains("ar"))
                                ((RTA_services_information) getActivity()).grpname = groupServiceArrayList.get(position).getName_ar();
                            else
                                ((RTA_services_information) getActivity()).grpname = groupServiceArrayList.get(position).getName();

                        }
                        // Same payload as the filtered branch, but the service is looked up by the
                        // raw click position.
                        if (status == 2) {
                            if (RTA.getSharePrefrenceLocale(getActivity().getApplicationContext()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))
                                changefra.ChangeFragmentRenewLicense(status + 1, true, new Object[]{service_entityArrayList.get(position).getName(), service_entityArrayList.get(position).getDescription(), ((RTA_services_information) getActivity()).grpname});
                            else
                                changefra.ChangeFragmentRenewLicense(status + 1, true, new Object[]{service_entityArrayList.get(position).getName_ar(), service_entityArrayList.get(position).getDescription_ar(), ((RTA_services_information) getActivity()).grpname});

                        }
                    }


                }
            });
            renew_fra1_guest.setupUI(v, getActivity());
        } else {

            // The detail view reuses the activity_rta__info layout with its own top bar hidden.
            v = inflater.inflate(R.layout.activity_rta__info, container, false);
            View top_bar = v.findViewById(R.id.top_bar);
            top_bar.setVisibility(View.GONE);
            click_text = (TextView) v.findViewById(R.id.click_text);
            click_text_ar = (TextView) v.findViewById(R.id.click_text_ar);
            exit_buttom = (ImageView) v.findViewById(R.id.exit_buttom);
            exit_buttom_ar = (ImageView) v.findViewById(R.id.exit_buttom_ar);
            // This also sets the global RTA.my_language. If the saved locale is neither en/ru/hi
            // nor exactly "ar", no branch runs, so my_language is left unchanged, both header
            // views keep their layout visibility, and headerTitle is not shown.
            if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                RTA.my_language = "en";
                click_text.setVisibility(View.VISIBLE);
                click_text_ar.setVisibility(View.GONE);
                exit_buttom.setVisibility(View.VISIBLE);
                exit_buttom_ar.setVisibility(View.GONE);
                click_text.setText(headerTitle);
            } else if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")) {
                RTA.my_language = "ar";
                click_text.setVisibility(View.GONE);
                click_text_ar.setVisibility(View.VISIBLE);
                exit_buttom.setVisibility(View.GONE);
                exit_buttom_ar.setVisibility(View.VISIBLE);
                click_text_ar.setText(headerTitle);
            }
            // Both exit buttons get the same back action, since only one is visible at a time.
            exit_buttom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });

            exit_buttom_ar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });

            View vision = v.findViewById(R.id.vision);
            View vision_desc = v.findViewById(R.id.vision_desc);
            View mission = v.findViewById(R.id.mission);
            View mission_desc = v.findViewById(R.id.mission_desc);

            // The vision and mission sections are hidden so that only the profile pair remains.
            // That pair holds the service title and its description.
            vision.setVisibility(View.GONE);
            vision_desc.setVisibility(View.GONE);
            mission.setVisibility(View.GONE);
            mission_desc.setVisibility(View.GONE);

            TextView profile = (TextView) v.findViewById(R.id.profile);
            TextView profile_desc = (TextView) v.findViewById(R.id.profile_desc);
            profile.setText(title);
            profile_desc.setText(textOfDescripstion);

        }
        return v;
    }

    public void onButtonPressed(Uri uri) {
    }

    /**
     * This only delegates to super. The host's interfaces are cast later, at view creation and in
     * click handlers, not stored at attach time.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Nothing in this class calls onFragmentInteraction. Navigation goes through
     * ChangeFragmentRenewLicense instead.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
