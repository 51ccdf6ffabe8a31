/*
 * Runs the Salik top-up form screen. onCreate inflates a phone or tablet layout and attaches it to
 * the inherited main_view. It fills the account and PIN fields from a notification extra or from
 * the cached Salik list, and wires the drawers, the header popovers, the info fragment and the
 * submit button. On submit, the three field values are copied into the public static fields and
 * checked for length. A valid form starts the accept activity for a result, with the shadow
 * overlay shown until onActivityResult hides it. The position and Instance fields link the info
 * icons to onBackPressed, and onResume refreshes the notification badge and the footer.
 */
package com.cysaria.rtadubai.serviceDashboard.salik;

import android.app.Activity;
import android.content.Context;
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.SalikItem;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.PopoverView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.footerUtils.FooterController;
import com.cysaria.rtadubai.projectUtils.local_Notifications_Utils.NotificationJsonUtils;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Uses main_view, mDrawerLayout, left_menu, empty_notif, main_menu, onMenuOpen and shadowwww
 * without declaring them, so they come from Dashboard1 or its ancestors.
 */
public class Top_up_salik extends Dashboard1 {

    /**
     * Set from the three fields at the start of every submit, before validation runs, so they hold
     * the last entered values even when the form is rejected. account_number comes from the
     * account field, voucher_number from the 4-character PIN field and pin_number from the
     * 12-character recharge field.
     */
    public static String account_number, voucher_number, pin_number;


    /**
     * salik_account_number_edit must have at least 8 characters and must not start with 0.
     * salik_edit_text is the field whose value must be exactly 4 characters long.
     */
    private EditText salik_account_number_edit,salik_edit_text;

    /**
     * Assigned only inside the try block near the end of onCreate. onResume and the drawer-close
     * handler use it inside their own try blocks.
     */
    private TextView notification_counter;
    private ScrollView main_scroller;
    /**
     * Labels above the three fields. Each submit first resets them to black with their plain text,
     * then turns any failing one red with a length hint added.
     */
    private CustomFontTextView warninig,salik_acco,salik_text,salik_recharge_text;
    private AutoCompleteTextView myAutoComplete;
    private EditText salik_recharge_edit;
    private ImageView exit_but,exit_but_ar,info_left,info_right;
    private CustomFontTextView top_text,top_text_ar;
    private CustomFontTextView salik_account_number_textView_;

    private LayoutInflater inflater;
    /**
     * Root of the inflated layout. Every view lookup in onCreate and Apply_tablet_View searches
     * this view, so it must be inflated before either runs.
     */
    private View v;
    /**
     * Dimming overlay. It is shown while a popover, the right drawer or the accept activity is up,
     * and hidden when the popover is dismissed, when the drawer closes, on any activity result and
     * in onStop.
     */
    private View shadow;
    private RelativeLayout more_info_menu,setting_menu,Personal_menu;
    private ImageView icon_info,icon_personal,icon_setting,icon_mainMenu;
    private FrameLayout sub_notifmenu;
    private RelativeLayout sub_close_noti,sub_menu;
    private ImageView notifbubble;
    private ArrayList<Notification_item> notification_entities;

    private FragmentTransaction fragmentTransaction;

    /**
     * 1 while an info fragment added by an info icon may be on the back stack, 0 otherwise.
     * onBackPressed pops the fragment when this is 1 and finishes the screen when it is 0.
     */
    private int position=0 ;
    /**
     * The most recent SalikTopUpPinInfo added by an info icon. Each tap creates a new one and
     * overwrites this reference.
     */
    private SalikTopUpPinInfo Instance;


    /**
     * Hides the keyboard for the currently focused view. When nothing has focus, getCurrentFocus
     * returns null, and the resulting exception is caught and ignored, so the call does nothing.
     */
    public static void hideSoftKeyboard(Activity activity) {
        if (activity != null) {
            try {
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            } catch (Exception e) {}
        }
    }

