/*
 * Sets fineBalance on the given dashboard state builder to null, clearing it.
 */
package com.cysaria.dashboard

internal object ClearFineBalance : (DashboardState.Builder) -> Unit {
    override fun invoke(builder: DashboardState.Builder) {
        builder.fineBalance = null
    }
}
