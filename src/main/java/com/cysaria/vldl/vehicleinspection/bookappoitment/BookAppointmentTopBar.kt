package com.cysaria.vldl.vehicleinspection.bookappoitment

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.ui.theme.pure_white_color

/**
 * The top bar of the booking, reschedule and renew-licence appointment screens: the service's title, and back returns to the
 * previous step's screen (each step is its own destination). Taps are ignored while a request is in flight.
 */
@Composable
fun BookAppointmentTopBar(viewModel: BookAppoitmentViewModel, state: BookAppointmentState) {
    RTATopAppbarWithLeftIcon(
        title = stringResource(id = com.cysaria.common.R.string.vehicle_inspection_text),
        onNavigationUp = {
            if (!state.loader) {
                viewModel.navController.popBackStack()
            }
        }
    )
}

/** The booking screens' error sheet: the server's message while the state holds one; closing it clears the message. */
@Composable
fun BookAppointmentErrorSheet(viewModel: BookAppoitmentViewModel, state: BookAppointmentState) {
    if (!state.errorMessage.isNullOrEmpty()) {
        ModalSheet(isVisible = true, onDismiss = { viewModel.resetErrorMessage() }, backgroundColor = pure_white_color) {
            AlertErrorMessage(
                isError = true,
                titleAlert = stringResource(com.cysaria.common.R.string.common_something_wrong),
                messageAlert = state.errorMessage.orEmpty()
            )
        }
    }
}
