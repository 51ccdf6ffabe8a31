package com.cysaria.onboarding

import androidx.compose.runtime.Composable

// Slot content of the personalise screen that draws nothing.
internal val personaliseEmptyContent: @Composable () -> Unit = {}
