/*
 * Runs the first step of a user registration pager: it collects a user name, email, mobile network
 * code and number, and a password typed twice. When the user name field loses focus with more than
 * five characters, ValidateTheUserID asks a RegisterModel whether the name exists, and the reply
 * posted back to the UI thread sets UserIdValidated, testedString and the status icons. Editing
 * the name clears that flag again. The continue button runs isFormValid, which colors each field,
 * fails on any bad field including an unchecked name, and scrolls to the first failing label. Only
 * when it passes are the values copied into the hosting RegistrationActivity's OTP entity and form
 * data, and the pager moved to STEP_2.
 */
package com.cysaria.rtadubai.loginAndRegistration.registration.pagerScreens;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.iamServices.UserRegisterdata;
import com.cysaria.rtadubai.backend.Entity.iamServices.otpMethodName;
import com.cysaria.rtadubai.backend.Model.register.RegisterModel;
import com.cysaria.rtadubai.backend.Model.register.ServicesUrl;
import com.cysaria.rtadubai.loginAndRegistration.popups.PasswordHintPopup;
import com.cysaria.rtadubai.loginAndRegistration.registration.RegistrationActivity;
import com.cysaria.rtadubai.loginAndRegistration.registration.registrationUtilities.StaticUtilities;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;
import com.weiwangcn.betterspinner.library.BetterSpinner;

public class RegistrationFirstStepFragment extends Fragment {
    private CustomFontTextView allFieldReq;
    private CustomFontTextView accountDetails;
    private CustomFontTextView userName;
    private EditText userNameEditText;
    private CustomFontTextView userNameDesc;
    private CustomFontTextView email;
    private CustomFontTextView emailDesc;
    private EditText emailEditText;
    private CustomFontTextView mobile;
    private CustomFontTextView code;
    private EditText number;
    private CustomFontTextView password;
    private EditText passwordEditText;
    private ImageView infoPassword;
    private CustomFontTextView confirmPassword;
    private EditText confirmPasswordEditText;
    private ImageView infoConfirmPassword;
    private CustomFontTextView continueButton;
    private BetterSpinner networkTxt;
    private FrameLayout networkFrame;

    /**
     * Log tag for onCreateView's debug line; the other traces in this class go to System.out
     * instead.
     */
    private final static String TAG = "RegistrationFirstStepFr";
    private View v;
    /**
     * The six choices shown in the network code dropdown; onCreateView preselects the first, "50",
     * so the network check in isFormValid passes unless the spinner text is cleared or set to the
     * Select string.
     */
    private String codes[] = new String[]{"50", "52", "54", "55", "56", "58"};
    private ScrollView scrollView;
    private RelativeLayout contentContainer;
    private RelativeLayout layoutContainer;

    /**
     * Focus state from the previous focus event, so onFocusChange can tell a real focus loss from
     * the name field apart from other transitions; it is updated only after each event is handled.
     */
    private boolean userNameHasFocus = false;
    /**
     * Trimmed name that the last availability reply answered for; it is copied from tempString
     * inside the success callback and compared ignoring case to skip repeat checks.
     */
    private String testedString = null;
    /**
     * True only after a success reply says the name does not exist; any text change or a failure
     * reply sets it back to false, and isFormValid fails while it is false.
     */
    private Boolean UserIdValidated = false;
    /**
     * Model from the most recent availability check; onTextChanged calls Cancel on it, and a new
     * one replaces it on every check.
     */
    RegisterModel model;

    private RelativeLayout userNameResultIconContainer;
    private ImageView userNameFalseIcon, userNameTrueIcon;
    private ProgressBar userNameProgressBar;
    /**
     * Trimmed name captured just before each availability request, so the reply can record which
     * name it answered.
     */
    String tempString;

    public RegistrationFirstStepFragment() {
        // Required empty public constructor
    }

    /**
     * Set only by the one-argument constructor; when the platform recreates the fragment it uses
     * the empty constructor, so this stays 0.
     */
    int type;

    /**
     * The lint suppression allows a fragment constructor with arguments, which Android does not
     * call on recreation.
     */
    @SuppressLint("ValidFragment")
    public RegistrationFirstStepFragment(int type) {
        this.type = type;
    }

