/*
 * Picks landlineBorder from the Boolean passed in and the existing showLandingMobileNumberError
 * flag. That flag is read but not changed, so an earlier error keeps color_E71425.
 */
package com.cysaria.vldl.common.courier

import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_E71425

internal class FocusedLandlineUpdate(
    private val value: Boolean,
) : Function1<CourierDriverState.Builder, Unit> {
    override fun invoke(builder: CourierDriverState.Builder) {
        if (value) {
            builder.landlineBorder = if (builder.showLandingMobileNumberError) color_E71425 else color_171C8F
        } else {
            builder.landlineBorder = if (builder.showLandingMobileNumberError) color_E71425 else color_D3D4D4
        }
    }
}
