package com.cysaria.vldl.common.courier

import com.cysaria.common.dao.courier.ShippingFeeData

internal class ShippingFeeContentType(
        private val items: List<ShippingFeeData>
    ) : (Int) -> Any? {
        // All items share the default (null) content type.
        override fun invoke(index: Int): Any? {
            // Read only for its bounds check: an index outside items still throws.
            items[index]
            return null
        }
    }
