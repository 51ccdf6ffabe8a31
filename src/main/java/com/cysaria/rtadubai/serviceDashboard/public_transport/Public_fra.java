/*
 * Public transport dashboard page: it inflates a phone or tablet layout, mirrors it for Arabic,
 * and wires each service tile to the screen it opens. The page shows one of several states kept in
 * mParam1 ("guest", "nols", "nearest_guest", "mixes", "guest_nearest"); onCreateView sets up the
 * starting state and changeView switches it later, while onResume picks the state from the shared
 * lists in RTA. The host calls onSelect(true) when the page is shown, which slides the service
 * buttons in one after another and starts text_set on the container for the current state;
 * onSelect(false) resets the page. Adapters, station and card lists, login flags and tile indices
 * are static fields on RTA, shared with the rest of the dashboard, so rebuilding an adapter here
 * replaces the one other pages see.
 */
package com.cysaria.rtadubai.serviceDashboard.public_transport;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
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
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.rey.material.widget.Button;
import com.cysaria.rtadubai.Adapters.NOLES__dash_pager_adapter;
import com.cysaria.rtadubai.Interfaces.DashboardShadow;
import com.cysaria.rtadubai.Interfaces.FragmentSelected;
import com.cysaria.rtadubai.Interfaces.LoginDeleate;
import com.cysaria.rtadubai.Interfaces.endanimation;
import com.cysaria.rtadubai.Interfaces.onMenuSelected;
import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.MainDashboard.Tiles_package.Public_transport_mixed_adapter;
import com.cysaria.rtadubai.MainDashboard.Tiles_package.TileId;
import com.cysaria.rtadubai.MainDashboard.Tiles_package.nearestPagerAdapter;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.NearbyStationItem;
import com.cysaria.rtadubai.backend.Model.NolHistory_Model;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomTypefaceSpan;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;
import com.cysaria.rtadubai.projectUtils.Utils.InteractiveScrollView;
import com.cysaria.rtadubai.projectUtils.footerUtils.FooterController;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;
import com.cysaria.rtadubai.rightMenu.infoMenu.All_RTA_Apps;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.GreenPoint.green_point_calc;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.GreenPoint.green_points_view;
import com.cysaria.rtadubai.serviceDashboard.favorite.FavoriteController;
import com.cysaria.rtadubai.serviceDashboard.favorite.ServicesTypes;
import com.cysaria.rtadubai.serviceDashboard.favorite.TilesTypes;
import com.cysaria.rtadubai.serviceDashboard.public_transport.DisabledServices.Disable_service;
import com.cysaria.rtadubai.serviceDashboard.public_transport.PersonlizeNolCard.PersonlizeNolCard;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import me.dawson.bounce.BounceListener;
import me.dawson.bounce.BounceScroller;

/**
 * Dashboard page for public transport; onSelect comes from FragmentSelected and is how the host
 * pager tells this page it became visible or hidden, while loggedin from LoginDeleate has an empty
 * body here.
 */
public class Public_fra extends Fragment implements FragmentSelected, LoginDeleate {
    private static final String TAG = "Public_fra";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public static final int GET_MESSAGE = 68;
    /**
     * Request code for the balance screen; onActivityResult does not check it, so every returning
     * activity is treated the same way.
     */
    private static final int REQUEST_VIEW_BAL = 5;
    /**
     * Screen width in pixels, read from the default display in onCreateView; it is the start X
     * offset of the button slide-in and is used to center the footer arrow.
     */
    private int width;
    private CustomFontTextView public_desc;
    /**
     * text_set is the entrance animation for the current state's container and is rebuilt by
     * onCreateView and changeView; onSelect(true) starts whichever one was built last, so a state
     * change must happen before the page is selected.
     */
    private AnimationSet set, text_set;
    private CirclePageIndicator circlePageIndicator, titles_nols;
    private ViewPager pager, public_nols_pager;
    private LinearLayout rl;
    private ImageView
            metroArrow,
            busArrow,
            tramArrow,
            disableArrow,
            FAQArrow,
            lfArrow,
            dubai_integrated_transport_network_arrow;
    private CustomFontTextView
            metroAr,
            busAr,
            tramAr,
            disableAr,
            FAQAr,
            lfAr;
    /**
     * Current display state string; it comes from the first factory argument and is then
     * overwritten by changeView and onResume, and onCreateView and onSelect branch on it with
     * equalsIgnoreCase.
     */
    public String mParam1;
    /**
     * Set once the network PDF has been found on disk and never reset, so later taps open the file
     * path without checking it again.
     */
    private boolean network;

    private String mParam2;

    private OnFragmentInteractionListener mListener;
    public CustomFontTextView question, metro, bus, tram, services, lost_and_found, more_txt;
    private HorizontalScrollView horizontalScrollView;
    private DashboardShadow dashboardShadow;

    /**
     * Scroll container of the page; onSelect(false) scrolls it back to the top, and its up-reached
     * callback fades the dashboard indicator.
     */
    private InteractiveScrollView scrollView;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment Public_fra.
     */
    public static Public_fra newInstance(String param1, String param2) {
        // Stores both parameters in the arguments bundle so they survive the fragment being
        // recreated; onCreate copies them back into mParam1 and mParam2.
        Public_fra fragment = new Public_fra();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public Public_fra() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity must implement DashboardShadow or this cast throws; onActivityResult
        // later uses it to close the dashboard menu.
        dashboardShadow = (DashboardShadow) getActivity();
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whichever activity returns, the dashboard menu state is reset through the host with
        // onMenuChange(false).
        dashboardShadow.onMenuChange(false);
    }

    View v, topup, check, greens, past_tra, personalise, fare;
    private RelativeLayout guest;
    public CustomFontTextView hello, public_word, public_next, next;
    private onMenuSelected menuSelected;

    private RelativeLayout hello_part, hello_part_ar;
    private RelativeLayout dubai_integrated_transport_network_rel;

    private CustomFontTextView dubai_integrated_transport_network;

    private CustomFontTextView your_current_nol;

    private RelativeLayout left_arrow_nol, right_arrow_nol, question_rel, more_new;
    private RelativeLayout nol_relative;
    private View side_gradient;
    private RelativeLayout lost_and_found_rel;
    private RelativeLayout metro_rel, bus_rel, tram_rel;

    /**
     * Three page fragments created in the "nearest_guest" state; they are not handed to any
     * adapter, and only the page listener uses them to choose endanim.
     */
    private Fragment nearest1, nearest2, nearest3;
    /**
     * Receives onAnimationEnd(true) when the current state's entrance animation finishes; it
     * points to the first page of the active adapter, or to one of nearest1..3.
     */
    private endanimation endanim;
    /**
     * rel and nearest_guest are both looked up from R.id.guest_nearest, so they refer to the same
     * view and the last visibility set on either one is the one that shows.
     */
    private RelativeLayout rel, nearest_guest;
    /**
     * Mirrors setUserVisibleHint; onResume rebuilds the footer only while this page is the one the
     * user sees.
     */
    private boolean thisVisible;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // Inflate the layout for this fragment
        if (RTA.isTablet()) {
            // Both layouts must contain every id looked up below, because the views are cast and
            // used without null checks.
            v = inflater.inflate(R.layout.fragment_public_fra_tab, container, false);
        } else {
            v = inflater.inflate(R.layout.fragment_public_fra, container, false);
        }


