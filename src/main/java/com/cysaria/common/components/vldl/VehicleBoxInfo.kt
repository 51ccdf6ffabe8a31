/*
 * Draws bordered vehicle summary cards in Jetpack Compose, each from a different response model.
 * Two overloads of VehicleBoxInfo show a vehicle name beside a plate: one uses a license response
 * and adds an expiry date, the other uses renewal details and adds a second row with the expiry
 * date and an error-styled status built from a day count. VehicleChassisDetailsBoxInfo and
 * VehicleRegistrationBoxInfo emit nothing when their argument is null. Every composable reads only
 * its parameters, string resources and theme values, and holds no shared state.
 */
package com.cysaria.common.components.vldl

import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.R
import com.cysaria.common.components.DisplayEmirateSpecificPlate
import com.cysaria.common.components.DubaiPlateTypeVL
import com.cysaria.common.components.RowText
import com.cysaria.common.components.statusText.GenericStatusText
import com.cysaria.common.components.statusText.StatusTextType
import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import com.cysaria.common.dao.vldl.renewVehicle.VehicleInfoDetails
import com.cysaria.common.dao.vldl.vehicleregistration.VRApplicationCriteria
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.RtaOneTypography
import com.cysaria.common.ui.theme.color_75787B
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_DDDDDE
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.convertStringToDateDDMM

/**
 * Card for a vehicle license response, with the name and expiry date stacked at the start and a
 * fixed-size Dubai-style plate at the end.
 */
@Composable
fun VehicleBoxInfo(
    vehicleLicenseResponse: VehicleLicenseResponse
) {
    // Modifiers apply in order, so the white background is drawn before the clip and is not cut by
    // it; the border is drawn with the same 4dp rounded shape.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = pure_white_color)
            .clip(shape = RoundedCornerShape(size = 4.dp))
            .border(
                width = 1.dp,
                color = color_DDDDDE,
                shape = RoundedCornerShape(4.dp),
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // SpaceBetween pushes the text column to the start edge and the plate to the end edge,
        // with both aligned to the top.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 12.dp, end = 16.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Column(modifier = Modifier.padding(bottom = 10.dp)) {
                // The manufacturer and model names are joined with one space; only the
                // manufacturer name falls back to an empty string when a link in its chain is
                // null.
                Text(
                    text = "${vehicleLicenseResponse.vehicleSummaryInfo?.manufacturer?.name.orEmpty()} ${vehicleLicenseResponse.vehicleSummaryInfo?.manufacturer?.model?.name}",
                    textAlign = TextAlign.Start,
                    style = RtaOneTypography().subTitleBold
                        .copy(fontSize = 16.sp, lineHeight = 20.sp)
                )
                // The formatter runs only for a non-null expiry date; a null date or a null
                // license summary gives an empty value.
                RowText(
                    value = vehicleLicenseResponse.licenseSummary?.expiryDate?.let { convertStringToDateDDMM(it) }
                        .orEmpty(),
                    title = stringResource(R.string.common_expiry_date),
                )
            }
            // Plate code name and number fall back to empty strings, and the plate box is fixed at
            // 28 by 88 dp with 12sp text for both parts.
            DubaiPlateTypeVL(
                code = vehicleLicenseResponse.plateSummary?.plateNumberDetails?.plateCategory?.plateCode?.name
                    .orEmpty(),
                plateNumber = vehicleLicenseResponse.plateSummary?.plateNumberDetails?.plateNumber.orEmpty(),
                height = 28.dp,
                width = 88.dp,
                textStyleCode = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize = 12.sp
                ),
                textStylePlate = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize = 12.sp
                )
            )
        }
    }
}

/**
 * Card for renewal details; beforeExpiryDate is the day count shown in the status, and
 * showExpireInfo hides that status when false.
 */
@Composable
fun VehicleBoxInfo(
    vehicleInfoDetails: VehicleInfoDetails,
    beforeExpiryDate: Int,
    showExpireInfo: Boolean = true
) {
    // A Column stacks the name-and-plate row above the expiry row inside the same bordered frame.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = pure_white_color)
            .clip(shape = RoundedCornerShape(size = 4.dp))
            .border(
                width = 1.dp,
                color = color_DDDDDE,
                shape = RoundedCornerShape(4.dp),
            )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 12.dp, end = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The manufacturer falls back to empty, while the model is placed in the template as
            // it is.
            Text(
                text = "${vehicleInfoDetails.manufacturer.orEmpty()} ${vehicleInfoDetails.model}",
                textAlign = TextAlign.Start,
                style = RtaOneTypography().bodyBold
                    .copy(fontSize = 16.sp, lineHeight = 20.sp)
            )
            Column {
                // The plate is always laid out left to right, whatever the app's locale
                CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                    // A missing plate field falls back to an empty string.
                    DisplayEmirateSpecificPlate(
                        selectedCategoryIdOrName = vehicleInfoDetails.plateInfoDTO?.plateNumberDetails?.plateCategory?.code.orEmpty(),
                        plateNumber = vehicleInfoDetails.plateInfoDTO?.plateNumberDetails?.plateNumber.orEmpty(),
                        plateCode = vehicleInfoDetails.plateInfoDTO?.plateNumberDetails?.plateCategory?.plateCode?.code.orEmpty(),
                    )
                }

            }
        }
        // Only this second row has bottom padding, so it closes off the card's bottom edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Same null handling as the license card: a missing expiry date shows an empty value.
            RowText(
                value = vehicleInfoDetails.expiryDate?.let { convertStringToDateDDMM(it) }
                    .orEmpty(),
                title = stringResource(R.string.common_expiry_date),
            )
            // The message is chosen from the count: 0 or any negative number uses common_expired,
            // and 1 or more uses expired_number_days, so 5 is formatted into the second resource.
            // String.format uses the default locale, and an argument with no matching placeholder
            // in the resource is ignored.
            val text = if (beforeExpiryDate < 1) {
                String.format(stringResource(R.string.common_expired), beforeExpiryDate)
            } else {
                String.format(stringResource(R.string.expired_number_days), beforeExpiryDate)
            }
            // The text is built before this check, so the flag only controls whether the status is
            // emitted.
            if (showExpireInfo) {
                // Both branches are shown with the ERROR status style.
                GenericStatusText(
                    statusType = StatusTextType.ERROR,
                    message = text
                )
            }
        }
    }
}

