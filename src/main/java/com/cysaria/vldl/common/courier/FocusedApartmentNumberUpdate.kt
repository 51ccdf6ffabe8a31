/*
 * Updates the apartment number's error flag and its border colour, borderAN, on a
 * CourierDriverState builder, according to the Boolean passed in.
 */
package com.cysaria.vldl.common.courier

import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_E71425

internal class FocusedApartmentNumberUpdate(
    private val value: Boolean,
    private val viewModel: CourierViewModel,
) : Function1<CourierDriverState.Builder, Unit> {
    override fun invoke(builder: CourierDriverState.Builder) {
        if (value) {
            // Unlike the address lines, this field is validated with viewModel.isNumberValid. The
            // flag is set before borderAN because the colour choice reads it.
            builder.showApartmentNumberError = !viewModel.isNumberValid(builder.apartmentNumber)
            builder.borderAN = if (builder.showApartmentNumberError) color_E71425 else color_171C8F
        } else {
            builder.borderAN = if (builder.showApartmentNumberError) color_E71425 else color_D3D4D4
        }
    }
}
