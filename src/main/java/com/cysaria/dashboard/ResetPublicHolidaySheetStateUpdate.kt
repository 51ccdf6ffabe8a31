/*
 * State update that sets the public holiday sheet flag on the builder to null.
 */
package com.cysaria.dashboard

import com.cysaria.dashboard.DashboardState.Builder

internal object ResetPublicHolidaySheetStateUpdate : Function1<Builder, Unit> {
    override fun invoke(builder: Builder) {
        builder.isVisiblePublicHolidaySheet = null
    }
}
