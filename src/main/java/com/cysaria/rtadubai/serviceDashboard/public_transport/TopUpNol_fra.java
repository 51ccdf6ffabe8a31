/*
 * Runs a top-up screen: the user enters a card tag id of at least 10 characters, the fragment asks
 * TopUpNolModel for that card's key, and it fills the amount spinner from the model's amount
 * options. Two buttons then submit the chosen amount, as "MPAY" or as "EPAY". onCreateView builds
 * the model, registers this fragment as each of its delegates and wires the listeners, so no
 * request can start before the view exists. Shared fields carry state between steps: sent and
 * isNewInput decide when a lookup is repeated, an empty spinner adapter means no amounts are
 * loaded, and progressDialog is shown before a request and dismissed in the callbacks. Payment
 * ends by opening RTA_webview with a URL and the SPTRN reference (onSuccess, Pay), or by opening
 * the mPay activity and finishing the host activity (ON_mPay_Submit_Success).
 */
package com.cysaria.rtadubai.serviceDashboard.public_transport;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysaria.rtadubai.Interfaces.ChangeFragment;
import com.cysaria.rtadubai.Interfaces.NolPayDelegate;
import com.cysaria.rtadubai.Interfaces.ViewDelegate;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.NOLItem;
import com.cysaria.rtadubai.backend.Model.EPayModel;
import com.cysaria.rtadubai.backend.Model.TopUpNolModel;
import com.cysaria.rtadubai.otherProjectScreens.mPay.mPay;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomProgressDialog;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;
import com.cysaria.rtadubai.projectUtils.Utils.RTA_webview;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;
import com.cysaria.rtadubai.serviceDashboard.Driver.renew_fra1_guest;
import com.weiwangcn.betterspinner.library.BetterSpinner;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * One instance serves as the delegate for every callback interface it implements, so TopUpNolModel
 * and EPayModel report to the same fragment and share its fields; onSuccess and onFailure come
 * through ViewDelegate, which both models are given.
 */
public class TopUpNol_fra extends Fragment implements NolPayDelegate, TopUpNolModel.submitWholyProcessDelegate, TopUpNolModel.responseTopupRequestDelegate, TopUpNolModel.submitTopupRequestDelegate, TopUpNolModel.validateOnlineTopupDelegate, ViewDelegate, TopUpNolModel.getTopUpAmountOptionsDelegate, TopUpNolModel.findKeyDelegate,TopUpNolModel.mPay_submitTopupRequest {

    /**
     * Amount part of the chosen spinner entry, such as "200". It is set only in
     * onsubmitWholyProcessSuccess and is sent as the "amount" extra and to payment tracking in
     * onSuccess and Pay, so before that callback those screens get "0.0".
     */
    String Current_amount = "0.0";
    private String TagId;
    /**
     * True once a card-key lookup has been started for the current entry. The find-key and
     * amount-option failure callbacks set it back to false, so a later attempt sends the lookup
     * again.
     */
    Boolean sent = false;
    Boolean isNewInput;
    TextView amount;
    CustomFontTextView mpay, cridet;
    TextView noltagid;
    TextView title, tilte_ar;
    AutoCompleteTextView noltagid_txt;
    BetterSpinner amounts_spinner;
    String lang;
    ImageView close, close_ar;
    private String SPTRN;
    private String mParam1;
    private String mParam2;
    private boolean failer_happen;
    TopUpNolModel topUpModel; // this is the main model of the activity , which will handle the top up flow .
    private static final String CACHE_FILE_NOLS = "cache_file_nol";
    String tagid_from_view_balance; // to refresh the data in it in case of comming from the view nol balance.
    private EPayModel ePayModel; // the model to send the request , and get the response of online payment .
    Calendar old_request , new_request;
    /**
     * Shown before each model request and dismissed by the success or failure callback that
     * answers it; most call sites check isShowing so a second show or dismiss does nothing.
     */
    ProgressDialog progressDialog;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String[] amountsAr = new String[]{"200 درهم","300 درهم", "400 درهم", "500 درهم"};
    private static final String[] amounts = new String[]{"AED 200", "AED 300", "AED 400", "AED 500"};
    /**
     * Absolute LEFT and RIGHT are used, not START and END, so the side does not flip with layout
     * direction; en, ru and hi use GRAVITY_START and ar uses GRAVITY_END throughout this class.
     */
    private static final int GRAVITY_START = Gravity.CENTER_VERTICAL | Gravity.LEFT;
    private static final int GRAVITY_END = Gravity.CENTER_VERTICAL | Gravity.RIGHT;

