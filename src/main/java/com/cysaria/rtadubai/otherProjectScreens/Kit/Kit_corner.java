/*
 * Shows kit posts (articles and videos). The newest post sits in a header block and the rest fill
 * a list, alongside a filter panel, a load-more footer, a notification drawer and tablet popover
 * menus. onCreate inflates a layout chosen by locale and device, wires every control, then asks
 * KitModel for posts. KitModel answers through onSuccess or onFailure, which fill the header and
 * adapter or show a retry view. Opening a post builds a Bundle from its KitItem and shows a
 * Kit_detailes fragment through addFragment, which sets position to 1 so that back pops the
 * fragment instead of finishing. One shadow overlay is shared by the popovers, the menu drawer and
 * the welcome screen.
 */
package com.cysaria.rtadubai.otherProjectScreens.Kit;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.cysaria.rtadubai.Adapters.Kit_corner_adapter;
import com.cysaria.rtadubai.Interfaces.ChangeFragment;
import com.cysaria.rtadubai.Interfaces.DashboardShadow;
import com.cysaria.rtadubai.Interfaces.ViewDelegate;
import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.mStore.mStoreItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.KitItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.UserVehicleItem;
import com.cysaria.rtadubai.backend.Model.KitModel;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.PopoverView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomProgressDialog;
import com.cysaria.rtadubai.projectUtils.Utils.DropDownAnimation;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;
import com.cysaria.rtadubai.projectUtils.Utils.StaticListView;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.footerUtils.FooterController;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the ViewDelegate of its KitModel, the ChangeFragment target of Replace calls and the
 * DashboardShadow target of onMenuChange. The drawer, main_view, main_menu, left_menu, close_noti,
 * empty_notif and onMenuOpen are not declared here and are used as inherited from Dashboard1.
 */
public class Kit_corner extends Dashboard1 implements ViewDelegate, ChangeFragment, DashboardShadow {
    private RelativeLayout list_container, filter_rel, filter_button;
    private LinearLayout filter_view;
    private TextView filter_rounded, notification_counter, first_post_desc, first_post_view_count;
    /**
     * Filter state. article and video say which post types are selected, and the click handlers
     * keep at least one of them true. expanded records whether the filter panel is open.
     */
    private Boolean expanded, article, video;
    private ImageView close, ring, open, notifbubble, post_main_play_icon_corner;
    private FrameLayout articles, videos;
    /**
     * Per-type copies of the loaded posts, rebuilt by refresh_lists and handed to RTA when a list
     * row is opened. Being static, they are shared by every instance of this screen.
     */
    static List<KitItem> list_videos, list_blogs;
    /**
     * Is 0 while the post list is showing and 1 once addFragment has put a detail fragment on
     * screen. onBackPressed branches on this value.
     */
    public int position = 0;
    /**
     * Read from the "main" intent extra. When set, leaving this screen uses the slide-down
     * animation pair instead of the sideways pair.
     */
    boolean main;
    private FragmentTransaction fragmentTransaction;
    /**
     * Set once a non-empty post list has arrived. After that, an empty result or a "no posts"
     * failure no longer brings up the retry layout.
     */
    boolean getkit = false;
    private Kit_corner_adapter kit_adapter;
    private View v;
    private LayoutInflater inflater;
    private StaticListView listView;
    private RelativeLayout desc_rel;
    private TextView load_more, refresh_kit_txt;
    private Boolean article_check = false, video_check = false;
    private RelativeLayout refresh_kit_layout;
    /**
     * Created near the end of onCreate with this activity as its ViewDelegate, and every fetch
     * goes through it. The click handlers read getPostsList, so they rely on an earlier successful
     * load.
     */
    private KitModel kitModel;
    /**
     * Shared progress dialog. It is shown before each fetch only when not already showing, and
     * closed by onSuccess or onFailure.
     */
    private ProgressDialog loadingDialog;

    private RelativeLayout more_info_menu, Personal_menu, setting_menu;
    private ImageView  icon_info, icon_mainMenu, icon_personal, icon_setting;
    private TextView numberofnotifications;
    private ArrayList<Notification_item> notification_entities;
    /**
     * Detail fragment most recently shown. addFragment reassigns it, and onBackPressed refers to
     * it.
     */
    private Kit_detailes kit_detailes;
    private RelativeLayout sub_menu;
    private FrameLayout sub_notifmenu;
    private RelativeLayout shadow;
    private RelativeLayout sub_close_noti;
    /**
     * Holds this activity, which is passed to Kit_corner_adapter as its first argument.
     */
    private Kit_corner kit_corner=null;
    /**
     * After a load it is resized so that its height matches the list's layout height.
     */
    private View view_kit;
    private RelativeLayout first_post_img;

