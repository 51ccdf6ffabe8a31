/*
 * Shows one of three panels (searching, success or timeout), chosen by the "type" intent extra,
 * and drives a taxi booking through BookTaxiModel and GetBookingStatus. In the searching case it
 * parses the order from JSON, shows the searching panel and asks BookTaxiModel to book. A
 * successful booking starts a status query. That query either caches the booking and shows the
 * success panel, re-checks once after 30 seconds, or closes the screen. The callbacks and the
 * success panel share the fields order, taxi_booking and refresnceNumber. Back press, pause and
 * stop each call cancelTask and finish the activity.
 */
package com.cysaria.rtadubai.projectUtils.pop_ups;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.taxiEntities.BookingStatus;
import com.cysaria.rtadubai.backend.Entity.taxiEntities.Taxi_Booking;
import com.cysaria.rtadubai.backend.Entity.taxiEntities.Taxi_order;
import com.cysaria.rtadubai.backend.Model.taxi.BookTaxiModel;
import com.cysaria.rtadubai.backend.Model.taxi.GetBookingStatus;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomProgressDialog;
import com.cysaria.rtadubai.projectUtils.Utils.CustomTypefaceSpan;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;

import java.util.Calendar;

public class TaxiPopUps extends FragmentActivity implements View.OnClickListener {
	
	/**
	 * Matched case-insensitively against the "type" extra in onCreate and onClick.
	 */
	public static final String TYPE_SEARCHING = "1";
	public static final String TYPE_TIMEOUT = "2";
	public static final String TYPE_SUCCESS = "3";
	
	private RelativeLayout parentView, popup, popupBody, successPopup, timeoutPopup, searchingPopup,
	popupFooterSearch, popupFooterSuccess, popupFooterTimeout;
	private View innerShadow;
	
	private CustomFontTextView congratulationsTextView, yourTaxiBookedTextView, yourRefrenceNumberTextView,
	yourRefrenceNumberValue, sorryTextView, sorryMessageTextView, searchingTextView,
	okButton, timeoutCancel, timeoutTryAgain,  searchCancelButton;
	
	private LinearLayout timeoutLinear;
	
	private ProgressBar searchProgress;
	
	private BookTaxiModel bookingModel;
	private GetBookingStatus bookingStatus;
	
	private Gson gson;
	
	private ProgressDialog progressDialog_;
	
