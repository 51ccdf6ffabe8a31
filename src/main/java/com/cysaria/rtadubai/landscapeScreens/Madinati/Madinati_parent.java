/*
 * Hosts a Madinati screen made of a non-swipeable pager and a row of four tab frames, each with a
 * label and a red marker view. onCreateView reads the saved locale and writes the page index of
 * each tab into static fields on RTA: 0 to 3 for English, Russian or Hindi, and the reverse for
 * Arabic. It then shows the tab row for that order and binds the tab views from it. Tapping a tab
 * restyles all four tabs, refreshes draft or history data where needed and moves the pager.
 * Selecting a page clicks the matching tab, and the change_page callbacks send a draft item back
 * to the new-report page.
 */
package com.cysaria.rtadubai.landscapeScreens.Madinati;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cysaria.rtadubai.Adapters.Madinati_Pager_adapter;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;
import com.cysaria.rtadubai.projectUtils.Utils.NonSwipeableViewPager;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link Madinati_parent.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link Madinati_parent#newInstance} factory method to
 * create an instance of this fragment
 */
public class Madinati_parent extends Fragment implements change_page {


    /**
     * Pager positions are the RTA.madinati_* indices; it is set in onCreateView and read by every
     * tab handler and by the on_change_order callbacks.
     */
    private NonSwipeableViewPager pager;
    private OnFragmentInteractionListener mListener;
    /**
     * Kept in a field and built only when null, so a second onCreateView on the same fragment
     * instance reuses the same adapter and its draft, history and new_report pages.
     */
    private Madinati_Pager_adapter my_adapter;
    /**
     * Bound from either the left-to-right row or the _ar row. Every click handler writes all four
     * tabs, so each of them must exist in the row that is chosen.
     */
    private FrameLayout newreport, draft, history, about;
    private CustomFontTextView newreport_txt, draft_txt, history_txt, about_txt;
    private View newreport_red, draft_red, history_red, about_red;

    /**
     * linear1 holds the left-to-right tab row and linear2 the Arabic row; only the one matching
     * the locale is made visible.
     */
    private LinearLayout linear1, linear2;


    public Madinati_parent() {
        // Required empty public constructor
    }


