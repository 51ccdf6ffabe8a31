/*
 * Replaces each ticket equal to the selected one with a copy whose autoRenewal is false; a null
 * list stays null.
 */
package com.cysaria.dashboard

internal object AutoRenewalReplaceSelected : (DashboardState.Builder) -> Unit {
    override fun invoke(builder: DashboardState.Builder) {
        val autoTicketList = builder.activeTicketList?.map {
            if (it == builder.selectedActiveTicket) {
                it.copy(autoRenewal = false)
            } else {
                it
            }
        }
        builder.activeTicketList = autoTicketList
    }
}
