package com.cysaria.docs

import androidx.compose.runtime.Composable

// Empty content
internal val MyDocsScreenLambda2: @Composable () -> Unit = {
}
