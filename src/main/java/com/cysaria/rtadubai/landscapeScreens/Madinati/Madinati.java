/*
 * Hosts a three-page ViewPager behind three tab labels and locks the screen to landscape or
 * reverse landscape from the "side" intent extra. While it is shown it stops OrientationService
 * and listens to the orientation sensor itself, closing the activity once the device is tilted far
 * enough. Touching any view other than an EditText hides the soft keyboard. A captured photo path
 * and URI are kept in fields that survive process death through the saved-state bundle. The static
 * flags RTALocations and inToStart are shared with other screens; Madinati_Map sets inToStart when
 * it closes.
 */
package com.cysaria.rtadubai.landscapeScreens.Madinati;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.Adapters.Madinati_parent_adapter;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.landscapeScreens.RTA_Locations.RTA_location_fra;
import com.cysaria.rtadubai.projectUtils.Services.OrientationService;
import com.cysaria.rtadubai.projectUtils.Services.SimpleOrientationListener;
import com.cysaria.rtadubai.projectUtils.Utils.CameraPreview;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;

import java.util.List;

public class Madinati extends FragmentActivity implements Madinati_parent.OnFragmentInteractionListener,
        RTA_location_fra.OnFragmentInteractionListener, SensorEventListener, NewReport.OnFragmentInteractionListener{

    /**
     * Bundle keys for the photo state; the URI goes in as its string form and is parsed back in
     * onRestoreInstanceState.
     */
    private static final String CAPTURED_PHOTO_PATH_KEY = "mCurrentPhotoPath";
    private static final String CAPTURED_PHOTO_URI_KEY = "mCapturedImageURI";

    private Sensor mOrientation;
    private SensorManager mSensorManager;
    /**
     * Public so other code can reach it; in this class it is only hidden, in onActivityResult.
     */
    public View madinati_shadow;
    private List<ActivityManager.RunningTaskInfo> services;
    public ViewPager pager ;
    /**
     * Static, so it is shared across instances; it is set to true when the location tab is tapped,
     * and nothing in this class sets it back to false.
     */
    public static boolean RTALocations = false;
    protected String photo1_path;
    protected String photo2_path;
    protected String photo3_path;
    /**
     * Copied from the "side" extra in onCreate: 0, which is also the default when the extra is
     * absent, selects landscape; any other value selects reverse landscape.
     */
    protected int side;
    /**
     * Static and shared with Madinati_Map, which sets it to true on both its cancel and success
     * exits.
     */
    public static Boolean inToStart = true;

    public ViewPager getPager() {
        return this.pager;
    }
/*
  -----------------------------------------------
            UI RELATED VARIABLE
            */
    private TextView madinati , hares , location; // three tabs in the parent UI
/*
-----------------------------------------------
       Camera and orientation
          VARIABLE
     */

    private CameraPreview mPreview;
    private Camera mCamera;
    private SimpleOrientationListener mOrientationListener;

    private String mCurrentPhotoPath = null;
    private Uri mCapturedImageURI = null;

    public String getCurrentPhotoPath() {
        return mCurrentPhotoPath;
    }

    public void setCurrentPhotoPath(String mCurrentPhotoPath) {
        this.mCurrentPhotoPath = mCurrentPhotoPath;
    }

    public Uri getCapturedImageURI() {
        return mCapturedImageURI;
    }

    public void setCapturedImageURI(Uri mCapturedImageURI) {
        this.mCapturedImageURI = mCapturedImageURI;
    }

    void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);

