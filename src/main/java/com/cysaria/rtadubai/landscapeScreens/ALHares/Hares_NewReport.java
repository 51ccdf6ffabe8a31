package com.cysaria.rtadubai.landscapeScreens.ALHares;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import com.azimolabs.keyboardwatcher.KeyboardWatcher;
import com.cysaria.rtadubai.Interfaces.ChangeFragment;
import com.cysaria.rtadubai.Interfaces.ViewDelegate;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Model.AlharesModel;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;
import com.weiwangcn.betterspinner.library.BetterSpinner;

/**
 * Fragment for a new report form laid out as six steps, each with a header, a content layout and
 * an expand image. It also acts as the focus, keyboard-toggle and text-change listener for its own
 * fields.
 */
public class Hares_NewReport extends Fragment implements ViewDelegate, View.OnFocusChangeListener, KeyboardWatcher.OnKeyboardToggleListener, TextWatcher {

    ChangeFragment changeFragment;

    private View v;
    private RelativeLayout step1_header, step2_header, step3_header, step4_header, step5_header, step6_header, addSecondWitness, addThridWitness, fifth_relative,sixth_relative;
    private LinearLayout first_linear, second_linear, third_linear, forth_linear, fifth_linear, sixth_linear;
    private TextView dertail0, dertail1, dertail2, dertail3, dertail4, dertail5, second_add, thrd,thrd_detailes,when_submited_txt,date_complaint_txt;
    private LinearLayout thrd_rel;
    private ImageView first_expandImage, second_expandImage, third_expandImage, forth_expandImage, fifth_expandImage, sixth_expandImage;
    RelativeLayout when_submited,date_complaint;
    /**
     * Static view fields are shared by every instance and outlive the fragment's view. They keep
     * pointing at the last inflated views until they are reassigned.
     */
    static Switch submited_before;

    static CustomFontTextView submited_to, submited_when, submited_when_txt, submited_before1,submited_to1,submited_beforeEn;
    private CustomFontTextView department_,tele,intro_,
            sector_,section_,detailes_complain_,place_complain_,complaint_date_,mail,fts_witness_tele,scnd_witness_tele,thrd_witness_tele;
    CustomFontTextView fts_name,last_name;
    static EditText detailes_complain_txt, telephone_txt, fts_witness_name_txt, fts_witness_detailes_txt, fts_witness_tele_txt, place_detailes_txt, scnd_witness_name_txt, scnd_witness_detailes_txt, scnd_witness_tele_txt,
                    thrd_witness_name_txt, thrd_witness_detailes_txt, thrd_witness_tele_txt,submited_to_txt, submited_to_txt1,mail_txt, name_txt;
    private EditText thrd_detailes_txt;
    static CustomFontTextView complaint_date_txt;
    private BetterSpinner intro_txt;
    static BetterSpinner agency_txt, title_txt, department_txt, section_txt, place_complain_txt;
    private BetterSpinner network_txt, network_txt_nd, network_txt_rd, network_txt_st;
    private RelativeLayout footer_relative;
    private Button madinati_submit_btn;

    private EditText fts_name_txt, last_name_txt, fts_name_st, last_name_st,fts_name_txt_nd, last_name_txt_nd,fts_name_txt_rd, last_name_txt_rd;

    ScrollView main_container;
    Activity hares_parent;

    boolean createnode = false;
    Boolean isSubmit = false;
    String ch;
    String sub_to;
    String sub_when;
    String[] codes = {"50", "52", "54", "55", "56", "58"};

    private ViewGroup rootLayout;
    private AlharesModel alharesModel;
    private KeyboardWatcher keyboardWatcher;
    private boolean keyboardListenersAttached = false;
    private boolean submit_valid = false;
    static Switch switch_before1;
    private ScrollView haresScroll;


    /**
     * The framework rebuilds fragments through this no-argument constructor, so it must stay
     * public and empty.
     */
    public Hares_NewReport() {
        // Required empty public constructor
    }

    /**
     * The lint check is suppressed because fragments should only have the no-argument constructor.
     * After the framework recreates the fragment, hares_parent is null, since it is set only here.
     */
    @SuppressLint("ValidFragment")
    public Hares_NewReport(Activity hares_parent) {
        this.hares_parent = hares_parent;
    }

    public static Hares_NewReport newInstance(String param1, String param2) {
        Hares_NewReport fragment = new Hares_NewReport();
        return fragment;
    }

    /**
     * Returns false for null. Otherwise the whole sequence must match Patterns.EMAIL_ADDRESS, not
     * just part of it.
     */
    public static final boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    ProgressDialog loadingDialog;

    public static void clearDate() {
    }

