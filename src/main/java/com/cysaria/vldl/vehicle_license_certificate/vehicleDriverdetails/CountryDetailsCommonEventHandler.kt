/*
 * A (CommonEvent) -> Unit callback that receives any event and ignores it.
 */
package com.cysaria.vldl.vehicle_license_certificate.vehicleDriverdetails

import com.cysaria.common.events.CommonEvent

private object CountryDetailsCommonEventHandler : (CommonEvent) -> Unit {
    override fun invoke(event: CommonEvent) {}
}
