/*
 * Stores the city chosen in a bottom sheet and derives its error flag and border colour from it.
 */
package com.cysaria.vldl.common.courier

import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.gray_color_50
import com.cysaria.vldl.common.courier.CourierDriverState.Builder

internal class HandleBottomSheetCity(private val value: String) : (Builder) -> Unit {
    override fun invoke(it: Builder) {
        it.city = value
        // Only an empty value counts as an error, for example when a selection is cleared.
        it.showCityError = it.city.isEmpty()
        it.cityDropDownBorder =
            if (it.showCityError) color_E71425 else gray_color_50
    }
}
