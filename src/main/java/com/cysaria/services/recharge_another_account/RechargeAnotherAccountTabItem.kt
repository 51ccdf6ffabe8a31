/*
 * Two tabs, one for account number and one for mobile vehicle plate number.
 */
package com.cysaria.services.recharge_another_account

import com.cysaria.services.R

/**
 * Each title is a string resource id that must be resolved before display.
 */
sealed class RechargeAnotherAccountTabItem(var title: Int) {
    object AccountNo: RechargeAnotherAccountTabItem(R.string.recharge_account_tab_title)
    object MobileVehiclePlateNo: RechargeAnotherAccountTabItem(R.string.recharge_vehicle_tab_title)
}
