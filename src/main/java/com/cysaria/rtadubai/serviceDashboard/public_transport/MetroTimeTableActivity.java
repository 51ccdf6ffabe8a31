/*
 * Shows the metro timetable screen, which offers two metro PDF guides for download and opening,
 * inside the shared dashboard shell with its notification and menu drawers. onCreate inflates a
 * tablet or phone layout and wires the header, drawers and popover menus. If a guide's PDF already
 * exists in the public Downloads folder, it is marked as available. Otherwise a tap downloads it
 * with Ion into a ".part" file, renames that file on success and opens it in an external PDF
 * viewer. The boolean flags and the static urlId are the state shared between the click handlers,
 * the download callbacks and the DownloadFileFromURL task.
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
import android.widget.Toast;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.ProgressCallback;
import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.PopoverView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomProgressDialog;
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
 * Builds on Dashboard1, reusing inherited views and fields such as main_view, shadow, main_menu,
 * mDrawerLayout, left_menu and empty_notif, and acts as the delegate for the tablet popover menus.
 */
public class MetroTimeTableActivity extends Dashboard1 {

    private ImageView notifbubble;
    private TextView numberofnotifications;

    private FragmentTransaction fragmentTransaction;
    private LayoutInflater inflater;
    private RelativeLayout more_info_menu, setting_menu, Personal_menu, main_menu2;

    private TextView notification_counter;
    /**
     * Latest notification list read from CashUtils; it is refreshed in onCreate, onResume and
     * whenever the left drawer closes, and its size drives the counter badge.
     */
    private ArrayList<Notification_item> notification_entities;

    private ImageView icon_info, icon_personal, icon_setting, icon_mainMenu;
    private View v;
    ImageView closeImage;
    RelativeLayout sub_menu, sub_close_noti;
    FrameLayout sub_notifmenu;
    ProgressDialog mProgressDialog;
    private ProgressDialog pDialog;
    RelativeLayout metro_pocket_layout,hand_guide_layout;
    boolean first=false;
    /**
     * Selects which guide the download code targets: 1 for the handy guide, 2 for the pocket
     * brochure. It is static, so it is shared by every instance and is set by the last tapped row.
     */
    public static int urlId;

    public static final int progress_bar_type = 0;

    /**
     * Held for the duration of a DownloadFileFromURL run: acquired in onPreExecute and released in
     * onPostExecute.
     */
    private PowerManager.WakeLock mWakeLock;



