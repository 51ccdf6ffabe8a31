/*
 * Shows the user's cached driving licence in a swipeable list with a delete action, inside the
 * dashboard shell inherited from Dashboard1. onCreate inflates a tablet or phone layout, wires the
 * notification and menu drawers, reads cached licences from CashUtils and shows only the last one,
 * taking a traffic number from the first cached entry. That traffic number keys a Base64 profile
 * photo in default SharedPreferences; if none is stored, UserProfilePhoto fetches it and
 * On_UserProfile_Success stores and decodes it into the adapter. Notification counts are re-read
 * from CashUtils on create, resume and left-drawer close. On tablets the header buttons open
 * popovers whose callbacks toggle the shadow and icon tints.
 */
package com.cysaria.rtadubai.rightMenu.settingsMenu;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.backend.Entity.renew_driver_lisence.DriverDetialsByTrafficNoEntity;
import com.cysaria.rtadubai.backend.Model.UserProfilePhoto;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.PopoverView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomProgressDialog;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.footerUtils.FooterController;

import java.util.ArrayList;

/**
 * Acts as its own UserProfile_Delegate and popover delegate, so photo results arrive at
 * On_UserProfile_Success or On_UserProfile_Failler and popover events at the popoverView callbacks
 * below.
 */
public class Mydrivinglicense extends Dashboard1 implements UserProfilePhoto.UserProfile_Delegate {
    /**
     * Root of the inflated layout; lookups through v search only this layout, while bare
     * findViewById searches the whole activity window.
     */
    private View v;
    private mydriving_adapter adapter;
    private ProgressDialog progressDialog;
    private LayoutInflater inflater;
    private RelativeLayout Personal_menu, setting_menu, sub_close_noti, more_info_menu, sub_menu;
    private FragmentTransaction fragmentTransaction;
    private ImageView icon_info, icon_setting, icon_personal, icon_mainMenu;
    private CustomFontTextView No_items;
    /**
     * Holds only the single licence shown in the list, the last entry of CashedData.
     */
    private ArrayList<DriverDetialsByTrafficNoEntity> list1;
    private RelativeLayout main_menu2;
    /**
     * Full licence list from CashUtils.GetLicenses; swipe positions index into this list, and it
     * is reloaded after each delete.
     */
    private ArrayList<DriverDetialsByTrafficNoEntity> CashedData;
    private SwipeMenuListView listView;
    private ArrayList<Notification_item> notification_entities;
    private TextView numberofnotifications, notification_counter;
    private ImageView notifbubble;
    private FrameLayout sub_notifmenu;
    private UserProfilePhoto userProfilePhotoModel;
    /**
     * Preference key for the cached Base64 photo; set from the first cached licence and used by
     * On_UserProfile_Success when storing a fetched photo.
     */
    private String TrafficFileNumber;
    private static final String CACHE_FILE_LICENSE = "cache_file_license";

    /**
     * On tablets binds the four header buttons so each opens a PopoverView anchored at the tapped
     * view inside R.id.rel, sized from RTA dimensions and tagged with a name; on phones nothing is
     * bound here and no popover is created. Each handler greys its own icon to #9f9f9f, and
     * popoverViewDidDismiss restores all four to white.
     */
    private void Apply_tablet_View() {
        if (RTA.isTablet()) {
            System.out.println("Mydrivinglicense.Apply_tablet_View :  used is tablet ");

            more_info_menu = (RelativeLayout) v.findViewById(R.id.menu);
            setting_menu = (RelativeLayout) v.findViewById(R.id.settings);
            Personal_menu = (RelativeLayout) v.findViewById(R.id.personal_menu);
            // main_menu is not declared in this class, so it comes from Dashboard1; the listener
            // set on it here is also what main_menu.performClick in onDrawerClosed triggers.
            main_menu = (RelativeLayout) v.findViewById(R.id.main_menu);
            icon_info = (ImageView) v.findViewById(R.id.icon_info);
            icon_personal = (ImageView) v.findViewById(R.id.icon_personal);
            icon_setting = (ImageView) v.findViewById(R.id.icon_setting);
            icon_mainMenu = (ImageView) v.findViewById(R.id.icon_mainMenu);


            more_info_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("info", getSupportFragmentManager(), Mydrivinglicense.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_more_info_width, RTA.popover_more_info_height));
                    icon_info.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(Mydrivinglicense.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });

