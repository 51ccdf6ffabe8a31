/*
 * Provides one shared InfoComponentType that pairs the yellow palette colors with the low balance
 * icon.
 */
package com.cysaria.common.components.vldl.plates

import com.cysaria.common.R
import com.cysaria.common.ui.theme.color_FEDB95
import com.cysaria.common.ui.theme.color_FFF8EA

object YellowInfoType : InfoComponentType(
    backgroundColor = color_FFF8EA,
    borderColor = color_FEDB95,
    iconResId = R.drawable.low_balance_icon
)
