/*
 * Renders the payment-status info box for a vehicle licence renewal. Three ordered checks on the
 * basket's plate delivery type and plate centre pick an alert text and a link label. Both strings
 * then go into GenericInfoBoxComponent. A tap on the right-aligned row is passed back to the
 * caller through onClickInfo.
 */
package com.cysaria.vldl.renewVehicleLicense.payment.status

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cysaria.common.components.GenericInfoBoxComponent
import com.cysaria.common.components.clickableWithRipple
import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleExtra
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.vldl.R
import com.cysaria.vldl.dao.RenewVLDeliveryType

// Draws the generic information block for the payment status, choosing its texts from the
// renewal basket and wiring its click action.

@Composable
internal fun GenericInfo(renewVehicleExtra: RenewVehicleExtra, onClickInfo: () -> Unit) {
    // Both strings start empty and stay empty when no branch sets them. For example, a PDS basket
    // with no plate centre sets only text, so the link label is blank.
    var text = ""
    var infoDescription = ""
    // The checks run one after another; a later match overrides an earlier one.
    if (renewVehicleExtra.basketCriteria?.plateDeliveryType == RenewVLDeliveryType.PDS.codeType) {
        text = stringResource(R.string.DELIVER_AND_PICKUP_PLATES_COURIER_NEXT)
    }
    // A set plate centre replaces the PDS courier text, because this check runs after that one.
    if (renewVehicleExtra.basketCriteria?.plateCenter != null) {
        text = stringResource(R.string.vr_center_toaster)
        infoDescription = stringResource(R.string.vr_toaster_center_list_btn)
    }
    // This case covers a basket that is neither PDS delivery nor tied to a centre, and it shows
    // the kiosk-collect texts.
    if (renewVehicleExtra.basketCriteria?.plateDeliveryType != RenewVLDeliveryType.PDS.codeType) {
        if (renewVehicleExtra.basketCriteria?.plateCenter == null) {
            infoDescription = stringResource(R.string.explore_kiosk_centres_text)
            text = stringResource(R.string.success_screen_kiosk_collect)
        }
    }
    GenericInfoBoxComponent(modifier = Modifier.fillMaxWidth(), alertText = text) {
        Row(
            modifier = Modifier.wrapContentSize().align(Alignment.End).clickableWithRipple {
                onClickInfo()
            },
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = infoDescription,
                style = RtaOneTheme.typography.caption1Regular.copy(color = RtaOneTheme.colors.primary)
            )
            // The chevron shows whenever plateDeliveryType differs from the PDS constant's name.
            // This comparison is separate from the codeType checks above.
            AnimatedVisibility(
                visible = renewVehicleExtra.basketCriteria?.plateDeliveryType != RenewVLDeliveryType.PDS.name,
                content = {
                    Icon(
                        modifier = Modifier.size(24.dp),
                        painter = painterResource(id = R.drawable.ic_chevron_right_arrow),
                        tint = RtaOneTheme.colors.primary,
                        contentDescription = "Detail Renal License",
                    )
                }
            )
        }
    }
}
