/*
 * Shows the language choices (English, Arabic, Russian and Hindi) and marks the one currently
 * saved as the locale preference. onCreateView inflates the layout and then calls findViews, which
 * binds every widget from the inflated root and applies the highlighting, so the root must exist
 * before findViews runs. Exactly one of four branches runs: the selected language gets green text
 * and a visible marker, while every other row gets grey text and hidden markers. Text is
 * left-aligned for "en", "ru" and "hi" and right-aligned for any other locale, where Arabic is the
 * highlighted row.
 */
package com.cysaria.rtadubai.projectUtils.PopOver_Utils.Menu_screens;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;

public class Tablet_language_menu extends Fragment {


    /**
     * Root view set in onCreateView; findViews looks up all of its widgets here, so reading it
     * earlier would fail with a null view.
     */
    private View v;
    private TextView english;
    private ImageView left_selected_english;
    private ImageView right_selected_english;
    private RelativeLayout englishRelative;
    private TextView arabic;
    private ImageView left_selected_arabic;
    private ImageView right_selected_arabic;
    private RelativeLayout arabicRelative;
    private TextView selectheader;
    private TextView Russian;
    private ImageView left_selected_Russian;
    private ImageView right_selected_Russian;
    private RelativeLayout RussianRelative;
    private TextView Hindi;
    private ImageView left_selected_Hindi;
    private ImageView right_selected_Hindi;
    private RelativeLayout HindiRelative;


