/*
 * State update that sets the remote error sheet flag on the builder to null.
 */
package com.cysaria.dashboard

import com.cysaria.dashboard.DashboardState.Builder

internal object ResetRemoteErrorStateUpdate : Function1<Builder, Unit> {
    override fun invoke(builder: Builder) {
        builder.isRemoteErrorSheetVisible = null
    }
}
