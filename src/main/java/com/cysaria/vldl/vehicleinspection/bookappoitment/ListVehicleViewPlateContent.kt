/*
 * Draws a vehicle's plate with the Dubai logo, taking the number and category code from nested
 * optional plate data.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.components.PrivateDubaiPlate
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.vldl.dao.vehicleinspection.VehicleDetails

@Composable
internal fun ListVehicleViewPlateContent(item: VehicleDetails) {
    PrivateDubaiPlate(
        leftImageResId = R.drawable.dubai_logo_vl,
        plateNumber = item.vehicleInfo.plateInfo?.plateNumberDetails?.plateNumber ?: "",
        textStylePlateNumber = RtaOneTheme.typography.semiBoldHeading.copy(
            color = color_53565A,
            fontSize = 15.sp,
            textAlign = TextAlign.Center,
            platformStyle = PlatformTextStyle(includeFontPadding = false)
        ),
        plateCode = item.vehicleInfo.plateInfo?.plateNumberDetails?.plateCategory?.plateCode?.code
            ?: ""
    )
}
