/*
 * Singleton handler that accepts any CommonEvent and discards it.
 */
package com.cysaria.vldl.renewVehicleLicense.guest

import com.cysaria.common.events.CommonEvent

internal object IgnoreCommonEventAction : (CommonEvent) -> Unit {
    override fun invoke(event: CommonEvent) = Unit
}
