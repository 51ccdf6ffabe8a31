/*
 * Shows a title-less dialog built from string arguments and optional click listeners set by the
 * caller before it is shown. addArgument fills the arguments bundle, and the add*ClickListener
 * methods store listeners in fields. onCreateView then reads both: it sets the texts, picks either
 * a lone ok label or a positive/negative pair, and attaches whichever listeners are non-null. For
 * Russian, the positive label is shrunk when it matches the e-mail string. Nothing here dismisses
 * the dialog, so that is left to the listeners.
 */
package com.cysaria.rtadubai.loginAndRegistration.otpPopUps;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;

public class OTPTimeOutDialogPopup extends DialogFragment implements View.OnClickListener {
    private static final String TAG = "DialogPopup";
    /**
     * These are read only in onCreateView. A listener set after the view exists is stored but not
     * attached.
     */
    private View.OnClickListener positive_listener;
    private View.OnClickListener negative_listener;
    private View.OnClickListener ok_listener;

    /**
     * The constant names are the bundle keys. OK can be stored, but no value is read for it, so
     * the ok label's text comes from the layout.
     */
    public enum ArgumentsKeys {Title, Description, PositiveButton, NegativeButton, OK}

    Bundle args;
    /**
     * These are null until onCreateView runs, and then they refer to the views of the current
     * inflation.
     */
    private CustomFontTextView positive_button, negative_button, ok;


    public OTPTimeOutDialogPopup() {
        // Required empty public constructor
    }


    public static OTPTimeOutDialogPopup newInstance() {
        return new OTPTimeOutDialogPopup();
    }

    /**
     * Each call writes into one lazily created bundle and sets it again as the arguments. A
     * repeated key keeps only the later value.
     */
    public void addArgument(ArgumentsKeys argumentKey, String value) {
        if (args == null) {
            args = new Bundle();
        }

        args.putString(argumentKey.toString(), value);
        setArguments(args);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_popup, container, false);

        CustomFontTextView title_textView = (CustomFontTextView) view.findViewById(R.id.title);
        CustomFontTextView message_text = (CustomFontTextView) view.findViewById(R.id.message_text);

        ok = (CustomFontTextView) view.findViewById(R.id.ok);
        positive_button = (CustomFontTextView) view.findViewById(R.id.positive_button);
        negative_button = (CustomFontTextView) view.findViewById(R.id.negative_button);

        if (getArguments() != null) {

            if (getArguments().containsKey(ArgumentsKeys.Title.toString())) {
                String title = getArguments().getString(ArgumentsKeys.Title.toString());

                title_textView.setText(title);
            }

            if (getArguments().containsKey(ArgumentsKeys.Description.toString())) {
                String description = getArguments().getString(ArgumentsKeys.Description.toString());

                message_text.setText(description);

            }

            // Either button key switches to the pair. The ok label appears only when neither is
            // present, for example with just Title and Description.
            if (!getArguments().containsKey(ArgumentsKeys.PositiveButton.toString()) && !getArguments().containsKey(ArgumentsKeys.NegativeButton.toString())) {

                ok.setVisibility(View.VISIBLE);
                positive_button.setVisibility(View.GONE);
                negative_button.setVisibility(View.GONE);


            } else {
                ok.setVisibility(View.GONE);
                positive_button.setVisibility(View.VISIBLE);
                negative_button.setVisibility(View.VISIBLE);

                if (getArguments().containsKey(ArgumentsKeys.PositiveButton.toString())) {
                    String positiveButton = getArguments().getString(ArgumentsKeys.PositiveButton.toString());


                    // Shrink the e-mail button label for the Russian locale
                    if (positiveButton.equalsIgnoreCase(getString(R.string.email_cap)) && RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")) {
                        if (RTA.isTablet()) {
                            positive_button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        } else {
                            positive_button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
                        }

                    }
                    positive_button.setText(positiveButton);


                }

                if (getArguments().containsKey(ArgumentsKeys.NegativeButton.toString())) {
                    String negativeButton = getArguments().getString(ArgumentsKeys.NegativeButton.toString());

                    negative_button.setText(negativeButton);

                }


            }
        } else {
            // With no arguments, texts and visibility keep their layout defaults, but the
            // listeners below are still attached.
            Log.i("otp", "null");
        }

        // Each listener is attached independently. A null listener leaves that view without a
        // handler from this class, even if the view is visible.
        if (positive_listener != null) {
            positive_button.setOnClickListener(positive_listener);

        }
        if (negative_listener != null) {
            negative_button.setOnClickListener(negative_listener);

        }
        if (ok_listener != null) {
            ok.setOnClickListener(ok_listener);

        }
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // The title feature is requested before DialogFragment sets the content, which happens
        // after this method returns.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onDetach() {
        super.onDetach();


    }

    @Override
    public void onClick(View v) {

    }

    /**
     * All three setters only store the listener. Call them before the dialog is shown so that
     * onCreateView can attach it.
     */
    public void addPositiveClickListener(View.OnClickListener onClickListener) {
        this.positive_listener = onClickListener;

    }

    public void addNegativeClickListener(View.OnClickListener onClickListener) {
        this.negative_listener = onClickListener;

    }

    public void addOkClickListener(View.OnClickListener onClickListener) {
        this.ok_listener = onClickListener;


    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

    }
}
