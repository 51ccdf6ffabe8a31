package com.cysaria.common.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * An empty gap: of the given height (EldSpacer(height = 16.dp)), or of the size its modifier sets
 * (EldSpacer(modifier = Modifier.width(8.dp))).
 */
@Composable
fun EldSpacer(modifier: Modifier = Modifier, height: Dp = 0.dp) {
    Spacer(modifier = if (height > 0.dp) modifier.height(height) else modifier)
}
