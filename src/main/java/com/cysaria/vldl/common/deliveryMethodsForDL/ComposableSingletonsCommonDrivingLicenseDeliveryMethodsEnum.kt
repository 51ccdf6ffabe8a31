/*
 * Three composable lambdas each render a DescriptionText for a driving-license delivery option: a
 * digital-card description, a kiosk-collection text with a tappable locations link, and a plain
 * delivery information text.
 */
package com.cysaria.vldl.common.deliveryMethodsForDL

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.cysaria.common.AppConstants
import com.cysaria.common.R
import com.cysaria.common.utils.loadWebPage
import com.cysaria.common.utils.noWrapText

internal val lambda1: @Composable() () -> Unit = {
        DescriptionText(text = stringResource(R.string.label_delivery_method_digital_card_description))
}

/**
 * The no-wrap locations label is appended after two spaces so DescriptionText can match that exact
 * substring as the clickable part. Keying remember on context reuses the same click lambda across
 * recompositions until the context changes.
 */
internal val lambda2: @Composable() () -> Unit =
{
    val context = LocalContext.current
    val clickKiosksLocation = stringResource(R.string.label_click_kiosks_locations).noWrapText()
    val drivingLicenseKiosksDescription = "${stringResource(R.string.collect_driving_license_kiosks_desc)}  $clickKiosksLocation"
    // Opens the kiosk locations page using the composition's context
    val onClick = remember(context) {
        { it: Context ->  context.loadWebPage(AppConstants.KIOSKS_LOCATION_URL) }
    }
    DescriptionText(
        text = drivingLicenseKiosksDescription,
        clickableText = clickKiosksLocation,
        onClick = onClick
    )
}

internal val lambda3: @Composable() () -> Unit = {
    DescriptionText(
        text = stringResource(R.string.info_deliver_driver_license),
    )
}
