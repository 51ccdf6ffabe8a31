/*
 * Accepts any CommonEvent and discards it, as a shared no-op handler instance.
 */
package com.cysaria.vldl.changeVehicleOwnership.buyerInformation

import com.cysaria.common.events.CommonEvent

private object CountryDetailsGrayCodeNoOpEventHandler2 : (CommonEvent) -> Unit {
    override fun invoke(value: CommonEvent) = Unit
}
