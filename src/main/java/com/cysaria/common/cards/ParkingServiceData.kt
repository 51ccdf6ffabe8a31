/*
 * Holds one parking filter chip's optional icon resource, filter and colors, with transparent
 * colors by default.
 */
package com.cysaria.common.cards

import androidx.compose.ui.graphics.Color

data class ParkingServiceData(
    val icon: Int? = null,
    val filter: ParkingFilter = ParkingFilter.None,
    val selectedColor: Color = Color.Transparent,
    val unSelectedColor: Color = Color.Transparent,
    val iconTintColor: Color = Color.Transparent
)
