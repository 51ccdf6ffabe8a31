/*
 * Shows a Dubai tram guide screen whose main tile either downloads the tram brochure PDF or opens
 * a copy already saved in the public Downloads folder, handing it to an external PDF viewer.
 * onCreate inflates a phone or tablet layout into the inherited main_view, then wires the
 * notification drawer on the left, the main menu drawer on the right, tablet popover menus and the
 * footer. The guide and guide_loading flags gate the tile tap: open if the file exists, start one
 * Ion download if none is running, otherwise ignore the tap. The notification badge is recomputed
 * from CashUtils.GetNotificatios() in onCreate, onResume and whenever the left drawer closes. An
 * AsyncTask downloader with a wake lock and progress dialog offers a second download path that
 * writes straight to the final file.
 */
package com.cysaria.rtadubai.serviceDashboard.public_transport;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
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
import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.PopoverView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomProgressDialog;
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
 * Fields such as main_view, shadow, mDrawerLayout, left_menu, main_menu, empty_notif and
 * onMenuOpen are used here but not declared, so they come from Dashboard1. The popover callbacks
 * below override the delegate methods that setDelegate(this) relies on.
 */
public class DubaiTramGuidesActivity extends  Dashboard1 {

    private ProgressDialog pDialog;
    /**
     * Acquired in DownloadFileFromURL.onPreExecute and released in its onPostExecute.
     */
    private PowerManager.WakeLock mWakeLock;

    /**
     * Root of the inflated screen layout; most views are looked up through it, so it must be
     * inflated before any lookup. Inside click listeners a parameter also named v shadows this
     * field.
     */
    private View v;
    private LayoutInflater inflater ;
    private RelativeLayout dubai_bus_layout;
    private ProgressBar progressBar;

    private TextView numberofnotifications;
    private ImageView closeImage;
    private FragmentTransaction fragmentTransaction;

    /**
     * Created in onCreate and only shown by DownloadFileFromURL.
     */
    private ProgressDialog mProgressDialog;
    private RelativeLayout main_menu2;
    private RelativeLayout setting_menu  , Personal_menu, more_info_menu ;
    private ImageView icon_info , icon_personal , icon_setting , icon_mainMenu;
    /*Push Notification Center*/
    private ArrayList<Notification_item> notification_entities;
    /**
     * Assigned inside the try block in onCreate, after the notification list has been read.
     */
    private  ImageView notifbubble;
    private  TextView notification_counter;

    private RelativeLayout sub_menu ;
    private FrameLayout sub_notifmenu;
    private RelativeLayout sub_close_noti;
    /**
     * True once the PDF exists at the final Downloads path; from then on a tap opens the file
     * instead of downloading.
     */
    private boolean guide = false;
    /**
     * True while an Ion download is running so repeated taps do not start parallel downloads;
     * reset in the completion callback whatever the outcome.
     */
    private boolean guide_loading = false;


