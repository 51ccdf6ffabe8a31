package com.cysaria.rtadubai.rightMenu.settingsMenu.link_add_traffic;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import java.util.Calendar;

/**
 * A date picker dialog that opens on today's date and hands the picked date to the listener set with
 * setListener (months counted from 0, as DatePicker gives them).
 */
public class DatePickerFragment_renew extends DialogFragment {

    private DatePickerDialog.OnDateSetListener listener;

    public static DatePickerFragment_renew newInstance() {
        return new DatePickerFragment_renew();
    }

    public void setListener(DatePickerDialog.OnDateSetListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar today = Calendar.getInstance();
        return new DatePickerDialog(getActivity(), listener, today.get(Calendar.YEAR), today.get(Calendar.MONTH),
                today.get(Calendar.DAY_OF_MONTH));
    }
}
