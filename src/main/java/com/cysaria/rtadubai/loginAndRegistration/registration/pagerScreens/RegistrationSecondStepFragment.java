/*
 * Runs the second registration page, where the user picks a title, enters a first and last name,
 * picks a nationality from a list read from a bundled JSON asset, and ticks the terms box. When
 * continue is pressed, isFormValid marks each bad field red, scrolls to the first one, and shows a
 * popup for non-English names or an unticked terms box. A valid form is copied into the hosting
 * RegistrationActivity's shared userFormData, with the title and nationality turned into ids. The
 * activity's user_OTPEntity is then sent through RegisterModel.sendOtp. A returned OTP entity is
 * stored back on the activity and passed, together with the form, as JSON to the OTPpopUp screen,
 * while failures become error popups.
 */
package com.cysaria.rtadubai.loginAndRegistration.registration.pagerScreens;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.google.gson.Gson;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.iamServices.IAMnationality;
import com.cysaria.rtadubai.backend.Entity.iamServices.NationalityComperator;
import com.cysaria.rtadubai.backend.Entity.iamServices.OtpEntity;
import com.cysaria.rtadubai.backend.Entity.iamServices.UserRegisterdata;
import com.cysaria.rtadubai.backend.Model.register.RegisterModel;
import com.cysaria.rtadubai.loginAndRegistration.otpPopUps.OTPTimeOutDialogPopup;
import com.cysaria.rtadubai.loginAndRegistration.otpPopUps.OTPpopUp;
import com.cysaria.rtadubai.loginAndRegistration.registration.RegistrationActivity;
import com.cysaria.rtadubai.loginAndRegistration.registration.registrationUtilities.StaticUtilities;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomProgressDialog;
import com.cysaria.rtadubai.projectUtils.Utils.CustomTypefaceSpan;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;
import com.cysaria.rtadubai.projectUtils.Utils.ImmediateAutoCompleteText;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;
import com.cysaria.rtadubai.rightMenu.infoMenu.termsCondition_PrivacyPolicy.TermsConditions;
import com.weiwangcn.betterspinner.library.BetterSpinner;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Must be hosted by RegistrationActivity, because the continue handler casts getActivity() to it
 * and reads and writes its userFormData and user_OTPEntity fields.
 */
public class RegistrationSecondStepFragment extends Fragment {
    private static final String TAG = "RegistrationSecondStepF";
    private ScrollView scrollView;
    /**
     * Root view inflated in onCreateView; the keyboard listener measures against it, and
     * onDestroyView detaches that listener from its tree observer.
     */
    private View v;
    private RelativeLayout contentContainer;
    private CustomFontTextView allFieldReq;

    private CustomFontTextView personalDetails;
    private CustomFontTextView title;
    private FrameLayout titleFrame;
    private BetterSpinner titleText;
    private CustomFontTextView code;
    private CustomFontTextView firstName;
    private EditText firstNameText;
    private CustomFontTextView lastName;
    private EditText lastNameEditText;
    private CustomFontTextView emiratesId;
    private EditText emiratesIdEditText;
    private CustomFontTextView nationality;
    private ImmediateAutoCompleteText nationalityText;
    private CustomFontTextView continueButton;
    private CustomFontTextView terms;

    private RelativeLayout layoutContainer;
    /**
     * Kept in a field so that the same instance can be removed in onDestroyView; an anonymous
     * listener that was not stored could not be unregistered.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    private CheckBox accept;
    private CustomFontTextView i_accept;
    /**
     * Built once per view creation; it is shown just before sendOtp and dismissed in both delegate
     * callbacks.
     */
    private ProgressDialog progressDialog;
    //all nationalities
    private ArrayList<IAMnationality> allNationalities;
    private String[] arabic, english;
    private String[] countryId;


    /**
     * Only set by the one-argument constructor; the framework re-creates fragments through the
     * empty constructor, so a restored instance has type 0.
     */
    int type;
    /**
     * Returns a fresh fragment built with the empty constructor, so type stays 0.
     */
    public static RegistrationSecondStepFragment newInstance(String param1, String param2) {
        return new RegistrationSecondStepFragment();
    }

