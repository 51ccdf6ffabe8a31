/*
 * Info component style that overrides the InfoComponentType defaults with its own background and
 * border colours and a small success icon.
 */
package com.cysaria.common.components.vldl.plates

import com.cysaria.common.R
import com.cysaria.common.ui.theme.color_A7D7AE
import com.cysaria.common.ui.theme.color_EDF7EF

object GreenInfoType : InfoComponentType(
    backgroundColor = color_EDF7EF,
    borderColor = color_A7D7AE,
    iconResId = R.drawable.circle_success_icon_small
)
