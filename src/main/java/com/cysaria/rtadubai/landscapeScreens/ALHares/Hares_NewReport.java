/*
 * Builds a complaint form inside a support Fragment, checks it as the user types, and sends it
 * through AlharesModel in two steps. onCreateView inflates a layout chosen by locale, looks up the
 * fields, fills the dropdowns from per-locale lists, and wires header clicks that animate six
 * collapsible containers. Every watched edit, selection and switch change runs
 * ValidateSubmitAvailabiltity, which sets submit_valid and recolours the submit button. A click
 * acts only while that flag is true: it repaints failing fields red or starts a login, after which
 * successive onSuccess calls create the record, then log out and thank the user.
 */
package com.cysaria.rtadubai.landscapeScreens.ALHares;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import com.azimolabs.keyboardwatcher.KeyboardWatcher;
import com.cysaria.rtadubai.Interfaces.ChangeFragment;
import com.cysaria.rtadubai.Interfaces.ViewDelegate;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Model.AlharesModel;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;
import com.weiwangcn.betterspinner.library.BetterSpinner;
import android.os.Handler;
import com.cysaria.rtadubai.projectUtils.animationUtils.AnimationUtils;
import android.app.DatePickerDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ParseException;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import com.cysaria.rtadubai.projectUtils.Utils.CustomProgressDialog;
import com.cysaria.rtadubai.rightMenu.settingsMenu.link_add_traffic.DatePickerFragment_renew;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import android.text.Editable;
import android.widget.AdapterView;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;

/**
 * Report form built as six collapsible sections plus two optional witness rows. At most one
 * section is meant to be open at a time: opening one first collapses any other through
 * CheckCloseThenClose.
 */
// Al Hares report form: builds the form, wires up the spinners, date pickers and witness fields,
// and runs the submit validation.
public class Hares_NewReport extends Fragment implements ViewDelegate, View.OnFocusChangeListener, KeyboardWatcher.OnKeyboardToggleListener, TextWatcher {

    ChangeFragment changeFragment;

    private View v;
    /**
     * Header rows toggle the matching *_linear container below them. addSecondWitness and
     * addThridWitness first make fifth_relative and sixth_relative visible, then toggle the fifth
     * and sixth containers, the same ones the fifth and sixth headers toggle.
     */
    private RelativeLayout step1_header, step2_header, step3_header, step4_header, step5_header, step6_header, addSecondWitness, addThridWitness, fifth_relative,sixth_relative;
    /**
     * No open or closed flag is stored for these containers. The click handlers and
     * CheckCloseThenClose read getMeasuredHeight() each time, treating zero as closed and any
     * other value as open.
     */
    private LinearLayout first_linear, second_linear, third_linear, forth_linear, fifth_linear, sixth_linear;
    /**
     * dertail0 to dertail5 are the scroll targets for the header clicks; dertail3, dertail4 and
     * dertail5 are bound to the ids dertail4, dertail5 and dertail6. when_submited_txt and
     * date_complaint_txt hold the dd-MM-yyyy strings that the two date pickers write, and are the
     * same views as submited_when_txt and complaint_date_txt.
     */
    private TextView dertail0, dertail1, dertail2, dertail3, dertail4, dertail5, second_add, thrd,thrd_detailes,when_submited_txt,date_complaint_txt;
    private LinearLayout thrd_rel;
    private ImageView first_expandImage, second_expandImage, third_expandImage, forth_expandImage, fifth_expandImage, sixth_expandImage;
    /**
     * Clickable frames that open the date pickers. when_submited starts disabled and follows the
     * submited_before switch from then on.
     */
    RelativeLayout when_submited,date_complaint;
    /**
     * Static, so every instance shares it and the instance whose onCreateView ran last owns it.
     * onCreateView looks it up twice from the same id.
     */
    static Switch submited_before;

    /**
     * Labels for the earlier-submission fields. submited_to and submited_when carry a trailing "
     * *" while the switch is on, and turn red when their field is empty at submit time.
     */
    static CustomFontTextView submited_to, submited_when, submited_when_txt, submited_before1,submited_to1,submited_beforeEn;
    /**
     * Field labels that the submit handler colours red or black. tele and the three *_witness_tele
     * labels also switch between the tele and telephone_number strings, and mail between mail and
     * email_invalid.
     */
    private CustomFontTextView department_,tele,intro_,
            sector_,section_,detailes_complain_,place_complain_,complaint_date_,mail,fts_witness_tele,scnd_witness_tele,thrd_witness_tele;
    CustomFontTextView fts_name,last_name;
    /**
     * Static text fields read by the validators and by onSuccess. fts_witness_name_txt is the same
     * view as fts_name_st, because both are found through R.id.fts_name_txt_st.
     */
    static EditText detailes_complain_txt, telephone_txt, fts_witness_name_txt, fts_witness_detailes_txt, fts_witness_tele_txt, place_detailes_txt, scnd_witness_name_txt, scnd_witness_detailes_txt, scnd_witness_tele_txt,
                    thrd_witness_name_txt, thrd_witness_detailes_txt, thrd_witness_tele_txt,submited_to_txt, submited_to_txt1,mail_txt, name_txt;
    private EditText thrd_detailes_txt;
    /**
     * Same view as date_complaint_txt, since both are looked up by R.id.complaint_date_txt; this
     * static reference is only used to set its gravity.
     */
    static CustomFontTextView complaint_date_txt;
    /**
     * intro_txt and title_txt point at one spinner. The adapter is set through title_txt, the
     * validators read intro_txt, and onSuccess sends the text of title_txt.
     */
    private BetterSpinner intro_txt;
    static BetterSpinner agency_txt, title_txt, department_txt, section_txt, place_complain_txt;
    /**
     * Spinners offering the codes values, one for the reporter's number and one per witness.
     * onSuccess puts each spinner's text in front of the matching phone field.
     */
    private BetterSpinner network_txt, network_txt_nd, network_txt_rd, network_txt_st;
    // declaring bottom footer
    private RelativeLayout footer_relative;
    /**
     * Its text colour shows readiness: ValidateSubmitAvailabiltity sets #ffffff when submit_valid
     * becomes true and #50ffffff when it becomes false.
     */
    private Button madinati_submit_btn;

    /**
     * First and last name fields for the reporter (txt) and the three witnesses (st, nd, rd).
     * onSuccess joins each pair with a single space.
     */
    private EditText fts_name_txt, last_name_txt, fts_name_st, last_name_st,fts_name_txt_nd, last_name_txt_nd,fts_name_txt_rd, last_name_txt_rd;

    /**
     * Same ScrollView as haresScroll, as both come from R.id.haresScroll. The submit handler jumps
     * it with scrollTo, while the header and focus handlers use smoothScrollTo on haresScroll.
     */
    ScrollView main_container;
    Activity hares_parent;

    /**
     * Two-step submit state. False means the next onSuccess answers the login and must call
     * create; true means it answers create and must log out and show the thank-you popup. Set back
     * to false just before each login.
     */
    boolean createnode = false;
    /**
     * Becomes true once the thank-you popup has been shown in onSuccess.
     */
    Boolean isSubmit = false;
    /**
     * Switch state sent with the report as "1" for checked or "0" for unchecked. Seeded from the
     * switch in onCreateView and updated by the checked-change listener.
     */
    String ch;
    /**
     * Base texts of the submited_to and submited_when labels, read before any " *" is added, so
     * that toggling the switch rebuilds each label from the base and never stacks stars.
     */
    String sub_to;
    String sub_when;
    /**
     * Choices shared by all four network spinners. "50" is also each spinner's starting text and
     * the fallback in FillPhoneDetails.
     */
    String[] codes = {"50", "52", "54", "55", "56", "58"};

    private ViewGroup rootLayout;
    //AlHares Model
    private AlharesModel alharesModel;
    /**
     * Reports keyboard show and hide to onKeyboardShown and onKeyboardClosed, which hide and
     * restore the footer. Created in onCreateView and destroyed in onDestroyView.
     */
    private KeyboardWatcher keyboardWatcher;
    private boolean keyboardListenersAttached = false;
    /**
     * Gate for the submit button, written only by ValidateSubmitAvailabiltity. A click while it is
     * false does nothing, so empty fields are not even highlighted until the form first passes.
     */
    private boolean submit_valid = false;
    static Switch switch_before1;
    //to track scrolling position of complaint screen
    private ScrollView haresScroll;


    public Hares_NewReport() {
        // Required empty public constructor
    }

    /**
     * Keeps the given Activity in hares_parent. The annotation silences lint's check on fragment
     * constructors that take arguments.
     */
    @SuppressLint("ValidFragment")
    public Hares_NewReport(Activity hares_parent) {
        this.hares_parent = hares_parent;
    }

    /**
     * Returns an instance built with the empty constructor; param1 and param2 are not stored
     * anywhere.
     */
    public static Hares_NewReport newInstance(String param1, String param2) {
        return new Hares_NewReport();
    }

    /**
     * Returns false for null, otherwise whether the whole text matches Android's
     * Patterns.EMAIL_ADDRESS. An empty string does not match, so every caller that accepts a blank
     * email tests isEmpty() first and only calls this for non-empty input.
     */
    public static final boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * Progress dialog created in onCreateView, shown when the login is requested, and dismissed on
     * the UI thread by onSuccess or onFailure.
     */
    ProgressDialog loadingDialog;

    public static void clearDate() {
    }

