/*
 * Builds a help screen with a back bar, a header label and one body text, all driven by the fields
 * the constructors set. With a non-empty message the body shows that message and the card image is
 * hidden. With an empty message the body shows the traffic_file_info_clear string, with three key
 * phrases in the bold font, and the card image is shown. The stored locale decides whether the
 * Arabic or the other back label and arrow are visible. A tap on the bar hands off to the host
 * activity's back handling.
 */
package com.cysaria.rtadubai.serviceDashboard.Vehicles;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.projectUtils.Utils.CustomTypefaceSpan;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link TFN_help_fra#newInstance} factory method to
 * create an instance of this fragment.
 */
public class TFN_help_fra extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    TextView tv;
    private String headerText = "";
    private String message = "";

    private boolean seasonal;
    private ImageView vehicle_card_info;


    private String mParam1;
    private String mParam2;


    public TFN_help_fra() {
        // Required empty public constructor
    }

    /**
     * Header only: message stays "", so onCreateView takes the traffic file info path, and
     * seasonal keeps its default of false.
     */
    @SuppressLint("ValidFragment")
    public TFN_help_fra(String headerText) {
        this.headerText = headerText;
    }

    /**
     * Header and message; with seasonal false, the body gets the normal font.
     */
    @SuppressLint("ValidFragment")
    public TFN_help_fra(String headerText, String message) {
        this.headerText = headerText;
        this.message = message;
        seasonal = false;
    }

    @SuppressLint("ValidFragment")
    public TFN_help_fra(String headerText, String message, boolean seasonal) {
        this.headerText = headerText;
        this.message = message;
        // This constructor keeps the seasonal value that is passed in.
        this.seasonal = seasonal;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment TFN_help_fra.
     */
    public static TFN_help_fra newInstance(String param1, String param2) {
        TFN_help_fra fragment = new TFN_help_fra();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the factory arguments; when a constructor built the fragment instead, getArguments()
     * is null and both fields stay null.
     */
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
        View v = inflater.inflate(R.layout.fragment_tfn_help_fra, container, false);
        tv = (TextView) v.findViewById(R.id.text);

        vehicle_card_info = (ImageView) v.findViewById(R.id.vehicle_card_info);
        // When seasonal is true, the body keeps the typeface set in the layout.
        if(seasonal==false)
            tv.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));

        RelativeLayout back = (RelativeLayout) v.findViewById(R.id.back_view);
        TextView tAr = (TextView) v.findViewById(R.id.click_text_ar);
        TextView tEn = (TextView) v.findViewById(R.id.click_text);
        ImageView bAr = (ImageView) v.findViewById(R.id.backimage_ar);
        ImageView bEn = (ImageView) v.findViewById(R.id.backimage);
        // Only "ar" shows the Arabic back label and arrow; every other locale shows the other
        // pair.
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
        // An empty header leaves the label text from the layout in place.
        if (headerText.length() > 0) {
            tEn.setText(headerText);
            tAr.setText(headerText);
        }
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // A non-empty message takes priority over the info text; the card image belongs to the
        // traffic file info only.
        if (message.length() > 0) {
            System.out.println("Here , General info");
            tv.setText(message);
            vehicle_card_info.setVisibility(View.GONE);
        } else {
            System.out.println("Here ,is traffic file number ....");
            vehicle_card_info.setVisibility(View.VISIBLE);
            SEtTextSpan2();
        }

        return v;

    }

    /**
     * Picks the phrases to bold from the stored locale: en, ru and hi use the English phrases, and
     * every other locale, Arabic included, uses the Arabic ones. Each span runs from an indexOf
     * match over a fixed character count, so the phrases and the counts must change together with
     * the string resource.
     */
    private void SEtTextSpan2() {

        // Bold the traffic file terms inside the info text, per language
        if ((RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))) {
            try {
                String testText = getResources().getString(R.string.traffic_file_info_clear);

                Spannable wordtoSpan = new SpannableString(testText);

                // If a phrase is absent, indexOf returns -1. For the first and third spans that
                // gives a negative start, setSpan throws, and the catch shows the text without
                // bold.
                int Thetrffic = testText.indexOf("The Traffic File");
                int traffic_file = testText.indexOf("your Traffic File");
                int traffic_file_no = testText.indexOf("T. C. No.");

                // Covers all 16 characters of "The Traffic File".
                wordtoSpan.setSpan(new CustomTypefaceSpan("", Fonts.getTypeFace(getActivity(), "metabold")), Thetrffic, Thetrffic + 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Starts 5 characters in to skip "your " and ends at +17, so only the 12
                // characters of "Traffic File" are bold.
                wordtoSpan.setSpan(new CustomTypefaceSpan("", Fonts.getTypeFace(getActivity(), "metabold")), traffic_file + 5, traffic_file + 4 + 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Covers the 9 characters of "T. C. No.".
                wordtoSpan.setSpan(new CustomTypefaceSpan("", Fonts.getTypeFace(getActivity(), "metabold")), traffic_file_no, traffic_file_no + 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                tv.setText(wordtoSpan);
            } catch (Exception ex) {
                ex.printStackTrace();
                tv.setText(getResources().getString(R.string.traffic_file_info_clear));
            }
        } else {
            try {
                String testText = getResources().getString(R.string.traffic_file_info_clear);
                Spannable wordtoSpan = new SpannableString(testText);

                int Thetrffic = testText.indexOf("رقم الملف المروري");
                int traffic_file = testText.indexOf(" الرمز المروري");
                int traffic_file_no = testText.indexOf("عنوان الرمز المروري");


                // The Arabic spans use fixed lengths of 17, 14 and 19 from each match start. A
                // missing phrase gives a start of -1, and the resulting exception falls back to
                // the plain string.
                wordtoSpan.setSpan(new CustomTypefaceSpan("", Fonts.getTypeFace(getActivity(), "metabold")), Thetrffic, Thetrffic + 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                wordtoSpan.setSpan(new CustomTypefaceSpan("", Fonts.getTypeFace(getActivity(), "metabold")), traffic_file, traffic_file + 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                wordtoSpan.setSpan(new CustomTypefaceSpan("", Fonts.getTypeFace(getActivity(), "metabold")), traffic_file_no, traffic_file_no + 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                tv.setText(wordtoSpan);
            } catch (Exception ex) {
                ex.printStackTrace();
                tv.setText(getResources().getString(R.string.traffic_file_info_clear));
            }
        }
    }
}
