/*
 * Shows a title-less dialog whose title, message and button labels come from string arguments
 * stored in the fragment's arguments bundle. A caller creates it with newInstance, fills the
 * bundle through addArgument, and then shows it. When the view is built, onCreateView reads each
 * key it finds. It then picks one of two layouts: a lone ok label, or a positive/negative button
 * pair. The click handler is empty, so buttons here do nothing unless the layout sets a handler.
 */
package com.cysaria.rtadubai.loginAndRegistration.otpPopUps;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;

public class OTPSuccessDialogPopup extends DialogFragment implements View.OnClickListener {
    private static final String TAG = "DialogPopup";

  /**
   * Keys are written with toString, which gives the constant's name. The bundle key is therefore
   * exactly "Title", "Description" and so on, and renaming a constant changes the stored key.
   */
  enum ArgumentsKeys {Title, Description, PositiveButton, NegativeButton};

    Bundle args;
    private String mParam1;
    private String mParam2;





    public OTPSuccessDialogPopup() {
        // Required empty public constructor
    }


    /**
     * The new fragment has no arguments. Nothing is read until onCreateView, so addArgument calls
     * are only picked up if made before the view is created.
     */
    public static OTPSuccessDialogPopup newInstance() {
        return new OTPSuccessDialogPopup();
    }

    /**
     * Stores the text under the enum's name in a lazily created bundle and sets it as the fragment
     * arguments. Calling it twice with the same key keeps only the later value.
     */
    public void addArgument (ArgumentsKeys argumentKey, String value){
        if (args == null){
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
        // The layout holds a title, a message, a single ok label and a positive/negative pair.
        // Which button views show is decided below.
        View view = inflater.inflate(R.layout.dialog_popup, container, false);

        CustomFontTextView title_textView = (CustomFontTextView) view.findViewById(R.id.title);
        CustomFontTextView message_text = (CustomFontTextView) view.findViewById(R.id.message_text);

        CustomFontTextView ok = (CustomFontTextView) view.findViewById(R.id.ok);
        CustomFontTextView positive_button = (CustomFontTextView) view.findViewById(R.id.positive_button);
        CustomFontTextView negative_button = (CustomFontTextView) view.findViewById(R.id.negative_button);

        // If no argument was ever added, no text or visibility is changed, and the layout's own
        // defaults are shown.
        if (getArguments() != null) {

            if (getArguments().containsKey(ArgumentsKeys.Title.toString())) {
                String title = getArguments().getString(ArgumentsKeys.Title.toString());

                title_textView.setText(title);
            }

            if (getArguments().containsKey(ArgumentsKeys.Description.toString())) {
                String description = getArguments().getString(ArgumentsKeys.Description.toString());

                message_text.setText(description);

            }

            // Only a PositiveButton key with no NegativeButton key gives the lone ok label.
            // Positive plus Negative gives the pair. Negative alone also gives the pair, and so
            // does having neither key (for example only a Title).
            if (getArguments().containsKey(ArgumentsKeys.PositiveButton.toString()) && !getArguments().containsKey(ArgumentsKeys.NegativeButton.toString())) {

                // In this mode the ok label keeps its layout text; the PositiveButton value only
                // selects the mode and is never displayed.
                ok.setVisibility(View.VISIBLE);
                positive_button.setVisibility(View.GONE);
                negative_button.setVisibility(View.GONE);


            } else {
                ok.setVisibility(View.GONE);
                positive_button.setVisibility(View.VISIBLE);
                negative_button.setVisibility(View.VISIBLE);

                // In the pair mode each button keeps its layout text unless its own key is
                // present.
                if (getArguments().containsKey(ArgumentsKeys.PositiveButton.toString())) {
                    String positiveButton = getArguments().getString(ArgumentsKeys.PositiveButton.toString());

                    positive_button.setText(positiveButton);
                }

                if (getArguments().containsKey(ArgumentsKeys.NegativeButton.toString())) {
                    String negativeButton = getArguments().getString(ArgumentsKeys.NegativeButton.toString());

                    negative_button.setText(negativeButton);
                }


            }
        }

        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // The title feature must be requested before content is set on the window. DialogFragment
        // sets the content after onCreateDialog returns, which is why this works here.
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

}
