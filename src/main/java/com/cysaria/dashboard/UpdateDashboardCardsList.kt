/*
 * Sets the loaded flag on every dashboard card whose action type matches the given key.
 */
package com.cysaria.dashboard

import com.cysaria.common.cards.CardData
import com.cysaria.common.events.DashboardActionType

internal class UpdateDashboardCardsList(
    private val key: DashboardActionType,
    private val value: Boolean,
) : (DashboardState.Builder) -> Unit {
    override fun invoke(state: DashboardState.Builder) {
        // If the list is null, nothing happens; the matching cards are changed in place, and a key
        // with no match changes nothing.
        state.myDashboardList?.filter { it.actionType == key }?.forEach { card: CardData ->
            card.isDataLoaded = value
        }
    }
}
