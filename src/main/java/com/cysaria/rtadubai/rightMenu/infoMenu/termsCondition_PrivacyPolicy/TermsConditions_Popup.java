/*
 * Shows the terms and conditions screen in the saved language and records the user's answer. The
 * terms data arrives as a "result" string extra and is parsed once in onCreate. Agreeing caches
 * the parsed item when parsing succeeded, opens the dashboard and closes this screen, while
 * disagreeing only closes it. The read link opens the full terms page on top without closing this
 * one. SetFonts picks Latin or Arabic typefaces by locale and adds underline and bold spans; each
 * span step is guarded, so a failure leaves the plain text in place.
 */
package com.cysaria.rtadubai.rightMenu.infoMenu.termsCondition_PrivacyPolicy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.TermsConditions_Policy_entity;
import com.cysaria.rtadubai.projectUtils.Utils.CustomTypefaceSpan;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;

public class TermsConditions_Popup extends FragmentActivity {

    private TextView  disAgreeButton ,  haveRead_Text,readSection,hiSection, bodySection,agreeButton;
    private ImageView rtaLogoDubai,termsHeader;
    String response;
    TermsConditions_Policy_entity TermsConditionsItem;
    /**
     * Java method to find views
     */
    private void findViews()
    {
        rtaLogoDubai=(ImageView) findViewById(R.id.rta_logo_dubai);
        termsHeader=(ImageView) findViewById(R.id.terms_header);
        hiSection=(TextView) findViewById(R.id.hi_section);
        bodySection=(TextView) findViewById(R.id.body_section);
        readSection=(TextView) findViewById(R.id.read_section);
        agreeButton=(TextView) findViewById(R.id.agree_button);
        disAgreeButton=(TextView) findViewById(R.id.dis_agree_button);
        haveRead_Text=(TextView) findViewById(R.id.haveRead_Text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale is applied before setContentView so the layout's strings and resources load
        // in the saved language.
        RTA.setLocale(getApplicationContext(),RTA.getSharePrefrenceLocale(getApplicationContext()));
        setContentView(R.layout.activity_terms_conditions__popup);
        /**
         * To find all view
         */
        findViews();
        // SetFonts reads the views found just above, so findViews must run first.
        SetFonts();
        try {
            // If the extra is missing or cannot be parsed, the exception is swallowed and
            // TermsConditionsItem stays null, which makes the agree button skip caching.
            response = getIntent().getStringExtra("result");
            TermsConditionsItem = TermsConditions_Policy_entity.GetTermsConfitionItem(response);
        }catch(Exception e){}
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if(TermsConditionsItem!=null)
                        CashUtils.Cash_termsConditions(TermsConditionsItem);
                    else
                        System.out.println("TermsConditions_Popup.onClick , cashing done . . . S");
                }catch (Exception e){e.printStackTrace();}

                try {
                    // Calling finish after starting the dashboard keeps Back from returning to the
                    // terms screen; if starting it throws, the screen is still closed.
                    Intent startApp = new Intent(TermsConditions_Popup.this,Dashboard1.class);
                    startActivity(startApp);
                    overridePendingTransition(R.anim.up_in, R.anim.defff);
                    finish();
                }catch (Exception e){
                    e.printStackTrace();
                    finish();
                }
            }
        });
        disAgreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        readSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen is not finished, so Back from the full terms page comes back here.
                Intent start = new Intent(TermsConditions_Popup.this,TermsConditions_with_out_app.class);
                start.putExtra("splash", true);
                startActivity(start);
                overridePendingTransition(R.anim.up_in, R.anim.defff);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to the superclass; no request codes are handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Java Method to set fonts to texts
     */
    private void SetFonts()
    {
        // Locales en, ru and hi get the meta fonts; any other saved locale, such as ar, gets the
        // gess fonts.
        if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en")||
                RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")||RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))

        {
            hiSection.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metabold"));
            bodySection.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metanormal"));
            readSection.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metanormal"));
            agreeButton.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metanormal"));
            disAgreeButton.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metanormal"));
            haveRead_Text.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metanormal"));
            try {

                SpannableString ss = new SpannableString(readSection.getText().toString());
                UnderlineSpan spUn = new UnderlineSpan();
                // The underline covers the whole read text, while the typeface span ends one
                // character earlier: a 10-character text gets the underline on 0 to 10 and the
                // typeface on 0 to 9. If the text is empty the end becomes -1, setSpan throws, and
                // the catch leaves the text without either span.
                ss.setSpan(spUn,0,ss.length(),0);
                ss.setSpan (new CustomTypefaceSpan("", Fonts.getTypeFace(this,"metanormal")), 0 ,readSection.getText().toString().length()-1 , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                readSection.setText(ss);

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            hiSection.setTypeface(Fonts.getTypeFace(RTA.getContext(),"gessbold"));
            bodySection.setTypeface(Fonts.getTypeFace(RTA.getContext(), "gsligh"));
            readSection.setTypeface(Fonts.getTypeFace(RTA.getContext(), "gsligh"));
            agreeButton.setTypeface(Fonts.getTypeFace(RTA.getContext(), "gsligh"));
            disAgreeButton.setTypeface(Fonts.getTypeFace(RTA.getContext(), "gsligh"));
            haveRead_Text.setTypeface(Fonts.getTypeFace(RTA.getContext(), "gsligh"));
            try {

                // Same spans as the Latin branch above, using the gsligh typeface.
                SpannableString ss = new SpannableString(readSection.getText().toString());
                UnderlineSpan spUn = new UnderlineSpan();
                ss.setSpan(spUn,0,ss.length(),0);
                ss.setSpan (new CustomTypefaceSpan("", Fonts.getTypeFace(this,"gsligh")), 0 ,readSection.getText().toString().length()-1 , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                readSection.setText(ss);

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }
        try {
            if(RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en")||
                    RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")||RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))
            {
                SpannableString str = new SpannableString(bodySection.getText().toString());
                // The bold span uses fixed character offsets 68 to 84, end exclusive; a body text
                // shorter than 84 characters makes setSpan throw, and the catch below leaves the
                // body text unstyled.
                str.setSpan (new CustomTypefaceSpan("", Fonts.getTypeFace(this, "metabold")), 68 ,84 , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                bodySection.setText(str);
            }
            else {
                SpannableString str = new SpannableString(bodySection.getText().toString());
                // In other locales the fixed bold range is 105 to 130, and the same bounds rule
                // applies.
                str.setSpan (new CustomTypefaceSpan("", Fonts.getTypeFace(this, "gessbold")), 105 ,130 , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                bodySection.setText(str);
            }
        }catch (Exception e){e.printStackTrace();}
    }
}
