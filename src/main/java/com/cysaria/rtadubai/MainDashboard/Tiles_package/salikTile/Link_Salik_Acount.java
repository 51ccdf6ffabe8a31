/*
 * Lets a user link a Salik account by entering an account number and PIN, checks them against the
 * backend and, on success, caches the account and opens the saved-accounts screen. onCreate
 * inflates a phone or tablet layout into main_view, fills the fields from intent extras, and wires
 * locale-dependent alignment, the drawers, the popovers and the footer. The link button checks the
 * lengths and then hands the pair to ViewSalikBalanceModel, which answers through Success_balanse
 * or Failure_balanse. Success_balanse unwraps a JSON field that holds an XML reply, reads its
 * inner result with parse_data and parse_data2, and passes the balance to
 * SalikBalanceOperationsModel, whose callbacks end the flow. The loading dialog is shown before
 * the request and closed by each outcome handler here, and the position field tells onBackPressed
 * whether the PIN-info fragment is on top.
 */
package com.cysaria.rtadubai.MainDashboard.Tiles_package.salikTile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.Interfaces.ChangeFragment;
import com.cysaria.rtadubai.Interfaces.DashboardShadow;
import com.cysaria.rtadubai.Interfaces.SalikBalanceDelegate;
import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.mStore.mStoreItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.SalikItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.UserVehicleItem;
import com.cysaria.rtadubai.backend.Model.SalikBalanceOperationsModel;
import com.cysaria.rtadubai.backend.Model.ViewSalikBalanceModel;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.PopoverView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomProgressDialog;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.footerUtils.FooterController;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;
import com.cysaria.rtadubai.rightMenu.settingsMenu.mysalik;
import com.cysaria.rtadubai.serviceDashboard.public_transport.view_my_balance;
import com.cysaria.rtadubai.serviceDashboard.salik.Check_balance.view_my_salik;
import com.cysaria.rtadubai.serviceDashboard.salik.SalikTopUpPinInfo;

import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.json.JSONObject;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The screen also uses main_view, shadow, mDrawerLayout, left_menu, empty_notif, main_menu and
 * onMenuOpen, none of which are declared in this class. Callbacks from popovers, the Salik balance
 * model and the account-saving model all arrive on this activity.
 */
public class Link_Salik_Acount extends Dashboard1 implements ChangeFragment, DashboardShadow, SalikBalanceOperationsModel.SalikOperationsConnection_Delegate, SalikBalanceDelegate {

    private static final String CACHE_FILE_SALIKS = "cash_file_saliks";
    /**
     * This is the same widget as the local account_number in onCreate, since both are
     * R.id.account_number in contentView. Validation reads this field and the request reads the
     * local.
     */
    private AutoCompleteTextView Salik_number;
    private LayoutInflater inflater;
    private View contentView;
    private FragmentTransaction fragmentTransaction;
    private view_my_salik instance;
    private SalikTopUpPinInfo instance_info;
    private view_my_balance my_balance;
    private ImageView close, info_right, info_left, icon_mainMenu, icon_info, icon_personal, icon_setting, notifbubble, close_ar;
    private RelativeLayout Personal_menu, setting_menu, more_info_menu, main_menu2, sub_close_noti, sub_menu;
    private TextView notification_counter, numberofnotifications;
    /**
     * 0 means nothing is pushed over the form. 10 is set when the PIN-info fragment is added, and
     * onBackPressed then pops the back stack and resets it to 0.
     */
    private int position = 0;
    private FrameLayout sub_notifmenu;
    private CustomFontTextView header, header_ar, hint_text_ar, hint_text, number_header, pin;
    /**
     * This is the same widget as the local pin_number in onCreate, since both are R.id.pin_number
     * in contentView.
     */
    private AutoCompleteTextView pin_auto;
    /**
     * Cached notification list from CashUtils, reloaded in onCreate, in onResume and when the left
     * drawer closes. Its size drives the empty marker, the counter and the bubble.
     */
    private ArrayList<Notification_item> notification_entities;
    /**
     * Shared by the request and every outcome handler. It is shown before GetSalikBalance and
     * dismissed only if it is still showing.
     */
    private ProgressDialog loadingDialog;
    /**
     * Rebuilt on every valid tap of the link button, so each request gets a fresh model whose
     * delegate is this activity.
     */
    private ViewSalikBalanceModel ViewSalikModel;

