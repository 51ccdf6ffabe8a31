package com.cysaria.vldl.plates.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.vldl.plates.CardPlateInProgress
import com.cysaria.common.dao.platesFeature.PlatesInfo
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_white
import com.cysaria.vldl.R

/**
 * One entry of the plate-transfer journeys in progress: its title (buy, sell or reserve), the
 * plate, and a continue button that hands plateInfo to onContinueAction. A reserve entry shows
 * the whole basket (its reference number and every plate of activeReservedPlates) in place of the
 * single plate; its phase is the one the continue step acts on.
 */
@Composable
fun PlatesSectionWithTitle(
    title: String,
    plateInfo: PlatesInfo,
    onContinueAction: (PlatesInfo) -> Unit,
    isReserve: Boolean = false,
    activeReservedPlates: List<PlatesInfo> = emptyList(),
    reservedBasketNo: String = "",
    activeReservedPhase: String = "",
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color_white)
            .padding(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(text = title, style = RtaOneTheme.typography.bodyBold)
        if (isReserve) {
            CardPlateReservedInProgress(
                listToCheck = activeReservedPlates,
                baseRefNumber = reservedBasketNo,
                color = "",
            )
        } else {
            CardPlateInProgress(plateInfo = plateInfo, enableBorder = true)
        }
        RtaOneTextButton(
            data = PrimaryButton(
                onClick = {
                    onContinueAction(
                        if (isReserve) plateInfo.copy(referenceCode = reservedBasketNo, activePhase = activeReservedPhase)
                        else plateInfo
                    )
                },
                enabled = true,
                text = stringResource(id = R.string.transfer_plate_transfer_continue),
            )
        )
    }
}
