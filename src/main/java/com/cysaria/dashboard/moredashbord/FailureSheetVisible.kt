/*
 * Each invocation creates a separate mutable Boolean state initialised to false.
 */
package com.cysaria.dashboard.moredashbord

import androidx.compose.runtime.mutableStateOf

private val FailureSheetVisible = {
    mutableStateOf(false)
}
