package com.cysaria.dashboard

import com.cysaria.dashboard.DashboardState.Builder
import kotlin.jvm.functions.Function1

internal object ResetPublicHolidaySheetStateUpdate : Function1<Builder, Unit> {
    override fun invoke(builder: Builder) {
        // Null clears the public holiday sheet state so it stays hidden.
        builder.isVisiblePublicHolidaySheet = null
    }
}
