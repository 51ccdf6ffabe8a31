/*
 * Binds a CreateNewPasswordViewModel as a Function1 over CommonEvent, so each invocation is passed
 * straight to handleCommonEventStates.
 */
package com.cysaria.forgotPassword

import com.cysaria.common.events.CommonEvent
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The superclass arguments record arity 1, the bound receiver, the owner class, the method name
 * and its JVM signature.
 */
internal class CommonEventForwarderB(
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
        return (this.receiver as CreateNewPasswordViewModel).handleCommonEventStates(event)
    }
}
