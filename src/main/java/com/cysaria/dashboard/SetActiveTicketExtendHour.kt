/*
 * Copies the string given at construction into the builder's activeTicketExtendHour, unchanged.
 */
package com.cysaria.dashboard

internal class SetActiveTicketExtendHour(private val value: String) : (DashboardState.Builder) -> Unit {
    override fun invoke(builder: DashboardState.Builder) {
        builder.activeTicketExtendHour = value
    }
}
