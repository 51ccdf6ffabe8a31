/*
 * Shows a dialog-style popup whose title, text and button rows are picked by the "link" intent
 * extra, with other extras adjusting it. Buttons close the screen with setResult and finish,
 * passing the user's choice as a string under the "ok" extra. The "182" and "183" variants read a
 * cached vehicle or driver license from CashUtils and can insert all-day reminders into the
 * device's primary calendar through CalendarContract. A step counter and three flags, shared by
 * two click handlers, walk the vehicle variant through up to three reminders. The screen finishes
 * itself on pause and on stop.
 */
package com.cysaria.rtadubai.projectUtils.pop_ups;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.CalendarContract;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.UserVehicleItem;
import com.cysaria.rtadubai.backend.Entity.renew_driver_lisence.DriverDetialsByTrafficNoEntity;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Every setResult call here uses RESULT_OK, so the result code alone says nothing about the
 * choice. Callers tell outcomes apart by the "ok" extra, whose values here are "link", "register",
 * "link_traffic", "ok", "cancel" and "exit". Paths that finish without calling setResult, such as
 * the location settings button, onPause and onStop, leave whatever result was set before, or the
 * platform default if none was.
 */
public class ComingSoon extends FragmentActivity {
    private View inner_shadow;
    private RelativeLayout parent_view;
    private TextView setting_button;
    private RelativeLayout main_container;
    private TextView ok_button;
    /**
     * Set true only by the "111", "313" and "314" variants. The layout listener in onResume reads
     * it to show inner_shadow after a delay. For any other variant the shadow depends only on the
     * "shadow" extra.
     */
    private boolean ShowShadow;
    private RelativeLayout rela4;
    private RelativeLayout rela__3;
    private TextView textStart4;
    private TextView textStart42;
    private LinearLayout second_bottons_linear;
    private LinearLayout main_bottons_linear;
    private TextView Link, register;
    private LinearLayout third_bottons_linear;
    private TextView register_button, login_button, cancel_button;
    private LinearLayout forth_bottons_linear;
    private TextView Link_traffic;
    private TextView cancel_11;
    private RelativeLayout doNot_show_relative;
    private CheckBox check_english;
    private CheckBox check_arabic;

