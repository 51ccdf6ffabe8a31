/*
 * Marks the emirate dropdown in error when emirate is empty. It then colours emirateDropDownBorder
 * from that flag, and each call performs the same check.
 */
package com.cysaria.vldl.common.courier

import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.gray_color_50

internal object FocusedEmirateUpdate : Function1<CourierDriverState.Builder, Unit> {
    override fun invoke(builder: CourierDriverState.Builder) {
        builder.showEmirateError = builder.emirate.isEmpty()
        builder.emirateDropDownBorder  = if (builder.showEmirateError) color_E71425 else gray_color_50
    }
}
