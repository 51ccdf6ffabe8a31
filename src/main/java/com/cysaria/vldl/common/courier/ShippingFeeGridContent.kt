/*
 * Fills a lazy grid with one shipping-fee card per entry in the list. Each cell builds a
 * ShippingFeeCardItem from the shared events, focus manager, state and dirty values and calls it
 * with the cell's index, so every card reads its data from the same list.
 */
package com.cysaria.vldl.common.courier

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.ui.focus.FocusManager
import com.cysaria.common.dao.courier.ShippingFeeData
import com.cysaria.common.events.CommonEvent

internal class ShippingFeeGridContent(
        private val shippingFee: List<ShippingFeeData>,
        private val events: (CommonEvent) -> Unit,
        private val focusManager: FocusManager,
        private val state: CourierDriverState,
        private val dirty: Int
    ) : (LazyGridScope) -> Unit {

        override fun invoke(gridLazy: LazyGridScope) {
            with(gridLazy) {
                // With key null, cells are identified by their position, and every cell reports a
                // null content type.
                items(
                    count = shippingFee.size,
                    key = null,
                    span = null,
                    contentType = ShippingFeeContentType(shippingFee),
                    itemContent = { index ->
                        ShippingFeeCardItem(
                            items = shippingFee,
                            events = events,
                            focusManager = focusManager,
                            state = state,
                            dirty = dirty,
                        )(this, index)
                    }
                )
            }
        }
    }