    public static Madinati_parent newInstance(String param1, String param2) {
        return new Madinati_parent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View v = inflater.inflate(R.layout.fragment_madinati_parent, container, false);

        pager = (NonSwipeableViewPager)v.findViewById(R.id.page);
        linear1 = (LinearLayout)v.findViewById(R.id.linear1);
        linear2 = (LinearLayout)v.findViewById(R.id.linear2);

        // English, Russian and Hindi share one order: new report is page 0, draft 1, history 2 and
        // about 3. These static indices are read later by the click handlers, the page listener
        // and on_change_order.
        if(RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")){
            RTA.my_language = "en";
            System.out.println("madinati en");
            RTA.madinati_new_report = 0;
            RTA.madinati_draft = 1;
            RTA.madinati_history = 2;
            RTA.madinati_about = 3;
            linear1.setVisibility(View.VISIBLE);
            linear2.setVisibility(View.GONE);
        }else {
                // Arabic mirrors the order: new report is page 3 and about is page 0, matching the
                // reversed tab row in linear2.
                if(RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar"))
                {
                    RTA.my_language = "ar";
                    System.out.println("madinati ar");
                    RTA.madinati_new_report = 3;
                    RTA.madinati_draft = 2;
                    RTA.madinati_history = 1;
                    RTA.madinati_about = 0;
                    linear1.setVisibility(View.GONE);
                    linear2.setVisibility(View.VISIBLE);
                }
        }

        if(my_adapter==null)
        {
            System.out.println("madinati adapter");
            // Passes this fragment, which implements change_page, to the adapter together with the
            // fragment manager.
            my_adapter = new Madinati_Pager_adapter(getFragmentManager(),this);
        }
        pager.setAdapter(my_adapter);
        // The tab indices run from 0 to 3, so with a limit of 3 every other page is within reach
        // of the current one and stays created when the user switches tabs.
        pager.setOffscreenPageLimit(3);

        // Repeats the locale test so the tab views come from the row shown above. The pager opens
        // on the new-report index, which is 0 in this order.
        if(RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")){
            RTA.my_language = "en";
            pager.setCurrentItem(0);
            System.out.println("madinati get language1");

            newreport = (FrameLayout)v.findViewById(R.id.new_frame);
            draft = (FrameLayout)v.findViewById(R.id.draft_frame);
            history = (FrameLayout)v.findViewById(R.id.history_frame);
            about = (FrameLayout)v.findViewById(R.id.about_frame);
            newreport_txt = (CustomFontTextView)v.findViewById(R.id.newreport);
            newreport_red = v.findViewById(R.id.new_red);
            draft_txt = (CustomFontTextView)v.findViewById(R.id.draft);
            draft_red = v.findViewById(R.id.draft_red);
            history_txt = (CustomFontTextView)v.findViewById(R.id.history);
            history_red = v.findViewById(R.id.history_red);
            about_red = v.findViewById(R.id.about_red);
            about_txt = (CustomFontTextView)v.findViewById(R.id.about);
            System.out.println("madinati get language1 end");
        }else {
            if(RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar"))
            {
                RTA.my_language = "ar";
                // 3 is the new-report index in the Arabic order, so the screen opens on the same
                // tab as in English.
                pager.setCurrentItem(3);
                System.out.println("madinati get language1");
                newreport = (FrameLayout)v.findViewById(R.id.new_frame_ar);
                draft = (FrameLayout)v.findViewById(R.id.draft_frame_ar);
                history = (FrameLayout)v.findViewById(R.id.history_frame_ar);
                about = (FrameLayout)v.findViewById(R.id.about_frame_ar);
                newreport_txt = (CustomFontTextView)v.findViewById(R.id.newreport_ar);
                newreport_red = v.findViewById(R.id.new_red_ar);
                draft_txt = (CustomFontTextView)v.findViewById(R.id.draft_ar);
                draft_red = v.findViewById(R.id.draft_red_ar);
                history_txt = (CustomFontTextView)v.findViewById(R.id.history_ar);
                history_red = v.findViewById(R.id.history_red_ar);
                about_red = v.findViewById(R.id.about_red_ar);
                about_txt = (CustomFontTextView)v.findViewById(R.id.about_ar);
            }
        }

        // The selected tab gets the metabold face, #ee0000 text and a visible red marker. Each
        // other tab gets metanormal, #666666 text and a hidden marker.
        final Typeface bold, normal;
        bold = Fonts.getTypeFace(getActivity(),"metabold");
        normal = Fonts.getTypeFace(getActivity(),"metanormal");





           newreport.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {

                   System.out.println("madinati get click1");
                   newreport_txt.setTypeface(bold);
                   newreport_red.setVisibility(View.VISIBLE);
                   newreport_txt.setTextColor(Color.parseColor("#ee0000"));
                   draft_txt.setTypeface(normal);
                   draft_txt.setTextColor(Color.parseColor("#666666"));
                   draft_red.setVisibility(View.GONE);
                   history_txt.setTypeface(normal);
                   history_txt.setTextColor(Color.parseColor("#666666"));
                   history_red.setVisibility(View.GONE);
                   about_txt.setTypeface(normal);
                   about_txt.setTextColor(Color.parseColor("#666666"));
                   about_red.setVisibility(View.GONE);

                   // Runs on every tap of this tab and on every selection of its page, because the
                   // page listener below calls performClick.
                   NewReport.clearData();
                   pager.setCurrentItem(RTA.madinati_new_report);
               }
           });


            pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i2) {

                }

