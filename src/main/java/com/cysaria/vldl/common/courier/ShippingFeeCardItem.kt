/*
 * Renders one shipping-fee card in a lazy grid cell, looking up the item by index in the list it
 * holds. Clicking the shipping type forwards a click event named after that item's events key.
 */
package com.cysaria.vldl.common.courier

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.unit.dp
import com.cysaria.common.dao.courier.ShippingFeeData
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.courier.ShippingCard

internal class ShippingFeeCardItem(
        private val items: List<ShippingFeeData>,
        private val events: (CommonEvent) -> Unit,
        private val focusManager: FocusManager,
        private val state: CourierDriverState,
        private val dirty: Int
    ) {
        @Composable
        operator fun invoke(p1: LazyGridItemScope, index: Int) {
            val item = items[index]
            // Items at index 0 and 1 get no top padding and index 2 onward get 12.dp; the click
            // sends nothing when eventsKey is null.
            ShippingCard(
                modifier = Modifier.padding(top = if (index > 1) 12.dp else 0.dp),
                data = item,
                onClickShippingType = { item.eventsKey?.let { events(CommonEvent.ComponentClickedEvent(it.name)) } }
            )
        }
    }
