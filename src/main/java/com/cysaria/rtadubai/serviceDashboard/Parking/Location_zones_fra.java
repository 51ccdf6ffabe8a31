/*
 * Shows parking zones in a list that the user narrows by typing into four one-character fields,
 * and reports both the filtered list and the chosen zone to callbacks. Each keystroke rebuilds a
 * regular expression from all four fields, keeps the zones in my_parkings whose name matches it in
 * full, and hands the result to refreshZones. refreshZones swaps in a new adapter and passes the
 * list to the Update_map_delegate. Focus moves forward as a field is filled and back as one is
 * emptied. Tapping a row stores that zone in a file cache, unless a zone with the same number is
 * already there, and then passes it to the ZonesDelegate, which setZonesDelegate must supply
 * before any tap.
 */
package com.cysaria.rtadubai.serviceDashboard.Parking;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.azimolabs.keyboardwatcher.KeyboardWatcher;
import com.google.gson.reflect.TypeToken;
import com.lifeofcoding.cacheutlislibrary.CacheUtils;
import com.cysaria.rtadubai.Interfaces.RefreshZones;
import com.cysaria.rtadubai.Interfaces.ZonesDelegate;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.ParkingZoneItem;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

@SuppressLint("ValidFragment")
public class Location_zones_fra extends Fragment implements RefreshZones {
    /**
     * Keys for the two strings that newInstance puts in the arguments bundle and onCreate reads
     * back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private View Content_view;
    private ListView all_zone_list;
    /**
     * Rows shown after a search or an UpdateListto call; while this list is empty, row taps index
     * into my_parkings instead.
     */
    public ArrayList<ParkingZoneItem> newParkingZonesItems;
    private KeyboardWatcher keyboardWatcher;
    private EditText one, two, three, four;
    private CustomFontTextView reset_all_zone;
    private ZonesDelegate zonesDelegate;
    /**
     * Full zone list given to the constructor; every search filters this list, never a previous
     * result.
     */
    public ArrayList<ParkingZoneItem> my_parkings;
    private String mParam1;
    private String mParam2;
    private TextView type_id;
    /**
     * Reused result list that each keystroke clears and refills; refreshZones stores this same
     * object in newParkingZonesItems.
     */
    private ArrayList<ParkingZoneItem> searchedParkingItems;
    /**
     * Overwritten by every text watcher before it is used.
     */
    private String searchedPattern = "\\d\\d\\d\\[AEBCFDF]";
    /**
     * Name of the cache file that Cash_this_zone both reads and writes; the file holds a list of
     * ParkingZoneItem.
     */
    public static final String CACHE_FILE_ZONES = "cash_file_zones";
    private Update_map_delegate _Update_map_delegate;

    @SuppressLint("ValidFragment")
    public Location_zones_fra(ArrayList<ParkingZoneItem> parkings, Update_map_delegate _Update_map_delegate) {
        my_parkings = parkings;
        this._Update_map_delegate = _Update_map_delegate;

    }

