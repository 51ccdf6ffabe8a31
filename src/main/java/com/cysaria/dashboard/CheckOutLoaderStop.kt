package com.cysaria.dashboard

/**
 * Clears the loader once check-out completes successfully.
 */
private object CheckOutLoaderStop : (DashboardState.Builder) -> Unit {
    override fun invoke(state: DashboardState.Builder) {
        state.loader = false
    }
}