    /**
     * Builds the popup in a fixed order: inflate the layout, look up views, attach default
     * listeners, apply the "ori", "msg" and "tit" extras, then let the "link" branch overwrite
     * texts, visibility and listeners for its variant. Each later setOnClickListener replaces the
     * earlier one, so a branch's listeners win over the defaults set above it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any failure in the superclass onCreate is rethrown, so setup does not continue.
        try {
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // Reset before the branches, so only a variant that asks for the shadow turns it on.
        ShowShadow = false;
        setContentView(R.layout.activity_comming_soon);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // findViews must run before the Link and register listeners below and before textStart4
        // gets its typeface, because those fields are assigned only there. Moving it later would
        // make those lines throw NullPointerException.
        findViews();
        rela__3 = (RelativeLayout) findViewById(R.id.rela__3);
        inner_shadow = findViewById(R.id.inner_shadoww2);
        parent_view = (RelativeLayout) findViewById(R.id.parent_view);
        setting_button = (TextView) findViewById(R.id.setting_button);

        // By default a tap on the backdrop acts like Back. The "111" variant, and the "182" and
        // "183" variants when cached data exists, replace this with an empty listener so that the
        // backdrop no longer dismisses them.
        parent_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Link and register belong to the second button row, which only the "4" variant shows.
        // Each button returns its own "ok" value to the caller.
        Link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_OK, new Intent().putExtra("ok", "link"));
                finish();
                overridePendingTransition(R.anim.defff, R.anim.bottom_out);
            }
        });

        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_OK, new Intent().putExtra("ok", "register"));
                finish();
                overridePendingTransition(R.anim.defff, R.anim.bottom_out);
            }
        });
        // These views are looked up here rather than in findViews, so this block must stay ahead
        // of the listeners attached to them just below.
        third_bottons_linear = (LinearLayout) findViewById(R.id.third_bottons_linear);
        register_button = (TextView) findViewById(R.id.register_button);
        login_button = (TextView) findViewById(R.id.login_button);
        cancel_button = (TextView) findViewById(R.id.cancel_button);
        forth_bottons_linear = (LinearLayout) findViewById(R.id.forth_bottons_linear);
        Link_traffic = (TextView) findViewById(R.id.Link_traffic);
        cancel_11 = (TextView) findViewById(R.id.cancel_11);


        // Link_traffic and cancel_11 sit in the fourth row, which the "10" and "12" variants show.
        Link_traffic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_OK, new Intent().putExtra("ok", "link_traffic"));
                finish();
                overridePendingTransition(R.anim.defff, R.anim.bottom_out);
            }
        });

        // Returns "ok" directly instead of going through onBackPressed, so exitApp has no effect
        // on this button.
        cancel_11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_OK, new Intent().putExtra("ok", "ok"));
                finish();
                overridePendingTransition(R.anim.defff, R.anim.bottom_out);
            }
        });

        register_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                setResult(RESULT_OK, new Intent().putExtra("ok", "register"));
                finish();
                overridePendingTransition(R.anim.defff, R.anim.bottom_out);
            }
        });

        // Login reports "link", the same value as the Link button, so the caller handles both
        // alike. register_button likewise shares "register" with register.
        login_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_OK, new Intent().putExtra("ok", "link"));
                finish();
                overridePendingTransition(R.anim.defff, R.anim.bottom_out);

            }
        });

        // Unlike the other two buttons in this row, cancel goes through onBackPressed, so its
        // result follows exitApp: "exit" when it is set, otherwise "ok".
        cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Setting margins to make pop_up smaller . . .
        main_container = (RelativeLayout) findViewById(R.id.main_container);

        // The main button defaults to the Back action. The "15", "111", "313" and "314" branches
        // replace it, as do "182" and "183" when cached data exists. A "182" or "183" popup
        // without cached data keeps this default.
        ok_button = (TextView) findViewById(R.id.verify_button);
        ok_button.setTypeface(Fonts.getTypeFace(this, "metanormal"));
        ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("ComingSoon.onClick here . . . 7");
                onBackPressed();
            }
        });

        // When link is "111", the setting button returns "cancel". The "111" branch further down
        // then sets a listener that also hides the shadow, and that later listener is the one that
        // runs. For any other link, including null, the button opens the location settings screen.
        if ("111".equalsIgnoreCase(getIntent().getStringExtra("link"))) {
            setting_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setResult(RESULT_OK, new Intent().putExtra("ok", "cancel"));
                    finish();
                    overridePendingTransition(R.anim.defff, R.anim.bottom_out);
                }
            });
        } else {
            setting_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent viewIntent;
                    try {
                        // If no activity can handle the settings action, startActivity throws and
                        // the catch shows the not-found message instead of finishing. On success
                        // the popup finishes without setResult.
                        viewIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(viewIntent);
                        finish();
                        overridePendingTransition(R.anim.defff, R.anim.bottom_out);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        PopUp.uiShowError_Portraite(ComingSoon.this, getResources().getString(R.string.sorry), getResources().getString(R.string.screennotfound));
                    }
                }
            });
        }

        // Only the presence of "ori" matters, not its value. It sets each side margin to 170 dp;
        // at a density of 2.0 that is 340 px per side, which narrows the popup.
        String ss = getIntent().getStringExtra("ori");
        if (ss != null) {
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) main_container.getLayoutParams();
            param.setMargins((int) pxFromDp(ComingSoon.this, 170), 0, (int) pxFromDp(ComingSoon.this, 170), 0);
            main_container.setLayoutParams(param);
        }

        final TextView text_start = (TextView) findViewById(R.id.description);
        final TextView title = (TextView) findViewById(R.id.title);

        // The title is touched only when "msg" is present. With "msg" and no "tit" it falls back
        // to the literal "Sorry", while "tit" alone is ignored. Most "link" branches below
        // overwrite both texts anyway.
        String msg = getIntent().getStringExtra("msg");
        String tit = getIntent().getStringExtra("tit");
        if (msg != null) {
            text_start.setText(msg);

            if (tit != null) {
                title.setText(tit);
            } else {
                title.setText("Sorry");
            }
        }


        // Applies the normal typeface to the shared text views. Some branches below switch
        // ok_button and setting_button to the bold face afterwards, so this block must stay before
        // the dispatch.
        Typeface face = Fonts.getTypeFace(this, "metanormal");
        text_start.setTypeface(face);
        ok_button.setTypeface(face);
        title.setTypeface(face);
        textStart4.setTypeface(face);


        // Dispatch on the "link" extra. Matching is case-insensitive, though every value is
        // numeric. A null or unmatched value keeps the default layout with whatever "msg" and
        // "tit" set.
        String link = getIntent().getStringExtra("link");
        if (link != null) {

            // The "0" and "1" variants only reveal a hidden panel under a new title. The body text
            // and the Back-style ok button stay as set above.
            if (link.equalsIgnoreCase("0")) {
                System.out.println("pop_up wanted is nol image . . .");
                title.setText(getResources().getString(R.string.tag_id_q));
                rela__3.setVisibility(View.VISIBLE);

            } else if (link.equalsIgnoreCase("1")) {
                System.out.println("pop_up wanted is nol image . . .");
                title.setText(getResources().getString(R.string.pin_q));
                // rela4 holds textStart42, whose click opens the dialer and finishes.
                rela4.setVisibility(View.VISIBLE);

            } else if (link.equalsIgnoreCase("2")) {
                // Location-service prompt. The setting button becomes visible, and because link is
                // not "111" its listener is the one that opens location settings. ok_button,
                // relabelled as cancel, keeps the default Back action.
                title.setText(getResources().getString(R.string.location_service));

                ok_button.setText(getResources().getString(R.string.cancel2));
                ok_button.setTypeface(Fonts.getTypeFace(this, "metabold"));

                setting_button.setTypeface(Fonts.getTypeFace(this, "metabold"));
                setting_button.setVisibility(View.VISIBLE);
                text_start.setText(getResources().getString(R.string.location_service_details));
            }
            // my_id
            else if (link.equalsIgnoreCase("4")) {
                title.setText(getResources().getString(R.string.my_id));
                // Swaps the main row for the second row, whose Link and register buttons report
                // "link" or "register".
                main_bottons_linear.setVisibility(View.GONE);
                second_bottons_linear.setVisibility(View.VISIBLE);
                text_start.setText(getResources().getString(R.string.my_id_successfully));

            } else if (link.equalsIgnoreCase("7")) {
                // Swaps in the third row of register, login and cancel.
                main_bottons_linear.setVisibility(View.GONE);
                third_bottons_linear.setVisibility(View.VISIBLE);
                title.setText(getResources().getString(R.string.login_required));
                text_start.setText(getResources().getString(R.string.please_login));
            } else if (link.equalsIgnoreCase("8")) {
                // Setting exitApp makes every path through onBackPressed return "exit" instead of
                // "ok". That includes the default ok button, the backdrop and system Back.
                exitApp = true;

                title.setText(getResources().getString(R.string.sorry));
                text_start.setText(getResources().getString(R.string.mationality_error));
            } else if (link.equalsIgnoreCase("10")) {
                title.setText(getResources().getString(R.string.mstore));
                text_start.setText(getResources().getString(R.string.link_your_traffic));
                main_bottons_linear.setVisibility(View.GONE);
                forth_bottons_linear.setVisibility(View.VISIBLE);
            } else if (link.equalsIgnoreCase("12")) {/////////////////////////////////////////////////////////////    ERROR Popup  ///////////////////////

                // Shows the caller's "error" extra as the body, together with the fourth row,
                // whose buttons return "link_traffic" or "ok".
                String error = getIntent().getStringExtra("error");

                title.setText(getResources().getString(R.string.sorry));
                text_start.setText(error);
                main_bottons_linear.setVisibility(View.GONE);
                forth_bottons_linear.setVisibility(View.VISIBLE);
            } else if (link.equalsIgnoreCase("13")) {/////////////////////////////////////////////////////////////    LOGIN Conditional   ///////////////////////

                // With "just_login" true, the register button is hidden so only login and cancel
                // remain. A missing extra counts as false and keeps all three buttons.
                Boolean justLogin = getIntent().getBooleanExtra("just_login", false);
                if (justLogin) {
                    main_bottons_linear.setVisibility(View.GONE);
                    third_bottons_linear.setVisibility(View.VISIBLE);
                    title.setText(getResources().getString(R.string.congrade_payment));
                    text_start.setText(getResources().getString(R.string.password_updates));
                    register_button.setVisibility(View.GONE);
                } else {
                    main_bottons_linear.setVisibility(View.GONE);
                    third_bottons_linear.setVisibility(View.VISIBLE);
                    title.setText(getResources().getString(R.string.login_register));
                    text_start.setText(getResources().getString(R.string.setting_guest_hint));
                }
            } else if (link.equalsIgnoreCase("15")) {/////////////////////////////////////////////////////////////    REmemberlocation Popup  ///////////////////////

                // Yes/No prompt: ok_button returns "ok" and setting_button returns "cancel", and
                // both finish directly. Neither goes through onBackPressed, so exitApp does not
                // affect them.
                ok_button.setText(getResources().getString(R.string.yes));
                ok_button.setTypeface(Fonts.getTypeFace(this, "metabold"));

                setting_button.setText(getResources().getString(R.string.no));
                setting_button.setTypeface(Fonts.getTypeFace(this, "metabold"));
                setting_button.setVisibility(View.VISIBLE);
                title.setText(getResources().getString(R.string.remember_location_text));
                text_start.setText(getResources().getString(R.string.remeberLocationDetail));

                ok_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        System.out.println("ComingSoon.onClick here . . . 3");


                        setResult(RESULT_OK, new Intent().putExtra("ok", "ok"));
                        finish();
                        overridePendingTransition(R.anim.defff, R.anim.bottom_out);
                    }
                });

                setting_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setResult(RESULT_OK, new Intent().putExtra("ok", "cancel"));
                        finish();
                        overridePendingTransition(R.anim.defff, R.anim.bottom_out);

                    }
                });


            } else if (link.equalsIgnoreCase("111")) {/////////////////////////////////////////////////////////////    Live_Chat ///////////////////////

                // The flag only schedules the shadow for onResume. Both buttons below hide it
                // again before finishing.
                ShowShadow = true;
                ok_button.setText(getResources().getString(R.string.ok2));
                ok_button.setTypeface(Fonts.getTypeFace(this, "metabold"));
                setting_button.setText(getResources().getString(R.string.cancel));
                setting_button.setTypeface(Fonts.getTypeFace(this, "metabold"));
                setting_button.setVisibility(View.VISIBLE);
                // If the uppercase conversion throws, the catch sets the same string unchanged.
                try {
                    title.setText(getResources().getString(R.string.liveChat).toUpperCase());
                } catch (Exception e) {
                    title.setText(getResources().getString(R.string.liveChat));
                }
                text_start.setText(getResources().getString(R.string.liveChatDetails));

                ok_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        System.out.println("ComingSoon.onClick here . . . ");

                        inner_shadow.setVisibility(View.GONE);
                        setResult(RESULT_OK, new Intent().putExtra("ok", "ok"));
                        finish();
                        overridePendingTransition(R.anim.defff, R.anim.bottom_out);
                    }
                });

                setting_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        inner_shadow.setVisibility(View.GONE);
                        setResult(RESULT_OK, new Intent().putExtra("ok", "cancel"));
                        finish();
                        overridePendingTransition(R.anim.defff, R.anim.bottom_out);

                    }
                });

                // An empty listener still consumes the tap, so touching the backdrop no longer
                // dismisses this popup. Only the two buttons or system Back close it.
                parent_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });

            } else if (link.equalsIgnoreCase("182")) {/////////////////////////////////////////////////////////////    DeviceCalendar ///////////////////////

                // The vehicle is read once from CashUtils and kept in popUpvehicle for the click
                // handlers. The clear call runs right after the read, before the null check.
                popUpvehicle = CashUtils.GetInPopUpVehicle();
                CashUtils.ClearCalendarEventParameter();
                if (popUpvehicle != null) {
                    ok_button.setText(getResources().getString(R.string.add));
                    ok_button.setTypeface(Fonts.getTypeFace(this, "metabold"));
                    setting_button.setText(getResources().getString(R.string.noThanks));
                    setting_button.setTypeface(Fonts.getTypeFace(this, "metabold"));
                    setting_button.setVisibility(View.VISIBLE);
                    title.setText(getResources().getString(R.string.AddingEventToDeviceCAlendar).toUpperCase());
                    text_start.setText(getResources().getString(R.string.wouldyoulike));

                    // Test and insurance dates arrive as strings in day/month/year form and are
                    // parsed with a fixed US locale, while the registration expiry is already a
                    // Date. A parse failure keeps that step disabled and leaves its calendar at
                    // the current time.
                    SimpleDateFormat dateformatte = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                    final Calendar ExpiryCal = Calendar.getInstance();
                    final Calendar TestCalendar = Calendar.getInstance();
                    final Calendar InsuranceCal = Calendar.getInstance();

                    // If the expiry date is null, ExpiryCal keeps the current time, and step 1
                    // adds no event.
                    if (popUpvehicle.getExpiryDate() != null) {
                        ExpiryCal.setTime(popUpvehicle.getExpiryDate());
                        step1_enabled = true;
                    }
                    // Insurance feeds step 3 and the vehicle test feeds step 2. The user therefore
                    // sees registration, then test, then insurance, whatever order the dates are
                    // parsed in here.
                    if (popUpvehicle.getInsuranceData() != null && popUpvehicle.getInsuranceData().getInsuranceValidUntil() != null) {
                        try {
                            InsuranceCal.setTime(dateformatte.parse(popUpvehicle.getInsuranceData().getInsuranceValidUntil()));
                            step3_enabled = true;
                        } catch (ParseException e) {
                            e.printStackTrace();
                            step3_enabled = false;
                        }
                    }
                    if (popUpvehicle.getVehicleTest() != null && popUpvehicle.getVehicleTest().getTestExpiryDate() != null) {
                        try {
                            TestCalendar.setTime(dateformatte.parse(popUpvehicle.getVehicleTest().getTestExpiryDate()));
                            step2_enabled = true;
                        } catch (ParseException e) {
                            e.printStackTrace();
                            step2_enabled = false;
                        }
                    }

                    // Each Add tap schedules the current step's reminders, then moves to the next
                    // enabled step or finishes with "ok". For example, with only the expiry and
                    // insurance dates present, step 1 adds the expiry reminders and jumps to step
                    // 3, skipping 2; the next tap adds the insurance reminders and finishes. With
                    // no dates at all, step 1 adds nothing and finishes on the first tap.
                    ok_button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (step == 1) {
                                System.out.println("DeviceCal,  popup here click 331");
                                if (step1_enabled) {
                                    SchedualDeviceCalenate(1, popUpvehicle, ExpiryCal);
                                }
                                if (step2_enabled) {

                                    text_start.setText(getResources().getString(R.string.wouldyoulike2));
                                    step = 2;

                                } else if (step3_enabled) {
                                    text_start.setText(getResources().getString(R.string.wouldyoulike3));
                                    step = 3;

                                } else {
                                    setResult(RESULT_OK, new Intent().putExtra("ok", "ok"));
                                    finish();
                                    overridePendingTransition(R.anim.defff, R.anim.bottom_out);
                                }

                            } else if (step == 2) {
                                System.out.println("DeviceCal,  popup here click 332");

                                // No flag check is needed here, because step only becomes 2 when
                                // step2_enabled was true.
                                SchedualDeviceCalenate(2, popUpvehicle, TestCalendar);
                                if (step3_enabled) {
                                    text_start.setText(getResources().getString(R.string.wouldyoulike3));
                                    step = 3;
                                } else {
                                    setResult(RESULT_OK, new Intent().putExtra("ok", "ok"));
                                    finish();
                                    overridePendingTransition(R.anim.defff, R.anim.bottom_out);
                                }

                            } else if (step == 3) {
                                System.out.println("DeviceCal,  popup here click 333");

                                // Step 3 is reached only when step3_enabled was true, so the
                                // insurance date is known to have parsed.
                                SchedualDeviceCalenate(3, popUpvehicle, InsuranceCal);
                                setResult(RESULT_OK, new Intent().putExtra("ok", "ok"));
                                finish();
                                overridePendingTransition(R.anim.defff, R.anim.bottom_out);
                            }
                        }
                    });

                    // No thanks advances through the same steps as Add but schedules nothing, so
                    // the user can decline one reminder and still be offered the next.
                    setting_button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            System.out.println("DeviceCal,  popup here click ");

                            if (step == 1) {
                                System.out.println("DeviceCal,  popup here click 11");

                                if (step2_enabled) {

                                    text_start.setText(getResources().getString(R.string.wouldyoulike2));
                                    step = 2;

                                } else if (step3_enabled) {
                                    text_start.setText(getResources().getString(R.string.wouldyoulike3));
                                    step = 3;

                                } else {
                                    setResult(RESULT_OK, new Intent().putExtra("ok", "ok"));
                                    finish();
                                    overridePendingTransition(R.anim.defff, R.anim.bottom_out);
                                }

                            } else if (step == 2) {
                                System.out.println("DeviceCal,  popup here click 22");

                                if (step3_enabled) {
                                    text_start.setText(getResources().getString(R.string.wouldyoulike3));
                                    step = 3;
                                } else {
                                    setResult(RESULT_OK, new Intent().putExtra("ok", "ok"));
                                    finish();
                                    overridePendingTransition(R.anim.defff, R.anim.bottom_out);
                                }

                            } else if (step == 3) {
                                System.out.println("DeviceCal,  popup here click 33");

                                setResult(RESULT_OK, new Intent().putExtra("ok", "ok"));
                                finish();
                                overridePendingTransition(R.anim.defff, R.anim.bottom_out);
                            }

                        }
                    });

                    // Backdrop taps are swallowed here too, so tapping outside does not close the
                    // popup partway through the steps.
                    parent_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });

                } else {

                    // Without a cached vehicle, the popup shows the live-chat texts. Only the
                    // labels change: ok_button keeps the default Back action, and setting_button
                    // keeps the location settings listener, because link is "182" and not "111".
                    ok_button.setText(getResources().getString(R.string.ok2));
                    ok_button.setTypeface(Fonts.getTypeFace(this, "metabold"));
                    setting_button.setText(getResources().getString(R.string.cancel));
                    setting_button.setTypeface(Fonts.getTypeFace(this, "metabold"));
                    setting_button.setVisibility(View.VISIBLE);
                    try {
                        title.setText(getResources().getString(R.string.liveChat).toUpperCase());
                    } catch (Exception e) {
                        title.setText(getResources().getString(R.string.liveChat));
                    }
                    text_start.setText(getResources().getString(R.string.liveChatDetails));
                }


            } else if (link.equalsIgnoreCase("183")) {/////////////////////////////////////////////////////////////    DeviceCalendar Driver Licnese ///////////////////////

                // Same caching pattern as "182", but for a driver license with a single expiry
                // date. Add does not touch the step counter or the flags in this variant.
                PopUpLicense = CashUtils.GetInPopUpLicnese();
                CashUtils.ClearCalendarEventParameter_license();
                if (PopUpLicense != null) {
                    ok_button.setText(getResources().getString(R.string.add));
                    ok_button.setTypeface(Fonts.getTypeFace(this, "metabold"));
                    setting_button.setText(getResources().getString(R.string.noThanks));
                    setting_button.setTypeface(Fonts.getTypeFace(this, "metabold"));
                    setting_button.setVisibility(View.VISIBLE);
                    title.setText(getResources().getString(R.string.AddingEventToDeviceCAlendar).toUpperCase());
                    text_start.setText(getResources().getString(R.string.wouldyoulike4));

                    SimpleDateFormat dateformatte = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                    final Calendar ExpiryCal = Calendar.getInstance();

                    if (PopUpLicense.getExpiryDate() != null) {
                        ExpiryCal.setTime(PopUpLicense.getExpiryDate());
                    }

                    // Add inserts the two license reminders. SchedualDeviceCalenate_license ends
                    // with onBackPressed, so the popup closes with "ok" after both attempts,
                    // whether or not they succeeded.
                    ok_button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            System.out.println("DeviceCal,  popup here click 331");
                            SchedualDeviceCalenate_license(PopUpLicense, ExpiryCal);

                        }
                    });

                    // This handler reuses the vehicle step logic, but this variant never sets the
                    // step flags. On the first tap step is 1 and both flags are false, so the
                    // popup finishes with "ok".
                    setting_button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            System.out.println("DeviceCal,  popup here click ");

                            if (step == 1) {
                                System.out.println("DeviceCal,  popup here click 11");

                                if (step2_enabled) {

                                    text_start.setText(getResources().getString(R.string.wouldyoulike2));
                                    step = 2;

                                } else if (step3_enabled) {
                                    text_start.setText(getResources().getString(R.string.wouldyoulike3));
                                    step = 3;

                                } else {
                                    setResult(RESULT_OK, new Intent().putExtra("ok", "ok"));
                                    finish();
                                    overridePendingTransition(R.anim.defff, R.anim.bottom_out);
                                }

                            } else if (step == 2) {
                                System.out.println("DeviceCal,  popup here click 22");

                                if (step3_enabled) {
                                    text_start.setText(getResources().getString(R.string.wouldyoulike3));
                                    step = 3;
                                } else {
                                    setResult(RESULT_OK, new Intent().putExtra("ok", "ok"));
                                    finish();
                                    overridePendingTransition(R.anim.defff, R.anim.bottom_out);
                                }

                            } else if (step == 3) {
                                System.out.println("DeviceCal,  popup here click 33");

                                setResult(RESULT_OK, new Intent().putExtra("ok", "ok"));
                                finish();
                                overridePendingTransition(R.anim.defff, R.anim.bottom_out);
                            }

                        }
                    });

                    parent_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });

                } else {

                    // Fallback without a cached license, the same as the vehicle fallback: only
                    // labels change, ok keeps the default action and setting_button keeps the
                    // location settings listener.
                    ok_button.setText(getResources().getString(R.string.ok2));
                    ok_button.setTypeface(Fonts.getTypeFace(this, "metabold"));
                    setting_button.setText(getResources().getString(R.string.cancel));
                    setting_button.setTypeface(Fonts.getTypeFace(this, "metabold"));
                    setting_button.setVisibility(View.VISIBLE);
                    try {
                        title.setText(getResources().getString(R.string.liveChat).toUpperCase());
                    } catch (Exception e) {
                        title.setText(getResources().getString(R.string.liveChat));
                    }
                    text_start.setText(getResources().getString(R.string.liveChatDetails));
                }


            }
            /////////////////////////////////////////////////////////////     GPS ///////////////////////
            else if (link.equalsIgnoreCase("313")) {
                ShowShadow = true;
                // Body alignment follows RTA.lang: 0 aligns left, and any other value aligns
                // right.
                if (RTA.lang == 0) {
                    text_start.setGravity(Gravity.LEFT);
                } else {
                    text_start.setGravity(Gravity.RIGHT);
                }
                title.setText(getResources().getString(R.string.preselectedzone));
                text_start.setText(getResources().getString(R.string.gpsDetails));
                ok_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The checkbox read matches the language: check_english for 0 and
                        // check_arabic for 1. For any other lang value, checkStatus stays false.
                        boolean checkStatus = false;
                        if (RTA.lang == 0) {
                            checkStatus = check_english.isChecked();
                            System.out.println("clicl_park ... ComingSoon.onClick : " + String.valueOf(checkStatus));
                        } else if (RTA.lang == 1) {
                            checkStatus = check_arabic.isChecked();
                            System.out.println("clicl_park ... ComingSoon.onClick : " + String.valueOf(checkStatus));
                        }
                        // The checkbox state is stored as it is. onBackPressed then finishes with
                        // "ok", because exitApp is false in this variant.
                        CashUtils.setGPS_PopUp_Enable(checkStatus);

                        onBackPressed();
                    }
                });

                // Typefaces are reloaded with RTA.getContext(). A failure is only logged and
                // leaves the faces set earlier in onCreate.
                try {
                    title.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metanormal"));
                    text_start.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metanormal"));
                    ok_button.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metabold"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                GSP_Popup = true;
            }
            /////////////////////////////////////////////////////////////     Details Popup ///////////////////////

            else if (link.equalsIgnoreCase("314")) {
                // Same pattern as "313", with the info text and its own stored setting.
                Details_Popup = true;
                ShowShadow = true;
                title.setText(getResources().getString(R.string.preselectedzone));
                if (RTA.lang == 0) {
                    text_start.setGravity(Gravity.LEFT);
                } else {
                    text_start.setGravity(Gravity.RIGHT);
                }
                text_start.setText(getResources().getString(R.string.infoDetails));
                try {
                    title.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metanormal"));
                    text_start.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metanormal"));
                    ok_button.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metabold"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                ok_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        boolean checkStatus = false;
                        if (RTA.lang == 0) {
                            checkStatus = check_english.isChecked();
                            System.out.println("clicl_park ... ComingSoon.onClick : " + String.valueOf(checkStatus));
                        } else if (RTA.lang == 1) {
                            checkStatus = check_arabic.isChecked();
                            System.out.println("clicl_park ... ComingSoon.onClick : " + String.valueOf(checkStatus));
                        }
                        // Stores the checkbox state through setDetails_PopUp_Enable rather than
                        // the GPS setter, then closes through Back.
                        CashUtils.setDetails_PopUp_Enable(checkStatus);
                        onBackPressed();

                    }
                });

            }
        }

        // This opens the dialer with the number through ACTION_DIAL, which needs no permission.
        // Then it finishes.
        textStart42.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:5550100"));
                startActivity(callIntent);
                finish();
            }
        });

        // Any non-null "shadow" value shows inner_shadow at once, independent of ShowShadow and
        // the delayed show in onResume.
        String shadow = getIntent().getStringExtra("shadow");
        if (shadow != null) {
            inner_shadow.setVisibility(View.VISIBLE);
        }

    }

    /**
     * This state machine is used only by the vehicle calendar flow ("182"). step walks through 1,
     * then 2, then 3, skipping any step whose date is missing or failed to parse. Step 1 is always
     * offered, but it adds events only when step1_enabled is set.
     */
    boolean step1_enabled = false;
    boolean step2_enabled = false;
    boolean step3_enabled = false;
    int step = 1;

