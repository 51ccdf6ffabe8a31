/*
 * Marks the city dropdown in error when city is empty. It then sets cityDropDownBorder to
 * color_E71425 or gray_color_50 from that flag.
 */
package com.cysaria.vldl.common.courier

import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.gray_color_50

internal object FocusedCityUpdate : Function1<CourierDriverState.Builder, Unit> {
    override fun invoke(builder: CourierDriverState.Builder) {
        builder.showCityError = builder.city.isEmpty()
        builder.cityDropDownBorder  = if (builder.showCityError) color_E71425 else gray_color_50
    }
}
