/*
 * Builds the get-directions control as a composable, returning a light-blue primary button that is
 * always enabled and whose label comes from a string resource.
 */
package com.cysaria.vldl.renewVehicleLicense.payment.status

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.cysaria.common.R
import com.cysaria.common.components.PrimaryButtonLightBlue
import com.cysaria.common.components.data.ButtonData

internal class GetDirectionsButton(
    private val uiState: RenewVLPaymentStatusState,
    private val context: Context,
) {
    @Composable
    operator fun invoke(): ButtonData =
         PrimaryButtonLightBlue(
            onClick = OpenDirectionsAction(uiState, context),
            enabled = true,
            text = stringResource(R.string.action_get_directions),
        )
}
