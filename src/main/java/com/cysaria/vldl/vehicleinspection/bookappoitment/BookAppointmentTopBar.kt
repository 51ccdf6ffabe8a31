package com.cysaria.vldl.vehicleinspection.bookappoitment

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cysaria.common.components.RTATopAppbarWithLeftIcon

/**
 * The top bar of the reschedule and renew-licence appointment screens: the service's title, and back returns to the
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
