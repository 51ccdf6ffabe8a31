/*
 * Shows the taxi-booking form, where the user picks one of three vehicle kinds, may type
 * instructions for the driver, and taps book to send a Taxi_order to the TaxiPopUps activity as
 * JSON. The host sets userLocation and calls UpdateLayout to show the pickup street. userLocation
 * must be set before book is tapped, because the order is built from it. The saved locale is read
 * in findViews, onCreateView and onClick. When it is "ar", a mirrored set of views is bound and
 * shown and the padding rules are mirrored. When the popup returns with the booking request code,
 * the host activity is closed.
 */
package com.cysaria.rtadubai.serviceDashboard.Taxi.bookTaxi.screensFragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.google.android.m4b.maps.model.LatLng;
import com.google.gson.Gson;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.User;
import com.cysaria.rtadubai.backend.Entity.taxiEntities.GeoLocationEntity;
import com.cysaria.rtadubai.backend.Entity.taxiEntities.Taxi_Booking;
import com.cysaria.rtadubai.backend.Entity.taxiEntities.Taxi_order;
import com.cysaria.rtadubai.backend.Model.taxi.BookTaxiModel;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomProgressDialog;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.pop_ups.TaxiPopUps;
import com.cysaria.rtadubai.serviceDashboard.Taxi.bookTaxi.BookTaxi;

import java.util.Calendar;

/**
 * One onClick handler serves every clickable view. It compares the tapped view by identity with
 * the fields that findViews bound.
 */
public class SearchForTaxisFragment extends Fragment implements View.OnClickListener {

    /**
     * Kept as a field so the global-layout listener in onCreateView can measure the visible frame
     * after inflation.
     */
    private View rootView;
    //------------------------------------------------------------------------------------------------------------------
    private RelativeLayout rootLayout;
    /**
     * Scrolled to the bottom whenever the layout listener decides the soft keyboard is open, so
     * the instructions field and book button stay visible.
     */
    private ScrollView scrollLayout;
    private RelativeLayout container;
    private CustomFontTextView timeText;
    private CustomFontTextView timeValue;
    private CustomFontTextView currentLocationLayout;
    private CustomFontTextView currentLocationValue;
    private CustomFontTextView taxiTypeTextView;
    /**
     * Both rows exist in the layout. onCreateView shows the one that matches the locale and hides
     * the other.
     */
    private LinearLayout taxisLinearLayout,taxisLinearLayoutAr;
    /**
     * Only the icon for the current locale gets a click listener in findViews. onClick still
     * accepts either one.
     */
    private ImageView icEditLocationAr,icEditLocation;
    /**
     * These fields are bound to the "_ar" ids or the plain ids depending on locale, so the rest of
     * the class works with one set of fields in both languages.
     */
    private RelativeLayout taxiNormalRelative;
    private ImageView taxiNormalIcon;
    private CustomFontTextView taxiNormalTextView;
    private RelativeLayout taxiVanRelative;
    private ImageView taxiVanIcon;
    private CustomFontTextView taxiPriceVanTextView;
    private RelativeLayout taxiWomenRelative;
    /**
     * The containers are the click targets. Their background colour and side padding mark which
     * vehicle is selected.
     */
    private RelativeLayout taxiNormalContainer;
    private RelativeLayout taxiVanContainer;
    private RelativeLayout taxiWomenContainer;
    private ImageView taxiWomenIcon;
    private CustomFontTextView taxiWomenTextView;
    private CustomFontTextView instructionsForTheDriverTextView;
    private EditText instructionsEditText;
    /**
     * Starts the order flow through createOrderObjectAndOpenSearchingPopup.
     */
    private CustomFontTextView bookButton;
    //------------------------------------------------------------------------------------------------------------------
    public int vehicleType = 1;
    //------------------------------------------------------------------------------------------------------------------
    private ProgressDialog progressDialog_;
    //------------------------------------------------------------------------------------------------------------------
    private BookTaxiModel bookingModel;
    /**
     * Request code passed to startActivityForResult. onActivityResult matches on it.
     */
    private final int BOOKING_SUCCESS = 7;
    //------------------------------------------------------------------------------------------------------------------
    private Taxi_order order;
    private Taxi_Booking taxi_booking;
    //------------------------------------------------------------------------------------------------------------------
    public GeoLocationEntity userLocation;

