/*
 * Runs the screen where a user links a NOL card by entering its tag id and PIN, and hands them to
 * LinkAddNolModel. The model reports back through the three delegate interfaces this activity
 * implements. Those callbacks close the progress dialog and show a popup, and on success they
 * cache the tag through CashUtils. The rest of the code wires the top bar: side drawers on phones,
 * anchored popovers on tablets, a notification badge counted from the CashUtils cache, and a
 * shared shadow overlay. onCreate must inflate the layout and run findViews before any listener or
 * callback touches a view, and the save handler must set Tag_id before the model call, because the
 * success callbacks read it.
 */
package com.cysaria.rtadubai.rightMenu.settingsMenu.link_add_nol;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.NOLItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.backend.Model.LinkAddNolModel;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.PopoverView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomProgressDialog;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.footerUtils.FooterController;
import com.cysaria.rtadubai.projectUtils.pop_ups.ComingSoon;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;

import java.util.ArrayList;

/**
 * Extends Dashboard1 and reuses inherited members such as mDrawerLayout, main_view, left_menu,
 * empty_notif, main_menu and onMenuOpen, which are used here without being declared. It also
 * receives the popover callbacks, because each PopoverView built in Apply_tablet_View gets this
 * activity as its delegate.
 */
public class LinkAddNol extends Dashboard1 implements LinkAddNolModel.FindCardKeyDelegate , LinkAddNolModel.ValidateRegisteration , LinkAddNolModel.LinkNolCard
{

    /**
     * Root of the inflated screen layout (tablet or phone variant). Every view lookup in findViews
     * and Apply_tablet_View goes through it, so it must be inflated before either runs.
     */
    private View v;
    private LayoutInflater inflater;

    private RelativeLayout topBar,home,top,menu;

    private ImageView notifbubble;
    private TextView notification_counter;

    private FrameLayout notifmenu;
    private FrameLayout sub_notifmenu;

    private ImageView notifring;
    private RelativeLayout closenotimenu,sub_close_noti;
    /**
     * One dialog built in onCreate and shared by the save handler and all failure/success
     * callbacks; each of them checks isShowing first, so show and dismiss never double up.
     */
    private ProgressDialog progressDialog;

    private RelativeLayout more_info_menu, setting_menu, Personal_menu, sub_menu;
    private ImageView icon_info, icon_personal, icon_setting, icon_mainMenu;
    /**
     * Reloaded from CashUtils on create, on resume and when the left drawer closes; its size
     * drives both the empty-notifications view and the badge counter.
     */
    private ArrayList<Notification_item> notification_entities;

