/*
 * Event callback that ignores the CommonEvent it receives and does nothing.
 */
package com.cysaria.parking.searchParking

import com.cysaria.common.events.CommonEvent

internal object ParkingServicesLayoutEventHandler : Function1<CommonEvent, Unit> {

    override fun invoke(it: CommonEvent) {
    }

}
