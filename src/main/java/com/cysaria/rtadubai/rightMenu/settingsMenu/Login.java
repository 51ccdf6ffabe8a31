/*
 * Runs a login screen with two tabs and reports the outcome to the caller as an activity result.
 * One tab takes an email and password, the other takes a MyID user id and password. onCreate wires
 * the views, restores cached usernames and attaches click handlers. The login button either hands
 * email credentials to Tablet_profile_language_menu.challengeHandler or sends MyID credentials
 * through MyIDmodel, and the forget link sends a forgetPassword call through WLCallProcedure.
 * Replies arrive through the ConnectionDelegate and AuthenticateMYID_Delegate callbacks, which
 * dismiss the shared progress dialog and finish with a "status" extra. Static fields let check,
 * check2, close and hide run without an instance, but only after onCreate has set them.
 */
package com.cysaria.rtadubai.rightMenu.settingsMenu;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.Interfaces.ConnectionDelegate;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.ConnectionListener.MyInvokeListener;
import com.cysaria.rtadubai.backend.ConnectionListener.WLCallProcedure;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.User_login_details;
import com.cysaria.rtadubai.backend.Model.MyIDmodel;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.Menu_screens.Tablet_profile_language_menu;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomProgressDialog;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;

import java.io.IOException;

import org.json.JSONException;

public class Login extends FragmentActivity implements ConnectionDelegate, MyIDmodel.AuthenticateMYID_Delegate {
    /**
     * Set to the running instance in onCreate. The static helpers below dereference it, so calling
     * them before onCreate throws a NullPointerException.
     */
    public static Activity activity = null;
    /**
     * The email and password inputs and their labels are static so that check() can recolour them
     * from a static context.
     */
    public static EditText email;
    public static EditText pass;
    public static EditText user_id_txt , password_id_txt;
    public static TextView Email_txt;
    public static TextView Password;
    /**
     * Created in onCreate after the click listeners are attached. It is shared by every request
     * path and by close(), which dismisses it.
     */
    public static ProgressDialog progressDialog;
    private CustomFontTextView error;
    public static CustomFontTextView forget;
    private WLCallProcedure callProcedure;
    private Intent i, result;
    private RelativeLayout top_lay, inner , rtaShadow , idShadow , rtaRelative , myIdRelative;
    /**
     * True while the email tab is active and false on the MyID tab. It decides what both the login
     * button and the forget link do.
     */
    private boolean RTA_choosed;
    private View shadow, inner_shadow;
    private LinearLayout tabsLinear;
    private RelativeLayout RemeberMeRelative , RemeberMeRelative_id; // to choose weather to show remeber me for the rta or for the Id. //
    /**
     * Remember-me checkboxes for the email tab and the MyID tab. ValidateRemeberMyLocations binds
     * them to the English or Arabic layout copies depending on locale.
     */
    private CheckBox check_english, check_english_id;
    public static CustomFontTextView Myid_text , password_myid;
    private MyIDmodel myIDmodel;
    /**
     * Snapshots read from CashUtils in Check_CashedData and used only to prefill the input fields.
     */
    private User_login_details RTA_cashedUser , Myid_cashedUser;

    /**
     * Marks both email-tab fields as invalid with red labels and red backgrounds. It goes through
     * activity.runOnUiThread so it can be called from a non-UI thread.
     */
    public static void check() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Email_txt.setText(RTA.getContext().getResources().getString(R.string.invalid_data));
                Email_txt.setTextColor(Color.RED);
                email.setBackgroundResource(R.drawable.roundedallsides_hares_red);

