package com.cysaria.common.payment

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * Passed where a column slot is required but no extra status content should be shown.
 */
internal object GenericPaymentResultStatusScreenSlot:  @Composable ColumnScope.() -> Unit  {
    // Empty slot content: renders nothing
    @Composable
    override fun invoke(columnScope: ColumnScope) {

    }
}
