/*
 * Singleton factory that returns a fresh Compose MutableState holding false on every call.
 */
package com.cysaria.vldl.vehicle_license_certificate.paymentsummary

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object NavigatedBackWhenErrorSheetDismissedLambda : () -> MutableState<Boolean> {
    override fun invoke() = mutableStateOf(value = false)
}
