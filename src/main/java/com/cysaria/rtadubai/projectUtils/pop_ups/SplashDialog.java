/*
 * Builds a full-screen dialog with no title that shows terms text with agree and disagree buttons.
 * Every constructor runs init, which sets up the window, inflates the layout, finds the views and
 * then applies fonts chosen by the app's saved locale. The buttons are exposed through getters so
 * that the caller can attach its own click handling.
 */
package com.cysaria.rtadubai.projectUtils.pop_ups;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;

public class SplashDialog extends Dialog {

    private ImageView rtaLogoDubai, termsHeader;
    private TextView hiSection, bodySection, readSection, agreeButton, disAgreeButton, haveRead_Text;

    public SplashDialog(Context context) {
        super(context);
        init(context);
    }

    public SplashDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected SplashDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    public TextView getAgreeButton() {
        return agreeButton;
    }

    /**
     * This only replaces the stored reference, so it does not restyle the new view or change what
     * is shown in the layout.
     */
    public void setAgreeButton(TextView agreeButton) {
        this.agreeButton = agreeButton;
    }

    public TextView getDisAgreeButton() {
        return disAgreeButton;
    }

    public void setDisAgreeButton(TextView disAgreeButton) {
        this.disAgreeButton = disAgreeButton;
    }

    /**
     * This must run after setContentView, because before that every lookup returns null and
     * SetFonts would then throw.
     */
    private void findViews() {
        rtaLogoDubai = (ImageView) findViewById(R.id.rta_logo_dubai);
        termsHeader = (ImageView) findViewById(R.id.terms_header);
        hiSection = (TextView) findViewById(R.id.hi_section);
        bodySection = (TextView) findViewById(R.id.body_section);
        readSection = (TextView) findViewById(R.id.read_section);
        agreeButton = (TextView) findViewById(R.id.agree_button);
        disAgreeButton = (TextView) findViewById(R.id.dis_agree_button);
        haveRead_Text = (TextView) findViewById(R.id.haveRead_Text);

    }

    public void init(Context context) {
        // The title feature has to be requested before setContentView, since the window refuses
        // feature requests once content has been set.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // With MATCH_PARENT for both width and height, the dialog window fills the screen.
        this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        setContentView(R.layout.splash_dialog_xml);
        findViews();
        SetFonts();

    }

    private void SetFonts() {
        // The locale comes from the application context rather than the dialog's own context.
        // Locales en, ru and hi get one pair of faces, and every other locale, including an
        // unrecognised one, gets the other pair.
        if(RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") ||
                RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") ||
                RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))  {
            hiSection.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metabold"));
            bodySection.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metanormal"));
            readSection.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metanormal"));
            agreeButton.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metanormal"));
            disAgreeButton.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metanormal"));
            haveRead_Text.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metanormal"));

        } else {
            hiSection.setTypeface(Fonts.getTypeFace(RTA.getContext(), "gessbold"));
            bodySection.setTypeface(Fonts.getTypeFace(RTA.getContext(), "gsligh"));
            readSection.setTypeface(Fonts.getTypeFace(RTA.getContext(), "gsligh"));
            agreeButton.setTypeface(Fonts.getTypeFace(RTA.getContext(), "gsligh"));
            disAgreeButton.setTypeface(Fonts.getTypeFace(RTA.getContext(), "gsligh"));
            haveRead_Text.setTypeface(Fonts.getTypeFace(RTA.getContext(), "gsligh"));
        }


    }

}
