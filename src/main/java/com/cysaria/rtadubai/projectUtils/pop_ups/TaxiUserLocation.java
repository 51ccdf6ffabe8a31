/*
 * A full-screen popup activity shows one of several messages, picked by the "type" intent extra.
 * The messages are a location hint with a don't-show-again checkbox, a location-not-determined or
 * outside-Dubai notice with an inline pin icon, and a cancel-booking confirmation. onCreate reads
 * the type once and sets the views and text to match, and onClick checks the clicked view against
 * that same type string to decide what to do. A click can save the checkbox choice, close the
 * popup, or send the booking parsed in onCreate to the cancellation model. onResume shows the
 * inner shadow after the first layout, and onBackPressed hides it and finishes with a slide-out
 * animation.
 */
package com.cysaria.rtadubai.projectUtils.pop_ups;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.taxiEntities.Taxi_Booking;
import com.cysaria.rtadubai.backend.Model.taxi.CancelTaxiBookingModel;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomProgressDialog;
import com.cysaria.rtadubai.projectUtils.Utils.CustomTypefaceSpan;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;
import com.cysaria.rtadubai.projectUtils.Utils.GoogleMapUtils;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;

/**
 * The activity is its own click listener, so every view registered in findViews routes to onClick,
 * which tells them apart by reference.
 */
public class TaxiUserLocation extends FragmentActivity implements View.OnClickListener{

    /** Views representing various UI components */
    private        RelativeLayout parentView, popup, popupBody,locationHintPopup, popupFooter;
    private        RelativeLayout oneRowFooter;
    private LinearLayout two_row_footer;
    private View    innerShadow;
    private CustomFontTextView yourLocationTextView;
    private CustomFontTextView messageTextView;
    private        CustomFontTextView   popupTitle, popupMessage;
    private        CustomFontTextView   okButton, noButton, yesButton;
    private        CheckBox   dontShowTextBox,dontShowTextBoxAr;
    private RelativeLayout popupDataContainer;
    private CustomFontTextView check_box_text_eng;
    private CustomFontTextView check_box_text_ar;
    private ProgressDialog progressDialog;
    private ProgressDialog dialog;
   

    /**
     * Set only in the CANCEL_BOOKING branch of onCreate and null for other types; the yes button
     * hands it to the cancellation model.
     */
    Taxi_Booking taxi_booking;

    /** Fields representing type of the message to be shown and other metadata */
    private        String type;
    /**
     * Starts true, so the hint keeps appearing unless the box is ticked; the value is saved only
     * when the ok button is pressed in hint mode.
     */
    private        boolean showYourLocationPopup = true;
    /**
     * Callers pass the constant's name in the "type" extra, which is compared with
     * equalsIgnoreCase, so "your_location_hint" also matches; MESSAGE has no branch in onCreate,
     * so that type keeps the inflated layout's defaults.
     */
    public static enum Types {
        MESSAGE,
        YOUR_LOCATION_HINT,
        LOCATION_NOT_DETERMINED,
        LOCATION_OUTSIDE_DUBAI,
        CANCEL_BOOKING
    }