    /**
     * Looks up the section headers, containers, expand icons, scroll targets and name fields from
     * v. It must run after v is inflated and before InitListnener, whose handlers use these fields
     * when clicked.
     */
    private void InitViews() {
        // The same ScrollView is looked up again later as main_container.
        haresScroll= (ScrollView) v.findViewById(R.id.haresScroll);
        dertail0 = (TextView) v.findViewById(R.id.textView2);
        dertail1 = (TextView) v.findViewById(R.id.dertail1);
        dertail2 = (TextView) v.findViewById(R.id.dertail2);
        dertail3 = (TextView) v.findViewById(R.id.dertail4);
        dertail4 = (TextView) v.findViewById(R.id.dertail5);
        dertail5 = (TextView) v.findViewById(R.id.dertail6);

        first_expandImage = (ImageView) v.findViewById(R.id.first_expandImage);
        second_expandImage = (ImageView) v.findViewById(R.id.second_expandImage);
        third_expandImage = (ImageView) v.findViewById(R.id.third_expandImage);
        forth_expandImage = (ImageView) v.findViewById(R.id.forth_expandImage);
        fifth_expandImage = (ImageView) v.findViewById(R.id.fifth_expandImage);
        sixth_expandImage = (ImageView) v.findViewById(R.id.sixth_expandImage);
        step1_header = (RelativeLayout) v.findViewById(R.id.step1_header);
        first_linear = (LinearLayout) v.findViewById(R.id.first_linear);
        step2_header = (RelativeLayout) v.findViewById(R.id.step2_header);
        second_linear = (LinearLayout) v.findViewById(R.id.second_linear);
        step3_header = (RelativeLayout) v.findViewById(R.id.step3_header);
        third_linear = (LinearLayout) v.findViewById(R.id.third_linear);
        step4_header = (RelativeLayout) v.findViewById(R.id.step4_header);
        forth_linear = (LinearLayout) v.findViewById(R.id.forth_linear);
        step5_header = (RelativeLayout) v.findViewById(R.id.step5_header);
        fifth_linear = (LinearLayout) v.findViewById(R.id.fifth_linear);
        step6_header = (RelativeLayout) v.findViewById(R.id.step6_header);
        sixth_linear = (LinearLayout) v.findViewById(R.id.sixth_linear);
        addSecondWitness = (RelativeLayout) v.findViewById(R.id.addSecondWitness);
        addThridWitness = (RelativeLayout) v.findViewById(R.id.addThridWitness);
        fifth_relative = (RelativeLayout) v.findViewById(R.id.fifth_relative);
        sixth_relative = (RelativeLayout) v.findViewById(R.id.sixth_relative);
        // The witness network spinners are found here, but their adapters and starting texts are
        // set later in onCreateView.
        network_txt_st = (BetterSpinner) v.findViewById(R.id.network_txt_st);
        network_txt_nd = (BetterSpinner) v.findViewById(R.id.network_txt_nd);
        network_txt_rd = (BetterSpinner) v.findViewById(R.id.network_txt_rd);

        fts_name_txt = (EditText) v.findViewById(R.id.fts_name_txt);
        last_name_txt = (EditText) v.findViewById(R.id.last_name_txt);

        fts_name_st = (EditText) v.findViewById(R.id.fts_name_txt_st);
        last_name_st = (EditText) v.findViewById(R.id.last_name_txt_st);

        fts_name_txt_nd = (EditText) v.findViewById(R.id.fts_name_txt_nd);
        last_name_txt_nd = (EditText) v.findViewById(R.id.last_name_txt_nd);

        fts_name_txt_rd = (EditText) v.findViewById(R.id.fts_name_txt_rd);
        last_name_txt_rd = (EditText) v.findViewById(R.id.last_name_txt_rd);

        // Name fields take the metanormal typeface through the activity context, while the dertail
        // labels below take metabold through RTA.getContext().
        fts_name_txt.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));
        last_name_txt.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));

        fts_name_st.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));
        last_name_st.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));

        fts_name_txt_nd.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));
        last_name_txt_nd.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));

        fts_name_txt_rd.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));
        last_name_txt_rd.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));

        // Gaining focus on any of these runs onFocusChange, which scrolls haresScroll toward the
        // focused field's lower edge so the field stays visible above the keyboard.
        fts_name_txt.setOnFocusChangeListener(this);
        last_name_txt.setOnFocusChangeListener(this);

        fts_name_st.setOnFocusChangeListener(this);
        last_name_st.setOnFocusChangeListener(this);

        fts_name_txt_nd.setOnFocusChangeListener(this);
        last_name_txt_nd.setOnFocusChangeListener(this);

        fts_name_txt_rd.setOnFocusChangeListener(this);
        last_name_txt_rd.setOnFocusChangeListener(this);

        // If one typeface call throws, the labels after it in this block keep their default font;
        // the exception is printed and setup continues.
        try {
            dertail0.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metabold"));
            dertail1.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metabold"));
            dertail2.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metabold"));
            dertail3.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metabold"));
            dertail4.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metabold"));
            dertail5.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metabold"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Attaches click handlers to the six headers and the two add-witness rows. Each handler opens
     * its container if it measures zero and closes it otherwise, then scrolls haresScroll to the
     * section's label after 450 ms.
     */
    private void InitListnener()
    {

        // SECTION 1 HEADER CLICK
        step1_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // A measured height of zero means collapsed. Opening asks CheckCloseThenClose to
                // start collapsing whatever else is open.
                if((first_linear.getMeasuredHeight()==0)) {
                    // CHECK ANY OTHER VIEW IS EXPANDED! IF EXPANDED THEN FIRST CLOSE THEN OPEN
                    boolean AnyOtherViewexpanded=CheckCloseThenClose();
                    if(AnyOtherViewexpanded)
                    {
                        // WAIT UNTIL CLOSE ANIMATION FINISHED THEN OPEN A SPECIFIED VIEW
                        Handler handler = new Handler();
                        // The 450 ms delay matches the 450 ms duration of the collapse animations,
                        // so this section begins to grow only after the others have finished
                        // shrinking.
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                // Grows first_linear from 0 to pxFromDp(300,500) over 450 ms. The
                                // expand image is passed as the fifth argument when opening and as
                                // the sixth when closing.
                                AnimationUtils.newInstance().AnimateLayoutHeight(0, AnimationUtils.pxFromDp(300,500),first_linear , 450, first_expandImage, null);
                            }
                        }, 450);

                    }else
                        AnimationUtils.newInstance().AnimateLayoutHeight(0, AnimationUtils.pxFromDp(300,500),first_linear , 450, first_expandImage, null);

                }else
                    AnimationUtils.newInstance().AnimateLayoutHeight(AnimationUtils.pxFromDp(300,500), 0, first_linear, 450, null, first_expandImage);

                // wait for the animation (450 ms), then scroll
                Handler handler = new Handler();
                // The scroll waits the same 450 ms so that it runs after the animation has
                // settled. Section 1 always returns to the very top of the form.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        // SCROLL TO THE TOP
                        haresScroll.smoothScrollTo(0, 0);
                    }
                }, 450);
            }
        });

        // SECTION 2 HEADER CLICK
        step2_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // EXPAND OR COLLAPSE THE SECTION
                if ((second_linear.getMeasuredHeight()==0) )
                {
                    // CHECK ANY OTHER VIEW IS EXPANDED! IF EXPANDED THEN FIRST CLOSE THEN OPEN
                    boolean AnyOtherViewexpanded=CheckCloseThenClose();
                    // Same close-then-open sequence as section 1, with pxFromDp(230,400) as the
                    // open height.
                    if(AnyOtherViewexpanded)
                    {
                        // WAIT UNTIL CLOSE ANIMATION FINISHED THEN OPEN A SPECIFIED VIEW
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                AnimationUtils.newInstance().AnimateLayoutHeight(0, AnimationUtils.pxFromDp(230,400),second_linear , 450, second_expandImage, null);
                            }
                        }, 450);

                    }else
                        AnimationUtils.newInstance().AnimateLayoutHeight(0, AnimationUtils.pxFromDp(230,400),second_linear , 450, second_expandImage, null);

                }else
                    AnimationUtils.newInstance().AnimateLayoutHeight(AnimationUtils.pxFromDp(230,400), 0, second_linear, 450, null, second_expandImage);

                // wait for the animation (450 ms), then scroll
                Handler handler = new Handler();
                // dertail1's x and y are read when the delayed task runs, after the containers
                // above it have changed height.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        // SCROLL TO THE SECTION'S DETAIL VIEW
                        haresScroll.smoothScrollTo((int) dertail1.getX(), (int) dertail1.getY());
                    }
                }, 450);

            }
        });

        // SECTION 3 HEADER CLICK
        step3_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // EXPAND OR COLLAPSE THE SECTION
                if ((third_linear.getMeasuredHeight()==0))
                {
                    // CHECK ANY OTHER VIEW IS EXPANDED! IF EXPANDED THEN FIRST CLOSE THEN OPEN
                    boolean AnyOtherViewexpanded=CheckCloseThenClose();
                    // Section 3 opens to and closes from pxFromDp(420,800).
                    if(AnyOtherViewexpanded)
                    {
                        // WAIT UNTIL CLOSE ANIMATION FINISHED THEN OPEN A SPECIFIED VIEW
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                AnimationUtils.newInstance().AnimateLayoutHeight(0, AnimationUtils.pxFromDp(420,800),third_linear , 450, third_expandImage, null);
                            }
                        }, 450);

                    }else
                        AnimationUtils.newInstance().AnimateLayoutHeight(0, AnimationUtils.pxFromDp(420,800),third_linear , 450, third_expandImage, null);

            }else
                AnimationUtils.newInstance().AnimateLayoutHeight(AnimationUtils.pxFromDp(420,800), 0, third_linear, 450, null, third_expandImage);

                // wait for the animation (450 ms), then scroll
            Handler handler = new Handler();
            // Scroll target for section 3 is dertail2.
            handler.postDelayed(new Runnable() {
                public void run() {
                    // SCROLL TO THE SECTION'S DETAIL VIEW
                    haresScroll.smoothScrollTo((int) dertail2.getX(), (int) dertail2.getY());
                }
            }, 450);

            }
        });

        // SECTION 4 HEADER CLICK
        step4_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // EXPAND OR COLLAPSE THE SECTION
                if ((forth_linear.getMeasuredHeight()==0))
                {
                    // CHECK ANY OTHER VIEW IS EXPANDED! IF EXPANDED THEN FIRST CLOSE THEN OPEN
                    boolean AnyOtherViewexpanded=CheckCloseThenClose();
                    // Section 4 opens to and closes from pxFromDp(300,600) here, while
                    // CheckCloseThenClose collapses it from pxFromDp(450,600).
                    if(AnyOtherViewexpanded)
                    {
                        // WAIT UNTIL CLOSE ANIMATION FINISHED THEN OPEN A SPECIFIED VIEW
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                AnimationUtils.newInstance().AnimateLayoutHeight(0, AnimationUtils.pxFromDp(300,600),forth_linear , 450, forth_expandImage, null);
                            }
                        }, 450);

                    }else
                        AnimationUtils.newInstance().AnimateLayoutHeight(0, AnimationUtils.pxFromDp(300,600),forth_linear , 450, forth_expandImage, null);

            }else
                AnimationUtils.newInstance().AnimateLayoutHeight(AnimationUtils.pxFromDp(300,600), 0, forth_linear, 450, null, forth_expandImage);


                // Section 4 scrolls to dertail3, which is bound to R.id.dertail4.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        // SCROLL TO THE SECTION'S DETAIL VIEW
                        haresScroll.smoothScrollTo((int) dertail3.getX(), (int) dertail3.getY());
                    }
                }, 450);

            }
        });

        // SECTION 5 HEADER CLICK
        step5_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // EXPAND OR COLLAPSE THE SECTION
                if ((fifth_linear.getMeasuredHeight()==0))
                {
                    // CHECK ANY OTHER VIEW IS EXPANDED! IF EXPANDED THEN FIRST CLOSE THEN OPEN
                    boolean AnyOtherViewexpanded=CheckCloseThenClose();
                    // fifth_linear is also toggled by addSecondWitness, so the header and that row
                    // act on the same container.
                    if(AnyOtherViewexpanded)
                    {
                        // WAIT UNTIL CLOSE ANIMATION FINISHED THEN OPEN A SPECIFIED VIEW
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                AnimationUtils.newInstance().AnimateLayoutHeight(0, AnimationUtils.pxFromDp(300,600),fifth_linear , 450, fifth_expandImage, null);
                            }
                        }, 450);

                    }else
                        AnimationUtils.newInstance().AnimateLayoutHeight(0, AnimationUtils.pxFromDp(300,600),fifth_linear , 450, fifth_expandImage, null);

            }else
                AnimationUtils.newInstance().AnimateLayoutHeight(AnimationUtils.pxFromDp(300,600), 0, fifth_linear, 450, null, fifth_expandImage);


                // Scroll target dertail4 is bound to R.id.dertail5.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        // SCROLL TO THE SECTION'S DETAIL VIEW
                        haresScroll.smoothScrollTo((int) dertail4.getX(), (int) dertail4.getY());
                    }
                }, 450);

            }
        });

        // SECTION 6 HEADER CLICK
        step6_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // EXPAND OR COLLAPSE THE SECTION
                if ((sixth_linear.getMeasuredHeight()==0) )
                {
                    // CHECK ANY OTHER VIEW IS EXPANDED! IF EXPANDED THEN FIRST CLOSE THEN OPEN
                    boolean AnyOtherViewexpanded=CheckCloseThenClose();
                    // sixth_linear is also toggled by addThridWitness. This handler opens it to
                    // pxFromDp(300,600), while addThridWitness opens it to pxFromDp(235,500).
                    if(AnyOtherViewexpanded)
                    {
                        // WAIT UNTIL CLOSE ANIMATION FINISHED THEN OPEN A SPECIFIED VIEW
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                AnimationUtils.newInstance().AnimateLayoutHeight(0, AnimationUtils.pxFromDp(300,600),sixth_linear , 450, sixth_expandImage, null);
                            }
                        }, 450);

                    }else
                        AnimationUtils.newInstance().AnimateLayoutHeight(0, AnimationUtils.pxFromDp(300,600),sixth_linear , 450, sixth_expandImage, null);

            }else
                AnimationUtils.newInstance().AnimateLayoutHeight(AnimationUtils.pxFromDp(300,600), 0, sixth_linear, 450, null, sixth_expandImage);


                // Scroll target dertail5 is bound to R.id.dertail6.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        // SCROLL TO THE SECTION'S DETAIL VIEW
                        haresScroll.smoothScrollTo((int) dertail5.getX(), (int) dertail5.getY());
                    }
                }, 450);

            }
        });


        // SETTING LISTENERS TO WITNESS FIELDS
        addSecondWitness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Makes the second witness row visible before toggling. Nothing in this class
                // hides the row again, so later clicks only toggle fifth_linear.
                fifth_relative.setVisibility(View.VISIBLE);

                // EXPAND OR COLLAPSE THE SECTION
                if ((fifth_linear.getMeasuredHeight() == 0))
                {
                    // CHECK ANY OTHER VIEW IS EXPANDED! IF EXPANDED THEN FIRST CLOSE THEN OPEN
                    boolean AnyOtherViewexpanded=CheckCloseThenClose();
                    // Same close-then-open check as the headers, so opening the witness container
                    // still collapses any other open section first.
                    if(AnyOtherViewexpanded)
                    {
                        // WAIT UNTIL CLOSE ANIMATION FINISHED THEN OPEN A SPECIFIED VIEW
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                // Uses the four-argument AnimateLayoutHeight overload, which is
                                // passed no expand image.
                                AnimationUtils.newInstance().AnimateLayoutHeight(0, AnimationUtils.pxFromDp(300,600),fifth_linear , 450);
                            }
                        }, 450);

                    }else
                        AnimationUtils.newInstance().AnimateLayoutHeight(0, AnimationUtils.pxFromDp(300,600),fifth_linear , 450);

                }else
                    AnimationUtils.newInstance().AnimateLayoutHeight(AnimationUtils.pxFromDp(300,600), 0, fifth_linear, 450);

                // Scrolls to the same dertail4 target as the section 5 header.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        // SCROLL TO THE SECTION'S DETAIL VIEW
                        haresScroll.smoothScrollTo((int) dertail4.getX(), (int) dertail4.getY());
                    }
                }, 450);

            }
        });

        addThridWitness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Reveals the third witness row, then toggles sixth_linear between 0 and
                // pxFromDp(235,500) with the overload that is passed no expand image.
                sixth_relative.setVisibility(View.VISIBLE);
                // EXPAND OR COLLAPSE THE SECTION
                if ((sixth_linear.getMeasuredHeight()==0))
                {
                    // CHECK ANY OTHER VIEW IS EXPANDED! IF EXPANDED THEN FIRST CLOSE THEN OPEN
                    boolean AnyOtherViewexpanded=CheckCloseThenClose();
                    if(AnyOtherViewexpanded)
                    {
                        // WAIT UNTIL CLOSE ANIMATION FINISHED THEN OPEN A SPECIFIED VIEW
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                AnimationUtils.newInstance().AnimateLayoutHeight(0, AnimationUtils.pxFromDp(235,500),sixth_linear , 450);
                            }
                        }, 450);

                    }else
                        AnimationUtils.newInstance().AnimateLayoutHeight(0, AnimationUtils.pxFromDp(235,500),sixth_linear , 450);

                }else
                    AnimationUtils.newInstance().AnimateLayoutHeight(AnimationUtils.pxFromDp(235,500), 0, sixth_linear, 450);

                // Scroll target is dertail5, the same as for the section 6 header.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        // SCROLL TO THE SECTION'S DETAIL VIEW
                        haresScroll.smoothScrollTo((int) dertail5.getX(), (int) dertail5.getY());
                    }
                }, 450);
            }
        });

    }


    // CHANGE THE EXPANDER IMAGE TO PLUS
    private void updateSectionImages(int sectionId)
    {
        // Called by CheckCloseThenClose for each section it collapses, because the four-argument
        // animation it uses is passed no image. Ids outside 1 to 6 change nothing.
        if(sectionId==1)
            first_expandImage.setImageResource(R.drawable.plus);

        if(sectionId==2)
            second_expandImage.setImageResource(R.drawable.plus);

        if(sectionId==3)
            third_expandImage.setImageResource(R.drawable.plus);

        if(sectionId==4)
            forth_expandImage.setImageResource(R.drawable.plus);

        if(sectionId==5)
            fifth_expandImage.setImageResource(R.drawable.plus);

        if(sectionId==6)
            sixth_expandImage.setImageResource(R.drawable.plus);

    }

    // COLLAPSES EVERY EXPANDED SECTION; RETURNS TRUE IF ANY WAS EXPANDED
    private boolean CheckCloseThenClose()
    {
        // Checks all six containers rather than stopping at the first open one, so a single call
        // collapses every open section. The return value tells the caller whether to open at once
        // or wait 450 ms.
        boolean Expanded=false;
        // Collapses from pxFromDp(300,500), the same height section 1 opens to.
        if((first_linear.getMeasuredHeight()!=0))
        {Expanded=true;
            updateSectionImages(1);
            if(RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ar"))
                AnimationUtils.newInstance().AnimateLayoutHeight(AnimationUtils.pxFromDp(300,500), 0, first_linear, 450);
            else
                AnimationUtils.newInstance().AnimateLayoutHeight(AnimationUtils.pxFromDp(300,500), 0, first_linear, 450);
        }

        if((second_linear.getMeasuredHeight()!=0))
        {Expanded=true;
            updateSectionImages(2);
            // The collapse starts from the fixed value passed here, not from the measured height
            // that was just tested.
            AnimationUtils.newInstance().AnimateLayoutHeight(AnimationUtils.pxFromDp(210,400), 0, second_linear, 450);
        }

        if((third_linear.getMeasuredHeight()!=0))
        {Expanded=true;
            updateSectionImages(3);
            // Section 3 collapses from pxFromDp(235,800).
            AnimationUtils.newInstance().AnimateLayoutHeight(AnimationUtils.pxFromDp(235,800),0, third_linear, 450);
        }

        if((forth_linear.getMeasuredHeight()!=0))
        {Expanded=true;
            updateSectionImages(4);
            // Section 4 collapses from pxFromDp(450,600).
            AnimationUtils.newInstance().AnimateLayoutHeight(AnimationUtils.pxFromDp(450,600), 0, forth_linear, 450);
        }

        if((fifth_linear.getMeasuredHeight()!=0))
        {Expanded=true;
            updateSectionImages(5);
            // Section 5 collapses from pxFromDp(450,600).
            AnimationUtils.newInstance().AnimateLayoutHeight(AnimationUtils.pxFromDp(450,600), 0, fifth_linear, 450);
        }
        if((sixth_linear.getMeasuredHeight()!=0))
        {Expanded=true;
            updateSectionImages(6);
            // Section 6 collapses from pxFromDp(250,500).
            AnimationUtils.newInstance().AnimateLayoutHeight(AnimationUtils.pxFromDp(250,500), 0, sixth_linear, 450);
        }
        // True if at least one container had a non-zero measured height when it was tested.
        return Expanded;
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // English, Russian and Hindi get fragment_hares_new_report_portrait; any other stored
        // locale, including Arabic, gets the _ar variant.
        if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")){
            v = inflater.inflate(R.layout.fragment_hares_new_report_portrait, container, false);
        }else {
            v = inflater.inflate(R.layout.fragment_hares_new_report_portrait_ar, container, false);
        }

        // InitViews fills the fields that the handlers installed by InitListnener dereference, so
        // InitViews must come first.
        InitViews();
        InitListnener();

        footer_relative = (RelativeLayout) v.findViewById(R.id.footer_relative);
        // The watcher reports keyboard visibility to this fragment through the
        // OnKeyboardToggleListener callbacks.
        keyboardWatcher = new KeyboardWatcher(getActivity());
        keyboardWatcher.setListener(this);

        // One adapter backs all four network spinners, each starting at "50". FillPhoneDetails may
        // later overwrite network_txt.
        ArrayAdapter<String> adapter5 = new ArrayAdapter<String>(getActivity(), R.layout.spinner_english, codes);
        network_txt = (BetterSpinner) v.findViewById(R.id.network_txt);
        network_txt.setAdapter(adapter5);
        network_txt.setText("50");

        network_txt_st.setAdapter(adapter5);
        network_txt_nd.setAdapter(adapter5);
        network_txt_rd.setAdapter(adapter5);
        network_txt_st.setText("50");
        network_txt_nd.setText("50");
        network_txt_rd.setText("50");

        submited_before = (Switch) v.findViewById(R.id.switch_before);
        // The dialog is created once per view creation and reused for every submit attempt from
        // this view.
        loadingDialog = CustomProgressDialog.ctor(getActivity());

        submited_when = (CustomFontTextView) v.findViewById(R.id.submited_when);
        submited_to = (CustomFontTextView) v.findViewById(R.id.submited_to);
        main_container = (ScrollView) v.findViewById(R.id.haresScroll);
        second_add = (TextView) v.findViewById(R.id.second);
        thrd = (TextView) v.findViewById(R.id.thrd_witness);
        thrd_rel = (LinearLayout) v.findViewById(R.id.thrd_witness_lay);
        thrd_detailes = (TextView) v.findViewById(R.id.thrd_witness_detailes);
        thrd_detailes_txt = (EditText) v.findViewById(R.id.thrd_witness_detailes_txt);
        if (thrd_detailes_txt != null) {
            thrd_detailes_txt.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));
        }
        when_submited_txt = (TextView) v.findViewById(R.id.submited_when_txt);
        date_complaint_txt = (TextView) v.findViewById(R.id.complaint_date_txt);
        date_complaint = (RelativeLayout) v.findViewById(R.id.complaint_date_frame);
        intro_ = (CustomFontTextView) v.findViewById(R.id.intro);
        sector_ = (CustomFontTextView) v.findViewById(R.id.sector);
        department_ = (CustomFontTextView) v.findViewById(R.id.department);
        section_ = (CustomFontTextView) v.findViewById(R.id.section);
        complaint_date_ = (CustomFontTextView) v.findViewById(R.id.complaint_date);
        place_complain_ = (CustomFontTextView) v.findViewById(R.id.place_complain);
        detailes_complain_ = (CustomFontTextView) v.findViewById(R.id.detailes_complain);
        // Read before the " *" is appended further down, so the switch listeners can rebuild both
        // labels from these base values.
        sub_to = submited_to.getText().toString();
        sub_when = submited_when.getText().toString();
        tele = (CustomFontTextView) v.findViewById(R.id.mobile);
        mail = (CustomFontTextView) v.findViewById(R.id.mail);
        fts_witness_tele = (CustomFontTextView) v.findViewById(R.id.mobile_st);
        scnd_witness_tele = (CustomFontTextView) v.findViewById(R.id.mobile_nd);
        thrd_witness_tele = (CustomFontTextView) v.findViewById(R.id.mobile_rd);
        when_submited = (RelativeLayout) v.findViewById(R.id.submited_when_frame);
        // Disabled at first and enabled again further down, once the switch has been forced on.
        when_submited.setEnabled(false);
        when_submited.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click creates a fresh picker whose listener writes the chosen day into
                // when_submited_txt.
                final DatePickerFragment_renew newFragment = DatePickerFragment_renew.newInstance();
                newFragment.setListener(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        try {

                            // DatePicker months are zero-based, so monthOfYear 2 becomes 3.
                            int mMonthDateOfBirth = monthOfYear + 1;
                            String daySTR = "";
                            String monthSTR = "";
                            Log.d("hares when_sub", "" + dayOfMonth + "-" + mMonthDateOfBirth + " " + Integer.toString(mMonthDateOfBirth) + "-" + year);

                            daySTR = Integer.toString(dayOfMonth);
                            monthSTR = Integer.toString(mMonthDateOfBirth);
                            // Zero-pads day and month to two digits. Day 5 and month 3 become "05"
                            // and "03", giving "05-03-" followed by the year, the dd-MM-yyyy shape
                            // the parsers expect.
                            if (dayOfMonth < 10) {
                                daySTR = "0" + daySTR;
                            }
                            if (mMonthDateOfBirth < 10) {
                                monthSTR = "0" + monthSTR;
                            }

                            // When a complaint date is already present, both strings are parsed as
                            // dd-MM-yyyy. A parse failure is printed and the chosen date is still
                            // written below.
                            if (!date_complaint_txt.getText().toString().isEmpty()) {
                                String date_complain = date_complaint_txt.getText().toString();
                                try {
                                    Date DATE_COMP = null;
                                    Date WHEN_SUBMITED = null;
                                    Calendar calendar_comp = Calendar.getInstance();
                                    DATE_COMP = new SimpleDateFormat("dd-MM-yyyy").parse(date_complain);
                                    calendar_comp.setTime(DATE_COMP);
                                    Calendar when_subm = Calendar.getInstance();
                                    WHEN_SUBMITED = new SimpleDateFormat("dd-MM-yyyy").parse(daySTR + "-" + monthSTR + "-" + Integer.toString(year));
                                    when_subm.setTime(WHEN_SUBMITED);
                                    Log.d("hares when_sub", "" + new SimpleDateFormat("dd-MM-yyyy").format(when_subm.getTime()));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                } catch (java.text.ParseException e) {
                                    e.printStackTrace();
                                }
                                // Writing the text fires afterTextChanged, which re-runs
                                // ValidateSubmitAvailabiltity.
                                when_submited_txt.setText(daySTR + "-" + monthSTR + "-" + year);
                            } else {
                                when_submited_txt.setText(daySTR + "-" + monthSTR + "-" + year);
                            }
                        } catch (Exception e) {
                        }
                    }
                });
                // Any exception from show is swallowed, so no picker appears and the field keeps
                // its value.
                try {
                    newFragment.show(getFragmentManager(), "datePicker");
                } catch (Exception e) {
                }
            }
        });
        // Same picker flow for the complaint date, which writes into date_complaint_txt.
        date_complaint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final DatePickerFragment_renew newFragment = DatePickerFragment_renew.newInstance();
                newFragment.setListener(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        String daySTR = "";
                        String monthSTR = "";
                        try {
                            int mMonthDateOfBirth = monthOfYear + 1;

                            daySTR = Integer.toString(dayOfMonth);
                            monthSTR = Integer.toString(mMonthDateOfBirth);
                            if (dayOfMonth < 10) {
                                daySTR = "0" + daySTR;
                            }
                            if (mMonthDateOfBirth < 10) {
                                monthSTR = "0" + monthSTR;
                            }

                            // Mirrors the other picker: when a submission date exists, both
                            // strings are parsed before the complaint date is written in
                            // dd-MM-yyyy.
                            if (!when_submited_txt.getText().toString().isEmpty()) {
                                Date dateA = null;
                                Date dateB = null;
                                String when_submit = when_submited_txt.getText().toString();
                                try {
                                    Calendar calendar_comp = Calendar.getInstance();
                                    Calendar when_subm = Calendar.getInstance();
                                    dateA = new SimpleDateFormat("dd-MM-yyyy").parse(when_submit);
                                    when_subm.setTime(dateA);

                                    dateB = new SimpleDateFormat("dd-MM-yyyy").parse(daySTR + "-" + monthSTR + "-" + Integer.toString(year));
                                    calendar_comp.setTime(dateB);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                } catch (java.text.ParseException e) {
                                    e.printStackTrace();
                                }
                                date_complaint_txt.setText(daySTR + "-" + monthSTR + "-" + year);
                            } else {
                                date_complaint_txt.setText(daySTR + "-" + monthSTR + "-" + year);
                            }
                        } catch (Exception e) {
                        }
                    }
                });
                try {
                    newFragment.show(getFragmentManager(), "datePicker");
                } catch (Exception e) {
                }
            }
        });

        FrameLayout layout = (FrameLayout) v.findViewById(R.id.intro_frame);
        FrameLayout layout1 = (FrameLayout) v.findViewById(R.id.sector_frame);
        FrameLayout layout2 = (FrameLayout) v.findViewById(R.id.department_frame);
        FrameLayout layout3 = (FrameLayout) v.findViewById(R.id.section_frame);
        FrameLayout layout4 = (FrameLayout) v.findViewById(R.id.place_complain_frame);

        intro_txt = (BetterSpinner) v.findViewById(R.id.intro_txt);
        // Bound to R.id.intro_txt, so title_txt and intro_txt refer to one spinner.
        title_txt = (BetterSpinner) v.findViewById(R.id.intro_txt);
        name_txt = (EditText) v.findViewById(R.id.name_txt);

        if (name_txt != null) {
            name_txt.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));
        }
        mail_txt = (EditText) v.findViewById(R.id.mail_txt);
        if (mail_txt != null) {
            mail_txt.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));
        }
        // Both mail_txt and telephone_txt report focus to onFocusChange, which scrolls the form to
        // keep them in view.
        telephone_txt = (EditText) v.findViewById(R.id.number);
        if (telephone_txt != null) {
            telephone_txt.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));
            mail_txt.setOnFocusChangeListener(this);
        }
        telephone_txt.setOnFocusChangeListener(this);
        agency_txt = (BetterSpinner) v.findViewById(R.id.sector_txt);
        department_txt = (BetterSpinner) v.findViewById(R.id.department_txt);
        section_txt = (BetterSpinner) v.findViewById(R.id.section_txt);
        // Second lookup of the same switch; submited_before ends up holding the same view.
        submited_before = (Switch) v.findViewById(R.id.switch_before);
        submited_to_txt = (EditText) v.findViewById(R.id.submited_to_txt);
        if (submited_to_txt != null) {
            submited_to_txt.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));
        }

        // Same view as when_submited_txt through R.id.submited_when_txt, used below only to set
        // its gravity.
        submited_when_txt = (CustomFontTextView) v.findViewById(R.id.submited_when_txt);
        place_complain_txt = (BetterSpinner) v.findViewById(R.id.place_complain_txt);
        complaint_date_txt = (CustomFontTextView) v.findViewById(R.id.complaint_date_txt);

        place_detailes_txt = (EditText) v.findViewById(R.id.place_detailes_txt);
        if (place_detailes_txt != null) {
            place_detailes_txt.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));
        }
        detailes_complain_txt = (EditText) v.findViewById(R.id.detailes_complain_txt);
        if (detailes_complain_txt != null) {
            detailes_complain_txt.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));
        }
        // Same view as fts_name_st from InitViews; onSuccess pairs it with last_name_st to build
        // the first witness's name.
        fts_witness_name_txt = (EditText) v.findViewById(R.id.fts_name_txt_st);
        fts_witness_name_txt.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));
        fts_witness_tele_txt = (EditText) v.findViewById(R.id.number_st);
        fts_witness_tele_txt.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));
        fts_witness_detailes_txt = (EditText) v.findViewById(R.id.fts_witness_detailes_txt);
        fts_witness_detailes_txt.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));
        scnd_witness_name_txt = (EditText) v.findViewById(R.id.scnd_witness_name_txt);
        if (scnd_witness_name_txt != null) {
            scnd_witness_name_txt.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));
        }
        scnd_witness_tele_txt = (EditText) v.findViewById(R.id.number_nd);
        scnd_witness_tele_txt.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));
        scnd_witness_detailes_txt = (EditText) v.findViewById(R.id.snd_witness_detailes_txt);
        if (scnd_witness_detailes_txt != null) {
            scnd_witness_detailes_txt.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));
        }
        thrd_witness_name_txt = (EditText) v.findViewById(R.id.thrd_witness_name_txt);
        if (thrd_witness_name_txt != null) {
            thrd_witness_name_txt.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));
        }
        thrd_witness_tele_txt = (EditText) v.findViewById(R.id.number_rd);
        if (thrd_witness_name_txt != null) {
            thrd_witness_tele_txt.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));
        }
        thrd_witness_detailes_txt = (EditText) v.findViewById(R.id.rd_witness_detailes_txt);
        if (thrd_witness_detailes_txt != null) {
            thrd_witness_detailes_txt.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));
        }
        // setChecked runs before any checked-change listener is attached, so no callback fires.
        // The starred labels and enabled fields are therefore set by hand right after, to match
        // the checked state.
        submited_before.setChecked(true);

        submited_to.setText(sub_to + " *");
        submited_when.setText(sub_when + " *");

        when_submited.setEnabled(true);
        submited_to_txt.setEnabled(true);
        when_submited_txt.setEnabled(true);

        // A CompoundButton keeps a single checked-change listener, so the one
        // InitValidateListnener installs later takes over from this one. That later listener
        // repeats this label and enable logic and also updates ch.
        submited_before.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    System.out.println("Switch is here . . . . .");
                    submited_to.setText(sub_to + " *");
                    submited_when.setText(sub_when + " *");

                    when_submited.setEnabled(true);
                    submited_to_txt.setEnabled(true);
                    when_submited_txt.setEnabled(true);

                } else {
                    System.out.println("Switch is here . . . . .11");
                    submited_to.setText(sub_to);
                    submited_when.setText(sub_when);

                    // Turning the switch off clears any red state left by a failed submit, since
                    // the two submission fields are no longer required.
                    submited_when.setTextColor(Color.BLACK);
                    submited_to.setTextColor(Color.BLACK);
                    submited_to_txt.setBackgroundResource(R.drawable.roundedallsides_hares);
                    when_submited_txt.setBackgroundResource(R.drawable.roundedallsides_hares);

                    when_submited.setEnabled(false);
                    submited_to_txt.setEnabled(false);
                    when_submited_txt.setEnabled(false);

                }

            }
        });

        // Dropdown contents depend on locale: en, ru and hi read string resources for most lists,
        // while any other locale uses Arabic literals.
        String[] int_yourself;
        String[] agency;
        String[] dep ;
        String[] section;
        String[] place;
        if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") ||RTA.getSharePrefrenceLocale(RTA.getContext()) .equalsIgnoreCase("ru")||RTA.getSharePrefrenceLocale(RTA.getContext()) .equalsIgnoreCase("hi")) {
            // set data
            int_yourself = new String[]{getString(R.string.rta_employee), getString(R.string.government_employee),
                    getString(R.string.vendor), getString(R.string.supplier),
                    getString(R.string.contractor), getString(R.string.consultant), getString(R.string.others)};
            agency = new String[]{
                    getString(R.string.dont_know),
                    getString(R.string.traffic_road_agency),
                    getString(R.string.strategy_corporate),
                    getString(R.string.public_transport_agency),
                    getString(R.string.rail_agency),
                    getString(R.string.licensing_agency),
                    getString(R.string.ctss),
                    getString(R.string.cass),
                    getString(R.string.dubai_taxi_agency),
                    getString(R.string.road_transport_auth)
            };

            dep = new String[]{
                    getString(R.string.franchising_enforcement),
                    getString(R.string.buses),
                    getString(R.string.transportation_systems),
                    getString(R.string.maintenance_services),
                    getString(R.string.drivers_aggairs),
                    getString(R.string.Rail_QHSE),
                    getString(R.string.Rail_Planning_Projects_Development),
                    getString(R.string.rail_operations),
                    getString(R.string.rail_maintenance),
                    getString(R.string.Rail_agency_CEO_Office),
                    getString(R.string.Monitoring_Enforcement),
                    getString(R.string.Commercial_Transport_Activities),
                    getString(R.string.vehicle_lic),
                    getString(R.string.driver_tra_qual),
                    getString(R.string.driv_train_qual),
                    getString(R.string.tra_qhse),
                    getString(R.string.roads),
                    getString(R.string.roads_faciliti),
                    getString(R.string.traffic),
                    getString(R.string.parkingg),
                    getString(R.string.intelligent_traffic_syste),
                    getString(R.string.development_corporate_performance),
                    getString(R.string.strategic_planning),
                    getString(R.string.commercial_investment),
                    getString(R.string.legacl_aggairs),
                    getString(R.string.safety_risk_regulation_and_planning),
                    getString(R.string.scg_seo_office),
                    getString(R.string.procurement),
                    getString(R.string.assets_management),
                    getString(R.string.buildings_facilities),
                    getString(R.string.auto_fare_collection),
                    getString(R.string.it),
                    getString(R.string.PlanningBusinessDevelopment),
                    getString(R.string.hrd),
                    getString(R.string.administration_services),
                    getString(R.string.finance),
                    getString(R.string.Marketing_Corporate_Communication),
                    getString(R.string.customer_service),
                    getString(R.string.pta_ceo_office),
                    getString(R.string.marine),
                    getString(R.string.pta_qhse),
                    getString(R.string.RailRightofWayservicesOffice),
                    getString(R.string.Licensing_CEO_Office),
                    getString(R.string.QHSE_Licensing),
                    getString(R.string.CTSSCEOOffice),
                    getString(R.string.CASSCEOOffice),
                    getString(R.string.FleetDriversAffairs),
                    getString(R.string.FleetOperationsManagement),
                    getString(R.string.ResourcesSupport),
                    getString(R.string.DubaiTaxiQHSE),
                    getString(R.string.DubaiTaxiAgencyCEOOffice),
                    getString(R.string.ExecutiveDirectorOffice),
                    getString(R.string.InternalAudit),
                    getString(R.string.TRACEOOffice)
            };

            // The section list is fixed English text for en and hi rather than string resources,
            // so its 76 entries do not follow the resource translations.
            section = new String[76];
            section[0] = "Don't know";
            section[1] = "Projects Audit";
            section[2] = "Operations & Corporate Support Audit";
            section[3] = "Information Technology Audit";
            section[4] = "Governance Audit";
            section[5] = "Executive Follow ups";
            section[6] = "Communication & International Relations";
            section[7] = "TRA QHSE";
            section[8] = "Roads Landscaping";
            section[9] = "Road Lighting & Traffic Signals";
            section[10] = "Road Construction";
            section[11] = "Planning and Design";
            section[12] = "No Objection Certificates";
            section[13] = "Business Development";
            section[14] = "Traffic Safety";
            section[15] = "Traffic Engineering";
            section[16] = "Traffic Awareness";
            section[17] = "Traffic Services";
            section[18] = "Roads Structures & Facilities Maintenance";
            section[19] = "Roads Maintenance";
            section[20] = "Road Signs & Marking Maintenance";
            section[21] = "Lighting & Traffic Systems Maintenance";
            section[22] = "Inspection";
            section[23] = "Parking Services";
            section[24] = "Parking Systems";
            section[25] = "Parking Control";
            section[26] = "Multi Stories Parking";
            section[27] = "Individual Affairs & Training Office";
            section[28] = "Traffic Systems Design & Implementation";
            section[29] = "Traffic Controls Centers";
            section[30] = "Tolling Systems";
            section[31] = "TRA CEO Office";
            section[32] = "Legislations & Laws";
            section[33] = "Research & Studies";
            section[34] = "Cases & Grievance";
            section[35] = "Contracts & Agreements";
            section[36] = "Crisis & Business Continuity";
            section[37] = "Accidents Investigation";
            section[38] = "Certification & Regulation";
            section[39] = "Policies & Planning";
            section[40] = "Audit & Reporting";
            section[41] = "Enterprise Risk";
            section[42] = "Studies & Public Private Partnership";
            section[43] = "Policies & Strategies";
            section[44] = "Advertisements & Investment Contracts Monitoring";
            section[45] = "Quality";
            section[46] = "Partnerships";
            section[47] = "Excellence";
            section[48] = "Organization Development";
            section[49] = "Corporate Performance";
            section[50] = "Transportation Policies & Planning";
            section[51] = "Corporate Planning";
            section[52] = "Statistics";
            section[53] = "Transportation Plans Execution Follow-up";
            section[54] = "SCG CEO Office";
            section[55] = "Rail QHSE";
            section[56] = "Rail Right of Way services Office";
            section[57] = "Rail construction Projects";
            section[58] = "Planning & Studies";
            section[59] = "Commercial Affairs";
            section[60] = "Fair Systems";
            section[61] = "Planning & Preformance Monitoring ";
            section[62] = "Operations";
            section[63] = "electromechanical Systems Maintenance";
            section[64] = "Rail Rolling Stock Maintenance";
            section[65] = "Infrastructure Maintenance";
            section[66] = "Control & Performance Monitoring";
            section[67] = "Rail Agency CEO Office";
            section[68] = "PTA QHSE";
            section[69] = "Marine Operations & Maintenance";
            section[70] = "Marine Commercial Transportation Studies";
            section[71] = "Marine Projects";
            section[72] = "Transportation Systems Technology Projects";
            section[73] = "Dispatch";
            section[74] = "Transportation Systems Technical Support";
            section[75] = "Public Transport Business Development";
            // Russian replaces the array with 76 Russian literals in the same index order.
            if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")) {
                section = new String[76];
                section[0] = "Не знаю";
                section[1] = "Аудит проектов";
                section[2] = "Аудит деятельности и корпоративной поддержки";
                section[3] = "Аудит информационной технологии";
                section[4] = "Аудит органов власти";
                section[5] = "Административные мероприятия";
                section[6] = "Коммуникация и международные отношения";
                section[7] = "ОТДЕЛ ПРОМЫШЛЕННОЙ БЕЗОПАСНОСТИ, ОХРАНЫ ОКРУЖАЮЩЕЙ СРЕДЫ И ОБЕСПЕЧЕНИЯ КАЧЕСТВА ПРОДУКЦИИ TRA";
                section[8] = "Благоустройство дорог";
                section[9] = "Освещение дороги и указатели дорожного движения";
                section[10] = "Дорожные работы";
                section[11] = "Планирование и проектирование";
                section[12] = "Сертификаты об отсутствии замечаний";
                section[13] = "Планирование и развитие бизнеса";
                section[14] = "Безопасность дорожного движения";
                section[15] = "Организация движения транспорта";
                section[16] = "Осведомленность о движении транспорта";
                section[17] = "Обслуживание автомобилей в пути";
                section[18] = "Обслуживание дорожных сооружений и объектов";
                section[19] = "Содержание дорог";
                section[20] = "Дорожные знаки и обеспечение дорожной разметки";
                section[21] = "Обслуживание систем освещения и дорожного движения";
                section[22] = "Инспекция";
                section[23] = "Услуги паркинга";
                section[24] = "Парковочные системы";
                section[25] = "Контроль парковки";
                section[26] = "Многоэтажный паркинг";
                section[27] = "Личные дела и учебный офис";
                section[28] = "Разработка и внедрение систем организации дорожного движения";
                section[29] = "Центры управления движением транспорта";
                section[30] = "Системы сбора платы за проезд";
                section[31] = "ОФИС ГЕНЕРАЛЬНОГО ДИРЕКТОРА TRA";
                section[32] = "Законодательство и законы";
                section[33] = "Научные исследования";
                section[34] = "Судебная практика и жалобы";
                section[35] = "Контракты и соглашения";
                section[36] = "Кризис и преемственность бизнеса";
                section[37] = "Расследование ДТП";
                section[38] = "Сертификация и регулирование";
                section[39] = "Принципы, правила и планирование";
                section[40] = "Аудит и отчетность";
                section[41] = "Коммерческий риск";
                section[42] = "Исследования и государственно-частное партнерство";
                section[43] = "Принципы, правила и стратегии";
                section[44] = "Мониторинг рекламных и инвестиционных контрактов";
                section[45] = "Качество";
                section[46] = "партнерство";
                section[47] = "Совершенство";
                section[48] = "Организационное развитие";
                section[49] = "Эффективность деятельности компании";
                section[50] = "Принципы и планирование транспортного сообщения";
                section[51] = "Корпоративное планирование";
                section[52] = "Статистика";
                section[53] = "Мероприятия по выполнения планов развития транспортного сообщения";
                section[54] = "Офис генерального директора SCG";
                section[55] = "Отдел по охране труда и технике безопасности железных дорог";
                section[56] = "офис сервисов Right of Way железных дорог";
                section[57] = "Проекты по строительству железных дорог";
                section[58] = "Планирование и исследования";
                section[59] = "Коммерческие вопросы";
                section[60] = "Системы благотворительности";
                section[61] = "Мониторинг деятельности и планирования";
                section[62] = "Операции";
                section[63] = "ремонт электромеханических систем";
                section[64] = "Обслуживание железнодорожных путей";
                section[65] = "Обслуживание инфраструктуры";
                section[66] = "Мониторинг контроля и исполнения";
                section[67] = "Офис генерального директора Железнодорожного агентства";
                section[68] = "Отдел по охране труда и технике безопасности УДТ";
                section[69] = "Морские операции и обслуживание";
                section[70] = "Исследования по морской коммерческой транспортировке";
                section[71] = "Морские проекты";
                section[72] = "Технологические проекты в области транспортных систем";
                section[73] = "Экспедиция";
                section[74] = "Техническая поддержка транспортных систем";
                section[75] = "Бизнес-развитие общественного транспорта";
            }

            // Three place options from resources; the Arabic branch has its own three literals.
            place = new String[]{
                    getString(R.string.not_set),
                    getString(R.string.rta_buildings),
                    getString(R.string.other)
            };


        } else {
            // set data

            int_yourself = new String[]{"موظف هيئة الطرق والمواصلات", "موظف حكومي", "مقاول", "مورد", "متعاقد", "استشاري", "غير محدد"};

            // Ten agencies, in the same order as the resource-based list.
            agency = new String[]{
                    "لا أعرف",
                    "مؤسسة المرور والطرق",
                    "الاستراتيجية والحكومة المؤسسية",
                    "المواصلات العامة",
                    "مؤسسة القطارات",
                    "مؤسسة الترخيص",
                    "قطاع خدمات الدعم الفني المؤسسي",
                    "قطاع خدمات الدعم الاداري المؤسسي",
                    "مؤسسة تاكسي دبي",
                    "هيئة الطرق والمواصلات"
            };


            dep = new String[]{
                    "الامتياز والرقابة",
                    "إدارة الحافلات",
                    "أنظمة المواصلات",
                    "الصيانة والخدمات",
                    "شؤون السائقين",
                    "مكتب الجودة والصحة والسلامة والبيئة لمؤسسة القطارات",
                    "تخطيط وتطويرمشاريع القطارات",
                    "تشغيل القطارات",
                    "إدارة صيانة القطارات",
                    "مكتب المدير التنفيذي لمؤسسة القطارات",
                    "الرقابة والتفتيش",
                    "أنشطة النقل التجارية",
                    "إدارة ترخيص المركبات",
                    "إدارة ترخيص السائقين",
                    "إدارة تدريب وتأهيل السائقين",
                    "مكتب الجودة والصحة والسلامة والبيئة لمؤسسة المرور والطرق",
                    "إدارة الطرق",
                    "إدارة صيانة الطرق ومنشآتها",
                    "إدارة المرور",
                    "إدارة المواقف",
                    "إدارة الأنظمة المرورية الذكية",
                    "التطوير والأداء المؤسسي",
                    "إدارة التخطيط الاستراتيجي",
                    "الشؤون التجارية والاستثمار",

                    "الشؤون القانونية",
                    "تنظيم وتخطيط السلامة والمخاطر",
                    "مكتب المدير التنفيذي لمؤسسة الإستراتيجية والحوكمة المؤسسية",
                    "إدارة العقود والمشتريات",
                    "إدارة الأصول والممتلكات",
                    "إدارة المرافق والمنشأت",

                    "البطاقة الموحدة لأنظمة النقل",
                    "إدارة تقنية المعلومات",
                    "إدارة التخطيط وتطوير الأعمال",
                    "إدارة الموارد البشرية والتطوير",
                    "إدارة الخدمات الادارية",
                    "الإدارة المالية",
                    "إدارة التسويق والاتصال المؤسسي",
                    "إدارة خدمة العملاء",
                    "مكتب المدير التنفيذي لمؤسسة المواصلات العامة",
                    "إدارة النقل البحري",
                    "مكتب الجودة والصحة والسلامة والبيئة لمؤسسة المواصلات العامة",
                    "مكتب خدمات حرم القطارات",
                    "مكتب المدير التنفيذي لمؤسسة الترخيص",
                    "مكتب الجودة والصحة والسلامة والبيئة لمؤسسة الترخيص",
                    "مكتب المدير التنفيذي لقطاع خدمات الدعم الإداري المؤسسي",
                    "مكتب المدير التنفيذي لقطاع خدمات الدعم الفني المؤسسي",
                    "شؤون سائقي الأسطول",
                    "عمليات وتشغيل الأسطول",
                    "الموارد والدعم",
                    "مكتب الجودة والصحة والسلامة والبيئة لمؤسسة تاكسي دبي",
                    "مكتب المدير التنفيذي لمؤسسة تاكسي دبي",
                    "مكتب رئيس مجلس الإدارة والمدير التنفيذي",
                    "إدارة التدقيق الداخلي",
                    "مكتب المدير التنفيذي لمؤسسة المرور والطرق"
            };


            // The Arabic section list has 84 entries, eight more than the English and Russian
            // ones. onSuccess sends the selected text, not its position.
            section = new String[84];
            section[0] = "لا أعرف";
            section[1] = "قسم تدقيق المشاريع";
            section[2] = "قسم تدقيق الدعم المؤسسي والعمليات";
            section[3] = "قسم تدقيق تقنية المعلومات";
            section[4] = "قسم تدقيق الحوكمة";
            section[5] = "المتابعات التنفيذية";
            section[6] = "التواصل والعلاقات الدولية";
            section[7] = "مكتب الجودة والصحة والسلامة والبيئة لمؤسسة المرور والطرق";
            section[8] = "زراعة وتجميل الطرق";
            section[9] = "انارة الطرق والاشارات الضوئية";
            section[10] = "تنفيذ الطرق";
            section[11] = "تخطيط والتصميم";
            section[12] = "شهادات عدم الممانعة";
            section[13] = "تطوير الأعمال";
            section[14] = "قسم السلامة المرورية";
            section[15] = "قسم هندسة المرور";
            section[16] = "قسم التوعية المرورية";
            section[17] = "قسم الخدمات المرورية";
            section[18] = "صيانة منشأت الطرق والمرافق";
            section[19] = "قسم صيانة الطرق";
            section[20] = "صيانة اللوحات المرورية والعلامات الارضية";
            section[21] = "قسم صيانة الإنارة والأنظمة المرورية";
            section[22] = "قسم التفتيش";
            section[23] = "قسم خدمات المواقف";
            section[24] = "قسم أنظمة المواقف";
            section[25] = "قسم رقابة المواقف";
            section[26] = "المواقف متعددة الطوابق";
            section[27] = "مكتب شؤون الافراد والتدريب";
            section[28] = "تصميم وتنفيذ الانظمة المرورية";
            section[29] = "مراكزالتحكم المرورية";
            section[30] = "انظمة التعرفة المرورية ";
            section[31] = "مكتب المدير التنفيذي لمؤسسة المرور والطرق";
            section[32] = "التشريعات والقوانين";
            section[33] = "البحوث والدراسات";
            section[34] = "القضايا والمنازعات";
            section[35] = "العقود والاتفاقيات";
            section[36] = "الكوارث واستدامة الاعمال";
            section[37] = "تحقيق الحوادث";
            section[38] = "الترخيص والتنظيم";
            section[39] = "التخطيط والسياسات";
            section[40] = "التدقيق والرقابة";
            section[41] = "المخاطر المؤسسية";
            section[42] = "الدراسات والشراكة مع القطاع الخاص";
            section[43] = "السياسات والاستراتيجيات";
            section[44] = "رقابة الاعلانات والعقود الاستثمارية";
            section[45] = "الجودة";
            section[46] = "الشراكات";
            section[47] = "التميز";
            section[48] = "التطوير المؤسسي";
            section[49] = "الأداء المؤسسي";
            section[50] = "سياست وتخطيط النقل ";
            section[51] = "التخطيط المؤسسي";
            section[52] = "الاحصاء";
            section[53] = "قسم متابعة تنفيذ خطط النقل";
            section[54] = "مكتب المدير التنفيذي لمؤسسة الإستراتيجية والحوكمة المؤسسية";
            section[55] = "مكتب الجودة والصحة والسلامة والبيئة لمؤسسة القطارات";
            section[56] = "مكتب خدمات حرم القطارات";
            section[57] = "مشاريع القطارات";
            section[58] = "التخطيط والدراسات";
            section[59] = "الشؤون التجارية";
            section[60] = "أنظمة التعرفة";
            section[61] = "التخطيط ومراقبة الأداء";
            section[62] = "التشغيل";
            section[63] = "قسم صيانة أنظمة القطارات";
            section[64] = "صيانة قاطرات القطارات";
            section[65] = "قسم صيانة البنية التحتية";
            section[66] = "صيانة الأنظمة الكهروميكانيكية";
            section[67] = "مكتب المدير التنفيذي لمؤسسة القطارات";
            section[68] = "مكتب الجودة والصحة والسلامة والبيئة لمؤسسة المواصلات العامة";
            section[69] = "قسم التشغيل والصيانة البحرية";
            section[70] = "قسم دراسات النقل التجاري البحري";
            section[71] = "قسم المشاريع البحرية";
            section[72] = "مشاريع أنظمة المواصلات التقنية";
            section[73] = "قسم الحجز والتوزيع";
            section[74] = "قسم الدعم التقني لأنظمة المواصلات";
            section[75] = "تطوير أعمال المواصلات العامة";
            section[76] = "برامج التنقل ومعلومات المواصلات";
            section[77] = "قسم تخطيط وتطوير شبكة المواصلات";
            section[78] = "قسم الجدولة";
            section[79] = "متابعة الحوادث";
            section[80] = "الاستقبال وخدمات الأسطول";
            section[81] = "الصيانة";
            section[82] = "رقابة أداء الحافلات";
            section[83] = "خدمات وأداء الامتياز";

            place = new String[]{"غير محدد", "مباني الهيئة", "أخرى"};
        }

        fts_name = (CustomFontTextView) v.findViewById(R.id.fts_name);
        last_name = (CustomFontTextView) v.findViewById(R.id.last_name);


        // title_txt shares its view with intro_txt, so this adapter fills the intro spinner.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, int_yourself);
        title_txt.setAdapter(adapter);

        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, agency);
        agency_txt.setAdapter(adapter1);
        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, place);
        place_complain_txt.setAdapter(adapter2);

        ArrayAdapter<String> adapter3 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, section);
        section_txt.setAdapter(adapter3);
        ArrayAdapter<String> adapter4 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, dep);
        department_txt.setAdapter(adapter4);

        // Seeds ch from the switch, which was forced on above, so ch starts as "1".
        int switch_status = 0;
        if (submited_before.isChecked()) {
            switch_status = 1;
        }
        ch = switch_status + "";

        // The network spinners always show the drawable on the right, whatever the locale.
        network_txt_st.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.m, 0);
        network_txt_nd.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.m, 0);
        network_txt_rd.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.m, 0);
        network_txt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.m, 0);
        // For en, ru and hi the drawable sits on the right with text aligned left; any other
        // locale mirrors both, with the drawable on the left and text aligned right.
        if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()) .equalsIgnoreCase("ru")|| RTA.getSharePrefrenceLocale(RTA.getContext()) .equalsIgnoreCase("hi")) {
            intro_txt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.m, 0);
            agency_txt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.m, 0);
            department_txt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.m, 0);
            section_txt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.m, 0);
            place_complain_txt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.m, 0);

            intro_txt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            agency_txt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            department_txt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            section_txt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            place_complain_txt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

            complaint_date_txt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            submited_when_txt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            telephone_txt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            fts_witness_tele_txt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            scnd_witness_tele_txt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            thrd_witness_tele_txt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

        } else {
            intro_txt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.m, 0, 0, 0);
            agency_txt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.m, 0, 0, 0);
            department_txt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.m, 0, 0, 0);
            section_txt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.m, 0, 0, 0);
            place_complain_txt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.m, 0, 0, 0);

            intro_txt.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            agency_txt.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            department_txt.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            section_txt.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            place_complain_txt.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

            complaint_date_txt.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            submited_when_txt.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            telephone_txt.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            fts_witness_tele_txt.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            scnd_witness_tele_txt.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            thrd_witness_tele_txt.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        }


        madinati_submit_btn = (Button) v.findViewById(R.id.madinati_submit_btn);

        madinati_submit_btn.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));

        // For Arabic the button's existing layout params gain the ALIGN_PARENT_RIGHT rule.
        if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")) {
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) madinati_submit_btn.getLayoutParams();
            params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }

        // Runs only while submit_valid is true. It re-checks the current values, paints failures
        // red and scrolls toward them, and starts the login when everything passes.
        madinati_submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (submit_valid) {
                    // A new model is built on each valid click, with this fragment as its
                    // ViewDelegate, so onSuccess and onFailure receive that request's results.
                    alharesModel = new AlharesModel(getActivity());
                    alharesModel.setViewDelegate(Hares_NewReport.this);


                    // Each listed field starts from the normal background. Only the checks that
                    // fail below paint theirs red, so fields fixed since the last attempt lose
                    // their red mark.
                    telephone_txt.setBackgroundResource(R.drawable.roundedallsides_hares);

                    fts_witness_tele_txt.setBackgroundResource(R.drawable.roundedallsides_hares);

                    scnd_witness_tele_txt.setBackgroundResource(R.drawable.roundedallsides_hares);

                    thrd_witness_tele_txt.setBackgroundResource(R.drawable.roundedallsides_hares);

                    mail_txt.setBackgroundResource(R.drawable.roundedallsides_hares);

                    intro_txt.setBackgroundResource(R.drawable.roundedallsides_hares);

                    department_txt.setBackgroundResource(R.drawable.roundedallsides_hares);

                    agency_txt.setBackgroundResource(R.drawable.roundedallsides_hares);

                    section_txt.setBackgroundResource(R.drawable.roundedallsides_hares);

                    place_complain_txt.setBackgroundResource(R.drawable.roundedallsides_hares);

                    date_complaint_txt.setBackgroundResource(R.drawable.roundedallsides_hares);

                    detailes_complain_txt.setBackgroundResource(R.drawable.roundedallsides_hares);

                    submited_to_txt.setBackgroundResource(R.drawable.roundedallsides_hares);
                    when_submited_txt.setBackgroundResource(R.drawable.roundedallsides_hares);

                    // A missing required value, a non-empty invalid email, or an empty submission
                    // name or date while the switch is on sends control to the highlighting branch
                    // instead of the submit path.
                    if (intro_txt.getText().length() == 0 || fts_name_txt.getText().length() == 0
                            || last_name_txt.getText().length() == 0 || telephone_txt.getText().length() == 0
                            || (!mail_txt.getText().toString().isEmpty() && !isValidEmail(mail_txt.getText().toString())) || department_txt.getText().length() == 0
                            || agency_txt.getText().length() == 0 || section_txt.getText().length() == 0
                            || place_complain_txt.getText().length() == 0
                            || date_complaint_txt.getText().length() == 0 || detailes_complain_txt.getText().length() == 0
                            || (submited_before.isChecked() && (submited_to_txt.getText().length() == 0 || when_submited_txt.getText().length() == 0))
                            ) {


                        // Each required field's label turns red when the field is empty and black
                        // otherwise.
                        if (intro_txt.getText().length() == 0) {
                            intro_txt.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                            // scrollTo moves at once, so when several fields fail, the last
                            // failing check in this order decides where the form ends up.
                            main_container.scrollTo(0, (int) intro_txt.getY());
                            intro_.setTextColor(Color.RED);
                        } else if (intro_txt.getText().length() != 0) {
                            intro_.setTextColor(Color.BLACK);
                        }


                        // fts_name_txt and last_name_txt are not in the reset list above, so their
                        // normal background is restored here when filled.
                        if (fts_name_txt.getText().length() == 0) {
                            fts_name_txt.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                            fts_name.setTextColor(Color.RED);
                        } else if (fts_name_txt.getText().length() != 0) {
                            fts_name_txt.setBackgroundResource(R.drawable.roundedallsides_hares);
                            fts_name.setTextColor(Color.BLACK);
                        }

                        if (last_name_txt.getText().length() == 0) {
                            last_name_txt.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                            last_name.setTextColor(Color.RED);
                        } else if (last_name_txt.getText().length() != 0) {
                            last_name_txt.setBackgroundResource(R.drawable.roundedallsides_hares);
                            last_name.setTextColor(Color.BLACK);
                        }

                        if (telephone_txt.getText().length() == 0) {
                            telephone_txt.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                            mail.setTextColor(Color.RED);
                        } else if (telephone_txt.getText().length() != 0) {
                            telephone_txt.setBackgroundResource(R.drawable.roundedallsides_hares);
                            mail.setTextColor(Color.BLACK);
                        }


                        if (department_txt.getText().length() == 0) {
                            department_txt.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                            main_container.scrollTo(0, (int) department_txt.getY());
                            department_.setTextColor(Color.RED);
                        } else if (department_txt.getText().length() != 0) {
                            department_.setTextColor(Color.BLACK);
                            department_txt.setBackgroundResource(R.drawable.roundedallsides_hares);
                        }

                        if (agency_txt.getText().length() == 0) {
                            agency_txt.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                            main_container.scrollTo(0, (int) agency_txt.getY());
                            sector_.setTextColor(Color.RED);
                        } else if (agency_txt.getText().length() != 0) {
                            sector_.setTextColor(Color.BLACK);
                            agency_txt.setBackgroundResource(R.drawable.roundedallsides_hares);
                        }

                        if (section_txt.getText().length() == 0) {
                            section_txt.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                            main_container.scrollTo(0, (int) section_txt.getY());
                            section_.setTextColor(Color.RED);
                        } else if (section_txt.getText().length() != 0) {
                            section_.setTextColor(Color.BLACK);

                            section_txt.setBackgroundResource(R.drawable.roundedallsides_hares);

                        }

                        // place_complain_


                        if (place_complain_txt.getText().length() == 0) {
                            place_complain_txt.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                            main_container.scrollTo(0, (int) place_complain_txt.getY());
                            place_complain_.setTextColor(Color.RED);
                        } else if (place_complain_txt.getText().length() != 0) {
                            place_complain_.setTextColor(Color.BLACK);
                        }

                        // complaint_date_

                        if (date_complaint_txt.getText().length() == 0) {
                            date_complaint_txt.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                            main_container.scrollTo(0, (int) date_complaint_txt.getY());
                            complaint_date_.setTextColor(Color.RED);
                        } else if (date_complaint_txt.getText().length() != 0) {
                            complaint_date_.setTextColor(Color.BLACK);
                        }

                        // detailes_complain_
                        if (detailes_complain_txt.getText().length() == 0) {
                            detailes_complain_txt.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                            main_container.scrollTo(0, (int) detailes_complain_txt.getY());
                            detailes_complain_.setTextColor(Color.RED);
                        } else if (detailes_complain_txt.getText().length() != 0) {
                            detailes_complain_.setTextColor(Color.BLACK);
                        }

                        // The submission name and date are checked only while the switch is on;
                        // otherwise they keep the background reset above.
                        if (submited_before.isChecked()) {
                            if (submited_to_txt.getText().length() == 0) {
                                submited_to_txt.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                                main_container.scrollTo(0, (int) submited_to_txt.getY());
                                submited_to.setTextColor(Color.RED);
                            } else if (submited_to_txt.getText().length() != 0) {
                                submited_to.setTextColor(Color.BLACK);
                            }

                            if (when_submited_txt.getText().length() == 0) {
                                when_submited_txt.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                                main_container.scrollTo(0, (int) when_submited_txt.getY());
                                submited_when.setTextColor(Color.RED);
                            } else if (when_submited_txt.getText().length() != 0) {
                                submited_when.setTextColor(Color.BLACK);
                            }
                        }


                        // A non-empty number must be exactly 7 characters. "12345" fails and swaps
                        // the label to the red telephone_number text, while "1234567" passes and
                        // the next check restores the black tele text.
                        if ((!telephone_txt.getText().toString().isEmpty()
                                && !(telephone_txt.getText().toString().toCharArray().length == 7))){
                            main_container.scrollTo(0, (int) telephone_txt.getY());
                            telephone_txt.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                            tele.setText(getResources().getString(R.string.telephone_number));
                            tele.setTextColor(Color.RED);
                        }

                        if (telephone_txt.getText().length() == 7) {
                            tele.setText(getResources().getString(R.string.tele));
                            tele.setTextColor(Color.BLACK);
                        }


                        // Witness numbers are optional: an empty field passes, but any non-empty
                        // value must be 7 characters long.
                        if ((!fts_witness_tele_txt.getText().toString().isEmpty()
                                && !(fts_witness_tele_txt.getText().toString().toCharArray().length == 7))){
                            main_container.scrollTo(0, (int) fts_witness_tele_txt.getY());
                            fts_witness_tele_txt.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                            fts_witness_tele.setText(getResources().getString(R.string.telephone_number));
                            fts_witness_tele.setTextColor(Color.RED);
                        }

                        if (fts_witness_tele_txt.getText().length() == 7) {
                            fts_witness_tele.setText(getResources().getString(R.string.tele));
                            fts_witness_tele.setTextColor(Color.BLACK);
                        }

                        if ((!scnd_witness_tele_txt.getText().toString().isEmpty()
                                && !(scnd_witness_tele_txt.getText().toString().toCharArray().length == 7))){
                            main_container.scrollTo(0, (int) scnd_witness_tele_txt.getY());
                            scnd_witness_tele_txt.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                            scnd_witness_tele.setText(getResources().getString(R.string.telephone_number));
                            scnd_witness_tele.setTextColor(Color.RED);
                        }

                        if (scnd_witness_tele_txt.getText().length() == 7) {
                            scnd_witness_tele.setText(getResources().getString(R.string.tele));
                            scnd_witness_tele.setTextColor(Color.BLACK);
                        }

                        if ((!thrd_witness_tele_txt.getText().toString().isEmpty()
                                && !(thrd_witness_tele_txt.getText().toString().toCharArray().length == 7))){
                            main_container.scrollTo(0, (int) thrd_witness_tele_txt.getY());
                            thrd_witness_tele_txt.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                            thrd_witness_tele.setText(getResources().getString(R.string.telephone_number));
                            thrd_witness_tele.setTextColor(Color.RED);
                        }

                        if (thrd_witness_tele_txt.getText().length() == 7) {
                            thrd_witness_tele.setText(getResources().getString(R.string.tele));
                            thrd_witness_tele.setTextColor(Color.BLACK);
                        }

                        // Mail may be blank. A non-empty value that Patterns.EMAIL_ADDRESS rejects
                        // swaps the label to the red email_invalid text.
                        if (!mail_txt.getText().toString().isEmpty()
                                && !(isValidEmail(mail_txt.getText().toString()))){
                            main_container.scrollTo(0, (int) mail_txt.getY());
                            mail_txt.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                            mail.setText(getResources().getString(R.string.email_invalid));
                            mail.setTextColor(Color.RED);
                        }

                        if (!mail_txt.getText().toString().isEmpty()
                                && isValidEmail(mail_txt.getText().toString())){
                            mail.setText(getResources().getString(R.string.mail));
                            mail.setTextColor(Color.BLACK);
                        }

                        if (!mail_txt.getText().toString().isEmpty()
                                && !isValidEmail(mail_txt.getText().toString())){
                            main_container.scrollTo(0, (int) mail_txt.getY());
                            mail_txt.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                            mail.setText(getResources().getString(R.string.email_invalid));
                            mail.setTextColor(Color.RED);
                        }

                        if (!mail_txt.getText().toString().isEmpty()
                                && isValidEmail(mail_txt.getText().toString())){
                            mail.setText(getResources().getString(R.string.mail));
                            mail.setTextColor(Color.BLACK);
                        }
                    } else {


                        // Reached when every required field is present. This branch still checks
                        // the 7-character rule for all four numbers, which the test above does not
                        // include.
                        if (fts_name_txt.getText().length() != 0 && last_name_txt.getText().length() != 0
                                && telephone_txt.getText().length() != 0
                                && (mail_txt.getText().toString().isEmpty() || isValidEmail(mail_txt.getText().toString()))
                                && (telephone_txt.getText().toString().isEmpty() || telephone_txt.getText().toString().toCharArray().length == 7)
                                && (fts_witness_tele_txt.getText().toString().isEmpty() || fts_witness_tele_txt.getText().toString().toCharArray().length == 7)
                                && (scnd_witness_tele_txt.getText().toString().isEmpty() || scnd_witness_tele_txt.getText().toString().toCharArray().length == 7)
                                && (thrd_witness_tele_txt.getText().toString().isEmpty() || thrd_witness_tele_txt.getText().toString().toCharArray().length == 7)
                                && (mail_txt.getText().toString().isEmpty() || isValidEmail(mail_txt.getText().toString()))) {

                            // The form goes to the model only when the names, the main number,
                            // every optional number and the email all pass.
                            if (fts_name_txt.getText().length() != 0 && last_name_txt.getText().length() != 0
                                    && telephone_txt.getText().length() != 0
                                    && (telephone_txt.getText().toString().isEmpty() || telephone_txt.getText().toString().toCharArray().length == 7)
                                    && (fts_witness_tele_txt.getText().toString().isEmpty() || fts_witness_tele_txt.getText().toString().toCharArray().length == 7)
                                    && (scnd_witness_tele_txt.getText().toString().isEmpty() || scnd_witness_tele_txt.getText().toString().toCharArray().length == 7)
                                    && (thrd_witness_tele_txt.getText().toString().isEmpty() || thrd_witness_tele_txt.getText().toString().toCharArray().length == 7)
                                    && (mail_txt.getText().toString().isEmpty() || isValidEmail(mail_txt.getText().toString()))) {

                                // Resets every label to black before the request, clearing any red
                                // left by an earlier attempt.
                                intro_.setTextColor(Color.BLACK);
                                department_.setTextColor(Color.BLACK);
                                sector_.setTextColor(Color.BLACK);
                                section_.setTextColor(Color.BLACK);
                                place_complain_.setTextColor(Color.BLACK);
                                complaint_date_.setTextColor(Color.BLACK);
                                detailes_complain_.setTextColor(Color.BLACK);
                                submited_to.setTextColor(Color.BLACK);
                                submited_when.setTextColor(Color.BLACK);

                                tele.setTextColor(Color.BLACK);
                                fts_witness_tele.setTextColor(Color.BLACK);
                                scnd_witness_tele.setTextColor(Color.BLACK);
                                thrd_witness_tele.setTextColor(Color.BLACK);
                                mail.setTextColor(Color.BLACK);

                                // Resets the two-step flag so that the first onSuccess after this
                                // login creates the record.
                                createnode = false;
                                // Starts the request chain with a fixed account pair. The result
                                // arrives through onSuccess or onFailure.
                                alharesModel.login("alhares", "ALHARES_PASSWORD_PLACEHOLDER");

                                // The isShowing check means a second tap while waiting does not
                                // call show again.
                                if (!loadingDialog.isShowing()) {
                                    loadingDialog.show();
                                }

                            } else {

                                // Reached when a name, length or email rule fails; paints the
                                // failing fields the same way as the branches above.
                                if (fts_name_txt.getText().length() == 0) {
                                    fts_name_txt.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                                    fts_name.setTextColor(Color.RED);
                                } else if (fts_name_txt.getText().length() != 0) {
                                    fts_name_txt.setBackgroundResource(R.drawable.roundedallsides_hares);
                                    fts_name.setTextColor(Color.BLACK);
                                }

                                if (last_name_txt.getText().length() == 0) {
                                    last_name_txt.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                                    last_name.setTextColor(Color.RED);
                                } else if (last_name_txt.getText().length() != 0) {
                                    last_name_txt.setBackgroundResource(R.drawable.roundedallsides_hares);
                                    last_name.setTextColor(Color.BLACK);
                                }

                                if (telephone_txt.getText().length() == 0) {
                                    telephone_txt.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                                    mail.setTextColor(Color.RED);
                                } else if (telephone_txt.getText().length() != 0) {
                                    telephone_txt.setBackgroundResource(R.drawable.roundedallsides_hares);
                                    mail.setTextColor(Color.BLACK);
                                }

                                if ((!telephone_txt.getText().toString().isEmpty() && !(telephone_txt.getText().toString().toCharArray().length == 7))) {
                                    main_container.scrollTo(0, (int) telephone_txt.getY());
                                    telephone_txt.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                                    tele.setText(getResources().getString(R.string.telephone_number));
                                    tele.setTextColor(Color.RED);
                                }

                                if (telephone_txt.getText().length() == 7) {
                                    tele.setText(getResources().getString(R.string.tele));
                                    tele.setTextColor(Color.BLACK);
                                }


                                if ((!fts_witness_tele_txt.getText().toString().isEmpty() && !(fts_witness_tele_txt.getText().toString().toCharArray().length == 7))) {
                                    main_container.scrollTo(0, (int) fts_witness_tele_txt.getY());
                                    fts_witness_tele_txt.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                                    fts_witness_tele.setText(getResources().getString(R.string.telephone_number));
                                    fts_witness_tele.setTextColor(Color.RED);
                                }

                                if (fts_witness_tele_txt.getText().length() == 7) {
                                    fts_witness_tele.setText(getResources().getString(R.string.tele));
                                    fts_witness_tele.setTextColor(Color.BLACK);
                                }

                                if ((!scnd_witness_tele_txt.getText().toString().isEmpty() && !(scnd_witness_tele_txt.getText().toString().toCharArray().length == 7))) {
                                    main_container.scrollTo(0, (int) scnd_witness_tele_txt.getY());
                                    scnd_witness_tele_txt.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                                    scnd_witness_tele.setText(getResources().getString(R.string.telephone_number));
                                    scnd_witness_tele.setTextColor(Color.RED);
                                }

                                if (scnd_witness_tele_txt.getText().length() == 7) {
                                    scnd_witness_tele.setText(getResources().getString(R.string.tele));
                                    scnd_witness_tele.setTextColor(Color.BLACK);
                                }

                                if ((!thrd_witness_tele_txt.getText().toString().isEmpty() && !(thrd_witness_tele_txt.getText().toString().toCharArray().length == 7))) {
                                    main_container.scrollTo(0, (int) thrd_witness_tele_txt.getY());
                                    thrd_witness_tele_txt.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                                    thrd_witness_tele.setText(getResources().getString(R.string.telephone_number));
                                    thrd_witness_tele.setTextColor(Color.RED);
                                }

                                if (thrd_witness_tele_txt.getText().length() == 7) {
                                    thrd_witness_tele.setText(getResources().getString(R.string.tele));
                                    thrd_witness_tele.setTextColor(Color.BLACK);
                                }

                                if (!mail_txt.getText().toString().isEmpty()
                                        && !(isValidEmail(mail_txt.getText().toString()))) {
                                    main_container.scrollTo(0, (int) mail_txt.getY());
                                    mail_txt.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                                    mail.setText(getResources().getString(R.string.email_invalid));
                                    mail.setTextColor(Color.RED);
                                }

                                if (!mail_txt.getText().toString().isEmpty()
                                        && isValidEmail(mail_txt.getText().toString())) {
                                    mail.setText(getResources().getString(R.string.mail));
                                    mail.setTextColor(Color.BLACK);
                                }
                            }

                        } else {
                            // Same highlighting as the nested branch, for the case where the first
                            // combined check already fails.
                            if (fts_name_txt.getText().length() == 0) {
                                fts_name_txt.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                                fts_name.setTextColor(Color.RED);
                            } else if (fts_name_txt.getText().length() != 0) {
                                fts_name_txt.setBackgroundResource(R.drawable.roundedallsides_hares);
                                fts_name.setTextColor(Color.BLACK);
                            }

                            if (last_name_txt.getText().length() == 0) {
                                last_name_txt.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                                last_name.setTextColor(Color.RED);
                            } else if (last_name_txt.getText().length() != 0) {
                                last_name_txt.setBackgroundResource(R.drawable.roundedallsides_hares);
                                last_name.setTextColor(Color.BLACK);
                            }

                            if (telephone_txt.getText().length() == 0) {
                                telephone_txt.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                                mail.setTextColor(Color.RED);
                            } else if (telephone_txt.getText().length() != 0) {
                                telephone_txt.setBackgroundResource(R.drawable.roundedallsides_hares);
                                mail.setTextColor(Color.BLACK);
                            }

                            if  ((!telephone_txt.getText().toString().isEmpty()
                                    && !(telephone_txt.getText().toString().toCharArray().length == 7))){
                                main_container.scrollTo(0, (int) telephone_txt.getY());
                                telephone_txt.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                                tele.setText(getResources().getString(R.string.telephone_number));
                                tele.setTextColor(Color.RED);
                            }

                            if ((telephone_txt.getText().length() == 7)) {
                                tele.setText(getResources().getString(R.string.tele));
                                tele.setTextColor(Color.BLACK);
                            }


                            if ((!fts_witness_tele_txt.getText().toString().isEmpty()
                                    && !(fts_witness_tele_txt.getText().toString().toCharArray().length == 7))){
                                main_container.scrollTo(0, (int) fts_witness_tele_txt.getY());
                                fts_witness_tele_txt.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                                fts_witness_tele.setText(getResources().getString(R.string.telephone_number));
                                fts_witness_tele.setTextColor(Color.RED);
                            }

                            if (fts_witness_tele_txt.getText().length() == 7) {
                                fts_witness_tele.setText(getResources().getString(R.string.tele));
                                fts_witness_tele.setTextColor(Color.BLACK);
                            }

                            if ((!scnd_witness_tele_txt.getText().toString().isEmpty()
                                    && !(scnd_witness_tele_txt.getText().toString().toCharArray().length == 7))){
                                main_container.scrollTo(0, (int) scnd_witness_tele_txt.getY());
                                scnd_witness_tele_txt.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                                scnd_witness_tele.setText(getResources().getString(R.string.telephone_number));
                                scnd_witness_tele.setTextColor(Color.RED);
                            }

                            if (scnd_witness_tele_txt.getText().length() == 7) {
                                scnd_witness_tele.setText(getResources().getString(R.string.tele));
                                scnd_witness_tele.setTextColor(Color.BLACK);
                            }

                            if ((!thrd_witness_tele_txt.getText().toString().isEmpty()
                                    && !(thrd_witness_tele_txt.getText().toString().toCharArray().length == 7))){
                                main_container.scrollTo(0, (int) thrd_witness_tele_txt.getY());
                                thrd_witness_tele_txt.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                                thrd_witness_tele.setText(getResources().getString(R.string.telephone_number));
                                thrd_witness_tele.setTextColor(Color.RED);
                            }

                            if (thrd_witness_tele_txt.getText().length() == 7) {
                                thrd_witness_tele.setText(getResources().getString(R.string.tele));
                                thrd_witness_tele.setTextColor(Color.BLACK);
                            }

                            if (!mail_txt.getText().toString().isEmpty()
                                    && !(isValidEmail(mail_txt.getText().toString()))){
                                main_container.scrollTo(0, (int) mail_txt.getY());
                                mail_txt.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                                mail.setText(getResources().getString(R.string.email_invalid));
                                mail.setTextColor(Color.RED);
                            }

                            if (!mail_txt.getText().toString().isEmpty()
                                    && isValidEmail(mail_txt.getText().toString())){
                                mail.setText(getResources().getString(R.string.mail));
                                mail.setTextColor(Color.BLACK);
                            }

                            if (!mail_txt.getText().toString().isEmpty()
                                    && !isValidEmail(mail_txt.getText().toString())){
                                main_container.scrollTo(0, (int) mail_txt.getY());
                                mail_txt.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                                mail.setText(getResources().getString(R.string.email_invalid));
                                mail.setTextColor(Color.RED);
                            }

                            if (!mail_txt.getText().toString().isEmpty()
                                    && isValidEmail(mail_txt.getText().toString())){
                                mail.setText(getResources().getString(R.string.mail));
                                mail.setTextColor(Color.BLACK);
                            }


                        }

                    }

                }
            }
        });

        // Installed only now because its listeners call ValidateSubmitAvailabiltity, which reads
        // nearly every field and recolours madinati_submit_btn, all of them assigned above.
        InitValidateListnener();

        // The button starts in the not-ready colour while submit_valid is still false.
        madinati_submit_btn.setTextColor(Color.parseColor("#50ffffff"));
        // On tablets, first_linear's height is set to pxFromDp(350,700).
        if (RTA.isTablet()) {
            first_linear.getLayoutParams().height = AnimationUtils.pxFromDp(350, 700);
        }

        // For a logged-in user the name, mail and phone fields are prefilled from the default
        // SharedPreferences. The text listeners are already attached, so each setText re-runs
        // ValidateSubmitAvailabiltity.
        if (RTA.loggedin) {
            try {
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
                InputFilter[] FilterArray_hares = new InputFilter[1];
                // Telephone input is capped at 14 characters only on this path.
                FilterArray_hares[0] = new InputFilter.LengthFilter(14);
                telephone_txt.setFilters(FilterArray_hares);
                fts_name_txt.setText(preferences.getString("userName_en", ""));
                last_name_txt.setText(preferences.getString("lastName_en", ""));
                mail_txt.setText(preferences.getString("mail", ""));
                String num = preferences.getString("mobile", "");
                System.out.println("clear clear clear clear 2");
                // Splits the stored mobile into network spinner text and the 7-character number.
                FillPhoneDetails(num);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return v;

    }

    /**
     * Takes the last 7 characters as the number and the 2 before them as network text. With
     * "123456789" (length 9) the number becomes "3456789" and the network text "12", even though
     * "12" is not one of the codes.
     */
    private void FillPhoneDetails(String mobile_number) {
        try {
            if (mobile_number != null && mobile_number.length() >= 9) {
                telephone_txt.setText(mobile_number.substring(mobile_number.length() - 7, mobile_number.length()));
                network_txt.setText(mobile_number.substring(mobile_number.length() - 9, mobile_number.length() - 7));
            } else if (mobile_number != null && mobile_number.length() >= 7) {
                telephone_txt.setText(mobile_number.substring(mobile_number.length() - 7, mobile_number.length()));
                network_txt.setText("50");
            } else {
                // Null, empty or shorter than 7 characters: the number is cleared and the network
                // is reset to "50".
                telephone_txt.setText("");
                network_txt.setText("50");
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Connects the inputs to ValidateSubmitAvailabiltity: spinner selections, the switch, and
     * edits in the watched EditTexts through this class's afterTextChanged. An EditText without a
     * watcher here does not re-validate when edited.
     */
    private void InitValidateListnener() {
        //implementation listener for betterspinner
        intro_txt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Each selection callback only re-runs ValidateSubmitAvailabiltity; the position
                // arguments are not used.
                ValidateSubmitAvailabiltity();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        network_txt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ValidateSubmitAvailabiltity();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        agency_txt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ValidateSubmitAvailabiltity();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        department_txt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ValidateSubmitAvailabiltity();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        section_txt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ValidateSubmitAvailabiltity();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        place_complain_txt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ValidateSubmitAvailabiltity();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // This listener takes over from the one set in onCreateView. It validates, records ch,
        // then updates the labels and field states for the new switch position.
        submited_before.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                ValidateSubmitAvailabiltity();
                // ch is written after validation, since validation does not read it; onSuccess
                // sends its value at that time.
                ch = isChecked ? "1" : "0";
                if (isChecked) {
                    System.out.println("Switch is here . . . . .");
                    submited_to.setText(sub_to + " " + "*");
                    submited_when.setText(sub_when + " " + "*");
                    when_submited.setEnabled(true);
                    submited_to_txt.setEnabled(true);
                    when_submited_txt.setEnabled(true);
                } else {
                    System.out.println("Switch is here . . . . .11");
                    submited_to.setText(sub_to);
                    submited_when.setText(sub_when);
                    submited_when.setTextColor(Color.BLACK);
                    submited_to.setTextColor(Color.BLACK);
                    submited_to_txt.setBackgroundResource(R.drawable.roundedallsides_hares);
                    when_submited_txt.setBackgroundResource(R.drawable.roundedallsides_hares);
                    when_submited.setEnabled(false);
                    submited_to_txt.setEnabled(false);
                    when_submited_txt.setEnabled(false);
                }
            }
        });

        //implementation listener for edittexts
        last_name_txt.addTextChangedListener(this);
        // This fragment is the TextWatcher for these fields, so any edit in them ends in
        // afterTextChanged and a full re-validation.
        fts_name_txt.addTextChangedListener(this);
        telephone_txt.addTextChangedListener(this);
        detailes_complain_txt.addTextChangedListener(this);
        fts_witness_name_txt.addTextChangedListener(this);
        last_name_st.addTextChangedListener(this);
        fts_witness_tele_txt.addTextChangedListener(this);

        fts_witness_detailes_txt.addTextChangedListener(this);
        fts_name_txt_nd.addTextChangedListener(this);
        last_name_txt_nd.addTextChangedListener(this);
        scnd_witness_tele_txt.addTextChangedListener(this);

        scnd_witness_detailes_txt.addTextChangedListener(this);
        fts_name_txt_rd.addTextChangedListener(this);

        place_detailes_txt.addTextChangedListener(this);

        submited_to_txt.addTextChangedListener(this);
        mail_txt.addTextChangedListener(this);
        // the two dates, which their pickers write
        when_submited_txt.addTextChangedListener(this);
        // The date fields are watched too, so picking a date can enable the button without any
        // other edit.
        date_complaint_txt.addTextChangedListener(this);
    }


    /**
     * Sets submit_valid and the button colour from the current values. Required: intro, both
     * names, a 7-character main number, agency, department, section, place, complaint date and
     * details, plus the submission name and date while the switch is on. Witness numbers must be
     * empty or 7 characters, and mail must be empty or a valid address. Example: everything filled
     * but telephone "123456" leaves submit_valid false.
     */
    public void ValidateSubmitAvailabiltity() {
        System.out.println("inside validate form 1");
        // First gate: the required fields and the email; failing here goes straight to the final
        // else branch.
        if (intro_txt.getText().length() != 0 && fts_name_txt.getText().length() != 0
                && last_name_txt.getText().length() != 0 && telephone_txt.getText().length() != 0
                && (mail_txt.getText().toString().isEmpty() || Hares_NewReport.isValidEmail(mail_txt.getText().toString()))
                && department_txt.getText().length() != 0 && agency_txt.getText().length() != 0 && section_txt.getText().length() != 0
                && place_complain_txt.getText().length() != 0 && date_complaint_txt.getText().length() != 0
                && detailes_complain_txt.getText().length() != 0) {
            // With the switch on, the submission name and date become required before the shared
            // phone and email rules are applied.
            if (submited_before.isChecked()) {
                if (submited_to_txt.getText().length() != 0 && when_submited_txt.getText().length() != 0) {
                    // The name and telephone-empty terms were already confirmed above; what this
                    // adds is the 7-character rule for all four numbers.
                    if ((!telephone_txt.getText().toString().isEmpty() && telephone_txt.getText().toString().toCharArray().length != 7) || fts_name_txt.getText().length() == 0
                            || last_name_txt.getText().length() == 0 || telephone_txt.getText().length() == 0
                            || (!fts_witness_tele_txt.getText().toString().isEmpty() && fts_witness_tele_txt.getText().toString().toCharArray().length != 7)

                            || (!scnd_witness_tele_txt.getText().toString().isEmpty() && scnd_witness_tele_txt.getText().toString().toCharArray().length != 7)

                            || (!thrd_witness_tele_txt.getText().toString().isEmpty() && thrd_witness_tele_txt.getText().toString().toCharArray().length != 7)
                            || (!mail_txt.getText().toString().isEmpty() && !Hares_NewReport.isValidEmail(mail_txt.getText().toString()))) {
                        submit_valid = false;
                        System.out.println("inside validate form 3");
                        // Any broken rule keeps the button in the not-ready colour and blocks
                        // clicks.
                        madinati_submit_btn.setTextColor(Color.parseColor("#50ffffff"));
                    } else {
                        System.out.println("inside validate form 4");
                        submit_valid = true;
                        madinati_submit_btn.setTextColor(Color.parseColor("#ffffff"));
                    }
                } else {
                    submit_valid = false;
                    System.out.println("inside validate form 2");
                    madinati_submit_btn.setTextColor(Color.parseColor("#50ffffff"));
                }
            } else {
                // With the switch off, the submission fields are ignored and only the length and
                // email rules remain.
                if ((!telephone_txt.getText().toString().isEmpty() && telephone_txt.getText().toString().toCharArray().length != 7) || fts_name_txt.getText().length() == 0
                        || last_name_txt.getText().length() == 0 || telephone_txt.getText().length() == 0
                        || (!fts_witness_tele_txt.getText().toString().isEmpty() && fts_witness_tele_txt.getText().toString().toCharArray().length != 7)

                        || (!scnd_witness_tele_txt.getText().toString().isEmpty() && scnd_witness_tele_txt.getText().toString().toCharArray().length != 7)

                        || (!thrd_witness_tele_txt.getText().toString().isEmpty() && thrd_witness_tele_txt.getText().toString().toCharArray().length != 7)
                        || (!mail_txt.getText().toString().isEmpty() && !Hares_NewReport.isValidEmail(mail_txt.getText().toString()))) {

                    submit_valid = false;
                    System.out.println("inside validate form 3");
                    madinati_submit_btn.setTextColor(Color.parseColor("#50ffffff"));
                } else {
                    System.out.println("inside validate form 4");
                    submit_valid = true;
                    madinati_submit_btn.setTextColor(Color.parseColor("#ffffff"));
                }
            }
        } else {
            // A required field is empty or the email is invalid.
            submit_valid = false;
            System.out.println("inside validate form 2");
            madinati_submit_btn.setTextColor(Color.parseColor("#50ffffff"));
        }
    }


    /**
     * Runs on each successful model call. The first after a submit, with createnode false, sends
     * the form through create and sets the flag; the next logs out, dismisses the dialog and shows
     * the thank-you popup.
     */
    @Override
    public void onSuccess() {
        if (createnode == false) {
            try {


                // The main phone is sent as "00971", then the network text, then the number, while
                // witness phones are only network text plus number. Each name is first and last
                // joined by one space, so an empty witness gives " ". The title comes from
                // title_txt, which is the intro spinner.
                alharesModel.create(
                        (title_txt.getText().toString()), "alhares_complaint", (fts_name_txt.getText().toString() + " " + last_name_txt.getText().toString()), (mail_txt.getText().toString()),
                        ("00971" + network_txt.getText().toString() + telephone_txt.getText().toString()), agency_txt.getText().toString(),
                        department_txt.getText().toString(), section_txt.getText().toString(), ("" + ch),
                        submited_to_txt.getText().toString(), place_complain_txt.getText().toString(), place_detailes_txt.getText().toString(),
                        detailes_complain_txt.getText().toString(),
                        (fts_witness_name_txt.getText().toString() + " " + last_name_st.getText().toString()), (network_txt_st.getText().toString() + fts_witness_tele_txt.getText().toString()),
                        fts_witness_detailes_txt.getText().toString(),
                        (fts_name_txt_nd.getText().toString() + " " + last_name_txt_nd.getText().toString()), (network_txt_nd.getText().toString() + scnd_witness_tele_txt.getText().toString()),
                        scnd_witness_detailes_txt.getText().toString(),
                        (fts_name_txt_rd.getText().toString() + " " + last_name_txt_rd.getText().toString()), (network_txt_rd.getText().toString() + thrd_witness_tele_txt.getText().toString()),
                        thrd_witness_detailes_txt.getText().toString());
            } catch (Exception ex) {

                ex.printStackTrace();
            }
            // Set after the catch, so even when create throws, the next onSuccess still takes the
            // logout branch.
            createnode = true;
        } else {
            // Logout is called before the dialog is checked, so it runs even if the dialog is
            // gone; the popup and isSubmit are reached only while the dialog is showing.
            alharesModel.logout();
            //hide progressbar
            if (loadingDialog.isShowing()) {
                // Dismissal goes through runOnUiThread, so it runs on the UI thread whichever
                // thread delivered this callback.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                    }
                });
                clearDate();
                PopUp.uiShowError_Portraite(getActivity(), getResources().getString(R.string.thankyou),
                        getResources().getString(R.string.Submit_Done));
                isSubmit = true;

            }
        }
    }

    /**
     * Acts only while the dialog is showing: it dismisses the dialog on the UI thread and shows an
     * error popup with an empty title and an empty message.
     */
    @Override
    public void onFailure(String error) {
        if (loadingDialog.isShowing()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                }
            });
            // The "side" intent extra, defaulting to 0, selects uiShowError_Landscape for 0 and
            // uiShowError_LandscapeReverse for any other value.
            int side = getActivity().getIntent().getIntExtra("side", 0);
            if (side == 0)
                PopUp.uiShowError_Landscape(getActivity(), "", "");
            else
                PopUp.uiShowError_LandscapeReverse(getActivity(), "", "");
        }
    }

    /**
     * Only gaining focus matters. For an EditText, haresScroll smooth-scrolls to the field's
     * bottom edge plus pxFromDp(50,100), using coordinates relative to the field's parent.
     */
    @Override
    public void onFocusChange(View view, boolean b) {
        if (b) {
            {
                if (view instanceof EditText) {
                    System.out.println("EditText");
                    try {
                        haresScroll.smoothScrollTo((int) view.getX(), view.getBottom() + AnimationUtils.pxFromDp(50, 100));

                    } catch (
                            Exception ex
                            ) {
                        ex.printStackTrace();
                    }
                } else {
                    System.out.println("Not EditText");
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the keyboard watcher before the view goes away; it is null only if onCreateView
        // never ran.
        if (keyboardWatcher != null) {
            keyboardWatcher.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onKeyboardShown(int i) {
        System.out.println("KeyBoard shown 1");
        // Hides footer_relative while the keyboard is shown; onKeyboardClosed shows it again.
        footer_relative.setVisibility(View.GONE);
    }

    @Override
    public void onKeyboardClosed() {
        System.out.println("KeyBoard hidden 1");
        footer_relative.setVisibility(View.VISIBLE);
    }
//Edittext Interface

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        try {
            // Every watched edit re-validates the whole form; any exception is printed instead of
            // being passed back to the text-change dispatch.
            ValidateSubmitAvailabiltity();
        } catch (Exception eex) {
            eex.printStackTrace();
        }
    }
}
