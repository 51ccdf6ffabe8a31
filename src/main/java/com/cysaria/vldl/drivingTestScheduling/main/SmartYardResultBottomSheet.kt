/*
 * Shows a modal bottom sheet that lists parking assessment results. Each result is a bordered row
 * with the parking type's icon and label on the left and a status word and icon on the right.
 * SmartYardResultBottomSheet passes visibility and dismissal to CommonModalBottomSheet and hands
 * the list to SheetContent. SheetContent draws a header item and then one ParkingResultItemRow per
 * result. The preview renders SheetContent alone, without the sheet.
 */
package com.cysaria.vldl.drivingTestScheduling.main

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.utils.color_A7A9A9
import com.cysaria.common.utils.roundedCornerBackgroundWithBorder
import com.cysaria.vldl.drivingTestScheduling.common.DrivingTestComposableHelpers

/**
 * The list is only read here; isSheetVisible and onDismissRequest go to CommonModalBottomSheet
 * unchanged.
 */
@Composable
fun SmartYardResultBottomSheet(
    smartYardParkingAssessmentResultsList: List<SmartYardParkingAssessmentResults>,
    onDismissRequest: () -> Unit,
    isSheetVisible: Boolean,
) {
    CommonModalBottomSheet(
        onDismissRequest = onDismissRequest,
        isSheetVisible = isSheetVisible,
        sheetContent = {
            SheetContent(smartYardParkingAssessmentResultsList)
        }
    )
}

@Composable
private fun SheetContent(smartYardParkingAssessmentResultsList: List<SmartYardParkingAssessmentResults>) {
    // An empty list still shows the header item, followed by no rows.
    LazyColumn {
        item {
            Spacer(Modifier.height(12.dp))
            Text(
                text = stringResource(R.string.smartyard_parking_results),
                style = DrivingTestComposableHelpers.bodyRegularStyle(fontSize = 14, color = color_53565A),
                modifier = Modifier.padding(start = 16.dp, bottom = 12.dp)
            )
        }
        // LazyColumn keys must be unique. Two results with the same parkingType make Compose
        // throw, so each parking type may appear at most once in the list.
        items(
            count = smartYardParkingAssessmentResultsList.size,
            key = { smartYardParkingAssessmentResultsList[it].parkingType }
        ) {
            // Rows are looked up by position, which stays valid because count is the list's size.
            val data = smartYardParkingAssessmentResultsList[it]
            ParkingResultItemRow(resultType = data.parkingType, status = data.status)
            Spacer(Modifier.height(12.dp))
        }
    }
}

@Composable
private fun ParkingResultItemRow(resultType: SmartYardParkingTypes, status: SmartYardParkingResultStatus) {
    // Modifier order matters here. The first padding is a 16dp margin outside the border. The
    // border and background follow, and the last padding keeps content 16dp from the border
    // sideways and 12dp vertically.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 0.dp)
            .roundedCornerBackgroundWithBorder(12.dp, Color.Unspecified, borderColor = color_D3D4D4)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(resultType.icon),
            contentDescription = null,
            modifier = Modifier.wrapContentSize(),
            tint = Color.Unspecified,
        )
        Spacer(modifier = Modifier.width(12.dp))
        Text(
            text = stringResource(resultType.labelId),
            style = DrivingTestComposableHelpers.bodyRegularStyle(fontSize = 14, color = color_53565A),
        )
        // The weighted spacer takes all leftover width, pushing the status text and icon to the
        // row's end.
        Spacer(modifier = Modifier.weight(1f))
        // The icon is worked out again only when status changes. PASSED gives the valid icon and
        // PENDING the orange pending icon. Every other status falls to the disabled pending icon.
        val statusIcon = remember(status) {
            when (status) {
                SmartYardParkingResultStatus.PASSED -> R.drawable.ic_valid
                SmartYardParkingResultStatus.PENDING -> R.drawable.pending_orange_icon
                else -> R.drawable.pending_disable_icon
            }
        }
        // The status in words, beside its icon; like the icon, every other status reads as pending.
        Text(
            text = stringResource(if (status == SmartYardParkingResultStatus.PASSED) R.string.dta_passed else R.string.dta_pending),
            modifier = Modifier.padding(end = 10.dp),
            style = DrivingTestComposableHelpers.bodyRegularStyle(fontSize = 12, color = color_A7A9A9),
        )
        Icon(
            painter = painterResource(statusIcon),
            contentDescription = null,
            modifier = Modifier.wrapContentSize(),
            tint = Color.Unspecified,
        )
    }

}

/**
 * Shows a mix of PASSED and PENDING rows, so both the valid icon and the orange pending icon
 * appear.
 */
@Preview(showSystemUi = true)
@Composable
private fun PreviewSmartYardResultBottomSheet() {
    val list = listOf(
        SmartYardParkingAssessmentResults(
            SmartYardParkingTypes.PARALLEL_PARKING,
            SmartYardParkingResultStatus.PASSED
        ),
        SmartYardParkingAssessmentResults(
            SmartYardParkingTypes.ANGLE_PARKING,
            SmartYardParkingResultStatus.PENDING
        ),
        SmartYardParkingAssessmentResults(
            SmartYardParkingTypes.SLOPE_PARKING,
            SmartYardParkingResultStatus.PENDING
        ),
        SmartYardParkingAssessmentResults(
            SmartYardParkingTypes.EMERGENCY_PARKING,
            SmartYardParkingResultStatus.PENDING
        ),
        SmartYardParkingAssessmentResults(
            SmartYardParkingTypes.GARAGE_PARKING,
            SmartYardParkingResultStatus.PASSED
        ),
    )
    // Draws SheetContent straight into a full-screen box pinned to the top-left, so the list shows
    // without opening a modal sheet.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        SheetContent(list)
    }
}
