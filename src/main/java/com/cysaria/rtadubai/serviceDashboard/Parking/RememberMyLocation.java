package com.cysaria.rtadubai.serviceDashboard.Parking;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PersistableBundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.m4b.maps.CameraUpdateFactory;
import com.google.android.m4b.maps.GoogleMap;
import com.google.android.m4b.maps.OnMapReadyCallback;
import com.google.android.m4b.maps.SupportMapFragment;
import com.google.android.m4b.maps.model.CameraPosition;
import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.MarkerOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Notification_item;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.parking_loc;
import com.cysaria.rtadubai.projectUtils.GoogleAnalytics.GTM;
import com.cysaria.rtadubai.projectUtils.PopOver_Utils.PopoverView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;
import com.cysaria.rtadubai.projectUtils.Utils.ParkingLocation;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.footerUtils.FooterController;
import com.cysaria.rtadubai.projectUtils.pop_ups.ComingSoon;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;

/**
 * Screen activity that fills the inherited main_view with its own layout and relies on inherited
 * members such as shadow, sshadow, mDrawerLayout, left_menu, empty_notif, main_menu and
 * onMenuOpen; it registers itself as the map callback through getMapAsync(this) in onCreate.
 */
public class RememberMyLocation extends Dashboard1 implements OnMapReadyCallback {
    /**
     * Root of the inflated layout; most lookups go through it, and the ones that call the
     * activity's findViewById still work because v is added to main_view first.
     */
    private View v;
    private RelativeLayout Personal_menu;

    private LayoutInflater inflater;

    private FragmentTransaction fragmentTransaction;
    private RelativeLayout  main_menu2;

    private ImageView camera;

    private CustomFontTextView floorTV;
    private EditText floorET;
    private CustomFontTextView noteTV;
    private EditText noteET;
    private CustomFontTextView saveBtn;
    private RoundedImageView camera_image;

    private RelativeLayout floorRL;
    private RelativeLayout noteRL;
    private int editTextRowCount;

    /**
     * Reads the whole file into memory with commons-io and wraps the bytes in a stream; on
     * IOException the trace is printed and null is returned, so a caller must check for null.
     */
    public static ByteArrayInputStream reteriveByteArrayInputStream(File f)
    {
        ByteArrayInputStream bais = null;
        try
        {
            bais = new ByteArrayInputStream(FileUtils.readFileToByteArray(f));
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }

        return bais;
    }

    private RelativeLayout cameraRelative;
    private ImageView close,close_ar;
    private CustomFontTextView title,title_ar;
    private TextView warning,warning2;
    private RelativeLayout update;
    private RelativeLayout more_info_menu;
    private RelativeLayout setting_menu;
    private RelativeLayout sub_menu;
    private FrameLayout sub_notifmenu;
    private RelativeLayout sub_close_noti;
    /**
     * True only when onCreate found a non-zero "parking_lat" extra; onMapReady then places the
     * marker at Parking_lattitude and Parking_longitude.
     */
    private Boolean intentFromFindParking;
    /**
     * Set from the "click_park" extra; it chooses which saveLocation overload runs on save, where
     * the activity goes afterwards, and whether onMapReady recentres on the device fix.
     */
    private Boolean intentFromCLickPark;
    /**
     * Sent to saveLocation only on the click-and-park path; it stays "" when the extra is absent
     * or null.
     */
    private String plateNumber="";
    /**
     * Cursor position captured in beforeTextChanged; the note watcher and the floor watcher both
     * write to it and read it back when they undo an edit that adds too many lines.
     */
    private int lastSpecialRequestsCursorPosition;
    /**
     * Last note text that fit in two lines, restored when an edit adds a third line.
     */
    private String specialRequests;
    /**
     * Last floor text that fit on one line, restored when an edit wraps it onto a second line.
     */
    private String floorText;
    private TextView numberofnotifications;
    /**
     * Saved location as loaded by ParkingLocation; onMapReady reads index 0 as latitude, 1 as
     * longitude, 3 as note and 4 as floor, and treats an empty list as nothing saved.
     */
    private ArrayList<String> locationSP;
    /**
     * File Uri of the fixed capture path, set by dispatchTakePictureIntent and passed to the
     * camera as EXTRA_OUTPUT.
     */
    private Uri mCapturedImageURI = null;
    private String mCurrentPhotoPath = null;
    private String selectedImagePath;
    private Bitmap bitmap_front;
    private ImageView notifbubble;
    private TextView notification_counter;
    private ArrayList<Notification_item> notification_entities;
    /**
     * Created in onCreate; it loads the saved location for the map and stores a new one from the
     * save button.
     */
    private ParkingLocation pl;
    /**
     * Point that the save button will store; map taps, onMapReady and the find-parking extras all
     * overwrite it, and while it is null the save shows warning2 and stores nothing.
     */
    private LatLng parkingLoc;
    /**
     * Filled from the "parking_lat" and "parking_lon" extras only when intentFromFindParking is
     * true; otherwise they stay null.
     */
    private Double Parking_lattitude;
    private Double Parking_longitude;