    /**
     * Checks the tag id and starts the card-key lookup. An empty id or one under 10 characters,
     * e.g. 9 digits, turns the label and field red, shows the 10-digit hint and logs a
     * form-validation event. An id of 10 or more characters shows the dialog and calls
     * findCardKey, but only on the first try or when no amounts are loaded yet.
     */
    void finishInsertingTagId() { // called when the tag id entry is done (IME next, or touching the amount spinner).

        // Resets the label and field to normal first, so a red mark left by an earlier failed
        // check clears once the id becomes valid.
        noltagid.setTextColor(Color.parseColor("#000000"));
        noltagid_txt.setBackgroundResource(R.drawable.roundedallsides_hares);
        if (noltagid_txt.length() == 0) {
            GTM manager = GTM.newInstance(getActivity());
            manager.FormValidation(getResources().getString(R.string.GA_invalid_input), getResources().getString(R.string.GA_nol_tag_id));
            noltagid.setTextColor(Color.parseColor("#ee0000"));
            noltagid.setText(getString(R.string.tag_id) + getString(R.string.digits_10));
            noltagid_txt.setBackgroundResource(R.drawable.roundedallsides_hares_red);
            // Error styling resets text alignment per locale; a locale other than en, ru, hi or ar
            // leaves the gravity as it was.
            if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                noltagid_txt.setGravity(GRAVITY_START);
            } else if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")) {
                noltagid_txt.setGravity(GRAVITY_END);
            }
        } else if (noltagid_txt.length() < 10) {
            GTM manager = GTM.newInstance(getActivity());
            manager.FormValidation(getResources().getString(R.string.GA_invalid_input), getResources().getString(R.string.GA_nol_tag_id));
            noltagid.setTextColor(Color.parseColor("#ee0000"));
            noltagid.setText(getString(R.string.tag_id) + getString(R.string.digits_10));
            noltagid_txt.setBackgroundResource(R.drawable.roundedallsides_hares_red);
            if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                noltagid_txt.setGravity(GRAVITY_START);
            } else if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")) {
                noltagid_txt.setGravity(GRAVITY_END);
            }
        } else {
            System.out.println("tt , about to send request . . ");
            // First lookup for this entry: the tag id goes to the model and the flag blocks
            // repeats until a failure callback clears it.
            if (!sent) { // make sure it is not sent before.
                if (!progressDialog.isShowing())
                    progressDialog.show();
                System.out.println("top , sendd the first request ..... with tag id : " + noltagid_txt.getText().toString());

                topUpModel.findCardKey(noltagid_txt.getText().toString());
                failer_happen = false;
                sent = true;
            }
            else
            {
                System.out.println("top , already sent  . . . . ");
                // sent stays true after a successful lookup, but afterTextChanged installs an
                // empty adapter when the id is edited. A count of 0 therefore means the amounts
                // belong to no current id, so the lookup runs again for the new text.
                if (amounts_spinner.getAdapter().getCount() == 0) {
                    if (!progressDialog.isShowing())
                        progressDialog.show();
                    // TagId is overwritten again from the field in ongetTopUpAmountOptionsSuccess
                    // before it is cached.
                    TagId =  noltagid_txt.getText().toString();
                    topUpModel.findCardKey(noltagid_txt.getText().toString());
                    failer_happen = false;
                    sent = true;
                }
            }
        }
    }



    /**
     * Empty public constructor that the framework uses when it creates or restores the fragment.
     */
    public TopUpNol_fra() {
        // Required empty public constructor
    }

    /**
     * Keeps a tag id passed in from the balance screen in a field rather than in the arguments
     * bundle; onCreateView puts it in the field and starts the lookup at once.
     */
    @SuppressLint("ValidFragment")
    public TopUpNol_fra(String tagid) {

        tagid_from_view_balance = tagid;
    }


    /**
     * Puts both values in the arguments bundle, where onCreate reads them back into mParam1 and
     * mParam2.
     */
    public static TopUpNol_fra newInstance(String param1, String param2) {
        TopUpNol_fra fragment = new TopUpNol_fra();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

String userId;
    /**
     * Amount spinner adapter. It starts empty and is replaced by a filled one in
     * ongetTopUpAmountOptionsSuccess.
     */
    ArrayAdapter<String> adapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The model is rebuilt with each view, and every delegate is registered before any
        // listener can send a request, so each callback reaches this fragment.
        topUpModel = new TopUpNolModel(getActivity());

        topUpModel.setViewDelegate(TopUpNol_fra.this);
        topUpModel.setPayDelegate(TopUpNol_fra.this);
        topUpModel.setResponseTopupRequestDelegate(TopUpNol_fra.this);
        topUpModel.setSubmitTopupRequestDelegate(TopUpNol_fra.this);
        topUpModel.setSubmitWholyProcessDelegate(TopUpNol_fra.this);
        topUpModel.setGetTopUpAmountOptionsDelegate(TopUpNol_fra.this);
        topUpModel.setFindKeyDelegate(TopUpNol_fra.this);
        topUpModel.setValidateOnlineTopupDelegate(TopUpNol_fra.this);
        topUpModel.set_mPay_submitTopupRequest(this);

        progressDialog = CustomProgressDialog.ctor(getActivity());
        failer_happen = false;
        isNewInput = false; // to know if the input has changed , and user ave not press done or go , then when he press on the amount spinner , we should disable it and retrive the user selected tag id.
        old_request = Calendar.getInstance(); // a timer , to not send the request again , untill at least 400 ms goes from this time , becase the user may touch the spinner more then one time trying to open it and call alot of requests.
        new_request = Calendar.getInstance();

        View v = inflater.inflate(R.layout.fragment_top_up_nol_fra, container, false);

        // No items yet: the spinner has nothing to show until amounts load, and its empty adapter
        // is what the touch listener and finishInsertingTagId read as "not loaded".
        adapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_dropdown_item_1line);

        amounts_spinner = (BetterSpinner) v.findViewById(R.id.amount_txt);
        // Only "en" puts the marker drawable on the right and aligns left. Every other locale gets
        // it on the left with right alignment, until the block after the mPay listener sets ru and
        // hi back to GRAVITY_START.
        if(RTA.getSharePrefrenceLocale(getActivity()).toLowerCase().equals("en")){
            amounts_spinner.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.m, 0);
            amounts_spinner.setGravity(GRAVITY_START);
        }else {
            amounts_spinner.setCompoundDrawablesWithIntrinsicBounds(R.drawable.m, 0,0, 0);
            amounts_spinner.setGravity(GRAVITY_END);
        }

        amounts_spinner.setAdapter(adapter);
        amounts_spinner.setTypeface(Fonts.getTypeFace(getActivity(), "rcr"));
        System.out.println("spinned txt"+amounts_spinner.getText().toString());
        close = (ImageView) v.findViewById(R.id.close);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        close_ar = (ImageView) v.findViewById(R.id.close_ar);
        title = (TextView) v.findViewById(R.id.title);
        tilte_ar = (TextView) v.findViewById(R.id.title_ar);
        noltagid_txt = (AutoCompleteTextView) v.findViewById(R.id.noltagid_txt);

        // Sets the shared RTA.my_language to "en" for en, ru and hi and to "ar" for ar, and shows
        // the close button and title that match the language.
        if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
            RTA.my_language = "en";
            close.setVisibility(View.VISIBLE);
            close_ar.setVisibility(View.GONE);
            title.setVisibility(View.VISIBLE);
            tilte_ar.setVisibility(View.GONE);
            noltagid_txt.setGravity(GRAVITY_START);
        } else if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")) {
            RTA.my_language = "ar";
            close.setVisibility(View.GONE);
            close_ar.setVisibility(View.VISIBLE);
            title.setVisibility(View.GONE);
            tilte_ar.setVisibility(View.VISIBLE);
            noltagid_txt.setGravity(GRAVITY_END);
        }

        noltagid_txt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                if (id == EditorInfo.IME_ACTION_NEXT) {
                    finishInsertingTagId();
                }
                // Returning false leaves the action unconsumed, so the keyboard's default handling
                // for Next still runs after the check.
                return false;
            }
        });
        close_ar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        // Tapping the field opens the drop-down of cached tag ids set up below.
        noltagid_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noltagid_txt.showDropDown();
            }
        });

        final ChangeFragment parentFragment = (ChangeFragment) getParentFragment();
        // The text watcher is added in every case; it ignores the change made while a tag id
        // coming from the balance screen is filled in below.
        {
            noltagid_txt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // At the balance-screen prefill, setText runs while tagid_from_view_balance is
                    // still set, so that single change returns here; the field is cleared right
                    // after, and later typing runs the full watcher.
                    if (tagid_from_view_balance != null) return;
                        try {
                            noltagid_txt.showDropDown();
                        } catch (Exception ex) {
                        }
                    // Editing the id clears the chosen amount and installs an empty adapter, so an
                    // amount loaded for the old id cannot be submitted with the new one. The empty
                    // adapter and isNewInput make the next spinner touch fetch amounts again.
                    try {
                        isNewInput = true; // will be used when clicking on the spinner .
                        amounts_spinner.setText("");
                        amounts_spinner.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line));

                    } catch (Exception ex) {
                    }
                }
            });
        }
        // Cached tag ids become autocomplete suggestions; a null or empty list leaves the field
        // with no adapter.
        ArrayList<String> tag_ids = new ArrayList<String>();
        tag_ids = CashUtils.GetNOLCards_Tagid();
        if (tag_ids != null) {
            if (tag_ids.size() > 0)
                noltagid_txt.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, tag_ids));
        }

        mpay = (CustomFontTextView) v.findViewById(R.id.topup_nol_mpay);
        cridet = (CustomFontTextView) v.findViewById(R.id.topup_nol_cridet);

        // mPay path: clears earlier error marks, checks the tag id and the amount, then submits
        // the whole process with method "MPAY".
        mpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noltagid.setTextColor(Color.parseColor("#000000"));
                noltagid_txt.setBackgroundResource(R.drawable.roundedallsides_hares);
                System.out.println("* mPay SOUT !!");
                noltagid.setText(R.string.NOL_Tag_ID);
                amount.setText(R.string.amount);
                noltagid.setTextColor(Color.parseColor("black"));
                amount.setTextColor(Color.parseColor("black"));
                noltagid_txt.setBackgroundResource(R.drawable.roundedallsides_hares);
                amounts_spinner.setBackgroundResource(R.drawable.roundedallsides_hares);
                amounts_spinner.setGravity(Gravity.CENTER_VERTICAL);
                noltagid_txt.setGravity(Gravity.CENTER_VERTICAL);

                // A short tag id marks the field red and stops the submission below, which also
                // needs an amount to be chosen.
                if (noltagid_txt.getText().toString().length() < 10) {
                    noltagid.setTextColor(Color.parseColor("#ee0000"));
                    noltagid.setText(getString(R.string.tag_id) + getString(R.string.digits_10));
                    noltagid_txt.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                    if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                        noltagid_txt.setGravity(GRAVITY_START);
                    } else if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")) {
                        noltagid_txt.setGravity(GRAVITY_END);
                    }
                }

                // An amount counts as chosen when the spinner text is non-empty and not the
                // localized "Select" text; a cleared spinner from afterTextChanged fails this
                // check.
                if (amounts_spinner.getText().toString().isEmpty() == false && amounts_spinner.getText().length() != 0 && (!amounts_spinner.getText().toString().equalsIgnoreCase(getResources().getString(R.string.Select)))) {
                    // The tag-id check above only marks the error and does not return, so a short
                    // id is stopped here before any request is sent.
                    if (noltagid_txt.getText().toString().length() < 10) return;

                    if (!progressDialog.isShowing())
                        progressDialog.show();
                    topUpModel.setViewFlag(true);
                    // Spinner entries are built in ongetTopUpAmountOptionsSuccess as "AED 200" or
                    // "200 درهم". Splitting on spaces gives {"AED","200"} → index 1, or
                    // {"200","درهم"} → index 0 for Arabic locales, so "200" is sent in both cases.
                    final String[] topupAmount = amounts_spinner.getText().toString().split(" ");
                    String amountToSend = topupAmount[1];
                    if (RTA.getSharePrefrenceLocale(getActivity()).toLowerCase().contains("ar")) {
                        amountToSend = topupAmount[0];
                    }
                    // If starting the submission throws, the dialog is closed and a generic error
                    // shown, so the screen does not stay blocked.
                    try {
                        topUpModel.submitWholyProcess(noltagid_txt.getText().toString(), "MPAY", amountToSend, TopUpNol_fra.this);
                    } catch (Exception ex) {
                        Log.d("ui ", String.valueOf(ex.getMessage()));
                        progressDialog.dismiss();
                        PopUp.uiShowError_Portraite(getActivity(), "", "");
                    }
                } else {
                    // No valid amount: marks the spinner red and asks for an amount, with
                    // alignment restored per locale.
                    GTM manager = GTM.newInstance(getActivity());
                    amounts_spinner.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                    amount.setTextColor(Color.parseColor("#ee0000"));
                    amount.setText(getResources().getString(R.string.amount_please));
                    if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                        amounts_spinner.setGravity(GRAVITY_START);
                    } else if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")) {
                        amounts_spinner.setGravity(GRAVITY_END);
                    }
                }
                // The reset at the top set the field to CENTER_VERTICAL only, so its horizontal
                // alignment is restored here in every outcome.
                if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                    noltagid_txt.setGravity(GRAVITY_START);

                } else if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")) {
                    noltagid_txt.setGravity(GRAVITY_END);
                }
            }

        });
        // These labels are read by the button listeners and by finishInsertingTagId, so they must
        // be found before the prefill call at the end of this method.
        noltagid = (TextView) v.findViewById(R.id.noltagid);
        amount = (TextView) v.findViewById(R.id.amount);

        if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
            amounts_spinner.setGravity(GRAVITY_START);

        } else if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")) {
            amounts_spinner.setGravity(GRAVITY_END);
        }

        // Card payment path: same checks and messages as the mPay button, but it also logs a
        // validation event for a missing amount and submits with method "EPAY".
        cridet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                noltagid.setTextColor(Color.parseColor("#000000"));
                noltagid_txt.setBackgroundResource(R.drawable.roundedallsides_hares);
                System.out.println("* Cridet SOUT !!");
                noltagid.setText(R.string.NOL_Tag_ID);
                amount.setText(R.string.amount);
                noltagid.setTextColor(Color.parseColor("black"));
                amount.setTextColor(Color.parseColor("black"));
                noltagid_txt.setBackgroundResource(R.drawable.roundedallsides_hares);
                amounts_spinner.setBackgroundResource(R.drawable.roundedallsides_hares);
                amounts_spinner.setGravity(Gravity.CENTER_VERTICAL);
                noltagid_txt.setGravity(Gravity.CENTER_VERTICAL);
                // Same rule as the mPay button: a short tag id is flagged and stops the
                // submission.
                if (noltagid_txt.getText().toString().length() < 10) {
                    noltagid.setTextColor(Color.parseColor("#ee0000"));
                    GTM manager = GTM.newInstance(getActivity());
                    manager.FormValidation(getResources().getString(R.string.GA_invalid_input), getResources().getString(R.string.GA_nol_tag_id));
                    noltagid.setText(getString(R.string.tag_id) + getString(R.string.digits_10));
                    noltagid_txt.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                    if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                        noltagid_txt.setGravity(GRAVITY_START);
                    } else if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")) {
                        noltagid_txt.setGravity(GRAVITY_END);
                    }
                }
                if (amounts_spinner.getText().toString().isEmpty() == false && amounts_spinner.getText().length() != 0 && (!amounts_spinner.getText().toString().equalsIgnoreCase(getResources().getString(R.string.Select)))) {
                    if (noltagid_txt.getText().toString().length() < 10) return;
                    if (!progressDialog.isShowing())
                        progressDialog.show();
                    topUpModel.setViewFlag(true);
                    // Same amount split as the mPay button: index 1 for "AED 200", index 0 for
                    // "200 درهم".
                    final String[] topupAmount = amounts_spinner.getText().toString().split(" ");
                    String amountToSend = topupAmount[1];
                    if (RTA.getSharePrefrenceLocale(getActivity()).toLowerCase().contains("ar")) {
                        amountToSend = topupAmount[0];
                    }
                    try {
                        topUpModel.submitWholyProcess(noltagid_txt.getText().toString(), "EPAY", amountToSend, TopUpNol_fra.this);
                    } catch (Exception ex) {
                        Log.d("ui ", String.valueOf(ex.getMessage()));
                        progressDialog.dismiss();
                        PopUp.uiShowError_Portraite(getActivity(), "", "");
                    }
                } else {
                    GTM manager = GTM.newInstance(getActivity());
                    manager.FormValidation(getResources().getString(R.string.GA_invalid_input), getResources().getString(R.string.GA_nol_top_up_amount));
                    amounts_spinner.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                    amount.setTextColor(Color.parseColor("#ee0000"));
                    amount.setText(getResources().getString(R.string.amount_please));
                    if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                        amounts_spinner.setGravity(GRAVITY_START);
                    } else if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")) {
                        amounts_spinner.setGravity(GRAVITY_END);
                    }
                }
                if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                    noltagid_txt.setGravity(GRAVITY_START);

                } else if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")) {
                    noltagid_txt.setGravity(GRAVITY_END);
                }
            }
        });
        renew_fra1_guest.setupUI(v.findViewById(R.id.topup_nol_id), getActivity());


        // Spinner touches start a lookup when no amounts are loaded, the id field is empty, or the
        // id changed since the last lookup. Touches under 400 ms apart are ignored, e.g. a second
        // touch 150 ms after the first does nothing, so repeated taps do not send several
        // requests.
        amounts_spinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                new_request = Calendar.getInstance(); // time of the new request.
                if (new_request.getTimeInMillis() - old_request.getTimeInMillis() > 400) { // more than 400 ms passed from the last request
                    System.out.println("time , the time is good ....");
                    old_request = Calendar.getInstance();
                    if (amounts_spinner.getAdapter().isEmpty() || noltagid_txt.getText().toString().isEmpty() || isNewInput == true) {
                        // Cleared before the call so later touches do not fetch again unless the
                        // text changes again.
                        isNewInput = false;
                        finishInsertingTagId();
                    }

                } else {
                    System.out.println("time , it's too small time .....");
                }
                // false leaves the touch unconsumed, so the spinner still handles it and can open
                // its list.
                return false;
            }
        });
        if (tagid_from_view_balance != null) { // it means that this is the first oppening , so call the web service to setup the page .
            noltagid_txt.setText(tagid_from_view_balance);
            // Cleared after setText and before the lookup, so the text watcher skips only this
            // filled-in value.
            tagid_from_view_balance = null;
            finishInsertingTagId();
        }

        return v;
    }

    public void onButtonPressed(Uri uri) {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    public interface OnFragmentInteractionListener {

        void onFragmentInteraction(Uri uri);
    }

    /**
     * Reads the transaction reference "SPTRN" from the model's top-up parameters and starts an
     * online payment through a new EPayModel for the entered tag id; its answer comes back to
     * onSuccess or onFailure. For a locale other than en, ru, hi or ar neither branch runs, so no
     * payment request is made and Current_amount keeps its old value.
     */
    @Override
    public void onsubmitWholyProcessSuccess() {

        System.out.println("top ,   the epaaaaay  from last success . . . . .");
        String s = topUpModel.getTopUpParameters().get("SPTRN");
        System.out.println(topUpModel.getTopUpParameters().toString());
        System.out.println("SPTRN = " + s);
        SPTRN = s;
        ePayModel = new EPayModel(getActivity());
        ePayModel.setViewDelegate(TopUpNol_fra.this);
        ePayModel.setTagId(noltagid_txt.getText().toString());
        // The local array hides the amount TextView field inside this method; it splits the
        // spinner text the same way as the pay buttons, "AED 200" → index 1, "200 درهم" → index 0.
        final String[] amount = amounts_spinner.getText().toString().split(" ");
        if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
            ePayModel.ePayNOL(amount[1], s);
            Current_amount = amount[1];
        } else if (RTA.getSharePrefrenceLocale(getActivity()).equalsIgnoreCase("ar")) {
            ePayModel.ePayNOL(amount[0], s);
            Current_amount = amount[0];
        }
    }

    /**
     * Ends the wait and shows a generic error.
     */
    @Override
    public void onsubmitWholyProcessFail(String error) {
        progressDialog.dismiss();
        System.out.println("tt , in fail ...4.");
        PopUp.uiShowError_Portraite(getActivity(), "", "");

    }

    @Override
    public void onresponseTopupRequestSuccess() {

    }

    @Override
    public void onresponseTopupRequestFail(String error) {
        progressDialog.dismiss();
        System.out.println("tt , in fail .3...");
        PopUp.uiShowError_Portraite(getActivity(), "", "");
    }

    /**
     * Only closes the dialog; the next screen is opened by another callback.
     */
    @Override
    public void onsubmitTopupRequestSuccess() {
        System.out.println(" top  , onsubmitTopupRequestSuccess");
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void onsubmitTopupRequestFail(String error) {
        progressDialog.dismiss();
        System.out.println("tt , in fail 2....");
        PopUp.uiShowError_Portraite(getActivity(), "", "");
    }

    @Override
    public void onvalidateOnlineTopupSuccess() {


    }

    /**
     * Shows the server's message under the "sorry" title when the error text is non-empty,
     * otherwise a generic error.
     */
    @Override
    public void onvalidateOnlineTopupFail(final String error) {
        progressDialog.dismiss();
        System.out.println("valid  , in the onvalidateOnlineTopupFail : " + error);
        if (error.length() > 0)
            PopUp.uiShowError_Portraite(getActivity(), getResources().getString(R.string.sorry), error);
        else
            PopUp.uiShowError_Portraite(getActivity(), "", "");
    }

    /**
     * Opens RTA_webview with the EPayModel token as its URL, index 3, the transaction reference, a
     * TopUpNol marker and the amount, and reports the payment method. When the token is null only
     * the dialog is closed and nothing opens.
     */
    @Override
    public void onSuccess() {
        System.out.println("Token = " + ePayModel.getToken());
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The reference taken from EPayModel replaces the one read from the top-up parameters, so
        // the web view gets the payment model's value.
        SPTRN = ePayModel.getSptrn();
        System.out.println("Nol , SPTRN : " + SPTRN);
        if (ePayModel.getToken() != null) {
            Intent browserIntent = new Intent(getActivity(), RTA_webview.class);
            browserIntent.putExtra("index", 3);
            browserIntent.putExtra("url", Uri.parse(ePayModel.getToken()).toString());
            browserIntent.putExtra("sptrn", SPTRN);
            browserIntent.putExtra("TopUpNol", true);
            if (Current_amount != null)
                browserIntent.putExtra("amount", Current_amount);
            GTM manager = GTM.newInstance(RTA.getContext());

            manager.TrackPayment_Method(Current_amount);

            getActivity().startActivity(browserIntent);
        }
    }

    /**
     * Ends the wait and shows a generic error.
     */
    @Override
    public void onFailure(String error) {
        System.out.println("tt , in fail ....");
        progressDialog.dismiss();
             PopUp.uiShowError_Portraite(getActivity(),"","");
    }

    /**
     * Amounts arrived for the entered id: the id is cached for future suggestions, each amount
     * gets its currency label for the locale, and the spinner is refilled and opened. A failure
     * while building the list shows a generic error on the UI thread.
     */
    @Override
    public void ongetTopUpAmountOptionsSuccess() {
        System.out.println("tag : " + TagId);
        // The id is taken from the field at this moment, and only a non-empty one is cached.
        TagId = noltagid_txt.getText().toString();
        if (TagId != null) {
            if (TagId.length() > 0)
            {
                System.out.println("tag lenth: " + TagId);
                NOLItem noltag = new NOLItem();
                noltag.setCard_id(TagId);
                CashUtils.CacheNOL(noltag, false, false);
            }
        }
        System.out.println("top , success at final .....");
        try {
            final ArrayList<String> list = topUpModel.getTopUpAmountOptionsList();
            // Label rules: English puts the symbol first ("200" → "AED 200"); any locale
            // containing "ar" appends it after a space ("200" → "200 درهم"), which is the order
            // the pay buttons rely on when they split the text.
            final String currSimbol_en = "AED ", currSimbol_ar = " درهم";
            for (int i = 0; i < list.size(); i++) {
                if (RTA.getSharePrefrenceLocale(getActivity()).toLowerCase().contains("ar"))
                    list.set(i, list.get(i) + currSimbol_ar);
                else
                    list.set(i, currSimbol_en + list.get(i));
            }
            // View changes are posted to the UI thread, where Android requires them; called from
            // that thread, the block runs at once.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    adapter = new ArrayAdapter<String>(getActivity(),
                            android.R.layout.simple_dropdown_item_1line, list);
                    adapter.notifyDataSetChanged();
                    amounts_spinner.setAdapter(adapter);
                    amounts_spinner.setTypeface(Fonts.getTypeFace(getActivity(), "rcr"));
                    amounts_spinner.setEnabled(true);
                    amounts_spinner.showDropDown();
                    mpay.setEnabled(true);
                }
            });
            // Runs outside the posted block, so it can close the dialog before the spinner is
            // refilled.
            if (progressDialog.isShowing())
                progressDialog.dismiss();
        }
        catch (Exception ex)
        {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    System.out.println("tt , in fail .33...");
                    PopUp.uiShowError_Portraite(getActivity(), "", "");
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                }
            });
        }
    }

    /**
     * Clears sent so the next check or spinner touch sends the lookup again. An error popup
     * appears only when the error text contains "tagid" in any case; for other errors the dialog
     * just closes.
     */
    @Override
    public void ongetTopUpAmountOptionsFail(String error) {
        sent = false;

        failer_happen = true;

        progressDialog.dismiss();
        System.out.println("tt , in fail .66...");
        System.out.println("top , Fail at final .....");

        if (error.toLowerCase().contains("tagid"))
            PopUp.uiShowError_Portraite(getActivity(), "", "");
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Shows the text under the "sorry" title, posted to the UI thread so it can be called from any
     * thread.
     */
    public void uIToast(final String text) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PopUp.uiShowError_Portraite(getActivity(), getResources().getString(R.string.sorry), text);
            }
        });
    }

    @Override
    public void onFindKeySuccess() {
    }

    /**
     * Clears sent so the same id can be looked up again, and picks the popup from the error code:
     * "a" shows the invalid-tag title and message, any other code a generic error.
     */
    @Override
    public void onFindKeyFail(String error) {
        sent = false;
        failer_happen = true;
        progressDialog.dismiss();
        System.out.println("tt , in fail ..card..");
        if (error.toLowerCase().equalsIgnoreCase("a"))
            PopUp.uiShowError_Portraite(getActivity(), getResources().getString(R.string.invalid_tag), getResources().getString(R.string.tag_id_invalid));
        else if (error.toLowerCase().equalsIgnoreCase("nv"))
            PopUp.uiShowError_Portraite(getActivity(), "", "");
        else
            PopUp.uiShowError_Portraite(getActivity(), "", "");

        sent = false;
        failer_happen = true;

    }



    /**
     * Opens RTA_webview at the given URL with index 3, the model's current transaction reference
     * and the last amount, reports the payment method, and slides the new screen in from the
     * right.
     */
    @Override
    public void Pay(String Node) {
        Intent browserIntent = new Intent(getActivity(), RTA_webview.class);
        browserIntent.putExtra("index", 3);
        SPTRN = topUpModel.getSptrn();
        try {


            System.out.println("SPTRN : " + SPTRN);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        browserIntent.putExtra("sptrn", SPTRN);
        browserIntent.putExtra("url", Node);
        // Current_amount is set only by onsubmitWholyProcessSuccess, so without that callback
        // "0.0" is sent.
        if (Current_amount != null)
            browserIntent.putExtra("amount", Current_amount);
        GTM manager = GTM.newInstance(RTA.getContext());

        manager.TrackPayment_Method(Current_amount);

        getActivity().startActivity(browserIntent);

        getActivity().overridePendingTransition(R.anim.right_in, R.anim.defff);
    }

    /**
     * Opens the mPay activity for the amount, reference and entered tag id, then finishes the host
     * activity, so Back from mPay does not return to this screen.
     */
    @Override
    public void ON_mPay_Submit_Success(String SP_TRN , String AMOUNT , String TimeStump) {
        System.out.println("top , ON_mPay_Submit_Success , SP_TRN : " + SP_TRN);
        System.out.println("top , ON_mPay_Submit_Success , AMOUNT : " + AMOUNT);
        System.out.println("top , ON_mPay_Submit_Success , TimeStump : " + TimeStump);


        progressDialog.dismiss();
        Intent intent = new Intent(getActivity(), mPay.class);
        try {
            // Drops the decimal part: "200.0" → "200", and "200.75" → "200" because intValue
            // truncates. If parsing fails the text is sent as received.
            Double amountfor_mpay = Double.parseDouble(AMOUNT);
            AMOUNT = String.valueOf(amountfor_mpay.intValue());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        intent.putExtra("amount", AMOUNT);
        intent.putExtra("ServiceID", 172);
        intent.putExtra("SPTRN", SP_TRN);
        intent.putExtra("EDATA", "");
        intent.putExtra("TFN",noltagid_txt.getText().toString());
        intent.putExtra("tra_id", "");
        getActivity().startActivity(intent);
        // The slide-in direction follows reading direction: from the right for en, ru and hi, from
        // the left otherwise.
        if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))
            getActivity().overridePendingTransition(R.anim.right_in, R.anim.defff);
        else
            getActivity().overridePendingTransition(R.anim.left_in, R.anim.defff);
        getActivity().finish();
    }

    /**
     * Ends the wait and shows a generic error.
     */
    @Override
    public void ON_mPay_Submit_Failler(String error) {
        System.out.println("top , ON_mPay_Submit_Success ,  : " + error);
        progressDialog.dismiss();
        PopUp.uiShowError_Portraite(getActivity(), "", "");
    }

}
