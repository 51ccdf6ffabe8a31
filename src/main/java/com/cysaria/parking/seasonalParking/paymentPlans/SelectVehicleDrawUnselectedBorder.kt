/*
 * Acts as a draw callback that reads the shared state on every draw, so the outline appears or
 * vanishes as the selection changes.
 */
package com.cysaria.parking.seasonalParking.paymentPlans

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

import com.cysaria.common.ui.theme.color_171C8F

// Outlines the vehicle selector while no vehicle has been selected yet.
internal class SelectVehicleDrawUnselectedBorder(
    private val state: SeasonalPaymentPlanState,
    private val stroke: Stroke,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        if (state.selectedVehiclesList.isEmpty()) {
            // Without a size or offset, the rect covers the whole draw area; the 6 dp corner
            // becomes pixels through the scope's density.
            scope.drawRoundRect(
                color = color_171C8F,
                cornerRadius = CornerRadius(with(scope) { Dp(6f).toPx() }),
                style = stroke,
            )
        }
    }
}
