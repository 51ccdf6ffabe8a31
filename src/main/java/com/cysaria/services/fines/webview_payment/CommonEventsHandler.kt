/*
 * Wraps a PayFineEpayViewModel as a one-argument function of CommonEvent. Anything that invokes it
 * with an event forwards that event to the view model's handleCommonEvents.
 */
package com.cysaria.services.fines.webview_payment

import com.cysaria.common.events.CommonEvent
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class CommonEventsHandler(viewModel: PayFineEpayViewModel)
    : FunctionReferenceImpl(1,viewModel,PayFineEpayViewModel::class.java,"handleCommonEvents","handleCommonEvents(Lcom/cysaria/common/events/CommonEvent;)V",0), Function1<CommonEvent,Unit>{
    override fun invoke(event: CommonEvent) {
       (this.receiver as PayFineEpayViewModel).handleCommonEvents(event)
    }
}
