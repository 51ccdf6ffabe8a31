/*
 * Builder update that leaves every check-in state field unchanged.
 */
package com.cysaria.dashboard

internal object CheckInNoOpUpdate : (DashboardState.Builder) -> Unit {
    override fun invoke(state: DashboardState.Builder) = Unit
}
