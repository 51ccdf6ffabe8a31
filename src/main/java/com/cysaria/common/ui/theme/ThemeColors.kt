// Colours that the callers name by their hex value and Color.kt lacked (color_X in ThemeNames.kt points here).
package com.cysaria.common.ui.theme

import androidx.compose.ui.graphics.Color

val Color_00268E = Color(0xFF00268E)
val Color_212121 = Color(0xFF212121)
val Color_5E5E5E = Color(0xFF5E5E5E)
val Color_FFFFFF = Color(0xFFFFFFFF)
val Color_55565D = Color(0xFF55565D)
val Color_565697 = Color(0xFF565697)
val Color_697AFF = Color(0xFF697AFF)
val Color_9C9C9C = Color(0xFF9C9C9C)
val Color_A7A9A9 = Color(0xFFA7A9A9)
val Color_D1D3D4 = Color(0xFFD1D3D4)
val Color_D6001C = Color(0xFFD6001C)
val Color_EEEFEF = Color(0xFFEEEFEF)
val Color_F7F7F7 = Color(0xFFF7F7F7)
val Color_FDD216 = Color(0xFFFDD216)
val Color_FF4838 = Color(0xFFFF4838)
val Color_FF5E65 = Color(0xFFFF5E65)
