/*
 * Identity composable on strings: the input string is returned without any change.
 */
package com.cysaria.common.courier

import androidx.compose.runtime.Composable

internal val courierBottomSheetContent4: @Composable (String) -> String = { state -> state }
