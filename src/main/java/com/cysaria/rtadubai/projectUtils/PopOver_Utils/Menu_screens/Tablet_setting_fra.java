/*
 * Builds a tablet settings screen whose rows open the notification and accessibility screens, the
 * walkthrough and the location settings, plus a language picker shown in place of the content.
 * onCreateView inflates the layout into v and calls findViews, which binds every view, lays out
 * the language row and list for the stored locale, and wires the language options. onCreateView
 * then mirrors the remaining arrows and status labels, wires the other rows and fills the GPS
 * status. A stored locale of "en", "ru" or "hi" gets the left-side layout; any other value gets
 * the right-side Arabic one. Choosing a different language stores it and relaunches the app.
 */
package com.cysaria.rtadubai.projectUtils.PopOver_Utils.Menu_screens;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;
import com.cysaria.rtadubai.projectUtils.pop_ups.ComingSoon;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;
import com.cysaria.rtadubai.rightMenu.infoMenu.Walkthrough;
import com.cysaria.rtadubai.rightMenu.settingsMenu.Accessibity_options;
import com.cysaria.rtadubai.rightMenu.settingsMenu.Notifications;

import java.util.List;

/**
 * Implements OnTouchListener itself so one instance can give several rows the same press
 * highlight; onTouch returns false, so the click listeners set on those rows still run.
 */
public class Tablet_setting_fra extends Fragment  implements View.OnTouchListener
{
    /**
     * Root view inflated in onCreateView; findViews reads every view from it, so it must be
     * assigned before findViews runs.
     */
    private View v;
    /**
     * onOfftext_en and onOfftext_ar both hold the GPS on/off text; onCreateView shows only one of
     * them, chosen by the stored locale.
     */
    private TextView Manage_Notifications,Accesibility_Options,tips,location,onOfftext_ar,onOfftext_en;

    public Tablet_setting_fra() {
        // Required empty public constructor
    }

    /**
     * lang_en and lang_ar show the current language name in the settings row; english, arabic,
     * Russian and Hindi are the option labels inside the language list, and selectheader is its
     * header.
     */
    private  TextView language,lang_en,lang_ar,english,arabic,selectheader,Russian,Hindi;
    /**
     * lang_list and content_rel replace each other: a click on the language row shows lang_list
     * and hides content_rel, and setUserVisibleHint reverses that.
     */
    private RelativeLayout lang_list,english_rel,manageRelative,accessibility_Relative,tips_relative,location_relative,language_relative,content_rel,arabicRelative,englishRelative,RussianRelative,HindiRelative;
    /**
     * Each settings row has a left and a right arrow; the locale check in onCreateView shows one
     * set and hides the other.
     */
    private ImageView right_arrow_manage,left_arrow_manage,right_arrow_access,left_arrow_access,right_arrow_tips,left_arrow_tips
            ,right_arrow_location,left_arrow_location,right_arrow_language,left_arrow_language;