    /**
     * Must run after setContentView, since findViewById searches the inflated layout; the listener
     * on innerShadow lets a tap outside the popup close it.
     */
    private void findViews() {
        parentView        = findViewById(R.id.parent_view);
        innerShadow       = findViewById(R.id.inner_shadow);
        popup             = findViewById(R.id.popup);
        popupBody         = findViewById(R.id.popup_body);
        locationHintPopup = findViewById(R.id.yout_location_popup);
        popupDataContainer = findViewById(R.id.popup_data_container);
        oneRowFooter = findViewById(R.id.one_row);
        two_row_footer=findViewById(R.id.two_row_footer);
        yourLocationTextView=findViewById(R.id.your_location_text_view);
        messageTextView=findViewById(R.id.message_text_view);
        popupTitle        = findViewById(R.id.popup_title);
        popupMessage      = findViewById(R.id.popup_message);
        dontShowTextBox   = findViewById(R.id.dont_show_text_box);
        dontShowTextBoxAr   = findViewById(R.id.dont_show_text_box_ar);
        popupFooter       = findViewById(R.id.popup_footer);
        okButton          = findViewById(R.id.verify_button);
        noButton          = findViewById(R.id.no_button);
        yesButton          = findViewById(R.id.yes_button);
        check_box_text_eng= findViewById(R.id.check_box_text_eng);
        check_box_text_ar= findViewById(R.id.check_box_text_ar);
        okButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
        yesButton.setOnClickListener(this);
        innerShadow.setOnClickListener(this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taxi_user_location_popup);
        findViews();
        // Created once here but shown only when the yes button starts a cancellation.
        dialog = CustomProgressDialog.ctor(this);
        // Without a "type" extra no branch runs and every view stays as inflated.
        if(getIntent().hasExtra("type")) {
         type = getIntent().getStringExtra("type");
            System.out.println("TaxiUserLocation.onCreate, TYPE :"+type);
            if(type.equalsIgnoreCase(Types.YOUR_LOCATION_HINT.toString())) {
                locationHintPopup.setVisibility(View.VISIBLE);
                popupDataContainer.setVisibility(View.GONE);
                dontShowTextBox.setVisibility(View.VISIBLE);
                check_box_text_eng.setVisibility(View.VISIBLE);
                // Only the English checkbox gets this listener; it copies the ticked state into
                // showYourLocationPopup, inverted.
                dontShowTextBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                            if(b) {
                                showYourLocationPopup = false;
                            }
                            else {
                                showYourLocationPopup = true;
                            }
                        }
                });
            }
            else if (type.equalsIgnoreCase(Types.LOCATION_NOT_DETERMINED.toString())) {
                locationHintPopup.setVisibility(View.GONE);
                popupDataContainer.setVisibility(View.VISIBLE);
                popupTitle.setText(R.string.location_accuracy);
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                // The appended " (  " ends in a spare space, and the ImageSpan covers just that
                // last character (length()-1 to length()), so the pin image replaces it; e.g. if
                // the text is 10 characters the builder grows to 14 and the span covers index 13
                // to 14.
                spannableStringBuilder.append(getString(R.string.location_undetermined)).append(" (  ");
                spannableStringBuilder.setSpan(
                        new ImageSpan(this,GoogleMapUtils.resizeMapIcons("user_location_pin",(int)pxFromDp(RTA.getContext(), 15), (int)pxFromDp(RTA.getContext(), 20))),
                        spannableStringBuilder.length()-1,
                        spannableStringBuilder.length(),
                        0);
                // The closing bracket is appended after setSpan, so the span stays on the
                // placeholder and the bracket text is unaffected.
                spannableStringBuilder.append(" ) ");
                spannableStringBuilder.append(getString(R.string.location_not_in_dubai_after_pin));
                popupMessage.setText(spannableStringBuilder);
                okButton.setText(R.string.go_to_map);
                okButton.setText(R.string.go_to_map);
            }
            else if (type.equalsIgnoreCase(Types.LOCATION_OUTSIDE_DUBAI.toString())) {
                locationHintPopup.setVisibility(View.GONE);
                popupDataContainer.setVisibility(View.VISIBLE);
                popupTitle.setText(R.string.sorry);
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                spannableStringBuilder.append(getString(R.string.location_not_in_dubai_before_pin)).append(" (  ");
                // Same pin-in-brackets construction as the branch above, here with the before-pin
                // text and the "sorry" title.
                spannableStringBuilder.setSpan(new ImageSpan(this,GoogleMapUtils.resizeMapIcons("user_location_pin",(int)pxFromDp(RTA.getContext(), 15), (int)pxFromDp(RTA.getContext(), 20))),
                        spannableStringBuilder.length()-1,
                        spannableStringBuilder.length(),
                        0);
                spannableStringBuilder.append(" ) ");
                spannableStringBuilder.append(getString(R.string.location_not_in_dubai_after_pin));
                popupMessage.setText(spannableStringBuilder);
                okButton.setText(R.string.go_to_map);
            }
             else if(type.equalsIgnoreCase(Types.CANCEL_BOOKING.toString())){
                System.out.println(" CTR , here is  TaxiUserLocation.onCreate");
                locationHintPopup.setVisibility(View.GONE);
                popupDataContainer.setVisibility(View.VISIBLE);
                // Swaps the single-button footer for the two-button yes/no footer and hides both
                // language checkboxes, since no preference is saved in this mode.
                oneRowFooter.setVisibility(View.GONE);
                yourLocationTextView.setText(getResources().getString(R.string.cancel_booking));
                two_row_footer.setVisibility(View.VISIBLE);
                check_box_text_eng.setVisibility(View.GONE);
                check_box_text_ar.setVisibility(View.GONE);
                dontShowTextBox.setVisibility(View.GONE);
                dontShowTextBoxAr.setVisibility(View.GONE);
                messageTextView.setText(getResources().getString(R.string.are_you_sure_you_want_to_cancel_bookin));

                Gson gson = new Gson();
                // The booking must arrive as a JSON string of Taxi_Booking under "taxi_booking";
                // its job number is read next.
                String taxiBookingGson = getIntent().getStringExtra("taxi_booking");
                taxi_booking = gson.fromJson(taxiBookingGson, Taxi_Booking.class);

                popupTitle.setText(R.string.cancel_booking);
                // "- -" is shown as the reference when the booking has no job number.
                String refNumber = "- -";
                if(taxi_booking.getJobNumber()!=null)
                    refNumber = taxi_booking.getJobNumber();

                String areYouSure= getString(R.string.are_you_sure_you_want_to_cancel_bookin);
                String refranceNumber= getString(R.string.referance_no) +refNumber;
                String message = areYouSure + "\n\n"+ refranceNumber;
                // Finds where the reference label starts in the combined text; e.g. if the
                // question is 40 characters, the two newlines put the label at index 42, and the
                // span runs from there to the end of the string.
                int startIndex = message.indexOf(getString(R.string.referance_no));
                int lastIndex = message.length();

                Spannable wordToSpan = new SpannableString(message);
                // Only the label and number get the "rcr" typeface; the question above keeps the
                // view's own font.
                wordToSpan.setSpan(new CustomTypefaceSpan("", Fonts.getTypeFace(this,"rcr")), startIndex, lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                popupMessage.setText(wordToSpan);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onBackPressed() {
        // This is the common close path for the no button, the shadow and the location-type ok
        // buttons; it replaces the default exit transition with the bottom_out animation.
        innerShadow.setVisibility(View.GONE);
        finish();
        overridePendingTransition(R.anim.defff, R.anim.bottom_out);
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    /**
     * Multiplies by the screen density, e.g. 15 dp at density 3.0 gives 45 px.
     */
    public float pxFromDp(Context context, float dp)
    {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onResume() {
        super.onResume();
        final ViewTreeObserver vto = parentView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so the delayed reveal is posted
                // once per resume rather than on every layout pass.
                parentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                try {

                    // The first global layout pass after a resume posts a task that shows the
                    // inner shadow 370 ms later.
                    Handler h = new Handler();
                    h.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            innerShadow.setVisibility(View.VISIBLE);
                        }
                    }, 370);
                }
                catch(Exception exception) {
                    try {
                        exception.printStackTrace();
                        // If posting the delayed task fails, the shadow is shown at once instead.
                        innerShadow.setVisibility(View.VISIBLE);
                    }
                    catch(Exception exp) {
                        exp.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishing in onStop means the popup is dropped whenever it leaves the screen, so it is
        // not there on return.
        finish();
    }

    @Override
    public void onClick(View view) {
        // Each ok branch needs both the view and the type to match, so an ok tap in any other mode
        // does nothing here.
        if(view == okButton && Types.YOUR_LOCATION_HINT.toString().equalsIgnoreCase(type)) {
            // The checkbox choice is saved only on this path; closing by back or by tapping the
            // shadow leaves the stored value unchanged.
            CashUtils.setShowUserLocationPopupStatus(showYourLocationPopup);
            onBackPressed();
        }
        else if(view == okButton && Types.LOCATION_NOT_DETERMINED.toString().equalsIgnoreCase(type)) {
            onBackPressed();
        }
        else if(view == okButton && Types.LOCATION_OUTSIDE_DUBAI.toString().equalsIgnoreCase(type)) {
            onBackPressed();
        }
        else if(view == noButton){
            onBackPressed();
        }
        else if(view == yesButton){
            // A new non-cancelable dialog is made on each tap, so back cannot dismiss it while the
            // request runs.
            progressDialog = CustomProgressDialog.ctor(this);
            progressDialog.setCancelable(false);
            try {
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            System.out.println("CTR taxi_fra.onClick");
            CancelTaxiBookingModel cancelTaxiBookingModel = new CancelTaxiBookingModel(this,new CancelTaxiBookingModel.OnCancelTaxiBookingResult() {
                @Override
                public void OnCancelTaxiBookingSuccess(final Taxi_Booking taxi_booked) {
                    System.out.println("CTR taxi_fra.OnCancelTaxiBookingSuccess");
                    // Both callbacks dismiss both dialogs, the one made in onCreate and the one
                    // made on this tap, whichever is showing.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // On success the booking is dropped from the cache, and the caller gets
                    // RESULT_OK with "ok" set to "register". The activity then closes with the
                    // same animation as onBackPressed, without calling it.
                    CashUtils.RemoveThisBooking(taxi_booked);
                    innerShadow.setVisibility(View.GONE);
                    setResult(Activity.RESULT_OK,new Intent().putExtra("ok","register"));
                    finish();
                    overridePendingTransition(R.anim.defff, R.anim.bottom_out);
                }
                @Override
                public void OnCancelTaxiBookingFailure(final String error) {
                    System.out.println("CTR taxi_fra.OnCancelTaxiBookingFailure");
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // On failure an error popup is shown with empty title and message, and this
                    // activity stays open.
                    PopUp.uiShowError_Portraite(TaxiUserLocation.this, "", "");
                }
            });
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
            // Sends the booking parsed in onCreate; the result arrives through the callbacks
            // above.
            cancelTaxiBookingModel.cancelBookTaxi(taxi_booking);
        }
        else if(view == innerShadow){
            onBackPressed();
        }
    }
}
