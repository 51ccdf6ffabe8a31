package com.cysaria.docs

import androidx.compose.material.TabPosition
import androidx.compose.runtime.Composable

// Empty content; the tab positions are ignored
internal val MyDocsScreenLambda1: @Composable (List<TabPosition>) -> Unit = {
}
