/*
 * Hosts a happiness-voting page in a WebView, built by the happiness library's VotingManager from
 * a VotingRequest. onCreate reads the "ShowShadow" and "service" extras and picks "en" or "ar"
 * from the stored locale. It then checks connectivity and either calls load or shows the error
 * popup through PopUp. load assembles the application, header and user objects and hands them to
 * VotingManager.loadHappiness, along with the web view, progress bar and loader layout. The close
 * button, a background tap and Back all hide the shadow and finish with a slide-down transition.
 * onResume shows the shadow shortly after layout when ShowShadow is set.
 */
package com.cysaria.rtadubai.projectUtils.pop_ups;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;
import com.cysaria.rtadubai.projectUtils.footerUtils.RTA_ServiceDetail;

import happiness.Application;
import happiness.Header;
import happiness.User;
import happiness.Utils;
import happiness.VotingManager;
import happiness.VotingRequest;

public class HappinessMeterActivity extends FragmentActivity {

    /**
     * These fixed identifiers and credentials go into every voting request through load.
     */
    private static final String CLIENT_ID = "YOUR_CLIENT_ID";
    private static final String MICRO_APP = "RTA Dubai";
    private static final String SECRET = "YOUR_SECRET";
    private static final String SERVICE_PROVIDER = "RTA";
    /**
     * This field is static, so it is shared by all instances and overwritten on each onCreate
     * before load reads it.
     */
    private static String LANGUAGE = "en";


    /**
     * Read from the intent in onCreate; it decides whether onResume reveals the shadow view.
     */
    private boolean ShowShadow;
    private View shadow;
    private WebView webView;
    private RelativeLayout loaderRel, parent_view, CloseRelative;
    private TextView doneText;
    private ProgressBar progress;
    private String current_microApp, current_microApp_display;

