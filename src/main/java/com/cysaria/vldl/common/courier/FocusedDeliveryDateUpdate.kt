/*
 * Marks the delivery date dropdown in error when deliveryDate is empty. It then sets
 * deliveryDateDropDownBorder to color_E71425 or gray_color_50 from that flag.
 */
package com.cysaria.vldl.common.courier

import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.gray_color_50

internal object FocusedDeliveryDateUpdate : Function1<CourierDriverState.Builder, Unit> {
    override fun invoke(builder: CourierDriverState.Builder) {
        builder.showDeliveryDateError = builder.deliveryDate.isEmpty()
        builder.deliveryDateDropDownBorder = if (builder.showDeliveryDateError) color_E71425 else gray_color_50
    }
}
