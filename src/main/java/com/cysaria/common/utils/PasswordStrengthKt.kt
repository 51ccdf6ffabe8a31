/*
 * Opaque ARGB colour constants used by the PasswordStrength entries.
 */
@file:JvmName("PasswordStrengthKt")

package com.cysaria.common.utils

import androidx.compose.ui.graphics.Color

val Color_4FAE5E = Color(0xFF4FAE5E)

val Color_A7A9A9 = Color(0xFFA7A9A9)

val Color_DB62B = Color(0xFFFDB62B)