    @Override
    protected void onResume() {
        super.onResume();

        // Adds a layout listener on every resume; it removes itself on its first layout pass, so
        // each resume with ShowShadow queues one delayed shadow reveal.
        final ViewTreeObserver vto = parent_view
                .getViewTreeObserver();

        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                parent_view.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                if (ShowShadow) {
                    // The shadow appears 370ms after the first layout pass that follows a resume.
                    Handler h = new Handler();
                    h.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            shadow.setVisibility(View.VISIBLE);
                        }
                    }, 370);
                }


            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_happiness_meter_webviewlayout);
        ShowShadow = getIntent().getBooleanExtra("ShowShadow", false);

        shadow = findViewById(R.id.shadow_happyness);
        parent_view = (RelativeLayout) findViewById(R.id.parent_view);
        parent_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        loaderRel = (RelativeLayout) findViewById(R.id.loaderRel);
        CloseRelative = (RelativeLayout) findViewById(R.id.CloseRelative);
        doneText = (TextView) findViewById(R.id.doneText);

        try {
            doneText.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metanormal"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        // The locales "en", "ru" and "hi" all load the English page. Any other stored locale gets
        // "ar"; for example, "hi" maps to "en" and "fr" maps to "ar".
        if ((RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") ||
                RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")
                || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))) {

            LANGUAGE = "en";
        } else {

            LANGUAGE = "ar";
        }


        progress = (ProgressBar) findViewById(R.id.progress);
        webView = (WebView) findViewById(R.id.webView);
        webView.setBackgroundResource(R.drawable.progress_background);
        // The web view renders on a software layer, with the progress background drawable shown
        // behind it.
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        Intent intent = getIntent();
        // The service extra becomes the micro-app name unless it is missing, empty, or matches the
        // MainDashboard entry name (case-insensitive). In those cases an empty string means that
        // no micro-app is set.
        if (intent != null && intent.getStringExtra("service") != null &&
                !intent.getStringExtra("service").equalsIgnoreCase("") &&
                !intent.getStringExtra("service").equalsIgnoreCase(RTA_ServiceDetail.MainDashboard.toString())) {

            current_microApp = intent.getStringExtra("service");
            System.out.println("AppService.GetCurrentSeriveDetails at the view  : " + current_microApp);
        } else {
            current_microApp = "";

        }


        // A non-empty micro-app selects WITH_MICROAPP; otherwise WITHOUT_MICROAPP is used.
        if(isOnline()) {
            if (current_microApp != null && !current_microApp.equalsIgnoreCase("")) {
                System.out.println("AppService.GetCurrentSeriveDetails here to choose the Type with MicroApp ");
                load(VotingManager.TYPE.WITH_MICROAPP);
            } else {
                System.out.println("AppService.GetCurrentSeriveDetails here to choose the Type with out MicroApp ");
                load(VotingManager.TYPE.WITHOUT_MICROAPP);
            }
        }else{

            // When offline, load is never called, so the web view stays empty behind the error
            // popup.
            PopUp.uiShowError_Portraite(this,"","");
        }

        CloseRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shadow is hidden before finishing so it does not show during the slide-down
                // transition.
                shadow.setVisibility(View.GONE);
                finish();
                overridePendingTransition(R.anim.defff, R.anim.bottom_out);
            }
        });
    }

    @Override
    public void onBackPressed() {
        shadow.setVisibility(View.GONE);
        finish();
        overridePendingTransition(R.anim.defff, R.anim.bottom_out);
    }


    /**
     * The type only decides which branch builds the application object. The header's micro-app
     * fields depend on current_microApp instead.
     */
    private void load(VotingManager.TYPE type) {

        WebView webview = (WebView) findViewById(R.id.webView);
        String secret = SECRET;
        String serviceProvider = SERVICE_PROVIDER;
        String clientId = CLIENT_ID;

      /*
       * User object
       */
        VotingRequest request = new VotingRequest();
        User user = new User();


       /*
        * Application object
        */
        if (type == VotingManager.TYPE.WITH_MICROAPP) {
            Application application = new Application("RTA_DUBAI",
                    "https://play.google.com/store/apps/details?id=com.cysaria.rtadubai",
                    "SMARTAPP", "ANDROID");
            application.setNotes("MobileSDK Vote");
            request.setApplication(application);
        } else {
            System.out.println("AppService.GetCurrentSeriveDetails here to load the application with out transaction  ");
            Application application = new Application("RTA_DUBAI",
                    "https://play.google.com/store/apps/details?id=com.cysaria.rtadubai",
                    "SMARTAPP", "ANDROID");
            application.setNotes("MobileSDK Vote");
            request.setApplication(application);
        }


       /*
        * Header Object
        */
        String timeStamp = Utils.getUTCDate();
        // The header is stamped with the current UTC date from the library's Utils, plus the fixed
        // service provider.
        Header header = new Header();
        header.setTimeStamp(timeStamp);
        header.setServiceProvider(serviceProvider);


        // With a micro-app, the header names it and shows a localized "this service" label.
        // Otherwise it sends the fixed MICRO_APP name with an empty display label in both
        // languages.
        if (current_microApp != null && !current_microApp.equalsIgnoreCase("") && current_microApp.length() > 0) {

            System.out.println("AppService.GetCurrentSeriveDetails here to set the header data");
            if (LANGUAGE.equals("ar")) {
                header.setMicroAppDisplay("لهذه الخدمة");
            } else {
                header.setMicroAppDisplay("This Service");
            }

            header.setMicroApp(current_microApp);

        } else {
            System.out.println("AppService.GetCurrentSeriveDetails here to set the header data 2");
            if (LANGUAGE.equals("ar")) {
                header.setMicroAppDisplay("");
            } else {
                header.setMicroAppDisplay("");
            }

            header.setMicroApp(MICRO_APP);
        }

        header.setThemeColor("#ee0000");
        request.setHeader(header);

        request.setUser(user);

        // The loader is shown before the page request starts, and loaderRel is passed on together
        // with the progress bar.
        loaderRel.setVisibility(View.VISIBLE);
        VotingManager.loadHappiness(webview, request, secret, serviceProvider, clientId, LANGUAGE, progress, HappinessMeterActivity.this, loaderRel);
    }

    /**
     * Returns true only when an active network exists and reports itself connected.
     * getActiveNetworkInfo returns null when there is no network, and that case yields false.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getBaseContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }
}