            setting_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("setting", getSupportFragmentManager(), Mydrivinglicense.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_settings_width, RTA.popover_settings_height));
                    icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(Mydrivinglicense.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);


                }
            });


            Personal_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("personal", getSupportFragmentManager(), Mydrivinglicense.this, RTA.getContext(), R.layout.popover_moreinfo);

                    // The personal popover gets a different height for logged-in users and for
                    // guests, chosen from RTA.loggedin at tap time.
                    if (RTA.loggedin) {
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_loggedin));
                    } else {
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_guest));
                    }
                    icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(Mydrivinglicense.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);

                }
            });


            main_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("mainMenu", getSupportFragmentManager(), Mydrivinglicense.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_mainMenu_width, RTA.popover_mainMenu_height));
                    popoverView.setDelegate(Mydrivinglicense.this);
                    icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);

                }
            });
        } else {
            System.out.println("Mydrivinglicense.Apply_tablet_View :  used is Mobile ");
        }
    }

    /**
     * ---------------------------------------------------------------------------------------------
     * Overriden methods related to the Popover Utils
     * ---------------------------------------------------------------------------------------------
     */

    @Override
    public void popoverViewWillShow(PopoverView view) {
        System.out.println("Mydrivinglicense.popoverViewWillShow");
        // shadow is the overlay looked up in onCreate; it is shown as any popover opens and hidden
        // again in popoverViewDidDismiss.
        shadow.setVisibility(View.VISIBLE);
    }

    @Override
    public void popoverViewDidShow(PopoverView view) {
        System.out.println("Mydrivinglicense.popoverViewDidShow");
    }

    @Override
    public void popoverViewWillDismiss(PopoverView view) {
        System.out.println("Mydrivinglicense.popoverViewWillDismiss");
    }

    @Override
    public void popoverViewDidDismiss(PopoverView view) {
        System.out.println("Mydrivinglicense.popoverViewDidDismiss");
        // All four icons are reset, not only the one that opened the popover, because this
        // callback does not check which popover closed.
        icon_info.setColorFilter(Color.parseColor("#ffffff"));
        icon_mainMenu.setColorFilter(Color.parseColor("#ffffff"));
        icon_personal.setColorFilter(Color.parseColor("#ffffff"));
        icon_setting.setColorFilter(Color.parseColor("#ffffff"));
        shadow.setVisibility(View.GONE);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated before super.onCreate, so v exists before the base class setup
        // runs; it is attached to main_view only after that setup.
        inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (RTA.isTablet()) {
            v = inflater.inflate(R.layout.activity_mydrivinglicense_tab, null, false);

        } else {
            v = inflater.inflate(R.layout.activity_mydrivinglicense, null, false);
        }

        super.onCreate(savedInstanceState);

        progressDialog = CustomProgressDialog.ctor(this);

        // put the view into the main view of the actvity
        main_view.addView(v);
        shadow = (RelativeLayout) v.findViewById(R.id.shadow);


        // Reset to empty; it only gets a real traffic number when a cached licence exists below.
        TrafficFileNumber = "";

        sub_notifmenu = (FrameLayout) findViewById(R.id.notifmenu);
        shadow = (RelativeLayout) v.findViewById(R.id.shadow);

        sub_close_noti = (RelativeLayout) v.findViewById(R.id.closenotimenu);
        // The close strip is visible only while the left notification drawer is open; tapping it
        // hides itself and closes that drawer.
        sub_close_noti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sub_close_noti.setVisibility(View.GONE);
                mDrawerLayout.closeDrawer(Gravity.LEFT);
            }
        });

        sub_menu = (RelativeLayout) findViewById(R.id.menu);
        // The notification button opens the left drawer and reveals the close strip that can
        // dismiss it.
        sub_notifmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sub_close_noti.setVisibility(View.VISIBLE);
                mDrawerLayout.openDrawer(Gravity.LEFT);
            }
        });
        // The menu button opens the right drawer, shows the shadow and reports the open state
        // through RTA.onMenuOpen; onDrawerClosed undoes the last two.
        sub_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mDrawerLayout.openDrawer(Gravity.RIGHT);
                shadow.setVisibility(View.VISIBLE);
                RTA.onMenuOpen.menuOpen(true);
            }
        });

        No_items = (CustomFontTextView) v.findViewById(R.id.No_items);

        RelativeLayout home = (RelativeLayout) v.findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pager_index is set to index_Dashboard_fra before the new Dashboard1 starts;
                // finish then removes this screen so back does not return to it.
                RTA.pager_index = RTA.index_Dashboard_fra;
                Intent i = new Intent(Mydrivinglicense.this, Dashboard1.class);
                startActivity(i);
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
                finish();

            }
        });


        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

                // Drawers are told apart by comparing against the left_menu id: the left one is
                // the notification drawer, any other is the main menu, and each pushes its own GTM
                // event.
                if (drawerView.getId() == left_menu.getId()) {
                    GTM.newInstance(RTA.getContext()).Push_Notification_Navigator("Notification");
                } else {
                    GTM.newInstance(RTA.getContext()).Push_Humburger_MainNavigator("My Dashboards");

                }

            }

            @Override
            public void onDrawerClosed(View drawerView) {

                // The close strip is hidden whenever any drawer closes, including by a swipe, not
                // only when it is tapped.
                sub_close_noti.setVisibility(View.GONE);
                if (drawerView.getId() == left_menu.getId()) {
                    System.out.println("push , not in the notification closed   .....");
                    try {
                        // Counts are re-read from CashUtils after the drawer closes; e.g. 3 cached
                        // notifications set the counter to 3 and show the bubble, while 0 hides
                        // both and shows empty_notif.
                        notification_entities = CashUtils.GetNotificatios();
                        if (notification_entities.size() > 0) {
                            empty_notif.setVisibility(View.GONE);
                        } else {
                            empty_notif.setVisibility(View.VISIBLE);
                        }
                        // The counter and bubble are shown for one or more notifications and
                        // hidden for a count of zero.
                        if (notification_entities.size() > 0) {
                            notification_counter.setText(notification_entities.size() + "");
                            notification_counter.setVisibility(View.VISIBLE);
                            notifbubble.setVisibility(View.VISIBLE);
                        } else {
                            notification_counter.setVisibility(View.GONE);
                            notifbubble.setVisibility(View.GONE);
                        }

                    } catch (Exception ex) {
                        System.out.println("push , exception ...");
                        ex.printStackTrace();
                    }
                } else {
                    // Closing the right drawer clears the open flag, hides the shadow, then
                    // performClick runs main_menu's click listener, which on tablets opens the
                    // mainMenu popover.
                    onMenuOpen.menuOpen(false);
                    shadow.setVisibility(View.GONE);
                    main_menu.performClick();
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        // Tablet header bindings are applied once v is inflated, since every lookup in
        // Apply_tablet_View goes through v.
        Apply_tablet_View();
        try {
            notification_entities = CashUtils.GetNotificatios();
            System.out.println("push , not and size : " + notification_entities.size());
            if (notification_entities.size() > 0) {
                empty_notif.setVisibility(View.GONE);
            } else {
                empty_notif.setVisibility(View.VISIBLE);
            }

            notifbubble = (ImageView) v.findViewById(R.id.notifbubble);
            notification_counter = (TextView) v.findViewById(R.id.notification_counter);
            // Unlike the refreshes in onResume and onDrawerClosed, a zero count here leaves the
            // counter and bubble at their layout visibility instead of hiding them.
            if (notification_entities.size() > 0) {
                System.out.println("push , not and size 1: " + notification_entities.size());
                notification_counter.setText(notification_entities.size() + "");
                notification_counter.setVisibility(View.VISIBLE);
                notifbubble.setVisibility(View.VISIBLE);
            } else {
                System.out.println("push , not and size 2: " + notification_entities.size());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The photo model is created and its delegate set before any GetUserProfileImage call
        // below, so a result has this activity to report to.
        userProfilePhotoModel = new UserProfilePhoto(this);
        userProfilePhotoModel.set_UserProfile_delegate(this);


        listView = (SwipeMenuListView) v.findViewById(R.id.inner_listView);
        // Example: cached [A, B, C] shows only C, while TrafficFileNumber comes from A; an empty
        // cache shows the No_items text and leaves listView without an adapter.
        CashedData = CashUtils.GetLicenses();
        if (CashedData.size() > 0) {
            DriverDetialsByTrafficNoEntity item = CashedData.get(CashedData.size() - 1);
            list1 = new ArrayList<DriverDetialsByTrafficNoEntity>();
            list1.add(item);
            TrafficFileNumber = CashedData.get(0).getTrafficNo();

            No_items.setVisibility(View.GONE);
            // use the cached photo if there is one, otherwise fetch it
            if (GetUserTrafficFileNumber(TrafficFileNumber).length() > 0) {
                adapter = new mydriving_adapter(this, list1);
                byte[] decodedString = Base64.decode(GetUserTrafficFileNumber(TrafficFileNumber), Base64.DEFAULT);
                Bitmap decodedBute = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                adapter.setImage(decodedBute);
                listView.setAdapter(adapter);
            } else {
                // The adapter is set right after the fetch is requested, so the row appears
                // without a photo until the callback supplies one.
                userProfilePhotoModel.GetUserProfileImage(CashedData.get(0).getTrafficNo());
                adapter = new mydriving_adapter(this, list1);
                listView.setAdapter(adapter);
            }

        } else {
            No_items.setVisibility(View.VISIBLE);
        }


        // Every row gets one swipe action, a delete button, so the click listener only has index 0
        // to handle.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {

                SwipeMenuItem openItem = new SwipeMenuItem(
                        Mydrivinglicense.this);
                // set item background
                openItem.setBackground(new ColorDrawable(Color.parseColor("#666666")));

                // set item width
                openItem.setWidth((int) pxFromDp(Mydrivinglicense.this, 69));

                // set item title
                openItem.setTitle(getResources().getString(R.string.delete));

                // Sizes are given in dp and converted with pxFromDp; e.g. at density 2.0 the 69 dp
                // width becomes 138 px and this 17 by 21 dp icon 34 by 42 px.
                openItem.setIcon_width((int) pxFromDp(Mydrivinglicense.this, 17));
                openItem.setIcon_height((int) pxFromDp(Mydrivinglicense.this, 21));
                // set Font Family
                openItem.setFont("metanormal");

                // set icon
                openItem.setIcon(R.drawable.draft_delete);

                // set item title fontsize
                openItem.setTitleSize(10);

                // set item title font color
                openItem.setTitleColor(Color.WHITE);

                // add to menu
                menu.addMenuItem(openItem);


            }
        };

        listView.setMenuCreator(creator);

        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Index 0 is the delete item, the only one the creator adds.
                switch (index) {
                    case 0:
                        try {
                            // position is used as an index into CashedData, the full cached list,
                            // rather than into list1, the one row shown.
                            System.out.println("Lic :  About to delete item " + CashedData.get(position).getLicenseNo());
                            CashUtils.DeleteLicense(CashedData.get(position));
                            // After deleting, the adapter and CashedData are both reloaded from
                            // CashUtils, and the photo stored under the old TrafficFileNumber is
                            // overwritten with an empty string before the key is recomputed.
                            adapter.setData(CashUtils.GetLicenses());
                            CashedData = CashUtils.GetLicenses();
                            SaveImageInPreference("", TrafficFileNumber);
                            // This repeats onCreate's selection: show the last remaining licence,
                            // key the photo by the first, and reuse the stored photo or fetch it;
                            // with nothing left, only No_items is made visible.
                            if (CashedData.size() > 0) {
                                DriverDetialsByTrafficNoEntity item = CashedData.get(CashedData.size() - 1);
                                list1 = new ArrayList<DriverDetialsByTrafficNoEntity>();
                                list1.add(item);
                                TrafficFileNumber = CashedData.get(0).getTrafficNo();
                                No_items.setVisibility(View.GONE);
                                if (GetUserTrafficFileNumber(TrafficFileNumber).length() > 0) {
                                    adapter.setData(list1);

                                    byte[] decodedString = Base64.decode(GetUserTrafficFileNumber(TrafficFileNumber), Base64.DEFAULT);
                                    Bitmap decodedBute = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                    adapter.setImage(decodedBute);
                                    listView.setAdapter(adapter);

                                } else {
                                    userProfilePhotoModel.GetUserProfileImage(CashedData.get(0).getTrafficNo());
                                    adapter = new mydriving_adapter(Mydrivinglicense.this, list1);
                                    listView.setAdapter(adapter);
                                }

                            } else {
                                No_items.setVisibility(View.VISIBLE);
                            }
                            // Runs after every branch so the list redraws even when the last
                            // licence was removed.
                            adapter.notifyDataSetChanged();


                        } catch (Exception ex) {
                            System.out.println("Lic , Exception ----- " + ex.toString());
                            ex.printStackTrace();
                        }

                        break;


                }

                return false;
            }
        });


        try {
            // Footer setup is wrapped so a failure there is only logged and does not stop the
            // screen from opening.
            FooterController.newInstance(this, v).SetUpView_StaticFooter(v);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Returns the Base64 photo string stored under the given traffic number in default
     * SharedPreferences, or an empty string when none is stored.
     */
    private String GetUserTrafficFileNumber(String trafficNo) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RTA.getContext());
        return prefs.getString(trafficNo, "");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Both drawers are closed when the screen stops, so returning to it does not find a drawer
        // still open.
        mDrawerLayout.closeDrawers();
    }

    @Override
    public void onBackPressed() {
        // super is not called; finish plus a custom exit transition replaces the default back
        // handling.
        finish();
        overridePendingTransition(R.anim.defff, R.anim.right_out);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // RTA.Inforeground is cleared on pause and set on start and resume, tracking whether this
        // screen is in front.
        RTA.Inforeground = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        RTA.Inforeground = true;
        System.out.println("push , not in the resume  .....");
        try {
            // Refreshes the notification count each time the screen returns; e.g. 2 cached
            // notifications set the counter to 2 and show the bubble, while 0 hides both and shows
            // empty_notif.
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
            System.out.println("push , exception ...");
            ex.printStackTrace();
        }
        try {
            // The footer is rebuilt on each resume as well as in onCreate.
            FooterController.newInstance(this, v).SetUpView_StaticFooter(v);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        System.out.println("push , not onStart true");
        RTA.Inforeground = true;

    }

    @Override
    public float pxFromDp(Context context, float dp) {
        // Multiplies by the display density; e.g. 10 dp at density 1.5 gives 15.0 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void On_UserProfile_Success(final String Base64img) {
        // The callback may arrive off the UI thread, so preferences, decoding and adapter updates
        // all run inside runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Stores under the current TrafficFileNumber, so a later onCreate or delete can
                // reuse the photo without fetching it again.
                SaveImageInPreference(Base64img, TrafficFileNumber);
                byte[] decodedString = Base64.decode(Base64img, Base64.DEFAULT);
                Bitmap decodedBute = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                adapter.setImage(decodedBute);
                adapter.notifyDataSetChanged();

            }
        });
        System.out.println("Profile Success");
    }

    /**
     * apply writes the preference asynchronously; an empty base64img leaves a stored empty string,
     * which GetUserTrafficFileNumber callers treat like no photo.
     */
    private void SaveImageInPreference(String base64img, String trafficFileNumber) {
        SharedPreferences.Editor Editor1 = PreferenceManager.getDefaultSharedPreferences(RTA.getContext()).edit();
        Editor1.putString(trafficFileNumber, base64img).apply();
    }

    @Override
    public void On_UserProfile_Failler(String error) {
        // Failures are only logged; the row keeps showing without a photo and no retry is made
        // here.
        System.out.println("Profile error : " + error);
        if (error.length() > 0) {
        }
    }
}
