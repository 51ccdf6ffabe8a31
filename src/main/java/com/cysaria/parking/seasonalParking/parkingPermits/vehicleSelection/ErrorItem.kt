/*
 * Renders the list's error state from common string and drawable resources, and sends the retry
 * tap back to the view model through RetryAction.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.vehicleSelection

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.cysaria.common.components.error.GenericErrorComponent

/**
 * Lazy list item that shows the generic error component with a retry action.
 */
internal class ErrorItem(private val viewModel: VehicleSelectionViewModel) {
    @Composable
    operator fun invoke(lazyListScope: LazyItemScope) {
        // The strings are resolved with stringResource here, so they follow the current
        // configuration each time this item composes.
        GenericErrorComponent(
            title = stringResource(com.cysaria.common.R.string.generic_error_title),
            message = stringResource(com.cysaria.common.R.string.generic_error_msg),
            buttonText = stringResource(com.cysaria.common.R.string.common_retry),
            onClick = RetryAction(viewModel),
            iconId = com.cysaria.common.R.drawable.ic_error_cone
        )
    }
}