    /**
     * Requires v to be inflated already; every lookup below reads from it. Each cast assumes the
     * layout declares that view type, and a mismatch throws ClassCastException.
     */
    private void InitViews() {
        haresScroll= (ScrollView) v.findViewById(R.id.haresScroll);
        dertail0 = (TextView) v.findViewById(R.id.textView2);
        dertail1 = (TextView) v.findViewById(R.id.dertail1);
        dertail2 = (TextView) v.findViewById(R.id.dertail2);
        dertail3 = (TextView) v.findViewById(R.id.dertail4);
        dertail4 = (TextView) v.findViewById(R.id.dertail5);
        dertail5 = (TextView) v.findViewById(R.id.dertail6);

        first_expandImage = (ImageView) v.findViewById(R.id.first_expandImage);
        second_expandImage = (ImageView) v.findViewById(R.id.second_expandImage);
        third_expandImage = (ImageView) v.findViewById(R.id.third_expandImage);
        forth_expandImage = (ImageView) v.findViewById(R.id.forth_expandImage);
        fifth_expandImage = (ImageView) v.findViewById(R.id.fifth_expandImage);
        sixth_expandImage = (ImageView) v.findViewById(R.id.sixth_expandImage);
        step1_header = (RelativeLayout) v.findViewById(R.id.step1_header);
        first_linear = (LinearLayout) v.findViewById(R.id.first_linear);
        step2_header = (RelativeLayout) v.findViewById(R.id.step2_header);
        second_linear = (LinearLayout) v.findViewById(R.id.second_linear);
        step3_header = (RelativeLayout) v.findViewById(R.id.step3_header);
        third_linear = (LinearLayout) v.findViewById(R.id.third_linear);
        step4_header = (RelativeLayout) v.findViewById(R.id.step4_header);
        forth_linear = (LinearLayout) v.findViewById(R.id.forth_linear);
        step5_header = (RelativeLayout) v.findViewById(R.id.step5_header);
        fifth_linear = (LinearLayout) v.findViewById(R.id.fifth_linear);
        step6_header = (RelativeLayout) v.findViewById(R.id.step6_header);
        sixth_linear = (LinearLayout) v.findViewById(R.id.sixth_linear);
        addSecondWitness = (RelativeLayout) v.findViewById(R.id.addSecondWitness);
        addThridWitness = (RelativeLayout) v.findViewById(R.id.addThridWitness);
        fifth_relative = (RelativeLayout) v.findViewById(R.id.fifth_relative);
        sixth_relative = (RelativeLayout) v.findViewById(R.id.sixth_relative);
        network_txt_st = (BetterSpinner) v.findViewById(R.id.network_txt_st);
        network_txt_nd = (BetterSpinner) v.findViewById(R.id.network_txt_nd);
        network_txt_rd = (BetterSpinner) v.findViewById(R.id.network_txt_rd);

        fts_name_txt = (EditText) v.findViewById(R.id.fts_name_txt);
        last_name_txt = (EditText) v.findViewById(R.id.last_name_txt);

        fts_name_st = (EditText) v.findViewById(R.id.fts_name_txt_st);
        last_name_st = (EditText) v.findViewById(R.id.last_name_txt_st);

        fts_name_txt_nd = (EditText) v.findViewById(R.id.fts_name_txt_nd);
        last_name_txt_nd = (EditText) v.findViewById(R.id.last_name_txt_nd);

        fts_name_txt_rd = (EditText) v.findViewById(R.id.fts_name_txt_rd);
        last_name_txt_rd = (EditText) v.findViewById(R.id.last_name_txt_rd);

        // getActivity() is null while the fragment is detached, so call this only while it is
        // attached.
        fts_name_txt.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));
        last_name_txt.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));

        fts_name_st.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));
        last_name_st.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));

        fts_name_txt_nd.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));
        last_name_txt_nd.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));

        fts_name_txt_rd.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));
        last_name_txt_rd.setTypeface(Fonts.getTypeFace(getActivity(), "metanormal"));

        // All eight name fields report to this fragment, so a single onFocusChange handles them
        // and must tell them apart by view.
        fts_name_txt.setOnFocusChangeListener(this);
        last_name_txt.setOnFocusChangeListener(this);

        fts_name_st.setOnFocusChangeListener(this);
        last_name_st.setOnFocusChangeListener(this);

        fts_name_txt_nd.setOnFocusChangeListener(this);
        last_name_txt_nd.setOnFocusChangeListener(this);

        fts_name_txt_rd.setOnFocusChangeListener(this);
        last_name_txt_rd.setOnFocusChangeListener(this);

        // These headers take the font from the application context instead of the activity. If one
        // call throws, the remaining headers in this block stay in their default font, because the
        // catch ends the whole block.
        try {
            dertail0.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metabold"));
            dertail1.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metabold"));
            dertail2.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metabold"));
            dertail3.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metabold"));
            dertail4.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metabold"));
            dertail5.setTypeface(Fonts.getTypeFace(RTA.getContext(), "metabold"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
