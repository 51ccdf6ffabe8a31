/*
 * Defines a lambda that creates a new mutable boolean state starting at false each time it is
 * called.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.choosePlateDesign

import androidx.compose.runtime.mutableStateOf

private val ShowWebViewSheetState =
    {
        mutableStateOf(false)
    }
