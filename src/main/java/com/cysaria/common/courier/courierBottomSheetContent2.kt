/*
 * Composable lambda that hands back its string argument as is, unmodified.
 */
package com.cysaria.common.courier

import androidx.compose.runtime.Composable

internal val courierBottomSheetContent2: @Composable (String) -> String = { state -> state }