    /**
     * param1 and param2 go into the arguments bundle, where onCreate copies them into mParam1 and
     * mParam2.
     */
    public static Location_zones_fra newInstance(ArrayList<ParkingZoneItem> parkings, String param1, String param2, Update_map_delegate _Update_map_delegate) {
        Location_zones_fra fragment = new Location_zones_fra(parkings, _Update_map_delegate);
        Bundle args = new Bundle();

        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        Content_view = inflater.inflate(R.layout.fragment_locations_map, container, false);
        searchedParkingItems = new ArrayList<ParkingZoneItem>();
        findViews();


        reset_all_zone = (CustomFontTextView)
                Content_view.findViewById(R.id.reset_all_zone);
        View header = getActivity().getLayoutInflater().inflate(R.layout.header, null);
        //get ListView and set header

        newParkingZonesItems = new ArrayList<ParkingZoneItem>();
        all_zone_list = (ListView) Content_view.findViewById(R.id.all_zine_list);
        type_id = (TextView) Content_view.findViewById(R.id.type_id);
        // The first adapter shows the full my_parkings list.
        zones_list_adapter my_adapter = new zones_list_adapter(getActivity().getApplicationContext(), this.my_parkings);
        //set header
        all_zone_list.addHeaderView(header, null, false);
        // The header was added before this adapter and is not selectable, so zone rows start at
        // position 1.
        all_zone_list.setAdapter(my_adapter);
        all_zone_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {

                // position - 1 skips the list header
                if (newParkingZonesItems != null)
                    if (newParkingZonesItems.size() > 0) {
                        // Example: tapping the first zone gives position 1, so index 0 is read.
                        // The zone is cached before the delegate is told about it.
                        Cash_this_zone(newParkingZonesItems.get((position - 1)));
                        zonesDelegate.onRetrieveSelectedZone(newParkingZonesItems.get((position - 1)));
                    } else {
                        // An empty filtered list, as after a reset, means the full list is on
                        // screen, so the tap indexes my_parkings.
                        Cash_this_zone(my_parkings.get((position - 1)));
                        zonesDelegate.onRetrieveSelectedZone(my_parkings.get((position - 1)));
                    }
            }
        });
        // Drops the filtered list so that taps index my_parkings again and every zone is shown;
        // the four fields keep their text and the map delegate is not called.
        reset_all_zone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                newParkingZonesItems = new ArrayList<ParkingZoneItem>();

                zones_list_adapter my_adapter = new zones_list_adapter(getActivity().getApplicationContext(), my_parkings);

                all_zone_list.setAdapter(my_adapter);
                my_adapter.notifyDataSetChanged();
            }
        });

        return Content_view;
    }

    private void findViews() {


        one = (EditText) Content_view.findViewById(R.id.one);
        two = (EditText) Content_view.findViewById(R.id.two);
        three = (EditText) Content_view.findViewById(R.id.three);
        four = (EditText) Content_view.findViewById(R.id.four);


        // Each of the four watchers rebuilds the whole pattern from all four fields, so the result
        // does not depend on which field changed. They differ only in the digitIndex they pass and
        // in where they move focus.
        one.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                Integer textlength = one.getText().length();

                // Clearing this list also empties newParkingZonesItems, which refers to the same
                // object after the previous refreshZones call.
                if (searchedParkingItems.size() > 0)
                    searchedParkingItems.clear();

                // empty digit fields match any character of their kind
                String f, s2, t, fo;
                if (one.getText().toString().equals(""))
                    f = "\\d";
                else
                    f = one.getText().toString();
                if (two.getText().toString().equals(""))
                    s2 = "\\d";
                else
                    s2 = two.getText().toString();
                if (three.getText().toString().equals(""))
                    t = "\\d";
                else
                    t = three.getText().toString();
                // An empty letter field matches one character from this class; a typed letter is
                // upper-cased first, so a and A search the same.
                if (four.getText().toString().equals(""))
                    fo = "[AEBCFDH]";
                else
                    fo = four.getText().toString().toUpperCase();
                // Example: one=1, two=2 and the other two fields empty give 12\d[AEBCFDH], which
                // matches 125B but not 125Z or 1250. Typed text goes in unescaped, so any regex
                // characters in it act as syntax.
                searchedPattern = f + s2 + t + fo;

                try {

                    if (my_parkings != null)
                        if (my_parkings.size() > 0) {
                            for (int i = 0; i < my_parkings.size(); i++) {
                                // isMatch compiles the pattern again for each zone.
                                if (isMatch(my_parkings.get(i).getZoneName(), searchedPattern)) {
                                    searchedParkingItems.add(my_parkings.get(i));
                                }
                            }
                        }

                    // digitIndex 0 marks the first field.
                    refreshZones(searchedParkingItems, 0);
                    System.out.println("select_zone.On_refresh_map_details ask 4");

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Integer textlength2 = one.getText().length();

                // afterTextChanged runs after onTextChanged, so the list is already filtered when
                // a filled first field hands focus to the second.
                if (textlength2 != 0)
                    two.requestFocus();

            }
        });

        two.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                if (searchedParkingItems.size() > 0)
                    searchedParkingItems.clear();

                String f, s2, t, fo;
                if (one.getText().toString().equals(""))
                    f = "\\d";
                else
                    f = one.getText().toString();
                if (two.getText().toString().equals(""))
                    s2 = "\\d";
                else
                    s2 = two.getText().toString();
                if (three.getText().toString().equals(""))
                    t = "\\d";
                else
                    t = three.getText().toString();
                if (four.getText().toString().equals(""))
                    fo = "[AEBCFDH]";
                else
                    fo = four.getText().toString().toUpperCase();
                searchedPattern = f + s2 + t + fo;
                if (my_parkings != null)
                    if (my_parkings.size() > 0)
                        if (my_parkings != null)
                            if (my_parkings.size() > 0) {
                                for (int i = 0; i < my_parkings.size(); i++) {
                                    if (isMatch(my_parkings.get(i).getZoneName(), searchedPattern)) {
                                        searchedParkingItems.add(my_parkings.get(i));
                                    }
                                }
                            }


                refreshZones(searchedParkingItems, 1);
                System.out.println("select_zone.On_refresh_map_details ask 3");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Integer textlength3 = two.getText().length();


                // Emptying the second field sends focus back to the first; filling it moves on to
                // the third.
                if (textlength3 == 0) {
                    one.requestFocus();
                } else {
                    three.requestFocus();

                }

            }
        });

        three.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                if (searchedParkingItems.size() > 0)
                    searchedParkingItems.clear();

                String f, s2, t, fo;
                if (one.getText().toString().equals(""))
                    f = "\\d";
                else
                    f = one.getText().toString();
                if (two.getText().toString().equals(""))
                    s2 = "\\d";
                else
                    s2 = two.getText().toString();
                if (three.getText().toString().equals(""))
                    t = "\\d";
                else
                    t = three.getText().toString();
                if (four.getText().toString().equals(""))
                    fo = "[AEBCFDH]";
                else
                    fo = four.getText().toString().toUpperCase();
                searchedPattern = f + s2 + t + fo;

                if (my_parkings != null)
                    if (my_parkings.size() > 0)
                        if (my_parkings != null)
                            if (my_parkings.size() > 0) {
                                for (int i = 0; i < my_parkings.size(); i++) {
                                    if (isMatch(my_parkings.get(i).getZoneName(), searchedPattern)) {
                                        searchedParkingItems.add(my_parkings.get(i));
                                    }
                                }
                            }

                refreshZones(searchedParkingItems, 2);

                System.out.println("select_zone.On_refresh_map_details ask 2");

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {


                Integer textlength4 = three.getText().length();


                // Emptying the third field sends focus back to the second; filling it moves on to
                // the fourth.
                if (textlength4 == 0) {
                    two.requestFocus();

                } else {
                    four.requestFocus();

                }

            }
        });

        four.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                if (searchedParkingItems.size() > 0)
                    searchedParkingItems.clear();

                String f, s2, t, fo;
                if (one.getText().toString().equals(""))
                    f = "\\d";
                else
                    f = one.getText().toString();
                if (two.getText().toString().equals(""))
                    s2 = "\\d";
                else
                    s2 = two.getText().toString();
                if (three.getText().toString().equals(""))
                    t = "\\d";
                else
                    t = three.getText().toString();
                if (four.getText().toString().equals(""))
                    fo = "[AEBCFDH]";
                else
                    fo = four.getText().toString().toUpperCase();
                searchedPattern = f + s2 + t + fo;
                if (my_parkings != null)
                    if (my_parkings.size() > 0)
                        if (my_parkings != null)
                            if (my_parkings.size() > 0) {
                                for (int i = 0; i < my_parkings.size(); i++) {
                                    if (isMatch(my_parkings.get(i).getZoneName(), searchedPattern)) {
                                        searchedParkingItems.add(my_parkings.get(i));
                                    }
                                }
                            }


                refreshZones(searchedParkingItems, 3);
                System.out.println("select_zone.On_refresh_map_details ask 1");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Integer textlength5 = four.getText().toString().trim().length();

                // The fourth field has no field after it, so only emptying it moves focus, back to
                // the third.
                if (textlength5 == 0) {
                    three.requestFocus();
                }

            }
        });

        four.setOnKeyListener(new View.OnKeyListener() {

            public boolean onKey(View v, int keyCode, KeyEvent event) {


                // A delete key on an already empty fourth field changes no text, so no watcher
                // fires; this listener moves focus back in that case.
                if (keyCode == KeyEvent.KEYCODE_DEL) {

                    if (four.getText().toString().length() == 0) {
                        three.requestFocus();
                    }

                }

                // Returning false lets the key event carry on to normal handling.
                return false;
            }
        });


    }

    /**
     * Reads the cached zone list, treats a null read result as an empty list, and appends the zone
     * only when no cached entry has the same zone number compared as text. The file is written
     * only when the list grows, so tapping a zone twice stores it once.
     */
    private void Cash_this_zone(ParkingZoneItem parkingZoneItem) {

        CacheUtils.configureCache(getActivity());
        List<ParkingZoneItem> myClassList = (List<ParkingZoneItem>) CacheUtils.readObjectFile(
                CACHE_FILE_ZONES, new TypeToken<List<ParkingZoneItem>>() {
                }.getType());
        if (myClassList == null)
            myClassList = new ArrayList<ParkingZoneItem>();

        boolean is_new = true;

        for (int i = 0; i < myClassList.size(); i++) {
            ParkingZoneItem temp = myClassList.get(i);
            if (temp.getZoneNo().toString().equals(parkingZoneItem.getZoneNo().toString()))
                is_new = false;
        }
        if (is_new) {
            myClassList.add(parkingZoneItem);
            CacheUtils.writeObjectFile(CACHE_FILE_ZONES, myClassList);
        }
        CacheUtils.configureCache(getActivity());
    }

    public ZonesDelegate getZonesDelegate() {
        return zonesDelegate;
    }

    public void setZonesDelegate(ZonesDelegate zonesDelegate) {
        this.zonesDelegate = zonesDelegate;
    }

    /**
     * Stores the given list as newParkingZonesItems so taps index it, shows it with a new adapter,
     * and forwards it to the map delegate. The view must already be created and
     * _Update_map_delegate must be set, since both are used without a null check.
     */
    @Override
    public void refreshZones(ArrayList<ParkingZoneItem> newParkingZoneItems, int digitIndex) {
        System.out.println("locations select_zone.On_refresh_map_details 111");
        this.newParkingZonesItems = newParkingZoneItems;
        zones_list_adapter my_adapter = new zones_list_adapter(getActivity().getApplicationContext(), newParkingZonesItems);
        my_adapter.notifyDataSetChanged();
        all_zone_list.setAdapter(my_adapter);
        if (newParkingZoneItems.size() == 1)
            if (newParkingZonesItems != null)
                if (newParkingZonesItems.size() > 0) {
                }


        // redraw all markers only when every search field is empty
        if (one != null && two != null && three != null && four != null && one.getText().toString().trim().equalsIgnoreCase("") && two.getText().toString().trim().equalsIgnoreCase("") &&
                three.getText().toString().trim().equalsIgnoreCase("") && four.getText().toString().trim().equalsIgnoreCase("")) {
            // Example: after typing 1 and deleting it, every field is blank, so the delegate gets
            // true along with the zones whose names match \d\d\d[AEBCFDH].
            _Update_map_delegate.On_refresh_map_details(newParkingZoneItems, true);
        } else
            _Update_map_delegate.On_refresh_map_details(newParkingZoneItems, false);
    }

    /**
     * Compiles the pattern on every call; an invalid pattern matches nothing.
     */
    boolean isMatch(String STRING_YOU_WANT_TO_MATCH, String pattern) {

        Pattern patt;
        try {
            patt = Pattern.compile(pattern);
        } catch (PatternSyntaxException ex) {
            return false;
        }
        // matches() needs the whole name to fit the pattern, so 317C passes \d\d\d[AEBCFDH] while
        // 317CX fails.
        Matcher matcher = patt.matcher(STRING_YOU_WANT_TO_MATCH);
        return matcher.matches();

    }


    /**
     * Shows the given zones and makes row taps index them, but unlike refreshZones it does not
     * call the map delegate. If it is called before onCreateView, the null list view throws, and
     * the exception is printed.
     */
    public void UpdateListto(ArrayList<ParkingZoneItem> nearestToMarker) {

        System.out.println("Location_zones_fra.UpdateListto : here to set the data ....");
        try {
            newParkingZonesItems = nearestToMarker;
            zones_list_adapter my_adapter = new zones_list_adapter(getActivity().getApplicationContext(), newParkingZonesItems);
            my_adapter.notifyDataSetChanged();
            all_zone_list.setAdapter(my_adapter);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Receives the zones to draw on the map and whether all markers should be redrawn.
     */
    public interface Update_map_delegate {
        public void On_refresh_map_details(ArrayList<ParkingZoneItem> markers_to_show, boolean is_redraw_all);
    }

    public interface OnFragmentInteractionListener {
        public void onFragmentInteraction(Uri uri);
    }

}
