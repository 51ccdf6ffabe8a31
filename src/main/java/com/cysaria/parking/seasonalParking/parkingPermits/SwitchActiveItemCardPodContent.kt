/*
 * Renders a permit card pod's animated content as one always-enabled text button, labelled from a
 * string resource, whose click is handled by SwitchActiveItemCardPodClick built from the
 * constructor's callbacks and card data.
 */
package com.cysaria.parking.seasonalParking.parkingPermits

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.dao.PodPermitCardObject
import com.cysaria.common.events.CommonEvent

/**
 * Implementing the composable function type lets an instance be passed directly wherever content
 * taking an AnimatedVisibilityScope is expected.
 */
class SwitchActiveItemCardPodContent(
    private val events: (CommonEvent) -> Unit,
    private val openSheet: (SwitchPlatesMainScreenBottomSheet) -> Unit,
    private val cardData: PodPermitCardObject,
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // The scope argument is not read, so the button looks the same however the content is
        // animated.
        RtaOneTextButton(
            switchPlateButton(
                text = stringResource(com.cysaria.parking.R.string.activate_a_secondary_vehicle),
                onClickEvent = SwitchActiveItemCardPodClick(events, openSheet, cardData),
                isEnabled = true,
            ),
        )
    }
}
