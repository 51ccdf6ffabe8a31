/*
 * A do-nothing event handler that accepts any CommonEvent and ignores it.
 */
package com.cysaria.vldl.changeVehicleOwnership.buyerInformation

import com.cysaria.common.events.CommonEvent

private object CountryDetailsGrayCodeNoOpEventHandler1 : (CommonEvent) -> Unit {
    override fun invoke(value: CommonEvent) = Unit
}