    private RelativeLayout main_menu2;
    /**
     * On tablets, binds the four header buttons so that each opens a PopoverView anchored to the
     * tapped button. On phones it binds nothing, so icon_info and the other icons stay null. Each
     * popover gets a key string, a size from RTA constants and this activity as its delegate, so
     * the shadow and the icon tint follow the popover's show and dismiss callbacks.
     */
    private void Apply_tablet_View() {

        if (RTA.isTablet()) {
            System.out.println("Kit_corner.Apply_tablet_View :  used is tablet ");



            more_info_menu = (RelativeLayout) v.findViewById(R.id.menu);
            setting_menu = (RelativeLayout) v.findViewById(R.id.settings);
            Personal_menu = (RelativeLayout) v.findViewById(R.id.personal_menu);
            main_menu = (RelativeLayout) v.findViewById(R.id.main_menu);

            icon_info = (ImageView) v.findViewById(R.id.icon_info);
            icon_personal = (ImageView) v.findViewById(R.id.icon_personal);
            icon_setting = (ImageView) v.findViewById(R.id.icon_setting);
            icon_mainMenu = (ImageView) v.findViewById(R.id.icon_mainMenu);

            more_info_menu.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popover is laid out inside the R.id.rel frame, at the rectangle of the
                    // tapped button found through PopoverView.getFrameForView.
                    FrameLayout rootView = (FrameLayout) Kit_corner.this.findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("info", getSupportFragmentManager(), Kit_corner.this, RTA.getContext(), R.layout.popover_moreinfo);

                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_more_info_width, RTA.popover_more_info_height));
                    // The icon is greyed while its popover is open. popoverViewDidDismiss turns
                    // all four icons back to white.
                    icon_info.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(Kit_corner.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });
            setting_menu.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout rootView = (FrameLayout) Kit_corner.this.findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("setting", getSupportFragmentManager(), Kit_corner.this, RTA.getContext(), R.layout.popover_moreinfo);

                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_settings_width, RTA.popover_settings_height));
                    icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(Kit_corner.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });

            Personal_menu.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    FrameLayout rootView = (FrameLayout) Kit_corner.this.findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("personal", getSupportFragmentManager(), Kit_corner.this, RTA.getContext(), R.layout.popover_moreinfo);

                    // The height depends on the login state: the logged-in height when
                    // RTA.loggedin is set, the guest height otherwise. The width is the same in
                    // both cases.
                    if (RTA.loggedin) {
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_loggedin));

                    } else {
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_guest));

                    }

                    icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(Kit_corner.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);


                }
            });


            // On tablets, onDrawerClosed also reaches this listener through main_menu.performClick
            // when the right drawer closes.
            main_menu.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout rootView = (FrameLayout) Kit_corner.this.findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("mainMenu", getSupportFragmentManager(), Kit_corner.this, RTA.getContext(), R.layout.popover_moreinfo);

                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_mainMenu_width, RTA.popover_mainMenu_height));

                    popoverView.setDelegate(Kit_corner.this);

                    icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f"));

                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });


        } else {
            System.out.println("Kit_corner.Apply_tablet_View :  used is Mobile ");


        }

    }


    /**
     * The shadow appears as a popover starts to show and is hidden again in popoverViewDidDismiss.
     */
    @Override
    public void popoverViewWillShow(PopoverView view) {
        System.out.println("Kit_corner.popoverViewWillShow");

        shadow.setVisibility(View.VISIBLE);
    }

    @Override
    public void popoverViewDidShow(PopoverView view) {
        System.out.println("Kit_corner.popoverViewDidShow");

    }

    @Override
    public void popoverViewWillDismiss(PopoverView view) {
        System.out.println("Kit_corner.popoverViewWillDismiss");

    }

    /**
     * Resets all four header icons, not only the one that opened the popover, because the callback
     * does not look at which popover closed. These icons are bound only on tablets, the one layout
     * where popovers are created.
     */
    @Override
    public void popoverViewDidDismiss(PopoverView view) {
        System.out.println("Kit_corner.popoverViewDidDismiss");

        icon_info.setColorFilter(Color.parseColor("#ffffff"));
        icon_mainMenu.setColorFilter(Color.parseColor("#ffffff"));
        icon_personal.setColorFilter(Color.parseColor("#ffffff"));
        icon_setting.setColorFilter(Color.parseColor("#ffffff"));
        shadow.setVisibility(View.GONE);
    }
    /**
     * Builds the screen in a fixed order: inflate the layout, handle a post passed in from the
     * dashboard, attach the view, wire the controls, then start the first fetch. The listeners
     * read kitModel and loadingDialog, and both are assigned before this method returns, so both
     * exist before any tap can reach a listener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         inflater = (LayoutInflater) getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);

        System.out.println("Kit_corner.onCreate , init act");

        // Any locale other than en, ru or hi gets the _ar layouts. Each family has a tablet and a
        // phone variant, so there are four layouts in all; for example, locale "ru" on a phone
        // inflates activity_kit_corner.
        if (!RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("en") && !RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") && !RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                if (RTA.isTablet()) {
                        System.out.println("Kit_corner.onCreate , init act 4");

                        v = inflater.inflate(R.layout.activity_kit_corner_ar_tab, null, false);
                } else {
                        System.out.println("Kit_corner.onCreate , init act 4");

                        v = inflater.inflate(R.layout.activity_kit_corner_ar, null, false);
                }

        } else {
                System.out.println("Kit_corner.onCreate , init act 1");

                if (RTA.isTablet()) {
                    System.out.println("Kit_corner.onCreate , init act 2");
                        v = inflater.inflate(R.layout.activity_kit_corner_tab, null, false);

                } else {
                    System.out.println("Kit_corner.onCreate , init act 3");
                    v = inflater.inflate(R.layout.activity_kit_corner, null, false);
                }
        }
        main = getIntent().getBooleanExtra("main", false);
        RelativeLayout home = (RelativeLayout)v.findViewById(R.id.home);
        // Home returns to the dashboard page. RTA.pager_index is set before Dashboard1 starts, and
        // this activity finishes using the exit animation chosen by main.
        home.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                 RTA.pager_index = RTA.index_Dashboard_fra;
                Intent i = new Intent(Kit_corner.this, Dashboard1.class);
                startActivity(i);
                if(main)
                    overridePendingTransition(R.anim.slide_down, R.anim.bottom_out);
                else
                    overridePendingTransition(R.anim.left_in, R.anim.right_out);
                finish();
            }
        });
    // Opened from the main dashboard with a post already chosen. The post arrives as JSON in
    // "kitItemString", is parsed with Gson, and its detail fragment is shown at once, using the
    // Bundle keys the list handlers use.
    if(getIntent().getBooleanExtra("FromMainDashboard",false)){

        Gson gson = new Gson();
        String kitItemString = getIntent().getStringExtra("kitItemString");
        KitItem kitItem = gson.fromJson(kitItemString, KitItem.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", kitItem.getTitle());
        bundle.putString("body", kitItem.getBody());
        // A "blog_post" item carries post_ID and total_view with type_list 1. Every other type
        // uses views_count with type_list 2 and also gets video_id and video_url below.
        if (kitItem.getType().equals("blog_post")) {
            int kitItem_id = kitItem.getId();
            bundle.putInt("post_ID", kitItem_id);
            bundle.putInt("views_count", kitItem.getTotal_view());
            bundle.putInt("type_list", 1);
        } else {
            bundle.putInt("views_count", kitItem.getViews_count());
            bundle.putInt("views_count", kitItem.getViews_count());
            bundle.putInt("type_list", 2);
        }
        // post_date is passed as its toString form, here and in every other handler.
        bundle.putString("post_date", kitItem.getPost_date().toString());
        bundle.putStringArrayList("tags", kitItem.getTags());
        bundle.putString("image", kitItem.getImage());
        if (!kitItem.getType().equals("blog_post")) {
            bundle.putString("video_id", kitItem.getVideo_id());
            bundle.putString("video_url", kitItem.getVideo_url());

        }
        bundle.putString("pdf_link", kitItem.getPdf_url());
        bundle.putString("type", kitItem.getType());

        kit_detailes = new Kit_detailes(kitItem);
        kit_detailes.setArguments(bundle);
        addFragment(kit_detailes);


    }

        view_kit = v.findViewById(R.id.view_kit);
        // Both static lists start empty and are refilled by refresh_lists on each load that
        // returns posts.
        list_blogs = new ArrayList<>();
        list_videos = new ArrayList<>();
        loadingDialog = CustomProgressDialog.ctor(Kit_corner.this);
        // Later lookups use the activity's own findViewById, which can reach the views of v only
        // after v is attached to main_view here.
        main_view.addView(v);
        // Both post types start selected, matching the combined fetch getPosts(1) made at the end
        // of onCreate.
        video = true;
        article = true;
        videos = (FrameLayout) v.findViewById(R.id.videos);
        articles = (FrameLayout) v.findViewById(R.id.article);
        // Toggle rule: a type can be switched off only while the other is still on, so the pair
        // never becomes false and false. For example, with both true a tap sets video to false,
        // and a second tap sets it back to true.
        videos.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (video) {
                    if (article)
                        video = false;
                    else
                        video = true;

                } else
                    video = true;
            }
        });
        articles.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (article) {
                    if (video)
                        article = false;
                    else
                        article = true;

                } else
                    article = true;
            }
        });

        sub_notifmenu = (FrameLayout)findViewById(R.id.notifmenu);
        shadow = (RelativeLayout)v.findViewById(R.id.shadow);
        kit_corner=this;
        sub_close_noti = (RelativeLayout)v.findViewById(R.id.closenotimenu);
        // Closes the left drawer, which holds notifications. sub_close_noti is shown only while
        // that drawer is open.
        sub_close_noti.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close_noti.setVisibility(View.GONE);
                mDrawerLayout.closeDrawer(Gravity.LEFT);
            }
        });
        sub_menu = (RelativeLayout)findViewById(R.id.menu);
        sub_notifmenu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sub_close_noti.setVisibility(View.VISIBLE);

                mDrawerLayout.openDrawer(Gravity.LEFT);
            }
        });
        // Opens the right drawer as a menu, shows the shadow and tells RTA.onMenuOpen that the
        // menu is open. onDrawerClosed undoes all three.
        sub_menu.setOnClickListener(new OnClickListener() {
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

            // Reports which drawer opened to GTM, telling the two drawers apart by comparing the
            // drawer's id with left_menu.
            @Override
            public void onDrawerOpened(View drawerView) {
                if (drawerView.getId() == left_menu.getId()) {
                    GTM.newInstance(RTA.getContext()).Push_Notification_Navigator("Notification");

                } else {
                    GTM.newInstance(RTA.getContext()).Push_Humburger_MainNavigator("My Dashboards");

                }
            }


            // Closing the left drawer re-reads the cached notifications and updates the empty view
            // and the count badge. Closing the right drawer clears the menu state and the shadow,
            // then clicks main_menu. Any exception is printed and the drawer stays closed.
            @Override
            public void onDrawerClosed(View drawerView) {
                sub_close_noti.setVisibility(View.GONE);
                if (drawerView.getId() == left_menu.getId()) {
                    try {
                        notification_entities = CashUtils.GetNotificatios();
                        if (notification_entities.size() > 0) {
                            empty_notif.setVisibility(View.GONE);
                        }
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

                } else{
                    onMenuOpen.menuOpen(false);
                    shadow.setVisibility(View.GONE);
                    main_menu.performClick();

                }

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        // Called after shadow is bound, because the popover callbacks set up here change shadow's
        // visibility.
        Apply_tablet_View();

        ring = (ImageView) findViewById(R.id.notifring);


        list_container = (RelativeLayout) findViewById(R.id.list_container);
        filter_rel = (RelativeLayout) findViewById(R.id.filter_rel);


        TextView hello = (TextView) findViewById(R.id.hello);
        hello.setTypeface(Fonts.getTypeFace(getApplicationContext(), "metanormal"));

        TextView latest_post = (TextView) findViewById(R.id.latest_txt);
        latest_post.setTypeface(Fonts.getTypeFace(getApplicationContext(), "metanormal"));

        TextView desc = (TextView) findViewById(R.id.first_post_desc);
        desc.setTypeface(Fonts.getTypeFace(getApplicationContext(), "metanormal"));

        filter_button = (RelativeLayout) findViewById(R.id.filter_button);
        filter_view = (LinearLayout) findViewById(R.id.filter_view);
        close = (ImageView) findViewById(R.id.filter_x);
        open = (ImageView) findViewById(R.id.filter_open);

        TextView view_number = (TextView) findViewById(R.id.first_post_view_number);
        view_number.setTypeface(Fonts.getTypeFace(getApplicationContext(), "rr"));

        // The filter toggle and the filter apply button share one DropDownAnimation on
        // filter_view. The expanded flag keeps both in step with the panel's real state.
        final DropDownAnimation downAnimation = new DropDownAnimation(filter_view);

        first_post_img = (RelativeLayout) findViewById(R.id.video);

        first_post_desc = (TextView) findViewById(R.id.first_post_desc);
        first_post_view_count = (TextView) findViewById(R.id.first_post_view_number);
        // The list stays hidden until onSuccess sets its adapter, while the header block is
        // visible from the start.
        list_container.setVisibility(View.GONE);
        desc_rel = (RelativeLayout) findViewById(R.id.desc_rel);
        desc_rel.setVisibility(View.VISIBLE);

        expanded = false;
        // Opens or closes the filter panel and swaps the open and close icons, recording the
        // result in expanded.
        filter_button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (expanded) {
                    downAnimation.collapse();
                    expanded = false;
                    close.setVisibility(View.INVISIBLE);
                    open.setVisibility(View.VISIBLE);
                } else {
                    downAnimation.expand();
                    expanded = true;
                    close.setVisibility(View.VISIBLE);
                    open.setVisibility(View.INVISIBLE);
                }
            }

        });
        final TextView video_txt = (TextView) findViewById(R.id.video_txt);

        final TextView art = (TextView) findViewById(R.id.article_txt);

        final FrameLayout article_frame = (FrameLayout) findViewById(R.id.article);
        final FrameLayout video_frame = (FrameLayout) findViewById(R.id.videos);

        final ImageView article_true = (ImageView) findViewById(R.id.article_true);
        final ImageView video_true = (ImageView) findViewById(R.id.video_true);

        // Toggles article under the same rule and keeps the article_true check mark in step:
        // hidden when articles are switched off, shown again when they are switched on. Tapping
        // while video is off changes nothing.
        article_frame.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (article) {
                    if (video) {
                        if (article_true.getVisibility() == View.VISIBLE)
                            article_true.setVisibility(View.INVISIBLE);
                        ;
                        article = false;
                    } else
                        article = true;
                } else {
                    if (article_true.getVisibility() != View.VISIBLE)
                        article_true.setVisibility(View.VISIBLE);
                    ;
                    article = true;
                }

            }
        });
        // The mirror of the article handler: video_true is hidden or shown with video, and a tap
        // while article is off changes nothing.
        video_frame.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (video) {
                    if (article) {
                        if (video_true.getVisibility() == View.VISIBLE)
                            video_true.setVisibility(View.INVISIBLE);
                        video = false;
                    } else
                        video = true;
                } else {
                    if (video_true.getVisibility() != View.VISIBLE)
                        video_true.setVisibility(View.VISIBLE);
                    video = true;
                }


            }
        });

        TextView filter = (TextView) findViewById(R.id.filter_rounded);
        filter.setTypeface(Fonts.getTypeFace(getApplicationContext(), "metabold"));
        // Applies the filter: mode 1 when both types are selected, 2 for articles only and 3 for
        // videos only, then closes the panel. Both flags can never be false together, so one of
        // the three fetches runs on every tap.
        filter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (video && article) {
                    kitModel.getPosts(1);
                    if (!loadingDialog.isShowing())
                        loadingDialog.show();


                } else if (!video && article) {
                    kitModel.getPosts(2);

                    if (!loadingDialog.isShowing())
                        loadingDialog.show();
                } else if (video && !article) {
                    kitModel.getPosts(3);

                    if (!loadingDialog.isShowing())
                        loadingDialog.show();
                }
                downAnimation.collapse();
                expanded = false;

                close.setVisibility(View.INVISIBLE);
                open.setVisibility(View.VISIBLE);


            }
        });
        video_txt.setTypeface(Fonts.getTypeFace(getApplicationContext(), "metanormal"));
        art.setTypeface(Fonts.getTypeFace(getApplicationContext(), "metanormal"));


        List<KitItem> kit = new ArrayList<>();
        listView = (StaticListView) findViewById(R.id.kit_list);

        inflater = (LayoutInflater) getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // A footer row below the list acts as the load-more button. It is added before any adapter
        // is set.
        View load_more_footer = inflater.inflate(R.layout.kit_footer, null);
        listView.addFooterView(load_more_footer);
        // Loads the next page with the same mode numbers as the filter, so further posts follow
        // the current selection.
        load_more_footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ConnectivityManager connManager1 = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                // The active network is checked. If no network is connected, the error popup is
                // shown and nothing is requested.
                NetworkInfo mWifi1 = connManager1.getActiveNetworkInfo();

                if (mWifi1 == null || !mWifi1.isConnected()) {
                    System.out.println("Kit_corner.onClick : 1");

                    PopUp.uiShowError_Portraite(Kit_corner.this,"","");
                } else if (video && article) {
                    kitModel.loadMore(1);
                    if (!loadingDialog.isShowing())
                        loadingDialog.show();

                } else if (!video && article) {
                    kitModel.loadMore(2);
                    if (!loadingDialog.isShowing())
                        loadingDialog.show();

                } else if (video && !article) {
                    kitModel.loadMore(3);
                    if (!loadingDialog.isShowing())
                        loadingDialog.show();
                }
            }
        });
        post_main_play_icon_corner = (ImageView) findViewById(R.id.post_main_play_icon_corner);
        post_main_play_icon_corner.setVisibility(View.GONE);
        // The model is created only after every listener is in place. Its first fetch asks for
        // both types, and any exception raised while showing the dialog is printed without
        // stopping the load.
        kitModel = new KitModel(Kit_corner.this);
        kitModel.setViewDelegate(this);
        kitModel.getPosts(1);
        if (!loadingDialog.isShowing()) {
            try {

                loadingDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        refresh_kit_layout = (RelativeLayout) findViewById(R.id.refresh_kit_layout);
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        refresh_kit_txt = (TextView) findViewById(R.id.refresh_kit_txt);
        // Retrying from the empty-state view always requests mode 1, whatever the filter currently
        // says.
        refresh_kit_txt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                kitModel.getPosts(1);

                if (!loadingDialog.isShowing())
                    loadingDialog.show();
            }
        });


        // Traces a tap to a post. For example, a tap on the third row (position 2) opens
        // getPostsList().get(3). The same values go into an Intent and a Bundle, and the Bundle
        // plus the KitItem itself are what the fragment receives.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                System.out.println("Kit_corner.onItemClick position : " + position);


                // The list shows the posts after the first one, so the index is shifted by one
                KitItem kitItem = new KitItem();
                kitItem = kitModel.getPostsList().get(position + 1);
                Intent intent = new Intent(Kit_corner.this, Kit_detailes.class);
                intent.putExtra("title", kitItem.getTitle());
                intent.putExtra("body", kitItem.getBody());
                Bundle bundle = new Bundle();
                bundle.putString("title", kitItem.getTitle());
                bundle.putString("body", kitItem.getBody());

                System.out.println("Kit_corner.onItemClick title : " + kitItem.getTitle());
                System.out.println("Kit_corner.onItemClick body  : " + kitItem.getBody());
                if (kitItem.getType().equals("blog_post")) {
                    System.out.println("Kit_corner.onItemClick blog_post : kitItem.getType().equals(\"blog_post\") ");
                    int kitItem_id = kitItem.getId();

                    intent.putExtra("post_ID", kitItem_id);
                    bundle.putInt("post_ID", kitItem_id);

                    System.out.println("Kit_corner.onItemClick blog_post  post_ID : " + kitItem_id);

                    // refreshCount gets the item id and the row position. The local count is then
                    // raised by one, so the value handed to the fragment is already one higher: a
                    // total_view of 41 goes out as 42.
                    kitModel.refreshCount(kitItem_id, position);
                    int tview = kitItem.getTotal_view();
                    kitItem.setTotal_view(tview + 1);

                    intent.putExtra("views_count", kitItem.getTotal_view());
                    bundle.putInt("views_count", kitItem.getTotal_view());
                    System.out.println("Kit_corner.onItemClick blog_post views_count : " + kitItem.getTotal_view());

                    // The blog list, at most ten items from refresh_lists, is published through
                    // RTA.list_blogs before the fragment opens.
                    RTA.list_blogs = (ArrayList<KitItem>) list_blogs;
                    bundle.putInt("type_list", 1);
                    System.out.println("Kit_corner.onItemClick \"type_list\", 1");
                } else {

                    System.out.println("Kit_corner.onItemClick : kitItem.getType() ** NOT ** equals(\"blog_post\") ");
                    intent.putExtra("views_count", kitItem.getViews_count());
                    bundle.putInt("views_count", kitItem.getViews_count());
                    System.out.println("Kit_corner.onItemClick else views_count : " + kitItem.getViews_count());
                    int kitItem_id = kitItem.getId();
                    System.out.println("Kit_corner.onItemClick else kitItem_id : "+kitItem.getId());

                    // Same as the blog branch, but the increment applies to views_count, and
                    // list_videos is published as RTA.list_videos.
                    kitModel.refreshCount(kitItem_id, position);
                    int tview = kitItem.getViews_count();
                    kitItem.setViews_count(tview + 1);

                    intent.putExtra("views_count", kitItem.getViews_count());
                    bundle.putInt("views_count", kitItem.getViews_count());
                    RTA.list_videos = (ArrayList<KitItem>) list_videos;
                    bundle.putInt("type_list", 2);
                    System.out.println("Kit_corner.onItemClick \"type_list\", 2");
                }
                intent.putExtra("post_date", kitItem.getPost_date().toString());
                bundle.putString("post_date", kitItem.getPost_date().toString());
                intent.putExtra("tags", kitItem.getTags());
                bundle.putStringArrayList("tags", kitItem.getTags());
                intent.putExtra("image", kitItem.getImage());
                bundle.putString("image", kitItem.getImage());

                System.out.println("Kit_corner.onItemClick post_date : " + kitItem.getPost_date().toString());
                System.out.println("Kit_corner.onItemClick tags : " + kitItem.getTags());
                System.out.println("Kit_corner.onItemClick image : " + kitItem.getImage());


                if (!kitItem.getType().equals("blog_post")) {
                    System.out.println("Kit_corner.onItemClick : kitItem.getType() **NOT** equals(\"blog_post\")");
                    intent.putExtra("video_id", kitItem.getVideo_id());
                    bundle.putString("video_id", kitItem.getVideo_id());

                    intent.putExtra("video_url", kitItem.getVideo_url());
                    bundle.putString("video_url", kitItem.getVideo_url());
                    System.out.println("Kit_corner.onItemClick video_url : " + kitItem.getVideo_url());


                }
                intent.putExtra("pdf_link", kitItem.getPdf_url());
                bundle.putString("pdf_link", kitItem.getPdf_url());

                intent.putExtra("type", kitItem.getType());
                bundle.putString("type", kitItem.getType());

                System.out.println("Kit_corner.onItemClick pdf_link : " + kitItem.getPdf_url());
                System.out.println("Kit_corner.onItemClick type : " + kitItem.getType());


                // The fragment is constructed with the KitItem and also given the Bundle.
                // addFragment then shows it and sets position to 1.
                kit_detailes = new Kit_detailes(kitItem);
                kit_detailes.setArguments(bundle);
                addFragment(kit_detailes);

            }
        });

        // Tapping the header text opens the first post, at index 0. A blog post has its count
        // refreshed and raised by one as in the list, while any other type passes its stored
        // views_count unchanged.
        desc_rel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                KitItem kitItem = new KitItem();
                kitItem = kitModel.getPostsList().get(0);
                Intent intent = new Intent(Kit_corner.this, Kit_detailes.class);
                intent.putExtra("title", kitItem.getTitle());
                intent.putExtra("body", kitItem.getBody());
                intent.putExtra("pdf_link", kitItem.getPdf_url());

                Bundle bundle = new Bundle();
                bundle.putString("title", kitItem.getTitle());
                bundle.putString("body", kitItem.getBody());
                bundle.putString("pdf_link", kitItem.getPdf_url());

                if (kitItem.getType().equals("blog_post")) {
                    int kitItem_id = kitItem.getId();
                    intent.putExtra("post_ID", kitItem_id);
                    bundle.putInt("post_ID", kitItem_id);
                    kitModel.refreshCount(kitItem_id, position);
                    int tview = kitItem.getTotal_view();
                    kitItem.setTotal_view(tview + 1);

                    intent.putExtra("views_count", kitItem.getTotal_view());
                    bundle.putInt("views_count", kitItem.getTotal_view());
                } else {
                    intent.putExtra("views_count", kitItem.getViews_count());
                    bundle.putInt("views_count", kitItem.getViews_count());
                }
                intent.putExtra("post_date", kitItem.getPost_date().toString());
                bundle.putString("post_date", kitItem.getPost_date().toString());
                intent.putExtra("tags", kitItem.getTags());
                bundle.putStringArrayList("tags", kitItem.getTags());
                intent.putExtra("image", kitItem.getImage());
                bundle.putString("image", kitItem.getImage());
                if (!kitItem.getType().equals("blog_post")) {
                    intent.putExtra("video_id", kitItem.getVideo_id());
                    bundle.putString("video_id", kitItem.getVideo_id());

                    intent.putExtra("video_url", kitItem.getVideo_url());
                    bundle.putString("video_url", kitItem.getVideo_url());

                }
                intent.putExtra("type", kitItem.getType());
                bundle.putString("type", kitItem.getType());

                kit_detailes = new Kit_detailes(kitItem);
                kit_detailes.setArguments(bundle);
                addFragment(kit_detailes);


            }
        });
        // Tapping the header image also opens the first post. A non-blog post has its local
        // views_count raised by one without a refreshCount call; a blog post follows the same
        // refresh path as the list.
        first_post_img.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                KitItem kitItem = new KitItem();
                kitItem = kitModel.getPostsList().get(0);
                Intent intent = new Intent(Kit_corner.this, Kit_detailes.class);
                intent.putExtra("title", kitItem.getTitle());
                intent.putExtra("body", kitItem.getBody());
                Bundle bundle = new Bundle();
                bundle.putString("title", kitItem.getTitle());
                bundle.putString("body", kitItem.getBody());
                if (kitItem.getType().equals("blog_post")) {
                    int kitItem_id = kitItem.getId();
                    intent.putExtra("post_ID", kitItem_id);
                    bundle.putInt("post_ID", kitItem_id);
                    kitModel.refreshCount(kitItem_id, position);
                    int tview = kitItem.getTotal_view();
                    kitItem.setTotal_view(tview + 1);

                    intent.putExtra("views_count", kitItem.getTotal_view());
                    bundle.putInt("views_count", kitItem.getTotal_view());
                } else {
                    int new_va = kitItem.getViews_count() + 1;
                    kitItem.setViews_count(new_va);
                    intent.putExtra("views_count", new_va);
                    bundle.putInt("views_count", new_va);
                }
                intent.putExtra("post_date", kitItem.getPost_date().toString());
                bundle.putString("post_date", kitItem.getPost_date().toString());
                intent.putExtra("tags", kitItem.getTags());
                bundle.putStringArrayList("tags", kitItem.getTags());
                intent.putExtra("image", kitItem.getImage());
                bundle.putString("image", kitItem.getImage());
                if (!kitItem.getType().equals("blog_post")) {
                    intent.putExtra("video_id", kitItem.getVideo_id());
                    bundle.putString("video_id", kitItem.getVideo_id());

                    intent.putExtra("video_url", kitItem.getVideo_url());
                    bundle.putString("video_url", kitItem.getVideo_url());

                }
                intent.putExtra("type", kitItem.getType());
                bundle.putString("type", kitItem.getType());

                kit_detailes = new Kit_detailes(kitItem);
                kit_detailes.setArguments(bundle);
                addFragment(kit_detailes);

            }
        });

        // Initial badge: empty_notif shows when no notifications are cached, and the counter and
        // bubble are bound here and shown with the count when some are. With zero notifications,
        // the counter and bubble keep their layout visibility until onResume or a drawer close
        // sets it. Any exception is printed and setup continues.
        try {
            notification_entities = CashUtils.GetNotificatios();
        if (notification_entities.size() > 0) {
            empty_notif.setVisibility(View.GONE);
        }
        else
            empty_notif.setVisibility(View.VISIBLE);
            notifbubble = (ImageView) v.findViewById(R.id.notifbubble);
            notification_counter = (TextView) v.findViewById(R.id.notification_counter);
            if (notification_entities.size() > 0) {
                notification_counter.setText(notification_entities.size() + "");
                notification_counter.setVisibility(View.VISIBLE);
                notifbubble.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // FooterController wires the shared footer inside v. A failure is printed so that the
            // screen still opens, and onResume repeats this call.
            FooterController.newInstance(Kit_corner.this, v).SetUpView_StaticFooter(v);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a finished fetch from KitModel in three cases. An empty list before any posts were
     * shown brings up the retry layout. An empty list after posts were shown hides that layout and
     * closes the dialog. Otherwise the first post fills the header and the rest go to the adapter.
     */
    @Override
    public void onSuccess() {
        List<KitItem> kit = kitModel.getPostsList();
        // The per-type lists are rebuilt from the full result, first post included.
        if (kit.size() > 0) {
            refresh_lists(kit);
        }
        if ((kit.size() == 0) && !(getkit)) {
            refresh_kit_layout.setVisibility(View.VISIBLE);

        } else if (kit.size() == 0) {
            refresh_kit_layout.setVisibility(View.GONE);
            if (loadingDialog.isShowing())
                loadingDialog.dismiss();
        } else {
            refresh_kit_layout.setVisibility(View.GONE);

            getkit = true;
            try {
                first_post_desc.setText(kit.get(0).getTitle());
                // A blog post shows total_view and hides the play icon. Any other type shows
                // views_count and the play icon.
                if (kitModel.getPostsList().get(0).getType().equals("blog_post")) {
                    first_post_view_count.setText(kit.get(0).getTotal_view() + "");
                    post_main_play_icon_corner.setVisibility(View.GONE);
                } else {
                    first_post_view_count.setText(kit.get(0).getViews_count() + "");
                    post_main_play_icon_corner.setVisibility(View.VISIBLE);
                }

                // The image field is wrapped in two characters on each side and carries escaped slashes
                String img = kitModel.getPostsList().get(0).getImage();
                // A value of length two or less becomes empty, and no image is loaded. Otherwise
                // two characters are cut from each end and every backslash is removed; for
                // example, a 20-character value keeps its characters 2 through 17, sixteen in all,
                // before the backslashes go.
                if (img.length() > 2)
                    img = img.substring(2, img.length() - 2).replaceAll("\\\\", "");
                else
                    img = "";
                ImageView first_post_image = (ImageView) findViewById(R.id.first_post_image);
                if (!img.equals("")) {
                    try {
                        // Glide failures are ignored, which leaves the image view as it was.
                        Glide.with(Kit_corner.this).load(img).into(first_post_image);
                    } catch (Exception e) {

                    }
                }
                // The header already shows element 0, so the adapter gets a view of elements 1 to
                // the end. The list click handler adds 1 back to map a row to its post.
                kit = kit.subList(1, kit.size());
                try {
                    kit_adapter = new Kit_corner_adapter(kit_corner, Kit_corner.this, kit);
                    listView.setAdapter(kit_adapter);
                    kit_adapter.notifyDataSetChanged();
                    list_container.setVisibility(View.VISIBLE);
                    if (loadingDialog.isShowing())
                        loadingDialog.dismiss();
                } catch (Exception e) {

                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // While the default shared preference "isWelcomedInKit" is false, its default, each
        // successful load starts kit_hello_activity for a result with request code 1 and raises
        // the shadow first. onActivityResult lowers the shadow again.
        Boolean isWelcomed;
        try {
            isWelcomed = PreferenceManager.getDefaultSharedPreferences(Kit_corner.this).getBoolean("isWelcomedInKit", false);

            if (!isWelcomed) {
                Intent intent = new Intent(Kit_corner.this, kit_hello_activity.class);
                onMenuChange(true);
                startActivityForResult(intent, 1);
                overridePendingTransition(R.anim.bottom_in, R.anim.defff);
            }

                                // Run on the UI thread so that view_kit takes the list's current
                                // layout height.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        view_kit.getLayoutParams().height=listView.getLayoutParams().height;

                                    }
                                });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Splits posts by type in their original order: "blog_post" items go to list_blogs and all
     * others to list_videos, each capped at ten. For example, 12 blog posts and 3 videos give
     * list_blogs the first 10 blogs and list_videos all 3. New lists are created each call, so
     * lists already handed to RTA keep their old contents.
     */
    private void refresh_lists(List<KitItem> kit) {
        list_videos = new ArrayList<>();
        list_blogs = new ArrayList<>();
        for (int i = 0; i < kit.size(); i++) {
            if (kit.get(i).getType().equals("blog_post")) {
                if (list_blogs.size() < 10)
                    list_blogs.add(kit.get(i));
            } else {
                if (list_videos.size() < 10)
                    list_videos.add(kit.get(i));
            }
        }
    }


    /**
     * Closes the dialog, starts the welcome screen if the preference is still false, and shows the
     * error popup. Unlike onSuccess, it starts the welcome screen without asking for a result and
     * without raising the shadow. The retry layout appears only when the error text is exactly "no
     * posts" and nothing has been loaded yet.
     */
    @Override
    public void onFailure(String error) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();

        }
        Boolean isWelcomed;
        isWelcomed = PreferenceManager.getDefaultSharedPreferences(Kit_corner.this).getBoolean("isWelcomedInKit", false);
        if (!isWelcomed) {
            Intent intent = new Intent(Kit_corner.this, kit_hello_activity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.bottom_in, R.anim.defff);
        }
        System.out.println("Kit_corner.onClick : 2");

        PopUp.uiShowError_Portraite(Kit_corner.this,"","");
        if ((error.equals("no posts")) && !(getkit))
            refresh_kit_layout.setVisibility(View.VISIBLE);

    }

    /**
     * Closes any open drawer when the activity stops, so that drawers are shut when it comes back.
     */
    @Override
    protected void onStop() {
        super.onStop();
        mDrawerLayout.closeDrawers();
    }

    /**
     * While a detail fragment is showing (position 1), back pops the back stack down to and
     * including its first entry, which removes every detail that addFragment pushed, and then
     * resets position to 0. Otherwise the activity finishes with the exit animation chosen by
     * main.
     */
    @Override
    public void onBackPressed() {
        if (position == 1) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(kit_detailes);
            for (int i = 0; i < fragmentManager.getBackStackEntryCount(); ++i) {
                getSupportFragmentManager().popBackStack(getSupportFragmentManager().getBackStackEntryAt(0).getId(), getSupportFragmentManager().POP_BACK_STACK_INCLUSIVE);

            }
            position = 0;

        } else {
            finish();
            if (main)
                overridePendingTransition(R.anim.slide_down, R.anim.bottom_out);
            else
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
        }
    }

    /**
     * Puts a fragment into R.id.container, replacing what is there, and records it on the back
     * stack, with right_in on enter and right_out on pop exit. The argument must be a
     * Kit_detailes, or the cast throws ClassCastException. If commit throws, as it does once the
     * activity state has been saved, the same transaction is rebuilt and committed with
     * commitAllowingStateLoss. position becomes 1 in both cases.
     */
    protected void addFragment(Fragment fragment) {
        System.out.println("Kit_corner.addFragment , adding fragment  . . . . ");


           kit_detailes = (Kit_detailes) fragment;

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.right_in, R.anim.defff, R.anim.defff, R.anim.right_out);
        fragmentTransaction.replace(R.id.container, fragment);
        fragmentTransaction.addToBackStack(null);
        try{
            fragmentTransaction.commit();
            System.out.println("Kit_corner.addFragment , added to the BackStack ...");
        }catch(Exception ex){
            System.out.println("Kit_corner.addFragment , Not added and Exceptoin happed ...");
            fragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.right_in, R.anim.defff, R.anim.defff, R.anim.right_out)
                    .replace(R.id.container, fragment)
                    .addToBackStack(null)
                    .commitAllowingStateLoss();
            ex.printStackTrace();
        }
        position = 1;


    }

    /**
     * ChangeFragment entry point. It stores pos in position and, when pos is 1, opens a new
     * Kit_detailes built with neither an item nor arguments. Any other value only changes
     * position, which changes what back does.
     */
    @Override
    public void Replace(int pos, boolean front) {
        position = pos;
            if (position == 1) {
                kit_detailes = new Kit_detailes();
                addFragment(kit_detailes);
            }
    }

    /**
     * Does nothing on this screen, as does the store variant below.
     */
    @Override
    public void Replace(int pos, boolean front, UserVehicleItem item) {

    }

    @Override
    public void Replace(boolean front, mStoreItem storeItem) {

    }

    /**
     * DashboardShadow callback: true shows the shared shadow overlay and false hides it. The
     * welcome flow in onSuccess raises it before starting kit_hello_activity.
     */
    @Override
    public void onMenuChange(Boolean status) {
        if (status) {
            shadow.setVisibility(View.VISIBLE);
        } else {
            shadow.setVisibility(View.GONE);

        }
    }


    /**
     * Any returning activity, including the welcome screen started with code 1, clears the shadow,
     * because neither the request code nor the result code is checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onMenuChange(false);

    }

    /**
     * Re-applies the locale stored in preferences when state is saved, and again when it is
     * restored below.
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
     * RTA.Inforeground is false while the activity is paused, and set back to true in onStart and
     * onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        RTA.Inforeground = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        RTA.Inforeground = true;

        try {
            // Refreshes the notification badge on every resume, and hides it when the list has
            // become empty.
            notification_entities = CashUtils.GetNotificatios();
        if (notification_entities.size() > 0) {
            empty_notif.setVisibility(View.GONE);
        }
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
        // The footer is set up again on every resume, as in onCreate, and a failure is only
        // printed.
        try {
            FooterController.newInstance(Kit_corner.this, v).SetUpView_StaticFooter(v);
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
