/*
 * Defines the two tabs of the link-account screen, each carrying the string resource id of its
 * title.
 */
package com.cysaria.services.linkaccount

import com.cysaria.services.R

sealed class LinkAccountTabItem(var title: Int) {
    object PlateNumber : LinkAccountTabItem(R.string.link_salik_account_vehicle_plate_number_lable)
    object SalikAccount : LinkAccountTabItem(R.string.link_salik_account_salik_account_no_lable)
}
