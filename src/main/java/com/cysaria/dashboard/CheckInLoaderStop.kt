/*
 * Turns the loader off on a dashboard state builder after check-in finishes.
 */
package com.cysaria.dashboard

internal object CheckInLoaderStop : (DashboardState.Builder) -> Unit {
    override fun invoke(state: DashboardState.Builder) {
        state.loader = false
    }
}
