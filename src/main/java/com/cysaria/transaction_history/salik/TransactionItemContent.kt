/*
 * Lays out the body of one history card as a column. The grey title sits on top, with a row below
 * it holding the icon, a stacked label and subtitle, and the value at the end. All text is 12sp
 * and shares one style setting that drops font padding, so the fixed gaps of 12, 8 and 4 dp are
 * the spacing actually seen.
 */
package com.cysaria.transaction_history.salik

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_87898B

/**
 * Body of a history card (TransactionItem): the title (the transaction's date) in grey on top,
 * then the icon, the label and subtitle, and the value at the end, as the parking top-up rows lay
 * them out.
 */
@Composable
internal fun TransactionItemContent(
    title: String,
    iconRes: Int,
    labelRes: Int,
    subtitle: String,
    value: String,
) {
    // Without extra font padding, each text's height is just its line height, and the spacers set
    // the real distance between lines.
    val noPadding = PlatformTextStyle(includeFontPadding = false)
    Column(modifier = Modifier.padding(horizontal = 16.dp)) {
        Text(
            text = title,
            modifier = Modifier.padding(top = 12.dp),
            style = RtaOneTheme.typography.bodyRegular.copy(color = color_87898B, fontSize = 12.sp, platformStyle = noPadding)
        )
        Row(modifier = Modifier.padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            // No content description, so accessibility services skip the icon and read the text
            // beside it.
            Image(painter = painterResource(iconRes), contentDescription = null)
            Spacer(modifier = Modifier.width(8.dp))
            // The weighted column takes whatever width the icon and value leave. A long subtitle
            // then wraps inside it instead of pushing the value off the card.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = stringResource(id = labelRes),
                    style = RtaOneTheme.typography.bodyRegular.copy(color = color_53565A, fontSize = 12.sp, platformStyle = noPadding)
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = subtitle,
                    style = RtaOneTheme.typography.bodyRegular.copy(color = Color.Black, fontSize = 12.sp, platformStyle = noPadding)
                )
            }
            // Measured at its natural width, this text is laid out before the weighted column
            // shares out what is left.
            Text(
                text = value,
                style = RtaOneTheme.typography.body1Bold.copy(color = color_53565A, fontSize = 12.sp, platformStyle = noPadding)
            )
        }
    }
}