    /**
     * Factory method that creates a new instance of this fragment.
     * The parameters are not used.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment RegistrationFirstStepFragment.
     */

    public static RegistrationFirstStepFragment newInstance(String param1, String param2) {
        // Builds through the empty constructor, so type is left at 0.
        return new RegistrationFirstStepFragment();
    }

    /**
     * Binds every widget field from the inflated layout and sets the edit-text typefaces.
     * onCreateView calls it before attaching any listener, because every listener and isFormValid
     * dereference these fields. Both the English and the Arabic layout must define all of these
     * ids, or a later call fails with a null field.
     */
    private void findViews(View v) {
        layoutContainer = (RelativeLayout) v.findViewById(R.id.layout_container);
        scrollView = (ScrollView) v.findViewById(R.id.scroll_view);
        contentContainer = (RelativeLayout) v.findViewById(R.id.content_container);
        allFieldReq = (CustomFontTextView) v.findViewById(R.id.all_field_req);
        accountDetails = (CustomFontTextView) v.findViewById(R.id.account_details);
        userName = (CustomFontTextView) v.findViewById(R.id.user_name);
        userNameDesc = (CustomFontTextView) v.findViewById(R.id.user_name_desc);
        userNameEditText = (EditText) v.findViewById(R.id.user_name_edit_text);
        userNameEditText.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metanormal"));
        email = (CustomFontTextView) v.findViewById(R.id.email);
        emailDesc = (CustomFontTextView) v.findViewById(R.id.email_desc);
        emailEditText = (EditText) v.findViewById(R.id.email_edit_text);
        emailEditText.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metanormal"));
        mobile = (CustomFontTextView) v.findViewById(R.id.mobile);
        code = (CustomFontTextView) v.findViewById(R.id.code);
        networkFrame = (FrameLayout) v.findViewById(R.id.network_frame);
        networkTxt = (BetterSpinner) v.findViewById(R.id.network_txt);
        number = (EditText) v.findViewById(R.id.number);

        number.setTypeface(Fonts.getTypeFace(RTA.getContext(), "rcr"));
        password = (CustomFontTextView) v.findViewById(R.id.password);
        infoPassword = (ImageView) v.findViewById(R.id.info_password);
        passwordEditText = (EditText) v.findViewById(R.id.password_edit_text);
        confirmPassword = (CustomFontTextView) v.findViewById(R.id.confirm_password);
        infoConfirmPassword = (ImageView) v.findViewById(R.id.info_confirm_password);
        confirmPasswordEditText = (EditText) v.findViewById(R.id.confirm_password_edit_text);
        continueButton = (CustomFontTextView) v.findViewById(R.id.continue_button);

        userNameResultIconContainer = (RelativeLayout) v.findViewById(R.id.user_name_result_icon_container);
        userNameFalseIcon = (ImageView) v.findViewById(R.id.user_name_false_icon);
        userNameTrueIcon = (ImageView) v.findViewById(R.id.user_name_true_icon);
        userNameProgressBar = (ProgressBar) v.findViewById(R.id.user_name_progress_bar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (RTA.getSharePrefrenceLocale(getContext()).toLowerCase().equalsIgnoreCase("ar")) {
            v = inflater.inflate(R.layout.fragment_registration_first_step_ar, null, false);
        } else {
            v = inflater.inflate(R.layout.fragment_registration_first_step, container, false);
        }
        Log.d(TAG, "registration onCreateView: ");
        // Must come before the spinner, typeface and listener setup below, which all use the
        // fields it fills.
        findViews(v);

        StaticUtilities.setupUI(v, getActivity());
        // The network spinner gets a right-side drawable, left and vertically centred text, and
        // "50" as its starting value, so the user can pass the network check without opening the
        // dropdown.
        networkTxt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.m, 0);
        networkTxt.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        networkTxt.setText("50");

        passwordEditText.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));
        confirmPasswordEditText.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));

        // The dropdown lists the codes array in order; a chosen code becomes the spinner text that
        // isFormValid checks and that the continue handler places after "971".
        ArrayAdapter<String> networkKeyAdapter = new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_dropdown_item_1line, codes);
        networkTxt.setAdapter(networkKeyAdapter);
        // user name constraints
        disableSpaceForUserName();

        // On the keyboard's Next action, focus is moved to the email description view; returning
        // false lets the default editor-action handling run as well.
        userNameEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    emailDesc.setFocusable(true);
                    emailDesc.requestFocus();
                }
                return false;
            }
        });
        userNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit invalidates the last check: the flag drops to false and all three
                // status icons hide, so the name must be checked again after focus leaves before
                // the form can pass.
                UserIdValidated = false;
                userNameProgressBar.setVisibility(View.GONE);
                userNameFalseIcon.setVisibility(View.GONE);
                userNameTrueIcon.setVisibility(View.GONE);
                // model is null until the first check starts, hence the guard before calling
                // Cancel.
                if (model != null) {
                    model.Cancel();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        userNameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                System.out.println("ValidateUsername :_____---" + "RegistrationFirstStepFragment : has focus =" + hasFocus);
                // Acts only when focus goes from true to false, using the stored previous state;
                // gaining focus or repeated false events fall through to the no-op log.
                if (!hasFocus && userNameHasFocus) {
                    // The untrimmed length decides whether a check is sent; a name of 6 or more
                    // characters goes on, while 5 or fewer is only marked red.
                    if (userNameEditText.getText().toString().length() > 5) {
                        // A request is skipped only when the last reply validated the name and it
                        // equals the current trimmed text; for example, a validated "johnsmith"
                        // followed by a focus loss on "JohnSmith" sends nothing.
                        if (testedString != null && UserIdValidated) {
                            // No new request is sent while the name is still validated and the
                            // trimmed text matches the last checked name, ignoring case.
                            if (testedString.equalsIgnoreCase(userNameEditText.getText().toString().trim())) {
                                System.out.println("ValidateUsername :" + "RegistrationFirstStepFragment.onFocusChange : no thing to do the message is the same  ");
                            } else {
                                ValidateTheUserID();
                            }
                        } else {
                            ValidateTheUserID();
                        }
                    } else {
                        // In this branch the name has 5 or fewer characters, so the field gets the
                        // red background and the label turns red without any request.
                        if (userNameEditText.getText().toString().length() > 5) {
                            userNameEditText.setBackgroundResource(R.drawable.roundedallsides_hares);
                            userName.setTextColor(Color.parseColor("#606060"));
                        } else {
                            userNameEditText.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                            userName.setTextColor(Color.RED);
                            System.out.println("ValidateUsername :" + "RegistrationFirstStepFragment.onFocusChange : no thing to do the length is less than 6");
                        }
                    }
                } else {
                    System.out.println("ValidateUsername :" + "RegistrationFirstStepFragment.onFocusChange : no thing to do, the focus method no need to do");
                }
                // Recorded after the decision above, so the next event compares against this one.
                userNameHasFocus = hasFocus;
            }
        });
        // Both info icons open the same password hint popup, with empty arguments and an empty
        // tag.
        infoPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PasswordHintPopup fragment = PasswordHintPopup.newInstance("", "");
                fragment.show(getFragmentManager(), "");
            }
        });
        infoConfirmPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PasswordHintPopup fragment = PasswordHintPopup.newInstance("", "");
                fragment.show(getFragmentManager(), "");
            }
        });
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is copied to the activity unless every check in isFormValid passes;
                // otherwise the fields stay marked and the pager stays on this step.
                if (isFormValid()) {
                    ((RegistrationActivity) getActivity()).user_OTPEntity.setUserId(userNameEditText.getText().toString().trim());
                    ((RegistrationActivity) getActivity()).user_OTPEntity.setEmailID(emailEditText.getText().toString().trim());
                    ((RegistrationActivity) getActivity()).user_OTPEntity.setAppId(ServicesUrl.APPID);
                    ((RegistrationActivity) getActivity()).user_OTPEntity.setMethodName(otpMethodName.CREATEUSER);
                    ((RegistrationActivity) getActivity()).user_OTPEntity.setMobileNbr("");
                    ((RegistrationActivity) getActivity()).user_OTPEntity.setUsing_mail(true);
                    // Locale preferences "en", "ru" and "hi" map to "En"; any other value, for
                    // example "ar" or "fr", maps to "Ar". The same mapping is applied to
                    // userFormData below.
                    if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                        ((RegistrationActivity) getActivity()).user_OTPEntity.setPrefLang("En");
                    } else {

                        ((RegistrationActivity) getActivity()).user_OTPEntity.setPrefLang("Ar");
                    }
                    // Existing form data on the activity is kept and its fields are overwritten,
                    // so values set by other steps survive; it is only created when still null.
                    if (((RegistrationActivity) getActivity()).userFormData == null) {
                        ((RegistrationActivity) getActivity()).userFormData = new UserRegisterdata();
                    }
                    ((RegistrationActivity) getActivity()).userFormData.setUserId(userNameEditText.getText().toString().trim());
                    ((RegistrationActivity) getActivity()).userFormData.setEmail(emailEditText.getText().toString().trim());
                    ((RegistrationActivity) getActivity()).userFormData.setPassword(passwordEditText.getText().toString());
                    ((RegistrationActivity) getActivity()).userFormData.setThirdParty("Yes"); // default
                    ((RegistrationActivity) getActivity()).userFormData.setPrefComm("Email"); // default
                    ((RegistrationActivity) getActivity()).userFormData.setIsMobileVerified("true");
                    ((RegistrationActivity) getActivity()).userFormData.setIsEmailVerified("true");
                    ((RegistrationActivity) getActivity()).userFormData.setMobileNo("971" + networkTxt.getText().toString() + number.getText().toString().trim());
                    if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                        ((RegistrationActivity) getActivity()).userFormData.setPrefLanguage("En");
                    } else {
                        ((RegistrationActivity) getActivity()).userFormData.setPrefLanguage("Ar");
                    }
                    ((RegistrationActivity) getActivity()).setPagerCurrentItem(RegistrationActivity.STEP_2);
                } else {
                    // Failure leaves the red marks and the scroll set by isFormValid as the only
                    // feedback.
                    System.out.println("RegistrationFirstStepFragment.onClick : validation failure . . .");
                }
            }
        });
        return v;
    }

    /**
     * Starts an asynchronous availability check for the trimmed name. It hides the icons, builds a
     * fresh RegisterModel with its delegate, shows the progress bar, records tempString and sends
     * the request. The delegate methods may run off the UI thread, so every view change is posted
     * through userNameProgressBar.
     */
    private void ValidateTheUserID() {
        userNameProgressBar.setVisibility(View.GONE);
        userNameFalseIcon.setVisibility(View.GONE);
        userNameTrueIcon.setVisibility(View.GONE);
        model = new RegisterModel(getActivity());
        model.set_OnUserExist_delegate(new RegisterModel.OnUserExist_delegate() {
            @Override
            public void On_CheckUserValidity_Success(final Boolean exist) {
                // View.post runs the icon and color updates on the UI thread.
                userNameProgressBar.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only an explicit false means the name is free. Both null and true fall
                        // to the else branch, which shows the red cross and leaves the name
                        // unvalidated.
                        if (exist != null && !exist) {
                            System.out.println("RegistrationFirstStepFragment.run username is accented");
                            userNameProgressBar.setVisibility(View.GONE);
                            userNameFalseIcon.setVisibility(View.GONE);
                            userNameTrueIcon.setVisibility(View.VISIBLE);
                            // tempString is read when this runnable runs, so testedString holds
                            // the name captured by the most recent ValidateTheUserID call.
                            testedString = tempString;
                            UserIdValidated = true;
                            userNameEditText.setBackgroundResource(R.drawable.roundedallsides_hares);
                            userName.setTextColor(Color.parseColor("#606060"));
                        } else {
                            System.out.println("RegistrationFirstStepFragment.run username is NOT accented");
                            userNameProgressBar.setVisibility(View.GONE);
                            userNameFalseIcon.setVisibility(View.VISIBLE);
                            userNameTrueIcon.setVisibility(View.GONE);
                            // A taken name is still recorded as tested, but because
                            // UserIdValidated is false, the skip test in onFocusChange does not
                            // apply and the next focus loss checks again.
                            testedString = tempString;
                            UserIdValidated = false;
                            userNameEditText.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                            userName.setTextColor(Color.RED);
                        }
                    }
                });
                System.out.println("ValidateUsername :" + ".On_CheckUserValidity_Success : exist = " + exist);

            }

            @Override
            public void On_CheckUserValidity_Failure(String Violation) {
                // Set directly on the callback's thread, before the posted UI update. testedString
                // is left as it was.
                UserIdValidated = false;
                System.out.println("RegistrationFirstStepFragment.On_CheckUserValidity_Failure username");
                final String _Violation = Violation;


                userNameProgressBar.post(new Runnable() {
                    @Override
                    public void run() {
                        // A non-null violation shows the red cross; a null one just clears all
                        // three icons, so the user sees no result.
                        if (_Violation != null) {

                            System.out.println("ValidateUsername :" + ".On_CheckUserValidity_Failure  username : violation = " + _Violation);
                            userNameProgressBar.setVisibility(View.GONE);
                            userNameFalseIcon.setVisibility(View.VISIBLE);
                            userNameTrueIcon.setVisibility(View.GONE);
                        } else {
                            System.out.println("ValidateUsername :" + ".On_CheckUserValidity_Failure username : violation = null ");
                            userNameProgressBar.setVisibility(View.GONE);
                            userNameFalseIcon.setVisibility(View.GONE);
                            userNameTrueIcon.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });

        // The progress bar is shown last, after the icons were hidden at the top, so only the
        // spinner is visible while the request runs.
        userNameProgressBar.setVisibility(View.VISIBLE);
        // Captured before the request is sent so the success callback can store exactly the name
        // that was checked.
        tempString = userNameEditText.getText().toString().trim();
        System.out.println("ValidateUsername :" + ".onClick : here to check the username : " + userNameEditText.getText().toString().trim());

        model.checkUserIDAvailabilty(userNameEditText.getText().toString().trim());

    }

    private void disableSpaceForUserName() {
        // no constraints applied
    }

    /**
     * Runs every field check in a fixed order and never stops early, so every bad field is colored
     * in one pass. scrollToThisView keeps the first failing label, because each assignment is
     * guarded by a null test, and the view scrolls there at the end. Returns true only when no
     * check cleared isValid.
     */
    private boolean isFormValid() {
        boolean isValid = true;
        View scrollToThisView = null;

        // Restores both password labels to their normal text, since later branches may have
        // replaced them with error messages on an earlier run.
        confirmPassword.setText(getResources().getString(R.string.confirm_password));
        password.setText(getResources().getString(R.string.password_req));
        // This length check only colors the field and may pick the scroll target; it does not
        // clear isValid. The UserIdValidated check further down decides whether the name passes.
        if (userNameEditText.getText().toString().length() > 5) {
            userNameEditText.setBackgroundResource(R.drawable.roundedallsides_hares);
            userName.setTextColor(Color.parseColor("#606060"));
        } else {
            userNameEditText.setBackgroundResource(R.drawable.roundedallsides_hares_red);
            userName.setTextColor(Color.RED);
            System.out.println("RegistrationFirstStepFragment.isFormValid add --> : userName ");
            if (scrollToThisView == null) {
                scrollToThisView = userName;
            }
        }


        // The popup is shown, and the form fails, for a name of 6 or more characters whose trimmed
        // text (the name that is checked and stored) fails the English user name rule.
        if (userNameEditText.getText().toString().length() > 5 && !StaticUtilities.validateText_english_username(userNameEditText.getText().toString().trim())) {
            PopUp.uiShowError_Portraite(getActivity(), getResources().getString(R.string.sorry), getResources().getString(R.string.please_enter_name));
            isValid = false;
        }
        // The email is passed untrimmed here, while the continue handler stores the trimmed text.
        if (StaticUtilities.isValidEmail(emailEditText.getText().toString())) {
            emailEditText.setBackgroundResource(R.drawable.roundedallsides_hares);
            email.setTextColor(Color.parseColor("#606060"));
        } else {
            emailEditText.setBackgroundResource(R.drawable.roundedallsides_hares_red);
            email.setTextColor(Color.RED);
            System.out.println("RegistrationFirstStepFragment.isFormValid add --> : email ");
            if (scrollToThisView == null) {
                scrollToThisView = email;
            }
            isValid = false;
        }

        // The network code fails when the spinner text is empty or equals the localized Select
        // string; the default "50" passes.
        if (!networkTxt.getText().toString().equalsIgnoreCase("") && !networkTxt.getText().toString().equalsIgnoreCase(getResources().getString(R.string.Select))) {
            networkTxt.setBackgroundResource(R.drawable.roundedallsides_hares);
            mobile.setTextColor(Color.parseColor("#606060"));

        } else {
            networkTxt.setBackgroundResource(R.drawable.roundedallsides_hares_red);
            mobile.setTextColor(Color.RED);
            System.out.println("RegistrationFirstStepFragment.isFormValid add --> : mobile ");
            if (scrollToThisView == null) {
                scrollToThisView = mobile;
            }
            isValid = false;
        }
        // At least 7 characters in the untrimmed number field pass. Because this runs after the
        // network check, it sets the shared mobile label color last, so the label shows this
        // check's result.
        if (number.getText().toString().length() >= 7) {
            number.setBackgroundResource(R.drawable.roundedallsides_hares);
            mobile.setTextColor(Color.parseColor("#606060"));
        } else {
            number.setBackgroundResource(R.drawable.roundedallsides_hares_red);
            mobile.setTextColor(Color.RED);
            System.out.println("RegistrationFirstStepFragment.isFormValid add --> : mobile ");
            if (scrollToThisView == null) {
                scrollToThisView = mobile;
            }
            isValid = false;
        }
        // A name that was never checked, was edited since its check, was reported taken or got a
        // failure reply fails here, and the field is marked red.
        if (!UserIdValidated) {
            isValid = false;
            userNameEditText.setBackgroundResource(R.drawable.roundedallsides_hares_red);
            userName.setTextColor(Color.RED);
            System.out.println("RegistrationFirstStepFragment.isFormValid add --> : userName ");
            if (scrollToThisView == null) {
                scrollToThisView = userName;
            }
        } else {
            userNameEditText.setBackgroundResource(R.drawable.roundedallsides_hares);
            userName.setTextColor(Color.parseColor("#606060"));
        }

        // Matching entries go through the rules below; a mismatch goes to the else branch, which
        // always fails the form.
        if (passwordEditText.getText().toString().equals(confirmPasswordEditText.getText().toString())) {
            passwordEditText.setBackgroundResource(R.drawable.roundedallsides_hares);
            password.setTextColor(Color.parseColor("#606060"));
            confirmPasswordEditText.setBackgroundResource(R.drawable.roundedallsides_hares);
            confirmPassword.setTextColor(Color.parseColor("#606060"));
            // Two empty, and therefore matching, fields fail here as an empty password.
            if (passwordEditText.getText().toString().length() > 0) {
                passwordEditText.setBackgroundResource(R.drawable.roundedallsides_hares);
                password.setTextColor(Color.parseColor("#606060"));

            } else {
                passwordEditText.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                password.setTextColor(Color.RED);
                System.out.println("RegistrationFirstStepFragment.isFormValid add --> : password ");
                if (scrollToThisView == null) {
                    scrollToThisView = password;
                }
                isValid = false;
            }


            if (confirmPasswordEditText.getText().toString().length() > 0) {
                confirmPasswordEditText.setBackgroundResource(R.drawable.roundedallsides_hares);
                confirmPassword.setTextColor(Color.parseColor("#606060"));

                // Password rule: it must contain a special character as judged by StaticUtilities,
                // have no space and be at least 8 characters. For example, "abc" typed twice fails
                // on length and the label switches to the invalid password text.
                if (!StaticUtilities.isContainSpecialCharacter(passwordEditText.getText().toString()) || passwordEditText.getText().toString().contains(" ") || passwordEditText.getText().toString().length() < 8) {
                    System.out.println("RegistrationFirstStepFragment.isFormValid 11");
                    passwordEditText.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                    password.setTextColor(Color.RED);
                    password.setText(getResources().getString(R.string.invalid_password));
                    System.out.println("RegistrationFirstStepFragment.isFormValid add --> : password ");
                    if (scrollToThisView == null) {
                        scrollToThisView = password;
                    }
                    isValid = false;


                } else {
                    passwordEditText.setBackgroundResource(R.drawable.roundedallsides_hares);
                    password.setTextColor(Color.parseColor("#606060"));
                    confirmPasswordEditText.setBackgroundResource(R.drawable.roundedallsides_hares);
                    confirmPassword.setTextColor(Color.parseColor("#606060"));
                }
            } else {
                confirmPasswordEditText.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                confirmPassword.setTextColor(Color.RED);
                System.out.println("RegistrationFirstStepFragment.isFormValid add --> : confirmPassword ");
                if (scrollToThisView == null) {
                    scrollToThisView = confirmPassword;
                }
                isValid = false;
            }
        } else {

            // On a mismatch, a password that meets the rule gets the not-matching message on the
            // confirm label. A password that breaks the rule instead gets the invalid password
            // text on its own label.
            if (StaticUtilities.isContainSpecialCharacter(passwordEditText.getText().toString()) && !passwordEditText.getText().toString().contains(" ") && passwordEditText.getText().toString().length() >= 8) {
                System.out.println("RegistrationFirstStepFragment.isFormValid 12");
                if (passwordEditText.getText().toString().length() > 7) {
                    System.out.println("RegistrationFirstStepFragment.isFormValid 12_1");

                    passwordEditText.setBackgroundResource(R.drawable.roundedallsides_hares);
                    password.setTextColor(Color.parseColor("#606060"));

                    confirmPassword.setText(getResources().getString(R.string.password_not_matches));
                    confirmPasswordEditText.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                    confirmPassword.setTextColor(Color.RED);
                    System.out.println("RegistrationFirstStepFragment.isFormValid add --> : confirmPassword ");
                    if (scrollToThisView == null) {
                        scrollToThisView = confirmPassword;
                    }
                } else {
                    System.out.println("RegistrationFirstStepFragment.isFormValid 12_2");
                    passwordEditText.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                    password.setTextColor(Color.RED);
                    password.setText(getResources().getString(R.string.invalid_password));
                    System.out.println("RegistrationFirstStepFragment.isFormValid add --> : password ");
                    if (scrollToThisView == null) {
                        scrollToThisView = password;
                    }
                }
            } else {
                System.out.println("RegistrationFirstStepFragment.isFormValid 11");
                passwordEditText.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                password.setTextColor(Color.RED);
                password.setText(getResources().getString(R.string.invalid_password));
                System.out.println("RegistrationFirstStepFragment.isFormValid add --> : password ");
                if (scrollToThisView == null) {
                    scrollToThisView = password;
                }
            }

            // After a mismatch, an empty side is also marked red; the earlier rule branch has
            // already set the scroll target unless nothing had been assigned before.
            if (confirmPasswordEditText.getText().toString().length() == 0) {
                confirmPasswordEditText.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                confirmPassword.setTextColor(Color.RED);
                System.out.println("RegistrationFirstStepFragment.isFormValid add --> : confirmPassword ");
                if (scrollToThisView == null) {
                    scrollToThisView = confirmPassword;
                }
            }
            if (passwordEditText.getText().toString().length() == 0) {

                passwordEditText.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                password.setTextColor(Color.RED);
                System.out.println("RegistrationFirstStepFragment.isFormValid add --> : password ");
                if (scrollToThisView == null) {
                    scrollToThisView = password;
                }
            }
            // Any mismatch fails the form, whichever messages were shown above.
            isValid = false;
        }

        // Only fields that failed set a target, so a fully valid form does not scroll.
        if (scrollToThisView != null) {
            System.out.println("RegistrationFirstStepFragment.isFormValid view id : " + scrollToThisView.getId());
            StaticUtilities.focusOnView(scrollView, scrollToThisView);
        }
        return isValid;
    }


}
