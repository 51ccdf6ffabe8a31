/*
 * Sets vlExpireDate on the given dashboard state builder to null, clearing it.
 */
package com.cysaria.dashboard

internal object ClearVlExpireDate : (DashboardState.Builder) -> Unit {
    override fun invoke(builder: DashboardState.Builder) {
        builder.vlExpireDate = null
    }
}
