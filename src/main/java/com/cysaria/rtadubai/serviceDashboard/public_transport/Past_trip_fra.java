/*
 * Shows a card's past trips as a list, with the current balance and tag ID filled into views above
 * it. Callers pass the card summary through the one-argument constructor or setHeaderContent, and
 * the trip list through setMyContent; onCreateView reads both fields when it builds the views. The
 * locale stored in shared preferences chooses the layout: en, ru and hi get the standard one, and
 * every other locale gets the _ar one. refresh() repeats the empty-list check and sets a new
 * adapter after the list has changed, and it relies on onCreateView having already set listView
 * and error_message.
 */
package com.cysaria.rtadubai.serviceDashboard.public_transport;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.Nol_history.GetCardGeneralHistory_Entity;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.PastTripsItem;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * A simple {@link Fragment} subclass.
 */
public class Past_trip_fra extends Fragment {
    /**
     * Trips shown in the list. It is held by reference, not copied. While it is null, onCreateView
     * sets no adapter and leaves error_message at its layout visibility.
     */
    private ArrayList<PastTripsItem> myContent;
    View header;
    private ListView listView;
    TextView error_message;
    /**
     * Must be set through the one-argument constructor or setHeaderContent before onCreateView,
     * which leaves the balance and tag ID unset when it is null.
     */
    private GetCardGeneralHistory_Entity headerContent;


    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;

    /**
     * Fields set here are not restored when the platform recreates the fragment, because
     * recreation uses the empty constructor. headerContent and myContent must then be set again.
     */
    @SuppressLint("ValidFragment")
    public Past_trip_fra(GetCardGeneralHistory_Entity header_getCardGeneralHistory) {
        headerContent = header_getCardGeneralHistory;
    }

    public Past_trip_fra() {
        // Required empty public constructor
    }

    // TODO: Rename and change types and number of parameters
    public static Past_trip_fra newInstance(String param1, String param2) {
        // The two strings go into the arguments bundle, which onCreate reads back into mParam1 and
        // mParam2. Unlike constructor fields, the bundle survives recreation.
        Past_trip_fra fragment = new Past_trip_fra();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public void setHeaderContent(GetCardGeneralHistory_Entity content) {
        headerContent = content;
    }

    /**
     * For the list to appear, call this before onCreateView runs, or call refresh() afterwards.
     */
    public void setMyContent(ArrayList<PastTripsItem> my_past_list_history) {
        myContent = my_past_list_history;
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
        // Inflate the layout for this fragment
        View v;

        // The first test reads the locale through getActivity(), and the other two read it through
        // RTA.getContext(). Any locale that is not en, ru or hi, ar included, falls to the _ar
        // layout.
        if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
            v = inflater.inflate(R.layout.fragment_past_trip_fra, container, false);
        } else {
            v = inflater.inflate(R.layout.fragment_past_trip_fra_ar, container, false);
        }
        listView = (ListView) v.findViewById(R.id.past_listview);
        error_message = (TextView) v.findViewById(R.id.error_message);

        TextView balance = (TextView) v.findViewById(R.id.balance);
        TextView nol_id = (TextView) v.findViewById(R.id.nol_id);
        TextView nol_txt = (TextView) v.findViewById(R.id.nol_txt);

        // Only "ar" clears the label. Locales other than en, ru, hi and ar keep the text from the
        // layout.
        if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
            nol_txt.setText(getResources().getString(R.string.nol_Tag_ID2));
        } else if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")) {
            nol_txt.setText("");
        }


        // A US currency format gives "$1,234.50"; the "$" is dropped to leave "1,234.50". A
        // negative balance formats as "-$5.00" and keeps its sign: "-5.00".
        NumberFormat nf = NumberFormat.getCurrencyInstance(Locale.US);
        // With no card summary, the balance and tag ID views keep their layout text.
        if (headerContent != null) {
            String balance_result = nf.format(new BigDecimal(headerContent.getCurrentBalance())).replace("$", "");
            balance.setText(balance_result);

            nol_id.setText(" " + headerContent.getNol_tag_id());
        }

        if (myContent != null) {
            try {
                ArrayList<PastTripsItem> my_trips_list = myContent;
                System.out.println("tag , my content list   " + my_trips_list.toString());
                // Example: a list of 3 trips hides the message, and an empty list shows it. Both
                // cases still set an adapter below.
                if (my_trips_list.size() > 0) {
                    error_message.setVisibility(View.GONE);
                } else {
                    error_message.setVisibility(View.VISIBLE);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        if (myContent != null) {
            // A new adapter is built on each call. It wraps the same list object that myContent
            // points to.
            listView.setAdapter(new Past_trips_list_adapter(getActivity(), myContent));
            // header is never assigned in this class, so it is only added once it has been set.
            if (header != null) {
                listView.addHeaderView(header);
            }
        }


        return v;
    }

    /**
     * Any exception, including a null listView or error_message before onCreateView has run, is
     * caught and printed. The call then changes nothing.
     */
    public void refresh() {

        try {
            if (myContent != null) {
                try {
                    ArrayList<PastTripsItem> my_trips_list = myContent;
                    System.out.println("tag , 2 my content list   " + my_trips_list.toString());
                    if (my_trips_list.size() > 0) {
                        error_message.setVisibility(View.GONE);
                    } else {
                        error_message.setVisibility(View.VISIBLE);
                    }

                    // The adapter is replaced rather than notified, so the list is rebuilt from
                    // the current myContent.
                    listView.setAdapter(new Past_trips_list_adapter(getActivity(), myContent));
                    listView.addHeaderView(header);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public interface OnFragmentInteractionListener {
        // TODO: Update argument type and name
        void onFragmentInteraction(Uri uri);
    }

}
