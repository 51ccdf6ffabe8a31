/*
 * Sets the builder's dlExpireDate to null, clearing that dashboard value.
 */
package com.cysaria.dashboard

internal object ClearDlExpireDate : (DashboardState.Builder) -> Unit {
    override fun invoke(builder: DashboardState.Builder) {
        builder.dlExpireDate = null
    }
}
