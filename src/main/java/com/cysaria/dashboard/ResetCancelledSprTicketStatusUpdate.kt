/*
 * State update that sets the cancelled SPR sheet flag on the builder to null.
 */
package com.cysaria.dashboard

import com.cysaria.dashboard.DashboardState.Builder

internal object ResetCancelledSprTicketStatusUpdate : Function1<Builder, Unit> {
    override fun invoke(builder: Builder) {
        builder.isVisibleCancelledSprSheet = null
    }
}
