/*
 * Holds two fixed composable pieces for lazy list items on the payment summary screen: a bold
 * title and a vertical gap. Because both are vals on an object, each lambda is a single instance
 * shared by every caller.
 */
package com.cysaria.vldl.international_driver_license.payment

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cysaria.common.R
import com.cysaria.common.ui.theme.RtaOneTheme

object ComposableSingletonsInternationalDrivingLicensePaymentSummaryScreen {

    /**
     * Shows the payment summary title, inset 16dp on each side and 20dp from the top, with its
     * text taken from the common string resources.
     */
    internal val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.title_payment_summary),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 20.dp),
            style = RtaOneTheme.typography.bodyBold
        )
    }

    /**
     * Adds 16dp of vertical space as its own list item.
     */
    internal val `lambda-2`: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.Companion.height(16.dp)
        )
    }
}
