/*
 * Turns a key function of (index, item) into an index-only key by reading the item from the list.
 */
package com.cysaria.vldl.common.courier

import com.cysaria.common.dao.courier.ShippingFeeData

private class ShippingFeeItemKey(
        private val key: (Int, ShippingFeeData) -> Any,
        private val items: List<ShippingFeeData>
    ) : (Int) -> Any {
        override fun invoke(index: Int): Any = key(index, items[index])
    }
