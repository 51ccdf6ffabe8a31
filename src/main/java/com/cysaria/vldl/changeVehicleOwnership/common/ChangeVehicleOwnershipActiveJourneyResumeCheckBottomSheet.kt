/*
 * Shows a sheet that offers to resume an in-progress change-of-ownership application or start a
 * new one, above a card describing that application's vehicle. The public composable passes
 * visibility and the three callbacks to the shared active-journey sheet and reduces the nullable
 * application to four plain strings for the private card. The preview renders the card alone with
 * sample values.
 */
package com.cysaria.vldl.changeVehicleOwnership.common

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.cysaria.common.R
import com.cysaria.common.components.vldl.ServiceActiveJourneyCheckBottomSheet
import com.cysaria.common.dao.vldl.changeVehicleOwnership.ApplicationForChangVehicleOwnerShip
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_A7D7AE
import com.cysaria.common.ui.theme.color_Dark_Border
import com.cysaria.common.ui.theme.color_EDF7EF
import com.cysaria.common.utils.roundedCornerBackgroundWithBorder

@Composable
fun ChangeVehicleOwnershipActiveJourneyResumeCheckBottomSheet(
    isSheetVisible: Boolean,
    onDismissRequest: () -> Unit,
    application: ApplicationForChangVehicleOwnerShip?,
    onStartNewApplication: () -> Unit,
    onResumeApplication: () -> Unit
) {
    // The negative button starts a new application and the positive button resumes. The trailing
    // lambda is the sheet's body. Each nullable lookup falls back to an empty string, so a null
    // application still renders the card rather than skipping it.
    ServiceActiveJourneyCheckBottomSheet(
        isSheetVisible = isSheetVisible,
        onDismissRequest = onDismissRequest,
        onClickNegativeButton = onStartNewApplication,
        onClickPositiveButton = onResumeApplication,
    ) {
        //list of details
        VehicleDetailsCard(
            manufacturer = application?.manufacturer?.name ?: "",
            model = application?.journeyInfo?.vehicleInfo?.model ?: "",
            year = application?.manufacturer?.model?.year?.toString() ?: "",
            chassisNumber = application?.journeyInfo?.chassisNumber ?: ""
        )
    }
}

@Composable
private fun VehicleDetailsCard(
    manufacturer:String,
    model:String,
    year:String,
    chassisNumber:String
) {
    // The outer Box only insets the card by 16dp from the sheet's sides and bottom. The bordered
    // background is drawn by the Column inside it.
    Box(
        modifier = Modifier.padding(
            start = 16.dp, end = 16.dp, bottom = 16.dp
        )) {
        // The background and border are applied before padding, so the 16dp padding sits inside
        // the border and the text does not touch it.
        Column(
            modifier = Modifier
                .roundedCornerBackgroundWithBorder(
                    backgroundColor = Color.Transparent,
                    borderColor = color_Dark_Border
                )
                .fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // Empty highlighted box with a rounded border
            Box( modifier = Modifier
                .background(color_EDF7EF, RoundedCornerShape(6.dp))
                .border(1.dp, color_A7D7AE, RoundedCornerShape(6.dp)))
            {
            }
            // The title is built by simple concatenation. For example, "Toyota", "Prius", "2020"
            // gives "Toyota Prius, 2020". With all three empty it gives " , ".
            Text(
                text = "$manufacturer $model, $year",
                modifier = Modifier.padding(start = 16.dp),
                style = RtaOneTheme.typography.bodyBold
            )
            // The localized resource serves as the format pattern, and the chassis number is its
            // single argument.
            Text(
                text = String.format(
                    stringResource(R.string.spr_chassis_s),
                    chassisNumber
                ),
                modifier = Modifier.padding(start = 16.dp, top = 8.dp),
                style = RtaOneTheme.typography.subheadRegular
            )
        }
    }
}

/**
 * The preview calls the card directly, so it shows neither the sheet nor its buttons.
 */
@Preview
@Composable
private fun VehicleDetailsCard_Preview() {
    VehicleDetailsCard(
        manufacturer = "Toyota",
        model = "Prius",
        year = "2020",
        chassisNumber = "23456786"
    )
}
