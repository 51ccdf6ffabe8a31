/*
 * Shows a searchable, expandable list of driver and licensing questions and answers, chosen by the
 * saved app locale, inside the shared dashboard frame with its drawers, notification badge, footer
 * and, on tablets, popover menus. onCreate inflates the phone or tablet layout, lets the
 * superclass set up the frame, then builds the list. The English list and the list for every other
 * non-Hindi, non-Russian locale are hard-coded, while Hindi and Russian items come from two JSON
 * assets that Get_FAQ_items pairs by index. The search box filters the adapter on each text
 * change. The notification count is read from CashUtils on create, on resume and when the left
 * drawer closes, and RTA.Inforeground records whether the screen is visible.
 */
package com.cysaria.rtadubai.serviceDashboard.Driver;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.FAQ_item;
import com.cysaria.rtadubai.backend.Entity.RTA_Language;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.PopoverView;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.footerUtils.FooterController;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Extends Dashboard1 and uses fields and helpers it does not declare itself, such as main_view,
 * mDrawerLayout, left_menu, shadow, empty_notif, main_menu, onMenuOpen and pxFromDp, so those are
 * inherited. It also acts as the delegate for its own popovers, which is why the four popover
 * callbacks below are overridden.
 */
public class FAQDriversAndLicenseActivity extends Dashboard1 {
    private LayoutInflater inflater;
    /**
     * Root of the inflated screen layout. It is created before super.onCreate, added to main_view
     * after it, and most views of this screen are looked up from it.
     */
    private View v;

    private ListView drivers_and_licensing_list;
    /**
     * Collapsed row height in pixels, set in onCreate from 78 dp through pxFromDp; every list item
     * starts at this height.
     */
    private int CELL_DEFAULT_HEIGHT;
    /**
     * Hindi or Russian items read by Get_FAQ_items, an empty list for every other locale, and null
     * when loading for Hindi or Russian fails.
     */
    private ArrayList<FAQ_item> all_items;

    /**
     * Stays null when the built list is empty, and the search listener checks for that, so typing
     * then does nothing.
     */
    private CustomArrayAdapter adapter;
    private ExpandingListView driversAndLiceningAdapter;
    private RelativeLayout more_info_menu, Personal_menu, setting_menu, main_menu2;
    private ImageView icon_info, icon_personal, icon_setting, icon_mainMenu,backimage,notifbubble;
    private FrameLayout sub_notifmenu;
    private RelativeLayout sub_menu, sub_close_noti;
    private TextView notification_counter, numberofnotifications;

