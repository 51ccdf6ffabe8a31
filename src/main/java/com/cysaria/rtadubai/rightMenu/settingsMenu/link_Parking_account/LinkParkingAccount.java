/*
 * Lets the user type a security code and submit it, together with the cached User, to
 * LinkParkingModel to link a parking account. The model reports the outcome back through the two
 * validateSecurityCode delegate callbacks at the end of the file. The screen extends Dashboard1
 * and reuses its drawers, shadow overlay, main_view container and empty-notification view. It
 * inflates a tablet or phone layout into main_view and refreshes the notification bubble from
 * CashUtils in onCreate, onResume and on left-drawer close. A successful link only sets
 * backtoHome, and the next onResume then finishes the screen.
 */
package com.cysaria.rtadubai.rightMenu.settingsMenu.link_Parking_account;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.User;
import com.cysaria.rtadubai.backend.Model.LinkParkingModel;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.PopoverView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomProgressDialog;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.footerUtils.FooterController;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;

import java.util.ArrayList;

/**
 * Implements the LinkParkingModel delegate so the model can call On_validateSecurityCode_Success
 * or On_validateSecurityCode_Failure on this activity after onCreate registers it.
 */
public class LinkParkingAccount extends Dashboard1 implements LinkParkingModel.validateSecurityCode_delegate{
    private CustomFontTextView clickTextAr ;
    private ImageView  exitButtomAr ,icon_info , icon_setting , icon_mainMenu , icon_personal, notifbubble ;
    private RelativeLayout more_info_menu , setting_menu , Personal_menu ;
    private TextView numberofnotifications;
    /**
     * Root of the inflated content layout; findViews, Apply_tablet_View and most lookups in
     * onCreate search inside it, so it must be set before any of them run.
     */
    private View v ;
    private RelativeLayout sub_menu ;
    private FrameLayout sub_notifmenu;
    private RelativeLayout sub_close_noti ;
    private ArrayList<Notification_item> notification_entities;
    private TextView notification_counter;
    /**
     * Created in onCreate with this activity as its delegate; the save button is the only caller
     * of validateSecurityCode here.
     */
    private LinkParkingModel linkParkingModel ;
    /**
     * Shown when a non-empty code is submitted and dismissed in both delegate callbacks, so each
     * request ends with one of them being called.
     */
    private ProgressDialog progressDialog ;
    private EditText otp_text ;
    private LayoutInflater inflater ;
    private CustomFontTextView save_button ,header_text ;

    /**
     * Set to true only by a successful validation; onResume checks it and finishes the activity.
     * It is a Boolean object, so onResume tests it for null before comparing.
     */
    private Boolean backtoHome =false ;
    /**
     * Hides the soft keyboard for the window that holds the current focus. getCurrentFocus returns
     * null when no view has focus, and the NullPointerException that follows is swallowed by the
     * empty catch, so the call then does nothing.
     */
    public static void hideSoftKeyboard(Activity activity) {
        try {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) activity.getSystemService(
                            Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception ex) {

        }
    }

