/*
 * Shows the happiness web-view sheet for a service one second after the one-time effect runs, when
 * asked to, and hides it once the sheet reports dismissal. The payment overload asks for the sheet
 * only on SUCCESS or FAILED and passes that choice to the Boolean overload, which owns the
 * visibility state.
 */
package com.cysaria.common.happiness

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue

import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.common.utils.LaunchedEffectOneTime

import kotlinx.coroutines.delay

object HappinessMeterHelper {

    @Composable
    fun HandleHappinessMeterSheet(
        service: HappinessService,
        paymentResultStatus: PaymentResultStatus
    ) = HandleHappinessMeterSheet(
        service, paymentResultStatus == PaymentResultStatus.SUCCESS || paymentResultStatus == PaymentResultStatus.FAILED
    )

    @Composable
    fun HandleHappinessMeterSheet(
        service: HappinessService,
        showSheet: Boolean
    ) {
        // Saved across activity recreation, so the open or closed state is kept over configuration
        // changes.
        var showWebViewSheet by rememberSaveable { mutableStateOf(false) }

        // Show the sheet after a short delay, only once per composition
        LaunchedEffectOneTime(Unit) {
            delay(1000)
            showWebViewSheet = showSheet
        }

        HappinessWebViewSheet(
            service = service,
            showBottomSheet = showWebViewSheet
        ) {
            showWebViewSheet = false
        }

    }

}
