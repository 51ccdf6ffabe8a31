/*
 * Runs a popup activity with three ways out: cancel, a tap on the background, and report-now.
 * Every exit goes through onBackPressed, which hides the inner shadow and then finishes with an
 * exit animation. Report-now first raises the priority of the trace report for the cached session
 * id. The activity also finishes itself in onPause and onStop, so it never comes back after being
 * left, and onResume reveals the shadow once the first layout has finished.
 */
package com.cysaria.rtadubai.projectUtils.pop_ups;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.alphaTrace.traceMamagment.TraceManager;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;

public class ReportNowPopup extends FragmentActivity {
    private RelativeLayout parent_view;
    private View inner_shadow;
    private TextView description;




    private void findViews() {

        parent_view = (RelativeLayout) findViewById(R.id.parent_view);
        inner_shadow =  findViewById(R.id.inner_shadow);
        description = (TextView) findViewById(R.id.description);

        // Only the "ar" locale right-aligns the description, and every other locale keeps the
        // gravity set in the layout.
        if (RTA.getSharePrefrenceLocale(ReportNowPopup.this).equalsIgnoreCase("ar")) {
            description.setGravity(Gravity.RIGHT);
        }
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        // Any failure in the superclass onCreate is rethrown, so setup does not continue.
        try {
            super.onCreate(savedInstanceState);
        } catch (Exception e2) {
            throw new RuntimeException(e2);
        }
        setContentView( R.layout.activity_report_now_popup);


        findViews();

        TextView cancel = (TextView) findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Log.i("renew", "TRY_AGAIN");
               onBackPressed();
            }
        });

        TextView report_now = (TextView) findViewById(R.id.report_now);
        report_now.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // If RTA has no context, the priority is not raised, but the popup still closes.
                Integer sessionID = CashUtils.getsessionID();
                if(RTA.getContext() != null) {
                    TraceManager tracemanager = TraceManager.newInstance(RTA.getContext());
                    tracemanager.updateTraceReportPrioritytoHigh(sessionID);
                }
                onBackPressed();
            }
        });

        // The screen stays on for as long as this popup is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        findViews();


        // A tap anywhere on the parent view closes the popup, while child views that have their
        // own listeners handle their own taps.
        parent_view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @Override
    public void onBackPressed() {
        try{
            // The shadow is hidden before finish so that it is not drawn during the exit
            // animation, and the catch makes sure finish still runs.
            inner_shadow.setVisibility(View.GONE);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        finish();
        // Called after finish, this replaces the default close transition with the popup's exit
        // animation.
        overridePendingTransition(R.anim.defff, R.anim.bottom_out);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on pause closes the popup whenever another window covers it or the screen
        // turns off, so it is never resumed later.
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The layout listener removes itself after the first layout pass, so it posts one 370 ms
        // delayed reveal of the shadow per resume.
        ViewTreeObserver vto = parent_view.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                parent_view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                try {


                    // onGlobalLayout runs on the UI thread, so this Handler posts the reveal back
                    // to that thread's looper.
                    Handler h = new Handler();
                    h.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                           inner_shadow.setVisibility(View.VISIBLE);
                        }
                    }, 370);


                } catch (Exception ex) {

                    // If scheduling fails, the shadow is shown at once instead.
                    try{
                        ex.printStackTrace();
                        inner_shadow.setVisibility(View.VISIBLE);
                    }catch ( Exception e){
                        e.printStackTrace();
                    }

                }
            }
        });
    }




    @Override
    protected void onStop() {
        super.onStop();
        finish();
    }
}
