/*
 * Turns the loader off on a dashboard state builder after a failed check-out.
 */
package com.cysaria.dashboard

internal object CheckOutFailureLoaderStop : (DashboardState.Builder) -> Unit {
    override fun invoke(state: DashboardState.Builder) {
        state.loader = false
    }
}
