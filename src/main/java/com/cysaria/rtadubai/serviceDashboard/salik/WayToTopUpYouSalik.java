/*
 * Shows a screen listing the ways to top up a Salik account, built on the Dashboard1 base activity
 * and filling in its container, drawer layout, shadow and notification views. onCreate inflates a
 * phone or tablet layout, wires the home, close and menu buttons, fills a three-row list with text
 * for the stored locale, and shows the cached notification count. On tablets the header buttons
 * open popovers, and this activity, as their delegate, shows the shadow while one is up and resets
 * the icon colours when it closes. onResume and the drawer-closed listener read the cached
 * notifications again so the counter stays current.
 */
package com.cysaria.rtadubai.serviceDashboard.salik;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.Adapters.StaticTextContent_AdapterCustomForNoTitle;
import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.StaticTextContentItem;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.PopoverView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.footerUtils.FooterController;

import java.util.ArrayList;

public class WayToTopUpYouSalik extends Dashboard1 implements PopoverView.PopoverViewDelegate {
    private View v;
    private RelativeLayout sub_menu;
    private RelativeLayout sub_close_noti;
    private FrameLayout sub_notifmenu;

    private ListView way_to_top_up_list;
    /**
     * Rows for the list; the item click handler looks rows up here by position, so the order must
     * match what the adapter shows.
     */
    private ArrayList<StaticTextContentItem> my_list;
    private StaticTextContent_AdapterCustomForNoTitle wayToTopUpAdapter;
    private FragmentTransaction fragmentTransaction;
    private LayoutInflater inflater;
    /**
     * Latest notification list read from CashUtils, replaced in onCreate, in onResume and when the
     * notification drawer closes.
     */
    private ArrayList<Notification_item> notification_entities;

    /**
     * The counter and bubble are looked up only in onCreate's notification block; onResume and the
     * drawer listener reuse these references.
     */
    private TextView notification_counter;
    private ImageView notifbubble;
    private CustomFontTextView title;
    private RelativeLayout more_info_menu;
    private RelativeLayout setting_menu;
    private RelativeLayout Personal_menu;
    private RelativeLayout main_menu2;
    private TextView numberofnotifications;
    private ImageView closeImage;
    private ImageView icon_info;
    private ImageView icon_personal;
    private ImageView icon_setting;
    private ImageView icon_mainMenu;

