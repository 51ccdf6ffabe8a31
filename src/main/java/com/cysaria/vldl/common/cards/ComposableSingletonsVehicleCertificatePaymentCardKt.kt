/*
 * Holds two composable lambdas as values of an object, so each lambda instance is created once and
 * then reused. One draws a stepper with a single completed vehicle-inspection step and 12dp
 * spacing, and the other draws an inspection card with false and an empty callback.
 */
package com.cysaria.vldl.common.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.cysaria.common.bottomsheet.vldlsheets.InspectionCard
import com.cysaria.common.components.stepperNew.Step
import com.cysaria.common.components.stepperNew.Stepper

internal object ComposableSingletonsVehicleCertificatePaymentCardKt {

    internal val `lambda-1`: @Composable ColumnScope.() -> Unit = {
        Stepper(
            steps = mutableListOf<Step>(
                completedVehicleInspectionStep()
            ),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        )
    }

    internal val `lambda-2`: @Composable ColumnScope.() -> Unit = {
        InspectionCard(false, {})
    }
}
