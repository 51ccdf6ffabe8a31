/*
 * Singleton handler that accepts any VLDLEvents value and discards it.
 */
package com.cysaria.vldl.renewVehicleLicense.guest

import com.cysaria.common.events.VLDLEvents

internal object IgnoreVLDLEventAction : (VLDLEvents) -> Unit {
    override fun invoke(event: VLDLEvents) = Unit
}
