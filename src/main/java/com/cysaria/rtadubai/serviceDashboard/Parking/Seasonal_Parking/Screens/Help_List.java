/*
 * Seasonal-parking help screen that lists two notes, chosen by the cat_A flag, under a back
 * header. The header shows either the Arabic or the English label and arrow depending on the
 * stored locale, and tapping it triggers the activity's back handling. The flag is kept in the
 * arguments so it survives the fragment being recreated.
 */
package com.cysaria.rtadubai.serviceDashboard.Parking.Seasonal_Parking.Screens;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.Adapters.StaticTextContent_Adapter;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.StaticTextContentItem;

import java.util.ArrayList;

public class Help_List extends Fragment {
    /**
     * Arguments key for the cat_A flag.
     */
    private static final String ARG_CAT_A = "cat_A";
    private View v;
    private ListView helpLsit;
    StaticTextContent_Adapter adapter;
    private String headerText = "";
    /**
     * True selects note1 as the first entry, false selects note2; note3 always follows.
     */
    private boolean cat_A ;

    public Help_List() {
    }

    /**
     * cat_A is also stored in the arguments bundle, so a fragment rebuilt through the empty
     * constructor restores it in onCreate.
     */
    public Help_List (boolean cat_A) {
        this.cat_A = cat_A;
        Bundle catArgs = new Bundle();
        catArgs.putBoolean(ARG_CAT_A, cat_A);
        setArguments(catArgs);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the flag back from the arguments; with no arguments the flag keeps its current
        // value, which is false for the empty constructor.
        if (getArguments() != null) {
            cat_A = getArguments().getBoolean(ARG_CAT_A);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        v = inflater.inflate(R.layout.fragment_help__list, container, false);

        RelativeLayout back = (RelativeLayout) v.findViewById(R.id.back_view);
        TextView tAr = (TextView) v.findViewById(R.id.click_text_ar);
        TextView tEn = (TextView) v.findViewById(R.id.click_text);
        ImageView bAr = (ImageView) v.findViewById(R.id.backimage_ar);
        ImageView bEn = (ImageView) v.findViewById(R.id.backimage);
        helpLsit = (ListView) v.findViewById(R.id.helpLsit);

        // Arabic shows only the _ar label and arrow; any other locale shows only the English pair.
        if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")) {
            tAr.setVisibility(View.VISIBLE);
            bAr.setVisibility(View.VISIBLE);
            tEn.setVisibility(View.GONE);
            bEn.setVisibility(View.GONE);
        } else {
            tEn.setVisibility(View.VISIBLE);
            bEn.setVisibility(View.VISIBLE);
            tAr.setVisibility(View.GONE);
            bAr.setVisibility(View.GONE);
        }
        // Both labels get the same resource text, and only the visible one is shown.
        tEn.setText(getResources().getString(R.string.apply_seasonal_small));
        tAr.setText(getResources().getString(R.string.apply_seasonal_small));

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        ArrayList<StaticTextContentItem> my_list = new ArrayList<>();

        if(cat_A) {

            // getText returns a CharSequence that keeps the resource's styling; if loading the
            // styled detail throws, the _clear variant is used instead.
            try
            {
                my_list.add(new StaticTextContentItem(getResources().getString(R.string.note1), getResources().getText(R.string.note1_detail)));
            }catch (Exception ex)
            {
                my_list.add(new StaticTextContentItem(getResources().getString(R.string.note1), getResources().getText(R.string.note1_detail_clear)));
            }
            // Same final entry in both branches.
            my_list.add(new StaticTextContentItem(getResources().getString(R.string.note3), getResources().getText(R.string.note3_detail_clear)));
        }else
        {

            try
            {
                my_list.add(new StaticTextContentItem(getResources().getString(R.string.note2), getResources().getText(R.string.note2_detail)));
            }catch (Exception ex)
            {
                my_list.add(new StaticTextContentItem(getResources().getString(R.string.note2), getResources().getText(R.string.note2_detail_clear)));
            }
            my_list.add(new StaticTextContentItem(getResources().getString(R.string.note3), getResources().getText(R.string.note3_detail_clear)));
        }

        // Items appear in insertion order: the chosen first note, then note3.
        adapter = new StaticTextContent_Adapter(getActivity(), my_list);
        helpLsit.setAdapter(adapter);

        return v;
    }
}