        side_gradient = v.findViewById(R.id.side_gradient);
        hello = (CustomFontTextView) v.findViewById(R.id.hello);
        hello.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));
        // The host must also implement onMenuSelected; the header labels call it to jump to the
        // neighbouring dashboard tile.
        menuSelected = (onMenuSelected) getActivity();
        next = (CustomFontTextView) v.findViewById(R.id.section_name);
        next.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));
        pager = (ViewPager) v.findViewById(R.id.public_nearest_pager);
        circlePageIndicator = (CirclePageIndicator) v.findViewById(R.id.titles);
        greens = v.findViewById(R.id.greens);
        more_new = (RelativeLayout) v.findViewById(R.id.more_new);

        metroAr = (CustomFontTextView) v.findViewById(R.id.metro);
        metroArrow = (ImageView) v.findViewById(R.id.metro_arrow);

        busAr = (CustomFontTextView) v.findViewById(R.id.bus);
        busArrow = (ImageView) v.findViewById(R.id.bus_arrow);

        tramAr = (CustomFontTextView) v.findViewById(R.id.tram);
        tramArrow = (ImageView) v.findViewById(R.id.tram_arrow);

        disableAr = (CustomFontTextView) v.findViewById(R.id.disable);
        disableArrow = (ImageView) v.findViewById(R.id.disable_arrow);

        FAQAr = (CustomFontTextView) v.findViewById(R.id.question);
        FAQArrow = (ImageView) v.findViewById(R.id.question_arrow);

        lfAr = (CustomFontTextView) v.findViewById(R.id.lost_and_found);
        lfArrow = (ImageView) v.findViewById(R.id.lf_arrow);

        your_current_nol = v.findViewById(R.id.your_current_nol);

        dubai_integrated_transport_network_rel = v.findViewById(R.id.dubai_integrated_transport_network_rel);
        dubai_integrated_transport_network = v.findViewById(R.id.dubai_integrated_transport_network);
        dubai_integrated_transport_network_arrow = v.findViewById(R.id.dubai_integrated_transport_network_arrow);

        // Mirror the gradient, texts and arrows for right-to-left layout
        if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")) {
            // For Arabic the side gradient is given the left-side drawable and moved to the
            // top-left corner so it sits on the opposite edge.
            side_gradient.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.gradient_left_side));
            FrameLayout.LayoutParams side_gradient_params = (FrameLayout.LayoutParams) side_gradient.getLayoutParams();
            side_gradient_params.gravity = Gravity.TOP | Gravity.LEFT;
            side_gradient.setLayoutParams(side_gradient_params);

            dubai_integrated_transport_network.setGravity(0x11 | 0x05);

            RelativeLayout.LayoutParams dubaiArrowParams = (RelativeLayout.LayoutParams) dubai_integrated_transport_network_arrow.getLayoutParams();
            // Setting ALIGN_PARENT_RIGHT to 0 removes that rule before adding ALIGN_PARENT_LEFT;
            // if both stayed set, the arrow would stretch between the two edges instead of moving.
            // Rotating by 180 degrees makes the same arrow drawable point the other way.
            dubaiArrowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            dubaiArrowParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            dubai_integrated_transport_network_arrow.setImageResource(R.drawable.right_arraw_blue_new);
            dubai_integrated_transport_network_arrow.setRotation(180);


            // The same mirroring is repeated for each service row: text gravity changes, the arrow
            // moves to the left edge and is rotated.
            metroAr.setGravity(0x11 | 0x05);
            RelativeLayout.LayoutParams metroArrowParams = (RelativeLayout.LayoutParams) metroArrow.getLayoutParams();
            metroArrowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            metroArrowParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            metroArrow.setImageResource(R.drawable.right_arraw_blue_new);
            metroArrow.setRotation(180);

            busAr.setGravity(0x11 | 0x05);
            RelativeLayout.LayoutParams busArrowParams = (RelativeLayout.LayoutParams) busArrow.getLayoutParams();
            busArrowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            busArrowParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            busArrow.setImageResource(R.drawable.right_arraw_blue_new);
            busArrow.setRotation(180);

            tramAr.setGravity(0x11 | 0x05);
            RelativeLayout.LayoutParams tramArrowParams = (RelativeLayout.LayoutParams) tramArrow.getLayoutParams();
            tramArrowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            tramArrowParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            tramArrow.setImageResource(R.drawable.right_arraw_blue_new);
            tramArrow.setRotation(180);

            disableAr.setGravity(0x11 | 0x05);
            RelativeLayout.LayoutParams disableArrowParams = (RelativeLayout.LayoutParams) disableArrow.getLayoutParams();
            disableArrowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            disableArrowParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            disableArrow.setImageResource(R.drawable.right_arraw_blue_new);
            disableArrow.setRotation(180);

            lfAr.setGravity(0x11 | 0x05);
            RelativeLayout.LayoutParams lfArrowParams = (RelativeLayout.LayoutParams) lfArrow.getLayoutParams();
            lfArrowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            lfArrowParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lfArrow.setImageResource(R.drawable.right_arraw_blue_new);
            lfArrow.setRotation(180);

            FAQAr.setGravity(0x11 | 0x05);
            RelativeLayout.LayoutParams faqArrowParams = (RelativeLayout.LayoutParams) FAQArrow.getLayoutParams();
            faqArrowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            faqArrowParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            FAQArrow.setImageResource(R.drawable.right_arraw_blue_new);
            FAQArrow.setRotation(180);
        }

        hello_part = (RelativeLayout) v.findViewById(R.id.hello_part);
        hello_part_ar = (RelativeLayout) v.findViewById(R.id.hello_part_ar);
        public_word = (CustomFontTextView) v.findViewById(R.id.section_name_ar);
        public_next = (CustomFontTextView) v.findViewById(R.id.hello_ar);

        if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") ||
                RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") ||
                RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
            // Left-to-right locales (en, ru, hi) show hello_part and its "next" label; any other
            // locale that is not Arabic falls through both branches and both header parts stay as
            // inflated.
            hello_part_ar.setVisibility(View.GONE);
            hello_part.setVisibility(View.VISIBLE);
            // The label names whichever tile sits at index_public_fra + 1. For example, with
            // index_public_fra = 2 and index_vehicle_fra = 3 the label shows the vehicles text; if
            // no tile index matches, the label is empty.
            if (RTA.index_salic_fra == RTA.index_public_fra + 1) {
                next.setText(getResources().getString(R.string.salik_small_trim));
            } else if (RTA.index_public_fra == RTA.index_public_fra + 1) {
                next.setText(getResources().getString(R.string.public_small_trim));
            } else if (RTA.index_vehicle_fra == RTA.index_public_fra + 1) {
                next.setText(getResources().getString(R.string.vehicles_small_trim));
            } else if (RTA.index_taxi_fra == RTA.index_public_fra + 1) {
                next.setText(getResources().getString(R.string.taxi_small_trim));
            } else if (RTA.index_driver_fra == RTA.index_public_fra + 1) {
                next.setText(getResources().getString(R.string.driver_small_trim));
            } else if (RTA.index_parking_fra == RTA.index_public_fra + 1) {
                next.setText(getResources().getString(R.string.parking_small_trim));
            } else {
                next.setText("");
            }
        } else if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")) {
            // In Arabic the tiles run right to left, so the neighbour shown is the tile at
            // index_public_fra - 1 and the Arabic header part replaces the English one.
            hello_part_ar.setVisibility(View.VISIBLE);
            hello_part.setVisibility(View.GONE);

            if (RTA.index_salic_fra == RTA.index_public_fra - 1) {
                public_next.setText(getResources().getString(R.string.salik_small_trim));

            } else if (RTA.index_public_fra == RTA.index_public_fra - 1) {
                public_next.setText(getResources().getString(R.string.public_small_trim));
            } else if (RTA.index_vehicle_fra == RTA.index_public_fra - 1) {
                public_next.setText(getResources().getString(R.string.vehicles_small_trim));
            } else if (RTA.index_taxi_fra == RTA.index_public_fra - 1) {
                public_next.setText(getResources().getString(R.string.taxi_small_trim));
            } else if (RTA.index_driver_fra == RTA.index_public_fra - 1) {
                public_next.setText(getResources().getString(R.string.driver_small_trim));
            } else if (RTA.index_parking_fra == RTA.index_public_fra - 1) {
                public_next.setText(getResources().getString(R.string.parking_small_trim));
            } else {
                public_next.setText("");

            }

        }

        // Both click listeners are set whatever the locale; the Arabic label selects the previous
        // tile and the other label selects the next, matching the text each one shows.
        public_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                menuSelected.menuSelected(RTA.index_public_fra - 1, true);

            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                menuSelected.menuSelected(RTA.index_public_fra + 1, true);

            }
        });


        scrollView = (InteractiveScrollView) v.findViewById(R.id.scroll);
        // getSize returns the usable display size in pixels; only the X value is kept.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width = size.x;

        guest = (RelativeLayout) v.findViewById(R.id.guest);
        question_rel = (RelativeLayout) v.findViewById(R.id.question_rel);
        question_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The FAQ screen opens with a slide-in from the right, the same transition used
                // for the other information rows.
                Intent intent = new Intent(getActivity(), FAQNolActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.right_in, R.anim.defff);
            }
        });
        nol_relative = (RelativeLayout) v.findViewById(R.id.nol_relative);
        public_nols_pager = (ViewPager) v.findViewById(R.id.public_nols_pager);
        left_arrow_nol = (RelativeLayout) v.findViewById(R.id.left_arrow_nol);
        right_arrow_nol = (RelativeLayout) v.findViewById(R.id.right_arrow_nol);
        titles_nols = (CirclePageIndicator) v.findViewById(R.id.titles_nols);

        metro_rel = (RelativeLayout) v.findViewById(R.id.metro_rel);
        bus_rel = (RelativeLayout) v.findViewById(R.id.bus_rel);
        tram_rel = (RelativeLayout) v.findViewById(R.id.tram_rel);
        lost_and_found_rel = (RelativeLayout) v.findViewById(R.id.lost_and_found_rel);
        lost_and_found = (CustomFontTextView) v.findViewById(R.id.lost_and_found);
        lost_and_found.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));
        metro = (CustomFontTextView) v.findViewById(R.id.metro);
        metro.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));

        bus = (CustomFontTextView) v.findViewById(R.id.bus);
        bus.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));

        tram = (CustomFontTextView) v.findViewById(R.id.tram);
        tram.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));

        services = (CustomFontTextView) v.findViewById(R.id.disable);
        services.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));

        question = (CustomFontTextView) v.findViewById(R.id.question);
        question.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));
        more_txt = (CustomFontTextView) v.findViewById(R.id.more_txt);
        more_txt.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));

        check = v.findViewById(R.id.check);
        topup = v.findViewById(R.id.top_up);
        past_tra = v.findViewById(R.id.past_tra);
        fare = v.findViewById(R.id.fare_calc);
        CustomFontTextView more_txt = (CustomFontTextView) v.findViewById(R.id.more_txt);
        more_txt.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));

        personalise = v.findViewById(R.id.person_nol);
        // Copies the persisted login state into the shared RTA.Loged_in flag every time the view
        // is created.
        if (NolHistory_Model.isLogin(getActivity())) {
            RTA.Loged_in = true;
        } else {
            RTA.Loged_in = false;
        }


        // Each service tile is an included layout, so its own service_name_container is looked up
        // inside that tile and takes the click.
        RelativeLayout personalise_service_name_container = (RelativeLayout) personalise.findViewById(R.id.service_name_container);
        personalise_service_name_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), PersonlizeNolCard.class);
                startActivity(i);
                getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);
            }
        });

        RelativeLayout greens_service_name_container = (RelativeLayout) greens.findViewById(R.id.service_name_container);
        greens_service_name_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-in users go to their green points, with RTA.View_green_by marking that
                // they came from this page; guests get the calculator instead. The check runs on
                // each tap, not once at creation.
                if (NolHistory_Model.isLogin(getActivity())) {
                    RTA.View_green_by = "public";
                    Intent i = new Intent(getActivity(), green_points_view.class);
                    startActivity(i);
                    getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);

                } else {
                    Intent ii = new Intent(getActivity(), green_point_calc.class);
                    startActivity(ii);
                    getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);
                }

            }
        });


        // This listener sits on the text view itself, not on a row container as the metro, bus and
        // tram rows do.
        services.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), Disable_service.class);
                startActivity(i);
                getActivity().overridePendingTransition(R.anim.right_in, R.anim.defff);
            }
        });
        lost_and_found_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), PTLostAndFoundActivity.class);
                startActivity(i);
                getActivity().overridePendingTransition(R.anim.right_in, R.anim.defff);
            }
        });
        metro_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MetroTimeTableActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.right_in, R.anim.defff);
            }
        });
        bus_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), DubaiBusGuidesActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.right_in, R.anim.defff);
            }
        });

        dubai_integrated_transport_network_rel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // The network map PDF is looked for in the public Downloads folder under a fixed
                // file name.
                File network_file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                        + "/FullBusNetwork_sm.pdf");

                // Open the already downloaded network map, otherwise download it first
                if (network_file.exists()) {
                    network = true;
                }
                if (network) {
                    openFile(network_file);
                } else {
                    // If the file is missing, Ion downloads it to that same path and opens it when
                    // done; a failed download leaves file null, and the error pop-up is shown only
                    // while the fragment is still attached.
                    Ion.with(getActivity())
                            .load("https://downloads.transit-agency.example/links/buses/FullBusNetwork_sm.pdf")
                            .write(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                                    + "/FullBusNetwork_sm.pdf"))
                            .setCallback(new FutureCallback<File>() {
                                @Override
                                public void onCompleted(Exception e, File file) {

                                    if (file != null) {
                                        openFile(file);
                                    } else if (getActivity() != null) {
                                        PopUp.uiShowError_Portraite(getActivity(), "", "");
                                    }
                                }
                            });
                }

            }
        });

        tram_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), DubaiTramGuidesActivity.class);
                startActivity(i);
                getActivity().overridePendingTransition(R.anim.right_in, R.anim.defff);
            }
        });
        more_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity().getApplicationContext(), All_RTA_Apps.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.right_in, R.anim.defff);
            }
        });

        RelativeLayout fare_service_name_container = (RelativeLayout) fare.findViewById(R.id.service_name_container);
        fare_service_name_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The market: scheme opens the store app; when no activity handles it,
                    // ActivityNotFoundException is caught and the store web page opens in a
                    // browser instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.mdv.DubaiCompanion&hl=en")));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.mdv.DubaiCompanion&hl=en")));
                }
            }
        });

        RelativeLayout past_tra_service_name_container = (RelativeLayout) past_tra.findViewById(R.id.service_name_container);
        past_tra_service_name_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), nol_history.class);
                startActivity(i);
                getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);
            }
        });

        RelativeLayout check_service_name_container = (RelativeLayout) check.findViewById(R.id.service_name_container);
        check_service_name_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), view_nol_balance.class);
                // Started for result so that onActivityResult runs when the balance screen closes.
                startActivityForResult(i, REQUEST_VIEW_BAL);
                getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);
            }
        });
        RelativeLayout topup_service_name_container = (RelativeLayout) topup.findViewById(R.id.service_name_container);
        topup_service_name_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TopUpNol.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);
            }
        });


        left_arrow_nol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back one page, but never below page 0.
                if (public_nols_pager.getCurrentItem() > 0) {
                    public_nols_pager.setCurrentItem(public_nols_pager.getCurrentItem() - 1);
                }
            }
        });

        right_arrow_nol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "onClick: adapter 1");
                // Advances one page while the current index is below the mixed adapter's count;
                // RTA.mixed_adapter must already be set by changeView("mixes") before this arrow
                // is tapped.
                if (public_nols_pager.getCurrentItem() < RTA.mixed_adapter.getCount()) {
                    public_nols_pager.setCurrentItem(public_nols_pager.getCurrentItem() + 1);
                }
            }
        });

        public_nols_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                System.out.println("here . . . .");
                // The title above the pager follows the type of the selected page: a
                // nearest-station page shows the nearest metro text and a nol card page shows the
                // current cards text.
                if (RTA.mixed_adapter.getItem(position) instanceof Public_nearest_inner_fra) {
                    Log.d(TAG, "onPageSelected: adapter 2");
                    your_current_nol.setText(getResources().getString(R.string.nearest_metro));

                } else if (RTA.mixed_adapter.getItem(position) instanceof nol_fragment_dash) {
                    Log.d(TAG, "onPageSelected: adapter 3");
                    your_current_nol.setText(getResources().getString(R.string.your_current_nols));

                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Guest state: the guest container is shown, the nearest-station block is hidden, and
        // words in the guest description are styled for the current language.
        if (mParam1.equalsIgnoreCase("guest")) {
            Log.d(TAG, "onCreateView: mParam1.equalsIgnoreCase(\"guest\")");
            guest.setVisibility(View.VISIBLE);
            nearest_guest = (RelativeLayout) v.findViewById(R.id.guest_nearest);
            nearest_guest.setVisibility(View.GONE);
            public_desc = (CustomFontTextView) v.findViewById(R.id.guest_txt);
            public_desc.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));
            Spannable wordtoSpan = new SpannableString(public_desc.getText().toString());
            getActivity().getSharedPreferences(getActivity().getPackageName(), Context.MODE_PRIVATE);
            int register_index = public_desc.getText().toString().indexOf("SETTINGS");
            int log_index = public_desc.getText().toString().indexOf("LOGIN");
            String register_word = "";
            String log_word = "";
            String settings_word = "";

            String or_word = "OR";
            int or_index = register_index - 3;
            int last_ind = 8;
            int settings_index = 0;
            // Find the words to highlight in the guest text for the current language
            if (RTA.getSharePrefrenceLocale(getActivity().getApplicationContext()).equalsIgnoreCase("en")) {
                // English: each word's position is taken from the text resource itself, so
                // changing that text changes which ranges get bold.
                register_word = "Register";
                log_word = "Login";
                or_word = "OR";
                settings_word = "Settings";
                register_index = public_desc.getText().toString().
                        indexOf(register_word);
                log_index = public_desc.getText().toString().
                        indexOf(log_word);
                or_index = public_desc.getText().toString().
                        indexOf(or_word);

                settings_index = public_desc.getText().toString().indexOf(settings_word);
            } else if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                // Hindi: only the register and settings words are made bold, with StyleSpan;
                // setting log_index and or_index to -1 makes the shared span block below skip this
                // locale.
                register_word = "\u0932\u0949\u0917\u0907\u0928/\u092a\u0902\u091c\u0940\u092f\u0928";
                log_word = "";
                or_word = "";
                settings_word = "\u0938\u0947\u091f\u093f\u0902\u0917\u094d\u0938";


                register_index = public_desc.getText().toString().indexOf(register_word);
                log_index = -1;
                or_index = -1;
                settings_index = public_desc.getText().toString().indexOf(settings_word);

                last_ind = 8;

                try {
                    // If either word is missing, its index is -1 and setSpan throws; the exception
                    // is caught and printed and the text stays unstyled.
                    wordtoSpan.setSpan(new StyleSpan(Typeface.BOLD), register_index, register_index + register_word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    wordtoSpan.setSpan(new StyleSpan(Typeface.BOLD), settings_index, settings_index + settings_word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    public_desc.setText(wordtoSpan);
                    System.out.println("Salik_fra.onCreateView , here 1112");
                } catch (Exception ex) {
                    System.out.println("Salik_fra.onCreateView , here 1113");
                    ex.printStackTrace();
                }

            } else {
                // Arabic and every other locale that is neither en nor hi end up here and look for
                // the Arabic words.
                register_word = "التسجيل";
                settings_word = "الإعدادات";

                register_index = public_desc.getText().toString().
                        indexOf("التسجيل");
                log_index = public_desc.getText().toString().
                        indexOf("للدخول");
                or_index = public_desc.getText().toString().
                        indexOf("أو");

                settings_index = public_desc.getText().toString().indexOf(settings_word);


                // last_ind is how many characters from register_index get the bold span: 8 for
                // English, 7 here.
                last_ind = 7;

            }
            // The bold spans are applied only when the register, login and "or" words were all
            // found; last_ind is always 7 or 8 at this point, so that part of the test always
            // passes.
            if (register_index != -1 && log_index != -1 && or_index != -1 && last_ind != -1) {
                try {
                    // The register span covers last_ind characters, the login span runs from the
                    // login word to the end of the text, "or" gets two characters and settings a
                    // fixed nine; a range past the end throws and is silently ignored.
                    wordtoSpan.setSpan(new CustomTypefaceSpan("", Fonts.getTypeFace(getActivity(), "metabold")), register_index, register_index + (last_ind), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    wordtoSpan.setSpan(new CustomTypefaceSpan("", Fonts.getTypeFace(getActivity(), "metabold")), log_index, public_desc.getText().toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    wordtoSpan.setSpan(new CustomTypefaceSpan("", Fonts.getTypeFace(getActivity(), "metabold")), or_index, or_index + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    wordtoSpan.setSpan(new CustomTypefaceSpan("", Fonts.getTypeFace(getActivity(), "metabold")), settings_index, settings_index + 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    public_desc.setText(wordtoSpan);
                } catch (Exception e) {
                }
            }
            // Kept invisible until text_set ends, so the text only appears through the entrance
            // animation that onSelect starts.
            public_desc.setVisibility(View.INVISIBLE);
            // Grows from half size to full size around the view's own center; together with the
            // fade below it makes a 600 ms pop-in.
            ScaleAnimation
                    scaleAnimation = new ScaleAnimation(
                    0.5f, 1f,
                    0.5f, 1f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(600);
            scaleAnimation.setFillAfter(false);
            scaleAnimation.setFillBefore(false);

            AlphaAnimation text_alpha = new AlphaAnimation(0, 1);
            text_alpha.setFillAfter(false);
            text_alpha.setFillBefore(false);
            text_alpha.setDuration(600);

            // true makes the two animations share one interpolator; fillBefore keeps the starting
            // half-size, transparent frame applied before the set begins.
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
                    // When the animation ends, the description stays visible and the card area is
                    // hidden for both guest states.
                    public_desc.setVisibility(View.VISIBLE);

                    if (mParam1.equalsIgnoreCase("guest")) {
                        nol_relative.setVisibility(View.GONE);

                    } else if (mParam1.equalsIgnoreCase("guest_nearest")) {
                        nol_relative.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });


        } else if (mParam1.equalsIgnoreCase("nols")) {


            // Cards state: only the pop-in animation is built here; the cards adapter is attached
            // later by changeView("nols").
            ScaleAnimation
                    scaleAnimation = new ScaleAnimation(
                    0.5f, 1f,
                    0.5f, 1f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(600);
            scaleAnimation.setFillAfter(false);
            scaleAnimation.setFillBefore(false);

            AlphaAnimation text_alpha = new AlphaAnimation(0, 1);
            text_alpha.setFillAfter(false);
            text_alpha.setFillBefore(false);
            text_alpha.setDuration(600);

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

                    // endanim is set by changeView before this animation can run in this state; it
                    // tells the first card page that the entrance has finished.
                    nol_relative.setVisibility(View.VISIBLE);
                    endanim.onAnimationEnd(true);
                    System.out.println("animation endsssssss");
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        } else if (mParam1.equalsIgnoreCase("nearest_guest")) {
            Log.d(TAG, "onCreateView: (mParam1.equalsIgnoreCase(\"nearest_guest\") ");

            // Nearest-stations state for guests: the station pager, its arrows and its indicator
            // are set up.
            nearest1 = Public_nearest_inner_fra.newInstance("", "");
            nearest2 = Public_nearest_inner_fra.newInstance("", "");
            nearest3 = Public_nearest_inner_fra.newInstance("", "");

            endanim = (endanimation) nearest1;
            nearest_guest = (RelativeLayout) v.findViewById(R.id.guest_nearest);
            nearest_guest.setVisibility(View.VISIBLE);

            RelativeLayout left_arrow = (RelativeLayout) v.findViewById(R.id.left_arrow);
            RelativeLayout right_arrow = (RelativeLayout) v.findViewById(R.id.right_arrow);
            pager = (ViewPager) v.findViewById(R.id.public_nearest_pager);

            // The adapter is cached on RTA and built only once, so coming back to this page reuses
            // the same pages until something clears or replaces it.
            if (RTA.my_nearest_adpater == null) {
                if (RTA.nearest_station_list.size() > 0) {


                    Log.d(TAG, "onCreateView: RTA.nearest_station_list.size() > 0");
                    final ArrayList<NearbyStationItem> stitems_temp = RTA.nearest_station_list;
                    // stitems_temp is the same list object as RTA.nearest_station_list, so this
                    // sort reorders the shared list by distance, closest first.
                    Collections.sort(stitems_temp, new Comparator<NearbyStationItem>() {
                        @Override
                        public int compare(NearbyStationItem o1, NearbyStationItem o2) {
                            return Float.valueOf(o1.getDistence()).compareTo(Float.valueOf(o2.getDistence()));
                        }
                    });
                    ArrayList<NearbyStationItem> nearest;
                    // Show at most the four closest stations
                    if (RTA.nearest_station_list.size() > 4) {
                        Log.d(TAG, "onCreateView: RTA.nearest_station_list.size() > 4");
                        // At most four stations get pages. For example, with distances 300, 120,
                        // 800, 50, 400 and 900 the sorted list starts 50, 120, 300, 400, and those
                        // four are kept.
                        nearest = new ArrayList<NearbyStationItem>();
                        for (int i = 0; i < 4; i++) {
                            Log.d("PUBLIC_FRA", "  nearest_station_list onCreateView: " + stitems_temp.get(i).getDistence());
                            nearest.add(stitems_temp.get(i));
                        }

                    } else {
                        Log.d(TAG, "onCreateView: elseeee 11");
                        nearest = RTA.nearest_station_list;
                    }
                    Log.d(TAG, "onCreateView: adapter 5");
                    RTA.my_nearest_adpater = new nearestPagerAdapter(nearest, getChildFragmentManager());

                } else if (RTA.nearest_station_list.size() == 0 || RTA.nearest_station_list.size() < 0) {
                    Log.d(TAG, "onCreateView: else iff 22");
                    changeView("guest");

                }
            }

            Log.d(TAG, "onCreateView: adapter 6");
            // Attaching the indicator after the adapter lets it read the page count for its dots.
            pager.setAdapter(RTA.my_nearest_adpater);
            circlePageIndicator.setVisibility(View.VISIBLE);
            circlePageIndicator.setViewPager(pager);

            left_arrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pager.getCurrentItem() > 0) {
                        pager.setCurrentItem(pager.getCurrentItem() - 1);
                    }
                }
            });

            right_arrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Moves forward while the current index is below the cached adapter's count.
                    if (pager.getCurrentItem() < RTA.my_nearest_adpater.getCount()) {
                        pager.setCurrentItem(pager.getCurrentItem() + 1);
                    }
                }
            });
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Page 0 and page 1 map to nearest1 and nearest2; every later page maps to
                    // nearest3.
                    if (position == 0) {
                        endanim = (endanimation) nearest1;
                    } else if (position == 1) {
                        endanim = (endanimation) nearest2;
                    } else {
                        endanim = (endanimation) nearest3;

                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            CustomFontTextView nearest_txt = (CustomFontTextView) v.findViewById(R.id.nearest_txt);
            nearest_txt.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));
            ScaleAnimation
                    scaleAnimation = new ScaleAnimation(
                    0.5f, 1f,
                    0.5f, 1f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(600);
            scaleAnimation.setFillAfter(false);
            scaleAnimation.setFillBefore(false);

            AlphaAnimation text_alpha = new AlphaAnimation(0, 1);
            text_alpha.setFillAfter(false);
            text_alpha.setFillBefore(false);
            text_alpha.setDuration(600);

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
                    // This listener makes the station block visible, and that visibility is what
                    // undoes the GONE set at the end of onCreateView.
                    nearest_guest.setVisibility(View.VISIBLE);
                    endanim.onAnimationEnd(true);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        // This runs for every state after the branches above, so the nearest-station block always
        // starts GONE and appears only through an animation end or changeView.
        nearest_guest = (RelativeLayout) v.findViewById(R.id.guest_nearest);
        nearest_guest.setVisibility(View.GONE);
        public_desc = (CustomFontTextView) v.findViewById(R.id.guest_txt);
        public_desc.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));
        Spannable wordtoSpan = new SpannableString(public_desc.getText().toString());
        int register_index = public_desc.getText().toString().indexOf("SETTINGS");
        int log_index = public_desc.getText().toString().indexOf("LOGIN");


        // Same view as nearest_guest; changeView toggles it under this second name.
        rel = (RelativeLayout) v.findViewById(R.id.guest_nearest);

        scrollView = (InteractiveScrollView) v.findViewById(R.id.scroll);
        // Small downward arrow at the top of the footer strip, 15 dp by 8 dp.
        ImageView arrow = new ImageView(getActivity().getApplicationContext());
        arrow.setBackground(getResources().getDrawable(R.drawable.arrowtobottom));
        LinearLayout.LayoutParams arrow_params = new LinearLayout.LayoutParams((int) pxFromDp(getActivity(), 15), (int) pxFromDp(getActivity(), 8));
        // The left margin centers the arrow: with width 1080 px and density 3, 540 - (int) 22.5 =
        // 518 px, and a 45 px wide arrow starting there has its middle at about 540.
        arrow_params.setMargins(width / 2 - ((int) pxFromDp(getActivity(), 7.5f)), 0, 0, 0);
        arrow.setLayoutParams(arrow_params);

        rl = new LinearLayout(getActivity());

        rl.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout.LayoutParams params2;
        // The footer strip is 120 dp high on tablets and 70 dp on phones; the height is passed to
        // the constructor and then set again on the params.
        if (RTA.isTablet()) {
            params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) pxFromDp(getActivity(), 120));
            params2.height = (int) pxFromDp(getActivity(), 120);
        } else {
            params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) pxFromDp(getActivity(), 70));
            params2.height = (int) pxFromDp(getActivity(), 70);

        }


        View sep = new View(getActivity().getApplicationContext());

        LinearLayout.LayoutParams lr = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) pxFromDp(getActivity(), 71));
        sep.setLayoutParams(lr);


        rl.setLayoutParams(params2);

        rl.addView(arrow);

        RelativeLayout layout = (RelativeLayout) v.findViewById(R.id.driver);

        ImageView imageView = new ImageView(getActivity());
        LinearLayout.LayoutParams driverParam1;

        // Tablets get larger artwork and 90 dp icons; phones get 40 dp icons.
        if (RTA.isTablet()) {
            imageView.setImageResource(R.drawable.public_hd);
            driverParam1 = new LinearLayout.LayoutParams((int) pxFromDp(getActivity(), 90), (int) pxFromDp(getActivity(), 90));
        } else {

            imageView.setImageResource(R.drawable.public_transport_footer);
            driverParam1 = new LinearLayout.LayoutParams((int) pxFromDp(getActivity(), 40), (int) pxFromDp(getActivity(), 40));
        }
        imageView.setLayoutParams(driverParam1);


        // The first footer icon opens the public transport app's store listing, falling back from
        // the market: scheme to the web page in the same way as the fare tile.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.cysaria.publictransportation")));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.cysaria.publictransportation")));
                }
            }
        });

        ImageView wojhati = new ImageView(getActivity());
        LinearLayout.LayoutParams driverParam;

        if (RTA.isTablet()) {
            driverParam = new LinearLayout.LayoutParams((int) pxFromDp(getActivity(), 90), (int) pxFromDp(getActivity(), 90));
            wojhati.setImageResource(R.drawable.weghati_hd);
        } else {
            driverParam = new LinearLayout.LayoutParams((int) pxFromDp(getActivity(), 40), (int) pxFromDp(getActivity(), 40));
            wojhati.setImageResource(R.drawable.wojhati_app_footer);
        }

        // The second icon gets a 12 dp left margin so the two icons are spaced apart inside the
        // strip.
        driverParam.setMargins((int) pxFromDp(getActivity(), 12), 0, 0, 0);
        LinearLayout.LayoutParams wojhatiparam;
        if (RTA.isTablet()) {
            wojhatiparam = new LinearLayout.LayoutParams((int) pxFromDp(getActivity(), 90), (int) pxFromDp(getActivity(), 90));
        } else {
            wojhatiparam = new LinearLayout.LayoutParams((int) pxFromDp(getActivity(), 40), (int) pxFromDp(getActivity(), 40));
        }
        wojhatiparam.setMargins((int) pxFromDp(getActivity(), 8), 0, (int) pxFromDp(getActivity(), 12), 0);

        wojhati.setLayoutParams(driverParam);


        // This icon opens the same store listing as the fare calculator tile.
        wojhati.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.mdv.DubaiCompanion&hl=en")));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.mdv.DubaiCompanion&hl=en")));
                }
            }
        });
        // The icons sit in a horizontal scroller with no overscroll glow and no scroll bar, so
        // more icons could be added without changing the strip's height.
        horizontalScrollView = new HorizontalScrollView(getActivity());
        horizontalScrollView.setClickable(true);
        LinearLayout.LayoutParams image_param;
        if (RTA.isTablet()) {
            image_param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) pxFromDp(getActivity(), 90));
        } else {
            image_param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) pxFromDp(getActivity(), 40));

        }
        image_param.gravity = Gravity.CENTER;
        image_param.setMargins((int) pxFromDp(getActivity(), 0), (int) pxFromDp(getActivity(), 8), 0, (int) pxFromDp(getActivity(), 15));
        horizontalScrollView.setLayoutParams(image_param);
        horizontalScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        horizontalScrollView.setHorizontalScrollBarEnabled(false);
        LinearLayout scroll_view = new LinearLayout(getActivity());
        LinearLayout.LayoutParams inner_param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        inner_param.gravity = Gravity.CENTER;
        scroll_view.setLayoutParams(inner_param);

        scroll_view.setOrientation(LinearLayout.HORIZONTAL);
        // The explicit indexes fix the order: the public transport icon first, then the second app
        // icon.
        scroll_view.addView(imageView, 0);
        scroll_view.addView(wojhati, 1);

        horizontalScrollView.addView(scroll_view);

        rl.addView(horizontalScrollView);


        // The whole strip (arrow, then icon scroller) is added to the more_new container from the
        // layout.
        more_new.addView(rl);


        // Fade the dashboard indicator depending on whether the greeting is still visible
        scrollView.setOnUpListener(new InteractiveScrollView.OnupReachedListener() {
            @Override
            public void onupReached() {
                try {
                    Rect scrollBounds = new Rect();

                    // The greeting counts as on screen when its local visible rect still
                    // intersects the scroll view's bounds; the indicator fades over 200 ms, and a
                    // failed cast to Dashboard1 is caught and printed.
                    scrollView.getHitRect(scrollBounds);
                    if (hello.getLocalVisibleRect(scrollBounds)) {
                        ((Dashboard1) getActivity()).indicator.animate().alpha(1).setDuration(200);
                    } else {
                        ((Dashboard1) getActivity()).indicator.animate().alpha(0).setDuration(200);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        return v;
    }


    /**
     * Switches the page between display states and records the new one in mParam1. The state is
     * compared with ==, so callers pass the string literals used here; every exception is caught
     * and dropped, so a failure leaves the views as far as the switch got.
     */
    public void changeView(String state) {
        try {
            // nearest_guest is made VISIBLE and then GONE through rel, and the card area VISIBLE
            // and then GONE; the net result is the guest text alone.
            if (state == "guest") {

                mParam1 = "guest";
                if (nol_relative != null) {
                    nol_relative.setVisibility(View.VISIBLE);
                }
                if (guest != null) {
                    guest.setVisibility(View.VISIBLE);

                }
                if (public_desc != null) {
                    public_desc.setVisibility(View.VISIBLE);
                }
                if (nearest_guest != null) {
                    nearest_guest.setVisibility(View.VISIBLE);
                }
                if (rel != null) {
                    rel.setVisibility(View.GONE);
                }
                if (nol_relative != null) {
                    nol_relative.setVisibility(View.GONE);
                }
            }
            // Net result: guest text and card area hidden, and the station block made visible
            // through rel. The block under the guest check runs only after onCreateView has found
            // the guest view.
            if (state == "guest_nearest") {
                Log.d(TAG, "changeView: state == \"guest_nearest\"");
                mParam1 = "guest_nearest";
                if (nol_relative != null) {
                    nol_relative.setVisibility(View.VISIBLE);
                }
                if (guest != null) {
                    guest.setVisibility(View.GONE);
                    public_desc.setVisibility(View.GONE);
                    nearest_guest.setVisibility(View.GONE);
                    if (nol_relative != null) {
                        nol_relative.setVisibility(View.GONE);
                    }
                    rel.setVisibility(View.VISIBLE);

                    // Rebuilds the shared nearest adapter from the first four entries in the
                    // current order of RTA.nearest_station_list, without sorting, and replaces
                    // RTA.my_nearest_adpater for every user of it.
                    if (RTA.nearest_station_list.size() > 0) {
                        ArrayList<NearbyStationItem> nearest;
                        Log.d(TAG, "changeView: hasan hasan");
                        if (RTA.nearest_station_list.size() > 4) {
                            Log.d(TAG, "changeView:  >>> 4" );
                            nearest = new ArrayList<NearbyStationItem>();
                            for (int i = 0; i < 4; i++) {
                                Log.d("PUBLIC_FRA", "changeView: 11 11 11 ");
                                nearest.add(RTA.nearest_station_list.get(i));
                            }

                        } else {
                            Log.d(TAG, "changeView: elseeee444");
                            nearest = RTA.nearest_station_list;
                        }
                        Log.d(TAG, "changeView: adapter 7");
                        RTA.my_nearest_adpater = new nearestPagerAdapter(nearest, getChildFragmentManager());
                        pager.setAdapter(RTA.my_nearest_adpater);
                        RTA.my_nearest_adpater.notifyDataSetChanged();
                        circlePageIndicator.setVisibility(View.VISIBLE);
                        circlePageIndicator.setViewPager(pager);
                    }

                }
            }

            // Cards state: guest parts are hidden, the card area shown, and a fresh pop-in
            // animation is built for onSelect to start.
            if (state == "nols") {
                System.out.println("dash , change view to nols . . . ");
                mParam1 = "nols";
                if (guest != null) {
                    guest.setVisibility(View.GONE);
                    if (public_desc != null) {
                        public_desc.setVisibility(View.GONE);
                    }
                    if (nearest_guest != null) {
                        nearest_guest.setVisibility(View.GONE);
                    }
                    if (rel != null) {
                        rel.setVisibility(View.GONE);
                    }
                    if (nol_relative != null) {
                        nol_relative.setVisibility(View.VISIBLE);
                    }
                    System.out.println("dash , viewed  . . . . .");

                    ScaleAnimation
                            scaleAnimation = new ScaleAnimation(
                            0.5f, 1f,
                            0.5f, 1f,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                    scaleAnimation.setDuration(600);
                    scaleAnimation.setFillAfter(false);
                    scaleAnimation.setFillBefore(false);

                    AlphaAnimation text_alpha = new AlphaAnimation(0, 1);
                    text_alpha.setFillAfter(false);
                    text_alpha.setFillBefore(false);
                    text_alpha.setDuration(600);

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

                            nol_relative.setVisibility(View.VISIBLE);
                            endanim.onAnimationEnd(true);
                            System.out.println("animation endsssssss");
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    // A new card adapter replaces RTA.nols_dashboard_pager_adapter only when there
                    // is at least one card; with none, the pager keeps whatever adapter it had.
                    if (RTA.my_nols_cards.size() > 0) {

                        System.out.println("dash  , the size of the content " + RTA.my_nols_cards.size());
                        Log.d(TAG, "changeView: adapter 8");
                        RTA.nols_dashboard_pager_adapter = new NOLES__dash_pager_adapter(RTA.my_nols_cards, getChildFragmentManager());
                        public_nols_pager.setAdapter(RTA.nols_dashboard_pager_adapter);

                        RTA.nols_dashboard_pager_adapter.notifyDataSetChanged();
                        titles_nols.setVisibility(View.VISIBLE);
                        titles_nols.setViewPager(public_nols_pager);
                        // The first card page receives the end-of-animation callback.
                        endanim = (endanimation) RTA.nols_dashboard_pager_adapter.getItem(0);
                        // With a single card there is nothing to page through, so both arrows and
                        // the dot indicator are hidden.
                        if (RTA.nols_dashboard_pager_adapter.getCount() == 1) {
                            right_arrow_nol.setVisibility(View.GONE);
                            left_arrow_nol.setVisibility(View.GONE);
                            titles_nols.setVisibility(View.GONE);
                        } else {
                            right_arrow_nol.setVisibility(View.VISIBLE);
                            left_arrow_nol.setVisibility(View.VISIBLE);
                            titles_nols.setVisibility(View.VISIBLE);
                        }
                    }

                }
            } else if (state == "mixes") {
                System.out.println("mix , the wanted state is mixed . . . . ");

                // Mixed state: one pager shows both nol cards and nearest stations, using a new
                // Public_transport_mixed_adapter stored on RTA.
                mParam1 = "mixes";
                if (guest != null) {
                    guest.setVisibility(View.GONE);
                    if (public_desc != null) {
                        public_desc.setVisibility(View.GONE);
                    }
                    if (nearest_guest != null) {
                        nearest_guest.setVisibility(View.GONE);
                    }
                    if (rel != null) {
                        rel.setVisibility(View.GONE);
                    }
                    if (nol_relative != null) {
                        nol_relative.setVisibility(View.VISIBLE);
                    }
                    System.out.println("dash , viewed  . . . . .");


                    System.out.println("dash  , the size of the content " + (RTA.my_nols_cards == null ? 0 : RTA.my_nols_cards.size()));
                    Log.d(TAG, "changeView: adapter 9");
                    RTA.mixed_adapter = new Public_transport_mixed_adapter(getChildFragmentManager());

                    // Cards and stations are each added only when their list is non-empty; a null
                    // card list is handled here, while the station list is assumed to be non-null.
                    if (RTA.my_nols_cards != null && RTA.my_nols_cards.size() > 0) {
                        Log.d(TAG, "changeView: adapter 10");
                        System.out.println("mix , the nols array size : " + RTA.my_nols_cards.size());
                        RTA.mixed_adapter.Set_nol_list_fragment(RTA.my_nols_cards);
                    }
                    if (RTA.nearest_station_list.size() > 0) {
                        Log.d(TAG, "changeView: adapter 11");
                        // The title starts as the nearest metro text whenever stations are
                        // present; the page listener changes it as the user swipes.
                        your_current_nol.setText(getResources().getString(R.string.nearest_metro));
                        System.out.println("mix , the nearest array size : " + RTA.nearest_station_list.size());
                        RTA.mixed_adapter.Set_nearest_list_fragment(RTA.nearest_station_list);
                    }
                    Log.d(TAG, "changeView: adapter 12");
                    public_nols_pager.setAdapter(RTA.mixed_adapter);

                    RTA.mixed_adapter.notifyDataSetChanged();
                    titles_nols.setVisibility(View.VISIBLE);
                    titles_nols.setViewPager(public_nols_pager);
                    titles_nols.setCurrentItem(0);
                    // The first page of the mixed adapter receives the end-of-animation callback,
                    // so that page must implement endanimation or this cast throws.
                    endanim = (endanimation) RTA.mixed_adapter.getItem(0);
                    if (RTA.mixed_adapter.getCount() == 1) {
                        Log.d(TAG, "changeView: adapter 13");
                        right_arrow_nol.setVisibility(View.GONE);
                        left_arrow_nol.setVisibility(View.GONE);
                        titles_nols.setVisibility(View.GONE);
                    } else {
                        right_arrow_nol.setVisibility(View.VISIBLE);
                        left_arrow_nol.setVisibility(View.VISIBLE);
                        titles_nols.setVisibility(View.VISIBLE);
                    }

                    // This listener also keeps the dot indicator on the selected page and updates
                    // the title from the page's fragment type.
                    public_nols_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            titles_nols.setCurrentItem(position);
                            System.out.println("here . . . .");
                            if (RTA.mixed_adapter.getItem(position) instanceof Public_nearest_inner_fra) {
                                Log.d(TAG, "onPageSelected: adapter 15");
                                your_current_nol.setText(getResources().getString(R.string.nearest_metro));

                            } else if (RTA.mixed_adapter.getItem(position) instanceof nol_fragment_dash) {
                                Log.d(TAG, "onPageSelected: adapter 16");
                                your_current_nol.setText(getResources().getString(R.string.your_current_nols));

                            }

                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                    ScaleAnimation
                            scaleAnimation = new ScaleAnimation(
                            0.5f, 1f,
                            0.5f, 1f,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                    scaleAnimation.setDuration(600);
                    scaleAnimation.setFillAfter(false);
                    scaleAnimation.setFillBefore(false);

                    AlphaAnimation text_alpha = new AlphaAnimation(0, 1);
                    text_alpha.setFillAfter(false);
                    text_alpha.setFillBefore(false);
                    text_alpha.setDuration(600);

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

                            nol_relative.setVisibility(View.VISIBLE);
                            endanim.onAnimationEnd(true);
                            System.out.println("animation endsssssss");
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Forwards the uri to the attached listener; it does nothing between onDetach and the next
     * onAttach.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host must implement OnFragmentInteractionListener; otherwise attaching fails
            // with a ClassCastException naming the activity.
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that a detached fragment does not keep a reference to its old activity.
        mListener = null;
    }

    @Override
    public void onSelect(Boolean b) {
        if (greens != null) {
        }
        // true means the page has just been selected in the dashboard pager: the tiles are set up,
        // animated in, and the state's entrance animation starts.
        if (b) {

            if (check != null) {
                if (topup != null) {
                    if (greens != null) {
                        if (past_tra != null) {
                            if (personalise != null) {
                                if (fare != null) {
                                    // The six service tiles are initialized only when all six
                                    // views exist, meaning onCreateView has run; each one gets its
                                    // tile type, service type, label and the two backgrounds.
                                    FavoriteController.InitializeServiceButton(check, TilesTypes.PUBLIC_TRANSPORT,
                                            ServicesTypes.CHECK_YOUR_NOL_BALANCE, R.string.check_nol, R.drawable.roundedallsides_blue_2, R.drawable.roundedallsides_red);
                                    FavoriteController.InitializeServiceButton(topup, TilesTypes.PUBLIC_TRANSPORT,
                                            ServicesTypes.TOP_UP_NOL_CARD, R.string.top_up_card, R.drawable.roundedallsides_blue_2, R.drawable.roundedallsides_red);
                                    // The green points tile shows the view-your-points label when
                                    // RTA.loggedin is set and the calculator label otherwise.
                                    if (RTA.loggedin) {
                                        FavoriteController.InitializeServiceButton(greens, TilesTypes.PUBLIC_TRANSPORT,
                                                ServicesTypes.GREEN_POINTS_CALCULATOR, R.string.view_your_green2, R.drawable.roundedallsides_blue_2, R.drawable.roundedallsides_red);

                                    } else {
                                        FavoriteController.InitializeServiceButton(greens, TilesTypes.PUBLIC_TRANSPORT,
                                                ServicesTypes.GREEN_POINTS_CALCULATOR, R.string.green_calc, R.drawable.roundedallsides_blue_2, R.drawable.roundedallsides_red);

                                    }
                                    FavoriteController.InitializeServiceButton(past_tra, TilesTypes.PUBLIC_TRANSPORT,
                                            ServicesTypes.VIEW_PAST_TRANSACTIONS_ANDTRIPS, R.string.past_trans, R.drawable.roundedallsides_blue_2, R.drawable.roundedallsides_red);
                                    FavoriteController.InitializeServiceButton(personalise, TilesTypes.PUBLIC_TRANSPORT,
                                            ServicesTypes.PERSONALISE_NOL_CARD, R.string.person_nol, R.drawable.roundedallsides_blue_2, R.drawable.roundedallsides_red);
                                    FavoriteController.InitializeServiceButton(fare, TilesTypes.PUBLIC_TRANSPORT,
                                            ServicesTypes.WOJHAT_JOURNEY_PLANNER, R.string.wojhati_large, R.drawable.roundedallsides_blue_2, R.drawable.roundedallsides_red);
                                }
                            }

                        }
                    }

                }

            }

            // Slide the service buttons in one after another
            animate_button(getActivity(), check);
            // Tiles enter 50 ms apart: check at 0, top-up at 50, past trips at 100, green points
            // at 150, fare at 200 and personalise at 250 ms. Each delayed call reads getActivity()
            // only when it runs.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    animate_button(getActivity(), topup);
                }
            }, 50L);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    animate_button(getActivity(), past_tra);
                }
            }, 100L);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    animate_button(getActivity(), greens);
                }
            }, 150L);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    animate_button(getActivity(), fare);
                }
            }, 200L);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    animate_button(getActivity(), personalise);
                }
            }, 250L);

            // Starts text_set on the container for the current state; for the guest states the
            // card area is hidden first so it does not flash during the pop-in.
            if (mParam1 != null) {
                if (mParam1.equalsIgnoreCase("guest")) {
                    if (public_desc != null) {
                        nol_relative.setVisibility(View.GONE);
                        public_desc.startAnimation(text_set);
                    }
                }
                if (mParam1 != null) {
                    if (mParam1.equalsIgnoreCase("nearest_guest")) {
                        if (nearest_guest != null) {

                            nol_relative.setVisibility(View.GONE);
                            guest.setVisibility(View.GONE);
                            nearest_guest.startAnimation(text_set);
                        }
                    }
                }
                if (mParam1 != null) {
                    if (mParam1.equalsIgnoreCase("nols")) {
                        if (nol_relative != null) {
                            nol_relative.startAnimation(text_set);
                        }
                    }
                }
                if (mParam1 != null) {
                    if (mParam1.equalsIgnoreCase("mixes")) {
                        if (nol_relative != null) {
                            nol_relative.startAnimation(text_set);
                        }
                    }
                }
            }
        } else {
            // false means the page has been left: it scrolls to the top and hides the tiles and
            // the state container as INVISIBLE so they keep their space, ready for the next
            // entrance animation.
            if (scrollView != null) {
                scrollView.scrollTo(0, scrollView.getTop());
                scrollView.fullScroll(View.FOCUS_UP);
            }
            if (check != null) {
                check.setVisibility(View.INVISIBLE);
                if (topup != null) {
                    topup.setVisibility(View.INVISIBLE);
                }
                if (personalise != null) {
                    personalise.setVisibility(View.INVISIBLE);
                }
                if (past_tra != null) {
                    past_tra.setVisibility(View.INVISIBLE);
                }
                if (fare != null) {
                    fare.setVisibility(View.INVISIBLE);
                }
                if (greens != null) {
                    greens.setVisibility(View.INVISIBLE);
                }
                if (mParam1 != null) {
                    if (mParam1.equalsIgnoreCase("guest")) {
                        if (public_desc != null) {
                            public_desc.setVisibility(View.INVISIBLE);
                        }
                    }

                        // These checks run after the "guest" check, for the other states.
                        if (mParam1 != null) {
                            // These checks sit inside the mParam1 != null block and cover the
                            // other three states.
                            if (mParam1.equalsIgnoreCase("nearest_guest")) {
                                if (nearest_guest != null) {
                                    nearest_guest.setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                        if (mParam1 != null) {
                            if (mParam1.equalsIgnoreCase("nols")) {
                                if (nol_relative != null) {
                                    nol_relative.setVisibility(View.INVISIBLE);
                                }
                            }
                        }

                        if (mParam1 != null) {
                            if (mParam1.equalsIgnoreCase("mixes")) {
                                if (nol_relative != null) {
                                    nol_relative.setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                }
            }
        }
    }

    @Override
    public void loggedin(boolean satus) {

    }

    /**
     * Button overload of the slide-in; it works the same as the View overload, and the calls in
     * onSelect pass View fields, so they use that one.
     */
    public void animate_button(Context context, Button button) {

        final Button button1;
        button1 = button;

        // Enters from one screen width to the right and fades in over 500 ms.
        TranslateAnimation check_tr = new TranslateAnimation(
                width, 0, 0, 0
        );
        check_tr.setFillAfter(false);
        check_tr.setFillBefore(false);
        check_tr.setDuration(500);
        AlphaAnimation checkalpha = new AlphaAnimation(0, 1);
        checkalpha.setFillAfter(false);
        checkalpha.setFillBefore(false);
        checkalpha.setDuration(500);


        // After the slide, a 100 ms nudge of 15 dp to the right; fillAfter holds the view at that
        // offset until the end listener takes over.
        TranslateAnimation check_back = new TranslateAnimation(
                0, pxFromDp(getActivity(), 15), 0, 0
        );
        check_back.setFillAfter(true);
        check_back.setFillBefore(true);
        check_back.setDuration(100);
        check_back.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The button's parent must be a RelativeLayout for this cast. The left margin
                // becomes 15 dp to match the 15 dp nudge, so clearing the animation leaves the
                // button where the nudge ended without a jump.
                RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) button1.getLayoutParams();
                p.setMargins(((int) pxFromDp(getActivity(), 15)), 0,
                        ((int) pxFromDp(getActivity(), 15)),
                        ((int) pxFromDp(getActivity(), 14)));
                button1.setLayoutParams(p);
                button1.setVisibility(View.VISIBLE);
                button1.clearAnimation();


            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // set is a field shared by both overloads and overwritten by each call; each button's
        // listeners capture their own button1, so overlapping staggered calls do not interfere.
        set = new AnimationSet(true);
        set.setFillAfter(false);
        set.setFillBefore(true);

        set.addAnimation(check_tr);
        set.addAnimation(checkalpha);

        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                button1.setVisibility(View.INVISIBLE);
                RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) button1.getLayoutParams();
                // During the slide the button is laid out with no left margin and a 30 dp right
                // margin; the end listener of check_back sets the final margins.
                p.setMargins(0, 0, ((int) pxFromDp(getActivity(), 30)), ((int) pxFromDp(getActivity(), 14)));
                button1.setLayoutParams(p);

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                button1.startAnimation(check_back);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // The null check comes after the listeners are built, so a null view only skips the start
        // of the animation.
        if (button1 != null) {
            button1.startAnimation(set);
        }
    }


    /**
     * Slide-in used by onSelect: the view enters from the right while fading in, nudges 15 dp,
     * then settles with 15 dp side margins and 14 dp below. The view's layout params must be
     * RelativeLayout.LayoutParams.
     */
    public void animate_button(Context context, View btn) {

        final View button1;
        button1 = btn;

        // X moves from width pixels to 0 over 500 ms while alpha goes from 0 to 1 in parallel.
        TranslateAnimation check_tr = new TranslateAnimation(
                width, 0, 0, 0
        );
        check_tr.setFillAfter(false);
        check_tr.setFillBefore(false);
        check_tr.setDuration(500);
        AlphaAnimation checkalpha = new AlphaAnimation(0, 1);
        checkalpha.setFillAfter(false);
        checkalpha.setFillBefore(false);
        checkalpha.setDuration(500);


        // Second stage, started by the first set's end listener: a 15 dp shift held in place with
        // fillAfter.
        TranslateAnimation check_back = new TranslateAnimation(
                0, pxFromDp(getActivity(), 15), 0, 0
        );
        check_back.setFillAfter(true);
        check_back.setFillBefore(true);
        check_back.setDuration(100);
        check_back.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The margins are changed to match the shifted position before clearAnimation
                // removes the 15 dp translation, so the view keeps its place on screen.
                RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) button1.getLayoutParams();
                p.setMargins(((int) pxFromDp(getActivity(), 15)), 0,
                        ((int) pxFromDp(getActivity(), 15)),
                        ((int) pxFromDp(getActivity(), 14)));
                button1.setLayoutParams(p);
                button1.setVisibility(View.VISIBLE);
                button1.clearAnimation();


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
                // Hidden while the animation set runs; it becomes VISIBLE again only when the
                // second stage ends.
                button1.setVisibility(View.INVISIBLE);
                RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) button1.getLayoutParams();
                p.setMargins(0, 0, ((int) pxFromDp(getActivity(), 30)), ((int) pxFromDp(getActivity(), 14)));
                button1.setLayoutParams(p);

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                button1.startAnimation(check_back);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        if (button1 != null) {
            button1.startAnimation(set);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The state is picked from the shared lists on each resume: any nol cards, or failing that
        // any nearest stations, give "mixes", and otherwise "guest". A null card list falls
        // through to the station check.
        if (RTA.my_nols_cards != null) {
            if (RTA.my_nols_cards.size() > 0) {
                mParam1 = "mixes";
                changeView("mixes");
                System.out.println("cahnge to nols View  .. . . . .");

            } else if (RTA.nearest_station_list.size() > 0) {

                mParam1 = "mixes";
                changeView("mixes");

            } else {
                mParam1 = "guest";
                changeView("guest");
            }
        } else if (RTA.nearest_station_list != null) {
            if (RTA.nearest_station_list.size() > 0) {
                mParam1 = "mixes";
                changeView("mixes");
            } else {
                mParam1 = "guest";
                changeView("guest");
            }

        } else {
            mParam1 = "guest";
            changeView("guest");
        }

        try {

            if (thisVisible) {
                // order is this tile's position as the footer counts it, derived from where
                // PUBLIC_TRANSPORT sits in RTA.tilesOrder; it stays 1 if the tile is not found.
                int order = 1;
                if (RTA.getSharePrefrenceLocale(getContext()).equalsIgnoreCase("ar")) {
                    for (int j = 0; j < RTA.tilesOrder.size(); j++) {
                        if (RTA.tilesOrder.get(j) == TileId.PUBLIC_TRANSPORT) {
                            // Arabic counts from the other end: j = 0 gives 7 - 0 - 2 = 5 and j =
                            // 3 gives 2.
                            order = 7 - j - 2;
                        }
                    }
                } else {

                    for (int j = 0; j < RTA.tilesOrder.size(); j++) {
                        if (RTA.tilesOrder.get(j) == TileId.PUBLIC_TRANSPORT) {
                            // Left-to-right locales count forward: j = 0 gives 2 and j = 3 gives
                            // 5.
                            order = j + 2;
                        }
                    }
                }
                if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") ||
                        RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") ||
                        RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                    // Both branches make the same call; the footer is rebuilt with the host's
                    // dashboard pager adapter, and the host must be a Dashboard1 or the cast
                    // throws and is printed.
                    FooterController.newInstance(getActivity(), getActivity().findViewById(R.id.drawer_layout), ((Dashboard1) getActivity()).dash_pager_adapter, order).
                            SetUpView_pager_dashbaord(v);
                } else {
                    FooterController.newInstance(getActivity(), getActivity().findViewById(R.id.drawer_layout), ((Dashboard1) getActivity()).dash_pager_adapter, order).
                            SetUpView_pager_dashbaord(v);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager sets this hint as pages change; onResume reads it to decide whether to rebuild
        // the footer.
        thisVisible = isVisibleToUser;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Converts dp to pixels with the display density: 15 dp at density 2.0 gives 30 px. With a
     * null context it returns 0, so sizes built from it collapse to zero.
     */
    public float pxFromDp(Context context, float dp) {
        if (context != null) {
            return dp * context.getResources().getDisplayMetrics().density;
        }
        return 0;
    }


    /**
     * Bounce listener whose callbacks have empty bodies, so it reacts to no offset or state change
     * as written.
     */
    private BounceListener bl = new BounceListener() {
        int last_offset;
        boolean first = true;

        @Override
        public void onOffset(boolean header, int offset) {
        }

        @Override
        public void onState(boolean header, BounceScroller.State state) {


        }
    };

    /**
     * Formats a distance in meters with no decimals, in meters below 1000 and in kilometers above
     * that, with an Arabic or Latin unit suffix chosen by locale.
     */
    private String formatDistance(double distance) {
        String result;
        DecimalFormat dF = new DecimalFormat("00");
        dF.applyPattern("##");
        // The "##" pattern drops decimals and rounds half-even: 850.4 gives "850 m", and 3400
        // becomes 3.4 and gives "3 Km".
        if (distance < 1000) {
            if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ar")) {
                result = dF.format(distance) + " م";
            } else {
                result = dF.format(distance) + " m";
            }

        } else {
            double d = distance / 1000;
            if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ar")) {
                result = dF.format(d) + " كلم";
            } else {
                result = dF.format(d) + " Km";
            }

        }
        return result;
    }

    /**
     * Opens a PDF in whatever viewer handles application/pdf; any exception while building or
     * starting the intent shows the pdf-not-found pop-up if the fragment is still attached.
     */
    protected void openFile(File file) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), "application/pdf");
            // NO_HISTORY keeps the viewer out of the back stack, so leaving it returns straight to
            // the dashboard.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            startActivity(intent);
        } catch (Exception e) {
            if (getActivity() != null) {
                PopUp.uiShowError_Portraite(getActivity(), "", getResources().getString(R.string.pdf_notfound));
            }
        }
    }
}
