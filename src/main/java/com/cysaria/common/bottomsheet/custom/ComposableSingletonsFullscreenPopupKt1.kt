/*
 * Composable content that draws nothing, used as an empty fullscreen popup.
 */
package com.cysaria.common.bottomsheet.custom

import androidx.compose.runtime.Composable

internal val emptyFullscreenPopupContent: @Composable () -> Unit = {}