    /**
     * Looks up views used by several variants. It must run after setContentView, because
     * findViewById returns null before a layout is set.
     */
    private void findViews() {
        rela4 = (RelativeLayout) findViewById(R.id.rela__4);
        textStart4 = (TextView) findViewById(R.id.text_start4);
        textStart42 = (TextView) findViewById(R.id.text_start4_2);
        second_bottons_linear = (LinearLayout) findViewById(R.id.second_bottons_linear);
        main_bottons_linear = (LinearLayout) findViewById(R.id.main_bottons_linear);
        Link = (TextView) findViewById(R.id.Link);
        register = (TextView) findViewById(R.id.register);

        doNot_show_relative = (RelativeLayout) findViewById(R.id.doNot_show_relative);
        check_english = (CheckBox) findViewById(R.id.check_english);
        check_arabic = (CheckBox) findViewById(R.id.check_arabic);
    }

    /**
     * Filled only by the "182" and "183" branches and read by their click handlers; both stay null
     * for every other variant.
     */
    private UserVehicleItem popUpvehicle;
    private DriverDetialsByTrafficNoEntity PopUpLicense;

    /**
     * The id of the device's primary calendar, the user's own, which the events go to. With none on
     * the device, reading the empty result throws, so the event takes the not-added path.
     */
    private long primaryCalendarId(ContentResolver cr) {
        // Asks for the _ID of calendars marked IS_PRIMARY and takes the first row. Without
        // calendar permission the query throws, and the caller's catch treats that as not added.
        // The finally closes the cursor even when getLong throws.
        Cursor cursor = cr.query(CalendarContract.Calendars.CONTENT_URI, new String[]{CalendarContract.Calendars._ID},
                CalendarContract.Calendars.IS_PRIMARY + " = 1", null, null);
        try {
            cursor.moveToFirst();
            return cursor.getLong(0);
        } finally {
            cursor.close();
        }
    }

