/*
 * Shows a title, a message filled with a reference number and a chassis number, and two full-width
 * buttons that only call the caller's lambdas; the sheet keeps no state of its own.
 */
package com.cysaria.common.bottomsheet.vldlsheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cysaria.common.R
import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import com.cysaria.common.dao.vldl.renewVehicle.RenewVLBasketResponse
import com.cysaria.common.ui.theme.RtaOneTheme

/**
 * A renewal of [vldlDetails] is already under way ([totalBasket]): the user either cancels that
 * journey to start again, or goes back to it.
 */
@Composable
fun CancelRenewVehicleJourneyBottomSheet(
    vldlDetails: VehicleLicenseResponse?,
    totalBasket: RenewVLBasketResponse?,
    onCancelJourneyClicked: () -> Unit,
    goBackClicked: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(text = stringResource(R.string.renew_vl_active_journey_title), style = RtaOneTheme.typography.subheadBold)
        // The reference is the first application's applicationRefNo, or else the basket's
        // basketRefNo, or else an empty string. A missing chassis also becomes empty, so the
        // message always receives both arguments, even when both inputs are null.
        Text(
            text = stringResource(
                R.string.renew_vl_active_journey_message,
                totalBasket?.applications?.firstOrNull()?.applicationRefNo ?: totalBasket?.basketRefNo ?: "",
                vldlDetails?.vehicleSummaryInfo?.chassisNumber ?: ""
            ),
            style = RtaOneTheme.typography.caption1Regular
        )
        // Continue calls goBackClicked to return to the journey already running, while the
        // outlined button below calls onCancelJourneyClicked.
        Button(modifier = Modifier.fillMaxWidth(), onClick = goBackClicked) {
            Text(text = stringResource(R.string.common_continue))
        }
        OutlinedButton(modifier = Modifier.fillMaxWidth(), onClick = onCancelJourneyClicked) {
            Text(text = stringResource(R.string.common_cancel))
        }
    }
}
