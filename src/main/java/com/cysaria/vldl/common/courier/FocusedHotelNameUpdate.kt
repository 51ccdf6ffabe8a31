/*
 * Updates the hotel name's error flag and its border colour, borderHN, on a CourierDriverState
 * builder, according to the Boolean passed in.
 */
package com.cysaria.vldl.common.courier

import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_E71425

internal class FocusedHotelNameUpdate(
    private val value: Boolean,
) : Function1<CourierDriverState.Builder, Unit> {
    override fun invoke(builder: CourierDriverState.Builder) {
        if (value) {
            builder.showHotelNameError = builder.hotelName.isEmpty()
            builder.borderHN = if (builder.showHotelNameError) color_E71425 else color_171C8F
        } else {
            // When value is false, the last computed showHotelNameError still decides between
            // color_E71425 and color_D3D4D4.
            builder.borderHN = if (builder.showHotelNameError) color_E71425 else color_D3D4D4
        }
    }
}
