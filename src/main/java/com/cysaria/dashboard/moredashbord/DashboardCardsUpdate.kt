/*
 * Sets isDataLoaded on every service card of the given type during a state build; the cards are
 * changed in place, so the filtered list itself is discarded, and nothing happens while services
 * is null.
 */
package com.cysaria.dashboard.moredashbord

import com.cysaria.dashboard.data.MoreServiceType

class DashboardCardsUpdate(
    private val key: MoreServiceType,
    private val value: Boolean
) : (MoreDashboardState.Builder) -> Unit {

    override fun invoke(builder: MoreDashboardState.Builder) {
        builder.run {
            services?.filter { service -> service.type == key }
                ?.onEach { item ->
                    item.isDataLoaded = value
                }
        }
    }
}
