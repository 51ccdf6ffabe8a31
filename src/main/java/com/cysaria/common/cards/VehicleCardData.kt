/*
 * Shows a vehicle card body: either a centred "no vehicle found" message, or a bordered plate
 * followed by an expiry section. The branch depends only on vehicleLicenseStatus. Inside the plate
 * branch, the plate appears only when both plate strings are non-empty, but the spacer and
 * ExpiryDateColumn are always emitted. So the expiry section still shows when the plate is
 * missing. Nothing is remembered between recompositions, and every value comes from the caller.
 */
package com.cysaria.common.cards

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.vldlsheets.BottomSheetType
import com.cysaria.common.events.DashboardActionType
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.RtaOneTheme

/**
 * Stateless: output depends only on the arguments. Empty strings are accepted rather than
 * rejected, and the body decides how each one is shown.
 */
@Composable
internal fun VehicleCardData(
    plateCode: String,
    plateNumber: String,
    vehicleLicenseStatus: BottomSheetType?,
    expiryDate: String,
    isExpired: Boolean,
    dashboardActionType: DashboardActionType,
) {
    // Only NoVehicleToRenew selects the message. A null status compares unequal to it, so null
    // falls through to the plate layout like any other type.
    if (vehicleLicenseStatus == BottomSheetType.NoVehicleToRenew) {
        // The explicit fontSize and lineHeight of 12.sp override the values in the theme style.
        // With equal size and height, lines get no extra leading.
        Text(
            modifier =
                Modifier.padding(
                    top = 14.dp,
                ),
            text = stringResource(R.string.common_no_vehicle_found_text),
            style = RtaOneTheme.typography.headingTwoRegular,
            fontSize = 12.sp,
            lineHeight = 12.sp,
            color = color_53565A,
            textAlign = TextAlign.Center,
        )
    } else {
        // fillMaxWidth combined with CenterHorizontally centres both the plate and the expiry
        // section across the full card width.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The plate is only drawn when both code and number are known
            if (plateCode.isNotEmpty() && plateNumber.isNotEmpty()) {
                // The Box wraps its content, so the 1.dp black rounded outline grows with the
                // length of the plate text.
                Box(
                    modifier =
                        Modifier
                            .border(
                                BorderStroke(1.dp, pure_black_color),
                                RoundedCornerShape(3.dp),
                            ),
                    contentAlignment = Alignment.Center,
                ) {
                    // This padding sits inside the border, leaving 5.dp between the outline and
                    // the text.
                    Row(
                        modifier = Modifier.padding(5.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top,
                    ) {
                        Text(
                            text = plateCode,
                            style = RtaOneTheme.typography.body1Bold,
                            fontSize = 12.sp,
                            textAlign = TextAlign.Center,
                            lineHeight = 15.sp,
                        )
                        // The start padding keeps a 5.dp gap between code and number. Start flips
                        // in right-to-left layouts, so the gap stays between them.
                        Text(
                            modifier =
                                Modifier.padding(start = 5.dp),
                            style = RtaOneTheme.typography.body1Bold,
                            fontSize = 12.sp,
                            textAlign = TextAlign.Center,
                            lineHeight = 15.sp,
                            text = plateNumber,
                        )
                    }
                }
            }
            // The 2.dp spacer is emitted even when the plate is hidden, so the expiry section
            // keeps a small top offset in that case.
            Spacer(modifier = Modifier.height(2.dp))
            // expiryDate is passed on unparsed, so a blank value still reaches ExpiryDateColumn
            // along with isExpired and the action type.
            ExpiryDateColumn(
                typeId = "",
                expiryDate =
                    expiryDate,
                dashboardActionType = dashboardActionType,
                isExpired = isExpired,
            )
        }
    }
}
