/*
 * A CommonEvent callback that ignores every event passed to it.
 */
package com.cysaria.parking.common

import com.cysaria.common.events.CommonEvent

private object ExtendParkingBottomSheetEventHandler : (CommonEvent) -> Unit {
    override fun invoke(ignored: CommonEvent) = Unit
}
