/*
 * Builds the renewal details sheet from the two responses: a title, the chassis and expiry lines
 * when present, a fines row when there are fines, and the renew and close buttons. The single flag
 * hasFines decides the fines row, the renew button's label and which renew callback that button
 * calls, so the three always agree.
 */
package com.cysaria.common.bottomsheet.vldlsheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cysaria.common.R
import com.cysaria.common.dao.vldl.VehicleDetailsResponse
import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import com.cysaria.common.ui.theme.RtaOneTheme

/**
 * The vehicle licence chosen for renewal with its fines. Without payable fines the renew button
 * goes on to the renewal; with fines it first asks about the active renewal journey
 * ([onRenewClickedWithFines]), and the fines line opens their details.
 */
@Composable
fun RenewVLDetailsBottomSheet(
    vehicleLicenseData: VehicleLicenseResponse?,
    vehicleDetails: VehicleDetailsResponse?,
    onRenewClickedWithoutFines: () -> Unit,
    onRenewClickedWithFines: () -> Unit,
    onClose: () -> Unit,
    onFineDetailsClicked: () -> Unit,
) {
    // A vehicle counts as having fines if hasFines is true or noOfFines is above zero, and a null
    // vehicleDetails gives false. For example, hasFines false with noOfFines 2 still counts as
    // having fines.
    val hasFines = vehicleDetails?.hasFines == true || (vehicleDetails?.noOfFines ?: 0) > 0
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(text = stringResource(R.string.renew_vl_details_title), style = RtaOneTheme.typography.subheadBold)
        // Each of these lines appears only when its value is non-null, so an absent chassis or
        // expiry drops the line instead of showing a blank.
        vehicleLicenseData?.vehicleSummaryInfo?.chassisNumber?.let {
            Text(text = stringResource(R.string.renew_vl_details_chassis, it), style = RtaOneTheme.typography.caption1Regular)
        }
        vehicleLicenseData?.licenseSummary?.expiryDate?.let {
            Text(text = stringResource(R.string.renew_vl_details_expiry, it), style = RtaOneTheme.typography.caption1Regular)
        }
        if (hasFines) {
            Row(modifier = Modifier.fillMaxWidth()) {
                // The count and the total each fall back to 0 when missing, so hasFines true with
                // no count reads as 0 fines.
                Text(
                    text = stringResource(
                        R.string.renew_vl_details_fines,
                        vehicleDetails?.noOfFines ?: 0,
                        vehicleDetails?.finesTotalAmount ?: 0
                    ),
                    modifier = Modifier.weight(1f),
                    style = RtaOneTheme.typography.caption1Regular
                )
                TextButton(onClick = onFineDetailsClicked) {
                    Text(text = stringResource(R.string.renew_vl_details_view_fines))
                }
            }
        }
        Button(
            modifier = Modifier.fillMaxWidth(),
            onClick = if (hasFines) onRenewClickedWithFines else onRenewClickedWithoutFines
        ) {
            Text(text = stringResource(if (hasFines) R.string.pay_fines_renew_btn else R.string.common_renew))
        }
        OutlinedButton(modifier = Modifier.fillMaxWidth(), onClick = onClose) {
            Text(text = stringResource(R.string.common_close))
        }
    }
}
