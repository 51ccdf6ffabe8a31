/*
 * Shows caption-styled text with a clickable part and passes the composition's `Context` to the
 * caller's handler when that part is tapped.
 */
package com.cysaria.vldl.common.deliveryMethodsForDL

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.cysaria.common.R
import com.cysaria.common.components.GenericClickableText
import com.cysaria.common.ui.theme.RtaOneTheme

@Composable
internal fun DescriptionText(
    text:String,
    clickableText: String = "",
    onClick: (Context) -> Unit = {}
) {
    // `LocalContext.current` can only be read during composition, so it is captured here for the
    // click lambda to use later.
    val context = LocalContext.current
    val kioskDescription = stringResource(id = R.string.label_driver_license_delivery_method_kiosk_description)
    GenericClickableText(
        text = text,
        clickableText = clickableText,
        textStyle = RtaOneTheme.typography.caption1RegularGray,
        onEntryClicked = {
            onClick(context)
        }
    )
}
