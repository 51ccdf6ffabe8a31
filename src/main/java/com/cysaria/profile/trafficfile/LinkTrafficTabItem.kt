/*
 * Defines the two tabs, by license number and by plate number, each carrying a string resource id
 * for its title.
 */
package com.cysaria.profile.trafficfile

import com.cysaria.common.R

sealed class LinkTrafficTabItem(var title: Int) {
    object LicenseNumber : LinkTrafficTabItem(R.string.tfn_tab_by_license_number)
    object PlateNumber : LinkTrafficTabItem(R.string.tfn_tab_by_plate_number)
}