    /**
     * Saves state as usual, then reapplies the locale stored in shared preferences.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));
    }

    /**
     * Restores state, then reapplies the stored locale in the same way as onSaveInstanceState.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));
    }


    /**
     * Only on tablets: binds the four header buttons so each opens a PopoverView identified by a
     * key string and sized from RTA constants. The tapped icon is tinted gray while its popover is
     * open and reset in popoverViewDidDismiss. On phones it only logs, so the icon_* fields stay
     * unassigned. Needs v to be inflated first.
     */
    private void Apply_tablet_View(){
        if (RTA.isTablet()) {
            System.out.println("DubaiTramGuidesActivity.Apply_tablet_View :  used is tablet ");
            more_info_menu =  (RelativeLayout) v.findViewById(R.id.menu);
            setting_menu =  (RelativeLayout) v.findViewById(R.id.settings);
            Personal_menu =  (RelativeLayout) v.findViewById(R.id.personal_menu);

            // main_menu is the inherited field; the right drawer's close handler later calls
            // performClick on it, which on tablets runs the popover listener set below.
            main_menu = (RelativeLayout) v.findViewById(R.id.main_menu);
            icon_info = (ImageView) v.findViewById(R.id.icon_info);
            icon_personal = (ImageView) v.findViewById(R.id.icon_personal);
            icon_setting = (ImageView) v.findViewById(R.id.icon_setting);
            icon_mainMenu = (ImageView) v.findViewById(R.id.icon_mainMenu);
            more_info_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // R.id.rel is looked up on the activity, not on v, and is the container the
                    // popover is laid into.
                    FrameLayout g = (FrameLayout) findViewById(R.id.rel);

                    PopoverView pop = new PopoverView("info", getSupportFragmentManager(), DubaiTramGuidesActivity.this, RTA.getContext(), R.layout.popover_moreinfo);

                    pop.setContentSizeForViewInPopover(new Point(RTA.popover_more_info_width, RTA.popover_more_info_height));
                    icon_info.setColorFilter(Color.parseColor("#9f9f9f"));
                    pop.setDelegate(DubaiTramGuidesActivity.this);
                    // The popover is anchored to the on-screen frame of the tapped view, which
                    // here is the listener's own v parameter.
                    pop.showPopoverFromRectInViewGroup(g, PopoverView.getFrameForView(v), 1, true);

                }
            });

            setting_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout g = (FrameLayout) findViewById(R.id.rel);

                    PopoverView pop = new PopoverView("setting", getSupportFragmentManager(), DubaiTramGuidesActivity.this, RTA.getContext(), R.layout.popover_moreinfo);

                    pop.setContentSizeForViewInPopover(new Point(RTA.popover_settings_width, RTA.popover_settings_height));
                    icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));
                    pop.setDelegate(DubaiTramGuidesActivity.this);
                    pop.showPopoverFromRectInViewGroup(g, PopoverView.getFrameForView(v), 1, true);

                }
            });
            Personal_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout g = (FrameLayout) findViewById(R.id.rel);

                    PopoverView pop = new PopoverView("personal", getSupportFragmentManager(), DubaiTramGuidesActivity.this, RTA.getContext(), R.layout.popover_moreinfo);

                    // The personal popover is taller for a logged-in user than for a guest; width
                    // is the same in both cases.
                    if(RTA.loggedin)
                        pop.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_loggedin));
                    else
                        pop.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_guest));

                    icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));
                    pop.setDelegate(DubaiTramGuidesActivity.this);
                    pop.showPopoverFromRectInViewGroup(g, PopoverView.getFrameForView(v), 1, true);

                }
            });

            main_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout g = (FrameLayout) findViewById(R.id.rel);

                    PopoverView pop = new PopoverView("mainMenu", getSupportFragmentManager(), DubaiTramGuidesActivity.this, RTA.getContext(), R.layout.popover_moreinfo);


                    pop.setContentSizeForViewInPopover(new Point(RTA.popover_mainMenu_width, RTA.popover_mainMenu_height));
                    pop.setDelegate(DubaiTramGuidesActivity.this);

                    icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f"));
                    pop.showPopoverFromRectInViewGroup(g, PopoverView.getFrameForView(v), 1, true);

                }
            });
        } else {
            System.out.println("DubaiTramGuidesActivity.Apply_tablet_View :  used is Mobile ");
        }
    }


    @Override
    public void popoverViewWillShow(PopoverView view) {

        System.out.println("DubaiTramGuidesActivity.popoverViewWillShow");
        // The dimming shadow appears as any popover starts to show and is hidden again in
        // popoverViewDidDismiss.
        shadow.setVisibility(View.VISIBLE);
    }

    @Override
    public void popoverViewDidShow(PopoverView view) {

        System.out.println("DubaiTramGuidesActivity.popoverViewDidShow");
    }

    @Override
    public void popoverViewWillDismiss(PopoverView view) {

        System.out.println("DubaiTramGuidesActivity.popoverViewWillDismiss");
    }

    @Override
    public void popoverViewDidDismiss(PopoverView view) {

        System.out.println("DubaiTramGuidesActivity.popoverViewDidDismiss");
        // The callback does not say which popover closed, so all four icons are reset to white.
        icon_info.setColorFilter(Color.parseColor("#ffffff"));
        icon_mainMenu.setColorFilter(Color.parseColor("#ffffff"));
        icon_personal.setColorFilter(Color.parseColor("#ffffff"));
        icon_setting.setColorFilter(Color.parseColor("#ffffff"));
        shadow.setVisibility(View.GONE);

    }


    /**
     * The layout is inflated with a null parent before super.onCreate, and is only attached to
     * main_view after super.onCreate has run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (RTA.isTablet()) {
            v = inflater.inflate(R.layout.activity_dubai_tram_guides_tab, null,
                    false);
        } else {
            v = inflater.inflate(R.layout.activity_dubai_tram_guides, null,
                    false);
        }
        super.onCreate(savedInstanceState);
        mProgressDialog = CustomProgressDialog.ctor(this);
        // Lets the user dismiss the download progress dialog with back.
        mProgressDialog.setCancelable(true);
        closeImage = (ImageView)v.findViewById(R.id.close);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });
        CustomFontTextView title = (CustomFontTextView)v.findViewById(R.id.title);
        // For Arabic the title moves to the right edge and the close button to the left;
        // addRule(rule, 0) removes the earlier alignment before the opposite one is added.
        if(RTA.getSharePrefrenceLocale(this) .equalsIgnoreCase("ar")){
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams )title.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT,0);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            RelativeLayout.LayoutParams paramss = (RelativeLayout.LayoutParams )closeImage.getLayoutParams();
            paramss.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,0);
            paramss.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        }

        // From here v is in the window, so activity-level findViewById calls below can find views
        // inside it.
        main_view.addView(v);

        ((RelativeLayout) v.findViewById(R.id.home)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the dashboard pager index before returning to Dashboard1, and finishes
                // this screen so it is not left in the back stack.
                RTA.pager_index = RTA.index_Dashboard_fra;
                Intent i = new Intent(DubaiTramGuidesActivity.this, Dashboard1.class);
                startActivity(i);
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
                finish();
            }
        });


        progressBar = (ProgressBar)v.findViewById(R.id.tram_progress);

        shadow = (RelativeLayout)v.findViewById(R.id.shadow);
        /*Push Notifications*/


        sub_notifmenu = (FrameLayout)findViewById(R.id.notifmenu);
        // Same lookup as a few lines above; it returns the same view again.
        shadow = (RelativeLayout)v.findViewById(R.id.shadow);
        sub_close_noti = (RelativeLayout)v.findViewById(R.id.closenotimenu);
        // Hides the close button and closes the notification drawer on the left.
        sub_close_noti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sub_close_noti.setVisibility(View.GONE);
                mDrawerLayout.closeDrawer(Gravity.LEFT);
            }
        });
        sub_menu = (RelativeLayout)findViewById(R.id.menu);
        // Opens the notification drawer and shows the button that closes it.
        sub_notifmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sub_close_noti.setVisibility(View.VISIBLE);
                mDrawerLayout.openDrawer(Gravity.LEFT);

            }
        });
        // Opens the main menu drawer on the right, shows the shadow and tells RTA.onMenuOpen that
        // the menu is open.
        sub_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mDrawerLayout.openDrawer(Gravity.RIGHT);

                shadow.setVisibility(View.VISIBLE);
                RTA.onMenuOpen.menuOpen(true);
            }
        });
        // The drawers are told apart by comparing ids with left_menu: the left one holds
        // notifications, and any other is treated as the main menu.
        mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                if(drawerView.getId() == left_menu.getId()){
                    // Each time a drawer opens, an analytics event is pushed through GTM, labelled
                    // by which drawer it was.
                    GTM.newInstance(RTA.getContext()).Push_Notification_Navigator("Notification");
                }
                else {
                    GTM.newInstance(RTA.getContext()).Push_Humburger_MainNavigator("My Dashboards");
                }

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                sub_close_noti.setVisibility(View.GONE);
                if(drawerView.getId() == left_menu.getId()){
                    System.out.println("push , not in the notification closed   .....");
                    try {
                        // The list is reread when the notification drawer closes so the badge
                        // count and empty message match the stored list at that moment.
                        notification_entities = CashUtils.GetNotificatios();
                        if(notification_entities.size() > 0) {
                            empty_notif.setVisibility(View.GONE);
                        }
                        else {
                            empty_notif.setVisibility(View.VISIBLE);
                        }

                        if(notification_entities.size() > 0) {

                            // Builds the badge text from the count, so 3 items show "3"; an empty
                            // list hides both the badge and the counter.
                            notification_counter.setText("" + notification_entities.size());
                            notification_counter.setVisibility(View.VISIBLE);
                            notifbubble.setVisibility(View.VISIBLE);
                        } else {
                            notification_counter.setVisibility(View.GONE);
                            notifbubble.setVisibility(View.GONE);
                        }

                    }
                    catch (Exception ex){
                        System.out.println("push , exception ...");
                        ex.printStackTrace();
                    }
                }
                else {
                    // When the main menu closes, the open state is cleared, the shadow hidden and
                    // main_menu's click listener run.
                    onMenuOpen.menuOpen(false);
                    shadow.setVisibility(View.GONE);
                    main_menu.performClick();
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        // Final download target in the public Downloads folder; declared final because the click
        // listener and Ion callback use it.
        final File network_file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS) + "/DubaiTramHandyGuide.pdf");
        Apply_tablet_View();
        ImageView icon1 = (ImageView)findViewById(R.id.icon1);
        // If a previous run already saved the guide, the book icon is shown, the progress bar
        // hidden and no download is needed.
        if(network_file.exists()) {
            guide = true;
            icon1.setBackgroundResource(R.drawable.ibook);
            progressBar.setVisibility(View.INVISIBLE);
        }
        dubai_bus_layout = (RelativeLayout)v.findViewById(R.id.dubai_bus_layout);
        dubai_bus_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three cases: file ready, so open it; no download running, so start one; download
                // in progress, so the tap is ignored.
                if(guide){
                    openFile(network_file);
                }else if (!guide_loading) {
                    guide_loading = true;
                    // Brochure URL is chosen by the saved locale: "ar" gets the Arabic brochure
                    // and every other locale the English one.
                    String file_url = "http://guides.example/sites/default/files/pdfs/Tram%20Combined%20brochure%20Eng%204.pdf";
                    if (RTA.getSharePrefrenceLocale(getApplicationContext()).equalsIgnoreCase("ar")) {
                        file_url = "http://guides.example/sites/default/files/pdfs/Tram%20Combined%20brochure%20Arabic.pdf";
                    }
                    // Ion loads without cache, logs under the tag "downloads", drives progressBar,
                    // and reports progress through the callback below.
                    Ion.with(getApplicationContext())
                            .load(file_url).noCache().setLogging("downloads", 1)
                            .progressBar(progressBar).progress(new ProgressCallback() {
                        @Override
                        public void onProgress(long downloaded, long total) {
                            // When the server gives no length (total == -1), progress is
                            // downloaded times 100 divided by a fixed constant; for example,
                            // 506373 bytes gives 50.
                            if (total == -1 )
                                progressBar.setProgress((int)downloaded*100/1012746);
                            System.out.println(downloaded + "/" + total);
                        }
                    })
                            .write(new File(Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_DOWNLOADS) + "/DubaiTramHandyGuide.pdf.part"))
                            .setCallback(new FutureCallback<File>() {
                                @Override
                                public void onCompleted(Exception e, File file) {
                                    // Cleared first so a failed download can be retried by tapping
                                    // again.
                                    guide_loading = false;
                                    // Success is judged only by a non-null file and a successful
                                    // rename; the exception argument is not read. On success, it
                                    // opens the guide and switches the tile to its ready state.
                                    if (file != null && file.renameTo(network_file)) {
                                        guide = true;
                                        openFile(network_file);
                                        icon1.setBackgroundResource(R.drawable.ibook);
                                        progressBar.setVisibility(View.INVISIBLE);

                                    } else {
                                        // A failed download or a failed rename shows the error
                                        // popup with empty title and message.
                                        PopUp.uiShowError_Portraite(DubaiTramGuidesActivity.this, "", "");
                                    }

                                }
                            });
                }
            }
        });
        // First load of notifications; the badge views are looked up in this block, and the badge
        // is shown only when the list is not empty.
        try {
            notification_entities = CashUtils.GetNotificatios();
            System.out.println("push , not and size : "+notification_entities.size());
            if(notification_entities.size() > 0) {
                empty_notif.setVisibility(View.GONE);
            }
            else {
                empty_notif.setVisibility(View.VISIBLE);
            }
            notifbubble = (ImageView)v.findViewById(R.id.notifbubble);
            notification_counter = (TextView)v.findViewById(R.id.notification_counter);
            if(notification_entities.size() > 0) {
                System.out.println("push , not and size 1: "+notification_entities.size());
                notification_counter.setText("" + notification_entities.size());
                notification_counter.setVisibility(View.VISIBLE);
                notifbubble.setVisibility(View.VISIBLE);
            }else {
                System.out.println("push , not and size 2: "+notification_entities.size());
            }
        }
        catch (Exception e){e.printStackTrace();}
        // The footer is built from v here and built again in every onResume.
        FooterController.newInstance(this, v).SetUpView_StaticFooter(v);

    }


    /**
     * Closes any open drawer when the screen is no longer visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        mDrawerLayout.closeDrawers();
    }

    /**
     * Back closes this screen with its own exit animation instead of the default transition.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.defff, R.anim.right_out);
    }

    /**
     * Second downloader that streams the brochure directly to the final PDF path while holding a
     * wake lock and showing mProgressDialog. doInBackground returns null on success, or a message
     * string on failure, which onPostExecute uses to choose between opening the file and showing
     * an error.
     */
    class DownloadFileFromURL extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // take CPU lock to prevent CPU from going off if the user
            // presses the power button during download
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            // A partial wake lock keeps the CPU running while the screen may be off; it is tagged
            // with this class name.
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    getClass().getName());
            mWakeLock.acquire();
            mProgressDialog.show();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            // if we get here, length is known, now set indeterminate to false
            mProgressDialog.setIndeterminate(false);
            // Progress is a percentage, so the maximum is 100.
            mProgressDialog.setMax(100);
            mProgressDialog.setProgress(progress[0]);
        }

        @Override
        protected String doInBackground(String... sUrl) {
            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;
            URL url;
            try {
                // Here every locale other than en, ru and hi gets the Arabic brochure, unlike the
                // Ion path, which picks Arabic only for "ar".
                if(!RTA.getSharePrefrenceLocale(DubaiTramGuidesActivity.this).equalsIgnoreCase("en") && !RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") && !RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))
                    url = new URL("http://guides.example/sites/default/files/pdfs/Tram%20Combined%20brochure%20Arabic.pdf");
                else
                    url = new URL("http://guides.example/sites/default/files/pdfs/Tram%20Combined%20brochure%20Eng%204.pdf");
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                // expect HTTP 200 OK, so we don't mistakenly save error report
                // instead of the file
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    // Any non-null return counts as failure in onPostExecute, so a non-200 status
                    // never leads to opening the file.
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();
                }

                // this will be useful to display download percentage
                // might be -1: server did not report the length
                int fileLength = connection.getContentLength();

                // download the file
                input = connection.getInputStream();
                output = new FileOutputStream(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS) + "/DubaiTramHandyGuide.pdf");

                // Reads in 4096-byte chunks until read returns -1 at end of stream.
                byte data[] = new byte[4096];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // stop if the task was cancelled
                    if (isCancelled()) {
                        input.close();
                        // AsyncTask does not call onPostExecute for a cancelled task, so this
                        // return does not open the file.
                        return null;
                    }
                    total += count;
                    // publishing the progress....
                    if (fileLength > 0) // only if total length is known
                        publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }
            } catch (Exception e) {
                PopUp.uiShowError_Portraite(DubaiTramGuidesActivity.this, "", "");
                // The exception text is returned so onPostExecute takes its failure branch.
                return e.toString();
            } finally {
                // Close errors are ignored, and the connection is disconnected whether the copy
                // succeeded or not.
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
            // Releases the lock and dismisses the dialog, then opens the saved file on success or
            // shows the error popup.
            mWakeLock.release();
            mProgressDialog.dismiss();
            if (result != null) {
                PopUp.uiShowError_Portraite(DubaiTramGuidesActivity.this,"","");
            }
            else {
                openFile(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS) + "/DubaiTramHandyGuide.pdf");
            }
        }
    }

    /**
     * Same as the File overload below, but builds the File from a path string.
     */
    protected void openFile(String fileName) {
        try {
            File file = new File(fileName);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            startActivity(intent);
        }
        catch(Exception e){
            System.out.println("No PDF View"+e.toString());
            PopUp.uiShowError_Portraite(this,"",getResources().getString(R.string.pdf_notfound));
        }
    }

    /**
     * Asks another app to view the file as application/pdf; FLAG_ACTIVITY_NO_HISTORY keeps the
     * viewer out of the back stack. Any exception, such as no app handling PDFs, is caught and
     * shown as the pdf_notfound popup.
     */
    protected void openFile(File file) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            startActivity(intent);
        }
        catch(Exception e){
            System.out.println("No PDF View"+e.toString());
            PopUp.uiShowError_Portraite(this,"",getResources().getString(R.string.pdf_notfound));
        }
    }

    /**
     * RTA.Inforeground is false while paused and set true again in onStart and onResume.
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
        System.out.println("push , not in the resume  .....");

        // Refreshes the badge on each resume; unlike onCreate, this also hides the counter and
        // bubble when the list is empty.
        try {
            notification_entities = CashUtils.GetNotificatios();
            if(notification_entities.size() > 0) {
                empty_notif.setVisibility(View.GONE);
            }
            else {
                empty_notif.setVisibility(View.VISIBLE);
            }

            if(notification_entities.size() > 0) {
                notification_counter.setText("" + notification_entities.size());
                notification_counter.setVisibility(View.VISIBLE);
                notifbubble.setVisibility(View.VISIBLE);
            }
            else {
                notification_counter.setVisibility(View.GONE);
                notifbubble.setVisibility(View.GONE);
            }

        }
        catch (Exception ex){
            System.out.println("push , exception ...");
            ex.printStackTrace();
        }
        try {
            // Footer setup is repeated on resume inside its own try, so a failure here does not
            // affect the badge refresh above.
            FooterController.newInstance(this, v).SetUpView_StaticFooter(v);
        }
        catch (Exception e){e.printStackTrace();}
    }

    @Override
    protected void onStart() {
        super.onStart();
        System.out.println("push , not onStart true");
        RTA.Inforeground = true;
    }
}
