/*
 * Supplies column-scoped composable content that renders ScreenContent with no arguments.
 */
package com.cysaria.vldl.transferringDrivingProfile.payment.result.scenario

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal val transferringLearningFileToOtherEmirateContent: @Composable ColumnScope.() -> Unit = {
    ScreenContent()
}
