/*
 * Builder step that turns the loading indicator off on each delink result.
 */
package com.cysaria.dashboard.moredashbord

internal data object DelinkSalikHideLoader : (MoreDashboardState.Builder) -> Unit {
    override fun invoke(builder: MoreDashboardState.Builder) {
        with(builder) {
            loader = false
        }
    }

}
