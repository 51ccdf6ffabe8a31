/*
 * Blanks plateCode and plateNumber on the builder with empty strings, not null.
 */
package com.cysaria.dashboard

internal object ClearPlateDetails : (DashboardState.Builder) -> Unit {
    override fun invoke(builder: DashboardState.Builder) {
        builder.plateCode = ""
        builder.plateNumber = ""
    }
}
