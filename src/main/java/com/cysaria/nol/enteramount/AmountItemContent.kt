package com.cysaria.nol.enteramount

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.cysaria.common.components.PriceComponent
import com.cysaria.common.components.data.RechargeAmountData
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.TopUpNolEvents
import kotlin.reflect.KFunction

/**
 * Renders one recharge amount cell; every element of items must be RechargeAmountData.
 */
private class AmountItemContent(
    private val items: List<Any>,
    private val events: KFunction<Unit>
) : @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        // The KFunction is cast to a one-argument lambda, so it must take exactly one
        // CommonEvent and return Unit.
        PriceComponent(
            item = items[index] as RechargeAmountData,
            onEventKey = TopUpNolEvents.RechargeAmountSelected.name,
            events = events as (CommonEvent) -> Unit
        )
    }

}

/**
 * One preset amount of the enter-amount grid, drawn as AmountItemContent draws a cell.
 */
@Composable
fun LazyGridItemScope.AmountItem(amount: RechargeAmountData, events: KFunction<Unit>) {
    AmountItemContent(listOf(amount), events)(this, 0)
}
