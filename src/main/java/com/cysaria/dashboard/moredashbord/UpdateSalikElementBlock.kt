/*
 * Given a MoreDashboardState.Builder, copies its Salik balance, account id and link status onto
 * every SALIK service entry, picking the button label, menu and description from whether the
 * account is linked.
 */
package com.cysaria.dashboard.moredashbord

import com.cysaria.common.R
import com.cysaria.dashboard.data.MoreServiceType

internal object UpdateSalikElementBlock : (MoreDashboardState.Builder) -> Unit {
    override fun invoke(builder: MoreDashboardState.Builder) {
        // A null services list skips the whole update.
        builder.services?.filter { it.type == MoreServiceType.SALIK }?.forEach {
            it.balanceValue = builder.salikBalance
            it.isDataLoaded = true
            it.idValue = builder.accountSalikId
            // isLinkedToSalik is nullable, and null counts as unlinked, so the card offers Link.
            it.buttonText = if (builder.isLinkedToSalik == true) {
                R.string.common_recharge
            } else {
                R.string.common_link
            }
            // Hidden only when the balance string is exactly "0"; a null balance still shows the
            // button.
            it.isButtonVisible = builder.salikBalance != "0"
            // The card's menu (the linked account's quick actions) opens once a Salik account is linked.
            it.showDeLink = builder.isLinkedToSalik == true
            it.description = if (builder.isLinkedToSalik == true) {
                null
            } else {
                R.string.common_link_traffic_file_salik_text
            }
        }
    }
}
