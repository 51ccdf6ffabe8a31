/*
 * Turns a delink service and a label resource into a ButtonData for a shared button component,
 * with fixed theme colors, sizes and a click handler. It must run inside composition, since it
 * reads string resources and theme values and uses remember.
 */
package com.cysaria.services.delink

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.DeLinkEvents
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.services.data.DeLinkService
import com.cysaria.services.data.DeLinkServiceType

// Builds the outlined action button for a delink service; clicking it on a Salik
// service sends the recharge click event.
@Composable
fun toServiceButton(
    events: (CommonEvent) -> Unit,
    labelRes: Int,
    service: DeLinkService
): ButtonData {
    // The label resolves in the current composition's locale and configuration; labelRes must be a
    // valid string resource id.
    val buttonLabel = stringResource(labelRes)

    return ButtonData(
        buttonText = buttonLabel,
        btnFontSize = 13,
        roundedCorner = 6,
        borderStroke = 1,
        contentColor = RtaOneTheme.colors.pureBlueColor,
        borderStrokeColor = RtaOneTheme.colors.pureBlueColor,
        backgroundColor = RtaOneTheme.colors.pureWhiteColor,
        startPadding = 12,
        endPadding = 12,
        topPadding = 8,
        bottomPadding = 8,
        startPaddingModifier = 0,
        endPaddingModifier = 0,
        viewSize = "wrap",
        topPaddingModifier = 0,
        bottomPaddingModifier = 0,
        customHeight = 16,
        textStyle = RtaOneTheme.typography.bodyRegular,
        action = remember(service, events) {
            {
                // The action is remembered per service and events pair, so it is rebuilt only when
                // either changes. Clicks on any other service type do nothing.
                if (service.type == DeLinkServiceType.SALIK)
                    events(CommonEvent.ComponentClickedEvent(DeLinkEvents.RechargeButtonClicked.name))
            }
        },
    )
}
