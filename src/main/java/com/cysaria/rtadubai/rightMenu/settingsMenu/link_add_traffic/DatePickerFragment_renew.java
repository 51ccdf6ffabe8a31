package com.cysaria.rtadubai.rightMenu.settingsMenu.link_add_traffic;

import com.cysaria.rtadubai.projectUtils.pop_ups.DatePickerFragment;

/**
 * The renewal screens' date picker: the app's DatePickerFragment (today's date first, the picked date to the listener
 * set with setListener).
 */
public class DatePickerFragment_renew extends DatePickerFragment {

    public static DatePickerFragment_renew newInstance() {
        return new DatePickerFragment_renew();
    }
}
