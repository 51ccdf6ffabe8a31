/*
 * Picks the label and colour of a service's action button during composition, because
 * stringResource and theme colours can only be read inside a composable. For license, vehicle and
 * fine, the label depends on the link status and expiry dates, while the other types use fixed
 * labels.
 */
package com.cysaria.dashboard.moredashbord

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cysaria.common.R
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.isDateExpired
import com.cysaria.dashboard.data.MoreServiceType

/**
 * For LICENSE and VEHICLE, an empty tfnLinkStatus gives the link label. A non-empty status with an
 * expired date gives renew, and an unexpired date gives an empty string. For example, VEHICLE with
 * a non-empty status and an expired vlExpireDate gives renew. Only LICENSE reads dlExpireDate, and
 * only VEHICLE reads vlExpireDate.
 */
@Composable
fun getActionButtonTitle(
    serviceType: MoreServiceType,
    isRecharge: Boolean,
    tfnLinkStatus: String,
    vlExpireDate: String,
    dlExpireDate: String,
) = when (serviceType) {
    // isRecharge switches SALIK between the recharge and link labels.
    MoreServiceType.SALIK -> if(isRecharge) stringResource(id = R.string.common_recharge) else stringResource(
        id = R.string.common_link
    )

    MoreServiceType.PARKING -> stringResource(id = R.string.common_topup)
    MoreServiceType.NOL -> stringResource(id = com.cysaria.common.R.string.common_topup)
    MoreServiceType.MADI_REPORTS -> {}
    MoreServiceType.LICENSE -> {
        if (tfnLinkStatus.isEmpty())
            stringResource(id = R.string.common_link)
        else if (isDateExpired(dlExpireDate))
            stringResource(id = R.string.common_renew)
        else ""
    }
    MoreServiceType.VEHICLE_RENEW,
    MoreServiceType.LICENSE_RENEW -> stringResource(id = R.string.common_renew)
    MoreServiceType.VEHICLE -> {
        if (tfnLinkStatus.isEmpty())
            stringResource(id = R.string.common_link)
        else if (isDateExpired(vlExpireDate))
            stringResource(id = R.string.common_renew)
        else ""
    }
    // FINE reverses the check: a non-empty status gives pay, and an empty one gives link.
    MoreServiceType.FINE -> {
        if (tfnLinkStatus.isNotEmpty())
            stringResource(id = R.string.common_button_pay)
        else
            stringResource(id = R.string.common_link)
    }
    MoreServiceType.PLATES -> stringResource(id = R.string.plates_service_common_plates_title)
}

/**
 * Every type in the first branch shares the theme's pure blue, and isRecharge and tfnLinkStatus
 * are not read.
 */
@Composable
fun actionButtonBorderAndTextColor(
    serviceType: MoreServiceType,
    isRecharge: Boolean,
    tfnLinkStatus: String,
) = when (serviceType) {
    MoreServiceType.SALIK,
    MoreServiceType.PARKING,
    MoreServiceType.NOL,
    MoreServiceType.MADI_REPORTS,
    MoreServiceType.LICENSE,
    MoreServiceType.VEHICLE_RENEW,
    MoreServiceType.LICENSE_RENEW,
    MoreServiceType.VEHICLE,
    MoreServiceType.FINE -> RtaOneTheme.colors.pureBlueColor
    MoreServiceType.PLATES -> TODO()
}
