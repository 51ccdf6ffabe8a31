/*
 * Builds the driver-and-licensing page of a dashboard pager. onCreateView inflates the layout and
 * adapts it to the saved locale. It wires the service entries to their activities and reads cached
 * licence records to set the shared expiry and black-point state in RTA. It also uses those
 * records to choose guest or licence mode and prepares the entrance animations. onSelect(true) and
 * onResume fill a ViewPager of licence cards from the same cache or, with no records, play the
 * guest prompt's entrance, and onSelect(true) staggers slide-ins of the service buttons through
 * animate_button. onSelect(false) scrolls to the top and hides the buttons so the next selection
 * replays them, while thisVisible, set by setUserVisibleHint, gates the footer setup in onResume.
 */
package com.cysaria.rtadubai.serviceDashboard.Driver;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.google.gson.reflect.TypeToken;
import com.lifeofcoding.cacheutlislibrary.CacheUtils;
import com.cysaria.rtadubai.Interfaces.DashboardShadow;
import com.cysaria.rtadubai.Interfaces.FragmentSelected;
import com.cysaria.rtadubai.Interfaces.LoginDeleate;
import com.cysaria.rtadubai.Interfaces.onMenuSelected;
import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.MainDashboard.Tiles_package.TileId;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.renew_driver_lisence.DriverDetialsByTrafficNoEntity;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomTypefaceSpan;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;
import com.cysaria.rtadubai.projectUtils.Utils.InteractiveScrollView;
import com.cysaria.rtadubai.projectUtils.Utils.RTA_webview;
import com.cysaria.rtadubai.projectUtils.footerUtils.FooterController;
import com.cysaria.rtadubai.rightMenu.infoMenu.All_RTA_Apps;
import com.cysaria.rtadubai.serviceDashboard.Driver.ReplaceDriverLicense.Replace_License;
import com.cysaria.rtadubai.serviceDashboard.Driver.pagerAdapter.DriverServiceViewPagerAdapter;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.GreenPoint.green_points_view;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.LicenseType;
import com.cysaria.rtadubai.serviceDashboard.favorite.FavoriteController;
import com.cysaria.rtadubai.serviceDashboard.favorite.ServicesTypes;
import com.cysaria.rtadubai.serviceDashboard.favorite.TilesTypes;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.dawson.bounce.BounceListener;
import me.dawson.bounce.BounceScroller;

import org.joda.time.DateTime;
import org.joda.time.Days;

/**
 * The host activity must implement DashboardShadow, onMenuSelected and
 * OnFragmentInteractionListener, or the casts in onCreate, onCreateView and onAttach throw
 * ClassCastException. The casts to Dashboard1 sit inside try blocks that print the exception and
 * continue.
 */
public class Driver_licensing_fra extends Fragment implements FragmentSelected, LoginDeleate {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Name of the CacheUtils file holding the cached list of DriverDetialsByTrafficNoEntity.
     * onCreateView, onSelect and onResume each re-read it instead of keeping the list in a field.
     */
    private static final String CACHE_FILE_LICENSE = "cache_file_license";
    private CustomFontTextView throey, driver_desc;
    private RelativeLayout guest, rell_rel;
    private LinearLayout rl;
    /**
     * Page mode. It starts as the ARG_PARAM1 argument, then onCreateView replaces it from the
     * cache with "guest", "black_points" or "license_expired_without". onSelect and onResume set
     * "black_points" whenever cached records exist. Only "guest" and "black_points" are tested,
     * both in onCreateView.
     */
    private String mParam1;
    private String mParam2;
    /**
     * Screen width in pixels, taken in onCreateView. It is the start x of every slide-in
     * TranslateAnimation, so the buttons enter from beyond the right edge.
     */
    private int width;
    private View side_gradient;
    /**
     * Mirrors the last setUserVisibleHint value; onResume builds the footer only while it is true.
     */
    private boolean thisVisible;
    public CustomFontTextView next;
    public RelativeLayout hello_part, hello_part_ar;
    public CustomFontTextView public_word;
    public CustomFontTextView driver_next;
    public CustomFontTextView section_name_ar;
    private CustomFontTextView eyeCenterAr;
    private ImageView eyeCenterArrow, questionArrow, finesArrow;
    private CustomFontTextView questionAr;
    private CustomFontTextView finesAr;
    /**
     * set is reassigned by every animate_button call, so after a cascade it refers to the last
     * button's animation set.
     */
    private AnimationSet set, set1;
    View v;

    private RelativeLayout left_arrow, right_arrow;
    /**
     * Rebuilt on every onSelect(true) and onResume that finds cached records, each time with the
     * current RTA.driver_license_expire_days.
     */
    DriverServiceViewPagerAdapter driverServiceViewPagerAdapter;
    private View greens;
    private View theory;
    private View review;
    private View replace;
    private DashboardShadow DashboardShadow1;
    private CustomFontTextView hello, driver_title;
    private CustomFontTextView fines;

    private CustomFontTextView question;
    private CustomFontTextView eye;

    private OnFragmentInteractionListener mListener;
    private InteractiveScrollView scrollView;
    private CustomFontTextView more;
    /**
     * text_set is built only in guest mode in onCreateView and stays null otherwise; onResume
     * checks it for null before starting it.
     */
    private AnimationSet theoryset, text_set;
    private ViewPager servicePager;
    /**
     * Kept so the listener registered on an earlier pass can be removed before a new one is added.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Scroll view height in pixels. It stays -1 until the posted Runnable in onCreateView measures
     * it, which happens only on tablets.
     */
    int scrollViewHeight = -1;

    private BounceListener bl = new BounceListener() {
        int last_offset;
        boolean first = true;

        @Override
        public void onOffset(boolean up, int offset) {
        }

        @Override
        public void onState(boolean up, BounceScroller.State state) {
        }
    };

    /**
     * Both parameters go into the argument Bundle rather than fields, because the framework
     * restores arguments when it recreates the fragment. onCreate copies them back into mParam1
     * and mParam2.
     */
    public static Driver_licensing_fra newInstance(String param1, String param2) {
        Driver_licensing_fra fragment = new Driver_licensing_fra();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Wraps a Date in a Calendar of the default time zone so that CalendarToTime can read its
     * fields.
     */
    public static Calendar DateToCalendar(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }

    /**
     * Rebuilds the calendar's date at midnight as a Joda DateTime. Calendar.MONTH counts from 0
     * while Joda counts months from 1, hence the +1. Dropping the time of day makes
     * Days.daysBetween count calendar days: 23:00 on 10 March to 01:00 on 15 March gives 5 rather
     * than 4.
     */
    public static DateTime CalendarToTime(Calendar calendar) {
        return new DateTime(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), 00, 00, 00);
    }