                Password.setText(RTA.getContext().getResources().getString(R.string.invalid_data));
                Password.setTextColor(Color.RED);
                pass.setBackgroundResource(R.drawable.roundedallsides_hares_red);


            }
        });
    }

    /**
     * Same as check() but for the MyID user id and password fields. AuthenticateFailer uses it for
     * any error code other than "0" and "99".
     */
    public static void check2() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                Myid_text.setText(RTA.getContext().getResources().getString(R.string.invalid_data));
                Myid_text.setTextColor(Color.RED);
                user_id_txt.setBackgroundResource(R.drawable.roundedallsides_hares_red);

                password_myid.setText(RTA.getContext().getResources().getString(R.string.invalid_data));
                password_myid.setTextColor(Color.RED);
                password_id_txt.setBackgroundResource(R.drawable.roundedallsides_hares_red);
            }
        });
    }

    /**
     * Returns false for null; otherwise the whole text must match the Android email pattern. For
     * example, "abc" and "" both give false.
     */
    public final static boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * Dismisses the progress dialog and finishes with -1, which is Activity.RESULT_OK, and an
     * intent with no extras. It also clears RTA.start_login so another login can be started.
     */
    public static void close(){
        System.out.println("Tablet or mobile , login close ");
        progressDialog.dismiss();
        Intent i = new Intent();
        RTA.start_login = false;
        activity.setResult(-1, i);
        activity.finish();
        activity.overridePendingTransition(R.anim.defff, R.anim.bottom_out);
    }

    /**
     * Like close(), but it puts the given code in the "status" extra and leaves the progress
     * dialog alone. It finishes with -1 (RESULT_OK) and the slide-out animation.
     */
    public static void hide(int code){
        RTA.start_login = false;
        System.out.println("Tablet or mobile , login hide ");
        Intent i = new Intent();
        i.putExtra("status", code);
        activity.setResult(-1, i);
        activity.finish();
        activity.overridePendingTransition(R.anim.defff, R.anim.bottom_out);

    }

    /**
     * Binds the tab containers, their shadow overlays and the MyID inputs and labels. It must run
     * before Check_CashedData, which writes into user_id_txt and password_id_txt.
     */
    private void findViews(){

        tabsLinear = (LinearLayout) findViewById(R.id.tabs_linear);
        rtaRelative = (RelativeLayout) findViewById(R.id.rta_relative);
        rtaShadow = (RelativeLayout) findViewById(R.id.rta_shadow);
        myIdRelative = (RelativeLayout) findViewById(R.id.my_id_relative);
        idShadow = (RelativeLayout) findViewById(R.id.id_shadow);
        inner_shadow = findViewById(R.id.inner_shadow);

        user_id_txt = (EditText) findViewById(R.id.user_id_txt);
        password_id_txt = (EditText) findViewById(R.id.password_id_txt);

        Myid_text = (CustomFontTextView) findViewById(R.id.Myid_text);
        password_myid = (CustomFontTextView) findViewById(R.id.password_myid);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        // The email-tab views are bound here, before Check_CashedData fills email and pass.
        error = (CustomFontTextView) findViewById(R.id.error);
        top_lay = (RelativeLayout) findViewById(R.id.top_lay);
        inner = (RelativeLayout) findViewById(R.id.inner);
        shadow = findViewById(R.id.shadow);
        Email_txt = (TextView) findViewById(R.id.email_address);
        Password = (TextView) findViewById(R.id.password);
        email = (EditText) findViewById(R.id.email_address_txt);
        pass = (EditText) findViewById(R.id.password_txt);
        // Must run before any tab click, because both tab handlers toggle the RemeberMeRelative
        // views it selects.
        ValidateRemeberMyLocations();

        shadow.setVisibility(View.VISIBLE);

        // Published before any static helper can run, since check(), close() and hide() all go
        // through this reference.
        activity = this;
        findViews();
        Check_CashedData();

        // The screen opens on the email tab, which matches the default visibility set up by the
        // tab handlers.
        RTA_choosed = true;
        i = new Intent();
        forget = (CustomFontTextView) findViewById(R.id.forget);
        GTM.newInstance(this).TrackScreen("Login");

        forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // On the email tab, the email is validated in three steps. Empty text gives a
                // "please enter" error, a valid address starts the request, and anything else
                // gives a "not valid" error. The request result reaches OnSuccess or OnFailure.
                if(RTA_choosed){
                    error.setVisibility(View.INVISIBLE);
                    if (email.getText().toString().equalsIgnoreCase("")) {
                        Email_txt.setText(getResources().getString(R.string.plaese_enter_email));
                        Email_txt.setTextColor(Color.RED);
                        email.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                    } else if (isValidEmail(email.getText().toString())) {
                        Email_txt.setText(getResources().getString(R.string.email_addrress));
                        Email_txt.setTextColor(Color.BLACK);
                        email.setBackgroundResource(R.drawable.roundedallsides_hares);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                progressDialog.show();
                                callProcedure = new WLCallProcedure(Login.this);
                                callProcedure.setConnectionDelegate(Login.this);
                                callProcedure.setAdapterName("portalAdapter");
                                callProcedure.setProcedureName("forgetPassword");
                                // The only input is the email text. The reply is read in OnSuccess
                                // from MyInvokeListener.successResponse.
                                callProcedure.setInputParams(new Object[]{email.getText().toString()});
                                callProcedure.callProcedure();

                            }
                        });

                    } else {
                        Email_txt.setText(getResources().getString(R.string.email_not_valid));
                        Email_txt.setTextColor(Color.RED);
                        email.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                    }
                }else {
                    // On the MyID tab, the forget link opens an external password-reset web page
                    // with ACTION_VIEW instead of calling the backend.
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://myid.dubai.gov.ae/ForgotPassword.aspx"));
                    startActivity(i);
                }
            }
        });

        // Registers this activity as the callback for MyID authentication, so replies come back to
        // AuthenticateSucces or AuthenticateFailer.
        myIDmodel = new MyIDmodel(this);
        myIDmodel.setAuthenticate_MYID(this);

        // Non-cancelable, so the user cannot dismiss the spinner while a request is pending. Only
        // the callbacks or close() dismiss it.
        progressDialog = CustomProgressDialog.ctor(Login.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);


        // Returning true consumes every touch on the inner panel. Asking the parent not to
        // intercept keeps a scrolling parent from taking over gestures that start inside the form.
        inner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Disallow the touch request for parent scroll on touch of child view
                inner.getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            }
        });

        top_lay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets touches on the outer layout fall through to normal
                // handling.
                return false;
            }
        });

        email.requestFocus();
        // Login extras are collected in this intent on a successful email-tab validation.
        result = new Intent();
        CustomFontTextView login = (CustomFontTextView) findViewById(R.id.login);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The cache is written on every click, before validation. With remember-me
                // checked, the typed username is stored with an empty password; otherwise both are
                // stored empty. The next Check_CashedData therefore fills at most the username.
                if(RTA_choosed) {
                    if (check_english != null && check_english.isChecked()) {
                        String username = email.getText().toString();
                        String password = pass.getText().toString();

                        User_login_details user = new User_login_details();
                        user.setUsername(username);
                        user.setPassword("");
                        CashUtils.Cash_new_user_details_RTA(user);

                    } else {
                        User_login_details user = new User_login_details();
                        user.setUsername("");
                        user.setPassword("");
                        CashUtils.Cash_new_user_details_RTA(user);
                    }


                    error.setVisibility(View.GONE);
                    String userName = email.getText().toString();
                    String password = pass.getText().toString();


                    // If either field is empty, each field is flagged on its own. The email format
                    // is checked only when the email is non-empty, and nothing is sent.
                    if (userName.equalsIgnoreCase("") || password.equalsIgnoreCase("")) {

                        if (userName.equalsIgnoreCase("")) {
                            Email_txt.setText(getResources().getString(R.string.plaese_enter_email));
                            Email_txt.setTextColor(Color.RED);
                            email.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                        } else if (isValidEmail(userName)) {
                            Email_txt.setText(getResources().getString(R.string.email_addrress));
                            Email_txt.setTextColor(Color.BLACK);
                            email.setBackgroundResource(R.drawable.roundedallsides_hares);
                        } else {
                            Email_txt.setText(getResources().getString(R.string.email_not_valid));
                            Email_txt.setTextColor(Color.RED);
                            email.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                        }

                        if (password.equalsIgnoreCase("")) {
                            Password.setText(getResources().getString(R.string.please_enter_pass));
                            Password.setTextColor(Color.RED);
                            pass.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                        }

                    } else {
                        // Both fields are filled. The password label is reset first, and the email
                        // format is then the only remaining gate before submission.
                        Password.setText(getResources().getString(R.string.password));
                        Password.setTextColor(Color.BLACK);
                        pass.setBackgroundResource(R.drawable.roundedallsides_hares);

                        if (isValidEmail(userName)) {
                            Email_txt.setText(getResources().getString(R.string.email_addrress));
                            Email_txt.setTextColor(Color.BLACK);
                            email.setBackgroundResource(R.drawable.roundedallsides_hares);

                            result.putExtra("UserNameExtra", userName);
                            result.putExtra("PasswordExtra", password);
                            result.putExtra("Back", false);

                                // Showing the dialog is wrapped so that a failure to show it does
                                // not stop the login from being submitted.
                                try {
                                    progressDialog.show();
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                                try {
                                    System.out.println("tablet , login Clicked here ");
                                    // The credentials go to the challenge handler held statically
                                    // by Tablet_profile_language_menu. If that call throws, the
                                    // spinner is dismissed and an error popup is shown instead.
                                    Tablet_profile_language_menu.challengeHandler.submitLogin(-1, userName, password, false);
                                } catch (Exception e) {
                                    progressDialog.dismiss();
                                    PopUp.uiShowError_Portraite(Login.this, "", "");
                                }



                        } else {
                            Email_txt.setText(getResources().getString(R.string.email_not_valid));
                            Email_txt.setTextColor(Color.RED);
                            email.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                        }
                    }
                }else if(!RTA_choosed){


                    if (check_english_id != null && check_english_id.isChecked()) {
                        String username = user_id_txt.getText().toString();
                        String password = password_id_txt.getText().toString();

                        User_login_details user = new User_login_details();
                        user.setUsername(username);
                        user.setPassword("");
                        CashUtils.Cash_new_user_details_MyID(user);

                    } else {
                        User_login_details user = new User_login_details();
                        user.setUsername("");
                        user.setPassword("");
                        CashUtils.Cash_new_user_details_MyID(user);
                    }

                    System.out.println("id  , about to send request here . . .");
                    String userName = user_id_txt.getText().toString();
                    System.out.println("the username : " + userName);
                    System.out.println("the username : " + email.getText().toString());

                    // Both MyID fields are reset to their normal look before validation, so a
                    // field fixed since the last attempt loses its red marking.
                    user_id_txt.setBackgroundResource(R.drawable.roundedallsides_hares);
                    password_id_txt.setBackgroundResource(R.drawable.roundedallsides_hares);
                    Myid_text.setTextColor(Color.parseColor("#000000"));
                    password_myid.setTextColor(Color.parseColor("#000000"));
                    // The request is sent only when both fields are non-empty. Otherwise each
                    // empty field is turned red on its own.
                    if(!(user_id_txt.getText().length()==0) && !(password_id_txt.getText().length()==0)){


                        // The user id and password are passed with an application id string and an
                        // empty fourth argument. The outcome arrives in AuthenticateSucces or
                        // AuthenticateFailer.
                        myIDmodel.AuthenticateMyID(userName,password_id_txt.getText().toString(),"YOUR_MYID_APP_ID","");
                        progressDialog.show();

                    }else {
                        if((user_id_txt.getText().length()==0)){
                            user_id_txt.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                            Myid_text.setTextColor(Color.parseColor("#ee0000"));
                        }
                        if((password_id_txt.getText().length()==0)){
                            password_id_txt.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                            password_myid.setTextColor(Color.parseColor("#ee0000"));
                        }
                    }

                }
            }
        });

        // Switches to the email tab. It shows the email inputs and labels and the email
        // remember-me row, hides the MyID ones, and uses the shadows to mark the MyID tab as the
        // inactive one.
        rtaRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                rtaShadow.setVisibility(View.GONE);
                idShadow.setVisibility(View.VISIBLE);
                email.setVisibility(View.VISIBLE);
                pass.setVisibility(View.VISIBLE);
                user_id_txt.setVisibility(View.GONE);
                password_id_txt.setVisibility(View.GONE);
                Myid_text.setVisibility(View.INVISIBLE);
                password_myid.setVisibility(View.INVISIBLE);
                Password.setVisibility(View.VISIBLE);
                Email_txt.setVisibility(View.VISIBLE);

                RemeberMeRelative_id.setVisibility(View.GONE);
                RemeberMeRelative.setVisibility(View.VISIBLE);


                RTA_choosed =true;
            }
        });

        // Mirror of the handler above for the MyID tab. It clears RTA_choosed so the login and
        // forget handlers take their MyID branches.
        myIdRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RTA_choosed = false;

                rtaShadow.setVisibility(View.VISIBLE);
                idShadow.setVisibility(View.GONE);
                email.setVisibility(View.GONE);
                pass.setVisibility(View.GONE);
                user_id_txt.setVisibility(View.VISIBLE);
                password_id_txt.setVisibility(View.VISIBLE);
                Myid_text.setVisibility(View.VISIBLE);
                password_myid.setVisibility(View.VISIBLE);
                Password.setVisibility(View.INVISIBLE);
                Email_txt.setVisibility(View.INVISIBLE);

                RemeberMeRelative_id.setVisibility(View.VISIBLE);
                RemeberMeRelative.setVisibility(View.GONE);
            }
        });

    }


    /**
     * Copies cached credentials into both tabs' inputs. A null cache entry leaves its tab
     * untouched, and a null username or password becomes "" before being set.
     */
    private void Check_CashedData(){
        RTA_cashedUser = CashUtils.getCashedRTA_user();
        Myid_cashedUser = CashUtils.getCashedMyID_user();
        if(RTA_cashedUser!=null){
            String username = RTA_cashedUser.getUsername();
            String password = RTA_cashedUser.getPassword();
            if(username==null){
                username = "";
            }

            if(password==null){
                password = "";
            }

            email.setText(username);
            pass.setText(password);
        }

        if(Myid_cashedUser!=null){
            String username = Myid_cashedUser .getUsername();
            String password = Myid_cashedUser .getPassword();
            if(username==null){
                username = "";
            }

            if(password==null){
                password = "";
            }
            user_id_txt.setText(username);
            password_id_txt.setText(password);
        }

    }


    /**
     * For the "en", "ru" and "hi" locales it binds the English-layout remember-me row and
     * checkboxes; every other locale gets the Arabic-layout copies. Only the email-tab row is made
     * visible here, and the MyID row's visibility is set by the tab handlers.
     */
    private void ValidateRemeberMyLocations(){

        if(RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")){
            RemeberMeRelative = (RelativeLayout) findViewById(R.id.RemeberMeRelative);
            check_english = (CheckBox) findViewById(R.id.check_english);
            RemeberMeRelative_id = (RelativeLayout) findViewById(R.id.RemeberMeRelative_id);
            check_english_id = (CheckBox) findViewById(R.id.check_english_id);
        }else {
            RemeberMeRelative = (RelativeLayout) findViewById(R.id.RemeberMeRelative_ar);
            check_english = (CheckBox) findViewById(R.id.check_arabic);
            RemeberMeRelative_id = (RelativeLayout) findViewById(R.id.RemeberMeRelative_ar_id);
            check_english_id = (CheckBox) findViewById(R.id.check_arabic_id);
        }

        RemeberMeRelative.setVisibility(View.VISIBLE);

    }

    /**
     * Clears RTA.start_login and reports RESULT_CANCELED with an empty intent, distinguishing a
     * user back press from the RESULT_OK outcomes used elsewhere.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent i = new Intent();
        RTA.start_login = false;
        setResult(RESULT_CANCELED, i);
        finish();
        overridePendingTransition(R.anim.defff, R.anim.bottom_out);
    }


    /**
     * Callback for the forgetPassword request. It runs the UI work through runOnUiThread because
     * the callback may arrive off the UI thread.
     */
    @Override
    public void OnSuccess() throws JSONException, IOException {

        String response = MyInvokeListener.successResponse;
        System.out.println("forgot success" + response);

        System.out.println("hereee11");
        RTA.start_login = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                progressDialog.dismiss();

                // indexOf returns -1 when the marker text is absent. A reply without "User Not
                // Found" finishes with status 0; one that contains it finishes with status 1.
                if (response.indexOf("User Not Found") == -1) {
                    System.out.println("hereee22");

                    i.putExtra("status", 0);
                    setResult(RESULT_OK, i);
                    finish();
                    overridePendingTransition(R.anim.defff, R.anim.bottom_out);
                } else {
                    System.out.println("hereee33");

                    i.putExtra("status", 1);
                    setResult(RESULT_OK, i);
                    finish();
                    overridePendingTransition(R.anim.defff, R.anim.bottom_out);

                }
            }
        });
    }

    /**
     * Any transport or backend failure of the forgetPassword call finishes with status 2. The
     * error text is only logged.
     */
    @Override
    public void OnFailure(String error) {
        System.out.println("forgot error" + error);
        RTA.start_login = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                progressDialog.dismiss();
                System.out.println("hereee33");

                i.putExtra("status", 2);
                setResult(RESULT_OK, i);
                finish();
                overridePendingTransition(R.anim.defff, R.anim.bottom_out);
            }
        });

    }


    /**
     * Marks the shared Tablet_profile_language_menu login flags and hands it the raw response to
     * save. This method dismisses the spinner but does not finish the activity.
     */
    @Override
    public void AuthenticateSucces(String response) {

        progressDialog.dismiss();
        System.out.println("Tablet , here AuthenticateSucces ");
        Tablet_profile_language_menu.login_correct = true;
        Tablet_profile_language_menu.enable_link = true;
        Tablet_profile_language_menu.saveUserDate2(response);
        System.out.println("authenticate , in the success");
    }

    /**
     * The error code decides the outcome. "0" sets RTA.linkMyid and finishes with status 3, and
     * "99" finishes with status 2. Any other code keeps the screen open and highlights the MyID
     * fields through check2(). A null error would throw at the first comparison.
     */
    @Override
    public void AuthenticateFailer(String error) {
        progressDialog.dismiss();
        if(error.equalsIgnoreCase("0")){
            RTA.start_login = false;
            System.out.println("id authenticate , in the failer , not linked pop up for link or register  . . . ");
            RTA.linkMyid = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                    System.out.println("Fail hereee33");

                    i.putExtra("status", 3);
                    setResult(RESULT_OK, i);
                    finish();
                    overridePendingTransition(R.anim.defff, R.anim.bottom_out);
                }
            });


        }else if(error.equalsIgnoreCase("99")){
            RTA.start_login = false;
            System.out.println("id authenticate , in the failer . . . ");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                    System.out.println("Fail hereee33");

                    i.putExtra("status", 2);
                    setResult(RESULT_OK, i);
                    finish();
                    overridePendingTransition(R.anim.defff, R.anim.bottom_out);
                }
            });
        }
        else {
            System.out.println("id ,error in the failer and the errorCode is : " +error);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                    check2();
                }
            });
        }

    }

    /**
     * Adds nothing beyond the default handling; results of activities started from here are not
     * inspected.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