    /**
     * Walks the view tree recursively. Every view that is not an EditText gets a touch listener
     * that hides the keyboard, so tapping outside a field dismisses it while tapping a field keeps
     * it open. Containers get the listener and also pass each child back into this method. Setting
     * the listener replaces any touch listener the view already had.
     */
    @Override
    public void setupUI(View view) {
        //Set up touch listener for non-text box views to hide keyboard.
        if(!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(Top_up_salik.this);
                    // Returning false leaves the touch unconsumed, so the view still handles its
                    // own clicks and scrolling.
                    return false;
                }
            });
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {

                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    /**
     * Does anything only on tablets. It looks up the four header buttons and their icons, and
     * gives each button a click handler that opens a new PopoverView. Each popover gets its own
     * key string and the shared popover_moreinfo layout, is sized from RTA constants, and is
     * anchored at the tapped button inside the R.id.rel frame. This activity is set as the
     * delegate, so the popoverView* callbacks below run. The icon fields are assigned only here.
     */
    private void Apply_tablet_View()
    {
        if (RTA.isTablet())
        {
            System.out.println("Top_up_salik.Apply_tablet_View :  used is tablet ");

            more_info_menu=(RelativeLayout) v.findViewById(R.id.menu);
            setting_menu=(RelativeLayout) v.findViewById(R.id.settings);
            Personal_menu=(RelativeLayout) v.findViewById(R.id.personal_menu);
            // Reassigns the inherited main_menu to this layout's button. onDrawerClosed later
            // calls performClick on it when the right drawer closes.
            main_menu=(RelativeLayout)v.findViewById(R.id.main_menu);

            icon_info=(ImageView) v.findViewById(R.id.icon_info);
            icon_personal=(ImageView)v.findViewById(R.id.icon_personal);
            icon_setting=(ImageView)v.findViewById(R.id.icon_setting);
            icon_mainMenu=(ImageView)v.findViewById(R.id.icon_mainMenu);


            more_info_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Looked up on the activity's window rather than on v. It is the view group
                    // the popover is drawn into.
                    FrameLayout in_souce = (FrameLayout) findViewById(R.id.rel);
                    PopoverView pop = new PopoverView("info",getSupportFragmentManager() ,Top_up_salik.this, RTA.getContext(), R.layout.popover_moreinfo);
                    pop.setContentSizeForViewInPopover(new Point(RTA.popover_more_info_width,RTA.popover_more_info_height));

                    // Greys the icon while its popover is open. popoverViewDidDismiss turns it
                    // back to white.
                    icon_info.setColorFilter(Color.parseColor("#9f9f9f"));

                    pop.setDelegate(Top_up_salik.this);
                    pop.showPopoverFromRectInViewGroup(in_souce,PopoverView.getFrameForView(v),1,true);
                }
            });


            setting_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout in_souce = (FrameLayout) findViewById(R.id.rel);
                    PopoverView pop = new PopoverView("setting", getSupportFragmentManager(), Top_up_salik.this, RTA.getContext(), R.layout.popover_moreinfo);
                    pop.setContentSizeForViewInPopover(new Point(RTA.popover_settings_width, RTA.popover_settings_height));

                    icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));

                    pop.setDelegate(Top_up_salik.this);
                    pop.showPopoverFromRectInViewGroup(in_souce, PopoverView.getFrameForView(v), 1, true);
                }
            });


            Personal_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout in_souce = (FrameLayout) findViewById(R.id.rel);
                    PopoverView pop = new PopoverView("personal", getSupportFragmentManager(), Top_up_salik.this, RTA.getContext(), R.layout.popover_moreinfo);

                    // A logged-in user gets a popover of a different height from a guest, using
                    // RTA.popover_personal_height_loggedin or RTA.popover_personal_height_guest.
                    if (RTA.loggedin) {
                        pop.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_loggedin));
                    } else {
                        pop.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_guest));
                    }

                    icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));

                    pop.setDelegate(Top_up_salik.this);
                    pop.showPopoverFromRectInViewGroup(in_souce, PopoverView.getFrameForView(v), 1, true);
                }
            });



            main_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout in_souce = (FrameLayout) findViewById(R.id.rel);
                    PopoverView pop = new PopoverView("mainMenu", getSupportFragmentManager(), Top_up_salik.this, RTA.getContext(), R.layout.popover_moreinfo);

                    pop.setContentSizeForViewInPopover(new Point(RTA.popover_mainMenu_width, RTA.popover_mainMenu_height));

                    pop.setDelegate(Top_up_salik.this);
                    icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f"));
                    pop.showPopoverFromRectInViewGroup(in_souce, PopoverView.getFrameForView(v), 1, true);
                }
            });
        }
        else
        {
            System.out.println("Top_up_salik.Apply_tablet_View :  used is Mobile ");
        }
    }

    /**
     * Shows the shadow overlay before the popover appears. popoverViewDidDismiss hides it again.
     */
    public void popoverViewWillShow(PopoverView view) {
        System.out.println("Top_up_salik.popoverViewWillShow");
        shadow.setVisibility(View.VISIBLE);

    }

    public void popoverViewDidShow(PopoverView view) {
        System.out.println("Top_up_salik.popoverViewDidShow");
    }

    public void popoverViewWillDismiss(PopoverView view) {
        System.out.println("Top_up_salik.popoverViewWillDismiss");
    }

    /**
     * Sets all four header icons back to white without checking which popover closed, which undoes
     * whichever grey tint was applied on open.
     */
    public void popoverViewDidDismiss(PopoverView view) {
        System.out.println("Top_up_salik.popoverViewDidDismiss");
        icon_info.setColorFilter(Color.parseColor("#ffffff"));
        icon_mainMenu.setColorFilter(Color.parseColor("#ffffff"));
        icon_personal.setColorFilter(Color.parseColor("#ffffff"));
        icon_setting.setColorFilter(Color.parseColor("#ffffff"));
        shadow.setVisibility(View.GONE);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The tablet and phone layouts are looked up with the same ids for the rest of onCreate,
        // so any id used below must exist in both.
        if (RTA.isTablet())
        {
            v=  inflater.inflate(R.layout.activity_top_up_salik_tab,null,false);
        }
        else
        {
            v=  inflater.inflate(R.layout.activity_top_up_salik,null,false);

        }

        salik_account_number_edit = (EditText) v.findViewById(R.id.salik_account_number_edit);
        info_left = (ImageView) v.findViewById(R.id.info_left);
        info_right = (ImageView) v.findViewById(R.id.info_right);
        // Installs the keyboard-hiding touch listeners on the R.id.relllllll subtree before v is
        // attached to main_view.
        setupUI(v.findViewById(R.id.relllllll));
        main_view.addView(v);

        shadow = (RelativeLayout) v.findViewById(R.id.shadow);
        RelativeLayout home = (RelativeLayout) v.findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Sets the pager index to the dashboard page before starting Dashboard1. It then
                // finishes this screen so it does not stay underneath.
                RTA.pager_index = RTA.index_Dashboard_fra;
                Intent i = new Intent(Top_up_salik.this, Dashboard1.class);
                startActivity(i);
                overridePendingTransition(R.anim.defff, R.anim.bottom_out);
                finish();
            }
        });


        sub_notifmenu = (FrameLayout) v.findViewById(R.id.notifmenu);
        shadow = (RelativeLayout) v.findViewById(R.id.shadow);
        sub_close_noti = (RelativeLayout) v.findViewById(R.id.closenotimenu);
        // sub_close_noti is a full overlay shown while the left notification drawer is open.
        // Tapping it hides the overlay and closes the drawer.
        sub_close_noti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sub_close_noti.setVisibility(View.GONE);
                mDrawerLayout.closeDrawer(Gravity.LEFT);
            }
        });


        sub_menu = (RelativeLayout) v.findViewById(R.id.menu);
        sub_notifmenu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                sub_close_noti.setVisibility(View.VISIBLE);
                mDrawerLayout.openDrawer(Gravity.LEFT);



            }
        });
        // On tablets, R.id.menu is the same view that Apply_tablet_View looks up later. Its
        // setOnClickListener call there replaces this drawer-opening listener with the info
        // popover.
        sub_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.openDrawer(Gravity.RIGHT);
                shadow.setVisibility(View.VISIBLE);
                RTA.onMenuOpen.menuOpen(true);
            }
        });



        // Analytics
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            // Compares ids with left_menu to tell the left notification drawer from the right menu
            // drawer, and sends a different GTM navigation event for each.
            @Override
            public void onDrawerOpened(View drawerView) {
                if (drawerView.getId() == left_menu.getId()) {
                    GTM.newInstance(RTA.getContext()).Push_Notification_Navigator("Notification");
                }
                else
                {
                    GTM.newInstance(RTA.getContext()).Push_Humburger_MainNavigator("My Dashboards");
                }
            }

            // Closing the left drawer re-reads the cached notifications and updates the empty
            // placeholder, counter and bubble. For example, 3 cached items show "3" and both
            // badges, while 0 hides them. Closing the right drawer reports the menu closed, hides
            // the shadow and clicks main_menu.
            @Override
            public void onDrawerClosed(View drawerView) {

                sub_close_noti.setVisibility(View.GONE);
                if (drawerView.getId() == left_menu.getId()) {
                    try {
                        notification_entities = CashUtils.GetNotificatios();
                        if (notification_entities.size() > 0)
                            empty_notif.setVisibility(View.GONE);
                        else
                            empty_notif.setVisibility(View.VISIBLE);

                        if (notification_entities.size() > 0) {
                            notification_counter.setText("" + notification_entities.size());
                            notification_counter.setVisibility(View.VISIBLE);
                            notifbubble.setVisibility(View.VISIBLE);
                        } else {
                            notification_counter.setVisibility(View.GONE);
                            notifbubble.setVisibility(View.GONE);
                        }
                    } catch (Exception ex) {
                        // A failure while reading the cache or updating the badge views is only
                        // printed, and the badge is left as it was.
                        ex.printStackTrace();
                    }

                }
                else{


                    onMenuOpen.menuOpen(false);
                    shadow.setVisibility(View.GONE);
                    main_menu.performClick();

                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        // Must run after v and shadow are set, because the popover handlers and their delegate
        // callbacks use both.
        Apply_tablet_View();


        salik_edit_text = (EditText) v.findViewById(R.id.salik_edit_text);
        main_scroller=(ScrollView)v.findViewById(R.id.main_scroller);

        salik_recharge_edit = (EditText) v.findViewById(R.id.salik_recharge_edit);



        exit_but = (ImageView) v.findViewById(R.id.exit_buttom);
        top_text = (CustomFontTextView) v.findViewById(R.id.top_text);

        exit_but_ar = (ImageView) v.findViewById(R.id.exit_buttom_ar);
        top_text_ar = (CustomFontTextView) v.findViewById(R.id.top_text_ar);

        // The optional "salik_form" extra holds a notification's inner JSON (SalikNumber, SalikPin),
        // read into a SalikItem. That item fills the account and PIN fields. Bad or missing JSON is
        // printed and skipped, and the form stays empty.
        String salik_form = getIntent().getStringExtra("salik_form");
        if (salik_form != null) {
            try {
                SalikItem salikItem = NotificationJsonUtils.GetSalikitem(new JSONObject(salik_form));
                salik_account_number_edit.setText(salikItem.getSalik_number());
                salik_edit_text.setText(salikItem.getSalik_pin());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // The en, ru and hi locales use the left-to-right arrangement: the first exit button and
        // title, left-aligned field text, and the info icon on the right. The ar locale mirrors
        // all of these. Any other locale matches neither branch and keeps the layout's own
        // visibility and gravity. Each branch also writes the value shown into RTA.my_language.
        if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {

            RTA.my_language = "ar";
            exit_but.setVisibility(View.VISIBLE);
            top_text.setVisibility(View.VISIBLE);
            exit_but_ar.setVisibility(View.GONE);
            top_text_ar.setVisibility(View.GONE);

            salik_account_number_edit.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
            salik_edit_text.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
            salik_recharge_edit.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);

            info_left.setVisibility(View.GONE);
            info_right.setVisibility(View.VISIBLE);
        }  else if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("ar")) {

            RTA.my_language = "en";
            exit_but.setVisibility(View.GONE);
            top_text.setVisibility(View.GONE);
            exit_but_ar.setVisibility(View.VISIBLE);
            top_text_ar.setVisibility(View.VISIBLE);

            salik_account_number_edit.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);

            salik_edit_text.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
            salik_recharge_edit.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);

            info_left.setVisibility(View.VISIBLE);
            info_right.setVisibility(View.GONE);

        }
        // Both info icons behave the same way. Each creates a fresh SalikTopUpPinInfo, marks
        // position as 1 for onBackPressed, and adds the fragment over the form on the back stack.
        info_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Instance = new SalikTopUpPinInfo();
                position = 1;
                addFragment(Instance);
            }
        });
        info_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Instance = new SalikTopUpPinInfo();
                position = 1;
                addFragment(Instance);
            }
        });

        // When the recharge field gains focus, scrolls to y = the scroller's bottom coordinate.
        // ScrollView clamps this to its largest scroll offset, so the form ends scrolled to the
        // end.
        salik_recharge_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditText input = (EditText)v;
                if( input==salik_recharge_edit&& hasFocus) {
                    main_scroller.scrollTo(0, main_scroller.getBottom());
                }
            }
        });

        exit_but.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // overridePendingTransition after finish applies the slide-down exit animation to
                // this screen.
                finish();
                overridePendingTransition(R.anim.defff, R.anim.bottom_out);

            }
        });
        exit_but_ar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.defff, R.anim.bottom_out);

            }
        });

        main_scroller=(ScrollView)v.findViewById(R.id.main_scroller);
        warninig=(CustomFontTextView) v.findViewById(R.id.warninig);
        // INVISIBLE keeps the warning's space in the layout, unlike GONE.
        warninig.setVisibility(View.INVISIBLE);
        RelativeLayout oyk = (RelativeLayout) v.findViewById(R.id.mainLayout);
        // Moves the initial focus onto the root layout, if it is focusable, so no input field
        // starts focused.
        oyk.requestFocus();
        salik_acco=(CustomFontTextView)v.findViewById(R.id.salik_acco);
        salik_text=(CustomFontTextView)v.findViewById(R.id.salik_text);
        salik_recharge_text=(CustomFontTextView)v.findViewById(R.id.salik_recharge_text);

        CustomFontTextView button_top = (CustomFontTextView) v.findViewById(R.id.tag_id_button);
        // Submit handler. It copies the fields into the static values and clears earlier error
        // styling. It then checks that the account has at least 8 characters, the PIN exactly 4
        // and the recharge field exactly 12. If all lengths pass, an account starting with 0 is
        // still rejected. Otherwise the accept activity starts. If any length fails, each failing
        // field is marked on its own. Every rejection also logs a GTM FormValidation event.
        button_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                warninig.setVisibility(View.INVISIBLE);
                account_number = String.valueOf(salik_account_number_edit.getText());
                voucher_number = String.valueOf(salik_edit_text.getText());
                pin_number = String.valueOf(salik_recharge_edit.getText());

                warninig.setVisibility(View.GONE);
                // -1 means the account field is empty. Otherwise this holds the numeric value of
                // the first character, for example "51234567" gives 5 and "01234567" gives 0.
                int account_num_first_digt=-1;

                if (!salik_account_number_edit.getText().toString().isEmpty()) {
                    char[] account_numberr = salik_account_number_edit.getText().toString().toCharArray();
                    account_num_first_digt= Integer.valueOf(account_numberr[0]+"");
                }

                // Resets all three fields to the normal border before validation, so only the
                // fields that fail this time end up red.
                salik_account_number_edit.setBackgroundResource(R.drawable.roundedallsides_hares);
                salik_edit_text.setBackgroundResource(R.drawable.roundedallsides_hares);
                salik_recharge_edit.setBackgroundResource(R.drawable.roundedallsides_hares);

                salik_acco.setTextColor(Color.parseColor("black"));
                salik_text.setTextColor(Color.parseColor("black"));
                salik_recharge_text.setTextColor(Color.parseColor("black"));
                salik_acco.setText(getString(R.string.salik_acco));
                salik_text.setText(getString(R.string.salic_pin));
                salik_recharge_text.setText(R.string.salic_recharge);

                // Each pair of <= and >= checks means "exactly": "1234" passes the PIN check,
                // while "123" and "12345" fail. Only character counts are checked here, not
                // whether the characters are digits.
                if (account_number.length()!=0 && account_number.length()>=8
                        && salik_edit_text.getText().toString().toCharArray().length<=4
                        && salik_edit_text.getText().toString().toCharArray().length>=4
                        && salik_recharge_edit.getText().toString().toCharArray().length<=12
                        && salik_recharge_edit.getText().toString().toCharArray().length>=12){
                        // Reached when all lengths are right. For example, "01234567" has 8
                        // characters but starts with 0, so it gets the valid_account_number
                        // message and a red border.
                        if (!salik_account_number_edit.getText().toString().isEmpty() && account_num_first_digt==0) {
                            salik_acco.setText(R.string.valid_account_number);
                            salik_acco.setTextColor(Color.parseColor("#ee0000"));
                            GTM gtm_manager= GTM.newInstance(Top_up_salik.this);
                            gtm_manager.FormValidation(getResources().getString(R.string.GA_invalid_input),getResources().getString(R.string.GA_salik_account_number));

                            salik_account_number_edit.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                        }
                        else if (account_number!=null && voucher_number!=null && pin_number!=null &&
                                account_number.length()>0 && voucher_number.length()>0 && pin_number.length()>0){
                        warninig.setVisibility(View.INVISIBLE);
                        Intent i = new Intent(Top_up_salik.this, accept.class);
                        // The result arrives in onActivityResult, which hides the shadow shown
                        // here. GET_ACCEPTANCE has no case there, so hiding the shadow is all that
                        // happens.
                        startActivityForResult(i, GET_ACCEPTANCE);
                        shadow.setVisibility(View.VISIBLE);
                        overridePendingTransition(R.anim.abc_slide_in_bottom, R.anim.defff);
                        }
                }else{

                    GTM gtm_manager= GTM.newInstance(Top_up_salik.this);

                        // The three checks are independent, so several fields can turn red at
                        // once. The later requestFocus calls win, so when both the PIN and
                        // recharge fields fail, focus ends on the recharge field.
                        if (account_number.length() == 0 || account_number.length() < 8) {
                            salik_account_number_edit.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                            // Appends the digit hint to the label text, for example the account
                            // label followed by the digits_8 string.
                            salik_acco.setText(getString(R.string.salik_acco)  + getString(R.string.digits_8));
                            gtm_manager.FormValidation(getResources().getString(R.string.GA_invalid_input),getResources().getString(R.string.GA_salik_account_number));

                            salik_acco.setTextColor(Color.parseColor("#ee0000"));
                        }
                        if (salik_edit_text.getText().toString().toCharArray().length>4
                                || salik_edit_text.getText().toString().toCharArray().length<4)
                        {
                            salik_edit_text.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                            salik_text.setText(getString(R.string.salic_pin)  + getString(R.string.digits_4));
                            salik_text.setTextColor(Color.parseColor("#ee0000"));
                            gtm_manager.FormValidation(getResources().getString(R.string.GA_invalid_input),getResources().getString(R.string.GA_salik_pin));
                            salik_edit_text.requestFocus();
                        }
                        if (salik_recharge_edit.getText().toString().toCharArray().length>12
                               || salik_recharge_edit.getText().toString().toCharArray().length<12) {
                            salik_recharge_edit.setBackgroundResource(R.drawable.roundedallsides_hares_red);
                            salik_recharge_text.setText(getString(R.string.salic_recharge)  + getString(R.string.digits_12));
                            salik_recharge_text.setTextColor(Color.parseColor("#ee0000"));
                            gtm_manager.FormValidation(getResources().getString(R.string.GA_invalid_input),getResources().getString(R.string.GA_salik_recharge));
                            salik_recharge_edit.requestFocus();

                        }
                     }


                // Posted so the scroll runs after the new label text and backgrounds have been
                // laid out, leaving the form at its bottom after every submit.
                main_scroller.post(new Runnable() {
                    public void run() {
                        main_scroller.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
            }
        });

        CustomFontTextView barcode_sms_charge = (CustomFontTextView) v.findViewById(R.id.barcode_sms_charge);

        // Labels, the button and the warning use the "metanormal" typeface, while the three input
        // fields use "rcr".
        Typeface tf = Fonts.getTypeFace(this, "metanormal");
        Typeface face = Fonts.getTypeFace(this, "rcr");


        top_text.setTypeface(tf);
        barcode_sms_charge.setTypeface(tf);
        salik_acco.setTypeface(tf);
        salik_account_number_edit.setTypeface(face);
        salik_text.setTypeface(tf);
        salik_edit_text.setTypeface(face);
        salik_recharge_text.setTypeface(tf);
        salik_recharge_edit.setTypeface(face);
        button_top.setTypeface(tf);
        warninig.setTypeface(tf);


        // First fill of the notification badge. Unlike onResume, this only shows the counter and
        // bubble when there are notifications, and leaves them at their layout visibility when the
        // count is 0.
        try {
            notification_entities = CashUtils.GetNotificatios();
            if (notification_entities.size() > 0)
                empty_notif.setVisibility(View.GONE);
            else
                empty_notif.setVisibility(View.VISIBLE);

            notifbubble = (ImageView) v.findViewById(R.id.notifbubble);
            notification_counter = (TextView) v.findViewById(R.id.notification_counter);

            if (notification_entities.size() > 0) {
                notification_counter.setText("" + notification_entities.size());
                notification_counter.setVisibility(View.VISIBLE);
                notifbubble.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Runs after the salik_form extra is applied. When the user is logged in and the cached
        // list is not empty, the first cached item's number and PIN replace any values that came
        // from the extra.
        ArrayList<SalikItem> salikItems = CashUtils.GetSalikList();
        if (RTA.loggedin && salikItems != null && salikItems.size() > 0) {
            salik_account_number_edit.setText((salikItems.get(0).getSalik_number()));
            salik_edit_text.setText(salikItems.get(0).getSalik_pin());
        }


        try {
            // Builds the static footer inside v. onResume builds it again each time the screen
            // returns.
            FooterController.newInstance(Top_up_salik.this, v).SetUpView_StaticFooter(v);
        } catch (Exception e) {
            e.printStackTrace();
        }





    }

    /**
     * Request codes for startActivityForResult. GET_ACCEPTANCE is used for the accept activity,
     * and GET_CAR_NUMBER is the one case handled in onActivityResult.
     */
    public static final int GET_ACCEPTANCE = 1;
    public static final int GET_CAR_NUMBER = 2;

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        super.onActivityResult( requestCode, resultCode, data );
        // Hides the shadow for every result, including cancelled ones, because the submit handler
        // showed it before launching accept.
        shadow.setVisibility(View.GONE);


       // Only a RESULT_OK for GET_CAR_NUMBER changes anything. It reads the "number" extra into
       // salik_account_number_textView_.
       if (resultCode== RESULT_OK) {
           switch (requestCode) {

            case GET_CAR_NUMBER:
                String cusion_choosed = data.getStringExtra("number");
                if (cusion_choosed.equals("none")) {
                    salik_account_number_textView_.setText("No thing selected, press to select");
                }
                salik_account_number_textView_.setText(cusion_choosed);
                break;
          }

       }
    }
    /**
     * Closes both drawers and hides both overlays when the screen is no longer visible, so none of
     * them is still showing when the user comes back.
     */
    @Override
    protected void onStop() {
        super.onStop();
        mDrawerLayout.closeDrawers();
        if (shadow != null) {
            shadow.setVisibility(View.GONE);
        }
        if (shadowwww != null) {
            shadowwww.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces whatever is in R.id.container with the given fragment, without a back-stack entry.
     */
    protected void setFragment(Fragment fragment) {
        FragmentManager mFragmentManager = getSupportFragmentManager();
        fragmentTransaction = mFragmentManager.beginTransaction();
        fragmentTransaction.isAddToBackStackAllowed();
        fragmentTransaction.replace(R.id.container, fragment);
        // If commit() throws, for example after the state has been saved, the replace is redone
        // on a new transaction with commitAllowingStateLoss. The change may then be lost if the
        // activity is recreated.
        try {
            fragmentTransaction.commit();
        } catch (Exception ex) {
            fragmentTransaction = mFragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container, fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }


    }

    /**
     * Adds the fragment on top of the container's current content instead of replacing it. It uses
     * the right_in animation on enter and right_out on pop, and records the change on the back
     * stack as "frag2" so popBackStack can undo it.
     */
    protected void addFragment(Fragment fragment){
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.setCustomAnimations(R.anim.right_in,R.anim.defff,R.anim.defff,R.anim.right_out);
        mFragmentTransaction.isAddToBackStackAllowed();
        mFragmentTransaction.add(R.id.container, fragment);
        mFragmentTransaction.addToBackStack("frag2");
        try {
            mFragmentTransaction.commit();
        } catch (Exception ex) {
            // The same fallback as in setFragment. The animations and the back-stack entry are
            // repeated on the fresh transaction, so a later pop still works.
            mFragmentTransaction = mFragmentManager.beginTransaction();
            mFragmentTransaction.setCustomAnimations(R.anim.right_in,R.anim.defff,R.anim.defff,R.anim.right_out);
            mFragmentTransaction.add(R.id.container, fragment);
            mFragmentTransaction.addToBackStack("frag2");
            mFragmentTransaction.commitAllowingStateLoss();
        }
    }


    @Override
    public void onBackPressed() {
        // With position 1, popBackStack undoes the latest addFragment transaction, sliding the
        // info fragment out with right_out. Resetting position makes the next back press finish
        // the screen.
        if (position == 1) {
            FragmentManager mFragmentManager = getSupportFragmentManager();
            fragmentTransaction = mFragmentManager.beginTransaction();

            fragmentTransaction.remove(Instance);
            mFragmentManager.popBackStack();
            position = 0;
        } else {
            // Finishes with the same slide-down animation used by the exit buttons.
            finish();
            overridePendingTransition(R.anim.defff, R.anim.bottom_out);
        }
    }


    @Override
    public void onSaveInstanceState(Bundle savedInstanceState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(savedInstanceState, outPersistentState);
        // Re-applies the locale stored in shared preferences to the application context when state
        // is saved. onRestoreInstanceState does the same on restore.
        RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // RTA.Inforeground is false from onPause until the next onStart or onResume sets it back
        // to true.
        RTA.Inforeground = false;

    }

    @Override
    protected void onResume() {
        super.onResume();
        RTA.Inforeground = true;

        // Refreshes the notification badge each time the screen returns. Here the counter and
        // bubble are also hidden when the count is 0, and any exception is printed and ignored.
        try {
            notification_entities = CashUtils.GetNotificatios();
            if (notification_entities.size() > 0)
                empty_notif.setVisibility(View.GONE);
            else
                empty_notif.setVisibility(View.VISIBLE);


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

        // Rebuilds the footer on every resume, and a failure is only printed.
        try {
            FooterController.newInstance(Top_up_salik.this, v).SetUpView_StaticFooter(v);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Sets the foreground flag on start as well as on resume.
        RTA.Inforeground = true;
    }




}
