/*
 * Shows a card's transaction history as a list, with a header row above it holding the current
 * balance and tag ID. The card summary comes only from the one-argument constructor. onCreateView
 * inflates a header for the stored locale and fills it from that summary. It then attaches the
 * header and a Transactions_list_adapter over the summary's transaction list. A missing summary or
 * an empty list shows the error message.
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
import com.cysaria.rtadubai.backend.Entity.Nol_history.Transaction_item;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * A simple {@link Fragment} subclass.
 */
public class Transaction_fra extends Fragment {
    /**
     * Set only by the one-argument constructor; after the empty constructor path onCreateView
     * shows only the error message.
     */
    GetCardGeneralHistory_Entity my_content;
    /**
     * A new header is inflated on each onCreateView and added to the list as a header view, not to
     * the fragment layout.
     */
    View header;
    ListView listView;
    TextView error_message;

    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;

    /**
     * Fields set here are lost when the platform recreates the fragment through the empty
     * constructor.
     */
    @SuppressLint("ValidFragment")
    public Transaction_fra(GetCardGeneralHistory_Entity transaction_collection) {
        my_content = transaction_collection;
    }

    // TODO: Rename and change types and number of parameters
    public static Transaction_fra newInstance(String param1, String param2) {
        Transaction_fra fragment = new Transaction_fra();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public Transaction_fra() {
        // Required empty public constructor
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

        final View v = inflater.inflate(R.layout.fragment_transaction_fra, container, false);
        listView = (ListView) v.findViewById(R.id.tra_listview);

        // A header is inflated only for en, ru, hi or ar. It is inflated without a parent because
        // the ListView adopts it as a header.
        if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
            header = inflater.inflate(R.layout.nol_history_list_header, null);

        } else if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")) {
            header = inflater.inflate(R.layout.nol_history_list_header_ar, null);
        }

        error_message = (TextView) v.findViewById(R.id.error_message);
        // Returning here, before the header is read, leaves no list, balance or tag ID on screen.
        if (my_content == null) {
            error_message.setVisibility(View.VISIBLE);
            return v;
        }

        TextView balance = (TextView) header.findViewById(R.id.balance);
        TextView nol_id = (TextView) header.findViewById(R.id.nol_id);
        TextView nol_txt = (TextView) header.findViewById(R.id.nol_txt);

        if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
            nol_txt.setText(getResources().getString(R.string.nol_Tag_ID2));
        } else if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")) {
            nol_txt.setText("");
        }


        NumberFormat nf = NumberFormat.getCurrencyInstance(Locale.US);
        // The "$" is dropped from the US currency format. Example: 1234.5 becomes "$1,234.50",
        // then "1,234.50".
        String balance_result = nf.format(new BigDecimal(my_content.getCurrentBalance())).replace("$", "");

        balance.setText(balance_result);
        nol_id.setText(" " + my_content.getNol_tag_id());
        ArrayList<String> mString = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            mString.add("" + i);
        }
        ArrayList<Transaction_item> my_transaction_list = my_content.getMy_transactions();

        System.out.println("tag , my content list   " + my_transaction_list.toString());
        // With an empty list, the header is still attached below, so the error message shows
        // alongside the balance.
        if (my_transaction_list.size() > 0) {
            error_message.setVisibility(View.GONE);
        } else {
            error_message.setVisibility(View.VISIBLE);
        }
        try {
            // Clearing the adapter first lets addHeaderView run on platform versions that reject a
            // header added while an adapter is set. Any exception from these steps is swallowed.
            listView.setAdapter(null);
            listView.addHeaderView(header);
            // The empty string only picks the Transaction_item constructor of the adapter.
            listView.setAdapter(new Transactions_list_adapter(getActivity(), my_transaction_list, ""));

        } catch (Exception ex) {

        }

        return v;
    }

    public interface OnFragmentInteractionListener {
        // TODO: Update argument type and name
        void onFragmentInteraction(Uri uri);
    }

}
