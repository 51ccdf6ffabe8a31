/*
 * Draws one recharge-amount option of a lazy grid as a PriceComponent. It reads the option's data
 * by index from the shared option list and its enabled flag from the top-up state. Selecting it
 * sends the RechargeAmountSelected event key through the event callback.
 */
package com.cysaria.nol.topup

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.cysaria.common.components.PriceComponent
import com.cysaria.common.components.data.RechargeAmountData
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.TopUpNolEvents

/**
 * Renders one recharge amount option, enabled only while nothing is loading.
 */
internal data class ItemContent(
    val itemsNolAmountOptions: List<Any?>,
    val events: (CommonEvent) -> Unit,
    val stateDelegate: State<TopupState>
) {
    /**
     * The index must lie within itemsNolAmountOptions, and that entry must be RechargeAmountData,
     * or the cast below throws.
     */
    @Composable
    operator fun invoke(
        thisItem: LazyGridItemScope,
        index: Int,
    ) {
        // Comparing with false enables the item only when both loader and loaderRechargeAmount are
        // false. Reading stateDelegate.value here recomposes the item when the state changes.
        PriceComponent(
            item = itemsNolAmountOptions[index] as RechargeAmountData,
            onEventKey = TopUpNolEvents.RechargeAmountSelected.name,
            events = events,
            isEnabled = ((stateDelegate.value.loader == false) && (stateDelegate.value.loaderRechargeAmount == false))
        )
    }
}
