/*
 * Picks mobileNumberBorder from the Boolean passed in and showMobileNumberError. The flag is only
 * read here, so the colour follows whatever value it already holds.
 */
package com.cysaria.vldl.common.courier

import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_E71425

internal class FocusedMobileNumberUpdate(
    private val value: Boolean,
) : Function1<CourierDriverState.Builder, Unit> {
    override fun invoke(builder: CourierDriverState.Builder) {
        if (value) {
            builder.mobileNumberBorder = if (builder.showMobileNumberError) color_E71425 else color_171C8F
        } else {
            builder.mobileNumberBorder = if (builder.showMobileNumberError) color_E71425 else color_D3D4D4
        }
    }
}
