/*
 * Maps a transaction-status filter option to its localized title during composition. Each call
 * wraps the resource lookup in a replace group with a fixed key and, while tracing is active, in a
 * matching trace section. The trace ends before the group does, so the two nest in order and the
 * composer's group stack stays balanced.
 */
package com.cysaria.transaction_history.otherTabs.filter

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource
import com.cysaria.transaction_history.dao.TransactionStatusFilterEnum

internal object StatusTitleProvider :
    Function3<@ParameterName(name = "it") TransactionStatusFilterEnum, Composer?, Int, String> {

    override fun invoke(
        statusEnum: TransactionStatusFilterEnum,
        composer: Composer?,
        changed: Int
    ): String {
        composer!!.startReplaceGroup(-515206811)
        if (isTraceInProgress()) traceEventStart(
            -515206811,
            changed,
            -1,
            "com.cysaria.transaction_history.otherTabs.filter.ScrollableContent.<anonymous> (TransactionFilterScreen.kt:315)"
        )

        val result = stringResource(statusEnum.titleResourceId, composer, 0)

        if (isTraceInProgress()) traceEventEnd()
        composer.endReplaceGroup()
        return result
    }
}
