/*
 * Offers two tabs as singleton objects, each holding a string resource id; title is a var and is
 * shared by every user of the object.
 */
package com.cysaria.services.recharge

import com.cysaria.common.R

sealed class RechargeAccountTabItem(var title: Int) {
    object PlateNumber : RechargeAccountTabItem(R.string.common_online_payment_tab)
    object SalikAccount : RechargeAccountTabItem(R.string.common_online_voucher_tab)
}
