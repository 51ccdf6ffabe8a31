/*
 * Holds two stateless composable lambdas as singletons for the transaction filter screen. One is a
 * gray date-range placeholder text; the other is a calendar icon tinted with a theme color and
 * padded on its end side only.
 */
package com.cysaria.transaction_history.otherTabs.filter

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.R
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_gray
import com.cysaria.common.ui.theme.RtaOneTheme

@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming")
internal object ComposableSingletonsTransactionFilterScreenKt {
    /**
     * Placeholder shown in place of a chosen date range, drawn as 11sp body text.
     */
    val lambda_1: @Composable () -> Unit = {
        Text(
            text = "dd/mm/yyyy - dd/mm/yyyy",
            color = color_gray,
            fontSize = 11.sp,
            style = RtaOneTheme.typography.bodyRegular
        )
    }

    val lambda_2: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.calendar_icon),
            modifier = Modifier
                .padding(
                    start = 0.dp,
                    top = 0.dp,
                    end = 10.dp,
                    bottom = 0.dp
                ),
            tint = color_171C8F,
            contentDescription = null
        )
    }
}
