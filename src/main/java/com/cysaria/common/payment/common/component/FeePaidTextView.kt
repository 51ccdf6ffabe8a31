/*
 * Renders caption-style text with the localized fee-paid string from resources; it takes no
 * parameters and holds no state.
 */
package com.cysaria.common.payment.common.component

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.cysaria.common.R
import com.cysaria.common.ui.theme.RtaOneTheme

@Composable
fun FeePaidTextView() {
    Text(
        text = stringResource(R.string.common_text_fee_paid),
        style = RtaOneTheme.typography.caption1Regular
    )
}
