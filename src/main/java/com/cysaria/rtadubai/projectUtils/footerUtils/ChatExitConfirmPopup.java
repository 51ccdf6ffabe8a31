/*
 * Confirmation screen for leaving a chat, run as an activity. It receives a "target" string extra
 * from its caller. Yes returns that target with result code 7 before closing, while No closes
 * without setting a result. On each resume it waits for the first layout pass and then shows an
 * inner shadow 370 ms later.
 */
package com.cysaria.rtadubai.projectUtils.footerUtils;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;

public class ChatExitConfirmPopup extends FragmentActivity implements View.OnClickListener {
    private RelativeLayout parentView;
    private View innerShadow;
    private RelativeLayout mainContainer;
    private RelativeLayout body;
    private RelativeLayout textContainer;
    private CustomFontTextView textMessage;
    private RelativeLayout headerContainer;
    private CustomFontTextView title;
    private LinearLayout secondBottonsLinear;
    private CustomFontTextView noButton;
    private CustomFontTextView yesButton;
    private boolean ShowShadow;
    private String target;


    /**
     * Must run after setContentView, otherwise the lookups return null and the listener calls
     * below throw.
     */
    private void findViews() {
        parentView = (RelativeLayout) findViewById(R.id.parent_view);
        innerShadow = findViewById(R.id.inner_shadow);
        mainContainer = (RelativeLayout) findViewById(R.id.main_container);
        body = (RelativeLayout) findViewById(R.id.body);
        textContainer = (RelativeLayout) findViewById(R.id.text_container);
        textMessage = (CustomFontTextView) findViewById(R.id.text_message);
        headerContainer = (RelativeLayout) findViewById(R.id.header_container);
        title = (CustomFontTextView) findViewById(R.id.title);
        secondBottonsLinear = (LinearLayout) findViewById(R.id.second_bottons_linear);
        noButton = (CustomFontTextView) findViewById(R.id.no_button);
        yesButton = (CustomFontTextView) findViewById(R.id.yes_button);
        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_exit_confirm_popup);
        findViews();
        ShowShadow = true;
        // If the caller omits the extra, target is null and is passed back as null on Yes.
        target = getIntent().getStringExtra("target");




    }

    @Override
    public void onClick(View v) {
        if (v == yesButton){
            // The caller must test for result code 7, not RESULT_OK, and read "target" from the
            // returned data.
            setResult(7, new Intent().putExtra("target", target));
            // Closing through onBackPressed delivers the result set just above to the caller.
            onBackPressed();
        }
        else if (v == noButton){
            // No result is set, so the caller receives the default cancelled code with no data.
            onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ViewTreeObserver vto = parentView.getViewTreeObserver();
        // This listener removes itself after the first layout pass, so it posts one delayed
        // reveal per resume.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                parentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                try {
                    if (ShowShadow) {
                        // reveal the inner shadow shortly after layout
                        try {
                            // The handler is bound to the UI thread, because layout callbacks
                            // arrive there, so the delayed visibility change runs on that thread.
                            Handler h = new Handler();
                            h.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    innerShadow.setVisibility(View.VISIBLE);
                                }
                            }, 370);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            // If the delayed post fails, the shadow is shown at once instead.
                            innerShadow.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
