/*
 * Exposes a FinesGuestModeScreenVM's handleCommonEventListener as a (CommonEvent) -> Unit function
 * object that relays every incoming event unchanged.
 */
package com.cysaria.services.fines.guest

import com.cysaria.common.events.CommonEvent
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The receiver stored here is the object passed as the bound receiver to FunctionReferenceImpl and
 * called on every invoke.
 */
internal class CommonEventHandlerRef4(
    val _handleCommonEvent: FinesGuestModeScreenVM,
) : FunctionReferenceImpl(1, _handleCommonEvent, FinesGuestModeScreenVM::class.java, "handleCommonEventListener", "handleCommonEventListener(Lcom/cysaria/common/events/CommonEvent;)V", 0), (CommonEvent) -> Unit {
    override fun invoke(p1: CommonEvent) {
        _handleCommonEvent.handleCommonEventListener(p1)
    }
}
