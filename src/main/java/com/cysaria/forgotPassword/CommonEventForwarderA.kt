/*
 * Adapts a CreateNewPasswordViewModel into a CommonEvent handler function that forwards each event
 * to its handleCommonEventStates method.
 */
package com.cysaria.forgotPassword

import com.cysaria.common.events.CommonEvent
import kotlin.jvm.internal.FunctionReferenceImpl

internal class CommonEventForwarderA(
    receiver: Any
) : FunctionReferenceImpl(
    1,
    receiver,
    CreateNewPasswordViewModel::class.java,
    "handleCommonEventStates",
    "handleCommonEventStates(Lcom/cysaria/common/events/CommonEvent;)V",
    0
), Function1<CommonEvent, Any?> {
    override fun invoke(event: CommonEvent): Any? {
        // Throws ClassCastException when the receiver is not a CreateNewPasswordViewModel.
        return (this.receiver as CreateNewPasswordViewModel).handleCommonEventStates(event)
    }
}
