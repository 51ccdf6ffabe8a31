/*
 * Forwards each CommonEvent passed to this function object to the bound receiver's
 * handleCommonStateEvents, supplying arity, owner class, name and signature metadata to
 * FunctionReferenceImpl.
 */
package com.cysaria.parking.searchParking

import com.cysaria.common.events.CommonEvent
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to SearchParkingViewModel::handleCommonStateEvents
internal class SearchParkingEventHandler(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        SearchParkingViewModel::class.java,
        "handleCommonStateEvents",
        "handleCommonStateEvents(Lcom/cysaria/common/events/CommonEvent;)V",
        0
    ),
    (CommonEvent) -> Unit {
    /**
     * The bound receiver must be a SearchParkingViewModel, or this cast throws ClassCastException
     * on invoke.
     */
    override fun invoke(p0: CommonEvent) {
        (boundReceiver as SearchParkingViewModel).handleCommonStateEvents(p0)
    }
}
