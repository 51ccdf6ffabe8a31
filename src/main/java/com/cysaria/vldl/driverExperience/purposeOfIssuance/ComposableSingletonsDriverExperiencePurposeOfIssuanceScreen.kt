/*
 * Supplies row content for an info box: a localized message with the domain formatted into it,
 * drawn in caption style, whose clickable domain opens a URL read from a string resource.
 */
package com.cysaria.vldl.driverExperience.purposeOfIssuance

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.cysaria.common.R
import com.cysaria.common.components.GenericClickableText
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.loadWebPage

/**
 * The lambda reads LocalContext, so it must run inside a RowScope composition; the domain literal
 * is written twice and both copies must match.
 */
internal object `ComposableSingletons$DriverExperiencePurposeOfIssuanceScreenKt` {
    // Info box content: message with a clickable link that opens the attestation page
    val `lambda-1`: @Composable RowScope.() -> Unit = {
        val context = LocalContext.current
        val localAuthMsg = context.getString(R.string.info_msg_when_selecting_outside_of_uae, "mofa.gov.ae")
        val link = "mofa.gov.ae"
        GenericClickableText(
            text = localAuthMsg,
            clickableText = link,
            textStyle = RtaOneTheme.typography.caption1Regular,
            onEntryClicked = {
                context.loadWebPage(context.getString(R.string.link_mofa_gov_ae_attestation))
            }
        )
    }
}