    /**
     * Check marks beside each language option: the left one is used in the left-to-right layouts
     * and the right one in the Arabic layout.
     */
    private ImageView left_selected_english,right_selected_english,left_selected_arabic,right_selected_arabic,left_selected_Russian,right_selected_Russian,left_selected_Hindi,right_selected_Hindi;
    /**
     * Binds views from v and sets up the language row and list; it reads the stored locale many
     * times, so every choice here reflects the preference as it was when the view was created.
     */
    private void findViews()
    {
        content_rel = (RelativeLayout) v.findViewById(R.id.content_rel);
        lang_list = (RelativeLayout) v.findViewById(R.id.lang_list);
        english_rel = (RelativeLayout) v.findViewById(R.id.english_rel);

        manageRelative = (RelativeLayout) v.findViewById(R.id.manageRelative);
        left_arrow_manage = (ImageView) v.findViewById(R.id.left_arrow_manage);
        right_arrow_manage = (ImageView) v.findViewById(R.id.right_arrow_manage);
        accessibility_Relative = (RelativeLayout) v.findViewById(R.id.accessibility_Relative);
        left_arrow_access = (ImageView) v.findViewById(R.id.left_arrow_access);
        right_arrow_access = (ImageView) v.findViewById(R.id.right_arrow_access);
        tips_relative = (RelativeLayout) v.findViewById(R.id.tips_relative);
        left_arrow_tips = (ImageView) v.findViewById(R.id.left_arrow_tips);
        right_arrow_tips = (ImageView) v.findViewById(R.id.right_arrow_tips);
        location_relative = (RelativeLayout) v.findViewById(R.id.location_relative);
        left_arrow_location = (ImageView) v.findViewById(R.id.left_arrow_location);
        right_arrow_location = (ImageView) v.findViewById(R.id.right_arrow_location);


        Manage_Notifications = (TextView) v.findViewById(R.id.Manage_Notifications);
        Accesibility_Options = (TextView) v.findViewById(R.id.Accesibility_Options);
        tips = (TextView) v.findViewById(R.id.tips);
        location = (TextView) v.findViewById(R.id.location);
        onOfftext_en = (TextView) v.findViewById(R.id.onOfftext_en);
        onOfftext_ar = (TextView) v.findViewById(R.id.onOfftext_ar);


        language_relative = (RelativeLayout) v.findViewById(R.id.language_relative);
        language = (TextView) v.findViewById(R.id.language);
        lang_en = (TextView) v.findViewById(R.id.lang_en);
        lang_ar = (TextView) v.findViewById(R.id.lang_ar);
        right_arrow_language = (ImageView) v.findViewById(R.id.right_arrow_language);
        left_arrow_language = (ImageView) v.findViewById(R.id.left_arrow_language);

        // Picks the label for the current language: "en", "ru" and "hi" show lang_en with the left
        // arrow and that language's name, and any other stored value falls to the Arabic branch,
        // which uses lang_ar and the right arrow instead.
        if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en"))
        {
           left_arrow_language.setVisibility(View.VISIBLE);
            lang_en.setVisibility(View.VISIBLE);
            // English takes its name from a string resource, while the Russian, Hindi and Arabic
            // names below are literals in the code.
            lang_en.setText(getResources().getString(R.string.English));

        }else if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru"))
        {
            left_arrow_language.setVisibility(View.VISIBLE);
            lang_en.setVisibility(View.VISIBLE);
            lang_en.setText("русский");
        }else if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))
        {
            left_arrow_language.setVisibility(View.VISIBLE);
            lang_en.setVisibility(View.VISIBLE);
            lang_en.setText("हिंदी");
        }

        else {
            right_arrow_language.setVisibility(View.VISIBLE);
            lang_ar.setVisibility(View.VISIBLE);
            lang_ar.setText("عربي");
        }

        // The font is applied to both lang_en and lang_ar, although only the one made visible
        // above is shown.
        language.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metabold"));
        lang_en.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metabold"));
        lang_ar.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metabold"));

        // The shared touch listener only paints the pressed background; because onTouch returns
        // false, the click listener set next still receives the click.
        language_relative.setOnTouchListener(this);

        language_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Opening the picker hides the settings content instead of layering over it;
                // content_rel comes back only through setUserVisibleHint or a relaunch.
                lang_list.setVisibility(View.VISIBLE);
                content_rel.setVisibility(View.GONE);

            }
        });
        // Inner radio Views


        english = (TextView) v.findViewById(R.id.english);
        left_selected_english = (ImageView) v.findViewById(R.id.left_selected_english);
        right_selected_english = (ImageView) v.findViewById(R.id.right_selected_english);
        englishRelative = (RelativeLayout) v.findViewById(R.id.englishRelative);
        arabic = (TextView) v.findViewById(R.id.arabic);
        left_selected_arabic = (ImageView) v.findViewById(R.id.left_selected_arabic);
        right_selected_arabic = (ImageView) v.findViewById(R.id.right_selected_arabic);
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





        // Only English, Arabic and the header get the bold font here; the Russian and Hindi option
        // labels keep whatever the layout gives them.
        english.setTypeface(Fonts.getTypeFace(getActivity(), "metabold"));
        arabic.setTypeface(Fonts.getTypeFace(getActivity(), "metabold"));
        selectheader.setTypeface(Fonts.getTypeFace(getActivity(), "metabold"));


        // Marks the active language in the list with its label colour and a check, using the same
        // locale rule as above.
        if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en"))
        {
            left_selected_english.setVisibility(View.VISIBLE);
            right_selected_english.setVisibility(View.GONE);
            // #00c109 marks the active language and #4d4d4d the inactive ones; every branch and
            // click handler below uses this same pair.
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

        }else if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru"))
        {
            left_selected_english.setVisibility(View.GONE);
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

        }
        else if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))
        {
            left_selected_english.setVisibility(View.GONE);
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

        }

        else
        {
            // Arabic layout: all four option labels are right-aligned, and the Arabic entry gets
            // the right-side check with the selected_language background.
            left_selected_english.setVisibility(View.GONE);
            right_selected_english.setVisibility(View.GONE);
            english.setTextColor(Color.parseColor("#4d4d4d"));
            english.setGravity(Gravity.RIGHT);

            arabic.setTextColor(Color.parseColor("#00c109"));
            left_selected_arabic.setVisibility(View.GONE);
            arabic.setGravity(Gravity.RIGHT);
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

        // Each language option follows the same steps: act only when a different language is
        // stored, update the marks, store and apply the new locale, clear RTA, then restart the
        // app.
        arabicRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Runs only when the stored locale is "en", "ru" or "hi"; if Arabic, or any other
                // value, is already stored, the tap does nothing.
                if (RTA.getSharePrefrenceLocale(getActivity().getApplicationContext()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")|| RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                    left_selected_english.setVisibility(View.GONE);
                    right_selected_english.setVisibility(View.GONE);
                    english.setTextColor(Color.parseColor("#4d4d4d"));

                    arabic.setTextColor(Color.parseColor("#00c109"));
                    left_selected_arabic.setVisibility(View.VISIBLE);
                    left_selected_arabic.setBackgroundResource(R.drawable.selected_language);
                    right_selected_arabic.setVisibility(View.GONE);

                    left_selected_Russian.setVisibility(View.GONE);
                    right_selected_Russian.setVisibility(View.GONE);
                    right_selected_Russian.setBackgroundResource(R.drawable.selected_language);
                    Russian.setTextColor(Color.parseColor("#4d4d4d"));

                    left_selected_Hindi.setVisibility(View.GONE);
                    right_selected_Hindi.setVisibility(View.GONE);
                    right_selected_Hindi.setBackgroundResource(R.drawable.selected_language);
                    Hindi.setTextColor(Color.parseColor("#4d4d4d"));

                    // The preference is written before setLocale and before the restart, so the
                    // relaunched app starts with "ar" already stored.
                    RTA.setSharePrefrenceLocale(getActivity().getApplicationContext(),"ar");
                    RTA.setLocale(getActivity().getApplicationContext(), "ar");
                    RTA.clear();
                    // The package's launch intent with CLEAR_TOP and CLEAR_TASK starts a fresh
                    // task, dropping the activities created under the old locale, and finish()
                    // closes the host activity as well.
                    Intent loginActivitys = getActivity().getBaseContext().getPackageManager().getLaunchIntentForPackage(getActivity().getBaseContext().getPackageName());
                    loginActivitys.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(loginActivitys);
                    getActivity().finish();

                }
            }
        });
        englishRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Acts only when "ar", "ru" or "hi" is stored; tapping English while English is
                // active leaves everything unchanged.
                if (RTA.getSharePrefrenceLocale(getActivity().getApplicationContext()).equalsIgnoreCase("ar") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")|| RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                    right_selected_english.setBackgroundResource(R.drawable.selected_language);
                    english.setTextColor(Color.parseColor("#00c109"));

                    arabic.setTextColor(Color.parseColor("#4d4d4d"));
                    left_selected_arabic.setVisibility(View.GONE);
                    right_selected_arabic.setVisibility(View.GONE);

                    // The check goes on the side of the layout still shown: the right check when
                    // coming from Arabic, the left one when coming from Russian or Hindi. The
                    // restart follows at once, so these marks are only briefly visible.
                    if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ar"))
                    {
                        left_selected_english.setVisibility(View.GONE);
                        right_selected_english.setVisibility(View.VISIBLE);

                    }else {
                        left_selected_english.setVisibility(View.VISIBLE);
                        right_selected_english.setVisibility(View.GONE);
                    }


                    left_selected_Russian.setVisibility(View.GONE);
                    right_selected_Russian.setVisibility(View.GONE);
                    right_selected_Russian.setBackgroundResource(R.drawable.selected_language);
                    Russian.setTextColor(Color.parseColor("#4d4d4d"));

                    left_selected_Hindi.setVisibility(View.GONE);
                    right_selected_Hindi.setVisibility(View.GONE);
                    right_selected_Hindi.setBackgroundResource(R.drawable.selected_language);
                    Hindi.setTextColor(Color.parseColor("#4d4d4d"));


                    // Same sequence as the Arabic option with "en": store it, apply it, clear RTA,
                    // then restart from the launch intent.
                    RTA.setSharePrefrenceLocale(getActivity().getApplicationContext(),"en");
                    RTA.setLocale(getActivity().getApplicationContext(), "en");
                    RTA.clear();
                    Intent loginActivitys = getActivity().getBaseContext().getPackageManager().getLaunchIntentForPackage(getActivity().getBaseContext().getPackageName());
                    loginActivitys.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(loginActivitys);
                    getActivity().finish();

                }
            }
        });

        RussianRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Acts only when "ar", "en" or "hi" is stored, so tapping Russian while it is
                // active does nothing.
                if (RTA.getSharePrefrenceLocale(getActivity().getApplicationContext()).equalsIgnoreCase("ar") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en")|| RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                    left_selected_english.setVisibility(View.GONE);
                    right_selected_english.setVisibility(View.GONE);
                    right_selected_english.setBackgroundResource(R.drawable.selected_language);
                    english.setTextColor(Color.parseColor("#4d4d4d"));

                    Russian.setTextColor(Color.parseColor("#00c109"));

                    // As for English, the check goes on the right when leaving Arabic and on the
                    // left otherwise.
                    if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ar"))
                    {
                        left_selected_Russian.setVisibility(View.GONE);
                        right_selected_Russian.setVisibility(View.VISIBLE);

                    }else {
                        left_selected_Russian.setVisibility(View.VISIBLE);
                        right_selected_Russian.setVisibility(View.GONE);
                    }


                    left_selected_Hindi.setVisibility(View.GONE);
                    right_selected_Hindi.setVisibility(View.GONE);
                    right_selected_Hindi.setBackgroundResource(R.drawable.selected_language);
                    Hindi.setTextColor(Color.parseColor("#4d4d4d"));

                    left_selected_arabic.setVisibility(View.GONE);
                    right_selected_arabic.setVisibility(View.GONE);
                    right_selected_arabic.setBackgroundResource(R.drawable.selected_language);
                    arabic.setTextColor(Color.parseColor("#4d4d4d"));

                    // Stores and applies "ru", then clears RTA and relaunches the app the same way
                    // the other options do.
                    RTA.setSharePrefrenceLocale(getActivity().getApplicationContext(),"ru");
                    RTA.setLocale(getActivity().getApplicationContext(), "ru");
                    RTA.clear();
                    Intent loginActivitys = getActivity().getBaseContext().getPackageManager().getLaunchIntentForPackage(getActivity().getBaseContext().getPackageName());
                    loginActivitys.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(loginActivitys);
                    getActivity().finish();
                }
            }
        });

        HindiRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Acts only when "ar", "en" or "ru" is stored, so tapping Hindi while it is active
                // does nothing.
                if (RTA.getSharePrefrenceLocale(getActivity().getApplicationContext()).equalsIgnoreCase("ar") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en")|| RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")) {
                    left_selected_english.setVisibility(View.GONE);
                    right_selected_english.setVisibility(View.GONE);
                    right_selected_english.setBackgroundResource(R.drawable.selected_language);
                    english.setTextColor(Color.parseColor("#4d4d4d"));

                    Hindi.setTextColor(Color.parseColor("#00c109"));

                    // The check goes on the right when leaving Arabic and on the left otherwise.
                    if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ar"))
                    {
                        left_selected_Hindi.setVisibility(View.GONE);
                        right_selected_Hindi.setVisibility(View.VISIBLE);

                    }else {

                        left_selected_Hindi.setVisibility(View.VISIBLE);
                        right_selected_Hindi.setVisibility(View.GONE);
                    }


                    left_selected_Russian.setVisibility(View.GONE);
                    right_selected_Russian.setVisibility(View.GONE);
                    right_selected_Russian.setBackgroundResource(R.drawable.selected_language);
                    Russian.setTextColor(Color.parseColor("#4d4d4d"));

                    left_selected_arabic.setVisibility(View.GONE);
                    right_selected_arabic.setVisibility(View.GONE);
                    right_selected_arabic.setBackgroundResource(R.drawable.selected_language);
                    arabic.setTextColor(Color.parseColor("#4d4d4d"));

                    // Stores and applies "hi", then clears RTA and relaunches the app like the
                    // other options.
                    RTA.setSharePrefrenceLocale(getActivity().getApplicationContext(),"hi");
                    RTA.setLocale(getActivity().getApplicationContext(), "hi");
                    RTA.clear();
                    Intent loginActivitys = getActivity().getBaseContext().getPackageManager().getLaunchIntentForPackage(getActivity().getBaseContext().getPackageName());
                    loginActivitys.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(loginActivitys);
                    getActivity().finish();
                }
            }
        });

        // Fonts are applied to both on/off labels, whichever of the two onCreateView later makes
        // visible.
        Manage_Notifications.setTypeface(Fonts.getTypeFace(getActivity(), "metabold"));
        Accesibility_Options.setTypeface(Fonts.getTypeFace(getActivity(), "metabold"));
        tips.setTypeface(Fonts.getTypeFace(getActivity(), "metabold"));
        location.setTypeface(Fonts.getTypeFace(getActivity(), "metabold"));
        onOfftext_en.setTypeface(Fonts.getTypeFace(getActivity(), "metabold"));
        onOfftext_ar.setTypeface(Fonts.getTypeFace(getActivity(), "metabold"));



    }


    /**
     * Inflates the layout into v and lets findViews bind and set up the views. It then mirrors the
     * row arrows, wires the row clicks and fills the GPS status before returning v.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        v=inflater.inflate(R.layout.fragment_tablet_setting_fra, container, false);
        findViews();


        // Same locale rule as in findViews: "en", "ru" and "hi" show the left arrows and
        // onOfftext_en, and any other value shows the right arrows and onOfftext_ar.
        if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")|| RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))
        {
            left_arrow_access.setVisibility(View.VISIBLE);
            left_arrow_location.setVisibility(View.VISIBLE);
            left_arrow_manage.setVisibility(View.VISIBLE);
            left_arrow_tips.setVisibility(View.VISIBLE);

            right_arrow_access.setVisibility(View.GONE);
            right_arrow_location.setVisibility(View.GONE);
            right_arrow_manage.setVisibility(View.GONE);
            right_arrow_tips.setVisibility(View.GONE);

            onOfftext_en.setVisibility(View.VISIBLE);
            onOfftext_ar.setVisibility(View.GONE);



        }
        else
        {
            left_arrow_access.setVisibility(View.GONE);
            left_arrow_location.setVisibility(View.GONE);
            left_arrow_manage.setVisibility(View.GONE);
            left_arrow_tips.setVisibility(View.GONE);
            right_arrow_access.setVisibility(View.VISIBLE);
            right_arrow_location.setVisibility(View.VISIBLE);
            right_arrow_manage.setVisibility(View.VISIBLE);
            right_arrow_tips.setVisibility(View.VISIBLE);
            onOfftext_en.setVisibility(View.GONE);
            onOfftext_ar.setVisibility(View.VISIBLE);


        }

        // The running tasks are read once, when the view is created. The click handlers below
        // compare against services.get(0), the first task in this list, so they see the top
        // activity as it was at that moment, not at the time of the click.
        ActivityManager am = (ActivityManager) getActivity().getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        final List<ActivityManager.RunningTaskInfo> services = am.getRunningTasks(Integer.MAX_VALUE);

        // The four content rows share the fragment's press highlight, like the language row.
        manageRelative.setOnTouchListener(this);
        accessibility_Relative.setOnTouchListener(this);
        tips_relative.setOnTouchListener(this);
        location_relative.setOnTouchListener(this);

        manageRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // If the snapshot's top activity equals the package name plus
                // ".Settings.Notifications" (ignoring case), the tap does nothing. Otherwise
                // Notifications is started with the right_in animation.
                if ((getActivity().getApplicationContext().getPackageName() + ".Settings.Notifications").equalsIgnoreCase(services.get(0).topActivity.getClassName().toString())) {

                } else {

                    Intent intent = new Intent(getActivity(), Notifications.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.right_in, R.anim.defff);
                    // When the snapshot's top activity is Dashboard1, the host activity stays
                    // open; for any other host it is finished after Notifications starts.
                    if (("com.cysaria.rtadubai.MainDashboard.Dashboard1").equalsIgnoreCase(services.get(0).topActivity.getClassName().toString())){
                    }else {
                        getActivity().finish();
                    }
                }
            }
        });
        accessibility_Relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Same flow as the notifications row: ".Settings.Accessibity_options" as the top
                // activity suppresses the launch, Accessibity_options is the screen started, and
                // Dashboard1 decides whether the host is finished.
                if ((getActivity().getApplicationContext().getPackageName() + ".Settings.Accessibity_options").equalsIgnoreCase(services.get(0).topActivity.getClassName().toString())) {

                } else {

                    Intent intent = new Intent(getActivity(), Accessibity_options.class);

                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.right_in, R.anim.defff);
                    if (("com.cysaria.rtadubai.MainDashboard.Dashboard1").equalsIgnoreCase(services.get(0).topActivity.getClassName().toString())){

                    }else {
                        getActivity().finish();
                    }
                }
            }
        });

        tips_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Starts Walkthrough with "first" set to false. Unlike the notification and
                // accessibility rows, this row never checks the task snapshot or finishes the
                // host.
                Intent i=new Intent(getActivity(), Walkthrough.class);
                i.putExtra("first", false);
                startActivity(i);
                getActivity().overridePendingTransition(R.anim.right_in, R.anim.defff);
            }
        });

        location_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The GPS state is read when the row is tapped. If the GPS provider is off, the
                // status labels are set to off and ComingSoon opens; if it is on, the system
                // location settings open.
                LocationManager manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
                if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

                    try {
                        onOfftext_en.setText(getResources().getString(R.string.off));
                        onOfftext_ar.setText(getResources().getString(R.string.off));

                    } catch (Exception ex) {
                        // If setting the off string throws, the labels get off_clear instead.
                        onOfftext_en.setText(getResources().getString(R.string.off_clear));
                        onOfftext_ar.setText(getResources().getString(R.string.off_clear));
                        ex.printStackTrace();
                    }
                    Intent intent = new Intent(getActivity(), ComingSoon.class);
                    // ComingSoon receives "link" set to "2" and is started for a result with
                    // request code 15, sliding in from the bottom.
                    intent.putExtra("link", "2");
                    startActivityForResult(intent, 15);
                    getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);

                } else {

                    try {
                        // Opens the platform location-source settings by its action string. If no
                        // activity handles it, startActivity throws, and the catch shows the
                        // sorry/screennotfound error popup instead.
                        Intent viewIntent =
                                new Intent("android.settings.LOCATION_SOURCE_SETTINGS");

                        startActivity(viewIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        PopUp.uiShowError_Portraite(getActivity(),
                                getResources().getString(R.string.sorry), getResources().getString(R.string.screennotfound));
                    }

                }

            }
        });


        // for get On off status
        if (getActivity() != null) {
            // The status label is filled once, at view creation: off text when the GPS provider is
            // disabled, on text when it is enabled. Later it changes only when the location row is
            // tapped while GPS is off.
            LocationManager manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

                try {
                    onOfftext_en.setText(getResources().getString(R.string.off));
                    onOfftext_ar.setText(getResources().getString(R.string.off));
                } catch (Exception ex) {
                    // Fallback to off_clear when setting the off string throws, as in the click
                    // handler.
                    onOfftext_en.setText(getResources().getString(R.string.off_clear));
                    onOfftext_ar.setText(getResources().getString(R.string.off_clear));
                    ex.printStackTrace();
                }

            } else {

                try {
                    onOfftext_en.setText(getResources().getString(R.string.on));
                    onOfftext_ar.setText(getResources().getString(R.string.on));

                } catch (Exception ex) {
                    // The catch sets the same on string as the try, so the on case has no separate
                    // fallback text.
                    ex.printStackTrace();
                    onOfftext_en.setText( getResources().getString(R.string.on));
                    onOfftext_ar.setText(getResources().getString(R.string.on));
                }


            }
        } else {
            // With no attached activity, the provider can't be queried, so the labels default to
            // the off text.
            try {
                onOfftext_en.setText(getResources().getString(R.string.off));
                onOfftext_ar.setText(getResources().getString(R.string.off));
            } catch (Exception ex) {
                onOfftext_en.setText(getResources().getString(R.string.off_clear));
                onOfftext_ar.setText(getResources().getString(R.string.off_clear));
                ex.printStackTrace();
            }

        }


        return v;
    }

    /**
     * Gives a touched row a pressed look: #cccccc on ACTION_DOWN, and back to #ffffff on ACTION_UP
     * or ACTION_CANCEL. Other actions such as ACTION_MOVE leave the colour as it is.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {

        System.out.println("Touch : here 1");

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            System.out.println("Touch : here 3");
            v.setBackgroundColor(Color.parseColor("#cccccc"));
        } else if (event.getAction() == MotionEvent.ACTION_UP) {

            System.out.println("Touch : here 4");
            v.setBackgroundColor(Color.parseColor("#ffffff"));
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            System.out.println("Touch : here 5");
            v.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        // Returning false leaves the event unconsumed, so the view's own touch handling still runs
        // and delivers the click to the row's OnClickListener.
        return false;
    }

    /**
     * Each time the fragment becomes visible to the user, any open language list is closed and the
     * settings content is shown again; becoming hidden changes nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        // The null checks cover calls that arrive before onCreateView has run findViews and bound
        // these panels.
        if (isVisibleToUser && lang_list != null && content_rel != null)
        {
            lang_list.setVisibility(View.GONE);
            content_rel.setVisibility(View.VISIBLE);

        }
    }
}
