/*
 * Turns a payment-type filter option into its localized title during composition. It is called
 * with the option, the current Composer and a change mask. It opens a replace group, traces only
 * while tracing is on, reads the option's title resource, and closes both before returning.
 */
package com.cysaria.transaction_history.otherTabs.filter

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource
import com.cysaria.transaction_history.dao.PaymentTypeFilterEnum

internal object PaymentTypeTitleProvider :
    Function3<@ParameterName(name = "it") PaymentTypeFilterEnum, Composer?, Int, String> {

    override fun invoke(paymentTypeEnum: PaymentTypeFilterEnum, composer: Composer?, changed: Int): String {
        // The `!!` makes a call with a null Composer throw.
        composer!!.startReplaceGroup(1517385900)
        if (isTraceInProgress()) traceEventStart(
            1517385900,
            changed,
            -1,
            "com.cysaria.transaction_history.otherTabs.filter.ScrollableContent.<anonymous> (TransactionFilterScreen.kt:325)"
        )

        val result = stringResource(paymentTypeEnum.titleResourceId, composer, 0)

        if (isTraceInProgress()) traceEventEnd()
        composer.endReplaceGroup()
        return result
    }
}
