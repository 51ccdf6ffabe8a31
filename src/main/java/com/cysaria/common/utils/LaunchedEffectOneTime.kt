package com.cysaria.common.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CoroutineScope

/**
 * A LaunchedEffect whose block runs once for the screen (the flag survives recomposition, going back
 * to the screen and configuration changes); a new key1 runs it again. With isOneTime = false it is a
 * plain LaunchedEffect(key1).
 */
@Composable
fun LaunchedEffectOneTime(
    key1: Any? = Unit,
    isOneTime: Boolean = true,
    block: suspend CoroutineScope.() -> Unit,
) {
    var hasRun by rememberSaveable(key1) { mutableStateOf(false) }
    LaunchedEffect(key1) {
        if (!isOneTime || !hasRun) {
            hasRun = true
            block()
        }
    }
}