	/**
	 * Must be supplied by the caller as the "type" extra, because onCreate and onClick call
	 * equalsIgnoreCase on it without a null check.
	 */
	private String type;
	private Taxi_order order;
	private Taxi_Booking taxi_booking;
	/**
	 * Set only when a booking succeeds, and written to the success panel only when non-null.
	 */
	private String refresnceNumber;
	/**
	 * Allows exactly one delayed re-check: the first status that is neither dispatching nor
	 * dispatched clears this and schedules a retry, and any later one closes the screen.
	 */
	boolean firstBookingStatusRequest = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_taxi_popup);

		findViews();
		progressDialog_ = CustomProgressDialog.ctor(TaxiPopUps.this);

		gson = new Gson();
		
		type = getIntent().getStringExtra("type");
		
		// Both models are built before any request is sent, so bookingStatus is already assigned
		// when this success callback uses it.
		bookingModel = new BookTaxiModel(TaxiPopUps.this, new BookTaxiModel.OnTaxiBookingResult() {
			@Override
			public void OnTaxiBookingSuccess(Taxi_Booking taxi_booked) {
				System.out.println("taxibooking, SearchForTaxisFragment.OnTaxiBookingSuccess");
				// Stamps the current time as pickup time, attaches the parsed order, and keeps the
				// job number for the success panel before the first status query.
				taxi_booking = taxi_booked;
                taxi_booking.setDateTimePickedUp_(Calendar.getInstance());
				taxi_booking.setPassengerOrder(order);
				refresnceNumber = taxi_booked.getJobNumber();
                bookingStatus.GetBookingStatus(taxi_booking);
			}
			@Override
			public void OnTaxiBookingFailler(String error) {
				System.out.println("taxibooking, SearchForTaxisFragment.OnTaxiBookingFailler error is : " + error);
				// Any booking failure goes straight to the timeout panel, from which Try again
				// resends the same order.
				showTimeoutPopup();
			}
		});
		
		bookingStatus = new GetBookingStatus(RTA.getContext(), new GetBookingStatus.OnGetBookingStatusResult() {
            @Override
            public void OnStatusResultSuccess(Taxi_Booking taxi_booked) {
                System.out.println("TaxiPopUps.OnStatusResultSuccess");
                if (taxi_booked != null) {
                    System.out.println("TaxiPopUps.OnStatusResultSuccess taxi_booked != null");
                    // Only these two statuses count as success; every other status, Not_Dispatched
                    // included, takes the retry-or-close path.
                    if (
                            taxi_booked.getStatus() == BookingStatus.Job_is_Dispatching ||
                            taxi_booked.getStatus() == BookingStatus.Job_Dispatched){
                        taxi_booking = taxi_booked;
                        taxi_booking.setDateTimePickedUp_(Calendar.getInstance());
                        // The booking is cached only here, after a dispatching or dispatched
                        // status, not when the booking call itself succeeds.
                        CashUtils.CashTaxiBooking_item(taxi_booking);
                        showSuccessPopup();
                    } else {
                        // Not dispatched yet: check once more after a delay, otherwise close
                        if (firstBookingStatusRequest) {
                            firstBookingStatusRequest = false;
                            System.out.println("TaxiPopUps.OnStatusResultSuccess, the status of booking is NOT(DISPATCHING || DISPATCHED)");
                            // The retry fires 30000 ms later and refreshes the pickup time before
                            // it queries the same booking again.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable(){
                                @Override
                                public void run(){
                                    taxi_booking.setDateTimePickedUp_(Calendar.getInstance());
                                    bookingStatus.GetBookingStatus(taxi_booking);
                                }
                            }, 30000);
                        } else onBackPressed();
                    }
                } else System.out.println("TaxiPopUps.OnStatusResultSuccess taxi_booked == null");
            }

            @Override
            public void OnStatusResultFailler(GetBookingStatus.StatusErrorType errorType, String error) {
                System.out.println("TaxiPopUps.OnStatusResultFailler: " + errorType.toString() + ", error : " + error);
                // Any status failure closes the screen through onBackPressed, which also cancels
                // the booking request and plays the exit animation.
                onBackPressed();
            }
		});
		
		if (type.equalsIgnoreCase(TYPE_SEARCHING)) {
			// Without an "order" extra, order stays null and is passed to BookTaxi as is.
			if (getIntent().hasExtra("order")) {
				String orderGson = getIntent().getStringExtra("order");
				if (orderGson != null) {
					order = gson.fromJson(orderGson, Taxi_order.class);
					if (order != null)
						System.out.println("TaxiPopUps.onCreate" + 
							order.getVehicleType() + " - " + 
							order.getMessage() + " - " + 
							order.getPassengerName());
				}
			}
			showSearchingPopup();
			bookingModel.BookTaxi(order);
		} else if (type.equalsIgnoreCase(TYPE_SUCCESS)) {
			String orderGson = getIntent().getStringExtra("order");
			if (orderGson != null) {
				order = gson.fromJson(orderGson, Taxi_order.class);
				if (order != null)
					System.out.println("TaxiPopUps.onCreate" + 
						order.getVehicleType() + " - " + 
						order.getMessage() + " - " + 
						order.getPassengerName());
			}
			showSuccessPopup();
		} else if (type.equalsIgnoreCase(TYPE_TIMEOUT)) {
			// The order is still parsed after showing the panel because Try again resends it.
			showTimeoutPopup();
			String orderGson = getIntent().getStringExtra("order");
			if (orderGson != null) {
				order = gson.fromJson(orderGson, Taxi_order.class);
				if (order != null)
					System.out.println("TaxiPopUps.onCreate" + 
						order.getVehicleType() + " - " + 
						order.getMessage() + " - " + 
						order.getPassengerName());
			}
		}
	}
	
	/**
	 * Each show method makes one body panel and its matching footer visible and hides the other
	 * two pairs, so exactly one pair is visible.
	 */
	private void showSearchingPopup() {
		searchingPopup.setVisibility(View.VISIBLE);
		popupFooterSearch.setVisibility(View.VISIBLE);
		
		successPopup.setVisibility(View.GONE);
		timeoutPopup.setVisibility(View.GONE);
		
		popupFooterSuccess.setVisibility(View.GONE);
		popupFooterTimeout.setVisibility(View.GONE);
	}
	
	private void showSuccessPopup() {
		successPopup.setVisibility(View.VISIBLE);
		popupFooterSuccess.setVisibility(View.VISIBLE);
		
		searchingPopup.setVisibility(View.GONE);
		popupFooterSearch.setVisibility(View.GONE);
		
		timeoutPopup.setVisibility(View.GONE);
		popupFooterTimeout.setVisibility(View.GONE);
		
		// Maps the status to the two-line message and the phrase inside it to bold. Not_Dispatched
		// and Job_is_Dispatching share the under-process text, and any other status leaves the
		// text unchanged.
		try {
			if (taxi_booking.getStatus() != null) {
                System.out.println("TaxiPopUps.showSuccessPopup, booking status is: " + taxi_booking.getStatus());
                if (taxi_booking.getStatus() == BookingStatus.Not_Dispatched) {
	                spannableString(getString(R.string.your_taxi_is_under_process_two_line), getString(R.string.under_process));
	            }
	            else if (taxi_booking.getStatus() == BookingStatus.Job_is_Dispatching) {
	                spannableString(getString(R.string.your_taxi_is_under_process_two_line), getString(R.string.under_process));
	            }
	            else if (taxi_booking.getStatus() == BookingStatus.Job_Dispatched) {
	                spannableString(getString(R.string.your_taxi_has_been_dispatched_and_on_the_way_two_line), getString(R.string.dispatched));
	            }
	            else if (taxi_booking.getStatus() == BookingStatus.Job_is_Picked_Up) {
	                spannableString(getString(R.string.your_taxi_is_on_its_way_to_your_destination_two_line), getString(R.string.on_its_way));
	            }
            } else System.out.println("TaxiPopUps.showSuccessPopup, your booking status is null");
		
			// Stays unchanged on the success-type path, where no booking set the reference number.
			if (refresnceNumber != null)
				yourRefrenceNumberValue.setText(refresnceNumber);
		} catch (Exception ex) { ex.printStackTrace(); }
        
	}
	
	private void showTimeoutPopup() {
		timeoutPopup.setVisibility(View.VISIBLE);
		popupFooterTimeout.setVisibility(View.VISIBLE);
		
		successPopup.setVisibility(View.GONE);
		popupFooterSuccess.setVisibility(View.GONE);
		
		searchingPopup.setVisibility(View.GONE);
		popupFooterSearch.setVisibility(View.GONE);
		
		
	}
	
	private void findViews() {
		parentView = (RelativeLayout) findViewById(R.id.parent_view);
		innerShadow = findViewById(R.id.inner_shadow);
		popup = (RelativeLayout) findViewById(R.id.popup);
		popupBody = (RelativeLayout) findViewById(R.id.popup_body);
		
		successPopup = (RelativeLayout) findViewById(R.id.success_popup);
		congratulationsTextView = (CustomFontTextView) findViewById(R.id.congratulations_text_view);
		yourTaxiBookedTextView = (CustomFontTextView) findViewById(R.id.your_taxi_booked_text_view);
		yourRefrenceNumberTextView = (CustomFontTextView) findViewById(R.id.your_refrence_number_text_view);
		yourRefrenceNumberValue = (CustomFontTextView) findViewById(R.id.your_refrence_number_value);
		
		timeoutPopup = (RelativeLayout) findViewById(R.id.timeout_popup);
		sorryTextView = (CustomFontTextView) findViewById(R.id.sorry_text_view);
		sorryMessageTextView = (CustomFontTextView) findViewById(R.id.sorry_message_text_view);
		
		searchingPopup = (RelativeLayout) findViewById(R.id.searching_popup);
		searchProgress = (ProgressBar) findViewById(R.id.search_progress);
		searchingTextView = (CustomFontTextView) findViewById(R.id.searching_text_view);
		
		popupFooterSuccess = (RelativeLayout) findViewById(R.id.popup_footer_success);
		okButton = (CustomFontTextView) findViewById(R.id.verify_button);
		
		popupFooterTimeout = (RelativeLayout) findViewById(R.id.popup_footer_timeout);
		timeoutLinear = (LinearLayout) findViewById(R.id.timeout_linear);
		timeoutCancel = (CustomFontTextView) findViewById(R.id.timeout_cancel);
		timeoutTryAgain = (CustomFontTextView) findViewById(R.id.timeout_try_again);
		
		popupFooterSearch = (RelativeLayout) findViewById(R.id.popup_footer_search);
		searchCancelButton = (CustomFontTextView) findViewById(R.id.search_cancel_button);
		
		// Only these four footer views are routed to onClick here.
		timeoutTryAgain.setOnClickListener(this);
		timeoutCancel.setOnClickListener(this);
		searchCancelButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		// The request is cancelled before finishing, and overridePendingTransition follows finish
		// so the slide-down animation applies to this exit.
		cancelTask();
		innerShadow.setVisibility(View.GONE);
		finish();
		overridePendingTransition(R.anim.defff, R.anim.bottom_out);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Leaving the foreground always ends the screen, so it never resumes with a half-finished
		// request.
		cancelTask();
		finish();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The global layout listener removes itself after the first layout pass, so it fires once
		// per resume.
		ViewTreeObserver vto = parentView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Removed first, so later layout passes do not queue more delayed tasks.
				parentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				try {
					Handler h = new Handler();
					h.postDelayed(new Runnable() {
						@Override
						public void run() {
							innerShadow.setVisibility(View.VISIBLE);
						}
					}, 370);
				} catch (Exception ex) {
					// If posting the delayed task fails, the shadow is shown at once instead.
					try {
						ex.printStackTrace();
						innerShadow.setVisibility(View.VISIBLE);
					} catch (Exception e) { e.printStackTrace(); }
				}
			}
        });
        
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		cancelTask();
		finish();
	}
	
	private void cancelTask() {
		// Only bookingModel's request is cancelled; status queries and a scheduled retry are not
		// touched here.
		if (bookingModel != null)
			bookingModel.cancelRequet();
	}
	
	@Override
	public void onClick(View v) {
		if (v == parentView) {
			// A tap on the background closes the screen only when it was opened as a timeout.
			if (type.equalsIgnoreCase(TYPE_TIMEOUT)) {
				onBackPressed();
			}
		} else {
			
			if (v == timeoutTryAgain) {
				// Resends the stored order and switches back to the searching panel.
				// firstBookingStatusRequest is not reset, so once the single retry has been used,
				// a later non-dispatched status closes the screen at once.
				ValidateFormAndBookTaxi();
				showSearchingPopup();
			} else if (v == timeoutCancel || v == searchCancelButton) {
				onBackPressed();
			} else if (v == okButton) {
				innerShadow.setVisibility(View.GONE);
				// Reports success to the caller as RESULT_OK with extra "ok" set to "register".
				setResult(Activity.RESULT_OK,
						new Intent().putExtra("ok", "register")
				);
				finish();
				overridePendingTransition(R.anim.defff, R.anim.bottom_out);
			}
		}
	}
	
	private void ValidateFormAndBookTaxi() {
		bookingModel.BookTaxi(order);
	}
	
	/**
	 * Bolds the first occurrence of boldString inside allString with the metabold typeface and
	 * puts the result in yourTaxiBookedTextView. For example, allString "Your taxi is under
	 * process" with boldString "under process" gives startIndex 13 and LastIndex 26.
	 */
	private void spannableString(String allString, String boldString) {
    	try {
    		Spannable wordToSpan = new SpannableString(allString);
        	// If boldString is not found, indexOf returns -1, setSpan throws, and the catch below
        	// leaves the text view unchanged.
        	int startIndex = allString.indexOf(boldString);
    		int LastIndex = startIndex + boldString.length();
    		try {
	    		wordToSpan.setSpan(new CustomTypefaceSpan("", Fonts.getTypeFace(TaxiPopUps.this, "metabold")), startIndex, LastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	    		yourTaxiBookedTextView.setText(wordToSpan);
    		} catch (Exception ex) {
    			System.out.println("taxi_fra.onCreateView , Exceptoin here . . . ");
    			ex.printStackTrace();
    		}
		} catch (Exception ex) { ex.printStackTrace(); }
	}

}
