/*
 * Composable string identity: for the input "abc" it returns exactly "abc".
 */
package com.cysaria.common.courier

import androidx.compose.runtime.Composable

internal val courierBottomSheetContent8: @Composable (String) -> String = { state -> state }
