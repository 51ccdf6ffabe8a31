/*
 * Wraps a click callback as a composable function that yields the outlined primary button labelled
 * with the continue-to-service string.
 */
package com.cysaria.vldl.onboarding.rejecteddocument

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cysaria.common.components.PrimaryOutlineButton
import com.cysaria.common.components.data.ButtonData
import com.cysaria.vldl.R

class ContinueToServiceButton(private val continueToServiceClicked: () -> Unit) :
    @Composable () -> ButtonData {

    /**
     * stringResource reads the current composition, so invoke must stay composable and be called
     * only from composable code.
     */
    @Composable
    override fun invoke(): ButtonData {
        return PrimaryOutlineButton(
            continueToServiceClicked,
            true,
            stringResource(id = R.string.continue_to_service_btn)
        )
    }
}
