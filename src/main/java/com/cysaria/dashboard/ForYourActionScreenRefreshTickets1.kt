/*
 * Refresh action that asks the dashboard view model to reload active tickets.
 */
package com.cysaria.dashboard

private data class ForYourActionScreenRefreshTickets1(val viewModel: DashboardViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.getActiveTickets()
    }

}