    /**
     * The lookup of getCurrentFocus can return null when nothing has focus; the resulting
     * exception is caught and ignored, so callers can invoke this at any time.
     */
    public static void hideSoftKeyboard(Activity activity)
    {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }catch (Exception ex){}
    }

    /**
     * Walks the view tree depth-first and gives every non-EditText view a touch listener that
     * hides the keyboard, so tapping outside a field dismisses it.
     */
    @Override
    public void setupUI(View view) {
        // AutoCompleteTextView extends EditText, so the tag and PIN fields are skipped here and
        // keep the touch listener set on tagIdEdit later in onCreate.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(LinkAddNol.this);
                    // Returning false leaves the touch unconsumed, so buttons and other views
                    // still receive their own clicks after the keyboard is hidden.
                    return false;
                }
            });
        }
        // An EditText is never a ViewGroup, so the recursion stops at fields and only descends
        // into containers, including the root passed from onCreate.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    private FragmentTransaction fragmentTransaction;





    private CustomFontTextView clickText,clickTextAr;
    private ImageView exitButtom,exitButtomAr;

    private RelativeLayout secondTextHeader , firstTextHeader;

    private CustomFontTextView pleaseTxt , tagg , pin ;

    private View div ;

    private RelativeLayout please;

    private ImageView infoRight, infoLeft , infoRightPin , infoLeftPin;

    /**
     * AutoCompleteTextView is used so the tag field can offer cached tag ids as suggestions; the
     * PIN field shares the type but never gets an adapter.
     */
    private AutoCompleteTextView tagIdEdit , pinEdit;

    private CustomFontTextView save_button;

    /**
     * Dim overlay that is shown whenever something covers the screen (a popover, the right drawer
     * or the ComingSoon activity) and hidden again on dismiss, drawer close, activity result and
     * resume.
     */
    private RelativeLayout shadow;

    /**
     * Looks up views from v rather than the window, so it must run after v is inflated and added
     * in onCreate. notification_counter is not set here; onCreate assigns it later.
     */
    private void findViews() {

        topBar = (RelativeLayout) v.findViewById(R.id.top_bar);

        notifmenu = (FrameLayout) v.findViewById(R.id.notifmenu);
        notifbubble = (ImageView) v.findViewById(R.id.notifbubble);
        notifring = (ImageView) v.findViewById(R.id.notifring);

        closenotimenu = (RelativeLayout) v.findViewById(R.id.closenotimenu);
        home = (RelativeLayout) v.findViewById(R.id.home);
        menu = (RelativeLayout) v.findViewById(R.id.menu);
        top = (RelativeLayout) v.findViewById(R.id.top);

        clickText = (CustomFontTextView) v.findViewById(R.id.click_text);
        exitButtom = (ImageView) v.findViewById(R.id.exit_buttom);

        clickTextAr = (CustomFontTextView) v.findViewById(R.id.click_text_ar);
        exitButtomAr = (ImageView) v.findViewById(R.id.exit_buttom_ar);

        please = (RelativeLayout) v.findViewById(R.id.please);
        pleaseTxt = (CustomFontTextView) v.findViewById(R.id.please_txt);
        div = v.findViewById(R.id.div);

        firstTextHeader = (RelativeLayout) v.findViewById(R.id.first_TextHeader);
        tagg = (CustomFontTextView) v.findViewById(R.id.tagg);
        infoRight = (ImageView) v.findViewById(R.id.info_right);
        infoLeft = (ImageView) v.findViewById(R.id.info_left);
        tagIdEdit = (AutoCompleteTextView) v.findViewById(R.id.account_number);

        secondTextHeader = (RelativeLayout) v.findViewById(R.id.second_TextHeader);
        pin = (CustomFontTextView) v.findViewById(R.id.pin);
        infoRightPin = (ImageView) v.findViewById(R.id.info_right_pin);
        infoLeftPin = (ImageView) v.findViewById(R.id.info_left_pin);
        pinEdit = (AutoCompleteTextView) v.findViewById(R.id.pin_edit);

        shadow = (RelativeLayout) v.findViewById(R.id.shadow);

        save_button = (CustomFontTextView) v.findViewById(R.id.save_button);



    }


    /**
     * On tablets, the four top-bar buttons open popovers instead of drawers. Each popover is
     * anchored at the tapped view inside R.id.rel. The tapped icon is greyed out until
     * popoverViewDidDismiss turns every icon white again.
     */
    private void Apply_tablet_View()
    {
        if(RTA.isTablet())
        {
            System.out.println("LinkAddNol.Apply_tablet_View :  used is tablet ");
            // more_info_menu looks up the same R.id.menu as menu and sub_menu. Apply_tablet_View
            // runs after onCreate sets the sub_menu listener, so on tablets this listener takes
            // the place of the drawer opener wherever both lookups return the same view.
            more_info_menu =  (RelativeLayout)v.findViewById(R.id.menu);

            setting_menu =  (RelativeLayout)v.findViewById(R.id.settings);

            Personal_menu =  (RelativeLayout)v.findViewById(R.id.personal_menu);

            main_menu =  (RelativeLayout)v.findViewById(R.id.main_menu);


            icon_info =  (ImageView)v.findViewById(R.id.icon_info);
            icon_personal =  (ImageView)v.findViewById(R.id.icon_personal);
            icon_setting =  (ImageView)v.findViewById(R.id.icon_setting);
            icon_mainMenu =  (ImageView)v.findViewById(R.id.icon_mainMenu);

            // Each of the four listeners follows the same steps: build a PopoverView with a key
            // and the shared popover_moreinfo layout, size it from RTA constants, grey the tapped
            // icon, set this activity as delegate, and show it anchored to the tapped view's frame
            // inside R.id.rel.
            more_info_menu.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("info",getSupportFragmentManager(),LinkAddNol.this,RTA.getContext(),R.layout.popover_moreinfo);

                    popoverView.setContentSizeForViewInPopover(new Point( RTA.popover_more_info_width,RTA.popover_more_info_height));
                    icon_info.setColorFilter(Color.parseColor("#9f9f9f"));

                    // Show a custom popover from a specific rect
                    popoverView.setDelegate(LinkAddNol.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(view), 1, true);


                }
            });

            setting_menu.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("setting",getSupportFragmentManager(),LinkAddNol.this,RTA.getContext(),R.layout.popover_moreinfo);

                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_settings_width,RTA.popover_settings_height));
                    icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));

                    // Show a custom popover from a specific rect
                    popoverView.setDelegate(LinkAddNol.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(view), 1, true);
                }
            });


            Personal_menu.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("personal",getSupportFragmentManager(),LinkAddNol.this,RTA.getContext(),R.layout.popover_moreinfo);

                    // The personal popover's height depends on login state, so a logged-in user
                    // and a guest get different content sizes at the same width.
                    if(RTA.loggedin)
                    {
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width,RTA.popover_personal_height_loggedin));
                    }
                    else
                    {
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width,RTA.popover_personal_height_guest));
                    }
                    icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));

                    // Show a custom popover from a specific rect
                    popoverView.setDelegate(LinkAddNol.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(view), 1, true);
                }
            });

            main_menu.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("mainMenu",getSupportFragmentManager(),LinkAddNol.this,RTA.getContext(),R.layout.popover_moreinfo);

                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_mainMenu_width,RTA.popover_mainMenu_height));
                    // Here the delegate is set before the icon is greyed, while the other three
                    // listeners grey first. The order has no effect on the result, because both
                    // steps finish before the popover is shown.
                    popoverView.setDelegate(LinkAddNol.this);
                    icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f"));

                    // Show a custom popover from a specific rect
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(view), 1, true);

                }
            });
        }
        else
        {
            System.out.println("LinkAddNol.Apply_tablet_View :  used is Mobile ");
        }
    }

    @Override
    public void popoverViewWillShow(PopoverView view) {
        System.out.println("LinkAddNol.popoverViewWillShow");
        shadow.setVisibility(View.VISIBLE);

    }

    @Override
    public void popoverViewDidShow(PopoverView view) {
        System.out.println("LinkAddNol.popoverViewDidShow");

    }

    @Override
    public void popoverViewWillDismiss(PopoverView view) {
        System.out.println("LinkAddNol.popoverViewWillDismiss");
    }

    @Override
    public void popoverViewDidDismiss(PopoverView view) {
        System.out.println("LinkAddNol.popoverViewDidDismiss");
        icon_info.setColorFilter(Color.parseColor("#ffffff"));
        icon_mainMenu.setColorFilter(Color.parseColor("#ffffff"));
        icon_personal.setColorFilter(Color.parseColor("#ffffff"));
        icon_setting.setColorFilter(Color.parseColor("#ffffff"));
        shadow.setVisibility(View.GONE);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        // The layout is inflated before super.onCreate with no parent. It is attached only after
        // the parent's onCreate returns, by adding it to main_view.
        inflater = (LayoutInflater) this.getSystemService(this.LAYOUT_INFLATER_SERVICE);
        if(RTA.isTablet())
        {
            // RTA.isTablet picks between two layouts that must both define every id used in
            // findViews; the tablet one also needs the popover anchors read in Apply_tablet_View.
            v=inflater.inflate(R.layout.activity_link_add_nol_tab, null, false);
        }
        else
        {
            v=inflater.inflate(R.layout.activity_link_add_nol, null, false);
        }

        super.onCreate(savedInstanceState);
        main_view.addView(v);


        findViews();
        // The keyboard-hiding touch handling starts at R.id.rel, so only views inside that
        // container dismiss the keyboard on touch.
        setupUI(v.findViewById(R.id.rel));
        progressDialog = CustomProgressDialog.ctor(LinkAddNol.this);

        // The model is final so the save click listener can capture it. All three delegates point
        // back at this activity, so every result of findCardKey arrives in the callbacks further
        // down.
        final LinkAddNolModel linkAddNolModel = new LinkAddNolModel(LinkAddNol.this);
        linkAddNolModel.setFindCardKeyDelegate(this);
        linkAddNolModel.setValidationDelegate(this);
        linkAddNolModel.setLinkNolCard(this);

        SharedPreferences sh = PreferenceManager.getDefaultSharedPreferences(this);
        System.out.println("the user id  : "+sh.getString("user_id" , " mail not found"));
        // Falls back to an empty user id when none is stored; the log line above uses a different
        // fallback text, so the log does not show what the model receives.
        linkAddNolModel.setUserId(sh.getString("user_id" , ""));


        ArrayList<String> tags = new ArrayList<String>();
        tags = CashUtils.GetNOLCards_Tagid();
        // Suggestions are attached only when the cache returns a non-null, non-empty list;
        // otherwise the field has no adapter and the touch listener below does nothing.
        if(tags != null)
        {
            if(tags.size() > 0)
            {
                tagIdEdit.setAdapter(new ArrayAdapter<String>(LinkAddNol.this, android.R.layout.simple_dropdown_item_1line, tags));
            }
        }

        tagIdEdit.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // Opens the suggestion list on any touch, without waiting for typed text, but only
                // when an adapter with at least one entry exists. Returning false lets the field
                // still take focus and place the cursor.
                if(tagIdEdit.getAdapter() != null)
                {
                    if(tagIdEdit.getAdapter().getCount()>0)
                    {
                        tagIdEdit.showDropDown();
                    }
                }
                return false;
            }
        });

        shadow = (RelativeLayout) v.findViewById(R.id.shadow);
        sub_notifmenu =  (FrameLayout) findViewById(R.id.notifmenu);

        shadow = (RelativeLayout) v.findViewById(R.id.shadow);
        sub_close_noti = (RelativeLayout) v.findViewById(R.id.closenotimenu);
        // The close area is visible only while the notification drawer is open; tapping it hides
        // itself and closes the left drawer. onDrawerClosed also hides it, in case the drawer was
        // closed some other way.
        sub_close_noti.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                sub_close_noti.setVisibility(View.GONE);
                mDrawerLayout.closeDrawer (Gravity.LEFT);
            }
        });
        // sub_menu refers to the same R.id.menu view as menu, so this click listener takes over
        // the top-bar menu button.
        sub_menu =  (RelativeLayout) findViewById(R.id.menu);
        // Shows the close area first and then opens the left (notification) drawer, so the area is
        // present for the whole time the drawer is open.
        sub_notifmenu.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                sub_close_noti.setVisibility(View.VISIBLE);
                mDrawerLayout.openDrawer(Gravity.LEFT);
            }
        });

        sub_menu.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                // Opening the right drawer also shows the shadow and reports the menu as open;
                // onDrawerClosed reverses both steps for the right drawer.
                mDrawerLayout.openDrawer(Gravity.RIGHT);
                shadow.setVisibility(View.VISIBLE);
                RTA.onMenuOpen.menuOpen(true);
            }
        });

        RelativeLayout home = (RelativeLayout) v.findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                // Sets the shared pager index so the new Dashboard1 opens on its dashboard page,
                // then finishes this activity so back does not return here.
                RTA.pager_index=RTA.index_Dashboard_fra;
                Intent i =new Intent(LinkAddNol.this,Dashboard1.class);
                startActivity(i);
                overridePendingTransition(R.anim.left_in,R.anim.right_out);
                finish();
            }
        });

        //show the push notifications !!
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener()
        {

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset)
            {

            }

            @Override
            public void onDrawerOpened(View drawerView)
            {
                // Drawers are told apart by comparing ids with left_menu: the left drawer sends
                // the notification analytics event, and any other drawer sends the main-menu
                // event.
                if(drawerView.getId() == left_menu.getId())
                {
                    GTM.newInstance(RTA.getContext()).Push_Notification_Navigator("Notification");
                }
                else
                {
                    GTM.newInstance(RTA.getContext()).Push_Humburger_MainNavigator("My Dashboards");
                }
            }

            @Override
            public void onDrawerClosed(View drawerView)
            {
                // Hidden for either drawer, because the close area belongs only to the open
                // notification drawer.
                sub_close_noti.setVisibility(View.GONE);

                if(drawerView.getId() == left_menu.getId())
                {
                    System.out.println("push , not in the notification closed   .....");
                    try
                    {
                        // Re-reads the cache after the notification drawer closes, because
                        // notifications may have been handled while it was open. For example, 3
                        // cached items hide empty_notif and show "3" on the badge, and 0 items
                        // show empty_notif and hide the badge.
                        notification_entities= CashUtils.GetNotificatios();
                        if(notification_entities.size() > 0)
                        {
                            empty_notif.setVisibility(View.GONE);
                        }
                        else
                        {
                            empty_notif.setVisibility(View.VISIBLE);
                        }

                        if(notification_entities.size()>0)
                        {
                            notification_counter.setText(""+notification_entities.size());
                            notification_counter.setVisibility(View.VISIBLE);
                            notifbubble.setVisibility(View.VISIBLE);

                        }
                        else
                        {
                            notification_counter.setVisibility(View.GONE);
                            notifbubble.setVisibility(View.GONE);
                        }

                    }
                    catch (Exception ex)
                    {
                        System.out.println("push , exception ...");
                        ex.printStackTrace();
                    }
                }
                else
                {
                    // For the right drawer, this reports the menu as closed, removes the shadow
                    // and clicks main_menu. On tablets that click opens the main-menu popover set
                    // in Apply_tablet_View.
                    onMenuOpen.menuOpen(false);
                    shadow.setVisibility(View.GONE);
                    main_menu.performClick();


                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        tagIdEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // The Next action on the tag field moves focus to the PIN field. Returning false
                // still lets the keyboard run its default handling for the action.
                if (actionId == EditorInfo.IME_ACTION_NEXT)
                {
                    pinEdit.setFocusable(true);
                    pinEdit.requestFocus();
                }
                return false;

            }
        });

        pinEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The Done action on the PIN field only hides the keyboard; it does not submit, so
                // the user still has to tap save.
                if (actionId == EditorInfo.IME_ACTION_DONE)
                {
                    hideSoftKeyboard(LinkAddNol.this);

                }
                return false;

            }
        });


        Apply_tablet_View();

        // English, Russian and Hindi use the left-to-right set of info icons, close button and
        // left-aligned text; Arabic uses the mirrored set. Any other locale matches neither branch
        // and keeps the visibility and gravity from the XML.
        if(RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("en")||RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")||RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")){
            infoRightPin.setVisibility(View.VISIBLE);
            infoLeftPin.setVisibility(View.GONE);
            infoRight.setVisibility(View.VISIBLE);
            infoLeft.setVisibility(View.GONE);
            clickText.setVisibility(View.VISIBLE);
            exitButtom.setVisibility(View.VISIBLE);
            clickTextAr.setVisibility(View.GONE);
            exitButtomAr.setVisibility(View.GONE);
            tagIdEdit.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
            pinEdit.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);

        }else if(RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("ar")) {
            infoRightPin.setVisibility(View.GONE);
            infoLeftPin.setVisibility(View.VISIBLE);
            infoRight.setVisibility(View.GONE);
            infoLeft.setVisibility(View.VISIBLE);
            clickText.setVisibility(View.GONE);
            exitButtom.setVisibility(View.GONE);
            clickTextAr.setVisibility(View.VISIBLE);
            exitButtomAr.setVisibility(View.VISIBLE);
            tagIdEdit.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
            pinEdit.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
        }

        exitButtom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Both close buttons go through onBackPressed, so they return the same RESULT_OK
                // result as the system back key.
                onBackPressed();
            }
        });
        exitButtomAr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        infoRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The tag-id info icons open ComingSoon with link "0" and the PIN info icons with
                // link "1"; all four use request code 15. The shadow shown here is removed in
                // onActivityResult, whatever the request code is.
                Intent intent =new Intent(LinkAddNol.this,ComingSoon.class);
                intent.putExtra("link","0");
                startActivityForResult(intent, 15);
                overridePendingTransition(R.anim.bottom_in, R.anim.defff);
                shadow.setVisibility(View.VISIBLE);

            }
        });
        infoLeft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent =new Intent(LinkAddNol.this,ComingSoon.class);
                intent.putExtra("link","0");
                startActivityForResult(intent, 15);
                overridePendingTransition(R.anim.bottom_in, R.anim.defff);
                shadow.setVisibility(View.VISIBLE);

            }
        });
        infoLeftPin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent =new Intent(LinkAddNol.this,ComingSoon.class);
                intent.putExtra("link","1");
                startActivityForResult(intent, 15);
                overridePendingTransition(R.anim.bottom_in, R.anim.defff);
                shadow.setVisibility(View.VISIBLE);

            }
        });
        infoRightPin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent =new Intent(LinkAddNol.this,ComingSoon.class);
                intent.putExtra("link","1");
                startActivityForResult(intent, 15);
                overridePendingTransition(R.anim.bottom_in, R.anim.defff);
                shadow.setVisibility(View.VISIBLE);

            }
        });

        save_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view)
            {

                // Labels, backgrounds and label text are reset before each check, so a field that
                // was flagged red on an earlier tap is cleared once its input is long enough.
                tagg.setTextColor(Color.parseColor("#000000"));
                pin.setTextColor(Color.parseColor("#000000"));

                tagIdEdit.setBackgroundResource(R.drawable.edit_texttttt);
                pinEdit.setBackgroundResource(R.drawable.edit_texttttt);

                tagg.setText(getString(R.string.tag_id));
                pin.setText(getString(R.string.pin));
                // Only lengths are checked, not content. For example, "1234567890" with "123456"
                // passes (10 and 6 characters), while "123456789" fails the tag rule. There is no
                // upper limit here.
                if(tagIdEdit.getText().toString().length() >= 10 && pinEdit.getText().toString().length() >= 6)
                {
                    String temp = tagIdEdit.getText().toString();
                    // Tag_id is stored before the model call because the success callbacks read it
                    // to cache the card and build the confirmation message.
                    Tag_id = temp;
                    linkAddNolModel.setPIN(pinEdit.getText().toString());
                    linkAddNolModel.findCardKey(temp);
                    // The isShowing check keeps a single dialog on screen across repeated taps;
                    // each callback dismisses it when a result arrives.
                    if(!progressDialog.isShowing())
                    {
                        progressDialog.show();
                    }
                }
                else
                {
                    GTM manager = GTM.newInstance(LinkAddNol.this);
                    // Each failed rule turns its label red, appends the required-length hint,
                    // sends one analytics validation event and switches to the red background. The
                    // gravity is then set again for the current locale.
                    if(tagIdEdit.getText().toString().length() < 10)
                    {
                        tagg.setTextColor(Color.parseColor("#ee0000"));
                        tagg.setText(getString(R.string.tag_id)+getString(R.string.digits_10));
                        manager.FormValidation(getResources().getString(R.string.GA_invalid_input) , getResources().getString(R.string.GA_nol_tag_id));

                        tagIdEdit.setHintTextColor(Color.parseColor("#ee0000"));

                        tagIdEdit.setBackgroundResource(R.drawable.roundedallsides_hares_red);

                        if(RTA.getSharePrefrenceLocale(LinkAddNol.this).equalsIgnoreCase("en")||RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")||RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")){
                            tagIdEdit.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);

                        }else if(RTA.getSharePrefrenceLocale(LinkAddNol.this).equalsIgnoreCase("ar")){
                            tagIdEdit.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
                        }

                    }if(pinEdit.getText().toString().length() < 6)
                    {
                        pin.setTextColor(Color.parseColor("#ee0000"));

                        manager.FormValidation(getResources().getString(R.string.GA_invalid_input) , getResources().getString(R.string.GA_nol_tag_pin));
                        pin.setText(getString(R.string.pin)+getString(R.string.digits_6));

                        pinEdit.setHintTextColor(Color.parseColor("#ee0000"));

                        pinEdit.setBackgroundResource(R.drawable.roundedallsides_hares_red);

                        if(RTA.getSharePrefrenceLocale(LinkAddNol.this).equalsIgnoreCase("en")||RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")||RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")){
                            pinEdit.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);

                        }else if(RTA.getSharePrefrenceLocale(LinkAddNol.this).equalsIgnoreCase("ar")){
                            pinEdit.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
                        }
                    }
                }

            }
        });

        // A caller can prefill the tag field through the "nol_id" extra; a null or empty value
        // leaves the field as it is.
        String NolTagId = this.getIntent().getStringExtra("nol_id");
        if(NolTagId != null)
        {
            System.out.println("nol_id = " + NolTagId);
            if(NolTagId.length() > 0)
            {
                tagIdEdit.setText(NolTagId);
            }
        }

        try
        {
            // Sets the initial empty-state view and badge from the cache. When there are no
            // notifications, the badge keeps its layout visibility here, while onResume and the
            // drawer-close path hide it explicitly.
            notification_entities= CashUtils.GetNotificatios();
            System.out.println("push , not and size : "+notification_entities.size());
            if(notification_entities.size() > 0)
            {
                empty_notif.setVisibility(View.GONE);
            }
            else
            {
                empty_notif.setVisibility(View.VISIBLE);
            }
            notifbubble = (ImageView) v.findViewById(R.id.notifbubble);
            // notification_counter is first assigned here. If the cache read above throws first,
            // it stays null and the badge update in onResume fails inside that method's own catch.
            notification_counter = (TextView) v.findViewById(R.id.notification_counter);
            if(notification_entities.size()>0)
            {
                System.out.println("push , not and size 1: "+notification_entities.size());
                notification_counter.setText(""+notification_entities.size());
                notification_counter.setVisibility(View.VISIBLE);

                notifbubble.setVisibility(View.VISIBLE);
            }
            else
            {
                System.out.println("push , not and size 2: "+notification_entities.size());

            }




        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        try
        {
            // The footer is built here and rebuilt in every onResume. Failures are caught and
            // printed, so a footer error never stops the screen from opening.
            FooterController footerController= FooterController.newInstance(LinkAddNol.this,v);
            footerController.SetUpView_StaticFooter(v);

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }


    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        shadow.setVisibility(View.GONE);
    }
    @Override
    protected void onStop()
    {
        super.onStop();
        // Drawers are closed when the activity stops, so it never comes back to the foreground
        // with a drawer still open.
        mDrawerLayout.closeDrawers();

    }
    @Override
    public void onBackPressed()
    {
        // Always reports RESULT_OK with extra "ok", whether or not a card was linked, then
        // finishes with a slide-out animation.
        setResult(RESULT_OK, new Intent().putExtra("ok", "ok"));
        finish();
        overridePendingTransition(R.anim.defff, R.anim.right_out);

    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState)
    {
        super.onSaveInstanceState(outState, outPersistentState);
        RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState)
    {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));

    }

    @Override
    public void findCardKeyOnSucces()
    {
        if(progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
        System.out.println("link , view success card ");
    }

    @Override
    public void findCardKeyOnFail(String error)
    {
        if(progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
        // Errors whose text contains "invalid" get the localized invalid-tag popup. Any other
        // error gets a popup with empty title and message, so its text is left to PopUp.
        if(error.contains("invalid"))
        {
            PopUp.uiShowError_Portraite(LinkAddNol.this, getResources().getString(R.string.invalid_tag), getResources().getString(R.string.tag_id_invalid));
        }
        else
        {
            PopUp.uiShowError_Portraite(LinkAddNol.this, "", "");

        }
        System.out.println("link , view fail card");
    }

    @Override
    public void ValidateRegisterationOnSucces()
    {
        if(progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
        // Caches the tag before showing the popup. For tag "1234567890" the message is
        // success_add_nol, a space, 1234567890, a space, then success_add_nol2.
        cash_this_nol(Tag_id);

        PopUp.uiShowError_Portraite(LinkAddNol.this, getResources().getString(R.string.confirmation_nol), getResources().getString(R.string.success_add_nol)+" "+Tag_id+" "+getResources().getString(R.string.success_add_nol2));
        System.out.println("link , view success ");
    }
    /**
     * Wraps the tag id in a NOLItem with only the card id set and hands it to CashUtils.CacheNOL.
     * Nothing else about the card is known at this point.
     */
    private void cash_this_nol(String tag)
    {
        NOLItem nolItem = new NOLItem();
        nolItem.setCard_id(tag);
        CashUtils.CacheNOL(nolItem , false , false);
    }

    @Override
    public void ValidateRegisterationOnFail(String error)
    {
        if(progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
        // An empty error text gives a popup with empty title and message; otherwise the model's
        // text is shown under the localized error title.
        if(error.length() == 0)
        {
            PopUp.uiShowError_Portraite(LinkAddNol.this, "", "");

        }
        else
        {
            PopUp.uiShowError_Portraite(LinkAddNol.this, getResources().getString(R.string.error), error);

        }
        System.out.println("link , view fail... ");
    }

    @Override
    public void LinkNolCardOnSuccess()
    {
        System.out.println("link, in submit success ....");
        if(progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }

        cash_this_nol(Tag_id);

        // Unlike validation success, a completed link also sets RTA.refresh_data, so that other
        // screens that check the flag can reload their card data.
        RTA.refresh_data = true;
        PopUp.uiShowError_Portraite(LinkAddNol.this, getResources().getString(R.string.confirmation_nol), getResources().getString(R.string.success_add_nol)+" "+Tag_id+" "+getResources().getString(R.string.success_add_nol2));
        System.out.println("link , view submit  success ");
    }

    @Override
    public void LinkNolCardOnFailler(String Error)
    {
        System.out.println("link , in the failer");
        if(progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
        // The model's error text is shown as it is, under the localized error title, without the
        // empty-text check used for validation failures.
        PopUp.uiShowError_Portraite(LinkAddNol.this, getResources().getString(R.string.error), Error);
    }
    /**
     * Tag id of the card currently being submitted. The save handler sets it, and both success
     * callbacks read it to cache the card and show the confirmation.
     */
    private String Tag_id;

    @Override
    protected void onPause()
    {
        super.onPause();
        // RTA.Inforeground is false only between onPause and the next onStart or onResume; both of
        // those set it back to true.
        RTA.Inforeground = false;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Hiding the shadow on resume clears it after any activity launched from here returns,
        // including cases where onActivityResult is not called.
        shadow.setVisibility(View.GONE);
        RTA.Inforeground = true;

        System.out.println("push , not in the resume  .....");
        try
        {
            // Same cache refresh as the drawer-close path, so the badge and empty-state view match
            // the cache each time the screen comes back.
            notification_entities = CashUtils.GetNotificatios();
            if(notification_entities.size() > 0)
            {
                empty_notif.setVisibility(View.GONE);
            }
            else
            {
                empty_notif.setVisibility(View.VISIBLE);
            }
            // Like the drawer-close path, this shows the badge when there are
            // notifications and hides it otherwise.
            if(notification_entities.size()>0)
            {
                notification_counter.setText(""+notification_entities.size());
                notification_counter.setVisibility(View.VISIBLE);
                notifbubble.setVisibility(View.VISIBLE);
            }
            else
            {
                notification_counter.setVisibility(View.GONE);
                notifbubble.setVisibility(View.GONE);
            }

        }
        catch (Exception ex)
        {
            System.out.println("push , exception ...");
            ex.printStackTrace();
        }

        try
        {
            // Rebuilds the footer on each resume. Footer failures are caught and printed, so they
            // never interrupt the notification refresh above.
            FooterController footerController=       FooterController.newInstance(LinkAddNol.this,v);
            footerController.SetUpView_StaticFooter(v);        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        System.out.println("push , not onStart true");
        // Sets the foreground flag already in onStart; onResume sets it again.
        RTA.Inforeground = true;
    }


}
