/*
 * Draws one violation item in a bottom sheet: a bordered white card filled by VehicleCardContent,
 * a box showing the vehicle currently selected in VehicleManager's shared instance, and a
 * full-width blue action button. The card gets the violation data, service type, details response,
 * appointment callback and the caller's showDetails state. The button label comes from
 * getButtonStringRes for the Vehicle role. The card and box sit in one Column. The TextButton is
 * emitted after that Column as a sibling, so how the two stack depends on the caller's layout.
 */
package com.cysaria.common.bottomsheet.vldlsheets

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.components.vldl.VehicleBoxInfo
import com.cysaria.common.dao.vldl.VehicleDetailsResponse
import com.cysaria.common.dao.vldl.ViolationBottomSheetData
import com.cysaria.common.manager.vldlmanagers.VehicleManager
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.utils.vldl.LicenceServiceRole
import com.cysaria.common.utils.vldl.LicenceServiceType

import kotlin.Unit

/**
 * showDetails is owned by the caller and passed straight to the card content, so any write to it
 * there is seen by the caller. The two nullable callbacks are only invoked when non-null.
 */
@Composable
internal fun VehicleViolationItem(
    onButtonClicked: (() -> Unit)?,
    violationData: ViolationBottomSheetData?,
    serviceType: LicenceServiceType?,
    showDetails: MutableState<Boolean>,
    vehicleDetailsResponse: VehicleDetailsResponse?,
    onBookAppointmentClicked: (() -> Unit)?
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With zero elevation, the 1dp light border is the card's only visible edge. Its bottom
        // padding is 0, so the gap below it comes from the Box's 24dp top padding.
        Card(
            modifier = Modifier
                .padding(top = 12.dp, start = 16.dp, bottom = 0.dp, end = 16.dp)
                .wrapContentHeight(),
            shape = RoundedCornerShape(6.dp),
            backgroundColor = Color.White,
            border = BorderStroke(1.dp, color = color_F6F6F6),
            elevation = 0.dp

        ) {
            VehicleCardContent(
                showDetails = showDetails,
                violationData = violationData,
                serviceType = serviceType,
                vehicleDetailsResponse = vehicleDetailsResponse,
                onBookAppointmentClicked = onBookAppointmentClicked
            )
        }

        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier.padding(top = 24.dp, start = 16.dp, end = 16.dp)
        ) {
            // The vehicle is read from VehicleManager.instance.selectedVehicle, not from a
            // parameter, so the shown vehicle is whatever that shared object holds when this
            // composes. Compose only recomposes on changes to it if that property is backed by
            // Compose state.
            VehicleBoxInfo(vehicleLicenseResponse = VehicleManager.instance.selectedVehicle)
        }
    }

    // The safe call means a null onButtonClicked makes the click do nothing. The 31dp top and 20dp
    // bottom padding surround a 48dp-high button.
    TextButton(
        onClick = { onButtonClicked?.invoke() },
        modifier = Modifier
            .padding(
                start = 16.dp,
                end = 16.dp,
                bottom = 20.dp,
                top = 31.dp
            )
            .fillMaxWidth()
            .height(48.dp),
        shape = RoundedCornerShape(6.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = pure_blue_color,
            disabledBackgroundColor = color_CACBCB,
            disabledContentColor = color_gray_fonc
        )
    ) {
        // The resource id is chosen by getButtonStringRes from the violation data, the details
        // response and the Vehicle role. stringResource then resolves that id against the current
        // configuration.
        Text(
            text = stringResource(
                id = getButtonStringRes(
                    violationData,
                    vehicleDetailsResponse,
                    LicenceServiceRole.Vehicle
                )
            ),
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight(700)
        )

    }

}
