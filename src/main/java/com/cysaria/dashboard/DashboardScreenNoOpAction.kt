/*
 * Stateless callback that does nothing, for dashboard slots that require an action.
 */
package com.cysaria.dashboard

internal object DashboardScreenNoOpAction : () -> Unit {
    override fun invoke() {
    }
}
