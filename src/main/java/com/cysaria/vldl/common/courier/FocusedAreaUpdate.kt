/*
 * Marks the area dropdown in error when selectedArea is empty. The same check runs on every call,
 * and the border colour is picked from the resulting flag.
 */
package com.cysaria.vldl.common.courier

import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.gray_color_50

internal object FocusedAreaUpdate : Function1<CourierDriverState.Builder, Unit> {
    override fun invoke(builder: CourierDriverState.Builder) {
        builder.showAreaError = builder.selectedArea.isEmpty()
        builder.areaDropDownBorder  = if (builder.showAreaError) color_E71425 else gray_color_50
    }
}
