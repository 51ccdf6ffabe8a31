/*
 * Lays out the success page's body from top to bottom: a title, the appointment card when an
 * appointment is given, and a weighted spacer that pushes DoneButton to the foot of the column.
 * The card shows the center name, then the day passed through convertDate followed by the time as
 * received, then the vehicle list that InspectionVehicleList draws from the whole appointment.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cysaria.common.dao.vldl.Appointment
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.vldl.R
import com.cysaria.vldl.vehicleinspection.InspectionVehicleList
import com.cysaria.vldl.vehicleinspection.convertDate

/**
 * The body of the booking's success page, which SuccessBookingAppointment calls: the booked appointment (centre,
 * day, time and its vehicles) and the done button. With no appointment (none in the route) only the button shows.
 */
@Composable
internal fun ScaffoldContent(
    appointment: Appointment?,
    viewModel: BookAppoitmentViewModel,
    context: Context,
    viewState: BookAppointmentState,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
    ) {
        Text(
            text = stringResource(id = R.string.vl_inspection_details_appointment_title),
            style = RtaOneTheme.typography.bodyBold
        )
        Spacer(modifier = Modifier.height(12.dp))
        if (appointment != null) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White, RoundedCornerShape(8.dp))
                    .padding(12.dp)
            ) {
                // A null center name shows as an empty line; the line is not left out.
                Text(appointment.centerName.orEmpty(), style = RtaOneTheme.typography.bodyBold)
                // A null date or time becomes an empty string first, so convertDate always
                // receives a String; one space joins the two parts.
                Text(
                    "${convertDate(appointment.date.orEmpty())} ${appointment.time.orEmpty()}",
                    style = RtaOneTheme.typography.caption1Regular
                )
                InspectionVehicleList(appointment)
            }
        }
        // weight(1f) takes the column's leftover height, which keeps the button at the bottom when
        // the card is short.
        Spacer(modifier = Modifier.weight(1f))
        DoneButton(viewModel, viewState)
    }
}