    /**
     * Uses the window token of whichever view currently has focus. If nothing has focus, the
     * keyboard is left alone.
     */
    void hideKeyboard() {
        //hide soft keyboard
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        //hide soft keyboard
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Walks the whole view tree depth first. Every view that is not an EditText, including
     * container ViewGroups, gets a touch listener that hides the keyboard.
     */
    public void setupUI(View view) {
        if (!(view instanceof EditText)) {
            // setOnTouchListener replaces any touch listener the view already had. EditTexts are
            // skipped, so tapping one does not close the keyboard it opens.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    hideKeyboard();
                    // Returning false leaves the event unconsumed, so clicks and scrolling on the
                    // touched view still work.
                    return false;
                }
            });
        }
        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    /**
     * findViews must run before setupUI and the locale block, because both rely on the fields it
     * binds.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        if (RTA.isTablet()) {
            rootView = inflater.inflate(R.layout.fragment_search_for_taxis_tab, container, false);

        } else {
            rootView = inflater.inflate(R.layout.fragment_search_for_taxis, container, false);
        }
        findViews(rootView);
        //------------------------------------------------------------------------------------------------------------------
        setupUI(rootView);
        //------------------------------------------------------------------------------------------------------------------
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Receives the part of the window not covered by system decorations or the
                // keyboard.
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootView.getRootView().getHeight();

                // r.bottom is the position above soft keypad or device button.
                // if keypad is shown, the r.bottom is smaller than that before.
                int keypadHeight = screenHeight - r.bottom;

                if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
                    // is keyboard is shown, scroll the scrollView to the bottom
                    scrollLayout.fullScroll(View.FOCUS_DOWN);
                }
            }
        });
        //------------------------------------------------------------------------------------------------------------------
        if (Looper.myLooper() == null)
            Looper.prepare();
        // The Arabic check compares the saved locale case-insensitively with "ar". Any other value
        // selects the left-to-right views.
        String locale = RTA.getSharePrefrenceLocale(getContext());
        if (locale.equalsIgnoreCase("ar")) {
            taxisLinearLayoutAr.setVisibility(View.VISIBLE);
            taxisLinearLayout.setVisibility(View.GONE);
            icEditLocation.setVisibility(View.GONE);
            icEditLocationAr.setVisibility(View.VISIBLE);
        } else {
            taxisLinearLayoutAr.setVisibility(View.GONE);
            taxisLinearLayout.setVisibility(View.VISIBLE);
            icEditLocation.setVisibility(View.VISIBLE);
            icEditLocationAr.setVisibility(View.GONE);
        }
        //------------------------------------------------------------------------------------------------------------------
        progressDialog_ = CustomProgressDialog.ctor(getActivity());
        // Keeps the keyboard closed when the screen first appears, even though the instructions
        // field can take focus.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog_ = CustomProgressDialog.ctor(getActivity());
    }

    /**
     * The locale decides which ids are bound. The containers, icons and text views for the other
     * language stay unbound and get no listeners.
     */
    private void findViews(View rootView) {
        rootLayout = (RelativeLayout) rootView.findViewById(R.id.rootLayout);
        scrollLayout = (ScrollView) rootView.findViewById(R.id.scroll_layout);
        container = (RelativeLayout) rootView.findViewById(R.id.container);
        timeText = (CustomFontTextView) rootView.findViewById(R.id.time_text);
        timeValue = (CustomFontTextView) rootView.findViewById(R.id.time_value);
        currentLocationLayout = (CustomFontTextView) rootView.findViewById(R.id.current_location_layout);
        currentLocationValue = (CustomFontTextView) rootView.findViewById(R.id.current_location_value);
        taxiTypeTextView = (CustomFontTextView) rootView.findViewById(R.id.taxi_type_text_view);
        taxisLinearLayout = (LinearLayout) rootView.findViewById(R.id.taxis_linear_layout);
        taxisLinearLayoutAr = (LinearLayout) rootView.findViewById(R.id.taxis_linear_layout_ar);
        icEditLocationAr = (ImageView) rootView.findViewById(R.id.ic_edit_location_ar);
        icEditLocation = (ImageView) rootView.findViewById(R.id.ic_edit_location);
        // Re-reads the locale instead of reusing the value from onCreateView, because this runs
        // before that block.
        if (RTA.getSharePrefrenceLocale(getContext()).equalsIgnoreCase("ar")) {
            taxiNormalRelative = (RelativeLayout) rootView.findViewById(R.id.taxi_normal_relative_ar);
            taxiNormalIcon = (ImageView) rootView.findViewById(R.id.taxi_normal_icon_ar);
            taxiNormalTextView = (CustomFontTextView) rootView.findViewById(R.id.taxi_normal_text_view_ar);
            taxiVanRelative = (RelativeLayout) rootView.findViewById(R.id.taxi_van_relative_ar);
            taxiVanIcon = (ImageView) rootView.findViewById(R.id.taxi_van_icon_ar);
            taxiPriceVanTextView = (CustomFontTextView) rootView.findViewById(R.id.taxi_price_van_text_view_ar);
            taxiWomenRelative = (RelativeLayout) rootView.findViewById(R.id.taxi_women_relative_ar);
            taxiNormalContainer = (RelativeLayout) rootView.findViewById(R.id.taxi_normal_container_ar);
            taxiVanContainer = (RelativeLayout) rootView.findViewById(R.id.taxi_van_container_ar);
            taxiWomenContainer = (RelativeLayout) rootView.findViewById(R.id.taxi_women_container_ar);
            taxiWomenIcon = (ImageView) rootView.findViewById(R.id.taxi_women_icon_ar);
            taxiWomenTextView = (CustomFontTextView) rootView.findViewById(R.id.taxi_women_text_view_ar);
            icEditLocationAr.setOnClickListener(this);
        } else {
            taxiNormalRelative = (RelativeLayout) rootView.findViewById(R.id.taxi_normal_relative);
            taxiNormalIcon = (ImageView) rootView.findViewById(R.id.taxi_normal_icon);
            taxiNormalTextView = (CustomFontTextView) rootView.findViewById(R.id.taxi_normal_text_view);
            taxiVanRelative = (RelativeLayout) rootView.findViewById(R.id.taxi_van_relative);
            taxiVanIcon = (ImageView) rootView.findViewById(R.id.taxi_van_icon);
            taxiPriceVanTextView = (CustomFontTextView) rootView.findViewById(R.id.taxi_price_van_text_view);
            taxiWomenRelative = (RelativeLayout) rootView.findViewById(R.id.taxi_women_relative);
            taxiNormalContainer = (RelativeLayout) rootView.findViewById(R.id.taxi_normal_container);
            taxiVanContainer = (RelativeLayout) rootView.findViewById(R.id.taxi_van_container);
            taxiWomenContainer = (RelativeLayout) rootView.findViewById(R.id.taxi_women_container);
            taxiWomenIcon = (ImageView) rootView.findViewById(R.id.taxi_women_icon);
            taxiWomenTextView = (CustomFontTextView) rootView.findViewById(R.id.taxi_women_text_view);
            icEditLocation.setOnClickListener(this);
        }
        instructionsForTheDriverTextView = (CustomFontTextView) rootView.findViewById(R.id.instructions_for_the_driver_text_view);
        instructionsEditText = (EditText) rootView.findViewById(R.id.instructions_edit_text);
        bookButton = (CustomFontTextView) rootView.findViewById(R.id.book_button);
        // These listeners are set after the locale branch, so they attach to whichever container
        // set was bound.
        taxiNormalContainer.setOnClickListener(this);
        taxiVanContainer.setOnClickListener(this);
        taxiWomenContainer.setOnClickListener(this);
        bookButton.setOnClickListener(this);
    }

    /**
     * Each vehicle branch restyles all three containers, not just the tapped one, so exactly one
     * looks selected afterwards. It then records the vehicle code.
     */
    @Override
    public void onClick(View v) {
        if (v == taxiNormalContainer) {
            String locale = RTA.getSharePrefrenceLocale(getContext());
            if (locale.equalsIgnoreCase("ar")) {
                // Selected container: 2 dp left, top and right, and 5 dp bottom. In the Arabic
                // branch the two unselected ones lose their right padding; in the English branch
                // they lose their left.
                taxiNormalContainer.setPadding(pxFromDp(getContext(), 2), pxFromDp(getContext(), 2), pxFromDp(getContext(), 2), pxFromDp(getContext(), 5));
                taxiVanContainer.setPadding(pxFromDp(getContext(), 2), pxFromDp(getContext(), 2), pxFromDp(getContext(), 0), pxFromDp(getContext(), 5));
                taxiWomenContainer.setPadding(pxFromDp(getContext(), 2), pxFromDp(getContext(), 2), pxFromDp(getContext(), 0), pxFromDp(getContext(), 5));
            } else {
                taxiNormalContainer.setPadding(pxFromDp(getContext(), 2), pxFromDp(getContext(), 2), pxFromDp(getContext(), 2), pxFromDp(getContext(), 5));
                taxiVanContainer.setPadding(pxFromDp(getContext(), 0), pxFromDp(getContext(), 2), pxFromDp(getContext(), 2), pxFromDp(getContext(), 5));
                taxiWomenContainer.setPadding(pxFromDp(getContext(), 0), pxFromDp(getContext(), 2), pxFromDp(getContext(), 2), pxFromDp(getContext(), 5));
            }
            // The selected container and icon take #171c8f and the other two take #e1e1e1. Only
            // the normal and women labels switch between "metabold" and "metanormal"; the van
            // label's font is not touched.
            taxiNormalContainer.setBackgroundColor(Color.parseColor("#171c8f"));
            taxiVanContainer.setBackgroundColor(Color.parseColor("#e1e1e1"));
            taxiWomenContainer.setBackgroundColor(Color.parseColor("#e1e1e1"));
            taxiNormalIcon.setColorFilter(Color.parseColor("#171c8f"));
            taxiVanIcon.setColorFilter(Color.parseColor("#e1e1e1"));
            taxiWomenIcon.setColorFilter(Color.parseColor("#e1e1e1"));
            taxiNormalTextView.setTypeface(Fonts.getTypeFace(getContext(), "metabold"));
            taxiWomenTextView.setTypeface(Fonts.getTypeFace(getContext(), "metanormal"));
            vehicleType = 1;
        } else if (v == taxiVanContainer) {
            String locale = RTA.getSharePrefrenceLocale(getContext());
            if (locale.equalsIgnoreCase("ar")) {
                // With van selected in Arabic, normal loses its left padding and women its right.
                // The English branch below swaps those sides.
                taxiNormalContainer.setPadding(pxFromDp(getContext(), 0), pxFromDp(getContext(), 2), pxFromDp(getContext(), 2), pxFromDp(getContext(), 5));
                taxiVanContainer.setPadding(pxFromDp(getContext(), 2), pxFromDp(getContext(), 2), pxFromDp(getContext(), 2), pxFromDp(getContext(), 5));
                taxiWomenContainer.setPadding(pxFromDp(getContext(), 2), pxFromDp(getContext(), 2), pxFromDp(getContext(), 0), pxFromDp(getContext(), 5));
            } else {
                taxiNormalContainer.setPadding(pxFromDp(getContext(), 2), pxFromDp(getContext(), 2), pxFromDp(getContext(), 0), pxFromDp(getContext(), 5));
                taxiVanContainer.setPadding(pxFromDp(getContext(), 2), pxFromDp(getContext(), 2), pxFromDp(getContext(), 2), pxFromDp(getContext(), 5));
                taxiWomenContainer.setPadding(pxFromDp(getContext(), 0), pxFromDp(getContext(), 2), pxFromDp(getContext(), 2), pxFromDp(getContext(), 5));
            }
            taxiNormalContainer.setBackgroundColor(Color.parseColor("#e1e1e1"));
            taxiVanContainer.setBackgroundColor(Color.parseColor("#171c8f"));
            taxiWomenContainer.setBackgroundColor(Color.parseColor("#e1e1e1"));
            taxiNormalIcon.setColorFilter(Color.parseColor("#e1e1e1"));
            taxiVanIcon.setColorFilter(Color.parseColor("#171c8f"));
            taxiWomenIcon.setColorFilter(Color.parseColor("#e1e1e1"));
            // Selecting van sets both other labels back to the normal font.
            taxiNormalTextView.setTypeface(Fonts.getTypeFace(getContext(), "metanormal"));
            taxiWomenTextView.setTypeface(Fonts.getTypeFace(getContext(), "metanormal"));
            vehicleType = 2;
        } else if (v == taxiWomenContainer) {
            String locale = RTA.getSharePrefrenceLocale(getContext());
            if (locale.equalsIgnoreCase("ar")) {
                // With women selected in Arabic, normal and van both lose their left padding. In
                // English they lose their right.
                taxiNormalContainer.setPadding(pxFromDp(getContext(), 0), pxFromDp(getContext(), 2), pxFromDp(getContext(), 2), pxFromDp(getContext(), 5));
                taxiVanContainer.setPadding(pxFromDp(getContext(), 0), pxFromDp(getContext(), 2), pxFromDp(getContext(), 2), pxFromDp(getContext(), 5));
                taxiWomenContainer.setPadding(pxFromDp(getContext(), 2), pxFromDp(getContext(), 2), pxFromDp(getContext(), 2), pxFromDp(getContext(), 5));
            } else {
                taxiNormalContainer.setPadding(pxFromDp(getContext(), 2), pxFromDp(getContext(), 2), pxFromDp(getContext(), 0), pxFromDp(getContext(), 5));
                taxiVanContainer.setPadding(pxFromDp(getContext(), 2), pxFromDp(getContext(), 2), pxFromDp(getContext(), 0), pxFromDp(getContext(), 5));
                taxiWomenContainer.setPadding(pxFromDp(getContext(), 2), pxFromDp(getContext(), 2), pxFromDp(getContext(), 2), pxFromDp(getContext(), 5));
            }
            taxiNormalContainer.setBackgroundColor(Color.parseColor("#e1e1e1"));
            taxiVanContainer.setBackgroundColor(Color.parseColor("#e1e1e1"));
            taxiWomenContainer.setBackgroundColor(Color.parseColor("#171c8f"));
            taxiNormalIcon.setColorFilter(Color.parseColor("#e1e1e1"));
            taxiVanIcon.setColorFilter(Color.parseColor("#e1e1e1"));
            // When the women container is selected, its icon is tinted #facef9 rather than
            // #171c8f.
            taxiWomenIcon.setColorFilter(Color.parseColor("#facef9"));
            taxiNormalTextView.setTypeface(Fonts.getTypeFace(getContext(), "metanormal"));
            taxiWomenTextView.setTypeface(Fonts.getTypeFace(getContext(), "metabold"));
            vehicleType = 4;
        } else if (v == bookButton) {
            createOrderObjectAndOpenSearchingPopup();
        } else if (v == icEditLocation || v == icEditLocationAr) {
            ((BookTaxi) getActivity()).setPagerCurrentItem(0, true);
        }
    }

    /**
     * Builds the order from userLocation, the chosen vehicle code and the cached user. It
     * serializes the order and opens the popup in mode "1", waiting for a result.
     */
    private void createOrderObjectAndOpenSearchingPopup() {
        //------------------------------------------------------------------------------------------------------------------
        User user = CashUtils.GetUser();
        // Falls back to an empty passenger name when there is no cached user or no English first
        // name.
        String strName = "";
        if (user != null) {
            if (user.getFirst_name_en() != null) {
                strName = user.getFirst_name_en();
            }
            if (user.getMobile() != null) {
                String strMobile = user.getMobile();
            }
        }
        order = new Taxi_order();
        // The same vehicle code is stored as both booking type and vehicle type. Fleet is always 1
        // on this path.
        order.setBookingType(vehicleType);
        order.setVehicleType(vehicleType);
        order.setFleet(1);
        // Throws if the host has not set userLocation before book is tapped.
        order.setPickupDetails_suburbName(userLocation.getSuburbName());
        order.setPickupDetails_streetName(userLocation.getStreetName());
        order.setPassengerLocation(userLocation.getLocationItem());
        System.out.println("track ,  SearchForTaxisFragment.createOrderObjectAndOpenSearchingPopup");
        // Unlike ValidateFormAndBookTaxi, empty instructions do not block the order here. They are
        // replaced with the text "no instructions" in both the message and pickup fields.
        if (instructionsEditText.getText().toString().length() > 0) {
            order.setMessage(instructionsEditText.getText().toString());
            System.out.println("SearchForTaxisFragment.createOrderObjectAndOpenSearchingPopup instructionsEditText"+instructionsEditText.getText().toString());
            order.setPickupDetails_instructions(instructionsEditText.getText().toString());
        } else {
            System.out.println("SearchForTaxisFragment.createOrderObjectAndOpenSearchingPopup instructionsEMPTY");
            order.setMessage("no instructions");
            order.setPickupDetails_instructions("no instructions");
        }
        order.setPassengerName(strName);
        // No destination is chosen on this screen, so the order carries a destination of LatLng(0,
        // 0).
        order.setDistinationLocation(new LatLng(0d, 0d));
        order.setOrderCalendar(Calendar.getInstance());
        // Restores the normal field background and label colour, undoing the red marking
        // ValidateFormAndBookTaxi sets on empty instructions.
        instructionsEditText.setBackgroundResource(R.drawable.roundedallsides_hares);
        instructionsForTheDriverTextView.setTextColor(Color.BLACK);
        //------------------------------------------------------------------------------------------------------------------
        if (Looper.myLooper() == null)
            Looper.prepare();
        Gson gson = new Gson();
        // The order crosses to TaxiPopUps as a JSON string under "order". The "type" extra selects
        // the popup mode, and this path uses "1".
        String order_ = gson.toJson(order, Taxi_order.class);
        Intent intent = new Intent(getActivity(), TaxiPopUps.class);
        intent.putExtra("type", "1");
        intent.putExtra("order", order_);
        // Started for a result so onActivityResult runs with BOOKING_SUCCESS when the popup
        // closes.
        startActivityForResult(intent, BOOKING_SUCCESS);
        // Sets the slide-in transition for the popup on the host activity.
        getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code for this request closes the host activity, including a cancelled popup,
        // not only a successful booking.
        if (requestCode == BOOKING_SUCCESS) {
            getActivity().finish();
            getActivity().overridePendingTransition(R.anim.defff, R.anim.bottom_out);
        }
    }

    /**
     * Sends the booking through BookTaxiModel directly. Success opens popup mode "3" with the job
     * number, and failure opens mode "2", both carrying the order JSON.
     */
    private void ValidateFormAndBookTaxi() {
        //------------------------------------------------------------------------------------------------------------------
        bookingModel = new BookTaxiModel(getActivity(), new BookTaxiModel.OnTaxiBookingResult() {
            @Override
            public void OnTaxiBookingSuccess(Taxi_Booking taxi_booked) {
                System.out.println("taxibooking, SearchForTaxisFragment.OnTaxiBookingSuccess");
                progressDialog_.dismiss();
                taxi_booking = taxi_booked;
                taxi_booking.setPassengerOrder(order);
                CashUtils.CashTaxiBooking_item(taxi_booked);
                Intent intent = new Intent(getActivity(), TaxiPopUps.class);
                Gson gson = new Gson();
                String order_ = gson.toJson(order, Taxi_order.class);
                intent.putExtra("type", "3");
                // The job number is passed under the key "refresnceNumber", spelled as it stands,
                // so the popup must read that exact key.
                intent.putExtra("refresnceNumber", taxi_booked.getJobNumber());
                intent.putExtra("order", order_);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);
            }

            @Override
            public void OnTaxiBookingFailler(String error) {
                System.out.println("taxibooking, SearchForTaxisFragment.OnTaxiBookingFailler error is : " + error);
                progressDialog_.dismiss();
                Intent intent = new Intent(getActivity(), TaxiPopUps.class);
                Gson gson = new Gson();
                String order_ = gson.toJson(order, Taxi_order.class);
                intent.putExtra("type", "2");
                intent.putExtra("order", order_);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);
            }
        });
        //------------------------------------------------------------------------------------------------------------------
        User user = CashUtils.GetUser();
        String strName = "";
        if (user != null) {
            if (user.getFirst_name_en() != null) {
                strName = user.getFirst_name_en();
            }
            if (user.getMobile() != null) {
                String strMobile = user.getMobile();
            }
        }

        // Built like the other path but with no destination set, and the instructions are copied
        // raw, even when empty.
        order = new Taxi_order();
        order.setBookingType(vehicleType);
        order.setVehicleType(vehicleType);
        order.setFleet(1);
        order.setPickupDetails_suburbName(userLocation.getSuburbName());
        order.setPickupDetails_streetName(userLocation.getStreetName());
        order.setPassengerLocation(userLocation.getLocationItem());
        order.setPickupDetails_instructions(instructionsEditText.getText().toString());
        order.setMessage(instructionsEditText.getText().toString());
        order.setPassengerName(strName);
        System.out.println("track ,  SearchForTaxisFragment.createOrderObjectAndOpenSearchingPopup 1");
        order.setOrderCalendar(Calendar.getInstance());


        instructionsEditText.setBackgroundResource(R.drawable.roundedallsides_hares);
        instructionsForTheDriverTextView.setTextColor(Color.BLACK);
        //------------------------------------------------------------------------------------------------------------------
        if (instructionsEditText.getText().toString().length() > 0) {
            if (Looper.myLooper() == null)
                Looper.prepare();
            // The isShowing check stops the dialog from being shown twice if this runs again while
            // a request is pending.
            if (!progressDialog_.isShowing()) {
                progressDialog_.show();
            }
            bookingModel.BookTaxi(order);
        } else {
            instructionsEditText.setBackgroundResource(R.drawable.roundedallsides_hares_red);
            instructionsForTheDriverTextView.setTextColor(Color.RED);
        }
    }

    /**
     * Multiplies dp by the display density and truncates toward zero. For example, 5 dp at density
     * 1.5 gives 7.5, which becomes 7 px, and 2 dp at density 3 gives 6 px. It returns 0 when the
     * passed context is null, though the density itself comes from the activity.
     */
    public int pxFromDp(final Context context, final float dp) {
        return context == null ? 0 : (int) (dp * getActivity().getApplicationContext().getResources().getDisplayMetrics().density);
    }

    //update the current location in UI
    public void UpdateLayout() {
        try {
            // Requires both a street number and a street name, yet shows only the street name.
            // When either is null, the previous text stays.
            if (userLocation != null && userLocation.getStreetNumber() != null && userLocation.getStreetName() != null) {
                currentLocationValue.setText(userLocation.getStreetName());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
