/*
 * State update that sets an empty error message and shows the remote error sheet.
 */
package com.cysaria.dashboard

import com.cysaria.dashboard.DashboardState.Builder

internal object ErrorStateUpdate : Function1<Builder, Unit> {
    override fun invoke(builder: Builder) {
        builder.errorApi = ""
        builder.isError = true
        builder.isRemoteErrorSheetVisible = true
    }
}
