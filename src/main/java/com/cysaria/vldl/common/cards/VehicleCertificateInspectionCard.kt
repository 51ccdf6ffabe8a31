/*
 * Renders a white, full-width panel for a vehicle certificate requirement: a summary of the chosen
 * vehicle, a titled card holding a one-step stepper for vehicle inspection, and a proceed button
 * below. The caller supplies the vehicle item and the two click callbacks; the booking callback is
 * passed down into the step's inspection card, while the proceed callback stays on the button. No
 * state is held here, so whether proceeding is allowed comes entirely from the caller's flag.
 */
package com.cysaria.vldl.common.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.cysaria.common.R
import com.cysaria.common.bottomsheet.vldlsheets.InspectionCard
import com.cysaria.common.cards.RtaCardWithTitle
import com.cysaria.common.components.InfoComponent
import com.cysaria.common.components.PreviewRTA
import com.cysaria.common.components.buttons.RtaPrimaryButtonLayout
import com.cysaria.common.components.stepperNew.Step
import com.cysaria.common.components.stepperNew.StepState
import com.cysaria.common.components.stepperNew.Stepper
import com.cysaria.common.ui.theme.RtaOneTheme

/**
 * The proceed button is disabled and does nothing unless the caller passes isProceedEnabled as
 * true and a real onProceedClicked.
 */
@Composable
fun VehicleCertificateInspectionCard(
    selectVehicleListItem: SelectVehicleListItem,
    onBookAppointmentClicked: () -> Unit,
    isProceedEnabled: Boolean = false,
    onProceedClicked: () -> Unit = {}
) {
    Box(modifier = Modifier.fillMaxWidth().background(Color.White), contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier.wrapContentHeight().fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Only horizontal padding is applied, so the summary sits flush against the top of the
            // column.
            VehicleSummaryCard(
                item = selectVehicleListItem,
                modifier = Modifier.padding(horizontal = 16.dp)
            )
            RtaCardWithTitle(
                modifier = Modifier.padding(16.dp),
                title = stringResource(R.string.vl_certificate_requirement)
            ) {
                // The stepper gets a list with exactly one step, and the spacing only takes effect
                // if more steps are added.
                Stepper(
                    listOf(
                        vehicleInspectionStep(onBookAppointmentClicked = onBookAppointmentClicked)
                    ),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                )
            }
            RtaPrimaryButtonLayout(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                text = stringResource(R.string.common_proceed),
                isEnable = isProceedEnabled,
                onClicked = { onProceedClicked() }
            )
        }
    }
}

@Composable
private fun vehicleInspectionStep(onBookAppointmentClicked: () -> Unit = {}) = Step(
    title = stringResource(R.string.vl_certificate_vehicle_inspection),
    titleStyle = RtaOneTheme.typography.subheadRegularGray,
    state = StepState.WARNING,
    content = {
        InspectionCard(inspection = true) { onBookAppointmentClicked() }
        InfoComponent(
            infoId = R.string.vl_direct_inspection_option,
            rowVerticalAlignment = Alignment.Top,
            rowModifier = Modifier.padding(top = 4.dp)
        )
    }
)

/**
 * Shows the inspection card with the flag both true and false, one above the other.
 */
@PreviewRTA
@Composable
private fun PreviewInspectionCard() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        InspectionCard(inspection = true) {}
        Spacer(Modifier.height(16.dp))
        InspectionCard(inspection = false) {}
    }
}

@PreviewRTA
@Composable
private fun PreviewVehicleCertificateInspectionCard() {
    // isProceedEnabled is left at its default, so this preview shows the proceed button disabled.
    VehicleCertificateInspectionCard(
        selectVehicleListItem = SelectVehicleListItem(
            vehicleName = "Toyota Camry",
            expiryDate = "2025-08-31",
            plateCode = "XYZ",
            plateNumber = "12345"
        ),
        onBookAppointmentClicked = {}
    )
}
