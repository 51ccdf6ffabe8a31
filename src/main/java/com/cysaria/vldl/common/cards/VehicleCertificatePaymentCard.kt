/*
 * Renders a full-width white card for paying for a vehicle certificate, stacking a vehicle
 * summary, a titled card that holds a one-step stepper, and a proceed button. Data comes in only
 * through the selected vehicle item. It goes out only through the proceed callback. The single
 * stepper step always shows the inspection as completed, so the card keeps no state of its own.
 */
package com.cysaria.vldl.common.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.cysaria.common.R
import com.cysaria.common.cards.RtaCardWithTitle
import com.cysaria.common.components.buttons.RtaPrimaryButtonLayout
import com.cysaria.common.components.stepperNew.Stepper
import com.cysaria.common.components.stepperNew.Step
import com.cysaria.common.components.stepperNew.StepState
import com.cysaria.common.ui.theme.RtaOneTheme

/**
 * The default no-op callback lets callers leave out the click handler; the card still renders, but
 * proceeding then does nothing.
 */
@Composable
fun VehicleCertificatePaymentCard(
    selectVehicleListItem: SelectVehicleListItem,
    onProceedClicked: () -> Unit = {}
) {

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This has only horizontal padding, while the titled card below adds 16dp on every
            // side, which gives the vertical gap between them.
            VehicleSummaryCard(modifier = Modifier.padding(horizontal = 16.dp), item = selectVehicleListItem)
            RtaCardWithTitle(
                modifier = Modifier.padding(16.dp),
                stringResource(id = R.string.vl_certificate_payment_card_title)
            ) {
                // The list holds exactly one step, so the stepper always shows a single completed
                // inspection whatever vehicle is passed in.
                Stepper(steps = listOf(completedVehicleInspectionStep()))
            }

            // isEnable is fixed at true, so the button stays clickable whatever the vehicle data;
            // the lambda forwards each click to onProceedClicked.
            RtaPrimaryButtonLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                onClicked = { onProceedClicked() },
                isEnable = true,
                text = stringResource(id = R.string.common_proceed)
            )
        }
    }
}

/**
 * Always reports the inspection as completed, with an empty content slot; it reads string and theme
 * values, so it must run inside composition.
 */
@Composable
internal fun completedVehicleInspectionStep(): Step =
    Step(
        title = stringResource(id = R.string.vehicle_inspection_text),
        titleStyle = RtaOneTheme.typography.subheadRegularGray,
        state = StepState.SUCCESS,
        content = {}
    )

/**
 * Design-time preview with sample vehicle values and a no-op proceed handler.
 */
@Composable
@Preview(showBackground = true)
private fun PreviewVehicleCertificatePaymentCard() {
    VehicleCertificatePaymentCard(
        selectVehicleListItem = SelectVehicleListItem(
            vehicleName = "Infiniti FX50",
            expiryDate = "2023-06-15",
            plateCode = "B",
            plateNumber = "7890"
        ),
        onProceedClicked = {}
    )
}