    /**
     * Attaches an empty argument bundle; the highlighted language comes from the saved preference,
     * not from arguments.
     */
    public static Tablet_language_menu newInstance() {
        Bundle args = new Bundle();
        Tablet_language_menu fragment = new Tablet_language_menu();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Binds seventeen widgets (four per language row plus the header), sets the "metabold" face on
     * the English and Arabic labels and the header only, then styles all four rows for the saved
     * locale.
     */
    private void findViews() {

        english = (TextView) v.findViewById(R.id.english);
        left_selected_english = (ImageView) v.findViewById(R.id.left_selected_english);
        right_selected_english = (ImageView) v.findViewById(R.id.right_selected_english);
        englishRelative = (RelativeLayout) v.findViewById(R.id.englishRelative);

        arabic = ((TextView) v.findViewById(R.id.arabic));
        left_selected_arabic = ((ImageView) v.findViewById(R.id.left_selected_arabic));
        right_selected_arabic = ((ImageView) v.findViewById(R.id.right_selected_arabic));
        arabicRelative = (RelativeLayout) v.findViewById(R.id.arabicRelative);

        selectheader = (TextView) v.findViewById(R.id.selectheader);

        Russian = (TextView) v.findViewById(R.id.Russian);
        left_selected_Russian = (ImageView) v.findViewById(R.id.left_selected_Russian);
        right_selected_Russian = (ImageView) v.findViewById(R.id.right_selected_Russian);
        RussianRelative = (RelativeLayout) v.findViewById(R.id.RussianRelative);

        Hindi = (TextView) v.findViewById(R.id.Hindi);
        left_selected_Hindi = (ImageView) v.findViewById(R.id.left_selected_Hindi);
        right_selected_Hindi = (ImageView) v.findViewById(R.id.right_selected_Hindi);
        HindiRelative = (RelativeLayout) v.findViewById(R.id.HindiRelative);

        english.setTypeface(Fonts.getTypeFace(getActivity(), "metabold"));

        arabic.setTypeface(Fonts.getTypeFace(getActivity(), "metabold"));
        selectheader.setTypeface(Fonts.getTypeFace(getActivity(), "metabold"));

        // Each branch sets colour, gravity and both marker visibilities on every row, so no row
        // keeps styling from the layout defaults or from an earlier pass.
        if (RTA.getSharePrefrenceLocale(RTA.getContext())
                .equalsIgnoreCase("en")) {

                left_selected_english.setVisibility(View.VISIBLE); // English

                right_selected_english.setVisibility(View.GONE);

                // "#00c109" marks the selected row's text; "#4d4d4d" is used for every unselected
                // row.
                english.setTextColor(Color.parseColor("#00c109"));
                english.setGravity(Gravity.LEFT);


                arabic.setTextColor(Color.parseColor("#4d4d4d"));
                left_selected_arabic.setVisibility(View.GONE);

                right_selected_arabic.setVisibility(View.GONE);
                arabic.setGravity(Gravity.LEFT);


                Russian.setTextColor(Color.parseColor("#4d4d4d"));
                left_selected_Russian.setVisibility(View.GONE);
                right_selected_Russian.setVisibility(View.GONE);
                Russian.setGravity(Gravity.LEFT);

                Hindi.setTextColor(Color.parseColor("#4d4d4d"));
                left_selected_Hindi.setVisibility(View.GONE);
                right_selected_Hindi.setVisibility(View.GONE);
                Hindi.setGravity(Gravity.LEFT);



        } else if (RTA.getSharePrefrenceLocale(RTA.getContext())
                .equalsIgnoreCase("ru")) {

                left_selected_english.setVisibility(View.GONE); // English

                right_selected_english.setVisibility(View.GONE);

                english.setTextColor(Color.parseColor("#4d4d4d"));
                english.setGravity(Gravity.LEFT);


                arabic.setTextColor(Color.parseColor("#4d4d4d"));
                left_selected_arabic.setVisibility(View.GONE);

                right_selected_arabic.setVisibility(View.GONE);
                arabic.setGravity(Gravity.LEFT);


                Russian.setTextColor(Color.parseColor("#00c109"));
                left_selected_Russian.setVisibility(View.VISIBLE);
                right_selected_Russian.setVisibility(View.GONE);
                Russian.setGravity(Gravity.LEFT);

                Hindi.setTextColor(Color.parseColor("#4d4d4d"));
                left_selected_Hindi.setVisibility(View.GONE);
                right_selected_Hindi.setVisibility(View.GONE);
                Hindi.setGravity(Gravity.LEFT);



        } else if (RTA.getSharePrefrenceLocale(RTA.getContext())
                .equalsIgnoreCase("hi")) {

                left_selected_english.setVisibility(View.GONE); // English

                right_selected_english.setVisibility(View.GONE);

                english.setTextColor(Color.parseColor("#4d4d4d"));
                english.setGravity(Gravity.LEFT);


                arabic.setTextColor(Color.parseColor("#4d4d4d"));
                left_selected_arabic.setVisibility(View.GONE);

                right_selected_arabic.setVisibility(View.GONE);
                arabic.setGravity(Gravity.LEFT);


                Russian.setTextColor(Color.parseColor("#4d4d4d"));
                left_selected_Russian.setVisibility(View.GONE);
                right_selected_Russian.setVisibility(View.GONE);
                Russian.setGravity(Gravity.LEFT);

                Hindi.setTextColor(Color.parseColor("#00c109"));
                left_selected_Hindi.setVisibility(View.VISIBLE);
                right_selected_Hindi.setVisibility(View.GONE);
                Hindi.setGravity(Gravity.LEFT);



        } else {

                // Taken for any saved locale other than "en", "ru" and "hi": Arabic is highlighted
                // and all four labels switch to right gravity.
                left_selected_english.setVisibility(View.GONE); // English

                right_selected_english.setVisibility(View.GONE);

                english.setTextColor(Color.parseColor("#4d4d4d"));
                english.setGravity(Gravity.RIGHT);


                arabic.setTextColor(Color.parseColor("#00c109"));
                left_selected_arabic.setVisibility(View.GONE);

                arabic.setGravity(Gravity.RIGHT);
                // Only here is the right-hand marker shown, and only here does a marker get the
                // selected_language drawable set in code; the other branches show the left marker
                // with its layout appearance.
                right_selected_arabic.setVisibility(View.VISIBLE);
                right_selected_arabic.setBackgroundResource(R.drawable.selected_language);

                Russian.setTextColor(Color.parseColor("#4d4d4d"));
                left_selected_Russian.setVisibility(View.GONE);
                right_selected_Russian.setVisibility(View.GONE);
                Russian.setGravity(Gravity.RIGHT);

                Hindi.setTextColor(Color.parseColor("#4d4d4d"));
                left_selected_Hindi.setVisibility(View.GONE);
                right_selected_Hindi.setVisibility(View.GONE);
                Hindi.setGravity(Gravity.RIGHT);



        }

    }


    /**
     * Inflates with attachToRoot false because the fragment manager attaches the returned view
     * itself; the root must be stored before findViews, which depends on it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        v = inflater.inflate(R.layout.fragment_tablet_language_menu, container, false);

        findViews();

        return v;
    }


}