    public RegistrationSecondStepFragment() {
        // Required empty public constructor
    }

    /**
     * SuppressLint silences the lint rule against fragment constructors that take arguments.
     */
    @SuppressLint("ValidFragment")
    public RegistrationSecondStepFragment(int type) {
        this.type = type;
    }


    /**
     * Binds every widget field from the inflated layout and sets typefaces on the input fields. It
     * must run before any listener setup in onCreateView, because that setup uses these fields.
     * Both layout variants must define the same ids, or findViewById returns null and the
     * setTypeface calls here throw.
     */
    private void findViews(View rootview) {
        layoutContainer = (RelativeLayout) rootview.findViewById(R.id.layout_container);

        scrollView = (ScrollView) rootview.findViewById(R.id.scroll_view);
        contentContainer = (RelativeLayout) rootview.findViewById(R.id.content_container);
        allFieldReq = (CustomFontTextView) rootview.findViewById(R.id.all_field_req);
        personalDetails = (CustomFontTextView) rootview.findViewById(R.id.personal_details);
        title = (CustomFontTextView) rootview.findViewById(R.id.title);
        code = (CustomFontTextView) rootview.findViewById(R.id.code);
        titleFrame = (FrameLayout) rootview.findViewById(R.id.title_frame);
        titleText = (BetterSpinner) rootview.findViewById(R.id.title_text);
        titleText.setTypeface( Fonts.getTypeFace(RTA.getContext(), "metanormal"));
        firstName = (CustomFontTextView) rootview.findViewById(R.id.first_name);
        firstNameText = (EditText) rootview.findViewById(R.id.first_name_text);
        firstNameText.setTypeface( Fonts.getTypeFace(RTA.getContext(), "metanormal"));
        lastName = (CustomFontTextView) rootview.findViewById(R.id.last_name);
        lastNameEditText = (EditText) rootview.findViewById(R.id.last_name_edit_text);
        lastNameEditText.setTypeface( Fonts.getTypeFace(RTA.getContext(), "metanormal"));
        emiratesId = (CustomFontTextView) rootview.findViewById(R.id.emirates_id);
        emiratesIdEditText = (EditText) rootview.findViewById(R.id.emirates_id_edit_text);
        emiratesIdEditText.setTypeface( Fonts.getTypeFace(RTA.getContext(), "rcr"));
        nationality = (CustomFontTextView) rootview.findViewById(R.id.nationality);
        nationalityText = (ImmediateAutoCompleteText) rootview.findViewById(R.id.nationality_text);
        nationalityText.setTypeface( Fonts.getTypeFace(RTA.getContext(), "metanormal"));
        continueButton = (CustomFontTextView) rootview.findViewById(R.id.continue_button);
        terms = (CustomFontTextView) rootview.findViewById(R.id.termss);
        accept = (CheckBox) rootview.findViewById(R.id.accept);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The Arabic locale gets its own layout file; any other locale value uses the default
        // layout.
        if (RTA.getSharePrefrenceLocale(getContext()).toLowerCase().equalsIgnoreCase("ar")) {
            v = inflater.inflate(R.layout.fragment_registration_second_step_ar, container, false);

        } else {
            v = inflater.inflate(R.layout.fragment_registration_second_step, container, false);

        }
        progressDialog = CustomProgressDialog.ctor(getActivity());
        Log.d(TAG, "registration onCreateView: ");

        findViews(v);


        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                // The visible display frame leaves out the area the soft keyboard covers, so the
                // gap between its bottom and the root view's height estimates the keyboard height.
                Rect r = new Rect();
                //r will be populated with the coordinates of your view that area still visible.
                v.getWindowVisibleDisplayFrame(r);

                int screenHeight = v.getRootView().getHeight();
                int keypadHeight = screenHeight - r.bottom;


                // A gap of more than 15% of the screen is treated as an open keyboard. Example: a
                // root height of 2000 and a visible bottom of 1300 give a gap of 700, which is
                // above the 300 threshold, so the cursors show. A gap of 100 from a navigation bar
                // stays under the threshold and hides them. The Emirates ID field is not toggled
                // here.
                if (keypadHeight > screenHeight * 0.15) {
                    firstNameText.setCursorVisible(true );
                    lastNameEditText.setCursorVisible(true);
                    nationalityText.setCursorVisible(true );

                }else {
                    firstNameText.setCursorVisible(false );
                    lastNameEditText.setCursorVisible(false);
                    nationalityText.setCursorVisible(false );
                }
            }
        };
        // Runs on every layout pass of the tree, which includes the keyboard opening and closing.
        v.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        // The focus requested here is taken again by the personal-details header further down in
        // this method.
        firstNameText.requestFocus();
        lastName.clearFocus();

        // Looked up here rather than in findViews; SettextForTerms below needs it bound first.
        i_accept = (CustomFontTextView) v.findViewById(R.id.i_accept);
        StaticUtilities.setupUI(v, getActivity());
        // Both arrays hold the same four strings in the same order. getTitleId maps exactly these
        // strings to ids, so the two must stay in step.
        String[] titles = {getString(R.string.iam_mr), getString(R.string.iam_mres),
                getString(R.string.iam_miss), getString(R.string.iam_dr)};
        String[] titlesar = {getString(R.string.iam_mr), getString(R.string.iam_mres),
                getString(R.string.iam_miss), getString(R.string.iam_dr)};

        ArrayAdapter<String> titlesAdapter;
        // For Arabic, the arrow drawable goes on the left and the text aligns right; otherwise the
        // arrow sits on the right and the text aligns left, following the reading direction.
        if (RTA.getSharePrefrenceLocale(getContext()).toLowerCase().equalsIgnoreCase("ar")) {
            titleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.m, 0, 0, 0);
            titleText.setGravity(Gravity.RIGHT| Gravity.CENTER_VERTICAL);
             titlesAdapter = new ArrayAdapter<>(getContext(),
                    R.layout.simple_dropdown_item_1line, titlesar);
        } else {
            titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.m, 0);
            titleText.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);
             titlesAdapter = new ArrayAdapter<>(getContext(),
                    R.layout.simple_dropdown_item_1line, titles);
        }

        titleText.setAdapter(titlesAdapter);
        // Fills the nationality list and attaches its dropdown listeners; it needs nationalityText
        // bound by findViews.
        initNationalityData();


        // Both the terms link and the acceptance text open the terms screen with the
        // isFromRegister extra, using request code 1200.
        terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getContext(), TermsConditions.class);
                intent.putExtra("isFromRegister", true);
                startActivityForResult(intent, 1200);
                // Replaces the default activity transition with a slide in from the right; it must
                // follow the start call to take effect.
                getActivity().overridePendingTransition(R.anim.right_in, R.anim.defff);

            }
        });
        i_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), TermsConditions.class);
                intent.putExtra("isFromRegister", true);
                startActivityForResult(intent, 1200);
                getActivity().overridePendingTransition(R.anim.right_in, R.anim.defff);
            }
        });
        SettextForTerms();

        // Making the header focusable lets it take focus, so no input field starts out focused.
        personalDetails.setFocusable(true);
        personalDetails.requestFocus();
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // isFormValid paints the errors, scrolls and shows popups itself, so the invalid
                // branch only logs.
                if (isFormValid()) {
                    System.out.println("RegistrationSecondStepFragment.onClick : the form is valid . . . ");
                    ((RegistrationActivity) getActivity()).userFormData.setFisrtName(firstNameText.getText().toString().trim());
                    System.out.println("RegistrationSecondStepFragment.onClick : the first name = " + ((RegistrationActivity) getActivity()).userFormData.getFisrtName());
                    ((RegistrationActivity) getActivity()).userFormData.setLastName(lastNameEditText.getText().toString().trim());
                    System.out.println("RegistrationSecondStepFragment.onClick : the last name = " + ((RegistrationActivity) getActivity()).userFormData.getLastName());
                    ((RegistrationActivity) getActivity()).userFormData.setMiddleName("");

                    System.out.println("RegistrationSecondStepFragment.onClick : the middle name = " + ((RegistrationActivity) getActivity()).userFormData.getMiddleName());
                    String Nationality = nationalityText.getText().toString().trim();
                    String NationatiltyId = getNationalityId(Nationality);
                    // The typed text must match a list entry's English or Arabic name. When it
                    // does not, or the list failed to load, the fixed id "182" is stored instead,
                    // so nationality is never null after this step.
                    if (NationatiltyId != null) {
                        ((RegistrationActivity) getActivity()).userFormData.setNationality(NationatiltyId);
                    } else {
                        ((RegistrationActivity) getActivity()).userFormData.setNationality("182");

                    }

                    System.out.println("RegistrationSecondStepFragment.onClick : the nationality = " + ((RegistrationActivity) getActivity()).userFormData.getNationality());
                    // getTitleId returns null for any text outside the four known titles, and that
                    // null then fails the check before sendOtp.
                    String TilteId = getTitleId(titleText.getText().toString().trim());
                    ((RegistrationActivity) getActivity()).userFormData.setTitle(TilteId);
                    System.out.println("RegistrationSecondStepFragment.onClick : the title = " + ((RegistrationActivity) getActivity()).userFormData.getTitle());
                    System.out.println("RegistrationSecondStepFragment.onClick : the email  = " + ((RegistrationActivity) getActivity()).userFormData.getEmail());
                    System.out.println("RegistrationSecondStepFragment.onClick : the user id = " + ((RegistrationActivity) getActivity()).userFormData.getUserId());
                    System.out.println("RegistrationSecondStepFragment.onClick : the mobile = " + ((RegistrationActivity) getActivity()).userFormData.getMobileNo());

                    // here to make an otp call
                    RegisterModel registerModel = new RegisterModel(getActivity());
                    // The delegate is registered before sendOtp is called, so both callbacks are
                    // in place when the request goes out.
                    registerModel.set_On_sendOTP_delegeate(new RegisterModel.On_sendOTP_delegeate() {
                        @Override
                        public void On_sendOTP_Success(OtpEntity entOtpEnity, Boolean Success) {
                            Log.d(TAG, "onClick: to send register request . . . ");
                            // Dismissed first so that the dialog closes on every outcome.
                            progressDialog.dismiss();
                            // A non-null cdata counts as success: the entity replaces the one
                            // stored on the activity, and both it and the form are serialized with
                            // Gson into extras for OTPpopUp.
                            if (entOtpEnity != null && entOtpEnity.getRes_cdata() != null) {
                                System.out.println("RegistrationSecondStepFragment.On_sendOTP_Success : the cdata = " + entOtpEnity.getRes_cdata());
                                ((RegistrationActivity) getActivity()).user_OTPEntity = entOtpEnity;
                                //if success then go through to open the otp poup screen
                                Intent intent = new Intent(getActivity(), OTPpopUp.class);
                                Gson gson = new Gson();
                                String otpEntity_string = gson.toJson(((RegistrationActivity) getActivity()).user_OTPEntity);
                                intent.putExtra("otpEntity_string", otpEntity_string);
                                Gson formGson = new Gson();
                                String UserFormEntity_string = formGson.toJson(((RegistrationActivity) getActivity()).userFormData);
                                intent.putExtra("registeration_form", UserFormEntity_string);
                                // Started from the activity rather than the fragment, so the
                                // result for request code 114 arrives in the activity's
                                // onActivityResult, not this fragment's.
                                getActivity().startActivityForResult(intent, 114);
                                getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);
                            } else if (entOtpEnity != null && entOtpEnity.getRes_success() != null && !entOtpEnity.getRes_success()
                                    && entOtpEnity.getErrorCode() != null && entOtpEnity.getErrorMsg() != null && !entOtpEnity.getErrorMsg().equalsIgnoreCase("")) {
                                // Reached when the server reported failure with a non-empty
                                // message, which is shown under the sorry title. Every other case
                                // falls through to the empty popup below.
                                PopUp.uiShowError_Portraite(getActivity(), getResources().getString(R.string.sorry),
                                        entOtpEnity.getErrorMsg());
                            } else {
                                PopUp.uiShowError_Portraite(getActivity(), "", "");
                            }

                        }

                        @Override
                        public void On_sendOTP_Failure(String violation, String errorCode) {

                            // Dismissed before any parsing, so a parse failure cannot leave the
                            // dialog showing.
                            progressDialog.dismiss();

                            if (errorCode != null && !errorCode.equalsIgnoreCase("")) {
                                System.out.println("RegistrationSecondStepFragment.On_sendOTP_Failure : the ErrorCode = " + errorCode + " , and the violation  = " + violation);

                                // For this code, the violation text carries a lock end time, and
                                // the popup tells how many minutes are left.
                                if (errorCode.equalsIgnoreCase("ERR-SO-B-10")) {
                                    String vio = violation;
                                    try {
                                        // Keeps the text before the first '+', takes its last
                                        // space-separated token, swaps 'T' for a space and parses
                                        // the result as yyyy-MM-dd HH:mm:ss. If any step throws,
                                        // the catch only logs and no popup is shown.
                                        String s3 = vio.split("\\+")[0];
                                        System.out.println("EditProfile_Activity.On_sendOTP_Failure locked 11 time = " + s3);

                                        String[] sArr = s3.split(" ");
                                        String s4 = sArr[sArr.length - 1];
                                        Date d = StaticUtilities.convertStringToDate(s4.replace("T", " "), "yyyy-MM-dd HH:mm:ss");


                                        Calendar c1 = Calendar.getInstance();
                                        Calendar current = Calendar.getInstance();
                                        c1.setTime(d);
                                        // The difference runs from now to the lock end. toMinutes
                                        // truncates, so 330000 ms left shows as 5 minutes, and a
                                        // time already passed gives zero or a negative count.
                                        long diffInMs = c1.getTimeInMillis() - current.getTimeInMillis();
                                        long ssss = TimeUnit.MILLISECONDS.toMinutes(diffInMs);
                                        System.out.println("MainActivity.onCreate ssss timeeee : " + ssss);
                                        String Message = getResources().getString(R.string.userLocked) + " " + ssss + " " + getResources().getString(R.string._min_as_part_rest);
                                        PopUp.uiShowError_Portraite(getActivity(), getResources().getString(R.string.sorry), Message);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                } else {
                                    // Any other code shows the violation text as the popup
                                    // message.
                                    PopUp.uiShowError_Portraite(getActivity(), getResources().getString(R.string.sorry), violation);
                                }


                            } else {
                                // A null or empty error code gives a popup with an empty title and
                                // message.
                                PopUp.uiShowError_Portraite(getActivity(), "", "");
                            }


                        }
                    });
                    // user_OTPEntity is read from the activity, not built here. It must carry a
                    // user id and the using-mail value, and the form must hold every listed field;
                    // otherwise the sorry popup shows and no request goes out.
                    OtpEntity currentOtpObject = ((RegistrationActivity) getActivity()).user_OTPEntity;
                    UserRegisterdata userFormDate = ((RegistrationActivity) getActivity()).userFormData;
                    if (currentOtpObject != null && currentOtpObject.getUserId() != null && currentOtpObject.getUsing_mail() != null &&
                            userFormDate != null && userFormDate.getMobileNo() != null && userFormDate.getPassword() != null && userFormDate.getEmail() != null &&
                            userFormDate.getUserId() != null && userFormDate.getFisrtName() != null && userFormDate.getPassword() != null
                            && userFormDate.getTitle() != null && userFormDate.getNationality() != null && userFormDate.getLastName() != null) {

                        progressDialog.show();
                        // Results come back through the delegate registered above.
                        registerModel.sendOtp(currentOtpObject);
                    } else {
                        PopUp.uiShowError_Portraite(getActivity(), getResources().getString(R.string.sorry),
                                getResources().getString(R.string.please_check));
                    }

                } else {
                    System.out.println("RegistrationSecondStepFragment.onClick : the form is not valid . . . ");
                }


            }
        });
        return v;
    }

    @Override
    public void onDestroyView() {
        // Removing the listener stops it from running against the old view's widgets once the view
        // is gone; the null checks skip removal when nothing was registered.
        if (v != null && layoutListener != null) {
            v.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        }
        layoutListener = null;
        super.onDestroyView();
    }

    /**
     * Builds the acceptance sentence from three strings joined by spaces and sets the middle terms
     * phrase in the metabold face.
     */
    private void SettextForTerms() {
        try {

            String allstring = getResources().getString(R.string.i_accept_) + " " + getResources().getString(R.string.terms_policies_small) + " " +
                    getResources().getString(R.string.terms_rest);
            Spannable wordToSpan = new SpannableString(allstring);


            int i = 0;
            int startIndex = 0;
            int LastIndex = 0;
            // The loop body runs once and finds the first occurrence of the terms phrase. Example:
            // if the first string has 8 characters, the phrase starts at index 9 and the span ends
            // at 9 plus the phrase length.
            while (i < 1) {
                startIndex = allstring.indexOf(getResources().getString(R.string.terms_policies_small));
                LastIndex = startIndex + getResources().getString(R.string.terms_policies_small).length();
                i++;
            }

            // If the phrase is not found, startIndex is -1 and setSpan throws. This inner catch
            // only logs, so i_accept keeps the text it had from the layout.
            try {
                wordToSpan.setSpan(new CustomTypefaceSpan("", Fonts.getTypeFace(getActivity(), "metabold")), startIndex, LastIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                i_accept.setText(wordToSpan);
            } catch (Exception ex) {
                System.out.println("taxi_fra.onCreateView , Exceptoin here . . . ");
                ex.printStackTrace();

            }


        } catch (Exception ex) {

            // Fallback when building the string fails: the same sentence without any bold.
            i_accept.setText(getResources().getString(R.string.i_accept_) + " " + getResources().getString(R.string.terms_policies_small) + " " +
                    getResources().getString(R.string.terms_rest));

            ex.printStackTrace();


        }
    }

    /**
     * Maps the selected title text, ignoring case, to the ids "1" to "4" in the order of the
     * titles array. Any other text, including empty text, gives null.
     */
    @Nullable
    private String getTitleId(String titleSttr) {
        return titleSttr.equalsIgnoreCase(getString(R.string.iam_mr)) ? "1" :
                titleSttr.equalsIgnoreCase(getString(R.string.iam_mres)) ? "2" :
                        titleSttr.equalsIgnoreCase(getString(R.string.iam_miss)) ? "3" :
                                titleSttr.equalsIgnoreCase(getString(R.string.iam_dr)) ? "4" :
                                        null;
    }

    /**
     * Linear search over the loaded list, where the first entry whose English or Arabic display
     * name equals the text, ignoring case, wins. Returns null when nothing matches or the list was
     * never built.
     */
    @Nullable
    private String getNationalityId(String nationality) {
        if (allNationalities != null) {
            for (int i = 0; i < allNationalities.size(); i++) {
                if (nationality.equalsIgnoreCase(allNationalities.get(i).getDISPLAYNAME()) ||
                        nationality.equalsIgnoreCase(allNationalities.get(i).getDISPLAYNAMEAR())) {
                    return allNationalities.get(i).getNATIONALITYID();
                }
            }
            return null;
        } else {
            return null;
        }
    }

    /**
     * Parses the nationality asset, sorts the entries for the current locale, hands them to the
     * autocomplete field, and sets the dropdown to open on focus change, on a label click and
     * while typing.
     */
    private void initNationalityData() {
        try {
            System.out.println("RegistrationSecondStepFragment.initNationalityData : here to iniate the nationality string ");

            // The new list is made before parsing, so after a JSON error partway through it holds
            // the entries read up to that point, and getNationalityId still searches them.
            allNationalities = new ArrayList<>();
            JSONArray countries = new JSONArray(loadJSONFromAsset());

            for (int i = 0; i < countries.length(); i++) {
                // Every entry must carry all three keys; getString throws JSONException for a
                // missing one, which ends the loop.
                JSONObject country = countries.getJSONObject(i);
                IAMnationality temp = new IAMnationality();
                temp.setDISPLAYNAME(country.getString("DISPLAYNAME"));
                temp.setDISPLAYNAMEAR(country.getString("DISPLAYNAMEAR"));
                temp.setNATIONALITYID(country.getString("NATIONALITYID"));
                allNationalities.add(temp);


            }
            System.out.println("RegistrationSecondStepFragment.initNationalityData: the size of all nationality items = " + allNationalities);

            // Sorting happens before the adapter is built, so the dropdown shows the sorted order.
            if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ar")) {
                Collections.sort(allNationalities, new NationalityComperator(false));

            } else {
                Collections.sort(allNationalities, new NationalityComperator(true));

            }

            // ArrayAdapter renders each IAMnationality through its toString, so that method
            // decides the text shown in the list and placed in the field when an item is chosen.
            nationalityText.setAdapter(new ArrayAdapter<>(getActivity().getApplicationContext(),
                    R.layout.nationality_item, allNationalities));


        } catch (JSONException e) {
            e.printStackTrace();
        }
        // These listeners are attached after the try block, so they are set even when parsing
        // failed. The focus listener opens the list both when the field gains focus and when it
        // loses it, and the catch keeps a failing showDropDown from escaping.
        nationalityText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                try {
                    nationalityText.showDropDown();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        nationality.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                nationalityText.showDropDown();
            }
        });
        // Opening the list in beforeTextChanged makes it show on every keystroke; the other two
        // callbacks are empty.
        nationalityText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                try {
                    nationalityText.showDropDown();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    /**
     * Reads the whole asset into memory in a buffer sized from available(), fills it with one
     * read, and decodes it as UTF-8. Returns null on any IOException.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {

            InputStream is = getContext().getAssets().open("iam_nationality.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;

    }


    /**
     * Checks the fields in screen order, colours each label and field grey or red, and remembers
     * the first failing one to scroll to. Names and nationality need more than two characters, and
     * the title must be neither empty nor the Select prompt. Returns false if any check fails.
     */
    private boolean isFormValid() {
        boolean isValid = true;
        View scrollToThisView = null;

        /**
         * check for the title
         */
        int i = 0;
        // The title is checked first, so when it fails it becomes the scroll target; i is never
        // changed, so the test below is always true.
        if (!titleText.getText().toString().equalsIgnoreCase("")
                && !titleText.getText().toString().equalsIgnoreCase(getResources().getString(R.string.Select))) {
            titleText.setBackgroundResource(R.drawable.roundedallsides_hares);
            title.setTextColor(Color.parseColor("#606060"));

        } else {
            titleText.setBackgroundResource(R.drawable.roundedallsides_hares_red);
            title.setTextColor(Color.RED);


            if (i == 0) {
                scrollToThisView = title;
            }


            isValid = false;
        }


        /**
         * check for the first name
         */
        if (firstNameText.getText().toString().length() > 2) {
            firstNameText.setBackgroundResource(R.drawable.roundedallsides_hares);
            firstName.setTextColor(Color.parseColor("#606060"));


        } else {
            firstNameText.setBackgroundResource(R.drawable.roundedallsides_hares_red);
            firstName.setTextColor(Color.RED);

            // Later checks only set the target when none has been found yet, which keeps the
            // topmost failing field.
            if (scrollToThisView == null) {
                scrollToThisView = firstName;
            }

            isValid = false;
        }

        /**
         * check for the last name
         */
        if (lastNameEditText.getText().toString().length() > 2) {
            lastNameEditText.setBackgroundResource(R.drawable.roundedallsides_hares);
            lastName.setTextColor(Color.parseColor("#606060"));


        } else {

            lastNameEditText.setBackgroundResource(R.drawable.roundedallsides_hares_red);
            lastName.setTextColor(Color.RED);

            if (scrollToThisView == null) {
                scrollToThisView = lastName;
            }

            isValid = false;
        }

        /**
         * check for the nationality
         */
        if (nationalityText.getText().toString().length() > 2) {
            nationalityText.setBackgroundResource(R.drawable.roundedallsides_hares);
            nationality.setTextColor(Color.parseColor("#606060"));


        } else {

            nationalityText.setBackgroundResource(R.drawable.roundedallsides_hares_red);
            nationality.setTextColor(Color.RED);

            if (scrollToThisView == null) {
                scrollToThisView = nationality;
            }

            isValid = false;
        }
        /**
         * for ENGLISH characters validation
         */
        boolean EnglishLastNameError = false;
        boolean EnglishFirstNameError = false;


        /**
         * To check For ENGLISH last name
         */
        if (lastNameEditText.getText().toString().length() > 2) {
            if (!StaticUtilities.validateText_english(lastNameEditText.getText().toString())) {
                EnglishLastNameError = true;

            }
        }


        /**
         * To check For ENGLISH first name
         */
        if (firstNameText.getText().toString().length() > 2) {

            if (!StaticUtilities.validateText_english(firstNameText.getText().toString())) {
                EnglishFirstNameError = true;

            }
        }


        /**
         * if error , then make the neccesary steps
         */
        if (EnglishLastNameError || EnglishFirstNameError) {
            String GeneralViolation = getResources().getString(R.string.please_enter_name);
            String finalViolation;
            // The message names whichever fields failed: both, only the first name, or only the
            // last name.
            if (EnglishLastNameError && EnglishFirstNameError) {
                finalViolation = getResources().getString(R.string.please_enter) + " " + getResources().getString(R.string.first_name) + " " +
                        getResources().getString(R.string.and) + " " + getString(R.string.last_name) + " " +
                        getResources().getString(R.string.in_english);


            } else if (EnglishFirstNameError) {
                finalViolation = getResources().getString(R.string.please_enter) + " " + getResources().getString(R.string.first_name) + " " + getResources().getString(R.string.in_english);
            } else if (EnglishLastNameError) {
                finalViolation = getResources().getString(R.string.please_enter) + " " + getString(R.string.last_name) + " " + getResources().getString(R.string.in_english);
            } else {
                finalViolation = GeneralViolation;
            }
            PopUp.uiShowError_Portraite(getActivity(), getResources().getString(R.string.sorry), finalViolation);
            isValid = false;
        } else {

            // The terms box is only checked when the names passed the English test, so at most one
            // of the two popups shows per press.
            if(!accept.isChecked()){

                OTPTimeOutDialogPopup fragment = OTPTimeOutDialogPopup.newInstance();
                fragment.addArgument(OTPTimeOutDialogPopup.ArgumentsKeys.Title, getString(R.string.terms_policies_small));
                fragment.addArgument(OTPTimeOutDialogPopup.ArgumentsKeys.Description, getString(R.string.please_accept_terms_policies_in_order_to_register));
                fragment.addArgument(OTPTimeOutDialogPopup.ArgumentsKeys.OK, getString(R.string.ok));

                fragment.addOkClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        fragment.dismiss();

                    }
                });
                // Not cancelable, so the dialog only closes through its OK button, whose listener
                // dismisses it.
                fragment.setCancelable(false);
                fragment.show(getFragmentManager(), "");
                isValid = false;
            }
        }
        // English-name errors set no scroll target, so scrolling happens only for fields marked
        // red above.
        if (!(scrollToThisView == null)) {
            System.out.println("RegistrationFirstStepFragment.isFormValid view id : " + scrollToThisView.getId());

            StaticUtilities.focusOnView(scrollView, scrollToThisView);
        }
        return isValid;
    }


}
