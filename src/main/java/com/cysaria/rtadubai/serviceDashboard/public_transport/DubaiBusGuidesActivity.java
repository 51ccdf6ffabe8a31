/*
 * Shows a Dubai bus guides screen with tappable rows that fetch a PDF guide into the public
 * Downloads folder and hand it to an external PDF viewer. onCreate inflates the phone or tablet
 * layout, places it into the inherited main view, and wires the drawers, the notification badge,
 * the footer and, on tablets only, four header popovers. Each guide keeps two flags: one records
 * that the file is already present, and the other records that an Ion download is in flight so
 * that repeated taps start nothing new. The static urlId, which each tap sets, also drives
 * DownloadFileFromURL, an AsyncTask that streams the chosen PDF under a wake lock and opens it
 * when finished. Lifecycle callbacks keep the locale, the RTA.Inforeground flag, the badge and the
 * footer in step.
 */
package com.cysaria.rtadubai.serviceDashboard.public_transport;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.PersistableBundle;
import android.os.PowerManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.ProgressCallback;
import com.koushikdutta.ion.builder.Builders;
import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.PopoverView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.footerUtils.FooterController;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Builds on Dashboard1, which supplies main_view, mDrawerLayout, shadow, main_menu, left_menu,
 * empty_notif and onMenuOpen; the popoverView* overrides receive the events of every popover that
 * names this activity as its delegate.
 */
public class DubaiBusGuidesActivity extends Dashboard1 {
    RelativeLayout dubai_bus_layout;
    RelativeLayout fare_zones;
    /**
     * Root of this screen's inflated content; v.findViewById searches only this layout, while
     * plain findViewById searches the whole window, including the views Dashboard1 owns.
     */
    private View v;
    private RelativeLayout more_info_menu, setting_menu, Personal_menu, main_menu2;
    /**
     * Assigned only by Apply_tablet_View on tablets; each icon is tinted grey while its popover is
     * open and set back to white in popoverViewDidDismiss.
     */
    private ImageView icon_info, icon_setting, icon_personal, icon_mainMenu;

    ImageView closeImage;
    private static final int DOWNLOAD_THREAD_POOL_SIZE = 2;

    /**
     * Created and acquired in DownloadFileFromURL.onPreExecute and released in its onPostExecute,
     * so the CPU keeps running while the stream is copied.
     */
    private PowerManager.WakeLock mWakeLock;

