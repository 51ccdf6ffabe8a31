/*
 * Renders two stacked info cards as one lazy-list item: a note whose clickable text opens the
 * service-center list, followed by an orange-tinted description card. The stored navigation
 * controller is only handed to the click action, so nothing navigates until the text is tapped.
 */
package com.cysaria.vldl.cancel_vehicle_registration.sucessScreen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.cysaria.common.cards.GenericInfoComponent
import com.cysaria.common.cards.GenericInfoComponentWithClickableText
import com.cysaria.common.components.data.Margin
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_FF9800
import com.cysaria.common.ui.theme.color_FFF7EB

internal class ServiceCenterItem(
    private val nanController: NavController
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Black 12sp body text with a top margin of 6; tapping the clickable text runs
        // ServiceCenterNavigateAction.
        GenericInfoComponentWithClickableText(
            com.cysaria.common.R.string.spr_return_plate,
            com.cysaria.common.R.string.spr_return_plate_center_list,
            textStyle = RtaOneTheme.typography.bodyRegular.copy(
                color = RtaOneTheme.colors.pureBlackColor,
                fontSize = 12.sp,
            ),
            margin = Margin(top = 6),
            onClickInfoText = ServiceCenterNavigateAction(nanController)
        )

        // Orange text and tint on a pale background, with a margin of 10 above and below.
        GenericInfoComponent(
            com.cysaria.common.R.string.spr_main_screen_description,
            backgroundColor = color_FFF7EB,
            tint = color_FF9800,
            textStyle = RtaOneTheme.typography.bodyRegular.copy(color = color_FF9800, fontSize = 12.sp),
            margin = Margin(top = 10, bottom = 10),
        )
    }
}
