package com.cysaria.rtadubai.landscapeScreens.ALHares;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysaria.rtadubai.R;

/**
 * A placeholder page of the dashboard pager (Dash_list_adapter's pages after the first): it shows the
 * title it was made with. Its host activity implements OnFragmentInteractionListener.
 */
public class test_fra extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public static test_fra newInstance(String param1, String param2) {
        test_fra fragment = new test_fra();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public test_fra() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_test_fra, container, false);
        if (getArguments() != null) {
            ((TextView) v.findViewById(R.id.test_title)).setText(getArguments().getString(ARG_PARAM1));
        }
        return v;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
