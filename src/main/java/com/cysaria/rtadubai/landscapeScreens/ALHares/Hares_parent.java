/*
 * Hosts two tabs, new report and about, over a ViewPager, plus a frame where a submission
 * confirmation can take the pager's place. The locale decides which tab row is shown and writes
 * each tab's page index into static fields on RTA, which the tab clicks and the page listener then
 * read. Taps and swipes go through the same click handlers, so tab styling and the current page
 * stay in step. Replace(1, ...) swaps the pager for the confirmation, and any other pos removes
 * it; hares_Submit_Done is non-null only while the confirmation is on screen.
 */
package com.cysaria.rtadubai.landscapeScreens.ALHares;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cysaria.rtadubai.Adapters.Hares_Pager_adapter;
import com.cysaria.rtadubai.Interfaces.ChangeFragment;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.mStore.mStoreItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.UserVehicleItem;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;

public class Hares_parent extends Fragment implements ChangeFragment{

    public static Hares_parent newInstance(String param1, String param2) {
        return new Hares_parent();
    }
    public Hares_parent() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }
    /**
     * Set by Replace(1) and cleared on removal; the tab clicks test it to decide whether a
     * confirmation must be dismissed.
     */
    private Fragment hares_Submit_Done;
    /**
     * Frame with id submit_done that receives the confirmation fragment; its visibility is always
     * swapped against the pager's.
     */
    private View submit_done;

    /**
     * Bound to either the English or the Arabic tab row in onCreateView; the click and page
     * listeners act on whichever set was bound.
     */
    private FrameLayout newreport , about;
    private CustomFontTextView newreport_txt,about_txt;
    private View newreport_red , about_red;
    private LinearLayout linear11,linear22;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_hares_parent, container, false);
        linear11 = (LinearLayout)v.findViewById(R.id.linear11);
        linear22 = (LinearLayout)v.findViewById(R.id.linear22);
        // For en, ru or hi, the English row is shown with new report on page 0 and about on page
        // 1. For ar, the Arabic row is shown and the order is reversed, with new report on page 1.
        // Any other locale leaves these rows and fields unchanged.
        if (!RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en")&&  !RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")&&  !RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
            if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")) {
                RTA.my_language = "ar";
                linear11.setVisibility(View.GONE);
                linear22.setVisibility(View.VISIBLE);
                RTA.Hares_newreport = 1;
                RTA.Hares_about = 0;
            }
        }else{
            RTA.my_language = "en";
            linear11.setVisibility(View.VISIBLE);
            linear22.setVisibility(View.GONE);
            RTA.Hares_newreport = 0;
            RTA.Hares_about = 1;
        }

        pager = (ViewPager)v.findViewById(R.id.pager);
        pager.setAdapter(new Hares_Pager_adapter(getChildFragmentManager(),getActivity()));
        // Keeps one page on each side of the current one alive, so switching tabs does not rebuild
        // the neighbouring page.
        pager.setOffscreenPageLimit(1);

        if(!RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") && !RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")&&  !RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
            if(RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")) {
                // Page 1 is the Arabic new-report index set above, so both layouts open on the new
                // report tab.
                pager.setCurrentItem(1);

                newreport = ((FrameLayout) v.findViewById(R.id.new_frame_ar));
                about = ((FrameLayout) v.findViewById(R.id.about_frame_ar));
                newreport_txt = (CustomFontTextView) v.findViewById(R.id.newreport_ar);
                newreport_red = v.findViewById(R.id.new_red_ar);
                about_red = v.findViewById(R.id.about_red_ar);
                about_txt = (CustomFontTextView) v.findViewById(R.id.about_ar);

            }
        }else {
            pager.setCurrentItem(0);

            newreport = ((FrameLayout) v.findViewById(R.id.new_frame));
            about = ((FrameLayout) v.findViewById(R.id.about_frame));
            newreport_txt = (CustomFontTextView) v.findViewById(R.id.newreport);
            newreport_red = v.findViewById(R.id.new_red);
            about_red = v.findViewById(R.id.about_red);
            about_txt = (CustomFontTextView) v.findViewById(R.id.about);


        }
        // Loaded once and captured by the listeners below: the selected tab is drawn bold in
        // #ee0000 with its red bar shown, and the other tab normal in #666666.
        final Typeface bold = Fonts.getTypeFace(getActivity(),"metabold");
        final Typeface normal = Fonts.getTypeFace(getActivity(),"metanormal");
         // Selecting new report restyles the tabs and moves the pager to RTA.Hares_newreport. If a
         // confirmation is showing, Replace(2, true) removes it so the pager becomes visible
         // again.
         newreport.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 newreport_txt.setTypeface(bold);
                 newreport_red.setVisibility(View.VISIBLE);
                 newreport_txt.setTextColor(Color.parseColor("#ee0000"));
                 about_txt.setTypeface(normal);
                 about_txt.setTextColor(Color.parseColor("#666666"));
                 about_red.setVisibility(View.GONE);
                 pager.setCurrentItem(RTA.Hares_newreport);
                 if (hares_Submit_Done != null) {
                     Replace(2, true);
                 }


             }
         });
        about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation is dismissed first; then the tabs are restyled and the pager is
                // moved to RTA.Hares_about on the UI thread.
                if (hares_Submit_Done != null) {
                    Replace(2, true);
                }
                about_txt.setTypeface(bold);
                about_txt.setTextColor(Color.parseColor("#ee0000"));
                about_red.setVisibility(View.VISIBLE);
                newreport_txt.setTypeface(normal);
                newreport_red.setVisibility(View.GONE);
                newreport_txt.setTextColor(Color.parseColor("#666666"));
                Log.d("ghgh newreport_txt= ", newreport_txt.toString());
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pager.setCurrentItem(RTA.Hares_about);
                    }
                });
            }
        });
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                          @Override
                                          public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                          }

                                          @Override
                                          public void onPageSelected(int position) {
                                              // A swipe lands here and fires the matching tab's
                                              // click, so swiped and tapped selections style the
                                              // tabs the same way; the click then requests the
                                              // page that is already current.
                                              if(position == RTA.Hares_newreport){
                                                  newreport.performClick();
                                              }else if(position == RTA.Hares_about){
                                                  about.performClick();
                                              }
                                          }

                                          @Override
                                          public void onPageScrollStateChanged(int state) {

                                          }
                                      });
        submit_done = v.findViewById(R.id.submit_done);

        return v;
    }
    /**
     * Replaces whatever is in submit_done without adding to the back stack, so Back does not undo
     * it; isAddToBackStackAllowed only queries the transaction. If commit throws, for example
     * after the activity has saved its state, a fresh transaction retries with
     * commitAllowingStateLoss.
     */
    protected void setFragment(Fragment fragment){
        FragmentManager fragmentManager =
                getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction =
                fragmentManager.beginTransaction();
        fragmentTransaction.isAddToBackStackAllowed();
        fragmentTransaction.replace(R.id.submit_done, fragment);
        try {
            fragmentTransaction.commit();
        }catch (Exception e){
            fragmentManager.beginTransaction().replace(R.id.submit_done, fragment).commitAllowingStateLoss();
        }


    }
    /**
     * Adds the fragment on top of submit_done with slide-in animations and records it on the back
     * stack under frag2, so Back pops it using right_out; if commit throws, it falls back to
     * commitAllowingStateLoss.
     */
    protected void addFragment(Fragment fragment){
        FragmentManager fragmentManager =
                getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction =
                fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.right_in, R.anim.defff, R.anim.defff, R.anim.right_out);
        fragmentTransaction.isAddToBackStackAllowed();
        fragmentTransaction.add(R.id.submit_done, fragment);
        fragmentTransaction.addToBackStack("frag2");
        try {
            fragmentTransaction.commit();
        }catch (Exception e){
            fragmentTransaction.commitAllowingStateLoss();
        }
    }
    private ViewPager pager;
    /**
     * Set to 2 once the confirmation is shown and back to 0 once it is removed.
     */
    private int  positionForFra =0;
    /**
     * pos 1 builds a new confirmation and shows it in place of the pager; every other value, such
     * as the 2 passed by the tab clicks, removes the current confirmation and restores the pager.
     */
    @Override
    public void Replace(int pos, boolean front) {
         positionForFra =pos;
        if (pos == 1) {
            getActivity().getSupportFragmentManager().beginTransaction();
            hares_Submit_Done = Hares_Submit_Done.newInstance("", "");
            // Visibility changes are posted so they run on the UI thread whichever thread calls
            // Replace; the frame is shown and the pager hidden around the commit of the new
            // fragment.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    submit_done.setVisibility(View.VISIBLE);
                    pager.setVisibility(View.GONE);
                }
            });
            setFragment(hares_Submit_Done);
            positionForFra = 2;
        } else {
            Log.d("ghgh" , "start remove");
            FragmentTransaction trans = getActivity().getSupportFragmentManager().beginTransaction();
            // The remove is committed directly. setFragment does not add to the back stack, so
            // popping it would undo some other transaction instead. If hares_Submit_Done is null
            // here, remove() receives null.
            trans.remove(hares_Submit_Done);
            trans.commit();
            // Clearing the field stops later tab clicks from calling Replace(2) again.
            hares_Submit_Done = null;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    submit_done.setVisibility(View.GONE);
                    pager.setVisibility(View.VISIBLE);
                }
            });
            Log.d("ghgh" , "finish remove");
            positionForFra = 0;
        }
    }

    /**
     * The vehicle and store overloads of ChangeFragment have empty bodies, so calls to them change
     * nothing in this fragment.
     */
    @Override
    public void Replace(int pos, boolean front, UserVehicleItem item) {

    }

    @Override
    public void Replace(boolean front, mStoreItem storeItem) {

    }
}