    /**
     * Inserts two all-day license reminders into the primary calendar: one on the expiry day, and
     * one seven days later with the "hasExpired" suffix. It then closes the popup through
     * onBackPressed. The inserts run in separate try blocks, so a failure in the first still lets
     * the second run, and each failure calls PopUp.uiShowError_Portraite with the not-added
     * message.
     */
    private void SchedualDeviceCalenate_license(DriverDetialsByTrafficNoEntity popUpvehicle, Calendar calendar) {

        try {
            ContentResolver cr = getContentResolver();

            Calendar cal = Calendar.getInstance();
            cal.setTime(calendar.getTime());

            System.out.println("DeviceCal,  is not added to calander");
            // Calendar.MONTH is zero-based, and GregorianCalendar's constructor also takes a
            // zero-based month, so the value passes through unchanged.
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DATE);

            // Start and end are the same instant, noon local time on that day. They are built from
            // the date fields only, so the source's time of day is dropped.
            GregorianCalendar calDate = new GregorianCalendar(year, month, day, 12, 0);
            GregorianCalendar endDate = new GregorianCalendar(year, month, day, 12, 0);

            ContentValues event = new ContentValues();
            System.out.println("iddisPrimary");
            event.put(CalendarContract.Events.CALENDAR_ID, primaryCalendarId(cr));
            event.put(CalendarContract.Events.TITLE, getResources().getString(R.string.your_License_) + " " + popUpvehicle.getLicenseNo());
            event.put(CalendarContract.Events.EVENT_LOCATION, "Dubai");
            System.out.println("DeviceCal,  here 3");
            event.put(CalendarContract.Events.DTSTART, calDate.getTimeInMillis());
            event.put(CalendarContract.Events.DTEND, endDate.getTimeInMillis());

            event.put(CalendarContract.Events.ALL_DAY, 1);
            event.put(CalendarContract.Events.HAS_ALARM, 1);

            System.out.println("DeviceCal,  here 4");

            // The calendar provider rejects event inserts without EVENT_TIMEZONE, so the device's
            // default zone id is always supplied.
            String timeZone = TimeZone.getDefault().getID();
            event.put(CalendarContract.Events.EVENT_TIMEZONE, timeZone);

            System.out.println("DeviceCal,  here 5");

            System.out.println("DeviceCal,  event uri" + CalendarContract.Events.CONTENT_URI);


            Uri baseUri = cr.insert(CalendarContract.Events.CONTENT_URI, event);
            // Parsing the new row id serves as the success check. A null URI from insert throws
            // NullPointerException here, and a non-numeric segment throws NumberFormatException;
            // both land in the catch.
            Long.parseLong(baseUri.getLastPathSegment());
            System.out.println("DeviceCal,  Added ... ");

        } catch (Exception ex) {
            System.out.println("DeviceCal,  Not added . Exception happeded  ");
            PopUp.uiShowError_Portraite(this, getResources().getString(R.string.sorry), getResources().getString(R.string.DeviceCalendareNotAddeed));
            ex.printStackTrace();
        }
        try {
            ContentResolver cr = getContentResolver();

            Calendar cal = Calendar.getInstance();
            cal.setTime(calendar.getTime());

            System.out.println("DeviceCal,  is not added to calander");
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DATE);

