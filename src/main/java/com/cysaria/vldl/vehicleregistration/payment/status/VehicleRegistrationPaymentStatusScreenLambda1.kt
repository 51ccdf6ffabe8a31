/*
 * Keeps one composable ColumnScope lambda with an empty body as a single instance, held in an
 * object.
 */
package com.cysaria.vldl.vehicleregistration.payment.status

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal object VehicleRegistrationPaymentStatusScreenLambda1 {
    // Column content that renders nothing
    internal val lambda_1: @Composable ColumnScope.() -> Unit = {}
}
