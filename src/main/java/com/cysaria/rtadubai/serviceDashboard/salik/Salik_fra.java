/*
 * Drives one page of a dashboard pager that shows either a guest panel, with sign-in keywords set
 * in bold, or a charged panel, with a ViewPager built from RTA.salik_items_list, plus rows that
 * open related screens. onCreateView inflates a phone or tablet layout, mirrors it for Arabic,
 * wires the clicks and builds a fade-and-scale AnimationSet for whichever panel mParam1 names.
 * ChangeView later swaps panels and rewrites mParam1 and text_set, which onSelect reads to slide
 * the two service buttons in and play that set, or to hide everything again on deselection.
 * onResume rebuilds the shared footer from this tile's place in RTA.tilesOrder, but only while
 * setUserVisibleHint last reported the page as visible. The host activity is cast to
 * DashboardShadow, onMenuSelected, Dashboard1 and OnFragmentInteractionListener at different
 * points, so it must satisfy all four.
 */
package com.cysaria.rtadubai.serviceDashboard.salik;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cysaria.rtadubai.Interfaces.DashboardShadow;
import com.cysaria.rtadubai.Interfaces.FragmentSelected;
import com.cysaria.rtadubai.Interfaces.endanimation;
import com.cysaria.rtadubai.Interfaces.onMenuSelected;
import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.MainDashboard.Tiles_package.Salik_service_adapter;
import com.cysaria.rtadubai.MainDashboard.Tiles_package.TileId;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomTypefaceSpan;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;
import com.cysaria.rtadubai.projectUtils.Utils.InteractiveScrollView;
import com.cysaria.rtadubai.projectUtils.footerUtils.FooterController;
import com.cysaria.rtadubai.projectUtils.pop_ups.ComingSoon;
import com.cysaria.rtadubai.rightMenu.infoMenu.All_RTA_Apps;
import com.cysaria.rtadubai.serviceDashboard.favorite.FavoriteController;
import com.cysaria.rtadubai.serviceDashboard.favorite.ServicesTypes;
import com.cysaria.rtadubai.serviceDashboard.favorite.TilesTypes;
import com.cysaria.rtadubai.serviceDashboard.salik.Check_balance.view_salik_balance;
import com.cysaria.rtadubai.serviceDashboard.salik.topUp_location.SalikLocation_center;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import me.dawson.bounce.BounceListener;
import me.dawson.bounce.BounceScroller;

/**
 * onSelect, from FragmentSelected, is the entry point for page focus: true plays the entry
 * animations, false resets the page to its hidden starting state so the next selection animates
 * from scratch.
 */
public class Salik_fra extends Fragment implements FragmentSelected {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Request code passed to startActivityForResult by the balance and friend top-up rows;
     * onActivityResult does not check it, so any returning result is handled the same way.
     */
    public final static int GET_MESSAGE = 103;
    /**
     * Mirrors the last value given to setUserVisibleHint; onResume only rebuilds the footer while
     * it is true, so an off-screen page in the pager leaves the footer alone.
     */
    private boolean thisVisible;
    /**
     * Panel mode, either "guest" or "salik_charged", read from the arguments in onCreate and
     * rewritten by ChangeView. onCreateView calls equalsIgnoreCase on it directly, so the fragment
     * must be created through newInstance with a non-null first parameter.
     */
    private String mParam1;
    private String mParam2;
    private ViewPager public_salik_pager;
    private CirclePageIndicator titles_salik;
    private endanimation endanim;
    private View side_gradient;
    public CustomFontTextView next_ar_txt, hello, salik_ar_txt, next;
    private RelativeLayout hello_rel, hello_rel_ar;
    private RelativeLayout salik_charged, guest;
    private ImageView locArrow, questionArrow;
    private CustomFontTextView questionSalik;
    private RelativeLayout topup_location_rel, question_rel;
    private View check;
    /**
     * Stays -1 until the tablet-only runnable in onCreateView reads the measured scroll view
     * height.
     */
    int scrollViewHeight = -1;
    private View topup;
    private RelativeLayout topup_rel;
    private CustomFontTextView topup_frnd, wayto_topup, location, question;
    private InteractiveScrollView scrollView;
    private CustomFontTextView salik_desc;
    /**
     * Display width in pixels; animate_button starts each button this far to the right, and the
     * footer arrow is centred with it.
     */
    private int width;
    private RelativeLayout more_new;
    private onMenuSelected menuSelected;

    private LinearLayout rl;
    private DashboardShadow DashboardShadow1;
    private View shadowwww;
    private CustomFontTextView licens_button;
    private CustomFontTextView topupLocation;
    private CustomFontTextView topupInfo;
    private ImageView topupArrow;
    /**
     * Root view from onCreateView, kept so onResume can hand it to the footer setup and the tablet
     * filler runnable can find its child.
     */
    private View v;
    private CustomFontTextView charge_number_;

    /**
     * Fade-and-scale set that onSelect starts on the panel named by mParam1; it stays null unless
     * onCreateView ran with mode "guest" or "salik_charged", and ChangeView replaces it only when
     * it already exists.
     */
    private AnimationSet text_set;
    /**
     * Overwritten on every animate_button call, so it only ever refers to the most recently
     * started button animation.
     */
    private AnimationSet set;

    private RelativeLayout number_lay_;
    private CustomFontTextView charge_;
    private CustomFontTextView aed_;
    private CustomFontTextView current_, number_;
    /**
     * Set in onAttach and cleared in onDetach; onButtonPressed forwards to it only while it is
     * non-null.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Left and right arrow containers step the account pager one page at a time; ChangeView hides
     * both when there is a single page.
     */
    private RelativeLayout left_arrow_nol;
    private RelativeLayout right_arrow_nol;

    public Salik_fra() {
        // Required empty public constructor
    }

