/*
 * Composable lambda that returns the given string unchanged, so "a" gives "a".
 */
package com.cysaria.common.courier

import androidx.compose.runtime.Composable

internal val courierBottomSheetContent10: @Composable (String) -> String = { state -> state }