     /**
      * True once the matching PDF is known to exist at its final path, either found at start-up or
      * renamed from its ".part" file; a tap then opens the file instead of downloading it.
      */
     private boolean pocket=false,handy=false;
     /**
      * True while an Ion download of that guide is in progress, so repeated taps do not start a
      * second download; the completion callback clears it on both success and failure.
      */
     private boolean pocket_loading=false,handy_loading=false;
    /**
     * On tablets, looks up the four header buttons in the inflated layout and makes each open a
     * PopoverView anchored to the tapped button, with its own key and size. On phones it only
     * logs. This overwrites the inherited main_menu reference with the tablet layout's button.
     */
    private void Apply_tablet_View() {
        if (RTA.isTablet()) {
            System.out.println("MetroTimeTableActivity.Apply_tablet_View :  used is tablet ");
            more_info_menu = (RelativeLayout) v.findViewById(R.id.menu);
            setting_menu = (RelativeLayout) v.findViewById(R.id.settings);
            Personal_menu = (RelativeLayout) v.findViewById(R.id.personal_menu);
            main_menu = (RelativeLayout) v.findViewById(R.id.main_menu);

            icon_info = (ImageView) v.findViewById(R.id.icon_info);
            icon_personal = (ImageView) v.findViewById(R.id.icon_personal);
            icon_setting = (ImageView) v.findViewById(R.id.icon_setting);
            icon_mainMenu = (ImageView) v.findViewById(R.id.icon_mainMenu);


            // Each popover handler follows the same order: find the root FrameLayout, build the
            // popover, size it, tint the pressed icon grey and show it anchored to the tapped
            // view's frame. The grey tint is undone in popoverViewDidDismiss.
            more_info_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("info", getSupportFragmentManager(), MetroTimeTableActivity.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_more_info_width, RTA.popover_more_info_height));
                    icon_info.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(MetroTimeTableActivity.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });
            setting_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("setting", getSupportFragmentManager(), MetroTimeTableActivity.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_settings_width, RTA.popover_settings_height));
                    icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(MetroTimeTableActivity.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });
            Personal_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("personal", getSupportFragmentManager(), MetroTimeTableActivity.this, RTA.getContext(), R.layout.popover_moreinfo);
                    // The personal popover height depends on login state, so guests and logged-in
                    // users get different content sizes.
                    if (RTA.loggedin) {
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_loggedin));
                    } else {
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_guest));
                    }
                    icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(MetroTimeTableActivity.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });
            main_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    FrameLayout rootView = (FrameLayout) findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("mainMenu", getSupportFragmentManager(), MetroTimeTableActivity.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_mainMenu_width, RTA.popover_mainMenu_height));
                    popoverView.setDelegate(MetroTimeTableActivity.this);
                    icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });
        } else {
            System.out.println("MetroTimeTableActivity.Apply_tablet_View :  used is Mobile ");
        }
    }


    /**
     * Dims the screen behind any popover by showing the shared shadow overlay;
     * popoverViewDidDismiss hides it again.
     */
    @Override
    public void popoverViewWillShow(final PopoverView view) {
        System.out.println("MetroTimeTableActivity.popoverViewWillShow");
        shadow.setVisibility(View.VISIBLE);
    }


    @Override
    public void popoverViewDidShow(final PopoverView view) {
        System.out.println("MetroTimeTableActivity.popoverViewDidShow");
    }


    @Override
    public void popoverViewWillDismiss(final PopoverView view) {
        System.out.println("MetroTimeTableActivity.popoverViewWillDismiss");
    }


    /**
     * Resets all four header icons to white, not only the one that was pressed, because the
     * delegate is not told which button opened the popover.
     */
    @Override
    public void popoverViewDidDismiss(final PopoverView view) {
        System.out.println("MetroTimeTableActivity.popoverViewDidDismiss");
        icon_info.setColorFilter(Color.parseColor("#ffffff"));
        icon_mainMenu.setColorFilter(Color.parseColor("#ffffff"));
        icon_personal.setColorFilter(Color.parseColor("#ffffff"));
        icon_setting.setColorFilter(Color.parseColor("#ffffff"));
        shadow.setVisibility(View.GONE);
    }

    /**
     * Sets up the screen in a fixed order. It inflates the content, calls super, attaches the
     * content, wires the header, the locale layout and the drawers, applies the tablet popovers,
     * marks guides already on disk, wires the download rows, and finally fills the notification
     * badge and footer.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is inflated before super.onCreate but is added to main_view only after
        // it.
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (RTA.isTablet()) {
            v = inflater.inflate(R.layout.activity_metro_time_table_tab, null, false);
        } else {
            v = inflater.inflate(R.layout.activity_metro_time_table, null, false);
        }

        super.onCreate(savedInstanceState);

        main_view.addView(v);

        shadow = (RelativeLayout) v.findViewById(R.id.shadow);
        final RelativeLayout home = (RelativeLayout) v.findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before returning home, sets the dashboard pager index so Dashboard1 opens on
                // that page; the current screen is then finished.
                RTA.pager_index = RTA.index_Dashboard_fra;
                Intent i = new Intent(MetroTimeTableActivity.this, Dashboard1.class);
                startActivity(i);
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
                finish();
            }
        });
        // customize  progress

        mProgressDialog = CustomProgressDialog.ctor(this);
        // The dialog is shown only by DownloadFileFromURL, and the user may dismiss it with back.
        mProgressDialog.setCancelable(true);
        closeImage = (ImageView) v.findViewById(R.id.close);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });



        CustomFontTextView title = (CustomFontTextView) v.findViewById(R.id.title);



        // For the Arabic locale the header is mirrored: the title's left-alignment rule is removed
        // and it is pinned right, while the close icon moves from right to left.
        if (RTA.getSharePrefrenceLocale(MetroTimeTableActivity.this).equalsIgnoreCase("ar")) {


            RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) title.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            RelativeLayout.LayoutParams params2 = (android.widget.RelativeLayout.LayoutParams) closeImage.getLayoutParams();
            params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            params2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        }


        sub_notifmenu = (FrameLayout) findViewById(R.id.notifmenu);
        shadow = (RelativeLayout) v.findViewById(R.id.shadow);

        sub_close_noti = (RelativeLayout) v.findViewById(R.id.closenotimenu);
        // This overlay is visible only while the notification drawer is open; tapping it hides the
        // overlay and closes the left drawer.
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
        // Opening the right-hand menu drawer also shows the dim shadow and reports the open state
        // through RTA.onMenuOpen; onDrawerClosed reverses both.
        sub_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.openDrawer(Gravity.RIGHT);
                shadow.setVisibility(View.VISIBLE);
                RTA.onMenuOpen.menuOpen(true);
            }
        });
        // The listener tells the two drawers apart by comparing the drawer's id with left_menu,
        // which holds the notifications; any other drawer is treated as the menu.
        mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

                // Opening a drawer pushes an analytics navigation event, one for the notification
                // drawer and another for the menu.
                if (drawerView.getId() == left_menu.getId()) {
                    GTM.newInstance(RTA.getContext()).Push_Notification_Navigator("Notification");
                } else {
                    GTM.newInstance(RTA.getContext()).Push_Humburger_MainNavigator("My Dashboards");
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // When the notification drawer closes, the list is re-read so the badge and empty
                // placeholder reflect notifications read or removed while it was open. Any
                // exception here is only printed, so the badge may keep its old value.
                sub_close_noti.setVisibility(View.GONE);
                if (drawerView.getId() == left_menu.getId()) {
                    System.out.println("push , not in the notification closed   .....");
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
                        System.out.println("push , exception ...");
                        ex.printStackTrace();
                    }

                } else {
                    // When the menu drawer closes, the menu state and shadow are reset and then
                    // main_menu is clicked programmatically; on tablets that is the button wired
                    // in Apply_tablet_View, so its popover opens.
                    onMenuOpen.menuOpen(false);
                    shadow.setVisibility(View.GONE);
                    main_menu.performClick();

                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });


        // Must run after super.onCreate and after v is attached, since it reads buttons from v and
        // replaces the inherited main_menu.
        Apply_tablet_View();



        metro_pocket_layout=(RelativeLayout)v.findViewById(R.id.metro_pocket_layout);
        hand_guide_layout=(RelativeLayout)v.findViewById(R.id.hand_guide_layout);

        // Final location of the pocket brochure; the download writes a sibling ".part" file and
        // renames it to this path only when the download completes.
        final File pocket_file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS) +"/MetroPocketBrochure.pdf");


        final ImageView icon1=(ImageView)v.findViewById(R.id.icon1);
        final ImageView icon2=(ImageView)v.findViewById(R.id.icon2);
        final ProgressBar pocket_progress= (ProgressBar) v.findViewById(R.id.pocket_progress);
        final ProgressBar handy_progress= (ProgressBar) v.findViewById(R.id.handy_progress);

        final File handy_file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS) +"/DubaiMetroHandyGuide.pdf");



        // A file already on disk from an earlier run marks the guide as ready: its icon switches
        // to the book image and its progress bar is hidden.
        if(pocket_file.exists()){
            pocket=true;
            icon2.setBackgroundResource(R.drawable.ibook);
            pocket_progress.setVisibility(View.INVISIBLE);
        }
        if(handy_file.exists()){
            handy=true;
            icon1.setBackgroundResource(R.drawable.ibook);
            handy_progress.setVisibility(View.INVISIBLE);
        }


        metro_pocket_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Recording the choice in urlId keeps the DownloadFileFromURL task pointed at the
                // same guide as the tapped row.
                urlId=2;
                if(pocket==true){
                    openFile(pocket_file);
                }else if(!pocket_loading) {
                    pocket_loading=true;
                    String url="http://files.example/sites/default/files/pdfs/Dubai_Metro_Brochure_English.pdf";

                    // Ion streams the response to the ".part" file with caching disabled and
                    // drives pocket_progress itself. The callback runs after the transfer ends,
                    // whether it succeeded or failed.
                    Ion.with(getApplicationContext()).load(url)

                            .noCache()
                    .setLogging("downloads",1)
                            .progressBar(pocket_progress)
                            .progress(new ProgressCallback() {
                                @Override
                                public void onProgress(long downloaded, long total) {
                                    // When the server sends no length, total is -1 and progress is
                                    // computed against a fixed divisor instead; for example,
                                    // 506373 bytes downloaded gives 506373*100/1012746 = 50.
                                    if(total==-1){
                                        pocket_progress.setProgress((int)downloaded*100/1012746);
                                    }
                                    System.out.println(""+ downloaded + "/" + total);
                                }
                            }).write(new File(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOWNLOADS) +"/MetroPocketBrochure.pdf.part"))
                            .setCallback(new FutureCallback<File>() {
                                @Override


                                public void onCompleted(Exception e, File file) {

                                    pocket_loading=false;
                                    // Success requires both a non-null file and a successful
                                    // rename, so a failed or partial download never takes the
                                    // final name and the guide stays not downloaded.
                                    if(file!=null && file.renameTo(pocket_file)) {
                                        pocket=true;
                                        openFile(pocket_file);
                                        icon2.setBackgroundResource(R.drawable.ibook);
                                        pocket_progress.setVisibility(View.INVISIBLE);
                                    }else {
                                        // The pocket_loading flag was already cleared above, so
                                        // after this error popup the user can tap again to retry.
                                        PopUp.uiShowError_Portraite(MetroTimeTableActivity.this, "", "");
                                    }
                                }
                            })
                    ;
                }

            }
        });
        hand_guide_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The handy guide row mirrors the pocket row, with its own flags, progress bar,
                // icon and ".part" file.
                urlId=1;

                if(handy==true){
                    openFile(handy_file);
                }else if(!handy_loading) {
                    handy_loading=true;




                    String url;
                    // Only the "ar" locale gets the Arabic guide; every other locale downloads the
                    // English one. Both save to the same final file name.
                    if (RTA.getSharePrefrenceLocale(getApplicationContext()).equalsIgnoreCase("ar")) {
                        url="http://files.example/sites/default/files/pdfs/201502_DubaiMetroHandyGuideAR.pdf";
                    }
                    else {
                        url="http://files.example/sites/default/files/pdfs/201502_DubaiMetroHandyGuideEN.pdf";
                    }

                    Ion.with(getApplicationContext()).load(url)

                            .noCache()
                            .setLogging("downloads",1)
                            .progressBar(handy_progress)
                            .progress(new ProgressCallback() {
                                @Override
                                public void onProgress(long downloaded, long total) {
                                    if(total==-1){
                                        handy_progress.setProgress((int)downloaded*100/1012746);
                                    }
                                    System.out.println(""+ downloaded + "/" + total);
                                }
                            }).write(new File(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOWNLOADS) +"/DubaiMetroHandyGuide.pdf.part"))
                            .setCallback(new FutureCallback<File>() {
                                @Override
                                public void onCompleted(Exception e, File file) {
                                    handy_loading=false;
                                    // As with the pocket brochure, the guide counts as downloaded
                                    // only after the ".part" file is renamed to handy_file.
                                    if(file!=null && file.renameTo(handy_file)){
                                        handy=true;
                                        openFile(handy_file);
                                        icon1.setBackgroundResource(R.drawable.ibook);
                                        handy_progress.setVisibility(View.INVISIBLE);
                                    }else{PopUp.uiShowError_Portraite(MetroTimeTableActivity.this,"","");}
                                }
                            })
                    ;
                }

            }
        });
        TextView metro_pocket_text=(TextView)v.findViewById(R.id.metro_pocket_text);
        TextView metro_handy_text=(TextView)v.findViewById(R.id.metro_handy_text);
        TextView dubai_metro_msg_text=(TextView)v.findViewById(R.id.dubai_metro_msg_text);
        // One custom typeface is applied to all three text labels of this screen.
        Typeface typeface = Fonts.getTypeFace(this, "metanormal");
        metro_pocket_text.setTypeface(typeface);
        metro_handy_text.setTypeface(typeface);
        dubai_metro_msg_text.setTypeface(typeface);


        // Initial badge setup. The placeholder follows the list size, but the counter and bubble
        // are only shown here, never hidden; onResume sets their hidden state when the list is
        // empty.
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

            if (notification_entities.size() > 0) {
                System.out.println("push , not and size 1: " + notification_entities.size());
                notification_counter.setText("" + notification_entities.size());
                notification_counter.setVisibility(View.VISIBLE);
                notifbubble.setVisibility(View.VISIBLE);

            } else {
                System.out.println("push , not and size 2: " + notification_entities.size());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            // Footer setup failures are ignored here, so the screen still opens; onResume sets up
            // the footer again and prints any error.
            FooterController.newInstance(this, v).SetUpView_StaticFooter(v);
        }catch (Exception ignored){}
    }


    @Override
    protected void onStop() {
        super.onStop();

        // Closes any open drawer when the screen leaves view, so it is not still open on return.
        mDrawerLayout.closeDrawers();
    }

    @Override
    public void onBackPressed() {
        // Finishes directly without calling super, so the custom exit animation pair is applied.
        finish();
        overridePendingTransition(R.anim.defff, R.anim.right_out);
    }
    /**
     * Opens the PDF at the given path in an external viewer through a file URI. Unlike the File
     * overload, it does not catch a failed startActivity.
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
     * Used by the download rows. A startActivity failure, for example when no app can view PDFs,
     * is caught and shown as the pdf_notfound error popup instead of crashing.
     */
    protected void openFile(File file) {
        try {

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

            startActivity(intent);
        }catch (Exception e){
            System.out.println("No PDF View"+e.toString());
            PopUp.uiShowError_Portraite(MetroTimeTableActivity.this, "", getResources().getString(R.string.pdf_notfound));
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // RTA.Inforeground is set false on pause and true in onStart and onResume, so it tracks
        // whether this screen is visible.
        RTA.Inforeground = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The notification refresh repeats on every resume so the badge reflects notifications
        // that arrived while the screen was in the background; this copy also hides the counter
        // and bubble when the list is empty.
        RTA.Inforeground = true;
        System.out.println("push , not in the resume  .....");
        try {
            notification_entities = CashUtils.GetNotificatios();
            if(notification_entities.size()>0){
                empty_notif.setVisibility(View.GONE);
            }else {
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
            System.out.println("push , exception ...");
            ex.printStackTrace();
        }

        try {
            FooterController.newInstance(this, v).SetUpView_StaticFooter(v);
        }catch (Exception ex){ex.printStackTrace();}
    }
    @Override
    protected void onStart() {
        super.onStart();
        System.out.println("push , not onStart true");
        RTA.Inforeground = true;
    }





    /**
     * Background Async Task to download file
     * */
    class DownloadFileFromURL extends AsyncTask<String, Integer, String> {

        /**
         * Runs on the UI thread before the transfer: acquires a partial wake lock so the CPU keeps
         * running with the screen off, then shows the progress dialog.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // keep the CPU awake during the download
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    getClass().getName());
            mWakeLock.acquire();
            mProgressDialog.show();

        }


        /**
         * Picks the URL and output file from urlId, streams the response into the final PDF path
         * and returns null on success or an error message string, which onPostExecute treats as
         * failure.
         */
        @Override
        protected String doInBackground(String... f_url) {
            int count;
            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;
            try {
                final URL url;
                // For the handy guide, the English file is chosen for the "en", "ru" and "hi"
                // locales and the Arabic file for all others.
                if(urlId==1){
                    if (RTA.getSharePrefrenceLocale(MetroTimeTableActivity.this).equalsIgnoreCase("en")
                            || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")
                            || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                        url = new URL("http://files.example/sites/default/files/pdfs/201502_DubaiMetroHandyGuideEN.pdf");
                    } else {
                        url = new URL("http://files.example/sites/default/files/pdfs/201502_DubaiMetroHandyGuideAR.pdf");
                    }

                }else {
                    url = new URL("http://files.example/sites/default/files/pdfs/Dubai_Metro_Brochure_English.pdf");
                }
                connection = (HttpURLConnection) url.openConnection();



                connection.connect();

                // expect HTTP 200 OK, so an error report is not saved
                // instead of the file
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    // A non-200 status ends the task before any file is opened for writing, and
                    // the status text is returned as the failure result.
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();
                }

                // used to display the download percentage
                // might be -1: server did not report the length
                int fileLength = connection.getContentLength();

                // download the file
                input = connection.getInputStream();
                // Unlike the Ion path, this writes straight to the final file name, without a
                // ".part" file.
                if(urlId==1){
                    output = new FileOutputStream(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOWNLOADS) +
                            "/DubaiMetroHandyGuide.pdf");
                }    else {
                    output = new FileOutputStream(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOWNLOADS) +
                            "/MetroPocketBrochure.pdf");
                }


                // Copies the body in 4096-byte chunks until read returns -1, which marks the end
                // of the stream.
                byte data[] = new byte[4096];
                long total = 0;
                while ((count = input.read(data)) != -1) {
                    // allow canceling
                    if (isCancelled()) {
                        // When the task is cancelled it stops mid-copy and returns null; AsyncTask
                        // then calls onCancelled rather than onPostExecute.
                        input.close();
                        return null;
                    }
                    // Progress is published only when the content length is known; for example,
                    // 2048 of 4096 bytes published as 2048*100/4096 = 50 percent.
                    total += count;
                    // publishing the progress....
                    if (fileLength > 0) // only if total length is known
                        publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }
            } catch (Exception e) {
                // Any exception, such as a bad connection or storage failure, is turned into a
                // non-null result string.
                PopUp.uiShowError_Portraite(MetroTimeTableActivity.this, "", "");
                return e.toString();
            } finally {
                // Streams are closed and the connection is dropped on every exit path, including
                // the early error return and cancellation.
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
            // Null is the success signal that onPostExecute checks for.
            return null;
        }

        /**
         * Updating progress bar
         * */
        @Override
        protected void onProgressUpdate(Integer... progress) {
            // setting progress percentage
            mProgressDialog.setIndeterminate(false);
            // Switching the dialog to a determinate 0 to 100 scale matches the percentages
            // published by doInBackground.
            mProgressDialog.setMax(100);
            mProgressDialog.setProgress(progress[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            // The wake lock acquired in onPreExecute is released before the result is handled, on
            // both success and failure.
            mWakeLock.release();
            mProgressDialog.dismiss();
            // A non-null result means an HTTP or I/O failure and shows an error popup; null shows
            // a toast and opens the guide that urlId selects.
            if (result != null) {
                PopUp.uiShowError_Portraite(MetroTimeTableActivity.this, "", "");
            } else {
                Toast.makeText(MetroTimeTableActivity.this, "File downloaded", Toast.LENGTH_SHORT).show();
                // Opens the file through the String overload of openFile, using the same path that
                // doInBackground wrote for this urlId.
                if(urlId==1){
                    openFile(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOWNLOADS) +"/DubaiMetroHandyGuide.pdf");
                }else {
                    openFile(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOWNLOADS) +"/MetroPocketBrochure.pdf");
                }

            }
        }
    }
}