    /**
     * The zones flag turns true once the fare zones PDF exists at its final path; zones_loading is
     * true only while an Ion download for it is running, so a tap either opens the file, starts a
     * download or does nothing.
     */
    boolean zones = false;
    boolean zones_loading = false;
    int download_one_id, download_three_id, download_two_id;

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // Reapplies the locale stored in preferences so the activity's resources keep the user's
        // chosen language across state saving.
        super.onSaveInstanceState(outState, outPersistentState);
        RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        // Same locale reapplication as on save, run after the superclass has restored its state.
        RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));

    }

    /**
     * Must run after v is inflated, because every lookup goes through v. On tablets it binds the
     * four header buttons, each of which opens a PopoverView anchored at the tapped view inside
     * the R.id.rel frame, with a type string and a size taken from RTA. On phones it only logs,
     * and the menu and icon fields stay unset.
     */
    private void Apply_tablet_View() {

        if (RTA.isTablet()) {
            System.out.println("DubaiBusGuidesActivity.Apply_tablet_View :  used is tablet ");
            more_info_menu = (RelativeLayout) v.findViewById(R.id.menu);
            setting_menu = (RelativeLayout) v.findViewById(R.id.settings);
            Personal_menu = (RelativeLayout) v.findViewById(R.id.personal_menu);
            // Points the inherited main_menu at this layout's button; onDrawerClosed later calls
            // performClick on it, which on tablets lands in the listener set below.
            main_menu = (RelativeLayout) v.findViewById(R.id.main_menu);


            icon_info = (ImageView) v.findViewById(R.id.icon_info);
            icon_personal = (ImageView) v.findViewById(R.id.icon_personal);
            icon_setting = (ImageView) v.findViewById(R.id.icon_setting);
            icon_mainMenu = (ImageView) v.findViewById(R.id.icon_mainMenu);


            more_info_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);

                    PopoverView popoverView = new PopoverView("info", getSupportFragmentManager(), DubaiBusGuidesActivity.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_more_info_width, RTA.popover_more_info_height));
                    // Greys the icon before the popover appears; popoverViewDidDismiss turns it
                    // white again.
                    icon_info.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(DubaiBusGuidesActivity.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);


                }
            });
            setting_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);

                    PopoverView popoverView = new PopoverView("setting", getSupportFragmentManager(), DubaiBusGuidesActivity.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_settings_width, RTA.popover_settings_height));

                    icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(DubaiBusGuidesActivity.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);

                }
            });
            Personal_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);

                    PopoverView popoverView = new PopoverView("personal", getSupportFragmentManager(), DubaiBusGuidesActivity.this, RTA.getContext(), R.layout.popover_moreinfo);
                    // The personal popover has two heights, chosen by login state: a taller
                    // logged-in height or a guest height, with the same width in both cases.
                    if (RTA.loggedin)
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_loggedin));
                    else
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_guest));

                    icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(DubaiBusGuidesActivity.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);

                }
            });
            main_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);

                    PopoverView popoverView = new PopoverView("mainMenu", getSupportFragmentManager(), DubaiBusGuidesActivity.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_mainMenu_width, RTA.popover_mainMenu_height));

                    popoverView.setDelegate(DubaiBusGuidesActivity.this);
                    icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });


        } else {
            System.out.println("DubaiBusGuidesActivity.Apply_tablet_View :  used is Mobile ");
        }

    }


    @Override
    public void popoverViewWillShow(PopoverView view) {
        System.out.println("DubaiBusGuidesActivity.popoverViewWillShow");
        // Dims the screen behind any popover; popoverViewDidDismiss hides the shadow again.
        shadow.setVisibility(View.VISIBLE);
    }

    @Override
    public void popoverViewDidShow(PopoverView view) {
        System.out.println("DubaiBusGuidesActivity.popoverViewDidShow");
    }

    @Override
    public void popoverViewWillDismiss(PopoverView view) {
        System.out.println("DubaiBusGuidesActivity.popoverViewWillDismiss");

    }

    @Override
    public void popoverViewDidDismiss(PopoverView view) {
        System.out.println("DubaiBusGuidesActivity.popoverViewDidDismiss");
        // Resets all four icons because nothing records which popover was open; only that one was
        // grey, so whitening the rest changes nothing.
        icon_info.setColorFilter(Color.parseColor("#ffffff"));
        icon_mainMenu.setColorFilter(Color.parseColor("#ffffff"));
        icon_personal.setColorFilter(Color.parseColor("#ffffff"));
        icon_setting.setColorFilter(Color.parseColor("#ffffff"));

        shadow.setVisibility(View.GONE);
    }

    private LayoutInflater inflater;
    ProgressDialog mProgressDialog;
    RelativeLayout sub_menu, sub_close_noti;
    FrameLayout sub_notifmenu;
    ProgressBar progressBar;
    Boolean rout_list = false;
    boolean rout_list_loading = false;
    boolean network = false;
    private ArrayList<Notification_item> notification_entities;
    private ProgressBar networkprogressBar;
    private TextView numberofnotifications;
    private ImageView notifbubble;
    private ProgressBar zoneprogressBar;
    private ProgressDialog pDialog;
    private FragmentTransaction fragmentTransaction;
    private TextView notification_counter;


    /**
     * Inflates v before super.onCreate and adds it to the inherited main_view only afterwards; the
     * window-wide lookups for the notification and menu buttons come after addView, so they can
     * also find views inside v.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Tablets get the layout that contains the header popover buttons that Apply_tablet_View
        // expects.
        if (RTA.isTablet())
            v = inflater.inflate(R.layout.activity_dubai_bus_guides_tab, null, false);
        else
            v = inflater.inflate(R.layout.activity_dubai_bus_guides, null, false);
        super.onCreate(savedInstanceState);
        progressBar = (ProgressBar) v.findViewById(R.id.route_list_progress);
        zoneprogressBar = (ProgressBar) v.findViewById(R.id.zones_progress);
        networkprogressBar = (ProgressBar) v.findViewById(R.id.network_progress);
        closeImage = (ImageView) v.findViewById(R.id.close);

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });
        CustomFontTextView title = (CustomFontTextView) v.findViewById(R.id.title);
        RelativeLayout home = (RelativeLayout) v.findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tells Dashboard1 which pager page to show, then starts it and finishes this
                // screen so it does not stay underneath.
                RTA.pager_index = RTA.index_Dashboard_fra;
                Intent i = new Intent(DubaiBusGuidesActivity.this, Dashboard1.class);
                startActivity(i);
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
                finish();
            }
        });
        // For Arabic, mirrors the header: the title moves to the right edge and the close button
        // moves to the left.
        if (RTA.getSharePrefrenceLocale(this).equalsIgnoreCase("ar")) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) title.getLayoutParams();
            // addRule with 0 clears the existing rule, so the title is no longer pinned left when
            // ALIGN_PARENT_RIGHT is added; the close button gets the reverse treatment.
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) closeImage.getLayoutParams();
            params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            params1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }


        main_view.addView(v);
        shadow = (RelativeLayout) v.findViewById(R.id.shadow);

        sub_notifmenu = (FrameLayout) findViewById(R.id.notifmenu);
        shadow = (RelativeLayout) v.findViewById(R.id.shadow);
        sub_close_noti = (RelativeLayout) v.findViewById(R.id.closenotimenu);
        // This overlay is shown only while the left notification drawer is open; tapping it hides
        // the overlay and closes that drawer.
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
        // Opens the right drawer with the shadow behind it and reports the open menu through
        // RTA.onMenuOpen; onDrawerClosed undoes both steps.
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

            @Override
            public void onDrawerOpened(View drawerView) {
                // Sends a different analytics event depending on whether the left notification
                // drawer or the right menu drawer opened.
                if (drawerView.getId() == left_menu.getId())
                    GTM.newInstance(RTA.getContext()).Push_Notification_Navigator("Notification");
                else
                    GTM.newInstance(RTA.getContext()).Push_Humburger_MainNavigator("My Dashboards");

            }

            @Override
            public void onDrawerClosed(View drawerView) {

                sub_close_noti.setVisibility(View.GONE);
                // When the notification drawer closes, the cached notifications are read again so
                // the badge matches the cache. For example, 3 items show the counter "3" with its
                // bubble and hide the empty view, while 0 items hide the counter and bubble and
                // show the empty view. Any exception is printed, and the badge keeps its old
                // state.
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
                        ex.printStackTrace();
                    }

                } else {
                    // Closing the right drawer reports the menu as closed, removes the shadow and
                    // clicks main_menu, which on tablets opens the mainMenu popover.
                    onMenuOpen.menuOpen(false);
                    shadow.setVisibility(View.GONE);
                    main_menu.performClick();
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });


        Apply_tablet_View();
        dubai_bus_layout = (RelativeLayout) v.findViewById(R.id.dubai_bus_layout);
        fare_zones = (RelativeLayout) v.findViewById(R.id.fare_zones);
        ImageView icon1 = (ImageView) findViewById(R.id.icon1);
        ImageView icon2 = (ImageView) findViewById(R.id.icon2);
        ImageView view = (ImageView) findViewById(R.id.icon3);
        // Ion writes to a .part file and renames it only on success, so a file at this path means
        // a completed download; finding it here marks the routes guide as ready and shows the book
        // icon instead of the progress bar.
        File rout_list_file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/DubaiBusRoutesGuide.pdf");
        if (rout_list_file.exists()) {
            rout_list = true;
            icon1.setBackgroundResource(R.drawable.ibook);
            progressBar.setVisibility(View.INVISIBLE);
        }
        final File zones_file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/Nol_7Zone_Eng.pdf");
        if (zones_file.exists()) {
            zones = true;
            icon2.setBackgroundResource(R.drawable.ibook);
            zoneprogressBar.setVisibility(View.INVISIBLE);
        }
        // Sets urlId to 1, then opens the ready file, or starts a download when none is running;
        // taps during a download fall through and do nothing.
        dubai_bus_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                urlId = 1;
                if (rout_list) {
                    openFile(rout_list_file);
                } else if (!rout_list_loading) {
                    // Set before the request starts so further taps are ignored; onCompleted
                    // clears it whether the download succeeds or fails.
                    rout_list_loading = true;
                    String url = "https://www.rta.ae/wpsv5/links/201503_Bus_Routes_En.pdf";
                    // An Arabic locale fetches the Arabic edition but saves it under the same file
                    // name, so whichever language was downloaded first is the one opened later.
                    if (RTA.getSharePrefrenceLocale(getApplicationContext()).equalsIgnoreCase("ar"))
                        url = "https://content-host.example/sites/default/files/pdfs/Bus%20Route%20List%20Arabic%20Feb2015_0.pdf";
                    Ion.with(getApplicationContext())
                            .load(url)
                            .noCache()

                            .setLogging("downloads", 1)
                            .progressBar(progressBar)
                            .progress(new ProgressCallback() {
                                @Override
                                public void onProgress(long downloaded, long total) {
                                    // no reported length: measure against the expected file size
                                    if (total == -1) {
                                        // A total of -1 means the server sent no length, so
                                        // progress is measured against the expected byte count;
                                        // 506373 bytes downloaded gives 506373 * 100 / 1012746 =
                                        // 50. When the total is known, the bar bound through
                                        // progressBar() is left to Ion.
                                        progressBar.setProgress((int)downloaded * 100 / 1012746);
                                    }
                                }
                            })
                            .write(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/DubaiBusRoutesGuide.pdf.part"))
                            .setCallback(new FutureCallback<File>() {
                                @Override
                                public void onCompleted(Exception e, File file) {
                                    rout_list_loading = false;
                                    // Ion passes a null file when the request fails; success needs
                                    // both a file and a successful rename to the final path.
                                    // Otherwise the generic error popup appears and the flag stays
                                    // false, so the next tap retries.
                                    if (file != null && file.renameTo(rout_list_file)) {
                                        rout_list = true;
                                        openFile(rout_list_file);
                                        icon1.setBackgroundResource(R.drawable.ibook);
                                        progressBar.setVisibility(View.INVISIBLE);

                                    } else {
                                        PopUp.uiShowError_Portraite(DubaiBusGuidesActivity.this, "", "");

                                    }

                                }
                            });

                }

            }
        });
        // Same flow as the routes row, with urlId 2 and a single English source for the fare zones
        // PDF.
        fare_zones.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                urlId = 2;
                if (zones) {
                    openFile(zones_file);
                } else if (!zones_loading) {
                    zones_loading = true;
                    Ion.with(getApplicationContext())
                            .load("https://www.rta.ae/wpsv5/links/Nol_7Zone_Eng.pdf")
                            .noCache()

                            .setLogging("downloads", 1)
                            .progressBar(zoneprogressBar)
                            .progress(new ProgressCallback() {
                                @Override
                                public void onProgress(long downloaded, long total) {
                                    // no reported length: measure against the expected file size
                                    if (total == -1) {
                                        // With no reported length, progress uses the expected size
                                        // instead; 346542 bytes gives 346542 * 100 / 693084 = 50.
                                        zoneprogressBar.setProgress((int)downloaded * 100 / 693084);

                                    }
                                }
                            })


                            .write(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/Nol_7Zone_Eng.pdf.part"))
                            .setCallback(new FutureCallback<File>() {
                                @Override
                                public void onCompleted(Exception e, File file) {
                                    zones_loading = false;
                                    // Marks the zones guide as ready only after the rename
                                    // succeeds, then opens it and swaps in the book icon.
                                    if (file != null && file.renameTo(zones_file)) {
                                        zones = true;
                                        openFile(zones_file);
                                        icon2.setBackgroundResource(R.drawable.ibook);
                                        zoneprogressBar.setVisibility(View.INVISIBLE);
                                    } else {
                                        PopUp.uiShowError_Portraite(DubaiBusGuidesActivity.this, "", "");

                                    }

                                }
                            });
                }

            }
        });
        TextView dubai_bus_msg = (TextView) v.findViewById(R.id.dubai_bus_msg);
        TextView fare_zones_text = (TextView) v.findViewById(R.id.fare_zones_text);
        TextView bus_rout_list = (TextView) v.findViewById(R.id.bus_rout_list);
        // Applies the same font to all three captions on the screen.
        Typeface typeface = Fonts.getTypeFace(this, "metanormal");

        dubai_bus_msg.setTypeface(typeface);
        fare_zones_text.setTypeface(typeface);
        bus_rout_list.setTypeface(typeface);

        // Binds notifbubble and notification_counter, which onDrawerClosed and onResume use later.
        // On the first pass the badge is shown only for a non-empty list; an empty list leaves
        // both views as the layout defines them.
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


        // Builds the static footer inside v; onResume rebuilds it every time the screen returns.
        FooterController.newInstance(this, v).SetUpView_StaticFooter(v);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes both drawers so the screen comes back with them shut.
        mDrawerLayout.closeDrawers();


    }

    @Override
    public void onBackPressed() {
        // Finishes directly with its own exit animation instead of going through the default back
        // handling.
        finish();
        overridePendingTransition(R.anim.defff, R.anim.right_out);
    }

    /**
     * Builds the same viewer intent as the File overload but does not catch failures from
     * startActivity; DownloadFileFromURL.onPostExecute calls it with full path strings.
     */
    protected void openFile(String fileName) {
        File file = new File(fileName);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/pdf");
        // NO_HISTORY keeps the viewer activity out of the back stack once the user leaves it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(intent);
    }
    /**
     * Wraps startActivity so that a failure, such as no installed app handling application/pdf,
     * shows the pdf_notfound message instead of propagating.
     */
    protected void openFile(File file) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            startActivity(intent);
        } catch (Exception e) {
            PopUp.uiShowError_Portraite(this, "", getResources().getString(R.string.pdf_notfound));
        }
    }

    /**
     * Streams one PDF over HttpURLConnection. The URL and output file come from the static urlId,
     * not from the execute arguments. A null result means success, and a non-null string describes
     * an HTTP error or an exception.
     */
    class DownloadFileFromURL extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // take CPU lock to prevent CPU from going off if the user
            // presses the power button during download
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    getClass().getName());
            mWakeLock.acquire();

        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            // Reached only from publishProgress, which runs only when the length is known, so the
            // bar can become determinate on a 0 to 100 scale.
            super.onProgressUpdate(progress);
            // if we get here, length is known, now set indeterminate to false
            progressBar.setIndeterminate(false);
            progressBar.setMax(100);
            progressBar.setProgress(progress[0]);
        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;
            try {
                URL url;
                // urlId 1 picks the routes guide, English for the en, ru and hi locales and the
                // other edition for every other locale; 2 picks the fare zones guide; any other
                // value picks the full bus network map.
                if (urlId == 1) {

                    if (RTA.getSharePrefrenceLocale(DubaiBusGuidesActivity.this).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))
                        url = new URL("https://www.rta.ae/wpsv5/links/201503_Bus_Routes_En.pdf");
                    else
                        url = new URL("https://content-host.example/sites/default/files/pdfs/Bus%20Route%20List%20Arabic%20Feb2015_0.pdf");
                } else if (urlId == 2) {
                    url = new URL("https://www.rta.ae/wpsv5/links/Nol_7Zone_Eng.pdf");

                } else
                    url = new URL("https://www.rta.ae/wpsv5/links/buses/FullBusNetwork_sm.pdf");
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();

                // expect HTTP 200 OK, so we don't mistakenly save error report
                // instead of the file
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();
                }

                // this will be useful to display download percentage
                // might be -1: server did not report the length
                int fileLength = connection.getContentLength();

                // download the file
                input = connection.getInputStream();
                // These output names differ from the paths onCreate checks, so files written by
                // this task do not set rout_list or zones.
                if (urlId == 1) {
                    output = new FileOutputStream(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/DubaiBusRoutesGuideEN.pdf");

                } else if (urlId == 2) {
                    output = new FileOutputStream(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/DubaiFareZonesGuide.pdf");

                } else
                    output = new FileOutputStream(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/DubaiFullBusNetworkGuide.pdf");

                byte data[] = new byte[4096];
                long total = 0;
                // Copies the stream in 4096-byte blocks and checks for cancellation before each
                // write. Progress is total * 100 / fileLength in long arithmetic; 2048 of 8192
                // bytes publishes 25.
                while ((count = input.read(data)) != -1) {
                    // allow canceling
                    if (isCancelled()) {
                        input.close();
                        return null;
                    }
                    total += count;
                    // publishing the progress....
                    if (fileLength > 0) // only if total length is known
                        publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }
            } catch (Exception e) {
                // Shows the popup and returns the exception text, so onPostExecute also takes its
                // error branch.
                PopUp.uiShowError_Portraite(DubaiBusGuidesActivity.this, "", "");
                return e.toString();
            } finally {
                // Runs on every exit path, including an early return: both streams are closed,
                // close failures are ignored, and the connection is disconnected.
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                }

                if (connection != null)
                    connection.disconnect();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // Releases the lock taken in onPreExecute before the result is handled.
            if (mWakeLock.isHeld())
                mWakeLock.release();
            if (result != null) {
                PopUp.uiShowError_Portraite(DubaiBusGuidesActivity.this, "", "");
            } else {
                {
                    // On success, opens the file that doInBackground wrote, chosen by the same
                    // urlId branches.
                    if (urlId == 1) {
                        openFile(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/DubaiBusRoutesGuideEN.pdf");
                    } else if (urlId == 2) {
                        openFile(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/DubaiFareZonesGuide.pdf");
                    } else
                        openFile(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/DubaiFullBusNetworkGuide.pdf");
                }

            }

        }
    }

    /**
     * Static, so its value is shared by every instance of this activity; each row's tap sets it
     * before any download begins.
     */
    public static int urlId;

    @Override
    protected void onPause() {
        super.onPause();
        // Marks the app as not in the foreground; onStart and onResume set the flag back to true.
        RTA.Inforeground = false;

    }

    @Override
    protected void onResume() {
        super.onResume();
        RTA.Inforeground = true;
        // Refreshes the badge from the cache each time the screen resumes. Unlike onCreate, an
        // empty list here also hides the counter and bubble. The separate try blocks let the
        // footer rebuild even if the badge update throws.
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
        try {
            // Rebuilds the footer inside v on each resume; failures are printed, and the screen
            // carries on.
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