                @Override
                public void onPageSelected(int i) {
                    System.out.println("madinati ,  updating ");
                    my_adapter.draft.update_data();
                    if(my_adapter.draft.adapter!=null)
                    my_adapter.draft.adapter.notifyDataSetChanged();
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });


        // Calls update_data on the draft page and notifies its list adapter when one exists. It
        // then restyles the tabs and moves the pager to the draft index.
        draft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("madinati ,  updating ");
                my_adapter.draft.update_data();
                if(my_adapter.draft.adapter!=null)
                    my_adapter.draft.adapter.notifyDataSetChanged();
                draft_txt.setTypeface(bold);
                draft_red.setVisibility(View.VISIBLE);
                draft_txt.setTextColor(Color.parseColor("#ee0000"));
                newreport_txt.setTypeface(normal);
                newreport_red.setVisibility(View.GONE);
                newreport_txt.setTextColor(Color.parseColor("#666666"));
                history_txt.setTypeface(normal);
                history_red.setVisibility(View.GONE);
                history_txt.setTextColor(Color.parseColor("#666666"));
                about_txt.setTypeface(normal);
                about_txt.setTextColor(Color.parseColor("#666666"));
                about_red.setVisibility(View.GONE);

                pager.setCurrentItem(RTA.madinati_draft);
            }
        });



        // Same flow as the draft tab, applied to the history page before moving to the history
        // index.
        history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                my_adapter.history.update_data();
                if(my_adapter.history.adapter!=null)
                    my_adapter.history.adapter.notifyDataSetChanged();
                history_txt.setTypeface(bold);
                history_red.setVisibility(View.VISIBLE);
                history_txt.setTextColor(Color.parseColor("#ee0000"));
                draft_txt.setTypeface(normal);
                draft_red.setVisibility(View.GONE);
                draft_txt.setTextColor(Color.parseColor("#666666"));
                newreport_txt.setTypeface(normal);
                newreport_red.setVisibility(View.GONE);
                newreport_txt.setTextColor(Color.parseColor("#666666"));
                about_txt.setTypeface(normal);
                about_txt.setTextColor(Color.parseColor("#666666"));
                about_red.setVisibility(View.GONE);
                pager.setCurrentItem(RTA.madinati_history);
            }
        });



        // No page data is refreshed here; this handler only restyles the tabs and moves the pager
        // to the about index.
        about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                about_txt.setTypeface(bold);
                about_txt.setTextColor(Color.parseColor("#ee0000"));
                about_red.setVisibility(View.VISIBLE);
                history_txt.setTypeface(normal);
                history_red.setVisibility(View.VISIBLE);
                history_txt.setTextColor(Color.parseColor("#666666"));
                draft_txt.setTypeface(normal);
                draft_red.setVisibility(View.GONE);
                draft_txt.setTextColor(Color.parseColor("#666666"));
                newreport_txt.setTypeface(normal);
                newreport_red.setVisibility(View.GONE);
                newreport_txt.setTextColor(Color.parseColor("#666666"));
                history_txt.setTypeface(normal);
                history_red.setVisibility(View.GONE);
                history_txt.setTextColor(Color.parseColor("#666666"));
                pager.setCurrentItem(RTA.madinati_about);
            }
        });


        // Maps a selected page index back to its tab and clicks that tab. This way the styling and
        // data refresh also run when code changes the page, for example on_change_order.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Compared against RTA statics rather than constants because the indices depend on
                // the locale. In Arabic, position 3 clicks newreport; in English, position 3
                // clicks about.
                if(position == RTA.madinati_new_report)
                {

                    newreport.performClick();

                }else if(position == RTA.madinati_draft){
                    draft.performClick();

                }else if(position == RTA.madinati_history){
                    history.performClick();

                }else if(position == RTA.madinati_about){
                    about.performClick();

                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });



        System.out.println("madinati returun view");
    // returning loaded layout

        return v;
    }



    /**
     * Forwards the URI to the host activity; it does nothing once onDetach has cleared the
     * listener.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * The host activity must implement OnFragmentInteractionListener, or attaching throws a
     * ClassCastException that names the activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }


    /**
     * Index-only order changes cause no action.
     */
    @Override
    public void on_change_order(int index) {

    }

    /**
     * item must not be null because its toString is called. If the pager was on another page,
     * setCurrentItem fires onPageSelected at once, which clicks the new-report tab and runs
     * NewReport.clearData() before update_date receives the item.
     */
    @Override
    public void on_change_order(int index, Draft_entity item) {
            System.out.println("the object is arrived "+item.toString());
             pager.setCurrentItem(RTA.madinati_new_report);
             my_adapter.new_report.update_date(item);
    }

    /**
     * Same page switch as the two-argument form, but the item goes to update_date_with_submit.
     */
    @Override
    public void on_change_order(int index, Draft_entity item, Boolean submit) {
        pager.setCurrentItem(RTA.madinati_new_report);
        my_adapter.new_report.update_date_with_submit(item);
    }


    /**
     * Implemented by the host activity; receives the URIs passed to onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
