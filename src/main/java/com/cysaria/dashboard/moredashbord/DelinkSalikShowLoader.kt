/*
 * Builder step that turns the loading indicator on; DelinkSalikHideLoader reverses it.
 */
package com.cysaria.dashboard.moredashbord

internal data object DelinkSalikShowLoader : (MoreDashboardState.Builder) -> Unit {
    override fun invoke(builder: MoreDashboardState.Builder) {
        with(builder) {
            loader = true
        }
    }

}
