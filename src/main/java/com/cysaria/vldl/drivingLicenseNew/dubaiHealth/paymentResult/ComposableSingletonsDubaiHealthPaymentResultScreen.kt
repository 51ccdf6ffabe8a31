/*
 * Holds two fixed composable lambdas that fill a column. One emits nothing. The other builds a
 * two-entry list of localized strings and draws it as a bullet list.
 */
package com.cysaria.vldl.drivingLicenseNew.dubaiHealth.paymentResult

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cysaria.common.R
import com.cysaria.common.components.BulletList
import com.cysaria.common.ui.theme.RtaOneTheme

/**
 * Each val in an object is created only once, so every use gets the same lambda instance rather
 * than a new lambda on each recomposition.
 */
internal object ComposableSingletonsDubaiHealthPaymentResultScreen {

    // Empty column content
    val lambda1: @Composable ColumnScope.() -> Unit =
        { }

    // "What's new" bullet list shown inside the info box
    val lambda2: @Composable ColumnScope.() -> Unit =
        {
            val whatsNewlist = buildList {
                // stringResource is composable, so the list is rebuilt on each recomposition and
                // follows the current locale; the order of the add calls is the order of the
                // bullets.
                add(stringResource(R.string.label_doctor_certificate_whats_new_1))
                add(stringResource(R.string.label_doctor_certificate_whats_new_2))
            }
            BulletList(
                modifier = Modifier.padding(top = 4.dp),
                textColor = Color.Black,
                textStyle = RtaOneTheme.typography.caption1Regular,
                contentSpace = 4.dp,
                listItems = whatsNewlist
            )
        }

}