            // Adding 7 to the day relies on GregorianCalendar being lenient. Day 27 of a 30-day
            // month becomes day 34, which rolls over to day 4 of the next month, and the last days
            // of December roll into January of the next year.
            GregorianCalendar calDate = new GregorianCalendar(year, month, day + 7, 12, 0);
            GregorianCalendar endDate = new GregorianCalendar(year, month, day + 7, 12, 0);

            ContentValues event = new ContentValues();
            System.out.println("iddisPrimary");
            event.put(CalendarContract.Events.CALENDAR_ID, primaryCalendarId(cr));
            event.put(CalendarContract.Events.TITLE, getResources().getString(R.string.your_License_) + " " + popUpvehicle.getLicenseNo() + " " + getResources().getString(R.string.hasExpired));
            event.put(CalendarContract.Events.EVENT_LOCATION, "Dubai");
            System.out.println("DeviceCal,  here 3");
            event.put(CalendarContract.Events.DTSTART, calDate.getTimeInMillis());
            event.put(CalendarContract.Events.DTEND, endDate.getTimeInMillis());

            event.put(CalendarContract.Events.ALL_DAY, 1);
            event.put(CalendarContract.Events.HAS_ALARM, 1);

            System.out.println("DeviceCal,  here 4");

            String timeZone = TimeZone.getDefault().getID();
            event.put(CalendarContract.Events.EVENT_TIMEZONE, timeZone);

