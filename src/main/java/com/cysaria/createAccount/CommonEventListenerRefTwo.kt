/*
 * Adapts a CreateAccountViewModel to a CommonEvent-taking function: invoke sends each event to
 * handleCommonEventListener on the receiver bound at construction.
 */
package com.cysaria.createAccount

import com.cysaria.common.events.CommonEvent

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

private class CommonEventListenerRefTwo(
    viewModel: Any?
) : FunctionReferenceImpl(
    1,
    viewModel,
    CreateAccountViewModel::class.java,
    "handleCommonEventListener",
    "handleCommonEventListener(Lcom/cysaria/common/events/CommonEvent;)V",
    0
), Function1<CommonEvent, Unit> {
    /**
     * Any receiver that is not a CreateAccountViewModel makes this cast throw when the function is
     * called.
     */
    override fun invoke(p1: CommonEvent) {
        (receiver as CreateAccountViewModel).handleCommonEventListener(p1)
    }
}
