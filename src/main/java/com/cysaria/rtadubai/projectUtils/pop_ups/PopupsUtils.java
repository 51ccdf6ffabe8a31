/*
 * Shows one app-wide alert dialog at a time, kept in a single static field that both methods
 * share. showAlertDialog builds, styles and shows a new dialog only when none is visible, and
 * hideAlertDialog dismisses the current one. A button is added only when its label is given, and a
 * button with no listener simply dismisses the dialog.
 */
package com.cysaria.rtadubai.projectUtils.pop_ups;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.TextView;

import com.cysaria.rtadubai.projectUtils.Utils.Fonts;

public class PopupsUtils {

    private static  AlertDialog alertDialog = null;

    public static void showAlertDialog(final Context context, String message, String datPositiveButton, DialogInterface.OnClickListener positiveButtonClickListener,String datNetiveButton , DialogInterface.OnClickListener negativeButtonClickListener) {
        // While a dialog is on screen, further calls do nothing, so a second message is dropped
        // rather than queued.
        if(alertDialog == null || (alertDialog!=null && ! alertDialog.isShowing())) {

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(message);
            // A null label leaves that button out altogether, so passing null for both labels
            // gives a dialog with no buttons.
            if (null != datPositiveButton) {

                if (positiveButtonClickListener != null) {
                    builder.setPositiveButton(datPositiveButton, positiveButtonClickListener);
                } else if (positiveButtonClickListener == null) {
                     builder.setPositiveButton(datPositiveButton, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // The field still holds this dialog when the button is clicked,
                            // because a new one is built only once this one stops showing.
                            alertDialog.dismiss();
                        }
                    });
                }
            }
            if(null != datNetiveButton){

                if(negativeButtonClickListener != null){
                    builder.setNegativeButton(datNetiveButton, negativeButtonClickListener);

                }else if(negativeButtonClickListener == null){
                    builder.setNegativeButton(datNetiveButton, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            alertDialog.dismiss();
                        }
                    });
                }

            }



            // The field must be set before show, because the show listener reads the buttons
            // through it.
            alertDialog = builder.create();

            alertDialog.setOnShowListener( new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface arg0) {
                    // getButton returns null for a button that was never set, so each button is
                    // styled only if it exists.
                    if (alertDialog.getButton(AlertDialog.BUTTON_POSITIVE) != null) {
                        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#ee0000"));
                        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTypeface(Fonts.getTypeFace(context, "metanormal"));
                    }

                    if (alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE) != null) {
                        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#ee0000"));
                        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTypeface(Fonts.getTypeFace(context, "metanormal"));
                    }
                }
            });

            // Back presses and outside taps are ignored, so the dialog closes only through a
            // button or hideAlertDialog, and only hideAlertDialog when there are no buttons.
            alertDialog.setCancelable(false);
            try {
                alertDialog.show();
                // The message view is looked up after show because the dialog's views exist only
                // once it has been shown; any exception here or in show is swallowed.
                TextView textView = (TextView) alertDialog.findViewById(android.R.id.message);
                textView.setTypeface(Fonts.getTypeFace(context, "metanormal"));

            }catch ( Exception e){
            }
        }
    }

    /**
     * The field keeps the dismissed dialog, and showAlertDialog treats a non-showing dialog the
     * same as none.
     */
    public static void hideAlertDialog(){
        if(alertDialog!=null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

}