// check if no view has focus:
        View v = this.getCurrentFocus();
        // With nothing focused there is no window token to hide the keyboard from, so the method
        // returns without calling the input manager.
        if (v == null) {
            return;
        }else
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Walks the view tree depth-first and puts a keyboard-hiding touch listener on every view that
     * is not an EditText, ViewGroups included, so touching a text field keeps the keyboard open.
     * The listener returns false, so the touch is not consumed and click listeners set later, such
     * as those on the tabs, still fire. setOnTouchListener replaces any touch listener a view
     * already had.
     */
    public  void setupUI(View view) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    hideKeyboard();
                    return false;
                }
            });
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the layout is inflated after the stored locale has been
        // applied.
        RTA.setLocale(getApplicationContext(),RTA.getSharePrefrenceLocale(getApplicationContext()));

        side = getIntent().getIntExtra("side",0);

        if (side == 0) {
            setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }else {
            setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        }

        setContentView(R.layout.activity_madinati);

        // Must come after setContentView, because it walks the views inflated under R.id.parent.
        setupUI(findViewById(R.id.parent));

        madinati_shadow = findViewById(R.id.madinati_shadow);

        Context context = getApplicationContext();
        Intent intent = new Intent(context, OrientationService.class);
        // The service is stopped here and again in onResume, so it is also stopped when the
        // activity returns to the foreground.
        context.stopService(intent); // service has been stoped .

        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // TYPE_ORIENTATION values are azimuth, pitch and roll in degrees. onSensorChanged reads
        // them as x, y and z. This activity is registered as the listener in onResume and
        // unregistered in onPause.
        mOrientation = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);

        pager = (ViewPager)findViewById(R.id.vertical_pager);
        pager.setAdapter(new Madinati_parent_adapter(getSupportFragmentManager()));


        madinati = (TextView) findViewById(R.id.madinati);
        hares = (TextView) findViewById(R.id.hares);
        location = (TextView) findViewById(R.id.location);

        // Each tab click gives the tapped label the darker red and the other two the brighter red,
        // then moves the pager to that tab's page: 0, 1 or 2.
        madinati.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                madinati.setBackgroundColor(Color.parseColor("#be3034"));
                hares.setBackgroundColor(Color.parseColor("#ee0000"));
                location.setBackgroundColor(Color.parseColor("#ee0000"));
                pager.setCurrentItem(0);
            }
        });

        hares.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hares.setBackgroundColor(Color.parseColor("#be3034"));
                madinati.setBackgroundColor(Color.parseColor("#ee0000"));
                location.setBackgroundColor(Color.parseColor("#ee0000"));
                pager.setCurrentItem(1);
            }
        });

        location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RTALocations = true;
                location.setBackgroundColor(Color.parseColor("#be3034"));
                hares.setBackgroundColor(Color.parseColor("#ee0000"));
                madinati.setBackgroundColor(Color.parseColor("#ee0000"));
                pager.setCurrentItem(2);

                // After switching to the locations page, warns when the GPS provider is off.
                // Rotation 3 is Surface.ROTATION_270, the reverse-landscape position, so the
                // reverse-landscape popup is used; any other rotation gets the landscape popup.
                LocationManager locMan = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                Boolean isGPS = locMan.isProviderEnabled(LocationManager.GPS_PROVIDER);
                if (!isGPS){
                    System.out.println("the gpd is not enabled . . . .");
                    if (getWindowManager().getDefaultDisplay().getRotation()==3)
                        PopUp.uiShowError_LandscapeReverse(Madinati.this , getResources().getString(R.string.gps_service)
                                , getResources().getString(R.string.gps_body2));
                    else
                        PopUp.uiShowError_Landscape(Madinati.this , getResources().getString(R.string.gps_service)
                                , getResources().getString(R.string.gps_body2));
                }
            }
        });

        // With three pages, a limit of 2 keeps every page alive from any position, so switching
        // tabs does not recreate the fragments.
        this.pager.setOffscreenPageLimit(2);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning result hides the shadow, whatever the request or result code.
        madinati_shadow.setVisibility(View.GONE);



    }

    /**
     * Releases any camera held from before, then opens a new one. Camera.open() opens the first
     * back-facing camera and returns null when there is none, so the return value tells whether a
     * camera was obtained.
     */
    private boolean safeCameraOpenInView(FrameLayout view) {
        boolean qOpened = false;
        releaseCameraAndPreview();
        mCamera = Camera.open();

        qOpened = (mCamera != null);

        mPreview = new CameraPreview(getBaseContext(), mCamera);
        view.addView(mPreview);

        return qOpened;
    }

    private void releaseCameraAndPreview() {

        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }


    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];

        float ax=Math.abs(x);
        float ay=Math.abs(y);
        float az=Math.abs(z);

        // Closes the activity when pitch outweighs both azimuth and a quarter of roll. Example:
        // azimuth 10, pitch 40, roll 100 gives 40 > 10 and 40 > 25, so the activity finishes;
        // azimuth 90, pitch 40 does not. Both branches do the same thing, so the sign of the tilt
        // does not matter.
        if (ay>ax && ay>az/4) {
            if (y>0){
                // top
                finish();
                overridePendingTransition(R.anim.bottom_out , R.anim.defff);
            } else {
                // bottom

                finish();
                overridePendingTransition(R.anim.bottom_out , R.anim.defff);
            }
        }

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        Context context = getApplicationContext();
        Intent intent = new Intent(context, OrientationService.class);
        context.stopService(intent);
        // Paired with the unregister in onPause, so sensor events arrive only while the activity
        // is resumed.
        mSensorManager.registerListener(this, mOrientation, SensorManager.SENSOR_DELAY_NORMAL);

    }

    @Override
    protected void onPause() {
        mSensorManager.unregisterListener(this);
        // The listener is unregistered before this call, and any exception thrown by super.onPause
        // is caught and dropped.
        try {
            super.onPause();
        }catch (Exception e){}

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Applies the stored locale again each time the activity stops.
        RTA.setLocale(getApplicationContext(),RTA.getSharePrefrenceLocale(getApplicationContext()));
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    /**
     * The body is empty and super is not called, so the back key does not finish this activity.
     */
    @Override
    public void onBackPressed() {

    }

    /*
   saving and restoring region
   */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Save UI state changes to the savedInstanceState.
        // This bundle will be passed to onCreate if the process is
        // killed and restarted.
        if(mCurrentPhotoPath != null)
            savedInstanceState.putString(CAPTURED_PHOTO_PATH_KEY, mCurrentPhotoPath);
        // Only non-null values are written; onRestoreInstanceState checks containsKey, so a
        // missing key leaves the field null.
        if(mCapturedImageURI != null)
            savedInstanceState.putString(CAPTURED_PHOTO_URI_KEY, mCapturedImageURI.toString());
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        RTA.setLocale(getApplicationContext(),RTA.getSharePrefrenceLocale(getApplicationContext()));
        // Restore UI state from the savedInstanceState.
        // This bundle has also been passed to onCreate.
        if(savedInstanceState.containsKey(CAPTURED_PHOTO_PATH_KEY)) {
            mCurrentPhotoPath = savedInstanceState.getString(CAPTURED_PHOTO_PATH_KEY);
        }
        if(savedInstanceState.containsKey(CAPTURED_PHOTO_URI_KEY)) {
            mCapturedImageURI = Uri.parse(savedInstanceState.getString(CAPTURED_PHOTO_URI_KEY));
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Plays the entering animation when the running activity receives a new intent.
        overridePendingTransition(R.anim.bottom_in , R.anim.defff);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus change, gained or lost, and clears the requested orientation to
        // unspecified, so the lock set in onCreate holds only until the window first gains or
        // loses focus.
        setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED );
    }
}
