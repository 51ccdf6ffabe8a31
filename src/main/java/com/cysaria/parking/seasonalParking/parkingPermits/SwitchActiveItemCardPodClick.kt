package com.cysaria.parking.seasonalParking.parkingPermits

import com.cysaria.common.dao.PodPermitCardObject
import com.cysaria.common.events.CommonEvent

/**
 * Click of "Activate a secondary vehicle" on a POD permit card: opens the sheet that lists the
 * permit's secondary vehicles. events is kept for the caller's signature; the sheet sends the
 * activation itself.
 */
class SwitchActiveItemCardPodClick(
    private val events: (CommonEvent) -> Unit,
    private val openSheet: (SwitchPlatesMainScreenBottomSheet) -> Unit,
    private val cardData: PodPermitCardObject,
) : () -> Unit {
    override fun invoke() {
        openSheet(SwitchPlatesMainScreenBottomSheet.SwitchVehiclePod(cardData))
    }
}

/**
 * The full-width button of the permit cards and sheets.
 */
fun switchPlateButton(text: String, onClickEvent: () -> Unit, isEnabled: Boolean) =
    com.cysaria.common.components.data.ButtonData(
        buttonText = text,
        btnFontSize = 14,
        enabled = isEnabled,
        customWidth = -1,
        customHeight = 44,
        topPadding = 12,
        action = onClickEvent,
    )