            System.out.println("DeviceCal,  here 5");

            System.out.println("DeviceCal,  event uri" + CalendarContract.Events.CONTENT_URI);


            Uri baseUri = cr.insert(CalendarContract.Events.CONTENT_URI, event);
            Long.parseLong(baseUri.getLastPathSegment());
            System.out.println("DeviceCal,  Added ... ");

        } catch (Exception ex) {
            System.out.println("DeviceCal,  Not added . Exception happeded  ");
            PopUp.uiShowError_Portraite(this, getResources().getString(R.string.sorry), getResources().getString(R.string.DeviceCalendareNotAddeed));
            ex.printStackTrace();
        }

        // Runs after both attempts and closes the popup with "ok" or "exit", according to exitApp.
        onBackPressed();
    }

    /**
     * This inserts two all-day events into the device's primary calendar: one on the expiry day
     * and one seven days after it, with the "hasExpired" suffix. type selects the title: 1 is
     * registration, 2 is the test, 3 is insurance. Each insert fails on its own and shows an error
     * popup, so one can succeed while the other fails.
     */
    private void SchedualDeviceCalenate(int type, UserVehicleItem popUpvehicle, Calendar calendar) {

        try {
            ContentResolver cr = getContentResolver();

            Calendar cal = Calendar.getInstance();
            cal.setTime(calendar.getTime());

            System.out.println("DeviceCal,  is not added to calander");
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DATE);


            GregorianCalendar calDate = new GregorianCalendar(year, month, day, 12, 0);
            GregorianCalendar endDate = new GregorianCalendar(year, month, day, 12, 0);

            ContentValues event = new ContentValues();
            System.out.println("iddisPrimary");
            event.put(CalendarContract.Events.CALENDAR_ID, primaryCalendarId(cr));
            // type selects the title prefix. A value other than 1, 2 or 3 leaves TITLE and
            // EVENT_LOCATION unset, and the insert is still attempted.
            if (type == 1) {
                // The plate code and plate number are joined with no space between them.
                event.put(CalendarContract.Events.TITLE, getResources().getString(R.string.your_vehicle_) + " " + popUpvehicle.getPlate_code() + popUpvehicle.getPlateNumber());
                event.put(CalendarContract.Events.EVENT_LOCATION, "Dubai");
            } else if (type == 2) {
                event.put(CalendarContract.Events.TITLE, getResources().getString(R.string.your_vehicle_test) + " " + popUpvehicle.getPlate_code() + popUpvehicle.getPlateNumber());
                event.put(CalendarContract.Events.EVENT_LOCATION, "Dubai");
            } else if (type == 3) {
                event.put(CalendarContract.Events.TITLE, getResources().getString(R.string.your_vehicle_insurance) + " " + popUpvehicle.getPlate_code() + popUpvehicle.getPlateNumber());
                event.put(CalendarContract.Events.EVENT_LOCATION, "Dubai");
            }
            System.out.println("DeviceCal,  here 3");
            event.put(CalendarContract.Events.DTSTART, calDate.getTimeInMillis());
            event.put(CalendarContract.Events.DTEND, endDate.getTimeInMillis());

            event.put(CalendarContract.Events.ALL_DAY, 1);
            event.put(CalendarContract.Events.HAS_ALARM, 1);

            System.out.println("DeviceCal,  here 4");

            String timeZone = TimeZone.getDefault().getID();
            event.put(CalendarContract.Events.EVENT_TIMEZONE, timeZone);

            System.out.println("DeviceCal,  here 5");

            System.out.println("DeviceCal,  event uri" + CalendarContract.Events.CONTENT_URI);


            Uri baseUri = cr.insert(CalendarContract.Events.CONTENT_URI, event);
            Long.parseLong(baseUri.getLastPathSegment());
            System.out.println("DeviceCal,  Added ... ");

        } catch (Exception ex) {
            System.out.println("DeviceCal,  Not added . Exception happeded  ");
            PopUp.uiShowError_Portraite(this, getResources().getString(R.string.sorry), getResources().getString(R.string.DeviceCalendareNotAddeed));
            ex.printStackTrace();
        }
        // This method does not close the popup. The step handlers decide whether to advance or
        // finish after it returns.
        try {
            ContentResolver cr = getContentResolver();

            Calendar cal = Calendar.getInstance();
            cal.setTime(calendar.getTime());


            System.out.println("DeviceCal,  is not added to calander");
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DATE);


            GregorianCalendar calDate = new GregorianCalendar(year, month, day + 7, 12, 0);
            GregorianCalendar endDate = new GregorianCalendar(year, month, day + 7, 12, 0);

            ContentValues event = new ContentValues();
            System.out.println("iddisPrimary");
            event.put(CalendarContract.Events.CALENDAR_ID, primaryCalendarId(cr));
            if (type == 1) {
                event.put(CalendarContract.Events.TITLE, getResources().getString(R.string.your_vehicle_) + " " + popUpvehicle.getPlate_code() + popUpvehicle.getPlateNumber() + " " + getResources().getString(R.string.hasExpired));
                event.put(CalendarContract.Events.EVENT_LOCATION, "Dubai");
            } else if (type == 2) {
                event.put(CalendarContract.Events.TITLE, getResources().getString(R.string.your_vehicle_test) + " " + popUpvehicle.getPlate_code() + popUpvehicle.getPlateNumber() + " " + getResources().getString(R.string.hasExpired));
                event.put(CalendarContract.Events.EVENT_LOCATION, "Dubai");
            } else if (type == 3) {
                event.put(CalendarContract.Events.TITLE, getResources().getString(R.string.your_vehicle_insurance) + " " + popUpvehicle.getPlate_code() + popUpvehicle.getPlateNumber() + " " + getResources().getString(R.string.hasExpired));
                event.put(CalendarContract.Events.EVENT_LOCATION, "Dubai");
            }
            System.out.println("DeviceCal,  here 3");
            event.put(CalendarContract.Events.DTSTART, calDate.getTimeInMillis());
            event.put(CalendarContract.Events.DTEND, endDate.getTimeInMillis());

            event.put(CalendarContract.Events.ALL_DAY, 1);
            event.put(CalendarContract.Events.HAS_ALARM, 1);

            System.out.println("DeviceCal,  here 4");

            String timeZone = TimeZone.getDefault().getID();
            event.put(CalendarContract.Events.EVENT_TIMEZONE, timeZone);

            System.out.println("DeviceCal,  here 5");

            System.out.println("DeviceCal,  event uri" + CalendarContract.Events.CONTENT_URI);


            Uri baseUri = cr.insert(CalendarContract.Events.CONTENT_URI, event);
            Long.parseLong(baseUri.getLastPathSegment());
            System.out.println("DeviceCal,  Added ... ");

        } catch (Exception ex) {
            System.out.println("DeviceCal,  Not added . Exception happeded  ");
            PopUp.uiShowError_Portraite(this, getResources().getString(R.string.sorry), getResources().getString(R.string.DeviceCalendareNotAddeed));
            ex.printStackTrace();
        }

    }

    /**
     * Converts dp to pixels by multiplying by the display density; for example, 170 dp at density
     * 3.0 gives 510 px. A null context returns 0, which produces zero margins.
     */
    public float pxFromDp(final Context context, final float dp) {
        if (context != null) {
            return dp * context.getResources().getDisplayMetrics().density;
        } else {
            return 0;
        }
    }

    /**
     * Only the "8" variant sets this flag. It changes the value onBackPressed reports from "ok" to
     * "exit".
     */
    private boolean exitApp = false;

    /**
     * System Back, the backdrop and every button routed through onBackPressed end here. Both
     * branches hide the shadow, set RESULT_OK and finish with the same slide-out animation; they
     * differ only in the "ok" value.
     */
    @Override
    public void onBackPressed() {
        if (exitApp) {
            try {
                // The catch ensures that a failure while hiding the shadow, such as a null
                // inner_shadow, never stops the result and finish below.
                inner_shadow.setVisibility(View.GONE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            setResult(RESULT_OK, new Intent().putExtra("ok", "exit"));
            finish();
            overridePendingTransition(R.anim.defff, R.anim.bottom_out);

        } else {
            try {
                inner_shadow.setVisibility(View.GONE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            setResult(RESULT_OK, new Intent().putExtra("ok", "ok"));
            finish();
            overridePendingTransition(R.anim.defff, R.anim.bottom_out);
        }
    }

    private boolean GSP_Popup = false;
    private boolean Details_Popup = false;

    /**
     * Finishing on pause closes the popup whenever another screen covers it, such as the location
     * settings page or the dialer. Any result already set by a button is kept.
     */
    @Override
    protected void onPause() {
        super.onPause();
        finish();

    }

    /**
     * A view tree listener waits for the first layout after resume, so the shadow is scheduled
     * only once the popup has been laid out.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (parent_view != null) {
            ViewTreeObserver vto = parent_view.getViewTreeObserver();

            // The listener removes itself after the first layout pass, so it posts one delayed
            // show of the shadow per resume.
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    parent_view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    try {
                        if (ShowShadow && inner_shadow != null) {

                            try {
                                Handler h = new Handler();
                                // The show is posted with a fixed delay of 370 ms. If creating the
                                // Handler or posting fails, the catch shows the shadow at once
                                // instead.
                                h.postDelayed(new Runnable() {
                                    public void run() {
                                        inner_shadow.setVisibility(View.VISIBLE);
                                    }
                                }, 370);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                inner_shadow.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            });
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        finish();
    }

}