    /**
     * On tablets, binds the header menu buttons to their popovers.
     */
    private void Apply_tablet_View() {
        // Only tablets get the four popover buttons; on phones no listeners are set here and the
        // icon fields stay null.
        if (RTA.isTablet()) {
            System.out.println("WayToTopUpYouSalik.Apply_tablet_View :  used is tablet ");
            more_info_menu = (RelativeLayout) v.findViewById(R.id.menu);
            setting_menu = (RelativeLayout) v.findViewById(R.id.settings);
            Personal_menu = (RelativeLayout) v.findViewById(R.id.personal_menu);
            // main_menu is the base class field, rebound to this screen's button, so the drawer
            // listener's performClick on tablets reaches this popover.
            main_menu = (RelativeLayout) v.findViewById(R.id.main_menu);
            icon_info = (ImageView) v.findViewById(R.id.icon_info);
            icon_personal = (ImageView) v.findViewById(R.id.icon_personal);
            icon_setting = (ImageView) v.findViewById(R.id.icon_setting);
            icon_mainMenu = (ImageView) v.findViewById(R.id.icon_mainMenu);
            more_info_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap builds a new popover anchored to the tapped button's frame inside
                    // parent_relative and sized from RTA's constants. It also greys the matching
                    // icon until popoverViewDidDismiss turns it white again.
                    RelativeLayout rootView = (RelativeLayout) findViewById(R.id.parent_relative);
                    PopoverView popoverView = new PopoverView("info", getSupportFragmentManager(), WayToTopUpYouSalik.this, RTA.getContext(), R.layout.popover_moreinfo);

                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_more_info_width.intValue(), RTA.popover_more_info_height.intValue()));
                    icon_info.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(WayToTopUpYouSalik.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(view), 1, true);
                }
            });
            setting_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RelativeLayout rootView = (RelativeLayout) findViewById(R.id.parent_relative);
                    PopoverView popoverView = new PopoverView("setting", getSupportFragmentManager(), WayToTopUpYouSalik.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_settings_width.intValue(), RTA.popover_settings_height.intValue()));
                    icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(WayToTopUpYouSalik.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(view), 1, true);
                }
            });
            Personal_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RelativeLayout rootView = (RelativeLayout) findViewById(R.id.parent_relative);
                    PopoverView popoverView = new PopoverView("personal", getSupportFragmentManager(), WayToTopUpYouSalik.this, RTA.getContext(), R.layout.popover_moreinfo);
                    // The personal popover uses the logged-in height when RTA.loggedin is set and
                    // the guest height otherwise; the width is the same in both cases.
                    if (RTA.loggedin)
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width.intValue(), RTA.popover_personal_height_loggedin.intValue()));
                    else
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width.intValue(), RTA.popover_personal_height_guest.intValue()));

                    icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(WayToTopUpYouSalik.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(view), 1, true);
                }
            });
            main_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RelativeLayout rootView = (RelativeLayout) findViewById(R.id.parent_relative);
                    PopoverView popoverView = new PopoverView("mainMenu", getSupportFragmentManager(), WayToTopUpYouSalik.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_mainMenu_width.intValue(), RTA.popover_mainMenu_height.intValue()));
                    popoverView.setDelegate(WayToTopUpYouSalik.this);
                    icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(view), 1, true);
                }
            });
        } else {
            System.out.println("WayToTopUpYouSalik.Apply_tablet_View :  used is Mobile ");
        }
    }

    @Override
    public void popoverViewWillShow(PopoverView view) {
        System.out.println("WayToTopUpYouSalik.popoverViewWillShow");
        // The shadow dims the screen behind the popover; popoverViewDidDismiss hides it again.
        shadow.setVisibility(View.VISIBLE);
    }

    @Override
    public void popoverViewDidShow(PopoverView view) {
        System.out.println("WayToTopUpYouSalik.popoverViewDidShow");
    }

    @Override
    public void popoverViewWillDismiss(PopoverView view) {
        System.out.println("WayToTopUpYouSalik.popoverViewWillDismiss");
    }

    @Override
    public void popoverViewDidDismiss(PopoverView view) {
        System.out.println("WayToTopUpYouSalik.popoverViewDidDismiss");
        // All four icons are reset, which covers whichever button greyed its icon. The popovers in
        // this class are created only on tablets, where these icon fields are set.
        icon_info.setColorFilter(Color.parseColor("#ffffff"));
        icon_mainMenu.setColorFilter(Color.parseColor("#ffffff"));
        icon_personal.setColorFilter(Color.parseColor("#ffffff"));
        icon_setting.setColorFilter(Color.parseColor("#ffffff"));
        shadow.setVisibility(View.GONE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Applies the locale stored in preferences to the application context again whenever state
        // is saved or restored.
        RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        my_list = new ArrayList<StaticTextContentItem>();
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Tablet and phone use different layouts, and both must contain the ids looked up below,
        // such as shadow, home, close, title and way_to_top_up_list.
        if (RTA.isTablet())
            v = inflater.inflate(R.layout.activity_way_to_top_up_you_salik_tab, null, false);
        else
            v = inflater.inflate(R.layout.activity_way_to_top_up_you_salik, null, false);
        // the screen's own content is inflated before the base dashboard builds its layout
        super.onCreate(savedInstanceState);
        // place the screen's content inside the dashboard container
        main_view.addView(v);
        // shadow is the base class field, pointed at this screen's overlay so popovers and the
        // right menu dim this content.
        shadow = (RelativeLayout) v.findViewById(R.id.shadow);
        RelativeLayout home = (RelativeLayout) v.findViewById(R.id.home);

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Home sets the pager index to the dashboard page, starts Dashboard1 with a slide
                // transition and finishes this screen so it is not left behind it.
                RTA.pager_index = RTA.index_Dashboard_fra;
                Intent i = new Intent(WayToTopUpYouSalik.this, Dashboard1.class);
                startActivity(i);
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
                finish();
            }
        });
        closeImage = (ImageView) v.findViewById(R.id.close);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close finishes with the same right-out animation that onBackPressed uses.
                finish();
                overridePendingTransition(R.anim.defff, R.anim.right_out);
            }
        });
        Apply_tablet_View();
        title = (CustomFontTextView) v.findViewById(R.id.title);
        // For Arabic the title moves to the right edge and the close icon to the left. Passing 0
        // to addRule clears the opposite alignment first; otherwise both parent alignments would
        // be active at once.
        if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("ar")) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) title.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) closeImage.getLayoutParams();
            params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            params2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }

        // notifmenu and menu are looked up in the whole activity window, not only in v.
        sub_notifmenu = (FrameLayout) findViewById(R.id.notifmenu);
        shadow = (RelativeLayout) v.findViewById(R.id.shadow);
        sub_close_noti = (RelativeLayout) v.findViewById(R.id.closenotimenu);
        // closenotimenu is visible only while the left notification drawer is open; tapping it
        // hides itself and closes that drawer.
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
        sub_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right drawer opens with the shadow shown and RTA's menu listener told it is
                // open; onDrawerClosed undoes both.
                mDrawerLayout.openDrawer(Gravity.RIGHT);
                shadow.setVisibility(View.VISIBLE);
                RTA.onMenuOpen.menuOpen(true);
            }
        });

        // react to the side menus being closed

        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Hidden whichever drawer closed, since it is shown only with the notification
                // drawer.
                sub_close_noti.setVisibility(View.GONE);
                // Closing the notification drawer re-reads the cached notifications. The counter
                // and bubble are shown for a non-zero count and hidden when it drops to zero.
                if (drawerView.getId() == left_menu.getId()) {
                    try {
                        // Example: three cached notifications hide the empty label and show "3" on
                        // the counter along with the bubble, while zero shows the empty label and
                        // hides both. An exception stops the update where it happens and is only
                        // printed.
                        notification_entities = CashUtils.GetNotificatios();

                        if (notification_entities.size() > 0)
                            empty_notif.setVisibility(View.GONE);
                        else
                            empty_notif.setVisibility(View.VISIBLE);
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
                    // For the right drawer, closing reports the menu as closed, hides the shadow
                    // and clicks main_menu, which on tablets opens the main menu popover.
                    onMenuOpen.menuOpen(false);
                    shadow.setVisibility(View.GONE);
                    main_menu.performClick();
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });


        way_to_top_up_list = (ListView) v.findViewById(R.id.way_to_top_up_list);
        getSharedPreferences(getPackageName(), MODE_PRIVATE);

        // The en, ru and hi locales build the rows from string resources, and every other locale,
        // Arabic included, gets hard-coded Arabic text. Both branches add the same three rows: a
        // titled channels row, the info number row and a closing untitled row.
        if (RTA.getSharePrefrenceLocale(getApplicationContext()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
            // The channel body is one string made by joining several resources after a leading
            // newline, so any spacing or bullets between them must come from the resources
            // themselves.
            my_list.add(new StaticTextContentItem(getString(R.string.salik_top_up_channels), "\n" + (getString(R.string.you_are_able_to_rechange_your_salik)) + getString(R.string.participateing_banks) + getString(R.string.salik_website) + getString(R.string.smart_salik_app) + getString(R.string.rta_dubai_app) + getString(R.string.mob_sms_payment) + getString(R.string.salic_kiosks)));
            // getText keeps any styling spans in the resource, unlike getString.
            my_list.add(new StaticTextContentItem("", getText(R.string.salik_info_number)));
            my_list.add(new StaticTextContentItem("", "\n" + (getString(R.string.depending_on_the_change))));

        } else {
            my_list.add(new StaticTextContentItem(getString(R.string.salik_top_up_channels), "\n" + "يمكنك تعبئة رصيد حساب سالك الخاص بك باختيار القناة الملائمة مثل:  \n\n" +
                    "\t\u2022 البنوك المشتركة بالخدمة\n" +
                    "\t\u2022 موقع سالك الإلكتروني\n" +
                    "\t\u2022 تطبيق سالك الذكي\n" +
                    "\t\u2022 تطبيق RTA Dubai الذكي\n" +
                    "\t\u2022 الرسائل النصية القصيرة (الهاتف المتحرك)\n" +
                    "\t\u2022 أجهزة تعبئة الرصيد (الأكشاك)"));
            my_list.add(new StaticTextContentItem("", getResources().getText(R.string.salik_info_number)));
            my_list.add(new StaticTextContentItem("", "\n" + "طبقاً للقناة المختارة لتعبئة الرصيد تستطيع استخدام بطاقات الائتمان أو بطاقة إعادة تعبئة الرصيد أو القسيمة الإلكترونية أو الاقتطاع المباشر من الحساب البنكي أو الدفع النقدي"));
        }


        // Click positions are looked up in my_list, which is correct only while the adapter shows
        // the rows in the same order.
        wayToTopUpAdapter = new StaticTextContent_AdapterCustomForNoTitle(this, my_list);
        way_to_top_up_list.setAdapter(wayToTopUpAdapter);
        way_to_top_up_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a row whose content contains "800" opens the dialer. The null check covers the
                // rows whose content is absent.
                if (my_list.get(position).getContentSeq() != null) {
                    // The row text only decides whether to dial; the number dialled is fixed and
                    // not read from the row. ACTION_DIAL opens the dialer without placing the
                    // call.
                    if (my_list.get(position).getContentSeq().toString().contains("800")) {

                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + "0480072545"));
                        startActivity(intent);
                    }
                }
            }
        });


        // load notificatios entity
        try {
            // The bubble and counter references are assigned inside this block after the cache
            // read, and onResume and the drawer listener rely on them.
            notification_entities = CashUtils.GetNotificatios();

            if (notification_entities.size() > 0)
                empty_notif.setVisibility(View.GONE);
            else
                empty_notif.setVisibility(View.VISIBLE);
            notifbubble = (ImageView) v.findViewById(R.id.notifbubble);
            notification_counter = (TextView) v.findViewById(R.id.notification_counter);
            // Unlike the later refreshes, there is no else branch here: with no notifications, the
            // counter and bubble keep the visibility set in the layout.
            if (notification_entities.size() > 0) {
                notification_counter.setText(notification_entities.size() + "");
                notification_counter.setVisibility(View.VISIBLE);
                notifbubble.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Sets up the static footer on this screen's content; onResume does it again.
        FooterController.newInstance(this, v).SetUpView_StaticFooter(v);

    }


    @Override
    protected void onStop() {
        super.onStop();
        // Closing the drawers on stop means the screen comes back with both menus shut.
        mDrawerLayout.closeDrawers();
    }

    @Override
    public void onBackPressed() {
        // Back does not call super; it finishes with the same animation as the close icon.
        finish();
        overridePendingTransition(R.anim.defff, R.anim.right_out);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // RTA.Inforeground is true from onStart or onResume until onPause.
        RTA.Inforeground = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set here as well as in onStart, so the flag is true again after each pause.
        RTA.Inforeground = true;
        //Refresh notifications
        try {
            // Refreshes on every resume, so notifications cached while the screen was away update
            // the empty label, counter and bubble.
            notification_entities = CashUtils.GetNotificatios();

            if (notification_entities.size() > 0)
                empty_notif.setVisibility(View.GONE);
            else
                empty_notif.setVisibility(View.VISIBLE);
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

        try {
            // Footer setup runs again on resume, inside a try so that any exception is only
            // printed.
            FooterController.newInstance(this, v).SetUpView_StaticFooter(v);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        RTA.Inforeground = true;

    }
}