    /**
     * Walks the view tree depth first from the given view. It attaches a keyboard-hiding touch
     * listener to every view that is not an EditText, so touching anywhere outside a text box
     * dismisses the keyboard. Any touch listener already set on those views is replaced.
     */
    @Override
    public void setupUI(View view) {

        //Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {

            view.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(LinkParkingAccount.this);
                    // Returning false leaves the touch unconsumed, so buttons still receive their
                    // normal clicks after the keyboard is hidden.
                    return false;
                }

            });
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {

            // Each child is recursed into, so nested containers and their leaves are covered, not
            // just direct children.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {

                View innerView = ((ViewGroup) view).getChildAt(i);

                setupUI(innerView);
            }
        }
    }

    private ImageView exitButtom ;
    private CustomFontTextView clickText ;
    /**
     * Binds widgets from v, so it must run after inflation in onCreate. shadow is not declared in
     * this class and is assigned into the inherited Dashboard1 field.
     */
    private void findViews (){
        notifbubble = (ImageView) v.findViewById(R.id.notifbubble);
        clickText = (CustomFontTextView) v.findViewById(R.id.click_text);
        exitButtom = (ImageView) v.findViewById(R.id.exit_buttom);
        clickTextAr = (CustomFontTextView) v.findViewById(R.id.click_text_ar);
        exitButtomAr = (ImageView) v.findViewById(R.id.exit_buttom_ar);
        shadow = (RelativeLayout) v.findViewById(R.id.shadow);
        otp_text=(EditText)v.findViewById(R.id.opt_text);
        save_button = (CustomFontTextView)v.findViewById(R.id.save_button) ;
        header_text = (CustomFontTextView)v.findViewById(R.id.header_text) ;
    }


    /**
     * On a tablet, binds the four header buttons and gives each one a listener that opens a
     * PopoverView. The popover is anchored at the tapped view's frame inside the R.id.rel
     * FrameLayout, and its string key and size come from RTA. While a popover is open the tapped
     * icon is tinted grey; popoverViewDidDismiss restores the tint. On a phone nothing is bound,
     * and only a log line is printed.
     */
    private void Apply_tablet_View (){
        if ( RTA.isTablet()){
            System.out.println("LinkParkingAccount.Apply_tablet_View :  used is tablet " );
            more_info_menu = (RelativeLayout)v.findViewById(R.id.menu) ;
            setting_menu = (RelativeLayout)v.findViewById(R.id.settings) ;
            Personal_menu= (RelativeLayout)v.findViewById(R.id.personal_menu)  ;
            main_menu= (RelativeLayout)v.findViewById(R.id.main_menu);
            icon_info= (ImageView)v.findViewById(R.id.icon_info);
            icon_personal = (ImageView)v.findViewById(R.id.icon_personal)  ;
            icon_setting= (ImageView)v.findViewById(R.id.icon_setting) ;
            icon_mainMenu= (ImageView)v.findViewById(R.id.icon_mainMenu) ;
            more_info_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The v parameter here is the tapped button and shadows the v field, so
                    // findViewById runs on the activity window, not on the inflated layout.
                    FrameLayout v1 = (FrameLayout)findViewById(R.id.rel);
                    PopoverView pop = new PopoverView("info" ,getSupportFragmentManager() , LinkParkingAccount.this , RTA.getContext() , R.layout.popover_moreinfo );
                    pop.setContentSizeForViewInPopover(new Point(RTA.popover_more_info_width, RTA.popover_more_info_height));
                    icon_info.setColorFilter(Color.parseColor("#9f9f9f"));
                    pop.setDelegate(LinkParkingAccount.this);
                    pop.showPopoverFromRectInViewGroup(v1, PopoverView.getFrameForView(v),
                            1, true);
                }
            });
            setting_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout v1 = (FrameLayout)findViewById(R.id.rel);
                    PopoverView pop = new PopoverView("setting" ,getSupportFragmentManager() , LinkParkingAccount.this , RTA.getContext() , R.layout.popover_moreinfo );
                    pop.setContentSizeForViewInPopover(new Point(RTA.popover_settings_width, RTA.popover_settings_height));
                    icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));
                    pop.setDelegate(LinkParkingAccount.this);
                    pop.showPopoverFromRectInViewGroup(v1, PopoverView.getFrameForView(v),
                            1, true);
                }
            });
            Personal_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout v1 = (FrameLayout)findViewById(R.id.rel);
                    PopoverView pop = new PopoverView("personal" ,getSupportFragmentManager() , LinkParkingAccount.this , RTA.getContext() , R.layout.popover_moreinfo );
                    // The personal popover has the same width in both cases; only its height
                    // changes, using the logged-in value when RTA.loggedin is true and the guest
                    // value otherwise.
                    if ( RTA.loggedin){
                        pop.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_loggedin));
                    }else{
                        pop.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_guest));
                    }
                    icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));
                    pop.setDelegate(LinkParkingAccount.this);
                    pop.showPopoverFromRectInViewGroup(v1, PopoverView.getFrameForView(v),
                            1, true);
                }
            });
            main_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout v1 = (FrameLayout)findViewById(R.id.rel)  ;
                    PopoverView pop = new PopoverView("mainMenu" ,getSupportFragmentManager() , LinkParkingAccount.this , RTA.getContext() , R.layout.popover_moreinfo );
                    pop.setContentSizeForViewInPopover(new Point(RTA.popover_mainMenu_width, RTA.popover_mainMenu_height));
                    pop.setDelegate(LinkParkingAccount.this);
                    icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f"));
                    pop.showPopoverFromRectInViewGroup(v1, PopoverView.getFrameForView(v),
                            1, true);
                }
            });
        }else{
            System.out.println("LinkParkingAccount.Apply_tablet_View :  used is Mobile " );
        }
    }

    /**
     * Dims the screen with the shadow overlay while a popover is open; popoverViewDidDismiss hides
     * it again.
     */
    @Override
    public void popoverViewWillShow(PopoverView view) {
        System.out.println("LinkParkingAccount.popoverViewWillShow" );
        shadow.setVisibility(View.VISIBLE);
    }

    @Override
    public void popoverViewDidShow(PopoverView view) {
        System.out.println("LinkParkingAccount.popoverViewDidShow" );

    }

    @Override
    public void popoverViewWillDismiss(PopoverView view) {
        System.out.println("LinkParkingAccount.popoverViewWillDismiss" );

    }

    /**
     * The tapped icon is not recorded, so all four icons are reset to white. This relies on
     * Apply_tablet_View having bound them, which only happens on a tablet.
     */
    @Override
    public void popoverViewDidDismiss(PopoverView view) {
        System.out.println("LinkParkingAccount.popoverViewDidDismiss" );
        icon_info.setColorFilter(Color.parseColor("#ffffff"));
        icon_mainMenu.setColorFilter(Color.parseColor("#ffffff"));
        icon_personal.setColorFilter(Color.parseColor("#ffffff"));
        icon_setting.setColorFilter(Color.parseColor("#ffffff"));
        shadow.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is inflated before super.onCreate and added to main_view only after it,
        // once the superclass has run its own setup.
        inflater  = ( LayoutInflater ) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (RTA.isTablet()){
            v = inflater.inflate(R.layout.activity_link_parking_account_tab, null, false);
        }else{
            v = inflater.inflate(R.layout.activity_link_parking_account, null, false);
        }
        super.onCreate(savedInstanceState);
        main_view.addView(v);
        findViews();
        // Only the subtree under R.id.rel gets the keyboard-hiding touch handling.
        setupUI(v.findViewById(R.id.rel));
        progressDialog =  CustomProgressDialog.ctor(LinkParkingAccount.this) ;
        linkParkingModel = new LinkParkingModel(this) ;
        // The delegate is registered before any listener is attached, so a save click can never
        // reach the model without a receiver for its result.
        linkParkingModel.set_validateSecurityCode_delegate(this);
        shadow = (RelativeLayout)v.findViewById(R.id.shadow);
        // This lookup goes through the activity window rather than v, so the notification button
        // may live in the superclass layout.
        sub_notifmenu =(FrameLayout) findViewById(R.id.notifmenu);
        shadow = (RelativeLayout)v.findViewById(R.id.shadow);
        sub_close_noti = (RelativeLayout) v.findViewById(R.id.closenotimenu);
        // The close overlay is shown only while the left (notification) drawer is open. Tapping it
        // hides the overlay and closes that drawer.
        sub_close_noti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sub_close_noti.setVisibility(View.GONE);
                mDrawerLayout.closeDrawer(Gravity.LEFT);
            }
        });
        sub_menu = (RelativeLayout)findViewById(R.id.menu);
        sub_notifmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sub_close_noti.setVisibility(View.VISIBLE);
                mDrawerLayout.openDrawer(Gravity.LEFT);
            }
        });
        // Opens the right drawer, dims the screen and tells RTA.onMenuOpen that the menu is open;
        // onDrawerClosed reverses the last two steps.
        sub_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.openDrawer(Gravity.RIGHT);
                shadow.setVisibility(View.VISIBLE);
                RTA.onMenuOpen.menuOpen(true);

            }
        });
        RelativeLayout home = (RelativeLayout)v.findViewById(R.id.home);
        // Sets the shared pager index to the dashboard page before starting Dashboard1, then
        // finishes this screen so it is not left on the back stack.
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RTA.pager_index = (RTA.index_Dashboard_fra);
                Intent i = new Intent(LinkParkingAccount.this, Dashboard1.class);
                startActivity(i);
                LinkParkingAccount.this.overridePendingTransition(R.anim.left_in, R.anim.right_out);
                finish();
            }
        });
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Drawers are told apart by comparing ids with the inherited left_menu: the left
                // one is the notification list, and any other drawer is logged as the main
                // navigator.
                if (drawerView.getId() == left_menu.getId()){
                    GTM.newInstance(RTA.getContext()).Push_Notification_Navigator("Notification");
                }else{
                    GTM.newInstance(RTA.getContext()).Push_Humburger_MainNavigator("My Dashboards");
                }
            }
            @Override
            public void onDrawerClosed(View drawerView) {
                sub_close_noti.setVisibility(View.GONE);
                // Closing the notification drawer re-reads the cached notifications. The empty
                // view, counter and bubble then match the current count, for example showing "3"
                // for three items or hiding both counter and bubble for zero.
                if (drawerView.getId() == left_menu.getId()){
                    System.out.println("push , not in the notification closed   .....");
                    try {
                        notification_entities = CashUtils.GetNotificatios();
                        if (notification_entities.size()>0){
                            empty_notif.setVisibility(View.GONE);
                        }else{
                            empty_notif.setVisibility(View.VISIBLE);
                        }
                        if ( notification_entities.size()>0){
                            notification_counter.setText(""+notification_entities.size());
                            notification_counter.setVisibility(View.VISIBLE);
                            notifbubble.setVisibility(View.VISIBLE);
                        }
                        else{
                            notification_counter.setVisibility(View.GONE);
                            notifbubble.setVisibility(View.GONE);
                        }
                    }catch (Exception ex){
                        System.out.println("push , exception ...");
                        ex.printStackTrace();
                    }
                }else{
                    // Closing the other drawer clears the menu-open state and the shadow, then
                    // simulates a tap on main_menu. On a tablet that tap runs the popover listener
                    // set in Apply_tablet_View.
                    onMenuOpen.menuOpen(false);
                    shadow.setVisibility(View.GONE);
                    LinkParkingAccount.this.main_menu.performClick();
                }
            }
            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
        // Runs after the drawer listener is installed, so the main_menu tapped from onDrawerClosed
        // already has its tablet listener.
        Apply_tablet_View();
        exitButtom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        exitButtomAr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Styling is reset to normal before each check, so a previous error look is cleared. An
        // empty code (length 0) turns the field border and header red without sending anything.
        // Any other text, even a single space, shows the progress dialog and is sent with the
        // cached User.
        save_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                header_text.setTextColor(Color.BLACK);
                otp_text.setBackgroundResource(R.drawable.edit_texttttt);
                if (otp_text.getText().toString().length()>0){
                    progressDialog.show();
                    User user = CashUtils.GetUser();
                    linkParkingModel.validateSecurityCode(user , otp_text.getText().toString());
                }else{
                    otp_text.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                    header_text.setTextColor(Color.RED);
                }
            }
        });
        // Sets the initial notification state. Unlike onResume and the drawer-close handler, an
        // empty list leaves the counter and bubble at their layout default visibility.
        // notification_counter is first bound here, and the later refreshes depend on that.
        try {
            notification_entities = CashUtils.GetNotificatios();
            System.out.println("push , not and size : "+notification_entities.size());
            if (notification_entities.size()>0){
                empty_notif.setVisibility(View.GONE);
            }else{
                empty_notif.setVisibility(View.VISIBLE);
            }
            notifbubble = (ImageView) v.findViewById(R.id.notifbubble);
            notification_counter = (TextView)v.findViewById(R.id.notification_counter);
            if ( notification_entities.size()>0){
                System.out.println("push , not and size 1: "+notification_entities.size());
                notification_counter.setText(""+notification_entities.size());
                notification_counter.setVisibility(View.VISIBLE);
                notifbubble.setVisibility(View.VISIBLE);
            }else{
                System.out.println("push , not and size 2: "+notification_entities.size());
            }
        }catch (Exception ex){ex.printStackTrace();}

        // Footer setup failures are only printed, so the rest of the screen still works without a
        // footer.
        try {
            FooterController.newInstance(this ,v)
                    .SetUpView_StaticFooter(v);
        }catch (Exception ex){ex.printStackTrace();}

    }
    /**
     * Hides the dimming overlay whenever a started activity returns, whatever its result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        shadow.setVisibility(View.GONE );
    }


    /**
     * Closes every drawer when the screen stops, so it never comes back with a drawer still open.
     */
    @Override
    protected void onStop() {
        super.onStop();
        mDrawerLayout.closeDrawers();
    }

    /**
     * Reports RESULT_OK with an "ok" extra to whichever activity started this one, then closes
     * with a slide-out animation.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK, new Intent().putExtra("ok", "ok"));
        finish();
        overridePendingTransition(R.anim.defff, R.anim.right_out);
    }

    /**
     * Re-applies the locale stored in shared preferences, so the language chosen in the app stays
     * in effect across state saving.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));
    }

    /**
     * Applies the same locale from shared preferences when state is restored.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));
    }

    /**
     * Clears the global foreground flag; onStart and onResume set it back to true.
     */
    @Override
    protected void onPause() {
        super.onPause();
        RTA.Inforeground = false;
    }

    /**
     * Hides any leftover shadow and refreshes the notification state on every return to the
     * screen. After a successful link it finishes the activity instead of staying on it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        shadow.setVisibility( View.GONE);
        RTA.Inforeground = true ;
        System.out.println("push , not in the resume  .....");
        try {
            notification_entities = CashUtils.GetNotificatios();
            if (notification_entities.size()>0){empty_notif.setVisibility(View.GONE);}else{empty_notif.setVisibility(View.VISIBLE);}
            // Like the drawer-close handler, this hides the counter and bubble when the list
            // becomes empty.
            if ( notification_entities.size()>0){
                notification_counter.setText(""+notification_entities.size());
                notification_counter.setVisibility(View.VISIBLE);
                notifbubble.setVisibility(View.VISIBLE);
            }else{
                notification_counter.setVisibility(View.GONE);
                notifbubble.setVisibility(View.GONE);
            }
        }catch (Exception ex){
            System.out.println("push , exception ...");
            ex.printStackTrace();
        }
        // backtoHome is true only after On_validateSecurityCode_Success has run, so a failed or
        // untried validation leaves the screen open.
        if ( backtoHome!=null && backtoHome == true){
            System.out.println("LinkParkingAccount.onResume");
            LinkParkingAccount.this.overridePendingTransition(R.anim.right_in, R.anim.defff);
            finish();
        }else{
            System.out.println("LinkParkingAccount.onResume , , , , " );
        }
        // The static footer is rebuilt on every resume as well as in onCreate.
        try {
            FooterController.newInstance(this ,v)
                    .SetUpView_StaticFooter(v);
        }catch (Exception ex){ex.printStackTrace();}
    }

    @Override
    protected void onStart() {
        super.onStart();
        System.out.println("push , not onStart true");
        RTA.Inforeground = true ;
    }

    /**
     * The success message reuses the error popup helper with the congratulation strings. The
     * activity is not finished here; setting backtoHome defers closing to the next onResume.
     */
    @Override
    public void On_validateSecurityCode_Success() {
        System.out.println("parking track ,  LinkParkingAccount.On_validateSecurityCode_Success");
        progressDialog.dismiss();
        PopUp.uiShowError_Portraite(this, getResources().getString(R.string.congrade_payment),
                getResources().getString(R.string.youhavelinked));
        backtoHome = true ;
    }

    /**
     * A non-empty message is shown under the "sorry" title. An empty message (length 0) shows the
     * popup with both title and body empty.
     */
    @Override
    public void On_validateSecurityCode_Failure(String error) {
        System.out.println("LinkParkingAccount.On_validateSecurityCode_Failure : "+error);
        progressDialog.dismiss();
        if (error.length()>0){
            PopUp.uiShowError_Portraite(this, getResources().getString(R.string.sorry),
                    error);
        }else{
            PopUp.uiShowError_Portraite(this, "","");
        }
    }
}
