/*
 * Gives the display name of a sub-service for a composable list item. Unlike the status and
 * payment-type providers it reads no resource. It still opens and closes its own replace group
 * around the lookup, and a trace section while tracing runs.
 */
package com.cysaria.transaction_history.otherTabs.filter

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.cysaria.transaction_history.dao.TransactionSubServiceResponse

internal object SubServiceNameProvider :
    Function3<@ParameterName(name = "it") TransactionSubServiceResponse, Composer?, Int, String> {

    override fun invoke(
        transactionSubServiceResponse: TransactionSubServiceResponse,
        composer: Composer?,
        changed: Int
    ): String {
        composer!!.startReplaceGroup(-1457464340)
        if (isTraceInProgress()) traceEventStart(
            -1457464340,
            changed,
            -1,
            "com.cysaria.transaction_history.otherTabs.filter.ScrollableContent.<anonymous>.<anonymous> (TransactionFilterScreen.kt:299)"
        )

        // A null subServiceName gives an empty label, so callers never get null back.
        val result = transactionSubServiceResponse.subServiceName.orEmpty()

        if (isTraceInProgress()) traceEventEnd()
        composer.endReplaceGroup()
        return result
    }
}
