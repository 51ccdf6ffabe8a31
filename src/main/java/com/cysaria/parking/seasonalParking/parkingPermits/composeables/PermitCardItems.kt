package com.cysaria.parking.seasonalParking.parkingPermits.composeables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.dao.PodPermitCardObject
import com.cysaria.common.dao.SeasonalCardsResponse
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.SeasonalParkingSwitchPlatesKeys
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_black
import com.cysaria.parking.R
import com.cysaria.parking.seasonalParking.parkingPermits.SwitchActiveItemCardPodContent
import com.cysaria.parking.seasonalParking.parkingPermits.SwitchPlatesMainScreenBottomSheet
import com.cysaria.parking.seasonalParking.parkingPermits.SwitchPlatesMainState
import com.cysaria.parking.seasonalParking.parkingPermits.switchPlateButton

/**
 * A seasonal parking card: its number, type, active plate and validity. A card with more than one
 * vehicle offers to activate another, after clearing the last selection.
 */
@Composable
fun CardTypeItem(
    cardType: SeasonalCardsResponse,
    events: (CommonEvent) -> Unit,
    openSheet: (SwitchPlatesMainScreenBottomSheet?) -> Unit,
) {
    val card = cardType.seasonalCard
    PermitCard {
        PermitCardLine("${card.cardType.orEmpty()} ${card.cardNumber.orEmpty()}")
        cardType.getPrimaryVehicle()?.let { PermitCardLine("${it.plateNumber.orEmpty()} ${it.plateColorDesc.orEmpty()}") }
        PermitCardLine("${card.startDate.orEmpty()} - ${card.expiryDate.orEmpty()}")
        if ((card.vehicles?.vehicle?.size ?: 0) > 1) {
            RtaOneTextButton(
                switchPlateButton(
                    text = stringResource(R.string.activate_a_secondary_vehicle),
                    onClickEvent = {
                        events(CommonEvent.ComponentClickedEvent(SeasonalParkingSwitchPlatesKeys.ResetSelectedVehicle.name))
                        openSheet(SwitchPlatesMainScreenBottomSheet.SwitchVehicle(cardType))
                    },
                    isEnabled = true,
                ),
            )
        }
    }
}

/**
 * A POD or senior Emirati permit: its number, holder and primary plate; a permit with secondary
 * vehicles shows the button that opens the switch sheet (hidden while a request runs).
 */
@Composable
fun PodCardItem(
    podCard: PodPermitCardObject,
    events: (CommonEvent) -> Unit,
    viewState: SwitchPlatesMainState,
    openSheet: (SwitchPlatesMainScreenBottomSheet?) -> Unit,
) {
    PermitCard {
        PermitCardLine("${stringResource(com.cysaria.common.R.string.label_permit_number)}: ${podCard.applicationdetails?.applicationid.orEmpty()}")
        PermitCardLine(podCard.applicationdetails?.applicantname.orEmpty())
        podCard.getPrimaryVehicle()?.let { PermitCardLine("${it.plateNumber.orEmpty()} ${it.typdescEng.orEmpty()}") }
        AnimatedVisibility(
            visible = podCard.getSecondaryVehicles().isNotEmpty() && !viewState.isLoading,
        ) {
            // Called, not passed: a class with a composable function type as supertype gets no
            // composer-taking invoke, so AnimatedVisibility could not call the instance itself.
            SwitchActiveItemCardPodContent(events, openSheet, podCard)(this)
        }
    }
}

@Composable
private fun PermitCard(content: @Composable () -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp),
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(1.dp, color_CACBCB),
        elevation = 0.dp,
    ) {
        Column(modifier = Modifier.padding(12.dp)) { content() }
    }
}

@Composable
private fun PermitCardLine(text: String) {
    Text(text = text, color = color_black, style = RtaOneTheme.typography.bodyRegular, modifier = Modifier.padding(vertical = 2.dp))
}
