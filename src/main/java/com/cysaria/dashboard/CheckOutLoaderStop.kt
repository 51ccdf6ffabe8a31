/*
 * Turns the loader off on a dashboard state builder after check-out finishes.
 */
package com.cysaria.dashboard

internal object CheckOutLoaderStop : (DashboardState.Builder) -> Unit {
    override fun invoke(state: DashboardState.Builder) {
        state.loader = false
    }
}
