/*
 * Supplies an empty composable slot for a payment result status screen; it draws nothing.
 */
package com.cysaria.common.payment

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal object GenericPaymentResultStatusScreenSlot {
    // Empty slot content: renders nothing
    @Composable
    operator fun invoke(columnScope: ColumnScope) {

    }
}