    /**
     * Latest notifications from CashUtils; only the size is used, to show or hide the badge, its
     * counter and the empty message.
     */
    private ArrayList<Notification_item> notification_entities ;

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Re-applies the locale saved in shared preferences when state is saved, so resources keep
        // resolving in the user's chosen language rather than the device default.
        RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);

        // Same locale re-application after state is restored, keeping text in the saved language.
        RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));
    }

    /**
     * Wires the four header buttons to popover menus, on tablets only; on phones it just logs. The
     * icon fields assigned here are the ones the popover callbacks tint, and those callbacks only
     * fire for popovers created by these listeners, so on phones they are never reached.
     */
    private void Apply_tablet_View() {
        if (RTA.isTablet()) {
            System.out.println("FAQDriversAndLicenseActivity.Apply_tablet_View :  used is tablet ");

            // These lookups use ids from the tablet layout held in v; main_menu is an inherited
            // field and is pointed here at this layout's view, which the right drawer's close
            // handler later clicks.
            more_info_menu = (RelativeLayout) v.findViewById(R.id.menu);
            setting_menu = (RelativeLayout) v.findViewById(R.id.settings);
            Personal_menu = (RelativeLayout) v.findViewById(R.id.personal_menu);
            main_menu = (RelativeLayout) v.findViewById(R.id.main_menu);

            icon_info = (ImageView) v.findViewById(R.id.icon_info);
            icon_personal = (ImageView) v.findViewById(R.id.icon_personal);
            icon_setting = (ImageView) v.findViewById(R.id.icon_setting);
            icon_mainMenu = (ImageView) v.findViewById(R.id.icon_mainMenu);

            more_info_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each click builds a new popover keyed by a string, sized from RTA constants,
                    // and anchored to the tapped button's frame inside the R.id.rel container.
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("info", getSupportFragmentManager(), FAQDriversAndLicenseActivity.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_more_info_width, RTA.popover_more_info_height));
                        // The tint marks the button whose popover is open; popoverViewDidDismiss
                        // resets it.
                        icon_info.setColorFilter(Color.parseColor("#9f9f9f"));
                    // Setting this activity as delegate is what routes the will-show and
                    // did-dismiss callbacks below, which dim the screen and restore the icons.
                    popoverView.setDelegate(FAQDriversAndLicenseActivity.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);


                }
            });

            setting_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("setting", getSupportFragmentManager(), FAQDriversAndLicenseActivity.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_settings_width, RTA.popover_settings_height));
                    icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(FAQDriversAndLicenseActivity.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });

            Personal_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("personal", getSupportFragmentManager(), FAQDriversAndLicenseActivity.this, RTA.getContext(), R.layout.popover_moreinfo);
                    // The personal popover has two heights, chosen by RTA.loggedin at click time,
                    // so logging in or out between clicks changes the size of the next popover.
                    if (RTA.loggedin) {
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_loggedin));
                    } else {
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_guest));
                    }
                    icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(FAQDriversAndLicenseActivity.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });

            main_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("mainMenu", getSupportFragmentManager(), FAQDriversAndLicenseActivity.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_mainMenu_width, RTA.popover_mainMenu_height));
                    popoverView.setDelegate(FAQDriversAndLicenseActivity.this);
                    icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);

                }
            });

        } else {
            System.out.println("FAQDriversAndLicenseActivity.Apply_tablet_View :  used is Mobile ");
        }
    }


    @Override
    public void popoverViewWillShow(PopoverView view) {
        System.out.println("FAQDriversAndLicenseActivity.popoverViewWillShow");

        // Dims the content behind the popover; popoverViewDidDismiss hides shadow again.
        shadow.setVisibility(View.VISIBLE);
    }

    @Override
    public void popoverViewDidShow(PopoverView view) {
        System.out.println("FAQDriversAndLicenseActivity.popoverViewDidShow");
    }

    @Override
    public void popoverViewWillDismiss(PopoverView view) {
        System.out.println("FAQDriversAndLicenseActivity.popoverViewWillDismiss");

    }

    @Override
    public void popoverViewDidDismiss(PopoverView view) {
        System.out.println("FAQDriversAndLicenseActivity.popoverViewDidDismiss");

        // All four icons are reset at once because this callback does not check which popover
        // closed; resetting one that was not tinted has no visible effect.
        icon_info.setColorFilter(Color.parseColor("#ffffff"));
        icon_mainMenu.setColorFilter(Color.parseColor("#ffffff"));
        icon_personal.setColorFilter(Color.parseColor("#ffffff"));
        icon_setting.setColorFilter(Color.parseColor("#ffffff"));

        shadow.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // v has to exist before super.onCreate runs and is only attached to main_view afterwards,
        // once the superclass has created the frame this screen is placed into.
        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        if(RTA.isTablet()){
            v = inflater.inflate(R.layout.activity_faqdrivers_and_license_tab, null, false);

        }else{
            v = inflater.inflate(R.layout.activity_faqdrivers_and_license, null, false);

        }
        super.onCreate(savedInstanceState);


        // Only Hindi and Russian read FAQ items from assets. For them all_items may come back
        // null, which the list-building step below checks before use.
        if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")) {
            // here to get file items ...
            all_items = Get_FAQ_items();
            if (all_items != null && all_items.size() > 0) {
                System.out.println("FAQNolActivity.onCreate , the it's done now ");

            } else {
                System.out.println("FAQNolActivity.onCreate , the it's null or empty size ");
            }
        } else {
            // here the locale not hindi or russian
            all_items = new ArrayList<>();

        }


        // From here on, views are found inside v, so this must come after inflation and after
        // super.onCreate.
        main_view.addView(v);

        RelativeLayout home = (RelativeLayout) v.findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets RTA.pager_index to the dashboard index before launching Dashboard1, then
                // finishes this screen so it does not stay on the back stack behind the dashboard.
                RTA.pager_index = RTA.index_Dashboard_fra;

                Intent i = new Intent(FAQDriversAndLicenseActivity.this, Dashboard1.class);
                FAQDriversAndLicenseActivity.this.startActivity(i);
                FAQDriversAndLicenseActivity.this.overridePendingTransition(R.anim.left_in, R.anim.right_out);
                FAQDriversAndLicenseActivity.this.finish();
            }
        });

        shadow = (RelativeLayout) v.findViewById(R.id.shadow);


        sub_notifmenu = (FrameLayout) findViewById(R.id.notifmenu);
        shadow = (RelativeLayout) v.findViewById(R.id.shadow);



        // here menu and close menu ...
        sub_close_noti = (RelativeLayout) v.findViewById(R.id.closenotimenu);

        // The close overlay is shown only while the left drawer is open; clicking it hides itself
        // and closes that drawer.
        sub_close_noti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sub_close_noti.setVisibility(View.GONE);
                mDrawerLayout.closeDrawer(Gravity.LEFT);
            }
        });

        sub_menu = (RelativeLayout) findViewById(R.id.menu);

        // here the sub menu ...

        sub_notifmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the notification drawer also shows the overlay that closes it;
                // onDrawerClosed hides it again.
                sub_close_noti.setVisibility(View.VISIBLE);
                mDrawerLayout.openDrawer(Gravity.LEFT);
            }
        });

        // Opening the right drawer also dims the content and reports the open state through
        // RTA.onMenuOpen; onDrawerClosed reverses the shadow and the flag for that drawer.
        sub_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mDrawerLayout.openDrawer(Gravity.RIGHT);
                shadow.setVisibility(View.VISIBLE);
                RTA.onMenuOpen.menuOpen(true);


            }
        });

        // A single listener serves both drawers and tells them apart by comparing the drawer
        // view's id with left_menu's id; any other drawer is treated as the right menu.
        mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {

                if (drawerView.getId() == left_menu.getId()) {
                    // Each opening pushes a navigation event through GTM, with a label that
                    // depends on which drawer opened.
                    GTM.newInstance(RTA.getContext()).Push_Notification_Navigator("Notification");
                } else {
                    GTM.newInstance(RTA.getContext()).Push_Humburger_MainNavigator("My Dashboards");
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Hidden after either drawer closes, so the overlay also goes away when the drawer
                // is swiped shut rather than closed by a tap.
                sub_close_noti.setVisibility(View.GONE);

                if (drawerView.getId() == left_menu.getId()) {

                    // Re-reads notifications after the left drawer closes so the badge matches
                    // what was seen there. Any exception, such as a null list or badge views that
                    // were never found, is only printed and leaves the badge as it was.
                    try {
                        notification_entities = CashUtils.GetNotificatios();
                        if (notification_entities.size() > 0) {
                            empty_notif.setVisibility(View.GONE);
                        } else {
                            empty_notif.setVisibility(View.VISIBLE);
                        }
                        if (notification_entities.size() > 0) {
                            notification_counter.setText(notification_entities.size() + "");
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
                    // For the right drawer the open flag and shadow are reset, then main_menu is
                    // clicked programmatically, running whatever listener it has; on tablets that
                    // is the listener from Apply_tablet_View, which opens the main menu popover.
                    onMenuOpen.menuOpen(false);
                    shadow.setVisibility(View.GONE);
                    main_menu.performClick();
                }


            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

        // Runs after v is attached so the tablet header views can be found in it; on phones it
        // only logs.
        Apply_tablet_View();


        // The field is declared as ListView but the cast is to ExpandingListView, so the layout
        // must hold that type under this id or a ClassCastException is thrown here.
        drivers_and_licensing_list = (ExpandingListView) v.findViewById(R.id.drivers_and_licensing_list);

        // here to set cell height  ...
        CELL_DEFAULT_HEIGHT = (int) pxFromDp(this, 78);

        // Filled from one of three sources: hard-coded English for "en", asset items for "ru" and
        // "hi", and the hard-coded fallback list for any other locale, including "ar". Every item
        // starts collapsed with the plus_faq icon.
        List<ExpandableListItem> my_list = new ArrayList<ExpandableListItem>();

        if (RTA.getSharePrefrenceLocale(getApplicationContext()).equalsIgnoreCase("en")) {
            my_list.add(
                    new ExpandableListItem("What are the documents required for Renewing of Drivers License?",
                            "1. Passport photocopy with valid residence visa\n"
                                    + "2. Photos (2)-passport size\n"
                                    + "3. Eye Test result from approved opticians\n"
                                    + "4. Original Expired Driving License\n"
                                    + "5. Renewal fee AED 110\n"
                                    + "6. Emirates ID (for UAE Citizen & people working in Government and semi-Government)\n",
                            R.drawable.plus_faq, CELL_DEFAULT_HEIGHT
                    )
            );
            my_list.add(
                    new ExpandableListItem("What are the Documents required for applying to Motorcycle Drivers License?",
                            "1. Original Passport with visa page\n" +
                                    "2. Emirates ID ( for UAE Citizen & people working in Government and semi-Government ) + a photocopy of the same\n" +
                                    "3. 2 photos ( passport size)\n" +
                                    "4. No Objection Letter issued by the Guardian or sponsor\n" +
                                    "5. File the application form\n" +
                                    "6. Eye Test\n",
                            R.drawable.plus_faq, CELL_DEFAULT_HEIGHT
                    )
            );
            my_list.add(
                    new ExpandableListItem("What are the Categories of Drivers License?",
                            "1. Motorcycle\n" +
                                    "2. Handicap Carriage\n" +
                                    "3. Light Vehicle (Weight should not be more than the 2.5 Ton) or any salon car\n" +
                                    "4. Heavy Vehicle (Weight should be more than 2.5 Ton)\n" +
                                    "5. Light Bus (The Capacity is less than 26 passengers except the driver)\n" +
                                    "6. Heavy Bus (The Capacity is more than 26 passengers except the driver)\n" +
                                    "7. Tractor or light mechanical Equipment (Weight is less than 7 Ton)\n" +
                                    "8. Tractor or Mechanical Equipment (Weight is more than 7.5 Ton)\n",
                            R.drawable.plus_faq, CELL_DEFAULT_HEIGHT
                    )
            );
            my_list.add(
                    new ExpandableListItem("What are the required documents to modify some of the driving license data/information?",
                            "1. Applicants' passport\n" +
                                    "2. Original Driving license issued from Dubai\n" +
                                    "3. Filling the application\n" +
                                    "4. Emirates ID (for UAE Citizen & people working in Government and semi-Government)\n",
                            R.drawable.plus_faq, CELL_DEFAULT_HEIGHT
                    )
            );
            my_list.add(
                    new ExpandableListItem("What is Drivers Handbook?",
                            "The handbook provides road rules information, including safe driving and crash prevention tips, and information on traffic offences and black points. It provides information about road signs and road markings that are used in Dubai and the UAE. This is the only Dubai Government approved publication of road rules.",
                            R.drawable.plus_faq, CELL_DEFAULT_HEIGHT
                    )
            );

        } else {
            // here to check hindi and russian
            if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                // Items with a missing question or answer are skipped one at a time. For example,
                // if the answer array has 6 entries and the question array 5, the sixth item has
                // no question and only 5 rows are added.
                if (all_items != null && all_items.size() > 0) {
                    for (int i = 0; i < all_items.size(); i++) {
                        if (all_items.get(i) != null && all_items.get(i).getFaq_answer() != null && all_items.get(i).getFaq_question() != null) {

                            my_list.add(
                                    new ExpandableListItem(all_items.get(i).getFaq_question(),
                                            all_items.get(i).getFaq_answer(),
                                            R.drawable.plus_faq, CELL_DEFAULT_HEIGHT
                                    )
                            );
                        } else {
                            System.out.println("FAQNolActivity.onCreate , this item not added to the list ...");
                        }

                    }
                } else {
                    // here if fil items  null or zero size
                    System.out.println("FAQNolActivity.onCreate , null or zero size ... ");

                }
            } else {
                // here if another locale used ...
                my_list.add(
                        new ExpandableListItem("ما هي المستندات المطلوبة لتجديد رخصة القيادة؟",
                                "1.  صورة من جواز السفر وإقامة سارية المفعول\u2028"+
                                        "\n2.  فحص النظر(النموذج المعتمد من الهيئة) ، ومدة صلاحية فحص النظرهى 3 شهور\n" +
                                        "3. الرخصة الأصلية\u00a0\n" +
                                        "4. قيمة النموذج المعتمد 100 درهم+10 درهم المعرفة\n" +
                                        "5. عدد 2 صورة شخصية (لفحص النظر)\u00a0" + '\n' +
                                        "6.الهوية الوطنية اجبارية لمواطني دولة الامارات العربية المتحدة و الذين يعملون في القطاع الحكومي أو شبه الحكومي",
                                R.drawable.plus_faq, CELL_DEFAULT_HEIGHT
                        )
                );
                my_list.add(
                        new ExpandableListItem("ماهي الشروط العامة لاستصدار رخصة قيادة دراجة نارية؟",
                                "\u00a0جواز السفر الأصلي / بطاقة الهوية بالإضافة إلى صورة عنهم1." + '\n' +
                                        "2. إقامة سارية المفعول وصادرة من إمارة دبي. (ملاحظة : في حالة الإقامة الصادرة من إمارة أخرى يجب استيفاء شروط فتح ملف تعليم للإقامة الصادرة من إمارة أخرى)" + '\n' +
                                        "3. عدد (2) صورة شخصية" + '\n' +
                                        "4. فح\u0640\u0640ص النظ\u0640\u0640\u0640ر" + '\n' +
                                        "5. رسالة عدم ممانعة من ولي الأمر أو الكفيل" + '\n' +
                                        "6. تعبئة نموذج طلب الحصول على رخصة القيادة",
                                R.drawable.plus_faq, CELL_DEFAULT_HEIGHT
                        )
                );
                my_list.add(
                        new ExpandableListItem("ما هي أصناف رخص القيادة؟",
                                "1. دراجة نارية فقط" + '\n' +
                                        "2. ناقلة المعاقين" + '\n' +
                                        "3. مركبة خفيفة لا يزيد وزنها الفارغ علي (5/2) طن" + '\n' +
                                        "4. مركبة ثقيلة يزيد وزنها الفارغ على (5/2) طن" + '\n' +
                                        "5. حافلة خفيفة لا تزيد سعتها على ست و عشرين راكبا عدا السائق" + '\n' +
                                        "6. حافلة ثقيلة تزيد سعتها على ست و عشرين راكبا عدا السائق" + '\n' +
                                        "7. جرار أو جهاز ميكانيكي خفيف التي تسير علي عجلات و لا يزيد وزنها علي سبعة أطنان" + '\n' +
                                        "8. جرار أو جهاز ميكانيكي ثقيل التي تسير علي عجلات و يزيد وزنها على سبعة أطنان و نصف",
                                R.drawable.plus_faq, CELL_DEFAULT_HEIGHT
                        )
                );
                my_list.add(
                        new ExpandableListItem("ما الاوراق المطلوبة لتعديل بيانات الرخصة ؟",
                                "1. جواز السفر الاصلي" +
                                        '\n' +
                                        "2.  الرخصة الاصلية\u00a0 صادرة من دبي" + '\n' +
                                        "3.  تعبئة النموذج" + '\n' +
                                        "4. الهوية الوطنية اجبارية لمواطني دولة الامارات العربية المتحدة و الذين يعملون في القطاع الحكومي أو شبه الحكومي",
                                R.drawable.plus_faq, CELL_DEFAULT_HEIGHT
                        )
                );
                my_list.add(
                        new ExpandableListItem("ما هو مضمون كتيب دليل السائق؟",
                                "تحتوي هذه الكتيبات التي تعتبر الدليل المعتمد من حكومة دبي على قواعد السير و المرور و مبادئ السلامة المرورية و نصائح عن كيفية تجنب حوادث السير و كذلك معلومات عن المخالفات المرورية و النقاط السوداء ، كما تحتوي على دليل للإشارات المرورية و علامات الطرق المستعملة بطرق دبي و باقي إمارات الدولة ."
                                , R.drawable.plus_faq, CELL_DEFAULT_HEIGHT
                        )
                );
            }

        }

        // With no items, for example when the Hindi or Russian load failed, the list gets no
        // adapter and stays blank, and adapter stays null for the search box.
        if (my_list != null && my_list.size() > 0) {
            adapter = new CustomArrayAdapter(this, R.layout.driver_faq_item, my_list);
            drivers_and_licensing_list.setAdapter(adapter);
        }


        TextView title = (TextView) v.findViewById(R.id.title);
        title.setTypeface(Fonts.getTypeFace(FAQDriversAndLicenseActivity.this, "metanormal"));


        // Filters on every change; the query is lowercased with the device's default locale before
        // being passed to adapter.filter.
        final EditText search_edit = (EditText) v.findViewById(R.id.search_edit);
        search_edit.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // when Text is changed.

                String text = search_edit.getText().toString().toLowerCase(Locale.getDefault());
                if (adapter != null) {

                    adapter.filter(text);

                    if (text.length() == 0) {
                        adapter.filter("");
                    }
                }

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

        });

        // notifbubble and notification_counter are looked up inside this try, after the
        // notification read. If that read throws, they stay null, and the later refreshes in
        // onResume and onDrawerClosed end in their catch blocks.
        try{
            notification_entities = CashUtils.GetNotificatios();
            if(notification_entities.size()>0){
                empty_notif.setVisibility(View.GONE);
            }else{
                empty_notif.setVisibility(View.VISIBLE);
            }

            notifbubble = (ImageView) v.findViewById(R.id.notifbubble);
        notification_counter = (TextView) v.findViewById(R.id.notification_counter);

        // Only shows the badge. There is no else branch, so with zero notifications the views keep
        // the visibility set in the layout.
        if(notification_entities.size()>0){
            notification_counter.setText("" + notification_entities.size());
            notification_counter.setVisibility(View.VISIBLE);
            notifbubble.setVisibility(View.VISIBLE);

        }

        }catch(Exception ex){
            ex.printStackTrace();
        }

        // view exit buttom
        View exit_buttom = v.findViewById(R.id.exit_buttom);
        // Exit goes through onBackPressed so it finishes with the same animation as the back key.
        exit_buttom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // For Arabic the header is mirrored: addRule with 0 removes the old alignment rule, so the
        // title moves to the right edge and the exit button to the left.
        if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("ar")) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) title.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) exit_buttom.getLayoutParams();
            params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            params2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }

        try {
            // The footer is built here and again in onResume; a failure is only printed and the
            // rest of the screen still works.
            FooterController.newInstance(FAQDriversAndLicenseActivity.this, v).SetUpView_StaticFooter(v);

        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    @Override
    protected void onStop() {
        super.onStop();

        // Closes any open drawer when the screen stops being visible, so it comes back with both
        // drawers shut.
        mDrawerLayout.closeDrawers();
    }

    // onBackPressed
    @Override
    public void onBackPressed() {
        // Does not call super; it finishes the activity directly so the custom exit animation can
        // be applied.
        finish();
        overridePendingTransition(R.anim.defff, R.anim.right_out);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // RTA.Inforeground is false while paused and is set back to true in onStart and onResume.
        RTA.Inforeground = false;
    }

    /**
     * The notification badge and footer are refreshed on every resume, so changes made while the
     * screen was hidden show up. The counter is shown when the count is above zero and hidden
     * otherwise.
     */
    @Override
    protected void onResume() {
        super.onResume();
        RTA.Inforeground = true;

        try{
            // Same refresh as in onDrawerClosed; if the badge views were never found in onCreate,
            // this ends in the catch and the footer step below still runs.
            notification_entities = CashUtils.GetNotificatios();
            if(notification_entities.size()>0){
                empty_notif.setVisibility(View.GONE);
            }else{
                empty_notif.setVisibility(View.VISIBLE);
            }

            if(notification_entities.size()>0){
                notification_counter.setText("" + notification_entities.size());
                notification_counter.setVisibility(View.VISIBLE);
                notifbubble.setVisibility(View.VISIBLE);
            }else{
                notification_counter.setVisibility(View.GONE);
                notifbubble.setVisibility(View.GONE);
            }

        }catch(Exception ex){
            ex.printStackTrace();
        }

        // Kept in its own try so a footer failure does not undo the badge refresh above.
        try {
            FooterController.newInstance(FAQDriversAndLicenseActivity.this, v).SetUpView_StaticFooter(v);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set here as well as in onResume, so the flag is already true before onResume runs.
        RTA.Inforeground = true;
    }

    /**
     * Reads the answer and question JSON assets and pairs them by index into FAQ_item objects for
     * the saved locale. Each file is a JSON object keyed by locale code, whose value is an array
     * of strings. Returns null when either file is null or empty, the locale is neither "hi" nor
     * "ru", the locale's answer or question array is missing or empty, or parsing fails. Otherwise
     * it returns one item per answer.
     */
    private ArrayList<FAQ_item> Get_FAQ_items() {
        String public_faq_answer = CashUtils.loadJSONfileAsset("driver_faq_answer.json");
        String public_faq_question = CashUtils.loadJSONfileAsset("driver_faq_question.json");

        // here to return the all items of ...
        ArrayList<FAQ_item> file_items = new ArrayList<>();

        if (public_faq_answer != null && public_faq_question != null && public_faq_answer.length() > 0 && public_faq_question.length() > 0) {

            if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                // here to set public answer hi
                try {

                    // getJSONArray throws when the "hi" key is missing, and the catch turns that
                    // into a null result.
                    JSONArray publicAnswerHi = new JSONObject(public_faq_answer).getJSONArray("hi");
                    if (publicAnswerHi != null && publicAnswerHi.length() > 0) {
                        for (int i = 0; i < publicAnswerHi.length(); i++) {
                            FAQ_item item = new FAQ_item();
                            item.setLanguage(RTA_Language.HINDI);
                            // Items are created from answers only, so the number of answers fixes
                            // the number of items.
                            item.setFaq_answer(publicAnswerHi.getString(i));
                            file_items.add(item);
                        }
                    } else {
                        System.out.println("FAQNolActivity.Get_FAQ_items 11 ");
                        return null;
                    }

                } catch (Exception ex) {
                    System.out.println("FAQNolActivity.Get_FAQ_items 12 ");
                    ex.printStackTrace();
                    return null;
                }
                // here to set it's question ...
                try {

                    JSONArray publicQuesitionHi = new JSONObject(public_faq_question).getJSONArray("hi");
                    if (publicQuesitionHi != null && publicQuesitionHi.length() > 0) {

                        if (file_items != null && file_items.size() > 0) {
                            // Questions are matched by position, so question i goes to item i.
                            // Extra questions beyond the answer count make get(i) throw; each
                            // throw is caught per entry, so earlier pairs are kept. Too few
                            // questions leave the later items with a null question, which onCreate
                            // then skips.
                            for (int i = 0; i < publicQuesitionHi.length(); i++) {
                                try {
                                    file_items.get(i).setFaq_question(publicQuesitionHi.getString(i));
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                            System.out.println("FAQNolActivity.Get_FAQ_items , here to return the whole items ");
                        } else {
                            System.out.println("FAQNolActivity.Get_FAQ_items");
                            file_items = null;
                        }
                    } else {
                        System.out.println("FAQNolActivity.Get_FAQ_items");
                        file_items = null;
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                    System.out.println("FAQNolActivity.Get_FAQ_items ff ");
                    // A question parse failure discards the answers already built, so the caller
                    // gets null rather than answers with no questions.
                    file_items = null;
                }
            } else {
                // here to check if it's russian
                if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")) {
                    // here to set public answer ru
                    try {

                        // Same steps as the Hindi branch, reading the "ru" arrays from both files.
                        JSONArray publicAnswerHi = new JSONObject(public_faq_answer).getJSONArray("ru");
                        if (publicAnswerHi != null && publicAnswerHi.length() > 0) {
                            for (int i = 0; i < publicAnswerHi.length(); i++) {
                                FAQ_item item = new FAQ_item();
                                item.setLanguage(RTA_Language.HINDI);
                                item.setFaq_answer(publicAnswerHi.getString(i));
                                file_items.add(item);
                            }
                        } else {
                            System.out.println("FAQNolActivity.Get_FAQ_items 11 ");
                            return null;
                        }

                    } catch (Exception ex) {
                        System.out.println("FAQNolActivity.Get_FAQ_items 12 ");
                        ex.printStackTrace();
                        return null;
                    }
                    // here to set it's question ...
                    try {

                        JSONArray publicQuesitionHi = new JSONObject(public_faq_question).getJSONArray("ru");
                        if (publicQuesitionHi != null && publicQuesitionHi.length() > 0) {

                            if (file_items != null && file_items.size() > 0) {
                                for (int i = 0; i < publicQuesitionHi.length(); i++) {
                                    try {
                                        // Same positional pairing as for Hindi: the per-entry
                                        // catch keeps earlier pairs when there are more questions
                                        // than answers.
                                        file_items.get(i).setFaq_question(publicQuesitionHi.getString(i));
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                                System.out.println("FAQNolActivity.Get_FAQ_items , here to return the whole items ");
                            } else {
                                System.out.println("FAQNolActivity.Get_FAQ_items");
                                file_items = null;
                            }
                        } else {
                            System.out.println("FAQNolActivity.Get_FAQ_items");
                            file_items = null;
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        System.out.println("FAQNolActivity.Get_FAQ_items ff ");
                        file_items = null;
                    }
                } else {
                    // onCreate only calls this for "hi" and "ru", so this branch is reached only
                    // if the locale changes between that check and this one.
                    System.out.println("FAQNolActivity.Get_FAQ_items,  here to  return null , it's just arabic or english");
                    file_items = null;
                }
            }

        } else {
            System.out.println("FAQNolActivity.Get_FAQ_items,  here to  return null , file is null or empty ...");
            file_items = null;

        }


        // Either null or a list with at least one item, since an empty answer array returns null
        // earlier.
        return file_items;

    }

}
