/*
 * Provides one shared InfoComponentType that pairs the red palette colors with the error message
 * info icon.
 */
package com.cysaria.common.components.vldl.plates

import com.cysaria.common.R
import com.cysaria.common.ui.theme.color_E30613
import com.cysaria.common.ui.theme.color_F38992

object RedInfoType : InfoComponentType(
    backgroundColor = color_F38992,
    borderColor = color_E30613,
    iconResId = R.drawable.error_message_info_icon
)
