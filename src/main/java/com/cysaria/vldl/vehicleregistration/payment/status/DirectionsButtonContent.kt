/*
 * Builds the data for a get-directions button as a composable function object that returns
 * ButtonData instead of drawing UI itself.
 */
package com.cysaria.vldl.vehicleregistration.payment.status

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cysaria.common.R
import com.cysaria.common.components.PrimaryButtonLightBlue
import com.cysaria.common.components.data.ButtonData

internal class DirectionsButtonContent(
    private val uiState: VehicleRegistrationPaymentStatusState,
    private val context: Context
) : @Composable () -> ButtonData {
    @Composable
    override fun invoke(): ButtonData {
        // stringResource only resolves inside composition, which is why invoke is @Composable; the
        // click handler reads uiState when pressed.
        val text = stringResource(id = R.string.action_get_directions)
        return PrimaryButtonLightBlue(
            onClick = OpenDirectionsClick(uiState, context),
            enabled = true,
            text = text
        )
    }
}
