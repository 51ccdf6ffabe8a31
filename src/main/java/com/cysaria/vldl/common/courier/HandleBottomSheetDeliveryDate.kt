/*
 * Stores the delivery date chosen in a bottom sheet and derives its error flag and border colour
 * from it, with an empty date counting as an error.
 */
package com.cysaria.vldl.common.courier

import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.gray_color_50
import com.cysaria.vldl.common.courier.CourierDriverState.Builder

internal class HandleBottomSheetDeliveryDate(private val value: String) : (Builder) -> Unit {
    override fun invoke(it: Builder) {
        it.deliveryDate = value
        it.showDeliveryDateError = it.deliveryDate.isEmpty()
        it.deliveryDateDropDownBorder =
            if (it.showDeliveryDateError) color_E71425 else gray_color_50
    }
}
