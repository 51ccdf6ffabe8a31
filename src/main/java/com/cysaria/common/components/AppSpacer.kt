package com.cysaria.common.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** An empty gap of the size (or padding) its modifier sets. */
@Composable
fun AppSpacer(modifier: Modifier = Modifier) {
    Spacer(modifier = modifier)
}
