/*
 * A singleton handler that ignores every CommonEvent it receives.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.documentsUpload

import com.cysaria.common.events.CommonEvent

private object PodEventHandler : (CommonEvent) -> Unit {
    override fun invoke(it: CommonEvent) = Unit
}