    // for tab
    private ImageView icon_info, icon_setting,icon_personal,icon_mainMenu;

    /**
     *  Sets up the header popover menus on tablets.
     */
    private void Apply_tablet_View() {

        // On tablets each of the four header buttons opens a PopoverView keyed by a string and
        // sized from constants in RTA, and greys its icon while the popover is open;
        // popoverViewDidDismiss turns the icons white again. On phones nothing is wired here.
        if (RTA.isTablet()){
            System.out.println("RememberMyLocation.Apply_tablet_View : " +" used is tablet ");
            more_info_menu = (RelativeLayout) v.findViewById(R.id.menu);
            setting_menu = (RelativeLayout) v.findViewById(R.id.settings);
            Personal_menu = (RelativeLayout) v.findViewById(R.id.personal_menu);
            // main_menu is an inherited field; the drawer-close handler later calls performClick
            // on it, which reaches the popover listener set below.
            main_menu = (RelativeLayout) v.findViewById(R.id.main_menu);

            // get icons from view
            icon_info = (ImageView) v.findViewById(R.id.icon_info);
            icon_personal =(ImageView)v.findViewById(R.id.icon_personal);
            icon_setting =(ImageView)v.findViewById(R.id.icon_setting);
            icon_mainMenu =(ImageView)v.findViewById(R.id.icon_mainMenu);


            //---------------> apply click listener at moreinfo menu
            more_info_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The popover is placed inside the activity's R.id.rel frame and anchored at
                    // the frame of the tapped header view.
                    FrameLayout rootView = (FrameLayout)findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("info", getSupportFragmentManager(), RememberMyLocation.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_more_info_width, RTA.popover_more_info_height));
                    icon_info.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(RememberMyLocation.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });
            //---------------> apply click listener at settings
            setting_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    FrameLayout rootView = (FrameLayout)findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("setting", getSupportFragmentManager(), RememberMyLocation.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_settings_width, RTA.popover_settings_height));
                    icon_setting.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(RememberMyLocation.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });
            //---------------> apply click listener at personal menu
            Personal_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    FrameLayout rootView = (FrameLayout)findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("personal", getSupportFragmentManager(), RememberMyLocation.this, RTA.getContext(), R.layout.popover_moreinfo);
                    // The personal popover has two heights, chosen by RTA.loggedin, for signed-in
                    // users and guests.
                    if (RTA.loggedin){
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_loggedin));
                    }else{
                        popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_personal_width, RTA.popover_personal_height_guest));
                    }
                    icon_personal.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.setDelegate(RememberMyLocation.this);
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });
            //---------------> apply click listener at main menu
            main_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    FrameLayout rootView = (FrameLayout)findViewById(R.id.rel);
                    PopoverView popoverView = new PopoverView("mainMenu", getSupportFragmentManager(), RememberMyLocation.this, RTA.getContext(), R.layout.popover_moreinfo);
                    popoverView.setContentSizeForViewInPopover(new Point(RTA.popover_mainMenu_width, RTA.popover_mainMenu_height));
                    popoverView.setDelegate(RememberMyLocation.this);
                    icon_mainMenu.setColorFilter(Color.parseColor("#9f9f9f"));
                    popoverView.showPopoverFromRectInViewGroup(rootView, PopoverView.getFrameForView(v), 1, true);
                }
            });
        }else{
            System.out.println("RememberMyLocation.Apply_tablet_View : " +" used is Mobile ");

        }

    }
    /**
     * Shows the dim overlay while a popover is open; popoverViewDidDismiss hides it again.
     */
    @Override
    public void popoverViewWillShow(PopoverView view) {
        System.out.println("RememberMyLocation.popoverViewWillShow");
        shadow.setVisibility(View.VISIBLE);
    }

    @Override
    public void popoverViewDidShow(PopoverView view) {
        System.out.println("RememberMyLocation.popoverViewDidShow");
    }

    @Override
    public void popoverViewWillDismiss(PopoverView view) {
        System.out.println("RememberMyLocation.popoverViewWillDismiss");
    }

    /**
     * Every icon is reset to white because the dismiss callback does not tell which of the four
     * popovers was open.
     */
    @Override
    public void popoverViewDidDismiss(PopoverView view) {
        System.out.println("RememberMyLocation.popoverViewDidDismiss");
        icon_info.setColorFilter(Color.parseColor("#ffffff"));
        icon_mainMenu.setColorFilter(Color.parseColor("#ffffff"));
        icon_personal.setColorFilter(Color.parseColor("#ffffff"));
        icon_setting.setColorFilter(Color.parseColor("#ffffff"));
        shadow.setVisibility(View.GONE);
    }

    /**
     * Order matters: the layout is inflated and attached first, intent extras and the saved
     * location are read next, the form is wired after that, and getMapAsync comes last so that
     * onMapReady can rely on locationSP, the edit fields and both intent flags.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Tablets and phones use separate layouts; both must contain every id looked up below or
        // the casts and listener calls fail.
        if(RTA.isTablet())
            v = inflater.inflate(R.layout.activity_remember_my_location_tab,null,false);
        else
            v = inflater.inflate(R.layout.activity_remember_my_location,null,false);
        // Attaching v to the inherited container is what lets the later activity-level
        // findViewById calls find views of this layout.
        main_view.addView(v);

        // shadow dims the screen behind popovers and the right drawer; sshadow dims it while the
        // GPS prompt activity is on top.
        shadow = (RelativeLayout) v.findViewById(R.id.shadow);
        sshadow = (RelativeLayout) v.findViewById(R.id.sshadow);

        /************************************************************/
        RelativeLayout home = (RelativeLayout) v.findViewById(R.id.home);
        // Home sets the shared pager index to the dashboard page before starting Dashboard1, then
        // finishes this screen with the slide-down animation.
        home.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                RTA.pager_index = RTA.index_Dashboard_fra;
                Intent i = new Intent(RememberMyLocation.this,Dashboard1.class);
                startActivity(i);
                overridePendingTransition(R.anim.defff, R.anim.bottom_out);
                finish();
            }
        });

        /**************************************************************/


        camera = (ImageView)v.findViewById(R.id.camera);
        camera_image = (RoundedImageView) v.findViewById(R.id.camera_image);
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dispatchTakePictureIntent();
            }
        });

        // getDoubleExtra returns the default 0 when the extra is missing, so an absent extra and
        // an explicit latitude of 0 both count as not coming from find-parking; a value such as
        // 25.1 sets the flag and copies both coordinates.
        if(getIntent().getDoubleExtra("parking_lat",0)!=0){
            intentFromFindParking = true;
            Parking_lattitude = getIntent().getDoubleExtra("parking_lat",0);
            Parking_longitude = getIntent().getDoubleExtra("parking_lon",0);
        }else{
            intentFromFindParking=false;
        }

        /************************** Load the saved photo **********************/
        try {
            // The path is written by onActivityResult after a successful capture; the default ""
            // means no photo has been taken yet and the placeholder image stays.
            String ImagePath = PreferenceManager.getDefaultSharedPreferences(RTA.getContext()).getString("rememberlocation", "");
            if(ImagePath!=null&&ImagePath.length()>0){
                try {
                    SharedPreferences edittt = PreferenceManager.getDefaultSharedPreferences(RTA.getContext());
                    if(edittt.getString("rememberlocation","").length()>0){

                        File photoFile = new File (edittt.getString("rememberlocation","")) ;
                        // Disk and memory caching are turned off because every capture overwrites
                        // the same file, so a cached decode would keep showing the previous photo;
                        // centerCrop fills the rounded thumbnail.
                        Glide.with(RememberMyLocation.this).asBitmap().load(photoFile).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).centerCrop().into(camera_image);

                    }
                    else {

                        System.out.println("not found 1 ");
                    }

                }catch(Exception ex){
                    ex.printStackTrace();
                }
            }else{
                System.out.println("not found 2");

            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
        /*****************************************************************************/
        if(getIntent().getBooleanExtra("click_park",false)){
            intentFromCLickPark = true;
            if(getIntent().getStringExtra("plate_number")!=null){
                plateNumber = getIntent().getStringExtra("plate_number");
            }else{
                plateNumber ="";
            }
            System.out.println("RememberMyLocation.onCreate"+" ,  from Click and park is true ");
        }else{
            plateNumber = "";
            intentFromCLickPark = false;
        }
        /*****************************************************************************/
        warning = (TextView)v.findViewById(R.id.warning_view);
        warning2 = (TextView)v.findViewById(R.id.warning_view2);
        /*****************************************************************************/
        update = (RelativeLayout) v.findViewById(R.id.updateMe);
        // Only SERVICE_VERSION_UPDATE_REQUIRED reveals the update banner; other failure codes
        // leave it hidden, and any exception from the check is ignored.
        try {
            int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(RememberMyLocation.this);
            if (status != ConnectionResult.SUCCESS) {
                if(status == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED){
                    update.setVisibility(View.VISIBLE);
                }
            }
        }catch(Exception ex){
        }
        /*****************************************************************************/
        RelativeLayout header1 = (RelativeLayout) v.findViewById(R.id.header1);
        // Tapping either header only hides the soft keyboard, which lets the user dismiss it
        // without leaving the form.
        header1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });
        RelativeLayout header2 = (RelativeLayout) v.findViewById(R.id.header2);
        header2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });
        /*****************************************************************************/
        pl = new ParkingLocation(getApplicationContext());
        locationSP = pl.loadLocation();
        /*****************************************************************************/
        close = (ImageView) v.findViewById(R.id.close);
        close_ar = (ImageView) v.findViewById(R.id.close_ar);
        title = (CustomFontTextView) v.findViewById(R.id.title);
        title_ar = (CustomFontTextView) v.findViewById(R.id.title_ar);
        LocationManager manager = (LocationManager) getSystemService( Context.LOCATION_SERVICE );
        // Only the GPS provider is checked, so GPS being off prompts the user even when network
        // location is available.
        if ( !manager.isProviderEnabled( LocationManager.GPS_PROVIDER ) ) {

            System.out.println("the gpd is not enabled . . . .");
            // After a one-second delay the GPS prompt opens as ComingSoon with link "2" under
            // request code 15 and sshadow is shown; onResume and onActivityResult both hide
            // sshadow again.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    Intent intent = new Intent(RememberMyLocation.this,ComingSoon.class);
                    intent.putExtra("link","2");
                    startActivityForResult(intent, 15);
                    overridePendingTransition(R.anim.bottom_in, R.anim.defff);
                    sshadow.setVisibility(View.VISIBLE);
                }
            }, 1000);

        }

        // English, Russian and Hindi use the left-to-right close button and title, Arabic uses the
        // _ar variants, and any other locale leaves the layout defaults and RTA.my_language
        // unchanged.
        if(RTA.getSharePrefrenceLocale(RememberMyLocation.this).equalsIgnoreCase("en")||RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")||RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")){
            RTA.my_language="en";
            close.setVisibility(View.VISIBLE);
            close_ar.setVisibility(View.GONE);
            title.setVisibility(View.VISIBLE);
            title_ar.setVisibility(View.GONE);
        }else if(RTA.getSharePrefrenceLocale(RememberMyLocation.this).equalsIgnoreCase("ar")){
            RTA.my_language="ar";
            close.setVisibility(View.GONE);
            close_ar.setVisibility(View.VISIBLE);
            title.setVisibility(View.GONE);
            title_ar.setVisibility(View.VISIBLE);
        }
        // Both close buttons hide the keyboard and then call onBackPressed, which finishes the
        // activity with the slide-down animation.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                onBackPressed();
            }
        });
        close_ar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                onBackPressed();
            }
        });
        /*****************************************************************************/
        floorTV = (CustomFontTextView) findViewById(R.id.floor);
        noteTV = (CustomFontTextView) findViewById(R.id.note);
        /*****************************************************************************/
        floorET = (EditText) findViewById(R.id.floor_edit_text);
        floorET.setTypeface(Fonts.getTypeFace(RememberMyLocation.this, "metanormal"));
        noteET = (EditText) findViewById(R.id.note_edit_text);
        noteET.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metanormal"));

        floorET.setFocusableInTouchMode(true);

        // In Arabic the labels and both edit fields are right-aligned to match the reading
        // direction.
        if(RTA.getSharePrefrenceLocale(RememberMyLocation.this).equalsIgnoreCase("ar")){
            noteTV.setGravity(Gravity.RIGHT);
            noteET.setGravity(Gravity.RIGHT);
            floorTV.setGravity(Gravity.RIGHT);
            floorET.setGravity(Gravity.RIGHT);
        }
        noteET.setFocusableInTouchMode(true);
        /*****************************************************************************/
        // keep the note to two lines; on overflow restore the previous text
        noteET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastSpecialRequestsCursorPosition = noteET.getSelectionStart();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                noteET.removeTextChangedListener(this);

                // getLineCount counts laid-out lines, so one long line that wraps counts as
                // several; typing the character that pushes the note onto a third line restores
                // the last two-line text and the cursor from before that keystroke.
                if (noteET.getLineCount() > 2) {
                    try {

                        noteET.setText(specialRequests);
                        // If the saved cursor position lies past the end of the restored text,
                        // setSelection throws and the catch drops the exception, leaving the
                        // cursor where setText put it.
                        noteET.setSelection(lastSpecialRequestsCursorPosition);

                    } catch (Exception e) {

                    }
                } else {
                    try {
                        specialRequests = noteET.getText().toString();
                    }catch (Exception e) {

                    }
                }

                noteET.addTextChangedListener(this);
            }
        });
        /*****************************************************************************/
        // keep the floor to one line; on overflow restore the previous text
        floorET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastSpecialRequestsCursorPosition = floorET.getSelectionStart();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                floorET.removeTextChangedListener(this);

                if (floorET.getLineCount() > 1) {
                    floorET.setText(floorText);
                    // The cursor is clamped to the restored text length; for example, a saved
                    // position of 7 with a restored text of length 5 puts the cursor at 5.
                    floorET.setSelection(Math.min(lastSpecialRequestsCursorPosition, floorET.length()));

                } else {
                    floorText = floorET.getText().toString();
                }
                floorET.addTextChangedListener(this);
            }
        });
        /*****************************************************************************/
        floorRL = (RelativeLayout) findViewById(R.id.floor_layout);
        floorRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        /*****************************************************************************/
        noteRL = (RelativeLayout) findViewById(R.id.note_layout);
        // Tapping the note row swaps the static label for the editor, focuses it and asks for the
        // keyboard with SHOW_IMPLICIT.
        noteRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                noteTV.setVisibility(View.GONE);
                noteET.setVisibility(View.VISIBLE);
                noteET.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(noteET, InputMethodManager.SHOW_IMPLICIT);
            }
        });
        /*****************************************************************************/
        saveBtn = (CustomFontTextView)findViewById(R.id.save_btn);
        // Three outcomes: an empty note shows the first warning and saves nothing, a note with a
        // chosen point saves and leaves, and a note without a point shows the second warning. The
        // floor may be empty.
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isEmpty does not trim, so a note made only of spaces counts as filled in.
                if(noteET.getText().toString().isEmpty()){
                    showWarning();
                    System.out.println("RememberMyLocation.onClick"+" , the note is null ....");
                }else if(parkingLoc!=null){
                    System.out.println("RememberMyLocation.onClick"+" , apply scenarios");
                    warning.setVisibility(View.GONE);
                    if(intentFromCLickPark){
                        System.out.println("RememberMyLocation.onClick"+" , apply scenarios , intent from click park");
                        // Coordinates are turned into strings by concatenation; only the
                        // click-and-park variant passes the extra true flag and the plate number.
                        pl.saveLocation(parkingLoc.latitude + "", parkingLoc.longitude + "", "RTA", noteET.getText().toString(), floorET.getText().toString(),true,plateNumber);
                    }else{
                        System.out.println("RememberMyLocation.onClick"+" , apply scenarios , not from click and park");
                        pl.saveLocation(parkingLoc.latitude + "", parkingLoc.longitude + "", "RTA", noteET.getText().toString(), floorET.getText().toString());
                    }
                    // An in-memory copy of the saved point is placed on RTA, together with the
                    // flags set below, for other screens to read without reloading it from
                    // storage.
                    parking_loc temp = new parking_loc(String.valueOf(parkingLoc.latitude),String.valueOf(parkingLoc.longitude),"none",noteET.getText().toString(),floorET.getText().toString());
                    RTA.remember_location= true;
                    RTA.edited=false;
                    RTA.parking_last = "remember";
                    RTA.remember_location_detail=temp;

                    // A click-and-park save returns to the dashboard on the parking page; any
                    // other save just goes back.
                    if (intentFromCLickPark){
                        System.out.println("RememberMyLocation.onClick"+" , apply scenarios , here is close from click and park");
                        RTA.pager_index = RTA.index_parking_fra;
                        Intent i = new Intent(RememberMyLocation.this,Dashboard1.class);
                        startActivity(i);
                        overridePendingTransition(R.anim.defff, R.anim.bottom_out);
                        finish();
                    }else{
                        System.out.println("RememberMyLocation.onClick"+" , apply scenarios , here is close onBackPressed ... ");
                        onBackPressed();
                    }
                }else{
                    // A note was entered but no point has been chosen, so the first warning is
                    // hidden and the second one is shown.
                    System.out.println("RememberMyLocation.onClick here"+". show warning");
                    warning.setVisibility(View.GONE);
                    warning2.setVisibility(View.VISIBLE);
                }
            }
        });

        /*****************************************************************************/
        sub_notifmenu = (FrameLayout) findViewById(R.id.notifmenu);
        sub_close_noti = (RelativeLayout) v.findViewById(R.id.closenotimenu);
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
        /************************************************************************/
        sub_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mDrawerLayout.openDrawer(Gravity.RIGHT);
                shadow.setVisibility(View.VISIBLE);
                RTA.onMenuOpen.menuOpen(true);
            }
        });
        // Opening a drawer sends an analytics event named after that drawer; closing the left
        // drawer recounts the notifications, and closing the right one undoes the menu-open state.
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                if (drawerView.getId() == left_menu.getId()) {

                    GTM.newInstance(RTA.getContext()).Push_Notification_Navigator("Notification");
                } else {

                    GTM.newInstance(RTA.getContext()).Push_Humburger_MainNavigator("My Dashboards");

                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                sub_close_noti.setVisibility(View.GONE);
                if (drawerView.getId() == left_menu.getId()) {
                    System.out.println("push , not in the notification closed   .....");
                    try {
                        // The cached list is read again on close so the counter reflects
                        // notifications dismissed inside the drawer; an empty list hides the
                        // counter and bubble and shows the empty-state view.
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
                } else {
                    onMenuOpen.menuOpen(false);
                    shadow.setVisibility(View.GONE);
                    // Runs whatever click listener main_menu has at that moment; on tablets that
                    // is the main-menu popover set in Apply_tablet_View.
                    main_menu.performClick();
                }
            }


            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

        // This runs after sub_menu got its drawer listener; when both lookups of R.id.menu return
        // the same view, the tablet popover listener set here replaces the right-drawer listener.
        Apply_tablet_View();
        // The map loads asynchronously and calls onMapReady on this activity once it is ready.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.inner_map);
        mapFragment.getMapAsync(this);
        /******************************************************************************/
        try {
            // notifbubble and notification_counter are first looked up here, so the drawer-close
            // handler and onResume, which both use them, run only after this block.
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
                notification_counter.setText(notification_entities.size() + "");
                notification_counter.setVisibility(View.VISIBLE);
                notifbubble.setVisibility(View.VISIBLE);
            } else {
                System.out.println("push , not and size 2: " + notification_entities.size());
            }
        } catch (Exception ex) {
            ex.printStackTrace();

        }
        /*****************************************************************************/
        try{
            // The footer is built here and built again on every onResume; failures are printed and
            // do not stop the screen.
            FooterController.newInstance(this,v).SetUpView_StaticFooter(v);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        /*****************************************************************************/

    }
    /*****************************************************************************/
    private void showWarning() {
        warning.setVisibility(View.VISIBLE);
    }
    /**
     * RTA.Inforeground is false while paused and is set true again by onStart and onResume.
     */
    protected void onPause() {
        super.onPause();
        RTA.Inforeground = false;
    }

    /**
     * Notifications are reloaded on resume. The counter is shown when there are items and hidden
     * when the count drops to zero.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Hides the overlay left over from the GPS prompt when the user comes back from it.
        sshadow.setVisibility(View.GONE);
        RTA.Inforeground = true;
        System.out.println("push , not in the resume  .....");

        /** on resume, reload the notifications and refresh the counter. */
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
            System.out.println("push , exception ...");

            ex.printStackTrace();
        }
        try{
            FooterController.newInstance(this,v).SetUpView_StaticFooter(v);
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    protected void onStart() {
        super.onStart();
        System.out.println("push , not onStart true");
        RTA.Inforeground = true;
    }

    /**
     * Closing the drawers on stop means the screen does not reappear with a drawer still open.
     */
    protected void onStop() {
        super.onStop();
        mDrawerLayout.closeDrawers();
    }

    /**
     * Finishes without calling the superclass method so that the slide-down exit animation is
     * always used.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.defff, R.anim.bottom_out);
    }

    /**
     * Each later stage below clears the map and overwrites parkingLoc, so the order sets
     * precedence: the device fix with click-and-park comes first, then the find-parking extras,
     * then the saved location, then the plain device fix. With a saved point and click-and-park
     * together, the note and floor come from storage while the marker sits at the device location.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The blue my-location dot is enabled, but the compass and the recentre button are hidden.
        googleMap.setMyLocationEnabled(true);
        googleMap.getUiSettings().setCompassEnabled(false);
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        if (googleMap!=null){
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            Criteria criteria = new Criteria();
            System.out.println("gggggggggggg");
	        /*
	         *Located my position
	         */
            /******************************************************************************/
            Location deviceLocation = getLastKnownLocation();
            Location myLocation = deviceLocation;
            // A tap and a long press do the same thing: clear the map, take the touched point as
            // parkingLoc and drop one marker, titled in English when RTA.lang is 0 and in Arabic
            // otherwise, prefixed with a left-to-right mark.
            googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {

                @Override
                public void onMapClick(LatLng latlng) {

                    // Clears any existing markers from the GoogleMap
                    googleMap.clear();
                    System.out.println("clicked---------------------------------------------");
                    // Creates and adds marker to the GoogleMap
                    parkingLoc  = latlng;
                    if (RTA.lang==0) {
                        googleMap.addMarker(new MarkerOptions().position(latlng).title("Parking Location"));
                    }else{
                        googleMap.addMarker(new MarkerOptions().position(latlng).title("\u200eموقع الوقوف"));

                    }


                }
            });
            /******************************************************************************/
            googleMap.setOnMapLongClickListener(new GoogleMap.OnMapLongClickListener() {

                @Override
                public void onMapLongClick(LatLng latlng) {

                    // Clears any existing markers from the GoogleMap
                    googleMap.clear();
                    System.out.println("clicked---------------------------------------------");
                    // Creates and adds marker to the GoogleMap
                    parkingLoc  = latlng;
                    if (RTA.lang==0) {
                        googleMap.addMarker(new MarkerOptions().position(latlng).title("Parking Location"));
                    } else {
                        googleMap.addMarker(new MarkerOptions().position(latlng).title("\u200eموقع الوقوف"));
                    }

                }
            });
            /******************************************************************************/
            if(locationSP.size()>0){
                // A saved entry replaces the device fix as the centre and fills the floor and note
                // editors; a stored coordinate that is not numeric makes parseDouble throw
                // NumberFormatException, which this method does not catch.
                myLocation = new Location("");
                noteTV.setVisibility(View.GONE);
                floorET.setVisibility(View.VISIBLE);
                noteET.setVisibility(View.VISIBLE);
                floorET.setText(locationSP.get(4));
                noteET.setText(locationSP.get(3));
                myLocation.setLatitude(Double.parseDouble(locationSP.get(0)));
                myLocation.setLongitude(Double.parseDouble(locationSP.get(1)));
                Log.i("Load Location", "SUCCESS");
            }
            /******************************************************************************/
            if (myLocation!=null){
                // The camera first animates to zoom 13 and then to a closer view of the same
                // target at zoom 17, turned to bearing 90 and tilted 40 degrees.
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()), 13.0f));
                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .target(new LatLng(myLocation.getLatitude(), myLocation.getLongitude())) // Sets the center of the map
                        .zoom(17) // Sets the zoom
                        .bearing(90) // Sets the orientation of the camera to east
                        .tilt(40) // Sets the tilt of the camera to 40 degrees
                        .build(); // Creates a CameraPosition from the builder
                googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

                /*********************************************************/
                googleMap.clear();
                System.out.println("RememberMyLocation.onMapReady"+" , here to zoom to the user location ....");
                Double lat = myLocation.getLatitude();
                Double lon = myLocation.getLongitude();
                if(lat==null && lon==null){
                    lat=0.0;
                    lon=0.0;
                }
                /*******************************************************/
                parkingLoc  = new LatLng(lat, lon);
                /*******************************************************/
                /*******************************************************/
                if(lat!=0.0){
                    if (RTA.lang==0) {
                        googleMap.addMarker(new MarkerOptions().position(parkingLoc).title("Parking Location"));

                    } else {
                        googleMap.addMarker(new MarkerOptions().position(parkingLoc).title("\u200eموقع الوقوف"));

                    }
         /*******************************************************/
                }
                /*******************************************************/
            }else{
                // With neither a device fix nor a saved point, the camera shows a fixed default
                // area at zoom 9 and parkingLoc stays null until the user taps the map.
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(25.234123, 55.356326), 9.0f));
            }
            /*******************************************************/
            if(locationSP.size()>0){
                // The saved point is drawn again under a different title: a string resource for
                // English, Hindi and Russian, and the Arabic text with a left-to-right mark for
                // other locales.
                String s = "موقع الوقوف";
                googleMap.clear();
                System.out.println("RememberMyLocation.onMapReady");
                parkingLoc = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
                if(googleMap!=null&&myLocation!=null){
                    if(RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en")||RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")
                            ||RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")
                            ){
                        googleMap.addMarker(new MarkerOptions().position(new LatLng(myLocation.getLatitude(), myLocation.getLongitude())).title(this.getString(R.string.your_location_res)));
                    }else {
                        googleMap.addMarker(new MarkerOptions().position(new LatLng(myLocation.getLatitude(), myLocation.getLongitude())).title("\u200e"+s));
                    }
                }
            }
            /*******************************************************/
            if(intentFromFindParking){
                googleMap.clear();
                googleMap.addMarker(new MarkerOptions().position(new LatLng(Parking_lattitude, Parking_longitude)).title(getResources().getString(R.string.parking_place1)));
                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .target(new LatLng(Parking_lattitude, Parking_longitude)) // Sets the center of the map
                        .zoom(17) // Sets the zoom
                        .bearing(90) // Sets the orientation of the camera to east
                        .tilt(40) // Sets the tilt of the camera to 40 degrees
                        .build(); // Creates a CameraPosition from the builder
                googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                parkingLoc  = new LatLng(Parking_lattitude, Parking_longitude);
            }
             /*******************************************************/
            if(myLocation!=null && myLocation.getLatitude()!=0.0){
                // For click-and-park the current device fix wins over the saved point, so the
                // marker and parkingLoc move to where the phone is now.
                if(intentFromCLickPark && deviceLocation!=null){
                    googleMap.clear();
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(deviceLocation.getLatitude(), deviceLocation.getLongitude()), 13.0f));
                    CameraPosition cameraPosition = new CameraPosition.Builder()
                            .target(new LatLng(deviceLocation.getLatitude(), deviceLocation.getLongitude())) // Sets the center of the map
                            .zoom(17) // Sets the zoom
                            .bearing(90) // Sets the orientation of the camera to east
                            .tilt(40) // Sets the tilt of the camera to 40 degrees
                            .build(); // Creates a CameraPosition from the builder
                    googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                    parkingLoc  = new LatLng(deviceLocation.getLatitude(), deviceLocation.getLongitude());
                    googleMap.addMarker(new MarkerOptions().position(new LatLng(deviceLocation.getLatitude(), deviceLocation.getLongitude())).title(getResources().getString(R.string.parking_place1)));
                }

                /*******************************************************/
            }else{
                /*******************************************************/
                PopUp.uiShowError_Portraite(this,getResources().getString(R.string.sorry),getResources().getString(R.string.enable_gps));

                /*******************************************************/
            }

        }

    }
    /**
     * Asks every enabled provider for its last fix and keeps the one with the smallest accuracy
     * radius; for example, GPS at 12 m beats network at 40 m. Providers with no fix are skipped,
     * and null is returned when none has one.
     */
    private Location getLastKnownLocation() {
        LocationManager mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = mLocationManager.getProviders(true);
        Location bestLocation = null;
        for (String provider : providers) {
            Location l = mLocationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = l;
            }
        }
        if(bestLocation==null){
            return null;
        }
        return bestLocation;
    }
    /**
     * Both state callbacks reapply the locale stored in preferences so that resources keep the
     * chosen language.
     */
    public void onSaveInstanceState(Bundle outState, android.os.PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        RTA.setLocale(getApplicationContext(), RTA.getSharePrefrenceLocale(getApplicationContext()));
    }
    /************************************ camera part ***************************************/
    private void dispatchTakePictureIntent(){

        // Devices without a camera get an error popup and nothing starts.
        if(!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)){
            // this device has no camera
            PopUp.uiShowError_Portraite(this,getResources().getString(R.string.sorry),getResources().getString(R.string.this_device_camera));
        }else{
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                if (takePictureIntent.resolveActivity(getPackageManager()) != null){
                    File photoFile = null;
                    // Every capture targets the same file on external storage, so only the latest
                    // photo is kept and the stored path never changes.
                    photoFile = new File (Environment.getExternalStorageDirectory()+"/RTA/Remeberlocation.jpg") ;

                    if (photoFile != null){
                        // save the file's path
                        Uri photoURI = Uri.fromFile(photoFile);
                        mCapturedImageURI = photoURI;
                        mCurrentPhotoPath = photoURI.getPath();
                    }
                }

                // On Lollipop and later the output Uri is also granted for read and write and
                // attached as ClipData, so the camera app is allowed to write the file; the older
                // branch only sets EXTRA_OUTPUT. The capture is started under request code 11.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCapturedImageURI);
                takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                takePictureIntent.setClipData(ClipData.newRawUri( null, mCapturedImageURI) );
                if (takePictureIntent.resolveActivity(getPackageManager()) != null)
                    startActivityForResult(takePictureIntent, 11);
            }else {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                if (takePictureIntent.resolveActivity(getPackageManager()) != null){
                    File photoFile = null;
                    photoFile = new File (Environment.getExternalStorageDirectory()+"/RTA/Remeberlocation.jpg") ;

                    if (photoFile != null){
                        // save the file's path
                        Uri photoURI = Uri.fromFile(photoFile);
                        mCapturedImageURI = photoURI;
                        mCurrentPhotoPath = photoURI.getPath();
                    }
                }
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCapturedImageURI);
                if (takePictureIntent.resolveActivity(getPackageManager()) != null)
                    startActivityForResult(takePictureIntent, 11);

            }
        }

    }

    /**
     * sshadow is hidden for every result, including request 15 from the GPS prompt; only RESULT_OK
     * for request 11 loads the photo and records its path, so a cancelled capture leaves the
     * stored path as it was.
     */
    public void onActivityResult(int requestCode,int resultCode,Intent data){

        sshadow.setVisibility(View.GONE);
        System.out.println("inside on activity result ");
        selectedImagePath = null;
        if(resultCode==RESULT_OK&&requestCode == 11){
            bitmap_front=null;

            System.out.println("inside the requestcode");
            File photoFile = null;
            photoFile = new File (Environment.getExternalStorageDirectory()+"/RTA/Remeberlocation.jpg") ;
            // Caching is skipped for the same reason as in onCreate: the file at this fixed path
            // has just been overwritten, and fitCenter shows the whole photo in the thumbnail.
            Glide.with(RememberMyLocation.this).load(photoFile).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache( true ).fitCenter().into(camera_image);

            android.content.SharedPreferences.Editor Editor1 = PreferenceManager.getDefaultSharedPreferences(RTA.getContext()).edit();
            // The path is written asynchronously with apply, and the next onCreate uses it to show
            // the photo again.
            Editor1.putString("rememberlocation",Environment.getExternalStorageDirectory()+"/RTA/Remeberlocation.jpg").apply();


        }



    }

}
