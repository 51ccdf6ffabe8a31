package com.cysaria.nol.topup

import androidx.compose.runtime.State
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.TopUpNolEvents

/**
 * Reports a click on the new card button while nothing is loading.
 */
internal data class NewCardClick(
    val events: (CommonEvent) -> Unit,
    val stateDelegate: State<TopupState>,
) :
    Function0<Unit> {
    /**
     * Ignores the click while either loader flag is set, so a new card flow cannot start
     * mid-request; a null flag also blocks it.
     */
    override fun invoke() {
        if (stateDelegate.value.loaderRechargeAmount == false && stateDelegate.value.loader == false) {
            events.invoke(CommonEvent.ComponentClickedEvent(TopUpNolEvents.NewCardClicked.name))
        }
    }
}
