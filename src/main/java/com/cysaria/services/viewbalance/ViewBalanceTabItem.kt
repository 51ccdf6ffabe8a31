/*
 * Defines the two view balance tabs, each carrying the string resource id of its title.
 */
package com.cysaria.services.viewbalance

import com.cysaria.services.R

sealed class ViewBalanceTabItem(var title: Int) {
    object PlateNumber : ViewBalanceTabItem(R.string.recharge_vehicle_tab_title)
    object SalikAccount : ViewBalanceTabItem(R.string.recharge_account_tab_title)
}
