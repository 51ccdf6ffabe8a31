package com.cysaria.common.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cysaria.common.R

@Composable
fun Double.toFormattedCurrencyString(): String {
    return stringResource(R.string.commom_currency, this.toFormattedString())
}

/**
 * Drops the fractional part when the value is a whole number.
 */
fun Double.toFormattedString(): String {
    // A whole number such as 12.0 prints as "12" rather than "12.0"; other values keep Double's
    // default form, so 12.5 stays "12.5".
    return if (this % 1.0 == 0.0) {
        // Values beyond Int range are clamped by toInt, so very large whole numbers print as
        // Int.MAX_VALUE or Int.MIN_VALUE.
        this.toInt().toString()
    } else {
        this.toString()
    }
}
