/*
 * A click callback that reports a tile tap as a ComponentChangedEvent, carrying the bound service
 * type's name.
 */
package com.cysaria.dashboard.moredashbord

import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.MoreDashboardEventsKeys
import com.cysaria.dashboard.data.MoreDashboardService

private class ServiceTileClickAction(
    private val isError : Boolean,
    private val events: (CommonEvent) -> Unit,
    private val service: MoreDashboardService
) : () -> Unit {
    override fun invoke() {
        // isError is fixed at construction and picks the key: OnClickErrorMyDashboardTile when
        // true, otherwise OnClickMyDashboardTile; the type name sent is identical.
        if(isError){
            events.invoke(
                CommonEvent.ComponentChangedEvent(
                    MoreDashboardEventsKeys.OnClickErrorMyDashboardTile.name,
                    service.type.name
                )
            )
        }else {
            events.invoke(
                CommonEvent.ComponentChangedEvent(
                    MoreDashboardEventsKeys.OnClickMyDashboardTile.name,
                    service.type.name
                )
            )
        }
    }
}
