package com.cysaria.nol.topup

import androidx.compose.runtime.State
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.TopUpNolEvents

/**
 * Reports a click on the my nol cards button while nothing is loading.
 */
internal data class MyNolCardsClick(
    val events: (CommonEvent) -> Unit,
    val stateDelegate: State<TopupState>,
) :
    Function0<Unit> {
    /**
     * Same gate as the new card click: both loader flags must be exactly false, so null counts as
     * loading.
     */
    override fun invoke() {
        if (stateDelegate.value.loaderRechargeAmount == false && stateDelegate.value.loader == false) {
            events.invoke(CommonEvent.ComponentClickedEvent(TopUpNolEvents.MyNolCardsClicked.name))
        }
    }

}
