/*
 * Marks the country dropdown in error when country is empty. The flag is set first because the
 * border colour is chosen from it.
 */
package com.cysaria.vldl.common.courier

import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.gray_color_50

internal object FocusedCountryUpdate : Function1<CourierDriverState.Builder, Unit> {
    override fun invoke(builder: CourierDriverState.Builder) {
        builder.showCountryError = builder.country.isEmpty()
        builder.countryDropDownBorder = if (builder.showCountryError) color_E71425 else gray_color_50
    }
}
