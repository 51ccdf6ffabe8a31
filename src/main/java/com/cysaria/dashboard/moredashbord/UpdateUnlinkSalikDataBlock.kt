/*
 * Resets every SALIK service entry to the unlinked look: it clears the balance and id, hides the
 * menu and shows the Link button with the link prompt.
 */
package com.cysaria.dashboard.moredashbord

import com.cysaria.common.R
import com.cysaria.dashboard.data.MoreServiceType

internal object UpdateUnlinkSalikDataBlock : (MoreDashboardState.Builder) -> Unit {
    override fun invoke(builder: MoreDashboardState.Builder) {
        // A null services list leaves the builder unchanged.
        builder.services?.filter { it.type == MoreServiceType.SALIK }?.forEach {
            it.balanceValue = null
            it.idValue = null
            it.isDataLoaded = true
            it.showDeLink = false
            it.buttonText = R.string.common_link
            it.description = R.string.common_link_traffic_file_salik_text
        }
    }
}