    /**
     * Hides the keyboard for whichever view has focus. With no focused view, getCurrentFocus
     * returns null and the dereference throws; the catch swallows that, so the call does nothing
     * in that case.
     */
    public static void hideSoftKeyboard(Activity activity) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager)
                    activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception ex) {

        }
    }

    /**
     * Walks the view tree depth first and puts a hide-keyboard touch listener on every view that
     * is not an EditText, containers included. Tapping anywhere outside a text box then closes the
     * keyboard. The listener returns false, so the touch is not consumed and clicks and scrolling
     * still work. It does replace any touch listener those views already had.
     */
    @Override
    public void setupUI(View view) {

        //Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(Link_Salik_Acount.this);
                    return false;
                }
            });
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {

            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {

                View innerView = ((ViewGroup) view).getChildAt(i);

                // Recursion reaches nested containers, so views at any depth get the listener, not
                // only direct children.
                setupUI(innerView);
            }
        }
    }

    /**
     * On tablets, turns the four header buttons into popover launchers; on phones it only logs and
     * leaves those fields unset. Each listener builds a PopoverView keyed by a name string and
     * sizes it from RTA constants. It greys its own icon with #9f9f9f to mark it active and shows
     * the popover with its arrow up under the tapped view inside the R.id.rel frame. With this
     * activity as delegate, the show and dismiss callbacks below handle the shadow and the icon
     * colours.
     */
    private void Apply_tablet_View() {
        if (RTA.isTablet()) {
            System.out.println("view_salik_balance.Apply_tablet_View :  used is tablet ");

            more_info_menu = (RelativeLayout) contentView.findViewById(R.id.menu);
            setting_menu = (RelativeLayout) contentView.findViewById(R.id.settings);
            Personal_menu = (RelativeLayout) contentView.findViewById(R.id.personal_menu);
            // main_menu is not declared in this class. Assigning it here points it at the tablet
            // header button, which is the view onDrawerClosed later clicks.
            main_menu = (RelativeLayout) contentView.findViewById(R.id.main_menu);

            icon_info = (ImageView) contentView.findViewById(R.id.icon_info);
            icon_personal = (ImageView) contentView.findViewById(R.id.icon_personal);
            icon_setting = (ImageView) contentView.findViewById(R.id.icon_setting);
            icon_mainMenu = (ImageView) contentView.findViewById(R.id.icon_mainMenu);

            more_info_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The popover is placed inside the R.id.rel frame of the activity window, and
                    // getFrameForView gives the rectangle of the tapped button to anchor the
                    // arrow.
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("info", getSupportFragmentManager(), Link_Salik_Acount.this,
                            RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_more_info_width, RTA.popover_more_info_height));
                    icon_info.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(Link_Salik_Acount.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), PopoverView.PopoverArrowDirectionUp, true);

                }
            });

            setting_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("setting", getSupportFragmentManager(), Link_Salik_Acount.this,
                            RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_settings_width, RTA.popover_settings_height));
                    icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(Link_Salik_Acount.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), PopoverView.PopoverArrowDirectionUp, true);
                }
            });

            Personal_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("personal", getSupportFragmentManager(), Link_Salik_Acount.this,
                            RTA.getContext(), R.layout.popover_moreinfo);
                    // The personal popover height follows login state:
                    // RTA.popover_personal_height_loggedin when logged in, otherwise the guest
                    // height. The width is the same for both.
                    if (RTA.loggedin) {
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_loggedin));
                    } else {
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_guest));
                    }
                    icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(Link_Salik_Acount.this);


                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), PopoverView.PopoverArrowDirectionUp, true);

                }
            });

            main_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("mainMenu", getSupportFragmentManager(), Link_Salik_Acount.this,
                            RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_mainMenu_width, RTA.popover_mainMenu_height));
                    popoverView.setDelegate(Link_Salik_Acount.this);
                    icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f"));

                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), PopoverView.PopoverArrowDirectionUp, true);

                }
            });

        } else {
            System.out.println("view_salik_balance.Apply_tablet_View :  used is Mobile ");
        }

    }

    /**
     * Shows the shadow behind a popover before it appears. popoverViewDidDismiss hides it again.
     */
    @Override
    public void popoverViewWillShow(PopoverView view) {
        System.out.println("view_salik_balance.popoverViewWillShow");
        shadow.setVisibility(View.VISIBLE);
    }

    @Override
    public void popoverViewDidShow(PopoverView view) {
        System.out.println("view_salik_balance.popoverViewDidShow");

    }

    @Override
    public void popoverViewWillDismiss(PopoverView view) {
        System.out.println("view_salik_balance.popoverViewWillDismiss");

    }

    /**
     * Resets all four header icons to white, whichever popover closed, which undoes the grey tint
     * set when a popover opens.
     */
    @Override
    public void popoverViewDidDismiss(PopoverView view) {
        System.out.println("view_salik_balance.popoverViewDidDismiss");
        //Set to default color
        icon_info.setColorFilter(Color.parseColor("#ffffff"));
        icon_mainMenu.setColorFilter(Color.parseColor("#ffffff"));
        icon_personal.setColorFilter(Color.parseColor("#ffffff"));
        icon_setting.setColorFilter(Color.parseColor("#ffffff"));
        shadow.setVisibility(View.GONE);
    }

    /**
     * Builds the screen in a fixed order: inflate and attach the layout, fill in the extras, wire
     * the link button, look up the remaining views, then apply locale, drawers, notifications,
     * popovers and footer. The link listener reads number_header, pin, Salik_number and pin_auto,
     * which are assigned later in this method. That works because a click can only arrive after
     * onCreate has returned.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The dialog is created before any click can happen. The link listener still rebuilds it
        // if it is null.
        loadingDialog = CustomProgressDialog.ctor(this);
        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // RTA.isTablet picks the tablet layout, which holds the header buttons that
        // Apply_tablet_View wires later.
        if (RTA.isTablet()) {
            contentView = inflater.inflate(R.layout.activity_link_salik_account_tab, null, false);
        } else {
            contentView = inflater.inflate(R.layout.activity_link_salik_account, null, false);
        }
        // Every later findViewById on contentView depends on this inflate. The view only joins the
        // screen at this point.
        main_view.addView(contentView);
        TextView link_salik_account = (TextView) contentView.findViewById(R.id.link_salik_account);
        hint_text = (CustomFontTextView) contentView.findViewById(R.id.hint_text);
        hint_text_ar = (CustomFontTextView) contentView.findViewById(R.id.hint_text_ar);

        // Final locals so the click listener can read them. They are the same widgets later stored
        // in Salik_number and pin_auto.
        final AutoCompleteTextView account_number = (AutoCompleteTextView) contentView.findViewById(R.id.account_number);
        final AutoCompleteTextView pin_number = (AutoCompleteTextView) contentView.findViewById(R.id.pin_number);

        // Extras "salik_number" and "salik_pin" fill in the fields when present. An absent extra
        // leaves the field as the layout defines it.
        if (getIntent().hasExtra("salik_number")) {
            account_number.setText(getIntent().getExtras().getString("salik_number"));
            Log.i("onActivityResult", "salik_number " + getIntent().getExtras().getString("salik_number"));
        } else {
            Log.i("onActivityResult", "salik_number_null");
        }

        if (getIntent().hasExtra("salik_pin")) {
            pin_number.setText(getIntent().getExtras().getString("salik_pin"));
            Log.i("onActivityResult", "salik_pin");
        } else {
            Log.i("onActivityResult", "salik_pin_null");
        }
        link_salik_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tap first sets both labels back to black and both boxes back to the normal
                // background, so red marks from an earlier failed attempt clear before the checks
                // run again.
                number_header.setText(R.string.salik_acco);
                number_header.setTextColor(Color.parseColor("black"));
                pin.setText(getResources().getString(R.string.pin_number));
                pin.setTextColor(Color.parseColor("black"));
                Salik_number.setBackgroundResource(R.drawable.roundedallsides_hares);
                pin_auto.setBackgroundResource(R.drawable.roundedallsides_hares);

                // en, ru and hi align the boxes left and ar aligns them right. Any other locale
                // leaves the gravity as it was.
                if (RTA.getSharePrefrenceLocale(Link_Salik_Acount.this).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                    Salik_number.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    pin_auto.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                } else if (RTA.getSharePrefrenceLocale(Link_Salik_Acount.this).equalsIgnoreCase("ar")) {
                    Salik_number.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    pin_auto.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

                }

                // Validation is by text length only: at least 8 characters for the account and at
                // least 4 for the PIN. For example, "1234567" with "1234" fails on the account
                // alone, while "12345678" with "1234" goes on to the request.
                if (Salik_number.getText().toString().length() >= 8 && pin_auto.getText().toString().length() >= 4) {

                    // The dialog is shown only while RTA.progressIsShowing is false, so it does
                    // not appear on top of an indicator that is already up. A null dialog is
                    // rebuilt before showing.
                    if (loadingDialog != null){
                        if(!RTA.progressIsShowing)
                            loadingDialog.show();
                    } else {
                        loadingDialog = CustomProgressDialog.ctor(Link_Salik_Acount.this);
                        if(!RTA.progressIsShowing)
                            loadingDialog.show();
                    }

                    // Pull-to-refresh mode and the dashboard context are passed to the model. Its
                    // reply comes back through Success_balanse or Failure_balanse on this
                    // activity.
                    ViewSalikModel = new ViewSalikBalanceModel();
                    ViewSalikModel.setSalikDelegate(Link_Salik_Acount.this);
                    ViewSalikModel.setPulltorefresh(true);
                    ViewSalikModel.setContext(RTA.Dashboard_Context);
                    // Sends the text of the local views. These are the same widgets that were just
                    // checked.
                    ViewSalikModel.GetSalikBalance(account_number.getText().toString(),  pin_number.getText().toString());


                } else {//validate on Salik account & Pin number
                    // The two checks run independently, so a short account and a short PIN are
                    // both marked red in one tap, and each sends its own FormValidation event.
                    GTM manager = GTM.newInstance(RTA.getContext());
                    if (Salik_number.getText().toString().length() < 8) {
                        number_header.setTextColor(Color.parseColor("#ee0000"));
                        // The label gets the 8-digit hint appended to the account label text and
                        // turns red, which tells the user which rule failed.
                        number_header.setText(getString(R.string.salik_acco) + getString(R.string.digits_8));
                        manager.FormValidation(getResources().getString(R.string.GA_invalid_input), getResources().getString(R.string.GA_salik_account_number));
                        Salik_number.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                        if (RTA.getSharePrefrenceLocale(Link_Salik_Acount.this).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                            Salik_number.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

                        } else if (RTA.getSharePrefrenceLocale(Link_Salik_Acount.this).equalsIgnoreCase("ar")) {
                            Salik_number.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

                        }
                    }
                    if (pin_auto.getText().toString().length() < 4) {

                        pin.setTextColor(Color.parseColor("#ee0000"));
                        // The PIN label gets the 4-digit hint appended in the same way as the
                        // account label.
                        pin.setText(getString(R.string.pin_number) + getString(R.string.digits_4));
                        manager.FormValidation(getResources().getString(R.string.GA_invalid_input), getResources().getString(R.string.GA_salik_pin));
                        pin_auto.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                        if (RTA.getSharePrefrenceLocale(Link_Salik_Acount.this).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                            pin_auto.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

                        } else if (RTA.getSharePrefrenceLocale(Link_Salik_Acount.this).equalsIgnoreCase("ar")) {
                            pin_auto.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

                        }
                    }
                }

            }
        });
        // The remaining views are looked up after the link listener is set. This must finish
        // before the user can tap the button.
        info_left = (ImageView) contentView.findViewById(R.id.info_left);
        info_right = (ImageView) contentView.findViewById(R.id.info_right);
        pin_auto = (AutoCompleteTextView) contentView.findViewById(R.id.pin_number);
        pin_auto.setTypeface(Fonts.getTypeFace(Link_Salik_Acount.this, "rcr"));
        pin = (CustomFontTextView) contentView.findViewById(R.id.pin);
        // Set on the R.id.rel root, so every non-text view in the content hides the keyboard when
        // touched.
        setupUI(contentView.findViewById(R.id.rel));
        shadow = (RelativeLayout) contentView.findViewById(R.id.shadow);
        RelativeLayout home = (RelativeLayout) contentView.findViewById(R.id.home);
        /*************** onClick listener ******************/
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tells the dashboard pager which page to show, starts Dashboard1 and finishes
                // this activity so that back does not return here.
                RTA.pager_index = RTA.index_Dashboard_fra;
                Intent i = new Intent(Link_Salik_Acount.this, Dashboard1.class);
                startActivity(i);
                overridePendingTransition(R.anim.defff, R.anim.bottom_out);
                finish();
            }
        });


        close = (ImageView) contentView.findViewById(R.id.exit_buttom);
        close_ar = (ImageView) contentView.findViewById(R.id.exit_buttom_ar);
        header = (CustomFontTextView) contentView.findViewById(R.id.click_text);
        header_ar = (CustomFontTextView) contentView.findViewById(R.id.click_text_ar);
        Salik_number = (AutoCompleteTextView) contentView.findViewById(R.id.account_number);
        number_header = (CustomFontTextView) contentView.findViewById(R.id.tagg);
        // Picks the visible header, close button, info icon and hint for the language. en, ru and
        // hi use the left-to-right set and store "en" in RTA.my_language; ar uses the
        // right-to-left set and stores "ar". Any other locale changes none of them, so the layout
        // defaults stay.
        if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
            RTA.my_language = "en";
            header.setVisibility(View.VISIBLE);
            close.setVisibility(View.VISIBLE);
            header_ar.setVisibility(View.GONE);
            close_ar.setVisibility(View.GONE);
            Salik_number.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            pin_auto.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            info_left.setVisibility(View.GONE);
            info_right.setVisibility(View.VISIBLE);
            hint_text.setVisibility(View.VISIBLE);
            hint_text_ar.setVisibility(View.GONE);
        } else if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("ar")) {
            RTA.my_language = "ar";
            header.setVisibility(View.GONE);
            close.setVisibility(View.GONE);
            header_ar.setVisibility(View.VISIBLE);
            close_ar.setVisibility(View.VISIBLE);
            Salik_number.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            pin_auto.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            info_left.setVisibility(View.VISIBLE);
            info_right.setVisibility(View.GONE);
            hint_text.setVisibility(View.GONE);
            hint_text_ar.setVisibility(View.VISIBLE);

        }

        // Runs after the locale branch, so for guests both hint texts are hidden in every
        // language.
        if (!RTA.loggedin) {
            hint_text.setVisibility(View.GONE);
            hint_text_ar.setVisibility(View.GONE);
        }


        // On the keyboard's Next action, focus moves to the PIN box. Returning false keeps the
        // default handling of the action as well.
        Salik_number.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    pin_auto.setFocusable(true);
                    pin_auto.requestFocus();
                }
                return false;
            }
        });
        // Both info icons open the same PIN-info fragment. Setting position to 10 before adding it
        // makes back and the close buttons pop it instead of closing the activity.
        info_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                instance_info = new SalikTopUpPinInfo();
                position = 10;
                addFragment(instance_info);
            }
        });
        info_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                instance_info = new SalikTopUpPinInfo();
                position = 10;
                addFragment(instance_info);
            }
        });
        // The Done action only hides the keyboard; it does not submit the form. Submitting still
        // needs the link button.
        pin_auto.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideSoftKeyboard(Link_Salik_Acount.this);

                }
                return false;
            }
        });

        // Close goes through onBackPressed. When the PIN-info fragment is shown it pops that
        // first, and a second press closes the screen.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });
        close_ar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });

        // "metanormal" is used for the labels and "rcr" for the account number; the PIN box got
        // "rcr" earlier.
        Typeface typeface = Fonts.getTypeFace(Link_Salik_Acount.this, "metanormal");
        Typeface typefaceNum = Fonts.getTypeFace(Link_Salik_Acount.this, "rcr");
        number_header.setTypeface(typeface);
        header.setTypeface(typeface);
        Salik_number.setTypeface(typefaceNum);
        link_salik_account.setTypeface(typeface);
        pin.setTypeface(typeface);
        // Looked up on the activity window rather than on contentView.
        sub_notifmenu = (FrameLayout) findViewById(R.id.notifmenu);
        shadow = (RelativeLayout) contentView.findViewById(R.id.shadow);
        sub_close_noti = (RelativeLayout) contentView.findViewById(R.id.closenotimenu);
        // This overlay is visible only while the notification drawer is open. Tapping it closes
        // the left drawer, and onDrawerClosed hides it again.
        sub_close_noti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sub_close_noti.setVisibility(View.GONE);
                mDrawerLayout.closeDrawer(Gravity.LEFT);
            }
        });

        sub_menu = (RelativeLayout) findViewById(R.id.menu);
        sub_notifmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sub_close_noti.setVisibility(View.VISIBLE);
                mDrawerLayout.openDrawer(Gravity.LEFT);
            }
        });
        // Opens the right drawer, shows the shadow and tells RTA.onMenuOpen that the menu is open.
        // The right-drawer branch of onDrawerClosed undoes all three.
        sub_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mDrawerLayout.openDrawer(Gravity.RIGHT);
                shadow.setVisibility(View.VISIBLE);
                RTA.onMenuOpen.menuOpen(true);

            }
        });
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            // The left drawer is told apart from the right one by comparing ids with left_menu.
            // Each opening sends one analytics navigation event.
            @Override
            public void onDrawerOpened(View drawerView) {
                if (drawerView.getId() == left_menu.getId()) {
                    GTM manager = GTM.newInstance(RTA.getContext());
                    manager.Push_Notification_Navigator("Notification");
                } else {
                    GTM manager = GTM.newInstance(RTA.getContext());
                    manager.Push_Humburger_MainNavigator("My Dashboards");
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {

                sub_close_noti.setVisibility(View.GONE);
                // Closing the notification drawer reads the cached list again and updates the
                // empty marker, counter and bubble. An exception, such as from a null list, is
                // printed and leaves them as they were.
                if (drawerView.getId() == left_menu.getId()) {
                    try {
                        notification_entities = CashUtils.GetNotificatios();
                        if (notification_entities.size() > 0) {
                            empty_notif.setVisibility(View.GONE);
                        } else {
                            empty_notif.setVisibility(View.VISIBLE);
                        }
                        if (notification_entities.size() > 0) {
                            notification_counter.setText("" + notification_entities.size());
                            notification_counter.setVisibility(View.VISIBLE);
                            notifbubble.setVisibility(View.VISIBLE);
                        } else {

                            notification_counter.setVisibility(View.GONE);
                            notifbubble.setVisibility(View.GONE);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();

                    }
                } else {
                    // performClick runs whatever click listener main_menu has. On tablets that is
                    // the main-menu popover from Apply_tablet_View.
                    onMenuOpen.menuOpen(false);
                    shadow.setVisibility(View.GONE);
                    main_menu.performClick();
                }

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });


        /****** Notification operations **********/
        try {
            // Sets the first badge state. notifbubble and notification_counter are first looked up
            // inside this try, and the drawer and onResume refreshes rely on that lookup having
            // run.
            notification_entities = CashUtils.GetNotificatios();
            if (notification_entities.size() > 0) {
                empty_notif.setVisibility(View.GONE);
            } else {
                empty_notif.setVisibility(View.VISIBLE);
            }

            notifbubble = (ImageView) contentView.findViewById(R.id.notifbubble);
            notification_counter = (TextView) contentView.findViewById(R.id.notification_counter);
            if (notification_entities.size() > 0) {
                notification_counter.setText("" + notification_entities.size());
                notification_counter.setVisibility(View.VISIBLE);
                notifbubble.setVisibility(View.VISIBLE);

            } else {
                notifbubble.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        //initiailze popover  utils
        Apply_tablet_View();

        try {
            System.out.println("track , init footer : from view salik balance ...");
            // Builds the static footer on contentView. onResume builds it again on R.id.mainView,
            // and any failure here is only printed.
            FooterController footer = FooterController.newInstance(Link_Salik_Acount.this, contentView);
            footer.SetUpView_StaticFooter(contentView);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Last step of a successful link. Account, PIN and balance are cached as a SalikItem through
     * CashUtils, the dialog closes, and the saved-accounts screen opens with finish taking this
     * one off the stack.
     */
    @Override
    public void OnSalikOperation_success(String balance, String account_number, String pincode) {
        Log.i("Salik_Job", "OnSalikOperation_success account_number: " + account_number);
        SalikItem salikItem = new SalikItem();
        salikItem.setSalik_number(account_number);
        salikItem.setSalik_pin(pincode);
        salikItem.setSalic_balance(balance);
        CashUtils.cash_this_Salik_card(salikItem);
        if (loadingDialog != null) {
            if (loadingDialog.isShowing())
                loadingDialog.dismiss();
        }
        Intent intent = new Intent(Link_Salik_Acount.this, mysalik.class);
        startActivity(intent);
        overridePendingTransition(R.anim.right_in, R.anim.defff);
        finish();
    }

    /**
     * Shows the generic error popup with an empty title and message, the same way as
     * Failure_balanse.
     */
    @Override
    public void OnSalikOperation_failure(String error) {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing())
                loadingDialog.dismiss();
        }
        PopUp.uiShowError_Portraite(Link_Salik_Acount.this, "", "");
    }

    /**
     * commit is tried first; if it throws, for example after the state has been saved, the replace
     * is redone on a new transaction and committed with possible state loss.
     */
    protected void setFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.isAddToBackStackAllowed();
        // replace swaps whatever R.id.container holds and is not put on the back stack, so back
        // does not undo it.
        fragmentTransaction.replace(R.id.container, fragment);

        try {
            fragmentTransaction.commit();
        }catch (Exception e){
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container, fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Adds the fragment over the current content of R.id.container and records it on the back
     * stack under "frag2", so popBackStack in onBackPressed removes it. It slides in from the
     * right and slides out to the right when popped. If commit throws, a fresh transaction with
     * the same steps is committed allowing state loss.
     */
    protected void addFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.right_in, R.anim.defff, R.anim.defff, R.anim.right_out);
        fragmentTransaction.isAddToBackStackAllowed();
        fragmentTransaction.add(R.id.container, fragment);
        fragmentTransaction.addToBackStack("frag2");
        try {
            fragmentTransaction.commit();
        }catch (Exception e){
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.right_in, R.anim.defff, R.anim.defff, R.anim.right_out);
            fragmentTransaction.add(R.id.container, fragment);
            fragmentTransaction.addToBackStack("frag2");
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Replaces the default back behaviour, so the system back key and both close buttons share
     * this path.
     */
    @Override
    public void onBackPressed() {
        // With the PIN-info fragment on top, popBackStack undoes the add that addFragment
        // recorded. position returns to 0 so the next back closes the screen.
        if (position == 10) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(instance_info);
            fragmentManager.popBackStack();
            position = 0;
        } else if (position == 1) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(instance);
            fragmentManager.popBackStack();
            position = 0;
        } else {
            // With nothing pushed, the activity closes with the slide-down animation that the home
            // button also uses.
            finish();
            overridePendingTransition(R.anim.defff, R.anim.bottom_out);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // RTA.Inforeground is false between onPause and the next onStart or onResume.
        RTA.Inforeground = false;
    }

    @Override
    protected void onResume() {
        // Each time the screen returns, this refreshes the notification badge and rebuilds the
        // footer on R.id.mainView, so changes made on other screens show here.
        super.onResume();
        RTA.Inforeground = true;

        try {
            notification_entities = CashUtils.GetNotificatios();
            if (notification_entities.size() > 0) {
                empty_notif.setVisibility(View.GONE);
            } else {
                empty_notif.setVisibility(View.VISIBLE);
            }

            if (notification_entities.size() > 0) {
                notification_counter.setText("" + notification_entities.size());
                notification_counter.setVisibility(View.VISIBLE);

                notifbubble.setVisibility(View.VISIBLE);

            } else {
                notification_counter.setVisibility(View.GONE);

                notifbubble.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            RelativeLayout mainView = (RelativeLayout) findViewById(R.id.mainView);
            FooterController footer = FooterController.newInstance(Link_Salik_Acount.this, mainView);

            footer.SetUpView_StaticFooter(mainView);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();

        RTA.Inforeground = true;
    }

    /**
     * The ChangeFragment callbacks do nothing on this screen.
     */
    @Override
    public void Replace(int pos, boolean front) {

    }

    @Override
    public void Replace(int pos, boolean front, UserVehicleItem item) {

    }

    @Override
    public void Replace(boolean front, mStoreItem dubaiStoreItem) {

    }

    /**
     * Sets the application context back to the stored locale preference when state is saved; the
     * restore override does the same.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));
    }

    /**
     * This overload only logs the reply. The account flow uses the three-argument form.
     */
    @Override
    public void Success_balanse(String response) {
        Log.i("Salik_Job", response);
    }

    /**
     * Gets the raw balance reply along with the account and PIN that were sent. The reply either
     * ends here with an error popup or moves on to saving the account through
     * SalikBalanceOperationsModel.
     */
    @Override
    public void Success_balanse(String response, String account_number, String Pin_number) {

        Log.i("Salik_Job", response + " ,account_number: "+account_number);

        // Matched case-insensitively on the raw reply: the text "account not found" or that
        // ns:errorCode element leads to the invalid-account popup instead of the generic error.
        if(response.toLowerCase().contains("account not found") || response.toLowerCase().contains("<ns:errorCode>E0046</ns:errorCode>".toLowerCase())){
            Log.i("Salik_Job", "invalid account");
            if (loadingDialog != null) {
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
            }
            //show error
            PopUp.uiShowError_Portraite(Link_Salik_Acount.this,getResources().getString(R.string.sorry),getResources().getString(R.string.invalid_salik));
        }else{
            // parse_data returns the inner result text or "none", and parse_data2 then reads that
            // text as XML.
            String xml2 = parse_data(response);
            if (!xml2.equalsIgnoreCase("none")) {
                SalikItem response_item = parse_data2(xml2);
                Log.i("Salik_Job", "response_item: " + response_item);
                // A reply without a usable Response element ends in the generic failure path.
                if (response_item == null) {
                    Failure_balanse();
                    return;
                }
                // Passes the balance, account and PIN on to be stored. The reply arrives in
                // OnSalikOperation_success or OnSalikOperation_failure, and both of them close the
                // dialog.
                SalikBalanceOperationsModel salikBalanceOperationsModel = new SalikBalanceOperationsModel(RTA.getContext());
                salikBalanceOperationsModel.set_OperationsConnection_delegate(this);
                salikBalanceOperationsModel.saveSalikAccount(response_item.getSalic_balance(), account_number, Pin_number);

            } else {
                Failure_balanse();

            }
        }

    }

    /**
     * Reads the inner result document into a SalikItem. A new item starts at each
     * StatusDescription element with balance "000", CurrentBalance text overwrites that balance,
     * and the item is published only when a Response element ends. A document with no Response, or
     * no StatusDescription before it, therefore yields null. Element names are compared by
     * qualified name, ignoring case.
     */
    private SalikItem parse_data2(String my_response) {

        SAXParserFactory factory = SAXParserFactory.newInstance();
        final String[] xml_balanse = {"none"};
        // One-element arrays let the anonymous handler pass results back to this method, because
        // captured locals must be effectively final.
        final String[] success = new String[1];
        final SalikItem[] item = new SalikItem[1];
        try {
            SAXParser saxParser = factory.newSAXParser();
            DefaultHandler handler = new DefaultHandler() {
                String EnuireResult;
                StringBuffer sbuffer;
                SalikItem salik_item;

                // Every external entity resolves to empty content, so parsing never reads a DTD or
                // file named by the document.
                @Override
                public InputSource resolveEntity(String publicId, String systemId) throws SAXException {
                    // external entities are never loaded
                    return new InputSource(new StringReader(""));
                }

                @Override
                public void startElement(String uri, String localName,
                                         String qName, Attributes attributes)
                        throws SAXException {
                    super.startElement(uri, localName, qName, attributes);
                    // The text buffer restarts at every element start. At an end tag it holds the
                    // text since the most recent start, which for a leaf element is all of its
                    // text.
                    sbuffer = new StringBuffer();
                    if (qName.equalsIgnoreCase("StatusDescription")) {
                        salik_item = new SalikItem();
                        salik_item.setSalic_balance("000");

                    }
                }

                @Override
                public void endElement(String uri, String localName,
                                       String qName) throws SAXException {

                    super.endElement(uri, localName, qName);
                    if (qName.equalsIgnoreCase("StatusDescription")) {
                        success[0] = sbuffer.toString();
                    } else if (qName.equalsIgnoreCase("CurrentBalance")) {
                        salik_item.setSalic_balance(sbuffer.toString());
                    } else if (qName.equalsIgnoreCase("Response")) {
                        item[0] = salik_item;
                    }


                }

                @Override
                public void characters(char[] ch, int start, int length)
                        throws SAXException {
                    super.characters(ch, start, length);

                    sbuffer.append(new String(ch, start, length));

                }

            };
            saxParser.parse(new InputSource(new StringReader(my_response)),
                    handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A status text without the case-sensitive word "Successful" sets the balance to zero. For
        // example, StatusDescription "Successful" with CurrentBalance "25.00" keeps "25.00", while
        // a status of "Failed" returns an item with "000".
        if (item[0] != null && (success[0] == null || !success[0].contains("Successful"))) {
            item[0].setSalic_balance("000");
        }
        return item[0];
    }

    /**
     * Unwraps the reply in two layers: the raw string is a JSON object whose "response" field is
     * an XML document, and the text of its ns:EnquireCustomerBalanceResult element is returned.
     * Bad JSON, a missing field or broken XML is logged and leaves the result at "none", which
     * Success_balanse treats as failure.
     */
    private String parse_data(String my_response) {

        SAXParserFactory factory = SAXParserFactory.newInstance();
        System.out.println("response: " + my_response);
        final String[] result = {"none"};

        try {
            SAXParser saxParser = factory.newSAXParser();
            DefaultHandler handler = new DefaultHandler() {
                String EnuireResult;
                StringBuffer sbuffer;

                @Override
                public InputSource resolveEntity(String publicId, String systemId) throws SAXException {
                    // external entities are never loaded
                    return new InputSource(new StringReader(""));
                }

                @Override
                public void startElement(String uri, String localName,
                                         String qName, Attributes attributes)
                        throws SAXException {
                    super.startElement(uri, localName, qName, attributes);
                    // As in parse_data2, the buffer restarts at every element start, so the result
                    // element must have no child elements for its whole text to be captured.
                    sbuffer = new StringBuffer();
                }

                @Override
                public void endElement(String uri, String localName,
                                       String qName) throws SAXException {

                    super.endElement(uri, localName, qName);
                    if (qName != null)
                        Log.i("qName", qName);
                    if (localName != null)
                        Log.i("localName", localName);

                    String bas24 = sbuffer.toString();

                    // The match uses the prefixed qualified name, ignoring case, so the result is
                    // found only when the element carries the ns prefix. Its text is itself an XML
                    // document, and parse_data2 parses it a second time.
                    if (qName.equalsIgnoreCase("ns:EnquireCustomerBalanceResult")) {
                        EnuireResult = (sbuffer.toString());
                        System.out.println("the substring is : " + EnuireResult);
                        result[0] = EnuireResult;
                    }


                }

                @Override
                public void characters(char[] ch, int start, int length)
                        throws SAXException {
                    super.characters(ch, start, length);

                    sbuffer.append(new String(ch, start, length));

                }

            };

            // The handler is ready before the JSON is read. getString throws when "response" is
            // absent, and then the XML parse is skipped.
            JSONObject jsonObj = new JSONObject(my_response);
            String res = jsonObj.getString("response");
            saxParser.parse(new InputSource(new StringReader(res)),
                    handler);

        } catch (Exception e) {
            System.out.println(e.toString());
            Log.i("ParsingExp", e.toString());

        }
        return result[0];
    }

    /**
     * Called by the balance model on failure and by Success_balanse when the reply cannot be used.
     * It closes the dialog and shows the error popup with an empty title and message.
     */
    @Override
    public void Failure_balanse() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing())
                loadingDialog.dismiss();
        }
        PopUp.uiShowError_Portraite(Link_Salik_Acount.this, "", "");
    }

}