    /**
     * param1 selects the panel shown first ("guest" or "salik_charged"); param2 is stored as
     * mParam2.
     */
    public static Salik_fra newInstance(String param1, String param2) {
        Salik_fra fragment = new Salik_fra();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Switches to the charged panel whenever RTA.salik_balanse_found is set, then, if this page is
     * the visible one, rebuilds the footer so its highlight matches this tile's position.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Runs before the visibility check, so a balance found while this page was off screen
        // still switches the panel on the next resume.
        if(RTA.salik_balanse_found){
            ChangeView("salik_charged");
            System.out.println("change to balanse ");
        }

        try {
            super.onResume();
            if (thisVisible) {

                // Footer position derived from where TileId.SALIK sits in RTA.tilesOrder; if the
                // tile is absent the value stays 1, and if it occurs twice the last match wins.
                int order = 1;
                if (RTA.getSharePrefrenceLocale(getContext()).equalsIgnoreCase("ar")) {

                    for (int j = 0; j < RTA.tilesOrder.size(); j++) {
                        if (RTA.tilesOrder.get(j) == TileId.SALIK) {
                            // Arabic mirrors the order as 5 - j: with the tile at index 1 this
                            // gives 4, while the left-to-right branch below gives 1 + 2 = 3.
                            order = 7 - j - 2;
                        }
                    }
                } else {

                    for (int j = 0; j < RTA.tilesOrder.size(); j++) {
                        if (RTA.tilesOrder.get(j) == TileId.SALIK) {
                            order = j + 2;
                        }
                    }
                }


                // Each branch hands the activity's drawer_layout view, its dash_pager_adapter and
                // the computed order to FooterController, which lays the footer out against this
                // page's root view.
                if (!RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") && !RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") && !RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                    FooterController.newInstance(getActivity(), getActivity().findViewById(R.id.drawer_layout), (((Dashboard1) getActivity()).dash_pager_adapter), order).SetUpView_pager_dashbaord(v);
                } else {
                    FooterController.newInstance(getActivity(), getActivity().findViewById(R.id.drawer_layout), (((Dashboard1) getActivity()).dash_pager_adapter), order).SetUpView_pager_dashbaord(v);
                }


            }
        } catch (Exception ex) {


            // Any failure here, including a host that is not a Dashboard1 or a view that has not
            // been created, is printed and the footer is left as it was.
            ex.printStackTrace();

        }
    }

    /**
     * Records visibility for onResume and, when the page becomes visible, scrolls back to the top;
     * scrollView is null before onCreateView, hence the check.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        thisVisible = isVisibleToUser;
        if (isVisibleToUser) {
            if (scrollView != null) {
                scrollView.smoothScrollTo(0, 0);
            }
            System.out.println("Salik_fra.setUserVisibleHint: true");
        } else {
            System.out.println("Salik_fra.setUserVisibleHint: false");
        }
    }

    private BounceListener bounceListener = new BounceListener() {
        boolean first = true;
        int last_offset;

        @Override
        public void onState(boolean header, BounceScroller.State state) {
            if (state == BounceScroller.State.STATE_FIT_EXTRAS || state == BounceScroller.State.STATE_OVER || state == BounceScroller.State.STATE_FIT_CONTENT) {

            }
            if (state == BounceScroller.State.STATE_SHOW) {
            }
        }

        @Override
        public void onOffset(boolean header, int offset) {
        }
    };


    /**
     * Casts the host to DashboardShadow before reading the arguments; any exception is printed and
     * leaves the fields unset.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            DashboardShadow1 = (DashboardShadow) getActivity();
            if (getArguments() != null) {
                mParam1 = getArguments().getString(ARG_PARAM1);
                mParam2 = getArguments().getString(ARG_PARAM2);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Every returning result, whatever its request code, calls onMenuChange(false), pairing with
     * the onMenuChange(true) made by the friend top-up click before it launches its screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DashboardShadow1.onMenuChange(false);
    }

    /**
     * Builds the whole page: picks the layout, mirrors it for Arabic, wires every row, labels the
     * next-page link, prepares the panel animation for mParam1, sizes the tablet filler and
     * appends the footer image strip. Views are looked up by id, so each id must exist in both the
     * phone and tablet layouts.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // The tablet layout is paired with larger sizes further down: a 120 dp strip and a 90 dp
        // image instead of 70 dp and 40 dp.
        if (RTA.isTablet()) {
            v = inflater.inflate(R.layout.fragment_salik_fra_tab, container, false);
        } else {
            v = inflater.inflate(R.layout.fragment_salik_fra, container, false);
        }
        side_gradient = v.findViewById(R.id.side_gradient);
        guest = (RelativeLayout) v.findViewById(R.id.guest);
        salik_charged = (RelativeLayout) v.findViewById(R.id.salik_charged);

        // Display size is taken in pixels; height is final so the tablet runnable posted below can
        // read it after this method returns.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width = size.x;

        final int height = size.y;


        more_new = (RelativeLayout) v.findViewById(R.id.more_new);
        topupInfo = (CustomFontTextView) v.findViewById(R.id.topup);
        topupArrow = (ImageView) v.findViewById(R.id.topup_arrow);
        topupLocation = (CustomFontTextView) v.findViewById(R.id.topup_location);
        locArrow = (ImageView) v.findViewById(R.id.loc_arrow);
        questionSalik = (CustomFontTextView) v.findViewById(R.id.question);
        questionArrow = (ImageView) v.findViewById(R.id.question_arrow);

        public_salik_pager = (ViewPager) v.findViewById(R.id.public_salik_pager);
        left_arrow_nol = (RelativeLayout) v.findViewById(R.id.left_arrow_nol);
        right_arrow_nol = (RelativeLayout) v.findViewById(R.id.right_arrow_nol);

        titles_salik = (CirclePageIndicator) v.findViewById(R.id.titles_salik);

        // Arabic mirrors the page: the side gradient moves to the top-left, the three row labels
        // align right, and each arrow moves to the left edge and is rotated 180 degrees to point
        // the other way.
        if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")) {

            side_gradient.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.gradient_left_side));
            FrameLayout.LayoutParams side_gradient_params = (FrameLayout.LayoutParams) side_gradient.getLayoutParams();
            side_gradient_params.gravity = Gravity.TOP | Gravity.LEFT;
            side_gradient.setLayoutParams(side_gradient_params);

            topupInfo.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topupArrow.getLayoutParams();
            // addRule with 0 clears the existing right-parent rule; leaving it in place alongside
            // ALIGN_PARENT_LEFT would pin the arrow to both edges.
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            topupArrow.setImageResource(R.drawable.right_arraw_new);
            topupArrow.setRotation(180);

            topupLocation.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) locArrow.getLayoutParams();
            params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            params2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            locArrow.setImageResource(R.drawable.right_arraw_new);
            locArrow.setRotation(180);

            questionSalik.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) questionArrow.getLayoutParams();
            params3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            params3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            questionArrow.setImageResource(R.drawable.right_arraw_new);
            questionArrow.setRotation(180);


        }

        shadowwww = v.findViewById(R.id.shadowwww);
        topup_rel = (RelativeLayout) v.findViewById(R.id.topup_rel);
        hello_rel_ar = (RelativeLayout) v.findViewById(R.id.hello_part_ar);
        hello_rel = (RelativeLayout) v.findViewById(R.id.hello_part);
        salik_ar_txt = (CustomFontTextView) v.findViewById(R.id.section_name_ar);
        next_ar_txt = (CustomFontTextView) v.findViewById(R.id.hello_ar);
        // check and topup are included service buttons; onSelect later animates both and hides
        // them when the page is deselected.
        check = v.findViewById(R.id.check);
        topup = v.findViewById(R.id.topup_salik);
        topup_frnd = (CustomFontTextView) v.findViewById(R.id.topup_for_frnd);
        topup_frnd.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));
        wayto_topup = (CustomFontTextView) v.findViewById(R.id.topup);
        wayto_topup.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));
        location = (CustomFontTextView) v.findViewById(R.id.topup_location);
        location.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));

        question = (CustomFontTextView) v.findViewById(R.id.question);
        question.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));


        // Looked up inside check because the topup include reuses the same id; a search from the
        // root could return the wrong container.
        RelativeLayout service_name_container = (RelativeLayout) check.findViewById(R.id.service_name_container);
        service_name_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getActivity(), view_salik_balance.class);
                // Started for a result so that closing the balance screen reaches onActivityResult
                // and resets the menu state.
                startActivityForResult(i, GET_MESSAGE);
                getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);

            }
        });


        topup_frnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getActivity(), ComingSoon.class);
                startActivityForResult(i, GET_MESSAGE);
                // Tells the host a menu-like screen is open; onActivityResult reverses this when
                // ComingSoon returns.
                DashboardShadow1.onMenuChange(true);
                getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);

            }
        });

        // The top-up info row opens the top-up guide, sliding in from the right rather than from
        // the bottom like the service buttons.
        topup_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getActivity(), WayToTopUpYouSalik.class);
                startActivity(i);

                getActivity().overridePendingTransition(R.anim.right_in, R.anim.defff);

            }
        });

        topup_location_rel = (RelativeLayout) v.findViewById(R.id.topup_location_rel);


        question_rel = (RelativeLayout) v.findViewById(R.id.question_rel);

        // Opens the top-up locations screen.
        topup_location_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SalikLocation_center.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.right_in, R.anim.defff);
            }
        });


        // Opens the FAQ screen with the same right-side transition as the other info rows.
        question_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FAQSalikActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.right_in, R.anim.defff);
            }
        });

        ActivityManager manager = (ActivityManager) getActivity().getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> services = manager.getRunningTasks(Integer.MAX_VALUE);


        // Opens the list of other apps from the application context; the transition is still
        // applied through the activity.
        CustomFontTextView more_txt = (CustomFontTextView) v.findViewById(R.id.more_txt);
        more_txt.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));
        more_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity().getApplicationContext(), All_RTA_Apps.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.right_in, R.anim.defff);
            }
        });

        // Second lookup of service_name_container, scoped to the topup include so it finds that
        // include's copy of the id, not the balance button's.
        RelativeLayout topup_service_name_container = (RelativeLayout) topup.findViewById(R.id.service_name_container);
        topup_service_name_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getActivity(), Top_up_salik.class);
                startActivity(i);
                getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);

            }
        });
        salik_desc = (CustomFontTextView) v.findViewById(R.id.guest_txt);
        next = (CustomFontTextView) v.findViewById(R.id.section_name);
        next.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));


        // Left-to-right locales show the English header and label next with the short name of the
        // page whose RTA index is one past this page's; other locales fall to the Arabic check
        // below.
        if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
            hello_rel_ar.setVisibility(View.GONE);
            hello_rel.setVisibility(View.VISIBLE);
            if (RTA.index_salic_fra == RTA.index_salic_fra + 1) {
                next.setText(getResources().getString(R.string.salik_small_trim));
            } else if (RTA.index_public_fra == RTA.index_salic_fra + 1) {
                next.setText(getResources().getString(R.string.public_small_trim));
            } else if (RTA.index_vehicle_fra == RTA.index_salic_fra + 1) {
                next.setText(getResources().getString(R.string.vehicles_small_trim));
            } else if (RTA.index_taxi_fra == RTA.index_salic_fra + 1) {
                next.setText(getResources().getString(R.string.taxi_small_trim));
            } else if (RTA.index_driver_fra == RTA.index_salic_fra + 1) {
                next.setText(getResources().getString(R.string.driver_small_trim));
            } else if (RTA.index_parking_fra == RTA.index_salic_fra + 1) {
                next.setText(getResources().getString(R.string.parking_small_trim));
            }
        } else {

            // Arabic swaps in the mirrored header and looks one index back instead, because the
            // pager order is reversed in that locale; any locale that is none of en, ru, hi or ar
            // changes neither header.
            if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")) {
                hello_rel_ar.setVisibility(View.VISIBLE);
                hello_rel.setVisibility(View.GONE);

                if (RTA.index_salic_fra == RTA.index_salic_fra - 1) {
                    next_ar_txt.setText(getResources().getString(R.string.salik_small_trim));
                } else if (RTA.index_public_fra == RTA.index_salic_fra - 1) {
                    next_ar_txt.setText(getResources().getString(R.string.public_small_trim));
                } else if (RTA.index_vehicle_fra == RTA.index_salic_fra - 1) {
                    next_ar_txt.setText(getResources().getString(R.string.vehicles_small_trim));
                } else if (RTA.index_taxi_fra == RTA.index_salic_fra - 1) {
                    next_ar_txt.setText(getResources().getString(R.string.taxi_small_trim));
                } else if (RTA.index_driver_fra == RTA.index_salic_fra - 1) {
                    next_ar_txt.setText(getResources().getString(R.string.driver_small_trim));
                } else if (RTA.index_parking_fra == RTA.index_salic_fra - 1) {
                    next_ar_txt.setText(getResources().getString(R.string.parking_small_trim));
                }
            }
        }


        // menuSelected is only assigned further down, but clicks can only arrive after
        // onCreateView has returned, so the field is set by then.
        next_ar_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuSelected.menuSelected(4, true);

            }
        });


        // Guest mode bolds the sign-in keywords inside the description text and prepares the
        // fade-in that onSelect plays.
        if (mParam1.equalsIgnoreCase("guest")) {
            guest.setVisibility(View.VISIBLE);
            salik_desc.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));

            // The span wraps a copy of the current text, so it must be passed back through setText
            // before any styling shows.
            Spannable wordtoSpan = new SpannableString(salik_desc.getText().toString());


            final SharedPreferences sp = getActivity().getSharedPreferences(getActivity().getPackageName(), Activity.MODE_PRIVATE);

            // Keyword positions are found with indexOf, which returns -1 when a word is absent;
            // the per-locale branches below replace the defaults.
            String s = salik_desc.getText().toString();
            int last_ind = -1;
            int register_index = s.indexOf("SETTINGS");
            int log_index = s.indexOf("LOGIN");
            int or_index = -1;
            int settings_index = -1;

            // last_ind is the bold length for the registration word; 8 is the length of
            // "Register", so a match at index 10 is bolded over characters 10 to 17.
            if (RTA.getSharePrefrenceLocale(getActivity().getApplicationContext()).equalsIgnoreCase("en")) {
                last_ind = 8;
                String register_word = "Register";
                String x = "Login";
                String or_word = "OR";
                String settings_word = "Settings";
                register_index = s.indexOf(register_word);
                log_index = s.indexOf(x);
                or_index = s.indexOf(or_word);
                settings_index = s.indexOf(settings_word);

            } else if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                last_ind = 8;
                String register_word = "लॉगइन/पंजीयन";
                String settings_word = "सेटिंग्स";
                register_index = s.indexOf(register_word);
                log_index = -1;
                or_index = -1;
                settings_index = s.indexOf(settings_word);


                try {
                    // If either word is missing its index is -1 and setSpan throws; the catch
                    // prints it and the description stays unstyled, since setText is only reached
                    // on success.
                    wordtoSpan.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), register_index, register_index + register_word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    wordtoSpan.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), settings_index, settings_index + settings_word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    salik_desc.setText(wordtoSpan);

                    System.out.println("Salik_fra.onCreateView , here 1112");
                } catch (Exception ex) {
                    System.out.println("Salik_fra.onCreateView , here 1113");
                    ex.printStackTrace();
                }


            } else if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")) {
                last_ind = 8;
                String register_word = "लॉगइन/पंजीयन";
                String settings_word = "सेटिंग्स";
                register_index = s.indexOf(register_word);
                log_index = -1;
                or_index = -1;
                settings_index = s.indexOf(settings_word);


                try {
                    wordtoSpan.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), register_index, register_index + register_word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    wordtoSpan.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), settings_index, settings_index + settings_word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }


            } else {
                // Arabic, and any locale not matched above, uses its own four words; 7 is the bold
                // length used for the registration word in the combined block.
                last_ind = 7;
                String register_word = "التسجيل";
                String x = "للدخول";
                String or_word = "أو";
                String settings_word = "الإعدادات";
                register_index = s.indexOf(register_word);
                log_index = s.indexOf(x);
                or_index = s.indexOf(or_word);
                settings_index = s.indexOf(settings_word);
            }
            // The combined styling runs only when the registration, login and "or" words are all
            // found. settings_index is not part of the test, so a missing settings word makes its
            // setSpan throw, the empty catch swallows it, and setText is skipped.
            if (register_index != -1 && log_index != -1 && or_index != -1 && last_ind != -1) {

                try {

                    // Spans in order: registration word for last_ind characters, everything from
                    // the login word to the end of the text, two characters at the "or" word, and
                    // nine characters from the settings word. For English with "Login" at 30 in a
                    // 60-character text, the second span covers 30 to 59.
                    wordtoSpan.setSpan(new CustomTypefaceSpan("", Fonts.getTypeFace(getActivity(), "metabold")), register_index, register_index + last_ind, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    wordtoSpan.setSpan(new CustomTypefaceSpan("", Fonts.getTypeFace(getActivity(), "metabold")), log_index, salik_desc.getText().toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    wordtoSpan.setSpan(new CustomTypefaceSpan("", Fonts.getTypeFace(getActivity(), "metabold")), or_index, or_index + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    wordtoSpan.setSpan(new CustomTypefaceSpan("", Fonts.getTypeFace(getActivity(), "metabold")), settings_index, settings_index + 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    salik_desc.setText(wordtoSpan);
                } catch (Exception ex) {

                }

            }


            // Kept hidden until text_set finishes; its end listener sets the text back to visible.
            salik_desc.setVisibility(View.INVISIBLE);

            // Grows from half size about the view's centre while fading in over 600 ms;
            // AnimationSet(true) makes both parts share one interpolator, and fillBefore applies
            // the starting frame as soon as the set begins.
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1f, 0.5f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(600);
            scaleAnimation.setFillAfter(false);
            scaleAnimation.setFillBefore(false);

            AlphaAnimation text_alpha = new AlphaAnimation(0f, 1f);
            text_alpha.setFillAfter(false);
            text_alpha.setFillBefore(false);
            text_alpha.setDuration(600);

            text_set = new AnimationSet(true);
            text_set.setFillAfter(false);
            text_set.setFillBefore(true);

            text_set.addAnimation(scaleAnimation);
            text_set.addAnimation(text_alpha);

            // The end listener is the only place the description becomes visible again after being
            // hidden above or in onSelect(false).
            text_set.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    salik_desc.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        else if (mParam1.equalsIgnoreCase("salik_charged")) {

            ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1f, 0.5f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(600);
            scaleAnimation.setFillAfter(false);
            scaleAnimation.setFillBefore(false);

            AlphaAnimation text_alpha = new AlphaAnimation(0f, 1f);
            text_alpha.setFillAfter(false);
            text_alpha.setFillBefore(false);
            text_alpha.setDuration(600);

            text_set = new AnimationSet(true);
            text_set.setFillAfter(false);
            text_set.setFillBefore(true);
            text_set.addAnimation(scaleAnimation);
            text_set.addAnimation(text_alpha);


            ScaleAnimation numberback = new ScaleAnimation(1.5f, 1.0f, 1.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            numberback.setDuration(150);
            numberback.setFillAfter(false);
            numberback.setFillBefore(true);

            ScaleAnimation numberAnimation = new ScaleAnimation(1.0f, 1.5f, 1.0f, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            numberAnimation.setDuration(150);
            numberAnimation.setFillAfter(true);
            numberAnimation.setFillBefore(true);


        }

        // The host must implement onMenuSelected; both header links call it with a page number and
        // true.
        menuSelected = (onMenuSelected) getActivity();
        hello = (CustomFontTextView) v.findViewById(R.id.hello);
        hello.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));
        // The English header link asks the host for menu entry 2; the Arabic one above asks for
        // entry 4.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuSelected.menuSelected(2, true);

            }
        });
        scrollView = (InteractiveScrollView) v.findViewById(R.id.scroll);

        // On tablets, stretch the filler at the bottom of the scroll content to fit the screen
        if(RTA.isTablet()){
            scrollView.post(new Runnable() {

                public void run() {
                    // Read inside post so the scroll view has been laid out; before the first
                    // layout pass getHeight returns 0.
                    scrollViewHeight = scrollView.getHeight();
                    int screenHeight = height;
                    // Filler = |screen - (scroll height + 100dp)| + footer_add_value in pixels.
                    // For example, a 1200px screen, a 900px scroll view and
                    // density 2 give |1200 - 1100| = 100 plus the footer term. getDimension
                    // already returns pixels, so that term is used as is.
                    int addedHeight=Math.abs(screenHeight-(scrollViewHeight+(int) pxFromDp(getContext(), 100)))+(int) getResources().getDimension(R.dimen.footer_add_value);


                    Log.d("salik_fra", "onCreateView: === screenHeight" + screenHeight);
                    Log.d("salik_fra", "onCreateView: scrollViewHeight" + scrollViewHeight);
                    Log.d("salik_fra", "onCreateView: addedHeight" + addedHeight);

                    // The new height is written into the existing layout params, and requestLayout
                    // makes the filler resize on the next layout pass.
                    RelativeLayout fill_scroll_rel = (RelativeLayout) v.findViewById(R.id.fill_scroll_rel);
                    fill_scroll_rel.getLayoutParams().height = addedHeight;
                    fill_scroll_rel.requestLayout();
                }
            });

        }

        RelativeLayout driverLayout = null;
        // Arrow is 15 x 8 dp with a left margin of half the screen minus 7.5 dp. At width 1080 and
        // density 3 the margin is 540 - 22 = 518 px, and the 45 px arrow then spans 518 to 563,
        // centred on the screen.
        ImageView arrow = new ImageView(getActivity().getApplicationContext());
        arrow.setBackground(getResources().getDrawable(R.drawable.arrowtobottom));
        LinearLayout.LayoutParams arrow_params = new LinearLayout.LayoutParams((int) pxFromDp(getActivity(), 15), (int) pxFromDp(getActivity(), 8));
        arrow_params.setMargins((width / 2) - (int) pxFromDp(getActivity(), 7.5f), 0, 0, 0);
        arrow.setLayoutParams(arrow_params);
        // Vertical strip that stacks the arrow above the store image and is appended to more_new
        // at the end of this method.
        rl = new LinearLayout(getActivity());
        rl.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout.LayoutParams params2 = null;

        // Strip height is 120 dp on tablets and 70 dp on phones; the assignment after this one
        // sets the same values again.
        if (RTA.isTablet()) {
            params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) pxFromDp(getActivity(), 120));

        } else {
            params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) pxFromDp(getActivity(), 70));

        }
        if (RTA.isTablet()) {
            params2.height = (int) pxFromDp(getActivity(), 120);
        } else {
            params2.height = (int) pxFromDp(getActivity(), 70);
        }
        LinearLayout.LayoutParams lr = null;
        View sep = new View(getActivity().getApplicationContext());


        if (RTA.isTablet()) {
            lr = new LinearLayout.LayoutParams((int) pxFromDp(getActivity(), 1), (int) pxFromDp(getActivity(), 121));
        } else {
            lr = new LinearLayout.LayoutParams((int) pxFromDp(getActivity(), 1), (int) pxFromDp(getActivity(), 71));
        }


        sep.setLayoutParams(lr);

        rl.setLayoutParams(params2);
        rl.addView(arrow);

        driverLayout = (RelativeLayout) v.findViewById(R.id.driver);


        // The image is 90 dp square on tablets and 40 dp on phones, centred, with 8 dp above and
        // 15 dp below.
        ImageView imageView = new ImageView(getActivity());


        if (RTA.isTablet()) {
            imageView.setImageResource(R.drawable.salik_hd);
        } else {
            imageView.setImageResource(R.drawable.salik_footer);
        }

        LinearLayout.LayoutParams image_param = null;


        if (RTA.isTablet()) {
            image_param = new LinearLayout.LayoutParams((int) pxFromDp(getActivity(), 90), (int) pxFromDp(getActivity(), 90));
        } else {
            image_param = new LinearLayout.LayoutParams((int) pxFromDp(getActivity(), 40), (int) pxFromDp(getActivity(), 40));
        }

        image_param.gravity = Gravity.CENTER;
        image_param.setMargins((int) pxFromDp(getActivity(), 0), (int) pxFromDp(getActivity(), 8), 0, (int) pxFromDp(getActivity(), 15));
        imageView.setLayoutParams(image_param);


        // Opens the Salik app in the store, falling back to the web page
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.salik.smartsalik"));
                    startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.salik.smartsalik"));
                    startActivity(intent);
                }

            }
        });
        rl.addView(imageView);
        // more_new receives the strip once per onCreateView, so each view recreation builds a
        // fresh strip inside the newly inflated layout.
        more_new.addView(rl);

        // When the scroll view reports it reached the top, the dashboard's page indicator fades in
        // over 200 ms if the hello label is on screen, and out otherwise.
        scrollView.setOnUpListener(new InteractiveScrollView.OnupReachedListener() {
            @Override
            public void onupReached() {
                try {
                    Rect scrollBounds = new Rect();
                    scrollView.getHitRect(scrollBounds);
                    // getLocalVisibleRect overwrites scrollBounds with the label's own visible
                    // part and returns false when none of it shows.
                    if (hello.getLocalVisibleRect(scrollBounds)) {
                        ((Dashboard1) getActivity()).indicator.animate().alpha((float) 1).setDuration(200);
                    } else {
                        ((Dashboard1) getActivity()).indicator.animate().alpha((float) 0).setDuration(200);
                    }
                } catch (Exception ex) {
                    // Covers a host that is not a Dashboard1 as well as a detached fragment; both
                    // are only printed.
                    ex.printStackTrace();
                }
            }
        });

        return v;
    }

    /**
     * Switches the page between "guest" and "salik_charged" after creation and updates mParam1 so
     * the next onSelect plays the matching animation; any other string does nothing. The view
     * fields are only set after onCreateView, so before then the guest branch only records the
     * mode.
     */
    public void ChangeView(String ver) {

        if (ver.equalsIgnoreCase("guest")) {


            try{
                // Recorded before the null checks, so the mode changes even if the views are not
                // built yet.
                mParam1 = "guest";
                if (guest != null) {
                    guest.setVisibility(View.VISIBLE);


                    if (salik_charged != null) {
                        salik_charged.setVisibility(View.GONE);
                    }




                    if(salik_desc!=null){
                        salik_desc.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));

                        // Repeats the keyword bolding from onCreateView on the current description
                        // text; this version has no Russian branch, so ru falls into the last
                        // branch with ar and any other locale.
                        Spannable wordtoSpan = new SpannableString(salik_desc.getText().toString());
                        final SharedPreferences sp = getActivity().getSharedPreferences(getActivity().getPackageName(), Activity.MODE_PRIVATE);

                        String s = salik_desc.getText().toString();
                        int last_ind = -1;
                        int register_index = s.indexOf("SETTINGS");
                        int log_index = s.indexOf("LOGIN");
                        int or_index = -1;
                        int settings_index = -1;

                        if (RTA.getSharePrefrenceLocale(getActivity().getApplicationContext()).equalsIgnoreCase("en")) {
                            last_ind = 8;
                            String register_word = "Register";
                            String x = "Login";
                            String or_word = "OR";
                            String settings_word = "Settings";
                            register_index = s.indexOf(register_word);
                            log_index = s.indexOf(x);
                            or_index = s.indexOf(or_word);
                            settings_index = s.indexOf(settings_word);

                        } else if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                            last_ind = 8;
                            String register_word = "लॉगइन/पंजीयन";
                            String settings_word = "सेटिंग्स";
                            register_index = s.indexOf(register_word);
                            log_index = -1;
                            or_index = -1;
                            settings_index = s.indexOf(settings_word);


                            try {
                                wordtoSpan.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), register_index, register_index + register_word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                wordtoSpan.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), settings_index, settings_index + settings_word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                salik_desc.setText(wordtoSpan);

                                System.out.println("Salik_fra.onCreateView , here 1112");
                            } catch (Exception ex) {
                                System.out.println("Salik_fra.onCreateView , here 1113");
                                ex.printStackTrace();
                            }


                        } else {
                            last_ind = 7;
                            String register_word = "التسجيل";
                            String x = "للدخول";
                            String or_word = "أو";
                            String settings_word = "الإعدادات";
                            register_index = s.indexOf(register_word);
                            log_index = s.indexOf(x);
                            or_index = s.indexOf(or_word);
                            settings_index = s.indexOf(settings_word);
                        }
                        // Same rule as in onCreateView: registration, login and "or" must all be
                        // found, and a failure inside the block leaves the text unstyled.
                        if (register_index != -1 && log_index != -1 && or_index != -1 && last_ind != -1) {

                            try {

                                wordtoSpan.setSpan(new CustomTypefaceSpan("", Fonts.getTypeFace(getActivity(), "metabold")), register_index, register_index + last_ind, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                wordtoSpan.setSpan(new CustomTypefaceSpan("", Fonts.getTypeFace(getActivity(), "metabold")), log_index, salik_desc.getText().toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                wordtoSpan.setSpan(new CustomTypefaceSpan("", Fonts.getTypeFace(getActivity(), "metabold")), or_index, or_index + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                wordtoSpan.setSpan(new CustomTypefaceSpan("", Fonts.getTypeFace(getActivity(), "metabold")), settings_index, settings_index + 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                salik_desc.setText(wordtoSpan);
                            } catch (Exception ex) {

                            }

                        }


                        // Hidden again so the rebuilt text_set can reveal it when onSelect next
                        // plays it.
                        salik_desc.setVisibility(View.INVISIBLE);

                        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1f, 0.5f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        scaleAnimation.setDuration(600);
                        scaleAnimation.setFillAfter(false);
                        scaleAnimation.setFillBefore(false);

                        AlphaAnimation text_alpha = new AlphaAnimation(0f, 1f);
                        text_alpha.setFillAfter(false);
                        text_alpha.setFillBefore(false);
                        text_alpha.setDuration(600);

                        // A new set is built only when one already exists, that is when
                        // onCreateView started in guest or charged mode; the replacement carries
                        // the listener that makes the description visible again.
                        if(text_set!=null){


                            text_set = new AnimationSet(true);
                            text_set.setFillAfter(false);
                            text_set.setFillBefore(true);

                            text_set.addAnimation(scaleAnimation);
                            text_set.addAnimation(text_alpha);

                            text_set.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    salik_desc.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });

                        }

                    }

                }

            }catch (Exception ex){
                ex.printStackTrace();
            }

        }



        else if (ver.equalsIgnoreCase("salik_charged")) {



            try{
                // Shows the charged panel at once; if the list turns out to be empty the guest
                // branch below hides it again.
                mParam1 = "salik_charged";
                if (guest != null) {
                    guest.setVisibility(View.GONE);
                }
                if (salik_charged != null) {
                    salik_charged.setVisibility(View.VISIBLE);
                }





                // A null list is replaced with an empty one. An empty list falls back to the guest
                // view and returns without touching the pager.
                if (RTA.salik_items_list == null) {
                    // A null list is replaced with an empty one in the shared RTA field itself, so
                    // later readers see an empty list instead of null.
                    RTA.salik_items_list = new ArrayList<>();
                }

                if (RTA.salik_items_list.size() > 0) {
                    // A new adapter is stored in RTA.salik_service_pager on every call; endanim
                    // takes its first page, which must implement endanimation or the cast throws
                    // and the catch ends this branch.
                    RTA.salik_service_pager = new Salik_service_adapter(getChildFragmentManager(), (ArrayList) RTA.salik_items_list);
                    endanim = (endanimation) RTA.salik_service_pager.getItem(0);

                    // A single page needs no navigation, so the dot indicator is hidden while
                    // keeping its space and both arrows are removed.
                    if (RTA.salik_items_list.size() == 1) {
                        titles_salik.setVisibility(View.INVISIBLE);
                        left_arrow_nol.setVisibility(View.GONE);
                        right_arrow_nol.setVisibility(View.GONE);
                    } else {
                        titles_salik.setVisibility(View.VISIBLE);
                        left_arrow_nol.setVisibility(View.VISIBLE);
                        right_arrow_nol.setVisibility(View.VISIBLE);
                    }

                } else {
                    System.out.println("qqqq , return the guest view ......");
                    // Recursion into the guest branch also sets mParam1 to "guest"; returning here
                    // leaves the pager and arrows untouched.
                    ChangeView("guest");
                    return;
                }


                // The adapter is set before the indicator is attached because
                // CirclePageIndicator.setViewPager throws when the pager has no adapter.
                public_salik_pager.setAdapter(RTA.salik_service_pager);
                titles_salik.setViewPager(public_salik_pager);

                left_arrow_nol.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stops at page 0 so the left arrow does nothing on the first page.
                        if (public_salik_pager.getCurrentItem() > 0) {
                            public_salik_pager.setCurrentItem(public_salik_pager.getCurrentItem() - 1);
                        }
                    }
                });

                right_arrow_nol.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // On the last page the target index equals getCount; ViewPager clamps
                        // setCurrentItem to the last page, so the press has no visible effect
                        // there.
                        if (public_salik_pager.getCurrentItem() < RTA.salik_service_pager.getCount()) {
                            public_salik_pager.setCurrentItem(public_salik_pager.getCurrentItem() + 1);
                        }
                    }
                });



                // Parses the balance string from RTA.salik_item; a null or non-numeric balance
                // throws, and the empty catch at the end of this branch skips everything below, so
                // text_set keeps its previous version.
                int charging_num = (int) Double.valueOf(RTA.salik_item.getSalic_balance()).doubleValue();



                ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1f, 0.5f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(600);
                scaleAnimation.setFillAfter(false);
                scaleAnimation.setFillBefore(false);

                AlphaAnimation text_alpha = new AlphaAnimation(0f, 1f);
                text_alpha.setFillAfter(false);
                text_alpha.setFillBefore(false);
                text_alpha.setDuration(600);

                // As in the guest branch, the set is rebuilt only when onCreateView already
                // created one.
                if(text_set!=null){


                    text_set = new AnimationSet(true);
                    text_set.setFillAfter(false);
                    text_set.setFillBefore(true);
                    text_set.addAnimation(scaleAnimation);
                    text_set.addAnimation(text_alpha);


                    ScaleAnimation numberback = new ScaleAnimation(1.5f, 1.0f, 1.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    numberback.setDuration(150);
                    numberback.setFillAfter(false);
                    numberback.setFillBefore(true);

                    ScaleAnimation numberAnimation = new ScaleAnimation(1.0f, 1.5f, 1.0f, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    numberAnimation.setDuration(150);
                    numberAnimation.setFillAfter(true);
                    numberAnimation.setFillBefore(true);

                    // When the fade ends the panel is made visible and the first pager page is
                    // told through endanim that the entry animation finished.
                    text_set.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            salik_charged.setVisibility(View.VISIBLE);


                            endanim.onAnimationEnd(true);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                }

            }catch (Exception ex){


            }


        }

    }


    /**
     * Forwards the Uri to the host listener; after onDetach the listener is null and the call does
     * nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * The host must implement OnFragmentInteractionListener; otherwise attaching fails with a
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

    /**
     * Dropping the reference keeps the fragment from calling into an activity it is no longer
     * attached to.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }


    /**
     * True configures both service buttons, slides the balance button in, then the top-up button
     * 50 ms later, and plays text_set on the panel for the current mode. False undoes the visible
     * state so the next true starts from hidden views.
     */
    @Override
    public void onSelect(Boolean select) {
        if (select) {

            if (topup != null && check != null) {

                // Both buttons are set up through FavoriteController with this tile's type, their
                // own service type and label, and two rounded backgrounds.
                FavoriteController.InitializeServiceButton(topup, TilesTypes.SALIK,
                        ServicesTypes.TOP_UP_SALIK, R.string.salik_topup, R.drawable.roundedallsides_red, R.drawable.roundedallsides_blue_2);
                FavoriteController.InitializeServiceButton(check, TilesTypes.SALIK,
                        ServicesTypes.CHECK_SALIK_BALANCE, R.string.check_salik_balance, R.drawable.roundedallsides_red, R.drawable.roundedallsides_blue_2);
            }

            try {
                if (check != null) {
                    // The top-up button only animates when the balance button exists, since it is
                    // posted from inside this check.
                    animate_button(getActivity(), check);
                    if (topup != null) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // RTA.anim1 is cleared only after the delayed second button
                                // starts, not when the first one does.
                                animate_button(getActivity(), topup);
                                RTA.anim1 = false;
                            }
                        }, 50);
                    }
                    // The panel animation follows mParam1, so a ChangeView call made before
                    // selection decides which panel fades in.
                    if (mParam1 != null) {
                        if (mParam1.equalsIgnoreCase("guest")) {
                            if (salik_desc != null) {
                                salik_desc.startAnimation(text_set);
                            }
                        } else if (mParam1.equalsIgnoreCase("salik_charged")) {
                            if (salik_charged != null) {
                                salik_charged.startAnimation(text_set);
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            if (scrollView != null) {
                // Jumps without animation, unlike the smooth scroll in setUserVisibleHint, so the
                // page is already reset before it next comes into view.
                scrollView.scrollTo(0, scrollView.getTop());
            }
            if (check != null) {
                // The buttons and panels are hidden here because the entry animations only reveal
                // them at their end; skipping this would show them already in place before they
                // slide in.
                check.setVisibility(View.INVISIBLE);

            }
            if (topup != null) {
                topup.setVisibility(View.INVISIBLE);
            }
            if (salik_desc != null) {
                salik_desc.setVisibility(View.INVISIBLE);
            }
            if (mParam1 != null && mParam1.equalsIgnoreCase("guest")) {
                if (salik_desc != null) {
                    salik_desc.setVisibility(View.INVISIBLE);
                }
            } else if (mParam1 != null && mParam1.equalsIgnoreCase("salik_charged")) {
                if (salik_charged != null) {
                    salik_charged.setVisibility(View.INVISIBLE);
                }
            }

        }

    }

    /**
     * Plays a three-stage entrance on the given view: a 500 ms slide from the right screen edge
     * with a fade-in, a 100 ms nudge 15 dp to the right that holds its end, then a margin change
     * that moves the view to where the nudge left it. The parameter is a View despite its name,
     * and the context argument is not used; getActivity supplies the context.
     */
    public void animate_button(Context context, final View CustomFontTextView) {
        TranslateAnimation check_tr = new TranslateAnimation
                (width, 0, 0, 0);
        check_tr.setFillAfter(false);
        check_tr.setFillBefore(false);
        check_tr.setDuration(500);


        AlphaAnimation checkalpha = new AlphaAnimation(
                0f, 1f);
        checkalpha.setFillAfter(false);
        checkalpha.setFillBefore(false);
        checkalpha.setDuration(500);
        TranslateAnimation check_back = new TranslateAnimation
                (0, pxFromDp(getActivity(), 15), 0, 0);
        check_back.setFillAfter(true);
        check_back.setFillBefore(true);
        check_back.setDuration(100);


        // At density 2 the slide ends with a left margin of 0 plus a held 30 px nudge; the new 30
        // px left margin, with the animation cleared, leaves the view in the same place without a
        // jump, and the right margin drops from 60 px to 30 px to match.
        check_back.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) CustomFontTextView.getLayoutParams();
                p.setMargins((int) pxFromDp(getActivity(), 15), 0, (int) pxFromDp(getActivity(), 15), (int) pxFromDp(getActivity(), 14));
                CustomFontTextView.setLayoutParams(p);
                CustomFontTextView.setVisibility(View.VISIBLE);
                CustomFontTextView.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        set = new AnimationSet(true);
        set.setFillAfter(false);
        set.setFillBefore(true);
        set.addAnimation(check_tr);
        set.addAnimation(checkalpha);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                // Hidden and given slide margins (0 left, 30 dp right, 14 dp bottom) as the slide
                // begins; only check_back's end listener makes the view visible again.
                CustomFontTextView.setVisibility(View.INVISIBLE);
                RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) CustomFontTextView.getLayoutParams();
                p.setMargins(0, 0, (int) pxFromDp(getActivity(), 30), (int) pxFromDp(getActivity(), 14));
                CustomFontTextView.setLayoutParams(p);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Chaining from the end listener runs the nudge only after the slide and fade have
                // finished.
                CustomFontTextView.startAnimation(check_back);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Guards only the start; the listeners above already reference the view, so a null view
        // simply never animates.
        if (CustomFontTextView != null)
            CustomFontTextView.startAnimation(set);
    }


    /**
     * Multiplies dp by the display density, so 15 dp at density 2.75 gives 41.25, which callers
     * truncate to 41 with an int cast; a null context yields 0, which collapses any size built
     * from it.
     */
    public float pxFromDp(final Context context, final float dp) {
        return context != null ? dp * context.getResources().getDisplayMetrics().density : 0;
    }

    /**
     * Must be implemented by activities that contain this fragment to receive
     * interaction events from it.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Receives the Uri handed to onButtonPressed while the fragment is attached.
         */
        void onFragmentInteraction(Uri uri);
    }
}
