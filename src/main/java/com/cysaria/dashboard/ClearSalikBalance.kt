/*
 * Sets salikBalance on the given dashboard state builder to null, clearing it.
 */
package com.cysaria.dashboard

internal object ClearSalikBalance : (DashboardState.Builder) -> Unit {
    override fun invoke(builder: DashboardState.Builder) {
        builder.salikBalance = null
    }
}
