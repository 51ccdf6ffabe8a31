/*
 * Runs in one of two modes chosen by the "parking" extra: a parking payment summary built from
 * intent extras with a single confirm button, or a plain yes/no question. In both modes the result
 * code is RESULT_OK, and the answer travels in the boolean "yes" extra: true for the confirm
 * button, false for the no button or back. In parking mode onCreate must load the layout before
 * findViews runs; GetValues then fills the views and SetGravity aligns them, and both rely on the
 * fields that findViews stored. The locale is read from RTA's shared preference, and any value
 * other than en, ru or hi is treated as right-to-left.
 */
package com.cysaria.rtadubai.projectUtils.pop_ups;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomTypefaceSpan;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class PopUp_choose extends FragmentActivity {

    private CustomFontTextView Yes_button;
    private CustomFontTextView No_button;
    private RelativeLayout all_rel;

    private RelativeLayout main_rel;
    private RelativeLayout rela__1;
    private LinearLayout linear;
    private TextView source_parking_value;
    private TextView source_parking;
    private RelativeLayout rela1;
    private RelativeLayout title2;
    private TextView plate_parking_value;
    private TextView zone_parking_value;
    private TextView ticket_parking_value;
    private TextView fee_parking_value;
    private TextView payment_parking_value;
    private TextView paidDuration_parking_value;
    private RelativeLayout title1;
    private TextView plate_parking;
    private TextView zone_parking;
    private TextView ticket_parking;
    private TextView fee_parking;
    private TextView payment_parking;
    private TextView paidDuration_parking;
    private RelativeLayout rel__2;
    private CustomFontTextView title;
    private RelativeLayout mainRel;
    /**
     * Set from the "parking" extra in onCreate; when the extra is absent the popup runs the yes/no
     * mode.
     */
    boolean flag_parking = false;
    private TextView max_duration_text;

    /**
     * Must run after setContentView has loaded one of the parking layouts, since every lookup
     * searches the current content view; only the parking branch calls it.
     */
    private void findViews() {

        main_rel = (RelativeLayout) findViewById(R.id.main_rel);
        rela__1 = (RelativeLayout) findViewById(R.id.rela__1);
        linear = (LinearLayout) findViewById(R.id.linear);
        title2 = (RelativeLayout) findViewById(R.id.title2);
        plate_parking_value = (TextView) findViewById(R.id.plate_parking_value);
        zone_parking_value = (TextView) findViewById(R.id.zone_parking_value);
        ticket_parking_value = (TextView) findViewById(R.id.ticket_parking_value);
        fee_parking_value = (TextView) findViewById(R.id.fee_parking_value);
        payment_parking_value = (TextView) findViewById(R.id.payment_parking_value);
        paidDuration_parking_value = (TextView) findViewById(R.id.paidDuration_parking_value);
        title1 = (RelativeLayout) findViewById(R.id.title1);
        plate_parking = (TextView) findViewById(R.id.plate_parking);
        zone_parking = (TextView) findViewById(R.id.zone_parking);
        ticket_parking = (TextView) findViewById(R.id.ticket_parking);
        fee_parking = (TextView) findViewById(R.id.fee_parking);
        payment_parking = (TextView) findViewById(R.id.payment_parking);
        paidDuration_parking = (TextView) findViewById(R.id.paidDuration_parking);
        rel__2 = (RelativeLayout) findViewById(R.id.rel__2);
        title = (CustomFontTextView) findViewById(R.id.title);
        Yes_button = (CustomFontTextView) findViewById(R.id.Yes_button);
        max_duration_text = (TextView) findViewById(R.id.max_duration);
        source_parking = (TextView)findViewById(R.id.source_parking);
        source_parking_value = (TextView)findViewById(R.id.source_parking_value);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flag_parking = getIntent().getBooleanExtra("parking", false);

        if (flag_parking) {

            // Any locale other than en, ru or hi, for example ar or fr, loads the _ar layout. The
            // same three-way test reappears in SetGravity and GetValues, so all three agree on
            // text direction.
            if (!RTA.getSharePrefrenceLocale(RTA.getContext())
                    .equalsIgnoreCase("en")
                    && !RTA.getSharePrefrenceLocale(RTA.getContext())
                    .equalsIgnoreCase("ru")
                    && !RTA.getSharePrefrenceLocale(RTA.getContext())
                    .equalsIgnoreCase("hi")) {
                setContentView(R.layout.activity_pop_up_choose_parking_ar);
            } else {
                setContentView(R.layout.activity_pop_up_choose_parking);
            }

            findViews();
            GetValues();
            SetGravity();
            // Parking mode has no no button; the user can decline only through back, which sends
            // yes false.
            Yes_button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    setResult(RESULT_OK,
                            new Intent().putExtra("yes", true));
                    finish();
                    overridePendingTransition(R.anim.defff, R.anim.bottom_out);
                }
            });

        } else {
            // The plain layout names its decline button Cancel_button, and it is stored in
            // No_button.
            setContentView(R.layout.activity_pop_up_choose);

            Yes_button = (CustomFontTextView) findViewById(R.id.Yes_button);
            No_button = (CustomFontTextView) findViewById(R.id.Cancel_button);
            all_rel = (RelativeLayout) findViewById(R.id.parent_view);
            Yes_button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    setResult(RESULT_OK,
                            new Intent().putExtra("yes", true));
                    finish();
                    overridePendingTransition(R.anim.defff, R.anim.bottom_out);
                }
            });
            No_button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Declining still returns RESULT_OK; the caller reads the "yes" extra to tell
                    // the two buttons apart.
                    setResult(RESULT_OK,
                            new Intent().putExtra("yes", false));
                    finish();
                    overridePendingTransition(R.anim.defff, R.anim.bottom_out);
                }
            });

        }
    }

    /**
     * Right-aligns the value column, including the duration note and the source, for the locales
     * that got the _ar layout; other locales keep the layout's gravity.
     */
    private void SetGravity() {

        if (!RTA.getSharePrefrenceLocale(RTA.getContext())
                .equalsIgnoreCase("en")
                && !RTA.getSharePrefrenceLocale(RTA.getContext())
                .equalsIgnoreCase("ru")
                && !RTA.getSharePrefrenceLocale(RTA.getContext())
                .equalsIgnoreCase("hi")) {
            plate_parking_value.setGravity(Gravity.RIGHT);
            zone_parking_value.setGravity(Gravity.RIGHT);
            ticket_parking_value.setGravity(Gravity.RIGHT);
            fee_parking_value.setGravity(Gravity.RIGHT);
            payment_parking_value.setGravity(Gravity.RIGHT);
            max_duration_text.setGravity(Gravity.RIGHT);
            paidDuration_parking_value.setGravity(Gravity.RIGHT);
            source_parking_value.setGravity(Gravity.RIGHT);
        }
    }

    /**
     * Reads the summary from string extras and writes it into the parking views, so it must run
     * after findViews.
     */
    private void GetValues() {

        String plate = getIntent().getStringExtra("plate");
        String fee_duration = getIntent().getStringExtra("fee_duration");
        String max_duration = getIntent().getStringExtra("max_duration");
        String paid = getIntent().getStringExtra("paid");
        String method = getIntent().getStringExtra("method");
        String ticket = getIntent().getStringExtra("ticket");
        String Zone = getIntent().getStringExtra("zone");
        String Source = getIntent().getStringExtra("source");

        // Missing extras become empty strings, so setText and the string joins below show blanks
        // rather than "null". Method instead falls back to the parking_account_choice resource
        // text.
        if (plate == null) {
            plate = "";
        }
        if (fee_duration == null) {
            fee_duration = "";
        }
        if (max_duration == null) {
            max_duration = "";
        }
        if (paid == null) {
            paid = "";
        }
        if (method == null) {
            method = getResources().getString(R.string.parking_account_choice);
        }
        if (ticket == null) {
            ticket = "";
        }
        if (Zone == null) {
            Zone = "";
        }
        if (Source == null) {
            Source = "";
        }
        System.out.println("PopUp Values Zone: " + Zone);
        System.out.println("PopUp Values ticket: " + ticket);
        System.out.println("PopUp Values method: " + method);
        System.out.println("PopUp Values paid: " + paid);
        System.out.println("PopUp Values max_duration: " + max_duration);
        System.out.println("PopUp Values fee_duration: " + fee_duration);
        System.out.println("PopUp Values plate: " + plate);


        plate_parking_value.setText(plate);
        zone_parking_value.setText(Zone);
        ticket_parking_value.setText(ticket);
        // The fee gets the AED resource text appended, so fee_duration "4" shows "4 " followed by
        // that text; an empty fee still shows the suffix.
        fee_parking_value.setText(fee_duration + " " + getResources().getString(R.string.aed));
        payment_parking_value.setText(method);
        source_parking_value.setText(Source);
        try {
            // "paid" holds an epoch time in milliseconds, which is formatted as day/month/year
            // with 12-hour time and AM/PM in the device's default time zone. A blank or
            // non-numeric value, including the empty default, throws NumberFormatException, which
            // is caught, and the field keeps its layout text.
            long value = Long.parseLong(paid.toString());
            System.out.println("PopUp ,  value : " + value);
            Calendar ExpiryCal = Calendar.getInstance();
            ExpiryCal.setTimeInMillis(value);

            System.out.println("PopUp , now value : "
                    + Calendar.getInstance().getTimeInMillis());
            System.out.println("PopUp , expiry value : "
                    + ExpiryCal.getTimeInMillis());

            // Locale.US keeps the digits and the AM/PM marker Latin whatever the device language
            // is.
            SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy hh:mm a",
                    Locale.US);
            Date date = ExpiryCal.getTime();
            paidDuration_parking_value.setText(df.format(date));

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Composes the note as pleaseNote, space, duration, space, hours, space, forthiszone; the
        // bold span below depends on this spacing.
        max_duration_text.setText( getResources().getString(R.string.pleaseNote)+" " +
                max_duration + " " +getResources().getString(R.string.hours)+" "+ getResources().getString(R.string.forthiszone));

        // A Spannable copy of the note lets a bold typeface be applied to part of it.
        Spannable wordtoSpan = new SpannableString(max_duration_text.getText()
                .toString());

        if (!RTA.getSharePrefrenceLocale(RTA.getContext())
                .equalsIgnoreCase("en")
                && !RTA.getSharePrefrenceLocale(RTA.getContext())
                .equalsIgnoreCase("ru")
                && !RTA.getSharePrefrenceLocale(RTA.getContext())
                .equalsIgnoreCase("hi")) {

            // Failures while spanning, such as a range running past the end of the text, are
            // caught, so the note still shows, only without bold.
            try {
                // 9 is the length of the searched Arabic phrase, so first_index points just past
                // it. The span then covers max_duration.length() + 1 characters, which is the
                // following space plus the duration when the phrase ends the pleaseNote text.
                int first_index = max_duration_text.getText().toString()
                        .indexOf("للوقوف هو")
                        + 9;
                int last_index = max_duration.length() + 1;

                wordtoSpan.setSpan(new CustomTypefaceSpan("", Fonts
                                .getTypeFace(this, "metabold")), first_index,
                        first_index + last_index,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                max_duration_text.setText(wordtoSpan);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        else {

            try {

                // 11 is the length of "duration is". If pleaseNote ends with that phrase and
                // max_duration is "4", the span starts at the space after the phrase and covers 2
                // characters, " 4", in bold.
                int first_index = max_duration_text.getText().toString()
                        .indexOf("duration is") + 11;
                int last_index = max_duration.length() + 1;

                wordtoSpan.setSpan(new CustomTypefaceSpan("", Fonts
                                .getTypeFace(this, "metabold")), first_index,
                        first_index + last_index,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                max_duration_text.setText(wordtoSpan);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    @Override
    public void onBackPressed()
    {
        // Back counts as an explicit "no", not as a cancellation; the result is set before
        // super.onBackPressed() finishes the popup, as finishing hands the caller the result set then.
        setResult(RESULT_OK,
                new Intent().putExtra("yes", false));
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.defff, R.anim.bottom_out);
    }


}