    public Driver_licensing_fra() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for onActivityResult. The cast throws ClassCastException if the host does not
        // implement DashboardShadow; getActivity() is set here because onCreate follows onAttach.
        DashboardShadow1 = (DashboardShadow) getActivity();
        if (getArguments() != null) {
            // Argument values are loaded here, before onCreateView may overwrite mParam1 from the
            // cache.
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every request code and result code, including a cancelled result, so the host
        // gets onMenuChange(false) whenever a result comes back.
        DashboardShadow1.onMenuChange(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        v = inflater.inflate(R.layout.fragment_driver_licensing_fra, container, false);
        side_gradient = v.findViewById(R.id.side_gradient);
        guest = (RelativeLayout) v.findViewById(R.id.guest);
        hello = (CustomFontTextView) v.findViewById(R.id.hello);
        hello.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));
        section_name_ar = (CustomFontTextView) v.findViewById(R.id.section_name_ar);

        rell_rel = (RelativeLayout) v.findViewById(R.id.more_new);

        left_arrow = (RelativeLayout) v.findViewById(R.id.left_arrow);
        right_arrow = (RelativeLayout) v.findViewById(R.id.right_arrow);

        // Screen size in pixels. The width feeds the slide-ins and the arrow centring; the height
        // is captured for the tablet filler calculation further down.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width = size.x;
        int height = size.y;
        // driver_title and hello both look up R.id.hello, so both typeface calls act on the same
        // widget.
        driver_title = (CustomFontTextView) v.findViewById(R.id.hello);
        driver_title.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));

        theory = v.findViewById(R.id.theory);
        CustomFontTextView more_txt = (CustomFontTextView) v.findViewById(R.id.more_txt);
        more_txt.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));

        greens = v.findViewById(R.id.greens);
        // Each service block (theory, greens, review, replace) has its own service_name_container.
        // The lookup is therefore scoped to the block view rather than to v, so each block finds
        // its own container.
        RelativeLayout theory_service_name_container = (RelativeLayout) theory.findViewById(R.id.service_name_container);
        theory_service_name_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the theory test page in the in-app RTA_webview, passing the url and index
                // extras it reads. The bottom_in transition matches the other service blocks.
                Intent browserIntent = new Intent(getActivity(), RTA_webview.class);
                browserIntent.putExtra("url", "http://theorytest.example/theorytest/");
                browserIntent.putExtra("index", 9);
                getActivity().startActivity(browserIntent);
                getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);
            }


        });
        eyeCenterAr = (CustomFontTextView) v.findViewById(R.id.eye_center);
        eyeCenterArrow = (ImageView) v.findViewById(R.id.eye_center_arrow);

        questionAr = (CustomFontTextView) v.findViewById(R.id.question);
        questionArrow = (ImageView) v.findViewById(R.id.question_arrow);

        finesAr = (CustomFontTextView) v.findViewById(R.id.fines);
        finesArrow = (ImageView) v.findViewById(R.id.fines_arrow);
        driver_desc = (CustomFontTextView) v.findViewById(R.id.guest_txt);
        // English, Russian and Hindi keep the left-to-right header, and Arabic mirrors the
        // gradient and arrows below. Any other locale value matches neither branch and keeps the
        // layout as inflated.
        if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {

            section_name_ar.setVisibility(View.GONE);
            hello.setVisibility(View.VISIBLE);

        } else if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")) {
            // For Arabic the side gradient moves to the left edge. The left-side drawable is set,
            // ALIGN_PARENT_LEFT and ALIGN_PARENT_TOP are added, and ALIGN_PARENT_RIGHT is removed
            // so the view is not pinned to both sides.
            side_gradient.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.gradient_left_side));

            RelativeLayout.LayoutParams side_gradient_params = (RelativeLayout.LayoutParams) side_gradient.getLayoutParams();
            side_gradient_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            side_gradient_params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            side_gradient_params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            side_gradient.setLayoutParams(side_gradient_params);

            section_name_ar.setVisibility(View.VISIBLE);
            hello.setVisibility(View.GONE);

//            Fines
            finesAr.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) finesArrow.getLayoutParams();
            // addRule with 0 clears ALIGN_PARENT_RIGHT before ALIGN_PARENT_LEFT is added, moving
            // the arrow to the left. The 180 degree rotation turns the drawable to face the other
            // way for right-to-left reading. The question and eye test rows repeat the same three
            // steps.
            params4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            params4.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            finesArrow.setImageResource(R.drawable.right_arraw_new);
            finesArrow.setRotation(180);


//            Question
            questionAr.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            RelativeLayout.LayoutParams params5 = (RelativeLayout.LayoutParams) questionArrow.getLayoutParams();
            params5.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            params5.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            questionArrow.setImageResource(R.drawable.right_arraw_new);
            questionArrow.setRotation(180);

//            Eye test
            eyeCenterAr.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) eyeCenterArrow.getLayoutParams();
            params3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            params3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            eyeCenterArrow.setImageResource(R.drawable.right_arraw_new);
            eyeCenterArrow.setRotation(180);
        }

