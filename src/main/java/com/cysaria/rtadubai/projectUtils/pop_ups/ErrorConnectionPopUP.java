/*
 * Shows an error popup whose card slides up from below once the window gains focus and slides down
 * again before the activity finishes. The caller passes "orientation", "msg" and "tit" extras, and
 * the title picks one of three modes. A title of "aaaa" switches to shutdown mode with fixed
 * texts. The sign-up title builds a styled message with bold email and mobile words. Any other
 * title shows the plain message, with "Sorry" as the default title. A background tap, the OK
 * button and Back all run the same two-way dismiss logic, chosen by the shutdown flag that
 * onCreate sets. Pausing or stopping finishes the activity, so the popup never outlives losing the
 * foreground.
 */
package com.cysaria.rtadubai.projectUtils.pop_ups;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.projectUtils.Utils.CustomTypefaceSpan;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;

public class ErrorConnectionPopUP extends FragmentActivity {


    RelativeLayout parent_view;
    View main_rel;
    TranslateAnimation animation, animationClose;
    TextView ok_button;
    int orientation;


    /**
     * Set to true only when the title extra equals "aaaa" (case-insensitive). When true, every
     * dismiss path restarts the app instead of closing the popup with a result.
     */
    private boolean shutdown = false;
    /**
     * Converts dp to pixels by multiplying by the display density. For example, 170dp at density
     * 2.0 gives 340px. It returns 0 when the context is null, so no margin is applied in that
     * case.
     */
    public float pxFromDp(final Context context, final float dp) {

        if(context!=null) {
            return dp * context.getResources().getDisplayMetrics().density;
        }
        return 0;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default is portrait when the extra is missing. Only the two landscape values change
        // anything below.
        orientation = getIntent().getIntExtra("orientation",ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_error_connection_pop_up);

        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        main_rel = findViewById(R.id.main_rel);
        // On phones only, each landscape value locks that orientation and gives the card 170dp
        // side margins, which narrows it across the wide screen. Tablets keep the layout as
        // inflated.
        if(!RTA.isTablet()) {
            if(orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) main_rel.getLayoutParams();
                param.setMargins((int) pxFromDp(this, 170f), 0, (int) pxFromDp(this, 170f), 0);
                main_rel.setLayoutParams(param);
            }


            if(orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) main_rel.getLayoutParams();
                param.setMargins((int) pxFromDp(this, 170f), 0, (int) pxFromDp(this, 170f), 0);
                main_rel.setLayoutParams(param);
            }
        }
        parent_view = (RelativeLayout) findViewById(R.id.parent_view);
        // A tap outside the card counts as a dismiss.
        parent_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!shutdown) {
                    // The result is set before the animation starts, because finish() runs later
                    // in the close animation's end listener.
                    setResult(RESULT_OK, new Intent().putExtra("ok", "ok"));
                    main_rel.startAnimation(animationClose);
                }else{
                    // Shutdown path: it points the RTA pager at the dashboard index and calls
                    // RTA.clear(). It then relaunches the app's launch activity with CLEAR_TOP and
                    // CLEAR_TASK, so the existing task is replaced rather than returned to.
                    RTA.pager_index = RTA.index_Dashboard_fra;
                    RTA.clear();
                    Intent i = getBaseContext().getPackageManager()
                            .getLaunchIntentForPackage(getBaseContext().getPackageName());
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                    finish();
                    overridePendingTransition(R.anim.bottom_in, R.anim.defff);

                }
            }
        });

        // The OK button repeats the background handler exactly, so both must be changed together
        // with onBackPressed.
        ok_button = (TextView) findViewById(R.id.verify_button);
        ok_button.setTypeface(Fonts.getTypeFace(ErrorConnectionPopUP.this,"metanormal"));
        ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!shutdown) {
                    setResult(RESULT_OK, new Intent().putExtra("ok", "ok"));
                    main_rel.startAnimation(animationClose);
                }else{
                    RTA.pager_index = RTA.index_Dashboard_fra;
                    RTA.clear();
                    Intent i = getBaseContext().getPackageManager()
                            .getLaunchIntentForPackage(getBaseContext().getPackageName());
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                    finish();
                    overridePendingTransition(R.anim.bottom_in, R.anim.defff);

                }
            }
        });

        TextView text_start = (TextView) findViewById(R.id.description);
        TextView title = (TextView) findViewById(R.id.title);
        String msg =  getIntent().getStringExtra("msg");
        String tit = getIntent().getStringExtra("tit");
        if(tit!=null) {
            // This title works as a marker: the passed msg and tit are not shown, and fixed string
            // resources replace them.
            if (tit.equalsIgnoreCase("aaaa")) {

                shutdown = true;
                title.setText(getResources().getString(R.string.MyIdFailer));
                text_start.setText(getResources().getString(R.string.failed_to_connect));

            }
            else if(tit.equalsIgnoreCase(getResources().getString(R.string.rta_account_sign_up))){


                // Sign-up mode: the description loses its margins and gets dark grey text and 10dp
                // padding on every side, converted through pxFromDp.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)  text_start.getLayoutParams();
                params.setMargins(0,0,0,0);

                text_start.setTextColor(Color.parseColor("#4c4c4c"));

                text_start.setPadding((int) pxFromDp(this,10), (int) pxFromDp(this,10), (int) pxFromDp(this,10), (int) pxFromDp(this,10));


                try {


                    // Any exception while building the spans, for example from a null msg, falls
                    // back to the plain message in the catch.
                    Spannable wordToSpan = new SpannableString(msg);

                    // Only the first occurrence of each resource word gets the bold font. For
                    // example, a 5-character email word found at index 12 is spanned from 12 to
                    // 17. indexOf returns -1 when the word is absent, and that span is then
                    // skipped.
                    int startIndex_mail = msg.indexOf(getResources().getString(R.string.email_));
                    int endIndex_mail = startIndex_mail + getResources().getString(R.string.email_).length();

                    int startIndex_mobile = msg.indexOf(getResources().getString(R.string.mobile_));
                    int endIndex_mobile = startIndex_mobile + getResources().getString(R.string.mobile_).length();


                    if (startIndex_mail != -1 && endIndex_mail != -1) {

                        wordToSpan.setSpan(new CustomTypefaceSpan("", Fonts.getTypeFace(ErrorConnectionPopUP.this, "metabold")),
                                startIndex_mail, endIndex_mail, (Spannable.SPAN_EXCLUSIVE_EXCLUSIVE));

                    }
                    if (startIndex_mobile != -1 && endIndex_mobile != -1) {

                        wordToSpan.setSpan(new CustomTypefaceSpan("", Fonts.getTypeFace(ErrorConnectionPopUP.this, "metabold")),
                                startIndex_mobile, endIndex_mobile, (Spannable.SPAN_EXCLUSIVE_EXCLUSIVE));

                    }


                    text_start.setText(wordToSpan);

                } catch (Exception e) {
                    e.printStackTrace();
                    text_start.setText(msg);
                }


                // The Arabic locale right-aligns the description; every other locale left-aligns
                // it.
                if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ar")) {
                    text_start.setGravity(Gravity.RIGHT);
                }else{

                    System.out.println("ErrorConnectionPopUP.onCreate : here is left");
                    text_start.setGravity(Gravity.LEFT);
                }

                title.setTextColor(Color.parseColor("#000000"));
                title.setText(tit);

            }
            else if(msg!=null) {
                // The generic mode shows the message with the given title. When msg is null,
                // neither view is touched and the layout's own texts remain.
                text_start.setText(msg);
                if (tit != null) {
                    title.setText(tit);
                } else {
                    title.setText("Sorry");
                }
            }
        }else{
            if(msg!=null) {
                text_start.setText(msg);
                if (tit != null) {
                    title.setText(tit);
                } else {
                    title.setText("Sorry");
                }
            }
        }


        // The screen size in pixels sets both slide distances below.
        Display display = getWindowManager().getDefaultDisplay();
        Point point 	= new Point();
        display.getSize(point);


        // The card starts two screen heights below its place and slides up over 570ms. On a
        // 1920px-tall screen, for example, it starts 3840px down. fillAfter keeps it at the end
        // position.
        animation = new TranslateAnimation(0, 0, point.y*2, 0);         // new TranslateAnimation(xFrom,xTo, yFrom,yTo)
        animation.setDuration(570);  // animation duration
        try {
            animation.setInterpolator(new AccelerateInterpolator());
        }catch (Exception e){

        }
        animation.setFillAfter(true);

        // The card slides down by one screen height over 210ms. fillAfter keeps it off screen
        // until finish() runs.
        animationClose = new TranslateAnimation(0, 0, 0, point.y);         // new TranslateAnimation(xFrom,xTo, yFrom,yTo)
        animationClose.setDuration(210);  // animation duration
        animationClose.setFillAfter(true);
        try {
            animationClose.setInterpolator(new AccelerateInterpolator());
        }catch (Exception e){

        }
        animationClose.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The activity finishes with no transition, since the card has already slid out of
                // view.
                ErrorConnectionPopUP.this.finish();
                overridePendingTransition(0, 0);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        Typeface typeface = Fonts.getTypeFace(this,"metanormal");
        text_start.setTypeface(typeface);
        ok_button.setTypeface(typeface);
        title.setTypeface(typeface);
    }



    @Nullable
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    /**
     * The open animation starts here, not in onCreate, so it runs once the window is visible. It
     * runs only on the first focus gain and never once the close animation has begun.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && !animation.hasStarted() && !animationClose.hasStarted()) {
            main_rel.startAnimation(animation);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }


    @Override
    protected void onResume() {
        super.onResume();

    }




    /**
     * Back repeats the tap handlers: in normal mode it returns RESULT_OK with the "ok" extra, and
     * in shutdown mode it restarts the app.
     */
    @Override
    public void onBackPressed() {
        if(!shutdown) {
            setResult(RESULT_OK, new Intent().putExtra("ok", "ok"));
            main_rel.startAnimation(animationClose);
        }else{
            RTA.pager_index = RTA.index_Dashboard_fra;
            RTA.clear();
            Intent i = getBaseContext().getPackageManager()
                    .getLaunchIntentForPackage( getBaseContext().getPackageName() );
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            finish();
            overridePendingTransition(R.anim.bottom_in, R.anim.defff);

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any pause finishes the popup immediately, with no close animation and without setting a
        // result here.
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping also finishes the popup, which covers the case where onPause was bypassed.
        finish();
    }

}
