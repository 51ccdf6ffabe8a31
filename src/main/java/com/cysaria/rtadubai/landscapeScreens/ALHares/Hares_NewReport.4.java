package com.cysaria.rtadubai.landscapeScreens.ALHares;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import com.azimolabs.keyboardwatcher.KeyboardWatcher;
import com.cysaria.rtadubai.Interfaces.ViewDelegate;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.backend.Model.AlharesModel;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.animationUtils.AnimationUtils;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;
import com.weiwangcn.betterspinner.library.BetterSpinner;

public class Hares_NewReport extends Fragment implements ViewDelegate, View.OnFocusChangeListener,
        KeyboardWatcher.OnKeyboardToggleListener, TextWatcher {

    private Button madinati_submit_btn;
    static Switch submited_before;
    private TextView date_complaint_txt;
    // declaring bottom footer
    private RelativeLayout footer_relative;
    static CustomFontTextView submited_to, submited_when;
    RelativeLayout when_submited;
    private TextView when_submited_txt;
    String sub_to, sub_when, ch;
    ProgressDialog loadingDialog;

    boolean createnode = false;
    Boolean isSubmit = false;
    private boolean submit_valid = false;
    //to track scrolling position of complaint screen
    private ScrollView haresScroll;

    //AlHares Model
    private AlharesModel alharesModel;

    static BetterSpinner title_txt, place_complain_txt, department_txt, agency_txt, section_txt;
    private BetterSpinner intro_txt, network_txt_nd, network_txt_rd, network_txt_st;
    private EditText last_name_txt, last_name_st, last_name_txt_nd, last_name_txt_rd;
    private EditText fts_name_txt, fts_name_txt_nd, fts_name_txt_rd;
    static EditText detailes_complain_txt, mail_txt, submited_to_txt, place_detailes_txt, scnd_witness_detailes_txt,
            thrd_witness_detailes_txt, telephone_txt, fts_witness_name_txt, fts_witness_tele_txt,
            fts_witness_detailes_txt, scnd_witness_tele_txt, thrd_witness_tele_txt;
    private BetterSpinner network_txt;

    private void FillPhoneDetails(String mobile_number) {
        try {
            if (mobile_number != null && mobile_number.length() >= 9) {
                // Takes the last seven characters as the local number and the two before them as
                // the network code, so "0501234567" gives telephone "1234567" and network "50".
                telephone_txt.setText(mobile_number.substring(mobile_number.length() - 7, mobile_number.length()));
                network_txt.setText(mobile_number.substring(mobile_number.length() - 9, mobile_number.length() - 7));
            } else if (mobile_number != null && mobile_number.length() >= 7) {
                telephone_txt.setText(mobile_number.substring(mobile_number.length() - 7, mobile_number.length()));
                network_txt.setText("50");
            } else {
                telephone_txt.setText("");
                network_txt.setText("50");
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void InitValidateListnener() {
        //implementation listener for betterspinner
        intro_txt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ValidateSubmitAvailabiltity();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        network_txt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ValidateSubmitAvailabiltity();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        agency_txt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ValidateSubmitAvailabiltity();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        department_txt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ValidateSubmitAvailabiltity();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        section_txt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ValidateSubmitAvailabiltity();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        place_complain_txt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ValidateSubmitAvailabiltity();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        submited_before.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Validation runs before the fields are switched on or off, so it reads the
                // switch's new checked state.
                ValidateSubmitAvailabiltity();
                // The asterisk marks the two fields as required only while the switch is on.
                if (isChecked) {
                    System.out.println("Switch is here . . . . .");
                    submited_to.setText(sub_to + " " + "*");
                    submited_when.setText(sub_when + " " + "*");
                    when_submited.setEnabled(true);
                    submited_to_txt.setEnabled(true);
                    when_submited_txt.setEnabled(true);
                } else {
                    // Turning the switch off restores the plain labels, black text and the default
                    // background, and disables the fields again.
                    System.out.println("Switch is here . . . . .11");
                    submited_to.setText(sub_to);
                    submited_when.setText(sub_when);
                    submited_when.setTextColor(Color.BLACK);
                    submited_to.setTextColor(Color.BLACK);
                    submited_to_txt.setBackgroundResource(R.drawable.roundedallsides_hares);
                    when_submited_txt.setBackgroundResource(R.drawable.roundedallsides_hares);
                    when_submited.setEnabled(false);
                    submited_to_txt.setEnabled(false);
                    when_submited_txt.setEnabled(false);
                }
            }
        });

        //implementation listener for edittexts
        last_name_txt.addTextChangedListener(this);
        fts_name_txt.addTextChangedListener(this);
        telephone_txt.addTextChangedListener(this);
        detailes_complain_txt.addTextChangedListener(this);
        fts_witness_name_txt.addTextChangedListener(this);
        last_name_st.addTextChangedListener(this);
        fts_witness_tele_txt.addTextChangedListener(this);

        fts_witness_detailes_txt.addTextChangedListener(this);
        fts_name_txt_nd.addTextChangedListener(this);
        last_name_txt_nd.addTextChangedListener(this);
        scnd_witness_tele_txt.addTextChangedListener(this);

        scnd_witness_detailes_txt.addTextChangedListener(this);
        fts_name_txt_rd.addTextChangedListener(this);

        place_detailes_txt.addTextChangedListener(this);

        submited_to_txt.addTextChangedListener(this);
        mail_txt.addTextChangedListener(this);
    }


    /**
     * Recomputes submit_valid and the submit button's look from the current form state. It is
     * called from every spinner, the switch and the registered text fields, so it must run on each
     * change. The button text is white when the form can be sent and white at alpha 0x50 when it
     * cannot.
     */
    public void ValidateSubmitAvailabiltity() {
        System.out.println("inside validate form 1");
        // Required fields are intro, first and last name, telephone, department, agency, section,
        // place, date and details. Email is optional but must pass isValidEmail when it is filled.
        if (intro_txt.getText().length() != 0 && fts_name_txt.getText().length() != 0
                && last_name_txt.getText().length() != 0 && telephone_txt.getText().length() != 0
                && (mail_txt.getText().toString().isEmpty() || Hares_NewReport.isValidEmail(mail_txt.getText().toString()))
                && department_txt.getText().length() != 0 && agency_txt.getText().length() != 0 && section_txt.getText().length() != 0
                && place_complain_txt.getText().length() != 0 && date_complaint_txt.getText().length() != 0
                && detailes_complain_txt.getText().length() != 0) {
            // With the switch on, the "submitted to" and "when" fields also become required.
            if (submited_before.isChecked()) {
                if (submited_to_txt.getText().length() != 0 && when_submited_txt.getText().length() != 0) {
                    // Each phone field that has text must be exactly seven characters. An empty
                    // witness phone is accepted, but the main telephone must still be filled.
                    if ((!telephone_txt.getText().toString().isEmpty() && telephone_txt.getText().toString().toCharArray().length != 7) || fts_name_txt.getText().length() == 0
                            || last_name_txt.getText().length() == 0 || telephone_txt.getText().length() == 0
                            || (!fts_witness_tele_txt.getText().toString().isEmpty() && fts_witness_tele_txt.getText().toString().toCharArray().length != 7)

                            || (!scnd_witness_tele_txt.getText().toString().isEmpty() && scnd_witness_tele_txt.getText().toString().toCharArray().length != 7)

                            || (!thrd_witness_tele_txt.getText().toString().isEmpty() && thrd_witness_tele_txt.getText().toString().toCharArray().length != 7)
                            || (!mail_txt.getText().toString().isEmpty() && !Hares_NewReport.isValidEmail(mail_txt.getText().toString()))) {
                        submit_valid = false;
                        System.out.println("inside validate form 3");
                        madinati_submit_btn.setTextColor(Color.parseColor("#50ffffff"));
                    } else {
                        System.out.println("inside validate form 4");
                        submit_valid = true;
                        madinati_submit_btn.setTextColor(Color.parseColor("#ffffff"));
                    }
                } else {
                    submit_valid = false;
                    System.out.println("inside validate form 2");
                    madinati_submit_btn.setTextColor(Color.parseColor("#50ffffff"));
                }
            } else {
                // These are the same phone, name and email checks as the switch-on branch, without
                // the extra two fields.
                if ((!telephone_txt.getText().toString().isEmpty() && telephone_txt.getText().toString().toCharArray().length != 7) || fts_name_txt.getText().length() == 0
                        || last_name_txt.getText().length() == 0 || telephone_txt.getText().length() == 0
                        || (!fts_witness_tele_txt.getText().toString().isEmpty() && fts_witness_tele_txt.getText().toString().toCharArray().length != 7)

                        || (!scnd_witness_tele_txt.getText().toString().isEmpty() && scnd_witness_tele_txt.getText().toString().toCharArray().length != 7)

                        || (!thrd_witness_tele_txt.getText().toString().isEmpty() && thrd_witness_tele_txt.getText().toString().toCharArray().length != 7)
                        || (!mail_txt.getText().toString().isEmpty() && !Hares_NewReport.isValidEmail(mail_txt.getText().toString()))) {

                    submit_valid = false;
                    System.out.println("inside validate form 3");
                    madinati_submit_btn.setTextColor(Color.parseColor("#50ffffff"));
                } else {
                    System.out.println("inside validate form 4");
                    submit_valid = true;
                    madinati_submit_btn.setTextColor(Color.parseColor("#ffffff"));
                }
            }
        } else {
            submit_valid = false;
            System.out.println("inside validate form 2");
            madinati_submit_btn.setTextColor(Color.parseColor("#50ffffff"));
        }
    }


    @Override
    public void onSuccess() {
        // createnode is set after the try block, so even a failed create moves the next call into
        // the logout branch.
        if (createnode == false) {
            try {


                alharesModel.create(
                        (title_txt.getText().toString()), "alhares_complaint", (fts_name_txt.getText().toString() + " " + last_name_txt.getText().toString()), (mail_txt.getText().toString()),
                        ("0097" + network_txt.getText().toString() + telephone_txt.getText().toString()), agency_txt.getText().toString(),
                        department_txt.getText().toString(), section_txt.getText().toString(), ("" + ch),
                        submited_to_txt.getText().toString(), place_complain_txt.getText().toString(), place_detailes_txt.getText().toString(),
                        detailes_complain_txt.getText().toString(),
                        (fts_witness_name_txt.getText().toString() + " " + last_name_st.getText().toString()), (network_txt_st.getText().toString() + fts_witness_tele_txt.getText().toString()),
                        fts_witness_detailes_txt.getText().toString(),
                        (fts_name_txt_nd.getText().toString() + " " + last_name_txt_nd.getText().toString()), (network_txt_nd.getText().toString() + scnd_witness_tele_txt.getText().toString()),
                        scnd_witness_detailes_txt.getText().toString(),
                        (fts_name_txt_rd.getText().toString() + " " + last_name_txt_rd.getText().toString()), (network_txt_rd.getText().toString() + thrd_witness_tele_txt.getText().toString()),
                        thrd_witness_detailes_txt.getText().toString());
            } catch (Exception ex) {

                ex.printStackTrace();
            }
            createnode = true;
        } else {
            alharesModel.logout();
            //hide progressbar
            if (loadingDialog.isShowing()) {
                // The dismiss is posted to the UI thread because this callback may arrive on
                // another thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                    }
                });
                clearDate();
                PopUp.uiShowError_Portraite(getActivity(), getResources().getString(R.string.thankyou),
                        getResources().getString(R.string.Submit_Done));
                // isSubmit records that the flow reached the thank-you popup.
                isSubmit = true;

            }
        }
    }

    @Override
    public void onFailure(String error) {
        // The error popup only appears while the loading dialog is showing.
        if (loadingDialog.isShowing()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                }
            });
            // The "side" intent extra picks the popup orientation. When the extra is missing it
            // defaults to 0, which means the normal landscape popup.
            int side = getActivity().getIntent().getIntExtra("side", 0);
            if (side == 0)
                PopUp.uiShowError_Landscape(getActivity(), "", "");
            else
                PopUp.uiShowError_LandscapeReverse(getActivity(), "", "");
        }
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        if (b) {
            {
                if (view instanceof EditText) {
                    System.out.println("EditText");
                    try {
                        // Scrolls so that the bottom of the focused field plus an extra margin is
                        // in view, keeping it above the keyboard. A failed scroll is only logged.
                        haresScroll.smoothScrollTo((int) view.getX(), view.getBottom() + AnimationUtils.pxFromDp(50, 100));

                    } catch (
                            Exception ex
                            ) {
                        ex.printStackTrace();
                    }
                } else {
                    System.out.println("Not EditText");
                }
            }
        }
    }

    @Override
    public void onKeyboardShown(int i) {
        System.out.println("KeyBoard shown 1");
        // The footer is hidden while the keyboard is up so it does not cover the fields.
        footer_relative.setVisibility(View.GONE);
    }

    @Override
    public void onKeyboardClosed() {
        System.out.println("KeyBoard hidden 1");
        // The footer comes back once the keyboard closes.
        footer_relative.setVisibility(View.VISIBLE);
    }
//Edittext Interface

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Validation reads many views, and an exception during typing is logged instead of ending
        // the screen.
        try {
            ValidateSubmitAvailabiltity();
        } catch (Exception eex) {
            eex.printStackTrace();
        }
    }

}
