/*
 * Models the two plate design tabs as a closed set of singletons, each carrying the string
 * resource id of its title.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.choosePlateDesign

import androidx.annotation.StringRes
import com.cysaria.common.R

sealed class ChoosePlateDesignTabsType(
    @StringRes val title: Int,
) {

    object NewPlateDesignTab : ChoosePlateDesignTabsType(R.string.common_new)

    object OwnedOrReservedPlateDesignTab : ChoosePlateDesignTabsType(R.string.pr_owned_reserved_tab_title)
}
