/*
 * Defines the two pager tabs for choosing a plate, owned or reserved plates and random plates,
 * each with a string resource title.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps.chooseplate

import androidx.annotation.StringRes
import com.cysaria.vldl.R

sealed class ChoosePlateTabItem(@StringRes var title: Int) {
    object OwnedReserved : ChoosePlateTabItem(R.string.vr_choose_plate_owned_tab_title)
    object Random : ChoosePlateTabItem(R.string.vr_choose_plate_random_tab_title)
}