//      More
        more_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Intent uses the application context, but the launch goes through the
                // fragment's startActivity and therefore through the host activity.
                Intent intent = new Intent(getActivity().getApplicationContext(), All_RTA_Apps.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.right_in, R.anim.defff);
            }
        });

        hello = (CustomFontTextView) v.findViewById(R.id.hello);
        hello.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));

        // Captured as final so the two click listeners below can call it. The cast throws if the
        // host does not implement onMenuSelected.
        final onMenuSelected menuSelected = (onMenuSelected) getActivity();

        next = (CustomFontTextView) v.findViewById(R.id.section_name);
        next.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));
        hello_part = (RelativeLayout) v.findViewById(R.id.hello_part);
        hello_part_ar = (RelativeLayout) v.findViewById(R.id.hello_part_ar);
        public_word = (CustomFontTextView) v.findViewById(R.id.section_name_ar);
        driver_next = (CustomFontTextView) v.findViewById(R.id.hello_ar);

        // The label names the page that follows the driver page in swipe order: index_driver_fra +
        // 1 for left-to-right locales and index_driver_fra - 1 for Arabic. For example, with
        // index_driver_fra 2 and index_salic_fra 3, English shows salik_small_trim. If no tile
        // index matches, the label is empty.
        if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
            hello_part_ar.setVisibility(View.GONE);
            hello_part.setVisibility(View.VISIBLE);
            if (RTA.index_salic_fra == RTA.index_driver_fra + 1) {
                next.setText(getResources().getString(R.string.salik_small_trim));
            } else if (RTA.index_public_fra == RTA.index_driver_fra + 1) {
                next.setText(getResources().getString(R.string.public_small_trim));
            } else if (RTA.index_vehicle_fra == RTA.index_driver_fra + 1) {
                next.setText(getResources().getString(R.string.vehicles_small_trim));
            } else if (RTA.index_taxi_fra == RTA.index_driver_fra + 1) {
                next.setText(getResources().getString(R.string.taxi_small_trim));
            } else if (RTA.index_driver_fra == RTA.index_driver_fra + 1) {
                next.setText(getResources().getString(R.string.driver_small_trim));
            } else if (RTA.index_parking_fra == RTA.index_driver_fra + 1) {


                next.setText(getResources().getString(R.string.parking_small_trim));
            } else {

                next.setText("");
            }
        } else if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")) {
            hello_part_ar.setVisibility(View.VISIBLE);
            hello_part.setVisibility(View.GONE);

            if (RTA.index_salic_fra == RTA.index_driver_fra - 1) {
                driver_next.setText(getResources().getString(R.string.salik_small_trim));
            } else if (RTA.index_public_fra == RTA.index_driver_fra - 1) {
                driver_next.setText(getResources().getString(R.string.public_small_trim));
            } else if (RTA.index_vehicle_fra == RTA.index_driver_fra - 1) {
                driver_next.setText(getResources().getString(R.string.vehicles_small_trim));
            } else if (RTA.index_taxi_fra == RTA.index_driver_fra - 1) {
                driver_next.setText(getResources().getString(R.string.taxi_small_trim));
            } else if (RTA.index_driver_fra == RTA.index_driver_fra - 1) {
                driver_next.setText(getResources().getString(R.string.driver_small_trim));
            } else if (RTA.index_parking_fra == RTA.index_driver_fra - 1) {
                driver_next.setText(getResources().getString(R.string.parking_small_trim));
            } else {
                driver_next.setText("");
            }
        }
        driver_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Arabic label moves the dashboard to the previous index and the left-to-right
                // label to the next, both passing true to menuSelected. Each listener is attached
                // whatever the locale, but only the visible label can be tapped.
                menuSelected.menuSelected(RTA.index_driver_fra - 1, true);
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuSelected.menuSelected(RTA.index_driver_fra + 1, true);
            }
        });

        // read the cached license details
        CacheUtils.configureCache(getActivity());
        // readObjectFile deserialises through the Gson TypeToken so the list comes back with
        // DriverDetialsByTrafficNoEntity elements. A null result means nothing is cached, and the
        // page falls to guest mode further down.
        List<DriverDetialsByTrafficNoEntity> myClassList1 = (List<DriverDetialsByTrafficNoEntity>) CacheUtils.readObjectFile(CACHE_FILE_LICENSE, new TypeToken<List<DriverDetialsByTrafficNoEntity>>() {
        }.getType());
        if (myClassList1 != null) {
            if (myClassList1.size() > 0) {
                myClassList1.get(myClassList1.size() - 1).getExpiryDate().toString();
                // Set as soon as at least one cached record exists.
                RTA.driver_license_expire = true;
                // Only the last record in the list supplies the expiry date used for the day
                // count.
                Date expire_date = myClassList1.get(myClassList1.size() - 1).getExpiryDate();
                Calendar expire = DateToCalendar(expire_date);
                Calendar todayy = Calendar.getInstance();


                // Signed difference in calendar days from today to the expiry date, negative once
                // the licence has expired. For example, today 20 May and expiry 10 May give -10.
                Days days = Days.daysBetween(CalendarToTime(todayy), CalendarToTime(expire));

                // after compares full instants, not midnights. On the expiry day itself, an expiry
                // stored at midnight already counts as past, so the flag becomes false while days
                // is 0.
                if (todayy.after(expire))
                    RTA.driver_license_expire_future = false;
                else {
                    RTA.driver_license_expire_future = true;

                }

                // Stores the distance without its sign; the direction is kept in
                // driver_license_expire_future. In the example above, -10 becomes 10 with the flag
                // false.
                RTA.driver_license_expire_days = AbsoluteValue(days.getDays());
                if (myClassList1.size() > 0) {
                    ArrayList<DriverDetialsByTrafficNoEntity> wantedList = new ArrayList<>();
                    // RTA.blackPoints is cleared before the copy, so recreating the view does not
                    // duplicate records.
                    RTA.blackPoints.clear();
                    RTA.blackPoints.addAll(myClassList1);
                    // Any record with a positive total, compared as a Double, selects black_points
                    // mode. Records whose totals are all zero or below select
                    // license_expired_without.
                    for (int ie = 0; ie < myClassList1.size(); ie++) {
                        if (Double.valueOf(myClassList1.get(ie).getTotalBlackPoints()) > 0) {
                            wantedList.add(myClassList1.get(ie));
                        }
                    }
                    if (wantedList.size() > 0) {
                        mParam1 = "black_points";
                    } else {
                        mParam1 = "license_expired_without";
                    }

                } else {
                    mParam1 = "guest";
                }

            }
        } else {
            // No cache file or an unreadable one leaves the page in guest mode.
            mParam1 = "guest";
        }
        eye = (CustomFontTextView) v.findViewById(R.id.eye_center);
        eye.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));
        fines = (CustomFontTextView) v.findViewById(R.id.fines);
        fines.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));
        question = (CustomFontTextView) v.findViewById(R.id.question);
        question.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));
        more = (CustomFontTextView) v.findViewById(R.id.more_txt);
        more.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));
        review = v.findViewById(R.id.review);
        replace = v.findViewById(R.id.replace);
        // The review, theory and replace pieces follow the same pattern as animate_button. A 500
        // ms slide from the screen width to the resting position runs together with a fade from
        // transparent, then a 100 ms nudge of 15 dp follows.
        TranslateAnimation review_tr = new TranslateAnimation(width, 0, 0, 0);
        review_tr.setFillAfter(false);
        review_tr.setFillBefore(false);
        review_tr.setDuration(500);
        AlphaAnimation reviewalpha = new AlphaAnimation(0.0f, 1.0f);
        reviewalpha.setFillAfter(false);
        reviewalpha.setFillBefore(false);
        reviewalpha.setDuration(500);
        TranslateAnimation theory_tr = new TranslateAnimation(width, 0, 0, 0);
        theory_tr.setFillAfter(false);
        theory_tr.setFillBefore(false);
        theory_tr.setDuration(500);
        AlphaAnimation theoryalpha = new AlphaAnimation(0.0f, 1.0f);
        theoryalpha.setFillAfter(false);
        theoryalpha.setFillBefore(false);
        theoryalpha.setDuration(500);
        // Row entries open with right_in, while the service block containers further down open
        // with bottom_in.
        fines.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), LicenseType.class);
                startActivity(i);
                getActivity().overridePendingTransition(R.anim.right_in, R.anim.defff);
            }
        });
        RelativeLayout greens_name_container = (RelativeLayout) greens.findViewById(R.id.service_name_container);
        greens_name_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared RTA.View_green_by is set to "driver" before the launch; the Intent
                // itself carries no extras.
                RTA.View_green_by = "driver";
                Intent i = new Intent(getActivity(), green_points_view.class);
                startActivity(i);
                getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);
            }
        });
        RelativeLayout replace_service_name_container = (RelativeLayout) replace.findViewById(R.id.service_name_container);
        replace_service_name_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), Replace_License.class);
                startActivity(i);
                getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);
            }
        });
        question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FAQDriversAndLicenseActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.right_in, R.anim.defff);
            }
        });
        eye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), EyeTest.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.right_in, R.anim.defff);
            }
        });
        RelativeLayout review_service_name_container = (RelativeLayout) review.findViewById(R.id.service_name_container);
        review_service_name_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), Renew_license.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);
            }
        });
        // Moves the view 15 dp right over 100 ms and, with fill after, holds it there until
        // onAnimationEnd replaces the transform with real margins.
        TranslateAnimation theory_back = new TranslateAnimation(0,
                pxFromDp(getActivity(), 15f), 0, 0);
        theory_back.setFillAfter(true);
        theory_back.setFillBefore(true);
        theory_back.setDuration(100);
        theory_back.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {


                // Margins change from left 0 and right 30 dp to left 15 dp and right 15 dp. That
                // layout shift equals the 15 dp translation, so clearing the animation leaves the
                // view where it was last drawn. The view is made VISIBLE before clearAnimation
                // because it was hidden when the slide-in began.
                RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) theory
                        .getLayoutParams();
                p.setMargins((int) pxFromDp(getActivity(), 15f), 0,
                        (int) pxFromDp(getActivity(), 15f),
                        (int) pxFromDp(getActivity(), 14f));
                theory.setLayoutParams(p);
                theory.setVisibility(View.VISIBLE);
                theory.clearAnimation();


            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        TranslateAnimation review_back = new TranslateAnimation(0,
                pxFromDp(getActivity(), 15f), 0, 0);
        review_back.setFillAfter(true);
        review_back.setFillBefore(true);
        review_back.setDuration(100);
        review_back.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) review
                        .getLayoutParams();
                p.setMargins((int) pxFromDp(getActivity(), 15f), 0,
                        (int) pxFromDp(getActivity(), 15f),
                        (int) pxFromDp(getActivity(), 14f));
                review.setLayoutParams(p);
                review.setVisibility(View.VISIBLE);
                review.clearAnimation();


            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Slide and fade share one interpolator because the set is built with true. Fill before
        // applies the start frame before the first tick.
        set = new AnimationSet(true);
        set.setFillAfter(false);
        set.setFillBefore(true);
        set.addAnimation(review_tr);
        set.addAnimation(reviewalpha);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                // Hidden at start, with margins reset to left 0, right 30 dp and bottom 14 dp.
                // These margins are the base that review_back's 15 dp nudge and its final margins
                // build on.
                review.setVisibility(View.INVISIBLE);
                RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) review
                        .getLayoutParams();
                p.setMargins(0, 0,
                        (int) pxFromDp(getActivity(), 30f),
                        (int) pxFromDp(getActivity(), 14f));
                review.setLayoutParams(p);

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Chains the short nudge after the slide, so the two run in sequence rather than
                // together.
                review.startAnimation(review_back);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        // Same slide-and-fade sequence for the theory block, chaining into theory_back when it
        // ends.
        theoryset = new AnimationSet(true);
        theoryset.setFillAfter(false);
        theoryset.setFillBefore(true);
        theoryset.addAnimation(theory_tr);
        theoryset.addAnimation(theoryalpha);
        theoryset.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                theory.setVisibility(View.INVISIBLE);
                RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) theory
                        .getLayoutParams();
                p.setMargins(0, 0,
                        (int) pxFromDp(getActivity(), 30f),
                        (int) pxFromDp(getActivity(), 14f));
                theory.setLayoutParams(p);

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                theory.startAnimation(theory_back);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        TranslateAnimation replace_tr = new TranslateAnimation(width, 0, 0, 0);
        replace_tr.setFillAfter(false);
        replace_tr.setFillBefore(false);
        replace_tr.setDuration(500);
        AlphaAnimation replacealpha = new AlphaAnimation(0.0f, 1.0f);
        replacealpha.setFillAfter(false);
        replacealpha.setFillBefore(false);
        replacealpha.setDuration(500);
        TranslateAnimation green_back = new TranslateAnimation(0,
                pxFromDp(getActivity(), 15f), 0, 0);
        green_back.setFillAfter(true);
        green_back.setFillBefore(true);
        green_back.setDuration(100);
        green_back.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        final TranslateAnimation replace_back = new TranslateAnimation(0,
                pxFromDp(getActivity(), 15f), 0, 0);
        replace_back.setFillAfter(true);
        replace_back.setFillBefore(true);
        replace_back.setDuration(100);
        replace_back.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {


                RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) replace
                        .getLayoutParams();
                p.setMargins((int) pxFromDp(getActivity(), 15f), 0,
                        (int) pxFromDp(getActivity(), 15f),
                        (int) pxFromDp(getActivity(), 14f));
                replace.setLayoutParams(p);
                replace.setVisibility(View.VISIBLE);
                replace.clearAnimation();


            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Slide-in set for the replace block. Its start handler hides the view and applies the
        // same base margins as the other sets.
        set1 = new AnimationSet(true);
        set1.setFillAfter(false);
        set1.setFillBefore(true);
        set1.addAnimation(replace_tr);
        set1.addAnimation(replacealpha);
        set1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                replace.setVisibility(View.INVISIBLE);
                RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) replace
                        .getLayoutParams();
                p.setMargins(0, 0,
                        (int) pxFromDp(getActivity(), 30f),
                        (int) pxFromDp(getActivity(), 14f));
                replace.setLayoutParams(p);

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Guest mode shows the sign-in prompt and bolds its keywords for the current locale. It
        // also prepares text_set, which onSelect or onResume start when no records are cached.
        if (mParam1.equalsIgnoreCase("guest")) {
            guest.setVisibility(View.VISIBLE);

            driver_desc = (CustomFontTextView) v.findViewById(R.id.guest_txt);
            driver_desc.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));
            driver_desc.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));
            // The span is built from the layout's current text, so the indexOf searches below rely
            // on the localised string containing these exact words. A word that is missing gives
            // -1.
            Spannable wordtoSpan = new SpannableString(driver_desc.getText().toString());

            getActivity().getSharedPreferences(getActivity().getPackageName(), Context.MODE_PRIVATE);
            int redister_index = 0, settings_index = 0;
            int log_index = 0;
            int or_index = 0;
            int last_ind = 0;
            // English searches all four keywords and uses 8 as the length of the register span.
            if (RTA.getSharePrefrenceLocale(getActivity().getApplicationContext()).equalsIgnoreCase("en")) {
                redister_index = driver_desc.getText().toString().indexOf("Register");
                log_index = driver_desc.getText().toString().indexOf("Login");
                or_index = driver_desc.getText().toString().indexOf("OR");
                last_ind = 8;
                settings_index = driver_desc.getText().toString().indexOf("Settings");
            } else if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {

                // Hindi sets log_index, or_index and last_ind to -1 so the shared bolding block
                // below is skipped. Instead it bolds the combined login/register word and the
                // settings word here, using StyleSpan over their exact lengths.
                last_ind = -1;
                String register_word = "लॉगिन/पंजीयन";
                String settings_word = "सेटिंग्स";
                redister_index = driver_desc.getText().toString().indexOf(register_word);
                log_index = -1;
                or_index = -1;

                settings_index = driver_desc.getText().toString().indexOf(settings_word);
                // setSpan throws for a start of -1 when a word is absent. The try keeps view
                // creation going and leaves the text plain, because setText is never reached.
                try {

                    wordtoSpan.setSpan(new StyleSpan(Typeface.BOLD), redister_index, redister_index + register_word.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    wordtoSpan.setSpan(new StyleSpan(Typeface.BOLD), settings_index, settings_index + settings_word.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    driver_desc.setText(wordtoSpan);
                    System.out.println("Salik_fra.onCreateView , here 1112");

                } catch (Exception ex) {
                    System.out.println("Salik_fra.onCreateView , here 1113");
                    ex.printStackTrace();
                }

            } else {
                // Every locale other than en and hi searches the Arabic keywords, with 7 as the
                // register span length.
                last_ind = 7;
                redister_index = driver_desc.getText().toString().indexOf("التسجيل");
                log_index = driver_desc.getText().toString().indexOf("للدخول");
                or_index = driver_desc.getText().toString().indexOf("أو");
                settings_index = driver_desc.getText().toString().indexOf("الإعدادات");
            }

            // Bolding runs only when register, login and OR were all found and last_ind and the
            // settings index are not -1. Spans use fixed lengths: last_ind characters from the
            // register word, 2 from OR and 9 from settings. The login span runs from the login
            // word to the end of the text.
            if (redister_index != -1 && log_index != -1 && or_index != -1) {

                if (last_ind != -1 && settings_index != -1) {
                    wordtoSpan.setSpan(new CustomTypefaceSpan("", Fonts.getTypeFace(getActivity(), "metabold")), redister_index, redister_index + last_ind, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    wordtoSpan.setSpan(new CustomTypefaceSpan("", Fonts.getTypeFace(getActivity(), "metabold")), log_index, driver_desc.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    wordtoSpan.setSpan(new CustomTypefaceSpan("", Fonts.getTypeFace(getActivity(), "metabold")), or_index, or_index + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    wordtoSpan.setSpan(new CustomTypefaceSpan("", Fonts.getTypeFace(getActivity(), "metabold")), settings_index, settings_index + 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    driver_desc.setText(wordtoSpan);
                }
            }

            // Kept hidden until text_set finishes, since its end handler makes it VISIBLE. If
            // text_set never runs, the prompt stays invisible.
            driver_desc.setVisibility(View.INVISIBLE);
            // Grows from half size to full size around its own centre while fading in over 600 ms.
            ScaleAnimation scaleAnimation = new ScaleAnimation(
                    (float) 0.5, 1.0f, (float) 0.5, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(600);
            scaleAnimation.setFillAfter(false);
            scaleAnimation.setFillBefore(false);
            AlphaAnimation text_alpha = new AlphaAnimation(0.0f, 1.0f);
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
                    driver_desc.setVisibility(View.VISIBLE);
                }


                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else if (mParam1.equalsIgnoreCase("black_points")) {
            // Only the guest panel is hidden here; license_expired_without mode leaves the panel
            // as inflated.
            guest.setVisibility(View.GONE);
        }
        final InteractiveScrollView scrollView = (InteractiveScrollView) v.findViewById(R.id.scroll);
        this.scrollView = scrollView;
        if (RTA.isTablet()) {

            final int screenHeight = height;
            // Posted so that the scroll view's height is read after layout, because it is 0 before
            // layout. The filler below the content is then sized to the gap between the screen
            // height and the scroll height plus a 100dp footer, plus a dimension that getDimension
            // already gives in pixels.
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    // Read inside the Runnable, after the first layout pass, and also stored in
                    // the scrollViewHeight field.
                    scrollViewHeight = scrollView.getHeight();
                    int footer_height = (int) (pxFromDp(getContext(), 100f));
                    int scrollView_height = scrollViewHeight + footer_height;
                    // Example: screenHeight 1920, measured height 1500 and density 2 give a footer
                    // of 200 and a sum of 1700. The gap is |1920 - 1700| = 220, plus
                    // footer_add_value pixels. The abs keeps the height positive when the content
                    // is taller than the screen.
                    int addedHeight = Math.abs(screenHeight - scrollView_height) + (int) getResources().getDimension(R.dimen.footer_add_value);
                    Log.d("salik_fra", "onCreateView: === screenHeight" + screenHeight);
                    Log.d("salik_fra", "onCreateView: scrollViewHeight" + scrollViewHeight);
                    Log.d("salik_fra", "onCreateView: addedHeight" + addedHeight);
                    RelativeLayout fill_scroll_rel = (RelativeLayout) v.findViewById(R.id.fill_scroll_rel);
                    // Changing height on the existing LayoutParams has no visible effect until
                    // requestLayout schedules a new pass.
                    fill_scroll_rel.getLayoutParams().height = addedHeight;
                    fill_scroll_rel.requestLayout(); // Refresh view
                }
            });

        }


        // Builds the footer strip in code: a vertical LinearLayout holding a downward arrow and a
        // tappable app icon, then added to rell_rel.
        ImageView arrow = new ImageView(getActivity().getApplicationContext());
        arrow.setBackground(getResources().getDrawable(R.drawable.arrowtobottom));
        LinearLayout.LayoutParams arrow_params = new LinearLayout.LayoutParams((int) pxFromDp(getActivity(), 15f), (int) pxFromDp(getActivity(), 8f));
        // The left margin centres the 15 dp arrow: half the screen width minus half the arrow
        // width. With width 1080 and density 3 this is 540 - 22 = 518 px, since 22.5 truncates to
        // 22.
        arrow_params.setMargins((width / 2) - ((int) pxFromDp(getActivity(), 7.5f)), 0, 0, 0);
        arrow.setLayoutParams(arrow_params);
        rl = new LinearLayout(getActivity());
        rl.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams params2;
        LinearLayout.LayoutParams lr;
        if (RTA.isTablet()) {
            // Tablets get a 120 dp strip and a 90 dp icon, phones a 70 dp strip and a 40 dp icon.
            // The separator's height is the strip height plus 1 dp.
            params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) pxFromDp(getActivity(), 120f));
            params2.height = (int) pxFromDp(getActivity(), 120f);
            lr = new LinearLayout.LayoutParams((int) pxFromDp(getActivity(), 1f), (int) pxFromDp(getActivity(), 121f));

        } else {
            params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) pxFromDp(getActivity(), 70f));
            params2.height = (int) pxFromDp(getActivity(), 70f);
            lr = new LinearLayout.LayoutParams((int) pxFromDp(getActivity(), 1f), (int) pxFromDp(getActivity(), 71f));
        }
        View sep = new View(getActivity().getApplicationContext());
        sep.setLayoutParams(lr);

        rl.setLayoutParams(params2);
        rl.addView(arrow);
        RelativeLayout layout = (RelativeLayout) v.findViewById(R.id.driver);
        final ImageView imageView = new ImageView(getActivity());
        LinearLayout.LayoutParams image_param;
        if (RTA.isTablet()) {
            imageView.setImageResource(R.drawable.driver_hd);
            image_param = new LinearLayout.LayoutParams((int) pxFromDp(getActivity(), 90f), (int) pxFromDp(getActivity(), 90f));

        } else {
            imageView.setImageResource(R.drawable.drivers_footer);
            image_param = new LinearLayout.LayoutParams((int) pxFromDp(getActivity(), 40f), (int) pxFromDp(getActivity(), 40f));

        }

        // The icon is centred horizontally in the vertical strip, with 8 dp above and 15 dp below.
        image_param.gravity = Gravity.CENTER;
        image_param.setMargins((int) pxFromDp(getActivity(), 0f), (int) pxFromDp(getActivity(), 8f), 0, (int) pxFromDp(getActivity(), 15f));
        imageView.setLayoutParams(image_param);


        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tries the store app's market URI first. If no activity handles it,
                // ActivityNotFoundException falls back to the web page for the same package id.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.cysaria.driversandvehicles")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.cysaria.driversandvehicles")));
                }
            }
        });

        rl.addView(imageView);
        rell_rel.addView(rl);

        // Registered as the scroll view's up listener. On each call, whether hello is inside the
        // scroll bounds decides if Dashboard1's indicator fades in or out over 200 ms.
        scrollView.setOnUpListener(new InteractiveScrollView.OnupReachedListener() {
            @Override
            public void onupReached() {

                try {
                    Rect scrollBounds = new Rect();
                    scrollView.getHitRect(scrollBounds);
                    // getLocalVisibleRect returns true when any part of hello is visible. The
                    // Dashboard1 cast and the indicator access sit inside the try, so a different
                    // host only prints a stack trace.
                    if (hello.getLocalVisibleRect(scrollBounds)) {
                        ((Dashboard1) getActivity()).indicator.animate().alpha(1.0f).setDuration(200);
                    } else {
                        ((Dashboard1) getActivity()).indicator.animate().alpha(0.0f).setDuration(200);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        return v;
    }

    public void changeView(String type) {

    }

    @Nullable
    @Override
    public View getView() {
        return super.getView();
    }


    /**
     * Forwards only while attached; onDetach sets mListener to null, so later calls do nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rethrows with a message naming the activity, so a host that does not implement
        // OnFragmentInteractionListener fails at attach time.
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
     * FragmentSelected callback: true sets up the page's content and animations, false resets it.
     * The null checks cover a call that arrives before onCreateView has created the views.
     */
    @Override
    public void onSelect(Boolean b) {
        if (b) {
            //services favorite buttons initialization

            if (theory != null && review != null && replace != null) {
                // Each service block gets its favourite toggle bound to its tile type, service
                // type, title string and two background drawables.
                FavoriteController.InitializeServiceButton(theory, TilesTypes.DRIVER_AND_LICENSING, ServicesTypes.PRACTICE_THEORY_TEST, R.string.theory_large, R.drawable.roundedallsides_red, R.drawable.roundedallsides_blue_2);
                FavoriteController.InitializeServiceButton(greens, TilesTypes.DRIVER_AND_LICENSING, ServicesTypes.YOUR_GREEN_POINTS, R.string.view_your_green2, R.drawable.roundedallsides_red, R.drawable.roundedallsides_blue_2);
                FavoriteController.InitializeServiceButton(review, TilesTypes.DRIVER_AND_LICENSING, ServicesTypes.RENEW_DRIVERS_LICENSE, R.string.renew_driver_large, R.drawable.roundedallsides_red, R.drawable.roundedallsides_blue_2);
                FavoriteController.InitializeServiceButton(replace, TilesTypes.DRIVER_AND_LICENSING, ServicesTypes.REPLACE_DRIVERS_LICENSE, R.string.driving_replace, R.drawable.roundedallsides_red, R.drawable.roundedallsides_blue_2);
            }
            final Handler handler = new Handler();
            // Posting with a 0 delay defers the animations to a later main-thread message instead
            // of starting them inside this call.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // Guests see three buttons animate and logged-in users four, since greens
                    // animates only when RTA.Loged_in is true. Starts are spaced 50 ms apart for a
                    // cascade, for example greens at 0, theory at 50, review at 100 and replace at
                    // 150 ms.
                    if (!RTA.Loged_in) {
                        animate_button(getActivity(), theory);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                animate_button(getActivity(), review);
                            }
                        }, 50);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                animate_button(getActivity(), replace);
                            }
                        }, 100);

                    } else if (RTA.Loged_in) {
                        animate_button(getActivity(), greens);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                animate_button(getActivity(), theory);
                            }
                        }, 50);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                animate_button(getActivity(), review);
                            }
                        }, 100);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                animate_button(getActivity(), replace);
                            }
                        }, 150);

                    }

                }
            }, 0);
            try {

                CacheUtils.configureCache(getActivity());
                // Re-read on every selection, so records saved while the page was away are picked
                // up.
                ArrayList<DriverDetialsByTrafficNoEntity> myClassList1 = (ArrayList<DriverDetialsByTrafficNoEntity>) CacheUtils.readObjectFile(CACHE_FILE_LICENSE, new TypeToken<List<DriverDetialsByTrafficNoEntity>>() {
                }.getType());
                servicePager = (ViewPager) v.findViewById(R.id.service_pager);

                if (myClassList1 != null && myClassList1.size() > 0) {
                    try {
                        // Cached records switch the page to the licence card pager and hide the
                        // guest prompt.
                        mParam1 = "black_points";
                        driver_desc.setVisibility(View.GONE);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // The adapter gets the absolute day count computed in onCreateView. That count
                    // reflects the cache as it was when the view was created, not this re-read.
                    driverServiceViewPagerAdapter = new DriverServiceViewPagerAdapter(RTA.driver_license_expire_days, getFragmentManager());
                    if (servicePager != null)
                        servicePager.setAdapter(driverServiceViewPagerAdapter);
                    if (left_arrow != null && right_arrow != null)
                        left_arrow.setVisibility(View.VISIBLE);
                    right_arrow.setVisibility(View.VISIBLE);
                    if (servicePager != null)
                        servicePager.setVisibility(View.VISIBLE);
                    if (left_arrow != null && right_arrow != null) {
                        // The initial arrow state assumes page 0: left hidden, and right shown
                        // only when there is more than one card. With a single card both arrows
                        // are hidden.
                        if (driverServiceViewPagerAdapter != null && driverServiceViewPagerAdapter.getCount() > 1) {
                            left_arrow.setVisibility(View.GONE);
                            right_arrow.setVisibility(View.VISIBLE);
                        } else {
                            left_arrow.setVisibility(View.GONE);
                            right_arrow.setVisibility(View.GONE);
                        }

                        left_arrow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Bounded at page 0, so the left arrow cannot move before the
                                // first card.
                                if (servicePager.getCurrentItem() > 0)
                                    servicePager.setCurrentItem(servicePager.getCurrentItem() - 1);

                            }
                        });
                        right_arrow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                if (servicePager.getCurrentItem() < driverServiceViewPagerAdapter.getCount())
                                    servicePager.setCurrentItem(servicePager.getCurrentItem() + 1);

                            }
                        });
                    }

                    // A new listener is added on every selection, and the one added earlier is
                    // removed first.
                    if (servicePager != null)
                        servicePager.removeOnPageChangeListener(pageChangeListener);
                    if (servicePager != null)
                        servicePager.addOnPageChangeListener(pageChangeListener = new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                if (driverServiceViewPagerAdapter != null) {
                                    int pagerCount = driverServiceViewPagerAdapter.getCount();
                                    try {
                                        if (pagerCount > 0) {
                                            if (position == 0) {
                                                left_arrow.setVisibility(View.GONE);
                                            } else {
                                                left_arrow.setVisibility(View.VISIBLE);
                                            }
                                            if (position == driverServiceViewPagerAdapter.getCount() - 1) {
                                                right_arrow.setVisibility(View.GONE);
                                            } else {
                                                right_arrow.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });
                } else {
                    // With no cached records, the arrows become INVISIBLE and keep their space,
                    // the pager is removed from layout, and the guest prompt plays its
                    // scale-and-fade entrance.
                    if (left_arrow != null && right_arrow != null) {
                        left_arrow.setVisibility(View.INVISIBLE);


                        right_arrow.setVisibility(View.INVISIBLE);
                        servicePager.setVisibility(View.GONE);
                        driver_desc.startAnimation(text_set);

                    }

                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }


        } else {
            // Leaving the page resets the scroll to the top and hides the service buttons, so the
            // next onSelect(true) replays their slide-in from an invisible state.
            if (scrollView != null) {
                scrollView.scrollTo(0, scrollView.getTop());
                scrollView.fullScroll(ScrollView.FOCUS_UP);
            }
            if (review != null && replace != null && theory != null) {
                review.setVisibility(View.INVISIBLE);
                replace.setVisibility(View.INVISIBLE);
                theory.setVisibility(View.INVISIBLE);
            }


        }
    }

    /**
     * Slides view in from the right screen edge with a 500 ms fade, then nudges it 15 dp right
     * over 100 ms and turns that nudge into margins. pxFromDp reads getActivity(), so the dp sizes
     * become 0 if this runs after detach. A null view skips only the start, because the animations
     * are built first.
     */
    public void animate_button(Context context, final View view) {

        TranslateAnimation check_tr = new TranslateAnimation(width, 0, 0, 0);
        check_tr.setFillAfter(false);
        check_tr.setFillBefore(false);
        check_tr.setDuration(500);
        AlphaAnimation checkalpha = new AlphaAnimation(0.0f, 1.0f);
        checkalpha.setFillAfter(false);
        checkalpha.setFillBefore(false);
        checkalpha.setDuration(500);
        TranslateAnimation check_back = new TranslateAnimation(0,
                pxFromDp(getActivity(), 15f), 0, 0);
        check_back.setFillAfter(true);
        check_back.setFillBefore(true);
        check_back.setDuration(100);
        check_back.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {


                RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) view
                        .getLayoutParams();
                p.setMargins((int) pxFromDp(getActivity(), 15f), 0,
                        (int) pxFromDp(getActivity(), 15f),
                        (int) pxFromDp(getActivity(), 14f));
                view.setLayoutParams(p);
                view.setVisibility(View.VISIBLE);
                view.clearAnimation();


            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The start handler hides the view and pins it to left 0 and right 30 dp, so the slide
        // ends there. check_back's 15 dp nudge then lands exactly on the left 15, right 15 layout
        // that its end handler sets.
        set = new AnimationSet(true);
        set.setFillAfter(false);
        set.setFillBefore(true);
        set.addAnimation(check_tr);
        set.addAnimation(checkalpha);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                view.setVisibility(View.INVISIBLE);
                RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) view
                        .getLayoutParams();
                p.setMargins(0, 0,
                        (int) pxFromDp(getActivity(), 30f),
                        (int) pxFromDp(getActivity(), 14f));
                view.setLayoutParams(p);

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Started from the set's end so the nudge follows the slide. Fill after holds the
                // shifted frame until the margins take over.
                view.startAnimation(check_back);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        if (view != null)
            view.startAnimation(set);
    }

    @Override
    public void loggedin(boolean satus) {
    }


    /**
     * Converts dp to pixels by display density. For example, 15 dp at density 2.625 gives 39.375,
     * which callers truncate to 39 with their int cast. A null context, which getActivity()
     * returns once detached, yields 0 instead of throwing.
     */
    public float pxFromDp(final Context context, final float dp) {
        if (context != null)

        {
            return dp * context.getResources().getDisplayMetrics().density;
        } else return 0;
    }

    /**
     * Returns the magnitude of a, and 0 for 0. Integer.MIN_VALUE has no positive int counterpart,
     * so 0 - a overflows back to Integer.MIN_VALUE.
     */
    public static int AbsoluteValue(int a) {
        if (a <= 0) {
            return 0 - a;
        } else {
            return a;
        }
    }

    /**
     * Repeats onSelect's pager setup on every resume. Then, while this page is the visible one, it
     * builds a FooterController for the drawer layout and the dashboard pager adapter at this
     * tile's position.
     */
    @Override
    public void onResume() {
        super.onResume();
        CacheUtils.configureCache(getActivity());
        ArrayList<DriverDetialsByTrafficNoEntity> myClassList1 = (ArrayList<DriverDetialsByTrafficNoEntity>) CacheUtils.readObjectFile(CACHE_FILE_LICENSE, new TypeToken<List<DriverDetialsByTrafficNoEntity>>() {
        }.getType());
        // v is the root from onCreateView, which runs before onResume in the fragment lifecycle.
        servicePager = (ViewPager) v.findViewById(R.id.service_pager);
        if (myClassList1 != null && myClassList1.size() > 0) {
            try {
                mParam1 = "black_points";
                driver_desc.setVisibility(View.GONE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            driverServiceViewPagerAdapter = new DriverServiceViewPagerAdapter(RTA.driver_license_expire_days, getFragmentManager());
            try {
                servicePager.setAdapter(driverServiceViewPagerAdapter);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            left_arrow.setVisibility(View.VISIBLE);
            right_arrow.setVisibility(View.VISIBLE);
            servicePager.setVisibility(View.VISIBLE);
            if (driverServiceViewPagerAdapter != null && driverServiceViewPagerAdapter.getCount() > 1) {
                left_arrow.setVisibility(View.GONE);
                right_arrow.setVisibility(View.VISIBLE);
            } else {
                left_arrow.setVisibility(View.GONE);
                right_arrow.setVisibility(View.GONE);
            }

            left_arrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (servicePager.getCurrentItem() > 0)
                        servicePager.setCurrentItem(servicePager.getCurrentItem() - 1);


                }
            });
            right_arrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (servicePager.getCurrentItem() < driverServiceViewPagerAdapter.getCount())
                        servicePager.setCurrentItem(servicePager.getCurrentItem() + 1);

                }
            });
            // Removing the earlier listener before adding the new one keeps one listener from this
            // fragment on the pager at a time, across both resumes and selections.
            servicePager.removeOnPageChangeListener(pageChangeListener);
            servicePager.addOnPageChangeListener(pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    if (driverServiceViewPagerAdapter != null) {
                        int pagerCount = driverServiceViewPagerAdapter.getCount();
                        try {
                            if (pagerCount > 0) {
                                if (position == 0) {
                                    left_arrow.setVisibility(View.GONE);
                                } else {
                                    left_arrow.setVisibility(View.VISIBLE);
                                }
                                if (position == driverServiceViewPagerAdapter.getCount() - 1) {
                                    right_arrow.setVisibility(View.GONE);
                                } else {
                                    right_arrow.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {

            // Each view is null-checked separately here. text_set is null outside guest mode, and
            // in that case the prompt is not animated.
            if (left_arrow != null) {
                left_arrow.setVisibility(View.INVISIBLE);
            }
            if (right_arrow != null) {
                right_arrow.setVisibility(View.INVISIBLE);
            }
            if (servicePager != null) {
                servicePager.setVisibility(View.GONE);
            }

            if (driver_desc != null && text_set != null)
                driver_desc.startAnimation(text_set);

        }
        try {
            if (thisVisible) {
                // position defaults to 1 when DRIVER is absent from RTA.tilesOrder. Left-to-right
                // locales use index + 2, while Arabic counts from the other end with (7 - index) -
                // 2. For example, DRIVER at index 1 gives 3 in English and 4 in Arabic.
                int position = 1;
                if (RTA.getSharePrefrenceLocale(getContext()).equalsIgnoreCase("ar")) {

                    for (int is = 0; is < RTA.tilesOrder.size(); is++) {
                        if (RTA.tilesOrder.get(is) == TileId.DRIVER)
                            position = (7 - is) - 2;

                    }
                } else {
                    for (int is = 0; is < RTA.tilesOrder.size(); is++) {
                        if (RTA.tilesOrder.get(is) == TileId.DRIVER)
                            position = is + 2;
                    }
                }


                if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {


                    // FooterController takes the host's drawer layout, the dashboard's pager
                    // adapter and the computed position, then sets itself up on this page's root
                    // view. The Dashboard1 cast is inside the try, so a different host only prints
                    // a stack trace.
                    FooterController localFooterController = FooterController.newInstance(getActivity(), getActivity().findViewById(
                            R.id.drawer_layout), ((Dashboard1) getActivity()).dash_pager_adapter, position);
                    localFooterController.SetUpView_pager_dashbaord(v);
                } else {
                    FooterController localFooterController = FooterController.newInstance(getActivity(), getActivity().findViewById(
                            R.id.drawer_layout), ((Dashboard1) getActivity()).dash_pager_adapter, position);
                    localFooterController.SetUpView_pager_dashbaord(v);
                }


            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only recorded here. onResume reads it, so a visibility change with no following resume
        // does not rebuild the footer.
        thisVisible = isVisibleToUser;

    }

    /**
     * Contract checked by the cast in onAttach; within this class, onButtonPressed is its only
     * caller.
     */
    public interface OnFragmentInteractionListener {

        void onFragmentInteraction(Uri uri);
    }


}
