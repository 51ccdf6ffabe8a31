/*
 * Renders one lazy-grid cell by taking the item at the given index and passing it, with the event
 * key, callback and enabled flag, to PriceComponent.
 */
package com.cysaria.common.components

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

import com.cysaria.common.events.CommonEvent
import com.cysaria.common.components.data.RechargeAmountData

class OnlinePaymentItemContent(
    private val items: List<Any?>,
    private val onEventKey: String,
    private val events: (CommonEvent) -> Unit,
    private val isEnabled: Boolean
) : @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        val value = this.items.get(index)
        // The cast throws for any item that is not a RechargeAmountData, null included.
        val priceComponentData = value as RechargeAmountData
        PriceComponent(priceComponentData, onEventKey, this.events, this.isEnabled)
    }
}
