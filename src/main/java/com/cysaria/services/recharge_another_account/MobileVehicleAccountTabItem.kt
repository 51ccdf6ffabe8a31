/*
 * Two tab singletons, each holding the string resource id used as its title.
 */
package com.cysaria.services.recharge_another_account

import com.cysaria.common.R

/**
 * Because title is a var on shared objects, reassigning it changes every use.
 */
sealed class MobileVehicleAccountTabItem(var title: Int) {
    object CardEVoucher: MobileVehicleAccountTabItem(R.string.common_online_voucher_tab)
    object OnlinePayment: MobileVehicleAccountTabItem(R.string.common_online_payment_tab)
}
