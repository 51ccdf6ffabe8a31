/*
 * State update that copies the given navigation coordinates into the dashboard state builder.
 */
package com.cysaria.dashboard

import com.cysaria.dashboard.DashboardState.Builder
import com.cysaria.dashboard.data.NavigationCoordinates

internal class NavigationCoordinatesUpdate(
    private val coordinates: NavigationCoordinates
) : Function1<Builder, Unit> {
    override fun invoke(builder: Builder) {
        builder.navigationCoordinates = coordinates
    }
}
