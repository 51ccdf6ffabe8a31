/*
 * Supplies a column-scoped composable slot that adds nothing to the column when invoked.
 */
package com.cysaria.vldl.transferringDrivingProfile.payment.result.scenario

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal val transferringLearningFileToDubaiContent: @Composable ColumnScope.() -> Unit = {

}