/**
 * Chassis card; the Log.d call sits in the composable body, so it runs on each composition,
 * including when data is null.
 */
@Composable
fun VehicleChassisDetailsBoxInfo(data: VehicleBoxInfoWithChassisData?) {
    Log.d("VehicleChassisDetailsBoxInfo", "$data")
    // A null data argument leaves this composable with no UI at all.
    data?.let {
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
        ) {
            // Material Card with at least 80dp of height and a 0.5dp light border.
            Card(
                modifier = Modifier
                    .heightIn(min = 80.dp)
                    .fillMaxWidth(),

                shape = RoundedCornerShape(6.dp),
                backgroundColor = pure_white_color,
                contentColor = RtaOneTheme.colors.pureWhiteColor,
                border = BorderStroke(0.5.dp, color_D3D4D4),
                ) {
                // Content starts at the start edge with 12dp horizontal padding and is centered
                // vertically within the card.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 12.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {

                    // A null source title shows as an empty line that still keeps its 10dp bottom
                    // padding.
                    Text(
                        text = data.sourceTitle ?: "",
                        modifier = Modifier.padding(bottom = 10.dp),
                        color = RtaOneTheme.colors.pureBlackColor,
                        style = RtaOneTheme.typography.subTitleBold.copy(fontSize = 14.sp)
                    )
                    // Each missing vehicle field becomes empty but keeps its comma, so a
                    // manufacturer M with no model and a year Y gives "M,,Y  |  ". The chassis
                    // label and number are joined with no separator between them, so any spacing
                    // must come from the string resource.
                    Text(
                        text = "${data.vehicleInfo?.manufacturer ?: ""},${data.vehicleInfo?.model ?: ""},${data.vehicleInfo?.modelYear ?: ""}" + "  |  " + stringResource(
                            id = R.string.common_chassis
                        )
                                + data.vehicleInfo?.chassisNumber.orEmpty(),
                        color = color_75787B,
                        style = RtaOneTheme.typography.headingTwoRegular.copy(fontSize = 12.sp)
                    )
                }
            }
        }
    }
}

/**
 * Registration card with the same frame as the license card, but it shows the chassis number
 * instead of an expiry date.
 */
@Composable
fun VehicleRegistrationBoxInfo(criteria: VRApplicationCriteria?) {
    // A null criteria argument emits nothing.
    criteria?.let {
        // The padding comes before the background and border, so the white fill and the outline
        // sit 16dp in from each side.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .background(color = pure_white_color)
                .clip(shape = RoundedCornerShape(size = 4.dp))
                .border(
                    width = 1.dp,
                    color = color_DDDDDE,
                    shape = RoundedCornerShape(4.dp),
                ),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 12.dp, end = 16.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Column(modifier = Modifier.padding(bottom = 10.dp)) {
                    // vehicleInfo is read without a null check, and the manufacturer and model are
                    // placed in the template as they are.
                    Text(
                        text = "${criteria.vehicleInfo.manufacturer} ${criteria.vehicleInfo.model}",
                        textAlign = TextAlign.Start,
                        style = RtaOneTypography().subTitleBold
                            .copy(fontSize = 16.sp, lineHeight = 20.sp)
                    )
                    // A null chassis number shows as an empty value.
                    RowText(
                        value = criteria.vehicleInfo.chassisNumber ?: "",
                        title = stringResource(R.string.common_chassis),
                    )
                }
                // Unlike the renewal card, the plate is not wrapped in a forced left-to-right
                // layout, and it takes the plate code's name rather than its code.
                DisplayEmirateSpecificPlate(
                    selectedCategoryIdOrName = criteria.plateInfo?.plateNumberDetails?.plateCategory?.code ?: "",
                    plateNumber = criteria.plateInfo?.plateNumberDetails?.plateNumber ?: "",
                    plateCode = criteria.plateInfo?.plateNumberDetails?.plateCategory?.plateCode?.name ?: ""
                )
            }
        }
    }


}
